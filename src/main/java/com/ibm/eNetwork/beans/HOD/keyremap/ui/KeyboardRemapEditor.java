/*
 * Hosts two tabbed editors, key assignment and key repetition, over one shared Data model. Both
 * receive this panel: they tag their model changes with it and fetch from it the KeyRemap for
 * defaults and the parent window.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.GridLayout;
import java.awt.Window;

public class KeyboardRemapEditor extends HPanel {
    private BaseEnvironment env;
    /**
     * Null until setKeyRemap is called; KeyMapEditor then treats the administrator defaults as
     * absent.
     */
    private KeyRemap keyRemap = null;
    private Window window;

    private TabPanel tabPanel;

    private KeyMapEditor keyMapEditor;

    public KeyboardRemapEditor(BaseEnvironment bEnvironment, Data data, Window window) {
        this.env = bEnvironment;
        this.window = window;

        keyMapEditor = new KeyMapEditor(bEnvironment, data, this);
        TypematicFilterEditor typematicFilterEditor = new TypematicFilterEditor(bEnvironment, data, this);

        // Build the tabs
        tabPanel = new TabPanel();
        tabPanel.addCard(new Tab(bEnvironment.getMessage("keyremap", "KEY_KEY_ASSIGNMENT")), keyMapEditor);
        tabPanel.addCard(new Tab(bEnvironment.getMessage("keyremap", "KEY_KEY_REPETITION")), typematicFilterEditor);

        setLayout(new GridLayout(1,1));
        add(tabPanel);
    }

    public void setKeyRemap(KeyRemap keyRemap) {
        this.keyRemap = keyRemap;
    }

    public KeyRemap getKeyRemap() {
        return this.keyRemap;
    }

    /**
     * Returns the selected tab's index: 0 for key assignment and 1 for key repetition, following
     * the order in which the cards are added.
     */
    public int getHelpContext() {
        return (tabPanel.getSelectedIndex());
    }

    public String getSelectedFunction() {
        return this.keyMapEditor.getSelectedFunction();
    }

    public String getCategory() {
        return this.keyMapEditor.getCategory();
    }

    public Window getParentWindow() {
        return this.window;
    }

    public KeyMapEditor getKeyMapEditor() {
        return this.keyMapEditor;
    }
}
