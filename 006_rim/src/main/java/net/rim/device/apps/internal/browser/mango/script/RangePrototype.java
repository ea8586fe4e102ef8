/*
 * Makes the DOM Range interface callable from script. The constructor first adds the four
 * comparison codes START_TO_START through END_TO_START as integer fields 0 to 3. It then registers
 * nineteen HostMethod objects: eighteen standard Range operations plus createContextualFragment,
 * which needs the bound object to be a RimRange. Each standard method unwraps this with toRange,
 * converts its arguments with JavaScriptEngine helpers, forwards to the Range, and returns either
 * a wrapped result or Value.DEFAULT. Boundary reads such as startContainer and collapsed are not
 * registered here and are marked getter only.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.api.RimRange;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Prototype for the Range DOM class.
 */
final class RangePrototype extends HostObject {

    /**
     * Converts the object to a Range
     * 
     * @param obj
     *            Range object
     * @return Range object
     * @throws ThrownValue
     *             on conversion error
     */
    static Range toRange(ESObject obj)
        throws ThrownValue {
        // Only an ECMABinding carries a bound Range. Anything else is rejected with the TypeError
        // below.
        if (obj instanceof ECMABinding) {
            // The bound object is cast straight to Range, so a binding for another DOM type fails
            // with a ClassCastException rather than the TypeError.
            return (Range) ((ECMABinding) obj).getBoundObject();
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
    RangePrototype(JavaScriptEngine engine,
                   ESObject objectPrototype) {
        super(Names.object, objectPrototype);

        // These fields give scripts names for the codes 0 to 3 that compareBoundaryPoints takes as
        // its first argument. A script can use START_TO_END in place of the bare number 1. The
        // values match the constant list in the comment further down.
        addField(JavaScriptConstants.START_TO_START,
          5,
          JavaScriptEngine.makeIntegerValue(0));
          
        addField(JavaScriptConstants.START_TO_END,
          5,
          JavaScriptEngine.makeIntegerValue(1));
          
        addField(JavaScriptConstants.END_TO_END,
          5,
          JavaScriptEngine.makeIntegerValue(2));
          
        addField(JavaScriptConstants.END_TO_START,
          5,
          JavaScriptEngine.makeIntegerValue(3));

        String[] protoNames = JavaScriptConstants.PROTOTYPE_NAMES;
        // Index 112 of PROTOTYPE_NAMES is passed to every method registered below, including
        // createContextualFragment.
        final String protoName = protoNames[112];

        // -- Range

        // readonly attribute Node startContainer;
        // startContainer - getter only

        // readonly attribute long startOffset;
        // startOffset - getter only

        // readonly attribute Node endContainer;
        // endContainer - getter only

        // readonly attribute long endOffset;
        // endOffset - getter only

        // readonly attribute boolean collapsed;
        // collapsed - getter only

        // readonly attribute Node commonAncestorContainer;
        // commonAncestorContainer - getter only

        // void setStart(in Node refNode, in long offset)
        // raises(RangeException, DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.setStart, 2) {
            @Override
            final long execute() throws Exception {
                // Every standard Range method begins by unwrapping this. A foreign this value
                // therefore raises the TypeError before any script argument is converted.
                Range range = toRange((ESObject) getThis());
                // The node argument is cast to Node after toObject, and the offset becomes an int
                // through toInt32. A RangeException or DOMException from setStart is not caught
                // and propagates to the caller of execute.
                range.setStart((Node) JavaScriptEngine.toObject(getParm(0)), 
                  JavaScriptEngine.toInt32(getParm(1)));
                return Value.DEFAULT;
            }
        });

        // void setEnd(in Node refNode, in long offset)
        // raises(RangeException, DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.setEnd, 2) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // These are the same conversions as setStart, applied to the end boundary.
                range.setEnd((Node) JavaScriptEngine.toObject(getParm(0)), 
                  JavaScriptEngine.toInt32(getParm(1)));
                return Value.DEFAULT;
            }
        });

        // void setStartBefore(in Node refNode)
        // raises(RangeException, DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.setStartBefore, 1) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // The before and after variants take only a reference node. The boundary offset
                // comes from that node's position, not from a script argument.
                range.setStartBefore((Node) JavaScriptEngine.toObject(getParm(0)));
                return Value.DEFAULT;
            }
        });

        // void setStartAfter(in Node refNode)
        // raises(RangeException, DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.setStartAfter, 1) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                range.setStartAfter((Node) JavaScriptEngine.toObject(getParm(0)));
                return Value.DEFAULT;
            }
        });

        // void setEndBefore(in Node refNode)
        // raises(RangeException, DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.setEndBefore, 1) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                range.setEndBefore((Node) JavaScriptEngine.toObject(getParm(0)));
                return Value.DEFAULT;
            }
        });

        // void setEndAfter(in Node refNode)
        // raises(RangeException, DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.setEndAfter, 1) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                range.setEndAfter((Node) JavaScriptEngine.toObject(getParm(0)));
                return Value.DEFAULT;
            }
        });

        // void collapse(in boolean toStart);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.collapse, 1) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // toBoolean gives the toStart flag. True collapses the range onto its start
                // boundary, and false collapses it onto its end boundary.
                range.collapse(JavaScriptEngine.toBoolean(getParm(0)));
                return Value.DEFAULT;
            }
        });

        // void selectNode(in Node refNode)
        // raises(RangeException, DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.selectNode, 1) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // selectNode makes the range span the node itself, whereas selectNodeContents
                // below spans only the node's children.
                range.selectNode((Node) JavaScriptEngine.toObject(getParm(0)));
                return Value.DEFAULT;
            }
        });

        // void selectNodeContents(in Node refNode)
        // raises(RangeException, DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.selectNodeContents, 1) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                range.selectNodeContents((Node) JavaScriptEngine.toObject(getParm(0)));
                return Value.DEFAULT;
            }
        });

        // const unsigned short START_TO_START = 0;
        // const unsigned short START_TO_END = 1;
        // const unsigned short END_TO_END = 2;
        // const unsigned short END_TO_START = 3;

        // short compareBoundaryPoints(in unsigned short how, in Range
        // sourceRange)
        // raises(DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.compareBoundaryPoints, 2) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // The how code is narrowed from int to short. Script values 0 to 3 pass unchanged,
                // but 65536 becomes 0, which is START_TO_START. The second argument must resolve
                // to a Range. The comparison result of -1, 0 or 1 comes back through
                // makeIntegerValue.
                return JavaScriptEngine.makeIntegerValue(
                  range.compareBoundaryPoints((short) JavaScriptEngine.toInt32(getParm(0)), 
                  (Range) JavaScriptEngine.toObject(getParm(1))));

            }
        });

        // void deleteContents()
        // raises(DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.deleteContents, 0) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // deleteContents returns nothing to script, whereas extractContents below removes
                // the same content and returns it as a fragment.
                range.deleteContents();
                return Value.DEFAULT;
            }
        });

        // DocumentFragment extractContents ()
        // raises(DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.extractContents, 0) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // The DocumentFragment holding the removed content is wrapped with makeObjectValue
                // for the script.
                return JavaScriptEngine.makeObjectValue(range.extractContents());
            }
        });

        // DocumentFragment cloneContents()
        // raises(DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.cloneContents, 0) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // cloneContents leaves the document as it is and returns copies of the selected
                // content.
                return JavaScriptEngine.makeObjectValue(range.cloneContents());
            }
        });

        // void insertNode(in Node newNode)
        // raises(DOMException, RangeException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.insertNode, 1) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // insertNode places the converted node at the start boundary of the range.
                range.insertNode((Node) JavaScriptEngine.toObject(getParm(0)));
                return Value.DEFAULT;
            }
        });

        // void surroundContents(in Node newParent)
        // raises(DOMException, RangeException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.surroundContents, 1) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                range.surroundContents((Node) JavaScriptEngine.toObject(getParm(0)));
                return Value.DEFAULT;
            }
        });

        // Range cloneRange ();
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.cloneRange, 0) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // cloneRange returns a separate Range with the same boundaries, wrapped for the
                // script.
                return JavaScriptEngine.makeObjectValue(range.cloneRange());
            }
        });

        // DOMString toString();
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.toString, 0) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                // The range's text comes from the Java Range.toString. It is returned through
                // makeStringValue rather than makeObjectValue, so the script receives a string.
                return JavaScriptEngine.makeStringValue(range.toString());
            }
        });

        // void detach();
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.detach, 0) {
            @Override
            final long execute() throws Exception {
                Range range = toRange((ESObject) getThis());
                range.detach();
                return Value.DEFAULT;
            }
        });

        // -- RimRange extension

        // createContextualFragment(String tagString);
        addFunction(new HostMethod(engine, protoName, 
                                                JavaScriptConstants.createContextualFragment, 1) {
            @Override
            final long execute() throws Exception {
                // This method does not use toRange. It performs its own ECMABinding check so that
                // it can cast the bound object to RimRange, the type that declares
                // createContextualFragment.
                ESObject thisObj = getThis();
                if (thisObj instanceof ECMABinding) {
                    ECMABinding domBinding = (ECMABinding) thisObj;
                    RimRange range = (RimRange) domBinding.getBoundObject();

                    // The single argument is converted to a markup string. The fragment that
                    // RimRange builds from it is returned wrapped.
                    return JavaScriptEngine.makeObjectValue(
                      range.createContextualFragment(
                        JavaScriptEngine.toString(getParm(0))
                        )
                      );
                }

                // shouldn't get here
                throw ThrownValue.typeError("This is of an invalid type");
            }
        });
    }

    /**
     * Get number of initial fields.
     * 
     * @return Number of initial fields
     */
    protected final int getNumInitialFields() {
        // Equals the four addField calls plus the nineteen addFunction calls made by the
        // constructor: 4 + 19 = 23.
        return 23;
    }

}
