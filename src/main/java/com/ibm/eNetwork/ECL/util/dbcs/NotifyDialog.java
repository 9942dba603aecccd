/*
 * Shows a modal message dialog for the UDC mapping editor with OK, OK and Cancel, or Yes, No and
 * Cancel buttons, chosen by a style constant. Both constructors route through initial, which lays
 * out the message and buttons and then sizes and centers the dialog. Each button press records a
 * result code where one applies and hides the dialog, and getReturnCode hands that code back.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class NotifyDialog extends HDialog implements ActionListener {

    HButton yes;
    HButton cancel;
    /**
     * Starts at 0, which is none of YES, NO or CANCEL; OK and closing the window leave it
     * unchanged, so it reads 0 unless Yes, No or Cancel was pressed.
     */
    int returnValue = 0;
    Environment env;
    String okstring;
    String cancelString;
    String noString;
    String yesString;
    /**
     * Shared by every instance and by the static getMsgFromMsgLoader.
     */
    static NCoDMsgLoader msgLoader = new NCoDMsgLoader("UDC");

    public static final int STYLE_OK = 1;
    public static final int STYLE_OKCANCEL = 2;
    public static final int STYLE_YESNOCANCEL = 3;

    public static final int YES = 1;
    public static final int NO = 2;
    public static final int CANCEL = -1;

    NotifyDialog(HFrame parent, String msg) {
        // The msg argument serves only as the starting title, which initial replaces; the label
        // text comes from NOTIFY_DLG_MSG.
        super(parent, msg, true);
        initial(parent, msg, getMsgFromMsgLoader("NOTIFY_DLG_MSG"), STYLE_OK);
    }

    NotifyDialog(HFrame parent, String title, String msg, int dialogStyle) {
        super(parent, title, true);
        initial(parent, title, msg, dialogStyle);
    }

    void initial(HFrame parent, String title, String msg, int dialogStyle) {
        // Throws ClassCastException unless the owner is a UDCMappingEditor.
        UDCMappingEditor m = (UDCMappingEditor) parent;
        env = m.env;
        setTitle(msgLoader.get("NOTIFY_DLG_TITLE"));
        setLayout(new GridLayout(2, 1));
        HLabel label = new HLabel(msg);
        label.setAccessDesc(msg);
        add(label);
        HPanel p = new HPanel();
        add(p);

        // An unknown style adds no buttons, which leaves closing the window as the only way out.
        switch (dialogStyle) {
        case STYLE_OKCANCEL:
            okstring = msgLoader.get("DLG_BUTTON_OK");
            yes = new HButton(okstring, true);
            p.add(yes);
            yes.addActionListener(this);
            cancelString = msgLoader.get("DLG_BUTTON_CANCEL");
            cancel = new HButton(cancelString, true);
            p.add(cancel);
            cancel.addActionListener(this);
            break;
        case STYLE_YESNOCANCEL:
            yesString = msgLoader.get("DLG_BUTTON_YES");
            noString = msgLoader.get("DLG_BUTTON_NO");
            cancelString = msgLoader.get("DLG_BUTTON_CANCEL");

            yes = new HButton(yesString, true);
            p.add(yes);
            yes.addActionListener(this);

            // The cancel field first holds the No button and is then reassigned to the Cancel
            // button; both keep this listener, which tells them apart by label.
            cancel = new HButton(noString, true);
            p.add(cancel);
            cancel.addActionListener(this);

            cancel = new HButton(cancelString, true);
            p.add(cancel);
            cancel.addActionListener(this);

            break;
        case STYLE_OK:
            okstring = msgLoader.get("DLG_BUTTON_OK");
            yes = new HButton(okstring, true);
            p.add(yes);
            yes.addActionListener(this);
            break;
        default:
            break;
        }
        pack();
        Dimension d2 = getSize();
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((d.width - d2.width) / 2, (d.height - d2.height) / 2);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                NotifyDialog.this.setVisible(false);
            }
        });
    }

    public void actionPerformed(ActionEvent a) {
        String cmd = a.getActionCommand();
        // In the Yes/No/Cancel style okstring stays null, and in the OK styles yesString and
        // noString stay null; equals(null) is false, so those checks simply fall through. Every
        // branch ends with the final setVisible hiding the dialog.
        if (cmd.equals(okstring)) {
            setVisible(false);
        } else if (cmd.equals(yesString)) {
            returnValue = YES;
        } else if (cmd.equals(noString)) {
            returnValue = NO;
        } else if (cmd.equals(cancelString)) {
            returnValue = CANCEL;
        }
        setVisible(false);
    }

    public static String getMsgFromMsgLoader(String pro) {
        return msgLoader.get(pro);
    }

    public int getReturnCode() {
        return returnValue;
    }
}
