package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Type;

import java.sql.ResultSet;

/**
 * Lists the user-defined types of one schema from QSYS2.SYSTYPES.
 */
public class TypeList extends AbstractSchemaScopedList {
	
	// Define integer constants that describe each column in the underlying query.
	// These integers are the table column index in the query result.
	// This does not include the hidden columns like format style and format alignment
	// required for older databases.
	private static final class Query {

		/**
		 * Column index in the query result; it is used to sort the formatted date by the raw
		 * CRTTIME value.
		 */
		private static final int DATE_CREATED_COLUMN = 6;
	}
	
	private static final class Model {
		
		/**
		 * Indexes into the table model, not the query; column 2 holds the translated type text
		 * from the CASE expression.
		 */
		private static final int NAME_COLUMN = 0;
		private static final int SYSTEM_NAME_COLUMN = 1;
		private static final int SOURCE_TYPE_COLUMN = 2;
		private static final int TEXT_COLUMN = 6;
	}

	public TypeList(DBEnvironment environment, Schema schema) {
	    super(environment, schema);
        m_actionHandler = new TypeActions(m_env);                  // action handler to handle popupmenu   
		m_stickyColumnsId = this.getClass().getCanonicalName();    // sticky column management
		// The date column shows formatted text, so sorting uses the underlying CRTTIME column.
		addSortOverride(Query.DATE_CREATED_COLUMN, "CRTTIME"	);
	}
	
    // Execute the query and return the result set.
    @Override
    protected ResultSet getResultSet() throws Exception {

    	return m_env.getConnection().createStatement().executeQuery(getQuery());
    }
    
	private String getQuery(){
		StringBuilder sb = new StringBuilder(250);
		
		sb.append("SELECT "); //$NON-NLS-1$
		
		addDelimitedNameColumn(sb, "TYPENAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$

		addColumn(sb, "SYSTNAME",     AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
		
        // Translate the meta type into a displayable type name: A -> Array, T -> Distinct.
        StringBuilder qry = new StringBuilder(250);
        qry.append("CASE METATYPE "); //$NON-NLS-1$
        // The translated words are put into the SQL as literals, and getDbObject compares them
        // back, so both must use the same Utils.mri key.
        qry.append("WHEN 'A' THEN " + "'" + Utils.mri(AcsMriKeys_db.ARRAY) + "' "); //$NON-NLS-1$ //$NON-NLS-2$
        qry.append("WHEN 'T' THEN " + "'" + Utils.mri(AcsMriKeys_db.DISTINCT) + "' "); //$NON-NLS-1$ //$NON-NLS-2$
        qry.append("ELSE " + "'" + Utils.mri(AcsMriKeys_db.TYPE) + "' END"); //$NON-NLS-1$ //$NON-NLS-2$

        addColumn(sb, qry.toString(),   AcsMriKeys_db.COLUMN_TYPE); 

		addColumn(sb, "SRCTYPE",      AcsMriKeys_db.COLUMN_SOURCE_DATA_TYPE); //$NON-NLS-1$
		addColumn(sb, "DEFINER",      AcsMriKeys_db.COLUMN_DEFINER); //$NON-NLS-1$
		addColumn(sb,                 formatDateTimeColumn("CRTTIME"),   AcsMriKeys_db.COLUMN_DATE_CREATED); //$NON-NLS-1$

		addColumn(sb, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

		// from clause
		sb.append("FROM QSYS2" + m_env.getSeparator() + "SYSTYPES "); //$NON-NLS-1$  //$NON-NLS-2$
		
		// where clause
		sb.append("WHERE "); //$NON-NLS-1$
		try {
			// If the schema name cannot be turned into a literal, the error is logged and the
			// clause is left out, so the query then covers types in all schemas.
			sb.append("TYPESCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_SCHEMA) + " AND "); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (NameException e) {
			AcsLogUtil.logSevere(e);
		}
		// Rows with metatype 'S' are excluded from the list.
		sb.append("METATYPE <> 'S' "); //$NON-NLS-1$
		addOrderByClause(sb);
		AcsLogUtil.logFine("Type list query -> " + sb.toString());//$NON-NLS-1$
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.iaccess.plugins.db.admin.AbstractList#getDbObject(int)
	 */
	@Override
	public DbObject getDbObject(int index) {
		Type dbo = null;
		if (m_rsTable != null) {	
			try {
			SQLIdentifier name    = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(index, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
			SystemIdentifier sysName = NameFactory.createSystemIdentifier((String) m_rsTable.getModelValueAt(index, Model.SYSTEM_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
			String metaType = (String) m_rsTable.getModelValueAt(index, Model.SOURCE_TYPE_COLUMN);
			
		    // test for Array by testing for String equality of translated A on the server.
			String strType;
		    // The type column holds the translated label, so an array type is recognized by
		    // matching the same Utils.mri(ARRAY) text; anything else is treated as a distinct
		    // type.
		    if (Utils.mri( AcsMriKeys_db.ARRAY).equals(metaType))
				strType = "ARRAYTYPE";
			else
				strType = "DISTINCTTYPE";
			
			// Schema names come from the listed schema, not from the row.
			dbo = DbObjectFactory.createType(name, m_schema.getName(), sysName, m_schema.getSystemName(), strType);
			
			// Set props which the type constructor cannot take.
			// This applies both to ArrayTypes and DistinctTypes
			dbo.setText((String)m_rsTable.getModelValueAt(index, Model.TEXT_COLUMN));
			dbo.setAsp(m_schema.getAsp());
			} catch (NameException e) {
				// A name that fails to parse is only logged, and the method returns null for that
				// row.
				AcsLogUtil.logInfo(e);
			}
		}
		return dbo;
	}

}
