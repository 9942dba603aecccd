// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * A request failed with host messages (an ErrorCompletingRequestException with return code
 * AS400_ERROR, as callers that declare only that type throw it).
 */
public class AS400Exception extends ErrorCompletingRequestException
{
  private static final long serialVersionUID = 1L;

  private final AS400Message[] m_messages;

  public AS400Exception(AS400Message[] messages)
  {
    super(AS400_ERROR, null == messages || 0 == messages.length ? "" : messages[0].toString()); //$NON-NLS-1$
    m_messages = null == messages ? new AS400Message[0] : messages.clone();
  }

  public AS400Message getAS400Message()
  {
    return 0 == m_messages.length ? null : m_messages[0];
  }

  public AS400Message[] getAS400MessageList()
  {
    return m_messages.clone();
  }
}
