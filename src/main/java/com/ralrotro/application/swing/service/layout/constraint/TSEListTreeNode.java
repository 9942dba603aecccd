/*
 * Abstract list node under a constraint that holds the graph objects of one of the constraint's
 * lists. Selecting it offers Add Selected, Assign Selected and Delete All, and highlights this
 * node's own objects. Subclasses bind list to the constraint's collection and implement add and
 * remove against the constraint.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.service.layout.TSLayoutConstraint;

import java.util.List;

import javax.swing.JPopupMenu;

public abstract class TSEListTreeNode extends TSELayoutConstraintTreeNode{
    
    public static final String ADD_SELECTED = "Add Selected";
    public static final String ASSIGN_SELECTED = "Assign Selected";
    public static final String DELETE_ALL = "Delete All";
        
    protected List list;

    public TSEListTreeNode(TSLayoutConstraint constraint, TSEBaseLayoutConstraintsDialog dialog){
        super(constraint, dialog);
        // This runs before the subclass constructor body, so a createTooltip override must not
        // depend on list.
        tooltip = createTooltip();
    }
    
    public void onSelect(){
        dialog.resetToolBar();
        dialog.addToToolbar(dialog.getAddSelectedButton());
        dialog.addToToolbar(dialog.getAssignSelectedButton());
        dialog.addToToolbar(dialog.getDeleteAllButton());
        if(dialog.supportMultipleStyles())
            dialog.stylesDialog.setConstraint(getConstraint());
        dialog.getToolBar().revalidate();
        dialog.getToolBar().repaint();
        dialog.highlightObjects(this);
    }  
    
    public JPopupMenu getPopupMenu(){
        return dialog.getListMenu();
    }
    
    public List getList(){
        return list;
    }
    
    /**
     * Accepts any object by default, and typed subclasses narrow this.
     */
    public boolean canAdd(TSEObject object){
        return true;
    }
    
    public abstract void add(int index, TSEObject object);
    public abstract void remove(TSEObject object);
}
