package net.rim.device.api.unifiedsearch;

/**
 * Contains information of a device-wide searchable field. A device-wide searchable field is a field that is common to multiple searchable entities or
 * data objects. For example, Name is a field that exists both in Contact entity as well as Company entity. When data adapters are registered to the search adapter registry,
 * supporting device-wide searchable fields allow more narrow search by identifying the right entity type.
 *
 * @see net.rim.device.api.unifiedsearch.searchables.adapters.EntityBasedSearchableProvider
 * @see net.rim.device.api.unifiedsearch.searchables.adapters.ExtendedSearchProvider
 */
public class SearchField {

    /**
     * Creates a public SearchField provided the name of the field.
     *
     * @param name The name of the field.
     */
    public SearchField(String name){
    }

    /**
     * Creates a SearchField provided the name and visibility of the field.
     *
     * @param name The name of the field.
     * @param isPublic true if the SearchField is to be searchable by the OS else false.
     */
    public SearchField(String name, boolean isPublic){
    }

    /**
     * Creates a SearchField provided the name and description of the field.
     *
     * @param name The name of the field.
     * @param description A string description of the SearchField for human consumption.
     */
    public SearchField(String name, String description){
    }

    /**
     * Creates a SearchField provided the name and description and visibility of the field.
     *
     * @param name The name of the field.
     * @param description A string description of the SearchField for human consumption.
     * @param isPublic true if the SearchField is to be searchable by the OS else false.
     */
    public SearchField(String name, String description, boolean isPublic){
    }


    /**
     * Returns the public boolean flag indicating if the field is public or private.
     *
     * @return true if the field is public, false otherwise.
     */
    public native boolean isPublic();

    /**
     * Returns the description record associated with this SearchField.
     *
     * @return The description record for the field.
     */
    public native String getDescription();

    /**
     * Sets the description for this search field.
     *
     * @param description The description for this field.
     */
    public native void setDescription(String description);

    /**
     * Returns the arbitrary metadata that can be associated with SearchField.
     *
     * @return The tag for the field.
     */
    public native Object getTag();

    /**
     * Sets the arbitrary metadata for this search field.
     *
     * @param tag The tag for this field.
     */
    public native void setTag(Object tag);

    /**
     * Returns the name associated with this SearchField.
     *
     * @return The name associated with this SearchField.
     */
    public native String getName();

    /**
     * Returns a string representation of this SearchField.
     *
     * @return The representation of this SearchField.
     */
    public native String toString();
}
