/*
 * Bundles a starting position and two progress flags, all taken from the constructor's arguments,
 * with a createdIndex string; every field is package-private and mutable.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n" +
        "(C) Copyright Example Vendor 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
class IndexCreateStatus
{
    int m_startingPosInAttr;
    boolean m_shownDialogYet;
    boolean m_successfullyCreatedYet;
    /**
     * Starts null, because the constructor does not set it.
     */
    String createdIndex = null;
    IndexCreateStatus(int pos, boolean shownDialog, boolean success) {
        m_startingPosInAttr = pos;
        m_shownDialogYet = shownDialog;
        m_successfullyCreatedYet = success;
    }
}
