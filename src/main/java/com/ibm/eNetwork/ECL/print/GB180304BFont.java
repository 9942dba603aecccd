/*
 * Loads a font file of 74-byte records, each a two-byte code point followed by a 72-byte image,
 * into the hGB4BFonts table on the first lookup, then answers lookups from that table. The file is
 * sought first as a classpath resource, then, in an applet, at the applet code base after asking
 * the browser for network privilege, and otherwise as a local file. b1stTime limits loading to one
 * attempt per instance. When that attempt fails, bFileRead stays false and every later lookup
 * returns null.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

public class GB180304BFont extends DBPrinterFont
{
  String fontfile = "gb1388.fnt" ;
  boolean b1stTime = false, bFileRead = false ;
  private static String FONTS_DIR_DIRNAME = "fonts";

	byte[] getHoriImage( int f_code, PDT pdt )
	{
	    byte[] buf = null ;
	    // Only the first call with an empty table triggers the read. If hGB4BFonts was already
	    // set, bFileRead stays false and lookups return null.
	    if ( hGB4BFonts == null && !b1stTime )
	    {
		b1stTime = true ;
		bFileRead = readFontFile() ;
	    }
	    if ( bFileRead )
		buf = (byte[])(hGB4BFonts.get(new Integer(f_code))) ;

	    return buf ;
	}

	boolean readFontFile()
	{
	    Environment env = Environment.createEnvironment();
	    BufferedInputStream datfis = null;

	    try
	    {
		// The classpath lookup is tried first; any exception is swallowed so the other sources can
		// still be tried.
		InputStream funds = GB180304BFont.class.getResourceAsStream("/" + FONTS_DIR_DIRNAME + "/" + fontfile);
		if (funds != null)
		    datfis = new BufferedInputStream(funds);
	    }
	    catch(Exception e) {}

	    if (datfis == null) 
	    {
		// In an applet the URL result is returned directly, and the local file is never tried.
		if (env.isApplet())
		{
		    if (Environment.getUseSecurityManager().equals("IE"))
			return readFontFile_IE (datfis, env);
		    else
			return readFontFile_other (datfis, env);
        	}
	    // This relative path is resolved against the process working directory.
	    String mapefname = FONTS_DIR_DIRNAME + File.separator + fontfile;
		try
		{
		    datfis = new BufferedInputStream (new FileInputStream(mapefname));
		}
		catch(Exception e)
		{
		    System.out.println("UDCFont:"+e+" with file:"+mapefname);
		    return false;
		}
	    }
	    return readFontFile_tail (datfis);
	}

	// IE and other browsers get the permission to open the URL
	// in different ways
	private boolean readFontFile_IE (BufferedInputStream datfis, Environment env)
	{
	        try
		{
	    	    // A failure to get the permission is only printed; the URL is still opened.
	    	    PolicyEngine.assertPermission(PermissionID.NETIO);
	    	}
        	catch (Throwable thr)
        	{
	    	    System.out.println("Caught Exception: " + thr);
	    	}
		return readFontFile_openURL (datfis, env);
	}

	private boolean readFontFile_other (BufferedInputStream datfis, Environment env)
	{
		try{
			if (Environment.getUseSecurityManager().equals("NS"))
			{ //Netscape only
			 	// Reflection is used so the class need not be present at compile time; the method
			 	// is invoked with the Class object as the target.
			 	Class c = Class.forName("netscape.security.PrivilegeManager");
   				Class [] ca = { "".getClass() };
   				Method m = c.getMethod("enablePrivilege", ca);
   				Object [] oa = { "UniversalConnect" };
   				m.invoke(c, oa);
   			}
		}
		catch (Throwable thr)
		{
	    	    System.out.println("Caught Exception: " + thr);
		}
		return readFontFile_openURL (datfis, env);
	}

	private boolean readFontFile_openURL (BufferedInputStream datfis, Environment env)
	{
		String urlfontfile = env.getApplet().getCodeBase().toString() +"/"+ FONTS_DIR_DIRNAME + "/" + fontfile;
		if (urlfontfile.indexOf("//") > -1)
		    urlfontfile = env.getApplet().getCodeBase().toString() + FONTS_DIR_DIRNAME + "/" + fontfile;
		try
		{
		    URL uf = new URL(urlfontfile);
		    datfis = new BufferedInputStream(uf.openStream());
		}
		catch(Exception e)
		{
		    System.out.println("UDCFont:"+e+" at URL:"+urlfontfile);
		    return false;
		}
		return readFontFile_tail (datfis);
	}

	private boolean readFontFile_tail (BufferedInputStream datfis)
	{
	    int byteread ;
	    byte[] readbuf = new byte[74] ;
	    byte[] abyte = new byte[74];

	    try{
		while(true){
		    int toread = 74, off = 0 ;

		    readbuf = new byte[74] ;

		    byteread = 0 ;
		    // Short reads are accumulated until a full record is in abyte. Example: reads of 50
		    // and then 24 bytes move off to 50 and then 74.
		    while ( toread > 0 )
		    {
			byteread = datfis.read(readbuf, 0, toread);
                	// End of stream counts as success even in the middle of a record; the partial
                	// record is dropped.
                	if(byteread == -1)     // end of file
                	{
			    /*
			     *	normal exit
			     */
                    	    return true;
			}

			System.arraycopy(readbuf, 0, abyte, off, byteread) ;
			toread -= byteread ;
			off += byteread ;
		    }

		    // abyte is reused for every record, so saveHoriImage must copy out the image bytes.
		    saveHoriImage(abyte);
		}
	    }
	    catch(Exception e)
	    {
		System.out.println( "UDCFont:"+e+" in reading stream" );
		return false ;
    	    }

	}

	private void saveHoriImage( byte[] abyte)
	{
	    /*
	     *	first two bytes are the code point, the rest is the image
	     */
	    int f_codep = ( ((int)abyte[0]&0xFF)<<8) | ((int)abyte[1]&0xFF ) ;
	    // A fresh array per entry keeps table entries from sharing the reused record buffer.
	    byte[] abyte2 = new byte[72] ;
	    System.arraycopy(abyte, 2, abyte2, 0, 72 ) ;
	    hGB4BFonts.put(new Integer(f_codep), abyte2) ;
	}
  public GB180304BFont()
  {
    super();
  }
}
