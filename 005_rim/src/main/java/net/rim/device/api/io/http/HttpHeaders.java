package net.rim.device.api.io.http;

import java.util.Vector;

/**
 * HTTP header fields in the order they were set. Names are matched without regard to case;
 * setting a name that is present replaces its value in place.
 */
public class HttpHeaders
{
    private final Vector keys = new Vector();
    private final Vector values = new Vector();

    public int size()
    {
        return this.keys.size();
    }

    public void setProperty(String key, String value)
    {
        int index = indexOf(key);
        if (index < 0)
        {
            this.keys.addElement(key);
            this.values.addElement(value);
        }
        else
        {
            this.values.setElementAt(value, index);
        }
    }

    /**
     * The name at index, or null past the last field.
     */
    public String getPropertyKey(int index)
    {
        return index >= 0 && index < this.keys.size() ? (String)this.keys.elementAt(index) : null;
    }

    /**
     * The value at index, or null past the last field.
     */
    public String getPropertyValue(int index)
    {
        return index >= 0 && index < this.values.size() ? (String)this.values.elementAt(index) : null;
    }

    /**
     * The value of the field named key, or null if there is none.
     */
    public String getPropertyValue(String key)
    {
        int index = indexOf(key);
        return index < 0 ? null : (String)this.values.elementAt(index);
    }

    /**
     * Removes every field named key.
     */
    public void removeProperties(String key)
    {
        for (int i = this.keys.size() - 1; i >= 0; i--)
        {
            if (((String)this.keys.elementAt(i)).equalsIgnoreCase(key))
            {
                this.keys.removeElementAt(i);
                this.values.removeElementAt(i);
            }
        }
    }

    /**
     * Removes every field.
     */
    public void reset()
    {
        this.keys.removeAllElements();
        this.values.removeAllElements();
    }

    private int indexOf(String key)
    {
        for (int i = 0; i < this.keys.size(); i++)
        {
            if (((String)this.keys.elementAt(i)).equalsIgnoreCase(key))
            {
                return i;
            }
        }
        return -1;
    }
}
