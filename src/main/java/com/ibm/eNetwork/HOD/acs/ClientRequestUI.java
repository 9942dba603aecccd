package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.acs.smartcard.CardStateEvent;
import com.ibm.eNetwork.HOD.acs.smartcard.CardStateListener;
import com.ibm.eNetwork.HOD.acs.smartcard.CardStateThread;
import com.ibm.eNetwork.HOD.acs.smartcard.SmartCardIO;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.ssl.HODJSSEImpl;
import com.ibm.eNetwork.security.ssl.HODSSLImpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Prompt for Client Certificate.
 * <p/>
 * Dialog shown when the server requests a client certificate for a session.
 */

@Copyright("Licensed Materials - Property of Northwind Systems\n" +
           "(C) Copyright Northwind Systems 2011, 2017. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
public class ClientRequestUI extends WindowAdapter implements ActionListener,
        ItemListener, KeyListener, CardStateListener {

    // --------------------------------------------------
    // Constants
    // --------------------------------------------------
    private static final int PAD = 10;
    private static final int HALF_PAD = 5;

    // --------------------------------------------------
    // Instance variables
    // --------------------------------------------------
    private HDialog dialog;
    private SessionUI sessionUI;
    private ComponentOrientation orientation;

    private JRadioButton rbYes;
    private JRadioButton rbNo;

    private HChoice certSource;

    private HTextField keyStorePath;
    private HPasswordField txtCertPassword;
    private HChoice certName;
    private HChoice prompt;

    private String mriUseAnyCert;
    private String mriNoCertsFound;
    private String mriSecurityDevice;

    private HButton browse;
    private HButton viewCertificate;
    private boolean userPressedOK;
    private HButton ok;
    private HODSSLImpl hodssl;
    private Hashtable<String, X509Certificate> x509certs;

    private HLabel smartCardDisconnect;
    private JRadioButton smartCardDisconnectYes;
    private JRadioButton smartCardDisconnectNo;

    private boolean doRetrieveCertificatesThread;

    // --------------------------------------------------
    // Class methods
    // --------------------------------------------------

    /**
     * Display the dialog window and return the SessionInterface object or null
     * if the user cancels the request.
     * 
     * @param err
     *            an optional message to display, such as a disconnect message
     * @param sessionName
     *            the name of the session
     * @return the SessionInterface if the user pressed the OK button or null
     *         otherwise
     */
    public static SessionInterface showDialog(ECLErr err, String sessionName) {
        // The constructor blocks inside dialog.show() because the dialog is modal, so
        // userPressedOK is final by the time it is read here. If the constructor caught an
        // exception before the dialog closed, this stays false and null is returned.
        ClientRequestUI myObj = new ClientRequestUI(err, sessionName);
        if (myObj.userPressedOK) {
            // The session is marked as prompted only when the user accepted. Cancel or a closed
            // window returns null without marking it.
            HODJSSEImpl.setSessionPrompted(myObj.sessionUI.getSessionConfig()
                    .getSessionName());
            return myObj.sessionUI.getSessionInterface();
        } else {
            return null;
        }
    }

    // --------------------------------------------------
    // Constructors
    // --------------------------------------------------
    private ClientRequestUI(ECLErr err, String sessionName) {
        try {
            LogUtility.logConfig("Initializing client request dialog");
            // Get the session
            sessionUI = SessionManager.getSessionByName(sessionName);

            LogUtility.logConfig("Found session: " + sessionName);

            // Make sure we have access to the HODSSLImpl object
            HODSSLIntf hodsslIntf = sessionUI.getECLSession().getTransport()
                    .getHODSSLIntf();
            // hodssl is used without null checks throughout. If the transport supplies another
            // implementation, only a severe log is written, and later calls throw into the
            // constructor's catch, leaving the dialog unshown.
            if (hodsslIntf instanceof HODSSLImpl) {
                hodssl = (HODSSLImpl) hodsslIntf;
            } else {
                LogUtility.logSevere("Logic error: "
                        + hodsslIntf.getClass().getName());
            }
            mriUseAnyCert = AcsHod.getMessage("KEY_SSL_ANY_CERT");
            mriNoCertsFound = AcsHod.getMessage("KEY_SSL_NO_CERTS_FOUND");
            mriSecurityDevice = AcsHod.getMessage("KEY_SECURITY_DEVICE");

            // Initializations
            userPressedOK = false;
            doRetrieveCertificatesThread = false;

            // Build the panel
            dialog = new HDialog(sessionUI.getParent(),
                    AcsHod.getMessage("KEY_SSL_SVR_REQ_CERTIFICATE"));
            // The orientation follows the default locale, so layouts built with LEADING and
            // LINE_START mirror for right-to-left locales.
            orientation = ComponentOrientation.getOrientation(Locale
                    .getDefault());
            // Dispose-on-close plus the modal flag means that closing by any route ends the
            // blocking show() call in the constructor.
            dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            // Modal means this dialog will prevent the user from interacting
            // with the
            // rest of the application
            dialog.setModal(true);

            // Assign the layout manager
            dialog.setLayout(new BorderLayout());

            // Attach the panels
            dialog.add(getNorthPanel(err), BorderLayout.NORTH);
            dialog.add(getClientAuthenticationPanel(), BorderLayout.CENTER);
            dialog.add(getButtonPanel(), BorderLayout.SOUTH);

            // Set the icon to the same one used by the main application
            dialog.setIconImage(AcsOnly.getTitleIcon().getImage());
            // Packing happens before centering so AWTUtil.center works with the final size. The
            // component sizes fixed in getClientAuthenticationPanel must already be set at this
            // point.
            dialog.pack();

            // Center on the parent frame
            AWTUtil.center(dialog, sessionUI.getParent());
            dialog.setResizable(false);
            dialog.addWindowListener(this);

            // Initialize the contents
            init();

            // Display the dialog and wait for user
            dialog.show();
        } catch(Throwable throwable) {
            LogUtility.logWarning(throwable);
        }
    }

    // --------------------------------------------------
    // Instance methods
    // --------------------------------------------------

    /**
     * Initialize values.
     */
    private void init() {
        String sessionKey = sessionUI.getSessionConfig().getKey();
        Config config = sessionUI.getSessionConfig().config;

        LogUtility.logConfig("Load");
        // When SaveCertificate is "false" (case-insensitive), the session config is neither read
        // for logging here nor written in save. Only the HODSSL instance is used.
        String saveCertificate = SessionManager.getEnv().getParameter("SaveCertificate");
        if (saveCertificate != null && saveCertificate.equalsIgnoreCase("false"))
        {
            logHODSSL();
        }
        else
        {
        		logProperties(config, sessionKey);
        }
        // Did we prompt because there was a certificate or no
        // certificate configured? (Based on a certificate request)
        if (hodssl.getConfiguredCertificateProvided()) {
            rbYes.setSelected(true);
        } else {
            rbNo.setSelected(true);
        }

        // The option to disconnect from the smart card is only enabled when
        // smart card support is available
        if (!SmartCardIO.isAvailable()) {
            smartCardDisconnectNo.setSelected(true);
            setSmartCardDisconnectEnabled(false);
        } else if (Boolean.parseBoolean(config.getProperty(sessionKey,
                "smartCardDisconnect", "false"))) {
            smartCardDisconnectYes.setSelected(true);
        } else {
            smartCardDisconnectNo.setSelected(true);
        }

        // Is the client certificate supplied by a keystore or CSP?
        initCertificateSource();
        // The keystore path is shown only when the source is a file. For a security device the
        // field stays empty but keeps its enabled state until toggleCertificateSourceEnablement
        // runs.
        if (!certSource.getHSelectedItem().equals(mriSecurityDevice)) {
            keyStorePath.setText(hodssl.getConfiguredCertificateURL());
        }

        // The password is needed to retrieve the list of certificates
        txtCertPassword.setText(hodssl.getConfiguredCertificatePassword());

        // Retrieve the certificates; this also sets the enablement state of
        // the view certificate button
        initCertificateName(hodssl.getConfiguredCertificateName(),
                hodssl.getConfiguredCertificatePassword());

        // How often to prompt for a secure certificate
        String promptHowOften = hodssl.getConfiguredCertificatePromptHowOften();
        // Indices 0 to 3 match the order in which getClientAuthenticationPanel adds the prompt
        // items. An unknown or missing value falls back to first connect (3). A null value would
        // throw here.
        if (promptHowOften
                .equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE")) {
            prompt.select(0);
        } else if (promptHowOften
                .equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE")) {
            prompt.select(1);
        } else if (promptHowOften
                .equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT")) {
            prompt.select(2);
        } else if (promptHowOften
                .equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT")) {
            prompt.select(3);
        } else // unknown
        {
            prompt.select(3);
        }

        // Now that all data has values, set the enablement state
        toggleCertificateSourceEnablement();

        // Start with the focus on the password field
        txtCertPassword.requestFocusInWindow();
    }

    private void initCertificateSource() {
        certSource.addItem(AcsHod.getMessage("KEY_SSH_KS_FILE_PATH"));
        certSource.addItem(mriSecurityDevice);
        // The initial source comes from the session config, not from HODSSL. Index 1 is the
        // security device entry added just above.
        if (isSecurityDevice(true)) {
            certSource.select(1);
        } else {
            certSource.select(0);
        }
    }

    private void initCertificateName(String certificateName, String password) {
        initCertificateName(certificateName, password, true);
    }

    /**
     * Retrieve the certificates, if any, associated with the file and password.
     * 
     * @param certificateName
     *            the selected certificate name; if an empty string, the first
     *            certificate will be selected
     * @param password
     *            the key store password
     * @param retrieveCertificates
     *            true to read the certificates from MS-CAPI again
     */
    private void initCertificateName(String certificateName, String password,
            boolean retrieveCertificates) {
        // Reset certificate choice
        certName.removeAll();
        // The choice is never left empty: this placeholder stays unless certificates are found.
        // checkViewCertificateEnablement compares against this text.
        certName.addItem(mriNoCertsFound);

        // Certificate names retrieved from MS-CAPI or keystore
        if (isSecurityDevice(false)) {
            // The listed certificates depend on which security library is
            // in use
            if (AcsSSL.useMSCAPI()) {
                // While the dialog is not yet shown, reading via MS-CAPI is skipped and flagged
                // for windowOpened. The choice keeps only the no-certificates entry and View stays
                // disabled until the background read finishes.
                if (!dialog.isVisible()) {
                    viewCertificate.setEnabled(false);
                    doRetrieveCertificatesThread = true;
                    LogUtility.logInfo("Delaying the read of smart cards via MS-CAPI");
                    return;
                } else {
                    // When false, the previously read x509certs is reused. This assumes an earlier
                    // read has set it; otherwise the size check below would dereference null.
                    if (retrieveCertificates) {
                        x509certs = AcsSSL.getPrivateCertificatesMSCAPI(dialog);
                    }
                    // With no certificates, the choice keeps only the no-certificates entry added
                    // above. checkViewCertificateEnablement then disables View.
                    if (x509certs.size() > 0) {
                        certName.removeAll();
                        certName.addItem(mriUseAnyCert);
                        // An empty name or the any-certificate text selects index 0. A later
                        // case-insensitive match on a real name overrides that selection. If
                        // nothing matches, the choice's own default selection stays.
                        if (certificateName.length() == 0
                                || certificateName.equalsIgnoreCase(mriUseAnyCert)) {
                            certName.select(0);
                        }
                        // Hashtable key order is unspecified, so the listed order of MS-CAPI
                        // certificates may differ between reads.
                        final Enumeration<String> names = x509certs.keys();
                        while (names.hasMoreElements()) {
                            final String name = names.nextElement().toString();
                            certName.addItem(name);
                            if (certificateName.equalsIgnoreCase(name)) {
                                certName.select(name);
                            }
                        }
                    }
                }
            } else {
                LogUtility
                        .logWarning("Security Device not yet implemented for this environment");
            }
        } // security device
        else // key store
        {
            String keyStore = keyStorePath.getText();
            if (keyStore.length() > 0) {
                File file = new File(keyStore);
                // A missing or unreadable keystore file leaves only the no-certificates entry. No
                // error is shown to the user.
                if (file.exists() && file.canRead()) {
                    Vector<String> names = AcsSSL.getPrivateCertificateNames(
                            file, password, sessionUI.getSessionConfig().config);
                    if (names.size() > 0) {
                        // Discard existing list of certificates
                        certName.removeAll();

                        // Populate the list
                        certName.addItem(mriUseAnyCert);
                        // This follows the same selection rules as the MS-CAPI branch. Index 0 is
                        // the any-certificate entry, and an exact case-insensitive name match wins
                        // over it.
                        if (certificateName.length() == 0
                                || certificateName.equalsIgnoreCase(mriUseAnyCert)) {
                            certName.select(0);
                        }
                        for (int cert = 0; cert < names.size(); ++cert) {
                            String name = names.elementAt(cert);
                            certName.addItem(name);
                            if (certificateName.equalsIgnoreCase(name)) {
                                certName.select(name);
                            }
                        }
                    }
                }
            }
        }// key store

        // Update enablement state of view certificate
        checkViewCertificateEnablement();
    } // initCertificateName

    /**
     * View is enabled only for a concrete certificate name. It is disabled for the placeholder and
     * for the any-certificate entry, since neither names a single certificate to show.
     */
    private void checkViewCertificateEnablement() {
        String currentCertificate = certName.getHSelectedItem();
        viewCertificate
                .setEnabled(!currentCertificate.equals(mriNoCertsFound)
                        && !currentCertificate.equals(mriUseAnyCert));
    } // checkViewCertificateEnablement

    /**
     * Apply the changes to the active session's HODSSL instance and, unless
     * disabled, to the session's configuration object.
     */
    private void save() {
        // This is set first so the caller sees OK even if a later step throws. actionPerformed
        // catches the exception, and its windowClosing call is then skipped.
        userPressedOK = true;

        // Stop listening for insertion or removal of smart card that is used
        // for logon
        CardStateThread.removeCardStateListener(this);

        hodssl.getSessionIntf().setCertificateProvided(rbYes.isSelected());
        hodssl.setConfiguredCertificatePassword(txtCertPassword.getText());
        hodssl.setConfiguredCertificateName(certName.getHSelectedItem());
        String currentSelect = prompt.getHSelectedItem();
        String promptHowOften;
        // The localised choice text is mapped back to stable keys. Any unmatched text is treated
        // as first connect, the same as in init.
        if (currentSelect.equals(AcsHod.getMessage("KEY_SSL_PROMPT_ONLY_ONCE"))) {
            promptHowOften = "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE";
        } else if (currentSelect.equals(AcsHod
                .getMessage("KEY_SSL_PROMPT_FIRST_CERTIFICATE"))) {
            promptHowOften = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE";
        } else if (currentSelect.equals(AcsHod
                .getMessage("KEY_SSL_PROMPT_EACH_CONNECT"))) {
            promptHowOften = "SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT";
        } else if (currentSelect.equals(AcsHod
                .getMessage("KEY_SSL_PROMPT_FIRST_CONNECT"))) {
            promptHowOften = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT";
        } else // equivalent to PROMPT_FIRST_CONNECT
        {
            promptHowOften = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT";
        }
        hodssl.getSessionIntf().setCertificatePromptHowOften(promptHowOften);

        // Update crypto module and certificate URL based on certificate source
        if (isSecurityDevice(false)) {
            if (AcsSSL.useMSCAPI()) {
                hodssl.setConfiguredCryptoModule("MSCAPI");
            } else {
                hodssl.setConfiguredCryptoModule("");
            }
            hodssl.setConfiguredCertificateURL("");
        } else {
            hodssl.setConfiguredCryptoModule("");
            hodssl.setConfiguredCertificateURL(keyStorePath.getText());
        }         
        String saveCertificate = SessionManager.getEnv().getParameter("SaveCertificate");
        if (saveCertificate != null && saveCertificate.equalsIgnoreCase("false"))
        {
            LogUtility.logConfig("Changes saved to instance only; Config object was not updated");
            logHODSSL();
        }
        else
        {
        		// Save properties in config map
        		String sessionKey = sessionUI.getSessionConfig().getKey();
        		Config config = sessionUI.getSessionConfig().config;
        		config.putProperty(sessionKey, "SSLCertificateProvided", Boolean
        				.toString(rbYes.isSelected()));
        		String setting;
        		if (certSource.getHSelectedItem().equals(mriSecurityDevice)) {
        			setting = "SESSION_SSL_CERTIFICATE_IN_CSP";
        		} else {
        			setting = "SESSION_SSL_CERTIFICATE_IN_URL";
        		}
        		config.putProperty(sessionKey, "SSLCertificateSource", setting);
        		config.putProperty(sessionKey, "smartCardDisconnect", Boolean
        				.toString(smartCardDisconnectYes.isSelected()));
        		// The path is written even for a security device. This differs from HODSSL, where
        		// the URL is cleared.
        		config.putProperty(sessionKey, "SSLCertificateURL", keyStorePath
        				.getText());
        		config.putProperty(sessionKey, "SSLCertificateName", certName
        				.getHSelectedItem());
        		String currentSelect1 = prompt.getHSelectedItem();
        		if (currentSelect1.equals(AcsHod.getMessage("KEY_SSL_PROMPT_ONLY_ONCE"))) {
        			setting = "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE";
        			// The certificate hash is stored only for the prompt-only-once mode. Other
        			// modes leave any earlier stored hash untouched.
        			config.putProperty(sessionKey, "SSLCertificateHash", hodssl
        					.getConfiguredCertificateHash());
        		} else if (currentSelect1.equals(AcsHod
        				.getMessage("KEY_SSL_PROMPT_FIRST_CERTIFICATE"))) {
        			setting = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE";
        		} else if (currentSelect1.equals(AcsHod
        				.getMessage("KEY_SSL_PROMPT_EACH_CONNECT"))) {
        			setting = "SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT";
        		} else if (currentSelect1.equals(AcsHod
        				.getMessage("KEY_SSL_PROMPT_FIRST_CONNECT"))) {
        			setting = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT";
        		} else // equivalent to PROMPT_FIRST_CONNECT
        		{
        			setting = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT";
        		}
        		config.putProperty(sessionKey, "SSLCertificatePromptHowOften",
        				setting);

        		// Debugging output
        		if (LogUtility.isLoggingEnabled(4)) {
        			LogUtility.logConfig("Save");
        			logProperties(config, sessionKey);
        		}
        }// end else
    } // save

    /**
     * Initialize the panel contents for the user to understand what is being
     * asked.
     * 
     * @param err
     *            the optional message to display
     * @return the panel initialized
     */
    private InsetPanel getNorthPanel(ECLErr err) {
        InsetPanel panelNorth = new InsetPanel(PAD, PAD, 0, PAD);
        panelNorth.setLayout(new BorderLayout());
        panelNorth.setComponentOrientation(orientation);

        // Why the dialog is present
        HPanel panelWhy = new HPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        panelWhy.setComponentOrientation(orientation);
        HLabel whyCertificate = new HLabel(AcsHod
                .getMessage("KEY_SSL_WHY_SVR_REQ"));
        panelWhy.add(whyCertificate);
        panelNorth.add(panelWhy, BorderLayout.NORTH);

        // Show the message if there is one
        if (err != null) {
            LabelPanel panelConnect = new LabelPanel(AcsHod
                    .getMessage("KEY_MACGUI_MESSAGE_TAB"));
            panelConnect.setLayout(new BorderLayout());

            // Message text
            InsetPanel panel = new InsetPanel(0, HALF_PAD, HALF_PAD, HALF_PAD);
            panel.setLayout(new BorderLayout());
            HLabel labelMessage = new HLabel(getMsgText(err));
            panel.add(labelMessage, BorderLayout.NORTH);
            panelConnect.add(panel, BorderLayout.NORTH);

            InsetPanel panelCenter = new InsetPanel(PAD, 0, 0, 0);
            panelCenter.setLayout(new BorderLayout());
            panelCenter.add(panelConnect, BorderLayout.NORTH);
            panelNorth.add(panelCenter, BorderLayout.CENTER);
        } else {
            LogUtility.logConfig("ECLErr is null");
        }
        return panelNorth;
    }

    /**
     * Handles the laying out of two or three columns in a panel. Once all rows
     * are laid out, the caller will still need to determine the maximum text
     * size of each column to set it as the new preferred size of that component
     * in every row and make a uniform table of contents.
     * <p>
     * If no third component is passed, an empty label takes its place.
     * 
     * @param contents
     *            the panel
     * @param textMessage
     *            the message key of the label text
     * @param field
     *            the component
     * @param trailingComponent
     *            the optional third column
     * @return the label created for reference by the caller
     */
    private HLabel addPanelRow(Container contents, String textMessage,
            JComponent field, JComponent trailingComponent) {
        InsetPanel panel = new InsetPanel(HALF_PAD, HALF_PAD, HALF_PAD,
                HALF_PAD);
        panel.setLayout(new BorderLayout(HALF_PAD, HALF_PAD));
        panel.setComponentOrientation(orientation);

        // Text in its own container
        HLabel label = new HLabel(AcsHod.getMessage(textMessage));
        label.setLabelFor(field);
        panel.add(label, BorderLayout.LINE_START);

        // Row contents
        panel.add(field, BorderLayout.CENTER);

        // Third column
        panel.add(
                trailingComponent == null ? new HLabel("") : trailingComponent,
                BorderLayout.LINE_END);

        contents.add(panel);
        return label;
    } // addPanelRow

    /**
     * Get the panel for client authentication.
     */
    private InsetPanel getClientAuthenticationPanel() {
        String title = AcsHod.getMessage("KEY_CLIENT_AUTHENTICATION");
        LabelPanel panelConnect = new LabelPanel(title);
        panelConnect.setLayout(new BorderLayout());

        // Add a panel to lay out the border and add the interior
        // components.
        InsetPanel panel = new InsetPanel(0, 0, HALF_PAD, 0);
        // Seven rows, one for each addPanelRow call below. Adding or removing a row requires
        // changing this count.
        panel.setLayout(new GridLayout(7, 1, 0, 0));
        panelConnect.add(panel, BorderLayout.CENTER);

        // Create the browse and view certificates buttons but do not yet add to
        // a panel
        browse = addButton(null, "KEY_SSL_BROWSE", "KEY_SSL_BROWSE");
        viewCertificate = addButton(null, "KEY_SSL_VIEW_CERTIFICATE",
                "KEY_SSL_VIEW_CERTIFICATE");

        // Give both buttons the width of the wider one
        if (browse.getPreferredSize().width > viewCertificate
                .getPreferredSize().width) {
            Dimension size = new Dimension(browse.getPreferredSize().width,
                    viewCertificate.getPreferredSize().height);
            viewCertificate.setPreferredSize(size);
        } else {
            Dimension size = new Dimension(
                    viewCertificate.getPreferredSize().width,
                    browse.getPreferredSize().height);
            browse.setPreferredSize(size);
        }

        // Add row choice to send client certificate
        final ButtonGroup group1 = new ButtonGroup();
        HPanel panelRadio = new HPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        panelRadio.setComponentOrientation(orientation);
        rbYes = addRadio(panelRadio, group1, "KEY_YES",
                "KEY_SSL_SEND_MY_CERTIFICATE");
        rbNo = addRadio(panelRadio, group1, "KEY_NO",
                "KEY_SSL_SEND_NO_CERTIFICATE");
        addPanelRow(panel, "KEY_SSL_CERTIFICATE_PROVIDED", panelRadio, null);

        // Add row for certificate source
        certSource = new HChoice();
        certSource.addItemListener(this);
        certSource.addKeyListener(this);
        addPanelRow(panel, "KEY_SSL_CERTIFICATE_SOURCE", certSource, null);

        // Add row choice if smart card should be disconnected automatically
        final ButtonGroup group = new ButtonGroup();
        HPanel panelRadio3 = new HPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        panelRadio3.setComponentOrientation(orientation);
        smartCardDisconnectYes = addRadio(panelRadio3, group, "KEY_YES",
                "KEY_YES");
        smartCardDisconnectNo = addRadio(panelRadio3, group, "KEY_NO", "KEY_NO");
        smartCardDisconnect = addPanelRow(panel, "KEY_SECURITY_DEVICE_REMOVAL",
                panelRadio3, null);

        // Add row for entering key store path
        keyStorePath = new HTextField();
        keyStorePath.addKeyListener(this);
        addPanelRow(panel, "KEY_SSH_KS_FILE_PATH", keyStorePath, browse);

        // Add row for entering certificate password
        txtCertPassword = new HPasswordField();
        txtCertPassword.setEchoChar('*');
        txtCertPassword.addKeyListener(this);
        addPanelRow(panel, "KEY_SSH_KS_PASSWORD", txtCertPassword, null);

        // Add row for choosing which certificateName
        certName = new HChoice();
        certName.addItemListener(this);
        certName.addKeyListener(this);
        addPanelRow(panel, "KEY_SSL_CERTIFICATE_NAME", certName,
                viewCertificate);

        // Add row for how often to prompt for a certificate
        prompt = new HChoice();
        prompt.addKeyListener(this);
        prompt.addItem(AcsHod.getMessage("KEY_SSL_PROMPT_ONLY_ONCE"));
        prompt.addItem(AcsHod.getMessage("KEY_SSL_PROMPT_FIRST_CERTIFICATE"));
        prompt.addItem(AcsHod.getMessage("KEY_SSL_PROMPT_EACH_CONNECT"));
        prompt.addItem(AcsHod.getMessage("KEY_SSL_PROMPT_FIRST_CONNECT"));
        addPanelRow(panel, "KEY_SSL_HOW_OFTEN_TO_PROMPT", prompt, null);

        // Get the maximum text width for the labels so the fields can
        // uniformly line up
        int widthName = -1;
        int widthControl = -1;
        int heightMax = -1;
        // Every child is assumed to be an HPanel from addPanelRow with exactly three children:
        // label, field and trailing item. Anything else added to this panel breaks the casts and
        // indexes.
        for(int i = 0; i < panel.getComponentCount(); ++i) {
            HPanel component = (HPanel) panel.getComponent(i);

            // Size of the label; needed for alignment
            Component componentName = component.getComponent(0);
            Dimension size = componentName.getPreferredSize();
            int dimension = size.width;
            if (dimension > widthName) {
                widthName = dimension;
            }
            dimension = size.height;
            if (dimension > heightMax) {
                heightMax = dimension;
            }

            // Get the height of the field as well
            size = component.getComponent(1).getPreferredSize();
            dimension = size.height;
            if (dimension > heightMax) {
                heightMax = dimension;
            }

            // Track the widest third column
            Component componentControl = component.getComponent(2);
            size = componentControl.getPreferredSize();
            dimension = size.width;
            if (dimension > widthControl) {
                widthControl = dimension;
            }
        }

        // Set the size for the labels; need for alignment; add into
        // height so that the second column can be equalized.
        for(int i = 0; i < panel.getComponentCount(); ++i) {
            HPanel component = (HPanel) panel.getComponent(i);

            // Adjust height and width of label for text field or choice
            Component name = component.getComponent(0);
            Dimension size = new Dimension(widthName, heightMax);
            name.setPreferredSize(size);

            // Adjust height and width of third column
            Component control = component.getComponent(2);
            size = new Dimension(widthControl, heightMax);
            control.setPreferredSize(size);
        }

        // Wrap the panel in an inset panel
        InsetPanel panelEncapsulate = new InsetPanel(PAD, PAD, 0, PAD);
        panelEncapsulate.setLayout(new BorderLayout());
        panelEncapsulate.add(panelConnect, BorderLayout.NORTH);

        return panelEncapsulate;
    } // getClientAuthenticationPanel

    /**
     * Get the lower panel with buttons.
     */
    private HPanel getButtonPanel() {
        InsetPanel panel = new InsetPanel(0, HALF_PAD, PAD, HALF_PAD);
        panel.setLayout(new FlowLayout(FlowLayout.LEADING, HALF_PAD, 0));
        panel.setComponentOrientation(orientation);

        // Add buttons
        ok = addButton(panel, "KEY_OK", "KEY_OK");
        addButton(panel, "KEY_CANCEL", "KEY_CANCEL");
        addButton(panel, "KEY_HELP", "KEY_HELP");
        return panel;
    } // getButtonPanel

    /**
     * Add a text button to a panel.
     * 
     * @param panel
     *            the panel into which to insert the button, or null
     * @param actionCommand
     *            the message lookup key of the button text
     * @param description
     *            the message lookup key of the accessible description
     */
    private HButton addButton(Container panel, String actionCommand,
            String description) {

        // Create the button
        HButton button = new HButton(AcsHod.getMessage(actionCommand));
        button.setAccessDesc(AcsHod.getMessage(description));

        // Subscribe this object to the button action listener
        button.setActionCommand(actionCommand);
        button.addActionListener(this);

        // Add into the panel
        if (panel != null) {
            panel.add(button);
        }

        return button;
    } // addButton

    /**
     * Add a radio button to a panel and subscribe the action listener.
     * 
     * @param panel
     *            the panel into which to insert the button
     * @param group
     *            the group to which to assign the radio button
     * @param actionCommand
     *            the message lookup key of the button text
     * @param description
     *            the message lookup key of the accessible description
     */
    private JRadioButton addRadio(Container panel, ButtonGroup group,
            String actionCommand, String description) {

        // Create the radio button
        JRadioButton radio = new JRadioButton(AcsHod.getMessage(actionCommand),
                false);

        // Accessibility
        radio.getAccessibleContext().setAccessibleDescription(
                AcsHod.getMessage(description));

        // Subscribe this object to the button action listener
        radio.setActionCommand(actionCommand);
        radio.addActionListener(this);

        // Subscribe this object to the keylistener
        radio.addKeyListener(this);

        // Add into the panel
        panel.add(radio);

        // Add into the button group
        group.add(radio);
        return radio;
    } // addRadio

    /**
     * Obtain the text from the ECLErr.
     * 
     * @param err
     *            the ECLErr object received
     * @return the text to display
     */
    private static String getMsgText(ECLErr err) {
        String errText = err.GetMsgText().trim();
        LogUtility.logConfig(errText);
        // "ECL" messages are reordered so the text comes first and the id follows in brackets. The
        // substring to index-1 drops the character just before the first space. Without a space,
        // index is -1 and substring throws.
        if (errText.startsWith("ECL")) {
            int index = errText.indexOf(" ");
            // Show the description first, followed by the message id
            errText = (errText.substring(index + 1)) + " ("
                    + (errText.substring(0, index - 1)) + ")";
        }
        return errText;
    } // getMsgText

    /**
     * Get a file location and set in the text field.
     */
    private void handleBrowse() {
        File promptFile = null;
        // When the current path names an existing file, the chooser opens in its parent folder. A
        // directory path is used as given.
        if (keyStorePath.getText().length() > 0) {
            promptFile = new File(keyStorePath.getText());
            if (promptFile.exists() && promptFile.isFile()) {
                promptFile = promptFile.getParentFile();
            }
        }
        File certificateFile = CommonDialogs.selectCertificateFile(dialog,
                promptFile);
        if (certificateFile != null) {
            keyStorePath.setText(certificateFile.getAbsolutePath());
            // A newly chosen file clears the certificate name and reads with the entered password.
            initCertificateName("", txtCertPassword.getText());
        }
    } // handleBrowse

    /**
     * Log the certificate properties stored in the configuration object.
     * 
     * @param config
     *            the configuration object
     * @param sessionKey
     *            the session key
     */
    private void logProperties(Config config, String sessionKey) {
        if (LogUtility.isLoggingEnabled(4)) {
            LogUtility
                    .logConfig("SSLCertificateProvided="
                            + config.getProperty(sessionKey,
                                    "SSLCertificateProvided"));
            LogUtility
                    .logConfig("SSLCertificateURL="
                            + config.getProperty(sessionKey,
                                    "SSLCertificateURL"));
            LogUtility.logConfig("SSLCertificatePassword=********");
            LogUtility
                    .logConfig("SSLCertificateHash="
                            + config.getProperty(sessionKey,
                                    "SSLCertificateHash"));
            LogUtility
                    .logConfig("SSLCertificateName="
                            + config.getProperty(sessionKey,
                                    "SSLCertificateName"));
            LogUtility.logConfig("SSLCertificatePromptHowOften="
                    + config.getProperty(sessionKey,
                            "SSLCertificatePromptHowOften"));
        }
    } // logProperties

    /**
     * Log the certificate settings held by the HODSSL object.
     */
    private void logHODSSL() {
        if (LogUtility.isLoggingEnabled(4)) {
            LogUtility.logConfig("SSLCertificateProvided="
                    + hodssl.getConfiguredCertificateProvided());
            LogUtility.logConfig("SSLCertificateURL="
                    + hodssl.getConfiguredCertificateURL());
            LogUtility.logConfig("SSLCertificatePassword=********");
            LogUtility.logConfig("SSLCertificateHash="
                    + hodssl.getConfiguredCertificateHash());
            LogUtility.logConfig("SSLCertificateName="
                    + hodssl.getConfiguredCertificateName());
            LogUtility.logConfig("SSLCertificatePromptHowOften="
                    + hodssl.getConfiguredCertificatePromptHowOften());
        }
    } // logHODSSL

    /**
     * Determine whether to use a security device.
     * 
     * @param getFromConfig
     *            true if the value should be read from the session
     *            configuration instead of the certificate source choice
     * @return true if certificate stored on a security device
     */
    private boolean isSecurityDevice(boolean getFromConfig) {
        if (getFromConfig) {
            String sessionKey = sessionUI.getSessionConfig().getKey();
            return sessionUI.getSessionConfig().config.getProperty(sessionKey,
                    "SSLCertificateSource", "").equals(
                    "SESSION_SSL_CERTIFICATE_IN_CSP");
        } else {
            return certSource.getHSelectedItem().equals(mriSecurityDevice);
        }
    } // isSecurityDevice

    /**
     * Enablement depends on where the certificate originates from.
     */
    private void toggleCertificateSourceEnablement() {
        final boolean securityDeviceSelected = isSecurityDevice(false);

        // Enable / disable key store path and browse button
        keyStorePath.setEnabled(!securityDeviceSelected);
        browse.setEnabled(!securityDeviceSelected);

        if (SmartCardIO.isAvailable()) {
            // Enable card listener only if a smart card is selected
            if (securityDeviceSelected) {
                LogUtility.logInfo("Adding SmartCardListener");
                CardStateThread.addCardStateListener(this);
            } else {
                LogUtility.logInfo("Removing SmartCardListener");
                CardStateThread.removeCardStateListener(this);
            }
            // Only enable disconnect smart card if a security device is
            // selected
            setSmartCardDisconnectEnabled(securityDeviceSelected);
        }
    } // toggleCertificateSourceEnablement

    private void setSmartCardDisconnectEnabled(boolean enable) {
        smartCardDisconnectYes.setEnabled(enable);
        smartCardDisconnectNo.setEnabled(enable);
        smartCardDisconnect.setEnabled(enable);
    }

    // =======================================================================
    // Listeners
    // --------------------------------------------------------------------
    // Methods of ActionListener interface
    // =======================================================================

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            String key = event.getActionCommand();
            if (key.equalsIgnoreCase("KEY_OK")) {
                save();
                // Passing null is allowed because windowClosing ignores its event argument.
                windowClosing(null);
            } else if (key.equalsIgnoreCase("KEY_CANCEL")) {
                // Just close the window and exit
                windowClosing(null);
            } else if (key.equalsIgnoreCase("KEY_HELP")) {
                AcsHelp.displayHelp(10);
            } else if (key.equalsIgnoreCase("KEY_SSL_BROWSE")) {
                handleBrowse();
            } else if (key.equalsIgnoreCase("KEY_SSL_VIEW_CERTIFICATE")) {
                if (isSecurityDevice(false)) {
                    // This relies on x509certs having been filled by an MS-CAPI read. View is
                    // enabled only for a named certificate from that map.
                    final X509Certificate cert = x509certs.get(certName
                            .getHSelectedItem());
                    SecurityInformationUI.showCertificate(dialog, cert);
                } else {
                    AcsSSL.showCertificate(dialog, certName.getHSelectedItem(),
                            new File(keyStorePath.getText()),
                            txtCertPassword.getText());
                }
            }
        } catch(Throwable throwable) {
            // Something is wrong here. Should never end up here.
            LogUtility.logSevere(throwable);
        }
    } // actionPerformed

    // --------------------------------------------------
    // Methods of WindowListener interface
    // --------------------------------------------------

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.dispose();
    } // windowClosing

    @Override
    public void windowOpened(WindowEvent e) {
        // The MS-CAPI read is deferred to here because init runs before the dialog is visible;
        // initCertificateName sets this flag and returns early in that case. The flag is cleared
        // first so a second open event never starts a second reader thread.
        if (doRetrieveCertificatesThread) {
            doRetrieveCertificatesThread = false;
            RetrieveCertificatesThread certThread = new RetrieveCertificatesThread();
            certThread.start();
        }
    }

    // =======================================================================
    // Listeners
    // --------------------------------------------------------------------
    // Methods of ItemListener interface
    // =======================================================================
    @Override
    public void itemStateChanged(ItemEvent ie) {
        if (ie.getSource().equals(certName)) {
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                checkViewCertificateEnablement();
            }
        } else if (ie.getSource().equals(certSource)) {
            // Enablement is refreshed first so the listener registration and the path field match
            // the new source before the list is rebuilt.
            toggleCertificateSourceEnablement();
            initCertificateName(certName.getHSelectedItem(), txtCertPassword
                    .getText());
        }
    } // itemStateChanged

    // =======================================================================
    // Listeners
    // --------------------------------------------------------------------
    // Methods of KeyListener interface
    // =======================================================================

    @Override
    public void keyPressed(KeyEvent e) {
        // Enter in any field or radio button that has this listener acts as OK.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            ok.doClick();
        }
    } // keyPressed

    @Override
    public void keyReleased(KeyEvent e) {
    } // keyReleased

    @Override
    public void keyTyped(KeyEvent e) {
    } // keyTyped

    @Override
    public void cardStateChanged(CardStateEvent event) {
        initCertificateName(certName.getHSelectedItem(), txtCertPassword
                .getText());
    }

    @Copyright("Licensed Materials - Property of Northwind Systems\n"
            + "(C) Copyright Northwind Systems 2011, 2017. All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
    private class UpdateCertificateName implements Runnable {

        @Override
        public void run() {
            try {
                LogUtility.logInfo("Final update for certificate name");

                // Passing false reuses x509certs as filled by RetrieveCertificatesThread. The
                // dialog is visible by now, so the deferral branch in initCertificateName is not
                // taken again.
                initCertificateName(hodssl.getConfiguredCertificateName(),
                        hodssl.getConfiguredCertificatePassword(), false);
            } catch(Throwable t) {
                LogUtility.logWarning(t);
            }
        }

    }

    @Copyright("Licensed Materials - Property of Northwind Systems\n"
            + "(C) Copyright Northwind Systems 2011, 2017. All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
    private class RetrieveCertificatesThread extends Thread {

        /**
         * Read the certificates via MS-CAPI, then update the certificate name
         * choice on the event dispatch thread.
         */
        @Override
        public void run() {
            try {
                LogUtility.logInfo("Begin");
                // This runs off the event dispatch thread so the blocking certificate read does
                // not freeze the modal dialog. The result is written straight into the shared
                // field, and only the later Swing-queued update reads it.
                x509certs = AcsSSL.getPrivateCertificatesMSCAPI(dialog);
                // The choice is rebuilt on the event dispatch thread. UpdateCertificateName passes
                // false so the certificates just read are reused instead of being read a second
                // time.
                SwingUtilities.invokeLater(new UpdateCertificateName());
            } catch(Throwable t) {
                LogUtility.logWarning(t);
            }
        }

    }
}
