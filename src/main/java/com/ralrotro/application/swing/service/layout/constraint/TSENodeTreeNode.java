/*
 * Leaf node for one node inside a constraint's list. When the node has no tag, its label falls
 * back to the translated Node.
 */
package com.ralrotro.application.swing.service.layout.constraint;

import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

public class TSENodeTreeNode extends TSEObjectTreeNode{

    public TSENodeTreeNode(TSLayoutConstraint constraint, TSENode node, TSEBaseLayoutConstraintsDialog dialog) {
        super(constraint, node, dialog);
    }
    
    public String getDefaultName(){
        return dialog.translateText("Node");
    }

    protected String createTooltip(){
        // Null while tooltips are off. Otherwise it is the translated prefix, a space and the
        // constraint name. The tooltip is rebuilt when the owning constraint is renamed.
        String tooltip = null;
        if(dialog.isShowingTooltips())
            tooltip =  new StringBuffer().append( dialog.translateText("This_node_belongs_to"))
                                        .append(" ")
                                        .append(((TSConstraint)constraint).getName()).toString();
        return tooltip;
    }      
}
