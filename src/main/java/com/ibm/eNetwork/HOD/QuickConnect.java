/*
 * Builds a one-row connect bar: a host field with gray placeholder text, a port field seeded from
 * the session's "Terminal" port, an optional LU name or workstation ID field chosen by the
 * configured session type, and a Connect button. Focus and text listeners keep the placeholder and
 * the button state in step, so Connect is enabled only while the host holds real text. Pressing
 * Connect, or Enter in a field that has this as key listener while Connect is enabled, runs
 * quickConnect. quickConnect clones the given session, writes the typed values into the clone's
 * config and fires event 20 on it. setStripes adds or removes thin border components around the
 * row.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.Session;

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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class QuickConnect extends HPanel implements KeyListener,
        ActionListener, FocusListener, TextListener {
    private HTextField hostField, portField, luNameField, workstationIdField;

    private HButton connectButton;

    private HLabel hostLabel, portLabel, luNameLabel, workstationIdLabel;

    private BaseEnvironment environment;

    /**
     * session is the template cloned on each connect; newSession holds the most recent clone.
     */
    private Icon session, newSession;

    private Insets insets = new Insets(0, 3, 0, 3);

    /**
     * Records whether the two Stripe components are present, so setStripes can tell whether index
     * 0 holds a stripe or the field panel.
     */
    private boolean stripesShown = false;

    /**
     * hostText and portText are written only by quickConnect; emptyText is the "" value that field
     * contents are compared against.
     */
    private String enterHostText, defaultPort, hostText, portText, emptyText = "";

    private int sessionType;

    public QuickConnect(Icon session, BaseEnvironment environment) {
        super();
        setLayout(new BorderLayout());
        this.session = session;
        this.environment = environment;
        init();
    }

    /**
     * Reads defaultPort before building the fields, because the port field and focusLost both fall
     * back to it.
     */
    protected void init() {
        setBackground(HSystemColor.control);

        enterHostText = environment.nls("KEY_ENTER_HOST");
        defaultPort = session.getConfig().getProperty("Terminal", "port");

        // The host field starts in placeholder mode, with gray text equal to enterHostText;
        // focusGained clears it and focusLost restores it.
        hostField = new HTextField(20);
        hostField.setForeground(Color.lightGray);
        hostField.setText(enterHostText);
        hostField.setToolTipText(enterHostText);
        hostField.addKeyListener(this);
        hostField.addFocusListener(this);
        hostField.addTextListener(this);

        hostLabel = new HLabel(environment.nls("KEY_HOST") + ":", 4, true);
        hostLabel.setToolTipText(environment.nls("KEY_HOST"));

        portField = new HTextField(4);
        portField.addKeyListener(this);
        portField.addFocusListener(this);
        portField.setToolTipText(environment.nls("KEY_PORT"));

        // Overriding isFocusTraversable makes keyboard focus skip the label and move between
        // fields.
        portLabel = new HLabel(environment.nls("KEY_PORT") + ":", 4, true) {
            public boolean isFocusTraversable() {
                return false;
            }
        };
        portLabel.setToolTipText(environment.nls("KEY_PORT"));

        connectButton = new HButton(environment.nls("KEY_CONNECT"));
        connectButton.setToolTipText(environment.nls("KEY_CONNECT"));
        // Starts disabled because the host shows only the placeholder; textValueChanged enables it
        // once real host text appears.
        connectButton.setEnabled(false);
        connectButton.addActionListener(this);
        connectButton.addKeyListener(this);

        HPanel panel = new HPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = insets;

        panel.add(hostLabel, constraints);
        panel.add(hostField, constraints);
        // A missing or non-numeric sessionType makes parseInt throw; the exception is printed and
        // sessionType stays 0, so neither optional field is added.
        try {
            sessionType = Integer.parseInt(session.getConfig().getProperty("Terminal",
                    "sessionType"));
        } catch (NumberFormatException n) {
            n.printStackTrace();
        }

        // Type 1 adds an LU name field and type 2 a workstation ID field, each only when the
        // configured value is non-empty; the field starts blank, and quickConnect validates
        // whichever field is non-null.
        if (sessionType == 1) {
            if (!session.getConfig().getProperty("Terminal", "LUName")
                    .equalsIgnoreCase(emptyText)) {
                luNameLabel = new HLabel(environment.nls("KEY_LU_NAME") + ":", 4, true);
                luNameLabel.setToolTipText(environment.nls("KEY_LU_NAME"));
                luNameLabel.setFocusable(false);
                luNameField = new HTextField(10);
                luNameField.setToolTipText(environment.nls("KEY_LU_NAME"));
                luNameField.addTextListener(this);
                luNameField.addKeyListener(this);
                luNameField.setText(emptyText);
                panel.add(luNameLabel, constraints);
                panel.add(luNameField, constraints);
            }
        } else if (sessionType == 2) {
            if (!session.getConfig().getProperty("Terminal", "workstationID")
                    .equalsIgnoreCase(emptyText)) {
                workstationIdLabel = new HLabel(environment.nls("KEY_WORKSTATION_ID") + ":",
                        4, true);
                workstationIdLabel.setToolTipText(environment.nls("KEY_WORKSTATION_ID"));
                workstationIdLabel.setFocusable(false);
                workstationIdField = new HTextField(10);
                workstationIdField.setToolTipText(environment.nls("KEY_WORKSTATION_ID"));
                workstationIdField.addTextListener(this);
                workstationIdField.addKeyListener(this);
                workstationIdField.setText(emptyText);
                panel.add(workstationIdLabel, constraints);
                panel.add(workstationIdField, constraints);
            }
        }
        // The default GridBagConstraints put each added component in the next cell of one row, so
        // the order is host, optional field, port, Connect.
        panel.add(portLabel, constraints);
        panel.add(portField, constraints);
        portField.setText(defaultPort);

        panel.add(connectButton, constraints);

        add(panel, BorderLayout.WEST);
    }

    /**
     * A blank port falls back to defaultPort, so clearing the port and pressing Connect writes the
     * configured port into the clone. The optional field is validated after the clone is made; a
     * rejected value paints the field pink, disables Connect and returns without firing any event.
     */
    public void quickConnect() {
        String empty = "";
        hostText = hostField.getText();
        portText = portField.getText();
        if (portText.equals(empty))
            portText = defaultPort;
        newSession = (Icon) session.clone();
        newSession.setListeners(session.getListeners());
        newSession.setDestination(hostText);
        newSession.getConfig().putProperty("Terminal", "port",
                portText);
        if (luNameField != null) {
            if (!Session.isValidLUName(luNameField.getText())) {
                luNameField.setBackground(Color.pink);
                connectButton.setEnabled(false);
                return;
            }
            newSession.getConfig().putProperty("Terminal", "LUName", luNameField.getText());
        }
        if (workstationIdField != null) {
            if (!Session.isValidWorkstationID(workstationIdField.getText())) {
                workstationIdField.setBackground(Color.pink);
                connectButton.setEnabled(false);
                return;
            }
            newSession.getConfig().putProperty("Terminal", "workstationID",
                    workstationIdField.getText());
        }
        // Reached only when every present optional field has passed validation; the clone's menu
        // entry 20 is enabled before event 20 is fired.
        newSession.getMenu().setHODPopupEnabled(20, true);
        newSession.fireEvent(20);
    }

    /**
     * The early return on an unchanged state keeps the two remove(0) calls from ever taking out
     * the field panel. Showing inserts the stripes at indexes 0 and 1, which pushes the panel to
     * index 2.
     */
    public void setStripes(boolean stripes) {
        if (stripesShown == stripes)
            return;

        stripesShown = stripes;

        if (stripesShown) {
            add(new Stripe(0), BorderLayout.NORTH, 0);
            add(new Stripe(1), BorderLayout.SOUTH, 1);
        } else {
            // After removing index 0 the second stripe moves down to index 0, so it is removed
            // from index 0 as well.
            remove(0);
            remove(0);
        }
    }

    /**
     * Enter in the host, port or optional field, or on the button, connects only while Connect is
     * enabled, so Enter with a placeholder or blank host does nothing.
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
     * Clears the placeholder and switches to black text when the host field gains focus; text the
     * user typed is left alone.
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
     * defaultPort, so the port is not left blank after editing.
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
     * An edit to an optional field clears the pink error background that quickConnect set. The
     * button state is then recomputed from the host text, which re-enables Connect after a
     * rejected value. For example, host "abc" enables it, while "" or the placeholder string
     * disables it.
     */
    public void textValueChanged(TextEvent e) {
        Object source = e.getSource();
        if (source == luNameField)
            luNameField.setBackground(Color.white);
        if (source == workstationIdField)
            workstationIdField.setBackground(Color.white);
        if (hostField.getText().equals(enterHostText)
                || hostField.getText().equals(emptyText))
            connectButton.setEnabled(false);
        else
            connectButton.setEnabled(true);
    }

    /**
     * Two-pixel-high filler placed above and below the row. drawLine 0 paints nothing itself; any
     * other value draws a gray line along the bottom pixel row, e.g. from (0,1) to (99,1) on a
     * 100x2 stripe.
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
