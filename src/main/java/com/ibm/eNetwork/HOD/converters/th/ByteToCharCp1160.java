/*
 * Reuses the inherited byte-to-char table with byte 0x7e remapped, and reports an empty encoding
 * name.
 */
package com.ibm.eNetwork.HOD.converters.th;

public class ByteToCharCp1160 extends ByteToCharCp838
{

   public ByteToCharCp1160() {
	  // put euro back in
      byteToCharTable[0x7e] = 0x20ac;
   }
	public String getCharacterEncoding() {
		return "";
	}
}
