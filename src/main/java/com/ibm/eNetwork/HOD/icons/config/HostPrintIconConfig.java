package com.ibm.eNetwork.HOD.icons.config;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.IconInterfaceValidate;
import com.ibm.eNetwork.HOD.RunnableSession;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.MaximumSessionsException;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.icons.IconConfigIntf;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.Data;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataPanelHPrintSession;
import com.ibm.eNetwork.beans.HOD.Session;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Properties;

/**
 * HostPrintIconConfig
 *
 * This class used to launch config panel host print session. Additional to
 * configDialogOpen, configDialogUpdate, initializeConfig APIs, this class also
 * overides start and validateData APIs.
 */
public class HostPrintIconConfig implements IconConfigIntf {
    protected DataPanel dataPanelHPrintSession;
    private Data luName, scope, host;

    // hold this value until configDialogOpen() invoked
    private boolean needHost = false;

    String needHostMessageKey = "KEY_HOST_NEEDED_3270_PRT";

    private HelpListener helpListener;

    public HostPrintIconConfig() {
    }

    /**
     * Called from config when open config dialog. Clients should override
     * default configDialogUpdate method to implement.
     *
     * @param dialog the config dialog.
     * @param config the config obj.
     * @param env the environment.
     */
    @Override
    public Object configDialogOpen(ConfigDialogIntf dialog, Config config, Environment env) {
        TerminalIconConfig.moveIconToPropStanza(config, "HostPrintTerminal");
        dataPanelHPrintSession = (DataPanel) BeanUtil.createInstance("com.ibm.eNetwork.beans.HOD.DataPanelHPrintSession",
                new Object[] { (dialog.getDialog()).getTitle(), config.getProperty("HostPrintTerminal", "sessionType"), env, config, new Boolean(false) },
                new Class[] { String.class, String.class, com.ibm.eNetwork.HOD.common.Environment.class, com.ibm.eNetwork.HOD.Config.class, Boolean.TYPE });
        if (dialog != null) {
            dialog.getDialog().add("Center", (Component) dataPanelHPrintSession);
        }

        dataPanelHPrintSession.setProperties(config.get("HostPrintTerminal"));
        if (BaseEnvironment.isMac()) {
            ((DataPanelHPrintSession) dataPanelHPrintSession).getDataPanelHPrint().setMacDefaults();
        }

        // Get host DataObject
        host = dataPanelHPrintSession.getDataObject("host");
        // Without capability 23, luName and scope stay null. validateData checks the same
        // capability before using them.
        if (PkgCapability.hasSupport(23)) {
            luName = dataPanelHPrintSession.getDataObject("LUName");
            scope = dataPanelHPrintSession.getDataObject("SLPScope");
        }

        // if this icon can't be created due to missing host name
        // we need to set the first focus to "host" text field
        if (needHost) {
            // The focus target is set before done() is called on the panel.
            dataPanelHPrintSession.setFirstFocus(dataPanelHPrintSession.getDataObject("host"));
            needHost = false;
        }

        ((DataPanelHPrintSession) dataPanelHPrintSession).done();

        return dataPanelHPrintSession;
    }

    @Override
    public void configDialogUpdate(ConfigDialogIntf dialog, Config config) {
        Properties dataProperties = dataPanelHPrintSession.getProperties();
        TerminalIconConfig.moveStanzaPropToIcon(config, "HostPrintTerminal");
        // The panel properties are read before the stanza is moved back to the icon.
        String requested = dataProperties.getProperty("RequestedID");

        // RequestedID is first copied as entered. The check below may overwrite it with "*".
        config.putProperty("Icon", "RequestedID", dataProperties.getProperty("RequestedID"));
        config.putProperty("Icon", "Embedded", dataProperties.getProperty("Embedded"));
        config.putProperty("Icon", "autoLaunch", dataProperties.getProperty("autoLaunch"));
        // An ID of one character is always kept as entered. Outside the ACS package, two or more
        // characters become "*". Inside it, only three or more do. For example, "AB" stays "AB" in
        // ACS and becomes "*" elsewhere.
        if ((requested != null) && (requested.length() > 1)) {
            if (!BaseEnvironment.isAcsPackage() || (requested.length() > 2)) {
                config.putProperty("Icon", "RequestedID", "*");
            }
        }
        String sessionName = dataProperties.getProperty("sessionName");
        if (!sessionName.equals(config.getProperty("Icon", "name"))) {
            config.putProperty("Icon", "changeName", sessionName);
        }
    }

    void putDefaultCodePage(Properties props) {
        String sessionType = props.getProperty("sessionType");
        props.put("codePage", CodePage.getLocaleBasedCodePage(sessionType));
        props.put("codePageKey", CodePage.getLocaleBasedCodePageKey(sessionType));
    }

    /**
     * Initialize the configuration for this session type
     *
     * @param config the config obj.
     * @param clearPrinterSettings true to clear printer settings
     */
    public void initializeConfig(Config config, boolean clearPrinterSettings) {
        // Resets the stanza to defaults first, so the removals below act on fresh defaults. After
        // removal, convertConfig fills the two keys as "false"/"true" again.
        initializeConfig(config);
        if (clearPrinterSettings) {
            // cleanup printer settings if wanted
            Properties p = config.get("HostPrintTerminal");
            p.remove("useWindowsPrinter");
            p.remove("usePDT");
            config.put("HostPrintTerminal", p);
        }
    }

    public void convertConfig(Config config) {
        if (config != null) {
            Properties p = config.get("HostPrintTerminal");
            // Only missing keys are filled, and existing values are kept. The filled values match
            // the non-Windows defaults from initializeConfig.
            if (p.get("useWindowsPrinter") == null) {
                p.put("useWindowsPrinter", "false");
            }
            if (p.get("usePDT") == null) {
                p.put("usePDT", "true");
            }
            config.put("HostPrintTerminal", p);
        }
    }

    /**
     * Initialize the configuration for this session type
     *
     * @param config the config obj.
     */
    public void initializeConfig(Config config) {
        // Start from the Session defaults and override them with the host print values below.
        Properties props = Session.defaults();

        props.put("sessionType", "5");
        props.put("pa1KeyVisible", "false");
        props.put("pa2KeyVisible", "false");
        props.put("OIAVisible", "true");
        props.put("printDestination", "true");
        props.put("printFileName", "");
        props.put("separateFiles", "false");
        props.put("useWindowsDefaultPrinter", "true");
        props.put("windowsPrinterName", "");
        if (Environment.isWindows()) {
            props.put("useWindowsPrinter", "true");
            props.put("usePDT", "false");
        } else {
            props.put("useWindowsPrinter", "false");
            props.put("usePDT", "true");
        }
        props.put("faceName", CodePage.getDefaultWindowsFont());
        props.put("bestFit", "false");
        props.put("useAdobePDF", "false");
        props.put("viewJobInBrowser", "false");

        // Set default PDF Paper Size per locale
        String locCountry = com.ibm.eNetwork.HOD.common.HODLocaleInfo.getCurrentLocale().getCountry();
        // Locales with country US or CA get paper size "51", and all others get "6".
        props.put("pdfPaperSize",
                (locCountry.equals(Locale.US.getCountry()) || (locCountry.equals(Locale.CANADA.getCountry())) ? "51" : "6"));
        props.put("pdfPaperOrientation", "0");
        props.put("pdfFont", "Courier");

        // A "/" file separator selects the device path /dev/lp0, and any other separator selects
        // LPT1.
        if (System.getProperty("file.separator").equals("/")) {
            props.put("printerName", "/dev/lp0");
        } else {
            props.put("printerName", "LPT1");
        }
        // This must follow the sessionType put above, because the code page defaults are derived
        // from that value.
        putDefaultCodePage(props);
        config.put("HostPrintTerminal", props);

        config.putProperty("HostPrintTerminal", "autoConnect", "true");
        config.putProperty("Icon", "textOIAVisible", "false");
        config.putProperty("Icon", "statusBarVisible", "true");
        config.putProperty("Icon", "exitWarningOn", "false");
    }

    /**
     * The Console calls this method to attempt to construct and run the RunnableSession obj.
     *
     * @param icon the icon attach this host print session.
     * @param console the HOD main console.
     * @exception Exception the exception thrown.
     */
    public Object start(Icon icon, HODMainGUI console) throws Exception {
        // Delegates with a null parent, so dialogs are placed over the console's frame.
        return start(icon, console, null);
    }

    /**
     * Checks that there is a good name of the PDT file that has been specified in the configuration.
     */
    boolean isGoodPDTFileName(Frame frame, Icon icon, Environment env) {
        boolean isGood = true;
        // When usePDT is missing or anything other than "true", the built-in PDT path is used and
        // the PDTFile property is ignored.
        String pdtName = "";
        if (!Boolean.valueOf(icon.getConfig().getProperty("HostPrintTerminal", "usePDT")).booleanValue()) {
            pdtName = "/pdfpdt/hodpd.hodpdt";
        } else {
            pdtName = icon.getConfig().getProperty("HostPrintTerminal", "PDTFile");
        }

        if ((pdtName == null) || (pdtName.equals(""))) {
            isGood = false;
        } else {

            // Any exception while building the PDT marks the name as bad. The error dialog below
            // is shown instead of propagating the exception.
            try {
                PDT.createPDT(pdtName);
            } catch (Exception e) {
                isGood = false;
            }
        }
        if (!isGood) {
            String message = " ";
            // pdtName is null only when usePDT is "true" and no PDTFile is set. An empty PDTFile
            // falls to the else branch and is reported with an empty name.
            if (pdtName == null) {
                message = env.nls("KEY_PRINT_PDT_NOTFOUND", "", "");
            } else {
                // A failure on the built-in path gets its own message key, separate from the
                // not-found message used for a configured PDT file.
                if (pdtName.equals("/pdfpdt/hodpd.hodpdt")) {
                    message = env.nls("KEY_FUDOMA_MISMATCH", pdtName);
                } else {
                    message = env.nls("KEY_PRINT_PDT_NOTFOUND", "", pdtName);
                }
            }
            HODDialog aDialog = new HODDialog(message, frame);
            aDialog.setTitle(env.nls("KEY_HOD"));
            HButton aButton = new HButton(env.nls("KEY_OK"));
            aButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
            aDialog.addButton(aButton);
            aDialog.pack();
            AWTUtil.center(aDialog, frame);
            aDialog.show();
        }
        return isGood;
    }

    /**
     * Validate the data for this session type.
     *
     * @param env the environment.
     * @return the iconinterfacevalidate object.
     */
    @Override
    public IconInterfaceValidate validateData(Environment env) {
        IconInterfaceValidate errID = new IconInterfaceValidate();
        // The host is checked only when its admin value is "true", compared ignoring case.
        if ((host != null) && (host.getAdminValue().equalsIgnoreCase("true"))) {
            if (((host.getValue().equals("")) || (host.getValue() == null))) {
                if (PkgCapability.hasSupport(23)) {
                    errID = new IconInterfaceValidate(env.getMessage("hod", "KEY_HOST_SLP_NEEDED"));
                } else {
                    errID = new IconInterfaceValidate(env.getMessage("hod", "KEY_HOST_NEEDED"));
                }
            }
        }
        // Each later failing check replaces errID, so only the last failure is reported. For
        // example, a missing host together with a bad SLP scope reports the scope message.
        if (PkgCapability.hasSupport(23)) {
            if (luName != null) {
                if (luName.isEnabled() && !Session.isValidLUName(luName.getValue())) {
                    errID = new IconInterfaceValidate(env.getMessage("hod", "KEY_BAD_LUNAME"));
                }
            }
            if (scope.isEnabled() && !Session.isValidSLPScope(scope.getValue())) {
                errID = new IconInterfaceValidate(env.getMessage("hod", "KEY_BAD_SLPSCOPE"));
            }
        }
        return errID;
    }

    /**
     * The Console calls this method to attempt to construct and run the RunnableSession obj.
     *
     * @param icon the icon attach this host print session.
     * @param console the HOD main console.
     * @param parent the parent frame from console
     * @exception Exception the exception thrown.
     */
    public Object start(Icon icon, HODMainGUI console, Component parent) throws Exception {

        Frame parentFrame;
        if (parent != null) {
            parentFrame = AWTUtil.findParentFrame(parent);
        } else {
            parentFrame = AWTUtil.findParentFrame(console);
        }

        Environment env = console.getEnvironment();
        // Make sure that the pdt file is usable
        if (!isGoodPDTFileName(parentFrame, icon, env)) {
            return null;
        }

        // Show warning message and do not open any session since the host name is null.
        if (isNullHostName(icon)) {
            showHostNeededDialog(icon, console, env, needHostMessageKey);
            // This flag is read and cleared by the next configDialogOpen call, which then gives
            // first focus to the host field.
            needHost = true; // when configDialogOpen() called to re-open config dialog,
                             // "host" name text field will gain focus.
            icon.fireEvent(27);
            return null;
        }

        try {
            Class[] types = new Class[] { com.ibm.eNetwork.HOD.Config.class, com.ibm.eNetwork.HOD.common.Environment.class };
            Object[] params = new Object[] { icon.getConfig(), env };
            Constructor createPrint = Class.forName("com.ibm.eNetwork.HOD.HostPrintFrame").getConstructor(types);

            // Construct the new instance with the arguments
            Object printer = createPrint.newInstance(params);
            SessionLabel printLabel = new SessionLabel(env, (RunnableSession) printer, icon);
            printLabel.addSessionLabelListener(console);
            console.addLabel(printLabel);
            return printLabel;
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getTargetException() instanceof MaximumSessionsException) {
                throw new MaximumSessionsException();
            }
            return null;
        }
    }

    /**
     * Checks whether host name is null or not.
     *
     * @param icon icondata of this icon
     * @return true if host name is not set and SLP is not enabled
     */
    boolean isNullHostName(Icon icon) {
        String host = icon.getConfig().getProperty("HostPrintTerminal", "host");
        String slp = "false";
        if (PkgCapability.hasSupport(23)) {
            slp = icon.getConfig().getProperty("HostPrintTerminal", "SLPEnabled");
        }
        // A missing SLPEnabled value counts as disabled. Without capability 23, only the host
        // value decides the result.
        boolean slpEnabled = (slp != null) ? (slp.equals("true")) : false;
        // A host made only of whitespace counts as missing.
        return ((host == null) || (host.trim().equals(""))) && (!slpEnabled);
    }

    /**
     * Method to show warning dialog box. It has been fired when user tries to run a host print session without host
     * name(or hostname has not been set). User needs to set host name in order to run this session.
     *
     * @param icon the icon which has been selected
     * @param console main console to get host print frame
     * @param env Environment object of Console
     * @param msgKey key of the message to show
     */
    void showHostNeededDialog(Icon icon, HODMainGUI console, Environment env, String msgKey) {
        // The dialog is parented to the console's frame, even when start was given a separate
        // parent component.
        HODDialog aDialog = new HODDialog(env.nls(msgKey), AWTUtil.findParentFrame(console));
        HButton aButton = new HButton(env.nls("KEY_OK"));
        aButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
        aDialog.addButton(aButton);
        aDialog.setTitle(env.nls("KEY_HOD"));
        aDialog.pack();
        AWTUtil.center(aDialog, AWTUtil.findParentFrame(console));
        aDialog.show();
    }

    /**
     * Add the help listener.
     *
     * @param l the help listener
     */
    @Override
    public void addHelpListener(HelpListener l) {
        helpListener = l;
    }

    /**
     * Removes the help listener.
     *
     * @param l was the help listener
     */
    @Override
    public void removeHelpListener(HelpListener l) {
        // Only one listener is held, and addHelpListener replaces any earlier one. Removal clears
        // it only when the same instance is passed.
        if (helpListener == l) {
            helpListener = null;
        }
    }

    /**
     * Send help request event to any help listeners.
     */
    @Override
    public void fireHelpEvent() {
        if (helpListener != null) {
            helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
        }

    }

    /**
     * returns application context sensitive help ID
     *
     * @return help ID
     */
    @Override
    public int getHelpContext() {
        // dataPanelHPrintSession is assigned only in configDialogOpen, so that call must come
        // first.
        return (dataPanelHPrintSession.getHelpContext());
    }

    /**
     * return any HDialogs
     *
     * @return null
     */
    @Override
    public HDialog getKeyRemapFrame() {
        return null;
    }

}
