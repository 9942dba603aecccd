/*
 * Asks for a host file name in a modal dialog. Because the dialog is modal, setVisible(true) at
 * the end of the constructor blocks until actionPerformed hides and disposes it, so the caller can
 * read doFileDownload and getHostFileName as soon as construction returns.
 */
package com.ibm.eNetwork.HOD;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

/**
 * Asks for the name of a host (CMS) file to download and print. The constructor shows the dialog
 * and returns when the user has answered; doFileDownload tells whether the user chose to print.
 */
public class CMSPrintPanel implements ActionListener {

    /** True when the user asked for the file (OK with a name). */
    public boolean doFileDownload = false;

    private HDialog dialog;
    private HTextField name = new HTextField(30);

    public CMSPrintPanel(SessionFrame frame) {
        BaseEnvironment env = frame.env;
        // The true argument makes the dialog modal, which gives the constructor its blocking
        // behaviour.
        dialog = new HDialog(frame, env.nls("KEY_PRINT_CMS_FILE"), true);
        HPanel top = new HPanel(new FlowLayout(FlowLayout.LEFT));
        HLabel label = new HLabel(env.nls("KEY_HOST_FILE_NAME"));
        label.createAssociation(name);
        top.add(label);
        top.add(name);
        HPanel buttons = new HPanel(new FlowLayout(FlowLayout.CENTER));
        HButton ok = new HButton(env.nls("KEY_OK"));
        ok.setActionCommand("OK");
        ok.addActionListener(this);
        HButton cancel = new HButton(env.nls("KEY_CANCEL"));
        cancel.setActionCommand("CANCEL");
        cancel.addActionListener(this);
        buttons.add(ok);
        buttons.add(cancel);
        dialog.setLayout(new BorderLayout());
        dialog.add(top, BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(frame);
        dialog.setVisible(true);
    }

    public String getHostFileName() {
        // Trimmed, so a name made only of spaces counts as empty.
        return name.getText().trim();
    }

    public void actionPerformed(ActionEvent e) {
        // Cancel, or OK with an empty or blank name, leaves the flag false.
        doFileDownload = "OK".equals(e.getActionCommand()) && getHostFileName().length() > 0;
        dialog.setVisible(false);
        dialog.dispose();
    }
}
