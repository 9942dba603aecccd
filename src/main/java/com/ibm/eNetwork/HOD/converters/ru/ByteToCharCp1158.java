package com.ibm.eNetwork.HOD.converters.ru;

/**
 *
 * CP1158 with Euro Symbol.
 *
 * 0x61 holds the Euro symbol.
 */

public class ByteToCharCp1158 extends ByteToCharCp1123 {
   public ByteToCharCp1158() {
      byteToCharTable[0x61] = (char)0x20ac;
   }

   public String getCharacterEncoding() {
      return ("");
   }
}
