package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

@SuppressWarnings("serial")
public class DbObjectList extends Vector<DbObject> implements Constants {

	/*
	 * Retrieves the Journal and Journal Receiver objects for the specified table, or for the
	 * specified schema when no table is given.  If the table is not journaled no objects are
	 * returned.  A null type returns an empty list, an empty type returns both types of journal
	 * objects, otherwise only the specified journal type is returned.
	 */
	public static DbObjectList getJournals(DBEnvironment dbenv, Schema schema, Table table, String journalType) throws Exception {
	    ResultSet rs;
	    DbObject obj;
	    DbObjectList list = new DbObjectList();
	    if (journalType == null) {
	    	return list;  // no journals or receivers if type is null
	    }
	    try {
			String cmd = "";
			String outcmd = "";
			if (table != null) {
			    // An unjournaled table yields an empty list without running any CL command.
			    if (!table.isTableCurrentlyJournaled(dbenv)) {
			    	return list;
			    }
				cmd = "DSPOBJD OBJ(" + table.getJournalSchemaSystemName().toClParameter()  +
						"/" + table.getJournalSystemName().toClParameter() + ") OBJTYPE(";
			} else {
				cmd = "DSPOBJD OBJ(" + schema.getSystemName().toClParameter()  +
						"/*ALL) OBJTYPE(";
			}
			// An empty type adds both object types, giving "OBJTYPE(*JRN *JRNRCV)"; a type
			// matching neither value leaves OBJTYPE empty and the DSPOBJD command fails.
			if (AcsStringUtil.isNullOrEmptyString(journalType) || journalType.equals("JOURNAL")) {
		    	cmd += "*JRN ";
		    }
		    if (AcsStringUtil.isNullOrEmptyString(journalType) || journalType.equals("JRNRCV")) {
		    	cmd += "*JRNRCV";
		    }
		    String outfile = Utils.generateUniqueSystemName();
			outcmd = cmd + ") OUTPUT(*OUTFILE) OUTFILE(QTEMP/" + outfile + ") OUTMBR(*FIRST *REPLACE)";
			Statement stmt = null;
			StringBuilder qry = null;
			try {
				// The outfile name is generated per call, so concurrent lookups in the same job do
				// not overwrite each other; *REPLACE clears a leftover member of the same name.
				Utils.runClCommandOnJdbcConnection(outcmd, dbenv);
				qry = new StringBuilder(250);
				/*
				 * QSYS2.SYSSCHEMAS supplies the SQL schema name. Receivers are
				 * joined on their journal library; the qualification of OR
				 * ODLBNM = S.SYSTEM_SCHEMA_NAME joins journals on their own library.
				 */
				qry.append("SELECT ODLBNM, ODOBNM, ODOBTP, ODOBTX, ODOBOW, ODJRNM, ODJRLB, S.SCHEMA_NAME " + 
						"FROM QTEMP" + dbenv.getSeparator() + outfile);
				qry.append(" LEFT OUTER JOIN QSYS2" + dbenv.getSeparator() + "SYSSCHEMAS S " + 
						"ON ODJRLB = S.SYSTEM_SCHEMA_NAME ");
				// The extra join condition is added only when journals are requested; without it a
				// journal whose ODJRLB is blank would get no SCHEMA_NAME from the join.
				if (AcsStringUtil.isNullOrEmptyString(journalType) || journalType.equals("JOURNAL")) {
					qry.append("OR (ODLBNM = S.SYSTEM_SCHEMA_NAME AND ODOBTP = '*JRN')");
				}
			    AcsLogUtil.logFine("Journal/Receiver DSPOBJD Outfile Query -->  " + qry.toString());
			    stmt = dbenv.getConnection().createStatement();
			    rs = stmt.executeQuery(qry.toString());
				while (rs.next()) {
					obj = null;
					boolean isValidType = true;
					SQLIdentifier sqlSchema = null;
					SystemIdentifier sysSchema = null;
					SystemIdentifier objName = null;
					// ODOBTP is fixed-width and may carry trailing blanks, hence the trim before
					// comparing.
					if (rs.getString(3).trim().equals("*JRN")) {
						objName = NameFactory.createSystemIdentifier(rs.getString(2), NameOrigin.DSPOBJD.ODOBNM);
						sysSchema = NameFactory.createSystemIdentifier(rs.getString(1), NameOrigin.DSPOBJD.ODLBNM);
						// If SCHEMA_NAME is not present, set to ODLBNM converted to an SQL name
						sqlSchema = AcsStringUtil.isNullOrEmptyString(rs.getString(8)) ? 
								NameFactory.convertToSQLIdentifier(sysSchema) :
								NameFactory.createSQLIdentifier(rs.getString(8), NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME);
						obj = DbObjectFactory.createJournal(objName, sqlSchema, sysSchema);
					} else if (rs.getString(3).trim().equals("*JRNRCV")) {
						SystemIdentifier journalName = null;
						SystemIdentifier journalSysSchema = null;
						// A receiver's SQL schema comes from its journal library, not its own
						// library, so when the join finds nothing it stays null and the journal
						// system schema is converted instead.
						sqlSchema = AcsStringUtil.isNullOrEmptyString(rs.getString(8)) ? null :
							NameFactory.createSQLIdentifier(rs.getString(8), NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME);
						objName = NameFactory.createSystemIdentifier(rs.getString(2), NameOrigin.DSPOBJD.ODOBNM);
						sysSchema = NameFactory.createSystemIdentifier(rs.getString(1), NameOrigin.DSPOBJD.ODLBNM);
						// for receivers, the journal name and journal library may be empty
						obj = DbObjectFactory.createJournalReceiver(objName, 
								schema != null ? schema.getName() : null, sysSchema);
						// Blank ODJRNM or ODJRLB values become null identifiers rather than
						// identifiers built from empty text.
						journalName = AcsStringUtil.isNullOrEmptyString(rs.getString(6)) ?   
								null : NameFactory.createSystemIdentifier(rs.getString(6), NameOrigin.DSPOBJD.ODJRNM);
						((JournalReceiver)obj).setJournalName(journalName);
						journalSysSchema = AcsStringUtil.isNullOrEmptyString(rs.getString(7)) ?
								null : NameFactory.createSystemIdentifier(rs.getString(7), NameOrigin.DSPOBJD.ODJRLB);
						((JournalReceiver)obj).setJournalSystemSchema(journalSysSchema);
						((JournalReceiver)obj).setJournalSchema(sqlSchema != null ? sqlSchema :
							NameFactory.convertToSQLIdentifier(journalSysSchema) );
					} else {
						// Rows of any other object type are skipped; obj stays null for them, so
						// setText and setOwner must remain inside the isValidType check.
						isValidType = false;
					}
					if (isValidType) {
						obj.setText(rs.getString(4));
						obj.setOwner(rs.getString(5));
						list.add(obj);
					}
				}
			} finally {
				Utils.closeStmt(stmt);
			}	
	    } catch (SQLException e) {
	    	// CPF2123 and CPF2124 result in an empty list rather than an error
	    	Utils.logException("Exception retrieving journal/receiver list", e);  
	    	String sqlMsgId = Utils.getCpfMessageFromSQLException(e);
	    	// Any other SQLException is logged and swallowed, so the caller receives whatever rows
	    	// were added before the failure rather than an exception.
	    	if (sqlMsgId.equals("CPF2123") || sqlMsgId.equals("CPF2124")) {
	    		AcsLogUtil.logFine("Returning empty list due to " + sqlMsgId);
	    		list.removeAllElements();
	    	}
	    }
	    return list;
    }
    
    /*
     * This method gets a list of all the receivers for a given journal object.
     */
    public static DbObjectList getJournalReceiversForJournal(Journal journal, DBEnvironment dbenv) throws Exception {
    	DbObjectList list = new DbObjectList();
    	// The procedure writes the receivers to QTEMP/QOPNAVOUT

		StringBuilder qry = new StringBuilder(250); 
        // The second parameter '1' is passed unchanged; the procedure's output table is read by
        // the query below on the same connection, so both statements must share dbenv's connection
        // for QTEMP to match.
        qry.append("CALL QIWS"+dbenv.getSeparator()+"QZDGJRNI(");
        qry.append("'"+NameTools.toApiOrStoredProcedureParameter(journal.getSystemName(), journal.getSystemSchema())+"'");
        qry.append(", '1')");
        AcsLogUtil.logFine("Journal Receiver Retrieval Procedure Call -->  " + qry.toString());
		Statement stmt = null;
		try{
			stmt = dbenv.getConnection().createStatement();
			stmt.execute(qry.toString());
		} finally {
			Utils.closeStmt(stmt);
		}
        
		qry = new StringBuilder(250);
        qry.append("SELECT JRNRCVNAME, JRNRCVLIB, S.SCHEMA_NAME ");  
        qry.append("FROM QTEMP"+dbenv.getSeparator()+"QOPNAVOUT ");
        qry.append("LEFT OUTER JOIN QSYS2"+dbenv.getSeparator()+"SYSSCHEMAS S ");
        qry.append("ON JRNRCVLIB = S.SYSTEM_SCHEMA_NAME ");
        // Ordering by library, then name, keeps receivers of one library together in name order.
        qry.append("ORDER BY JRNRCVLIB, JRNRCVNAME");
        AcsLogUtil.logFine("Journal Receiver Outfile Query -->  " + qry.toString());
		
		try {
	        stmt = dbenv.getConnection().createStatement();
	        ResultSet rs = stmt.executeQuery(qry.toString());
	        while (rs.next()) {
	        	SystemIdentifier sysName = NameFactory.createSystemIdentifier(rs.getString(1), NameOrigin.QIWS_QZDGJRNI_OUTPUT.JOURNAL_RECEIVER_SYSTEM_NAME);
	        	SystemIdentifier sysSchema = NameFactory.createSystemIdentifier(rs.getString(2), NameOrigin.QIWS_QZDGJRNI_OUTPUT.JOURNAL_RECEIVER_SYSTEM_SCHEMA);
	        	// SCHEMA_NAME is null when the receiver library has no SYSSCHEMAS row; the
	        	// identifier is created from it unchanged.
	        	SQLIdentifier sqlSchema = NameFactory.createSQLIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME);
	            list.add(new JournalReceiver(sysName, sqlSchema, sysSchema));
	        }
		} finally {
			Utils.closeStmt(stmt);
		}
    	return list;
    }
    
    public static DbObjectList getPrograms(SystemIdentifier sysSchema, DBEnvironment dbenv) throws Exception {
    	// Defaults to programs only, without service programs.
    	return getPrograms(sysSchema, false, dbenv);
    }
    
    public static DbObjectList getPrograms(SystemIdentifier sysSchema, boolean includeSrvPgm, DBEnvironment dbenv) throws Exception {
    	DbObjectList list = new DbObjectList();
    	Statement stmt = null;
    	StringBuilder qry = new StringBuilder(250);
        qry.append("SELECT OBJNAME, OBJTYPE FROM TABLE(QSYS2.OBJECT_STATISTICS(");
        qry.append(sysSchema.toSqlLiteralData(NameOrigin.QSYS2_OBJECT_STATISTICS.IN_PARM_SYSTEM_PROGRAM_SCHEMA));
        // OBJECT_STATISTICS takes a blank-separated list of object types, so each type is followed
        // by a space, giving 'PGM    SRVPGM ' when service programs are included.
        qry.append(", 'PGM    ");  // object types to list
        if (includeSrvPgm) {
        	qry.append("SRVPGM ");
        }
        qry.append("')) AS PROGRAMS ");
    	AcsLogUtil.logFine("Program Query -->  " + qry);
    	try {
			stmt = dbenv.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(qry.toString());
			while (rs.next()) {
				SystemIdentifier sysName = NameFactory.createSystemIdentifier(rs.getString(1), NameOrigin.DSPOBJD.ODOBNM);
				Program p = new Program(sysName, sysSchema, rs.getString(2));
				list.add(p);
			}
    	} catch (Exception e) {
    		AcsLogUtil.logFine(e);
    	} finally {
			Utils.closeStmt(stmt);
    	}
    	return list;
    }
    
    // Related foreign keys are the foreign key constraints that reference a primary key or
    // unique constraint of the given table.  TDBNAME/TBNAME is the given table and
    // CDBNAME/RELNAME is the referencing foreign key constraint.
    public static DbObjectList getRelatedForeignKeys(Table table, DBEnvironment dbenv) throws Exception {
        DbObjectList list = new DbObjectList();
        StringBuilder qry = new StringBuilder(250);
        qry.append("SELECT CST.RELNAME, CST.CDBNAME, CST.SYS_CDNAME, CST.TBNAME, CST.TDBNAME, "); 
        qry.append("CST.SYS_TNAME, CST.SYS_DNAME, CST.IASPNUMBER, CST.CONSTRAINT_TEXT "); 
        qry.append("FROM QSYS2" + dbenv.getSeparator() + "SYSCST CST ");
        qry.append("INNER JOIN QSYS2" + dbenv.getSeparator() + "SYSREFCST KY ON ");
        qry.append("CST.CDBNAME = KY.CDBNAME AND CST.RELNAME = KY.RELNAME WHERE ");
        // The subquery picks the primary key and unique constraints of the table; the outer query
        // returns foreign keys whose referenced constraint is one of them.
        qry.append("(UNIQUE_CONSTRAINT_NAME, UNIQUE_CONSTRAINT_SCHEMA ) IN (SELECT RELNAME, CDBNAME ");
        qry.append("FROM QSYS2" + dbenv.getSeparator() + "SYSCST ");
        qry.append("WHERE TDBNAME = " + table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.TABLE_SCHEMA));
        qry.append(" AND TBNAME = " + table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.TABLE_NAME));
        qry.append(" AND TYPE  IN ('PRIMARY KEY', 'UNIQUE'))");
        AcsLogUtil.logFine("Related Foreign Key Constraint Query -->  " + qry);
        Statement stmt = null;
        try {
            stmt = dbenv.getConnection().createStatement();
            ResultSet rs = stmt.executeQuery(qry.toString());
            while (rs.next()) {
            	ForeignKey fk = DbObjectFactory.createForeignKey(
            			NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME),
            			NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA),
            			NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSCST.SYSTEM_CONSTRAINT_SCHEMA));
            	fk.setState(DbObject.State.EXISTING);
            	fk.setText(rs.getString(9));
            	fk.setConstrainedTable(
            			DbObjectFactory.createTable(
                			NameFactory.createSQLIdentifier(rs.getString(4), NameOrigin.QSYS2_SYSCST.TABLE_NAME),
                			NameFactory.createSQLIdentifier(rs.getString(5), NameOrigin.QSYS2_SYSCST.TABLE_SCHEMA),
                			NameFactory.createSystemIdentifier(rs.getString(6), NameOrigin.QSYS2_SYSCST.SYSTEM_TABLE_NAME),
                			NameFactory.createSystemIdentifier(rs.getString(7), NameOrigin.QSYS2_SYSCST.SYSTEM_TABLE_SCHEMA)));
            	// IASPNUMBER records the auxiliary storage pool of the constraint.
            	fk.setAsp(rs.getInt(8));
            	list.add(fk);
            }
        } finally {
			Utils.closeStmt(stmt);
        }
        return list;
    }

    // get the database files related to the given object through QSYS.QADBLDEP
    public static DbObjectList getRelatedObjects(DbObject obj, DBEnvironment dbenv) throws Exception {
        StringBuilder qry = new StringBuilder(250); 
        qry.append("SELECT DISTINCT DBFFIL, DBFLIB, DBFFDP, DBFLDP FROM QSYS" + dbenv.getSeparator() + "QADBLDEP ");
        qry.append("WHERE ((");
        qry.append("DBFLIB = " + obj.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS_QADBLDEP.DBFLIB));
        qry.append(" AND DBFFIL = " + obj.getSystemName().toSqlLiteralData(NameOrigin.QSYS_QADBLDEP.DBFFIL));
        qry.append(") OR (DBFLDP = " + obj.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS_QADBLDEP.DBFLDP));
        qry.append(" AND DBFFDP = " + obj.getSystemName().toSqlLiteralData(NameOrigin.QSYS_QADBLDEP.DBFFDP));
        // Rows with dependency type 'I' are excluded; DISTINCT removes duplicate pairs returned by
        // both sides of the OR.
        qry.append(")) AND DBFTDP <> 'I'");
        AcsLogUtil.logFine("Related Objects Query -->  " + qry.toString());
        
        // The statement is created before the try, so a failure here propagates without closing
        // anything.
        Statement stmt = dbenv.getConnection().createStatement();
        DbObjectList list = new DbObjectList();
        try {
        ResultSet rs = stmt.executeQuery(qry.toString());
        while (rs.next()) {
            SystemIdentifier fileName = NameFactory.createSystemIdentifier(rs.getString(1), NameOrigin.QSYS_QADBLDEP.DBFFIL);
            SystemIdentifier fileSchema = NameFactory.createSystemIdentifier(rs.getString(2), NameOrigin.QSYS_QADBLDEP.DBFLIB);
            SystemIdentifier depFileName = null;
            SystemIdentifier depFileSchema = null;
            // the given object may appear on either side of the row; the related file is the other side
            if (fileName.equals(obj.getSystemName()) && fileSchema.equals(obj.getSystemSchema())) {
                depFileName = NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS_QADBLDEP.DBFFDP);
                depFileSchema = NameFactory.createSystemIdentifier(rs.getString(4), NameOrigin.QSYS_QADBLDEP.DBFLDP);
            } else {
                depFileName = fileName;
                depFileSchema = fileSchema;
            }
            try {
				list.add(
	                DbObject.getTypeAndCreateObject(null, null, depFileName, depFileSchema, dbenv)
	            );
			} catch (Exception e) {
				Utils.logException("Related objects query identified this object as a " +
						"relation but the lookup failed", e);
			}
        }
        } finally {
			Utils.closeStmt(stmt);
        }
        return list;
    }

    /*
	 * Get the row permissions (RCAC) selected by the given schemas, permission, table
	 * (qualifyTable within qualifySysSchema) or system schema, used in that order of precedence.
	 * An empty list is returned below V7R2M0.  If the permission object is given, it is updated
	 * from the result instead of a new one being created.
	 */
	public static DbObjectList getRowPermissions(DBEnvironment dbenv, RowPermission permission,
					SQLIdentifier qualifyTable, SystemIdentifier qualifySysSchema, ArrayList<Schema> schemas) throws Exception {
		DbObjectList list = new DbObjectList();
		// SYSCONTROLS is only queried at V7R2M0 or higher; below that an empty list is returned.
		if (!dbenv.atVRMOrHigher(Constants.V7R2M0)) {
			return list; 
		}
		StringBuilder qry = new StringBuilder(250);
        qry.append("SELECT RCAC_NAME, RCAC_SCHEMA, SYSTEM_TABLE_SCHEMA, RCAC_OWNER, CREATE_TIME, TABLE_NAME, TABLE_SCHEMA, ");
        qry.append("TBCORRELATION, ENABLE, RULETEXT, LABEL FROM " + 
                "QSYS2" + dbenv.getSeparator() + "SYSCONTROLS" + " ");
        qry.append("WHERE CONTROL_TYPE = 'R' ");
        // if schemas are specified, only permissions of those schemas are returned
        if (schemas != null && schemas.size() > 0) {
        	qry.append("AND RCAC_SCHEMA IN (");
        	// Example: two schemas produce "RCAC_SCHEMA IN ('A', 'B')".
        	for (int i=0; i<schemas.size(); ++i) {
        		qry.append(i > 0 ? ", " : "");
        		qry.append(schemas.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA));
        	}
        	qry.append(") ");
        } else if (permission != null) {
        	qry.append("AND ");
        	// A permission with a system schema is matched on SYSTEM_TABLE_SCHEMA; otherwise its
        	// SQL schema is used.
        	if (permission.getSystemSchema() != null) {
        		qry.append("SYSTEM_TABLE_SCHEMA = " + 
        				permission.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.SYSTEM_TABLE_SCHEMA));
        	} else {
        		qry.append("RCAC_SCHEMA = " + permission.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA));
        	}
    	    qry.append(" AND RCAC_NAME = " + permission.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_NAME) + " ");
        } else if (qualifyTable != null) {
        	qry.append("AND SYSTEM_TABLE_SCHEMA = " + 
    				qualifySysSchema.toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.SYSTEM_TABLE_SCHEMA));
    	    qry.append(" AND TABLE_NAME = " + qualifyTable.toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.TABLE_NAME) + " ");
        } else if (qualifySysSchema != null) {
        	qry.append("AND SYSTEM_TABLE_SCHEMA = " + 
    				qualifySysSchema.toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.SYSTEM_TABLE_SCHEMA) + " ");
        }
        AcsLogUtil.logFine("Row Permission Query -->  " + qry.toString());
        Statement stmt = null;
        try {
        	stmt = dbenv.getConnection().createStatement();
            ResultSet rs = stmt.executeQuery(qry.toString());
            while (rs.next()) {
            	SQLIdentifier name = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSCONTROLS.RCAC_NAME);
            	SQLIdentifier schema = NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA);
            	SystemIdentifier sysSchema = NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSCONTROLS.SYSTEM_TABLE_SCHEMA);
            	// a given permission is updated in place, otherwise a new one is created
            	RowPermission mask = null;
            	if (permission == null) {
	            	mask = DbObjectFactory.createRowPermission(name, schema, null, sysSchema);
            	} else {
            		// When several rows match, the same permission object is updated and added
            		// once per row, so later rows overwrite earlier values.
            		mask = permission;
            		mask.setName(name);
            		mask.setSchema(schema);
            		mask.setSystemSchema(sysSchema);
            	}
	            mask.setOwner(rs.getString(4));
	            mask.setTableName(
	            		NameFactory.createSQLIdentifier(rs.getString(6), NameOrigin.QSYS2_SYSCONTROLS.TABLE_NAME));
				mask.setTableSchema(
						NameFactory.createSQLIdentifier(rs.getString(7), NameOrigin.QSYS2_SYSCONTROLS.TABLE_SCHEMA));
				// A blank correlation name leaves the existing value untouched rather than setting
				// an empty identifier.
				if (!rs.getString(8).trim().equals("")) {
					mask.setCorrelationName(
							NameFactory.createSQLIdentifier(rs.getString(8), NameOrigin.QSYS2_SYSCONTROLS.TBCORRELATION));
				}
				mask.setDateCreated(rs.getString(5) == null ? "" : rs.getString(5));
	            // Only a value starting with Y counts as enabled; any other value disables it.
	            mask.setEnabled(rs.getString(9).startsWith("Y") ? true : false);
	            mask.setSearchCondition(rs.getString(10) == null ? "" : rs.getString(10));
	            mask.setText(rs.getString(11) == null ? "" : rs.getString(11));
	            list.add(mask);
	        }
        } finally {
			Utils.closeStmt(stmt);
        }
		return list;
	}
	
}
