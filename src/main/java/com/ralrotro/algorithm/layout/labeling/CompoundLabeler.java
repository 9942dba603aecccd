package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.util.TSSystem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Label placer variant that handles labels on compound (nested) graphs.
 * Before placement, the frame bounds of each involved graph, reduced by
 * its original margins, are passed as the bounds of its labels; after
 * placement, the margins are added back and graph bounds are updated.
 */
public class CompoundLabeler extends LabelPlacer
{
    protected void runPlacement()
    {
        // Frame bounds and nested graph lookups used below assume a viewable graph.
        TSSystem.tsAssert(getGraph().isViewable());
        
        CompoundLabelContext cc = (CompoundLabelContext) getInput();
        TSDGraph root = cc.getRootGraph();
        // Holds every graph from each label's graph up to the root, so that graphs between a label
        // and the root are also handled.
        Set nodeGraphs = new HashSet();
        nodeGraphs.add(root);
        for (Iterator gi = cc.getLabels().iterator(); gi.hasNext();)
        {
            TSDGraph g = ((TSLabel) gi.next()).getTransformGraph();
            // Stops at the first graph already seen, so shared ancestors are walked only once; the
            // root is added first to end every walk.
            while (!nodeGraphs.contains(g))
            {
                nodeGraphs.add(g);
                g = TSNestingManager.nestedWithinGraph(g);
            }
        }
        
        LinkedList graphs = new LinkedList();
        // The root and every nested graph on some label's path are gathered here, inner graphs first.
        collectNestedGraphs(root, nodeGraphs, graphs);
        Map oldBounds = new HashMap();
        for (Iterator gi = graphs.iterator(); gi.hasNext();)
        {
            TSDGraph g = (TSDGraph) gi.next();
            // Copies the frame bounds before updateBounds so the check below can compare before
            // and after.
            TSRect bounds = new TSRect(g.getFrameBounds());
            g.updateBounds();
            // Warns when the input frame bounds were stale, differing by more than 0.1 on a side.
            RoutingGeometry.checkRectSides(bounds, g.getFrameBounds(), 0.1, "Compund labeling: bounds not updated in input", true);
            TSGraphTailor t = g.getTailor();
            // Shrinks the frame by the original margins; for example left 0 with margin 10 yields
            // an inner left of 10 for the labels.
            bounds.setLeft(bounds.getLeft() + t.getOriginalLeftMargin());
            bounds.setRight(bounds.getRight() - t.getOriginalRightMargin());
            bounds.setBottom(bounds.getBottom() + t.getOriginalBottomMargin());
            bounds.setTop(bounds.getTop() - t.getOriginalTopMargin());
            oldBounds.put(g, bounds);
        }
        for (Iterator li = cc.getLabels().iterator(); li.hasNext();)
        {
            TSLabel label = (TSLabel) li.next();
            TSDGraph g = label.getTransformGraph();
            // With skipping on, root labels get no bounds; otherwise a root label gets the root's
            // inner bounds.
            if (cc.isSkipRootLabels() && (g == root))
            {
                continue;
            }
            TSConstRect bounds = (TSConstRect) oldBounds.get(g);
            cc.setLabelBounds(label, bounds);
        }
        // The label bounds must be set before this call, since placement reads them.
        super.runPlacement();
        for (Iterator gi = graphs.iterator(); gi.hasNext();)
        {
            TSDGraph g = (TSDGraph) gi.next();
            // With skipping on, the root's labels were not placed, so its bounds are only updated.
            if (cc.isSkipRootLabels() && (g == root))
            {
                g.updateBounds();
                TSNestingManager mgr = TSNestingManager.getManager((TSDGraphManager) g.getOwnerGraphManager());
                TSDNode n = TSNestingManager.nestedWithinNode(g);
                if (n != null)
                {
                    // Lets the node holding this graph react to the graph's changed bounds.
                    mgr.updateOnNestedGraphBoundsChange(n);
                }
            }
            else
            {
                // Adds the margins back, undoing the shrink done before placement, so bounds match
                // the original frame again.
                TSRect bounds = (TSRect) oldBounds.get(g);
                TSGraphTailor t = g.getTailor();
                bounds.setLeft(bounds.getLeft() - t.getOriginalLeftMargin());
                bounds.setRight(bounds.getRight() + t.getOriginalRightMargin());
                bounds.setBottom(bounds.getBottom() - t.getOriginalBottomMargin());
                bounds.setTop(bounds.getTop() + t.getOriginalTopMargin());
                g.updateBounds();
                
                // adjustMargins must report success; its return value is only checked as an
                // assertion.
                TSSystem.tsAssert(GraphUtils.adjustMargins(g, bounds));
            }
        }
    }

    /**
     * Goes through <code>g</code> and the graphs nested within it at any depth.
     * Any of them that is contained in <code>contains</code> is added to 
     * <code>result</code> at the start of the list.
     * 
     * @param g The graph to start from.
     * @param contains The graphs to collect.
     * @param result The list receiving the collected graphs.
     */
    private void collectNestedGraphs (TSDGraph g, Set contains, LinkedList result)
    {
        for (Iterator gi = TSNestingManager.getNestedGraphsWithin(g).iterator(); gi.hasNext();)
        {
            TSDGraph subgraph = (TSDGraph) gi.next();
            if (contains.contains(subgraph))
            {
                // addFirst reverses the order of the nested graphs as given by the nesting
                // manager.
                result.addFirst(subgraph);
            }
        }
    }

}
