package net.rim.device.codesigning.signaturetool;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The debug log: with -debug, every line that Utility prints is also appended to sigtool.log in
 * the directory of the tool's class path. It finds that directory on its own, because
 * Utility.getHomePath() prints through this class.
 */
public class LogFile {

    private static final String LOG_FILE_NAME = "sigtool.log";

    private static PrintWriter _writer;

    public static synchronized void print(String line) {
        if (!CommandLineFlags.debug) {
            return;
        }
        if (_writer == null) {
            File home = new File(System.getProperty("java.class.path", ".")).getAbsoluteFile().getParentFile();
            try {
                _writer = new PrintWriter(new FileWriter(new File(home, LOG_FILE_NAME), true));
            } catch (IOException e) {
                return;
            }
        }
        _writer.println(line);
        _writer.flush();
    }

    public static synchronized void close() {
        if (_writer != null) {
            _writer.close();
            _writer = null;
        }
    }
}
