package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Hashtable;

import javax.microedition.io.Connection;

import net.rim.device.api.io.http.HttpHeaders;
import net.rim.device.api.ui.XYPoint;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.api.RimFormItem;
import net.rim.device.apps.internal.browser.mango.api.RimLocalizer;
import net.rim.device.apps.internal.browser.mango.api.RimStyleData;
import net.rim.device.apps.internal.browser.mango.api.RimStyleView;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.api.WapFormatHelper;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.RIMHeaderConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.FileUtils;
import net.rim.device.apps.internal.browser.mango.platform.Platform;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTML5InputElement;
import net.rim.device.apps.internal.browser.mango.w3c.window.DocumentWindow;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLButtonElement;
import org.w3c.dom.html2.HTMLCollection;
import org.w3c.dom.html2.HTMLFormElement;
import org.w3c.dom.html2.HTMLInputElement;
import org.w3c.dom.html2.HTMLOptGroupElement;
import org.w3c.dom.html2.HTMLOptionElement;
import org.w3c.dom.html2.HTMLOptionsCollection;
import org.w3c.dom.html2.HTMLSelectElement;
import org.w3c.dom.html2.HTMLTextAreaElement;

/**
 * Class that glues together RimFormItems and FormEncoders to create a form
 * submission.
 */
final class FormSubmitter {

    /**
     * Submits the form. If one of the form fields does not adhere to its
     * constraints, a message will be presented to the user, and the
     * corresponding form field will receive the focus.
     * 
     * @param form
     *            the form to be submitted
     */
    static void submitForm(FormElement form) {
        Document document = form.getOwnerDocument();

        Window window = ((DocumentWindow)document).getParentWindow();
        // Only a RimWindow can open the submission, so in any other window the submit does
        // nothing.
        if (!(window instanceof RimWindow)) {
            return;
        }

        String actionString = form.getAction().trim();
        String action;
        if (actionString.length() > 0) {
            action = form.resolveAgainstBase(actionString);
        } else {
            action = FormElement.resolveUri(document.getDocumentURI(), actionString);
        }
        EncodingHelper encodingHelper = null;
        String method = null;
        byte[] postData = null;
        HttpHeaders offlineAttrs = null;

        // For a non-HTTP action there is no method, body or encoding helper, and the URL is opened
        // as is.
        if (Strings.isHttpProtocol(action)) {
            method = form.getMethod();
            boolean post = "POST".equalsIgnoreCase(method);
            // Any method other than GET or POST, compared without case, becomes null, leaving the
            // choice of method to open.
            if (!post && !"GET".equalsIgnoreCase(method)) {
                method = null;
            }

            // The defaults are ISO-8859-1 and URL-encoded form data. The document's charset, the
            // form's accept-charset and its enctype are layered on top in that order.
            encodingHelper = new EncodingHelper(Strings.CHARSET_ISO88591,
                    Strings.M_FORM_UE);
            if (document instanceof RimDocument) {
                encodingHelper.setCharset(6, ((RimDocument)document)
                        .getDocumentEncoding().determineCharset(0));
            }

            String charsetAttr = form.getAcceptCharset();
            encodingHelper.setCharset(5, charsetAttr);
            String typeAttr = form.getEnctype();
            encodingHelper.setContentType(2, typeAttr);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            FormEncoder fe;
            // Multipart is used only for POST. A GET with a multipart enctype is still
            // URL-encoded.
            if (post
                    && Strings.M_FORM_MP.equalsIgnoreCase(encodingHelper
                            .determineContentType(6))) {
                fe = new MultipartFormEncoder(baos, encodingHelper, post);
            } else {
                fe = new UrlEncodedFormEncoder(baos, encodingHelper, post);
            }

            offlineAttrs = new HttpHeaders();
            int ret = collectFields(window, form, fe, offlineAttrs);
            // A non-negative result is a resource id for the error message. The form is not
            // submitted, and the failing field already has the focus.
            if (ret >= 0) {
                // The form is not validated, a message will be shown
                // to the user;
                window.alert(((RimLocalizer)((RimWindow)window)
                        .getInterface(6))
                        .getString(ret));
                return;
            } else if (offlineAttrs.size() == 0) {
                // An empty header set is passed as null, so open receives offline headers only
                // when at least one was collected.
                offlineAttrs = null;

            }
            // Closing the encoder must come before toByteArray, so that characters still buffered
            // in its Writer, and for multipart the closing boundary, reach the byte stream.
            fe.close();
            postData = baos.toByteArray();
            // If it's get, then we need to change the URL to include the ?
            // query string.
            if (!post) {
                StringBuffer tempSbuf = ObjectCache.getStringBuffer();
                try {
                    try {
                        // For GET the encoded bytes already begin with the "?" written by
                        // UrlEncodedFormEncoder, so they decode to a complete query string such as
                        // "?a=1&b=2".
                        tempSbuf.append(encodingHelper.wrapBytes(postData,
                                6, true));
                    } catch (UnsupportedEncodingException e) {
                    }
                    postData = null;
                    int hash;
                    if ((hash = action.indexOf('#')) != -1) {
                        tempSbuf.append(action.substring(hash));
                        action = action.substring(0, hash);
                    }
                    
                    // The query of the action is replaced by the form data.
                    int qm = action.indexOf('?');
                    if (qm != -1) {
                        action = action.substring(0, qm);
                    }
                    
                    
                    action = action + tempSbuf.toString();
                } finally {
                    ObjectCache.recycle(tempSbuf);
                }
            }
        }

        String target = form.getTarget();
        // A missing or empty target opens the result in the same window.
        if (target == null || target.length() == 0) {
            target = "_self";
        }
        ((RimWindow)window).open(action, method, postData, encodingHelper,
                target, null, false, offlineAttrs);

    }

    /**
     * Introspects the form fields.
     * 
     * @param window
     *            the document window
     * @param form
     *            the form whose fields are to be introspected
     * @param fe
     *            the form encoder
     * @param offlineAttrs
     *            the map to store the &lt;input&gt; elements' names that
     *            start with 'x-rim' and are offline headers, and a
     *            corresponding value
     * @return -1 if everything is fine; at least 0 if the validation fails,
     *         where the return value is the resource id that indicates the
     *         error
     */
    private static int collectFields(Window window, HTMLFormElement form,
            FormEncoder fe, HttpHeaders offlineAttrs) {
        Hashtable ckdRadios = null;
        HTMLCollection elems = form.getElements();
        int len = elems.getLength();

        for (int i = 0; i < len; i++) {
            Node node = elems.item(i);
            if (!(node instanceof RimFormItem)) {
                continue;
            }
            RimFormItem rfi = (RimFormItem)node;
            if (rfi.getDisabled()) {
                continue;
            }
            if (node instanceof HTMLInputElement) {
                HTMLInputElement se = (HTMLInputElement)node;
                //By Default, we are sending field in send part.
                boolean sendField = true;
                int type = Strings.getInputType(se.getType());
                switch (type) {
                    case 1: {
                        String name = se.getName();
                        if ("_charset_".equalsIgnoreCase(name)) {
                            fe.addField(name, fe.getCharset());
                            sendField = false;
                            break;
                        } else if ("XXX_RIM_ID".equals(name)) {
                            fe.addField(name, Platform.getEncryptedPlatformId());
                            sendField = false;
                            break;
                        } else if (name.length() > 5
                                && StringUtils.regionMatches(name, 0,
                                        "x-rim", 0, 5, true)) {
                            String[] offlineNames = RIMHeaderConstants.OFFLINE_HEADERS;
                            int tempLength = offlineNames.length;
                            // Only names listed in OFFLINE_HEADERS, compared without case, are
                            // recorded as offline headers. The break leaves just this search loop,
                            // so sendField stays true and the field is also submitted normally.
                            while (--tempLength >= 0) {
                                if (offlineNames[tempLength]
                                        .equalsIgnoreCase(name)) {
                                    offlineAttrs.setProperty(name,
                                            se.getValue());
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    case 3:
                    case 4: {
                        if (se.getChecked()) {
                            // A checked box without this attribute is sent as "on". With the
                            // attribute present, sendField stays true and the element's own value
                            // is sent below.
                            if (!se.hasAttribute(Strings.ATTRIBUTESLC.get(193))) {
                                fe.addField(se.getName(), "on");
                                sendField = false;
                            }
                            break;
                        }
                        int ret;
                        // Validates the required attribute. If it is required,
                        // then a checked radio button needs to be found.
                        if ((ret = validateRequired(se, "")) >= 0) {
                            /*
                             * There is some special treatment for radio buttons.
                             * 
                             * if there is no checked radio with the same name, then the
                             * current radio button will be focused.
                             */
                            if (type != 4) {
                                se.focus();
                                return ret;
                            } else {
                                // The hashtable will be reused.
                                if (ckdRadios == null) {
                                    ckdRadios = getChecked(elems);
                                }
                                // An unchecked required radio passes if another radio of the same
                                // name is checked. Only when none is checked does this one get the
                                // focus and fail.
                                if (ckdRadios.get(se.getName()) == null) {
                                    se.focus();
                                    return ret;
                                }
                            }
                        }
                        // An unchecked box or radio is never submitted.
                        sendField = false;
                        break;
                    }
                    case 5: {
                        int ret;
                        String val = se.getValue();
                        if ((ret = validateRequired(se, val)) >= 0) {
                            se.focus();
                            return ret;
                        }
                        fe.addFileField(se.getName(), val);
                        sendField = false;
                        break;
                    }
                    case 6: {
                        sendField = isButtonActive(rfi);
                        break;
                    }
                    case 7: {
                        XYPoint xy = rfi.getActiveButtonPoint();
                        if (xy != null) {
                            String name = se.getName();
                            // An image button with no name sends plain "x" and "y". Otherwise it
                            // sends "name.x" and "name.y", and only when a click point exists.
                            fe.addField(name.length() > 0 ? (name + ".x") : "x",
                                    Integer.toString(xy.x));
                            fe.addField(name.length() > 0 ? (name + ".y") : "y",
                                    Integer.toString(xy.y));
                        }
                        sendField = false;
                        break;
                    }
                    // These types are never submitted.
                    case 8:
                    case 9: {
                        sendField = false;
                        break;
                    }
                    // These types are checked for the required rule only, never for format, and
                    // are then sent with their value.
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18: {
                        int ret;
                        String val = se.getValue();
                        if ((ret = validateRequired(se, val)) >= 0) {
                            se.focus();
                            return ret;
                        }
                        break;
                    }
                    // These types skip all validation and are still sent with their value.
                    case 20:
                    case 21:
                        break;
                    default: {
                        int ret;
                        String val = se.getValue();
                        // The format is checked only if the required rule passed and the field is
                        // editable. The first failure ends collection with that resource id.
                        if ((ret = validateRequired(se, val)) < 0
                                && !se.getReadOnly()) {
                            ret = validateFormat(se, val, window);
                        }
                        if (ret >= 0) {
                            se.focus();
                            return ret;
                        }
                        break;
                    }
                }
                if (sendField) {
                    fe.addField(se.getName(), se.getValue());
                }
            } else if (node instanceof HTMLSelectElement) {
                HTMLSelectElement sel = (HTMLSelectElement)node;
                HTMLOptionsCollection opts = sel.getOptions();

                // Traverse the options backwards.
                for (int j = opts.getLength() - 1; j >= 0; j--) {
                    Node oNode = opts.item(j);
                    if (!(oNode instanceof HTMLOptionElement)) {
                        continue;
                    }
                    HTMLOptionElement opt = (HTMLOptionElement)oNode;

                    if (opt.getSelected()) {
                        // Check if any of the parent group options are
                        // disabled. The select element has already been
                        // checked to be enabled.
                        Node parent = opt.getParentNode();
                        boolean isDisabled = opt.getDisabled();

                        // Walks up through the optgroup ancestors until one is disabled or the
                        // parent is no longer an optgroup. A disabled option or group excludes the
                        // selected option.
                        while (true) {
                            if (isDisabled) {
                                break;
                            } else if (parent instanceof HTMLOptGroupElement) {
                                isDisabled = ((HTMLOptGroupElement)parent)
                                        .getDisabled();
                                parent = parent.getParentNode();
                            } else {
                                break;
                            }
                        }

                        if (!isDisabled) {
                            fe.addField(sel.getName(), opt.getValue());
                        }
                    }
                }
            } else if (node instanceof HTMLTextAreaElement) {
                HTMLTextAreaElement textArea = (HTMLTextAreaElement)node;
                String value = textArea.getValue();
                int ret;
                // Read-only text areas skip format validation but are still submitted.
                if (!textArea.getReadOnly()
                        && (ret = validateFormat(textArea, value, window)) >= 0) {
                    textArea.focus();
                    return ret;
                }
                fe.addField(textArea.getName(), value);
            } else if (node instanceof HTMLButtonElement) {
                HTMLButtonElement button = (HTMLButtonElement)node;
                if (isButtonActive(rfi)) {
                    fe.addField(button.getName(), button.getValue());
                }
            }
        }
        return -1;
    }

    /**
     * Checks if the button can be part of the post data. A button is included
     * in the post data only if it is active, which is when it has an active
     * button point.
     * 
     * @param rfi
     *            the form item of the button
     * @return true if this button should be sent
     */
    private static boolean isButtonActive(RimFormItem rfi) {
        if (rfi.getActiveButtonPoint() != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns a hashmap that stores checked radio names. The hash map allows
     * the quick checking of whether there is a radio button that is checked,
     * given a name.
     * 
     * @param elems
     *            the radio buttons
     * @return the hash map to facilitate quick lookup
     */
    private static Hashtable getChecked(HTMLCollection elems) {
        Hashtable ckRadios = new Hashtable();
        int len = elems.getLength();
        for (int i = 0; i < len; i++) {
            Node node = elems.item(i);
            if (!(node instanceof HTMLInputElement)) {
                continue;
            }
            HTMLInputElement s = (HTMLInputElement)node;
            if (4 != Strings.getInputType(s.getType())
                    || !s.getChecked()) {
                continue;
            }
            // Only the presence of a name matters. A later checked radio with the same name simply
            // replaces the earlier entry.
            ckRadios.put(s.getName(), node);
        }
        return ckRadios;
    }

    /**
     * Validates the element against its 'required' attribute.
     * 
     * @param e
     *            the input element
     * @param value
     *            the form value
     * @return the resource id of the error message if it indicates that the
     *         validation is not complete, &lt; 0 otherwise
     */
    private static int validateRequired(HTMLInputElement e, String value) {
        // Read-only fields are never required. Only HTML5 inputs carry the required flag, and
        // failure gives resource id 3.
        if (value.length() == 0 && !e.getReadOnly()
                && e instanceof HTML5InputElement
                && ((HTML5InputElement)e).getRequired()) {
            return 3;
        }
        return -1;
    }

    /**
     * Validates the element against its non-html5 (in the case of
     * &lt;input&gt;) requirement on the format of the form value.
     * 
     * @param e
     *            The form element; it can be either {@link HTMLInputElement} or
     *            {@link HTMLTextAreaElement}
     * @param value
     *            The value of the form element
     * @param window
     *            The parent window of <code>e</code>
     * @return the resource id of the error message if it indicates that the
     *         validation is not complete, &lt; 0 otherwise
     */
    private static int validateFormat(Element e, String value, Window window) {
        RimStyleData styleData;
        // Without a RimStyleView window or computed style data, every value passes.
        if (window instanceof RimStyleView
                && (styleData = ((RimStyleView)window).getComputedStyleData(e)) != null) {
            Boolean required;
            // When the value is empty and the style gives a required flag, that flag alone decides
            // the result and the format is not checked.
            if (value.length() == 0 && (required = styleData.getWAPInputRequired()) != null) {
                if (required.booleanValue()) {
                    return 3;
                }
                return -1;
            }

            String format = styleData.getWAPInputFormat();
            // With no format, or the default one, any value is accepted.
            if (format == null
                    || format.equals(Strings.V_DEFAULT_WAP_INPUT_FORMAT)) {
                return -1;
            }

            WapFormatHelper wfh = new WapFormatHelper(format);
            if (!wfh.validate(value)) {
                return 5;
            }
        }

        return -1;
    }

    /*
     * Abstract FormEncoder for use by subclasses that perform their own form
     * encoding.
     */
    abstract static class FormEncoder {
        private String _charset;

        private OutputStream stream;

        private Writer writer;

        /**
         * Creates a new FormEncoder
         * 
         */
        protected FormEncoder(OutputStream outputStream, EncodingHelper helper) {
            this.stream = outputStream;
            try {
                writer = helper.wrapOutputStream(this.stream,
                        6, true);
            } catch (UnsupportedEncodingException e) {
                // The charset cannot be used, so the platform's default encoding is used instead.
                writer = new OutputStreamWriter(this.stream);
            }
            // The charset is fixed at construction, so later changes to the helper's charset do
            // not affect this encoder.
            _charset = helper.determineCharset(6);
        }

        /**
         * Writes the specified String using the encoder's Writer.<BR/>
         * 
         * @param s
         *            The String to write
         * 
         */
        protected final void write(String s) {
            try {
                this.writer.write(s);
            } catch (IOException e) {
            }
        }

        /**
         * Writes the contents of the specified buffer to the encoder's output
         * stream.<BR/>
         * 
         * @param buffer
         *            Buffer containing the byte data
         * @param length
         *            Number of bytes in the buffer
         */
        protected final void writeBytes(byte[] buffer, int length) {
            try {
                // The Writer is flushed first so that text it still buffers (such as a part
                // header) lands in the stream before the raw bytes, keeping the two in order.
                this.writer.flush();
                this.stream.write(buffer, 0, length);
            } catch (IOException e) {
            }
        }

        /**
         * Adds a field to the form data.
         * 
         * @param name
         *            The name of the field to add (not encoded)
         * @param value
         *            The unencoded value of the field to add
         */
        public abstract void addField(String name, String value);

        /**
         * Adds a file to the form data.
         * 
         * @param name
         *            The name of the file field to add (not encoded)
         * @param filename
         *            The filename. This is the form field value.
         */
        public abstract void addFileField(String name, String filename);

        /**
         * @return the String character encoding to use for the form data
         */
        public final String getCharset() {
            return _charset;
        }

        /**
         * Closes the encoder's writer.
         */
        public void close() {
            try {
                this.writer.close();
            } catch (IOException e) {
                // ignore the IOException
            }
        }
    }

    static final class MultipartFormEncoder extends FormEncoder {
        /**
         * The boundary is a dash prefix plus the current time in milliseconds, for example
         * "------------" followed by the digits of currentTimeMillis.
         */
        private String boundary = "------------"
                + System.currentTimeMillis();

        MultipartFormEncoder(OutputStream outputStream, EncodingHelper helper,
                boolean post) {
            super(outputStream, helper);
            // The boundary is added to the helper's content type so that the request header
            // matches the delimiters written in the body.
            helper.setContentType(2,
                    (Strings.M_FORM_MP + "; boundary=" + this.boundary));
        }

        /*
         * Writes the header of a part; returns false if the name is empty.
         */
        private boolean writePartHeader(String name, String filename,
                String contentType) {
            // A part with an empty name is skipped, and callers then write nothing for that field.
            if (name.length() == 0) {
                return false;
            }

            write("--");
            write(this.boundary);
            write("\r\n");
            write("Content-Disposition: form-data; name=\"");
            write(name);
            write("\"");

            if (filename != null) {
                write("; filename=\"");
                write(filename);
                write("\"");
            }

            write("\r\n");

            if (contentType != null) {
                write("Content-Type: ");
                write(contentType);
                write("\r\n");
            }

            write("\r\n");

            return true;
        }

        /**
         * Every bare CR, bare LF or CRLF becomes CRLF. For example, "a\rb\nc\r\nd" becomes
         * "a\r\nb\r\nc\r\nd". Text with no line breaks is returned unchanged.
         */
        private static String normalizeNewlines(String s) {
            if (s == null
                    || (s.indexOf('\r') == -1 && s.indexOf('\n') == -1)) {
                return s;
            }

            StringBuffer sb = ObjectCache.getStringBuffer();
            try {
                int len = s.length();

                for (int i = 0; i < len; i++) {
                    char c = s.charAt(i);
                    if (c == '\r') {
                        // Possible line ending (either CR or CRLF).
                        // Write CRLF and skip a following LF.
                        sb.append(c);
                        sb.append('\n');
                        if (i+1 < len && s.charAt(i+1) == '\n') {
                            i++;
                            continue;
                        } else {
                            continue;
                        }
                    }
                    if (c == '\n') {
                        // NL without CR. Replace with CRLF.
                        sb.append('\r');
                        sb.append(c);
                        continue;
                    }
                    sb.append(c);
                }
                return sb.toString();
            } finally {
                ObjectCache.recycle(sb);
            }
        }

        @Override
        public final void addField(String name, String value) {
            if (!writePartHeader(name, null, null)) {
                return;
            }

            // Convert all single CRs and LFs in the form field
            // value to CRLFs.

            write(normalizeNewlines(value));
            write("\r\n");
        }

        @Override
        public final void addFileField(String name, String filename) {
            Connection con = null;
            InputStream inStream = null;
            String mimeType = Strings.M_OCTET_STREAM;
            // An empty file name still produces a part, with filename="" and an octet-stream type,
            // followed by an empty body.
            if (filename.length() == 0) {
                if (writePartHeader(name, filename, mimeType)) {
                    write("\r\n");
                }
                return;
            }

            try {
                try {
                    con = FileUtils.openFile(filename);
                    inStream = FileUtils.getFileInputStream(con);
                } catch (IOException e) {
                }
                // The type is looked up only when the file opened. If it could not be opened, the
                // part is sent as octet-stream with no content.
                if (inStream != null) {
                    mimeType = FileUtils.getMimeType(filename);
                }
                // Only the last path segment of the file name goes into the header.
                if (!writePartHeader(name, FileUtils
                        .stripFilePath(filename), mimeType)) {
                    return;
                }

                if (inStream != null) {
                    try {
                        // The file is copied in 10240-byte chunks until read returns -1.
                        byte[] buffer = new byte[10240];
                        int read;
                        while ((read = inStream.read(buffer)) >= 0) {
                            writeBytes(buffer, read);
                        }
                    } catch (IOException fe) {
                    }
                }
                write("\r\n");
            } finally {
                // The stream and the connection are closed even when the header is skipped or the
                // copy fails.
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException ioe) {
                    }
                }

                if (con != null) {
                    try {
                        con.close();
                    } catch (IOException ioe) {
                    }
                }
            }
        }

        @Override
        public final void close() {
            // The closing delimiter "--boundary--" must be written before the Writer is closed so
            // that it is flushed into the body.
            write("--");
            write(this.boundary);
            write("--");
            write("\r\n");
            super.close();
        }
    }

    static final class UrlEncodedFormEncoder extends FormEncoder {
        private StringBuffer buffer;

        private boolean firstField;

        UrlEncodedFormEncoder(OutputStream outputStream,
                EncodingHelper urlCoder, boolean isPost) {
            super(outputStream, urlCoder);

            // For GET a "?" is written before any field, so the data can be appended to the action
            // URL as a query. POST data carries no prefix.
            if (!isPost) {
                write("?");
                this.firstField = false;
            }
            buffer = new StringBuffer();
        }

        @Override
        public final void addField(String name, String value) {
            // A field with an empty name is dropped entirely and does not count toward the
            // separator logic.
            if (name.length() == 0) {
                return;
            }

            // The flag is true once a field has been written, so "&" goes only between fields. For
            // example, two fields give "a=1&b=2", never a leading "&".
            if (firstField) {
                write("&");
            } else {
                firstField = true;
            }

            buffer.append(StringUtils.encodeUrl(name, getCharset(), true));
            write(buffer.toString());
            buffer.setLength(0);

            write("=");

            buffer.append(StringUtils.encodeUrl(value, getCharset(), true));
            write(buffer.toString());
            buffer.setLength(0);
        }

        @Override
        public final void addFileField(String name, String filename) {
            // Only the file name is sent.
            addField(name, filename);
        }

    }
}
