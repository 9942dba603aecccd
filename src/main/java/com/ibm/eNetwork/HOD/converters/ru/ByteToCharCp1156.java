package com.ibm.eNetwork.HOD.converters.ru;

/**
 *
 * CP1156 with Euro Symbol.
 *
 * 0x1F holds the Euro symbol.
 */

public class ByteToCharCp1156 extends ByteToCharCp1112 {
   public ByteToCharCp1156() {
      byteToCharTable[0x1f] = (char)0x20ac;
   }

   public String getCharacterEncoding() {
      return ("");
   }
}
