/*
 * Builds a Properties table of default FTP session settings in which every value is a String,
 * including the numeric ones, which come from the constants below. Each call returns a new table,
 * so a caller can change its copy without affecting later callers.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 * Holds default session values for FTPSession.
 */
class FTPSessionDefaults
{
    /**
     * The standard FTP control port, written into "port" as "21".
     */
    public static final int FTP_DEFAULT_PORT = 21;
    /**
     * Written into "timeout" as the string "60000".
     */
    public static final int FTP_DEFAULT_TIMEOUT = 60000;
    public static final int FTP_DEFAULT_DELAY = 1000;
    /**
     * Written into "retries" as "5".
     */
    public static final int FTP_DEFAULT_RETRIES = 5;

    /**
     * Static class.
     */
    private FTPSessionDefaults()
    {
    }

    /**
     * Set default properties for [FTPSession] properties.
     *
     *@return  Instance filled with default FTP Session properties.
     */
    static Properties defaults()
    {
        // A new instance on every call, so callers don't share changes.
        Properties props = new Properties();

        props.put("host", "");
        // Stored as text because Properties.getProperty returns null for any value that is not a
        // String.
        props.put("port", Integer.toString(FTP_DEFAULT_PORT));
        props.put("anonymousLogin", "false");
        props.put("emailAddress", "");
        props.put("userid", "");
        props.put("password", "");
        props.put("account", "");
        props.put("autoConnect", "true");
        props.put("enableSocks", "false");
        props.put("socksHost", "");
        // The same "1080" default as proxyServerPort below.
        props.put("socksPort", "1080");
        // The Java escape gives the two-character value C:\.
        props.put("localHome", "C:\\");
        props.put("remoteHome", "");
        props.put("opr", "PROMPT");
        props.put("defaultTransferMode", "AUTO");
        props.put("hostType", "AUTO");
        props.put("confirmDelete", "true");
        props.put("sessionName", "");
        props.put("DisplaySessionName", "");
        props.put("sessionBusy", "false");
        props.put("promptForPassword", "false");
        // A comma-separated list of file extensions with no dots.
        props.put("asciiTypes", "txt,html,htm,readme,script,bat,ini,log,text,list,mbr");
        props.put("autoReconnect", "true");
        // The numeric settings use the class constants so that the int values and the property
        // strings stay the same.
        props.put("timeout", Integer.toString(FTP_DEFAULT_TIMEOUT));
        props.put("delay", Integer.toString(FTP_DEFAULT_DELAY));
        props.put("retries", Integer.toString(FTP_DEFAULT_RETRIES));
        props.put("quote", "");
        props.put("sessionID", "");
        props.put("xferType", "true");
        props.put("UTF8Language", "default-lang");
        props.put("tranferLists", "");
        props.put("transferListError", "PROMPT");
        props.put("BIDIreorder", "false");
        props.put("showRemoteHome", "true");
        props.put("dataConnectionMode", "AUTOMOTIC");

        //SSL
        props.put("SSL", "false");
        props.put("SecurityProtocol", "SESSION_PROTOCOL_TLS");
        props.put("SSLServerAuthentication", "false");
        props.put("SSLBrowserKeyringAdded", "false");
        props.put("SSLCertificateProvided", "false");
        props.put("SSLCertificateSource", "SESSION_SSL_CERTIFICATE_IN_URL");
        props.put("SSLCertificateURL", "");
        props.put("SSLCertificatePassword", "");
        props.put("SSLCertificateName", "");
        props.put("SSLCertificatePromptHowOften", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
        props.put("SSLCertificatePromptBeforeConnect", "false");
        props.put("SSLCertificateHash", "");

        //PROXY 
        props.put("proxyType", "SESSION_PROXY_BROWSER_DEFAULT");
        // Each of these proxy and authentication names maps to itself, so looking up the value of
        // proxyType or proxyAuthenMethod gives back the same constant name.
        props.put("SESSION_PROXY_BROWSER_DEFAULT", "SESSION_PROXY_BROWSER_DEFAULT");
        props.put("SESSION_PROXY_SOCKS_V5_THEN_V4", "SESSION_PROXY_SOCKS_V5_THEN_V4");
        props.put("SESSION_PROXY_SOCKS_V4", "SESSION_PROXY_SOCKS_V4");
        props.put("SESSION_PROXY_SOCKS_V5", "SESSION_PROXY_SOCKS_V5");
        props.put("SESSION_PROXY_HTTP", "SESSION_PROXY_HTTP");
        props.put("SESSION_PROXY_AUTHEN_NONE", "SESSION_PROXY_AUTHEN_NONE");
        props.put("SESSION_PROXY_AUTHEN_CLEAR_TEXT", "SESSION_PROXY_AUTHEN_CLEAR_TEXT");
        props.put("SESSION_PROXY_AUTHEN_BASIC", "SESSION_PROXY_AUTHEN_BASIC");
        props.put("proxyServerName", "");
        props.put("proxyUserID", "");
        props.put("proxyUserPassword", "");
        // Defaults to the no-authentication entry defined just above.
        props.put("proxyAuthenMethod", "SESSION_PROXY_AUTHEN_NONE");
        props.put("proxyServerPort", "1080");

        //single sign-on 
        props.put("ssoEnabled", "false");
        props.put("ssoCMServer", "");
        props.put("ssoUserIdentityType", "ssoNetworkID");

        //SSH public key
        props.put("useSSHPublicKeyAuthentication", "false");
        props.put("keyStoreFilePath", "");
        props.put("keyStorePassword", "");
        // Unlike the other SSH key settings, which default to empty or "false", the alias has a
        // non-empty default.
        props.put("SSHPublicKeyAlias", "mykey");
        props.put("SSHPublicKeyAliasPassword", "");

        return props;
    }
}
