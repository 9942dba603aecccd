// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * A message that the host sent back for a request.
 */
public class AS400Message
{
  public static final int COMPLETION = 0;
  public static final int DIAGNOSTIC = 2;
  public static final int INFORMATIONAL = 4;
  public static final int ESCAPE = 15;

  private final String m_id;
  private final String m_text;
  private final int m_severity;
  private final int m_type;
  private final String m_help;

  AS400Message(String id, String text, int severity, int type, String help)
  {
    m_id = id;
    m_text = text;
    m_severity = severity;
    m_type = type;
    m_help = help;
  }

  AS400Message(String id, String text, int severity, int type)
  {
    this(id, text, severity, type, ""); //$NON-NLS-1$
  }

  public String getID()
  {
    return m_id;
  }

  public String getText()
  {
    return m_text;
  }

  public int getSeverity()
  {
    return m_severity;
  }

  public int getType()
  {
    return m_type;
  }

  public String getHelp()
  {
    return m_help;
  }

  /** The stand-in holds the whole message already. */
  public void load()
  {
  }

  @Override
  public String toString()
  {
    return m_id + " " + m_text; //$NON-NLS-1$
  }
}
