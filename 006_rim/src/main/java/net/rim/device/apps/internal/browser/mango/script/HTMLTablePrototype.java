/*
 * Exposes the table-editing calls of an HTMLTableElement to scripts. The constructor registers
 * eight HostMethod objects on this prototype, covering creation and deletion of the head, foot and
 * caption, and insertion and deletion of rows. When a script calls one of them, execute first
 * resolves the script's this value to the bound HTMLTableElement through toTable, then forwards to
 * the matching DOM call. Returned elements are wrapped with makeObjectValue, and void calls return
 * Value.DEFAULT. toTable keeps no state, so every call unwraps afresh.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.html2.HTMLTableElement;

/**
 * Prototype for the HTMLTableElement DOM class.
 */
final class HTMLTablePrototype extends HostObject {

    /**
     * Converts the object to a HTMLTableElement
     * 
     * @param obj
     *            ESObject
     * @return HTMLTableElement
     * @throws ThrownValue
     *             on conversion error
     */
    static HTMLTableElement toTable(ESObject obj)
        throws ThrownValue {
        // Only an ECMABinding carries a bound host object that can be unwrapped. Any other this
        // value, such as a plain script object that borrowed one of these methods, falls through
        // to the TypeError below.
        if (obj instanceof ECMABinding) {
            // The bound object is cast straight to HTMLTableElement, so a binding for some other
            // DOM type ends here with a ClassCastException rather than the TypeError.
            return (HTMLTableElement) ((ECMABinding) obj)
              .getBoundObject();
        }

        // shouldn't get here
        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Create instance of prototype.
     * 
     * @param engine
     *            Engine
     * @param objectPrototype
     *            Object prototype
     */
    HTMLTablePrototype(JavaScriptEngine engine,
                       ESObject objectPrototype) {
        super(Names.object, objectPrototype);

        String[] protoNames = JavaScriptConstants.PROTOTYPE_NAMES;
        // The entry at index 97 of PROTOTYPE_NAMES is passed to every HostMethod built in this
        // constructor, together with that method's own name and a count matching the parameters in
        // its signature comment.
        final String protoName = protoNames[97];

        // -- HTMLTableElement

        // HTMLTableSectionElement createTHead();
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.createTHead, 0) {
            // execute runs on each script call. The unwrap happens inside it rather than once at
            // construction, because the same prototype method serves every table object.
            @Override
            final long execute() throws Exception {
                HTMLTableElement table = toTable(getThis());

                // The head section produced by the DOM call is converted with makeObjectValue
                // before it is handed back to the script.
                return JavaScriptEngine.makeObjectValue(table.createTHead());
            }
        });

        // void deleteTHead();
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.deleteTHead, 0) {
            @Override
            final long execute() throws Exception {
                HTMLTableElement table = toTable(getThis());

                table.deleteTHead();
                // Void DOM calls answer the script with Value.DEFAULT, as every void method in
                // this prototype does.
                return Value.DEFAULT;
            }
        });

        // HTMLTableSectionElement createTFoot();
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.createTFoot, 0) {
            @Override
            final long execute() throws Exception {
                HTMLTableElement table = toTable(getThis());

                return JavaScriptEngine.makeObjectValue(table.createTFoot());
            }
        });

        // void deleteTFoot();
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.deleteTFoot, 0) {
            @Override
            final long execute() throws Exception {
                HTMLTableElement table = toTable(getThis());

                table.deleteTFoot();
                return Value.DEFAULT;
            }
        });

        // HTMLTableCaptionElement createCaption();
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.createCaption, 0) {
            @Override
            final long execute() throws Exception {
                HTMLTableElement table = toTable(getThis());

                return JavaScriptEngine.makeObjectValue(table.createCaption());
            }
        });

        // void deleteCaption();
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.deleteCaption, 0) {
            @Override
            final long execute() throws Exception {
                HTMLTableElement table = toTable(getThis());

                table.deleteCaption();
                return Value.DEFAULT;
            }
        });

        // HTMLTableRowElement insertRow(long index) throws DOMException;
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.insertRow, 1) {
            @Override
            final long execute() throws Exception {
                HTMLTableElement table = toTable(getThis());

                // The script's index is converted with toInt32 before the call, giving the Java
                // int that insertRow takes. A DOMException for an out-of-range index is not caught
                // and leaves execute to its caller.
                return JavaScriptEngine.makeObjectValue(
                  table.insertRow(JavaScriptEngine.toInt32(getParm(0)))
                  );
            }
        });

        // void deleteRow(long index) throws DOMException;
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.deleteRow, 1) {
            @Override
            final long execute() throws Exception {
                HTMLTableElement table = toTable(getThis());

                // This uses the same index conversion as insertRow. Nothing is returned to the
                // script beyond Value.DEFAULT.
                table.deleteRow(JavaScriptEngine.toInt32(getParm(0)));
                return Value.DEFAULT;
            }
        });
    }

    /**
     * Get number of initial fields.
     * 
     * @return Number of initial fields
     */
    protected final int getNumInitialFields() {
        // Equals the eight addFunction calls made in the constructor, so adding or removing a
        // method changes which count matches.
        return 8;
    }

}
