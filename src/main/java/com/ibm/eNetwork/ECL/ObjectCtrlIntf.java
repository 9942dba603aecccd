/*
 * Receiver for a 3270 graphics object that arrives in pieces: init takes the first part with its
 * order character and count, and AppendObject adds each later slice of the buffer.
 */
package com.ibm.eNetwork.ECL;

/**
 * A 3270 object control (graphics object) being received from the host: started with the
 * first part of its data and completed with the following parts.
 */
public interface ObjectCtrlIntf
{
  public void init(short[] buffer, char objectOrder, int pos, int length, int count);

  public void AppendObject(short[] buffer, int pos, int length);
}
