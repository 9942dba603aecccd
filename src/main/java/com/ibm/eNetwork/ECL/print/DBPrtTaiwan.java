/*
 * Converts a host double-byte code into the bytes a Taiwan printer definition expects. The
 * constructor reads the code type from PDT command 295 and loads the matching converter. convert
 * then maps the host code to a PC code through the code page. Codes in the user-defined, symbol or
 * IRG ranges go through a BIG5 converter and a UDC font image lookup; all other codes go to the
 * selected converter, or are returned as the PC bytes when no converter was loaded.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

public class DBPrtTaiwan implements DBPrtConverter
{
    CodePage codepage ;
    DBPrtConverter conv = null,
                   udcConv = null ;
    UDCFont udcfont;			// udc fonts store
    PDT pdt ;
    private byte codetype;

    public DBPrtTaiwan( CodePage codePage, PDT pdt)
    {
        codepage = codePage ;
        this.pdt = pdt ;
        // 0x30 is kept when the PDT has no command 295; no case below matches it, so conv stays
        // null.
        codetype = 0x30 ;
        
        byte buf[] = pdt.getCmd(295) ;
        if ( buf != null )
            codetype = buf[0];

		switch ( codetype )
		{
			case 0x31 : /* TCA */
			    conv = STEDB.loadConverter( "PrtConverterTCA", "DBPrtTaiwan" ) ;
			    break;
			case 0x32 : /* BIG5:550 */
	                    conv = STEDB.loadConverter( "PrtConverterBIG5550", "DBPrtTaiwan" ) ;
			    // The same converter serves the UDC path, so convert never loads a second one for
			    // this type.
			    udcConv = conv ;
			    break;
			case 0x33 : /* CNS */
			    conv = STEDB.loadConverter( "PrtConverterCNS", "DBPrtTaiwan" ) ;
			    break;

		}

		// create UDCFont instance
		udcfont = new UDCFont( codepage );
    }

    public byte[] convert( int f_code, int fl )
    {
        byte[] hostShift ;
        byte[] tempbyte2 = new byte[2];
        int f_codep=0;

		hostShift = Host2BIG5( f_code );

		f_codep = (((int)(hostShift[0])&0xFF)<<8) | ((int)hostShift[1]&0xFF) ;
		
		// Either of these two PC values is replaced by 0xA1BD before the UDC range check, in both
		// the int and the byte form.
		if ( f_codep == 0xc8 || f_codep == 0x8080  ) {
			f_codep = 0xa1bd;
			hostShift[0] = (byte)0xa1;
			hostShift[1] = (byte)0xbd;
        }

		// check to see if it is in a BIG5 UDC area
		if ( IsInUDC ( hostShift ) )
		{
			// Loaded on first UDC use for code types other than 0x32, then kept for later calls.
			if ( udcConv == null )
				udcConv = STEDB.loadConverter( "PrtConverterBIG5550", "DBPrtTaiwan" ) ;
			
			hostShift = udcConv.convert( f_codep, fl );

			// The font lookup is keyed by the converter's output, not by the PC code.
			f_code = (((int)(hostShift[0])&0xFF)<<8) | ((int)hostShift[1]&0xFF) ;
			byte[] imgbuf = udcfont.getPDTImage(f_code, pdt, fl);

			if ( imgbuf == null )
			{
				// Without an image, 0xA140 is substituted only if command 300, 272 or 283 is
				// defined; otherwise the udcConv output is returned.
				if ( pdt.getCmd(300) != null ||
				   pdt.getCmd(272) != null ||
				   pdt.getCmd(283) != null )
				{
					f_code = 0xa140;	   // Default Char for taiwan
					hostShift[0] = (byte)0xa1;
					hostShift[1] = 0x40 ;
					if(conv != null)
					    hostShift = conv.convert( f_code, fl );					
				}
			}
			else
				hostShift = imgbuf;
		}
		else
		{
			if(conv != null)
			    hostShift = conv.convert( f_codep, fl );
		}

		return hostShift ;
    }

    private byte[] Host2BIG5( int hostcode )
    {
        byte[] buf = new byte[2] ;
        buf[0] = (byte) (hostcode >>> 8);
        buf[1] = (byte) (hostcode & 0xff);

       // The result relies on this call rewriting buf in place, since buf is returned as is.
       codepage.convDBBuffH2P(buf, 0, 2);  // convert DB-HOST to DB-PC.
       return buf ;

    }

    private boolean IsInUDC( byte[] byte_in )
    {
	    // Example: 0xFB41 falls in the first range and returns true; 0xC7A0 returns true only when
	    // codetype is not 0x32.
	    int bytes = ((int)(byte_in[0])&0xFF)<<8 | (int)(byte_in[1])&0xFF ;

	    // 0xFA40~0xFEFE; Reserved BIG5 UDC
	    if (bytes >= 0xFA40 && bytes <= 0xFEFE )
		    return true ;
	    // 0x8E40~0xA0FE; old BIG5 UDC
	    else if (bytes >= 0x8E40 && bytes <= 0xA0FE )
		    return true ;
	    // 0x8140~0x8DFE; Symbol Area
	    else if (bytes >= 0x8140 && bytes <= 0x8DFE )
		    return true ;
	    // 0xC6A1~0xC8FE; IRG Area
	    else if ( codetype != 0x32 )
	    {
		    if (bytes >= 0xC6A1 && bytes <= 0xC8FE )
			    return true ;
	    }
	    return false ;
    }


    public void setPDT( PDT pdt )
    {
	    this.pdt = pdt ;
    }

    public void setUDCFontPath( String path )
    {
	   udcfont.setUDCFontPath( path );
    }

}
