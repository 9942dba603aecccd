/*
 * Presents the session protocol as one choice whose values are "0" ACS, "1" plain socket, "2" TLS,
 * "3" SSL and "4" SSH. It translates that choice to and from the SSL, SecurityProtocol and admin
 * properties. The constructor picks the entries from the protocol setting it is given and from the
 * package type. setProperties derives the selected value from the stored flags, and getProperties
 * writes them back, with isSSL and getSecurityProtocol doing the value-to-property mapping.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

public class DataChoiceProtocol extends DataChoice {

    private boolean isFTP;
    private static Properties dummyProp = new Properties();
    static String DUMMY_PROPERTY_NAME = "protocol";
    static final String ACS = "0";
    static final String PLAIN_SOCKET = "1";
    static final String TLS = "2";
    static final String SSL_ONLY = "3";
    static final String SSH = "4";

    static final String PORT_DEFAULT_TELNET = "23";
    static final String PORT_DEFAULT_FTP = "21";
    static final String PORT_DEFAULT_TELNET_SSL = "992";
    static final String PORT_DEFAULT_TELNET_TLS = "992";
    static final String PORT_DEFAULT_FTP_SSL = "21";
    static final String PORT_DEFAULT_FTP_TLS = "21";
    static final String PORT_DEFAULT_SSH = "22";

    static {
        dummyProp.put("", "0");
    }

    public DataChoiceProtocol(String originalProtocolSetting, String name, Environment env) {
        super(name, DUMMY_PROPERTY_NAME, dummyProp, true, false, env);

        // Original setting "7" switches to the FTP entry set and makes the non-secure value map to
        // SESSION_PROTOCOL_FTP.
        isFTP = "7".equals(originalProtocolSetting);

        Properties props = new Properties();
        if (isFTP) {
            props.put(env.nls("KEY_FTP"), "1");
            props.put(env.nls("KEY_PROTOCOL_FTP_SSL"), "3");
            props.put(env.nls("KEY_PROTOCOL_FTP_TLS"), "2");
            props.put(env.nls("KEY_SSH"), "4");
        } else if (BaseEnvironment.isAcsPackage()) {
            // In the ACS package the secure telnet entry uses "2", so it is stored as TLS. The ACS
            // entry appears only when a label for it exists.
            props.put(AcsHod.getMessage("KEY_PROTOCOL_ACS_TELNET"), "1");
            props.put(AcsHod.getMessage("KEY_PROTOCOL_ACS_TELNET_SSL"), "2");
            String key;
            if ((key=AcsOnly.getAcsProtocolNLS())!=null) {
                props.put(key, "0");
            }
        } else {
            props.put(env.nls("KEY_PROTOCOL_TELNET"), "1");
            props.put(env.nls("KEY_PROTOCOL_TELNET_SSL"), "3");
            props.put(env.nls("KEY_PROTOCOL_TELNET_TLS"), "2");
            // SSH is offered for telnet only when the original setting was "3". Otherwise a stored
            // SSH value is not in the list, and setValue falls back to the first item.
            if ("3".equals(originalProtocolSetting))
                props.put(env.nls("KEY_SSH"), "4");
        }
        loadList(props);
    }

    public void setProperties(Properties props) {
        // Either admin flag, with missing ones counting as false, becomes the single protocolAdmin
        // key before the superclass handles the properties.
        boolean isAdminSSL = new Boolean(props.getProperty("SSLAdmin")).booleanValue();
        boolean isAdminSecurityProtocol = new Boolean(props.getProperty("SecurityProtocolAdmin")).booleanValue();

        if (isAdminSSL || isAdminSecurityProtocol) {
            props.put(DUMMY_PROPERTY_NAME + "Admin", new Boolean(true).toString());
        }

        super.setProperties(props);

        boolean ssl = Boolean.valueOf(props.getProperty("SSL")).booleanValue();
        String secProt = props.getProperty("SecurityProtocol");
        String prot;

        // For example, SSL true with SESSION_PROTOCOL_TLS gives "2", and SSL true with anything
        // else gives "3". SSL false gives "4" only for SESSION_PROTOCOL_SSH, else "1".
        if (ssl) {
            prot = "SESSION_PROTOCOL_TLS".equals(secProt) ? TLS : SSL_ONLY;
        } else {
            prot = "SESSION_PROTOCOL_SSH".equals(secProt) ? SSH : PLAIN_SOCKET ;
        }

        // An ACS protocol flag overrides the derived value with "0".
        if (BaseEnvironment.isAcsPackage() )
            if (AcsOnly.isAcsProtocol(props)) prot = ACS;

        setValue(prot);
    }

    public Properties getProperties() {
        Properties props = super.getProperties();
        String prot = props.getProperty(DUMMY_PROPERTY_NAME);
        props.remove(DUMMY_PROPERTY_NAME);

        boolean isAdmin = new Boolean(props.getProperty(DUMMY_PROPERTY_NAME + "Admin")).booleanValue();
        if (isAdmin) {
            props.put("SSLAdmin", new Boolean(true).toString());
            props.put("SecurityProtocolAdmin", new Boolean(true).toString());
        } else {
            // A non-admin state is written as explicit false values, not removed.
            props.put("SSLAdmin", "false");
            props.put("SecurityProtocolAdmin", "false");
        }

        if (BaseEnvironment.isAcsPackage()) {
            // The ACS choice is saved as isAcsProtocol true plus the plain-socket mapping, so SSL
            // becomes false.
            if (prot.equals(ACS)) {
                props.put("isAcsProtocol", "true");
                prot = PLAIN_SOCKET;
            } else {
                props.put("isAcsProtocol", "false");
            }
        }

        props.put("SSL", String.valueOf(isSSL(prot)));
        props.put("SecurityProtocol", getSecurityProtocol(prot));

        return props;
    }

    public boolean isSSL() {
        return isSSL(getValue());
    }

    static boolean isSSL(String value) {
        boolean ssl = SSL_ONLY.equals(value);
        boolean tls = TLS.equals(value);
        return (ssl||tls);
    }

    public boolean isSSH() {
        return isSSH(getValue());
    }

    static boolean isSSH(String value) {
        return SSH.equals(value);
    }

    private String getSecurityProtocol() {
        return getSecurityProtocol(getValue());
    }

    /**
     * Values other than "2", "3" and "4", including "1", fall through to the FTP or telnet name
     * chosen by isFTP.
     */
    String getSecurityProtocol(String proto) {
        return SSL_ONLY.equals(proto)
                ? "SESSION_PROTOCOL_SSL"
                : TLS.equals(proto)
                        ? "SESSION_PROTOCOL_TLS"
                        : SSH.equals(proto)
                                ? "SESSION_PROTOCOL_SSH"
                                : isFTP
                                        ? "SESSION_PROTOCOL_FTP"
                                        : "SESSION_PROTOCOL_TELNET";
    }
}
