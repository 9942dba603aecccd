// Stand-in for the host client library's user interface helpers (com.ibm.as400.ui.util): written
// from its callers in this program.
package com.ibm.as400.ui.util;

import com.ibm.as400.access.AS400;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Prompts for the parameters of a CL command. The stand-in shows the command for change in a
 * dialog; the host's command definitions are not available to it.
 */
public class CommandPrompter
{
  /** The dialog was closed with OK. */
  public static final int OK = 0;
  /** The dialog was canceled. */
  public static final int CANCEL = 1;

  private final Component m_parent;
  private final AS400 m_system;
  private String m_command;

  public CommandPrompter(Frame parent, AS400 system, String command)
  {
    m_parent = parent;
    m_system = system;
    m_command = command == null ? "" : command.trim(); //$NON-NLS-1$
  }

  /** Shows the prompt; OK when the user confirmed the (changed) command. */
  public int showDialog()
  {
    // Unlike JTOpen's prompter, which builds parameter fields from the command's definition on the
    // system, this stub only offers the command text for editing.
    final Object answer = JOptionPane.showInputDialog(m_parent,
        m_command.split("[\\s(]", 2)[0].toUpperCase(), m_system.getSystemName(), JOptionPane.PLAIN_MESSAGE, null, null, m_command); //$NON-NLS-1$
    if (answer == null)
      return CANCEL;
    m_command = answer.toString().trim();
    return OK;
  }

  /** The command as it stands after the prompt. */
  public String getCommandString()
  {
    return m_command;
  }
}
