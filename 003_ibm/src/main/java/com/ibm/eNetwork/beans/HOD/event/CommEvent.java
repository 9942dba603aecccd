package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLErr;

/**
 * Communication status change of a session: status values are those of ECLConstants
 * (COMM_INACTIVE, COMM_PENDING, COMM_ACTIVE); when the host assigned a device name the
 * event carries it.
 */
public class CommEvent extends HODEvent
{
   public static final int COMM_INACTIVE = 1;
   public static final int COMM_PENDING = 2;
   public static final int COMM_ACTIVE = 3;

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

   public CommEvent(Object source, int commStatus)
   {
      this(source, commStatus, null);
   }

   public int getCommStatus() { return commStatus; }
   public boolean isCommReady() { return commStatus == COMM_ACTIVE; }
   public boolean isCommStarted() { return commStatus != COMM_INACTIVE; }
   public ECLErr getECLErr() { return eclErr; }

   public void setDeviceName(String name, boolean ready)
   {
      deviceNameChanged = true;
      deviceName = name;
      deviceNameReady = ready;
   }
   public boolean isDeviceNameChanged() { return deviceNameChanged; }
   public boolean isDeviceNameReady() { return deviceNameReady; }
   public String getDeviceName() { return deviceName; }

   public void setSLPServer(String host, int port) { slpHost = host; slpPort = port; }
   public String getSLPHost() { return slpHost; }
   public int getSLPPort() { return slpPort; }
}
