/*
 * Keeps a ring number for each node in a HashMap. A node that was never set reads as ring 0, so
 * callers cannot tell an unset node from one in ring 0. setOrders makes the caller's map the store
 * itself.
 */
package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.OrthogonalLayoutResult;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * A mapping with additional information about what ring nodes passed in
 * are located in.
 **/

public class NodeRingMap extends OrthogonalLayoutResult
{
    private Map orders = new HashMap();


    public void setOrder(TSNode node, int order)
    {
        orders.put(node,new Integer(order));
    }

    public int getOrder(TSNode node)
    {
        Object oRing = orders.get(node);
        int ring = 0;
        if (oRing != null)
            ring = ((Integer)oRing).intValue();
        return ring;
    }

	public void setOrders(Map orders) {
		this.orders = orders;
	}

	public Map getOrders() {
		return orders;
	}

}
