/*
 * Transparent panel used as a tab heading. It holds a label whose text callers set and a small
 * borderless close button that callers wire up through its getter.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The heading of a transfer tab: the request's name and a button that closes the tab.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferTabHeadingPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel m_label = new JLabel();
    private final JButton m_removeButton = new JButton("x");

    public DataxferTabHeadingPanel(boolean isDownload) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        // Not opaque, so the tab's own background shows behind the label and button.
        setOpaque(false);
        // no tool tip on the label: a label with one takes the mouse clicks that select the tab
        m_removeButton.setMargin(new Insets(0, 2, 0, 2));
        m_removeButton.setBorderPainted(false);
        m_removeButton.setContentAreaFilled(false);
        // Not focusable, so clicking the close button doesn't pull keyboard focus onto it.
        m_removeButton.setFocusable(false);
        add(m_label);
        add(m_removeButton);
    }

    /**
     * The panel adds no listener of its own; whoever owns the tab attaches the close action to
     * this button.
     */
    public JButton getTabRemoveButton() {
        return m_removeButton;
    }

    public void setLabelText(String text) {
        m_label.setText(text);
    }
}
