package net.rim.blackberry.api.sendmenu;

import org.json.me.JSONObject;

/**
 * The SendCommandContextFilter interface is used to transform or filter the context associated with a SendCommand
 * it can be used to remove context that may eventually conflict with the OS, or it can be used to add context that could have
 * value in another application.  Please see the screen and menu APIs for more control and the ability to filter out send 
 * commands by id as necessary.
 */
public interface SendCommandContextFilter {

    /**
     * Returns a modified or newly created JSONObject, implementing this method, you have the following options:
     *    - return a new JSONObject with a combination of the values provided to the function plus the ability to add
     *      your own values
     *    - You can modify the sendCommandContext and return it after you made modifications (be sure you sure
     *      what you're doing)
     *    - Return null to completely disable this command.  In this case, your SendCommand still appears on the menu, 
     *      but the Application providing this SendCommand will not be able to get through the OS, or will receive an Exception
     *      before the OS fully gets around to sending the command. (this depends on the OS version)
     * 
     * Be sure you are doing the right thing with this filter.
     * 
     * @param sendCommand the SendCommand being sent
     * @return A JSONObject that holds the context to use for the send command.
     */
    public JSONObject filterContext(SendCommand sendCommand);
}
