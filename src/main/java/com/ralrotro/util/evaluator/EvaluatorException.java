package com.ralrotro.util.evaluator;

/**
 * Signals that an exception has occurred during evaluation of formulas and conditions.
 *
 */
public class EvaluatorException
    extends Exception
{
    /**
     * Constructs the <code>EvaluatorException</code> without detail message.
     */
    public EvaluatorException() {
        super();
    }

    /**
     * Constructs the <code>EvaluatorException</code> with the given detail message.
     *
     * @param s
     *            a <code>String</code> that denotes the details for the
     *            exception.
     */
    public EvaluatorException( String s ) {
        // The message becomes the detail text returned by getMessage().
        super( s );
    }

}
