/*
 * Generates the key constants for the CwbmResource_cwbcomsg bundle and then registers that bundle
 * with AcsMriHelper. There are 106 fields, and Java initializes them top to bottom when the class
 * is first initialized, making one generateKey call for each. Only after the last field,
 * IDD_PC5250_TITLE, is assigned does the static block call registerBundle with the bundle's fully
 * qualified class name. The JVM runs this once per class loader, and threads that reach the class
 * during initialization wait for it to finish. Callers never need to call anything first, because
 * reading a key does the setup.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbcomsg;

//
// Key Class: CwbMriKeys_cwbcomsg
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_cwbcomsg
{
    /**
     * Call 1 of 106. All calls are made identically, so moving this line elsewhere in the list
     * changes which generateKey result it holds.
     */
    public static final String CWBCO_MSG_STACK_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_STACK_NOT_COMPAT = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SOCKETS_ERROR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_PORTMAPPER_CONN_ERR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_HOSTSERVER_PORT_ERR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_HOSTSERVER_CONN_ERR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_STACK_DESC = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_NO_ADDR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_NO_PORT = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_HOSTSERVER_CONN_WARN = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_VERIFIED_WARNINGS = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_VERIFY_FAILED = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_VERIFY_CANCELLED = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_PREV3_SYSTEM = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_STACK_NOT_READY = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SIGNON_REPLY_ERR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SYSCONFIG_ERR = AcsMriHelper.generateKey();
    /**
     * A field read from another class is not copied in at compile time, because the initializer is
     * a method call. The first such read initializes this class before the value is returned.
     */
    public static final String CWBCO_MSG_SYSPORT = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_LOCALPORT = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_CANNOT_CANCEL = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_CONNECTOK = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_DDM = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_MAPI = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_USF = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_WEB_ADMIN = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_TELNET = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_MGMT_CENTRAL = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_SVCTOOLS = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_OPCONSOLE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_LINUXCONSOLE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_XDA = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_PORT_LOOKUP_STANDARD = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_IN_USE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_CONNECT_SERVICE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_NO_SERVICE_NAME = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_HANDSHAKE_COMPLETE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_KDB = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_SOC_INIT_ERR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_ERROR = AcsMriHelper.generateKey();
    /**
     * An added key goes anywhere in this block to be ready before registration. A field placed
     * after the static block would still be null while registerBundle runs.
     */
    public static final String CWBCO_MSG_COL_MESSAGEID = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_COL_MESSAGETEXT = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_CANCEL_REQUEST = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_INFO_PREFIX = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_WARN_PREFIX = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_ERR_PREFIX = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_GETPROC_ERR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_LOAD_ERR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_NOT_AVAIL = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_NOT_SETUP = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_IPADDR_LOOKUP_GHBN = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_IPADDR_LOOKUP_CACHE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_ERR_SYSOBJ_PARM = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_ERR_SYSOBJ_CREATE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_LOCALADDRESS = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_PROCESS_SECURITY = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_VERIFYINPROGRESS = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_INTERNAL_ERROR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_NAME_IS_ADDRESS = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_IPADDR_LOOKUP = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_IPADDR_LOOKUP_ALWAYS = AcsMriHelper.generateKey();
    /**
     * Worked order: CWBCO_MSG_IPADDR_LOOKUP_1HOUR is the 61st field, so it takes the 61st result.
     * Inserting one field above it would make it the 62nd.
     */
    public static final String CWBCO_MSG_IPADDR_LOOKUP_1HOUR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_CANCEL_INSTRUCTIONS = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_VERIFYING = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SYSADDRESS = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_VERIFIED = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_HOSTSERVER_CONN_OK = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_PORTMAPPER_CONN_OK = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_PING_SYNTAX = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_PING_SYNTAX2 = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_RTV_ERR_INFO = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_CWBPING_TITLE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_ALLOCATING = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_REACHED_SIGNON_TP = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_IPADDR_LOOKUP_1DAY = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_IPADDR_LOOKUP_1WEEK = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_IPADDR_LOOKUP_NEVER = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_IPADDR_LOOKUP_AFTER_STARTUP = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_PORT_LOOKUP = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_PORT_LOOKUP_LOCAL = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_PORT_LOOKUP_SERVER = AcsMriHelper.generateKey();
    /**
     * These are final references assigned exactly once. After initialization, callers can hold on
     * to them or use them as map keys without seeing any change.
     */
    public static final String CWBCO_MSG_SERVICE_OTHER = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_CENTRAL = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_NETFILE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_NETPRINT = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_DATABASE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_ODBC = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_DATAQUEUES = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_REMOTECMD = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SERVICE_SECURITY = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_RESET = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_TIMEOUT = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_REFUSED = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_NOTTRUSTED = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_USER_TIMEOUT = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_PWD_ERR = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_JAVA_ERR = AcsMriHelper.generateKey();
    /**
     * If any generateKey call throws, initialization stops at that field. The class then fails
     * with ExceptionInInitializerError and later with NoClassDefFoundError, and the bundle stays
     * unregistered.
     */
    public static final String CWBCO_MSG_USER_TIMEOUT_SENDRCV = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_SSL_CLIENT_AUTH_NOT_SUPPORTED = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_FIPS_ACTIVE = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_FIPS_OPT_IGNORED = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_FIPS_ENABLED = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_FIPS_DISABLED = AcsMriHelper.generateKey();
    public static final String CWBCO_MSG_FIPS_UNAVAILABLE = AcsMriHelper.generateKey();
    /**
     * Non-constant static finals like these cannot be switch case labels. Code that branches on
     * them has to use equals.
     */
    public static final String IDD_ALL = AcsMriHelper.generateKey();
    public static final String IDD_PROGRAMS = AcsMriHelper.generateKey();
    /**
     * Field 106, the last generateKey call, after which the static block runs.
     */
    public static final String IDD_PC5250_TITLE = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * An outside call on an uninitialized class first runs the static block, which registers once,
     * and then this body registers again. Each further call passes the same name to AcsMriHelper
     * again.
     */
    public static void registerBundle()
    {
        // getName on the class literal gives the binary name of the imported bundle class. Taking
        // the literal does not initialize that class.
        AcsMriHelper.registerBundle(CwbmResource_cwbcomsg.class.getName());
    }
}
