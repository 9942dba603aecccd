package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.util.IndexedSorter;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.TSRectangularObjectLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.xml.TSDGraphManagerXMLWriter;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSRoutingInputTailor;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.ArrayList;
import java.util.Collection;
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
 * This class provides utility methods and data structures for use with
 * layout.
 *
 */
public class GraphUtils
{
	/**
	 * A mapping from graph names to the number of times a graph manager has
	 * been saved using that name. This <code>HashMap</code> is used
	 * to produce unique file names in the <code>saveGraphWithDisplay</code> method.
	 *
	 * @see #saveGraphWithDisplay
	 */
	private static Map nameCounts = new HashMap();


	/**
	 * Used internally to manage the attachment of edges after the layout. If
	 * <code>rotate</code> is <code>true</code>, this method swaps side 0 with
	 * side 2 and side 1 with side 3.
	 *
	 * @param side The side of the edge prior to rotation.
	 * @param rotate Indicates whether rotation is necessary.
	 * @return Returns the new side.
	 */
	public static int rotateAttachmentSide
	(
		int side,
		boolean rotate
	)
	{
		// Sides outside 0 to 3 are returned unchanged even when rotate is true.
		int result = side;
		if ( rotate )
		{
			switch (side)
			{
				case 0:
					result = 2;
					break;
				case 1:
					result = 3;
					break;
				case 2:
					result = 0;
					break;
				case 3:
					result = 1;
					break;
				default:
					break;
			}
		}
		return result;
	}


	/**
	 * Saves a graph manager to a TSV file in the current directory using the
	 * <code>TSDGraphManagerXMLWriter</code>.
	 *
	 * @param theGraphManager   The graph manager.
	 * @param name              The name of the file.
	 *
	 * @see com.ralrotro.drawing.xml.TSDGraphManagerXMLWriter
	 */

	public static void saveGraphManager(TSDGraphManager theGraphManager, String name)
	{
		try
		{
			TSDGraphManagerXMLWriter writer = new TSDGraphManagerXMLWriter(name + ".tsv");
			writer.setGraphManager(theGraphManager);
			writer.write();
		}
		catch (java.io.FileNotFoundException fnf)
		{
			// Just eat the exception for now.
		}
	}


	/**
	 * Saves the given graph to a TSV file in the current directory using the
	 * <code>TSDGraphManagerXMLWriter</code>.
	 *
	 * @param aGraph    The given graph.
	 * @param aFileName The name of the file.
	 * 
	 * @see #saveGraphWithDisplay(TSDGraph, String, boolean)
	 */
	public static void saveGraph
	(
		TSDGraph aGraph,
		String aFileName
	)
	{
		saveGraphWithDisplay(aGraph, aFileName, true);
	}

	/**
	 * Saves the given graph to a TSV file using the 
	 * <code>TSDGraphManagerXMLWriter</code>. This method ensures the given
	 * graph is displayed. If you want a unique name generated, set
	 * <code>theHasSpecialName</code> to <code>false</code>, otherwise set it
	 * to <code>true</code>.
	 *
	 * @param aGraph    The given graph.
	 * @param aFileName The name of the file.
	 * @param theHasSpecialName Whether the given file name should be used as-is.
	 * 
	 * @see com.ralrotro.drawing.xml.TSDGraphManagerXMLWriter
	 */
	public static void saveGraphWithDisplay
	(
		TSDGraph aGraph,
		String aFileName,
		boolean theHasSpecialName
	)
	{
		try
		{
			TSDGraphManager theGraphManager = ( TSDGraphManager ) aGraph.getOwnerGraphManager();

			// The current main display graph is saved so it can be restored after writing; if the
			// write throws FileNotFoundException the restore is skipped and aGraph stays the
			// display graph.
			TSDGraph theDisplayGraph = theGraphManager.getMainDisplayGraph();
			theGraphManager.setMainDisplayGraph(aGraph);

			String fileName = aFileName;
			if (!theHasSpecialName)
			{
				fileName = uniqueName(fileName);
			}

			TSDGraphManagerXMLWriter writer = new TSDGraphManagerXMLWriter(fileName + ".tsv");
			writer.setGraphManager(theGraphManager);
			writer.write();

			theGraphManager.setMainDisplayGraph(theDisplayGraph);
		}
		catch (java.io.FileNotFoundException fnf)
		{
			// Just eat the exception for now.
		}
	}

	/**
	 * Returns a list of all the intergraph edges whose transform graph is
	 * <code>aGraph</code> and that are viewable and reachable.
	 *
	 * @param aGraph A flow graph.
	 * @return A list of all the intergraph edges whose transform graph is
	 * <code>aGraph</code> and that are viewable and reachable.
	 */
	public static List getIntergraphEdges(TSDGraph aGraph)
	{
		List result = new LinkedList();
		TSGraphManager theGraphManager = aGraph.getOwnerGraphManager();
		// Without an intergraph the result is always empty.
		if (theGraphManager.queryIntergraph() != null)
		{
			List intergraphEdges = theGraphManager.intergraphEdges();
			if (!intergraphEdges.isEmpty())
			{
				for (TSDEdge edge : ( List<TSDEdge> ) intergraphEdges)
				{
					if (edge.isViewable()
							&& ( (TSGEdge) edge ).getTransformGraph() == aGraph
							&& edge.isReachable())
					{
						result.add(edge);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Used internally to collect all the edge labels in a given list of edges.
	 * @param theEdges  The list of edges.
	 * @return  The <code>List</code> of edge labels.
	 */
	public static List collectEdgeLabels(List theEdges)
	{
		List result = new ArrayList();
		for (TSDEdge edge : ( List<TSDEdge> ) theEdges)
		{
			result.addAll(edge.labels());
		}
		return result;
	}

	/**
	 * Adjusts the offset proportions of the source or target connector (depending on
	 * whether <code>isSourceEnd</code> is <code>true</code> or <code>false</code>) of the
	 * given edge such that the clipping point is offset by the specified <i>x</i>,
	 * <i>y</i> distance. If the given edge has no connector on the specified end, then
	 * a "connectorless" clipping proportion is adjusted instead.
	 *
	 * @param xOffset The <i>x</i> offset expressed as the distance from the node center.
	 * @param yOffset The <i>y</i> offset expressed as the distance from the node center.
	 * @param isSourceEnd Indicates whether the source or target connector will be offset.
	 * @param anEdge The edge to modify.
	 * @param defConnectors The default connectors.
	 */

	public static void setEdgeClippingProportions
	(
		double xOffset,
		double yOffset,
		boolean isSourceEnd,
		TSDEdge anEdge,
		Set defConnectors
	)
	{
		TSConnector connector = null;
		TSDNode node = null;

		if (isSourceEnd)
		{
			connector = anEdge.getSourceConnector();
			node = (TSDNode) anEdge.getSourceNode();
		}
		else
		{
			connector = anEdge.getTargetConnector();
			node = (TSDNode) anEdge.getTargetNode();
		}

		if (connector == null)
		{
			double xProportion = 0.0;
			double yProportion = 0.0;

			// A zero-sized node cannot turn an offset into a proportion, so it falls back to a
			// zero proportion, that is the node centre.
			if (node.getWidth() != 0)
			{
				xProportion = xOffset / node.getWidth();
			}
			if (node.getHeight() != 0)
			{
				yProportion = yOffset / node.getHeight();
			}

			if (isSourceEnd)
			{
				anEdge.setSourceClipping(xProportion, yProportion, true);
			}
			else
			{
				anEdge.setTargetClipping(xProportion, yProportion, true);
			}
		}
		else if (defConnectors.contains(connector) && connector.degree() <= 1)
		{
			TSConstPoint offset =
				computeConnectorOffset(connector, anEdge, xOffset, yOffset);

			double xProportion = 0.0;
			double yProportion = 0.0;

			// Only adjust offsets if width/height
			// is not zero. Otherwise set to zero.
			if (node.getWidth() != 0)
			{
				xProportion = offset.getX() / node.getWidth();
			}
			if (node.getHeight() != 0)
			{
				yProportion = offset.getY() / node.getHeight();
			}

			// Constant offsets are zeroed so that the proportional offsets alone define the
			// connector position.
			connector.setProportionalXOffset(xProportion);
			connector.setProportionalYOffset(yProportion);
			connector.setLocalConstantXOffset(0.0);
			connector.setLocalConstantYOffset(0.0);

			// The calculated clipping of this end is dropped so it is recomputed from the moved
			// connector.
			if (isSourceEnd)
			{
				anEdge.discardCalculatedSourceClipping();
			}
			else
			{
				anEdge.discardCalculatedTargetClipping();
			}
		}
	}

	/**
	 * Computes the centroid of the nodes in the given graph and returns it.
	 *
	 * @param theGraph The graph for which to compute the average node position.
	 * @return Returns the computed average position.
	 */
	public static TSConstPoint getNodeCentroid
	(
		TSDGraph theGraph
	)
	{
		double x = 0;
		double y = 0;
		// An empty graph returns the origin instead of dividing by zero.
		if (theGraph.numberOfNodes() > 0)
		{
			for (TSDNode node : ( List<TSDNode> ) theGraph.nodes())
			{
				x += node.getLocalCenterX();
				y += node.getLocalCenterY();
			}
			x /= ( double ) theGraph.numberOfNodes();
			y /= ( double ) theGraph.numberOfNodes();
		}
		return new TSConstPoint(x, y);
	}

	/**
	 * Iterates through all of the nodes of the given graph and restores them
	 * to their original sizes.
	 *
	 * @param theGraph The graph for which to restore the original node sizes.
	 */
	public static void restoreOriginalNodeSizes
	(
		TSDGraph theGraph
	)
	{
		for (TSDNode node : ( List<TSDNode> ) theGraph.nodes())
		{
			// Expanded nodes keep their size because their bounds follow their nested graph.
			if (!node.isExpanded())
			{
				node.setSizeInternal(node.getOriginalSize());
			}
		}
	}

	/**
	 * Adjusts the margins of a graph and returns a <code>boolean</code>
	 * indicating whether the adjustment was successful. The specified
	 * <code>aLimit</code> rectangle specifies the nesting which a transform should fit within.
	 * It may be maximized transform bounds or bounds of nested graphs.
	 * @param aTransform The transform whose margins should be adjusted.
	 * @param aLimit The <code>TSConstRect</code> that the graph must fit within.
	 * @return <code>true</code> if the graph fits within <code>aLimit</code>,
	 * otherwise <code>false</code>.
	 */
	public static boolean adjustMargins(TSDGraph aTransform, TSConstRect aLimit)
	{
		TSConstRect grBounds = aTransform.getBounds();

		//calculate margins
		double left = grBounds.getLeft() - aLimit.getLeft(); 
		double bottom = grBounds.getBottom() - aLimit.getBottom(); 
		double right = aLimit.getRight() - grBounds.getRight();
		double top = aLimit.getTop() - grBounds.getTop(); 

		TSGraphTailor theTailor = aTransform.getTailor();
		//check whether nested graph bounds are inside the transform limits
		boolean result = true;
		// The tiny tolerance keeps margins that differ only by rounding error from failing the fit
		// test; a negative available margin fails unless the original margin is also negative.
		result &= theTailor.getOriginalLeftMargin() <= left * 1.000000001;
		result &= theTailor.getOriginalRightMargin() <= right * 1.000000001;
		result &= theTailor.getOriginalBottomMargin() <= bottom * 1.000000001;
		result &= theTailor.getOriginalTopMargin() <= top * 1.000000001;
		
		// take the larger of the available and the original margins
		right = Math.max(right, theTailor.getOriginalRightMargin());
		left = Math.max(left, theTailor.getOriginalLeftMargin());
		bottom = Math.max(bottom, theTailor.getOriginalBottomMargin());
		top = Math.max(top, theTailor.getOriginalTopMargin()); 
		
		// Margins are changed only when all four sides fit; otherwise the tailor is left as it
		// was.
		if (result)
		{
			theTailor.setBottomMarginInternal(bottom);
			theTailor.setTopMarginInternal(top);
			theTailor.setLeftMarginInternal(left);
			theTailor.setRightMarginInternal(right);
			TSNestingManager manager = TSNestingManager.getManager(
					(TSDGraphManager) aTransform.getOwnerGraphManager());
            // Only a graph nested within a node needs the nesting manager told that its bounds
            // changed.
            TSDNode node = TSNestingManager.nestedWithinNode(aTransform);
            if (node != null)
            {
            	manager.updateOnNestedGraphBoundsChange(node);
            }
		}

		return result;
	}

	/**
	 * Creates and returns a quiet graph manager.
	 *
	 * @return A quiet graph manager.
	 */
	public static TSDGraphManager createQuietGraphManager()
	{
		TSDGraphManager graphManager = new TSDGraphManager();
		( ( TSBaseEventManager ) graphManager.getEventManager() ).setFireEvents(false);
		graphManager.setGeometryChangeNotified(false);
		graphManager.setBoundsUpdatingEnabled(false);

		return graphManager;
	}

	/**
	 * Adds and returns a quiet graph to the given quiet graph manager.
	 *
	 * @param graphManager A quiet graph manager.
	 * @return A quiet graph.
	 */
	public static TSDGraph addQuietGraph
	(
		TSDGraphManager graphManager
	)
	{
		// Create a graph and make it quiet.
		TSDGraph theGraph = (TSDGraph) graphManager.addGraph();
		theGraph.setGeometryChangeNotified(false);

		return theGraph;
	}

	/**
	 * Resets the offsets of those source and target connectors of
	 * <code>anEdge</code> that are in <code>theDefaultConnectors</code>
	 * and discards the calculated clippings of the edge.
	 * @param anEdge The edge.
	 * @param theDefaultConnectors The default connectors.
	 */
	public static void resetConnectorOffsets
	(
		TSDEdge anEdge,
		Set theDefaultConnectors
	)
	{
		TSConnector sourceConnector = anEdge.getSourceConnector();
		TSConnector targetConnector = anEdge.getTargetConnector();

		if (sourceConnector != null && theDefaultConnectors.contains(sourceConnector))
		{
			sourceConnector.setLocalConstantXOffset(0.0);
			sourceConnector.setLocalConstantYOffset(0.0);
			sourceConnector.setProportionalXOffset(0.0);
			sourceConnector.setProportionalYOffset(0.0);
		}

		if (targetConnector != null && theDefaultConnectors.contains(targetConnector))
		{
			targetConnector.setLocalConstantXOffset(0.0);
			targetConnector.setLocalConstantYOffset(0.0);
			targetConnector.setProportionalXOffset(0.0);
			targetConnector.setProportionalYOffset(0.0);
		}

		anEdge.discardCalculatedClippings();
	}

	/**
	 * Iterates through all the edges of <code>aGraph</code>
	 * and invokes its <code>resetConnectorOffsets</code> method.
	 *
	 * @param aGraph    The <code>TSDGraph</code> to reset.
	 * @param theDefaultConnectors The default connectors.
	 */

	public static void resetGraphConnectorOffsets(TSDGraph aGraph, Set theDefaultConnectors)
	{
		for (TSDEdge edge : ( List<TSDEdge> ) aGraph.edges())
		{
			resetConnectorOffsets(edge, theDefaultConnectors);
		}
	}

	/**
	 * Removes all path nodes from the edges of the specified graph.
	 *
	 * @param aGraph The graph to modify.
	 */

	public static void discardPathNodes(TSDGraph aGraph)
	{
		for (TSDEdge edge : ( List<TSDEdge> ) aGraph.edges())
		{
			edge.discardAllPathNodes();
		}
	}

	/**
	 * Updates the clippings of the edges of the specified graph.
	 *
	 * @param aGraph  The graph to modify.
	 * @param theDefaultConnectors The default connectors.
	 */

	public static void resetEdgeClippings(TSDGraph aGraph, Set theDefaultConnectors)
	{
		for (TSDEdge edge : ( List<TSDEdge> ) aGraph.edges())
		{
			GraphUtils.updateEdgeClippings(edge, theDefaultConnectors, true);
		}
	}

	/**
	 * Maps <code>aSide</code> to a side in the node's bounds.
	 *
	 * @param aSide The side to map.
	 * @return The bounds side that corresponds to <code>aSide</code>.
	 */
	public static int mapAttachmentSide(int aSide)
	{
		// Any side other than 0, 2 or 3, including 1, maps to 2.
		int result = 2;
		switch (aSide)
		{
			case 0:
				result = 3;
				break;
			case 2:
				result = 0;
				break;
			case 3:
				result = 1;
				break;
		}
		return result;
	}


	/**
	 * Updates the clippings of the specified edge. If the specified edge
	 * has a connector at an end, we adjust the proportional offsets to
	 * create a connectorless edge.
	 *
	 * @param anEdge The edge to modify.
	 * @param theDefaultConnectors The default connectors.
	 * @param discardCalculatedClipping If <code>false</code>, the calculated
	 * clipping of an end without connector is discarded.
	 */

	public static void updateEdgeClippings
	(
		TSDEdge anEdge,
		Set theDefaultConnectors,
		boolean discardCalculatedClipping)
	{
		updateEndClipping(anEdge, true, theDefaultConnectors, discardCalculatedClipping);
		updateEndClipping(anEdge, false, theDefaultConnectors, discardCalculatedClipping);
	}

	/**
	 * Updates the specified end clippings of the specified edge. If the
	 * specified edge has a connector at an end, we adjust the proportional
	 * offsets to create a connectorless edge.
	 *
	 * @param anEdge The edge to modify.
	 * @param isSourceEnd boolean flag to indicate whether the source end needs to
	 *                        be updated, otherwise the target end will be updated.
	 * @param theDefaultConnectors The default connectors.
	 * @param discardCalculatedClipping If <code>false</code>, the calculated
	 * clipping of an end without connector is discarded.
	 */

	public static void updateEndClipping(
		TSDEdge anEdge, boolean isSourceEnd,
		Set theDefaultConnectors, boolean discardCalculatedClipping)
	{
		TSConnector connector = null;

		if (isSourceEnd)
		{
			connector = anEdge.getSourceConnector();
		}
		else
		{
			connector = anEdge.getTargetConnector();
		}

		// If there is no connector, or it is a default connector with at most
		// one edge, then we need to adjust the clipping to a connectorless clipping.
		if (connector == null || theDefaultConnectors.contains(connector) && connector.degree() <= 1)
		{
			if (isSourceEnd)
			{
				TSDNode theSource = (TSDNode) anEdge.getSourceNode();

				TSPoint point = new TSPoint(theSource.getCenter());
				TSShape shape = theSource.getShape();

				// The first or last segment of the edge decides the direction; with path nodes the
				// first bend is the peer, otherwise the far end point.
				TSGNode sourcePeerNode = ( TSGNode ) anEdge.getSourceEdge().getTargetNode();
				TSPoint sourcePeerPoint = null;

				// If the source peer node is a path node, then we use its
				// center, otherwise we use the edge's target point.

				if (sourcePeerNode.isPathNode())
				{
					sourcePeerPoint = new TSPoint(sourcePeerNode.getCenter());
				}
				else
				{
					sourcePeerPoint = new TSPoint(anEdge.getTargetPoint());
				}

				TSDGraph theGraph = ( TSDGraph ) theSource.getOwner();

				if (theGraph != null)
				{
					// Both points are taken back into the node's local frame before the shape
					// intersection, since the shape and the local centre used below are in that
					// frame.
					theGraph.inverseExpandedTransformPoint(point);

					theGraph.inverseExpandedTransformPoint(sourcePeerPoint);
				}

				TSConstPoint intersection = shape.intersection(
					point.getX(), point.getY(), sourcePeerPoint.getX(), sourcePeerPoint.getY(),
					theSource.getLocalCenterX(), theSource.getLocalCenterY(),
					theSource.getLocalWidth(), theSource.getLocalHeight());

				// When the line does not meet the shape the node centre stays as the clipping
				// point, giving a zero offset.
				if (intersection != null)
				{
					point.setLocation(intersection.getX(), intersection.getY());
				}

				double offsetX = point.getX() - theSource.getLocalCenterX();
				double offsetY = point.getY() - theSource.getLocalCenterY();

				// If there is a source connector on this edge, then modify the clipping
				// to align with the clipping point of the connector.
				if (connector != null)
				{
					// This holds because the enclosing test only lets a connector reach this
					// branch when it is default and has degree at most one.
					TSSystem.tsAssert(theDefaultConnectors.contains(connector) && connector.degree() <= 1);

					// Set the clipping to a "connectorless" edge.
					TSConstPoint offset = computeConnectorOffset(connector, anEdge, offsetX, offsetY);
					// The proportions divide by local width and height with no zero check, unlike
					// setEdgeClippingProportions, so a zero-sized node yields infinite or NaN
					// proportions here.
					connector.setProportionalXOffset(offset.getX() / theSource.getLocalWidth());
					connector.setProportionalYOffset(offset.getY() / theSource.getLocalHeight());
					connector.setConstantXOffset(0.0);
					connector.setConstantYOffset(0.0);
				}

				// If there is no source connector on this edge, then discard the
				// calculated clipping unless the "discardCalculatedClipping" flag is set.
				else
				{
					// The flag is inverted relative to its name: passing true keeps the calculated
					// clipping and false discards it.
					if (!discardCalculatedClipping)
					{
						anEdge.discardCalculatedSourceClipping();
					}
				}
			}
			else
			{
				TSDNode theTarget = (TSDNode) anEdge.getTargetNode();

				// The target branch starts from the edge's target centre rather than the node
				// centre, and otherwise mirrors the source branch.
				TSPoint point = new TSPoint(anEdge.getTargetCenter());
				TSShape shape = theTarget.getShape();

				TSGNode targetPeerNode = ( TSGNode ) anEdge.getTargetEdge().getSourceNode();
				TSPoint targetPeerPoint = null;

				// If the target peer node is a path node, then we use its
				// center, otherwise we use the edge's source point.

				if (targetPeerNode.isPathNode())
				{
					targetPeerPoint = new TSPoint(targetPeerNode.getCenter());
				}
				else
				{
					targetPeerPoint = new TSPoint(anEdge.getSourcePoint());
				}

				TSDGraph theGraph = ( TSDGraph ) theTarget.getOwner();

				if (theGraph != null)
				{
					theGraph.inverseExpandedTransformPoint(point);

					theGraph.inverseExpandedTransformPoint(targetPeerPoint);
				}

				TSConstPoint intersection = shape.intersection(
					point.getX(), point.getY(), targetPeerPoint.getX(), targetPeerPoint.getY(),
					theTarget.getLocalCenterX(), theTarget.getLocalCenterY(),
					theTarget.getLocalWidth(), theTarget.getLocalHeight());

				if (intersection != null)
				{
					point.setLocation(intersection.getX(), intersection.getY());
				}

				double offsetX = point.getX() - theTarget.getLocalCenterX();
				double offsetY = point.getY() - theTarget.getLocalCenterY();

				// If there is a target connector on this edge, then modify the clipping
				// to align with the clipping point of the connector.
				if (connector != null)
				{
					TSSystem.tsAssert(theDefaultConnectors.contains(connector) && connector.degree() <= 1);

					// Set the clipping to a "connectorless" edge.
					TSConstPoint offset = computeConnectorOffset(connector, anEdge, offsetX, offsetY);
					connector.setProportionalXOffset(offset.getX() / theTarget.getLocalWidth());
					connector.setProportionalYOffset(offset.getY() / theTarget.getLocalHeight());
					connector.setConstantXOffset(0.0);
					connector.setConstantYOffset(0.0);
				}

				// If there is no target connector on this edge, then discard the
				// calculated clipping unless the "discardCalculatedClipping" flag is set.
				else
				{
					if (!discardCalculatedClipping)
					{
						anEdge.discardCalculatedTargetClipping();
					}
				}
			}
		}
	}


	/**
	 * Returns a list of all viewable intergraph edges whose transform graph is
	 * one of the given graphs.
	 *
	 * @param theGraphs The set of graphs in which to look for edges.
	 * @return A list containing all viewable intergraph edges whose transform
	 * graph is one of the given graphs.
	 */
	public static List getViewableEdgesInGraphs
	(
		Set theGraphs
	)
	{
		List result = new ArrayList();
		if (!theGraphs.isEmpty())
		{
			// The graph manager of an arbitrary member is used, so all graphs in the set are
			// assumed to share one manager.
			for (TSDEdge edge :
				( List<TSDEdge> ) (( TSDGraphManager ) (( TSDGraph ) theGraphs.iterator().next() ).getOwnerGraphManager()).intergraphEdges())
			{
				if (edge.isViewable() && theGraphs.contains(( ( TSGEdge ) edge ).getTransformGraph()))
				{
					result.add(edge);
				}
			}
		}
		return result;
	}

	/**
	 * Returns the collection of graphs containing the specified
	 * intergraph edge, which begin with the transform of the specified edge and end
	 * with the immediate owners of the source and target nodes of that edge.
	 *
	 * @param anIntergraphEdge An intergraph edge for which the collection of nested
	 * graphs containing the edge is desired.
	 * @return The collection of nested graphs that includes the edge.
	 */

	public static List getNestingChain(TSDEdge anIntergraphEdge)
	{
		TSDGraph transform = ( TSDGraph ) (( TSGEdge ) anIntergraphEdge).getTransformGraph();
		List result = new ArrayList();
		result.add(transform);

		TSDGraph grSource = ( TSDGraph ) anIntergraphEdge.getSourceNode().getOwnerGraph();
		// Each walk climbs the nesting until it reaches the transform graph, which must be an
		// ancestor of both end graphs or the walk does not end there. A graph on both chains is
		// added twice.
		while (grSource != transform)
		{
			result.add(grSource);
			grSource = TSNestingManager.nestedWithinGraph(grSource);
		}

		TSDGraph grTarget = ( TSDGraph ) anIntergraphEdge.getTargetNode().getOwnerGraph();
		while (grTarget != transform)
		{
			result.add(grTarget);
			grTarget = TSNestingManager.nestedWithinGraph(grTarget);
		}

		return result;
	}


	/**
	 * Makes all edges in a graph discrete.
	 *
	 * @param aGraph The graph for which edges should be made discrete.
	 * @param aGap The spacing in the direction normal to the line segment
	 * between source and target clipping points.
	 * @param theDefaultConnectors Connectors that are viewed as being free to move,
	 * e.g. default connectors inserted by the routing service.
	 */
	public static void spreadGraphEdges
	(
		TSDGraph aGraph,
		double aGap,
		Set theDefaultConnectors
	)
	{
		// Discard all path nodes.
		GraphUtils.discardPathNodes(aGraph);

		// Spread edges with a common source and target.
		spreadNodeEdges(aGraph, aGap, theDefaultConnectors);
	}

	/**
	 * Moves parallel edges apart so that they do not overlap.
	 *
	 * @param theEdges The list of edges to be spread apart.
	 * @param aGap The spacing in the direction normal to the line segment
	 * between source and target clipping points.
	 * @param theDefaultConnectors Connectors that are viewed as being free to move,
	 * e.g. default connectors inserted by the routing service.
	 */
	public static void spreadParallelEdges
	(
		java.util.List theEdges,
		double aGap,
		Set theDefaultConnectors
	)
	{
		if (theEdges != null)
		{
			List edges = new LinkedList(theEdges);

			// Handle edges with path nodes first.
			Iterator iter = edges.iterator();
			while (iter.hasNext())
			{
				TSDEdge edge = (TSDEdge)iter.next();

				if (edge.numberOfPathNodes() > 0)
				{
					// Routed edges with path nodes are taken out before grouping; they only get
					// their clippings refreshed and are never spread.
					iter.remove();
					GraphUtils.updateEdgeClippings(edge, theDefaultConnectors, true);
				}
			}

			Comparator theComparator = new Comparator()
			{
				public int compare(Object o1, Object o2)
				{
					int cmpVal = 0;

					TSDEdge e1 = (TSDEdge)o1;
					TSDEdge e2 = (TSDEdge)o2;

					// Edges are ordered by the smaller ID of their two end nodes only, and the
					// loop below splits groups on that lower node alone, so edges to different far
					// nodes can share a group; spreadEdgeGroup later subgroups them by their far
					// end.
					long lowID1 = Math.min(e1.getSourceNode().getID(), e1.getTargetNode().getID());
					long lowID2 = Math.min(e2.getSourceNode().getID(), e2.getTargetNode().getID());

					if (lowID1 < lowID2)
					{
						cmpVal = -1;
					}
					else if (lowID1 > lowID2)
					{
						cmpVal = 1;
					}

					return cmpVal;
				}
			};

			Collections.sort(edges, theComparator);

			int edgeCount = 0;
			TSDEdge[] spreadEdges = new TSDEdge[edges.size()];

			TSDNode previousNode = null;
			for (TSDEdge edge : ( List<TSDEdge> ) edges)
			{
				TSDNode currNode = ( TSDNode ) edge.getSourceNode();
				// The lower-ID end is chosen as the group node so that it matches the sort key
				// above.
				if (edge.getTargetNode().getID() < edge.getSourceNode().getID())
				{
					currNode = ( TSDNode ) edge.getTargetNode();
				}

				// Groups are split on node identity changes, which depends on the sort placing
				// equal lower IDs next to each other.
				if (previousNode != currNode)
				{
					if (edgeCount > 1)
					{
						spreadEdgeGroup(previousNode, spreadEdges, edgeCount, aGap, theDefaultConnectors);
					}
					else if (edgeCount == 1)
					{
						GraphUtils.updateEdgeClippings(spreadEdges[0], theDefaultConnectors, true);
					}

					previousNode = currNode;
					edgeCount = 0;
				}

				spreadEdges[edgeCount++] = edge;
			}

			if (edgeCount > 1)
			{
				spreadEdgeGroup(previousNode, spreadEdges, edgeCount, aGap, theDefaultConnectors);
			}
			else if (edgeCount == 1)
			{
				GraphUtils.updateEdgeClippings(spreadEdges[0], theDefaultConnectors, true);
			}
		}
	}


	/**
	 * Makes edges in a graph discrete by spreading edges at each node.
	 *
	 * @param aGraph The graph for which edges at node should be spread apart.
	 * @param aGap The spacing in the direction normal to the line segment
	 * between source and target clipping points.
	 * @param theDefaultConnectors Connectors that are viewed as being free to move,
	 * e.g. default connectors inserted by the routing service.
	 */
	private static void spreadNodeEdges
	(
		TSDGraph aGraph,
		double aGap,
		Set theDefaultConnectors
	)
	{
		for (TSDNode node : ( List<TSDNode> ) aGraph.nodes())
		{
			// Spread edges at this node.
			spreadEdgesAtNode(node, aGap, theDefaultConnectors);

			// Spread self loops at this node.
			routeSelfLoops(node, aGap, theDefaultConnectors);
		}
	}

	/**
	 * Routes self-loop for a given node.
	 *
	 * @param theNode The node containing the self-loop.
	 * @param aGap The spacing in the direction normal to the line segment
	 * between source and target clipping points.
	 * @param theDefaultConnectors Connectors that are viewed as being free to move,
	 * e.g. default connectors inserted by the routing service.
	 */
	private static void routeSelfLoops
	(
		TSDNode theNode,
		double aGap,
		Set theDefaultConnectors
	)
	{
		// Each further self loop is routed farther away from the node.
		int loopNumber = 1;

		TSConstRect bounds = theNode.getBounds();
		for (TSDEdge edge : ( List<TSDEdge> ) ( ( TSNode ) theNode ).outEdges())
		{
			// If this is a self loop, then we will add two corner bend
			// points to it.
			if (edge.getSourceNode() == edge.getTargetNode())
			{
				TSPEdge sourceEdge = edge.getSourceEdge();

				// Determine the bend point x and y values, and add two
				// bend points.
				double x1 = bounds.getCenterX() - loopNumber * aGap;
				double x2 = bounds.getCenterX() + loopNumber * aGap;
				double y = bounds.getTop() + (loopNumber + 2) * aGap;

				TSPNode spn1 = edge.addPathNode(sourceEdge, new TSPoint(x1, y));
				TSPNode spn2 = edge.addPathNode(spn1.getOutEdge(), new TSPoint(x2, y));

				// Update the edge clippings so that we get the appropriate source clipping.
				GraphUtils.updateEdgeClippings(edge, theDefaultConnectors, false);

				// Check to ensure that the source clipping makes sense in relation to the two
				// bend points we just added. If not, then the x values must be switched.
				TSConstPoint sCp = edge.getSourceClippingPoint();
				TSConstPoint tCp = edge.getTargetClippingPoint();

				TSConstSegment seg1 = new TSConstSegment(sCp.getX(), sCp.getY(), x1, y);
				// If the path from the source clipping to the first bend crosses the segment from
				// the second bend to the target clipping, the loop would cross itself, so the two
				// bends swap sides.
				if (seg1.intersection(x2, y, tCp.getX(), tCp.getY()) != null)
				{
					spn1.setCenter(x2, y);
					spn2.setCenter(x1, y);

					// Clippings are recomputed because the bends moved and the ends must aim at
					// the new first and last bends.
					GraphUtils.updateEdgeClippings(edge, theDefaultConnectors, false);
				}
				++loopNumber;
			}
		}
	}

	/**
	 * Separates the edges attached to <code>theNode</code> by
	 * <code>aGap</code>.
	 *
	 * @param theNode		A node whose edges should be separated.
	 * @param aGap			The gap, in model units, to maintain between edges that
	 * 	appear connected to closeby points.
	 * @param theDefaultConnectors A set of current default connectors.
	 */
	private static void spreadEdgesAtNode
	(
		TSDNode theNode,
		double aGap,
		Set theDefaultConnectors
	)
	{
		// The array is sized by node degree and reused for every connector and for the
		// connectorless pass, since no pass can collect more edges than the node has.
		TSDEdge[] edges = new TSDEdge[( ( TSNode ) theNode ).degree()];
		int count;

		// Spread edges anchored at the same connector.
		for (TSConnector connector : ( List<TSConnector> ) theNode.connectors())
		{
			count = 0;
			for (TSDEdge edge : ( List<TSDEdge> ) connector.incidentEdges())
			{
				// Self loops are skipped here because routeSelfLoops gives them their own bend
				// points afterwards.
				if (edge.getSourceNode() != edge.getTargetNode())
				{
					edges[count++] = edge;
				}
			}

			// spreadEdgeGroup is called even when count is 0 or 1; with 0 it does nothing and with
			// 1 it only refreshes clippings.
			spreadEdgeGroup(theNode, edges, count, aGap, theDefaultConnectors);
		}

		count = 0;

		// Spread out edges that have no connector.
		for (TSDEdge edge : ( List<TSDEdge> ) ( ( TSNode ) theNode ).outEdges())
		{
			if (edge.getSourceNode() != edge.getTargetNode() && edge.getSourceConnector() == null)
			{
				edges[count++] = edge;
			}
		}
		for (TSDEdge edge : ( List<TSDEdge> ) ( ( TSNode ) theNode ).inEdges())
		{
			if (edge.getSourceNode() != edge.getTargetNode() && edge.getTargetConnector() == null)
			{
				edges[count++] = edge;
			}
		}

		spreadEdgeGroup(theNode, edges, count, aGap, theDefaultConnectors);
	}

	/**
	 * Moves the specified array of edges apart so that they do not
	 * overlap in the vicinity of the specified node that they have in common.
	 *
	 * @param theNode The node at which the edges will be spread.
	 * @param theEdges The array of edges to move apart.
	 * @param aCount An integer specifying the number of items in the theEdges
	 * array.
	 * @param aGap The spacing in the direction normal to the line segment
	 * between source and target clipping points.
	 * @param theDefaultConnectors Connectors that are viewed as being free to move,
	 * e.g. default connectors inserted by the routing service.
	 */
	private static void spreadEdgeGroup
	(
		TSDNode theNode,
		TSDEdge[] theEdges,
		int aCount,
		double aGap,
		Set theDefaultConnectors
	)
	{
		TSDEdge edge;

		int[] indices = new int[aCount];
		double[] other = new double[aCount];

		// Sort the edges based on the other end.
		for (int i = 0; i < aCount; ++i)
		{
			edge = theEdges[i];
			if (edge.getSourceNode() == theNode)
			{
				// A connector ID at the far end outranks the node ID, so edges reaching different
				// connectors of the same node are spread as separate groups. Connector and node
				// IDs share this array, so a connector and a node with the same ID would fall into
				// one group.
				TSGraphObject endO = edge.getTargetConnector();
				if (endO != null)
				{
					other[i] = endO.getID();
				}
				else
				{
					other[i] = edge.getTargetNode().getID();
				}
			}
			else
			{
				TSGraphObject endO = edge.getSourceConnector();
				if (endO != null)
				{
					other[i] = endO.getID();
				}
				else
				{
					other[i] = edge.getSourceNode().getID();
				}
			}
		}

		IndexedSorter sorter = new IndexedSorter();

		// Sort the array by other.
		sorter.sortIndices(aCount, other, indices);

		TSConstRect bounds = theNode.getBounds();
		TSConstPoint center = bounds.getCenter();

		// Move each group of edges apart from the other. We accomplish this by
		// shifting edge clipping coordinates in a direction normal to the line from
		// the center of the node to the center of the other node.
		for (int index = 0; index < aCount;)
		{
			// Get the first edge in the group having the same other.
			double otherID = other[indices[index]];

			// Determine how many edges in this group.
			int j = 1;
			// Edges are grouped by exact equality of the other-end ID after sorting, so all edges
			// sharing one far connector or node land in one consecutive run.
			for (; index + j < aCount && other[indices[index + j]] == otherID; ++j)
			{
				// The loop only counts the edges of the group.
			}

			// If there is more than one edge in this group, then move them apart.
			if (j > 1)
			{
				edge = theEdges[indices[index]];
				TSDNode other1 = ( TSDNode ) edge.getSourceNode();
				if (other1 == theNode)
				{
					other1 = ( TSDNode ) edge.getTargetNode();
				}
				TSConstRect otherBounds = other1.getBounds();

				TSConstPoint otherCenter = otherBounds.getCenter();
				double centerX = otherCenter.getX() - center.getX();
				double centerY = otherCenter.getY() - center.getY();

				// Compute the minimum gap between the two centers and the
				// source and target node boundaries.
				double sourceGap =
					Math.max(getBoundaryDistance(centerX, centerY, bounds) - aGap, 0.0);
				double targetGap =
					Math.max(getBoundaryDistance(centerX, centerY, otherBounds) - aGap, 0.0);

				//computing the real gap
				double realGap = targetGap < sourceGap ? targetGap : sourceGap;

				double gap = aGap;

				// If the real gap is smaller than the maximum gap, then
				// we have to rescale the gap. Otherwise, the first and
				// last edge will overlap.
				if (realGap < j * aGap)
				{
					gap = realGap / j;
				}

				// Shift all of the clipping coordinates for the current group.
				for (int b = 0; b < j; ++b)
				{
					edge = theEdges[indices[index + b]];

					// As we shift each edge, we increase the offset.
					double dist =
						Math.sqrt(centerX * centerX + centerY * centerY);

					double offset = 0.;

					// When both centres coincide there is no direction to be normal to, so every
					// edge of the group keeps a zero offset.
					if (dist > 0.)
					{
						// Offsets are centred on zero: with j = 3 and gap = 10, b = 0, 1, 2 gives
						// -10, 0 and +10 along the normal. Dividing by dist turns the centre
						// vector into a unit normal once multiplied below.
						offset = (b - (j - 1) / 2.0) * gap / dist;
					}

					// (centerY, -centerX) is perpendicular to the centre-to-centre vector, so
					// edges move sideways rather than toward or away from the other node.
					double offsetX = offset * centerY;
					double offsetY = -offset * centerX;

					setEdgeClippingProportions(
						offsetX,
						offsetY, true, edge, theDefaultConnectors);
					setEdgeClippingProportions(
						offsetX,
						offsetY, false, edge, theDefaultConnectors);

					// Adjust the clippings so that the new clipping
					// does not intersect a corner.

					// Check source clippings
					edge.adjustClipping(true);

					// Check target clippings
					edge.adjustClipping(false);
				}
			}

			// If there is only one edge, then we just update its clippings.
			else
			{
				GraphUtils.updateEdgeClippings(theEdges[indices[index]], theDefaultConnectors, true);
			}

			index += j;
		}
	}

	/**
	 * Returns the attachment side code of the source end of the given edge.
	 * If the edge end has code 15, the code of the source node is used.
	 * A code of 0 is returned as 15.
	 *
	 * @param theSpec      The routing input specification object.
	 * @param anEdge       An edge for which the source side is desired.
	 * @return Returns the side at which the source node is connected to the
	 * specified edge.
	 */
	public static int getSourceSideCode(TSServiceInputData theSpec, TSDEdge anEdge)
	{
		TSRoutingInputTailor tailor = new TSRoutingInputTailor(theSpec);

		// Only the low four bits are kept as the side code. 15 defers to the node's own side and 0
		// is reported as 15, so callers never see 0.
		int result = tailor.getSourceAttachmentSide(anEdge) & 0xf;
		if (result == 15)
		{
			result = tailor.getAttachmentSide((TSDNode) anEdge.getSourceNode()) & 0xf;
		}

		if (result == 0)
		{
			result = 15;
		}

		return result;
	}

	/**
	 * Returns the attachment side code of the target end of the given edge.
	 * If the edge end has code 15, the code of the target node is used.
	 * A code of 0 is returned as 15.
	 *
	 * @param theSpec      The routing input specification object.
	 * @param anEdge       An edge for which the target side is desired.
	 * @return Returns the side at which the target node is connected to the
	 * specified edge.
	 */
	public static int getTargetSideCode(TSServiceInputData theSpec, TSDEdge anEdge)
	{
		TSRoutingInputTailor tailor = new TSRoutingInputTailor(theSpec);

		// Mirrors getSourceSideCode for the target end: 15 defers to the target node and 0 becomes
		// 15.
		int result = tailor.getTargetAttachmentSide(anEdge) & 0xf;
		if (result == 15)
		{
			result = tailor.getAttachmentSide((TSDNode) anEdge.getTargetNode()) & 0xf;
		}

		if (result == 0)
		{
			result = 15;
		}

		return result;
	}

	/**
	 * Adds separation constraints between the specified nodes to the specified
	 * constraint manager.
	 * @param theGraph The graph
	 * @param aConstraintManager A <code>AbstractConstraintEventHandler</code> to
	 * which the specified constraints will be added.
	 * @param theLeftNodes A <code>List</code> of nodes that should be
	 * separated from all other nodes on their left side.
	 * @param theRightNodes A <code>List</code> of nodes that should be
	 * separated from all other nodes on their right side.
	 * @param theBottomNodes A <code>List</code> of nodes that should be
	 * separated from all other nodes on their bottom side.
	 * @param theTopNodes A <code>List</code> of nodes that should be
	 * separated from all other nodes on their top side.
	 * @param aLeftSpacing The amount of space required between nodes of
	 * <code>theLeftNodes</code> and all other nodes.
	 * @param aRightSpacing The amount of space required between nodes of
	 * <code>theRightNodes</code> and all other nodes.
	 * @param aBottomSpacing The amount of space required between nodes of
	 * <code>theBottomNodes</code> and all other nodes.
	 * @param aTopSpacing The amount of space required between nodes of
	 * <code>theTopNodes</code> and all other nodes.
	 * @param theSeparationConstraints An optional <code>List</code> containing
	 * all the separation constraints that were added to <code>aConstraintManager</code>.
	 * @param theSequenceConstraints An optional <code>List</code> containing
	 * all the sequence constraints that were added to <code>aConstraintManager</code>.
	 * @param theAlignmentConstraints An optional <code>List</code> containing
	 * all the alignment constraints that were added to <code>aConstraintManager</code>.
	 *
	 * @see com.ralrotro.service.layout.TSSeparationConstraint
	 * @see com.ralrotro.service.layout.TSSequenceConstraint
	 * @see com.ralrotro.service.layout.TSAlignmentConstraint
	 */
	public static void addLayoutConstraints
	(
		TSDGraph theGraph,
		AbstractConstraintEventHandler aConstraintManager,
		List theLeftNodes, List theRightNodes,
		List theBottomNodes, List theTopNodes,
		double aLeftSpacing, double aRightSpacing,
		double aBottomSpacing, double aTopSpacing,
		List theSeparationConstraints, List theSequenceConstraints, List theAlignmentConstraints
	)
	{
		// When a list is null a fresh one is used locally and the caller never sees the
		// constraints that were added.
		if (theSeparationConstraints == null)
			theSeparationConstraints = new ArrayList();
		if (theSequenceConstraints == null)
			theSequenceConstraints = new ArrayList();
		if (theAlignmentConstraints == null)
			theAlignmentConstraints = new ArrayList();

		// Put all the nodes that have no special categorization in
		// the other nodes list.
		List otherNodes = new LinkedList(theGraph.nodes());
		otherNodes.removeAll(new HashSet(theLeftNodes));
		otherNodes.removeAll(new HashSet(theRightNodes));
		otherNodes.removeAll(new HashSet(theBottomNodes));
		otherNodes.removeAll(new HashSet(theTopNodes));

		// Separate nodes on the left first.
		if (!theLeftNodes.isEmpty())
		{
			theSeparationConstraints.add(
				createSeparationConstraint(theLeftNodes, otherNodes, 0, aLeftSpacing));
		}

		// Sequence and align the left nodes.
		if (theLeftNodes.size() > 1)
		{
			theSequenceConstraints.add(createSequenceConstraint(theLeftNodes, 1));
			theAlignmentConstraints.add(createAlignmentConstraint(theLeftNodes, 0));
		}

		// Separate nodes on the right next.
		if (!theRightNodes.isEmpty())
		{
			theSeparationConstraints.add(
				createSeparationConstraint(theRightNodes, otherNodes, 2, aRightSpacing));
		}

		// Sequence and align the right nodes.
		if (theRightNodes.size() > 1)
		{
			theSequenceConstraints.add(createSequenceConstraint(theRightNodes, 1));
			theAlignmentConstraints.add(createAlignmentConstraint(theRightNodes, 0));
		}
		// Separate nodes on the bottom.
		if (!theBottomNodes.isEmpty())
		{
			theSeparationConstraints.add(
				createSeparationConstraint(theBottomNodes, otherNodes, 1, aBottomSpacing));
		}

		// Sequence and align the bottom nodes.
		if (theBottomNodes.size() > 1)
		{
			theSequenceConstraints.add(createSequenceConstraint(theBottomNodes, 0));
			theAlignmentConstraints.add(createAlignmentConstraint(theBottomNodes, 1));
		}

		// Separate nodes on the top last.
		if (!theTopNodes.isEmpty())
		{
			theSeparationConstraints.add(
				createSeparationConstraint(theTopNodes, otherNodes, 3, aTopSpacing));
		}

		// Sequence and align the top nodes.
		if (theTopNodes.size() > 1)
		{
			theSequenceConstraints.add(createSequenceConstraint(theTopNodes, 0));
			theAlignmentConstraints.add(createAlignmentConstraint(theTopNodes, 1));
		}

		// Now add all the constraints to the constraint manager.

		for (TSConstraint constraint : ( List<TSConstraint> ) theSeparationConstraints)
		{
			aConstraintManager.addConstraint(constraint);
		}

		for (TSConstraint constraint : ( List<TSConstraint> ) theSequenceConstraints)
		{
			aConstraintManager.addConstraint(constraint);
		}

		for (TSConstraint constraint : ( List<TSConstraint> ) theAlignmentConstraints)
		{
			aConstraintManager.addConstraint(constraint);
		}
	}

	/**
	 * Creates and returns a separation constraint between the given first list of nodes
	 * and the given second list of nodes. The first list of nodes is separated
	 * from the second list of nodes on the given side by the given amount.
	 *
	 * @param theFirstList A list of nodes.
	 * @param theSecondList A list of nodes.
	 * @param aSide The side on which the separation should be made.
	 * @param aSeparation The separation amount.
	 *
	 * @see com.ralrotro.service.layout.TSSeparationConstraint
	 */
	private static TSSeparationConstraint createSeparationConstraint
	(
		List theFirstList,
		List theSecondList,
		int aSide,
		double aSeparation
	)
	{
		TSSeparationConstraint constraint = new TSSeparationConstraint(-1, 0, aSide);
		constraint.setSpacing(aSeparation);
		constraint.setLocal(true);
		constraint.addAllNodesToFirstList(theFirstList);
		constraint.addAllNodesToSecondList(theSecondList);
		return constraint;
	}

	/**
	 * Creates and returns a sequence constraint on the specified list
	 * of nodes. The sequence constraint requires that the nodes in the
	 * given list not overlap on the given side.
	 *
	 * @param theList A list of nodes.
	 * @param aSide The side on which no overlaps should occur.
	 *
	 * @see com.ralrotro.service.layout.TSSequenceConstraint
	 */
	private static TSSequenceConstraint createSequenceConstraint
	(
		List theList,
		int aSide
	)
	{
		TSSequenceConstraint constraint = new TSSequenceConstraint(-1, 0, aSide);
		constraint.setSpacing(0.0);
		constraint.setLocal(true);
		constraint.addAll(theList);
		return constraint;
	}

	/**
	 * Creates and returns an alignment constraint on the specified list of
	 * nodes.
	 *
	 * @param theList A list of nodes.
	 * @param aSide The side on which the alignment should occur.
	 *
	 * @see com.ralrotro.service.layout.TSAlignmentConstraint
	 */
	private static TSAlignmentConstraint createAlignmentConstraint
	(
		List theList,
		int aSide
	)
	{
		TSAlignmentConstraint constraint = new TSAlignmentConstraint(-1, 0, aSide);
		constraint.setLocal(true);
		constraint.addAll(theList);
		return constraint;
	}

	/**
	 * Computes the appropriate connector offset for the given offset. For an
	 * intergraph edge whose connector owner does not lie in the transform graph
	 * of the edge, the offset is clamped so that the connector lies entirely
	 * within the graph owning the connector's node.
	 *
	 * @param aConnector    The connector.
	 * @param anEdge        The edge.
	 * @param xOffset       The x offset.
	 * @param yOffset       The y offset.
	 * 
	 * @return    The computed offset.
	 */

	private static TSPoint computeConnectorOffset(
		TSConnector aConnector,
		TSDEdge anEdge,
		double xOffset, double yOffset)
	{
		TSPoint result = new TSPoint(xOffset, yOffset);
		if (anEdge.isIntergraphEdge())
		{
			TSDNode theOwnerNode = ( TSDNode ) aConnector.getOwner();
			TSDGraph gOwner = ( TSDGraph ) theOwnerNode.getOwnerGraph();
			if (gOwner != ( ( TSGEdge ) anEdge ).getTransformGraph())
			{
				// The clamp works in absolute coordinates by adding the owner node's centre, then
				// converts back to an offset from that centre.
				double newX = theOwnerNode.getLocalCenterX() + xOffset;
				double newY = theOwnerNode.getLocalCenterY() + yOffset;
				double offsetX = aConnector.getLocalWidth() / 2;
				double offsetY = aConnector.getLocalHeight() / 2;

				// Ensure that the connector is entirely within the owner graph.
				if (newX - offsetX < gOwner.getLocalLeft())
				{
					newX = gOwner.getLocalLeft() + offsetX;
				}
				else if (newX + offsetX > gOwner.getLocalRight())
				{
					newX = gOwner.getLocalRight() - offsetX;
				}

				if (newY - offsetY < gOwner.getLocalBottom())
				{
					newY = gOwner.getLocalBottom() + offsetY;
				}
				else if (newY + offsetY > gOwner.getLocalTop())
				{
					newY = gOwner.getLocalTop() - offsetY;
				}

				result.setX(newX - theOwnerNode.getLocalCenterX());
				result.setY(newY - theOwnerNode.getLocalCenterY());
			}
		}
		return result;
	}

	/**
	 * Returns the extent of the given rectangle measured across the direction
	 * defined by <code>aDX</code> and <code>aDY</code>. If both are zero, the
	 * smaller of the rectangle's width and height is returned.
	 *
	 * @param aDX        The <i>x</i> slope.
	 * @param aDY        The <i>y</i> slope.
	 * @param aShape    The shape for which the gap is returned.
	 *
	 * @return    The extent of the rectangle across the given direction.
	 */

	private static double getBoundaryDistance(double aDX, double aDY, TSConstRect aShape)
	{
		double result;
		if ((aDX == 0) && (aDY == 0))
		{
			result = Math.min(aShape.getWidth(), aShape.getHeight());
		}
		else
		{
			double left = aShape.getLeft();
			double right = aShape.getRight();
			double top = aShape.getTop();
			double bottom = aShape.getBottom();

			TSConstPoint[] points =
				new TSConstPoint[]
			{
				new TSConstPoint(left, top),
					new TSConstPoint(right, top),
					new TSConstPoint(left, bottom),
					new TSConstPoint(right, bottom)
			};

			// The sentinels start far outside any expected coordinate so the first corner always
			// replaces both; coordinates beyond 1e21 in magnitude would not be bracketed.
			double lowPos = 1e+21;
			double highPos = -1e+21;
			double pos;
			for (int i = 0; i < 4; ++i)
			{
				pos = dotProduct(aDX, aDY, points[i].getX(), points[i].getY());
				if (pos < lowPos)
				{
					lowPos = pos;
				}
				if (pos > highPos)
				{
					highPos = pos;
				}
			}

			// The projection spread is divided by the direction length to give a distance.
			// Example: a 10 by 4 rectangle with direction (1, 0) projects its corners onto y only,
			// so the result is 4, the height across a horizontal direction.
			result = (highPos - lowPos) / Math.sqrt(aDX * aDX + aDY * aDY);
		}

		return result;
	}

	/**
	 * Returns the dot product of the vector <code>(aDY, aDX)</code>
	 * and the point <code>(aPX, aPY)</code>.
	 */

	private static double dotProduct
	(
		double aDX,
		double aDY,
		double aPX,
		double aPY
	)
	{
		// The components are crossed on purpose, so this projects the point onto the perpendicular
		// of (aDX, aDY) rather than onto the direction itself; getBoundaryDistance relies on that
		// to measure extent across the line.
		return aPX * aDY + aPY * aDX;
	}

	/**
	 * Returns the specified name the first time it is given; afterwards the
	 * name with an appended counter is returned.
	 *
	 * @param aName The name to be checked.
	 */

	private static String uniqueName(String aName)
	{
		String result = aName;

		// The first use of a name returns it unchanged and stores 0; later uses append the stored
		// count. Example: "g" gives "g", then "g0", then "g1". The static map is unsynchronized
		// and never cleared.
		Integer value = new Integer(0);
		if (nameCounts.containsKey(aName))
		{
			Integer i = ( Integer ) nameCounts.get(aName);
			result = aName + i;
			value = new Integer(i.intValue() + 1);
		}

		nameCounts.put(aName, value);
		return result;
	}

	/**
	 * Shifts all of the labels in the graphs to avoid overlays.
	 *
	 * @param theGraphManager The graph manager.
	 * @return	<code>true</code> if at least one label is shifted; <code>false</code>,
	 * otherwise.
	 */
	public static boolean shiftLabelsInManager
	(
		TSDGraphManager theGraphManager
	)
	{
		boolean result = false;
		for (TSDGraph graph : ( List<TSDGraph> ) theGraphManager.graphs(true))
		{
			result |= shiftGraphLabels(graph);
		}
		return result;
	}

	/**
	 * shifts all of the labels in the given graphs to avoid overlays.
	 *
	 * @param theGraphs		The graphs.
	 * @return	<code>true</code> if at least one label is shifted; <code>false</code>,
	 * otherwise.
	 */
	public static boolean shiftLabelsInGraphs
	(
		List theGraphs
	)
	{
		boolean result = false;
		for (TSDGraph graph : ( List<TSDGraph> ) theGraphs)
		{
			result |= shiftGraphLabels(graph);
		}
		return result;
	}

	/**
	 * shifts all of the labels within a graph.
	 *
	 * @param theGraph The graph whose labels will be shifted.
	 * @return	<code>true</code> if at least one label is shifted; <code>false</code>,
	 * otherwise.
	 */
	public static boolean shiftGraphLabels(
		TSDGraph theGraph)
	{
		boolean result = false;

		for (TSDNode node : ( List<TSDNode> ) theGraph.nodes())
		{
			result |= shiftNodeLabels(node);
		}

		for (TSDEdge edge : ( List<TSDEdge> ) theGraph.edges())
		{
			result |= shiftEdgeLabels(edge);
		}

		return result;
	}

	/**
	 * shifts all labels attached to an edge.
	 *
	 * @param anEdge The edge whose labels will be shifted.
	 * @return	<code>true</code> if at least one label is shifted; <code>false</code>,
	 * otherwise.
	 */
	public static boolean shiftEdgeLabels(
		TSDEdge anEdge)
	{
		return shiftLabels(anEdge.labels());
	}

	/**
	 * shifts all labels attached to a node.
	 *
	 * @param aNode The node whose labels will be shifted.
	 * @return	<code>true</code> if at least one label is shifted; <code>false</code>,
	 * otherwise.
	 */
	public static boolean shiftNodeLabels(
		TSDNode aNode)
	{
		boolean result = shiftLabels(aNode.labels());

		for (TSConnector connector : ( List<TSConnector> ) aNode.connectors())
		{
			result |= shiftConnectorLabels(connector);
		}

		return result;
	}

	/**
	 * shifts all labels attached to a connector.
	 *
	 * @param aConnector The connector whose labels will be shifted.
	 * @return	<code>true</code> if at least one label is shifted; <code>false</code>,
	 * otherwise.
	 */
	public static boolean shiftConnectorLabels(
		TSConnector aConnector)
	{
		return shiftLabels(aConnector.labels());
	}

	/**
	 * Shifts all labels within a collection.
	 *
	 * @param theLabels The collection of labels.
	 * @return	<code>true</code> if at least one label is shifted; <code>false</code>,
	 * otherwise.
	 */
	public static boolean shiftLabels(
		Collection theLabels)
	{
		boolean result = false;
		for (TSLabel label : ( Collection<TSLabel> ) theLabels)
		{
			result |= shiftLabel(label);
		}
		return result;
	}

	/**
	 * shifts a label.
	 *
	 * @param aLabel The label to be shifted.
	 * @return	<code>true</code> if the label is shifted; <code>false</code>,
	 * otherwise.
	 */
	public static boolean shiftLabel(
		TSLabel aLabel)
	{
		double oldCenterX = aLabel.getLocalCenterX();
		double oldCenterY = aLabel.getLocalCenterY();

		if (aLabel instanceof TSEdgeLabel)
			(( TSEdgeLabel ) aLabel).ltShiftBounds();

		else if (aLabel instanceof TSRectangularObjectLabel)
			(( TSRectangularObjectLabel ) aLabel).ltShiftBounds();

		double newCenterX = aLabel.getLocalCenterX();
		double newCenterY = aLabel.getLocalCenterY();
		double dLabelX = oldCenterX - newCenterX;
		double dLabelY = oldCenterY - newCenterY;

		// Movements of 0.01 or less count as no shift, so rounding noise does not report a change.
		return Math.abs(dLabelX) > (0.01) || Math.abs(dLabelY) > (0.01);
	}

}
