/*
 * Class with no declared members, so code can only name and construct it.
 */
package net.rim.device.api.ui.component.progressindicator;

public class ProgressBarField {
}
