// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * Big-endian conversions between numbers and host bytes.
 */
public class BinaryConverter
{
  private BinaryConverter()
  {
  }

  public static byte[] intToByteArray(int value)
  {
    final byte[] b = new byte[4];
    intToByteArray(value, b, 0);
    return b;
  }

  public static void intToByteArray(int value, byte[] dest, int offset)
  {
    dest[offset] = (byte)(value >>> 24);
    dest[offset + 1] = (byte)(value >>> 16);
    dest[offset + 2] = (byte)(value >>> 8);
    dest[offset + 3] = (byte)value;
  }

  public static int byteArrayToInt(byte[] src, int offset)
  {
    return ((src[offset] & 0xff) << 24) | ((src[offset + 1] & 0xff) << 16) | ((src[offset + 2] & 0xff) << 8) | (src[offset + 3] & 0xff);
  }

  public static void shortToByteArray(short value, byte[] dest, int offset)
  {
    dest[offset] = (byte)(value >>> 8);
    dest[offset + 1] = (byte)value;
  }

  public static short byteArrayToShort(byte[] src, int offset)
  {
    return (short)(((src[offset] & 0xff) << 8) | (src[offset + 1] & 0xff));
  }
}
