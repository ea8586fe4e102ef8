package net.rim.device.codesigning.signaturetool;

import javax.swing.JTextField;

/**
 * The field for the registration PIN.
 */
public class PinTextField extends JTextField {
}
