package com.ibm.eNetwork.HOD.converters.oneb;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

public class CharToByteCp1149 extends CharToByteCp871
{
    /**
     * internal usage
     */
    public String getCharacterEncoding() { return "Cp1149"; }

    /**
     * Write characters to buffer.
     * The euro sign is converted as the currency sign of the base code page.
     *
     * @exception HODCharConversionException	thrown by the base converter
     */
	public int convert(char[] cbuf, int off, int offEnd, byte[] bbuf,
					   int boff, int boffEnd) throws HODCharConversionException
	{
		// Scans only until the first euro sign. Input with no euro sign goes straight to the base
		// converter without being copied.
		int i=0;
		for(i=off; i <offEnd; i++)
		{
			if(cbuf[i] == (char)0x20ac)
			{
				int numchars = offEnd - off;
				if( numchars==1 )
				{
					// A lone euro sign is written directly as byte 0x9f here, not 0x5a as in the
					// other euro converters.
					bbuf[boff] = (byte)0x9f;
					return 1;
				}
				else
				{
					int index = i-off;
					// Works on a copy so that the caller's cbuf is never modified. The copy is
					// rebased to index 0, so the base converter gets 0..numchars.
					char temp[] = new char[ numchars ];
					System.arraycopy(cbuf,off,temp,0,numchars);
					temp[index]=(char)0x00a4;
					// Euro signs before index cannot exist because the scan stopped at the first
					// one, so only the remainder is searched.
					for(int k=index+1; k<numchars; k++)
					{
						if(temp[k] == (char)0x20ac)
						{
							temp[k]=(char)0x00a4;
						}
					}
					// The euro sign is replaced by U+00A4 before conversion, so both characters
					// produce the same output bytes.
					return super.convert(temp,0,numchars,bbuf,boff,boffEnd);
				}
			}
		}
		return super.convert(cbuf,off,offEnd,bbuf,boff,boffEnd);
	}
}
