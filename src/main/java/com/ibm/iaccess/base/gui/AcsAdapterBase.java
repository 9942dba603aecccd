/*
 * Gives listener adapters a way to enable or disable the Swing component that fired an event,
 * always applying the change on the event dispatch thread. AcsActionAdapter uses it to disable the
 * source before its worker thread runs and to enable it again when that thread finishes.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
abstract class AcsAdapterBase
{
	/**
	 * Sources that are not JComponents are ignored. The repaint shows the new enabled state at
	 * once.
	 */
	protected static void setJComponentEnabled(java.util.EventObject e_, final boolean isEnabled_)
	{
		Object src = e_.getSource();
		if (src instanceof javax.swing.JComponent)
		{
			// Make sure this is done on the AWT thread.
			final javax.swing.JComponent c = (javax.swing.JComponent)src;
			if (javax.swing.SwingUtilities.isEventDispatchThread())
			{
				c.setEnabled(isEnabled_);
				c.repaint();
			}
			else
			{
				// When called from a worker thread, such as the finally block in AcsActionAdapter,
				// the change is queued and happens after this method returns.
				javax.swing.SwingUtilities.invokeLater(new Runnable() {
					public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

					@Override
					public void run() {
						c.setEnabled(isEnabled_);
						c.repaint();
					}
				});
			}
		}
	}
}
