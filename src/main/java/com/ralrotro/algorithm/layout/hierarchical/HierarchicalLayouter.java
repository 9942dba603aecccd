package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutContextBase;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.ConstrainedCoordinateAssigner;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.RoutingGraphHolder;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.CoordinateAssignmentSettings;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.CoordinateAssignmentContext;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.CoordinateAssignmentAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.CoordinateAssignmentOptions;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.ConstraintCoordinateAssigner;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.DirectionSettings;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.layering.HierarchicalConstraintLayerer;
import com.ralrotro.algorithm.layout.hierarchical.layering.LayeringOptions;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingConstraintBuilder;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingParameters;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingResult;
import com.ralrotro.algorithm.layout.hierarchical.ordering.NodeListResult;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingContext;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingCopier;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingInput;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingApplier;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingSettings;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingTask;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingContext;
import com.ralrotro.algorithm.layout.NodeSpacingParameters;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.BendRemovalPostProcessor;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.BendRemovalContext;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.BendRemovalAlgorithm;
import com.ralrotro.algorithm.layout.partition.clustering.ListHolder;
import com.ralrotro.algorithm.layout.partition.clustering.ComponentOrderer;
import com.ralrotro.algorithm.layout.partition.clustering.ComponentContext;
import com.ralrotro.algorithm.layout.partition.clustering.NodeOrderResult;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;
import com.ralrotro.algorithm.layout.routing.MultiPassEdgeRouter;
import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSGroupConstraint;
import com.ralrotro.service.layout.TSHasDirectionConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.service.layout.TSWithinRangeConstraint;
import com.ralrotro.util.TSSystem;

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

/**
 * This component lays out a directed graph with an aim of showing the hierarchy of
 * the graph. Nodes are therefore placed into different layers, or levels, depending
 * on how deep they are within the hierarchical structure.
 */
public class HierarchicalLayouter extends OrthogonalEdgeRouter {

	/** The algorithm settings. */
	private HierarchicalLayoutSettings settings;
	
	/** The list of nodes that must be in the first side. */
	private LinkedList firstSideNodes;
	
	/** The list of nodes that must be in the second side. */
	private LinkedList secondSideNodes;
	
	/** The list of nodes that must be in the third side. */
	private LinkedList thirdSideNodes;
	
	/** The list of nodes that must be in the fourth side. */
	private LinkedList fourthSideNodes;
	
	/** The constraint list. */
	private List constraints;
	
	/** The layered graph. */
	private LayeredGraph layeredGraph;	
    
    /** The items produced by the ordering constraint builder. */
    private List layoutItems;
    
    /** The node positions. */
    private List layerPositions;    
	
	/** The node ranks. (node -> rank) */
	private NodeLevelMap nodeRanks;
    
    /** The coordinate result. */
    private CoordinateAssignmentContext coordinateResult;
	
	/** The orientation factor of the level direction (0 or 1). */
	private int orientation;
	
	/** The adjacent node map. (node --> next non-dummy node in the same layer) */
	private Map adjacentNodes;	
	
	/** The separation constraints built from the side lists. */
	private Set separationConstraints = new HashSet();
	
	/**
	 * Constructs a hierarchical layouter.
	 */
	public HierarchicalLayouter() {
		// The layered graph is built only during layout phases.
		this.layeredGraph = null;
	}
	
	
	/**
	 * Runs the hierarchical layout on the current graph.
	 */
	protected void execute() {
		// if node list is empty, store an empty result
		if (((TSGraph) getGraph()).nodes().isEmpty()) {
			// An empty graph gets an empty level map, and no phase runs.
			setOutput(new NodeLayerMap());
		} else if ((((TSGraph) getGraph()).numberOfNodes() == 1)
				&& (((TSGraph) getGraph()).numberOfEdges() == 0)) {
			// if there is only one node, place it in level 0, and we are done.
			NodeLayerMap nodeLayers = new NodeLayerMap();
			// A lone node without edges is placed at level 0 with no further layout.
			nodeLayers.putLayer(
				(TSDNode) ((TSGraph) getGraph()).nodes().get(0),
				0);
			setOutput(nodeLayers);
		} else {			
			
			settings = (HierarchicalLayoutSettings) getSettings();
			orientation = orientationFactor(settings.getLevelDirection());
            // Missing side lists are replaced with empty lists in the settings, so every later
            // read of them is non-null.
            if (settings.getFirstSideNodes() == null) {
                settings.setFirstSideNodes(Collections.EMPTY_LIST);
            }
            
            if (settings.getSecondSideNodes() == null) {
                settings.setSecondSideNodes(Collections.EMPTY_LIST);
            }
            
            if (settings.getThirdSideNodes() == null) {
                settings.setThirdSideNodes(Collections.EMPTY_LIST);
            }
            
            if (settings.getFourthSideNodes() == null) {
                settings.setFourthSideNodes(Collections.EMPTY_LIST);
            }
            
			// copy the four node lists, since we may modify them
            firstSideNodes = new LinkedList(settings.getFirstSideNodes());
            secondSideNodes = new LinkedList(settings.getSecondSideNodes());
            thirdSideNodes = new LinkedList(settings.getThirdSideNodes());
            fourthSideNodes = new LinkedList(settings.getFourthSideNodes());
                        
			arrangeSideLists();

			// Constraints must be built after arrangeSideLists, because they are derived from the
			// rearranged side lists.
			buildConstraints();

			// mark all constraints as fulfilled
			for (Iterator i = constraints.iterator(); i.hasNext();) {
				TSConstraint constraint = (TSConstraint) i.next();
				constraint.setFulfilled(true);
			}
			// mark within-range constraints that cannot be satisfied
			checkWithinRanges();
            // loop until a feasible solution is found.
            do {
                // assign the ranks of the nodes
                spreadNodeConnectors();
                // assign coordinates to the ranked nodes.
                runCoordinateAssignment();
                // repeat until the solution is feasible.
            } while (!coordinateResult.isFeasible() || !iterateLayering());
			
			// Layout phases need the final ranks and the ordering items from the last successful
			// iterateLayering.
			runLayoutPhases();
			
			if (settings.getRoutingMode() != 1) {
				GraphUtils.shiftGraphLabels(getGraph());
			}
			// The side lists are sorted by final node centers before they are stored in the
			// result.
			sortNodeLists();
			finishLayout();
		}
		getGraph().updateBounds();
	}
	
	
	/**
	 * Assigns a rank to every node, layering each node partition separately.
	 */
	private void spreadNodeConnectors() {
		List partitions = partitionNodes();
        // this row is used as the dummy index of a list holding a row of partitions.
        Integer currRow = new Integer(0);
        // map used to quickly get a row of a list
        Map partitionRows = new HashMap();        
        for (Iterator i = partitions.iterator(); i.hasNext(); ) {
            List partition = (List) i.next();
            for (Iterator j = partition.iterator(); j.hasNext(); ) {
                TSDNode node = (TSDNode) j.next();
                partitionRows.put(node, currRow);
            }
            // move to the next row
            currRow = new Integer(currRow.intValue() + 1);
        }		
		
        Map constraintRows = new HashMap();
        for (Iterator i = constraints.iterator(); i.hasNext(); ) {
            TSConstraint constraint = (TSConstraint) i.next();
            // if constraint is satisfied, and not a separation constraint that
            // we don't want to consider in this phase.
            if (constraint.isFulfilled() &&
                    matchesOrientation(constraint) &&
                    !separationConstraints.contains(constraint)) {
                List nodeList = TSLayoutConstraints.buildFirstNodeList(constraint);
                if (!nodeList.isEmpty()) {
                    // A constraint is assigned to the partition of its first node. Partitioning
                    // joined the nodes of each constraint, so the constraint's other nodes are
                    // expected to share that partition.
                    Integer row = (Integer) partitionRows.get((TSDNode) nodeList.get(0));
                    List rowConstraints = (List) constraintRows.get(row);
                    if (rowConstraints == null) {
                        rowConstraints = new ArrayList();
                        constraintRows.put(row, rowConstraints);
                    }
                    rowConstraints.add(constraint);
                }
            }
        }
		
		// remove all nodes from graph
		List nodes = new ArrayList(((TSGraph) getGraph()).nodes());
		for (Iterator i = nodes.iterator(); i.hasNext();) {
			getGraph().remove((TSDNode) i.next());
		}
		
		nodeRanks = new NodeLevelMap();
        HashSet nodeList = new HashSet(settings.getNodeList());
		HashSet leadingList = new HashSet(firstSideNodes);
		HashSet trailingList = new HashSet(secondSideNodes);
        HashSet topList = new HashSet(thirdSideNodes);
        HashSet bottomList = new HashSet(fourthSideNodes);
        // process each row
        for (Iterator i = partitions.iterator(); i.hasNext(); ) {
            List partition = (List) i.next();
            // A partition with no constraints gets null here, and rankLayer replaces it with an
            // empty list.
            NodeLevelMap layers = rankLayer(partition, 
                    (List) constraintRows.get(partitionRows.get((TSDNode) partition.get(0))),
                    nodeList, leadingList, trailingList, topList, bottomList);
            // put nodes in this partition into the node level map
            for (Iterator j = partition.iterator(); j.hasNext(); ) {
                TSDNode node = (TSDNode) j.next();
                nodeRanks.putLevel(node, layers.getLevel(node));
            }
		}
		
		// reinsert nodes
		for (Iterator i = nodes.iterator(); i.hasNext();) {
			getGraph().insert((TSDNode) i.next());
		}
        
        // arrange the ranks of the partitions against each other.
        if (partitions.size() > 1) {
            computeBounds(partitions);            
        }
		
        // move the leading/trailing nodes to their boundary levels.
        adjustBoundaryRanks();
        
        // normalize the node levels.
        compactRanks();
	}

    /**
     * Builds a layering of a single connected partition of nodes.
     * 
     * @param nodes a partition of nodes.
     * @param constraints a list of constraints.
     * @param layerNodes the set of nodes to layer.
     * @param leadingList the leading node side.
     * @param trailingList the trailing node side.
     * @param topList the top node side.
     * @param bottomList the bottom node side.
     */
    private NodeLevelMap rankLayer(List nodes, List constraints, Set layerNodes, 
            Set leadingList, Set trailingList, Set topList, Set bottomList) {
        if (constraints == null) {
            constraints = new ArrayList();
        }

        // insert all nodes from partition.
        List addedNodes = new ArrayList();
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            // Each partition node is reinserted so that the layerer sees it. Only nodes from the
            // settings node list that are in none of the four side lists are given to the layerer
            // as nodes to place.
            getGraph().insert(node);
            if (layerNodes.contains(node) &&
                    !leadingList.contains(node) &&
                    !trailingList.contains(node) &&
                    !topList.contains(node) &&
                    !bottomList.contains(node)) {
                addedNodes.add(node);
            }
        }

        // separate the partition into leading/trailing components.
        Set leadingNodes = leadingList;
        Set trailingNodes = trailingList;
        int direction = 0;
        // for orientation factor 0, the top and bottom lists lead and trail.
        if (orientation == 0) {
            leadingNodes = topList;
            trailingNodes = bottomList;
            direction = 1;
        }
        // create a separation constraint group, consisting of two components,
        // leading-downstream-trailing.
        TSSeparationConstraint leaderConstraint = new TSSeparationConstraint();
        TSSeparationConstraint trailerConstraint = new TSSeparationConstraint();
        leaderConstraint.setDirection(direction);
        leaderConstraint.setSpacing(0.0);
        trailerConstraint.setDirection(direction);
        trailerConstraint.setSpacing(0.0);
        // add each node into the appropriate component.
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            if (leadingNodes.contains(node)) {
                leaderConstraint.addNodeToFirstList(node);
            } else if (trailingNodes.contains(node)) {
                trailerConstraint.addNodeToSecondList(node);
            } else {
                // Every other node lies in the second list of the leader constraint and the first
                // list of the trailer constraint. This way the leaders precede and the trailers
                // follow all other nodes.
                leaderConstraint.addNodeToSecondList(node);
                trailerConstraint.addNodeToFirstList(node);
            }
        }
        
        // A separation constraint is used only if checkValidity accepts it, for example when the
        // relevant side list is empty.
        if (leaderConstraint.checkValidity()) {
            constraints.add(leaderConstraint);
        }
        if (trailerConstraint.checkValidity()) {
            constraints.add(trailerConstraint);
        }

        // run the layering algorithm to layer this partition.
        LayoutAlgorithm hierarchicalLayerer = new HierarchicalConstraintLayerer();
        LayeringOptions layeringSettings = new LayeringOptions();
        layeringSettings.setGraph(getGraph());
        layeringSettings.setConstraints(constraints);
        layeringSettings.setNodeList(addedNodes);
        layeringSettings.setOrientation(settings.getLevelDirection());
        layeringSettings.setLevelAlignment(settings.getLevelAlignment());
        layeringSettings.setSpacing(settings.getSpacing());
        layeringSettings.setBackwardEdgeMode(settings.getBackwardEdgeMode());
        hierarchicalLayerer.setInput(layeringSettings);                
        hierarchicalLayerer.run();

        // remove all nodes that were inserted
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            getGraph().remove((TSDNode) i.next());
        }
                
        // return the map of nodes to their levels.
        return (NodeLevelMap) hierarchicalLayerer.getOutput();
    }

    /**
	 * Partition the nodes in the graph into separate "rows".
	 * 
	 * @return a list containing lists of nodes.
	 */	
	private List partitionNodes() {
        List componentLists = null;
        // partition the nodes if the node partition feature is enabled.
        if (settings.isPartitionEnabled() && !isStable()) {
			// insert temporary edges to form partition
			List partitionEdges = buildConstraintEdges();
			// partition the nodes
			LayoutAlgorithm partitioner = new ComponentOrderer();
			LayoutContextBase context = new ComponentContext();
			ListHolder result = new NodeOrderResult(); 
			context.setGraph(getGraph());
			partitioner.setInput(context);
			partitioner.setOutput(result);
			partitioner.run();
			// remove temporary edges
			for (Iterator i = partitionEdges.iterator(); i.hasNext();) {
				((TSGraph) getGraph()).discard((TSDEdge) i.next());
			}				
            componentLists = result.getClusters();
        } else {
            componentLists = new ArrayList(1);
            componentLists.add(new ArrayList(((TSGraph) getGraph()).nodes()));
        }
        
		return componentLists;
	}

    /**
	 * Inserts back-bone edges to form a node partition in the given list of
	 * constraints. This method will create edges between nodes that are
	 * involved in (satisfied) constraints.
	 * <p>
	 * Only constraints that match the layout orientation are considered.
	 * 
	 * @return list of temporary edges.
	 */
	private List buildConstraintEdges() {
		List edges = new ArrayList();
		for (Iterator i = constraints.iterator(); i.hasNext();) {
			TSConstraint currConstraint = (TSConstraint) i.next();
            // if constraint is satisfied and is the same orientation, and not
            // a separation constraint that we have created for this phase.
            if (currConstraint.isFulfilled() &&
                    matchesOrientation(currConstraint) &&
                    !separationConstraints.contains(currConstraint)) {
				List pathNodeList = TSLayoutConstraints.buildAllNodeLists(currConstraint);
				// A star from the first node to the others is enough to connect all of a
				// constraint's nodes; lists of one node need no edge.
				if (pathNodeList.size() > 1) {
					// connect the first node to all other nodes in the node list
					Iterator j = pathNodeList.iterator();
					TSDNode currNode = (TSDNode)j.next();
					while (j.hasNext()) {
						TSDNode target = (TSDNode) j.next();
						edges.add(getGraph().addEdge(currNode, target));
					}
				}
            }
        }
		return edges;
	}
	
	/**
	 * Checks to see if a constraint matches the layout orientation.
	 * 
	 * @param constraint the constraint to check.
	 * @return true if the constraint is of the same orientation.
	 */
	private boolean matchesOrientation(TSConstraint constraint) {
		boolean result = false;
		// Group and alignment constraints always count. Within-range constraints are compared with
		// the orientation factor directly. Separation and sequence constraints compare the
		// orientation factors of their direction and of the level direction. Any other kind never
		// matches.
		if (constraint instanceof TSGroupConstraint ||
			constraint instanceof TSAlignmentConstraint) {
			// if group or alignment constraint, always consider
			result = true;
		} else if (constraint instanceof TSWithinRangeConstraint) {
			result = ((TSWithinRangeConstraint) constraint).getOrientation() == 
				orientation; 
		} else if (constraint instanceof TSSeparationConstraint ||
			constraint instanceof TSSequenceConstraint) {
			// get the orientation of constraint
			int constraintOrientation = ((TSHasDirectionConstraint) constraint).getDirection();
			// the current orientation
			int currOrientation = settings.getLevelDirection();
			result = orientationFactor(constraintOrientation) ==
				orientationFactor(currOrientation);
		}
		return result;
	}	
    
    /**
     * Arranges the ranks of the node partitions into blocks of rows.
     */
    private void computeBounds(List rowLists) {
        HashSet leadingSet = new HashSet(getLeadingNodes());
        HashSet trailingSet = new HashSet(getTrailingNodes());
        // sort the groups and split the list into blocks.
        List subrowLists = splitIntoBlocks(sortGroups(rowLists), leadingSet, trailingSet);        
        // distribute the group lists within each row block.
        for (Iterator i = subrowLists.iterator(); i.hasNext(); ) {
            List blockRows = (List) i.next();
            distributeGroups(blockRows, leadingSet, trailingSet);
        }
        // juxtapose the blocks against each other.
        Iterator i = subrowLists.iterator();
        // subrowLists always has at least one block, so this first next() has an element.
        List prevRowList = (List) i.next();
        while (i.hasNext()) {
            List currRowList = (List) i.next();
            balanceAdjacentGroups(prevRowList, currRowList, leadingSet, trailingSet);
            prevRowList = currRowList;
        }
    }
    
    /**
     * Balances two adjacent row sets against each other.
     */
    private void balanceAdjacentGroups(List topBlockList, List bottomBlockList, Set leadingSet, Set trailingSet) {
        // put the nodes of the upper row into a single list, with leading/trailing nodes removed.
        List topRowNodes = new LinkedList();
        for (Iterator i = topBlockList.iterator(); i.hasNext(); ) {
			List group = (List) i.next();
            topRowNodes.addAll(group);
		}                
        // Leading and trailing nodes are left out here because adjustBoundaryRanks later moves
        // them to the outer levels anyway.
        topRowNodes.removeAll(leadingSet);
        topRowNodes.removeAll(trailingSet);
        // put the nodes of the lower row into a single list, with leading/trailing nodes removed.
        List bottomRowNodes = new LinkedList();
        for (Iterator i = bottomBlockList.iterator(); i.hasNext(); ) {
			List group = (List) i.next();
            bottomRowNodes.addAll(group);
		}
        bottomRowNodes.removeAll(leadingSet);
        bottomRowNodes.removeAll(trailingSet);
        // shift the bottom row down.        
        shiftRanks(bottomRowNodes, maxRank(topRowNodes) + 1 - minRank(bottomRowNodes));
    }
    
    /**
     * Distributes the nodes in a given list of node groups across a row of levels.
     * 
     * @param rowList the list of all the group lists of nodes.
     */
    private void distributeGroups(List rowList, Set firstSidePool, Set secondSidePool) {
        // first pass, shift each group either all the way up, or all the way down, if there are
        // leading/trailing nodes.
        List topGroups = new ArrayList();
        List bottomGroups = new ArrayList();
        List remainingGroups = new ArrayList();
        // remember the biggest span size.
        int maxSpan = Integer.MIN_VALUE;
        for (Iterator i = rowList.iterator(); i.hasNext(); ) {
            List groupList = (List) i.next();
			// copy the group
            groupList = new LinkedList(groupList);
			// remove leading/trailing sides
			boolean hasLeading = groupList.removeAll(firstSidePool);
			boolean hasTrailing = groupList.removeAll(secondSidePool);
			// move to the top if leading side but not trailing side.
			if (hasLeading && !hasTrailing) {
				topGroups.add(groupList);
			// move to the bottom if trailing side but not leading side.
			} else if (hasTrailing && !hasLeading) {
				bottomGroups.add(groupList);
			// cannot move
			} else {
				remainingGroups.add(groupList);
			}
            maxSpan = (int) Math.max(maxSpan, spanOfRanks(groupList));
        }
		
        // row counts from top to bottom.
        int[] rowCounts = new int[maxSpan];
		// shift the top groups all the way up.
		for (Iterator i = topGroups.iterator(); i.hasNext(); ) {
			List groupList = (List) i.next();
			// Leading groups are moved so that their lowest rank becomes 0.
			shiftRanks(groupList, -minRank(groupList));
			accumulateRankCounts(groupList, rowCounts);
		}
		
		// shift the bottom groups all the way down.
		final int maxRow = maxSpan - 1;
		for (Iterator i = bottomGroups.iterator(); i.hasNext(); ) {
			List groupList = (List) i.next();
			// Trailing groups are moved so that their highest rank becomes maxRow.
			shiftRanks(groupList, maxRow - maxRank(groupList));
			accumulateRankCounts(groupList, rowCounts);
		}
        
        // second pass, place each remaining group.
        for (Iterator i = remainingGroups.iterator(); i.hasNext(); ) {
            List groupList = (List) i.next();
            placeGroup(groupList, rowCounts);
        }
    }
    
    /**
     * Places a group of nodes in an optimal location within a row of levels.
     */
    private void placeGroup(List groupList, int[] rowCount) {
        int meanSpan = Integer.MIN_VALUE;
        // compute the maximum of the row-counts.
        for (int i = 0; i < rowCount.length; i++) {
            meanSpan = Math.max(meanSpan, rowCount[i]);
		}
        // the node groups ordered by rank
        List rankLists = groupByRank(groupList);
        // the number of ranks spanned by the group
        int groupSpan = spanOfRanks(groupList);
        int topRank = 0;
        int offset = Integer.MAX_VALUE;
        // find the relocation with the minimum offset.
        for (int i = 0; i <= (rowCount.length - groupSpan); i++) {
            int currMarginOffset = meanSpan;
            Iterator rankMargins = rankLists.iterator();
            // find the offset when placing group starting at rank i.            
            for (int j = 0; rankMargins.hasNext() &&
                    (currMarginOffset < offset); j++) {
                int rankOffset = ((List) rankMargins.next()).size();
                // For example, with rowCount [2, 0, 1] and a group of rank sizes [1, 1], start 0
                // costs max(2, 1+2, 1+0) = 3 and start 1 costs max(2, 1+0, 1+1) = 2, so the group
                // is placed at rank 1.
                currMarginOffset = (int) Math.max(currMarginOffset,
                        rankOffset + rowCount[j + i]);
            }
            // The strict comparison keeps the lowest start rank on ties.
            if (currMarginOffset < offset) {
                topRank = i;
                offset = currMarginOffset;
            }
        }
        // shift the nodes down
        shiftRanks(groupList, topRank - minRank(groupList));
        // accumulate the counts of each row
        accumulateRankCounts(groupList, rowCount);
    }
    
    /**
     * Accumulates the counts of each rank into a single row-count.
     */
    private void accumulateRankCounts(List groupList, int[] rowCount) {
        for (Iterator j = groupList.iterator(); j.hasNext();) {
            TSDNode node = (TSDNode) j.next();
            // Precondition: every node rank lies in [0, rowCount.length), otherwise this index is
            // out of bounds. The shifts done before each call establish this.
            rowCount[nodeRanks.getLevel(node)]++;
        }
    }
    
    /**
     * Splits the groups into blocks of rows.
     * 
     * @param groupLists the list of groups rank-ordered from biggest to smallest.
     * @param firstSidePool nodes at the first-side, either top or left.
     * @param secondSidePool nodes at the second-side, either bottom or right.
     */
    private List splitIntoBlocks(List groupLists, Set firstSidePool, Set secondSidePool) {
        boolean crossover = false;
        for (Iterator i = groupLists.iterator(); i.hasNext() && !crossover; ) {
            List group = (List) i.next();
			// copy the group
            group = new LinkedList(group);
			// remove leading/trailing sides
			boolean hasLeading = group.removeAll(firstSidePool);
			boolean hasTrailing = group.removeAll(secondSidePool);
            // A single group holding both leading and trailing nodes spans the whole height, so
            // the rows cannot be split into blocks.
            crossover = hasLeading && hasTrailing;
        }
        
        List subrowLists = new ArrayList();
        // if it's crossover, we shouldn't try any splitting.
        if (crossover) {
            subrowLists.add(groupLists);
        } else {
            // the total node area of the row.
            int nodeArea = 0;
            // the maximum number of nodes per rank.
            int maxRankLength = Integer.MIN_VALUE;
            // the mean size of the groups, as their span of their rank size.
            double sizeMean = 0.0;
            // for each group, add their maximum rank size and span.
            for (Iterator i = groupLists.iterator(); i.hasNext(); ) {
                List group = (List) i.next();
                
                int rankLength = maxRankCount(group);
                nodeArea += rankLength;
                maxRankLength = (int) Math.max(maxRankLength, rankLength);
                sizeMean += spanOfRanks(group);
            }
            // groupLists is never empty here, because computeBounds only runs with more than one
            // partition.
            sizeMean /= groupLists.size();
            
            // the efficiency of the node limit.
            double efficiency1 = 0.0;
            // the efficiency of one more node limit.
            double efficiency2 = 0.0;
            // number of rows
            int rows = 1;
            // find maximum efficiency # of rows.
            boolean finished = false;
            while (!finished) {
                // compute efficiency1
                efficiency1 = ((double) nodeArea / 
                        rows) / (rows * sizeMean);
                if (efficiency1 > 1) {
                    efficiency1 = 1 / efficiency1;
                }
                // add one more row
                rows++;

                // compute efficiency2
                efficiency2 = ((double) nodeArea / 
                        rows) / (rows * sizeMean);
                if (efficiency2 > 1) {
                    efficiency2 = 1 / efficiency2;
                }
                
                // if 2 is larger than 1, continue
                if (efficiency2 <= efficiency1) {
                    // one less row is better
                    rows--;
                    // done
                    finished = true;
                }
            }
            // the number of node area units that each row-set has
            int maxRowLength = (int) Math.max(nodeArea / rows, maxRankLength);
            {
                // the current row list
                List subrowList = new ArrayList();
                // the current number of nodes accumulated
                int count = 0;
                // create the first row
                subrowLists.add(subrowList);
                // collate all the rows for the block.
                for (Iterator i = groupLists.iterator(); i.hasNext(); ) {
                    List group = (List) i.next();

                    int rankLength = maxRankCount(group);
                    // if the row exceeds the given length, or when the new group
                    // would be a better fit in the next row.
                    if (count >= maxRowLength || 
                            (maxRowLength - count) < (count + rankLength - maxRowLength)) {
                        // create a new row
                        subrowList = new ArrayList();
                        subrowLists.add(subrowList);
                        count = 0;
                    }
                    // add the group to the row.
                    subrowList.add(group);
                    count += rankLength;
                }
            }
        }
        return subrowLists;
    }
    
    /**
     * Computes the row-item count of the biggest rank.
     * 
     * @param groupList the list of ranks of nodes.
     * @return the size of the biggest rank.
     */
    private int maxRankCount(List groupList) {
        int minRank = minRank(groupList);
        // compute the size of each rank.
        int[] rankSizes = new int[spanOfRanks(groupList)];
        for (Iterator k = groupList.iterator(); k.hasNext();) {
            TSDNode node = (TSDNode) k.next();
            // Sizes are counted relative to the group's lowest rank, so groups with negative ranks
            // still index from 0.
            rankSizes[nodeRanks.getLevel(node) - minRank]++;
        }
        // compute the size of the biggest rank.
        int maxRankLength = Integer.MIN_VALUE;
        for (int k = 0; k < rankSizes.length; k++) {
            maxRankLength = (int) Math.max(maxRankLength, rankSizes[k]);
        }
        return maxRankLength;
    }
    
    /**
     * Computes the span in rank count that the node list occupies.
     * 
     * @param groupList a list of nodes.
     * @return the difference between its maximum and minimum node rank, plus one.
     */
    private int spanOfRanks(List groupList) {
        // For example, ranks 2 to 5 give a span of 4.
        return maxRank(groupList) - minRank(groupList) + 1;
    }
    
    /**
     * Sorts the list of groups in order from largest to smallest span, with the
     * leading groups combined at the front and the trailing groups at the back.
     * 
     * @param groups the list of groups.
     * @return the sorted list of groups.
     */
    private List sortGroups(List groups) {
        HashSet leadingSet = new HashSet(getLeadingNodes());
        HashSet trailingSet = new HashSet(getTrailingNodes());
        // the leading and trailing group lists.
        List leaderGroups = new ArrayList();
        List trailerGroups = new ArrayList();
        List sortGroups = new ArrayList();
        // place each group into leaders, trailers, or sort categories.
        for (Iterator i = groups.iterator(); i.hasNext(); ) {
            List group = (List) i.next();
            List groupList = new LinkedList(group);
            // remove the leader/trailer node sides.
            boolean hasLeading = groupList.removeAll(leadingSet);
            boolean hasTrailing = groupList.removeAll(trailingSet);
            // add to leader list if has leading side and no trailing side.
            if (hasLeading && !hasTrailing) {
               leaderGroups.add(group);
            // add to trailer list if has trailing side and no leading side.
            } else if (hasTrailing && !hasLeading) {
               trailerGroups.add(group);
            } else {
                sortGroups.add(group);
            }
        }
        // order the sort groups.
        List rowList = new ArrayList();
        for (Iterator i = sortGroups.iterator(); i.hasNext(); ) {
            List group = (List) i.next();
            int span = maxRank(group) - minRank(group) + 1;
            // add a pair of <group, span> to the row list.
            List sortPair = new ArrayList(2);
            sortPair.add(group);
            sortPair.add(new Integer(span));
            rowList.add(sortPair);
        }
        Collections.sort(rowList, new Comparator() {
            
            public int compare(Object o1, Object o2) {
                List g1 = (List) o1;
                List g2 = (List) o2;
                // Negating the comparison orders the groups by descending span. Collections.sort
                // is stable, so groups of equal span keep their partition order.
                return -((Integer) g1.get(1)).compareTo(((Integer) g2.get(1)));
            }
            
        });
        sortGroups.clear();
        // extract the groups from the sorted list.
        for (Iterator i = rowList.iterator(); i.hasNext(); ) {
            List sortPair = (List) i.next();
            sortGroups.add(sortPair.get(0));
        }
		
		// add the leading group to front
		if (!leaderGroups.isEmpty()) {
			List groupList = new ArrayList();
			for (Iterator i = leaderGroups.iterator(); i.hasNext(); ) {
				List group = (List) i.next();
				// Each leading group is moved so that its lowest rank is 0 before the groups are
				// merged into one front group.
				shiftRanks(group, -minRank(group));
				groupList.addAll(group);
			}
			sortGroups.add(0, groupList);
		}
		
		// add the trailing group to back
		if (!trailerGroups.isEmpty()) {
			List groupList = new ArrayList();
			for (Iterator i = trailerGroups.iterator(); i.hasNext(); ) {
				List group = (List) i.next();
				// Each trailing group is moved so that its highest rank is 0; these nodes
				// therefore sit at zero or negative ranks until later rebalancing.
				shiftRanks(group, -maxRank(group));
				groupList.addAll(group);
			}
			sortGroups.add(groupList);
		}

        return sortGroups;
    }
    
    /**
     * Creates lists of nodes at each rank.
     * 
     * @return a list of node lists.
     */
    private ArrayList groupByRank(List nodes) {
        int minRank = minRank(nodes);
        List[] nodeRanks = new List[maxRank(nodes) - minRank + 1];
        for (int i = 0; i < nodeRanks.length; i++) {
            nodeRanks[i] = new ArrayList();
        }
        // add each node to the appropriate list.         
        for (Iterator j = nodes.iterator(); j.hasNext();) {
            TSDNode node = (TSDNode) j.next();
            nodeRanks[this.nodeRanks.getLevel(node) - minRank].add(node);
        }
        ArrayList rankList = new ArrayList();
        for (int i = 0; i < nodeRanks.length; i++) {
            rankList.add(nodeRanks[i]);
		}
        return rankList;
    }
    
    /**
     * Adds a given offset to each rank in a node list.
     * 
     * @param nodes the node list.
     * @param offset the amount added to each rank.
     */
    private void shiftRanks(List nodes, int offset) {
		for (Iterator i = nodes.iterator(); i.hasNext(); ) {
			TSDNode node = (TSDNode) i.next();
			nodeRanks.putLevel(node, nodeRanks.getLevel(node) + offset);
		}
    }
    
    /**
     * Gets the minimum rank of a list of nodes.
     * 
     * @param nodes the list of nodes.
     * @return the minimum rank.
     */
    private int minRank(List nodes) {
        // An empty list yields Integer.MAX_VALUE here and Integer.MIN_VALUE in maxRank, so callers
        // must pass at least one node.
        int minimum = Integer.MAX_VALUE;
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
			if (nodeRanks.getLevel(node) < minimum) {
				minimum = nodeRanks.getLevel(node);
			}
        }
        return minimum;
    }
    
    /**
     * Gets the maximum rank of a list of nodes.
     * 
     * @param nodes the list of nodes.
     * @return the maximum rank.
     */
    private int maxRank(List nodes) {
        int maximum = Integer.MIN_VALUE;
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
			if (nodeRanks.getLevel(node) > maximum) {
				maximum = nodeRanks.getLevel(node);
			}
        }
        return maximum;
    }
    
    /**
     * Gets a leading node list.
     * 
     * @return the current leading node list.
     */
    private List getLeadingNodes() {
        LinkedList list = firstSideNodes;
        // Leading list by level direction: 2 uses the second list, 1 the third, 3 the fourth, and
        // everything else the first.
        if (settings.getLevelDirection() == 2) {
            list = secondSideNodes;
        } else if (settings.getLevelDirection() == 1) {
            list = thirdSideNodes;
        } else if (settings.getLevelDirection() == 3) {
            list = fourthSideNodes;
        }
        return list;
    }
    
    /**
     * Gets a trailing node list.
     * 
     * @return the current trailing node list.
     */
    private List getTrailingNodes() {
        LinkedList list = firstSideNodes;
        // Trailing list by level direction: 0 uses the second list, 3 the third, 1 the fourth, and
        // everything else the first.
        if (settings.getLevelDirection() == 0) {
            list = secondSideNodes;
        } else if (settings.getLevelDirection() == 3) {
            list = thirdSideNodes;
        } else if (settings.getLevelDirection() == 1) {
            list = fourthSideNodes;
        }
        return list;
    }
    
	/**
	 * Normalize levels of the layer map to be index from 0.
	 */
	private void normalizeRanks() {
		int minimumRank = minRank(((TSGraph)getGraph()).nodes());
		// normalize all ranks 
        for (Iterator i = ((TSGraph) getGraph()).nodes().iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
			nodeRanks.putLevel(node, nodeRanks.getLevel(node) - minimumRank);
        }
	}
    
    /**
     * Adjusts the ranks of leading/trailing nodes.
     */
    private void adjustBoundaryRanks() {
        List leadingNodes = getLeadingNodes();
        List trailingNodes = getTrailingNodes();

        // remove all leading/trailing nodes in calculating min/max ranks.
        List nodes = new LinkedList(((TSGraph) getGraph()).nodes());
        // The min and max ranks are taken without the side nodes, so that their earlier ranks do
        // not widen the bounds.
        nodes.removeAll(new HashSet(leadingNodes));
        nodes.removeAll(new HashSet(trailingNodes));
        int minimumRank = minRank(nodes);
        int maximumRank = maxRank(nodes);

        // adjust node ranks
        for (Iterator i = leadingNodes.iterator(); i.hasNext();) {
            // Leading nodes go one rank before the lowest remaining rank and trailing nodes one
            // rank after the highest. normalizeRanks then shifts everything so that the minimum
            // rank is 0.
            nodeRanks.putLevel((TSDNode) i.next(), minimumRank - 1);
		}

		for (Iterator i = trailingNodes.iterator(); i.hasNext();) {
			nodeRanks.putLevel((TSDNode) i.next(), maximumRank + 1);
		}

		normalizeRanks();
    }
    
    /**
     * Compacts the ranks of the nodes so that they are consecutive.
     * Example: (0, 2, 3, 6) --> (0, 1, 2, 3).
     */
    private void compactRanks() {
        // order the nodes in rank-order.
        List nodes = new ArrayList(((TSGraph) getGraph()).nodes());
        Collections.sort(nodes, new Comparator() {

            public int compare(Object o1, Object o2) {
                TSNode n1 = (TSNode) o1;
                TSNode n2 = (TSNode) o2;
                // Subtracting the levels is safe only while ranks stay far from the int limits,
                // which holds for rank counts.
                return nodeRanks.getLevel(n1) - nodeRanks.getLevel(n2);
            }

        });
        // the start rank
        int rankVal = 0;
        for (int i = 0; i < nodes.size(); i++) {
            TSNode node1 = (TSNode) nodes.get(i);
            // true if the next node has a higher rank, therefore then current
            // rank is used up.
            boolean nextValue = true;
            if (i < (nodes.size() - 1)) {
                TSNode node2 = (TSNode) nodes.get(i + 1);
                // After sorting, equal ranks are adjacent, so the rank value advances only after
                // the last node of each run.
                if (nodeRanks.getLevel(node1) == nodeRanks.getLevel(node2)) {
                    nextValue = false;
                }
            }
            // the node is given the current rank
            nodeRanks.putLevel(node1, rankVal);
            // when the current rank is used up, increment to the next one.
            if (nextValue) {
                rankVal++;
            }
        }        
    }
	
	/**
	 * Builds a layered graph and orders its nodes.
	 * 
	 * @param addAll passed on to the layered graph.
	 * @param termAll if true, all nodes in the graph form the first node list;
	 * otherwise, the node list of the settings is used.
	 * @param addEmpty if true, the second node list is empty; otherwise, the
	 * second node list of the settings is used.
	 */
	private void buildLayeredGraph(boolean addAll, boolean termAll, boolean addEmpty) {
        // the type of nodes used to place in the first "row"
        List firstSet = null;
        // the type of nodes used to place in the second "row"
        List secondSet = null;
        if (termAll) {
            firstSet = ((TSGraph) getGraph()).nodes();
        } else {
            firstSet = settings.getNodeList();
        }
        
        if (addEmpty) {
            secondSet = new LinkedList();
        } else {
            secondSet = settings.getNodeList2();
        }
        
        // Ranks must be final here; the layered graph is rebuilt from scratch on each call, and
        // the previous one is dropped.
        layeredGraph = new LayeredGraph(
                getGraph(),
				nodeRanks.getLevels(),
				addAll,                
                firstSet, 
                secondSet,
				settings.getLevelDirection(),
				firstSideNodes, secondSideNodes,
				thirdSideNodes, fourthSideNodes);

        // order the nodes of the layered graph.
        LayoutAlgorithm orderer = new OrderingAlgorithm();
        OrderingContext context = new OrderingContext();
        context.setGraph(getGraph());
        context.setLayeredGraph(layeredGraph);
        context.setDirection(settings.getLevelDirection());
        orderer.setInput(context);
        orderer.run();
	}
	
	/**
	 * Builds the ordering constraints for the current ranks.
     * 
	 * @return true if the ordering solution is feasible.
	 */
	private boolean iterateLayering() {
		// create a list of constraints governing the ordering of the nodes.
		LayoutAlgorithm constraintGenerator = new OrderingConstraintBuilder();
		OrderingParameters params = new OrderingParameters();
		params.setGraph(getGraph());
		params.setOrder(constraints);
        params.setOrientation(settings.getLevelDirection());
        params.setPositions(nodeRanks.getLevels());
		constraintGenerator.setInput(params);
		constraintGenerator.run();

		// extract the results.
        OrderingResult results = (OrderingResult) constraintGenerator.getOutput();
        layoutItems = results.getNodes();
        // Feasibility of ordering decides, together with coordinate feasibility, whether ranking
        // is repeated.
        return results.isFeasible();
    }
	
	/**
	 * Get the node list that is generated via "ordering" algorithm.
	 */
	private void computePositions() {
		LayoutAlgorithm copier = new OrderingCopier();
		OrderingInput input = new OrderingInput();
		input.setLayeredGraph(layeredGraph);
		input.setNodes(layoutItems);
		copier.setInput(input);
		copier.run();
        layerPositions = ((NodeListResult) copier.getOutput()).getNodes();
    }

    /**
     * Executes the layer layout algorithm on the current layered graph to get positions of
     * the nodes.
     * 
     * @param strategy the layer layout strategy used to place the nodes in the graph.
     */
    private void applyLayerLayout(int strategy) {
		computePositions();
        LayoutAlgorithm nodeStacker = new OrderingApplier();
        OrderingSettings nodeStackerSettings = new OrderingSettings();
        nodeStackerSettings.setGraph(getGraph());
        nodeStackerSettings.setLayeredGraph(layeredGraph);
        nodeStackerSettings.setNodeList(layerPositions);
        nodeStackerSettings.setDirection(strategy);
        nodeStackerSettings.setLevelDirection(settings.getLevelDirection());
        nodeStacker.setInput(nodeStackerSettings);
        nodeStacker.run();
    }
    
    /**
     * Executes the drawing phases, constructing the layered graph, laying it out,
     * and assigning coordinates, depending on the routing mode and strategy.
     */
    private void runLayoutPhases() {
        int strategy = settings.getStrategy();
        int routingMode = settings.getRoutingMode();
        if (routingMode == 2) {
            double nodeCount = ((TSGraph) getGraph()).numberOfNodes();
            double edgeCount = ((TSGraph) getGraph()).numberOfEdges();
            // small graphs switch from strategy 1 to strategy 2.
            if ((strategy == 1) &&
                    ((nodeCount * (edgeCount - nodeCount)) < 100000)) {
                strategy = 2;
            }
            
            if (strategy == 2) {
                buildLayeredGraph(true, false, false);
                applyLayerLayout(1);
            	assignCoordinates(false);
            } else if (strategy == 1) {
				buildLayeredGraph(false, false, false);
				applyLayerLayout(1);
            	assignCoordinates(false);
                buildLayeredGraph(true, true, false);
				applyLayerLayout(3);
            	assignCoordinates(false);
            } else {
                buildLayeredGraph(false, false, true);
                applyLayerLayout(5);
            	assignCoordinates(false);
				// lay out again, starting with the current positions.
                buildLayeredGraph(true, true, false);
				// The second pass reuses the positions of the previous pass instead of reapplying
				// a layer layout, and assigns coordinates in strict mode.
				computePositions();
            	assignCoordinates(true);
            }
        } else if (routingMode == 1) {
            if (strategy == 2) {
                buildLayeredGraph(true, false, true);
                applyLayerLayout(1);
            	assignCoordinates(false);
                buildLayeredGraph(false, true, true);
                computePositions();
            	assignCoordinates(false);
            } else if (strategy == 1) {
                buildLayeredGraph(false, false, true);
                applyLayerLayout(1);
            	assignCoordinates(false);
                buildLayeredGraph(true, true, true);
                applyLayerLayout(4);
            	assignCoordinates(false);
            } else {
                buildLayeredGraph(false, false, true);
                applyLayerLayout(1);
            	assignCoordinates(false);
                buildLayeredGraph(true, true, false);
				computePositions();
				assignCoordinates(true);
            }

            // This routing mode alone runs the orthogonal router after coordinate assignment.
            runOrthogonalRouting();
        } else {
            if (strategy == 2) {
                buildLayeredGraph(false, false, true);
                applyLayerLayout(1);
            	assignCoordinates(false);
                buildLayeredGraph(true, true, true);
                applyLayerLayout(4);
            	assignCoordinates(false);
            } else if (strategy == 1) {
                buildLayeredGraph(false, false, true);
                applyLayerLayout(1);
            	assignCoordinates(false);
            } else {
                buildLayeredGraph(false, false, true);
                applyLayerLayout(0);
            	assignCoordinates(false);
            }
        }  
	}
    
	/**
	 * Assigns drawing coordinates to the layered graph.
	 */
	private void assignCoordinates(boolean strictMode) {
		
		// add the side list groupings to the layer positions.
		collectGraphData(layerPositions);

        // The solver is prepared before and committed then released after the aligner. Coordinates
        // reach the graph only on commit.
        coordinateResult.getSolver().prepare();
        LayoutAlgorithm aligner = new CoordinateAssignmentAlgorithm();
        CoordinateAssignmentOptions alignSettings = new CoordinateAssignmentOptions();
        alignSettings.setGraph(getGraph());
        alignSettings.setConnectorSet(getConnectorSet());
        alignSettings.setSolver(coordinateResult.getSolver());
        alignSettings.setNodeList2(coordinateResult.getLayers());
        alignSettings.setSpacing(settings.getSpacing());
        alignSettings.setMinNodeHeight(settings.getMinNodeHeight());
        alignSettings.setMinNodeWidth(settings.getMinNodeWidth());
        alignSettings.setVariableLevelSpacing(settings.isVariableLevelSpacing());
        alignSettings.setLevelAlignment(settings.getLevelAlignment());
        alignSettings.setLevelDirection(settings.getLevelDirection());
        alignSettings.setRoutingMode(settings.getRoutingMode());
        alignSettings.setLayeredGraph(layeredGraph);
        alignSettings.setLayerPositions(layerPositions);
        alignSettings.setStrictMode(strictMode);
        aligner.setInput(alignSettings);
        aligner.run();
        
        // apply the coordinates
        coordinateResult.getSolver().commit();
        coordinateResult.getSolver().release();
	}
    
    /**
     * Assigns coordinates to the nodes grouped by rank.
     * @see ConstrainedCoordinateAssigner
     */
    private void runCoordinateAssignment() {
            
        // create a coordinate assigner.
        LayoutAlgorithm coordAssigner = new ConstrainedCoordinateAssigner();
        CoordinateAssignmentSettings coordSettings = new CoordinateAssignmentSettings();
        // the nodes grouped by layer.
        List layers = groupNodesByLayer();
        coordSettings.setGraph(getGraph());
        coordSettings.setLayers(layers);
        coordSettings.setDirection(settings.getLevelDirection());
        coordSettings.setAlignment(settings.getLevelAlignment());
        coordSettings.setConstraints(constraints);
        coordSettings.setLayoutGraph(settings.getSpacing());
        coordAssigner.setInput(coordSettings);
        coordAssigner.run();
        coordinateResult = (CoordinateAssignmentContext) coordAssigner.getOutput();
    }
    
    /**
     * Converts the map of node ranks to a list of node-lists.
     * 
     * @return the list of rank-oriented node-lists
     */
    private List groupNodesByLayer() {
        
        int rankCount = 0;        
        // compute the number of ranks
        for (Iterator i = ((TSGraph) getGraph()).nodes().iterator(); i.hasNext(); ) {
            TSDNode node = (TSDNode) i.next();
            // The rank count is one more than the highest rank. Ranks must be non-negative and
            // consecutive, which compactRanks ensures, or lists would be empty or indexing would
            // fail.
            if (nodeRanks.getLevel(node) >= rankCount) {
                rankCount = nodeRanks.getLevel(node) + 1;
            }
        }
        // create a node list for each rank.
        List rankLists = new ArrayList();
        for (int i = 0; i < rankCount; i++) {
            List rankList = new ArrayList();
            rankLists.add(rankList);
        }
        // transfer each node to the correct rank.
        for (Iterator i = ((TSGraph) getGraph()).nodes().iterator(); i.hasNext(); ) {
            TSDNode node = (TSDNode) i.next();
            List rankList = (List) rankLists.get(nodeRanks.getLevel(node));
            rankList.add(node);
        }
        return rankLists;
    }
	
	
	/**
	 * Routes the edges orthogonally and places the labels.
	 */
	private void runOrthogonalRouting() {
        // Pruning and side list records are applied to layoutItems before routing options are
        // built, since configureRouter and buildSpacingConstraint read them.
        pruneItems(layoutItems);
        collectNodeData(layoutItems);
        GraphUtils.shiftGraphLabels(getGraph());
        getGraph().updateBounds();
		// compute the edges using the multi-pass algorithm
		LayoutAlgorithm router = new MultiPassEdgeRouter();
        RoutingContext params = new RoutingContext();
		
		applyRoutingOptions(params);
        params.initialize();
        params.setTolerance(1.0E-10);
        params.setMinSpacing(1.0E-10);
        params.setBendPenalty(0.0);
		
		// create an adjacent node map.
		buildNeighborMap();
		
        // calculate edge source positions.
        for(Iterator i = ((TSGraph) getGraph()).edges().iterator(); i.hasNext();) {
            TSDEdge e = (TSDEdge) i.next();
            int sourceSide = settings.getSourceSide(e);
            // Side 15 means no fixed side. A computed side is used only when the connector is
            // absent or belongs to the connector set.
            if (sourceSide == 15 &&
                    ((e.getSourceConnector() == null) ||
                            getConnectorSet().contains(e.getSourceConnector()))) {
                sourceSide = computeSourceSide(e);
            }
            params.setSourceSide(e, sourceSide);
            
            // calculate edge target positions.
            int targetSide = settings.getTargetSide(e);
            if (targetSide == 15 &&
                    ((e.getTargetConnector() == null) ||
                            getConnectorSet().contains(e.getTargetConnector()))) {
                targetSide = computeTargetSide(e);
            }
            params.setTargetSide(e, targetSide);
        }
        
        HashSet firstSideSet = new HashSet(firstSideNodes);
        HashSet secondSideSet = new HashSet(secondSideNodes);
        HashSet thirdSideSet = new HashSet(fourthSideNodes);
        HashSet fourthSideSet = new HashSet(thirdSideNodes);
        
        // edges at side list nodes use the side of that list.
        for (Iterator i = ((TSGraph) getGraph()).edges().iterator(); i.hasNext(); ) {
            TSDEdge edge = (TSDEdge) i.next();
            TSDNode source = (TSDNode) edge.getSourceNode();
            TSDNode target = (TSDNode) edge.getTargetNode();

            // Side list membership overrides any side set by the loop above.
            if (firstSideSet.contains(source)) {
                params.setSourceSide(edge, 2);
            } else if (secondSideSet.contains(source)) {
                params.setSourceSide(edge, 1);
            } else if (thirdSideSet.contains(source)) {
                params.setSourceSide(edge, 4);
            } else if (fourthSideSet.contains(source)) {
                params.setSourceSide(edge, 8);
            }

            if (firstSideSet.contains(target)) {
                params.setTargetSide(edge, 2);
            } else if (secondSideSet.contains(target)) {
                params.setTargetSide(edge, 1);
            } else if (thirdSideSet.contains(target)) {
                params.setTargetSide(edge, 4);
            } else if (fourthSideSet.contains(target)) {
                params.setTargetSide(edge, 8);
            }

        }

        // Bits 1, 2, 4 and 8 flag which of the four side lists are non-empty.
        int groupMask = 0;
        if (!firstSideNodes.isEmpty()) {
            groupMask |= 1;
        }
        if (!secondSideNodes.isEmpty()) {
            groupMask |= 2;
        }
        if (!thirdSideNodes.isEmpty()) {
            groupMask |= 4;
        }
        if (!fourthSideNodes.isEmpty()) {
            groupMask |= 8;
        }
        params.setGroupMask(groupMask);

		router.setInput(params);
        router.run();
        
        // order the first and last layers by coordinate
        sortLayer(0);
        sortLayer(layeredGraph.getLayerCount() - 1);
        
		// use the orthogonal labeler to place the labels.
		LayoutAlgorithm labeler = new OrthogonalLabelingTask();
		OrthogonalLabelingContext context = new OrthogonalLabelingContext();
        applyRoutingOptions(context);
        context.setPreserveLabels(settings.isPreserveLabels());
		labeler.setInput(context);
		labeler.run();		
	}	
	
    /**
     * Arranges a layer so that its nodes are ordered by ascending co-ordinates.
     * 
     * @param layerIndex the layer to be ordered.
     */
	private void sortLayer(int layerIndex) {
		ArrayList layerNodes = new ArrayList(layeredGraph.getLayer(layerIndex));
		Collections.sort(layerNodes,new Comparator() {
		
			public int compare(Object o1, Object o2) {
				LayeredNode ln1 = (LayeredNode) o1;
				LayeredNode ln2 = (LayeredNode) o2;
                double c1, c2;
                
                // use appropriate orientation.
                if (orientation == 0) {
                    c1 = ln1.getOriginalNode().getLocalCenterX();
                    c2 = ln2.getOriginalNode().getLocalCenterX();
                } else {
                    c1 = ln1.getOriginalNode().getLocalCenterY();
                    c2 = ln2.getOriginalNode().getLocalCenterY();
                }

                int comp = 0;
                // Coordinates are compared explicitly instead of being subtracted, so that close
                // doubles are not truncated to 0.
                if (c1 < c2) {
					comp = -1;
                } else if (c1 > c2) {
					comp = 1;
                }
				return comp;
			}
		});
		layeredGraph.setLayer(layerIndex,layerNodes);
	}    
    
    /**
     * Applies the options shared by all the routing algorithms.
     * @param routingParams the options to apply.
     */
    private void applyRoutingOptions(RoutingContext2 routingParams) {
        routingParams.setGraph(getGraph());
        routingParams.setConnectorSet(getConnectorSet());
        // set the attributes of the routing algorithm
        routingParams.setHorizontalNodeOffset(settings.getSpacing().getHorizontalNodeOffset());
        routingParams.setVerticalNodeOffset(settings.getSpacing().getVerticalNodeOffset());
        routingParams.setAlignmentLists(coordinateResult.getAlignmentLists());
        
        // Orientation factor 0 routes horizontally with the spacing graph as primary. Otherwise
        // the roles of the two graphs swap.
        if (orientation == 0) {
            routingParams.setPrimaryGraph(buildSpacingConstraint());
            routingParams.setSecondaryGraph(coordinateResult.getRoutingGraph());
            routingParams.setHorizontalRouting(true);
        } else {
            routingParams.setPrimaryGraph(coordinateResult.getRoutingGraph());
            routingParams.setSecondaryGraph(buildSpacingConstraint());
            routingParams.setVerticalRouting(true);
        }
        routingParams.setHorizontalSeparation(settings.getSpacing().getHorizontalNodeOffset());
        routingParams.setVerticalSeparation(settings.getSpacing().getVerticalNodeOffset());
        routingParams.setHorizontalBase(settings.getSpacing().getHorizontalBase());
        routingParams.setVerticalBase(settings.getSpacing().getVerticalBase());
        configureRouter(routingParams);

        // Without variable level spacing, every node is attached with one placement, and the graph
        // across the levels is cleared.
        if (!settings.isVariableLevelSpacing()) {
            int placement = 0;
            if (orientation == 0) {
                placement = 12;
                routingParams.setSecondaryGraph((ConstraintGraph) null);
            } else {
                placement = 3;
                routingParams.setPrimaryGraph((ConstraintGraph) null);
            }
            for (Iterator i = ((TSGraph)getGraph()).nodes().iterator(); i.hasNext();) {
                TSDNode node = (TSDNode) i.next();
                routingParams.setNodeAttachment(node, placement, true);
            }
        }
        
        HashSet firstSideSet = new HashSet(firstSideNodes);
        HashSet secondSideSet = new HashSet(secondSideNodes);
        HashSet thirdSideSet = new HashSet(fourthSideNodes);
        HashSet fourthSideSet = new HashSet(thirdSideNodes);
        // the extent of nodes in a third or fourth side list
        double minVerticalWidth = Math.max(settings.getSpacing().getHorizontalNodeOffset(),
                settings.getMinNodeHeight() / 2.0);
        // the extent of nodes in a first or second side list
        double minHorizontalWidth = Math.max(settings.getSpacing().getVerticalNodeOffset(),
                settings.getMinNodeWidth() / 2.0);
        
        NodeSpacingParameters nodeSpacingParams = settings.getSpacing();
        double horizontalBase = nodeSpacingParams.getHorizontalBase();
        double horizontalWidthFactor = nodeSpacingParams.getHorizontalWidthFactor();

        double verticalBase = nodeSpacingParams.getVerticalBase();
        double verticalHeightFactor = nodeSpacingParams.getVerticalHeightFactor();
        
        for (Iterator nodeItr = ((TSGraph) getGraph()).nodes().iterator(); nodeItr.hasNext(); ) {
            TSDNode node = (TSDNode) nodeItr.next();
            // if this node is in the first or second side list.
            if (firstSideSet.contains(node) ||
                    secondSideSet.contains(node)) {
                // Side list nodes get a fixed extent along one axis only. Other nodes get their
                // original size scaled by the spacing factor plus the base on both axes.
                routingParams.setNodeExtent(node, minHorizontalWidth, true);
            // if this node is in the third or fourth side list.
            } else if (thirdSideSet.contains(node) ||
                    fourthSideSet.contains(node)) {
                routingParams.setNodeExtent(node, minVerticalWidth, false);
            } else {
                // set the height and width of the node.
                routingParams.setNodeExtent(node, node.getOriginalHeight() * verticalHeightFactor + verticalBase, true);
                routingParams.setNodeExtent(node, node.getOriginalWidth() * horizontalWidthFactor + horizontalBase, false);
            }
        }
    }
    
    /**
     * Configures a routing algorithm to lock the nodes of the leading side
     * records and all the nodes in the four side lists.
     * 
     * @param routingContext the router to configure.
     */
    private void configureRouter(RoutingContext2 routingContext) {
        // Keeping node sizes replaces all locking. Otherwise records with index 0 lock one side of
        // their nodes, and every side list node is fully locked.
        if (settings.isKeepNodeSizes()) {
            routingContext.setKeepNodeSizes(true);
        } else {
            // lock the nodes of the records with index 0.
            for (Iterator i = layoutItems.iterator(); i.hasNext(); ) {
                Object item = i.next();
                if (item instanceof LayerRecord) {
                    LayerRecord recordNodes = (LayerRecord) item;
                    if (recordNodes.getIndex() == 0) {
                        for (Iterator j = recordNodes.getItems().iterator(); j.hasNext(); ) {
                            TSDNode node = (TSDNode) j.next();
                            if (orientation == 0) {
                                routingContext.setLeftLocked(node, true);
                            } else {
                                routingContext.setRightLocked(node, true);
                            }
                        }
		            } 
	            }
	        }
            List sideLists = new ArrayList(firstSideNodes);
            sideLists.addAll(secondSideNodes);
            sideLists.addAll(thirdSideNodes);
            sideLists.addAll(fourthSideNodes);
            for (Iterator i = sideLists.iterator(); i.hasNext(); ) {
                TSDNode node = (TSDNode) i.next();
                routingContext.setLocked(node, true);
            }
        }
    }
    
    /**
     * Builds a connectivity map of the layered graph.
     */
    private void buildNeighborMap() {
    	adjacentNodes = new HashMap();
    	for (int i = 0; i < layeredGraph.getLayerCount(); i++) {
			List layer = new ArrayList(layeredGraph.getLayer(i));
    		// reverse node order for level directions 1 and 2.
    		if (settings.getLevelDirection() == 1
					|| settings.getLevelDirection() == 2) {
    			Collections.reverse(layer);
    		}
    		TSDNode vertex = null;
    		for (Iterator j = layer.iterator(); j.hasNext(); ) {
    			LayeredNode node = (LayeredNode) j.next();
    			if (!node.isDummy()) {
    				// Each non-dummy node maps to the next non-dummy node in its layer; the last
    				// one in a layer has no entry.
    				if (vertex != null) {
    					adjacentNodes.put(vertex,node.getOriginalNode());
    				}
    				vertex = node.getOriginalNode();
    			}
    		}
    	}
    }
    
    /**
     * Determines if the nodes are adjacent in the drawing.
     * 
     * @param firstNode the first node.
     * @param secondNode the second node.
     * @return true if the second node follows the first node.
     */
    private boolean isAdjacent(TSNode firstNode, TSNode secondNode) {
		// Nodes without an entry are never adjacent to any non-null node.
		return adjacentNodes.get(firstNode) == secondNode;
	}
    
    /**
     * Rotates a side constant in steps of 90 degrees.
     * 
     * @param side the side constant.
     * @param rotation the rotation in degrees. has to be a multiple of 90.
     * @return the rotated side constant.
     */
    private int rotateSide(int side, int rotation) {
        TSSystem.tsAssert (side == 15 ||
                side == 4 ||
                side == 1 ||
                side == 2 ||
                side == 8);
                
        // The rotation must be a non-negative multiple of 90. Each step maps 1 to 8, 8 to 2, 2 to
        // 4 and 4 to 1, and 15 stays unchanged. For example, 4 rotated by 270 becomes 1, then 8,
        // then 2.
        TSSystem.tsAssert (rotation >= 0 && (rotation % 90) == 0);
        
        // rotate the number of times expected.
        for (int i = 0; i < rotation; i += 90) {
            switch (side) {
                case 1:
                    side = 8;
                    break;
                case 2:
                    side = 4;
                    break;
                case 4:
                    side = 1;
                    break;
                case 8:
                    side = 2;
                    break;
                default:
                    break;
            }
        }
        return side;
    }
    
    /**
     * Computes the best guess source exit side of an edge given its target, and 
     * directionality.
     * 
     * @param edge the edge.
     * @return the source side.
     */
    private int computeSourceSide(TSDEdge edge) {
        int sourceSide = 15;
        
        // if the source/target nodes are on different levels.
        if (nodeRanks.getLevel(edge.getSourceNode()) != nodeRanks.getLevel(edge.getTargetNode())) {
            // if the layout is directed, use the forward side.
            if (settings.isDirected()) {
                sourceSide = 4;
            // if the edge goes from low->high level, use the forward side.
            } else if (nodeRanks.getLevel(edge.getSourceNode()) < nodeRanks.getLevel(edge.getTargetNode())){
                sourceSide = 4;
            // otherwise, use the backward side.
            } else {
                sourceSide = 8;
            }
        // if nodes are adjacent to one another, always use a side connection.
        } else if (isAdjacent(edge.getSourceNode(), edge.getTargetNode())) {
            sourceSide = 2;
        } else if (isAdjacent(edge.getTargetNode(), edge.getSourceNode())) {
            sourceSide = 1;
        // otherwise, use the forward side
        } else {
            sourceSide = 4;
        }
        
        switch (settings.getLevelDirection()) {
            case 0:
                sourceSide = rotateSide(sourceSide, 270);
                break;

            case 1:
                sourceSide = rotateSide(sourceSide, 180);
                break;

            case 2:
                sourceSide = rotateSide(sourceSide, 90);
                break;

            default:
                break;
        }
        
        return sourceSide;
    }
    
    /**
     * Computes the best guess target side of an edge given its source, and 
     * directionality.
     * 
     * @param edge the edge.
     * @return the target side.
     */    
    private int computeTargetSide(TSDEdge edge) {
        int targetSide = 15;
        
        // if the source/target nodes are on different levels.
        if (nodeRanks.getLevel(edge.getSourceNode()) != nodeRanks.getLevel(edge.getTargetNode())) {
            // if the layout is directed, use the forward side.
            if (settings.isDirected()) {
                targetSide = 8;
            // if the edge goes from low->high level, use the forward side.
            } else if (nodeRanks.getLevel(edge.getSourceNode()) < nodeRanks.getLevel(edge.getTargetNode())){
                targetSide = 8;
            // otherwise, use the backward side.
            } else {
                targetSide = 4;
            }
        // if nodes are adjacent to one another, always use a side connection.
        } else if (isAdjacent(edge.getSourceNode(), edge.getTargetNode())) {
            targetSide = 1;
        } else if (isAdjacent(edge.getTargetNode(), edge.getSourceNode())) {
            targetSide = 2;
        // otherwise, use the backward side
        } else {
            targetSide = 4;
        }
        
        switch (settings.getLevelDirection()) {
            case 0:
                targetSide = rotateSide(targetSide, 270);
                break;

            case 1:
                targetSide = rotateSide(targetSide, 180);
                break;

            case 2:
                targetSide = rotateSide(targetSide, 90);
                break;

            default:
                break;
        }
        
        return targetSide;
    }
    
    /**
     * Computes the spacing constraint graph.
     * 
     * @return the constraint graph.
     */
    private ConstraintGraph buildSpacingConstraint() {
        LayoutAlgorithm constraintGenerator = new ConstraintCoordinateAssigner();
        DirectionSettings params = new DirectionSettings();
        params.setGraph(getGraph());
        // the nodes + combination aggregates
        params.setLayoutItems(layoutItems);
        params.setLayeredGraph(layeredGraph);
        params.setSpacing(settings.getSpacing());
        // orientation of nodes
        params.setDirection(settings.getLevelDirection());
        // hierarchical side lists
        params.setFirstSideNodes(firstSideNodes);
        params.setSecondSideNodes(secondSideNodes);
        params.setThirdSideNodes(thirdSideNodes);
        params.setFourthSideNodes(fourthSideNodes);
        
        params.setMinNodeHeight(settings.getMinNodeHeight());
        params.setMinNodeWidth(settings.getMinNodeWidth());
        
        constraintGenerator.setInput(params);
        constraintGenerator.run();
        RoutingGraphHolder graphHolder = (RoutingGraphHolder) constraintGenerator.getOutput();
        return graphHolder.getRoutingGraph();
    }
    
    /**
     * Runs the bend removal on the edges of the graph.
     */
    private void compactEdges () {
        BendRemovalContext compactionSettings = new BendRemovalContext();
        compactionSettings.setGraph(getGraph());
        LinkedList edgeGraphs = new LinkedList();
        edgeGraphs.add(getGraph());
        compactionSettings.setGraphs(edgeGraphs);
        // record spacing information.
        compactionSettings.setHorizontalBase(getGraph(), settings.getSpacing().getHorizontalBase());
        compactionSettings.setVerticalBase(getGraph(), settings.getSpacing().getVerticalBase());
        compactionSettings.setHorizontalNodeOffset(getGraph(), settings.getSpacing().getHorizontalNodeOffset());
        compactionSettings.setVerticalNodeOffset(getGraph(), settings.getSpacing().getVerticalNodeOffset());
        compactionSettings.setFirstSideNodes(firstSideNodes);
        compactionSettings.setSecondSideNodes(secondSideNodes);
        compactionSettings.setThirdSideNodes(thirdSideNodes);
        compactionSettings.setFourthSideNodes(fourthSideNodes);
        compactionSettings.setMinNodeHeight(settings.getMinNodeHeight());
        compactionSettings.setMinNodeWidth(settings.getMinNodeWidth());
        
        LayoutAlgorithm compactor = new BendRemovalAlgorithm();
        compactor.setInput(compactionSettings);
        compactor.run();
        
        LayoutAlgorithm postProcessor = new BendRemovalPostProcessor();
        postProcessor.setInput(compactionSettings);
        postProcessor.run();
    }
    
    /**
     * Removes the node sequences whose nodes all lie in the side lists of the
     * current level orientation.
     * 
     * @param nodes the nodes, nodesequences, etc.
     */
    private void pruneItems(List nodes) {
        Set nodeGroup = new HashSet();
        // level directions 1 and 3 use the third and fourth side lists.
        if (settings.getLevelDirection() == 1 ||
                settings.getLevelDirection() == 3) {
            nodeGroup.addAll(thirdSideNodes);
            nodeGroup.addAll(fourthSideNodes);
        } else {
            nodeGroup.addAll(firstSideNodes);
            nodeGroup.addAll(secondSideNodes);
        }
        List pruneList = new LinkedList(nodes);
        for (Iterator i = pruneList.iterator(); i.hasNext(); ) {
            Object item = i.next();
            // remove nodesequences whose elements are all on this side list.
            if (item instanceof NodeSequence) {
                // Sequences whose nodes all lie in the two side lists of the current direction are
                // dropped. An empty sequence counts as contained and is dropped too.
                if (containsAll(nodeGroup, ((NodeSequence) item).getNodes())) {
                    i.remove();
                }
            } 
        }
        // The caller's list is refilled in place so that the layoutItems reference stays valid.
        nodes.clear();
        nodes.addAll(pruneList);
    }
    
    /**
     * Returns true if the node set contains all the given elements.
     * 
     * @param nodes the node set.
     * @param values the target values.
     * @return true if all target nodes are in the node set.
     */
    private boolean containsAll(Set nodes, List values) {
        boolean containsAll = true;
        // The loop ends at the first value not in the set.
        for (Iterator i = values.iterator(); i.hasNext() && containsAll; ) {
            containsAll = nodes.contains(i.next());
        }
        return containsAll;
    }

    
    /**
     * Moves the nodes of the side lists that do not fit the level direction
     * into the leading and trailing side lists.
     */
    private void arrangeSideLists() {
		if (settings.getLevelDirection() == 0) {
			moveConnectedNodes(thirdSideNodes, firstSideNodes, secondSideNodes, true);
			moveConnectedNodes(fourthSideNodes, firstSideNodes, secondSideNodes, false);	
        } else if (settings.getLevelDirection() == 2) {
            // visit the nodes backwards.
            Collections.reverse(thirdSideNodes);
            Collections.reverse(fourthSideNodes);
            moveConnectedNodes(thirdSideNodes, secondSideNodes, firstSideNodes, true);
			moveConnectedNodes(fourthSideNodes, secondSideNodes, firstSideNodes, false);
        } else if (settings.getLevelDirection() == 1) {
			moveConnectedNodes(firstSideNodes, thirdSideNodes, fourthSideNodes, true);
			moveConnectedNodes(secondSideNodes, thirdSideNodes, fourthSideNodes, false);
        } else if (settings.getLevelDirection() == 3) {
            // visit the nodes backwards.
            Collections.reverse(firstSideNodes);
            Collections.reverse(secondSideNodes);
			moveConnectedNodes(firstSideNodes, fourthSideNodes, thirdSideNodes, true);
			moveConnectedNodes(secondSideNodes, fourthSideNodes, thirdSideNodes, false);
		}
	}
    
    /**
     * Moves all nodes with out-edges to the fixed side list and all remaining
     * nodes to the substitute side list.
     * 
     * @param toMove the list to move the nodes from.
     * @param fixedSide the list receiving the nodes with out-edges.
     * @param substituteSide the list receiving the remaining nodes.
     * @param addFirst true to add at the front of the lists, false at the back.
     */
    private void moveConnectedNodes(LinkedList toMove, LinkedList fixedSide, LinkedList substituteSide, boolean addFirst) {
        for (Iterator i = toMove.iterator(); i.hasNext(); ) {
			TSDNode node = (TSDNode) i.next();
            // if the node has out-edges
            if (node.outDegree() > 0) {
                if (addFirst) {
                    fixedSide.addFirst(node);
                } else {
                    fixedSide.addLast(node);
                }
                // The iterator's own remove is required here; removing through the list while
                // iterating would throw a concurrent modification error.
                i.remove();
            }
		}		
        // move all remaining nodes to substitute side.
        while (!toMove.isEmpty()) {
            if (addFirst) {
                // Taking from the back and adding at the front keeps the original order at the
                // head of the substitute list. For example, a remaining [a, b, c] becomes a, b, c
                // followed by the old entries.
                substituteSide.addFirst(toMove.removeLast());
            } else {
                // Taking from the back and adding at the back reverses the order. For example, a
                // remaining [a, b, c] is appended as c, b, a.
                substituteSide.addLast(toMove.removeLast());
            }
		}
	}
	
	/**
	 * Builds the list of constraints used in this algorithm.
	 */
	private void buildConstraints() {
		constraints = new LinkedList();
		// A sequence constraint needs at least two nodes, so smaller side lists produce none. The
		// first and second lists use direction 1, and the third and fourth use direction 0.
		if (firstSideNodes.size() >= 2) {
			TSSequenceConstraint leadingConstraint = new TSSequenceConstraint();
			leadingConstraint.setDirection(1);
			leadingConstraint.setSpacing(0.0);
			leadingConstraint.addAll(firstSideNodes);
			constraints.add(leadingConstraint);
		}
        
        if (secondSideNodes.size() >= 2) {
			TSSequenceConstraint trailingConstraint = new TSSequenceConstraint();
			trailingConstraint.setDirection(1);
			trailingConstraint.setSpacing(0.0);
			trailingConstraint.addAll(secondSideNodes);
			constraints.add(trailingConstraint);
		}
        
        if (thirdSideNodes.size() >= 2) {
			TSSequenceConstraint leadingConstraint = new TSSequenceConstraint();
			leadingConstraint.setDirection(0);
			leadingConstraint.setSpacing(0.0);
			leadingConstraint.addAll(thirdSideNodes);
			constraints.add(leadingConstraint);
		}
        
        if (fourthSideNodes.size() >= 2) {
			TSSequenceConstraint trailingConstraint = new TSSequenceConstraint();
			trailingConstraint.setDirection(0);
			trailingConstraint.setSpacing(0.0);
			trailingConstraint.addAll(fourthSideNodes);
			constraints.add(trailingConstraint);
		}

        // the leading and trailing sets, generated from the side lists.
        Set leadingSet = new HashSet(getLeadingNodes());
        Set trailingSet = new HashSet(getTrailingNodes());
        double leadingSeparation = settings.getTopSeparation();
        double trailingSeparation = settings.getBottomSeparation();
		// the spacing between the two groups of nodes.
		if (settings.getLevelDirection() == 0) {
            leadingSeparation = settings.getLeftSeparation();
            trailingSeparation = settings.getRightSeparation();
		} else if (settings.getLevelDirection() == 2) {
            leadingSeparation = settings.getRightSeparation();
            trailingSeparation = settings.getLeftSeparation();
		} else if (settings.getLevelDirection() == 1) {
            leadingSeparation = settings.getBottomSeparation();
            trailingSeparation = settings.getTopSeparation();
        }
		// the separation constraints of the leading and trailing nodes.
		TSSeparationConstraint leaderConstraint = new TSSeparationConstraint();
		TSSeparationConstraint trailerConstraint = new TSSeparationConstraint();
        leaderConstraint.setDirection(settings.getLevelDirection());
        leaderConstraint.setSpacing(leadingSeparation);
        trailerConstraint.setDirection(settings.getLevelDirection());
        trailerConstraint.setSpacing(trailingSeparation);
        // add each node to the correct layout list.
        for (Iterator i = ((TSGraph) getGraph()).nodes().iterator(); i.hasNext(); ) {
            TSDNode node = (TSDNode) i.next();
            // add the leading nodes to the first list
            if (leadingSet.contains(node)) {
				leaderConstraint.addNodeToFirstList(node);
            // add the trailing nodes to the second list.
			} else if (trailingSet.contains(node)) {
				trailerConstraint.addNodeToSecondList(node);
            // default, add to opposite lists.
			} else {
				leaderConstraint.addNodeToSecondList(node);
				trailerConstraint.addNodeToFirstList(node);
			}
		}
        
        // The separation constraints built here are recorded so that partitioning and
        // per-partition constraint grouping can skip them; rankLayer creates its own per
        // partition.
        separationConstraints.clear();
		
		// only add constraints that are valid.
		if (leaderConstraint.checkValidity()) {
            separationConstraints.add(leaderConstraint);
            constraints.add(leaderConstraint);
        }
		
		if (trailerConstraint.checkValidity()) {
            separationConstraints.add(trailerConstraint);
            constraints.add(trailerConstraint);
        }
		
		// add the constraints of the service.
		constraints.addAll(getService().getConstraints());
    }

    /**
     * Collects the side group node lists into a result list.
     * 
     * @param map the list that will hold our results.
     */
    private void collectNodeData(List map) {
        List leadingNodes = null;
        List trailingNodes = null;
        // Records get index 0 for orientation factor 0 and 1 otherwise. configureRouter locks the
        // nodes of index-0 records.
        int index = 0;
        if (orientation == 0) {
            leadingNodes = firstSideNodes;
            trailingNodes = secondSideNodes;
            index = 0;
        } else {
            leadingNodes = thirdSideNodes;
            trailingNodes = fourthSideNodes;
            index = 1;
        }

        LayerRecord primaryLayer = new LayerRecord();
        List leaderList = new LinkedList();
        for (Iterator i = leadingNodes.iterator(); i.hasNext();) {
            leaderList.add(i.next());
        }
        primaryLayer.setItems(leaderList);
        primaryLayer.setIndex(index);
        map.add(primaryLayer);

        LayerRecord bottomLayer = new LayerRecord();
        List trailerList = new LinkedList();
        for (Iterator i = trailingNodes.iterator(); i.hasNext();) {
            trailerList.add(i.next());
        }
        bottomLayer.setItems(trailerList);
        bottomLayer.setIndex(index);
        map.add(bottomLayer);
        
		// create an alignment grouping out of the complementary set of nodes.
        NodeBucket firstCombination = new NodeBucket();
        NodeBucket secondCombination = new NodeBucket();
        firstCombination.setWeight(0.0);
        secondCombination.setWeight(0.0);
        HashSet leadingSet = new HashSet(leadingNodes);
        HashSet trailingSet = new HashSet(trailingNodes);
        for (Iterator i = ((TSGraph) getGraph()).nodes().iterator(); i.hasNext(); ) {
            TSDNode node = (TSDNode) i.next();
            // Leading nodes are top of the first bucket and trailing nodes bottom of the second.
            // All others sit below the leaders and above the trailers.
            if (leadingSet.contains(node)) {
                firstCombination.addTopNode(node);
            } else if (trailingSet.contains(node)) {
                secondCombination.addBottomNode(node);
            } else {
                firstCombination.addBottomNode(node);
                secondCombination.addTopNode(node);
            }
        }
		
        map.add(firstCombination);
        map.add(secondCombination);        
    }

    /**
     * Collects the side group layered nodes into a result list.
     * 
     * @param map the list that will hold our results.
     */
    private void collectGraphData(List map) {
        List leadingNodes = null;
        List trailingNodes = null;
        if (orientation == 0) {
            leadingNodes = firstSideNodes;
            trailingNodes = secondSideNodes;
        } else {
            leadingNodes = thirdSideNodes;
            trailingNodes = fourthSideNodes;
        }

        LayerRecord primaryLayer = new LayerRecord();
        LayerRecord bottomLayer = new LayerRecord();
        
		// aggregate the leading side in the layered graph.
        List leaderList = new LinkedList();
        for (Iterator i = leadingNodes.iterator(); i.hasNext();) {
			TSDNode node = (TSDNode) i.next();
            leaderList.add(layeredGraph.getNode(node));
        }
        primaryLayer.setItems(leaderList);
        map.add(primaryLayer);
        
        // aggregate the trailing side in the layered graph.
        List trailerList = new LinkedList();
        for (Iterator i = trailingNodes.iterator(); i.hasNext();) {
			TSDNode node = (TSDNode) i.next();
            trailerList.add(layeredGraph.getNode(node));
        }
        
        bottomLayer.setItems(trailerList);
        map.add(bottomLayer);
        
		// create an alignment grouping out of the complementary set of nodes.
        NodeBucket firstCombination = new NodeBucket();
        NodeBucket secondCombination = new NodeBucket();
        firstCombination.setWeight(0.0);
        secondCombination.setWeight(0.0);
        HashSet leadingSet = new HashSet(leadingNodes);
        HashSet trailingSet = new HashSet(trailingNodes);
        // Same grouping as collectNodeData, but built from layered nodes, so it needs the current
        // layeredGraph.
        for (Iterator i = ((TSGraph)layeredGraph).nodes().iterator(); i.hasNext(); ) {
            LayeredNode lNode = (LayeredNode) i.next();
			TSDNode node = lNode.getOriginalNode();
			if (leadingSet.contains(node)) {
                firstCombination.addTopNode(lNode);
            } else if (trailingSet.contains(node)) {
                secondCombination.addBottomNode(lNode);
            } else {
                firstCombination.addBottomNode(lNode);
                secondCombination.addTopNode(lNode);
            }
        }
		
        map.add(firstCombination);
        map.add(secondCombination);
    }	
    
    /**
     * Sorts the side node lists by the centers of their nodes: the first and
     * second lists by y, the third and fourth lists by x.
     */
    private void sortNodeLists() {
        // a comparator comparing the x-positions of two nodes.
        Comparator xComparator = new Comparator() {
            public int compare(Object key1, Object key2) {
                TSDNode node1 = (TSDNode) key1;
                TSDNode node2 = (TSDNode) key2;
                
                int cmpVal = 0;
                if (node1.getLocalCenterX() < node2.getLocalCenterX()) {
                	cmpVal = -1;
                } else if (node1.getLocalCenterX() > node2.getLocalCenterX()) {
                    cmpVal = 1;
                }

                return cmpVal;
            }
        };
        
        // a comparator comparing the y-positions of two nodes.
        Comparator yComparator = new Comparator() {
            public int compare(Object key1, Object key2) {
                TSDNode node1 = (TSDNode) key1;
                TSDNode node2 = (TSDNode) key2;
                
                int cmpVal = 0;
                if (node1.getLocalCenterY() < node2.getLocalCenterY()) {
                    cmpVal = -1;
                } else if (node1.getLocalCenterY() > node2.getLocalCenterY()) {
                    cmpVal = 1;
                }
                
                return cmpVal;
            }
        };
        
        Collections.sort(firstSideNodes, yComparator);
        Collections.sort(secondSideNodes, yComparator);
        Collections.sort(thirdSideNodes, xComparator);
        Collections.sort(fourthSideNodes, xComparator);
    }
	
	
	/**
	 * Marks within-range constraints of the current orientation as not
	 * fulfilled if one of their nodes is larger than the range distance.
	 */
	private void checkWithinRanges() {
		for (Iterator i = constraints.iterator(); i.hasNext();) {
			TSConstraint constraint = (TSConstraint) i.next();
			if (constraint instanceof TSWithinRangeConstraint) {
				TSWithinRangeConstraint range = (TSWithinRangeConstraint) constraint;
				if (range.getOrientation() == orientation) {
					// see if each node fits within the range distance
					for (Iterator j = ((TSNodeListConstraint)range).getNodeList().iterator();
							j.hasNext() && constraint.isFulfilled();) {
						TSDNode node = (TSDNode)j.next();
						double height = node.getLocalHeight();
						if (orientation == 1) {
							height = node.getLocalWidth();
						}
						if (height > range.getDistance()) {
							// the range distance is too small
							constraint.setFulfilled(false);
						}
					}
				}
			}
		}
	}

	/**
	 * Gets the "orientation factor" for the direction. The orientation factor
	 * is 0 for the directions 1 and 3, and 1 for all other directions.
	 * 
	 * @param direction the given direction
	 * @return the orientation factor (0 or 1) for the given direction
	 */
	private int orientationFactor(int direction) {
		// For example, directions 1 and 3 give 0, and 0, 2 or any other value gives 1.
		int factor = 1;
		if (direction == 1
				|| direction == 3) {
			factor = 0;
		}
		return factor;
	}
    
    /**
     * Stores the levels and the side node lists as the result.
     */
    private void finishLayout() {
		NodeLayerMap output = new NodeLayerMap();
		// The result holds the final ranks and the sorted side lists.
		output.setLayers(nodeRanks.getLevels());
		output.setFirstSideNodes(firstSideNodes);
		output.setSecondSideNodes(secondSideNodes);
		output.setThirdSideNodes(thirdSideNodes);
		output.setFourthSideNodes(fourthSideNodes);
		setOutput(output);
    }
}
