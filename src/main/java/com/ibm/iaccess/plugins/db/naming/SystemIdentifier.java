package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of IBM\n"
+ "5733-XJ1\n"
+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")
/**
 *  Super-class of all AS/400 system identifiers
 * @see com.ibm.iaccess.plugins.db.naming.Identifier
 *
 */
public abstract class SystemIdentifier extends AbstractIdentifier {
    /**
     *  Obtain a system parameter
     *
     *  @return <code> m_internalName</code>
     */
    public String toClParameter() {
        return m_internalName;

    }


    /**
     *  How is this name referenced in an API or a stored procedure
     *
     *  @param container is unused for this type
     *
     *  @return the name, padded to 10 characters
     */

    public String toPaddedApiOrStoredProcedureParameter(String[] container) {
        StringBuilder sb = new StringBuilder(20);
        sb.append(m_internalName);
        int startLength = m_internalName.length();
        // Names shorter than 10 are padded with blanks to exactly 10; longer names are returned
        // unchanged, never truncated.
        for (int i = startLength; i < 10; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }
}
