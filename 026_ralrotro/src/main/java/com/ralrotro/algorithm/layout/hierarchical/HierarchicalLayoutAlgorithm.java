package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.LayoutDriver;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.algorithm.layout.util.ExecutorTask;
import com.ralrotro.algorithm.layout.util.TaskExecutor;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.graph.TSGraphObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs the hierarchical layout on each component copy of the graph.
 */

public class HierarchicalLayoutAlgorithm extends OrthogonalEdgeRouter
{
	protected void execute()
	{
		// Access the hierarchical settings.
		HierarchicalLayoutSettings settings = (HierarchicalLayoutSettings) getLayoutContext();
		
		// Connector offsets are reset before copying so the copies do not inherit offsets from an
		// earlier run.
		GraphUtils.resetGraphConnectorOffsets(getGraph(), getExcludedSet());
				
		// Prepare the map that produces copy graphs and layout schemes that contain them.
		ConstraintGraphMapper map = new ConstraintGraphMapper();
		map.setGraph(getGraph());
		map.setConstraints(getConstraints());
		map.setExcludedSet(getExcludedSet());
		
		// Set the constraint graph map parameters.
		map.setEnabled(settings.isBalanced());
		map.setScale(settings.getScale());
		map.setSpacing(settings.getNodeSpacing());
		map.setRatio(settings.getRatio());
		map.setCompactBoundaries(settings.isFlipped());
		map.setMinSpacing(settings.getPadding());
		map.setTolerance(settings.getThreshold());

		// Fixed positions and the orthogonal option are passed to the mapper only for stable
		// layouts; otherwise the mapper keeps its own defaults.
		if (settings.isStable())
		{
			map.setFixedPositions(true);
			map.setOrthogonal(settings.isEnabled());
		}
		
		// Disable the option if any left, right, bottom or top nodes are given.
		if (!settings.getLeftNodes().isEmpty()
		 || !settings.getRightNodes().isEmpty()
		 || !settings.getBottomNodes().isEmpty()
		 || !settings.getTopNodes().isEmpty())
		{
			// Any left, right, bottom or top node list overrides the balanced setting applied
			// above, so this check must come after map.setEnabled(settings.isBalanced()).
			map.setEnabled(false);
		}
		
		// Component copies must exist before labels, stable objects and side nodes can be mapped
		// onto them below.
		map.runLayout();
		
		LabelingOptions labeler = map.remapLabels(settings.getLabeler());
		
		// Stays empty for non-stable layouts, so every component then receives empty stable lists.
		Set stableNodes = Collections.EMPTY_SET;
		Set stableEdges = Collections.EMPTY_SET;

		if (settings.isStable())
		{
			stableNodes = new HashSet(map.mapObjects(settings.getStableNodes()));
			stableEdges = new HashSet(map.mapObjects(settings.getStableEdges()));
		}
		
		// A component with no side nodes gets null from these maps, and null is what is passed to
		// the context for it.
		Map leftNodeMap = groupByOwnerGraph(map, settings.getLeftNodes());
		Map rightNodeMap = groupByOwnerGraph(map, settings.getRightNodes());
		Map bottomNodeMap = groupByOwnerGraph(map, settings.getBottomNodes());
		Map topNodeMap = groupByOwnerGraph(map, settings.getTopNodes());
		
		NodeLayerMap result = new NodeLayerMap();
		List allNodes = new ArrayList();
		List allEdges = new ArrayList();
		List allLabels = new ArrayList();
		List allConnectors = new ArrayList();
		
		for (Iterator h = map.getComponents().iterator(); h.hasNext();)
		{
			TSDGraph graph = (TSDGraph) h.next();
			
			// Make the copy graph the main display graph of its manager.
			((TSDGraphManager) graph.getOwnerGraphManager()).setMainDisplayGraph(graph);

			HierarchicalLayouter layout = new HierarchicalLayouter();
			
			// Each component gets its own clone of the settings, so the per-component values set
			// below stay apart.
			LayoutContext2 context = (HierarchicalLayoutSettings) settings.clone();
			context.setGraph(graph);
			context.setService(map.getConstraintsFor(graph));
			context.setConnectorSet(map.getOutputSet());
			context.setStableNodes(filterByMembers(stableNodes, graph.nodes()));
			context.setStableEdges(filterByMembers(stableEdges, graph.edges()));
			context.setLeftNodes((List) leftNodeMap.get(graph));
			context.setRightNodes((List) rightNodeMap.get(graph));
			context.setBottomNodes((List) bottomNodeMap.get(graph));
			context.setTopNodes((List) topNodeMap.get(graph));
			
			for (Iterator i = graph.edges().iterator(); i.hasNext();)
			{
				TSDEdge edge = (TSDEdge) i.next();
				// Slots are stored against the original edges, so each copy edge is mapped back
				// before lookup.
				TSDEdge other = (TSDEdge) map.mapObject(edge);
				context.setSourceSlot(edge, settings.getSourceSlot(other));
				context.setTargetSlot(edge, settings.getTargetSlot(other));
			}
			
			// One mapped labeler is shared and pointed at each component in turn, so it only holds
			// the graph of the current iteration.
			labeler.setGraph(graph);
			context.setLabeler(labeler);
			layout.setLayoutContext(context);
			
			if (settings.isDirected())
			{
				layout.run();
			}
			else
			{
				LayoutAlgorithm executor = new TaskExecutor();
				ExecutorTask task = new ExecutorTask(graph);
				executor.setInputData(task);
				task.setAlgorithm(layout);
				executor.run();
			}
			
			graph.updateBounds();
			
			NodeLayerMap levels = (NodeLayerMap) layout.getOutput();
			// Layers and object lists from every component are mapped back into the single shared
			// result.
			map.copyLayers(graph, levels, result);
			allNodes.addAll(map.mapObjects(levels.getNodeList()));
			allEdges.addAll(map.mapObjects(levels.getEdgeList()));
			allLabels.addAll(map.mapObjects(levels.getLabelList()));
			allConnectors.addAll(map.mapObjects(levels.getConnectorList()));
			result.setNodeList(allNodes);
			result.setEdgeList(allEdges);
			result.setLabelList(allLabels);
			result.setConnectorList(allConnectors);
		}

		// Runs after all components are laid out; it also copies constraint fulfilment back to the
		// originals.
		map.runComponentLayout();
		
		List polylineLabels = Collections.EMPTY_LIST;
		if (settings.getRoutingMode() == 1)
		{
			// Build the edge labels and add the matching node labels to them.
			polylineLabels = getGraph().buildEdgeLabels(0);
			for (TSNodeLabel label: (List<TSNodeLabel>) (List) getGraph().buildNodeLabels(0))
    		{
        		// Node labels are included only when their mode is 1.
        		if(settings.getLabeler().getNodeLabelMode(label) == 1)
        		{
        			polylineLabels.add(label);
        		}
    		}
		}
		// Store the labels in the result.
		result.setLabelsToPlace(polylineLabels);

		// Labels to place stay an empty list unless routing mode is 1.
		setOutput(result);
	}

	/**
	 * Groups the given nodes by their owner graphs.
	 * @param mapper Used to map each of the given nodes to their counterparts,
	 * the graph to which they are a part.
	 * @param nodes List of nodes that need to be grouped by owner graphs.
	 * @return Map containing owner graphs to known nodes mapping.
	 */
	private Map groupByOwnerGraph(LayoutDriver mapper, List nodes)
	{
		// Keys are the owner graphs of the mapped nodes, so a node that maps into a given
		// component is listed under that graph.
		Map map = new HashMap();
		for (Iterator i = mapper.mapObjects(nodes).iterator(); i.hasNext();)
		{
			TSGraphObject go = (TSGraphObject) i.next();
			TSDGraph graph = (TSDGraph) go.getOwnerGraph();
			List graphNodes = (List) map.get(graph);
			if (graphNodes == null)
			{
				graphNodes = new ArrayList();
				map.put(graph, graphNodes);
			}
			graphNodes.add(go);
		}
		return map;
	}

	/**
	 * Retains only those elements in the given list that are also present in
     * the member set.
     * @param members Set that we want to check against.
	 * @param items All items to filter.
	 * @return All items also present in the members set.
	 */
	private List filterByMembers(Set members, List items)
	{
		// Keeps the order of items, not of members; duplicates in items stay duplicated.
		List result = new LinkedList();
		for (Iterator i = items.iterator(); i.hasNext();)
		{
			Object item = i.next();
			if (members.contains(item))
			{
				result.add(item);
			}
		}
		return result;
	}
}
