/*
 * Callback interface through which implementers receive each DataxferEvent via actionPerformed;
 * extending EventListener lets it sit in standard listener lists.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

import java.util.EventListener;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public
interface DataxferDataListener extends EventListener, AcsConstants
{
	void actionPerformed(DataxferEvent action);
}
