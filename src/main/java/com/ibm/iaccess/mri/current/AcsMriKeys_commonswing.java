/*
 * Declares the message keys for shared Swing text. Each key is a static String set by one
 * AcsMriHelper.generateKey call while the class initializes, and then the commonswing resource
 * bundle is registered by its class name. The values are computed rather than compile-time
 * constants, so other classes read them at run time. The first use of any key initializes the
 * whole class: all generateKey calls run in declaration order, and then the static block calls
 * registerBundle. Keys are grouped by prefix: BUTTON_, KEY_, MENU_, MENUITEM_, TOOLTIP_DIALOG_ and
 * JFILECHOOSER_.
 */
package com.ibm.iaccess.mri.current;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.current.bundles.AcsmResource_commonswing;

//
// Key Class: AcsMriKeys_commonswing
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsMriKeys_commonswing
{
    /**
     * Because these are not compile-time constants, they cannot be used as case labels in a switch
     * on a String. Using one elsewhere does not copy its value into the caller, as a constant
     * would be.
     */
    public static final String BUTTON_APPLY = AcsMriHelper.generateKey();
    public static final String BUTTON_BROWSE = AcsMriHelper.generateKey();
    public static final String BUTTON_CANCEL = AcsMriHelper.generateKey();
    public static final String BUTTON_HELP = AcsMriHelper.generateKey();
    public static final String BUTTON_OK = AcsMriHelper.generateKey();
    public static final String BUTTON_RESET = AcsMriHelper.generateKey();
    public static final String BUTTON_SAVE = AcsMriHelper.generateKey();
    /**
     * KEY_ fields cover labels and messages that are neither buttons nor menus. They are not
     * strictly alphabetical; for example, KEY_DATABASE sits between KEY_CONSOLE and
     * KEY_CONSOLE_5250.
     */
    public static final String KEY_ABOUT_TARGET = AcsMriHelper.generateKey();
    public static final String KEY_ACTIONS = AcsMriHelper.generateKey();
    public static final String KEY_BUILD_ID = AcsMriHelper.generateKey();
    public static final String KEY_BUILD_VERSION = AcsMriHelper.generateKey();
    public static final String KEY_CONFIGURATION_ROOT = AcsMriHelper.generateKey();
    public static final String KEY_CONNECTIONS = AcsMriHelper.generateKey();
    public static final String KEY_CONSOLE = AcsMriHelper.generateKey();
    public static final String KEY_DATABASE = AcsMriHelper.generateKey();
    public static final String KEY_CONSOLE_5250 = AcsMriHelper.generateKey();
    public static final String KEY_CONSOLE_5250_HELP = AcsMriHelper.generateKey();
    public static final String KEY_CONSOLE_HELP = AcsMriHelper.generateKey();
    public static final String KEY_CONSOLE_VCP = AcsMriHelper.generateKey();
    public static final String KEY_CONSOLE_VCP_HELP = AcsMriHelper.generateKey();
    public static final String KEY_DUMPS_DIRECTORY = AcsMriHelper.generateKey();
    public static final String KEY_ENABLE_ACCESS_MODE = AcsMriHelper.generateKey();
    public static final String KEY_ENABLE_DESCRIPTIONS = AcsMriHelper.generateKey();
    public static final String KEY_ENABLE_TOOLTIP_MSGS = AcsMriHelper.generateKey();
    public static final String KEY_END_ALL_PROCESSES = AcsMriHelper.generateKey();
    public static final String KEY_GENERAL = AcsMriHelper.generateKey();
    public static final String KEY_GENERAL_HELP = AcsMriHelper.generateKey();
    public static final String KEY_DATABASE_HELP = AcsMriHelper.generateKey();
    public static final String KEY_HMI = AcsMriHelper.generateKey();
    public static final String KEY_HMI_1 = AcsMriHelper.generateKey();
    public static final String KEY_HMI_2 = AcsMriHelper.generateKey();
    public static final String KEY_HMI_ONSCREEN_HELP = AcsMriHelper.generateKey();
    public static final String KEY_HOLD_LICENSE_TIME = AcsMriHelper.generateKey();
    public static final String KEY_HOST_NAME = AcsMriHelper.generateKey();
    public static final String KEY_INFORMATION = AcsMriHelper.generateKey();
    public static final String KEY_INPUT_TOO_LONG = AcsMriHelper.generateKey();
    public static final String KEY_LAUNCHING = AcsMriHelper.generateKey();
    public static final String KEY_L1C = AcsMriHelper.generateKey();
    public static final String KEY_L1C_HELP = AcsMriHelper.generateKey();
    public static final String KEY_LAN_CONSOLE = AcsMriHelper.generateKey();
    public static final String KEY_LOCAL_SETTINGS = AcsMriHelper.generateKey();
    public static final String KEY_LOCALE = AcsMriHelper.generateKey();
    public static final String KEY_LOGGING_LEVEL = AcsMriHelper.generateKey();
    public static final String KEY_LOGS_DIRECTORY = AcsMriHelper.generateKey();
    public static final String KEY_MANAGE_CONSOLE = AcsMriHelper.generateKey();
    public static final String KEY_MANAGEMENT = AcsMriHelper.generateKey();
    public static final String KEY_MANAGEMENT_HELP = AcsMriHelper.generateKey();
    public static final String KEY_MB_SIZE = AcsMriHelper.generateKey();
    public static final String KEY_NOTES = AcsMriHelper.generateKey();
    public static final String KEY_PATH_COLON = AcsMriHelper.generateKey();
    public static final String KEY_PLUGIN_NOT_ALLOWED = AcsMriHelper.generateKey();
    public static final String KEY_PRODUCT_NAME = AcsMriHelper.generateKey();
    public static final String KEY_PROVIDED_BY = AcsMriHelper.generateKey();
    public static final String KEY_SELECT_CREATE_SYSTEM = AcsMriHelper.generateKey();
    public static final String KEY_SERVICE_DIRECTORY = AcsMriHelper.generateKey();
    public static final String KEY_SERVICE_TOOLS_NAME = AcsMriHelper.generateKey();
    public static final String KEY_SUPPORT_HOME_PAGE = AcsMriHelper.generateKey();
    public static final String KEY_SYSTEM = AcsMriHelper.generateKey();
    public static final String KEY_TOOLS = AcsMriHelper.generateKey();
    public static final String KEY_USE_SSL = AcsMriHelper.generateKey();
    public static final String KEY_UTILITIES = AcsMriHelper.generateKey();
    public static final String KEY_UTILITIES_HELP = AcsMriHelper.generateKey();
    public static final String KEY_VALUE = AcsMriHelper.generateKey();
    public static final String KEY_VERSION = AcsMriHelper.generateKey();
    public static final String KEY_VRM_FULL = AcsMriHelper.generateKey();
    public static final String KEY_WELCOME_DESCRIPTION = AcsMriHelper.generateKey();
    /**
     * MENU_ fields are menu titles, and the MENUITEM_ fields that follow are the entries within
     * them. Their values come from generateKey like every other field here.
     */
    public static final String MENU_ADVANCED = AcsMriHelper.generateKey();
    public static final String MENU_EDIT = AcsMriHelper.generateKey();
    public static final String MENU_ACTIONS = AcsMriHelper.generateKey();
    public static final String MENU_FILE = AcsMriHelper.generateKey();
    public static final String MENU_HELP = AcsMriHelper.generateKey();
    public static final String MENU_VIEW = AcsMriHelper.generateKey();
    public static final String MENU_TOOLS = AcsMriHelper.generateKey();
    public static final String MENUITEM_ABOUT = AcsMriHelper.generateKey();
    public static final String MENUITEM_COPY = AcsMriHelper.generateKey();
    public static final String MENUITEM_CUT = AcsMriHelper.generateKey();
    public static final String MENUITEM_EXIT = AcsMriHelper.generateKey();
    public static final String MENUITEM_EXPORTSYS = AcsMriHelper.generateKey();
    public static final String MENUITEM_HELP_CONTENTS = AcsMriHelper.generateKey();
    public static final String MENUITEM_IMPORTSYS = AcsMriHelper.generateKey();
    public static final String MENUITEM_NEW = AcsMriHelper.generateKey();
    public static final String MENUITEM_OPEN = AcsMriHelper.generateKey();
    public static final String MENUITEM_PASTE = AcsMriHelper.generateKey();
    public static final String MENUITEM_PREFERENCES = AcsMriHelper.generateKey();
    public static final String MENUITEM_REFRESH = AcsMriHelper.generateKey();
    public static final String MENUITEM_SAVE = AcsMriHelper.generateKey();
    public static final String MENUITEM_SAVEAS = AcsMriHelper.generateKey();
    public static final String MENUITEM_SELECTALL = AcsMriHelper.generateKey();
    public static final String MENUITEM_UNSELECTALL = AcsMriHelper.generateKey();
    public static final String MENUITEM_STATUSBAR = AcsMriHelper.generateKey();
    public static final String MENUITEM_UNDO = AcsMriHelper.generateKey();
    /**
     * From here on, keys of mixed kinds follow the menu groups rather than being sorted into them.
     * They are still initialized in this textual order.
     */
    public static final String BUTTON_REQUEST_DUMP = AcsMriHelper.generateKey();
    public static final String PLEASE_WAIT = AcsMriHelper.generateKey();
    public static final String CHECKING_AUTH = AcsMriHelper.generateKey();
    public static final String SELECT_A_FILE = AcsMriHelper.generateKey();
    public static final String KEY_ASK_CONFIRM_GENERAL = AcsMriHelper.generateKey();
    public static final String BUTTON_OPEN_TARGET_DIR = AcsMriHelper.generateKey();
    /**
     * TOOLTIP_DIALOG_ keys pair with BUTTON_OK, BUTTON_APPLY, BUTTON_CANCEL and BUTTON_HELP above.
     * Each is a separate field with its own generateKey call.
     */
    public static final String TOOLTIP_DIALOG_BUTTON_OK = AcsMriHelper.generateKey();
    public static final String TOOLTIP_DIALOG_BUTTON_APPLY = AcsMriHelper.generateKey();
    public static final String TOOLTIP_DIALOG_BUTTON_CANCEL = AcsMriHelper.generateKey();
    public static final String TOOLTIP_DIALOG_BUTTON_HELP = AcsMriHelper.generateKey();
    public static final String BUTTON_WIZARD_BACK = AcsMriHelper.generateKey();
    public static final String BUTTON_WIZARD_NEXT = AcsMriHelper.generateKey();
    public static final String BUTTON_WIZARD_FINISH = AcsMriHelper.generateKey();
    /**
     * JFILECHOOSER_ keys cover the button texts, their tooltips, the labels and the icon texts of
     * a file chooser.
     */
    public static final String JFILECHOOSER_BUTTON_OPEN = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_BUTTON_SAVE = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_BUTTON_CANCEL = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_BUTTON_OPEN_TOOLTIP = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_BUTTON_SAVE_TOOLTIP = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_BUTTON_CANCEL_TOOLTIP = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_LABEL_LOOKIN = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_LABEL_FILESOFTYPE = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_LABEL_FILENAME = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_LABEL_FOLDERNAME = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_ICONTEXT_UPONELEVEL = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_ICONTEXT_CREATENEWFOLDER = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_ICONTEXT_LIST = AcsMriHelper.generateKey();
    public static final String JFILECHOOSER_ICONTEXT_DETAILS = AcsMriHelper.generateKey();
    public static final String BUTTON_DELETE = AcsMriHelper.generateKey();
    public static final String BUTTON_OPEN = AcsMriHelper.generateKey();
    public static final String KEY_SSL_DEFAULT_FOR_ALL = AcsMriHelper.generateKey();
    public static final String KEY_ENABLE_SSL_FIPS_MODE = AcsMriHelper.generateKey();
    public static final String KEY_SYNTAX = AcsMriHelper.generateKey();
    public static final String KEY_SYNTAX_WITH_ARGS = AcsMriHelper.generateKey();
    public static final String KEY_VALID_OPTIONS = AcsMriHelper.generateKey();
    public static final String KEY_COMMANDLINE_OPTIONS = AcsMriHelper.generateKey();
    public static final String KEY_ENABLE_NETRC_READING = AcsMriHelper.generateKey();
    /**
     * The key name is kept exactly as it is declared.
     */
    public static final String INQMSG_WANNA_CONTINUE = AcsMriHelper.generateKey();
    public static final String MENUITEM_CHECK_FOR_UPDATES = AcsMriHelper.generateKey();
    public static final String UPDATE_IS_AVAILABLE = AcsMriHelper.generateKey();
    public static final String NO_UPDATES_AVAILABLE = AcsMriHelper.generateKey();
    public static final String CURRENT_VERSION = AcsMriHelper.generateKey();
    public static final String AVAILABLE_VERSION = AcsMriHelper.generateKey();
    public static final String KEY_NOTIFY_UPDATE_AVAILABLE = AcsMriHelper.generateKey();
    public static final String JAVA8_BOUNDARY_MSG = AcsMriHelper.generateKey();
    public static final String JAVA6_OR_7_WARNING_MSG = AcsMriHelper.generateKey();
    public static final String JAVA_VERSION_WHERE = AcsMriHelper.generateKey();
    public static final String JAVA_VERSION_INFO = AcsMriHelper.generateKey();
    public static final String KEY_CLEAR = AcsMriHelper.generateKey();
    public static final String KEY_OBJECT_COUNT = AcsMriHelper.generateKey();
    public static final String KEY_WELCOME = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public, so it can also be called outside class initialization; each call passes the same
     * name to AcsMriHelper.registerBundle. Using .class.getName() keeps the name correct if the
     * bundle class is renamed, and a missing class fails at compile time. A class literal does not
     * initialize AcsmResource_commonswing.
     */
    public static void registerBundle()
    {
        AcsMriHelper.registerBundle(AcsmResource_commonswing.class.getName());
    }
}
