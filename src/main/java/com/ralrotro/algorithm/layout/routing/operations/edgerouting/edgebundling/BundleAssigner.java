/*
 * Collects the chains of constrained edges into shared BundleEdges. assign sorts the constraints
 * by ascending priority. For each constraint it gathers the chains of its edges from fastBundles
 * and records whether any were already assigned. It indexes the chains by start shape, and also by
 * end shape when the constraint is bidirectional. It orders them by nesting depth, then seeds a
 * BundleEdge from each unassigned chain and attaches the other matching chains to it, forward or
 * reversed. nodeMap carries BundleNodes across all constraints in one call, so chains that meet at
 * the same step share a node. Finally, each remaining chain in result gets its own edge.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.util.MergeSort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BundleAssigner {

    //~ Instance fields --------------------------------------------------------

    private final Set bidirectional;
    private final List constraints;
    /**
     * Holds the constraints whose seeded BundleEdges are locked.
     */
    private Set preferred;
    /**
     * Maps a BundleStep to the BundleNode built for it. It is replaced with an empty map at the
     * start of each assign.
     */
    private Map nodeMap = new HashMap();

    //~ Constructors -----------------------------------------------------------

    public BundleAssigner() {
        constraints = new ArrayList();
        bidirectional = new HashSet();
        preferred = new HashSet();
    }


    //~ Methods ----------------------------------------------------------------

    public final void addConstraints(Collection constraints, boolean bidirectional, boolean preferred) {
        this.constraints.addAll(constraints);

        if (preferred) {
            this.preferred.addAll(constraints);
        }

        if (bidirectional) {
            this.bidirectional.addAll(constraints);
        }
    }

    public final List assign(List requestedEdges, List result, Map fastBundles) {
        List nodes = new ArrayList();

        nodeMap = new HashMap();
        List chains; /* (BundleChain) */

        // Constraints with lower priority values are handled first.
        MergeSort.sort(constraints, new Comparator() {
            public int compare(Object x, Object y) {
                TSConstraint cx = (TSConstraint) x;
                TSConstraint cy = (TSConstraint) y;
                int ret = 0;

                if (cx.getPriority() < cy.getPriority()) {
                    ret = -1;
                }
                else if (cx.getPriority() > cy.getPriority()) {
                    ret = 1;
                }

                return ret;
            }
        });


        for (Iterator iter = constraints.iterator(); iter.hasNext();) {
            TSBundleConstraint constraint = (TSBundleConstraint) iter.next();

            chains = new ArrayList();

            // A constraint counts as fulfilled only if none of its chains already holds an
            // assignment from an earlier constraint.
            boolean fullfilled = true;

            for (Iterator ei = constraint.getEdgeList().iterator(); ei.hasNext();) {
                TSDEdge edge = (TSDEdge) ei.next();
                List edgeList = (List) fastBundles.get(edge);

                // Edges that have no entry in fastBundles add no chains.
                if (edgeList != null) {
                    chains.addAll(edgeList);

                    for (Iterator eb = edgeList.iterator(); eb.hasNext();) {
                        BundleChain b = (BundleChain) eb.next();

                        if (b.getAssignment() != null) {
                            fullfilled = false;
                        }
                    }
                }
            }

            constraint.setFulfilled(fullfilled);

            Map map = new HashMap();
            final boolean canReverse = bidirectional.contains(constraint);

            // Each chain is listed under its start shape. When reversal is allowed and the two
            // ends differ, it is also listed under its end shape. The check keeps a chain from
            // appearing twice in one list.
            for (Iterator iter2 = chains.iterator(); iter2.hasNext();) {
                BundleChain c = (BundleChain) iter2.next();

                List shapeChains = (List) map.get(c.getStartShape());

                if (shapeChains == null) {
                    shapeChains = new ArrayList();
                    map.put(c.getStartShape(), shapeChains);
                }

                shapeChains.add(c);

                if (canReverse) {
                    if (c.getStartShape() != c.getEndShape()) {
                        shapeChains = (List) map.get(c.getEndShape());

                        if (shapeChains == null) {
                            shapeChains = new ArrayList();
                            map.put(c.getEndShape(), shapeChains);
                        }

                        shapeChains.add(c);
                    }
                }
            }

            // Chains with fewer owner levels above their shape come first, so shallower chains
            // seed the edges.
            MergeSort.sort(chains, new Comparator() {
                public int compare(Object x, Object y) {
                    BundleChain cx = (BundleChain) x;
                    BundleChain cy = (BundleChain) y;

                    int ret = countShapesOf(BundleAssigner.this, cx.getShape()) -
                            countShapesOf(BundleAssigner.this, cy.getShape());

                    return ret;
                }
            });

            for (Iterator iter2 = chains.iterator(); iter2.hasNext();) {
                BundleChain b = (BundleChain) iter2.next();

                if (b.getAssignment() == null) {
                    // createNode reuses any node already mapped to the chain's steps, which joins
                    // it to earlier edges.
                    BundleEdge node = createNode(b);

                    node.setLocked(preferred.contains(constraint));

                    nodes.add(node);

                    // Candidates come only from the seed's start-shape list. A reversible chain
                    // can still sit in its end-shape list after it is removed here, which is why
                    // assigned candidates are skipped.
                    for (Iterator iter3 = ((List) map.get(b.getStartShape())).iterator(); iter3.hasNext();) {
                        BundleChain candidate = (BundleChain) iter3.next();

                        if (candidate.getAssignment() != null) {
                            continue;
                        }

                        // A forward match maps the candidate's first and last steps to the edge's
                        // first and last nodes. A reverse match maps them crosswise. Either way,
                        // later chains that share those steps reach the same nodes.
                        if (node.matchesForward(candidate)) {
                            node.attachForward(candidate);

                            nodeMap.put(candidate.getLastStep(), node.getLastNode());
                            nodeMap.put(candidate.getFirstStep(), node.getFirstNode());

                            iter3.remove();
                        }
                        else if (canReverse && node.matchesReverse(candidate)) {
                            node.attachReverse(candidate);

                            nodeMap.put(candidate.getLastStep(), node.getFirstNode());
                            nodeMap.put(candidate.getFirstStep(), node.getLastNode());

                            iter3.remove();
                        }
                    }
                }
            }
        }

        // Chains in result that no constraint assigned each get an edge of their own.
        for (Iterator iter = result.iterator(); iter.hasNext();) {
            BundleChain b = (BundleChain) iter.next();

            if (b.getAssignment() == null) {
                nodes.add(createNode(b));
            }
        }

        return nodes;
    }

    private BundleEdge createNode(BundleChain b) {
        BundleNode firstNode = (BundleNode) nodeMap.get(b.getFirstStep());

        if (firstNode == null) {
            firstNode = new BundleNode(b.getFirstStep());
            nodeMap.put(b.getFirstStep(), firstNode);
        }

        BundleNode lastNode =

                (BundleNode) nodeMap.get(b.getLastStep());

        if (lastNode == null) {
            lastNode = new BundleNode(b.getLastStep());
            nodeMap.put(b.getLastStep(), lastNode);
        }

        BundleEdge node = new BundleEdge(firstNode, lastNode, b);

        return node;
    }

    /**
     * Counts the owner hops from shape up to a box with no owner. A root gives 0, and a shape
     * whose owner's owner is the root gives 2.
     */
    private int countShapes(ShapeBox shape) {
        int ret = 0;

        for (ShapeBox box = shape; box.getOwner() != null; box = box.getOwner()) {
            ret++;
        }

        return ret;
    }

    static int countShapesOf(BundleAssigner bundleAssigner, ShapeBox shape) {
        return bundleAssigner.countShapes(shape);
    }

}
