package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

import java.io.IOException;
import java.util.Properties;

/**
 * GDI output for Arabic and Hebrew sessions that converts host bytes through a Unicode step to
 * printer code page bytes.
 */
public class GDIProcessingBIDI extends GDIProcessing
{
	int         MAX_STRING_LEN =  500;
	
	HODByteToCharConverter  usedByteToCharConverter;
	HODCharToByteConverter  usedCharToByteConverter;
	boolean isArabic = true;
	String hCodepage = "420";
	String pCodepage = "Cp1008";
	boolean convload = false;
	boolean isType1 = false;
	int line_size = 80;
	String pCodepageOld = "";
	boolean isRTLPrint  = false;
	/** 
	 *Constructor for GDIProcessingBIDI
	 */
	GDIProcessingBIDI()
	{
		init();
	}

	public GDIProcessingBIDI(Properties config, PDT pdt)
	{
		super(config,pdt);
		this.pdt = pdt;
		init(config);
	}

	public GDIProcessingBIDI(Properties config, String imagePrinterName) throws IOException
	{
		super(config, imagePrinterName );
		init(config);
	}
	public void init()
	{
		return ;
	}
	public void init(Properties config)
	{
		hCodepage = config.getProperty("SESSION_CODE_PAGE");
		isArabic = CodePage.isARABICCodePage(hCodepage);
		// With no h3g the line size stays 80; the PDT value read here is discarded.
		if (h3g != null) line_size = h3g.getMPP();
		else
		{
			pdt.getIntParameter("maxCharsPerLine");
		}
		if (!isArabic) {
			pCodepage = "1255";  //Hebrew Windows
			String pdf = config.getProperty("pdfFont");
			// Hebrew uses code page 424 only for Adobe PDF without the Cumberland font; pdfFont
			// must be set or this throws.
			isType1 = useAdobePDF && !(pdf.indexOf("Cumberland") > -1);
			if (isType1) pCodepage = "424";
		}
		else{
			pCodepage = "Cp1008";
		}
		
		try {
			// Converters are rebuilt only when the printer code page changes, although the host
			// page may differ.
			if (!pCodepage.equals(pCodepageOld))
			{
				usedByteToCharConverter = 
				HODByteToCharConverter.getConverter( hCodepage );
				usedCharToByteConverter = 
				HODCharToByteConverter.getConverter( pCodepage );
			pCodepageOld = new String(pCodepage);
			}
			// Set even when no converter was rebuilt, so an earlier pair keeps being used.
			convload = true;
		}
		catch (Exception e)
		{
			System.out.println("Cannot create converters!");
		}
	}
	/**
	 * Reverse a line according to printable direction
	 *
	 * @param src The source string
	 * @param offset The starting position of the string, zero based
	 * @param length The length of the string
	 */
	private byte[] CompleteBySpacesAndReverse(byte[] src, int offset, int length)
	{
		// Right-aligns the text in a line_size buffer padded with 0x40 and reverses its order;
		// input longer than line_size is cut.
		byte[] dst = new byte[line_size];
		int ip = 0;
		if (length > line_size) length = line_size;
		for (int i = 0; i < line_size; i++)
		{
			dst[i] = 0x40;
		}
		for (int i = 0; i < length; i++)
		{
			dst[line_size - i - 1] = src[offset + i];
		}
		return dst;
	}
	/**
	 * Output a string to printer or PDF file if all conditions are met.
	 * It will refresh document and/or page if needed
	 *
	 * @param data The host data
	 * @param x,y The x and y position to print the string on the pDoc or pPage
	 * @param offset The starting position of the string, zero based
	 * @param length The length of the string
	 * @return Return true if the String was written; otherwise a
	 *		   GeneralWindowsPrintException is thrown.
	 */
	protected boolean convertAndSendData ( byte[] data, int x, int y, int offset, int length) throws GeneralWindowsPrintException
	{
		boolean toret = true;
		isRTLPrint= config.getProperty("RTLFile").equals("true");
		// Forces left-to-right output, so the reverse path never runs whatever RTLFile says;
		// RTLFile must still be set or the line above throws.
		isRTLPrint=false;
		if (isRTLPrint)
		{
			data = CompleteBySpacesAndReverse( data, offset, length );
			offset = 0;
			length = line_size;
		}
		// Buffers are twice the input length; the non-PDF branch adds one leading char, so len
		// must stay below that size.
		char[] datachar = new char[length * 2];
		byte[] databyte = new byte[ length*2];
		if (!convload) throw new GeneralWindowsPrintException("Converters not loaded!");
		String OutString;
		try{
			usedByteToCharConverter.convert(data,offset,
											length,datachar,0,length);
			for (int i = 0; i < length; i++){
				 // Characters the host converter could not map become spaces.
				 if (datachar[i] == 0xFFFD) datachar[i] = ' ';	
			}
			int len = usedCharToByteConverter.convert(datachar,0,
											 length,databyte,0,MAX_STRING_LEN);
			if (useAdobePDF){
				for (int i = 0; i < len; i++)
					datachar[i] = (char)databyte[i];
				
				OutString = new String(datachar,0,len);
			}
			else{
				// Non-PDF output starts with a U+FFFD marker ahead of the converted bytes, which
				// are shifted up one place.
				datachar[0] = '\uFFFD';
				for (int i = 0; i < len; i++)
					datachar[i+1] = (char)databyte[i];
				
				OutString = new String(datachar,0,len+1);
			}
		}
		catch (Exception e)
        {
			System.out.println("Cannot convert!");
			throw new GeneralWindowsPrintException("Cannot convert!");
		}
			
            // A change of language switches the font charset and forces a font reload.
            if( fontCharSet != printerFontCharSet() ) {
            	fontCharSet = printerFontCharSet();
            	changeFont = true ;
            }

            if( changeFont ) {
            	String fontStyle = new String( fontName + 
    									   	   ", " + fontCPI +  
    									   	   ", " + fontLPI +
    									   	   ", " + fontWeight +
    									   	   ", " + fontUnderline +
    									   	   ", " + fontCharSet );
            	charHeight = changeFont( fontStyle );
           	    changeFont = false ;
            }

            if( !bDocStarted ) {
            	if( startDoc("Session " + config.getProperty("SESSION_NAME")) > 0 )
    		  	 		bDocStarted = true ;
            }

            if( bDocStarted ) {
            	if( !bPageStarted ) {
            		if( startPage() > 0 ) 
    	  				bPageStarted = true;
    	    	}
            }

            // set dy with default value if dy is not given via host string
            if( ( (lu_type == 1 && x == (h3g.getLeftMargin()-1) * dx) || 
                  (lu_type != 1 && x == 0) ) &&
                y >= dy && dy != lineDepth ) {
               	dy = lineDepth;
            }
            
            int skipX = 0 ;
            // Centres the glyph vertically inside the line height, e.g. dy 40 and height 30 give
            // 5.
            if( charHeight < dy )
            	skipX = ( dy - charHeight ) /2 ;
            getdxBuffer( OutString, dx );
		    if( bDocStarted && bPageStarted ) {
				 sendData( OutString, x, y+skipX, dxBuffer );
				 toret = true;
			}
			else {
				throw new GeneralWindowsPrintException("GDIProcessingBIDI.convertAndSendData Doc or Page not started"); 
			}
		return toret;
	}
	
	int printerFontCharSet()
    {
    	int charSet = 0;
    	// 177 is the Windows Hebrew charset and 0 the ANSI default used for Arabic.
    	if (isArabic)
    		charSet = 0;
    	else
    		charSet = 177;
    	return charSet;
    }
	public int openPrinter() throws NoSuchPrinterException, GeneralWindowsPrintException{
		init();
		return super.openPrinter();
	}
}
