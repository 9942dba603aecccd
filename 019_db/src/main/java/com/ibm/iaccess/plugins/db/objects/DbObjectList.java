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

public class DbObjectList extends Vector<DbObject> implements Constants {
	static final long serialVersionUID = 573963863135413010L;

	public DbObjectList() {
		super();
	}

	/**
	 * Null entries and entries that equal one already taken are both dropped. Passing a, b, a
	 * keeps only a and b.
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

	public boolean add(DbObject dbObject, boolean addDuplicates) {
		if (dbObject == null) {
			return false;
		}
		// Duplicates are judged by equals() through get(), which makes every non-duplicate add a
		// linear scan. Appending n objects one at a time therefore costs about n*n/2 comparisons.
		if (!addDuplicates && contains(dbObject)) {
			return false;
		}
		add(dbObject);
		return true;
	}

	/**
	 * Entries that equal one already in this list are skipped, so appending a list to itself adds
	 * nothing.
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
		ArrayList<DbObject> a = new ArrayList<DbObject>();
		for (DbObject dbObject : this) {
			// Subclasses count as a match, and null elements are skipped.
			if (dbObject != null && type.isAssignableFrom(dbObject.getClass())) {
				a.add(dbObject);
			}
		}
		// The array is created with the runtime component type, so the cast to E[] holds. A plain
		// Object[] here would throw ClassCastException at the caller.
		return (E[]) a.toArray((DbObject[]) Array.newInstance(type, a.size()));
	}

	/**
	 * @param type the subclass to inspect
	 * @return true if all the elements in the list are of the specified type
	 */
	public <E extends DbObject> boolean areAllOfType(Class<E> type) { 
		// Unlike getAllOfType, a null element throws NullPointerException here. An empty list
		// returns true.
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
		if (size() == 0) {
			return null;
		}
		// Every element is tested against the class of the first one, so a subclass instance later
		// in the list still counts as homogeneous. A list of a base class followed by its subclass
		// returns the base class, but the reverse order returns null.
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
		// A null element throws NullPointerException here, and the same holds in the other name
		// getters.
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

	private SortAttribute[] m_sortAttributes = new SortAttribute[0];

	/**
	 * Sort the list based on the attributes provided.
	 * 
	 * @param sortAttributes -- the attributes to sort by.
	 */
	public boolean sort(SortAttribute... sortAttributes) {
		// An empty or one-element list counts as sorted, and the remembered attributes are
		// cleared, so the next real sort always runs ascending rather than inverting.
		if (size() < 2) {
			resetSortAttributes();
			return true; // already sorted
		}
		// A null or empty attribute list returns false without touching the list or the remembered
		// attributes.
		if (sortAttributes == null || sortAttributes.length == 0) {
			return false; // no sort attributes passed in
		}
		boolean reverseSort = false;
		// Repeating the last sort's attributes in the same order only inverts the list in place,
		// so a second click on the same column toggles the direction. m_sortAttributes is left as
		// it was, so a third identical call inverts again.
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
			// A null key array means no sort was done, so the remembered attributes are left
			// unchanged.
			if (keys == null) {
				return false;
			}
			SortUtility.sort(this, keys, SortUtility.Order.ASCENDING);
			// The attributes are copied element by element, so later changes to the caller's
			// varargs array cannot alter the remembered order.
			m_sortAttributes = new SortAttribute[sortAttributes.length];
			for (int i = 0; i < sortAttributes.length; i++) {
				m_sortAttributes[i] = sortAttributes[i];
			}
		}
		return true;
	}

	public void resetSortAttributes() {
		m_sortAttributes = new SortAttribute[0];
	}

	/**
	 * This returns the internal array itself and not a copy, so changing it changes what the next
	 * sort() treats as a repeat.
	 */
	public SortAttribute[] getSortAttributes() {
		return m_sortAttributes;
	}

	/**
	 * Given a TableColumn header text, return a sort attribute associated with
	 * that column.
	 */
	public SortAttribute getSortAttributeForTranslatableString(String label) {
		// The label is compared with the current translated header texts, so a header from another
		// locale returns null. A null label throws NullPointerException.
		if (label.equals(Utils.mri(AcsMriKeys_db.NAME))) {
			return SortAttribute.NAME;
		}
		if (label.equals(Utils.mri(AcsMriKeys_db.TYPE))) {
			return SortAttribute.TYPE;
		}
		// The schema column sorts by the system schema and not by the SQL schema name.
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
		DbObjectList aliases = new DbObjectList();

		StringBuilder sql = new StringBuilder(250);
		sql.append("SELECT AL.DBXFIL, AL.DBXLIB, AL.DBXLB2, AL.DBXLFI, AL.DBXALB, AL.DBXAFL, AL.DBXAMB, "); //$NON-NLS-1$
		sql.append("AL.DBXOWN, AL.DBXATS, AL.DBXTXT, TE.DBXATR, AL.DBX_PASP, "); //$NON-NLS-1$
		sql.append("AL.DBXADB FROM QSYS" + dbCache.getSeparator() + "QADBXFIL AL LEFT OUTER JOIN QSYS"); //$NON-NLS-1$ //$NON-NLS-2$
		sql.append(dbCache.getSeparator());
		// The outer join keeps aliases whose target is absent from the catalog. In that case
		// column 11, the target's type, is null.
		sql.append("QADBXFIL TE ON (AL.DBXALB = TE.DBXLB2 AND (AL.DBXAFL = TE.DBXLFI OR AL.DBXAFL = TE.DBXFIL)) "); //$NON-NLS-1$
		
		// The branches are tried in this order: schemas, then alias, then tableName, and finally
		// library only. The first one that applies wins and the rest are ignored.
		if(null != schemas && schemas.size() > 0) {
			sql.append("WHERE AL.DBXLIB IN ("); //$NON-NLS-1$
			for (int i = 0; i < schemas.size(); i++) {
				sql.append(i > 0 ? ", " : "");  //$NON-NLS-1$//$NON-NLS-2$
				// the schema will be a system schema (library)
				sql.append(schemas.get(i).getSystemName().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLIB));
			}
			sql.append(") ");	 //$NON-NLS-1$
		}
		else if (alias != null) {
			sql.append("WHERE "); //$NON-NLS-1$
			if (alias.getSchema() != null) {
				sql.append("AL.DBXLB2 = " + alias.getSchema().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLB2)); //$NON-NLS-1$
			} else {
				// When the alias has no SQL schema, its system schema must be set, otherwise this
				// throws NullPointerException. In the same way, the name test below needs either
				// the system name or the SQL name.
				sql.append("AL.DBXLIB = " + alias.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLIB)); //$NON-NLS-1$
			}
			if (alias.getSystemName() != null) {
				sql.append(" AND AL.DBXFIL = " + alias.getSystemName().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXFIL) + " "); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				sql.append(" AND AL.DBXLFI = " + alias.getName().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLFI) + " "); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else if (tableName != null) {
			// Both the tableName branch and the final branch need systemLibrary to be non-null.
			sql.append("WHERE AL.DBXLIB = " + systemLibrary.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLIB)); //$NON-NLS-1$
			sql.append(" AND AL.DBXAFL = " + tableName.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXAFL) + " "); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			sql.append("WHERE AL.DBXLIB = " + systemLibrary.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLIB) + " "); //$NON-NLS-1$ //$NON-NLS-2$
		}
        
		
		sql.append("AND AL.DBXATR = 'AL' "); //$NON-NLS-1$
        
		sql.append("ORDER BY AL.DBXATR, AL.DBXLB2, AL.DBXLFI"); //$NON-NLS-1$
		AcsLogUtil.logFine("Alias Query --> " + " " + sql.toString()); //$NON-NLS-1$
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
				SQLIdentifier name = NameFactory.createSQLIdentifier(rd.getString(4), NameOrigin.QSYS_QADBXFIL.DBXLFI);
				SQLIdentifier schema = NameFactory.createSQLIdentifier(rd.getString(3), NameOrigin.QSYS_QADBXFIL.DBXLB2);
				SystemIdentifier sysName = NameFactory.createSystemIdentifier(rd.getString(1), NameOrigin.QSYS_QADBXFIL.DBXFIL);
				SystemIdentifier sysSchema = NameFactory.createSystemIdentifier(rd.getString(2), NameOrigin.QSYS_QADBXFIL.DBXLIB);
				final Alias aliasToUpdate;
				// When an alias is passed in, that same object is overwritten with every row and
				// added once per row. If the query matches one row, the list holds that one
				// updated alias.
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
				aliasToUpdate.setAliasedObjectType(rd.getString(11));
				aliasToUpdate.setAliasedObjectName(NameFactory.createSQLIdentifier(rd.getString(6), NameOrigin.QSYS_QADBXFIL.DBXAFL));
				aliasToUpdate.setAliasedObjectSchema(NameFactory.createSQLIdentifier(rd.getString(5), NameOrigin.QSYS_QADBXFIL.DBXALB));				
				String env = rd.getString(13);
				if (AcsStringUtil.isValidNonEmptyString(env)) {
					aliasToUpdate.setAliasedObjectDatabase(NameFactory.createSQLIdentifier(env, NameOrigin.QSYS_QADBXFIL.DBXADB));
				}
				// A null member column would throw NullPointerException at trim().
				aliasToUpdate.setAliasedObjectPartitionUsingCatalogValue(rd.getString(7).trim());
				aliasToUpdate.setOwner(rd.getString(8));
				aliasToUpdate.setAsp(rd.getInt(12));
				aliasToUpdate.setLastChanged(rd.getString(9));
				// A null description becomes an empty string. The text is read twice because the
				// null test and the value each call getString.
				aliasToUpdate.setText(rd.getString(10) == null ? "" : rd.getString(10)); //$NON-NLS-1$
				aliases.add(aliasToUpdate);
			}
		}
		finally {
			// The statement is closed even when the query or a row handler throws. Closing the
			// statement also closes the result set it produced.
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

		sql.append("SELECT CST.RELNAME, CST.CDBNAME, CST.SYS_CDNAME, CST.TBNAME, "); //$NON-NLS-1$
		sql.append("CST.TDBNAME, CST.SYS_TNAME, CST.SYS_DNAME, CHKCST.CHECK, "); //$NON-NLS-1$
		sql.append("CST.IASPNUMBER, CST.ENABLED, CST.CHECK_PENDING, CST.CONSTRAINT_TEXT, "); //$NON-NLS-1$
		// Before V7R2M0, null columns with the same names and type stand in for the two action
		// columns, so the column positions in the result stay the same on every release.
		sql.append(dbCache.atVRMOrHigher(V7R2M0)?"CHKCST.INSERT_ACTION, ":"CAST(NULL AS VARGRAPHIC(500) CCSID 1200) AS INSERT_ACTION, "); //$NON-NLS-1$ //$NON-NLS-2$
		sql.append(dbCache.atVRMOrHigher(V7R2M0)?"CHKCST.UPDATE_ACTION ":"CAST(NULL AS VARGRAPHIC(500) CCSID 1200) AS UPDATE_ACTION "); //$NON-NLS-1$ //$NON-NLS-2$
		sql.append("FROM QSYS2" + dbCache.getSeparator() + "SYSCST CST "); //$NON-NLS-1$ //$NON-NLS-2$
		sql.append("LEFT OUTER JOIN QSYS2" + dbCache.getSeparator() + "SYSCHKCST CHKCST "); //$NON-NLS-1$ //$NON-NLS-2$
		sql.append("ON CST.CDBNAME = CHKCST.DBNAME AND CST.RELNAME = CHKCST.RELNAME "); //$NON-NLS-1$
		
		// WHERE is written before the branches. If the final branch has a null schemaName, the SQL
		// becomes "WHERE  AND ...", so at least one condition must be given.
		sql.append("WHERE "); //$NON-NLS-1$
		if(null != schemas && schemas.size() > 0) {
			sql.append("CST.CDBNAME IN ("); //$NON-NLS-1$
			for (int i = 0; i < schemas.size(); i++) {
				sql.append(i > 0 ? ", " : "");  //$NON-NLS-1$//$NON-NLS-2$
				// Here schemas are matched by their SQL name, whereas getAliases matches them by
				// system name.
				sql.append(schemas.get(i).getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA));
			}
			sql.append(")");	 //$NON-NLS-1$
		}
		else if (constraint != null) {
			if (constraint.getSchema() != null) {
				sql.append("CST.CDBNAME = " + constraint.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA)); //$NON-NLS-1$
			} else {
				sql.append("CST.SYS_CDNAME = " + constraint.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.SYSTEM_CONSTRAINT_SCHEMA)); //$NON-NLS-1$
			}
			sql.append(" AND CST.RELNAME = " + constraint.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_NAME)); //$NON-NLS-1$
		}
		else if (constraintName != null) {
			// This branch and the table branch both need schemaName to be non-null.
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
				final CheckConstraint checkConstraintToUpdate;
				// As with aliases, a constraint that is passed in is updated with each row and
				// added once per row.
				if (constraint != null) {
					checkConstraintToUpdate = constraint;
					checkConstraintToUpdate.setName(name);
					checkConstraintToUpdate.setSchema(schema);
					checkConstraintToUpdate.setSystemSchema(systemSchema);
				} else {
					checkConstraintToUpdate = DbObjectFactory.createCheckConstraint(name, schema, systemSchema);
				}
				checkConstraintToUpdate.setText(rd.getString(12));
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
				checkConstraintToUpdate.setCheckClause(rd.getString(8) == null ? "" : rd.getString(8)); //$NON-NLS-1$
				checkConstraintToUpdate.setAsp(rd.getInt(9));
				
				String enab = rd.getString(10);
				// The enabled flag has three states: 2 when the column is null, 1 for "YES" after
				// trimming, and 0 for any other value.
				checkConstraintToUpdate.setEnabled(enab == null ? 2 : (enab.trim().equals("YES") ? 1 : 0)); //$NON-NLS-1$ 
				
				// Unlike the enabled flag, this value is not trimmed, so only an exact "YES"
				// counts as pending.
				checkConstraintToUpdate.setCheckPending(rd.getString(11) == null ? false : (rd.getString(11).equals("YES"))); //$NON-NLS-1$
				
				String insertAction = rd.getString(13);
				String updateAction = rd.getString(14);
				
				// try to parse to check if we have data violation action on the check constraint
				if (insertAction != null) {
					checkConstraintToUpdate.setViolationActionColumn(CheckConstraint.getDataViolationColumnFromClause(insertAction));
				} else if (updateAction != null) {
					checkConstraintToUpdate.setViolationActionColumn(CheckConstraint.getDataViolationColumnFromClause(updateAction));
				}

				checkConstraintToUpdate.setOnInsertViolationAction(insertAction != null);

				checkConstraintToUpdate.setOnUpdateViolationAction(updateAction != null);

				checkConstraintToUpdate.setState(DbObject.State.EXISTING);
				checkConstraints.add(checkConstraintToUpdate);
			}
		} finally {
			Utils.closeStmt(stmt);
		}
		return checkConstraints;
	}

}
