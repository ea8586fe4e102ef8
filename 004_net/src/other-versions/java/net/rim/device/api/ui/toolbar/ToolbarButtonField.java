package net.rim.device.api.ui.toolbar;

import net.rim.device.api.command.Command;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.TouchEvent;
import net.rim.device.api.ui.image.Image;
import net.rim.device.api.util.StringProvider;

/**
 * Implements Runnable, and run is final. invoke runs the Command set on the field, so a button
 * with no Command has nothing to invoke. paint and touchEvent are widened to public, which Java
 * allows when overriding. getOrdinal is final. Text and tooltip are given as StringProvider
 * callbacks but read back as String. createToolbarButton builds a button straight from a Command.
 * setCommandContext attaches any object the application wants tied to the field.
 */
public class ToolbarButtonField extends Field implements Runnable 
{

   /**
    * Default constructor - creates a Field with no text.
    * Use the setText methods to change the text value.
    */
   public ToolbarButtonField()
   {
      // Zero means no Field style bits are set.
      super(0);
   }
   
   /**
    * Parameterized constructor - creates a Field using the specified ordinal. 
    * Use the setText methods to change the text value.
    * @param ordinal the ordinal value for this Field
    */
   public ToolbarButtonField(final int ordinal)
   {
      // Field is built with no style bits.
      super(0);
   }
   
   /**
    * Parameterized constructor. Use the setText methods to change the text value.
    * @param style the logical OR of the field style constants.
    */
   public ToolbarButtonField(final long style)
   {
      // The caller's OR-ed style bits are handed to Field as given.
      super(style);
   }
   
   /**
    * Parameterized constructor. Use the setText methods to change the text value.
    * @param ordinal the ordinal value for this Field
    * @param style the logical OR of the field style constants.
    */
   public ToolbarButtonField(final int ordinal, final long style)
   {
      // Field is built with no style bits.
      super(0);
   }   

   /**
    * Parameterized constructor - creates a Field using the specified text.
    * @param text Callback that returns the value of preferred text for this Field.
    */
   public ToolbarButtonField(final StringProvider text)
   {
      // The text callback is read when the text is needed.
      super(0);
   }
   
   /**
    * Parameterized constructor - creates a Field using the specified text and ordinal.
    * @param text Callback that returns the value of the preferred text for this Field.
    * @param ordinal the ordinal value for this Field
    */
   public ToolbarButtonField(final StringProvider text, final int ordinal)
   {
      // Field is built with no style bits.
      super(0);
   }

   /**
    * Parameterized constructor - creates a Field using the specified 
    * image and text.
    * @param image preferred image for this Field.
    * @param text Callback that returns the value of preferred text for this Field.
    */
   public ToolbarButtonField(final Image image, final StringProvider text)
   {
      // Image and text are independent; getImage and getText read them back separately.
      super(0);
   }

   /**
    * Parameterized constructor - creates a Field using the specified 
    * image, ordinal, and text.
    * @param image preferred image for this Field.
    * @param text Callback that returns the value of preferred text for this Field.
    * @param ordinal Value for this ToolbarButtonField
    */
   public ToolbarButtonField(final Image image, final StringProvider text, final int ordinal)
   {
      // Field is built with no style bits.
      super(0);
   }   

   /**
    * Parameterized constructor - creates a Field using the specified 
    * image, ordinal, style, and text.
    * @param image preferred image for this Field.
    * @param text Callback that returns the value of preferred text for this Field.
    * @param ordinal Value for this ToolbarButtonField
    * @param style Style for this ToolbarButtonField
    */
   public ToolbarButtonField(final Image image, final StringProvider text, final int ordinal, final long style)
   {
      // Field is built with no style bits.
      super(0);
   }

   /**
    * Lays out this Field within the given width and height.
    * @see net.rim.device.api.ui.Field#layout(int, int)
    */
   protected native void layout(int width, int height);
   
   /**
    * Static factory method which creates a button field for the given command.
    * @param command The Command for the button
    * @return a custom ButtonField {@link ToolbarButtonField}
    */
   public static native ToolbarButtonField createToolbarButton(final Command command);  
   
   /**
    * Gets the Command emitted by this Field
    * @return Command The Command to invoke when this Field is selected.
    */
   public native Command getCommand();
   
   /**
    * Gets this Field's image value
    * @return the image value for this Field
    */
   public native Image getImage();
   
   /**
    * Gets the ordinal value for this Field
    * @return the ordinal value for this Field
    */
   public final native int getOrdinal();

   /**
    * Gets the Field's preferred height
    * @return the Field's preferred height
    */
   public native int getPreferredHeight();
   
   /**
    * Gets the Field's preferred width
    * @return the Field's preferred width
    */
   public native int getPreferredWidth();

   /**
    * Gets this Field's text value
    * @return This Field's text value
    */
   public native String getText();
   
   /**
    * Gets the tooltip for this label
    * @return the tooltip for the label
    */
   public native String getTooltip();
   
   /**
    * A helper method which invokes the Command set for this Field.
    */
   public native void invoke();
   
   /**
    * @return true if the Field is enabled, false otherwise.
    */
   public native boolean isEnabled();
   
   /**
    * @see net.rim.device.api.ui.Field#onDisplay()
    */
   protected native void onDisplay();
    
   /**
    * @see net.rim.device.api.ui.Field#onExposed()
    */
   protected native void onExposed();

   /**
    * @see net.rim.device.api.ui.Field#onObscured()
    */
   protected native void onObscured();
   
   /**
    * @see net.rim.device.api.ui.Field#paint(Graphics)
    */
   public native void paint( final Graphics graphics );
      
   /**
    * The implementation of the Runnable interface.
    * @see java.lang.Runnable#run()
    */   
   public final native void run(); 
 
   /**
    * Sets the Command emitted by this Field
    * @param command The Command to invoke when this Field is selected. 
    */
   public native void setCommand(final Command command);
   
   /**
    * Sets the value of CommandContext for this Field.
    * @param object Arbitrary data that applications wish to associate with this Field. 
    */
   public native void setCommandContext(final Object object);
   
   /**
    * Set the enabled state for this Field
    * @param enabled true to enable this field, otherwise false.
    */
   public native void setEnabled(final boolean enabled);
   
   /**
    * Sets this Field's image value
    * @param image Image for this Field
    */
   public native void setImage(final Image image);
   
   /**
    * Sets this Field's text
    * @param text A callback which returns this Field's text value
    */
   public native void setText(final StringProvider text);
   
   /**
    * Sets a tooltip for this label.
    * @param tooltip the text to use as a tooltip
    */
   public native void setTooltip(final StringProvider tooltip);
   
   /**
    * @see net.rim.device.api.ui.Field#touchEvent(TouchEvent)
    */
   public native boolean touchEvent(final TouchEvent message);
   
}
