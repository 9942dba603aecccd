package com.ibm.eNetwork.HOD.icons.config;

import com.ibm.eNetwork.HOD.AssociatedPrinterSession;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.IconInterfaceValidate;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.Data;
import com.ibm.eNetwork.beans.HOD.DataBoolean;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.DataPanelConAssocPrinter;
import com.ibm.eNetwork.beans.HOD.DataPanelConnection;
import com.ibm.eNetwork.beans.HOD.DataPanelSession;
import com.ibm.eNetwork.beans.HOD.Session;

import java.awt.Frame;

public class Icon3270Config extends TerminalIconConfig {
    /**
     * The property key for the 3270 associated printer session.
     */
    public static final String ASSOCIATED_PRINTER_SESSION = "associatedPrinterSession";

    /**
     * The property key for the 3270 associated printer session flag.
     */
    public static final String TERM_ASSOCIATED_PRINTER = "termAssociatedPrinter";

    private DataChoice assocPrinterChoice = null;
    private DataBoolean termAssociatedPrinterFlag = null;
    /**
     * Static, so all instances share the value assigned by the most recently opened dialog.
     */
    public static DataChoice fileTransferType = null;
    private Environment environment;
    private Config config;
    private Data luName, scope, host;
    static final String FTP_AS_FILE_TRANSFER = "FTPFileTransfer";
    private boolean sslEnabled;
    private boolean initialFtpSelected;
    private DataPanelSession dataPanelSession;

    /**
     * The configuration dialog is opening. Clients should override default configDialogUpdate method to implement.
     */
    public Object configDialogOpen(ConfigDialogIntf dialog, Config config, Environment env) {
        // The panel from the superclass is kept, because validateData and start read it later.
        dataPanelSession = (DataPanelSession) super.configDialogOpen(dialog, config, env);
        this.config = config;
        this.environment = env;
        host = dataPanelSession.getDataPanelConnection().getDataObject("host");
        // The SSL state is captured when the dialog opens, so validateData can detect a change
        // made during editing.
        if (PkgCapability.hasSupport(7)) {
            sslEnabled = ((DataPanelConnection) dataPanelSession.getDataPanelConnection()).getDataChoiceProtocol().isSSL();
            fileTransferType = (DataChoice) dataPanelSession.getDataPanelRootFileTransfer().getDataObject("FileTransferType");
            initialFtpSelected = FTP_AS_FILE_TRANSFER.equals(fileTransferType.getValue());
        }
        if (PkgCapability.hasSupport(23)) {
            luName = dataPanelSession.getDataPanelConnection().getDataObject("LUName");
            scope = dataPanelSession.getDataPanelConSLP().getDataObject("SLPScope");
        }

        if (PkgCapability.hasSupport(6)) {
            termAssociatedPrinterFlag = (DataBoolean) dataPanelSession.getDataPanelConAssocPrinter().getDataObject("termAssociatedPrinter");
            assocPrinterChoice = (DataChoice) dataPanelSession.getDataPanelConAssocPrinter().getDataObject(ASSOCIATED_PRINTER_SESSION);
        }

        // The data objects are looked up before done() is called on the panel.
        dataPanelSession.done();

        return dataPanelSession;
    }

    /**
     * The configuration dialog is closing. Clients should override default configDialogUpdate method to implement.
     */
    public void configDialogUpdate(ConfigDialogIntf dialog, Config config) {
        super.configDialogUpdate(dialog, config);
        if (assocPrinterChoice != null) {
            // Index 0 clears the associated printer session name to an empty string.
            if (assocPrinterChoice.getSelectedIndex() == 0) {
                config.putProperty("Icon", ASSOCIATED_PRINTER_SESSION, "");
                termAssociatedPrinterFlag.setEnabled(false);
            } else {
                termAssociatedPrinterFlag.setEnabled(true);
            }
        } else if (termAssociatedPrinterFlag != null) {
            termAssociatedPrinterFlag.setEnabled(false);
        }
    }

    /**
     * Validate the data for this session type.
     *
     * @param env the environment.
     * @return the iconinterfacevalidate object.
     */
    public IconInterfaceValidate validateData(Environment env) {

        IconInterfaceValidate errID = new IconInterfaceValidate();

        if ((host != null) && (host.getAdminValue().equalsIgnoreCase("true"))) {
            if (((host.getValue().equals("")) || (host.getValue() == null))) {
                if (PkgCapability.hasSupport(23)) {
                    errID = new IconInterfaceValidate(env.getMessage("hod", "KEY_HOST_SLP_NEEDED"));
                } else {
                    errID = new IconInterfaceValidate(env.getMessage("hod", "KEY_HOST_NEEDED"));
                }
            }
        }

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

        // This uses the fields set under the same capability 7 check in configDialogOpen.
        if (PkgCapability.hasSupport(7)) {
            // validate ssl configuration
            boolean currentSslEnabled = ((DataPanelConnection) dataPanelSession.getDataPanelConnection()).getDataChoiceProtocol()
                    .isSSL();
            boolean currentFtpSelected = FTP_AS_FILE_TRANSFER.equals(fileTransferType.getValue());
            boolean sslFtp = false;
            // When no FTPTerminal stanza exists, sslFtp stays false.
            if (null != config.getNoCreate("FTPTerminal")) {
                sslFtp = new Boolean(config.getProperty("FTPTerminal", "SSL")).booleanValue();
            }
            // The insecure FTP warning needs SSL and FTP both selected now, a change in either
            // from its initial value, and no SSL on the FTPTerminal stanza.
            if (currentSslEnabled && currentFtpSelected
                    && (((currentSslEnabled != sslEnabled) || (currentFtpSelected != initialFtpSelected)) && (!sslFtp))) {
                errID = new IconInterfaceValidate(3, env.getMessage("hod", "KEY_IIS_INSECURE_FTP"));
            }
        }

        return errID;
    }

    /**
     * Create and launch associated printer label which may be an attachment to the given 3270 terminal label.
     *
     * @param termSession
     *            the 3270 terminal icon session.
     * @param printerSession
     *            the associated printer icon session.
     * @param console
     *            the console obj.
     * @param env
     *            the environment obj.
     */
    private Object createAssociatedPrinterLabel(Icon termSession, Icon printerSession, HODMainGUI console, Environment env) {
        // The session is built through reflection with the terminal icon, printer icon, console
        // and environment, and its display label is returned.
        AssociatedPrinterSession sap = (AssociatedPrinterSession) BeanUtil.createInstance(
                "com.ibm.eNetwork.HOD.AssociatedPrinterSession", new Object[] { termSession, printerSession, console, env },
                new Class[] { Icon.class, Icon.class, HODMainGUI.class, Environment.class });
        return sap.getDisplayLabel();
    }

    /**
     * The Console calls this method to attempt to construct and run the RunnableSession obj.
     *
     * @param icon
     *            the icon representing the 3270 session.
     * @param console
     *            the HOD main console.
     * @exception Exception
     *                the exception thrown.
     */
    public Object start(Icon icon, HODMainGUI console) throws Exception {

        Config config = icon.getConfig();
        Environment env = console.getEnvironment();

        try {
            String psName = config.getProperty("Icon", ASSOCIATED_PRINTER_SESSION);
            if ((psName != null) && (!psName.trim().equals(""))) {
                // dataPanelSession is assigned only in configDialogOpen. If it is still null, the
                // exception is caught below and the terminal starts without its printer.
                if (((DataPanelConAssocPrinter) dataPanelSession.getDataPanelConAssocPrinter()).isAssocPrtEnabled()) {
                    Icon psIcon = console.getIconPanel().getIcon(psName);
                    // The printer icon must exist and its interface class name must equal
                    // HostPrintIcon exactly. Any other class name takes the error path below.
                    if ((psIcon != null)
                            && psIcon.getInterface().getClass().getName().equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon")) {
                        return createAssociatedPrinterLabel(icon, psIcon, console, env);
                    }
                    // When the named printer is not usable, the user is told, the association
                    // check is re-enabled, and event 27 is fired. Neither session is started.
                    Frame parentFrame = AWTUtil.findParentFrame(console);
                    HODDialog aDialog = new HODDialog(env.nls("KEY_NO_ASSOC_PRTR", psName), parentFrame);
                    aDialog.addWindowListener(this);
                    HButton aButton = new HButton(env.nls("KEY_OK"));
                    aButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
                    aDialog.addButton(aButton);
                    aDialog.setTitle(env.nls("KEY_HOD"));
                    aDialog.pack();
                    AWTUtil.center(aDialog, parentFrame);
                    aDialog.show();
                    ((DataPanelConAssocPrinter) dataPanelSession.getDataPanelConAssocPrinter()).enablePrtAssocCheck(true);
                    icon.fireEvent(27);
                    return null;
                }
            }
        } catch (Exception e) {
            // Just go ahead and let the 3270 launch if we have any exceptions that stop us from launching
            // printer
        }

        return super.start(icon, console);

    }

    /**
     * The Console calls this method to initialize the RunnableSession.
     *
     * @param icon
     *            the icon that this session resides.
     * @param console
     *            is the HOD main console.
     * @return the object
     * @exception Exception
     *                the exception thrown.
     */
    public Object start2(Icon icon, HODMainGUI console) throws Exception {
        // Skips the associated printer lookup in start and launches only the terminal session.
        return super.start(icon, console);
    }

}
