package com.ibm.iaccess.plugins.db.objects;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public class DbObjectList extends Vector<DbObject> implements
		Constants {
	
	public static DbObjectList getRoutines(final DBEnvironment dbEnv,
			Routine routine, SQLIdentifier specificName,
			SQLIdentifier routineName, SQLIdentifier tableName,
			SQLIdentifier tableSchema, ArrayList<Schema> schemaList,
			String routineType) throws Exception {

		DbObjectList routines = new DbObjectList();
		StringBuilder query = new StringBuilder(250);// The exact length
														// can vary based
														// on VRM etc.

		query.append("SELECT RT.RTNNAME, RT.RTNTYPE, RT.PARM_STYLE, ");
		query.append("RT.LABEL, RT.EXTNAME, RT.LANGUAGE, RT.BODY, "); // 7
		query.append("RT.ORIGIN, RT.SPECNAME, RT.RTNSCHEMA, RT.DEFINER, "); // 11
		query.append("RT.ALTEREDTS, RT.TYPE, RT.IASPNUMBER, RT.RTNCREATE, "); // 15
		query.append("RT.DETERMINE, RT.DATAACCESS, RT.SQL_PATH, RT.RESULTS, "); // 19
		query.append("RT.EXT_ACTION, RT.SCRATCHPAD, RT.FINAL_CALL, RT.PARALLEL, "); // 23
		query.append("RT.DBINFO, RT.SRCSCHEMA, RT.SRCNAME, ");
		query.append("RT.CARD, RT.FENCED, RT.CMTONRET, "); // 29
		query.append("RT.NEWSAVEPTL, RT.DEBUG_MODE, RT.DECFLTRND, "); // 32
		// Only a supplied worker routine gets its definition text; otherwise an empty string keeps
		// column 33 in place so the later positions stay the same.
		query.append(routine != null ? "RT.ROUTINEDEF, " : "'' AS ROUTINEDEF, "); // 33
		query.append("S.SYSTEM_SCHEMA_NAME, "); // 34
		// Releases before V7R2M0 have no SECURE column, so a constant 'N' keeps position 35 and
		// makes setIsSecure read false.
		query.append(dbEnv.atVRMOrHigher(Constants.V7R2M0)
				? "RT.SECURE "
				: "'N' AS SECURE "); // 35
		query.append("FROM QSYS2"+dbEnv.getSeparator()+"SYSROUTINE RT ");
		query.append("LEFT OUTER JOIN QSYS2"+dbEnv.getSeparator()+"SYSSCHEMAS S ON RT.RTNSCHEMA = S.SCHEMA_NAME ");

		if (schemaList != null && schemaList.size() > 0) // If we have a
															// list of schemas
		{
			query.append("WHERE RT.RTNSCHEMA IN (");

			for (int i = 0; i < schemaList.size(); i++) {
				query.append(i > 0 ? ", " : "");
				query.append(schemaList.get(i).getName()
						.toSqlLiteralData(
								NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA));
			}
			query.append(") ");

		} else if (routine != null) {
			query.append("WHERE RT.RTNSCHEMA = "
					+ routine.getSchema().toSqlLiteralData(
							NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA)
					+ " ");

			if (routine.getSpecificName() != null) // A routine we only want
													// one routine
			{
				query.append("AND RT.SPECNAME = "
						+ routine.getSpecificName().toSqlLiteralData(
								NameOrigin.QSYS2_SYSROUTINES.SOURCE_SPECIFIC_NAME)
						+ " ");

			} else if (routine.getName() != null) {
				query.append("AND RT.RTNNAME = "
						+ routine.getName().toSqlLiteralData(
								NameOrigin.QSYS2_SYSROUTINES.ROUTINE_NAME)
						+ " ");
			} else {
				AcsLogUtil
						.logFine("WARNING!  Routine object with no name set passed to getRoutineList");
			}

			if (routine.getType().equals("FU")) {
				query.append("AND RT.RTNTYPE = 'FUNCTION' ");
			} else if (routine.getType().equals("PR")) {
				query.append("AND RT.RTNTYPE = 'PROCEDURE' ");
			}
		} else if (specificName != null) {
			query.append("WHERE RT.RTNSCHEMA = "
					+ tableSchema
							.toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA));
			query.append(" AND RT.SPECNAME = "
					+ specificName
							.toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.SPECIFIC_NAME)
					+ " ");

		} else if (routineName != null) {
			query.append("WHERE ");

			if (tableSchema != null) {
				query.append("RT.RTNSCHEMA = "
						+ tableSchema
								.toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA)
						+ " AND ");
			}

			query.append("RT.RTNNAME = "
					+ routineName
							.toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.ROUTINE_NAME)
					+ " ");
		} else if (tableName != null) {
			// This branch appends a second join rather than a WHERE, and DP.BSCHEMA / DP.BNAME
			// pick the tables a routine depends on. The right outer join keeps dependency rows
			// that have no matching routine.
			query.append("RIGHT OUTER JOIN QSYS2" + dbEnv.getSeparator()
					+ "SYSROUTINEDEP DP ");
			query.append("ON (DP.SPECSCHEMA = RT.SPECSCHEMA AND DP.SPECNAME = RT.SPECNAME) ");
			query.append("WHERE DP.BSCHEMA = ");
			// The catalog column naming changed at V7R2M0, so the NameOrigin used to quote the
			// identifier follows the release.
			query
					.append(tableSchema
							.toSqlLiteralData(dbEnv
									.atVRMOrHigher(Constants.V7R2M0)
									? NameOrigin.QSYS2_SYSROUTINEDEP.OBJECT_SCHEMA
									: NameOrigin.QSYS2_SYSROUTINEDEP.OBJECT_SCHEMA_PRE_72));
			query.append(" AND DP.BNAME = ");
			query
					.append(tableName
							.toSqlLiteralData(dbEnv
									.atVRMOrHigher(Constants.V7R2M0)
									? NameOrigin.QSYS2_SYSROUTINEDEP.OBJECT_NAME
									: NameOrigin.QSYS2_SYSROUTINEDEP.OBJECT_NAME_PRE_72));
			query.append(" AND DP.BTYPE = 'TABLE' ");
		} else {
			// With no other filter, tableSchema must be non-null here or the call fails before the
			// query runs.
			query.append("WHERE RT.RTNSCHEMA = "
					+ tableSchema
							.toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA)
					+ " ");
		}

		if (routineType != null) {
			if (routineType.equals("FU")) {
				query.append("AND RT.RTNTYPE = 'FUNCTION' ");
			} else if (routineType.equals("PR")) {
				query.append("AND RT.RTNTYPE = 'PROCEDURE' ");
			}
		}

		// Every branch above has already written a WHERE clause, so this condition and the
		// routineType filter can always start with AND.
		query.append("AND RT.ORIGIN <> 'S' ");
		query.append("ORDER BY RT.RTNSCHEMA, RT.RTNTYPE, RT.SPECNAME ");

		AcsLogUtil.logFine("Routine Query -->  " + query);

		Statement stmt = null;
		ResultSet rs;
		try {
			stmt = dbEnv.getConnection().createStatement();
			rs = stmt.executeQuery(query.toString());

			Routine r = null;
			// Row values are read by column position, so the SELECT list above must keep its
			// order: 1 RTNNAME, 9 SPECNAME, 10 RTNSCHEMA, 34 SYSTEM_SCHEMA_NAME, 35 SECURE. Adding
			// or moving a column shifts every index read below.
			while (rs.next()) {
				SQLIdentifier specName = NameFactory.createSQLIdentifier(
						rs.getString(9),
						NameOrigin.QSYS2_SYSROUTINES.SPECIFIC_NAME);
				SQLIdentifier rtnName = NameFactory.createSQLIdentifier(
						rs.getString(1),
						NameOrigin.QSYS2_SYSROUTINES.ROUTINE_NAME);
				SQLIdentifier rtnSchema = NameFactory.createSQLIdentifier(
						rs.getString(10),
						NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA);
				SystemIdentifier systemSchema = NameFactory
						.createSystemIdentifier(
								rs.getString(34),
								NameOrigin.QSYS2_SYSSCHEMAS.SYSTEM_SCHEMA_NAME);

				// type stays null for any RTNTYPE other than FUNCTION or PROCEDURE, and the
				// type.equals checks below then throw.
				String type = null;
				if (rs.getString(2).trim().equals("FUNCTION"))
					type = "FU";
				else if (rs.getString(2).trim().equals("PROCEDURE"))
					type = "PR";

				// When a worker routine is supplied, every row overwrites that same object and
				// adds it again. The list then holds repeated references to one instance showing
				// the last row, so callers are expected to narrow the query to a single routine.
				if (routine != null) // If a worker object has been
										// supplied, use it.
				{
					r = routine;
					// Clearing keeps parameters and return values left from an earlier load off
					// the object that is reused.
					r.clearParameters();
					if (r instanceof Function)
						((Function) r).clearReturnValues();
					r.setName(rtnName);
					r.setSchema(rtnSchema);
					r.setSystemSchema(systemSchema);
					r.setSpecificName(specName);
					r.setType(type);

				} else {
					r = DbObjectFactory.createRoutine(rtnName, rtnSchema,
							specName, systemSchema, type);
				}

				r.setText(rs.getString(4) == null ? "" : rs.getString(4)); //$NON-NLS-1$
				r
						.setExternalProgramLanguage(rs.getString(6) == null ? "" //$NON-NLS-1$
								: rs.getString(6));
				r.setProgramInfo(rs.getString(5) == null ? "" : rs.getString(5), //$NON-NLS-1$
						r.getExternalProgramLanguage(), false);
				r.setBodyType(rs.getString(7));
				r.setParameterStyle(rs.getString(3));
				r.setSQLDataAccess(rs.getString(17) == null ? "" : rs //$NON-NLS-1$
						.getString(17));
				r.setSQLPath(rs.getString(18) == null ? "" : rs //$NON-NLS-1$
						.getString(18));
				r.setPassDBInfo(rs.getString(24) == null ? false : rs
						.getString(24).equals("YES")); //$NON-NLS-1$
				r.setDefiner(rs.getString(11));
				r
						.setLastChanged(rs.getString(12) == null ? "" : rs //$NON-NLS-1$
								.getString(12));
				r.setDateCreated(rs.getString(15) == null ? "" : rs //$NON-NLS-1$
						.getString(15));
				r.setDecfloatRoundingMode(rs.getString(32) == null ? "" : rs //$NON-NLS-1$
						.getString(32));

				r.setBody(rs.getString(33));
				r.setAsp(rs.getInt(14));

				// The casts rely on the factory or the caller having given a Function for "FU" and
				// a Procedure for "PR".
				if (type.equals("FU")) {
					((Function) r).setIsDeterministic(rs.getString(16).equals(
							"YES")); //$NON-NLS-1$
					((Function) r).setExternalAction(rs.getString(20) == null ? false : rs //$NON-NLS-1$
							.getString(20).equals("E")); //$NON-NLS-1$
					((Function) r).setScratchPad(rs.getString(21) == null ? 0 : rs
							.getInt(21));
					((Function) r).setFinalCall(rs.getString(22) == null ? false : rs //$NON-NLS-1$
							.getString(22).equals("YES")); //$NON-NLS-1$
					((Function) r).setCanRunInParallel(rs.getString(23) == null ? false //$NON-NLS-1$
							: rs.getString(23).equals("YES")); //$NON-NLS-1$
					((Function) r).setOrigin(rs.getString(8));

					// CARD comes back as text and is parsed as an exact BigInteger, so a null
					// column gives a null cardinality instead of zero.
					String CARDINALITY = rs.getString(27);
					((Function) r).setCardinality(CARDINALITY == null ? null
							: new BigInteger(CARDINALITY));
					((Function) r).setIsFenced(rs.getString(28) == null ? false : rs //$NON-NLS-1$
							.getString(28).equals("YES")); //$NON-NLS-1$
					((Function) r).setIsSecure(rs.getString(35) == null ? false : rs //$NON-NLS-1$
							.getString(35).equals("Y")); //$NON-NLS-1$

					((Function) r).setFunctionType(rs.getString(13));

					SQLIdentifier sourceSpecificSchema = rs.getString(25) == null ? null
							: NameFactory
									.createSQLIdentifier(
											rs.getString(25),
											NameOrigin.QSYS2_SYSROUTINES.SOURCE_SPECIFIC_SCHEMA);
					SQLIdentifier sourceSpecificName = rs.getString(26) == null ? null
							: NameFactory
									.createSQLIdentifier(
											rs.getString(26),
											NameOrigin.QSYS2_SYSROUTINES.SOURCE_SPECIFIC_NAME);
					((Function) r)
							.setSourceSpecificSchema(sourceSpecificSchema);
					((Function) r).setSourceSpecificName(sourceSpecificName);

				} else if (type.equals("PR")) {
					((Procedure) r).setDynamicResultSets(rs.getInt(19));
					((Procedure) r).setTransactionControl(rs.getString(29));
					((Procedure) r).setNewSavepointLevel(rs.getString(30) == null ? false
							: rs.getString(30).equals("YES")); //$NON-NLS-1$
					((Procedure) r).setDebugMode(rs.getString(31));

				}

				routines.add(r);
			}
		} finally {
			// The statement is closed even when the query or a row conversion throws. Closing it
			// also closes its result set.
			Utils.closeStmt(stmt);
		}

		return routines;
	}

	/**
	 * Loads parameter rows from SYSPARMS for one routine, ordered by PARMNO. rowTypes restricts
	 * ROWTYPE, and a null or empty array returns all row types.
	 */
	protected static ArrayList<Parameter> getRoutineParameters(
			final DBEnvironment dbEnv, Routine routine, String[] rowTypes)
			throws Exception {
		StringBuilder query = new StringBuilder(250);
		query.append("SELECT ROWTYPE, DATA_TYPE, SCALE, PRECISION, CCSID, "); // 5
		query.append("CHARLEN, TYPESCHEMA, TYPENAME, ASLOCATOR, PARMNO, "); // 10
		query.append("PARMNAME, PARMMODE, NORMALIZE, REMARKS, "); // 14
		// The DEFAULT column exists only from V7R1M0, so earlier releases select a typed NULL to
		// keep position 15.
		query.append(dbEnv.atVRMOrHigher(Constants.V7R1M0) ? "DEFAULT, "
				: "CAST(NULL AS VARCHAR(1)) AS DEFAULT, "); // 15
		// Before V7R2M0 there is no DATPRC, so a constant precision of 6 fills position 16.
		query.append(dbEnv.atVRMOrHigher(Constants.V7R2M0) ? "DATPRC "
				: "6 AS DATPRC "); // 16
		query.append("FROM QSYS2" + dbEnv.getSeparator() + "SYSPARMS ");

		query.append("WHERE SPECNAME = "
				+ routine.getSpecificName().toSqlLiteralData(
						NameOrigin.QSYS2_SYSPARMS.SPECIFIC_NAME));
		query.append(" AND SPECSCHEMA = "
				+ routine.getSchema().toSqlLiteralData(
						NameOrigin.QSYS2_SYSPARMS.SPECIFIC_SCHEMA));

		if (rowTypes != null && rowTypes.length > 0) {
			query.append(" AND ROWTYPE IN (");
			for (int i = 0; i < rowTypes.length; i++) {
				if (i > 0)
					query.append(", ");
				// Row type values are upper-cased and quoted as given, so callers should pass only
				// fixed codes such as "P", "C" or "R".
				query.append("'" + rowTypes[i].toUpperCase() + "'");
			}
			query.append(") ");
		}

		query.append("ORDER BY PARMNO ");

		AcsLogUtil.logFine("Routine Parameter Query -->  " + query);

		Statement stmt = null;
		ResultSet rs;
		ArrayList parameterList = new ArrayList<Parameter>();

		try {
			stmt = dbEnv.getConnection().createStatement();
			rs = stmt.executeQuery(query.toString());

			// The columns are read by position again: 1 ROWTYPE, 10 PARMNO, 11 PARMNAME, 15
			// DEFAULT, 16 DATPRC.
			while (rs.next()) {
				// Parameters without a name, for example unnamed return columns, get a null
				// identifier.
				SQLIdentifier paramName = rs.getString(11) == null ? null
						: NameFactory.createSQLIdentifier(rs.getString(11),
								NameOrigin.QSYS2_SYSPARMS.PARAMETER_NAME);
				Parameter p = new Parameter(paramName);
				DataTypeAttributes dta = p.getDataTypeAttributes();
				p.setNumber(rs.getInt(10));
				p.setMode(rs.getString(12));
				p.setType(rs.getString(1));
				p.setDataTypeUsingCatalogValues(dbEnv, rs.getString(2).trim(),
						rs.getString(7), rs.getString(8));
				dta.setLength(rs.getInt(6));
				dta.setLengthUnit(Utils.mri(AcsMriKeys_db.BYTES));
				dta.setNumericPrecision(rs.getInt(4));
				dta.setNumericScale(rs.getInt(3));
				dta.setDataTimePrecision(rs.getInt(16));
				dta.setCCSID(rs.getInt(5), dbEnv);
				// Anything other than an explicit "NO" counts as normalized; only a null column
				// gives false.
				dta.setIsNormalized(rs.getString(13) == null ? false : !rs
						.getString(13).trim().equals("NO")); //$NON-NLS-1$
				// ASLOCATOR is trimmed and compared with no null check, so a null value throws
				// here.
				p.setAsLocator(rs.getString(9).trim().equals("YES")); //$NON-NLS-1$
				p.setComment(rs.getString(14) == null ? "" : rs.getString(14)); //$NON-NLS-1$
				p.setDefaultValue(rs.getString(15));

				parameterList.add(p);
			}
		} finally {
			Utils.closeStmt(stmt);
		}

		return parameterList;
	}

	public static ArrayList<Parameter> getRoutineParameters(
			final DBEnvironment dbEnv, Routine routine) throws Exception {

		// Row type "P" selects the routine's input and output parameters.
		return getRoutineParameters(dbEnv, routine,
				new String[] { "P" });
	}

	public static ArrayList<Parameter> getFunctionReturnValues(
			final DBEnvironment dbEnv, Function function) throws Exception {

		// "C" and "R" select the function's result-column and return-value rows, and PARMNO gives
		// their order.
		return getRoutineParameters(dbEnv, function, new String[] { "C", "R" });
	}

}
