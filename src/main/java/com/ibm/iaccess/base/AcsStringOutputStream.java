/*
 * Collects written bytes as text. Each write call is decoded separately with the charset named at
 * construction, and the result is appended to an in-memory builder that toString returns.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.IOException;
import java.io.OutputStream;

/**
 *  A simple output stream than can write to a string buffer.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsStringOutputStream extends OutputStream implements AcsConstants
{
  private final StringBuilder m_stringBuilder = new StringBuilder();
  private final String m_encoding;
  
  /**
   * Constructs an instance with the passed text encoding. 
   * @param encoding the text encoding of the written bytes
   */
  public AcsStringOutputStream(String encoding)
  {
    m_encoding = encoding;
  }
  
  /**
   * The default encoding is {@literal UTF-8}.
   */
  public AcsStringOutputStream()
  {
    this("UTF-8");
  }
  
  @Override
  public void write(int b)
  throws IOException
  {
    write(new byte[] {(byte)b});
  }

  @Override
  public void write(byte[] b)
  throws IOException
  {
    write(b, 0, b.length);
  }
  
  @Override
  public void write(byte[] b, int off, int len)
  throws IOException
  {
    // Each chunk is decoded on its own. A multi-byte character split across two calls, as happens
    // with single-byte writes through write(int), decodes as replacement characters. An unknown
    // encoding name throws UnsupportedEncodingException here, not at construction.
    m_stringBuilder.append(new String(b, off, len, m_encoding));
  }

  @Override
  public String toString()
  {
    return m_stringBuilder.toString();
  }
}
