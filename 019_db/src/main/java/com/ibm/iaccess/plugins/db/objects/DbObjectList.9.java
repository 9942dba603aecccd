package com.ibm.iaccess.plugins.db.objects;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.iaccess.base.AcsLogUtil;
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
*
* Container for a list of DbObjects.
* 
**/
public class DbObjectList extends Vector<DbObject> implements Constants {

	/*
	 * Retrieves the basic data regarding all the types contained in a specific
	 * schema or which match the Type object specified in the Type parameter.
	 * Information is retrieved for both types provided by the DB2 for IBM i
	 * product and for UDTs.
	 * 
	 * @param dbEnv Environment whose connection is used for the query
	 * @param type A DbObject representation of the type to be displayed or null
	 *             for types in all schemas
	 * @param schemaList A list of schemas or null for all schemas
	 * @param filter A WHERE clause to apply, or "" or null to not use
	 * @return Instance of this class containing 0-n DbObject(s) of the returned
	 *         types
	 * @throws Exception
	 */
	public static DbObjectList getTypes(DBEnvironment dbEnv, Type type,
			ArrayList<Schema> schemaList, String filter) throws Exception {
		DbObjectList types = new DbObjectList();
		StringBuilder query = new StringBuilder(250);
		Statement stmtRef = null;
		ResultSet typeResults = null;

		// Build the query String
		query.append("SELECT TYPENAME, TYPESCHEMA, DEFINER, ");
		query.append("SRCSCHEMA, SRCTYPE, SYSTSCHEMA, SYSTNAME, ");
		query.append("METATYPE, LENGTH, ");
		query.append("PRECISION, SCALE, CCSID, ALLOCATE, IASPNUMBER, ");
		query.append("NORMALIZE, TYPE_TEXT, CRTTIME, ");
		// Older releases get a constant in place of MAXCARD so the column count and ordinal
		// positions stay the same, and getLong(18) reads the same slot on every release.
		query.append(dbEnv.atVRMOrHigher(Constants.V7R1M0) ? "MAXCARD, "
				: "0 AS MAXCARD, ");
		// DATPRC gets the same treatment: before V7R2M0 a fixed literal fills the column so later
		// ordinal reads do not shift.
		query.append(dbEnv.atVRMOrHigher(Constants.V7R2M0) ? "DATPRC "
				: "6 AS DATPRC ");
		query.append("FROM QSYS2" + dbEnv.getSeparator() + "SYSTYPES ");

		// Only one restriction applies. A non-empty schema list wins over the type, and the type
		// wins over the filter. An empty list counts as no list.
		if (schemaList != null && schemaList.size() > 0) {
			query.append("WHERE TYPESCHEMA IN (");
			for (int i = 0; i < schemaList.size(); i++) {
				query.append(i > 0 ? ", " : "");
				// Each schema name is rendered as an SQL literal and joined with commas, so two
				// schemas give IN (first, second).
				query.append((schemaList.get(i)).getName().toSqlLiteralData(
						NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_SCHEMA));
			}
			// With a schema list, rows whose METATYPE is 'S' are left out.
			query.append(") AND METATYPE <> 'S' ");
		} else if (type != null) {
			query.append("WHERE ");

			// Check for SQL identifiers first
			if (type.getSchema() != null) {
				query.append("TYPESCHEMA = "
						+ type.getSchema().toSqlLiteralData(
								NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_SCHEMA));
			} else {
				query.append("SYSTSCHEMA = "
						+ type.getSystemSchema().toSqlLiteralData(
								NameOrigin.QSYS2_SYSTYPES.SYSTEM_TYPE_SCHEMA));
			}
			query.append(" AND ");

			// For types, the system name is used whenever it is present. The SQL name is used only
			// when the system name is null.
			if (type.getSystemName() == null) {
				query
						.append("TYPENAME = "
								+ type
										.getName()
										.toSqlLiteralData(
												NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_NAME));
			} else {
				query
						.append("SYSTNAME = "
								+ type
										.getSystemName()
										.toSqlLiteralData(
												NameOrigin.QSYS2_SYSTYPES.SYSTEM_TYPE_NAME));
			}

			query.append(" ");
		}
		else if(filter != null && filter.length() > 0)
			query.append(filter + " ");

		// Sort the results by the meta type, the TYPESCHEMA and the TYPENAME
		// columns
		query
				.append("ORDER BY CASE METATYPE WHEN 'S' THEN 0 ELSE 1 END, TYPESCHEMA, TYPENAME ");

		AcsLogUtil.logFine("Type Query -->  " + query.toString());

		// The finally block closes the statement even when the query or row mapping throws. Under
		// JDBC, closing the statement also closes its result set.
		try {
			stmtRef = dbEnv.getConnection().createStatement();
			typeResults = stmtRef.executeQuery(query.toString());

			while (typeResults.next()) {
				// Init the SQL identifiers
				SQLIdentifier name = NameFactory.createSQLIdentifier(
						typeResults.getString(1),
						NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_NAME);
				SystemIdentifier systemName = NameFactory.createSystemIdentifier(
						typeResults.getString(7),
						NameOrigin.QSYS2_SYSTYPES.SYSTEM_TYPE_NAME);
				SQLIdentifier schema = NameFactory.createSQLIdentifier(
						typeResults.getString(2),
						NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_SCHEMA);
				SystemIdentifier systemSchema = NameFactory
						.createSystemIdentifier(typeResults.getString(6),
								NameOrigin.QSYS2_SYSTYPES.SYSTEM_TYPE_SCHEMA);
				// Source type and source schema can be null in the catalog. They stay null here
				// instead of becoming identifiers.
				SQLIdentifier sourceType = (typeResults.getString(5) == null ? null
						: NameFactory.createSQLIdentifier(typeResults
								.getString(5), NameOrigin.QSYS2_SYSTYPES.SOURCE_TYPE));
				SQLIdentifier sourceSchema = (typeResults.getString(4) == null ? null
						: NameFactory.createSQLIdentifier(typeResults
								.getString(4),
								NameOrigin.QSYS2_SYSTYPES.SOURCE_SCHEMA));
				// Determine the new type to use. New if one is not provided by the caller
				Type tempType = null;

				// Init the specific type object if one is not already known
				String metaType = typeResults.getString(8);
				// When the caller passes a type, that one object is overwritten for every row and
				// added once per row. The list then holds repeated references to the same
				// instance, and it ends with the last row's values.
				if (type != null) {
					tempType = type;
					tempType.setName(name);
					tempType.setSchema(schema);
					tempType.setSystemName(systemName);
					tempType.setSystemSchema(systemSchema);
				} else {
					// Without a caller type, the factory chooses the concrete class from METATYPE.
					// The instanceof checks below depend on that choice.
					tempType = DbObjectFactory.createType(name,
							schema, systemName, systemSchema, Type
									.convertMetaTypeToInternalType(metaType));
				}

				// Init the general type class members
				tempType.setAsp(typeResults.getInt(14));
				tempType.setDefiner(typeResults.getString(3));
				tempType.setMetatype(metaType);

				// Init the more specific types properties if it is not a
				// predefined type
				if (tempType instanceof UserDefinedType) {
					UserDefinedType udt = (UserDefinedType) tempType;
					udt.setSourceType(sourceType);
					udt.setSourceSchema(sourceSchema);
					udt.setDataType((typeResults.getString(5) == null ? ""
							: typeResults.getString(5)));
					udt.setLength(typeResults.getInt(9));
					udt.setNumericPrecision(typeResults.getInt(10));
					udt.setNumericScale(typeResults.getInt(11));
					udt.setDataTimePrecision(typeResults.getInt(19));

					// The environment is passed along with the CCSID value.
					udt.setCCSID(typeResults.getInt(12), dbEnv);

					udt.setAllocate(typeResults.getInt(13));
					// Normalization is true only when the column is exactly "YES". A null or any
					// other value gives false.
					udt
							.setIsNormalized((typeResults.getString(15) == null ? false
									: (typeResults.getString(15)
											.equals("YES") ? true : false)));
				}

				// Maximum cardinality is read only for array types. It comes from the MAXCARD
				// slot, which holds a constant on releases without that column.
				if (tempType instanceof ArrayType) {
					((ArrayType) tempType).setMaximumCardinality(typeResults
							.getLong(18));
				}

				// A null text or creation time is stored as an empty string.
				tempType.setText((typeResults.getString(16) == null ? ""
						: typeResults.getString(16)));
				tempType.setDateCreated((typeResults.getString(17) == null ? ""
						: typeResults.getString(17)));

				types.add(tempType);
			}
		} finally {
			Utils.closeStmt(stmtRef);
		}

		// Return the results
		return types;
	}

	/*
	 * Retrieves the basic data regarding all the views contained in a specific
	 * schema or which match the View object specified in the view parameter.
	 * 
	 * @param dbEnv Environment whose connection is used for the query
	 * @param view A DbObject representation of the view to be displayed or null
	 *             for views in all schemas
	 * @param sysSchema System name of the schema which contains the views to
	 *                  return or null for all schemas
	 * @return Instance of this class containing 0-n DbObject(s) of the returned
	 *         views
	 * @throws Exception
	 */
	public static DbObjectList getViews(DBEnvironment dbEnv, View view,
			SystemIdentifier sysSchema) throws Exception {
		DbObjectList views = new DbObjectList();
		StringBuilder query = new StringBuilder(250);
		ResultSet resultSet = null;
		Statement stmtRef = null;

		// Build the query String
		query.append("SELECT TABLES.NAME, TABLES.SYS_TNAME, TABLES.DBNAME, ");
		query.append("TABLES.SYS_DNAME, TABLES.CREATOR, TABLES.LABEL, ");
		query.append("TABLES.ALTEREDTS, ");
		// The view text is selected only when a single view is requested. Otherwise an empty
		// literal fills column 8 so the ordinal reads stay in place.
		query.append((view == null ? "'' AS TEXT, " : "VIEWS.TEXT, "));
		query.append("VIEWS.CHECK, TABLES.IASPNUMBER, TABLES.TYPE ");
		query.append("FROM QSYS2" + dbEnv.getSeparator() + "SYSTABLES TABLES LEFT OUTER JOIN ");
		query.append("QSYS2" + dbEnv.getSeparator() + "SYSVIEWS VIEWS ");
		// The left outer join keeps SYSTABLES rows that have no SYSVIEWS match. In those rows the
		// VIEWS columns, such as CHECK, come back null.
		query.append("ON (TABLES.NAME = VIEWS.NAME AND TABLES.DBNAME = VIEWS.DBNAME) ");

		// If looking for one specific view, build the where clause to return
		// that view's information
		if (view != null) {
			query.append("WHERE ");

			// Check for system identifiers first
			if (view.getSystemSchema() != null) {
				query.append("TABLES.SYS_DNAME = "
						+ view.getSystemSchema().toSqlLiteralData(
								NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_SCHEMA));
			} else {
				query.append("TABLES.DBNAME = "
						+ view.getSchema().toSqlLiteralData(
								NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA));
			}
			query.append(" AND ");

			if (view.getSystemName() != null) {
				query.append("TABLES.SYS_TNAME = "
						+ view.getSystemName().toSqlLiteralData(
								NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_NAME));
			} else {
				query.append("TABLES.NAME = "
						+ view.getName().toSqlLiteralData(
								NameOrigin.QSYS2_SYSTABLES.TABLE_NAME));
			}
			query.append(" ");
		} else if(sysSchema != null){
			query.append("WHERE TABLES.SYS_DNAME = " +
					sysSchema.toSqlLiteralData(
							NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_SCHEMA) + " ");
		} else {
			// No schema restriction; start the WHERE clause for the type condition
			query.append("WHERE 1 = 1 ");
		}
		// Only rows of type 'L' or 'V' are returned.
		query.append("AND (TABLES.TYPE = 'L' OR TABLES.TYPE = 'V')");
		AcsLogUtil.logFine("View Query -->  " + query.toString());

		try {
			stmtRef = dbEnv.getConnection().createStatement();
			resultSet = stmtRef.executeQuery(query.toString());

			while (resultSet.next()) {
				SQLIdentifier name = NameFactory.createSQLIdentifier(resultSet
						.getString(1),
						NameOrigin.QSYS2_SYSTABLES.TABLE_NAME);
				SQLIdentifier schema = NameFactory.createSQLIdentifier(
						resultSet.getString(3),
						NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA);
				SystemIdentifier systemName = NameFactory
						.createSystemIdentifier(resultSet.getString(2),
								NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_NAME);
				SystemIdentifier systemSchema = NameFactory
						.createSystemIdentifier(resultSet.getString(4),
								NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_SCHEMA);
				// Determine the view object to use. If one is not provided by
				// the caller, then build a new one
				View workingView = null;
				// A caller-supplied view is reused and overwritten per row, as with types.
				if (view == null) {
					workingView = DbObjectFactory
							.createView(name, schema, systemName, systemSchema);
				} else {
					workingView = view;
					workingView.setName(name);
					workingView.setSchema(schema);
					workingView.setSystemName(systemName);
					workingView.setSystemSchema(systemSchema);
					// A reused view has its column list cleared, so columns from an earlier object
					// are not kept.
					workingView.setColumnList(null);
				}

				// Init the new DbObject information
				if (resultSet.getString(11).equals("L")) {
					workingView.setReallyALogicalFile(true);
				}
				workingView.setOwner(resultSet.getString(5));
				workingView.setText(resultSet.getString(6));
				workingView.setLastChanged(resultSet.getString(7));
				workingView.setQueryText(resultSet.getString(8));
				workingView.setCheckOption(resultSet.getString(9));
				workingView.setAsp(resultSet.getInt(10));

				// Add the DbObject to the list of returned objects
				views.add(workingView);
			}
		} finally {
			Utils.closeStmt(stmtRef);
		}

		// Return the results list
		return views;
	}

	/*
	 * Retrieves the basic data regarding all the XSR objects contained in a specific
	 * schema or which match the XSR Object specified in the xsrObject parameter.
	 * 
	 * @param dbEnv Environment whose connection is used for the query
	 * @param xsrObject A DbObject representation of the XSR object to be displayed or null
	 *             for XSR objects in all schemas
	 * @param tableName name of the table whose annotated XSR objects are returned
	 * @param tableSchema schema of that table, or the schema which contains the
	 *                  XSR objects to return, or null for all schemas
	 * @param schemaList A list of schemas or null for all schemas
	 * @return Instance of this class containing 0-n DbObject(s) of the returned
	 *         XSR objects
	 * @throws Exception
	 */
	public static DbObjectList getXSRObjects(DBEnvironment dbEnv,
			XsrObject xsrObject, SQLIdentifier tableName,
			SQLIdentifier tableSchema, ArrayList<Schema> schemaList) throws Exception {
		DbObjectList xsrObjects = new DbObjectList();

		// XSRObjects are only supported on V7R1M0 and greater systems.
		if (!dbEnv.atVRMOrHigher(Constants.V7R1M0)) {
			return xsrObjects;
		}

		StringBuilder query = new StringBuilder(250);
		Statement stmtRef = null;
		ResultSet xsrResults = null;

		// Build the query String
		query.append("SELECT ");
		// DISTINCT is added whenever a table name is given, because the annotation join can match
		// one XSR object more than once.
		if (tableName != null)
			query.append("DISTINCT ");
		query.append("XO.XSROBJECTNAME, XO.XSROBJECTSCHEMA, ");
		query.append("XO.SYSTEM_XSR_NAME, XO.SYSTEM_XSR_SCHEMA, ");
		query.append("XO.XSR_SCHEMA_DEFINER, XO.XSR_SCHEMA_CREATED, ");
		query.append("XO.IASPNUMBER, XO.XSR_OBJECT_TEXT, ");
		query.append("XO.XSR_SCHEMA_OWNER ");
		query.append("FROM QSYS2" + dbEnv.getSeparator() + "XSROBJECTS XO ");

		// Precedence is schema list, then the specific object, then table name, then table schema
		// alone. If none is given, no WHERE clause is added and all XSR objects are returned.
		if(schemaList != null && schemaList.size() > 0) {
			query.append("WHERE XO.XSROBJECTSCHEMA IN (");
			for (int i = 0; i < schemaList.size(); i++) {
				query.append(i > 0 ? ", " : "");
				query.append((schemaList.get(i)).getName().toSqlLiteralData(
						NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA));
			}
			query.append(") ");
		} else if(xsrObject != null) {
			query.append("WHERE ");

			// Check for system identifiers first
			if (xsrObject.getSystemSchema() != null) {
				query.append("XO.SYSTEM_XSR_SCHEMA = " + xsrObject
								.getSystemSchema().toSqlLiteralData(
										NameOrigin.QSYS2_XSROBJECTS.SYSTEM_XSR_SCHEMA));
			} else {
				query.append("XO.XSROBJECTSCHEMA = " + xsrObject.getSchema()
						.toSqlLiteralData(
								NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA));
			}
			query.append(" AND ");

			if (xsrObject.getSystemName() != null) {
				query.append("XO.SYSTEM_XSR_NAME = "
						+ xsrObject.getSystemName().toSqlLiteralData(
								NameOrigin.QSYS2_XSROBJECTS.SYSTEM_XSR_NAME));
			} else {
				query.append("XO.XSROBJECTNAME = "
						+ xsrObject.getName().toSqlLiteralData(
								NameOrigin.QSYS2_XSROBJECTS.XSROBJECTNAME));
			}

			query.append(" ");
		} else if(tableName != null) {
			// This branch needs tableSchema as well as tableName, since both are rendered into the
			// join filter.
			query.append("JOIN QSYS2" + dbEnv.getSeparator() + "XSRANNOTATIONINFO XA ON "
							+ "XO.XSROBJECTID = XA.XSROBJECTID ");
			query.append("WHERE XA.TABLE_SCHEMA = "
					+ tableSchema.toSqlLiteralData(
							NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA));
			query.append(" AND XA.TABLE_NAME = "
					+ tableName.toSqlLiteralData(NameOrigin.QSYS2_XSROBJECTS.XSROBJECTNAME)
					+ " ");
		} else if(tableSchema != null) {
			// A schema by itself limits the results to XSR objects in that schema, without the
			// annotation join.
			query.append("WHERE XO.XSROBJECTSCHEMA = "
					+ tableSchema.toSqlLiteralData(NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA) + " ");
		}

		AcsLogUtil.logFine("XSR object Query -->  " + query.toString());

		// Execute the query and retrieve the results
		try {
			stmtRef = dbEnv.getConnection().createStatement();
			xsrResults = stmtRef.executeQuery(query.toString());

			while (xsrResults.next()) {
				SQLIdentifier name = NameFactory.createSQLIdentifier(
						xsrResults.getString(1),
						NameOrigin.QSYS2_XSROBJECTS.XSROBJECTNAME);
				SQLIdentifier schema = NameFactory.createSQLIdentifier(
						xsrResults.getString(2),
						NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA);
				SystemIdentifier systemName = NameFactory
						.createSystemIdentifier(xsrResults.getString(3),
								NameOrigin.QSYS2_XSROBJECTS.SYSTEM_XSR_NAME);
				SystemIdentifier systemSchema = NameFactory
						.createSystemIdentifier(xsrResults.getString(4),
								NameOrigin.QSYS2_XSROBJECTS.SYSTEM_XSR_SCHEMA);

				// Determine the xsr object to use. New if one is not provided by the caller
				XsrObject workingXSRObject = null;

				// Init the specific xsr object object if one is not already
				// known
				if (xsrObject == null) {
					workingXSRObject = DbObjectFactory.createXSRObject(
							name, schema, systemName, systemSchema);
				} else {
					// A caller-supplied XSR object is reused and overwritten for every row, as in
					// the other lookups.
					workingXSRObject = xsrObject;

					workingXSRObject.setName(name);
					workingXSRObject.setSchema(schema);
					workingXSRObject.setSystemName(systemName);
					workingXSRObject.setSystemSchema(systemSchema);
				}

				// Init the xsr object properties
				workingXSRObject.setDefiner(xsrResults.getString(5));
				workingXSRObject
						.setDateCreated((xsrResults.getString(6) == null ? ""
								: xsrResults.getString(6)));
				workingXSRObject
						.setText((xsrResults.getString(8) == null ? ""
								: xsrResults.getString(8)));
				workingXSRObject.setAsp(xsrResults.getInt(7));
				workingXSRObject.setOwner(xsrResults.getString(9));

				// Add the object to the list of returned objects
				xsrObjects.add(workingXSRObject);
			}
		} finally {
			Utils.closeStmt(stmtRef);
		}

		// Return the results
		return xsrObjects;
	}

	/*
	 * For more details see QDBRTVFD and it's assistance.
	 * 
	 * This routine verifies that the QDBRTVFD receiver variable space was big
	 * enough. If it wasn't, the function stores the necessary size of the
	 * variable space in the receiver length parameter and returns.
	 * 
	 * @param qdbrtvfdPcmlCall QDBRTVFD retrieve PCML document
	 * @return true if the necessary size is not larger than the provided size.
	 *         Otherwise, false is returned.
	 */
	private static boolean checkQdbrtvfdSize(
			ProgramCallDocument qdbrtvfdPcmlCall) throws PcmlException {
		// Checks the needed length reported by the API against the length that was provided. Equal
		// sizes pass.
		Integer necessarySize = qdbrtvfdPcmlCall
				.getIntValue("qdbrtvfd.receiver.fileDefLengthNeeded");

		if (necessarySize.intValue() > qdbrtvfdPcmlCall
				.getIntValue("qdbrtvfd.receiver.fileDefLengthProvided")) {
			AcsLogUtil.logFine("Provided Size = "
					+ qdbrtvfdPcmlCall.getIntValue("qdbrtvfd.receiver.fileDefLengthProvided"));
			AcsLogUtil.logFine("Necessary Size = " + necessarySize);
			// On failure the needed size is written into the receiver length, so a repeated call
			// to the program requests a large enough buffer.
			qdbrtvfdPcmlCall.setValue("qdbrtvfd.receiverLength", necessarySize);
			return (false);
		}

		return (true);
	}
}
