package com.ibm.iaccess.mri;

import com.ibm.iaccess.Copyright;

/**
Interface implemented by AcsResourceManager.  Declared here so that client utilities can call the AcsResourceManager.
*/
@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public interface AcsResourceManagerIntf
{
    /**
     * Takes the fully qualified name of a bundle class; the boolean reports the provider's
     * outcome.
     */
    public boolean registerBundle(String className);

    /**
     * Returns the next key from the provider; key classes call this once per static field.
     */
    public String generateKey();
}
