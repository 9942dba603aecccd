/*
 * Builds and shows a dialog that reports a terminal or FTP session's connection security: whether
 * it is connected, whether SSL is active, the protocol and cipher suite, and the server
 * certificate's fields. The constructor takes the SSL interface from the session, derives
 * isActiveSSL, then builds a status panel, an optional certificate panel and a button row whose
 * buttons depend on that flag. Button clicks return to actionPerformed by action command, which
 * closes the dialog, extracts a certificate to a file, or opens the nested CertificateDialog for
 * the client or issuer certificate. Both dialogs share the static helpers for certificate text,
 * buttons and extraction, and their focus listeners mark focused labels and select focused text.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.ssl.HODJSSEImpl;
import com.ibm.eNetwork.security.ssl.HODSSLCertImplJSSE;
import com.ibm.eNetwork.security.ssl.HODSSLImpl;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.JTextComponent;

/**
 * Modal security dialog for one session; everything is built and shown from the private
 * constructor, reached through showWindow.
 */
@Copyright("Licensed Materials - Property of Example Corp\n" + "(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class SecurityInformationUI extends HDialog implements ActionListener, FocusListener {

    /**
     * Spacing in pixels used by every inset and flow gap: PAD is 10 and HALF_PAD is 5.
     */
    private static final int PAD = 10, HALF_PAD = (PAD / 2);

    private SessionUI sessionUI;
    /**
     * Taken from the FTP session or from the emulator transport, depending on the session type;
     * supplies the cipher suite, the certificates and, through reflection, the protocol.
     */
    private HODSSLIntf hodssl;

    /**
     * Set only in addServerCertificatePanel, so it stays null unless SSL is active; the extract
     * and issuer buttons that read it are added only in that same case.
     */
    private HODSSLCertImplJSSE serverCertificate;

    private ComponentOrientation orientation;
    private Border dashed, empty;
    /**
     * True only when communication has started and the session is configured for SSL; it decides
     * the grid rows, the certificate panel and several of the buttons.
     */
    private boolean isActiveSSL;
    /**
     * Assigned in getButtonPanel; actionPerformed compares the event source against it to
     * recognise the OK button.
     */
    private HButton ok;

    /**
     * Constructing the dialog is enough to show it, so the new instance is not kept.
     */
    protected static void showWindow(SessionUI sessionUI) {
        new SecurityInformationUI(sessionUI);
    }

    private SecurityInformationUI(SessionUI sessionUI) {

        super(sessionUI.getParent(), AcsHod.getMessage("KEY_SSL_SECURITY_INFO"), true);

        try {

            this.sessionUI = sessionUI;
            // FTP sessions keep their SSL interface on the FTP session, and all other sessions
            // keep it on the ECL transport.
            if (sessionUI.getSessionConfig().isFTPSession()) {
                hodssl = sessionUI.getFTPTerminal().getFTPSession().getHODSSLIntf();
            }
            else {
                hodssl = sessionUI.getECLSession().getTransport().getHODSSLIntf();
            }

            orientation = ComponentOrientation.getOrientation(Locale.getDefault());
            setComponentOrientation(orientation);

            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            this.setLayout(new BorderLayout());

            dashed = new DashedBorder();
            empty = BorderFactory.createEmptyBorder();

            // Must be set before the panels below are built, because getConnectionStatusPanel and
            // getButtonPanel both read it.
            isActiveSSL = sessionUI.getSessionInterface().isCommStarted() && sessionUI.getSessionConfig().isSSL();

            add(getConnectionStatusPanel(), BorderLayout.NORTH);
            if (isActiveSSL) {
                addServerCertificatePanel();
            }
            // getButtonPanel assigns ok, so this call has to come before the focus request further
            // down.
            add(getButtonPanel(), BorderLayout.SOUTH);

            setIconImage(AcsOnly.getTitleIcon().getImage());

            // pack sizes the window first so that centering over the parent uses its final size.
            pack();
            AWTUtil.center(this, sessionUI.getParent());
            setResizable(false);

            ok.requestFocusInWindow();

            show();

        }
        catch (Throwable e) {
            LogUtility.logSevere(e);
        }
    }

    /**
     * Builds the titled status section: one row with the connection message, plus protocol and
     * cipher rows when SSL is active.
     */
    private HPanel getConnectionStatusPanel() {

        String label = AcsHod.getMessage("KEY_SSH_CONN_STATUS");

        LabelPanel p = new LabelPanel(label);
        // Three rows when SSL is active (status, protocol, cipher), otherwise just the status row.
        p.setLayout(new GridLayout(isActiveSSL ? 3 : 1, 1, 0, 0));

        // Three outcomes: not connected, connected but without SSL, or connected securely. Only
        // the last two get an icon.
        label = AcsHod.getMessage("KEY_SSL_NO_CONN");
        if (sessionUI.getSessionInterface().isCommStarted()) {
            label = AcsHod.getMessage(isActiveSSL ? "KEY_CONNECTION_IS_SECURE" : "KEY_SSL_CONN_NO_SSL");
        }
        HLabel notConnectedLabel = new HLabel(label);
        if (sessionUI.getSessionInterface().isCommStarted()) {
            notConnectedLabel.setIcon(new ImageIcon(SessionManager.getEnv().getImage(isActiveSSL ? "security.gif" : "soff.gif")));
        }
        notConnectedLabel.setComponentOrientation(orientation);
        // The label is made focusable so that keyboard users can reach it; the focus listener then
        // gives it a dashed border.
        notConnectedLabel.setFocusable(true);
        notConnectedLabel.addFocusListener(this);

        HPanel north = new HPanel(new FlowLayout(FlowLayout.LEADING, HALF_PAD, HALF_PAD));
        north.setComponentOrientation(orientation);
        north.add(notConnectedLabel);
        p.add(north);

        if (isActiveSSL) {

            String protocol = getSecurityProtocol();
            String cipher = hodssl.getCipherSuite();

            // Both text fields get the same width, the cipher string's length plus 10 columns; a
            // 30-character cipher name gives 40 columns.
            int cols = cipher.length() + PAD;

            HLabel protocolLabel = addLabelTextFieldPanel(p, "KEY_PROTOCOL_TYPE", protocol, cols);
            HLabel encryptionLabel = addLabelTextFieldPanel(p, "KEY_SECURITY_ENCRYPTION_LEVEL", cipher, cols);

            // Gives both labels the wider preferred width so that their text fields line up;
            // widths of 120 and 90 become 120 for both.
            if (protocolLabel.getPreferredSize().width > encryptionLabel.getPreferredSize().width) {
                encryptionLabel.setPreferredSize(protocolLabel.getPreferredSize());
            }
            else {
                protocolLabel.setPreferredSize(encryptionLabel.getPreferredSize());
            }
        }

        InsetPanel ip = new InsetPanel(PAD, PAD, PAD, PAD);
        ip.setLayout(new BorderLayout());
        ip.add(p, BorderLayout.NORTH);

        return ip;
    }

    /**
     * Adds one row holding a caption and a read-only text field to p, and returns the caption so
     * the caller can even out caption widths.
     */
    private HLabel addLabelTextFieldPanel(HPanel p, String key, String data, int cols) {

        HPanel np = new HPanel(new FlowLayout(FlowLayout.LEADING, HALF_PAD, HALF_PAD));
        np.setComponentOrientation(orientation);

        HLabel protocolLabel = new HLabel(AcsHod.getMessage(key));
        np.add(protocolLabel);

        HTextField tf = new HTextField(data);
        tf.setComponentOrientation(orientation);
        tf.setEditable(false);
        tf.addFocusListener(this);
        tf.setColumns(cols);
        // Links the caption to the field for accessibility.
        protocolLabel.setLabelFor(tf);
        np.add(tf);

        p.add(np);

        return protocolLabel;
    }

    private void addServerCertificatePanel() {

        // The cast assumes the JSSE certificate implementation; a different type throws, and the
        // constructor catches and logs it.
        serverCertificate = (HODSSLCertImplJSSE) hodssl.getServerCertificate();
        addCertificatePanel(this, this, "KEY_SSL_SERVER_CERTIFICATE_INFO", serverCertificate, false);
    }

    /**
     * Shared by the main dialog and CertificateDialog: puts a titled, scrollable, read-only text
     * area listing the certificate's fields into the CENTER of desc. gap adds a top inset of PAD.
     */
    private static void addCertificatePanel(Container desc, FocusListener focusListener, String key, HODSSLCertImplJSSE certificate, boolean gap) {

        // Certificate panel
        LabelPanel by = new LabelPanel(AcsHod.getMessage(key));
        by.setLayout(new BorderLayout());

        // Line wrapping is off so that long values such as fingerprints stay on one line and use
        // the horizontal scroll bar.
        JTextArea textArea = new JTextArea("");
        textArea.setLineWrap(false);
        textArea.setEditable(false);
        textArea.addFocusListener(focusListener);
        textArea.setComponentOrientation(desc.getComponentOrientation());

        JScrollPane scrollPane = new JScrollPane(textArea);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
        scrollPane.setComponentOrientation(desc.getComponentOrientation());

        // addInfo skips empty fields, so the text holds only the fields this certificate actually
        // supplies, in this fixed order.
        StringBuffer sb = new StringBuffer();
        ComponentOrientation orientation = desc.getComponentOrientation();
        addInfo(orientation, sb, "KEY_SSL_NAME", certificate.getName());
        addInfo(orientation, sb, "KEY_SSL_OU", certificate.getOrganizationalUnit());
        addInfo(orientation, sb, "KEY_SSL_ORGAN", certificate.getOrganization());
        addInfo(orientation, sb, "KEY_SSL_LOCATION", certificate.getLocation());
        addInfo(orientation, sb, "KEY_SSL_COUNTRY", certificate.getCountry());
        addInfo(orientation, sb, "KEY_VERSION", certificate.getVersion());
        addInfo(orientation, sb, "KEY_SSL_SERIAL_NUM", certificate.getSerialNumber());
        addInfo(orientation, sb, "KEY_SIGNATURE_ALGORITHM", certificate.getSignatureAlgorithm());
        addInfo(orientation, sb, "KEY_SSL_ISSUER", certificate.getIssuer());
        addInfo(orientation, sb, "KEY_VALID_FROM", certificate.getValidFrom());
        addInfo(orientation, sb, "KEY_VALID_TO", certificate.getValidTo());
        addInfo(orientation, sb, "KEY_PUBLIC_KEY", certificate.getKeyInfo());
        addInfo(orientation, sb, "KEY_SSL_FINGER_PRINT", certificate.getFingerPrint());
        addInfo(orientation, sb, "KEY_SSL_SHA_FINGER_PRINT", certificate.getSHAFingerPrint());

        textArea.setText(sb.toString());

        // Cap the scroll pane's preferred size at a width of 975 and a height of 400
        Dimension size = scrollPane.getPreferredSize();
        // Stops large certificates from making the dialog oversized; a preferred size of 1200 by
        // 250 becomes 975 by 250, and the scroll bars show the rest.
        if (size.width > 975) {
            size.width = 975;
        }
        if (size.height > 400) {
            size.height = 400;
        }
        scrollPane.setPreferredSize(size);

        // Moves the caret back to the start so the view opens at the top left instead of the end
        // of the text.
        textArea.setCaretPosition(0);

        InsetPanel ip = new InsetPanel(HALF_PAD, HALF_PAD, HALF_PAD, HALF_PAD);
        ip.setLayout(new BorderLayout());
        ip.add(scrollPane);
        by.add(ip, BorderLayout.CENTER);

        // The outer inset has no top gap in the main dialog, where the status panel already sits
        // above it.
        ip = new InsetPanel((gap ? PAD : 0), PAD, PAD, PAD);
        ip.setLayout(new BorderLayout());
        ip.add(by, BorderLayout.NORTH);
        desc.add(ip, BorderLayout.CENTER);
    }

    /**
     * Appends one "caption = value" line, with the order reversed to "value = caption" for
     * right-to-left orientation; null or empty values add nothing.
     */
    private static void addInfo(ComponentOrientation orientation, StringBuffer sb, String key, String value) {
        if (value != null && value.length() > 0) {
            // A newline is added only between entries, so the text has no leading or trailing
            // blank line.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            if (orientation.isLeftToRight()) {
                sb.append(AcsHod.getMessage(key) + " = " + value);
            }
            else {
                sb.append(value + " = " + AcsHod.getMessage(key));
            }
        }
    }

    /**
     * Builds the button row. OK and Help are always present; Extract, client certificate and
     * issuer certificate need active SSL, and the trust button needs the key manager.
     */
    private HPanel getButtonPanel() {

        InsetPanel ip = new InsetPanel(0, 5, 10, 5);
        ip.setLayout(new FlowLayout(FlowLayout.LEADING, HALF_PAD, 0));
        ip.setComponentOrientation(orientation);

        ok = addButton(ip, this, "KEY_OK", "KEY_OK");
        if (isActiveSSL) {
            addButton(ip, this, "KEY_SSL_EXTRACT", "KEY_SSL_EXTRACT_CERTIFICATE");
        }
        if (AcsHod.isKeymanAvailable()) {
            addButton(ip, this, "KEY_SSL_SHOW_CLIENT_TRUST", "KEY_SSL_SHOW_CLIENT_TRUST");
        }
        if (isActiveSSL) {
            addButton(ip, this, "KEY_SSL_SHOW_CLIENT_CERTIFICATE", "KEY_SSL_SHOW_CLIENT_CERTIFICATE");
            addButton(ip, this, "KEY_SSL_SHOW_ISSUER_CERTIFICATE", "KEY_SSL_SHOW_ISSUER_CERTIFICATE");
        }
        addButton(ip, this, "KEY_HELP", "KEY_HELP");

        return ip;
    }

    /**
     * The action command is set to the caption key, which is the string the actionPerformed
     * handlers match on. With a null parent the button is neither attached to a listener nor
     * added.
     */
    private static HButton addButton(Container parent, ActionListener action, String key, String desc) {

        HButton b = new HButton(AcsHod.getMessage(key));
        b.setAccessDesc(AcsHod.getMessage(desc));
        b.setActionCommand(key);
        if (parent != null) {
            b.addActionListener(action);
            parent.add(b);
        }
        return b;
    }

    /**
     * Extract the certificate. If the file selected already exists, the user is asked before it is overwritten.
     */
    private static void extract(HDialog communicationDialog, File startDirectory, HODSSLCertImplJSSE communicationCertificate) {

        try {

            JFileChooser fc = new JFileChooser();

            String title = AcsHod.getMessage("KEY_SSL_EXTRACT_CERTIFICATE");

            fc.setDialogTitle(title);
            // A null start directory, as in the first call, falls back to the session manager's
            // current directory; repeat calls pass the chooser's last directory.
            fc.setCurrentDirectory((startDirectory == null ? SessionManager.getCurrentDirectory() : startDirectory));
            fc.setMultiSelectionEnabled(false);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fc.setApproveButtonText(AcsHod.getMessage("KEY_SAVE"));
            // Only the two certificate filters are offered, and the selected filter decides the
            // output format.
            fc.setAcceptAllFileFilterUsed(false);

            javax.swing.filechooser.FileFilter armFilter = new FileNameExtensionFilter(AcsHod.getMessage("KEY_EMAIL_FILES"), "arm");
            fc.addChoosableFileFilter(armFilter);

            javax.swing.filechooser.FileFilter derFilter = new FileNameExtensionFilter(AcsHod.getMessage("KEY_BINARY_FILES"), "der");
            fc.addChoosableFileFilter(derFilter);

            fc.setFileFilter(armFilter);

            // An open dialog relabelled as Save, so that the user can type a new file name.
            int returnVal = fc.showOpenDialog(communicationDialog);

            if (returnVal == JFileChooser.APPROVE_OPTION) {

                File file = fc.getSelectedFile();
                int format = -1;
                // Lower-cased so the extension checks ignore case; "SERVER.CER" keeps its name.
                String name = file.getName().toLowerCase();

                if (fc.getFileFilter().equals(armFilter)) {
                    // 1 = ARM (Base64) format
                    format = 1;
                    // ".cer" and ".crt" are accepted for either format; any other name gets the
                    // format's extension, so "server" becomes "server.arm".
                    if (!name.endsWith(".arm") && !name.endsWith(".cer") && !name.endsWith(".crt")) {
                        file = new File(file.getAbsolutePath() + ".arm");
                    }
                }
                else {
                    // 2 = DER (binary) format
                    format = 2;
                    if (!name.endsWith(".der") && !name.endsWith(".cer") && !name.endsWith(".crt")) {
                        file = new File(file.getAbsolutePath() + ".der");
                    }
                }

                if (file.exists()) {
                    if (JOptionPane.showConfirmDialog(communicationDialog, file.getAbsolutePath() + "\n\n" + AcsHod.getMessage("KEY_SAVE_OVERWRITE"), title,
                            JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                        // Declining the overwrite reopens the chooser in the same directory
                        // instead of ending the extraction.
                        extract(communicationDialog, fc.getCurrentDirectory(), communicationCertificate);
                        return;
                    }
                    // The existing file is removed before writing once the user agrees to
                    // overwrite it.
                    file.delete();
                }

                try {
                    // Writes in the chosen format to the file's URL; a true result reports success
                    // and returns, and a false result or an ECLErr falls through to the failure
                    // message.
                    if (communicationCertificate.write(file.toURL().toString(), format, false)) {
                        CommonDialogs.showInfoMessage(communicationDialog, title, file.getAbsolutePath() + "\n\n"
                                + AcsHod.getMessage("KEY_SSL_CERTIFICATE_EXTRACTED"));
                        return;
                    }
                }
                catch (ECLErr eclErr) {
                    LogUtility.logWarning(eclErr);
                }

                CommonDialogs.showInfoMessage(communicationDialog, title, file.getAbsolutePath() + "\n\n" + AcsHod.getMessage("KEY_SSL_CERTIFICATE_NOT_EXTRACTED"));
            }

        }
        catch (Throwable e) {
            LogUtility.logSevere(e);
        }
    }

    /**
     * Shows the client certificate information dialog.
     * @param dialog The owning dialog.
     * @param cert The certificate to show.
     */
    public static void showCertificate(HDialog dialog, Object cert) {

        // Wraps the raw certificate object in a JSSE certificate so that the shared
        // client-certificate dialog can show it.
        HODSSLCertImplJSSE certificate = new HODSSLCertImplJSSE();
        certificate.setCert(cert);
        new CertificateDialog(CertificateDialog.CLIENT, dialog, certificate);
    }

    /**
     * Returns the security protocol type being used.
     * @return The security protocol type being used, or "&lt;unknown&gt;" if it cannot be determined.
     */
    private String getSecurityProtocol() {

        try {

            Field hodSSLField = null;

            // Try the former field name first...
            try {
                // Reads a non-public field of HODSSLImpl, trying one field name and then the
                // other, because only one of them may be declared.
                hodSSLField = HODSSLImpl.class.getDeclaredField("createSocket");
            }
            catch (NoSuchFieldException e) {
                hodSSLField = HODSSLImpl.class.getDeclaredField("sslProvider");
            }
            hodSSLField.setAccessible(true);
            // Reading the field from hodssl works only if hodssl is a HODSSLImpl whose field holds
            // a HODJSSEImpl; anything else throws and ends in the fallback.
            return ((HODJSSEImpl) hodSSLField.get(hodssl)).getSecurityProtocolUsedAsString();
        }
        catch (Throwable t) {
            LogUtility.logWarning(t);
            return "<unknown>";
        }
    }

    // ================= ActionListener =================

    @Override
    public void actionPerformed(ActionEvent ae) {

        try {

            Object source = ae.getSource();
            String command = ae.getActionCommand();

            // OK is matched by its source object; the other buttons are matched by the action
            // command that addButton set.
            if (source.equals(ok)) {
                dispose();
            }
            else if (command.equalsIgnoreCase("KEY_SSL_EXTRACT")) {
                extract(this, null, serverCertificate);
            }
            else if (command.equalsIgnoreCase("KEY_SSL_SHOW_CLIENT_TRUST")) {
                // Hides this dialog before the key manager opens and disposes it afterwards, so
                // only one of the two is on screen.
                setVisible(false);
                AcsHod.showKeyman();
                dispose();
            }
            else if (command.equalsIgnoreCase("KEY_SSL_SHOW_CLIENT_CERTIFICATE")) {
                // The last certificate sent may be null; CertificateDialog then shows a "no
                // certificate sent" message.
                new CertificateDialog(CertificateDialog.CLIENT, this, (HODSSLCertImplJSSE) hodssl.getLastCertificateSent());
            }
            else if (command.equalsIgnoreCase("KEY_SSL_SHOW_ISSUER_CERTIFICATE")) {
                // A null issuer certificate gives the "issuer not found" message.
                new CertificateDialog(CertificateDialog.ISSUER, this, (HODSSLCertImplJSSE) serverCertificate.getIssuerCertificate());
            }
            else if (command.equalsIgnoreCase("KEY_HELP")) {
                AcsHelp.displayHelp(9);
            }

        }
        catch (Throwable e) {
            LogUtility.logSevere(e);
        }
    }

    // ================= FocusListener =================

    public void focusGained(FocusEvent fe) {

        // Focused labels get a dashed border; focused text has all of its contents selected.
        Object source = fe.getSource();

        if (source instanceof HLabel) {
            ((HLabel) source).setBorder(dashed);
        }
        else if (source instanceof JTextComponent) {
            ((JTextComponent) source).selectAll();
        }
    }

    public void focusLost(FocusEvent fe) {

        Object source = fe.getSource();

        // Reverses focusGained: the label's border goes back to empty, and the text selection is
        // collapsed to position 0.
        if (source instanceof HLabel) {
            ((HLabel) source).setBorder(empty);
        }
        else if (source instanceof JTextComponent) {
            ((JTextComponent) source).setSelectionStart(0);
            ((JTextComponent) source).setSelectionEnd(0);
        }
    }

    /**
     * Handles display of the various client and issuing certificate information.
     */
    private static class CertificateDialog extends HDialog implements ActionListener, FocusListener {

        /**
         * Only ISSUER is tested, so any other type value uses the client captions and messages.
         */
        private static final int CLIENT = 2;
        private static final int ISSUER = 3;

        private HButton ok;
        private Border dashed, empty;
        private HODSSLCertImplJSSE certificate;

        public CertificateDialog(int certificateType, HDialog sslSecurityInformationUI, HODSSLCertImplJSSE certificate) {

            super(sslSecurityInformationUI, AcsHod.getMessage("KEY_EXPRESS_LOGON_CERTIFICATE"), true);
            this.setLayout(new BorderLayout());
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            this.setComponentOrientation(sslSecurityInformationUI.getComponentOrientation());
            dashed = new DashedBorder();
            empty = BorderFactory.createEmptyBorder();

            this.certificate = certificate;
            String key = (certificateType == CertificateDialog.ISSUER ? "KEY_SSL_ISSUER_CERTIFICATE_INFO" : "KEY_SSL_CLIENT_CERTIFICATE_INFO");

            if (certificate == null) {

                // Certificate panel (no certificate available)
                LabelPanel by = new LabelPanel(AcsHod.getMessage(key));
                by.setLayout(new BorderLayout());

                HLabel textLabel = new HLabel(AcsHod.getMessage(certificateType == CertificateDialog.ISSUER ? "KEY_ISSUER_NOT_FOUND"
                        : "KEY_SSL_NO_CERT_SENT_TO_SERVER"));
                textLabel.setComponentOrientation(this.getComponentOrientation());
                textLabel.setFocusable(true);
                // The cast requires the owner to implement FocusListener; inside this class it is
                // only constructed from owners that either are a SecurityInformationUI or pass a
                // non-null certificate.
                textLabel.addFocusListener((FocusListener) sslSecurityInformationUI);

                HPanel north = new HPanel(new FlowLayout(FlowLayout.LEADING, HALF_PAD, HALF_PAD));
                north.setComponentOrientation(this.getComponentOrientation());
                north.add(textLabel);
                by.add(north, BorderLayout.CENTER);

                InsetPanel ip = new InsetPanel(PAD, PAD, PAD, PAD);
                ip.setLayout(new BorderLayout());
                ip.add(by, BorderLayout.NORTH);
                this.add(ip, BorderLayout.CENTER);
            }
            else {
                // gap is true here because this dialog has no status panel above the certificate.
                addCertificatePanel(this, this, key, certificate, true);
            }

            InsetPanel ip = new InsetPanel(0, 5, 10, 5);
            ip.setLayout(new FlowLayout(FlowLayout.LEADING, HALF_PAD, 0));
            ip.setComponentOrientation(this.getComponentOrientation());
            ok = addButton(ip, this, "KEY_OK", "KEY_OK");
            // Extract is offered only when there is a certificate to write.
            if (certificate != null) {
                addButton(ip, this, "KEY_SSL_EXTRACT", "KEY_SSL_EXTRACT_CERTIFICATE");
            }
            this.add(ip, BorderLayout.SOUTH);

            pack();
            // Unlike the main dialog, this one can be resized, since the scroll pane may be capped
            // below the full certificate text.
            setResizable(true);
            AWTUtil.center(this, sslSecurityInformationUI);
            ok.requestFocusInWindow();
            show();
        }

        // ================= ActionListener =================

        public void actionPerformed(ActionEvent ae) {

            // Extract opens the shared file chooser for this certificate; any other command,
            // namely OK, closes the dialog.
            if (ae.getActionCommand().equals("KEY_SSL_EXTRACT")) {
                extract(this, null, certificate);
            }
            else {
                dispose();
            }
        }

        // ================= FocusListener =================

        public void focusGained(FocusEvent fe) {

            // Does the same as the outer focusGained, using this dialog's own borders.
            Object source = fe.getSource();

            if (source instanceof HLabel) {
                ((HLabel) source).setBorder(dashed);
            }
            else if (source instanceof JTextComponent) {
                ((JTextComponent) source).selectAll();
            }
        }

        public void focusLost(FocusEvent fe) {

            // Clears the border or the text selection that focusGained set.
            Object source = fe.getSource();

            if (source instanceof HLabel) {
                ((HLabel) source).setBorder(empty);
            }
            else if (source instanceof JTextComponent) {
                ((JTextComponent) source).setSelectionStart(0);
                ((JTextComponent) source).setSelectionEnd(0);
            }
        }
    }
}
