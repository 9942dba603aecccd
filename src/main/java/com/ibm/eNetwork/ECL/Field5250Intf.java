/*
 * A read-only view of one 5250 field's start and end positions and its ENPTUI flag.
 */
package com.ibm.eNetwork.ECL;

/**
 * One 5250 input field as seen from outside the tn5250 package.
 */
public interface Field5250Intf
{
  public int getEndPos();

  public int getStartPos();

  public boolean isENPTUIField();
}
