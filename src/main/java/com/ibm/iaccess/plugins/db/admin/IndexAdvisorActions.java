package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JPopupMenu;

/**
 * DbAction handler for the Index Advisor node.
 * It handles menu creation and actions.
 *
 */
public class IndexAdvisorActions extends DbActionHandler implements Constants {

    /**
     * Enumeration of the actions that may be handled by this DbActionHandler
     */
    public enum IndexAdvisorAction implements DbActionHandler.DbAction {
        ADVISED_INDEXES(AcsMriKeys_db.MENUITEM_ADVISED_INDEXES),
        CONDENSE_ADVICE(AcsMriKeys_db.MENUITEM_CONDENSE_ADVISED_INDEXES),
        PRUNE_ADVICE(AcsMriKeys_db.MENUITEM_PRUNE_ADVISED_INDEXES),
        CLEAR_ADVICE(AcsMriKeys_db.MENUITEM_CLEAR_ADVISED_INDEXES);

        private final String mriKey;
        
        private IndexAdvisorAction(String mriKey) {
            this.mriKey = mriKey;
        }

        @Override
        public String getText() {
            return Utils.mri(mriKey);
        }

        @Override
        public Class<IndexAdvisorActions> getActionHandler() {
            return IndexAdvisorActions.class;
        }
    }
    
    
    /**
     * Constructs a DbActionHandler. 
     * @param env
     */
    public IndexAdvisorActions(DBEnvironment env) {
        super(env);
    }
    
    /*
     * Default Popup-Menu; Clear Advice is always shown.
     */
    @Override
    public AcsJPopupMenu getPopupMenu(ActionListener actionListener, DbObjectList selectedObjects) {
        // prune only available when no tables are selected
        return getPopupMenu(actionListener, true, selectedObjects == null ? false : selectedObjects.getAllOfType(Table.class).length == 0);
    }
    
    /**
     * Creates the default popup-menu for the Index-advisor node. Subclasses may override this and assemble their own menus.
     * @param actionListener    object that handles actions when popup-menu items are clicked.
     * @param showClearAdvice   true if Clear Advice item is to be shown; false if not.
     * @param showPruneAdvice   true if Prune Advice item is to be shown; false if not.
     * @return an AcsJPopupMenu, which may contain separators.
     */
    public AcsJPopupMenu getPopupMenu(ActionListener actionListener, boolean showClearAdvice, boolean showPruneAdvice) {
        AcsJPopupMenu popupMenu = new AcsJPopupMenu();
        popupMenu.add(createMenuItem(IndexAdvisorAction.ADVISED_INDEXES, actionListener));
        popupMenu.add(createMenuItem(IndexAdvisorAction.CONDENSE_ADVICE, actionListener));
        
        // One separator goes before the optional items, and only when at least one of them is
        // added, so the menu never ends with a lone separator.
        if (showPruneAdvice || showClearAdvice)
            popupMenu.add(new JPopupMenu.Separator());
        
        if (showPruneAdvice) {
            popupMenu.add(createMenuItem(IndexAdvisorAction.PRUNE_ADVICE, actionListener));
        }
        
        if (showClearAdvice) {
            popupMenu.add(createMenuItem(IndexAdvisorAction.CLEAR_ADVICE, actionListener));
        }
        
        return popupMenu;
    }
    
    /*
     * No default action for this handler.
     */
    @Override
    public DbActionHandler.DbAction getDefaultAction() {
        return null;
    }

    /*
     * If the action can't be handled, return false, so
     * super class action handlers can try to handle this. 
     * If handled, wraps up with actionHandled(action, selectedObjects)
     */
    @Override
    public boolean handleAction(DbAction action, DbObjectList selectedObjects) {
        if (action instanceof IndexAdvisorAction) {
            // Only the first selected object is acted on; an invalid list becomes null, which the
            // action methods treat as the whole database.
            DbObject selectedObj = isValidList(selectedObjects) ? selectedObjects.get(0) : null;
            switch ((IndexAdvisorAction) action) {
                case ADVISED_INDEXES:
                    showIndexAdvice(selectedObj);
                    break;
                case CONDENSE_ADVICE:
                    showCondensedIndexAdvice(selectedObj);
                    break;
                case CLEAR_ADVICE:
                    clearIndexAdvice(selectedObj);
                    break;
                case PRUNE_ADVICE:
                    pruneIndexAdvice(selectedObj);
                    break;
                default:
                    AcsMsgUtil.msg(m_parent,
                            new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
                                    action.getText() + " not yet implemented") });
            }
            // Returns the value from actionHandled, so cleanup runs for every IndexAdvisorAction,
            // including the default branch.
            return actionHandled(action, selectedObjects); // Must wrap up just in case.

        } else {
            // Returning false passes actions of other types on to other handlers.
            return false;  // Not handled, let super class try.
        }
    }

    /**
     * Shows the list of advised indexes for the database or passed object
     * @param dbObj may be null, in which case the list is for the whole DB
     */
    public void showIndexAdvice(DbObject dbObj) {
        // The environment is taken for the selected object's node, while a null object falls back
        // to the database from m_env.
        DBEnvironment nodeEnv = ensureCorrectEnvironment(m_env, dbObj, m_parent);

        DbObject forDbObj = dbObj != null ? dbObj : m_env.getDatabase();
        String title = Utils.mri(AcsMriKeys_db.TITLE_ADVISED_INDEXS, forDbObj.getQualifiedDisplayName(nodeEnv));
        
        // The list window is built and shown on the event dispatch thread; exceptions thrown there
        // are swallowed, not passed back to this caller.
        AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
            public void run() {
                final DbListView listView = new DbListView(new AdvisedIndexList(nodeEnv, forDbObj), title, DbObject.getIcon("AX", null));
                listView.showInWindow(title, nodeEnv, m_parent); 
            }
        }, false);
    }
    
    /**
     * Shows the list of condensed advised indexes for the database or passed object
     * @param dbObj may be null, in which case the list is for the whole DB
     */
    public void showCondensedIndexAdvice(DbObject dbObj) {
        DBEnvironment nodeEnv = ensureCorrectEnvironment(m_env, dbObj, m_parent);

        DbObject forDbObj = dbObj != null ? dbObj : m_env.getDatabase();
        String title = Utils.mri(AcsMriKeys_db.TITLE_CONDENSED_ADVISED_INDEXS, forDbObj.getQualifiedDisplayName(nodeEnv));
        
        AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
            public void run() {
                final DbListView listView = new DbListView(new AdvisedIndexCondensedList(nodeEnv, forDbObj), title, DbObject.getIcon("AX", null));
                listView.showInWindow(title, nodeEnv, m_parent); 
            }
        }, false);
    }
    
    /**
     * Clears the Advised Index List for the database or passed object.
     * 
     * @param dbObj may be null, in which case the list is for the whole DB
     */
    public void clearIndexAdvice(final DbObject dbObj) {
        // The confirmation is asked from a daemon pool thread so the caller is not blocked; the
        // delete then runs under a please-wait dialog only when YES is chosen.
        AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
            @Override
            public void run() {
                AcsInquiryMessage.InquiryChoice choice = AcsMsgUtil.inqmsg(m_parent, new AcsInquiryMessage(Utils.mri("CONFIRM_CLEAR_INDEXES_ADVISED"),
                        new AcsInquiryMessage.InquiryChoice[] { AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO }));
                // Any answer other than YES, including a closed dialog, cancels the delete.
                if (!AcsInquiryMessage.InquiryChoice.YES.equals(choice)) return;


                final Runnable runnable = new Runnable() {
                    public void run() {
                        // The environment is resolved inside the background task, so any
                        // connection work stays off the confirming thread.
                        DBEnvironment nodeEnv = ensureCorrectEnvironment(m_env, dbObj, m_parent); 
                        Statement stmt = null;
                        try {
                            stmt = nodeEnv.getConnection().createStatement();
                            StringBuilder sqlBldr = new StringBuilder(250);
                            sqlBldr.append("DELETE FROM " + getCatalogSchema(nodeEnv) + nodeEnv.getSeparator() +  "SYSIXADV ");
                            // A null or other object type adds no WHERE clause, so all advice in
                            // the catalog table is deleted.
                            if (dbObj instanceof Schema) {
                                // Names are written as SQL literals shaped for the matching
                                // SYSIXADV column, so selected names can be placed straight into
                                // the statement text.
                                sqlBldr.append("WHERE TABLE_SCHEMA = " + dbObj.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA));
                            } else if (dbObj instanceof Table) {
                                sqlBldr.append("WHERE TABLE_SCHEMA = " + dbObj.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA));
                                sqlBldr.append(" AND TABLE_NAME = " + dbObj.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_NAME));
                            }
                            AcsLogUtil.logFine("Clear All Advised Indexes Statement => " + sqlBldr.toString());
                            stmt.execute(sqlBldr.toString());

                            // Refresh runs only after a successful delete; a failure goes to
                            // handleException and leaves the view unchanged.
                            refreshParent();
                        } catch (Exception e) {
                            // Ignore error if SYSIXADV not found.
                            handleException(e, m_parent);
                        } finally {
                            // The statement is closed in finally so it is released even when
                            // creation or execution fails; stmt stays null if createStatement
                            // throws.
                            Utils.closeStmt(stmt);
                        }
                    }
                };

                AcsPleaseWaitDialog.runTaskAsynchronously(m_parent, runnable);
            
            }
        });
    }

    /**
     * Removes Advice for columns or tables no longer in that database.
     * @param selectedObj may be null, in which case the list is for the whole DB
     */
    public void pruneIndexAdvice(DbObject selectedObj) {
        // Unlike clearIndexAdvice, this runs on the calling thread with no confirmation and no
        // please-wait dialog.
        Statement stmt = null;
        try {
            DBEnvironment nodeEnv = ensureCorrectEnvironment(m_env, selectedObj, m_parent); 
            stmt = nodeEnv.getConnection().createStatement();
            
            StringBuilder sbSQL = new StringBuilder(250);
            String srcSchema = getCatalogSchema(nodeEnv);
            // Alias A lets the correlated NOT EXISTS subquery refer to the outer SYSIXADV row.
            sbSQL.append("DELETE FROM " + srcSchema + nodeEnv.getSeparator() + "SYSIXADV A WHERE ");
            // Rows with an empty schema or table name are always deleted, even when a schema or
            // table is selected, because this OR sits outside the parenthesised schema filter.
            sbSQL.append("LENGTH(TABLE_SCHEMA) = 0 OR LENGTH(TABLE_NAME) = 0 OR (");
            SQLIdentifier SQLIdentifier = null; // If null, whole DB.
            if (selectedObj instanceof Schema) {
                SQLIdentifier = selectedObj.getName();
            } else if (selectedObj instanceof Table)  {
                SQLIdentifier = selectedObj.getSchema();
            }
            // A selected table narrows pruning only to its schema, not to the table itself; with
            // no schema or table selected the whole catalog is pruned.
            if (SQLIdentifier != null) {
                sbSQL.append("A.TABLE_SCHEMA = " + SQLIdentifier.toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA) + " AND ");
            }
            // Advice is kept only while SYSTABLES still has a row with the same system schema and
            // system table name; the match uses the system names, not the SQL names filtered
            // above.
            sbSQL.append("NOT EXISTS (SELECT * FROM " + srcSchema + nodeEnv.getSeparator() + "SYSTABLES ");
            sbSQL.append("WHERE SYSTEM_TABLE_SCHEMA = A.SYSTEM_TABLE_SCHEMA AND SYSTEM_TABLE_NAME = A.SYSTEM_TABLE_NAME))");

            AcsLogUtil.logFine("Prune Advised Indexes Statement => " + sbSQL.toString());
            stmt.execute(sbSQL.toString());
            refreshParent();
            
        } catch (Exception e) {
            // Ignore error if SYSIXADV not found.
            handleException(e, m_parent);
        } finally {
            Utils.closeStmt(stmt);
        }
    }

    /**
     * Gets the library that contains catalogs for the ASP of the database.
     * 
     * @param env may not be null, but may not be connected.
     * @return String of the catalog library for an ASP greater than 32, otherwise QSYS2.
     */
    public static String getCatalogSchema(DBEnvironment env) {
        // Catalog library name: "QSYS2" for ASP numbers up to 32, otherwise "QSYS2" plus the ASP
        // number zero-padded to five digits, e.g. ASP 33 gives "QSYS200033" and ASP 144 gives
        // "QSYS200144".
        String catalog = "QSYS2";
        // getAsp is read from env's database each call; env must not be null, although it need not
        // be connected.
        int ASP = env.getDatabase().getAsp(); 
        if (ASP > 32)
            catalog += String.format("%05d", ASP); // catalogs are library QSYS2 plus 5-digit ASP number when asp > 32.
        
        return catalog;
    }
    
    /**
     * Shows an exception, unless it is an SQL "not found" error. Used by this class. 
     * @param exception
     * @param component used for showing an error.
     */
    public static void handleException(Exception exception, Component component) {
        // SQLSTATE 42704 means an undefined object, such as a missing SYSIXADV catalog table; that
        // case is silently dropped and every other exception is shown to the user.
        if (exception instanceof SQLException          
                && "42704".equals(((SQLException) exception).getSQLState())) {
            // Table or View Does not exist
            // Don't show this exception
        } else {
            AcsMsgUtil.msg(component, exception);
        }
    }

}
