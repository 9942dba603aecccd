/*
 * Converts single bytes to 16-bit values through one fixed 256-entry lookup table. fakeConstructor
 * records the name and calls setPCCodePage, which copies ft803862 into the inherited ebc2asc
 * array. convSB2UNI then reads that array, so it returns table values only after setPCCodePage has
 * run at least once. Only one PC code page, "862", is offered, and setting any other string still
 * loads the same table.
 */
package com.ibm.eNetwork.HOD.converters.he;

import com.ibm.eNetwork.HOD.common.ConverterFT;

public class ConverterBIDIPrinter803 extends ConverterFT
{
  static final String copyright = "Licensed Materials - Property of Example Vendor" + "\n" +
                                  "5648-D70" + "\n" +
                                  "(C)Copyright Example Vendor Inc. 1996, 2001 All Rights Reserved" + "\n" +
                                  "US Government Users Restricted Rights - Use, duplication" + "\n" +
                                  "or disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
                                  "Example Vendor Inc." + "\n\n";

  private String converterName;
  /**
   * The single code page this converter lists. listPCCodePage hands out this same static array, so
   * a caller writing into it changes it for every instance.
   */
  private static final String[] codePages = new String[] {"862"};
  /**
   * Starts as "862", the first and only listed page, so fakeConstructor's call to setPCCodePage
   * passes that value.
   */
  private String pcCodePage = codePages[0];

  /**
   * Entry i is the value for input byte i, with 256 entries in all (0x00 through 0xFF), matching
   * the 256 elements copied by setPCCodePage. For example, convSB2UNI on byte 0xFF returns entry
   * 255, which is 0x007F.
   */
  static final short ft803862[] =
  {(short)0x0000, (short)0x0001, (short)0x0002, (short)0x0003, (short)0x0004, (short)0x0005, (short)0x0006, (short)0x0007,
   (short)0x0008, (short)0x0009, (short)0x000A, (short)0x000B, (short)0x000C, (short)0x000D, (short)0x000E, (short)0x000F,
   (short)0x0010, (short)0x0011, (short)0x0012, (short)0x0013, (short)0x0014, (short)0x0015, (short)0x0016, (short)0x0017,
   (short)0x0018, (short)0x0019, (short)0x001A, (short)0x001B, (short)0x001C, (short)0x001D, (short)0x001E, (short)0x001F,
   (short)0x0020, (short)0x0021, (short)0x0022, (short)0x0023, (short)0x00EB, (short)0x0025, (short)0x0080, (short)0x0027,
   (short)0x0028, (short)0x0029, (short)0x002A, (short)0x002B, (short)0x002C, (short)0x002D, (short)0x002E, (short)0x002F,
   (short)0x0030, (short)0x0031, (short)0x0032, (short)0x0033, (short)0x0034, (short)0x0035, (short)0x0036, (short)0x0037,
   (short)0x0038, (short)0x0039, (short)0x003A, (short)0x003B, (short)0x003C, (short)0x003D, (short)0x003E, (short)0x003F,
   (short)0x0040, (short)0x0041, (short)0x0042, (short)0x0043, (short)0x0044, (short)0x0045, (short)0x0046, (short)0x0047,
   (short)0x0048, (short)0x0049, (short)0x004A, (short)0x004B, (short)0x004C, (short)0x004D, (short)0x004E, (short)0x004F,
   (short)0x0050, (short)0x0051, (short)0x0052, (short)0x0053, (short)0x0054, (short)0x0055, (short)0x0056, (short)0x0057,
   (short)0x0058, (short)0x0059, (short)0x005A, (short)0x0024, (short)0x005C, (short)0x007C, (short)0x00AA, (short)0x005F,

   (short)0x0060, (short)0x0081, (short)0x0082, (short)0x0083, (short)0x0084, (short)0x0085, (short)0x0086, (short)0x0087,
   (short)0x0088, (short)0x0089, (short)0x008A, (short)0x008B, (short)0x008C, (short)0x008D, (short)0x008E, (short)0x008F,
   (short)0x0090, (short)0x0091, (short)0x0092, (short)0x0093, (short)0x0094, (short)0x0095, (short)0x0096, (short)0x0097,
   (short)0x0098, (short)0x0099, (short)0x009A, (short)0x007B, (short)0x00DD, (short)0x007D, (short)0x007E, (short)0x009F,
   (short)0x00C4, (short)0x00B3, (short)0x00C0, (short)0x00D9, (short)0x00BF, (short)0x00DA, (short)0x00C3, (short)0x00C1,
   (short)0x00B4, (short)0x00C2, (short)0x00C5, (short)0x00B0, (short)0x00B1, (short)0x00B2, (short)0x00D5, (short)0x00DE,

   (short)0x00CD, (short)0x00BA, (short)0x00C8, (short)0x00BC, (short)0x00BB, (short)0x00C9, (short)0x00CC, (short)0x00CA,
   (short)0x00B9, (short)0x00CB, (short)0x00CE, (short)0x00DF, (short)0x00DC, (short)0x00DB, (short)0x00FE, (short)0x00A9,
   (short)0x005B, (short)0x005D, (short)0x009C, (short)0x009D, (short)0x00F4, (short)0x00CF, (short)0x00E6, (short)0x00F5,
   (short)0x00EE, (short)0x00F8, (short)0x00FA, (short)0x005E, (short)0x00F9, (short)0x00EF, (short)0x00F7, (short)0x0061,

   (short)0x0062, (short)0x0063, (short)0x0064, (short)0x0065, (short)0x0066, (short)0x0067, (short)0x0068, (short)0x0069,
   (short)0x00F0, (short)0x00FD, (short)0x00FC, (short)0x00AC, (short)0x0026, (short)0x00F3, (short)0x006A, (short)0x006B,
   (short)0x006C, (short)0x006D, (short)0x006E, (short)0x006F, (short)0x0070, (short)0x0071, (short)0x0072, (short)0x00BE,
   (short)0x00AF, (short)0x009B, (short)0x00AE, (short)0x0073,

   (short)0x0074, (short)0x0075, (short)0x0076, (short)0x0077, (short)0x0078, (short)0x0079, (short)0x007A, (short)0x00A2,
   (short)0x00B6, (short)0x00B5, (short)0x00B7, (short)0x00A3, (short)0x00A4, (short)0x00E2, (short)0x00A5, (short)0x00E3,
   (short)0x00E0, (short)0x00E5, (short)0x00AB, (short)0x00EC, (short)0x00E7, (short)0x00A6, (short)0x00A7, (short)0x00A1,
   (short)0x00C7, (short)0x00AD, (short)0x00A8, (short)0x00D1,

   (short)0x00ED, (short)0x00E8, (short)0x00C6, (short)0x00D2, (short)0x00E1, (short)0x00D3, (short)0x00D4, (short)0x00E4,
   (short)0x00D0, (short)0x00D6, (short)0x00D7, (short)0x00D8, (short)0x009E, (short)0x00F1, (short)0x00B8, (short)0x00EA,
   (short)0x00A0, (short)0x00E9, (short)0x00FB, (short)0x00F2, (short)0x00FF, (short)0x00BD, (short)0x00F6, (short)0x007F
  };

  public void fakeConstructor(String converterName)
  {
    // The name is only stored; the conversion itself does not depend on it.
    this.converterName = converterName;
    // Loads the table into ebc2asc. Without this call, convSB2UNI would read whatever ebc2asc held
    // before.
    setPCCodePage(pcCodePage);
  }

  public String[] listPCCodePage()
  {
    return codePages;
  }

  public void setPCCodePage(String codePage)
  {
    // The string is stored as given and is not checked against codePages.
    pcCodePage = codePage;
    // Copies all 256 entries regardless of codePage, so ebc2asc must have at least 256 slots. Each
    // call overwrites the array with the same values.
    System.arraycopy(ft803862, 0, ebc2asc, 0, 256);
  }

  public String getPCCodePage()
  {
    return pcCodePage;
  }

  public short convSB2UNI(short oChar)
  {
    // A byte passed as a signed short arrives as -128..-1 for 0x80..0xFF, and adding 256 maps it
    // back to 128..255. For example, (short)-1 becomes 255 and returns ft803862[255]. Values
    // already in 0..255 index directly.
    if (oChar < 0)
      oChar = (short)(oChar + 256);
    return ebc2asc[oChar];
  }
}
