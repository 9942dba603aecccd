/*
 * Carries a status message of a file transfer session: an id, the text, optional argument strings
 * and a numeric code. getArg reads one argument without risking an array index error.
 */
package com.ibm.eNetwork.beans.HOD.event;

/**
 * Status message of a file transfer session: an id, the message text and its arguments.
 */
public class FTPStatusEvent extends HODEvent
{
   private String id;
   private String message;
   private String[] args;
   private int code;

   public FTPStatusEvent(Object source, String id, String message, String[] args, int code)
   {
      super(source);
      this.id = id;
      this.message = message;
      this.args = args;
      this.code = code;
   }

   public FTPStatusEvent(Object source, String id, String message, int code)
   {
      // Without arguments, getArgs returns null.
      this(source, id, message, null, code);
   }

   public String getID() { return id; }
   public String getMessage() { return message; }
   public int getCode() { return code; }
   public String[] getArgs() { return args; }

   public String getArg(int i)
   {
      // Returns null when there are no arguments or the index is out of range: with two arguments,
      // getArg(2) and getArg(-1) are both null.
      return (args != null && i >= 0 && i < args.length) ? args[i] : null;
   }
}
