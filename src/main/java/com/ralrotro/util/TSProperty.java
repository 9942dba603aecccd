package com.ralrotro.util;

import java.io.Serializable;

/**
 * A simple class for a property, a name and/or value pair.
 */
public class TSProperty implements Serializable
{

    /**
     * Create TSProperty object with String name.
     */
    public TSProperty(String name)
    {
        super();
        this.name = name;
    }

    /**
     * Create TSProperty object with String name and value.
     */
    public TSProperty(String name, Object value)
    {
        super();
        this.name = name;
        this.value = value;
    }

    public String toString()
    {
        // A missing value prints as "null".
        return name + ": " + value;
    }

    /**
     * Get the name associated with the TSProperty.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Get the value associated with the TSProperty.
     */
    public Object getValue()
    {
        return value;
    }

    /**
     * Set the value associated with the TSProperty.
     */
    public void setValue(Object value)
    {
        this.value = value;
    }

    
    String name;
    Object value;
}
