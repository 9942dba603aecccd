/*
 * List node for a constraint that holds at most one node. It keeps a local list mirroring the
 * constraint's node and refuses adds while that list is occupied. Add and remove both replace or
 * clear the constraint's node and the local list together.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

import java.util.LinkedList;

public class TSESingleNodeTreeNode extends TSEListTreeNode{
    
    
    public TSESingleNodeTreeNode(TSLayoutConstraint constraint, TSEBaseLayoutConstraintsDialog dialog) {
        super(constraint, dialog);
        if(constraint instanceof TSHasSingleNodeConstraint){
            // The list is built locally rather than taken from the constraint. It starts with the
            // current node, or empty when there is none.
            list = new LinkedList();
            if(((TSHasSingleNodeConstraint)constraint).getNode() != null)
                list.add(((TSHasSingleNodeConstraint)constraint).getNode());
        }
        setUserObject(this.dialog.translateText("Node"));
    }
    
    public boolean canAdd(TSEObject object){
        return object instanceof TSENode && getList().isEmpty();
    }
    
    /**
     * The index is ignored. Adding a node sets it on the constraint and leaves the list holding
     * just that node.
     */
    public void add(int index, TSEObject object) {
        if(constraint instanceof TSHasSingleNodeConstraint){
            ((TSHasSingleNodeConstraint)constraint).setNode((TSENode)object);
        }
        getList().clear();
        getList().add(object);
    }
    
    /**
     * The argument is not checked, so any call clears the node from both the constraint and the
     * list.
     */
    public void remove(TSEObject object){
        if(constraint instanceof TSHasSingleNodeConstraint){
            ((TSHasSingleNodeConstraint)constraint).setNode(null);
        }
        getList().clear();
    }    
    
    public boolean canAdd(){
        return getList().isEmpty();
    }
    
    protected String createTooltip(){
        return dialog.getDescriptionForType(dialog.translateText("Node"));
    }      
}
