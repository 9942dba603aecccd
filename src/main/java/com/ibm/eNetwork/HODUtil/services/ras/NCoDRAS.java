/*
 * Formats trace and log entries for one function, component and correlator, and hands each one to
 * the shared Logger passed in. Trace calls use the RAS_TRACE type with no log component.
 * logMessage uses a caller-given level with an empty component, and logException records a stack
 * trace as RAS_ERROR.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

/**
The NCoDRAS class allows the user of RAS to easily RAS the HOD code. Details
include posting messages to the RAS log on behalf of the client component. The
client function, component, and correlator are passed in the constructor for
retrieval later.
*/

public class NCoDRAS implements HODRASConstants, NCoDRASInterface {
	protected String function;
	protected String component;
	protected String correlator;
	protected Logger log;

	public NCoDRAS(String function, String component, String correlator, Logger log) {
		this.function = function;
		this.component = component;
		this.correlator = correlator;
		this.log = log;
	}

	/**
	 * Later entries carry the new correlator, while earlier ones keep the old one.
	 */
	public void setCorrelator(String correlator) {
		this.correlator = correlator;
	}


	/**
	 * Entry lines start with + and exit lines with -; for example class A, method m and args x
	 * give +A.m(x).
	 */
	public void traceEntry(String className, String methodName, String args) {
		String text = "+"+className+"."+methodName+"("+args+")";
		log.log(function, component, correlator, null, NCoDRAS.RAS_TRACE, text);
	}

	/**
	 * Object arguments are rendered with toString, so a null argument throws NullPointerException;
	 * several arguments are joined with " , ".
	 */
	public void traceEntry(String className, String methodName, Object arg0) {
		String text = "+"+className+"."+methodName+"("+arg0.toString()+")";
		log.log(function, component, correlator, null, NCoDRAS.RAS_TRACE, text);
	}

	public void traceEntry(String className, String methodName, Object arg0, Object arg1) {
		String text = "+"+className+"."+methodName+"("+arg0.toString()+" , "+arg1.toString()+")";
		log.log(function, component, correlator, null, NCoDRAS.RAS_TRACE, text);
	}

	public void traceEntry(String className, String methodName, Object arg0, Object arg1, Object arg2) {
		String text = "+"+className+"."+methodName+"("+arg0.toString()+" , "+arg1.toString()+" , "+arg2.toString()+")";
		log.log(function, component, correlator, null, NCoDRAS.RAS_TRACE, text);
	}

	public void traceEntry(String className, String methodName, Object arg0, Object arg1, Object arg2, Object arg3) {
		String text = "+"+className+"."+methodName+"("+arg0.toString()+" , "+arg1.toString()+" , "+arg2.toString()+" , "+arg3.toString()+")";
		log.log(function, component, correlator,null, NCoDRAS.RAS_TRACE, text);
	}

	public void traceExit(String className, String methodName, String retVal ) {

		String text = null;

		// A null return value drops the arrow, giving "-A.m() " with a trailing space, against
		// "-A.m() --> 5" for a value of 5.
		if(retVal != null)
			text = "-"+className+"."+methodName+"() --> "+retVal;
		else
			text = "-"+className+"."+methodName+"() ";

		log.log(function, component, correlator, null, NCoDRAS.RAS_TRACE, text);
	}

	public boolean traceMessage(String text) {
		log.log(function, component, correlator, null, NCoDRAS.RAS_TRACE, text);
		return true;
	}

	/**
	 * The two texts become two separate trace entries, in call order.
	 */
	public boolean traceMessage(String text, String text1) {
		log.log(function, component, correlator, null, NCoDRAS.RAS_TRACE, text);
		log.log(function, component, correlator, null, NCoDRAS.RAS_TRACE, text1);
		return true;
	}

	/**
	 * Synchronized on this instance, unlike the trace methods; the component column is left empty
	 * and logComponent goes in its own field.
	 */
	public synchronized boolean logMessage( String logComponent, int level, String text ) {
		log.log(function, "", correlator, logComponent, level, text);
		return true;
	}

	/**
	 * Writes the stack trace into a string through an in-memory PrintWriter; if that fails it
	 * returns false without logging, otherwise it logs the trace with a null component.
	 */
	public boolean logException( String logComponent, Exception e ) {
		ByteArrayOutputStream bs = null;
		PrintWriter cs = null;
		String errTrace = null;
		try {
		   bs = new ByteArrayOutputStream();
		   cs = new PrintWriter(bs, true);
		   e.printStackTrace(cs);
		   errTrace = bs.toString();
		   bs.close();
		   bs = null;
		   cs.close();
		   cs = null;
		}
		catch (Exception ex) {
			return false;
		}

		log.log(function, null, correlator, logComponent, NCoDRAS.RAS_ERROR, errTrace);
	   return true;
	}
}
