/*
 * Builds a Swing menu for starting and managing the single user-initiated database performance
 * monitor held by RunSqlScripts. The constructor lays out a start item, then a submenu of actions
 * on the current monitor, and routes every item through this class as one action listener keyed by
 * command strings. Each time the menu opens, menuSelected reads the monitor again to set which
 * items are enabled or visible and to title the submenu with the monitor name. actionPerformed
 * captures the command and monitor on the calling thread, then runs the matching action on a
 * daemon pool thread; the analyze and statements windows are handed back to the event thread.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.sqlperformance.AnalysisOverview;
import com.ibm.iaccess.plugins.db.sqlperformance.ControlFileManager;
import com.ibm.iaccess.plugins.db.sqlperformance.DBMonitor;
import com.ibm.iaccess.plugins.db.sqlperformance.NewMonitorWizard;
import com.ibm.iaccess.plugins.db.sqlperformance.Properties;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmts;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The "Monitor" menu.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class MonitorMenu extends JMenu implements ActionListener, MenuListener, Constants {

    /** Actions in the menu */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public static final class Actions {
        /**
         * Command strings given to Utils.addMenuItem and compared in actionPerformed; an item
         * whose command matches none of these reaches the unhandled branch and is only logged.
         */
        public static final String START = "START";
        public static final String END = "END";
        public static final String ANALYZE = "ANALYZE";
        public static final String STATEMENTS = "STATEMENTS";
        public static final String DELETE = "DELETE";
        public static final String PROPERTIES = "PROPERTIES";
    }

    //-------------------------------------------------
    // Members
    //-------------------------------------------------
    /** RunSqlScripts */
    private final RunSqlScripts m_rss;
    /** Subcomponent */
    private final JMenuItem m_miStart;
    /** Subcomponent */
    private final JPopupMenu.Separator m_miSeparator;
    /** Subcomponent */
    private final JMenu m_menuMonitor;
    /** Subcomponent */
    private final JMenuItem m_miEnd;

    //-------------------------------------------------
    // Construction
    //-------------------------------------------------
    public MonitorMenu(final RunSqlScripts rss) {
        super(Utils.mri(AcsMriKeys_db.MENU_MONITOR));
        addMenuListener(this);
        m_rss = rss;
        m_miStart = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_START_PERFORMACE_MONITOR), Actions.START);
        // The separator and submenu are kept as fields so menuSelected can hide them while no
        // monitor exists.
        add(m_miSeparator = new JPopupMenu.Separator());
        // Starts with empty text; menuSelected sets it to the monitor name each time the menu
        // opens.
        add(m_menuMonitor = new JMenu(""));
        m_miEnd = Utils.addMenuItem(m_menuMonitor, Utils.mri(AcsMriKeys_db.MENUITEM_END), Actions.END);
        m_menuMonitor.addSeparator();
        Utils.addMenuItem(m_menuMonitor, Utils.mri(AcsMriKeys_db.MENUITEM_ANALYZE), Actions.ANALYZE);
        Utils.addMenuItem(m_menuMonitor, Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS), Actions.STATEMENTS);
        m_menuMonitor.addSeparator();
        Utils.addMenuItem(m_menuMonitor, Utils.mri(AcsMriKeys_db.MENUITEM_DELETE), Actions.DELETE);
        m_menuMonitor.addSeparator();
        Utils.addMenuItem(m_menuMonitor, Utils.mri(AcsMriKeys_db.MENUITEM_PROPERTIES), Actions.PROPERTIES);
        Utils.setActionListenerForMenu(this, this);
    }

    /**
     * Runs the selected menu action on a background thread.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        final String action = e.getActionCommand();
        // The monitor is read once here, so the background task acts on the monitor that was
        // current at click time even if RunSqlScripts replaces it before the task runs.
        final DBMonitor monitor = m_rss.getUserInitiatedMonitor();
        // The whole action runs on a pool thread, so environment lookup, server calls and
        // confirmation prompts do not run on the calling thread.
        AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            @Override
            public void run() {
                try {
                    DBEnvironment env = m_rss.getEnvironment();
                    m_rss.setFocusInScriptEditor();
                    if (Actions.START.equals(action)) {
                        NewMonitorWizard nmw = new NewMonitorWizard(env, new AcsUserTaskManager(m_rss), true);
                        // Priming the wizard with the script's server job is best effort: any
                        // failure is logged at fine level and the wizard is still shown.
                        try {
                            nmw.setInitialJob(env.getServerJob(), env);
                            nmw.enablePrimedJobRestrictions();
                        }
                        catch(Exception e) {
                            AcsLogUtil.logFine(e);
                        }
                        nmw.show();
                        // A null result leaves the stored monitor unchanged and posts no message;
                        // otherwise the new monitor replaces the stored one and a success message
                        // names it.
                        DBMonitor monitor = nmw.getMonitor();
                        if (monitor != null) {
                            m_rss.getMessages().postCommandMessage(Utils.mri(AcsMriKeys_db.MSG_DBMONITOR_START_SUCCESS, monitor.getName()));
                            m_rss.setUserInitiatedMonitor(monitor);
                        }
                    }
                    else if (Actions.END.equals(action)) {
                        m_rss.endUserInitiatedMonitor();
                    }
                    else if (Actions.DELETE.equals(action)) {
                        try {
                            // Deletion asks twice: first whether to delete at all, then whether to
                            // delete the associated data, whose answer becomes the boolean flag
                            // passed to ControlFileManager.delete.
                            if (InquiryChoice.YES.equals(AcsMsgUtil.inqmsg(m_rss, new AcsInquiryMessage(Utils.mri(AcsMriKeys_db.MSG_CONFIRM_DELETE_OBJECTS),
                                                                                        new InquiryChoice[] { InquiryChoice.YES, InquiryChoice.NO } )))) {
                                // The data is named as system schema, environment separator and
                                // file name; with schema MYLIB, separator "/" and file DATA the
                                // prompt shows MYLIB/DATA.
                                String msg = Utils.mri(AcsMriKeys_db.MSG_CONFIRM_DELETE_ASSOCIATED_DATA, monitor.getSystemSchema() + env.getSeparator() + monitor.getFileName(),
                                                                                                    monitor.getName());
                                AcsInquiryMessage aim = new AcsInquiryMessage(msg, new InquiryChoice[] { InquiryChoice.YES, InquiryChoice.NO } );
                                boolean dataDeleted = new ControlFileManager(env).delete(monitor,
                                        (AcsMsgUtil.inqmsg(m_rss, aim)).equals(InquiryChoice.YES));
                                // Only a successful delete clears the stored monitor, which hides
                                // the submenu on the next open; a failed delete keeps it so the
                                // user can retry.
                                String key = dataDeleted ? AcsMriKeys_db.MSG_DBMONITOR_DELETE_SUCCESS : AcsMriKeys_db.MSG_DBMONITOR_DELETE_FAILED;
                                m_rss.getMessages().postCommandMessage(Utils.mri(key, monitor.getName()));
                                if (dataDeleted) {
                                    m_rss.setUserInitiatedMonitor(null);
                                }
                            }
                        }
                        catch(Exception e) {
                            // Any exception from the prompts or the delete is logged as severe and
                            // reported as a failed delete, and the stored monitor stays in place.
                            AcsLogUtil.logSevere(e);
                            m_rss.getMessages().postCommandMessage(Utils.mri(AcsMriKeys_db.MSG_DBMONITOR_DELETE_FAILED, monitor.getName()));
                        }
                    }
                    else if (Actions.ANALYZE.equals(action)) {
                        // The analyze and statements windows are created through runOnEDT, while
                        // the start wizard and properties dialog are shown directly from this pool
                        // thread.
                        AcsGuiUtils.runOnEDT(new Runnable() {
                            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                            @Override
                            public void run() {
                                new AnalysisOverview(env, monitor, m_rss).setVisible(true);
                            }
                        });
                    }
                    else if (Actions.STATEMENTS.equals(action)) {
                        AcsGuiUtils.runOnEDT(new Runnable() {
                            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                            @Override
                            public void run() {
                                ShowStmts ss = new ShowStmts(m_rss, env, monitor, null);
                                ss.setLoadOnDisplay(true);
                                ss.setVisible(true);
                            }
                        });
                    }
                    else if (Actions.PROPERTIES.equals(action)) {
                        // Properties are shown for the monitor captured at click time.
                        new Properties(env, monitor, m_rss).show();
                    }
                    else {
                        // getClass() here returns the anonymous Runnable's class, not MonitorMenu,
                        // so the logged name is that inner class.
                        AcsLogUtil.logFine("Unhandled action in " + getClass().getName() + ":" + " " + action);
                    }
                }
                catch(RunSqlScripts.NotConnectedException nce) {
                    // Without a connection the action ends with fine-level logging only and no
                    // message is posted; other exceptions are not caught here and leave run.
                    AcsLogUtil.logFine("No connection to perform user action: " + action);
                    AcsLogUtil.logFine(nce);
                }
            }
        });
    }

    /**
     * Updates the menu items for the current user-initiated monitor.
     */
    @Override
    public void menuSelected(MenuEvent e) {
        // With no monitor, Start is enabled, the separator and submenu are hidden, the submenu
        // title is empty and End is disabled. With a started monitor, Start is disabled, the
        // submenu is shown under the monitor name and End is enabled. A monitor that exists but is
        // not started leaves both Start and the submenu available, with End disabled.
        DBMonitor m = m_rss.getUserInitiatedMonitor();
        AcsGuiUtils.enableComponents(m == null || !m.isStarted(), new Component[] { m_miStart });
        AcsGuiUtils.setVisible(m != null, new Component[] { m_miSeparator, m_menuMonitor });
        m_menuMonitor.setText(m == null ? "" : m.getName());
        AcsGuiUtils.enableComponents(m != null && m.isStarted(), new Component[] { m_miEnd });
    }

    /**
     * Closing or cancelling the menu needs no work, since menuSelected rebuilds all item state on
     * every open.
     */
    @Override
    public void menuDeselected(MenuEvent e) {}
    @Override
    public void menuCanceled(MenuEvent e) {}
}
