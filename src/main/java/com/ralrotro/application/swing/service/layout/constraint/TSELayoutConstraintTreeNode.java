/*
 * Base tree node tied to one layout constraint and labelled with the constraint's name. It holds
 * up to two list child nodes and an optional fulfilled value node, all assigned through setters.
 * Selecting it puts Styles (when supported) and Discard on the toolbar and highlights every object
 * in both lists. Renaming the node renames the constraint itself and refreshes the tooltips of the
 * object nodes beneath it. Subclasses reuse the constraint field and the list-flattening helper.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPopupMenu;

public class TSELayoutConstraintTreeNode extends TSETreeNode{
    
    /**
     * Shared by all subclasses, which read it directly to reach the constraint they edit.
     */
    TSLayoutConstraint constraint;
    /**
     * firstList must be set before getAllChildTreeNodes is called. secondList may stay null for
     * constraints with only one list.
     */
    TSEListTreeNode firstList;
    TSEListTreeNode secondList;
    
    public TSELayoutConstraintTreeNode(TSLayoutConstraint constraint, 
                                       TSEBaseLayoutConstraintsDialog dialog){
        super(((TSConstraint)constraint).getName(), dialog);
        this.constraint = constraint;
    }
    
     public static final String DISCARD = "Discard";
     public static final String STYLES = "Layout Styles";
    
    public void onSelect(){
        dialog.resetToolBar();
        if(dialog.supportMultipleStyles()){
            dialog.addToToolbar(dialog.getStylesButton());
            // Keeps the styles dialog pointed at the constraint that is now selected.
            dialog.stylesDialog.setConstraint(getConstraint());
        }
        dialog.addToToolbar(dialog.getDiscardButton());
        dialog.highlightObjects(getAllChildTreeNodes());
        dialog.getToolBar().revalidate();
        dialog.getToolBar().repaint();
    }
    
    public JPopupMenu getPopupMenu(){
        return dialog.getConstraintMenu();
    }
    
    public TSLayoutConstraint getConstraint(){
        return constraint;
    }
    
    public TSEListTreeNode getFirstListTreeNode(){
        return firstList;
    }
    
    public void setFirstListTreeNode(TSEListTreeNode firstListTreeNode){
        firstList = firstListTreeNode;
    }
    
    public TSEListTreeNode getSecondListTreeNode(){
        return secondList;
    }
    
    public void setSecondListTreeNode(TSEListTreeNode secondListTreeNode){
        secondList = secondListTreeNode;
    }
    
    protected String createTooltip(){
        return null;
    }
    
    public void setUserObject(Object userObject) {
        // Only plain constraint nodes rename the constraint. Value, list and object subclasses
        // also pass through here when they set their labels, and they must not overwrite the
        // constraint's name.
        if(!(this instanceof TSEValueTreeNode) && !(this instanceof TSEListTreeNode) 
            && !(this instanceof TSEObjectTreeNode)){
            // Saves the event manager's current context, switches it to 18 for the rename, and
            // restores it afterwards so that later events run under the original context.
            int context = (((TSBaseEventManager)((TSGraphManager)((TSBaseSwingCanvas)dialog.getCanvas()).getGraphManager()).getEventManager())).getContext();
            (((TSBaseEventManager)((TSGraphManager)((TSBaseSwingCanvas)dialog.getCanvas()).getGraphManager()).getEventManager())).setContext(18);
            
            ((TSConstraint)getConstraint()).setName(userObject.toString());
            
            (((TSBaseEventManager)((TSGraphManager)((TSBaseSwingCanvas)dialog.getCanvas()).getGraphManager()).getEventManager())).setContext(context);
            
            // Object node tooltips contain the constraint name, so they are rebuilt after a
            // rename. The cast requires both list nodes to hold only TSEObjectTreeNode children.
            List childNodes = getAllChildTreeNodes();
            for(Iterator i = childNodes.iterator(); i.hasNext();){
                TSEObjectTreeNode node = (TSEObjectTreeNode)i.next();
                node.tooltip = node.createTooltip();
            }
        }
        super.setUserObject(userObject);
    }    
    
    /**
     * Returns a new list with the children of the first list node followed by those of the second,
     * if present. For example, 3 children plus 2 children give 5 entries.
     */
    public List getAllChildTreeNodes(){
        List list = new LinkedList();
        list.addAll(getFirstListTreeNode().getChildren());
        if(getSecondListTreeNode() != null)
            list.addAll(getSecondListTreeNode().getChildren());
        return list;
    }
    
    TSEValueTreeNode fulfilledTreeNode;
    
    public TSEValueTreeNode getFulfilledTreeNode(){
        return fulfilledTreeNode;
    }
    
    public void setFulfilledTreeNode(TSEValueTreeNode fulfilledTreeNode){
        this.fulfilledTreeNode = fulfilledTreeNode;
    }
}
