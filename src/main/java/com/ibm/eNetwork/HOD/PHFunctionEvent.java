/*
 * Function event that also carries an array of string arguments, returned by the package-private
 * getArgs.
 */
package com.ibm.eNetwork.HOD;

public class PHFunctionEvent
   extends FunctionEvent
{
   private String[] args;

   public PHFunctionEvent(Object source, int id, String cmd, int modifiers,
      boolean consumed, String[] args)
   {
      super(source, id, cmd, modifiers, consumed);
      this.args = args;
   }
   
   String[] getArgs()
   {
      return args;
   }
}
