package com.ibm.eNetwork.HOD.converters.ru;

/**
 *
 * CP1154 with Euro Symbol.
 *
 * 0x61 holds the Euro symbol.
 */

public class ByteToCharCp1154 extends ByteToCharCp1025 {
   public ByteToCharCp1154() {
      byteToCharTable[0x61] = (char)0x20ac;
   }

   public String getCharacterEncoding() {
      return ("");
   }
}
