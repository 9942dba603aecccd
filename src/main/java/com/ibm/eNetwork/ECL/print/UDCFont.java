/*
 * Loads a 24-dot user-defined character font for the session's code page and supplies glyph images
 * for printing. readFontFile finds the font as a classpath resource, as a file under the UDC font
 * path outside HOD, at an applet URL or as a relative file. It then skips the header and parses
 * fixed 512-byte records into hFonts, keyed by glyph number. getHoriImage maps a host code to that
 * glyph number before the inherited lookup, and getPDTImage wraps the code in PDT commands when
 * the table defines them. setUDCFontPath must be called before readFontFile for the path to take
 * effect.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

public class UDCFont extends DBPrinterFont {

	String fontfile;
	// 1 for JAPAN, 2 for KOREA, 3 for CHINA, 4 for TAIWAN session.
	byte sessionType;
	String udcFontPath = "";

	final static byte isJapan = 1;
	final static byte isKorea = 2;
	final static byte isChina = 3;
	final static byte isTaiwan = 4;

	public UDCFont(CodePage codepage) {
		if (codepage.IsJapan()) {
			fontfile = "jpn24.fnt";
			sessionType = isJapan;
		} else if (codepage.IsKorea()) {
			fontfile = "kor24.fnt";
			sessionType = isKorea;
		} else if (codepage.IsChina()) {
			fontfile = "chs24.fnt";
			sessionType = isChina;
		} else if(codepage.IsTaiwan()){
			fontfile = "cht24.fnt";
			sessionType = isTaiwan;
		}
	}

	byte[] getHoriImage(int code, PDT pd) {
		code = computeKeyCode(code);
		return super.getHoriImage(code, pd);
	}

	public byte[] getPDTImage(int code, PDT pd, int width) {
		byte[] udcsi = null;
		byte[] udcso = null;
		byte[] udc = null;

		// When the PDT defines command 283, the result is command 283, the two code bytes high
		// first, then command 284; for code 0x7641 the middle bytes are 0x76 and 0x41. Otherwise
		// the inherited image is used.
		udcsi = pd.getCmd(283);
		if (udcsi != null) {
			udcso = pd.getCmd(284);
			udc = new byte[udcsi.length + udcso.length + 2];
			System.arraycopy(udcsi, 0, udc, 0, udcsi.length);
			udc[udcsi.length] = (byte) ((code & 0xff00) >> 8);
			udc[udcsi.length + 1] = (byte) (code & 0xff);
			System.arraycopy(udcso, 0, udc, udcsi.length + 2, udcso.length);
		} else {
			udc = super.getPDTImage(code, pd, width);
		}
		return udc;
	}

	boolean readFontFile() {
		boolean result = true;
		byte temp[];
		byte buffer[];
		int length, pos;
		byte record[] = new byte[512];
		BufferedInputStream in = null;
		hFonts = new Hashtable<>();
		Environment env = Environment.createEnvironment();
		InputStream fontStream = null;

		String sFontPathNam = "";
		try {
			// Look for font as a resource
			sFontPathNam  = "/" + FONTS_DIR_DIRNAME + "/"	+ fontfile;
			// The classpath resource is tried first; a failure here is only logged and the search
			// goes on.
			fontStream = UDCFont.class.getResourceAsStream(sFontPathNam);

			if (null != fontStream) {
				in = new BufferedInputStream(fontStream);
			}

		} catch (Exception e) {
			if (BaseEnvironment.isAcsPackage()) {
				LogUtility.logWarning(e);
			}
		}
		
		// Outside HOD, a font under the configured UDC font path takes precedence
		 if(!Environment.isHOD()) {
				// udcFontPath is joined directly to the directory name, so it needs its own
				// trailing separator. Only an absolute path that exists is opened, and it replaces
				// any resource stream found above.
				sFontPathNam = udcFontPath + FONTS_DIR_DIRNAME + File.separator + fontfile ;
				System.out.println("sFontPathNam " + sFontPathNam + ", Apply UDC Font called");
				File fontToGet = new File( sFontPathNam); 
				if(fontToGet != null && fontToGet.isAbsolute() ){
					if(fontToGet.exists()) {
						try {
							FileInputStream fis = new FileInputStream( fontToGet );
							in = new BufferedInputStream( fis );
						}
						catch (Exception e) {
							//ignore for this exception is captured later on
						}
					}
				}
		 }
		// Last resort: an applet reads from its code base, otherwise the font is opened relative
		// to the working directory; failure here makes readFontFile return false.
		if (in == null) {
			if (env.isApplet()) {
				in = readFontFile_isApplet(env);
				if (in == null)
					return false;
			} else {
				sFontPathNam = FONTS_DIR_DIRNAME + File.separator + fontfile;
				try {
					in = new BufferedInputStream(new FileInputStream(sFontPathNam));
				} catch (Exception e) {
					if (BaseEnvironment.isAcsPackage()) {
						LogUtility.logWarning("File: " + sFontPathNam); 
						LogUtility.logWarning(e);
					} else {
						System.out.println("UDCFont:" + e + " with file:" + sFontPathNam);
					}
					return false;
				}
			}
		}
		// Read the file
		try {
			// Skip the 6 KB header
			length = 6 * 1024;
			buffer = new byte[length];
			while (length > 0)
				if ((pos = in.read(buffer, 0, length)) != -1) {
					length -= pos;
				} else {
					break;
				}
			buffer = null;

			int inLength = 0;
			while (true) {
				inLength = 0;
				length = 512;
				temp = new byte[512];
				// Each record is exactly 512 bytes gathered over as many reads as needed; end of
				// stream, even mid-record, returns true and drops the partial record.
				while (length > 0) {
					if ((inLength = in.read(temp, 0, length)) == -1)
						return true;

					System.arraycopy(temp, 0, record, 512 - length, inLength);
					length -= inLength;
				}
				parseRecord(record, record.length);
			}

		} catch (Exception e) {
			if (BaseEnvironment.isAcsPackage()) {
				LogUtility.logWarning(e);
			} else {
				System.out.println("UDCFont:" + e + " in reading stream");
				e.printStackTrace();
			}
			result = false;
		}
		return result;

	}

	private BufferedInputStream readFontFile_isApplet(Environment env) {
		BufferedInputStream in = null;
		// The security manager setting picks either the PolicyEngine permission path or the
		// reflective PrivilegeManager path; both then open the same URL.
		if (Environment.getUseSecurityManager().equals("IE")) {
			in = readFontFile_isApplet_IE(env);
		} else {
			in = readFontFile_isApplet_other(env);
		}
		return in;
	}

	private BufferedInputStream readFontFile_isApplet_IE(Environment env) {
		BufferedInputStream in = null;
		try {
			// Failures to assert permissions are only logged, and the URL is opened anyway.
			PolicyEngine.assertPermission(PermissionID.NETIO);
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Throwable excpt) {
			if (BaseEnvironment.isAcsPackage()) {
				LogUtility.logWarning(excpt);
			} else {
				System.out.println("Caught Exception: " + excpt);
			}
		}
		in = readFontFile_isApplet_work(env);
		return in;
	}

	private BufferedInputStream readFontFile_isApplet_other(Environment env) {
		BufferedInputStream in = null;
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				// PrivilegeManager is reached by reflection, so the class is needed at run time
				// only when that setting is used.
				Class privilegeManager = Class
						.forName("netscape.security.PrivilegeManager");
				Class paramTypes[] = new Class[1];
				paramTypes[0] = "".getClass();
				Method enablePrivilege = privilegeManager
						.getMethod("enablePrivilege", paramTypes);
				Object args[] = new Object[1];
				args[0] = "UniversalConnect";
				enablePrivilege.invoke(privilegeManager, args);
				args[0] = "UniversalFileAccess";
				enablePrivilege.invoke(privilegeManager, args);
			}
		} catch (Throwable excpt) {
			if (BaseEnvironment.isAcsPackage()) {
				LogUtility.logWarning(excpt);
			} else {
				System.out.println("Caught Exception: " + excpt);
			}
		}
		in = readFontFile_isApplet_work(env);
		return in;
	}

	private BufferedInputStream readFontFile_isApplet_work(Environment env) {
		BufferedInputStream in = null;
		String sURL = env.getApplet().getCodeBase().toString() + "/"
				+ FONTS_DIR_DIRNAME + "/" + fontfile;
		// When the joined string contains "//" anywhere, it is rebuilt with the directory name
		// placed directly after the code base string.
		if (sURL.indexOf("//") > -1) {
			sURL = env.getApplet().getCodeBase().toString()
					+ FONTS_DIR_DIRNAME + "/" + fontfile;
		}
		try {
			URL fontURL = new URL(sURL);
			fontURL = Environment.UrlForOfflineSupport(fontURL);
			in = new BufferedInputStream(fontURL.openStream());
		} catch (Exception e) {
			if (BaseEnvironment.isAcsPackage()) {
				LogUtility.logWarning("File: " + sURL);
				LogUtility.logWarning(e);
			} else {
				System.out.println("UDCFont:" + e + " at URL:" + sURL);
			}
			return null;
		}
		return in;
	}

	/**
	 * Each entry is a two-byte little-endian code, a length byte and data. Codes without bit 15
	 * are skipped by their length. Codes with it have the bit cleared, and their data is converted
	 * and stored for sizes 0x78 or 0x54 that fit in the record. Code 0 or 0xFFFF ends the record:
	 * bytes 0x05, 0x81, 0x78 give code 0x8105, key 0x0105 and 120 data bytes.
	 */
	private void parseRecord(byte record[], int length) {
		int size, incode, pos;
		byte[] horiI;

		pos = 0;
		while (pos < length - 1) {
			incode = (record[pos++] & 0x00ff);
			incode |= (record[pos++] & 0x00ff) << 8;
			if (incode == 0xffff || incode == 0)
				break;

			if ((incode & 0x8000) == 0 && pos < length)
				pos += 1 + (record[pos] & 0x00ff);
			else {
				if (pos >= length)
					break;

				incode &= 0x7fff;
				size = record[pos++] & 0x00ff;
				if ((size == 0x78 || size == 0x54) && pos + size <= length) {
					horiI = convHoriImage(record, pos, size);
					hFonts.put(new Integer(incode), horiI);
				}
				pos += size;
			}
		}
	}

	/**
	 * Only size 0x78 is converted, into 24 rows of three bytes; each row packs 12 bits from the
	 * byte pair at offset 4 + 2i and 12 bits from the pair at offset 64 + 2i. Any other size
	 * returns null.
	 */
	private byte[] convHoriImage(byte record[], int pos, int size) {
		byte result[] = null;

		if (size == 0x78) {
			result = new byte[72];
			for (int i = 0; i < 24; i++) {
				result[3 * i] = (byte) ((record[pos + 2 * i + 4] << 1) | ((record[pos + 2 * i + 5] & 0xff) >> 7));
				result[3 * i + 1] = (byte) ((((record[pos + 2 * i + 5] & 0x0078)) << 1) | ((record[pos
						+ 2 * i + 64] & 0xff) >> 4));
				result[3 * i + 2] = (byte) ((record[pos + 2 * i + 64] << 4) | ((record[pos
						+ 2 * i + 65] & 0xff) >> 4));
			}
		}

		return result;
	}

	private int computeKeyCode(int hostCode) {
		switch (sessionType) {
		case isJapan:
			hostCode = computeForJPN(hostCode);
			break;
		case isKorea:
			hostCode = computeForKOR(hostCode);
			break;
		case isChina:
			hostCode = computeForPRC(hostCode);
			break;
		case isTaiwan:
			hostCode = computeForTWN(hostCode);
			break;
		}
		return hostCode;
	}

	/**
	 * Glyph numbers start at 256, with rows of 94 cells beginning at 0x21: 0x2121 maps to 256 and
	 * 0x2221 to 350.
	 */
	private int computeForJPN(int code) {
		int hi;
		int lo;

		hi = (code >> 8) - 0x21;
		lo = (code & 0xff) - 0x21;

		return (256 + hi * 94 + lo);
	}

	private int computeForKOR(int code) {
		int ks_w0_index;
		int ks_w1_index;

		int ks_w0;
		int ks_w1;

		ks_w0 = (code & 0xff00) >> 8;
		ks_w1 = (code & 0xff);

		// Lead bytes 0x8F to 0xA0 move up by 0x70 so they follow 0xFE: 0x8FA1 becomes 0xFFA1, row
		// 94, glyph 9092.
		if (ks_w0 >= 0x8f && ks_w0 <= 0xa0)
			ks_w0 += 0x70;

		ks_w0_index = ks_w0 - 0xa1;
		ks_w1_index = ks_w1 - 0xa1;

		return (256 + ks_w0_index * 94 + ks_w1_index);
	}

	private int computeForPRC(int code) {
		int chs_w0_index;
		int chs_w1_index;

		int chs_w0;
		int chs_w1;

		chs_w0 = (code & 0xff00) >> 8;
		chs_w1 = (code & 0xff);

		// Trail bytes above 0x7F drop by one to skip 0x7F, giving 190 cells per row from 0x40:
		// 0x8140 maps to 256 and 0x8180 to 319.
		if (chs_w1 > 0x7f)
			chs_w1 -= 1;

		chs_w0_index = chs_w0 - 0x81;
		chs_w1_index = chs_w1 - 0x40;

		return (256 + chs_w0_index * 190 + chs_w1_index);

	}

	private int computeForTWN(int code) {
		int index1, index0;
		int idx1, idx0;

		idx1 = (code & 0xff00) >> 8;
		idx0 = (code & 0xff);

		// Same trail-byte folding as computeForPRC but with 188 cells per row: 0x8240 maps to 444.
		if (idx0 > 0x7f)
			idx0 -= 1;
		idx1 -= 0x81;
		idx0 -= 0x40;
		index0 = idx0;
		index1 = idx1;

		return (256 + index1 * 188 + index0);

	}

	private static String FONTS_DIR_DIRNAME = "fonts";

	public void setUDCFontPath(String path) {
		this.udcFontPath = path;
	}
}
