/*
 * Binds the NamedNodeMap DOM interface to script. The constructor adds seven HostMethod objects
 * covering lookup, insertion and removal by name, by namespace and local name, and by index. Each
 * call unwraps this with toNamedNodeMap, converts its arguments with the JavaScriptEngine helpers,
 * calls the map, and wraps the returned Node with makeObjectValue. The length property is not
 * registered here; the inline comment marks it as getter only.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Prototype for the NamedNodeMap DOM class.
 */
final class NamedNodeMapPrototype extends HostObject {

    /**
     * Converts the object to a NamedNodeMap
     * 
     * @param obj
     *            object to be converted
     * @return NamedNodeMap
     * @throws ThrownValue
     *             on conversion error
     */
    static NamedNodeMap toNamedNodeMap(ESObject obj)
        throws ThrownValue {
        // A this value that is not an ECMABinding cannot carry a bound map, so it is rejected with
        // the TypeError below.
        if (obj instanceof ECMABinding) {
            // The bound object is cast directly, so a binding for another DOM type fails with a
            // ClassCastException instead of the TypeError.
            return (NamedNodeMap) 
              ((ECMABinding) obj).getBoundObject();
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
    NamedNodeMapPrototype(
        JavaScriptEngine engine,
        ESObject objectPrototype) {
        super(Names.object, objectPrototype);

        String[] protoNames = JavaScriptConstants.PROTOTYPE_NAMES;
        // Index 14 of PROTOTYPE_NAMES is shared by all seven methods registered below.
        final String protoName = protoNames[14];

        // -- NamedNodeMap

        // int getLength();
        // length - getter only

        // Node getNamedItem(String name);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.getNamedItem, 1) {
            @Override
            final long execute() throws Exception {
                NamedNodeMap nnmap = toNamedNodeMap(getThis());

                // The name argument is converted to a string before the lookup, and whatever the
                // map returns goes through makeObjectValue unchanged.
                return JavaScriptEngine.makeObjectValue(
                  nnmap.getNamedItem(JavaScriptEngine.toString(getParm(0)))
                  );
            }
        });

        // Node setNamedItem(Node arg) throws DOMException;
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.setNamedItem, 1) {
            @Override
            final long execute() throws Exception {
                NamedNodeMap nnmap = toNamedNodeMap(getThis());

                // The argument passes through toObject and is then cast to Node. A script value
                // that does not resolve to a Node therefore fails before the map is touched. The
                // map's return value is wrapped for the script.
                return JavaScriptEngine.makeObjectValue(
                  nnmap.setNamedItem((Node) JavaScriptEngine.toObject(getParm(0)))
                  );
            }
        });

        // Node removeNamedItem(String name) throws DOMException;
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.removeNamedItem, 1) {
            @Override
            final long execute() throws Exception {
                NamedNodeMap nnmap = toNamedNodeMap(getThis());

                return JavaScriptEngine.makeObjectValue(
                  nnmap.removeNamedItem(JavaScriptEngine.toString(getParm(0)))
                  );
            }
        });

        // Node item(long index);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.item, 1) {
            @Override
            final long execute() throws Exception {
                NamedNodeMap nnmap = toNamedNodeMap(getThis());

                // convert index parameter to an int
                int index = JavaScriptEngine.toInt32(getParm(0));
                // toInt32 supplies the Java int that NamedNodeMap.item takes as its index.
                return JavaScriptEngine.makeObjectValue(
                  nnmap.item(index)
                  );
            }
        });

        // Node getNamedItemNS(String namespaceURI, String localName)
        // throws DOMException;
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.getNamedItemNS, 2) {
            @Override
            final long execute() throws Exception {
                NamedNodeMap nnmap = toNamedNodeMap(getThis());

                // The namespace argument goes through the three-argument toString overload with 1
                // and 0, while the local name uses the plain one-argument form. The two arguments
                // are therefore not converted the same way.
                return JavaScriptEngine.makeObjectValue(
                  nnmap.getNamedItemNS(JavaScriptEngine.toString(1, 0, getParm(0)),
                                       JavaScriptEngine.toString(getParm(1)))
                  );
            }
        });

        // Node setNamedItemNS(Node arg) throws DOMException;
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.setNamedItemNS, 1) {
            @Override
            final long execute() throws Exception {
                NamedNodeMap nnmap = toNamedNodeMap(getThis());

                // setNamedItemNS takes a single Node, so the namespace and local name come from
                // that node rather than from separate script arguments.
                return JavaScriptEngine.makeObjectValue(
                  nnmap.setNamedItemNS((Node) JavaScriptEngine.toObject(getParm(0)))
                  );
            }
        });

        // Node removeNamedItemNS(String namespaceURI, String localName)
        // throws DOMException;
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.removeNamedItemNS, 2) {
            @Override
            final long execute() throws Exception {
                NamedNodeMap nnmap = toNamedNodeMap(getThis());

                // The arguments are converted the same way as in getNamedItemNS: the namespace
                // through the three-argument toString and the local name through the plain one.
                return JavaScriptEngine.makeObjectValue(
                  nnmap.removeNamedItemNS(JavaScriptEngine.toString(1, 0, getParm(0)),
                                          JavaScriptEngine.toString(getParm(1)))
                  );
            }
        });
    }

    /**
     * Get number of initial fields.
     * 
     * @return Number of initial fields
     */
    protected final int getNumInitialFields() {
        // Equals the seven addFunction calls made in the constructor.
        return 7;
    }

}
