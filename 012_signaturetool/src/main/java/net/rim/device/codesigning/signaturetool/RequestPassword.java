/*
 * Asks the user for a private key password in a dialog with OK and Cancel, and keeps the result
 * for the caller. The constructor builds and shows the dialog through buildDialog, which
 * subclasses override to change the layout; the caller then reads isCancelled and getPassword. OK
 * copies the field's text into _password and clears the cancelled flag. Cancel and closing the
 * window set that flag, and _password stays null unless OK was pressed.
 */
package net.rim.device.codesigning.signaturetool;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

public class RequestPassword implements ActionListener
{
    protected JLabel _passwordLabel;
    protected JPasswordField _passwordField;
    protected JButton _okButton;
    protected JButton _cancelButton;
    protected JPanel _passwordPanel;
    protected JPanel _buttonPanel;
    protected JPanel _mainPanel;
    protected EscapeDialog _dialog; 
    protected String _password;  
    /**
     * Set to true at the start of buildDialog, so any way of closing other than OK reports a
     * cancel.
     */
    protected boolean _cancelled;
    
    /**
     * Calls the overridable buildDialog from the constructor, so a subclass override runs before
     * that subclass's own field initializers. Any field the override assigns must have no
     * initializer, or it would be reset afterwards.
     */
    public RequestPassword(Frame signToolFrame)
    {
        buildDialog(signToolFrame);
    }
    
    protected void buildDialog(Frame signToolFrame)
    {
        _cancelled = true;

        _passwordLabel = new JLabel(Resources.getString("ENTER_YOUR_PRIVATE_KEY_PASSWORD"));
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

        _cancelButton = new JButton();
        _cancelButton = new JButton(Resources.getString("CANCEL"));
        _cancelButton.setVerticalTextPosition(SwingConstants.CENTER);
        _cancelButton.setHorizontalTextPosition(SwingConstants.LEFT);
        _cancelButton.setMnemonic('C');
        _cancelButton.setActionCommand("dialog_cancel");
        _cancelButton.addActionListener(this);

        _passwordPanel = new JPanel();
        _passwordPanel.setLayout(new BoxLayout(_passwordPanel, BoxLayout.Y_AXIS));
        _passwordPanel.add(_passwordLabel);
        _passwordPanel.add(_passwordField);

        _buttonPanel = new JPanel();
        _buttonPanel.add(_okButton);
        _buttonPanel.add(_cancelButton);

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
        // Comes last, so every component and listener is already in place when the dialog appears.
        _dialog.show();
    }

    protected void VerifyAndCloseRequestWindow()
    {
        // An empty field gives an empty string rather than null, and it still counts as not
        // cancelled.
        _password = new String(_passwordField.getPassword());
        _cancelled = false;
        _dialog.dispose();
    }

    private void CloseRequestWindow()
    {
        _cancelled = true;
        _dialog.dispose();
    }

    /**
     * Null unless OK was pressed.
     */
    public String getPassword()
    {
        return _password;
    }

    public boolean isCancelled()
    {
        return _cancelled;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("dialog_ok"))
        {
            VerifyAndCloseRequestWindow();                    
        }
        else if (e.getActionCommand().equals("dialog_cancel"))
        {
            CloseRequestWindow();
        }
    }
}
