/*
 * Defines the sink for data access trace output. One handler serves the whole process: it is held
 * in a static field and set and read under the class lock, and TraceOutputStream fetches it for
 * every line. Subclasses supply the logging methods, while the byte-array overload and the hex
 * dump helper here are common to all of them.
 */
package com.ibm.eNetwork.dba.util;

import java.util.Properties;

/**
 * Receiver of the trace of the data access functions. The handler in use is set with
 * setTraceHandler; the trace output stream writes to it.
 */
public abstract class TraceHandler
{
   /**
    * Read by every thread; it stays null until setTraceHandler is called, so callers must allow
    * for null.
    */
   private static TraceHandler handler;

   public static synchronized void setTraceHandler(TraceHandler h)
   {
      handler = h;
   }

   public static synchronized TraceHandler getTraceHandler()
   {
      return handler;
   }

   public abstract void log(String className, String id, String data);

   public abstract void log(String className, String id, String message, byte[] data, int offset, int length);

   /**
    * Logs the whole array by passing offset 0 and data.length to the abstract overload, so data
    * must not be null.
    */
   public void log(String className, String id, String message, byte[] data)
   {
      log(className, id, message, data, 0, data.length);
   }

   public abstract void logStackTrace(String className, String id, String message);

   public abstract void logError(String className, String id, Throwable event);

   public abstract void logProperties(String className, String id, String message, Properties properties);

   public abstract void logEntry(String className, String method, String message);

   public abstract void logExit(String className, String method, String message);

   public abstract boolean isTraceOn();

   /** Trace level: 0 = off, 1 = messages, 2 = details (data, entry and exit), 3 = everything. */
   public abstract void setTraceLevel(int level) throws java.beans.PropertyVetoException;

   /** The bytes as hexadecimal, 16 a line, with their characters beside. */
   protected String byteArrayToString(byte[] data, int offset, int length)
   {
      StringBuilder sb = new StringBuilder();
      for (int line = offset; line < offset + length; line += 16) {
         StringBuilder chars = new StringBuilder();
         // Each line starts with its position relative to offset, in eight hex digits; for offset
         // 4 and length 20 the lines are labelled 00000000 and 00000010, and the second holds four
         // bytes.
         sb.append(String.format("%08x  ", line - offset));
         // A short last line is padded with three blanks per missing byte so that the character
         // column lines up.
         for (int i = line; i < line + 16; i++) {
            if (i < offset + length) {
               int b = data[i] & 0xff;
               sb.append(String.format("%02x ", b));
               // Only printable ASCII from 0x20 to 0x7e shows as itself; every other byte appears
               // as a dot.
               chars.append(b >= 0x20 && b < 0x7f ? (char) b : '.');
            } else {
               sb.append("   ");
            }
         }
         sb.append(' ').append(chars).append('\n');
      }
      return sb.toString();
   }
}
