/*
 * Class with no declared members, so code can only name and construct it.
 */
package javax.microedition.content;

public class Registry {
}
