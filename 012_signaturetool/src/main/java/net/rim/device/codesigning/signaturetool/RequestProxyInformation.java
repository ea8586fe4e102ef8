/*
 * Reuses the password request flow to ask for a proxy user name and password. It replaces the
 * parent's layout with a user name field above the password field and offers only an OK button.
 * buildDialog runs from the parent constructor before this class's field initializers would, which
 * is why the fields here have none. OK records the user name, then passes to the parent to store
 * the password and close the dialog; closing the window marks the dialog cancelled.
 */
package net.rim.device.codesigning.signaturetool;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class RequestProxyInformation extends RequestPassword
{
    private JLabel _userNameLabel;
    private JTextField _userNameField;
    /**
     * Null until OK is pressed.
     */
    private String _userName;

    public RequestProxyInformation(Frame signToolFrame)
    {
        super(signToolFrame);
    }
    
    /**
     * Unlike the parent's version, this one does not set _cancelled first, so the flag keeps its
     * default of false unless the window is closed.
     */
    protected void buildDialog(Frame signToolFrame)
    {
        _userNameLabel = new JLabel(Resources.getString("Properties.PROXY_USER_NAME"));
        _userNameLabel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        _userNameLabel.setAlignmentX(Component.CENTER_ALIGNMENT);

        _userNameField = new JTextField();
        _userNameField.setColumns(20);
        _userNameField.setMaximumSize(new Dimension(250, 75));        
        _userNameField.setAlignmentX(Component.CENTER_ALIGNMENT);

        _passwordLabel = new JLabel(Resources.getString("Properties.PROXY_PASSWORD"));
        _passwordLabel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        _passwordLabel.setAlignmentX(Component.CENTER_ALIGNMENT);

        _passwordField = new JPasswordField();
        _passwordField.setColumns(20);
        _passwordField.setMaximumSize(new Dimension(250, 75));        
        _passwordField.setAlignmentX(Component.CENTER_ALIGNMENT);

        _okButton = new JButton();
        _okButton = new JButton(Resources.getString("OK"));
        _okButton.setVerticalTextPosition(SwingConstants.CENTER);
        _okButton.setHorizontalTextPosition(SwingConstants.LEFT);
        _okButton.setMnemonic('O');
        _okButton.setActionCommand("dialog_ok");
        _okButton.addActionListener(this);
        _okButton.setDefaultCapable(true);

        _passwordPanel = new JPanel();
        _passwordPanel.setLayout(new BoxLayout(_passwordPanel, BoxLayout.Y_AXIS));
        _passwordPanel.add(_userNameLabel);
        _passwordPanel.add(_userNameField);
        _passwordPanel.add(_passwordLabel);
        _passwordPanel.add(_passwordField);

        // Only OK is added. The other way out is closing the window, which the listener below
        // records as a cancel.
        _buttonPanel = new JPanel();
        _buttonPanel.add(_okButton);

        _mainPanel = new JPanel();
        _mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));
        _mainPanel.add(_passwordPanel);
        _mainPanel.add(_buttonPanel);

        _mainPanel.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));

        _dialog = new EscapeDialog(signToolFrame, Resources.getString("SIGNATURE_TOOL"), true);
        _dialog.getRootPane().setDefaultButton(_okButton);
        _dialog.setContentPane(_mainPanel);
        _dialog.pack();
        _dialog.setLocationRelativeTo(signToolFrame);

        _dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                _cancelled = true;
            }
        });
        _dialog.show();
    }

    /**
     * Reads the user name before the parent disposes the dialog; the parent then stores the
     * password and clears the cancelled flag.
     */
    protected void VerifyAndCloseRequestWindow()
    {
        _userName = _userNameField.getText();
        super.VerifyAndCloseRequestWindow();
    }

    /**
     * Null unless OK was pressed; an empty field gives an empty string.
     */
    public String getUserName()
    {
        return _userName;
    }
}
