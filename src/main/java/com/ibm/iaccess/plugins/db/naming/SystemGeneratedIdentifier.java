package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

@Copyright("Licensed Materials - Property of IBM\n"
+ "5733-XJ1\n"
+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")
/**
 *  A place holder object which indicates a system generated identifier -- not to be used in SQL statements
 *  <p>
 *  It has no SQL object reference, container form or stored procedure parameter form, and any attempt
 *  to build an SQL literal from it fails. It is displayed using a translated message.
 */
public class SystemGeneratedIdentifier extends SystemIdentifier {

    public SystemGeneratedIdentifier() {
        // Fixed text that cannot pass any identifier validation, so it never collides with a real
        // name.
        m_internalName = "zzzz System-Generated zzzzz";
    }

    public SQLIdentifier appendToName(String string) {
        return null;
    }

    @Override
    protected int getMaximumLength() {
        // Both limits are zero because this object never goes through name validation.
        return 0;
    }


    @Override
    protected int getMinimumLength() {
        return 0;
    }



    @Override
    public String toSqlLiteralData(String[] container) throws NameException {
        throw new InternalNameException(getClass().getCanonicalName() +
                            " is a place holder and cannot be used in an SQL statement");
    }


    @Override
    public String toSqlLiteralWithWildCard(String[] container) throws NameException {
        throw new InternalNameException(getClass().getCanonicalName() +
                            " is a place holder and cannot be used in an SQL statement");
    }


    @Override
    public String toSqlObjectReference() {
        return null;
    }

    @Override
    public String toDisplay() {
        return Utils.mri(AcsMriKeys_db.SYSTEM_GENERATED);
    }

    @Override
    public String toDisplay(int mode) {
        return toDisplay();
    }

    @Override
    public String toStoredProcedureParameterWithWildCard() {
        return null;
    }

    @Override
    public String toContainer(String[] container) {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other, since all of them stand for the same generated name.
        if (o instanceof SystemGeneratedIdentifier) {
            return true;
        }
        return false;
    }

    public SQLIdentifier prependToName(String string) {
        return null;
    }

   
}
