/*
 * Builds an undecorated dialog with a message and an indeterminate progress bar, sets the wait
 * cursor on the parent, and shows the dialog later on the event dispatch thread. shutdown restores
 * the default cursor and disposes the dialog, also later. Showing and disposing are both queued
 * with invokeLater, so they run in call order. A shutdown that comes before the queued show clears
 * the field, so the show is skipped.
 */
package com.ibm.eNetwork.HOD.acs.smartcard;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import com.ibm.eNetwork.HOD.acs.AcsHod;

/**
 * A small "please wait" window shown while a security device is read; shutdown takes it away.
 */
public class WaitDialog {

    /**
     * Null when headless or after shutdown.
     */
    private JDialog dialog;
    private Window parent;

    private WaitDialog(Window parent) {
        this.parent = parent;
        // No window can be made when headless, so shutdown then only resets the parent's cursor.
        if (GraphicsEnvironment.isHeadless())
            return;
        dialog = new JDialog(parent);
        dialog.setUndecorated(true);
        JLabel label = new JLabel(AcsHod.getMessage("KEY_PLEASE_WAIT"));
        label.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        dialog.getContentPane().add(label, BorderLayout.CENTER);
        dialog.getContentPane().add(bar, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        if (parent != null)
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (dialog != null)
                    dialog.setVisible(true);
            }
        });
    }

    public static WaitDialog getDialog(Window parent) {
        return new WaitDialog(parent);
    }

    public void shutdown() {
        // Copied to a final local because the field is cleared at once; clearing it first stops a
        // show that is still pending.
        final JDialog d = dialog;
        dialog = null;
        if (parent != null)
            parent.setCursor(Cursor.getDefaultCursor());
        if (d != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    d.dispose();
                }
            });
        }
    }
}
