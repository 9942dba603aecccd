/*
 * Groups the nodes of a drawn graph into spatial clusters based on where their centers lie. It
 * links nearby nodes through two helper graphs: a proximity graph and a filtered triangulation
 * graph built on node copies. The connected components of the merged graph become the first
 * groups. Each group then absorbs nodes of other groups that fall inside its smallest enclosing
 * circle. When the input carries clustering constraints, the groups are reshaped to respect them.
 * The output holds the groups, numbered from 1, with each group's enclosing-circle center and
 * radius; nodeMap links original, proximity and copy nodes across these steps.
 */
package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.geometric.MinimumCircleAlgorithm;
import com.ralrotro.algorithm.geometric.MinimumCircleInput;
import com.ralrotro.algorithm.geometric.MinimumCircleResult;
import com.ralrotro.algorithm.geometric.triangulation.TriangulationAlgorithm;
import com.ralrotro.algorithm.geometric.triangulation.TriangulationInput;
import com.ralrotro.algorithm.geometric.triangulation.TriangulationResult;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.internalanalysis.ConstrainedLayout;
import com.ralrotro.algorithm.layout.internalanalysis.ConstrainedLayoutSettings;
import com.ralrotro.algorithm.layout.internalanalysis.EdgeListIndex;
import com.ralrotro.algorithm.layout.internalanalysis.NodeGroupConstraint;
import com.ralrotro.algorithm.layout.util.Cell;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.layout.TSCompleteClusterConstraint;
import com.ralrotro.service.layout.TSDifferentClustersConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSSameClusterConstraint;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs as a LayoutAlgorithm: execute expects a ClusterLayoutContext as input and sets a
 * ClusterLayoutResult as output.
 */
public class GeometryClusterer extends LayoutAlgorithm {

    /**
     * Holds node pairs in both directions. Once both graph builders have run, a proximity node
     * maps to its original node, an original node maps to its copy, and a copy maps back to its
     * original.
     */
    private Map nodeMap;

    protected void execute() {

        // The input must be a ClusterLayoutContext, or this cast throws.
        TSDGraph graph = ((ClusterLayoutContext) getInput()).getGraph();

        // Replaced on every run, so no mappings from an earlier execute carry over.
        nodeMap = new HashMap();

        // buildTriangulationGraph must run first. buildClusterGraph then overwrites each original
        // node's entry with its copy, and the merge loop below relies on that.
        TSGraph triangulation = buildTriangulationGraph(graph);
        TSGraph delaunay = buildClusterGraph(graph);

        //merge the proximity edges into the cluster graph.
        for (Iterator it = triangulation.edges().iterator(); it.hasNext();) {
            TSEdge currEdge = (TSEdge) it.next();
            // Two lookups turn a proximity node into a copy node. The first goes from proximity
            // node to original node, the second from original node to its copy in the cluster
            // graph.
            delaunay.addEdge((TSDNode) nodeMap.get(nodeMap.get(currEdge.getSourceNode())), (TSDNode) nodeMap.get(nodeMap.get(currEdge.getTargetNode())));
        }

        // Runs connected components on the copy graph. The graph now holds the filtered
        // triangulation edges plus every proximity edge, so proximity edges are never pruned by
        // the gap filter.
        AnalysisAlgorithm algorithm = new ConnectedComponentsAlgorithm();

        ConnectedComponentsInput input = new ConnectedComponentsInput(delaunay);
        ConnectedComponentsResult result = new ConnectedComponentsResult();

        algorithm.setInput(input);
        algorithm.setOutput(result);
        algorithm.run();

        //the connected components form the initial groups.
        List computedGroups = result.resetFields();

        // The components hold copy nodes, and nodeMap turns each one back into the caller's
        // original node. Every later step therefore works on original nodes.
        List clusters = new ArrayList();
        for (Iterator it = computedGroups.iterator(); it.hasNext();) {
            List group = (List) it.next();
            List cluster = new ArrayList();
            clusters.add(cluster);
            for (Iterator iterator = group.iterator(); iterator.hasNext();) {
                TSNode node = (TSNode) iterator.next();
                cluster.add((TSDNode) nodeMap.get(node));
            }
        }

        //let the groups absorb nearby nodes, at most five times.
        for (int i = 0; i < 5; i++) {
            // A single pass uses radii computed before any growth, so the passes repeat. They stop
            // early once a pass moves nothing, and five passes cap the work when groups keep
            // changing.
            boolean groupsChanged = absorbNearbyGroups(clusters);
            if (!groupsChanged) {
                break;
            }
        }

        // May clear and refill clusters in place, which is why the same list object is used below.
        applyConstraints(clusters);

        ClusterLayoutResult result2 = new ClusterLayoutResult();
        result2.setGroups(clusters);
        // buildIndex walks the groups, so setGroups must come first. Groups are numbered from 1 in
        // list order.
        result2.buildIndex();

        // Both lists are filled in group order. Position i therefore belongs to group i+1,
        // matching the 1-based lookups in getCenter and getDistance.
        List centers = new ArrayList();
        List distances = new ArrayList();

        for (Iterator it = clusters.iterator(); it.hasNext();) {
            List element = (List) it.next();
            TSPoint center = new TSPoint();
            // The radius covers only node centers, not node extents, and the center is written
            // into the supplied point.
            double distance = computeEnclosingRadius(element, center);
            centers.add(center);
            distances.add(new Double(distance));
        }

        result2.setCenters(centers);
        result2.setDistances(distances);

        setOutput(result2);

    }

    //builds a proximity graph on the node centers and maps each node to its
    //node in that graph, and back.
    private TSGraph buildTriangulationGraph(TSDGraph graph) {
        List points = new ArrayList();
        Map cells = new HashMap();
        // The same center object is stored as a key both ways and added to the points, so the
        // proximity result can be asked for it by identity later.
        for (Iterator it = ((TSGraph) graph).nodes().iterator(); it.hasNext();) {
            TSDNode node = (TSDNode) it.next();
            TSConstPoint center = node.getLocalCenter();
            cells.put(node, center);
            cells.put(center, node);
            points.add(center);
        }
        ProximityInput proximityInput = new ProximityInput();
        proximityInput.setPoints(points);
        proximityInput.setSpacing(1.5);
        LayoutAlgorithm alg = new ProximityAlgorithm();
        alg.setInput(proximityInput);
        alg.run();
        ProximityResult result = (ProximityResult) alg.getOutput();
        TSGraph triangulation = result.getGraph();

        for (Iterator it = ((TSGraph) graph).nodes().iterator(); it.hasNext();) {
            TSDNode node = (TSDNode) it.next();
            // Finds the proximity node built for this node's center point.
            TSNode newNode = result.getNode((TSConstPoint) cells.get(node));
            nodeMap.put(node, newNode);
            nodeMap.put(newNode, node);
        }
        return triangulation;
    }

    /**
     * Triangulates the integer-truncated node centers and keeps only edges that pass the neighbor
     * test. It then links points that share a triangulation node, and finally drops edges whose
     * gap exceeds the average gap. Nodes and edges live in a new graph of copies.
     */
    private TSDGraph buildClusterGraph(TSDGraph graph) {
        //take the center of each node, and build a delaunay graph on those
        //points.
        List points = new ArrayList();
        Map cells = new HashMap();
        for (Iterator it = ((TSGraph) graph).nodes().iterator(); it.hasNext();) {
            TSDNode node = (TSDNode) it.next();
            TSConstPoint center = node.getLocalCenter();
            // The cast truncates toward zero; for example, a center at (3.7, -2.4) becomes the
            // cell (3, -2). The neighbor test below therefore uses these cells, while edgeGap uses
            // exact centers.
            Cell cell = new Cell((int) center.getX(), (int) center.getY());
            cells.put(node, cell);
            cells.put(cell, node);
            points.add(cell);
        }

        // The triangulation works on the Cell objects, and result.getCell and result.getNode
        // translate between its nodes and those cells.
        LayoutAlgorithm alg = new TriangulationAlgorithm();
        TriangulationInput input = new TriangulationInput();
        input.setPoints(points);
        alg.setInput(input);
        alg.run();
        TriangulationResult result = (TriangulationResult) alg.getOutput();

        //now set up a separate graph holding a copy of each original node
        TSDGraphManager mgr = new TSDGraphManager();
        TSDGraph delaunary = mgr.getMainDisplayGraph();
        // The copy graph only serves this computation. Geometry notifications, event firing and
        // bounds updates are switched off before the nodes are added.
        delaunary.setGeometryChangeNotified(false);
        ((TSBaseEventManager) ((TSGraphManager) mgr).getEventManager()).setFireEvents(false);
        mgr.setBoundsUpdatingEnabled(false);
        for (Iterator it = ((TSGraph)graph).nodes().iterator(); it.hasNext();) {
            TSDNode newNode = (TSDNode) delaunary.addNode();
            TSGNode current = (TSDNode) it.next();
            // The put keyed by the original node replaces the proximity-node entry made in
            // buildTriangulationGraph.
            nodeMap.put(newNode, current);
            nodeMap.put(current, newNode);
            // Copying center and size lets edgeGap measure copy edges with the original geometry.
            newNode.setCenter(current.getLocalCenter());
            newNode.setLocalSizeInternal(current.getLocalSize());
        }
        for (Iterator it = result.getGraph().edges().iterator(); it.hasNext();) {
            TSEdge currEdge = (TSEdge) it.next();
            TSNode source = currEdge.getSourceNode();
            TSNode target = currEdge.getTargetNode();

            Cell sourceCell = result.getCell(source);
            Cell targetCell = result.getCell(target);

            //a delaunay edge is kept only if no other neighbor of its source
            //lies inside the circle which has the edge as its diameter.
            double x1 = sourceCell.getX();
            double y1 = sourceCell.getY();
            double x2 = targetCell.getX();
            double y2 = targetCell.getY();

            double lenSquared = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
            boolean include = true;

            // Visits every triangulation neighbor of the edge's source. The loop condition ends
            // the scan at the first neighbor that rejects the edge, so include cannot be reset to
            // true.
            for (Iterator it2 = currEdge.getSourceNode().inOutEdgeIterator();
                     it2.hasNext() && include;) {
                TSEdge currEdge2 = (TSEdge) it2.next();
                TSNode center = currEdge2.getSourceNode();
                if (center == currEdge.getSourceNode()) {
                    center = currEdge2.getTargetNode();
                }
                Cell centerPoint = result.getCell(center);

                double x3 = centerPoint.getX();
                double y3 = centerPoint.getY();

                // Despite the names, distBC is the squared distance from the neighbor to the
                // source and distAC its squared distance to the target.
                double distBC = ((x3 - x1) * (x3 - x1)) + (y3 - y1) * (y3 - y1);
                double distAC = ((x3 - x2) * (x3 - x2)) + (y3 - y2) * (y3 - y2);

                // The edge's own endpoints are not tested against it.
                if (center != source && center != target) {
                    // The neighbor is outside the diameter circle when the squared edge length is
                    // less than the sum. For example, with source (0,0) and target (4,0),
                    // lenSquared is 16. A neighbor at (2,1) gives 5+5=10 and rejects the edge,
                    // while one at (2,3) gives 13+13=26 and keeps it.
                    include = lenSquared < distBC + distAC;
                }
            }

            if (include) {

                // cells leads from a cell back to its original node, and nodeMap leads from there
                // to the copy.
                TSNode sourceprev = (TSNode) cells.get(sourceCell);
                TSNode targetprev = (TSNode) cells.get(targetCell);

                delaunary.addEdge((TSNode) nodeMap.get(sourceprev),
                        (TSNode) nodeMap.get(targetprev));
            }
        }
        //connect each point to the point which represents it in the
        //triangulation, where the two differ.
        for (Iterator it = points.iterator(); it.hasNext();) {
            Cell cell = (Cell) it.next();
            Cell newCell = result.getCell(result.getNode(cell));
            // Cells are compared by identity. A point whose triangulation node reports a different
            // Cell object gets an edge between the two copies.
            if (cell != newCell) {
                TSNode sourceprev = (TSNode) cells.get(newCell);
                TSNode targetprev = (TSNode) cells.get(cell);
                delaunary.addEdge((TSNode) nodeMap.get(sourceprev),
                        (TSNode) nodeMap.get(targetprev));
            }
        }
        double total = 0;
        double max = 0;
        //we remove edges whose gap is above the average gap.
        for (Iterator it = ((TSGraph) delaunary).edges().iterator(); it.hasNext();) {
            TSDEdge currEdge = (TSDEdge) it.next();
            double gap = edgeGap(currEdge);
            total += gap;
            max = Math.max(max, gap);
        }

        // Skips the division on an edge-free graph, where total stays 0 and there is nothing to
        // remove.
        if (((TSGraph) delaunary).edges().size() > 0) {
            total /= ((TSGraph) delaunary).edges().size();
        }

        // Only edges strictly above the average go. For example, gaps 0, 0 and 30 average 10, so
        // only the 30 edge is removed. Removal happens after the scan rather than while iterating
        // the edge list.
        List aboveAverage = new ArrayList();
        for (Iterator it3 = ((TSGraph) delaunary).edges().iterator(); it3.hasNext();) {
            TSDEdge currEdge = (TSDEdge) it3.next();
            double gap = edgeGap(currEdge);
            if (gap > total) {
                aboveAverage.add(currEdge);
            }
        }

        for (Iterator it2 = aboveAverage.iterator(); it2.hasNext();) {
            TSDEdge currEdge = (TSDEdge) it2.next();
            delaunary.remove(currEdge);
        }
        return delaunary;
    }

    //return the gap between the circles enclosing the endpoints of the input edge.
    //for overlapping geometries, we return a zero distance.
    private double edgeGap(TSDEdge currEdge) {
        TSDNode source1 = (TSDNode) currEdge.getSourceNode();
        TSDNode target1 = (TSDNode) currEdge.getTargetNode();
        // Each node is treated as the circle around its bounding box, whose radius is half the
        // diagonal. A 6 by 8 node has a diagonal of 10 and a radius of 5.
        double radius1 = Math.sqrt(source1.getLocalWidth() * source1.getLocalWidth() + source1.getLocalHeight() * source1.getLocalHeight()) / 2.;
        double radius2 = Math.sqrt(target1.getLocalWidth() * target1.getLocalWidth() + target1.getLocalHeight() * target1.getLocalHeight()) / 2.;
        double x = source1.getLocalCenterX() - target1.getLocalCenterX();
        double y = source1.getLocalCenterY() - target1.getLocalCenterY();
        // Two such nodes with centers 25 apart give 25 - 10 = 15. Overlapping circles give a
        // negative value, which is clamped to 0.
        double dist = Math.sqrt(x * x + y * y) - (radius1 + radius2);
        if (dist < 0) {
            dist = 0;
        }

        return dist;
    }

    //given a set of groups, absorb nodes from other groups which lie inside the
    //enclosing circle of the current group. returns whether any group changed.
    private boolean absorbNearbyGroups(List groups) {
        boolean modified = false;
        // Groups are handled in list order, so an earlier group gets the first chance to take
        // nodes that lie in several circles.
        for (Iterator it = groups.iterator(); it.hasNext();) {
            List group = (List) it.next();
            // The returned nodes have already been removed from their former groups.
            List nearNodes = extractNearNodes(group, groups);
            group.addAll(nearNodes);
            if (!nearNodes.isEmpty()) {
                modified = true;
            }
        }
        // Groups emptied by absorption are dropped, but only after the full pass, so the outer
        // iteration stays valid.
        if (modified) {
            for (Iterator it = groups.iterator(); it.hasNext();) {
                List currGroup = (List) it.next();
                if (currGroup.size() == 0) {
                    it.remove();
                }
            }
        }
        return modified;
    }

    //look for nodes in other groups which are within the outer radius of the current
    //group.
    private List extractNearNodes(List group, List groups) {

        List ret = new ArrayList();
        TSPoint centerPoint = new TSPoint();
        // The radius is computed once, before any node is absorbed, so growth in this pass does
        // not widen the circle.
        double radius = computeEnclosingRadius(group, centerPoint);

        for (Iterator it = groups.iterator(); it.hasNext();) {
            List tgroup = (List) it.next();
            if (group == tgroup) {
                continue;
            }
            for (Iterator it2 = tgroup.iterator(); it2.hasNext();) {
                TSDNode currNode = (TSDNode) it2.next();
                double x = currNode.getLocalCenterX();
                double y = currNode.getLocalCenterY();
                x -= centerPoint.getX();
                y -= centerPoint.getY();
                // Squared distances avoid a square root, and nodes exactly on the circle are
                // absorbed.
                if (x * x + y * y <= radius * radius) {
                    // Removing through the iterator keeps the scan of tgroup valid.
                    it2.remove();
                    ret.add(currNode);
                }
            }
        }
        return ret;
    }

    //computes the smallest circle enclosing the centers of the group's nodes,
    //stores its center in centerPoint and returns its radius.
    private double computeEnclosingRadius(List group, TSPoint centerPoint) {
        // An empty group yields center (0,0) and radius 0 without running the minimum-circle
        // algorithm.
        if (group.isEmpty()) {
            centerPoint.setLocation(0, 0);
            return 0;
        }

        LayoutAlgorithm algorithm = new MinimumCircleAlgorithm();
        MinimumCircleInput input = new MinimumCircleInput();
        algorithm.setInput(input);
        List l = new ArrayList();
        for (Iterator it = group.iterator(); it.hasNext();) {
            TSDNode node = (TSDNode) it.next();
            l.add(node.getLocalCenter());
        }

        input.setPoints(l);
        algorithm.run();
        MinimumCircleResult result = (MinimumCircleResult) algorithm.getOutput();
        // The center is returned through the caller's point, and the radius as the return value.
        centerPoint.setLocation(result.getCenter());
        return result.getRadius();
    }

    //grouping constraints are applied after the geometric grouping.
    //we build a quick group graph where each node is connected to a node for its
    //current group. We then use a constraint layout to get a final set of groups
    //which respects the clustering constraints.
    private void applyConstraints(List groups) {

        ClusterLayoutContext context = (ClusterLayoutContext) getInput();

        // Without a non-empty constraint list, the geometric groups are left unchanged.
        if ((context.getConstraints() != null &&
                context.getConstraints().size() > 0) ||
                false) {
            Map reverse = new HashMap();
            // A scratch graph with one node per original node, plus one node per current group.
            // reverse links original and scratch nodes both ways.
            TSGraph delaunay = new TSGraph();
            Map reverseConstraintMap = new HashMap();
            for (Iterator it = ((TSGraph) context.getGraph()).nodes().iterator();
                     it.hasNext();) {
                TSNode current = (TSNode) it.next();
                TSNode currentNode = delaunay.addNode();
                reverse.put(current, currentNode);
                reverse.put(currentNode, current);
            }

            ConstrainedLayout constrainedLayout = new ConstrainedLayout();
            ConstrainedLayoutSettings settings = new ConstrainedLayoutSettings(delaunay);

            for (Iterator it = groups.iterator(); it.hasNext();) {
                List group = (List) it.next();
                // Each group node sits at level 0, and every member has an edge to its group node,
                // so the current grouping is what the constrained layout starts from.
                TSNode newNode = delaunay.addNode();
                settings.setNodeLevel(newNode, 0);
                for (Iterator it2 = group.iterator(); it2.hasNext();) {
                    delaunay.addEdge((TSNode) reverse.get(it2.next()), newNode);
                }
            }

            List constraints = context.getConstraints();

            List targetConstraints = new ArrayList();

            for (Iterator it = constraints.iterator(); it.hasNext();) {
                TSLayoutConstraint currConstraint = (TSLayoutConstraint) it.next();
                // Constraints that convertConstraint cannot handle come back null. They are left
                // out of the solver and are not marked fulfilled or unfulfilled.
                TSConstraint constraint = convertConstraint(currConstraint, reverse);
                if (constraint != null) {
                    targetConstraints.add(constraint);
                    reverseConstraintMap.put(currConstraint, constraint);
                }
            }

            settings.setConstraints(targetConstraints);
            EdgeListIndex result = new EdgeListIndex();
            constrainedLayout.setInput(settings);
            constrainedLayout.setOutput(result);
            // A non-zero return code from the constrained layout is raised as a
            // TSServiceException.
            int err = constrainedLayout.run();
            if (err != 0) {
                throw new TSServiceException("Clustering eror " + err);
            }

            result = (EdgeListIndex) constrainedLayout.getOutput();

            // Only constraints that were converted get their fulfilled flag set, from the solver's
            // isSatisfied check.
            for (Iterator it = constraints.iterator(); it.hasNext();) {
                TSConstraint constraint = (TSLayoutConstraint) it.next();
                NodeGroupConstraint mapped =
                        (NodeGroupConstraint) reverseConstraintMap.get(constraint);
                if (mapped != null) {
                    boolean rval = result.isSatisfied(mapped);
                    constraint.setFulfilled(rval);
                }
            }

            // Group-level nodes have no entry in reverse, so the null check below drops them. Only
            // original nodes end up in the new groups.
            List correctGroups = result.resetFields();

            // groups is refilled in place because execute keeps using the same list object.
            groups.clear();

            for (Iterator it = correctGroups.iterator(); it.hasNext();) {
                List gr = (List) it.next();
                List newGr = new ArrayList();
                groups.add(newGr);
                for (Iterator it2 = gr.iterator(); it2.hasNext();) {
                    TSNode target = (TSNode) reverse.get(it2.next());
                    if (target != null) {
                        newGr.add(target);
                    }
                }
            }

        }

    }

    /**
     * Turns same-cluster, complete-cluster and different-clusters constraints into a
     * NodeGroupConstraint over scratch-graph nodes with the same priority. Any other constraint
     * type yields null.
     */
    private TSConstraint convertConstraint(TSConstraint currConstraint, Map reverse) {
        TSConstraint targetRet = null;
        if (currConstraint instanceof TSSameClusterConstraint ||
                currConstraint instanceof TSCompleteClusterConstraint ||
                currConstraint instanceof TSDifferentClustersConstraint) {
            TSNodeListConstraint constraint =
                    (TSNodeListConstraint) currConstraint;

            NodeGroupConstraint ret = new NodeGroupConstraint();
            List nodes = constraint.getNodeList();
            List newNodes = new ArrayList();
            for (Iterator it3 = nodes.iterator(); it3.hasNext();) {
                TSNode currNode = (TSNode) it3.next();
                // Each constrained node is replaced by its scratch-graph counterpart through
                // reverse.
                newNodes.add(reverse.get(currNode));
            }
            ret.setNodeList(newNodes);
            ret.setPriority(constraint.getPriority());

            // Same-cluster maps to mode 1, complete-cluster to mode 3 and different-clusters to
            // mode 2.
            if (currConstraint instanceof TSSameClusterConstraint) {
                ret.setMode(1);
            } else if (currConstraint instanceof TSCompleteClusterConstraint) {
                ret.setMode(3);
            } else if (currConstraint instanceof TSDifferentClustersConstraint) {
                ret.setMode(2);
            }
            targetRet = ret;
        }
        return targetRet;
    }
}
