package net.rim.device.api.unifiedsearch;

import java.util.Enumeration;

/**
 * A set of SearchFieldCriteria. Represents the default query format specified by the OS.
 * Query synthesizers must convert the query into the custom query format supported by themselves.
 *
 */
public class SearchFieldCriteriaList {

    /**
     * Adds a SearchFieldCriteria to the query.
     *
     * @param fieldCriteria The SearchFieldCriteria that needs to be added to the query. 
     */
    public synchronized native void addCriteria(SearchFieldCriteria fieldCriteria);
    
    /**
     * Removes a SearchFieldCriteria from the SearchFieldCriteriaList
     *
     * @param fieldCriteria The SearchFieldCriteria to be removed from the set.
     */
    public synchronized native void removeCriteria(SearchFieldCriteria fieldCriteria);
    
    /**
     * Returns the set of SearchFields for the SearchFieldCriteriaList.
     * Use the enumeration to iterate over the fields.
     *
     * @return The enumeration of available fields.
     * @see java.util.Enumeration
     */
    public synchronized native Enumeration getFields();

    /**
     * An enumeration of the SearchFieldCriteria in this list.
     *
     * @return The enumeration of field criteria list.
     * @see java.util.Enumeration
     */
    public synchronized native Enumeration getFieldCriteria();

    /**
     * Gets the size of the SearchFieldCriteriaList
     *
     * @return The size of the SearchFieldCriteriaList
     */
    public synchronized native int size();
}
