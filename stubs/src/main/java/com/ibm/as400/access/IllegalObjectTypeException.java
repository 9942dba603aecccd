// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * Reported by the stand-in host for an object request it cannot satisfy.
 */
public class IllegalObjectTypeException extends Exception
{
  private static final long serialVersionUID = 1L;

  public IllegalObjectTypeException(String objectName)
  {
    super(objectName);
  }
}
