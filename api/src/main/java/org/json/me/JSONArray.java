/*
 * Class with no declared members, so code can only name and construct it.
 */
package org.json.me;

public class JSONArray {
}
