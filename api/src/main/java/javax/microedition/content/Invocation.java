/*
 * Class with no declared members, only its implicit public constructor.
 */
package javax.microedition.content;

public class Invocation {
}
