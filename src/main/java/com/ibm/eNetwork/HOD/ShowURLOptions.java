/*
 * MODES and KEYS are parallel arrays: index i gives both the stored mode name and the message key
 * of its radio button, and the buttons share one group. OK stores the checked mode in the
 * configuration and passes it to the terminal, while Cancel puts the buttons back to the stored
 * mode. disableHotspots and enablePreviousHotspots are a pair that turn links off and later
 * restore the mode that was in effect.
 */
package com.ibm.eNetwork.HOD;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.beans.HOD.HostTerminal;
import com.ibm.eNetwork.beans.HOD.Terminal;

/**
 * The preferences of the links (URLs) found on the screen: shown as plain text, underlined or as
 * buttons. The choice is kept in the session configuration (Terminal, showURLsMode) and given to
 * the terminal.
 */
public class ShowURLOptions extends HDialog implements ActionListener {

    private static final String[] MODES = { "disableURLs", "underlineURLs", "buttonURLs" };
    private static final String[] KEYS = { "KEY_URL_DISABLE", "KEY_URL_UNDERLINE", "KEY_URL_BUTTON" };

    private Config config;
    private HostTerminal terminal;
    private HRadioButton[] choices = new HRadioButton[MODES.length];
    /**
     * The mode saved by disableHotspots, or null when there is nothing to give back.
     */
    private String modeBeforeDisable = null;

    public ShowURLOptions(FunctionMgr functionMgr, Environment env, Config config, HostTerminal terminal,
            boolean show3279, Frame frame) {
        super(frame, env.nls("KEY_URL_DISPLAY_TITLE"), true);
        this.config = config;
        this.terminal = terminal;
        HPanel modes = new HPanel(new GridLayout(MODES.length, 1));
        HCheckboxGroup group = new HCheckboxGroup();
        String current = currentMode();
        for (int i = 0; i < MODES.length; i++) {
            // Preselects the button of the stored mode, which is read once before the loop.
            choices[i] = new HRadioButton(env.nls(KEYS[i]), MODES[i].equals(current), group);
            modes.add(choices[i]);
        }
        HPanel buttons = new HPanel(new FlowLayout(FlowLayout.CENTER));
        HButton ok = new HButton(env.nls("KEY_OK"));
        ok.setActionCommand("OK");
        ok.addActionListener(this);
        HButton cancel = new HButton(env.nls("KEY_CANCEL"));
        cancel.setActionCommand("CANCEL");
        cancel.addActionListener(this);
        buttons.add(ok);
        buttons.add(cancel);
        setLayout(new BorderLayout());
        add(modes, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        pack();
    }

    private String currentMode() {
        String m = config.getProperty("Terminal", "showURLsMode");
        for (int i = 0; i < MODES.length; i++)
            if (MODES[i].equals(m))
                return m;
        // A missing or unknown value counts as disableURLs, so callers always get one of the three
        // modes.
        return MODES[0];
    }

    /**
     * Writes the configuration first, because updateTerminal reads the mode back from it.
     */
    private void apply(String mode) {
        config.putProperty("Terminal", "showURLsMode", mode);
        updateTerminal();
    }

    /** Gives the configured mode to the terminal. */
    public void updateTerminal() {
        // Any other HostTerminal is left unchanged; only a Terminal takes the mode.
        if (terminal instanceof Terminal) {
            try {
                ((Terminal) terminal).setShowURLsMode(currentMode());
            } catch (java.beans.PropertyVetoException e) {
            }
        }
    }

    /** Turns the links off (while a macro records); true when they were on. */
    public boolean disableHotspots() {
        String m = currentMode();
        // Links already off: nothing is saved, and any mode saved earlier is kept.
        if (m.equals(MODES[0]))
            return false;
        modeBeforeDisable = m;
        apply(MODES[0]);
        return true;
    }

    /** Gives back the mode disableHotspots took away. */
    public void enablePreviousHotspots() {
        if (modeBeforeDisable != null)
            apply(modeBeforeDisable);
        // Cleared so that a second call restores nothing.
        modeBeforeDisable = null;
    }

    public void actionPerformed(ActionEvent e) {
        if ("OK".equals(e.getActionCommand())) {
            // Every checked button's mode is applied; if none is checked, the stored mode stays.
            for (int i = 0; i < MODES.length; i++)
                if (choices[i].getState())
                    apply(MODES[i]);
        } else {
            for (int i = 0; i < MODES.length; i++)
                choices[i].setState(MODES[i].equals(currentMode()));
        }
        // Both buttons hide the dialog rather than dispose it, so it can be shown again with its
        // buttons as they were left.
        setVisible(false);
    }
}
