package com.ralrotro.algorithm.analysis;

/**
 * This class provides implementation for algorithm output data.
 */
public abstract class TSAlgorithmOutputData extends TSPrivateAlgorithmData
{
    /**
     * Default constructor
     */
    TSAlgorithmOutputData()
    {
    }


    /**
     * Disposes data.
     */
    public void dispose()
    {
        // Only delegates upward, so subclasses inherit the same release behaviour.
        super.dispose();
    }

    /**
     * This method returns the string of attributes that will be placed into the
     * <code>toString()</code> method.
     *
     * @return String to be displayed for this algorithm in <code>toString()</code>.
     */
    protected String getAttributeString()
    {
        // An empty string leaves only the class name and braces in toString.
        return "";
    }
}
