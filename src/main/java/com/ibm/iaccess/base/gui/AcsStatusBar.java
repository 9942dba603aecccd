package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;

import java.awt.GridLayout;

import javax.swing.JLabel;

/**
 * Status bar showing a single line of status text.
 * Updates are rendered on the EDT.  Can update only if some time has elapsed since the previous update.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n" +
        "5733-XJ1\n" +
        "(C) Copyright Sample Vendor Inc. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AcsStatusBar extends AcsJPanel
{
    private static final long serialVersionUID = 1L;

    private final JLabel m_label;
    private AcsTimeElapsedCalculator m_lastUpdate = null;

    public AcsStatusBar()
    {
        // Single cell so the label fills the bar
        setLayout(new GridLayout(1, 1));
        m_label = new JLabel();
        add(m_label);
        // This initial call sets m_lastUpdate, which setStatusIfTimeElapsed needs to be non-null.
        setStatus("");
    }
    
    /**
     * The timestamp is taken on the calling thread, before the text is rendered on the EDT. Only
     * this method resets it; a skipped setStatusIfTimeElapsed call does not. E.g. with millisMin
     * 500, a call 300 ms after the last update is dropped.
     */
    public final AcsStatusBar setStatus(final String status)
    {
        // Record that last updated now whether rendering on EDT or not.
        m_lastUpdate = new AcsTimeElapsedCalculator();
        
        // Render status on EDT
        AcsGuiUtils.runOnEDT(new Runnable() {            
            @Override
            public void run()
            {
                // Insert at least one char to keep the label's height
                m_label.setText(AcsStringUtil.isValidNonEmptyString(status)? status : " ");
            }
        });
        return this;
    }

    /**
     * Update status if at least given number of milliseconds have elapsed since previous status update.
     * @param status Status to use
     * @param millisMin Minimum milliseconds before can update again.
     */
    public AcsStatusBar setStatusIfTimeElapsed(String status, long millisMin)
    {
        // Has enough time elapsed?
        if (m_lastUpdate.timeSince().getTotalMillis() < millisMin)
            return this;
        else
            // Yes, update status value
            return setStatus(status);
    }
    

}
