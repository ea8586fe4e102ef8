package net.rim.device.api.unifiedsearch;

/**
 * A representation of a list of search phrases on a field.
 *
 */
public class SearchFieldCriteria {

    /**
     * Creates a SearchFieldCriteria.
     *
     * @param field The field on which the SearchFieldCriteria is applied.
     * @param phrases The array of phrases from which the query is constructed.
     */
    public SearchFieldCriteria(SearchField field, String[] phrases){
    }

    /**
     * Creates a SearchFieldCriteria.
     *
     * @param field The field on which the SearchFieldCriteria is applied.
     * @param phrases The array of phrases from which the query is constructed.
     * @param preserveSpecialCharacters Whether special characters in the phrases should be preserved.
     * @param delimiter The delimiter to be used when joining around the phrases.
     */
    public SearchFieldCriteria(SearchField field, String[] phrases, boolean preserveSpecialCharacters, String delimiter){
    }

    /**
     * Returns the SearchField on which the SearchFieldCriteria is applied.
     *
     * @return The SearchField on which the SearchFieldCriteria is applied.
     */
    public native SearchField getField();

    /**
     * Returns the phrases of this SearchFieldCriteria.
     *
     * @return The phrases from which the query is constructed.
     */
    public native String[] getPhrases();

    /**
     * The string representation of the SearchFieldCriteria tuple.
     *
     * @return The string representation of the SearchFieldCriteria tuple.
     */
    public native String toString();

    /**
     * Checks if for this query special characters should be preserved. The exact rule on how a data object or query uses special characters, and how this flag is used,
     * depends on the application.
     *
     * @return true if it for this query special characters should be preserved, otherwise false.
     */
    public native boolean preserveSpecialCharacters();

    /**
     * Gets the delimiter to be used when joining around the phrases.
     *
     * @return The delimiter to be used when joining around the phrases.
     */
    public native String getDelimiter();

}
