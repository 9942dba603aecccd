/*
 * Edits key-to-function assignments held in a shared Data model through a function selector, a
 * key-capture label and a set of buttons. Assign, Default and Search lock the other buttons and
 * hand focus to the input label via requestInput. The label's action event then runs the step for
 * whichever button asked, unlocks the buttons and moves focus on. Assigning over an existing
 * mapping first goes through a yes/no dialog, and Reset asks for confirmation before copying the
 * administrator defaults back. Each edit ends with notifyChanged, and model changes not tagged
 * with the editor trigger a selector refresh.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.Frame;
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
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

public class KeyMapEditor extends HPanel 
    implements ActionListener, FocusListener, ItemListener, Observer, WindowListener {
    private BaseEnvironment env;
    private Data data;
    /**
     * Owning tab container. Passed as the notifyChanged argument after edits here, and supplies
     * the KeyRemap for defaults and the parent window for the custom function dialog.
     */
    private KeyboardRemapEditor editor;

    private FunctionSelector functionSelector;

    private InputLabel inputLabel;

    private HButton assign;
    private HButton unassign;
    private HButton customFunction;
    private HButton defaultB;
    private HButton search;
    private HButton reset;

    private HButton overwriteYes;
    private HButton overwriteNo;
    private HButton resetYes;
    private HButton resetNo;

    /**
     * The overwrite confirmation is rebuilt on every prompt so its message names the current key,
     * while resetDialog is built once and reused.
     */
    private HODDialog dialog;
    private HODDialog resetDialog;

    /**
     * True while the unassign button holds focus; itemStateChanged uses it to move focus to assign
     * before unassign is disabled.
     */
    private boolean transferFocus;
    
    /**
     * Together with strAPLKey, names the one function and key pair, compared case-insensitively,
     * whose assign, unassign and default buttons are held disabled when the session type is "1".
     */
    private String strAPLFunction = "[aplkbd]";
    private String strAPLKey = "C119";

    public KeyMapEditor(BaseEnvironment bEnvironment, Data data, KeyboardRemapEditor editor) {
        this.env = bEnvironment;
        this.data = data;
        this.editor = editor;

        // Observes the model so edits made in other views refresh the selector; see update.
        data.addObserver(this);

        this.functionSelector = new FunctionSelector(bEnvironment, data);
        // Selection changes drive the enabling of assign and unassign in itemStateChanged.
        this.functionSelector.addItemListener(this);

        this.inputLabel = new InputLabel(bEnvironment, data);
        this.inputLabel.addFocusListener(this);
        this.inputLabel.addActionListener(this);
        // With traversal keys disabled, Tab and Shift+Tab reach the label as ordinary key presses,
        // so they can be captured and mapped instead of moving focus.
        this.inputLabel.setFocusTraversalKeysEnabled(false);

        assign = new HButton(env.getMessage("keyremap", "KEY_ASSIGN"));
        assign.setAccessDesc(env.getMessage("keyremap", "KEY_ASSIGN"));
        assign.addActionListener(this);
        // Assign and unassign start disabled until itemStateChanged sees a selection.
        assign.setEnabled(false);

        unassign = new HButton(env.getMessage("keyremap", "KEY_UNASSIGN"));
        unassign.setAccessDesc(env.getMessage("keyremap", "KEY_UNASSIGN"));
        unassign.addActionListener(this);
        // Focus on unassign is tracked in transferFocus through focusGained and focusLost.
        unassign.addFocusListener(this);
        unassign.setEnabled(false);

        customFunction = new HButton(env.getMessage("keyremap", "KEY_CUSTOM_FUNCTIONS_BUTTON"));
        customFunction.setAccessDesc(env.getMessage("keyremap", "KEY_CUSTOM_FUNCTIONS_BUTTON"));
        customFunction.addActionListener(this);

        defaultB = new HButton(env.getMessage("keyremap", "KEY_DEFAULT"));
        defaultB.setAccessDesc(env.getMessage("keyremap", "KEY_DEFAULT"));
        defaultB.addActionListener(this);

        reset = new HButton(env.getMessage("keyremap", "KEY_RESET"));
        reset.setAccessDesc(env.getMessage("keyremap", "KEY_RESET"));
        reset.addActionListener(this);

        search = new HButton(env.getMessage("keyremap", "KEY_SEARCH"));
        search.setAccessDesc(env.getMessage("keyremap", "KEY_SEARCH"));
        search.addActionListener(this);

        // Put the buttons together in a panel
        HPanel buttonPanel = new HPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets.right = 3;
        gbc.insets.left = 3;
        gbc.insets.top = 3;
        gbc.insets.bottom = 3;
        gbc.weightx = 1.0;
        gbc.gridwidth = 1;

        // Without this capability only the search button is placed; the other buttons are still
        // created and wired but never shown. With it the grid has two rows: assign, unassign and
        // custom functions, then default, reset and search, with REMAINDER closing each row.
        if (PkgCapability.hasSupport(9)) {
            buttonPanel.add(assign, gbc);
            buttonPanel.add(unassign, gbc);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            buttonPanel.add(customFunction, gbc);
            gbc.gridwidth = 1;
            buttonPanel.add(defaultB, gbc);
            buttonPanel.add(reset, gbc);
        }
        // Search always ends its row, whether it follows default and reset or stands alone.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        buttonPanel.add(search, gbc);

        HPanel lowerPanel = new HPanel(new BorderLayout(0, 5));
        lowerPanel.add(inputLabel, BorderLayout.NORTH);
        lowerPanel.add(buttonPanel, BorderLayout.SOUTH);

        LabelPanel main = new LabelPanel();
        main.setLayout(new BorderLayout(0, 10));
        main.add(functionSelector, BorderLayout.CENTER);
        main.add(lowerPanel, BorderLayout.SOUTH);
        setLayout(new BorderLayout(0, 10));
        add(main, BorderLayout.CENTER);
    }

    /**
     * A new 5-pixel margin on every side, created on each call.
     */
    public Insets getInsets() {
        return new Insets(5,5,5,5);
    }

    public String getSelectedFunction() {
        return this.functionSelector.getSelectedFunction();
    }

    public String getCategory() {
        return this.functionSelector.getCategory();
    }

    /**
     * Leaves assign and unassign alone, since their state follows the selection in
     * itemStateChanged.
     */
    private void enableButtons(boolean toEnable) {
        search.setEnabled(toEnable);
        defaultB.setEnabled(toEnable);
        reset.setEnabled(toEnable);
        customFunction.setEnabled(toEnable);
    }

    /**
     * Records which button asked, so the label's later action event can dispatch on it. Then it
     * shows the press-a-key prompt and moves focus to the label to capture the next key.
     */
    private void requestInput(HButton compRequesting) {
        this.inputLabel.setFocusComponent(compRequesting);
        inputLabel.setText(env.getMessage("keyremap", "KEY_PRESS_KEY"));
        inputLabel.repaint();
        inputLabel.requestFocus();
    }

    public void clearMessageText() {
        inputLabel.eraseMessage();
    }
    
    /**
     * Builds the dialog on first use only. Later calls just center and show it, then focus the yes
     * button.
     */
    private void showResetDialog() {
        if (resetDialog == null) {
            // Construct the dialog
            resetDialog = new HODDialog(env.getMessage("keyremap", "KEY_RESET_QUESTION"), 
                                            AWTUtil.findParentFrame(this), true);
            resetDialog.setTitle(env.getMessage("keyremap", "KEY_WARNING"));
            resetDialog.addWindowListener(this);
            resetDialog.setResizable(false);
            
            resetYes = new HButton(env.getMessage("keyremap", "KEY_YES"));
            resetYes.addActionListener(this);
            resetDialog.addButton(resetYes);

            resetNo = new HButton(env.getMessage("keyremap", "KEY_NO"));
            resetNo.addActionListener(this);
            resetDialog.addButton(resetNo);

            resetDialog.pack();
        }
        
        AWTUtil.center(resetDialog);
        resetDialog.show();
        
        resetYes.requestFocus();
    }

    /**
     * Each call builds a new dialog and new yes/no buttons and replaces the fields, so
     * actionPerformed compares against the latest prompt's buttons.
     */
    private void showOverwriteDialog(String key, String oldEquiv, 
                                            String newEquiv) {
        String overwriteMsg = env.getMessage("keyremap", "KEY_REASSIGN_QUESTION", key, oldEquiv, newEquiv);

        dialog = new HODDialog(overwriteMsg, AWTUtil.findParentFrame(this));
        dialog.setTitle(env.getMessage("keyremap", "KEY_WARNING"));
        dialog.addWindowListener(this);
        dialog.setResizable(false);

        overwriteYes = new HButton(env.getMessage("keyremap", "KEY_YES"));
        overwriteYes.addActionListener(this);
        dialog.addButton(overwriteYes);

        overwriteNo = new HButton(env.getMessage("keyremap", "KEY_NO"));
        overwriteNo.addActionListener(this);
        dialog.addButton(overwriteNo);
        
        dialog.pack();
        AWTUtil.center(dialog);
        dialog.show();

        overwriteYes.requestFocus();
    }

    /**
     * One handler for every button, the input label and both dialogs, dispatched on the identity
     * of the event source.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // Any action other than a captured key clears the label's message, so a not-assigned
        // notice from a search lasts only until the next button press.
        if (source != inputLabel) {
            inputLabel.eraseMessage();
        }

        // The three capture buttons share one pattern: lock the buttons and wait for a key. The
        // follow-up runs in the inputLabel branch.
        if (source == assign) {
            enableButtons(false);
            requestInput(assign);
        } else if (source == defaultB) {
            enableButtons(false);
            requestInput(defaultB);
        } else if (source == search) {
            enableButtons(false);
            requestInput(search);
        } else if (source == inputLabel) {
            // Empty unless a search finds no mapping; handed to setLostFocusText below.
            String lostFocusText = "";
            // Compared by identity against the buttons that call requestInput. Any other value
            // skips straight to re-enabling the buttons.
            Object requestor = inputLabel.getObject();
            if (requestor == assign) {
                String functionKey = this.functionSelector.getSelectedFunction();
                KeyEvent ke = inputLabel.getKeyEvent();
                // Data.hashKey turns the captured event into the string used as the mapping key. A
                // non-null result means the key already has a function.
                String oldEquiv = data.getMapping(Data.hashKey(ke));

                if (oldEquiv != null) {
                    oldEquiv = data.getFunctionText(oldEquiv, env);
                    String newEquiv = data.getFunctionText(functionKey, env);
                    showOverwriteDialog(inputLabel.getText(), oldEquiv, newEquiv);
                    inputLabel.eraseMessage();
                    // Returns early with the buttons still locked. The overwrite dialog's yes/no
                    // handlers, or closing that dialog, unlock them.
                    return;
                } else {
                    data.addMapping(Data.hashKey(ke), functionKey, 0);

                    // Add this to the list of keys that are assigned to this function
                    functionSelector.getSelectedFunctionKeys().addElement(Data.hashKey(ke));

                    functionSelector.updateCurrentList();
                    data.notifyChanged(editor);
                }
            }
            if (requestor == defaultB) {
                KeyEvent inputEvent = inputLabel.getKeyEvent();
                // A default can put the key under a different function, so all selector
                // information and lists are rebuilt, not just the current one.
                this.resetKeyToDefault(inputEvent);
                functionSelector.rebuildInformation();
                functionSelector.updateAllLists();
                data.notifyChanged(editor);
            }
            // An unmapped key gets the not-assigned notice and the selector's fallback. A mapped
            // key selects its function in the selector.
            if (requestor == search) {
                KeyEvent ke = inputLabel.getKeyEvent();
                if (data.getMapping(Data.hashKey(ke)) == null) {
                    // Key is not mapped to function
                    lostFocusText = env.getMessage("keyremap", "KEY_NOT_ASSIGNED");
                    inputLabel.setFocusComponent(null);
                    functionSelector.keyNotAssignedFallback(ke);
                } else {
                    functionSelector.selectFunction(Data.hashKey(ke));
                }
            }
            // Reached for every requester except the overwrite path, which returned above.
            enableButtons(true);
            inputLabel.setLostFocusText(lostFocusText);
            inputLabel.transferFocus();
        } else if (source == unassign) {
            // Removes the key selected in the selector's key list from its function, both in the
            // model and in that list.
            String key = functionSelector.getSelectedKey();
            data.removeMapping(key, 0);

            // Remove this item from the list of selected keys
            functionSelector.getSelectedFunctionKeys().removeElement(key);

            functionSelector.updateCurrentList();
            data.notifyChanged(editor);
        } else if (source == customFunction) {
            Frame frame = AWTUtil.findParentFrame(this);
            CustomFunctionDialog functionDialog = new CustomFunctionDialog(frame, env, 
                                        data, editor, editor.getParentWindow(), false);
            // Only a dialog that ends with isExitOK rebuilds the selector and switches to the
            // custom category; focus returns to the button either way.
            if (functionDialog.isExitOK()) {
                functionSelector.rebuildInformation();
                functionSelector.updateCustomList();
                functionSelector.selectCategory("custom");
                data.notifyChanged(editor);
            }
            customFunction.requestFocus();
        } else if (source == reset) {
            showResetDialog();
        } else if (source == resetYes) {
            // Confirming resets the whole keyboard. Both answers dispose the reused dialog and put
            // focus back on reset.
            resetKeyboardToDefault();
            resetDialog.dispose();
            reset.requestFocus();
        } else if (source == resetNo) {
            resetDialog.dispose();
            reset.requestFocus();
        } else if (source == overwriteYes || source == overwriteNo) {
            // Yes hides the dialog and stores the mapping, using the key event inputLabel still
            // holds from the capture that raised the prompt; No adds nothing. Both unlock the
            // buttons left locked by the early return above.
            if (source == overwriteYes) {
                dialog.setVisible(false);
                String functionKey = functionSelector.getSelectedFunction();
                KeyEvent ke = inputLabel.getKeyEvent();

                data.addMapping(Data.hashKey(ke), functionKey, 0);
                // Uses refresh rather than updateCurrentList, because the key also leaves its old
                // function's list.
                functionSelector.refresh();

                data.notifyChanged(editor);
            }
            enableButtons(true);
            inputLabel.transferFocus();
        }
    }

    /**
     * Restores one key. It takes the key's mapping from the administrator defaults when editor has
     * a KeyRemap and that data maps the key, and otherwise calls resetMapping. Example: with no
     * KeyRemap set, defaultData and defaultFunction both stay null, so resetMapping runs.
     */
    private void resetKeyToDefault(KeyEvent inputEvent) {
        Data defaultData = null;
        String defaultFunction = null;
        String keyInputHash = Data.hashKey(inputEvent);
        KeyRemap keyRemap = editor.getKeyRemap();

        if (keyRemap != null) {
            defaultData = keyRemap.getAdminDefaultData();
        }

        if (defaultData != null) {
            defaultFunction = defaultData.getMapping(keyInputHash);
        }

        if (defaultFunction == null) {
            data.resetMapping(keyInputHash);
        } else {
            data.addMapping(keyInputHash, defaultFunction, 0);
        }
    }

    /**
     * Clears every mapping, then copies the default non-repeating keys and mappings back. With no
     * KeyRemap or no admin data, the model is only cleared.
     */
    private void resetKeyboardToDefault() {
        Data defaultData = null;
        String defaultFunction = null;
        KeyRemap keyRemap = editor.getKeyRemap();

        if (keyRemap != null) {
            defaultData = keyRemap.getAdminDefaultData();
            keyRemap.resetSaveLocation();
        }

        data.resetKeyMappings();
    
        String tempKey = null;
        String tempValue = null;
        if (defaultData != null) {
            Enumeration e = defaultData.saveNonTypematicKeys();
            while (e.hasMoreElements()) {
                tempKey = (String)e.nextElement();
                data.addNonTypematicKey(tempKey, 0);
            }

            e = defaultData.saveKeys();
            while (e.hasMoreElements()) {
                tempKey = (String)e.nextElement();
                tempValue = defaultData.getMapping(tempKey);
                data.addMapping(tempKey, tempValue, 0);
            }
        }
        // Tagged with this panel, not editor, so update here and in TypematicFilterEditor both
        // refresh their views.
        data.notifyChanged(this);
    }

    /**
     * Assign is enabled only when the event is a selection, and unassign only while a key is
     * selected. The APL pair check comes first and overrides both.
     */
    public void itemStateChanged(ItemEvent ie) {
        String strSelectedKey = functionSelector.getSelectedKey();
        String strSelectedFunction = functionSelector.getSelectedFunction();
        if (data.getSessionType().equalsIgnoreCase("1") 
            && strSelectedFunction != null 
            && strSelectedFunction.equalsIgnoreCase(strAPLFunction) 
            && strSelectedKey != null 
            && strSelectedKey.equalsIgnoreCase(strAPLKey)) {
            assign.setEnabled(false);
            unassign.setEnabled(false);
            defaultB.setEnabled(false);
        } else {
            assign.setEnabled(ie.getStateChange() == ItemEvent.SELECTED);
            if (functionSelector.getSelectedKey() != null) {
                unassign.setEnabled(true);
            } else {
                // If unassign had focus when its key went away, focus moves to assign before
                // unassign is disabled.
                if (transferFocus) {
                    assign.requestFocus();
                }
                unassign.setEnabled(false);
            }
        }
    }

    /**
     * Only unassign is tracked here; inputLabel focus is handled only in focusLost.
     */
    public void focusGained(FocusEvent fe) {
        if (fe.getSource() == unassign) {
            transferFocus = true;
        }
    }

    /**
     * When inputLabel loses focus for good, for example when the user clicks elsewhere without
     * pressing a key, the buttons are unlocked. Temporary losses keep them locked. defaultB is
     * then disabled again for the APL pair, because enableButtons has just turned it on.
     */
    public void focusLost(FocusEvent fe) {
        if (fe.getSource() == unassign) {
            transferFocus = false;
        } else {
            if (!fe.isTemporary()) 
            {
                enableButtons(true);
                
                if (data.getSessionType().equalsIgnoreCase("1") 
                    && functionSelector != null
                    && functionSelector.getSelectedFunction() != null 
                    && functionSelector.getSelectedKey() != null 
                    && strAPLFunction != null 
                    && strAPLKey != null 
                    && functionSelector.getSelectedFunction().equalsIgnoreCase(strAPLFunction)
                    && functionSelector.getSelectedKey().equalsIgnoreCase(strAPLKey)) {
                    defaultB.setEnabled(false);
                }
            }
        }
    }

    /**
     * Skips changes tagged with editor, which this class passes after its own edits and has
     * already applied to the selector. Other changes, such as the full reset tagged with this
     * panel, refresh the selector.
     */
    public void update(Observable d, Object arg) {
        if (arg != editor) {
            functionSelector.refresh();
        }
    }

    public void windowActivated(WindowEvent e) {}

    public void windowClosed(WindowEvent e) {}

    /**
     * Closing either dialog from its frame only hides it. For the overwrite dialog this acts like
     * No: it unlocks the buttons and moves focus on.
     */
    public void windowClosing(WindowEvent e) {
        e.getWindow().setVisible(false);
        if (e.getWindow() == dialog) {
            enableButtons(true);
            inputLabel.transferFocus();
        }
    }

    public void windowDeactivated(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {}

    public void windowOpened(WindowEvent e) {}
}
