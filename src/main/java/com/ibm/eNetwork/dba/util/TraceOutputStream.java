/*
 * Buffers bytes into lines and passes each finished line to the current TraceHandler, under the
 * stream's name and an empty id; the line is dropped when no handler is set.
 */
package com.ibm.eNetwork.dba.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that gives each line written to it to the trace handler in use, under the
 * stream's name.
 */
public class TraceOutputStream extends OutputStream
{
   private final String name;
   /**
    * Holds the bytes of the unfinished line; it is reset after each line is handed on.
    */
   private final ByteArrayOutputStream line = new ByteArrayOutputStream();

   public TraceOutputStream(String name)
   {
      this.name = name;
   }

   public synchronized void write(int b) throws IOException
   {
      // A newline ends the line and a carriage return is dropped, so both \n and \r\n endings give
      // one log call with no trailing return.
      if (b == '\n') {
         flushLine();
      } else if (b != '\r') {
         line.write(b);
      }
   }

   public synchronized void flush() throws IOException
   {
      if (line.size() > 0)
         flushLine();
   }

   private void flushLine()
   {
      // toString decodes the bytes with the platform default charset.
      String s = line.toString();
      line.reset();
      TraceHandler h = TraceHandler.getTraceHandler();
      if (h != null)
         h.log(name, "", s);
   }

   /**
    * Closing only flushes any partial line; the stream holds no other resource.
    */
   public void close() throws IOException
   {
      flush();
   }
}
