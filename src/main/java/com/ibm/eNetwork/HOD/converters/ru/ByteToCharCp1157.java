package com.ibm.eNetwork.HOD.converters.ru;

/**
 *
 * CP1157 with Euro Symbol.
 *
 * 0xDA holds the Euro symbol.
 */

public class ByteToCharCp1157 extends ByteToCharCp1122 {
   public ByteToCharCp1157() {
      byteToCharTable[0xda] = (char)0x20ac;
   }

   public String getCharacterEncoding() {
      return ("");
   }
}
