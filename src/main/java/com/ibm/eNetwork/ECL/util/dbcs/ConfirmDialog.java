/*
 * Asks the user, in a modal dialog, to confirm changing one code value to another and setting a
 * mapped value to null, then passes all three values back to the owning UDCMappingEditor. A type
 * code decides, for each value, whether it is written in hex or decimal. The constructor builds
 * the two question lines from localized messages. setParam reuses the same dialog for new values
 * by rewriting both labels with fixed English text.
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

public class ConfirmDialog extends HDialog implements ActionListener {

    HButton yes;
    HButton no;
    UDCMappingEditor parent;
    /**
     * These values are kept for confirmChange; setParam replaces them so one instance can be shown
     * again for a new pair.
     */
    int currentValue;
    int changeValue;
    int mapValue;
    HLabel label;
    String msg;
    HLabel label1;
    String msg1;
    Environment env;
    String okstring;
    String castring;
    NCoDMsgLoader msgLoader = new NCoDMsgLoader("UDC");

    ConfirmDialog(HFrame parent, String title, int current, int change, int map, int type) {

        super(parent, title, true);
        this.parent = (UDCMappingEditor) parent;
        env = this.parent.env;
        // This replaces the title passed to the constructor with the loaded CONFIRM_DLG_TITLE.
        setTitle(msgLoader.get("CONFIRM_DLG_TITLE"));
        currentValue = current;
        changeValue = change;
        mapValue = map;
        // Three rows: the change question, the null question and the button panel, added in that
        // order.
        this.setLayout(new GridLayout(3, 1));
        // Types 0, 1, 6 and 7 show the current value in hex and any other type in decimal; for
        // example, 74 shows as 4A under type 0 and as 74 under type 2.
        if (type == 0 || type == 1 || type == 7 || type == 6) {
            msg = msgLoader.get("CONFIRM_DLG_MSG1") + Integer.toHexString(currentValue).toUpperCase();
        } else {
            msg = msgLoader.get("CONFIRM_DLG_MSG1") + Integer.toString(currentValue).toUpperCase();
        }

        // The new value uses a different set, hex for types 0, 2, 5 and 7, so type 1 shows the
        // current value in hex but the new one in decimal.
        if (type == 0 || type == 2 || type == 5 || type == 7) {
            msg += msgLoader.get("CONFIRM_DLG_MSG1_1") + Integer.toHexString(changeValue).toUpperCase() + " ?";
        } else {
            msg += msgLoader.get("CONFIRM_DLG_MSG1_1") + Integer.toString(changeValue).toUpperCase() + " ?";

        }
        label = new HLabel(msg);
        label.setAccessDesc(msg);
        add(label);

        // The mapped value follows the same rule as the current value, written as the negated
        // test: decimal unless the type is 0, 1, 6 or 7.
        if (type != 0 && type != 1 && type != 7 && type != 6) {
            msg1 = msgLoader.get("CONFIRM_DLG_MSG2") + Integer.toString(mapValue).toUpperCase()
                    + msgLoader.get("CONFIRM_DLG_MSG2_1") + " NULL ?";
        } else {
            msg1 = msgLoader.get("CONFIRM_DLG_MSG2") + Integer.toHexString(mapValue).toUpperCase()
                    + msgLoader.get("CONFIRM_DLG_MSG2_1") + " NULL ?";
        }
        label1 = new HLabel(msg1);
        label1.setAccessDesc(msg1);
        add(label1);

        HPanel p = new HPanel();
        okstring = msgLoader.get("DLG_BUTTON_OK");
        HButton yes = new HButton(okstring, true);
        yes.addActionListener(this);
        p.add(yes);
        castring = msgLoader.get("DLG_BUTTON_CANCEL");
        HButton no = new HButton(castring, true);
        no.addActionListener(this);
        p.add(no);
        add(p);

        pack();

        Dimension d2 = getSize();
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((d.width - d2.width) / 2, (d.height - d2.height) / 2);
    }

    /**
     * Applies the same hex or decimal rules as the constructor, so the caller must pass the type
     * that matches the new values.
     */
    public void setParam(int current, int change, int map, int type) {
        currentValue = current;
        changeValue = change;

        if (type == 0 || type == 1 || type == 7 || type == 6) {
            msg = "Change " + Integer.toHexString(currentValue).toUpperCase();
        } else {
            msg = "Change " + Integer.toString(currentValue).toUpperCase();
        }

        if (type == 0 || type == 2 || type == 5 || type == 7) {
            msg += " to new " + Integer.toHexString(changeValue).toUpperCase() + " ?";
        } else {
            msg += " to new " + Integer.toString(changeValue).toUpperCase() + " ?";
        }
        label.setText(msg);
        label.setAccessDesc(msg);

        mapValue = map;

        if (type == 0 || type == 1 || type == 7 || type == 6) {
            msg1 = "And change " + Integer.toHexString(mapValue).toUpperCase() + " to null ?";
        } else {
            msg1 = "And change " + Integer.toString(mapValue).toUpperCase() + " to null ?";
        }
        label1.setText(msg1);
        label1.setAccessDesc(msg1);
    }

    public void actionPerformed(ActionEvent a) {
        String cmd = a.getActionCommand();
        // OK only forwards the three values and does not hide the dialog here; Cancel hides it
        // without calling the editor.
        if (cmd.equals(okstring)) {
            ((UDCMappingEditor) this.getParent()).confirmChange(currentValue, changeValue, mapValue);
        }
        if (cmd.equals(castring)) {
            setVisible(false);
        }
    }

}
