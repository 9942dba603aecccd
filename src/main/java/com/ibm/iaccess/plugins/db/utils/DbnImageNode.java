package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.DBEnvironment;

/**
This class is the Database Table node for the Visual Explain Query Graph.  Use DbnExpandedTableNode instead for Query Plans in which a <b>lot</b> of information needs to be displayed.
*/
@Copyright("""
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")
public  class DbnImageNode extends DbuGraphicObject
{
	static final long serialVersionUID = -4687228368428997473L;

	DBEnvironment m_env;

	public DbnImageNode(DBEnvironment env)
	{
		m_env = env;
	}

	@Override
	public void setToolTipText(boolean isTempStyle)
	{
	}
}
