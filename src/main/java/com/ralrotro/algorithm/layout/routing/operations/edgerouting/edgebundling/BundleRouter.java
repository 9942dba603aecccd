/*
 * Turns bundle constraints into BundlePath objects that group chains of steps sharing the same
 * ends. routeBundles sorts the stored constraints by ascending priority. For each constraint it
 * gathers the chains linked to its edges and indexes them by first node, and also by last node
 * when the constraint is bidirectional. It then seeds a bundle from each chain not yet attached,
 * shallowest start shape first, and attaches every other chain under the same head that matches
 * forward, or in reverse for bidirectional constraints. nodeMap makes chains with the same end
 * steps share one BundlePathNode, and addConstraints must run before routeBundles because its
 * lists feed that loop.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A bundle router finds paths to bundle sets of edges together, subject to
 * optional constraints.
 */
public final class BundleRouter {

    /**
     * Constraints accumulate across addConstraints calls and are sorted in place by each
     * routeBundles call; the two sets below only tag members of this list.
     */
    private List constraints;
    private Set bidirectionalConstraints;
    /**
     * Maps a chain's first or last step to the BundlePathNode that stands for it, so chains sharing an
     * end step share one node. Reset at the start of every routeBundles call.
     */
    private Map nodeMap = new HashMap();
    /**
     * Bundles seeded while processing a constraint in this set are marked preferred.
     */
    private Set mergedConstraints = new HashSet();

    public BundleRouter() {
        this.constraints = new ArrayList();
        this.bidirectionalConstraints = new HashSet();
    }


    /**
     * The same collection may be added with both flags: merge marks its bundles preferred, and
     * bidirectional allows reverse matching and indexes chains by their last node too.
     */
    public final void addConstraints(final Collection constraints,
                                     final boolean bidirectional,
                                     final boolean merge) {
        this.constraints.addAll(constraints);

        if (merge) {
            this.mergedConstraints.addAll(constraints);
        }

        if (bidirectional) {
            this.bidirectionalConstraints.addAll(constraints);
        }
    }




    /**
     * links maps each TSDEdge to its list of BundleChain; edges without an entry add no chains.
     * The result holds only the bundles created by this call.
     */
    public final List routeBundles(List chains, List oldChains, Map links) {
        List bundles = new ArrayList();

        // A fresh map keeps nodes created by an earlier call from being reused.
        this.nodeMap = new HashMap();

        // Ascending priority, so for priorities 3, 1 and 2 the constraints are processed in the
        // order 1, 2, 3.
        Comparator sorter = new Comparator() {
            public int compare(Object o1, Object o2) {
                TSConstraint c1 = (TSConstraint) o1;
                TSConstraint c2 = (TSConstraint) o2;
                int result = 0;

                if (c1.getPriority() < c2.getPriority()) {
                    result = -1;
                } else if (c1.getPriority() > c2.getPriority()) {
                    result = 1;
                }

                return result;
            }
        };

        ListSorter.sort(this.constraints, sorter);

        Iterator it = this.constraints.iterator();

        while (it.hasNext()) {
            TSBundleConstraint constraint = (TSBundleConstraint) it.next();

            // A constraint counts as fulfilled only if none of its chains already had a bundle, so
            // chains claimed by a lower-priority constraint make it unfulfilled. A constraint with
            // no linked chains stays fulfilled.
            boolean fulfilled = true;

            List constraintBundles = new ArrayList();

            Iterator it2 = constraint.getEdgeList().iterator();

            while (it2.hasNext()) {
                TSDEdge edge = (TSDEdge) it2.next();
                List edgeBundles = (List) links.get(edge);

                if (edgeBundles != null) {
                    constraintBundles.addAll(edgeBundles);

                    Iterator it3 = edgeBundles.iterator();

                    while (it3.hasNext()) {
                        BundleChain chain = (BundleChain) it3.next();

                        if (chain.getBundleState() != null) {
                            fulfilled = false;
                        }
                    }
                }
            }

            constraint.setFulfilled(fulfilled);

            // Create a map of end bundles -> bundles for this constraint
            Map heads = new HashMap();

            boolean isBidirectional = this.bidirectionalConstraints.contains(
                constraint);

            Iterator it4 = constraintBundles.iterator();

            while (it4.hasNext()) {
                BundleChain chain = (BundleChain) it4.next();

                // A chain whose first and last node are equal is listed once, even for a
                // bidirectional constraint.
                List bundleList = (List) heads.get(chain.getFirstNode());

                if (bundleList == null) {
                    bundleList = new ArrayList();
                    heads.put(chain.getFirstNode(), bundleList);
                }

                bundleList.add(chain);

                if (isBidirectional &&
                    (chain.getFirstNode() != chain.getLastNode())) {
                    List bundleList2 = (List) heads.get(chain.getLastNode());

                    if (bundleList2 == null) {
                        bundleList2 = new ArrayList();
                        heads.put(chain.getLastNode(), bundleList2);
                    }

                    bundleList2.add(chain);
                }
            }

            // Orders by nesting depth of the start shape; for example, depths 2, 0 and 1 sort to
            // 0, 1, 2.
            sorter = new Comparator() {
                public int compare(Object o1, Object o2) {
                    BundleChain c1 = (BundleChain) o1;
                    BundleChain c2 = (BundleChain) o2;
                    return getDepth(c1.getStartNode()) -
                        getDepth(c2.getStartNode());
                }


            };

            ListSorter.sort(constraintBundles, sorter);

            // now create the bundles

            it4 = constraintBundles.iterator();

            while (it4.hasNext()) {
                BundleChain chain = (BundleChain) it4.next();

                // skip already used bundles
                if (chain.getBundleState() != null) {
                    continue;
                }

                // The BundlePath constructor attaches the seed chain itself through attachForward,
                // so the seed gets a bundle state here.
                BundlePath bundle = this.createBundle(chain);

                bundle.setPreferred(this.mergedConstraints.contains(
                    constraint));
                bundles.add(bundle);

                // Iterate over adjacent bundles to try to merge
                Iterator it5 = ((List) heads.get(chain.getFirstNode())).iterator();

                // The head list always exists because the seed was put under its first node. It
                // includes the seed, which is skipped below because it is now attached. it5.remove
                // drops matched chains so later seeds never revisit them.
                while (it5.hasNext()) {
                    BundleChain c = (BundleChain) it5.next();

                    if (c.getBundleState() != null) {
                        continue;
                    }

                    if (bundle.matchesForward(c)) {
                        bundle.attachForward(c);

                        // Records the bundle's end nodes so a later createBundle for a chain
                        // ending on the same steps reuses them. A reverse match swaps which end
                        // maps to source and target.
                        this.nodeMap.put(c.getLastStep(),
                                         bundle.getTargetNode());
                        this.nodeMap.put(c.getFirstStep(),
                                         bundle.getSourceNode());
                        it5.remove();
                    } else {
                        if (isBidirectional && bundle.matchesReverse(c)) {
                            bundle.attachReverse(c);

                            this.nodeMap.put(c.getLastStep(),
                                             bundle.getSourceNode());
                            this.nodeMap.put(c.getFirstStep(),
                                             bundle.getTargetNode());
                            it5.remove();
                        }
                    }
                }
            }
        }

        // Old chains left without a bundle each get a bundle of their own. These bundles are never
        // marked preferred.
        Iterator it5 = oldChains.iterator();

        while (it5.hasNext()) {
            BundleChain c = (BundleChain) it5.next();

            if (c.getBundleState() == null) {
                BundlePath bundle = this.createBundle(c);
                bundles.add(bundle);
            }
        }

        return bundles;
    }

    /**
     * Looks up each end node by step, creating and recording it on a miss, so two chains that
     * share a first step start at the same node.
     */
    private BundlePath createBundle(BundleChain chain) {
        BundlePathNode n1 = (BundlePathNode) this.nodeMap.get(chain.getFirstStep());

        if (n1 == null) {
            n1 = new BundlePathNode(chain.getFirstStep());
            this.nodeMap.put(chain.getFirstStep(), n1);
        }

        BundlePathNode n2 = (BundlePathNode) this.nodeMap.get(chain.getLastStep());

        if (n2 == null) {
            n2 = new BundlePathNode(chain.getLastStep());
            this.nodeMap.put(chain.getLastStep(), n2);
        }

        return new BundlePath(n1, n2, chain);
    }


    /**
     * Counts owner hops up to a shape without an owner; a top-level shape has depth 0.
     */
    private int getDepth(RouteBox shape) {
        int result = 0;
        RouteBox s = shape;

        while (s.getOwner() != null) {
            result++;
            s = s.getOwner();
        }

        return result;
    }

}
