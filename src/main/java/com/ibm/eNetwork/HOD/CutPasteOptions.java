/*
 * Shows one checkbox for each terminal copy and paste property and keeps them in step with the
 * configuration and the terminal. resetConfig sets the checkboxes from the configuration, or from
 * the terminal where no value is kept. OK writes each state as "true" or "false" into the Terminal
 * section, and updateTerminal then pushes the configured values to the terminal through JavaBeans
 * reflection. Cancel puts the checkboxes back to the configured values.
 */
package com.ibm.eNetwork.HOD;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Expression;
import java.beans.Statement;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.HostTerminal;

/**
 * The copy and paste preferences of a session (Edit > Preferences > Copy/Paste), made by
 * SessionPanel.getPreferencesCopy through BeanUtil. Each choice is a boolean property of the
 * terminal (Terminal section of the session configuration, same name); OK keeps the choices in the
 * configuration and gives them to the terminal, Cancel drops them.
 */
public class CutPasteOptions extends HFrame implements CutPasteOptionsIntf, ActionListener {

    /**
     * PROPS and KEYS are parallel arrays: entry i is the property name and the label message key
     * of checkbox i, so both must keep the same length and order.
     */
    private static final String[] PROPS = { "pasteFieldWrap", "pasteLineWrap", "pasteWordBreak",
            "pasteToTrimmedArea", "pasteStopAtProtectedLine", "copyOnlyIfTrimmed", "copyAltSignLocation",
            "trimRectSizingHandles", "trimRectRemainAfterEdit" };
    private static final String[] KEYS = { "KEY_CCP_PASTE_FIELD_WRAP", "KEY_CCP_PASTE_WORD_LINE_WRAP",
            "KEY_CCP_PASTE_WORD_BREAK", "KEY_CCP_PASTE_TO_TRIMMED_AREA", "KEY_CCP_PASTE_STOP_PRO_LINE",
            "KEY_CCP_COPY_ONLY_IF_TRIMMED", "KEY_CCP_COPY_ALT_SIGN_LOCATION", "KEY_CCP_TRIM_RECT_SIZING_HANDLES",
            "KEY_CCP_TRIM_RECT_REMAIN_AFTER" };

    private Config config;
    private HostTerminal terminal;
    private HCheckbox[] choices = new HCheckbox[PROPS.length];
    private HButton ok;

    public CutPasteOptions(FunctionMgr functionMgr, Environment env, boolean show3279, Config config,
            HostTerminal terminal) {
        this.config = config;
        this.terminal = terminal;
        // One row for each property, in PROPS order.
        HPanel options = new HPanel(new GridLayout(PROPS.length, 1));
        for (int i = 0; i < PROPS.length; i++) {
            choices[i] = new HCheckbox(env.getMessage("bean", KEYS[i]));
            options.add(choices[i]);
        }
        HPanel buttons = new HPanel(new FlowLayout(FlowLayout.CENTER));
        ok = new HButton(env.nls("KEY_OK"));
        ok.setActionCommand("OK");
        ok.addActionListener(this);
        HButton cancel = new HButton(env.nls("KEY_CANCEL"));
        cancel.setActionCommand("CANCEL");
        cancel.addActionListener(this);
        buttons.add(ok);
        buttons.add(cancel);
        setLayout(new BorderLayout());
        add(options, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        resetConfig();
        pack();
    }

    /** The configured value of a choice; the terminal's when the configuration holds none. */
    private boolean configured(int i) {
        String v = config.getProperty("Terminal", PROPS[i]);
        if (v != null)
            return Boolean.valueOf(v).booleanValue();
        try {
            // The getter name is built from the property: "pasteFieldWrap" gives isPasteFieldWrap,
            // called on the terminal. Any failure, such as a missing method, counts as false.
            String cap = Character.toUpperCase(PROPS[i].charAt(0)) + PROPS[i].substring(1);
            return Boolean.TRUE.equals(new Expression(terminal, "is" + cap, new Object[0]).getValue());
        } catch (Exception e) {
            return false;
        }
    }

    public Object getSource() {
        return this;
    }

    /** Shows the configured choices again. */
    public void resetConfig() {
        for (int i = 0; i < PROPS.length; i++)
            choices[i].setState(configured(i));
    }

    /** The window holds no bidirectional choices, so the terminal has none to give here. */
    public void resetBIDIConfigFromTerminal() {
    }

    public void resetFocus() {
        ok.requestFocus();
    }

    /** Gives the configured choices to the terminal. */
    public void updateTerminal() {
        for (int i = 0; i < PROPS.length; i++) {
            String cap = Character.toUpperCase(PROPS[i].charAt(0)) + PROPS[i].substring(1);
            try {
                // Uses the configured values, not the checkbox states, so the configuration must
                // be written before this runs; "pasteFieldWrap", for example, calls
                // setPasteFieldWrap with a Boolean.
                new Statement(terminal, "set" + cap, new Object[] { Boolean.valueOf(configured(i)) }).execute();
            } catch (Exception e) {
                // a terminal without this property keeps its own behaviour
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        if ("OK".equals(e.getActionCommand())) {
            // Written before updateTerminal, which reads these values back from the configuration.
            for (int i = 0; i < PROPS.length; i++)
                config.putProperty("Terminal", PROPS[i], String.valueOf(choices[i].getState()));
            updateTerminal();
        } else {
            // Cancel throws away unsaved checkbox changes by reading the configuration again.
            resetConfig();
        }
        // Only hidden, not disposed, so the same window can be shown again.
        setVisible(false);
    }
}
