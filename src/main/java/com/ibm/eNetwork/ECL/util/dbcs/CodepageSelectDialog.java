/*
 * Shows a non-modal dialog that lets the user pick a host code page from a fixed table of message
 * keys and code page numbers. The entry that matches the default locale is preselected. The table
 * is kept in a Properties object and split into parallel key and value vectors. The values are
 * sorted with an integer comparator, and each choice item joins a number with the localized text
 * for its key. OK hides the dialog and hands the selected item text and the table to the owning
 * UDCMappingEditor, Cancel or closing the window ends the process, and Help opens a help dialog
 * that is created once and reused.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.IntegerComparator;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

class CodepageSelectDialog extends HDialog implements ActionListener {

    HChoice choice;
    UDCMappingEditor parent;
    Environment env;
    static String MRIFile = "hod";
    static String MRIFile2 = "UDC";
    /**
     * Maps each message key to a code page number, which is both the sort value and the leading
     * text of each choice item; two keys share 930, so two items start with the same number.
     */
    Properties property;
    String okstring;
    String castring;
    String helpstr;
    UDCMappingEditorHelp helpDialog;
    NCoDMsgLoader msgLoader = new NCoDMsgLoader(MRIFile);
    NCoDMsgLoader msgLoader2 = new NCoDMsgLoader(MRIFile2);

    CodepageSelectDialog(HFrame parent, String title) {
        super(parent, title, false);
        // The owner must be a UDCMappingEditor; any other HFrame makes this cast throw
        // ClassCastException before the dialog is built.
        this.parent = (UDCMappingEditor) parent;
        env = this.parent.env;
        property = new Properties();
        property.put("KEY_JAPAN_ENGLISH_EX", "939");
        property.put("KEY_JAPAN_KATAKANA", "930");
        property.put("KEY_JAPAN_KATAKANA_EX", "930");
        property.put("KEY_KOREA_EX", "933");
        property.put("KEY_PRC_EX_GBK", "1388");
        property.put("KEY_ROC_EX", "937");
        property.put("KEY_JAPAN_ENGLISH_EX_EURO", "1399");
        property.put("KEY_KOREA_EURO", "1364");
        property.put("KEY_ROC_EURO", "1371");
        property.put("KEY_JAPAN_KATAKANA_EX_EURO", "1390");
        this.setLayout(new BorderLayout());
        HPanel panel = new HPanel();
        HLabel label = new HLabel(msgLoader.get("KEY_HOST_CODE_PAGE"));
        label.setAccessDesc(msgLoader.get("KEY_HOST_CODE_PAGE"));
        panel.add(label);
        Vector k = new Vector();
        Vector v = new Vector();

        // Properties is a Hashtable, so names come out in no set order; k and v are filled side by
        // side so that index n of each still forms one pair.
        Enumeration en = property.propertyNames();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            String value = property.getProperty(key);
            k.addElement(key);
            v.addElement(value);
        }
        String[] label_list = new String[v.size()];
        v.copyInto(label_list);

        QuickSorter qsort = new QuickSorter();

        qsort.setComparator(new IntegerComparator());
        // The loop below reads label_list[i] together with the key at index keys[i] of k, so keys
        // is used as the original position of each sorted entry.
        int[] keys = qsort.sort(label_list);

        choice = new HChoice();
        for (int i = 0; i < label_list.length; i++)
            choice.addItem(label_list[i] + " " + msgLoader.get((String) k.elementAt(keys[i])));
        label.createAssociation(choice);
        choice.setAccessDesc(msgLoader.get("KEY_HOST_CODE_PAGE"));
        Locale desired = java.util.Locale.getDefault();
        // Locale.equals needs language and country to match exactly, so ja_JP selects 930 but a
        // plain ja locale leaves def empty and no item is preselected.
        String def = "";
        if (desired.equals(java.util.Locale.TAIWAN)) {
            def = property.getProperty("KEY_ROC_EX");
        } else if (desired.equals(java.util.Locale.CHINA)) {
            def = property.getProperty("KEY_PRC_EX_GBK");
        } else if (desired.equals(java.util.Locale.KOREA)) {
            def = property.getProperty("KEY_KOREA_EX");
        } else if (desired.equals(java.util.Locale.JAPAN)) {
            def = property.getProperty("KEY_JAPAN_KATAKANA");
        } else {
            System.out.println("CodepageSelectDialog: This is not a DBCS locale : " + desired);
        }
        int i;
        // Stops at the first item whose number equals def; for Japan that is the first of the two
        // 930 entries in sorted order. When nothing matches, i ends at label_list.length and the
        // choice keeps its own default selection.
        for (i = 0; i < label_list.length; i++) {
            if (label_list[i].equals(def)) {
                break;
            }
        }
        if (i != label_list.length)
            choice.select(i);

        panel.add(choice);

        add("Center", panel);

        HPanel buttonPanel = new HPanel();

        okstring = msgLoader2.get("DLG_BUTTON_OK");
        HButton yes = new HButton(okstring, true);
        yes.addActionListener(this);

        castring = msgLoader2.get("DLG_BUTTON_CANCEL");
        HButton cancel = new HButton(castring, true);
        cancel.addActionListener(this);

        helpstr = msgLoader2.get("UDC_HELP");
        HButton help = new HButton(helpstr, true);
        help.addActionListener(this);

        buttonPanel.add(yes);
        buttonPanel.add(cancel);
        buttonPanel.add(help);
        add("South", buttonPanel);

        // Closing the window disposes the dialog and exits the whole JVM, the same outcome as
        // Cancel.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                CodepageSelectDialog.this.dispose();
                System.exit(0);
            }
        });

        pack();

        // Centers on screen: for example, a 300x120 dialog on a 1920x1080 screen is placed at
        // (810, 480).
        Dimension d2 = getSize();
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((d.width - d2.width) / 2, (d.height - d2.height) / 2);
        toFront();
    }

    public void actionPerformed(ActionEvent a) {

        String cmd = a.getActionCommand();
        // Buttons are told apart by comparing the action command with the stored label strings, so
        // the three loaded labels must differ.
        if (cmd.equals(okstring)) {
            // The dialog is hidden before processCodePageID runs, and that method receives the
            // full item text, the number plus its description, not just the number.
            setVisible(false);
            ((UDCMappingEditor) this.getParent()).processCodePageID(choice.getHSelectedItem(), property);
        } else if (cmd.equals(castring)) {
            System.exit(0);
        } else if (cmd.equals(helpstr)) {
            // The help dialog is built and centered on first use only; later presses show the same
            // instance again.
            if (helpDialog == null) {
                helpDialog = new UDCMappingEditorHelp(parent, "", true);
                AWTUtil.center(helpDialog, this);
                helpDialog.show();
            } else {
                helpDialog.setVisible(true);
            }
        }
    }

}
