package net.rim.device.codesigning.signaturetool;

import javax.swing.JPanel;

/**
 * The panel type of CODFileMode's file name field.
 */
public class FileNamePanel extends JPanel {
}
