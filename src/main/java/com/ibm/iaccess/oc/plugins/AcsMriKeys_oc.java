/*
 * Declares the resource keys for the console and discovery text. AcsMriHelper.generateKey() fills
 * every constant while the class initializes, with one call per field in the order written. The
 * static block then registers the AcsmResource_oc bundle with AcsMriHelper. Other code passes
 * these keys to lookup helpers, as the console wizard does with CONFIGURECONSOLE_TITLE. The keys
 * are not compile-time constants, so the first read of any of them from another class initializes
 * this class, and the bundle is registered before that key is looked up.
 */
package com.ibm.iaccess.oc.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.oc.plugins.AcsmResource_oc;

//
// Key Class: AcsMriKeys_oc
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsMriKeys_oc
{
    /**
     * Each field is public static final and set by a method call, so it is not a constant
     * expression. It cannot be a switch case label or an annotation value, and the compiler does
     * not inline it into callers, so readers always see the value assigned at class
     * initialization.
     */
    public static final String DSTUID_LABEL = AcsMriHelper.generateKey();
    public static final String DSTPWD_LABEL = AcsMriHelper.generateKey();
    public static final String DSTCURPWD_LABEL = AcsMriHelper.generateKey();
    public static final String DSTNEWPWD_LABEL = AcsMriHelper.generateKey();
    public static final String DSTCONFPWD_LABEL = AcsMriHelper.generateKey();
    /**
     * The dialog title keys sit among the field keys. A new key may go anywhere above the static
     * block, because every generateKey call still runs before registration.
     */
    public static final String SIGNON_DLG_TITLE = AcsMriHelper.generateKey();
    public static final String CHGPWD_DLG_TITLE = AcsMriHelper.generateKey();
    /**
     * The VCP_ keys follow. As with every field here, each is assigned by its own generateKey
     * call; no two fields share a call.
     */
    public static final String VCP_TITLE = AcsMriHelper.generateKey();
    public static final String VCP_CONNSTAT_TRYING = AcsMriHelper.generateKey();
    public static final String VCP_SRC_TITLE = AcsMriHelper.generateKey();
    public static final String VCP_IPL_MODE_LABEL = AcsMriHelper.generateKey();
    public static final String VCP_IPL_MODE_UNKNOWN = AcsMriHelper.generateKey();
    public static final String VCP_IPL_MODE_SECURE = AcsMriHelper.generateKey();
    public static final String VCP_IPL_MODE_MANUAL = AcsMriHelper.generateKey();
    public static final String VCP_IPL_MODE_NORMAL = AcsMriHelper.generateKey();
    public static final String VCP_IPL_MODE_AUTO = AcsMriHelper.generateKey();
    public static final String VCP_IPL_TYPE_LABEL = AcsMriHelper.generateKey();
    public static final String VCP_CONNECTED_LABEL = AcsMriHelper.generateKey();
    public static final String VCP_GO_BUTTON = AcsMriHelper.generateKey();
    public static final String VCP_CHANGE_BUTTON = AcsMriHelper.generateKey();
    public static final String VCP_ATTENTION = AcsMriHelper.generateKey();
    public static final String VCP_MACH_TYPE_LABEL = AcsMriHelper.generateKey();
    public static final String VCP_MACH_MODEL_LABEL = AcsMriHelper.generateKey();
    /**
     * SERIALNUM_LABEL, PARTITIONID_LABEL and PARTSTATE_LABEL have no VCP_ prefix, but they are
     * declared and initialized just like the keys around them.
     */
    public static final String SERIALNUM_LABEL = AcsMriHelper.generateKey();
    public static final String PARTITIONID_LABEL = AcsMriHelper.generateKey();
    public static final String PARTSTATE_LABEL = AcsMriHelper.generateKey();
    /**
     * The action keys that start here and the matching _CONFIRM keys further down are separate
     * fields. An action key and its confirmation key each come from their own generateKey call.
     */
    public static final String POWEROFF = AcsMriHelper.generateKey();
    public static final String IPLMODEA = AcsMriHelper.generateKey();
    public static final String IPLMODEB = AcsMriHelper.generateKey();
    public static final String IPLMODEC = AcsMriHelper.generateKey();
    public static final String IPLMODED = AcsMriHelper.generateKey();
    public static final String SETIPLKEYNORMAL = AcsMriHelper.generateKey();
    public static final String SETIPLKEYMANUAL = AcsMriHelper.generateKey();
    public static final String IPLRESTART = AcsMriHelper.generateKey();
    public static final String POWERDOWNIMMED = AcsMriHelper.generateKey();
    public static final String FORCEDST = AcsMriHelper.generateKey();
    public static final String FORCEMSD = AcsMriHelper.generateKey();
    public static final String RETRYMSDIPL = AcsMriHelper.generateKey();
    public static final String DISABLEREMSUPT = AcsMriHelper.generateKey();
    public static final String ENABLEREMSUPT = AcsMriHelper.generateKey();
    public static final String IOPRESTART = AcsMriHelper.generateKey();
    public static final String POWEROFFDOMAIN = AcsMriHelper.generateKey();
    public static final String POWERONDOMAIN = AcsMriHelper.generateKey();
    public static final String VIEW_OS_VER = AcsMriHelper.generateKey();
    public static final String POWERONACTIVATE = AcsMriHelper.generateKey();
    /**
     * Only six actions have a _CONFIRM key: POWEROFF, IPLRESTART, POWERDOWNIMMED, FORCEMSD,
     * POWEROFFDOMAIN and POWERONDOMAIN.
     */
    public static final String POWEROFF_CONFIRM = AcsMriHelper.generateKey();
    public static final String IPLRESTART_CONFIRM = AcsMriHelper.generateKey();
    public static final String POWERDOWNIMMED_CONFIRM = AcsMriHelper.generateKey();
    public static final String FORCEMSD_CONFIRM = AcsMriHelper.generateKey();
    public static final String POWEROFFDOMAIN_CONFIRM = AcsMriHelper.generateKey();
    public static final String POWERONDOMAIN_CONFIRM = AcsMriHelper.generateKey();
    public static final String CONSOLESERVICEFUNCTION = AcsMriHelper.generateKey();
    /**
     * AcsOldStyleBootpWizard.create reads this key as the wizard title. That read alone is enough
     * to initialize this class and register the bundle before the lookup.
     */
    public static final String CONFIGURECONSOLE_TITLE = AcsMriHelper.generateKey();
    public static final String PANELHOSTNAME_EXPLAIN = AcsMriHelper.generateKey();
    public static final String SERVICENAME_LABEL = AcsMriHelper.generateKey();
    public static final String SERVICEADDR_LABEL = AcsMriHelper.generateKey();
    public static final String PANELDETAILS_EXPLAIN = AcsMriHelper.generateKey();
    public static final String SERVICE_NETMASK_LABEL = AcsMriHelper.generateKey();
    public static final String SERVICE_GATEWAY_LABEL = AcsMriHelper.generateKey();
    public static final String PANELSUCCESSFULOLD_EXPLAIN = AcsMriHelper.generateKey();
    public static final String PANELWAITING_EXPLAIN = AcsMriHelper.generateKey();
    public static final String DISCOVERY_MENU = AcsMriHelper.generateKey();
    public static final String DISCOVERNOW_ITEM = AcsMriHelper.generateKey();
    public static final String SYSTEM_MENU = AcsMriHelper.generateKey();
    public static final String CONFIGURE_ITEM = AcsMriHelper.generateKey();
    public static final String PROBEINFO_ITEM = AcsMriHelper.generateKey();
    public static final String SAVE_ITEM = AcsMriHelper.generateKey();
    /**
     * From here on the keys are grouped only by name. The class has no structure beyond field
     * order, so moving a field changes nothing except the order of the generateKey calls during
     * initialization.
     */
    public static final String CONSOLELOCATOR_TITLE = AcsMriHelper.generateKey();
    public static final String SEARCH_BUTTON = AcsMriHelper.generateKey();
    public static final String CONFIGURE_BUTTON = AcsMriHelper.generateKey();
    public static final String CLOSE_BUTTON = AcsMriHelper.generateKey();
    public static final String DISCOVERYSTATUS_TEXT = AcsMriHelper.generateKey();
    public static final String STATUSLISTENING = AcsMriHelper.generateKey();
    public static final String STATUSNOTLISTENING = AcsMriHelper.generateKey();
    public static final String DISCOVERSAVESYS_TITLE = AcsMriHelper.generateKey();
    /**
     * The radio and group-title keys are plain fields like the rest. Nothing here links a radio
     * key to the other radio key.
     */
    public static final String OPTIONS_GROUPTITLE = AcsMriHelper.generateKey();
    public static final String NEWCONFIG_RADIO = AcsMriHelper.generateKey();
    public static final String EXISTINGCONFIG_RADIO = AcsMriHelper.generateKey();
    /**
     * The FROM_ keys are five separate fields. Nothing in this class maps them to any other value,
     * so the choice of one is made by the code that reads it.
     */
    public static final String FROM_BROADCAST = AcsMriHelper.generateKey();
    public static final String FROM_DISCOVERY = AcsMriHelper.generateKey();
    public static final String FROM_TCP_SCAN = AcsMriHelper.generateKey();
    public static final String FROM_EXISTING = AcsMriHelper.generateKey();
    public static final String FROM_MANUAL = AcsMriHelper.generateKey();
    /**
     * Like every field here, the MSG_ keys and INQMSG_NO_SYS_SAVED_WINCLOSING hold generated keys,
     * not message text written in this class.
     */
    public static final String MSG_PARTITION_ID_NOT_SPECIFIED = AcsMriHelper.generateKey();
    public static final String MSG_GATEWAY_NOT_SPECIFIED = AcsMriHelper.generateKey();
    public static final String MSG_SUBNET_NOT_SPECIFIED = AcsMriHelper.generateKey();
    public static final String MSG_INVALID_USER = AcsMriHelper.generateKey();
    public static final String MSG_USER_NOT_AUTHORIZED = AcsMriHelper.generateKey();
    public static final String OPCON_NAME = AcsMriHelper.generateKey();
    public static final String INQMSG_NO_SYS_SAVED_WINCLOSING = AcsMriHelper.generateKey();
    public static final String MSG_GATEWAY_SPECIFIED_INVALID = AcsMriHelper.generateKey();
    public static final String MSG_SUBNET_SPECIFIED_INVALID = AcsMriHelper.generateKey();
    public static final String MSG_PW_LONGERTHAN_8 = AcsMriHelper.generateKey();
    public static final String CONNECTING_ELLIPSIS = AcsMriHelper.generateKey();
    public static final String MSG_CONNECTING_PLEASEWAIT = AcsMriHelper.generateKey();
    /**
     * The EMMA_ keys are ten consecutive fields. Reordering them changes only the sequence of
     * generateKey calls made during initialization.
     */
    public static final String EMMA_INACTIVE = AcsMriHelper.generateKey();
    public static final String AWAITING_EMMA = AcsMriHelper.generateKey();
    public static final String EMMA_CONNECTED = AcsMriHelper.generateKey();
    public static final String EMMA_CONNECT_ENDED = AcsMriHelper.generateKey();
    public static final String EMMA_CONNECT_INACTIVE = AcsMriHelper.generateKey();
    public static final String EMMA_CONNECT_FAILED = AcsMriHelper.generateKey();
    public static final String EMMA_CONNECT_SUCCESS = AcsMriHelper.generateKey();
    public static final String EMMA_RECONNECTING = AcsMriHelper.generateKey();
    public static final String EMMA_CONNECT_ACTIVE = AcsMriHelper.generateKey();
    public static final String EMMA_TN5250_NEGOTIATE = AcsMriHelper.generateKey();
    /**
     * The _COLUMN keys are declared in the same way. Their order here does not set any column
     * order.
     */
    public static final String SYSTEMID_COLUMN = AcsMriHelper.generateKey();
    public static final String SERVICENAME_COLUMN = AcsMriHelper.generateKey();
    public static final String SERIALNO_COLUMN = AcsMriHelper.generateKey();
    public static final String PARTITIONNO_COLUMN = AcsMriHelper.generateKey();
    public static final String CONFIG_COLUMN = AcsMriHelper.generateKey();
    public static final String ORIGIN_COLUMN = AcsMriHelper.generateKey();
    public static final String VCP_FUNCTIONS = AcsMriHelper.generateKey();
    /**
     * SRC_DATE_FMT and SRC_DATELIST_FMT are keys, like the other _FMT keys further down. No format
     * pattern is written in this class.
     */
    public static final String SRC_DATE_FMT = AcsMriHelper.generateKey();
    public static final String SRC_DATELIST_FMT = AcsMriHelper.generateKey();
    public static final String DISCOVERY_MANAGER_NAME = AcsMriHelper.generateKey();
    public static final String DISCOVERY_MANAGER_DESC = AcsMriHelper.generateKey();
    public static final String TCP_DISCOVERY_NAME = AcsMriHelper.generateKey();
    public static final String TCP_DISCOVERY_DESC = AcsMriHelper.generateKey();
    public static final String IBMI_LOCATOR = AcsMriHelper.generateKey();
    public static final String CONSOLE_BUTTON = AcsMriHelper.generateKey();
    public static final String CPANEL_BUTTON = AcsMriHelper.generateKey();
    public static final String FILTER_LABEL = AcsMriHelper.generateKey();
    public static final String NEAR_LABEL = AcsMriHelper.generateKey();
    public static final String DETAILS_NAME_FMT = AcsMriHelper.generateKey();
    public static final String DETAILS_ADDR_FMT = AcsMriHelper.generateKey();
    public static final String NO_DATA_STR = AcsMriHelper.generateKey();
    public static final String CONTOOLBAR_FMT = AcsMriHelper.generateKey();
    public static final String SHOWING_N_OF_M = AcsMriHelper.generateKey();
    public static final String MATCHING_LITERALS = AcsMriHelper.generateKey();
    /**
     * The PART_STATE_ keys end the list. A key added after them must still be declared above the
     * static block: static initializers run in text order, so a field below the block would get
     * its key only after registerBundle had already run.
     */
    public static final String PART_STATE_OFF = AcsMriHelper.generateKey();
    public static final String PART_STATE_PWR_ON = AcsMriHelper.generateKey();
    public static final String PART_STATE_ON = AcsMriHelper.generateKey();
    public static final String PART_STATE_PWR_OFF = AcsMriHelper.generateKey();
    public static final String PART_STATE_FAILED = AcsMriHelper.generateKey();
    public static final String PART_STATE_FW_PROMPT = AcsMriHelper.generateKey();
    public static final String PART_STATE_NOT_AVAIL = AcsMriHelper.generateKey();
    public static final String PART_STATE_ACTIVE_MIG = AcsMriHelper.generateKey();
    public static final String PART_STATE_INACTIVE_MIG = AcsMriHelper.generateKey();
    public static final String PART_STATE_HIBERNATED_MIG = AcsMriHelper.generateKey();
    public static final String PART_STATE_HW_DISC = AcsMriHelper.generateKey();
    public static final String PART_STATE_SUSPENDED = AcsMriHelper.generateKey();
    public static final String PART_STATE_HIBERNATING = AcsMriHelper.generateKey();
    public static final String PART_STATE_RESUMING = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public, so it can be called directly, but the static block also calls it once during class
     * initialization. A direct call made before the class is initialized first triggers that
     * initialization, so the bundle name then reaches AcsMriHelper through the static block before
     * the direct call's own registration.
     */
    public static void registerBundle()
    {
        // The name comes from the class literal, so the registered name follows AcsmResource_oc if
        // that class is renamed or moved.
        AcsMriHelper.registerBundle(AcsmResource_oc.class.getName());
    }
}
