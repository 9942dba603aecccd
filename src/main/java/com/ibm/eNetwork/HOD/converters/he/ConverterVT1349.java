/*
 * Maps single bytes to 16-bit values: 0x00–0x7F pass unchanged, 0xA0–0xBF go through a 32-entry
 * table, and 0xE0–0xFF get an offset added. convUNI2SB undoes the offset and searches the table
 * for everything else.
 */
package com.ibm.eNetwork.HOD.converters.he;

import com.ibm.eNetwork.HOD.common.ConverterBase;

public class ConverterVT1349 extends ConverterBase
{
  static final String copyright =
    "Licensed Materials - Property of Example Vendor" + "\n" +
    "5648-D70" + "\n" +
    "(C)Copyright Example Vendor Inc. 1996, 2001 All Rights Reserved" + "\n" +
    "US Government Users Restricted Rights - Use, duplication" + "\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
    "Example Vendor Inc." + "\n\n";

  /**
   * Index i holds the value for byte 0xA0 + i. Entries of 0x0020 are never matched in reverse,
   * because convUNI2SB returns values below 0x007F first.
   */
  static final int[] toUnicode = {
    0x00A0,
    0x00A1,
    0x00A2,
    0x00A3,
    0x0020,

    0x00A5,
    0x0020,
    0x00A7,
    0x00A4,
    0x00A9,

    0x00AA,
    0x00AB,
    0x0020,
    0x0020,
    0x0020,

    0x0020,
    0x00B0,
    0x00B1,
    0x00B2,
    0x00B3,

    0x0020,
    0x00B5,
    0x00B6,
    0x2022,
    0x0020,

    0x00B9,
    0x00BA,
    0x00BB,
    0x00BC,
    0x00BD,
    0x0020,
    0x00BF,
  };

  public void fakeConstructor(String converterName)
  {
    super.fakeConstructor(converterName);
  }

  public short convSB2UNI(short oChar)
  {
    // Bytes 0x80–0x9F, 0xC0–0xDF and negative values match no branch and keep this 0x003F.
    short retval = 0x003F;

    if (oChar >= 0x0000 && oChar <= 0x007F)
      retval = oChar;
    else if (oChar >= 0xA0 && oChar <= 0xBF)
      retval = (short)toUnicode[oChar - 0xA0];
    else if (oChar >= 0xE0 && oChar <= 0xFF)
      retval = (short)(oChar + 1264);
    return retval;
  }

  public short convUNI2SB(short oChar)
  {
    if (oChar < 0x007F)
      return oChar;
    // Reverses the offset, so 0x05D5 minus 1264 gives 0xE5.
    if(oChar>=0x05D0 && oChar <=0x05EF)
      return (short)(oChar - 1264);
    // table index i corresponds to byte 0xA0 + i
    for (int i=0; i<0x20; i++)
      if (toUnicode[i] == oChar)
        return (short)(i + 0xA0);
    // Values matched by no rule come back unchanged.
    return oChar;
  }
}
