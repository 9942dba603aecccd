package com.ibm.iaccess.plugins.db.objects;

import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

/**
 * A list of database objects, with static helpers that read table partitions,
 * text indexes and triggers from the system.
 */
@SuppressWarnings("serial")
public class DbObjectList extends Vector<DbObject> implements Constants {

	/**
	 *  Access table partitions from IBM i
	 * @param _DBE  the DBEnvironment object
	 * @param _obj one selected TABLE or TABLEPARTITION object
	 * @throws Exception
	 * @return DbObjectList containing the table partition information.
	 */
	public static DbObjectList getTablePartitions(DBEnvironment _DBE ,DbObject _obj) throws Exception {
		// Check our input
		Table table = null;
		if(_obj == null)
			throw new Exception(Utils.mri(AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED));
		if (_obj instanceof Table)
			table = (Table)_obj;
		else if (_obj instanceof TablePartition)
			table = ((TablePartition) _obj).getTableObject();
		else
			throw new Exception(Utils.mri(AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED));

		// The names below are used to build the API input and the partition objects, so the table
		// is loaded from the system when any of them is missing.
		if(table.getSystemName() == null ||	table.getSystemSchema() == null
				|| table.getSchema() == null) {
			table.retrieveData(_DBE);
		}

		AcsLogUtil.logFine("Retrieving partition list for " + table.getSystemSchema().toDisplay()
				+ _DBE.getSeparator() + table.getSystemName().toDisplay());

		// Run the program...
		ProgramCallDocument pcml = new ProgramCallDocument(_DBE.getAS400(), "com.ibm.iaccess.plugins.db.utils.qdbrtvfd");
		pcml.setValue("qdbrtvfd.qualNameI.name",table.getSystemName().toSqlObjectReference());
		pcml.setValue("qdbrtvfd.qualNameI.lib",table.getSystemSchema().toSqlObjectReference());
		// Up to five calls are made; the loop stops early once checkQdbrtvfdSize reports that the
		// whole receiver was returned.
		final int MAX_TRIES = 5;
		int x=0;
		boolean complete = false;
		// Call the API again until all of the information has been retrieved
		while(!complete && x++ < MAX_TRIES){
			try{
				if (x >= 2) {
					AcsLogUtil.logFine("Having to call API " + x
							+ "th time because initial size was too small!!!!");
				}
				if (pcml.callProgram("qdbrtvfd")) {
					AcsLogUtil.logFine("No exception was thrown, however we need to check if the entire information was retrieved.");
					complete = checkQdbrtvfdSize(pcml);
				} else {
					// Show any error messages...
					AS400Message[] msgs = pcml.getMessageList("qdbrtvfd");
					for (AS400Message msg : msgs) {
						AcsLogUtil.logFine("Error calling qdbrtvfd: " + msg.getText());
					}
					// A call that returns false is not retried. The exception carries the first
					// message's text, which assumes the message list holds at least one entry.
					throw new Exception(msgs[0].getText());
				}
			} catch(PcmlException pcmle){
				AcsLogUtil.logFine("Exception retrieving dspfd info: " + pcmle.getMessage());
				// A PcmlException or an OutOfMemoryError is logged, not rethrown.
				// checkQdbrtvfdSize is called here only for its effect on the document before the
				// next try; its result is ignored, so complete stays false and the loop retries.
				checkQdbrtvfdSize(pcml);
			} catch (java.lang.OutOfMemoryError error){
				AcsLogUtil.logFine("Exception calling the QDBRTVFD API due to memory allocation was not enough.");
				checkQdbrtvfdSize(pcml);
			}
		}

		// The receiver field is "H" for hash or "R" for range partitioning. A null or any other
		// value gives an empty list, not an exception.
		String partitioningType = (String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.hashorRange");
		String partitionType = "HASHPARTITION";
		DbObjectList newList = new DbObjectList();
		if (partitioningType == null){
			AcsLogUtil.logFine("Unexpected partitioning type: " + partitioningType + " - returning empty partition list");
			return newList;
		}
		if (partitioningType.equals("H")){
			partitionType = "HASHPARTITION";
		} else if (partitioningType.equals("R")){
			partitionType = "RANGEPARTITION";
		} else {
			AcsLogUtil.logFine("Unexpected partitioning type: " + partitioningType + " - returning empty partition list");
			return newList;
		}
		int partCount =pcml.getIntValue("qdbrtvfd.receiver.partitionHeader.numbPartStructs");
		Vector<TablePartitionKey> hashKeys = null;
		if (partitionType.equals("HASHPARTITION")){
			hashKeys = new Vector<TablePartitionKey>();
			int numbHashKeys = pcml.getIntValue("qdbrtvfd.receiver.partitionHeader.HashKeyHead.numbHashKeys");
			for ( int i=0;i< numbHashKeys;i++){
				SQLIdentifier hashKeyName = null;
				// Hash keys are read once from the header, and the same vector is shared by every
				// hash partition built below.
				SystemIdentifier hashSystemName = NameFactory.createSystemIdentifier((String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.HashKeyHead.HashKey.keyName",new int[]{i}),NameConstants.CATALOG_SYSTEM_NAME);
				Column col = new Column((SQLIdentifier)null,hashSystemName);
				col.setSchema(table.getSchema());
				col.setSystemSchema(table.getSystemSchema());
				// The key is looked up in the table's column list by its system name. If the
				// column is found, its SQL name is used; otherwise the system name is converted to
				// an SQL identifier.
				Column c = (Column)table.getColumnList(_DBE).get(col);
				if (c != null){
					hashKeyName = c.getName();
				} else
					hashKeyName = NameFactory.convertToSQLIdentifier(col.getSystemName());
				TablePartitionKey partKey = new TablePartitionKey(hashKeyName,"",false,"",false,false);
				hashKeys.add(partKey);
			}
		}

		for (int cnt = 0;cnt <partCount;cnt++){
			int partitionNum = pcml.getIntValue("qdbrtvfd.receiver.partitionHeader.partition.partNumber",new int[]{cnt});
			SystemIdentifier partitionName = NameFactory.createSystemIdentifier((String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.partition.partName",new int[]{cnt}),NameConstants.CATALOG_SYSTEM_NAME);
			TablePartition tp = null;
			// When a single TablePartition was passed in, only the matching entry is kept, and the
			// caller's object is updated in place instead of creating a new one. The result then
			// holds at most that one partition.
			if (_obj != null &&  (_obj instanceof TablePartition)) {
				if (_obj.getSystemName().equals(partitionName)) {
					tp = (TablePartition)_obj;
					tp.setType(partitionType);
					tp.setPartitionNumber(String.valueOf(partitionNum));
					tp.setSchema(table.getSchema());
				} else {
					continue;
				}
			} else {
				tp = DbObjectFactory.createTablePartition(partitionName, partitionType);
				tp.setSystemSchema(table.getSystemSchema());
				tp.setSchema(table.getSchema());
				tp.setPartitionNumber(String.valueOf(partitionNum));
			}
			tp.setTableObject(table);
			tp.setState(DbObject.State.EXISTING);
			if (partitionType.equals("HASHPARTITION")){
				tp.setParitionKeyList(hashKeys);
			} else {
				Vector<TablePartitionKey> keys = new Vector<TablePartitionKey>();
				int numRangeKeys =pcml.getIntValue("qdbrtvfd.receiver.partitionHeader.partition.numbRangeKeys",new int[]{cnt});
				// The include-start and include-end flags on the partition come only from its
				// first range key; the flags on later keys are ignored.
				boolean firstKey = false;
				for(int i=0;i<numRangeKeys;i++){
					SQLIdentifier rangeKeyName = null;
					SystemIdentifier rangeKeySystemName = NameFactory.createSystemIdentifier((String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.partition.range.rangeName",new int[]{cnt,i}),NameConstants.CATALOG_SYSTEM_NAME);
					Column rangeCol = new Column((SQLIdentifier)null,rangeKeySystemName);
					rangeCol.setSchema(table.getSchema());
					rangeCol.setSystemSchema(table.getSystemSchema());
					Column c = (Column)table.getColumnList(_DBE).get(rangeCol);
					if (c != null){
						rangeKeyName = c.getName();
					} else
						rangeKeyName = NameFactory.convertToSQLIdentifier(rangeCol.getSystemName());
					String startUnbound = (String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.partition.range.startValUnbound",new int[]{cnt,i});
					String endUnbound = (String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.partition.range.endValUnbound",new int[]{cnt,i});
					String includeStart = (String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.partition.range.startValInclusive",new int[]{cnt,i});
					String includeEnd = (String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.partition.range.endValInclusive",new int[]{cnt,i});
					String includesNull = (String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.partition.range.includeNullValues",new int[]{cnt,i});
					String rangeStart = (String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.partition.range.startValue",new int[]{cnt,i});
					String rangeEnd = (String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.partition.range.endValue",new int[]{cnt,i});
					if(!firstKey) {
						//top level information depending only on first range
						tp.setIncludeStartValues(includeStart.equals("Y")?true:false);
						tp.setIncludeEndValues(includeEnd.equals("Y")?true:false);
						firstKey = true;
					}
					// Each flag is true only for an exact "Y". Any other value, including an empty
					// string, gives false, and a null field throws.
					keys.add(new TablePartitionKey(rangeKeyName,rangeStart,startUnbound.equals("Y")?true:false,rangeEnd,endUnbound.equals("Y")?true:false, includesNull.equals("Y")?true:false));
				}
				tp.setParitionKeyList(keys);
			}
			newList.add(tp);
		}

		return newList;
	}

	/**
	 *
	 * Retrieve a list of OmniFind Text Indexes from the system.<br>
	 * You can either specify a list of schemas if you want all of the<br>
	 * text indexes in those schemas, or you can pass in the table object<br>
	 * to look up the text indexes of a specific table.<br>
	 *
	 * @param env {@link DBEnvironment} session instance
	 * @param table {@link Table}  - if specified, only indexes for the specific table object are returned.
	 * @param schema The {@link ArrayList}&lt;{@link Schema}&gt; of schemas to look in for text indexes.
	 * @return The list of OmniFindTextIndex objects
	 * @throws Exception if any errors during backend operations
	 */
	public static DbObjectList getTextIndexes(DBEnvironment env, Table table,
			ArrayList<Schema>schema) throws Exception {

		DbObjectList indexList = new DbObjectList();
		int i=0;
		StringBuilder cmd = new StringBuilder(250);
		cmd.append("SELECT INDEXNAME, INDEXSCHEMA, TABLENAME, TABLESCHEMA, TABLEIASP, REMARKS ");
		cmd.append("FROM QSYS2" + env.getSeparator() + "SYSTEXTINDEXES ");

		// A non-empty schema list takes precedence over the table argument. If neither is given,
		// no WHERE clause is added and text indexes in all schemas are returned.
		if(schema != null && schema.size() > 0){
			cmd.append("WHERE INDEXSCHEMA IN (");
			for (i=0; i< schema.size(); i++){
				// Each schema name is added as an SQL literal, with a comma before every entry
				// after the first. For example, two schemas give IN ('A', 'B').
				cmd.append((i>0 ? ", " : "") + schema.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTEXTINDEXES.INDEXSCHEMA));
			}
			cmd.append(") ");
		}
		else if(table != null){
			// The SQL name and schema are required for the filter, so the table is loaded first
			// when either is missing.
			if (table.getName() == null || table.getSchema() == null){
				table.retrieveData(env);
			}
			cmd.append("WHERE TABLESCHEMA = " + table.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTEXTINDEXES.TABLESCHEMA));
			cmd.append(" AND TABLENAME = " + table.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTEXTINDEXES.TABLENAME));
		}


		AcsLogUtil.logFine("OmniFind Text Index Query -->  " + cmd);


		Statement cstmt = null;

		try{
			cstmt = env.getConnection().createStatement();
			ResultSet rs = cstmt.executeQuery(cmd.toString());

			while(rs.next()){
				SQLIdentifier iname = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSTEXTINDEXES.INDEXNAME);
				SQLIdentifier ischema = NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSTEXTINDEXES.INDEXSCHEMA);
				SQLIdentifier tname = NameFactory.createSQLIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSTEXTINDEXES.TABLENAME);
				SQLIdentifier tschema = NameFactory.createSQLIdentifier(rs.getString(4), NameOrigin.QSYS2_SYSTEXTINDEXES.TABLESCHEMA);
				OmniFindTextIndex ofIndex = DbObjectFactory.createTextIndex(iname, ischema);
				ofIndex.tableName = tname;
				ofIndex.tableSchema = tschema;
				ofIndex.setAsp(rs.getInt(5));
				String ofText = rs.getString(6);
				// A null REMARKS value is stored as an empty string, so the text is never null.
				if (ofText == null)
					ofText = "";
				ofIndex.setText(ofText);
				indexList.add(ofIndex);
			}
		}
		finally{
			// Closing the statement also closes the result set opened from it.
			Utils.closeStmt(cstmt);
		}

		return indexList;
	}

	/**
	 *
	 * Retrieve a list of Triggers from the system.<br>
	 * You can either specify a list of schemas if you want all of the triggers<br>
	 * in those schemas, a trigger object to look up a specific trigger,<br>
	 * a trigger name, a table name, or only a schema.<br>
	 *
	 * @param DBE {@link DBEnvironment} session instance
	 * @param trigger {@link Trigger}  - if specified, only the specific trigger object is returned.
	 * @param triggerName {@link SQLIdentifier} - if specified, get the trigger with this name in the given schema.
	 * @param tableName {@link SQLIdentifier} - if specified, get triggers for the specific table name in the given schema.
	 * @param schema {@link SQLIdentifier} - the schema used with the trigger or table name, or alone to get all triggers in it.
	 * @param schemaList The {@link ArrayList}&lt;{@link Schema}&gt; of schemas to look in for triggers.
	 * @param trigType {@link String} - Default is null.  If "SQL TRIGGER" or "NATIVE TRIGGER", return only triggers of this type.
	 * @return The list of Trigger objects
	 * @throws Exception if any errors during backend operations
	 */
	public static DbObjectList getTriggers(DBEnvironment DBE, Trigger trigger, SQLIdentifier triggerName, SQLIdentifier tableName,
			SQLIdentifier schema, ArrayList<Schema> schemaList, String trigType)  throws Exception {

		DbObjectList trigList = new DbObjectList();
		int i=0;
		StringBuilder cmd = new StringBuilder(250);
		// When set, rows are ordered by ORDERSEQNO, the firing order on the table, instead of by
		// schema and name.
		boolean baseOnTabNameAndGrantSeq = false;

		cmd.append("SELECT TRIGSCHEMA, ");
		cmd.append("SYS_TDNAME, ");
		cmd.append("TRIGNAME, TRIGEVENT, TABSCHEMA, TABNAME, ORDERSEQNO, ");
		cmd.append("GRANULAR, TRIGTIME, TRIGMODE, OLD_ROW, NEW_ROW, OLD_TABLE, NEW_TABLE, ");
		cmd.append("SQL_PATH, CREATE_DTS, TRIGPGM, TRIGPGMLIB, OPERATIVE, ENABLED, THDSAFE, ");
		cmd.append("MLTTHDACN, ALWREPCHG, TRGUPDCND, ");
		cmd.append("T.LABEL, ");
		cmd.append("TRIGGER_DEFINER, ");
		// Before 7.2, SECURE is selected as an empty string. That way column 27 always exists, and
		// startsWith("Y") below yields false.
		cmd.append((DBE.atVRMOrHigher(V7R2M0) ? "T.SECURE, " : "'' AS SECURE, "));
		// Before 7.1, the three event flags are derived from TRIGEVENT. An 'INSERT' trigger, for
		// example, gets EVENTINSERT 'Y' and the other two 'N'. This keeps columns 28 to 30 at the
		// same positions on every release.
		cmd.append(DBE.atVRMOrHigher(V7R1M0) ? "T.EVENTINSERT, " : "CASE TRIGEVENT WHEN 'INSERT' THEN 'Y' ELSE 'N' END AS EVENTINSERT, ");
		cmd.append(DBE.atVRMOrHigher(V7R1M0) ? "T.EVENTUPDATE, " : "CASE TRIGEVENT WHEN 'UPDATE' THEN 'Y' ELSE 'N' END AS EVENTUPDATE, ");
		cmd.append(DBE.atVRMOrHigher(V7R1M0) ? "T.EVENTDELETE " : "CASE TRIGEVENT WHEN 'DELETE' THEN 'Y' ELSE 'N' END AS EVENTDELETE ");
		cmd.append("FROM QSYS2" + DBE.getSeparator() + "SYSTRIGGER T ");

		// Filters are checked in a fixed order: schema list, trigger object, trigger name, table
		// name, and then schema alone. Only the first one present is applied. The triggerName,
		// tableName and fallback branches all dereference schema, so it must not be null on those
		// paths.
		if(schemaList != null && schemaList.size() > 0){
			cmd.append("WHERE TRIGSCHEMA IN (");
			for (i=0; i< schemaList.size(); i++){
				cmd.append((i>0 ? ", " : "") + schemaList.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA));
			}
			cmd.append(") ");
		}
		else if(trigger != null){
			cmd.append("WHERE ");
			// When the trigger has no SQL schema, it is matched by its system schema (SYS_TDNAME)
			// instead.
			if(trigger.getSchema() != null)
				cmd.append("TRIGSCHEMA = " + trigger.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA));
			else
				cmd.append("SYS_TDNAME = " + trigger.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.SYSTEM_TRIGGER_SCHEMA));
			cmd.append(" AND TRIGNAME = " + trigger.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_NAME)  + " ");
		}
		else if(triggerName != null){
			cmd.append("WHERE TRIGSCHEMA = " + schema.toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA));
			cmd.append(" AND TRIGNAME = " + triggerName.toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_NAME)  + " ");
		}
		else if(tableName != null){
			baseOnTabNameAndGrantSeq = true;
			cmd.append("WHERE TABNAME = " + tableName.toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.EVENT_OBJECT_TABLE));
			cmd.append("  AND TABSCHEMA = " + schema.toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.EVENT_OBJECT_SCHEMA) + " ");
		}
		else{
			cmd.append("WHERE TRIGSCHEMA = " + schema.toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA)  + " ");
		}
		// Any trigType other than the two recognized values adds no filter.
		if(trigType!=null){
			if (trigType.equals("SQL TRIGGER")){
				cmd.append("AND SQL_PATH IS NOT NULL ");
			} else if(trigType.equals("NATIVE TRIGGER")){
				cmd.append("AND SQL_PATH IS NULL ");
			} 
		}
		cmd.append("ORDER BY " +
				(baseOnTabNameAndGrantSeq ? "ORDERSEQNO" : "TRIGSCHEMA, TRIGNAME"));


		AcsLogUtil.logFine("Trigger Query -->  " + cmd);

		Statement cstmt = null;

		try{
			cstmt = DBE.getConnection().createStatement();
			ResultSet rs = cstmt.executeQuery(cmd.toString());

			while(rs.next()){
				SQLIdentifier tname = NameFactory.createSQLIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_NAME);
				SQLIdentifier tschema = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA);
				SystemIdentifier sysTdName = NameFactory.createSystemIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSTRIGGERS.SYSTEM_TRIGGER_SCHEMA);
				SQLIdentifier detName = NameFactory.createSQLIdentifier(rs.getString(6), NameOrigin.QSYS2_SYSTRIGGERS.EVENT_OBJECT_TABLE);
				SQLIdentifier detSchema = NameFactory.createSQLIdentifier(rs.getString(5), NameOrigin.QSYS2_SYSTRIGGERS.EVENT_OBJECT_SCHEMA);
				Trigger ofTrig = null;
				// When a trigger object was passed in, that same object is filled with each
				// returned row and added to the list. Without a trigger it is matched by schema
				// and name, so a single row is expected.
				if (trigger == null)
					ofTrig = DbObjectFactory.createTrigger(tname, tschema, sysTdName);
				else {
					ofTrig = trigger;
					ofTrig.setName(tname);
					ofTrig.setSchema(tschema);
					ofTrig.setSystemSchema(sysTdName);
				}
				ofTrig.setSequenceNumber(rs.getInt(7));
				ofTrig.setText(rs.getString(25));
				ofTrig.setTriggerEvent(rs.getString(4).trim());
				// The per-event flags are only set for MULTI triggers. Single-event triggers keep
				// whatever defaults Trigger has.
				if (ofTrig.getTriggerEvent().equals("MULTI")){
					ofTrig.setInsertEvent((rs.getString(28).startsWith("Y") ? true : false));
					ofTrig.setUpdateEvent((rs.getString(29).startsWith("Y") ? true : false));
					ofTrig.setDeleteEvent((rs.getString(30).startsWith("Y") ? true : false));
				}
				ofTrig.setTableName(detName);
				ofTrig.setTableSchema(detSchema);
				ofTrig.setActionOrientation(rs.getString(8).trim());
				ofTrig.setTriggerTime(rs.getString(9).trim());

				ofTrig.setMode(rs.getString(10).trim());
				ofTrig.setThreadSafe(rs.getString(21).trim());
				ofTrig.setIsOperative((rs.getString(19).startsWith("Y") ? true : false));
				ofTrig.setEnabled((rs.getString(20).startsWith("Y") ? true : false));

				ofTrig.setMultiThreadAction(rs.getString(22).trim());
				// Here the match is on "YES", while the other flags test only for a leading "Y".
				ofTrig.setRepeatedChgs((rs.getString(23).startsWith("YES")? true :false));
				ofTrig.setUpdateCondition(rs.getString(24));

				ofTrig.setDefiner(rs.getString(26));
				ofTrig.setDateCreated(rs.getString(16));

				if(rs.getString(15) != null){
					ofTrig.setSQLPath(rs.getString(15).trim());
				}
				// A non-null SQL_PATH marks an SQL trigger, which is the same rule the trigType
				// filter uses.
				ofTrig.setIsSQLTrigger((rs.getString(15) != null ? true : false));

                // A null correlation or transition name stays null rather than becoming an
                // identifier.
                ofTrig.setOldRowCorrelationName((rs.getString(11) == null ? null : NameFactory.createSQLIdentifier(rs.getString(11), NameOrigin.QSYS2_SYSTRIGGERS.ACTION_REFERENCE_OLD_ROW)));
                ofTrig.setNewRowCorrelationName((rs.getString(12) == null ? null : NameFactory.createSQLIdentifier(rs.getString(12), NameOrigin.QSYS2_SYSTRIGGERS.ACTION_REFERENCE_NEW_ROW)));
                ofTrig.setOldTransitionTableName((rs.getString(13) == null ? null : NameFactory.createSQLIdentifier(rs.getString(13), NameOrigin.QSYS2_SYSTRIGGERS.ACTION_REFERENCE_OLD_TABLE)));
                ofTrig.setNewTransitionTableName((rs.getString(14) == null ? null : NameFactory.createSQLIdentifier(rs.getString(14), NameOrigin.QSYS2_SYSTRIGGERS.ACTION_REFERENCE_NEW_TABLE)));
				
				ofTrig.setProgramName(NameFactory.createSystemIdentifier(rs.getString(17), NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_PROGRAM_LIBRARY));
				ofTrig.setProgramSchemaName(NameFactory.createSystemIdentifier(rs.getString(18), NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_PROGRAM_LIBRARY));
				
				ofTrig.setSecure(rs.getString(27).startsWith("Y"));
				trigList.add(ofTrig);
			}

		}
		finally{
			Utils.closeStmt(cstmt);
		}

		return trigList;

	}


}
