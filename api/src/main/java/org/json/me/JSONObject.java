/*
 * Class with no declared members, only its implicit public constructor.
 */
package org.json.me;

public class JSONObject {
}
