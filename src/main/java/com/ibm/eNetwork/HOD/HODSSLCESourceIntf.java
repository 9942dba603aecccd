package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.beans.PropertyVetoException;

/*
 * Defines an interface to be implemented by a communication event source which supports SSL.
 *
 */
public interface HODSSLCESourceIntf
{
   /**
    * Gives the object that the source reports as the origin of its events.
    */
   public void setSource(Object s);
   public HODSSLIntf getHODSSLIntf();
   public String getSessionName();
   /**
    * Throws PropertyVetoException when the session rejects the certificate settings.
    */
   public void setSSLCertificateProperties(HODSSLIntf ssl) throws PropertyVetoException;
   public String getConfigStanza();
   public void startCommunication();
}
