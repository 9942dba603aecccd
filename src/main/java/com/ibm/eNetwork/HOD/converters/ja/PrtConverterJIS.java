/*
 * Turns a two-byte code into a JIS row/cell byte pair by arithmetic on the lead and trail bytes.
 * Lead bytes outside 0x81–0x9F and 0xE0–0xFE give 0x2121.
 */
package com.ibm.eNetwork.HOD.converters.ja;

import com.ibm.eNetwork.ECL.print.DBPrtConverter;

public class PrtConverterJIS implements DBPrtConverter
{
  /**
   * This is the method in the DBPrtConverter interface.
   */
  public byte[] convert(int sjisValue, int font)
  {
    int lead, trail, jisFirst, pos, dbcsValue;
    byte[] retbytes = new byte[2];

    dbcsValue = sjisValue;
    lead = (dbcsValue & 0xFF00) >> 8;
    trail = dbcsValue & 0x00FF;
    if (lead >= 0x81 && lead <= 0x9F)
    {
      // Trail values skip 0x7F, so each lead byte's 188 positions fill two 94-cell rows. For
      // example, 0x889F gives pos 7*188+94 = 1410, which becomes row 0x30, cell 0x21.
      if (trail >= 0x7f)
        trail--;
      trail = trail - 0x40;
      lead = lead - 0x81;
      pos = lead * 188 + trail;
      jisFirst = pos/94 + 0x21;
      pos = pos % 94 + 0x21;
      dbcsValue = jisFirst + pos * 256;
    }
    else if(lead >= 0xE0 && lead <= 0xFE)
    {
      if (trail >= 0x7f)
        trail--;
      trail = trail - 0x40;
      lead = lead - 0xE0;
      pos = lead * 188 + trail;
      // Rows here start at 0x5F, just after the 62 rows used by the 31 lead bytes 0x81–0x9F.
      jisFirst = pos/94 + 0x5F;
      pos = pos % 94 + 0x21;
      dbcsValue = jisFirst + pos * 256;
    }
    else  // anything else becomes JIS 0x2121
      dbcsValue = 0x2121;

    // The row sits in the low byte, so the array holds row then cell, such as {0x30, 0x21}.
    retbytes[0]=(byte)(dbcsValue&0xFF);
    retbytes[1]=(byte)((dbcsValue&0xFF00)>>>8);
    return retbytes;
  }
}
