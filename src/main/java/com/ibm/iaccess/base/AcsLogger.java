/*
 * Package-private contract for a logger that accepts AcsLogEvent objects and exposes the
 * java.util.logging Logger behind it.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.logging.Logger;

@Copyright("Licensed Materials - Property of Example Systems Inc.\n5733-XJ1\n(C) Copyright Example Systems Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")
interface AcsLogger extends AcsConstants
{
	void log(AcsLogEvent logEvent);
	Logger getLogger();
}
