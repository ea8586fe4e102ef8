package net.rim.device.api.unifiedsearch;

/**
 * The shorter constructor takes no preserveSpecialChars or delimiter. Those two values are read
 * back through preserveSpecialCharacters and getDelimiter. phrases are alternative words for one
 * SearchField, so a match on any of them counts for that field. getPhrases returns an array, so an
 * empty array means no phrases.
 */
public class SearchFieldCriteria
{
   /**
    * Specifies the values associated with a <code>SearchField</code> instance.
    * @param field the specific term that the search must match against
    * @param phrases one or more synonyms for <code>field</code>
    */
   public SearchFieldCriteria(SearchField field, String[] phrases)
   {
   }

   /**
    * Creates a new instance of the search field criteria class that receives optional parameters.
    * @param field the specific term that the search must match against
    * @param phrases one or more synonyms for <code>field</code>
    * @param preserveSpecialChars if <code>true</code> special characters in the search phrases provided are preserved; otherwise  special characters are discarded from the search criteria
    * @param delimiter the delimiter for you search phrases
    */
   public SearchFieldCriteria( SearchField field, String[] phrases, boolean preserveSpecialChars, String delimiter)
   {
   }
   
   /**
    * Gets the name field of the field to search
    * @return the name of the field to search
    */
   public native SearchField getField();
   
   /**
    * Gets the phrases or words to search
    * @return an array of phrases or words to search
    */
   public native String[] getPhrases();

   /**
    * Gets a summary of the data related to search criteria
    * @return a summary of the data related to search criteria
    */
   public native String toString();
   
   /**
    * Verifies whether your search preserves special characters
    * @return <code>true</code> if special characters are preserved; otherwise, <code>false</code>
    */
   public native boolean preserveSpecialCharacters();
   
   /**
    * Gets the delimiter for the search phrases
    * @return the delimiter for your search phrases
    */
   public native String getDelimiter();
}
