/*
 * Lets code outside the tn5250 package look up a field by buffer position and find the next input
 * field after a position.
 */
package com.ibm.eNetwork.ECL;

/**
 * The 5250 format table (the input fields of the screen) as seen from outside the tn5250 package.
 */
public interface FFT5250Intf
{
  public Field5250Intf getFieldIntf(int pos);

  public Field5250Intf nextInputFieldIntf(int pos);
}
