package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.algorithm.layout.circular.geometryClustering.GeometryClusterLayout;
import com.ralrotro.algorithm.layout.circular.geometryClustering.ClusterLayoutSettings;
import com.ralrotro.algorithm.layout.circular.geometryClustering.ClusterLayoutResult;
import com.ralrotro.algorithm.layout.component.ConstraintClusterLayout;
import com.ralrotro.algorithm.layout.component.ClusterLayoutOptions;
import com.ralrotro.algorithm.layout.grid.FixedRegionGridLayout;
import com.ralrotro.algorithm.layout.grid.GridLayoutOptions;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.internalanalysis.ConstrainedLayout;
import com.ralrotro.algorithm.layout.internalanalysis.ConstrainedLayoutSettings;
import com.ralrotro.algorithm.layout.internalanalysis.NodeGroupConstraint;
import com.ralrotro.algorithm.layout.internalanalysis.EdgeListIndex;
import com.ralrotro.algorithm.layout.internalanalysis.ArticulationFinder;
import com.ralrotro.algorithm.layout.internalanalysis.DefaultAnalysisGraph;
import com.ralrotro.algorithm.layout.internalanalysis.ComponentResult;
import com.ralrotro.algorithm.layout.labeling.LabelSelectionAlgorithm;
import com.ralrotro.algorithm.layout.symmetric.LayoutContext;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayout;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutAlgorithm2;
import com.ralrotro.algorithm.layout.util.BasicLayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.BasicLayoutInput;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.overlap.OverlapRemover;
import com.ralrotro.algorithm.layout.util.overlap.OverlapInput;
import com.ralrotro.algorithm.layout.util.WeightedItems;
import com.ralrotro.algorithm.layout.util.MinAreaRotation;
import com.ralrotro.algorithm.layout.util.CircleNode;
import com.ralrotro.algorithm.layout.util.ConstraintPositionSolver;
import com.ralrotro.algorithm.layout.util.ScaleParams;
import com.ralrotro.algorithm.layout.util.RectPacker;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.MutablePoint3D;
import com.ralrotro.drawing.geometry.Point3D;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSCircleFixedRegionConstraint;
import com.ralrotro.service.layout.TSClosedGroupConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSOpenGroupConstraint;
import com.ralrotro.service.layout.TSSeparateGroupConstraint;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.service.layout.ClonableCircleFixedRegionConstraint;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.OperationMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

// ----------------------------------
public class CircularLayout2 extends RoutingBase{

    private double nodePadding = 10;
    private double nodeSpacing = 25;

    private double scaleFactor = 0;

    private Set/*TSDNode*/ fixedNodes = new HashSet();

    private List/*CircularGroup*/ circleGroups;

    private Map nodeCircleMap = new HashMap();

    private List allNodes;
    private int nodeCount;

    private Map edgeComponents;

    private ClusterLayoutResult clusterResult;

    private boolean flipSide;

    protected void performLayout() throws CloneNotSupportedException{
        OperationMonitor.checkInterrupt();

        // Initialization
        //////////////////////////////////////////////////////////////////////////////////////////

        CircularLayoutData data = (CircularLayoutData) getInput();
        nodePadding = data.getNodeSpacing() / 2;
        nodeSpacing = data.getClusterSpacing() / 2;

        TSDGraph graph = data.getGraph();

        // set node count
        nodeCount = graph.nodes().size();

        // Remove nodes on sides and keep them in a list
        allNodes = new ArrayList(data.getLeftNodes());
        allNodes.addAll(data.getRightNodes());
        allNodes.addAll(data.getTopNodes());
        allNodes.addAll(data.getBottomNodes());

        // compute the scale factor
        scaleFactor = data.getScaleFactor();
        if (scaleFactor > 0.0){
            // if more than 5% of the connectors are off-center, turn off the scale factor
            updateScaleFromConnectors();
        }

        // The side nodes are kept out of the graph during clustering so that they are never placed
        // into a circle; they return before the subgraph layout.
        removeFixedNodes();

        List/*List<TSDNode>*/ clusters;
        if (data.isGeometryClustering()){
            clusters = computeGroupClusters();
        }else{
            clusters = computeClusters();
        }

        // Replace each cluster that consists only of isolated, unconstrained nodes by a
        // single placeholder node. The original nodes are arranged relative to the
        // placeholder and reinserted after the layout.
        List/*TSDNode*/ trisand = new ArrayList();//holds all the new nodes
        HashMap trisMap = new HashMap();//key=new node, val=group of isolated nodes
        for (Iterator iter = clusters.iterator(); iter.hasNext();){
            List cluster = (List) iter.next();
            boolean clusterOfIsolated = true;
            for (Iterator nodeIter  = cluster.iterator(); clusterOfIsolated && nodeIter.hasNext();){
                TSDNode node = (TSDNode)nodeIter.next();
                //nodes in group constraints are not completely free
                clusterOfIsolated = node.degree() == 0 && !isNodeConstrained(node);
            }
            if (clusterOfIsolated){

                // remove the isolated nodes from the graph
                for (Iterator node_iter = cluster.iterator(); node_iter.hasNext(); ){
                    TSDNode node = (TSDNode) node_iter.next();
                    graph.remove(node);
                }

                // add new node to represent the cluster
                TSDNode tri = (TSDNode) graph.addNode();
                // The list is copied before the cluster is cleared below, so the placeholder keeps
                // its original nodes.
                trisMap.put(tri, new ArrayList(cluster));

                cluster.clear();
                cluster.add(tri);
                trisand.add(tri);
                // The placeholder is sized to the bounding box of its arranged nodes, and the node
                // centers become offsets from that box's center, which are added back at
                // reinsertion.
                arrangeCluster(tri, trisMap, clusters.size());
            }
        }

        // Start layout
        //////////////////////////////////////////////////////////////////////////////////////////
        CircularLayoutResult layout = new CircularLayoutResult();

        setOutput(layout);

        // Partition the nodes within each cluster into circular constraint regions
        circleGroups = new ArrayList();
        // Clusters are numbered from 1 to match the center and radius indexes in the geometry
        // clustering result.
        int number = 1;
        for (Iterator cluster_iter = clusters.iterator();
                             cluster_iter.hasNext(); number++ )
        {
            List points = (List) cluster_iter.next();
            NodePosition circle = new NodePosition();
            circle.setPoints(points);

            // Compute a radius large enough to ensure all the nodes space
            // reasonably well, then initialize the spanX and spanY.
            double radius = computeRequiredRadius(points);

            circle.setSpanX(radius);
            if (data.isGeometryClustering()){
                circle.setPositionFromPoint(clusterResult.getCenter(number));
            }
            circleGroups.add(circle);

            for (Iterator node_iter = circle.getPoints().iterator();
                                node_iter.hasNext();)
            {
                TSDNode node = (TSDNode) node_iter.next();
                // assign a specific value to this node in the layout. used to keep nodes from
                // the same original cluster together in a constraint
                List nodes = (List)trisMap.get(node);
                if (nodes == null){
                    layout.setNodeValue(node, number);
                }else{
                    for (Iterator iter = nodes.iterator(); iter.hasNext();){
                        TSNode nodeNode = (TSNode)iter.next();
                        layout.setNodeValue(nodeNode, number);
                    }
                }

                nodeCircleMap.put(node, circle);
            }
            // Span Y keeps the initial required radius, which fitCircle later uses as the upper
            // bound on the radius.
            circle.setSpanY(circle.getSpanX());
        }

        // Return the side nodes to the graph
        reinsertFixedNodes();

        layoutSubgraphs(data.isGeometryClustering());

        // Take the circle radii from the geometry clustering result
        if (data.isGeometryClustering()){
            int clusterNum = 1;
            for (Iterator iterator = clusters.iterator(); iterator.hasNext();)
            {
                iterator.next();
                // The position list and the cluster list are parallel, so the cluster number minus
                // one selects the circle that was built for that cluster.
                NodePosition position = (NodePosition)circleGroups.get(clusterNum - 1);
                position.setSpanX(clusterResult.getRadius(clusterNum));
                clusterNum++;
            }
        }
        // Refine the circle positions and the placement of the nodes on them
        if (!data.isGeometryClustering()){
            adjustCircleRadii();
            layoutCircles(false);
            relaxPositions(0.2);

            separateNodes();

            layoutCircles(true);

            initRadii();
            relaxPositions(0.2);
            recomputeRadii();

            optimizeOrdering();

            layoutCircleSubgraphs(graph);

            initRadii();

            relaxPositions(0.01);

            optimizeOrdering();

            relaxUntilStable();
        }else{
            relaxPositions(0.2);
            layoutCircles(true);

            initRadii();
            relaxPositions(0.2);

            separateNodes();
            recomputeRadii();
            layoutCircleSubgraphs(graph);

            initRadii();
            relaxUntilStable();
        }

        // Arrange the clusters using the component layout
        FixedRegionGridLayout context = new FixedRegionGridLayout();
        GridLayoutOptions input = new GridLayoutOptions();
        context.setInput(input);

        input.setEnabled(data.isGeometryClustering());
        input.setNodeSpacing(data.getClusterSpacing());
        input.setPreserveCenters(true);
        input.setCompact(false);
        input.setScale(scaleFactor);

        if (data.hasFixedSize()){
            // The margin between the packed clusters is never below the cluster spacing.
            input.setGap(Math.max(data.getMinWidth(), data.getClusterSpacing()));
            input.setPadding(data.getMinHeight());
        }else{
            input.setGap(data.getClusterSpacing());
            input.setPadding(0.0);
        }

        // Keep each cluster together with a closed group constraint
        AbstractConstraintEventHandler constraintHandler = new ConstraintEventDispatcher();

        for (Iterator cluster_iter = clusters.iterator();
                             cluster_iter.hasNext();)
        {
            List points = (List) cluster_iter.next();
            TSNodeListConstraint constraint = new TSClosedGroupConstraint();
            constraint.addAll(points);

            constraintHandler.addConstraint(constraint);
        }

        Algorithm algorithm = new ConstraintClusterLayout();


        ClusterLayoutOptions component_input = new ClusterLayoutOptions(graph, constraintHandler);

        component_input.setIncludeIsolated(data.isGeometryClustering());
        component_input.setPrimaryAlgorithm((RoutingBase) null);
        component_input.setSecondaryAlgorithm(context);

        component_input.setPreserveCenters(true);
        algorithm.setInput(component_input);
        algorithm.execute();

        // Insert the isolated nodes back into groups
        for (Iterator iter_tris = trisand.iterator(); iter_tris.hasNext();){
            TSDNode placeholder = (TSDNode)iter_tris.next();
            List list = (List)trisMap.get(placeholder);
            for (Iterator iter_list = list.iterator(); iter_list.hasNext();){
                TSDNode node = (TSDNode)iter_list.next();
                graph.insert(node);
                // The node centers still hold offsets relative to the placeholder, set in
                // arrangeCluster, so adding the placeholder's final center gives the absolute
                // position.
                node.setLocalCenterX(placeholder.getLocalCenterX() + node.getLocalCenterX());
                node.setLocalCenterY(placeholder.getLocalCenterY() + node.getLocalCenterY());
            }
            graph.remove(placeholder);
        }

        // Reset and separate the edge attachments of the drawing graph
        EdgeLayoutHelper.clearGraphOffsets(getDrawingGraph(), getExcludedConnectors());
        EdgeLayoutHelper.separateEdges(getDrawingGraph(), 5.0, getExcludedConnectors());

        if (data.isPerformLabeling() && data.getLabelingInput() != null){
            Algorithm labeling = new LabelSelectionAlgorithm();

            DrawingGraphParameters constraintParams = data.getLabelingInput();
            // Replace the temporary graph with the real drawing graph.
            TSDGraph graph2 = constraintParams.getDrawingGraph();
            // The labeling runs on the drawing graph; the graph that was in the parameters is put
            // back afterwards, so the shared parameters object is left as it was found.
            constraintParams.setDrawingGraph(getDrawingGraph());

            labeling.setInput(constraintParams);
            labeling.execute();

            constraintParams.setDrawingGraph(graph2);
        }

        getDrawingGraph().updateBounds();
    }

    private boolean isNodeConstrained(TSDNode node){
        CircularLayoutData data = (CircularLayoutData) getInput();
        boolean done = false;
        if (data.getConstraintHandler() != null){
            for (Iterator iter = data.getConstraintHandler().getConstraints().iterator(); !done && iter.hasNext();){
                TSLayoutConstraint constraint = (TSLayoutConstraint)iter.next();
                if (constraint instanceof TSOpenGroupConstraint || constraint instanceof TSClosedGroupConstraint ||
                         constraint instanceof TSSeparateGroupConstraint)
                {
                    TSNodeListConstraint nlc = (TSNodeListConstraint)constraint;
                    if (nlc.containsNode(node)){
                        done = true;
                    }
                }
            }
        }
        return done;
    }

    private void arrangeCluster(TSDNode node, HashMap trisMap, int clusterSize) throws CloneNotSupportedException{
        //reduce to constituent nodes
        List cluster = (List)trisMap.get(node);
        List listORectOfNodes = new Vector(cluster.size());
        HashMap boundsMap = new HashMap(cluster.size());
        for (Iterator iter = cluster.iterator(); iter.hasNext();){
            TSDNode tempNode = (TSDNode)iter.next();
            //need to restore Local bounds
            TSConstRect saved = tempNode.getLocalBounds(2);
            boundsMap.put(tempNode, saved);
            listORectOfNodes.add(saved);
        }

        CircularLayoutData data = (CircularLayoutData) getInput();
        // new settings for the rectangle packer
        ScaleParams fp = new ScaleParams();
        double forceScale = 1.0;
        // A positive scale factor is applied inversely to the forces.
        if (scaleFactor > 0.) forceScale = 1./scaleFactor;

        //add the force sensitivity if the cluster accounts for a large percent of the total number of nodes

        if ((((double)cluster.size() / (double)nodeCount > .5) && cluster.size() > ((1.3*(double)nodeCount)/(double)clusterSize)) || clusterSize == 1){
            fp.setScale(forceScale);
        }else{
            fp.setScale(1.0);
        }
        fp.setMargin(data.getSpringConstant());
        fp.setOffset(data.getTemperature());

        fp.setRectangles(listORectOfNodes);
        LayoutAlgorithm algorithm = new RectPacker();
        algorithm.setInput(fp);
        algorithm.run();

        // now use the results to restore old local bounds
        //move the vertex and all its subgraph nodes accordingly
        for  (Iterator iter = cluster.iterator(); iter.hasNext();){
            TSDNode secondNode = (TSDNode)iter.next();
            TSConstRect saved = (TSConstRect) boundsMap.get(secondNode);//the old local BOUND
            TSConstPoint oldCenter = secondNode.getCenter();
            TSConstPoint newLocalCenter = secondNode.getBounds(2).getCenter();
            //diff in x,y for local points
            TSConstPoint trans = new TSConstPoint(oldCenter.getX()-newLocalCenter.getX(),oldCenter.getY()-newLocalCenter.getY());

            // The x and y offsets are both added to the saved center.
            secondNode.setCenter(saved.getCenter().getX()+trans.getX(), saved.getCenter().getY()+trans.getY());//in global terms
        }

        // Compute the bounds of the arranged nodes
        double left = Double.MAX_VALUE;
        double right = -Double.MAX_VALUE;
        double bottom = Double.MAX_VALUE;
        double top = -Double.MAX_VALUE;

        for (Iterator iter = cluster.iterator(); iter.hasNext();){
            TSDNode node2 = (TSDNode)iter.next();
            left = Math.min(left, node2.getLocalLeft());
            right = Math.max(right, node2.getLocalRight());
            bottom = Math.min(bottom, node2.getLocalBottom());
            top = Math.max(top, node2.getLocalTop());
        }
        double xCenter = (left + right)/2;
        double yCenter = (bottom + top)/2;
        //translate all to center of this cluster
        for (Iterator iter = cluster.iterator(); iter.hasNext();){
            TSDNode rectangle = (TSDNode)iter.next();
            rectangle.setLocalCenterX(rectangle.getLocalCenterX() - xCenter);
            rectangle.setLocalCenterY(rectangle.getLocalCenterY() - yCenter);
        }

        // The placeholder is resized to the cluster's extent so that the outer layout reserves
        // enough room for it.
        node.setLocalSize(right-left, top-bottom);
    }

    // ----------------------------------
    private void relaxUntilStable(){
        boolean changed = true;
        // The loop ends only when a pass fixes no new node; each pass can only add nodes to the
        // fixed set, so the loop always terminates.
        while (changed){
            // Pull the nodes near the border of each circle onto it
            changed = relaxPositions(0.01);

            // Recompute the radii using the placed nodes
            recomputeRadii();
        }
    }

    // ----------------------------------
    private void removeFixedNodes(){
        TSDGraph graph = getDrawingGraph();
        // Remove all the side nodes
        for (Iterator node_iter = allNodes.iterator();
                            node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            graph.remove(node);
        }
    }

    // ----------------------------------
    private void reinsertFixedNodes(){
        TSDGraph graph = getDrawingGraph();

        // Reinsert the side nodes
        for (Iterator node_iter = allNodes.iterator();
                            node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            graph.insert(node);
        }
    }

    // ----------------------------------
    private void updateScaleFromConnectors(){
        int count = 0;
        for (Iterator iterator = getDrawingGraph().edges().iterator(); iterator.hasNext();)
        {
            TSDEdge edge = (TSDEdge)iterator.next();
            if (edge.getSourceNode() == edge.getTargetNode()) continue;

            TSConnector source = edge.getSourceConnector();
            TSConnector target = edge.getTargetConnector();

            if (source != null){
                if (!getExcludedConnectors().contains(source)){
                    if ((Math.abs(source.getProportionalXOffset()) > (.25 / 2)) ||
                            (Math.abs(source.getProportionalYOffset()) > (.25 / 2)))
                    {
                        count++;
                    }
                }
            }

            if (target != null){
                if (!getExcludedConnectors().contains(target)){
                    if ((Math.abs(target.getProportionalXOffset()) > (.25 / 2)) ||
                            (Math.abs(target.getProportionalYOffset()) > (.25 / 2)))
                    {
                        count++;
                    }
                }
            }
        }
        // More than 5 percent of the edges having an off-center end turns scaling off; self-loops
        // are not counted but do add to the edge total.
        if (count > .05 * getDrawingGraph().edges().size()) scaleFactor = 0.0;
    }

    // ----------------------------------
    private void adjustCircleRadii() throws CloneNotSupportedException{
        if (scaleFactor != 0.0){

            WeightedItems/*CircleNode*/ itemContainer = new WeightedItems();

            // Reposition the circles according to the scale factor
            Algorithm algorithm = new MinAreaRotation();

            List/*CircleNode*/ tempCircles = new LinkedList();
            Map map = new HashMap();

            for (Iterator circle_iter = circleGroups.iterator();
                                 circle_iter.hasNext();)
            {
                // Store the position and size of the circle
                NodePosition circle = (NodePosition) circle_iter.next();
                CircleNode tempCircle = new CircleNode();
                tempCircle.setX(circle.getX());
                tempCircle.setY(circle.getY());
                tempCircle.setRadius(circle.getSpanX());
                tempCircles.add(tempCircle);
                map.put(tempCircle, circle);
            }

            itemContainer.setWeight(scaleFactor);
            itemContainer.setItems(tempCircles);
            algorithm.setInput(itemContainer);
            algorithm.execute();

            // Update the circle with the new position
            for (Iterator iter = tempCircles.iterator(); iter.hasNext();){
                CircleNode tempCircle = (CircleNode)iter.next();
                NodePosition circle = (NodePosition)map.get(tempCircle);
                circle.setX(tempCircle.getX());
                circle.setY(tempCircle.getY());
            }
        }
    }

    // ----------------------------------
    // Graph partitioning methods
    // ----------------------------------
    private List computeClusters(){
        // Initialize the settings
        CircularLayoutData data = (CircularLayoutData) getInput();

        TSDGraph graph = data.getGraph();

        ConstrainedLayout algorithm = new ConstrainedLayout();

        ConstrainedLayoutSettings settings = new ConstrainedLayoutSettings(graph);

        if (data.getMaxNumberOfClusters() >= data.getMinNumberOfClusters()){
            settings.setMaxSize(data.getMaxNumberOfClusters());
            settings.setMinSize(data.getMinNumberOfClusters());
        }


        settings.setSpacingY(data.getQuality());
        settings.setSpacingX(data.getBalance());

        Map map = new HashMap();
        if (data.getConstraintHandler() != null){

            List constraints = data.getConstraintHandler().getConstraints();

            List n_constraints = new ArrayList();

            for (Iterator iter = constraints.iterator(); iter.hasNext();){
                TSLayoutConstraint constraint = (TSLayoutConstraint) iter.next();
                TSConstraint my_constraint = convertConstraint(constraint);
                if (my_constraint != null){
                    n_constraints.add(my_constraint);
                    map.put(constraint, my_constraint);
                }

            }
            settings.setConstraints(n_constraints);
        }

        Iterator weight_iter = data.nodeWeights.keySet().iterator();
        while (weight_iter.hasNext()){
            TSDNode node = (TSDNode) weight_iter.next();
            int level = data.getNodeWeight(node);
            if (level >= 0){
                settings.setNodeValue(node, level);
            }
        }

        Iterator cost_iter = data.edgeCosts.keySet().iterator();
        while (cost_iter.hasNext()){
            TSDEdge edge = (TSDEdge) cost_iter.next();
            int level = data.getEdgeCost(edge);
            if (level >= 0){
                settings.setEdgeCost(edge, level);
            }
        }

        // Set mode
        switch (data.getClusterMode()){
            case 0:
                settings.setLevel2(0);
                break;

            case 2:
                settings.setLevel2(2);
                break;

            default:
                break;
        }

        // Run the clustering algorithm
        EdgeListIndex levels = new EdgeListIndex();

        algorithm.setInput(settings);
        algorithm.setOutput(levels);

        // The error code is read before the output, so a failing clustering throws before any
        // constraint is updated.
        int result = algorithm.run();
        if (result != 0){
            throw new TSServiceException(
                           new StringBuffer().append("Clustering eror ").append(result).toString());
        }

        // Update the constraint fulfilled values
        levels = (EdgeListIndex) algorithm.getOutput();

        if (data.getConstraintHandler() != null){
            Iterator constr_iter = data.getConstraintHandler().getConstraints().iterator();
            while (constr_iter.hasNext()){
                TSConstraint constraint = (TSLayoutConstraint) constr_iter.next();
                NodeGroupConstraint my_constraint = 
                                     (NodeGroupConstraint)map.get(constraint);
                if (my_constraint != null){
                    constraint.setFulfilled(
                                  levels.isSatisfied(my_constraint));
                }
            }
        }

        return levels.getEdgeList();
    }

    private List computeGroupClusters() throws CloneNotSupportedException{

        // Initialize the settings
        CircularLayoutData data = (CircularLayoutData) getInput();

        TSDGraph graph = data.getGraph();

        Algorithm algorithm = new GeometryClusterLayout();

        ClusterLayoutSettings settings = new ClusterLayoutSettings(graph);
        settings.setMaxClusterSize(data.getMaxNumberOfClusters());
        settings.setMinClusterSize(data.getMinNumberOfClusters());
        settings.setEnabled(data.isGatherIsolatedNodes());

        if (data.getConstraintHandler() != null){
            settings.setConstraints(data.getConstraintHandler().getConstraints());
        }

        algorithm.setInput(settings);
        algorithm.execute();

        clusterResult = (ClusterLayoutResult)algorithm.getOutput();
        return clusterResult.getClusters();
    }

    // ----------------------------------
    // Subgraph layout methods
    // ----------------------------------
    private void layoutSubgraphs(boolean nestedLayout) throws CloneNotSupportedException{

        OperationMonitor.checkInterrupt();

        CircularLayoutData data = (CircularLayoutData) getInput();

        TSGraph graph = data.getGraph();

        // Create a temporary graph to hold the subgraph data
        TSDGraphManager graph_manager = new TSDGraphManager();
        graph_manager.getEventManager().setFireEvents(false);
        graph_manager.setBoundsUpdatingEnabled(false);
        TSDGraph subgraph = (TSDGraph) graph_manager.addGraph();
        subgraph.setGeometryChangeNotified(false);

        Map map = new HashMap();

        // Add a copy of each side node
        List leftNodes = new ArrayList(), rightNodes = new ArrayList(),
                topNodes = new ArrayList(), bottomNodes = new ArrayList();

        for (Iterator node_iter = data.getLeftNodes().iterator();
                              node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            TSDNode local = copyNode(subgraph, node);
            map.put(node, local);
            leftNodes.add(local);
        }

        for (Iterator node_iter = data.getRightNodes().iterator();
                              node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            TSDNode local = copyNode(subgraph, node);
            map.put(node, local);
            rightNodes.add(local);
        }

        for (Iterator node_iter = data.getTopNodes().iterator();
                              node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            TSDNode local = copyNode(subgraph, node);
            map.put(node, local);
            topNodes.add(local);
        }

        for (Iterator node_iter = data.getBottomNodes().iterator();
                              node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            TSDNode local = copyNode(subgraph, node);
            map.put(node, local);
            bottomNodes.add(local);
        }

        // Add a single node for each circle
        for (Iterator node_iter = circleGroups.iterator();
                              node_iter.hasNext();)
        {
            NodePosition circle = (NodePosition) node_iter.next();
            TSDNode node = (TSDNode) subgraph.addNode();
            map.put(circle, node);

            // Determine if any node of the circle has no user object
            boolean has_nonfixed = false;
            for (Iterator pt_iter = circle.getPoints().iterator();
                             !has_nonfixed && pt_iter.hasNext();)
            {
                TSDNode subNode = (TSDNode) pt_iter.next();
                if (subNode.getUserObject() == null){
                    has_nonfixed = true;
                }
            }
            // Store a marker to identify the component
            node.setUserObject(new Object());

            // Compute the size of a node which has the same span as the circle
            TSDNode circNode = (TSDNode) circle.getPoints().get(0);
            double radius = Math.max(circNode.getWidth(), circNode.getHeight());
            // A single node without a user object gets the diagonal of its larger side plus the
            // padding on both sides; a single marked node just uses its width.
            if (circle.getPoints().size() == 1 && circNode.getUserObject() == null){
                radius = radius * Math.sqrt(2) +
                         2 * Math.max(nodePadding, nodeSpacing);
            }else if (circle.getPoints().size() == 1){
                radius = circNode.getWidth();
            }else{
                radius = circle.getSpanX() + maxNodeRadius(circle.getPoints()) / 2;
                if (has_nonfixed) radius = radius + nodeSpacing;
                // A multi-node circle becomes a square node whose side is the full diameter,
                // including half the largest node and the spacing when it has free nodes.
                radius = 2 * radius;
            }
            node.setLocalSize(radius, radius);
            node.setLocalCenter(circle.getX(), circle.getY());
        }

        // Add a copy of each of the edges and map it to the constraint nodes
        for (Iterator edge_iter = graph.edges().iterator();
                             edge_iter.hasNext();)
        {
            TSDEdge edge = (TSDEdge) edge_iter.next();
            TSDNode source = (TSDNode) edge.getSourceNode();
            TSDNode target = (TSDNode) edge.getTargetNode();
            Object src_owner = nodeCircleMap.get(source);
            Object tgt_owner = nodeCircleMap.get(target);

            // Get the mapped node for the source and target
            TSDNode src_node;
            if (src_owner != null){
                src_node = (TSDNode) map.get(src_owner);
            }else{
                src_node = (TSDNode) map.get(source);
            }

            TSDNode tgt_node;
            if (tgt_owner != null){
                tgt_node = (TSDNode) map.get(tgt_owner);
            }else{
                tgt_node = (TSDNode) map.get(target);
            }

            // Edges inside one circle, or between side nodes that map to the same node, would
            // become self-loops and are skipped.
            if (src_node != tgt_node){
                TSDEdge subEdge = (TSDEdge) subgraph.addEdge(src_node, tgt_node);

                if (fixedNodes.contains(source)){
                    TSConnector connector = src_node.addConnector();
                    connector.setLocalCenter(source.getLocalCenter());

                    subEdge.setSourceConnector(connector);
                }

                if (fixedNodes.contains(target)){
                    TSConnector connector = tgt_node.addConnector();
                    connector.setLocalCenter(target.getLocalCenter());

                    subEdge.setTargetConnector(connector);
                }
            }
        }

        // Layout the subgraph using the circular layout algorithm 
        if (subgraph.numberOfNodes() > 4 && data.isCircularClusterStyle() && subgraph.numberOfNodes() != graph.numberOfNodes()){
            if (!nestedLayout || data.isGeometryClustering()){
                // Create data for a recursive layout with the subgraph
                CircularLayoutData subdata = new CircularLayoutData();
                subdata.setLeftNodes(leftNodes);
                subdata.setRightNodes(rightNodes);
                subdata.setTopNodes(topNodes);
                subdata.setBottomNodes(bottomNodes);
                subdata.setGeometryClustering(data.isGeometryClustering());

                subdata.setGraph(subgraph);
                subdata.setNodeSpacing(0.0);

                Algorithm algorithm;
                if (data.getConstraintHandler() != null && 
                              !data.getConstraintHandler().getConstraints().isEmpty())
                {
                    // The plain circular layout is used when constraints are present, because the
                    // recursive data built here carries none of them.
                    algorithm = new CircularLayout();
                }else{
                    algorithm = new CircularLayout2();
                }

                subdata.setClusterMode(data.getClusterMode());
                subdata.setQuality(data.getQuality());
                subdata.setBalance(data.getBalance());
                subdata.setCircularClusterStyle(true);
                algorithm.setInput(subdata);
                algorithm.execute();
            }
        }else{
            LayoutContext context = new LayoutContext();
            context.setGraph(subgraph);
            context.setFixedSize(((CircularLayoutData)getInput()).hasFixedSize());
            context.setRecursive(false);
            context.setMinWidth(((CircularLayoutData)getInput()).getMinWidth());
            context.setMinHeight(((CircularLayoutData)getInput()).getMinHeight());
            context.setClusterSpacing(((CircularLayoutData)getInput()).getClusterSpacing());
            context.setScaleFactor(((CircularLayoutData)getInput()).getScaleFactor());

            context.setConstraintHandler(new ConstraintEventDispatcher());
            EdgeLayoutHelper.addSideConstraints(subgraph, context.getConstraintHandler(), leftNodes,
                            rightNodes, bottomNodes, topNodes, data.getLeftMargin(), data.getTopMargin(),
                            data.getRightMargin(), data.getBottomMargin(), null, null, null);

            double length = 1.0;
            if (subgraph.numberOfEdges() > 0){
                // The edge length is inversely proportional to the edge density. For 10 nodes and
                // 20 edges it is 5 / 2 = 2.5.
                length =  5.0 / (((double) subgraph.numberOfEdges())/(double)subgraph.numberOfNodes());
            }
            context.setSpringConstant(length);

            // Partition the subgraph into connected components
            AnalysisAlgorithm analysis = new ConnectedComponentsAlgorithm(); 
            ConnectedComponentsInput input = new ConnectedComponentsInput(subgraph);

            ConnectedComponentsResult components = new ConnectedComponentsResult();

            analysis.setInput(input);
            analysis.setOutput(components);
            analysis.run();

            // Select an algorithm to place the graph
            Algorithm algorithm;
            if (components.getComponents().size() == 1 &&
                       (data.getConstraintHandler() == null ||
                        data.getConstraintHandler().getConstraints().isEmpty()))
            {
                algorithm = new SymmetricLayout();
            }else{
                algorithm = new SymmetricLayoutAlgorithm2();
            }

            if (nestedLayout){
                context.setIncremental(true);

                if (!data.isGeometryClustering()){
                    context.setGap(0.0);
                }else{
                    context.setGap(0.1);
                }
            }
            algorithm.setInput(context);
            algorithm.execute();
        }

        removeOverlaps(subgraph);

        // Copy the subgraph position back
        for (Iterator circ_iter = circleGroups.iterator(); circ_iter.hasNext();){
            NodePosition position = (NodePosition)circ_iter.next();
            TSDNode node = (TSDNode)map.get(position);
            // The offset is taken before the circle center is updated, so that in nested mode the
            // member nodes follow their circle's move.
            double xOff = node.getLocalCenterX() - position.getX();
            double yOff = node.getLocalCenterY() - position.getY();
            position.setX(node.getLocalCenterX());
            position.setY(node.getLocalCenterY());
            
            // translate the actual graph nodes of the cluster by the same amount. 
            //this keeps them more centralized in the cluster.
            if (nestedLayout){
                for (Iterator node_iter = position.getPoints().iterator();
                                 node_iter.hasNext();)
                {
                    TSDNode toMove = (TSDNode)node_iter.next();
                    toMove.moveByLocal(xOff, yOff);
                }
            }
        }

        // == copy the side node positions based on map ===
        for (Iterator iter = allNodes.iterator(); iter.hasNext();){
            TSGNode saved = (TSDNode)iter.next();
            saved.setLocalCenter(((TSDNode)map.get(saved)).getLocalCenter());
        }
    }

    // ----------------------------------
    private void removeOverlaps(TSDGraph subgraph) throws CloneNotSupportedException{
        // Apply an overlap removal algorithm to the graph
        Algorithm algorithm = new OverlapRemover();
        OverlapInput input = new OverlapInput();

        List items = new ArrayList();
        double rt2 = Math.sqrt(2);
        for (Iterator node_iter = subgraph.nodes().iterator();
                            node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            // Dividing the width by sqrt(2) gives the inner circle of the square circle node, so
            // the overlap circles are somewhat smaller than the nodes.
            double radius = node.getLocalWidth() / rt2;
            items.add(new MutablePoint3D(node.getLocalCenter(), radius));
        }

        input.setNodes(items);

        algorithm.setInput(input);
        algorithm.execute();

        // Copy the computed positions back to the subgraph nodes
        Iterator node_iter = subgraph.nodes().iterator();
        Iterator pt_iter = items.iterator();
        // The items were built in the order of subgraph.nodes(), so both iterators step in
        // lockstep over the same nodes.
        while (pt_iter.hasNext()){
            TSDNode node = (TSDNode) node_iter.next();
            Point3D pt = (Point3D) pt_iter.next();
            node.setLocalCenter(pt.getCoordX(), pt.getCoordY());
        }
    }

    // ----------------------------------
    private TSDNode copyNode(TSDGraph graph, TSDNode node){
        TSDNode node2 = (TSDNode) graph.addNode();
        node2.setLocalOriginalSize(node.getLocalOriginalSize());
        node2.setLocalBoundsInternal(node.getLocalBounds());

        return node2;
    }

    // ----------------------------------
    // Computation methods
    // ----------------------------------

    private void layoutCircles(boolean fix) throws CloneNotSupportedException{
        OperationMonitor.checkInterrupt();

        CircularLayoutData data = (CircularLayoutData) getInput();

        TSDGraph graph = data.getGraph();

        AbstractConstraintEventHandler event_dispatcher = new ConstraintEventDispatcher();

        // Keep the nodes of each circle inside its region
        for (Iterator circle_iter = circleGroups.iterator();
                             circle_iter.hasNext();)
        {
            NodePosition circle = (NodePosition) circle_iter.next();
            TSCircleFixedRegionConstraint constraint = new TSCircleFixedRegionConstraint();
            ClonableCircleFixedRegionConstraint fixedConstraint = new ClonableCircleFixedRegionConstraint();

            constraint.setX(circle.getX());
            constraint.setY(circle.getY());
            constraint.setRadius(circle.getSpanX());

            fixedConstraint.setX(circle.getX());
            fixedConstraint.setY(circle.getY());
            fixedConstraint.setRadius(circle.getSpanX());

            for (Iterator pt_iter = circle.getPoints().iterator();
                                 pt_iter.hasNext();)
            {
                TSDNode node = (TSDNode) pt_iter.next();
                if (fixedNodes.contains(node)){
                    fixedConstraint.addNode(node);
                }else{
                    constraint.addNode(node);
                }
            }
            // Constraints with empty node lists are not registered.
            if (constraint.getNodeList().size() > 0) event_dispatcher.addConstraint(constraint);
            if (fixedConstraint.getNodeList().size() > 0) event_dispatcher.addConstraint(fixedConstraint);
        }

        LayoutContext context = new LayoutContext();
        context.setGraph(data.getGraph());
        context.setConstraintHandler(event_dispatcher);
        context.setCentered(false);
        context.setRandomSeed(data.getClusterMode());

        if (fix){
            context.setIncremental(true);

            if (!data.isGeometryClustering()){
                context.setGap(0.0);
                context.setRandomSeed(0);
            }
        }

        EdgeLayoutHelper.addSideConstraints(graph, event_dispatcher, data.getLeftNodes(), data.getRightNodes(), data.getBottomNodes(), data.getTopNodes(),
                           data.getLeftMargin(), data.getTopMargin(), data.getRightMargin(), data.getBottomMargin(), null, null, null);
        Algorithm algorithm = new SymmetricLayout();
        algorithm.setInput(context);

        for (Iterator iter = graph.edges().iterator(); iter.hasNext();){
            TSDEdge edge = (TSDEdge)iter.next();

            // Edges inside one circle get weight 5 so that the circle stays compact; edges from
            // nodes outside any circle compare null against null and are weighted too.
            if (nodeCircleMap.get(edge.getSourceNode()) == nodeCircleMap.get(edge.getTargetNode())){
                context.setEdgeWeight(edge, 5);
            }
        }

        // Increase the weight of edges connected to the side nodes to keep them
        // close to their neighbors
        for (Iterator node_iter = allNodes.iterator();
                            node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();

            for (Iterator edge_iter = node.inOutEdgeIterator();
                                 edge_iter.hasNext();)
            {
                context.setEdgeWeight((TSDEdge) edge_iter.next(), 5);
            }
        }

        algorithm.execute();
    }

    // ----------------------------------
    private void initRadii() throws CloneNotSupportedException{
        OperationMonitor.checkInterrupt();

        // Lay out the non-fixed nodes of each circle with the basic layout
        for (Iterator circle_iter = circleGroups.iterator();
                             circle_iter.hasNext();)
        {
            NodePosition circle = (NodePosition) circle_iter.next();

            List points = new ArrayList(circle.getPoints());
            // Only the nodes that are still free take part; the nodes fixed on the rim keep their
            // positions.
            points.removeAll(fixedNodes);

            BasicLayoutInput data = new BasicLayoutInput();
            data.setScale(nodePadding);
            data.setNodes(points);
            Algorithm algorithm = new BasicLayoutAlgorithm();
            algorithm.setInput(data);
            algorithm.execute();
        }
    }

    // ----------------------------------
    private boolean relaxPositions(double factor){
        OperationMonitor.checkInterrupt();

        boolean changed = false;

        // Pull all the nodes which are near the edge
        // of the circle to the edge
        for (Iterator circle_iter = circleGroups.iterator();
                             circle_iter.hasNext();)
        {
            NodePosition circle = (NodePosition) circle_iter.next();

            changed |= pushNodesOutward(circle, factor, true);
        }

        return changed;
    }

    // ----------------------------------
    private void recomputeRadii(){
        OperationMonitor.checkInterrupt();

        for (Iterator circle_iter = circleGroups.iterator();
                             circle_iter.hasNext();)
        {
            // Compute the new radii for the circle using the
            // fixed nodes
            NodePosition circle = (NodePosition) circle_iter.next();

            List points = new ArrayList(circle.getPoints());
            // The radius is recomputed from the rim nodes only, and it is never decreased here.
            points.retainAll(fixedNodes);
            double radius = computeRequiredRadius(points);

            // Reposition the nodes using the new radii
            if (radius > circle.getSpanX()){
                circle.setSpanX(radius);
            }
            placeNodesOnCircle(points, circle, true, true);
        }
    }

    // ----------------------------------
    private void separateNodes(){
        OperationMonitor.checkInterrupt();

        // Consider each circle independently and fit its
        // radius to the nodes
        for (Iterator circle_iter = circleGroups.iterator();
                             circle_iter.hasNext();)
        {
            fitCircle((NodePosition) circle_iter.next());
        }
    }

    // ----------------------------------
    private void layoutCircleSubgraphs(TSDGraph graph) throws CloneNotSupportedException{
        // Lay out the contents of each circle
        for (Iterator circle_iter = circleGroups.iterator();
                             circle_iter.hasNext();)
        {
            layoutCircleContents((NodePosition) circle_iter.next(), graph);
        }
    }

    // ----------------------------------
    private void layoutCircleContents(NodePosition circle, TSDGraph graph) throws CloneNotSupportedException{
        // Store the nodes in a temporary layout
        TSDGraphManager manager = new TSDGraphManager();

        TSDGraph contents = (TSDGraph) manager.addGraph();
        manager.getEventManager().setFireEvents(false);
        manager.setBoundsUpdatingEnabled(false);
        contents.setGeometryChangeNotified(false);

        Map map = new HashMap();
        AbstractConstraintEventHandler event_dispatcher = new ConstraintEventDispatcher();

        // Add a constraint to keep the contents inside of the assigned region
        TSCircleFixedRegionConstraint region = new TSCircleFixedRegionConstraint();
        event_dispatcher.addConstraint(region);
        region.setX(circle.getX());
        region.setY(circle.getY());
        region.setRadius(circle.getSpanX());

        // Create a context for the subgraph
        LayoutContext context = new LayoutContext();
        context.setGraph(contents);
        // The short edge length and the zero overlap spacing keep the contents compact inside the
        // circle region.
        context.setSpringConstant(0.3);
        context.setGap(0.0);
        context.setIncremental(true);
        context.setRandomSeed(0);

        context.setConstraintHandler(event_dispatcher);
        Algorithm algorithm = new SymmetricLayout();
        algorithm.setInput(context);

        // Create a copy of each node in the circle
        boolean has_free = false;
        for (Iterator node_iter = circle.getPoints().iterator();
                             node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            TSDNode copy = (TSDNode) contents.addNode();
            copy.setLocalCenter(node.getLocalCenter());
            copy.setLocalSize(node.getSize());
            map.put(node, copy);
            region.addNode(copy);
            if (fixedNodes.contains(node)){
                context.setLeft(copy, true);
            }else{
                has_free = true;
            }
        }

        // Run the layout if not all the nodes are fixed
        if (has_free){
            // Add the edges between the nodes
            for (Iterator edge_iter = graph.edges().iterator();
                                 edge_iter.hasNext();)
            {
                TSDEdge edge = (TSDEdge) edge_iter.next();

                TSDNode source = (TSDNode) map.get(edge.getSourceNode());
                TSDNode target = (TSDNode) map.get(edge.getTargetNode());

                // An edge leaving the circle pins its inside end, so the outside connection keeps
                // that node in place.
                if ((source == null) || (target == null)){
                    if (source != null){
                        // Do not move the node
                        context.setLeft(source, true);
                    }else if (target != null){
                        // Do not move the node
                        context.setLeft(target, true);
                    }
                }else{
                    contents.addEdge(source, target);
                }
            }

            // Lay out the subgraph
            algorithm.execute();

            // Copy all the center coordinates back to the nodes
            for (Iterator node_iter = circle.getPoints().iterator();
                                    node_iter.hasNext();)
            {
                TSDNode node = (TSDNode) node_iter.next();
                if (!fixedNodes.contains(node)){
                    node.setLocalCenter(((TSDNode)map.get(node)).getLocalCenter());
                }
            }
        }
    }

    // ----------------------------------
    private double sumAngles(double radius, List nodes){
        double sum = 0;
        for (Iterator node_iter = nodes.iterator();
                            node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            sum = sum + StrictMath.asin(nodeRadius(node) / radius);
        }
        return sum;
    }

    // ----------------------------------
    private double computeRequiredRadius(List nodes){
        // For an empty list both bounds stay 0 and the result is 0; with one node the bisection
        // narrows down onto that node's radius.
        double min = 0;
        double max = 0;
        for (Iterator node_iter = nodes.iterator();
                            node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            double r = nodeRadius(node);
            if (r > min){
                min = r;
            }

            max = max + r;
        }

        // Bisect for the smallest radius at which the nodes fit around the circle
        while (max - min > 0.1){
            double testRadius = (max + min)/2;
            // Each node covers 2*asin(r/R) of the circle, so a half-angle sum above pi means the
            // full spans exceed one turn and the radius must grow.
            if (sumAngles(testRadius, nodes) > Math.PI){
                min = testRadius;
            }else{
                max = testRadius;
            }
        }

        return max;
    }

    // ----------------------------------
    private double maxNodeRadius(List nodes){
        double max = 0;
        for (Iterator node_iter = nodes.iterator();
                            node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            double r = nodeRadius(node);
            if (r > max){
                max = r;
            }
        }
        return max;
    }

    // ----------------------------------
    private void fitCircle(NodePosition circle){
        List fixed = new ArrayList(circle.getPoints());
        fixed.retainAll(fixedNodes);
        double minRadius = computeRequiredRadius(fixed);

        double required = 0;
        for (Iterator node_iter = circle.getPoints().iterator();
                            node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            if (!fixedNodes.contains(node)){
                double r = nodeRadius(node);
                required = required + r * r;
            }
        }

        // Select a radius large enough for the fixed nodes and the area of the
        // non-fixed nodes, limited by the span in Y
        double radius = Math.min(Math.max(minRadius, Math.sqrt(2 * required) + maxNodeRadius(fixed)), circle.getSpanY());

        // Set the new span and re-position the fixed nodes
        // onto the circle
        circle.setSpanX(radius);

        placeNodesOnCircle(fixed, circle, false, false);
    }

    // ----------------------------------
    // Node positioning methods
    // ----------------------------------
    private boolean pushNodesOutward(final NodePosition circle, double factor, boolean rArcs){
        // Sort the nodes by their distance from the center, from
        // furthest to closest
        List points = new ArrayList(circle.getPoints());
        boolean changed = false;
        ListSorter.sort(points, new Comparator(){
            public int compare(Object obj1, Object obj2){
                TSDNode n1 = (TSDNode) obj1;
                TSDNode n2 = (TSDNode) obj2;

                double dx1 = n1.getLocalCenterX() - circle.getX();
                double dy1 = n1.getLocalCenterY() - circle.getY();

                double dx2 = n2.getLocalCenterX() - circle.getX();
                double dy2 = n2.getLocalCenterY() - circle.getY();

                double dist1 = dx1 * dx1 + dy1 * dy1;
                double dist2 = dx2 * dx2 + dy2 * dy2;

                return((dist1 < dist2) ? 1 : (dist1 > dist2) ? -1 : 0);
            }
        });

        // List of the angular positions that are already occupied
        List placedHull = new ArrayList();

        // Push nodes outward starting from the furthest
        double radius = circle.getSpanX();
        for (Iterator node_iter = points.iterator();
                            node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();

            double dx = node.getLocalCenterX() - circle.getX();
            double dy = node.getLocalCenterY() - circle.getY();

            double distance = dx * dx + dy * dy;

            // The test compares squared distances, so the threshold is the squared radius scaled
            // by the square of (1 - factor). With factor 0.2, nodes beyond 80 percent of the
            // radius are pushed out.
            double thresh = radius * radius * (1.0 - factor) * (1.0 - factor);
            if (rArcs && node.degree() == 1){
                // Dividing the squared threshold by 5 lets a leaf node qualify from about 45
                // percent of the pull-in radius, so leaves end up on the rim more readily.
                thresh = thresh / 5;
            }

            if (distance > thresh){
                // Push the node to the edge of the circle
                double nodeRadius = nodeRadius(node);

                double nodeAngle = StrictMath.asin((nodeRadius) / radius);

                // Check whether the angular position of the node is still free
                double toCenter = StrictMath.atan2(dy, dx);
                double angle = findFreeAngle(placedHull, toCenter, nodeAngle);

                // Add the angular position of the node to the list of
                // occupied locations
                double coneAngle = StrictMath.asin(Math.min(1.0, nodeRadius / Math.sqrt(distance)));

                placedHull.add(new ConnectorUserData(new Double(angle - coneAngle), new Double(angle + coneAngle)));

                // A node whose angular slot is already taken is left where it is and stays
                // unfixed; only nodes that reach a free slot are pulled out to the circle and
                // fixed.
                if (angle != 1000){
                    pullNodeToCircle(node, circle);
                    // Set.add returns true only for a node that was not fixed before, so nodes
                    // that were already fixed do not count as a change.
                    changed |= fixedNodes.add(node);
                }
            }
        }

        // Look for fixed nodes that are overlapping along the edges of
        // the clusters.
        for (Iterator fixed_iter = points.iterator();
                             fixed_iter.hasNext();)
        {
            TSDNode fixed = (TSDNode) fixed_iter.next();

            if (fixedNodes.contains(fixed)){
                for (Iterator node_iter = points.iterator();
                                    node_iter.hasNext();)
                {
                    TSDNode node = (TSDNode) node_iter.next();

                    if (!fixedNodes.contains(node)){
                        if (nodesOverlap(fixed, node)){
                            pullNodeToCircle(node, circle);
                            fixedNodes.add(node);
                            changed = true;
                        }
                    }
                }
            }
        }

        // Move unfixed nodes of degree one onto their neighbor and fix them
        if (rArcs){
            for (Iterator node_iter = points.iterator();
                            node_iter.hasNext();)
            {
                TSDNode node = (TSDNode) node_iter.next();

                // A leaf is placed on top of its single neighbour and fixed; node.degree() == 1
                // guarantees that the edge iterator has exactly one element.
                if (!fixedNodes.contains(node) && node.degree() == 1){
                    TSDEdge edge = (TSDEdge) node.inOutEdgeIterator().next();
                    TSDNode other = (TSDNode) edge.getSourceNode();
                    if (other == node){
                        other = (TSDNode) edge.getTargetNode();
                    }

                    fixedNodes.add(node);
                    changed = true;
                    node.setLocalCenter(other.getLocalCenter());
                }
            }
        }

        // Update the radius of the circle given the new node positions
        List fixed = new ArrayList(circle.getPoints());
        fixed.retainAll(fixedNodes);

        double new_radius = computeRequiredRadius(fixed);
        if (new_radius > circle.getSpanX()){
            circle.setSpanX(new_radius);
        }

        placeNodesOnCircle(fixed, circle, false, false);

        return changed;
    }

    // ----------------------------------
    private boolean nodesOverlap(TSDNode node1, TSDNode node2){
        // Check if two nodes overlap
        double dx = node1.getLocalCenterX() - node2.getLocalCenterX();
        double dy = node1.getLocalCenterY() - node2.getLocalCenterY();
        double r1 = nodeRadius(node1);
        double r2 = nodeRadius(node2);
        double dist = dx * dx + dy * dy;
        double minDist = r1 + r2;

        return dist <= minDist * minDist;
    }

    private void sortByAngle(List/*<TSDNode>*/ nodes, NodePosition node){
        // Sort the nodes by their angle relative to the center
        double cX = node.getX();
        double cY = node.getY();

        ListSorter.sort(nodes, new NodeAngleComparator(cX,  cY));
    }

    // ----------------------------------
    private void placeNodesOnCircle(List nodes, NodePosition group, boolean rArcs, boolean onEdges){

        int nodeCount = nodes.size();
        // Zero or one node needs no arrangement, and the solver below indexes spans[nodeCount -
        // 1], which does not exist for an empty list.
        if (nodeCount <= 1) return;

        List points = new ArrayList(nodes);

        // Get the circle parameters
        double centerX = group.getX();
        double centerY = group.getY();
        double radius = group.getSpanX();

        // Sort the nodes by their angle relative to the center
        sortByAngle(points, group);

        double[] spans = new double[nodeCount];
        double[] newAngles = new double[nodeCount];
        double[] solvedAngles = new double[nodeCount];
        double[] costs = new double[nodeCount];

        int i = 0;
        double totalSpan = 0;
        for (Iterator node_iter = points.iterator();
                            node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();

            // Determine the angular span of the node
            double ratio = nodeRadius(node) / radius;
            // asin is only defined up to 1, so a node wider than the circle is clamped to a
            // half-turn span instead of producing NaN.
            if (ratio > 1.0){
                ratio = 1.0;
            }
            spans[i] = StrictMath.asin(ratio) * 2;

            totalSpan += spans[i];

            // Adjust the angle to bring the node closer to other
            // nodes on the circle
            double dx = node.getLocalCenterX() - centerX;
            double dy = node.getLocalCenterY() - centerY;
            double midAngle = StrictMath.atan2(dy, dx);
            double weight = 1.0;
            if (onEdges){
                double sumAngles = 0.0;
                double sumCost = 0.0;
                // Compute a new angle for the placed node based on the
                // location of the adjacent nodes
                for (Iterator edge_iter = node.adjacentNodeIterator();
                                    edge_iter.hasNext();)
                {
                    TSDNode node2 = (TSDNode) edge_iter.next();
                    if (nodeCircleMap.get(node2) != group){
                        double dx2 = node2.getLocalCenterX() - centerX;
                        double dy2 = node2.getLocalCenterY() - centerY;

                        double angle2 = StrictMath.atan2(dy2, dx2);
                        // Each neighbour angle is moved into the range midAngle plus or minus pi,
                        // so the averaging does not jump across the atan2 cut at plus or minus pi.
                        if (angle2 > midAngle + Math.PI){ 
                            angle2 = angle2 - 2.0 * Math.PI;
                        }
                        if (angle2 < midAngle - Math.PI){
                            angle2 = angle2 + 2.0 * Math.PI;
                        }
                        // Neighbours that belong to no circle, such as side nodes, count with one
                        // fifth of the weight of neighbours on other circles.
                        if (nodeCircleMap.get(node2) == null){
                            sumAngles = sumAngles + angle2 * 0.2;
                            sumCost = sumCost + 0.2;
                        }else{
                           sumAngles = sumAngles + angle2;
                           sumCost = sumCost + 1;
                        }
                    }
                }

                if (sumCost > 0.0) midAngle = sumAngles / sumCost;
                else weight = 0.01;
            }

            newAngles[i] = midAngle;
            costs[i] =  weight;
            i = i + 1;
        }

        // If the nodes in the circle span a total angle which is
        // significantly less than the full circle, include the this space
        // in the new angles to space out the nodes
        if (rArcs){
            // Dividing by 1.01 keeps about one percent of the free angle unassigned, so rounding
            // never makes the widened spans add up to more than a full turn. For example, a total
            // span of pi leaves pi / 1.01, about 3.11, spread evenly over the nodes.
            double extra = (2 * Math.PI - totalSpan) / 1.01;
            extra = extra / nodeCount;
            if (extra > 0.0){
                for (i = 0; i < nodeCount; i++){
                    spans[i] = spans[i] + extra;
                }
            }
        }

        for (i = 0; i < nodeCount; i++){
            newAngles[i] = newAngles[i] - (spans[i] / 2);
        }

        // Temporarily reduce the span of the last node by a full turn
        // while solving for the new angles
        double saved = spans[nodeCount - 1];
        // Taking a full turn off the last node's span lets the solver treat the ring as a line, so
        // the last node's start must stay within one turn of the first node's start; the saved
        // value is restored right after solving.
        spans[nodeCount - 1] = spans[nodeCount - 1] - 2 * Math.PI;

        ConstraintPositionSolver.spreadCyclicWeighted(nodeCount, spans, newAngles, solvedAngles, 
                                                   costs);

        spans[nodeCount - 1] = saved;

        // Place the nodes in their new positions
        i = 0;
        for (Iterator node_iter = points.iterator();
                            node_iter.hasNext();)
        {
            TSGNode node = (TSDNode) node_iter.next();
            // The solver returns the start angle of each node's arc, so half the span is added
            // back to get the center angle that was shifted away above.
            double angle = solvedAngles[i] + spans[i] / 2;

            node.setLocalCenterX(centerX + radius * StrictMath.cos(angle));
            node.setLocalCenterY(centerY + radius * StrictMath.sin(angle));
            i = i + 1;
        }
    }

    // ----------------------------------
    private void pullNodeToCircle(TSDNode node, NodePosition circle){
        double centerX = circle.getX();
        double centerY = circle.getY();
        double radius = circle.getSpanX();

        double dx = node.getLocalCenterX() - centerX;
        double dy = node.getLocalCenterY() - centerY;

        double dist = dx * dx + dy * dy;
        // Nodes within one hundredth of the radius of the center are left in place, because their
        // direction from the center is too unreliable to project on.
        if (dist > radius * radius / (100 * 100)){
            // Move the node onto the border of the circle
            double ratio = radius / Math.sqrt(dist);

            node.setLocalCenterX(centerX + dx * ratio);
            node.setLocalCenterY(centerY + dy * ratio);
        }
    }

    // ----------------------------------
    private double findFreeAngle(List space, double angle, double width){
        // Check whether the angle is inside any occupied arc
        boolean occupied = false;

        for (Iterator space_iter = space.iterator();
                             !occupied && space_iter.hasNext();)
        {
            ConnectorUserData arc = (ConnectorUserData) space_iter.next();
            double arcMin = ((Double) arc.getFirst()).doubleValue();
            double arcMax = ((Double) arc.getSecond()).doubleValue();
            if (!(arcMax < angle - width) && !(arcMin > angle + width)){
                occupied = true;
            }
        }

        // An occupied angle is marked with 1000
        if (occupied){
            // 1000 lies outside the atan2 range of minus pi to pi, so callers can tell it apart
            // from any real angle. The caller still records a cone around 1000, which can never
            // overlap a real angle.
            return 1000;
        }else{
            return angle;
        }
    }

    // ----------------------------------
    private double nodeRadius(TSDNode node){
        double width = node.getLocalWidth() + 2 * nodePadding;
        double height = node.getLocalHeight() + 2 * nodePadding;

        // This is half the diagonal of the padded box, i.e. the radius of its circumscribed
        // circle. For a 30 by 40 node with a padding of 5, the box is 40 by 50 and the radius is
        // about 32.0.
        return .5 * Math.sqrt(width * width + height * height);
    }

    // ----------------------------------
    // Node ordering methods
    // ----------------------------------
    private void optimizeOrdering(){
        // Reorder the nodes to improve the edge crossing cost on the outer circle.
        removeFixedNodes();

        for (Iterator circle_iter = circleGroups.iterator();
                             circle_iter.hasNext();)
        {
            NodePosition circle = (NodePosition) circle_iter.next();

            partitionCircleNodes(circle);

            List nodes = new ArrayList(circle.getPoints());
            nodes.retainAll(fixedNodes);

            boolean changed = true;
            boolean timeout = false;
            int passes = 0;
            if (nodes.size() > 1){

                // Continue optimizing the ordering of the positions until
                // no improvement is made
                do{
                    // Try at most ten passes through the loop
                    if (passes++ > 10){
                        timeout = true;
                    }else{

                        changed = false;

                        sortByAngle(nodes, circle);

                        // Check all the nodes to see if they should be swapped
                        TSDNode swapNode = (TSDNode) nodes.get(nodes.size() - 1);
                        for (Iterator swap_iter = nodes.iterator();
                                             swap_iter.hasNext();)
                        {
                            TSDNode node = (TSDNode) swap_iter.next();
        
                            double crossCost1 = crossingCost(swapNode, node);
        
                            double distCost1 = edgeLengthCost(swapNode) + edgeLengthCost(node);
        
                            // Save the old locations
                            double oldX1 = node.getLocalCenterX();
                            double oldY1 = node.getLocalCenterY();
        
                            double oldX2 = swapNode.getLocalCenterX();
                            double oldY2 = swapNode.getLocalCenterY();
        
                            // Swap the two nodes
                            swapNodePositions(circle, swapNode, node);
        
                            // Compute the new crossing cost
                            double crossCost2 = crossingCost(swapNode, node);
        
                            double distCost2 = edgeLengthCost(swapNode) + edgeLengthCost(node);
        
                            // If the swapped costs are lower then keep the swap and
                            // continue. Otherwise undo the swap.
        
                            if (!isOnOuterSide(node) || !isOnOuterSide(swapNode) || 
                                    !(crossCost2 < crossCost1 || (crossCost2 == crossCost1 && distCost2 < distCost1)))
                            { 
                                node.setLocalCenterX(oldX1);
                                node.setLocalCenterY(oldY1);
        
                                swapNode.setLocalCenterX(oldX2);
                                swapNode.setLocalCenterY(oldY2);
        
                                swapNode = node;
                            }else{
                                changed = true;
                            }
                        }
                    }
                }while (changed && !timeout);
            }
        }

        // Return the side nodes to the graph
        reinsertFixedNodes();
    }

    private void partitionCircleNodes(NodePosition circle){
        OperationMonitor.checkInterrupt();

        List positions = new ArrayList((circle.getPoints()));
        positions.retainAll(fixedNodes);
        sortByAngle(positions, circle);

        Set block = new HashSet();

        int start = 0;
        int index = 0;
        for (Iterator position_iter = positions.iterator();
                                position_iter.hasNext();)
        {
            TSNode node = (TSDNode) position_iter.next();

            // Determine if there are any neighbors of the node which are not
            // fixed on the same circle
            boolean has_external = false;

            for (Iterator edge_iter = node.inOutEdgeIterator();
                                 edge_iter.hasNext();)
            {
                TSDNode neighbor = (TSDNode) ((TSDEdge) edge_iter.next()).getOtherNode(node);
                // A neighbour counts as external if it lies on another circle, or on this circle
                // but is not fixed on the rim.
                if ((NodePosition) nodeCircleMap.get(neighbor) != circle || (!fixedNodes.contains(neighbor))){
                    has_external = true;
                }
            }

            if (!has_external){
                // Add to the block set
                block.add(node);
            }else{
                // Start of a new partition is the current node
                start = index;
            }

            index = index + 1;
        }

        // Split the ring into chains and order each of them
        int size = positions.size();

        int swapCount = 0;
        // Start at the new split spot and continue around
        int storeIndex = start;

        List partition = new ArrayList();

        // positions starts at the last node that has outside neighbours, so each chain begins at
        // such a node and absorbs the block nodes that follow it around the ring.
        while (swapCount < size){

            // Next position is not in a block
            partition.add(positions.get(storeIndex));
            storeIndex = (storeIndex + 1) % size; 
            swapCount = swapCount + 1;

            // Add all the blocks after the current position
            while ((swapCount < size) && block.contains(positions.get(storeIndex))){
                partition.add(positions.get(storeIndex));
                storeIndex = (storeIndex + 1) % size;
                swapCount = swapCount + 1;
            }

            // Order the positions in the partition
            orderChain(partition);

            // Reset the partition
            partition = new ArrayList();
        }

        // Order the final partition
        orderChain(partition);
    }

    // ----------------------------------
    private void orderChain(List positions){
        if (positions.size() <= 1) return;

        // Store all of the nodes in the chain
        Set chain = new HashSet(positions);
        Set cutset = findCutEdges(positions);

        // Allocate space to store the old node positions
        double[] oldX = new double[positions.size()];
        double[] oldY = new double[positions.size()];

        // Initialize a stack to search for chain nodes
        Set marked = new HashSet();
        List stack = new ArrayList();
        List protoChain = new ArrayList();

        int ros = 0;
        for (Iterator position_iter = positions.iterator();
                            position_iter.hasNext();)
        {
            TSDNode node = (TSDNode) position_iter.next();
            oldX[ros] = node.getLocalCenterX();
            oldY[ros] = node.getLocalCenterY();
            ros = ros + 1;
        }

        // Search for the connected component containing the first node
        stack.addAll(collectComponent((TSDNode) positions.get(0), chain, marked, cutset, edgeComponents));

        // Extend one endpoint at a time
        boolean changed = false;
        while (!changed){
            int ends = stack.size();
            // ends grows from the front of the stored slots and endf shrinks from the back, so the
            // stack fills the saved positions from the start and the reversed proto-chain fills
            // them from the end.
            int endf = ros - protoChain.size() - 1;
            // The loop ends once every slot is used or no unmarked node is left; findNextNode
            // returns null only when all positions are marked.
            if (ends >= ros || endf < 0){
                changed = true;
            }else{
                // Search for the best new node to add
                TSDNode best = findNextNode(positions, marked, chain, new TSPoint(oldX[ends], oldY[ends]), new TSPoint(oldX[endf], oldY[endf]));
                if (best == null){
                    changed = true;
                }else{
                    // Collect the nodes in the subchain and add them to the chain
                    List sub = collectComponent(best, chain, marked, cutset, edgeComponents);
                    if (flipSide){
                        protoChain.addAll(sub);
                    }else{
                        stack.addAll(sub);
                    }
                }
            }
        }

        int pos = 0; 

        // Order the chain by concatenating the stack and the proto-chain
        Collections.reverse(protoChain);
        stack.addAll(protoChain);

        // Update the positions the ordered nodes
        for (Iterator cur_iter = stack.iterator();
                                        cur_iter.hasNext();)
        {
            TSDNode node = (TSDNode) cur_iter.next();

            node.setLocalCenter(oldX[pos], oldY[pos]);
            pos = pos + 1;
        }
    }

    // ----------------------------------
    private TSDNode findNextNode(List positions, Set marked, Set chain,
                                 TSPoint startPt, TSPoint endPt){
        // Find the node to minimize the distance to either the first or last
        // node in the chain
        double min = 1e100;

        // Store whether the next node is connected to the start or end of the chain
        boolean edge_id = false;
        TSDNode node_id = null;

        // If no node can be added then return the last unmarked node encountered
        TSDNode def = null;

        for (Iterator position_iter = positions.iterator();
                             position_iter.hasNext();)
        {
            TSDNode node = (TSDNode) position_iter.next();
            if (!marked.contains(node)){
                // Compute the distance to the start and end points of the chain
                def = node;
                for (Iterator edge_iter = node.inOutEdgeIterator();
                                     edge_iter.hasNext();)
                {
                    TSGNode node2 = (TSDNode) ((TSDEdge) edge_iter.next()).getOtherNode(node);
                    if (!chain.contains(node2)){
                        double draw_1 = startPt.distanceSquared(node2.getLocalCenter());
                        double draw_2 = endPt.distanceSquared(node2.getLocalCenter());

                        if (draw_1 < min){
                            min = draw_1;
                            node_id = node;
                            edge_id = false;
                        }
                        if (draw_2 < min){
                            min = draw_2;
                            node_id = node;
                            edge_id = true;
                        }
                    }
                }
            }
        }

        if (node_id == null){
            node_id = def;
        }

        // findNextNode reports through the flipSide field whether the best match was next to the
        // end point, which tells the caller which end of the chain to extend.
        flipSide = edge_id;

        return node_id;
    }

    // ----------------------------------
    private List collectComponent(TSDNode root, Set chain, Set marked, Set cutset, Map cluster_map){
        // Perform a depth first search to find all the nodes in a connected
        // component of the chain.
        ArrayList stack = new ArrayList();
        List protoChain = new ArrayList();
        Map subchain_map = new HashMap();
        subchain_map.put(root, new Integer(-1));

        stack.add(root);
        while (!stack.isEmpty()){
            TSNode node = (TSDNode) stack.get(stack.size() - 1);

            // Find the component ID of this node
            Integer label = (Integer) subchain_map.get(node);

            // Mark the node in the subchain and proto-chain
            if (marked.contains(node)){
                stack.remove(stack.size() - 1);
                continue;
            }

            marked.add(node);
            protoChain.add(node);

            boolean depth = false;

            // First expand the subchain
            for (Iterator neighbor_iter = node.inOutEdgeIterator();
                                 neighbor_iter.hasNext();)
            {
                TSEdge edge = (TSDEdge) neighbor_iter.next();
                TSDNode node2 = (TSDNode) edge.getOtherNode(node);

                // Skip marked nodes or nodes which are not in the chain
                if (marked.contains(node2) || !chain.contains(node2)) continue;

                // Skip any edge in the cutset
                if (cutset.contains(edge)) continue;

                // Retrieve the component number of the edge
                Integer edge_id = (Integer) cluster_map.get(edge);

                // If the edge is part of the same component, then continue the search
                if (edge_id.equals(label)){
                    subchain_map.put(node2, edge_id);
                    stack.add(node2);
                    depth = true;
                }
            }

            // Next expand the proto-chain
            for (Iterator neighbor_iter = node.inOutEdgeIterator();
                                 neighbor_iter.hasNext();)
            {
                TSEdge edge = (TSDEdge) neighbor_iter.next();
                TSDNode node2 = (TSDNode) edge.getOtherNode(node);

                // Skip marked nodes or nodes which are not in the chain
                if (marked.contains(node2) || !chain.contains(node2)) continue;

                // Skip any edge in the cutset
                if (cutset.contains(edge)) continue;

                // Retrieve the component number of the edge
                Integer edge_id = (Integer) cluster_map.get(edge);

                // If the edge is part of another component, then continue the search
                if (!edge_id.equals(label)){
                    subchain_map.put(node2, edge_id);
                    stack.add(node2);
                    depth = true;
                }
            }

            if (!depth){ 
                // Close a node that was opened and there is no where to
                // go from here
                stack.remove(stack.size() - 1);
            }
        }

        return protoChain;
    }

    // ----------------------------------
    private Set findCutEdges(List positions){
        // Start by building a copy of the subgraph
        Set cutset = new HashSet();

        TSGraph graph = new TSGraph();
        Map map = new HashMap();

        // Create the graph and a map to go between the graph elements
        for (Iterator position_iter = positions.iterator();
                             position_iter.hasNext();)
        {
            TSDNode node = (TSDNode) position_iter.next();
            TSNode node2 = graph.addNode();

            map.put(node, node2);
            map.put(node2, node);
        }

        for (Iterator position_iter = positions.iterator();
                            position_iter.hasNext();)
        {
            TSNode node = (TSDNode) position_iter.next();
            TSNode node2 = (TSNode) map.get(node);

            for (Iterator edge_iter = node.outEdges().iterator();
                                 edge_iter.hasNext();)
            {
                TSEdge edge = (TSEdge) edge_iter.next();
                // Only out-edges are followed, so each edge whose ends are both in the chain is
                // copied once.
                TSNode other2 = (TSNode) map.get(edge.getTargetNode());

                // Skip edges which leave the chain
                if (other2 == null) continue;

                // Add the edge to the sub-graph
                map.put(graph.addEdge(node2, other2), edge);
            }
        }

        // Compute the components of the chain subgraph
        AnalysisAlgorithm analysis = new ArticulationFinder();
        DefaultAnalysisGraph subInput = new DefaultAnalysisGraph(graph);
        ComponentResult subComponents = new ComponentResult();
        analysis.setInput(subInput);
        analysis.setOutput(subComponents);
        analysis.run();

        // For each component, collect the edges found by the ring reduction
        for (Iterator comp_iter = subComponents.getComponents().iterator();
                               comp_iter.hasNext();)
        {
            List nodes = (List) comp_iter.next();
            List nodes2 = new ArrayList();

            for (Iterator node_iter = nodes.iterator();
                             node_iter.hasNext();)
            {
                nodes2.add(map.get((TSNode) node_iter.next()));}

            cutset.addAll(findRingEdges(nodes2));
        }

        // Map each edge to a number indicating it's component
        edgeComponents = new HashMap();
        List subEdges = subComponents.getComponentEdges();
        int confound = 0;
        for (Iterator neighborEdID_iter = subEdges.iterator();
                                   neighborEdID_iter.hasNext();)
        {
            Integer edge_id = new Integer(confound);
            for (Iterator edge_iter = ((List) 
                                         neighborEdID_iter.next()).iterator();
                                 edge_iter.hasNext();)
            {
                // Use the map to store the component number for edge
                TSEdge edge = (TSEdge) map.get((TSEdge) edge_iter.next());
                edgeComponents.put(edge, edge_id);
            }

            confound = confound + 1;
        }

        return cutset;
    }

    // ----------------------------------
    private Set findRingEdges(List nodes){
        // Build a map from each graph element back to its corresponding
        //  element in the drawing graph
        Set cutset = new HashSet();

        TSGraph graph = new TSGraph();
        Map map = new HashMap();
        Map map2 = new HashMap();

        for (Iterator node_iter = nodes.iterator();
                             node_iter.hasNext();)
        {
            TSDNode node = (TSDNode) node_iter.next();
            TSNode node2 = graph.addNode();

            map.put(node, node2);
            map.put(node2, node);
        }

        // Copy all of the edges into the new graph
        for (Iterator drawingNode_iter = nodes.iterator();
                                   drawingNode_iter.hasNext();)
        {
            TSNode node = (TSDNode) drawingNode_iter.next();
            TSNode node2 = (TSNode) map.get(node);

            for (Iterator drawingEdge_iter = node.outEdges().iterator();
                                 drawingEdge_iter.hasNext();)
            {
                // Copy the edge into the new graph
                TSEdge edge = (TSEdge) drawingEdge_iter.next();
                TSNode target = (TSNode) map.get(edge.getTargetNode());
                if (target == null || target == node2){
                    continue;
                }
                // Check for the reverse edge
                TSEdge edge2 = graph.getUndirectedEdge(target, node2);
                // Only one undirected copy of each node pair is kept; the reverse and duplicate
                // drawing edges are remembered so that they join the cutset together with it.
                if (edge2 != null){
                    // Move the current edge to the parallel edge list 
                    List list = (List) map2.get(edge2);
                    if (list == null){
                        list = new ArrayList();
                        map2.put(edge2, list);
                    }
                    list.add(edge);
                }else{
                    // Copy the edge into the new graph with no parallel edges
                    TSEdge edge3 = graph.addEdge(node2, target);
                    map.put(edge, edge3);
                    map.put(edge3, edge);
                }
            }
        }

        // Iteratively contract the degree-two nodes, collecting the
        // edges that close a ring.
        List degreeTwoNodes = new ArrayList();
        Set added = new HashSet();

        // Collect the degree-two nodes
        int nodeCount = graph.numberOfNodes();
        for (Iterator node_iter = graph.nodes().iterator();
                            node_iter.hasNext();)
        {
            TSNode node = (TSNode) node_iter.next();
            if (node.degree() == 2){
                degreeTwoNodes.add(node);
                added.add(node);
            }
        }

        // Contraction stops at three nodes, so a plain triangle is never reduced further and its
        // edges never all end up in the cutset.
        while ((nodeCount > 3) && !degreeTwoNodes.isEmpty()){
            TSNode node = (TSNode) degreeTwoNodes.remove(degreeTwoNodes.size() - 1);
            added.remove(node);

            if (node.degree() == 2){
                Iterator inOut = node.inOutEdgeIterator();

                TSEdge left = (TSEdge) inOut.next();
                TSEdge right = (TSEdge) inOut.next();

                TSNode nodeLeft = left.getOtherNode(node);
                TSNode nodeRight = right.getOtherNode(node);

                // Two edges to the same neighbour form a 2-cycle; such a node is skipped rather
                // than contracted.
                if (nodeLeft != nodeRight){
                    // Remove the edge between the two nodes if present
                    TSEdge edge2 = graph.getUndirectedEdge(nodeLeft, nodeRight);
                    // An existing direct edge between the two neighbours closes a ring with the
                    // degree-two node, so that edge and all its recorded parallels become cut
                    // edges.
                    if (edge2 != null){
                        // Move the drawing edge to the cutset
                        TSEdge edge = (TSEdge) map.get(edge2);
                        if (edge == null){
                            // Every edge created in the copy loop is mapped back to a drawing
                            // edge. An edge added later by contraction has no mapping, and finding
                            // one here throws.
                            throw new RuntimeException("err");
                        }

                        cutset.add(edge);

                        // Add any parallel edges to the cutset
                        List list = (List) map2.get(edge2);
                        if (list != null){
                            for (Iterator ped_iter = list.iterator();
                                                ped_iter.hasNext();)
                            {
                               cutset.add(ped_iter.next());
                            }
                        }

                        // Remove the edge from the subgraph
                        graph.discard(edge2);
                    }

                    // Remove the node and add an edge between
                    // the neighbors if one of the neighbors has
                    // degree 2
                    if ((nodeLeft.degree() == 2) || (nodeRight.degree() == 2)){
                        graph.discard(node);
                        graph.addEdge(nodeLeft, nodeRight);

                        nodeCount = nodeCount - 1;
                    }

                    // Add the neighbor nodes if they are degree 2 and not
                    // already added
                    if ((nodeLeft.degree() == 2) && !added.contains(nodeLeft)){
                        degreeTwoNodes.add(nodeLeft);
                        added.add(nodeLeft);
                    }
                    if ((nodeRight.degree() == 2) && !added.contains(nodeRight)){
                        degreeTwoNodes.add(nodeRight);
                        added.add(nodeRight);
                    }
                }
            }
        }

        return cutset;
    }

    // ----------------------------------
    private double edgeLengthCost(TSDNode node){
        double sum = 0.0;

        NodePosition position = (NodePosition) nodeCircleMap.get(node);

        // Normalize the cost by the radius of the side
        double sideFactor = 0.5 / (2 * nodeSpacing + position.getSpanX());

        for (Iterator edge_iter = node.inOutEdgeIterator();
                             edge_iter.hasNext();)
        {
            TSDEdge edge = (TSDEdge) edge_iter.next();
            TSDNode other = (TSDNode) edge.getSourceNode();
            if (other == node){
                other = (TSDNode) edge.getTargetNode();
            }

            TSConstPoint src = edge.getLocalSourceCenter();
            TSConstPoint tgt = edge.getLocalTargetCenter();

            double dx = src.getX() - tgt.getX();
            double dy = src.getY() - tgt.getY();

            double dist = dx * dx + dy * dy;

            if (nodeCircleMap.get(other) == position){
                // Add the squared distance between the two nodes
                sum = sum + dist;
            }else{
                // Add a scaled fraction of the squared distance
                sum = sum + dist * sideFactor;
            }
        }

        return sum;
    }

    // ----------------------------------
    private double crossingCost(TSDNode node1, TSDNode node2){
        OperationMonitor.checkInterrupt();

        double crossCost = 0.0;

        // Above 100 edge pairs the cost is a flat 100, which avoids a quadratic scan; two such
        // nodes always compare equal by crossings, so only the distance cost can decide their
        // swap.
        if (node1.degree() * node2.degree() > 100){
            // Cap the cost for nodes with many edges
            crossCost = 100;
        }else{
            // Compute the crossing cost for the pair of nodes
            Object owner1 = nodeCircleMap.get(node1);
            for (Iterator edge_iter = node1.inOutEdgeIterator();
                            edge_iter.hasNext();)
            {
                TSDEdge edge1 = (TSDEdge) edge_iter.next();

                TSDNode other1 = (TSDNode) edge1.getSourceNode();
                if (other1 == node1){
                    other1 = (TSDNode) edge1.getTargetNode();
                }

                Object owner1b = nodeCircleMap.get(other1);

                TSConstPoint src1 = edge1.getLocalSourceCenter();
                TSConstPoint tgt1 = edge1.getLocalTargetCenter();

                double cost1 = 1.0;
                if (owner1b != owner1){
                    cost1 = 3.0;
                }

                for (Iterator edge_iter2 = node2.inOutEdgeIterator();
                                    edge_iter2.hasNext();)
                {
                    TSDEdge edge2 = (TSDEdge) edge_iter2.next();
                    TSDNode other2 = (TSDNode) edge2.getSourceNode();
                    if (other2 == node2){
                        other2 = (TSDNode) edge2.getTargetNode();
                    }

                    if (segmentsIntersect(src1, tgt1, edge2.getLocalSourceCenter(),
                            edge2.getLocalTargetCenter())){
                        double cost2 = 1.0;
                        Object owner2 = nodeCircleMap.get(other2);
                        if (owner2 != owner1){
                            cost2 = 3.0;
                            if (owner2 != owner1b){
                                // A crossing where the two edges go to two different other circles
                                // costs 25, against 9 for one edge going outside and 1 for edges
                                // within the circle. Because cost1 is overwritten, it also stays
                                // raised for the later edges of node2.
                                cost1 = 5.0;
                                cost2 = 5.0;
                            }
                        }
                        crossCost = crossCost + cost1 * cost2;
                    }
                }
            }
        }

        return crossCost;
    }

    // ----------------------------------
    private void swapNodePositions(NodePosition circle, TSDNode node1, TSDNode node2){
        // Swap the two node and refine their position on the circle
        double radius1 = nodeRadius(node1);
        double radius2 = nodeRadius(node2);

        // Nodes of nearly the same size simply trade centers; otherwise each node moves onto the
        // other's angle, shifted by the difference in their half-spans so that their arcs do not
        // overlap.
        if (Math.abs(radius1 - radius2) < 0.1){
            TSConstPoint point = node1.getLocalCenter();
            node1.setLocalCenter(node2.getLocalCenter());
            node2.setLocalCenter(point);
        }else{
            double cR = circle.getSpanX();
            double cX = circle.getX();
            double cY = circle.getY();

            double currentAngle1 = StrictMath.atan2(node1.getLocalCenterY() - cY, node1.getLocalCenterX() - cX);
            double currentAngle2 = StrictMath.atan2(node2.getLocalCenterY() - cY, node2.getLocalCenterX() - cX);

            // Shift the angles to account for the different node sizes
            double angle = StrictMath.asin(radius1 / cR) - StrictMath.asin(radius2 / cR);

            currentAngle1 = currentAngle1 - angle;
            currentAngle2 = currentAngle2 - angle;

            node1.setLocalCenter(cX + StrictMath.cos(currentAngle2) * cR, cY + (StrictMath.sin(currentAngle2) * cR));
            node2.setLocalCenter(cX + StrictMath.cos(currentAngle1) * cR, cY + (StrictMath.sin(currentAngle1) * cR));
        }
    }

    // ----------------------------------
    private boolean isOnOuterSide(TSDNode node){
        NodePosition position = (NodePosition) nodeCircleMap.get(node);
        TSConstPoint center = node.getLocalCenter();
        boolean amazing = true;

        for (Iterator node_iter = node.adjacentNodeIterator();
                              node_iter.hasNext() && amazing;)
        {
            TSGNode node2 = (TSDNode) node_iter.next();

            if (nodeCircleMap.get(node2) != position){
                TSConstPoint point2 = node2.getLocalCenter();

                double dot = ((point2.getX() - center.getX()) *
                        (position.getX() - center.getX())) + 
                        ((point2.getY() - center.getY()) *
                        (position.getY() - center.getY()));

                // A positive dot product means the neighbour lies toward the circle center, i.e.
                // on the inner side.
                if (dot > 0.0){
                    amazing = false;
                }else{
                    // Also reject neighbors that are nearly perpendicular
                    if (dot > -0.15 * Math.sqrt(((point2.getX() - center.getX()) *
                            (point2.getX() - center.getX()) + (point2.getY() - center.getY()) * (point2.getY() - center.getY())) *
                            ((position.getX() - center.getX()) * (position.getX() - center.getX()) +
                            (position.getY() - center.getY()) * (position.getY() - center.getY()))))
                    {
                        amazing = false;
                    }
                }
            }
        }
        return amazing;
    }

    // ----------------------------------
    private boolean segmentsIntersect(TSConstPoint src1, TSConstPoint tgt1, TSConstPoint src2, TSConstPoint tgt2){
        double tX1 = tgt1.getX() - src1.getX();
        double tY1 = tgt1.getY() - src1.getY();

        double tX2 = tgt2.getX() - src2.getX();
        double tY2 = tgt2.getY() - src2.getY();

        double denom = (tX2 * tY1) - (tY2 * tX1);

        // Parallel or collinear segments are never reported as intersecting.
        if (Math.abs(denom) < 1.0e-10){
           return false;
        }

        double dY = src2.getY() - src1.getY();
        double dX = src2.getX() - src1.getX();

        double n1 = dY * tX1 - dX * tY1;
        double n2 = dY * tX2 - dX * tY2;

        // Scaling the denominator by 0.999 makes the interval half-open and slightly shrinks its
        // far end, so edges that only meet at a shared endpoint do not count as crossing.
        double minDenom = denom * 0.999;

        if (minDenom > 0.0){
            return (n1 >= 0.0) && (n1 < minDenom) && 
                       (n2 >= 0.0) && (n2 < minDenom);
        }else{
            return (n1 <= 0.0) && (n1 > minDenom) && 
                       (n2 <= 0.0) && (n2 > minDenom);
        }    
    }

    // ----------------------------------
    private TSConstraint convertConstraint(TSConstraint constraint){
        NodeGroupConstraint my_constraint = null;
        if (constraint instanceof TSOpenGroupConstraint ||
                            constraint instanceof TSClosedGroupConstraint ||
                                  constraint instanceof TSSeparateGroupConstraint)
        {
            TSNodeListConstraint tc =  (TSNodeListConstraint) constraint;
            my_constraint = new NodeGroupConstraint();
            my_constraint.setNodeList(tc.getNodeList());

            my_constraint.setPriority(tc.getPriority());

            // Set the kind of constraint based on the type
            if (constraint instanceof TSOpenGroupConstraint){
                // Open, separate and closed groups map to kinds 1, 2 and 3 in the clustering
                // settings; any other constraint type returns null and is left out of the
                // clustering.
                my_constraint.setMode(1);
            }else if (constraint instanceof TSClosedGroupConstraint){
                my_constraint.setMode(3);
            }else if (constraint instanceof TSSeparateGroupConstraint){
                my_constraint.setMode(2);
            }
        }
        return my_constraint;
    }

    /**
     * Simple comparator to order nodes by their angle relative to the center of a 
     * circular region.
     */
    private class NodeAngleComparator implements Comparator{
        private double centerX;
        private double centerY;

        public NodeAngleComparator(double centerX, double centerY){
            this.centerX = centerX;
            this.centerY = centerY;
        }

        public int compare(Object obj1, Object obj2){
            TSDNode n1 = (TSDNode) obj1;
            TSDNode n2 = (TSDNode) obj2;

            double dx1 = n1.getLocalCenterX() - centerX;
            double dy1 = n1.getLocalCenterY() - centerY;

            double dx2 = n2.getLocalCenterX() - centerX;
            double dy2 = n2.getLocalCenterY() - centerY;

            double angle1 = StrictMath.atan2(dy1, dx1);
            double angle2 = StrictMath.atan2(dy2, dx2);

            return((angle1 < angle2) ? -1 : (angle1 > angle2) ? 1 : 0);
        }
    }
  
}
