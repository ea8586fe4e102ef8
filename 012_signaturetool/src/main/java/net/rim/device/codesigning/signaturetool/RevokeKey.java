package net.rim.device.codesigning.signaturetool;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Shows a password prompt, then sends a signed revocation request to every server listed in the
 * signer database file and reports the result per server. The constructor builds and shows the
 * prompt itself.
 */
public class RevokeKey implements ActionListener, Runnable {
	private JFrame _frame;

	private SignaturePanel _sigPanel;

	private JPasswordField _passwordField;

	private JLabel _passwordLabel;

	private JButton _revokeButton, _cancelButton, _okButton;

	// holds the panel containing the password label + field
	private JPanel _passwordPanel;

	// holds the panel containing the revoke and cancel buttons
	private JPanel _buttonPanel;

	// holds the high-level panel
	private JPanel _mainPanel;

	// 'main' dialog
	private EscapeDialog _dialog;

	// progress bar dialog
	private EscapeDialog _statusDialog;

	// revoke key results dialog
	private EscapeDialog _revokeDialog;

	private JProgressBar _progressBar = new JProgressBar();

	/**
	 * Set by the worker thread after all servers have been handled. revoke() polls this flag to
	 * leave its wait loop.
	 */
	private boolean _revokeKeyFinished;

	public RevokeKey(JFrame frame, SignaturePanel sigPanel) {
		_frame = frame;
		_sigPanel = sigPanel;

		JPanel instructions = new JPanel();
		instructions.setLayout(new BoxLayout(instructions, BoxLayout.Y_AXIS));
		instructions.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		instructions.add(new JLabel(Resources.getString(
				"IF_YOU_SUSPECT_YOUR_PRIVATE_KEY_HAS_BEEN_COMPROMISED")));
		instructions.add(new JLabel(Resources.getString(
				"REVOKING_YOUR_KEY_TELLS")));
		instructions.add(new JLabel(Resources.getString(
				"PREVENT_ATTACKER_OBTAINING_SIGNATURES")));
		instructions.add(new JLabel(Resources.getString(
				"OPERATION_DOES_NOT_INVALIDATE")));
		instructions.add(new JLabel(Resources.getString(
				"ONCE_REVOKING_IS_COMPLETE")));
		instructions.add(new JLabel("\n"));
		instructions.add(new JLabel(Resources.getString(
				"ARE_YOU_SURE_TO_REVOKE")));

		_passwordLabel = new JLabel(Resources.getString("PASSWORD_COLON"));
		_passwordField = new JPasswordField();
		_passwordField.setColumns(20);

		_revokeButton = new JButton(Resources.getString("REVOKE"));
		_revokeButton.setVerticalTextPosition(AbstractButton.CENTER);
		_revokeButton.setHorizontalTextPosition(AbstractButton.LEFT);
		_revokeButton.setMnemonic(KeyEvent.VK_R);
		_revokeButton.setActionCommand("dialog_revoke");
		_revokeButton.addActionListener(this);

		_cancelButton = new JButton();
		_cancelButton = new JButton(Resources.getString("CANCEL"));
		_cancelButton.setVerticalTextPosition(AbstractButton.CENTER);
		_cancelButton.setHorizontalTextPosition(AbstractButton.LEFT);
		_cancelButton.setMnemonic(KeyEvent.VK_C);
		_cancelButton.setActionCommand("dialog_cancel");
		_cancelButton.addActionListener(this);
		// Cancel is marked default-capable, but line 118 makes Revoke the root pane's default
		// button, so Enter triggers Revoke.
		_cancelButton.setDefaultCapable(true);

		_passwordPanel = new JPanel();
		_passwordPanel.add(_passwordLabel);
		_passwordPanel.add(_passwordField);

		_buttonPanel = new JPanel();
		_buttonPanel.add(_revokeButton);
		_buttonPanel.add(_cancelButton);

		_mainPanel = new JPanel();
		_mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));
		_mainPanel.add(instructions);
		_mainPanel.add(_passwordPanel);
		_mainPanel.add(_buttonPanel);
		_mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		_dialog = new EscapeDialog(_frame, Resources.getString("REVOKE_KEY_QUESTION_MARK"), true);
		_dialog.setResizable(false);
		_dialog.getRootPane().setDefaultButton(_revokeButton);
		_dialog.setContentPane(_mainPanel);
		_dialog.pack();
		_dialog.setLocationRelativeTo(_frame);
		_dialog.show();
	}

	/**
	 * Closes the request window.
	 */

	private void closeRequestWindow() {
		_dialog.dispose();
	}

	/**
	 * Accepts the user's entered values.
	 *
	 * We send out the revocation request inside of a separate thread,
	 * and we show progress in this main thread.
	 *
	 */
	private void revoke() {
		// The password is read here only for the length check. The worker thread reads the field
		// again on its own in revokeKey().
		String password = new String(_passwordField.getPassword());

		// Make sure that password is at least the minimum password length
		if ((password == null) ||
				(password.length() < Utility.getMinPasswordLength())) {
			int ec = Utility.getMinPasswordLength();
			JOptionPane.showMessageDialog(_frame,
					Resources.getString("PASSWORD_MUST_BE_AT_LEAST") +
					ec +
					Resources.getString("CHARACTERS_IN_LENGTH"));
			return;
		}

		// get rid of dialog prompting for key password
		_dialog.hide();

		// start revocation request to server in separate thread so progress bar gets updated,
		// but still have thread monitoring updating status dialog
		try {
			// Reset before the worker starts so the poll loop cannot exit on a flag left over from
			// an earlier run.
			_revokeKeyFinished = false;
			Thread kth = new Thread(this);
			// A daemon thread, so it does not keep the JVM alive at exit.
			kth.setDaemon(true);
			kth.start();
			this.showStatusFrame();
			
			// Repaints the status dialog once a second until the worker finishes. The body runs
			// before the first check, so even an instant finish costs one full second.
			do {
				Thread.sleep(1000);
				_statusDialog.update(_statusDialog.getGraphics());
			} while (!_revokeKeyFinished);

			// status dialog is hanging around, must .dispose() it
			_statusDialog.dispose();
		} catch (InterruptedException ie) {
			// An interrupt is treated as fatal: a message is shown, Utility is closed and the
			// process exits with -1.
			Utility.print(Resources.getString("INTERRUPTED_EXCEPTION_WHEN_REVOKING_KEY_PAIR"));
			Object[] options = { Resources.getString("EXIT") };
			JOptionPane.showOptionDialog(
							_frame,
							Resources.getString("INTERRUPTED_EXCEPTION_WHEN_REVOKING_KEY_PAIR") +
							Resources.getString("APPLICATION_MUST_SHUT_DOWN") +
							Resources.getString("PLEASE_RESTART_APPLICATION"),
							Resources.getString("SIGNATURE_TOOL_ERROR") ,
							JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null,
							options, options[0]);
			Utility.close();
			System.exit( -1);
		}

		Utility.print("About to kill status dialog.");
	}

	/**
	 * Brings up a dialog to inform the user of the status of the revocation
	 * request.
	 */
	private void showStatusFrame() {
		Utility.print("ShowStatusFrame-start");
		// show it on a progress bar
		JLabel current_process = new JLabel(Resources.getString("REVOCATION_KEY_IN_PROGRESS"));
		JLabel patient = new JLabel(Resources.getString("PLEASE_BE_PATIENT"));

		JPanel statusMessage = new JPanel();
		statusMessage.add(current_process );
		statusMessage.add(patient);
		statusMessage.add(_progressBar);
		statusMessage.setLayout( new BoxLayout(statusMessage, BoxLayout.Y_AXIS));
		statusMessage.setBorder(BorderFactory.createEmptyBorder(30,30,30,30));

		// Create a status dialog
		_statusDialog = new EscapeDialog(_frame, Resources.getString("SIGNATURE_TOOL"), true);
		_statusDialog.setContentPane(statusMessage);
		_statusDialog.pack();

		// Center the dialog on the screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = _statusDialog.getSize();

		// Centres the dialog on the screen. For example, a 1280x1024 screen and a 300x120 dialog
		// give (490, 452). setLocationRelativeTo on the next line then replaces this position with
		// one relative to the frame.
		int x = (screenSize.width - frameSize.width) / 2;
		int y = (screenSize.height - frameSize.height) / 2;

		_statusDialog.setBounds(x, y, frameSize.width, frameSize.height);
		_statusDialog.setLocationRelativeTo(_frame);

		Utility.print("About to show status dialog.");
		_statusDialog.show();
		Utility.print("ShowStatusFrame-end");
	}

	/** Runs the revocation in a background thread. */
	public void run() {
		Utility.print("Starting to revokeKey.");
		this.revokeKey();
		Utility.print("Finished from revokeKey.");
	}

	/** Revokes this key on servers. */
	private void revokeKey() {
		String password = new String(_passwordField.getPassword());
		Properties keysData;

		int numServers = 0;

		boolean[] success = null;
		String[] interactionBuffer = null, errorBuffer = null, signerID = null;
		URL[] interactionURL = null;
		FileInputStream fin = null;

		String file = Utility.getDatabaseFile();

		try {
			fin = new FileInputStream(file);

			// Load the properties file.
			keysData = new Properties();
			keysData.load(fin);

			// Get the server information.
			numServers = keysData.size();

			interactionBuffer = new String[numServers];
			interactionURL = new URL[numServers];
			success = new boolean[numServers];
			signerID = new String[numServers];
			errorBuffer = new String[numServers];

			// Get out all of the interactions
			Enumeration serverIDs = keysData.keys();
			for (int currentServer = 0; serverIDs.hasMoreElements(); currentServer++) {
				String currentID = (String) serverIDs.nextElement();
				String interaction = keysData.getProperty(currentID);
				int httpLocation = interaction.indexOf("http");
				interactionBuffer[currentServer] =
						interaction.substring(0, httpLocation);

				String url = interaction.substring(httpLocation,
						interaction.length());
				interactionURL[currentServer] = new URL(url);
				signerID[currentServer] = currentID;
			}
			fin.close();
		} catch (FileNotFoundException e) {
			Utility.print(Resources.getString("UNABLE_TO_REVOKE_KEY"));
			disposeStatusDialog();
			_revokeKeyFinished = true;
			return;
		} // catch
		catch (IOException e) {
			Utility.print(Resources.getString("UNABLE_TO_REVOKE_KEY"));
			disposeStatusDialog();
			_revokeKeyFinished = true;
			return;
		} // catch
		finally {
			try {
				if (fin != null)
					fin.close();
			} catch (Exception exc) { } // ignore
		}
		SignProperties revokeData;

		Utility.print("Number of Servers: " + numServers);

		// Loop through the arrays and make requests.
		_progressBar.setMinimum(0);
		// Two progress steps per server: one before the request and one after it, whether it
		// succeeded or not. Three servers give a maximum of 6.
		_progressBar.setMaximum(numServers * 2);
		for (int i = 0; i < numServers; i++) {
			try {
				_progressBar.setValue(_progressBar.getValue() + 1);

				// Create a new message to send to the server
				byte[] temp = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
				byte[] hash = Base64.encode(temp);
				revokeData = new SignProperties();

				Utility.print("SignerID: " + signerID[i]);
				Utility.print("ClientID: " + interactionBuffer[i]);

				revokeData.setProperty("Version", "0");
				revokeData.setProperty("Command", "Revocation Request");
				revokeData.setProperty("SignerID", signerID[i]);
				revokeData.setProperty("ClientID", interactionBuffer[i]);
				revokeData.setProperty("Hash", new String(hash));
				
				// The private key is obtained again for each server, using the password read at
				// the start of this method.
				revokeData.sign(SignaturePanel.getPrivateKey(password));

				// Create the interaction object.
				ServerInteraction interaction =
						new ServerInteraction(interactionURL[i]);
				interaction.sendProperties(revokeData);

				Properties response = interaction.receiveProperties();
				// Success is judged only by the presence of "Confirm". "Error" is recorded in both
				// branches, and only a confirmed signer is removed from the local database.
				if (response.getProperty("Confirm") == null) {
					success[i] = false;
					errorBuffer[i] = response.getProperty("Error");
				} else {
					Utility.print("Confirm != null");
					success[i] = true;
					errorBuffer[i] = response.getProperty("Error");
					Utility.removeSignerFromDB( signerID[i]);
				} // else

			} // try
			catch (IOException e) {
				success[i] = false;
				errorBuffer[i] = Resources.getString("UNABLE_TO_CONNECT_TO_SERVER_TRY_AGAIN");
			} // catch
			_progressBar.setValue(_progressBar.getValue() + 1);
		} // for each server

		// get rid of progress bar
		disposeStatusDialog();

		// tell mainthread that processing complete
		_revokeKeyFinished = true;
		// The flag is set before the result dialog is built, so the waiting thread can return
		// while this thread builds that dialog.
		int successes = showRevocationDialog(success, signerID, errorBuffer);
		// Key files are deleted only when every server confirmed. With zero servers, 0 equals 0,
		// so deletion also happens.
		if (successes == success.length) {
			// delete artifacts of signing keys
			Utility.deleteFiles();
		}
	}

	/** Disposes the status dialog on the event thread, after it has been created and shown. */
	private void disposeStatusDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_statusDialog.dispose();
			}
		});
	}

	// handler for revoke, ok, and cancel buttons
	public void actionPerformed(ActionEvent ae) {
		if (ae.getActionCommand().equals("dialog_cancel")) {
			closeRequestWindow();
		} else if (ae.getActionCommand().equals("dialog_revoke")) {
			// grabs the password from the text field and attempts to use it
			// to revoke the key
			revoke();
		} else if (ae.getActionCommand().equals("error_ok")) {
			_revokeDialog.hide();
		}
	}

	/**
	 * Displays a dialog box showing the results from the revocation request.
	 *
	 * @param revokeStatus	indicates the status of revocation requests
	 * @param signerID		indicates the signerIDs for which revocation requests were made
	 * @param reason		indicates messages explaining revocation request failures
	 *
	 * Pre: The length of each of the parameters is the same.
	 * Post: A dialog box has been drawn with the status of requests listed.
	 *		 The number of successes in revocation requests is returned.
	 * @return number of successful revocation requests
	 */
	private int showRevocationDialog(boolean[] revokeStatus,
			String[] signerID, String[] reason) {
		// Returns the count of true entries. All three arrays must have the same length, since
		// they are indexed together.
		Utility.print("ShowRevocationDialog-start");
		int successes = 0;
		for (int i = 0; i < revokeStatus.length; i++)
			if (revokeStatus[i]) {
				successes++;
			}

		JPanel status = new JPanel();
		boolean separate = false;

		// With empty arrays, only the "completed" text and the OK button are shown.
		if (successes == revokeStatus.length) {
			status.add(new JLabel(Resources.getString("REVOCATION_WAS_COMPLETED")));
			status.add(new JLabel(Resources.getString("ALL_SERVERS_WERE_NOTIFIED")));
			status.add(new JLabel("\n"));			
		}

		if (successes > 0) {
			status.add(new JLabel(Resources.getString("REVOCATION_SUCCESSFUL_FOR_FOLLOWING")));
			for (int i = 0; i < revokeStatus.length; i++) {
				if (revokeStatus[i]) {
					String temp = Resources.getString("SIGNER_ID_COLON");
					status.add(new JLabel(temp + signerID[i]));
				}
			}
			separate = true;
		}

		if (successes < revokeStatus.length) {
			if (separate) {
				status.add(new JLabel("\n"));
			}
			status.add(new JLabel(Resources.getString("REVOCATION_FAILED_FOR_FOLLOWING")));
			for (int i = 0; i < revokeStatus.length; i++) {
				if (!revokeStatus[i]) {
					status.add(new JLabel(Resources.getString("SIGNER_ID_COLON") + signerID[i]));
					status.add(new JLabel(Resources.getString("SPACES_REASON_COLON") + reason[i]));
				}
			}
		}
		// add blank line to separate from Ok button
		status.add(new JLabel("\n"));

		_okButton = new JButton(Resources.getString("OK_2"));
		_okButton.setVerticalTextPosition(AbstractButton.CENTER);
		_okButton.setHorizontalTextPosition(AbstractButton.LEFT);
		_okButton.setMnemonic(KeyEvent.VK_O);
		_okButton.setActionCommand("error_ok");
		_okButton.addActionListener(this);
		_okButton.setDefaultCapable(true);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(_okButton);
		status.add(buttonPanel);

		status.setLayout(new BoxLayout(status, BoxLayout.Y_AXIS));
		status.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		_revokeDialog = new EscapeDialog(_frame, Resources.getString("SIGNATURE_TOOL"), true);
		_revokeDialog.getRootPane().setDefaultButton(_okButton);
		_revokeDialog.setContentPane(status);
		_revokeDialog.setResizable(false);
		
		_revokeDialog.pack();

		_revokeDialog.setLocationRelativeTo(_frame);
		_revokeDialog.show();		

		return successes;
	}
}
