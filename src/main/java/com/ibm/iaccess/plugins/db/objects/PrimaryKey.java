package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

/**
 * Class representing a Primary Key
 */
public class PrimaryKey
    extends Constraint
    implements DbObject.Deletable
{
    /**
     * Key - object that represents all the
     * columns and their sequence involved in the
     * primary key.
     */
    private Key m_key = null;


    private DbObjectList m_keyColumnList = null;


    /**
     * Constructor Taking SQL name, SQL Schema and
     * the System Schema name
     * @param sqlName - SQL name for this object
     * @param sqlSchema - SQL Schema
     * @param sysSchema - System schema
     */
    protected PrimaryKey(SQLIdentifier sqlName, SQLIdentifier sqlSchema,
                         SystemIdentifier sysSchema)
    {
                super(sqlName, sqlSchema, sysSchema);
        // The type is fixed; setType is overridden so that it cannot be changed.
        m_type = "PRIMARY KEY";
        m_text = ""; //$NON-NLS-1$
        
    } // PrimaryKey()

    @Override
    public void setType(String val)
    {
        m_type = "PRIMARY KEY";
    }

    /**
     * Gets the key column list.
     * 
     * @return DbObjectList The key column list.
     */
    public DbObjectList getKeyColumnList()
    {
        return m_keyColumnList;
    } // getKeyColumnList()
	
	/**
	 * Sets the key column list.
	 * 
	 * @param keyList The key column list to set.
	 */
	public void setKeyColumnList(DbObjectList keyList)
	{
		this.m_keyColumnList = keyList;
	} // setKeyColumnList()

    /**
     * Returns the Key of the primary key
     * @return Key
     */
    public Key getKey()
    {
        return m_key;
    }
    
    /**
     * Sets the key of the primary key
     * @param key
     */
    public void setKey(Key key)
    {
        m_key = key;
    }
    
    /**
     * Description : Method to get the type of the database object
     * 
     * @return String representing the type of the DbObject
     *
     */
    @Override
    public String getDisplayType()
    {
        return Utils.mri(AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT); //$NON-NLS-1$
    } //getDisplayType()

    /****
     * getScript()
     * @param env
     * @see com.ibm.iaccess.plugins.db.objects.DbObject#getScript(com.ibm.iaccess.plugins.db.DBEnvironment)
     */
    @Override
    public Script getScript(DBEnvironment env)
    {
        Script pkScript = null;
        
        try 
        {
            switch(this.getState())
            {
                case CREATE:    //$JL-SWITCH_DEFAULT$
                    pkScript = new Script();
    
                    StringBuffer sb = new StringBuffer(250);
    
                    // A generated name is left out so that the database assigns the constraint
                    // name.
                    if (!(this.getName() instanceof SQLGeneratedIdentifier)) {
                        sb.append("CONSTRAINT ");
                        sb.append(NameTools.formatObjectNameForSQL(this.getName(), this.getSchema(), env));
                        sb.append(" ");
                    }
                    sb.append("PRIMARY KEY ");
                    
                    sb.append("(");
                    // Assumes that a key has been set; a null key throws NullPointerException,
                    // which is caught and logged, so the method returns null.
                    for(int i = 0;
                        i < getKey().size();
                        i++) 
                    {
                        sb.append((i > 0) ? ", " : "");
                        KeyElement ke = m_key.elementAt(i);
                        sb.append(ke.getColumnName().toSqlObjectReference());
                    }
                    sb.append(") ");
    
                    pkScript.addElement(
                        new ScriptOperation(3008,
                                            0,
                                            sb.toString(),// DDL statement
                                            false,        // one-time entity
                                            Utils.mri(AcsMriKeys_db.CREATING_OBJECT,
                                                      getQualifiedDisplayName(env),
                                                      getDisplayType())
                                            ,
                                            env));
    
                    // The label statement follows the ADD so that it applies to the constraint
                    // once it exists.
                    pkScript.append(buildLabelOnStatement(env, false));
                    break; 
                    
                case ALTER:
                    pkScript = buildLabelOnStatement(env, true);
                	break;
                	
                case DROP:
                    pkScript = new Script();

                    sb = new StringBuffer(250);

                    // Gives only the DROP clause; delete adds the ALTER TABLE prefix and the
                    // CASCADE or RESTRICT option.
                    sb.append("DROP PRIMARY KEY "); //$NON-NLS-1$
                    pkScript.addElement(
                        new ScriptOperation(3001,
                                            0,
                                            sb.toString(),// DDL statement
                                            false,        // one-time entity
                                            Utils.mri(AcsMriKeys_db.DELETING_OBJECT,
                                                      getQualifiedDisplayName(env),
                                                      getDisplayType()),
                                            env));
                    break;
            }
        } //  try
        catch (Exception e) {
            // Failures are only logged, so callers can receive null or a partly built script.
            AcsLogUtil.logFine("Exception getting primary key script: " + e.getMessage());
        }
        return pkScript;
    } // getScript()

    /****
     * delete
     * @param option
     * @param env
     * @throws Exception
     */
    @Override
    public boolean delete(DeleteOption option, DBEnvironment env)
        throws Exception
    {
        boolean status = false;
        if (getConstrainedTable() == null) {
            // The constrained table is needed to build ALTER TABLE; retrieveData throws
            // NotFoundException when no primary key is found.
            retrieveData(env);
        }

        // The state must be DROP before getScript is called, or the script holds a different
        // statement.
        this.setState(DbObject.State.DROP);
        
        //Drop primary key
        StringBuffer sb = new StringBuffer(250);

        //Get the ALTER TABLE <tableName>
        sb.append("ALTER TABLE ");
        sb.append(getConstrainedTable().getQualifiedNameForSQL(env));
        sb.append(" ");
        // getScript is called twice, once here for the statement and once below for the
        // description; each call builds a new script.
        sb.append(this.getScript(env).get(0).getStatement());
        switch (option) {
            case CASCADE:
                sb.append("CASCADE");
                break;
            case RESTRICT:
                sb.append("RESTRICT");
                break;
        }


        Script dropPKScript = new Script();
        dropPKScript.addElement(
            new ScriptOperation(310,
                                0,
                                sb.toString(), // DDL statement
                                true,          //roll bkable
                                this.getScript(env).elementAt(0).getDescription(),
                                env));

        // The drop is built as a rollbackable statement with operation code 310, not the 3001 code
        // used in getScript.
        status = dropPKScript.execute(true);
        return status;
    }

    /**
     * retrieveData 
     * @param env
     * @throws Exception
     * @see com.ibm.iaccess.plugins.db.objects.Constraint
     */
    @Override
    public void retrieveData(DBEnvironment env) throws Exception {
        DbObjectList dbol = DbObjectList.getConstraints(env,
                                                        this,
                                                        null,
                                                        null,
                                                        null,
                                                        "PRIMARY KEY",
                                                        null, //text
                                                        false);
        // Only existence is checked; none of the found data is copied into this object.
        if (dbol.isEmpty()) {
            throw new NotFoundException(this, env);
        }
    }

} // class PrimaryKey
