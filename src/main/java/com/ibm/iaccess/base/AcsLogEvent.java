package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.launch.AcsStartupUtil;

import java.util.logging.Level;

@SuppressWarnings("nls")
@Copyright("Licensed Materials - Property of Example Systems Inc.\n5733-XJ1\n(C) Copyright Example Systems Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")
public class AcsLogEvent extends AcsStartupUtil.AcsLaunchLogEvent implements AcsConstants
{
    /**
     * Pattern for String.format; set only by the format-string constructor, null otherwise.
     */
    private final String m_fmt;
    private final Object[] m_args;
	
	@AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.LogUtility.acslog5250(Level, Object)")
	public AcsLogEvent(StackTraceElement callerStackElement,
			   Level level,
			   Object data)
	{
		super(callerStackElement, level, data);
                m_fmt = null;
                m_args = null;
	}
	
	public AcsLogEvent(StackTraceElement callerStackElement,
			   Level level,
			   String fmt,
			   Object... args)
	{
		// Data is passed as null so that format() can tell this constructor apart and apply m_fmt
		// to m_args.
		super(callerStackElement, level, null);
		m_fmt = fmt;
                m_args = args;
	}
	
	public AcsLogEvent(AcsStartupUtil.AcsLaunchLogEvent logEvent)
	{
		super(logEvent);
                
                m_fmt = null;
                m_args = null;
	}
	
	@Override
	public String toString()
	{
		return getPrefix() + format();
	}
	
	/**
	 * Same as {@link #toString()}, but without the level, date and thread prefix.
	 */
	public String toStringNoPrefix()
	{
		return format();
	}
	
	/**
	 * Renders one frame as "class.method (file:line) [jar]", or "" for a null frame; any failure
	 * while building it also gives "".
	 */
	private static String frameToString(StackTraceElement ste)
	{
		String retVal = "";
		
		if (null == ste)
		{
			return retVal;
		}
		
		try
		{
			retVal = ste.getClassName() + "." + ste.getMethodName() + //$NON-NLS-1$
			         " (" + ste.getFileName() + ":" + //$NON-NLS-1$ //$NON-NLS-2$
			         (ste.isNativeMethod() ? "<native method>" : ste.getLineNumber()) + ") " + //$NON-NLS-1$ //$NON-NLS-2$
			         "[" + getClassLoc(ste.getClassName()) + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (Exception e)
		{
		    // Ignore. This is a best-effort thing.
		}
		
		return retVal;
	}
	
	private static String getClassLoc(String className)
	{
		String classLocation = null;
		
		try
		{
			// Loads the named class without initializing it, so no static initializer runs; the
			// catch below covers the load and link errors this may raise.
			Class<?> clazz = Class.forName(className, false, AcsLogEvent.class.getClassLoader());
			
			classLocation = clazz.getProtectionDomain().getCodeSource().getLocation().toString();
			
			final int delim = classLocation.lastIndexOf('!');
			
			// A '!' at index 0 is not taken as a delimiter; the text after the last '!' is kept,
			// normally the entry path inside a jar URL.
			if (0 < delim)
			{
				// Keep only what follows the last '!'.
				return classLocation.substring(delim+1);
			}
			
			// Otherwise keep the part from the last '/' on.
			return classLocation.substring(classLocation.lastIndexOf('/'));
		}
		catch (Exception | NoClassDefFoundError | ExceptionInInitializerError | VerifyError ignore) // All things that might reasonably occur when loading other classes on demand
		{
		    // Ignore. This is best-effort.
		}
		
		return null == classLocation ? "unknown" : classLocation; //$NON-NLS-1$
	}
	
	private String m_formattedString = null;
	
	/**
	 * Synchronized so that two threads cannot both build and store m_formattedString at once.
	 */
	private synchronized String format()
	{
	        if ( null != m_formattedString ) {
		    return m_formattedString;
		}
	        
		StackTraceElement ste = getStackFrame();
		Object data = getData();
		String message;
		
		if (null == data && null != m_fmt)
		{
		    // From the format-string constructor.
		    message = String.format(m_fmt, m_args);
		}
		else if (data instanceof Throwable)
		{
			Throwable t = (Throwable)data;
			StringBuilder strBuild = new StringBuilder(256);
			strBuild.append("**** Exception! \r\n");
			
			// Follows getCause() to the end of the chain; the first exception has no "Caused by:"
			// label.
			do
			{
			    if ( t != data) {
				strBuild.append("Caused by: ");
			    }
				strBuild.append(t.getClass()).append(": ").append(t.getLocalizedMessage()).append("\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
				
				for (StackTraceElement element : t.getStackTrace())
				{
					strBuild.append("\t at ").append(frameToString(element)).append("\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			while (null != (t = t.getCause()));
			
			message = strBuild.toString();
		}
		else if (data instanceof AcsMessage)
		{
			message = ((AcsMessage)data).toEnglishString();
		}
		else
		{
			message = String.valueOf(data);
		}
		
		// m_args[0] is read only when m_args holds at least one element. An
		// AcsFormatBytes first argument gets no three-space indent.
		final String treeDepth = (null == m_args || 0 == m_args.length || !( m_args[0] instanceof AcsBaseUtilities.AcsFormatBytes)) ? "   " : "";
		
		String logString = AcsStringUtil.normalizeLineEndings(frameToString(ste) + "\r\n" + treeDepth + message, AcsLineSeparator.DEFAULT.toString()); //$NON-NLS-1$
		
		// Only short strings are cached.
		if ( logString.length() <= AcsMessage.LINE_WRAP_CHARS + 15 ) {
		    m_formattedString = logString;
		}
		
		return logString;		
	}
	
	private String getPrefix()
	{
	    // The thread id is that of the thread formatting the event, which may not be the thread
	    // that logged it.
	    return "# " + getLevel() + "# " + AcsBaseUtilities.toStringUS(getDate()) + "# Thread: " + Thread.currentThread().getId() + "# ";
	}
}
