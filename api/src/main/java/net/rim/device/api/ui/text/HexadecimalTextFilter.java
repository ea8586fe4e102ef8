/*
 * Class with no declared members and no link to TextFilter by type.
 */
package net.rim.device.api.ui.text;

public class HexadecimalTextFilter {
}
