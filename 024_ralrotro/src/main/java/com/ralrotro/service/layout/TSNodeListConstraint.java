/*
 * Keeps an ordered list of graph nodes as a layout constraint and fires a constraint-changed event
 * whenever that list changes. The graph callbacks onNodeRemoved, onNodeInserted and
 * onNodeDiscarded let the list follow nodes that leave or return to the graph. checkValidity
 * decides whether the current list is usable, and copy rebuilds the list from another constraint.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.NodeList2;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class TSNodeListConstraint extends TSLayoutConstraint implements TSHasNodeListConstraint {

	public TSNodeListConstraint() {
		this(-1, 0);
	}

	public TSNodeListConstraint(int i, int j) {
		super(i, j);
	}

	/**
	 * The view is read-only, so callers cannot change the list except through the methods that
	 * fire events.
	 */
	public List getNodeList() {
		return Collections.unmodifiableList(nodeList);
	}

	public boolean containsNode(TSNode tsnode) {
		return nodeList.contains(tsnode);
	}

	public boolean isEmpty() {
		return nodeList.isEmpty();
	}

	/**
	 * The list is valid only if it is non-empty, has no null, every node is owned, all nodes share
	 * the first node's owner graph, and no node appears twice; duplicates shrink the HashSet, so
	 * its size no longer matches the list.
	 */
	public boolean checkValidity() {
		boolean flag = nodeList.size() != 0;
		if (flag && nodeList.contains(null))
			flag = false;
		if (flag) {
			TSNode tsnode = (TSDNode) nodeList.get(0);
			for (Iterator iterator = nodeList.iterator(); iterator.hasNext()
					&& flag;) {
				TSDNode tsdnode = (TSDNode) iterator.next();
				if (!tsdnode.isOwned())
					flag = false;
				else if (tsdnode.getOwnerGraph() != tsnode.getOwnerGraph())
					flag = false;
			}

		}
		if (flag)
			flag = (new HashSet(nodeList)).size() == nodeList.size();
		return flag;
	}

	public void addNode(TSNode tsnode) {
		nodeList.add(tsnode);
		fireConstraintChangedEvent();
	}

	public void addAll(List list) {
		TSDNode tsdnode;
		// Each node goes through addNode, which fires its own event, and one more event fires
		// after the loop, so adding three nodes fires four events and an empty list fires one.
		for (Iterator iterator = list.iterator(); iterator.hasNext(); addNode(tsdnode))
			tsdnode = (TSDNode) iterator.next();

		fireConstraintChangedEvent();
	}

	public void addNode(int i, TSNode tsnode) {
		nodeList.add(i, tsnode);
		fireConstraintChangedEvent();
	}

	public void removeNode(TSNode tsnode) {
		onNodeDiscarded(tsnode);
	}

	public void onNodeRemoved(TSNode tsnode) {
		if (nodeList.remove(tsnode))
			fireConstraintChangedEvent();
	}

	public void onNodeInserted(TSNode tsnode) {
		if (nodeList.wasRemoved(tsnode)) {
			nodeList.restore(tsnode);
			fireConstraintChangedEvent();
		}
	}

	public void onNodeDiscarded(TSNode tsnode) {
		if (nodeList.discard(tsnode))
			fireConstraintChangedEvent();
	}

	protected void copy(TSConstraint tsconstraint) {
		super.copy(tsconstraint);
		nodeList = new NodeList2();
		if (tsconstraint instanceof TSNodeListConstraint) {
			for (Iterator iterator = ((TSNodeListConstraint) tsconstraint)
					.getNodeList().iterator(); iterator.hasNext();) {
				TSDNode tsdnode = (TSDNode) iterator.next();
				if (tsdnode.getUtilityObject() instanceof TSDNode)
					nodeList.add(tsdnode.getUtilityObject());
				else
					nodeList.add(tsdnode);
			}

		}
	}

	public void clear() {
		nodeList.clear();
		fireConstraintChangedEvent();
	}

	private NodeList2 nodeList = new NodeList2();
}
