/*
 * Holds the proxy and session settings for an FTP session: a session object, a session label, and
 * a Properties map that every proxy getter and setter reads and writes under fixed keys. Callers
 * must hand in the map with setProperties before using any proxy getter or setter, because those
 * methods use the field directly and fail with NullPointerException while it is null. Each getter
 * falls back to a fixed string when its key is absent. Each method prints a trace line only when
 * both DebugFlag.DEBUG and the trace field are true.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Properties;

/**
 * This is the implementation of the FTP Session
 * Proxy interfaces. It provides the necessary
 * access to proxy and security session
 * properties.
 */
public class FTPSessionProxyImpl implements FTPSessionProxyIntf {

    /**
     * Stored as given by setSession and returned unchanged by getECLSession; null until setSession
     * is called.
     */
    private ECLSession eclSession = null;
    /**
     * Shared backing map for all proxy getters and setters. It is held by reference, so setters
     * here write into the caller's map, and the caller's own changes show up in later getter
     * results.
     */
    private Properties properties = null;
    /**
     * Gates the debug output together with DebugFlag.DEBUG; it starts false.
     */
    private boolean trace = false; // trace flag
    private String sessLabel = null;

    /**
     * Set the HOD ECL Session Object
     */

    public void setSession(Object obj) {
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.setSession(): ...");
        }

        // The cast makes an argument that is not an ECLSession fail here with ClassCastException.
        // A null argument passes the cast and is stored.
        this.eclSession = (ECLSession)obj;
    }

    /**
     * Set the hod proxy properties
     */
    public void setProperties(Properties p) {
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.setProperties(): " + "properties="+p);
        }

        // Replaces the whole map. Values written through earlier setters stay in the old map and
        // are not carried over.
        this.properties = p;
    }

    public Properties getProperties() {
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.getProperties(): " + "properties="+properties);
        }

        return this.properties;
    }

    /*
     * Get Session Label
     */
    public String getSessionLabel() {
        if (DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.getSessionLabel(): " + "sessionLabel="+sessLabel);
        }

        return sessLabel;
    }


    /*
     * Set Session Label
     */
    public void setSessionLabel(String sessionLabel) {
        if( DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.setSessionLabel(): " + "sessionLabel="+sessionLabel);
        }

        this.sessLabel = sessionLabel;
    }

    /**
     * Retrieve the existing HOD ECL Session Object
     */
    public ECLSession getECLSession() {
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.getECLSession(): ...");
        }

        return this.eclSession;
    }


   /**
     * Get the proxy server port
     */
    public String getProxyServerPort() {
        // getProperty returns its second argument when the key is missing, so an unset port yields
        // that literal text instead of null. A caller cannot tell an unset port from one
        // explicitly set to the same text.
        String port = properties.getProperty("proxyServerPort",
                                             "SESSION_PROXY_SRV_HOST_PORT");
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.getProxyServerPort(): " +
                               "port="+ port);
        }

        return port;
    }

    /**
     * Set the proxy server port
     */
    public void setProxyServerPort(String port){
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.setProxyServerPort(): " +
                               "port="+port);
        }

        // Properties is a Hashtable, so a null port throws NullPointerException rather than
        // clearing the entry.
        properties.put("proxyServerPort", port);
    }


    /**
     * Get the proxy server hostname
     */
    public String getProxyServerName() {
        // Uses the same fallback rule as getProxyServerPort: an absent key gives the fixed text,
        // not null.
        String hostName = properties.getProperty("proxyServerName",
                                                 "SESSION_PROXY_SRV_HOST_NAME");
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.getProxyServerName(): " +
                               "hostName="+hostName);
        }

        return hostName;
    }

    /**
     * Set the proxy server hostname
     */
    public void setProxyServerName(String hostName){
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.setProxyServerName(): " +
                               "hostName="+hostName);
        }

        properties.put("proxyServerName", hostName);
    }


    /**
     * Get the proxy type
     */
    public String getProxyType() {
        String proxyType = properties.getProperty("proxyType",
                                                  "SESSION_PROXY_TYPE");
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.getProxyType(): " +
                               "proxyType="+proxyType);
        }

        return proxyType;
    }

    /**
     * Set the proxy type
     */
    public void setProxyType(String proxyType) {
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.setProxytype(): " +
                               "proxyType="+proxyType);
        }

        // The type is stored exactly as given; nothing here checks it against a set of known
        // types.
        properties.put("proxyType", proxyType);
    }


    /**
     * Get the proxy userID
     */
    public String getProxyUserID() {
        String UserID = properties.getProperty("proxyUserID",
                                               "SESSION_PROXY_SOCKS_USERSID");
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.getProxyUserID(): " +
                               "UserID="+UserID);
        }

        return UserID;
    }

    /**
     * Set the proxy userID
     */
    public void setProxyUserID(String UserID) {
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.setProxyUserID(): " +
                               "UserID="+UserID);
        }

        properties.put("proxyUserID", UserID);
    }


    /**
     * Get the proxy password
     */
    public String getProxyUserPassword() {
        // The trace line prints a fixed mask instead of the value, so this method does not write
        // the password to standard output.
        String password = properties.getProperty("proxyUserPassword",
                                                 "SESSION_PROXY_SOCKS_PASSWORD");
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.getProxyUserPassword(): " +
                               "password=********");
        }

        return password;
    }

    /**
     * Set the proxy password
     */
    public void setProxyUserPassword(String password) {
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.setProxyUserPassword(): " +
                               "password=********");
        }

        properties.put("proxyUserPassword", password);
    }

    /**
     * Get the proxy authenication method
     */
    public String getProxyAuthenMethod() {

        String authMethod = properties.getProperty("proxyAuthenMethod",
                                                   "SESSION_PROXY_AUTHEN_METHOD");
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.getProxyAuthenMethod(): " +
                               "authMethod="+authMethod);
        }

        return authMethod;
    }

    /**
     * Set the proxy authenication method
     */
    public void setProxyAuthenMethod(String authMethod) {

        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.setProxyAuthenMethod(): " +
                               "authMethod="+authMethod);
        }

        properties.put("proxyAuthenMethod", authMethod);
    }


    /**
     * Get the SOCKS V4 userid
     */
    public String getSocksV4UserID()
    {
        // Unlike the other proxy getters, this one uses the upper-case name itself as the map key
        // and falls back to an empty string. An unset id therefore reads as empty rather than as a
        // fixed placeholder.
        String socksid = properties.getProperty("SESSION_SOCKS_V4_USERSID",
                                                 "");
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.getSocksV4Userid(): " +
                               "socksid="+socksid);
        }

        return socksid;
    }

    /**
     * Set the SOCKS V4 userid
     */
    public void setSocksV4UserID(String socksid)
    {
        if(DebugFlag.DEBUG && trace) {
            System.out.println("FTPSessionProxyImpl.setSocksV4Userid(): " +
                               "socksid="+socksid);
        }

        // Writes under the same upper-case key that getSocksV4UserID reads. As with the other
        // setters, a null id throws NullPointerException.
        properties.put("SESSION_SOCKS_V4_USERSID", socksid);
    }


    /**
     * Get SSL proxy information
     */
    public boolean isProxyUseJSSE()
    {
        // Both SSL-related answers are fixed at false and do not depend on the properties map, so
        // nothing stored there changes them.
        return false;
    }

    public boolean isHTTPProxySSLConnection()
    {
        return false;
    }
}
