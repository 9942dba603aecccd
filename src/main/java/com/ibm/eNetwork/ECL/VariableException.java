/*
 * Unchecked exception carrying only a message, so macro code can throw it without declaring it.
 */
package com.ibm.eNetwork.ECL;

/**
 * A macro variable or expression could not be used: unknown name, wrong type, bad value.
 */
public class VariableException extends RuntimeException
{
  public VariableException(String message)
  {
    super(message);
  }
}
