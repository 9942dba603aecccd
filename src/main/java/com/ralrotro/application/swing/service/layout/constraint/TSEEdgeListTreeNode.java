/*
 * List node that shows and edits the edge list of a constraint implementing
 * TSHasEdgeListConstraint. Only edges may be added, and each add or removal goes straight to the
 * constraint.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

public class TSEEdgeListTreeNode extends TSEListTreeNode{
    
    public TSEEdgeListTreeNode(TSLayoutConstraint constraint, TSEBaseLayoutConstraintsDialog dialog) {
        super(constraint, dialog);
        if(constraint instanceof TSHasEdgeListConstraint){
            // For any other kind of constraint, list stays null and getList returns null.
            list = ((TSHasEdgeListConstraint)constraint).getEdgeList();
        }
        setUserObject(this.dialog.translateText("Edge_List"));
    }

    public boolean canAdd(TSEObject object){
        // Narrows the accept-all default from TSEListTreeNode so that only edges pass.
        return object instanceof TSEEdge;
    }
    
    /**
     * The index is handed to the constraint unchanged, and the cast assumes canAdd has already
     * accepted the object.
     */
    public void add(int index, TSEObject object) {
        if(getConstraint() instanceof TSHasEdgeListConstraint){
            ((TSHasEdgeListConstraint)getConstraint()).addEdge(index, (TSEEdge)object);
        }
    }
    
    public void remove(TSEObject object){
        if(getConstraint() instanceof TSHasEdgeListConstraint){
            ((TSHasEdgeListConstraint)getConstraint()).removeEdge((TSEEdge)object);
        }
    }
    
    protected String createTooltip(){
        return dialog.getDescriptionForType(dialog.translateText("Edge_List"));
    }      
}
