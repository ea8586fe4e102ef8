package net.rim.device.codesigning.signaturetool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.security.PrivateKey;
import java.util.Properties;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The RequestThread class sends a Signature Request off to the server.
 */
public class RequestThread implements Runnable
{
    /**
     * Server endpoint. A new connection is opened to it for every send attempt.
     */
    private URL _url;
    private String _clientID;
    private String _signerID;
    private int _row;
    private SignaturePanel _sigPanel;
    private JFrame _frame;
    private PrivateKey _privateKey;
    private ThreadPool _owningPool;
    private volatile boolean _cancel = false;

    public RequestThread(URL url, String clientID, String signerID, PrivateKey privateKey, int row, SignaturePanel sigpanel, JFrame frame, ThreadPool owningPool)
    {
        _url = url;
        _clientID = clientID;
        _signerID = signerID;
        _row = row;
        _sigPanel = sigpanel;
        _privateKey = privateKey;
        _frame = frame;
        _owningPool = owningPool;
    }

    /**
     * Sends a Signature Request off to the server.
     */
    public void run()
    {
        // Column 5 of the signature table holds the code file path. Column 1 is the status text
        // that each step below overwrites.
        String fileName = (String)_sigPanel.sigTableGetValueAt(_row, 5);
        FileInputStream codeFile = null;

        try
        {
            // Check if this signature is cancelled.
            if (checkCancel())
            {
                return;
            }

            // Create a request to send off to the server so that the code module is signed.
            _sigPanel.sigTableSetValueAt(Resources.getString("HASHING_CODE_FILE"), _row, 1);

            Utility.print(_row, "Getting the hash of " + fileName + ".");

            // Get the file input stream.
            codeFile = new FileInputStream(new File(fileName));

            // Pass in the InputStreams to be read.
            byte[] hash = _sigPanel.getHash(codeFile, _row);

            // Create a property file that will be signed and sent to the server.
            SignProperties requestProperties = new SignProperties();
            requestProperties.setProperty("Version", "0");
            requestProperties.setProperty("Command", "Signature Request");
            requestProperties.setProperty("SignerID", _signerID);
            requestProperties.setProperty("ClientID", _clientID);
            requestProperties.setProperty("Hash", new String(hash));

            _sigPanel.sigTableSetValueAt(Resources.getString("CREATING_REQUEST"), _row, 1);
            // Signing happens only after every request field has been set.
            requestProperties.sign(_privateKey);

            // Flag the user interface that the request is queued.
            _sigPanel.sigTableSetValueAt(Resources.getString("QUEUEING_REQUEST"), _row, 1);
            // Cancel is polled only at fixed checkpoints. A request cannot stop while hashing,
            // sleeping or waiting on the server.
            if (checkCancel())
            {
                return;
            }

            Properties responseProperties = null;

            // Attempt to send the properties file to the server.
            boolean fullyCompleted = false;
            // Allows at most 3 attempts. Each failed attempt pauses 3 to 10 seconds, so a request
            // can wait up to about 30 seconds in total.
            int numFailures = 0;
            while (fullyCompleted == false && numFailures < 3)
            {
                try
                {
                    // Flag the user interface that the request process has started.
                    _sigPanel.sigTableSetValueAt(Resources.getString("SENDING_REQUEST"), _row, 1);

                    // A fresh ServerInteraction per attempt means a failed connection is never
                    // reused on retry.
                    ServerInteraction serverCon = new ServerInteraction(_url, _row);

                    // Send the properties to the server.
                    serverCon.sendProperties(requestProperties);
                    _sigPanel.sigTableSetValueAt(Resources.getString("RECEIVING_RESPONSE"), _row, 1);
                    // Checked between sending and receiving, so a cancel here leaves the request
                    // sent but the reply unread.
                    if (checkCancel())
                    {
                        return;
                    }

                    // Receive the server's response.
                    responseProperties = serverCon.receiveProperties();
                    // This is set only after a response has been received. An IOException from
                    // either send or receive goes to the retry path.
                    fullyCompleted = true;
                }
                catch (IOException ioException)
                {
                    // The request failed, so pause before trying again.
                    try
                    {
                        numFailures++;
                        Utility.print(_row, "Pausing RequestThread [" + Thread.currentThread().getName() + "] with numFailures: " + numFailures);
                        // Called once for every failed attempt, before the pause.
                        _owningPool.removeWorkerThread();
                        _sigPanel.sigTableSetValueAt(Resources.getString("PAUSING_REQUEST"), _row, 1);
                        // Pick a random number between the minimum and maximum wait time in ms.
                        Thread.sleep(getRandomWaitTimeInMs());
                    }
                    catch (InterruptedException interruptedException)
                    {
                        // Something weird has happened here so give up.
                        numFailures = 10;
                    }
                }
            }

            // Covers a cancel that arrives during the last pause or after the response has been
            // received.
            if (checkCancel())
            {
                return;
            }

            // If all the checks succeed in the server response, add the Signature to the code file.
            if (fullyCompleted == true)
            {
                Utility.print(_row, "Received properties file from server.");

                // Check the Version.
                if (responseProperties.getProperty("Version") == null)
                {
                    Utility.print(_row, "Version of server incompatible.");
                    _sigPanel.setSignatureDetails(Resources.getString("VERSION_OF_SERVER_INCOMPATIBLE"), _row);
                    _sigPanel.setThreadFinished(this, _row, false);
                    return;
                }

                // Check that we have received a Response command back from the server.
                String response = null;
                response = responseProperties.getProperty("Response");
                if (response == null || !response.equals("Signature Response"))
                {
                    Utility.print(_row, Resources.getString("RESPONSE_COMMAND_INVALID"));
                    _sigPanel.setSignatureDetails(Resources.getString("RESPONSE_COMMAND_INVALID"), _row);
                    _sigPanel.setThreadFinished(this, _row, false);
                    return;
                }

                String confirm = null;
                String error = null;

                String signature = null;

                // Check that a Confirm string was received.
                confirm = responseProperties.getProperty("Confirm");
                if (confirm == null)
                {
                    // If no Confirm string was received, check for error.
                    error = responseProperties.getProperty("Error");
                    if (error == null)
                    {
                        // If no Error string was received, check for unknown error.
                        if (responseProperties.getProperty("Unknown") == null)
                        {
                            // If no unknown string, assume invalid response from server...
                            Utility.print(_row, Resources.getString("NO_CONFIRM_OR_ERROR_STRING"));
                            _sigPanel.setSignatureDetails(Resources.getString("NO_CONFIRM_OR_ERROR_STRING"), _row);
                            _sigPanel.setThreadFinished(this, _row, false);
                        }
                        else
                        {
                            // Alert the user an unknown error occurred.
                            Utility.print(_row, Resources.getString("UNKNOWN_ERROR_REPLY"));
                            _sigPanel.setSignatureDetails(Resources.getString("UNKNOWN_ERROR_REPLY"), _row);
                            _sigPanel.setThreadFinished(this, _row, false);
                        }
                    }
                    else
                    {
                        // Alert the user the error message received.
                        Utility.print(_row, "Error string received.");
                        _sigPanel.setSignatureDetails(error, _row);
                        _sigPanel.setThreadFinished(this, _row, false);
                    }
                }
                else
                {
                    // At this step, the Signature has been received.
                    _sigPanel.setSignatureDetails(confirm, _row);
                    signature = responseProperties.getProperty("Signature");
                    if (signature == null)
                    {
                        Utility.print(_row, Resources.getString("SIGNATURE_FILE_IS_NULL"));
                        _sigPanel.setSignatureDetails(Resources.getString("SIGNATURE_FILE_IS_NULL"), _row);
                        _sigPanel.setThreadFinished(this, _row, false);
                        // The finally block still closes the code file.
                        return;
                    }

                    // Decode the Signature in Base64.
                    byte[] decodedSig = Base64.decode(signature.getBytes());

                    Utility.print(_row, "DecodedSig = ");
                    Utility.printByteArray(_row, decodedSig);

                    // The signature is attached under this thread's signer ID. Success is reported
                    // only when the code file accepts it.
                    if (_sigPanel.addSignature(decodedSig, _signerID, _row) == true)
                    {
                        // Alert the user of success.
                        _sigPanel.setSignatureDetails(Resources.getString("SIGNATURE_RECEIVED_CORRECTLY_AND_ADDED"), _row);
                        _sigPanel.setThreadFinished(this, _row, true);
                    }
                    else
                    {
                        _sigPanel.setSignatureDetails(Resources.getString("UNABLE_TO_ADD_SIGNATURE_TO_CODE_FILE"), _row);
                        _sigPanel.setThreadFinished(this, _row, false);
                    }
                }
            }
            else
            {
                // Reached after 3 failed attempts or an interrupted pause.
                Utility.print("_row : " + _row + ".");
                _sigPanel.setSignatureDetails(Resources.getString("GENERAL_FAILURE_PLEASE_TRY_AGAIN"), _row);
                _sigPanel.setThreadFinished(this, _row, false);
            }

        }
        catch (FileNotFoundException fileNotFoundException)
        {
            Utility.print(_row, "Unable to find code file " + fileName);
            Object[] options = {Resources.getString("EXIT")};
            // The dialog shows the single Exit entry from options. Its return value is not used.
            JOptionPane.showOptionDialog(_frame,
                                         Resources.getString("CODE_FILE_IS_NO_LONGER_AVAILABLE") +
                                         Resources.getString("THIS_APPLICATION_MUST_SHUTDOWN") + Resources.getString("PLEASE_RESTART_APPLICATION"),
                                         Resources.getString("SIGNATURE_TOOL_ERROR") + " (FileName = " + fileName + ")",
                                         JOptionPane.YES_NO_OPTION,
                                         JOptionPane.ERROR_MESSAGE,
                                         null, options, options[0]);
            _sigPanel.setThreadFinished(this, _row, false);
        }
        finally
        {
            try
            {
                if (codeFile != null)
                {
                    // Close errors are ignored, so the finally block never throws out of run.
                    codeFile.close();
                }
            }
            catch (Exception exception)
            {

            }
        }
    }

    /**
     * Each thread has its own generator, so concurrent retries pause for different times instead
     * of retrying in lockstep.
     */
    private Random random = new Random();

    private int getRandomWaitTimeInMs()
    {
        // Pick a random number between 3000 and 10000 ms.
        return 3000 + random.nextInt(7001);
    }

    /**
     * Allows a user to cancel a request operation.
     */
    public synchronized void cancel()
    {
        // Mark this signing cancelled.
        _cancel = true;
        // The status cell shows failure at once. The finished/cancelled report happens later, when
        // run reaches a checkCancel call.
        _sigPanel.sigTableSetValueAt(SignaturePanel.FAILED, _row, 1);
    }

    /**
     * Checks whether the request operation was cancelled and, if so, marks it finished.
     */
    public boolean checkCancel()
    {
        // A true result has already marked the row finished. The caller must return immediately
        // rather than report the row again.
        if (_cancel == true)
        {
            Utility.print(_row, "Request Operation Cancelled.");
            _sigPanel.setSignatureDetails(Resources.getString("REQUEST_CANCELLED"), _row);
            _sigPanel.setThreadFinished(this, _row, false);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Get the signer ID.
     *
     * @return The signer ID.
     */
    public String getSignerID()
    {
        return _signerID;
    }
}
