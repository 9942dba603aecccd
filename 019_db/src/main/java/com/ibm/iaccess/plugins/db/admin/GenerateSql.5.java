package com.ibm.iaccess.plugins.db.admin;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsOutputStreamWriter;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.AbstractIdentifier;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.CallableStatement;
import java.util.ArrayList;

public class GenerateSql extends AuimlDataBean implements Constants,
                                                   TaskActionListener,
                                                   TaskNotifyCompleteListener,
                                                   TaskSelectionListener
{
    private DbObjectList m_list = null;
    private Generator m_generator = null;

    private boolean m_bRIandTriggersForTables = false;

    private boolean m_bRowAndColumnAccess = true;

    private interface Generator
    {
        public boolean generate (UserTaskManager utm, boolean bInlineProgress, boolean bOptimize);

        public boolean wasSuccessful ();

        public int getObjectCount ();

        public int getSuccessCount ();

        public int getFailureCount ();

        public ArrayList<AcsPair<String, String>> getFailures ();

        public Script getScript ();
    }

    private class ClassicGenerator
         implements Generator
    {
        protected static final char _NULL_ = (char) 0;
    }

    private synchronized void setParameterSystemNames (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // System names are requested only for non-table objects on a standard Db2 family target
        // with AS400 extensions and the system names option on; tables always send "0".
        String sValue = !bTable && isStandardDb2Family() && isAS400Extensions() && isSystemNames() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterConstraints (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Tables always include constraints. Other objects include them only when referential
        // integrity and triggers are generated with tables.
        String sValue = !bTable && !m_bRIandTriggersForTables ? "0" : "1";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterTriggers (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        String sValue = !bTable && !m_bRIandTriggersForTables ? "0" : "1";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterPrivileges (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Privileges need V7R1M0 or higher. On such releases tables always include them, and other
        // objects only when the SQL privileges option is set.
        String sValue = m_env.atVRMOrHigher (V7R1M0) && (bTable || isSQLPrivileges()) ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterCcsids (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Column CCSIDs need V7R1M0 or higher. Tables always include them; other objects need a
        // standard Db2 family target and the option set.
        String sValue = m_env.atVRMOrHigher (V7R1M0) && (bTable || isStandardDb2Family() && isColumnCCSIDs()) ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterCreateOrReplace (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // CREATE OR REPLACE is never requested for tables and needs V7R1M0 or higher.
        String sValue = !bTable && m_env.atVRMOrHigher (V7R1M0) && isCreateOrReplace() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterObfuscate (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        String sValue = !bTable && m_env.atVRMOrHigher (V7R1M0) && isStandardDb2Family() && isAS400Extensions() && isObfuscate() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterActivateRcac (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Row and column access needs V7R2M0 or higher. This check is the same as the one for
        // masks and permissions, so the two flags are always sent with the same value.
        String sValue = !bTable && m_env.atVRMOrHigher (V7R2M0) && isStandardDb2Family() && isRowAndColumnAccess() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterMasksAndPermissions (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        String sValue = !bTable && m_env.atVRMOrHigher (V7R2M0) && isStandardDb2Family() && isRowAndColumnAccess() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterQualifiedNames (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // This flag works the opposite way from the others: "1" is sent when names should not be
        // schema qualified, either because the release is below V7R1M0 or because the option is
        // off; tables always get "0".
        String sValue = !bTable && (!m_env.atVRMOrHigher (V7R1M0) || !isSchemaQualifyNames()) ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterAdditionalIndexes (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        String sValue = !bTable && isStandardDb2Family() && isAdditionalIndexesForKeyedPFsAndLFs() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterIndexInsteadOfView (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        String sValue = !bTable && isStandardDb2Family() && isIndexInsteadOfViewForKeyedLFs() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterTemporal (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Tables always request versioning. Other objects request it only when table versioning is
        // selected.
        String sValue = !bTable && !isTableVersioning() ? "0" : "1";

        setParameter (cs, nPosition, sValue);
    }

    /*
     * Map the type of a database object to the object type name used by the generate SQL API.
     * @param dbo - IN - database object
     * @return the API object type, or the object's own type if it has no mapping
     */
    private String getObjectTypeForApi (DbObject dbo)
    {
        String sType = dbo.getType();
        ObjectType e = null;

        // The catalog type codes are grouped under the API type names. For example "TB", "MQ" and
        // "PF" all become TABLE, and every constraint kind becomes CONSTRAINT.
        if (sType.equals ("TB") || sType.equals ("MQ") || sType.equals ("PF"))
        {
            e = ObjectType.TABLE;
        }
        else if (sType.equals ("VW") || sType.equals ("LF") || sType.equals ("OMNIFINDTEXTINDEX"))
        {
            e = ObjectType.VIEW;
        }
        else if (sType.equals ("IX"))
        {
            e = ObjectType.INDEX;
        }
        else if (sType.equals ("AL") || sType.equals ("ALIASTB") || sType.equals ("ALIASVW"))
        {
            e = ObjectType.ALIAS;
        }
        else if (sType.equals ("FU"))
        {
            e = ObjectType.FUNCTION;
        }
        else if (sType.equals ("PR"))
        {
            e = ObjectType.PROCEDURE;
        }
        else if (sType.equals ("TRIGGER"))
        {
            e = ObjectType.TRIGGER;
        }
        else if (sType.equals ("CHECK") || sType.equals ("UNIQUE") || sType.equals ("FOREIGN KEY") || sType.equals ("PRIMARY KEY"))
        {
            e = ObjectType.CONSTRAINT;
        }
        else if (sType.equals ("GLOBALVARIABLE"))
        {
            e = ObjectType.VARIABLE;
        }
        else if (sType.equals ("DISTINCTTYPE") || sType.equals ("ARRAYTYPE"))
        {
            e = ObjectType.TYPE;
        }
        else if (sType.equals ("SCHEMA"))
        {
            e = ObjectType.SCHEMA;
        }
        else if (sType.equals ("SEQUENCE"))
        {
            e = ObjectType.SEQUENCE;
        }
        else if (sType.equals ("ROWPERMISSION"))
        {
            e = ObjectType.PERMISSION;
        }
        else if (sType.equals ("COLUMNMASK"))
        {
            e = ObjectType.MASK;
        }
        else if (sType.equals ("XSROBJECT"))
        {
            e = ObjectType.XSR;
        }

        // An unknown type code is passed through unchanged instead of failing, so the API sees the
        // raw code.
        return e == null ? sType : e.toString();
    }

    /*
     * Save a script to a PC file.
     * @param script - IN - script
     * @return true if the script was saved, false otherwise
     */
    private boolean saveScriptToPcFile (Script script)
    {
        AcsOutputStreamWriter aw = null;
        try
        {
            // Existence has to be checked before the stream is opened, because opening with
            // FileOutputStream creates the file, and afterwards it would always appear to exist.
            boolean bCreateFile = !new AcsFile (getPcFileName ()).exists();

            aw = new AcsOutputStreamWriter (new FileOutputStream (getPcFileName(), isAppend()));
            // A byte order mark is written only at the start of a file: when the file is new, or
            // when it is overwritten. Appending to an existing file must not put a second mark in
            // the middle.
            aw.setAutoBOM (bCreateFile || !isAppend());
            
            // The bar gets one step per statement in the script; an empty script writes nothing
            // and still returns true.
            resetProgressBar (script.size()); 

            // A false return from the overview refresh is treated as a cancel, so the method
            // returns false before anything is written. The finally block still closes the stream.
            if (refreshProgressBarStepOverview (Utils.mri ("WRITING_DATA_TO_FILE")) == false)
            {
                return false;
            }

            for (int i = 0; i < script.size(); i++)
            {
                aw.write (script.get (i).getStatement());
                // The first statement passes false and every later one passes true.
                refreshProgressBarStepDetails ("", i > 0);
            }
        }
        catch (Exception e)
        {
            // Any failure, including a failure to open the file, is shown to the user and reported
            // as false; a partly written file is left as it is.
            new AuimlTaskMessage (e, m_env, m_utm).display();
            return false;
        }
        finally
        {
            try
            {
                if (aw != null)
                {
                    aw.close();
                }
            }
            catch (IOException e) {}
        }

        return true;
    }

    /*
     * Convert a name to a value to be used in a SQL statement.
     * @param name - IN - object name
     * @return SQL value
     */
    private String toSqlValue (AbstractIdentifier name)
    {
        // A missing name becomes the SQL keyword NULL without quotes; any other name is formatted
        // as a literal and then wrapped in single quotes.
        return name == null ? "NULL" : "'" + Utils.formatLiteralValueForCommand (name.toSqlObjectReference()) + "'";
    }

    /*
     * Build a query that can be used to get the objects contained in a schema along with the library they are part of and their type.
     * @param schema - IN - schema
     * return a query
     */
    private String buildSchemaObjectsQuery (Schema schema)
    {
        String sSchemaName = toSqlValue (schema.getName());
        String sSystemSchemaName = toSqlValue (schema.getSystemName());

        // Each included object kind adds one SELECT with the same five columns: delimited name,
        // schema name, system object name or NULL, system schema name, and API type. This lets the
        // parts be joined with UNION ALL.
        StringBuilder sb = new StringBuilder (250);

        // One query over QADBXFIL covers aliases, indexes, tables and views together, so it is
        // built if any of the four kinds is included.
        if (isTypeIncludedForSchemas (ObjectType.ALIAS) || isTypeIncludedForSchemas (ObjectType.INDEX) ||
            isTypeIncludedForSchemas (ObjectType.TABLE) || isTypeIncludedForSchemas (ObjectType.VIEW))
        {
            try
            {
                // The library filter uses the name formatted for the DBXLB2 column, while the
                // selected schema columns use the SQL literal built above.
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS_QADBXFIL.DBXLB2);
            
                ArrayList <String> alTypes = new ArrayList<String>();
                if (isTypeIncludedForSchemas (ObjectType.ALIAS))
                {
                    alTypes.add ("'AL'");
                }
                if (isTypeIncludedForSchemas (ObjectType.INDEX))
                {
                    alTypes.add ("'IX'");
                }
                if (isTypeIncludedForSchemas (ObjectType.TABLE))
                {
                    alTypes.add ("'TB'");
                    alTypes.add ("'MQ'");
                    alTypes.add ("'PF'");
                }
                if (isTypeIncludedForSchemas (ObjectType.VIEW))
                {
                    alTypes.add ("'VW'");
                    alTypes.add ("'LF'");
                }

                StringBuilder sb1 = new StringBuilder (250);
                
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(DBXLFI), " + sSchemaName + ", DBXFIL, " + sSystemSchemaName + ", CASE ");
                sb1.append ("WHEN DBXATR = 'AL' THEN '" + ObjectType.ALIAS.toString() + "'" + " ");
                sb1.append ("WHEN DBXATR = 'IX' THEN '" + ObjectType.INDEX.toString() + "'" + " ");
                sb1.append ("WHEN DBXATR IN ('TB', 'MQ', 'PF') THEN '" + ObjectType.TABLE.toString() + "'" + " ");
                sb1.append (
                    "WHEN DBXATR IN ('VW', 'LF') THEN '" + ObjectType.VIEW.toString() + "'" + " ");
                
                // Any attribute not mapped by the CASE is returned as the raw code. The IN list
                // below limits the codes to the mapped ones.
                sb1.append ("ELSE DBXATR END ");
                
                sb1.append ("FROM QSYS" + m_env.getSeparator() + "QADBXFIL F WHERE DBXLB2 = " + sParentQualifier + " ");
                
                sb1.append ("AND DBXATR IN (");
                // The type list cannot be empty here, because the enclosing check makes sure at
                // least one kind added entries.
                for (int i = 0; i < alTypes.size(); i++)
                {
                    sb1.append ( (i == 0 ? "" : ",") + alTypes.get (i));
                }
                // DBXREL = 'Y' narrows the rows further; only rows with that flag are listed.
                sb1.append (") AND DBXREL = 'Y' ");

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                // A naming failure drops only this part of the query and is logged; the other
                // object kinds are still gathered.
                Utils.logException ("Failed to include aliases, indexes, tables, and views due to naming problem", e);
            }
        }

        // Unlike the other kinds, constraints are tested with an extra false argument to
        // isTypeIncludedForSchemas.
        if (isTypeIncludedForSchemas (ObjectType.CONSTRAINT, false))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA); 

                StringBuilder sb1 = new StringBuilder (250);
                
                // The constraint, routine, trigger, sequence and permission catalogs give no
                // system object name, so a typed NULL keeps the third column compatible with the
                // other parts of the union.
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(RELNAME), " + sSchemaName + ", CAST(NULL AS VARCHAR(10)), " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.CONSTRAINT + "'" + " ");
                
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "SYSCST WHERE CDBNAME = " + sParentQualifier + " ");
                
                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include routines due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.FUNCTION) || isTypeIncludedForSchemas (ObjectType.PROCEDURE))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(SPECNAME), " + sSchemaName + ", CAST(NULL AS VARCHAR(10)), " + sSystemSchemaName);
                sb1.append (", CASE RTNTYPE WHEN 'FUNCTION' THEN '" + ObjectType.FUNCTION + "'" + " ");
                sb1.append ("WHEN 'PROCEDURE' THEN '" + ObjectType.PROCEDURE + "'" + " ");
                sb1.append ("ELSE RTNTYPE END FROM QSYS2" + m_env.getSeparator() + "SYSROUTINE ");

                // ORIGIN <> 'S' leaves out routines whose origin is 'S'. The RTNTYPE filters below
                // remove whichever routine kind was not selected.
                sb1.append ("WHERE RTNSCHEMA = " + sParentQualifier + " AND ORIGIN <> 'S' ");
                if (!isTypeIncludedForSchemas (ObjectType.FUNCTION))
                {
                    sb1.append ("AND RTNTYPE <> 'FUNCTION' ");
                }
                if (!isTypeIncludedForSchemas (ObjectType.PROCEDURE))
                {
                    sb1.append ("AND RTNTYPE <> 'PROCEDURE' ");
                }

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include routines due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.TYPE))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(TYPENAME), " + sSchemaName + ", SYSTNAME, " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.TYPE + "'" + " ");
                
                // Rows with METATYPE 'S' are left out, so only other kinds of types are listed.
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "SYSTYPES WHERE TYPESCHEMA = " + sParentQualifier + " AND METATYPE <> 'S' ");

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e) 
            {
                Utils.logException ("Failed to include types due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.TRIGGER))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(TRIGNAME), " + sSchemaName + ", CAST(NULL AS VARCHAR(10)), " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.TRIGGER + "'" + " ");
                // Only triggers with a non-null SQL_PATH are listed.
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "SYSTRIGGERS WHERE TRIGSCHEMA = " + sParentQualifier + " AND SQL_PATH IS NOT NULL ");

                if (isTypeIncludedForSchemas (ObjectType.TABLE) || isTypeIncludedForSchemas (ObjectType.VIEW))
                {
                    if (m_bRIandTriggersForTables)
                    {
                        // When referential integrity and triggers are generated along with their
                        // tables, a trigger on a table in this schema would come out twice, so
                        // only triggers whose table lives in another schema are listed here.
                        sb1.append ("AND TABSCHEMA <> " + sSchemaName + " ");
                    }
                }                

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e) 
            {
                Utils.logException ("Failed to include triggers due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.SEQUENCE))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(SEQNAME), " + sSchemaName + ", CAST(NULL AS VARCHAR(10)), " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.SEQUENCE + "'" + " ");
                
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "SYSSEQUENCES WHERE SEQSCHEMA = " + sParentQualifier + " ");

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include sequences due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.VARIABLE))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(VARNAME), " + sSchemaName + ", SYSVNAME, " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.VARIABLE + "'" + " ");
                
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "SYSVARIABLES WHERE VARSCHEMA = " + sParentQualifier + " ");

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include global variables due to naming problem", e);
            }
        }    

        // Masks and permissions are queried only on V7R2M0 or higher; on earlier releases this
        // part is skipped even when they are selected.
        if (m_env.atVRMOrHigher (V7R2M0) && (isTypeIncludedForSchemas (ObjectType.MASK) || isTypeIncludedForSchemas (ObjectType.PERMISSION)))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(NAME), " + sSchemaName + ", CAST(NULL AS VARCHAR(10)), " + sSystemSchemaName);
                sb1.append (", CASE CONTROLTYP WHEN 'M' THEN '" + ObjectType.MASK + "'" + " ");
                sb1.append ("WHEN 'R' THEN '" + ObjectType.PERMISSION + "'" + " ");
                sb1.append ("ELSE CONTROLTYP END FROM QSYS2" + m_env.getSeparator() + "SYSCONTROLS ");

                sb1.append ("WHERE SCHEMA = " + sParentQualifier + " ");

                if (isTypeIncludedForSchemas (ObjectType.TABLE))
                {
                    if (m_bRowAndColumnAccess)
                    {
                        // With row and column access enabled, masks and permissions on tables in
                        // this schema are assumed to come with the table's own script, so only
                        // those on tables in other schemas are listed separately.
                        sb1.append ("AND TBSCHEMA <> " + sSchemaName + " ");
                    }
                }
                if (!isTypeIncludedForSchemas (ObjectType.MASK))
                {
                    sb1.append ("AND CONTROLTYP <> 'M' ");
                }
                if (!isTypeIncludedForSchemas (ObjectType.PERMISSION))
                {
                    sb1.append ("AND CONTROLTYP <> 'R' ");
                }

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include column masks and row permissions due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.XSR))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA);
                StringBuilder sb1 = new StringBuilder (250);
                
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(XSRNAME), " + sSchemaName + ", SYSXNAME, " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.XSR + "'" + " ");
                
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "XSROBJECTS WHERE XSRSCHEMA = " + sParentQualifier + " ");

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include XSR objects due to naming problem", e);
            }
        }

        // If no kind is included, or every part failed on naming, an empty string is returned.
        return sb.toString();
    }

    /**
     * Adds one SELECT to the combined query, putting UNION ALL in front of every part except the
     * first. UNION ALL keeps duplicate rows.
     */
    private void addToSchemaObjectQuery (StringBuilder sb1, StringBuilder sb2)
    {
        if (sb2.length() > 0)
        {
            sb2.append ("UNION ALL ");
        }
        sb2.append (sb1);
    }

    private Generator getGenerator ()
    {
        if (m_generator == null)
        {
            boolean bAdvancedOrder = false;

            // Ordering across several objects needs QSYS2.QSQGENSQLO; fall back to the classic generator without it
            if ( (m_list.size() > 1) || (m_list.size() == 1 && m_list.get (0) instanceof Schema))
            {
                try
                {
                    // This only checks that the procedure exists. retrieveData throws when it
                    // cannot be found, and any exception leads to the classic generator.
                    DbObjectFactory.createProcedure (
                        NameFactory.createSQLIdentifier ("QSQGENSQLO", NameOrigin.QSYS2_SYSROUTINES.SPECIFIC_NAME),
                        NameFactory.convertToSQLIdentifier (NameConstants.QSYS2)).retrieveData (m_env);

                    bAdvancedOrder = true;
                }
                catch (Exception e)
                {
                    AcsLogUtil.logInfo ("Generate SQL enhanced ordering support not available.  Defaulting to calling QIWS.QZDGDBGS");
                    bAdvancedOrder = false;
                }
            }

            // The choice is made once and cached in m_generator, so later calls reuse it even if
            // m_list changes.
            m_generator = bAdvancedOrder ? (Generator) (new AdvancedOrderGenerator()) : (Generator) (new ClassicGenerator());
        }

        return m_generator;
    }
}
