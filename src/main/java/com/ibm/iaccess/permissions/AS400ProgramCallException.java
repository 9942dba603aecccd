/*
 * Reports a failed host program call as a checked exception. The constructor builds the message
 * from the heading, the program name and the first host message, and keeps the host messages
 * (never null) and the program name for the getters.
 */
package com.ibm.iaccess.permissions;

import com.ibm.as400.access.AS400Message;
import com.ibm.iaccess.Copyright;

/**
 * A host program called for the permissions panels failed; holds the host's messages.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AS400ProgramCallException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final AS400Message[] m_messageList;
	private final String m_program;

	public AS400ProgramCallException(String heading, AS400Message[] messageList, String program)
	{
		// For heading "Call failed", program "P" and a first message with ID "X1" and text "T",
		// the message reads "Call failed P: X1 T". With no messages it is just "Call failed P".
		super(heading + " " + program + firstMessage(messageList));
		// A null list becomes an empty array, so getMessageList never returns null.
		m_messageList = messageList == null ? new AS400Message[0] : messageList;
		m_program = program;
	}

	private static String firstMessage(AS400Message[] messageList)
	{
		return (messageList == null || messageList.length == 0) ? "" : ": " + messageList[0].getID() + " " + messageList[0].getText();
	}

	/**
	 * Returns the held array itself, so changes a caller makes to it are seen by later callers.
	 */
	public AS400Message[] getMessageList()
	{
		return m_messageList;
	}

	public String getProgram()
	{
		return m_program;
	}
}
