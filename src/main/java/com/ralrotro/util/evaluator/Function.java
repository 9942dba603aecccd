package com.ralrotro.util.evaluator;

/**
 * Provides functionality of a function in the rule language.
 */
public interface Function
{
	/**
	 * Allows you to create your own functions in the rule language.
	 *
	 * @param call  Describes the function being called.
	 */
    public Object evaluate(FunctionCall call) throws EvaluatorException;
}
