/*
 * Builds the script prototype for document objects. The constructor registers 22 host methods,
 * each an anonymous HostMethod whose execute reads arguments with getParm and converts them with
 * JavaScriptEngine helpers. It then calls the matching DOM method on the Java object bound behind
 * this and wraps the result with makeObjectValue. Three static helpers unwrap this for Document,
 * DocumentTraversal and NodeSelector calls, while getOverrideStyle, createEvent and createRange
 * repeat the ECMABinding test inline and cast to DocumentCSS, DocumentEvent or DocumentRange.
 * Every method answers a this that is not an ECMABinding with a TypeError, so one bound object is
 * expected to implement all these interfaces.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import net.rim.device.apps.internal.browser.mango.w3c.NodeSelector;
import org.w3c.dom.css.DocumentCSS;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.traversal.DocumentTraversal;

final class DocumentPrototype3 extends HostObject
{
    /**
     * Shared by the fifteen Document-based methods below, from createElement to adoptNode, so the
     * binding check lives in one place.
     */
    static Document toDocument(ESObject o) throws ThrownValue {
        if (o instanceof ECMABinding) {
            // Only the binding itself is tested here. A binding whose bound object is not a
            // Document fails at this cast with a ClassCastException, not with the TypeError below.
            return (Document) ((ECMABinding) o).getBoundObject();
        } else {
            throw ThrownValue.typeError("This is of an invalid type");
        }
    }

    static DocumentTraversal toDocumentTraversal(ESObject o) throws ThrownValue {
        if (o instanceof ECMABinding) {
            return (DocumentTraversal) ((ECMABinding) o).getBoundObject();
        } else {
            throw ThrownValue.typeError("This is of an invalid type");
        }
    }

    /**
     * Same check again, for querySelector and querySelectorAll; the bound object must also be a
     * NodeSelector.
     */
    static NodeSelector toNodeSelector(ESObject o) throws ThrownValue {
        // Testing the bound object's type before casting turns a wrong object into the
        // script-visible TypeError. The other two helpers would fail at the cast with a
        // ClassCastException instead.
        if (o instanceof ECMABinding && ((ECMABinding) o).getBoundObject() instanceof NodeSelector) {
            return (NodeSelector) ((ECMABinding) o).getBoundObject();
        } else {
            throw ThrownValue.typeError("This is of an invalid type");
        }
    }

    /**
     * Equals the 22 addFunction calls in the constructor. Adding or removing a method means
     * changing this count too.
     */
    protected final int getNumInitialFields() {
        return 22;
    }

    DocumentPrototype3(final JavaScriptEngine engine, final ESObject storeParent) {
        super(Names.object, storeParent);

        final String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[27];

        // The last HostMethod argument equals the number of parameters execute reads through
        // getParm: 1 here, 0 for createDocumentFragment, 4 for the traversal factories.
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createElement, 1) {
            @Override
            final long execute() throws Exception {
                // The tag name is converted with the one-argument toString; whatever createElement
                // returns, including null, goes through makeObjectValue.
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).createElement(JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createDocumentFragment, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).createDocumentFragment());
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createTextNode, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).createTextNode(JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createComment, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).createComment(JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createCDATASection, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).createCDATASection(JavaScriptEngine.toString(getParm(0))));
            }
        });

        // Takes two string arguments, target and data, read as parameters 0 and 1 in that order.
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createProcessingInstruction, 2) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).createProcessingInstruction(JavaScriptEngine.toString(getParm(0)), JavaScriptEngine.toString(getParm(1))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createAttribute, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).createAttribute(JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createEntityReference, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).createEntityReference(JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.getElementsByTagName, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).getElementsByTagName(JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.importNode, 2) {
            @Override
            final long execute() throws Exception {
                // The first argument is turned into a Java object by toObject and cast to Node, so
                // a script value that is not a DOM node fails at that cast. The second argument is
                // converted with toBoolean and selects deep or shallow import.
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).importNode((Node) JavaScriptEngine.toObject(getParm(0)), JavaScriptEngine.toBoolean(getParm(1))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createElementNS, 2) {
            @Override
            final long execute() throws Exception {
                // The namespace URI uses the three-argument toString(1, 0, ...) overload while the
                // qualified name uses the plain one. createAttributeNS and getElementsByTagNameNS
                // keep the same split, so new namespace-aware methods should follow it.
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).createElementNS(JavaScriptEngine.toString(1, 0, getParm(0)), JavaScriptEngine.toString(getParm(1))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createAttributeNS, 2) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).createAttributeNS(JavaScriptEngine.toString(1, 0, getParm(0)), JavaScriptEngine.toString(getParm(1))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.getElementsByTagNameNS, 2) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).getElementsByTagNameNS(JavaScriptEngine.toString(1, 0, getParm(0)), JavaScriptEngine.toString(getParm(1))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.getElementById, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).getElementById(JavaScriptEngine.toString(getParm(0))));
            }
        });

        // Like importNode, the node argument passes through toObject and a Node cast, and the
        // adopted node comes back wrapped by makeObjectValue.
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.adoptNode, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toDocument(getThis()).adoptNode((Node) JavaScriptEngine.toObject(getParm(0))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.getOverrideStyle, 2) {
            @Override
            final long execute() throws Exception {
                ESObject thisObject = getThis();
                if (thisObject instanceof ECMABinding) {
                    return JavaScriptEngine.makeObjectValue(((DocumentCSS) ((ECMABinding) thisObject).getBoundObject()).getOverrideStyle((Element) JavaScriptEngine.toObject(getParm(0)), JavaScriptEngine.toString(1, 0, getParm(1))));
                } else {
                    throw ThrownValue.typeError("This is of an invalid type");
                }
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createEvent, 1) {
            @Override
            final long execute() throws Exception {
                ESObject thisObject = getThis();
                if (thisObject instanceof ECMABinding) {
                    // The event type string passes through JavaScriptEngine.rejectMangoType before
                    // it reaches createEvent on the DocumentEvent view of the bound object.
                    return JavaScriptEngine.makeObjectValue(((DocumentEvent) ((ECMABinding) thisObject).getBoundObject()).createEvent(JavaScriptEngine.rejectMangoType(JavaScriptEngine.toString(getParm(0)))));
                } else {
                    throw ThrownValue.typeError("This is of an invalid type");
                }
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createNodeIterator, 4) {
            @Override
            final long execute() throws Exception {
                // Parameters are root node, whatToShow mask, filter and the entity-reference
                // expansion flag. For example, passing NodeFilter.SHOW_ELEMENT |
                // NodeFilter.SHOW_TEXT gives toInt32 the value 5. The filter argument is adapted
                // by wrapNodeFilter instead of a plain cast, so a script object can serve as the
                // filter.
                return JavaScriptEngine.makeObjectValue(toDocumentTraversal(getThis()).createNodeIterator((Node) JavaScriptEngine.toObject(getParm(0)), JavaScriptEngine.toInt32(getParm(1)), JavaScriptEngine.wrapNodeFilter(getParm(2)), JavaScriptEngine.toBoolean(getParm(3))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createTreeWalker, 4) {
            @Override
            final long execute() throws Exception {
                // Same four-argument conversion as createNodeIterator, including the
                // wrapNodeFilter step, but yields a TreeWalker.
                return JavaScriptEngine.makeObjectValue(toDocumentTraversal(getThis()).createTreeWalker((Node) JavaScriptEngine.toObject(getParm(0)), JavaScriptEngine.toInt32(getParm(1)), JavaScriptEngine.wrapNodeFilter(getParm(2)), JavaScriptEngine.toBoolean(getParm(3))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.createRange, 0) {
            @Override
            final long execute() throws Exception {
                ESObject thisObject = getThis();
                if (thisObject instanceof ECMABinding) {
                    // Takes no arguments and casts the bound object to DocumentRange with an
                    // inline binding check, like getOverrideStyle and createEvent.
                    return JavaScriptEngine.makeObjectValue(((DocumentRange) ((ECMABinding) thisObject).getBoundObject()).createRange());
                } else {
                    throw ThrownValue.typeError("This is of an invalid type");
                }
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.querySelector, 1) {
            @Override
            final long execute() throws Exception {
                // Uses toNodeSelector, so a document binding whose bound object lacks NodeSelector
                // raises a TypeError here rather than a ClassCastException.
                return JavaScriptEngine.makeObjectValue(toNodeSelector(getThis()).querySelector(JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.querySelectorAll, 1) {
            @Override
            final long execute() throws Exception {
                // Same path as querySelector; the whole node list returned is wrapped by
                // makeObjectValue.
                return JavaScriptEngine.makeObjectValue(toNodeSelector(getThis()).querySelectorAll(JavaScriptEngine.toString(getParm(0))));
            }
        });
    }
}
