package com.ralrotro.util.evaluator;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;

/**
 * An abstraction of a function call.
 * This class stores the following:
 * <ul>
 *  <li>The name of the function.</li>
 *  <li>The arguments passed into it.</li>
 *  <li>The attributed object, to which it applies.</li>
 *  <li>The context in which it is being called.</li>
 * </ul>
 */
public class FunctionCall
{
    /**
     * Constructs the function call instance from the given name, arguments,
	 * attributed object and user context.
     *
     * @param name	   A string specifying the function name.
     * @param arguments A collection of objects specifying the arguments the
	 * function was called with.
	 * @param object    The attributed object on which the condition is evaluated
	 *                  or <code>null</code> if no graph context is available.
	 * @param context   The user context for the evaluation or <code>null</code>
	 *                  if no user context is available.
     */
	public FunctionCall(String name, Object[] arguments,
	                    TSAttributedObject object, TSContext context)
	{
		// The array is stored, not copied, so a function sees any changes the caller makes to it
		// and the caller sees the function's.
		this.name = name;
		this.arguments = arguments;
		// Object and context may be null when no graph object or user context is available.
		this.object = object;
		this.context = context;
	}
	
	
	/**
	 * Returns the name of the function. 
	 */
	public String getName()
	{
		return this.name;
	}

	
	/**
	 * Returns the arguments to the function. 
	 */
	public Object[] getArguments()
	{
		// Returns the stored array itself; changing its elements changes this call's arguments.
		return this.arguments;
	}

	
    /**
     * Returns the attributed object the function is applied to.
     */
	public TSAttributedObject getObject()
	{
		return this.object;
	}
	
	
    /**
     * Returns the user context the function is evaluated in.
     */
	public TSContext getContext()
	{
		return this.context;
	}
	
	
	//-------------------------------------------------------------------------
	// Members
	//-------------------------------------------------------------------------
	
	private String name;
	private Object[] arguments;
    private TSAttributedObject object;
    private TSContext context;    	
}
