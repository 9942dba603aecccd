/*
 * Writes Java object streams with the extra header int that RObjectInputStream checks. On threads
 * whose names start with "Connection", stack-trace arrays are also dropped from the written
 * objects.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Extends the java.io.ObjectOutputStream class in order to send information using RMIL
 */
public class RObjectOutputStream extends ObjectOutputStream implements Constants
{
  /**
   * Output stream
   * @param out The OutpuStream
   * @throws IOException
   */
	RObjectOutputStream(OutputStream out)
	throws IOException
	{
		super(out);
		String jVersion = System.getProperty("java.version");
		String tName = Thread.currentThread().getName();
		/* Strip stack traces on connection threads of newer JVMs */
		if ((jVersion != null) && (tName != null) && tName.startsWith("Connection"))
		{
			// This is a string comparison: "1.4.2" and "1.3.1" sort after "1.3" and enable
			// replacement, while "1.3" itself does not.
			if (jVersion.trim().compareTo("1.3") > 0)
				enableReplaceObject(true);
		}
	}

  /*
   * This method will make sure the Throwable sent to the client doesn't
   * contain any stack trace information
   */
	protected Object replaceObject(Object obj)
	{
		// Only called once replacement is enabled. Returning null writes a null in place of any
		// StackTraceElement array.
		if ("[Ljava.lang.StackTraceElement;".equals(obj.getClass().getName()))
			return null;
		else return obj;
	}
/**
 * Append the RMIL header to the beginning of any outgoing stream
 */
  protected void writeStreamHeader()
  throws IOException
  {
    super.writeStreamHeader();
    // Mode 1 goes in the top byte and version 2 in the next byte, written right after the standard
    // header.
    super.writeInt(0x01020000);
  }
}
