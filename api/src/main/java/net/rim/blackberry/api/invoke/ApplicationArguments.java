/*
 * Class with no declared members, so code can only name and construct it.
 */
package net.rim.blackberry.api.invoke;

public class ApplicationArguments {
}
