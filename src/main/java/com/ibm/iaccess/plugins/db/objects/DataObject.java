/*
 * Answers questions about a table-like database object's rows and columns. Row counts run a SELECT
 * COUNT(*) either on the object itself or on a temporary QTEMP alias that points at one partition.
 * Column checks all start from the subclass's getColumnList and filter it through
 * getColumnsOfDataTypeWithCounts, matching either each column's declared type or, for UDT columns,
 * the underlying native type. Each has... check stores its answer in a Boolean field, so later
 * calls reuse it. containsColumns and getColumnCount only prepare statements, never execute them,
 * and turn any failure into false or -1.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * This is an abstract class representing a database object that contains data -
 * i.e. tables, views and aliases.
 */
public abstract class DataObject extends DbObject implements DbObject.Queryable,
		DataTypeConstants
{
	protected DataObject(SQLIdentifier sqlName, SQLIdentifier sqlSchema, SystemIdentifier systemName, SystemIdentifier systemSchema)
	{
		super(sqlName, sqlSchema, systemName, systemSchema);
	}

	/**
	 * Each has... flag is tri-state: null means not computed yet. Once set, nothing in this class
	 * clears it, so later calls reuse the first answer.
	 */
	private Boolean m_bHasIdentityOrRowidColumns = null;
	private Boolean m_bHasLobColumns = null;
	private Boolean m_bHasDataLinkColumns = null;
	private Boolean m_bHasBinaryCharacterColumns = null;
	private Boolean m_bHasDecfloatColumns = null;
	private Boolean m_bHasNumericColumns = null;

	public abstract DbObjectList getColumnList(DBEnvironment env) throws Exception;

	/**
	 * Counts rows of the temporary alias when one is given, otherwise of this object. Returns 0 if
	 * the query yields no row.
	 */
	public long getRowCount(Alias tempAlias, boolean distinct, DBEnvironment env) throws Exception
	{
		long count = 0;
		DbObject obj = (tempAlias == null ? (DbObject) this : (DbObject) tempAlias);
		String sql = "SELECT COUNT(*) FROM " + obj.getQualifiedNameForSQL(env);
		AcsLogUtil.logFine("Row count query: " + sql);
		Statement stmt = null;

		try
		{
			stmt = env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(sql);

			if (rs.next())
			{
				count = rs.getLong(1);
			}
		}

		finally
		{
			Utils.closeStmt(stmt);
		}

		return count;
	}

	/**
	 * When a partition is given, a QTEMP alias is created for it, used for the count and then
	 * deleted. With a null partition the object is counted directly.
	 */
	public long getRowCount(SystemIdentifier partition, boolean distinct, DBEnvironment env) throws Exception
	{
		Alias tempAlias = null;

		if (partition != null)
		{
			tempAlias = createTempAlias(partition, env);
		}

		long count = getRowCount(tempAlias, distinct, env);

		if (tempAlias != null)
		{
			tempAlias.delete(DbObject.Deletable.DeleteOption.NONE, env);
		}

		return count;
	}

	/**
	 * The alias takes this object's name, lives in QTEMP and targets this object's schema and
	 * name. It is created at once by running its script, so the caller must delete it.
	 */
	public Alias createTempAlias(SystemIdentifier partition, DBEnvironment env) throws Exception
	{
		Alias tempAlias = DbObjectFactory.createAlias(getName(), NameConstants.QTEMP);
		tempAlias.setState(State.CREATE);
		tempAlias.setAliasedObjectSchema(getSchema());
		tempAlias.setAliasedObjectName(getName());
		IdentifierOrSpecialValue input = new IdentifierOrSpecialValue();

		// A null partition falls back to the *FIRST special value rather than a named member.
		if (partition != null)
		{
			input.setName(partition);
		}
		else
		{
			// TODO: Compose this string automatically
			input.setValue("*FIRST");
		}

		tempAlias.setAliasedObjectPartition(input);
		tempAlias.getScript(env).execute(true);
		return tempAlias;
	}

	/**
	 * Scans the full column list and stops at the first IDENTITY or ROWID generated column.
	 */
	public boolean hasIdentityOrRowidColumns(DBEnvironment env) throws Exception
	{
		if (m_bHasIdentityOrRowidColumns == null)
		{
			boolean bHasIdentityOrRowidColumns = false;
			DbObjectList columns = getColumnList(env);

			for (int i = 0; i < columns.size(); i++)
			{
				Column.GENERATED_TYPE generatedType = ((Column) columns.get(i)).getGeneratedType();

				if (generatedType.equals(Column.GENERATED_TYPE.IDENTITY) || generatedType.equals(Column.GENERATED_TYPE.ROWID))
				{
					bHasIdentityOrRowidColumns = true;
					break;
				}
			}

			m_bHasIdentityOrRowidColumns = new Boolean(bHasIdentityOrRowidColumns);
		}

		return m_bHasIdentityOrRowidColumns.booleanValue();
	}

	/**
	 * Indicates if this object contains LOB columns. The object may also contain
	 * datalink columns.
	 * 
	 * @param env
	 *            DBEnvironment object for this database connection
	 * @return true if the object contains LOB columns and false otherwise
	 * @throws Exception
	 */
	public boolean hasLobColumns(DBEnvironment env) throws Exception
	{
		if (m_bHasLobColumns == null)
		{
			// UDT columns count too, so a distinct type built on BLOB makes this true.
			DbObjectList lobColumns = getColumnsOfDataType(new String[] {
			    "CLOB", "BLOB", "DBCLOB"
			}, true, env);
			m_bHasLobColumns = new Boolean(lobColumns != null && lobColumns.size() > 0);
		}

		return m_bHasLobColumns.booleanValue();
	}

	public boolean hasDatalinkColumns(DBEnvironment env) throws Exception
	{
		if (m_bHasDataLinkColumns == null)
		{
			DbObjectList datalinkColumns = getColumnsOfDataType(new String[] {
				"DATALINK"
			}, true, env);
			m_bHasDataLinkColumns = new Boolean(datalinkColumns != null && datalinkColumns.size() > 0);
		}

		return m_bHasDataLinkColumns.booleanValue();
	}

	/**
	 * Fills both the LOB and DATALINK flags from one column scan, unless both are already cached.
	 */
	public boolean hasLobOrDatalinkColumns(DBEnvironment env) throws Exception
	{
		if (m_bHasLobColumns == null || m_bHasDataLinkColumns == null)
		{
			Object[] countsObj = getColumnsOfDataTypeWithCounts(new String[] {
			    "CLOB", "BLOB", "DBCLOB", "DATALINK"
			}, true, env);

			if (countsObj != null)
			{
				// Counts follow the order of the requested type array: indexes 0 to 2 are CLOB,
				// BLOB and DBCLOB, and index 3 is DATALINK.
				int[] counts = (int[]) countsObj[1];
				m_bHasLobColumns = new Boolean(counts != null && counts.length > 0
				    && (counts[0] > 0 || counts[1] > 0 || counts[2] > 0));
				m_bHasDataLinkColumns = new Boolean(counts != null && counts.length > 0 && counts[3] > 0);
			}

			else
			{
				// A null result means no column matched any of the four types, so both flags are
				// false.
				m_bHasLobColumns = new Boolean(false);
				m_bHasDataLinkColumns = new Boolean(false);
			}
		}

		return (m_bHasLobColumns.booleanValue() || m_bHasDataLinkColumns.booleanValue());
	}

	/**
	 * Finds character columns tagged with CCSID 65535 (binary character data) and BINARY or
	 * VARBINARY columns.
	 */
	public boolean hasBinaryCharacterColumns(DBEnvironment env) throws Exception
	{
		if (m_bHasBinaryCharacterColumns == null)
		{
			boolean bHasBinaryCharacterColumns = false;
			DbObjectList columns = getColumnList(env);

			for (int i = 0; i < columns.size(); i++)
			{
				Column column = (Column) columns.get(i);
				DataTypeAttributes dataTypeAttrs = column.getDataTypeAttributes();
				String dataType = dataTypeAttrs.getDataType();

				// For a UDT column, the declared type is replaced by its converted native type, so
				// a distinct type over CHAR with CCSID 65535 is still found.
				if (column.getUDTName() != null)
				{
					dataType = DataTypeAttributes.convertNativeDataType(dataTypeAttrs.getNativeDataType(), dataTypeAttrs
					    .isVariableLength(), dataTypeAttrs.getLength(), dataTypeAttrs.getCCSID());
				}

				if (((dataType.equals("CHAR") || dataType.equals("VARCHAR") || dataType.equals("CHARACTER")) && column
				    .getDataTypeAttributes().getCCSID() == 65535)
				    || dataType.equals("BINARY") || dataType.equals("VARBINARY"))
					// this is bad - char for bit data
				{
					bHasBinaryCharacterColumns = true;
					break;
				}
			}

			m_bHasBinaryCharacterColumns = new Boolean(bHasBinaryCharacterColumns);
		}

		return m_bHasBinaryCharacterColumns.booleanValue();
	}

	public boolean hasDecfloatColumns(DBEnvironment env) throws Exception
	{
		if (m_bHasDecfloatColumns == null)
		{
			DbObjectList datalinkColumns = getColumnsOfDataType(new String[] {
				"DECFLOAT"
			}, true, env);
			m_bHasDecfloatColumns = new Boolean(datalinkColumns != null && datalinkColumns.size() > 0);
		}

		return m_bHasDecfloatColumns.booleanValue();
	}

	public boolean hasNumericColumns(DBEnvironment env) throws Exception
	{
		if (m_bHasNumericColumns == null)
		{
			DbObjectList datalinkColumns = getColumnsOfDataType(new String[] {
			    "SMALLINT", "INTEGER", "BIGINT", "NUMERIC", "DECIMAL", "REAL", "DOUBLE", "FLOAT"
			}, true, env);
			m_bHasNumericColumns = new Boolean(datalinkColumns != null && datalinkColumns.size() > 0);
		}

		return m_bHasNumericColumns.booleanValue();
	}

	/**
	 * Wraps getColumnsOfDataTypeWithCounts so that callers always get a list, which is empty when
	 * nothing matched.
	 */
	public DbObjectList getColumnsOfDataType(String[] dataType, boolean bIncludeUDTs, DBEnvironment env)
			throws Exception
	{
		DbObjectList dbObjects = null;
		Object[] countsObj = getColumnsOfDataTypeWithCounts(dataType, bIncludeUDTs, env);

		if (countsObj == null)
		{
			dbObjects = new DbObjectList();
		}

		else
		{
			dbObjects = (DbObjectList) countsObj[0];
		}

		return dbObjects;
	}

	/**
	 * Returns {DbObjectList of matching columns, int[] counts}, where counts[j] is the number of
	 * columns matched by dataType[j]. Returns null when no column matches. Each column is added at
	 * most once, to the first type in array order that fits. Example: types {"CLOB","BLOB"} with
	 * columns CLOB, INTEGER and a UDT over BLOB (bIncludeUDTs true) gives two columns and counts
	 * {1,1}.
	 */
	public Object[] getColumnsOfDataTypeWithCounts(String[] dataType, boolean bIncludeUDTs, DBEnvironment env)
			throws Exception
	{
		DbObjectList dbObjects = new DbObjectList();
		int[] dataTypeCounts = new int[dataType.length];
		DbObjectList columns = getColumnList(env);

		for (int i = 0; i < columns.size(); i++)
		{
			Column column = (Column) columns.get(i);
			DataTypeAttributes dataTypeAttrs = column.getDataTypeAttributes();
			SQLIdentifier udt = null;
			String udtDataType = null;

			// The native type is only derived for UDT columns, and only when the caller asks for
			// them.
			if (bIncludeUDTs)
			{
				udt = column.getUDTName();

				if (udt != null)
				{
					udtDataType = DataTypeAttributes.convertNativeDataType(dataTypeAttrs.getNativeDataType(),
					        dataTypeAttrs.isVariableLength(), dataTypeAttrs.getLength(), dataTypeAttrs.getCCSID());
				}
			}

			boolean match = false;

			// loop through the data types
			for (int j = 0; j < dataType.length; j++)
			{
				// The declared type is checked before the UDT's native type, for each requested
				// type in turn.
				if (dataTypeAttrs.getDataType().equals(dataType[j]))
				{
					match = true;
				}

				else if (bIncludeUDTs && udt != null && udtDataType != null && udtDataType.equals(dataType[j]))
				{
					match = true;
				}

				if (match)
				{
					dbObjects.add(column);
					dataTypeCounts[j]++;
					break;
				}
			}
		}

		return (dbObjects.size() > 0 ? new Object[] {
		    dbObjects, dataTypeCounts
		} : null);
	}

	/**
	 * Tests whether a comma-separated column list is valid for this object by preparing a SELECT
	 * with it. Any exception during preparation, including an unknown column, yields false.
	 */
	public boolean containsColumns(String columnList, DBEnvironment env)
	{
		PreparedStatement ps = null;

		try
		{
			String sql = "SELECT " + columnList + " FROM " + getQualifiedNameForSQL(env);
			AcsLogUtil.logFine("Column query: " + sql);
			ps = env.getConnection().prepareStatement(sql);
		}

		catch (Exception e)
		{
			return false;
		}

		finally
		{
			Utils.closeStmt(ps);
		}

		return true;
	}

	/**
	 * Gets the column count from the metadata of a prepared SELECT *, without running the query.
	 * Returns -1 if preparing the statement or reading its metadata fails.
	 */
	public int getColumnCount(DBEnvironment env)
	{
		PreparedStatement stmt = null;

		try
		{
			String sql = "SELECT * FROM " + getQualifiedNameForSQL(env);
			AcsLogUtil.logFine("Column count query (for PREPARE only): " + sql);
			stmt = env.getConnection().prepareStatement(sql);
			return stmt.getMetaData().getColumnCount();
		}

		catch (Exception e)
		{
			// the column count is unknown
		}

		finally
		{
			Utils.closeStmt(stmt);
		}

		return -1;
	}
}
