package net.rim.blackberry.api.sendmenu;

import org.json.me.JSONObject;

/**
 * The Send Menu Repository class is used to hold and query the list of SendCommand's available on the system.
 */
public class SendCommandRepository {

    /**
     * Returns the one and only instance of the repository.
     * @return the one and only instance of the repository.
     */
    public native static SendCommandRepository getInstance() ;
   
    /**
     * Query the repository for SendCommands with the specific type and context provided.  Providing all contexts returns
     * all SendCommands found.
     * @param type SendCommand.TYPE_TEXT or SendCommand.TYPE_PATH
     * @param sendCommandContext a JSONObject object containing the send command context. 
     *        This object should be constructed by an our various context providers. It can also come from a menuContextProvider.
     * @param checkAllowed true to specify that your application wants the SendCommands per Service Book settings. If this is true the repository
     *                will return send Commands that are 'allowed' to be executed.  If this is set to false, ALL
     *                SendCommands are returned regardless if they're allowed or not.
     * @return SendCommand[]
     */
    public native SendCommand[] get(final int type, final JSONObject sendCommandContext, boolean checkAllowed);
    
    /**
     * Query the repository for SendCommands with the specific type and context provided.  Providing all contexts returns
     * all SendCommands found.
     * @param type SendCommand.TYPE_TEXT or SendCommand.TYPE_PATH
     * @param sendCommandContext a JSONObject object containing the send command context. 
     *        This object should be constructed by an our various context providers. It can also come from a menuContextProvider.
     * @return SendCommand[]
     */
    public native SendCommand[] get(final int type, final JSONObject sendCommandContext);

    /**
     * Builds a SendCommandMenu for the given label and command type.
     */
    public native SendCommandMenu buildMenu(final String sendMenuLabel, final int type, final int sendMenuOrdinal, final int sendMenuPriority);
    

    /**
     * Builds a SendCommandScreen for the given label and command type.
     */
    public native SendCommandScreen buildScreen(final String sendScreenLabel, final int type);

}
