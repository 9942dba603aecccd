package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.DBEnvironment;

/**
This class is the Database Table node for the Visual Explain Query Graph, which is useful for Query Plans in which a <b>lot</b> of information needs to be displayed.  See DbnImageNode for the alternative.
*/
@Copyright("""
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")
public  class DbnExpandedTableNode extends DbuGraphicObject
{
	/**
	 * Fixed serialization identifier; changing it breaks deserialization of previously saved
	 * instances.
	 */
	static final long serialVersionUID = 3339094756634703955L;
	DBEnvironment m_env;

	public DbnExpandedTableNode(DBEnvironment env)
	{
		m_env = env;
	}

	@Override
	public void setToolTipText(boolean isTempStyle)
	{
	}


	public void setFullNameAndLabel(String fullName, String label) {
	}


	public void setShortNameAndLabel(String shortName)
	{
	}
}
