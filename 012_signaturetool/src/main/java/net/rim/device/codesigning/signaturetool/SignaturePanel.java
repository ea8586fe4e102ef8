package net.rim.device.codesigning.signaturetool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.URL;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SignaturePanel extends JPanel implements ActionListener, ListSelectionListener, KeyListener
{
	public static final String NOT_REGISTERED = "Not Registered";
	public static final String SIGNED = "Signed";
	public static final String NOT_SIGNED = "Not Signed";
	public static final String NOT_REQUIRED = "Not Required";
	public static final String UNKNOWN_STATUS = "Unknown Signature Status";
	public static final String OPTIONAL = "Optional";
	public static final String UNKNOWN = "Unknown";
	public static final String REQUIRED = "Required";
	public static final String FAILED = Resources.getString("SignaturePanel.FAILED_SEE_DETAILS_PERIOD");	

	private static final int VERSION_OFFSET = 36;
	private static final int VERSION_NUMBER = 74;
	private static final int MAXIMUM_SIBLING_COD_FILE_SIZE = 65536;
	private static final int MAXIMUM_DATA_SECTION_SIZE = 64988;
	private static final long SIGNATURE_RESPONSE_SIZE = Long.parseLong( Resources.getString("SERVER_RESPONSE_SIZE"));
	private static final long SIGNATURE_HEADER_SIZE = Long.parseLong( Resources.getString("SIGNATURE_HEADER_SIZE"));

	private int _HTTPRequestFinished = 0;
	private Hashtable _presentSignerIDTable;
	private String[] _details;
	private File[] _files;
	private PrivateKey _privateKey;
	Properties _propertiesFile;
	private boolean _failed = false;
	private int _numSignaturesReceived = 0;
	private int _numSignaturesNeeded = 0;
	private int _numOptionalSignaturesReceived = 0;
	private int _numOptionalSignaturesNeeded = 0;
	private int _numSignaturesNotNeeded = 0;
	private Hashtable _duplicateHashtable;
	private Vector _requestThreads;
	private byte[] _zipFileData = new byte[MAXIMUM_SIBLING_COD_FILE_SIZE];
	private SignatureTableModel _tableModel = null;
	private JButton _requestButton, _closeButton, _changePWDButton, _addButton, _revokeButton, _propertiesButton;
	private JTable _table;
	private JSplitPane _splitPane;
	private JPanel _buttonPanel;
	private JFrame _frame;
	private JTextArea _detailField;
	private TitledBorder _border;
	private TableColumn _statusColumn, _detailColumn, _signerColumn, _fileColumn, _categoryColumn;
	private TableColumnModel _tableColumn;
	private ThreadPool pool;
	private String _password;
	private Properties dbFileProperties;


	public SignaturePanel( File[] files, JFrame frame, String password )
	{
		Utility.print( "Inside SignaturePanel" );

		UIManager.put( "OptionPane.okButtonMnemonic", String.valueOf( KeyEvent.VK_O ) );
		UIManager.put( "OptionPane.cancelButtonMnemonic", String.valueOf( KeyEvent.VK_C ) );
		UIManager.put( "OptionPane.yesButtonMnemonic", String.valueOf( KeyEvent.VK_Y ) );
		UIManager.put( "OptionPane.noButtonMnemonic", String.valueOf( KeyEvent.VK_N ) );		

		//	Get the SignatureToolProperties instance and store the information from it.

		SignatureToolProperties toolProperties = SignatureToolProperties.getInstance();
		int numConnections;
		try
		{
			numConnections = new Integer( toolProperties.getNumThreads() ).intValue();

			// if the number of connections is equal to zero, or greater than 20, default the value.

			if( numConnections == 0 || numConnections > 20 )
			{
				numConnections = 20;
			}
		}
		catch( NumberFormatException e )
		{
			numConnections = 20;
		}

		Utility.print( "SignaturePanel -- number of threads = " + numConnections );

		// Request the threads from the thread pool.

		pool = new ThreadPool( numConnections );

		_frame = frame;
		_frame.setFocusable( true );
		_frame.addKeyListener( this );

		if( files == null )
		{
			Utility.print( "SignaturePanel -- file is null." );
		}

		_files = files;
		redraw( files );

		handlePassword( password );

		Utility.print( "Leaving SignaturePanel" );
	}


	public void redraw( File[] files)
	{
		if( files == null )
		{
			files = new File[ 0 ];
		}
		_files = files;

		if( _splitPane != null )
		{
			remove( _splitPane );
		}

		if( _buttonPanel != null )
		{
			remove( _buttonPanel );
		}

		if (((_files != null) && (CommandLineFlags.debug)))
		{
			Utility.print("Number and name of COD files.");
			Utility.print("    Number of Files = " + _files.length);
			if ( _files.length > 0 )
			{
				for ( int i = 0; i < _files.length; i++) 
				{
					Utility.print("    File = " + i + ": " + _files[i]);
				}
			}
		}

		_duplicateHashtable = new Hashtable();

		int prevNum = -1;

		_tableModel = new SignatureTableModel();

		// We need a hash table that keeps track of the present signatures.

		_presentSignerIDTable = new Hashtable();

		// 
		//	Doing a progress bar now
		//

		ProgressBarFrame pFrame = new ProgressBarFrame( Resources.getString("SignaturePanel.LOADING_FILES"), files.length );
		pFrame.setLocationRelativeTo( _frame );
		
		if ( !CommandLineFlags.autoRequest || !CommandLineFlags.closeWindows )
		{
			pFrame.setVisible( true );
		}

		// ************
		// Set up the signature database information.
		// ************
		FileInputStream databaseStream = null;

		try
		{
			String databaseFileString = Utility.getDatabaseFile();
			//	Connect to the file
			databaseStream = new FileInputStream( databaseFileString );
			dbFileProperties = new Properties();

			//	Read the Properties from the file
			dbFileProperties.load( databaseStream );
			//	Close off the file stream
			databaseStream.close();
		}		
		catch( FileNotFoundException e )
		{
			// Do nothing for now.
		}
		catch( IOException ioe )
		{
			// Do nothing for now.
		}
		finally
		{
			try
			{
				if ( databaseStream != null )
				{
					databaseStream.close();
				}
			}
			catch ( Exception e )
			{
			}
		}

		// Start searching through the COD files for the required and optional fields.

		for( int i = 0; i < _files.length; i++ )
		{

			//	Update progress bar as required
			if ( ((i*20) / _files.length) > prevNum ) 
			{
				prevNum = (i*20) / _files.length;
				System.out.print ( Resources.getString("SignaturePanel.LOADING_FILES")+ ((prevNum)*5) + "%" + "\r");
				pFrame.setProgress(i);
			}

			try
			{
				// check to make sure that the file is a valid code file.
				if ( _files[i] == null )				
				{
					Utility.print( "_files[i] is null!! Throw FileNotFoundException." );
					throw new FileNotFoundException();
				}

				boolean notZip = false;

				String fileName = _files[i].getPath();
							
				int index = fileName.lastIndexOf( ".cod" );

				if( index == -1 )
				{
					index = fileName.lastIndexOf( ".COD" );
				}
				
				if ( index < 0 )
				{
					Utility.print("Extension of file does not match code file type.");
					Utility.print("Filename is: " + fileName );
					JOptionPane.showMessageDialog( null ,  Resources.getString("SignaturePanel.EXTENSION_DOES_NOT_MATCH_COD_FILE_TYPE") + Resources.getString("SignaturePanel.FILENAME_COLON") + fileName + ".\n\n" + Resources.getString("SignaturePanel.EXITING_DOTS_DOTS"));
					Utility.close();
					System.exit( -1 );
				}

				// Get the file name without the extension.

				String fileNameStem = fileName.substring( 0, index );

				String cslFileName, csoFileName;

				// Get the csl/cso filenames
				cslFileName = fileNameStem.concat( ".csl" );
				csoFileName = fileNameStem.concat( ".cso" );

				ZipFile zipFile = null;

				try
				{
					// Try to open the passed file as a zipfile
					zipFile = new ZipFile( _files[i] );						

					Enumeration zipEnumeration = zipFile.entries();

					// Get all of the entries that are in the zip file.
					while( zipEnumeration.hasMoreElements() )
					{
						ZipEntry e = ( ZipEntry )zipEnumeration.nextElement();

						String e_name = e.getName();

						// stick the file into a temporary filename
						String tempFileName = writeZipFile( zipFile, e );
						
						buildSignerIDHashtable( e.getName(), zipFile.getInputStream( e ) );
							
						// Handle the CSL and CSO files.
						boolean cslMissing = handleCSLFile( e_name, tempFileName, cslFileName, fileName );

						handleCSOFile( e_name, tempFileName, csoFileName, cslMissing, fileName );
					}
				}
				catch( ZipException zipE )
				{
					// not a zipfile -- do nothing and do the next check.
					notZip = true;
				}
				catch( IOException ioe )
				{
					// Could not read input file -- must be a straight code file.
					notZip = true;
				}
				finally
				{
					try
					{
						if ( zipFile != null )
						{
							zipFile.close();
						}
					}
					catch ( Exception e )
					{
					}
				}

				if( notZip == true )
				{
					String e_name = _files[i].getName();

					buildSignerIDHashtable( e_name, new FileInputStream( _files[i] ) );
					// Call the methods like this with a null original filename since we're not a zip.
					boolean cslMissing = handleCSLFile( e_name, fileName, cslFileName, null );

					handleCSOFile( e_name, fileName, csoFileName, cslMissing, null );
				}
			}
			catch( FileNotFoundException fnfe )
			{
				Utility.print( "File was not found." );

				// Reset the signature table
				Utility.print( "Reset the signature _table." );
				_tableModel = new SignatureTableModel();
				_numSignaturesNeeded = 0;
				_numSignaturesReceived = 0;
				_numOptionalSignaturesNeeded = 0;
				_numOptionalSignaturesReceived = 0;
				_numSignaturesNotNeeded = 0;
			}
			catch( IOException ioe )
			{
				Object[] exitArgument = { Resources.getString("SignaturePanel.EXIT") };
				JOptionPane.showOptionDialog( _frame, Resources.getString("SignaturePanel.GENERAL_FAILURE") + 
											  Resources.getString("SignaturePanel.APPLICATION_MUST_SHUTDOWN") + 
											  Resources.getString("SignaturePanel.PLEASE_RESTART_APPLICATION"), 
											  Resources.getString("SignaturePanel.SIGNATURE_TOOL_ERROR"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, 
							exitArgument, exitArgument[0] );
				Utility.close();
				System.exit( -1 );
			}
		}
		pFrame.dispose();
		System.out.print( Resources.getString("SignaturePanel.LOADING_FILES_100"));
		_tableModel.sort();
		
		Utility.print("SETTING UP Tables.");
		_tableColumn = new DefaultTableColumnModel();

		SignatureTableSorter sorter = new SignatureTableSorter(_tableModel);

		// Create the table.
		_table = new JTable(sorter,_tableColumn);

		//	Get the SignatureToolProperties instance and store the information from it.
		SignatureToolProperties toolPropertiesTable = SignatureToolProperties.getInstance();
		// Create the individual columns.
		_fileColumn = new TableColumn(0);
		String files_width = toolPropertiesTable.getProperty(new String("0"));
		Utility.print("FileColumn width set" + files_width);

		if (files_width == null)
			files_width = new String("325");

		_fileColumn.setPreferredWidth(new Integer(files_width).intValue());
		Utility.print("FileColumn width get ".concat(new Integer(_fileColumn.getPreferredWidth()).toString()));
		_fileColumn.setHeaderValue("File");

		_statusColumn = new TableColumn(1);
		_statusColumn.setMinWidth(25);
		_statusColumn.setMaxWidth(150);
		String status_width = toolPropertiesTable.getProperty(new String("1"));
		Utility.print("width " + status_width);
		if (status_width == null)
			status_width = new String("114");

		_statusColumn.setPreferredWidth(new Integer(status_width).intValue());
		_statusColumn.setHeaderValue("Status");

		_categoryColumn = new TableColumn(2);
		_categoryColumn.setMinWidth(25);
		_categoryColumn.setMaxWidth(150);
		String category_width = toolPropertiesTable.getProperty(new String("2"));
		Utility.print("width " + category_width);

		if (category_width == null)
			category_width = new String("114");
		_categoryColumn.setPreferredWidth(new Integer(category_width).intValue());
		_categoryColumn.setHeaderValue("Category");


		_signerColumn = new TableColumn(3);
		_signerColumn.setMinWidth(25);
		_signerColumn.setMaxWidth(75);
		String signer_width = toolPropertiesTable.getProperty(new String("3"));
		Utility.print("width " + signer_width);
		if (signer_width == null)
			signer_width = new String("55");
		_signerColumn.setPreferredWidth(new Integer(signer_width).intValue());
		_signerColumn.setHeaderValue("SignerID");

		_detailColumn = new TableColumn(4);
		_detailColumn.setHeaderValue("Signer Name");
		String detail_width = toolPropertiesTable.getProperty(new String("4"));
		Utility.print("width " + detail_width);

		if (detail_width == null)
			detail_width = new String("200");
		_detailColumn.setPreferredWidth(new Integer(detail_width).intValue());

		// Add the columns
		_tableColumn.addColumn(_fileColumn);
		_tableColumn.addColumn(_statusColumn);
		_tableColumn.addColumn(_categoryColumn);			
		_tableColumn.addColumn(_signerColumn);
		_tableColumn.addColumn(_detailColumn);
		Utility.print("About to set up new table.");
		
		(sorter).addMouseListenerToHeaderInTable(_table);
	
		String new_table_width = toolPropertiesTable.getProperty("tableWidth");
		if (new_table_width == null)
			new_table_width = "600";
		String new_table_height = toolPropertiesTable.getProperty("tableHeight");
		if (new_table_height == null)
			new_table_height = "350";
		_table.setSize(new Integer(new_table_width).intValue()+10, new Integer(new_table_height).intValue()+10);

		String frame_width = toolPropertiesTable.getProperty("frameWidth");
		if (frame_width == null)
			frame_width = "650";
		String frame_height = toolPropertiesTable.getProperty("frameHeight");
		if (frame_height == null)
			frame_height = "400";
		_frame.setSize(new Integer(frame_width).intValue(), new Integer(frame_height).intValue());

		Utility.print("Setting the size of the _details array.***");
		Utility.print("NumSignaturesNeeded : " + _numSignaturesNeeded );		
		Utility.print("NumOptionalSignaturesNeeded : " + _numOptionalSignaturesNeeded );
		Utility.print("NumSignaturesNotNeeded : " + _numSignaturesNotNeeded );

		_details = new String[_numSignaturesNeeded + _numOptionalSignaturesNeeded + _numSignaturesNotNeeded];

		for( int i = 0; i < ( _numSignaturesNeeded + _numOptionalSignaturesNeeded + _numSignaturesNotNeeded); i++)
		{			
			String status = (String)_table.getValueAt( i, 1 );
			
			if( status.equals( SIGNED ))
			{
				setSignatureDetails( Resources.getString("SignaturePanel.SIGNATURE_IS_PRESENT"), i); 
			}
			else if( status.equals( NOT_SIGNED ))
			{
				setSignatureDetails( Resources.getString("SignaturePanel.COD_FILE_DOES_NOT_CONTAIN_SIGNATURE"), i ); 
			}
			else if( status.equals( NOT_REGISTERED ))
			{
				setSignatureDetails( Resources.getString("SignaturePanel.PLEASE_CONTACT_SIGNER_AND_REGISTER" ), i); 
			}
			else if( status.equals( NOT_REQUIRED ))
			{
				setSignatureDetails( Resources.getString("SignaturePanel.CODE_FILE_DOES_NOT_REQUIRE_SIGNATURE" ), i); 
			}
			else
			{
				setSignatureDetails( UNKNOWN_STATUS, i );
			}
		}

		// set up the mappings for the table
		
		_table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		_table.getSelectionModel().addListSelectionListener(this);

		JScrollPane tableScrollPane = new JScrollPane( _table );
		tableScrollPane.setPreferredSize( new Dimension( 450, 175 ) );


		String borderTitle = new String(Resources.getString("SignaturePanel.REQUIRED_SIGNATURES_COLON_3") + _numSignaturesReceived + " / " + _numSignaturesNeeded
								  );
		
		Utility.print("Checking border text2.  NumOptionalSignaturesNeeded = " + _numOptionalSignaturesNeeded );
		if( _numOptionalSignaturesNeeded > 0 )
		{
			Utility.print("Inside setting optional signatures border.");
			borderTitle = borderTitle.concat("          ");
			borderTitle = borderTitle.concat( Resources.getString("SignaturePanel.OPTIONAL_CODE_SIGNATURES") + _numOptionalSignaturesReceived + " / " + _numOptionalSignaturesNeeded );
			Utility.print( borderTitle );
		}
		

		_border = BorderFactory.createTitledBorder( borderTitle );
		_border.setTitle( borderTitle );
		setBorder( _border );
		setAlignmentX( JComponent.RIGHT_ALIGNMENT );
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );

		_detailField = new JTextArea();
		_detailField.setEditable(false);
		_detailField.setBorder( BorderFactory.createTitledBorder( Resources.getString("SignaturePanel.DETAILS") ) );
		_detailField.setBackground( Color.lightGray );
		JScrollPane detailScrollPane = new JScrollPane( _detailField );
		detailScrollPane.setMaximumSize( new Dimension( 5000, 500 ) );
		detailScrollPane.setWheelScrollingEnabled( true );
		detailScrollPane.setPreferredSize( new Dimension( 450, 75 ) );

		// >> Button initialization

		_requestButton = new JButton(Resources.getString("SignaturePanel.REQUEST") );
		_requestButton.setVerticalTextPosition( AbstractButton.CENTER );
		_requestButton.setHorizontalTextPosition( AbstractButton.LEFT );
		_requestButton.setMnemonic( 'R' );
		_requestButton.setActionCommand("request");
		_requestButton.addActionListener( this );
		_requestButton.setToolTipText(Resources.getString("SignaturePanel.CLICK_THIS_BUTTON_TO_REQUEST"));

		_addButton = new JButton(Resources.getString("SignaturePanel.ADD") );
		_addButton.setVerticalTextPosition(AbstractButton.CENTER);
		_addButton.setHorizontalTextPosition(AbstractButton.LEFT);
		_addButton.setMnemonic( 'A' );
		_addButton.setActionCommand("add");
		_addButton.addActionListener( this );
		_addButton.setToolTipText(Resources.getString("SignaturePanel.ADD_CODE_FILES_TO_BE_SIGNED"));

		_propertiesButton = new JButton(Resources.getString("SignaturePanel.PROPERTIES"));
		_propertiesButton.setVerticalTextPosition(AbstractButton.CENTER);
		_propertiesButton.setHorizontalTextPosition(AbstractButton.LEFT);
		_propertiesButton.setMnemonic( 'P' );
		_propertiesButton.setActionCommand("properties");
		_propertiesButton.addActionListener( this );
		_propertiesButton.setToolTipText(Resources.getString("SignaturePanel.DISPLAYS"));

		_changePWDButton = new JButton(Resources.getString("SignaturePanel.CHANGE_PASSWORD") );
		_changePWDButton.setVerticalTextPosition(AbstractButton.CENTER);
		_changePWDButton.setHorizontalTextPosition(AbstractButton.LEFT);
		_changePWDButton.setMnemonic( 'W' );
		_changePWDButton.setActionCommand("password");
		_changePWDButton.addActionListener( this );
		_changePWDButton.setToolTipText(Resources.getString("SignaturePanel.CLICK_THIS_BUTTON_TO_CHANGE_PASSWORD"));

		_revokeButton = new JButton(Resources.getString("SignaturePanel.REVOKE_KEY") );
		_revokeButton.setVerticalTextPosition(AbstractButton.CENTER);
		_revokeButton.setHorizontalTextPosition(AbstractButton.LEFT);
		_revokeButton.setMnemonic( 'V' );
		_revokeButton.setActionCommand("revoke");
		_revokeButton.addActionListener( this );
		_revokeButton.setToolTipText(Resources.getString("SignaturePanel.CLICK_THIS_BUTTON_TO_REVOKE"));

		_closeButton = new JButton(Resources.getString("SignaturePanel.CLOSE") );
		_closeButton.setVerticalTextPosition(AbstractButton.CENTER);
		_closeButton.setHorizontalTextPosition(AbstractButton.LEFT);
		_closeButton.setMnemonic( 'C' );
		_closeButton.setActionCommand("close");
		_closeButton.addActionListener( this );
		_closeButton.setToolTipText(Resources.getString("SignaturePanel.CLICK_THIS_BUTTON_TO_CLOSE"));

		_buttonPanel = new JPanel();		
		_buttonPanel.add( _requestButton );
		_buttonPanel.add( _addButton );
		_buttonPanel.add( _propertiesButton );
		_buttonPanel.add( _changePWDButton );		
		_buttonPanel.add( _revokeButton );		
		_buttonPanel.add( _closeButton );
		_buttonPanel.setMaximumSize( new Dimension( 600, 500 ) );

		// << Button initialization
		_splitPane = new JSplitPane( JSplitPane.VERTICAL_SPLIT );		

		_splitPane.setTopComponent( tableScrollPane );
		_splitPane.setBottomComponent( detailScrollPane );		

		_splitPane.setVisible( true );
		_splitPane.setDividerSize( 3 );		
		_splitPane.resetToPreferredSizes();

		_splitPane.setResizeWeight( 1 );

		setLayout( new BorderLayout() );
		add( _splitPane, BorderLayout.CENTER );
		add( _buttonPanel, BorderLayout.PAGE_END );

		// Select the first row if necessary.
		if( !_tableModel.isEmpty() )
		{
			if( _table.getSelectedRow() == -1 )
			{
				_table.changeSelection( 0, 0, false, false );
			}
		}

		if( _table.getColumnCount() >= 1)
		{
			_table.getColumnModel().getColumn(1).setCellRenderer( new StatusColourRenderer());		
		}
		Utility.print( "Leaving redraw for SignaturePanel");
	} 

	/*
	 *		Helper function to determine if a password was passed in via the command line and
	 *		whether it should be cached or not.
	 */

	private void handlePassword( String password )
	{
		//	
		//	Three cases exist: 
		//
		//		1. The internal key was not registered (no code signing key)
		//			-> We do nothing in this case
		//		2. The internal key was registered with a password
		//			-> We store, and pass around, the user's password.
		//		3. The internal key was registered without a password
		//			-> We cannot cache the password.  Pass it as null.
		//
		//	Note: we will only rarely request a password until the user wishes to sign or change the
		//	password.
		if ( Utility.checkIfInternalKeyRegistered() )
		{
			if( password != null )
			{
				JOptionPane.showMessageDialog( null, Resources.getString( "INTERNAL_SIGNER_AND_P_OPTION" ) );
				Utility.print( Resources.getString( "INTERNAL_SIGNER_AND_P_OPTION" ) );
				Utility.close();
				System.exit( -1 );
			}
			_password = null;
		}
		else
		{
			_password = password;
		}
	}
		

	/*
	 *		Helper function that extracts the data from the CSL file.
	 *
	 *		Returns true if the file was not found, otherwise false.
	 */

	private boolean handleCSLFile( String file_name, String file_path, String csl_name, String original_file_name )
		throws IOException
	{
		Utility.print( "File: " + csl_name );

		//	Get the .csl file associated with the entry
		try
		{
			FileInputStream cslFileData = new FileInputStream( csl_name );

			_propertiesFile = new Properties();

			//	Read the Properties from the file
			_propertiesFile.load( cslFileData );

			Enumeration cslEnumeration = _propertiesFile.keys();

			//	cycle through the CSL file looking for keys
			while ( cslEnumeration.hasMoreElements() ) 
			{
				String encoded_signer_id = (String)cslEnumeration.nextElement();
				//	Decode this signer_id

				char[] encoded_bytes = encoded_signer_id.toCharArray();
				byte[] raw_signer_bytes = new byte[5];

				int j = 0;
				// Convert each pair of hex characters back into a byte.
				for ( int i = 0; i < encoded_bytes.length; i=i+2) 
				{
					int value = ( ( Character.digit( encoded_bytes[i], 16 ) * 16 ) + Character.digit( encoded_bytes[i+1], 16 ) );

					if ( value == 0 )
					{
						break;
					}

					raw_signer_bytes[j] = (byte)value;
					j++;
				}

				String signer_id = new String( raw_signer_bytes, 0 , j );
				Utility.print( "    Key = " + signer_id );

				String request_url = _propertiesFile.getProperty( encoded_signer_id );

				if ( checkIfDuplicate( file_path, signer_id ) == false )
				{
					// Check whether the signature is present or not.
					if ( ( (Vector)_presentSignerIDTable.get( file_name ) ).contains( signer_id ) )
					{
						String[] data = { file_name, SIGNED, REQUIRED, signer_id, request_url,
							file_path, original_file_name };
						_tableModel.addRow( data );
						_numSignaturesReceived++;
					}
					else
					{
						// Check if the string is registered in the database.

						if ( checkDatabase( signer_id ) ) 
						{
							String[] data = { file_name, NOT_SIGNED, REQUIRED, signer_id, request_url,
								file_path, original_file_name };
							_tableModel.addRow( data );
						}
						else
						{
							String[] data =  { file_name, NOT_REGISTERED, REQUIRED, signer_id, request_url,
								file_path, original_file_name };
							_tableModel.addRow( data );
						}
					}
					_numSignaturesNeeded++;
				}
			}
			//	Close off the file stream
			cslFileData.close();
		}

		catch ( FileNotFoundException fnf )
		{
			return true;
		}
		return false;
	}

	/*
	 *		Helper function that extracts the data from the CSO file.
	 */
	private void handleCSOFile( String file_name, String file_path, String cso_name,
								boolean csl_missing, String original_file_name )
	{
		Utility.print( "File: " + cso_name );
		FileInputStream cslFileData = null;
		try
		{
			cslFileData = new FileInputStream( cso_name );

			_propertiesFile = new Properties();

			//	Read the Properties from the file
			_propertiesFile.load( cslFileData );

			Enumeration cslEnumeration = _propertiesFile.keys();

			//	Optional mappings are now considered -- don't break out of loop
			while ( cslEnumeration.hasMoreElements() ) 
			{
				String encoded_signer_id = (String)cslEnumeration.nextElement();
				//	Decode this signer_id
				char[] encoded_bytes = encoded_signer_id.toCharArray();
				byte[] raw_signer_bytes = new byte[5];

				int j = 0;
				// Convert each pair of hex characters back into a byte.
				for ( int i = 0; i < encoded_bytes.length; i=i+2) 
				{
					int value = ( ( Character.digit( encoded_bytes[i], 16 ) * 16 ) + Character.digit( encoded_bytes[i+1], 16 ) );

					if ( value == 0 )
					{
						break;
					}

					raw_signer_bytes[j] = (byte)value;
					j++;
				}
				String signer_id = new String( raw_signer_bytes, 0 , j );
				Utility.print( "    Key = " + signer_id );
				String request_url = _propertiesFile.getProperty( encoded_signer_id );

				if ( checkIfDuplicate( file_path, signer_id ) == false )
				{
					// Check to make sure that the signature is present or not.
					if ( ( (Vector)_presentSignerIDTable.get( file_name ) ).contains( signer_id ) )
					{
						// Signature is present.
						String[] data = { file_name, SIGNED, OPTIONAL, signer_id, request_url,
										  file_path, original_file_name };
						_tableModel.addRow( data );
						_numOptionalSignaturesReceived++;
						_numOptionalSignaturesNeeded++;
					}
					else
					{
						// Check if the optional signature is registered. 
						if( checkDatabase( signer_id ) == true )
						{
							// Signature is not present add required info to the table.
							String[] data = { file_name, NOT_SIGNED, OPTIONAL, signer_id, request_url,
											  file_path, original_file_name };
							_tableModel.addRow( data );
							_numOptionalSignaturesNeeded++;
						}
						else
						{
							// Signature is not registered and hence is not required.
							String temp = Resources.getString("SignaturePanel.NOT_REGISTERED_WITH_OPTIONAL_SIGNER");
							String[] data = { file_name, NOT_REQUIRED, NOT_REQUIRED, signer_id, temp, 
											  file_path, original_file_name };
							_tableModel.addRow( data );
							_numSignaturesNotNeeded++;
						}
					}
				}
			}
		}	
		catch ( FileNotFoundException fnf )
		{
			// Only add entries here when the CSL file is missing as well.
			if( csl_missing == true )
			{
				// see if the signature is listed in the hashtable
				if( _presentSignerIDTable.containsKey( file_name ))
				{
					// Signatures are all allowed.  Add to the table.				
					Vector signerIDs = (Vector)_presentSignerIDTable.get( file_name );
					int count_signer_ids = signerIDs.size();
				
					for( int i = 0; i < count_signer_ids; i++ ) 
					{
						String signer_id = (String)signerIDs.elementAt( i );
						String request_url = Resources.getString("SignaturePanel.NO_CSL_OR_CSO_FILE_FOUND_FOR_ENTRY");
						String[] data = { file_name, SIGNED, UNKNOWN, signer_id, request_url,
										  file_path, original_file_name };
						_tableModel.addRow( data );
						_numSignaturesReceived++;
						_numSignaturesNeeded++;
					}
				}
				else
				{
					Utility.print( "File was not found.  Increment not needed.");
					
					String request_url = Resources.getString("SignaturePanel.NO_SIGNATURES_NEEDED");
					String[] data = { file_name, NOT_REQUIRED, NOT_REQUIRED, 
									  Resources.getString("SignaturePanel.NOT_APPLICABLE"), 
									  request_url, file_path, original_file_name };
					_tableModel.addRow( data );
					_numSignaturesNotNeeded++;
				}
			}
			Utility.print(" File not found exception.  Check for increment of not needed.");
		}
		catch ( IOException ioe )
		{
			// Can't throw an exception because it will kill the other COD files.
		}
		finally
		{
			try
			{
				if ( cslFileData != null )
				{
					cslFileData.close();
				}
			}
			catch ( Exception e )
			{
			}
		}
	}

	/*
	 *	Writes the zip entry "e" from the zip file "zipFile" into a temporary file.  This
	 *	method is called from redraw.
	 */ 

	private String writeZipFile( ZipFile zipFile, ZipEntry e ) 
		throws FileNotFoundException, IOException
	{
		File tempFile = new File( Utility.getTempFileName( entryFileName( e.getName() ) ) );
		FileOutputStream fileOut = new FileOutputStream( tempFile );

		InputStream in = zipFile.getInputStream( e );
		int len;

		while( ( len = in.read( _zipFileData ) ) != -1 )
		{
			fileOut.write( _zipFileData, 0, len );
		}

		in.close();
		fileOut.close();

		return tempFile.getAbsolutePath();
	}

	/*
	 *	Returns the last path component of a zip entry name.
	 */
	private static String entryFileName( String entryName )
	{
		int cut = Math.max( entryName.lastIndexOf( '/' ), entryName.lastIndexOf( '\\' ) );
		String name = entryName.substring( cut + 1 );
		if ( name.equals( ".." ) || name.equals( "." ) )
		{
			name = "";
		}
		return name;
	}

	//	Check the registration database for the SignerID
	private boolean checkDatabase( String signerID )
	{
		if ( dbFileProperties == null )
		{
			return false;
		}
		else if( dbFileProperties.getProperty( signerID ) != null )
		{
			return true;
		}
		return false;
	}

			
	/*
	 *  Builds a Hashtable with entries for all of the signerID's mapped to the file they are in.
	 *  This is used when reading in a file and determining whether the signature is present or not.
	 */

	private void buildSignerIDHashtable( String hashKey, InputStream in )
	{
		Vector signerids = new Vector();

		Utility.print("Inside buildSignerIDHashtable.");
		
		DataInputStream fis = new DataInputStream ( in );

		try 
		{
			// Locate the version number.	
			fis.skip(VERSION_OFFSET);
			int lower_ver = fis.readUnsignedShort();
			int version = ((lower_ver & 0xff) << 8) | (lower_ver >>> 8);
			Utility.print("Version is: " + version);	

			if( version < VERSION_NUMBER )
			{				
				Object[] exitArgument = { Resources.getString("SignaturePanel.EXIT") };
				JOptionPane.showOptionDialog( null, Resources.getString("SignaturePanel.VERSION_OF_CODE_FILE_NOT_VALID_WITH_SIGNATURE_TOOL") , Resources.getString("SignaturePanel.ERROR"), JOptionPane.DEFAULT_OPTION, 
											  JOptionPane.ERROR_MESSAGE, null, exitArgument, exitArgument[0] );	
				Utility.print(Resources.getString("SignaturePanel.VERSION_OF_CODE_FILE_NOT_VALID_WITH_SIGNATURE_TOOL") );
				Utility.close();
				System.exit( -1 );
			}
			
			int lower_codesize = fis.readUnsignedShort();
			int codesize =  ((lower_codesize & 0xff) << 8) | (lower_codesize >>> 8);
			Utility.print("Codesize = " + codesize);
			
			int lower_datasize = fis.readUnsignedShort();
			int datasize = ((lower_datasize & 0xff) << 8) | (lower_datasize >>> 8);
			Utility.print("Datasize = " + datasize);
			
			// Skip two bytes, then the code and data sections.
			fis.skip(2);
			fis.skip(codesize + datasize);

			// Walk the trailing entries; type 1 entries hold a signer ID.
			while(true)
			{
				int lower_indentifier = fis.readUnsignedByte();
				int identifier = (fis.readUnsignedByte() << 8 ) + lower_indentifier;
				int lower_length = fis.readUnsignedByte();
				int length = (fis.readUnsignedByte() << 8 ) + lower_length;

				Utility.print("Type = " + Integer.toString(identifier) );
				Utility.print("Length = " + Integer.toString(length) );			

				if(identifier == 1)
				{
					int length_of_string = 0;
					char[] signerid = new char[4];

					signerid[0] = (char)fis.readByte();
					if( signerid[0] != '\0' )
						length_of_string++;

					signerid[1] = (char)fis.readByte();
					if( signerid[1] != '\0' )
						length_of_string++;

					signerid[2] = (char)fis.readByte();
					if( signerid[2] != '\0' )
						length_of_string++;

					signerid[3] = (char)fis.readByte();
					if( signerid[3] != '\0' )
						length_of_string++;

					String temp = new String( signerid, 0, length_of_string);				
					signerids.addElement( temp );
					fis.skip( length - 4 );				

					Utility.print( "Added signerid to hash_table.");
					Utility.print( "signerid = " + temp);
					continue;
				}
				fis.skip(length);				
			} 			
		}
		catch( EOFException eofe )
		{
			//do nothing, this is returning the vector of signerIDs
		}
		catch(IOException e )
		{
			JOptionPane.showMessageDialog( null, Resources.getString("SignaturePanel.IOEXCEPTION_RECEIVED_IN_BUILD_SIGNER_HASHTABLE") + Resources.getString("SignaturePanel.EXITING_DOTS_DOTS") );
			Utility.print("IOException received in buildSignerIDHashtable");
			Utility.close();
			System.exit(-1);
		}	
		_presentSignerIDTable.put(hashKey, signerids);
		Utility.print("Leaving buildSignerIDHashtable.");
	}


	/*
	 *	sign all unsigned code files.
	 */

	public void requestSignatures()
	{
		// first check if the file is null. If this is the case, return.

		if( _files == null )
		{
			return;// OK
		}

		// Check if we have been registered.

		if ( checkForRegistration() == false )
		{
			if ( CommandLineFlags.closeWindows )
			{
				System.out.println();
				System.out.println( Resources.getString("SignaturePanel.FAILED") );
				System.out.println( Resources.getString("SignaturePanel.UNABLE_TO_REQUEST_SIGNATURES_UNTIL_REGISTRATION") );
				Utility.close();
				System.exit(-1);
			}

			JOptionPane.showMessageDialog( _frame, Resources.getString("SignaturePanel.UNABLE_TO_REQUEST_SIGNATURES_UNTIL_REGISTRATION") );		
			return; // ERROR
		}

		// check if all files are signed.

		if( checkNotSigned() )
		{
			if ( CommandLineFlags.closeWindows )
			{
				System.out.println();
				System.out.println( Resources.getString("SignaturePanel.SUCCESS") );
				System.out.println( Resources.getString("SignaturePanel.NO_SIGNATURES_REQUIRED") );
				Utility.close();
				System.exit( 0 );
			}
			JOptionPane.showMessageDialog( _frame, Resources.getString("SignaturePanel.NO_SIGNATURES_REQUIRED"));
			return; // OK
		}					

		// Get the password

		disableButtons();
		boolean test_correct = false, cancelled = false;
		String test_password = null;

		while( test_correct == false && cancelled == false )
		{			
			// Check for a cached password or request the password
			if ( _password != null )
			{
				test_password = _password;
			}
			else
			{
				RequestPassword passwordWindow = new RequestPassword( _frame );
				test_password = passwordWindow.getPassword();
				cancelled = passwordWindow.isCancelled();
			}
			
			if ( cancelled == false )
			{
				if( test_password != null && test_password.length() >= Utility.getMinPasswordLength() )
				{
					test_correct = testPassword( test_password );
					if( test_correct == true )
					{
						// Get the private key from the password
						_privateKey = getPrivateKey( test_password );

						// Assign the request threads to the ThreadPool.

						_requestThreads = new Vector();
						// Spawned on the event thread, where each finished request counts down, so
						// the count cannot reach zero before every request has started.
						SwingUtilities.invokeLater( new SpawnRequestsThread() );
					}
					else
					{
						if ( CommandLineFlags.closeWindows )
						{
							System.out.println();
							System.out.println( Resources.getString("SignaturePanel.FAILED") );
							System.out.println( Resources.getString("SignaturePanel.PASSWORD_INCORRECT") );
							Utility.close();
							System.exit( -1 );
						}
						else
						{
							JOptionPane.showMessageDialog( _frame, Resources.getString("SignaturePanel.INCORRECT_PASSWORD_PLEASE_TRY_AGAIN") );//ERROR
							Utility.print( Resources.getString("SignaturePanel.INCORRECT_PASSWORD_PLEASE_TRY_AGAIN") );
							// Ask for the password on the next try instead of reusing the cached one.
							_password = null;
						}
						enableButtons();
					}
				}
				else
				{
					if ( CommandLineFlags.closeWindows )
					{
						System.out.println( Resources.getString("SignaturePanel.FAILED") );
						System.out.println(Resources.getString("PASSWORD_MUST_BE_AT_LEAST_EIGHT_CHARACTERS") );
						Utility.close();
						System.exit( -1 );
					}
					else
					{						
						JOptionPane.showMessageDialog( _frame, Resources.getString("PASSWORD_MUST_BE_AT_LEAST_EIGHT_CHARACTERS") );//ERROR
						Utility.print( Resources.getString("PASSWORD_MUST_BE_AT_LEAST_EIGHT_CHARACTERS") );
					}
					enableButtons();
					break;
				}
			}
			else
			{
				enableButtons();
				cancelled = true;
			}
		}
	}



	private class SpawnRequestsThread extends Thread
	{
		public void run()
		{					
			Utility.print( "Signature requests started.");
			// Start all the "not signed" and "failed" entries sending their requests
			for( int i = 0; i < _tableModel.getRowCount(); i++)
			{
				String file_status = (String)_tableModel.getValueAt( i, SignatureTableModel.STATUS_COL );
				if( file_status.equals( NOT_SIGNED ) || file_status.equals( FAILED ) )
				{
					String signerID = (String)_tableModel.getValueAt( i, 3 );
					_tableModel.setValueAt( Resources.getString("SignaturePanel.LOADING_FILE_DOTS"), i, SignatureTableModel.STATUS_COL );					
					sendRequest( signerID, i );
				}
			}
			Utility.print( "Signature requests have all been started.");
		}
	}
	
	private boolean testPassword( String test_password )
	{
		boolean authorized = false;	

		FileInputStream sigToolCSKFile = null;

		try
		{
			if ( test_password == null || (test_password.length() < Utility.getMinPasswordLength() ) )
			{
				return false;
			}	

			String sigToolCSKString = Utility.getCSKFile();
			sigToolCSKFile = new FileInputStream( sigToolCSKString );
			Properties userProperties = new Properties();
			userProperties.load( sigToolCSKFile );

			//	Now we can generate the encryption key to decrypt the private key

			MessageDigest sha = MessageDigest.getInstance( "SHA" );
			PKCS5PasswordBasedKeyGenerator pswdKeygen = new PKCS5PasswordBasedKeyGenerator( sha );

			//	Private Key Processing

			byte[] privateKeyEncryptionSalt = Base64.decode( (userProperties.getProperty( "Salt" )).getBytes() );
			byte[] privateKeyEncryptionKey = pswdKeygen.generateKey( test_password, privateKeyEncryptionSalt, 1000, 256 );
			ARC4Key privateKeyEncryptionKeyARC4 = new ARC4Key( privateKeyEncryptionKey, 0, 256 );
			ARC4PseudoRandomSource privateKeyEncryptionKeyPRSARC4 = new ARC4PseudoRandomSource( privateKeyEncryptionKeyARC4 );
			byte[] encryptedPrivateKeyBytes = Base64.decode( (userProperties.getProperty( "PrivateKey" )).getBytes() );
			privateKeyEncryptionKeyPRSARC4.xorBytes( encryptedPrivateKeyBytes, 0, encryptedPrivateKeyBytes.length );
			//	Now embed the private key into the authentication mechanism

			BigInteger bigIntegerPrivKey = new BigInteger( encryptedPrivateKeyBytes );
			BigInteger p = new BigInteger( "fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c7", 16 );
			BigInteger q = new BigInteger( "9760508f15230bccb292b982a2eb840bf0581cf5", 16 );
			BigInteger g = new BigInteger( "f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a", 16 );
			DSAPrivateKeySpec privateKeySpec = new DSAPrivateKeySpec( bigIntegerPrivKey, p, q, g );
			KeyFactory keyFactory = KeyFactory.getInstance( "DSA" );
			keyFactory.generatePrivate( privateKeySpec );
			authorized = true;
		}
		catch( FileNotFoundException e )
		{
			Utility.print( "File not found." );
		}
		catch( NoSuchAlgorithmException e )
		{
			Utility.print( "No such algorithm exception." );
		}
		catch( InvalidKeySpecException e )
		{
			Utility.print( "Invalid key spec." );
		}
		catch( IOException iee )
		{
			Utility.print( "IOException." );
		}
		finally
		{
			try
			{
				if ( sigToolCSKFile != null )
				{
					sigToolCSKFile.close();
				}
			}
			catch ( Exception e )
			{
			}
		}
		return authorized;
	}	


	public synchronized void sigTableSetValueAt( String value, int row, int column )
	{
		_tableModel.setValueAt( value, row, column );		
	}
	
	public String sigTableGetValueAt( int row, int column )
	{
		return (String)_tableModel.getValueAt(row,column);
	}
	
	/*
	 *  Sets up the sending of the servlet request.
	 */
	private void sendRequest( String signerID, int currentRow )
	{
		FileInputStream databaseStream = null;

		try
		{
			//	Connect to the file
			String databaseFileString = Utility.getDatabaseFile();
			databaseStream = new FileInputStream( databaseFileString );
			Properties props = new Properties();

			//	Read the Properties from the file
			props.load( databaseStream );

			Utility.print( currentRow, "SignerID = "  + signerID );

			String value = props.getProperty( signerID );

			if( value == null )
			{
				Utility.print(currentRow, "Value equals null.");
				
				return;
			}
			
			int index = value.indexOf("http");
			String alias = value.substring(0,index);
			String urlString = value.substring(index, value.length());

			URL url = new URL(urlString);
			
			Utility.print( currentRow, "HTTP Increase");
			_HTTPRequestFinished++;

			// Create a new request, and then start it in a separate thread			
			RequestThread e = new RequestThread( url, alias, signerID,
												 _privateKey, currentRow, this, _frame, pool );
			pool.assign( e );
			_requestThreads.addElement(e);
		}
		catch( FileNotFoundException fnfeShutMeDown )
		{
			JOptionPane.showMessageDialog( _frame, Resources.getString( "SignaturePanel.UNABLE_TO_FIND_DATABASE" ) );
			Utility.print(currentRow, Resources.getString("SignaturePanel.UNABLE_TO_FIND_DATABASE"));			
			Utility.close();
			System.exit( -1 );
		}
		catch( IOException e )
		{
			JOptionPane.showMessageDialog( _frame, Resources.getString("SignaturePanel.IOEXCEPTION_READING_CLOSE_FILE" ) );
			Utility.print( currentRow, Resources.getString("SignaturePanel.IOEXCEPTION_READING_CLOSE_FILE" ) );	
			Utility.close();
			System.exit( -1 );
		}
		finally
		{
			try
			{
				if ( databaseStream != null )
				{
					databaseStream.close();
				}
			}
			catch ( Exception e )
			{
			}
		}
	}		


	public void setThreadFinished( final RequestThread thread, final int currentRow, final boolean success )
	{
		// Request threads call this; the table, border and buttons are changed on the event thread.
		SwingUtilities.invokeLater( new Runnable() { public void run() { threadFinished( thread, currentRow, success ); } } );
	}

	private synchronized void threadFinished( RequestThread thread, int currentRow,
												boolean success )
	{
		// If the request was a success, then we can set the accept the signature and set the
		// signature status
		if( success == true ) 
		{
			_tableModel.setValueAt( SIGNED, currentRow, SignatureTableModel.STATUS_COL );
			String category = (String)_tableModel.getValueAt( currentRow, SignatureTableModel.CATEGORY_COL );
			if( category.equals( REQUIRED ) )
			{
				_numSignaturesReceived++;
			}
			else if( category.equals( OPTIONAL ) )
			{
				_numOptionalSignaturesReceived++;
			}
			else
			{
				Utility.print( currentRow, "Incorrect category - " + category + ". Unable to update signature status." );
			} 

			// Reset the numbers for the section.

			String borderTitle = new String(Resources.getString("SignaturePanel.REQUIRED_SIGNATURES_COLON_2") + _numSignaturesReceived + " / " + _numSignaturesNeeded
									  );
			Utility.print( currentRow, "Checking border text3.  NumOptionalSignaturesNeeded = " + _numOptionalSignaturesNeeded );
			if( _numOptionalSignaturesNeeded > 0 )
			{
				borderTitle = borderTitle.concat("          ");
				borderTitle = borderTitle.concat( Resources.getString("SignaturePanel.OPTIONAL_CODE_SIGNATURES") + _numOptionalSignaturesReceived + " / " + _numOptionalSignaturesNeeded );
			}
			_border.setTitle( borderTitle );
			
			repaint();
		}
		// If the request failed, then we set the status to failed
		else
		{
			_tableModel.setValueAt( Resources.getString("SignaturePanel.FAILED_SEE_DETAILS_PERIOD"), currentRow, SignatureTableModel.STATUS_COL );
			_failed = true;
		}

		_HTTPRequestFinished--;		

		_requestThreads.removeElement( thread );

		// Then check if the _HTTPRequestfinished is at zero, if so, then signing is done,
		// notify the user of such and write the information back into the Zipfile.
		if( _HTTPRequestFinished == 0 ) 
		{		
			Utility.print( currentRow, "Signature requests finished." );

			writeBackToZipFile();

			enableButtons();

			if ( CommandLineFlags.showStatistics )
			{
				System.out.println();
				System.out.println( generateSigningStatisticString() );
			}

			// shut the app down if closeOnSuccess was set and _failed == false
			if ( CommandLineFlags.closeOnSuccess && !_failed )
			{
				Utility.close();
				System.exit( 0 );
			}
			else if ( CommandLineFlags.closeWindows )
			{
				if ( _failed )
				{
					System.out.println();
					System.out.println( Resources.getString("SignaturePanel.FAILED_SEE_DETAILS") );
					for( int i = 0; i < _details.length; i++ )
					{
						System.out.println( _details[i] );
					}
					Utility.close();
					System.exit( -1 );
				}
				else
				{
					System.out.println();
					System.out.println( Resources.getString("SignaturePanel.SUCCESS") );
					Utility.close();
					System.exit( 0 );
				}
			}
			else
			{
				JOptionPane.showMessageDialog( _frame, generateSigningStatisticString() );
			}
		}
	}

	private String generateSigningStatisticString()
	{
		StringBuffer sb = new StringBuffer( Resources.getString( "SIGNING_COMPLETE" ) );
		sb.append( ':' ).append( _numSignaturesReceived+_numOptionalSignaturesReceived ).append( '/' ).append( _numSignaturesNeeded+_numOptionalSignaturesNeeded ).append( "\n\n" );
		sb.append( _numSignaturesReceived ).append( ' ' ).append( Resources.getString( "REQUIRED_SIGNATURES_COMPLETE" ) ).append( '\n' );
		sb.append( _numSignaturesNeeded - _numSignaturesReceived ).append( ' ' ).append( Resources.getString( "REQUIRED_SIGNATURES_FAILED" ) ).append( '\n' );
		sb.append( _numOptionalSignaturesReceived ).append( ' ' ).append( Resources.getString( "OPTIONAL_SIGNATURES_COMPLETE" ) ).append( '\n' );
		sb.append( _numOptionalSignaturesNeeded - _numOptionalSignaturesReceived ).append( ' ' ).append( Resources.getString( "OPTIONAL_SIGNATURES_FAILED" ) ).append( '\n' );

		return sb.toString();
	}

	public void writeBackToZipFile( )
	{
		try
		{
			Utility.print( "writeBackToZipFile: looking for zip files" );

			// First find out how many zip files we're going to have to deal with.
			int numFiles = _tableModel.getRowCount();
			Hashtable zipFileTable = new Hashtable();

			for( int i = 0; i < numFiles; i++)
			{
				if( ( (String)_tableModel.getValueAt(i, 6) ) != null )
				{
					Vector zippedFilesVector;
					if ( null == ( zippedFilesVector = (Vector)zipFileTable.get( (String)_tableModel.getValueAt(i, 6) ) ) )
					{
						zippedFilesVector = new Vector();
					}
					// Only add the file if the vector does not contain the temp file.
					if( zippedFilesVector.contains( (String)_tableModel.getValueAt(i, 5) ) == false )
					{
						zippedFilesVector.addElement( (String)_tableModel.getValueAt(i, 5) );
						zipFileTable.put( (String)_tableModel.getValueAt(i, 6), zippedFilesVector );
					}
				}
			}

			// Iterate over the table, write out all files in each zipfile,
			// then copy the local temporary files over the original zipfiles.			
			Utility.print( "writeBackToZipFile: writing temporary files to zip files" );
			Enumeration enu = zipFileTable.keys();
			while ( enu.hasMoreElements() )
			{
				String key = (String)enu.nextElement();

				Utility.print( "writeBackToZipFile: processing zip file " + key );

				String tempFile = Utility.getTempFileName( key.substring( key.lastIndexOf( File.separatorChar ) + 1 ) );

				Utility.print( "writeBackToZipFile: creating temporary file " + tempFile );

				File jarFile = new File( tempFile );
				FileOutputStream jarFileOutputStream = new FileOutputStream( jarFile );

				// get the vector from the table.
				Vector files = (Vector)zipFileTable.get( key );

				// Turn the vector into an array so that it can be sorted
				File[] jarFiles = new File[files.size()];
				Iterator iter = files.iterator();
				int count = 0;
				while ( iter.hasNext() ) {
					jarFiles[count++] = new File( (String)iter.next() );
				}

				// sort it here
				Arrays.sort( jarFiles, new FileNameComparator() );

				// Write out each file to the jar file.
				JarOutputStream jos = new JarOutputStream( jarFileOutputStream );
				jos.setLevel(Deflater.NO_COMPRESSION);

				for( int i = 0; i < jarFiles.length; i++)
				{
					writeEntryToJar( jarFiles[i], jos );
				}

				jos.close();
				jarFileOutputStream.close();

				// now read from the temp file into the jarfile.
				File originalFile = new File( key );
				FileOutputStream fos = new FileOutputStream( originalFile );
				FileInputStream fis = new FileInputStream( tempFile );
				byte[] buffer = new byte[1000];				

				int len;
				while( ( len = fis.read( buffer ) ) != -1 )
				{
					fos.write( buffer, 0, len );
				}

				fis.close();
				fos.close();
			}
		}
		catch ( FileNotFoundException fnfeS )
		{
			JOptionPane.showMessageDialog( null, Resources.getString("SignaturePanel.TEMP_FILES_MOVED_OR_DELETED") + Resources.getString("SignaturePanel.PLEASE_RESTART_SIGNATURE_TOOL") + Resources.getString("SignaturePanel.EXITING_DOTS_DOTS") ); // Fatal error
			Utility.print( "writeBackToZipFile: Temporary files were missing or deleted.." );
			Utility.print( "writeBackToZipFile: FileNotFoundException: " + fnfeS.toString() );
			Utility.close();
			System.exit(-1);
		}
		catch( IOException ie )
		{
			JOptionPane.showMessageDialog( null, Resources.getString("SignaturePanel.THERE_WERE_ISSUES_ACCESSING_TEMP_FILES") + Resources.getString("SignaturePanel.PLEASE_RESTART_SIGNATURE_TOOL") + Resources.getString("SignaturePanel.EXITING_DOTS_DOTS") ); // Fatal error
			Utility.print( "writeBackToZipFile: Temporary files were unavailable for access due to IOExceptions." );
			Utility.print( "writeBackToZipFile: IOException: " + ie.toString() );
			Utility.close();
			System.exit(-1);

		}
	}

	private void writeEntryToJar( File file, JarOutputStream jos ) throws FileNotFoundException, IOException
	{
		FileInputStream fos = new FileInputStream( file );
		ZipEntry ze = new ZipEntry( file.getName() );
		ze.setMethod(ZipEntry.STORED);
		ze.setSize(fos.available());

		byte[] inbuf = new byte[fos.available()];
		int len = fos.read(inbuf);
		CRC32 checksumEngine = new CRC32();
		checksumEngine.update(inbuf,0,len);
		ze.setCrc(checksumEngine.getValue());
		jos.putNextEntry( ze );

		jos.write(inbuf,0,len);
		fos.close();
		jos.closeEntry();
	}


	private void enableButtons()
	{	
		_changePWDButton.setEnabled(true);
		_closeButton.setEnabled(true);
		_revokeButton.setEnabled(true);
		
		_requestButton.setText( Resources.getString("SignaturePanel.REQUEST") );
		_requestButton.setActionCommand("request");
		_requestButton.setEnabled( true );

		_addButton.setEnabled(true);
	}

	private void disableButtons()
	{
		_changePWDButton.setEnabled(false);
		_revokeButton.setEnabled(false);

		_requestButton.setText( Resources.getString("SignaturePanel.CANCEL") );
		_requestButton.setActionCommand("cancel");

		_addButton.setEnabled(false);
	}


	private boolean checkNotRegistered()
	{
		int count = _tableModel.getRowCount();
		String status;
		for( int i = 0; i < count; i++ )
		{
			status = (String)_tableModel.getValueAt( i, SignatureTableModel.STATUS_COL );
			Utility.print( status );
			if( status.equals( NOT_REGISTERED ) )
			{
				return false;
			}
		}
		return true;
	}

	private boolean checkNotSigned()
	{
		String status;
		int count = _tableModel.getRowCount();
		for( int i = 0; i < count; i++ )
		{
			status = (String)_tableModel.getValueAt( i, SignatureTableModel.STATUS_COL );
			Utility.print( status );
			if( status.equals( NOT_SIGNED ) || status.equals( FAILED ) )
			{
				return false;
			}
		}
		return true;
	}

	public byte[] getHash( InputStream in, int currentRow)
	{
		try 
		{
			MessageDigest md = MessageDigest.getInstance("SHA"); 
			DataInputStream fis = new DataInputStream ( in );

			try
			{				
				// Determining the signable bytes for the code file.

				byte[] headerblock = new byte[VERSION_OFFSET];
				fis.read(headerblock);
				md.update(headerblock);

				int lower_ver = fis.readUnsignedByte();
				int upper_ver = fis.readUnsignedByte();
				md.update( (byte)lower_ver);
				md.update( (byte)upper_ver);
				int version = (upper_ver << 8) + lower_ver;
				
				if( version < VERSION_NUMBER )
				{
					JOptionPane.showMessageDialog( null, Resources.getString( "SignaturePanel.VERSION_NUMBER_INCOMPATIBLE" ) + Resources.getString( "SignaturePanel.CONTACT_RIM_FOR_UPDATE" ) + Resources.getString("SignaturePanel.EXITING_DOTS_DOTS") );
					Utility.print( currentRow, "Version number incompatible.");
					Utility.close();
					System.exit(-1);
				}
				
				
				int lower_codesize = fis.readUnsignedByte();
				int upper_codesize = fis.readUnsignedByte();
				md.update( (byte)lower_codesize);
				md.update( (byte)upper_codesize);
				int codesize = (upper_codesize << 8) + lower_codesize;
				

				int lower_datasize = fis.readUnsignedByte();
				int upper_datasize = fis.readUnsignedByte();
				md.update( (byte)lower_datasize);
				md.update( (byte)upper_datasize);				
				int datasize = (upper_datasize << 8) + lower_datasize;

				Utility.print(currentRow, "Version = " + Integer.toString(version) );
				Utility.print(currentRow, "CodeSize = " + Integer.toString(codesize));
				Utility.print(currentRow, "DataSize = " + Integer.toString(datasize));

				byte[] bss = new byte[2];
				fis.read( bss );
				md.update( bss );
				
				byte[] codeSection = new byte[codesize];
				fis.read( codeSection );
				md.update( codeSection );
				
				byte[] dataSection = new byte[datasize];
				fis.read( dataSection );
				md.update( dataSection );				
				
				fis.close();
				
				// Generating the hash for the file.
				
				int x = md.getDigestLength();

				byte[] digest = new byte[x];
				byte[] decodedDigest = md.digest();

				Utility.print( currentRow, "DecodedHash = " );
				
				Utility.printByteArray( currentRow, decodedDigest );
				
				// Encoding the file hash.

				byte [] binaryData = Base64.encode(decodedDigest);

				Utility.print( currentRow, "EncodedHash = " );
				
				Utility.printByteArray( currentRow, binaryData );			
				
				return binaryData;	
			}
			catch( EOFException eofe )
			{
				return null;
			}
			catch( IOException ioe )
			{
				JOptionPane.showMessageDialog( null, Resources.getString("SignaturePanel.IOEXCEPTION_RECEIVED_IN_HASHTABLE") + Resources.getString("SignaturePanel.EXITING_DOTS_DOTS") );
				Utility.print( currentRow, "IOException received in getHash" );
				Utility.close();
				System.exit(-1);
				return null;
			}
		}
		catch( NoSuchAlgorithmException e )
		{
			JOptionPane.showMessageDialog( _frame, Resources.getString( "SignaturePanel.SHA_DIGEST_NOT_AVAILABLE" ) );
			Utility.print( currentRow, "No such algorithm as SHA 1.");
		}
		return null;
	}


	public void setSignatureDetails( String details, final int currentRow )
	{			
		Utility.print( currentRow, "Calling set signature details -- row = " + currentRow);
		_details[currentRow] = details;
		SwingUtilities.invokeLater( new Runnable() { public void run() { showSignatureDetails( currentRow ); } } );
	}

	private void showSignatureDetails( int currentRow )
	{
		// Only display the row if the row is the one currently clicked.
		if( _table.isRowSelected( _table.convertRowIndexToView( currentRow ) ) )
		{
			_detailField.setText( _details[currentRow] );
			_detailField.append("\n");

			String path = null;		

			
			if(sigTableGetValueAt( currentRow, 6 ) == null)
			{
				path = sigTableGetValueAt( currentRow, 5 );
			}
			else
			{
				path = sigTableGetValueAt(currentRow, 6 );
			}

			String filename = sigTableGetValueAt(currentRow, 0 );

			if ( path.equals( filename ) )
			{
				String home_path = Utility.getHomePath();
				_detailField.append(Resources.getString("SignaturePanel.PATH_COLON") );
				_detailField.append( home_path );
				_detailField.append( File.separator + filename );
			}
			else
			{				
				_detailField.append( Resources.getString("SignaturePanel.PATH_COLON") + path );
			}

			_detailField.update( _detailField.getGraphics() );
		}		
	}



	// Returns true if the signature was appended, false otherwise.
	public synchronized boolean addSignature( byte[] sig, String signerID, int currentRow )
	{
		RandomAccessFile in = null;
		try
		{
			String filename = sigTableGetValueAt( currentRow, 5 );
			Utility.print( currentRow, "addSignature Filename = " + filename );
			
			in = new RandomAccessFile(new File(filename), "rw");

			try 
			{ 
				in.skipBytes(VERSION_OFFSET); 
				int lower_ver = in.readUnsignedShort();
				int ver = ((lower_ver & 0xff) << 8) | (lower_ver >>> 8);

				if( ver < VERSION_NUMBER )
				{

					JOptionPane.showMessageDialog( null, Resources.getString("SignaturePanel.VERSION_NUMBER_INCOMPATIBLE") + Resources.getString("SignaturePanel.CONTACT_RIM_FOR_UPDATE_NEWLINE") + Resources.getString("SignaturePanel.EXITING_DOTS_DOTS") );
					Utility.print( currentRow, "Version number incompatible.");
					Utility.close();
					System.exit(-1);
				}

				int lower_codesize = in.readUnsignedShort();
				int codesize =  ((lower_codesize & 0xff) << 8) | (lower_codesize >>> 8);
				
				int lower_datasize = in.readUnsignedShort();
				int datasize = ((lower_datasize & 0xff) << 8) | (lower_datasize >>> 8);
				
				in.skipBytes(2);
				in.skipBytes(codesize + datasize);				
				
				if( SIGNATURE_RESPONSE_SIZE + datasize + SIGNATURE_HEADER_SIZE > MAXIMUM_DATA_SECTION_SIZE)
				{
					JOptionPane.showMessageDialog( null, Resources.getString("SignaturePanel.UNABLE_TO_APPEND_SIGNATURE") + "\n\n\t" + filename );
					Utility.print( currentRow, Resources.getString("SignaturePanel.UNABLE_TO_APPEND_SIGNATURE") + "\n\n\t" + filename );
					Utility.close();
					System.exit(-1);
				}

				while(true)
				{

					int lower_indentifier = in.readUnsignedByte();
					int identifier = (in.readUnsignedByte() << 8 ) + lower_indentifier;

					int lower_length = in.readUnsignedByte();
					int length = (in.readUnsignedByte() << 8 ) + lower_length;
					
					if( identifier == 1 )
					{
						int length_of_string = 0;
						
						char[] rsid_id_array = new char[4];

						rsid_id_array[0] = (char)in.readByte();
						
						if( rsid_id_array[0] != '\u0000' )
						{
							length_of_string++;
						}

						rsid_id_array[1] = (char)in.readByte();
						
						if( rsid_id_array[1] != '\u0000' )
						{
							length_of_string++;
						}

						rsid_id_array[2] = (char)in.readByte();
						
						if( rsid_id_array[2] != '\u0000' )
						{
							length_of_string++;
						}

						rsid_id_array[3] = (char)in.readByte();

						if( rsid_id_array[3] != '\u0000' )
						{
							length_of_string++;
						}
						
						in.skipBytes( length - 4 );	
						continue;
					}
					
					in.skipBytes( length );
				}				
			}
			catch( EOFException eofe )
			{
				// The end of the file has been reached, so append the signature here.
				
				try
				{
					// Writing the signature; 0x01 is the typecode

					in.write( 0x01);
					in.write( 0x00);

					// Writing the length of the signature plus the four signer ID bytes,
					// low byte first.

					in.write( (  sig.length + 4 ) & 0xFF );
					in.write( ( (sig.length + 4) >> 8 ) & 0xFF );

					// Writing the signerID

					char[] signerData = signerID.toCharArray();
					for( int i = 0; i < 4; i++)
					{
						if( signerData.length >= i+1)
						{
							in.write( signerData[i] );
						}
						else
						{
							in.write( 0x00);
						}
					}

					Utility.print( currentRow, "Signature length is : " + sig.length );
					
					// Write the signature
					in.write( sig );
					in.close();
					return true;
				}
				// If the append signature file fails, then return false
				catch( IOException i )
				{
					return false;					
				}
			}
			catch( IOException i )
			{
				// there was a read/access failure within the file, and the a signature could not be appended
				// thus return false
				return false;
			}
		}
		catch( FileNotFoundException fnf )
		{
			// if the file cannot be found, then return false and do not attempt to append a signature
			return false;
		}
		finally
		{
			try
			{
				if ( in != null )
				{
					in.close();
				}
			}
			catch ( Exception e )
			{
			}
		}
	}
	
	
	public void actionPerformed( ActionEvent e )
	{
		if ( e.getActionCommand().equals("request") )
		{
			Utility.print("Request signatures.");
			requestSignatures();
		}
		else if ( e.getActionCommand().equals("close") )
		{
			// check if all files have been signed
			if( _numSignaturesNeeded - _numSignaturesReceived > 0 )
			{
				int choice = JOptionPane.showConfirmDialog( null, Resources.getString("SignaturePanel.SOME_FILES_TO_SIGN_QUIT_QUESTION_MARK"), Resources.getString("SignaturePanel.QUIT_QUESTION_MARK"), JOptionPane.YES_NO_OPTION );
				if ( choice == 0 )
				{
					// continue
				}
				else
				{
					return;
				}
			}

			Utility.print( "Close the window" );	
			saveColumnSettings();
			Utility.close();
			System.exit( 0 );
		}
		else if ( e.getActionCommand().equals("password") )
		{
			Utility.print( "Change the password." );	
			
			// In order to change the password, we first check if the tool has been registered.
			if ( checkForRegistration() == false )
			{
				JOptionPane.showMessageDialog( _frame, Resources.getString("SignaturePanel.UNABLE_TO_CHANGE_PASSWORD_UNTIL_REGISTERED") );
			}
			else
			{
				new ChangePassword( _frame, this );
			}		
		}
		else if ( e.getActionCommand().equals("add") )
		{
			Utility.print("Add more code files.");
			addCodeFiles();
		}
		else if ( e.getActionCommand().equals("properties") )
		{
			Utility.print("Show properties.");
			showProperties();
		}
		else if ( e.getActionCommand().equals("cancel") )
		{
			int numThreads = _requestThreads.size();
			for( int i = 0; i < numThreads; i++)
			{
				( (RequestThread)_requestThreads.elementAt( i ) ).cancel();
			}
			enableButtons();
		}
		else if ( e.getActionCommand().equals("revoke") )
		{
			Utility.print( "Revoke the private key." );	
			
			if ( checkForRegistration() == false )
			{
				JOptionPane.showMessageDialog( _frame, Resources.getString("SignaturePanel.UNABLE_TO_REVOKE_UNTIL_REGISTERED") );
			}
			else
			{
				new RevokeKey( _frame, this );
			}		
		}	
	}

	public void keyPressed( KeyEvent e )
	{
		if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			Utility.close();
			System.exit( 0 );
		}
	}

	public void keyReleased( KeyEvent e )
	{
	}

	public void keyTyped( KeyEvent e )
	{
	}

	private boolean checkForRegistration()
	{
		FileInputStream databaseStream = null;

		try
		{			
			//	Connect to the file
			String databaseFileString = Utility.getDatabaseFile();
			databaseStream = new FileInputStream( databaseFileString );

			Properties props = new Properties();
			//	Read the Properties from the file
			props.load( databaseStream );

			if( props.size() > 0 )
			{
				return true;
			}
			else 
			{
				return false;
			}
		}
		catch ( FileNotFoundException fnf )
		{
			return false;
		}
		catch ( IOException ioe )
		{
			return false;
		}
		finally
		{
			try
			{
				if ( databaseStream != null )
				{
					databaseStream.close();
				}
			}
			catch ( Exception ioeEOS )
			{
			}
		}
	}	
	
	public void valueChanged( ListSelectionEvent event )
	{		
		Utility.print( "Received clicked message." );
		
		if( _tableModel == null )
		{
			Utility.print("No .cod table data loaded yet... ignoring <enter> key");
			return;
		}

		if (event.getValueIsAdjusting()) 
		{
			return;
		}
		
		ListSelectionModel lsm = (ListSelectionModel)event.getSource();
		
		if( lsm.isSelectionEmpty() )
		{
			Utility.print( "No rows are selected.");
			_detailField.setText("");
			_detailField.update( _detailField.getGraphics() );
		}
		else
		{
			int selectedRow = _table.convertRowIndexToModel( lsm.getMinSelectionIndex() );
			Utility.print( "Selected row : " + selectedRow);
			
			Utility.print( "_details : " + _details );

			if( _details.length > selectedRow )
			{
				_detailField.setText( _details[selectedRow] );
			}
			else
			{
				_detailField.setText( Resources.getString("SignaturePanel.NO_DETAILS_AVAILABLE" ) );
			}

			_detailField.append("\n");

			String path;
			if( sigTableGetValueAt(selectedRow, 6) == null )
			{
				path = sigTableGetValueAt( selectedRow, 5 );				
			}
			else
			{
				path = sigTableGetValueAt( selectedRow, 6 );
			}

			String filename = sigTableGetValueAt( selectedRow, 0 );

			if ( path.equals( filename ) )
			{
				String home_path = Utility.getHomePath();
				_detailField.append(Resources.getString("SignaturePanel.PATH_COLON") );
				_detailField.append( home_path );
				_detailField.append( File.separator + filename );
			}
			else
			{				
				_detailField.append( Resources.getString("SignaturePanel.PATH_COLON") + path );
			}

			_detailField.update( _detailField.getGraphics() );
			Utility.print( "Row " + selectedRow + " is now selected." );
		}
	}
	
	// Goes through the table and sets the column settings to that of the current table.  

	public void saveColumnSettings()
	{
		Utility.print( "saveColumnSettings-start");
		//	Get the SignatureToolProperties instance and store the information from it.
		SignatureToolProperties toolProperties = SignatureToolProperties.getInstance();
		_tableColumn = _table.getColumnModel();
		for( int i = 0; i < _tableColumn.getColumnCount(); i++ )
		{			
			int value = ( _tableColumn.getColumn(i) ).getWidth();
			toolProperties.setProperty( new Integer(i).toString(),
											new Integer( value ).toString() );
		}		

		Dimension tableSize = _table.getSize();
		toolProperties.setProperty( "tableWidth", new Integer( tableSize.width ).toString() );
		toolProperties.setProperty( "tableHeight", new Integer( tableSize.height ).toString() );

		Dimension frameSize = _frame.getSize();
		toolProperties.setProperty( "frameWidth", new Integer( frameSize.width ).toString() );
		toolProperties.setProperty( "frameHeight", new Integer( frameSize.height ).toString() );

		toolProperties.store();
		Utility.print( "saveColumnSettings-end");
	}
	
	/*
	 * Helper function to add more code files
	 */
	private void addCodeFiles()
	{
		String homeDir = System.getProperties().getProperty( "user.dir" );		
		JFileChooser fileDialog = new JFileChooser( new File( homeDir ) );
		fileDialog.setMultiSelectionEnabled( true );
		fileDialog.setFileFilter( new CODFileFilter() );
		
		if( fileDialog.showOpenDialog( _frame ) == JFileChooser.APPROVE_OPTION )
		{
			File[] filesToAdd =  fileDialog.getSelectedFiles();
			for( int i = 0; i < filesToAdd.length; i++ )
			{
				Utility.print("Files Added " + i + " " + filesToAdd[i].getPath() );
			}

			int originalNumberOfFiles = 0;
			File[] finalArray = null;

			if( _files == null )
			{
				originalNumberOfFiles = 0;
				finalArray = new File[filesToAdd.length];
			}
			else
			{
				originalNumberOfFiles = _files.length;
				finalArray = new File[originalNumberOfFiles + filesToAdd.length];
				
				for( int i = 0; i < originalNumberOfFiles; i++)
				{
					finalArray[i] = _files[i];
				}
			}

			// Check for duplicate files
			int duplicatesFound = 0;
			for( int i = 0, j = originalNumberOfFiles; i < filesToAdd.length && 
					 j < originalNumberOfFiles + filesToAdd.length; i++, j++)
			{
				if( checkFileExistence( filesToAdd[i] ) == false )
				{
					finalArray[j] = filesToAdd[i];
				}
				else
				{
					duplicatesFound++;
				}
			}

			// Now compact the array
			if( duplicatesFound > 0)
			{
				File[] updatedArray = new File[originalNumberOfFiles+filesToAdd.length - duplicatesFound];
				Utility.print( "Final Array size = " + updatedArray.length );
				int countUpdated = 0;
				for( int i = 0; i < originalNumberOfFiles+filesToAdd.length && countUpdated < updatedArray.length; i++)
				{
					if( finalArray[i] != null )
					{
						updatedArray[countUpdated++] = finalArray[i];
					}
				}
				finalArray = updatedArray;
			}

			_numSignaturesNeeded = 0;
			_numSignaturesReceived = 0;
			_numOptionalSignaturesNeeded = 0;
			_numOptionalSignaturesReceived = 0;
			_numSignaturesNotNeeded = 0;
			redraw( finalArray );
			// Redraw the signature panel in order to update the changes to the table.
			repaint();
			_frame.show();
		}
	}

	/*
	 *	Shows the properties dialog
	 */

	private void showProperties()
	{
		( new PropertiesDialog( _frame ) ).show();
	}

	// Check if the file exists.  Returns true if the file exists, false otherwise.
	private boolean checkFileExistence( File file )
	{
		int maxIndex = 0;
		if( _files == null )
		{
			maxIndex = 0;
		}
		else
		{
			maxIndex = _files.length;
		}

		for( int i = 0; i < maxIndex; i++)
		{
			Utility.print( "Check File Existence" );
			Utility.print( "1." + file.getPath());
			Utility.print( "2." + _files[i].getPath());
			if( (file.getName().toLowerCase()).equals( _files[i].getName().toLowerCase() ) )
			{
				return true;
			}
		}
		return false;
	}

	private static class StringPair
	{
		private String _match;
		private String _match2;

		public StringPair( String first, String second )
		{
			_match = first;
			_match2 = second;
		}

		public boolean equals( Object o )
		{
			if( o instanceof StringPair )
			{
				StringPair other = ( StringPair )o;
				if( other._match != null )
				{
					if( !( other._match.equals( _match ) ) )
					{
						return false;
					}
				}
				else if( _match != null )
				{
					return false;
				}

				if( other._match2 != null )
				{
					if( !( other._match2.equals( _match2 ) ) )
					{
						return false;
					}
				}
				else if( _match2 != null )
				{
					return false;
				}
				return true;
			}
			return false;
		}

		public int hashCode()
		{
			return _match.hashCode() ^ _match2.hashCode();
		}
	}	

	// checks if the value in the file already exists.  
	private boolean checkIfDuplicate( String fileName, String signerID )
	{
		StringPair pair = new StringPair( fileName, signerID );
		if ( _duplicateHashtable.containsKey( pair ) )
		{
			Utility.print("    Match found!");
			return true;
		}
		else
		{
			_duplicateHashtable.put( pair, pair );
			Utility.print("    No match found!");
			return false;
		}
	}

	public synchronized void updateGraphics()
	{
		_frame.update( _frame.getGraphics() );
	}


	public int getSignaturesRemaining()
	{
		return ( _numSignaturesNeeded - _numSignaturesReceived );
	}
	
	public static synchronized PrivateKey getPrivateKey( String password )
	{
		PrivateKey privateKey = null;
		Utility.print( "***getPrivateKey-start" );	
		Utility.print( "Thread : " + Thread.currentThread() );
		
		String privateKeyString = null;
		byte[] keySalt = null;
		FileInputStream sigToolCSKFile = null;

		try
		{
			String sigToolCSKString = Utility.getCSKFile();			
			sigToolCSKFile = new FileInputStream( sigToolCSKString );
			Properties userProperties = new Properties();
			userProperties.load( sigToolCSKFile );
			sigToolCSKFile.close();

			privateKeyString = userProperties.getProperty( "PrivateKey" );	
			
			String tempKeySalt = userProperties.getProperty( "Salt" );
			
			if ( tempKeySalt == null )
			{
				keySalt = CSKUpdater.OLD_SEED;
			}
			else
			{
				keySalt = Base64.decode( tempKeySalt.getBytes() );
			}

			if( ( privateKeyString == null ) || ( privateKeyString.trim(). equals("" ) ) )
			{
				JOptionPane.showMessageDialog( null, Resources.getString( "SignaturePanel.COULD_NOT_FIND_PRIVATE_KEY" ) );
				Utility.print( Resources.getString("SignaturePanel.COULD_NOT_FIND_PRIVATE_KEY") );
				Utility.close();
				System.exit(-1);
				return null;
			}
		}
		catch( FileNotFoundException fnf )
		{
			JOptionPane.showMessageDialog( null, Resources.getString("SignaturePanel.COULD_NOT_FIND_SIGTOOL_CSK") );
			Utility.print( Resources.getString("SignaturePanel.COULD_NOT_FIND_SIGTOOL_CSK") );
			Utility.close();
			System.exit(-1);
			return null;
		}
		catch ( IOException ioe )
		{
			JOptionPane.showMessageDialog( null, Resources.getString( "SignaturePanel.SERVER_UNAVAILABLE_TIMEOUT" ) );
			return null;
		}
		finally
		{
			try
			{
				if ( sigToolCSKFile != null )
				{
					sigToolCSKFile.close();
				}
			}
			catch ( Exception e )
			{
			}
		}

		try
		{
			//*****************************
			//	Private Key Encryption salt
			//*****************************
			byte[] encodedKeyMaterial = keySalt;
            
			//	Now we can generate the encryption key to decrypt the private key
        
			MessageDigest sha = MessageDigest.getInstance( "SHA" );
            
			PKCS5PasswordBasedKeyGenerator pswdKeygen = new PKCS5PasswordBasedKeyGenerator( sha );
            
            
			byte[] privateKeyEncryptionSalt = encodedKeyMaterial;
			byte[] privateKeyEncryptionKey = pswdKeygen.generateKey( password, privateKeyEncryptionSalt, 1000, 256 );
            
			ARC4Key privateKeyEncryptionKeyARC4 = new ARC4Key( privateKeyEncryptionKey, 0, 256 );
			ARC4PseudoRandomSource privateKeyEncryptionKeyPRSARC4 = new ARC4PseudoRandomSource( privateKeyEncryptionKeyARC4 );
        
			//	Now embed the private key into the authentication mechanism
        
			byte[] encryptedPrivateKeyBytes = Base64.decode( privateKeyString.getBytes() );
			privateKeyEncryptionKeyPRSARC4.xorBytes( encryptedPrivateKeyBytes, 0, encryptedPrivateKeyBytes.length );
        
			Utility.print("Before the keyspec for private keys.");

			BigInteger bigIntegerPrivKey = new BigInteger( encryptedPrivateKeyBytes );
			BigInteger p = new BigInteger( "fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c7", 16 );
			BigInteger q = new BigInteger( "9760508f15230bccb292b982a2eb840bf0581cf5", 16 );
			BigInteger g = new BigInteger( "f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a", 16 );
			DSAPrivateKeySpec privateKeySpec = new DSAPrivateKeySpec( bigIntegerPrivKey, p, q, g );
			
			KeyFactory keyFactory = KeyFactory.getInstance( "DSA" );
			
			privateKey = keyFactory.generatePrivate( privateKeySpec );         
			Utility.print( "*!*getPrivateKey-end" );	 
			
			return privateKey;
		}
		catch( NoSuchAlgorithmException e )
		{
			JOptionPane.showMessageDialog( null, Resources.getString( "SignaturePanel.SHA_UNAVAILABLE_WITH_VM" ) );
			Utility.print( Resources.getString( "SignaturePanel.SHA_UNAVAILABLE_WITH_VM" ) );
			Utility.close();
			System.exit( -1 );
			return null;
		}
		catch( InvalidKeySpecException e )
		{
			JOptionPane.showMessageDialog( null, Resources.getString( "SignaturePanel.PKCS8_NOT_AVAILABLE" ) );
			Utility.print( Resources.getString("SignaturePanel.PKCS8_NOT_AVAILABLE") );
			Utility.close();
			System.exit( -1 );
			return null;
		}
		finally
		{
			Utility.print( "*&*getPrivateKey-end" );	
		}
	}
}
