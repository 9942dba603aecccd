/*
 * A mutable record with no methods that groups input and output char buffers, source-to-target and
 * target-to-source index maps, the byte array A_level, and orientation, shaping and flag values.
 * Callers in this package set and read the public fields directly.
 */
package com.ibm.eNetwork.ECL.bidi;

final class icsStruct
{
  public boolean order_flag;
  public int formShp;
  public int boc_flag;
  public int size;
  public int size_out;
  public int num_flag;
  public long orient_in;
  public long orient_out;
  public long txtShp_flag;
  public long wordbreak;
  public int flip_flag;
  public int num;
  public int orient;
  public char[] buffer_in;
  public char[] buffer_out;
  public byte[] A_level;
  public int[] SrcToTrgMap;
  public int[] TrgToSrcMap;
  public boolean symmetric;
  public boolean compc;
  public boolean round_trip;
}
