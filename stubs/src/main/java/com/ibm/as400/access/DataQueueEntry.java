// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * One entry read from a data queue, with the job that sent it.
 */
public class DataQueueEntry
{
  private final byte[] m_data;
  private final String m_senderInformation;

  DataQueueEntry(byte[] data, String senderInformation)
  {
    m_data = data;
    m_senderInformation = senderInformation;
  }

  public byte[] getData()
  {
    return m_data.clone();
  }

  /**
   * Job name (10), user (10), job number (6) and current user (10), each blank padded.
   */
  public String getSenderInformation()
  {
    return m_senderInformation;
  }
}
