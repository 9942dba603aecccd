package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.NodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.LevelGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.WeightedNodeGroup;
import com.ralrotro.algorithm.layout.internalanalysis.AcyclicAnalysisGraph;
import com.ralrotro.algorithm.layout.internalanalysis.AcyclicLayoutStep;
import com.ralrotro.algorithm.layout.internalanalysis.AcyclicResult;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents a graph private to ordering. It models chains, pairs,
 * groups and same layer constraints added to the ordering.
 */
abstract class AbstractOrderingGraph {

    /**
     * A graph that represents internal relations of the ordering graph.
     */
    private TSGraph graph = new TSGraph();

    /**
     * Maps graph nodes to their representative node in the collect graph.
     */
    private Map representatives = new HashMap();

    /**
     * Stores newly added nodes.
     */
    private List addedNodes = new ArrayList();

    /**
     * Stores removed nodes.
     */
    private List removedNodes = new ArrayList();

    /**
     * Stores newly added edges.
     */
    private List addedEdges = new ArrayList();

    /**
     * Stores removed edges.
     */
    private List removedEdges = new ArrayList();

    /**
     * Maps each node to an entry node of a group.
     */
    private Map entryAnchors = new HashMap();

    /**
     * Maps each node of a group to an exit node of a group.
     */
    private Map exitAnchors = new HashMap();

    /**
     * Maps each node to the group it belogs to, if any.
     */
    private Map groupOf = new HashMap();

    /**
     * Stores nodes that belong to pairs.
     */
    private Set pairedNodes = new HashSet();

    /**
     * Stores nodes that belong to chains.
     */
    private Set chainedNodes = new HashSet();

    /**
     * Stores nodes marked as paired since the last commit.
     */
    private Set addedPairedNodes = new HashSet();

    /**
     * Stores nodes marked as chained since the last commit.
     */
    private Set addedChainedNodes = new HashSet();

    /**
     * Stores chain nodes assigned to a group since the last commit.
     */
    private List groupedNodes = new ArrayList();

    /**
     * Stores nodes that can be merged.
     */
    private Set mergeableNodes = new HashSet();

    /**
     * A list of groups added to the ordering graph since the last commit.
     */
    private List groups = new ArrayList();

    /**
     * Stores whether some object was rejected during the adding process.
     */
    private boolean aborted = false;

    /*
     * The following mutators add objects to the underlying ordering graph in
     * order.
     */

    /**
     * Adds "simple" objects like groups and pairs to the ordering graph. In
     * order to reduce complexity, this method handles one object at a moment.
     * 
     * The following methods are routed:
     * <ul>
     * <li>Pair - <code>addPair</code></li>
     * <li>Chain - <code>addChain</code></li>
     * <li>Group - <code>addGroup</code></li>
     * <li>Layer - <code>addSameLayerNodes</code></li>
     * </ul>
     * 
     * @param object
     *                simple object: group, pair chain etc.
     */
    void addObject(Object object) {
        // Once one object has been rejected, every later add is ignored until commit() clears the
        // flag, so a batch is accepted or undone as a whole.
        if (aborted) {
            return;
        }

        // Add chain defined by the chain.
        if (object instanceof WeightedNodeGroup) {
            // The instanceof tests run in this order, so an object of more than one of these types
            // takes the first matching route only.
            addChain((WeightedNodeGroup) object, false);

        } else
        // Add pair defined by the pair.
        if (object instanceof NodeAlignmentGroup) {
            addPair((NodeAlignmentGroup) object, false);

        } else
        // Add group defined by the group.
        if (object instanceof NodeGroup) {
            addGroup((NodeGroup) object);

        } else
        // Add layer defined by the layer.
        if (object instanceof LevelGroup) {
            addSameLayerNodes((LevelGroup) object);
        }
    }

    /**
     * Adds "simple" objects like pairs and chains to the ordering graph. In
     * order to reduce complexity, this method handles one object at a moment.
     * Legality checking can be skipped.
     * 
     * The following methods are routed:
     * <ul>
     * <li>Pair - <code>addPair</code></li>
     * <li>Chain - <code>addChain</code></li>
     * </ul>
     * 
     * @param object
     *                simple object: pair or chain.
     * @param checked
     *                when true legality is not checked.
     */
    void addObjectChecked(Object object, boolean checked) {
        // The flag is checked here as well, so a rejection before this call also suppresses
        // objects whose checks are skipped.
        if (aborted) {
            return;
        }

        // Add chain defined by the chain.
        if (object instanceof WeightedNodeGroup) {
            addChain((WeightedNodeGroup) object, checked);

        } else
        // Add pair defined by the pair.
        if (object instanceof NodeAlignmentGroup) {
            addPair((NodeAlignmentGroup) object, checked);
        }
    }

    /**
     * Adds "simple" objects like groups and pairs to the ordering graph. It
     * iterates over the list and routes each object to
     * <code>addObject</code>. Once an object has been rejected, the
     * remaining objects are ignored.
     * 
     * @param list
     *                list of groups and pairs.
     */
    void addObjects(List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            addObject(iterator.next());
        }
    }

    /**
     * Removes representative nodes and related edges and cleans up the mapping
     * structure if adding was aborted or the graph is not acyclic. Otherwise the
     * changes are kept.
     * 
     * @return <code>true</code> if the changes were accepted,
     *         <code>false</code> if they were undone.
     */
    boolean commit() {
        // Keep track of the ordering outcome.
        boolean result = true;

        // Clean up changes or accept them.
        if (aborted || !isAcyclic(graph)) {
            // Just clean up changes caused by the ordering.

            // Keep track of the nodes added during last ordering process.
            Set setOfAdded = new HashSet(addedNodes);
            // The added-node and added-edge sets let the re-insert loops below skip objects that
            // were both added and removed in this round, so none is inserted twice.
            Set setOfAddedEdges = new HashSet(addedEdges);

            // Remove newly added nodes from the our graph.
            Iterator iterator = addedNodes.iterator();
            TSNode node = null;
            while (iterator.hasNext()) {
                node = (TSNode) iterator.next();
                // An added node may already have been taken out of the graph, for example by
                // mergeNodes, so only owned nodes are removed.
                if (node.isOwned()) {
                    graph.remove(node);
                }
                // Remove node from the mapping list.
                List members = getMembers(node);
                if (members != null) {
                    Iterator iterator2 = members.iterator();
                    while (iterator2.hasNext()) {
                        representatives.remove(iterator2.next());
                    }
                }
            }

            // Remove newly added edges from the our graph.
            iterator = addedEdges.iterator();
            TSEdge edge = null;
            while (iterator.hasNext()) {
                edge = (TSEdge) iterator.next();
                // Removing a node can already have taken its edges with it, so only edges still
                // owned are removed.
                if (edge.isOwned()) {
                    graph.remove(edge);
                }
            }

            // Re-add removed nodes.
            iterator = removedNodes.iterator();
            node = null;
            while (iterator.hasNext()) {
                node = (TSNode) iterator.next();
                if (!setOfAdded.contains(node)) {
                    // Insert the node back.
                    graph.insert(node);

                    // Update the mapping list.
                    Iterator iterator2 = getMembers(node).iterator();
                    while (iterator2.hasNext()) {
                        representatives.put(iterator2.next(), node);
                    }
                }
            }

            // Re-add removed edges.
            iterator = removedEdges.iterator();
            edge = null;
            while (iterator.hasNext()) {
                edge = (TSEdge) iterator.next();
                if (!setOfAddedEdges.contains(edge)) {
                    graph.insert(edge);
                }
            }

            // Reset changes.
            Iterator nodeIterator = addedNodes.iterator();
            // Anchor, group and mergeable entries made in this round are dropped, so a rejected
            // round leaves no group mapping behind.
            while (nodeIterator.hasNext()) {
                mergeableNodes.remove(nodeIterator.next());
            }
            Iterator nodeGroupIterator = groups.iterator();
            while (nodeGroupIterator.hasNext()) {
                Iterator memberIterator = ((NodeGroup) nodeGroupIterator.next())
                    .getNodes().iterator();
                while (memberIterator.hasNext()) {
                    TSNode member = (TSNode) memberIterator.next();
                    entryAnchors.remove(member);
                    exitAnchors.remove(member);
                    groupOf.remove(member);
                }
            }
            Iterator groupedIterator = groupedNodes.iterator();
            while (groupedIterator.hasNext()) {
                Object member = groupedIterator.next();
                entryAnchors.remove(member);
                exitAnchors.remove(member);
                groupOf.remove(member);
            }
            pairedNodes.removeAll(addedPairedNodes);
            chainedNodes.removeAll(addedChainedNodes);

            result = false;
        }

        // Clean up change log lists.
        addedNodes.clear();
        removedNodes.clear();
        addedEdges.clear();
        removedEdges.clear();
        groups.clear();
        addedPairedNodes.clear();
        addedChainedNodes.clear();
        groupedNodes.clear();

        // Reset state.
        aborted = false;

        return result;
    }

    /**
     * Returns the position of the given node on its layer.
     */
    abstract int getPosition(TSNode node);

    /*
     * Mutators for the simple object.
     */

    /**
     * Maps the chain over the graph.
     * 
     * @param chain
     *                chain to be mapped.
     */
    private void addChain(WeightedNodeGroup chain, boolean checked) {
        // An unchecked chain is rejected when any of its nodes is already in a group.
        if (!checked && !canAddChain(chain)) {
            // Just prevent adding and indicate result.
            aborted = true;
            return;
        }

        // Process only non trivial chains.
        if (chain.getNodes().size() >= 2) {

            // Expand chain of representative nodes to chain of real level nodes.
            {
                // Iterate over the chain.
                Iterator iterator = chain.getNodes().iterator();
                NodeGroup currentGroup = null;
                List delayedNodes = new LinkedList();
                while (iterator.hasNext()) {
                    TSNode node = (TSNode) iterator.next();
                    // Dummy nodes lying between two nodes of the same group take over that group's
                    // anchors and membership. For example, in the chain G1, d1, d2, G2, where G1
                    // and G2 share a group, d1 and d2 join that group.
                    if (currentGroup != null && getGroup(node) == currentGroup) {
                        // Treat the chain as the proper group.
                        // Either extend the current group by delayed nodes.
                        Iterator iterator2 = delayedNodes.iterator();
                        while (iterator2.hasNext()) {
                            TSNode iteratorNode = (TSNode) iterator2.next();
                            entryAnchors.put(iteratorNode, getEntryAnchor(node));
                            exitAnchors.put(iteratorNode, getExitAnchor(node));
                            groupOf.put(iteratorNode, currentGroup);
                            groupedNodes.add(iteratorNode);
                        }
                        // Clean up delayed nodes queue as handled.
                        delayedNodes.clear();

                    } else if (getGroup(node) != null) {
                        // Change current group.
                        currentGroup = getGroup(node);
                        // Clean up delayed nodes queue. This nodes are
                        // irrelevant because they are enclosed.
                        delayedNodes.clear();

                    } else if (node instanceof LayeredNode
                               && ((LayeredNode) node).isDummy()) {

                        // Store dummy nodes for delayed reconnect.
                        delayedNodes.add(node);
                    }
                }
            }

            // For each pair of nodes we reconnect them considering represenative
            // edges of nodes are laying in the same groups.
            {
                Iterator iterator = chain.getNodes().iterator();
                // The chain has at least two nodes here, so this next() call is always safe.
                TSNode source = (TSNode) iterator.next();
                while (iterator.hasNext()) {
                    TSNode target = (TSNode) iterator.next();
                    // Check if nodes belongs to the same group. In this case
                    // connect nodes directly.
                    if (getGroup(source) == getGroup(target)) {
                        addedEdges.add(graph.addEdge(
                            getRepresentative(source),
                            getRepresentative(target)));

                    } else {
                        // For nodes in different groups the edge runs from the source group's exit
                        // anchor to the target group's entry anchor, so each group is entered and
                        // left only through its anchors.
                        addedEdges.add(graph.addEdge(
                            getSourceAnchor(source),
                            getTargetAnchor(target)));
                    }
                    // Assign next source.
                    source = target;
                }
            }

            // Mark chain nodes as chained.
            markNodes(chainedNodes, addedChainedNodes, chain.getNodes());
        }
    }

    /**
     * Maps the pair over the graph.
     * 
     * @param pair
     *                a pair of nodes aligned on the same layer.
     */
    private void addPair(NodeAlignmentGroup pair, boolean checked) {
        // A pair with an empty side is skipped without aborting, so it never causes the batch to
        // be undone.
        if (pair.getTopNodes().isEmpty() || pair.getBottomNodes().isEmpty()) {
            return;
        }

        if (!checked && !canAddPair(pair)) {
            // Just prevent adding and indicate result.
            aborted = true;
            return;
        }

        // Add merged node to the graph.
        Object group = null;
        // Top nodes feed into the merged node and the merged node feeds into bottom nodes; a cycle
        // through the top and bottom nodes is caught by the acyclicity check in commit().
        TSNode mergedNode = graph.addNode();
        addedNodes.add(mergedNode);

        // Mark merged node as mergeable.
        mergeableNodes.add(mergedNode);

        // Iterate over the list of top nodes associated with represented by the
        // pair and connect the merged node to them. In the same way process
        // bottom nodes but in reverse order.
        List topNodeList = pair.getTopNodes();
        List bottomNodeList = pair.getBottomNodes();

        // Connect merged node to the nodes belonging to the appropriate list.
        Iterator iterator;
        TSNode source = mergedNode;
        TSNode target = mergedNode;
        iterator = topNodeList.iterator();
        while (iterator.hasNext()) {
            TSNode node = (TSNode) iterator.next();

            // Compare list nodes and current group.
            if (group != null && getGroup(node) == group) {
                graph.addEdge(getRepresentative(node), mergedNode);
            }
            // Create edge between merged node and list node which represents
            // node from it.
            else {
                addedEdges.add(graph.addEdge(getSourceAnchor(node), target));
            }
        }

        iterator = bottomNodeList.iterator();
        while (iterator.hasNext()) {
            TSNode node = (TSNode) iterator.next();

            // Compare list nodes and current group.
            if (group != null && getGroup(node) == group) {
                graph.addEdge(mergedNode, getRepresentative(node));
            }
            // Create edge between merged node and list node which represents
            // node from it.
            else {
                addedEdges.add(graph.addEdge(source, getTargetAnchor(node)));
            }
        }

        // Mark proper nodes as paired.
        markNodes(pairedNodes, addedPairedNodes, pair.getTopNodes());
        markNodes(pairedNodes, addedPairedNodes, pair.getBottomNodes());
    }

    /**
     * Adds the nodes to the marked set and records the newly marked ones.
     */
    private void markNodes(Set marked, Set added, List nodes) {
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            Object node = iterator.next();
            if (marked.add(node)) {
                added.add(node);
            }
        }
    }

    /**
     * Maps the same layer constraint over the graph.
     * 
     * @param layer
     *                indicates nodes that have to be on the same layer.
     */
    private void addSameLayerNodes(LevelGroup layer) {
        // A layer of zero or one node is ignored without aborting.
        if (layer.getNodes().size() > 1) {
            if (canAddSameLayer(layer)) {
                // Traverse the list of nodes representing layer. Collect their
                // representative nodes.
                List representativeNodes = new ArrayList();
                TSNode node;
                TSNode representative;
                Iterator iterator = layer.getNodes().iterator();
                Set set = new HashSet(); // Stores unique set of nodes.
                while (iterator.hasNext()) {
                    // Get representative node for the certain node.
                    node = (TSNode) iterator.next();
                    representative = getRepresentative(node);

                    // Check if the node has been added. This ensures a set of
                    // unique nodes are processed.
                    if (set.add(representative)) {
                        representativeNodes.add(representative);
                    }
                }
                mergeNodes(representativeNodes);

            } else {
                // Indicate result.
                aborted = true;
            }
        }
    }

    /**
     * Maps the group over the graph. Edges leading from outer nodes to the
     * representative nodes of the group are redirected to the entry anchor of
     * the group, and edges leading from them to outer nodes start at the exit
     * anchor of the group.
     */
    private void addGroup(NodeGroup group) {
        // canAddGroup may create representatives; these are logged as added nodes, so commit() can
        // remove them if the round fails.
        if (!canAddGroup(group)) {
            // Do no add that group and indicate result.
            aborted = true;
            return;
        }

        // Create special nodes marking an entrance and an exit for the entire
        // group.
        createAnchors(group.getNodes());

        // By definition nodes marked by group have the same representative
        // outside the ordering graph.
        List representativeNodes = new ArrayList();
        Iterator iterator = group.getNodes().iterator();
        TSNode node;
        while (iterator.hasNext()) {
            node = (TSNode) iterator.next();
            representativeNodes.add(getRepresentative(node));

            // Record group membership.
            groupOf.put(node, group);
        }

        // This is going to be complicated part. Now we need to find intersection
        // between group nodes neigbors.
        List commonNeighbors = findCommonNeighbors(group.getNodes());

        // Add them to the representative nodes.
        representativeNodes.addAll(commonNeighbors);

        // Disconnect all representative nodes from its original environment.
        detachOuterEdges(group, representativeNodes);

        // Reconnect representative nodes so that currently represented structure
        // could be mapped to a newly added nodes.
        reconnectGroup(group.getNodes());

        // Remember the group so that its mappings can be cleaned up on commit.
        groups.add(group);
    }

    /**
     * Reconnects representative nodes within the group. Each representative
     * node is connected from the entry anchor and to the exit anchor of its
     * node.
     * 
     * @param nodes
     *                group members.
     */
    private void reconnectGroup(List nodes) {
        Iterator iterator = nodes.iterator();
        TSNode node;
        TSNode representativeNode;
        while (iterator.hasNext()) {
            node = (TSNode) iterator.next();
            representativeNode = getRepresentative(node);

            // Add edge from entrance node to the representative node.
            graph.addEdge(getEntryAnchor(node), representativeNode);

            // Add edge from representative node to the exit node.
            graph.addEdge(representativeNode, getExitAnchor(node));
        }
    }

    /**
     * All nodes representing group nodes must be detached from the structure
     * which is out of the group. Removed edges are replaced by edges to the
     * entry anchor and from the exit anchor of the group.
     * 
     * @param group
     *                a group of nodes processed by the ordering graph.
     * @param representativeNodes
     *                a list of the representative nodes, expected to contain
     *                both group and common representative nodes for neighbour
     *                nodes.
     */
    private void detachOuterEdges(NodeGroup group,
            List representativeNodes) {
        // Prepare useful sets.
        Set representativeSet = new HashSet(representativeNodes);

        // Get group anchors helpful during edge redirection.
        TSNode entryAnchorNode = getGroupEntry(group);
        TSNode exitAnchorNode = getGroupExit(group);

        // Detach each representative node.
        Iterator nodeIterator = representativeNodes.iterator();
        TSNode node = null;
        TSEdge edge = null;
        while (nodeIterator.hasNext()) {
            node = (TSNode) nodeIterator.next();

            // Detach in edges.
            Iterator inIterator = new ArrayList(node.inEdges()).iterator();
            while (inIterator.hasNext()) {
                edge = (TSEdge) inIterator.next();
                if (!representativeSet.contains(edge.getSourceNode())) {
                    // Remove edge and store it on the list of removed edges.
                    graph.remove(edge);
                    removedEdges.add(edge);

                    // Connect the outer source node with the entry anchor.
                    graph.addEdge(edge.getSourceNode(), entryAnchorNode);
                }
            }

            // Detach out edges.
            Iterator outIterator = new ArrayList(node.outEdges()).iterator();
            while (outIterator.hasNext()) {
                edge = (TSEdge) outIterator.next();
                if (!representativeSet.contains(edge.getTargetNode())) {
                    // Remove edge and store it on the list of removed edges.
                    graph.remove(edge);
                    removedEdges.add(edge);

                    // Connect the exit anchor with the outer target node.
                    graph.addEdge(exitAnchorNode, edge.getTargetNode());
                }
            }
        }
    }

    /**
     * Creates an entry and an exit anchor node shared by all given group nodes.
     * 
     * @param nodes
     *                list of nodes.
     */
    private void createAnchors(List nodes) {
        // Create the entry and exit anchor nodes.
        TSNode entryNode = graph.addNode();
        TSNode exitNode = graph.addNode();

        // Register added nodes.
        addedNodes.add(entryNode);
        addedNodes.add(exitNode);

        // Map each group node to the anchors.
        Iterator nodeIterator = nodes.iterator();
        while (nodeIterator.hasNext()) {
            TSNode node = (TSNode) nodeIterator.next();

            // Update structure.
            entryAnchors.put(node, entryNode);
            exitAnchors.put(node, exitNode);
        }
    }

    /**
     * Finds mergeable nodes that are both a predecessor and a successor of the
     * representative nodes of the given group nodes.
     * 
     * @param nodes
     *                all nodes representing group.
     * 
     * @return a list of nodes representing neighborhood of the group. The list
     *         do not contains group nodes.
     */
    private List findCommonNeighbors(List nodes) {
        List commonNeighbors = new ArrayList();

        // Prepare useful sets.
        Set originalSet = new HashSet();
        Set neighborSet = new HashSet();

        // Gather all nodes.
        Iterator nodeIterator = nodes.iterator();
        while (nodeIterator.hasNext()) {
            TSNode node = getRepresentative((TSNode) nodeIterator.next());

            // Collect neighbors by checking incoming edges of the current node.
            Iterator inIterator = node.inEdges().iterator();
            while (inIterator.hasNext()) {
                // Get edge.
                TSEdge edge = (TSEdge) inIterator.next();
                // A mergeable source node is a common neighbor candidate.
                if (mergeableNodes.contains(edge.getSourceNode())
                    && originalSet.add(edge.getSourceNode())) {
                    commonNeighbors.add(edge.getSourceNode());
                }
            }

            // Gather mergeable target nodes of outgoing edges.
            Iterator outIterator = node.outEdges().iterator();
            while (outIterator.hasNext()) {
                TSEdge edge = (TSEdge) outIterator.next();

                // If the target node is about the rule just add it to the set.
                if (mergeableNodes.contains(edge.getTargetNode())) {
                    neighborSet.add(edge.getTargetNode());
                }
            }
        }

        // Keep only the candidates that are also targets of outgoing edges.
        commonNeighbors.retainAll(neighborSet);

        return commonNeighbors;
    }

    /*
     * Representative node operations.
     */

    /**
     * Returns a representative node for the given node. If the representative
     * node does not exist it is created and returned.
     * 
     * @param node
     *                a node which representative to be returned.
     * 
     * @return a representative node for the given node.
     */
    protected TSNode getRepresentative(TSNode node) {
        TSNode representativeNode = (TSNode) representatives.get(node);
        // Looking up a node's representative creates one when missing, so even read-only checks
        // such as canAddGroup and collectMembers change the graph and the added-node log.
        if (representativeNode == null) {
            // Create node and a nodes structure.
            representativeNode = graph.addNode();

            // Register new node.
            addedNodes.add(representativeNode);

            // Indicate representivity.
            representatives.put(node, representativeNode);
            setRepresentative(representativeNode, node);
        }
        return representativeNode;
    }

    /**
     * Stores a represented node in the utility object of a representative node.
     * 
     * @param node
     *                the representative node.
     * @param representative
     *                the node represented by it.
     */
    private void setRepresentative(TSNode node, TSNode representative) {
        // The utility object holds a single TSNode for a plain representative and a List for a
        // merged one; getMembers depends on exactly these two forms.
        node.setUtilityObject(representative);
    }

    /**
     * Stores the list of represented nodes in the utility object of a
     * representative node.
     * 
     * @param representative
     *                the representative node.
     * @param members
     *                the nodes represented by it.
     */
    private void setMembers(TSNode representative, List members) {
        representative.setUtilityObject(members);
    }

    /**
     * Returns a list of nodes that were linked to the given representative node.
     * 
     * @param node
     *                a representative node linking many other nodes.
     * @return a list of the nodes linked to the given node or <code>null</code>
     *         if node is not a representative node.
     */
    protected List getMembers(TSNode node) {
        List members = null;
        // Any other utility object, including null, gives null. Callers that call size() or
        // iterate on the result assume the node is a representative.
        if (node.getUtilityObject() instanceof List) {
            members = (List) node.getUtilityObject();
        } else if (node.getUtilityObject() instanceof TSNode) {
            members = new LinkedList();
            members.add(node.getUtilityObject());
        }
        return members;
    }

    /*
     * Internal utilities
     */

    /**
     * A check of the chain against our ordering representation. A chain cannot
     * be added when one of its nodes belongs to a group.
     * 
     * @param chain
     *                chain to be checked.
     * 
     * @return <code>true</code> if chain can be added,
     *         <code>false</code> if chain cannot be added.
     */
    private boolean canAddChain(WeightedNodeGroup chain) {
        boolean result = true;
        Iterator iterator = chain.getNodes().iterator();
        // The loop stops at the first grouped node.
        while (result && iterator.hasNext()) {
            if (getGroup((TSNode) iterator.next()) != null) {
                result = false;
            }
        }
        return result;
    }

    /**
     * A pair cannot be added when one of its top or bottom nodes belongs to a
     * group.
     * 
     * @param pair
     *                pair of nodes.
     * 
     * @return <code>true</code> if pair can be added, <code>false</code> if
     *         pair cannot be added due to some constraints.
     */
    private boolean canAddPair(NodeAlignmentGroup pair) {
        boolean result = true;
        List nodes = new LinkedList(pair.getTopNodes());
        nodes.addAll(pair.getBottomNodes());
        Iterator iterator = nodes.iterator();
        while (result && iterator.hasNext()) {
            if (getGroup((TSNode) iterator.next()) != null) {
                result = false;
            }
        }
        return result;
    }

    /**
     * A group cannot be added when some of its nodes already belongs to a
     * group, a pair or a chain, or has a merged representative.
     * 
     * @param group
     *                group of nodes.
     * 
     * @return <code>true</code> if group can be added, <code>false</code> if
     *         group cannot be added due to some constraints.
     */
    private boolean canAddGroup(NodeGroup group) {
        boolean result = true;
        Iterator iterator = group.getNodes().iterator();
        TSNode node;
        TSNode representative;
        while (iterator.hasNext() && result) {
            node = (TSNode) iterator.next();
            representative = getRepresentative(node);
            // The group cannot be added when some nodes already belongs to other
            // groups or pairs or trivial nodes have their merged representative
            if (getGroup(node) != null || getMembers(representative).size() > 1
                || pairedNodes.contains(node) || chainedNodes.contains(node)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * A node of the layer cannot belong to a group. Also it has to have unique
     * position, which means no other member of the layer has the same position.
     * It can be caused by merged nodes.
     * 
     * @param layer
     *                nodes that must be located on the same layer.
     * 
     * @return <code>true</code> if layer can be added, <code>false</code> if
     *         layer cannot be added due to some constraints.
     */
    private boolean canAddSameLayer(LevelGroup layer) {
        boolean result = true;
        Iterator iterator;

        // Check if individual nodes are free of group constraints.
        iterator = layer.getNodes().iterator();
        while (iterator.hasNext() && result) {
            if (getGroup((TSNode) iterator.next()) != null) {
                result = false;
            }
        }

        // Check if there are nodes with the same position on the layer.
        Set positions = new HashSet();
        // Members of merged representatives are counted as well, so two nodes brought in through
        // different merges that hold the same position also reject the layer.
        iterator = collectMembers(layer.getNodes()).iterator();
        while (iterator.hasNext() && result) {
            TSNode member = (TSNode) iterator.next();
            // getPosition is abstract; equal positions among the members mean the layer cannot be
            // merged, so the add fails.
            if (!positions.add(new Integer(getPosition(member)))) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Collects all members of the representative nodes of the given nodes. Each
     * representative node is processed once.
     * 
     * @param nodes
     *                nodes from which all members are collected.
     * 
     * @return list with the members of the representative nodes.
     */
    private List collectMembers(List nodes) {
        List members = new ArrayList();
        Set set = new HashSet();
        TSNode node;
        TSNode representative;
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            node = (TSNode) iterator.next();
            representative = getRepresentative(node);
            if (!set.contains(representative)) {
                members.addAll(getMembers(representative));
                set.add(representative);
            }
        }
        return members;
    }

    /**
     * Retrieves all groups that contains nodes belonging to the given list of
     * nodes.
     * 
     * @param nodes
     *                the list of nodes to search.
     * 
     * @return set of groups, case when empty set means that there are no groups
     *         in the given list.
     */
    private Set collectGroups(List nodes) {
        // Create set for groups.
        Set groups = new HashSet();
        Iterator nodeIterator = nodes.iterator();
        NodeGroup group = null;
        while (nodeIterator.hasNext()) {
            group = getGroup((TSNode) nodeIterator.next());
            if (group != null) {
                // Add determined group. Remember no duplications are
                // allowed.
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * Returns the group of the given node or a null if the node is not a member
     * of any group.
     * 
     * @param node
     *                a node which group is to be returned.
     * 
     * @return the group of the given node or a null if the node is not a member
     *         of any group.
     */
    protected NodeGroup getGroup(TSNode node) {
        return (NodeGroup) groupOf.get(node);
    }

    /**
     * Returns group entry anchor.
     * 
     * @param node
     *                a node which is of a group.
     * 
     * @return entry anchor for a group where a node belongs to.
     */
    private TSNode getEntryAnchor(TSNode node) {
        return (TSNode) entryAnchors.get(node);
    }

    /**
     * Returns group exit anchor.
     * 
     * @param node
     *                a node which is of a group.
     * 
     * @return exit anchor for a group where a node belongs to.
     */
    private TSNode getExitAnchor(TSNode node) {
        return (TSNode) exitAnchors.get(node);
    }

    /**
     * Retrives an entry node associated with the group.
     * 
     * @param group
     *                a group to be processed.
     * 
     * @return an entry node associated with the group.
     */
    private TSNode getGroupEntry(NodeGroup group) {
        // Every member of a group maps to the same anchors, so the first member is enough; an
        // empty group would throw here.
        return getEntryAnchor((TSNode) group.getNodes().get(0));
    }

    /**
     * Retrives an exit node associated with the group.
     * 
     * @param group
     *                a group to be processed.
     * 
     * @return an exit node associated with the group.
     */
    private TSNode getGroupExit(NodeGroup group) {
        return getExitAnchor((TSNode) group.getNodes().get(0));
    }

    /**
     * Finds an anchor for edge start point.
     * 
     * @param node
     *                a node which is an original edge source.
     * 
     * @return a node which hosts the original source of an edge.
     */
    private TSNode getSourceAnchor(TSNode node) {
        // Nodes in a group leave through the group's exit anchor; other nodes use their own
        // representative.
        TSNode result = getExitAnchor(node);
        if (result == null) {
            result = getRepresentative(node);
        }
        return result;
    }

    /**
     * Finds an anchor for edge target node.
     * 
     * @param node
     *                a node which is an original edge target.
     * 
     * @return a node which hosts the original target of an edge.
     */
    private TSNode getTargetAnchor(TSNode node) {
        TSNode result = getEntryAnchor(node);
        if (result == null) {
            result = getRepresentative(node);
        }
        return result;
    }

    /**
     * Replaces the given representative nodes by a single merged node that
     * represents all their members.
     */
    private void mergeNodes(List nodes) {
        Set nodeSet = new HashSet(nodes);
        List members = new ArrayList();
        TSNode node;
        TSNode source;
        TSNode target;
        TSNode mergedNode = graph.addNode();
        addedNodes.add(mergedNode);

        // Connect merged node to nodes adjacent to nodes represented by
        // representative nodes the layer is populated with.
        Iterator nodeIterator = nodes.iterator();
        while (nodeIterator.hasNext()) {
            node = (TSNode) nodeIterator.next();
            members.addAll(getMembers(node));

            // In edges
            Iterator inIterator = node.inEdges().iterator();
            while (inIterator.hasNext()) {
                source = ((TSEdge) inIterator.next()).getSourceNode();
                // An in-edge between two merged nodes becomes a self-loop on the merged node,
                // while the out-edge loop skips such targets; the two sides treat internal edges
                // differently.
                if (nodeSet.contains(source)) {
                    source = mergedNode;
                }
                // The new edges are not logged in addedEdges; they go when the merged node is
                // removed during a rollback.
                graph.addEdge(source, mergedNode);
            }

            // Out edges.
            Iterator outIterator = node.outEdges().iterator();
            while (outIterator.hasNext()) {
                target = ((TSEdge) outIterator.next()).getTargetNode();
                if (!nodes.contains(target)) {
                    graph.addEdge(mergedNode, target);
                }
            }
        }

        // Update the set representative node and its members.
        Iterator iterator = members.iterator();
        while (iterator.hasNext()) {
            // Every member now maps to the merged node; a rollback points them back to their old
            // representatives through removedNodes.
            representatives.put(iterator.next(), mergedNode);
        }
        setMembers(mergedNode, members);

        // Remove all merged nodes from the graph.
        nodeIterator = nodes.iterator();
        while (nodeIterator.hasNext()) {
            node = (TSNode) nodeIterator.next();

            // Register removed node.
            removedNodes.add(node);
            // Remove from the graph.
            graph.remove(node);
        }
    }

    /**
     * Runs the acyclicity analysis on the given graph.
     * 
     * @return <code>true</code> if the ordering graph is acyclic, false
     *         otherwise.
     */
    private boolean isAcyclic(TSGraph graph) {
        // Declare objects.
        AcyclicLayoutStep step;
        AcyclicAnalysisGraph input;
        AcyclicResult output;

        // Initialize objects.
        step = new AcyclicLayoutStep();
        // The analysis runs on the whole ordering graph, so a cycle from any object added since
        // the last commit rejects the entire round.
        input = new AcyclicAnalysisGraph(graph);
        output = new AcyclicResult();

        // Do the work.
        step.setInput(input);
        step.setOutput(output);
        step.run();

        return output.isAcyclic();
    }

    /**
     * Returns a graph used by the ordering graph.
     * 
     * @return a graph used by the ordering graph.
     */
    protected TSGraph getGraph() {
        return graph;
    }

}
