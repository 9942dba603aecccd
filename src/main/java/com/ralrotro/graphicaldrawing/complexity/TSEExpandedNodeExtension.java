package com.ralrotro.graphicaldrawing.complexity;

import com.ralrotro.drawing.complexity.TSExpandedNodeExtension;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;

/**
 * This class is applied to a node when it becomes expanded. It keeps the
 * resizability state the node had before its expansion.
 */
public class TSEExpandedNodeExtension extends TSExpandedNodeExtension {

    /**
     * The resizability state of the node before its expansion.
     */
    int preExpandResizability;


    /**
     * Constructs an instance once a node gets expanded.
     *
     * @param node the expanded node
     * @param graphManager graph manager of the node
     */
    public TSEExpandedNodeExtension(TSENode node, TSEGraphManager graphManager) {
        // The superclass constructor runs first, so anything it triggers that reads
        // preExpandResizability sees the field before the node's value is recorded below.
        super(node, graphManager);

        //record the initial resizability of the expanded node
        if (node != null) {
            // A null node leaves the field at its Java default of 0, the same value init()
            // assigns.
            preExpandResizability = node.getResizability();
        }
    }


    /**
     * Resets the recorded state to 0 so a reused extension does not carry over the resizability of
     * a node it served before.
     */
    public void init() {
        super.init();

        //initialize the required data members
        preExpandResizability = 0;
    }


    /**
     * This method returns the resizability state of the node before its expansion.
     *
     * @return The node's resizability state
     */
    public int getPreExpandResizability() {
        return preExpandResizability;
    }


    /**
     * This method sets the resizability state of the node
     * before its expansion.
     *
     * @param resizability The node's resizability state
     */
    public void setPreExpandResizability(int resizability) {
        preExpandResizability = resizability;
    }


    /**
     * This method makes copy of the expanded node extension.
     *
     * @param copyFrom the expanded node extension that will be the copy source. If this is
     * not an expanded node extension, the default resizability of the expanded node is used.
     */
    public void copy(Object copyFrom) {
        // Base-class state is copied first; this class only adds the saved resizability on top of
        // it.
        super.copy(copyFrom);

        //copy node data members to itself
        if (copyFrom instanceof TSEExpandedNodeExtension) {
            setPreExpandResizability(((TSEExpandedNodeExtension) copyFrom).getPreExpandResizability());
        }

        //if copy source is null or not this class, then use the default resizability of the expanded node
        else {
            // This branch also runs when copyFrom is null, and it casts the expanded node to
            // TSENode, so that node must be set and be a TSENode before copy() is called.
            setPreExpandResizability(((TSENode) this.getExpandedNode()).getDefaultResizability());
        }
    }


    /**
     * This method handles the exchange of the expanded node and its child graph
     * information, UI, and properties.
     *
     * @param expand <code>true</code> if collapsing, <code>false</code> if expanding.
     */
    public void exchangeContents(boolean expand) {
        // This read happens before the superclass exchange, so it is the node as it stands before
        // the contents change hands.
        TSENode expandedNode = (TSENode) getExpandedNode();

        //disable resizing while the contents are exchanged
        if (expandedNode != null && expand) {
            // Resizability is cleared to 0 only on the true branch, before the swap, so the
            // exchange cannot resize the node.
            expandedNode.setResizability(0);
        }

        // The superclass does the actual exchange between the node and its child graph; the
        // resizability handling wraps around it.
        super.exchangeContents(expand);

        if (expandedNode != null) {
            // On true, the value saved earlier is restored; on false, the current value is saved
            // first and then overwritten, so the two branches must keep this pairing.
            if (expand) {
                // Restore the node's resizability
                expandedNode.setResizability(preExpandResizability);
            } else {
                // This must come before the next line, or the value saved would be the fixed one
                // set below rather than the node's own.
                preExpandResizability = expandedNode.getResizability();
                expandedNode.setResizability(1 | 2);
            }
        }
    }

}
