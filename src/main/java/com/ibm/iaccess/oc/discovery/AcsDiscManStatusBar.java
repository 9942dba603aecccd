/*
 * Shows one label that summarizes discovery: how many distinct systems have been seen, how many
 * packets have been received, and whether the manager is listening. It registers itself with the
 * AcsDiscoveryManager singleton. Each discovered-system or invalid-packet callback updates the
 * counters and rebuilds the label text, then posts the text change to the Swing event thread.
 */
package com.ibm.iaccess.oc.discovery;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

import java.awt.GridLayout;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Status bar showing number of systems found, and whether listening.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.\n")
final class AcsDiscManStatusBar extends JPanel implements AcsDiscoveryManager.DiscoveryListener
{
    private static final long serialVersionUID = 1L;

    /**
     * Distinct systems keyed by toString(), so a system reported again does not raise the count.
     */
    private final Set<String> m_discoveredSystems = new HashSet<>(142); // 0.75 load
    /**
     * Counts every callback, whether it reports a system or an invalid packet.
     */
    private final AtomicLong m_numPackets = new AtomicLong();
    private final JLabel m_label;
    private DISCSTATUSBAR m_status;

    public AcsDiscManStatusBar()
    {
        super(new GridLayout(1, 1));
        m_label = new JLabel();
        this.m_status = DISCSTATUSBAR.NOT_LISTENING;

        this.add(m_label);
        update();

        AcsDiscoveryManager.getInstance().addListener(this);
    }

    private static String getString(String msgKey)
    {
        return AcsResourceUtil.___2(msgKey);
    }

    public void discoveredSystem(AcsOpconSystem system)
    {
        m_discoveredSystems.add(system.toString());
        m_numPackets.incrementAndGet();

        update();
    }

    /**
     * The listening state is read fresh from the manager here, which replaces whatever setStatus
     * stored. The text is formatted on the calling thread, and only setText runs on the event
     * thread.
     */
    private void update()
    {
        final String labelStr;

        this.m_status =
                AcsDiscoveryManager.getInstance().isListening() ? DISCSTATUSBAR.LISTENING : DISCSTATUSBAR.NOT_LISTENING;
        // Format arguments in order: the distinct-system count, the packet count and the status
        // display text.
        labelStr =
                String.format(getString(AcsMriKeys_oc.DISCOVERYSTATUS_TEXT), m_discoveredSystems.size(),
                        m_numPackets.get(), m_status.toString());

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_label.setText(labelStr);
            }
        });
    }

    public void invalidPacket()
    {
        m_numPackets.incrementAndGet();

        update();
    }

    /**
     * Holds a flag for listening status.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.\n")
    public enum DISCSTATUSBAR
    {
        /**
         * The display strings are looked up once, when the enum is initialized.
         */
        LISTENING(AcsDiscManStatusBar.getString(AcsMriKeys_oc.STATUSLISTENING)), NOT_LISTENING(
                AcsDiscManStatusBar.getString(AcsMriKeys_oc.STATUSNOTLISTENING));

        private String m_mriString;

        private DISCSTATUSBAR(String mriString)
        {
            m_mriString = mriString;
        }

        public String toString()
        {
            return m_mriString;
        }
    }

    /**
     * Set the current status for listening to LISTENING or NOT_LISTENING.
     * 
     * @param status  new status.
     */
    public void setStatus(DISCSTATUSBAR status)
    {
        // update() then overwrites this with the manager's isListening result, so the label always
        // shows the manager's own state.
        this.m_status = status;

        update();
    }

    /* (non-Javadoc)
     * @see package
     * com.ibm.iaccess.oc.discovery.AcsDiscoveryManager.DiscoveryListener
     * #doneListening() */
    public void doneListening()
    {
        setStatus(DISCSTATUSBAR.NOT_LISTENING);
    }

    /* (non-Javadoc)
     * @see package
     * com.ibm.iaccess.oc.discovery.AcsDiscoveryManager.DiscoveryListener
     * #startingListening() */
    public void startingListening()
    {
        setStatus(DISCSTATUSBAR.LISTENING);
    }

}
