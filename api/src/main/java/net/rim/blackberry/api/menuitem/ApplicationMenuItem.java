/*
 * Class with no declared members, so code can only name and construct it.
 */
package net.rim.blackberry.api.menuitem;

public class ApplicationMenuItem {
}
