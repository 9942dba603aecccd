/*
 * Converts a double-byte host character to GB18030 bytes for printing through the code page. Codes
 * in user-defined ranges are replaced with a glyph image from UDCFont, rendered through the
 * current PDT. When no glyph exists and the PDT offers command 300, 272 or 283, the first two
 * bytes become 0xA1, 0xA1; otherwise the converted bytes pass through. setPDT changes the PDT used
 * for later conversions.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

public class DBPrtChina implements DBPrtConverter
{

	UDCFont udcfont;
	GB180304BFont gb180304bfont;
	PDT pdt;
	CodePage codepage;

	public DBPrtChina(CodePage codepage, PDT pdt)
	{
		this.codepage = codepage;
		this.pdt = pdt;
		udcfont = new UDCFont(codepage);
		gb180304bfont = new GB180304BFont();
	}

	public byte[] convert(int hastCode, int scale)
	{
		byte[] bytes = new byte[4];

		byte[] newBytes = Host2GB18030(hastCode);
		byte[] udcBytes = null;

		if (isUDC(newBytes))
		{
			// The key is the first two bytes as an unsigned big-endian value, e.g. 0xAA, 0xA1
			// gives 0xAAA1.
			int i = ((newBytes[0] & 0x00ff) << 8) | (newBytes[1] & 0x00ff);

			udcBytes = udcfont.getPDTImage(i, pdt, scale);

			if (udcBytes == null)
			{
				if (pdt.getCmd(300) != null
						|| pdt.getCmd(272) != null
						|| pdt.getCmd(283) != null)
				{
					newBytes[0] = (byte) 0xa1;
					newBytes[1] = (byte) 0xa1;
				}
			}
			else
			{
				newBytes = udcBytes;
			}
		}
		return newBytes;
	}

	private boolean isUDC(byte[] bytes)
	{
		int hb = bytes[0] & 0x00ff;
		int lb = bytes[1] & 0x00ff;
		boolean isUDC = false;

		// A code counts as user-defined when the high byte is AA-AF or F8-FE with a low byte of
		// A1-FE. It also counts when the high byte is A1-A7 with a low byte of 40-A0, except A1-A7
		// followed by 7F, which is excluded explicitly.
		if ((hb >= 0xaa && hb <= 0xaf || hb >= 0xf8 && hb <= 0xfe)
				&& (lb >= 0xa1 && lb <= 0xfe)
				|| (hb >= 0xa1 && hb <= 0xa7) && lb != 0x7f && (lb >= 0x40 && lb <= 0xa0))
		{
			isUDC = true;
		}
		return isUDC;
	}

	private byte[] Host2GB18030(int code)
	{
		byte[] bytes = new byte[2];
		byte[] newBytes = new byte[4];

		int offset = 0;

		// Only bits 8-15 and 0-7 of code are used, and the conversion writes into a 4-byte buffer
		// that convert receives as is.
		bytes[0] = (byte) (code >>> 8);
		bytes[1] = (byte) (code & 0x00ff);

		codepage.convDBBuffH2GB(bytes, 0, 2, newBytes);

		return newBytes;
	}

	public boolean isGB4BFnt(int iChr)
	{
		// Only the low 16 bits count, so a code with higher bits set tests the same as its low
		// half.
		iChr = iChr & 0xffff;
		if (iChr == 17221 || iChr == 17243 || iChr == 17488 || iChr >= 18269 && iChr <= 18590
				|| iChr >= 27969 && iChr <= 30160
				|| iChr >= 53057 && iChr <= 61845 && iChr != 57668 && iChr != 60502
				&& iChr != 60506 && iChr != 60529 && iChr != 60530)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void setPDT(PDT pdt)
	{
		this.pdt = pdt;
	}

	public void setUDCFontPath(String expr)
	{
		udcfont.setUDCFontPath(expr);
	}
}
