// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * A message file on the host. The stand-in host keeps a message file /QSYS.LIB/LIB.LIB/NAME.MSGF
 * as a properties file at that path of its file system (ID=first-level text, ID.help=help text;
 * {0}, {1}, ... take the message data's blank-separated values); a file in the library list
 * (%LIBL%) is looked for in QSYS.
 */
public class MessageFile
{
  private final AS400 m_system;
  private String m_path;

  public MessageFile(AS400 system)
  {
    m_system = system;
  }

  public void setPath(String path)
  {
    m_path = path;
  }

  public String getPath()
  {
    return m_path;
  }

  /** The stand-in host's texts are plain; the formatting is not kept. */
  public void setHelpTextFormatting(int formatting)
  {
  }

  public AS400Message getMessage(String id, byte[] substitutionData) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.COMMAND);
    File f = StandInHost.getIfsFile(m_path.replace("/%LIBL%.LIB/", "/")); //$NON-NLS-1$ //$NON-NLS-2$
    if (!f.isFile())
      throw new ObjectDoesNotExistException(m_path);
    Properties p = new Properties();
    try (InputStream in = new FileInputStream(f))
    {
      p.load(in);
    }
    String text = p.getProperty(id);
    if (text == null)
      throw new ObjectDoesNotExistException(m_path + "(" + id + ")"); //$NON-NLS-1$ //$NON-NLS-2$
    Object[] data = substitutionData == null ? new Object[0]
        : new String(substitutionData, "UTF-8").trim().split("\\s+"); //$NON-NLS-1$ //$NON-NLS-2$
    // The severity is always 40 in this stub; the library's MessageFile takes it from the message
    // description. Substitution data is read as UTF-8 text split at blanks, not by the
    // description's fields.
    return new AS400Message(id, MessageFormat.format(text, data), 40, AS400Message.INFORMATIONAL,
        MessageFormat.format(p.getProperty(id + ".help", ""), data)); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
