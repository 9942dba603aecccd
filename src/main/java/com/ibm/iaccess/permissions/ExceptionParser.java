/*
 * Builds the message text shown for a failed host action: the component name on the first line,
 * then one line per host message as its ID, a space and its text. When the exception does not
 * carry host messages, the exception's own message is used instead. A null component starts from
 * an empty string, and a null exception or null message adds nothing.
 */
package com.ibm.iaccess.permissions;

import com.ibm.as400.access.AS400Message;
import com.ibm.iaccess.Copyright;

/**
 * Turns an exception raised while working on a component (a command or program with its
 * parameters) into the message text shown to the user.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ExceptionParser
{
	private final Exception m_exception;
	private final String m_component;

	public ExceptionParser(Exception exception, String component)
	{
		m_exception = exception;
		m_component = component;
	}

	/** The component, followed by the host's messages or the exception's text. */
	public String getErrorMessage()
	{
		StringBuilder sb = new StringBuilder(m_component == null ? "" : m_component);
		if (m_exception instanceof AS400ProgramCallException)
		{
			for (AS400Message m : ((AS400ProgramCallException)m_exception).getMessageList())
				sb.append("\n").append(m.getID()).append(" ").append(m.getText());
		}
		else if (m_exception != null && m_exception.getMessage() != null)
		{
			sb.append("\n").append(m_exception.getMessage());
		}
		return sb.toString();
	}
}
