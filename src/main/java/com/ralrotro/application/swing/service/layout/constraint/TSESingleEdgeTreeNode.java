/*
 * List node for a constraint that holds at most one edge. It keeps a local list mirroring the
 * constraint's edge and refuses adds while that list is occupied. Add and remove both replace or
 * clear the constraint's edge and the local list together.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.service.TSHasSingleEdgeConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

import java.util.LinkedList;

public class TSESingleEdgeTreeNode extends TSEListTreeNode{
    
    
    public TSESingleEdgeTreeNode(TSLayoutConstraint constraint, TSEBaseLayoutConstraintsDialog dialog) {
        super(constraint, dialog);
        if(constraint instanceof TSHasSingleEdgeConstraint){
            // The list is built locally rather than taken from the constraint. It starts with the
            // current edge, or empty when there is none.
            list = new LinkedList();
            if(((TSHasSingleEdgeConstraint)constraint).getEdge() != null)
                list.add(((TSHasSingleEdgeConstraint)constraint).getEdge());
        }
        setUserObject(this.dialog.translateText("Edge"));
    }
    
    public boolean canAdd(TSEObject object){
        return object instanceof TSEEdge && getList().isEmpty();
    }
    
    /**
     * The index is ignored. Adding an edge sets it on the constraint and leaves the list holding
     * just that edge.
     */
    public void add(int index, TSEObject object) {
        if(constraint instanceof TSHasSingleEdgeConstraint){
            ((TSHasSingleEdgeConstraint)constraint).setEdge((TSEEdge)object);
        }
        getList().clear();
        getList().add(object);
    }
    
    /**
     * The argument is not checked, so any call clears the edge from both the constraint and the
     * list.
     */
    public void remove(TSEObject object){
        if(constraint instanceof TSHasSingleEdgeConstraint){
            ((TSHasSingleEdgeConstraint)constraint).setEdge(null);
        }
        getList().clear();
    }    
    
    public boolean canAdd(){
        return getList().isEmpty();
    }
    
    protected String createTooltip(){
        return dialog.getDescriptionForType(dialog.translateText("Edge"));
    }      
}
