/*
 * Builds a one-row FTP connect bar with host, port, user ID and password fields, an optional
 * anonymous-login checkbox and a Connect button, all seeded from the session's "FTPTerminal"
 * config section. The host field shows gray placeholder text that focus events clear and restore,
 * and textValueChanged enables Connect only while the host holds real text. Connect, or Enter in a
 * field with this as key listener while Connect is enabled, runs quickConnect. quickConnect clones
 * the session, writes host, port and credentials into the clone and fires event 20 on it. The
 * checkbox, when present, disables the credential fields and makes quickConnect store empty
 * credentials.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class QuickConnectFTP extends HPanel implements KeyListener, ActionListener, FocusListener, ItemListener,
        TextListener {
    private HTextField hostField, portField, userIdField;

    private HPasswordField passwordField;

    private HButton connectButton;

    private HLabel hostLabel, portLabel, userIdLabel, passwordLabel;

    private HCheckbox anonymousCheckbox;

    private String hostText, portText;

    private BaseEnvironment environment;

    /**
     * session is the template cloned on each connect; newSession keeps the latest clone.
     */
    private Icon session, newSession;

    private Insets insets = new Insets(0, 3, 0, 3);

    /**
     * Records whether the two Stripe components are present, so setStripes can tell whether index
     * 0 holds a stripe or the field panel.
     */
    private boolean stripesShown = false;

    private String enterHostText, emptyText = "", defaultPort;

    public QuickConnectFTP(Icon session, BaseEnvironment environment) {
        super();
        setLayout(new BorderLayout());
        this.session = session;
        this.environment = environment;
        init();
    }

    /**
     * Reads defaultPort first, because the port field and focusLost fall back to it.
     */
    protected void init() {
        setBackground(HSystemColor.control);

        enterHostText = environment.nls("KEY_ENTER_HOST");
        defaultPort = session.getConfig().getProperty("FTPTerminal", "port");

        // Starts in placeholder mode with gray enterHostText. It is the only field given a text
        // listener, so only host edits change the Connect button state.
        hostField = new HTextField(18);
        hostField.setToolTipText(environment.nls("KEY_ENTER_HOST"));
        hostField.setAccessDesc(environment.nls("KEY_HOST"));
        hostField.setForeground(Color.lightGray);
        hostField.setText(enterHostText);
        hostField.addKeyListener(this);
        hostField.addFocusListener(this);
        hostField.addTextListener(this);

        // Each label overrides isFocusTraversable so keyboard focus skips it.
        hostLabel = new HLabel(environment.nls("KEY_HOST") + ":", 4, true) {
            public boolean isFocusTraversable() {
                return false;
            }
        };
        hostLabel.setAccessDesc(environment.nls("KEY_HOST"));
        hostLabel.setToolTipText(environment.nls("KEY_HOST"));

        portField = new HTextField(3);
        portField.addKeyListener(this);
        portField.addFocusListener(this);
        portField.setAccessDesc(environment.nls("KEY_PORT"));
        portField.setToolTipText(environment.nls("KEY_PORT"));

        portLabel = new HLabel(environment.nls("KEY_PORT") + ":", 4, true) {
            public boolean isFocusTraversable() {
                return false;
            }
        };
        portLabel.setAccessDesc(environment.nls("KEY_PORT"));
        portLabel.setToolTipText(environment.nls("KEY_PORT"));
        portField.setText(defaultPort);

        userIdLabel = new HLabel(environment.nls("FTP_CONN_USERID") + ":", 4, true) {
            public boolean isFocusTraversable() {
                return false;
            }
        };
        userIdLabel.setAccessDesc(environment.nls("FTP_CONN_USERID"));
        userIdLabel.setToolTipText(environment.nls("FTP_CONN_USERID"));
        // User ID and password are prefilled from the stored config; neither has a focus or text
        // listener, so they do not affect Connect.
        userIdField = new HTextField(6);
        userIdField.addKeyListener(this);
        userIdField.setText(session.getConfig().getProperty("FTPTerminal", "userid"));
        userIdField.setAccessDesc(environment.nls("FTP_CONN_USERID"));
        userIdField.setToolTipText(environment.nls("FTP_CONN_USERID"));

        passwordLabel = new HLabel(environment.nls("FTP_CONN_PASSWORD") + ":", 4, true) {
            public boolean isFocusTraversable() {
                return false;
            }
        };
        passwordLabel.setAccessDesc(environment.nls("FTP_CONN_PASSWORD"));
        passwordLabel.setToolTipText(environment.nls("FTP_CONN_PASSWORD"));
        passwordField = new HPasswordField(6);
        passwordField.setEchoChar('*');
        passwordField.addKeyListener(this);
        // Stored password is decrypted for display; quickConnect encrypts the field text again for
        // the clone.
        passwordField.setText(PasswordCipher.decrypt(session.getConfig().getProperty(
                "FTPTerminal", "password")));
        passwordField.setAccessDesc(environment.nls("FTP_CONN_PASSWORD"));
        passwordField.setToolTipText(environment.nls("FTP_CONN_PASSWORD"));

        HPanel panel = new HPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = insets;

        panel.add(hostLabel, constraints);
        panel.add(hostField, constraints);

        panel.add(portLabel, constraints);
        panel.add(portField, constraints);

        panel.add(userIdLabel, constraints);
        panel.add(userIdField, constraints);

        panel.add(passwordLabel, constraints);
        panel.add(passwordField, constraints);

        // The checkbox appears only when a security protocol is configured, that protocol is not
        // "SESSION_PROTOCOL_SSH", and an anonymousLogin value exists; otherwise anonymousCheckbox
        // stays null.
        if (session != null && session.getConfig() != null && session.getConfig().getProperty("FTPTerminal",
                "SecurityProtocol") != null
                && !session.getConfig().getProperty("FTPTerminal",
                        "SecurityProtocol").equals("SESSION_PROTOCOL_SSH")
                && session.getConfig().getProperty("FTPTerminal", "anonymousLogin") != null) {
            // Boolean.valueOf yields true only for "true" in any letter case, so any other stored
            // value starts the box unchecked with the credentials editable.
            anonymousCheckbox = new HCheckbox(environment.nls("FTP_CONN_ANON"), Boolean.valueOf(
                    session.getConfig().getProperty("FTPTerminal", "anonymousLogin")).booleanValue());
            anonymousCheckbox.setToolTipText(environment.nls("FTP_CONN_ANON"));
            // The initial state is applied here because the item listener is added afterwards and
            // does not see it.
            if (anonymousCheckbox.getState()) {
                userIdField.setEnabled(false);
                passwordField.setEnabled(false);
            }
            anonymousCheckbox.addItemListener(this);
            anonymousCheckbox.setAccessDesc(environment.nls("FTP_CONN_ANON"));
            panel.add(anonymousCheckbox, constraints);
        }

        connectButton = new HButton(environment.nls("KEY_CONNECT"));
        connectButton.setToolTipText(environment.nls("KEY_CONNECT"));
        connectButton.addActionListener(this);
        connectButton.addKeyListener(this);
        // Starts disabled because the host shows only the placeholder; textValueChanged enables
        // it.
        connectButton.setEnabled(false);

        panel.add(connectButton, constraints);

        add(panel, BorderLayout.WEST);
    }

    /**
     * Reads all four fields before cloning, so the clone gets the values shown at the moment of
     * connecting. A blank port falls back to defaultPort, and no field is validated.
     */
    public void quickConnect() {
        String empty = "";
        hostText = hostField.getText();
        portText = portField.getText();
        String userIdText = userIdField.getText();
        String passwordText = passwordField.getText();
        if (portText.equalsIgnoreCase(empty))
            portText = defaultPort;

        newSession = (Icon) session.clone();
        newSession.setListeners(session.getListeners());
        newSession.setDestination(hostText);
        // The port goes under "FTPTerminal", the section the file transfer session reads.
        newSession.getConfig().putProperty("FTPTerminal", "port",
                portText);

        // Unchecked box writes anonymousLogin "false" with the typed user ID and encrypted
        // password; checked box writes "true" and blanks both; with no box only the typed
        // credentials are written and anonymousLogin is not touched.
        if (anonymousCheckbox != null) {
            if (!anonymousCheckbox.getState()) {
                newSession.getConfig().putProperty("FTPTerminal", "anonymousLogin",
                        "false");
                newSession.getConfig().putProperty("FTPTerminal", "userid",
                        userIdText);
                newSession.getConfig().putProperty("FTPTerminal", "password",
                        PasswordCipher.encrypt(passwordText));
            } else {
                // Empty credentials are stored even if the disabled fields still show prefilled
                // values.
                newSession.getConfig().putProperty("FTPTerminal", "anonymousLogin",
                        "true");
                newSession.getConfig().putProperty("FTPTerminal", "userid",
                        empty);
                newSession.getConfig().putProperty("FTPTerminal", "password",
                        empty);
            }
        } else {
            newSession.getConfig().putProperty("FTPTerminal", "userid",
                    userIdText);
            newSession.getConfig().putProperty("FTPTerminal", "password",
                    PasswordCipher.encrypt(passwordText));
        }
        // Fired only after the clone's config holds the host, port and credentials.
        newSession.fireEvent(20);
    }

    /**
     * The early return on an unchanged state keeps remove(0) from ever taking out the field panel.
     * Showing inserts the stripes at indexes 0 and 1, which pushes the panel to index 2.
     */
    public void setStripes(boolean stripes) {
        if (stripesShown == stripes)
            return;

        stripesShown = stripes;

        if (stripesShown) {
            add(new Stripe(0), BorderLayout.NORTH, 0);
            add(new Stripe(1), BorderLayout.SOUTH, 1);
        } else {
            // After remove(0) the second stripe has moved to index 0, so it is removed from there
            // too.
            remove(0);
            remove(0);
        }
    }

    /**
     * Enter in the host, port, user ID or password field, or on the button, connects while Connect
     * is enabled; the checkbox has no key listener.
     */
    public void keyPressed(KeyEvent ke) {
        if (connectButton.isEnabled())
            if (ke.getKeyCode() == KeyEvent.VK_ENTER)
                quickConnect();
    }

    public void actionPerformed(ActionEvent e) {
        quickConnect();
    }

    public void keyReleased(KeyEvent ke) {
    }

    public void keyTyped(KeyEvent ke) {
    }

    /**
     * Clears the placeholder and switches to black text when the host gains focus; typed text is
     * left alone.
     */
    public void focusGained(FocusEvent fe) {
        Object source = fe.getSource();
        if (source == hostField) {
            if (hostField.getText().equals(enterHostText)) {
                hostField.setForeground(Color.black);
                hostField.setText("");
            }
        }
        if (source == portField) {
            if (portField.getText().equals(defaultPort))
                portField.setText(defaultPort);
        }
    }

    /**
     * Restores the gray placeholder in an empty host field and refills an empty port with
     * defaultPort.
     */
    public void focusLost(FocusEvent fe) {
        Object source = fe.getSource();
        if (source == hostField) {
            if (hostField.getText().equals(emptyText)) {
                hostField.setForeground(Color.lightGray);
                hostField.setText(enterHostText);
            }
        }
        if (source == portField) {
            if (portField.getText().equals(emptyText))
                portField.setText(defaultPort);
        }
    }

    /**
     * Mirrors the checkbox state onto both credential fields; it is registered only when the
     * checkbox exists, so anonymousCheckbox is not null here.
     */
    public void itemStateChanged(ItemEvent ie) {
        if (anonymousCheckbox.getState()) {
            userIdField.setEnabled(false);
            passwordField.setEnabled(false);
        } else {
            userIdField.setEnabled(true);
            passwordField.setEnabled(true);
        }
    }

    /**
     * Only the host field notifies this listener, so Connect depends on the host text alone: "" or
     * the placeholder disables it, anything else enables it.
     */
    public void textValueChanged(TextEvent e) {
        if (hostField.getText().equals(enterHostText)
                || hostField.getText().equals(emptyText))
            connectButton.setEnabled(false);
        else
            connectButton.setEnabled(true);
    }

    /**
     * Two-pixel-high filler placed above and below the row. drawLine 0 paints nothing itself; any
     * other value draws a gray line along the bottom pixel row.
     */
    private class Stripe extends Component {
        private int drawLine;

        public Stripe(int dl) {
            setBackground(Color.red);
            drawLine = dl;
        }

        public Dimension getMinimumSize() {
            return new Dimension(0, 2);
        }

        public Dimension getPreferredSize() {
            return getMinimumSize();
        }

        public void paint(Graphics g) {
            if (drawLine != 0) {
                g.setColor(Color.gray);
                g.drawLine(0, getSize().height - 1, getSize().width - 1, getSize().height - 1);
            }
        }
    }
}
