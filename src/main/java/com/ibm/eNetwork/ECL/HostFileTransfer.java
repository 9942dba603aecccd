/*
 * Hook between the 3270 data stream and a file transfer carried in structured fields: the data
 * stream pushes incoming data through acceptData and signals the two host requests the transfer
 * has to answer.
 */
package com.ibm.eNetwork.ECL;

/**
 * A host file transfer (IND$FILE) carried in the structured fields of a 3270 data stream: the
 * data stream hands it the transfer's data and tells it when the host asks for the partition
 * or the data must be sent again.
 */
public interface HostFileTransfer
{
  /**
   * Takes transfer data from buffer (structured field of length wsfLength starting at pos, the
   * record ending at end); returns the position after what was taken.
   */
  public int acceptData(short[] buffer, int wsfLength, int pos, int end);

  public void resendInboundDataBufferToHost();

  public void readPartitionWithQueryReceived();
}
