/*
 * Gives callers one type for every session bean, so code can start or stop a connection, ask its
 * state and device name, and read or change host and port without knowing which kind of session it
 * holds.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import java.beans.PropertyVetoException;

/**
 * What the display, printer and other session beans have in common: the connection (start,
 * stop, state, device name) and the host it goes to.
 */
public interface SessionInterface
{
   ECLSession getECLSession();
   String getDeviceName();
   void stopCommunication();
   boolean isCommStarted();
   boolean isDeviceNameReady();
   String getSessionType();
   void startCommunication();
   Session getSession();
   String getSessionID();
   void addCommListener(CommListener listener);
   void removeCommListener(CommListener listener);
   String getSessionName();
   String getHost();
   String getWorkstationID();
   boolean isWorkstationIDReady();
   /**
    * Either setter may refuse the new value by throwing PropertyVetoException.
    */
   void setHost(String host) throws PropertyVetoException;
   void setPort(int port) throws PropertyVetoException;
   int getPort();
   int getCommStatus();
}
