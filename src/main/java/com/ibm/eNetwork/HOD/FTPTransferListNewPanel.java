/*
 * Modal dialog that asks for a name for a new transfer list and adds it both to a shared Vector of
 * lists and to a choice control whose item indexes the code keeps in step with that Vector. The OK
 * button is enabled only while the name field holds text. On OK the name is compared with every
 * choice item. With no match, an empty list is appended and selected. With a match, a rename
 * dialog opens, and its result, read when that dialog's window closes, decides whether the
 * matching list is emptied, the name is retyped, or this dialog is cancelled; getState and
 * getCurrentIndex then report the outcome.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class FTPTransferListNewPanel extends HDialog implements ActionListener, WindowListener, TextListener {

    private HFrame parent;

    private Environment environment;

    /**
     * The code relies on element i of this Vector being the list for item i of choice: it appends
     * to both together and uses a choice index to replace an element here.
     */
    private Vector list;

    private HODChoice choice;

    private FTPTransferListRenamePanel renamePanel;

    private HelpListener helpListener;

    private HButton okButton;

    private HButton cancelButton;

    private HButton helpButton;

    private HTextField nameField;

    /**
     * Set to OK or CANCEL when the dialog closes itself; as an int field it starts at 0, the value
     * of OK, until then.
     */
    private int state;

    /**
     * Starts as the index passed in and is replaced by the index of the new or overwritten list
     * when the dialog ends with OK.
     */
    private int currentIndex;

    private int selectedIndex; // index of the existing list with the same name

    public static final int OK = 0;

    public static final int CANCEL = 1;

    public static final int CLOSED = 2;

    public FTPTransferListNewPanel(Environment environment, HFrame parent, Vector list,
            int currentIndex, HODChoice choice) {
        super(parent, true);

        this.parent = parent;

        this.environment = environment;

        this.list = list;

        this.currentIndex = currentIndex;

        this.choice = choice;

        add();
    }

    private void add() {

        nameField = new HTextField(30);

        nameField.addTextListener(this);

        addHelpListener(environment);

        HLabel nameLabel = new HLabel(environment.getMessage("ftp", "DIRVIEW_Name"));

        okButton = new HButton(environment.getMessage("hod", "KEY_OK"));

        cancelButton = new HButton(environment.getMessage("ftp", "PRDLG_CANCEL_TRANSFER"));

        helpButton = new HButton(environment.getMessage("hod", "KEY_HELP"));

        okButton.addActionListener(this);
        // Starts disabled and is switched only by textValueChanged, so OK cannot be pressed with
        // an empty name.
        okButton.setEnabled(false);

        cancelButton.addActionListener(this);

        helpButton.addActionListener(this);

        HPanel buttons = new HPanel();

        HPanel top = new HPanel();

        top.add(nameLabel);

        top.add(nameField);

        buttons.add(okButton);

        buttons.add(cancelButton);

        buttons.add(helpButton);

        setTitle(environment.getMessage("ftp", "FTPSCN_NewList"));

        setBackground(HSystemColor.control);

        setLayout(new BorderLayout(0, 0));

        add(buttons, BorderLayout.SOUTH);

        add(top, BorderLayout.CENTER);

        pack();

        setResizable(false);

        AWTUtil.center(this, parent);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setTextFocus() {
        nameField.requestFocus();
    }

    public void textValueChanged(TextEvent e) {

        if (nameField.getText().length() > 0)
            okButton.setEnabled(true);
        else
            okButton.setEnabled(false);
    }

    public void actionPerformed(ActionEvent ae) {

        boolean select = false;

        if (ae.getSource() == okButton) {

            // Reset before each search so a value left from an earlier press is not reused when
            // the name is new.
            selectedIndex = -1;

            // The loop does not stop at the first match, so if two items share the typed name,
            // selectedIndex ends on the later one, for example index 4 rather than 1.
            for (int i = 0; i < choice.getItemCount(); i++) {

                if (nameField.getText().equals(choice.getItem(i))) {

                    select = true;

                    selectedIndex = i;
                }
            }

            if (select == true) {

                // the List already exists. the user can either overwrite or
                // cancel this selection

                renamePanel = new FTPTransferListRenamePanel(environment, parent, nameField
                        .getText());

                // The rename panel's answer is not read here; windowClosed picks it up when that
                // panel is disposed.
                renamePanel.addWindowListener(this);

                renamePanel.show();
            }

            else {

                // An empty Vector is appended at the same moment the name is appended to choice,
                // so with 3 existing items both gain index 3, which then becomes currentIndex and
                // the selection.
                list.addElement(new Vector(0));

                choice.addItem(nameField.getText());

                choice.setEnabled(true);

                currentIndex = choice.getItemCount() - 1;

                choice.select(currentIndex);

                state = OK;

                setVisible(false);

                dispose();
            }
        }

        else if (ae.getSource() == cancelButton) {

            state = CANCEL;

            setVisible(false);

            dispose();
        }

        else if (ae.getSource() == helpButton) {
            // Sends help context 2 to the single registered listener, if any.
            fireHelpEvent();
        }
    }

    /**
     * Only one listener is held, so a later call replaces the environment registered in add().
     */
    public void addHelpListener(HelpListener listener) {

        this.helpListener = listener;
    }

    /**
     * Clears the listener only when the same instance is passed; any other argument leaves it in
     * place.
     */
    public void removeHelpListener(HelpListener listener) {

        if (helpListener == listener) {

            helpListener = null;
        }
    }

    public void fireHelpEvent() {

        if (helpListener != null) {

            helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
        }
    }

    public int getHelpContext() {

        return 2;
    }

    public void windowClosing(WindowEvent we) {

        // A title-bar close of the rename panel is recorded as CANCEL, so windowClosed treats it
        // the same as that panel's Cancel button.
        if (we.getSource() == renamePanel) {

            renamePanel.setVisible(false);

            renamePanel.dispose();

            renamePanel.setState(FTPTransferListRenamePanel.CANCEL);
        }
    }

    public void windowOpened(WindowEvent we) {

    }

    public void windowClosed(WindowEvent we) {

        // Events from other windows are ignored; only the rename panel's close drives the three
        // outcomes below.
        if (we.getSource() == renamePanel) {

            if (renamePanel.getState() == FTPTransferListRenamePanel.OVERWRITE) {

                // Overwrite reuses the matched index from the search in actionPerformed; the
                // choice item stays and only its list is replaced by an empty one.
                currentIndex = selectedIndex;

                // clear the existing list

                list.setElementAt(new Vector(), currentIndex);

                state = OK;

                setVisible(false);

                dispose();
            }

            else if (renamePanel.getState() == FTPTransferListRenamePanel.RENAME) {

                // Rename keeps this dialog open and empties the field, which makes
                // textValueChanged disable OK until a new name is typed.
                nameField.setText("");
            }

            else if (renamePanel.getState() == FTPTransferListRenamePanel.CANCEL) {

                state = CANCEL;

                setVisible(false);

                dispose();
            }

            // Dropped after handling so the next duplicate name builds a new rename panel.
            renamePanel = null;
        }
    }

    public void windowIconified(WindowEvent we) {
    }

    public void windowDeiconified(WindowEvent we) {
    }

    public void windowActivated(WindowEvent we) {
    }

    public void windowDeactivated(WindowEvent we) {
    }
}
