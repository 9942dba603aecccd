/*
 * Carries a message with either a long sense code or a short error code; the constructor not
 * chosen leaves the other value at zero.
 */
package com.ibm.eNetwork.ECL.tn5250;

public class Extension5250Exception extends Exception
{

   long  sense_code=0;
   short error_code=0;

   public Extension5250Exception( String message, long sense_code)
   {
      super( message);
      this.sense_code=sense_code;
   }

   public Extension5250Exception( String message, short error_code)
   {
      super( message);
      this.error_code=error_code;
   }

   public long getSenseCode()
   {
      return sense_code;
   }

   public short getErrorCode()
   {
      return error_code;
   }

}
