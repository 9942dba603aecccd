/*
 * Tooltip component whose constructor installs DbuMultiLineToolTipUI, so its text is parsed as
 * markup and drawn as styled lines, paragraphs and tables.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;

import javax.swing.JToolTip;

@Copyright("Licensed Materials - Property of IBM\n"
		+ "5733-XJ1\n"
		+ "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
@SuppressWarnings("serial")
public class DbuMultiLineToolTip extends JToolTip
{
	static final long serialVersionUID = 4382359164090453245L;

	public DbuMultiLineToolTip()
	{
		setUI(new DbuMultiLineToolTipUI());
	}
}
