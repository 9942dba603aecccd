/*
 * Builds a modal dialog that collects a service hostname, IP address, gateway and subnet mask for
 * a system, and shows the system's serial number and partition alongside them. One shared document
 * listener reacts to each edit of the four fields. It enables OK only when the gateway, IP and
 * subnet fields hold parsed data, locks the IP field while a hostname drives it, and proposes a
 * gateway ending in .1 when none is set. Hostname edits go to a manager that runs each DNS lookup
 * on its own daemon thread and interrupts the previous one. The result is written to the IP field
 * on the Swing event thread, which fires the listener again.
 */
package com.ibm.iaccess.oc.tcpdiscovery;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsInputEntryPanel;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsTraversalPolicy;
import com.ibm.iaccess.base.gui.AcsValidatingTextField;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * 
 * This class provides a dialog for collecting TCP configuration information for a system.
 * 
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class OcTcpConfigDialog extends AcsJDialog {
    private static final long serialVersionUID = 1L;
    /** The IP address text field **/
    private final AcsValidatingTextField<InetAddress> m_textIP;
    /** the gateway text field **/
    private final AcsValidatingTextField<InetAddress> m_textGateWay;
    /** the subnet mask text field **/
    private final AcsValidatingTextField<InetAddress> m_textSubnet;
    /** The Dialog's button bar **/
    private final AcsButtonPane m_buttonPane;
    /** Field for the host name */
    private final AcsValidatingTextField<String> m_textHost;
    /** A DNS Host resolution helper thread manager */
    private final DNSLookerUpperThreadManager m_dnsThread = new DNSLookerUpperThreadManager();

    /**
     * Constructs an object
     * 
     * @param parent
     *        the parent component
     * @param sys
     *        the system we're configuring TCP for
     */
    OcTcpConfigDialog(Component parent, AcsOpconSystem sys) {
        super(parent);
        // Dialog.DEFAULT_MODALITY_TYPE is application-modal, so while this dialog is shown it
        // blocks input to the application's other windows.
        setModalityType(DEFAULT_MODALITY_TYPE);
        // set the title
        setTitle("Configure " + sys);
        // create an input panel
        AcsInputEntryPanel inputPanel = new AcsInputEntryPanel();
        // the TCP info isn't valid by default - a dialog which isn't done
        // shouldn't return TCP info that could be garbage
        m_textHost = new AcsValidatingTextField<String>(
                new AcsValidatingTextField.RegexValidator(new String[] { "[a-zA-Z0-9\\-\\.]*" }));
        m_textIP = new AcsValidatingTextField<InetAddress>(new AcsValidatingTextField.InetAddrValidator());
        m_textSubnet = new AcsValidatingTextField<InetAddress>(new AcsValidatingTextField.InetAddrValidator());
        m_textGateWay = new AcsValidatingTextField<InetAddress>(new AcsValidatingTextField.InetAddrValidator());

        inputPanel.addJComponentRow("Service Hostname", m_textHost);
        inputPanel.addJComponentRow("Service IP Address", m_textIP);
        inputPanel.addJComponentRow("Gateway", m_textGateWay);
        inputPanel.addJComponentRow("Subnet Mask", m_textSubnet);

        inputPanel.addJTextFieldRow("Serial number", "Serial number", sys.getSerial(), false);

        inputPanel.addJTextFieldRow("Partition ID", "IP Address", "" + sys.getPartition(), false);

        m_buttonPane = new AcsButtonPane(true, true, false, (URI) null);
        // OK starts disabled and only the listener enables it, once the gateway, IP and subnet
        // fields all return non-null data; the hostname is not part of that check.
        m_buttonPane.getOkButton().setEnabled(false);

        // A single listener instance serves all four fields, so every edit reruns the same checks
        // against the current state of the whole form.
        ValidOkButtonListener okListener = new ValidOkButtonListener();
        m_textHost.getDocument().addDocumentListener(okListener);
        m_textIP.getDocument().addDocumentListener(okListener);
        m_textGateWay.getDocument().addDocumentListener(okListener);
        m_textSubnet.getDocument().addDocumentListener(okListener);

        // This default is set after the listeners are attached, so it fires the listener once; the
        // hostname is empty and the event comes from the subnet field, so the IP field stays
        // editable.
        m_textSubnet.setText("255.255.255.0");

        this.setLayout(new BorderLayout(10, 10));
        add(inputPanel.getPanel(), BorderLayout.CENTER);
        add(m_buttonPane, BorderLayout.SOUTH);
        pack();
        // The packed size becomes the minimum, so the dialog cannot shrink below what its rows
        // need.
        setMinimumSize(getSize());
        // Tab order runs hostname, IP, gateway, subnet, then OK and Cancel.
        setFocusTraversalPolicy(new AcsTraversalPolicy(new Component[] { m_textHost, m_textIP, m_textGateWay,
                m_textSubnet, m_buttonPane.getOkButton(), m_buttonPane.getCancelButton() }));
    }

    /**
     * Listens to changes to the fields to enable the OK button, look up the host name and suggest a gateway
     * 
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class ValidOkButtonListener implements DocumentListener {
        @Override
        public void insertUpdate(DocumentEvent e) {
            update(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            update(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            update(e);
        }

        private void update(DocumentEvent e) {
            boolean enable = true;
            for (AcsValidatingTextField<?> m_tf : new AcsValidatingTextField<?>[] { m_textGateWay, m_textIP,
                    m_textSubnet }) {
                // Short-circuit AND: once one field has no parsed data, the remaining fields are
                // not queried.
                enable = enable && m_tf.getDataOrNull() != null;
            }
            m_buttonPane.getOkButton().setEnabled(enable);
            // Captured before anything below changes, so a gateway is suggested only when it was
            // empty at the start of this event.
            String oldGateway = m_textGateWay.getText();

            // The condition reduces to "hostname empty and the event not from the hostname field";
            // then the IP is typed by hand. Otherwise the IP is locked and the hostname is queued
            // for lookup, including a hostname just cleared, whose lookup clears the IP.
            if (m_textHost.getText().isEmpty()
                    && (!m_textHost.getText().isEmpty() || e.getDocument() != m_textHost.getDocument())) {
                m_textIP.setEditable(true);
            } else {
                m_textIP.setEditable(false);
                // The manager ignores a repeat of the last name, so keystrokes in other fields do
                // not restart lookups.
                m_dnsThread.setHostNameToLookup(m_textHost.getText());
            }
            if (e.getDocument() == m_textIP.getDocument()) {
                // Typing an IP while no hostname is set locks the hostname field, and clearing the
                // IP unlocks it.
                m_textHost.setEditable(m_textIP.getText().isEmpty() || !m_textHost.getText().isEmpty());
            }
            if (e.getDocument() == m_textHost.getDocument()) {
                // For hostname edits this overrides the else branch above: once the hostname is
                // cleared the IP becomes editable again, and an IP that is already filled in also
                // stays editable.
                m_textIP.setEditable(m_textHost.getText().isEmpty() || !m_textIP.getText().isEmpty());
            }
            if (oldGateway.isEmpty()) {
                InetAddress enteredRemoteHost = m_textIP.getDataOrNull();
                if (null != enteredRemoteHost) {
                    // The text must contain three dots and the parsed address must have four bytes
                    // before a gateway is suggested.
                    if (!m_textIP.getText().matches(".*\\..*\\..*\\..*")) {
                        return; // not a v4 address
                    }

                    byte[] bytes = enteredRemoteHost.getAddress();
                    if (bytes.length != 4) {
                        return; // not a v4 address
                    }
                    final byte[] finaltmpholder = new byte[bytes.length];
                    System.arraycopy(bytes, 0, finaltmpholder, 0, bytes.length);
                    finaltmpholder[finaltmpholder.length - 1] = 1; // set last octet to 1

                    // Deferred to the event thread because this update can run inside a
                    // notification from the gateway's own document, and Swing does not allow a
                    // document to change during its own notification. The later set fires the
                    // listener with a non-empty gateway, so the suggestion does not repeat.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                m_textGateWay.setText(InetAddress.getByAddress(finaltmpholder).getHostAddress());
                            } catch (UnknownHostException e) {
                                // getByAddress throws only for an illegal array length, and this
                                // array always has four bytes; any failure is only logged.
                                AcsLogUtil.logWarning(e);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Manages the DNS helper thread for this dialogue
     * 
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class DNSLookerUpperThreadManager {

        @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
                + "All Rights Reserved.\n"
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
        private class DNSLookerUpperThread extends AcsDaemonThread {
            /**
             * The one name this thread resolves; a different name gets a new thread.
             */
            private final String m_mynewhost;

            public DNSLookerUpperThread(String host) {
                super("DNS-Gui-Helper-" + host);
                m_mynewhost = host;
            }

            @Override
            public void run() {
                // i might get interrupted, but getting interrupted here
                // won't cause me to not find data
                AcsLogUtil.logFine("lookup up addr " + m_mynewhost);
                try {
                    // An empty or invalid name takes the unknown-host path, so the IP field is
                    // cleared rather than keeping an old address.
                    if (!AcsStringUtil.isValidNonEmptyString(m_mynewhost)) {
                        throw new UnknownHostException();
                    } else {
                        // A blocking DNS call that an interrupt does not abort, which is why the
                        // interrupt flag is checked only afterwards, in processIPAddr.
                        String ipaddr = InetAddress.getByName(m_mynewhost).getHostAddress();
                        AcsLogUtil.logFine("IP address is " + ipaddr);
                        processIPAddr(ipaddr);
                    }
                } catch (UnknownHostException uh) {
                    AcsLogUtil.logFine("unknown host");
                    processIPAddr("");
                }
            }

            private void processIPAddr(final String ipaddr) {
                // interrupted() tests and clears the running thread's flag, so a thread that a
                // newer lookup replaced drops its result here instead of overwriting the newer
                // one.
                if (interrupted()) {
                    AcsLogUtil.logFine("Thread has been interrupted");
                    return;
                }
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the IP fires the field listener. Clearing the gateway then fires
                        // it with an empty gateway, which proposes a new .1 gateway from the
                        // freshly resolved IP.
                        m_textIP.setText(ipaddr);
                        // the gateway is always cleared after a lookup
                        m_textGateWay.setText("");
                    }
                });
            }
        }

        /**
         * A placeholder that is never started, so the first call to setHostNameToLookupInternal
         * has a thread to interrupt.
         */
        private DNSLookerUpperThread m_helperThread = new DNSLookerUpperThread("");

        // volatile since i'm adding synchronization by myself and only want to
        // protect
        // a single word.
        private volatile String m_lastHost = "";

        public synchronized void setHostNameToLookup(String host) {
            // The listener calls this on most edits, so only a changed name starts a lookup;
            // because the start value is "", an empty hostname on the first call is ignored.
            if (m_lastHost.equals(host)) {
                return; // already processed
            }

            m_lastHost = host;
            setHostNameToLookupInternal(host);
        }

        /**
         * Interrupts the current lookup and starts a new one
         * 
         * @param host
         *        the host name to look up
         */
        public synchronized void setHostNameToLookupInternal(String host) {
            // The old thread is interrupted, not joined, so this returns at once; the old lookup
            // keeps running and discards its result if it sees the flag.
            m_helperThread.interrupt();
            m_helperThread = new DNSLookerUpperThread(host);
            m_helperThread.start();
        }
    }
}
