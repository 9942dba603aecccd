/*
 * convert first turns the host code into a two-byte PC code in place and tests it against the
 * user-defined range. Only then does it choose between a font image, the substitute space and the
 * plain or JIS bytes. loadConverter fixes the choice of JIS output from the current PDT, and it
 * runs again whenever setPDT gets a different PDT.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * Turns Japanese host double-byte codes into printer bytes: the host code is converted to the
 * PC code (Shift-JIS), and for JIS printers (PDT command 295 = 0) on to a JIS X 0208 pair through
 * {@code PrtConverterJIS}. User-defined characters (Shift-JIS 0xF040 to 0xF9FC) are sent as
 * printer images of the UDC font when one exists; otherwise printers with image or download
 * commands (300, 272, 283) get the ideographic space instead.
 * <p>
 * Written for this rebuild after {@link DBPrtTaiwan} and {@link DBPrtChina}.
 */
public class DBPrtJapan implements DBPrtConverter {

	private static final int DEFAULT_CHAR = 0x8140; // Shift-JIS ideographic space

	private final CodePage codepage;
	private PDT pdt;
	private DBPrtConverter jisConverter;
	private final UDCFont udcfont;

	public DBPrtJapan(CodePage codepage, PDT pdt) {
		this.codepage = codepage;
		this.pdt = pdt;
		udcfont = new UDCFont(codepage);
		loadConverter();
	}

	private void loadConverter() {
		byte[] flags = pdt == null ? null : pdt.getCmd(295);
		// JIS output is chosen only when command 295 exists and its first byte is 0; a missing PDT
		// or command keeps Shift-JIS.
		boolean jis = flags != null && flags.length > 0 && flags[0] == 0;
		jisConverter = jis ? new com.ibm.eNetwork.HOD.converters.ja.PrtConverterJIS() : null;
	}

	public byte[] convert(int hostCode, int scale) {
		byte[] pc = host2pc(hostCode);
		// Example: PC bytes 0xF0 0x40 combine to 0xF040, which isUDC accepts.
		int sjis = ((pc[0] & 0xFF) << 8) | (pc[1] & 0xFF);
		if (isUDC(sjis)) {
			byte[] image = udcfont.getPDTImage(sjis, pdt, scale);
			if (image != null)
				return image;
			// Without an image, printers lacking all three commands still get the unchanged UDC
			// bytes.
			if (pdt.getCmd(300) != null || pdt.getCmd(272) != null || pdt.getCmd(283) != null) {
				sjis = DEFAULT_CHAR;
				// pc is updated as well, so the Shift-JIS return path also sends the space.
				pc[0] = (byte) (sjis >>> 8);
				pc[1] = (byte) sjis;
			}
		}
		return jisConverter != null ? jisConverter.convert(sjis, scale) : pc;
	}

	private byte[] host2pc(int hostCode) {
		byte[] buf = new byte[2];
		buf[0] = (byte) (hostCode >>> 8);
		buf[1] = (byte) hostCode;
		codepage.convDBBuffH2P(buf, 0, 2);
		return buf;
	}

	private static boolean isUDC(int sjis) {
		int lead = sjis >>> 8;
		int trail = sjis & 0xFF;
		// Trail byte 0x7F is excluded, e.g. 0xF07F is not a UDC while 0xF080 is.
		return lead >= 0xF0 && lead <= 0xF9 && trail >= 0x40 && trail <= 0xFC && trail != 0x7F;
	}

	public void setPDT(PDT pdt) {
		// The test compares object identity, so the converter is reloaded only for a different PDT
		// object.
		if (pdt != this.pdt) {
			this.pdt = pdt;
			loadConverter();
		}
	}

	public void setUDCFontPath(String path) {
		udcfont.setUDCFontPath(path);
	}
}
