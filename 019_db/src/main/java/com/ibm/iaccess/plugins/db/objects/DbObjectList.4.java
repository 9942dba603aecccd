package com.ibm.iaccess.plugins.db.objects;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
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

/**
 * Base class for lists of Db objects (essentially this expands on a Vector object).
 */
public class DbObjectList extends Vector<DbObject> implements Constants {

    // ===============================
    // Public Methods - Static, QSYS2 utilities
    // ===============================
    
    /**
     * Returns a list of foreign keys. For a primary or unique key, the foreign key referencing it is returned;
     * otherwise the matching foreign key constraints are returned with their parent key and rules filled in.
     * @param db          	-- the DBEnvironment object containing the connection
     * @param fk          	-- the constraint to look up
     * @param tableName   	-- the table name
     * @param constName   	-- the constraint name
     * @param constSchema 	-- the constraint schema
     * @param isSafeMode	-- passed on to getConstraints
     * @return constraints list  -- the list containing the foreign keys
     * @throws Exception 
     */
    public static DbObjectList getForeignKeys(DBEnvironment db, Constraint fk, SQLIdentifier tableName, SQLIdentifier constName, SQLIdentifier constSchema, boolean isSafeMode)
        throws Exception 
    {
        DbObjectList constraints = new DbObjectList();
        
        // ===============================
        // Handles primary and unique keys first, then all other constraints as foreign keys.
        // ===============================
        
        if (fk != null && (fk instanceof PrimaryKey || fk instanceof UniqueKey)) {
            
            StringBuilder query = new StringBuilder(250);
            query.append("SELECT CDBNAME, RELNAME, SYS_CDNAME ");
            query.append("FROM QSYS2" + db.getSeparator() + "SYSREFCST ");
            query.append("WHERE UNQNAME = " + fk.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSREFCST.UNIQUE_CONSTRAINT_NAME) + " AND ");

            // The SQL schema is preferred; with no schema, the system schema is compared against
            // SYS_CDNAME.
            if (fk.getSchema() != null) {
                query.append("UNQDBNAME = " + fk.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSREFCST.UNIQUE_CONSTRAINT_SCHEMA));
            } else {
                query.append("SYS_CDNAME = " + fk.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSREFCST.SYSTEM_CONSTRAINT_SCHEMA));
            }
        
            AcsLogUtil.logFine("Foreign Key Constraint Query -->  " + query.toString());
        
            java.sql.Statement stmt = null;
            try {
                stmt = db.getConnection().createStatement();
                ResultSet rs = stmt.executeQuery(query.toString());
                
                if (rs.next()) {
                    // Column 2 is RELNAME, the referencing constraint's name, and column 1 is
                    // CDBNAME, its schema; the order of the arguments differs from the column
                    // order in the SELECT.
                    ForeignKey parentKey  = DbObjectFactory.createForeignKey(
                        NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSREFCST.CONSTRAINT_NAME),
                        NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSREFCST.CONSTRAINT_SCHEMA),
                        NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSREFCST.SYSTEM_CONSTRAINT_SCHEMA));
                    // The key that was passed in becomes the parent of the foreign key found.
                    parentKey.setParentKey(fk);
                    constraints.add(parentKey);
                }
            } finally {
                Utils.closeStmt(stmt);
            }
        } else {
            // Every other case, fk being null included, lists FOREIGN KEY constraints and then
            // looks up each one's parent in SYSREFCST.
            DbObjectList fkConstraints = getConstraints(db, fk, tableName, constName, constSchema, "FOREIGN KEY", null, isSafeMode);
            
            String uName = "", uSchema	= "";
            for (int i=0; i<fkConstraints.size(); i++) {
                // The cast assumes getConstraints returns ForeignKey objects when asked for
                // "FOREIGN KEY".
                ForeignKey fkc = (ForeignKey)fkConstraints.get(i);
                
                StringBuilder query = new StringBuilder(250);
                query.append("SELECT UNQDBNAME, UNQNAME, DELETE, UPDATE FROM QSYS2"+db.getSeparator()+"SYSREFCST WHERE RELNAME = ");
                query.append(fkc.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSREFCST.CONSTRAINT_NAME));
                query.append(" AND CDBNAME = "+fkc.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSREFCST.CONSTRAINT_SCHEMA));
                
                AcsLogUtil.logFine("Foreign Key Constraint Parent Constraint Query -->  " + query.toString());
                
                java.sql.Statement stmt = null;
                try {
                    stmt = db.getConnection().createStatement();
                    ResultSet rs = stmt.executeQuery(query.toString());
                    if (rs.next()) {
                    	uName =	rs.getString(2);
                    	uSchema = rs.getString(1);
                    	// The parent is resolved only when both the unique constraint name and
                    	// schema are non-empty. If either is empty, the parent table and key are
                    	// left unchanged rather than cleared.
                    	if (AcsStringUtil.isValidNonEmptyString(uName) && AcsStringUtil.isValidNonEmptyString(uSchema)) {
                        	DbObjectList results = getConstraints(db, null, null, NameFactory.createSQLIdentifier(uName, NameOrigin.QSYS2_SYSREFCST.UNIQUE_CONSTRAINT_NAME), 
                        			NameFactory.createSQLIdentifier( rs.getString(1), NameOrigin.QSYS2_SYSREFCST.UNIQUE_CONSTRAINT_SCHEMA), null, null, isSafeMode);
                        	// Only the first matching constraint is taken as the parent; if none
                        	// is found, the parent table and key are set to null.
                        	if (results.size() > 0) {
                            	Constraint parentConst = (Constraint)results.get(0);
                            	fkc.setParentTable(parentConst.getConstrainedTable());
                            	fkc.setParentKey(parentConst);
                        	} else {
                        		fkc.setParentTable(null);
                            	fkc.setParentKey(null);
                            }
                    	}
                        // DELETE and UPDATE are trimmed and assumed non-null. A foreign key with
                        // no SYSREFCST row is left out of the result.
                        fkc.setDeleteRule(rs.getString(3).trim());
                        fkc.setUpdateRule(rs.getString(4).trim());
                        fkc.setState(DbObject.State.EXISTING);
                        constraints.add(fkc);
                    }
                } finally {
                    Utils.closeStmt(stmt);
                }
            }
        }
        return constraints;
    }

    /**
    * Returns a list containing info for the one or more global variables.
    *
    * @param  db    			-- the DBEnvironment object containing the connection
    * @param  gv    			-- the Global Variable object to fill in
    * @param  systemSchema		-- the schema that contains the global variable
    * @param  pfilter		  	-- the schemas whose global variables are listed
    * @return glbVars list   	-- the list containing the global variable info.
    * @throws Exception 
    */
    public static DbObjectList getGlobalVariables(DBEnvironment db, GlobalVariable gv, SystemIdentifier systemSchema, ArrayList<Schema> pfilter) 
        throws Exception 
    {
	    DbObjectList glbVars = new DbObjectList();
		StringBuilder query = new StringBuilder(250);
	    java.sql.Statement stmt = null;
	
	    // Below V7R1M0 no query runs and an empty list is returned.
	    if (db.atVRMOrHigher(V7R1M0)) {
		    query.append("SELECT VARIABLE_NAME, VARIABLE_SCHEMA, SYSTEM_VAR_NAME, SYSTEM_VAR_SCHEMA, ");
		    query.append("DATA_TYPE, USER_DEFINED_TYPE_SCHEMA, USER_DEFINED_TYPE_NAME, ");
		    query.append("VARIABLE_DEFINER, VARIABLE_CREATED, IASPNUMBER, VARIABLE_TEXT, DEFAULT, ");
		    query.append("LENGTH, SCALE, PRECISION, CCSID, VARIABLE_OWNER, ");
            query.append(db.atVRMOrHigher(V7R2M0) ? "DATETIME_PRECISION " : "6 AS DATETIME_PRECISION ");
		    query.append("FROM QSYS2" + db.getSeparator() + "SYSVARIABLES ");
		    // The schema filter takes precedence over gv and systemSchema. With no filter, gv and
		    // systemSchema all null, the query has no WHERE clause and lists every global
		    // variable.
		    if (pfilter != null && pfilter.size() > 0) {
			    query.append("WHERE VARIABLE_SCHEMA IN (");
			    for (int i=0; i<pfilter.size(); i++) {
				    query.append(i > 0 ? ", " : "");
				    query.append(pfilter.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_SCHEMA));
			    }
			    query.append(") ");
		    }  else if (gv != null) {
	            query.append("WHERE ");
    		    // The system schema is preferred over the SQL schema, and below the system name
    		    // over the SQL name, so at least one of each pair must be non-null or a
    		    // NullPointerException follows.
    		    if (gv.getSystemSchema() != null) {
	                query.append("SYSTEM_VAR_SCHEMA = " + gv.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.SYSTEM_VAR_SCHEMA)); 
	            } else {
                    query.append("VARIABLE_SCHEMA = " + gv.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_SCHEMA));
                }
	            query.append(" AND ");
	            if (gv.getSystemName() != null) {
                    query.append("SYSTEM_VAR_NAME = " + gv.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.SYSTEM_VAR_NAME));
                } else {
                    query.append("VARIABLE_NAME = " + gv.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_NAME));
                }
	            query.append(" ");
		    } else if (systemSchema != null) {
                query.append("WHERE SYSTEM_VAR_SCHEMA = ");
                query.append(systemSchema.toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.SYSTEM_VAR_SCHEMA) + " ");
            }
	    } else {
	    	return glbVars;
	    }
	    
	    AcsLogUtil.logFine("Global Variable Query -->  " + query.toString());
	
	    try {
	        stmt = db.getConnection().createStatement();
	        ResultSet rs = stmt.executeQuery(query.toString());
	        while (rs.next()) {
	            
	            SQLIdentifier name  = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_NAME);
	            SQLIdentifier schema= NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_SCHEMA);
	            SystemIdentifier sname = NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSVARIABLES.SYSTEM_VAR_NAME);
	            SystemIdentifier sschema = NameFactory.createSystemIdentifier(rs.getString(4), NameOrigin.QSYS2_SYSVARIABLES.SYSTEM_VAR_SCHEMA);
	
	            GlobalVariable  outvar = null;
	
	            // With a caller-supplied gv, each row overwrites that one object and adds it
	            // again, so several matching rows give a list whose entries are all the same
	            // object.
	            if (gv == null) {
	                outvar	= DbObjectFactory.createGlobalVariable(name, schema, sname, sschema);
	            } else { 
	                outvar	= gv;
	                outvar.setName(name);
	                outvar.setSchema(schema);
	                outvar.setSystemName(sname);
	                outvar.setSystemSchema(sschema);
	            }
	
	            // A non-null user-defined type schema makes the data type display as schema,
	            // separator, type name, for example MYLIB and a separator "." give "MYLIB.MYTYPE";
	            // otherwise the plain DATA_TYPE column is used.
	            if (rs.getString(6) != null) {
	                outvar.setUDTSchema(NameFactory.createSQLIdentifier(rs.getString(6), NameOrigin.QSYS2_SYSVARIABLES.USER_DEFINED_TYPE_SCHEMA));
	                outvar.setUDTName(NameFactory.createSQLIdentifier(rs.getString(7), NameOrigin.QSYS2_SYSVARIABLES.USER_DEFINED_TYPE_NAME));
	                outvar.setDataType(outvar.getUDTSchema().toDisplay() + db.getSeparator() + outvar.getUDTName().toDisplay()); 
	            } else {
	                outvar.setDataType(rs.getString(5));}
	
	            outvar.setDefiner(rs.getString(8));
	            outvar.setDateCreated( (rs.getString(9)==null) ? "" : rs.getString(9));
	            outvar.setText( (rs.getString(11)==null) ? "" : rs.getString(11));
	            // A null DEFAULT is stored as the text "NULL", while null creation time and text
	            // become empty strings.
	            outvar.setDefaultValue( (rs.getString(12)==null) ? "NULL" : rs.getString(12));
	    	    outvar.setAsp(rs.getInt(10));
	            outvar.setLength(rs.getInt(13));
	            outvar.setNumericScale(rs.getInt(14));
	            outvar.setNumericPrecision(rs.getInt(15));
	            // Column 18 is DATETIME_PRECISION. Before V7R2M0 the query selects the constant 6
	            // in its place, so the column count and position are the same on every release.
	            outvar.setDataTimePrecision(rs.getInt(18));
	            outvar.setCCSID(rs.getInt(16), db);
	            outvar.setOwner(rs.getString(17));
	            
	            glbVars.add(outvar);
	        }
	    } finally {
	        Utils.closeStmt(stmt);
	    }
	    return glbVars;
    }

    /**
    * Returns a list containing info for the one or more indexes.
    *
    * @param  db    			-- the DBEnvironment object containing the connection
    * @param  index    			-- the index object to fill in
    * @param  tableName			-- the table whose indexes are listed
    * @param  indexName			-- the name of the index
    * @param  schema		  	-- the schema of the table or index
    * @return indexes list   	-- the list containing the index info.
    * @throws Exception 
    */
    public static DbObjectList getIndexes(DBEnvironment db, Index index, SQLIdentifier tableName, SQLIdentifier indexName, SQLIdentifier schema) 
        throws Exception
    { 
        Index ind = null;
        DbObjectList indexes = new DbObjectList();
    
        // ===============================
        // 1. Builds the query string
        // ===============================
        
        StringBuilder query = new StringBuilder(250);
        query.append("SELECT IX.NAME, IX.CREATOR, IX.UNIQUERULE, IX.SYS_IDNAME, IX.SYS_TNAME, IX.SYS_DNAME, IX.TBNAME, ");
        query.append("IX.SYS_IXNAME, IX.DBNAME, IX.TBDBNAME, KY.COLNAME, KY.COLSEQ, KY.ORDERING, IX.IASPNUMBER, IX.IS_SPANNING_INDEX, ");
        query.append("SYSTEM_COLUMN_NAME, KY.COLUMN_IS_EXPRESSION, KY.KEY_EXPRESSION, IX.INDEX_HAS_SEARCH_CONDITION, IX.SEARCH_CONDITION, ");
        query.append("IX.INDEX_TEXT, ");
        // Before V7R1M0 the four columns are replaced by constant literals with the same aliases,
        // so positions 22 to 25 stay the same and the later equals calls get non-null values.
        query.append(db.atVRMOrHigher(V7R1M0) ? "IX.IXHASINCEX, " : "'N' AS IXHASINCEX, ");
        query.append(db.atVRMOrHigher(V7R1M0) ? "IX.IXINCEXPR, " : "'' AS IXINCEXPR, ");
        query.append(db.atVRMOrHigher(V7R1M0) ? "IXS.MEDIA_PREFERENCE, " : "'ANY' AS MEDIA_PREFERENCE, ");
        query.append(db.atVRMOrHigher(V7R1M0) ? "IXS.KEEP_IN_MEMORY " : "'NO' AS KEEP_IN_MEMORY ");
        query.append("FROM QSYS2" + db.getSeparator() + "SYSINDEXES IX ");
        query.append("INNER JOIN QSYS2" + db.getSeparator() + "SYSKEYS KY ");
        query.append("ON IX.SYS_IDNAME = KY.SYS_IDNAME AND IX.SYS_IXNAME = KY.SYS_IXNAME ");
        // LATERAL collapses SYSINDEXSTAT to one row per index with MAX, so the join does not
        // multiply key rows. Because it is a join, an index with no SYSINDEXSTAT row is left out
        // of the result.
        if (db.atVRMOrHigher(V7R1M0)) {
            query.append(", LATERAL (SELECT MAX(MEDIA_PREFERENCE) AS MEDIA_PREFERENCE, MAX(KEEP_IN_MEMORY) AS KEEP_IN_MEMORY ");
            query.append("FROM QSYS2" + db.getSeparator() + "SYSINDEXSTAT ");
            query.append("WHERE SYS_IXDNAM = IX.SYS_IDNAME AND SYS_IXNAME = IX.SYS_IXNAME GROUP BY SYS_IXDNAM, SYS_IXNAME) AS IXS "); }
        query.append("WHERE ");

        if (index != null) {
            if (index.getSystemSchema() != null) {
                query.append("IX.SYS_IDNAME = " + index.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.SYSTEM_INDEX_SCHEMA));
            } else {	
                query.append("IX.DBNAME = " + index.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.INDEX_SCHEMA));
            }
            query.append(" AND ");
            if (index.getSystemName() != null) {
                query.append("IX.SYS_IXNAME = "+ index.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.SYSTEM_INDEX_NAME)); 
            } else	{
                query.append("IX.NAME = " + index.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.INDEX_NAME)); }
            query.append(" ");
        } else if (tableName != null) {
            query.append("IX.TBDBNAME = "+schema.toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.TABLE_SCHEMA));
            query.append(" AND IX.TBNAME = " + tableName.toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.TABLE_NAME) + " ");
        } else if (indexName != null) {
            query.append("IX.DBNAME = "+schema.toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.INDEX_SCHEMA));
            query.append(" AND IX.NAME = " + indexName.toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.INDEX_NAME) + " ");
        } else {
            query.append("IX.DBNAME = "+schema.toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.INDEX_SCHEMA)
                    + " ");
        }
        
        // KY.COLSEQ as the last sort key puts the key columns into each index key in their defined
        // order; the grouping below depends on this whole ORDER BY.
        query.append("ORDER BY IX.SYS_IDNAME, IX.NAME, KY.COLSEQ");
        AcsLogUtil.logFine("Index Query -->  " + query.toString());

        // ===============================
        // 2. Loops through the records returned by the query
        // ===============================
    
        java.sql.Statement 	stmt = null;
        try {
            stmt = db.getConnection().createStatement();
            ResultSet rs = stmt.executeQuery(query.toString());
        
            String lastName="", lastSchema="";
            while(rs.next()) {
                
                // The key expression is kept only when COLUMN_IS_EXPRESSION is "Y"; otherwise exp
                // stays null.
                String exp=null;
                if (rs.getString(17).trim().equals("Y")) {
                    exp = rs.getString(18); }
                IndexKeyElement keyElem = new IndexKeyElement(
                    NameFactory.createSQLIdentifier(rs.getString(11), NameOrigin.QSYS2_SYSKEYS.COLUMN_NAME),
                    NameFactory.createSystemIdentifier(rs.getString(16), NameOrigin.QSYS2_SYSKEYS.SYSTEM_COLUMN_NAME), rs.getString(12).trim(),
                    KeyElement.ORDER.whatOrder(rs.getString(13).trim()), exp);
                
                // ===============================
                // 3. Either updates indexKey info (if the index name has already been processed) or adds first record for the index 
                // ===============================
                if( ((lastName.equals(rs.getString(1).trim())) && (lastSchema.equals(rs.getString(9).trim()))) 
                ) {
                    ind.getKey().addElement(keyElem);
                } else {
                
                    // ===============================
                    // 3.   Fills in and adds a new index record.
                    // ===============================
                
                    SQLIdentifier   name = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSINDEXES.INDEX_NAME);
                    SystemIdentifier sname = NameFactory.createSystemIdentifier(rs.getString(8), NameOrigin.QSYS2_SYSINDEXES.SYSTEM_INDEX_NAME);
                    SQLIdentifier   ischema = NameFactory.createSQLIdentifier(rs.getString(9), NameOrigin.QSYS2_SYSINDEXES.INDEX_SCHEMA);
                    SystemIdentifier sschema = NameFactory.createSystemIdentifier(rs.getString(4), NameOrigin.QSYS2_SYSINDEXES.SYSTEM_INDEX_SCHEMA);
        
                    // When an index object was passed in, every new index group overwrites and
                    // re-adds that same object, so a query matching more than one index returns
                    // repeated references to a single object holding the last index's values.
                    ind = null;
                    if (index != null) {
                        ind	= index;
                        ind.setName(name);
                        ind.setSchema(ischema);
                        ind.setSystemSchema(sschema);
                        ind.setSystemName(sname);
                    } else {
                        ind	= DbObjectFactory.createIndex(name, ischema, sname, sschema);
                    }
                    
                    ind.setText( (rs.getString(21)==null) ? "" : rs.getString(21) );
                    ind.setIndexType(rs.getString(3));
                    ind.setOwner(rs.getString(2));
                    
                    ind.setTableName(NameFactory.createSQLIdentifier(rs.getString(7), NameOrigin.QSYS2_SYSINDEXES.TABLE_NAME));
                    ind.setTableSchema(NameFactory.createSQLIdentifier( rs.getString(10), NameOrigin.QSYS2_SYSINDEXES.TABLE_SCHEMA));
                    ind.setSystemTableName(NameFactory.createSystemIdentifier(rs.getString(5), NameOrigin.QSYS2_SYSINDEXES.SYSTEM_TABLE_NAME));
                    ind.setSystemTableSchema(NameFactory.createSystemIdentifier(rs.getString(6), NameOrigin.QSYS2_SYSINDEXES.SYSTEM_TABLE_SCHEMA));
                    ind.setAsp(rs.getInt(14));
                    ind.setIndexSpanning(rs.getString(15));
                    ind.setMediaPreferenceSSD(rs.getString(24).equals("SSD"));
                    ind.setKeepInMemory(rs.getString(25).equals("YES"));
                    // The search condition is stored only for indexes flagged as having one.
                    if (rs.getString(19).trim().equals("Y")) {
                        ind.setWhereClause(rs.getString(20));
                    }
                    // The table type is always set to "TB" here, whatever the indexed object is.
                    ind.setTableType("TB");
                    ind.setIncludeAggregates( rs.getString(22).equals("Y"));
                    ind.setAggregates( (rs.getString(23)==null) ? "" : rs.getString(23));
                    
                    // ===============================
                    // 4.	Creates the key with its first element
                    // ===============================
                    
                    Key ikey = new Key();
                    ikey.addElement(keyElem);
                    ind.setKey(ikey);
                    indexes.add(ind);	        	
                }
                // Saved trimmed, to match the trimmed comparison above; columns 1 and 9 must stay
                // IX.NAME and IX.DBNAME.
                lastName 	= rs.getString(1).trim();
                lastSchema	= rs.getString(9).trim();
            }
        } finally {
            Utils.closeStmt(stmt);
        }
        return indexes;
    }
    
}
