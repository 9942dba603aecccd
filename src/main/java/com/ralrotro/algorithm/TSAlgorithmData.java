package com.ralrotro.algorithm;

import com.ralrotro.util.TSSystem;

/**
 * This class is a base class definition for all algorithm input and output data.
 */
public class TSAlgorithmData implements Cloneable
{
    /**
     * Constructor for components derived from TSAlgorithmData
     */
    protected TSAlgorithmData()
    {
        super();
    }

    /**
     * Returns a string representation of this TSAlgorithmData.
     *
     * @return A string representation of this TSAlgorithmData.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // The format is the class name, then the attribute string between braces, with each part
        // on its own line.
        sb.append(this.getClass().getName()).append(TSSystem.eol);
        sb.append('{').append(TSSystem.eol);
        sb.append(getAttributeString()).append(TSSystem.eol);
        sb.append('}');

        return sb.toString();
    }

    /**
     * Returns the string of attributes that will be placed into the
     * <code>toString()</code> method.
     *
     * @return The attribute string to be displayed for this algorithm in
     * <code>toString()</code>.
     */
    protected String getAttributeString()
    {
        // Subclasses override this to list their own fields; here only the base name is returned.
        return "TSAlgorithmData";
    }
}
