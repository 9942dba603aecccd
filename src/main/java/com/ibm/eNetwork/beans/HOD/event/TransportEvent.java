/*
 * Stores the transport bytes as they were given. Because the length is passed separately from the
 * array, readers should use length rather than data.length.
 */
package com.ibm.eNetwork.beans.HOD.event;

/**
 * Data passing through the transport ("start", "stop", "send", "" for received data) for a trace
 * or a listener that records the data stream.
 */
public class TransportEvent extends HODEvent
{
   private String action;
   private byte[] data;
   private int length;

   public TransportEvent(Object source, String action, byte[] data, int length)
   {
      super(source);
      this.action = action;
      this.data = data;
      this.length = length;
   }

   public String getAction() { return action; }
   public byte[] getData() { return data; }
   public int getLength() { return length; }
}
