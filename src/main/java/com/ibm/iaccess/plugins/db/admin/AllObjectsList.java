/*
 * Lists every database object in one schema by building a single SQL query over the system
 * catalogs and turning each result row into a DbObject. getQuery joins a file-catalog branch
 * (tables, views, indexes, aliases, materialized query tables) with further UNION ALL branches for
 * constraints, routines, types, triggers, sequences, variables and XML schemas, plus packages,
 * journals, row and column controls and text indexes depending on mode, release and installed
 * products. Every branch yields the same five columns: name, system name, translated type text,
 * owner and text. Rows are read either from the inherited table model by getDbObject or directly
 * by the static getAllObjects, and both pass the values to createDbObject. The GenerateSql flag
 * must be set before the query is built, because it changes which branches and filters are emitted
 * and drops the ORDER BY.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;

import java.sql.ResultSet;

/**
 * A schema-scoped list whose rows describe all object kinds at once; its sort order, action
 * handler and sticky-columns id are fixed in the constructor.
 */
public class AllObjectsList extends AbstractSchemaScopedList {

    /**
     * Zero-based column positions for reading a row back from the list's table model in
     * getDbObject; the order must match the SELECT column order built in getQuery.
     */
    private static final class Model {
        private static final int NAME_COLUMN = 0;
        private static final int SYSTEM_NAME_COLUMN = 1;
        private static final int TYPE_COLUMN = 2;
        private static final int OWNER_COLUMN = 3;
        private static final int TEXT_COLUMN = 4;
    }

    /**
     * One-based JDBC positions for the same five columns, used for the sort columns and when
     * getAllObjects reads the ResultSet directly; each is its Model counterpart plus one.
     */
    private static final class Query {
        private static final int NAME_COLUMN = 1;
        private static final int SYSTEM_NAME_COLUMN = 2;
        private static final int TYPE_COLUMN = 3;
        private static final int OWNER_COLUMN = 4;
        private static final int TEXT_COLUMN = 5;
    }

    /**
     * When true, getQuery leaves out packages and journals, lists only triggers with a non-null
     * SQL path and emits no ORDER BY, and getAllObjects keeps only objects that GenerateSql
     * accepts.
     */
    private boolean m_bListForGenerateSql = false; // Special handling if this list is to be used to create a script

    public AllObjectsList(DBEnvironment env, Schema schema) {
        super(env, schema);
        m_actionHandler = new AllObjectActions(m_env);
        // The canonical class name becomes the sticky-columns id, so moving or renaming the class
        // changes that id.
        m_stickyColumnsId = this.getClass().getCanonicalName();
        // Rows sort by the type column first and then by name, both built with the flag true;
        // these are JDBC positions (3 and 1), not model positions.
        m_sortColumns = new SortColumn[]{new SortColumn(Query.TYPE_COLUMN, true), new SortColumn(Query.NAME_COLUMN, true)};
    }

    /**
     * Get the result set for this query.
     * @return a result set
     * @throws Exception
     */    
    @Override
    protected ResultSet getResultSet() throws Exception {
        // The query text is rebuilt on every call, so the current GenerateSql flag and environment
        // checks apply; getAllObjects releases the statement created here together with its result
        // set through Utils.closeRSandStmt.
        return m_env.getConnection().createStatement().executeQuery(getQuery());
    }

    /**
     * Set the list for GenerateSql mode.  This changes the query so the list can be used
     * to generate a script from
     * @param listForGenerateSql
     */
    public void setListForGenerateSql(boolean listForGenerateSql) {
        // Must be called before getResultSet, because getQuery reads this flag only while it
        // builds the text.
        m_bListForGenerateSql = listForGenerateSql;
    }

    /**
     * Return the query used to produce this list.
     * <p>
     * The query consists of two parts.  The first part gets the objects that are in the file list.
     * The second part, joined to the first by UNION ALL, gets the rest of the object types.
     */
    private String getQuery() {
        StringBuilder sbQuery = new StringBuilder(250);

        // The case logic is used to translate type.

        //         Query #1
        // Query those objects that are in the file list (i.e. files, indexes, aliases, views, MQTs).
        // For aliases the attribute of the referenced file is joined in so the alias type can be refined.
        // Only the file attributes listed in the WHERE clause are returned.

        // Start the outer query with a "with" that allows for simplification of the main query
        sbQuery.append("WITH AITV AS (");
        // F is the listed file; T is the same catalog joined again to find the file an alias
        // points at, and T's attribute comes out as TATR for the alias sub-type choice below.
        sbQuery.append("SELECT F.DBXLFI, F.DBXFIL, F.DBXATR, F.DBXREL, F.DBXOWN, F.DBXTXT, T.DBXATR TATR ");
        sbQuery.append("FROM QSYS" + m_env.getSeparator() + "QADBXFIL F ");
        // The left outer join keeps every F row even when no T row matches, as for non-aliases or
        // an alias whose target is not found; TATR is then null and an alias falls to the plain
        // ALIAS text.
        sbQuery.append("LEFT OUTER JOIN QSYS" + m_env.getSeparator() + "QADBXFIL T ");
        // An alias matches its target when the alias library equals the target's library and the
        // alias file equals either the target's DBXLFI value or its DBXFIL system name.
        sbQuery.append("ON (F.DBXALB = T.DBXLB2 AND (F.DBXAFL = T.DBXLFI OR F.DBXAFL = T.DBXFIL)) ");
        sbQuery.append("WHERE ");
        try {
            // The schema name is rendered as a quoted literal for this catalog column; if that
            // conversion throws, the exception is only logged and this condition is not appended.
            sbQuery.append("F.DBXLB2 = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLB2) + " AND ");

        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }
        // Restricts file-catalog rows to the attribute codes that the type CASE below maps, and to
        // rows whose DBXREL is 'Y'.
        sbQuery.append("F.DBXATR IN ('AL','IX','LF','MQ','PF','TB','VW') AND F.DBXREL = 'Y' ");
        sbQuery.append(") SELECT ");

        // The name column goes through addDelimitedNameColumn, while the system name is added as a
        // plain column.
        addDelimitedNameColumn(sbQuery, "AITV.DBXLFI", AcsMriKeys_db.COLUMN_NAME);
        addColumn(sbQuery, "AITV.DBXFIL", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
        
        // The type column holds translated display text, not a code, and createDbObject later
        // converts it back with DbObject.getTypeFromDisplayType, so changing a string here changes
        // the type code it works with. Example: an 'AL' row whose TATR is 'VW' gets the
        // ALIAS_FOR_VIEW text; with TATR 'PF' it gets ALIAS_FOR_TABLE.
        StringBuilder typeExpressionSB = new StringBuilder(250);
        typeExpressionSB.append("CASE "); 
        typeExpressionSB.append("WHEN AITV.DBXATR = 'AL' THEN "); 
        typeExpressionSB.append("CASE ");    
        typeExpressionSB.append("WHEN AITV.TATR IN ('TB', 'MQ', 'PF') THEN '" + Utils.mri(AcsMriKeys_db.ALIAS_FOR_TABLE) + "'" + " ");
        typeExpressionSB.append("WHEN AITV.TATR IN ('VW', 'LF') THEN '" + Utils.mri(AcsMriKeys_db.ALIAS_FOR_VIEW) + "'" + " ");
        typeExpressionSB.append("ELSE '" + Utils.mri(AcsMriKeys_db.ALIAS) + "'" + " "); 
        typeExpressionSB.append("END ");
        typeExpressionSB.append("WHEN AITV.DBXATR = 'IX' THEN '" + Utils.mri(AcsMriKeys_db.INDEX) + "'" + " ");
        // 'TB' and 'PF' share the TABLE text, and 'VW' and 'LF' share the VIEW text, so those
        // pairs cannot be told apart once a row is read back.
        typeExpressionSB.append("WHEN AITV.DBXATR IN ('TB', 'PF') THEN '" + Utils.mri(AcsMriKeys_db.TABLE) + "'" + " ");
        typeExpressionSB.append("WHEN AITV.DBXATR = 'MQ' THEN '" + Utils.mri(AcsMriKeys_db.TABLE_MATERIALIZED_QUERY) + "'" + " ");
        typeExpressionSB.append("WHEN AITV.DBXATR IN ('VW', 'LF') THEN '" + Utils.mri(AcsMriKeys_db.VIEW) + "'" + " ");
        // Any other attribute would show its raw code, although the WHERE clause above admits none
        // outside the mapped set.
        typeExpressionSB.append("ELSE AITV.DBXATR ");
        typeExpressionSB.append("END");        
        addColumn(sbQuery, typeExpressionSB.toString(), AcsMriKeys_db.COLUMN_TYPE);
        
        addColumn(sbQuery, "AITV.DBXOWN", AcsMriKeys_db.COLUMN_OWNER);
        
        // Null text becomes an empty string and other text is trimmed; the extra true argument is
        // passed only for the last of the five columns in each SELECT, here and in every branch
        // below.
        addColumn(sbQuery, "CASE WHEN AITV.DBXTXT IS NULL THEN '' ELSE TRIM(AITV.DBXTXT) END", AcsMriKeys_db.COLUMN_TEXT, true);
        
        // The first branch reads only from the AITV common table expression; every later branch
        // starts with UNION ALL, so its column count and order must match these five.
        sbQuery.append("FROM AITV ");

        //          Query #2
        // Query those objects that aren't in the file list (i.e. constraints, routines, types, packages, triggers, sequences,
        // global variables, journals, RCAC controls, XML schemas, text indexes)
        sbQuery.append("UNION ALL SELECT ");
        
        // Constraints        
        addDelimitedNameColumn(sbQuery, "RELNAME", AcsMriKeys_db.COLUMN_NAME);
        // Constraints have no system name or owner here, so empty literals fill those positions to
        // keep the five-column shape.
        addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
        
        typeExpressionSB.setLength(0);
        typeExpressionSB.append("CASE TYPE "); 
        // Known constraint types map to translated text and any other TYPE value passes through
        // unchanged.
        typeExpressionSB.append("WHEN 'CHECK' THEN '" + Utils.mri(AcsMriKeys_db.CHECK_CONSTRAINT) + "'" + " ");  
        typeExpressionSB.append("WHEN 'UNIQUE' THEN '" + Utils.mri(AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT) + "'" + " ");  
        typeExpressionSB.append("WHEN 'PRIMARY KEY' THEN '"  + Utils.mri(AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT) + "'" + " "); 
        typeExpressionSB.append("WHEN 'FOREIGN KEY' THEN '" + Utils.mri(AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT) + "'" + " "); 
        typeExpressionSB.append("ELSE TYPE "); 
        typeExpressionSB.append("END");
        addColumn(sbQuery, typeExpressionSB.toString(), AcsMriKeys_db.COLUMN_TYPE);
        
        addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_OWNER);
        
        addColumn(sbQuery, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
        
        sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSCST ");

        try {
            // Each branch formats the schema literal with the NameOrigin that matches its own
            // catalog column, here CDBNAME.
            sbQuery.append("WHERE CDBNAME = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA) + " ");
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }

        // Routines
        sbQuery.append("UNION ALL SELECT ");
        
        addDelimitedNameColumn(sbQuery, "RTNNAME", AcsMriKeys_db.COLUMN_NAME);
        // The routine's specific name fills the system-name column; createDbObject reads it back
        // as the specific name when the type code is FU or PR.
        addDelimitedNameColumn(sbQuery, "SPECNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
        
        typeExpressionSB.setLength(0);
        typeExpressionSB.append("CASE RTNTYPE "); 
        // Only FUNCTION and PROCEDURE get translated text; other RTNTYPE values pass through raw.
        typeExpressionSB.append("WHEN 'FUNCTION' THEN '" + Utils.mri(AcsMriKeys_db.FUNCTION) + "'" + " ");  
        typeExpressionSB.append("WHEN 'PROCEDURE' THEN '" + Utils.mri(AcsMriKeys_db.PROCEDURE) + "'" + " ");  
        typeExpressionSB.append("ELSE RTNTYPE "); 
        typeExpressionSB.append("END");
        addColumn(sbQuery, typeExpressionSB.toString(), AcsMriKeys_db.COLUMN_TYPE);
        
        addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_OWNER);
        
        addColumn(sbQuery, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
        
        sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSROUTINE ");
    
        try {
            sbQuery.append("WHERE RTNSCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA) + " AND ");
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }
        // We don't want internal routines
        sbQuery.append("ORIGIN <> 'S' ");

        // User Defined Types
        sbQuery.append("UNION ALL SELECT ");
        
        addDelimitedNameColumn(sbQuery, "TYPENAME", AcsMriKeys_db.COLUMN_NAME);
        // Types fill the system-name column from SYSTNAME, so createDbObject can build a system
        // identifier for them when it is not empty.
        addColumn(sbQuery, "SYSTNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
        
        typeExpressionSB.setLength(0);
        typeExpressionSB.append("CASE METATYPE "); 
        typeExpressionSB.append("WHEN 'A' THEN '" + Utils.mri(AcsMriKeys_db.ARRAY_TYPE) + "'" + " ");  
        typeExpressionSB.append("WHEN 'T' THEN '" + Utils.mri(AcsMriKeys_db.DISTINCT_TYPE) + "'" + " ");  
        // Unlike the other CASE expressions, an unmatched METATYPE gets the generic TYPE text
        // rather than its raw value.
        typeExpressionSB.append("ELSE '" + Utils.mri(AcsMriKeys_db.TYPE) + "' "); 
        typeExpressionSB.append("END");
        addColumn(sbQuery, typeExpressionSB.toString(), AcsMriKeys_db.COLUMN_TYPE);
        
        addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_OWNER);
        
        addColumn(sbQuery, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
        
        sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSTYPES ");

        sbQuery.append("WHERE ");

        try {
            sbQuery.append("TYPESCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_SCHEMA) + " AND ");
        } catch (NameException e) {
            AcsLogUtil.logSevere(e); // Log and continue
        }

        // Filter out if it is an internal type
        sbQuery.append("METATYPE <> 'S' ");
        
        // Packages are skipped in GenerateSql mode; in normal mode they appear with a fixed
        // SQL_PACKAGE type text.
        if (!m_bListForGenerateSql) {
            // Packages
            sbQuery.append("UNION ALL SELECT ");
           
            // Package names use plain addColumn rather than addDelimitedNameColumn, unlike most
            // other branches.
            addColumn(sbQuery, "NAME", AcsMriKeys_db.COLUMN_NAME);
            addColumn(sbQuery, "SYS_NAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
            
            addColumn(sbQuery,  "'" + Utils.mri(AcsMriKeys_db.SQL_PACKAGE) + "'", AcsMriKeys_db.COLUMN_TYPE);
            
            addColumn(sbQuery, "OWNER", AcsMriKeys_db.COLUMN_OWNER);
            
            addColumn(sbQuery, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
            
            sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSPACKAGE ");
         
            try {
                sbQuery.append("WHERE COLLID = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSPACKAGE.PACKAGE_SCHEMA) + " ");
            } catch (NameException e) {
                AcsLogUtil.logSevere(e);
            }
        }
        // Triggers
        sbQuery.append("UNION ALL SELECT ");
     
        // Triggers get a fixed type text and empty system name and owner.
        addDelimitedNameColumn(sbQuery, "TRIGNAME", AcsMriKeys_db.COLUMN_NAME);
        addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
        
        addColumn(sbQuery,  "'" + Utils.mri(AcsMriKeys_db.TRIGGER) + "'", AcsMriKeys_db.COLUMN_TYPE);
        
        addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_OWNER);
        
        addColumn(sbQuery, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
        
        sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSTRIGGERS ");
      
        try {
            // The SQL_PATH condition sits inside the try, so it is appended only when the schema
            // literal was built without an exception.
            sbQuery.append("WHERE TRIGSCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA) + " ");
            
            // For the GenerateSql operation only triggers that have an SQL path are listed.
            if (m_bListForGenerateSql) {
                sbQuery.append("AND SQL_PATH IS NOT NULL ");
            }
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }
        
        // Sequences
        sbQuery.append("UNION ALL SELECT ");
        
        // Sequences follow the same shape as triggers: delimited name, empty system name and
        // owner, and fixed type text.
        addDelimitedNameColumn(sbQuery, "SEQNAME", AcsMriKeys_db.COLUMN_NAME);
        addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
        
        addColumn(sbQuery,  "'" + Utils.mri(AcsMriKeys_db.SEQUENCE) + "'", AcsMriKeys_db.COLUMN_TYPE);
        
        addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_OWNER);
        
        addColumn(sbQuery, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
        
        sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSSEQUENCES ");
   
        try {
            sbQuery.append("WHERE SEQSCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_SCHEMA) + " ");
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }
        
        // Global Variables
        sbQuery.append("UNION ALL SELECT ");
     
        addDelimitedNameColumn(sbQuery, "VARNAME", AcsMriKeys_db.COLUMN_NAME);
        // Global variables fill both the system-name column (SYSVNAME) and the owner column from
        // the catalog.
        addColumn(sbQuery, "SYSVNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
              
        addColumn(sbQuery,  "'" + Utils.mri(AcsMriKeys_db.GLOBAL_VARIABLE) + "'", AcsMriKeys_db.COLUMN_TYPE);
        
        addColumn(sbQuery, "OWNER", AcsMriKeys_db.COLUMN_OWNER);
        
        addColumn(sbQuery, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
        
        sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSVARIABLES ");

        try {
            sbQuery.append("WHERE VARSCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_SCHEMA) + " ");
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }
        
        // Journals are read from the OBJECT_STATISTICS table function rather than a catalog view,
        // and only outside GenerateSql mode.
        if (!m_bListForGenerateSql) {
            // Journals
            sbQuery.append("UNION ALL SELECT ");
            
            // The object name fills both the name and the system-name column.
            addColumn(sbQuery, "OBJNAME", AcsMriKeys_db.COLUMN_NAME);
            addColumn(sbQuery, "OBJNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
         
            typeExpressionSB.setLength(0);
            typeExpressionSB.append("CASE OBJTYPE "); 
            typeExpressionSB.append("WHEN '*JRN' THEN '" + Utils.mri(AcsMriKeys_db.JOURNAL) + "'" + " ");
            typeExpressionSB.append("WHEN '*JRNRCV' THEN '" + Utils.mri(AcsMriKeys_db.JOURNAL_RECEIVER) + "'" + " ");
            typeExpressionSB.append("ELSE OBJTYPE ");
            typeExpressionSB.append("END");
            addColumn(sbQuery, typeExpressionSB.toString(), AcsMriKeys_db.COLUMN_TYPE);
            
            addColumn(sbQuery, "OBJOWNER", AcsMriKeys_db.COLUMN_OWNER);
            
            addColumn(sbQuery, "CASE WHEN OBJTEXT IS NULL THEN '' ELSE TRIM(OBJTEXT) END", AcsMriKeys_db.COLUMN_TEXT, true);
            
            // The schema reference is placed inside a quoted string, so each single quote in it is
            // doubled first; the second argument lists the two object types that the CASE above
            // translates.
            sbQuery.append("FROM TABLE(QSYS2.OBJECT_STATISTICS('" + getSchemaName().toSqlObjectReference().replace("'", "''") + "', '*JRN *JRNRCV')) OS ");
        }

        // Row permissions and column masks are listed only when the environment reports V7R2M0 or
        // higher.
        if (m_env.atVRMOrHigher(V7R2M0)) {
            // Column masks and row permissions
            sbQuery.append("UNION ALL SELECT ");

            addDelimitedNameColumn(sbQuery, "NAME", AcsMriKeys_db.COLUMN_NAME);
            addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_SYSTEM_NAME);

            typeExpressionSB.setLength(0);
            typeExpressionSB.append("CASE CONTROLTYP ");
            // 'M' rows show the COLUMN_MASK text and 'R' rows the ROW_PERMISSION text; CREATOR
            // fills the owner column.
            typeExpressionSB.append("WHEN 'M' THEN '" + Utils.mri(AcsMriKeys_db.COLUMN_MASK) + "'" + " ");
            typeExpressionSB.append("WHEN 'R' THEN '" + Utils.mri(AcsMriKeys_db.ROW_PERMISSION) + "'" + " ");
            typeExpressionSB.append("ELSE CONTROLTYP ");
            typeExpressionSB.append("END");
            addColumn(sbQuery, typeExpressionSB.toString(), AcsMriKeys_db.COLUMN_TYPE);

            addColumn(sbQuery, "CREATOR", AcsMriKeys_db.COLUMN_OWNER);

            addColumn(sbQuery, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);

            sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSCONTROLS ");

            try {
                sbQuery.append("WHERE SCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA) + " ");
            } catch (NameException e) {
                AcsLogUtil.logSevere(e);
            }
        }

        // XSR Objects
        sbQuery.append("UNION ALL SELECT ");
      
        // XML schema objects are included in both modes, with name, system name and owner taken
        // from XSROBJECTS.
        addDelimitedNameColumn(sbQuery, "XSRNAME", AcsMriKeys_db.COLUMN_NAME);
      
        addColumn(sbQuery, "SYSXNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
          
        addColumn(sbQuery,  "'" + Utils.mri(AcsMriKeys_db.XML_SCHEMA) +"'", AcsMriKeys_db.COLUMN_TYPE);
          
        addColumn(sbQuery, "OWNER", AcsMriKeys_db.COLUMN_OWNER);
          
        addColumn(sbQuery, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
        
        sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "XSROBJECTS ");

        try {
            sbQuery.append("WHERE XSRSCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA) + " ");
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }

        // This branch depends on the connection's environment, so the number of UNION branches
        // varies, but each still yields the same five columns.
        if (m_env.isOmniFindProductInstalled()) {

            // Text Index Objects
            sbQuery.append("UNION ALL SELECT ");
          
            addDelimitedNameColumn(sbQuery, "INDEXNAME", AcsMriKeys_db.COLUMN_NAME);
          
            addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
              
            addColumn(sbQuery,  "'" + Utils.mri(AcsMriKeys_db.TEXT_INDEX) +"'", AcsMriKeys_db.COLUMN_TYPE);
              
            addColumn(sbQuery, "''", AcsMriKeys_db.COLUMN_OWNER);
              
            // This catalog's description column is REMARKS rather than LABEL, with the same
            // null-to-empty and trim handling.
            addColumn(sbQuery, "CASE WHEN REMARKS IS NULL THEN '' ELSE TRIM(REMARKS) END", AcsMriKeys_db.COLUMN_TEXT, true);
            
            sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSTEXTINDEXES ");
   
            try {
                sbQuery.append("WHERE INDEXSCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTEXTINDEXES.INDEXSCHEMA) + " ");
            } catch (NameException e) {
                AcsLogUtil.logSevere(e);
            }
        }
        
        // The GenerateSql list doesn't get an ORDER BY clause.
        if (!m_bListForGenerateSql) {
            // Appended after the last branch, the ORDER BY sorts the whole UNION ALL result.
            addOrderByClause(sbQuery);
        }
        
        AcsLogUtil.logFine("All objects list query -> " + sbQuery.toString());

        return sbQuery.toString();
    }

    /**
     * Construct a DbObject using the information from the list.
     */
    @Override
    public DbObject getDbObject(int row) {
        DbObject dbObject = null;
        // Without a loaded table there is no row to read, and null is returned.
        if (m_rsTable != null) {
            try {
                // Model indexes are zero-based, and each cell is cast to String to match the text
                // columns the query produces.
                dbObject = createDbObject((String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN), 
                      (String)m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN), 
                      (String)m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN),
                      (String)m_rsTable.getModelValueAt(row, Model.OWNER_COLUMN),
                      (String)m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
            } catch (NameException e) {
                // An invalid name is logged and null is returned.
                AcsLogUtil.logInfo(e);
            }
        }
        // Callers get null both for a missing table and for a row whose name fails validation.
        return dbObject;
    }

    /**
     * Create a DbObject from elements in the row of the list.
     * @param name
     * @param systemName
     * @param typeDisplayName
     * @param owner
     * @param text
     * @return a DbObject
     * @throws NameException
     */
    private DbObject createDbObject(String name, String systemName, String typeDisplayName, String owner, String text) throws NameException {
        DbObject dbObject = null;
        // The type text from the list is turned back into a short code; only the codes "FU" and
        // "PR" take the routine path below.
        String typeNameCode = DbObject.getTypeFromDisplayType(typeDisplayName);
        // The name is built as an SQL identifier for every type; an invalid name throws
        // NameException, which getDbObject turns into null while getAllObjects stops its loop.
        SQLIdentifier sqlIdentifier = NameFactory.createSQLIdentifier(name, NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
        
        // Functions and procedures carry their specific name in the system name column
        if ("FU".equals(typeNameCode) || "PR".equals(typeNameCode)) {
            
            // For routines the system-name column holds SPECNAME from the query, so it becomes an
            // SQL identifier rather than a system identifier.
            SQLIdentifier specidicName = NameFactory.createSQLIdentifier(systemName, NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
            
            dbObject = DbObjectFactory.createRoutine(sqlIdentifier, m_schema.getName(), specidicName, m_schema.getSystemName(), typeNameCode);
        } else {
            
            // Rows with a null or empty system name, such as those from the branches that supply
            // '', get a null system identifier instead of a parsed one.
            SystemIdentifier systemIdentifier = (AcsStringUtil.isNullOrEmptyString(systemName)) ? null : NameFactory.createSystemIdentifier(systemName, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
            
            dbObject = DbObjectFactory.create(sqlIdentifier, m_schema.getName(), systemIdentifier, m_schema.getSystemName(), typeNameCode);
        }
        // Owner, text and ASP are set on both paths; the owner is the empty string for branches
        // without an owner column, and the ASP comes from the schema, not the row.
        dbObject.setOwner(owner);
        dbObject.setText(text);
        dbObject.setAsp(m_schema.getAsp());
        return dbObject;
    }

    /**
     * Static method anyone can call to create a list of the objects in a schema, optionally
     * limited to those that are appropriate for GenerateSql.
     * @param env
     * @param schema
     * @param ucsListForGenerateSql
     * @return the list of objects
     */
    public static DbObjectList getAllObjects(DBEnvironment env, Schema schema, boolean ucsListForGenerateSql) {
        
        // A new list is built per call, and the flag is set before getResultSet so that the query
        // reflects it.
        AllObjectsList list = new AllObjectsList(env, schema);
        list.setListForGenerateSql(ucsListForGenerateSql);
        DbObjectList objects = new DbObjectList();
        ResultSet rsTable = null;
        try {
            // Unlike getDbObject, this reads the ResultSet directly with the one-based Query
            // positions and uses no table model.
            rsTable = list.getResultSet();
            while (rsTable.next()) {
                DbObject object = list.createDbObject(rsTable.getString(Query.NAME_COLUMN), 
                                      rsTable.getString(Query.SYSTEM_NAME_COLUMN), 
                                      rsTable.getString(Query.TYPE_COLUMN), 
                                      rsTable.getString(Query.OWNER_COLUMN), 
                                      rsTable.getString(Query.TEXT_COLUMN));
                // In GenerateSql mode the query already drops packages, journals and triggers
                // without an SQL path; each remaining object must still pass
                // GenerateSql.isObjectValidForGenerateSql.
                if (ucsListForGenerateSql) {
                    if (GenerateSql.isObjectValidForGenerateSql(object)) {
                        objects.add(object);
                    }
                } else {
                    objects.add(object);
                }
            }
        } catch (NameException e) {
            // Log the error, stop the object gathering process and return the part we have.
            AcsLogUtil.logSevere(e);
        } catch (Exception e) {
            // Any other failure, such as a query error, is logged the same way, and the objects
            // gathered so far are returned.
            AcsLogUtil.logSevere(e);
        } finally {
            // Runs on success and on failure alike, closing the result set and its statement.
            Utils.closeRSandStmt(rsTable);
        }
        // The returned list is never null; it is empty when the query fails before the first row.
        return objects;
    }

}
