/*
 * Graph subclass whose overridden factory methods choose the node class the graph builds from a
 * mutable type code and always build DbuEdge edges. Call setCreateNodeType before nodes are
 * created, because newNode reads the code at each call; the stored environment goes only to the
 * two node classes that accept one.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.ve.VeIconNodeObjectExt;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graphicaldrawing.TSEGraph;

/**
This is the graph class for the Visual Explain Query Graph
*/
@Copyright("""
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")
public class DbuGraph extends TSEGraph
{
	static final long serialVersionUID = -7202019591451308657L;
	private DBEnvironment m_env = null;
	/**
	 * Starts at 0, so newNode builds DbnImageNode until a different code is set.
	 */
	private int m_createNodeType = 0;
	public static final int ICON_NODE = 0;
	public static final int EXPANDED_NODE = 1;
	public static final int DBV_NODE = 3;

	public DbuGraph(DBEnvironment env)
	{
		m_env = env;
	}

  protected TSNode newNode()
  {
  	// These literals match ICON_NODE, EXPANDED_NODE and DBV_NODE; 2 and any other code fall
  	// through to the image node.
  	if (m_createNodeType == 0)
  	{
  		return new DbnImageNode(m_env);
  	}
  	else if (m_createNodeType == 1)
  	{
  		return new DbnExpandedTableNode(m_env);
  	}
  	else if (m_createNodeType == 3)
  	{
  		// This node type is built without the environment.
  		return new VeIconNodeObjectExt();
  	}
  	else
  	{
  		return  new DbnImageNode(m_env);
  	}
  }

  public void setCreateNodeType(int createNodeType)
  {
  	m_createNodeType = createNodeType;
  }

  protected TSEdge newEdge(){
    return new DbuEdge();
  }

	@Override
	public void copy(Object obj)
	{
		// Copying from a source that is not a DbuGraph throws, the same rule DbuEdge enforces.
		if (obj instanceof DbuGraph)
		{
			super.copy(obj);
		}
		else
		{
			throw new RuntimeException("Can't copy an object of the type " + obj.getClass());
		}
	}
}
