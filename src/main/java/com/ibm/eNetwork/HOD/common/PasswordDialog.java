/*
 * Modal dialog that collects a user ID and password. It lays out two labelled fields over OK and
 * Cancel buttons. When a button is pressed it records whether OK was chosen, hides itself, calls
 * each registered PasswordDialogListener with the button's command, then disposes itself. The
 * getters return values only after OK, and the password is returned through
 * PasswordCipher.encrypt, never as plain text.
 */
package com.ibm.eNetwork.HOD.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

/**
 * Asks for a user ID and password. The strings given are the title and the instruction shown
 * above the fields; the password is handed out encrypted (PasswordCipher). columns is the width of
 * the fields in characters (at least 10).
 */
public class PasswordDialog extends HDialog implements ActionListener {

    private HTextField userId;
    private HPasswordField password;
    private Vector listeners = new Vector();
    private boolean ok = false;

    public PasswordDialog(Environment env, Frame owner, int columns, Object[] strings) {
        // The last argument makes the dialog modal. Without strings[0] the title is empty.
        super(owner, (strings != null && strings.length > 0) ? String.valueOf(strings[0]) : "", true);
        int cols = Math.max(10, columns);
        userId = new HTextField(cols);
        password = new HPasswordField(cols);
        HPanel fields = new HPanel(new GridLayout(2, 2, 5, 5));
        fields.add(new HLabel(env.nls("KEY_USERID")));
        fields.add(userId);
        fields.add(new HLabel(env.nls("KEY_PASSWORD")));
        fields.add(password);
        HPanel buttons = new HPanel(new FlowLayout(FlowLayout.CENTER));
        HButton okButton = new HButton(env.nls("KEY_OK"));
        // actionPerformed tells the two buttons apart only by these command strings, and listeners
        // receive the same strings.
        okButton.setActionCommand("OK");
        okButton.addActionListener(this);
        HButton cancel = new HButton(env.nls("KEY_CANCEL"));
        cancel.setActionCommand("CANCEL");
        cancel.addActionListener(this);
        buttons.add(okButton);
        buttons.add(cancel);
        setLayout(new BorderLayout(5, 5));
        if (strings != null && strings.length > 1)
            add(new HLabel(String.valueOf(strings[1])), BorderLayout.NORTH);
        add(fields, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // Enter in either field presses OK.
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public void addPasswordDialogListener(PasswordDialogListener l) {
        listeners.addElement(l);
    }

    public void removePasswordDialogListener(PasswordDialogListener l) {
        listeners.removeElement(l);
    }

    public String getUserId() {
        // Returns null unless the dialog was closed with OK.
        return ok ? userId.getText() : null;
    }

    /** The password, encrypted. */
    public String getPassword() {
        // Each call encrypts again with a new nonce, so two calls return different text. An empty
        // password comes back as "".
        return ok ? PasswordCipher.encrypt(password.getText()) : null;
    }

    public void actionPerformed(ActionEvent e) {
        // ok must be set before the listeners run so that they can call getUserId and getPassword
        // inside passwordDialogAction.
        ok = "OK".equals(e.getActionCommand());
        // Hiding first closes the modal dialog before listeners react. dispose comes last so that
        // the fields are still there for the listeners to read.
        setVisible(false);
        for (int i = 0; i < listeners.size(); i++)
            ((PasswordDialogListener) listeners.elementAt(i)).passwordDialogAction(e.getActionCommand());
        dispose();
    }
}
