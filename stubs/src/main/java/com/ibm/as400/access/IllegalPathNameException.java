// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * A host object path (such as /QSYS.LIB/LIB.LIB/OBJ.TYPE) that is not valid.
 */
public class IllegalPathNameException extends IllegalArgumentException
{
  private static final long serialVersionUID = 1L;

  public IllegalPathNameException(String path)
  {
    super(path);
  }
}
