/*
 * A text field for a port number whose document accepts only digit characters. Each insertion,
 * whether typed or pasted, is checked as a whole before it reaches the document.
 */
package net.rim.device.codesigning.signaturetool;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes digits only, for a port number.
 */
public class PortNumberField extends JTextField {

    public PortNumberField(String text, int columns) {
        super(text, columns);
    }

    /**
     * The filter sits in the document, so it also applies to text given to the constructor.
     */
    protected Document createDefaultModel() {
        return new PlainDocument() {
            public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
                // A null string skips the check and goes to the plain document. A string is
                // rejected in full if any character is not a digit: pasting "80a" inserts nothing.
                // Character.isDigit also accepts non-ASCII digits, and neither the length nor the
                // range is limited.
                if (str != null) {
                    for (int i = 0; i < str.length(); i++) {
                        if (!Character.isDigit(str.charAt(i))) {
                            return;
                        }
                    }
                }
                super.insertString(offset, str, a);
            }
        };
    }
}
