package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.proxy.HODProxyIntf;

import java.util.Properties;

/**
 * This is the interface for the FTP Session
 * Proxy and Security methods. It provides the necessary
 * access to proxy and security session
 * properties.
 */
public interface FTPSessionProxyIntf extends HODProxyIntf {
    
     /**
     * Set the HOD ECL Session Object
     */
    public abstract void setSession(Object obj);  


   /**
     * Retrieve the existing HOD ECL Session Object
     */
    public abstract ECLSession getECLSession();


    /**
     * Set and retrieve the hod proxy properties
     */
    public abstract void setProperties(Properties p);  
    /**
     * Returns the same map given to setProperties, so writes through the proxy setters show up in
     * it.
     */
    public abstract  Properties getProperties();
   
   /**
     * Get proxy server port
     */
    public abstract String getProxyServerPort();    

   /**
     * Set proxy server port
     */
    public abstract void setProxyServerPort(String port);

    
    /**
     * Get proxy server hostname
     */
    public abstract String getProxyServerName();    

   /**
     * Set proxy hostname
     */
    public abstract void setProxyServerName(String hostName);

    
    /**
     * Get proxy server type
     */
    public abstract String getProxyType();    

   /**
     * Set proxy  type
     */
    public abstract void setProxyType(String proxyType);


    /**
     * Get proxy userID
     */
    public abstract String getProxyUserID();    

   /**
     * Set proxy userID
     */
    public abstract void setProxyUserID(String UserID);


    /**
     * Get proxy userpassword
     */
    public abstract String getProxyUserPassword();    

   /**
     * Set proxy userpassword
     */
    public abstract void setProxyUserPassword(String password);


    /**
     * Get proxy authen method
     */
    public abstract String getProxyAuthenMethod();    

   /**
     * Set proxy authen method
     */
    public abstract void setProxyAuthenMethod(String authMethod);


    /**
     * Get Session Label
     */
    public abstract String getSessionLabel();    

   /**
     * Set Session Label
     */
    public abstract void setSessionLabel(String sessionLabel);

    /**
     * Get the SOCKS V4 userid
     */
    public abstract String getSocksV4UserID(); 
    
    /**
     * Set the SOCKS V4 userid
     */
    public abstract void setSocksV4UserID(String socksid); 

    /**
     * Whether the proxy uses JSSE
     */
    public abstract boolean isProxyUseJSSE(); 
    
    /**
     * Whether the HTTP proxy connection uses SSL
     */
    public abstract boolean isHTTPProxySSLConnection(); 
    
}
