/*
 * Decodes Cp1149 bytes with the Cp871 table, except that byte 0x1F decodes to the euro sign
 * U+20AC.
 */
package com.ibm.eNetwork.HOD.converters.oneb;

public class ByteToCharCp1149 extends ByteToCharCp871
{

	/**
	 * internal usage
	 */
	public ByteToCharCp1149()
	{
		super();
	   // This must follow super() so that it replaces the entry the Cp871 constructor stored for
	   // 0x1F.
	   byteToCharTable[0x1f] = (char)0x20ac;
	}

    /**
     * internal usage
     */

    public String getCharacterEncoding() { return "Cp1149"; }

}
