/*
 * Class with no declared members; it does not extend Screen here.
 */
package net.rim.device.api.ui.container;

public class MainScreen {
}
