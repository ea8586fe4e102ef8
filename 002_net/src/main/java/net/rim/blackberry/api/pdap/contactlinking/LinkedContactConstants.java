/*
 * Defines three int menu-group codes, 0 through 2, with no further behaviour.
 */
package net.rim.blackberry.api.pdap.contactlinking;

public interface LinkedContactConstants {

	public static final int COMPOSE_IM_MENU_GROUP = 0;

	public static final int COMPOSE_SN_MENU_GROUP = 1;

	public static final int COMPOSE_OTHER_MENU_GROUP = 2;

}
