/*
 * A program run against a session, which it receives through init.
 */
package com.ibm.eNetwork.ECL;

/**
 * A program (applet) that a session runs for the user; it is given the session to work with.
 */
public interface ECLAppletInterface
{
  public void init(ECLSession session);
}
