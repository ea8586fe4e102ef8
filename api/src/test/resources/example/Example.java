/*
 * A MIDlet that builds one Form holding a status text, a date and an exclusive colour choice, with
 * a Save command. Choosing Save runs a device command whose handler writes the selected colour
 * into the status item.
 */
package example;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import net.rim.device.api.command.CommandHandler;
import net.rim.device.api.command.ReadOnlyCommandMetadata;

/**
 * An application compiled against the device API library: one screen with a few fields
 * and a Save command in its menu, which runs a device command.
 */
public class Example extends MIDlet implements CommandListener {
    private final Form form = new Form("Example");
    private final StringItem status = new StringItem("Status", "Ready");
    private final DateField date = new DateField("Date", DateField.DATE);
    private final ChoiceGroup colour = new ChoiceGroup("Colour", Choice.EXCLUSIVE,
            new String[] {"Red", "Green", "Blue"}, null);
    private final Command save = new Command("Save", Command.SCREEN, 1);
    /**
     * Fully qualified because the imported lcdui Command already takes the simple name. The
     * handler reads colour and writes status only when the command is executed.
     */
    private final net.rim.device.api.command.Command saveCommand =
            new net.rim.device.api.command.Command(new CommandHandler() {
                public void execute(ReadOnlyCommandMetadata metadata, Object context) {
                    // For example, with Green selected the status text becomes "Saved Green".
                    status.setText("Saved " + colour.getString(colour.getSelectedIndex()));
                }
            });

    /**
     * Items show in the order they are appended, status then date then colour, and the form then
     * becomes the current screen.
     */
    protected void startApp() {
        form.append(status);
        form.append(date);
        form.append(colour);
        form.addCommand(save);
        form.setCommandListener(this);
        Display.getDisplay(this).setCurrent(form);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command c, Displayable d) {
        // Only the Save command is handled, and the device command runs only when canExecute
        // accepts the form as its context.
        if (c == save && saveCommand.canExecute(form)) {
            saveCommand.execute(form);
        }
    }
}
