/*
 * Reads and changes a user's saved list of schemas through a server stored procedure, and
 * separately lists schemas by querying the SYSSCHEMAS catalog table. The list operations pass an
 * action code, the current user and an optional schema system name through one CallableStatement,
 * which is prepared on first use and then reused. If preparing fails with one specific SQL state,
 * the procedure is created and the call is prepared again. Procedure rows become Schema objects
 * whose fields depend on how many columns came back. retrieveAllSchemas turns a filter object into
 * a LIKE literal and hands it to querySysschemas, which builds the SELECT text with optional name
 * and ASP clauses.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Each procedure call overwrites all four parameters of the shared statement before executing it,
 * so no input value carries over from one call to the next.
 */
public class SchemaListManager implements Constants
{
    //
    //  stored procedure constants
    //
    private final static String     GET_SCHEMA_LIST = "1";
    private final static String     ADD_SCHEMA = "2";
    private final static String     REMOVE_SCHEMA = "3";
    private final static String     GET_SCHEMA = "5";

    /**
     * Matches the -1 value that querySysschemas checks for when deciding whether to add an
     * IASPNUMBER clause.
     */
    public static final int         NO_FILTERING = -1;

    /**
     * Column positions in the procedure's result set as used by getSchema; getUsersSchemaList
     * reads the same positions by literal number.
     */
    private static final class SP_RESULTS
    {
        public static final int SYSTEM_NAME = 1;
        public static final int TEXT = 2;
        public static final int ASP_NAME = 3;
        public static final int NAME = 4;
        public static final int OWNER = 5;
        public static final int CREATOR = 6;
    }

    //
    // member variables
    //
    private DBEnvironment     m_env = null;
    /**
     * Null until the first procedure call, when initializeCallStatement sets it; later calls reuse
     * the prepared statement.
     */
    private CallableStatement   m_cstmt = null;

    public SchemaListManager(DBEnvironment env) 
    {
        m_env = env;        
    } // constructor
    
    
    public DbObjectList getUsersSchemaListNoQtemp() throws Exception
    {
        // The loop stops after the first entry whose system name equals QTEMP, so the index shift
        // caused by remove never affects the iteration.
        DbObjectList    list = getUsersSchemaList();
        
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).getSystemName().equals(NameConstants.QTEMP))
            {
                list.remove(i);
                break;
            }
        }
        return list;
    }

    
    //
    //  getUsersSchemaList - get all local schema names
    //
    //  inputs:  none
    //  
    //
    //  Returns:
    //      - List of the user's schemas.  Empty list if the stored procedure returned no results
    // 
    public DbObjectList getUsersSchemaList() throws Exception 
    {
        DbObjectList    alist = new DbObjectList();
    
        int numCols;                                // Number of columns returned by query
        ResultSet rs = null;                        // Results from query

        // A null identifier sends an empty string as the schema parameter, which is what the list
        // action uses.
        rs = callStoredProcedureWithResults(GET_SCHEMA_LIST, null);

        // A null result means execute reported no result set, and the caller then gets an empty
        // list rather than an exception.
        if (rs == null)             // if there was some failure
            return alist;   // then just abort
        
        numCols = rs.getMetaData().getColumnCount();
    
        // 
        //  Pull in the rest of the data from the result set passed to us.
        //
        while (rs.next() == true)
        {
            try
            {
                SystemIdentifier   systemIdentifier = 
                        NameFactory.createSystemIdentifier(rs.getString(1), NameOrigin.QUSRSYS_QAUGDBLL.SCHEMA_COLUMN);
                SQLIdentifier   sqlIdentifier;
                // Four or more columns means column 4 carries the SQL name. Otherwise the SQL name
                // is derived from the system name in column 1.
                if (numCols >= 4)
                {
                    sqlIdentifier = NameFactory.createSQLIdentifier(rs.getString(4), NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME);
                }
                else
                {
                    sqlIdentifier = NameFactory.convertToSQLIdentifier(systemIdentifier);                    
                }
                Schema schema = new Schema(sqlIdentifier, systemIdentifier);
                schema.setText(rs.getString(2).trim());
                // Column 3 supplies the ASP group when present. More than three columns is taken
                // to mean that owner and creator are in columns 5 and 6.
                if (numCols >= 3)
                    schema.setASPGroup(rs.getString(3).trim(), m_env);
                if (numCols > 3)
                {
                    schema.setOwner(rs.getString(5));
                    schema.setCreator(rs.getString(6));
                }
                alist.add(schema);
            }
            catch (NameException ne)
            {
                // A row with an unusable name is logged and skipped, so the remaining rows still
                // load.
                Utils.logException("Invalid schema name from stored procedure", ne);
            }
        }

        Utils.closeRS(rs);  // cleanup
        return alist;
    } // getUsersSchemaList
    
    
    public DbObjectList getUsersSchemaListFilteredToAsp(String aspDbLocation) throws Exception
    {
        // Get the full schema list, and then remove any schemas that aren't
        // in the database we want.
        DbObjectList    alist = getUsersSchemaList();
        // Iterating from the end lets remove(i) shift later entries without skipping any. For
        // example, with size 3, removing index 2 still leaves indexes 1 and 0 to check.
        for (int i = (alist.size() - 1); i >= 0; i--)
        {
            Schema          schema = (Schema)alist.get(i);
            // The comparison is exact and case-sensitive against the ASP group each schema
            // received from the procedure.
            if (schema.getASPGroup().equals(aspDbLocation) == false)
            {
                alist.remove(i);
            }
        }
        return alist;
    }
    
    //
    //  addToUserSchemaList - add the specified name to the schema list 
    //
    //  inputs:  systemIdentifier - the name to add 
    //  
    //
    //  Returns:
    //      - Boolean - true when the call completed; failures are thrown 
    // 
    public boolean addToUserSchemaList(SystemIdentifier systemIdentifier) throws Exception
    {
        // callStoredProcedure ignores the output parameter, so true only means that execute did
        // not throw.
        return callStoredProcedure(ADD_SCHEMA, systemIdentifier);
    }
    
    //
    //  removeFromUserSchemaList - remove the specified name from the schema list 
    //
    //  inputs:  systemIdentifier - the name to remove
    //  
    //
    //  Returns:
    //      - Boolean - true when the call completed; failures are thrown 
    // 
    public boolean removeFromUserSchemaList(SystemIdentifier systemIdentifier) throws Exception
    {
        return callStoredProcedure(REMOVE_SCHEMA, systemIdentifier);
    }

    /**
     * Gets information on a schema
     *@param systemIdentifier - physical name of the schema
     *@return Schema object with schema information
     */
    public Schema getSchema(SystemIdentifier systemIdentifier) throws Exception
    {
    	// A null identifier returns null before the statement is prepared or used.
    	if (systemIdentifier == null)
    		return null;
    	
        int numCols;                                // Number of columns returned by query
        ResultSet rs = null;                        // Results from query
        Schema  schema = null;

        try
        {
            rs = callStoredProcedureWithResults(GET_SCHEMA, systemIdentifier);

            if (rs == null)             // if there was some failure
                return schema;  // then just abort

            numCols = rs.getMetaData().getColumnCount();

            // 
            //  Pull in the rest of the data from the result set passed to us.
            //
            if (rs.next() == true)
            {
                try
                {
                    String systemName = rs.getString(SP_RESULTS.SYSTEM_NAME);
                    // Strips one trailing NUL character from the system name; for example,
                    // "MYLIB\0" becomes "MYLIB", so the identifier is built from the bare name.
                    if (systemName.charAt(systemName.length() - 1) == '\0')
                        systemName = systemName.substring(0, systemName.length() - 1);
                    SystemIdentifier   systemIdentifier2 = 
                            NameFactory.createSystemIdentifier(systemName, 
                                    NameOrigin.QUSRSYS_QAUGDBLL.SCHEMA_COLUMN);
                    SQLIdentifier   sqlIdentifier;
                    if (numCols >= 4)
                    {
                        sqlIdentifier = NameFactory.createSQLIdentifier(
                                rs.getString(SP_RESULTS.NAME), NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME);
                    }
                    else
                    {
                        sqlIdentifier = NameFactory.convertToSQLIdentifier(systemIdentifier2);                    
                    }
                    schema = new Schema(sqlIdentifier, systemIdentifier2);
                    schema.setText(rs.getString(SP_RESULTS.TEXT).trim());
                    if (numCols >= 3)
                        schema.setASPGroup(rs.getString(SP_RESULTS.ASP_NAME).trim(), m_env);
                    if (numCols > 3)
                    {
                        schema.setOwner(rs.getString(SP_RESULTS.OWNER));
                        schema.setCreator(rs.getString(SP_RESULTS.CREATOR));
                    }
                }
                catch (NameException ne)
                {
                    // On a bad name the failure is logged, and the method returns whatever schema
                    // holds, which is null if the failure came before the Schema was constructed.
                    Utils.logException("Invalid schema name from stored procedure", ne);
                }
            }
        }
        finally
        {
            Utils.closeRS(rs);  // cleanup
        }
        return schema;  
    }

    /**
     *------------------------------------------------------------
     * SLMgr - InternalMethods
     * This section contains the private internal methods used to 
     * call the stored procedure.
     * 
     * getCallStatement - gets the callable statement used to call
     *          the stored procedure
     * 
     * initializeCallStatement - gets the statement and 
     *          creates it if it doesn't already exist
     * 
     * callStoredProcedure - calls the stored proc with the specified
     *          inputs and registers the output param
     * 
     * createStoredProcedure - if the stored procedure does not 
     *          exist yet, then this method creates it
     *------------------------------------------------------------
     */

    //
    //  getCallStatement - gets the callable statement used to access the stored procedure
    // 
    //  inputs:  none
    //  
    //
    //  Returns:
    //      - String - the stmt 
    // 
    private String getCallStatement()
    {
        // The separator comes from the environment so that the call matches its naming mode; for
        // example, "." gives {CALL QIWS.QZDGDBLL(?,?,?,?)}.
        return "{CALL QIWS" + m_env.getSeparator() + "QZDGDBLL(?,?,?,?)}";
    }
    
    
    //
    //  callStoredProcedure - calls the stored procedure with the inputs and registers the 
    //                  integer output param
    // 
    //  inputs:  action - the action to perform
    //           systemIdentifier - name of the schema to affect
    //  
    //
    //  Returns:
    //      - boolean - true when the call completed; failures are thrown 
    // 
    //  
    private boolean callStoredProcedure(String action, SystemIdentifier systemIdentifier) throws Exception 
    {
        // Never changed, so the method always returns true when it returns at all; errors reach
        // the caller as exceptions.
        boolean returnValue = true;     // Value to be passed back to the requesting method
        
        // If the stored procedure hasn't been set up yet, set it up
        if (m_cstmt == null)
            initializeCallStatement(); // throws Exception on error

        // The parameter order matches the procedure created in createStoredProcedure: action,
        // user, schema name, then the SMALLINT output.
        m_cstmt.setString(1, action);
        m_cstmt.setString(2, m_env.getUser());
        m_cstmt.setString(3, systemIdentifier == null ? 
                "" : systemIdentifier.toContainer(NameOrigin.QUSRSYS_QAUGDBLL.SCHEMA_COLUMN));
        // The output parameter is registered on every call, but this class never reads its value.
        m_cstmt.registerOutParameter(4, Types.SMALLINT);

        // The connection is marked before executing, as it is before every internal statement in
        // this class.
        m_env.setConnectionUsedForInternalStatements();
        m_cstmt.execute();            
      
        return returnValue;
    } // callStoredProcedure
    
    private ResultSet callStoredProcedureWithResults(String action, SystemIdentifier systemIdentifier) throws Exception 
    {
        ResultSet       rs = null;

        // If the stored procedure hasn't been set up yet, set it up
        if (m_cstmt == null)
            initializeCallStatement(); // throws Exception on error

        m_cstmt.setString(1, action);
        m_cstmt.setString(2, m_env.getUser());
        m_cstmt.setString(3, systemIdentifier == null ? "" : systemIdentifier.toContainer(NameOrigin.QUSRSYS_QAUGDBLL.SCHEMA_COLUMN));
        m_cstmt.registerOutParameter(4, Types.SMALLINT);

        m_env.setConnectionUsedForInternalStatements();
        // execute returns true only when the first result is a result set; an update count or no
        // result leaves rs null.
        if (m_cstmt.execute() == true)            
        {
            rs = m_cstmt.getResultSet();
        } 
        return rs;
    }
    

    /**
     * initializeCallStatement - makes sure that the statement and SP are valid
     * if the SP doesn't already exist, we create it for the user.
     * All errors are thrown as an exception
     */
    private void initializeCallStatement() throws Exception 
    {
        try 
        {
            // On success, m_cstmt is set and later calls skip this method.
            m_cstmt = m_env.getConnection().prepareCall(getCallStatement());

        } 
        catch (SQLException scex) 
        {
            //
            //  if the procedure wasn't found, create it
            //
            if (scex.getSQLState().equals("42704")) 
            {
                // The procedure is created only for that one SQL state, and any other state is
                // rethrown. After creation the call is prepared again, and if that second prepare
                // fails, its exception propagates.
                if (createStoredProcedure() == true) 
                    m_cstmt = m_env.getConnection().prepareCall(getCallStatement());
            }
            else // it was some other sql state exception
                throw scex;
        } 
    } // initializeCallStatement
    
    
    //
    //  createStoredProcedure - creates the stored procedure to perform the schema list operations
    // 
    //  inputs:  none
    //  
    //
    //  Returns:
    //      - boolean - true when the SP was created; failures are thrown 
    // 
    private boolean createStoredProcedure() throws Exception
    {
        
        StringBuilder cspstmt = new StringBuilder(250);             // Statement to create the stored procedure
        Statement       cmdQry = null;                              // statement within which to create the SP
       
        // create this sp:
        // CREATE PROCEDURE QIWS.QZDGDBLL (IN P1 CHAR (2), IN P2 CHAR(10), IN P3 CHAR (10), OUT P4 SMALLINT) RESULT SET 1 EXTERNAL NAME QIWS.QZDGDBLL LANGUAGE C PARAMETER STYLE GENERAL

        cspstmt.append("CREATE PROCEDURE QIWS" + m_env.getSeparator() + "QZDGDBLL (");
        // The four parameters follow the order that the call methods bind, with action limited to
        // 2 characters and user and schema to 10.
        cspstmt.append("IN P1 CHAR (2), ");
        cspstmt.append("IN P2 CHAR(10), ");
        cspstmt.append("IN P3 CHAR (10), ");
        cspstmt.append("OUT P4 SMALLINT) ");
        // Declares one result set, which callStoredProcedureWithResults picks up through
        // getResultSet.
        cspstmt.append("RESULT SET 1 EXTERNAL NAME QIWS" + m_env.getSeparator() + "QZDGDBLL ");
        cspstmt.append("LANGUAGE C PARAMETER STYLE GENERAL");
        
        try
        {
            cmdQry = m_env.getConnection().createStatement();
            m_env.setConnectionUsedForInternalStatements();
            // A failure here propagates out through initializeCallStatement to the original
            // caller; the statement is closed either way.
            cmdQry.execute(cspstmt.toString());
        }
        finally
        {
            Utils.closeStmt(cmdQry);
        }
    
        return true;            
    } // createStoredProcedure
        

    /**
     *--------------------------------------------------------------------
     * methods to retrieve lists of schema names
     *--------------------------------------------------------------------
     */
    public DbObjectList retrieveAllSchemas(Object filter, int iaspNumber) throws Exception, NameException
    {
        try
        {
            //  No filter (or an empty one) means all names
            String  nameFilter = null;
            // A null filter, or one holding nothing, becomes the localized all-names marker, which
            // querySysschemas turns back into having no name clause.
            if (filter == null)
                nameFilter = Utils.mri(AcsMriKeys_db.ALL_NAMES);
            else if (filter instanceof IdentifierOrSpecialValue)
            {
                IdentifierOrSpecialValue    ios = (IdentifierOrSpecialValue)filter;
                // A special value is used as the filter text directly. Otherwise the wrapped name
                // replaces filter and goes through the identifier conversion below.
                if (ios.hasSomething() == false)
                {
                    nameFilter = Utils.mri(AcsMriKeys_db.ALL_NAMES);
                }
                else if (ios.hasValue())
                    nameFilter = ios.getValue();
                else
                    filter = ios.getName();
            }
                    
            // SQL identifiers use the wildcard form of their literal. System identifiers are first
            // converted to SQL identifiers and then use the plain data literal.
            if (nameFilter == null)
            {
                // Convert the filter (from a tree) into something to look for
                if (filter instanceof SQLIdentifier)
                    nameFilter = ((SQLIdentifier)filter).toSqlLiteralWithWildCard(NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME);
                else if (filter instanceof SystemIdentifier)
                    nameFilter = NameFactory.convertToSQLIdentifier((SystemIdentifier)filter).toSqlLiteralData(NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME);
                else
                {
                    // Any other filter type is logged and produces an empty list without running a
                    // query.
                    AcsLogUtil.logFine("Unknown filter object: " + filter.getClass().getName() + " = " + filter.toString());
                    return new DbObjectList();
                }
            }
    
            return querySysschemas(nameFilter, iaspNumber);
        }
        catch (Exception e)
        {
            // The exception is logged and then rethrown unchanged, so callers still see the
            // original failure.
            Utils.logException("Exception retrieving list of schemas", e);
            throw e;
        }
    }
    
    private DbObjectList querySysschemas(String nameFilter, int iaspNumber) throws Exception
    {
        //  If we have a special marker to say "all", then translate that to a null
        //  because the query won't understand "[All]" as a valid filter
        if (nameFilter != null)
            if (nameFilter.equals(Utils.mri(AcsMriKeys_db.ALL_NAMES)) == true)
                nameFilter = null;

        DbObjectList        alist = new DbObjectList();
        Statement       cmdQry = null;                  // Statement to issue query statements

        //  Set up to call the QSYS2/SYSSCHEMAS table with a query to get the schema names
        StringBuilder querystmt = new StringBuilder(250);       // The query statement
        
        /*
        SELECT NAME, SYS_NAME, OWNER, CREATOR, IASPNUMBER, LABEL FROM QSYS2.SYSSCHEMAS 
        WHERE NAME like 'PWR%' AND IASPNUMBER = 33 ORDER BY NAME
         */
        querystmt.append("SELECT NAME, SYS_NAME, OWNER, CREATOR, IASPNUMBER, LABEL FROM QSYS2" + 
                            m_env.getSeparator() +
                            "SYSSCHEMAS ");
        boolean     filterClauseFound = false;
        // WHERE is added only when at least one clause will follow. An iaspNumber of -1
        // (NO_FILTERING) adds no ASP clause.
        if (nameFilter != null || iaspNumber != -1)
            querystmt.append("WHERE ");
        if (nameFilter != null)
        {
            //  Match the filter against either the SQL name or the system name
            filterClauseFound = true;
            // nameFilter is inserted as it stands and matched against both columns; for example,
            // 'PWR%' gives (NAME LIKE 'PWR%' OR SYS_NAME LIKE 'PWR%').
            querystmt.append("(NAME LIKE " + nameFilter + " OR SYS_NAME LIKE " + nameFilter + ")" + " ");
                
        }
        
        //  If a specific ASP number is given, then put the number in a
        //  where clause.  Else, do nothing --- all resources will be returned
        if (iaspNumber != -1)
        {
            // AND is added only when a name clause already follows the WHERE.
            if (filterClauseFound == true)
            {
                querystmt.append("AND ");    // Might have several filter values
            }
            
            querystmt.append("IASPNUMBER = ");
            // For example, an iaspNumber of 5 queries IASPNUMBER = 0, while 33 stays 33.
            if (iaspNumber <= 32)
                iaspNumber = 0;
            querystmt.append(iaspNumber);     // ASP numbers up to 32 belong to the system database
            querystmt.append(" ");    
        }
        
        querystmt.append("ORDER BY NAME");
        AcsLogUtil.logFine("Schema lookup query --> " + querystmt.toString());
        
        ResultSet rs = null;    // output from query
        
        try
        {
            cmdQry = m_env.getConnection().createStatement(); // Exceptions are passed up to the caller
            
            m_env.setConnectionUsedForInternalStatements();
            // Exceptions from the query propagate to the caller after the finally block closes the
            // statement.
            rs = cmdQry.executeQuery(querystmt.toString());
    
            //  Pull in each schema name from the result set passed to us.  We can expect a list of
            //  names will be returned.
            while (rs.next() == true)     
            {
                // Column numbers follow the SELECT order: 1 NAME, 2 SYS_NAME, 3 OWNER, 4 CREATOR,
                // 5 IASPNUMBER, 6 LABEL.
                String systemName = rs.getString(2);                    // Physical name
                String sqlName = rs.getString(1);
                try
                {
                    SystemIdentifier systemIdentifier = NameFactory.createSystemIdentifier(systemName, NameOrigin.QSYS2_SYSSCHEMAS.SYSTEM_SCHEMA_NAME);

                    SQLIdentifier sqlIdentifier = null;
                    // A null or blank SQL name falls back to a name derived from the system name,
                    // so the row is still listed.
                    if (sqlName == null || sqlName.trim().length() == 0)      // Support for systems with no support for SQL names
                    {
                        // If we didn't get an SQL name, then we'll need to use the system name instead, and log it
                        AcsLogUtil.logFine("Warning: SQL name for schema " + systemName + " is not valid.  Using system schema name as SQL name instead.");
                        sqlIdentifier = NameFactory.convertToSQLIdentifier(systemIdentifier);
                    }
                    else
                        sqlIdentifier = NameFactory.createSQLIdentifier(sqlName, NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME);
                    Schema      schema = DbObjectFactory.createSchema(sqlIdentifier, systemIdentifier);
                    schema.setOwner(rs.getString(3));
                    schema.setCreator(rs.getString(4));
                    // Uses the same cutoff of 32 as the WHERE clause. Values below 33 are labeled
                    // *SYSBAS, and anything higher gets the environment's current database
                    // location name rather than a name taken from the row.
                    schema.setASPGroup(rs.getInt(5) < 33 ? "*SYSBAS"
                                    : m_env.getDatabaseLocationName(), m_env);
                    schema.setText(rs.getString(6));
                    //  Add the schema to the list
                    alist.add(schema);
                }
                catch (NameException ne)
                {
                    // A bad name skips only this row, and the loop continues with the next one.
                    Utils.logException("ERROR processing schema name from " 
                            + "SYSSCHEMAS... skipping the schema.  Name = " + sqlName
                            + "  System name = " + systemName, ne);
                }
                
            }
        }
        finally
        {
            // Closing the statement also closes its result set under JDBC, so rs needs no separate
            // close.
            Utils.closeStmt(cmdQry);
        }
        return alist;
    }
    
}
