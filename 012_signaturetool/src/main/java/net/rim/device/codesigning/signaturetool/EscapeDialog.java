package net.rim.device.codesigning.signaturetool;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * A JDialog that disposes itself if the user hits the escape key, and also
 * exits the application if it was set to exit on close.
 */
public class EscapeDialog extends JDialog
{
    private boolean _exit;
    /**
    * Creates a non-modal dialog without an owner that does not exit the app on closing.
    */
    public EscapeDialog()
    {
        this((Frame) null, false);
    }
    /**
    * Creates an exit on closing (<code>exit = true</code>) or non exit on
    * closing (<code>exit = false</code>).
    * @param exit A boolean value indicating whether or not the app
    * should exit on window close. <code>true</code> indicates to exit,
    * <code>false</code> not to exit.
    */
    public EscapeDialog(boolean exit)
    {
        this((Frame) null, false);
        _exit = exit;
    }
    public EscapeDialog(Frame owner)
    {
        this(owner, false);
    }
    public EscapeDialog(Frame owner, boolean modal)
    {
        this(owner, null, modal);
    }
    public EscapeDialog(Frame owner, String title)
    {
        this(owner, title, false);
    }
    public EscapeDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
    }
    public EscapeDialog(Dialog owner)
    {
        this(owner, false);
    }
    public EscapeDialog(Dialog owner, boolean modal)
    {
        this(owner, null, modal);
    }
    public EscapeDialog(Dialog owner, String title)
    {
        this(owner, title, false);
    }
    public EscapeDialog(Dialog owner, String title, boolean modal)
    {
        super(owner, title, modal);
    }
    /**
    * Overridden to add a listener that traps the ESC key being hit.  When it is hit
    * the dialog is disposed.
    */
    protected JRootPane createRootPane()
    {
        AbstractAction exitKeyAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                exitAction();
            }
        };
        addKeyListener(new KeyListener()
        {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    exitAction();
                }
            }
            public void keyTyped(KeyEvent e) {}
            public void keyReleased(KeyEvent e) {}
        });
        
        KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        
        JRootPane rootPane = new JRootPane();
        rootPane.getActionMap().put(exitKeyAction, exitKeyAction);
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeStroke, exitKeyAction);
        
        return rootPane;
    }
   /**
    * Specifies if the app should exit (<code>exit = true</code>) or not exit on
    * closing (<code>exit = false</code>).
    * @param exit A boolean value indicating whether or not the app
    * should exit on window close. <code>true</code> indicates to exit,
    * <code>false</code> not to exit.
    */
    public void exitOnClose(boolean exit)
    {
        _exit = exit;
    }

    /**
    * Disposes the dialog and exits, if specified to do so.
    */
    private void exitAction()
    {
        dispose();
        if (_exit)
        {
            Utility.close();
            System.exit(0);
        }
    }
}
