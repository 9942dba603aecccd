/*
 * Buffers double-byte printer output for the STE processor. Host codes are converted by a
 * converter chosen from the code page (Japan, Korea, China, otherwise Taiwan), and the bytes
 * collect in a 1024-byte buffer that is passed to the superclass when full, on flush and on close.
 * When the session type is 5 and GDI print mode is on, the byte path is bypassed: table entries,
 * grid data and stored text go to the GDIProcessingDB processor, and sendData ignores its input.
 * saveSpBuffer and restoreSpBuffer are called as a pair to hold pending output aside while other
 * bytes are written first.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.util.dbcs.UDCChina;
import com.ibm.eNetwork.ECL.util.dbcs.UDCDbcs;
import com.ibm.eNetwork.ECL.util.dbcs.UDCJapan;
import com.ibm.eNetwork.ECL.util.dbcs.UDCKorea;
import com.ibm.eNetwork.ECL.util.dbcs.UDCTaiwan;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.IOException;
import java.util.Properties;

/**
 * The dbcs subclass of the ste processor
 * 
 */
public class STEDB extends STE {
	UDCDbcs udc;
	DBPrtConverter converter;
	/**
	 * Pending output bytes; only the first count entries are valid.
	 */
	byte buffer[];
	/**
	 * Bytes moved aside by saveSpBuffer and appended back by restoreSpBuffer.
	 */
	byte[] save_buf;
	int count;
	private int sesstype;
	protected boolean needFTTable = false;

	public STEDB(Properties prop, Printer prt, PDT pdt) {
		super(prop, prt, pdt);

		buffer = new byte[1024];
		// SESSION_TYPE must be present and numeric, or Integer.parseInt throws
		// NumberFormatException and construction fails.
		sesstype = Integer.parseInt(prop.getProperty("SESSION_TYPE"));
		needFTTable = prt.needFTTable();
		CodePage code_page = new CodePage(prop, needFTTable);
		// Any code page that is not Japan, Korea or China falls through to the Taiwan converter;
		// the udc choice below tests in the same order, so the two always agree.
		converter = code_page.IsJapan() ? new DBPrtJapan(code_page, pdt)
				: code_page.IsKorea() ? new DBPrtKorea(code_page, pdt)
						: code_page.IsChina() ? new DBPrtChina(code_page, pdt)
								: new DBPrtTaiwan(code_page, pdt);
								
		// Outside HOD the configured UDC_FONT_PATH is handed to the converter; each cast matches
		// the type the chain above picked for the same code page.
		if(!Environment.isHOD()) {
			 if (code_page.IsJapan()){
		       ((DBPrtJapan)converter).setUDCFontPath(prop.getProperty("UDC_FONT_PATH"));
			 }else if(code_page.IsKorea()) {
		       ((DBPrtKorea)converter).setUDCFontPath(prop.getProperty("UDC_FONT_PATH"));
			 }else if(code_page.IsChina()) {
		       ((DBPrtChina)converter).setUDCFontPath(prop.getProperty("UDC_FONT_PATH"));
			 }else{
		       ((DBPrtTaiwan)converter).setUDCFontPath(prop.getProperty("UDC_FONT_PATH"));
			 }
		}

		udc = code_page.IsJapan() ? new UDCJapan()
				: code_page.IsKorea() ? new UDCKorea()
						: code_page.IsChina() ? new UDCChina()
								: new UDCTaiwan();
		pd.outputDebugString(getClass().getName() + ": constructor");
	}

	protected boolean closePrinter() throws IOException {

		// Pending bytes are written before the superclass closes the printer, so they reach the
		// output.
		if (count != 0) {
			flush();
			count = 0;
		}
		return super.closePrinter();
	}

	public boolean sendTableEntry(int code, int param) throws IOException {

		// The current pdt is pushed into the converter before each conversion, so it uses the
		// table in effect now.
		if (converter instanceof DBPrtJapan) {
			((DBPrtJapan) converter).setPDT(pdt);
		}
		if (converter instanceof DBPrtChina) {
			((DBPrtChina) converter).setPDT(pdt);
		}
		if (converter instanceof DBPrtKorea) {
			((DBPrtKorea) converter).setPDT(pdt);
		}
		if (converter instanceof DBPrtTaiwan) {
			((DBPrtTaiwan) converter).setPDT(pdt);
		}
		
		if(sesstype == 5 && bGDI_Print_Mode){
			byte [] buf;
			// With PDF output, a valid user-defined code whose conversion yields a 72-byte result
			// gets SI appended, the stored text flushed, SO appended, and then that result drawn;
			// the code is still sent as a normal GDI entry afterwards.
			if(use_adobe_pdf && udc.isValidHostCode(code)){
				buf = converter.convert(code, param);
				if(buf != null && buf.length == 72){
					((GDIProcessingDB)gdiProc).appendSI();
					flush();
					((GDIProcessingDB)gdiProc).appendSO();
					((GDIProcessingDB)gdiProc).drawUDC(buf);
				}
			}
			((GDIProcessingDB)gdiProc).sendGDIEntry(code, param);
			return true;
		}
		// Outside GDI mode the converted bytes join the buffer through sendData.
		return sendData(converter.convert(code, param));
	}

	public boolean sendData(byte data[]) throws IOException {

		// In GDI mode the data is dropped and true returned; the three-argument form below has no
		// such check.
		if (sesstype == 5 && bGDI_Print_Mode) {
			return true;
		}
		return sendData(data, 0, data.length);
	}

	public boolean sendData(byte data[], int pos) throws IOException {

		if (sesstype == 5 && bGDI_Print_Mode) {
			return true;
		}
		return sendData(data, pos, data.length - pos);
	}

	/**
	 * Data longer than the whole buffer (over 1024 bytes), an empty range or a range past
	 * data.length gives false and is not buffered. When the data does not fit in the free space,
	 * the buffered bytes go to the superclass first: with count 1000 and len 40, the 1000 bytes
	 * are sent, the 40 are copied to the start and count becomes 40.
	 */
	public boolean sendData(byte data[], int pos, int len) throws IOException {
		boolean result = false;

		if (buffer.length >= len) {
			if (buffer.length - count < len) {
				super.sendData(buffer, 0, count);
				count = 0;
			}
			if (len > 0) {
				if (pos + len <= data.length) {
					System.arraycopy(data, pos, buffer, count, len);
					count += len;
					result = true;
				}
			}
		}
		return result;
	}

	public boolean sendGDIGridData(byte buffer[], int offset, int len)
			throws IOException {
		((GDIProcessingDB) gdiProc).sendGDIGridData(buffer, offset, len);
		return true;
	}

	public boolean flush() {
		boolean result = false;
		// In GDI mode stored text is printed and false is returned. Otherwise the result is true
		// only when buffered bytes were written and the superclass flush succeeded; an empty
		// buffer gives false, and exceptions are printed and swallowed.
		if (sesstype == 5 && bGDI_Print_Mode) {
			try {
				((GDIProcessingDB) gdiProc).printStoredTextData();
			} catch (Exception e) {
				System.out.println(e);
			}
		} else {
			if (count != 0) {
				try {
					super.sendData(buffer, 0, count);
					count = 0;
					result = super.flush();
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		}
		return result;
	}

	public void saveSpBuffer() {
		if(sesstype == 5 && bGDI_Print_Mode){
			((GDIProcessingDB)gdiProc).lockStoredTextData();
		}else{
			// The buffered bytes are moved out and the buffer emptied, so whatever is sent next is
			// written ahead of them.
			save_buf = new byte[count];
			System.arraycopy(buffer, 0, save_buf, 0, count);
			count = 0;
		}
	}

	public void restoreSpBuffer() {
		if(sesstype == 5 && bGDI_Print_Mode){
			((GDIProcessingDB)gdiProc).unlockStoredTextData();
		}else{
			// Requires a previous saveSpBuffer; the saved bytes are appended after whatever was
			// buffered since.
			System.arraycopy(save_buf, 0, buffer, count, save_buf.length);
			count += save_buf.length;
		}
	}

	public static DBPrtConverter loadConverter(String str, String caller) {

		// The class name is the converters package, plus the code page's subpackage when CodePage
		// supplies one, plus str. The class is loaded through CachedClassLoader and built with its
		// no-argument constructor, and any failure is printed with caller and gives null.
		StringBuffer cn = new StringBuffer("com.ibm.eNetwork.HOD.converters.");
		DBPrtConverter result = null;
		String codepagePkg = CodePage.getCodepagePackage(str);
		if (codepagePkg != null) {
			cn.append(codepagePkg + "." );
		}
		cn.append(str);
		try {
			result = (DBPrtConverter) CachedClassLoader
					.newForName(
							Environment.createEnvironment().getApplet(),
							cn.toString()).newInstance();

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(caller + ": error constructing " + cn);
			System.out.println("Exception: " + e);
			return null;
		}
		return result;
	}

	public boolean isGDIPrintMode() {
		return bGDI_Print_Mode;
	}
	public void horizontalSkipInTwips(int len){
		 ((GDIProcessingDB)gdiProc).horizontalSkipInTwips(len);
	}
	public void sendExtCharGDI(byte xbyte){
		((GDIProcessingDB)gdiProc).sendExtChar(xbyte);
	}
	public boolean isneedReset(boolean reset)
	{
		// True when needFTTable and reset differ: needFTTable true with reset false gives true,
		// and both true gives false.
		return needFTTable^reset;
	}

	// Returns the free space left in the buffer
	public int availableBufferLength(){
		return buffer.length - count;
	}

	public void updatePropertiesDBCS(Properties prop, Printer prt, PDT pdt)
	{
			
		// Rebuilds the same state as the constructor after the superclass update, with a fresh
		// 1024-byte buffer replacing the old one.
		updateProperties(prop, prt, pdt);
		buffer = new byte[1024];
		sesstype = Integer.parseInt(prop.getProperty("SESSION_TYPE"));
		needFTTable = prt.needFTTable();
		CodePage code_page = new CodePage(prop, needFTTable);
		converter = code_page.IsJapan() ? new DBPrtJapan(code_page, pdt)
				: code_page.IsKorea() ? new DBPrtKorea(code_page, pdt)
						: code_page.IsChina() ? new DBPrtChina(code_page, pdt)
								: new DBPrtTaiwan(code_page, pdt);
		udc = code_page.IsJapan() ? new UDCJapan()
				: code_page.IsKorea() ? new UDCKorea()
						: code_page.IsChina() ? new UDCChina()
								: new UDCTaiwan();
		pd.outputDebugString(getClass().getName() + ": constructor");
	}
}
