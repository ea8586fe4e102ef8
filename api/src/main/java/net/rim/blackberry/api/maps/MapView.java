/*
 * Class with no declared members, only its implicit public constructor.
 */
package net.rim.blackberry.api.maps;

public class MapView {
}
