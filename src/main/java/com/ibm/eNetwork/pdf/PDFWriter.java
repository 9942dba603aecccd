package com.ibm.eNetwork.pdf;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;

public class PDFWriter extends Writer
    implements PDFFormDefs, PDFWindowsDefs 
{
	OutputStream os;
	PDF pdf;					//The master PDF object
	PDFCatalog catalog;			//Root element of pdf document
	PDFPages pages;				//The pages we print PDFPage elements to
	PDFPage page;				//The current page in our pages
	
	/**
     * Create a new PDFWriter that writes data to System.out.
     * 
     * @exception  IOException  If an I/O error occurrs  
	 */
	public PDFWriter() throws IOException {
		this(System.out, null);
	}
	
	/**
     * Create a new PDFWriter that writes data to System.out.
     * pCodeBase acts as a base for all URL paths declared in the PDF.
     * If this is set to null, all URL's are expected to be absolute.
     * 
     * @exception  IOException  If an I/O error occurrs  
	 */
	public PDFWriter(String pCodeBase) throws IOException {
		this(System.out, pCodeBase);
	}

	/**
     * Create a new PDFWriter that writes data to os.
     * 
     * @exception  IOException  If an I/O error occurrs  
	 */
	public PDFWriter(OutputStream os) throws IOException {
		this(os, null);
	}

	/**
     * Create a new PDFWriter that writes data to os.
     * pCodeBase acts as a base for all URL paths declared in the PDF.
     * If this is set to null, all URL's are expected to be absolute.
     * 
     * @exception  IOException  If an I/O error occurrs  
	 */
	public PDFWriter(OutputStream os, String pCodeBase) throws IOException {
		super(os);
		this.os = os;
		pdf = new PDF(pCodeBase);
		catalog = pdf.createCatalog();
		pages = catalog.createPages();
        // The header is written as soon as the writer is built, so everything appended afterwards
        // follows it in the stream.
        String IE_SECURITY_MANAGER = "IE";
        if (PDFSystem.getUseSecurityManager().equals(IE_SECURITY_MANAGER))
            writeHeaderIE();
        else 
            writeHeaderNS();
	}    
    
    private void writeHeaderIE() throws IOException
    {
        // A failed permission request is only logged; the write below still runs and reports its
        // own I/O error if access is denied.
        try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Throwable e) {
			System.out.println("Caught Exception: " + e);
		}

		os.write(pdf.getHeader());
    }
    
    private void writeHeaderNS() throws IOException
    {
             
        try {
            String NS_SECURITY_MANAGER = "NS";
            // The privilege call is made through reflection, so this class loads even where the
            // browser class is absent; any failure is logged and the write still runs.
            if (PDFSystem.getUseSecurityManager().equals(NS_SECURITY_MANAGER)){
                
                Class clazz = Class.forName("netscape.security.PrivilegeManager");
                
                Class[] argTypes = new Class[] { "".getClass()  };
                Method m = clazz.getMethod("enablePrivilege", argTypes);
                Object[] args = new Object[] { "UniversalFileAccess" };
                m.invoke(clazz, args);
             
            }
        } catch (Throwable  e) {
            System.out.println("Caught Exception: " + e);
        }	 
        os.write(pdf.getHeader());
    }

	/**
     * Close the stream, flushing it first.  Closing a previously-closed stream,
     * however, has no effect.
     * 
     * @exception  IOException  If an I/O error occurrs  
	 */
	public void close() throws IOException {
        // Returning on a null stream makes repeated close calls harmless after the document has
        // been written.
        if (os == null)
            return;
            
            
        String IE_SECURITY_MANAGER = "IE";
        if (PDFSystem.getUseSecurityManager().equals(IE_SECURITY_MANAGER))
            closeIE();
        else 
            closeNS();            
	}
    
    private void closeIE() throws IOException
    {
        try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Throwable e) {
			System.out.println("Caught Exception: " + e);
		}
        
        writeDocument();
    }

    private void closeNS() throws IOException{
        
        /*  For Netscape Browsers, must grant user permission to read/write
        *   files to their file system.
        */
        try {
            
            String NS_SECURITY_MANAGER = "NS";
            if (PDFSystem.getUseSecurityManager().equals(NS_SECURITY_MANAGER)){
                
                Class clazz = Class.forName("netscape.security.PrivilegeManager");
                
                Class[] argTypes = new Class[] { "".getClass() };
                Method m = clazz.getMethod("enablePrivilege", argTypes);
                Object[] args = new Object[] { "UniversalFileAccess" };
                m.invoke(clazz, args);
            
            }
        } catch (Throwable e) {
            System.out.println("Caught Exception: " + e);
        }
            
        writeDocument();        
    }
    
    private void writeDocument() throws IOException
    {
        // The open page's pending text must become an indirect object before the pages tree is
        // numbered, or its contents reference would be missing from the page written below.
        endPage();
        //Write out all the fonts
		Enumeration fontList = pdf.getFontElements();
		while (fontList.hasMoreElements()) {
			PDFFont font = (PDFFont)fontList.nextElement();
			int indexOfFontFile = 0;		//Default to fontfile non-existant
			PDFCIDFont cidFont = null;
			if (font.needCIDFont()) {
				cidFont = font.getCIDFont();
			}

			//Check for a font file
			if (font.needFontFile()) {
				PDFFontFileStream fontFile = font.getFontFileStream(pdf);
				indexOfFontFile = fontFile.getObjectIndex();
				// An index of zero means this shared font file has not been emitted yet; later
				// fonts that share it reuse the stored index instead of writing a second copy.
				if (indexOfFontFile == 0) {
					//type0 fonts share the same font file - this prevents duplication
					indexOfFontFile = pdf.getNewObjectIndex();
					fontFile.setObjectIndex(indexOfFontFile);
					append(fontFile.toIndirectObject());
				}
			}

			//Check we have a descriptor
			if (font.needFontDescriptor()) {
				// The descriptor index is taken before the descriptor object is built, because the
				// font must know its descriptor index when it is written at the end of this loop.
				int indexOfFontDescriptor = pdf.getNewObjectIndex();
				font.setFontDescriptor(indexOfFontDescriptor);
				PDFFontDescriptor fontDescriptor = new PDFFontDescriptor(font);
				if (indexOfFontFile != 0) {
					fontDescriptor.setFontFile(indexOfFontFile);
				}
				fontDescriptor.setObjectIndex(indexOfFontDescriptor);
				append(fontDescriptor.toIndirectObject());
				// A CID font descendant also points at the same descriptor, so its index is set
				// here before the CID font object is appended further down.
				if (cidFont != null) {
					cidFont.setFontDescriptor(indexOfFontDescriptor);
				}
			}

			//Add an encoding to the font?
			if (font.needEncoding()) {
				PDFEncoding encoding = pdf.getPDFEncoding(pdf.getEncoding());
				int indexOfEncoding = encoding.getObjectIndex();
				// Encodings are shared the same way as font files: zero means not yet written, so
				// each encoding object is appended once and every font refers to the same index.
				if (indexOfEncoding == 0) {
					indexOfEncoding = pdf.getNewObjectIndex();
					encoding.setObjectIndex(indexOfEncoding);
					append(encoding.toIndirectObject());
				}
				font.setEncoding(indexOfEncoding);
			}

			//Add a descendant to the font (CID font)
			if (cidFont != null) {
				// The parent font records the descendant's index, so the CID font is numbered and
				// appended before the parent font itself.
				int indexOfCIDFont = pdf.getNewObjectIndex();
				font.setDescendantFont(indexOfCIDFont);
				cidFont.setObjectIndex(indexOfCIDFont);
				append(cidFont.toIndirectObject());
			}

			//Write the font to disk
			font.setObjectIndex(pdf.getNewObjectIndex());
			append(font.toIndirectObject());
		}

		//Write out all pages
		int objectIdx = pdf.getNewObjectIndex();
		pages.setObjectIndex(objectIdx);
		PDFArray kids = pages.getKids();
		int kidCount = kids.size();
		for (int x = 0; x < kidCount; x ++) {
			PDFPage ePage = (PDFPage)kids.elementAt(x);
			ePage.setObjectIndex(pdf.getNewObjectIndex());
			ePage.setParent(objectIdx);
		}
		append(pages.toIndirectObject());

		// Pages are appended after the pages object in the same order they were numbered.
		for (int x = 0; x < kidCount; x ++) {
			append(kids.elementAt(x).toIndirectObject());
		}

		//Write out catalog
		int catalogIdx = pdf.getNewObjectIndex();
		catalog.setObjectIndex(catalogIdx);
		// The catalog refers to the pages tree by the index taken above, so the catalog must
		// follow it.
		catalog.setPages(objectIdx);
		append(catalog.toIndirectObject());

		//Add document properties
		int infoIdx = pdf.getNewObjectIndex();
		append(PDFDocumentInformation.getDocumentInformation(infoIdx).toIndirectObject());

		// The cross-reference table is built from every buffer passed to append, so it must be
		// written only after the last object; the trailer then points at the catalog and info
		// objects by the indexes assigned above.
		os.write(pdf.getXrefTable());		//Write table
		os.write(pdf.getTrailer(catalogIdx, infoIdx));
		os.flush();
		os.close();
		// Nulling the stream is what makes a second close a no-op, since close returns early when
		// os is null; any write or flush after close will fail on the null stream.
		os = null;
    }

	/** 
     * Flush the stream.
     * <p>
     * Example: <blockquote><pre>
     * <strong>// Flush Writer</strong>
     * Writer out = new Writer();
     * out.flush();
     * 
     * </pre></blockquote>
     * 
     * @exception  IOException  If an I/O error occurrs  
	 */
	public void flush() throws IOException {
        
        String IE_SECURITY_MANAGER = "IE";
        if (PDFSystem.getUseSecurityManager().equals(IE_SECURITY_MANAGER))
            flushIE();  
        else 
            flushNS();   
	}
    
    private void flushIE() throws IOException{
        
        try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Throwable e) {
			System.out.println("Caught Exception: " + e);
		}

		os.flush();
    }
    
    private void flushNS() throws IOException{
        /*  For Netscape Browsers, must grant user permission to read/write
        *   files to their file system.
        */
        try {
            
            String NS_SECURITY_MANAGER = "NS";
            if (PDFSystem.getUseSecurityManager().equals(NS_SECURITY_MANAGER)){
                
                Class clazz = Class.forName("netscape.security.PrivilegeManager");
                
                Class[] argTypes = new Class[] { "".getClass()  };
                Method m = clazz.getMethod("enablePrivilege", argTypes);
                Object[] args = new Object[] { "UniversalFileAccess" };
                m.invoke(clazz, args);
             
            }
        } catch (Throwable  e) {
            System.out.println("Caught Exception: " + e);
        }
        os.flush(); 
    }

	/** 
     * Write an array of characters.
     * <p>
     * Example: <blockquote><pre>
     * <strong>// Write Text</strong>
     * Writer out = new Writer();
     * char ch[] = new char[] { 't','e','s','t'}; 
     * out.write(ch);
     * 
     * </pre></blockquote>
     * 
     * @param cbuf [in] Array of characters to be written.
     * @exception  IOException  If an I/O error occurrs 
     * @see PDFWriter#write(char cbuf[], int off, int len)
     * @see PDFWriter#write(String str)
     * @see PDFWriter#write(String str, int off, int len)   
	 */
	public void write(char[] cbuf) throws IOException {
		if (cbuf == null || cbuf.length == 0)
			return;
		write(new String(cbuf));
	}

	/** 
     * Write a portion of an array of characters.
     * <p>
     * Example: <blockquote><pre>
     * <strong>// Write Text</strong>
     * Writer out = new Writer();
     * char ch[] = new char[] { 't','e','s','t'}; 
     * out.write(ch, 0, 3);
     * 
     * </pre></blockquote>
     * 
     * @param cbuf [in] A array of characters.
	 * @param offset [in] offset from which to start writing characters.
	 * @param length [in] Number of characters to write.
     * @exception  IOException  If an I/O error occurrs 
     * @see PDFWriter#write(char cbuf[])
     * @see PDFWriter#write(String str)
     * @see PDFWriter#write(String str, int off, int len)   
	 */
	public void write(char[] cbuf, int offset, int length) throws IOException {
		// Out-of-range or empty slices are ignored rather than thrown, unlike the usual Writer
		// contract; a negative offset, non-positive length, or a slice past the end writes
		// nothing.
		if (cbuf == null || cbuf.length == 0 ||
			offset < 0 || length <= 0 || offset + length > cbuf.length)
			return;
		write(new String(cbuf, offset, length));
	}

	/** 
     * Write a portion of a string.
     * <p>
     * Example: <blockquote><pre>
     * <strong>// Write Text</strong>
     * Writer out = new Writer();
     * String str = "test";
     * out.write(str, 0, 3);
     * 
     * </pre></blockquote>
     * 
     * @param str A string
     * @param offset Offset from which to start writing characters.
     * @param length Number of characters to write.
     * @exception  IOException  If an I/O error occurrs 
     * @see PDFWriter#write(char cbuf[])
     * @see PDFWriter#write(char cbuf[], int off, int len)
     * @see PDFWriter#write(String str)
	 */
	public void write(String str, int offset, int length) throws IOException {
		// Invalid slices are silently ignored, as in the character-array form.
		if (str == null || str.length() == 0 ||
			offset < 0 || length <= 0 || offset + length > str.length())
			return;
		write(str.substring(offset, offset + length));
	}

	/** 
     * Write a string.
     * <p>
     * Example: <blockquote><pre>
     * <strong>// Write Text</strong>
     * Writer out = new Writer();
     * out.write("test");
     * 
     * </pre></blockquote>
     * 
     * @param str A string
     * @exception  IOException  If an I/O error occurrs 
     * @see PDFWriter#write(char cbuf[])
     * @see PDFWriter#write(char cbuf[], int off, int len)
     * @see PDFWriter#write(String str, int off, int len)
	 */
	public void write(String str) throws IOException {
		if (str == null || str.length() == 0)
			return;
		if (page == null)
			startPage();
		page.appendTextData(str, pdf.getEncoding());
		// When the page reports it cannot take another line, the page is closed here so the next
		// write opens a fresh one.
		if (!page.sendNewLine())
			endPage();
	}

	/** 
     * The TextOut function writes a character string at a specified location using the currently
     * selected font. <strong>Note</strong> the string appears nothing like 
     * the string printed to the console.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//TextOut</strong>
     * Writer out = new Writer();
     * out.textOut(0,0,"test");
     * 
     * </pre></blockquote>
     * 
     * @return Returns <strong>true</strong> if the string is drawn.
     * @param strX [in] X location for where string should be printed.
     * @param strY [in] Y location for where string should be printed.
     * @param text [in] Text to be printed.
	 */
	public boolean textOut(int strX, int strY, String text)  throws IOException {
		// The pen is moved before the text is written, so the text starts at strX, strY on the
		// current page, creating the page if none is open.
		addXrefElement(strX, strY);
		write(text);
		return true;
	}
	
	/** 
     * The extTextOut function writes a character string within a defined rectangle using the current font,
     * text color, and background color. Optionally, an array of values may be provided that
     * dictate the distance between origins of character cells Can be used to implement kerning
     * after the offset is converted from pixels to 1/1000 of a point unit. <strong>Note</strong> the string 
     * appears nothing like the string printed to the console.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//TextOut</strong>
     * Writer out = new Writer();
     * out.extTextOut(0,0,"test", null);
     * 
     * </pre></blockquote>
     * 
     * @return Returns <strong>true</strong> if the string is drawn, <strong>false</strong> otherwise.
	 * @param strX [in] X location for where string should be printed.
     * @param strY [in] Y location for where string should be printed.
     * @param str [in] String to be printed.
     * @param intArray [in] The intArray argument is a pointer to an array of values that
     * indicate the distance between origins of adjacent character cells. For example, intArray[i]
     * logical units separate the origins of character cell i and character cell i + 1.
	 * @see PDFTextStream
	 */
	public boolean extTextOut(int strX, int strY, String str, int[] intArray) throws IOException {

		// Unlike textOut, this returns false for empty text, and it does not close a full page
		// after appending.
		if (str == null || str.length() == 0)
			return false;

		//Set the current position of the pen at strX, strY
		addXrefElement(strX, strY);
		if (page == null)
			startPage();
		page.appendTextData(str, pdf.getEncoding(), intArray);

		return true;
	}

	/** 
     * Gets a device-specific value of the specified device setting.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Get max X</strong>
     * Writer out = new Writer();
     * out.getDeviceCaps(8);
     * 
     * </pre></blockquote>
     * 
     * @param deviceCap <dl>
	 * <dd>8 - Printable width</dd>
	 * <dd>10 - Printable height</dd>
	 * <dd>88 - Resolution</dd>
	 * <dd>90 - Resolution</dd>
	 * </dl>
     * @return <strong>-1</strong> is returned if deviceIndex is not one
     * of the supported values. Otherwise the value is returned.
	 */
	public int getDeviceCaps(int deviceCap) {
		// Any capability other than these four returns -1.
		switch (deviceCap) {
		case 8:
			return pdf.getPrintableWidth();
		case 10:
			return pdf.getPrintableHeight();
		case 88:
		case 90:
			return pdf.getResolution();
		default:
			return -1;
		}
	}

	/** 
     * Initiates a new page.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Start a new page</strong>
     * Writer out = new Writer();
     * out.startPage(); 
     * </pre></blockquote>
     * @exception  IOException  If an I/O error occurrs 
	 */
	public void startPage() throws IOException {
		//Create new page
		page = pages.createPage();
	}

	/** 
     * Informs the spooler that the application is at the end of the page.
     * Any text stored in memory that must be written into the new page to
     * generate flow in the content stream of this page is written and then the 
     * page object is closed.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Start a new page</strong>
     * Writer out = new Writer();
     * out.startPage();
     * //write some stuff on the page here
     * out.endPage(); 
     * </pre></blockquote>
     * @exception  IOException  If an I/O error occurrs 
	 */
	public void endPage() throws IOException {
		
        String IE_SECURITY_MANAGER = "IE";
        if (PDFSystem.getUseSecurityManager().equals(IE_SECURITY_MANAGER))
            endPageIE();
        else 
            endPageNS();
       
	}
    
    private void endPageIE() throws IOException{
        
        try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Throwable e) {
			System.out.println("Caught Exception: " + e);
		}
        
        flushPageText();
    }
    
    private void endPageNS() throws IOException{
        
        /*  For Netscape Browsers, must grant user permission to read/write
        *   files to their file system.
        */
        try {
            
            String NS_SECURITY_MANAGER = "NS";
            if (PDFSystem.getUseSecurityManager().equals(NS_SECURITY_MANAGER)){
                
                Class clazz = Class.forName("netscape.security.PrivilegeManager");
                
                Class[] argTypes = new Class[] { "".getClass()  };
                Method m = clazz.getMethod("enablePrivilege", argTypes);
                Object[] args = new Object[] { "UniversalFileAccess" };
                m.invoke(clazz, args);
                
            }
        } catch (Throwable e) {
            System.out.println("Caught Exception: " + e);
        }
            
        flushPageText();
    }

    private void flushPageText() throws IOException{
        //Append any remaining text to the page
		if (page != null && page.getTextData().length() > 0) {
			PDFTextStream textStream = page.getTextStream();
			int objectIdx = pdf.getNewObjectIndex();
			textStream.setObjectIndex(objectIdx);
			append(textStream.toIndirectObject());
			page.setContents(objectIdx);
			page = null;
		}
    }
	/** 
     * Draws a UDC to the page.
     * 
     * @param buffer Byte array with UDC data
     * @param bufferOffset Offset into buffer
     * @param bufferLength Length of buffer
     * @exception  IOException  If an I/O error occurrs 
	 */
	public boolean drawUDC(byte[] buffer, int bufferOffset, int bufferLength) throws IOException {
		if (page == null)
			startPage();
		page.drawUDC(buffer, bufferOffset, bufferLength);
		return true;
	}

	/** 
     * Sets the underline effect.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Set underline text</strong>
     * Writer out = new Writer();
     * out.setUnderlined(true); 
     * 
     * </pre></blockquote>
     * 
     * @param underline [in] Boolean that turns on/off underline.
     * @exception  IOException  If an I/O error occurrs 
	 */
	final public void setUnderlined(boolean underline) throws IOException {
		if (page == null)
			startPage();
		page.setUnderlined(underline);
	}

	/** 
     * Gets the underline effect.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Set underline text</strong>
     * Writer out = new Writer();
     * out.isUnderlined(); 
     * 
     * </pre></blockquote>
     * 
     * @return <strong>true</strong> if current font is underlined.
	 */
	final public boolean isUnderlined() {
		// Without an open page the effect reads as off, and no page is created just to query it.
		return page == null ? false : page.isUnderlined();
	}

	/** 
     * Sets the reversed video effect.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Set reversed text</strong>
     * Writer out = new Writer();
     * out.setReversed(true); 
     * 
     * </pre></blockquote>
     * 
     * @param reversed [in] Boolean that turns on/off reversed video.
     * @exception  IOException  If an I/O error occurrs 
	 */
	final public void setReversed(boolean reversed) throws IOException {
		if (page == null)
			startPage();
		page.setReversed(reversed);
	}

	/** 
     * Gets the reversed video effect.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Get reversed</strong>
     * Writer out = new Writer();
     * out.isReversed(); 
     * 
     * </pre></blockquote>
     * 
     * @return <strong>true</strong> if current font is reversed video.
	 */
	final public boolean isReversed() {
		return page == null ? false : page.isReversed();
	}

	/** 
     * Returns bold font name that corresponds to the current font name.
     * maintains font width. Certain fonts will not return a bold variant.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Set Bold font name</strong>
     * Writer out = new Writer();
     * String s = out.getBoldFontName("Times New Roman");
     * 
     * </pre></blockquote>
     * 
     * @param fontName Name of current font
     * @return <strong>String</strong> bold font name if one exists, else fontName.
	 */
	public String getBoldFontName(String fontName) {
		return PDFFont.getBoldFontName(fontName);
	}

	/** 
     * Changes the current font.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Set font</strong>
     * Writer out = new Writer();
     * out.changeFont("Times New Roman", PDFWindowsDefs.FW_NORMAL, 240, PDFWindowsDefs.DEFAULT_CHARSET, 0 ); 
     * 
     * </pre></blockquote>
     * 
     * @param facename Name of font (strongly recommend the name from getNT_xxxxFontName maps).
	 * @param weight Used to set boldness (uses FW_ Windows conventions). 
     * @param height Height of font - result may give lower values if printable width
     * of page is exceeded. A value of 0 sets the default height.
     * @param charset Supported character set.
     * @param pointSize Supplied point size. If 0 is this is derived. If negative or facename is null,
     * the font is left unchanged.
     * <dl>
     * <dd>For Chinese fonts <strong>'0'</strong> and <strong>-12</strong> should be used for pointSize
     * for the various STSONGSTD, MSUNGSTD, HEISEIMEDIUM and HEISEILIGHT fontnames.</dd>
     * <dd>For Japanese fonts <strong>'0'</strong> and <strong>-24</strong> should be used for pointSize
     * for the various  MATHHMINNEXT, HEISEIMEDIUM and HEISEILIGHT fontnames.</dd>
     * <dd><strong>0</strong> should be used for pointSize for all other fontnames.</dd>
     * </dl>
	 * @return Returns the line spacing of the page.
     * @exception  IOException  If an I/O error occurrs 
	 */
	public int changeFont(String facename, int weight, int height, int charset, int pointSize) throws IOException {

		//Create the default font?
		if (page == null)
			startPage();

		// A negative point size or no face name leaves the font as it is and only reports the
		// current line spacing.
		if (pointSize < 0 || facename == null)
			return page.getLineSpacing();

		// A zero point size is derived from the weight and height before being converted to twips.
		if (pointSize == 0) {
			pointSize = PDFFont.calculatePoints(weight, height);
		}
		if (height != 0)
			page.setLineSpacing(1440 / height);	//twips per inch
		page.setFont(facename, weight, height, PDF.points2twips(pointSize));

		return page.getLineSpacing();		//Return the height
	}

	/** 
	 * Send grid data to the page.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Send GRID data</strong>
     * Writer out = new Writer();
     * byte b[] = new byte[] { 'T', 'E', 'S', 'T' };
     * out.sendGridData(b, 0, 3, 60, 60, b.length);
     * 
     * </pre></blockquote>
     * 
	 * @param gridData [in] Byte array of grid data to be printed.
	 * @param mfCount [in] Size of grid data.
	 * @param startX [in] X location on page to start the grid.
     * @param startY [in] Y location on page to start the grid.
     * @param argb [in] The foreground color.
	 * @param textHeight [in] Height in pixels of one cell.
	 * @exception  IOException  If an I/O error occurrs 
	 */
	public void sendGridData(byte[] gridData, int mfCount, int startX, int startY, int argb, int textHeight)
	throws IOException {
		// Empty data, a non-positive cell height, or data shorter than one cell height is ignored
		// without opening a page.
		if (gridData == null || gridData.length == 0 || textHeight <= 0 || gridData.length < textHeight)
			return;

		if (page == null)
			startPage();

		page.sendGridData(gridData, mfCount, startX, startY, argb, textHeight);
	}

	/** 
	 * Set the code base that URL's should be based off.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Set code base</strong>
     * Writer out = new Writer();
     * out.setCodeBase(new URL());
     * 
     * </pre></blockquote>
     * 
	 * @param codeBase A URL
	 */
	public void setCodeBase(URL codeBase) {
		if (pdf != null) {
			pdf.setCodeBase(codeBase);
		}
	}

	/** 
	 * Sets the default paper size.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Set paper size</strong>
     * PDFWriter p = new PDFWriter();
     * p.setPaperSize(PAPER_A4);
     * 
     * </pre></blockquote>
     * 
	 * @param type paper size (must be a ISO 216 A series format).
	 */
	public void setPaperSize(int type) {
		if (pdf != null) {
			pdf.setPaperSize(type);
		}
	}

	/** 
	 * Sets the default paper orientation.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Set paper orientation</strong>
     * PDFWriter p = new PDFWriter();
     * p.setPaperOrientation(PDFPaper.LANDSCAPE);
     * 
     * </pre></blockquote>
     * 
	 * @param orient the orientation (LANDSCAPE or PORTRAIT).
	 * @see PDFPaper#LANDSCAPE
	 * @see PDFPaper#PORTRAIT
	 */
	public void setPaperOrientation(int orient) {
		if (pdf != null)
			pdf.setPaperOrientation(orient);
	}

	/** 
     * Turns debug mode on or off.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Debug mode on</strong>
     * PDFWriter w = new PDFWriter();
     * w.setDebugMode(true);
     * </pre></blockquote>
     * 
     * @param trace Sets trace on or off.
	 */
	public void setDebugMode(boolean trace) {
		// Unlike the other setters this has no null check on pdf.
		pdf.setDebugMode(trace);
	}

	/** 
	 * Turn JIS-2004 support on or off.
	 */
	public void setJIS2004Support(boolean jisSupport) {
		if (pdf != null) {
			pdf.setJIS2004Support(jisSupport);
		}
	}

	/** 
	 * Adds a Xref Element
     * @exception  IOException  If an I/O error occurrs 
	 */
	private boolean addXrefElement(int destX, int destY) throws IOException {

		//Create the default page?
		if (page == null) {
			startPage();
		}

		//Move current point to destX, destY
		page.moveTo(destX, destY);

		return true;
	}

	/** 
	 * Appends an array of bytes to the output stream.
     * @exception  IOException  If an I/O error occurrs 
	 */
	private void append(byte[] aBuffer) throws IOException {
		// The buffer is recorded in the cross-reference table before it is written, so the
		// recorded entry matches the position the object occupies in the output.
		pdf.addXrefElement(aBuffer);
		os.write(aBuffer);
	}

	/**
	 * Get the default font based on the passed language, maps to the StandardFonts Map class
	 * for the standard encoding language families. The method also has some specific
	 * code page overrides for Asian fonts.
     * <p>
     * Example: <blockquote><pre>
     * <strong>//Get default font by language</strong> 
     * PDFWriter.getDefaultFontByCP("860");
     * </pre></blockquote> 
     * @param codePage The code page to base the lookup on.
	 * @return Name of the matching font. If a code page match is not found, the language base case is returned.
	 */
	public static String getDefaultFontByCP(String codePage) {

		// A non-numeric code page makes Integer.parseInt throw NumberFormatException.
		return getDefaultFontByCP(Integer.parseInt(codePage));
	}

	/**
	 * Get the default font based on the passed language, maps to the StandardFonts Map class
	 * for the standard encoding language families. The method also has some specific
	 * code page overrides for Asian fonts.
	 */
	public static String getDefaultFontByCP(int codePage) {

		String language = null;
		String fontName = null;
		switch (codePage) {
			case 930:		//DBCS Japanese
			case 939:
			case 1390:
			case 1399:
				language = Locale.JAPANESE.getLanguage();
				fontName = null;
				break;
			case 933:		//DBCS Korean
			case 1364:
				language = Locale.KOREA.getLanguage();
				fontName = null;
				break;

			case 935:		//DBCS chinese mainland
			case 1388:
				language = Locale.SIMPLIFIED_CHINESE.getLanguage();
				// Simplified and traditional Chinese pick a fixed font here; every other code page
				// falls through to the language default below.
				fontName = PDFFont.FONT_STSONGSTD;
				break;
			case 937:		//DBCS chinese taiwan
			case 1371:
				language = Locale.TRADITIONAL_CHINESE.getLanguage();
				fontName = PDFFont.FONT_MSUNGSTD;
				break;

			case 420:
				language = "ar";
				break;
			case 424:		//Bidi Ebcdic
			case 803:		//Bidi Pc 
				language = "he";
				break;
			case 838:		//DBCS Thai
			case 1160:
				language = "th";
				break;
			// Unlisted code pages use the US language default font.
			default:
				language = Locale.US.getLanguage();
				break;
		}

		//No code page specific font, use the language default
		if (fontName == null) {
			fontName = PDFFont.getDefaultFont(language);
		}
		return fontName;
	}

	/**
	 * Determines if a name is a Hebrew fount based on
	 * the name of the font eg "Shaloms".
	 */
	public static boolean isHebrewFont(String fontName) {

		// Only these two exact font names count; the comparison is case-sensitive and a null name
		// returns false.
		if (PDFFont.FONT_SHALOM.equals(fontName) || PDFFont.FONT_CUMBERLAND.equals(fontName)) {
			return true;
		} else {
			return false;
		}
	}
}
