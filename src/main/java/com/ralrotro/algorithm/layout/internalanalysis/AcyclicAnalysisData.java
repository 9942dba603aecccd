package com.ralrotro.algorithm.layout.internalanalysis;

/**
 * class to hold the results of an acyclic test. In the input, one
 * must only make sure there are elements for all nodes and edges.
 * 
 */
public class AcyclicAnalysisData extends AbstractAnalysisResult {
    /**
	 * Default constructor.
	 * 
	 */
    public AcyclicAnalysisData() {
		// A new result reads as acyclic until a run sets the flag to false.
		initAcyclic();
	}

	/**
	 * initialize acyclic alg.
	 * 
	 */
    private void initAcyclic() {
		m_acyclic = true;
	}

    /**
     * get the acyclic result field
     * 
     * @return boolean value representing whether the graph is acyclic
     */
    public boolean isAcyclic() {
		return m_acyclic;
	}

	/**
	 * set the acyclic result field
	 * 
	 * @param value
	 */
    void setAcyclic(boolean value) {
		m_acyclic = value;
	}

    /**
     * Description of values.
     * 
     * @return string to be output
     */
    protected String describe() {
		// Produces one tab-indented line, for example "\tacyclic = true".
		return (new StringBuffer()).append("\tacyclic = ").append(m_acyclic)
				.toString();
	}

    /** value telling whether the graph is acyclic.
     */
    private boolean m_acyclic;
}
