/*
 * Describes arguments for invoking maps: constructors accept a map view, search text with a start
 * position and optional route, an array of landmarks, or a contact with an int.
 */
package net.rim.blackberry.api.invoke;

import javax.microedition.location.Landmark;
import javax.microedition.pim.Contact;

import net.rim.blackberry.api.maps.MapView;

public final class MapsArguments extends ApplicationArguments {
	
	   public MapsArguments() {
	   }
    public MapsArguments(MapView args) {
     }
    
    public MapsArguments(String stringToSearch, String startPosition) {
    }
  
    public MapsArguments(String stringToSearch, String startPosition, String route) {
    }
  
    public MapsArguments(Landmark[] placemarks) {
    }
	public MapsArguments(Contact cantact, int params) {
        } 
	
	/**
	 * String keys naming argument kinds: local search, KML and location document.
	 */
	public static final String ARG_LOCAL_SEARCH = "local_search"; 	
	public static final String ARG_KML = "kml";
	public static final String ARG_LOCATION_DOCUMENT = "location_document";
}
