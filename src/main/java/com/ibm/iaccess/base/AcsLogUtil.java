/*
 * Static helpers that wrap data or trace text in an AcsLogEvent stamped with a caller frame and a
 * level. Once logging is initialized, the event goes to the environment's logger; before that, it
 * goes to AcsStartupUtil.addDelayedLog. The is*Loggable checks ask the same environment, so
 * callers can skip building costly messages. The entry, return and throw tracers build
 * METHODENTRY, METHODRETURN and METHODTHROW lines from a stack frame and identity hash codes, and
 * log them at FINE. The format-string overloads run String.format first, then delegate to the
 * matching single-argument method.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.launch.AcsStartupUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.logging.Level;

import javax.swing.AbstractButton;

@Copyright("Licensed Materials - Property of Example Systems Inc.\n5733-XJ1\n(C) Copyright Example Systems Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")
public class AcsLogUtil implements AcsConstants
{
	protected static Level[] getLogLevels()
	{
		// Returns a new array on each call, ordered from most verbose to OFF.
		return new Level[] {Level.FINEST, Level.FINE, Level.CONFIG, Level.INFO, Level.WARNING, Level.SEVERE, Level.OFF};
	}
	
	public static boolean isConfigLoggable()
	{
		return AcsEnvironment.getEnvironment().isLoggable(Level.CONFIG);
	}
	
	public static boolean isFineLoggable()
	{
		return AcsEnvironment.getEnvironment().isLoggable(Level.FINE);
	}
	
	public static boolean isInfoLoggable()
	{
		return AcsEnvironment.getEnvironment().isLoggable(Level.INFO);
	}
	
	public static boolean isSevereLoggable()
	{
		return AcsEnvironment.getEnvironment().isLoggable(Level.SEVERE);
	}
	
	public static boolean isWarningLoggable()
	{
		return AcsEnvironment.getEnvironment().isLoggable(Level.WARNING);
	}
	
	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.LogUtility.acslog5250(Level, Object)")
	public static void log(AcsLogEvent logEvent)
	{
		log(logEvent, false);
	}
	
	public static void log(AcsLogEvent logEvent, boolean useImmediateLogging)
	{
		// Before logging is initialized, events go to the startup queue and the environment is
		// never touched; useImmediateLogging is passed on only on the environment path.
		if (AcsEnvironment.isLoggingInitialized())
		{
			AcsEnvironment.getEnvironment().log(logEvent, useImmediateLogging);
		}
		else
		{
			AcsStartupUtil.addDelayedLog(logEvent);
		}
	}
	
	protected static void log(Level level, Object data)
	{
		log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), level, data));
	}
	
	public static void logConfig(Object data)
	{
		log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.CONFIG, data));
	}
	
	public static void logFine(Object data)
	{
		log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.FINE, data));
	}
	
	public static void logInfo(Object data)
	{
		log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.INFO, data));
	}
	
	public static void logSevere(Object data)
	{
		log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.SEVERE, data));
	}
	
	public static void logWarning(Object data)
	{
		log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.WARNING, data));
	}
	
	private static String getObjectEntryPointTraceID(Object object)
	{
		// A null object becomes the string "null"; otherwise the result is the simple class name
		// and the identity hash in hex, e.g. a JButton with identity hash 42 gives "JButton:0x2a".
		return (null == object) ? ""+object : 
	               object.getClass().getSimpleName() + ":" + String.format("%#x", System.identityHashCode(object));
	}
	
	public static void logEntryPoint(Object object, Object... arguments)
	{
		// Index 0 of the fresh stack trace is this method, so index 1 is the method that called
		// logEntryPoint.
		StackTraceElement frame = new RuntimeException().getStackTrace()[1];
		
		// The greedy regex drops everything up to the last dot, so "com.ibm.iaccess.base.AcsFoo"
		// becomes "AcsFoo".
		String trace = "METHODENTRY: " + frame.getClassName().replaceAll(".*\\.", "") + '.' + frame.getMethodName() + '('; //$NON-NLS-1$ //$NON-NLS-2$
		
		boolean firstArg = true;
		
		for (Object arg : arguments)
		{
			// Commas go only between arguments, so two arguments yield "(a[..],b[..])" and none
			// yield "()".
			if (!firstArg)
			{
				trace += ',';
			}
			
			firstArg = false;
			
		    // Each argument shows its friendly text and then its identity ID in brackets, e.g. a
		    // button labeled OK gives "JButton:0x2a,text=OK[JButton:0x2a]".
		    trace += "" + getFriendlyArgTrace(arg) + "[" + getObjectEntryPointTraceID(arg) + "]";	
		}
		
		trace += ")";
		
		if (null == object)
		{ 
		    trace +=  " <static>";
		}
		else
		{
		    trace += " method called object: " + getObjectEntryPointTraceID(object);	
		}
		
		log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.FINE, trace));
	}

	private static String getFriendlyArgTrace(Object arg) {
		if ( null == arg ) {
		    return ""+arg;
		}
		
		// Components are shown by identity ID rather than toString(), plus the button text or
		// frame or dialog title when the type has one.
		if ( arg instanceof Component ) {
		    String result =  getObjectEntryPointTraceID(arg);
		    
		    if ( arg instanceof AbstractButton ) {
			result += ",text=" + ((AbstractButton)arg).getText();
		    }
		    
		    if ( arg instanceof Frame ) {
			result += ",title=" + ((Frame)arg).getTitle();
		    }
		    
		    if ( arg instanceof Dialog ) {
			result += ",title=" + ((Dialog)arg).getTitle();
		    }
		    
		    return result;
		}
	    return arg.toString();
    }

    /**
	 * Trace, at FINE level, a return from the callee, including the return value and its identity.
	 * 
	 * @param callee This will always be null for a static method.
	 * @param rv Return value of the call.
	 * @return rv the return value of the call.
	 */
	public static <T> T logReturnValue ( Object callee, T rv ) {
	    StackTraceElement frame = AcsStartupUtil.getCallerFrame(1);
	    
	    String trace = "METHODRETURN: " + frame.getClassName().replaceAll(".*\\.", "") +
		'.' + frame.getMethodName() + '('; //$NON-NLS-1$ //$NON-NLS-2$
	    
	    // A null return value renders as "null[null]".
	    trace += "" + rv + "[" + getObjectEntryPointTraceID(rv) + "]";	
		
	    trace += ")";
		
		if (null == callee)
		{ 
		    trace +=  " <static>";
		}
		else
		{
		    trace += " method returning from object: " + getObjectEntryPointTraceID(callee);	
		}

		log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.FINE, trace));
		
		// Returning rv unchanged lets a caller wrap its return expression, as in return
		// logReturnValue(this, result);.
		return rv;
	}


    /**
	 * Trace, at FINE level, a return from the callee.
	 * 
	 * @param callee This will always be null for a static method.
	 */
	public static void logReturn ( Object callee ) {
	    StackTraceElement frame = AcsStartupUtil.getCallerFrame(1);
	    
	    String trace = "METHODRETURN: " + frame.getClassName().replaceAll(".*\\.", "") +
		'.' + frame.getMethodName() + '('; //$NON-NLS-1$ //$NON-NLS-2$
	    
	    // The parentheses hold "void" in place of a value, giving e.g. "METHODRETURN:
	    // AcsFoo.run(void) <static>".
	    trace += "void)";	
		
		if (null == callee)
		{ 
		    trace +=  " <static>";
		}
		else
		{
		    trace += " method returning from object: " + getObjectEntryPointTraceID(callee);	
		}

		log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.FINE, trace));
	}


	/**
	 * Trace, at FINE level, an exception being thrown from the callee, then throw it.
	 * 
	 * @param callee This will always be null for a static method.
	 * @param exception The exception being thrown.
	 * 
	 * @throws T Always throws the exception passed in
	 */
	public static <T extends Exception> void logAndThrow ( Object callee, T exception ) throws T
	{
	    StackTraceElement frame = AcsStartupUtil.getCallerFrame(1);
	    
	    String trace = "METHODTHROW: " + frame.getClassName().replaceAll(".*\\.", "") +
		'.' + frame.getMethodName() + 
		" throwing " + exception;
	    
	    // The event is logged before the throw, so the trace appears even when the caller catches
	    // the exception; the same instance is rethrown, keeping the stack trace captured when it
	    // was created.
	    log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.FINE, trace));
		
	    throw exception;
	}


	
	static void logUncaughtException(Throwable t)
	{
		// AcsLogEvent renders a Throwable as an exception header plus the stack frames of it and
		// of each cause.
		log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.SEVERE, t));
	}

	public static void logWarning(String format, Object ... args) {
	    // The text is formatted even when WARNING is not loggable. A single String argument
	    // resolves to logWarning(Object), because Java picks a fixed-arity overload before a
	    // varargs one, so this call does not recurse.
	    AcsLogUtil.logWarning( String.format(format, args) );
	}

	public static void logInfo(String format, Object ... args) {
	    AcsLogUtil.logInfo( String.format(format, args) );
	}

	public static void logSevere(String format, Object ... args) {
	    AcsLogUtil.logSevere( String.format(format, args) );
	}

	public static void logFine(String format, Object ... args) {
	    AcsLogUtil.logFine( String.format(format, args) );
	}
}
