/*
 * Declares one integer getter for Usable Area query reply data.
 */
package com.ibm.eNetwork.ECL.tn3270;

/**
 * What the 3270 data stream asks of a 3270 printer presentation space.
 */
public interface PSNVT3270PIntf
{
  public int getUsableAreaQueryReplyData();
}
