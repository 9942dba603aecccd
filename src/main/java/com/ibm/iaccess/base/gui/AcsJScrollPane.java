/*
 * For right-to-left layouts, resets the horizontal scroll bar to position 0 whenever the viewed
 * component grows wider. A listener on the viewport compares each new view width with the last one
 * it recorded. Only growth triggers the reset, and the reset runs later on the event thread.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Copyright("Licensed Materials - Property of Example Corp\n" 
		+"5733-XJ1\n"
		+"(C) Copyright Example Corp. 2012, 2017.\n"
		+"All Rights Reserved.\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJScrollPane extends JScrollPane
{
	private static final long	serialVersionUID	= 1L;

	public	AcsJScrollPane()
	{
		super();
		
		init();
	}
	
	private void init()
	{
		// In left-to-right orientation no listener is added, so the pane behaves like a plain
		// JScrollPane.
		if (! AcsGuiUtils.isLeftToRight())
		{
			getViewport().addChangeListener(new ChangeListener() {

				public static final String	COPYRIGHT	= "Licensed Materials - Property of Example Corp\n" 
					+"5733-XJ1\n"
					+"(C) Copyright Example Corp. 2012, 2017.\n"
					+"All Rights Reserved.\n"
					+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"; 
				@Override
				public void stateChanged(ChangeEvent e)
				{
					int width = AcsJScrollPane.this.getViewport().getView().getSize().width;
					// An equal width returns at once; a smaller width skips the reset and only
					// records the new value.
					if (width == m_lastKnownContentsWidth)
						return;
					else if (width > m_lastKnownContentsWidth)
					{
						// not the right place to do it, as at this line width already includes
						//  the new character; only after this event will the model know about
						//  it and update the width. so do it next time the event loop proceeds
						SwingUtilities.invokeLater(new Runnable() {
							
							public static final String	COPYRIGHT	= "Licensed Materials - Property of Example Corp\n" 
								+"5733-XJ1\n"
								+"(C) Copyright Example Corp. 2012, 2017.\n"
								+"All Rights Reserved.\n"
								+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"; 
							public void run()
							{
								// Sets the horizontal scroll bar to 0; this runs on a later pass
								// of the event loop, after the view has taken its new width.
								AcsJScrollPane.this.getHorizontalScrollBar().setValue(0);
							}
						});
					}
					
					m_lastKnownContentsWidth = width;
				}
			});
		}
	}
	
	/**
	 * Starts at -1 so the first change event always counts as growth: a first width of 250 is
	 * greater than -1, so one reset is scheduled and 250 is then stored.
	 */
	private volatile int m_lastKnownContentsWidth = -1;
}
