package net.rim.device.apps.internal.browser.mango.platform;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connection;

public class FileUtils
{
    /**
     * Determines the MIME type for the given file name by examining the
     * filename extension.
     * 
     * @param filename the filename to determine the MIME type for
     * @return the MIME type string, or null if the type could not be
     * determined
     */
    public static String getMimeType( String filename )
    {
        if ( filename != null )
        {
            // The match is case-sensitive, so "photo.PNG" gives null.
            if ( filename.endsWith( ".png" ) )
            {
                return "image/png";
            }
            else if ( filename.endsWith( ".jpg" ) || filename.endsWith( ".jpeg" ) )
            {
                return "image/jpeg";
            }
            else if ( filename.endsWith( ".gif" ) )
            {
                return "image/gif";
            }
            else if ( filename.endsWith( ".bmp" ) )
            {
                return "image/bmp";
            }
        }
        return null;
    }

    /**
     * Always returns an empty string, whatever the input.
     */
    public static String getSuffix( String file )
    {
        return "";
    }
    
    public static String normalizeMimeType( String mt )
    {
        return mt;
    }
    
    /**
     * Opening files is not supported here; always returns null.
     * 
     * @param file the name of the file
     * 
     * @return null
     */
    public static Connection openFile( String file ) throws IOException
    {
       return null;
    }
    
    /**
    * Stream access to file connections is not supported here; always
    * returns null.
    * 
    * @param connection The file Connection.
    * 
    * @return null
    */
    public static InputStream getFileInputStream( Connection connection ) throws IOException
    {
       return null;
    }
    
    
    /**
     * Strips the directory names from a file path.
     * @param filepath  The input file path
     * @return The file name only
     */
    public static String stripFilePath(String filepath)
    {
        // Only the last path segment is kept, for example "pics/a.png" becomes "a.png". A null
        // path throws NullPointerException.
        File f = new File( filepath );
        return f.getName();
    }
    
    /**
     * File selection is not supported here; always returns null.
     * 
     * @param root the root directory for searching for the file
     * @return null
     */
    public static String getUserSelectedFile( String root )
    {
        return null;
    }
    
}
