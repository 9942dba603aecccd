package com.ibm.iaccess.plugins.db.objects;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public class DbObjectList extends Vector<DbObject> implements Constants {
        
    /**
     * This returns the rows of QSYS2.SYSSEQUENCES ordered by SEQNAME. A non-empty filterSchemas
     * takes precedence over sequence, and sequence takes precedence over schemaName. In the last
     * case schemaName must be non-null.
     */
    public static DbObjectList getSequences(DBEnvironment dbEnvironment, Sequence sequence, SQLIdentifier schemaName, ArrayList<Schema> filterSchemas) throws Exception
    {   
        DbObjectList dbObjectList = new DbObjectList();
        // Get sequences
        String sql="SELECT SEQNAME, SEQSCHEMA, MAXVALUE, MINVALUE, INCREMENT, CYCLE, CACHE, ORDER, DATA_TYPE, PRECISION, TYPESCHEMA, TYPENAME, START, MAXASNVAL, DEFINER, ALTEREDTS, SEQUENCE_TEXT, SYSSNAME, SYSSCHEMA, IASP_NUMBER FROM QSYS2"+dbEnvironment.getSeparator()+"SYSSEQUENCES ";
        // For this one we could use either SEQSCHEMA or SYSSCHEMA in the where clause - just pick one
        StringBuilder sqlWhere=new StringBuilder(250);
        sqlWhere.append(sql);
        if(filterSchemas!=null && filterSchemas.size()>0)
        {
            // Each schema goes in as an SQL literal. Given two schemas, the text becomes IN (lit1,
            // lit2).
            sqlWhere.append("WHERE SEQSCHEMA IN (");
            for (int i = 0; i< filterSchemas.size(); i++)
            {
            sqlWhere.append(i>0?", ":"");
            sqlWhere.append(filterSchemas.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_SCHEMA));
            }
            sqlWhere.append(") ");
        }
        else if(sequence!=null) {
            sqlWhere.append("WHERE ");
            // The SQL schema is preferred over the system schema, but for the name the system name
            // comes first. Whichever field is not chosen must be non-null as a fallback.
            if(sequence.getSchema()!=null)
                sqlWhere.append("SEQSCHEMA = "+sequence.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_SCHEMA));
            else
                sqlWhere.append("SYSSCHEMA = "+sequence.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SYSTEM_SEQ_SCHEMA));
            sqlWhere.append(" AND ");
            if(sequence.getSystemName()!=null)
                sqlWhere.append("SYSSNAME = "+sequence.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SYSTEM_SEQ_NAME));
            else
                sqlWhere.append("SEQNAME = "+sequence.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_NAME));
            sqlWhere.append(" ");
        }
        else {
            sqlWhere.append("WHERE SEQSCHEMA = "+ schemaName.toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_SCHEMA) +" ");
        }
        sqlWhere.append("ORDER BY SEQNAME");
        AcsLogUtil.logFine("Sequence Query -->  "+sqlWhere.toString());
        Statement stmt=null;
        try {
            stmt=dbEnvironment.getConnection().createStatement();
            ResultSet rs=stmt.executeQuery(sqlWhere.toString());
            while(rs.next()) 
            {
                SQLIdentifier seqName = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_NAME);
                SystemIdentifier sysSeqName = NameFactory.createSystemIdentifier(rs.getString(18), NameOrigin.QSYS2_SYSSEQUENCES.SYSTEM_SEQ_NAME);
                SQLIdentifier seqSchemaName = NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_SCHEMA);
                SystemIdentifier sysSeqSchemaName = NameFactory.createSystemIdentifier(rs.getString(19), NameOrigin.QSYS2_SYSSEQUENCES.SYSTEM_SEQ_SCHEMA);
                Sequence seq=null;
                if(sequence!=null)
                  { seq=sequence;
                    seq.setName(seqName);
                    seq.setSchema(seqSchemaName);
                    seq.setSystemName(sysSeqName);
                    seq.setSystemSchema(sysSeqSchemaName);
                    seq.getSequenceIdentityObject().setRestartValue(null);
                    seq.getSequenceIdentityObject().setRestart(false);
                  }
                else
                    seq=DbObjectFactory.createSequence(seqName, seqSchemaName, sysSeqName, sysSeqSchemaName);
                seq.setDefiner(rs.getString(15));
                seq.setText(rs.getString(17)==null ? "" : rs.getString(17));
                seq.setAsp(rs.getInt(20));
                seq.setLastChanged(rs.getString(16)==null ? "" : rs.getString(16));
                // An empty DATA_TYPE is shown as BIGINT. A null DATA_TYPE would throw here.
                seq.setDataType (rs.getString(9).equals("") ? "BIGINT" : rs.getString(9));
                seq.setDistinctTypeName(rs.getString(12)==null ? null : NameFactory.createSQLIdentifier(rs.getString(12), NameOrigin.QSYS2_SYSSEQUENCES.USER_DEFINED_TYPE_NAME));
                seq.setDistinctTypeSchema(rs.getString(11)==null ? null : NameFactory.createSQLIdentifier(rs.getString(11), NameOrigin.QSYS2_SYSSEQUENCES.USER_DEFINED_TYPE_SCHEMA));
                seq.setDataTypePrecision (rs.getString(10));
                // A null MAXASNVAL is shown as the localized not-assigned text rather than as a
                // number.
                seq.getSequenceIdentityObject().setMaxAssigned (rs.getString(14)==null ? Utils.mri(AcsMriKeys_db.NOT_ASSIGNED) : rs.getString(14));
                seq.getSequenceIdentityObject().setStart (rs.getString(13));
                seq.getSequenceIdentityObject().setIncrement (rs.getString(5));
                seq.getSequenceIdentityObject().setMinimum (rs.getString(4));
                seq.getSequenceIdentityObject().setMaximum (rs.getString(3));
                // A null CYCLE or ORDER counts as NO, and only the exact text YES sets the flag.
                String cycle = rs.getString(6)==null ? "NO" : rs.getString(6);
                String order  = rs.getString(8)==null ? "NO" : rs.getString(8);
                seq.getSequenceIdentityObject().setCycle(cycle.equals("YES"));
                seq.getSequenceIdentityObject().setOrder(order.equals("YES"));
                seq.getSequenceIdentityObject().setCache (rs.getString(7));
                dbObjectList.add(seq);
            }
        }
        finally
        {
            // The statement is closed even if the query or row mapping throws. The ResultSet is
            // never closed directly, only through this statement.
            Utils.closeStmt(stmt);
        }
        
        return dbObjectList;
    }

	
	/**
	 * This returns the rows of QSYS2.SYSPACKAGE ordered by COLLID, then NAME. The precedence is
	 * filterSchemas, then pkg, then system_pkg_name, and last the schema alone. The last two
	 * branches need system_pkg_schema to be non-null.
	 */
	public static DbObjectList getSQLPackages(DBEnvironment dbEnvironment, 
	                                          SQLPackage pkg, 
	                                          SystemIdentifier system_pkg_name,
	                                          SystemIdentifier system_pkg_schema,
	                                          ArrayList<Schema> filterSchemas) throws Exception
	{   
	    DbObjectList dbObjectList = new DbObjectList();
	    // Get SQL packages   
	    String sql= "SELECT OWNER, QUALIFIER, PROGNAME, LIBRARY, RDB, QUOTE, COMMA, LABEL, SYS_NAME, SYS_DNAME, SYS_PNAME, SYS_PDNAME, NAME, COLLID, "
	            + "IASPNUMBER, CAST(SUBSTRING(LONG_COMMENT FROM 177 FOR 78) AS VARCHAR(78) FOR BIT DATA) AS ENCODED_VERSION, SYS_DDNAME "
	            + "FROM QSYS2"+dbEnvironment.getSeparator()+"SYSPACKAGE ";

	    StringBuilder sqlWhere=new StringBuilder(250);
	    sqlWhere.append(sql);
	    if((filterSchemas!=null) && (0<filterSchemas.size()))
	    {
	        sqlWhere.append("WHERE COLLID IN (");
	        for (int i = 0; i< filterSchemas.size(); i++)
	        {
	            sqlWhere.append(i>0?", ":"");
	            sqlWhere.append(filterSchemas.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.PACKAGE_SCHEMA));
	        }
	        sqlWhere.append(") ");
	    }
	    else if(pkg!=null) {
	        sqlWhere.append("WHERE ");
	        if(pkg.getSchema()!=null) // SQL schema name, e.g. 'ABCPRODS'
	            sqlWhere.append("COLLID = "+pkg.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.PACKAGE_SCHEMA));
	        else // system schema name, e.g. "QGPL"
	            sqlWhere.append("SYS_DNAME = "+pkg.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PACKAGE_SCHEMA));
	        sqlWhere.append(" AND ");
	        // Unlike the schema choice, the SQL name is preferred here, with SYS_NAME as the
	        // fallback.
	        if(pkg.getName()!=null) // SQL name, e.g. 'D9009AB'
	            sqlWhere.append("NAME = "+pkg.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.PACKAGE_NAME));
	        else // system name, e.g. "D9009AB0001"
	            sqlWhere.append("SYS_NAME = "+pkg.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PACKAGE_NAME));
	        sqlWhere.append(" ");
	    }
	    else if(system_pkg_name!=null) { // specific package under specific schema
	        sqlWhere.append("WHERE SYS_DNAME = "+system_pkg_schema.toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PACKAGE_SCHEMA));
	        sqlWhere.append(" AND SYS_NAME = "+system_pkg_name.toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PACKAGE_NAME)+" ");
	    }
	    else {// all packages in a schema
	        sqlWhere.append("WHERE SYS_DNAME = "+system_pkg_schema.toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PACKAGE_SCHEMA)+" ");
	    }
	    sqlWhere.append("ORDER BY COLLID, NAME");
	    AcsLogUtil.logFine("SQL Package Query -->  "+sqlWhere.toString());

	    Statement stmt=null;
	    try {
	        stmt=dbEnvironment.getConnection().createStatement();
	        ResultSet rs=stmt.executeQuery(sqlWhere.toString());
	        while(rs.next()) 
	        {
	            SQLPackage sqlp=null;
	            SQLIdentifier pkgName = NameFactory.createSQLIdentifier(rs.getString(13), NameOrigin.QSYS2_SYSPACKAGE.PACKAGE_NAME);
	            SystemIdentifier sysPkgName = NameFactory.createSystemIdentifier(rs.getString(9), NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PACKAGE_NAME);
	            SQLIdentifier pkgSchemaName = NameFactory.createSQLIdentifier(rs.getString(14), NameOrigin.QSYS2_SYSPACKAGE.PACKAGE_SCHEMA);
	            SystemIdentifier sysPkgDName = NameFactory.createSystemIdentifier(rs.getString(10), NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PACKAGE_SCHEMA);
	            if(pkg!=null)
	            {
	                // The caller's package object is refilled in place with the catalog names.
	                sqlp=pkg; 
	                sqlp.setName(pkgName);
	                sqlp.setSchema(pkgSchemaName);
	                sqlp.setSystemName(sysPkgName);
	                sqlp.setSystemSchema(sysPkgDName);
	            }
	            else 
	        	    sqlp=DbObjectFactory.createSQLPackage(pkgName, pkgSchemaName, sysPkgName, sysPkgDName);

	            sqlp.setText(rs.getString(8)==null ? "" : rs.getString(8)); // LABEL
	            sqlp.setOwner(rs.getString(1)); // OWNER
	            sqlp.setAsp(rs.getInt(15)); // IASPNUMBER
	            String defaultSchema = rs.getString(2); // QUALIFIER
	            // Optional name columns are set only when non-empty. On a reused pkg, any earlier
	            // value stays when the column is blank.
	            if(AcsStringUtil.isValidNonEmptyString(defaultSchema))
	                sqlp.setDefaultSchema(NameFactory.createSQLIdentifier(defaultSchema, NameOrigin.QSYS2_SYSPACKAGE.DEFAULT_SCHEMA)); // QUALIFIER
	            String sysDefaultSchema = rs.getString(17); // SYS_DDNAME
	            if(AcsStringUtil.isValidNonEmptyString(sysDefaultSchema))
	                sqlp.setSystemDefaultSchema(NameFactory.createSystemIdentifier(sysDefaultSchema, NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_DEFAULT_SCHEMA)); // SYS_DDNAME
	            String progName=rs.getString(3); // PROGNAME
	            if(AcsStringUtil.isValidNonEmptyString(progName))
	                sqlp.setProgramName(NameFactory.createSQLIdentifier(progName, NameOrigin.QSYS2_SYSPACKAGE.PROGRAM_NAME));
	            String progSchema=rs.getString(4); // LIBRARY
	            if(AcsStringUtil.isValidNonEmptyString(progSchema))
	                sqlp.setProgramSchema(NameFactory.createSQLIdentifier(progSchema, NameOrigin.QSYS2_SYSPACKAGE.PROGRAM_SCHEMA));
	            sqlp.setProgramRDB(rs.getString(5)); // RDB
	            sqlp.setQuotedNameIndicator(rs.getString(6)); // QUOTE
	            sqlp.setCommaIndicator(rs.getString(7)); // COMMA
	            String sysProgName=rs.getString(11); // SYS_PNAME
	            if(AcsStringUtil.isValidNonEmptyString(sysProgName))
            	    sqlp.setSystemProgramName(NameFactory.createSystemIdentifier(sysProgName, NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PROGRAM_NAME)); 
	            String sysProgSchema=rs.getString(12); // SYS_PDNAME
	            if(AcsStringUtil.isValidNonEmptyString(sysProgSchema))
	                sqlp.setSystemProgramSchema(NameFactory.createSystemIdentifier(sysProgSchema, NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_PROGRAM_SCHEMA));
	            sqlp.setVersionInfo(rs.getBytes(16)); // ENCODED_VERSION
	            dbObjectList.add(sqlp);	              
	        }
	    }
	    finally
	    {
	        Utils.closeStmt(stmt);
	    }
	    
	    return dbObjectList;
	}

	

	
	/**
	 * This wrapper asks for no column filter.
	 */
	public static DbObjectList getTables(DBEnvironment dbEnvironment, Table table, SystemIdentifier schemaName) throws Exception{
		return getTables(dbEnvironment, table, schemaName, null);
	}
	
	public static DbObjectList getTables(DBEnvironment dbEnvironment, Table table, SystemIdentifier schemaName, SQLIdentifier columnName ) throws Exception
	{
		// This wrapper excludes source files, so only types T, P and M are returned.
		return getTables(dbEnvironment, table, schemaName, columnName, false);
	}

	/**
	 * With getSourceFiles true, only physical files of FILE_TYPE S are returned.
	 */
	public static DbObjectList getTables(DBEnvironment dbEnvironment, Table table, SystemIdentifier schemaName, boolean getSourceFiles) throws Exception{
		return getTables(dbEnvironment, table, schemaName, null, getSourceFiles);
	}
	
	/**
	 * Every variant builds one SELECT over QSYS2.SYSTABLES and returns one Table per row, ordered
	 * by SQL schema and then by name. When table is non-null it is refilled from each row in
	 * place, so the list holds that same object once per matching row.
	 */
	public static DbObjectList getTables(DBEnvironment dbEnvironment, Table table, SystemIdentifier schemaName, SQLIdentifier columnName, boolean getSourceFiles) throws Exception
	{
	    DbObjectList dbObjectList = new DbObjectList();
	    // Get tables
	    String sql="SELECT TABLES.NAME, TABLES.SYS_TNAME, TABLES.DBNAME, TABLES.SYS_DNAME, TABLES.CREATOR, TABLES.LABEL, TABLES.ALTEREDTS, TABLES.TYPE, TABLES.IASPNUMBER, TABLES.ENABLED, TABLES.MAINTAIN, TABLES.REFRESH, TABLES.REFRESHDTS, "
	            + "TABLES.MQTDEF, TABLES.ISOLATION, TABLES.PART_TABLE, TABLES.MQTRSTDFR, "+(dbEnvironment.atVRMOrHigher(Constants.V7R2M0)? "TABLES.CONTROL, " : "'' AS CONTROL, ")    // v7.2 column
	            +                                                            (dbEnvironment.atVRMOrHigher(Constants.V7R3M0)? "TABLES.TEMPORAL_TYPE " : "'N' AS TEMPORAL_TYPE ")  // v7.3 column
	            + "FROM QSYS2"+dbEnvironment.getSeparator()+"SYSTABLES TABLES ";
	    if(columnName!=null) 
	    {
	      // The join yields one row per table that has the given column, which lets the AND clause
	      // further down filter on SYSCOLS.COLUMN_NAME.
	      sql+="INNER JOIN QSYS2"+dbEnvironment.getSeparator()+"SYSCOLUMNS SYSCOLS "+
	           "ON TABLES.NAME = SYSCOLS.TABLE_NAME AND TABLES.DBNAME = SYSCOLS.TABLE_SCHEMA ";
	    }
	    StringBuilder sqlWhere=new StringBuilder(250);
	    sqlWhere.append(sql);
	    if(table!=null) 
	    {
	      sqlWhere.append("WHERE ");
	      if(table.getSystemSchema()!=null) // system schema name, e.g. "QGPL"
	        sqlWhere.append("TABLES.SYS_DNAME = "+table.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_SCHEMA));
	      else // SQL schema name, e.g. 'ABCPRODS'
	      	sqlWhere.append("TABLES.DBNAME = "+table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA));
	      sqlWhere.append(" AND ");
	      if(table.getSystemName()!=null) // system name, e.g. "ACCSAL"
	        sqlWhere.append("TABLES.SYS_TNAME = "+table.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_NAME));
	      else // SQL name, e.g. 'ACCTSALES'
	        sqlWhere.append("TABLES.NAME = "+table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_NAME));
	     	sqlWhere.append(" ");
	    }
	    else if(schemaName!=null)
	      sqlWhere.append("WHERE TABLES.SYSTEM_TABLE_SCHEMA = "+schemaName.toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_SCHEMA)+" ");
	    
	    // Types          T: Table      P: physical file  M: materialized query table
	    if(getSourceFiles) 	sqlWhere.append("AND TABLES.TYPE = 'P' AND TABLES.FILE_TYPE = 'S' "); // Source files only - restrict 'P' to source   
	    else 			   	sqlWhere.append("AND TABLES.TYPE IN ('T', 'P', 'M') ");               
	    
	    if(columnName!=null) sqlWhere.append("AND SYSCOLS.COLUMN_NAME = "+columnName.toSqlLiteralData(NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME)+" ");
	    sqlWhere.append("ORDER BY TABLES.DBNAME, TABLES.NAME ");
	    
	    AcsLogUtil.logFine("Table Query -->  "+sqlWhere.toString());
	    
	    Statement stmt=null;
	    try {
	        stmt=dbEnvironment.getConnection().createStatement();
	        ResultSet rs=stmt.executeQuery(sqlWhere.toString());
			
	        while(rs.next()) 
	        {
		      Table tab=null;   
	          SQLIdentifier tableName = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSTABLES.TABLE_NAME);
	          SQLIdentifier tableSchemaName = NameFactory.createSQLIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA);
	          SystemIdentifier sysTableName = NameFactory.createSystemIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_NAME);
	          SystemIdentifier sysTableSchemaName = NameFactory.createSystemIdentifier(rs.getString(4), NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_SCHEMA);
	          if(table==null) {
	        	tab=DbObjectFactory.createTable(tableName, tableSchemaName, sysTableName, sysTableSchemaName);
	          }
	          else {
	            // The caller's object is reset to EXISTING and its cached child lists are cleared,
	            // so they are read again rather than kept from an earlier state.
	            tab=table;
	            tab.setName(tableName);
	            tab.setSchema(tableSchemaName);
	        	tab.setSystemSchema(sysTableSchemaName);
	        	tab.setSystemName(sysTableName);
	            tab.setState(DbObject.State.EXISTING);
	            tab.setColumnList(null);
	            tab.setCheckConstraintList(null);
	            tab.setUniqueKeyList(null);
	            tab.setPrimaryKeyList(null);
	            tab.setForeignKeyList(null);
	            tab.setPartitionList(null);
	          }
	          tab.setOwner(rs.getString(5)); // CREATOR
	          tab.setText(rs.getString(6)); // LABEL
	          tab.setLastChanged(rs.getString(7)); // ALTEREDTS
	          tab.setAsp(rs.getInt(9)); // IASPNUMBER
	          // TYPE M becomes MQ. Every other type that passed the filter, T or P, is treated as
	          // a plain table, TB.
	          tab.setType(rs.getString(8).trim().equals("M") ? "MQ" : "TB"); // TYPE          
	          tab.setMqtOptimizationEnabled(rs.getString(10)==null ? false : rs.getString(10).trim().equals("YES")); // ENABLED
	          tab.setMQTMaintainedBy(rs.getString(11)); // MAINTAIN
	          tab.setMQTRefreshMode(rs.getString(12)); // REFRESH
	          tab.setMQTLastRefreshed(rs.getString(13)); // REFRESHDTS
	          tab.setMQTQueryText(rs.getString(14)); // MQTDEF
	          tab.setMQTCommitIsolationLevel(rs.getString(15)); // ISOLATION
	          // Unlike ENABLED and MQTRSTDFR, a null here is not defaulted, so a null PART_TABLE
	          // throws.
	          tab.setPartitioned(rs.getString(16).equals("YES") ? true : false); // PART_TABLE
	          tab.setRestoreDeferred(rs.getString(17)==null ? false : rs.getString(17).trim().equals("Y") ? true : false); // MQTRSTDFR
	          // CONTROL comes back as '' on releases before 7.2, because of the constant in the
	          // select list. B sets both flags. C or R sets only its own flag, and the other flag
	          // is left as it was on a reused object.
	          String controls = rs.getString(18).trim(); // CONTROL - added v7.2
	          if (controls.equals(""))    { // empty string means no controls
	              tab.setColumnAccessControl(false);
	          } else {
	              if (controls.equals("C") || controls.equals("B")) tab.setColumnAccessControl(true);
	              if (controls.equals("R") || controls.equals("B")) tab.setRowAccessControl(true);
	          }
            String temporalType = rs.getString(19); // TEMPORAL_TYPE - v7.3 
            // A null or empty value means NONE. Otherwise only the first character decides the
            // type.
            tab.setTemporalType(AcsStringUtil.isNullOrEmptyString(temporalType) ? Table.TEMPORAL_TYPE.NONE : Table.TEMPORAL_TYPE.whatType(temporalType.charAt(0)));
            dbObjectList.add(tab);
	        }
	    } finally
	    {
	      Utils.closeStmt(stmt);
	    }
	    
	    return dbObjectList;
	}	
	
	
	
}
