/*
 * Builds the dialog that chooses which spooled files an output queue frame lists: by owning user,
 * by output queue, by job name, job user and job number, by user data, and by a from/to date-time
 * range. The constructor lays out the widgets in initGUI. It then calls initGUICustom, which turns
 * the incoming filter strings into radio and text state and attaches the listeners. One shared
 * change listener enables each text field and spinner only while its radio asks for input. The
 * Browse buttons open list dialogs that the frame fills in growing batches. OK turns the widgets
 * back into filter strings kept in fields, and the getters return those only after OK has run.
 */
package com.ibm.iaccess.splf;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IllegalPathNameException;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsStringFormatException;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.base.qsys.AcsHostQsysElement;
import com.ibm.iaccess.base.qsys.AcsHostQsysFile;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;
import com.ibm.icu.text.DateTimePatternGenerator;
import com.ibm.icu.util.ULocale;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSplfFilterDialog extends AcsJDialog {

    private static final long serialVersionUID = 1L;

    private JRadioButton m_radioAllUsers;
    private JRadioButton m_radioSelectUser;
    private JButton m_buttonBrowseOutq;
    private JTextField m_textOutQ;
    private JRadioButton m_radioSelectOutq;
    private JRadioButton m_radioAllOutq;
    private JTextField m_textUser;
    private JButton m_buttonBrowseUser;
    private JRadioButton m_radioCurrentUser;
    private AcsJLabel m_labelJobName;
    private JTextField m_textJobName;
    private AcsJLabel m_labelJobUser;
    private JTextField m_textJobUser;
    private AcsJLabel m_labelJobNumber;
    private JTextField m_textJobNumber;
    private JTextField m_textUserData;
    private JRadioButton m_radioAnyUserData;
    private JRadioButton m_radioNoneUserData;
    private JRadioButton m_radioSpecifyUserData;
    private JRadioButton m_radioAllDatesTimes;
    private JRadioButton m_radioSpecifyDateTime;
    private JSpinner m_fromDateSpinner;
    private JSpinner m_fromTimeSpinner;
    private JSpinner m_toDateSpinner;
    private JSpinner m_toTimeSpinner;
    private AcsButtonPane m_buttonPane;

    private final ButtonGroup m_buttonGroupUser = new ButtonGroup();
    private final ButtonGroup m_buttonGroupOutQ = new ButtonGroup();
    private final ButtonGroup m_buttonGroupUserData = new ButtonGroup();
    private final ButtonGroup m_buttonGroupDateTime = new ButtonGroup();
    /**
     * Only OkAction sets this to true, and nothing in this class sets it back to false. Callers
     * can read it directly or through wasOkPressed.
     */
    public volatile boolean m_wasOKPressed = false;

    /**
     * Supplies the user and output queue lists that the Browse loaders read, and is the owner
     * passed to the list dialogs.
     */
    private final AcsOutputQueueFrame m_frame;

    /**
     * The system argument is not read here, and props goes to initGUI. The two user and queue
     * filter strings must be non-null, because initGUICustom calls equalsIgnoreCase on them. An
     * empty string or the all-users/all-queues special value selects the matching "all" radio.
     */
    public AcsSplfFilterDialog(AcsOutputQueueFrame frame,
                               String filterForUserName,
                               String filterForOutqName,
                               AS400 system,
                               String jobName,
                               String jobUser,
                               String jobNumber,
                               String userData,
                               boolean allDates,
                               Date toDate,
                               Date fromDate,
                               AcsSplfProperties props)
    {
        // initGUI must run before initGUICustom. The listeners and preselection there touch every
        // widget, including the spinners, that initGUI creates. Field initializers such as the
        // button groups and m_winRef have already run by this point.
        super(frame);
        m_frame = frame;
        initGUI(filterForOutqName, props);
        initGUICustom(filterForUserName, filterForOutqName,
                      jobName, jobUser, jobNumber, userData, allDates,
                      toDate, fromDate);
    }

    /**
     * Recomputes the enabled state of every dependent control from the current radio selections,
     * so it keeps no state and gives the same result however often or in whatever order it fires.
     * Button change events fire on rollover and press as well as on selection, which makes that
     * repetition normal.
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
    		+ "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class StuffEnabler implements ChangeListener {

        public StuffEnabler() {
            super();
        }

        /**
         * Each text field, Browse button or spinner is enabled only while the radio that asks for
         * its input is selected; for example, "all users" disables the user text and its Browse
         * button.
         */
        public void stateChanged(ChangeEvent e) {
            m_textUser.setEnabled(m_radioSelectUser.isSelected());
            m_buttonBrowseUser.setEnabled(m_radioSelectUser.isSelected());
            m_textOutQ.setEnabled(m_radioSelectOutq.isSelected());
            m_buttonBrowseOutq.setEnabled(m_radioSelectOutq.isSelected());
            m_textUserData.setEnabled(m_radioSpecifyUserData.isSelected());
            m_fromDateSpinner.setEnabled(m_radioSpecifyDateTime.isSelected());
            m_fromTimeSpinner.setEnabled(m_radioSpecifyDateTime.isSelected());
            m_toDateSpinner.setEnabled(m_radioSpecifyDateTime.isSelected());
            m_toTimeSpinner.setEnabled(m_radioSpecifyDateTime.isSelected());
        }
    }

    private void initGUICustom(String filterForUserName,
                               String filterForOutqName,
                               String jobName,
                               String jobUser,
                               String jobNumber,
                               String userData,
                               boolean allDates,
                               Date toDate,
                               Date fromDate)
    {
        setTitle(___2(AcsMriKeys_splf.FILTER_DIALOG_TITLE));

        // A single instance serves all four groups. The listeners are attached before any radio is
        // preselected below, so the first setSelected calls already leave the fields enabled or
        // disabled to match.
        StuffEnabler en = new StuffEnabler();
        Iterator it;
        // Collections.list copies the group's enumeration so the buttons can be walked with an
        // iterator.
        for (it = Collections.list(m_buttonGroupUser.getElements()).iterator(); it.hasNext();) {
            AbstractButton b = (AbstractButton)it.next();
            b.addChangeListener(en);
        }
        for (it = Collections.list(m_buttonGroupOutQ.getElements()).iterator(); it.hasNext();) {
            AbstractButton b = (AbstractButton)it.next();
            b.addChangeListener(en);
        }
        for (it = Collections.list(m_buttonGroupUserData.getElements()).iterator(); it.hasNext();) {
            AbstractButton b = (AbstractButton)it.next();
            b.addChangeListener(en);
        }
        for (it = Collections.list(m_buttonGroupDateTime.getElements()).iterator(); it.hasNext();) {
            AbstractButton b = (AbstractButton)it.next();
            b.addChangeListener(en);
        }

        // Boolean.getBoolean is true only when the JVM system property is set to "true", ignoring
        // case. In that mode the incoming user, queue, job and user-data filters are ignored and
        // fixed to current user, all queues and any user data, with their controls disabled.
        if (Boolean.getBoolean("com.ibm.iaccess.splf.FilterRestricted")) {
            //
            // Restrict filter based on the settings of a restricted filter
            //
            m_radioCurrentUser.setSelected(true);
            m_radioAllOutq.setSelected(true);
            m_radioAnyUserData.setSelected(true);

            // These run after the selections above, whose change events already ran StuffEnabler.
            // This explicit pass also disables the radios themselves and the job fields, which
            // StuffEnabler never touches.
            m_radioAllUsers          .setEnabled(false);
            m_radioCurrentUser       .setEnabled(false);
            m_radioSelectUser        .setEnabled(false);
            m_textUser               .setEnabled(false);
            // Text is cleared so that a later OK, which reads the text fields even when they are
            // disabled, yields empty job fields.
            m_textUser               .setText   (""   );
            m_radioAllOutq           .setEnabled(false);
            m_radioSelectOutq        .setEnabled(false);
            m_textOutQ               .setEnabled(false);
            m_textOutQ               .setText   (""   );
            m_textJobName            .setEnabled(false);
            m_textJobName            .setText   (""   );
            m_textJobUser            .setEnabled(false);
            m_textJobUser            .setText   (""   );
            m_textJobNumber           .setEnabled(false);
            m_textJobNumber           .setText   (""   );
            m_radioAnyUserData       .setEnabled(false);
            m_radioNoneUserData      .setEnabled(false);
            m_radioSpecifyUserData   .setEnabled(false);
            m_textUserData           .setEnabled(false);
            m_textUserData           .setText   (""   );
            m_radioAllDatesTimes     .setEnabled(false);
            m_radioSpecifyDateTime   .setEnabled(false);
        }
        else {
            // Decodes the user filter: "" or "*ALL" selects all users, "*CURRENT" selects current
            // user, and anything else is shown as a list. For example, "QSECOFR,JSMITH" is split
            // on unquoted commas, each name is trimmed, and the field shows "QSECOFR, JSMITH".
            if (!filterForUserName.equalsIgnoreCase("") && !filterForUserName.equalsIgnoreCase("*ALL")) {
                if (filterForUserName.equalsIgnoreCase("*CURRENT")) {
                    m_radioCurrentUser.setSelected(true);
                } else {
                    m_radioSelectUser.setSelected(true);
                    String[] array = AcsStringUtil.splitOnCommaUnquoted(filterForUserName);
                    ArrayList<String> a_userNames = new ArrayList<String>();
                    for (String userName : array) {
                        a_userNames.add(userName.trim());
                    }
                    m_textUser.setText(AcsStringUtil.listToString(a_userNames, ", "));
                }
            } else {
                m_radioAllUsers.setSelected(true);
            }

            // Decodes the queue filter. An entry such as "/QSYS.LIB/QGPL.LIB/PRT01.OUTQ" is parsed
            // as a QSYS object path and shown as "QGPL/PRT01". The all-libraries, all-queues path
            // is compared ignoring case and selects the "all" radio instead.
            if (!filterForOutqName.equalsIgnoreCase("") && !filterForOutqName.equalsIgnoreCase("/qsys.lib/%ALL%.lib/%ALL%.outq")) {
                m_radioSelectOutq.setSelected(true);
                try {
                    String[] array = AcsStringUtil.splitOnCommaUnquoted(filterForOutqName);
                    ArrayList<String> a_names = new ArrayList<String>();
                    for (String tmpOutqFilter : array) {
                        QSYSObjectPathName qsoPathName = new QSYSObjectPathName(tmpOutqFilter);
                        a_names.add(""
                                    + qsoPathName.getLibraryName() + "/" + qsoPathName.getObjectName());
                    }
                    m_textOutQ.setText(AcsStringUtil.listToString(a_names, ", "));
                } catch (IllegalPathNameException e) {
                    m_textOutQ.setText("");
                }
            } else {
                m_radioAllOutq.setSelected(true);
            }
        }

        // Opens a list of users to pick from; on OK the picks are merged into, or replace, the
        // text field.
        m_buttonBrowseUser.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                // A new table is built on every click, so each browse starts with an empty list.
                final AcsTable m_list = new AcsTable(AcsSplfListItem.getColumnNames());
                // The list dialog receives this loader and runs it. The cursor calls expect the
                // table to sit inside a container by then, since getParent is used without a null
                // check.
                Runnable writeUsers = new Runnable() {

                    public void run() {
                        m_list.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        String[][] userList = m_frame.getUserList();
                        if (userList != null) {
                            // Rows go to the table in batches that double from 1 up to 256 and
                            // then stay at 256. For 600 users the batches are 1, 2, 4, 8, 16, 32,
                            // 64, 128 and 256, which makes 511, and the remaining 89 are flushed
                            // after the loop.
                            int addSize = 1;
                            int maxAddSize = 256;
                            int numItems = userList.length;
                            LinkedList<AcsSplfListItem> user = new LinkedList<AcsSplfListItem>();
                            for (int i = 0; i < numItems; i++) {
                                user.add(new AcsSplfListItem(userList[i]));
                                if (user.size() == addSize) {
                                    // addLater copies the batch before posting it, which is why
                                    // clearing the shared list on the next line is harmless.
                                    addLater(m_list, user);
                                    user.clear();
                                    if (addSize != maxAddSize) {
                                        addSize = addSize * 2;
                                    }
                                }
                            }
                            // Flushes the last partial batch, which is smaller than the current
                            // batch size.
                            if (!user.isEmpty()) {
                                addLater(m_list, user);
                            }
                        }
                        m_list.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                };
                AcsSplfListItemDialog userLaunchDialog =
                    new AcsSplfListItemDialog(m_winRef, m_frame, m_list, writeUsers, ___2(AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS), ___2(AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS));
                // The result is read as soon as setVisible returns, so the picks must already be
                // settled at that point.
                userLaunchDialog.setVisible(true);
                if (userLaunchDialog.isOkPressed()) {
                    // The current text is trimmed first, so a field holding only blanks counts as
                    // empty and gets no leading ", ".
                    m_textUser.setText(ensureNoDuplicates(m_textUser.getText().trim(), userLaunchDialog));
                }
            }
        });

        // Does the same as the user Browse, but draws from the frame's output queue list and fills
        // the queue text field.
        m_buttonBrowseOutq.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                final AcsTable m_list = new AcsTable(AcsSplfListItem.getColumnNames());
                Runnable writeQueues = new Runnable() {

                    public void run() {
                        m_list.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        String[][] outqList = m_frame.getOutputQueueList();
                        if( outqList != null ) {
                            int addSize = 1;
                            int maxAddSize = 256;
                            int numItems = outqList.length;
                            LinkedList<AcsSplfListItem> qList = new LinkedList<AcsSplfListItem>();
                            for(int i = 0; i < numItems; ++i) {
                                qList.add( new AcsSplfListItem( outqList[i] ) );
                                if( qList.size() == addSize ) {
                                    addLater(m_list, qList);
                                    qList.clear();
                                    if( addSize != maxAddSize ) {
                                        addSize = addSize*2;
                                    } 
                                }                                                
                            }
                            if( !qList.isEmpty() ) {
                                addLater(m_list, qList);
                            }
                        }
                        m_list.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                };
                AcsSplfListItemDialog outqLaunchDialog =
                    new AcsSplfListItemDialog(m_winRef, m_frame, m_list, writeQueues, ___2(AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ), ___2(AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ));
                outqLaunchDialog.setVisible(true);
                if (outqLaunchDialog.isOkPressed()) {
                    // Merged entries keep whatever form the list dialog returns. OkAction later
                    // turns any entry without "/" into a library-list queue path.
                    m_textOutQ.setText(ensureNoDuplicates(m_textOutQ.getText().trim(), outqLaunchDialog));
                }
            }
        });

        // Skipped in restricted mode so the blanked job and user-data fields stay empty. A null
        // job value becomes an empty field.
        if (!Boolean.getBoolean("com.ibm.iaccess.splf.FilterRestricted")) {
            m_textJobName.setText(jobName == null ? "" : jobName);
            m_textJobUser.setText(jobUser == null ? "" : jobUser);
            m_textJobNumber.setText(jobNumber == null ? "" : jobNumber);
            // User data is encoded as null for any, "" for none, and other text for a specific
            // value. OkAction writes it back with the same encoding, so the values round-trip.
            if (userData == null) {
                m_radioAnyUserData.setSelected(true);
            } else if (userData.equalsIgnoreCase("")) {
                m_radioNoneUserData.setSelected(true);
            } else {
                m_radioSpecifyUserData.setSelected(true);
                m_textUserData.setText(userData);
            }
        }

        // Applied even in restricted mode, so the incoming allDates choice always shows. The two
        // calls keep exactly one radio of the group selected.
        m_radioAllDatesTimes.setSelected(allDates);
        m_radioSpecifyDateTime.setSelected(!allDates);

        // Each date and time spinner pair gets the same full Date. The editors show only the date
        // part or only the time part, and getToDate/getFromDate later join the two.
        m_toDateSpinner.setValue(toDate);
        m_toTimeSpinner.setValue(toDate);
        m_fromDateSpinner.setValue(fromDate);
        m_fromTimeSpinner.setValue(fromDate);

        // OK and Reset are handed to the button pane as Runnables rather than wired to buttons
        // here.
        m_buttonPane.setOkApplyAction(new OkAction());
        m_buttonPane.setResetAction(new ResetAction());

        // pack replaces the 400x300 size set in initGUI. Taking the packed size as the minimum
        // keeps the dialog from shrinking below its laid-out content.
        pack();
        setMinimumSize(getSize());
    }

    /**
     * Adds a copy of the batch to the table on the event thread, as the list dialog is showing
     * while the loader still adds rows.
     */
    private static void addLater(final AcsTable table, LinkedList<AcsSplfListItem> items)
    {
        // The copy is needed because the loader clears its list as soon as this returns, while the
        // posted Runnable runs later on the event thread and would otherwise add an empty list.
        final LinkedList<AcsSplfListItem> batch = new LinkedList<AcsSplfListItem>(items);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                table.add(batch);
            }
        });
    }

    /**
     * Joins the current field text with the list dialog's picks, unless its replace option is
     * checked, and drops repeated entries. For example, "QGPL/A, QGPL/B" plus picks "QGPL/B,
     * QGPL/C" gives "QGPL/A, QGPL/B, QGPL/C".
     */
    private String ensureNoDuplicates(String original, AcsSplfListItemDialog currentList)
    {
        String combinedStr = "";
        // An empty original skips the join, so no leading ", " is produced.
        if(currentList.isReplaceChecked() == false) {
            if(original.equalsIgnoreCase("")) {
                combinedStr = currentList.getCommaDeliminatedList();
            } else {
                combinedStr = original+","+" "+currentList.getCommaDeliminatedList();
            }
        } else {
            combinedStr = currentList.getCommaDeliminatedList();
        }
        // Quoted commas do not split, so a quoted entry containing a comma stays whole.
        String[] array = AcsStringUtil.splitOnCommaUnquoted(combinedStr);
        // The insertion-ordered set keeps the first occurrence and its position. Matching is exact
        // after trimming, so entries differing only in case are both kept.
        LinkedHashSet<String> a_names = new LinkedHashSet<String>();
        for(String tmpFilter : array) {
            a_names.add( tmpFilter.trim() );
        }
        return AcsStringUtil.listToString( new ArrayList<String>(a_names), ", ");
    }

    /**
     * The parent component for message boxes and the list dialogs, used from inner classes.
     */
    private final Component m_winRef = this;
    /**
     * Results written only by OkAction and returned by the getters. Until OK runs they hold these
     * initial values, including null dates.
     */
    private String m_qFilter = null;
    private String m_userFilter = null;
    private String m_jobName = null;
    private String m_jobUser = null;
    private String m_jobNumber = null;
    private String m_userData = null;
    /**
     * True means the date range is ignored. It is copied from the "all dates and times" radio on
     * OK.
     */
    private boolean m_allDates = true;
    private Date m_toDate = null;
    private Date m_toTime = null;
    private Date m_fromDate = null;
    private Date m_fromTime = null;

    /**
     * Validates and encodes the widgets into the result fields, then hides the dialog. A queue
     * entry that fails validation shows a message and returns before anything is stored, leaving
     * the dialog open and m_wasOKPressed unchanged.
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
    		+ "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class OkAction implements Runnable {

        public OkAction() {
            super();
        }

        public void run() {

            //
            // Output queue spool file list
            //
            if (m_radioSelectOutq.isSelected() && !m_textOutQ.getText().trim().equalsIgnoreCase("")) {
                // Queue entries are built into a list of IFS-style paths and joined with a bare
                // "," for the caller, unlike the ", " used for display.
                String input = m_textOutQ.getText().trim();
                String[] array = AcsStringUtil.splitOnCommaUnquoted(input);

                ArrayList<String> filters = new ArrayList<String>();
                for(String currentFilter : array) {
                    // A bare name is taken as a queue found through the library list: "prt01"
                    // becomes "/QSYS.LIB/%LIBL%.LIB/PRT01.OUTQ". Only this branch uppercases the
                    // name.
                    if (!currentFilter.contains("/")) {
                        currentFilter = "/QSYS.LIB/%LIBL%.LIB/" + (currentFilter.trim().toUpperCase(AcsConstants.LOC_US)) + ".OUTQ";
                    } else {
                        AcsHostQsysElement qsysElement;
                        try {
                           // An entry containing "/" is parsed as a QSYS element, such as a
                           // library/object form.
                           qsysElement = AcsHostQsysElement.methods.parse(currentFilter.trim());

                        } catch (AcsStringFormatException e) {
                            // The parse error is logged and shown to the user. Returning here
                            // abandons the whole OK, including entries already built.
                            AcsLogUtil.logFine(e);
                            AcsMsgUtil.msg(m_winRef, e);
                            return;
                        }

                        // Only a file-type element can name a queue; any other kind shows a
                        // generic failure message and also abandons the OK.
                        if (!(qsysElement instanceof AcsHostQsysFile)) {
                            AcsMsgUtil.msg(m_winRef, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED)});
                            return;
                        }
                        AcsHostQsysFile hostQsysFile = (AcsHostQsysFile)qsysElement;
                        // A library-list qualified entry is rewritten to the same %LIBL% path form
                        // as bare names.
                        if (hostQsysFile.getParent().isLiblSpecialValue()) {
                            // Library list qualified queues use the %LIBL% path form
                            currentFilter = "/QSYS.LIB/%LIBL%.LIB/"  + hostQsysFile.getName() + ".OUTQ";
                        } else {
                            // The type is forced to *OUTQ before asking for the Toolbox path, so
                            // the resulting name refers to an output queue object.
                            hostQsysFile.setFileType("*OUTQ");
                            currentFilter = hostQsysFile.getToolboxName();
                        }
                    }
                    filters.add(currentFilter);
                }

                m_qFilter = AcsStringUtil.listToString(filters, ",");
            } else {
                // An empty queue filter stands for all queues, which also covers "select" with a
                // blank field. initGUICustom decodes "" back to the "all" radio.
                m_qFilter = "";
            }

            // Encodes users as "" for all users, "*CURRENT" for the current user, or an uppercased
            // comma-joined list, matching what initGUICustom decodes.
            if (m_radioAllUsers.isSelected()) {
                m_userFilter = "";
            } else if (m_radioCurrentUser.isSelected()) {
                m_userFilter = "*CURRENT";
            } else {
                String input = m_textUser.getText().trim().toUpperCase(AcsConstants.LOC_US);
                String[] array = AcsStringUtil.splitOnCommaUnquoted(input);
                ArrayList<String> a_userNames = new ArrayList<String>();
                for (String userName : array) {
                    a_userNames.add(userName.trim());
                }
                m_userFilter = AcsStringUtil.listToString(a_userNames, ",");

            }

            // The job fields are trimmed and uppercased whether or not they are enabled; in
            // restricted mode they were cleared, so they come out as "".
            m_jobName = m_textJobName.getText().trim().toUpperCase(AcsConstants.LOC_US);
            m_jobUser = m_textJobUser.getText().trim().toUpperCase(AcsConstants.LOC_US);
            m_jobNumber = m_textJobNumber.getText().trim().toUpperCase(AcsConstants.LOC_US);
            if (m_radioAnyUserData.isSelected()) {
                m_userData = null;
            } else if (m_radioNoneUserData.isSelected()) {
                m_userData = "";
            } else {
                m_userData = m_textUserData.getText().trim().toUpperCase(AcsConstants.LOC_US);
                // A selected "specify" radio with blank text is stored as null, which means any
                // user data, not "" (none).
                m_userData = (m_userData.equalsIgnoreCase("")) ? (null) : (m_userData);
            }
            // Spinner values are stored raw; the getters merge each date part with its time part
            // later.
            m_allDates = m_radioAllDatesTimes.isSelected();
            m_toDate = (Date) m_toDateSpinner.getValue();
            m_toTime = (Date) m_toTimeSpinner.getValue();
            m_fromDate = (Date) m_fromDateSpinner.getValue();
            m_fromTime = (Date) m_fromTimeSpinner.getValue();
            // Set just before hiding so that a caller waiting on visibility sees true whenever OK
            // completed.
            m_wasOKPressed = true;
            // The dialog is hidden, not disposed, so the result fields stay readable afterward.
            setVisible(false);
        }

    }

    /**
     * Restores the default choices: current user (not all users), all queues, any user data, all
     * dates, and empty text fields. The values are not stored until OK runs.
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
    		+ "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class ResetAction implements Runnable {

        ResetAction() {
            super();
        }

        public void run() {
            // Selecting these fires StuffEnabler, which disables the text fields the defaults do
            // not use.
            m_radioCurrentUser.setSelected(true);
            m_radioAllOutq.setSelected(true);
            m_radioAnyUserData.setSelected(true);

            m_textUser.setText("");
            m_textOutQ.setText("");
            m_textJobName.setText("");
            m_textJobUser.setText("");
            m_textJobNumber.setText("");
            m_textUserData.setText("");
            m_radioAllDatesTimes.setSelected(true);

            // Default dates come from AcsSplfProperties.getInstance() after its two reset calls,
            // not from the dates the dialog was opened with.
            AcsSplfProperties props = AcsSplfProperties.getInstance();
            props.resetToDate();
            props.resetFromDate();
            Date toDate = props.getToDate();
            Date fromDate = props.getFromDate();
            m_toDateSpinner.setValue(toDate);
            m_toTimeSpinner.setValue(toDate);
            m_fromDateSpinner.setValue(fromDate);
            m_fromTimeSpinner.setValue(fromDate);
        }
    }

    /**
     * Same value as the public m_wasOKPressed field.
     */
    public boolean wasOkPressed() {
        return m_wasOKPressed;
    }

    /**
     * Stacks five titled group panels in grid rows 0 to 4 of one column (user, output queue, job,
     * user data, date and time), with the button pane in row 5. This only creates and places
     * widgets; selection state and listeners are set up in initGUICustom.
     */
    private void initGUI(String filterForOutqName, AcsSplfProperties props) {

        GridLayout thisLayout = new GridLayout(1, 1);
        thisLayout.setColumns(1);
        getContentPane().setLayout(thisLayout);

        JPanel filterPanel = new JPanel();
        GridBagLayout filterPanelLayout = new GridBagLayout();
        // The arrays set minimum sizes and weights for the first rows and columns; the last date
        // panel row is given weight 0 so extra height goes to the upper groups.
        filterPanelLayout.columnWidths = new int[] {7};
        filterPanelLayout.rowHeights = new int[] {7, 7, 7, 7, 7};
        filterPanelLayout.columnWeights = new double[] {0.1};
        filterPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.0};
        getContentPane().add(filterPanel);
        filterPanel.setLayout(filterPanelLayout);

        {

            //
            // User Filter Panel
            //
            JPanel userPanel = new JPanel();
            GridBagLayout userPanelLayout = new GridBagLayout();
            {
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = 0;
                c.gridy = 0;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.CENTER;
                // The user group fills its grid cell; its radios span all columns and the text
                // field sits under them in column 1.
                filterPanel.add(userPanel, c);
                userPanel.setBorder(AcsGuiUtils.getCompoundBorder(AcsGuiUtils.getEmptyBorder(),
                                                                  new Border[] {AcsGuiUtils.getTitledBorder(___2(AcsMriKeys_splf.GROUPBOX_FILTER_USER))}));
            }
            {
                userPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
                userPanelLayout.rowHeights = new int[] {7, 7, 7, 20};
                userPanelLayout.columnWeights = new double[] {0.0, 1.0, 0.1};
                userPanelLayout.columnWidths = new int[] {100, 18, 7};
                userPanel.setLayout(userPanelLayout);
            }
            {
                m_radioCurrentUser = new JRadioButton();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 0;
                    c.gridwidth = 3;
                    c.fill = GridBagConstraints.BASELINE_LEADING;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    userPanel.add(m_radioCurrentUser, c);
                    m_radioCurrentUser.setText(___2(AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER));
                    m_buttonGroupUser.add(m_radioCurrentUser);
                }
                m_radioAllUsers = new JRadioButton();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 1;
                    c.gridwidth = 3;
                    c.fill = GridBagConstraints.BASELINE_LEADING;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    userPanel.add(m_radioAllUsers, c);
                    m_radioAllUsers.setText(___2(AcsMriKeys_splf.RADIO_FILTER_ALL_USERS));
                    m_buttonGroupUser.add(m_radioAllUsers);
                }
                m_radioSelectUser = new JRadioButton();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 2;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    userPanel.add(m_radioSelectUser, c);
                    m_radioSelectUser.setText(___2(AcsMriKeys_splf.RADIO_FILTER_SELECT_USER));
                    m_buttonGroupUser.add(m_radioSelectUser);
                }
                // Created with 22 columns to set its preferred width; the Browse button is placed
                // to its right in the same row.
                m_textUser = new JTextField(22);
                m_buttonBrowseUser = new JButton();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 1;
                    c.gridy = 3;
                    c.fill = GridBagConstraints.HORIZONTAL;
                    userPanel.add(m_textUser, c);
                }
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 3;
                    c.gridy = 3;
                    c.anchor = GridBagConstraints.CENTER;
                    userPanel.add(m_buttonBrowseUser, c);
                    m_buttonBrowseUser.setText(___2(AcsMriKeys_commonswing.BUTTON_BROWSE));
                }
            }
        }

        {
            //
            // Output Queue Filter Panel
            //
            JPanel outqPanel = new JPanel();
            // Follows the user group's shape: two radios, then the text field and its Browse
            // button on a third row.
            GridBagLayout outqPanelLayout = new GridBagLayout();
            {
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = 0;
                c.gridy = 1;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.BASELINE_LEADING;
                filterPanel.add(outqPanel, c);
                outqPanel.setBorder(AcsGuiUtils.getCompoundBorder(AcsGuiUtils.getEmptyBorder(),
                                                                  new Border[] {AcsGuiUtils.getTitledBorder(___2(AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ))}));
            }
            {
                outqPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1};
                outqPanelLayout.rowHeights = new int[] {7, 7, 7};
                outqPanelLayout.columnWeights = new double[] {0.0, 1.0, 0.0, 0.0};
                outqPanelLayout.columnWidths = new int[] {100, 89, 5, 7};
                outqPanel.setLayout(outqPanelLayout);
            }
            {
                m_radioAllOutq = new JRadioButton();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 0;
                    c.gridwidth = 4;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    outqPanel.add(m_radioAllOutq, c);
                    m_radioAllOutq.setText(___2(AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ));
                    m_buttonGroupOutQ.add(m_radioAllOutq);
                }
                m_radioSelectOutq = new JRadioButton();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 1;
                    c.gridwidth = 4;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    outqPanel.add(m_radioSelectOutq, c);
                    m_radioSelectOutq.setText(___2(AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ));
                    m_buttonGroupOutQ.add(m_radioSelectOutq);
                }
                m_textOutQ = new JTextField(22);
                m_buttonBrowseOutq = new JButton();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 1;
                    c.gridy = 2;
                    c.fill = GridBagConstraints.HORIZONTAL;
                    outqPanel.add(m_textOutQ, c);
                }
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 3;
                    c.gridy = 2;
                    c.anchor = GridBagConstraints.CENTER;
                    outqPanel.add(m_buttonBrowseOutq, c);
                    m_buttonBrowseOutq.setText(___2(AcsMriKeys_commonswing.BUTTON_BROWSE));
                }
            }
        }
        {
            //
            // Job Information Filter Panel
            //
            JPanel jobPanel = new JPanel();
            // Three label and text rows with no radios, so StuffEnabler never changes these
            // fields.
            GridBagLayout jobPanelLayout = new GridBagLayout();
            {
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = 0;
                c.gridy = 2;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.BASELINE_LEADING;
                filterPanel.add(jobPanel, c);
                jobPanel.setBorder(AcsGuiUtils.getCompoundBorder(AcsGuiUtils.getEmptyBorder(),
                                                                  new Border[] {AcsGuiUtils.getTitledBorder(___2(AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO))}));
            }
            {
                jobPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1};
                jobPanelLayout.rowHeights = new int[] {7, 7, 7};
                jobPanelLayout.columnWeights = new double[] {0.0, 1.0, 0.0, 0.0};
                jobPanelLayout.columnWidths = new int[] {100, 89, 5, 7};
                jobPanel.setLayout(jobPanelLayout);
            }
            {
                m_labelJobName = new AcsJLabel(___2(AcsMriKeys_splf.FILTER_JOB_INFO_NAME));
                m_textJobName = new JTextField();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 0;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    jobPanel.add(m_labelJobName, c);
                }
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 1;
                    c.gridy = 0;
                    c.gridwidth = 3;
                    c.fill = GridBagConstraints.BOTH;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    jobPanel.add(m_textJobName, c);
                }
            }
            {
                m_labelJobUser = new AcsJLabel(___2(AcsMriKeys_splf.FILTER_JOB_INFO_USER));
                m_textJobUser = new JTextField();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 1;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    jobPanel.add(m_labelJobUser, c);
                }
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 1;
                    c.gridy = 1;
                    c.gridwidth = 3;
                    c.fill = GridBagConstraints.BOTH;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    jobPanel.add(m_textJobUser, c);
                }
            }
            {
                m_labelJobNumber = new AcsJLabel(___2(AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER));
                m_textJobNumber = new JTextField();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 2;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    jobPanel.add(m_labelJobNumber, c);
                }
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 1;
                    c.gridy = 2;
                    c.gridwidth = 3;
                    c.fill = GridBagConstraints.BOTH;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    jobPanel.add(m_textJobNumber, c);
                }
            }
        }

        {

            //
            // User Data Filter Panel
            //
            JPanel userDataPanel = new JPanel();
            // Three radios and one text field, which StuffEnabler enables only for the "specify"
            // choice.
            GridBagLayout userDataPanelLayout = new GridBagLayout();
            {
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = 0;
                c.gridy = 3;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.BASELINE_LEADING;
                filterPanel.add(userDataPanel, c);
                userDataPanel.setBorder(AcsGuiUtils.getCompoundBorder(AcsGuiUtils.getEmptyBorder(),
                                                                  new Border[] {AcsGuiUtils.getTitledBorder(___2(AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA))}));
            }
            {
                userDataPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
                userDataPanelLayout.rowHeights = new int[] {7, 7, 7, 7};
                userDataPanelLayout.columnWeights = new double[] {0.0, 1.0, 0.0, 0.0};
                userDataPanelLayout.columnWidths = new int[] {100, 89, 5, 7};
                userDataPanel.setLayout(userDataPanelLayout);
            }
            {
                m_radioAnyUserData = new JRadioButton();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 0;
                    c.gridwidth = 4;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    userDataPanel.add(m_radioAnyUserData, c);
                    m_radioAnyUserData.setText(___2(AcsMriKeys_splf.FILTER_USER_DATA_ANY));
                    m_buttonGroupUserData.add(m_radioAnyUserData);
                }
                m_radioNoneUserData = new JRadioButton();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 1;
                    c.gridwidth = 4;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    userDataPanel.add(m_radioNoneUserData, c);
                    m_radioNoneUserData.setText(___2(AcsMriKeys_splf.FILTER_USER_DATA_NONE));
                    m_buttonGroupUserData.add(m_radioNoneUserData);
                }
                m_radioSpecifyUserData = new JRadioButton();
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = 2;
                    c.gridwidth = 4;
                    c.anchor = GridBagConstraints.BASELINE_LEADING;
                    userDataPanel.add(m_radioSpecifyUserData, c);
                    m_radioSpecifyUserData.setText(___2(AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY));
                    m_buttonGroupUserData.add(m_radioSpecifyUserData);
                }
                m_textUserData = new JTextField(22);
                {
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 1;
                    c.gridy = 3;
                    c.fill = GridBagConstraints.HORIZONTAL;
                    userDataPanel.add(m_textUserData, c);
                }
            }
        }


        {
            //
            // Date and Time Filter Panel
            //
            JPanel dateTimePanel = new JPanel();
            GridBagLayout dateTimePanelLayout = new GridBagLayout();

            {
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = 0;
                c.gridy = 4;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.BASELINE_LEADING;
                filterPanel.add(dateTimePanel, c);
                dateTimePanel.setBorder(AcsGuiUtils.getCompoundBorder(AcsGuiUtils.getEmptyBorder(),
                                                                  new Border[] {AcsGuiUtils.getTitledBorder(___2(AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME))}));
            }
            {
                // Radios sit in rows 1 and 2 spanning two columns. The "to" row and then the
                // "from" row follow, each with a label, a date spinner and a time spinner in
                // columns 1 to 3.
                dateTimePanelLayout.rowWeights = new double[] {0.1};
                dateTimePanelLayout.rowHeights = new int[] {1};
                dateTimePanelLayout.columnWeights = new double[] {0.0, 0.0, 1.0, 1.0, 0.0};
                dateTimePanelLayout.columnWidths = new int[] {25, 25, 25, 25, 25};
                dateTimePanel.setLayout(dateTimePanelLayout);
            }

            {
                m_radioAllDatesTimes = new JRadioButton();
                dateTimePanel.add(m_radioAllDatesTimes,
                    new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
                        GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
                m_radioAllDatesTimes.setText(___2(AcsMriKeys_splf.ALL_DATES_AND_TIMES));
                m_buttonGroupDateTime.add(m_radioAllDatesTimes);

                m_radioSpecifyDateTime = new JRadioButton();
                dateTimePanel.add(m_radioSpecifyDateTime,
                    new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
                        GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
                m_radioSpecifyDateTime.setText(___2(AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME));
                m_buttonGroupDateTime.add(m_radioSpecifyDateTime);
                
                // ICU turns the skeleton into the default locale's own field order and separators,
                // so the date editor follows local conventions.
                String datePattern = DateTimePatternGenerator.getInstance(ULocale.getDefault()).getBestPattern("yyyy/MM/dd");
                // Matching all field lengths keeps the requested widths for hour, minute and
                // second in the locale's time pattern.
                String timePattern = DateTimePatternGenerator.getInstance(ULocale.getDefault()).getBestPattern("hhmmssa", DateTimePatternGenerator.MATCH_ALL_FIELDS_LENGTH);

                dateTimePanel.add(new JLabel(AcsResourceUtil.___2(AcsMriKeys_splf.FILTER_TO_DATE_TIME)),
                    new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
                // Each spinner has its own date model; only the editor pattern decides whether it
                // shows the date or the time part of its value.
                m_toDateSpinner = new JSpinner(new SpinnerDateModel());
                JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(m_toDateSpinner, datePattern);
                m_toDateSpinner.setEditor(dateEditor);
                dateTimePanel.add(m_toDateSpinner,
                    new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
                m_toTimeSpinner = new JSpinner(new SpinnerDateModel());
                JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(m_toTimeSpinner, timePattern);
                m_toTimeSpinner.setEditor(timeEditor);
                dateTimePanel.add(m_toTimeSpinner,
                    new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));

                dateTimePanel.add(new JLabel(AcsResourceUtil.___2(AcsMriKeys_splf.FILTER_FROM_DATE_TIME)),
                    new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
                m_fromDateSpinner = new JSpinner(new SpinnerDateModel());
                dateEditor = new JSpinner.DateEditor(m_fromDateSpinner, datePattern);
                m_fromDateSpinner.setEditor(dateEditor);
                dateTimePanel.add(m_fromDateSpinner,
                    new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
                m_fromTimeSpinner = new JSpinner(new SpinnerDateModel());
                timeEditor = new JSpinner.DateEditor(m_fromTimeSpinner, timePattern);
                m_fromTimeSpinner.setEditor(timeEditor);
                dateTimePanel.add(m_fromTimeSpinner,
                    new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
        }

        // The help page path is resolved through AcsCommon for the pane's help action.
        m_buttonPane = new AcsButtonPane(true, true, false, true, AcsCommon.getHelpURI("/Splf-Filter.html"));

        {
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            // Row 5 comes after the five group panels.
            c.gridy = 5;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.CENTER;
            filterPanel.add(m_buttonPane, c);
            m_buttonPane.setBorder(new EmptyBorder(0, 10, 10, 10));
        }
        // Replaced by pack() at the end of initGUICustom.
        setSize(400, 300);
    }

    /**
     * Returns null until OK has run, then the comma-joined queue paths, or "" for all queues.
     */
    public String getQueueFilter() {
        return m_qFilter;
    }

    public String getUserFilter() {
        return m_userFilter;
    }

    public String getJobName() {
        return m_jobName;
    }

    public String getJobUser() {
        return m_jobUser;
    }

    public String getJobNumber() {
        return m_jobNumber;
    }

    public String getUserData() {
        return m_userData;
    }

    /**
     * Takes the year, month and day (and the milliseconds) from the date spinner, and the hour,
     * minute and second from the time spinner. For example, a date spinner on some day at 00:00:00
     * and a time spinner at 14:05:30 give that day at 14:05:30. It must be called only after OK,
     * because the stored dates are null before then.
     */
    public Date getToDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(m_toDate);
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(m_toTime);
        // HOUR_OF_DAY is used so the 24-hour value carries over whatever the time editor's display
        // pattern is.
        calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND));
        return calendar.getTime();
    }

    /**
     * Combines the from spinners the same way getToDate does, with the same need for OK to have
     * run first.
     */
    public Date getFromDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(m_fromDate);
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(m_fromTime);
        calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND));
        return calendar.getTime();
    }

    /**
     * Returns true by default, and also when the dialog closed without OK.
     */
    public boolean getAllDates() {
        return m_allDates;
    }

}
