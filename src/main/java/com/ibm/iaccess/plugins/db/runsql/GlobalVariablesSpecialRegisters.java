/*
 * Shows a read-only, two-column table of the current connection's global variables and special
 * registers, with a Refresh button beside it. Each refresh creates a new GVTableModel, installs it
 * on the table on the EDT, and then fills it with SQL run over the connection of the RunSqlScripts
 * environment. The fill runs either on the calling thread or in a daemon pool. The table's
 * installed model also acts as a cancel token: a model that has been replaced stops filling at its
 * next check. After the fill, an EDT task sizes the columns and marks section header, variable and
 * register rows by their row indices.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class GlobalVariablesSpecialRegisters extends AcsJPanel implements Constants {

    /**
     * Owner of this panel; it is asked for the DBEnvironment at each refresh, and that environment
     * may be null.
     */
    private final RunSqlScripts m_rss;
    
    private AcsJTable m_table;
    private JButton m_refreshBtn;
    /**
     * Cleared each time a new model is installed, so that column widths are computed from that
     * model's first data. It is written both on the caller's thread and on the EDT.
     */
    private boolean m_bColumnWidthsInitialized = false;
    
    public GlobalVariablesSpecialRegisters(RunSqlScripts rss) {
        m_rss = rss;
        initGUI();
    }
    
    private void initGUI() {
        GridBagLayout mainLayout = new GridBagLayout();
        // One row takes all the height; column 0 (the table) takes all extra width, and column 1
        // (the button) stays at its preferred size.
        mainLayout.rowWeights = new double[] {1.0};
        mainLayout.rowHeights = new int[] {1};
        mainLayout.columnWeights = new double[] {1.0, 0.0};
        mainLayout.columnWidths = new int[] {100, 15};
        this.setLayout(mainLayout);
        
        // Table w/ columns and rows
        {
            JScrollPane pnlTableScroll = new JScrollPane();
            // The constraint weights are 0 here, so the stretching comes from the layout's
            // rowWeights and columnWeights set above.
            this.add(pnlTableScroll, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(5, 5, 5, 0), 0, 0));
            pnlTableScroll.setBorder(BorderFactory.createLoweredBevelBorder());
            {
                m_table = new AcsJTable();
                pnlTableScroll.setViewportView(m_table);
                // Starts with an empty model, so the table shows only column headers until the
                // first refresh.
                m_table.setModel(new GVTableModel());
                m_table.setCellSelectionEnabled(true);
            }
        }
        
        // Refresh button
        {
            m_refreshBtn = new JButton(Utils.mri(AcsMriKeys_commonswing.MENUITEM_REFRESH));
            this.add(m_refreshBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
            m_refreshBtn.addActionListener(new AcsActionAdapter(new AcsActionAdapter.AcsActionListener() {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                // Runs the whole fill on the thread that delivers this callback. The button is
                // re-enabled only after the fill has returned, although the EDT styling step may
                // still be queued at that point.
                public void acsActionPerformed(ActionEvent e) {
                    refresh(true);
                    enableRefresh(true);
                }

                // Disables the button before the refresh starts, so a second click cannot start an
                // overlapping refresh from the button.
                public void acsPreActionPerformed(ActionEvent e) {
                    enableRefresh(false);
                }
            }, true));
        }
    }
    
    /**
     * Can be called from any thread; the enabled state is changed on the EDT.
     */
    public void enableRefresh(final boolean bEnable) {
        AcsGuiUtils.runOnEDT(new Runnable() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void run() {
                m_refreshBtn.setEnabled(bEnable);
            }
        });
    }
    
    /**
     * Installing an empty model clears the table. It also cancels any fill in progress, because
     * that fill's validateStillCurrentModel no longer finds its own model on the table.
     */
    public void reset() {
        AcsGuiUtils.runOnEDT(new Runnable() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void run() {
                m_table.setModel(new GVTableModel());
            }
        });
        // Set on the caller's thread while the model swap may still be waiting on the EDT.
        m_bColumnWidthsInitialized = false;
    }
    
    /**
     * With bRunInCurrentThread true, the caller blocks until all SQL has run. With false, it
     * returns once the new empty model is installed and the daemon pool does the fill.
     */
    public void refresh(boolean bRunInCurrentThread) {
        // A fresh model for every refresh, so row lists and the built-in flag start empty. Its
        // identity is what lets an older fill see that it has been replaced.
        final GVTableModel model = new GVTableModel();
        
        // Installing the new model makes any refresh still running on the old model stop
        AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void run() {
                // The swap must complete before the fill starts, because the fill's first
                // validateStillCurrentModel expects this model to be installed. That is why the
                // swap runs synchronously.
                m_table.setModel(model);
            }
        }, true);
        // Lets the EDT step below size columns from this model's data.
        m_bColumnWidthsInitialized = false;
        
        Runnable refreshTask = new Runnable() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void run() {
                try {
                    final AcsTimeElapsedCalculator tec = new AcsTimeElapsedCalculator();
                    model.refresh();
                    AcsLogUtil.logFine("Global variables refresh took " + tec.timeSince());
                } catch(RunSqlScripts.NotConnectedException e) {
                    AcsLogUtil.logFine("No connection to refresh global variables and special registers");
                    AcsLogUtil.logFine(e);
                } catch(GVTableModel.NoLongerTheModelException e) {
                    AcsLogUtil.logFine("Stopping because the model has changed");
                }
                
                // Runs after every outcome, including success, no connection and cancellation. In
                // each case it uses whatever row indices the model gathered.
                AcsGuiUtils.runOnEDT(new Runnable() {
                    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                    public void run() {
                        // True only after this model's first styling pass, so a user's later
                        // column resizes are not undone until a new model is installed.
                        if(!m_bColumnWidthsInitialized) {
                            m_table.resizeColumnsBasedOnData();
                            m_bColumnWidthsInitialized = true;
                        }
                        // Header rows are the section title rows, such as "Global variables";
                        // their indices come from the fill.
                        m_table.setHeaderRows(model.getHeaderRows());
                        m_table.setRowIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("globalvariable16.gif"), model.getVariableRows());
                        m_table.setRowIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("immutableproperty.gif"), model.getRegisterRows());
                    }
                });
            }
        };
        
        // false is the asynchronous path; the button handler passes true because it is already off
        // the fast path and re-enables the button itself afterwards.
        if(bRunInCurrentThread) {
            refreshTask.run();
        } else {
            AcsThreadPool.runInGlobalDaemonPool(refreshTask); 
        }
    }
    
    /**
     * Table model for one refresh; its rows are published in a single step at the end of
     * refresh(). The index lists record which rows are section headers, variables or registers, so
     * the panel can style them.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class GVTableModel extends AbstractTableModel {
        
        /**
         * Localized Name and Value headings; their length also sets the size of each row array.
         */
        private final String[] columnNames;
        
        /**
         * Replaced as a whole at the end of refresh(); until then it is the empty list, so the
         * table shows no rows while the fill runs.
         */
        private ArrayList<Object[]> m_rows;
        
        /**
         * Becomes true only after the built-in VALUES statement ran and the model was still
         * current. Since each refresh builds a new model, in practice that statement runs once per
         * refresh.
         */
        private boolean m_bBuiltInGlobalVariablesInitialized = false;

        /**
         * Indices into the row list being built. They are appended in step with newRows, so they
         * match row positions once newRows is published.
         */
        private final ArrayList<Integer> m_headerRows = new ArrayList<Integer>();
        private final ArrayList<Integer> m_variableRows = new ArrayList<Integer>();
        private final ArrayList<Integer> m_registerRows = new ArrayList<Integer>();
        
        public GVTableModel() {
            super();
            columnNames = new String[] {
                    Utils.mri(AcsMriKeys_db.COLUMN_NAME),
                    Utils.mri(AcsMriKeys_db.COLUMN_VALUE) };
            m_rows = new ArrayList<Object[]>();
        }
        
        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        @Override
        public int getRowCount() {
            return m_rows.size();
        }

        @Override
        public boolean isCellEditable(int rowIndex, int colIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int colIndex) {
            // Each row array has columnNames.length entries, so colIndex 0 or 1 is always in range
            // for a valid row.
            return m_rows.get(rowIndex)[colIndex];
        }

        /**
         * Returns a copy as an array, so the caller's snapshot does not change if indices are
         * added later.
         */
        public Integer[] getHeaderRows() {
            return m_headerRows.toArray(new Integer[0]);
        }

        public Integer[] getVariableRows() {
            return m_variableRows.toArray(new Integer[0]);
        }
        
        public Integer[] getRegisterRows() {
            return m_registerRows.toArray(new Integer[0]);
        }
        
        /**
         * Builds three sections in order: built-in globals (only at V7R2M0 or later), global
         * variables, then special registers. A failure in one section is logged and the next
         * section is still tried. Example: 2 variables and 3 registers give a header at 0,
         * variables at 1 and 2, a header at 3, and registers at 4, 5 and 6.
         */
        public void refresh() throws RunSqlScripts.NotConnectedException, NoLongerTheModelException {
            ArrayList<Object[]> newRows = new ArrayList<Object[]>();
            int iCurrentIndex = 0;
            validateStillCurrentModel();
            
            final DBEnvironment env = m_rss.getEnvironment();
            // Without an environment, the method returns normally with nothing published, and the
            // table stays empty.
            if(env == null) {
                return;
            }
            env.setConnectionUsedForInternalStatements();
            Statement stmt = null;
            
            // built-in global variables, only run once per model
            if(!m_bBuiltInGlobalVariablesInitialized && env.atVRMOrHigher(Constants.V7R2M0)) {
                try {
                    AcsLogUtil.logFine("Built-in Global Variables --> "
                            + "VALUES(" +
                            "SYSIBM.CLIENT_HOST" + 
                            ", SYSIBM.CLIENT_IPADDR" +
                            ", SYSIBM.CLIENT_PORT" +
                            ", SYSIBM.PACKAGE_NAME" +
                            ", SYSIBM.PACKAGE_SCHEMA" +
                            ", SYSIBM.PACKAGE_VERSION" +
                            ", SYSIBM.ROUTINE_SCHEMA" +
                            ", SYSIBM.ROUTINE_SPECIFIC_NAME" +
                            ", SYSIBM.ROUTINE_TYPE" +
                            ")");
                    // The check right after each statement is created, and again after it
                    // executes, lets a replaced model stop before or after the slow SQL round
                    // trip.
                    stmt = env.getConnection().createStatement();
                    validateStillCurrentModel();
                    stmt.execute("VALUES("
                            + "SYSIBM.CLIENT_HOST" 
                            + ", SYSIBM.CLIENT_IPADDR"
                            + ", SYSIBM.CLIENT_PORT"
                            + ", SYSIBM.PACKAGE_NAME"
                            + ", SYSIBM.PACKAGE_SCHEMA"
                            + ", SYSIBM.PACKAGE_VERSION"
                            + ", SYSIBM.ROUTINE_SCHEMA"
                            + ", SYSIBM.ROUTINE_SPECIFIC_NAME"
                            + ", SYSIBM.ROUTINE_TYPE"
                            + ")");
                    validateStillCurrentModel();
                    m_bBuiltInGlobalVariablesInitialized = true;
                } catch(Exception e) {
                    AcsLogUtil.logFine("Failed to retrieve built-in global variables");
                    AcsLogUtil.logSevere(e);
                } finally {
                    Utils.closeStmt(stmt);
                }
            }
            validateStillCurrentModel();
            
            // global variables
            try {
                // Schema and procedure name are joined with the environment's own separator, not
                // with a fixed character.
                String s = "CALL QSYS2" + env.getSeparator() + "RETURN_VARIABLE_VALUES()";
                AcsLogUtil.logFine("Global Variables --> "+s);
                stmt = env.getConnection().createStatement();
                validateStillCurrentModel();
                stmt.execute(s);
                ResultSet rs = stmt.getResultSet();
                boolean bGlobalVariablesSectionStarted = false;
                // The null check covers a CALL that returns no result set; then no Global
                // Variables section, not even its header, is added.
                while(null != rs && rs.next()) {
                    validateStillCurrentModel();
                    // The section header is added only when at least one variable row exists, so
                    // an empty section gets no title row.
                    if(!bGlobalVariablesSectionStarted) {
                        m_headerRows.add(iCurrentIndex++);
                        newRows.add(new Object[] {
                                Utils.mri(AcsMriKeys_db.GLOBAL_VARIABLES),
                                ""
                        });
                        bGlobalVariablesSectionStarted = true;
                    }
                    final Object[] data = new Object[columnNames.length];
                    final String variableSchema = rs.getString(1);
                    // A null or empty schema gives no SQLIdentifier.
                    final SQLIdentifier schema = AcsStringUtil.isNullOrEmptyString(variableSchema) ? null : NameFactory.createSQLIdentifier(variableSchema, NameOrigin.QSYS2_RETURN_VARIABLE_VALUES.VARIABLE_SCHEMA);
                    final SQLIdentifier name = NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_RETURN_VARIABLE_VALUES.VARIABLE_NAME);
                    // With no schema, the name cell is an empty string rather than the bare
                    // variable name. Otherwise it reads schema, separator, name, in display form.
                    data[0] = null == schema ? "" : schema.toDisplay()+env.getSeparator()+name.toDisplay();
                    // SQL NULL is shown as the literal text <NULL>, so it looks different from an
                    // empty string value.
                    data[1] = rs.getString(3)==null ? "<NULL>" : rs.getString(3);
                    newRows.add(data);
                    m_variableRows.add(iCurrentIndex++);
                }
            } catch(Exception e) {
                AcsLogUtil.logFine("Failed to retrieve global variables");
                AcsLogUtil.logSevere(e);
            } finally {
                Utils.closeStmt(stmt);
            }
            validateStillCurrentModel();
            
            // special registers
            try {
                // One VALUES row per register as (label, value); registers newer than the
                // connected release are left out by the release checks. Date, time, timestamp,
                // timezone and temporal values are cast to VARCHAR(128), so every row's second
                // column is character data and the rows can share one VALUE column.
                StringBuilder sb = new StringBuilder();
                sb.append("SELECT * FROM ");
                sb.append("(VALUES"); 
                    if(env.atVRMOrHigher(Constants.V6R1M0)) {   sb.append("('CURRENT CLIENT_ACCTNG', CURRENT CLIENT_ACCTNG), ");                  }
                    if(env.atVRMOrHigher(Constants.V6R1M0)) {   sb.append("('CURRENT CLIENT_APPLNAME', CURRENT CLIENT_APPLNAME), ");              }
                    if(env.atVRMOrHigher(Constants.V6R1M0)) {   sb.append("('CURRENT CLIENT_PROGRAMID', CURRENT CLIENT_PROGRAMID), ");            }
                    if(env.atVRMOrHigher(Constants.V6R1M0)) {   sb.append("('CURRENT CLIENT_USERID', CURRENT CLIENT_USERID), ");                  }
                    if(env.atVRMOrHigher(Constants.V6R1M0)) {   sb.append("('CURRENT CLIENT_WRKSTNNAME', CURRENT CLIENT_WRKSTNNAME), ");        }
                                                                sb.append("('CURRENT DATE', CAST(CURRENT DATE AS VARCHAR(128))), ");            
                                                                sb.append("('CURRENT DEBUG MODE', CURRENT DEBUG MODE), ");                      
                    if(env.atVRMOrHigher(Constants.V6R1M0)) {   sb.append("('CURRENT DECFLOAT ROUNDING MODE', CURRENT DECFLOAT ROUNDING MODE), "); }
                                                                sb.append("('CURRENT DEGREE', CURRENT DEGREE), ");                              
                    if(env.atVRMOrHigher(Constants.V7R1M0)) {   sb.append("('CURRENT IMPLICIT XMLPARSE OPTION', CURRENT IMPLICIT XMLPARSE OPTION), "); }
                                                                sb.append("('CURRENT PATH', CURRENT PATH), ");                                  
                                                                sb.append("('CURRENT SCHEMA', CURRENT SCHEMA), ");                              
                                                                sb.append("('CURRENT SERVER', CURRENT SERVER), ");                              
                    if(env.atVRMOrHigher(Constants.V7R3M0)) {   sb.append("('CURRENT TEMPORAL SYSTEM_TIME', CAST(CURRENT TEMPORAL SYSTEM_TIME AS VARCHAR(128))), ");                          }
                                                                sb.append("('CURRENT TIME', CAST(CURRENT TIME AS VARCHAR(128))), ");            
                                                                sb.append("('CURRENT TIMESTAMP', CAST(CURRENT TIMESTAMP AS VARCHAR(128))), ");  
                    if(env.atVRMOrHigher(Constants.V7R2M0)) {   sb.append("('CURRENT USER', CURRENT USER), ");                                  }
                                                                sb.append("('CURRENT TIMEZONE', CAST(CURRENT TIMEZONE AS VARCHAR(128))), ");    
                                                                sb.append("('SESSION_USER', SESSION_USER), ");                                  
                                                                sb.append("('SYSTEM_USER', SYSTEM_USER), ");                                    
                                                                sb.append("('USER', USER) "); // last one ends with no comma              
                // The derived table names its columns NAME and VALUE; the loop below reads them by
                // position 1 and 2.
                sb.append(") AS REGISTERS(NAME, VALUE) ");
                AcsLogUtil.logFine("Special Registers --> "+sb.toString());
                stmt = env.getConnection().createStatement();
                validateStillCurrentModel();
                ResultSet rs = stmt.executeQuery(sb.toString());
                validateStillCurrentModel();
                boolean bSpecialRegistersSectionStarted = false;
                // The header goes in front of the first register row, right after any variable
                // rows, so indices keep counting on from iCurrentIndex.
                while(rs.next()) {
                    validateStillCurrentModel();
                    if(!bSpecialRegistersSectionStarted) {
                        m_headerRows.add(iCurrentIndex++);
                        newRows.add(new Object[] {
                                Utils.mri(AcsMriKeys_db.SPECIAL_REGISTERS),
                                ""
                        });
                        bSpecialRegistersSectionStarted = true;
                    }
                    final Object[] data = new Object[columnNames.length];
                    data[0] = rs.getString(1);
                    data[1] = rs.getString(2) == null ? "<NULL>" : rs.getString(2);
                    newRows.add(data);
                    m_registerRows.add(iCurrentIndex++);
                }
                
            } catch(Exception e) {
                AcsLogUtil.logFine("Failed to retrieve special registers");
                AcsLogUtil.logSevere(e);
            } finally {
                Utils.closeStmt(stmt);
            }
            // Last check before publishing, so a model that was replaced during the register query
            // never fires a change event.
            validateStillCurrentModel();
            
            // The rows are swapped in only here, which is why readers never see a half-built list.
            m_rows = newRows;
            this.fireTableDataChanged();
        }
        
        /**
         * Compares by identity. Any later setModel, whether from refresh() or reset(), makes every
         * pending check on this model throw.
         */
        private void validateStillCurrentModel() throws NoLongerTheModelException {
            if(m_table.getModel() != this) {
                throw new NoLongerTheModelException();
            }
        }
        
        @SuppressWarnings("serial")
        @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
        private class NoLongerTheModelException extends AcsException {
            /**
             * Thrown only by validateStillCurrentModel. The panel's refresh task catches it and
             * treats it as a normal stop.
             */
            protected NoLongerTheModelException() {
                super("This is no longer the active model");
            }
        }
    }

}
