package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * Tracing and logging calls for components to report through. The boolean results of the message
 * methods are defined by each implementation.
 */
public interface NCoDRASInterface
{
	
	/**
	 * Sets a correlator value used by the implementation; its meaning is not set by this
	 * interface.
	 */
	public void setCorrelator(String correlator);
	
	
	/** 
	 * Traces an entry point without inputs or output values.
	 * @param className The name of the class (usually this.getClass().getName())
	 * @param methodName The name of the method.
	 * @param traceCategory The name of the trace category being entered.
	 */
	public void traceEntry(String className, String methodName, String traceCategory);

	/**
	 * Traces an entry point with a single object as input.
	 * @param className The name of the class (usually this.getClass().getName())
	 * @param methodName The name of the method.
	 * @param input the input value.
	 */
	public void traceEntry(String className, String methodName, Object input);

	/** 
	 * Trace an entry point with two objects as inputs
	 */
	public void traceEntry(String className, String methodName, Object input1, Object input2);

	/** 
	 * Trace an entry point with three objects as inputs
	 */
	public void traceEntry(String className, String methodName, Object input1, Object input2, Object input3);
	
	/** 
	 * Trace an entry point with four objects as inputs
	 */
	public void traceEntry(String className, String methodName, Object input1, Object input2, Object input3, Object input4);
	
	/**
	 * Trace an exit point with return value.
	 *
	 * @param ret return value.
	 */
	public void traceExit(String className, String methodName, String ret);

	/** 
	 * Trace a message given message multiline string.
	 *
	 * @param message the message which may be one or more lines.
	 */
	public boolean traceMessage(String message);
	
	/** 
	 * Trace a message given a category and a message string
	 *
	 * @param category the trace category.
	 * @param message the message to trace.
	 */
	public boolean traceMessage(String category, String message);

	/** Log a message
	 * @param category the log category.
	 * @param level the log level.
	 * @param message the message string.
	 */
	public boolean logMessage(String category, int level, String message);
	
	
	/** logException
	 * Log an exception.
	 * @param message message to accompany the exception
	 * @param exception the associated exception.
	 */
	public boolean logException(String message, Exception exception);
}
