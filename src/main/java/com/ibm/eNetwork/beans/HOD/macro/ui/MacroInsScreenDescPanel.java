/*
 * Builds a dialog panel for a macro's screen description settings: four checkboxes for field
 * count, input field count, OIA wait and cursor position, a keyword field and a timeout field,
 * plus OK, Cancel and Help buttons. Callers set the values, show the panel and read them back
 * through the paired getters and setters, which touch the components directly. One panel-level
 * keyPressed handler, registered on every component, turns Enter into OK, Escape into Cancel and
 * Tab into a focus move. The inner EventButton fires its own action on Enter. Whether Help is
 * added at all, and whether showHelp can change it, both depend on the same
 * PkgCapability.hasSupport(105) check.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

//------------------------------------------------------------------------
// MacroInsScreenDescPanel
//
// This panel edits the screen description settings of a macro:
// field counts, OIA, cursor position, keyword and timeout.
//
//------------------------------------------------------------------------
public class MacroInsScreenDescPanel extends HPanel implements KeyListener {
    // ----- Instance variables -----
    private String className = this.getClass().getName();

    /**
     * Provides all captions and accessibility descriptions by key; the constructor stores it
     * before initPanel runs.
     */
    private NCoDMsgLoader msgLoader;

    // Holds a reference to the OK button
    public HButton btnOK;

    // Holds a reference to the cancel button
    public HButton btnCancel;

    // Holds a reference to the help button
    public HButton btnHelp;

    /**
     * Aliased by btnOK; the EventButton type lets keyPressed call processActionEvent on it.
     */
    private EventButton okEvent;

    private EventButton cancelEvent;

    private EventButton helpEvent;

    private HLabel keywordLabel;

    private HLabel timeoutLabel;

    private HCheckbox fcountCheck;

    private HCheckbox ifcountCheck;

    private HCheckbox oiaCheck;

    private HCheckbox cursorCheck;

    /**
     * Starts empty and, like the timeout field, is read back as raw text.
     */
    private HTextField keywordField;

    private HTextField timeoutField;

    public void init() {
    }

    //-------------------------------
    // Constructor
    //
    // ------------------------------
    public MacroInsScreenDescPanel(NCoDMsgLoader loader) {
        // Assigned first because initPanel reads it for every component it builds.
        msgLoader = loader;

        initPanel();
    }

    //-------------------------------
    // initPanel method
    //
    // ------------------------------
    void initPanel () {
        // Constructs the OK button
        okEvent = new EventButton(msgLoader.get("KEY_OK"));

        // Constructs the cancel button
        cancelEvent = new EventButton(msgLoader.get("KEY_CANCEL"));

        // Constructs the help button
        helpEvent = new EventButton(msgLoader.get("KEY_HELP"));

        // Add accessibility names to the buttons
        btnOK = okEvent;
        // Callers attach listeners to the public button fields; these are the same objects the key
        // handler triggers.
        btnCancel = cancelEvent;
        btnHelp = helpEvent;

        btnCancel.setAccessDesc(msgLoader.get("KEY_CANCEL"));
        btnOK.setAccessDesc(msgLoader.get("KEY_OK"));
        btnHelp.setAccessDesc(msgLoader.get("KEY_HELP"));
        
        // Hidden at first; on packages where the capability check fails, showHelp does nothing and
        // the button is never added either.
        showHelp(false);

        keywordLabel = new HLabel(msgLoader.get("KEY_MACRO_SMARTWAIT_KEYWORD"));
        keywordLabel.setAccessDesc(msgLoader.get("KEY_MACRO_SMARTWAIT_KEYWORD"));

        timeoutLabel = new HLabel(msgLoader.get("KEY_MACRO_TIMEOUT"));
        timeoutLabel.setAccessDesc(msgLoader.get("KEY_MACRO_TIMEOUT"));

        fcountCheck = new HCheckbox(msgLoader.get("KEY_MACRO_SMARTWAIT_FCOUNT"));
        fcountCheck.setAccessDesc(msgLoader.get("KEY_MACRO_SMARTWAIT_FCOUNT"));

        ifcountCheck = new HCheckbox(msgLoader.get("KEY_MACRO_SMARTWAIT_IFCOUNT"));
        ifcountCheck.setAccessDesc(msgLoader.get("KEY_MACRO_SMARTWAIT_IFCOUNT"));

        oiaCheck = new HCheckbox(msgLoader.get("KEY_MACGUI_CK_WAITFOROIA"));
        oiaCheck.setAccessDesc(msgLoader.get("KEY_MACGUI_CK_WAITFOROIA"));

        cursorCheck = new HCheckbox(msgLoader.get("KEY_MACGUI_CK_USE_CURSORPOS"));
        cursorCheck.setAccessDesc(msgLoader.get("KEY_MACGUI_CK_USE_CURSORPOS"));

        keywordField = new HTextField("", 20);
        // The timeout starts as "0" rather than empty; getTimeout returns whatever text is
        // present, unparsed.
        timeoutField = new HTextField("0", 8);

        // Use a GridBagLayout to control placement
        // Uses a GridBagConstraints object to control stuff

        GridBagLayout gbl = new GridBagLayout();
        // Reused for every component; setConstraints keeps a copy, so later gridwidth changes
        // affect only components placed afterwards.
        GridBagConstraints gbc = new GridBagConstraints();

        // Set this to use the GridBagLayout
        setLayout(gbl);

        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        // No fill and zero weight keep every component at its preferred size, pinned to the
        // top-left of its cell.
        gbc.insets = new Insets(10, 10, 4, 4);

        HPanel upper = new HPanel(gbl);
        // This first checkbox keeps the default gridwidth, so the input-count checkbox lands
        // beside it on the same row; every later component uses REMAINDER and gets a row of its
        // own.
        gbl.setConstraints(fcountCheck, gbc);
        upper.add(fcountCheck);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(ifcountCheck, gbc);
        upper.add(ifcountCheck);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(oiaCheck, gbc);
        upper.add(oiaCheck);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(cursorCheck, gbc);
        upper.add(cursorCheck);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(keywordLabel, gbc);
        upper.add(keywordLabel);
        // Each label sits on the row above its field because both use REMAINDER; the association
        // ties the label text to the field for accessibility.
        keywordLabel.createAssociation(keywordField);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(keywordField, gbc);
        upper.add(keywordField);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(timeoutLabel, gbc);
        upper.add(timeoutLabel);
        timeoutLabel.createAssociation(timeoutField);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(timeoutField, gbc);
        upper.add(timeoutField);

        HPanel panel = new HPanel();
        panel.add(btnOK);
        panel.add(btnCancel);

        // Help is added only when the capability check passes; otherwise the button exists and is
        // listened to but is never shown.
        if (PkgCapability.hasSupport(105)) {
            panel.add(btnHelp);
        }

        // The outer panel switches to BorderLayout: grid content in the center, buttons along the
        // bottom.
        setLayout(new BorderLayout());

        add(upper, BorderLayout.CENTER);
        add(panel, BorderLayout.SOUTH);

        // All buttons, checkboxes and fields share the panel key listener, so the shortcuts work
        // from any focused component.
        okEvent.addKeyListener(this);
        cancelEvent.addKeyListener(this);
        helpEvent.addKeyListener(this);
        fcountCheck.addKeyListener(this);
        ifcountCheck.addKeyListener(this);
        oiaCheck.addKeyListener(this);
        cursorCheck.addKeyListener(this);
        keywordField.addKeyListener(this);
        timeoutField.addKeyListener(this);
    }

    //-------------------------
    // isUseNumFields method
    //
    // -------------------------
    public boolean isUseNumFields () {
        // The check states are read live, so the result always matches what is on screen.
        return fcountCheck.getState();
    }

    //-------------------------
    // setUseNumFields method
    //
    // -------------------------
    public void setUseNumFields (boolean flag) {
        fcountCheck.setState(flag);
    }

    //-------------------------
    // setUseNumInputFields method
    //
    // -------------------------
    public void setUseNumInputFields (boolean flag) {
        ifcountCheck.setState(flag);
    }

    //-------------------------
    // isUseNumInputFields method
    //
    // -------------------------
    public boolean isUseNumInputFields () {
        return ifcountCheck.getState();
    }

    //-------------------------
    // setUseOIA method
    //
    // -------------------------
    public void setUseOIA (boolean flag) {
        oiaCheck.setState(flag);
    }

    //-------------------------
    // isUseOIA method
    //
    // -------------------------
    public boolean isUseOIA () {
        return oiaCheck.getState();
    }

    //-------------------------
    // setUseCursor method
    //
    // -------------------------
    public void setUseCursor (boolean flag) {
        cursorCheck.setState(flag);
    }

    //-------------------------
    // isUseCursor method
    //
    // -------------------------
    public boolean isUseCursor () {
        return cursorCheck.getState();
    }

    //-------------------------
    // setKeyword method
    //
    // -------------------------
    public void setKeyword (String str) {
        keywordField.setText(str);
    }

    //-------------------------
    // getKeyword method
    //
    // -------------------------
    public String getKeyword () {
        return keywordField.getText();
    }

    //-------------------------
    // setTimeout method
    //
    // -------------------------
    public void setTimeout (String str) {
        // The text is stored as given, with no numeric check, and getTimeout returns it the same
        // way.
        timeoutField.setText(str);
    }

    //-------------------------
    // getTimeout method
    //
    // -------------------------
    public String getTimeout () {
        return timeoutField.getText();
    }

    //-------------------------
    // showHelp method
    //
    // -------------------------
    public void showHelp(boolean flag) {
    	// Uses the same capability test as initPanel, so showHelp(true) cannot reveal a button
    	// that was never added.
    	if (PkgCapability.hasSupport(105)) {
    		btnHelp.setVisible(flag);
    	}
    }

    public void keyTyped(KeyEvent e) {                                                                                                                                        
    }

    public void keyReleased(KeyEvent e) {                                                                                                                                     
    }

    public void keyPressed(KeyEvent e) {                                                                                                                                      
        // Nothing in this panel disables OK, so Enter submits whenever the button is enabled;
        // a focused button handles Enter itself.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Trigger the button
            if (okEvent.isEnabled() && !(e.getSource() instanceof EventButton)) {
                // btnOK is the same object as okEvent, so the event looks like a normal OK click
                // to listeners registered on btnOK.
                okEvent.processActionEvent(new ActionEvent((Object)btnOK,
                                                           ActionEvent.ACTION_PERFORMED,
                                                           btnOK.getActionCommand()));
            }
        }

        // Escape fires Cancel from any component, buttons included, because EventButton handles
        // only Enter.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Trigger the button
            cancelEvent.processActionEvent(new ActionEvent((Object)btnCancel,
                                                           ActionEvent.ACTION_PERFORMED,
                                                           btnOK.getActionCommand()));
        }

        // Tab moves focus forward from whichever component received the key.
        if (e.getKeyCode() == KeyEvent.VK_TAB) {
            ((Component)e.getSource()).transferFocus();
        }
    }

    // ----- Embedded classes -----
    // Button class that implements the KeyListener interface

    public class EventButton extends HButton implements KeyListener {
        /**
         * Made public so the panel's key handler can fire this button's action processing
         * directly.
         */
        @Override
        public void processActionEvent(ActionEvent ev) {
            super.processActionEvent(ev);
        }

        public EventButton(String label) {
            super(label);
            // Self-registration lets a focused button act on Enter; the panel also listens on it,
            // which is why keyPressed ignores EventButton sources for Enter.
            addKeyListener(this);
        }

        public void keyTyped(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyPressed(KeyEvent e) {
            // Fires with this button as source and its own command, so Enter on Cancel cancels
            // rather than confirms.
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                // Trigger the button
                processActionEvent(new ActionEvent((Object)this,
                                                   ActionEvent.ACTION_PERFORMED,
                                                   this.getActionCommand()));
            }
        }
    }
}
