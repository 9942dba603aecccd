/*
 * Holds database catalog objects in a Vector-backed list and loads them from the server's
 * catalogs. The list skips nulls and duplicates through an equals-based lookup, and it can
 * remember a multi-attribute sort so that a repeated request reverses the order instead of sorting
 * again. Each static loader builds SQL text from its filter arguments, taking the first non-null
 * filter in a fixed order, runs it on the DBEnvironment connection and maps every row by column
 * position. The row goes either onto a new object or onto a caller-supplied object that is
 * overwritten in place, and the statement is closed in a finally block. On older releases, newer
 * catalog columns are replaced by constant placeholders so the positional reads stay valid.
 * Loaders that get several rows per object, such as constraint and index keys, rely on ORDER BY to
 * keep those rows together, and a few run a CL command or a system program first and then query
 * its output.
 */
package com.ibm.iaccess.plugins.db.objects;
import com.ibm.iaccess.Copyright;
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
import com.ibm.iaccess.plugins.db.utils.SortUtility;

import java.lang.reflect.Array;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.CollationKey;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import java.sql.SQLException;
import java.math.BigInteger;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.iaccess.plugins.db.naming.NameConstants;

/**
 * Duplicate checks and lookups compare elements with DbObject.equals, not identity. Implementing
 * Constants brings in the release levels such as V7R1M0 and V7R2M0, which the loaders pass to
 * atVRMOrHigher to pick the columns a release has.
 */
public class DbObjectList extends Vector<DbObject> implements Constants {
	/**
	 * The list is serializable through Vector, so it needs a fixed serialization id.
	 */
	static final long serialVersionUID = 573963863135413010L;

	public DbObjectList() {
		super();
	}

	/**
	 * Null entries and entries equal to one already added are dropped. For example, new
	 * DbObjectList(a, b, a) holds two elements, in the order a, b. Passing no arguments or a null
	 * array gives an empty list.
	 */
	public DbObjectList(DbObject...dbObjects) {
		super();
		if (dbObjects != null && dbObjects.length > 0) {
			for(DbObject dbObject : dbObjects) {
				if (dbObject != null) {
					add(dbObject, false);
				}
			}
		}
	}

	/**
	 * Appends only a non-null object, and, unless addDuplicates is true, only when no equal
	 * element is already present. The return value says whether the list grew. The duplicate check
	 * is a linear scan through get, so building a list of n objects this way costs on the order of
	 * n squared equals calls.
	 */
	public boolean add(DbObject dbObject, boolean addDuplicates) {
		if (dbObject == null) {
			return false;
		}
		if (!addDuplicates && contains(dbObject)) {
			return false;
		}
		// This is Vector's single-argument add, which never checks for duplicates. The static
		// loaders below call that form directly, so their results are not filtered for equal
		// objects.
		add(dbObject);
		return true;
	}

	/**
	 * Merges another list through the duplicate-skipping add, so entries already present are not
	 * added again, and neither are repeats inside moreEntries itself. A null argument leaves the
	 * list unchanged.
	 */
	public void append(DbObjectList moreEntries) {
		if (moreEntries == null) {
			return;
		}

		for (DbObject dbObject : moreEntries) {
			add(dbObject, false);
		}
	}

	/**
	 * @return an ArrayList<DbObject> for this DbObject list
	 */
	public ArrayList<DbObject> toArrayList() {
		// Copies the references into a new ArrayList sized to the current count. The elements
		// themselves are shared with this list, so changing one is visible through both.
		ArrayList<DbObject> a = new ArrayList<DbObject>(this.size());
		for (DbObject dbObject : this) {
			a.add(dbObject);
		}
		return a;
	}

	/**
	 * @param type - the DbObject subtype of the DbObject entries being returned in the array list
	 * @return an ArrayList<DbObject Subtype> for this DbObject list containing only those DbObjects of the specified subtype
	 */
	public <E extends DbObject> ArrayList<E> toArrayList(Class<E> type) {
		// Delegates the filtering to getAllOfType, so the result keeps list order, leaves out
		// nulls and includes subclasses of type. The unchecked cast below holds because
		// getAllOfType keeps only elements whose class is assignable to type.
		ArrayList<E> a = new ArrayList<E>();
		DbObject[] dbObjects = getAllOfType(type);
		for (DbObject dbObject : dbObjects) {
			@SuppressWarnings("unchecked")
			E object = (E) dbObject;
			a.add(object);
		}
		return a;
	}

	/**
	 * @param promptDbObject the DbObject to look for
	 * @return true if the object is contained in the list
	 */
	public boolean contains(DbObject promptDbObject) {
		// Equality, not identity: a different instance that equals a stored element still reports
		// true.
		return (get(promptDbObject) != null);
	}

	/**
	 * @param promptDbObject the DbObject to search for
	 * @return the DbObject, or null if it isn't found
	 */
	public DbObject get(DbObject promptDbObject) {
		if (promptDbObject == null) {
			return null;
		}
		// Returns the stored element rather than the probe. A caller can therefore build a partial
		// object and get back the entry held in the list; getTablePartitions probes a column list
		// with a Column that carries only its system name and schemas.
		for (DbObject existingDbObject : this) {
			if (existingDbObject != null && existingDbObject.equals(promptDbObject)) {
				return existingDbObject;
			}
		}
		return null;
	}

	/**
	 * Returns a new list containing all of the elements in this list that are of 
	 * the type or subtype specified
	 * 
	 * @param type
	 * @return the array of DbObjects
	 */
	@SuppressWarnings("unchecked")
	public <E extends DbObject> E[] getAllOfType(Class<E> type) {
		// Collects matching elements and skips nulls. isAssignableFrom admits subclasses, so
		// asking for a base type returns every element derived from it.
		ArrayList<DbObject> a = new ArrayList<DbObject>();
		for (DbObject dbObject : this) {
			if (dbObject != null && type.isAssignableFrom(dbObject.getClass())) {
				a.add(dbObject);
			}
		}
		// Array.newInstance creates an array whose runtime component type is type, which is why
		// the cast to E[] succeeds at runtime. toArray fills that array in place because its
		// length already equals a.size().
		return (E[]) a.toArray((DbObject[]) Array.newInstance(type, a.size()));
	}

	/**
	 * @param type the subclass to inspect
	 * @return true if all the elements in the list are of the specified type
	 */
	public <E extends DbObject> boolean areAllOfType(Class<E> type) { 
		// An empty list gives true, since the loop finds nothing to reject. Subclasses of type
		// count as matching.
		for (DbObject dbObject : this) {
			if (!type.isAssignableFrom(dbObject.getClass())) { 
				return false;
			}
		}
		return true;
	}

	/** 
	 * Returns an ArrayList<Class<DbObject>> of all the DbObject subtypes that exist in this list
	 */
	public ArrayList<Class<DbObject>> getAllTypesInList() {
		// The Hashtable works as a set keyed by each element's exact runtime class, so repeats
		// collapse and a subclass is reported apart from its parent. The order of the returned
		// classes follows the table's iteration, not list order.
		Hashtable<Class<DbObject>,Class<DbObject>> classesInList = new Hashtable<Class<DbObject>,Class<DbObject>>();
		for (DbObject dbObject : this) {
			@SuppressWarnings("unchecked")
			Class<DbObject> clazz = (Class<DbObject>) dbObject.getClass();
			classesInList.put(clazz, clazz);
		}
		return new ArrayList<Class<DbObject>>(classesInList.values());
	}

	/**
	 * @return 
	 *         <li>the type of the elements in the list if all the elements in the list are the same type;</li>
	 *         <li>null if the list is empty or the list is not homogeneous</li>
	 */
	public Class<? extends DbObject> isHomogeneous() {
		// The first element's class is the reference, and later elements pass when they are
		// assignable to it, so the result depends on order. A parent class first, followed by its
		// subclasses, returns the parent. A subclass first, followed by its parent, returns null.
		if (size() == 0) {
			return null;
		}
		Class<? extends DbObject> type = get(0).getClass();
		for (DbObject dbObject : this) {
			if (!type.isAssignableFrom(dbObject.getClass())) { 
				AcsLogUtil.logFine("All objects are NOT of the same type"); //$NON-NLS-1$
				return null;
			}
		}	
		AcsLogUtil.logFine("All objects are of the same type: " + type); //$NON-NLS-1$
		return type;
	}

	/**
	 * @return an ArrayList<SQLIdentifier> where each entry contains a the corresponding DbObject SQL name
	 */
	public ArrayList<SQLIdentifier> getNames() {
		// Each entry lines up by index with the element it came from, so names.get(i) belongs to
		// get(i). The system-name, display-name and qualified-display-name variants below follow
		// the same pattern, and the qualified one passes dbCache to each element.
		ArrayList<SQLIdentifier> names = new ArrayList<SQLIdentifier>(size());
		for (DbObject dbObject : this) {
			names.add(dbObject.getName());
		}
		return names;
	}

	/**
	 * @return an ArrayList<SystemIdentifier> where each entry contains a the corresponding DbObject system name
	 */
	public ArrayList<SystemIdentifier> getSystemNames() {
		ArrayList<SystemIdentifier> names = new ArrayList<SystemIdentifier>(size());
		for (DbObject dbObject : this) {
			names.add(dbObject.getSystemName());
		}
		return names;
	}

	/**
	 * @return an ArrayList<String> where each entry contains a the corresponding DbObject display name
	 */
	public ArrayList<String> getDisplayNames() {
		ArrayList<String> names = new ArrayList<String>(size());
		for (DbObject dbObject : this) {
			names.add(dbObject.getDisplayName());
		}
		return names;
	}

	/**
	 * @return an ArrayList<String> where each entry contains a the corresponding DbObject qualified display name
	 */
	public ArrayList<String> getQualifiedDisplayNames(DBEnvironment dbCache) {
		ArrayList<String> names = new ArrayList<String>(size());
		for (DbObject dbObject : this) {
			names.add(dbObject.getQualifiedDisplayName(dbCache));
		}
		return names;
	}

	/**
	 * The enum identifying the various attributes that can be used for sorting
	 */
	@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	public enum SortAttribute {
		/**
		 * SortAttribute enum values
		 * NAME-  attribute 1
		 * DISPLAY_NAME-  attribute 2
		 * SYSTEM_NAME-  attribute 3
		 * SYSTEM_SCHEMA-  attribute 4
		 * TYPE-  attribute 5
		 * DISPLAY_TYPE-  attribute 6
		 * TEXT-  attribute 7
		 */
		NAME, DISPLAY_NAME, SYSTEM_NAME, SYSTEM_SCHEMA, TYPE, DISPLAY_TYPE, TEXT
	};

	/**
	 * Holds the attributes of the last full sort, and is empty when the list is unsorted or too
	 * short. sort compares each new request against it to choose between inverting and sorting
	 * again.
	 */
	private SortAttribute[] m_sortAttributes = new SortAttribute[0];

	/**
	 * Sort the list based on the attributes provided.
	 * 
	 * @param sortAttributes -- the attributes to sort by.
	 */
	public boolean sort(SortAttribute... sortAttributes) {
		// A list of zero or one element is already ordered. Clearing the remembered attributes
		// means that, once the list has grown, its next sort is a full sort rather than an
		// inversion.
		if (size() < 2) {
			resetSortAttributes();
			return true; // already sorted
		}
		// With no attributes there is nothing to order by, so the list is left untouched and the
		// call reports false.
		if (sortAttributes == null || sortAttributes.length == 0) {
			return false; // no sort attributes passed in
		}
		boolean reverseSort = false;
		// The same attributes in the same order as the last full sort mark a repeat request, and
		// the list is reversed. Example: sort(NAME) sorts ascending and remembers [NAME], a second
		// sort(NAME) inverts to descending, and a third inverts back, since inversion leaves the
		// remembered attributes alone. sort(NAME, TYPE) then fails the length test and sorts
		// ascending again.
		if (m_sortAttributes.length == sortAttributes.length) {
			for (int i = 0; i < m_sortAttributes.length; i++) {
				if (m_sortAttributes[i] == sortAttributes[i]) {
					reverseSort = true;
				} else {
					reverseSort = false;
					break;
				}
			}
		}
		if (reverseSort) {
			SortUtility.invert(this);
		} else {
			// create the collation key with the specified attributes
			CollationKey[] keys = SortUtility.makeCollationKey(this, sortAttributes);
			// A null key array means no collation keys could be built for these attributes. The
			// list and the remembered attributes are then both left as they were.
			if (keys == null) {
				return false;
			}
			// The full sort is always ascending; descending order is reached only through the
			// inversion branch on a repeated request.
			SortUtility.sort(this, keys, SortUtility.Order.ASCENDING);
			// The attributes are copied element by element into a new array, so later writes to
			// the caller's varargs array do not change what the next call compares against.
			m_sortAttributes = new SortAttribute[sortAttributes.length];
			for (int i = 0; i < sortAttributes.length; i++) {
				m_sortAttributes[i] = sortAttributes[i];
			}
		}
		return true;
	}

	/**
	 * After this call, the next sort with any attributes is a full ascending sort instead of an
	 * inversion.
	 */
	public void resetSortAttributes() {
		m_sortAttributes = new SortAttribute[0];
	}

	/**
	 * Returns the internal array itself, not a copy, so writing into it changes what the next sort
	 * compares against.
	 */
	public SortAttribute[] getSortAttributes() {
		return m_sortAttributes;
	}

	/**
	 * Given a TableColumn header text, return a sort attribute associated with
	 * that column.
	 */
	public SortAttribute getSortAttributeForTranslatableString(String label) {
		// The header text is compared with the localized strings, so only labels in the current
		// locale's text match. The schema heading maps to SYSTEM_SCHEMA and the description
		// heading to TEXT. Any other label, such as a display-name heading, gives null.
		if (label.equals(Utils.mri(AcsMriKeys_db.NAME))) {
			return SortAttribute.NAME;
		}
		if (label.equals(Utils.mri(AcsMriKeys_db.TYPE))) {
			return SortAttribute.TYPE;
		}
		if (label.equals(Utils.mri(AcsMriKeys_db.SCHEMA))) {
			return SortAttribute.SYSTEM_SCHEMA;
		}
		if (label.equals(Utils.mri(AcsMriKeys_db.DESCRIPTION))) {
			return SortAttribute.TEXT;
		}
		return null;
	}
	
	
	/**
	 * Gets the list of aliases given by the passed conditions. Note that only one of these conditions should be used at a given time.
	 * The order in which they are tested is: <code>schemas</code> then <code>alias</code> then <code>tableName</code>
	 * 
	 * @param dbCache - the connection
	 * @param alias - if specified object is not null, return the single alias's details
	 * @param tableName - if alias is null, then if tableName is not null, then return all aliases pointing to this table
	 * @param systemLibrary - if alias and tableName are null, then return all aliases within the specified library
	 * @param schemas - if specified list is not empty, then return all aliases associated with the supplied schemas
	 * 
	 * @return DbObjectList - the list of DbObjects populated by the query results
	 * 
	 * @throws Exception
	 */
	static public DbObjectList getAliases(DBEnvironment dbCache, Alias alias, SQLIdentifier tableName, SystemIdentifier systemLibrary, ArrayList<Schema> schemas) throws Exception {
		// Rows are appended with Vector's add, so the result gets no duplicate check.
		DbObjectList aliases = new DbObjectList();

		StringBuilder sql = new StringBuilder(250);
		// The alias rows (AL) are joined to the row of their target (TE) on the target library and
		// on either the target's SQL name or its system name, so TE.DBXATR supplies the aliased
		// object's type. Because the join is outer, aliases whose target row is missing are kept,
		// and their type is null.
		sql.append("SELECT AL.DBXFIL, AL.DBXLIB, AL.DBXLB2, AL.DBXLFI, AL.DBXALB, AL.DBXAFL, AL.DBXAMB, "); //$NON-NLS-1$
		sql.append("AL.DBXOWN, AL.DBXATS, AL.DBXTXT, TE.DBXATR, AL.DBX_PASP, "); //$NON-NLS-1$
		// dbCache.getSeparator() supplies the character this connection places between schema and
		// table names, and it is used wherever a catalog table is qualified.
		sql.append("AL.DBXADB FROM QSYS" + dbCache.getSeparator() + "QADBXFIL AL LEFT OUTER JOIN QSYS"); //$NON-NLS-1$ //$NON-NLS-2$
		sql.append(dbCache.getSeparator());
		sql.append("QADBXFIL TE ON (AL.DBXALB = TE.DBXLB2 AND (AL.DBXAFL = TE.DBXLFI OR AL.DBXAFL = TE.DBXFIL)) "); //$NON-NLS-1$
		
		// Only one filter is applied, taken in this order: the schema list, then the alias object,
		// then tableName, then systemLibrary alone. Every branch ends with a complete condition
		// and a trailing space, so the DBXATR condition can follow with AND.
		if(null != schemas && schemas.size() > 0) {
			sql.append("WHERE AL.DBXLIB IN ("); //$NON-NLS-1$
			// Builds a comma-separated IN list. For two schemas the text becomes WHERE AL.DBXLIB
			// IN (lit1, lit2), each literal being the schema's system name formatted for the
			// DBXLIB column.
			for (int i = 0; i < schemas.size(); i++) {
				sql.append(i > 0 ? ", " : "");  //$NON-NLS-1$//$NON-NLS-2$
				// the schema will be a system schema (library)
				sql.append(schemas.get(i).getSystemName().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLIB));
			}
			sql.append(") ");	 //$NON-NLS-1$
		}
		else if (alias != null) {
			sql.append("WHERE "); //$NON-NLS-1$
			// The alias's SQL schema is preferred and its system schema is the fallback. For the
			// name, its system name is preferred over its SQL name, so any mix of known
			// identifiers can locate it.
			if (alias.getSchema() != null) {
				sql.append("AL.DBXLB2 = " + alias.getSchema().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLB2)); //$NON-NLS-1$
			} else {
				sql.append("AL.DBXLIB = " + alias.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLIB)); //$NON-NLS-1$
			}
			if (alias.getSystemName() != null) {
				sql.append(" AND AL.DBXFIL = " + alias.getSystemName().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXFIL) + " "); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				sql.append(" AND AL.DBXLFI = " + alias.getName().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLFI) + " "); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else if (tableName != null) {
			// Finds the aliases in systemLibrary that point at tableName. systemLibrary must be
			// set in this branch too, because it forms the first condition.
			sql.append("WHERE AL.DBXLIB = " + systemLibrary.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLIB)); //$NON-NLS-1$
			sql.append(" AND AL.DBXAFL = " + tableName.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXAFL) + " "); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			// The fallback with no other filter returns every alias in systemLibrary, which must
			// then be non-null.
			sql.append("WHERE AL.DBXLIB = " + systemLibrary.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLIB) + " "); //$NON-NLS-1$ //$NON-NLS-2$
		}
        
		
		// Only AL is restricted to alias entries; the joined TE row is not filtered by this
		// attribute.
		sql.append("AND AL.DBXATR = 'AL' "); //$NON-NLS-1$
        
		sql.append("ORDER BY AL.DBXATR, AL.DBXLB2, AL.DBXLFI"); //$NON-NLS-1$
		AcsLogUtil.logFine("Alias Query --> " + " " + sql.toString()); //$NON-NLS-1$
		// Declared before the try, so it is still null in the finally block if createStatement
		// throws.
		Statement stmt = null;
		try {
			/*
			 * 1 = DBXFIL - System Name (SN)
			 * 2 = DBXLIB - System Schema (SS)
			 * 3 = DBXLB2 - SQL Schema (S) (owning library)
			 * 4 = DBXLFI - SQL Name (N) (alias name)
			 * 5 = DBXALB - aliased object SQL Schema (AS) (target library)
			 * 6 = DBXAFL - aliased object SQL Name (AN) (target object)
			 * 7 = DBXAMB - member
			 * 8 = DBXOWN - OWNER
			 * 9 = DBXATS - last changed timestamp
			 * 10 = DBXTXT - TEXT (description)
			 * 11 = DBXATR - aliased object type
			 * 12 = DBX_PASP - ASP data is on
			 * 13 = DBXADB - aliased object RDB name (AR)
			 */ 
			stmt = dbCache.getConnection().createStatement();
			ResultSet rd = stmt.executeQuery(sql.toString());
			
			while (rd.next()) {
				// Each row carries two name pairs: the SQL name and schema from columns 4 and 3,
				// and the system name and library from columns 1 and 2.
				SQLIdentifier name = NameFactory.createSQLIdentifier(rd.getString(4), NameOrigin.QSYS_QADBXFIL.DBXLFI);
				SQLIdentifier schema = NameFactory.createSQLIdentifier(rd.getString(3), NameOrigin.QSYS_QADBXFIL.DBXLB2);
				SystemIdentifier sysName = NameFactory.createSystemIdentifier(rd.getString(1), NameOrigin.QSYS_QADBXFIL.DBXFIL);
				SystemIdentifier sysSchema = NameFactory.createSystemIdentifier(rd.getString(2), NameOrigin.QSYS_QADBXFIL.DBXLIB);
				final Alias aliasToUpdate;
				// With a caller-supplied alias, the same object receives every row's values and is
				// added once per row, so several matching rows leave it holding the last row's
				// data. Without one, each row builds a new Alias through DbObjectFactory.
				if (alias != null) {
					aliasToUpdate = alias;
					aliasToUpdate.setName(name);
					aliasToUpdate.setSchema(schema);
					aliasToUpdate.setSystemName(sysName);
					aliasToUpdate.setSystemSchema(sysSchema);
				}
				else {
					aliasToUpdate = DbObjectFactory.createAlias(name, schema, sysName, sysSchema);
				}
				// The target type comes from the joined TE row and is null when the outer join
				// found no target.
				aliasToUpdate.setAliasedObjectType(rd.getString(11));
				aliasToUpdate.setAliasedObjectName(NameFactory.createSQLIdentifier(rd.getString(6), NameOrigin.QSYS_QADBXFIL.DBXAFL));
				aliasToUpdate.setAliasedObjectSchema(NameFactory.createSQLIdentifier(rd.getString(5), NameOrigin.QSYS_QADBXFIL.DBXALB));				
				String env = rd.getString(13);
				// The remote database name is set only when it is a non-empty string; otherwise
				// the Alias keeps whatever value it already had.
				if (AcsStringUtil.isValidNonEmptyString(env)) {
					aliasToUpdate.setAliasedObjectDatabase(NameFactory.createSQLIdentifier(env, NameOrigin.QSYS_QADBXFIL.DBXADB));
				}
				// The member column is trimmed and then handed to the Alias, which sets the
				// aliased partition from the catalog value.
				aliasToUpdate.setAliasedObjectPartitionUsingCatalogValue(rd.getString(7).trim());
				aliasToUpdate.setOwner(rd.getString(8));
				aliasToUpdate.setAsp(rd.getInt(12));
				aliasToUpdate.setLastChanged(rd.getString(9));
				// A null description is stored as an empty string, so the alias text is not null.
				aliasToUpdate.setText(rd.getString(10) == null ? "" : rd.getString(10)); //$NON-NLS-1$
				aliases.add(aliasToUpdate);
			}
		}
		finally {
			Utils.closeStmt(stmt);
		}
		return aliases;
	}


	/**
	 * Returns a list of the check constraints for the given connection
	 * 
	 * @param dbCache - the connection
	 * @param constraint - the constraint definition if there is only one
	 * @param constraintName - the name of the <code>constraint</code>
	 * @param tableName - the table associated with the constraints we want
	 * @param schemaName - the schema we are searching in
	 * @param schemas - the schemas this constraint is using
	 * @param pending - whether the constraint is in pending state
	 * 
	 * @return DbObjectList - the list of check constraint DbObjects found by this query
	 * 
	 * @throws Exception
	 */
	static public DbObjectList getCheckConstraints(DBEnvironment dbCache, CheckConstraint constraint, SQLIdentifier constraintName, SQLIdentifier tableName, SQLIdentifier schemaName, ArrayList<Schema> schemas, boolean pending) throws Exception {
		DbObjectList checkConstraints = new DbObjectList();
		StringBuilder sql = new StringBuilder(250);

		// The CST rows give the constraint and its table. The outer join to CHKCST adds the check
		// clause and, from V7R2M0 on, the insert and update violation actions.
		sql.append("SELECT CST.RELNAME, CST.CDBNAME, CST.SYS_CDNAME, CST.TBNAME, "); //$NON-NLS-1$
		sql.append("CST.TDBNAME, CST.SYS_TNAME, CST.SYS_DNAME, CHKCST.CHECK, "); //$NON-NLS-1$
		sql.append("CST.IASPNUMBER, CST.ENABLED, CST.CHECK_PENDING, CST.CONSTRAINT_TEXT, "); //$NON-NLS-1$
		// Before V7R2M0, typed NULL placeholders stand in for INSERT_ACTION and UPDATE_ACTION. The
		// result keeps fourteen columns, positions 13 and 14 read null, and both violation flags
		// end up false.
		sql.append(dbCache.atVRMOrHigher(V7R2M0)?"CHKCST.INSERT_ACTION, ":"CAST(NULL AS VARGRAPHIC(500) CCSID 1200) AS INSERT_ACTION, "); //$NON-NLS-1$ //$NON-NLS-2$
		sql.append(dbCache.atVRMOrHigher(V7R2M0)?"CHKCST.UPDATE_ACTION ":"CAST(NULL AS VARGRAPHIC(500) CCSID 1200) AS UPDATE_ACTION "); //$NON-NLS-1$ //$NON-NLS-2$
		sql.append("FROM QSYS2" + dbCache.getSeparator() + "SYSCST CST "); //$NON-NLS-1$ //$NON-NLS-2$
		sql.append("LEFT OUTER JOIN QSYS2" + dbCache.getSeparator() + "SYSCHKCST CHKCST "); //$NON-NLS-1$ //$NON-NLS-2$
		sql.append("ON CST.CDBNAME = CHKCST.DBNAME AND CST.RELNAME = CHKCST.RELNAME "); //$NON-NLS-1$
		
		// WHERE is written before a filter is chosen. The filters are tried in order: schema list,
		// constraint object, constraintName, tableName, then schemaName alone.
		sql.append("WHERE "); //$NON-NLS-1$
		if(null != schemas && schemas.size() > 0) {
			sql.append("CST.CDBNAME IN ("); //$NON-NLS-1$
			for (int i = 0; i < schemas.size(); i++) {
				sql.append(i > 0 ? ", " : "");  //$NON-NLS-1$//$NON-NLS-2$
				// Schemas in the list are matched by their SQL name against the constraint schema
				// column.
				sql.append(schemas.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA));
			}
			sql.append(")");	 //$NON-NLS-1$
		}
		else if (constraint != null) {
			// A constraint object is located by its SQL schema when set, else by its system
			// schema, always together with its constraint name.
			if (constraint.getSchema() != null) {
				sql.append("CST.CDBNAME = " + constraint.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA)); //$NON-NLS-1$
			} else {
				sql.append("CST.SYS_CDNAME = " + constraint.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.SYSTEM_CONSTRAINT_SCHEMA)); //$NON-NLS-1$
			}
			sql.append(" AND CST.RELNAME = " + constraint.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME)); //$NON-NLS-1$
		}
		else if (constraintName != null) {
			// This branch needs schemaName as the constraint schema. The tableName branch below
			// also needs schemaName, but there it is read as the table's schema.
			sql.append("CST.CDBNAME = " + schemaName.toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA)); //$NON-NLS-1$
			sql.append(" AND CST.RELNAME = " + constraintName.toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME)); //$NON-NLS-1$
		}
		else if (tableName != null) {
			sql.append("CST.TDBNAME = " + schemaName.toSqlLiteralData(NameOrigin.QSYS2_SYSCST.TABLE_SCHEMA)); //$NON-NLS-1$
			sql.append(" AND CST.TBNAME = " + tableName.toSqlLiteralData(NameOrigin.QSYS2_SYSCST.TABLE_NAME)); //$NON-NLS-1$
		} else {
			if (schemaName != null) {
				sql.append("CST.CDBNAME = " + schemaName.toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA)); //$NON-NLS-1$
			}
		}
		// The leading space joins this to whichever condition came before it. Only CHECK
		// constraints are returned, optionally narrowed to those whose CHECK_PENDING is YES.
		sql.append(" AND CST.TYPE = 'CHECK' "); //$NON-NLS-1$
		if (pending) {
			sql.append("AND CST.CHECK_PENDING = 'YES' "); //$NON-NLS-1$
		}
		sql.append("ORDER BY CST.CDBNAME, CST.RELNAME"); //$NON-NLS-1$
		
		AcsLogUtil.logFine("Check Constraint Query --> " + " " + sql); //$NON-NLS-1$ //$NON-NLS-2$
		Statement stmt = null;
		try {
			/*
			 * 1 = CST.RELNAME - CONSTRAINT_NAME
			 * 2 = CST.CDBNAME - CONSTRAINT_SCHEMA (SQL)
			 * 3 = CST.SYS_CDNAME - SYSTEM_CONSTRAINT_SCHEMA
			 * 4 = CST.TBNAME - TABLE_NAME
			 * 5 = CST.TDBNAME - TABLE_SCHEMA (SQL)
			 * 6 = CST.SYS_TNAME - SYSTEM_TABLE_NAME
			 * 7 = CST.SYS_DNAME - SYSTEM_TABLE_SCHEMA
			 * 8 = CHKCST.CHECK - CHECK_CLAUSE
			 * 9 = CST.IASPNUMBER - system ASP
			 * 10 = CST.ENABLED - ENABLED or ACTIVE status (NO, YES) or DISABLED (N), ENABLED or ACTIVE (Y)
			 * 11 = CST.CHECK_PENDING - PENDING or ACTIVE status (NO, YES)
			 * 12 = CST.CONSTRAINT_TEXT - DESCRIPTION (comments)
			 * 13 = CHKCST.INSERT_ACTION - ON INSERT ... (condition)
			 * 14 = CHKCST.UPDATE_ACTION - ON UPDATE ... (condition)
			 */
			stmt = dbCache.getConnection().createStatement();

			ResultSet rd = stmt.executeQuery(sql.toString());
			while (rd.next()) {
				SQLIdentifier name = NameFactory.createSQLIdentifier(rd.getString(1),
						NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME);
				SQLIdentifier schema = NameFactory.createSQLIdentifier(rd.getString(2),
						NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA);
				SystemIdentifier systemSchema = NameFactory.createSystemIdentifier(rd.getString(3),
						NameOrigin.QSYS2_SYSCST.SYSTEM_CONSTRAINT_SCHEMA);
				// A supplied constraint is overwritten with each row's names and added once per
				// row; without one, each row makes a new CheckConstraint.
				final CheckConstraint checkConstraintToUpdate;
				if (constraint != null) {
					checkConstraintToUpdate = constraint;
					checkConstraintToUpdate.setName(name);
					checkConstraintToUpdate.setSchema(schema);
					checkConstraintToUpdate.setSystemSchema(systemSchema);
				} else {
					checkConstraintToUpdate = DbObjectFactory.createCheckConstraint(name, schema, systemSchema);
				}
				checkConstraintToUpdate.setText(rd.getString(12));
				// The constrained table is a new Table built only from the four name columns; no
				// other table data is loaded here.
				checkConstraintToUpdate.setConstrainedTable(DbObjectFactory.createTable(
						NameFactory.createSQLIdentifier(rd.getString(4), NameOrigin.QSYS2_SYSCST.TABLE_NAME), // SQL
																												// name
						NameFactory.createSQLIdentifier(rd.getString(5), NameOrigin.QSYS2_SYSCST.TABLE_SCHEMA), // SQL
																												// schema
						NameFactory.createSystemIdentifier(rd.getString(6),
								NameOrigin.QSYS2_SYSCST.SYSTEM_TABLE_NAME), // system
																			// name
						NameFactory.createSystemIdentifier(rd.getString(7),
								NameOrigin.QSYS2_SYSCST.SYSTEM_TABLE_SCHEMA) // system
																				// schema
				));
				// A null check clause is stored as an empty string.
				checkConstraintToUpdate.setCheckClause(rd.getString(8) == null ? "" : rd.getString(8)); //$NON-NLS-1$
				checkConstraintToUpdate.setAsp(rd.getInt(9));
				
				String enab = rd.getString(10);
				// The enabled flag has three states: null maps to 2, a trimmed YES to 1, and
				// anything else to 0. For example, NO gives 0.
				checkConstraintToUpdate.setEnabled(enab == null ? 2 : (enab.trim().equals("YES") ? 1 : 0)); //$NON-NLS-1$ 
				
				// Check-pending is true only for an exact YES; a null value counts as false.
				checkConstraintToUpdate.setCheckPending(rd.getString(11) == null ? false : (rd.getString(11).equals("YES"))); //$NON-NLS-1$
				
				String insertAction = rd.getString(13);
				String updateAction = rd.getString(14);
				
				// try to parse to check if we have data violation action on the check constraint
				if (insertAction != null) {
					// When both actions are present, the column named in the insert action is
					// used, and the update action is not parsed.
					checkConstraintToUpdate.setViolationActionColumn(CheckConstraint.getDataViolationColumnFromClause(insertAction));
				} else if (updateAction != null) {
					checkConstraintToUpdate.setViolationActionColumn(CheckConstraint.getDataViolationColumnFromClause(updateAction));
				}

				// The two flags follow only whether each column is non-null, so they are set even
				// when parsing found no column.
				checkConstraintToUpdate.setOnInsertViolationAction(insertAction != null);

				checkConstraintToUpdate.setOnUpdateViolationAction(updateAction != null);

				// Marked EXISTING, since the object was read from the catalog.
				checkConstraintToUpdate.setState(DbObject.State.EXISTING);
				checkConstraints.add(checkConstraintToUpdate);
			}
		} finally {
			Utils.closeStmt(stmt);
		}
		return checkConstraints;
	}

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
    	// A null parent is logged and answered with null rather than an empty list, so callers
    	// have to tell those two results apart.
    	if (parent == null) 
    	{
    		Utils.logException("ERROR: Can not retrieve column list for null object",
    				           new Exception("Null object provided"));
    		return null;
    	}

        DbObjectList columns = new DbObjectList();

        // The query needs the parent's SQL schema and name. If any of the four identifiers is
        // missing, retrieveData fills the parent in first.
        if (parent.getSchema() == null || parent.getName() == null || parent.getSystemSchema() == null || parent.getSystemName() == null)
            parent.retrieveData(env);

        StringBuilder sb = new StringBuilder(250);
        String tempStr = null;

        // Columns are read by number below: 1-16 are names, type, sizes, nulls, default, CCSID,
        // text and headings; 17 is the computed VARIABLE_LENGTH; 18 is the allocated length; 19-24
        // are DataLink settings; 25-26 are the UDT schema and name; 27-35 are identity data; 36 is
        // normalization; 37-39 are DDS type, hidden flag and system schema; 40-43 are field
        // procedure data and datetime precision.
        sb.append("SELECT C.NAME, C.SYS_CNAME, C.DBNAME, C.COLNO, C.COLTYPE, C.LENGTH, C.PRECISION, ");
        sb.append(    "C.SCALE, C.NULLS, C.DEFAULT, C.CCSID, C.DFTVALUE, C.LABELTEXT, ");
        // The 60-character COLUMN_HEADING is split into three 20-character lines: characters 1-20,
        // 21-40 and 41-60.
        sb.append(    "SUBSTR(C.COLUMN_HEADING, 1,  20) AS HEADING_1, ");
        sb.append(    "SUBSTR(C.COLUMN_HEADING, 21, 20) AS HEADING_2, ");
        sb.append(    "SUBSTR(C.COLUMN_HEADING, 41, 20) AS HEADING_3, ");
        // Derives whether the column is variable length. Fixed character and binary types give N,
        // and varying and LOB types give Y. A distinct type with a character length gives N when
        // its storage equals its octet length, Y when the difference is 2 or 29, and an empty
        // string otherwise. Any type matched by no WHEN arm gets null, which the loop reads as
        // false.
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
        // Before V7R1M0 the field-procedure columns are constants (N and empty strings) and the
        // SYSFIELDS join below is left out. Before V7R2M0, datetime precision is the constant 6.
        // These placeholders keep columns 40-43 in place for the positional reads.
        sb.append(    env.atVRMOrHigher(V7R1M0) ? "C.FLDPROC, " : "'N' AS FLDPROC, ");
        sb.append(    env.atVRMOrHigher(V7R1M0) ? "F.FIELD_PROC, " : "'' AS FIELD_PROC, ");
        sb.append(    env.atVRMOrHigher(V7R1M0) ? "F.PARMLIST, " : "'' AS PARMLIST, ");
        sb.append(    env.atVRMOrHigher(V7R2M0) ? "C.DATPRC " : "6 AS DATPRC ");
        sb.append("FROM QSYS2"); sb.append(env.getSeparator()); sb.append("SYSCOLUMNS2 C ");
        if (env.atVRMOrHigher(V7R1M0))
        {
            // The join is outer, so columns without a field procedure still appear, with null
            // FIELD_PROC and PARMLIST values.
            sb.append("LEFT OUTER JOIN QSYS2"+env.getSeparator()+"SYSFIELDS F ");
            sb.append(   "ON F.DBNAME = C.DBNAME AND F.TBNAME = C.TBNAME AND F.NAME = C.NAME ");
        }
        // Uses the parent's SQL schema and name, which were filled in above if they were missing.
        sb.append("WHERE C.DBNAME = " + parent.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCOLUMNS.TABLE_SCHEMA));
        sb.append(" AND C.TBNAME = " + parent.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCOLUMNS.TABLE_NAME));
        // Ordering by column number makes the list follow the table's column order.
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

    			// The system schema is column 39, after the hidden flag, not next to the SQL
    			// schema.
    			newColumn.setSchema(NameFactory.createSQLIdentifier(rsExcp.getString(3),NameOrigin.QSYS2_SYSCOLUMNS.TABLE_SCHEMA));
    			newColumn.setSystemSchema(NameFactory.createSystemIdentifier(rsExcp.getString(39),NameOrigin.QSYS2_SYSCOLUMNS.SYSTEM_TABLE_SCHEMA));
    			newColumn.setText((rsExcp.getString(13)==null) ? "" : rsExcp.getString(13));
    
    			// The raw catalog type code, trimmed; it is rewritten into a display name further
    			// down.
    			String dataType = rsExcp.getString(5).trim();
    
    			// General data type information
    			newColumn.setColumnNumber(rsExcp.getInt(4));
    			newColumn.getDataTypeAttributes().setLength(rsExcp.getInt(6));
    			// Every column's length is labeled with the localized bytes unit.
    			newColumn.getDataTypeAttributes().setLengthUnit(Utils.mri(AcsMriKeys_db.BYTES));
    			newColumn.getDataTypeAttributes().setNumericPrecision(rsExcp.getInt(7));
    			newColumn.getDataTypeAttributes().setNumericScale(rsExcp.getInt(8));
    			newColumn.getDataTypeAttributes().setDataTimePrecision(rsExcp.getInt(43));
    			newColumn.getDataTypeAttributes().setCCSID(rsExcp.getInt(11), env);
    
    			// Value attributes
    			char default_ = rsExcp.getString(10).charAt(0);
    			// Nulls are allowed only for an exact Y in column 9.
    			boolean allowNulls = rsExcp.getString(9).equals("Y");
    			String defaultValue = rsExcp.getString(12);
    			// Either the N flag or a null default text stores the localized no-default text
    			// instead of a value.
    			if(default_=='N' || defaultValue==null) // no default or null default value
    				defaultValue = Utils.mri(AcsMriKeys_db.NO_DEFAULT);
    
    			newColumn.setValueAttributes(default_,defaultValue,allowNulls);
    
    			// Implicitly hidden attribute
    			newColumn.setImplicitlyHidden(rsExcp.getString(38).equals("P"));
    
    			// Column headings
    			newColumn.setColumnHeading1(rsExcp.getString(14));
    			// The three heading pieces are stored as read, including any trailing blanks from
    			// the fixed 20-character split.
    			newColumn.setColumnHeading2(rsExcp.getString(15));
    			newColumn.setColumnHeading3(rsExcp.getString(16));
    
    			// Allocate
    			newColumn.getDataTypeAttributes().setAllocate(rsExcp.getInt(18));
    
    			// DataLink attributes
    			newColumn.setDatalinkFileControl(rsExcp.getString(19)==null ? false : rsExcp.getInt(19)==1);
    			// As with file control just above, a null DataLink value gives false. Read and
    			// write permissions are true for 1, while delete-on-unlink, two lines down, is
    			// true for 0.
    			newColumn.setDatalinkAllowRead(rsExcp.getString(21)==null ? false : rsExcp.getInt(21)==1);
    			newColumn.setDatalinkAllowWrite(rsExcp.getString(22)==null ? false : rsExcp.getInt(22)==1);
    			newColumn.setDatalinkDeleteOnUnlink(rsExcp.getString(24)==null ? false : rsExcp.getInt(24)==0);
    
    			// Normalized attribute
    			newColumn.getDataTypeAttributes().setIsNormalized(rsExcp.getInt(36)==1);
    
    			// User defined type and schema
    			newColumn.setUDTName(rsExcp.getString(26)==null || !dataType.equals("DISTINCT") ?
    					null : NameFactory.createSQLIdentifier(rsExcp.getString(26),NameOrigin.QSYS2_SYSCOLUMNS.USER_DEFINED_TYPE_NAME));
    			// The UDT name and schema are kept only for DISTINCT columns. The mapping below
    			// builds those columns' displayed type from them, so the UDT values must be set
    			// first.
    			newColumn.setUDTSchema(rsExcp.getString(25)==null || !dataType.equals("DISTINCT") ?
    					null : NameFactory.createSQLIdentifier(rsExcp.getString(25),NameOrigin.QSYS2_SYSCOLUMNS.USER_DEFINED_TYPE_SCHEMA));
    
    			// Identity attributes
    			newColumn.getIdentityAttributes().setStart(rsExcp.getString(29));
    			// Identity values are kept as the strings read. Cycle and order below treat null
    			// as NO and are true only for YES.
    			newColumn.getIdentityAttributes().setIncrement(rsExcp.getString(30));
    			newColumn.getIdentityAttributes().setMinimum(rsExcp.getString(31));
    			newColumn.getIdentityAttributes().setMaximum(rsExcp.getString(32));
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
    			// The data type set just above is the mapped name. A DISTINCT column gets its
    			// type's formatted schema-qualified name, UTF8 becomes CHARACTER or VARCHAR and
    			// UTF16 becomes GRAPHIC or VARGRAPHIC depending on the variable-length flag, and
    			// codes such as CHAR, VARBIN, VARG and TIMESTMP are spelled out; other codes pass
    			// through unchanged. For example, UTF8 with VARIABLE_LENGTH Y becomes VARCHAR. The
    			// native type is the first character of DDS_TYPE.
    			newColumn.getDataTypeAttributes().setNativeDataType(new Character(rsExcp.getString(37).charAt(0)));  //DDS_TYPE
    			newColumn.getDataTypeAttributes().setVariableLength(variableLength);
    
    			// Field procedure info
    			boolean hasFieldProc = rsExcp.getString(40).trim().equals("Y");
    			// FLDPROC is Y when a field procedure is attached, and only then are its program
    			// and parameters parsed; otherwise the parameter list is set to an empty string.
    			newColumn.setImplementsFieldProcedure(hasFieldProc);
    			if(hasFieldProc)
    			{
    				// The schema & name are returned in the format schema/program - parse them out
    			    String schemaAndProgram = rsExcp.getString(41);
    				// FIELD_PROC is split at the first slash, so LIB/PGM gives schema LIB and
    				// program PGM. Without a slash, the schema is null and the whole text is the
    				// program name.
    				int nPos = schemaAndProgram.indexOf("/");
    				newColumn.setFieldProcedureSchema(nPos<0 ? null :
    				    NameFactory.createSystemIdentifier(schemaAndProgram.substring(0, nPos),NameOrigin.QSYS2_SYSFIELDS.FIELD_PROC));
    				newColumn.setFieldProcedureProgram(NameFactory.createSystemIdentifier(schemaAndProgram.substring(nPos<0 ? 0 : nPos+1),NameOrigin.QSYS2_SYSFIELDS.FIELD_PROC));
    				tempStr = (rsExcp.getString(42)==null) ? "" : rsExcp.getString(42).trim();
    				// Outer parentheses are stripped, so (1, 'A') is stored as 1, 'A'. A null
    				// parameter list becomes an empty string.
    				if(tempStr.startsWith("(") && tempStr.endsWith(")"))
    					tempStr = tempStr.substring(1, tempStr.length()-1);
    				newColumn.setFieldProcedureParameterList(tempStr);
    			}
    			else
    				newColumn.setFieldProcedureParameterList("");
    
    			// Marked EXISTING, since the column was read from the catalog.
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
    	// Same null-parent contract as getColumns: the problem is logged, then null is returned.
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

        // A reduced column set read from SYSCOLUMNS: positions 1-11 are names, number, type,
        // sizes, CCSID and text; 12 is VARIABLE_LENGTH; 13-14 are the UDT schema and name; and 15
        // is datetime precision. No defaults, headings, identity, DataLink or field-procedure data
        // are read.
        sb.append("SELECT C.NAME, C.SYS_CNAME, C.DBNAME, C.SYS_DNAME, C.COLNO, C.COLTYPE, C.LENGTH, C.PRECISION, ");
        sb.append(    "C.SCALE, C.CCSID, C.LABELTEXT, ");
        // The same VARIABLE_LENGTH derivation as in getColumns, so both loaders classify a
        // column's length the same way.
        sb.append(    "CASE WHEN C.DATA_TYPE IN ('CHAR', 'GRAPHIC', 'BINARY') THEN 'N' ");
        sb.append(    "WHEN C.DATA_TYPE IN ('VARCHAR', 'VARG', 'VARBIN', 'BLOB', 'CLOB', 'DBCLOB') THEN 'Y' ");
        sb.append(    "WHEN C.DATA_TYPE = 'DISTINCT' AND C.CHARACTER_MAXIMUM_LENGTH IS NOT NULL THEN ");
        sb.append(         "CASE WHEN C.STORAGE = C.CHARACTER_OCTET_LENGTH THEN 'N' ");
        sb.append(         "WHEN (C.STORAGE - C.CHARACTER_OCTET_LENGTH) IN (2, 29) THEN 'Y' ");
        sb.append(         "ELSE '' END END AS VARIABLE_LENGTH, C.TYPESCHEMA, C.TYPENAME, ");
        // Pre-V7R2M0 systems get the constant 6, so column 15 is always present.
        sb.append(    env.atVRMOrHigher(V7R2M0) ? "C.DATPRC " : "6 AS DATPRC ");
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
    			// Here the system schema is column 4, unlike getColumns, where it is column 39.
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
    			// The UDT names are kept only for DISTINCT columns, and they feed the displayed
    			// type below.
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
    			// The type name set above went through the same mapping as in getColumns. For
    			// example, TIMESTMP becomes TIMESTAMP and a fixed-length UTF16 column becomes
    			// GRAPHIC.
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

		// Only reached on V7R2M0 or later; older systems get the empty list returned just above.
		StringBuilder query = new StringBuilder(250);
		
		query.append("SELECT RCAC_NAME, RCAC_SCHEMA, SYSTEM_TABLE_SCHEMA, RCAC_OWNER, CREATE_TIME, TABLE_NAME, ");
		query.append("TABLE_SCHEMA, COLUMN_NAME, TBCORRELATION, ENABLE, RULETEXT, LABEL "); 
		query.append("FROM QSYS2"+env.getSeparator()+"SYSCONTROLS ");
		// CONTROL_TYPE M selects column masks out of SYSCONTROLS, which getRowPermissions reads
		// with R. Because WHERE is already open, every filter below starts with AND.
		query.append("WHERE CONTROL_TYPE = 'M' ");

		// Filters are tried in order: schema list, mask object, tableName with tableSchema, then
		// tableSchema alone. With none of them, every mask on the system is returned.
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
		  // A mask object is located by its system schema when known, otherwise by its SQL schema,
		  // always together with its name.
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
			// tableName needs tableSchema, which here is a system schema.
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
				// Without a mask object, each row makes a new ColumnMask. With one, that object is
				// overwritten per row and added each time.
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
      	// A blank correlation name is left unset rather than becoming an empty identifier.
      	if (!rs.getString(9).trim().equals("")) newMask.setCorrelationName(NameFactory.createSQLIdentifier(rs.getString(9), NameOrigin.QSYS2_SYSCONTROLS.TBCORRELATION));
				
				newMask.setDateCreated(rs.getString(5) == null ? "" : rs.getString(5));
				// The mask is enabled when the ENABLE value starts with Y.
				newMask.setEnabled(rs.getString(10).startsWith("Y"));
				newMask.setCaseExpression(rs.getString(11) == null ? "" : rs.getString(11));
				newMask.setText(rs.getString(12) == null ? "" : rs.getString(12));
							
				masks.add(newMask);
			}
		}
		finally
		{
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
		
		// Constraint rows are outer-joined to their key columns. A constraint with n key columns
		// yields n rows, and one without keys yields a single row with null key data.
		query.append("SELECT CST.RELNAME, CST.CDBNAME, CST.SYS_CDNAME, CST.TYPE, CST.TBNAME, CST.TDBNAME, CST.SYS_TNAME, ");
		query.append("CST.SYS_DNAME, KY.COLNAME, KY.COLSEQ, CST.IASPNUMBER, CST.ENABLED, CST.CHECK_PENDING, ");
		query.append("CST.CONSTRAINT_TEXT FROM QSYS2" + env.getSeparator() + "SYSCST CST ");
		query.append("LEFT OUTER JOIN QSYS2" + env.getSeparator() + "SYSKEYCST KY ");
		query.append("ON CST.CDBNAME = KY.CDBNAME AND CST.RELNAME = KY.RELNAME ");
		// Filters are taken in order: schema list, constraint object, tableName, constraintName,
		// then schemaName. The last three read schemaName, as the table schema for tableName and
		// as the constraint schema otherwise.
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
			// A supplied constraint's own type replaces the constraintType argument for the type
			// condition below.
			constraintType = cst.getType();
		}
		else if (tableName != null)
		{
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

		// The type condition is always appended after AND.
		query.append(" AND ");

		// UNIQUE, PRIMARY KEY and FOREIGN KEY select exactly that type. Null or any other value
		// selects every type except CHECK; check constraints are loaded by getCheckConstraints.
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
				query.append( "CST.TYPE <> 'CHECK' " );
			}
		}
		else
		{ 
			query.append( "CST.TYPE <> 'CHECK' " );
		}
			
		// checkPending restricts the result to constraints whose CHECK_PENDING is YES.
		if (checkPending) query.append( "AND CST.CHECK_PENDING = 'YES' " );
		
		// Ordering by schema, name and then key sequence keeps each constraint's rows together and
		// its key columns in order. The grouping loop below depends on this.
		query.append( "ORDER BY CST.CDBNAME, CST.RELNAME, KY.COLSEQ");
		
		AcsLogUtil.logFine("Constraint Query -->  "+query);

		Statement stmt = null;
		try
		{
			stmt = env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(query.toString());

			// State carried across rows: the constraint being filled, and the name and system
			// schema of the last constraint started. The name starts null, so the first row always
			// starts a new constraint.
			Constraint newCst = null;
			SQLIdentifier cstName = null;
			SystemIdentifier cstSchema = null;
			String type = "";

			while (rs.next())
			{
				SQLIdentifier relName = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME);
				SQLIdentifier cdbName = NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA);
				SystemIdentifier sysCdbName = NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSCST.SYSTEM_CONSTRAINT_SCHEMA);

				// Catalog types other than the three key kinds get the localized unknown text, and
				// no key is attached to them below.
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
				// A constraint without key rows has a null key column and an empty sequence.
				SQLIdentifier keyColumn = rs.getString(9) == null ? null : NameFactory.createSQLIdentifier(rs.getString(9), NameOrigin.QSYS2_SYSKEYCST.COLUMN_NAME);
				String keySeq = rs.getString(10) == null ? "" : rs.getString(10).trim();

				// further rows of the same constraint only add key columns
				if (relName.equals(cstName) && sysCdbName.equals(cstSchema) )
				{
					// Example: a primary key on A and B gives rows with sequence 1 and 2. The
					// first row creates the PrimaryKey with key [A], and this branch then appends
					// B to that same key.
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
					// A supplied constraint object receives the new constraint's names; otherwise
					// DbObjectFactory builds one from the names and the type text.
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
					// Only foreign keys store ENABLED and CHECK_PENDING. A trimmed YES counts as
					// enabled and anything else as disabled, while pending needs an exact YES.
					if (newCst instanceof ForeignKey)
					{
						String enabled = rs.getString(12);
						// 2 = unknown, 1 = enabled, 0 = disabled
						((ForeignKey)newCst).setEnabled(enabled == null ? 2 : enabled.trim().equals("YES") ? 1 : 0);
						((ForeignKey)newCst).setCheckPending(rs.getString(13) == null ? false : rs.getString(13).equals("YES") ? true : false);
					}
	
					// A fresh Key holds this first row's column; later rows of the same constraint
					// add to it in the branch above.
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
											
					// The name and schema are read back from the object itself, so the next row is
					// compared with the identifiers just set.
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
		// Set when a returned entry reports isSysbase, so the fallback below can tell whether one
		// must be created.
		boolean isSysbaseFound = false;
		
		// Joins the relational database directory file with the catalog list on the database name.
		// HEX turns the security and flag bytes into hexadecimal text.
		query.append("SELECT DBXRDBN, DBXRDEV, DBXRMOD, DBXRMTN, DBXRLCL, DBXRNET, DBXRTPN, ");
		query.append("DBXRDBT, DBXRTPD, HEX(DBXRSEC), DBRPNM, DBRPLB, DBRPLV, HEX(DBTFLGS), ");
		query.append("DBTPORT, DBTXRLC, RDBTYPE, RDBASPSTAT, RDBASPGRP, RDBASPNUM, DBXRTPD ");
		query.append("FROM QSYS" + env.getSeparator() +"QADBXRMTNM ");
		query.append("INNER JOIN QSYS2" +env.getSeparator()+ "SYSCATALOGS ON DBXRDBN = LOCATION ");
		query.append("WHERE ");
		
		// Modes are checked in order. localDbOnly lists available local databases, a null database
		// lists every entry, and otherwise only the named database is listed. The first two modes
		// leave out the ME and MYSELF entries.
		if (localDbOnly) //only show local dbs
		{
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
		
		// Ordered by type and then name; the loop moves any sysbase entry to the front.
		query.append("ORDER BY RDBTYPE, DBXRDBN ");

		AcsLogUtil.logFine("RDB Directory Query -->  "+query.toString()); 
  
		Statement stmt = null;
		try
		{
			stmt = env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(query.toString());
		
			while (rs.next())
			{
				// A supplied database object is filled from every row; otherwise each row creates
				// a Database named from column 1.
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
				// An empty or null program name or library becomes a null identifier.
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

				// A blank or null ASP value counts as 0; otherwise the trimmed text is parsed by
				// new Integer.
				db.setAsp(new Integer( (rs.getString(20) == null || rs.getString(20).trim().equals("") ? "0" : rs.getString(20).trim() ))); 
				
				// The alias from column 21 is kept only when a server port is present; otherwise
				// it is set to an empty string.
				if ( db.getServerPort().length() > 0 )
					db.setAlias(rs.getString(21) == null ? "" : rs.getString(21));
				else	
					db.setAlias("");
				
				// Sysbase entries are inserted at index 0, so the list starts with them and then
				// follows query order.
				if (db.isSysbase())
				{
					isSysbaseFound = true;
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
			// Runs only when database was null and no sysbase row came back, which includes the
			// localDbOnly mode. The CL command adds a directory entry named from the system name
			// with a local remote location, so the system's directory changes as a side effect. A
			// matching Database is then placed first in the result.
			SQLIdentifier sysbaseName = NameTools.createDefaultRDBNameFromSystemName(env.getSystemName());
			String createSysbase = "ADDRDBDIRE RDB("+ sysbaseName.toClStringParameterValue() +") RMTLOCNAME(*LOCAL)";
			AcsLogUtil.logFine("No Sysbase entry exists on this system - creating entry now"); 
			AcsLogUtil.logFine("Creating database: "+createSysbase); 
			Utils.runClCommandOnJdbcConnection(createSysbase, env);
			Database sysbaseDb = new Database(sysbaseName);
			sysbaseDb.setRemoteLocation("*LOCAL");
			sysbaseDb.setStatus("AVAILABLE");
			databases.insertElementAt(sysbaseDb, 0);
		}
		
		return databases;
	}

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
            
            // For a primary or unique key, SYSREFCST is searched for a foreign key that references
            // it by name and schema. Only the first matching row is used.
            StringBuilder query = new StringBuilder(250);
            query.append("SELECT CDBNAME, RELNAME, SYS_CDNAME ");
            query.append("FROM QSYS2" + db.getSeparator() + "SYSREFCST ");
            query.append("WHERE UNQNAME = " + fk.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSREFCST.UNIQUE_CONSTRAINT_NAME) + " AND ");

            // The schema condition uses the key's SQL schema when set, else its system schema
            // against SYS_CDNAME.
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
                
                // The new ForeignKey gets the given key as its parent key. Its own table, rules
                // and key columns are not loaded.
                if (rs.next()) {
                    ForeignKey parentKey  = DbObjectFactory.createForeignKey(
                        NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSREFCST.CONSTRAINT_NAME),
                        NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSREFCST.CONSTRAINT_SCHEMA),
                        NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSREFCST.SYSTEM_CONSTRAINT_SCHEMA));
                    parentKey.setParentKey(fk);
                    constraints.add(parentKey);
                }
            } finally {
                Utils.closeStmt(stmt);
            }
        } else {
            // Foreign keys are listed through getConstraints with the type FOREIGN KEY and
            // isSafeMode as its check-pending restriction. If fk is given, its own type replaces
            // FOREIGN KEY inside getConstraints.
            DbObjectList fkConstraints = getConstraints(db, fk, tableName, constName, constSchema, "FOREIGN KEY", null, isSafeMode);
            
            String uName = "", uSchema	= "";
            // One SYSREFCST query per foreign key reads its parent key's schema and name, plus the
            // delete and update rules from columns 3 and 4.
            for (int i=0; i<fkConstraints.size(); i++) {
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
                    	// With both parent names present, the parent constraint is loaded by name
                    	// through getConstraints, which returns every non-check type. Its first
                    	// entry supplies the parent table and key, and an empty result clears
                    	// both.
                    	if (AcsStringUtil.isValidNonEmptyString(uName) && AcsStringUtil.isValidNonEmptyString(uSchema)) {
                        	DbObjectList results = getConstraints(db, null, null, NameFactory.createSQLIdentifier(uName, NameOrigin.QSYS2_SYSREFCST.UNIQUE_CONSTRAINT_NAME), 
                        			NameFactory.createSQLIdentifier( rs.getString(1), NameOrigin.QSYS2_SYSREFCST.UNIQUE_CONSTRAINT_SCHEMA), null, null, isSafeMode);
                        	if (results.size() > 0) {
                            	Constraint parentConst = (Constraint)results.get(0);
                            	fkc.setParentTable(parentConst.getConstrainedTable());
                            	fkc.setParentKey(parentConst);
                        	} else {
                        		fkc.setParentTable(null);
                            	fkc.setParentKey(null);
                            }
                    	}
                        // The rules are trimmed. A foreign key with no SYSREFCST row is left out
                        // of the result entirely.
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
	
	    // Global variables are queried only on V7R1M0 or later; older releases get the empty list
	    // returned below.
	    if (db.atVRMOrHigher(V7R1M0)) {
		    query.append("SELECT VARIABLE_NAME, VARIABLE_SCHEMA, SYSTEM_VAR_NAME, SYSTEM_VAR_SCHEMA, ");
		    query.append("DATA_TYPE, USER_DEFINED_TYPE_SCHEMA, USER_DEFINED_TYPE_NAME, ");
		    query.append("VARIABLE_DEFINER, VARIABLE_CREATED, IASPNUMBER, VARIABLE_TEXT, DEFAULT, ");
		    query.append("LENGTH, SCALE, PRECISION, CCSID, VARIABLE_OWNER, ");
            // Pre-V7R2M0 systems get the constant 6 for datetime precision, which keeps it at
            // column 18.
            query.append(db.atVRMOrHigher(V7R2M0) ? "DATETIME_PRECISION " : "6 AS DATETIME_PRECISION ");
		    query.append("FROM QSYS2" + db.getSeparator() + "SYSVARIABLES ");
		    // Filters are tried in order: schema list, variable object (system identifiers
		    // preferred), then systemSchema. With none of them, every variable is listed.
		    if (pfilter != null && pfilter.size() > 0) {
			    query.append("WHERE VARIABLE_SCHEMA IN (");
			    for (int i=0; i<pfilter.size(); i++) {
				    query.append(i > 0 ? ", " : "");
				    query.append(pfilter.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_SCHEMA));
			    }
			    query.append(") ");
		    }  else if (gv != null) {
	            query.append("WHERE ");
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
	
	            // Without gv, each row creates a new variable. With gv, that object is overwritten
	            // per row and added each time.
	            if (gv == null) {
	                outvar	= DbObjectFactory.createGlobalVariable(name, schema, sname, sschema);
	            } else { 
	                outvar	= gv;
	                outvar.setName(name);
	                outvar.setSchema(schema);
	                outvar.setSystemName(sname);
	                outvar.setSystemSchema(sschema);
	            }
	
	            // A non-null UDT schema marks a user-defined type. The displayed data type is then
	            // schema, separator and name, for example S1.T1 when the separator is a period;
	            // otherwise the catalog data type is used.
	            if (rs.getString(6) != null) {
	                outvar.setUDTSchema(NameFactory.createSQLIdentifier(rs.getString(6), NameOrigin.QSYS2_SYSVARIABLES.USER_DEFINED_TYPE_SCHEMA));
	                outvar.setUDTName(NameFactory.createSQLIdentifier(rs.getString(7), NameOrigin.QSYS2_SYSVARIABLES.USER_DEFINED_TYPE_NAME));
	                outvar.setDataType(outvar.getUDTSchema().toDisplay() + db.getSeparator() + outvar.getUDTName().toDisplay()); 
	            } else {
	                outvar.setDataType(rs.getString(5));}
	
	            outvar.setDefiner(rs.getString(8));
	            outvar.setDateCreated( (rs.getString(9)==null) ? "" : rs.getString(9));
	            outvar.setText( (rs.getString(11)==null) ? "" : rs.getString(11));
	            // A null default is stored as the text NULL.
	            outvar.setDefaultValue( (rs.getString(12)==null) ? "NULL" : rs.getString(12));
	    	    outvar.setAsp(rs.getInt(10));
	            outvar.setLength(rs.getInt(13));
	            outvar.setNumericScale(rs.getInt(14));
	            outvar.setNumericPrecision(rs.getInt(15));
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
        // The index currently being filled. It carries over between rows so that later key rows
        // can extend its key.
        Index ind = null;
        DbObjectList indexes = new DbObjectList();
    
        // ===============================
        // 1. Builds the query string
        // ===============================
        
        StringBuilder query = new StringBuilder(250);
        // Index rows are inner-joined to their key rows, so an index with n key columns yields n
        // rows and an index without key rows does not appear.
        query.append("SELECT IX.NAME, IX.CREATOR, IX.UNIQUERULE, IX.SYS_IDNAME, IX.SYS_TNAME, IX.SYS_DNAME, IX.TBNAME, ");
        query.append("IX.SYS_IXNAME, IX.DBNAME, IX.TBDBNAME, KY.COLNAME, KY.COLSEQ, KY.ORDERING, IX.IASPNUMBER, IX.IS_SPANNING_INDEX, ");
        query.append("SYSTEM_COLUMN_NAME, KY.COLUMN_IS_EXPRESSION, KY.KEY_EXPRESSION, IX.INDEX_HAS_SEARCH_CONDITION, IX.SEARCH_CONDITION, ");
        query.append("IX.INDEX_TEXT, ");
        // From V7R1M0 on, the include-expression columns and storage preferences are read. Older
        // systems get the constants N, empty, ANY and NO, which leave those flags false.
        query.append(db.atVRMOrHigher(V7R1M0) ? "IX.IXHASINCEX, " : "'N' AS IXHASINCEX, ");
        query.append(db.atVRMOrHigher(V7R1M0) ? "IX.IXINCEXPR, " : "'' AS IXINCEXPR, ");
        query.append(db.atVRMOrHigher(V7R1M0) ? "IXS.MEDIA_PREFERENCE, " : "'ANY' AS MEDIA_PREFERENCE, ");
        query.append(db.atVRMOrHigher(V7R1M0) ? "IXS.KEEP_IN_MEMORY " : "'NO' AS KEEP_IN_MEMORY ");
        query.append("FROM QSYS2" + db.getSeparator() + "SYSINDEXES IX ");
        query.append("INNER JOIN QSYS2" + db.getSeparator() + "SYSKEYS KY ");
        query.append("ON IX.SYS_IDNAME = KY.SYS_IDNAME AND IX.SYS_IXNAME = KY.SYS_IXNAME ");
        if (db.atVRMOrHigher(V7R1M0)) {
            // The lateral subquery collapses SYSINDEXSTAT to one row per index with MAX, so
            // joining the statistics does not multiply the key rows.
            query.append(", LATERAL (SELECT MAX(MEDIA_PREFERENCE) AS MEDIA_PREFERENCE, MAX(KEEP_IN_MEMORY) AS KEEP_IN_MEMORY ");
            query.append("FROM QSYS2" + db.getSeparator() + "SYSINDEXSTAT ");
            query.append("WHERE SYS_IXDNAM = IX.SYS_IDNAME AND SYS_IXNAME = IX.SYS_IXNAME GROUP BY SYS_IXDNAM, SYS_IXNAME) AS IXS "); }
        query.append("WHERE ");

        // Filters are taken in order: index object, tableName, indexName, else every index in
        // schema. All but the first need schema.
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
        
        // Ordering by system schema, index name and key sequence keeps each index's key rows
        // together and in order.
        query.append("ORDER BY IX.SYS_IDNAME, IX.NAME, KY.COLSEQ");
        AcsLogUtil.logFine("Index Query -->  " + query.toString());

        // ===============================
        // 2. Loops through the records returned by the query
        // ===============================
    
        java.sql.Statement 	stmt = null;
        try {
            stmt = db.getConnection().createStatement();
            ResultSet rs = stmt.executeQuery(query.toString());
        
            // The name and SQL schema of the previous row. They start empty, so the first row
            // always begins a new index.
            String lastName="", lastSchema="";
            while(rs.next()) {
                
                // A key element carries an expression only when the key column is flagged Y as
                // one.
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
                    // Another key row of the same index, so the element joins the existing key.
                    // Example: an index on A and B gives two rows; the first creates the index
                    // with [A], and the second lands here and appends B.
                    ind.getKey().addElement(keyElem);
                } else {
                
                    // ===============================
                    // 3.   Fills in and adds a new index record.
                    // ===============================
                
                    SQLIdentifier   name = NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSINDEXES.INDEX_NAME);
                    SystemIdentifier sname = NameFactory.createSystemIdentifier(rs.getString(8), NameOrigin.QSYS2_SYSINDEXES.SYSTEM_INDEX_NAME);
                    SQLIdentifier   ischema = NameFactory.createSQLIdentifier(rs.getString(9), NameOrigin.QSYS2_SYSINDEXES.INDEX_SCHEMA);
                    SystemIdentifier sschema = NameFactory.createSystemIdentifier(rs.getString(4), NameOrigin.QSYS2_SYSINDEXES.SYSTEM_INDEX_SCHEMA);
        
                    // A supplied index object is overwritten for each new index and added each
                    // time; otherwise each index is built new.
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
                    // The SSD media preference and keep-in-memory flags need an exact SSD and an
                    // exact YES.
                    ind.setMediaPreferenceSSD(rs.getString(24).equals("SSD"));
                    ind.setKeepInMemory(rs.getString(25).equals("YES"));
                    // A where clause is stored only when the index has a search condition.
                    if (rs.getString(19).trim().equals("Y")) {
                        ind.setWhereClause(rs.getString(20));
                    }
                    // The table type is always set to TB here.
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
                // Remembered after every row, so the next row's comparison sees this one.
                lastName 	= rs.getString(1).trim();
                lastSchema	= rs.getString(9).trim();
            }
        } finally {
            Utils.closeStmt(stmt);
        }
        return indexes;
    }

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
			// With a table, only its own journal is described, and a table that is not journaled
			// returns the empty list. Without a table, every object of the schema's library is
			// described, narrowed by the type list.
			if (table != null) {
			    if (!table.isTableCurrentlyJournaled(dbenv)) {
			    	return list;
			    }
				cmd = "DSPOBJD OBJ(" + table.getJournalSchemaSystemName().toClParameter()  +
						"/" + table.getJournalSystemName().toClParameter() + ") OBJTYPE(";
			} else {
				cmd = "DSPOBJD OBJ(" + schema.getSystemName().toClParameter()  +
						"/*ALL) OBJTYPE(";
			}
			// An empty type requests both object types, while JOURNAL or JRNRCV requests one.
			// Example: an empty type with a table gives OBJTYPE(*JRN *JRNRCV).
			if (AcsStringUtil.isNullOrEmptyString(journalType) || journalType.equals("JOURNAL")) {
		    	cmd += "*JRN ";
		    }
		    if (AcsStringUtil.isNullOrEmptyString(journalType) || journalType.equals("JRNRCV")) {
		    	cmd += "*JRNRCV";
		    }
		    // DSPOBJD writes to a QTEMP file under a generated name, replacing its first member,
		    // and that file is then queried on the same connection.
		    String outfile = Utils.generateUniqueSystemName();
			outcmd = cmd + ") OUTPUT(*OUTFILE) OUTFILE(QTEMP/" + outfile + ") OUTMBR(*FIRST *REPLACE)";
			Statement stmt = null;
			StringBuilder qry = null;
			try {
				// The CL command must finish before the query, which reads the file the command
				// creates.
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
				// Appended only when journals are requested; a receiver-only request needs just
				// the join on the journal library.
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
					// The type text is trimmed before it is compared; other object types are
					// skipped through isValidType.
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
						// For a receiver, the joined SQL schema belongs to its journal's library,
						// so it becomes the journal schema below. The receiver's own SQL schema is
						// taken from the schema argument, or null.
						sqlSchema = AcsStringUtil.isNullOrEmptyString(rs.getString(8)) ? null :
							NameFactory.createSQLIdentifier(rs.getString(8), NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME);
						objName = NameFactory.createSystemIdentifier(rs.getString(2), NameOrigin.DSPOBJD.ODOBNM);
						sysSchema = NameFactory.createSystemIdentifier(rs.getString(1), NameOrigin.DSPOBJD.ODLBNM);
						// for receivers, the journal name and journal library may be empty
						obj = DbObjectFactory.createJournalReceiver(objName, 
								schema != null ? schema.getName() : null, sysSchema);
						journalName = AcsStringUtil.isNullOrEmptyString(rs.getString(6)) ?   
								null : NameFactory.createSystemIdentifier(rs.getString(6), NameOrigin.DSPOBJD.ODJRNM);
						((JournalReceiver)obj).setJournalName(journalName);
						// An empty journal name or library becomes null. A missing joined schema
						// falls back to converting the journal library's system name.
						journalSysSchema = AcsStringUtil.isNullOrEmptyString(rs.getString(7)) ?
								null : NameFactory.createSystemIdentifier(rs.getString(7), NameOrigin.DSPOBJD.ODJRLB);
						((JournalReceiver)obj).setJournalSystemSchema(journalSysSchema);
						((JournalReceiver)obj).setJournalSchema(sqlSchema != null ? sqlSchema :
							NameFactory.convertToSQLIdentifier(journalSysSchema) );
					} else {
						isValidType = false;
					}
					// Only journals and receivers arrive here with obj set; their text and owner
					// come from the outfile.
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
	    	// Any other SQLException is only logged, and the list is returned with whatever rows
	    	// were added before the failure. Exceptions other than SQLException propagate to the
	    	// caller.
	    	String sqlMsgId = Utils.getCpfMessageFromSQLException(e);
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
        qry.append("CALL QIWS"+dbenv.getSeparator()+"QZDGJRNI(");
        // The journal's system name and library go in as one quoted parameter built by
        // toApiOrStoredProcedureParameter, followed by the literal '1'.
        qry.append("'"+NameTools.toApiOrStoredProcedureParameter(journal.getSystemName(), journal.getSystemSchema())+"'");
        qry.append(", '1')");
        AcsLogUtil.logFine("Journal Receiver Retrieval Procedure Call -->  " + qry.toString());
		Statement stmt = null;
		try{
			stmt = dbenv.getConnection().createStatement();
			// The call must complete before the SELECT below, which reads the output in QTEMP on
			// the same connection. Its statement is closed before the query starts.
			stmt.execute(qry.toString());
		} finally {
			Utils.closeStmt(stmt);
		}
        
		qry = new StringBuilder(250);
        // The outer join adds the SQL schema of each receiver's library; ordering is by library,
        // then receiver name.
        qry.append("SELECT JRNRCVNAME, JRNRCVLIB, S.SCHEMA_NAME ");  
        qry.append("FROM QTEMP"+dbenv.getSeparator()+"QOPNAVOUT ");
        qry.append("LEFT OUTER JOIN QSYS2"+dbenv.getSeparator()+"SYSSCHEMAS S ");
        qry.append("ON JRNRCVLIB = S.SYSTEM_SCHEMA_NAME ");
        qry.append("ORDER BY JRNRCVLIB, JRNRCVNAME");
        AcsLogUtil.logFine("Journal Receiver Outfile Query -->  " + qry.toString());
		
		try {
	        stmt = dbenv.getConnection().createStatement();
	        ResultSet rs = stmt.executeQuery(qry.toString());
	        while (rs.next()) {
	        	SystemIdentifier sysName = NameFactory.createSystemIdentifier(rs.getString(1), NameOrigin.QIWS_QZDGJRNI_OUTPUT.JOURNAL_RECEIVER_SYSTEM_NAME);
	        	SystemIdentifier sysSchema = NameFactory.createSystemIdentifier(rs.getString(2), NameOrigin.QIWS_QZDGJRNI_OUTPUT.JOURNAL_RECEIVER_SYSTEM_SCHEMA);
	        	SQLIdentifier sqlSchema = NameFactory.createSQLIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME);
	            // Each receiver is built directly from its system name, SQL schema and library,
	            // without DbObjectFactory.
	            list.add(new JournalReceiver(sysName, sqlSchema, sysSchema));
	        }
		} finally {
			Utils.closeStmt(stmt);
		}
    	return list;
    }
    
    public static DbObjectList getPrograms(SystemIdentifier sysSchema, DBEnvironment dbenv) throws Exception {
    	// Lists programs only; service programs are not included.
    	return getPrograms(sysSchema, false, dbenv);
    }
    
    public static DbObjectList getPrograms(SystemIdentifier sysSchema, boolean includeSrvPgm, DBEnvironment dbenv) throws Exception {
    	DbObjectList list = new DbObjectList();
    	Statement stmt = null;
    	StringBuilder qry = new StringBuilder(250);
        // OBJECT_STATISTICS takes the library and a blank-separated list of object types, and
        // SRVPGM is added to that list when requested.
        qry.append("SELECT OBJNAME, OBJTYPE FROM TABLE(QSYS2.OBJECT_STATISTICS(");
        qry.append(sysSchema.toSqlLiteralData(NameOrigin.QSYS2_OBJECT_STATISTICS.IN_PARM_SYSTEM_PROGRAM_SCHEMA));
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
    		// Any failure is logged and not rethrown, so the caller gets whatever was collected,
    		// possibly an empty list, instead of an exception.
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
        // The subquery picks the table's primary and unique constraints. The outer query returns
        // the constraints whose referential row names one of them. The constrained table of each
        // result is therefore the referencing table, not the given one.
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
            	// Only names, state, text, constrained table and ASP are filled; the parent key
            	// and rules are not loaded.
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
        qry.append(")) AND DBFTDP <> 'I'");
        AcsLogUtil.logFine("Related Objects Query -->  " + qry.toString());
        
        // Created outside the try, so if this call fails there is no statement to close.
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
				// getTypeAndCreateObject determines each related file's type. A failed lookup is
				// logged and that row is skipped, so one bad entry does not abort the list.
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
		if (!dbenv.atVRMOrHigher(Constants.V7R2M0)) {
			return list; 
		}
		StringBuilder qry = new StringBuilder(250);
        qry.append("SELECT RCAC_NAME, RCAC_SCHEMA, SYSTEM_TABLE_SCHEMA, RCAC_OWNER, CREATE_TIME, TABLE_NAME, TABLE_SCHEMA, ");
        qry.append("TBCORRELATION, ENABLE, RULETEXT, LABEL FROM " + 
                "QSYS2" + dbenv.getSeparator() + "SYSCONTROLS" + " ");
        // Row permissions share SYSCONTROLS with column masks and differ by CONTROL_TYPE R. This
        // select has no COLUMN_NAME, so positions 8-11 are the correlation name, ENABLE, rule text
        // and label.
        qry.append("WHERE CONTROL_TYPE = 'R' ");
        // if schemas are specified, only permissions of those schemas are returned
        if (schemas != null && schemas.size() > 0) {
        	qry.append("AND RCAC_SCHEMA IN (");
        	for (int i=0; i<schemas.size(); ++i) {
        		qry.append(i > 0 ? ", " : "");
        		qry.append(schemas.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA));
        	}
        	qry.append(") ");
        } else if (permission != null) {
        	qry.append("AND ");
        	if (permission.getSystemSchema() != null) {
        		qry.append("SYSTEM_TABLE_SCHEMA = " + 
        				permission.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.SYSTEM_TABLE_SCHEMA));
        	} else {
        		qry.append("RCAC_SCHEMA = " + permission.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA));
        	}
    	    qry.append(" AND RCAC_NAME = " + permission.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_NAME) + " ");
        } else if (qualifyTable != null) {
        	// The table filter needs qualifySysSchema as the system schema of the table.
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
				// A blank correlation name is left unset.
				if (!rs.getString(8).trim().equals("")) {
					mask.setCorrelationName(
							NameFactory.createSQLIdentifier(rs.getString(8), NameOrigin.QSYS2_SYSCONTROLS.TBCORRELATION));
				}
				mask.setDateCreated(rs.getString(5) == null ? "" : rs.getString(5));
	            // The permission is enabled when ENABLE starts with Y.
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
		// The routine body is fetched only when a single routine object is supplied; otherwise an
		// empty string is selected at column 33, keeping positions fixed.
		query.append(routine != null ? "RT.ROUTINEDEF, " : "'' AS ROUTINEDEF, "); // 33
		query.append("S.SYSTEM_SCHEMA_NAME, "); // 34
		// Before V7R2M0, SECURE is the constant N, so isSecure reads false.
		query.append(dbEnv.atVRMOrHigher(Constants.V7R2M0)
				? "RT.SECURE "
				: "'N' AS SECURE "); // 35
		query.append("FROM QSYS2"+dbEnv.getSeparator()+"SYSROUTINE RT ");
		// The schema join supplies the system schema name, which is read from column 34.
		query.append("LEFT OUTER JOIN QSYS2"+dbEnv.getSeparator()+"SYSSCHEMAS S ON RT.RTNSCHEMA = S.SCHEMA_NAME ");

		// Filters are taken in order: schema list, routine object, specificName, routineName,
		// tableName, else tableSchema alone. The specificName, tableName and final branches need
		// tableSchema; routineName uses it only when set.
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

			// A routine typed FU or PR also restricts RTNTYPE; other type values leave both
			// routine kinds open.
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

			// Without tableSchema, the routine name is matched in every schema.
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
			// The dependency join becomes part of FROM, ahead of WHERE, and keeps routines that
			// depend on the given table. The name origin used to format the literals switches at
			// V7R2M0.
			query.append("RIGHT OUTER JOIN QSYS2" + dbEnv.getSeparator()
					+ "SYSROUTINEDEP DP ");
			query.append("ON (DP.SPECSCHEMA = RT.SPECSCHEMA AND DP.SPECNAME = RT.SPECNAME) ");
			query.append("WHERE DP.BSCHEMA = ");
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
			query.append("WHERE RT.RTNSCHEMA = "
					+ tableSchema
							.toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA)
					+ " ");
		}

		// routineType adds the same FU or PR restriction, which can repeat the condition added for
		// a routine object.
		if (routineType != null) {
			if (routineType.equals("FU")) {
				query.append("AND RT.RTNTYPE = 'FUNCTION' ");
			} else if (routineType.equals("PR")) {
				query.append("AND RT.RTNTYPE = 'PROCEDURE' ");
			}
		}

		// Every query excludes routines whose ORIGIN is S. Each branch above ends in a complete
		// condition, so this AND always follows a WHERE.
		query.append("AND RT.ORIGIN <> 'S' ");
		query.append("ORDER BY RT.RTNSCHEMA, RT.RTNTYPE, RT.SPECNAME ");

		AcsLogUtil.logFine("Routine Query -->  " + query);

		Statement stmt = null;
		ResultSet rs;
		try {
			stmt = dbEnv.getConnection().createStatement();
			rs = stmt.executeQuery(query.toString());

			// When a routine object is supplied, that object is overwritten and added for every
			// row.
			Routine r = null;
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

				String type = null;
				// FUNCTION maps to FU and PROCEDURE to PR; the Function and Procedure casts below
				// depend on this code.
				if (rs.getString(2).trim().equals("FUNCTION"))
					type = "FU";
				else if (rs.getString(2).trim().equals("PROCEDURE"))
					type = "PR";

				if (routine != null) // If a worker object has been
										// supplied, use it.
				{
					r = routine;
					// Parameters, and for functions the return values, are cleared before reuse so
					// that entries loaded earlier are not kept.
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
				// The program info is parsed from the external name using the language set just
				// above, so that language has to be set first.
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

				// The body holds ROUTINEDEF, which is empty unless a single routine was requested.
				r.setBody(rs.getString(33));
				r.setAsp(rs.getInt(14));

				// Function-only attributes: deterministic, external action E, scratchpad length (0
				// when null), final call, parallel and fenced, secure, cardinality, and the
				// specific schema and name of a sourced routine when present.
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

					// CARDINALITY is parsed as a BigInteger, and a null column gives a null
					// cardinality.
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
			Utils.closeStmt(stmt);
		}

		return routines;
	}

	protected static ArrayList<Parameter> getRoutineParameters(
			final DBEnvironment dbEnv, Routine routine, String[] rowTypes)
			throws Exception {
		// Before V7R1M0 column 15 DEFAULT is a null VARCHAR, and before V7R2M0 column 16 is the
		// constant 6, so the reads below always find both.
		StringBuilder query = new StringBuilder(250);
		query.append("SELECT ROWTYPE, DATA_TYPE, SCALE, PRECISION, CCSID, "); // 5
		query.append("CHARLEN, TYPESCHEMA, TYPENAME, ASLOCATOR, PARMNO, "); // 10
		query.append("PARMNAME, PARMMODE, NORMALIZE, REMARKS, "); // 14
		query.append(dbEnv.atVRMOrHigher(Constants.V7R1M0) ? "DEFAULT, "
				: "CAST(NULL AS VARCHAR(1)) AS DEFAULT, "); // 15
		query.append(dbEnv.atVRMOrHigher(Constants.V7R2M0) ? "DATPRC "
				: "6 AS DATPRC "); // 16
		query.append("FROM QSYS2" + dbEnv.getSeparator() + "SYSPARMS ");

		// Parameters are keyed by the routine's specific name and SQL schema, so both must be set
		// on the routine.
		query.append("WHERE SPECNAME = "
				+ routine.getSpecificName().toSqlLiteralData(
						NameOrigin.QSYS2_SYSPARMS.SPECIFIC_NAME));
		query.append(" AND SPECSCHEMA = "
				+ routine.getSchema().toSqlLiteralData(
						NameOrigin.QSYS2_SYSPARMS.SPECIFIC_SCHEMA));

		// Row types are upper-cased and quoted into an IN list, so {C, R} becomes ROWTYPE IN ('C',
		// 'R'). A null or empty array means every row type.
		if (rowTypes != null && rowTypes.length > 0) {
			query.append(" AND ROWTYPE IN (");
			for (int i = 0; i < rowTypes.length; i++) {
				if (i > 0)
					query.append(", ");
				query.append("'" + rowTypes[i].toUpperCase() + "'");
			}
			query.append(") ");
		}

		// Ordered by parameter number, so the list follows PARMNO order.
		query.append("ORDER BY PARMNO ");

		AcsLogUtil.logFine("Routine Parameter Query -->  " + query);

		Statement stmt = null;
		ResultSet rs;
		ArrayList parameterList = new ArrayList<Parameter>();

		try {
			stmt = dbEnv.getConnection().createStatement();
			rs = stmt.executeQuery(query.toString());

			while (rs.next()) {
				SQLIdentifier paramName = rs.getString(11) == null ? null
						: NameFactory.createSQLIdentifier(rs.getString(11),
								NameOrigin.QSYS2_SYSPARMS.PARAMETER_NAME);
				// A null parameter name gives a Parameter with a null identifier.
				Parameter p = new Parameter(paramName);
				DataTypeAttributes dta = p.getDataTypeAttributes();
				p.setNumber(rs.getInt(10));
				p.setMode(rs.getString(12));
				p.setType(rs.getString(1));
				// The data type is resolved from the trimmed catalog type plus the UDT schema and
				// name before the sizes below are applied.
				p.setDataTypeUsingCatalogValues(dbEnv, rs.getString(2).trim(),
						rs.getString(7), rs.getString(8));
				dta.setLength(rs.getInt(6));
				dta.setLengthUnit(Utils.mri(AcsMriKeys_db.BYTES));
				dta.setNumericPrecision(rs.getInt(4));
				dta.setNumericScale(rs.getInt(3));
				dta.setDataTimePrecision(rs.getInt(16));
				dta.setCCSID(rs.getInt(5), dbEnv);
				// Normalized unless the value is NO; a null value counts as not normalized.
				dta.setIsNormalized(rs.getString(13) == null ? false : !rs
						.getString(13).trim().equals("NO")); //$NON-NLS-1$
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

	/**
	 * Regular parameters only, through row type P.
	 */
	public static ArrayList<Parameter> getRoutineParameters(
			final DBEnvironment dbEnv, Routine routine) throws Exception {

		return getRoutineParameters(dbEnv, routine,
				new String[] { "P" });
	}

	/**
	 * Return values use row types C and R, through the same query as the parameters.
	 */
	public static ArrayList<Parameter> getFunctionReturnValues(
			final DBEnvironment dbEnv, Function function) throws Exception {

		return getRoutineParameters(dbEnv, function, new String[] { "C", "R" });
	}
        
    public static DbObjectList getSequences(DBEnvironment dbEnvironment, Sequence sequence, SQLIdentifier schemaName, ArrayList<Schema> filterSchemas) throws Exception
    {   
        DbObjectList dbObjectList = new DbObjectList();
        // Get sequences
        String sql="SELECT SEQNAME, SEQSCHEMA, MAXVALUE, MINVALUE, INCREMENT, CYCLE, CACHE, ORDER, DATA_TYPE, PRECISION, TYPESCHEMA, TYPENAME, START, MAXASNVAL, DEFINER, ALTEREDTS, SEQUENCE_TEXT, SYSSNAME, SYSSCHEMA, IASP_NUMBER FROM QSYS2"+dbEnvironment.getSeparator()+"SYSSEQUENCES ";
        // For this one we could use either SEQSCHEMA or SYSSCHEMA in the where clause - just pick one
        StringBuilder sqlWhere=new StringBuilder(250);
        // Filters are taken in order: schema list by SQL schema, sequence object, else schemaName,
        // which must then be set.
        sqlWhere.append(sql);
        if(filterSchemas!=null && filterSchemas.size()>0)
        {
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
            // The sequence's SQL schema is preferred over its system schema, while its system name
            // is preferred over its SQL name.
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
                    // A reused sequence has its restart value and restart flag reset before the
                    // row's values are applied.
                    seq.getSequenceIdentityObject().setRestartValue(null);
                    seq.getSequenceIdentityObject().setRestart(false);
                  }
                else
                    seq=DbObjectFactory.createSequence(seqName, seqSchemaName, sysSeqName, sysSeqSchemaName);
                seq.setDefiner(rs.getString(15));
                seq.setText(rs.getString(17)==null ? "" : rs.getString(17));
                seq.setAsp(rs.getInt(20));
                seq.setLastChanged(rs.getString(16)==null ? "" : rs.getString(16));
                // An empty DATA_TYPE is shown as BIGINT.
                seq.setDataType (rs.getString(9).equals("") ? "BIGINT" : rs.getString(9));
                seq.setDistinctTypeName(rs.getString(12)==null ? null : NameFactory.createSQLIdentifier(rs.getString(12), NameOrigin.QSYS2_SYSSEQUENCES.USER_DEFINED_TYPE_NAME));
                seq.setDistinctTypeSchema(rs.getString(11)==null ? null : NameFactory.createSQLIdentifier(rs.getString(11), NameOrigin.QSYS2_SYSSEQUENCES.USER_DEFINED_TYPE_SCHEMA));
                seq.setDataTypePrecision (rs.getString(10));
                // A null maximum assigned value is stored as the localized not-assigned text.
                seq.getSequenceIdentityObject().setMaxAssigned (rs.getString(14)==null ? Utils.mri(AcsMriKeys_db.NOT_ASSIGNED) : rs.getString(14));
                seq.getSequenceIdentityObject().setStart (rs.getString(13));
                seq.getSequenceIdentityObject().setIncrement (rs.getString(5));
                seq.getSequenceIdentityObject().setMinimum (rs.getString(4));
                seq.getSequenceIdentityObject().setMaximum (rs.getString(3));
                // Cycle and order treat null as NO and are true only for YES.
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
            Utils.closeStmt(stmt);
        }
        
        return dbObjectList;
    }

	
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

	    // The select reads 78 bytes of LONG_COMMENT starting at byte 177 as binary data, and those
	    // bytes are passed unchanged to setVersionInfo as column 16.
	    StringBuilder sqlWhere=new StringBuilder(250);
	    sqlWhere.append(sql);
	    // Filters are taken in order: schema list on COLLID, package object, system name with
	    // system schema, else every package in system_pkg_schema. The last two need
	    // system_pkg_schema.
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
	            // A supplied package object is overwritten and added per row; otherwise each row
	            // builds a new SQLPackage.
	            if(pkg!=null)
	            {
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
	            // Optional names such as the default schema and the program are set only when they
	            // are non-empty strings, so absent values stay unset instead of becoming empty
	            // identifiers.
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
	            // getBytes keeps the version bytes undecoded.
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

	

	
	public static DbObjectList getTables(DBEnvironment dbEnvironment, Table table, SystemIdentifier schemaName) throws Exception{
		// The overloads all end in the five-argument form. This one has no column filter and
		// excludes source files.
		return getTables(dbEnvironment, table, schemaName, null);
	}
	
	public static DbObjectList getTables(DBEnvironment dbEnvironment, Table table, SystemIdentifier schemaName, SQLIdentifier columnName ) throws Exception
	{
		return getTables(dbEnvironment, table, schemaName, columnName, false);
	}

	public static DbObjectList getTables(DBEnvironment dbEnvironment, Table table, SystemIdentifier schemaName, boolean getSourceFiles) throws Exception{
		// Source-file variant without a column filter.
		return getTables(dbEnvironment, table, schemaName, null, getSourceFiles);
	}
	
	public static DbObjectList getTables(DBEnvironment dbEnvironment, Table table, SystemIdentifier schemaName, SQLIdentifier columnName, boolean getSourceFiles) throws Exception
	{
	    DbObjectList dbObjectList = new DbObjectList();
	    // Get tables
	    String sql="SELECT TABLES.NAME, TABLES.SYS_TNAME, TABLES.DBNAME, TABLES.SYS_DNAME, TABLES.CREATOR, TABLES.LABEL, TABLES.ALTEREDTS, TABLES.TYPE, TABLES.IASPNUMBER, TABLES.ENABLED, TABLES.MAINTAIN, TABLES.REFRESH, TABLES.REFRESHDTS, "
	            + "TABLES.MQTDEF, TABLES.ISOLATION, TABLES.PART_TABLE, TABLES.MQTRSTDFR, "+(dbEnvironment.atVRMOrHigher(Constants.V7R2M0)? "TABLES.CONTROL, " : "'' AS CONTROL, ")    // v7.2 column
	            +                                                            (dbEnvironment.atVRMOrHigher(Constants.V7R3M0)? "TABLES.TEMPORAL_TYPE " : "'N' AS TEMPORAL_TYPE ")  // v7.3 column
	            + "FROM QSYS2"+dbEnvironment.getSeparator()+"SYSTABLES TABLES ";
	    // A column filter joins SYSCOLUMNS, so only tables containing that column remain.
	    if(columnName!=null) 
	    {
	      sql+="INNER JOIN QSYS2"+dbEnvironment.getSeparator()+"SYSCOLUMNS SYSCOLS "+
	           "ON TABLES.NAME = SYSCOLS.TABLE_NAME AND TABLES.DBNAME = SYSCOLS.TABLE_SCHEMA ";
	    }
	    StringBuilder sqlWhere=new StringBuilder(250);
	    sqlWhere.append(sql);
	    // A table object is located by its system schema when known, else its SQL schema, and by
	    // its system name when known, else its SQL name. Otherwise schemaName restricts the result
	    // to one library.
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
	    
	    // The column condition names SYSCOLS, which exists only when the join above was added;
	    // both depend on the same columnName test.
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
	          // Without a table object, each row creates a Table. With one, the object is
	          // overwritten, marked EXISTING, and its cached column, constraint, key and partition
	          // lists are set to null.
	          if(table==null) {
	        	tab=DbObjectFactory.createTable(tableName, tableSchemaName, sysTableName, sysTableSchemaName);
	          }
	          else {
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
	          // Type M maps to MQ, and every other type to TB.
	          tab.setType(rs.getString(8).trim().equals("M") ? "MQ" : "TB"); // TYPE          
	          tab.setMqtOptimizationEnabled(rs.getString(10)==null ? false : rs.getString(10).trim().equals("YES")); // ENABLED
	          tab.setMQTMaintainedBy(rs.getString(11)); // MAINTAIN
	          tab.setMQTRefreshMode(rs.getString(12)); // REFRESH
	          tab.setMQTLastRefreshed(rs.getString(13)); // REFRESHDTS
	          tab.setMQTQueryText(rs.getString(14)); // MQTDEF
	          tab.setMQTCommitIsolationLevel(rs.getString(15)); // ISOLATION
	          // Partitioned only for an exact YES; restore-deferred needs a trimmed Y, with null
	          // counting as false.
	          tab.setPartitioned(rs.getString(16).equals("YES") ? true : false); // PART_TABLE
	          tab.setRestoreDeferred(rs.getString(17)==null ? false : rs.getString(17).trim().equals("Y") ? true : false); // MQTRSTDFR
	          // CONTROL is C for column access, R for row access and B for both, so B sets both
	          // flags. An empty value, which older releases always return, sets the column flag
	          // false.
	          String controls = rs.getString(18).trim(); // CONTROL - added v7.2
	          if (controls.equals(""))    { // empty string means no controls
	              tab.setColumnAccessControl(false);
	          } else {
	              if (controls.equals("C") || controls.equals("B")) tab.setColumnAccessControl(true);
	              if (controls.equals("R") || controls.equals("B")) tab.setRowAccessControl(true);
	          }
            String temporalType = rs.getString(19); // TEMPORAL_TYPE - v7.3 
            // TEMPORAL_TYPE is the constant N before V7R3M0. Its first character is mapped by
            // whatType, and a null or empty value gives NONE.
            tab.setTemporalType(AcsStringUtil.isNullOrEmptyString(temporalType) ? Table.TEMPORAL_TYPE.NONE : Table.TEMPORAL_TYPE.whatType(temporalType.charAt(0)));
            dbObjectList.add(tab);
	        }
	    } finally
	    {
	      Utils.closeStmt(stmt);
	    }
	    
	    return dbObjectList;
	}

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
		// Accepts a Table, or a TablePartition whose owning table is used instead. Null or any
		// other object throws with the localized message.
		if(_obj == null)
			throw new Exception(Utils.mri(AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED));
		if (_obj instanceof Table)
			table = (Table)_obj;
		else if (_obj instanceof TablePartition)
			table = ((TablePartition) _obj).getTableObject();
		else
			throw new Exception(Utils.mri(AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED));

		// The program call and the column lookups need the system name, system schema and SQL
		// schema, so the table is filled in first when any of them is missing.
		if(table.getSystemName() == null ||	table.getSystemSchema() == null
				|| table.getSchema() == null) {
			table.retrieveData(_DBE);
		}

		AcsLogUtil.logFine("Retrieving partition list for " + table.getSystemSchema().toDisplay()
				+ _DBE.getSeparator() + table.getSystemName().toDisplay());

		// Run the program...
		ProgramCallDocument pcml = new ProgramCallDocument(_DBE.getAS400(), "com.ibm.iaccess.plugins.db.utils.qdbrtvfd");
		// The PCML document describes the program's parameters; the file's system name and library
		// go in as the qualified name input.
		pcml.setValue("qdbrtvfd.qualNameI.name",table.getSystemName().toSqlObjectReference());
		pcml.setValue("qdbrtvfd.qualNameI.lib",table.getSystemSchema().toSqlObjectReference());
		// Up to five attempts; between them the receiver length may be raised to the size the
		// program reported.
		final int MAX_TRIES = 5;
		int x=0;
		boolean complete = false;
		// Call the API again until all of the information has been retrieved
		while(!complete && x++ < MAX_TRIES){
			try{
				// x is incremented in the loop test, so it is 1 on the first pass and 2 on the
				// first retry, which is when this log line starts.
				if (x >= 2) {
					AcsLogUtil.logFine("Having to call API " + x
							+ "th time because initial size was too small!!!!");
				}
				if (pcml.callProgram("qdbrtvfd")) {
					AcsLogUtil.logFine("No exception was thrown, however we need to check if the entire information was retrieved.");
					// A successful call is complete only if the receiver was large enough.
					// Example: if 8000 bytes were needed but fewer were provided,
					// checkQdbrtvfdSize sets receiverLength to 8000 and returns false, and the
					// next pass calls again with that length.
					complete = checkQdbrtvfdSize(pcml);
				} else {
					// Show any error messages...
					AS400Message[] msgs = pcml.getMessageList("qdbrtvfd");
					for (AS400Message msg : msgs) {
						AcsLogUtil.logFine("Error calling qdbrtvfd: " + msg.getText());
					}
					// A failed call logs every returned message and throws the first message's
					// text, which ends the retries.
					throw new Exception(msgs[0].getText());
				}
			} catch(PcmlException pcmle){
				AcsLogUtil.logFine("Exception retrieving dspfd info: " + pcmle.getMessage());
				// A PCML exception or an OutOfMemoryError is not rethrown. The size check records
				// any larger needed length, and the loop tries again.
				checkQdbrtvfdSize(pcml);
			} catch (java.lang.OutOfMemoryError error){
				AcsLogUtil.logFine("Exception calling the QDBRTVFD API due to memory allocation was not enough.");
				checkQdbrtvfdSize(pcml);
			}
		}

		// H means hash and R means range partitioning; a null or any other value returns an empty
		// list.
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
		// The number of partition entries to read from the receiver.
		int partCount =pcml.getIntValue("qdbrtvfd.receiver.partitionHeader.numbPartStructs");
		Vector<TablePartitionKey> hashKeys = null;
		// Hash key columns are read once, and the same vector is shared by every hash partition.
		if (partitionType.equals("HASHPARTITION")){
			hashKeys = new Vector<TablePartitionKey>();
			int numbHashKeys = pcml.getIntValue("qdbrtvfd.receiver.partitionHeader.HashKeyHead.numbHashKeys");
			for ( int i=0;i< numbHashKeys;i++){
				SQLIdentifier hashKeyName = null;
				// Key names come back as system names. A probe Column with the table's schemas is
				// looked up in the table's column list through DbObjectList.get, and the match's
				// SQL name is used; without a match, the system name is converted to an SQL
				// identifier.
				SystemIdentifier hashSystemName = NameFactory.createSystemIdentifier((String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.HashKeyHead.HashKey.keyName",new int[]{i}),NameConstants.CATALOG_SYSTEM_NAME);
				Column col = new Column((SQLIdentifier)null,hashSystemName);
				col.setSchema(table.getSchema());
				col.setSystemSchema(table.getSystemSchema());
				Column c = (Column)table.getColumnList(_DBE).get(col);
				if (c != null){
					hashKeyName = c.getName();
				} else
					hashKeyName = NameFactory.convertToSQLIdentifier(col.getSystemName());
				// Hash keys carry only a name; their range values and flags are empty or false.
				TablePartitionKey partKey = new TablePartitionKey(hashKeyName,"",false,"",false,false);
				hashKeys.add(partKey);
			}
		}

		for (int cnt = 0;cnt <partCount;cnt++){
			int partitionNum = pcml.getIntValue("qdbrtvfd.receiver.partitionHeader.partition.partNumber",new int[]{cnt});
			SystemIdentifier partitionName = NameFactory.createSystemIdentifier((String)pcml.getValue("qdbrtvfd.receiver.partitionHeader.partition.partName",new int[]{cnt}),NameConstants.CATALOG_SYSTEM_NAME);
			TablePartition tp = null;
			// When a TablePartition was passed in, only the entry with the same system name is
			// kept, and that object itself is updated; every other partition is skipped.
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
				// Otherwise each entry becomes a new TablePartition with the table's schemas and
				// its partition number as text.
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
				// Range partitions read their key ranges per partition, indexed by partition and
				// key position.
				Vector<TablePartitionKey> keys = new Vector<TablePartitionKey>();
				int numRangeKeys =pcml.getIntValue("qdbrtvfd.receiver.partitionHeader.partition.numbRangeKeys",new int[]{cnt});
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
					// Each range key records its start and end values, with Y flags marking
					// unbounded ends and inclusion of null values.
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

		// A schema list takes precedence over a table. With neither, no WHERE is added and every
		// text index is returned.
		if(schema != null && schema.size() > 0){
			cmd.append("WHERE INDEXSCHEMA IN (");
			for (i=0; i< schema.size(); i++){
				cmd.append((i>0 ? ", " : "") + schema.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTEXTINDEXES.INDEXSCHEMA));
			}
			cmd.append(") ");
		}
		else if(table != null){
			// The filter needs the table's SQL name and schema, so they are retrieved when
			// missing.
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
				// The table name and schema are assigned directly to fields of the new index; ASP
				// and text (empty for null) follow.
				OmniFindTextIndex ofIndex = DbObjectFactory.createTextIndex(iname, ischema);
				ofIndex.tableName = tname;
				ofIndex.tableSchema = tschema;
				ofIndex.setAsp(rs.getInt(5));
				String ofText = rs.getString(6);
				if (ofText == null)
					ofText = "";
				ofIndex.setText(ofText);
				indexList.add(ofIndex);
			}
		}
		finally{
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
		// Set only for the table filter, whose results are ordered by ORDERSEQNO instead of schema
		// and name.
		boolean baseOnTabNameAndGrantSeq = false;

		cmd.append("SELECT TRIGSCHEMA, ");
		cmd.append("SYS_TDNAME, ");
		cmd.append("TRIGNAME, TRIGEVENT, TABSCHEMA, TABNAME, ORDERSEQNO, ");
		cmd.append("GRANULAR, TRIGTIME, TRIGMODE, OLD_ROW, NEW_ROW, OLD_TABLE, NEW_TABLE, ");
		cmd.append("SQL_PATH, CREATE_DTS, TRIGPGM, TRIGPGMLIB, OPERATIVE, ENABLED, THDSAFE, ");
		cmd.append("MLTTHDACN, ALWREPCHG, TRGUPDCND, ");
		cmd.append("T.LABEL, ");
		cmd.append("TRIGGER_DEFINER, ");
		// Before V7R2M0 SECURE is an empty string, so setSecure reads false. Before V7R1M0 the
		// three event flags are derived from TRIGEVENT, so UPDATE gives N, Y and N.
		cmd.append((DBE.atVRMOrHigher(V7R2M0) ? "T.SECURE, " : "'' AS SECURE, "));
		cmd.append(DBE.atVRMOrHigher(V7R1M0) ? "T.EVENTINSERT, " : "CASE TRIGEVENT WHEN 'INSERT' THEN 'Y' ELSE 'N' END AS EVENTINSERT, ");
		cmd.append(DBE.atVRMOrHigher(V7R1M0) ? "T.EVENTUPDATE, " : "CASE TRIGEVENT WHEN 'UPDATE' THEN 'Y' ELSE 'N' END AS EVENTUPDATE, ");
		cmd.append(DBE.atVRMOrHigher(V7R1M0) ? "T.EVENTDELETE " : "CASE TRIGEVENT WHEN 'DELETE' THEN 'Y' ELSE 'N' END AS EVENTDELETE ");
		cmd.append("FROM QSYS2" + DBE.getSeparator() + "SYSTRIGGER T ");

		// Filters are taken in order: schema list, trigger object, triggerName, tableName, else
		// schema alone. The last three need schema.
		if(schemaList != null && schemaList.size() > 0){
			cmd.append("WHERE TRIGSCHEMA IN (");
			for (i=0; i< schemaList.size(); i++){
				cmd.append((i>0 ? ", " : "") + schemaList.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA));
			}
			cmd.append(") ");
		}
		else if(trigger != null){
			cmd.append("WHERE ");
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
		// SQL triggers are those with an SQL path and native triggers those without. Other
		// trigType values add no condition.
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
				// Without a trigger object, each row creates one. With one, that object is
				// overwritten and added per row.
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
				// The per-event flags are read only when the event is MULTI.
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
				// Repeated changes need a value starting with YES, while the other flags test for
				// a leading Y.
				ofTrig.setRepeatedChgs((rs.getString(23).startsWith("YES")? true :false));
				ofTrig.setUpdateCondition(rs.getString(24));

				ofTrig.setDefiner(rs.getString(26));
				ofTrig.setDateCreated(rs.getString(16));

				if(rs.getString(15) != null){
					ofTrig.setSQLPath(rs.getString(15).trim());
				}
				// A trigger counts as SQL exactly when SQL_PATH is not null, matching the trigType
				// filter above.
				ofTrig.setIsSQLTrigger((rs.getString(15) != null ? true : false));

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
		// Before V7R1M0 MAXCARD is 0, and before V7R2M0 DATPRC is 6, which keeps columns 18 and 19
		// in place.
		query.append(dbEnv.atVRMOrHigher(Constants.V7R1M0) ? "MAXCARD, "
				: "0 AS MAXCARD, ");
		query.append(dbEnv.atVRMOrHigher(Constants.V7R2M0) ? "DATPRC "
				: "6 AS DATPRC ");
		query.append("FROM QSYS2" + dbEnv.getSeparator() + "SYSTYPES ");

		// Filters are taken in order: schema list (excluding METATYPE S), type object, else the
		// filter text. That text is appended as given, so it must supply its own WHERE; a null or
		// empty filter lists all types.
		if (schemaList != null && schemaList.size() > 0) {
			query.append("WHERE TYPESCHEMA IN (");
			for (int i = 0; i < schemaList.size(); i++) {
				query.append(i > 0 ? ", " : "");
				query.append((schemaList.get(i)).getName().toSqlLiteralData(
						NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_SCHEMA));
			}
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

			// The type's SQL schema is preferred over its system schema, while its system name,
			// when set, is preferred over its SQL name.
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
				// A supplied type is overwritten per row. Otherwise createType builds a subtype
				// chosen from the converted METATYPE, and that subtype decides whether the
				// UserDefinedType and ArrayType sections below apply.
				if (type != null) {
					tempType = type;
					tempType.setName(name);
					tempType.setSchema(schema);
					tempType.setSystemName(systemName);
					tempType.setSystemSchema(systemSchema);
				} else {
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
					// The data type is the source type text, or an empty string when it is null.
					udt.setDataType((typeResults.getString(5) == null ? ""
							: typeResults.getString(5)));
					udt.setLength(typeResults.getInt(9));
					udt.setNumericPrecision(typeResults.getInt(10));
					udt.setNumericScale(typeResults.getInt(11));
					udt.setDataTimePrecision(typeResults.getInt(19));

					udt.setCCSID(typeResults.getInt(12), dbEnv);

					udt.setAllocate(typeResults.getInt(13));
					// Normalized only for an exact YES.
					udt
							.setIsNormalized((typeResults.getString(15) == null ? false
									: (typeResults.getString(15)
											.equals("YES") ? true : false)));
				}

				// The maximum cardinality is read with getLong, and only for array types.
				if (tempType instanceof ArrayType) {
					((ArrayType) tempType).setMaximumCardinality(typeResults
							.getLong(18));
				}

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
		// VIEWS.TEXT, which is stored as the view's query text, is read only for a single view.
		// List queries select an empty string at column 8 instead.
		query.append((view == null ? "'' AS TEXT, " : "VIEWS.TEXT, "));
		query.append("VIEWS.CHECK, TABLES.IASPNUMBER, TABLES.TYPE ");
		query.append("FROM QSYS2" + dbEnv.getSeparator() + "SYSTABLES TABLES LEFT OUTER JOIN ");
		query.append("QSYS2" + dbEnv.getSeparator() + "SYSVIEWS VIEWS ");
		// The outer join keeps SYSTABLES rows with no SYSVIEWS match, leaving their CHECK value
		// null.
		query.append("ON (TABLES.NAME = VIEWS.NAME AND TABLES.DBNAME = VIEWS.DBNAME) ");

		// If looking for one specific view, build the where clause to return
		// that view's information
		if (view != null) {
			query.append("WHERE ");

			// Check for system identifiers first
			if (view.getSystemSchema() != null) {
				// System identifiers are preferred over SQL ones for both the schema and the name.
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
		// Types L and V are kept. Every branch above ends with a complete condition, WHERE 1 = 1
		// included, so this AND always follows a WHERE.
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
				if (view == null) {
					workingView = DbObjectFactory
							.createView(name, schema, systemName, systemSchema);
				} else {
					workingView = view;
					workingView.setName(name);
					workingView.setSchema(schema);
					workingView.setSystemName(systemName);
					workingView.setSystemSchema(systemSchema);
					// A reused view has its cached column list cleared.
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

		// Only reached on V7R1M0 or later; older systems get the empty list.
		StringBuilder query = new StringBuilder(250);
		Statement stmtRef = null;
		ResultSet xsrResults = null;

		// Build the query String
		query.append("SELECT ");
		// DISTINCT is added when filtering by table, because the annotation join can repeat an
		// object once for each matching annotation row.
		if (tableName != null)
			query.append("DISTINCT ");
		query.append("XO.XSROBJECTNAME, XO.XSROBJECTSCHEMA, ");
		query.append("XO.SYSTEM_XSR_NAME, XO.SYSTEM_XSR_SCHEMA, ");
		query.append("XO.XSR_SCHEMA_DEFINER, XO.XSR_SCHEMA_CREATED, ");
		query.append("XO.IASPNUMBER, XO.XSR_OBJECT_TEXT, ");
		query.append("XO.XSR_SCHEMA_OWNER ");
		query.append("FROM QSYS2" + dbEnv.getSeparator() + "XSROBJECTS XO ");

		// Filters are taken in order: schema list, XSR object (system identifiers preferred),
		// table with tableSchema, then tableSchema alone. With none of them, every object is
		// listed.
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
			// The join narrows the objects to those annotated for the given table in tableSchema.
			query.append("JOIN QSYS2" + dbEnv.getSeparator() + "XSRANNOTATIONINFO XA ON "
							+ "XO.XSROBJECTID = XA.XSROBJECTID ");
			query.append("WHERE XA.TABLE_SCHEMA = "
					+ tableSchema.toSqlLiteralData(
							NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA));
			query.append(" AND XA.TABLE_NAME = "
					+ tableName.toSqlLiteralData(NameOrigin.QSYS2_XSROBJECTS.XSROBJECTNAME)
					+ " ");
		} else if(tableSchema != null) {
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
					// Without an object, each row creates one. With one, that object is
					// overwritten and added per row.
					workingXSRObject = DbObjectFactory.createXSRObject(
							name, schema, systemName, systemSchema);
				} else {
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
		// Reads the length the program reports it needs for the file definition.
		Integer necessarySize = qdbrtvfdPcmlCall
				.getIntValue("qdbrtvfd.receiver.fileDefLengthNeeded");

		// When the needed length exceeds the provided one, the needed length is written to
		// receiverLength for the next call and false is returned. Equal or smaller means the data
		// is complete. Example: needed 12000 with 4096 provided gives false and sets
		// receiverLength to 12000.
		if (necessarySize.intValue() > qdbrtvfdPcmlCall
				.getIntValue("qdbrtvfd.receiver.fileDefLengthProvided")) {
			AcsLogUtil.logFine("Provided Size = "
					+ qdbrtvfdPcmlCall.getIntValue("qdbrtvfd.receiver.fileDefLengthProvided"));
			AcsLogUtil.logFine("Necessary Size = " + necessarySize);
			qdbrtvfdPcmlCall.setValue("qdbrtvfd.receiverLength", necessarySize);
			return (false);
		}

		return (true);
	}
}
