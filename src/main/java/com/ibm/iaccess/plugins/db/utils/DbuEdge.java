/*
 * Defines the graph edge used by the query graph. Its copy method accepts only another DbuEdge,
 * and it carries a flag, true by default and changed by callers, that says whether a label may be
 * drawn for the edge.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ralrotro.graphicaldrawing.TSEEdge;

@Copyright("""
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")
public class DbuEdge extends TSEEdge
{
	static final long serialVersionUID = -8588956758750651280L;
	private boolean m_edgeShouldHaveLabel = true;
	@Override
	public void copy(Object obj)
	{
		// Any source that is not a DbuEdge throws instead of being copied, so edges copy only from
		// edges of this type.
		if (obj instanceof DbuEdge)
		{
			super.copy(obj);
		}
		else
		{
			throw new RuntimeException("Can't copy an object of the type " + obj.getClass());
		}
	}

	public boolean isLabelAvailableForThisEdge()
	{
		return m_edgeShouldHaveLabel;
	}

	public void setEdgeShouldHaveLabel(boolean newValue)
	{
		m_edgeShouldHaveLabel = newValue;
	}

	/**
	 * Always returns null, so the edge offers no tooltip text.
	 */
	public String getToolTipText() {return null;}
}
