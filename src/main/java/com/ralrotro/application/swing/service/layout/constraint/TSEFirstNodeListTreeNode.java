/*
 * Node list for the first of the two node lists of a TSHasTwoNodeListsConstraint. It inherits the
 * node-only canAdd and routes adds and removals to the first-list methods.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

public class TSEFirstNodeListTreeNode extends TSENodeListTreeNode{
    
    public TSEFirstNodeListTreeNode(TSLayoutConstraint constraint, TSEBaseLayoutConstraintsDialog dialog) {
        super(constraint, dialog);
        // The superclass constructor has already run, which may have pointed list at a single node
        // list and labelled the node Node_List. Both are replaced here.
        if(constraint instanceof TSHasTwoNodeListsConstraint){
            list = ((TSHasTwoNodeListsConstraint)constraint).getFirstNodeList();
        }
        setUserObject(this.dialog.translateText("First_Node_List"));
    }
    
    public void add(int index, TSEObject object) {
        if(constraint instanceof TSHasTwoNodeListsConstraint){
            ((TSHasTwoNodeListsConstraint)constraint).addNodeToFirstList(index, (TSENode)object);
        }
    }
    
    public void remove(TSEObject object){
        if(constraint instanceof TSHasTwoNodeListsConstraint){
            ((TSHasTwoNodeListsConstraint)constraint).removeNodeFromFirstList((TSENode)object);
        }
    }  

    protected String createTooltip(){
        // Called from the TSEListTreeNode constructor by dynamic dispatch, so this text becomes
        // the tooltip rather than the Node_List one.
        return dialog.getDescriptionForType(dialog.translateText("First_Node_List"));
    }      
}
