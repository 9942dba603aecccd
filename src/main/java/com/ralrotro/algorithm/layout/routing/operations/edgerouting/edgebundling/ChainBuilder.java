/*
 * Holds an ordered chain of bundles, keeps the chain from closing on itself, and feeds its
 * segments into a route search. routeBundles builds each bundle's segments from the previous
 * bundle's end segment and records the start and end segment of each bundle. applyRouting then
 * hands those segment pairs to the route target. splitIntoChains and compareTo split the chain
 * apart and order chains by their bundles' node groups and depths.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeSides;
import com.ralrotro.algorithm.layout.routing.diagram.RouteGroup;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteSearch;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.PathLink;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteTarget;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A chain is a set of connected bundles and supports the operations of this class.
 */
public final class ChainBuilder extends BundleBase {

    /**
     * Bundles are kept in chain order; routeBundles and applyRouting walk them from head to tail.
     */
    private final LinkedList bundles; // chain
    /**
     * Holds every first and last node of the added bundles and is used only for the cycle test.
     */
    private final Set endpoints;

    public ChainBuilder() {
        bundles = new LinkedList();
        endpoints = new HashSet();
        super.path = new EdgeSides();
    }
    
    public final void appendBundle(BundleChain2 bundle) {
        if (isCycleFree(bundle)) {
            if (!bundles.isEmpty()) {    
            }
            
            super.path.append(bundle.getGroup());
            bundles.addLast(bundle);

            endpoints.add(bundle.getFirstNode());
            endpoints.add(bundle.getLastNode());
        } else {
            throw new IllegalArgumentException("adding this bundle would form a cycle.");
        }       
    }

    /**
     * Adds the bundle at the head. Like appendBundle, the path is extended with the bundle's group.
     */
    public final void prependBundle(BundleChain2 bundle) {
        if (isCycleFree(bundle)) {
            if (!bundles.isEmpty()) {                
            }
            
            super.path.append(bundle.getGroup());
            bundles.addFirst(bundle);
            
            endpoints.add(bundle.getFirstNode());
            endpoints.add(bundle.getLastNode());
        } else {            
            throw new IllegalArgumentException("adding this bundle would form a cycle.");
        }        
    }

    /**
     * A bundle is rejected only when both of its end nodes are already endpoints. With A-B in the
     * chain, adding B-A is rejected, while B-C is accepted because C is new.
     */
    public final boolean isCycleFree(BundleChain2 bundle) {
        return !(endpoints.contains(bundle.getFirstNode()) && endpoints.contains(bundle.getLastNode()));
    }

    /**
     * Routes with fixShapes set to true.
     */
    public final void setContext(RouteSearch routeSearch) {
        routeBundles(routeSearch, true);
    }

    /**
     * There must be at least one bundle, since the first iterator.next() has no guard. The three
     * maps are cleared first so a repeated call leaves no segments from an earlier run.
     */
    public final void routeBundles(RouteSearch routeSearch, boolean fixShapes) {
        LinkedList segments;

        // add first bundle
        Iterator iterator = bundles.iterator();
        BundleChain2 bundle = (BundleChain2) iterator.next();
        startSegments.clear();
        endSegments.clear();
        segmentNodes.clear();

        // add start node        
        PathLink startSegment = bundle.createStartSegment(routeSearch);
        PathLink tempSegment = startSegment;
        segmentNodes.put(startSegment, bundle.getFirstNode());

        // add the bundles
        do {
            // generate segments for this bundle            
            segments = bundle.buildSegments(tempSegment, routeSearch, fixShapes);
            // This bundle's last segment becomes the start segment of the next bundle, which joins
            // the bundles' segment sequences end to end.
            PathLink endSegment = (PathLink) segments.getLast();
            endSegments.put(bundle, endSegment);
            startSegments.put(bundle, tempSegment);
            // Each end segment is mapped to the bundle's last node, and the start segment was
            // mapped to the first node, so every boundary segment knows its node.
            segmentNodes.put(endSegment, bundle.getLastNode());
            tempSegment = endSegment;

            // iterate the list
            if (iterator.hasNext()) {
                bundle = (BundleChain2) iterator.next();
            } else {
                bundle = null;
            }
        } while (bundle != null);
        
        // The search is rooted at the chain's first segment and ends at the last bundle's final
        // segment, so one search spans the whole chain.
        routeSearch.addRoot(startSegment);
        routeSearch.addTerminal((PathLink) segments.getLast());
    }

    /**
     * Each bundle receives the route the target finds between that bundle's own start and end
     * segments.
     */
    public final void applyRouting(RouteTarget target) {
        for (Iterator i = bundles.iterator(); i.hasNext();) {
            final BundleChain2 bundleChain = (BundleChain2) i.next();
            bundleChain.applyRouting(target.findRoute(getStartSegment(bundleChain), getEndSegment(bundleChain)));
        }
    }

    /**
     * Walks the bundles in order and starts a new chain when a bundle's last-node group has
     * already been seen in the current one. For example, with groups X→Y then Y→X, the second
     * bundle's group X is already seen, so it opens a second chain whose seen set is reset to {X,
     * Y}.
     */
    public final List splitIntoChains() {
        List chains = new LinkedList();
        Set latest = new HashSet();
        ChainBuilder chain = new ChainBuilder();
        chains.add(chain);

        for (final Object bundle : bundles) {
            BundleChain2 b2 = (BundleChain2) bundle;

            BundleGroup first = b2.getFirstNode().getAssignment();
            if (first != null) {
                latest.add(first);
            }

            BundleGroup last = b2.getLastNode().getAssignment();

            // A bundle whose last node has no group stays in the current chain and does not update
            // the seen groups.
            if (last == null) {
                // gracefully handle null assignments
                chain.appendBundle(b2);
                continue;
            }

            // The non-empty check keeps a chain from being split off before it holds any bundle.
            if (latest.contains(last) && !chain.bundles.isEmpty()) {
                chain = new ChainBuilder();
                chains.add(chain);

                latest.clear();
                latest.add(last);

                BundleGroup firstNode = b2.getFirstNode().getAssignment();
                if (firstNode != null) {
                    latest.add(firstNode);
                }
            } else {
                latest.add(last);
            }

            chain.appendBundle(b2);
        }
        return chains;
    }

    /**
     * Reports a cycle only when some bundle's last-node group was already seen at a first or last
     * node and there is more than one bundle.
     */
    public final boolean hasCycle() {
        Set visited = new HashSet();
        boolean result = false;

        for (Iterator i = bundles.iterator(); i.hasNext() && !result;) {
            BundleChain2 bundleChain = (BundleChain2) i.next();
            visited.add(bundleChain.getFirstNode().getAssignment());

            BundleGroup last = bundleChain.getLastNode().getAssignment();
            if (last != null && visited.contains(last)) {
                result = true;
            }
            visited.add(last);
        }
        return result && (bundles.size() > 1);
    }

    public final ShapeBox getFirstShape() {
        // Both end-shape getters require a non-empty chain, since LinkedList.getFirst and getLast
        // throw on empty.
        return ((BundleChain2) bundles.getFirst()).getFirstShape();
    }

    public final ShapeBox getLastShape() {
        return ((BundleChain2) bundles.getLast()).getLastShape();
    }

    public final BundleChain2 getFirstBundle() {
        BundleChain2 result = null;
        if (!bundles.isEmpty()) {
            result = (BundleChain2) bundles.getFirst();
        }
        return result;
    }

    public final BundleChain2 getLastBundle() {
        BundleChain2 result = null;
        if (!bundles.isEmpty()) {
            result = (BundleChain2) bundles.getLast();
        }
        return result;
    }

    public final RouteGroup getGroup() {
        return super.path;
    }

    private double computeRatio() {
        int len = 0;
        int cross = 0;

        for (Iterator i = bundles.iterator(); i.hasNext();) {
            BundleChain2 b = (BundleChain2) i.next();
            len += b.getLastIndex();
            cross += b.getCrossings();
        }
        return ((double) cross) / len;
    }

    /**
     * Both chains must be non-empty. Closed chains, whose first node equals their last node, sort
     * after open ones. Ties are broken by the deepest bundle, where the first of equal depths
     * wins, and then by each chain's smallest bundle under BundleChain2.compareTo.
     */
    public final int compareTo(Object obj) {
        ChainBuilder other = (ChainBuilder) obj;

        boolean isLoop = (getFirstBundle().getFirstNode() == getLastBundle().getLastNode());
        boolean otherIsLoop = (other.getFirstBundle().getFirstNode() == other.getLastBundle().getLastNode());
        if (isLoop && !otherIsLoop) {
            return 1;
        } else if (!isLoop && otherIsLoop) {
            return -1;
        }

        BundleChain2 a = null;
        BundleChain2 b = null;
        for (Iterator i = bundles.iterator(); i.hasNext();) {
            BundleChain2 bundleChain = (BundleChain2) i.next();
            if (a == null || (a.getDepth() < bundleChain.getDepth())) {
                a = bundleChain;
            }
        }
        for (Iterator i = other.bundles.iterator(); i.hasNext();) {
            BundleChain2 bundleChain = (BundleChain2) i.next();
            if (b == null || (b.getDepth() < bundleChain.getDepth())) {
                b = bundleChain;
            }
        }

        if (a.getDepth() < b.getDepth()) {
            return -1;
        } else if (a.getDepth() > b.getDepth()) {
            return 1;
        }

        a = null;
        b = null;
        for (Iterator i = bundles.iterator(); i.hasNext();) {
            BundleChain2 bundleChain = (BundleChain2) i.next();
            // A later bundle replaces a only when a compares greater, so a ends as the first
            // minimal bundle in chain order.
            if (a == null || (a.compareTo(bundleChain) > 0)) {
                a = bundleChain;
            }
        }
        for (Iterator i = other.bundles.iterator(); i.hasNext();) {
            BundleChain2 bundleChain = (BundleChain2) i.next();
            if (b == null || (b.compareTo(bundleChain) > 0)) {
                b = bundleChain;
            }
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
