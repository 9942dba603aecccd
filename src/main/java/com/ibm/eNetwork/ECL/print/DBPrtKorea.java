/*
 * Converts the host code into PC bytes in place and checks the result against the UDC rows. It
 * then returns a font image, the substitute space or the converted bytes, with no further encoding
 * step. setPDT only swaps the PDT used by later image lookups.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * Turns Korean host double-byte codes into printer bytes: the host code is converted to the PC
 * code (KS C 5601 / code page 949). User-defined characters (0xC9A1 to 0xC9FE and 0xFEA1 to
 * 0xFEFE) are sent as printer images of the UDC font when one exists; otherwise printers with
 * image or download commands (300, 272, 283) get the full-width space 0xA1A1 instead.
 * <p>
 * Written for this rebuild after {@link DBPrtTaiwan} and {@link DBPrtChina}.
 */
public class DBPrtKorea implements DBPrtConverter {

	private final CodePage codepage;
	private PDT pdt;
	private final UDCFont udcfont;

	public DBPrtKorea(CodePage codepage, PDT pdt) {
		this.codepage = codepage;
		this.pdt = pdt;
		udcfont = new UDCFont(codepage);
	}

	public byte[] convert(int hostCode, int scale) {
		byte[] pc = new byte[2];
		pc[0] = (byte) (hostCode >>> 8);
		pc[1] = (byte) hostCode;
		// convDBBuffH2P rewrites pc in place, so ks is read only after the call.
		codepage.convDBBuffH2P(pc, 0, 2);
		int ks = ((pc[0] & 0xFF) << 8) | (pc[1] & 0xFF);
		if (isUDC(ks)) {
			byte[] image = udcfont.getPDTImage(ks, pdt, scale);
			if (image != null)
				return image;
			// Printers with none of these commands keep the unchanged UDC bytes.
			if (pdt.getCmd(300) != null || pdt.getCmd(272) != null || pdt.getCmd(283) != null) {
				pc[0] = (byte) 0xA1;
				pc[1] = (byte) 0xA1;
			}
		}
		return pc;
	}

	private static boolean isUDC(int ks) {
		int lead = ks >>> 8;
		int trail = ks & 0xFF;
		// Example: 0xC9A1 and 0xFEFE are UDCs; 0xC9A0 fails the trail range.
		return (lead == 0xC9 || lead == 0xFE) && trail >= 0xA1 && trail <= 0xFE;
	}

	public void setPDT(PDT pdt) {
		this.pdt = pdt;
	}

	public void setUDCFontPath(String path) {
		udcfont.setUDCFontPath(path);
	}
}
