// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Calls a program on the host. The stand-in host has the programs the product calls:
 * QSYCKUFU (check a user's use of a registered function; the answer byte is '1' when the use is
 * allowed and '2' when it is denied; a use is denied when the host's funcusage.properties says
 * FUNCTION.USER=DENIED); QYASPOL (the list of disk pools: the system pool 1, SYSBASE) and QGYCLST
 * (close a list). Any other program fails with CPF9811 (program not found).
 */
public class ProgramCall
{
  private final AS400 m_system;
  private final String m_program;
  private final ProgramParameter[] m_parms;
  private AS400Message[] m_messages = new AS400Message[0];

  public ProgramCall(AS400 system, String program, ProgramParameter[] parms)
  {
    m_system = system;
    m_program = program;
    m_parms = parms;
  }

  public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.COMMAND);
    // Programs are matched only by the end of the path, so QSYCKUFU, QYASPOL, QCMDCHK or QGYCLST
    // in any library gives the same answer. The library's ProgramCall runs the program at the
    // given path on the host.
    final String name = m_program.toUpperCase(Locale.US);
    if (name.endsWith("/QSYCKUFU.PGM")) //$NON-NLS-1$
    {
      final CharConverter conv = new CharConverter(m_system.getCcsid());
      final String function = conv.byteArrayToString(m_parms[1].getInputData(), 0, m_parms[1].getInputData().length).trim();
      final String user = conv.byteArrayToString(m_parms[2].getInputData(), 0, m_parms[2].getInputData().length).trim();
      final java.util.Properties usage = new java.util.Properties();
      final java.io.File f = new java.io.File(StandInHost.getRoot(), "funcusage.properties"); //$NON-NLS-1$
      if (f.exists())
      {
        try (java.io.InputStream in = new java.io.FileInputStream(f))
        {
          usage.load(in);
        }
      }
      final boolean denied = "DENIED".equalsIgnoreCase(usage.getProperty(function + "." + user.toUpperCase(Locale.US), "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      m_parms[0].setOutputData(conv.stringToByteArray(denied ? "2" : "1")); //$NON-NLS-1$ //$NON-NLS-2$
      m_messages = new AS400Message[0];
      return true;
    }
    if (name.endsWith("/QYASPOL.PGM")) //$NON-NLS-1$
    {
      // the disk pools of the stand-in host (format YASP0100): the system pool 1 only
      final CharConverter conv = new CharConverter(m_system.getCcsid(), m_system);
      final int recordLength = 64;
      final byte[] list = new byte[Math.max(m_parms[0].getOutputDataLength(), recordLength)];
      BinaryConverter.intToByteArray(1, list, 0);
      conv.stringToByteArray("SYSBASE   ", list, 4, 10); //$NON-NLS-1$
      BinaryConverter.intToByteArray(1, list, 28);
      conv.stringToByteArray("          ", list, 54, 10); //$NON-NLS-1$
      m_parms[0].setOutputData(list);
      final byte[] info = new byte[Math.max(m_parms[2].getOutputDataLength(), 16)];
      BinaryConverter.intToByteArray(1, info, 0);
      BinaryConverter.intToByteArray(1, info, 4);
      BinaryConverter.intToByteArray(1, info, 8);
      BinaryConverter.intToByteArray(recordLength, info, 12);
      m_parms[2].setOutputData(info);
      m_messages = new AS400Message[0];
      return true;
    }
    if (name.endsWith("/QCMDCHK.PGM")) //$NON-NLS-1$
    {
      // Checks a command (parameter 1, its length in parameter 2 as packed decimal 15,5) without
      // running it: a command QCMDEXC runs on the stand-in host, its parentheses and quotes
      // balanced.
      final byte[] packed = m_parms[1].getInputData();
      long length = 0;
      for (int i = 0; i < packed.length; i++)
        length = length * 100 + ((packed[i] >> 4) & 0x0F) * 10 + (i == packed.length - 1 ? 0 : packed[i] & 0x0F);
      length /= 10 * 100000L;
      final byte[] data = m_parms[0].getInputData();
      final String cmd = new CharConverter(m_system.getCcsid()).byteArrayToString(data, 0, (int) Math.min(data.length, length)).trim();
      final String verb = cmd.split("[\\s(]", 2)[0].toUpperCase(Locale.US).replaceFirst("^QSYS/", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      int depth = 0;
      boolean quoted = false;
      for (char c : cmd.toCharArray())
      {
        if (c == '\'')
          quoted = !quoted;
        else if (!quoted && c == '(')
          depth++;
        else if (!quoted && c == ')' && --depth < 0)
          break;
      }
      if (AS400JDBCDriver.COMMANDS.contains(verb) && depth == 0 && !quoted)
      {
        m_messages = new AS400Message[0];
        return true;
      }
      m_messages = AS400JDBCDriver.COMMANDS.contains(verb)
          ? new AS400Message[] { new AS400Message("CPD0013", "A matching parenthesis or apostrophe not found.", 30, AS400Message.DIAGNOSTIC), //$NON-NLS-1$ //$NON-NLS-2$
                                 new AS400Message("CPF0006", "Errors occurred in command.", 30, AS400Message.ESCAPE) } //$NON-NLS-1$ //$NON-NLS-2$
          : new AS400Message[] { new AS400Message("CPD0030", "Command " + verb + " in library *LIBL not found.", 30, AS400Message.DIAGNOSTIC), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                 new AS400Message("CPF0006", "Errors occurred in command.", 30, AS400Message.ESCAPE) }; //$NON-NLS-1$ //$NON-NLS-2$
      return false;
    }
    if (name.endsWith("/QGYCLST.PGM")) //$NON-NLS-1$
    {
      // closing a list: the stand-in keeps no lists open
      m_messages = new AS400Message[0];
      return true;
    }
    for (ProgramParameter p : m_parms)
    {
      if (0 < p.getOutputDataLength())
        p.setOutputData(Arrays.copyOf(new byte[0], p.getOutputDataLength()));
    }
    m_messages = new AS400Message[] { new AS400Message("CPF9811", "Program " + m_program + " not found.", 40, AS400Message.ESCAPE) }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    return false;
  }

  public AS400Message[] getMessageList()
  {
    return m_messages.clone();
  }

  @Override
  public String toString()
  {
    return m_program;
  }
}
