package com.ralrotro.algorithm.layout.internalanalysis;

/**
 * This is the base class for all graph analysis results that return a set of
 * node/edge information.
 *
 *
 */
public abstract class AbstractAnalysisResult extends AnalysisDataHolder {

	/**
	 * Default constructor.
	 * 
	 */
	AbstractAnalysisResult() {
		super();
	}

	/**
	 * override reset to clear data after use.
	 * 
	 */
	public void reset() {
		// Removes the data this result attached to nodes and edges.
		super.reset();
	}

    /**
     * This method must be overridden by extending classes to describe their own
     * data
     * 
     * @return A description of the extending class and its attributes.
     */
    protected String describe() {
		return "";
	}
}
