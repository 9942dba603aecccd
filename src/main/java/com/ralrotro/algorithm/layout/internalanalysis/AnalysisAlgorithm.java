package com.ralrotro.algorithm.layout.internalanalysis;

/**
 * Framework for writing algorithms.
 * 
 */
public abstract class AnalysisAlgorithm {

    /**
	 * input data in GLT
	 * 
	 */
    private AnalysisData m_inAlgoDataGLT;

	/**
	 * output data in GLT
	 * 
	 */
    private AnalysisData m_outAlgoDataGLT;

    /**
	 * Default constructor.
	 * 
	 */
    protected AnalysisAlgorithm() {
		initAlgorithm();
	}

    /**
	 * field initialization.
	 * 
	 */
    private void initAlgorithm() {
		m_outAlgoDataGLT = null;
		m_inAlgoDataGLT = null;
	}

    /**
	 * run the algorithm.
	 * 
	 * @return error code
	 */
    public int run() {
		// A nonzero validation code skips every later step and is returned unchanged, so no reset
		// or compute happens on bad input.
		int returnCode = validate();
		if (returnCode == 0) {
			// The order is fixed: reset clears old results before data is prepared, indexed and
			// computed, and finish, postProcess and cleanUp run even when compute returns a
			// nonzero code.
			reset();
			prepareData();
			buildIndex();
			initResults();
			returnCode = compute();
			finish();
			postProcess();
			cleanUp();
		}
		// Either the validation code or the code from compute; 0 means success.
		return returnCode;
	}

    /**
	 * validates algorithm's input
	 * 
	 * @return error code: 0 if valid, 1 if the input is null, 3 if the output
	 *         is null
	 */
    protected abstract int validate();

    /**
     * reset algorithm's state.
     * 
     */
    protected abstract void reset();

    /**
	 * Build internal index of data.
	 * 
	 */
    protected void buildIndex() {
    }

    /**
	 * modifies internal structures to make processing faster.
	 * 
	 */
    protected void prepareData() {
    }

    /**
	 * initialize data for results
	 * 
	 */
    protected void initResults() {
    }

    /**
     * Computes the results of the GLT algorithm
     * 
     * @return error code
     */
    protected abstract int compute();

    /**
     * free up work space.
     * 
     */
    protected abstract void finish();

    /**
	 * This is where the internal data is made more presentable for the user.
	 * 
	 */
    protected void postProcess() {
    }

    /**
     * perform any necessary clean up
     *  
     */
    protected void cleanUp() {
    }

    /**
	 * Set the input for this algorithm.
	 * 
	 * @param inputPort
	 *            input data
	 */
    public void setInput(AnalysisData inputPort) {
		m_inAlgoDataGLT = inputPort;
	}

    /**
	 * Get the input of this algorithm
	 * 
	 * @return the input data
	 */
    public AnalysisData getInput() {
		return m_inAlgoDataGLT;
	}

    /**
	 * Set the output for this algorithm.
	 * 
	 * @param outputPort
	 *            output data
	 */
    public void setOutput(AnalysisData outputPort) {
		m_outAlgoDataGLT = outputPort;
	}

    /**
	 * Get the output of this algorithm
	 * 
	 * @return the output data
	 */
    public AnalysisData getOutput() {
		return m_outAlgoDataGLT;
	}
}
