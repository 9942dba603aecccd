/*
 * Modal prompt shown when a new list name matches an existing one, offering overwrite, rename or
 * cancel. Pressing any of the three buttons stores the matching code in result and closes the
 * dialog. The owner reads that code through getState once the dialog is gone, and can set it
 * through setState when the dialog is closed by other means.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FTPTransferListRenamePanel extends HDialog implements ActionListener {

    private HFrame parent;

    private Environment environment;

    private HButton renameButton;

    private HButton overwriteButton;

    private HButton cancelButton;

    private HLabel messageLabel;

    /**
     * Holds one of the constants below; as an int field it starts at 0, the OVERWRITE value, until
     * a button or setState changes it.
     */
    private int result;

    private String fileName;

    public static final int OVERWRITE = 0;

    public static final int RENAME = 1;

    public static final int CANCEL = 2;

    public static final int CLOSED = 3;

    public FTPTransferListRenamePanel(Environment environment, HFrame parent, String fileName) {
        super(parent, true);

        this.environment = environment;

        this.parent = parent;

        this.fileName = fileName;

        add();
    }

    private void add() {

        // The clashing name is shown first, followed by a space and the localized message text.
        messageLabel = new HLabel(fileName + " "
                + environment.getMessage("ftp", "FTPSCN_ListExists"));

        overwriteButton = new HButton(environment.getMessage("ftp", "FTPSCN_OverwriteButton"));

        renameButton = new HButton(environment.getMessage("ftp", "FTPSCN_RenameTitle"));
        cancelButton = new HButton(environment.getMessage("ftp", "PRDLG_CANCEL_TRANSFER"));

        overwriteButton.addActionListener(this);

        renameButton.addActionListener(this);

        cancelButton.addActionListener(this);

        HPanel top = new HPanel();

        HPanel buttons = new HPanel();

        buttons.add(overwriteButton);

        buttons.add(renameButton);

        buttons.add(cancelButton);

        top.add(messageLabel);

        setTitle(environment.getMessage("ftp", "FTPSCN_ListExists2"));

        setLayout(new BorderLayout(0, 0));

        setBackground(HSystemColor.control);

        add(top, BorderLayout.CENTER);

        add(buttons, BorderLayout.SOUTH);

        pack();

        setResizable(false);

        AWTUtil.center(this, parent);
    }

    public int getState() {
        return result;
    }

    public void setState(int s) {
        result = s;
    }

    public void actionPerformed(ActionEvent ae) {

        if (ae.getSource() == overwriteButton) {

            result = OVERWRITE;
        }

        else if (ae.getSource() == renameButton) {

            result = RENAME;
        }

        else if (ae.getSource() == cancelButton) {

            result = CANCEL;
        }

        // Runs for any action event, so an event from another source closes the dialog with result
        // left unchanged.
        setVisible(false);

        dispose();
    }
}
