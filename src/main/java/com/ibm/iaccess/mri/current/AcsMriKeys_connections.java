/*
 * Declares the message keys for the connection and system-definition dialogs the same way. Each
 * static String is set by one AcsMriHelper.generateKey call in declaration order, and the
 * connections bundle is registered after the last field. The first read of any field runs all of
 * those calls, then registerBundle. This class initializes independently of
 * AcsMriKeys_commonswing, so loading one does not register the other's bundle.
 */
package com.ibm.iaccess.mri.current;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.current.bundles.AcsmResource_connections;

//
// Key Class: AcsMriKeys_connections
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsMriKeys_connections
{
    public static final String A = AcsMriHelper.generateKey();
    /**
     * Fields come in groups: a label key, then variants with a _TOOLTIP, _TT, _HELP or _COLON
     * suffix, each its own field with its own generateKey call.
     */
    public static final String KEY_ADD_SYSTEM = AcsMriHelper.generateKey();
    public static final String KEY_ADD_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_ASK_DELETE_SYSTEM = AcsMriHelper.generateKey();
    public static final String KEY_CA_DOWNLOAD_DESCRIPTION = AcsMriHelper.generateKey();
    public static final String KEY_CA_DOWNLOAD_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_CERTIFICATE_AUTHORITY = AcsMriHelper.generateKey();
    public static final String KEY_CONNECTION = AcsMriHelper.generateKey();
    public static final String KEY_COPY_SYSTEM = AcsMriHelper.generateKey();
    public static final String KEY_COPY_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_DEFAULT_USER = AcsMriHelper.generateKey();
    public static final String KEY_DELETE = AcsMriHelper.generateKey();
    public static final String KEY_DELETE_SYSTEMS = AcsMriHelper.generateKey();
    public static final String KEY_DELETE_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_DESCRIPTION = AcsMriHelper.generateKey();
    public static final String KEY_DESCRIPTION_COLON = AcsMriHelper.generateKey();
    public static final String KEY_DESCRIPTION_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_DISCOVER = AcsMriHelper.generateKey();
    public static final String KEY_DISCOVER_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_EDIT_SYSTEM = AcsMriHelper.generateKey();
    public static final String KEY_EDIT_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_FORMAT = AcsMriHelper.generateKey();
    /**
     * Shares its name with AcsMriKeys_commonswing.KEY_GENERAL, but the two are separate fields,
     * each set by its own generateKey call. Code has to qualify the name with the right class.
     */
    public static final String KEY_GENERAL = AcsMriHelper.generateKey();
    public static final String KEY_HMI_1_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_HMI_2_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_HMI_HELP = AcsMriHelper.generateKey();
    /**
     * The IP address keys cover the label, an invalid-value message and its title, the IPv4 and
     * IPv6 format texts, and the lookup text.
     */
    public static final String KEY_HOSTNAME_IP_ADDRESS = AcsMriHelper.generateKey();
    public static final String KEY_IP_ADDRESS = AcsMriHelper.generateKey();
    public static final String KEY_IP_ADDRESS_COLON = AcsMriHelper.generateKey();
    public static final String KEY_IP_ADDRESS_INVALID = AcsMriHelper.generateKey();
    public static final String KEY_IP_ADDRESS_INVALID_TITLE = AcsMriHelper.generateKey();
    public static final String KEY_IP_ADDRESS_IPV4_FORMAT = AcsMriHelper.generateKey();
    public static final String KEY_IP_ADDRESS_IPV6_FORMAT = AcsMriHelper.generateKey();
    public static final String KEY_IP_ADDRESS_LOOKUP = AcsMriHelper.generateKey();
    public static final String KEY_MANAGE_CONSOLE_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_MANAGE_SYSTEMS = AcsMriHelper.generateKey();
    public static final String KEY_MANAGE_SYSTEMS_HELP = AcsMriHelper.generateKey();
    public static final String KEY_NAME_REQUIRED = AcsMriHelper.generateKey();
    public static final String KEY_NEW = AcsMriHelper.generateKey();
    public static final String KEY_NEW_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_NO_SYS_SELECTED = AcsMriHelper.generateKey();
    /**
     * Sits apart from KEY_ONE_HOUR, KEY_ONE_DAY and KEY_ONE_WEEK, which come near the end.
     * Declaration order is not grouped by meaning.
     */
    public static final String KEY_ONE_MONTH = AcsMriHelper.generateKey();
    public static final String KEY_OPERATING_SYSTEM = AcsMriHelper.generateKey();
    public static final String KEY_PASSWORD_PROMPT = AcsMriHelper.generateKey();
    public static final String KEY_PENDING_CHANGES_EXIST = AcsMriHelper.generateKey();
    public static final String KEY_PERFORMANCE = AcsMriHelper.generateKey();
    /**
     * The five KEY_PROMPT_ fields are ALWAYS, NONE, ONCE, SESSION and SHARED, each a separate key.
     */
    public static final String KEY_PROMPT_ALWAYS = AcsMriHelper.generateKey();
    public static final String KEY_PROMPT_NONE = AcsMriHelper.generateKey();
    public static final String KEY_PROMPT_ONCE = AcsMriHelper.generateKey();
    public static final String KEY_PROMPT_SESSION = AcsMriHelper.generateKey();
    public static final String KEY_PROMPT_SHARED = AcsMriHelper.generateKey();
    public static final String KEY_SAVE = AcsMriHelper.generateKey();
    public static final String KEY_SAVE_SLASH_COPY = AcsMriHelper.generateKey();
    public static final String KEY_SAVE_SLASH_COPY_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_SAVE_SLASH_NEW = AcsMriHelper.generateKey();
    public static final String KEY_SAVE_SLASH_NEW_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_SAVE_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_SECURE_SOCKETS_LAYER = AcsMriHelper.generateKey();
    public static final String KEY_SECURITY = AcsMriHelper.generateKey();
    public static final String KEY_SERIAL_NUMBER = AcsMriHelper.generateKey();
    public static final String KEY_SERVICE_NAME_COLON = AcsMriHelper.generateKey();
    public static final String KEY_SERVICE_NAME_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_SERVICE_TOOLS_SERVER = AcsMriHelper.generateKey();
    public static final String KEY_SIGNON_TIMEOUT = AcsMriHelper.generateKey();
    public static final String KEY_SYSTEM_CONSOLE = AcsMriHelper.generateKey();
    public static final String KEY_SYSTEM_EXISTS = AcsMriHelper.generateKey();
    public static final String KEY_SYSTEM_NAME = AcsMriHelper.generateKey();
    public static final String KEY_SYSTEM_NAME_COLON = AcsMriHelper.generateKey();
    public static final String KEY_SYSTEM_NAME_THE_SAME = AcsMriHelper.generateKey();
    public static final String KEY_SYSTEM_NAME_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_SYSTEM_IP = AcsMriHelper.generateKey();
    public static final String KEY_TRY_NEW_SYSTEM = AcsMriHelper.generateKey();
    public static final String KEY_TYPE_MODEL = AcsMriHelper.generateKey();
    public static final String KEY_USE_SSL_CONNECTION = AcsMriHelper.generateKey();
    public static final String KEY_VERIFY_CONNECT = AcsMriHelper.generateKey();
    public static final String KEY_VERIFY_CONNECT_TOOLTIP = AcsMriHelper.generateKey();
    public static final String KEY_VERIFY_CONNECT_PRETEXT = AcsMriHelper.generateKey();
    public static final String KEY_VERIFY_SSL_CONNECTION = AcsMriHelper.generateKey();
    /**
     * Uses the _TT suffix where other tooltip keys use _TOOLTIP. Both are ordinary keys set by
     * generateKey.
     */
    public static final String KEY_VERIFY_SSL_CONNECTION_TT = AcsMriHelper.generateKey();
    public static final String KEY_VALUE_REQUIRED = AcsMriHelper.generateKey();
    /**
     * Keys appended at the end follow no grouping. They initialize after every field above and
     * before registerBundle runs.
     */
    public static final String KEY_ALWAYS = AcsMriHelper.generateKey();
    public static final String KEY_ONE_HOUR = AcsMriHelper.generateKey();
    public static final String KEY_ONE_DAY = AcsMriHelper.generateKey();
    public static final String KEY_ONE_WEEK = AcsMriHelper.generateKey();
    public static final String KEY_NEVER_SPECIFY_IP = AcsMriHelper.generateKey();
    public static final String KEY_AFTER_STARTUP = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public, so it can be called again outside class initialization, passing the same name each
     * time. Using .class.getName() ties the name to AcsmResource_connections at compile time
     * without initializing that class.
     */
    public static void registerBundle()
    {
        AcsMriHelper.registerBundle(AcsmResource_connections.class.getName());
    }
}
