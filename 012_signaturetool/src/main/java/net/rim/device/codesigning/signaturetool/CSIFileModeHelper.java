package net.rim.device.codesigning.signaturetool;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * CSIFileModeHelper A class to assist in the running
 * of CSI File Mode registration. Takes over for
 * CSIFileMode as the master thread for control of the registration process.
 * Upon successful registration, the program exits out. For any other
 * response from the server, it throws control back to the CSIFileMode
 * prompt to allow the user to re-enter information. It is designed to work
 * in both a GUI or non-GUI environment. 
 */
public class CSIFileModeHelper extends Thread implements Runnable, ActionListener
{
   /** Temporary location to store properties received from server for later processing */
   private Properties _receivedProperties;
   
   /** Handle to CSIFileMode instance that generated this thread */
   private CSIFileMode _csiFileMode;
   
   /** Handle to graphical frame containing status and interactive contents */
   private JFrame _frame;
   
   /** boolean set if the frame window has been aborted */
   private volatile boolean _isAborted;
   
   /**
    * Generate & start a new CSIFileModeHelper thread
    * @param mode CSIFileMode instance whose registration data and status frame are used
    */
   public CSIFileModeHelper(CSIFileMode mode)
   {
      _csiFileMode = mode;
      _isAborted = false;
      start();
   }
   
   /**
    * Begin frame display and processing loop
    */
   public void run()
   {      
      
      if(checkPassword())
      {
         register();
      }
      else
      {       
         if(_csiFileMode._statusFrame != null)
         {
             _csiFileMode._statusFrame.dispose();
         }
         _csiFileMode.prompt();
      }
   }
   
   /**
    * Checks the SigTool.CSK file against the SigTool.db file
    * to check if the user has gone through signer registration
    * for each signer in alternative signer mode.
    * @return boolean returns true (if password entered matches the one for database
    *                 if there is no DB file, if there is no path entry,
    *                 or if the password has already been registered
    *                 unless there is an error with accessing the server.)
    *         returns false (if password entered was not found in the DB
    *                 or if there was an error with accessing the server)
    */
   private boolean checkPassword ()
   {
      boolean isEntries = false;
      boolean isReachable = false;
      boolean isCorrect = false;

      FileInputStream fis = null;
      String databaseFile = Utility.getDatabaseFile();
      
      try 
      {
         fis = new FileInputStream (databaseFile);
         Properties tempProp = new Properties();
         tempProp.load(fis);

         
         //loop through sigtool.db file
         Enumeration temp = tempProp.keys ();
         while (temp.hasMoreElements())
         {
            isEntries = true;
            
            String id = (String)temp.nextElement();
            String value = tempProp.getProperty (id);
            
            // Strip off client id
            int start = value.indexOf ("http");
            String clientid = value.substring (0, start);
            String url = value.substring (start, value.length());
            
            //send check signal to server - just checking password.
            try 
            {
               URL checkURL = new URL (url);
               
               // Arbitrary hash, doesn't really matter. This should never be signed with anything.
               byte[] emptyHash = (Base64.encode (new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
               SignProperties properties = new SignProperties ();
               properties.setProperty ("Version", "0");
               properties.setProperty ("Command", "Signature Request");
               properties.setProperty ("SignerID", id); 
               properties.setProperty ("ClientID", clientid);
               properties.setProperty ("Hash", new String (emptyHash));
               properties.sign (getPrivateKey ()); 

               // Create a connection to the server, forward the properties
               ServerInteraction connection = new ServerInteraction (checkURL);
               connection.sendProperties (properties);
               Properties response = connection.receiveProperties ();
               
               //check if signer id/password has ever been used before.
               isReachable = true;
               Object userPassword = response.getProperty ("Confirm");
               if (userPassword == null)
               {
                  isCorrect = false;
               }
               else
               {
                  isCorrect = true;
                  // one confirmed entry is enough
                  break;
               }
            }
            catch (MalformedURLException e) 
            {
               //skip to next entry in db file.
               continue;
            }
            catch (IOException e) 
            {
               //skip to next entry in db file.
               continue;
            }
         }
         Utility.print("End of while loop.");
      }
      catch (FileNotFoundException notfound)
      {
         // didn't find DB, so return true
      }
      catch (IOException ioe)
      {
         // skip to end
      }
      finally
      {
         try
         {
            // try to close file descriptor
            fis.close ();
         }
         catch (Exception e)
         {
            // went badly, but there is nothing to be done about it
         }
      }
 
      //Password has not been registered before.
      if (!isEntries)
      {
         return true;
      }
      
      //Server was unreachable / timed out.
      if (!isReachable)
      {
         if (_csiFileMode._statusFrame != null)
         {
            JOptionPane.showMessageDialog (_csiFileMode._statusFrame, Resources.getString("CSIFileModeHelper.UNABLE_TO_CONTACT_SIGNING_AUTHORITIES"));
         }
         else
         {
            Utility.print (Resources.getString("CSIFileModeHelper.UNABLE_TO_CONTACT_SIGNING_AUTHORITIES"));
         } 
         return false;
      }
      
      //Password was incorrect.
      else if (!isCorrect)
      {
         if (_csiFileMode._statusFrame != null)
         {
            JOptionPane.showMessageDialog (_csiFileMode._statusFrame, Resources.getString("CSIFileModeHelper.PASSWORD_INCORRECT_TRY_AGAIN"));
         }
         else
         {
            Utility.print (Resources.getString("CSIFileModeHelper.PASSWORD_INCORRECT_TRY_AGAIN"));
         }
         return false;
      }
      return true;
   }
   
   /**
    * Actually perform the registration
    */
   private void register()
   {
      Utility.print ("register-start"); 
      FileInputStream fis = null;
      
      // Don't let the exceptions happen
      try
      {
         // Step 1) Derive the HMAC key from the PIN (sha, 1 iteration, 32 bytes)
         MessageDigest pin = MessageDigest.getInstance ("SHA");
         Utility.print ("Creating PKCS5 generator.");
         PKCS5PasswordBasedKeyGenerator generatePinToHMAC = new PKCS5PasswordBasedKeyGenerator (pin);
         Utility.print ("Creating keyData.");
         byte[] keyData = generatePinToHMAC.generateKey (_csiFileMode.getPin(), new byte[0], 1, 32); 
         byte[] hmac_key_bytes = keyData;

         // Step 6) Decode keypair (read from sigtool.csk file).
         fis = new FileInputStream (Utility.getCSKFile());
         Properties keypair = new Properties ();
         keypair.load (fis);

         // now use the other password and other information to decrypt the private key
         MessageDigest passwdKey = MessageDigest.getInstance ("SHA");
         PKCS5PasswordBasedKeyGenerator keyPairWrappingKey = new PKCS5PasswordBasedKeyGenerator (passwdKey);

         byte[] salt = Base64.decode (keypair.getProperty ("Salt").getBytes ());

         // generate a key to be used with the ARC4 algorithm
         byte[] key = keyPairWrappingKey.generateKey (_csiFileMode.getKeyPairPassword(), salt, 1000, 256);
         ARC4Key keyKey = new ARC4Key (key, 0, 256);
         ARC4PseudoRandomSource randomKeys = new ARC4PseudoRandomSource (keyKey);

         // Step 7.a) Decode the private key now.
         byte[] decodedPrivateKey = Base64.decode (keypair.getProperty ("PrivateKey").getBytes ());
         randomKeys.xorBytes (decodedPrivateKey, 0, decodedPrivateKey.length);

         // Step 8) Create keyspec and pubkey encryptor.
         Utility.print ("Before the keyspec for private keys.");
         BigInteger privateInt = new BigInteger (decodedPrivateKey);

         BigInteger p = new BigInteger ("fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c7", 16);
         BigInteger q = new BigInteger ("9760508f15230bccb292b982a2eb840bf0581cf5", 16);
         BigInteger g = new BigInteger ("f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a", 16);
         DSAPrivateKeySpec keySpec = new DSAPrivateKeySpec (privateInt, p, q, g);

         KeyFactory keyFactory = KeyFactory.getInstance ("DSA");
         PrivateKey privateKey = keyFactory.generatePrivate (keySpec);
         
         // Step 9) Generate pubkey from private key.
         Utility.print ("After the keyspec for private keys.");
         byte[] publicKey = (g.modPow (privateInt, p)).toByteArray ();

         if (publicKey[0] == 0x00)
         {
            byte[] trimmedEncodedPublicKey = new byte[publicKey.length - 1];
            System.arraycopy (publicKey, 1, trimmedEncodedPublicKey, 0, publicKey.length - 1);
            publicKey = trimmedEncodedPublicKey;
         }

         Utility.print ("PUBLIC KEY");
         Utility.printByteArray (publicKey);
         Utility.print ("");

         //Step 10) Encrypt publickey with ARC4 algorithm and key generated from PIN in Step 1.
         ARC4Key randomKey = new ARC4Key (hmac_key_bytes, 0, 32);
         ARC4PseudoRandomSource randomKeysPublic = new ARC4PseudoRandomSource (randomKey);
         randomKeysPublic.xorBytes (publicKey, 0, publicKey.length);

         Utility.print ("ENCRYPTED PUBLIC KEY");
         Utility.printByteArray (publicKey);
         Utility.print ("");

         Utility.print ("After the keyspec for public key.");

         //Step 11) Encode publickey in Base64
         byte[] encodedPublicKey = Base64.encode (publicKey);

         Utility.print ("BASE 64 Encoded Encrypted Public Key");
         Utility.printByteArray (encodedPublicKey);
         Utility.print ("");

         //Step 12)  Generate HMAC properties object.
         Utility.print ("Before the sign properties init.");
         HMACKey hmackey = new HMACKey(hmac_key_bytes);
         HMACProperties propertiesHMAC = new HMACProperties ();

         Utility.print ("After the sign properties init.");

         propertiesHMAC.setProperty ("Version", "0");
         propertiesHMAC.setProperty ("Command", "Register Request");
         propertiesHMAC.setProperty ("SignerID", _csiFileMode.getSignerID());
         propertiesHMAC.setProperty ("ClientID", _csiFileMode.getClientID());
         propertiesHMAC.setProperty ("PublicKey", new String (encodedPublicKey));

         Utility.print ("After set property for all the fields.");

         //Step 13)  Create HMAC field (keyed with the PIN-derived key) for HMAC protected properties object.
         propertiesHMAC.HMAC (hmackey);

         //Step 14)  Copy the fields and HMAC into a SignProperties object & sign it with the private key.
         SignProperties properties2 = new SignProperties ();
         properties2.setProperty ("Version", "0");
         properties2.setProperty ("Command", "Register Request");
         properties2.setProperty ("SignerID", _csiFileMode.getSignerID());
         properties2.setProperty ("ClientID", _csiFileMode.getClientID());
         properties2.setProperty ("PublicKey", new String (encodedPublicKey));
         properties2.setProperty ("HMAC", propertiesHMAC.getProperty ("HMAC"));
         
         properties2.sign (privateKey);

         if (!_isAborted)
         {
            // Create a connection to the server
            ServerInteraction connection = new ServerInteraction (_csiFileMode.getURL());

            // Send the signature request
            connection.sendProperties (properties2);
         
            _receivedProperties = connection.receiveProperties();
         
            connection.close();
         }
         
         Utility.print ("All done now.");
      }
      catch (NoSuchAlgorithmException e)
      {
         if (_csiFileMode._statusFrame != null)
         {
            JOptionPane.showMessageDialog (_csiFileMode._statusFrame, Resources.getString("CSIFileModeHelper.SHA_OR_DSA_ALGORITHMS_UNAVAILABLE"));
         }
         Utility.print (Resources.getString("CSIFileModeHelper.SHA_OR_DSA_ALGORITHMS_UNAVAILABLE"));
         Utility.close();
         System.exit (-1);
      }
      catch (FileNotFoundException fnfe)
      {
         if (_csiFileMode._statusFrame != null)
         {
            JOptionPane.showMessageDialog (_csiFileMode._statusFrame, Resources.getString("CSIFileModeHelper.UNABLE_TO_FIND_SIGTOOL_CSK"));
         }
         Utility.print (Resources.getString("CSIFileModeHelper.UNABLE_TO_FIND_SIGTOOL_CSK"));
         Utility.close();
         System.exit (-1);
      }
      catch (InvalidKeySpecException iks)
      {
         if (_csiFileMode._statusFrame != null)
         {
            JOptionPane.showMessageDialog (_csiFileMode._statusFrame, Resources.getString("CSIFileModeHelper.INVALID_KEY_SPEC_X509"));
         }
         Utility.print (Resources.getString("CSIFileModeHelper.INVALID_KEY_SPEC_X509"));
         Utility.close();
         System.exit (-1);
      }
      catch (IOException e)
      {
         if (_csiFileMode._statusFrame != null)
         {
            _csiFileMode._statusFrame.dispose();
            JOptionPane.showMessageDialog (_csiFileMode._statusFrame, Resources.getString("CSIFileModeHelper.SERVER_UNAVAILABLE_CONTACT_ADMINISTRATOR"));
         }
         Utility.print (Resources.getString("CSIFileModeHelper.SERVER_UNAVAILABLE_CONTACT_ADMINISTRATOR"));
         _csiFileMode.prompt();
         return;
      }
      finally
      {
         try
         {
            // try to close file descriptor
            if (fis != null)
            {
               fis.close ();
            }
         }
         catch (Exception e)
         {
            // went badly, but there is nothing to be done about it
         }
      }

      Utility.print ("register-end"); 

      if (_receivedProperties != null)
      {
         checkContents (_receivedProperties);
      }
      
      if(_csiFileMode._statusFrame != null)
      {
         _csiFileMode._statusFrame.dispose();
      }
      Utility.print("showStatusFrame-end");
   }
   
   /**
    * Take appropriate action based on response from Code Signing Infrastructure
    * @param response Returned (and signed) by the server, containing all relevant
    *                 registration information
    */
   private void checkContents(Properties response)
   {
      //check for properties.version.
      if (response.getProperty ("Version") == null)
      {
         if (_csiFileMode._statusFrame != null)
         {
            Object[] options = { Resources.getString("CSIFileModeHelper.OK") };
            JOptionPane.showOptionDialog (_csiFileMode._statusFrame,
                  Resources.getString("CSIFileModeHelper.VERSION_FROM_SERVER_INCOMPATIBLE"),
                  Resources.getString("CSIFileModeHelper.ERROR"),
                  JOptionPane.DEFAULT_OPTION,
                  JOptionPane.ERROR_MESSAGE, null, options, options [0]);
         }
         Utility.print (Resources.getString("CSIFileModeHelper.VERSION_FROM_SERVER_INCOMPATIBLE"));
         _csiFileMode.prompt();
         return;
      }

      //check for the command.
      String command = response.getProperty ("Response");
      if (command == null)
      {
         if (response.getProperty ("Error") == null)
         {
            if (_csiFileMode._statusFrame != null)
            {
               Object[] options = { Resources.getString("CSIFileModeHelper.OK") };
               JOptionPane.showOptionDialog (_csiFileMode._statusFrame,
                     Resources.getString("CSIFileModeHelper.RESPONSE_DID_NOT_CONTAIN_CONFIRMATION_OR_ERROR"),
                     Resources.getString("CSIFileModeHelper.ERROR"),
                     JOptionPane.DEFAULT_OPTION,
                     JOptionPane.ERROR_MESSAGE, null, options, options [0]);
            }
            Utility.print (Resources.getString("CSIFileModeHelper.RESPONSE_DID_NOT_CONTAIN_CONFIRMATION_OR_ERROR"));
            _csiFileMode.prompt();
            return;
         }
      }
      else if (!command.equals ("Register Response"))
      {
         if (_csiFileMode._statusFrame != null)
         {
            Object[] options = { Resources.getString("CSIFileModeHelper.OK") };
            JOptionPane.showOptionDialog (_csiFileMode._statusFrame,
                                          Resources.getString("CSIFileModeHelper.RESPONSE_SERVER_UNEXPECTED") + command + Resources.getString("CSIFileModeHelper.PERIOD"),
                                          Resources.getString("CSIFileModeHelper.ERROR"),
                                          JOptionPane.DEFAULT_OPTION,
                                          JOptionPane.ERROR_MESSAGE, null, options, options [0]);
         }
         Utility.print (Resources.getString("CSIFileModeHelper.RESPONSE_SERVER_UNEXPECTED") + command + Resources.getString("CSIFileModeHelper.PERIOD"));
         _csiFileMode.prompt();
         return;          
      }

      //Check for properties.confirm command.
      String confirm = null;
      confirm = response.getProperty ("Confirm");
      if (confirm == null)
      {
         String error = response.getProperty ("Error");
         if (error == null)
         {
            if (_csiFileMode._statusFrame != null)
            {
               Object[] options = { Resources.getString("CSIFileModeHelper.OK") };
               JOptionPane.showOptionDialog (_csiFileMode._statusFrame,
                     Resources.getString("CSIFileModeHelper.RESPONSE_DID_NOT_CONTAINED_CONFIRMATOON_OR_ERROR"),
                     Resources.getString("CSIFileModeHelper.ERROR"),
                     JOptionPane.DEFAULT_OPTION,
                     JOptionPane.ERROR_MESSAGE, null, options, options [0]);
            }
         Utility.print (Resources.getString("CSIFileModeHelper.RESPONSE_DID_NOT_CONTAINED_CONFIRMATOON_OR_ERROR"));
         _csiFileMode.prompt();
         return;
         }
         else
         {
            if (_csiFileMode._statusFrame != null)
            {
               Object[] options = { Resources.getString("CSIFileModeHelper.OK") };
               JOptionPane.showOptionDialog (_csiFileMode._statusFrame, error, Resources.getString("CSIFileModeHelper.ERROR"),
                                             JOptionPane.DEFAULT_OPTION,
                                             JOptionPane.ERROR_MESSAGE, null, options, options [0]);
            }
            Utility.print (error);
            _csiFileMode.prompt();
            return;
         }
      }
      else
      {
         if(_csiFileMode._statusFrame != null)
         {
            // Inform the registration mode that we are done. Use a different string since
            // starting the JDialog box back up will cause the awt dispose thread
            // to lock up
            ActionEvent actionEvent = new ActionEvent (_csiFileMode._statusFrame,
                                                       0,
                                                       "RegisterFinished",
                                                       0);
            _csiFileMode.actionPerformed (actionEvent);
         }

         JLabel statusLabel;
         JLabel responseLabel;
         
         if (confirm != null)
         {
            statusLabel = new JLabel (Resources.getString("CSIFileModeHelper.REGISTRATION_SUCCESSFUL"));
            responseLabel = new JLabel (Resources.getString("CSIFileModeHelper.RESPONSE_COLON") + confirm);

         //Write out the properties file to SigTool.db file .
         try
         {
            // Load in the old database, if any
            String databaseFile = Utility.getDatabaseFile ();
            Properties properties = new Properties ();

            // don't throw an exception if we don't see it
            if ((new File (databaseFile)).canRead ())
            {
               FileInputStream fis = new FileInputStream (databaseFile);
               properties.load (fis);
               fis.close ();
            }        
            FileOutputStream fos = new FileOutputStream (databaseFile);
            properties.setProperty (_csiFileMode.getSignerID(), _csiFileMode.getClientID() + _csiFileMode.getURL().toString());
            properties.store (fos, Resources.getString("CSIFileModeHelper.DATABASE_FILE_REQUESTING_SIGNATURES"));
            fos.close ();
         }
         catch (FileNotFoundException fnfe)
         {
            if (_csiFileMode._statusFrame != null)
            {
               Object[] options = { Resources.getString("CSIFileModeHelper.EXIT") };
               JOptionPane.showOptionDialog (_csiFileMode._statusFrame,
                     Resources.getString("CSIFileModeHelper.COULD_NOT_FIND_SIGTOOL_DB"),
                     Resources.getString("CSIFileModeHelper.ERROR"),
                     JOptionPane.DEFAULT_OPTION,
                     JOptionPane.ERROR_MESSAGE, null, options, options [0]);
            }
            Utility.print (Resources.getString("CSIFileModeHelper.COULD_NOT_FIND_SIGTOOL_DB"));
            Utility.close();
            System.exit(-1);
         }
         catch (IOException ioe)
         {
            if (_csiFileMode._statusFrame != null)
            {
               Object[] options = { Resources.getString("CSIFileModeHelper.EXIT") };
               JOptionPane.showOptionDialog (_csiFileMode._statusFrame,
                     Resources.getString("CSIFileModeHelper.IOEXCEPTION_WHEN_CLOSING_SIGTOOL_DB"),
                     Resources.getString("CSIFileModeHelper.ERROR"),
                     JOptionPane.DEFAULT_OPTION,
                     JOptionPane.ERROR_MESSAGE, null, options, options [0]);
            }
            Utility.print (Resources.getString("CSIFileModeHelper.IOEXCEPTION_WHEN_CLOSING_SIGTOOL_DB"));
            Utility.close();
            System.exit(-1);
         }
      }
      else
      {
         if (confirm != null)
         {
            statusLabel = new JLabel (Resources.getString("CSIFileModeHelper.REGISTRATION_FAILED"));
            responseLabel = new JLabel (Resources.getString("CSIFileModeHelper.RESPONSE_COLON") + confirm);
         }
         else
         {
            statusLabel = new JLabel (Resources.getString("CSIFileModeHelper.REGISTRATION_FAILED"));
            responseLabel = new JLabel (Resources.getString("CSIFileModeHelper.INVALID_RESPONSE_FROM_SERVER"));
         }
      }
      
      if (_csiFileMode._statusFrame == null)
      {
         Utility.print (statusLabel.getText ());
         Utility.print (responseLabel.getText ());
         System.exit (0);
      }

      JDialog resultDialog = new JDialog ();
      resultDialog.setTitle (Resources.getString("CSIFileModeHelper.SIGNATURE_TOOL_REGISTRATION"));
      
      statusLabel.setBorder (BorderFactory.createEmptyBorder (30, 30, 30, 30));
      responseLabel.setBorder (BorderFactory.createEmptyBorder (30, 30, 30, 30));

      statusLabel.setAlignmentX (JLabel.CENTER_ALIGNMENT);
      responseLabel.setAlignmentX (JLabel.CENTER_ALIGNMENT);
      
      // Create a button to allow the user to exit the program
      JButton exit = new JButton (Resources.getString("CSIFileModeHelper.EXIT"));
      exit.setVerticalTextPosition (AbstractButton.CENTER);
      exit.setHorizontalTextPosition (AbstractButton.LEFT);
      exit.setMnemonic (KeyEvent.VK_X);
      exit.setActionCommand ("exit");
      exit.setToolTipText (Resources.getString("CSIFileModeHelper.EXIT_THE_PROGRAM"));
      exit.addActionListener (this);

      exit.setAlignmentX (JButton.CENTER_ALIGNMENT);
      
      JPanel master = new JPanel();
      master.setBorder (BorderFactory.createEmptyBorder (30, 30, 30, 30));
      master.setLayout (new BoxLayout(master, BoxLayout.Y_AXIS));
      master.add (statusLabel);
      master.add (responseLabel);
      master.add (exit);
      
      resultDialog.setResizable (false);
      resultDialog.setModal (true);
      resultDialog.getContentPane().add (master);
      
      resultDialog.addWindowListener (new WindowAdapter() {
         public void windowClosing (WindowEvent e) {
            System.exit(0);
        }
      });
      
      resultDialog.pack();
      
      // Calculate the window position to center it on screen
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension windowSize = resultDialog.getSize ();
      resultDialog.setBounds((screenSize.width-windowSize.width)/2,(screenSize.height-windowSize.height)/2, windowSize.width, windowSize.height);

      resultDialog.show();
      }
   }
   
   /**
    * Get the correct private key for the decoded bytes
    * @return Private key used to sign the properties object
    */
   private PrivateKey getPrivateKey() throws FileNotFoundException, IOException
   {
      FileInputStream fis = null;
      
      // Don't let the exceptions happen
      try
      {
         fis = new FileInputStream (Utility.getCSKFile());
         Properties keypair = new Properties ();
         keypair.load (fis);

         // now use the other password and other information to decrypt the private key
         MessageDigest passwdKey = MessageDigest.getInstance ("SHA");
         PKCS5PasswordBasedKeyGenerator keyPairWrappingKey = new PKCS5PasswordBasedKeyGenerator (passwdKey);

         byte[] salt = Base64.decode (keypair.getProperty ("Salt").getBytes ());

         // generate a key to be used with the ARC4 algorithm
         byte[] key = keyPairWrappingKey.generateKey (_csiFileMode.getKeyPairPassword(), salt, 1000, 256);
         ARC4Key keyKey = new ARC4Key (key, 0, 256);
         ARC4PseudoRandomSource randomKeys = new ARC4PseudoRandomSource (keyKey);

         // Decode the private key now.
         byte[] decodedPrivateKey = Base64.decode (keypair.getProperty ("PrivateKey").getBytes ());
         randomKeys.xorBytes (decodedPrivateKey, 0, decodedPrivateKey.length);

         // Build the DSA private key from the decoded value.
         Utility.print ("Before the keyspec for private keys.");
         BigInteger privateInt = new BigInteger (decodedPrivateKey);

         BigInteger p = new BigInteger ("fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c7", 16);
         BigInteger q = new BigInteger ("9760508f15230bccb292b982a2eb840bf0581cf5", 16);
         BigInteger g = new BigInteger ("f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a", 16);
         DSAPrivateKeySpec keySpec = new DSAPrivateKeySpec (privateInt, p, q, g);

         KeyFactory keyFactory = KeyFactory.getInstance ("DSA");
         PrivateKey privateKey = keyFactory.generatePrivate (keySpec);
         
         return privateKey;
      }
      catch (NoSuchAlgorithmException e)
      {
         if (_csiFileMode._statusFrame != null)
         {
            JOptionPane.showMessageDialog (_csiFileMode._statusFrame, Resources.getString("CSIFileModeHelper.SHA_OR_DSA_ALGORITHMS_UNAVAILABLE"));
         }
         Utility.print (Resources.getString("CSIFileModeHelper.SHA_OR_DSA_ALGORITHMS_UNAVAILABLE"));
         Utility.close();
         System.exit (-1);
      }
      catch (FileNotFoundException fnfe)
      {
         if (_csiFileMode._statusFrame != null)
         {
            JOptionPane.showMessageDialog (_csiFileMode._statusFrame, Resources.getString("CSIFileModeHelper.UNABLE_TO_FIND_SIGTOOL_CSK"));
         }
         Utility.print (Resources.getString("CSIFileModeHelper.UNABLE_TO_FIND_SIGTOOL_CSK"));
         Utility.close();
         System.exit (-1);
      }
      catch (InvalidKeySpecException iks)
      {
         if (_csiFileMode._statusFrame != null)
         {
            JOptionPane.showMessageDialog (_csiFileMode._statusFrame, Resources.getString("CSIFileModeHelper.INVALID_KEY_SPEC_X509"));
         }
         Utility.print (Resources.getString("CSIFileModeHelper.INVALID_KEY_SPEC_X509"));
         Utility.close();
         System.exit (-1);
      }
      finally
      {
         try
         {
            // try to close file descriptor
            fis.close ();
         }
         catch (Exception e)
         {
            // went badly, but there is nothing to be done about it
         }
      }
      
      // should never reach here
      return null;
   }
   
   /**
    * Called when an action event occurs
    * @param e Action event that occured
    */
   public void actionPerformed (ActionEvent e)
	{
      // Get the command string
      String command = e.getActionCommand ();
      
      // Did the user exit or cancel?
      if (command.equals ("exit"))
      {
         Utility.print (Resources.getString("CSIFileModeHelper.EXIT_THE_SYSTEM"));
         Utility.close();
         System.exit (0);
      }
      else if (command.equals ("cancel"))
      {
         Utility.print ("Cancel was pressed.");
         Utility.close();
         System.exit (0);
      }
   }
   
   /**
    * Method to halt operation thread if user clicked on "Cancel".
    */
   public void abort ()
   {
      _isAborted = true;
   }
   
}
