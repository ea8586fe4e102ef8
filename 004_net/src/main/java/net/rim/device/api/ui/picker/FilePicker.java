package net.rim.device.api.ui.picker;

/**
 * Obtain an instance through getInstance and check it for null before use. The VIEW_ constants are
 * single bits: 1, 2, 4, 8 and 16. OR them together to show several kinds at once; for example
 * VIEW_PICTURES | VIEW_VIDEOS is 5. VIEW_ALL is 0, meaning no extra filtering, and directories are
 * shown. OR-ing 0 with another flag leaves that flag unchanged. setFilter takes basename patterns
 * where * matches any run of characters and ? matches exactly one. A result can arrive in two
 * ways: the return value of show, and the Listener. Both use null for "nothing chosen", and cancel
 * drives the listener with null. Code that handles a path must therefore treat null as a normal
 * outcome, not an error.
 */
public abstract class FilePicker
{
   /**
    * <tt>VIEW_ALL</tt> is used to set no addition filtering
    * (this includes showing directories).  This is an alternative to passing
    * a non-filtering file string to <tt>setFilter()</tt>
    * @see #setView(int)
    */
   public static final int VIEW_ALL            = 0;
   /**
    * <tt>VIEW_PICTURES</tt> is used to show only picture
    * files in the file picker.
    * @see #setView(int)
    */
   public static final int VIEW_PICTURES       = 1 << 0;
   /**
    * <tt>VIEW_RINGTONES</tt> is used to show only ringtone
    * files in the file picker.
    * @see #setView(int)
    */
   public static final int VIEW_RINGTONES      = 1 << 1;
   /**
    * <tt>VIEW_VIDEOS</tt> is used to show only video
    * files in the file picker.
    * @see #setView(int)
    */
   public static final int VIEW_VIDEOS         = 1 << 2;
   /**
    * <tt>VIEW_MUSIC</tt> is used to show only music
    * files in the file picker.
    * @see #setView(int)
    */
   public static final int VIEW_MUSIC          = 1 << 3;
   /**
    * <tt>VIEW_VOICE_NOTES</tt> is used to show only voice
    * note files in the file picker.
    * @see #setView(int)
    */
   public static final int VIEW_VOICE_NOTES    = 1 << 4;

   /**
    * Get the default <code>FilePicker</code> instance.
    * @return the default FilePicker, or null if one cannot be found
    */
   public static final  native FilePicker getInstance();

   /**
    * Indicates that the file picker should be canceled by a programmatic call.
    * This will cause the listener to receive null as the file path.
    */
   public abstract void cancel();
   
   /**
    * Sets a basename filter to modify the display.  Only files which match the filter
    * will be listed.  * may be used over several characters, ? represents a wildcard
    * for one character.
    * <p>
    * Examples: *.jpg *.gif *.png
    * photo.* pho?*.*
    * @param basenamePattern filter to display only certain files.
    */
   public abstract void setFilter(String basenamePattern);

   /**
    * Sets the view filter on the file picker.  The value of the view can
    * be any combination of the VIEW_* flags.  The VIEW_ flags can be combined
    * with the Boolean OR operator ("|") to provide more than one filter at once.
    */
   public abstract void setView(int viewValue);   
   
   /**
    * Sets the path to be displayed as the default folder in the File Picker.
    * <p>
    * Example values:
    * <p>
    * - file:///store/home/user/pictures/
    * - file:///SDCard/pictures/album/
    * - file:///store/sounds/ringtones
    * @param path a String following the above example.
    */
   public abstract void setPath(String path);

   /**
    * Sets the title that will be displayed to the user when the file picker dialog is shown.   
    * @param title the title String
    */
   public abstract void setTitle(String title);
   
   /**
    * Enables or disables DRM forward locked files from being selectable by 
    * a user.
    * @param exclude excludes forward-locked files if true
    */
   public abstract void excludeDRMForwardLocked(boolean exclude);
   
   /**
    * Sets the listener to be notified when the file picker has made a selection,
    * or cancel was called using the <code>cancel()</code> method.
    * @param lstnr - the listener
    * @see net.rim.device.api.ui.picker.FilePicker.Listener
    */
   public abstract void setListener(Listener lstnr);
   
   /**
    * Shows the file selection dialog.
    * @return the file path, or null if one was not selected
    */
   public abstract String show();
   
   /**
    * <tt>Listener</tt> is the listener interface that must be implemented by
    * classes that wish to be notified of file picker events.
    */
   public interface Listener
   {
      /**
       * Notified of the result of the FilePicker.
       * @param path String file path of the entry selected from the FilePicker or null if no
       * selection was made or the picker was cancelled via the cancel() method.
       */
      public void selectionDone(String path);
   } 
}
