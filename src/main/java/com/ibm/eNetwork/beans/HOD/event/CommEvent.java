/*
 * Carries a connection state value of ECLConnection, possibly with the ECLErr behind it, and
 * isCommReady and isCommStarted are read from that state. A device name and an SLP server host and
 * port can be added after construction through setters. isDeviceNameChanged tells whether
 * setDeviceName was called at all.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;

/**
 * Communication status change of a session: status values are the connection states of
 * ECLConnection (COMM_INACTIVE, COMM_PENDING and COMM_ACTIVE name three of them); when the host
 * assigned a device name the event carries it.
 */
public class CommEvent extends HODEvent
{
   /**
    * Aliases of ECLConnection's values, so a status can be compared with either name.
    */
   public static final int COMM_INACTIVE = ECLConnection.CONNECTION_INACTIVE;
   public static final int COMM_PENDING = ECLConnection.CONNECTION_PND_ACTIVE;
   public static final int COMM_ACTIVE = ECLConnection.CONNECTION_READY;

   private int commStatus;
   private ECLErr eclErr;
   private boolean deviceNameChanged;
   private boolean deviceNameReady;
   private String deviceName;
   private String slpHost;
   private int slpPort;

   public CommEvent(Object source, int commStatus, ECLErr eclErr)
   {
      super(source);
      this.commStatus = commStatus;
      this.eclErr = eclErr;
   }

   /**
    * Without an error, getECLErr returns null.
    */
   public CommEvent(Object source, int commStatus)
   {
      this(source, commStatus, null);
   }

   public int getCommStatus() { return commStatus; }
   public boolean isCommReady() { return commStatus == COMM_ACTIVE; }
   /**
    * Every state except CONNECTION_INIT and COMM_INACTIVE counts as started, so both pending and
    * ready do.
    */
   public boolean isCommStarted() { return commStatus != ECLConnection.CONNECTION_INIT && commStatus != COMM_INACTIVE; }
   public ECLErr getECLErr() { return eclErr; }

   public void setDeviceName(String name, boolean ready)
   {
      // Stays true once set; nothing here clears it.
      deviceNameChanged = true;
      deviceName = name;
      deviceNameReady = ready;
   }
   public boolean isDeviceNameChanged() { return deviceNameChanged; }
   public boolean isDeviceNameReady() { return deviceNameReady; }
   public String getDeviceName() { return deviceName; }

   public void setSLPServer(String host, int port) { slpHost = host; slpPort = port; }
   public String getSLPHost() { return slpHost; }
   /**
    * Stays 0 until setSLPServer is called.
    */
   public int getSLPPort() { return slpPort; }
}
