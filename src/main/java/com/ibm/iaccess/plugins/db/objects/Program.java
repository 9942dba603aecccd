/*
 * Represents a program or service program known only by its system name and schema. setType
 * accepts exactly "*PGM" or "*SRVPGM" and otherwise logs and uses "*PGM". It has no display label
 * and no data to retrieve.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
/**
 *  Object which represents a program or srvpgm
 */
public class Program extends DbObject
{
    public Program(SystemIdentifier name, SystemIdentifier schema, String type)
    {
        // The SQL name and schema are passed as null; only the system identifiers are set.
        super(null, null, name, schema);
        setType(type);
    }

    public void setType(String type)
    {
        // The match is exact and case-sensitive, so "*pgm" is rejected and stored as "*PGM".
        if (type.equals("*PGM") || type.equals("*SRVPGM")) { m_type = type; }
        else                             { AcsLogUtil.logFine("Invalid type for DbuProgram object.  Using default type value."); m_type = "*PGM";}
    }

    public String getDisplayType()
    {   // no need to actually display a label for this object
       return "";
    }
    
    /**
     *  There is no data to retrieve.
     */
    public void retrieveData(DBEnvironment env) throws Exception
    {
        AcsLogUtil.logFine("The retrieveData method does not apply for this object type: " + m_type);
    }

}
