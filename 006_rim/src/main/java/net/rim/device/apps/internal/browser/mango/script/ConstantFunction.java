/*
 * Script-callable function that ignores its receiver and arguments and returns, on every invoke,
 * the object given to its constructor.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.api.script.ScriptableFunction;

final class ConstantFunction extends ScriptableFunction {
    
    private Object value;
    
    public ConstantFunction(Object value) {
        this.value = value;
    }
    
    @Override
    public final Object invoke(Object object, Object[] args) {
        return value;
    }
    
}
