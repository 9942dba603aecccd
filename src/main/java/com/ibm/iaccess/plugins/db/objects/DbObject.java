package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.AbstractIdentifier;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;

import javax.swing.ImageIcon;

/**
 * This class represents a database object or an object which resides
 * on the system underneath the QSYS.LIB file system which SQL can use.
 * Objects of this class and its subclasses can be considered simplified
 * data beans.
 * <br>
 * This is the base class from which all other Schema objects derive.
 * It contains the common properties between the different Schema object types,
 * such as name, schema, type, and owner.
 * <br>
 */
@Copyright(Copyright.COPYRIGHT)
abstract public class DbObject implements Cloneable, Constants
{
	// database object types (strings used at DB)
   
	/**
	 * Table type, use for type if its a SQL table, TB
	 */
    public static final String TABLE = "TB";

    /**
	 * Index type, use for type if its an index, IX
	 */
    public static final String INDEX = "IX";

    /**
	 * View type, use for type if its a view, VW
	 */
    public static final String VIEW = "VW";

    /**
	 * Physical file type, use for type if its a database physical file, PF
	 */
    public static final String PHYSICALFILE = "PF";

    /**
	 * Logical file type, use for type if its a database logical file, LF
	 */
    public static final String LOGICALFILE = "LF";

    /**
	 * Table mqt type, use for type if its a materialized query table MQ
	 */
    public static final String TABLEMQT = "MQ"; //$NON-NLS-1$
    
	/**
	 * Unique key type, use for type if its a unique key property, UNIQUE
	 */
    public static final String UNIQUEKEY = "UNIQUE";

	/**
	 * Check constraint type, use for type if its a check constraint property, CHECK
	 */
    public static final String CHECKCONSTRAINT = "CHECK";

	/**
	 * Foreign key type, use for type if its a foreign key property, FOREIGN KEY
	 */
    public static final String FOREIGNKEY = "FOREIGN KEY";

	/**
	 * Primary key type, use for type if its a primary key property, PRIMARY KEY
	 */
    public static final String PRIMARYKEY = "PRIMARY KEY";

    /**
	 * Journal type, use for type if its a database Journal, JOURNAL
	 */
    public static final String JOURNAL = "JOURNAL";

    /**
	 * Journal receiver type, use for type if its a database Journal Receiver, JRNRCV
	 */
    public static final String JOURNALRECEIVER = "JRNRCV";

    /**
	 * Trigger type, use for type if its a database trigger, TRIGGER
	 */
    public static final String TRIGGER = "TRIGGER";

    /**
	 * Alias type, use for type if its a database alias, AL
	 */
    public static final String ALIAS = "AL";

    /**
	 * Table Alias type, use for type if its a database Table alias, ALIASTB
	 */
    public static final String TABLEALIAS = "ALIASTB";

    /**
	 * View Alias type, use for type if its a database View alias, ALIASVW
	 */
    public static final String VIEWALIAS = "ALIASVW";

    /**
	 * Function type, use for type if its a database function, FU
	 */
    public static final String FUNCTION = "FU";

    /**
	 * Procedure type, use for type if its a database procedure, PR
	 */
    public static final String PROCEDURE = "PR";

    /**
	 * Built in type, use for type if its a database BUILTINTYPE
	 */
    public static final String BUILTINTYPE = "BUILTINTYPE";

    /**
	 * Array type, use for type if its a database ARRAYTYPE
	 */
    public static final String ARRAYTYPE = "ARRAYTYPE";

    /**
	 * Distinct type, use for type if its a database DISTINCTTYPE
	 */
    public static final String DISTINCTTYPE = "DISTINCTTYPE";

    /**
	 * Native trigger type, use for type if its a database NATIVETRIGGER trigger
	 */
    public static final String NATIVETRIGGER = "NATIVE TRIGGER";

    /**
	 * Sql trigger type, use for type if its a database SQLTRIGGER trigger
	 */
    public static final String SQLTRIGGER = "SQL TRIGGER";

    /**
	 * Sql Package type, use for type if its a database SQLPACKAGE object
	 */
    public static final String SQLPACKAGE = "SQL PACKAGE";

    /**
	 * Statistic Data type, use for type if its a statistic data
	 */
    public static final String STATISTICDATA = "STATISTIC DATA";

    /**
	 * Statistic Request type, use for type if its a statistic request
	 */
    public static final String STATISTICREQUEST = "STATISTIC REQUEST";
    
	/**
	 * Database type, use for type if its a database object
	 */
    public static final String DATABASE = "DATABASE";
    
	/**
	 * Column type, use for type if its a SQL column
	 */
    public static final String COLUMN = "COLUMN"; //$NON-NLS-1$

	/**
	 * Hash Partition type, use for type if its a hash partition
	 */
    public static final String HASHPARTITION = "HASHPARTITION";

	/**
	 * Range Partition type, use for type if its a range partition
	 */
    public static final String RANGEPARTITION = "RANGEPARTITION";

	/**
	 * Sequence type, use for type if its a sequence
	 */
    public static final String SEQUENCE = "SEQUENCE";    
    
	/**
	 * Schema type, use for type if its a schema
	 */
    public static final String SCHEMA = "SCHEMA";
   
	/**
	 * Parameter type, use for type if its a parameter
	 */
    public static final String PARAMETER = "PARAMETER";

	/**
	 * Global variable type, use for type if its a global variable
	 */
    public static final String GLOBALVARIABLE = "GLOBALVARIABLE";

	/**
	 * XML Schema Repository type, use for type if its an XML Schema 
	 */
    public static final String XSROBJECT = "XSROBJECT";

	/**
	 * OmniFind text index type, use for type if its an OmniFind text index
	 */
    public static final String OMNIFINDTEXTINDEX = "OMNIFINDTEXTINDEX";

	/**
	 * Row Permission type, use for type if its a row permission
	 */
    public static final String ROWPERMISSION = "ROWPERMISSION";

	/**
	 * Column Mask type, use for type if its a column mask
	 */
    public static final String COLUMNMASK = "COLUMNMASK";

	/**
	 * Advised index type, use for type a SQL Advised index, AX
	 */
    public static final String ADVISED_INDEX = "AX";

	/**
	 * Table partitioning key
	 */
    public static final String TABLE_PARTITIONING_KEY = "TablePartitioningKey";

    /**
     * External program
     */
    public static final String EXTERNAL_PROGRAM = "*PGM";

    /**
     * Service program
     */
    public static final String SERVICE_PROGRAM = "*SRVPGM";

    /**
     * Temporary index
     */
    public static final String TEMPORARYINDEX = "TEMPORARY INDEX";

    /**
     *
     * Simple enum indicating the original status of an object
	 * EXISTING: object exists in DB currently
     */
    public enum State
    {
		/**
		 * Object exists in DB currently.
		 */
		EXISTING,

		/**
		 * Object to be created in DB.
		 */
        CREATE,

		/**
		 * Object to be altered in DB.
		 */
        ALTER,

		/**
		 * Object to be dropped in DB.
		 */
        DROP
    };

	/**
     * By implementing this interface an object indicates it can be deleted.
     */
    public interface Deletable {
        
        /**
         * These options, NONE, CASCADE, and RESTRICT, indicate how the object may be referenced.
         */
        public enum DeleteOption {
            /**
             * No objects may currently be referencing the object to be deleted. 
             */
            NONE,
            /**
             * Delete the object regardless of whether others are referencing it, and ask for confirmation. 
             */
            CASCADE,
            /**
             * Do NOT delete the object if others are referencing it. 
             */
            RESTRICT
        }
        
        /**
         * Delete this object.
         * @return true if deleted; false otherwise
         * @throws Exception 
         */
        public boolean delete(DeleteOption dependentOption, DBEnvironment env) throws Exception;
    }
    
    /**
	 * The type of the object.  For example, TABLE or VIEW.
	 */
    protected String m_type = null;
	
	/**
	 * The name of the object.
	 */
    protected SQLIdentifier m_name;

	/**
	 * The schema of the object.
	 */
    protected SQLIdentifier m_schema;

    /**
     * The name of the system object
     */
    protected SystemIdentifier m_systemName;

    /**
     * The schema of the system object
     */
    protected SystemIdentifier m_systemSchema;
    
	/**
	 * The text description of the object.
	 */
    protected String m_text = null;

	/**
	 * The owner of the object.
	 */
    protected String m_owner = null;

	/**
	 * The definer of the object.
	 */
    protected String m_definer = null;

	/**
	 * When the object was last changed.
	 */
    protected String m_lastChanged = null;

	/**
	 * The ASP number of the object.
	 */
	protected int m_asp = 0;

	/**
	 * Creates an instance
	 */
	protected DbObject(SQLIdentifier name, SQLIdentifier schema, SystemIdentifier systemName, SystemIdentifier systemSchema)
	{
		// The setters are called from the constructor, so a subclass that overrides any of them
		// runs that override before its own fields are initialised.
		setName(name);
		setSchema(schema);
		setSystemName(systemName);
		setSystemSchema(systemSchema);
		
		// When only a system name is supplied, the conversion to an SQL identifier is attempted
		// here, but m_name itself is left as it was set above.
		if (name == null && systemName != null)
		{
			AcsLogUtil.logFine("DbuDatabaseObject<init>: name is null so using system name as name");
			NameFactory.convertToSQLIdentifier(systemName);
		}
	}


	/**
	 * Sets the type of the object.  For example, TABLE or VIEW.
	 *
	 * @param type Type of object.
	 */
	public abstract void setType(String type);

	/**
	 * Returns the type of the object in English, a logical file is displayed as a View.
	 *
	 * @return Type of Object.
	 */
	public abstract String getDisplayType();
	
	
	/**
	 * Retrieve the data that doesn't get returned by the listing call.
	 * This can be overridden by subclasses to get data more specific to their type.
	 * This might be part of a lazy load.
	 */
	public abstract void retrieveData(DBEnvironment environment) throws Exception;
	
	/**
	 * Sets the name of the object.
	 *
	 * @param name Name of the object.
	 */
	public void setName(SQLIdentifier name)
	{
		m_name = name;
	}
	
	/**
	 * Returns the name of the object.
	 *
	 * @return Name of the object..
	 */
	public SQLIdentifier getName()
	{
		return m_name;
	}

    public void setSystemName(SystemIdentifier systemName)
    {
        m_systemName = systemName;
    }

    /**
     * Returns the system name of the object.
     *
     * @return Name of the object..
     */
    public SystemIdentifier getSystemName()
    {
        return m_systemName;
    }

    /**
	 * Sets the schema of the object.
	 *
	 * @param schema Schema of the object.
	 */
	public void setSchema(SQLIdentifier schema)
	{
		m_schema = schema;
	}

	/**
	 * Returns the schema of the object.
	 *
	 * @return Schema of the object..
	 */
    public SQLIdentifier getSchema()
	{
		return m_schema;
	}

    public void setSystemSchema(SystemIdentifier systemSchema)
    {
        m_systemSchema = systemSchema;
    }

    /**
     * Returns the system schema of the object.
     *
     * @return Schema of the object..
     */
    public SystemIdentifier getSystemSchema()
    {
        return m_systemSchema;
    }

    /**
	 * Returns the display name of this object.
	 *
	 * @return the display name
	 */
	public String toString()
	{
		return getDisplayName();
	}

	/**
	 * clones this object.
	 *
	 * @return cloned object.
	 */
	public Object clone()
	{
		// super.clone copies the fields shallowly, so the clone shares the same identifier
		// instances as the original. If cloning fails, the error is logged and null is returned.
		Object cln = null;

		try
		{
			cln = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			Utils.logException("Error cloning object", e); //$NON-NLS-1$
		}

		return cln;
	}

	/**
	 * Determines if this model is equal to another.  The two objects are
	 * considered equals if they have the same type, name and schema.
	 *
	 * @param obj Item that this one is being compared to.
	 *
	 * @return Indication that the two models have the same type, name and schema.
	 */
	public boolean equals(Object obj) {
		// Identity is checked first, so an object always equals itself even before its type or
		// names are looked at.
		if (super.equals(obj)) return true;
		if (!(obj instanceof DbObject)) return false;
		
		DbObject that = (DbObject) obj;
		// The type must match exactly. This dereferences m_type, so an object whose type was never
		// set cannot be the receiver here.
		if (!this.m_type.equals(that.getType())) return false;		// type is required to be the same
			
		// generated names are not compared
		boolean nameEquals = false;
		boolean systemNameEquals = false;
		// Generated identifiers never count as a name match. Two objects whose names were both
		// generated only compare equal through their system names, and if those are generated too
		// they are never equal.
		if (m_name != null && !(m_name instanceof SQLGeneratedIdentifier)) {
			nameEquals = m_name.equals(that.getName());
		}
		if (m_systemName != null && !(m_systemName instanceof SystemGeneratedIdentifier)) {
			systemNameEquals = m_systemName.equals(that.getSystemName()); 
		}

		// The name test comes before the schema test. For example, two tables with the same SQL
		// name but no system names, in the same schema, are equal. The same SQL name in different
		// schemas is not equal.
		if (!nameEquals && !systemNameEquals) return false;

		boolean schemaEquals = false;
		boolean systemSchemaEquals = false;
		if (m_schema != null) {
			schemaEquals = m_schema.equals(that.getSchema());
		}
		if (m_systemSchema != null) {
			systemSchemaEquals = m_systemSchema.equals(that.getSystemSchema());
		}
		// Either form of the name matching, combined with either form of the schema matching, is
		// enough. The SQL and system forms never have to agree with each other.
		return (nameEquals || systemNameEquals) && (schemaEquals || systemSchemaEquals);
	}

	/**
	 * Returns object type
	 *
	 * @return object type
	 */
	public String getType()
	{
		return m_type;
	}

	/**
	 * returns the text field.
	 *
	 * @return The text field
	 */
	public String getText()
	{
		return m_text;
	}

	/**
	 * Sets the text field.
	 *
	 * @param text Text field.
	 */
	public void setText(String text)
	{
		// A null text is stored as an empty string and any other value is trimmed. After this call
		// getText never returns null, though it can return null before the first call.
		if (text == null)
			m_text = ""; //$NON-NLS-1$
		else
			m_text = text.trim();
	}

	/**
	 * Sets the asp number.
	 *
	 * @param number ASP number.
	 */
	public void setAsp(int number)
	{
		m_asp = number;
	}

	/**
	 * Returns asp number.
	 *
	 * @return asp number
	 */
	public int getAsp()
	{
		return m_asp;
	}

	/**
	 * Returns the Owner
	 *
	 * @return Owner
	 */
	public String getOwner()
	{
		return m_owner;
	}

	/**
	 * Sets the Owner.
	 *
	 * @param owner Owner
	 */
	public void setOwner(String owner)
	{
		// Owner follows the same rule as the text: null becomes an empty string and any other
		// value is trimmed.
		if (owner == null)
			m_owner = ""; //$NON-NLS-1$
		else
			m_owner = owner.trim();
	}

	/**
	 * Returns the definer
	 *
	 * @return Definer
	 */
	public String getDefiner()
	{
		return m_definer;
	}

	/**
	 * Sets the definer
	 *
	 * @param definer Definer
	 */
	public void setDefiner(String definer)
	{
		// Definer follows the same rule: null becomes an empty string and any other value is
		// trimmed.
		if (definer == null)
			m_definer = ""; //$NON-NLS-1$
		else
			m_definer = definer.trim();
	}

	/**
	 * Returns the last changed stamp.
	 *
	 * @param environment The environment to which we are connected
	 *
	 * @return the last changed stamp formatted for display
	 */
	public String getLastChanged(DBEnvironment environment)
	{
		// The date uses the short style and the time uses the medium style. The environment
		// parameter is not used.
		return Utils.formatTimestampForDisplay(m_lastChanged, DateFormat.SHORT, DateFormat.MEDIUM);
	}

	/**
	 * Sets the last changed stamp.
	 *
	 * @param string the last changed stamp
	 */
	public void setLastChanged(String string)
	{
		// The stored value is the trimmed raw stamp. Formatting happens only when it is read
		// through getLastChanged.
		if (string == null)
			m_lastChanged = ""; //$NON-NLS-1$
		else
			m_lastChanged = string.trim();
	}

	/**
	 * Returns the unformatted last change.
	 *
	 * @return the last changed stamp as it was set
	 */
	public String getUnformattedLastChanged()
	{
		return m_lastChanged;
	}

	/**
	 * gets the display schema of this object (displayName of either this object's schema or the systemSchema)
	 * @return the display schema, or "*UNKNOWN"
	 */
	public String getDisplaySchema() {
		// The SQL schema is preferred over the system schema. When neither is set, the literal
		// *UNKNOWN is returned instead of null.
		if (getSchema() != null)
		{
			return getSchema().toDisplay();
		}
		else if (getSystemSchema() != null)
		{
			return getSystemSchema().toDisplay();
		}
		else
		{
			return "*UNKNOWN";
		}
	}
	
	/**
	 * gets the display name of this object (displayName of either this object's name or the systemName)
	 *
	 * @return the display name, or "*UNKNOWN"
	 */
	public String getDisplayName() {
		// The SQL name is preferred over the system name. When neither is set, the missing name is
		// logged and *UNKNOWN is returned.
		if (getName() != null)
		{
			return getName().toDisplay();
		}
		else if (getSystemName() != null)
		{
			return getSystemName().toDisplay();
		}
		else
		{
			AcsLogUtil.logFine("Object does not have a name!");
			return "*UNKNOWN";
		}
	}
	
	/**
	 * Get a name for display. Use the integer parameter to indicate how much SQL escaping the name should have.
	 * 
	 * @param escapeLevel the escape level indicates whether no escapes (displayName), one level of escaping (appropriate for being a Schema name in a dot-separated SQL name), or full escaping (all commas & parens, and quotes around name if necessary)   
	 * @return the display name
	 */
	public String getDisplayName(final int escapeLevel) {
		// Unlike getDisplayName with no arguments, this uses only the SQL name and has no fallback
		// to the system name.
		return getName().toDisplay(escapeLevel);
	}
	
	/**
	 * returns the qualified name with the appropriate separator (not for SQL) 
	 * @return qualified name with proper separator (not necessarily SQL-legal)
	 */
	public String getQualifiedDisplayName(DBEnvironment environment) {
		// With no schema of either kind, the result is just the bare display name with no
		// separator.
		if (m_schema == null && m_systemSchema == null) return getDisplayName(); //no schema
		// When no environment is given, a period is used as the separator.
		return getDisplaySchema() + (environment != null ? environment.getSeparator() : ".") + getDisplayName(); //$NON-NLS-1$
	}

	/**
	 * returns something that has legal SQL syntax
	 */
	public String getQualifiedNameForSQL(DBEnvironment environment) {
		// Each part falls back separately: the system name is used when the SQL name is null, and
		// the system schema when the SQL schema is null.
		return NameTools.formatObjectNameForSQL((m_name == null ? (AbstractIdentifier) m_systemName : m_name), (m_schema == null ? (AbstractIdentifier) m_systemSchema : m_schema), environment);
	}

	/**
	 * Returns a hash code based on the object type.
	 */
	public int hashCode() {
		// equals lets names and schemas match through either the SQL or the system form, so only
		// the type is used here to keep the hash consistent with equals.
		return m_type == null ? 0 : m_type.hashCode();
	}
	
	
	/**
	 * Indicates whether this kind of object has a physical file (a table or a view, standardly)
	 */
	public interface PhysicalFile {
		/**
		 * physical file for this object
		 * @return a reference to the physical file (may be {@code null})
		 */
		public Table getPhysicalFile();
		
		
		/**
		 * The physical file member for this object
		 * @return a reference to the physical file member (may be {@code null})
		 */
		public String getPhysicalFileMember();
	}

	/**
	 * returns the icon from the context of the object
	 * @return an icon; or null if couldn't be established 
	 */
	public ImageIcon getIcon() {
        return getIcon(m_type, this); 
    }

    public String getIconPath() {
        return getIconPath(m_type, this);
    }

	/**
	 * Factory method.
	 *
	 * It queries QADBXFIL by object name if non-null. Otherwise by system file name.
	 * Either is sufficient to determine the file type.
	 *
	 * @param name the SQL object name
	 * @param schema the SQL schema name
	 * @param sysName the system object name
	 * @param sysSchema the system schema name
	 * @param environment the environment to which we are connected
	 * @return the right instance
	 * @throws NotFoundException if no name or schema is given, or the object is not found
	 */
	public static DbObject getTypeAndCreateObject(SQLIdentifier name, SQLIdentifier schema, SystemIdentifier sysName, SystemIdentifier sysSchema, DBEnvironment environment) throws Exception
	{
    
		// At least one form of the name and one form of the schema are required, because the WHERE
		// clause below always needs one condition for each.
		if ((name == null && sysName == null) || (schema == null && sysSchema == null))
		{
			AcsLogUtil.logFine("getTypeAndCreateObject called with out name or schema");
			throw new NotFoundException(Utils.mri(AcsMriKeys_db.UNKNOWN));
		}
	
		DbObject object = null;

		StringBuilder query = new StringBuilder(250);
		// 1_DBXATR  2_DBXLFI  3_DBXLB2  4_DBXFIL  5_DBXLIB  6_DBXTXT  7_DBXOWN  8_DBX_PASP
		query.append("SELECT DBXATR, DBXLFI, DBXLB2, DBXFIL, DBXLIB, DBXTXT, DBXOWN, DBX_PASP "); //$NON-NLS-1$
		// The separator between the library and the catalog file comes from the environment, so
		// the same query text works under either naming convention.
		query.append("FROM QSYS" + environment.getSeparator()); //$NON-NLS-1$
		query.append("QADBXFIL WHERE "); //$NON-NLS-1$
		// The SQL name wins over the system name when both are given. Only one of them goes into
		// the query, so the other is not checked against the catalog.
		if (name != null) {
			// DBXLFI: SQL file name
			query.append("DBXLFI = ").append(name.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLFI)); //$NON-NLS-1$
		} else {
			// DBXFIL: System file name
			query.append("DBXFIL = ").append(sysName.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXFIL)); //$NON-NLS-1$
		}
		query.append(" AND "); //$NON-NLS-1$
		// The same preference applies to the schema: DBXLB2 when an SQL schema is given, otherwise
		// DBXLIB. The two halves are chosen separately, so an SQL name can be paired with a system
		// schema.
		if (schema != null) {
			query.append("DBXLB2 = ").append(schema.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLB2)); //$NON-NLS-1$
		} else {
			query.append("DBXLIB = ").append(sysSchema.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLIB)); //$NON-NLS-1$
		}

		AcsLogUtil.logFine("File type lookup query: " + query.toString());

		Statement stmt = null;
		try
		{
			stmt = environment.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(query.toString());
			// Only the first row is read, so one matching catalog entry is expected. Any other
			// rows are ignored.
			if (rs.next())
			{
				// All four names are replaced from the row, so the object returned carries both
				// the SQL and system forms even when the caller supplied only one of each.
				name =  NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS_QADBXFIL.DBXLFI);
				schema = NameFactory.createSQLIdentifier(rs.getString(3), NameOrigin.QSYS_QADBXFIL.DBXLB2);
				sysName = NameFactory.createSystemIdentifier(rs.getString(4), NameOrigin.QSYS_QADBXFIL.DBXFIL);
				sysSchema = NameFactory.createSystemIdentifier(rs.getString(5), NameOrigin.QSYS_QADBXFIL.DBXLIB);
				String type    = rs.getString(1);
				
				// The type codes come from the first selected column and decide the subclass: TB,
				// MQ and PF all become tables with the code passed through, VW and LF both become
				// views, IX an index, and the three alias codes an alias that keeps its code.
				if (type.equals("TB") || type.equals("MQ") || type.equals("PF")) {
					object = DbObjectFactory.createTable(name, schema, sysName, sysSchema, type);
				}
				else if (type.equals("VW") || type.equals("LF")) {
					object = DbObjectFactory.createView(name, schema, sysName, sysSchema);
					// A logical file is built as a view, so this flag is the only place that still
					// records it was an LF rather than a VW.
					if (type.equals("LF"))
					{
						((View)object).setReallyALogicalFile(true);
					}
				}
				else if (type.equals("IX")) {
					object = DbObjectFactory.createIndex(name, schema, sysName, sysSchema);
				}
				else if (type.equals("AL") || type.equals("ALIASTB") || type.equals("ALIASVW")) {
					object = DbObjectFactory.createAlias(name, schema, sysName, sysSchema, type);
				}
				else {
					AcsLogUtil.logFine("Unexpected object type: " + type);
				}
				
				// Text, owner and ASP are copied only when a known type produced an object.
				// setText and setOwner turn a null column into an empty string and trim anything
				// else.
				if (object != null) {
					object.setText(rs.getString(6));
					object.setOwner(rs.getString(7));
					object.setAsp(rs.getInt(8));
				}
			}
		} finally {
			// Closing the statement in finally also covers a failed query or a failure while
			// building the object, so no path leaves the statement open.
			Utils.closeStmt(stmt);
		}

		// Reaching the throw below means either no row matched or the row had a type this factory
		// does not build. Both cases end in the same NotFoundException.
		if (object != null)
			return object;
	
		// At this point name and schema may already hold values read from the matched row, so the
		// message uses those rather than the caller's input. The SQL name is preferred over the
		// system name when both are set.
		AbstractIdentifier objectName = name != null ? name : sysName;
		AbstractIdentifier objectSchema = schema != null ? schema : sysSchema;
		
		throw new NotFoundException(NameTools.formatObjectNameForDisplay(objectName, objectSchema, environment));
	}
	
	/**
	 * Get the icon to represent the argument object
	 *
	 * @param type object type
	 *
	 * @return the associated icon image
	 */
	public static ImageIcon getIcon(final String type, final DbObject object)
	{
        String icon = getIconFileName(type, object); 
        return icon == null ? null : AcsJarAccessor.getIconFromMrmResourcesIcons(icon);
    }

	public static String getIconPath(final String type, final DbObject object) {
        String icon = getIconFileName(type, object);
        // The path is relative to the resource root and uses the same file name that getIcon loads
        // from the MRM icons.
        return icon == null ? "" : "mrm_resources/icons/" + icon; //$NON-NLS-1$ //$NON-NLS-2$
    }
	public static String getIconFileName(String type, final DbObject object) {
		// A null or empty type has no icon. The callers then return null for the icon or an empty
		// string for the path.
		if (AcsStringUtil.isNullOrEmptyString(type)) return null;
		
		if (type.equals(TABLE) || type.equals(PHYSICALFILE)) {
            return "tablelittle.gif"; //$NON-NLS-1$
        }
        else if (type.equals(TABLEMQT)) {
            return "mqttable16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(INDEX)) {
            return "normindex16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(ADVISED_INDEX)) {
			return "recommendindex.gif"; //$NON-NLS-1$
	    }
	    else if (type.equals(VIEW) || type.equals(LOGICALFILE)) {
            return "view16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(ALIAS)) {
            return "alias16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(TABLEALIAS)) {
            return "aliastable16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(VIEWALIAS)) {
            return "aliasview16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(HASHPARTITION) || type.equals(RANGEPARTITION)) {
            return "partition16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(FUNCTION)) {
            return "function16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(PROCEDURE)) {
            return "procedure16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(DISTINCTTYPE)) {
            return "userdistincttype_16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(ARRAYTYPE)) {
	        return "userarraytype_16.gif"; //$NON-NLS-1$
	    }
	    else if (type.equals(GLOBALVARIABLE)) {
	        return "globalvariable16.gif"; //$NON-NLS-1$
	    }
	    else if (type.equals(PRIMARYKEY)) {
            return "primary16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(FOREIGNKEY)) {
            return "referential16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(CHECKCONSTRAINT)) {
            return "check16.gif"; //$NON-NLS-1$
        }
        else if (type.equals(UNIQUEKEY)) {
            return "unique16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(JOURNAL)) {
            return "journal16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(JOURNALRECEIVER)) {
            return "receiver16a.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(TRIGGER)) {
            return "switch16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(ROWPERMISSION)) {
            return "rowpermission16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(COLUMNMASK)) {
            return "columnmask16.gif"; //$NON-NLS-1$
        }
	    else if (type.equals(SQLPACKAGE)) {
            return "sqlpackage16.gif"; //$NON-NLS-1$
        }
        else if (type.equals(SEQUENCE)) {
            return "sequenceObject16.gif"; //$NON-NLS-1$
        }
        else if (type.equals(EXTERNAL_PROGRAM)) {
            return "program.gif"; //$NON-NLS-1$
        }
        else if (type.equals(SERVICE_PROGRAM)) {
            return "serviceprogram.gif"; //$NON-NLS-1$
        }
        else if (type.equals(XSROBJECT)) {
	        return "XMLSchema_16.gif";
        }
        else if (type.equals(OMNIFINDTEXTINDEX)) {
            return "omnifindtextsearchindex_16.gif"; //$NON-NLS-1$
        }
        else if (type.equals(DATABASE)) {
			// For databases the status and type value pick the icon. Type values 1 and 2 show as
			// local, 3 as switched or varied off depending on status, and 4 as remote. Any other
			// value shows as unknown.
			Database realDatabase = (Database)object;
			if (object == null) {
				return "databaseunknown16.gif"; //$NON-NLS-1$
			}
			else if (realDatabase.isSysbase()) {
				return "databasesysbase16.gif"; //$NON-NLS-1$
			}
			else if (realDatabase.getTypeValue() == 1 || realDatabase.getTypeValue() == 2) {
                return "databaselocal16.gif"; //$NON-NLS-1$
            }
            else if (realDatabase.getTypeValue() == 3) {
				// Only the exact status VARYOFF selects the varied-off icon. Every other status
				// for type 3 shows as switched.
				if (realDatabase.getStatus().equals("VARYOFF")) {
					return "databasevariedoff16.gif"; //$NON-NLS-1$
				}
				else {
					return "databaseswitched16.gif"; //$NON-NLS-1$
				}
	        }
            else if (realDatabase.getTypeValue() == 4) {
                return "databaseremote16.gif"; //$NON-NLS-1$
            }
            else {
				return "databaseunknown16.gif"; //$NON-NLS-1$
			}
		}			        
        else if (type.equals(SCHEMA)) {
			// libraries outside the *SYSBAS ASP group get the disk pool icon
			if (object != null && !((Schema)object).getASPGroup().equals("*SYSBAS")) {
				return "diskpoollibrary.gif"; //$NON-NLS-1$
			}
			else {
				return "library.gif"; //$NON-NLS-1$
			}
        }
        else {
            // Any unmatched type is logged and falls through to return null.
            AcsLogUtil.logFine("Cannot determine icon path for object of type: " + type);
        }
		return null;
	}

	public static String getTypeFromDisplayType(final String displayType)
	{
		String result = null;
		
		// Display types are matched against translated MRI strings, so the argument must be the
		// text in the current locale. Several display types, such as the temporal and history
		// tables, collapse to the single TABLE code.
		if(Utils.mri(AcsMriKeys_db.TABLE).equals(displayType))
		{
			result = TABLE;
		}
		else if (Utils.mri(AcsMriKeys_db.TABLE_SYSTEM_PERIOD_TEMPORAL).equals(displayType))
    	{
			result = TABLE; 
    	}
    	else if (Utils.mri(AcsMriKeys_db.TABLE_HISTORY).equals(displayType))
    	{
    		result = TABLE; 
    	}
    	else if (Utils.mri(AcsMriKeys_db.TABLE_MATERIALIZED_QUERY).equals(displayType))
		{
			result = TABLEMQT;
		}
    	else if (Utils.mri(AcsMriKeys_db.RANGE_PARTITION).equals(displayType))
    	{
    		result = RANGEPARTITION;
    	}
    	else if (Utils.mri(AcsMriKeys_db.HASH_PARTITION).equals(displayType))
    	{
    		result = HASHPARTITION;
    	}
		else if(Utils.mri(AcsMriKeys_db.VIEW).equals(displayType))
		{
			result = VIEW;
		}
		else if (Utils.mri(AcsMriKeys_db.INDEX).equals(displayType))
		{
			result = INDEX;
		}
		else if (Utils.mri(AcsMriKeys_db.ALIAS).equals(displayType))
		{
			result = ALIAS;
		}
		else if (Utils.mri(AcsMriKeys_db.ALIAS_FOR_TABLE).equals(displayType))
		{
			result = TABLEALIAS;
		}
		else if (Utils.mri(AcsMriKeys_db.ALIAS_FOR_VIEW).equals(displayType))
		{
			result = VIEWALIAS;
		}
		else if (Utils.mri(AcsMriKeys_db.CHECK_CONSTRAINT).equals(displayType))
		{
			result = CHECKCONSTRAINT;
		}
		else if (Utils.mri(AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT).equals(displayType))
		{
			result = PRIMARYKEY;
		}
		else if (Utils.mri(AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT).equals(displayType))
		{
			result = UNIQUEKEY;
		}
		else if (Utils.mri(AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT).equals(displayType))
		{
			result = FOREIGNKEY;
		}
		else if (Utils.mri(AcsMriKeys_db.FUNCTION).equals(displayType))
		{
			result = FUNCTION;
		}
		else if (Utils.mri(AcsMriKeys_db.PROCEDURE).equals(displayType))
		{
			result = PROCEDURE;
		}
		else if (Utils.mri(AcsMriKeys_db.ARRAY_TYPE).equals(displayType))
		{
			result = ARRAYTYPE;
		}
		else if (Utils.mri(AcsMriKeys_db.DISTINCT_TYPE).equals(displayType))
		{
			result = DISTINCTTYPE;
		}
		else if (Utils.mri(AcsMriKeys_db.SQL_PACKAGE).equals(displayType))
		{
			result = SQLPACKAGE;
		}
		else if (Utils.mri(AcsMriKeys_db.TRIGGER).equals(displayType))
		{
			result = TRIGGER;
		}
		else if (Utils.mri(AcsMriKeys_db.SEQUENCE).equals(displayType))
		{
			result = SEQUENCE;
		}
		else if (Utils.mri(AcsMriKeys_db.GLOBAL_VARIABLE).equals(displayType))
		{
			result = GLOBALVARIABLE;
		}
		else if (Utils.mri(AcsMriKeys_db.JOURNAL).equals(displayType))
		{
			result = JOURNAL;
		}
		else if (Utils.mri(AcsMriKeys_db.JOURNAL_RECEIVER).equals(displayType))
		{
			result = JOURNALRECEIVER;
		}
		else if (Utils.mri(AcsMriKeys_db.COLUMN_MASK).equals(displayType))
		{
			result = COLUMNMASK;
		}
		else if (Utils.mri(AcsMriKeys_db.ROW_PERMISSION).equals(displayType))
		{
			result = ROWPERMISSION;
		}
		else if (Utils.mri(AcsMriKeys_db.XML_SCHEMA).equals(displayType))
		{
			result = XSROBJECT;
		}
		else if (Utils.mri(AcsMriKeys_db.TEXT_INDEX).equals(displayType))
		{
			result = OMNIFINDTEXTINDEX;
		}
		else if (Utils.mri(AcsMriKeys_db.KEYED_PHYSICAL_FILE).equals(displayType))
		{
			// Keyed physical and logical files map to PF and LF. No other display text maps to
			// those codes.
			result = PHYSICALFILE;
		}
		else if (Utils.mri(AcsMriKeys_db.KEYED_LOGICAL_FILE).equals(displayType))
		{
			result = LOGICALFILE;
		}
		else
		{
			// An unmatched display type, including null, is logged and returns null rather than
			// throwing.
			AcsLogUtil.logFine("Unknown DbObject type: " + displayType);
			result = null;
		}
		return result;
	}

    /**
     * Indicates whether this kind of object has usage counts, or these should not be shown.
     */
    public interface UsageCounts {
    }
    /**
     * Interface to indicate that the SQL scripts are available for the Database Object. 
     */
    public interface Scriptable {
        /**
         * The script is built for the given environment.
         */
        public Script getScript(DBEnvironment environment);
    }

    /**
     * Interface to indicate that this is a queryable object
     *
     */
    public interface Queryable {
    }

    /**
     * Interface to indicate that this is a renameable object
     *
     */
    public interface Renamable {
    }
}
