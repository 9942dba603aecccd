package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.OperationMonitor;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Object to save the state of the original graph in the partition
 * and other associated data.
 */
public class GraphStateSaver
{
    private GraphCopyMapping mapping;

    /**
     * Empty and immutable until setOriginalConnectors is called; only membership checks are done
     * on it.
     */
    private Set originalConnectors = Collections.EMPTY_SET;

    /**
     * Filled during saveGraph with the copies of connectors listed in originalConnectors.
     */
    private Set copiedConnectors = new HashSet();

    /**
     * Maps original connectors to their copies.
     */
    private Map connectorCopies = new HashMap();

    /**
     * Created but never read or written.
     */
    private Map auxiliaryMap = new HashMap();

    /**
     * Creates a saver working on the given mapping.
     */
    public GraphStateSaver(GraphCopyMapping mapper)
    {
        this.mapping = mapper;
    }

    /**
     * Copies the geometry of the cluster graph to the original graph.
     */
    public void restoreGeometry(TSDGraph graph)
    {
        OperationMonitor.checkInterrupt();

        // Nodes first, so node positions are in place before edge paths and labels are written
        // back.
        restoreNodes(graph);
        restoreEdges(graph);
    }

    /**
     * Copies the state of the original graph elements onto the elements
     * of the given cluster graph.
     */
    public void saveGraph(TSDGraph graph)
    {
        OperationMonitor.checkInterrupt();

        for (Iterator it = graph.nodes().iterator(); it.hasNext();)
        {
            TSDNode cluster = (TSDNode) it.next();
            TSDNode origNode = (TSDNode) mapping.getOriginalOfNode(cluster);
            // Must run before the edge loop: edges look up connector copies that this step
            // records.
            saveNodeState(cluster, origNode);
        }
        for (Iterator it = graph.edges().iterator(); it.hasNext();)
        {
            TSDEdge cluster = (TSDEdge) it.next();
            TSDEdge origEdge = (TSDEdge) mapping.getOriginalEdge(cluster);
            // Copies original edge state onto the cluster edge, the opposite direction of
            // restoreEdges.
            restoreEdgeState(cluster, origEdge);
        }
    }

    /**
     * Adjusts all flags and disables geometry updating.
     */
    public void suspendUpdates()
    {
        TSDGraphManager clusterGraphMgr = (TSDGraphManager) mapping.getTargetManager();

        // Turns off events, geometry notification and bounds updating so that bulk copying does
        // not trigger updates; nothing here turns them back on.
        clusterGraphMgr.getEventManager().setFireEvents(false);
        clusterGraphMgr.setGeometryChangeNotified(false);
        clusterGraphMgr.setBoundsUpdatingEnabled(false);

        for (Iterator it = clusterGraphMgr.graphs().iterator(); it.hasNext();)
        {
            TSDGraph g = (TSDGraph) it.next();
            g.setGeometryChangeNotified(false);
        }

        TSDGraph clusterGraph = (TSDGraph) mapping.getTargetGraph();

        clusterGraph.setGeometryChangeNotified(false);
        TSDGraphManager gMgr = (TSDGraphManager) clusterGraph.getOwnerGraphManager();
        gMgr.setBoundsUpdatingEnabled(false);

        TSDGraph originalGraph = (TSDGraph) mapping.getSourceGraph();

        originalGraph.setGeometryChangeNotified(false);
        TSDGraphManager oMgr = (TSDGraphManager) originalGraph.getOwnerGraphManager();
        oMgr.setBoundsUpdatingEnabled(false);

    }

    /** Set the set of original connectors for copying geometry.
     * @param originalConnectors the connectors to copy geometry for
     */
    public void setOriginalConnectors(Set originalConnectors)
    {
        this.originalConnectors = originalConnectors;
    }

    /** Return the set of copied connectors for the connector list previously set.
     * @return the set of copied connectors.
     */
    public Set getCopiedConnectors()
    {
        return copiedConnectors;
    }

    /** Return the copy of the given connector.
     * @param src the source connector
     */
    public TSConnector getConnectorCopy(TSConnector src)
    {
        // Null when the connector was not copied by saveGraph, including a null argument.
        return ((TSConnector) connectorCopies.get(src));
    }

    /**
     * Copies geometry for all the edges in the cluster graph.
     */
    private void restoreEdges(TSDGraph clusterGraph)
    {
        for (Iterator it = clusterGraph.edges().iterator(); it.hasNext();)
        {
            TSDEdge cluster = (TSDEdge) it.next();
            TSDEdge origEdge = (TSDEdge) mapping.getOriginalEdge(cluster);
            // Arguments run copy first, so geometry flows from the cluster edge back to the
            // original.
            saveEdgeState(cluster, origEdge);
        }
    }

    /**
     * Copies geometry for all the nodes in the cluster graph.
     */
    private void restoreNodes(TSDGraph clusterGraph)
    {
        for (Iterator it = clusterGraph.nodes().iterator(); it.hasNext();)
        {

            TSDNode cluster = (TSDNode) it.next();
            TSDNode origNode = (TSDNode) mapping.getOriginalOfNode(cluster);
            restoreNodeState(origNode, cluster);
        }
    }

    /**
     * Sets the original node's local center and local size to the
     * corresponding properties of the given cluster node. Also loops
     * through all connectors of the original node and sets their
     * offset values to those of their corresponding connectors, and
     * copies the label centers back to the original labels.
     *
     * @param origNode the original node.
     * @param cluster  the cluster node.
     */
    private void restoreNodeState(TSDNode origNode, TSDNode cluster)
    {
        // Copies the geometry.
        origNode.setLocalCenter(cluster.getLocalCenterX(),
                cluster.getLocalCenterY());
        origNode.setLocalSizeInternal(cluster.getLocalWidth(),
                cluster.getLocalHeight());

        // Copies the connectors' offsets.
        List connectors = origNode.connectors();

        if (!connectors.isEmpty())
        {
            for (Iterator it2 = connectors.iterator(); it2.hasNext();)
            {
                TSConnector connector = (TSConnector) it2.next();
                // Assumes saveGraph already copied this connector; otherwise this is null and the
                // next line throws.
                TSConnector clusterConnector = getConnectorCopy(connector);

                connector.setProportionalXOffset(clusterConnector.getProportionalXOffset());
                connector.setProportionalYOffset(clusterConnector.getProportionalYOffset());
                connector.setConstantXOffset(clusterConnector.getConstantXOffset());
                connector.setConstantYOffset(clusterConnector.getConstantYOffset());
            }
        }

        for (Iterator labels = cluster.labels().iterator(); labels.hasNext();)
        {
            TSNodeLabel label = (TSNodeLabel) labels.next();
            // Relies on the shared label map holding copy-to-original entries, as written by the
            // partitioner.
            TSNodeLabel origLabel = mapping.getLabelCopy(label);
            origLabel.setLocalCenter(label.getLocalCenter());
        }
    }

    /**
     * Sets the cluster node's shape, local center, local size and original
     * local size to the corresponding properties of the given original node.
     * Also adds a connector to the cluster node for each connector of the
     * original node and copies its attributes.
     *
     * @param cluster  the cluster node.
     * @param origNode the original node.
     */
    private void saveNodeState(TSDNode cluster, TSDNode origNode)
    {
        // Copies the geometry.
        cluster.setShape(origNode.getShape());
        cluster.setLocalCenter(origNode.getLocalCenterX(),
                origNode.getLocalCenterY());
        cluster.setLocalSizeInternal(origNode.getLocalWidth(),
                origNode.getLocalHeight());
        // Kept apart from the local size so the original size survives resizing of the cluster
        // node.
        cluster.setLocalOriginalSize(origNode.getLocalOriginalSize());

        // Copies the connectors' offsets.
        List connectors = origNode.connectors();

        if (!connectors.isEmpty())
        {
            for (Iterator it2 = connectors.iterator(); it2.hasNext();)
            {
                TSConnector connector = (TSConnector) it2.next();

                // Copies the connector offsets.
                TSConnector clusterConnector = cluster.addConnector();
                // Records the copy so that edges and restoreNodeState can find it later.
                connectorCopies.put(connector, clusterConnector);

                clusterConnector.setShape(connector.getShape());
                clusterConnector.setLocalSize(connector.getLocalSize());
                clusterConnector.setProportionalXOffset(connector.getProportionalXOffset());
                clusterConnector.setProportionalYOffset(connector.getProportionalYOffset());
                clusterConnector.setConstantXOffset(connector.getConstantXOffset());
                clusterConnector.setConstantYOffset(connector.getConstantYOffset());
                // Only connectors in the chosen set are reported through getCopiedConnectors.
                if (originalConnectors.contains(connector))
                    copiedConnectors.add(clusterConnector);
            }
        }
    }

    /**
     * Sets the cluster edge's source and target connectors to the copies of
     * the original edge's connectors, then copies the original edge's
     * clipping, path nodes and label offsets onto the cluster edge.
     *
     * @param cluster  the cluster edge.
     * @param origEdge the original edge.
     */
    private void restoreEdgeState(TSDEdge cluster, TSDEdge origEdge)
    {
        // Copies the connectors.
        TSConnector sourceConnector = getConnectorCopy(origEdge.getSourceConnector());
        TSConnector targetConnector = getConnectorCopy(origEdge.getTargetConnector());
        // A missing copy, such as for an edge with no connector, leaves the cluster edge's
        // connector unchanged.
        if (sourceConnector != null)
        {
            cluster.setSourceConnector(sourceConnector);
        }

        if (targetConnector != null)
        {
            cluster.setTargetConnector(targetConnector);
        }

        // Copies from the original edge onto the cluster edge.
        saveEdgeState(origEdge, cluster);
    }


    /**
     * Copies the clipping and path nodes of the first edge onto the second
     * edge and updates the labels mapped to the first edge's labels.
     */
    private void saveEdgeState(TSDEdge cluster, TSDEdge origEdge)
    {
        // Despite the parameter names, data flows from the first argument to the second.
        origEdge.setSourceClipping(cluster.getSourceClipping());
        origEdge.setTargetClipping(cluster.getTargetClipping());

        // Copies the path nodes.
        origEdge.discardAllPathNodes();

        if (cluster.numberOfPathNodes() > 0)
        {
            // One point is reused for every bend; this works only if addLocalPathNode does not
            // keep the given instance.
            TSPoint localCoordinates = new TSPoint();

            for (Iterator it2 = cluster.pathNodes().iterator(); it2.hasNext();)
            {
                TSPNode pathNode = (TSPNode) it2.next();
                pathNode.getLocalCenter(localCoordinates);
                origEdge.addLocalPathNode(origEdge.getTargetEdge(),
                        localCoordinates);
            }
        }

        // Labels of the first argument are pushed to their mapped counterparts.
        restoreEdgeLabels(cluster);
    }

    /**
     * Loops through all edge labels of the given edge and sets their
     * corresponding edge labels' local offset to the edge labels' local offset.
     *
     * @param edge the edge containing the edge labels.
     */
    private void restoreEdgeLabels(TSDEdge edge)
    {
        for (Iterator labels = edge.labels().iterator(); labels.hasNext();)
        {

            TSEdgeLabel label = (TSEdgeLabel) labels.next();
            TSEdgeLabel origLabel = mapping.getEdgeLabelCopy(label);

            // Labels without a mapped counterpart are skipped.
            if (origLabel != null)
            {
                origLabel.setDistanceFromSource(
                        label.getDistanceFromSource());
                origLabel.setLocalOffset(label.getLocalOffsetX(),
                        label.getLocalOffsetY());
            }
        }
    }

    /**
     * Removes all node and edge labels from the given graph.
     *
     * @param graph the graph to remove labels from.
     */
    public void clearLabels(TSDGraph graph)
    {
        for (Iterator nodes = graph.nodes().iterator(); nodes.hasNext();)
        {
            TSDNode node = (TSDNode) nodes.next();
            // Clears the label lists directly.
            node.labels().clear();
        }
        for (Iterator edges = graph.edges().iterator(); edges.hasNext();)
        {
            TSDEdge edge = (TSDEdge) edges.next();
            edge.labels().clear();
        }
    }
}
