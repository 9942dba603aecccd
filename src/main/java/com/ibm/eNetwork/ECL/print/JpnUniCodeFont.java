/*
 * Supplies 72-byte glyph images for character codes. They are loaded on first request from a font
 * file of 74-byte records into the hUniFonts table. readFontFile tries the classpath first, then a
 * local file under fonts, or in an applet the applet's code base after asking for network and file
 * permissions. Every path ends in readFontFile_tail, which parses the stream into the table.
 * SetJIS2004Font switches the file name and has effect only before the first lookup.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

public class JpnUniCodeFont extends DBPrinterFont {
    String fontfile;
    /**
     * Set before the first load, so a failed load is never retried and getHoriImage then returns
     * null for every code.
     */
    boolean b1stTime = false;
    boolean bFileRead = false;
    private static String FONTS_DIR_DIRNAME = "fonts";

    public JpnUniCodeFont() {
        fontfile = "jpn1399.fnt";
    }

    byte[] getHoriImage(int code, PDT pdt)
    {
        byte[] ret = null;

        if ( ( hUniFonts == null ) && !b1stTime ) {
            b1stTime = true;
            bFileRead = readFontFile();
        }

        if ( bFileRead ) { // file is read successfully
            // Returns null for any code the file does not contain.
            ret = (byte[])hUniFonts.get( new Integer( code ) );
        }
        return ret;
    }

    boolean readFontFile()
    {
        BufferedInputStream ps = null;

        // The table is replaced before any source is tried, so a failed load leaves it empty
        // rather than null.
        hUniFonts = new Hashtable();

        Environment environment = Environment.createEnvironment();
        InputStream isFromResource = null;

        // Find the resource from the classpath
        try {
            isFromResource = (JpnUniCodeFont.class.getResourceAsStream("/" + FONTS_DIR_DIRNAME + "/" + fontfile));
            if (isFromResource != null)
                ps = new BufferedInputStream (isFromResource);
        } catch (Exception e) {}

        if (ps == null) {

            if (environment.isApplet() == true) {
                // try to get the file from the server
                if (Environment.getUseSecurityManager().equals("IE")) {
                    return readFontFile_IE(environment, ps);
                } else {
                    return readFontFile_other(environment, ps);
                }
            }
            else {
                // Relative path, resolved against the working directory.
                String local = FONTS_DIR_DIRNAME + File.separator + fontfile;
                try {
                    ps = new BufferedInputStream( new FileInputStream( local ) );
                } catch ( Exception e ) {
                    System.out.println( "UDCFont:" + e + " with file:" + local );
                    return false; // failed in opening file
                }
            } // if isApplet
        }
        return readFontFile_tail(ps);    	
    }
    
    //---------------------------------
    //readFontFile_IE
    //---------------------------------
    private boolean readFontFile_IE(Environment environment, BufferedInputStream ps) {
    	  // Permission failures are only printed; the URL read is still attempted.
    	  try {
    	      com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);
    	      com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);
    	  } catch (Throwable e) {
    	      System.out.println("Caught Exception: " + e);
    	  }

    	  return readFontFile_readURL( environment, ps );
    }
    //---------------------------------
    //readFontFile_other
    //---------------------------------
    private boolean readFontFile_other(Environment environment, BufferedInputStream ps) {
    	// Privileges are requested through reflection. The Throwable catch means a missing class
    	// or a refusal only prints a message before the read goes ahead.
    	try {
    	    // Request privileges from the Netscape security manager
    	    if (Environment.getUseSecurityManager().equals("NS")) {
    	        Class cPrivilegeManager = Class.forName("netscape.security.PrivilegeManager");
    	        Class[] argClasses = { "".getClass() };
    	        java.lang.reflect.Method meths = cPrivilegeManager.getMethod("enablePrivilege", argClasses);
    	        Object[] argObjects = { "UniversalConnect" };
    	        meths.invoke(cPrivilegeManager, argObjects);

    	        Object[] argObjects1 = { "UniversalFileAccess" };
    	        meths.invoke(cPrivilegeManager, argObjects1);
    	    }
    	} catch (Throwable e) {
    	    System.out.println("Caught Exception: " + e);
    	}

        return readFontFile_readURL( environment, ps );
    }
    //---------------------------------
    //readFontFile_readURL
    //---------------------------------
    private boolean readFontFile_readURL(Environment environment, BufferedInputStream ps) {
    	String local = environment.getApplet().getCodeBase().toString() + "/" + FONTS_DIR_DIRNAME + "/" + fontfile;
        // A code base string containing "//", such as one with a scheme and host, takes the second
        // form, which appends the directory straight onto the code base.
        if ( local.indexOf( "//" ) > -1 ) {
            local = environment.getApplet().getCodeBase().toString() + FONTS_DIR_DIRNAME + "/" + fontfile;
        }

        try {
            URL url = Environment.UrlForOfflineSupport(new URL(local));
            ps = new BufferedInputStream( url.openStream() );
        } catch ( Exception e ) {
        	System.out.println( "UDCFont:" + e + " at URL:" + local );
        	return false;
        }
        return readFontFile_tail(ps);    	
    }
    //---------------------------------
    //readFontFile_tail
    //---------------------------------
    private boolean readFontFile_tail(BufferedInputStream ps) {
    	
        byte[] d = new byte[74]; // 2-byte code followed by a 72-byte image
        byte[] d1;
        try {
            int toberead;
            while ( true ) {
                int offset=0;
                toberead=74;
                d1 = new byte[74];
                // Collects exactly 74 bytes per record across short reads. End of stream returns
                // true and drops any partial record.
                while (toberead > 0) {
                    int read=ps.read( d1,0,toberead);
                    if (read == -1) return true;
                    System.arraycopy(d1,0,d,offset,read);
                    offset+=read;
                    toberead-=read;
                }
                saveHoriImage( d );
            }
        } catch ( Exception e ) {
            System.out.println( "UDCFont:" + e + " in reading stream" );
            return false;
        }
    }
    //---------------------------------
    //saveHoriImage
    //---------------------------------
    private void saveHoriImage( byte[] bf )
    {
        // The code is two bytes, big-endian: bytes 0x12 0x34 give key 0x1234. A later record with
        // the same code replaces the earlier image.
        int key = (bf[1]&0xff)+((bf[0]&0xff)<<8);
        byte abDrawData[] = new byte[ 72 ]; //6*12
        System.arraycopy( bf, 2, abDrawData, 0, abDrawData.length );
        hUniFonts.put( new Integer( key ), abDrawData );
    }

    public void SetJIS2004Font()
    {
        fontfile = "jpnjis2004.fnt";
    }
}
