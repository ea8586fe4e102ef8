/*
 * Shows a modal settings dialog that lists signer IDs from the database properties file and lets
 * the user edit the proxy host, the port and an enable flag. The constructor reads the file first,
 * filling _numSigners and _signerIDs, then builds the widgets, which depend on those two values.
 * The proxy fields start from the SignatureToolProperties instance. OK and Apply both go through
 * writeProperties, which validates only when the proxy is enabled, then updates ProxyAuthenticator
 * and stores the properties. The enable checkbox switches whether the host and port fields can be
 * edited.
 */
package net.rim.device.codesigning.signaturetool;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Builds a dialog to display general signature tool properties.
 */
public class PropertiesDialog extends EscapeDialog implements ActionListener
{
    /**
     * Owner frame, kept so the dialog can be centred on it after packing.
     */
    private JFrame _frame;
    private JPanel _panel;

    /**
     * Decides whether the host and port fields are editable and whether writeProperties validates
     * and saves them.
     */
    JCheckBox _enableProxyBox;
    JTextField _proxyHost;
    PortNumberField _proxyPort;

    /**
     * Stays 0, and _signerIDs stays null, when the database file is missing or fails to load.
     * populateFields relies on this pair by checking the count before it touches the array.
     */
    private int _numSigners;
    private String[] _signerIDs;
    
    public PropertiesDialog(JFrame frame)
    {
        super(frame);
        _frame = frame;
        
        // Must run before populateFields, which builds the signer list from the count and IDs set
        // here.
        computeProperties();
        populateFields();
    }

    /**
     * Each key in the properties file becomes one signer ID, and the values are ignored. Keys
     * arrive in Properties enumeration order, which is unsorted, so the list has no fixed order.
     * For example, a file with keys A and B gives _numSigners 2, with both IDs in whatever order
     * keys() yields.
     */
    private void computeProperties()
    {
        FileInputStream is = null;

        try
        {
            String databaseFile = Utility.getDatabaseFile();
            is = new FileInputStream(databaseFile);
            Properties p = new Properties();
            p.load(is);

            // Set only after load succeeds, and the array is sized from the same count, so the
            // loop below fills every slot exactly once.
            _numSigners = p.size();
            _signerIDs = new String[_numSigners];

            int i = 0;

            for (Enumeration keys = p.keys(); keys.hasMoreElements();)
            {
                String key = (String)keys.nextElement();

                _signerIDs[i++] = key;
            }

            is.close();
        }
        catch (FileNotFoundException e)
        {
            // Database file may not exist.
        }
        catch (IOException e)
        {
            // Bad database file or other IO error.
        }
        finally
        {
            // Closes the stream when load throws before the close in the try block is reached; any
            // exception from closing is discarded.
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (Exception e)
            {
                // Ignored.
            }            
        }
    }
    
    private void populateFields()
    {
        setTitle(Resources.getString("PROPERTIES"));
        setModal(true);
        setResizable(false);
        
        // Set up the signers information pane.
        JPanel signerInfoPanel = new JPanel();
        signerInfoPanel.setLayout(new BoxLayout(signerInfoPanel, BoxLayout.Y_AXIS));
        signerInfoPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
        signerInfoPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
        
        // Covers a missing or unreadable file as well as an empty one, so the else branch never
        // indexes a null array.
        if (_numSigners <= 0)
        {
            signerInfoPanel.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
            JLabel label = new JLabel(Resources.getString("THERE_ARE_NO_REGISTERED_SIGNING_AUTHORITIES"));
            signerInfoPanel.add(label);
        }
        else
        {
            Border etchedBorder = BorderFactory.createTitledBorder(Resources.getString("REGISTERED_SIGNERS_COLON") + _numSigners);
            // Adds 100 pixels of right padding inside the titled border, which widens the box past
            // the longest ID.
            Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 100);
            signerInfoPanel.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));

            for (int i = 0; i < _numSigners; i++)
            {
                JLabel label = new JLabel(Resources.getString("SPACES") + _signerIDs[i]);
                
                signerInfoPanel.add(label);
            }
        }
        
        // Set up the proxy settings panel.
        
        final SignatureToolProperties props = SignatureToolProperties.getInstance();
        
        JPanel pane = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        pane.setLayout(gb);

        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(Resources.getString("Properties.PROXY_SETTINGS")),
                                                          BorderFactory.createEmptyBorder(5,5,5,5)));

        final JLabel hostLabel = new JLabel(Resources.getString("Properties.HOST"));
        // Both fields start from the values SignatureToolProperties currently holds.
        _proxyHost = new JTextField(props.getProxyHost(), 20);
        hostLabel.setLabelFor(_proxyHost);

        final JLabel portLabel = new JLabel(Resources.getString("Properties.PORT"));
        _proxyPort = new PortNumberField(props.getProxyPort(), 20);
        portLabel.setLabelFor(_proxyPort);

        final JLabel[] labels = {hostLabel, portLabel};
        // PortNumberField has to be a JTextField subtype to sit in this array. The loop below
        // pairs labels and fields by index, so both arrays must keep the same length and order.
        final JTextField[] fields = {_proxyHost, _proxyPort};

        c.anchor = GridBagConstraints.EAST;
        // RELATIVE for the label and REMAINDER for the field put each pair on its own row. Only
        // the field column takes extra width, through weightx 1.0.
        for (int i = 0; i < labels.length; i++) {
            c.gridwidth = GridBagConstraints.RELATIVE;     // not the last one.
            c.fill = GridBagConstraints.NONE;              // Restore to default.
            c.weightx = 0.0;                               // Restore to default.
            pane.add(labels[i], c);
       
            c.gridwidth = GridBagConstraints.REMAINDER;    // The last one.
            c.fill = GridBagConstraints.HORIZONTAL;        // Expand horizontally.
            c.weightx = 1.0;                               // Expand horizontally.
            pane.add(fields[i], c);
        }
        
        // Spacer.

        c.gridwidth = GridBagConstraints.REMAINDER;    // End row.
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;                               // Expand horizontally.
        // Used to pack the first column of components against each other.
        pane.add(new JLabel(" "), c);
        
        // Enabled checkbox.
        c.gridwidth = GridBagConstraints.REMAINDER;    // End row.
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;                               // Expand horizontally.
        pane.add(new JLabel(Resources.getString("Properties.ENABLE_PROXY_SUPPORT")), c);

        _enableProxyBox = new JCheckBox();
        _enableProxyBox.setSelected(props.getProxyEnabled());
        _enableProxyBox.setActionCommand("enable");
        _enableProxyBox.addActionListener(this);
        // Added without constraints, so it takes GridBagLayout's defaults instead of c.
        pane.add(_enableProxyBox);
        
        // Must come after the checkbox and both fields are created, because it reads all three; it
        // makes the fields open disabled when the proxy is off.
        handleEnable();

        // Build button panel
        JPanel buttonPane = new JPanel();

        buttonPane.setMaximumSize(new Dimension(300, 500));
        
        JButton okButton = new JButton(Resources.getString("OK"));
        okButton.setVerticalTextPosition(SwingConstants.CENTER);
        okButton.setHorizontalTextPosition(SwingConstants.CENTER);
        okButton.setMnemonic('O');
        okButton.setActionCommand("ok");
        okButton.addActionListener(this);

        buttonPane.add(okButton);
        
        JButton applyButton = new JButton(Resources.getString("Properties.APPLY"));
        applyButton.setVerticalTextPosition(SwingConstants.CENTER);
        applyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        applyButton.setMnemonic('A');
        applyButton.setActionCommand("apply");
        applyButton.addActionListener(this);

        buttonPane.add(applyButton);
        
        JButton cancelButton = new JButton(Resources.getString("Properties.CANCEL"));
        cancelButton.setVerticalTextPosition(SwingConstants.CENTER);
        cancelButton.setHorizontalTextPosition(SwingConstants.CENTER);
        cancelButton.setMnemonic('C');
        cancelButton.setActionCommand("cancel");
        cancelButton.addActionListener(this);

        buttonPane.add(cancelButton);

        _panel = new JPanel();
        _panel.setLayout(new BoxLayout(_panel, BoxLayout.Y_AXIS));

        _panel.add(signerInfoPanel);
        _panel.add(pane);
        _panel.add(buttonPane);

        // Pressing Enter acts as OK, which saves and closes only when validation passes.
        getRootPane().setDefaultButton(okButton);

        // Display the dialog.
        getContentPane().add(_panel);
        pack();

        setLocationRelativeTo(_frame);
    }

    /**
     * OK closes only after a successful write, so invalid input keeps the dialog open. Apply
     * writes and stays open. Cancel closes without writing, although an earlier Apply has already
     * stored its changes. Other commands are ignored.
     */
    public void actionPerformed(ActionEvent e)
    {        
        if (e.getActionCommand().equals("ok"))
        {
            if (writeProperties())
            {
                dispose();
            }
        }
        else if (e.getActionCommand().equals("apply"))
        {
            writeProperties();
        }
        else if (e.getActionCommand().equals("cancel"))
        {
            dispose();
        }
        else if (e.getActionCommand().equals("enable"))
        {
            handleEnable();
        }
    }

    private void handleEnable()
    {
        boolean enable = _enableProxyBox.isSelected();

        _proxyHost.setEnabled(enable);
        _proxyPort.setEnabled(enable);
    }

    /**
     * Returns false only when the proxy is enabled and the fields fail validation; it shows an
     * error first and changes nothing. With the proxy disabled, only the flag is saved. Host and
     * port text typed into the fields is then dropped, so the stored values stay as they were.
     */
    private boolean writeProperties()
    {
        SignatureToolProperties props = SignatureToolProperties.getInstance();

        if (_enableProxyBox.isSelected())
        {
            if (validateProperties())
            {
                props.setProxyEnabled(true);
                props.setProxyHost(_proxyHost.getText());
                props.setProxyPort(_proxyPort.getText());
                
                // Update the proxy server settings in the proxy authenticator.
                ProxyAuthenticator.setProxySettings(_proxyHost.getText(), _proxyPort.getText());
            }
            else
            {
                JOptionPane.showMessageDialog(null, Resources.getString("PROXY_SETTINGS_ERROR"), 
                                              Resources.getString("SIGNATURE_TOOL"), 
                                              JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        else
        {
            props.setProxyEnabled(false);

            // Clear the proxy server settings in the proxy authenticator.
            ProxyAuthenticator.clearProxySettings();            
        }

        // Called on both successful branches, so each successful write ends with store.
        props.store();
        return true;
    }

    /**
     * For example, host "proxy" with port "8080" passes. Port "0", "70000" or "abc" fails; "abc"
     * fails because parsing leaves port at -1. Only an exactly empty host is rejected, so a host
     * made of spaces passes.
     */
    private boolean validateProperties()
    {
        // A valid proxy host must be specified.
        if (_proxyHost.getText().equals(""))
        {
            return false;
        }
        
        // The proxy port must be an integer in the valid port range.
        int port = -1;
        try
        {
            port = Integer.parseInt(_proxyPort.getText());
        }
        catch (NumberFormatException e)
        {
        }
        if (port <= 0 || port > 65535)
        {
            return false;
        }
        
        return true;
    }
}
