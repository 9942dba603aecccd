/*
 * Decodes Cp1142 bytes with the Cp277 table, except that byte 0xDA decodes to the euro sign
 * U+20AC.
 */
package com.ibm.eNetwork.HOD.converters.oneb;

public class ByteToCharCp1142 extends ByteToCharCp277
{

	/**
	 * internal usage
	 */
	public ByteToCharCp1142()
	{
		super();
	   // This must follow super() so that it replaces the entry the Cp277 constructor stored for
	   // 0xDA.
	   byteToCharTable[0xda] = (char)0x20ac;
	}

    /**
     * internal usage
     */

    public String getCharacterEncoding() { return "Cp1142"; }

}
