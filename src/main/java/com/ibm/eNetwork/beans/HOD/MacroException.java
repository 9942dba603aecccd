/*
 * Checked exception that the macro bean's setup and runtime calls throw.
 */
package com.ibm.eNetwork.beans.HOD;

/**
 * Error in a macro definition or while a macro runs.
 */
public class MacroException extends Exception
{
   public MacroException()
   {
      super();
   }

   public MacroException(String message)
   {
      super(message);
   }
}
