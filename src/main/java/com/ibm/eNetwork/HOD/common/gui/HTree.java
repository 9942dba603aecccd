/*
 * Builds a single-selection Swing tree of HTreeNode objects under a root made in the constructor,
 * and passes each new selection to one HTreeListener. Callers add nodes with addNode, then call
 * done so the model reloads and the view shows them. Selecting by panel name goes through a
 * Hashtable the caller owns, which maps nodes to names. getNode or the three-argument
 * setSelectedNode finds the node, and selecting it fires the same selection listener that a user's
 * click does.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of labelled nodes for the settings panels. Nodes are added under a parent (null: the root);
 * done() shows them. Panels are found by a table that maps each node to its panel's name.
 */
public class HTree extends JTree {

	private HTreeNode root;
	private DefaultTreeModel treeModel;
	private HTreeListener listener;

	public HTree(HTreeListener listener, String rootLabel) {
		super(new DefaultTreeModel(new HTreeNode(rootLabel)));
		this.listener = listener;
		treeModel = (DefaultTreeModel) getModel();
		// The root is read back from the model because super needed it before any field could be
		// set.
		root = (HTreeNode) treeModel.getRoot();
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				// Only the new lead path is reported. A cleared selection gives null and is
				// ignored, and so is a last component that is not an HTreeNode.
				TreePath p = e.getNewLeadSelectionPath();
				if (HTree.this.listener != null && p != null && p.getLastPathComponent() instanceof HTreeNode)
					HTree.this.listener.nodeSelected((HTreeNode) p.getLastPathComponent());
			}
		});
	}

	public HTreeNode getRoot() {
		return root;
	}

	public HTreeNode addNode(HTreeNode parent, String label) {
		return addNode(parent, new HTreeNode(label));
	}

	/**
	 * Adding to the node directly sends no model event, so nodes added after done stay hidden
	 * until done runs again.
	 */
	public HTreeNode addNode(HTreeNode parent, HTreeNode node) {
		((parent == null) ? root : parent).add(node);
		return node;
	}

	/** Shows the nodes added so far. */
	public void done() {
		treeModel.reload();
	}

	public void expandAll() {
		// getRowCount grows as rows open, so the loop also reaches the rows that each expansion
		// reveals.
		for (int i = 0; i < getRowCount(); i++)
			expandRow(i);
	}

	/** The node the table maps to the name, or null. */
	public HTreeNode getNode(Hashtable table, String name) {
		if (table == null || name == null)
			return null;
		// The scan is linear. When several nodes map to the same name, the table's key order
		// decides which one is returned.
		for (Enumeration e = table.keys(); e.hasMoreElements();) {
			Object k = e.nextElement();
			if (name.equals(table.get(k)) && k instanceof HTreeNode)
				return (HTreeNode) k;
		}
		return null;
	}

	/** Selects the node of the named panel (and so tells the listener). */
	public void setSelectedNode(Hashtable table, String name) {
		HTreeNode n = getNode(table, name);
		if (n != null) {
			TreePath p = new TreePath(n.getPath());
			// makeVisible opens every ancestor first, so the selected row can be shown even under
			// collapsed parents.
			makeVisible(p);
			setSelectionPath(p);
		}
	}

	/** As setSelectedNode, the node shown first. */
	public void setDefaultNode(Hashtable table, String name) {
		setSelectedNode(table, name);
	}

	/**
	 * Selects the node of the named panel whose parent node is the panel named parentName (for
	 * names that repeat under different parents); without such a node, as setSelectedNode(table, name).
	 */
	public void setSelectedNode(Hashtable table, String name, String parentName) {
		HTreeNode n = null;
		if (table != null && name != null) {
			// The scan stops at the first node whose parent maps to parentName.
			for (Enumeration e = table.keys(); e.hasMoreElements() && n == null;) {
				Object k = e.nextElement();
				if (k instanceof HTreeNode && name.equals(table.get(k))) {
					Object parent = ((HTreeNode) k).getParent();
					if (parent != null && parentName != null && parentName.equals(table.get(parent)))
						n = (HTreeNode) k;
				}
			}
		}
		// No match, including a null parentName or a node with no parent, falls back to the first
		// node of that name in table order.
		if (n == null) {
			setSelectedNode(table, name);
			return;
		}
		TreePath p = new TreePath(n.getPath());
		makeVisible(p);
		setSelectionPath(p);
	}
}
