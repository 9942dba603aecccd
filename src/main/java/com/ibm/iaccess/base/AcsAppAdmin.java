/*
 * Answers whether the signed-on user of a system may use a named function by calling the host
 * program QSYCKUFU, and remembers each answer for the life of the process. Two enums supply the
 * resource names: AdPermissions entries are always checked against the system, while
 * AdCentralPermissions entries are skipped by the config-based entry point. Public entry points
 * first guard against running on the Swing event thread, then either run the check directly or
 * inside a wait/cancel dialog task. All of them reach one synchronized private method that
 * consults the static RuntimeCache, calls the program, and caches successes and denials. Manual
 * overrides write straight into the same cache, so they take effect before any program call.
 */
package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.BinaryConverter;
import com.ibm.as400.access.CharConverter;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsAS400SecurityException;
import com.ibm.iaccess.base.exception.AcsErrorCompletingRequestException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsWaitCancelDialogDisplayer;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.Component;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Utility for IBM i Security App Admin functions
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")public final class AcsAppAdmin implements AcsConstants
{
    /** Definitions for the different App Admin function Keys to use for getValue */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")public static interface AppAdminFunctionDefinition
    {
        /** @return the name of the Resource object in App Admin for querying */
        public String getAppAdminKey();
        
        /** @return true if this setting is stored in App Admin central settings */
        public boolean isCentralSetting();
    }
    
    /** Access App Admin Functions - Permission Checks */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public enum AdPermissions implements AppAdminFunctionDefinition
    {
        // Run Commands 
        CMD_RMTCMD("QIBM_XE1_RMTCMD"), 
        
        // Dot Net Provider
        DOT_NET_PROVIDER("QIBM_XE1_DOT_NET"), 
        
        // Transfer Data 
        DT_ADDIN_DOWNLOAD("QIBM_XE1_DDWNLD_EXCEL"), 
        /**
         * Each AdPermissions constant differs from its AdCentralPermissions namesake only in the
         * resource name it passes, so the same function can be checked either way.
         */
        DT_ADDIN_UPLOAD("QIBM_XE1_DUPLD_EXCEL"), 
        DT_AUTOS_DOWNLOAD("QIBM_XE1_DDWNLD_AUTO"), 
        DT_AUTOS_UPLOAD("QIBM_XE1_DUPLD_AUTO"), 
        DT_CMDLINE_DOWNLOAD("QIBM_XE1_DDWNLD_RTOPCB"), 
        DT_CMDLINE_UPLOAD("QIBM_XE1_DUPLD_RFROMPCB"), 
        DT_GUI_DOWNLOAD("QIBM_XE1_DDWNLD_GUI"), 
        DT_GUI_UPLOAD("QIBM_XE1_DUPLD_GUI"), 
        DT_UPLOAD_APPENDREP("QIBM_XE1_DUPLD_APPREP"), 
        DT_UPLOAD_CREATEBASEDON("QIBM_XE1_DUPLD_CRTF_BASED"), 
        DT_WIZARD_CREATE("QIBM_XE1_DUPLD_WIZ_CRTF"), 

        // Emulator 
        EMULATOR("QIBM_XE1_5250"),
        
        // ODBC
        ODBC("QIBM_XE1_ODBC"), 
        
        // OLEDB Provider
        OLEDB_PROVIDER("QIBM_XE1_OLEDB"), 

        // System file system 
        PRINTOUT("QIBM_XD1_OPNAV_PRINTOUT"), 
        
        // Server File Systems 
        FSQDLS("QIBM_XD1_OPNAV_FSQDLS"), 
        FSQFS("QIBM_XD1_OPNAV_FSQFILESVR"), 
        FSQLS("QIBM_XD1_OPNAV_FSQLANSRV"), 
        FSQOPT("QIBM_XD1_OPNAV_FSQOPT"), 
        FSQOPN("QIBM_XD1_OPNAV_FSQOPENSYS"), 
        FSQSYS("QIBM_XD1_OPNAV_FSQSYSLIB"), 
        FSROOT("QIBM_XD1_OPNAV_FSROOT"), 
        FSNETW("QIBM_XD1_OPNAV_FSQNETWARE"), 
        FSQNTC("QIBM_XD1_OPNAV_FSQNTC"),
        
        // Database 
        DBLIBS("QIBM_XD1_OPNAV_DBLIBS"), 
        DBSQLPM("QIBM_XE1_OPNAV_DBSQLPM"), 
        DBSQLPCS("QIBM_XE1_OPNAV_DBSQLPCS"), 
        DBXACT("QIBM_XE1_OPNAV_DBXACT"), 
        
        // Database function usage resources 
        DBDDMDRDA("QIBM_DB_DDMDRDA"), 
        DBSECADM("QIBM_DB_SECADM"), 
        DBSQLADM("QIBM_DB_SQLADM"), 
        DBSYSMON("QIBM_DB_SYSMON"), 
        DBZDA("QIBM_DB_ZDA"), 
        
        ; 
        
        /**
         * The resource name sent to QSYCKUFU and used as the permission part of the cache key; it
         * is later converted into a 30-byte parameter.
         */
        private final String m_adKey; 
        private AdPermissions( String adKey) { m_adKey = adKey; }
        /**
         * Returns the string from the constructor unchanged, so the constant's spelling here is
         * exactly what the host program receives.
         */
        public String getAppAdminKey() { return m_adKey; }
        /** @return true if this setting is stored in App Admin central settings */        
        public boolean isCentralSetting() { return false; }
    }
    
    /** Access App Admin Functions - Central Settings */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public enum AdCentralPermissions implements AppAdminFunctionDefinition
    {   
        // ActiveX Permissions 
        ACTIVEX_AUTOMATION_("QIBM_XE1_CTL_DDWNLD_AO"), 
        /**
         * These ActiveX names are passed only through the generic AppAdminFunctionDefinition
         * paths; nothing in this class refers to them individually.
         */
        ACTIVEX_AUTOMATION_DQ("QIBM_XE1_CTL_AX_DATAQUE"), 
        ACTIVEX_AUTOMATION_REMOTEPGM("QIBM_XE1_CTL_AX_RMTPGM"), 
        ACTIVEX_AUTOMATION_RMTCMD("QIBM_XE1_CTL_AX_RMTCMD"), 
        ACTIVEX_AUTOMATION_UPLOADS("QIBM_XE1_CTL_DUPLD_AO"), 

        // Change Password
        CHGPWD("QIBM_XE1_CTL_PWDCHG"),
        
        // Backup and Recovery command line 
        CMD_BACK("QIBM_XE1_CTL_PCC_BACK"), 
        
        // Communications configurations command line 
        CMD_CFG("QIBM_XE1_CTL_PCC_CFG"), 
        
        // Environment command line 
        CMD_ENV("QIBM_XE1_CTL_PCCENV"), 
        
        // Server Logon Dialog command line 
        CMD_LOGON("QIBM_XE1_CTL_PCC_LOGON"), 
        
        // Restore command line 
        CMD_REST("QIBM_XE1_CTL_PCCREST"), 
        
        // Run Commands command line 
        CMD_RMTCMD("QIBM_XE1_CTL_RMTCMD"), 
        
        // Receive PC Document command line 
        CMD_RXD("QIBM_XE1_CTL_PCC_RXD"), 
        
        // Work with Spooled Files command line 
        CMD_SPLF("QIBM_XE1_CTL_PCC_SPLF"), 
        
        // Work with DataBase Servers command line 
        CMD_UNDBS("QIBM_XE1_CTL_PCC_DBS"), 
        
        // Work with Messages command line 
        CMD_WRKMSG("QIBM_XE1_CTL_PCC_MSG"), 
        
        // Work with Output Queues command line 
        CMD_WRKPRT("QIBM_XE1_CTL_PCC_PRT"), 
        
        // Work with User Jobs command line 
        CMD_WRKUSRJ("QIBM_XE1_CTL_PCC_USRJ"), 
        
        // Desktop Shortcuts 
        DESKTOP_ICONS("QIBM_XE1_CTL_DESKICONS"), 
        
        // Directory Update 
        DIRECTORY_UPDATE("QIBM_XE1_CTL_DIRUPDT"), 
        
        // Dot Net Provider
        DOT_NET_PROVIDER("QIBM_XE1_CTL_DOT_NET"), 
        
        // Transfer Data
        DT_ADDIN_DOWNLOAD("QIBM_XE1_CTL_DDWNLD_EXCEL"), 
        DT_ADDIN_UPLOAD("QIBM_XE1_CTL_DUPLD_EXCEL"), 
        DT_AUTOS_DOWNLOAD("QIBM_XE1_CTL_DDWNLD_AUTO"), 
        DT_AUTOS_UPLOAD("QIBM_XE1_CTL_DUPLD_AUTO"), 
        DT_CMDLINE_DOWNLOAD("QIBM_XE1_CTL_DDWNLD_RTOPCB"), 
        DT_CMDLINE_UPLOAD("QIBM_XE1_CTL_DUPLD_RFROMPCB"), 
        DT_GUI_DOWNLOAD("QIBM_XE1_CTL_DDWNLD_GUI"), 
        DT_GUI_UPLOAD("QIBM_XE1_CTL_DUPLD_GUI"), 
        DT_UPLOAD_APPENDREP("QIBM_XE1_CTL_DUPLD_APPREP"), 
        DT_UPLOAD_CREATEBASEDON("QIBM_XE1_CTL_DUPLD_CRTF_BASED"), 
        DT_WIZARD_CREATE("QIBM_XE1_CTL_DUPLD_WIZ_CRTF"), 

        /**
         * The Kerberos prefetch test compares against AdPermissions.EMULATOR, not this constant,
         * so passing this one never triggers the dummy sign-on.
         */
        EMULATOR("QIBM_XE1_CTL_5250_EMUL"),

        EMULATOR_DSPCFG("QIBM_XE1_CTL_5250_DSPCFG"),

        EMULATOR_PRTCFG("QIBM_XE1_CTL_5250_PRTCFG"),

        INAV("QIBM_XE1_CTL_INAV"), 
        
        // ODBC
        ODBC("QIBM_XE1_CTL_ODBC"), 
        
        // OLEDB Provider
        OLEDB_PROVIDER("QIBM_XE1_CTL_OLEDB")
        
        ; 
        
        private final String m_adKey; 
        private AdCentralPermissions( String adKey) { m_adKey = adKey; }
        /**
         * Same lookup scheme as AdPermissions, but these keys all carry the CTL form of the name.
         */
        public String getAppAdminKey() { return m_adKey; }
        /** @return true if this setting is stored in App Admin central settings */        
        public boolean isCentralSetting() { return true; }
    }
    
    /**
     * Exception for App Admin Service 
     *
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")public static abstract class AppAdminException extends AcsException
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Subclasses decide which message is passed in; this base class adds no state of its own.
         */
        public AppAdminException( AcsMessage msg) { super( msg); }
        
        public AppAdminException( Exception e, AcsMessage msg) { super(e, msg); }
    }
    
    /**
     * Exception for App Admin Service 
     *
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")public static class AppAdminNotAllowedException extends AppAdminException
    {
        private static final long serialVersionUID = 1L;
        
        public AppAdminNotAllowedException( String extra)
        {
            // The message is marked deterministic and carries the denied key, or the comma-joined
            // key list from checkUserAllowedToAny, as its extra info.
            super( new AcsMessage( AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED).setDeterministic( true).setExtraInfo( extra));
        }
    }
    
    /** 
     * Internal implementation of {@link AppAdminException} indicating there was a 
     * problem calling QSYCKUFU, the App Admin service for checking IBM i security 
     * administration permissions. 
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")public static class AppAdminFailedException extends AppAdminException
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Builds a fresh message for each exception, marked non-deterministic, unlike the
         * not-allowed message, so extra info set on one instance never leaks into another.
         */
        private static AcsMessage getAcsMessage() { return new AcsMessage( AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED).setDeterministic( false); }
        
        private static String getTextFromMessages( List <AS400Message> messages) 
        {
            String msgText = ""; 
            // Each message adds "ID : text " with a trailing space; two messages give "A : x B : y
            // ", and an empty list leaves the extra info as an empty string.
            for ( AS400Message msg : messages) msgText += String.format( "%s : %s ", msg.getID(), msg.getText());
            return msgText; 
        }
        
        /**
         * A failure carrying no cause or host messages, only the generic function-failed message.
         */
        public AppAdminFailedException() { super( getAcsMessage()); }
        
        public AppAdminFailedException( Exception e) { super( e, getAcsMessage()); }
        
        public AppAdminFailedException( List <AS400Message> messages)
        {
            // Used when the program call reports failure; the host messages go into the extra info
            // rather than becoming separate messages.
            super( getAcsMessage().setExtraInfo( getTextFromMessages( messages).toString())); 
        }
    }

    /** We'll store the permissions that are gathered from the IBM i so that repeated checks are quick */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")private static class CacheResult
    {
        /**
         * A stored failure is the very exception instance that was thrown first, so every later
         * cache hit rethrows that same object.
         */
        private final AppAdminException m_exc; // null for success 
        
        private CacheResult( AppAdminException exc) { this.m_exc = exc; }
        
        public AppAdminException getFailure() { return m_exc; }
        
        /**
         * Only a null exception counts as success; the cache has no separate flag.
         */
        public boolean isSuccess() { return null == m_exc; }
        
        public @Override String toString() { return isSuccess() ? "SUCCESS" : "FAILURE: " + m_exc; }
    }
    
    /** A key for looking up in the cache */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")private static class CacheRequest implements AcsConstants
    {
        private final String m_sys, m_user, m_permission; 
        
        private CacheRequest( String sys, String user, String permission) 
        {
            // Upper-casing with a fixed locale makes lookups case-insensitive, so "myhost" and
            // "MYHOST" share one entry; a null argument fails here with NullPointerException.
            m_sys = sys.toUpperCase( LOC_US);
            m_user = user.toUpperCase( LOC_US);
            m_permission = permission.toUpperCase( LOC_US);
        }
        
        public @Override boolean equals( Object other) { return other instanceof CacheRequest ? sameAs( (CacheRequest) other) : false; } 
        
        /**
         * All three upper-cased fields must match, so the same user on two host names is two
         * separate entries.
         */
        private boolean sameAs( CacheRequest other) { return m_sys.equals( other.m_sys) && m_user.equals( other.m_user) && m_permission.equals( other.m_permission); }
        
        /**
         * The hash is built from the same three normalized fields that equals compares, which
         * keeps the Hashtable lookups consistent.
         */
        public @Override int hashCode() { return new AcsBaseUtilities.AcsHashish( m_sys, m_user, m_permission).get(); } 
        
        public @Override String toString() { return String.format( "(%s/%s/%s)", m_sys, m_user, m_permission); }
    }
    
    /** Holds the results for App Admin permission checks during the lifetime of the app.  */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")private static class RuntimeCache extends Hashtable <CacheRequest, CacheResult>
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Every store, including manual overrides, goes through this put, so each cached result
         * shows up in the fine log.
         */
        public synchronized @Override CacheResult put( CacheRequest key, CacheResult value) 
        {
            AcsLogUtil.logFine( "Logging AppAdmin permission check " + key + "=" + value);
            return super.put( key, value);
        }
    }
    
    /** Holds the results of App Admin checks during lifetime of the app, kept in memory at this time */
    private static RuntimeCache m_runtimeCache = new RuntimeCache();
    
    /**
     * @param sysName
     * @param user 
     * @param key
     * @param allow
     * @throws UnknownHostException 
     */
    public static void addManualOverride( String sysName, String user, AdPermissions key, boolean allow) throws UnknownHostException
    {
        // Only AdPermissions keys are accepted by this overload; central keys would have to go
        // through the String overload.
        addManualOverride( sysName, user, key.getAppAdminKey(), allow);
    }
    
    public static void addManualOverride( String sysName, String user, String key, boolean allow) throws UnknownHostException
    {
        // The name is resolved before anything is stored, so an unknown host throws
        // UnknownHostException and leaves the cache untouched.
        InetAddress inet = InetAddress.getByName(sysName);
        // Register the override under the host name, canonical host name and address so that a lookup by any of them matches 
        m_runtimeCache.put( new CacheRequest(inet.getHostName(), user, key), 
                new CacheResult( allow ? null : new AppAdminNotAllowedException( key)));
        // An override replaces any earlier result for the same key, and later checks hit the cache
        // first, so QSYCKUFU is never called for it again during the process.
        m_runtimeCache.put( new CacheRequest(inet.getCanonicalHostName(), user, key), 
                new CacheResult( allow ? null : new AppAdminNotAllowedException( key)));
        m_runtimeCache.put( new CacheRequest(inet.getHostAddress(), user, key), 
                new CacheResult( allow ? null : new AppAdminNotAllowedException( key)));
    }
    
    /**
     * 
     * @param parentComp
     * @param sys
     * @param _key
     * @throws AppAdminException
     */
    public static void verifyUserAllowed( final Component parentComp, final AS400 sys, final String _key) throws AppAdminException, AcsUserCanceledException
    {
        // The guard runs before either branch, so a call made from the event thread fails the same
        // way with or without a GUI.
        verifyEDTSafeCall(parentComp);
        if (AcsGuiUtils.isGuiAvailable() == false) {
        	// Without a GUI the check runs on the calling thread; throwOnDenied is true, so a
        	// denial arrives as AppAdminNotAllowedException and the boolean result can be ignored.
        	verifyUserAllowed(sys, _key, true);
        }else{
        final AcsWaitCancelDialogDisplayer <AppAdminException> dlgDisp = 
                new AcsWaitCancelDialogDisplayer <AppAdminException> ( parentComp, 3, new AcsCancelableTask <AppAdminException>(){
                    public final static String COPYRIGHT = 
                        "Licensed Materials - Property of IBM" +
                        "\n5733-XJ1" +
                        "\n(C) Copyright IBM Corp. 2012, 2017." +
                        "\nAll Rights Reserved." +
                        "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                    
                    // The task delegates to the synchronized private check; the displayer is typed
                    // with AppAdminException, the type this run method may throw.
                    public @Override void run() throws AppAdminException { AcsAppAdmin.verifyUserAllowed( sys, _key, true); }

                    // Nothing interrupts a running program call; cancelling only sets the flag
                    // that is read after the task is started.
                    public @Override void cancel() { /* nothing */ }
                }, AcsMessages.get( AcsMriKeys_commonswing.CHECKING_AUTH), 
            AcsMessages.get( AcsMriKeys_commonswing.PLEASE_WAIT));

        dlgDisp.startTaskAndSetVisibleAfterDelay();
        // A user cancel is reported as AcsUserCanceledException, separate from an allowed or
        // denied result.
        if ( dlgDisp.isUserCancelled()) {
            throw new AcsUserCanceledException();
        }
        }       
    }
    
    /**
     * 
     * @param parentComp
     * @param sys
     * @param adKey
     * @throws AppAdminException
     */
    public static void verifyUserAllowed( final Component parentComp, final AS400 sys, final AppAdminFunctionDefinition adKey) 
            throws AppAdminException, AcsUserCanceledException
    {
        // Adapter that lets enum constants be passed; central constants are checked against the
        // system here too, unlike the config-based overload.
        verifyUserAllowed(parentComp, sys, adKey.getAppAdminKey());
    }
    
    /**
     * 
     * @param parentComp
     * @param sys
     * @param adKeys
     * @throws AppAdminException
     */
    public static void checkUserAllowedToAny( final Component parentComp, final AS400 sys, final AppAdminFunctionDefinition ... adKeys) 
            throws AppAdminException, AcsUserCanceledException
    {
        // Unlike the single-key variant, there is no branch for a missing GUI; this path always
        // goes through the dialog displayer.
        verifyEDTSafeCall(parentComp);
        
        // Check to see if the user is allowed any of the resources in the list
        final AcsWaitCancelDialogDisplayer <AppAdminException> dlgDisp = 
            new AcsWaitCancelDialogDisplayer <AppAdminException> ( parentComp, 3, new AcsCancelableTask <AppAdminException>(){
                public final static String COPYRIGHT = 
                    "Licensed Materials - Property of IBM" +
                    "\n5733-XJ1" +
                    "\n(C) Copyright IBM Corp. 2012, 2017." +
                    "\nAll Rights Reserved." +
                    "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                
                public @Override void run() throws AppAdminException {
                    // Pull all the resources the code that called this wants to look for 
                    ArrayList <String> permissions = new ArrayList <String> ( adKeys.length); 
                    // And store all the resources that caused exceptions during the admin function calls 
                    LinkedList <AppAdminException> permitResults = new LinkedList <AppAdminException> ();
                    // Keys are tried in the given order and the first allowed one ends the task,
                    // so keys after it are neither checked nor cached. For example, with [A, B], A
                    // denied (and cached as denied) and B allowed, the task returns normally. With
                    // an empty array the loop does nothing and a not-allowed exception with an
                    // empty key list is thrown.
                    for (AppAdminFunctionDefinition adKey: adKeys) {
                        permissions.add( adKey.getAppAdminKey()); 
                        try {
                            // Call for non-blocking and non-edt thread 
                            verifyUserAllowed( sys, adKey.getAppAdminKey(), true); 
                            // If we didn't catch an exception, then the user is allowed to this resource 
                            // Return and let the method pass
                            return;
                            
                        } catch ( AppAdminException ex) {
                            // Store the exception and check another resource 
                            permitResults.add( ex); 
                        }
                    }
                    // If we get here, we got exceptions for each resources in the list 
                    // we need to string up all the exceptions together into one exception 
                    AppAdminException ex = new AppAdminNotAllowedException( AcsStringUtil.listToString(permissions, ", ")); 
                    // Only program-call failures add their messages to the combined exception;
                    // plain denials are already covered by the key list in its extra info.
                    for ( AppAdminException exception : permitResults) 
                    {
                        if (exception instanceof AppAdminFailedException) {
                            // unwrap yields the messages held by the failure, so the host message
                            // text reaches the caller inside one exception.
                            for (AcsMessage msg : ((AcsException) exception).unwrap()) ex.addMessage( msg); 
                        }
                    }
                    // One exception stands for all keys; the individual exceptions in
                    // permitResults are not rethrown.
                    throw ex; 
                }

                public @Override void cancel() { /* nothing */ }
            }, AcsMessages.get( AcsMriKeys_commonswing.CHECKING_AUTH), AcsMessages.get( AcsMriKeys_commonswing.PLEASE_WAIT));

            // Same start-then-check-cancel order as the single-key variant.
            dlgDisp.startTaskAndSetVisibleAfterDelay();
            if ( dlgDisp.isUserCancelled()) {
                throw new AcsUserCanceledException();
            }
    }
    
    /**
     * Check that we are not running on the EDT
     * @param parentComp: the parent component for the check
     * @throws AppAdminFailedException
     */
    private static void verifyEDTSafeCall(Component parentComp) throws AppAdminFailedException
    {
        // Only enforced in internal builds
        if (AcsBaseUtilities.isRunningInternal()) { 
            // These checks apply only when isRunningInternal is true; in other builds this method
            // does nothing, but the private checker still refuses the event thread on its own.
            if (SwingUtilities.isEventDispatchThread()) {
                // Throw an exception informing that we entered this code on the EDT
                throw new AppAdminFailedException(new RuntimeException("App Admin check done from EDT"));
            }
            // A missing parent component is accepted only in a headless environment.
            if (null == parentComp && !AcsEnvironment.getEnvironment().isHeadless()) {
                // Throw an exception informing we're missing the parent component
                throw new AppAdminFailedException(new RuntimeException("App Admin check done without a parent component"));
            }
        }
    }
    
    /**
     * Central settings are not checked here; this does nothing.
     * @param func the central setting
     * @throws AppAdminException
     */
    public static void verifyUserAllowed( AdCentralPermissions func) throws AppAdminException
    {
    }
    
    /**
     * Checks through QSYCKUFU, with cache lookup and logging, whether the user of the given 
     * system is authorized to the given function.  If so, we return true.  If not, we return 
     * false or throw depending on the param.  
     * 
     * @param sys
     * @param permissionKey 
     * @param throwOnDenied 
     * @return true if access is allowed (whether currently or previously) 
     * @throws AppAdminNotAllowedException (and possibly other stuff)
     */
    private static synchronized boolean verifyUserAllowed( AS400 sys, String permissionKey, boolean throwOnDenied) throws AppAdminException
    {
    	// This check is unconditional, unlike verifyEDTSafeCall; it throws a failure that is not
    	// cached, so the same request made later from another thread still goes to the system.
    	if (SwingUtilities.isEventDispatchThread()) {
    		AcsLogUtil.logSevere("AppAdmin check requested from EDT thread");
    		throw new AppAdminFailedException(new AcsException( new AcsMessage( AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED)));
    	}
    	
        // When we return, we'll disconnect any connections we acquired that weren't initially asked for 
        boolean shouldDisconnect = !sys.isConnected( AS400.COMMAND);
        // Check to see if we've run this request in the current session 
        CacheRequest request = new CacheRequest( sys.getSystemName(), sys.getUserId(), permissionKey);
        // A true result ends the check with no connection opened. A false result continues to the
        // program call, whether nothing is cached or a denial is cached and throwOnDenied is
        // false.
        if (checkCachedPermissions(request, throwOnDenied)) {
        	return true;
        }
        
        // If we get to this line of code, we've never run this permission check in the current session, so we'll 
        // need to dig into our sleeves and get some intelligence out of QSYCKUFU
        
        // Translate permission key from default ebcdic
    	int ccsid = sys.getCcsid();
        // Cache-hit returns above happen before this try, so its finally block, and with it the
        // disconnect, applies only to paths that may have used the command service.
        try {
        	// Uses the system's own CCSID, so the key and the user id are encoded the way the host
        	// reads them.
        	CharConverter charConverter = new CharConverter( ccsid );
        				
        	//1)  output: usage result
            //2)  permission key
            //3)  user id
            //4)  four-byte zero value
            
            ProgramParameter[] parms = new ProgramParameter[4];

            // Usage result, one byte of output
            parms[0] = new ProgramParameter(1);       

            // Permission key, blank padded 
            byte[] permissionKeyAsByteArry = new byte[ 30];
            // Each byte is first set to 64, the pad value; conversion writes from index 0, so
            // bytes past the text keep the pad. With a single-byte CCSID, "QIBM_XE1_ODBC" fills 13
            // bytes and leaves 17 pad bytes.
            for ( int ii=0; ii<30; ii++ ) permissionKeyAsByteArry[ ii ] = 64; 
            charConverter.stringToByteArray( permissionKey, permissionKeyAsByteArry );
            parms[1] = new ProgramParameter(permissionKeyAsByteArry);         
            
                    
            // User id
            byte[] userIdAsByteArray = new byte[ 10];
            // The user id field is 10 bytes, filled the same way as the key field.
            for ( int ii=0; ii<10; ii++ ) userIdAsByteArray[ ii ] = 64; 
            charConverter.stringToByteArray( sys.getUserId(), userIdAsByteArray );
            parms[2] = new ProgramParameter(userIdAsByteArray);  
            
            // zero as four-byte binary
            byte[] rtnSts = BinaryConverter.intToByteArray(0);
            // The fourth parameter is the integer 0 in four-byte binary form.
            parms[3] = new ProgramParameter(rtnSts);
            
            // A ProgramCall runs over the command service, which is the service whose prior
            // connection state was recorded in shouldDisconnect.
            ProgramCall pc = new ProgramCall(sys, "/QSYS.LIB/QSYCKUFU.PGM", parms);

            // Run the program.
            if (pc.run() == false) {
                // Report the errors. (messages may be informational 
                // or  error messages).
                AS400Message[] messagelist = pc.getMessageList();
                // The full message list is logged before filtering, including any informational
                // messages.
                AcsLogUtil.logWarning("ProgramCall failed: " + Arrays.toString( messagelist));
                List <AS400Message> errorMessages = new LinkedList <AS400Message> ();
                for (int i = 0; i < messagelist.length; ++i) {
                    // Show each message.
                    AS400Message msg = messagelist[i];
                    // CPF228A anywhere in the list makes the check succeed; messages collected
                    // before it are discarded, and the success is not cached, so the next check
                    // calls the program again.
                    if (msg.getID().trim().equalsIgnoreCase("CPF228A")) {
                        // CPF228A is treated as a functional return-value, not a failure, so 
                        // we return true 
                        return true; 
                    } 
                    // Add the message to the list for conversion into an exception 
                    errorMessages.add( msg);
                }         
                // Could not complete request, so we throw an exception wrapping the AS400 messages  
                throw new AppAdminFailedException( errorMessages);
            }
            
            // The call returns proper output parms, so we check to see whether the function was allowed
            
            // The first element of output (first parameter of the program/first byte of the array)
            // tells you if the user is allowed for this function 
            byte[] actualAccessCheckResult = parms[0].getOutputData();
            // Only the first output byte is converted and compared.
            String resultString = charConverter.byteArrayToString(
                actualAccessCheckResult, 0, 1);
            
            AcsException errorException = null;

            AcsLogUtil.logFine("Program call : " + pc.toString() + " returned data: " + resultString );
            // Only "1" means allowed; any other value, for example "0", is a denial.
            if (!"1".equals(resultString)) {
                // Any result other than 1 means not allowed 
                if (throwOnDenied) {
                    AppAdminNotAllowedException exc = new AppAdminNotAllowedException( permissionKey);
                    // The denial is cached before the throw; a false return below is not cached,
                    // so a later non-throwing check calls the program again.
                    m_runtimeCache.put( request, new CacheResult( exc));
                    throw exc; 
                }
                // Otherwise, we just return false 
                return false;
            }
            // A result of 1 means allowed, which we cache for future checks 
            m_runtimeCache.put( request, new CacheResult( null)); 
            // This is the only place where a success returned by the program is cached.
            return true;
        } catch ( Exception e1) {
        	// If the exception wasn't an app admin check failure by the rules of QSYCKUFU, 
        	// we will throw an appropriate application-level exception
            Exception localExc = e1;
            // The throw above is inside the try, so it lands here; the denial is stored again
            // under an equal key and rethrown unchanged.
            if (localExc instanceof AppAdminNotAllowedException) {
                if (throwOnDenied) {
                    AppAdminNotAllowedException notAllowed = (AppAdminNotAllowedException) localExc;
                    m_runtimeCache.put( new CacheRequest( sys.getSystemName(), sys.getUserId(), permissionKey), new CacheResult( notAllowed)); 
                    throw notAllowed; 
                }
                else return false; 
            }

            // Host security and request errors are wrapped in application exceptions, and the
            // result is wrapped once more in AppAdminFailedException; an existing
            // AppAdminFailedException, such as one built from host messages, passes through
            // unchanged. Failures are never cached.
            if (localExc instanceof AS400SecurityException) {
                localExc = new AcsAS400SecurityException((AS400SecurityException) localExc, "*KERBEROS", sys.getSystemName());
            } else if (localExc instanceof ErrorCompletingRequestException) {
                localExc = new AcsErrorCompletingRequestException(
                    (ErrorCompletingRequestException) localExc, sys.getUserId());
            }
            // Throw the original app admin exception if we have it, or generate an app admin failure if not 
            throw ( localExc instanceof AppAdminFailedException ? (AppAdminFailedException) localExc : new AppAdminFailedException( localExc)); 
        } finally {
            // Runs on every exit from the try; a command connection opened by this check is
            // closed, while one the caller already had stays open.
            if (shouldDisconnect) sys.disconnectService(AS400.COMMAND);
        }
   }
    
    /**
     * Shares the class monitor with the private checker, so all cached and live checks run one at
     * a time. Returns true for a cached success; returns false when nothing is cached, or when a
     * denial is cached and throwOnFailure is false; otherwise rethrows the stored exception.
     */
    private static synchronized boolean checkCachedPermissions( CacheRequest req, boolean throwOnFailure) throws AppAdminException
    {
        AcsLogUtil.logFine("Checking cached permissions for " + req); 
        // Check to see if we've run this request in the current session 
        CacheResult result = m_runtimeCache.get( req); 
        if (null != result) {
            AcsLogUtil.logFine("Found cached permissions check for " + req + ": " + result);
            // We've run this permission check before in the current session, so we're either allowed or throw again if desired 
            if (result.isSuccess()) return true; 
            // If this function failed, we'll deal with rethrow behavior 
            AppAdminException exc = result.getFailure(); 
            // Only denials may be turned into false; any other stored exception is always
            // rethrown.
            if (!throwOnFailure && exc instanceof AppAdminNotAllowedException) return false; 
            throw exc; 
        }
        // If we get to this spot, we have no cached results, so we return false indicating that fact 
        return false; 
    }
    
    /** 
     * <p> Verify that a function is allowed by the current user's profile.  Central settings 
     * and functions already allowed for the config's default user in this session are not 
     * checked against the system again.
     * 
     * @param parentComp
     * @param config
     * @param permission
     * @throws AcsException
     */
    public static void verifyUserAllowed( Component parentComp, AcsSystemConfig config, AppAdminFunctionDefinition permission) throws AcsException
    {
    	// The same event-thread and parent guard runs before any cache lookup or connection.
    	verifyEDTSafeCall(parentComp);
    	
    	// The cache step needs a non-empty default user, a prompt mode other than
    	// prompt-every-time, and a cached success keyed by connection string and that user.
    	// Because throwOnFailure is true, a cached denial for that user throws here without
    	// connecting.
    	boolean shouldUseCA = 
    		AcsStringUtil.isValidNonEmptyString( config.getDefaultCAUser()) && 
    		config.getPromptMode() != AcsSystemConfig.PromptMode.PROMPT_EVERY_TIME && 
			checkCachedPermissions( new CacheRequest(
                config.getConnectionString(), config.getDefaultCAUser(), permission.getAppAdminKey()), true); 
    	// For the emulator in Kerberos prompt mode, optionally sign on ahead of time
    	boolean shouldCheckKerberos = config.getPromptMode() == AcsSystemConfig.PromptMode.KERBEROS && 
    			permission == AdPermissions.EMULATOR && 
    			Boolean.getBoolean( "com.ibm.iaccess.KerberosEmulatorPrefetch"); 

    	// A cached success skips the host check; the optional dummy sign-on is the only connection
    	// made on this path.
    	if (shouldUseCA) { 
    		if (shouldCheckKerberos) dummySignon( parentComp, config); 
			return;
		}
                
        // Central settings are never checked against the system; at most the Kerberos sign-on
        // runs.
        if ( permission.isCentralSetting()) {
        	if (shouldCheckKerberos) dummySignon( parentComp, config); 
        	return;
        }
        
        // May prompt for sign-on under parentComp; the check itself then goes through the dialog
        // path using the key string.
        AS400 sys = config.getAS400Connection( parentComp);
        try {
            verifyUserAllowed( parentComp, sys, permission.getAppAdminKey());
        } finally {
            // Closes every service on this connection, not only the command service, since the
            // connection was opened here.
            sys.disconnectAllServices();
        }
    }
    
    private static void dummySignon( Component parent, AcsSystemConfig config) throws AcsException
    {
    	// Sign on once to get a fresh connection context, then disconnect
    	AS400 sys = config.getAS400Connection( parent); 
    	// All services are dropped right after the connection is obtained; the sign-on is the only
    	// lasting effect wanted.
    	sys.disconnectAllServices(); 
    }
    
    /**
     * For testing purposes
     * @param args
     */
    public static void main( String args[])
    {
        // Sets up the environment from the arguments before any config or connection is used.
        AcsLaunchPad.initAcsEnvironmentForTesting( args);
        AcsSystemConfig config; 
        try {        
            config = AcsSystemConfig.getExistingOrNew( "testsystem.example");
            // A null component is passed, so any prompt has no parent window.
            testAllOnSystem( null, config);
        } catch (AcsException e)
        {
            // Errors are reported through the message utility with no parent component.
            AcsMsgUtil.msg( null, e);
        }
    }
    
    public static void testAllOnSystem( Component comp, AcsSystemConfig config) throws AcsException
    {
        AS400 sys = config.getAS400Connection( comp);
        try {
        	// Only AdPermissions constants are tried; central settings are not part of the test
        	// run.
        	for (AdPermissions permission : AdPermissions.values()) { 
        		String output = "Trying function '" + permission.getAppAdminKey() + "'...."; 
        		try {
        			// Results go into the shared cache, so a repeated run in the same process
        			// reports cached answers.
        			verifyUserAllowed(comp, sys, permission);
        			output += "   result=success!"; 
        			
        		} catch ( Exception ex) {
        			// Any exception, including a user cancel, is recorded as a failure and the
        			// loop moves on to the next permission.
        			output += "   result=failure! " + ex; 
        		}
        		System.out.println( output);
        	}
        } finally {
        	// Disconnects once after all permissions have been tried, whether or not any of them
        	// failed.
        	sys.disconnectAllServices();
        }
    }
    
    /** 
     * Private constructor for utility class
     */
    private AcsAppAdmin() { /* nothing */ }
}
