// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;

/**
 * A spooled file of the host, named by file name, number and job (StandInSpool holds them).
 * Attributes: 90 printer device type, 108 starting page, 43 ending page (0: the last page),
 * 109 (text) the output queue's description.
 */
public class SpooledFile
{
  private final AS400 m_system;
  private final String m_name;
  private final int m_number;
  private final String m_jobName;
  private final String m_jobUser;
  private final String m_jobNumber;

  public SpooledFile(AS400 system, String name, int number, String jobName, String jobUser, String jobNumber, String jobSysName, String createDate, String createTime)
  {
    // jobSysName, createDate and createTime are dropped and never reach the lookup, while the host
    // library uses them to tell spooled files apart.
    m_system = system;
    m_name = name;
    m_number = number;
    m_jobName = jobName;
    m_jobUser = jobUser;
    m_jobNumber = jobNumber;
  }

  private StandInSpool.Entry entry() throws AS400SecurityException, IOException, AS400Exception
  {
    m_system.connectService(AS400.PRINT);
    return StandInSpool.find(m_name, m_number, m_jobName, m_jobUser, m_jobNumber);
  }

  public AS400 getSystem()    { return m_system; }
  public String getName()     { return m_name; }
  public int getNumber()      { return m_number; }
  public String getJobName()  { return m_jobName; }
  public String getJobUser()  { return m_jobUser; }
  public String getJobNumber(){ return m_jobNumber; }

  public String getStringAttribute(int attributeID) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, RequestNotSupportedException
  {
    final StandInSpool.Entry e = entry();
    // Only attributes 90 and 109 are answered here and any other throws, while the host library
    // asks the host for the attribute.
    switch (attributeID)
    {
      case 90:
        return e.get("device.type", "*SCS"); //$NON-NLS-1$ //$NON-NLS-2$
      case 109:
        return StandInSpool.queueDescription(e.library, e.queue);
      default:
        throw new RequestNotSupportedException("attribute " + attributeID); //$NON-NLS-1$
    }
  }

  public Integer getIntegerAttribute(int attributeID) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, RequestNotSupportedException
  {
    final StandInSpool.Entry e = entry();
    // Only attributes 108 and 43 are answered here and any other throws, while the host library
    // asks the host for the attribute.
    switch (attributeID)
    {
      case 108:
        return Integer.valueOf(e.get("start.page", "1")); //$NON-NLS-1$ //$NON-NLS-2$
      case 43:
        return Integer.valueOf(e.get("end.page", "0")); //$NON-NLS-1$ //$NON-NLS-2$
      default:
        throw new RequestNotSupportedException("attribute " + attributeID); //$NON-NLS-1$
    }
  }

  public void hold(String holdType) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException
  {
    // holdType is ignored here; in the host library it decides when the hold takes effect.
    entry().set("status", "*HELD"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public void release() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException
  {
    entry().set("status", "*READY"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public void delete() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException
  {
    final StandInSpool.Entry e = entry();
    e.dataFile().delete();
    if (!e.props.delete())
      throw new IOException(e.props.getPath());
  }

  public PrintObjectInputStream getInputStream() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, RequestNotSupportedException
  {
    return new PrintObjectInputStream(entry().data());
  }

  public PrintObjectTransformedInputStream getTransformedInputStream(PrintParameterList transformOptions) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, RequestNotSupportedException
  {
    // Only one parameter of the list is read here, while the host library sends the whole list to
    // the host's transform.
    return new PrintObjectTransformedInputStream(entry().pages(), transformOptions.getStringParameter(-8));
  }

  /** The message a spooled file waits on; the stand-in host's spooled files never wait. */
  public AS400Message getMessage() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException
  {
    entry();
    throw new AS400Exception(new AS400Message[] { new AS400Message("CPF3482", "Spooled file " + m_name + " has no message waiting.", 10, AS400Message.ESCAPE) }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  @Override
  public String toString()
  {
    return m_name;
  }
}
