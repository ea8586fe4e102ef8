/*
 * Checked exception with only the implicit no-argument constructor, so callers must catch or
 * declare it.
 */
package org.json.me;

public class JSONException extends Exception {
}
