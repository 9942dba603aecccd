// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.FileOwnerAttributeView;
import java.util.Locale;

/**
 * Calls a procedure of a service program on the host. The stand-in host has the procedure the
 * product calls: Qp0lGetAttr of QP0LLIB2 (attributes of an integrated file system object: ASP 13,
 * CCSID 27 and the owner in AUTH 11), answered from the local folder that holds the host's file
 * system. It returns -1 with errno ENOENT (3025) when the object does not exist. Any other
 * procedure fails with CPF9811.
 */
public class ServiceProgramCall extends ProgramCall
{
  public static final int NO_RETURN_VALUE = 0;
  public static final int RETURN_INTEGER = 1;

  private static final int ENOENT = 3025;

  private final AS400 m_system;
  private String m_program;
  private String m_procedure;
  private ProgramParameter[] m_parms;
  private int m_returnValue;
  private int m_errno;
  private AS400Message[] m_messages = new AS400Message[0];

  public ServiceProgramCall(AS400 system, String serviceProgram, String procedureName, int returnValueFormat, ProgramParameter[] parameterList)
  {
    // The return value format argument is dropped here, while the host library keeps it to read
    // the call's result.
    super(system, serviceProgram, parameterList);
    m_system = system;
    m_program = serviceProgram;
    m_procedure = procedureName;
    m_parms = parameterList;
  }

  /** A call whose program, procedure and parameters are set afterwards. */
  public ServiceProgramCall(AS400 system)
  {
    this(system, null, null, NO_RETURN_VALUE, new ProgramParameter[0]);
  }

  /** Sets the service program and the parameters (declared as the host library declares it; nothing vetoes it here). */
  public void setProgram(String serviceProgram, ProgramParameter[] parameterList) throws java.beans.PropertyVetoException
  {
    m_program = serviceProgram;
    m_parms = parameterList;
  }

  public void setProcedureName(String procedureName)
  {
    m_procedure = procedureName;
  }

  /** The stand-in host's procedures all return an integer; the format is not kept. */
  public void setReturnValueFormat(int returnValueFormat)
  {
  }

  /** The host job that runs the call: the stand-in host's command server job. */
  public Job getServerJob()
  {
    // A fixed job number here, where the host library names the job that actually ran the call.
    return new Job(m_system, "QZRCSRVS", "QUSER", "000000"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  @Override
  public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.COMMAND);
    m_messages = new AS400Message[0];
    // There is no check that a program is set: after the one-argument constructor with no
    // setProgram, m_program is null and this throws NullPointerException, where the host library
    // reports an unset property.
    if (m_program.toUpperCase(Locale.US).endsWith("/QP0LLIB2.SRVPGM") && "Qp0lGetAttr".equals(m_procedure)) //$NON-NLS-1$ //$NON-NLS-2$
    {
      getAttr();
      return true;
    }
    m_messages = new AS400Message[] { new AS400Message("CPF9811", "Program " + m_program + " not found.", 40, AS400Message.ESCAPE) }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    return false;
  }

  private void getAttr() throws IOException
  {
    // path name structure: byte length at 16, UTF-16 path from 32
    final byte[] pathName = m_parms[0].getInputData();
    final int len = BinaryConverter.byteArrayToInt(pathName, 16);
    final String path = new String(pathName, 32, len, "UTF-16BE"); //$NON-NLS-1$
    final File local = StandInHost.getIfsFile(path);
    final int bufferSize = m_parms[2].getOutputDataLength();
    m_parms[4].setOutputData(new byte[4]);
    m_parms[5].setOutputData(new byte[4]);
    if (!local.exists())
    {
      m_returnValue = -1;
      m_errno = ENOENT;
      return;
    }
    final byte[] ids = m_parms[1].getInputData();
    final int count = BinaryConverter.byteArrayToInt(ids, 0);
    final byte[] out = new byte[Math.max(bufferSize, 0)];
    int offset = 0;
    for (int i = 0; i < count; ++i)
    {
      final int id = BinaryConverter.byteArrayToInt(ids, 4 + 4 * i);
      final byte[] value;
      switch (id)
      {
        case 13: // ASP: the stand-in host has the system pool 1 only
          value = new byte[2];
          BinaryConverter.shortToByteArray((short) 1, value, 0);
          break;
        case 27: // CCSID: text files of the stand-in host are UTF-8
          value = BinaryConverter.intToByteArray(1208);
          break;
        case 11: // AUTH: the owner's name first
          value = new byte[10];
          new CharConverter(m_system.getCcsid(), m_system).stringToByteArray(owner(local), value, 0, 10);
          break;
        default:
          value = new byte[0];
      }
      final int entryLength = 16 + ((value.length + 3) & ~3);
      if (offset + entryLength <= out.length)
      {
        final boolean last = i == count - 1;
        BinaryConverter.intToByteArray(last ? 0 : offset + entryLength, out, offset);
        BinaryConverter.intToByteArray(id, out, offset + 4);
        BinaryConverter.intToByteArray(value.length, out, offset + 8);
        System.arraycopy(value, 0, out, offset + 16, value.length);
      }
      offset += entryLength;
    }
    m_parms[2].setOutputData(out);
    BinaryConverter.intToByteArray(offset, m_parms[4].getOutputData(), 0);
    m_returnValue = 0;
    m_errno = 0;
  }

  private static String owner(File local) throws IOException
  {
    final String name = Files.getFileAttributeView(local.toPath(), FileOwnerAttributeView.class).getOwner().getName();
    return name.toUpperCase(Locale.US);
  }

  public int getIntegerReturnValue()
  {
    return m_returnValue;
  }

  public int getErrno()
  {
    return m_errno;
  }

  @Override
  public AS400Message[] getMessageList()
  {
    return m_messages.clone();
  }
}
