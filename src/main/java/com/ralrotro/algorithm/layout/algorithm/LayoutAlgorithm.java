package com.ralrotro.algorithm.layout.algorithm;

/**
 * A layout algorithm which has a single input and an output. The
 * execute() method is defined in derived classes. The
 * algorithm is run using the method run(), rather than execute() which
 * is called from run().
 */
public abstract class LayoutAlgorithm{
    //~ Instance/static variables .............................................

    /**
     * The input object. This pattern provides a well defined way to
     * provide input and output to the algorithm. Typically, complex
     * input and output is provided using Data objects.
     */
    private LayoutData m_input = null;

    /**
     * The output object. This pattern provides a well defined way to
     * provide input and output to the algorithm.
     */
    private LayoutData m_output = null;

    //~ Methods ...............................................................

    /**
     * Sets The input object.
     */
    public void setInput(
        LayoutData input)
    {
        m_input = input;
    }

    /**
     * Executes the algorithm.
     */
    public void run()
    {
        // Only delegates to execute(). Set the input first; the output is whatever execute()
        // stored through setOutput().
        execute();
    }

    /**
     * Gets the algorithm output.
     */
    public LayoutData getOutput()
    {
        // Null until setOutput() has been called, usually from execute().
        return m_output;
    }

    /**
     * Executes the algorithm.
     */
    protected abstract void execute();

    //~ Access methods ........................................................

    /**
     * Gets The input object.
     */
    public LayoutData getInput()
    {
        return m_input;
    }

    /**
     * Sets the algorithm output.
     */
    public void setOutput(
        LayoutData output)
    {
        m_output = output;
    }
}
