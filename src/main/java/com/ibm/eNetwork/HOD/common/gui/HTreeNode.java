/*
 * Tree node whose user object is its label string, which getLabel casts back.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node of an HTree, shown with its label.
 */
public class HTreeNode extends DefaultMutableTreeNode {

	public HTreeNode(String label) {
		super(label);
	}

	public String getLabel() {
		return (String) getUserObject();
	}
}
