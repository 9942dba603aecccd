/*
 * Maps single bytes to 16-bit values: 0x00–0x7F pass unchanged, 0xA0–0xBF go through a 32-entry
 * table, 0xE0–0xFF get 1264 added, and 0xDF maps to DF. All other input yields 0x003F. convUNI2SB
 * applies these rules in reverse.
 */
package com.ibm.eNetwork.HOD.converters.he;

import com.ibm.eNetwork.HOD.common.ConverterBase;

public class ConverterVT916 extends ConverterBase
{
  static final String copyright =
    "Licensed Materials - Property of Example Vendor" + "\n" +
    "5648-D70" + "\n" +
    "(C)Copyright Example Vendor Inc. 1996, 2001 All Rights Reserved" + "\n" +
    "US Government Users Restricted Rights - Use, duplication" + "\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
    "Example Vendor Inc." + "\n\n";

  /**
   * Index i holds the value for byte 0xA0 + i. convUNI2SB searches it linearly and returns the
   * first matching index.
   */
  static final int[] toUnicode = {
    0x00A0,
    0xFFFD,
    0x00A2,
    0x00A3,
    0x00A4,

    0x00A5,
    0x00A6,
    0x00A7,
    0x00A8,
    0x00A9,

    0x00D7,
    0x00AB,
    0x00AC,
    0x00AD,
    0x00AE,

    0x00AF,
    0x00B0,
    0x00B1,
    0x00B2,
    0x00B3,

    0x00B4,
    0x00B5,
    0x00B6,
    0x2022,
    0x00B8,

    0x00B9,
    0x223B,
    0x00BB,
    0x00BC,
    0x00BD,

    0x00BE,
    0x0020
  };

  /**
   * This is a per-instance field, so changing it alters both directions for that object only.
   */
  int DF = 0x2017;

  public void fakeConstructor(String converterName)
  {
     super.fakeConstructor(converterName);
  }

  public short convSB2UNI(short oChar)
  {
    short retval = 0x003F;

    if (oChar >= 0x0000 && oChar <= 0x007F)
      retval = oChar;
    else if (oChar == 0xDF)
      retval = (short)DF;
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
    // Reverse of the 0xDF branch in convSB2UNI.
    if(oChar == DF)
      return 0xDF;
    if(oChar>=0x05D0 && oChar <=0x05EF)
      return (short)(oChar - 1264);
    // table index i corresponds to byte 0xA0 + i
    for (int i=0; i<0x20; i++)
      if (toUnicode[i] == oChar)
        return (short)(i + 0xA0);
    return oChar;
  }
}
