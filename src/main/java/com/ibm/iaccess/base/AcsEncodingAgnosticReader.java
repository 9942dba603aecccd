package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") public class AcsEncodingAgnosticReader extends Reader implements AcsConstants
{ 
 private final InputStreamReader m_reader; 
 private final String m_encoding;
 /**
  * The pushback buffer holds this many bytes, so every byte read while probing the header can be
  * unread.
  */
 private final static int MAX_BOM_SIZE = 7;  
  
  public AcsEncodingAgnosticReader(final InputStream inputStream) throws IOException
  {
    this(inputStream, null);   
  }

  public AcsEncodingAgnosticReader(final InputStream inputStream, String defaultEncoding) throws IOException
  {    
    PushbackInputStream pushbackInputStream = new PushbackInputStream(inputStream, MAX_BOM_SIZE);    
    // detect the encoding from the BOM
    m_encoding = getEncodingFromInputStream(pushbackInputStream, defaultEncoding);    
    m_reader = new InputStreamReader(pushbackInputStream, m_encoding);    
  }
            
  public String getFileEncoding() { return m_encoding; }
   
  /**
   * Detects the encoding of an inputStream based on its BOM/header.  If no encoding could be determined defaults to encoding or UTF-8.
   * Reads more into the inputStream than necessary, requiring the inputStream to be already wrapped in a PushbackInputStream that exposes 
   * unread 
  */ 
  private String getEncodingFromInputStream(final PushbackInputStream inputStream, String encoding) throws IOException
  {
   String result = null;
   byte[] bom = new byte[MAX_BOM_SIZE];
   int pos = 0;
   int length = inputStream.read(bom);
   try 
   {            
    // The 4-byte marks are tested first, as the UTF-32LE mark (FF FE 00 00) starts with the
    // UTF-16LE one.
    if (length >= 4) 
    {
     if (AcsBaseUtilities.ispattern(bom, pos, UTF32BE_BOM))
     { 
      pos = UTF32BE_BOM.length;
      result = "UTF_32BE"; 
      return result;
     } 
     else if (AcsBaseUtilities.ispattern(bom, pos, UTF32LE_BOM))
     { 
      pos = UTF32LE_BOM.length;
      result = "UTF_32LE"; 
      return result;
     }
    }        

    if (length >= 2)
    {
     if (AcsBaseUtilities.ispattern(bom, pos, UTF16LE_BOM))
     { 
      pos = UTF16LE_BOM.length;
      result = "UnicodeLittle";
      return result;
     }            
     else if (AcsBaseUtilities.ispattern(bom, pos, UTF16BE_BOM))
     {
      pos = UTF16BE_BOM.length; 
      result = "UTF-16";
      return result;
     }
    }

    
    if (length >= 3)
    { 
     if (AcsBaseUtilities.ispattern(bom, pos, UTF8_BOM))
     {
      pos = UTF8_BOM.length; 
      result = "UTF-8"; 
      return result;
     }
    }        

    // A caller's default encoding takes precedence over guessing from zero bytes in a stream
    // without a BOM.
    if (null != encoding)
     return encoding; 
  
    // try to guess whether unicode without BOM, or some unknown encoding 
    if (length >= 2)
    {     
     // UTF16BE.  With UTF-16BE, when you break it into bytes, the bytes show up in this order: 00 XX, 00 XX, 00 XX
     if (0 == bom[0] && 0 != bom[1])
     {
      result = "UnicodeBig";
      return result; 
     } // UTF16LE.  With UTF-16LE, when you break it into bytes, the bytes show up in this order: XX 00, XX 00, XX 00
     else if (0 != bom[0] && 0 == bom[1])
     {
      result = "UnicodeLittle";
      return result; 
     }
    }

    if (length >= 4)
    {     
     // UTF32BE.  With UTF-32BE, when you break it into bytes, the bytes show up in this order: 00 00 00 XX, 00 00 00 XX, 00 00 00 XX    
     if (AcsBaseUtilities.ispattern(bom, 0, new byte [] { 0, 0, 0 }) && 0 != bom[3]) 
     { 
      result = "UTF_32BE"; 
      return result;
     } 
     // UTF32LE.  With UTF-32LE, when you break it into bytes, the bytes show up in this order: XX 00 00 00, XX 00 00 00, XX 00 00 00
     else if (AcsBaseUtilities.ispattern(bom, 1, new byte [] { 0, 0, 0 }) && 0 != bom[0]) 
     { 
      result = "UTF_32LE"; 
      return result;
     } 
     else if (AcsBaseUtilities.ispattern(bom, 0, new byte [] { 0, 0, 0, 0 }))
     {         
      result = "UTF_32";
      return result;
     }          
    }    
   }
   finally
   {
    // A matched BOM is consumed by leaving it out of the unread; every other byte goes back to the
    // stream. For example a UTF-8 BOM with 7 bytes read unreads 4 bytes starting at index 3.
    if (length > pos)
     inputStream.unread(bom, pos, length - pos); // unread what we didn't use   

    if (null == result)
    {
     // With no detection and no default, UTF-8 is used.
     result = null == encoding ? "UTF-8" : encoding; 
    }
   }
   return result;
  } 
 
 @Override public void close() throws IOException
 {
  m_reader.close(); 
 }
 
 @Override public int read() throws IOException
 {
  return m_reader.read(); 
 }
 
 @Override public int read(final char []cbuf, int off, int len) throws IOException
 {
  return m_reader.read(cbuf, off, len); 
 }
 
 @Override public int read(final char []cbuf) throws IOException
 {
  return m_reader.read(cbuf); 
 }  
}
