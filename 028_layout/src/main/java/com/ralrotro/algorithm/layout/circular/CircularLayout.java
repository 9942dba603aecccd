/*
 * Lays out a graph by grouping its nodes into clusters and putting each cluster's members on a
 * circle around a cluster center. doLayout drives the work. It takes the nodes pinned to the top,
 * right, bottom and left sides out of the graph and clusters the rest, either by geometry or with
 * the internal clusterer. It then builds one PointCluster per group, whose weight is the circle
 * radius, and lays out a smaller graph with one node per cluster to find the cluster centers.
 * After that it pulls members onto their circles in repeated rounds of constrained symmetric
 * layout, spreading, placement, angle solving and, without geometry clustering, swap-based
 * untangling. The fields placedNodes, clusters and nodeClusterMap carry state from one round to
 * the next, so each step expects the earlier ones to have filled them.
 */
package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.GraphLayout;
import com.ralrotro.algorithm.layout.LayoutData;
import com.ralrotro.algorithm.layout.LayoutUtil;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.circular.geometryClustering.GeometryClusterer;
import com.ralrotro.algorithm.layout.circular.geometryClustering.GeometryClusteringInput;
import com.ralrotro.algorithm.layout.circular.geometryClustering.GeometryClusteringResult;
import com.ralrotro.algorithm.layout.internalanalysis.ClusterConstraint;
import com.ralrotro.algorithm.layout.internalanalysis.InternalClusterer;
import com.ralrotro.algorithm.layout.internalanalysis.InternalClusteringInput;
import com.ralrotro.algorithm.layout.internalanalysis.ValueMap;
import com.ralrotro.algorithm.layout.symmetric.ConstrainedSymmetricLayoutAlgorithm;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutAlgorithm;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutData;
import com.ralrotro.algorithm.layout.util.AngleInterval;
import com.ralrotro.algorithm.layout.util.AngleSolver;
import com.ralrotro.algorithm.layout.util.SpreadAlgorithm;
import com.ralrotro.algorithm.layout.util.SpreadData;
import com.ralrotro.algorithm.layout.util.overlap.OverlapData;
import com.ralrotro.algorithm.layout.util.overlap.OverlapRemover;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.geometry.CenteredRadius;
import com.ralrotro.drawing.geometry.PointLocation;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.ConstraintCollection;
import com.ralrotro.service.layout.CircularRangeNodeConstraint;
import com.ralrotro.service.layout.TSCircularRangeConstraint;
import com.ralrotro.service.layout.TSCompleteClusterConstraint;
import com.ralrotro.service.layout.TSDifferentClustersConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSSameClusterConstraint;
import com.ralrotro.service.layout.LayoutConstraintCollection;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Circular layout: clusters the nodes, lays out the graph of clusters and places the nodes of each cluster
 * on a circle around the cluster center.
 */
public class CircularLayout extends GraphLayout {

    /**
     * Clusters the nodes, runs sub-layouts on the clusters and calculates a global layout.
     */

    protected void doLayout() {

        // Both spacings are halved because nodeRadius adds nodePadding on every side of a node, so
        // two neighbouring padded circles end up about one full node spacing apart.
        CircularLayoutData circularData = (CircularLayoutData)getLayoutData();
        nodePadding = circularData.getNodeSpacing() / 2.0;
        clusterSpacing = circularData.getClusterSpacing() / 2.0;

        TSDGraph graph = circularData.getGraph();
        // allNodes gathers the side-pinned nodes, which are removed from the graph before
        // clustering and reinserted once the clusters are built, so neither clusterer assigns them
        // to a cluster.
        allNodes = new ArrayList(circularData.getTopNodes());
        allNodes.addAll(circularData.getRightNodes());
        allNodes.addAll(circularData.getBottomNodes());
        allNodes.addAll(circularData.getLeftNodes());
        removeNodesFromGraph();

        // Identifies the clusters.

        List clusteredNodes;

        // The geometry flag chooses the clusterer here, and it also chooses which placement
        // sequence runs further down.
        if (circularData.isUseGeometryClustering()) {
            clusteredNodes = clusterByGeometry();
        } else {
            clusteredNodes = clusterInternally();
        }

        // The result records, for each clustered node, the 1-based id of its cluster.
        CircularLayoutResult result = new CircularLayoutResult();
        setResult(result);
        clusters = new ArrayList();
        int index = 1;

        // Cluster ids start at 1 and follow the order of clusteredNodes, so clusters.get(id - 1)
        // is the cluster with that id, and the geometry result is read with the same id.
        for (Iterator i = clusteredNodes.iterator(); i.hasNext(); index++) {

            PointCluster pointCluster = new PointCluster();
            List nodes = (List)i.next();
            pointCluster.setPoints(nodes);
            // The starting radius is the smallest circle on which all members fit side by side;
            // for three members of padded radius 10 it is about 10 / sin(60°) ≈ 11.55.
            pointCluster.setWeight(minimumRadius(nodes));

            // In geometry mode the center comes from the clusterer; otherwise layoutClusterGraph
            // sets it first.
            if (circularData.isUseGeometryClustering()) {
                pointCluster.setPosition(clusterLayout.getCenter(index));
            }

            clusters.add(pointCluster);

            for (Iterator j = pointCluster.getPoints().iterator(); j.hasNext();) {

                TSDNode node = (TSDNode)j.next();
                result.setValue(node, index);
                nodeClusterMap.put(node, pointCluster);
            }

            // The starting radius is also stored as the angle value, which fitClusterRadius later
            // uses as an upper bound on the radius.
            pointCluster.setAngle(pointCluster.getWeight());
        }

        // The side nodes must be back in the graph before the cluster graph is built, because
        // layoutClusterGraph walks the graph's edges and copies the side nodes.
        insertNodesIntoGraph();

        // Determines the layout for the clusters.
        layoutClusterGraph(circularData.isUseGeometryClustering());

        // Takes the cluster radii from the geometry clustering result.
        if (circularData.isUseGeometryClustering()) {

            // In geometry mode the clusterer's own radii replace the computed minimum radii; the
            // loop over clusteredNodes only counts the ids.
            int clusterID = 1;

            for (Iterator iter = clusteredNodes.iterator(); iter.hasNext(); clusterID++) {
                iter.next();
                PointCluster cluster = ((PointCluster)clusters.get(clusterID - 1));
                cluster.setWeight(clusterLayout.getRadius(clusterID));
            }
        }

        // Without geometry clustering, the whole graph is first laid out with each cluster's
        // members limited to a circular range around its center. The rounds that follow alternate
        // between moving members onto circles and tidying the members still inside.
        if (!circularData.isUseGeometryClustering()) {
            applyConstraints(false);

            // A degree factor of .2 moves each member that lies farther than 80% of the radius
            // from the center onto the circle; the later .01 calls only take members beyond 99%.
            placeClusterNodes(.2);

            positionClusters();

            // This second symmetric pass runs with fixPlacements, which here means repositioning,
            // mode 0, 20 iterations and zero minimum spacing.
            applyConstraints(true);

            spreadNodes();

            placeClusterNodes(.2);

            arrangePlacedNodes();

            // Untangling swaps neighbouring placed members when that lowers their weighted edge
            // crossings.
            untangleClusterNodes();

            // Each cluster's inside members are laid out again, with the placed members held
            // still.
            layoutClusters(graph);

            spreadNodes();

            placeClusterNodes(.01);
            untangleClusterNodes();

            // The sequence ends by repeating placement and arrangement until no further member
            // joins the placed set.
            refineUntilStable();
        } else {

            // In geometry mode the clusters already have centers and radii, so members are placed
            // first, the symmetric pass runs only with fixed placements, and no untangling is
            // done.
            placeClusterNodes(.2);

            applyConstraints(true);

            spreadNodes();

            placeClusterNodes(.2);

            positionClusters();

            arrangePlacedNodes();

            layoutClusters(graph);

            spreadNodes();

            refineUntilStable();
        }

        // Adjusts bounds to account for the moved nodes.
        LayoutUtil.adjustBounds(getGraph(), getBounds());

        // Adds in the padding.
        LayoutUtil.padBounds(getGraph(), 5.0, getBounds());

        // Updates the graph.
        getGraph().updateBounds();
    }

    /**
     * Runs a .01 placement pass followed by arrangePlacedNodes. The first pass always reaches the
     * arrangement, even when nothing changed. The loop ends at the first later pass that places no
     * new member, and throws if the eleventh placement pass (count 10) still changed something.
     */
    private void refineUntilStable() {

        for (int count = 0;; count++) {

            boolean change = placeClusterNodes(.01);

            if (!change && (count != 0)) {
                break;
            }

            arrangePlacedNodes();

            if (count >= 10) {
                throw new TSServiceException("error in circular");
            }
        }
    }

    /**
     * Must be paired with insertNodesIntoGraph; while the side nodes are out, steps that walk the
     * graph see only the remaining nodes.
     */
    private void removeNodesFromGraph() {

        TSDGraph graph = getGraph();

        for (Iterator iter = allNodes.iterator(); iter.hasNext();) {
            graph.remove((TSDNode)iter.next());
        }
    }

    /**
     * Reinserts exactly the nodes in allNodes, which undoes removeNodesFromGraph.
     */
    private void insertNodesIntoGraph() {

        TSDGraph graph = getGraph();

        for (Iterator iter = allNodes.iterator(); iter.hasNext();) {
            graph.insert((TSDNode)iter.next());
        }
    }

    /**
     * Runs the internal clusterer on the graph without its side nodes and returns the clusters as
     * lists of nodes, in the order that becomes the cluster ids.
     */
    private List clusterInternally() {

        CircularLayoutData circularData = (CircularLayoutData)getLayoutData();
        TSDGraph graph = circularData.getGraph();

        InternalClusterer clusterer = new InternalClusterer();

        InternalClusteringInput input =
                new InternalClusteringInput(graph);

        // The cluster count limits are only passed as a consistent pair; when max is below min,
        // both stay at the input's defaults.
        if (circularData.getMaxNumberOfClusters() >= circularData.getMinNumberOfClusters()) {
            input.setMaxNumberOfClusters(circularData.getMaxNumberOfClusters());
            input.setMinNumberOfClusters(circularData.getMinNumberOfClusters());
        }

        input.setQuality(circularData.getQuality());
        input.setBalance(circularData.getBalance());

        // constraintMap links each public constraint to its converted ClusterConstraint, so that
        // fulfilment can be written back to the public object after clustering. Constraint kinds
        // that convertConstraint does not handle are left out of both the map and the input.
        Map constraintMap = new HashMap();

        if (circularData.getConstraintCollection() != null) {

            List constraints = circularData.getConstraintCollection().getConstraints();
            List oldConstraints = new ArrayList();

            for (Iterator iter = constraints.iterator(); iter.hasNext();) {

                TSLayoutConstraint constraint = (TSLayoutConstraint)iter.next();
                TSConstraint convertedConstraint = convertConstraint(constraint);

                if (convertedConstraint != null) {
                    oldConstraints.add(convertedConstraint);
                    constraintMap.put(constraint, convertedConstraint);
                }
            }

            input.setConstraints(oldConstraints);
        }

        // Only nodes found in nodeWeights and edges found in edgeCosts are passed on; the others
        // keep the clusterer's defaults.
        for (Iterator iter = circularData.nodeWeights.keySet().iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode)iter.next();
            input.setWeight(node, circularData.getWeight(node));
        }

        for (Iterator iter = circularData.edgeCosts.keySet().iterator(); iter.hasNext();) {
            TSDEdge edge = (TSDEdge)iter.next();
            input.setCost(edge, circularData.getCost(edge));
        }

        // Modes 0 and 2 are passed through; any other mode leaves the input's default mode.
        switch (circularData.getMode()) {

            case 0: {
                    input.setMode(0);
                    break;
                }

            case 2: {
                    input.setMode(2);
                    break;
                }

            default:
                break;
        }

        ValueMap result = new ValueMap();

        clusterer.setInput(input);
        clusterer.setResult(result);
        int error = clusterer.execute();

        // A non-zero code from the clusterer stops the layout with a service exception that
        // carries the code.
        if (error != 0) {
            throw new TSServiceException("Clustering eror " + error);
        }

        // The clusters are read back from the clusterer rather than from the local ValueMap handed
        // to it.
        ValueMap valueMap = (ValueMap)clusterer.getClusteringResult();

        // Each converted constraint reports its fulfilment back; constraints without a conversion
        // keep their current flag.
        if (circularData.getConstraintCollection() != null) {

            Iterator iter = circularData.getConstraintCollection().getConstraints().iterator();

            while (iter.hasNext()) {

                TSConstraint constraint = (TSLayoutConstraint)iter.next();
                ClusterConstraint oldConstraint = (ClusterConstraint)constraintMap.get(constraint);

                if (oldConstraint != null) {
                    constraint.setFulfilled(valueMap.isFulfilled(oldConstraint));
                }
            }
        }

        return valueMap.getClusters();
    }

    /**
     * Geometry clustering keeps its result in clusterLayout, which doLayout reads later for
     * cluster centers and radii by 1-based id.
     */
    private List clusterByGeometry() {

        CircularLayoutData circularData = (CircularLayoutData)getLayoutData();
        TSDGraph graph = circularData.getGraph();

        LayoutAlgorithm clusterer = new GeometryClusterer();

        GeometryClusteringInput input =
                new GeometryClusteringInput(graph);

        // Unlike the internal path, the count limits are passed without checking their order, and
        // the constraints are passed without conversion.
        input.setMaxNumberOfClusters(circularData.getMaxNumberOfClusters());
        input.setMinNumberOfClusters(circularData.getMinNumberOfClusters());

        if (circularData.getConstraintCollection() != null) {
            input.setConstraints(circularData.getConstraintCollection().getConstraints());
        }

        clusterer.setInput(input);
        clusterer.run();
        clusterLayout = (GeometryClusteringResult)clusterer.getResult();

        return clusterLayout.getClusters();
    }

    /**
     * Builds a separate graph that holds one square node per cluster plus a copy of each side
     * node, lays it out, and moves each cluster center to its node's final center. Event firing
     * and bounds updating are switched off on the temporary manager. With fixPlacements, every
     * member also moves along with its cluster; doLayout passes the geometry-clustering flag here.
     */
    private void layoutClusterGraph(boolean fixPlacements) {

        CircularLayoutData circularData = (CircularLayoutData)getLayoutData();
        TSGraph graph = circularData.getGraph();
        TSDGraphManager gm = new TSDGraphManager();
        ((TSBaseEventManager)gm.getEventManager()).setFireEvents(false);
        gm.setBoundsUpdatingEnabled(false);
        TSDGraph clusterGraph = (TSDGraph)gm.addGraph();
        clusterGraph.setGeometryChangeNotified(false);

        Map clusterMap = new HashMap();
        List top = new ArrayList();
        List right = new ArrayList();
        List bottom = new ArrayList();
        List left = new ArrayList();

        // The side nodes are copied in four groups so the cluster layout can keep each group on
        // its side; clusterMap maps each original node to its copy.
        for (Iterator iter = circularData.getTopNodes().iterator();
                iter.hasNext();) {

            TSDNode node = (TSDNode)iter.next();
            TSDNode copy = copyNode(clusterGraph, node);
            clusterMap.put(node, copy);
            top.add(copy);
        }

        for (Iterator iter = circularData.getRightNodes().iterator();
                iter.hasNext();) {

            TSDNode node = (TSDNode)iter.next();
            TSDNode copy = copyNode(clusterGraph, node);
            clusterMap.put(node, copy);
            right.add(copy);
        }

        for (Iterator iter = circularData.getBottomNodes().iterator();
                iter.hasNext();) {

            TSDNode node = (TSDNode)iter.next();
            TSDNode copy = copyNode(clusterGraph, node);
            clusterMap.put(node, copy);
            bottom.add(copy);
        }

        for (Iterator iter = circularData.getLeftNodes().iterator();
                iter.hasNext();) {

            TSDNode node = (TSDNode)iter.next();
            TSDNode copy = copyNode(clusterGraph, node);
            clusterMap.put(node, copy);
            left.add(copy);
        }

        // clusterMap also maps each PointCluster to the node that represents it in the cluster
        // graph.
        for (Iterator i = clusters.iterator(); i.hasNext();) {

            PointCluster pointCluster = (PointCluster)i.next();
            TSDNode newNode = (TSDNode)clusterGraph.addNode();
            clusterMap.put(pointCluster, newNode);

            // The square's side is the radius plus the half cluster spacing plus 1.5 node radii.
            // It is raised to cover the node padding when the cluster spacing is smaller, then
            // multiplied by √2. Example: radius 50, clusterSpacing 12.5, largest node radius 20
            // and nodePadding 10 give 92.5, raised by 7.5 to 100, then about 141.4.
            double size = pointCluster.getWeight() +
                    clusterSpacing +
                    maxNodeRadius(pointCluster.getPoints()) * 1.5;

            if (clusterSpacing < 2.0 * nodePadding) {
                size += 2.0 * nodePadding - clusterSpacing;
            }

            size *= Math.sqrt(2);

            newNode.setLocalSize(size, size);
            newNode.setLocalCenter(pointCluster.getX(), pointCluster.getY());
        }

        // Each original edge is redirected to the representative of each endpoint's cluster, or to
        // the copy of an unclustered side node. Edges whose two ends land on the same
        // representative are dropped, and several edges between the same two clusters are each
        // kept.
        for (Iterator iter = graph.edges().iterator(); iter.hasNext();) {

            TSDEdge edge = (TSDEdge)iter.next();
            TSDNode sourceNode = (TSDNode)edge.getSourceNode();
            TSDNode targetNode = (TSDNode)edge.getTargetNode();
            PointCluster sourceCluster = (PointCluster)nodeClusterMap.get(sourceNode);
            PointCluster targetCluster = (PointCluster)nodeClusterMap.get(targetNode);

            TSDNode clusterSource;

            if (sourceCluster != null) {
                clusterSource = (TSDNode)clusterMap.get(sourceCluster);
            } else {
                clusterSource = (TSDNode)clusterMap.get(sourceNode);
            }

            TSDNode clusterTarget;

            if (targetCluster != null) {
                clusterTarget = (TSDNode)clusterMap.get(targetCluster);
            } else {
                clusterTarget = (TSDNode)clusterMap.get(targetNode);
            }

            if (clusterSource != clusterTarget) {

                TSDEdge newEdge = (TSDEdge)clusterGraph.addEdge(clusterSource, clusterTarget);

                // For members already placed on their circle, a connector at the member's position
                // is attached, so the cluster layout sees where the edge leaves the cluster.
                if (placedNodes.contains(sourceNode)) {
                    TSConnector conn = clusterSource.addConnector();
                    conn.setLocalCenter(sourceNode.getLocalCenter());
                    newEdge.setSourceConnector(conn);
                }

                if (placedNodes.contains(targetNode)) {
                    TSConnector conn = clusterTarget.addConnector();
                    conn.setLocalCenter(targetNode.getLocalCenter());
                    newEdge.setTargetConnector(conn);
                }
            }
        }

        // The nested circular layout is used only when there are more than four nodes in the
        // cluster graph, cluster-graph layout is enabled, and clustering actually merged nodes.
        // Otherwise, for example with one node per cluster, a symmetric layout runs instead.
        if ((clusterGraph.numberOfNodes() > 4) &&
                circularData.isUseClusterGraphLayout() &&
                (clusterGraph.numberOfNodes() != graph.numberOfNodes())) {

            // The nested layout is skipped only when fixPlacements is set without geometry
            // clustering.
            if (!fixPlacements || circularData.isUseGeometryClustering()) {
                CircularLayoutData clusterData = new CircularLayoutData();
                clusterData.setTopNodes(top);
                clusterData.setRightNodes(right);
                clusterData.setLeftNodes(left);
                clusterData.setBottomNodes(bottom);
                clusterData.setUseGeometryClustering(
                        circularData.isUseGeometryClustering());
                clusterData.setGraph(clusterGraph);
                // The nested layout gets zero node spacing because the representatives' sizes
                // already include spacing and padding.
                clusterData.setNodeSpacing(0);

                LayoutAlgorithm algorithm;

                // A non-empty constraint collection selects CircularLayoutAlgorithm; otherwise a
                // new CircularLayout runs on the cluster graph with the same mode, quality and
                // balance.
                if ((circularData.getConstraintCollection() != null) &&
                        !circularData.getConstraintCollection().getConstraints().isEmpty()) {
                    algorithm = new CircularLayoutAlgorithm();
                } else {
                    algorithm = new CircularLayout();
                }

                clusterData.setMode(circularData.getMode());
                clusterData.setQuality(circularData.getQuality());
                clusterData.setBalance(circularData.getBalance());
                clusterData.setUseClusterGraphLayout(true);
                algorithm.setInput(clusterData);
                algorithm.run();
            }
        } else {

            SymmetricLayoutData layoutData = new SymmetricLayoutData();
            layoutData.setGraph(clusterGraph);
            layoutData.setNodeSpacing(0);
            layoutData.setConstraints(new LayoutConstraintCollection());

            LayoutUtil.prepareGraph(clusterGraph,
                    layoutData.getOutput(),
                    top,
                    right,
                    left,
                    bottom,
                    circularData.getLeftPadding(),
                    circularData.getRightPadding(),
                    circularData.getTopPadding(),
                    circularData.getBottomPadding(),
                    null,
                    null,
                    null);

            // The edge length scale is 5 divided by the average number of edges per node; 10 edges
            // among 5 nodes give 2.5, and a graph with no edges keeps 1.
            double scale = 1.0;

            if (clusterGraph.numberOfEdges() > 0) {
                scale = 5.0 / ((double)clusterGraph.numberOfEdges() / (double)clusterGraph.numberOfNodes());
            }

            layoutData.setEdgeLengthScale(scale);

            LayoutAlgorithm algorithm;

            if ((circularData.getConstraintCollection() != null) &&
                    !circularData.getConstraintCollection().getConstraints().isEmpty()) {
                algorithm = new ConstrainedSymmetricLayoutAlgorithm();
            } else {
                algorithm = new SymmetricLayoutAlgorithm();
            }

            // With fixPlacements, repositioning is turned on with a minimum spacing of 0, or 0.1
            // in geometry mode.
            if (fixPlacements) {
                layoutData.setRepositionNodes(true);

                if (!circularData.isUseGeometryClustering()) {
                    layoutData.setMinimumSpacing(0);
                } else {
                    layoutData.setMinimumSpacing(0.1);
                }
            }

            algorithm.setInput(layoutData);
            algorithm.run();
        }

        // Overlap removal runs after either layout, so overlapping cluster discs are pushed apart
        // before their centers are read back.
        removeOverlaps(clusterGraph);

        for (Iterator i = clusters.iterator(); i.hasNext();) {

            PointCluster pointCluster = (PointCluster)i.next();
            TSDNode newNode = (TSDNode)clusterMap.get(pointCluster);

            // dx and dy are taken before the cluster center is updated. With fixPlacements they
            // move every member together with its cluster, so members that are already arranged
            // keep their place on the circle.
            double dx = newNode.getLocalCenterX() - pointCluster.getX();
            double dy = newNode.getLocalCenterY() - pointCluster.getY();

            pointCluster.setX(newNode.getLocalCenterX());
            pointCluster.setY(newNode.getLocalCenterY());

            if (fixPlacements) {

                for (Iterator j = pointCluster.getPoints().iterator(); j.hasNext();) {
                    TSGNode currentNode = (TSDNode)j.next();
                    currentNode.moveByLocal(dx, dy);
                }
            }
        }

        // The side nodes take the positions that their copies reached in the cluster layout.
        for (Iterator iter = allNodes.iterator(); iter.hasNext();) {
            TSGNode node = (TSDNode)iter.next();
            TSDNode newNode = (TSDNode)clusterMap.get(node);
            node.setLocalCenter(newNode.getLocalCenter());
        }
    }

    /**
     * Turns each cluster-graph node into a circle, lets OverlapRemover move the circles, then
     * reads the new centers back from the same circle objects. The radius passed in is the width
     * divided by √2, which for a representative undoes the √2 factor applied in
     * layoutClusterGraph.
     */
    private void removeOverlaps(TSDGraph clusterGraph) {

        LayoutAlgorithm overlapAlg = new OverlapRemover();
        OverlapData overlapData = new OverlapData();
        List circles = new ArrayList();

        double diameterScale = Math.sqrt(2);

        for (Iterator iter = clusterGraph.nodes().iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode)iter.next();
            double diameter = node.getLocalWidth();
            circles.add(new CenteredRadius(node.getLocalCenter(), diameter / diameterScale));
        }

        overlapData.setCircles(circles);

        overlapAlg.setInput(overlapData);
        overlapAlg.run();
        // Centers are matched to nodes by position, so the second walk over clusterGraph.nodes()
        // must visit the nodes in the same order as the first.
        Iterator centers = circles.iterator();

        for (Iterator iter = clusterGraph.nodes().iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode)iter.next();
            PointLocation center = (PointLocation)centers.next();
            node.setLocalCenter(center.getX(), center.getY());
        }
    }

    /**
     * Only the original size and the bounds are copied; layoutClusterGraph adds the edges itself.
     */
    private TSDNode copyNode(TSDGraph dest, TSDNode node) {

        TSDNode copy = (TSDNode)dest.addNode();
        copy.setLocalOriginalSize(node.getLocalOriginalSize());
        copy.setLocalBoundsInternal(node.getLocalBounds());
        return copy;
    }

    /**
     * Runs a symmetric layout of the whole graph in which each cluster adds a circular range
     * constraint around its center with its current radius. Members already placed get a separate
     * CircularRangeNodeConstraint, apart from the members still inside.
     */
    private void applyConstraints(boolean fixPlacements) {

        LayoutData circularData = ((CircularLayoutData)getLayoutData());
        TSDGraph graph = circularData.getGraph();
        ConstraintCollection cc = new LayoutConstraintCollection();

        for (Iterator i = clusters.iterator(); i.hasNext();) {

            PointCluster cluster = (PointCluster)i.next();
            TSCircularRangeConstraint constraint = new TSCircularRangeConstraint();
            CircularRangeNodeConstraint placedConstraint = new CircularRangeNodeConstraint();
            constraint.setX(cluster.getX());
            constraint.setY(cluster.getY());
            constraint.setRadius(cluster.getWeight());
            placedConstraint.setX(cluster.getX());
            placedConstraint.setY(cluster.getY());
            placedConstraint.setRadius(cluster.getWeight());

            for (Iterator j = cluster.getPoints().iterator(); j.hasNext();) {

                TSDNode node = (TSDNode)j.next();

                if (placedNodes.contains(node)) {
                    placedConstraint.addNode(node);
                } else {
                    constraint.addNode(node);
                }
            }

            // Empty constraints are not added, so a cluster whose members are all placed
            // contributes only the placed-member constraint.
            if (constraint.getNodeList().size() > 0) {
                cc.addConstraint(constraint);
            }

            if (placedConstraint.getNodeList().size() > 0) {
                cc.addConstraint(placedConstraint);
            }
        }

        SymmetricLayoutData layoutData = new SymmetricLayoutData();
        layoutData.setGraph(circularData.getGraph());
        layoutData.setConstraints(cc);
        layoutData.setUseNodeCenters(false);
        layoutData.setMode(circularData.getMode());

        // With fixPlacements and internal clustering, the pass uses mode 0, 20 iterations and zero
        // minimum spacing; in geometry mode it only turns on repositioning.
        if (fixPlacements) {
            layoutData.setRepositionNodes(true);

            if (!circularData.isUseGeometryClustering()) {
                layoutData.setMinimumSpacing(0);
                layoutData.setMode(0);
                layoutData.setIterations(20);
            }
        }

        // prepareGraph receives the same collection, so the rules for the side nodes go in
        // alongside the cluster constraints.
        LayoutUtil.prepareGraph(graph,
                cc,
                circularData.getTopNodes(),
                circularData.getRightNodes(),
                circularData.getLeftNodes(),
                circularData.getBottomNodes(),
                circularData.getLeftPadding(),
                circularData.getRightPadding(),
                circularData.getTopPadding(),
                circularData.getBottomPadding(),
                null,
                null,
                null);

        LayoutAlgorithm alg = new SymmetricLayoutAlgorithm();
        alg.setInput(layoutData);

        // Edges inside one cluster get cost 5; an edge between two unclustered nodes also
        // qualifies, because both map lookups return null.
        for (Iterator iter = graph.edges().iterator(); iter.hasNext();) {

            TSDEdge edge = (TSDEdge)iter.next();

            if (nodeClusterMap.get(edge.getSourceNode()) == nodeClusterMap.get(edge.getTargetNode())) {
                layoutData.setEdgeCost(edge, 5.0);
            }
        }

        // Every edge that touches a side node also gets cost 5, including edges that lead into
        // clusters.
        for (Iterator iter = allNodes.iterator(); iter.hasNext();) {

            TSDNode node = (TSDNode)iter.next();

            for (Iterator iter2 = node.inOutEdgeIterator(); iter2.hasNext();) {
                layoutData.setEdgeCost((TSDEdge)iter2.next(), 5.0);
            }
        }

        alg.run();
    }

    /**
     * Spreads only the members still inside each circle, with nodePadding as the gap; placed
     * members are removed from the copy and not passed in.
     */
    private void spreadNodes() {

        for (Iterator i = clusters.iterator(); i.hasNext();) {

            PointCluster pointCluster = (PointCluster)i.next();
            List nodes = new ArrayList(pointCluster.getPoints());
            nodes.removeAll(placedNodes);

            SpreadAlgorithm spreadAlgorithm = new SpreadAlgorithm();
            SpreadData spreadData = new SpreadData();
            spreadData.setNodePadding(nodePadding);
            spreadData.setNodes(nodes);
            spreadAlgorithm.setInput(spreadData);
            spreadAlgorithm.run();
        }
    }

    /**
     * The |= operator does not short-circuit, so every cluster is processed even after one reports
     * a change; the result is true if any cluster placed a new member.
     */
    private boolean placeClusterNodes(double degreeFactor) {

        boolean change = false;

        for (Iterator i = clusters.iterator(); i.hasNext();) {

            PointCluster pointCluster = (PointCluster)i.next();
            change |= placeNodesAroundCluster(pointCluster, degreeFactor, true);
        }

        return change;
    }

    /**
     * For each cluster, grows the radius when the placed members no longer fit side by side. It
     * then spreads them with an equal share of the free angle and turns each toward its neighbours
     * in other clusters.
     */
    private void arrangePlacedNodes() {

        for (Iterator i = clusters.iterator(); i.hasNext();) {

            PointCluster cluster = (PointCluster)i.next();
            List nodes = new ArrayList(cluster.getPoints());
            nodes.retainAll(placedNodes);
            double minWeight = minimumRadius(nodes);

            if (minWeight > cluster.getWeight()) {
                cluster.setWeight(minWeight);
            }

            spreadAngles(nodes, cluster, true, true);
        }
    }

    /**
     * Sizes each cluster's circle for its current members, as worked out in fitClusterRadius.
     */
    private void positionClusters() {

        for (Iterator i = clusters.iterator(); i.hasNext();) {

            PointCluster cluster = (PointCluster)i.next();
            fitClusterRadius(cluster);
        }
    }

    private void layoutClusters(TSDGraph graph) {

        for (Iterator i = clusters.iterator(); i.hasNext();) {

            PointCluster cluster = (PointCluster)i.next();
            layoutClusterNodes(cluster, graph);
        }
    }

    /**
     * Lays out one cluster's members alone in a temporary graph, inside a circular range around
     * the cluster center with its radius. New centers are copied back only to the members that are
     * not yet placed.
     */
    private void layoutClusterNodes(PointCluster cluster, TSDGraph graph) {

        TSDGraphManager gm = new TSDGraphManager();
        TSDGraph clusterGraph = (TSDGraph)gm.addGraph();
        ((TSBaseEventManager)gm.getEventManager()).setFireEvents(false);
        gm.setBoundsUpdatingEnabled(false);
        clusterGraph.setGeometryChangeNotified(false);

        Map clusterMap = new HashMap();
        ConstraintCollection cc = new LayoutConstraintCollection();

        TSCircularRangeConstraint constraint = new TSCircularRangeConstraint();

        cc.addConstraint(constraint);
        constraint.setX(cluster.getX());
        constraint.setY(cluster.getY());
        constraint.setRadius(cluster.getWeight());

        SymmetricLayoutData layoutData = new SymmetricLayoutData();
        layoutData.setGraph(clusterGraph);
        layoutData.setEdgeLengthScale(0.3);
        layoutData.setMinimumSpacing(0);
        layoutData.setRepositionNodes(true);
        layoutData.setMode(0);
        layoutData.setConstraints(cc);

        LayoutAlgorithm algorithm = new SymmetricLayoutAlgorithm();
        algorithm.setInput(layoutData);

        for (Iterator j = cluster.getPoints().iterator(); j.hasNext();) {

            TSDNode node = (TSDNode)j.next();
            TSDNode newNode = (TSDNode)clusterGraph.addNode();
            newNode.setLocalCenter(node.getLocalCenter());
            newNode.setLocalSize(node.getSize());
            clusterMap.put(node, newNode);
            constraint.addNode(newNode);

            // Placed members are fixed, so the layout moves only the members inside the circle
            // around them.
            if (placedNodes.contains(node)) {
                layoutData.setNodeFixed(newNode, true);
            }
        }

        // Edges with both ends in the cluster are copied. An edge that leaves the cluster is not
        // copied, but its inside end is fixed.
        for (Iterator j = graph.edges().iterator(); j.hasNext();) {

            TSDEdge edge = (TSDEdge)j.next();
            TSDNode source = (TSDNode)clusterMap.get(edge.getSourceNode());
            TSDNode target = (TSDNode)clusterMap.get(edge.getTargetNode());

            if ((source != null) && (target != null)) {
                clusterGraph.addEdge(source, target);
            } else if (source != null) {
                layoutData.setNodeFixed(source, true);
            } else if (target != null) {
                layoutData.setNodeFixed(target, true);
            }
        }

        algorithm.run();

        for (Iterator j = cluster.getPoints().iterator(); j.hasNext();) {
            TSDNode node = (TSDNode)j.next();

            if (!placedNodes.contains(node)) {
                node.setLocalCenter(((TSDNode)clusterMap.get(node)).getLocalCenter());
            }
        }
    }

    /**
     * Adds up, for each node, the half-angle asin(r / radius) that its padded circle covers on a
     * circle of the given radius; a total of π means the full widths fill the whole circle. The
     * radius must be at least every node radius, or asin gets an argument above 1.
     */
    private double angularSpan(double radius, List nodes) {

        double angle = 0;

        for (Iterator k = nodes.iterator(); k.hasNext();) {

            TSDNode node = (TSDNode)k.next();
            angle += StrictMath.asin(nodeRadius(node) / radius);
        }

        return angle;
    }

    /**
     * Uses a binary search to find the smallest radius on which the nodes fit side by side. The
     * largest node radius is the lower bound, since every asin ratio must stay at or below 1. The
     * sum of the radii is an upper bound that always fits, because asin(x) ≤ πx/2. An empty list
     * gives 0 and a single node gives its own radius.
     */
    private double minimumRadius(List nodes) {

        double lower = 0;
        double upper = 0;

        for (Iterator k = nodes.iterator(); k.hasNext();) {

            TSDNode node = (TSDNode)k.next();
            double r = nodeRadius(node);

            if (r > lower) {
                lower = r;
            }

            upper += r;
        }

        // The search stops once the bracket is at most 0.1 wide and returns its upper end. With
        // two nodes of radius 10 the bracket starts at [10, 20]; every midpoint gives a span below
        // π, so the result ends within 0.1 of 10.
        while (upper - lower > 0.1) {

            double mid = (upper + lower) / 2.0;

            if (angularSpan(mid, nodes) > Math.PI) {
                lower = mid;
            } else {
                upper = mid;
            }
        }

        return upper;
    }

    /**
     * Returns the largest padded node radius in the list, or 0 for an empty list.
     */
    private double maxNodeRadius(List points) {

        double r = 0;

        for (Iterator i = points.iterator(); i.hasNext();) {

            TSDNode node = (TSDNode)i.next();
            double r1 = nodeRadius(node);

            if (r1 > r) {
                r = r1;
            }
        }

        return r;
    }

    /**
     * Chooses a radius that fits the placed members side by side and leaves room inside for the
     * unplaced ones. That room is the square root of twice the sum of their squared radii, plus
     * the largest placed radius, and the result is capped by the cluster's angle value. Example:
     * unplaced radii 10 and 10 give √400 = 20, and a largest placed radius of 15 makes 35, used if
     * it beats the side-by-side minimum and stays under the cap.
     */
    private void fitClusterRadius(PointCluster pointCluster) {

        // calculates the minimum radius necessary to position all currently positioned nodes around edge
        List isolatedPoints = new ArrayList(pointCluster.getPoints());
        isolatedPoints.retainAll(placedNodes);

        double minWeight = minimumRadius(isolatedPoints);
        double area = 0;

        for (Iterator i = pointCluster.getPoints().iterator(); i.hasNext();) {
            TSDNode node = (TSDNode)i.next();

            if (!placedNodes.contains(node)) {
                double r = nodeRadius(node);
                area += r * r;
            }
        }

        pointCluster.setWeight(Math.min(Math.max(minWeight, Math.sqrt(2.0 * area) + maxNodeRadius(isolatedPoints)),
                pointCluster.getAngle()));
        // Puts the placed members on the resized circle, aiming at their current angles, with no
        // extra spreading and no turning toward neighbours.
        spreadAngles(isolatedPoints, pointCluster, false, false);
    }

    /**
     * Moves onto the circle the members that lie far enough out and still find a free angle there.
     * It then pulls in unplaced members that touch a placed one and, with useLeaves, parks the
     * remaining degree-one members on their neighbour. Finally the radius grows if needed and all
     * placed members are spread again. Returns true if any member was newly placed.
     */
    private boolean placeNodesAroundCluster(final PointCluster pointCluster,
                                            double degreeFactor,
                                            boolean useLeaves) {
        List nodes = new ArrayList(pointCluster.getPoints());
        boolean changed = false;

        // Members are sorted from farthest to nearest, so outer members claim their angles first.
        Collections.sort(nodes, new Comparator() {

            public int compare(Object o1, Object o2) {

                TSDNode node1 = (TSDNode)o1;
                TSDNode node2 = (TSDNode)o2;
                double x1 = node1.getLocalCenterX() - pointCluster.getX();
                double y1 = node1.getLocalCenterY() - pointCluster.getY();
                double x2 = node2.getLocalCenterX() - pointCluster.getX();
                double y2 = node2.getLocalCenterY() - pointCluster.getY();
                double r1 = x1 * x1 + y1 * y1;
                double r2 = x2 * x2 + y2 * y2;

                if (r1 < r2) {
                    return 1;
                } else if (r1 > r2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        List usedPositions = new ArrayList();
        double maxRadius = pointCluster.getWeight();

        for (Iterator i = nodes.iterator(); i.hasNext();) {

            TSDNode node = (TSDNode)i.next();
            double dx = node.getLocalCenterX() - pointCluster.getX();
            double dy = node.getLocalCenterY() - pointCluster.getY();
            double distance = dx * dx + dy * dy;
            // quotient is a squared distance: with radius 100 and factor .2 it is 6400, so members
            // farther than 80 qualify. With useLeaves, degree-one members need only 1280, about
            // 35.8.
            double quotient = maxRadius * maxRadius * (1 - degreeFactor) * (1 - degreeFactor);

            if (useLeaves && (node.degree() == 1)) {
                quotient /= 5;
            }

            if ((distance > quotient)) {

                double nodeRadius = nodeRadius(node);
                // degree is the half-angle the member would take on the circle; findFreeAngle uses
                // it as the half-width of the candidate range.
                double degree = StrictMath.asin(nodeRadius / maxRadius);
                double centerAngle = StrictMath.atan2(dy, dx);

                // The range recorded for later members uses the member's current distance, with
                // the ratio capped at 1 so asin stays defined. A rejected member's range sits
                // around 1000 and so never meets later candidates, which lie within ±π plus at
                // most π/2.
                double position = findFreeAngle(usedPositions, centerAngle, degree);
                double newRadius = Math.sqrt(distance);
                double overlapAngle = StrictMath.asin(Math.min(1.0, nodeRadius / newRadius));
                AngleInterval overlapRange = new AngleInterval(new Double(position - overlapAngle),
                        new Double(position + overlapAngle));
                usedPositions.add(overlapRange);

                // placedNodes.add returns false for a member that is already placed, so changed
                // turns true only for new members.
                if (position != 1000) {
                    pushOntoCircle(node, pointCluster);
                    changed |= placedNodes.add(node);
                }
            }
        }

        // Any unplaced member whose padded circle touches a placed one is also pushed onto the
        // circle. Because placedNodes grows during this loop, a member placed here can pull in
        // members that come later in the list.
        for (Iterator i = nodes.iterator(); i.hasNext();) {

            TSDNode node1 = (TSDNode)i.next();

            if (placedNodes.contains(node1)) {

                for (Iterator i2 = nodes.iterator(); i2.hasNext();) {

                    TSDNode node2 = (TSDNode)i2.next();

                    if (!placedNodes.contains(node2) && nodesOverlap(node1, node2)) {
                        pushOntoCircle(node2, pointCluster);
                        placedNodes.add(node2);
                        changed = true;
                    }
                }
            }
        }

        // A remaining degree-one member is moved onto its single neighbour's center and counted as
        // placed; the spreadAngles call below then puts it on the circle with the others.
        if (useLeaves) {

            for (Iterator i = nodes.iterator(); i.hasNext();) {

                TSDNode node = (TSDNode)i.next();

                if (!placedNodes.contains(node)) {

                    if (node.degree() == 1) {

                        // A degree-one node has one incident edge, so the first one from the
                        // iterator is that edge.
                        TSDEdge edge = (TSDEdge)node.inOutEdgeIterator().next();

                        TSDNode neighbor =
                                (TSDNode)edge.getSourceNode();

                        if (neighbor == node) {
                            neighbor = (TSDNode)edge.getTargetNode();
                        }

                        placedNodes.add(node);
                        changed = true;
                        node.setLocalCenter(neighbor.getLocalCenter());
                    }
                }
            }
        }

        // The radius only ever grows here, to the side-by-side minimum of all placed members.
        nodes = new ArrayList(pointCluster.getPoints());
        nodes.retainAll(placedNodes);

        double minWeight = minimumRadius(nodes);
        if (minWeight > pointCluster.getWeight()) {
            pointCluster.setWeight(minWeight);
        }
        spreadAngles(nodes, pointCluster, false, false);

        return changed;
    }

    /**
     * Two nodes overlap when their padded circles touch or cross; squared distances avoid a square
     * root.
     */
    private boolean nodesOverlap(TSDNode node1, TSDNode node2) {

        double dx = node1.getLocalCenterX() - node2.getLocalCenterX();
        double dy = node1.getLocalCenterY() - node2.getLocalCenterY();

        double combinedRadius = nodeRadius(node1) + nodeRadius(node2);
        double distanceSquared = dx * dx + dy * dy;
        return distanceSquared <= combinedRadius * combinedRadius;
    }

    /**
     * Sorts the nodes by angle around the cluster points.
     */
    void sortByAngle(List nodes, PointCluster pointCluster) {

        // Orders by increasing atan2 angle from -π to π; Collections.sort is stable, so nodes at
        // equal angles keep their relative order.
        final double clusterX = pointCluster.getX();
        final double clusterY = pointCluster.getY();
        Collections.sort(nodes,
                new AngleComparator(clusterX, clusterY));
    }

    /**
     * Places the given members on the cluster circle in their current angular order. Each member
     * gets an arc as wide as its padded circle, optionally widened by an equal share of the free
     * angle. AngleSolver then chooses the arc positions from each member's preferred angle and
     * mass.
     */
    private void spreadAngles(List nodes,
                              PointCluster pointCluster,
                              boolean spread,
                              boolean optimizeAngle) {

        // Extracts the node data.
        int size = nodes.size();
        // An empty list is left alone, which also keeps the size - 1 index below valid.
        if (size == 0) {
            return;
        }
        List sortedNodes = new ArrayList(nodes);
        double clusterX = pointCluster.getX();
        double clusterY = pointCluster.getY();
        double clusterRadius = pointCluster.getWeight();
        sortByAngle(sortedNodes, pointCluster);
        double[] diffAngles = new double[size];
        double[] averageAngles = new double[size];
        double[] idealDiffs = new double[size];
        double[] masses = new double[size];
        int index = 0;
        double totalDiffs = 0;

        for (Iterator m = sortedNodes.iterator(); m.hasNext();) {
            TSDNode node = (TSDNode)m.next();
            // The full arc width is 2·asin(r / R), with the ratio capped at 1 so that a member
            // larger than the circle takes at most π; for r = R/2 the width is π/3.
            double r = nodeRadius(node) / clusterRadius;

            if (r > 1.0) {
                r = 1.0;
            }

            double diffAngle = StrictMath.asin(r) * 2;
            diffAngles[index] = diffAngle;
            totalDiffs += diffAngles[index];

            double initX = node.getLocalCenterX() - clusterX;
            double initY = node.getLocalCenterY() - clusterY;
            double initAngle = StrictMath.atan2(initY, initX);
            double mass = 1;

            // With optimizeAngle, the preferred angle becomes the weighted mean of the directions
            // to neighbours in other clusters. Each direction is first unwrapped to lie within π
            // of the current angle, so the mean does not jump across ±π. Example: current angle
            // 3.0 and a neighbour at -3.0 give -3.0 + 2π ≈ 3.28.
            if (optimizeAngle) {
                double nodeAverageAngle = 0;
                double weight = 0;

                for (Iterator k = node.adjacentNodeIterator(); k.hasNext();) {
                    TSDNode adjacentNode = (TSDNode)k.next();

                    // Neighbours in the same cluster do not pull on the angle.
                    if (nodeClusterMap.get(adjacentNode) != pointCluster) {

                        double xl = adjacentNode.getLocalCenterX() - clusterX;
                        double yl = adjacentNode.getLocalCenterY() - clusterY;
                        double preference = StrictMath.atan2(yl, xl);

                        if (preference > initAngle + Math.PI) {
                            preference -= Math.PI * 2;
                        }

                        if (preference < initAngle - Math.PI) {
                            preference += Math.PI * 2;
                        }

                        // Neighbors outside any cluster count less.
                        if (nodeClusterMap.get(adjacentNode) == null){
                            nodeAverageAngle +=  preference * .2;
                            weight +=  .2;
                        }
                        else{
                            nodeAverageAngle += preference;
                            weight++;
                        }
                    }
                }

                // A member with no outside neighbours keeps its current angle but gets mass .01
                // instead of 1 in the solver.
                if (weight > 0) {
                    initAngle = nodeAverageAngle / weight;
                } else {
                    mass = .01;
                }
            }

            averageAngles[index] = initAngle;
            masses[index] = mass;
            index++;
        }

        // Spreading shares the free angle evenly, scaled down by 1.01. Four members of width .5
        // leave 2π − 2 ≈ 4.283, so each arc grows by about 1.06. When the members already overfill
        // the circle, nothing is added.
        if (spread) {
            double availableAngle = (2 * Math.PI) - totalDiffs;
            availableAngle /= 1.01;
            availableAngle /= size;

            if (availableAngle > 0) {

                for (int i = 0; i < size; i++) {
                    diffAngles[i] += availableAngle;
                }
            }
        }

        // Centers the arcs around the ideal angles.
        for (int i = 0; i < size; i++) {
            // From here on, averageAngles holds the preferred start of each arc instead of its
            // middle.
            averageAngles[i] -= diffAngles[i] / 2;
        }

        // Solves angle distribution problem.
        double temp = diffAngles[size - 1];
        // The last arc width is lowered by 2π only while the solver runs and restored before the
        // widths are used to place the nodes.
        diffAngles[size - 1] -= Math.PI * 2;
        AngleSolver.solveAngles(size, diffAngles, averageAngles, idealDiffs, masses);
        diffAngles[size - 1] = temp;

        int i = 0;

        for (Iterator k = sortedNodes.iterator(); k.hasNext(); i++) {

            TSDNode node = (TSDNode)k.next();
            // idealDiffs is read as each arc's start angle, so the member goes to the middle of
            // its arc.
            double angle = idealDiffs[i] + diffAngles[i] / 2;
            double magnitude = clusterRadius;
            // Every member ends exactly at the cluster radius, whatever its distance from the
            // center was before.
            node.setLocalCenterX(clusterX + (magnitude * StrictMath.cos(angle)));
            node.setLocalCenterY(clusterY + (magnitude * StrictMath.sin(angle)));
        }
    }

    /**
     * Moves the node onto the circle around the cluster point.
     */

    private void pushOntoCircle(TSDNode node, PointCluster pointCluster) {

        // Scales the member's offset from the center to exactly the cluster radius and keeps its
        // direction. A member closer than 1/100 of the radius fails the squared test against
        // R²/10000 and stays where it is; with R = 100 that covers any member within 1 unit of the
        // center.
        double clusterX = pointCluster.getX();
        double clusterY = pointCluster.getY();
        double clusterRadius = pointCluster.getWeight();
        double nodeX = node.getLocalCenterX() - clusterX;
        double nodeY = node.getLocalCenterY() - clusterY;
        double nodeRadiusSquared = nodeX * nodeX + nodeY * nodeY;

        if (nodeRadiusSquared > clusterRadius * clusterRadius / 10000.0) {

            double scale = clusterRadius / Math.sqrt(nodeRadiusSquared);
            node.setLocalCenterX(clusterX + nodeX * scale);
            node.setLocalCenterY(clusterY + nodeY * scale);
        }
    }

    /**
     * Returns the ideal position, or 1000 if its range meets one of the used ranges.
     */
    private double findFreeAngle(List usedPositions, double idealPosition, double size) {

        // The candidate range is [idealPosition - size, idealPosition + size], and angles are
        // compared as plain numbers. A used range that overlaps it, or only touches it, rejects
        // the candidate.
        for (Iterator iter = usedPositions.iterator(); iter.hasNext();) {

            AngleInterval pair = (AngleInterval)iter.next();

            double minPosition = ((Double)pair.getStart()).doubleValue();
            double maxPosition = ((Double)pair.getEnd()).doubleValue();

            if (!(maxPosition < (idealPosition - size))
                    && !(minPosition > (idealPosition + size))) {
                return 1000;
            }
        }

        return idealPosition;
    }

    /**
     * Calculates the radius around a node, including padding.
     */

    private double nodeRadius(TSDNode node) {

        // Half the diagonal of the node's box after adding nodePadding on every side; a 40 by 30
        // node with padding 5 becomes 50 by 40, with a radius of about 32.0.
        double width = node.getLocalWidth() + (2 * nodePadding);
        double height = node.getLocalHeight() + (2 * nodePadding);
        return 0.5 * Math.sqrt((width * width) + (height * height));
    }

    /**
     * Tries to lower edge crossings in each cluster by swapping placed members that are next to
     * each other around the circle. A swap is kept only when both members stay outer and the
     * crossing cost drops, or stays equal while the edge length cost drops. The side nodes are out
     * of the graph for the whole pass and are reinserted at the end.
     */
    private void untangleClusterNodes() {

        removeNodesFromGraph();

        for (Iterator iter = clusters.iterator(); iter.hasNext();) {
            PointCluster cluster = (PointCluster)iter.next();
            List nodes = new ArrayList(cluster.getPoints());
            nodes.retainAll(placedNodes);
            int count = 0;

            // Clusters with fewer than two placed members are skipped; each cluster gets at most
            // 11 sweeps and stops early after a sweep with no kept swap.
            if (nodes.size() > 1) {

                while (true) {

                    if (count++ > 10) {
                        break;
                    }

                    boolean swapped = false;
                    sortByAngle(nodes, cluster);
                    // Each sweep starts with the pair (last, first), so the pair that wraps around
                    // the circle is compared too.
                    TSDNode otherNode = (TSDNode)nodes.get(nodes.size() - 1);

                    for (Iterator iter2 = nodes.iterator(); iter2.hasNext();) {
                        TSDNode node = (TSDNode)iter2.next();

                        double oldCost = pairCost(otherNode, node);
                        double lengthCost = edgeLengthCost(otherNode) + edgeLengthCost(node);

                        double x = node.getLocalCenterX();
                        double y = node.getLocalCenterY();
                        double x2 = otherNode.getLocalCenterX();
                        double y2 = otherNode.getLocalCenterY();

                        // The swap is applied first and its costs are measured at the new
                        // positions; a rejected swap restores both saved centers.
                        swapNodes(cluster, otherNode, node);

                        double newCost = pairCost(otherNode, node);
                        double newLengthCost = edgeLengthCost(otherNode) + edgeLengthCost(node);

                        if (!isOuterNode(node) || !isOuterNode(otherNode)) {
                            node.setLocalCenterX(x);
                            node.setLocalCenterY(y);
                            otherNode.setLocalCenterX(x2);
                            otherNode.setLocalCenterY(y2);
                            // After a rejected swap, the next comparison starts from the current
                            // member. After a kept swap, otherNode stays the same node and now
                            // sits in the next slot, so it can keep moving forward within the
                            // sweep.
                            otherNode = node;
                        } else if ((newCost < oldCost) ||
                                ((newCost == oldCost) && (newLengthCost < lengthCost))) {
                            swapped = true;
                        } else {
                            node.setLocalCenterX(x);
                            node.setLocalCenterY(y);
                            otherNode.setLocalCenterX(x2);
                            otherNode.setLocalCenterY(y2);
                            otherNode = node;
                        }
                    }

                    if (!swapped) {
                        break;
                    }
                }
            }
        }

        insertNodesIntoGraph();
    }

    /**
     * Adds up the squared lengths of the node's edges. Edges to other clusters or to unclustered
     * nodes are scaled by .5 / (2·clusterSpacing + radius); with clusterSpacing 12.5 and radius 75
     * that factor is .005. The node must belong to a cluster, because its radius is read.
     */
    private double edgeLengthCost(TSDNode node) {

        double cost = 0;
        PointCluster cluster = (PointCluster)nodeClusterMap.get(node);
        double otherLengthFactor = .5 / (2 * clusterSpacing + cluster.getWeight());

        for (Iterator iter = node.inOutEdgeIterator(); iter.hasNext();) {
            TSDEdge edge = (TSDEdge)iter.next();
            TSDNode node2 = (TSDNode)edge.getSourceNode();

            if (node2 == node) {
                node2 = (TSDNode)edge.getTargetNode();
            }

            TSConstPoint source = edge.getLocalSourceCenter();
            TSConstPoint target = edge.getLocalTargetCenter();

            double xl = source.getX() - target.getX();
            double yl = source.getY() - target.getY();

            double edgeLength = xl * xl + yl * yl;

            if (nodeClusterMap.get(node2) == cluster) {
                cost += edgeLength;
            } else {
                cost += edgeLength * otherLengthFactor;
            }
        }

        return cost;
    }

    /**
     * Counts weighted crossings between the two nodes' edges at their current positions. It
     * returns 100 without counting when the product of the degrees exceeds 100, so the nested
     * loops compare at most 100 edge pairs.
     */
    private double pairCost(TSDNode firstNode, TSDNode secondNode) {

        if (firstNode.degree() * secondNode.degree() > 100) {
            return 100;
        }

        PointCluster firstCluster = (PointCluster)nodeClusterMap.get(firstNode);
        double crossings = 0;

        for (Iterator iter = firstNode.inOutEdgeIterator(); iter.hasNext();) {
            TSDEdge edge = (TSDEdge)iter.next();
            TSDNode node2 = (TSDNode)edge.getSourceNode();

            if (node2 == firstNode) {
                node2 = (TSDNode)edge.getTargetNode();
            }

            PointCluster cluster2 = (PointCluster)nodeClusterMap.get(node2);
            TSConstPoint p1 = edge.getLocalSourceCenter();
            TSConstPoint p2 = edge.getLocalTargetCenter();

            // Each crossing adds weight × edgeWeight, both judged against the first node's
            // cluster. Both far ends inside it give 1, and only the first edge leaving it gives 3.
            // Both edges leading to the same other cluster give 9, and the second edge leading
            // outside to a cluster other than the first edge's far end gives 25. Once weight is
            // set to 5, it stays 5 for the second node's remaining edges.
            double weight = 1.0;

            if (cluster2 != firstCluster) {
                weight = 3.0;
            }

            for (Iterator iter2 = secondNode.inOutEdgeIterator(); iter2.hasNext();) {
                TSDEdge edge2 = (TSDEdge)iter2.next();

                TSDNode node3 =
                        (TSDNode)edge2.getSourceNode();

                if (node3 == secondNode) {
                    node3 = (TSDNode)edge2.getTargetNode();
                }

                TSConstPoint p3 = edge2.getLocalSourceCenter();
                TSConstPoint p4 = edge2.getLocalTargetCenter();

                if (segmentsIntersect(p1, p2, p3, p4)) {

                    double edgeWeight = 1.0;
                    PointCluster cluster3 = (PointCluster)nodeClusterMap.get(node3);

                    if (cluster3 != firstCluster) {
                        edgeWeight = 3.0;

                        if (cluster3 != cluster2) {
                            weight = 5.0;
                            edgeWeight = 5.0;
                        }
                    }

                    crossings += weight * edgeWeight;
                }
            }
        }

        return crossings;
    }

    private void swapNodes(PointCluster pointCluster,
                           TSDNode firstNode,
                           TSDNode secondNode) {

        // Nodes whose radii differ by less than .1 count as the same size and simply trade
        // centers.
        double nodeRadius = nodeRadius(firstNode);
        double otherNodeRadius = nodeRadius(secondNode);

        // If the nodes are the same size, then just swap them.
        if (Math.abs(nodeRadius - otherNodeRadius) < .1) {

            TSConstPoint temp = firstNode.getLocalCenter();
            firstNode.setLocalCenter(secondNode.getLocalCenter());
            secondNode.setLocalCenter(temp);
            return;
        }

        // Switches the nodes to their appropriate place on the cluster circle.
        double clusterWeight = pointCluster.getWeight();
        double clusterX = pointCluster.getX();
        double clusterY = pointCluster.getY();
        double angle1 = StrictMath.atan2(firstNode.getLocalCenterY() - clusterY, firstNode.getLocalCenterX() - clusterX);
        double angle2 = StrictMath.atan2(secondNode.getLocalCenterY() - clusterY, secondNode.getLocalCenterX() - clusterX);
        // The half-angles use the cluster radius. With radius 100, node radii 50 and 30 give
        // asin(.5) ≈ .524 and asin(.3) ≈ .305, so both angles move back by about .219 before each
        // node takes the other's angle at exactly the radius.
        double angleDiff1 = StrictMath.asin(nodeRadius / clusterWeight);
        double angleDiff2 = StrictMath.asin(otherNodeRadius / clusterWeight);
        double rangeDiff = angleDiff1 - angleDiff2;
        angle1 -= rangeDiff;
        angle2 -= rangeDiff;

        firstNode.setLocalCenter(clusterX + StrictMath.cos(angle2) * clusterWeight,
                clusterY +
                StrictMath.sin(angle2) * clusterWeight);

        secondNode.setLocalCenter(clusterX + StrictMath.cos(angle1) * clusterWeight,
                clusterY +
                StrictMath.sin(angle1) * clusterWeight);
    }

    /**
     * A member counts as outer when every neighbour outside its cluster lies away from the cluster
     * center, as seen from the member. The angle between the direction to that neighbour and the
     * direction to the center must exceed about 98.6°, whose cosine is -0.15. A member with no
     * outside neighbours is outer.
     */
    private boolean isOuterNode(TSDNode node) {

        PointCluster pointCluster = (PointCluster)nodeClusterMap.get(node);
        TSConstPoint point = node.getLocalCenter();

        for (Iterator iter = node.adjacentNodeIterator(); iter.hasNext();) {

            TSDNode neighbor = (TSDNode)iter.next();

            if (nodeClusterMap.get(neighbor) != pointCluster) {

                TSConstPoint neighborPoint = neighbor.getLocalCenter();

                double dotProduct =
                        (neighborPoint.getX() - point.getX()) * (pointCluster.getX() - point.getX()) +
                        (neighborPoint.getY() - point.getY()) *
                        (pointCluster.getY() - point.getY());

                // A positive dot product means the neighbour lies on the center's side; the test
                // below would reject this case too, but this one needs no square root.
                if (dotProduct > 0) {
                    return false;
                }

                if (dotProduct > -.15 * Math.sqrt(((neighborPoint.getX() - point.getX()) *
                        (neighborPoint.getX() - point.getX()) +
                        (neighborPoint.getY() - point.getY()) *
                        (neighborPoint.getY() - point.getY())) *
                        ((pointCluster.getX() - point.getX()) *
                        (pointCluster.getX() - point.getX()) +
                        (pointCluster.getY() - point.getY()) *
                        (pointCluster.getY() - point.getY())))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Solves p1 + t·(p2 − p1) = p3 + u·(p4 − p3), where s / d is t and r / d is u. Segments with
     * |d| < 1e-10, parallel or nearly so, never count. Shrinking d by .999 requires both
     * parameters to lie in [0, 0.999), so meeting at the start points p1 or p3 counts, but meeting
     * at or very near p2 or p4 does not.
     */
    private boolean segmentsIntersect(TSConstPoint p1, TSConstPoint p2, TSConstPoint p3, TSConstPoint p4) {

        double a1 = p2.getX() - p1.getX();
        double b1 = p2.getY() - p1.getY();
        double a2 = p4.getX() - p3.getX();
        double b2 = p4.getY() - p3.getY();
        double d = a2 * b1 - b2 * a1;

        if (Math.abs(d) < 1e-10) {
            return false;
        }

        double c1 = p3.getY() - p1.getY();
        double c2 = p3.getX() - p1.getX();
        double r = c1 * a1 - c2 * b1;
        double s = c1 * a2 - c2 * b2;
        d *= .999;

        if (d > 0) {
            return (r >= 0) && (r < d) && (s >= 0) && (s < d);
        } else {
            return (r <= 0) && (r > d) && (s <= 0) && (s > d);
        }
    }

    /**
     * Maps the three cluster constraint kinds to a ClusterConstraint with the same nodes and
     * priority: type 1 for same cluster, 2 for different clusters and 3 for complete cluster. Any
     * other constraint gives null, which clusterInternally skips.
     */
    private TSConstraint convertConstraint(TSConstraint constraint) {

        ClusterConstraint tempConstraint = null;

        if (constraint instanceof TSSameClusterConstraint ||
                constraint instanceof TSCompleteClusterConstraint ||
                constraint instanceof TSDifferentClustersConstraint) {

            TSNodeListConstraint nodeListConstraint =
                    (TSNodeListConstraint)constraint;
            tempConstraint = new ClusterConstraint();
            tempConstraint.setNodes(nodeListConstraint.getNodeList());
            tempConstraint.setPriority(nodeListConstraint.getPriority());

            if (constraint instanceof TSSameClusterConstraint) {

                tempConstraint.setType(1);
            } else if (constraint instanceof TSCompleteClusterConstraint) {

                tempConstraint.setType(3);
            } else if (constraint instanceof TSDifferentClustersConstraint) {

                tempConstraint.setType(2);
            }
        }

        return tempConstraint;
    }

    /**
     * Angle sorting algorithm for sorting the nodes around a point.
     */
    private class AngleComparator
            implements Comparator {

        private double centerY;

        private double centerX;

        public AngleComparator(double centerX, double centerY) {
            super();
            this.centerX = centerX;
            this.centerY = centerY;
        }

        /**
         * Compares nodes by their atan2 angle around the stored center, ascending from -π to π;
         * two nodes at the same angle compare equal whatever their distances.
         */
        public int compare(Object o1, Object o2) {

            TSDNode node1 = (TSDNode)o1;
            TSDNode node2 = (TSDNode)o2;
            double x1 = node1.getLocalCenterX() - centerX;
            double y1 = node1.getLocalCenterY() - centerY;
            double x2 = node2.getLocalCenterX() - centerX;
            double y2 = node2.getLocalCenterY() - centerY;
            double angle1 = StrictMath.atan2(y1, x1);
            double angle2 = StrictMath.atan2(y2, x2);

            if (angle1 < angle2) {
                return -1;
            } else if (angle1 > angle2) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Half the node spacing, overwritten at the start of doLayout; nodeRadius adds it on every
     * side of a node.
     */
    private double nodePadding = 10.0;

    /**
     * Half the cluster spacing, overwritten at the start of doLayout; it goes into the size of the
     * cluster-graph nodes and into edgeLengthCost.
     */
    private double clusterSpacing = 25.0;

    /**
     * Members already put on their cluster circle. Nodes are added here but never removed, and the
     * spreading, constrained layouts and untangling treat these members differently from those
     * still inside.
     */
    private Set placedNodes = new HashSet();

    /**
     * One PointCluster per cluster, with the cluster of id k at index k − 1.
     */
    private java.util.List clusters;

    /**
     * Maps each clustered node to its PointCluster; side nodes are absent and look up as null,
     * which the cost and angle tests compare like any other cluster value.
     */
    private Map nodeClusterMap = new HashMap();

    /**
     * Set only by clusterByGeometry, and read by doLayout for centers and radii in geometry mode.
     */
    private GeometryClusteringResult clusterLayout;

    /**
     * The side-pinned nodes of all four sides, in top, right, bottom, left order.
     */
    private List allNodes;
}
