/*
 * Class with no declared members, only its implicit public constructor.
 */
package net.rim.device.api.ui.component.pane;

public class PaneManagerModel {
}
