package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import net.rim.device.api.util.DataBuffer;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.NoCopyByteArrayInputStream;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSParser;

/**
 * Build step: turns the user-agent style sheets (plain CSS) into the binary form that
 * CSSCascadeHelper loads, by parsing each one into a ParsedCSSStyleSheet and writing it out.
 * <p>
 * Arguments: the source directory, the output directory, then the sheet names. Each sheet
 * NAME.css is written as NAME.css.bin. The sheets are parsed case-insensitively and not leniently,
 * as CSSCascadeHelper's default sheet is.
 */
public final class BinaryStyleSheetWriter {

    public static void main(String[] args) throws IOException {
        File sourceDir = new File(args[0]);
        File outputDir = new File(args[1]);
        outputDir.mkdirs();
        for (int i = 2; i < args.length; i++) {
            byte[] css;
            InputStream in = new FileInputStream(new File(sourceDir, args[i]));
            try {
                css = NoCopyByteArrayInputStream.streamToBytes(in);
            } finally {
                in.close();
            }

            ParsedCSSStyleSheet sheet = new ParsedCSSStyleSheet();
            CSSParser.makeCSSParser(sheet, null, false, false, Strings.M_CSS)
                    .parseStyleSheet(css, new EncodingHelper(Strings.CHARSET_UTF8, Strings.M_CSS));
            DataBuffer buffer = new DataBuffer();
            sheet.writeBinary(buffer, new Vector(), null);

            OutputStream out = new FileOutputStream(new File(outputDir, args[i] + ".bin"));
            try {
                out.write(buffer.toArray());
            } finally {
                out.close();
            }
        }
    }
}
