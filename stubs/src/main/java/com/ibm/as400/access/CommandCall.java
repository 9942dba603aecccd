// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Runs a CL command on the host. The stand-in host knows the commands that the program sends; any
 * other command fails with CPD0030 (command not found).
 */
public class CommandCall
{
  private final AS400 m_system;
  private String m_command;
  private AS400Message[] m_messages = new AS400Message[0];

  public CommandCall(AS400 system)
  {
    this(system, null);
  }

  public CommandCall(AS400 system, String command)
  {
    m_system = system;
    m_command = command;
  }

  public AS400 getSystem()
  {
    return m_system;
  }

  public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException
  {
    return run(m_command);
  }

  /**
   * Runs the command; true when it completed, false when it failed (see getMessageList).
   */
  public boolean run(String command) throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException
  {
    m_command = command;
    m_system.connectService(AS400.COMMAND);
    final List<AS400Message> msgs = new ArrayList<AS400Message>();
    // A null command runs here as an empty one and fails as not found; the library's CommandCall
    // throws NullPointerException for a null command instead.
    final String cmd = null == command ? "" : command.trim(); //$NON-NLS-1$
    final String verb = cmd.split("[\\s(]", 2)[0].toUpperCase(Locale.US); //$NON-NLS-1$
    boolean ok = true;
    // Only these verbs are known, and only CHGSPLFA also under the QSYS/ qualifier, so QSYS/CHGJOB
    // fails here though the host accepts any library-qualified command name.
    switch (verb)
    {
      case "STRTCPSVR": //$NON-NLS-1$
        msgs.add(new AS400Message("TCP1A0F", "TCP/IP server started: " + cmd, 0, AS400Message.COMPLETION)); //$NON-NLS-1$ //$NON-NLS-2$
        break;
      case "ENDTCPSVR": //$NON-NLS-1$
        msgs.add(new AS400Message("TCP1A1F", "TCP/IP server ended: " + cmd, 0, AS400Message.COMPLETION)); //$NON-NLS-1$ //$NON-NLS-2$
        break;
      case "CHGJOB": //$NON-NLS-1$
      case "SNDMSG": //$NON-NLS-1$
        msgs.add(new AS400Message("CPC0000", "Command " + verb + " completed.", 0, AS400Message.COMPLETION)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        break;
      case "CHGSPLFA": //$NON-NLS-1$
      case "QSYS/CHGSPLFA": //$NON-NLS-1$
        ok = StandInSpool.changeSpooledFileAttributes(cmd, msgs);
        break;
      case "STRJRNPF": //$NON-NLS-1$
      case "ENDJRNPF": //$NON-NLS-1$
      case "CRTJRNRCV": //$NON-NLS-1$
      case "CRTJRN": //$NON-NLS-1$
      case "CHGJRN": //$NON-NLS-1$
      case "CHKOBJ": //$NON-NLS-1$
      case "CHGOBJD": //$NON-NLS-1$
      case "CHGLIB": //$NON-NLS-1$
      case "CRTAUTL": //$NON-NLS-1$
        // The journal, object and library commands act on the stand-in host's database, as QCMDEXC
        // runs them there (StandInJournals, StandInSecurity).
        try (java.sql.Connection conn = AS400JDBCDriver.open(m_system, null, null))
        {
          AS400JDBCDriver.qcmdexc(conn, cmd);
          msgs.add(new AS400Message("CPC7031", "Command " + verb + " completed.", 0, AS400Message.COMPLETION)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        catch (java.sql.SQLException e)
        {
          ok = false;
          final String text = String.valueOf(e.getMessage());
          final boolean tagged = text.matches("\\[\\w+\\] .*"); //$NON-NLS-1$
          msgs.add(new AS400Message(tagged ? text.substring(1, text.indexOf(']')) : "CPF9898", tagged ? text.substring(text.indexOf(']') + 2) : text, 30, AS400Message.ESCAPE)); //$NON-NLS-1$
        }
        break;
      default:
        ok = false;
        msgs.add(new AS400Message("CPD0030", "Command " + verb + " not found.", 30, AS400Message.DIAGNOSTIC)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        msgs.add(new AS400Message("CPF0006", "Errors occurred in command.", 30, AS400Message.ESCAPE)); //$NON-NLS-1$ //$NON-NLS-2$
    }
    m_messages = msgs.toArray(new AS400Message[0]);
    return ok;
  }

  public AS400Message[] getMessageList()
  {
    return m_messages.clone();
  }

  @Override
  public String toString()
  {
    return String.valueOf(m_command);
  }
}
