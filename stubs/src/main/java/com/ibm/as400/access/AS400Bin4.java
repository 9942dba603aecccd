// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * Converts between an Integer and a 4-byte big-endian host binary field.
 */
public class AS400Bin4
{
  public int getByteLength()
  {
    return 4;
  }

  public byte[] toBytes(Object javaValue)
  {
    // Takes any Number, cut to int; the library requires an Integer.
    return BinaryConverter.intToByteArray(((Number)javaValue).intValue());
  }

  public Object toObject(byte[] data, int offset)
  {
    return Integer.valueOf(BinaryConverter.byteArrayToInt(data, offset));
  }
}
