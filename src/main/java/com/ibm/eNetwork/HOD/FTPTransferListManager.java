/*
 * Manages named FTP transfer lists and the button bar that drives them. Each list holds entries of
 * three strings plus a small property set giving its transfer error mode. Lists live either in the
 * FTPTerminal config or in separate files. Config lists are kept in memory as three parallel
 * vectors of names, entries and properties, and are rewritten as one serialized string after each
 * change made here. File lists are read and written through a FileTransferListSelector, which also
 * supplies the selected location, index and name. Button presses arrive in actionPerformed, which
 * opens the selector, edit or delete dialogs; edit and delete results are applied only when those
 * dialogs report windowClosed, and transfers and additions are announced to registered command and
 * status listeners rather than performed here.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.ButtonBar;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.ThemeItem;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandListener;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusListener;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Listens to the transfer bar for button actions and to the edit and delete dialogs it opens for
 * window events.
 */
public class FTPTransferListManager implements ActionListener, WindowListener {

    /**
     * Dialog that chooses, names and deletes lists and reads and writes file-based lists; it is
     * created in loadTransferLists during construction.
     */
    private FileTransferListSelector listSelector = null;

    /**
     * 0 means the current list lives in the config string and is indexed into the vectors below;
     * any other value comes from the selector's getSelectedLoc and means the list is stored in its
     * own file.
     */
    private int listLocation = 0;
    /**
     * Location seen at the previous selection; a change of location turns adding-to-list back on
     * in the terminal.
     */
    private int lastListLocation = 0;
    /**
     * Name shown in listNameField; empty means no list is selected, which isListSelected and the
     * delete handling test.
     */
    private String currentListName = "";
    private HTextField listNameField = null;
    /**
     * Names of config lists, parallel to listEntries and listProperties and given to the selector
     * through setConfigFTLs.
     */
    private Vector  listNames = null;
    private FTPPanel ftpPanel = null;
    private Config  config = null;
    private HFrame  frame = null;
    private Environment environment = null;
    private ButtonBar   transferBar = null;
    /**
     * One Vector per config list, each holding String[3] entries; getCurrentList returns these
     * Vectors themselves, so changes to them change the stored list.
     */
    private Vector  listEntries = null;
    /**
     * Properties of each config list, at the same index as its entries in listEntries.
     */
    private Vector  listProperties = null;
    /**
     * -1 when no list is selected; otherwise an index into the parallel vectors for config lists,
     * or the selector's index for file lists.
     */
    private int currentIndex = 0;
    private Vector  commandListeners = null;
    private Vector  statusListeners = null;
    /**
     * Open edit dialog, kept so window events can be matched to it; cleared once its result is
     * handled.
     */
    private FTPTransferListEditPanel editPanel = null;
    private FTPTransferListDeletePanel deletePanel = null;

    // theme item ids of the transfer bar components
    private static final short THEME_SPACER = 115;
    /**
     * Ids passed to the button bar and compared in actionPerformed to tell which component fired.
     */
    private static final short THEME_SELECTLIST = 147;
    private static final short THEME_SEND = 148;
    private static final short THEME_RECV = 149;
    private static final short THEME_EDIT = 150;
    private static final short THEME_DELETE = 151;
    private static final short THEME_NEW = 152;
    private static final short THEME_ADD = 153;
    private static final short THEME_COPY = 182;

    public static final String AUTO = "Auto";
    public static final String BINARY = "Binary";
    public static final String ASCII = "ASCII";
    public static final String TRANSFERLISTS = "TransferLists";
    /**
     * START goes in the first slot of the status event sent when a list transfer begins.
     */
    public static final String START = "true";
    public static final String STOP = "false";
    /**
     * Separators for the serialized form: LIST_NAME_TAG closes a list name and a whole list,
     * ENTRY_TAG ends each entry field and the properties field.
     */
    public final static String LIST_NAME_TAG =  "\1";
    public final static String ENTRY_TAG =  "\2";
    // the following are help context id's indicating different versions of the basic edit panel
    public final static int EDIT_HELP_CONTEXT = 0;
    public final static int ADD_HELP_CONTEXT = 1;
    public final static int NEW_HELP_CONTEXT = 2;

    /**
     * Property keys that parseProperties accepts; any other key in a stored properties string is
     * ignored.
     */
    private static final String entryKeys[] = {"transferListError"};

    /**
     * Normalizes the global transferListError setting before building anything: an existing
     * CONTINUE stays, any other existing value becomes PROMPT, and a missing one becomes CONTINUE.
     * The order of the addThemeItem calls fixes the bar's layout, and loadTransferLists must run
     * before the name is shown and the buttons set, since it chooses the first list.
     */
    public FTPTransferListManager(FTPPanel fp, Config cf, HFrame fr, Environment env) {
        ftpPanel = fp;
        config = cf;
        String val = (String)(config.get("FTPTerminal")).get("transferListError");
        if (val  != null) {
            if (val.equals("CONTINUE")) {
                config.get("FTPTerminal").put("transferListError", "CONTINUE");
            } else {
                config.get("FTPTerminal").put("transferListError", "PROMPT");
            }
        } else {
            config.get("FTPTerminal").put("transferListError", "CONTINUE");
        }
        // Starts with no selection; loadTransferLists picks list 0 when any exist.
        currentIndex = -1;
        listNameField = new HTextField(20);
        // Disabled so the name changes only through the selector, with its text colour kept
        // readable.
        listNameField.setDisabledTextColor(listNameField.getForeground());
        listNameField.setEnabled(false);
        frame = fr;
        environment = env;
        transferBar = new ButtonBar(environment);
        commandListeners = new Vector();
        statusListeners = new Vector();
        HODTheme ht = ftpPanel.getHODTheme();

        // The name field goes in first under the select-list id, ahead of the themed items.
        transferBar.addComponent(listNameField, THEME_SELECTLIST);
        addThemeItem(ht.getThemeItem(THEME_SELECTLIST));
        addThemeItem(ht.getThemeItem(THEME_SPACER));
        addThemeItem(ht.getThemeItem(THEME_SEND));
        addThemeItem(ht.getThemeItem(THEME_RECV));
        addThemeItem(ht.getThemeItem(THEME_SPACER));
        addThemeItem(ht.getThemeItem(THEME_EDIT));
        addThemeItem(ht.getThemeItem(THEME_DELETE));
        addThemeItem(ht.getThemeItem(THEME_NEW));
        addThemeItem(ht.getThemeItem(THEME_SPACER));      
        addThemeItem(ht.getThemeItem(THEME_ADD));
        addThemeItem(ht.getThemeItem(THEME_SPACER));
        addThemeItem(ht.getThemeItem(THEME_COPY));
        loadTransferLists();
        listNameField.setText(currentListName);
        transferBar.addActionListener(this);
        transferBar.showText(ftpPanel.isTextShowing());
        transferBar.doLayout();
        transferBar.setStripes(true);
        // Runs after loading so the buttons match whether loadTransferLists found a list.
        updateButtonStates();
    }

    /**
     * Enables transfer, edit, delete and copy only while a list is selected; add files stays
     * disabled in both cases here.
     */
    private void updateButtonStates() {
        if (currentIndex != -1) {
            transferBar.enableComponent(THEME_SEND, true);
            transferBar.enableComponent(THEME_RECV, true);
            transferBar.enableComponent(THEME_EDIT, true);
            transferBar.enableComponent(THEME_DELETE, true);
            transferBar.enableComponent(THEME_ADD, false);
            transferBar.enableComponent(THEME_COPY, true);
        } else {
            transferBar.enableComponent(THEME_SEND, false);
            transferBar.enableComponent(THEME_RECV, false);
            transferBar.enableComponent(THEME_EDIT, false);
            transferBar.enableComponent(THEME_DELETE, false);
            transferBar.enableComponent(THEME_ADD, false);
            transferBar.enableComponent(THEME_COPY, false);
        }
    }

    /**
     * Turns a theme item into a bar component: types 1 and 2 become image buttons registered under
     * the item id, type 3 becomes a blank label without an id, and any other type adds nothing.
     */
    private void addThemeItem(ThemeItem ti) {
        ImageButton ib;
        Image img;
        int styles = 0;

        switch (ti.type) {
            // No break: a combobox takes style 16 and falls through to add the button style,
            // giving 20, while a plain button gets 4.
            case 2: /* combobox */
                styles = 16;
            case 1: /* button */
                styles |= 4;
                img = environment.getImage(ti.imageName);
                if (img == null) {
                    img = environment.getImage(ti.imageName);
                }
                // Send and receive use list-specific message text in place of the theme label.
                if (ti.id == THEME_SEND) {
                    ib = ImageButton.createInstance(img, environment
                            .getMessage("ftp", "FTPSCN_SEND_LIST"), null, ti.help, null,
                            styles, environment.getLocale());
                } else if (ti.id == THEME_RECV) {
                    ib = ImageButton.createInstance(img, environment.getMessage(
                            "ftp",
                            "FTPSCN_RECV_LIST"), null, ti.help, null, styles, environment
                            .getLocale());
                } else {
                    ib = ImageButton.createInstance(img, ti.label, null,
                            ti.help, null, styles, environment.getLocale());
                }
                // these buttons are enabled once a transfer list is selected
                if (ti.id == THEME_SEND || ti.id == THEME_RECV || ti.id == THEME_DELETE || ti.id == THEME_EDIT) {
                    ib.setEnabled(false);
                }
                ib.setFocusTraversable(true);
                transferBar.addComponent(ib, ti.id);
                break;
            case 3: /* separator */
                // Separators are added without an id, so enableComponent can't address them.
                HLabel label = new HLabel(" ");
                transferBar.addComponent(label);
        }
    }

    // Builds the transfer lists from their serialized form. Each list is its name
    // followed by LIST_NAME_TAG, then its entries as three ENTRY_TAG terminated fields,
    // then its serialized properties and ENTRY_TAG, closed by LIST_NAME_TAG.
    // The first list becomes the current one.
    private void loadTransferLists() {
        // A null string gives an empty tokenizer, so no lists load and currentIndex ends at -1.
        String transferLists = ftpPanel.getFTPTerminal().getTransferLists();
        StringTokenizer st = null;
        if (transferLists == null) {
            st = new StringTokenizer("");
        }
        else {
            // Delimiters are returned as tokens so the loop can tell a list name from the
            // separator that follows it.
            st = new StringTokenizer(transferLists, LIST_NAME_TAG, true);
        }

        listEntries = new Vector();
        listProperties = new Vector(); // parallel to listEntries
        listNames = new Vector();
        // tokenize the list into list names and vectors of entries
        // first one is the name
        while (st.hasMoreTokens()) {
            // At the very start the name comes first; between lists a tag comes first. For A, tag,
            // entries, tag, B, tag, ... the first pass reads A, and the next pass reads the tag
            // and then B.
            String nextToken = st.nextToken();
            if (nextToken.equals(LIST_NAME_TAG)) {
                if (st.hasMoreTokens()) {
                    String listName = st.nextToken();
                    listNames.addElement(listName); // add it to the vector, it will be used to id the selected list
                } else {
                    // A trailing tag with nothing after it ends the parse.
                    break;
                }
            } else {
                listNames.addElement (nextToken);
            }
            Vector entries = new Vector(1);

            // get the properties for this list
            Properties myProperties = defaultProperties();

            String entriesString = null;
            if (st.hasMoreTokens()) {
                // Skips the tag after the name; the following token is the whole
                // entries-and-properties text of the list, or the next tag when the list has
                // nothing stored.
                st.nextToken(); // eat the tag, the next token is the list
                entriesString = st.nextToken();
                StringTokenizer st2 = null;
                if (entriesString.equals(LIST_NAME_TAG)) { // there are no entries
                    st2 = new StringTokenizer("");
                }
                else {
                    // Delimiters come back here too, so two tags in a row show up as a lone tag
                    // and mark an empty field.
                    st2 = new StringTokenizer(entriesString, ENTRY_TAG, true);
                }
                try {
                    while (st2.hasMoreTokens()) {
                        String[] entry = new String[3];
                        String tag = "";
                        // Reads three fields per entry, eating the tag after each real value.
                        // Trace for one entry plus properties: e1, e2, e3 fill one entry; on the
                        // next pass the properties text is read as field 0 with nothing after its
                        // tag, so it is parsed as properties and no entry is added.
                        for (int i = 0; i < 3; i++) {
                            String nToken = st2.nextToken();
                            if (nToken.equals(ENTRY_TAG)) {
                                // An empty field is stored as ??? and no tag is eaten, since the
                                // tag itself was the token.
                                entry[i] = "???"; // undefined field
                            }
                            else {
                                entry[i] = nToken;
                                st2.nextToken(); // eat the tag
                                if ((i == 0) && !st2.hasMoreTokens()) {
                                    // the last field holds the properties of the list
                                    myProperties = parseProperties(entry[0]);
                                    entry = null;
                                    break;
                                }
                            }
                        }
                        if (entry != null) {
                            entries.addElement(entry);
                        }
                    }
                } catch (NoSuchElementException ne) {
                }
            }
            // Entries cut short by the end of the text are dropped by the empty catch above. Every
            // name gets an entry vector and a properties object here, even when nothing followed
            // it, which keeps the three vectors parallel.
            listEntries.addElement((Vector) entries.clone());
            listProperties.addElement(myProperties);
        }
        // The first list becomes current; listLocation stays 0, so it is read from these vectors.
        if (listEntries.size() > 0) {
            currentIndex = 0;
            currentListName = (String) listNames.elementAt(0);
        } else {
            currentIndex = -1;
        }
        // create a listSelector
        listSelector = new FileTransferListSelector(environment, config, frame);
        // The selector is rebuilt on each load, with the config names attached and .srl as the
        // extension for file lists.
        listSelector.setFileExt(".srl");
        listSelector.setConfigFTLs(listNames);
    }

    // this routine saves ALL of the internal file transfer lists
    private void saveTransferLists() {

        // Per list: name, LIST_NAME_TAG, each entry as three ENTRY_TAG terminated fields, the
        // properties, ENTRY_TAG, LIST_NAME_TAG. List A with entry (x, y, z) and default properties
        // gives A, tag, x, tag, y, tag, z, tag, transferListError=OVERWRITE, tag, tag. Reads
        // listNames at each index of listEntries, so it needs a name for every list.
        String result = "";
        String entries;
        for (int i = 0; i < listEntries.size(); i++) {
            result = result + listNames.elementAt(i) + LIST_NAME_TAG;
            entries = "";
            Vector l = (Vector) listEntries.elementAt(i);
            for (int j = 0; j < l.size(); j++) {
                entries = entries + ((String[]) l.elementAt(j))[0] + ENTRY_TAG
                        + ((String[]) l.elementAt(j))[1] + ENTRY_TAG
                        + ((String[]) l.elementAt(j))[2] + ENTRY_TAG;
            }
            result = result + entries + serializeProperties((Properties) listProperties.elementAt(i)) + ENTRY_TAG + LIST_NAME_TAG;
        }

        // Any exception while writing to the config is swallowed, so a failed save leaves the
        // in-memory lists changed without any sign.
        try {
            Properties ftp = config.get("FTPTerminal");
            ftp.put("tranferLists", result);
            config.put("FTPTerminal", ftp);
        } catch (Exception e) {
        }
    }

    public ButtonBar getTransferBar() {
        return transferBar;
    }

    /**
     * True when a non-empty list name is current.
     */
    public boolean isListSelected() {
        if ((transferBar != null) && (!currentListName.equals(""))) {
            return true;
        }
        return false;
    }

    /**
     * selectList returns 1 or 2 only when the user picked a list and 0 otherwise, so a cancelled
     * dialog sends nothing.
     */
    public void sendListDialog() {
        // a Send was selected before the list was selected
        // do the select, then if a list was selected send
        if (selectList(false, environment.getMessage("ftp", "FTPSCN_SEND_LIST_TITLE")) > 0) {
            transferList(true);
        }
    }

    public void recvListDialog() {
        // a Receive was selected before the list was selected
        // do the select, then if a list was selected receive
        if (selectList(false, environment.getMessage("ftp", "FTPSCN_RECV_LIST_TITLE")) > 0) {
            transferList(false);
        }
    }

    /**
     * Announces the start to status listeners, then copies each entry into a new array so command
     * listeners don't get the stored arrays. The command depends on the list's transferListError
     * property: APPEND selects the append variants, any other value the plain put or get.
     */
    private void transferList(boolean doSend) {
        String[] s = new String[3];
        s[0] = START;
        fireFTPStatusEvent(new FTPStatusEvent(this, "Transfer List Started", "", s, 0));
        Object[] plnl = getCurrentList();
        Vector currentList = (Vector) plnl[0];
        Properties currentProperties = (Properties) plnl[1];

        // Null only for a config list with no selection; an empty list sends the start event but
        // no command.
        if (currentList != null) {
            Vector entries = new Vector();
            for (int i = 0; i < currentList.size(); i++) {
                String[] f = (String[]) currentList.elementAt(i);
                String fName1 = f[0];
                String fTag = f[1];
                String fName2 = f[2];
                String[] s2 = new String[3];
                s2[0] = fName1;
                s2[1] = fTag;
                s2[2] = fName2;
                entries.addElement(s2);
            }
            if (entries.size() > 0) {
                String command = "";
                if ("APPEND".equals(currentProperties.getProperty("transferListError"))) {
                    if (doSend) {
                        command = "putFileAppend&list";
                    } else {
                        command = "getFileAppend&list";
                    }
                } else {
                    if (doSend) {
                        command = "putFile&list";
                    } else {
                        command = "getFile&list";
                    }
                }
                fireFTPCommandEvent(new FTPCommandEvent(this, command, entries, true));
            }
        }
    }

    /**
     * Adds the given three-string entries to the current list, skipping any whose first two fields
     * match an existing entry ignoring case. Because accepted entries join the list being checked,
     * repeats within vListObj are skipped too. Each accepted entry fires a status event naming its
     * second field when secondField is true, else its first, and the whole list is then saved to
     * the config or its file.
     */
    public void addFileEntries(Vector vListObj, boolean secondField) {
        Vector vList1 = null;

        Properties currentProperties = null;

        if (vListObj != null) {
            Object[] plnl = getCurrentList();
            vList1 = (Vector) plnl[0];
            currentProperties = (Properties) plnl[1];

            // For a config list this is the stored Vector itself, so added entries change it
            // directly; for a file list it is a fresh copy and must be written back below.
            if (vList1 != null) {
                int j, k;
                boolean itemDup;

                for (j = 0; j < vListObj.size(); j++) {
                    itemDup = false;
                    String f[] = new String[3];
                    f = (String[]) vListObj.elementAt(j);
                    for (k = 0; k < vList1.size(); k++) {
                        String g[] = new String[3];
                        g = (String[]) vList1.elementAt(k);
                        // an entry whose first two fields match is a duplicate
                        String l1 = g[0];
                        String l2 = f[0];
                        String l4 = g[1];
                        String l5 = f[1];
                        if (l1.equalsIgnoreCase(l2)
                                && l4.equalsIgnoreCase(l5))
                        {
                            itemDup = true;
                        }
                    }
                    if (!itemDup) {
                        vList1.addElement (vListObj.elementAt(j));
                        if (secondField) {
                            fireFTPStatusEvent(new FTPStatusEvent(this, environment.getMessage(
                                    "ftp",
                                    "FTPSCN_TRANS_LIST_ADD", f[1],
                                    currentListName), "File: " + f[1] + " was added to "
                                    + currentListName, 1));
                        } else {
                            fireFTPStatusEvent(new FTPStatusEvent(this, environment.getMessage(
                                    "ftp",
                                    "FTPSCN_TRANS_LIST_ADD", f[0],
                                    currentListName), "File: " + f[0] + " was added to "
                                    + currentListName, 1));
                        }
                    }
                }
                // now save the current list
                if (listLocation == 0) {
                    // Config lists are saved by rewriting every list; file lists by writing only
                    // this one.
                    saveTransferLists();
                } else {
                    // store the list in its file
                    storeListInFile(vList1, currentProperties, currentListName);
                }
            }
        }
    }

    public void addFTPCommandListener(FTPCommandListener FTPCmdListener) {
        commandListeners.addElement(FTPCmdListener);
    }

    public void addFTPStatusListener(FTPStatusListener FTPSListener) {
        statusListeners.addElement(FTPSListener);
    }

    /**
     * Listeners are copied under the lock and called outside it, in reverse order of registration,
     * so changes to the listener vector during a call don't affect this round.
     */
    private void fireFTPCommandEvent(FTPCommandEvent event)
    {
        if (commandListeners != null) {
            Vector targets;
            synchronized (this) {
                targets = (Vector) commandListeners.clone();
            }
            for (int i = targets.size() - 1; i >= 0; --i) {
                FTPCommandListener target = (FTPCommandListener) targets.elementAt(i);
                target.command(event);
            }
        }
    }

    /**
     * Same snapshot and reverse order as command events; the source is reset to this manager
     * before delivery.
     */
    void fireFTPStatusEvent(FTPStatusEvent event) {
        if (statusListeners != null) {
            Vector targets;
            synchronized (this) {
                targets = (Vector) statusListeners.clone();
            }
            event.setSource(this);
            for (int i = targets.size() - 1; i >= 0; --i) {
                FTPStatusListener target = (FTPStatusListener) targets.elementAt(i);
                target.FTPStatus(event);
            }
        }
    }

// implement interface ActionListener
    public void actionPerformed(ActionEvent evt) {
        // The bar reports which component fired through the event modifiers, matched here against
        // the theme ids; events from other sources are ignored.
        if (evt.getSource() == transferBar) {
            Object[] plnl;
            Vector role;
            Properties currentProperties;
            String opr;

            switch (evt.getModifiers()) {
                case FTPTransferListManager.THEME_SELECTLIST: /* select list */
                    selectList(false, environment.getMessage("ftp",
                            "FTPSCN_CHOOSE_LIST"));
                    break;
                case FTPTransferListManager.THEME_SEND: /* send */
                    transferList(true);
                    break;
                case FTPTransferListManager.THEME_RECV: /* receive */
                    transferList(false);
                    break;
                case FTPTransferListManager.THEME_EDIT: /* edit */
                    plnl = getCurrentList();
                    role = (Vector) plnl[0];
                    currentProperties = (Properties) plnl[1];
                    opr = currentProperties.getProperty("transferListError");
                    if (listLocation == 0) {
                        role = (Vector) role.clone(); // don't allow cancel to edit the active copy
                    }
                    // The dialog's outcome is read in windowClosed, which replaces the current
                    // list only if the dialog closed with state 0.
                    editPanel = new FTPTransferListEditPanel(frame, config, environment, role, opr);
                    editPanel.addWindowListener(this);
                    editPanel.show();
                    break;
                case FTPTransferListManager.THEME_DELETE: /* delete */
                    // Nothing to delete without a current list.
                    if ((currentListName.equals("")) || (currentIndex == -1)) {
                        break;
                    }
                    // The delete panel gets the config vector and the current index; the removal
                    // itself happens in windowClosed.
                    deletePanel = new FTPTransferListDeletePanel(environment, frame,
                            listEntries, currentIndex);
                    deletePanel.addWindowListener(this);
                    deletePanel.show();
                    break;
                case FTPTransferListManager.THEME_NEW: /* new */
                    // A new list is named through the selector's text line; a positive response
                    // stores an empty list with default properties and turns on adding files to
                    // transfer lists.
                    int response = selectList(true,
                            environment.getMessage("hod", "KEY_TRANSFERBAR_NEWL"));
                    if (response > 0) {
                        storeList(new Vector(), defaultProperties(), response);
                        ftpPanel.getFTPTerminal().setAddToTransferList(true);
                    }
                    break;
                case FTPTransferListManager.THEME_COPY: /* copy */
                    plnl = getCurrentList();
                    role = (Vector) plnl[0];
                    currentProperties = (Properties) plnl[1];
                    // Copying needs a current list; its entries and properties are passed to
                    // storeList with the selector's response.
                    if (role != null) {
                        int copyResponse = selectList(true,
                                environment.getMessage("hod", "KEY_TRANSFERBAR_COPYL"));
                        if (copyResponse > 0) {
                            storeList(role, currentProperties, copyResponse);
                        }
                    }
                    break;
                case FTPTransferListManager.THEME_ADD: /* add files */
                    ftpPanel.addFileToTransferList();
                    break;
            }
        }
    }

    // Implement interface WindowListener
    public void windowClosing(WindowEvent evt) {
        // Closing from the title bar marks the dialog with state 2, which windowClosed treats as a
        // cancel.
        if (evt.getSource() == editPanel) {
            editPanel.setVisible(false);
            editPanel.dispose();
            editPanel.setState(2);
        } else if (evt.getSource() == deletePanel) {
            deletePanel.setVisible(false);
            deletePanel.dispose();
            deletePanel.setState(2);
        }
    }

    public void windowOpened(WindowEvent evt) {
    }

    public void windowClosed(WindowEvent evt) {
        // State 0 from the edit panel means accept: its list replaces the current one, with
        // default properties unless the panel returned a non-empty error mode. States 1 and 2 drop
        // the edit.
        if (evt.getSource() == editPanel) {
            if (editPanel.getState() == 0) {
                Vector role = editPanel.getTransferList();
                String opr = editPanel.getOpr();
                Properties myProperties = defaultProperties();
                if ((opr != null) && (opr.length() > 0)) {
                    myProperties.put("transferListError", opr);
                }
                // Response 2 makes storeList replace rather than append; for a file list it
                // rewrites the file under the current name.
                storeList(role, myProperties, 2);
                editPanel = null;
            } else if ((editPanel.getState() == 1) || (editPanel.getState() == 2)) {
                editPanel = null;
            }
        } else if (evt.getSource() == deletePanel) {
            // State 0 confirms the delete. A config list is removed from both parallel vectors and
            // from the selector before all lists are saved again; a file list is removed only
            // through the selector.
            if (deletePanel.getState() == 0) {
                if (environment.isDebug(32768L)) {
                    System.out.println("User is deleting current list");
                }
                if (listLocation == 0) { //list is in config file
                    listEntries.removeElementAt(currentIndex);
                    listProperties.removeElementAt(currentIndex);
                    listSelector.deleteCurrentFTL();
                    saveTransferLists();
                } else { //list is a file
                    // delete the file
                    listSelector.deleteCurrentFTL();
                }
                // The selector decides what is current after a delete; only an empty name disables
                // the buttons and stops adding to lists.
                currentListName = listSelector.getSelectedFTLName();
                currentIndex = listSelector.getSelectedIndex();
                listNameField.setText(currentListName);
                if (currentListName.equals("")) {
                    updateButtonStates();
                    ftpPanel.getFTPTerminal().setAddToTransferList(false);
                }
            }
            deletePanel = null;
        }
    }

    /**
     * Shows the selector with the given title, with an editable name line when showTextLine is
     * true, and reads its state once setVisible returns. States 1 and 2 mean a list was chosen:
     * location, index and name come from the selector, the buttons are updated and the state is
     * returned; any other state leaves the selection alone and returns 0.
     */
    private int selectList(boolean showTextLine, String whichOne) {
        if (environment.isDebug(32768L)) {
            System.out.println("FTPTransferListManager, selectList(), showTextLine: "
                    + showTextLine + ", title: " + whichOne);
        }
        int status = 0;
        listSelector.setTitle(whichOne);
        listSelector.showText(showTextLine);
        listSelector.pack();
        if (showTextLine) {
            listSelector.setFocus();
        }
        AWTUtil.center(listSelector); 
        AWTUtil.adjustSizeToTitle2(listSelector);
        listSelector.setVisible(true);              
        int listSelectorState = listSelector.getState();
        if (listSelectorState == 2 || listSelectorState == 1) {          
            status = listSelectorState;
            listLocation = listSelector.getSelectedLoc();
            currentIndex = listSelector.getSelectedIndex();
            currentListName = listSelector.getSelectedFTLName();
            listNameField.setText(currentListName);
            updateButtonStates();
            // Moving between config and file storage turns adding files to transfer lists back on.
            if ((lastListLocation != listLocation)) {
                ftpPanel.getFTPTerminal().setAddToTransferList(true);
                lastListLocation = listLocation;
            }
            if (environment.isDebug(32768L)) {
                System.out.println("...user selected a file transfer list:");
                System.out.println("......currentListLoc: " + listLocation);
                System.out.println("......currentListIndex: " + currentIndex);
                System.out.println("......currentListName: " + currentListName);
            }
        }
        return status;
    }

    // a response of 2 replaces the current list, any other adds a new one
    private void storeList(Vector role, Properties currentProperties, int response) {
        // For a config list, response 2 overwrites the entry at currentIndex and any other value,
        // such as 1, appends a new list at the end; then every list is written out. For a file
        // list the response is not used and the list is written under currentListName.
        if (listLocation == 0) { //we are in the config file
            if (response == 2) {
                listEntries.setElementAt(role, currentIndex);
                listProperties.setElementAt(currentProperties, currentIndex);
            } else {
                listEntries.addElement(role);
                listProperties.addElement(currentProperties);
            }
            // write all of the info to the config file
            saveTransferLists();
        } else { // we are in a file
            storeListInFile(role, currentProperties, currentListName);
        }
    }

    /**
     * Returns the current entries and properties as a two-element array. Config lists give the
     * stored Vector and properties themselves, or null with default properties when nothing is
     * selected; file lists are parsed afresh from the selector's transferList property, so that
     * Vector is a new one and never null.
     */
    private Object[] getCurrentList() {
        Vector role = null;
        Properties myProperties = defaultProperties();

        if (listLocation == 0) {
            if (listEntries.size() > 0 && currentIndex != -1) {
                role = (Vector) listEntries.elementAt(currentIndex);
                myProperties = (Properties)listProperties.elementAt(currentIndex);
            }
        }
        else {
            role = new Vector(5, 2);
            String transferList = (String) (listSelector.getFileFTLProps(currentListName)).get("transferList");
            StringTokenizer st = null;
            if (transferList == null) {
                st = new StringTokenizer("");
            }
            else {
                // Delimiters are not returned here, so an empty field is skipped rather than
                // marked as in loadTransferLists. Trace: tokens a, b, c, transferListError=APPEND
                // give one entry (a, b, c) and APPEND properties, because the lone last token at
                // field 0 is read as properties.
                st = new StringTokenizer(transferList, ENTRY_TAG, false);
            }
            
            try {
                while (st.hasMoreTokens()) {
                    String[] entry = new String[3];
                    String tag = "";
                    for (int i = 0; i < 3; i++) {
                        String nToken = st.nextToken();
                        if ((i == 0) && !st.hasMoreTokens()) {
                            // the last field holds the properties of the list
                            myProperties = parseProperties(nToken);
                            entry = null;
                            break;
                        }
                        entry[i] = nToken;
                    }
                    if (entry != null) {
                        role.addElement(entry);
                    }
                }
            } catch (NoSuchElementException ne) {
            }
        }
        // A trailing part of one or two fields ends the loop through the caught exception and is
        // dropped.
        return new Object[]{role, myProperties};
    }

    /**
     * Writes the entries and properties in the same field layout as the config form, but without
     * the name or list tag, as the single transferList property of the named file list;
     * getCurrentList reads this back.
     */
    private void storeListInFile(Vector theList, Properties currentProperties, String lName) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < theList.size(); i++) {
            sb.append(((String[]) theList.elementAt(i))[0] + ENTRY_TAG
                    + ((String[]) theList.elementAt(i))[1] + ENTRY_TAG
                    + ((String[]) theList.elementAt(i))[2] + ENTRY_TAG);

        }
        sb.append(serializeProperties(currentProperties)).append(ENTRY_TAG);
        Properties newProps = new Properties();
        newProps.put("transferList", sb.toString());
        listSelector.putFileFTLProps(newProps, lName);
    }

    /**
     * The per-list default error mode is OVERWRITE; only APPEND changes the command chosen in
     * transferList.
     */
    private Properties defaultProperties() {
        Properties myProperties = new Properties();
        myProperties.put("transferListError", "OVERWRITE");
        return myProperties;
    }

    /**
     * parse the properties associated with the list from the string taken out of the file or config
     * @param propString string to use to fill in the properties
     */
    private Properties parseProperties (String propString) {
        StringTokenizer st = null;
        Properties myProperties = defaultProperties();

        // Splits on commas and keeps, for each recognized key, the text after the first equals
        // sign: transferListError=APPEND gives APPEND, a token with no equals sign or with it
        // first keeps the default, and unknown keys are ignored.
        st = new StringTokenizer(propString, ",");
        while (st.hasMoreTokens()) {
            String nextToken = st.nextToken();
            for (int i = 0; i < entryKeys.length; ++i) {
                String key = entryKeys[i];
                if (nextToken != null && nextToken.startsWith(key)) {
                    int begin = 0;
                    int firstEquals = nextToken.indexOf('=');
                    if (begin < firstEquals && firstEquals < nextToken.length()) {
                        String value = nextToken.substring(1 + firstEquals);
                        myProperties.put(key, value);
                    }
                }
            }
        }
        return myProperties;
    }

    /**
     * serialize the properties associated with the list into the string to be put into the file or config
     * @param properties to be serialized to a string
     */
    private String serializeProperties (Properties properties) {
        // Writes each pair as key=value with nothing between pairs; the single default property
        // gives transferListError=OVERWRITE, which parseProperties reads back.
        StringBuffer sb = new StringBuffer();
        for (Enumeration e = properties.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            sb.append(key).append("=").append(properties.getProperty(key));
        }
        return sb.toString();
    }

    /**
     * The remaining window events need no action.
     */
    public void windowIconified(WindowEvent e) {
    }
    public void windowDeiconified(WindowEvent e) {
    }
    public void windowActivated(WindowEvent e) {
    }
    public void windowDeactivated(WindowEvent e) {
    }
    
}
