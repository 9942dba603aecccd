package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.util.TSSystem;

/**
 * Base class for algorithm data.
 * 
 */
public class AnalysisData implements Cloneable {

    /**
     * This is an empty constructor.
     * 
     */
    protected AnalysisData() {
    }

    /**
     * Returns the class name followed by the description in braces.
     * 
     */
    public String toString() {
        // Layout: class name, line break, "{", line break, describe(), line break, "}".
        StringBuffer returnString = new StringBuffer(getClass()
                .getName());
        returnString.append(TSSystem.eol).append('{').append(TSSystem.eol)
                .append(describe()).append(TSSystem.eol).append('}');
        return returnString.toString();
    }

    /**
     * This method must be overridden by extending classes to describe their own
     * data.
     * 
     * @return String
     */
    protected String describe() {
        return "TSAlgorithmDataGLT";
    }
}
