package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODFunctionTable;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;
import com.ibm.eNetwork.beans.HOD.trace.TraceProvider;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Singleton that checks whether the components behind a function are present and offers, through
 * modal dialogs, to install the missing ones. Installation and status queries go by reflection to
 * the other applets in the same applet context.
 */
public class FunctionDownloadMgr
implements ActionListener, TraceProvider, TraceProducer, WindowListener {

    /**
        <code>DOWNLOAD_NOW</code> means the parent object will prompt the user with a dialog that indicates if the function should be downloaded now, or later if deferred.
    */
    public static final boolean DOWNLOAD_NOW = true;
    /**
        <code>DOWNLOAD_LATER</code> means the parent object will not prompt the user with a dialog that indicates if the function should be downloaded now, or later if deferred.
    */
    public static final boolean DOWNLOAD_LATER = false;

    /**
        Use the <code>DOWNLOAD_NORMAL</code> constant when the function does not need any component to be
        restarted by the end-user.
        This indicates that the function is to be downloaded when the end-user is in a position
        to be downloading more components.
    */
    public static final int DOWNLOAD_NORMAL = 0;
    /**
        Use the <code>DOWNLOAD_MULTIPLE</code> constant when the function needs multiple components
        to be downloaded by the end-user.
        This indicates that the component is to be downloaded when the end-user is in a position
        to be downloading more components.
    */
    public static final int DOWNLOAD_MULTIPLE = 1;
    /**
        Use the <code>DOWNLOAD_OPTIONAL</code> constant when the function can not be used without a component
        to be downloaded by the end-user.
        This indicates that the code is something we would like to prompt the user to download, but is
        not required for operation.
    */
    public static final int DOWNLOAD_OPTIONAL = 2;

    public static final String MULTIPLE = "MULTIPLE", OPTIONAL="OPTIONAL";

    private static final String CACHED_CLIENT_PARAM = "CachedClient"; // applet parameter telling whether this is a cached client

    private static final String PRELOAD_LIST_STRING = "PreloadComponentList";

    // component name -> function name, filled by canRunFunctions()
    private static java.util.Hashtable hodFunctions = null;

    private static boolean isCachedClient = false; // set from the applet parameters in setEnv()

    private static final String SEPARATOR = ";";

    private static FunctionDownloadMgr functionDownloadMgr = null;

    private HButton downloadFunction, downloadMultipleFunctions, downloadOptionalFunctions;
    private String downloadFunctionName = "", downloadCompList = "", downloadOptionalFunctionName = "";
    private static final String MSG_FILE = "policy";
    private static final String SHORT = "_SHORT";

    // components already known to be installed
    private Hashtable statusHash;
    private String normalDownloadString = "";
    private String multipleDownloadString = "";
    private String restartString = "";
    /**

      This static method returns the instance of <code>FunctionDownloadMgr</code> our singleton.

     */
    public static final synchronized FunctionDownloadMgr createFunctionDownloadMgr() {
        // The check and the assignment run under the class lock, so concurrent callers all get the
        // same instance.
        if (functionDownloadMgr == null)
            functionDownloadMgr = new FunctionDownloadMgr();
        return functionDownloadMgr;
    }

    /**
       Private constructor ensures singleton-ness.
     */
    private FunctionDownloadMgr()
    {
        // The constructor stores itself as the singleton too. This only matters if the constructor
        // is reached other than through createFunctionDownloadMgr.
        functionDownloadMgr = this;

        statusHash = new Hashtable(100, 0.75f);

        // Only the first registered trace listener is used. Listeners registered after
        // construction are never picked up.
        if (DebugFlag.DEBUG && !BeanTrace.getTraceListeners().isEmpty()) {
            traceListener = (TraceListener) BeanTrace.getTraceListeners().elementAt(0);
        }

        // This event is sent before traceCorrelator is assigned, so it carries a null correlator.
        if (DebugFlag.DEBUG && traceListener != null) {
            traceListener.traceEvent(new TraceEvent(this, this,
                                                    0, traceCorrelator, "registered"));
        }

        if (DebugFlag.DEBUG && traceListener != null) {
            traceEntry(TRACE_MAXIMUM, this, "FunctionDownloadMgr constructor");
        }

        // Set after the registration and entry trace, so only later trace events carry "FUDOMA".
        traceCorrelator = "FUDOMA";

        if (DebugFlag.DEBUG && traceListener != null) {
            traceExit(TRACE_MAXIMUM, this, "FunctionDownloadMgr constructor");
        }
    }

    /**

      Returns whether the package capability supports the given function.

     */
    public boolean isEnabled(String functionID)
    {
        boolean rc;
        rc = PkgCapability.hasSupport(functionID);
        if (DebugFlag.DEBUG) {
            traceMessage(TRACE_MAXIMUM, this, "isEnabled(" + functionID + ")==" + rc);
        }
        return rc;
    }

    /**

      Returns whether the package capability supports the given function.

     */
    public boolean isEnabled(int functionID)
    {
        boolean rc;
        rc = PkgCapability.hasSupport(functionID);
        if (DebugFlag.DEBUG) {
            traceMessage(TRACE_MAXIMUM, this, "isEnabled(" + functionID + ")==" + rc);
        }
        return rc;
    }

    /**

      This method converts the function name to its ID and checks whether the components
      of that function are installed.

     */

    public boolean isDownloaded(String functionID, boolean downloadNow, Frame parentFrame, int mode)
    {
        // When this is not a cached client and no preload list was given, every function counts as
        // present and no status is checked.
        if (!isCachedClient && j2Components == null) {
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, "isDownloaded() Using download client.");
            return true;
        }

        // stringToID returns a negative value for an unknown name. In that case the function is
        // reported as present rather than blocking the caller.
        int fid = HODFunctionTable.stringToID(functionID);
        if (fid > -1) {
            return isDownloaded(fid, downloadNow, parentFrame, mode);
        }
        else {
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_NORMAL, this, "isDownloaded() failed to convert string to int.");
        }
        return true;
    }// isDownloaded()
    /*************************************************************************************************************/
    // private methods to help in dialog construction
    /*************************************************************************************************************/

    /**
       message lookup without a function name
     */
    private String lookupDialogMessage(String msgKey)
    {
        // Message keys are resolved from the "policy" message file.
        return env.getMessage(MSG_FILE, msgKey);
    }

    /**
       message lookup -- looks up short form of this function name
     */
    private String lookupDialogMessage(String msgKey, String functionName)
    {
        // get the short form function key
        String nlsFunctionName = env.getMessage(MSG_FILE, HODFunctionTable.getFunctionKey(functionName) + SHORT);
        // lookup the requested message, substituting the short form name
        return env.getMessage(MSG_FILE, msgKey, nlsFunctionName);
    }


    /** multiple downloads case:
     *  Convert each component to the short name of its function; fall back to the component name
     *  when no short name is found.
     */
    private String lookupMultipleDialogMessage(String msgKey, String componentList)
    {
        // Stays null if componentList has no tokens, and null is then passed as the substitution
        // value.
        String nlsFunctionNames = null;
        // Tokenize the componentList to find each component associated with a function
        StringTokenizer stComponents = new StringTokenizer(componentList, SEPARATOR);

        while (stComponents.hasMoreTokens()) {
            // get the next component name and function associated with it
            String componentName = stComponents.nextToken();
            // get the associated function name
            String functionName = (String)hodFunctions.get(componentName);
            // get the short form function key
            String functionKey = HODFunctionTable.getFunctionKey(functionName);
            // The lookup result is compared with the key it was given to detect a missing
            // translation. That comparison relies on getMessage handing back the key when no text
            // exists.
            String nlsFunctionName = env.getMessage(MSG_FILE, functionKey + SHORT);
            // no translation found, use the component name
            if (nlsFunctionName.equals(SHORT) ||
                nlsFunctionName.equals(functionKey + SHORT)) {
                // Falls back to the raw component name so the user still sees something
                // identifiable. For example, "a;b" with no translations gives "a, b".
                nlsFunctionName = componentName;
            }
            if (nlsFunctionNames == null) {
                // first time through, just initialize the string
                nlsFunctionNames = nlsFunctionName;
            }
            else {
                // subsequent passes need to append to the string
                nlsFunctionNames += ", " + nlsFunctionName;
            }
        }

        if (DebugFlag.DEBUG)
            traceMessage(TRACE_MAXIMUM, this, "lookupMultipleDialogMessage() nlsFunctionNames = " + nlsFunctionNames);
        // lookup the requested message, substituting the short form name
        return env.getMessage(MSG_FILE, msgKey, nlsFunctionNames);
    }

    /*************************************************************************************************************/
    // private methods used to host dialog construction and display
    /*************************************************************************************************************/

    /**
       Show a specific type of download dialog.
       @param parentFrame
       @param mode DOWNLOAD_NORMAL, DOWNLOAD_MULTIPLE or DOWNLOAD_OPTIONAL
       @param functionName a string containing function name (if DOWNLOAD_NORMAL or DOWNLOAD_OPTIONAL) or component names (if DOWNLOAD_MULTIPLE)
       @param outOfDate if TRUE, user will be notified that code is out of date and needs to be reinstalled.
     */
    private void showDownloadDialog(Frame parentFrame, int mode, String functionName, boolean outOfDate)
    {
        String nlsMessage;
        HButton nlsOKButton;

        // build the dialog info object
        switch (mode) {
        case DOWNLOAD_NORMAL:
            if (outOfDate) {
                nlsMessage = lookupDialogMessage("KEY_FUDOMA_ODNORM", functionName);
            }
            else {
                nlsMessage = lookupDialogMessage(normalDownloadString, functionName);
            }
            nlsOKButton = downloadFunction;
            downloadFunctionName=functionName;
            break;
        // In multiple mode, functionName holds a ";"-separated component list rather than a
        // function name. That is why the messages are looked up without a name substitution.
        case DOWNLOAD_MULTIPLE:
            if (outOfDate) {
                nlsMessage = lookupDialogMessage("KEY_FUDOMA_ODMULT");
            }
            else {
                nlsMessage = lookupDialogMessage(multipleDownloadString);
            }

            nlsOKButton = downloadMultipleFunctions;
            downloadCompList = functionName;
            break;
        case DOWNLOAD_OPTIONAL:
            if (outOfDate) {
                nlsMessage = lookupDialogMessage("KEY_FUDOMA_ODOPT", functionName);
            }
            else {
                nlsMessage = lookupDialogMessage("KEY_FUDOMA_NIOPT", functionName);
            }
            nlsOKButton = downloadOptionalFunctions;
            downloadOptionalFunctionName = functionName;
            break;
        default:
            // An unknown mode leaves nlsMessage null, so no dialog is shown at all.
            nlsMessage = null;
            nlsOKButton = null;
        }

        if (nlsMessage != null) {
            // The dialog is modal, so show() blocks until the user picks OK or Cancel or closes
            // the window. Closing goes through windowClosing, which disposes it.
            HODDialog d = new HODDialog(nlsMessage, parentFrame);
            // The OK button is one shared instance per mode, created in setEnv. It must be created
            // before any dialog is shown, and it is re-added to each new dialog.
            d.addButton(nlsOKButton);
            d.addButton( new HButton(env.nls("KEY_CANCEL")));
            d.setTitle(lookupDialogMessage("KEY_FUDOMA_TITLE"));
            d.setModal(true);
            d.addWindowListener(this);
            d.pack();
            AWTUtil.center(d);
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, "showDownloadDialog() About to post a modal dialog.");
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, "showDownloadDialog() Modal dialog text = " + nlsMessage);
            d.show();

        }
    }

    /**
        Called when a function is not installed.
        @param downloadNow if TRUE, create and post a dialog, otherwise don't do anything.
        @param parentFrame is not null -- present the user with a dialog giving them the option to download it.
        If parentFrame is null this is assumed not to be a user initiated function (such as loading of a saved
        macro.  In this case if the function is missing we will just attempt to download it.
        If the web server is unavailable the user is told so and nothing is downloaded.
     */
    private void postNotInstalledDialog(boolean downloadNow, Frame parentFrame, int mode, String functionName)
    {
        // Nothing happens unless downloadNow is set. That flag is how callers such as
        // canRunOptional stay silent.
        if (downloadNow) {
            // Availability is checked before offering a download. When the server is offline, the
            // user gets a message instead and no install is attempted.
            if (env.checkWebServerAvailable()) {
                if (parentFrame != null) {
                    showDownloadDialog(parentFrame, mode, functionName, false);
                }
                else {
                    if (DebugFlag.DEBUG)
                        traceMessage(TRACE_MAXIMUM, this, "postNotInstalledDialog() null frame.");
                    // A null frame means the request did not come from the user, so the download
                    // starts without asking.
                    download(functionName, mode);
                }
            }
            else {
                // web server is unavailable and we need to tell the user and not download anything
                String component = env.getMessage(MSG_FILE, HODFunctionTable.getFunctionKey(functionName)+"_SHORT");
                // The offline message gets two substitutions: the short function name and the
                // code-base host name.
                String s = env.getMessage(MSG_FILE, "KEY_FUDOMA_WEBSERVER_OFFLINE", new String[]{component, env.getCodeBase().getHost()});
                env.showGenericDialogMessage(s);
            }
        }
    }// postNotInstalledDialog() ------------------------------------------------------------------

    private void postOutOfDateDialog(boolean downloadNow, Frame parentFrame, int mode, String functionName)
    {
        if (downloadNow) {
            // Unlike the not-installed case, the web server availability is not checked here.
            if (parentFrame != null) {
                // go ahead and try to post a modal dialog
                showDownloadDialog(parentFrame, mode, functionName, true);
            }
            else {
                if (DebugFlag.DEBUG)
                    traceMessage(TRACE_MAXIMUM, this, "postOutOfDateDialog() null frame.");
                download(functionName, mode);
            }
        }
    }// postOutOfDateDialog() -------------------------------------------------------------------

    /**
     * Generic modal information dialog with a single OK button. Its OK button has no listener
     * here, so only closing the window dismisses it through this class.
     */
    private void showDialog(String msg, String title, Frame parentFrame)
    {
        HODDialog d = new HODDialog(msg, parentFrame);
        d.setModal(true);
        d.addButton( new HButton(env.nls("KEY_OK")));
        d.setTitle(title);
        d.addWindowListener(this);
        d.pack();
        AWTUtil.center(d);
        d.show();
    }

    /**
       Called when this function's component is in the process of being installed. Inform the user, but do nothing.
     */
    private void postInstallingDialog(boolean downloadNow, Frame parentFrame)
    {
        // Both downloadNow and a non-null frame are needed to show anything. With a null frame
        // this state is silently ignored.
        if (downloadNow) {
            if (parentFrame != null) {
                String nlsMessage = lookupDialogMessage("KEY_FUDOMA_BI");
                if (DebugFlag.DEBUG)
                    traceMessage(TRACE_MAXIMUM, this, "postInstallingDialog() About to post a modal dialog.");
                if (DebugFlag.DEBUG)
                    traceMessage(TRACE_MAXIMUM, this, "postInstallingDialog() Modal dialog text = " + nlsMessage);
                showDialog(nlsMessage, lookupDialogMessage("KEY_FUDOMA_TITLE"), parentFrame);
            }
        }
    }// postInstallingDialog() ------------------------------------------------------------------

    /**
       Called when this function's component is installed, but requires the user to restart some components. Inform the user, but do nothing.
     */
    private void postRestartDialog(boolean downloadNow, Frame parentFrame)
    {
        if (downloadNow) {
            if (parentFrame != null) {
                String nlsMessage = lookupDialogMessage(restartString);
                if (DebugFlag.DEBUG)
                    traceMessage(TRACE_MAXIMUM, this, "postRestartDialog() About to post a modal dialog.");
                if (DebugFlag.DEBUG)
                    traceMessage(TRACE_MAXIMUM, this, "postRestartDialog() Modal dialog text = " + nlsMessage);
                showDialog(nlsMessage, lookupDialogMessage("KEY_FUDOMA_TITLE"), parentFrame);
            }
        }
    }// postRestartDialog() ------------------------------------------------------------------

    /**
       Called when this function's component is not allowed to be installed. Inform the user, but do nothing.
     */
    private void postInstallMismatchedDialog(boolean downloadNow, Frame parentFrame)
    {
        if (downloadNow) {
            if (parentFrame != null) {
                String nlsMessage = lookupDialogMessage("KEY_FUDOMA_MISMATCH");
                if (DebugFlag.DEBUG)
                    traceMessage(TRACE_MAXIMUM, this, "postInstallMismatchedDialog() About to post a modal dialog.");
                if (DebugFlag.DEBUG)
                    traceMessage(TRACE_MAXIMUM, this, "postInstallMismatchedDialog() Modal dialog text = " + nlsMessage);
                showDialog(nlsMessage, lookupDialogMessage("KEY_FUDOMA_TITLE"), parentFrame);
            }
        }
    }// postInstallMismatchedDialog() ------------------------------------------------------------------


    /**
       Called when this function is unavailable via Java2.
       inform the user, but do nothing else
     */
    private void postJ2FunctionMissingDialog(boolean downloadNow, Frame parentFrame, String functionName, boolean components)
    {

        if (downloadNow) {
            if (parentFrame != null) {
                String nlsMessage;
                // When components is true, functionName is a ";"-separated component list, and
                // each entry is shown by its function's short name.
                if (components) {
                    if (DebugFlag.DEBUG)
                        traceMessage(TRACE_MAXIMUM, this, "postJ2FunctionMissingDialog() componentDownloadList = " + functionName);
                    nlsMessage = lookupMultipleDialogMessage("KEY_J2_FUNCTION_MISSING", functionName);
                }
                else {
                    if (DebugFlag.DEBUG)
                        traceMessage(TRACE_MAXIMUM, this, "postJ2FunctionMissingDialog() functionName = " + functionName);
                    nlsMessage = lookupDialogMessage("KEY_J2_FUNCTION_MISSING", functionName);
                }
                if (DebugFlag.DEBUG)
                    traceMessage(TRACE_MAXIMUM, this, "postJ2FunctionMissingDialog() About to post a modal dialog.");
                if (DebugFlag.DEBUG)
                    traceMessage(TRACE_MAXIMUM, this, "postJ2FunctionMissingDialog() Modal dialog text = " + nlsMessage);
                showDialog(nlsMessage, lookupDialogMessage("KEY_FUDOMA_TITLE"), parentFrame);
            }
        }
    }// postJ2FunctionMissingDialog() ------------------------------------------------------------------


    /*************************************************************************************************************/

    /**

      This method looks up the component list (a <code>String</code> object) associated with the <code>functionID</code> passed in.
      It then checks whether each component has been downloaded and installed.

      @param functionID The integer function ID returned by the <code>HODFunctionTable.stringToID(String)</code> method.

     */

    public boolean isDownloaded(int functionID, boolean downloadNow, Frame parentFrame, int mode)
    {
        // Same shortcut as the String overload: this applies to a non-cached client with no
        // preload list.
        if (!isCachedClient && j2Components == null) {
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, "isDownloaded() Using download client.");
            return true;
        }

        String component;
        boolean rc = true;
        int componentStatus;

        // turn the function ID into a string
        String functionName = HODFunctionTable.IDtoString(functionID);
        // Very short results from IDtoString are treated as an unmapped ID and reported as
        // present. A null result here would throw rather than take this path.
        if (functionName.length() < 2) {
            // Got a bad function id
            return true;
        }

        // go get a componentList
        String componentList = getComponents(functionID);
        // separate it into its components
        StringTokenizer st = new StringTokenizer(componentList, SEPARATOR);

        // keep the most severe status over all components
        int overallStatus = CS_INSTALLED;
        // rc is still true throughout the loop, so every component is examined.
        while (st.hasMoreTokens() && rc) {
            // get next component in the list
            component = st.nextToken();
            componentStatus = getComponentStatus(component);
            // This merges the component states into one, keeping the most serious state seen so
            // far. NOTINSTALLED outranks OUTOFDATE, which outranks INSTALLING, which outranks
            // RESTART, which outranks INSTALLED. The two not-allowed states overwrite whatever
            // came before, and a later NOTINSTALLED or OUTOFDATE component can in turn replace
            // them. For example, [INSTALLING, RESTART] gives INSTALLING. An unlisted status such
            // as CS_UNDEFINED leaves the state unchanged.
            switch (componentStatus) {
            case CS_INSTALLED:
                // no change in status, so do nothing
                break;
            case CS_NOTINSTALLED:
                overallStatus = CS_NOTINSTALLED;
                break;
            case CS_INSTALLING:
                if (overallStatus != CS_NOTINSTALLED && overallStatus != CS_INSTALLEDOUTOFDATE)
                    overallStatus = CS_INSTALLING;
                break;
            case CS_INSTALLED_RESTART:
                if (overallStatus != CS_NOTINSTALLED && overallStatus != CS_INSTALLEDOUTOFDATE && overallStatus != CS_INSTALLING)
                    overallStatus = CS_INSTALLED_RESTART;
                break;
            case CS_INSTALLEDOUTOFDATE:
                if (overallStatus != CS_NOTINSTALLED)
                    overallStatus = CS_INSTALLEDOUTOFDATE;
                break;
            case CS_INSTALL_NOT_ALLOWED:
                overallStatus = CS_INSTALL_NOT_ALLOWED;
                break;
            case CS_J2_INSTALL_NOT_ALLOWED:
                overallStatus = CS_J2_INSTALL_NOT_ALLOWED;
                break;
            }
        }

        switch (overallStatus) {
        case CS_INSTALLED:
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, functionName + "=CS_INSTALLED");
            rc = true;
            break;
        case CS_NOTINSTALLED:
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, functionName + "=CS_NOTINSTALLED");
            rc = false;
            postNotInstalledDialog(downloadNow, parentFrame, mode, functionName);
            break;
        case CS_INSTALLING:
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, functionName + "=CS_INSTALLING");
            rc = false;
            // Optional requests skip the installing and restart notices, but they still return
            // false.
            if (mode!=DOWNLOAD_OPTIONAL)
                postInstallingDialog(downloadNow, parentFrame);
            break;
        case CS_INSTALLED_RESTART:
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, functionName + "=CS_INSTALLED_RESTART");
            rc = false;
            if (mode!=DOWNLOAD_OPTIONAL){
                postRestartDialog(downloadNow, parentFrame);
            }
            break;
        case CS_INSTALLEDOUTOFDATE:
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, functionName + "=CS_INSTALLEDOUTOFDATE");
            rc = false;
            postOutOfDateDialog(downloadNow, parentFrame, mode, functionName);
            break;
        case CS_INSTALL_NOT_ALLOWED:
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, functionName + "=CS_INSTALL_NOT_ALLOWED");
            rc = false;
            postInstallMismatchedDialog(downloadNow, parentFrame);
            break;
        case CS_J2_INSTALL_NOT_ALLOWED:
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, functionName + "=CS_J2_INSTALL_NOT_ALLOWED");
            rc = false;
            postJ2FunctionMissingDialog(downloadNow, parentFrame, functionName, false);
            break;
        // No case in the loop ever assigns CS_UNDEFINED, so this branch only covers values outside
        // the known set.
        default:
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_MAXIMUM, this, functionName + "=CS_UNDEFINED");
            rc = false;
            break;
        }

        if (DebugFlag.DEBUG)
            traceMessage(TRACE_MAXIMUM, this, "isDownloaded(" + functionName + ") == " + rc);
        return rc;
    }// isDownloaded()

    /**
       This method will return true if it can run the function <i>and</i> it has the component installed.
     */
    public boolean canRunFunction(String functionID, boolean downloadNow, Frame parentFrame)
    {
        // An unknown name becomes a negative ID. The int overload then reports it as present,
        // because its name lookup yields a short or empty string.
        int fid = HODFunctionTable.stringToID(functionID);
        return canRunFunction(fid, downloadNow, parentFrame);
    }
    // canRunFunction() -------------------------------------------------------------------------------------

    /**
       This method will return true if it can run the function <i>and</i> it has the component installed.
     */
    public boolean canRunFunction(int functionID, boolean downloadNow, Frame parentFrame)
    {
        boolean rc;
        // check if the function is downloaded
        rc = isDownloaded(functionID, downloadNow, parentFrame, DOWNLOAD_NORMAL);
        if (DebugFlag.DEBUG)
            traceMessage(TRACE_NORMAL, this, "canRunFunction(" + functionID + ") == " + rc);
        return rc;
    }// canRunFunction() ------------------------------------------------------------------------------

    /**
       This method will return true if it can run the optional function <i>and</i> it has the component installed.
       In this mode the installing and restart dialogs are not shown to the user.
     */
    public boolean canRunOptional(int functionID, boolean downloadNow, Frame parentFrame)
    {
        boolean rc;
        // check if the function is downloaded
        rc = isDownloaded(functionID, downloadNow, parentFrame, DOWNLOAD_OPTIONAL);
        if (DebugFlag.DEBUG)
            traceMessage(TRACE_NORMAL, this, "canRunOptional(" + functionID + ") == " + rc);
        return rc;
    }// canRunOptional() ------------------------------------------------------------------------------

    /**
     * Checks a whole Vector of Integer function IDs as one request. All of their components are
     * gathered into one ";" list, and one combined dialog is shown for everything that is missing.
     */
    public boolean canRunFunctions(Vector v, boolean downloadNow, Frame parentFrame)
    {
        String componentList = "";
        String component = "";
        int vLen, functionId;
        boolean validVector = true;

        // 1st, test if vector is legitimate
        vLen = 0;
        if (v != null && !v.isEmpty()) {
            vLen = v.size();
            // The static component-to-function map is rebuilt on each call. If two functions share
            // a component, the function listed later wins, and that name is used later in the
            // multiple-download dialog text.
            hodFunctions = new Hashtable();

            for (int counter=0; counter<vLen; counter++) {
                // iterate through the all elements of the vector
                try {
                    // A non-Integer element throws ClassCastException, which the catch below turns
                    // into an invalid vector.
                    functionId = ((Integer)v.elementAt(counter)).intValue();
                    String functionName = HODFunctionTable.IDtoString(functionId);
                    if (functionName == null) {
                        validVector = false;
                        break;
                    }
                    // Components are only collected when status checks can happen. Otherwise the
                    // loop only validates the IDs.
                    if (isCachedClient || j2Components != null) {
                        String tempString = HODFunctionTable.getComponentList(functionId);
                        // Tokenize the component string in case there is more than one
                        StringTokenizer stComponents = new StringTokenizer(tempString, SEPARATOR);
                        while (stComponents.hasMoreTokens())
                        {
                            // get the next component from the list
                            // and put the function name into the hashtable stored against the component
                            String componentName = stComponents.nextToken();
                            hodFunctions.put(componentName, functionName);
                        }

                        // append the function's component list
                        if (componentList.equals("")) {
                            componentList = tempString;
                        }
                        else {
                            componentList = componentList + SEPARATOR;
                            componentList  = componentList + tempString;
                        }

                        if (DebugFlag.DEBUG)
                            traceMessage(TRACE_MAXIMUM, this, "canRunFunctions() componentList = " + componentList + "; " + "Function Name = " + functionName);
                    }
                }
                catch (Exception e) {
                    if (DebugFlag.DEBUG)
                        traceMessage(TRACE_NORMAL, this, "canRunFunctions() input vector caused exception" + e);
                    validVector = false;
                    break;
                }
            }
        }
        else {
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_NORMAL, this, "canRunFunctions() input vector is empty.");
            validVector = false;
        }

        if (!validVector) {
            // just return false, since one of the elements appears not to be supported
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_NORMAL, this, "canRunFunctions() invalid functionID vector.");
            // The dialog text is a fixed English string rather than a looked-up message. It is
            // shown for a null or empty vector as well.
            showDialog("The input vector passed into:\nFunctionDownloadMgr.canRunFunctions(Vector v...\nis not valid.", lookupDialogMessage("KEY_FUDOMA_TITLE"), parentFrame);
            return false;
        }

        // vector okay, see if all components have been downloaded or installed successfully
        if (!isCachedClient && j2Components == null)
            return true;

        String componentDownloadList = "";
        component = "";
        // Caches each component's status for this call only, so a component shared by several
        // functions is queried and counted once.
        Hashtable compCache = new Hashtable(vLen);
        int overallStatus = CS_INSTALLED;
        // now tokenize the componentList to find each component associated with a function
        StringTokenizer st = new StringTokenizer(componentList, SEPARATOR);
        while (st.hasMoreTokens()) {
            component = st.nextToken();
            Integer iComp = (Integer) compCache.get(component);
            int status = CS_INSTALLED;
            if( iComp != null) {
                // For a component that was already seen, continue skips it entirely. The value
                // read from the cache is not used.
                status = iComp.intValue();
                continue;
            }
            status = getComponentStatus(component);
            Integer statusInteger = new Integer(status);
            compCache.put(component, statusInteger);

            switch (status) {
            case CS_INSTALLED:
                // no change in status, so do nothing
                break;
            case CS_NOTINSTALLED:
                // Unlike isDownloaded, the two not-allowed states are sticky here. A later
                // NOTINSTALLED or OUTOFDATE component adds itself to the download list but does
                // not downgrade the overall state.
                if (overallStatus != CS_J2_INSTALL_NOT_ALLOWED && overallStatus != CS_INSTALL_NOT_ALLOWED)
                    overallStatus = CS_NOTINSTALLED;
                // Both not-installed and out-of-date components go into componentDownloadList.
                // That list becomes the multiple-mode download target.
                if (componentDownloadList.equals(""))
                    componentDownloadList = component;
                else
                    componentDownloadList  = componentDownloadList + SEPARATOR + component;
                break;
            case CS_INSTALLING:
                if (overallStatus != CS_NOTINSTALLED && overallStatus != CS_INSTALLEDOUTOFDATE && overallStatus != CS_INSTALL_NOT_ALLOWED && overallStatus != CS_J2_INSTALL_NOT_ALLOWED)
                    overallStatus = CS_INSTALLING;
                break;
            case CS_INSTALLED_RESTART:
                if (overallStatus != CS_NOTINSTALLED && overallStatus != CS_INSTALLEDOUTOFDATE && overallStatus != CS_INSTALLING && overallStatus != CS_INSTALL_NOT_ALLOWED && overallStatus != CS_J2_INSTALL_NOT_ALLOWED)
                    overallStatus = CS_INSTALLED_RESTART;
                break;
            case CS_INSTALLEDOUTOFDATE:
                if (overallStatus != CS_NOTINSTALLED && overallStatus != CS_INSTALL_NOT_ALLOWED && overallStatus != CS_J2_INSTALL_NOT_ALLOWED)
                    overallStatus = CS_INSTALLEDOUTOFDATE;
                if (componentDownloadList.equals(""))
                    componentDownloadList = component;
                else
                    componentDownloadList = componentDownloadList + SEPARATOR + component;
                break;
            case CS_INSTALL_NOT_ALLOWED:
                overallStatus = CS_INSTALL_NOT_ALLOWED;
                break;
            case CS_J2_INSTALL_NOT_ALLOWED:
                overallStatus = CS_J2_INSTALL_NOT_ALLOWED;
                if (componentDownloadList.equals(""))
                    componentDownloadList = component;
                else
                {
                    // This is a substring test on the joined list, so a name contained inside an
                    // already listed name is also not appended.
                    int iPos = componentDownloadList.indexOf(component);
                    if (iPos == -1)
                        componentDownloadList = componentDownloadList + SEPARATOR + component;
                }
                break;
            }
        }
        boolean rc;
        switch (overallStatus) {
        case CS_INSTALLED:
            rc = true;
            break;
        case CS_NOTINSTALLED:
            rc = false;
            // The collected component list is passed where a function name would normally go, and
            // mode DOWNLOAD_MULTIPLE tells the dialog and download code to treat it as components.
            postNotInstalledDialog(downloadNow, parentFrame, DOWNLOAD_MULTIPLE, componentDownloadList);
            break;
        case CS_INSTALLING:
            rc = false;
            postInstallingDialog(downloadNow, parentFrame);
            break;
        case CS_INSTALLED_RESTART:
            rc = false;
            postRestartDialog(downloadNow, parentFrame);
            break;
        case CS_INSTALLEDOUTOFDATE:
            rc = false;
            postOutOfDateDialog(downloadNow, parentFrame, DOWNLOAD_MULTIPLE, componentDownloadList);
            break;
        case CS_INSTALL_NOT_ALLOWED:
            rc = false;
            postInstallMismatchedDialog(downloadNow, parentFrame);
            break;
        case CS_J2_INSTALL_NOT_ALLOWED:
            rc = false;
            postJ2FunctionMissingDialog(downloadNow, parentFrame, componentDownloadList, true);
            break;
        default:
            rc = false;
            break;
        }
        if (DebugFlag.DEBUG)
            traceMessage(TRACE_NORMAL, this, "canRunFunctions(" + componentList + ") == " + rc);
        return rc;
    }// canRunFunctions() -----------------------------------------------------------------------------


    private Environment env = null;
    private String j2Components = null;

    /**
     * Status codes returned by getComponentStatus, either locally or by another applet. They must
     * match the values that applet returns.
     */
    public static final int CS_UNDEFINED = -1;
    public static final int CS_INSTALLED = 0;
    public static final int CS_NOTINSTALLED = 1;
    public static final int CS_INSTALLING = 2;
    public static final int CS_INSTALLED_RESTART = 3;
    public static final int CS_INSTALLEDOUTOFDATE = 4;

    public static final int CS_INSTALL_NOT_ALLOWED = 8;
    public static final int CS_J2_INSTALL_NOT_ALLOWED = 20;

    /**

      Sets the environment, creates the dialog buttons and reads the client type parameters.

    */
    public synchronized void setEnv(Environment env) {
        // Must be called before any dialog is shown or any download starts. The buttons and the
        // message keys are created here, and env is dereferenced throughout.
        this.env = env;
        downloadFunction = new HButton (env.nls("KEY_OK"));
        downloadFunction.addActionListener(this);
        downloadMultipleFunctions = new HButton (env.nls("KEY_OK"));
        downloadMultipleFunctions.addActionListener(this);
        downloadOptionalFunctions = new HButton (env.nls("KEY_OK"));
        downloadOptionalFunctions.addActionListener(this);

        Applet tempapplet = env.getApplet();
        if (tempapplet != null) {
            String tempString = env.getParameter(CACHED_CLIENT_PARAM);
            // A missing parameter means not cached. Boolean.valueOf accepts only "true", ignoring
            // case; any other text gives false.
            if (tempString == null)
                isCachedClient = false;
            else
                isCachedClient = Boolean.valueOf(tempString).booleanValue();

            // Read only when an applet is present. Without an applet, any earlier preload list is
            // kept.
            j2Components = env.getParameter(PRELOAD_LIST_STRING);
        }
        else
            isCachedClient = false;

        String cacheType = env.getParameter("HODCacheType");
        // A local cache uses the plain message keys. Any other cache type, including none, uses
        // the "_J2" variants for normal, multiple and restart messages.
        if (cacheType != null && cacheType.equals("localcache")) {
            normalDownloadString = "KEY_FUDOMA_NINORM";
            multipleDownloadString = "KEY_FUDOMA_NIMULT";

            if(env.isWSEnabled()){
                // WS has its own restart message
                restartString = "KEY_FUDOMA_RS_WS";
            }else{
                restartString = "KEY_FUDOMA_RS";
            }
        }
        else {
            normalDownloadString = "KEY_FUDOMA_NINORM_J2";
            multipleDownloadString = "KEY_FUDOMA_NIMULT_J2";
            restartString = "KEY_FUDOMA_RS_J2";
        }
    }

    /**

      getEnv

    */
    public synchronized Environment getEnv() {
        return env;
    }

    /**

      Asks the template applet to install the components of a function (or a component list in multiple mode).

     */
    private void download(String functionID, int mode) {
        // functionID is a function name in normal and optional mode, and a ready component list in
        // multiple mode.
        String componentList;
        String nlsFunctionName;
        boolean rc = false;

        switch (mode) {
        case DOWNLOAD_NORMAL: {
            componentList = getComponents(functionID);
            String functionName = functionID;
            nlsFunctionName = env.getMessage(MSG_FILE, HODFunctionTable.getFunctionKey(functionName) + SHORT);
            break;
        }
        case DOWNLOAD_MULTIPLE:{
            componentList = functionID;
            String functionName = MULTIPLE;
            nlsFunctionName = functionName;
            break;
        }
        case DOWNLOAD_OPTIONAL: {
            componentList = getComponents(functionID);
            // The installer receives the display name prefixed with "OPTIONAL", with no separator
            // in between. The functionName local here is not used further.
            nlsFunctionName = OPTIONAL + env.getMessage(MSG_FILE, HODFunctionTable.getFunctionKey(functionID) +SHORT);
            String functionName = OPTIONAL + functionID;
            break;
        }
        default: {
            // An unknown mode leaves componentList null, so nothing is installed.
            componentList = null;
            String functionName = null;
            nlsFunctionName = null;
            break;
        }
        }

        if (componentList != null) {
            // A false result is only traced. The user gets no message about the failure.
            rc = installComponent(componentList, nlsFunctionName);
            if (rc == false) {
                if (DebugFlag.DEBUG)
                    traceMessage(TRACE_NORMAL, this, "download() installComponent failed.");
            }
        }
    } // download

    /**
     * This method gets the components associated with a function ID
     **/
    public final String getComponents(String functionID) {
        String compList = HODFunctionTable.getComponentList(functionID);
        return compList;
    } // getComponents

    /**
     * This method gets the components associated with a function ID
     **/
    public final String getComponents(int functionID) {
        String compList = HODFunctionTable.getComponentList(functionID);
        return compList;
    } // getComponents

    /**

      Returns the install status of the passed in componentName.  For a cached client the status
      is asked from the other applets through reflection; otherwise the component must be in the
      preload component list.

     */
    private int getComponentStatus(String componentName)

    {
        // Only CS_INSTALLED is ever stored, so a hit always means installed. Every other state is
        // asked again on each call, because it may change.
        Integer cachedStatus = (Integer) statusHash.get(componentName);
        if( cachedStatus != null)
            return CS_INSTALLED;

        int componentStatus = CS_UNDEFINED;
        // Without an environment, the status stays CS_UNDEFINED, which the callers treat as not
        // runnable.
        if (env == null)
            return componentStatus;

        try {
            // First check if we can use UniversalClassLoaderAccess
            if (Environment.getUseSecurityManager().equals("NS")) {
                Class dirClass = Class.forName("netscape.security.PrivilegeManager");
                Class [] parmTypes = new Class[1];
                parmTypes[0] = "".getClass() ;
                Method m = dirClass.getMethod("enablePrivilege", parmTypes);
                Object [] methodArgs = new Object[1];
                methodArgs[0] = "UniversalClassLoaderAccess";
                m.invoke(dirClass, methodArgs);
            }
        }
        catch (Exception ex)
        {
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_NORMAL, this, "getComponentStatus() couldn't enable UniversalClassLoaderAccess privelege : " + ex);
        }

        // If this is a cached client, get methods from template
        if (isCachedClient && (!Environment.isMac() || env.isWSEnabled())) {

            AppletContext ac = env.getApplet().getAppletContext();
            Enumeration otherApplets = ac.getApplets();
            // Applets are tried in context order. The first one whose getComponentStatus call
            // succeeds answers, and that value is returned, whatever it is.
            while (otherApplets.hasMoreElements() && componentStatus < 0) {
                Applet tempApplet =(Applet) otherApplets.nextElement();

                try {
                    Class [] paramTypes = new Class[1];
                    paramTypes[0] = String.class;
                    // The method
                    Method statusMethod = tempApplet.getClass().getMethod("getComponentStatus", paramTypes);
                    statusMethod.setAccessible(true);
                    Integer statusValue;
                    try {
                        // The other applet's method must return an Integer. A null result throws
                        // NullPointerException, which is caught, and the next applet is tried.
                        statusValue = (Integer) statusMethod.invoke(tempApplet, componentName);
                        componentStatus = statusValue.intValue();
                        if( componentStatus == CS_INSTALLED)
                            statusHash.put(componentName, new Integer(CS_INSTALLED));
                        return componentStatus;
                    }
                    catch (IllegalAccessException e)
                    {
                        System.out.println("getComponentStatus failed");
                        e.printStackTrace();
                    }
                    catch (IllegalArgumentException e)
                    {
                        System.out.println("getComponentStatus failed");
                        e.printStackTrace();
                    }
                    catch (InvocationTargetException e)
                    {
                        System.out.println("getComponentStatus failed");
                        e.printStackTrace();
                    }
                    catch (NullPointerException e)
                    {
                        System.out.println("getComponentStatus failed");
                        e.printStackTrace();
                    }
                    catch (ExceptionInInitializerError e)
                    {
                        System.out.println("getComponentStatus failed");
                        e.printStackTrace();
                    }
                }
                catch (SecurityException e)
                {
                    e.printStackTrace();
                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
                catch (NoSuchMethodException e)
                {
                    e.printStackTrace();
                }
            }
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_NORMAL, this, "getComponentStatus() failed for some reason.");
            // Reached when no applet exposes getComponentStatus(String) or every call failed.
            return CS_UNDEFINED;
        } else {
            // J2 Cached Client

            componentStatus = CS_J2_INSTALL_NOT_ALLOWED;
            // Without a preload list, every component counts as not allowed in this mode.
            if (j2Components == null)
                return componentStatus;

            // installed only if the component is in the preload list
            StringTokenizer stComponents = new StringTokenizer(j2Components, SEPARATOR);
            while (stComponents.hasMoreTokens())
            {
                // get the next component from the list
                String component = stComponents.nextToken();
                // Matching is exact and case-sensitive against each ";" entry of the preload list.
                if (component.equals(componentName))
                {
                    componentStatus = CS_INSTALLED;
                    statusHash.put(componentName, new Integer(CS_INSTALLED));
                    break;
                }
            }
            return componentStatus;
        }
    } // getComponentStatus()

    /**
       method to connect to full client and get it to download a component;
       uses reflection to invoke installComponent in the other applets
     */
    private boolean installComponent(String componentName, String functionName)
    {
        boolean rc=false;
        if (env == null) {
            return false;
        }

        // this is Netscape specific, so we need to enable a privilege to access it
        try {
            // First check if we can use UniversalClassLoaderAccess
            if (Environment.getUseSecurityManager().equals("NS")) {
                Class dirClass = Class.forName("netscape.security.PrivilegeManager");
                Class [] parmTypes = new Class[1];
                parmTypes[0] = "".getClass() ;
                Method m = dirClass.getMethod("enablePrivilege", parmTypes);
                Object [] methodArgs = new Object[1];
                methodArgs[0] = "UniversalClassLoaderAccess";
                m.invoke(dirClass, methodArgs);
            }
        }
        catch (Exception ex)
        {
            if (DebugFlag.DEBUG)
                traceMessage(TRACE_NORMAL, this, "installComponent() couldn't enable UniversalClassLoaderAccess privelege : " + ex);
        }

        // Assumes env has an applet. setEnv leaves this unchecked, and a null applet here throws.
        AppletContext ac = env.getApplet().getAppletContext();
        Enumeration otherApplets = ac.getApplets();
        while (otherApplets.hasMoreElements()) {
            Applet tempApplet =(Applet) otherApplets.nextElement();
            try {
                Class [] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = String.class;
                // The method
                Method installMethod = tempApplet.getClass().getMethod("installComponent", paramTypes);
                installMethod.setAccessible(true);
                Boolean installedResult;
                try {
                    // The first applet exposing installComponent(String, String) decides the
                    // result. Its Boolean answer is returned without trying any others.
                    installedResult = (Boolean) installMethod.invoke(tempApplet, componentName, functionName);
                    rc = installedResult.booleanValue();
                    if (DebugFlag.DEBUG)
                        traceMessage(TRACE_NORMAL, this,
                                 "installComponent() component name = " + componentName + " function name = " + functionName + " rc = " + rc);
                    return rc;
                }
                catch (IllegalAccessException e)
                {
                    System.out.println("installComponent failed");
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e)
                {
                    System.out.println("installComponent failed");
                    e.printStackTrace();
                }
                catch (InvocationTargetException e)
                {
                    System.out.println("installComponent failed");
                    e.printStackTrace();
                }
                catch (NullPointerException e)
                {
                    System.out.println("installComponent failed");
                    e.printStackTrace();
                }
                catch (ExceptionInInitializerError e)
                {
                    System.out.println("installComponent failed");
                    e.printStackTrace();
                }
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }
        }
        if (DebugFlag.DEBUG)
            traceMessage(TRACE_NORMAL, this, "installComponent() failed for some reason.");
        return false;
    }// installComponent()

    /**
       Unused.
     */
    private void testComponentList()
    {
    }
    // testComponentList

    /*************************************************************************************************************/
    // interface ActionListener: methods --------------------------------------------------------------------------
    /*************************************************************************************************************/

    /**

        actionPerformed method.

     */
    public void actionPerformed(ActionEvent evt)
    {
        // Each mode has its own button instance, so the event source identifies which pending name
        // to use. Empty names set by the field initialisers are ignored.
        if (evt.getSource() == downloadFunction) {
            if (downloadFunctionName != null && downloadFunctionName.length() > 0) {
                download(downloadFunctionName,  DOWNLOAD_NORMAL);
            }
            return;
        }
        if (evt.getSource() == downloadMultipleFunctions) {
            if (downloadCompList != null && downloadCompList.length() > 0) {
                download(downloadCompList,  DOWNLOAD_MULTIPLE);
            }
            return;
        }
        if (evt.getSource() == downloadOptionalFunctions) {
            if (downloadOptionalFunctionName != null && downloadOptionalFunctionName.length() > 0) {
                download(downloadOptionalFunctionName,  DOWNLOAD_OPTIONAL);
            }
            return;
        }
    }
    // actionPerformed()



    /*************************************************************************************************************/
    // interface WindowListener: methods --------------------------------------------------------------------------
    /*************************************************************************************************************/
    /**

        WindowListener windowOpened method.

     */
    public void windowOpened(WindowEvent evt) {
    }
    /**

        WindowListener Closing method.

     */
    public void windowClosing(WindowEvent evt) {
        ((Window)evt.getSource()).dispose();
    }
    /**

        WindowListener Closed method.

     */
    public void windowClosed(WindowEvent evt) {
    }
    /**

        WindowListener Iconified method.

     */
    public void windowIconified(WindowEvent evt) {
    }
    /**

        WindowListener Deiconified method.

     */
    public void windowDeiconified(WindowEvent evt) {
    }
    /**

        WindowListener Activated method.

     */
    public void windowActivated(WindowEvent evt) {
    }
    /**

        WindowListener Deactivated method.

     */
    public void windowDeactivated(WindowEvent evt) {
    }




    /**
       this class can provide trace
     */

    //-----------------------------------------------------------------------------------------------------

    private int traceLevel = 0;

    /**
       The <code>TRACE_NONE</code> constant is used to specify no trace.
     */
    public static final int TRACE_NONE    = 0;
    /**
       The <code>TRACE_MINIMUM</code> constant is used to minimum trace.
     */
    public static final int TRACE_MINIMUM = 1;
    /**
       The <code>TRACE_NORMAL</code> constant is used to specify normal trace.
     */
    public static final int TRACE_NORMAL  = 2;
    /**
       The <code>TRACE_MAXIMUM</code> constant is used to specify maximum trace.
     */
    public static final int TRACE_MAXIMUM = 3;

    private TraceListener traceListener = null;
    private String traceCorrelator = null;

    /**
       Set the trace level.
     */
    public void setTraceLevel(int traceLevel) {
        // Out-of-range levels are clamped to maximum, so both 7 and -1 become 3. When DEBUG is
        // off, the level stays 0.
        if (DebugFlag.DEBUG)
            this.traceLevel = ((traceLevel >= TRACE_NONE) && (traceLevel <= TRACE_MAXIMUM) ?
                               traceLevel : TRACE_MAXIMUM);
    }

    /**
       Get the trace level.
     */
    public int getTraceLevel() {
        int rc;

        if (DebugFlag.DEBUG)
            rc = traceLevel;
        else
            rc = 0;

        return rc;
    }

    /**
       Get the trace creator.
     */
    public String getComponent() {
        return "FUDOMA";
    }

    /**
       Get the trace function.
     */
    public String getFunction() {
        return "Host On-Demand";
    }

    /**
       Return the field as a string.
     */
    public String toString() {
        return traceCorrelator + " FunctionDownloadMgr";
    }

    /**
       Produce a trace message.
     */
    public void traceMessage(int sev, Object obj, String msg) {
        TraceEvent te = null;

        // A message is sent only when its severity is between 1 and the current level. For
        // example, at level 2, NORMAL (2) is sent and MAXIMUM (3) is dropped.
        if (DebugFlag.DEBUG && traceListener != null && sev <= traceLevel && sev > TRACE_NONE) {
            // The event type argument is 4 for messages, 2 for entry and 3 for exit, keeping the
            // three kinds of trace apart.
            te = new TraceEvent(obj, this, 4,
                                traceCorrelator, msg);
            traceListener.traceEvent(te);
        }
    }

    /**
       Produce an entry message.
     */
    public void traceEntry(int sev, Object obj, String msg) {
        TraceEvent te = null;

        if (DebugFlag.DEBUG && traceListener != null && sev <= traceLevel && sev > TRACE_NONE) {
            te = new TraceEvent(obj, this, 2,
                                traceCorrelator, msg);
            traceListener.traceEvent(te);
        }
    }

    /**
       Produce an exit message.
     */
    public void traceExit(int sev, Object obj, String msg) {
        TraceEvent te = null;

        if (DebugFlag.DEBUG && traceListener != null && sev <= traceLevel && sev > TRACE_NONE) {
            te = new TraceEvent(obj, this, 3,
                                traceCorrelator, msg);
            traceListener.traceEvent(te);
        }
    }
    //-----------------------------------------------------------------------------------------------------
}
