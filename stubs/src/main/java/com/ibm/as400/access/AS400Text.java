// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.util.Arrays;

/**
 * Converts between a Java string and a fixed-length host text field of a CCSID (padded with
 * the CCSID's blank).
 */
public class AS400Text
{
  private final int m_length;
  private final CharConverter m_conv;

  public AS400Text(int length, int ccsid, AS400 system)
  {
    m_length = length;
    m_conv = new CharConverter(ccsid, system);
  }

  public int getByteLength()
  {
    return m_length;
  }

  public byte[] toBytes(Object javaValue)
  {
    final byte[] blank = m_conv.stringToByteArray(" "); //$NON-NLS-1$
    final byte[] ret = new byte[m_length];
    Arrays.fill(ret, 1 == blank.length ? blank[0] : 0);
    final byte[] b = m_conv.stringToByteArray(String.valueOf(javaValue));
    System.arraycopy(b, 0, ret, 0, Math.min(b.length, m_length));
    return ret;
  }

  public Object toObject(byte[] data, int offset)
  {
    return m_conv.byteArrayToString(data, offset, Math.min(m_length, data.length - offset));
  }
}
