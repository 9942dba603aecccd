// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.nio.charset.Charset;

/**
 * Converts between Java strings and the bytes of a host character set (CCSID).
 */
public class CharConverter
{
  private final Charset m_charset;

  /** A converter for the CCSID (one the stand-in does not know converts as CCSID 37). */
  public CharConverter(int ccsid) throws java.io.UnsupportedEncodingException
  {
    m_charset = forCcsid(ccsid);
  }

  public CharConverter(int ccsid, AS400 system)
  {
    m_charset = forCcsid(ccsid);
  }

  static Charset forCcsid(int ccsid)
  {
    switch (ccsid)
    {
      case 1200: case 13488: return Charset.forName("UTF-16BE"); //$NON-NLS-1$
      case 1208: return Charset.forName("UTF-8"); //$NON-NLS-1$
      case 819: return Charset.forName("ISO-8859-1"); //$NON-NLS-1$
      case 367: return Charset.forName("US-ASCII"); //$NON-NLS-1$
      default:
        try
        {
          return Charset.forName("Cp" + (ccsid < 100 ? String.format("%03d", ccsid) : String.valueOf(ccsid))); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (RuntimeException e)
        {
          return Charset.forName("Cp037"); //$NON-NLS-1$
        }
    }
  }

  public String byteArrayToString(byte[] source)
  {
    return new String(source, m_charset);
  }

  public String byteArrayToString(byte[] source, int offset, int length)
  {
    return new String(source, offset, length, m_charset);
  }

  public byte[] stringToByteArray(String source)
  {
    return source.getBytes(m_charset);
  }

  /** The bytes of the string, cut or padded with zero bytes to length (all of them when it is negative). */
  public byte[] stringToByteArray(String source, int length)
  {
    return length < 0 ? stringToByteArray(source) : java.util.Arrays.copyOf(stringToByteArray(source), length);
  }

  public void stringToByteArray(String source, byte[] destination)
  {
    stringToByteArray(source, destination, 0);
  }

  public void stringToByteArray(String source, byte[] destination, int offset)
  {
    stringToByteArray(source, destination, offset, destination.length - offset);
  }

  /** Copies as many bytes of the string as fit into length bytes of destination at offset. */
  public void stringToByteArray(String source, byte[] destination, int offset, int length)
  {
    final byte[] b = stringToByteArray(source);
    System.arraycopy(b, 0, destination, offset, Math.min(b.length, Math.min(length, destination.length - offset)));
  }
}
