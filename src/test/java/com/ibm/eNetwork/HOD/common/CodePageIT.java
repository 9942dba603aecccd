/*
 * Checks that code page 037 turns Unicode text into single EBCDIC bytes and back, both through
 * CodePage's per-character uni2sb and sb2uni and through the Cp037 converters, which must agree
 * byte for byte. It also pins the byte given for a character the page lacks, and the exception for
 * an unknown page name.
 */
package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Host code page 037 (US EBCDIC) conversion of the emulator's CodePage and converters. */
public class CodePageIT
{
  private static final String TEXT = "Hello, World! 0123 $@#";

  @Test
  public void stringGoesTo037AndBack() throws Exception
  {
    CodePage cp = new CodePage(37, 2);
    assertEquals("037", cp.getCodePage());
    byte[] ebcdic = new byte[TEXT.length()];
    for (int i = 0; i < TEXT.length(); i++)
      ebcdic[i] = (byte) cp.uni2sb((short) TEXT.charAt(i));
    // A few known EBCDIC 037 values: 'H' C8, 'e' 85, ' ' 40, '0' F0.
    assertEquals((byte) 0xC8, ebcdic[0]);
    assertEquals((byte) 0x85, ebcdic[1]);
    assertEquals((byte) 0x40, ebcdic[6]);
    // Index 14 is the '0' of "0123": "Hello," fills 0 to 5, a space is 6, "World!" fills 7 to 12
    // and a second space is 13.
    assertEquals((byte) 0xF0, ebcdic[14]);
    StringBuilder back = new StringBuilder();
    for (byte b : ebcdic)
      back.append((char) cp.sb2uni((short) (b & 0xff)));
    assertEquals(TEXT, back.toString());

    byte[] viaConverter = HODCharToByteConverter.getConverter("Cp037").convertAll(TEXT.toCharArray());
    // assertEquals compares byte arrays by reference, so both arrays are read as ISO-8859-1
    // instead. That charset maps each byte to exactly one char, so equal strings mean equal bytes.
    assertEquals(new String(ebcdic, "ISO-8859-1"), new String(viaConverter, "ISO-8859-1"));
    assertEquals(TEXT, new String(HODByteToCharConverter.getConverter("Cp037").convertAll(viaConverter)));
  }

  @Test
  public void characterMissingFromThePageBecomesTheSubstitute()
  {
    CodePage cp = new CodePage(37, 2);
    assertFalse(cp.canConvertCharToByte('\u20ac'));
    // 0x6F is the byte the page gives for a character it cannot map, as canConvertCharToByte
    // reported just before.
    assertEquals(0x6F, cp.uni2sb((short) '\u20ac'));
  }

  @Test(expected = HODUnsupportedCodepageException.class)
  public void unknownCodePageHasNoConverter() throws Exception
  {
    HODByteToCharConverter.getConverter("Cp99999");
  }
}
