package net.rim.device.api.database;

/**
 * Description:  Objects of BufferedCursor class are same as Objects of Cursor class except that 
 * Objects of this class release resources (or locks) on underlying database object as soon as 
 * data is buffered from underlying Cursor.  Application can just fetch data and process it when 
 * database locks are released.

 */

public class BufferedCursor implements Cursor
{
	public native boolean first() throws DatabaseException;

	public native Row getRow() throws DatabaseException;

	public native boolean next() throws DatabaseException;

	/**
	 * Only close takes the instance lock; navigation and row access take no Java lock, so one
	 * cursor shared between threads has to be guarded by the caller.
	 */
	public native synchronized void close() throws DatabaseException;

	public native boolean prev() throws DatabaseException;

	public native int getPosition() throws DatabaseException;

	public native boolean last() throws DatabaseException;

	public native boolean position(int position) throws DatabaseException;

	public native boolean isEmpty() throws DatabaseException;

	public native int getColumnIndex(String columnName) throws DatabaseException;

	public native String getColumnName(int columnIndex) throws DatabaseException;

	/**
	 * Constructor for Buffered Cursor.  Objects of this class are constructed by invoking this constructor only.
	 * @param cursor  Cursor that the Buffered Cursor will be constructed from.
	 * @exception NullPointerException  This exception will be thrown when cursor is null.
	 */
	public BufferedCursor(Cursor cursor) throws NullPointerException
	{
	}

	
}
