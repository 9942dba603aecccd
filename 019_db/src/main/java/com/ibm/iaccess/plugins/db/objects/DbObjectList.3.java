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
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public class DbObjectList extends Vector<DbObject> implements Constants
{
	/**
	* retrieves Column Mask(s) from QSYS2
	* type of masks returned will depend on version&lt;V7R2M0 - empty list<br>
	* RCAC_NAME or SYSTEM_TABLE_NAME and RCAC_SCHEMA or SYSTEM_TABLE_SCHEMA 
	* are all optional parameters<br>
	* name and/or  schema = returns all masks that match mask criteria 
	* @return DbObjectList<br>
	*/
	public static DbObjectList getColumnMasks(DBEnvironment env, ColumnMask mask, SQLIdentifier tableName, SystemIdentifier tableSchema, ArrayList<Schema> schemas) throws Exception
	{
		DbObjectList masks = new DbObjectList();
		
		//version<V7R2M0 return empty list
		if (!env.atVRMOrHigher(Constants.V7R2M0))
			return masks; 

		StringBuilder query = new StringBuilder(250);
		
		query.append("SELECT RCAC_NAME, RCAC_SCHEMA, SYSTEM_TABLE_SCHEMA, RCAC_OWNER, CREATE_TIME, TABLE_NAME, ");
		query.append("TABLE_SCHEMA, COLUMN_NAME, TBCORRELATION, ENABLE, RULETEXT, LABEL "); 
		query.append("FROM QSYS2"+env.getSeparator()+"SYSCONTROLS ");
		query.append("WHERE CONTROL_TYPE = 'M' ");

		// Filters are exclusive and checked in this order: schemas list, then mask, then table,
		// then schema alone. With none, all masks are returned.
		if (schemas != null && schemas.size() > 0)
		{
			query.append("AND RCAC_SCHEMA IN (");
			for (int i = 0; i < schemas.size(); i++)
			{
				query.append( i > 0 ? ", " : "");
				query.append( schemas.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA) );
			}
			query.append(") ");
		}
		else if (mask != null)
		{
			query.append("AND ");
		  // The system schema wins over the SQL schema; if both are null, getSchema() throws.
		  if (mask.getSystemSchema() != null)
			{
				query.append("SYSTEM_TABLE_SCHEMA = " + mask.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.SYSTEM_TABLE_SCHEMA));
			}
			else
			{
				query.append("RCAC_SCHEMA = "+mask.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA));
			}
			query.append(" AND RCAC_NAME = "+mask.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_NAME) + " ");
		}
		else if (tableName != null)
		{
			// Table name filtering needs tableSchema too; a null schema here throws.
			query.append("AND SYSTEM_TABLE_SCHEMA = " + tableSchema.toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.SYSTEM_TABLE_SCHEMA));
			query.append(" AND TABLE_NAME = " + tableName.toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.TABLE_NAME) + " ");
		}
		else if (tableSchema != null)
		{
			query.append("AND SYSTEM_TABLE_SCHEMA = " + tableSchema.toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.SYSTEM_TABLE_SCHEMA) + " ");
		}
		AcsLogUtil.logFine("Column Mask Query -->  "+query.toString());

		Statement stmt = null;
		try
		{
			stmt = env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(query.toString());

			while (rs.next())
			{
				SQLIdentifier maskName = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSCONTROLS.RCAC_NAME);
				SQLIdentifier maskSchema = NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA);
				SystemIdentifier sysMaskSchema = NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSCONTROLS.SYSTEM_TABLE_SCHEMA);
				
				ColumnMask newMask = null;
				// With a mask passed in, every row updates that same object, so the list holds one
				// reference per row and its fields match the last row read.
				if (mask == null)  //add new mask
				{
					newMask = DbObjectFactory.createColumnMask(maskName, maskSchema, null, sysMaskSchema);
				}
				else   //set mask object 
				{
					newMask = mask;
					newMask.setName(maskName);
					newMask.setSchema(maskSchema);
					newMask.setSystemSchema(sysMaskSchema);
				}
				
				newMask.setOwner(rs.getString(4));
				newMask.setTableName(NameFactory.createSQLIdentifier(rs.getString(6), NameOrigin.QSYS2_SYSCONTROLS.TABLE_NAME));
				newMask.setTableSchema(NameFactory.createSQLIdentifier(rs.getString(7), NameOrigin.QSYS2_SYSCONTROLS.TABLE_SCHEMA));
				newMask.setColumnName(NameFactory.createSQLIdentifier(rs.getString(8), NameOrigin.QSYS2_SYSCONTROLS.COLUMN_NAME));
      	// TBCORRELATION is trimmed before the test, so a null value throws; an all-blank value
      	// leaves the correlation name unset.
      	if (!rs.getString(9).trim().equals("")) newMask.setCorrelationName(NameFactory.createSQLIdentifier(rs.getString(9), NameOrigin.QSYS2_SYSCONTROLS.TBCORRELATION));
				
				newMask.setDateCreated(rs.getString(5) == null ? "" : rs.getString(5));
				// ENABLE is read as enabled when it starts with "Y"; a null value throws.
				newMask.setEnabled(rs.getString(10).startsWith("Y"));
				newMask.setCaseExpression(rs.getString(11) == null ? "" : rs.getString(11));
				newMask.setText(rs.getString(12) == null ? "" : rs.getString(12));
							
				masks.add(newMask);
			}
		}
		finally
		{
			// Closing the statement also closes its ResultSet, and runs even when reading a row
			// fails.
			Utils.closeStmt(stmt);
		}
		
		return masks;
	}
	
  	  
	/** returns constraint info<br>
		* @return DbObjectList <br>
		*/
	public static DbObjectList getConstraints(DBEnvironment env, Constraint cst, SQLIdentifier tableName, SQLIdentifier constraintName, SQLIdentifier schemaName, String constraintType, ArrayList<Schema> schemas, boolean checkPending) throws Exception
	{
		DbObjectList constraints = new DbObjectList();
		StringBuilder query = new StringBuilder( 250 );
		
		query.append("SELECT CST.RELNAME, CST.CDBNAME, CST.SYS_CDNAME, CST.TYPE, CST.TBNAME, CST.TDBNAME, CST.SYS_TNAME, ");
		query.append("CST.SYS_DNAME, KY.COLNAME, KY.COLSEQ, CST.IASPNUMBER, CST.ENABLED, CST.CHECK_PENDING, ");
		query.append("CST.CONSTRAINT_TEXT FROM QSYS2" + env.getSeparator() + "SYSCST CST ");
		query.append("LEFT OUTER JOIN QSYS2" + env.getSeparator() + "SYSKEYCST KY ");
		query.append("ON CST.CDBNAME = KY.CDBNAME AND CST.RELNAME = KY.RELNAME ");
		query.append("WHERE ");
		
		if (schemas != null && schemas.size() > 0)
		{	
			query.append("CST.CDBNAME IN (");
			for (int i = 0; i < schemas.size(); i++)
			{
				query.append(i > 0 ? ", " : "");
				query.append(schemas.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA));
			}
			query.append(")");
		}
		else if (cst != null)
		{
			if (cst.getSchema() != null)
			{
				query.append("CST.CDBNAME = " + cst.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA));
			}
			else
			{
				query.append("CST.SYS_CDNAME = " + cst.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.SYSTEM_CONSTRAINT_SCHEMA));
			}			
			query.append(" AND CST.RELNAME = "+cst.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME));
			// A passed constraint overrides the constraintType argument, so the type filter below
			// follows the object's own type.
			constraintType = cst.getType();
		}
		else if (tableName != null)
		{
			// Both table and constraint-name lookups need schemaName; with it null they throw.
			query.append("CST.TDBNAME = "+schemaName.toSqlLiteralData(NameOrigin.QSYS2_SYSCST.TABLE_SCHEMA));
			query.append(" AND CST.TBNAME = "+tableName.toSqlLiteralData(NameOrigin.QSYS2_SYSCST.TABLE_NAME));
		}
		else if (constraintName != null)
		{
			query.append("CST.CDBNAME = "+schemaName.toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA));
			query.append(" AND CST.RELNAME = "+constraintName.toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME));
		}
		else if (schemaName != null)
		{
			query.append("CST.CDBNAME = "+schemaName.toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA));
		}

		// Always appended, so one of the branches above must have written a condition. With no
		// schemas, constraint, table, constraint name or schema, the SQL reads "WHERE  AND" and
		// the query fails.
		query.append(" AND ");

		if (constraintType != null)
		{
			if (constraintType.equals("UNIQUE"))
				query.append( "CST.TYPE = 'UNIQUE' " );
			else if (constraintType.equals("PRIMARY KEY"))
				query.append( "CST.TYPE = 'PRIMARY KEY' " );
			else if (constraintType.equals("FOREIGN KEY"))
				query.append( "CST.TYPE = 'FOREIGN KEY' " );
			else
			{ 
				// Any other type, including null, lists every non-CHECK constraint.
				query.append( "CST.TYPE <> 'CHECK' " );
			}
		}
		else
		{ 
			query.append( "CST.TYPE <> 'CHECK' " );
		}
			
		if (checkPending) query.append( "AND CST.CHECK_PENDING = 'YES' " );
		
		query.append( "ORDER BY CST.CDBNAME, CST.RELNAME, KY.COLSEQ");
		
		AcsLogUtil.logFine("Constraint Query -->  "+query);

		Statement stmt = null;
		try
		{
			stmt = env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(query.toString());

			Constraint newCst = null;
			SQLIdentifier cstName = null;
			SystemIdentifier cstSchema = null;
			String type = "";

			while (rs.next())
			{
				SQLIdentifier relName = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME);
				SQLIdentifier cdbName = NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA);
				SystemIdentifier sysCdbName = NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSCST.SYSTEM_CONSTRAINT_SCHEMA);

				// A type outside the three key kinds gets a localized "unknown" label, which the
				// string checks below never match, so no key is attached.
				if (rs.getString(4).trim().equals("UNIQUE") ) 
				{	
					type = "UNIQUE";
				}
				else if (rs.getString(4).trim().equals("PRIMARY KEY")) 
				{	
					type = "PRIMARY KEY";
				}
				else if (rs.getString(4).trim().equals("FOREIGN KEY" )) 
				{	
					type = "FOREIGN KEY";
				}
				else 
				{	
					type = Utils.mri(AcsMriKeys_db.UNKNOWN);
				}
				// The LEFT OUTER JOIN gives a null key column for constraints with no SYSKEYCST
				// rows; a key element is still added, holding a null column.
				SQLIdentifier keyColumn = rs.getString(9) == null ? null : NameFactory.createSQLIdentifier(rs.getString(9), NameOrigin.QSYS2_SYSKEYCST.COLUMN_NAME);
				String keySeq = rs.getString(10) == null ? "" : rs.getString(10).trim();

				// further rows of the same constraint only add key columns
				if (relName.equals(cstName) && sysCdbName.equals(cstSchema) )
				{
					KeyElement keyElement = new KeyElement(keyColumn, keySeq, KeyElement.ORDER.NONE, "");
					if (type.equals("UNIQUE"))
					{
						((UniqueKey)newCst).getKey().addElement(keyElement);
					}
					else if (type.equals("PRIMARY KEY"))
					{
						((PrimaryKey)newCst).getKey().addElement(keyElement);
					}
					else if (type.equals("FOREIGN KEY"))
					{
						((ForeignKey)newCst).getKey().addElement(keyElement);
					}
				}
				else
				{	
					// As with masks, a passed constraint is reused and overwritten for each
					// distinct constraint; it normally matches a single name, so one object is
					// expected.
					if (cst != null)  //set cst object 
					{
						newCst = cst;
						newCst.setName(relName);
						newCst.setSchema(cdbName);
						newCst.setSystemSchema(sysCdbName);
					}
					else
					{
						newCst = DbObjectFactory.createConstraint(relName, cdbName, sysCdbName, type);
					}
									
					newCst.setState(DbObject.State.EXISTING);

					newCst.setText( rs.getString(14) );
					newCst.setConstrainedTable(DbObjectFactory.createTable(
							NameFactory.createSQLIdentifier(rs.getString(5), NameOrigin.QSYS2_SYSCST.TABLE_NAME), 
							NameFactory.createSQLIdentifier(rs.getString(6), NameOrigin.QSYS2_SYSCST.TABLE_SCHEMA), 
							NameFactory.createSystemIdentifier(rs.getString(7), NameOrigin.QSYS2_SYSCST.SYSTEM_TABLE_NAME),
							NameFactory.createSystemIdentifier(rs.getString(8), NameOrigin.QSYS2_SYSCST.SYSTEM_TABLE_SCHEMA)));
					newCst.setAsp(rs.getInt(11));
					if (newCst instanceof ForeignKey)
					{
						String enabled = rs.getString(12);
						// 2 = unknown, 1 = enabled, 0 = disabled
						((ForeignKey)newCst).setEnabled(enabled == null ? 2 : enabled.trim().equals("YES") ? 1 : 0);
						((ForeignKey)newCst).setCheckPending(rs.getString(13) == null ? false : rs.getString(13).equals("YES") ? true : false);
					}
	
					Key key = new Key();
					KeyElement keyElement = new KeyElement(keyColumn, keySeq, KeyElement.ORDER.NONE, "");
					key.addElement(keyElement);
					
					if (type.equals("UNIQUE"))
					{
						((UniqueKey)newCst).setKey(key);
					}
					else if (type.equals("PRIMARY KEY"))
					{
						((PrimaryKey)newCst).setKey(key);
					}
					else if (type.equals("FOREIGN KEY"))
					{
						((ForeignKey)newCst).setKey(key);
					}
					
					constraints.add(newCst);
											
					cstName = newCst.getName();
					cstSchema = newCst.getSystemSchema();
				}
			}
		}
		finally
		{
			Utils.closeStmt(stmt);
		}
		
		return constraints;
	}
	
		
		/**
		* Returns database info.  If no database object is passed,<br>
		* all databases will be retrieved.  Alternatively, a database<br>
		* name can be passed to retrieve all info about that database.<br>
		* <br>
		* @param database is name of database.  May be null<br>
		* @param localDbOnly if true then return only lcl databases<br>
		* @return DbObjectList of Databases <br>
		*/
	public static DbObjectList getDatabases(DBEnvironment env, Database database, boolean localDbOnly) throws Exception
	{
		DbObjectList databases = new DbObjectList();
		
		StringBuilder query = new StringBuilder( 250 );
		boolean isSysbaseFound = false;
		
		query.append("SELECT DBXRDBN, DBXRDEV, DBXRMOD, DBXRMTN, DBXRLCL, DBXRNET, DBXRTPN, ");
		query.append("DBXRDBT, DBXRTPD, HEX(DBXRSEC), DBRPNM, DBRPLB, DBRPLV, HEX(DBTFLGS), ");
		query.append("DBTPORT, DBTXRLC, RDBTYPE, RDBASPSTAT, RDBASPGRP, RDBASPNUM, DBXRTPD ");
		query.append("FROM QSYS" + env.getSeparator() +"QADBXRMTNM ");
		query.append("INNER JOIN QSYS2" +env.getSeparator()+ "SYSCATALOGS ON DBXRDBN = LOCATION ");
		query.append("WHERE ");
		
		if (localDbOnly) //only show local dbs
		{
			// Local databases only: skips ME/MYSELF aliases and ASPs that are not available, where
			// a blank status counts as available.
			query.append("RDBTYPE = 'LOCAL' AND (RDBASPSTAT = 'AVAILABLE' OR RDBASPSTAT = '') AND ");
			query.append("LOCATION <> 'ME' AND LOCATION <> 'MYSELF' ");
		}
		else if (database == null) //show all dbs
		{
			query.append("DBXRDBN <> 'ME' AND DBXRDBN <> 'MYSELF' ");
		}
		else //show only database object database
		{
			query.append("DBXRDBN = "+database.getName().toSqlLiteralData(NameOrigin.QSYS_QADBXRMTNM.DBXRDBN) + " ");
		}
		
		query.append("ORDER BY RDBTYPE, DBXRDBN ");

		AcsLogUtil.logFine("RDB Directory Query -->  "+query.toString()); 
  
		Statement stmt = null;
		try
		{
			stmt = env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(query.toString());
		
			while (rs.next())
			{
				// When a database is passed, each row overwrites that same object.
				Database db = (database == null ? DbObjectFactory.createDatabase(NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS_QADBXRMTNM.DBXRDBN)) : database);				

				db.setAPPCDeviceName(rs.getString(2));
				db.setAPPCRemoteLocationModeName(rs.getString(3));
				db.setAPPCRemoteLocationName(rs.getString(4));
				db.setAPPCLocalLocationName(rs.getString(5));
				db.setAPPCRemoteNetworkIdentifier(rs.getString(6));
				db.setAPPCTransactionProgramName(rs.getString(7));
				db.setText(rs.getString(8));
				db.setAPPCTransactionProgramDisplayName(rs.getString(9));					
				db.setSecurityMechanism(rs.getString(10));

				String ardProgName = rs.getString(11);
				db.setARDProgramName( AcsStringUtil.isNullOrEmptyString(ardProgName) ? null : 
					                    NameFactory.createSystemIdentifier(ardProgName, NameOrigin.QSYS_QADBXRMTNM.DBRPNM) );

				String ardProgLib = rs.getString(12);
				db.setARDProgramSchemaName( AcsStringUtil.isNullOrEmptyString(ardProgLib) ? null : 
					                          NameFactory.createSystemIdentifier(ardProgLib, NameOrigin.QSYS_QADBXRMTNM.DBRPLB) );

				db.setARDProgramLevel(rs.getString(13));
				db.setDirectoryInternalFlags(rs.getString(14));
				db.setServerPort(rs.getString(15));
				db.setRemoteLocation(rs.getString(16));
				db.setDBType( rs.getString(17));
				db.setStatus(rs.getString(18));
				db.setASPGroup(rs.getString(19) == null ? "" : rs.getString(19));

				// Empty or null ASP number counts as 0; a non-numeric value would throw
				// NumberFormatException and abort the whole list.
				db.setAsp(new Integer( (rs.getString(20) == null || rs.getString(20).trim().equals("") ? "0" : rs.getString(20).trim() ))); 
				
				// The alias (DBXRTPD) is kept only for entries that have a server port; others get
				// an empty alias.
				if ( db.getServerPort().length() > 0 )
					db.setAlias(rs.getString(21) == null ? "" : rs.getString(21));
				else	
					db.setAlias("");
				
				if (db.isSysbase())
				{
					isSysbaseFound = true;
					// The sysbase entry is kept first, ahead of the RDBTYPE, DBXRDBN order from
					// the query; later rows are appended behind it.
					databases.insertElementAt(db, 0);
				}
				else
				{
					databases.add(db);
				}
			}
		}
		finally
		{
			Utils.closeStmt(stmt);
		}
		
		// if this is an 'ALL' dbs request and no sysbase entry exists,
		// then create a sysbase entry and put it at the head of the list
		if (database == null && !isSysbaseFound)
		{
			SQLIdentifier sysbaseName = NameTools.createDefaultRDBNameFromSystemName(env.getSystemName());
			String createSysbase = "ADDRDBDIRE RDB("+ sysbaseName.toClStringParameterValue() +") RMTLOCNAME(*LOCAL)";
			AcsLogUtil.logFine("No Sysbase entry exists on this system - creating entry now"); 
			AcsLogUtil.logFine("Creating database: "+createSysbase); 
			Utils.runClCommandOnJdbcConnection(createSysbase, env);
			// The added entry is built locally rather than read back, with remote location *LOCAL
			// and status AVAILABLE.
			Database sysbaseDb = new Database(sysbaseName);
			sysbaseDb.setRemoteLocation("*LOCAL");
			sysbaseDb.setStatus("AVAILABLE");
			databases.insertElementAt(sysbaseDb, 0);
		}
		
		return databases;
	}
}
