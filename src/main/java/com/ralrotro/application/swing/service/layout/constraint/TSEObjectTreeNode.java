/*
 * Abstract leaf node for a single graph object inside a constraint list node. Its label is the
 * object's tag, or the subclass's default name when there is no tag. Selecting it offers a Remove
 * button and highlights the selected objects. It keeps its own reference to the owning list node,
 * separate from the Swing tree parent.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.graph.TSAbstractGraphObject;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

import javax.swing.JPopupMenu;

public abstract class TSEObjectTreeNode extends TSELayoutConstraintTreeNode{

    TSEObject object;
    /**
     * Set only through the package-private setParentNode, and null until then.
     */
    TSEListTreeNode parent;
    
    public TSEObjectTreeNode(TSLayoutConstraint constraint, TSEObject object, TSEBaseLayoutConstraintsDialog dialog){
        super(constraint, dialog);
        this.object = object;
        // The cast requires the object to be a TSAbstractGraphObject. getDefaultName runs here
        // before subclass fields are initialised, so overrides may only use inherited state such
        // as dialog.
        Object tag = ((TSAbstractGraphObject)object).getTag();
        if(tag != null)
            setUserObject(tag);
        else
            setUserObject(getDefaultName());
        tooltip = createTooltip();
    }
    
    public static final String REMOVE = "Remove";
    public void onSelect(){
        dialog.resetToolBar();
        dialog.addToToolbar(dialog.getRemoveButton());
        dialog.highlightSelectedObjects();
        if(dialog.supportMultipleStyles())
            dialog.stylesDialog.setConstraint(getConstraint());
        dialog.getToolBar().revalidate();
        dialog.getToolBar().repaint();
    }
    
    public JPopupMenu getPopupMenu(){
        return dialog.getGraphObjectMenu();
    }  

    public boolean isLeaf(){
        return true;
    }  
    
    public TSEObject getObject(){
        return object;
    }
    
    public abstract String getDefaultName();

    void setParentNode(TSEListTreeNode node){
        parent = node;
    }
    
    public TSEListTreeNode getParentNode(){
        return parent;
    }
    
    protected String createTooltip(){
        if(dialog.isShowingTooltips())
            return new StringBuffer().append( dialog.translateText("This_object_belongs_to"))
                                         .append(" ")
                                         .append(((TSConstraint)constraint).getName()).toString();
        return null;
    }  
}
