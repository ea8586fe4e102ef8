/*
 * A comparator for signature table rows, each a String array: rows are ordered by the file name
 * column, ignoring case, and ties are broken by the signer ID column.
 */
package net.rim.device.codesigning.signaturetool;

import java.util.Comparator;

/**
 * Orders the rows of the signature table by file name, then by signer ID.
 */
public class SignatureTableModelComparator implements Comparator {

    private static final int FILE_COL = 0;
    private static final int SIGNER_ID_COL = 3;

    public int compare(Object o1, Object o2) {
        String[] row1 = (String[]) o1;
        String[] row2 = (String[]) o2;
        // Files compared equal, such as "App.cod" and "app.cod", fall through to signer ID.
        int result = compare(row1[FILE_COL], row2[FILE_COL]);
        return (result != 0) ? result : compare(row1[SIGNER_ID_COL], row2[SIGNER_ID_COL]);
    }

    /**
     * A null sorts before any string, and two nulls are equal.
     */
    private static int compare(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return (s1 == null) ? ((s2 == null) ? 0 : -1) : 1;
        }
        return s1.compareToIgnoreCase(s2);
    }
}
