/*
 * A node-list constraint tied to one edge, whose validity depends on both the nodes and that edge.
 * The edge callbacks keep a removed edge aside so that reinserting it reattaches it, while
 * discarding it drops it for good.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasSingleEdgeConstraint;

import java.util.Iterator;

public class TSRouteConstraint extends TSNodeListConstraint implements TSHasSingleEdgeConstraint {

	public TSRouteConstraint() {
		this(-1, 0);
	}

	public TSRouteConstraint(int i, int j) {
		super(i, j);
	}

	public TSConstraint cloneWithAttributes() {
		// Copies only style and priority; the nodes and the edge are not carried over.
		return new TSRouteConstraint(getStyle(), getPriority());
	}

	/**
	 * Replaces the parent's check. The nodes must be non-empty, non-null and owned, and the edge
	 * must be set, owned and under the anchor graph. Every node also needs a non-null expanded
	 * parent in the edge's transform graph, and the same-graph and duplicate checks are not made
	 * here.
	 */
	public boolean checkValidity() {
		boolean flag = getNodeList().size() != 0;
		if (flag && getNodeList().contains(null))
			flag = false;
		for (Iterator iterator = getNodeList().iterator(); iterator.hasNext()
				&& flag;) {
			TSDNode tsdnode = (TSDNode) iterator.next();
			if (!tsdnode.isOwned())
				flag = false;
		}

		if (flag && edge != null && edge.isOwned() && edge.isUnderAnchorGraph()) {
			TSDGraph tsdgraph = (TSDGraph) edge.getTransformGraph();
			TSDNode tsdnode1;
			for (Iterator iterator1 = getNodeList().iterator(); iterator1
					.hasNext()
					&& flag; flag = TSNestingManager.getExpandedParentOf(
							tsdgraph, tsdnode1) != null)
				tsdnode1 = (TSDNode) iterator1.next();

		} else {
			flag = false;
		}
		return flag;
	}

	public TSEdge getEdge() {
		return (TSEdge) edge;
	}

	public void setEdge(TSEdge tsedge) {
		TSDEdge tsdedge = edge;
		edge = (TSDEdge) tsedge;
		if (tsdedge != tsedge)
			fireConstraintChangedEvent();
	}

	public void onEdgeRemoved(TSEdge tsedge) {
		if (edge == tsedge) {
			detachedEdge = tsedge;
			edge = null;
			fireConstraintChangedEvent();
		}
	}

	public void onEdgeInserted(TSEdge tsedge) {
		if (detachedEdge == tsedge) {
			edge = (TSDEdge) tsedge;
			detachedEdge = null;
			fireConstraintChangedEvent();
		}
	}

	public void onEdgeDiscarded(TSEdge tsedge) {
		if (edge == tsedge) {
			edge = null;
			detachedEdge = null;
			fireConstraintChangedEvent();
		}
	}

	private TSDEdge edge;
	private TSEdge detachedEdge = null;
}
