package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;

import java.sql.ResultSet;

/**
 * "Work with table relations" list
 */
public class WorkWithTableRelationsList extends AbstractList
{
	/** table whose relations are listed */
	private final Table m_table;

	/**
	 * Constructor. Creates WorkWithTableRelationsList object
	 *
	 * @param	env - DBEnvironment
	 * @param	table - Table
	 */
	public WorkWithTableRelationsList(DBEnvironment env, Table table)
	{
		super(env);
		m_table = table;
		// Actions on a selected row go through AllObjectActions, because the rows hold many object
		// types.
		m_actionHandler = new AllObjectActions(env);
		// The canonical class name is the key under which this list's sticky column settings are
		// kept.
		m_stickyColumnsId = getClass().getCanonicalName();
		// sort by type, then by name
		super.m_sortColumns = new SortColumn[]{ new SortColumn(4,true), new SortColumn(1,true) };
	}

	/**
	 * Gets the ResultSet of table relations list
	 *
	 *	@return the ResultSet
	 *	@throws	Exception	all exceptions
	 */
	@Override
	protected ResultSet getResultSet() throws Exception
	{
		try
		{
			m_table.retrieveData(m_env);
		}
		catch (Exception e)
		{
			Utils.logException("Failed to retrieve table details", e); //$NON-NLS-1$
		}
		// A failure in retrieveData is only logged, and the query is still built and run. The
		// journal, partition and temporal branches in getQuery then work from whatever table
		// details are already loaded.
		return m_env.getConnection().createStatement().executeQuery(getQuery());
	}

	/**
	 * Gets relations list query
	 *
	 * @return query for relations list
	 */
	private String getQuery()
	{
		StringBuilder sql = new StringBuilder(250);
		// construct the select of the base table
		sql.append(getQadbldepBaseQuery());
		// This first select matches rows where the table is D.DBFFIL. The join on
		// D.DBFFDP/D.DBFLDP then yields the files that depend on the table.
		sql.append("LEFT OUTER JOIN QSYS" + m_env.getSeparator() + "QADBXFIL F ON F.DBXFIL = D.DBFFDP AND F.DBXLIB = D.DBFLDP ");  //$NON-NLS-1$  //$NON-NLS-2$

		// complete the where clause
		try
		{
			sql.append("WHERE D.DBFFIL = " + m_table.getSystemName().toSqlLiteralData(NameOrigin.QSYS_QADBLDEP.DBFFIL)); //$NON-NLS-1$
			sql.append(" AND D.DBFLIB = " + m_table.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS_QADBLDEP.DBFLIB)); //$NON-NLS-1$

			// Dependency rows of type 'I' are left out here and in the reverse select below.
			sql.append(" AND D.DBFTDP <> 'I'"); //$NON-NLS-1$

			// get the relations
			sql.append(" AND F.DBXREL = 'Y' "); //$NON-NLS-1$
		}
		catch (NameException ne)
		{
			// A name that cannot be turned into a literal is only logged. Building continues with
			// whatever part of the WHERE clause was already appended.
			AcsLogUtil.logSevere(ne);
		}

		// construct the second select in UNION
		sql.append("UNION ALL ");  //$NON-NLS-1$
		sql.append(getQadbldepBaseQuery());
		// This second select is the reverse direction. It matches rows where the table is the
		// dependent (DBFFDP), and the join on D.DBFFIL/D.DBFLIB yields the files it depends on.
		sql.append("LEFT OUTER JOIN QSYS" + m_env.getSeparator() + "QADBXFIL F ON F.DBXFIL = D.DBFFIL AND F.DBXLIB = D.DBFLIB "); //$NON-NLS-1$ //$NON-NLS-2$

		// complete the where clause
		try
		{
			sql.append("WHERE D.DBFFDP = " + m_table.getSystemName().toSqlLiteralData(NameOrigin.QSYS_QADBLDEP.DBFFDP)); //$NON-NLS-1$
			sql.append(" AND D.DBFLDP = " + m_table.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS_QADBLDEP.DBFLDP)); //$NON-NLS-1$

			sql.append(" AND D.DBFTDP <> 'I'"); //$NON-NLS-1$

			// get the relations
			sql.append(" AND F.DBXREL = 'Y' "); //$NON-NLS-1$
		}
		catch (NameException ne)
		{
			AcsLogUtil.logSevere(ne);
		}
		
		// construct the third select in UNION for journal
		if (m_table.getJournalSystemName() != null && m_table.getJournalSchemaSystemName() != null)
		{
			sql.append("UNION ALL SELECT "); //$NON-NLS-1$

			// From V7R2M0 on, the journal row is read live through OBJECT_STATISTICS. Below that
			// level it is built from literal values taken from a Journal object.
			if (m_env.atVRMOrHigher(V7R2M0))
			{
				// journal details come from OBJECT_STATISTICS
				addColumn(sql, "OBJNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
				addColumn(sql, "OBJNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
				addDelimitedNameColumn(sql, "OBJLONGSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
				addColumn(sql, "'" + Utils.mri(AcsMriKeys_db.JOURNAL) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
				addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$
				addColumn(sql, "OBJOWNER", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
				addColumn(sql, "CASE WHEN OBJTEXT IS NULL THEN '' ELSE TRIM(OBJTEXT) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$
				sql.append("FROM TABLE(QSYS2.OBJECT_STATISTICS('" + m_table.getJournalSchemaSystemName().toSqlObjectReference()); //$NON-NLS-1$
				sql.append("', '*JRN', '" + m_table.getJournalSystemName().toSqlObjectReference() + "')) OS "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
			{
				// create Journal from journal system name and journal schema system name and determine remaining property values
				Journal journal = DbObjectFactory.createJournal(m_table.getJournalSystemName(), m_table.getJournalSchemaSystemName());
				try
				{
					// determine description of the journal
					Schema schema = DbObjectFactory.createSchema(m_table.getSchema(), m_table.getSystemSchema());
					// Only the first journal returned is used. Any further entries in the list are
					// ignored.
					DbObjectList journalList = DbObjectList.getJournals(m_env, schema, m_table, "JOURNAL"); //$NON-NLS-1$
					if (journalList.size() > 0)
					{
						journal = (Journal) journalList.get(0);
					}
				}
				catch (Exception e)
				{
					Utils.logException("Failed to retrieve journal details", e); //$NON-NLS-1$
				}
				addColumn(sql, "'" + journal.getName().toSqlObjectReference() + "'", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$ //$NON-NLS-2$
				addColumn(sql, "'" + journal.getName().toSqlObjectReference() + "'", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$ //$NON-NLS-2$
				addDelimitedNameColumn(sql, "'" + journal.getDisplaySchema() + "'", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$ //$NON-NLS-2$
				addColumn(sql, "'" + Utils.mri(AcsMriKeys_db.JOURNAL) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
				addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$
				addColumn(sql, "'" + journal.getOwner() + "'", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$ //$NON-NLS-2$
				// The text goes through formatLiteralValueForCommand before being quoted, unlike
				// the name and owner literals around it.
				addColumn(sql, "'" + Utils.formatLiteralValueForCommand(journal.getText()) + "'", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$ //$NON-NLS-2$
				sql.append("FROM SYSIBM.SYSDUMMY1 "); //$NON-NLS-1$
			}
		}

		// construct the fourth select in the UNION
		sql.append("UNION ALL SELECT "); //$NON-NLS-1$

		addDelimitedNameColumn(sql, "NAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
		addColumn(sql, "SYS_TNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
		addDelimitedNameColumn(sql, "DBNAME", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$

		addColumn(sql, "'" + Utils.mri(AcsMriKeys_db.ALIAS_FOR_TABLE) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$
		addColumn(sql, "CREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$

		addColumn(sql, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

		sql.append("FROM QSYS2" + m_env.getSeparator() + "SYSTABLES "); //$NON-NLS-1$ //$NON-NLS-2$

		try
		{
			sql.append("WHERE TBNAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_NAME)); //$NON-NLS-1$
			sql.append(" AND TBDBNAME = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (NameException ne)
		{
			AcsLogUtil.logSevere(ne);
		}

		// construct the fifth select in the UNION
		sql.append("UNION ALL SELECT "); //$NON-NLS-1$
		addDelimitedNameColumn(sql, "TRIGNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$

		// no system name for a trigger
		addColumn(sql, "''", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
		addDelimitedNameColumn(sql, "TRIGSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
		addColumn(sql, "'" + Utils.mri(AcsMriKeys_db.TRIGGER) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$

		// no owner for a trigger
		addColumn(sql, "''", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$

		addColumn(sql, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

		sql.append("FROM QSYS2" + m_env.getSeparator() + "SYSTRIGGER "); //$NON-NLS-1$ //$NON-NLS-2$

		try
		{
			sql.append("WHERE TABNAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.EVENT_OBJECT_TABLE)); //$NON-NLS-1$
			sql.append(" AND TABSCHEMA = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.EVENT_OBJECT_SCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (NameException ne)
		{
			AcsLogUtil.logSevere(ne);
		}

		// construct the sixth select in the UNION
		sql.append("UNION ALL " + getSyscstBaseQuery()); //$NON-NLS-1$

		try
		{
			sql.append("WHERE TBNAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.TABLE_NAME)); //$NON-NLS-1$
			sql.append(" AND TDBNAME = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.TABLE_SCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (NameException ne)
		{
			AcsLogUtil.logSevere(ne);
		}

		// construct the seventh select in the UNION
		// to get foreign keys for the table
		sql.append("UNION ALL " + getSyscstBaseQuery()); //$NON-NLS-1$
		// The seventh select lists foreign keys defined on other tables. It joins each constraint
		// to SYSREFCST to reach the unique or primary key that the foreign key references.
		sql.append("INNER JOIN QSYS2" + m_env.getSeparator() + "SYSREFCST KY ON CST.CDBNAME = KY.CDBNAME AND CST.RELNAME = KY.RELNAME "); //$NON-NLS-1$ //$NON-NLS-2$
		// The IN list holds the primary and unique keys of this table. A foreign key qualifies
		// only when it references one of them.
		sql.append("WHERE TYPE = 'FOREIGN KEY' AND (UNQNAME, UNQDBNAME) IN "); //$NON-NLS-1$
		try {
			sql.append("(SELECT RELNAME, CDBNAME FROM QSYS2" + m_env.getSeparator() + "SYSCST "); //$NON-NLS-1$ //$NON-NLS-2$
			sql.append("WHERE TBNAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.TABLE_NAME)); //$NON-NLS-1$
			sql.append(" AND TDBNAME = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.TABLE_SCHEMA)); //$NON-NLS-1$
			sql.append(" AND TYPE IN ('PRIMARY KEY', 'UNIQUE'))"); //$NON-NLS-1$
		}
		catch (NameException ne)
		{
			AcsLogUtil.logSevere(ne);
		}
		
		// construct the eighth select in the UNION
		sql.append("UNION ALL SELECT "); //$NON-NLS-1$

		addDelimitedNameColumn(sql, "RT.RTNNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$

		addDelimitedNameColumn(sql, "RT.SPECNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$

		addDelimitedNameColumn(sql, "RT.RTNSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$

		StringBuilder displayTypeCase = new StringBuilder(250);
		displayTypeCase.append("CASE RT.RTNTYPE "); //$NON-NLS-1$
		displayTypeCase.append("WHEN 'FUNCTION' THEN '" + Utils.mri(AcsMriKeys_db.FUNCTION) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		displayTypeCase.append("WHEN 'PROCEDURE' THEN '" + Utils.mri(AcsMriKeys_db.PROCEDURE) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		displayTypeCase.append("ELSE RT.RTNTYPE END"); //$NON-NLS-1$

		addColumn(sql, displayTypeCase.toString(), AcsMriKeys_db.COLUMN_TYPE);

		addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$

		// no owner for a routine
		addColumn(sql, "''", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$

		addColumn(sql, "CASE WHEN RT.LABEL IS NULL THEN '' ELSE TRIM(RT.LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

		sql.append("FROM QSYS2" + m_env.getSeparator() + "SYSROUTINE RT "); //$NON-NLS-1$ //$NON-NLS-2$
		// The join starts from the dependency rows in SYSROUTINEDEP and keeps them even when no
		// SYSROUTINE row matches. The RT.ORIGIN <> 'S' test then removes rows whose RT columns are
		// null.
		sql.append("RIGHT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSROUTINEDEP DP ON (DP.SPECSCHEMA = RT.SPECSCHEMA AND DP.SPECNAME = RT.SPECNAME) "); //$NON-NLS-1$ //$NON-NLS-2$

		try
		{
			sql.append("WHERE DP.BNAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINEDEP.OBJECT_NAME)); //$NON-NLS-1$
			sql.append(" AND DP.BSCHEMA = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINEDEP.OBJECT_SCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
			// Only routines that depend on a table or a materialized query table are listed.
			sql.append("AND DP.BTYPE IN ('TABLE', 'MATERIALIZED QUERY TABLE') AND RT.ORIGIN <> 'S' "); //$NON-NLS-1$
		}
		catch (NameException ne)
		{
			AcsLogUtil.logSevere(ne);
		}

		// construct the ninth select in the UNION
		sql.append("UNION ALL SELECT "); //$NON-NLS-1$

		addDelimitedNameColumn(sql, "C.TYPENAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$

		addColumn(sql, "SYSTNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
		addDelimitedNameColumn(sql, "C.TYPESCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
		addColumn(sql, "'" + Utils.mri(AcsMriKeys_db.DISTINCT_TYPE) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$

		// no owner for a distinct type
		addColumn(sql, "''", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
		addColumn(sql, "CASE WHEN T.LABEL IS NULL THEN '' ELSE TRIM(T.LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

		sql.append("FROM QSYS2" + m_env.getSeparator() + "SYSCOLUMNS2 C "); //$NON-NLS-1$ //$NON-NLS-2$
		// The LEFT JOIN keeps a distinct-type column even when SYSTYPES has no match. In that case
		// the text column falls back to ''.
		sql.append("LEFT JOIN QSYS2" + m_env.getSeparator() + "SYSTYPES T ON T.TYPENAME = C.TYPENAME AND T.TYPESCHEMA = C.TYPESCHEMA "); //$NON-NLS-1$ //$NON-NLS-2$

		try
		{
			sql.append("WHERE C.TBNAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCOLUMNS.TABLE_NAME)); //$NON-NLS-1$
			sql.append(" AND C.DBNAME = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCOLUMNS.TABLE_SCHEMA)); //$NON-NLS-1$
			sql.append(" AND C.COLTYPE = 'DISTINCT' "); //$NON-NLS-1$
		}
		catch (NameException ne)
		{
			AcsLogUtil.logSevere(ne);
		}

		// construct the tenth select in the UNION
		sql.append("UNION ALL SELECT "); //$NON-NLS-1$

		addDelimitedNameColumn(sql, "XO.XSRNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$

		addColumn(sql, "XO.SYSXNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$

		addDelimitedNameColumn(sql, "XO.XSROBJECTSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$

		addColumn(sql, "'" + Utils.mri(AcsMriKeys_db.XML_SCHEMA) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$ //$NON-NLS-2$

		addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$

		addColumn(sql, "XO.OWNER", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$

		addColumn(sql, "CASE WHEN XO.LABEL IS NULL THEN '' ELSE TRIM(XO.LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

		sql.append("FROM QSYS2" + m_env.getSeparator() + "XSROBJECTS XO "); //$NON-NLS-1$ //$NON-NLS-2$
		// Only XML schemas with an annotation row for this table are listed, because this is an
		// inner join.
		sql.append("JOIN QSYS2" + m_env.getSeparator() + "XSRANNOTATIONINFO XA ON XO.XSROBJECTID = XA.XSROBJECTID "); //$NON-NLS-1$ //$NON-NLS-2$

		try
		{
			sql.append("WHERE XA.TABLE_NAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_XSRANNOTATIONINFO.TABLE_NAME)); //$NON-NLS-1$
			sql.append(" AND XA.TABLE_SCHEMA = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_XSRANNOTATIONINFO.TABLE_SCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (NameException ne)
		{
			AcsLogUtil.logSevere(ne);
		}
		
		// Partition rows are added only for a partitioned table. The type column carries the
		// localized hash or range text, which getDbObject later maps back to RANGEPARTITION or
		// HASHPARTITION.
		if (m_table.isPartitioned())
		{
			// construct the eleven select in the UNION
			sql.append("UNION ALL SELECT "); //$NON-NLS-1$

			addColumn(sql, "TABPART", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
			addColumn(sql, "TABPART", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
			addDelimitedNameColumn(sql, "TABSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$

			// The builder is reused here, so it is cleared first. Without that, the routine CASE
			// text would stay in front of the partition CASE.
			displayTypeCase.setLength(0);
			displayTypeCase.append("CASE PARTTYPE "); //$NON-NLS-1$
			displayTypeCase.append("WHEN 'H' THEN '" + Utils.mri(AcsMriKeys_db.HASH_PARTITION) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			displayTypeCase.append("WHEN 'R' THEN '" + Utils.mri(AcsMriKeys_db.RANGE_PARTITION) + "' ELSE PARTTYPE END"); //$NON-NLS-1$ //$NON-NLS-2$

			addColumn(sql, displayTypeCase.toString(), AcsMriKeys_db.COLUMN_TYPE);

			addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$

			// no owner for a partition
			addColumn(sql, "''", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$

			addColumn(sql, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

			sql.append("FROM QSYS2" + m_env.getSeparator() + "SYSPARTITIONSTAT "); //$NON-NLS-1$ //$NON-NLS-2$

			try
			{
				sql.append("WHERE TABNAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONSTAT.TABLE_NAME)); //$NON-NLS-1$
				sql.append(" AND TABSCHEMA = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONSTAT.TABLE_SCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (NameException ne)
			{
				AcsLogUtil.logSevere(ne);
			}
		}

		// text search indexes, only when OmniFind is installed
		if (m_env.isOmniFindProductInstalled())
		{
			sql.append("UNION ALL SELECT "); //$NON-NLS-1$
			addDelimitedNameColumn(sql, "INDEXNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$

			addColumn(sql, "''", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
			addDelimitedNameColumn(sql, "INDEXSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
			addColumn(sql, "'" + Utils.mri(AcsMriKeys_db.TEXT_INDEX) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
			addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$

			// no owner for a text search index
			addColumn(sql, "''", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$

			addColumn(sql, "CASE WHEN REMARKS IS NULL THEN '' ELSE TRIM(REMARKS) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

			sql.append("FROM QSYS2" + m_env.getSeparator() + "SYSTEXTINDEXES "); //$NON-NLS-1$ //$NON-NLS-2$
			try
			{
				sql.append("WHERE TABLENAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTEXTINDEXES.TABLENAME)); //$NON-NLS-1$
				sql.append(" AND TABLESCHEMA = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTEXTINDEXES.TABLESCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (NameException ne)
			{
				AcsLogUtil.logSevere(ne);
			}
		}
		
		// Row permissions and column masks are queried only from V7R2M0 on.
		if (m_env.atVRMOrHigher(V7R2M0))
		{
			// construct another select in the UNION for row access control and column masks
			sql.append("UNION ALL SELECT "); //$NON-NLS-1$

			addDelimitedNameColumn(sql, "NAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
			addColumn(sql, "''", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
			addDelimitedNameColumn(sql, "SCHEMA", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$

			displayTypeCase.setLength(0);
			displayTypeCase.append("CASE CONTROLTYP "); //$NON-NLS-1$
			displayTypeCase.append("WHEN 'M' THEN '" + Utils.mri(AcsMriKeys_db.COLUMN_MASK) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			displayTypeCase.append("WHEN 'R' THEN '" + Utils.mri(AcsMriKeys_db.ROW_PERMISSION) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			displayTypeCase.append("ELSE CONTROLTYP END"); //$NON-NLS-1$

			addColumn(sql, displayTypeCase.toString(), AcsMriKeys_db.COLUMN_TYPE);
			addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$
			addColumn(sql, "CREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
			addColumn(sql, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

			sql.append("FROM QSYS2" + m_env.getSeparator() + "SYSCONTROLS "); //$NON-NLS-1$ //$NON-NLS-2$
			try
			{
				sql.append("WHERE TABLE_NAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.TABLE_NAME)); //$NON-NLS-1$
				sql.append(" AND TABLE_SCHEMA = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.TABLE_SCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (NameException ne)
			{
				AcsLogUtil.logSevere(ne);
			}
		}

		// For a system-period temporal table, this branch lists its history table. It needs both
		// the temporal flag on the table and V7R3M0.
		if (m_table.isSystemTemporalTable() && m_env.atVRMOrHigher(V7R3M0))
		{
			// system period system temporal table so include history table information
			// construct another select in the UNION for system period system temporal tables
			sql.append("UNION ALL SELECT "); //$NON-NLS-1$

			addDelimitedNameColumn(sql, "P.HSTTBNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
			addColumn(sql, "P.SYSHSTNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
			addDelimitedNameColumn(sql, "P.HSTDBNAME", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
			addColumn(sql, "'" + Utils.mri(AcsMriKeys_db.TABLE_HISTORY) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
			addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$
			addColumn(sql, "T.CREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
			addColumn(sql, "CASE WHEN T.LABEL IS NULL THEN '' ELSE TRIM(T.LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

			sql.append("FROM QSYS2" + m_env.getSeparator() + "SYSPERIODS P "); //$NON-NLS-1$ //$NON-NLS-2$
			// The LEFT OUTER JOIN keeps the history table row even without a SYSTABLES match.
			// Owner and text are then null or ''.
			sql.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSTABLES T ON T.NAME = P.HSTTBNAME AND T.DBNAME = P.HSTDBNAME "); //$NON-NLS-1$ //$NON-NLS-2$

			try
			{
				sql.append("WHERE P.TBNAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPERIODS.TABLE_NAME)); //$NON-NLS-1$
				sql.append(" AND P.DBNAME = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPERIODS.TABLE_SCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (NameException ne)
			{
				AcsLogUtil.logSevere(ne);
			}
		}

		// This is the mirror of the branch above. For a history table, it lists the system-period
		// temporal table that owns it.
		if (m_table.isHistoryTable() && m_env.atVRMOrHigher(V7R3M0))
		{
			// history table so include system temporal table information
			// construct another select in the UNION for history tables
			sql.append("UNION ALL SELECT "); //$NON-NLS-1$

			addDelimitedNameColumn(sql, "H.TBNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
			addColumn(sql, "H.SYS_TNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
			addDelimitedNameColumn(sql, "H.DBNAME", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$
			addColumn(sql, "'" + Utils.mri(AcsMriKeys_db.TABLE_SYSTEM_PERIOD_TEMPORAL) + "'", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$ //$NON-NLS-2$
			addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$
			addColumn(sql, "T.CREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
			addColumn(sql, "CASE WHEN T.LABEL IS NULL THEN '' ELSE TRIM(T.LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

			sql.append("FROM QSYS2" + m_env.getSeparator() + "SYSHISTORYTABLES H "); //$NON-NLS-1$ //$NON-NLS-2$
			sql.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSTABLES T ON T.NAME = H.TBNAME AND T.DBNAME = H.DBNAME "); //$NON-NLS-1$ //$NON-NLS-2$

			try
			{
				sql.append("WHERE H.HSTTBNAME = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSHISTORYTABLES.TABLE_NAME)); //$NON-NLS-1$
				sql.append(" AND H.HSTDBNAME = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSHISTORYTABLES.TABLE_SCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (NameException ne)
			{
				AcsLogUtil.logSevere(ne);
			}
		}

		// The ORDER BY comes after all UNION branches, so it sorts the combined rows.
		addOrderByClause(sql);

		AcsLogUtil.logFine("Table relations list query -> " + sql.toString()); //$NON-NLS-1$
		return sql.toString();
	}

	/**
	 * Returns the base query from QSYS.QADBLDEP and QSYS.QADBXFIL
	 * 
	 * @return the base query from QSYS.QADBLDEP and QSYS.QADBXFIL
	 */
	private String getQadbldepBaseQuery()
	{
		// This builds the SELECT and FROM shared by the first two UNION branches. Each caller adds
		// its own join on QADBXFIL and its own WHERE clause.
		StringBuilder sql = new StringBuilder(250);
		// DISTINCT drops duplicate rows that come from more than one QADBLDEP dependency between
		// the same pair of files.
		sql.append("SELECT DISTINCT "); //$NON-NLS-1$
		addDelimitedNameColumn(sql, "F.DBXLFI", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
		addColumn(sql, "F.DBXFIL", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
		addDelimitedNameColumn(sql, "F.DBXLB2", AcsMriKeys_db.COLUMN_SCHEMA); //$NON-NLS-1$

		StringBuilder displayTypeCase = new StringBuilder(250);
		displayTypeCase.append("CASE "); //$NON-NLS-1$
		// The localized type text is what getDbObject maps back to a DbObject type. Any new
		// attribute added here needs a matching display type.
		displayTypeCase.append("WHEN F.DBXATR = 'IX' THEN '" + Utils.mri(AcsMriKeys_db.INDEX) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		displayTypeCase.append("WHEN F.DBXATR IN ('TB', 'PF') THEN '" + Utils.mri(AcsMriKeys_db.TABLE) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		displayTypeCase.append("WHEN F.DBXATR = 'MQ' THEN '" + Utils.mri(AcsMriKeys_db.TABLE_MATERIALIZED_QUERY) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		displayTypeCase.append("WHEN F.DBXATR IN ('VW', 'LF') THEN '" + Utils.mri(AcsMriKeys_db.VIEW) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Any attribute not mapped above is shown as its raw value.
		displayTypeCase.append("ELSE F.DBXATR END"); //$NON-NLS-1$

		addColumn(sql, displayTypeCase.toString(), AcsMriKeys_db.COLUMN_TYPE);
		addColumn(sql, "''", AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE); //$NON-NLS-1$
		addColumn(sql, "F.DBXOWN", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
		addColumn(sql, "CASE WHEN F.DBXTXT IS NULL THEN '' ELSE TRIM(F.DBXTXT) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

		sql.append("FROM QSYS" + m_env.getSeparator() + "QADBLDEP D "); //$NON-NLS-1$ //$NON-NLS-2$
		return sql.toString();
	}

	/**
	 * Returns the base query from constraints
	 * 
	 * @return the base query from constraints
	 */
	private String getSyscstBaseQuery()
	{
		// This is the shared SELECT over SYSCST used by the sixth and seventh branches. Each
		// caller appends its own WHERE clause, and the seventh also adds a join.
		StringBuilder sql = new StringBuilder(250);
		sql.append("SELECT "); //$NON-NLS-1$
		addDelimitedNameColumn(sql, "CST.RELNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$

		// no system name for a constraint
		addColumn(sql, "''", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
		addDelimitedNameColumn(sql, "CST.CDBNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$

		StringBuilder displayTypeCase = new StringBuilder(250);
		displayTypeCase.append("CASE CST.TYPE "); //$NON-NLS-1$
		displayTypeCase.append("WHEN 'CHECK' THEN '" + Utils.mri(AcsMriKeys_db.CHECK_CONSTRAINT) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		displayTypeCase.append("WHEN 'UNIQUE' THEN '" + Utils.mri(AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		displayTypeCase.append("WHEN 'PRIMARY KEY' THEN '" + Utils.mri(AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		displayTypeCase.append("WHEN 'FOREIGN KEY' THEN '" + Utils.mri(AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		displayTypeCase.append("ELSE TYPE END"); //$NON-NLS-1$

		addColumn(sql, displayTypeCase.toString(), AcsMriKeys_db.COLUMN_TYPE);
		
		// aggregate the constrained table schema and table name
		String constrainedTableStr = delimitName("CST.TDBNAME") + " || '.' || " + delimitName("CST.TBNAME"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addColumn(sql, constrainedTableStr, AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE);
		
		// Constraints have no owner here, so the owner column is ''.
		addColumn(sql, "''", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
		addColumn(sql, "CASE WHEN CST.LABEL IS NULL THEN '' ELSE TRIM(CST.LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

		sql.append("FROM QSYS2" + m_env.getSeparator() + "SYSCST CST "); //$NON-NLS-1$ //$NON-NLS-2$
		return sql.toString();
	}

	/**
	 * "Work with table relations" list model constants
	 */
	private static final class Model
	{ 
		/**
		 * These indexes follow the column order of every UNION branch. Index 4 is the constrained
		 * table and index 5 is the owner, which puts the text column at 6.
		 */
		private static final int NAME_COLUMN = 0; // name column
		private static final int SYSTEM_NAME_COLUMN = 1; // system name column
		private static final int SCHEMA_COLUMN = 2; // schema column
		private static final int TYPE_COLUMN = 3; // type column
		private static final int TEXT_COLUMN = 6; // text column
	}

	/**
	 * Gets relation DbObject
	 *
	 *	@param	row the row
	 *	@return table WRKRELA DbObject
	 */
	@Override
	public DbObject getDbObject(int row)
	{
		// This stays null when no result table is loaded yet or when a name cannot be parsed.
		DbObject retVal = null;
		if (m_rsTable != null)
		{
			try
			{
				// rest of the constructors need the appropriate dbType
				String displayType = (String) m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN);
				// The type column holds localized text, so it is turned back into a DbObject type
				// code before choosing what to create.
				String dbType = DbObject.getTypeFromDisplayType(displayType);

				AcsLogUtil.logFine("Display type: " + displayType + "   DbObject type: " + dbType); //$NON-NLS-1$ //$NON-NLS-2$

				SQLIdentifier name =  NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				String systemNameStr = (String) m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN);
				SQLIdentifier schema = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);

				// For routines, the system name column holds SPECNAME, so it is read again as the
				// specific name.
				if ("FU".equals(dbType) || "PR".equals(dbType)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					// this is a Routine object
					SQLIdentifier specName =  NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
					retVal = DbObjectFactory.createRoutine(name, schema, specName, null, dbType);
				}
				else if ("RANGEPARTITION".equals(dbType) || "HASHPARTITION".equals(dbType)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					// this is a partition object so set the parent table object
					TablePartition partition = DbObjectFactory.createTablePartition(NameFactory.convertToSystemIdentifier(name), dbType);
					partition.setSchema(m_table.getSchema());
					partition.setSystemSchema(m_table.getSystemSchema());
					partition.setTableObject(m_table);
					retVal = partition;
				}
				else
				{
					// no system identifier when the system name is empty
					retVal = DbObjectFactory.create(name, schema, (AcsStringUtil.isNullOrEmptyString(systemNameStr) ? null : NameFactory.createSystemIdentifier(systemNameStr, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER)), null, dbType);
				}

				// a journal takes the system schema of the journal, not of the table
				if (retVal instanceof Journal)
				{
					retVal.setSystemSchema(m_table.getJournalSchemaSystemName());
				}
				retVal.setText((String) m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
			}
			catch (NameException ne)
			{
				
				// An unparseable name is logged at info level only, and null is returned.
				AcsLogUtil.logInfo(ne);
			}
		}
		return retVal;
	}
}
