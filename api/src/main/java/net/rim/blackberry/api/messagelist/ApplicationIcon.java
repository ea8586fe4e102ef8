/*
 * Class with no declared members, only its implicit public constructor.
 */
package net.rim.blackberry.api.messagelist;

public class ApplicationIcon {
}
