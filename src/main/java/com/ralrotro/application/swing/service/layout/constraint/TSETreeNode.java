/*
 * Base for every node in the constraints tree, built on DefaultMutableTreeNode. It stores the
 * owning dialog and a cached tooltip string that subclasses fill at construction. By default a
 * node has no popup menu, no tooltip and is not a leaf, and subclasses set up the toolbar in
 * onSelect.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class TSETreeNode extends DefaultMutableTreeNode{
    
    protected TSEBaseLayoutConstraintsDialog dialog;
    protected String tooltip;
    
    public TSETreeNode(Object userObject, TSEBaseLayoutConstraintsDialog dialog){
        super(userObject);
        this.dialog = dialog;
    }
    
    public boolean isLeaf(){
        return false;
    }
    
    public abstract void onSelect();
    
    public TSEBaseLayoutConstraintsDialog getLayoutConstraintsDialog(){
        return dialog;
    }
    
    /**
     * Returns a new empty list when the node has no children yet, so adding to that result does
     * not add children to the node.
     */
    public List getChildren(){
        if(children == null)
            return new LinkedList();
        return children;
    }
    
    protected String createTooltip(){
        return null;
    }
    
    public String getToolTipText(){
        return getTooltipText();
    }
    
    public String getTooltipText(){
        return tooltip;
    }
    
    public JPopupMenu getPopupMenu(){
        return null;
    }
}
