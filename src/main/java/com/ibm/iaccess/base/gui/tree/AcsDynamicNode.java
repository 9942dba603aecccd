package com.ibm.iaccess.base.gui.tree;

import com.ibm.iaccess.Copyright;

import java.io.IOException;
import java.util.List;

import javax.swing.Icon;

/** <b>AcsDynamicNode</b> is a node in an tree of <b>AcsNode</b>s.</p>
 *  <p>You must implement getText(), isExpandable() and getChildren().</p>
 **/
@Copyright ("Licensed Materials - Property of IBM\n" + 
            "5733-XJ1\n" + 
            "(C) Copyright IBM Corp. 2012, 2017.\n" + 
            "All Rights Reserved.\n" + 
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public abstract interface AcsDynamicNode
{
    /** <p>Gets the label of this node in the tree.
     *  @return the text shown for this node.
     **/
    public abstract String getText();
    /** <p>Determines whether this item can be expanded.</p>
     *  @return A useful implementation is to test for getChildren().size()==0,
     *  but doing this may be expensive if there are a large number of
     *  children to a node.
     **/
    public abstract boolean isExpandable();
    /** @return the icon to display if the item is closed. Return null to use the default one.
     **/
    public abstract Icon getClosedIcon();
    /** @return the icon to display if the item is open.  Return null to use the default one.
     **/
    public abstract Icon getOpenIcon();
    /** @return the icon to display if the item is a leaf.  Return null to use the default one.
     **/
    public abstract Icon getLeafIcon();
    /** <p>Determines if this item wants a check box</p>
     *  @return true to provide a checkbox.  false for none.
     **/
    public abstract boolean getCheckBox();
    /** <p>Gets the children under this item.</p>
     *  <p>Exceptions that you don't catch are shown in the tree in place
     *  of the children.</p>
     *  @param path The path from the root to this node expressed as an array of Strings.
     *  @return A List of node objects that are the children of this node -- null is not allowed.
     **/
    public abstract List<AcsDynamicNode> getChildren(String[] path) throws IOException;
}
