package com.ralrotro.service.layout.xml;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSCircleFixedRegionConstraint;
import com.ralrotro.service.layout.TSHasAlignmentConstraint;
import com.ralrotro.service.layout.TSHasDirectionConstraint;
import com.ralrotro.service.layout.TSHasDistanceConstraint;
import com.ralrotro.service.layout.TSHasOrientationConstraint;
import com.ralrotro.service.layout.TSHasSpacingConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;
import com.ralrotro.service.layout.TSRouteConstraint;
import com.ralrotro.service.xml.ConstraintXMLReader;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Reads a <code>{@link TSLayoutConstraint}</code> from XML.
 * 
 */
public class TSLayoutConstraintXMLReader extends ConstraintXMLReader
{

	// /////////////////////////////////////////////////////////////////////////////////////////
	//		ACTIONS
	// /////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Reads the XML element provided by <code>rootElement</code> and fills in the data in
	 * <code>{@link #getConstraint()}</code>.
	 * 
	 */
	public void processDOMElement(Element rootElement) throws TSObjectNotFoundException
	{
		// The base reader runs first; priority is then read for every constraint, layout or not.
		super.processDOMElement(rootElement);

		Element priorityElement = TSXMLUtilities.findElement(rootElement, "priority");
		if (priorityElement != null)
			getConstraint().setPriority(TSXMLUtilities.parseIntValue(priorityElement));

		if (getConstraint() instanceof TSLayoutConstraint)
		{
			TSLayoutConstraint constraint = (TSLayoutConstraint) getConstraint();
			Element layoutStyleElement = TSXMLUtilities.findElement(rootElement, "layoutStyle");
			// A missing layoutStyle leaves the style the constraint already has.
			if (layoutStyleElement != null)
				constraint.setStyle(TSXMLUtilities.parseIntValue(layoutStyleElement));

			// Unlike the writer, each interface is tested independently, so a constraint
			// implementing several of them reads every matching section.
			if (constraint instanceof TSHasSingleNodeConstraint)
				readSingleNode(rootElement, (TSHasSingleNodeConstraint) constraint);

			if (constraint instanceof TSHasNodeListConstraint)
				readNodeList(rootElement, (TSHasNodeListConstraint) constraint);

			if (constraint instanceof TSHasTwoNodeListsConstraint)
				readTwoNodeLists(rootElement, (TSHasTwoNodeListsConstraint) constraint);

			if (constraint instanceof TSHasEdgeListConstraint)
				readEdgeList(rootElement, (TSHasEdgeListConstraint) constraint);

			if (constraint instanceof TSHasAlignmentConstraint)
				readAlignment(rootElement, (TSHasAlignmentConstraint) constraint);

			if (constraint instanceof TSHasDirectionConstraint)
				readDirection(rootElement, (TSHasDirectionConstraint) constraint);

			if (constraint instanceof TSHasOrientationConstraint)
			{
				TSHasOrientationConstraint ohorc =
					(TSHasOrientationConstraint) constraint;
				// The orientation is read by name first and then corrected for the alternative
				// element name below.
				readOrientation(rootElement, ohorc);
				// the orientation of this element name is stored the other way round
				if ("withinRangeConstraint".equals(rootElement.getNodeName()))
				{
					// Any value other than 1, including a code that is not in the table, becomes
					// 1, so the flip is not reversible for such values.
					if (ohorc.getOrientation() == 1)
						ohorc.setOrientation(0);
					else
						ohorc.setOrientation(1);
				}
			}

			// Point regions read location here; circle regions read it separately in
			// readCircleRegion.
			if (constraint instanceof TSExactLocationConstraint)
				readLocation(rootElement, (TSExactLocationConstraint) constraint);

			if (constraint instanceof TSHasSpacingConstraint)
				readSpacing(rootElement, (TSHasSpacingConstraint) constraint);

			if (constraint instanceof TSHasDistanceConstraint)
				readDistance(rootElement, (TSHasDistanceConstraint) constraint);

			// A route constraint can read both a node list and a single edgeref, as the writer may
			// write both.
			if (constraint instanceof TSRouteConstraint)
				readEdgeRef(rootElement, (TSRouteConstraint) constraint);

			if (constraint instanceof TSCircleFixedRegionConstraint)
				readCircleRegion(rootElement, (TSCircleFixedRegionConstraint) constraint);
		}
	}

	/**
	 * Read information for a constraint that refers to a list of edges.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readEdgeList(Element rootElement, TSHasEdgeListConstraint constraint)
	{
		Element edgeList = TSXMLUtilities.findElement(rootElement, "edgeList");

		if (edgeList != null)
		{
			// add the edges
			for (Iterator it = TSXMLUtilities.getChildrenByName("edgeref", edgeList).iterator(); it
				.hasNext();)
			{
				Element edgeRefElement = (Element) it.next();
				String edgeId = TSXMLUtilities.parseStringValue(edgeRefElement);
				// Every edgeref must resolve to an existing edge; a missing one aborts reading
				// with TSObjectNotFoundException, leaving edges added earlier in place.
				TSDEdge edge = (TSDEdge) getObject(edgeId);
				if (edge == null)
					throw new TSObjectNotFoundException(edgeId);
				constraint.addEdge(edge);
			}
		}
	}

	/**
	 * Read information for a constraint that refers to a two lists of nodes.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readTwoNodeLists(Element rootElement, TSHasTwoNodeListsConstraint constraint)
	{
		// The two lists are read independently; a missing list element leaves that list unchanged
		// rather than failing.
		Element firstNodeList = TSXMLUtilities.findElement(rootElement, "firstNodeList");
		if (firstNodeList != null)
		{
			// add the first nodes
			for (Iterator it =
				TSXMLUtilities.getChildrenByName("noderef", firstNodeList).iterator(); it.hasNext();)
			{
				Element nodeRefElement = (Element) it.next();
				String nodeId = TSXMLUtilities.parseStringValue(nodeRefElement);
				TSDNode node = (TSDNode) getObject(nodeId);
				// An unresolved identifier aborts the whole read, so nodes already added to the
				// first list stay on the constraint.
				if (node == null)
					throw new TSObjectNotFoundException(nodeId);
				constraint.addNodeToFirstList(node);
			}
		}

		Element secondNodeList = TSXMLUtilities.findElement(rootElement, "secondNodeList");
		if (secondNodeList != null)
		{
			// add the second nodes
			for (Iterator it =
				TSXMLUtilities.getChildrenByName("noderef", secondNodeList).iterator(); it.hasNext();)
			{
				Element nodeRefElement = (Element) it.next();
				String nodeId = TSXMLUtilities.parseStringValue(nodeRefElement);
				TSDNode node = (TSDNode) getObject(nodeId);
				if (node == null)
					throw new TSObjectNotFoundException(nodeId);
				constraint.addNodeToSecondList(node);
			}
		}
	}

	/**
	 * Read information for a constraint that refers to a single node.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readSingleNode(Element rootElement, TSHasSingleNodeConstraint constraint)
	{
		// The first noderef found under the root is used, so a noderef nested in a node list must
		// not be matched here for mixed constraints; that depends on how findElement searches.
		Element noderefElement = TSXMLUtilities.findElement(rootElement, "noderef");
		if (noderefElement != null)
		{
			String nodeId = TSXMLUtilities.parseStringValue(noderefElement);
			TSDNode node = (TSDNode) getObject(nodeId);
			if (node == null)
				throw new TSObjectNotFoundException(nodeId);
			constraint.setNode(node);
		}
	}

	/**
	 * Read information for a constraint that refers to a list of nodes.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readNodeList(Element rootElement, TSHasNodeListConstraint constraint)
	{
		Element nodeList = TSXMLUtilities.findElement(rootElement, "nodeList");

		if (nodeList != null)
		{
			// add the nodes
			for (Iterator it = TSXMLUtilities.getChildrenByName("noderef", nodeList).iterator(); it
				.hasNext();)
			{
				Element nodeRefElement = (Element) it.next();
				String nodeId = TSXMLUtilities.parseStringValue(nodeRefElement);
				TSDNode node = (TSDNode) getObject(nodeId);
				// Nodes are added in document order, which keeps any order the writer recorded,
				// such as a sequence.
				if (node == null)
					throw new TSObjectNotFoundException(nodeId);
				constraint.addNode(node);
			}
		}
	}

	/**
	 * Read information for an alignment constraint.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readAlignment(Element rootElement, TSHasAlignmentConstraint constraint)
	{
		Element alignmentElement = TSXMLUtilities.findElement(rootElement, "alignment");

		// The word is mapped back to its code through the same alignment subtable the writer uses.
		if (alignmentElement != null)
			constraint.setAlignment(TSConstraintEnumerationTable.getTable().getValueForName(
				"alignment",
				TSXMLUtilities.parseStringValue(alignmentElement)));
	}

	/**
	 * Read information for a direction constraint.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readDirection(Element rootElement, TSHasDirectionConstraint constraint)
	{
		Element directionElement = TSXMLUtilities.findElement(rootElement, "direction");

		// Direction is read back by name into the code set on the constraint.
		if (directionElement != null)
			constraint.setDirection(TSConstraintEnumerationTable.getTable().getValueForName(
				"direction",
				TSXMLUtilities.parseStringValue(directionElement)));
	}

	/**
	 * Read information for an orientation constraint.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readOrientation(Element rootElement, TSHasOrientationConstraint constraint)
	{
		Element orientationElement = TSXMLUtilities.findElement(rootElement, "orientation");

		if (orientationElement != null)
			constraint.setOrientation(TSConstraintEnumerationTable.getTable().getValueForName(
				"orientation",
				TSXMLUtilities.parseStringValue(orientationElement)));
	}

	/**
	 * Read information for a fixed constraint.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readLocation(Element rootElement, TSExactLocationConstraint constraint)
	{
		Element locationElement = TSXMLUtilities.findElement(rootElement, "location");

		if (locationElement != null)
		{
			// Both coordinates are taken from attributes of the single location element.
			constraint.setX(TSXMLUtilities.parseDoubleAttribute("x", locationElement));
			constraint.setY(TSXMLUtilities.parseDoubleAttribute("y", locationElement));
		}
	}

	/**
	 * Read information for a constraint with <code>{@link TSHasSpacingConstraint}</code>
	 * interface.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readSpacing(Element rootElement, TSHasSpacingConstraint constraint)
	{
		Element spacingElement = TSXMLUtilities.findElement(rootElement, "spacing");

		if (spacingElement != null)
			constraint.setSpacing(TSXMLUtilities.parseDoubleValue(spacingElement));
	}

	/**
	 * Read information for a constraint with <code>{@link TSHasDistanceConstraint}</code>.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readDistance(Element rootElement, TSHasDistanceConstraint constraint)
	{
		Element distanceElement = TSXMLUtilities.findElement(rootElement, "distance");

		if (distanceElement != null)
			constraint.setDistance(TSXMLUtilities.parseDoubleValue(distanceElement));
	}

	/**
	 * Read information for a route constraint.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readEdgeRef(Element rootElement, TSRouteConstraint constraint)
	{
		Element edgerefElement = TSXMLUtilities.findElement(rootElement, "edgeref");

		if (edgerefElement != null)
		{
			String edgeId = TSXMLUtilities.parseStringValue(edgerefElement);
			// The edge must already be known to the reader; an unresolved identifier aborts
			// reading.
			TSDEdge edge = (TSDEdge) getObject(edgeId);
			if (edge == null)
				throw new TSObjectNotFoundException(edgeId);
			constraint.setEdge(edge);
		}
	}

	/**
	 * Read information for a circle fixed constraint.
	 * 
	 * @param constraint The constraint to restore information into; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            obtained from this element.
	 */
	private void readCircleRegion(Element rootElement, TSCircleFixedRegionConstraint constraint)
	{
		Element locationElement = TSXMLUtilities.findElement(rootElement, "location");
		if (locationElement != null)
		{
			constraint.setX(TSXMLUtilities.parseDoubleAttribute("x", locationElement));
			constraint.setY(TSXMLUtilities.parseDoubleAttribute("y", locationElement));
		}
		// Location and radius are optional independently; whichever is missing keeps the
		// constraint's current value.
		Element radiusElement = TSXMLUtilities.findElement(rootElement, "radius");
		if (radiusElement != null)
			constraint.setRadius(TSXMLUtilities.parseDoubleValue(radiusElement));
	}

}
