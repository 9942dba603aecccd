/*
 * Represents a database object whose kind is a type code string kept in the inherited m_type. The
 * code can be "LF", "PF" or "TEMPORARY INDEX", and getDisplayType maps it to a translated label.
 * Callers may attach an owning Table and a partition name. retrieveData loads nothing and only
 * writes a log line.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

public class NonRelational extends DbObject implements DbObject.UsageCounts
{
    private SystemIdentifier m_partitionName = null;

    /**
     * Set only through setTable; null until then.
     */
    private Table m_table = null;
    

    public NonRelational(SQLIdentifier sqlName, 
                         SQLIdentifier sqlOwnername,
                         SystemIdentifier systemName, 
                         SystemIdentifier systemOwnername, 
                         String type) 
    {
        super(sqlName, sqlOwnername, systemName, systemOwnername);
        // The type is assigned directly, not through setType.
        m_type = type;
    }


    @Override
    public void setType(String type)
    {
        m_type = type;
    }

    public void setTable(Table table)
    {
        m_table = table;
    }

    public Table getTable()
    {
        return m_table;
    }

    /**
     * @param partitionName The partitionName to set.
     */
    public void setPartitionName(SystemIdentifier partitionName)
    {
        m_partitionName = partitionName;
    }
    
    /**
     * @return Returns the partitionName.
     */
    public SystemIdentifier getPartitionName()
    {
        return m_partitionName;
    }
 
    /*
     * Get a translated string suitable for display to the user
     */
    @Override
    public String getDisplayType()
    {
        // Codes are compared case-sensitively, so for example "lf" or "INDEX" falls through to the
        // unknown label; a null type throws here.
        if (m_type.equals("LF"))
            return Utils.mri(AcsMriKeys_db.KEYED_LOGICAL_FILE);
        else if (m_type.equals("PF")) 
            return Utils.mri(AcsMriKeys_db.KEYED_PHYSICAL_FILE);
        else if (m_type.equals("TEMPORARY INDEX")) 
        	return Utils.mri(AcsMriKeys_db.TEMPORARY_INDEX);
        else
            return Utils.mri(AcsMriKeys_db.UNKNOWN);     
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.iaccess.plugins.db.objects.DbObject#retrieveData(DBEnvironment env)
     */
    @Override
    public void retrieveData(DBEnvironment env) throws Exception
    {
        // Logs and returns normally, so callers get no error and the object's fields stay
        // unchanged.
        AcsLogUtil.logFine("The retrieveData method does not apply for this object type: " + m_type);
    }
}
