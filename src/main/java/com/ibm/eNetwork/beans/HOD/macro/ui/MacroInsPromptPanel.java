/*
 * Builds a dialog panel for editing a macro prompt: row, column, prompt name, value and title text
 * fields, three option checkboxes, and OK, Cancel and Help buttons. Callers load values through
 * the setters, show the panel, and read the results back through the getters after OK. While the
 * user types, textValueChanged keeps OK enabled only when name, row and column are all non-empty.
 * keyPressed maps Enter, Escape and Tab from any field, checkbox or button to OK, Cancel or a
 * focus move. The inner EventButton makes each button fire its own action on Enter. The public
 * nowShowing flag, together with focusGained, redirects the first focus from the row field to the
 * name field.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

//------------------------------------------------------------------------
// MacroInsPromptPanel
//
// This panel edits the settings of a macro prompt:
// row, column, name, value, title and option flags.
//
//------------------------------------------------------------------------
public class MacroInsPromptPanel extends HPanel
        implements FocusListener, TextListener, KeyListener {
    // ----- Instance variables -----
    private String className = this.getClass().getName();

    /**
     * Supplies every button caption, label text and accessibility description by key; the
     * constructor stores it before calling initPanel, which reads it immediately.
     */
    private NCoDMsgLoader msgLoader;

    // Holds a reference to the OK button
    public HButton btnOK;

    // Holds a reference to the cancel button
    public HButton btnCancel;

    // Holds a reference to the help button
    public HButton btnHelp;

    /**
     * Same object as btnOK, kept as EventButton so keyPressed can call its public
     * processActionEvent directly.
     */
    private EventButton okEvent;

    private EventButton cancelEvent;

    private EventButton helpEvent;

    private HLabel rowLabel;

    private HLabel colLabel;

    private HLabel promptNameLabel;

    private HLabel promptValueLabel;

    private HLabel promptTitleLabel;

    private HLabel spacerLabel;

    private HTextField promptNameField;

    private HTextField promptValueField;

    private HTextField promptTitleField;

    /**
     * Besides key and text listeners, this is the only component with a focus listener, which
     * focusGained relies on.
     */
    private HTextField rowField;

    private HTextField colField;

    private HCheckbox requiredCheck;

    private HCheckbox passwordCheck;

    private HCheckbox clearCheck;

    /**
     * While true, the next focus gain by rowField moves focus to the name field and disables OK;
     * focusGained then clears it, so the redirect happens once per time the flag is raised. This
     * class itself only ever sets it to false.
     */
    public boolean nowShowing = false;

    public void init() {
    }

    //-------------------------------
    // Constructor
    //
    // ------------------------------
    public MacroInsPromptPanel(NCoDMsgLoader loader) {
        // Must be assigned before initPanel, because every component created there takes its text
        // from this loader.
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
        // The public button fields alias the EventButton instances, so callers wiring action
        // listeners to btnOK or btnCancel receive the events keyPressed fires through okEvent and
        // cancelEvent.
        btnCancel = cancelEvent;
        btnHelp = helpEvent;

        btnCancel.setAccessDesc(msgLoader.get("KEY_CANCEL"));
        btnOK.setAccessDesc(msgLoader.get("KEY_OK"));
        btnHelp.setAccessDesc(msgLoader.get("KEY_HELP"));
        
        // Help starts hidden; this has to follow the assignment of btnHelp above or showHelp would
        // dereference null.
        showHelp(false);

        spacerLabel = new HLabel();
        rowLabel = new HLabel(msgLoader.get("KEY_MACRO_ROW"));
        colLabel = new HLabel(msgLoader.get("KEY_MACRO_COL"));
        promptNameLabel = new HLabel(msgLoader.get("KEY_MACRO_PROMPT_NAME"));
        promptValueLabel = new HLabel(msgLoader.get("KEY_MACRO_PROMPT_VALUE"));
        promptTitleLabel = new HLabel(msgLoader.get("KEY_MACRO_PROMPT_TITLE"));

        promptNameField = new HTextField("", 15);
        promptValueField = new HTextField("", 15);
        promptTitleField = new HTextField("", 15);
        rowField = new HTextField("", 5);
        colField = new HTextField("", 5);

        rowLabel.setAccessDesc(msgLoader.get("KEY_MACRO_ROW"));
        colLabel.setAccessDesc(msgLoader.get("KEY_MACRO_COL"));
        promptNameLabel.setAccessDesc(msgLoader.get("KEY_MACRO_PROMPT_NAME"));
        promptValueLabel.setAccessDesc(msgLoader.get("KEY_MACRO_PROMPT_VALUE"));
        promptTitleLabel.setAccessDesc(msgLoader.get("KEY_MACRO_PROMPT_TITLE"));

        // Each label is associated with the field it describes, so the accessibility name of a
        // field comes from its label.
        rowLabel.createAssociation(rowField);
        colLabel.createAssociation(colField);
        promptNameLabel.createAssociation(promptNameField);
        promptValueLabel.createAssociation(promptValueField);
        promptTitleLabel.createAssociation(promptTitleField);

        requiredCheck = new HCheckbox(msgLoader.get("KEY_MACRO_PROMPT_REQUIRED"));
        passwordCheck = new HCheckbox(msgLoader.get("KEY_MACRO_PROMPT_PASSWORD"));
        clearCheck = new HCheckbox(msgLoader.get("KEY_MACRO_PROMPT_CLEAR"));

        requiredCheck.setAccessDesc(msgLoader.get("KEY_MACRO_PROMPT_REQUIRED"));
        passwordCheck.setAccessDesc(msgLoader.get("KEY_MACRO_PROMPT_PASSWORD"));
        clearCheck.setAccessDesc(msgLoader.get("KEY_MACRO_PROMPT_CLEAR"));

        // Use a GridBagLayout to control placement
        // Uses a GridBagConstraints object to control stuff

        GridBagLayout gbl = new GridBagLayout();
        // The one GridBagConstraints object is reused for every component; setConstraints stores a
        // copy, so changing gridwidth or gridy afterwards does not move components already placed.
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.insets = new Insets(4, 4, 4, 4);

        // Set this to use the GridBagLayout
        setLayout(gbl);

        HPanel upper = new HPanel(gbl);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // RELATIVE on the label and REMAINDER on the field close each row after two cells, giving
        // five label/field rows in order: row, column, name, value, title.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(rowLabel, gbc);
        upper.add(rowLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(rowField, gbc);
        upper.add(rowField);

        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(colLabel, gbc);
        upper.add(colLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(colField, gbc);
        upper.add(colField);

        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(promptNameLabel, gbc);
        upper.add(promptNameLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(promptNameField, gbc);
        upper.add(promptNameField);

        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(promptValueLabel, gbc);
        upper.add(promptValueLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(promptValueField, gbc);
        upper.add(promptValueField);

        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(promptTitleLabel, gbc);
        upper.add(promptTitleLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(promptTitleField, gbc);
        upper.add(promptTitleField);

        // Explicit gridy 5 to 7 with gridx 1 stacks the three checkboxes under the field column
        // rather than under the labels; gridwidth is still REMAINDER from the title field.
        gbc.gridy = 5;
        gbc.gridx = 1;
        gbl.setConstraints(requiredCheck, gbc);
        upper.add(requiredCheck);

        gbc.gridy = 6;
        gbc.gridx = 1;
        gbl.setConstraints(passwordCheck, gbc);
        upper.add(passwordCheck);

        gbc.gridy = 7;
        gbc.gridx = 1;
        gbl.setConstraints(clearCheck, gbc);
        upper.add(clearCheck);

        HPanel spacer = new HPanel();
        spacer.add(spacerLabel);

        HPanel panel = new HPanel();
        panel.add(btnOK);
        panel.add(btnCancel);
        panel.add(btnHelp);

        // From here this panel uses BorderLayout, with the grid panel in the center and the
        // buttons along the bottom; gbl now lays out only upper.
        setLayout(new BorderLayout());

        add(upper, BorderLayout.CENTER);
        add(panel, BorderLayout.SOUTH);

        rowField.addFocusListener(this);
        // Only name, row and column feed the OK check; edits to value or title never re-evaluate
        // it.
        promptNameField.addTextListener(this);
        rowField.addTextListener(this);
        colField.addTextListener(this);

        // Every field, checkbox and button gets the panel key listener, so Enter, Escape and Tab
        // behave the same wherever focus is.
        rowField.addKeyListener(this);
        colField.addKeyListener(this);
        promptNameField.addKeyListener(this);
        promptTitleField.addKeyListener(this);
        okEvent.addKeyListener(this);
        cancelEvent.addKeyListener(this);
        helpEvent.addKeyListener(this);
        promptValueField.addKeyListener(this);
        requiredCheck.addKeyListener(this);
        passwordCheck.addKeyListener(this);
        clearCheck.addKeyListener(this);
    }

    // Inherit doc'd from TextListener
    public void textValueChanged(TextEvent e) {
        // Starts disabled, so an event from a source outside the three watched fields would leave
        // OK disabled.
        boolean enabled = false;

        // Source came from one of the fields that we're listening
        HTextField tf = (HTextField)e.getSource();

        if ((tf == promptNameField) ||
            (tf == rowField) ||
            (tf == colField)) {
            String promptName = promptNameField.getText();
            String row = rowField.getText();
            String col = colField.getText();

            // Any empty field disables OK. For example, name "X", row "1", column "" disables it;
            // filling the column with "5" enables it on that keystroke.
            if ((promptName == null) ||
                (promptName.length() == 0) ||
                (row == null) ||
                (row.length() == 0) ||
                (col == null) ||
                (col.length() == 0)) {
                enabled = false;
            } else {
                enabled = true;
            }
        }

        if (enabled == true) {
            // Enable the OK button
            btnOK.setEnabled(true);
        } else {
            // Disable the OK button
            btnOK.setEnabled(false);
        }

    }

    // Inherit doc'd from FocusListener
    public void focusGained(FocusEvent e) {
        // Outside the redirect window, focus changes are ignored.
        if (nowShowing == false) {
            return;
        }
        
        // Only rowField registered this listener, so the source here is that text field.
        HTextField tf = (HTextField)e.getSource();
        
        if (tf == rowField) {
            promptNameField.requestFocus();
            // OK is disabled here because focus arrives before the user has typed anything; the
            // next text change in name, row or column re-evaluates it.
            btnOK.setEnabled(false);
            nowShowing = false;
        }
    }

    public void focusLost(FocusEvent e) {
    }

    //-------------------------
    // isUseClearField method
    //
    // -------------------------
    public boolean isUseClearField () {
        // The option getters and setters read and write the checkbox state directly, so values
        // reflect the screen at the moment of the call.
        return clearCheck.getState();
    }

    //-------------------------
    // setUseClearField method
    //
    // -------------------------
    public void setUseClearField (boolean flag) {
        clearCheck.setState(flag);
    }

    //-------------------------
    // isUsePassword method
    //
    // -------------------------
    public boolean isUsePassword () {
        return passwordCheck.getState();
    }

    //-------------------------
    // setUsePassword method
    //
    // -------------------------
    public void setUsePassword (boolean flag) {
        passwordCheck.setState(flag);
    }

    //-------------------------
    // isValueRequired method
    //
    // -------------------------
    public boolean isValueRequired () {
        return requiredCheck.getState();
    }

    //-------------------------
    // setValueRequired method
    //
    // -------------------------
    public void setValueRequired (boolean flag) {
        requiredCheck.setState(flag);
    }

    //-------------------------
    // setRow method
    //
    // -------------------------
    public void setRow (String str) {
        rowField.setText(str);
    }

    //-------------------------
    // getRow method
    //
    // -------------------------
    public String getRow () {
        // Row and column come back as the raw typed text; nothing in this class parses them or
        // checks that they are numbers.
        return rowField.getText();
    }

    //-------------------------
    // setCol method
    //
    // -------------------------
    public void setCol (String str) {
        colField.setText(str);
    }

    //-------------------------
    // getCol method
    //
    // -------------------------
    public String getCol () {
        return colField.getText();
    }

    //-------------------------
    // getPromptName method
    //
    // -------------------------
    public String getPromptName () {
        return promptNameField.getText();
    }

    //-------------------------
    // setPromptName method
    //
    // -------------------------
    public void setPromptName (String str) {
        promptNameField.setText(str);
    }

    //-------------------------
    // getPromptValue method
    //
    // -------------------------
    public String getPromptValue () {
        return promptValueField.getText();
    }

    //-------------------------
    // setPromptValue method
    //
    // -------------------------
    public void setPromptValue (String str) {
        promptValueField.setText(str);
    }

    //-------------------------
    // setPromptTitle method
    //
    // -------------------------
    public void setPromptTitle (String str) {
        promptTitleField.setText(str);
    }

    //-------------------------
    // getPromptTitle method
    //
    // -------------------------
    public String getPromptTitle () {
        return promptTitleField.getText();
    }

    //-------------------------
    // showHelp method
    //
    // -------------------------
    public void showHelp(boolean flag) {
    	// Only toggles visibility; the button stays in the layout and keeps its key listeners.
    	btnHelp.setVisible(flag);
    }

    public void keyTyped(KeyEvent e) {                                                                                                                                        
    }

    public void keyReleased(KeyEvent e) {                                                                                                                                     
    }

    public void keyPressed(KeyEvent e) {                                                                                                                                      
        // Enter submits only while OK is enabled, that is, once name, row and column are all
        // non-empty. On a button, the button's own listener handles Enter.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Trigger the button
            if (okEvent.isEnabled() && !(e.getSource() instanceof EventButton)) {
                // The event names btnOK as source, which is the same object as okEvent, so
                // listeners see it as an ordinary OK click.
                okEvent.processActionEvent(new ActionEvent((Object)btnOK,
                                                           ActionEvent.ACTION_PERFORMED,
                                                           btnOK.getActionCommand()));
            }
        }

        // Escape always fires Cancel, even with a button focused, because EventButton's own
        // handler reacts only to Enter.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Trigger the button
            cancelEvent.processActionEvent(new ActionEvent((Object)btnCancel,
                                                           ActionEvent.ACTION_PERFORMED,
                                                           btnOK.getActionCommand()));
        }

        // Tab is handled explicitly by moving focus to the next component in focus order from
        // whichever component received the key.
        if (e.getKeyCode() == KeyEvent.VK_TAB) {
            ((Component)e.getSource()).transferFocus();
        }
    }

    // ----- Embedded classes -----
    // Button class that implements the KeyListener interface

    public class EventButton extends HButton implements KeyListener {
        /**
         * Declared public so the enclosing panel's key handler can drive the inherited action
         * processing for Enter and Escape.
         */
        @Override
        public void processActionEvent(ActionEvent ev) {
            super.processActionEvent(ev);
        }

        public EventButton(String label) {
            super(label);
            // Each button listens to itself, and the panel also listens on it, so one Enter on a
            // button reaches both handlers; the panel skips EventButton sources to avoid firing OK
            // as well.
            addKeyListener(this);
        }

        public void keyTyped(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyPressed(KeyEvent e) {
            // Fires this button's own action with its own command, so Enter on Cancel or Help acts
            // like clicking that button.
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                // Trigger the button
                processActionEvent(new ActionEvent((Object)this,
                                                   ActionEvent.ACTION_PERFORMED,
                                                   this.getActionCommand()));
            }
        }
    }
}
