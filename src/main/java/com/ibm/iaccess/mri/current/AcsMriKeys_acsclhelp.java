/*
 * Defines string keys for the names, descriptions, command-line help and dialog texts of a set of
 * tools, each obtained by one call to AcsMriHelper.generateKey, which forwards to a resource
 * manager that AcsMriHelper loads by reflection. When this class is first initialized, the JVM
 * runs the field initializers in textual order and then the static block at the end. So every key
 * is generated before registerBundle passes the bundle class name to the same resource manager.
 * Because generateKey takes no argument, the only thing that sets one field's call apart from
 * another's is where it falls in that sequence.
 */
package com.ibm.iaccess.mri.current;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.current.bundles.AcsmResource_acsclhelp;

//
// Key Class: AcsMriKeys_acsclhelp
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsMriKeys_acsclhelp 
{
    // Keys are generated in declaration order, so the order of these fields matters.
    public static final String ACSCFG_HELP_SYSTEM = AcsMriHelper.generateKey();
    /**
     * ACSCFG_HELP_SYSTEM above makes the first generateKey call and this field the second; moving
     * any field up or down changes which call's result it receives, and shifts every field between
     * its old and new place by one.
     */
    public static final String ACSCFG_HELP_UID = AcsMriHelper.generateKey();
    /**
     * The first generateKey call also initializes AcsMriHelper, whose static block looks up the
     * provider by reflection. If that fails it throws ExceptionInInitializerError, the
     * initialization of this class fails with it, and later uses of either class raise
     * NoClassDefFoundError instead of returning keys.
     */
    public static final String ACSCFG_HELP_R = AcsMriHelper.generateKey();
    public static final String ACSCFG_HELP_5250PATH = AcsMriHelper.generateKey();
    public static final String ACSCFG_HELP_SSL = AcsMriHelper.generateKey();
    public static final String ACSCFG_HELP_DEL = AcsMriHelper.generateKey();
    public static final String ACSCFG_HELP_SVCADDR = AcsMriHelper.generateKey();
    public static final String ACSCFG_HELP_LIST = AcsMriHelper.generateKey();
    public static final String ACSCFG_NAME =  AcsMriHelper.generateKey();
    public static final String ACSCFG_DESC = AcsMriHelper.generateKey();

    /**
     * These fields are public static final, but their initializers are method calls rather than
     * constant expressions. The compiler therefore cannot copy the values into other classes: each
     * read from elsewhere goes through this class and forces its initialization first, generating
     * all keys at once.
     */
    public static final String ACSBACKUP_HELP_FILE = AcsMriHelper.generateKey();
    public static final String ACSBACKUP_DESC = AcsMriHelper.generateKey();
    public static final String ACSBACKUP_NAME = AcsMriHelper.generateKey();

    // Restore
    public static final String ACSRESTORE_DESC = AcsMriHelper.generateKey();
    /**
     * Grouping comments and blank lines such as these only aid reading; they have no effect on the
     * call sequence, which follows field order alone.
     */
    public static final String ACSRESTORE_NAME = AcsMriHelper.generateKey();
    public static final String ACSRESTORE_HELP_FILE = AcsMriHelper.generateKey();
    public static final String ACSRESTORE_GUITEXT = AcsMriHelper.generateKey();

    // acswin
    public static final String ACSPROPS_DESC = AcsMriHelper.generateKey();
    public static final String ACSPROPS_NAME = AcsMriHelper.generateKey();

    // acsmedic
    public static final String ACSMEDIC_DESC = AcsMriHelper.generateKey();
    public static final String ACSMEDIC_NAME = AcsMriHelper.generateKey();
    public static final String ACSMEDIC_GUITEXT = AcsMriHelper.generateKey();
    
    // acslogon
    public static final String ACSLOGON_NAME = AcsMriHelper.generateKey();
    public static final String ACSLOGON_DESC = AcsMriHelper.generateKey();
    public static final String ACSLOGON_HELP_C = AcsMriHelper.generateKey();
    public static final String ACSLOGON_HELP_USERID = AcsMriHelper.generateKey();
    public static final String ACSLOGON_HELP_PASSWORD = AcsMriHelper.generateKey();
    public static final String ACSLOGON_HELP_AUTH = AcsMriHelper.generateKey();

    // acslog
    public static final String ACSLOG_DESC = AcsMriHelper.generateKey();
    public static final String ACSLOG_NAME = AcsMriHelper.generateKey();
    public static final String ACSLOG_HELP_LEVEL = AcsMriHelper.generateKey();

    // acsdump
    public static final String ACSDUMP_NAME = AcsMriHelper.generateKey();
    public static final String ACSDUMP_DESC = AcsMriHelper.generateKey();
    public static final String ACSDUMP_HELP_HEAPDUMP = AcsMriHelper.generateKey();
    
    // certdownloader
    public static final String ACSCERTDOWNLOADER_NAME = AcsMriHelper.generateKey();
    public static final String ACSCERTDOWNLOADER_DESC = AcsMriHelper.generateKey();
    public static final String ACSCERTDOWNLOADER_GUITEXT = AcsMriHelper.generateKey();
    
    // AcsBackupDlg
    public static final String ACSBACKUP_GUITEXT = AcsMriHelper.generateKey(); 
    
    // ping daemon
    public static final String ACSPING_NAME = AcsMriHelper.generateKey();
    public static final String ACSPING_DESC = AcsMriHelper.generateKey();

    // ping GUI
    public static final String ACSPING_GUITEXT = AcsMriHelper.generateKey();
    public static final String ACSPING_VERIFYINGSTR = AcsMriHelper.generateKey();

    //hardware console configuration panel
    public static final String HWCONSOLE_CONFIG_PANEL_TILE = AcsMriHelper.generateKey();
    public static final String HWCONSOLE_CONFIG_TAB_NAME = AcsMriHelper.generateKey();

    /**
     * ACSPING_PORT_STR is declared after the hardware console fields rather than beside the other
     * ping keys; its position, not its group, decides its place in the call sequence.
     */
    public static final String ACSPING_PORT_STR = AcsMriHelper.generateKey();
    
    // acsmaint
    public static final String ACSMAINT_NAME = AcsMriHelper.generateKey();
    public static final String ACSMAINT_CLHELP_KILLDAEMON = AcsMriHelper.generateKey();
    public static final String ACSMAINT_CLHELP_CLEARDUMPS = AcsMriHelper.generateKey();
    public static final String ACSMAINT_CLHELP_CLEARJARCACHE = AcsMriHelper.generateKey();
    public static final String ACSMAINT_CLHELP_CLEARLOGS = AcsMriHelper.generateKey();
    public static final String ACSMAINT_CLHELP_CLEARPWCACHES = AcsMriHelper.generateKey();
    public static final String ACSMAINT_CLHELP_CLEARSETTINGS = AcsMriHelper.generateKey();
    public static final String ACSMAINT_CLHELP_CLEARSVCDIR = AcsMriHelper.generateKey();

    public static final String ACSMAINT_DESC = AcsMriHelper.generateKey();
    public static final String ACSMAINT_GUITEXT = AcsMriHelper.generateKey();
    
    public static final String ACSRESTORE_IMPORT_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String ACSRESTORE_IMPORT_DIALOG_TEXT = AcsMriHelper.generateKey();
    public static final String ACSBACKUP_EXPORT_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String ACSBACKUP_EXPORT_DIALOG_TEXT = AcsMriHelper.generateKey();
    
    /**
     * The JVM runs class initialization once, under its own lock. Each field is therefore assigned
     * exactly once, and every reader of GENERAL_CLHELP_SYSTEM, or of any other key, sees the same
     * string for the life of the class, even across threads.
     */
    public static final String GENERAL_CLHELP_SYSTEM = AcsMriHelper.generateKey();
     
    // pingd
    public static final String ACSPING_HELP_GUI = AcsMriHelper.generateKey();
    public static final String ACSPING_HELP_PORTS = AcsMriHelper.generateKey();
    public static final String ACSPING_HELP_TIMEOUT = AcsMriHelper.generateKey();
    public static final String ACSPING_HELP_SSL = AcsMriHelper.generateKey();
    public static final String ACSPING_HELP_SERVERAUTH = AcsMriHelper.generateKey();
    public static final String ACSPING_HELP_ACCEPTALLCERTS = AcsMriHelper.generateKey();

    // ping console
    public static final String ACSPING_CONSOLE_DONE = AcsMriHelper.generateKey();
    /**
     * Fields whose names contain FORMATSTR are plain keys like the rest; the class holds no text
     * for them. Nothing here checks the registered bundle against these fields, so a key with no
     * matching entry is not detected by this class.
     */
    public static final String ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING = AcsMriHelper.generateKey();
    public static final String ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT = AcsMriHelper.generateKey();

    // rmtcmd
    public static final String RMTCMD_NAME = AcsMriHelper.generateKey();
    public static final String RMTCMD_DESC = AcsMriHelper.generateKey();

    // RmtCmdDlg strings
    public static final String RMTCMD_GUITEXT = AcsMriHelper.generateKey(); 
    public static final String RMTCMD_FORMATSTR_MSG = AcsMriHelper.generateKey();

    // rmtcmd (command-line)
    public static final String RMTCMD_HELP_CMD = AcsMriHelper.generateKey(); 

    // migrate
    public static final String MIGRATE_DELETE = AcsMriHelper.generateKey();
    public static final String MIGRATE_DELETE_CONFIRM = AcsMriHelper.generateKey();
    public static final String MIGRATE_DESC = AcsMriHelper.generateKey();
    public static final String MIGRATE_ENV_CREATE = AcsMriHelper.generateKey();
    public static final String MIGRATE_ENV_DELETE = AcsMriHelper.generateKey();
    public static final String MIGRATE_ENVIRONMENT = AcsMriHelper.generateKey();
    public static final String MIGRATE_EXPORT = AcsMriHelper.generateKey();
    public static final String MIGRATE_GUITEXT = AcsMriHelper.generateKey();
    public static final String MIGRATE_IMPORT = AcsMriHelper.generateKey();
    public static final String MIGRATE_JAVA = AcsMriHelper.generateKey();
    public static final String MIGRATE_NAME = AcsMriHelper.generateKey();
    public static final String MIGRATE_NOSYS = AcsMriHelper.generateKey();
    public static final String MIGRATE_SYSTEM = AcsMriHelper.generateKey();
    public static final String MIGRATE_WINDOWS = AcsMriHelper.generateKey();

    // pwchange
    public static final String ACSPWCHANGE_HELP_SYSTEMS = AcsMriHelper.generateKey();
    public static final String ACSPWCHANGE_NAME = AcsMriHelper.generateKey();
    public static final String ACSPWCHANGE_DESC = AcsMriHelper.generateKey();

    // restrict 
    public static final String MSG_RESTRICT_PLG_NOTMANAGED = AcsMriHelper.generateKey(); 
    public static final String MSG_RESTRICT_PLG_STATE_RESTRICTED = AcsMriHelper.generateKey(); 
    public static final String MSG_RESTRICT_PLG_STATE_UNRESTRICTED = AcsMriHelper.generateKey();  

    // restrictviewer
    public static final String RESTRICT_DT_GUI_DESC= AcsMriHelper.generateKey();
    public static final String RESTRICT_DT_UPLOAD_REQ_DESC= AcsMriHelper.generateKey();
    public static final String RESTRUCT_DT_DOWNLOAD_REQ_DESC= AcsMriHelper.generateKey();
    public static final String RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC= AcsMriHelper.generateKey();
    public static final String RESTRICT_GUI_EXPORT_REGFILE= AcsMriHelper.generateKey();
    public static final String RESTRICT_GUI_FUNCTIONS_INSET= AcsMriHelper.generateKey();
    public static final String RESTRICT_GUI_TAB_LABEL= AcsMriHelper.generateKey();

    // acsrestrict
    public static final String RESTRICT_NAME = AcsMriHelper.generateKey();
    public static final String RESTRICT_DESC = AcsMriHelper.generateKey();
    public static final String RESTRICT_HELP_RESTRICT = AcsMriHelper.generateKey();
    public static final String RESTRICT_HELP_UNRESTRICT = AcsMriHelper.generateKey();
    public static final String RESTRICT_HELP_LIST = AcsMriHelper.generateKey();
    public static final String RESTRICT_HELP_EXPORTREG = AcsMriHelper.generateKey();
    public static final String RESTRICT_HELP_IMPORT = AcsMriHelper.generateKey();
    public static final String RESTRICT_HELP_EXPORT = AcsMriHelper.generateKey();
    public static final String RESTRICT_DOTREG_FILE_DESC = AcsMriHelper.generateKey();

    // acsrestrictviewer
    public static final String RESTRICTVIEWER_GUITEXT = AcsMriHelper.generateKey(); 
    public static final String MSG_RESTRICTED_FUNCS = AcsMriHelper.generateKey(); 
    public static final String RESTRICTVIEWER_NAME = AcsMriHelper.generateKey();
    public static final String RESTRICTVIEWER_DESC = AcsMriHelper.generateKey();

    // fileassoc
    public static final String FILEASSOC_NAME = AcsMriHelper.generateKey();
    public static final String FILEASSOC_DESC = AcsMriHelper.generateKey();
    public static final String FILEASSOC_GUITEXT = AcsMriHelper.generateKey(); 
    public static final String FILEASSOC_NO_SELECTED_EXT = AcsMriHelper.generateKey();
    public static final String FILEASSOC_SELECT_EXT = AcsMriHelper.generateKey();
    public static final String FILEASSOC_STRAYARGS = AcsMriHelper.generateKey();
    public static final String FILEASSOC_CLEAREXPLAIN = AcsMriHelper.generateKey();

    // getsmart
    public static final String GETSMART_NAME = AcsMriHelper.generateKey();
    public static final String GETSMART_DESC = AcsMriHelper.generateKey();

    // acsdtbatch (strayargs)
    public static final String DTBATCH_NAME = AcsMriHelper.generateKey();
    public static final String DTBATCH_STRAYARGS = AcsMriHelper.generateKey();

    // upload
    public static final String UPLOAD_STRAYARGS = AcsMriHelper.generateKey();

    // download
    public static final String DOWNLOAD_STRAYARGS = AcsMriHelper.generateKey();

    // kinit
    public static final String KINIT_NAME = AcsMriHelper.generateKey();
    public static final String KINIT_DESC = AcsMriHelper.generateKey();
    public static final String KINIT_GUITEXT = AcsMriHelper.generateKey();

    public static final String LABEL_DONE       = AcsMriHelper.generateKey();

    // hmcprobe
    public static final String HMCPROBE_NAME = AcsMriHelper.generateKey();
    public static final String HMCPROBE_DESC = AcsMriHelper.generateKey();
    public static final String LABEL_RETRIEVING = AcsMriHelper.generateKey();
    public static final String LABEL_HMC_INFO  = AcsMriHelper.generateKey();
    public static final String LABEL_HMC = AcsMriHelper.generateKey();
    public static final String LABEL_PROBE = AcsMriHelper.generateKey();
    public static final String LABEL_RESULTS   = AcsMriHelper.generateKey();
    public static final String LABEL_5250CONSOLE = AcsMriHelper.generateKey();
    public static final String LABEL_VCP       = AcsMriHelper.generateKey();

    // General messages for GUI Dialogs
    public static final String TEXT_SYSTEM_EXISTS = AcsMriHelper.generateKey();
    public static final String TEXT_OVERWRITE = AcsMriHelper.generateKey();
	
    public static final String CHECKUPDATES_DESC = AcsMriHelper.generateKey();
    public static final String CHECKUPDATES_GUITEXT = AcsMriHelper.generateKey();
    public static final String CHECKUPDATES_NAME = AcsMriHelper.generateKey();
    
    // isoconverter
    public static final String ISOCONVERTER_DESC = AcsMriHelper.generateKey();
    public static final String ISOCONVERTER_GUITEXT = AcsMriHelper.generateKey();
    /**
     * Adding a new key after ISOCONVERTER_NAME leaves the place of every existing field in the
     * call sequence unchanged; inserting one higher up moves every field below it.
     */
    public static final String ISOCONVERTER_NAME = AcsMriHelper.generateKey();

    /**
     * Java runs static blocks and static field initializers together in the order they appear.
     * Placing this block after the last field is what makes registration follow the generation of
     * all keys; placed above the fields, it would register the bundle before any key had been
     * generated.
     */
    static 
    {
        // Initialization goes through the same public registerBundle method that other code can
        // call, so both paths pass the same class name to the provider.
        AcsMriKeys_acsclhelp.registerBundle();
    }

    /**
       Load (register) this resource bundle's key and keys associated with specific classes.
    **/
    public static void registerBundle()
    {
      // The class literal yields the bundle's fully qualified name without initializing the bundle
      // class, and a missing or renamed bundle class shows up as a compile error rather than a
      // wrong string. The boolean returned by the provider's registerBundle is dropped by
      // AcsMriHelper, so code here cannot tell whether registration succeeded.
      AcsMriHelper.registerBundle(AcsmResource_acsclhelp.class.getName());
    }
}
