package com.ibm.eNetwork.HOD;

/*
 * Defines an interface to be implemented by a communication event source which uses a proxy.
 *
 */
public interface HODProxyCESourceIntf
{
   /**
    * Gives the object that the source reports as the origin of its events.
    */
   public void setSource(Object s);
   public String getSessionName();
   public void setProxyUserID(String proxyID);
   public void setProxyUserPassword(String proxyPW);
   /**
    * Called after the proxy user ID and password are set, so the connection uses them.
    */
   public void startCommunication();
   public String getConfigStanza();
   /**
    * The current values may differ from the configured ones once the user has been prompted.
    */
   public String getCurrentProxyUserID();
   public String getCurrentProxyUserPassword();
   public String getConfiguredProxyUserID();
   public String getConfiguredProxyUserPassword();
}
