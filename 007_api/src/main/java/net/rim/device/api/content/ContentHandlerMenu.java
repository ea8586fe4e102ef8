package net.rim.device.api.content;

import javax.microedition.content.Invocation;
import javax.microedition.content.Registry;

import net.rim.device.api.i18n.ResourceBundle;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.menu.SubMenu;

/**
 * Make a single menu item which provides a nested menu from a list of
 * invocations. If no invocations match, the item is disabled and visible.
 * If one invocation matches, the item is enabled and performs the invocation.
 * If more than one invocation matches, the item is enabled and brings
 * up a menu to select.  See {@link Invocation#resolveAll()} for details.
 */
public class ContentHandlerMenu extends SubMenu {
    /**
     * Construct a new ContentHandlerMenu that performs the given invocatation.
     * A temporary link to a ResourceBundle is a parameter.
     * @param invocation The invocation
     * @param handlerRegistry The handler registry to resolve.
     * @param resourceBundle A ResourceBundle to obtain strings from.
     * @param label The resourceId of the string to use as the menu text.
     * @param position The position.
     * @param priority The priority.
     */
    public ContentHandlerMenu(
        final Invocation invocation,
        final Registry handlerRegistry,
        final ResourceBundle resourceBundle,
        final int label,
        final int position,
        final int priority) {
        // The casts fix which SubMenu constructor is chosen, because a bare null has no type. The
        // menu starts with no items, no text, and a position and priority of zero. None of this
        // constructor's arguments are passed to the superclass here.
        super( /* items= */(MenuItem[])null, /* text= */(String) null,
            /* position= */0, /* priority= */ 0);
    }

    /**
     * Construct a new ContentHandlerMenu that performs the given invocatation.
     * @param invocation The invocation
     * @param handlerRegistry The handler registry to resolve.
     * @param label The string to use as the menu text.
     * @param position The position.
     * @param priority The priority.
     */
    public ContentHandlerMenu(final Invocation invocation,
        final Registry handlerRegistry, final String label,
        final int position, final int priority) {
        // Same superclass call as the resource bundle constructor. The label, position and
        // priority given here do not reach SubMenu through this call.
        super( /* items= */(MenuItem[])null, /* text= */(String) null,
            /* position= */0, /* priority= */ 0);
    }

    /**
     * Check if this invocation has alternate handlers than default or not.
     * @param invocation The invocation.
     * @param registry The registry to search for handlers.
     * @return true if more than one handler could handle this invocation.false if only the default handler could handle
     * this invocation.
     */
    public static native boolean hasMultipleHandlers(
        final Invocation invocation,
        final Registry registry);

}
