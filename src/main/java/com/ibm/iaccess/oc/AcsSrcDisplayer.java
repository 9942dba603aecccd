/*
 * Declares what an SRC display must offer: accepting SRC history lines to show, writing that
 * history out to a Writer, and returning the AWT component that presents it.
 */
package com.ibm.iaccess.oc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.sts.AcsOperative;

import java.awt.Component;
import java.io.IOException;
import java.io.Writer;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
interface AcsSrcDisplayer {

	public void update(Iterable<AcsOperative.SrcHistory.SrcHistoryLine> src);

	public void writeSRCHistory(Writer writer) throws IOException;

	public Component getDisplayableComponent();
}
