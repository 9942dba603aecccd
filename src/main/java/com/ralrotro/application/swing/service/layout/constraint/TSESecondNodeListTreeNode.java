/*
 * Node list for the second of the two node lists of a TSHasTwoNodeListsConstraint. It inherits the
 * node-only canAdd and routes adds and removals to the second-list methods.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

public class TSESecondNodeListTreeNode extends TSENodeListTreeNode{
    
    public TSESecondNodeListTreeNode(TSLayoutConstraint constraint, TSEBaseLayoutConstraintsDialog dialog) {
        super(constraint, dialog);
        // The superclass constructor has already set list and the Node_List label, and both are
        // replaced here.
        if(constraint instanceof TSHasTwoNodeListsConstraint){
            list = ((TSHasTwoNodeListsConstraint)constraint).getSecondNodeList();
        }
        setUserObject(this.dialog.translateText("Second_Node_List"));
    }
    
    public void add(int index, TSEObject object) {
        if(constraint instanceof TSHasTwoNodeListsConstraint){
            ((TSHasTwoNodeListsConstraint)constraint).addNodeToSecondList(index, (TSENode)object);
        }
    }
    
    public void remove(TSEObject object){
        if(constraint instanceof TSHasTwoNodeListsConstraint){
            ((TSHasTwoNodeListsConstraint)constraint).removeNodeFromSecondList((TSENode)object);
        }
    }  

    /**
     * Called from the TSEListTreeNode constructor by dynamic dispatch, so this text becomes the
     * tooltip.
     */
    protected String createTooltip(){
        return dialog.getDescriptionForType(dialog.translateText("Second_Node_List"));
    }      
}
