/*
 * Models an SQL schema as a database object whose parent is always QSYS, adding an ASP group and a
 * creator to the inherited name, text and owner. retrieveData fills the object in. When only the
 * SQL name is known, it first resolves the system name, using QSYS2.SYSSCHEMAS on V6R1 or later
 * and direct name conversion on older releases. It then checks *USE authority and copies
 * attributes from the entry that SchemaListManager returns for that system name. delete runs a
 * DROP SCHEMA statement against the system name as a Script, then removes the schema from the
 * user's schema list.
 */
package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.IllegalUserDataException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable.DeleteOption;
import com.ibm.iaccess.plugins.db.objects.DbObject.Renamable;

/**
 * An object model representation of an SQL schema
 */
public class Schema extends DbObject implements Deletable, Renamable
{
    /**
     * Defaults to *SYSBAS. isInSysbase compares exactly, so setASPGroup trims the value before
     * storing it.
     */
    private String m_aspGroup = "*SYSBAS";
    private String m_creator = "";

    public Schema(SQLIdentifier name, SystemIdentifier systemName)
    {
        // A schema's parent is QSYS, passed in both SQL-identifier and system-name form.
        super(name, NameFactory.convertToSQLIdentifier(NameConstants.QSYS), systemName, NameConstants.QSYS);
        m_type = "SCHEMA";
    }

    @Override
    public void setType(String type)
    {
        // The argument is ignored, so a schema's type stays SCHEMA even when a generic caller sets
        // it.
        m_type = "SCHEMA"; // don't let anyone else try to change this
    }

    /**
     * Set the ASP group the schema belongs in
     * 
     * @param aspGroup
     * @param dbEnv
     */
    public void setASPGroup(String aspGroup, DBEnvironment dbEnv)
    {
        // Trimming matters because the comparison is exact: a padded "*SYSBAS  " would otherwise
        // take the else branch and get the environment's ASP. aspGroup must not be null.
        m_aspGroup = aspGroup.trim();
        if (m_aspGroup.equals("*SYSBAS"))
        {
            // *SYSBAS maps to ASP number 0. Any other group takes the ASP of the current
            // environment rather than looking up the named group.
            m_asp = 0;
        }
        else
        {
            m_asp = dbEnv.getAsp();
        }
    }

    public String getASPGroup()
    {
        return m_aspGroup;
    }

    public void setCreator(String creator)
    {
        m_creator = creator;
    }

    public String getCreator()
    {
        return m_creator;
    }

    @Override
    public String getDisplayType()
    {
        return Utils.mri(AcsMriKeys_db.SCHEMA);
    }

    /**
     * isInSysBase
     * 
     * @return true if this schema is in the *SYSBAS ASP group
     */
    public boolean isInSysbase()
    {
        return m_aspGroup.equals("*SYSBAS");
    }

    @Override
    public String getQualifiedDisplayName(DBEnvironment dbEnv)
    {
        // Shown unqualified, since the parent is always QSYS.
        return getDisplayName();
    }

    @Override
    public boolean delete(DeleteOption dropMethod, DBEnvironment dbEnv) throws Exception
    {
        StringBuilder deleteCmd = new StringBuilder(250);
        deleteCmd.append("DROP SCHEMA ");
        // The statement targets the system name, not the SQL name.
        deleteCmd.append(getSystemName().toSqlObjectReference());
        deleteCmd.append(" ");

        // Only CASCADE and RESTRICT add a clause. Any other option leaves the statement ending in
        // a bare space.
        switch (dropMethod)
        {
            case CASCADE:
                deleteCmd.append("CASCADE");
                break;
            case RESTRICT:
                deleteCmd.append("RESTRICT");
                break;
        }

        Script deleteScript = new Script(new ScriptOperation(90, 0, deleteCmd.toString(),
                        true, Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getDisplayName(), getDisplayType()), dbEnv));

        boolean result = deleteScript.execute(true);
        // The list entry is removed whatever execute returns. It is skipped only if execute
        // throws.
        new SchemaListManager(dbEnv).removeFromUserSchemaList(getSystemName());
        return result;
    }

    @Override
    public void retrieveData(DBEnvironment dbEnv) throws Exception
    {
        SystemIdentifier resolvedSystemName = getSystemName();
        try
        {
            // The name is resolved only when the system name is missing and an SQL name exists.
            // With both null, checkSchema is reached with a null name.
            if ((resolvedSystemName == null) && (getName() != null))
            {
                if (dbEnv.atVRMOrHigher(Constants.V6R1M0))
                {
                    Statement stmt = dbEnv.getConnection().createStatement();
                    try
                    {
                        StringBuilder sql = new StringBuilder(250);
                        sql.append("SELECT SYSTEM_SCHEMA_NAME FROM QSYS2");
                        sql.append(dbEnv.getSeparator());
                        sql.append("SYSSCHEMAS WHERE SCHEMA_NAME = ");
                        sql.append(getName().toSqlLiteralData(NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME));

                        AcsLogUtil.logFine("System schema name lookup: " + sql.toString());
                        ResultSet rs = stmt.executeQuery(sql.toString());

                        if ((rs != null) && rs.next())
                        {
                            resolvedSystemName =
                                    NameFactory.createSystemIdentifier(rs.getString(1),
                                            NameOrigin.QSYS2_SYSSCHEMAS.SYSTEM_SCHEMA_NAME);
                        }

                        // No matching row means the schema does not exist. An SQLException is only
                        // logged, however, so in that case resolvedSystemName stays null and
                        // processing continues.
                        if (resolvedSystemName == null)
                        {
                            throw new IllegalUserDataException(Utils.mri(AcsMriKeys_db.SCHEMA_DOES_NOT_EXIST,
                                            getDisplayName(), dbEnv.getDatabaseName()));
                        }
                    }
                    catch (SQLException ex)
                    {
                        Utils.logException("Failed on system schema name lookup", ex);
                    }
                    finally
                    {
                        Utils.closeStmt(stmt);
                    }
                }
                else
                {
                    try
                    {
                        // Before V6R1 there is no catalog lookup. The SQL name must convert
                        // directly, or the user gets the not-exist message plus the naming error.
                        resolvedSystemName = NameFactory.convertToSystemIdentifier(getName());
                    }
                    catch (NameException ex)
                    {
                        StringBuilder msg = new StringBuilder(250);
                        msg.append(Utils.mri(AcsMriKeys_db.SCHEMA_DOES_NOT_EXIST, getDisplayName(),
                                        dbEnv.getDatabaseName()));
                        msg.append("\r\n" + ex.toIllegalUserDataException().getMessage());
                        throw new IllegalUserDataException(msg.toString());
                    }
                }
            }
        }
        catch (NameException ex)
        {
            // Catches NameException raised by the literal rendering or identifier creation above
            // and converts it to a user-facing error.
            throw ex.toIllegalUserDataException();
        }

        Utils.checkSchema(dbEnv, resolvedSystemName, "*USE");
        try
        {
            SchemaListManager slm = new SchemaListManager(dbEnv);
            Schema userSchema = slm.getSchema(resolvedSystemName);

            if (userSchema == null)
            {
                // A missing list entry is routed into the catch below so that it reports the same
                // not-found error as any other failure.
                throw new Exception("Catch me and throw the not found message");
            }

            // A caller-supplied SQL name is kept. It is filled in only when the object was built
            // from a system name alone.
            if (getName() == null)
            {
                this.setName(userSchema.getName());
            }

            this.setSystemName(userSchema.getSystemName());
            this.setText(userSchema.getText());
            this.setASPGroup(userSchema.getASPGroup(), dbEnv);
            this.setOwner(userSchema.getOwner());
            this.setCreator(userSchema.getCreator());
        }
        catch (Exception ex)
        {
            // Every failure here, including in the setters, surfaces as NotFoundException for this
            // object.
            throw new NotFoundException(this, dbEnv);
        }
    }
}
