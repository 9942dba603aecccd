/*
 * Keeps an ordered run of EdgeBundle links in which each link's source node is the previous link's
 * target, plus the set of all nodes the links touch, so a new link is accepted only if it brings
 * at least one new node. Routing walks the links in order. It feeds each link's end step in as the
 * next link's start step and records per-link start and end steps in the inherited maps, which
 * applyLayout later uses to hand each link its segments. splitIntoChains cuts the chain where a
 * junction repeats, and compareTo ranks chains.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.BundleRouteTarget;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelSlots;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingParams;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SegmentChainAdjuster;
import com.ralrotro.util.TSSystem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A <code>BundleChain</code> represents a list of {@link EdgeBundle}
 * links that are joined at their respective source/target nodes.
 *
 * @exclude
 */

public class BundleChain extends EdgeBundleBase {
    
    /**
     * Links in path order; appendLink and prependLink assert that neighbouring links share the
     * joining node.
     */
    private LinkedList links = new LinkedList();
    /**
     * Every source and target node of the links, read by canAttach; nothing here ever removes from
     * it.
     */
    private Set nodes = new HashSet();

    /**
     * Adds at the end. The new link must start at the current last link's target, which is checked
     * only by assertion. A link whose two nodes are both already present is rejected with
     * IllegalArgumentException.
     */
    public void appendLink(EdgeBundle next) {
        if(!canAttach(next)) {
            throw new IllegalArgumentException("adding this bundle would form a cycle.");
        }
        if(!links.isEmpty()) {
            TSSystem.tsAssert(next.getSourceNode() == ((EdgeBundle)links.getLast()).getTargetNode());
        }
        
        links.addLast(next);
        nodes.add(next.getSourceNode());
        nodes.add(next.getTargetNode());
    }
    
    /**
     * Mirror of appendLink: the new link must end at the current first link's source.
     */
    public void prependLink(EdgeBundle next) {
        if(!canAttach(next)) {
            throw new IllegalArgumentException("adding this bundle would form a cycle.");
        }
        if(!links.isEmpty()) {
            TSSystem.tsAssert(next.getTargetNode() == ((EdgeBundle)links.getFirst()).getSourceNode());
        }
        
        links.addFirst(next);
        nodes.add(next.getSourceNode());
        nodes.add(next.getTargetNode());
    }
    
    /**
     * True when at least one endpoint is new. For a chain a->b->c, link c->d passes, while c->a
     * fails because a and c are both present.
     */
    public boolean canAttach(EdgeBundle next) {
        return !nodes.contains(next.getSourceNode())
            || !nodes.contains(next.getTargetNode());
    }

    public void route(BundleRouteTarget target) {
        routeChainWithFlag(target,true);
    }
    /**
     * Requires at least one link. The three inherited maps are cleared first so that steps from an
     * earlier routing do not remain.
     */
    public void routeChainWithFlag(BundleRouteTarget target, boolean useOptimizedLayout) {
        TSSystem.tsAssert(links.size()>0);
        
        // route the links one after another, each starting where the previous ended
        Iterator iter = links.iterator();
        EdgeBundle link = (EdgeBundle)iter.next();
        startSteps.clear();
        endSteps.clear();
        stepNodes.clear();

        ChannelSlots firstStep = link.getFirstRouteStep(target);
        ChannelSlots step = firstStep;
        // The first step maps to the chain's source node; each end step below maps to its link's
        // target node.
        stepNodes.put(firstStep,link.getSourceNode());
        
        LinkedList ready;
        do {
            // Each link starts at step, which after the first pass is the previous link's last
            // step, so consecutive links share one step at their common node.
            ready = link.routePieces(step,target,useOptimizedLayout);
            ChannelSlots end = (ChannelSlots)ready.getLast();
            endSteps.put(link,end);
            startSteps.put(link,step);
            stepNodes.put(end,link.getTargetNode());
            step = end;

            if(iter.hasNext()) {
                link = (EdgeBundle)iter.next();
            } else {
                link = null;
            }
        } while(link!=null);

        // After the loop, ready holds the last link's pieces, so the chain's end step is that
        // link's final step.
        target.setStartStep(firstStep);
        target.setEndStep((ChannelSlots)ready.getLast());
    }
    
    /**
     * Each link gets only the segments between its own start and end steps, the pair that routing
     * records per link.
     */
    public void applyLayout(SegmentChainAdjuster adjuster) {
        for(Iterator li = links.iterator(); li.hasNext();) {
            EdgeBundle link = (EdgeBundle)li.next();
            link.applyLayout(adjuster.segmentsBetween(getStartStep(link),getEndStep(link)));
        }
    }
    
    /**
     * Tracks the junctions (node layouts) met since the last cut, and starts a new chain at a link
     * whose target junction was already met. For links J1->J2, J2->J3, J3->J1, J1->J4, visited
     * grows to {J1,J2,J3}, then the third link hits J1. The result is [J1->J2, J2->J3] and
     * [J3->J1, J1->J4]. An empty chain yields a list holding one empty chain.
     */
    public List splitIntoChains() {
        List results = new LinkedList();
        
        Set visited = new HashSet();
        
        BundleChain current = new BundleChain();
        results.add(current);
        
        for(Iterator bi = links.iterator(); bi.hasNext();) {
            EdgeBundle bundle = (EdgeBundle)bi.next();
            
            BundleJunction j1 = (BundleJunction)bundle.getSourceNode().getLayout();
            if(j1 != null) {
                visited.add(j1);
            }
            BundleJunction j2 = (BundleJunction)bundle.getTargetNode().getLayout();
            if(j2 != null) {
                // When a target junction was already seen and the current chain is not empty, a
                // new chain starts at this link, with the visited set reset to its two junctions.
                if(visited.contains(j2) && !current.links.isEmpty()) {
                    // found intersection, split here
                    
                    // start new chain
                    current = new BundleChain();
                    results.add(current);
                    visited.clear();
                    // reset visited set and start at intersecting junction
                    visited.add(j2);
                    // j1 is looked up again because it may be null; when present it joins the
                    // fresh visited set with the target junction.
                    if((j1 = (BundleJunction)bundle.getSourceNode().getLayout()) != null) {
                        visited.add(j1);
                    }
                    
                } else {
                    visited.add(j2);
                }
            }
            
            // add to current chain
            current.appendLink(bundle);
        }
        
        
        return results;
    }
    
    /**
     * Reports whether some link's target junction was already met as an earlier source or target.
     * A single-link chain never counts, even when its two ends share a junction.
     */
    public boolean hasCycle() {
        Set joins = new HashSet();
        boolean cycle = false;
        
        for(Iterator li = links.iterator(); !cycle && li.hasNext();) {
            EdgeBundle link = (EdgeBundle)li.next();
            joins.add(link.getSourceNode().getLayout());
            BundleJunction targetjunc = (BundleJunction)link.getTargetNode().getLayout();
            if(targetjunc != null) {
                if(joins.contains(targetjunc)) {
                    cycle = true;
                }
            }
            joins.add(targetjunc);
        }
        
        return cycle && (links.size()>1);
    }

    /**
     * Like getTargetShape and getSideSpec, needs a non-empty chain; LinkedList.getFirst throws
     * NoSuchElementException otherwise.
     */
    public RoutingBox getSourceShape() {
        return ((EdgeBundle)links.getFirst()).getSourceShape();
    }

    public RoutingBox getTargetShape() {
        return ((EdgeBundle)links.getLast()).getTargetShape();
    }
    
    /**
     * Returns null for an empty chain instead of throwing.
     */
    public EdgeBundle getFirstLink() {
        EdgeBundle result = null;
        if(!links.isEmpty()) {
            result = ((EdgeBundle)links.getFirst());
        }
        return result;
    }
    
    public EdgeBundle getLastLink() {
        EdgeBundle result = null;
        if(!links.isEmpty()) {
            result = (EdgeBundle)links.getLast();
        }
        return result;
    }

    public RoutingParams getSideSpec() {
        return ((EdgeBundle)links.getFirst()).getSideSpec();
    }
    
    
    private double computeAverageRatio() {
        int pixels = 0;
        int bends = 0;
        
        for(Iterator i = links.iterator(); i.hasNext(); ) {
            EdgeBundle link = (EdgeBundle)i.next();
            pixels += link.lastIndex();
            bends += link.getBendCount();
        }
        
        return ((double)bends) / ((double)pixels);
    }
    
    /**
     * A closed chain (first source equals last target) ranks above an open one. Otherwise the
     * chain with the heavier top link weight wins, and equal weights fall back to
     * EdgeBundle.compareTo of each chain's lowest-comparing link. Both chains must be non-empty.
     */
    public int compareTo(Object o) { // is current chain ranked higher than other ?
        BundleChain o2 = (BundleChain) o;
        
        boolean closed = (getFirstLink().getSourceNode() == getLastLink().getTargetNode());
        boolean closed2= (o2.getFirstLink().getSourceNode() == o2.getLastLink().getTargetNode());
        if(closed && !closed2) {
            return 1;
        } else if(!closed && closed2) {
            return -1;
        }
        
        EdgeBundle maxLink=null;
        EdgeBundle maxLink2=null;
        for(Iterator i1=links.iterator(); i1.hasNext();) {
            EdgeBundle link = (EdgeBundle) i1.next();
            if((maxLink == null) || (maxLink.getWeight()<link.getWeight())) {
                maxLink = link;
            }
        }
        for(Iterator i2=o2.links.iterator(); i2.hasNext();) {
            EdgeBundle link2 = (EdgeBundle) i2.next();
            if((maxLink2 == null) || (maxLink2.getWeight()<link2.getWeight())) {
                maxLink2 = link2;
            }
        }
        
        int res;
        
        if(maxLink.getWeight() < maxLink2.getWeight()) {
            res = -1;
        } else if(maxLink.getWeight() > maxLink2.getWeight()) {
            res = 1;
        } else {
            EdgeBundle maxLink3 = null;
            EdgeBundle maxLink4 = null;
            for(Iterator i1=links.iterator(); i1.hasNext();) {
                EdgeBundle link1 = (EdgeBundle) i1.next();
                // The candidate is replaced whenever it compares greater than link1, so maxLink3
                // ends as the link that compares lowest.
                if((maxLink3==null) || (maxLink3.compareTo(link1) > 0)) {
                    maxLink3 = link1;
                }
            }
            for(Iterator i2=o2.links.iterator(); i2.hasNext();) {
                EdgeBundle link2 = (EdgeBundle) i2.next();
                if((maxLink4==null) || (maxLink4.compareTo(link2) > 0)) {
                    maxLink4 = link2;
                }
            }
            
            if((maxLink3==null)) {
                res = -1;
            } else if((maxLink4==null)) {
                res = 1;
            } else {
                res = maxLink3.compareTo(maxLink4);
            }
        }
        return res;
    }
    

}
