package net.rim.device.codesigning.signaturetool;

import java.io.File;

/**
 * Accepts directories and COD files, for the file chooser and for directory listings.
 */
public class CODFileFilter extends javax.swing.filechooser.FileFilter implements java.io.FileFilter {

    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".cod");
    }

    public String getDescription() {
        return "*.cod";
    }
}
