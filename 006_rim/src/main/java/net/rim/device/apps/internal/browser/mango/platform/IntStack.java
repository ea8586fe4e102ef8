/*
 * Stack of boxed Integer values with no members beyond java.util.Stack.
 */
package net.rim.device.apps.internal.browser.mango.platform;

import java.util.Stack;

public class IntStack extends Stack<Integer> {

}
