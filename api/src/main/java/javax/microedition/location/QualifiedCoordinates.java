/*
 * Class with no declared members, only its implicit public constructor.
 */
package javax.microedition.location;

public class QualifiedCoordinates {
}
