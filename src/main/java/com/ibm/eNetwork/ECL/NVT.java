/*
 * Turns the plain ASCII text a Telnet host sends in line mode into screen writes.
 * NVT_process_outbound walks the bytes and collects printable ones into a run. It hands each run
 * to SendToDS when a control character moves the cursor, so the data stream gets contiguous text
 * with CursorPos already past it. The screen size comes from the presentation space at
 * construction.
 */
package com.ibm.eNetwork.ECL;

/**
 * Telnet in NVT (line) mode: while the host has not agreed to binary records, it sends plain
 * ASCII text. NVT_process_outbound turns that text into cursor moves and characters for the data
 * stream; the data stream specific subclass builds the records around them (NVT_initialize_
 * outbound, SendToDS, NVT_terminate_outbound).
 */
public abstract class NVT extends Telnet
{
  /** cursor position (0-based buffer address) of NVT output */
  protected int CursorPos = 0;
  protected int base_rows = 24;
  protected int base_cols = 80;
  /** true when typed characters are shown locally (the host does not echo) */
  protected boolean NVTLocalEcho = false;

  protected NVT(String termType, ECLSession session, ECLPS ps, DataStream ds)
  {
    super(termType, session, ps, ds);
    // Without a presentation space, the 24 by 80 defaults stay.
    if (ps != null) {
      base_rows = ps.GetSizeRows();
      base_cols = ps.GetSizeCols();
    }
  }

  protected void NVT_initialize_outbound()
  {
  }

  protected void NVT_terminate_outbound()
  {
  }

  /** hands characters (already in host code) to the data stream */
  protected abstract void SendToDS(short[] s, int start, int length);

  /**
   * Interprets ASCII text: CR goes to the start of the line, LF to the next line (scrolling at
   * the bottom wraps to the top), BS one position back, TAB to the next multiple of 8, BEL is
   * ignored; printable characters are converted to EBCDIC and written at the cursor.
   */
  protected void NVT_process_outbound(short[] s, int start, int length)
  {
    // For 24 by 80 this is 1920 positions, the modulus for the line-feed wrap.
    int size = base_rows * base_cols;
    // Sized to the whole input, since a run can never hold more characters than that.
    short[] run = new short[length];
    int n = 0;
    for (int i = start; i < start + length; i++) {
      // Masked to 0..255, so bytes stored as negative shorts still match the cases.
      int c = s[i] & 0xff;
      switch (c) {
        case 0x0d:
          // Each cursor-moving control character first flushes the pending run, so the text
          // reaches the data stream before the cursor moves.
          n = flushRun(run, n);
          // Drops the column: 85 becomes 80 with 80 columns.
          CursorPos -= CursorPos % base_cols;
          break;
        case 0x0a:
          n = flushRun(run, n);
          // Same column one row down; from 1900 on a 1920-position screen, 1980 wraps to 60 on the
          // first row.
          CursorPos = (CursorPos + base_cols) % size;
          break;
        case 0x08:
          n = flushRun(run, n);
          if (CursorPos > 0)
            CursorPos--;
          break;
        case 0x09:
          n = flushRun(run, n);
          // With 80 columns, 85 (row 1, column 5) goes to 88; at column 78 the next stop, 80, is
          // past the row, so the cursor stops at column 79, which is position 159.
          CursorPos = Math.min(CursorPos - CursorPos % base_cols + ((CursorPos % base_cols) / 8 + 1) * 8,
                               CursorPos - CursorPos % base_cols + base_cols - 1);
          break;
        case 0x07:
        // BEL and NUL are consumed without moving the cursor or flushing the run.
        case 0x00:
          break;
        default:
          // Other control bytes below 0x20 are ignored; bytes 0x20 and above, including
          // 0x80..0xFF, are converted and advance the cursor one position each.
          if (c >= 0x20) {
            run[n++] = ascii2ebcdic(c);
            CursorPos++;
          }
          break;
      }
    }
    // Sends whatever text followed the last control character.
    flushRun(run, n);
  }

  private int flushRun(short[] run, int n)
  {
    if (n > 0)
      SendToDS(run, 0, n);
    // Returning 0 lets callers reset the run length in the same statement.
    return 0;
  }

  /** code page 37 for the ASCII (ISO 8859-1) range */
  protected static short ascii2ebcdic(int c)
  {
    try {
      // Cp037 is a single-byte charset, so b[0] is the whole result, and the mask keeps it in
      // 0..255.
      byte[] b = new String(new char[] { (char)c }).getBytes("Cp037");
      return (short)(b[0] & 0xff);
    } catch (java.io.UnsupportedEncodingException e) {
      return 0x40;
    }
  }
}
