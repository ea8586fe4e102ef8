package net.rim.device.api.io.parser.json;

import net.rim.device.api.io.parser.ObjectPathHashtableBase;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * Path-addressable view of a JSONObject or a JSONArray. Values are read with
 * ObjectPathHashtableBase.getByPath, the lookup the JSON message processors point to.
 */
public class JSONHashtable extends ObjectPathHashtableBase {

	/**
	 * Constructs a new <code>JSONHashtable</code> based on the specified <code>JSONObject</code>
	 * @param obj The <code>JSONObject</code> to represent as a <code>JSONHashtable</code>.
	 * @exception JSONException indicates there was an error parsing
	 */
	public JSONHashtable(JSONObject obj) throws JSONException {
	}
	
	/**
	 * Constructs a new <code>JSONHashtable</code> based on the specified <code>JSONArray</code>
	 * @param obj The <code>JSONArray</code> to represent as a <code>JSONHashtable</code>.
	 * @exception JSONException indicates there was an error parsing
	 */
	public JSONHashtable(JSONArray obj) throws JSONException {
	}

}
