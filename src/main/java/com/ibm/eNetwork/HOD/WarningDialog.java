/*
 * Builds a message panel above centred OK and Cancel buttons, packs the dialog and centres it on
 * its owner; either button records the choice in ok and hides the dialog.
 */
package com.ibm.eNetwork.HOD;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

/**
 * A warning the user answers with OK or Cancel; isOK tells which.
 */
public class WarningDialog extends JDialog implements ActionListener {

    /**
     * Stays false when the dialog is closed from its title bar, so that counts as Cancel.
     */
    private boolean ok = false;

    public WarningDialog(BaseEnvironment env, String message, Window owner) {
        // Application modal: while shown, it blocks input to the application's other windows.
        super(owner, env.nls("KEY_WARNING"), Dialog.ModalityType.APPLICATION_MODAL);
        build(env, message);
    }

    /** The dialog belongs to frame; owner is the window it is asked for. */
    public WarningDialog(BaseEnvironment env, String message, Frame frame, Window owner) {
        // A non-null frame wins; owner is used only when frame is null.
        this(env, message, (frame != null) ? (Window) frame : owner);
    }

    private void build(BaseEnvironment env, String message) {
        HPanel buttons = new HPanel(new FlowLayout(FlowLayout.CENTER));
        HButton okButton = new HButton(env.nls("KEY_OK"));
        okButton.setActionCommand("OK");
        okButton.addActionListener(this);
        HButton cancel = new HButton(env.nls("KEY_CANCEL"));
        cancel.setActionCommand("CANCEL");
        cancel.addActionListener(this);
        buttons.add(okButton);
        buttons.add(cancel);
        getContentPane().setLayout(new BorderLayout(10, 10));
        getContentPane().add(AWTUtil.createTextPanel(message, getFontMetrics(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)), 10, 400), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        // Done after pack, so the centring uses the final size.
        setLocationRelativeTo(getOwner());
    }

    public boolean isOK() {
        return ok;
    }

    public void actionPerformed(ActionEvent e) {
        // Any command other than "OK" counts as Cancel.
        ok = "OK".equals(e.getActionCommand());
        setVisible(false);
    }
}
