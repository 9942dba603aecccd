package com.ralrotro.algorithm;

/**
 * This is the TSAlgorithm abstract class which defines
 * the algorithms' interface.
 */
public abstract class TSAlgorithm
{
    protected TSAlgorithm()
    {
        // The constructor calls init, so both data slots start as null until the setters are
        // called.
        init();
    }

    /**
     * Initializes all the data members allocated in the TSAlgorithm.
     */
    private void init ()
    {
        outputData = null;
        inputData = null;
    }

/**
 * This method performs the algorithm execution in the following order:
 * <p><pre><table cellpadding=0 cellspacing=0 width=800>
 * <tr>
 *    <td valign=top>1.</td><td><pre>checkData();
 * </pre></td></tr>
 * <tr>
 *    <td valign=top>2.</td><td><pre>resetOutputData();
 * </pre></td></tr>
 * <tr>
 *    <td valign=top>3.</td><td><pre>initialize();
 * </pre></td></tr>
 * <tr>
 *    <td valign=top>4.</td><td><pre>parseInputData();
 * </pre></td></tr>
 * <tr>
 *    <td valign=top>5.</td><td><pre>preprocess();
 * </pre></td></tr>
 * <tr>
 *    <td valign=top>6.</td><td><pre>algorithmBody();
 * </pre></td></tr>
 * <tr>
 *    <td valign=top>7.</td><td><pre>generateOutputData();
 * </pre></td></tr>
 * <tr>
 *    <td valign=top>8.</td><td><pre>postprocess();
 * </pre></td></tr>
 * <tr>
 *    <td valign=top>9.</td><td><pre>cleanup();
 * </pre></td></tr></table></pre>
 * If 1 returns any value but zero, the algorithm will
 * stop and return (2 to 9 will not be invoked).
 *
 * @return A status code with zero being i.e. OK.
 */
public int run()
{
    // check
    int status = checkData();
    // A nonzero status from checkData returns at once, so no later step runs on missing or invalid
    // data.
    if (status == 0)
    {
        // reset output and internal data
        resetOutputData();

        // initialize
        initialize();

        // parse the input data
        parseInputData();

        // call any before method
        preprocess();

        // run algorithm
        status = algorithmBody();

        // generate output data
        generateOutputData();

        // call any after method
        postprocess();

        // cleanup
        cleanup();
    }
    // Either the checkData code or the algorithmBody code is returned, and zero means success.
    return status;
}

/**
 * This method checks to see if the input and output data is correctly set.
 *
 * @return The error code.
 */
protected abstract int checkData();

/**
 * This method sets all the correct algorithms' output data
 * to an initialized state (i.e. cleared).
 */
protected abstract void resetOutputData();

/**
 * Method to parse the input data into a more optimal data structure.
 */
protected void parseInputData()
{
}

/**
 * Initializes algorithm data structures
 */
protected void initialize()
{
}

/**
 * Hook called before the algorithm body is run.
 */
protected void preprocess()
{
}

/**
 * Called within the run method.
 *
 * @return A status code, with zero being i.e. OK.
 */
protected abstract int algorithmBody();

/**
 * Generates the output data from the results of the algorithm body.
 */
protected abstract void generateOutputData();

/**
 * Hook called after the output data is generated.
 */
protected void postprocess()
{
}

/**
 * During cleanup, the algorithms internal data structures may
 * need to be offloaded or cleared.
 */
protected void cleanup()
{
}

/**
 * @param data The input data for this algorithm
 */
public void setInputData(TSAlgorithmData data)
{
    // The reference is stored as given, and no check is made until run calls checkData.
    inputData = data;
}

/**
 * @return The input data for this algorithm
 */
public TSAlgorithmData getInputData()
{
    return inputData;
}

/**
 * @param data The output data for this algorithm
 */
public void setOutputData(TSAlgorithmData data)
{
    outputData = data;
}

/**
 * @return The output data for this algorithm
 */
public TSAlgorithmData getOutputData()
{
    return outputData;
}

    /**
     * Holds the returned algorithm output data.
     */
    private TSAlgorithmData outputData;

    /**
     * Holds the input algorithm data.
     */
    private TSAlgorithmData inputData;
}
