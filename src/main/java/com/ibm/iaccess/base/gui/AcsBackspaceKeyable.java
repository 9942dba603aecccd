package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

/*
 * Implemented by components that can carry out a backspace key event.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public interface AcsBackspaceKeyable
{
	/**
	 * The shape of eventInfo_ is left to each implementation.
	 */
	public void executeBackspaceKeyEvent(Object eventInfo_);
}
