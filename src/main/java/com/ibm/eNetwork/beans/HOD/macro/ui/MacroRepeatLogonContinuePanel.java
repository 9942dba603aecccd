package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/**
 * Class that serves as panel for prompting release of Repeat Logon processing.
 */
public class MacroRepeatLogonContinuePanel extends HPanel {

    /**
     * message loader
     */
    private NCoDMsgLoader loader;

    /**
     * multi line label for text
     */
    private MultiLineLabel label;

    /**
     * inner panel
     */
    private HPanel innerPanel;


    /**
     * Constructor for dialog box asking the user to enter when they want to
     * release the Repeat logon processing.
     * @param msgLoader
     */
    public MacroRepeatLogonContinuePanel(NCoDMsgLoader msgLoader) {
        // Constructing the panel builds its contents at once, so the loader must be able to supply
        // the message text at this point.
        loader = msgLoader;
        initPanel();
    }


    /**
     * Initialization for this panel.
     */
    public void init() {
    }

    /**
     * method that draws the panel
     * Uses GridBag Layout.
     */
    void initPanel() {
        // The width hint of 240 limits how far the message label grows before it wraps onto more
        // lines.
        label = new MultiLineLabel(loader.get("MACRO_ELF_REPEAT_LOGON_CONTINUE_TEXT"), 240); //$NON-NLS-1$

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        // gridbag is shared by this panel and innerPanel, but this panel switches to BorderLayout
        // below, so the gridbag in effect lays out only innerPanel.
        this.setLayout(gridbag);
        // With weights of 1.0 and fill NONE, the label keeps its preferred size and is centred
        // within innerPanel.
        c.weightx = 1.0;
        c.weighty = 1.0;

        c.fill = GridBagConstraints.NONE;
        innerPanel = new HPanel(gridbag);

        // Centered message text
        c.anchor = GridBagConstraints.CENTER;
        c.gridwidth = GridBagConstraints.REMAINDER;//end row
        gridbag.setConstraints(label, c);
        innerPanel.add(label);

        this.setLayout(new BorderLayout());
        this.add(innerPanel);
    }
 }
