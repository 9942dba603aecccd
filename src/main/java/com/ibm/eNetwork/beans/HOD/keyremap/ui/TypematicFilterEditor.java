/*
 * Maintains the set of keys in the shared Data model that do not repeat when held, shown as a list
 * of key names. A key is added by pressing Add, which focuses the input label; the label's action
 * event then stores the pressed key's code. Remove deletes the selected entry, using keyLookup to
 * translate display names back to stored keys. Model changes not tagged with editor rebuild the
 * list from scratch.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.HODList;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

public class TypematicFilterEditor extends HPanel
    implements ActionListener, ItemListener, FocusListener, Observer {
    private KeyboardRemapEditor editor;
    private BaseEnvironment env;
    private Data data;
    private HODList nonTypematicList;

    // Maps the displayed key text to its hashed key
    private Hashtable keyLookup;

    private InputLabel keyInput;
    private HButton addButton;
    private HButton removeButton;

    public TypematicFilterEditor(BaseEnvironment bEnvironment, Data data, KeyboardRemapEditor editor) {
        this.env = bEnvironment;
        this.data = data;
        this.editor = editor;

        data.addObserver(this);

        LabelPanel main = new LabelPanel(bEnvironment.getMessage("keyremap", "KEY_NON_REPEATING"));

        main.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        
        // Construct the list
        nonTypematicList = new HODList();
        nonTypematicList.setAccessName(bEnvironment.getMessage("keyremap", "KEY_NON_REPEATING_LIST"));
        nonTypematicList.setAccessDesc(bEnvironment.getMessage("keyremap", "KEY_NON_REPEATING_LIST_DESC"));
        nonTypematicList.addItemListener(this);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets.top = 10;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        main.add(nonTypematicList, gbc);

        // Make the input label
        keyInput = new InputLabel(bEnvironment, null);
        // Its focus and action events drive adding: gaining focus shows the prompt, a key press
        // fires actionPerformed, and losing focus restores the buttons.
        keyInput.addActionListener(this);
        keyInput.addFocusListener(this);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        // Without this capability the input label and both buttons are left out, leaving only the
        // list.
        if (PkgCapability.hasSupport(9)) {
            main.add(keyInput, gbc);
        }

        addButton = new HButton(bEnvironment.getMessage("keyremap", "KEY_ADD_KEY")); 
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        // Add and Remove share a row, with a 10-pixel gap after Add.
        gbc.insets.right = 10;
        gbc.weightx = 1.0;
        addButton.addActionListener(this);
        if (PkgCapability.hasSupport(9)) {
            main.add(addButton, gbc);
        }

        removeButton = new HButton(bEnvironment.getMessage("keyremap", "KEY_REMOVE_KEY")); 
        removeButton.addActionListener(this);
        removeButton.setEnabled(false);
        gbc.insets.right = 0;
        if (PkgCapability.hasSupport(9)) {
            main.add(removeButton, gbc);
        }
       
        setLayout(new BorderLayout());
        add(main, BorderLayout.CENTER);
        // Fills the list from the model once all components exist.
        refreshList();
    }

    public Insets getInsets() {
        return new Insets(5,5,5,5);
    }

    /**
     * Modifier keys are skipped, so they never appear in the list even when stored in the model.
     */
    private void refreshList() {
        nonTypematicList.removeAll();
        keyLookup = new Hashtable();

        Enumeration e = data.nonTypematicKeys();

        String key = null;
        while (e.hasMoreElements()) {
            key = (String)e.nextElement();
            if (!Data.isModifier(key)) {
                String keyText = Data.getKeyText(key, env);
                nonTypematicList.add(keyText);
                keyLookup.put(keyText, key);
            }
        }
        updateButtons();
    }

    /**
     * An empty list sends focus to Add and disables Remove. Otherwise Remove is enabled only while
     * an entry is selected.
     */
    private void updateButtons() {
        if (nonTypematicList.getItemCount() == 0) {
            addButton.requestFocus();
            removeButton.setEnabled(false);
        } else {
            removeButton.setEnabled(nonTypematicList.getSelectedIndex() != -1);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == keyInput) {
            addButton.setEnabled(true);
            // The value stored is the numeric key code alone, as a decimal string, not the full
            // hash. If keyHash is null or getKeyCode throws, code stays 0.
            String keyHash = Data.hashKey(keyInput.getKeyEvent());

            int code = 0;
            try {
                if(keyHash != null)
                    code = Data.getKeyCode(keyHash);
            }
            catch(Exception ex) {}
            String hashedKey = String.valueOf(code);
            
            // Modifier presses are ignored: focus moves on and nothing is added.
            if (Data.isModifier(hashedKey)) {
                keyInput.transferFocus();
                return;
            }

            // A key already in the set is not added twice, but it is still selected and the change
            // is still notified.
            if (!data.isNonTypematicKey(hashedKey)) {
                nonTypematicList.add(keyInput.getText());
                keyLookup.put(keyInput.getText(), hashedKey);
                data.addNonTypematicKey(hashedKey, 0);
            }

            keyInput.transferFocus();
            nonTypematicList.selectItem(keyInput.getText());
            data.notifyChanged(editor);
            return;
        }
        if (e.getSource() == removeButton) {
            // The display text is turned back into the stored key through keyLookup.
            String hashedKey = nonTypematicList.getSelectedItem();
            hashedKey = (String)keyLookup.get(hashedKey);
            data.removeNonTypematicKey(hashedKey, 0);
            int index = nonTypematicList.getSelectedIndex();

            nonTypematicList.remove(nonTypematicList.getSelectedItem());
            // Keeps the selection at the same position, or on the new last entry when the last one
            // was removed. Removing index 2 of 3 leaves 2 items and selects min(2, 1) = 1.
            int select = Math.min(index, nonTypematicList.getItemCount() - 1);
            nonTypematicList.select(select);

            updateButtons();
            data.notifyChanged(editor);
            return;
        }
        if (e.getSource() == addButton) {
            // Focus goes to the input label, and the focus and action handlers carry on from
            // there.
            keyInput.requestFocus(addButton);
            return;
        }
    }

    /**
     * Only keyInput registers this class for focus, so both buttons stay locked while a key is
     * awaited.
     */
    public void focusGained(FocusEvent fe) {
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
        keyInput.setText(env.getMessage("keyremap", "KEY_PRESS_KEY"));
    }

    /**
     * Add is re-enabled and focused, Remove follows the selection through updateButtons, and the
     * prompt is erased.
     */
    public void focusLost(FocusEvent fe) {
        addButton.setEnabled(true);
        addButton.requestFocus();
        updateButtons();
        keyInput.eraseMessage();
    }

    public void itemStateChanged(ItemEvent ie) {
        updateButtons();
    }

    /**
     * Changes tagged with editor come from edits made in this editor pair and are skipped; any
     * other change rebuilds the list.
     */
    public void update(Observable d, Object arg) {
        if (arg != editor) {
            refreshList();
        }
    }
}
