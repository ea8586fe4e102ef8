/*
 * Class with no declared members, so code can only name and construct it.
 */
package javax.microedition.pim;

public class PIM {
}
