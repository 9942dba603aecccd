package com.ibm.eNetwork.slp;

import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

/**
 * This Class contains the buffer used to send/receive messages. The buffer
 * grows when data is copied past its current size.
 */

public class XmitBuf
{
  public static final int LEN_VAL_FIELD = 201;

  public static final int VAL_FIELD = 202;

  int maxLen;

  SL_Opaque data;

  private String className = this.getClass().getName();

  public XmitBuf(int size)
  {
    // Allocate the initial buffer.
    maxLen = size;
    data = new SL_Opaque();
    // data.op_len starts at 0; maxLen is the capacity, not the amount of data.
    data.op_val = new byte[maxLen];
  }
  /**
   * Copy the source into the buffer at dest_offset, extending the buffer
   * if needed.
   * The lengthMode has 2 valid values
   * XmitBuf.LEN_VAL_FIELD - a 2 byte length precedes the value
   * XmitBuf.VAL_FIELD - only the value is copied
   */
  public void copyToXmitBuf(int dest_offset, SL_Opaque source, int lengthMode)
  {
    int                 bytesToCopy = 0;
    int                 loopCopy = 0;
    int                 save_dest_offset = dest_offset;

    if (lengthMode == XmitBuf.VAL_FIELD)
      bytesToCopy = source.op_len;
    else if (lengthMode == XmitBuf.LEN_VAL_FIELD)
      bytesToCopy = 2 + source.op_len;
    loopCopy = source.op_len;
    // The buffer grows to exactly the needed size. Only bytes below dest_offset are carried over,
    // since the rest are about to be written.
    if (dest_offset + bytesToCopy > maxLen)
    {
      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
        SLPImpl.logMsg(className, "copyToXmitBuf",
            "Needs to extend size of xmitBuf.");
      byte[] new_val = new byte[dest_offset + bytesToCopy];
      for (int i = 0; i < Math.min(dest_offset, data.op_val.length); i++)
        new_val[i] = data.op_val[i];
      data.op_val = new_val;
      maxLen = dest_offset + bytesToCopy;
    }

    if (lengthMode == XmitBuf.LEN_VAL_FIELD)
    {
      // Convert op_len which is an integer to the byte array.
      data.op_val[dest_offset++] = (byte) ((source.op_len >> 8) & 0xff);
      data.op_val[dest_offset++] = (byte) (source.op_len & 0xff);
    }

    for (int i = 0; i < loopCopy; i++)
      data.op_val[dest_offset + i] = source.op_val[i];

    // op_len always ends at the end of this write. For example, op_len 10 with 5 bytes written at
    // 14 gives 10+5+4 = 19. op_len 10 with 2 bytes written at 6 gives 10+2-4 = 8.
    int extend = 0;
    if (save_dest_offset != data.op_len)
      extend = save_dest_offset - data.op_len;
    data.op_len += bytesToCopy + extend;
  }

  /**
   * Appends at the current end of the data.
   */
  public void copyToXmitBuf(SL_Opaque source, int lengthMode)
  {
    copyToXmitBuf(data.op_len, source, lengthMode);
  }

  /**
   * Copies up to length bytes from start_offset into dest, limited by
   * dest.op_len and the data in the buffer. dest.op_len is set to the number
   * of bytes copied.
   */
  public void copyFromXmitBuf(int start_offset, SL_Opaque dest, int length)
  {
    // The copy is min(length, dest.op_len, data.op_len - start_offset). For example, 50, 20 and 12
    // copy 12 bytes.
    int bytesToCopy = length;
    if (length > dest.op_len)
    {
      bytesToCopy = dest.op_len;
      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
        SLPImpl.logError(className, 1, "copyFromXmitBuf() Truncated data.");
    }

    if (bytesToCopy > data.op_len - start_offset)
    {
      bytesToCopy = data.op_len - start_offset;
      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
        SLPImpl.logError(className, 2, "copyFromXmitBuf() Truncated data.");
    }

    if (bytesToCopy == 0 && DebugFlag.DEBUG)
      SLPImpl.logError(className, 1,
          "copyFromXmitBuf() Data length to copy is zero.");
    int i;
    for (i = 0; i < bytesToCopy; i++)
      dest.op_val[i] = data.op_val[start_offset + i];
    // The count is stored as a short, so dest.op_len holds the bytes actually copied.
    dest.op_len = (short) bytesToCopy;
  }
}
