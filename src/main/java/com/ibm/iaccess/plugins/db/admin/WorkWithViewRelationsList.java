/*
 * Lists the catalog objects related to one view or logical file, and turns a chosen row back into
 * a database object. getResultSet first loads the view's details, then runs the query that
 * getQuery builds. That query is a UNION ALL of SELECT blocks: what the view uses (tables,
 * materialized query tables and views, or a logical file's based-on files, plus functions,
 * distinct types and global variables), views built on it, aliases over it and triggers on it.
 * Every block yields the same six columns in the same order, so getDbObject can read any row
 * through the fixed indexes in Model.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.objects.View;

import java.sql.ResultSet;

public class WorkWithViewRelationsList extends AbstractList {

    /**
     * The view whose relations are listed; its name, schema and system schema, and whether it is
     * really a logical file, feed the query's filters.
     */
    private final View m_view;

    /**
     * Result-set column indexes, matching the order in which each SELECT block adds its columns:
     * name, system name, schema, type, owner, text. Index 4, the owner, has no constant because
     * getDbObject never reads it.
     */
    private static final class Model {
        private static final int NAME_COLUMN = 0;
        private static final int SYSTEM_NAME_COLUMN = 1;
        private static final int SCHEMA_COLUMN = 2;
        private static final int TYPE_COLUMN = 3;
        // OWNER_COLUMN is excluded.
        private static final int TEXT_COLUMN = 5;
    };

    /**
     * Only sets up the list for one view; the query is built later, each time getResultSet runs.
     */
    public WorkWithViewRelationsList(DBEnvironment envi, View view) {
        super(envi);

        m_view = view;

        // Row actions go to the general object action set, since rows here can be of many object
        // types.
        m_actionHandler = new AllObjectActions(m_env);

        // The runtime class name keys the saved column layout, so a subclass would keep its
        // settings apart from this class.
        m_stickyColumnsId = this.getClass().getCanonicalName();

        // Initial sort keys, in array order: index 4 first, then index 1.
        m_sortColumns = new SortColumn[] {
            new SortColumn(4, true),
            new SortColumn(1, true)
        };
    }

    @Override
    protected ResultSet getResultSet() throws Exception {
        try {
            // Loads the view's details before getQuery reads the view. A failure is only logged,
            // and the query still runs with whatever the view already holds.
            m_view.retrieveData(m_env);
        } catch (Exception e) {
            Utils.logException("Failed to retrieve view details", e); //$NON-NLS-1$
        }

        // A new statement runs the freshly built query on each call, and the open result set goes
        // back to the caller.
        return m_env.getConnection().createStatement().executeQuery(getQuery());
    }

    /**
     * Builds the SQL text. Every SELECT must add exactly six columns in the Model order. UNION ALL
     * needs matching column counts across blocks, and getDbObject reads rows by index, so adding
     * or reordering a column in one block means changing every block and Model.
     */
    private String getQuery() {
        StringBuilder builder = new StringBuilder(250);

        // An SQL view's base objects come from QSYS2.SYSVIEWDEP; a view that is really a logical
        // file has its based-on files read from QSYS.QADBLDEP instead.
        if (!m_view.isReallyALogicalFile()) {
            // Dependencies that are tables, materialized query tables, and views.
            builder.append("SELECT ");
            addDelimitedNameColumn(builder, "D.ONAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
            addColumn(builder, "D.SYS_TNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
            addDelimitedNameColumn(builder, "D.OSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
            StringBuilder columnBuilder = new StringBuilder(250);
            // Maps the catalog object type to the localized text shown in the Type column.
            // getDbObject converts that text back with DbObject.getTypeFromDisplayType, so each
            // label here must be one that method recognizes. Other types would pass through
            // unchanged, though the OTYPE filter below keeps only these three.
            columnBuilder.append("CASE D.OTYPE "); //$NON-NLS-1$
            columnBuilder.append("WHEN 'TABLE' THEN '" + Utils.mri(AcsMriKeys_db.TABLE) + "' ");  //$NON-NLS-1$//$NON-NLS-2$
            columnBuilder.append("WHEN 'MATERIALIZED QUERY TABLE' THEN '" + Utils.mri(AcsMriKeys_db.TABLE_MATERIALIZED_QUERY) + "' ");  //$NON-NLS-1$//$NON-NLS-2$
            columnBuilder.append("WHEN 'VIEW' THEN '" + Utils.mri(AcsMriKeys_db.VIEW) + "' ");  //$NON-NLS-1$//$NON-NLS-2$
            columnBuilder.append("ELSE D.OTYPE END"); //$NON-NLS-1$
            addColumn(builder, columnBuilder.toString(), AcsMriKeys_db.COLUMN_TYPE);
            addColumn(builder, "D.BCREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
            // The label is trimmed and a missing label becomes an empty string, so the text column
            // is never null. The trailing true is passed only for this column, the last one in
            // each SELECT.
            addColumn(builder,
                      "CASE WHEN T.LABEL IS NULL THEN '' ELSE TRIM(T.LABEL) END", //$NON-NLS-1$
                      AcsMriKeys_db.COLUMN_TEXT,
                      true);
            // The left outer join keeps a dependency row even when SYSTABLES has no match; the
            // label is then null and the text empty.
            builder.append("FROM QSYS2" + m_env.getSeparator() + "SYSVIEWDEP D "); //$NON-NLS-1$  //$NON-NLS-2$
            builder.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSTABLES T ON D.ONAME = T.NAME AND D.OSCHEMA = T.DBNAME "); //$NON-NLS-1$  //$NON-NLS-2$
            try {
                // Name and schema are written as SQL literals by toSqlLiteralData, with the
                // NameOrigin naming the catalog column they are compared against.
                builder.append("WHERE D.DNAME = " + //$NON-NLS-1$
                               m_view.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSVIEWDEP.VIEW_NAME) +
                               " "); //$NON-NLS-1$
                builder.append("AND D.DDBNAME = " + //$NON-NLS-1$
                               m_view.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSVIEWDEP.VIEW_SCHEMA) +
                               " "); //$NON-NLS-1$
                builder.append("AND D.OTYPE IN ('TABLE', 'MATERIALIZED QUERY TABLE', 'VIEW') "); //$NON-NLS-1$
            } catch (NameException e) {
                AcsLogUtil.logSevere(e);
            }
        } else {
            // Based-on files of a logical file.
            builder.append("SELECT "); //$NON-NLS-1$
            // In this block the name and schema come from the dependency row itself. The system
            // name and owner come from the joined SYSTABLES row and are null when it has no match.
            addDelimitedNameColumn(builder, "D.DBFFIL", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
            addColumn(builder, "T.SYS_TNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
            addDelimitedNameColumn(builder, "D.DBFLB2", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
            // Every based-on file gets the table label, whatever kind of file it is.
            addColumn(builder, "'" + Utils.mri(AcsMriKeys_db.TABLE) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
            addColumn(builder, "T.CREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
            addColumn(builder,
                      "CASE WHEN T.LABEL IS NULL THEN '' ELSE TRIM(T.LABEL) END", //$NON-NLS-1$
                      AcsMriKeys_db.COLUMN_TEXT,
                      true);
            builder.append("FROM QSYS" + m_env.getSeparator() + "QADBLDEP D "); //$NON-NLS-1$  //$NON-NLS-2$
            builder.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSTABLES T ON D.DBFFIL = T.NAME AND D.DBFLB2 = T.DBNAME "); //$NON-NLS-1$  //$NON-NLS-2$
            try {
                builder.append("WHERE D.DBFFDP = " + //$NON-NLS-1$
                               m_view.getName().toSqlLiteralData(NameOrigin.QSYS_QADBLDEP.DBFFDP) +
                               " "); //$NON-NLS-1$
                // This filter uses the view's system schema, unlike the SYSVIEWDEP blocks, which
                // compare the SQL schema.
                builder.append("AND D.DBFLDP = " + //$NON-NLS-1$
                               m_view.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS_QADBLDEP.DBFLDP) +
                               " "); //$NON-NLS-1$
            } catch (NameException e) {
                AcsLogUtil.logSevere(e);
            }
        }

        builder.append("UNION ALL "); //$NON-NLS-1$

        // Dependencies that are views.
        builder.append("SELECT "); //$NON-NLS-1$
        // The roles are reversed here: rows where this view is the referenced object (ONAME,
        // OSCHEMA) are matched, and the dependent view (DNAME, DDBNAME) is listed, with its label
        // joined from SYSTABLES.
        addDelimitedNameColumn(builder, "D.DNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
        addColumn(builder, "D.SYS_VNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
        addDelimitedNameColumn(builder, "D.DDBNAME", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
        addColumn(builder, "'" + Utils.mri(AcsMriKeys_db.VIEW) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$  //$NON-NLS-2$
        addColumn(builder, "D.DCREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
        addColumn(builder,
                  "CASE WHEN T.LABEL IS NULL THEN '' ELSE TRIM(T.LABEL) END", //$NON-NLS-1$
                  AcsMriKeys_db.COLUMN_TEXT,
                  true);
        builder.append("FROM QSYS2" + m_env.getSeparator() + "SYSVIEWDEP D "); //$NON-NLS-1$  //$NON-NLS-2$
        builder.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSTABLES T ON D.DNAME = T.TABLE_NAME AND D.DDBNAME = T.DBNAME "); //$NON-NLS-1$  //$NON-NLS-2$
        try {
            builder.append("WHERE D.ONAME = " + //$NON-NLS-1$
                           m_view.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSVIEWDEP.OBJECT_NAME) +
                           " "); //$NON-NLS-1$
            builder.append("AND D.OSCHEMA = " + //$NON-NLS-1$
                           m_view.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSVIEWDEP.OBJECT_SCHEMA) +
                           " "); //$NON-NLS-1$
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }

        builder.append("UNION ALL "); //$NON-NLS-1$

        // Dependencies that are functions.
        builder.append("SELECT "); //$NON-NLS-1$
        addDelimitedNameColumn(builder, "D.ONAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
        // For functions the system name column carries the specific name from SYSROUTINES.
        // getDbObject passes it to createRoutine as an SQL identifier rather than as a system
        // identifier.
        addColumn(builder, "R.SPECNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
        addDelimitedNameColumn(builder, "D.OSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
        addColumn(builder, "'" + Utils.mri(AcsMriKeys_db.FUNCTION) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$  //$NON-NLS-2$
        addColumn(builder, "D.BCREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
        addColumn(builder,
                  "CASE WHEN R.LABEL IS NULL THEN '' ELSE TRIM(R.LABEL) END", //$NON-NLS-1$
                  AcsMriKeys_db.COLUMN_TEXT,
                  true);
        builder.append("FROM QSYS2" + m_env.getSeparator() + "SYSVIEWDEP D "); //$NON-NLS-1$  //$NON-NLS-2$
        builder.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSROUTINES R ON D.ONAME = R.RTNNAME AND D.OSCHEMA = R.RTNSCHEMA "); //$NON-NLS-1$  //$NON-NLS-2$
        try {
            builder.append("WHERE D.DNAME = " + //$NON-NLS-1$
                           m_view.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSVIEWDEP.VIEW_NAME) +
                           " "); //$NON-NLS-1$
            builder.append("AND D.DDBNAME = " + //$NON-NLS-1$
                           m_view.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSVIEWDEP.VIEW_SCHEMA) +
                           " "); //$NON-NLS-1$
            builder.append("AND D.OTYPE = 'FUNCTION' "); //$NON-NLS-1$
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }

        builder.append("UNION ALL "); //$NON-NLS-1$

        // Dependencies that are distinct types.
        builder.append("SELECT "); //$NON-NLS-1$
        addDelimitedNameColumn(builder, "D.ONAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
        // System names for distinct types, and in the next block for global variables, come from
        // their own catalogs, SYSTYPES and SYSVARIABLES, keyed on object name and schema.
        addColumn(builder, "T.SYSTNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
        addDelimitedNameColumn(builder, "D.OSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
        addColumn(builder, "'" + Utils.mri(AcsMriKeys_db.DISTINCT_TYPE) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$  //$NON-NLS-2$
        addColumn(builder, "D.BCREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
        addColumn(builder,
                  "CASE WHEN T.LABEL IS NULL THEN '' ELSE TRIM(T.LABEL) END", //$NON-NLS-1$
                  AcsMriKeys_db.COLUMN_TEXT,
                  true);
        builder.append("FROM QSYS2" + m_env.getSeparator() + "SYSVIEWDEP D "); //$NON-NLS-1$  //$NON-NLS-2$
        builder.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSTYPES T ON D.ONAME = T.TYPENAME AND D.OSCHEMA = T.TYPESCHEMA "); //$NON-NLS-1$  //$NON-NLS-2$
        try {
            builder.append("WHERE D.DNAME = " + //$NON-NLS-1$
                           m_view.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSVIEWDEP.VIEW_NAME) +
                           " "); //$NON-NLS-1$
            builder.append("AND D.DDBNAME = " + //$NON-NLS-1$
                           m_view.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSVIEWDEP.VIEW_SCHEMA) +
                           " "); //$NON-NLS-1$
            builder.append("AND D.OTYPE = 'TYPE' "); //$NON-NLS-1$
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }

        builder.append("UNION ALL "); //$NON-NLS-1$

        // Dependencies that are global variables.
        builder.append("SELECT "); //$NON-NLS-1$
        addDelimitedNameColumn(builder, "D.ONAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
        addColumn(builder, "V.SYSVNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
        addDelimitedNameColumn(builder, "D.OSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
        addColumn(builder, "'" + Utils.mri(AcsMriKeys_db.GLOBAL_VARIABLE) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$  //$NON-NLS-2$
        addColumn(builder, "D.BCREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
        addColumn(builder,
                  "CASE WHEN V.LABEL IS NULL THEN '' ELSE TRIM(V.LABEL) END", //$NON-NLS-1$
                  AcsMriKeys_db.COLUMN_TEXT,
                  true);
        builder.append("FROM QSYS2" + m_env.getSeparator() + "SYSVIEWDEP D "); //$NON-NLS-1$  //$NON-NLS-2$
        builder.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSVARIABLES V ON D.ONAME = V.VARNAME AND D.OSCHEMA = V.VARSCHEMA "); //$NON-NLS-1$  //$NON-NLS-2$
        try {
            builder.append("WHERE D.DNAME = " + //$NON-NLS-1$
                           m_view.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSVIEWDEP.VIEW_NAME) +
                           " "); //$NON-NLS-1$
            builder.append("AND D.DDBNAME = " + //$NON-NLS-1$
                           m_view.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSVIEWDEP.VIEW_SCHEMA) +
                           " "); //$NON-NLS-1$
            builder.append("AND D.OTYPE = 'VARIABLE' "); //$NON-NLS-1$
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }
        
        builder.append("UNION ALL ");  //$NON-NLS-1$

        // Is there an alias on this view?
        builder.append("SELECT "); //$NON-NLS-1$
        // Reads SYSTABLES alone, so its columns need no table prefix. Rows whose TBNAME and
        // TBDBNAME equal this view are listed under the alias-for-view label.
        addDelimitedNameColumn(builder, "NAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
        addColumn(builder, "SYS_TNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
        addDelimitedNameColumn(builder, "DBNAME", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
        addColumn(builder, "'" + Utils.mri(AcsMriKeys_db.ALIAS_FOR_VIEW) + "'", AcsMriKeys_db.COLUMN_TYPE);  //$NON-NLS-1$//$NON-NLS-2$ 
        addColumn(builder, "CREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
        addColumn(builder,
                  "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END",  //$NON-NLS-1$
                  AcsMriKeys_db.COLUMN_TEXT,
                  true);
        builder.append("FROM QSYS2" + m_env.getSeparator() + "SYSTABLES "); //$NON-NLS-1$  //$NON-NLS-2$
        try {
            builder.append("WHERE TBNAME = " + //$NON-NLS-1$
                           m_view.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_NAME) +
                           " "); //$NON-NLS-1$
            builder.append("AND TBDBNAME = " + //$NON-NLS-1$
                           m_view.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA) +
                           " "); //$NON-NLS-1$
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }
        
        builder.append("UNION ALL ");  //$NON-NLS-1$
        
        // Triggers that exist for this view
        builder.append("SELECT "); //$NON-NLS-1$
        // Trigger rows carry an empty system name and owner; getDbObject turns the empty system
        // name into null.
        addDelimitedNameColumn(builder, "TRIGNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
        addColumn(builder, "''", AcsMriKeys_db.COLUMN_SYSTEM_NAME); // not needed for Trigger object //$NON-NLS-1$
        addDelimitedNameColumn(builder, "TRIGSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
        addColumn(builder, "'" + Utils.mri(AcsMriKeys_db.TRIGGER) + "'", AcsMriKeys_db.COLUMN_TYPE);   //$NON-NLS-1$//$NON-NLS-2$
        addColumn(builder, "''", AcsMriKeys_db.COLUMN_OWNER); // not needed for Trigger object //$NON-NLS-1$
        addColumn(builder,
                  "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END",  //$NON-NLS-1$
                  AcsMriKeys_db.COLUMN_TEXT,
                  true);
        builder.append("FROM QSYS2" + m_env.getSeparator() + "SYSTRIGGER "); //$NON-NLS-1$  //$NON-NLS-2$
        try {
            builder.append("WHERE TABNAME = " + //$NON-NLS-1$
                           m_view.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.EVENT_OBJECT_TABLE) +
                           " "); //$NON-NLS-1$
            builder.append("AND TABSCHEMA = " + //$NON-NLS-1$
                           m_view.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.EVENT_OBJECT_SCHEMA) +
                           " "); //$NON-NLS-1$
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }

        // The ORDER BY applies to the whole UNION ALL result, so it is appended once, after the
        // last block.
        addOrderByClause(builder);

        AcsLogUtil.logFine(
            "View relations list query -> " + builder.toString()); //$NON-NLS-1$

        return builder.toString();
    }

    /**
     * Rebuilds a DbObject from one row of the loaded table. Returns null when no table is loaded
     * or when a name cannot be parsed; in that case the NameException is logged at info level.
     */
    @Override
    public DbObject getDbObject(int row) {
        DbObject child = null;
        
        if (m_rsTable != null) {
            try {
                String displayType = (String)m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN);
                // The object type is recovered from the localized Type text, so it depends on the
                // labels that getQuery writes.
                String type = DbObject.getTypeFromDisplayType(displayType);
                AcsLogUtil.logFine("Display type: " + displayType + "   DbObject type: " + type); //$NON-NLS-1$ //$NON-NLS-2$
                // Name and schema come from the columns added by addDelimitedNameColumn and are
                // parsed as SQL identifiers. A parse failure jumps to the catch and leaves child
                // null.
                SQLIdentifier name = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN),
                                                                     NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                SQLIdentifier schema = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(row, Model.SCHEMA_COLUMN),
                                                                       NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                String systemName = (String)m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN);
                
                // Functions and procedures go through createRoutine, whose third argument takes
                // the system name column as an SQL identifier. Other types get it as a system
                // identifier. In both cases an empty system name, as in trigger rows, becomes
                // null.
                if ("FU".equals(type) || "PR".equals(type)) { //$NON-NLS-1$ //$NON-NLS-2$
                    child = DbObjectFactory.createRoutine(name,
                                                          schema,
                                                          AcsStringUtil.isNullOrEmptyString(systemName) ? null : NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER),
                                                          null,  /* parent object */
                                                          type);
                } else {
                    child = DbObjectFactory.create(name,
                                                   schema,
                                                   AcsStringUtil.isNullOrEmptyString(systemName) ? null : NameFactory.createSystemIdentifier(systemName, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER), null,  /* parent object */
                                                   type);
                }
                
                // The query selects no trigger time, so each trigger built here is given INSTEAD.
                if (child instanceof Trigger) {
                    ((Trigger)child).setTriggerTime("INSTEAD"); //$NON-NLS-1$
                }
                // Never null for rows from getQuery, because each SELECT turns a missing label
                // into an empty string.
                child.setText((String)m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
                
            } catch (NameException e) {
                AcsLogUtil.logInfo(e);// an unexpected exception
                
            }
        }
        
        return child;
    }

}
