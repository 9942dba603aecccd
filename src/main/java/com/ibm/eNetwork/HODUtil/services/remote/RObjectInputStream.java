/*
 * Reads Java object streams that carry one extra int after the standard serialization header, and
 * rejects any stream whose int does not fit. The top byte is a mode that must be 1 or 7, and the
 * next byte is a version that must be 2; mode 7 is remembered and reported by isServletStream.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

/**
 * Extends the java.io.ObjectInputStream class in order to check if RMIL was used in the transmission
 */
public class RObjectInputStream extends ObjectInputStream implements Constants
{
  /**
   * Append Flag, set when the header announces mode 7
   */
  private boolean append ;

  /**
   * Input stream
   * @param in The InputStream
   * @throws IOException
   */
  RObjectInputStream(InputStream in)
  throws IOException
  {
    super(in) ;
  }

  /**
   * @return If true then this is a Servlet stream.
   */
  public boolean isServletStream()
  {	
	  return append ;
  }


  /**
   * Check if RMIL header was received properly
   */
  protected void readStreamHeader()
  throws IOException, StreamCorruptedException
  {
    super.readStreamHeader() ;

    /* Read HEADER description */
    int header;
    try
    {
      // Reads the four bytes right after the standard header; a stream that ends here is reported
      // as corrupted.
      header = readInt();
    }
    catch (EOFException e)
    {
      throw new StreamCorruptedException("Caught EOFException while reading the RMIL header");
    }

    byte mode = (byte) (header >> 24);
    // The byte casts keep bits 24 to 31 and 16 to 23. For example, 0x01020000 gives mode 1 and
    // version 2, which is what RObjectOutputStream writes.
    byte version = (byte) (header >> 16);

    if (mode != 1 && mode != 7) 
    {	
      throw new StreamCorruptedException("RMIL MODE not recognized: 0x"
          + Integer.toHexString(mode));
    }

    if (mode == 7)
    {	
      append = true;
    }
    
    if (version != 2) 
    {	
      throw new StreamCorruptedException("RMIL Version Mismatch, "
          + "Expected 2 and got " + version);
    }
  }


}
