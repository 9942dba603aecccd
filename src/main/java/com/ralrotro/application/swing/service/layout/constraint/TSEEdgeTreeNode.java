/*
 * Leaf node for one edge inside a constraint's list. When the edge has no tag, its label falls
 * back to the translated Edge.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

public class TSEEdgeTreeNode extends TSEObjectTreeNode{

    public TSEEdgeTreeNode(TSLayoutConstraint constraint, TSEEdge edge, TSEBaseLayoutConstraintsDialog dialog) {
        super(constraint, edge, dialog);
    }
    
    public String getDefaultName(){
        return dialog.translateText("Edge");
    }

    protected String createTooltip(){
        // Null while tooltips are off. Otherwise it is the translated prefix, a space and the
        // constraint name, so a constraint named Row 1 yields the prefix followed by " Row 1". The
        // tooltip is rebuilt when the owning constraint is renamed.
        String tooltip = null;
        if(dialog.isShowingTooltips())
            tooltip =  new StringBuffer().append( dialog.translateText("This_edge_belongs_to"))
                                        .append(" ")
                                        .append(((TSConstraint)constraint).getName()).toString();
        return tooltip;
    }      
}
