/*
 * Lists the progress of database maintenance work of one kind by calling the QSYS2 DATABASE_STATUS
 * procedure and turning each returned row into a status object plus a row of display strings.
 * getResultSet creates the inner table model on first use, reloads it on every call and wraps it
 * in a JTable-backed result set. The model's load builds the CALL text through buildCallStatement,
 * which uses addOrderByClause to pass the current sort as a procedure argument. The model keeps
 * its status objects and display rows in two lists so that a row number chosen in the table can be
 * looked up with getDbObject. close uses the model, so it expects getResultSet to have run first.
 */
package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJTableResultSet;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.AbstractList;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class MaintenanceStatusList extends AbstractList {

	/**
	 * Each constant pairs an id with a translated folder name. The id, followed by a % wildcard,
	 * becomes the procedure's first argument. The name is used as the result-set title and in the
	 * log line.
	 */
	public enum ListType {

        INDEX_BUILDS ("QDBIXB", Utils.mri("INDEX_BUILDS_FOLDER")), //$NON-NLS-1$ //$NON-NLS-2$
        TABLE_ALTERS ("QDBALT", Utils.mri("TABLE_ALTERS_FOLDER")), //$NON-NLS-1$ //$NON-NLS-2$
        TABLE_REORGANIZATIONS ("QDBRGZ", Utils.mri("TABLE_REORGANIZE_FOLDER")), //$NON-NLS-1$ //$NON-NLS-2$
        TEXT_INDEX_BUILDS ("QDBTIX", Utils.mri("TEXT_INDEX_BUILDS_FOLDER")); //$NON-NLS-1$ //$NON-NLS-2$

        private final String id;
        private final String name;

        private ListType(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

	/**
	 * Created on the first getResultSet call and reused for later reloads, so each reload refills
	 * the same model.
	 */
	MaintenanceStatusListModel m_tableModel = null;
	/**
	 * Never null after construction, because a null argument falls back to INDEX_BUILDS.
	 */
	ListType m_listType = null;

	public MaintenanceStatusList(DBEnvironment env, ListType listType) {
		super(env);
		m_listType = listType == null ? ListType.INDEX_BUILDS : listType;
        // The list id is part of the key, so each list type stores its sticky column settings
        // under its own name.
        this.m_stickyColumnsId = this.getClass().getCanonicalName() + "~" + m_listType.getId(); //$NON-NLS-1$
        // The default sort is on displayed column 3 (schema) and then column 1 (name), with both
        // entries flagged true.
        m_sortColumns = new SortColumn[] { new SortColumn(3, true), new SortColumn(1, true) };

        // Map displayed columns to the procedure's result set columns for sorting
        addSortOverride(1, String.valueOf(5));
        // Each override maps a displayed column to a result-set column from Query. For example,
        // displayed column 2 (system name) sorts on result column 7
        // (MAINTAINED_OBJECT_SYSTEM_NAME), and column 7 (date started) sorts on 11 (START_TIME).
        // Result column 10 is never a sort target.
        addSortOverride(2, String.valueOf(7));
        addSortOverride(3, String.valueOf(4));
        addSortOverride(4, String.valueOf(6));
        addSortOverride(5, String.valueOf(8));
        addSortOverride(6, String.valueOf(9));
        addSortOverride(7, String.valueOf(11));
        addSortOverride(8, String.valueOf(12));
        addSortOverride(9, String.valueOf(13));
        addSortOverride(10, String.valueOf(14));
        m_actionHandler = new MaintenanceStatusListActions(m_env);
	}

	@Override
	protected ResultSet getResultSet() throws Exception {
        // The model is created here and not in the constructor, because its constructor reads
        // m_rsTable and m_listType from this list.
        if (m_tableModel == null) {
            m_tableModel = new MaintenanceStatusListModel(m_env);
        }
        // load clears and refills the model, so repeated calls replace the rows instead of
        // appending to them.
        m_tableModel.load();
        return new AcsJTableResultSet(new JTable(m_tableModel), m_listType.getName());
    }

	@Override
	protected void close() {
		// Assumes getResultSet has already created the model.
		m_tableModel.close();
		super.close();
	}

	protected String buildCallStatement() throws Exception {
	    StringBuilder buf = new StringBuilder(250);
	    // The procedure name is joined with the environment's separator. With a separator of '.',
	    // the result is QSYS2.DATABASE_STATUS.
	    final String callee = "QSYS2" + m_env.getSeparator() + "DATABASE_STATUS"; //$NON-NLS-1$ //$NON-NLS-2$
        // Produces the opening of the call with the list id and a trailing % as the first quoted
        // argument, for example CALL QSYS2.DATABASE_STATUS('QDBIXB%', for index builds with a '.'
        // separator.
        buf.append("CALL " + callee + "('" + m_listType.getId() + "%', "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        addOrderByClause(buf);
	    buf.append(")"); //$NON-NLS-1$
	    return buf.toString();
	}

	@Override
	protected void addOrderByClause(StringBuilder buf) {
        // pass the sort columns as a quoted procedure argument, without the ORDER BY keyword
        StringBuilder u234Order = new StringBuilder();
        // The superclass writes into a scratch buffer so that its text can be rewritten before it
        // reaches the call string.
        super.addOrderByClause(u234Order);
        // Only the first "ORDER BY " is removed, and the rest is wrapped in single quotes. If the
        // superclass wrote ORDER BY 4, 5, the second procedure argument becomes '4, 5'.
        buf.append("'" + u234Order.toString().replaceFirst("ORDER BY ", "") + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

	@Override
    public DbObject getDbObject(int selectedViewRow) {
		// The row index goes to the model unchanged, so it is looked up in the model's list in
		// load order.
		MaintenanceStatusListModel tableModel = m_tableModel;
		return tableModel.getDbObject(selectedViewRow);
	}

	/**
	 * Column positions, counted from 1, in the procedure's result set as read by load and by the
	 * sort overrides.
	 */
	private static final class Query {
		private static final int STATUS_TABLE_SCHEMA = 1;

		private static final int STATUS_TABLE_NAME = 2;
		private static final int STATUS_TABLE_SYSTEM_NAME = 3;

		private static final int MAINTAINED_OBJECT_SCHEMA = 4;
		private static final int MAINTAINED_OBJECT_NAME = 5;

		private static final int MAINTAINED_OBJECT_SYSTEM_SCHEMA = 6;
		private static final int MAINTAINED_OBJECT_SYSTEM_NAME = 7;

		private static final int MAINTAINED_OBJECT_TYPE = 8;
		private static final int STATUS = 9;

		private static final int INDEX_BUILD_INFO = 10;
		private static final int START_TIME = 11;
		private static final int ELAPSED_TIME = 12;
		private static final int CONSTRAINT_NAME = 13;
		private static final int PARTITION_NAME = 14;
	}

	/**
	 * Displayed column positions, counted from 1, as used for alignment overrides. The last two
	 * exist only for index builds.
	 */
	private static final class TableColumns {
		private static final int COLUMN_NAME = 1;
		private static final int COLUMN_SYSTEM_NAME = 2;
		private static final int COLUMN_SCHEMA = 3;
		private static final int COLUMN_SYSTEM_SCHEMA = 4;
		private static final int COLUMN_TYPE = 5;
		private static final int COLUMN_STATUS = 6;
		private static final int DATE_STARTED = 7;
		private static final int ELAPSED_TIME_COLUMN = 8;
		private static final int CONSTRAINT = 9;
		private static final int COLUMN_PARTITION = 10;
	}

	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class MaintenanceStatusListModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		private String [] m_columnNames = new String[] {};
		private final DBEnvironment m_spEnv;
		/**
		 * True when the model opened its own environment, which close then shuts. False when the
		 * list's environment is shared.
		 */
		private boolean m_bPrivateEnv = true;
		/**
		 * Filled in load order, so index i holds the status object behind the row the table shows
		 * at model row i.
		 */
		private final ArrayList<MaintenanceStatusObject> m_statusObjects = new ArrayList<MaintenanceStatusObject>();
		private final ArrayList<Object[]> m_rows = new ArrayList<Object[]>();

		public MaintenanceStatusListModel(DBEnvironment env) {
		    initializeColumns();
		    DBEnvironment spObjectEnv = null;
            try {
                // Tries to derive a separate environment from the list's one. If that throws, the
                // list's environment is used and is never closed by this model.
                spObjectEnv = DBEnvironment.newInstance(env, MaintenanceStatusList.this.m_rsTable);
                m_bPrivateEnv = true;
            } catch (Exception e1) {
                AcsLogUtil.logFine("Unable to obtain private DBEnvironment"); //$NON-NLS-1$
                spObjectEnv = env;
                m_bPrivateEnv = false;
            }
            m_spEnv = spObjectEnv;
		}

		private void initializeColumns() {
	        ArrayList<String> columns = new ArrayList<String>();
	        columns.add(Utils.mri(AcsMriKeys_db.COLUMN_NAME));
	        columns.add(Utils.mri(AcsMriKeys_db.COLUMN_SYSTEM_NAME));
	        columns.add(Utils.mri(AcsMriKeys_db.COLUMN_SCHEMA));
	        columns.add(Utils.mri(AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA));
	        columns.add(Utils.mri(AcsMriKeys_db.COLUMN_TYPE));
	        columns.add(Utils.mri(AcsMriKeys_db.COLUMN_STATUS));
	        columns.add(Utils.mri(AcsMriKeys_db.DATE_STARTED));
	        columns.add(Utils.mri("ELAPSED_TIME_COLUMN")); //$NON-NLS-1$
	        // Index builds get two extra columns, constraint and partition, which gives 10 column
	        // names instead of 8.
	        if (ListType.INDEX_BUILDS.equals(m_listType)) {
	            columns.add(Utils.mri("CONSTRAINT")); //$NON-NLS-1$
	            columns.add(Utils.mri(AcsMriKeys_db.COLUMN_PARTITION));
	        }
	        m_columnNames  = columns.toArray(new String[columns.size()]);
            // align this column to the trailing edge
	        addAlignmentOverride(TableColumns.DATE_STARTED, AbstractList.Alignment.TRAILING);
        }

        public int getColumnCount() {
			return m_columnNames.length;
		}

		@Override
		public String getColumnName(int column) {
			return m_columnNames[column];
		}

		public int getRowCount() {
			return m_rows.size();
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			return m_rows.get(rowIndex)[columnIndex];
		}

		/**
		 * Clears both lists and runs the CALL on the model's environment. Each result row is then
		 * turned into a status object and a display row. A row whose names fail to parse is logged
		 * and left out, while SQL errors propagate after the statement is closed.
		 */
		public void load() throws Exception {
			m_rows.clear();
			m_statusObjects.clear();
			Statement statusStmt = null;
			try {
				statusStmt = m_spEnv.getConnection().createStatement();
				String statusCallString = buildCallStatement();
				AcsLogUtil.logFine(m_listType.getName() + " list call -> " + statusCallString); //$NON-NLS-1$
				ResultSet resultSet = statusStmt.executeQuery(statusCallString);
				// The column count decides whether the optional later columns are read. Reading
				// them when they are missing would fail.
				final int cc = resultSet.getMetaData().getColumnCount();
				while (resultSet.next()) {
					try {
					    SQLIdentifier statusName = NameFactory.createSQLIdentifier(resultSet.getString(Query.STATUS_TABLE_NAME), NameOrigin.QSYS2_DATABASE_STATUS.STATUS_TABLE_NAME);
					    SQLIdentifier statusSchema = NameFactory.createSQLIdentifier(resultSet.getString(Query.STATUS_TABLE_SCHEMA), NameOrigin.QSYS2_DATABASE_STATUS.STATUS_TABLE_SCHEMA);
					    SystemIdentifier statusSysName = NameFactory.createSystemIdentifier(resultSet.getString(Query.STATUS_TABLE_SYSTEM_NAME), NameOrigin.QSYS2_DATABASE_STATUS.STATUS_TABLE_SYSTEM_NAME);
					    MaintenanceStatusObject statusObject = new MaintenanceStatusObject(statusName, statusSchema, statusSysName, m_listType);
						statusObject.setStatus(MaintenanceStatusObject.STATUS.valueOf(resultSet.getInt(Query.STATUS)));
						statusObject.setStartTime(resultSet.getString(Query.START_TIME));
						// Elapsed time is read only when the result set reaches column 12.
						// Otherwise the status object keeps whatever value it starts with.
						if (cc >= Query.ELAPSED_TIME) {
						    statusObject.setElapsedTime(resultSet.getString(Query.ELAPSED_TIME));
						}

                        SQLIdentifier maintainedName = NameFactory.createSQLIdentifier(resultSet.getString(Query.MAINTAINED_OBJECT_NAME), NameOrigin.QSYS2_DATABASE_STATUS.TABLE_NAME);
                        SQLIdentifier maintainedSchema = NameFactory.createSQLIdentifier(resultSet.getString(Query.MAINTAINED_OBJECT_SCHEMA), NameOrigin.QSYS2_DATABASE_STATUS.TABLE_SCHEMA);
                        SystemIdentifier maintainedSysName = NameFactory.createSystemIdentifier(resultSet.getString(Query.MAINTAINED_OBJECT_SYSTEM_NAME), NameOrigin.QSYS2_DATABASE_STATUS.TABLE_SYSTEM_NAME);
                        SystemIdentifier maintainedSysSchema = NameFactory.createSystemIdentifier(resultSet.getString(Query.MAINTAINED_OBJECT_SYSTEM_SCHEMA), NameOrigin.QSYS2_DATABASE_STATUS.TABLE_SYSTEM_SCHEMA);
                        // A null or empty type becomes "". That string matches none of the
                        // possible types, so determineType returns the default for the list.
                        final String origType = AcsStringUtil.isNullOrEmptyString(resultSet.getString(Query.MAINTAINED_OBJECT_TYPE)) ? "" : resultSet.getString(Query.MAINTAINED_OBJECT_TYPE).trim(); //$NON-NLS-1$
                        String objectType = origType;
                        switch (m_listType) {
                            case INDEX_BUILDS:
                                // For index builds, "P" maps to "PF" and "I" maps to "IX". An
                                // unlisted value such as "V" falls back to "IX".
                                objectType = determineType(objectType, "IX", "T", "M", "I", "P", "L"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                break;

                            case TABLE_REORGANIZATIONS:
                            case TABLE_ALTERS:
                                objectType = determineType(objectType, "TB", "T", "M", "P", "L", "V"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                break;

                            case TEXT_INDEX_BUILDS:
                                // Text index builds ignore the returned type and always use this
                                // fixed object type.
                                objectType = "OMNIFINDTEXTINDEX"; //$NON-NLS-1$
                                break;

                            default:
                                break;
                        }

                        DbObject maintainedObject = DbObjectFactory.create(maintainedName, maintainedSchema, maintainedSysName, maintainedSysSchema, objectType);
                        statusObject.setMaintainedObject(maintainedObject);
                        m_statusObjects.add(statusObject);

                        ArrayList<String> tableData = new ArrayList<String>();
						tableData.add(maintainedObject.getDisplayName());
						tableData.add(maintainedObject.getSystemName().toDisplay());
						tableData.add(maintainedObject.getDisplaySchema());
						tableData.add(maintainedObject.getSystemSchema().toDisplay());
						// Physical and logical file types get the keyed-file labels in place of
						// the object's own display type.
						String displayType = "PF".equals(objectType) ? Utils.mri(AcsMriKeys_db.KEYED_PHYSICAL_FILE) : maintainedObject.getDisplayType(); //$NON-NLS-1$
						displayType = "LF".equals(objectType) ? Utils.mri(AcsMriKeys_db.KEYED_LOGICAL_FILE) : displayType; //$NON-NLS-1$
						tableData.add(displayType);
                        tableData.add(statusObject.getDisplayStatus());
						tableData.add(statusObject.getDisplayStartTime());
						tableData.add(statusObject.getDisplayElapsedTime());
						// When the result set reaches column 13, partition column 14 is also read.
						// That adds two cells: a blank for an empty constraint, and the
						// ALL_PARTITIONS label for an empty partition.
						if (cc >=Query.CONSTRAINT_NAME) {
						    String fixUpConstraintName = resultSet.getString(Query.CONSTRAINT_NAME);
						    tableData.add(AcsStringUtil.isNullOrEmptyString(fixUpConstraintName) ? "" : NameFactory.createSQLIdentifier(fixUpConstraintName, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_CONSTRAINT).toDisplay()); //$NON-NLS-1$
						    String partition = resultSet.getString(Query.PARTITION_NAME);
						    tableData.add(AcsStringUtil.isNullOrEmptyString(partition) ? Utils.mri("ALL_PARTITIONS") : NameFactory.createSystemIdentifier(partition, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_PARTITION).toDisplay()); //$NON-NLS-1$
                        }
						m_rows.add(tableData.toArray(new Object[tableData.size()]));
					} catch (NameException e) {
					    AcsLogUtil.logInfo(e);
					}
				}
			} finally {
				// Runs on success and on failure, so the statement is released even when the call
				// or a row read throws.
				Utils.closeStmt(statusStmt);
			}
		}

		/**
		 * Returns the mapped type only when type exactly equals one of possibleTypes, and
		 * otherwise returns default_type. With "L" and the table list, "L" is found and its first
		 * letter gives "LF". With "X", nothing matches and the result is "TB".
		 */
		private String determineType(String type, String default_type, String... possibleTypes) {
            boolean found = false;
            for (String possible : possibleTypes) {
                if (possible.equals(type)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return default_type;

            } else {
                // type cannot be empty here, because it equals one of the single-letter possible
                // types. That makes charAt(0) valid.
                switch (type.charAt(0)) {
                    case 'P':
                        return "PF"; //$NON-NLS-1$
                    case 'T':
                        return "TB"; //$NON-NLS-1$
                    case 'L':
                        return "LF"; //$NON-NLS-1$
                    case 'V':
                        return "VW"; //$NON-NLS-1$
                    case 'I':
                        return "IX"; //$NON-NLS-1$
                    case 'M':
                        return "MQ"; //$NON-NLS-1$
                    default:
                        return default_type;
                }
            }
        }

        public void close() {
			if (m_bPrivateEnv) {
				// The private environment is closed off the event dispatch thread, so that closing
				// does not block the UI. A shared environment is left open for its owner.
				AcsGuiUtils.runOffEDT(new Runnable() {
					public void run() {
						m_spEnv.close();
					}
				});
			}
		}

		public MaintenanceStatusObject getDbObject(int selectedViewRow) {
			// An index at or past the end of the list gives null instead of throwing, for example
			// row 5 when only 5 objects were loaded.
			return m_statusObjects == null || selectedViewRow >= m_statusObjects.size() ? null : m_statusObjects.get(selectedViewRow);
		}
	}
}
