package net.rim.device.api.unifiedsearch;

import java.util.Vector;

import net.rim.device.api.unifiedsearch.registry.RegistrationToken;
import net.rim.device.api.unifiedsearch.searchables.Searchable;
import net.rim.device.api.util.Comparator;

/**
 * Obtain the shared instance through getInstance. searchType is a long bit mask, so providers are
 * chosen by OR-ing bits, not by a single index. Every search overload is synchronous and declares
 * the checked Exception, so each call must catch it or declare it. Calling on the UI thread blocks
 * until the search returns. The String forms search one phrase. The String[] forms treat the
 * entries as alternative phrases for one search, not as separate searches. Overloads without
 * searchables search all resources. The Searchable form takes exactly one provider. The
 * SearchField[][] argument adds constraints and is optional: overloads without it run the same
 * query with none. removeAllData and setDataSourceComparator need a token from a successful
 * provider registration and throw IllegalArgumentException for an invalid one. isIndexingCompleted
 * reports whether local indexing is done; results from an earlier search may not cover everything.
 */
public abstract class UnifiedSearchServices
{   
   /**
    * Gets the searchables, or search providers, of the device as specified in 
    * the search bit mask value.
    * @param searchType search bit mask value of the searchables, or search providers  
    * to be returned
    * @return <tt>Vector</tt> of searchables as specified in the mask value
    */
   public abstract Vector getDeviceSearchables(long searchType);
   
   /**
    * Gets search providers as specified in the search bit mask value.
    * @param searchType search bit mask value of the searchables, or search providers, to be returned
    * @return <tt>Vector</tt> of searchable providers as specified in the mask value
    */
   public abstract Vector getSearchProviders(long searchType);

   /**
    * Queries whether local resources have finished indexing.
    * @return boolean <tt>true</tt>, if indexing has completed, otherwise <tt>false</tt>.
    */
   public abstract boolean isIndexingCompleted();
   
   /**
    * Synchronously search the specified data providers.
    * @param query search criteria
    * @param searchables data providers to search
    * @param stringSets search constraints
    * @return search response object
    */
   public abstract SearchResponse search(String query, Searchable[] searchables,
         SearchField[][] stringSets) throws Exception;
   
   /**
    * Synchronously search the specified data providers.
    * @param query search criteria
    * @param searchables data providers to search
    * @return search response object
    */
   public abstract SearchResponse search(String query, Searchable[] searchables)
      throws Exception;
   
   /**
    * Synchronously search the specified data provider.
    * This version of <tt>search(...)</tt> can only host a single data provider.
    * @param query search criteria
    * @param searchable data provider to search
    * @return search response object
    */
   public abstract SearchResponse search(String query, Searchable searchable)
      throws Exception;
   
   /**
    * Search all resources synchronously.
    * @param query search criteria 
    * @return search response object
    */
   public abstract SearchResponse search(String query)
      throws Exception;   
   
   /**
    * Search the specified data providers synchronously with some search constraints.
    * @param queries search phrases providers.  This String array can be used to stipulate  
    * alternative phrases for the search.
    * @param searchables data providers to search
    * @param constraints parameter to constrain the search
    * @return search response object
    * @see SearchResponse
    */
   public abstract SearchResponse search(String[] queries,
         Searchable[] searchables, SearchField[][] constraints) throws Exception;
   
   /**
    * Synchronously search the specified data providers.
    * @param queries search phrases providers.  This String array can be used to stipulate  
    * alternative phrases for the search.
    * @param searchables data providers to search
    * @return search response object
    * @see SearchResponse
    */
   public abstract SearchResponse search(String[] queries, Searchable[] searchables)
      throws Exception;
   
   /**
    * Synchronously search the specified data provider.
    * This overloaded version of <tt>search()</tt> can only host a single data provider.
    * @param queries search phrases providers.  This String array can be used to stipulate  
    * alternative phrases for the search.
    * @param searchable data provider to search
    * @return search response object
    * @see SearchResponse
    */
   public abstract SearchResponse search(String[] queries, Searchable searchable)
      throws Exception;
   
   /**
    * Synchronously search all resources.
    * @param queries search phrases providers.  This String array can be used to stipulate  
    * alternative phrases for the search.
    * @return search response object
    * @see SearchResponse
    */
   public abstract SearchResponse search(String[] queries)
      throws Exception;
   
   /**
    * Removes all data associated with the given <tt>RegistrationToken</tt> from
    * local index.
    * @param registrationToken REQUIRED the registration token as returned
    * from a successful registration of a <tt>SearchableProvider</tt>
    * @throws {@link IllegalArgumentException} thrown when the provided token
    *   is invalid.
    */
   public abstract void removeAllData(RegistrationToken registrationToken)
      throws IllegalArgumentException;
   
   /**
    * Sets the comparator for the data associated with the given <tt>RegistrationToken</tt>.
    * @param registrationToken REQUIRED the registration token as returned
    * from a successful registration of a <tt>SearchableProvider</tt>
    * @param comparator comparator for the data source
    * @throws {@link IllegalArgumentException} thrown when the provided token
    *   is invalid.
    */
   public abstract void setDataSourceComparator(RegistrationToken registrationToken, Comparator comparator)
   	throws IllegalArgumentException;
   
   /**
    * Gets singleton instance of <tt>UnifiedSearchServices</tt>.
    * @return instance of <tt>UnifiedSearchServices</tt>
    */
   public static final native UnifiedSearchServices getInstance();
}
