package com.ralrotro.algorithm;

import com.ralrotro.util.OperationMonitor;

/**
 * The base algorithm class.  All algorithms should extend this class.  The vast majority of the real work is done in
 * the execute() and run() method.  All classes deriving from this class must implement run().
 */
public abstract class Algorithm
{

    //#################################################################################################
// Algorithm input and output fields.
//#################################################################################################

    /**
     * The input for this <code>Algorithm</code>.
     */
    private Copyable input = null;

    /**
     * The output for this <code>Algorithm</code>.
     */
    private Copyable output = null;


    //#################################################################################################
// Algorithm input and output manipulation functions.
//#################################################################################################

    /**
     * Sets the input for this <code>Algorithm</code>.
     *
     * @param newInput The input.
     * @see #getInput()
     */
    public void setInput( Copyable newInput )
    {
        // The input is stored by reference without a copy, so changes the caller makes later are
        // visible to run().
        this.input = newInput;
    }


    /**
     * Executes the <code>Algorithm</code>.
     *
     * @see #run()
     */
    public void execute() throws CloneNotSupportedException
    {

        // The monitor check runs before run(), so an operation that the monitor stops never starts
        // the algorithm.
        OperationMonitor.checkInterrupt();

        // run() is expected to read getInput() and publish its result through setOutput();
        // execute() itself neither clears nor checks the output.
        this.run();

    }


    /**
     * Gets the output for this <code>Algorithm</code>.
     *
     * @return The output.
     * @see #setOutput(Copyable)
     */
    public Copyable getOutput()
    {
        return this.output;
    }


    /**
     * Implements the <code>Algorithm</code>.
     */
    protected abstract void run() throws CloneNotSupportedException;


    /**
     * Gets the input for this <code>Algorithm</code>.
     *
     * @return The input.
     * @see #setInput(Copyable)
     */
    public Copyable getInput()
    {
        return this.input;
    }


    /**
     * Sets the output for this <code>Algorithm</code>.
     *
     * @param newOutput The output.
     * @see #getOutput()
     */
    public void setOutput( Copyable newOutput )
    {
        // Stored by reference; a later call replaces the earlier output rather than merging with
        // it.
        this.output = newOutput;
    }


}
