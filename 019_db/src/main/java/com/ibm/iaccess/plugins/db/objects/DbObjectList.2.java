package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class DbObjectList extends Vector<DbObject> implements Constants
{
    /**
     * Retrieve all columns for a table or view, with their full set of attributes.
     * 
     * @param env                                           - the current database environment
     * @param parent                                        - the schema, name, and system identity of the parent object
     * @return                                              - an ordered list of columns belonging to the specified object,
     *                                                        or null if no object was provided
     * @see                                                 Column
     */
    public static DbObjectList getColumns(DBEnvironment env, DataObject parent) throws Exception
    {
    	// A null parent is logged and gives a null result, not an exception. An existing table
    	// with no matching rows gives an empty list instead.
    	if (parent == null) 
    	{
    		Utils.logException("ERROR: Can not retrieve column list for null object",
    				           new Exception("Null object provided"));
    		return null;
    	}

        DbObjectList columns = new DbObjectList();

        // The parent is refreshed when any of the four names is missing. The WHERE clause below
        // dereferences getSchema() and getName(), so those must be set before the query is built.
        if (parent.getSchema() == null || parent.getName() == null || parent.getSystemSchema() == null || parent.getSystemName() == null)
            parent.retrieveData(env);

        StringBuilder sb = new StringBuilder(250);
        String tempStr = null;

        sb.append("SELECT C.NAME, C.SYS_CNAME, C.DBNAME, C.COLNO, C.COLTYPE, C.LENGTH, C.PRECISION, ");
        sb.append(    "C.SCALE, C.NULLS, C.DEFAULT, C.CCSID, C.DFTVALUE, C.LABELTEXT, ");
        // The 60-character COLUMN_HEADING is split into three 20-character lines. For example,
        // characters 21 to 40 become HEADING_2.
        sb.append(    "SUBSTR(C.COLUMN_HEADING, 1,  20) AS HEADING_1, ");
        sb.append(    "SUBSTR(C.COLUMN_HEADING, 21, 20) AS HEADING_2, ");
        sb.append(    "SUBSTR(C.COLUMN_HEADING, 41, 20) AS HEADING_3, ");
        // VARIABLE_LENGTH is derived here because there is no such column to select. For a
        // DISTINCT type based on a character type, the difference between STORAGE and
        // CHARACTER_OCTET_LENGTH decides the answer: 0 means fixed length, 2 or 29 means varying.
        // Any other case, including non-character types, gives '' or NULL, and both are read as
        // not variable.
        sb.append(    "CASE WHEN C.DATA_TYPE IN ('CHAR', 'GRAPHIC', 'BINARY') THEN 'N' ");
        sb.append(    "WHEN C.DATA_TYPE IN ('VARCHAR', 'VARG', 'VARBIN', 'BLOB', 'CLOB', 'DBCLOB') THEN 'Y' ");
        sb.append(    "WHEN C.DATA_TYPE = 'DISTINCT' AND C.CHARACTER_MAXIMUM_LENGTH IS NOT NULL THEN ");
        sb.append(         "CASE WHEN C.STORAGE = C.CHARACTER_OCTET_LENGTH THEN 'N' ");
        sb.append(         "WHEN (C.STORAGE - C.CHARACTER_OCTET_LENGTH) IN (2, 29) THEN 'Y' ");
        sb.append(         "ELSE '' END END AS VARIABLE_LENGTH, ");
        sb.append(    "C.INLINE_LENGTH, C.DATALINK_LINK_CONTROL, C.DATALINK_INTEGRITY, C.DATALINK_READ_PERMISSION, ");
        sb.append(    "C.DATALINK_WRITE_PERMISSION, C.DATALINK_RECOVERY, C.DATALINK_UNLINK_CONTROL, ");
        sb.append(    "C.TYPESCHEMA, C.TYPENAME, C.IDENTITY, C.GENERATED, C.START, C.INCREMENT, C.MINVALUE, C.MAXVALUE, ");
        sb.append(    "C.CYCLE, C.CACHE, C.ORDER, C.NORMALIZE, C.DDS_TYPE, C.HIDDEN, C.SYS_DNAME, ");
        // The four version-dependent columns are always selected, either as real columns or as
        // constants with the same alias. This keeps FLDPROC, FIELD_PROC, PARMLIST and DATPRC at
        // positions 40 to 43 on every release, so the fixed getString/getInt indexes below stay
        // valid.
        sb.append(    env.atVRMOrHigher(V7R1M0) ? "C.FLDPROC, " : "'N' AS FLDPROC, ");
        sb.append(    env.atVRMOrHigher(V7R1M0) ? "F.FIELD_PROC, " : "'' AS FIELD_PROC, ");
        sb.append(    env.atVRMOrHigher(V7R1M0) ? "F.PARMLIST, " : "'' AS PARMLIST, ");
        // Releases below V7R2M0 have no DATPRC column, so the constant 6 is returned in its place
        // and becomes the timestamp precision at position 43.
        sb.append(    env.atVRMOrHigher(V7R2M0) ? "C.DATPRC " : "6 AS DATPRC ");
        sb.append("FROM QSYS2"); sb.append(env.getSeparator()); sb.append("SYSCOLUMNS2 C ");
        // The join is only added when the select list refers to F, which happens from V7R1M0 on.
        // Older releases use constant field procedure columns instead. The join is an outer join
        // so that columns without a SYSFIELDS row are still returned.
        if (env.atVRMOrHigher(V7R1M0))
        {
            sb.append("LEFT OUTER JOIN QSYS2"+env.getSeparator()+"SYSFIELDS F ");
            sb.append(   "ON F.DBNAME = C.DBNAME AND F.TBNAME = C.TBNAME AND F.NAME = C.NAME ");
        }
        // The schema and table names are inlined as SQL literals through toSqlLiteralData rather
        // than bound as parameters.
        sb.append("WHERE C.DBNAME = " + parent.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCOLUMNS.TABLE_SCHEMA));
        sb.append(" AND C.TBNAME = " + parent.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCOLUMNS.TABLE_NAME));
        // Ordering by COLNO makes the list order match column definition order.
        sb.append(" ORDER BY C.COLNO");

        AcsLogUtil.logFine("Column (full attributes) Query -->  " + sb.toString());
        
        Statement columnStmtExcp = null;
        try
        {
            columnStmtExcp = env.getConnection().createStatement();

            ResultSet rsExcp = columnStmtExcp.executeQuery(sb.toString());
    
            while (rsExcp.next())
            {
                // build new column objects
                Column newColumn = new Column(NameFactory.createSQLIdentifier(rsExcp.getString(1),NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME),
                                              NameFactory.createSystemIdentifier(rsExcp.getString(2),NameOrigin.QSYS2_SYSCOLUMNS.SYSTEM_COLUMN_NAME));

    			newColumn.setSchema(NameFactory.createSQLIdentifier(rsExcp.getString(3),NameOrigin.QSYS2_SYSCOLUMNS.TABLE_SCHEMA));
    			// Column 39 is SYS_DNAME, the last column of the fixed select list. The
    			// version-dependent columns follow it at 40 to 43, so every position up to 39 is
    			// the same on every release.
    			newColumn.setSystemSchema(NameFactory.createSystemIdentifier(rsExcp.getString(39),NameOrigin.QSYS2_SYSCOLUMNS.SYSTEM_TABLE_SCHEMA));
    			newColumn.setText((rsExcp.getString(13)==null) ? "" : rsExcp.getString(13));
    
    			String dataType = rsExcp.getString(5).trim();
    
    			// General data type information
    			newColumn.setColumnNumber(rsExcp.getInt(4));
    			newColumn.getDataTypeAttributes().setLength(rsExcp.getInt(6));
    			newColumn.getDataTypeAttributes().setLengthUnit(Utils.mri(AcsMriKeys_db.BYTES));
    			newColumn.getDataTypeAttributes().setNumericPrecision(rsExcp.getInt(7));
    			newColumn.getDataTypeAttributes().setNumericScale(rsExcp.getInt(8));
    			newColumn.getDataTypeAttributes().setDataTimePrecision(rsExcp.getInt(43));
    			newColumn.getDataTypeAttributes().setCCSID(rsExcp.getInt(11), env);
    
    			// Value attributes
    			char default_ = rsExcp.getString(10).charAt(0);
    			boolean allowNulls = rsExcp.getString(9).equals("Y");
    			String defaultValue = rsExcp.getString(12);
    			// Column 12 falls back to the localized no-default text when there is no default
    			// or the default value is NULL.
    			if(default_=='N' || defaultValue==null) // no default or null default value
    				defaultValue = Utils.mri(AcsMriKeys_db.NO_DEFAULT);
    
    			newColumn.setValueAttributes(default_,defaultValue,allowNulls);
    
    			// Implicitly hidden attribute
    			newColumn.setImplicitlyHidden(rsExcp.getString(38).equals("P"));
    
    			// Column headings
    			newColumn.setColumnHeading1(rsExcp.getString(14));
    			newColumn.setColumnHeading2(rsExcp.getString(15));
    			newColumn.setColumnHeading3(rsExcp.getString(16));
    
    			// Allocate
    			newColumn.getDataTypeAttributes().setAllocate(rsExcp.getInt(18));
    
    			// DataLink attributes
    			newColumn.setDatalinkFileControl(rsExcp.getString(19)==null ? false : rsExcp.getInt(19)==1);
    			newColumn.setDatalinkAllowRead(rsExcp.getString(21)==null ? false : rsExcp.getInt(21)==1);
    			newColumn.setDatalinkAllowWrite(rsExcp.getString(22)==null ? false : rsExcp.getInt(22)==1);
    			// Delete on unlink is true when the unlink control value is 0, not 1, unlike the
    			// other datalink flags.
    			newColumn.setDatalinkDeleteOnUnlink(rsExcp.getString(24)==null ? false : rsExcp.getInt(24)==0);
    
    			// Normalized attribute
    			newColumn.getDataTypeAttributes().setIsNormalized(rsExcp.getInt(36)==1);
    
    			// User defined type and schema
    			newColumn.setUDTName(rsExcp.getString(26)==null || !dataType.equals("DISTINCT") ?
    					null : NameFactory.createSQLIdentifier(rsExcp.getString(26),NameOrigin.QSYS2_SYSCOLUMNS.USER_DEFINED_TYPE_NAME));
    			newColumn.setUDTSchema(rsExcp.getString(25)==null || !dataType.equals("DISTINCT") ?
    					null : NameFactory.createSQLIdentifier(rsExcp.getString(25),NameOrigin.QSYS2_SYSCOLUMNS.USER_DEFINED_TYPE_SCHEMA));
    
    			// Identity attributes
    			newColumn.getIdentityAttributes().setStart(rsExcp.getString(29));
    			newColumn.getIdentityAttributes().setIncrement(rsExcp.getString(30));
    			newColumn.getIdentityAttributes().setMinimum(rsExcp.getString(31));
    			newColumn.getIdentityAttributes().setMaximum(rsExcp.getString(32));
    			// A NULL value is treated as "NO", so cycle and order are true only for an exact
    			// "YES".
    			newColumn.getIdentityAttributes().setCycle((rsExcp.getString(33)==null ? "NO" : rsExcp.getString(33)).equals("YES"));
    			newColumn.getIdentityAttributes().setCache(rsExcp.getString(34));
    			newColumn.getIdentityAttributes().setOrder((rsExcp.getString(35)==null ? "NO" : rsExcp.getString(35)).equals("YES"));
    
    			// set variable_length flag
    			// IMPORTANT:  must be before the data_type formatting step because that step uses it
    			boolean variableLength = (rsExcp.getString(17)==null ? false : rsExcp.getString(17).trim().equals("Y"));
    
    			// set the data type, using information from the result set
    			if(dataType.equals("DISTINCT"))
    				dataType = NameTools.formatObjectNameForDisplay(newColumn.getUDTName(), newColumn.getUDTSchema(), env);
    			else if (dataType.equals("UTF8") && !variableLength)
    				dataType = "CHARACTER";
    			else if (dataType.equals("UTF8") && variableLength)
    				dataType = "VARCHAR";
    			else if (dataType.equals("UTF16") && !variableLength)
    				dataType = "GRAPHIC";
    			else if (dataType.equals("UTF16") && variableLength)
    				dataType = "VARGRAPHIC";
    			else if (dataType.equals("VARBIN"))
    				dataType = "VARBINARY";
    			else if (dataType.equals("CHAR"))
    				dataType = "CHARACTER";
    			else if (dataType.equals("VARG"))
    				dataType = "VARGRAPHIC";
    			else if (dataType.equals("TIMESTMP"))
    				dataType = "TIMESTAMP";
    
    			// Data type attributes
    			newColumn.getDataTypeAttributes().setDataType(dataType);
    			newColumn.getDataTypeAttributes().setNativeDataType(new Character(rsExcp.getString(37).charAt(0)));  //DDS_TYPE
    			newColumn.getDataTypeAttributes().setVariableLength(variableLength);
    
    			// Field procedure info
    			boolean hasFieldProc = rsExcp.getString(40).trim().equals("Y");
    			newColumn.setImplementsFieldProcedure(hasFieldProc);
    			if(hasFieldProc)
    			{
    				// The schema & name are returned in the format schema/program - parse them out
    			    String schemaAndProgram = rsExcp.getString(41);
    				// FIELD_PROC is read as schema/program. When there is no slash, the schema is
    				// null and the whole string is used as the program name.
    				int nPos = schemaAndProgram.indexOf("/");
    				newColumn.setFieldProcedureSchema(nPos<0 ? null :
    				    NameFactory.createSystemIdentifier(schemaAndProgram.substring(0, nPos),NameOrigin.QSYS2_SYSFIELDS.FIELD_PROC));
    				newColumn.setFieldProcedureProgram(NameFactory.createSystemIdentifier(schemaAndProgram.substring(nPos<0 ? 0 : nPos+1),NameOrigin.QSYS2_SYSFIELDS.FIELD_PROC));
    				// One surrounding pair of parentheses is removed from the parameter list. For
    				// example, "(1 2)" becomes "1 2". A NULL list becomes "".
    				tempStr = (rsExcp.getString(42)==null) ? "" : rsExcp.getString(42).trim();
    				if(tempStr.startsWith("(") && tempStr.endsWith(")"))
    					tempStr = tempStr.substring(1, tempStr.length()-1);
    				newColumn.setFieldProcedureParameterList(tempStr);
    			}
    			else
    				newColumn.setFieldProcedureParameterList("");
    
    			// Rows read from the catalog are marked EXISTING, so they are not treated as
    			// objects still to be created.
    			newColumn.setState(DbObject.State.EXISTING);
    
    			columns.add(newColumn);
            }
        }
        finally
        {
        	// The statement is closed even when the query or row mapping throws, and closing the
        	// statement also closes its result set.
        	Utils.closeStmt(columnStmtExcp);
        }
        return columns;
    }

    /**
     * Retrieve all columns for a table or view, with only their basic attributes.
     * 
     * @param env                                           - the current database environment
     * @param parent                                        - the schema, name, and system identity of the parent object
     * @return                                              - an ordered list of columns belonging to the specified object,
     *                                                        or null if no object was provided
     * @see                                                 Column
     */
    public static DbObjectList getColumnsBasic(DBEnvironment env, DataObject parent) throws Exception
    {
    	// As in getColumns, a null parent is logged and gives null rather than an empty list.
    	if (parent == null) 
    	{
    		Utils.logException("ERROR: Can not retrieve column list for null object",
    				           new Exception("Null object provided"));
    		return null;
    	}

        DbObjectList columns = new DbObjectList();

        if (parent.getSchema() == null || parent.getName() == null || parent.getSystemSchema() == null || parent.getSystemName() == null)
            parent.retrieveData(env);

        StringBuilder sb = new StringBuilder(250);

        // This query has its own column order, and SYS_DNAME is at position 4 here. The indexes
        // below therefore do not match those in getColumns and must be kept in step with this
        // select list.
        sb.append("SELECT C.NAME, C.SYS_CNAME, C.DBNAME, C.SYS_DNAME, C.COLNO, C.COLTYPE, C.LENGTH, C.PRECISION, ");
        sb.append(    "C.SCALE, C.CCSID, C.LABELTEXT, ");
        sb.append(    "CASE WHEN C.DATA_TYPE IN ('CHAR', 'GRAPHIC', 'BINARY') THEN 'N' ");
        sb.append(    "WHEN C.DATA_TYPE IN ('VARCHAR', 'VARG', 'VARBIN', 'BLOB', 'CLOB', 'DBCLOB') THEN 'Y' ");
        sb.append(    "WHEN C.DATA_TYPE = 'DISTINCT' AND C.CHARACTER_MAXIMUM_LENGTH IS NOT NULL THEN ");
        sb.append(         "CASE WHEN C.STORAGE = C.CHARACTER_OCTET_LENGTH THEN 'N' ");
        sb.append(         "WHEN (C.STORAGE - C.CHARACTER_OCTET_LENGTH) IN (2, 29) THEN 'Y' ");
        sb.append(         "ELSE '' END END AS VARIABLE_LENGTH, C.TYPESCHEMA, C.TYPENAME, ");
        // DATPRC always sits at position 15. On releases below V7R2M0 it is a constant 6, so the
        // getInt(15) index holds on every release.
        sb.append(    env.atVRMOrHigher(V7R2M0) ? "C.DATPRC " : "6 AS DATPRC ");
        // This reads SYSCOLUMNS, not SYSCOLUMNS2, and selects no default, identity, datalink,
        // heading or field procedure attributes.
        sb.append("FROM QSYS2"+env.getSeparator()+"SYSCOLUMNS C ");
        sb.append("WHERE C.DBNAME = " + parent.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCOLUMNS.TABLE_SCHEMA));
        sb.append(" AND C.TBNAME = " + parent.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCOLUMNS.TABLE_NAME));
        sb.append(" ORDER BY C.COLNO");

        AcsLogUtil.logFine("Column (basic attributes) Query -->  " + sb.toString());
        
        Statement columnStmtExcp = null;
        try
        {
            columnStmtExcp = env.getConnection().createStatement();
            ResultSet rsExcp = columnStmtExcp.executeQuery(sb.toString());
    
            while (rsExcp.next()) 
            {
                // build new column objects
                Column newColumn = new Column(NameFactory.createSQLIdentifier(rsExcp.getString(1),NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME),
                                              NameFactory.createSystemIdentifier(rsExcp.getString(2),NameOrigin.QSYS2_SYSCOLUMNS.SYSTEM_COLUMN_NAME));
    
    			newColumn.setSchema(NameFactory.createSQLIdentifier(rsExcp.getString(3),NameOrigin.QSYS2_SYSCOLUMNS.TABLE_SCHEMA));
    			newColumn.setSystemSchema(NameFactory.createSystemIdentifier(rsExcp.getString(4),NameOrigin.QSYS2_SYSCOLUMNS.SYSTEM_TABLE_SCHEMA));
    			newColumn.setText((rsExcp.getString(11)==null) ? "" : rsExcp.getString(11));
    
    			String dataType = rsExcp.getString(6).trim();
    
    			// General data type information
    			newColumn.setColumnNumber(rsExcp.getInt(5));
    			newColumn.getDataTypeAttributes().setLength(rsExcp.getInt(7));
    			newColumn.getDataTypeAttributes().setLengthUnit(Utils.mri(AcsMriKeys_db.BYTES));
    			newColumn.getDataTypeAttributes().setNumericPrecision(rsExcp.getInt(8));
    			newColumn.getDataTypeAttributes().setNumericScale(rsExcp.getInt(9));
    			newColumn.getDataTypeAttributes().setDataTimePrecision(rsExcp.getInt(15));
    			newColumn.getDataTypeAttributes().setCCSID(rsExcp.getInt(10), env);
    
    			// User defined type and schema
    			newColumn.setUDTName(rsExcp.getString(14)==null || !dataType.equals("DISTINCT") ?
    					null : NameFactory.createSQLIdentifier(rsExcp.getString(14),NameOrigin.QSYS2_SYSCOLUMNS.USER_DEFINED_TYPE_NAME));
    			newColumn.setUDTSchema(rsExcp.getString(13)==null || !dataType.equals("DISTINCT") ?
    					null : NameFactory.createSQLIdentifier(rsExcp.getString(13),NameOrigin.QSYS2_SYSCOLUMNS.USER_DEFINED_TYPE_SCHEMA));
    
    			// set variable_length flag
    			boolean variableLength = (rsExcp.getString(12)==null ? false : rsExcp.getString(12).trim().equals("Y"));
    
    			// Formatted data type name
    			if(dataType.equals("DISTINCT"))
    				dataType = NameTools.formatObjectNameForDisplay(newColumn.getUDTName(), newColumn.getUDTSchema(), env);
    			else if(dataType.equals("UTF8") && !variableLength)
    				dataType = "CHARACTER";
    			else if(dataType.equals("UTF8") && variableLength)
    				dataType = "VARCHAR";
    			else if(dataType.equals("UTF16") && !variableLength)
    				dataType = "GRAPHIC";
    			else if(dataType.equals("UTF16") && variableLength)
    				dataType = "VARGRAPHIC";
    			else if(dataType.equals("VARBIN"))
    				dataType = "VARBINARY";
    			else if(dataType.equals("CHAR"))
    				dataType = "CHARACTER";
    			else if(dataType.equals("VARG"))
    				dataType = "VARGRAPHIC";
    			else if(dataType.equals("TIMESTMP"))
    				dataType = "TIMESTAMP";
    
    			// Data type attributes
    			newColumn.getDataTypeAttributes().setDataType(dataType);
    			newColumn.getDataTypeAttributes().setVariableLength(variableLength);
    
    			// No field procedure info - set for consistency with full set of attributes query
    			newColumn.setFieldProcedureParameterList("");
    
    			newColumn.setState(DbObject.State.EXISTING);
    			columns.add(newColumn);
            }
        }
        finally
        {
        	Utils.closeStmt(columnStmtExcp);
        }
        return columns;
    }

}
