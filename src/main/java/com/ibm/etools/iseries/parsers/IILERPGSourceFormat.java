package com.ibm.etools.iseries.parsers;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public interface IILERPGSourceFormat
{
    /**
     * Detects if the source object is in fully-free format.
     */
    boolean isFullyFree();
}
