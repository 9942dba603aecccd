/*
 * List node for the node list of a TSHasNodeListConstraint. It accepts only nodes and forwards
 * each add and removal to the constraint.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

public class TSENodeListTreeNode extends TSEListTreeNode{
    
    public TSENodeListTreeNode(TSLayoutConstraint constraint, TSEBaseLayoutConstraintsDialog dialog) {
        super(constraint, dialog);
        // For other constraints list stays null. Subclasses for two-list constraints replace it
        // after this constructor returns.
        if(constraint instanceof TSHasNodeListConstraint){
            list = ((TSHasNodeListConstraint)constraint).getNodeList();
        }
        // Only labels the node. Because this is a TSEListTreeNode, the override in
        // TSELayoutConstraintTreeNode does not rename the constraint.
        setUserObject(this.dialog.translateText("Node_List"));
    }
    
    public boolean canAdd(TSEObject object){
        return object instanceof TSENode;
    }
    
    public void add(int index, TSEObject object) {
        if(constraint instanceof TSHasNodeListConstraint){
            ((TSHasNodeListConstraint)constraint).addNode(index, (TSENode)object);
        }
    }
    
    public void remove(TSEObject object){
        // A removal is reported to the constraint through onNodeRemoved.
        if(constraint instanceof TSHasNodeListConstraint){
            ((TSHasNodeListConstraint)constraint).onNodeRemoved((TSENode)object);
        }
    }
    
    protected String createTooltip(){
        return dialog.getDescriptionForType(dialog.translateText("Node_List"));
    }        
}
