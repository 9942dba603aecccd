/*
 * A checked exception that holds only a message, so callers of MacroEnvironment.get must catch or
 * declare it.
 */
package com.ibm.eNetwork.ECL;

/**
 * A macro asked the macro environment for a variable it may not read.
 */
public class MacroVariableAccessViolation extends Exception
{
  public MacroVariableAccessViolation(String message)
  {
    super(message);
  }
}
