/*
 * Orders File objects by name, ignoring case and the last four characters; any argument that is
 * not a File throws ClassCastException.
 */
package net.rim.device.codesigning.signaturetool;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts files case-insensitively after removing the 4 file extension characters
 */
public class FileNameComparator implements Comparator
{
    public int compare(Object a, Object b)
    {
        if (a instanceof File && b instanceof File)
        {
            if (a == b) return 0;
           
            File fileA = (File) a;
            File fileB = (File) b;
            
            String nameA = fileA.getName();
            // Assumes each name has at least four characters; "Report.cod" and "report.jar"
            // compare as equal.
            nameA = nameA.substring(0, nameA.length() - 4);
            String nameB = fileB.getName();
            nameB = nameB.substring(0, nameB.length() - 4);
            
            return nameA.compareToIgnoreCase(nameB);
        }
        throw new ClassCastException();
    }
}
