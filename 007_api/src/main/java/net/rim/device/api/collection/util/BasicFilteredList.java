package net.rim.device.api.collection.util;

import net.rim.device.api.collection.FilterStatusListener;
import net.rim.device.api.util.Comparator;

/**
 * The BasicFilteredList provides APIs to help manage 
 * a dynamic list of data that can be adjusted and
 * filtered as the data is searched.  Data may be 
 * added to the list multiple times in case it
 * should show up under multiple search terms.
 * The filtered list is not intended to hold
 * large data sets; it is only suitable for
 * working with a subset which can be filtered
 * down to a few matching results.
 * 
 * Data in the filteredlist must be distinct.  
 * Filtered data will be returned in alphabetical 
 * order, using either the preferred comparator
 * or the default comparator.
 * 
 * Multiword matching is often supported.  This
 * case means that the search term will be 
 * broken apart into individual terms. As long
 * as any of the words in the term match,
 * the term is a hit.
 * 
 * Example:  Data list has 'sleeping man'
 * Search term is 'Man, sleepy'
 * 
 * 1st pass search on 'Man':  Sleeping man matches!
 * 
 * 2nd pass search on 'sleepy': No matches, but there
 * are still no eliminations in this pass.
 * 
 * Final search results:  Sleeping man.
 * 
 */
public class BasicFilteredList implements FilteredList {
    // Flags
    public static final long SORT_BY_DATASET_ID = 0x1;
    /**
     * Style bits for the constructor. Each is a distinct power of two so they can be ORed:
     * SORT_BY_PRIMARY_FIELD | REFRESH_IMMEDIATELY is 0x12.
     */
    public static final long SORT_BY_PRIMARY_FIELD = 0x2;
    public static final long SORT_BY_SECONDARY_FIELD = 0x4;

    public static final long REFRESH_CONTINUOUSLY = 0x8;
    public static final long REFRESH_IMMEDIATELY = 0x10;
    public static final long REFRESH_INTERMITTENTLY = 0x20;
    public static final long PRIORITY_MIN = 0x40;
    public static final long PRIORITY_NORM = 0x80;

    /**
     * COMPARISON_IGNORE_CASE has the same value, 0x1, as SORT_BY_DATASET_ID, so it belongs to a
     * different flag set. ORed into the constructor style it would read as SORT_BY_DATASET_ID.
     */
    public static final long COMPARISON_IGNORE_CASE = 0x1;
    /**
     * Data source ids are plain numbers, not bits, and 3 is not used. They cannot be ORed:
     * DATA_SOURCE_CONTACTS | DATA_SOURCE_MUSIC gives 5, which is DATA_SOURCE_PICTURES.
     */
    public static final int DATA_SOURCE_CONTACTS = 1;
    public static final int DATA_SOURCE_MEMOS = 2;
    public static final int DATA_SOURCE_MUSIC = 4;
    public static final int DATA_SOURCE_PICTURES = 5;
    public static final int DATA_SOURCE_RINGTONES = 6;
    public static final int DATA_SOURCE_TASKS = 7;
    public static final int DATA_SOURCE_VIDEOS = 8;
    public static final int DATA_SOURCE_VOICENOTES = 9;

    // Contacts
    public static final long DATA_FIELD_CONTACTS_ALL = 0x0000000000000001L;
    /**
     * Contact field bits run from bit 0 (0x1) to bit 25 (0x2000000), one per field, and are ORed
     * for the fields arguments. Every other source also uses 0x1 for its first field, so a mask
     * has meaning only together with its data source.
     */
    public static final long DATA_FIELD_CONTACTS_ADDRESS_ALL = 0x0000000000000002L;
    public static final long DATA_FIELD_CONTACTS_ADDRESS_HOME = 0x0000000000000004L;
    public static final long DATA_FIELD_CONTACTS_ADDRESS_WORK = 0x0000000000000008L;
    public static final long DATA_FIELD_CONTACTS_ANNIVERSARY = 0x0000000000000010L;
    public static final long DATA_FIELD_CONTACTS_BIRTHDAY = 0x0000000000000020L;
    public static final long DATA_FIELD_CONTACTS_CATEGORIES = 0x0000000000000040L;
    public static final long DATA_FIELD_CONTACTS_COMPANY = 0x0000000000000080L;
    public static final long DATA_FIELD_CONTACTS_EMAIL = 0x0000000000000100L;
    public static final long DATA_FIELD_CONTACTS_FAX = 0x0000000000000200L;
    public static final long DATA_FIELD_CONTACTS_JOB_TITLE = 0x0000000000000400L;
    public static final long DATA_FIELD_CONTACTS_NAME_FULL = 0x0000000000000800L;
    public static final long DATA_FIELD_CONTACTS_NAME_FIRST = 0x0000000000001000L;
    public static final long DATA_FIELD_CONTACTS_NAME_LAST = 0x0000000000002000L;
    public static final long DATA_FIELD_CONTACTS_NOTES = 0x0000000000004000L;
    public static final long DATA_FIELD_CONTACTS_PAGER = 0x0000000000008000L;
    public static final long DATA_FIELD_CONTACTS_PHONE_ALL = 0x0000000000010000L;
    public static final long DATA_FIELD_CONTACTS_PHONE_HOME = 0x0000000000020000L;
    public static final long DATA_FIELD_CONTACTS_PHONE_HOME2 = 0x0000000000040000L;
    public static final long DATA_FIELD_CONTACTS_PHONE_MOBILE = 0x0000000000080000L;
    public static final long DATA_FIELD_CONTACTS_PHONE_OTHER = 0x0000000000100000L;
    public static final long DATA_FIELD_CONTACTS_PHONE_WORK = 0x0000000000200000L;
    public static final long DATA_FIELD_CONTACTS_PHONE_WORK2 = 0x0000000000400000L;
    public static final long DATA_FIELD_CONTACTS_PIN = 0x0000000000800000L;
    /**
     * FAX2 and PHONE_MOBILE2 take the bits after PIN rather than sitting next to FAX and
     * PHONE_MOBILE.
     */
    public static final long DATA_FIELD_CONTACTS_FAX2 = 0x0000000001000000L;
    public static final long DATA_FIELD_CONTACTS_PHONE_MOBILE2 = 0x0000000002000000L;
    
    // Memos
    public static final long DATA_FIELD_MEMOS_TITLE = 0x0000000000000001L;

    // Music 
    public static final long DATA_FIELD_MUSIC_ALL = 0x0000000000000001L;
    public static final long DATA_FIELD_MUSIC_ALBUM = 0x0000000000000002L;
    public static final long DATA_FIELD_MUSIC_ARTIST = 0x0000000000000004L;
    public static final long DATA_FIELD_MUSIC_GENRE = 0x0000000000000008L;
    /**
     * Music skips 0x10, so SONG is 0x20 and bit 4 has no field.
     */
    public static final long DATA_FIELD_MUSIC_SONG = 0x0000000000000020L;

    // Pictures 
    public static final long DATA_FIELD_PICTURES_TITLE = 0x0000000000000001L;

    // Ringtones 
    public static final long DATA_FIELD_RINGTONES_TITLE = 0x0000000000000001L;

    // Tasks 
    public static final long DATA_FIELD_TASKS_TITLE = 0x0000000000000001L;
    
    // Videos 
    public static final long DATA_FIELD_VIDEOS_TITLE = 0x0000000000000001L;
    
    // Voice notes 
    public static final long DATA_FIELD_VOICENOTES_TITLE = 0x0000000000000001L;
    
    /**
     * Equivalent to creating a BasicFilteredList with 
     * the flags BasicFilteredList.SORT_BY_DATASET_ID
     * and BasicFilteredList.REFRESH_CONTINUOUSLY.
     */
    public BasicFilteredList() {
    }
    
    /**
     * Create the filtered list as per the 
     * sort/refresh options specified.  
     * Will default to sorting by dataset ID if 
     * more than one sort key is specified.
     * Will default to providing continuous
     * refreshes if more than one option is specified.
     * 
     * @param flags - long set of flags to set operation 
     *                for this filtered list. 
     *                
     *                Sort Keys:
     *                 SORT_BY_PRIMARY_FIELD
     *                 SORT_BY_DATASET_ID
     *                 SORT_BY_SECONDARY_FIELD
     *                
     *                Sort Priority
     *                 PRIORITY_MIN
     *                 PRIORITY_NORM
     *                 
     *                Refresh Options:
     *                 REFRESH_CONTINUOUSLY;
     *                 REFRESH_IMMEDIATELY;
     *                 REFRESH_INTERMITTENTLY;
     */
    public BasicFilteredList(long flags) {
    }
    
    /**
     * The flags are as described for the one-argument constructor. The comparator sets the order
     * of the filtered results, and the class doc says the default comparator is used otherwise.
     */
    public BasicFilteredList(long flags, Comparator comparator) {
    }

    /**
     * Get the style of this filtered list.
     * @see #BasicFilteredList(long)
     */
    final public native long getStyle();

    /**
     * Set the comparator to determine order of matching
     */
    native public void setComparator(Comparator comparator);

    /**
     * Clears all content of the list, including any data sources.
     */
    native public void clear();
    
    /**
     * Add a single String[] entity to the data set with the specified key.
     */
    native public void addDataSet(int setId, String[] strings, String matchingText);
    
    /**
     * Add a single String[] entity to the data set with the specified key.
     */
    native public void addDataSet(int setId, String[] strings, String matchingText, long fields);
    
    /**
     * Add new data to an object[] with the specified key.
     */
    native public void addDataSet(int setId, Object[] keys, String searchText);
    
    /**
     * Add new data to an object[] with the specified key, matching a set of fields that 
     * helps indicate what is in the key.  The fields param can be used to limit which strings to look at during searching.
     */
    native public void addDataSet(int setId, Object[] keys, String searchText, long fields);
    
    /**
     * Add a key or key object[] to the data set with the specified key, 
     * matching the associated set of fields.  The fields param can be used to limit
     * which key objects to look at during searching.  Each key object corresponds to a 
     * values in fields.
     */
    native public void addDataSet(int setId, String[] fields, Object[] keys, String searchText);
    
    /**
     * Add a key or key object[] to the data set with the specified key, 
     * matching the associated set of fields.  The fields param can be used to limit
     * which key objects to look at during searching.  Each key object corresponds to a 
     * values in fields.
     */
    native public void addDataSet(int setId, String[] fields, Object[] keys, String searchText, long fieldFlags);
    
    /**
     * Add a data source with the specified key.
     */
    native public void addDataSource(int setId, int dataSource, long keyFields, long secondaryFields, long matchingFields, long fields, String searchText);
    
    /**
     * Add a data source with the specified key.
     */
    native public void addDataSource(int setId, int dataSource, long keyFields, long secondaryFields, long matchingFields, long fields, String searchText, long resultFlags);
    
    /**
     * Remove a single data set from the list.  Note that 
     * this removes a single String[] entity.  When more
     * than one String[] gets added, each gets its own set
     * ID, so an individual set ID is removed.
     */
    native public void removeDataSet(int setId);
    
    /**
     * Remove all data that was derived from the originated
     * datasource, including the datasource itself.
     */
    native public void removeDataSource(int setId);

    /**
     * Specifically remove data associated with this object from the list.
     */
    native public boolean removeValue(Object value);
    
    /**
     * Continuous search phrase.  During filtering, the search will be broken out into individual words.
     * Each word on the list is a seperate pass, and only entries that have not been eliminated on prior
     * passes are compared against the search item.  If somehow the list shrinks to 0 items, that is
     * an indication that the list terminated before searching all the terms.
     * 
     * Note that calling this method will cause the filtering list to re-apply the filters and re-sort the list.
     * If filtering is already completed from prior filtering pass, only the new terms will get compared.
     * 
     * @param phrase - phrase to use to search
     * @param listener - filtering listener
     */
    native public void setCriteria(Object phrase, FilterStatusListener listener);
    
    /**
     * Current search criteria.
     */
    native public Object getCriteria();

    /**
     * Attempts to force the 
     * filter to wait until filtration is complete -
     * no guarantees though.
     */
    native public void waitForComplete();
    
    /**
     * Return the fields within the object.  Helper method.
     */
    native public String[] getFields(BasicFilteredListResult result, long fields);
    
    /**
     * Return the requested fields within the object.  Helper method.
     */
    native public void getRequestedFields(BasicFilteredListResult result);
    
    /**
     * Return the matched fields within the object.  Helper method.
     */
    native public void getMatchedFields(BasicFilteredListResult result);
    
    /**
     * Return the matched field at within the object matching the keyword.  Helper method. 
     */
    native public String[] getMatchedKeywords(BasicFilteredListResult result);
    
    /**
     * Extensions to this class can use this method to determine if a given
     * Object should be excluded from the result set.  This will be called
     * once per object as it's encountered.  If this method returns false the
     * object will be excluded.
     * 
     * @param result the object to be checked.
     * 
     * @return boolean true to include the item
     */
    native public boolean preProcessData(BasicFilteredListResult result);
    
    /**
     * Required for a handful of non-default datasources, used to pull up
     * values.
     */
    native public String[] preProcessStrings(BasicFilteredListResult result, String[] fields);
    
    /**
     * Preprocess a criteria before it is broken into words.  This can 
     * be used to translate a criteria into another character set for 
     * searching.
     * 
     * @param phrase - search phrase from textfield.
     * @return modified search phrase from text input.
     */
    native public Object preProcessCriteria(Object phrase);
    
    /**
     * Immediately halt filtering.
     */
    native public void haltSearch();
    
    /**
     * Fully clear the list, include any previously set dataset IDs and comparators.
     */
    native public void reset();
    
    /**
     * Filtering follows setCriteria, and waitForComplete gives no guarantee, so poll this to learn
     * whether results may still change.
     */
    native public boolean isFilteringInProgress();
    
    /**
     * Loading is reported separately from filtering, and either one can be in progress.
     */
    native public boolean isLoadingInProgress();
    
    /**
     * size() followed by getAt() is two separate calls, so hold this lock across both if the list
     * may change in between.
     */
    native public Object getLock();   
    
    // FilteredList
    native public void addCollectionListener(Object listener); 
    /**
     * Takes the same listener object that was passed to addCollectionListener.
     */
    native public void removeCollectionListener(Object listener); 
    native public int size();
    native public Object getAt(int index);
    /**
     * Bulk read taking a start index, a count, a destination array and an offset into it. Check
     * the returned int rather than assuming the full count was written.
     */
    native public int getAt(int index, int size, Object[] dest, int offset);
    native public int getIndex(Object element);
    native public void fillResultForValue(BasicFilteredListResult result, Object value);
    /**
     * Looks up the set ID for a value. Because the same data can be added more than once under
     * different sets, one value may belong to several sets.
     */
    native public int getIDForValue(Object value);
    native public int getOrderForValue(Object value);
    native public boolean firstWordMatched(Object value);
    /**
     * Lower bound in milliseconds between refreshes; 500 allows at most two refreshes a second.
     */
    native public void setMinimumRefreshInterval(long millis);
    /**
     * A separate count from size(), which reports the current list.
     */
    native public int getTotalSize();   
}
