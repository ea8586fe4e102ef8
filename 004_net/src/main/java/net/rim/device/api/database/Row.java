package net.rim.device.api.database;

import java.io.InputStream;

/**
 * A row of data in a database.
 * 
 * Column values are accessed by column index; {@link #getColumnIndex(String)} maps a column name to its index.
 * 
 * The constants are database column type codes.
 */
public class Row
{
    /**
     * Database column type code referring to an integer value
     */
    public static final int SQL_COL_TYPE_INTEGER = 0x01;

    /**
     * Database column type code referring to a floating point value
     */
    public static final int SQL_COL_TYPE_FLOAT = 0x02;

    /**
     * Database column type code referring to a text value
     */
    public static final int SQL_COL_TYPE_TEXT = 0x03;

    /**
     * Database column type code referring to a binary value
     */
    public static final int SQL_COL_TYPE_BLOB = 0x04;

    /**
     * Database column type code referring to a null value
     */
    public static final int SQL_COL_TYPE_NULL = 0x05;

    /**
     * Returns the column names associated with the row.
     * 
     * @return Array containing the column names
     */
    public native String[] getColumnNames();

    /**
     * @return Column types of this row.
     */
    public native int[] getDatabaseColumnTypes();

    /**
     * Returns the index corresponding to the column name.
     * 
     * @param name The column name.
     * 
     * @return The index of the column.
     */
    public native int getColumnIndex( final String name );

    /**
     * @param column Column index.
     * 
     * @return Value for the column as a int.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native int getInteger( final int column ) throws DataTypeException;

    /**
     * @param column Column index.
     * 
     * @return Value for the column as a short.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native short getShort( final int column ) throws DataTypeException;

    /**
     * @param column Column index.
     * 
     * @return Value for the column as a byte.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native byte getByte( final int column ) throws DataTypeException;

    /**
     * @param column Column index.
     * 
     * @return Value for the column as a String.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native String getString( final int column ) throws DataTypeException;

    /**
     * @param column Column index.
     * 
     * @return Value for the column as a long.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native long getLong( final int column ) throws DataTypeException;

    /**
     * @param column Column index.
     * 
     * @return Value for the column as a boolean.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native boolean getBoolean( final int column ) throws DataTypeException;

    /**
     * @param column Column index.
     * 
     * @return Value for the column as a float.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native float getFloat( final int column ) throws DataTypeException;

    /**
     * @param column Column index.
     * 
     * @return Value for the column as a double.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native double getDouble( final int column ) throws DataTypeException;

    /**
     * @param column Column index.
     * 
     * @return Value for the column as an input stream.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native InputStream getBlobStream( final int column ) throws DataTypeException;

    /**
     * @param column Column index.
     * 
     * @return Value for the column as a byte array.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native byte[] getBlobBytes( final int column ) throws DataTypeException;

    /**
     * @param column Column index.
     * 
     * @return Value for the column as an object.
     * 
     * @exception net.rim.device.api.database.DataTypeException Thrown if the value cannot be returned as the requested type.
     */
    public native Object getObject( final int column ) throws DataTypeException;
}
