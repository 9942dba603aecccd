// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * A connection to a host system over a secured (TLS) connection. The stand-in host is on this
 * machine, so the same sign-on applies.
 */
public class SecureAS400 extends AS400
{
  /**
   * No TLS is set up here, unlike the host library's SecureAS400, which connects over a secured
   * socket.
   */
  public SecureAS400(String systemName, String userId, char[] password)
  {
    super(systemName, userId, password);
  }

  public SecureAS400(AS400 system)
  {
    super(system);
  }
}
