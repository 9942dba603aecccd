package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public interface AcsEscapeKeyable
{
    /**
     * Must take only a single parameter: the ActionEvent triggering the call
     */
    void executeEscapeKeyEvent(Object object);
}
