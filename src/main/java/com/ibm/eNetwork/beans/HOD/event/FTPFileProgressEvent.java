/*
 * Reports how many bytes of a transfer are done out of the total, and names the source file, the
 * target file and the direction. The local and remote names are derived from the direction rather
 * than stored separately.
 */
package com.ibm.eNetwork.beans.HOD.event;

/**
 * Progress of a file transfer: bytes done so far of the total, the two file names and the
 * direction.
 */
public class FTPFileProgressEvent extends HODEvent
{
   /**
    * The only type; getType always returns it.
    */
   public static final int PROGRESS = 0;

   private long bytesSent;
   private long bytesToSend;
   private String fromFile;
   private String toFile;
   private boolean receive;

   public FTPFileProgressEvent(Object source, long bytesSent, long bytesToSend, String fromFile, String toFile, boolean receive)
   {
      super(source);
      this.bytesSent = bytesSent;
      this.bytesToSend = bytesToSend;
      this.fromFile = fromFile;
      this.toFile = toFile;
      this.receive = receive;
   }

   public int getType() { return PROGRESS; }
   public long getBytesSent() { return bytesSent; }
   public long getBytesToSend() { return bytesToSend; }
   public boolean isReceive() { return receive; }
   /**
    * Receiving copies from remote to local. With fromFile "a.txt", toFile "b.txt" and receive
    * true, the local file is "b.txt" and the remote file is "a.txt"; sending swaps them.
    */
   public String getLocalFile() { return receive ? toFile : fromFile; }
   public String getRemoteFile() { return receive ? fromFile : toFile; }
}
