package com.ralrotro.service.layout.xml;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSBandFloatingRegionConstraint;
import com.ralrotro.service.layout.TSCircleFixedRegionConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;
import com.ralrotro.service.layout.TSRouteConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.service.xml.ConstraintXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Writes a <code>{@link TSLayoutConstraint}</code> as an XML element.
 * 
 */
public class TSLayoutConstraintXMLWriter extends ConstraintXMLWriter
{

	// /////////////////////////////////////////////////////////////////////////////////////////
	//		ACTIONS
	// /////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Populates the DOM element rooted as <code>rootElement</code> with information about
	 * <code>{@link #getConstraint()}</code>.
	 * 
	 */
	public void populateDOMElement(Element rootElement)
	{
		// The base writer fills in the shared constraint fields first; the layout specific
		// children are added after them.
		super.populateDOMElement(rootElement);

		// Constraints that are not layout constraints get only what the base writer writes.
		if (getConstraint() instanceof TSLayoutConstraint)
		{
			TSLayoutConstraint constraint = (TSLayoutConstraint) getConstraint();

			Element priority = TSXMLUtilities.createElement("priority", rootElement);
			// priority is written here and read back by the reader for any constraint, not only
			// layout constraints.
			TSXMLUtilities.writeValue(String.valueOf(getConstraint().getPriority()), priority);

			Element layoutStyle = TSXMLUtilities.createElement("layoutStyle", rootElement);
			TSXMLUtilities.writeValue(String.valueOf(constraint.getStyle()), layoutStyle);

			// The branches are exclusive, so a constraint implementing more than one of these
			// interfaces is written only by the first match; the reader instead tests each
			// interface on its own.
			if (constraint instanceof TSHasSingleNodeConstraint)
				writeSingleNode((TSHasSingleNodeConstraint) constraint, rootElement);
			else if (constraint instanceof TSHasNodeListConstraint)
				writeNodeList((TSHasNodeListConstraint) constraint, rootElement);
			else if (constraint instanceof TSHasTwoNodeListsConstraint)
				writeTwoNodeLists((TSHasTwoNodeListsConstraint) constraint, rootElement);
			else if (constraint instanceof TSHasEdgeListConstraint)
				writeEdgeList((TSHasEdgeListConstraint) constraint, rootElement);
		}
	}

	/**
	 * Write information to the XML document for a constraint that refers to a list of edges.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeEdgeList(TSHasEdgeListConstraint constraint, Element rootElement)
	{
		// add edge list
		Element edges = TSXMLUtilities.createElement("edgeList", rootElement);

		// write the edges
		for (Iterator it = constraint.getEdgeList().iterator(); it.hasNext();)
		{
			TSDEdge edge = (TSDEdge) it.next();
			Element edgeRef = TSXMLUtilities.createElement("edgeref", edges);
			// Each edge becomes an edgeref child holding its identifier; the reader resolves these
			// identifiers back to edges and fails on any it cannot find.
			TSXMLUtilities.writeValue(String.valueOf(getID(edge)), edgeRef);
		}
	}

	/**
	 * Write information to the XML document for a constraint that refers to a single node.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeSingleNode(TSHasSingleNodeConstraint constraint, Element rootElement)
	{
		// A constraint with no node writes no noderef, and the reader then leaves the node unset.
		if (constraint.getNode() != null)
		{
			Element noderef = TSXMLUtilities.createElement("noderef", rootElement);
			TSXMLUtilities.writeValue(getID(constraint.getNode()), noderef);
		}
		if (constraint instanceof TSExactLocationConstraint)
			writeLocation((TSExactLocationConstraint) constraint, rootElement);
	}

	/**
	 * Write information to the XML document for a constraint that refers to a list of nodes.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeNodeList(TSHasNodeListConstraint constraint, Element rootElement)
	{
		// add node list
		Element nodes = TSXMLUtilities.createElement("nodeList", rootElement);

		// write the nodes
		for (Iterator it = constraint.getNodeList().iterator(); it.hasNext();)
		{
			TSDNode node = (TSDNode) it.next();
			Element noderef = TSXMLUtilities.createElement("noderef", nodes);
			TSXMLUtilities.writeValue(String.valueOf(getID(node)), noderef);
		}
		// After the node list, at most one subtype's extra fields are written, taken from the
		// first matching type in this order.
		if (constraint instanceof TSBandFloatingRegionConstraint)
			writeBandFloatingRegion((TSBandFloatingRegionConstraint) constraint, rootElement);
		else if (constraint instanceof TSSequenceConstraint)
			writeSequence((TSSequenceConstraint) constraint, rootElement);
		else if (constraint instanceof TSAlignmentConstraint)
			writeAlignment((TSAlignmentConstraint) constraint, rootElement);
		else if (constraint instanceof TSRouteConstraint)
			writeRoute((TSRouteConstraint) constraint, rootElement);
		else if (constraint instanceof TSCircleFixedRegionConstraint)
			writeCircleRegion((TSCircleFixedRegionConstraint) constraint, rootElement);
	}

	/**
	 * Write information to the XML document for a constraint that refers
	 * to two lists of nodes.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeTwoNodeLists(TSHasTwoNodeListsConstraint constraint, Element rootElement)
	{
		// add first node list
		Element nodes = TSXMLUtilities.createElement("firstNodeList", rootElement);

		// write the first nodes
		for (Iterator it = constraint.getFirstNodeList().iterator(); it.hasNext();)
		{
			TSDNode node = (TSDNode) it.next();
			Element noderef = TSXMLUtilities.createElement("noderef", nodes);
			TSXMLUtilities.writeValue(String.valueOf(getID(node)), noderef);
		}

		// add second node list
		Element nodes2 = TSXMLUtilities.createElement("secondNodeList", rootElement);

		// write the second nodes
		for (Iterator it = constraint.getSecondNodeList().iterator(); it.hasNext();)
		{
			TSDNode node = (TSDNode) it.next();
			Element noderef = TSXMLUtilities.createElement("noderef", nodes2);
			TSXMLUtilities.writeValue(String.valueOf(getID(node)), noderef);
		}

		// Only separation constraints add extra fields after the two lists.
		if (constraint instanceof TSSeparationConstraint)
			writeSeparation((TSSeparationConstraint) constraint, rootElement);
	}

	/**
	 * Write location information to the XML document for a fixed constraint.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeLocation(TSExactLocationConstraint constraint, Element rootElement)
	{
		Element location = TSXMLUtilities.createElement("location", rootElement);
		// Coordinates are attributes on location, which readLocation parses back with
		// parseDoubleAttribute.
		TSXMLUtilities.writeDoubleAttribute("x", constraint.getX(), location);
		TSXMLUtilities.writeDoubleAttribute("y", constraint.getY(), location);
	}

	/**
	 * Write information to the XML document for a band floating region constraint.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeBandFloatingRegion(
		TSBandFloatingRegionConstraint constraint,
		Element rootElement)

	{
		Element orientation = TSXMLUtilities.createElement("orientation", rootElement);
		// The integer orientation is written as its name from the enumeration table, so only codes
		// present in that subtable give a name.
		TSXMLUtilities.writeValue(TSConstraintEnumerationTable.getTable().getNameForValue(
			"orientation",
			constraint.getOrientation()), orientation);

		Element distance = TSXMLUtilities.createElement("distance", rootElement);
		TSXMLUtilities.writeValue(String.valueOf(constraint.getDistance()), distance);
	}

	/**
	 * Write information to the XML document for a sequence constraint.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeSequence(TSSequenceConstraint constraint, Element rootElement)
	{
		Element direction = TSXMLUtilities.createElement("direction", rootElement);
		// Direction is stored by name, with the codes mapped as in the table's direction subtable.
		TSXMLUtilities.writeValue(TSConstraintEnumerationTable.getTable().getNameForValue(
			"direction",
			constraint.getDirection()), direction);

		Element spacing = TSXMLUtilities.createElement("spacing", rootElement);
		TSXMLUtilities.writeValue(String.valueOf(constraint.getSpacing()), spacing);
	}

	/**
	 * Write information to the XML document for an alignment constraint.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeAlignment(TSAlignmentConstraint constraint, Element rootElement)
	{
		Element orientation = TSXMLUtilities.createElement("orientation", rootElement);
		TSXMLUtilities.writeValue(TSConstraintEnumerationTable.getTable().getNameForValue(
			"orientation",
			constraint.getOrientation()), orientation);

		Element alignment = TSXMLUtilities.createElement("alignment", rootElement);
		// Since left and top share a code, and right and bottom share another, the written word
		// depends on the table's reverse lookup, not on the orientation.
		TSXMLUtilities.writeValue(TSConstraintEnumerationTable.getTable().getNameForValue(
			"alignment",
			constraint.getAlignment()), alignment);
	}

	/**
	 * Write information to the XML document for a separation constraint.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeSeparation(TSSeparationConstraint constraint, Element rootElement)
	{
		Element direction = TSXMLUtilities.createElement("direction", rootElement);
		TSXMLUtilities.writeValue(TSConstraintEnumerationTable.getTable().getNameForValue(
			"direction",
			constraint.getDirection()), direction);

		Element spacing = TSXMLUtilities.createElement("spacing", rootElement);
		TSXMLUtilities.writeValue(String.valueOf(constraint.getSpacing()), spacing);
	}

	/**
	 * Write information to the XML document for a route constraint.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeRoute(TSRouteConstraint constraint, Element rootElement)
	{
		if (constraint.getEdge() != null)
		{
			Element edgeref = TSXMLUtilities.createElement("edgeref", rootElement);
			// A route with no edge writes no edgeref, and readEdgeRef then leaves the edge unset.
			TSXMLUtilities.writeValue(getID(constraint.getEdge()), edgeref);
		}
	}

	/**
	 * Write information to the XML document for a circle region constraint.
	 * 
	 * @param constraint The constraint to write information for; cannot be <code>null</code>.
	 * @param rootElement Parent node of the object; cannot be <code>null</code>. Data will be
	 *            inserted into this element.
	 */
	private void writeCircleRegion(TSCircleFixedRegionConstraint constraint, Element rootElement)
	{
		Element location = TSXMLUtilities.createElement("location", rootElement);
		TSXMLUtilities.writeDoubleAttribute("x", constraint.getX(), location);
		TSXMLUtilities.writeDoubleAttribute("y", constraint.getY(), location);
		Element radius = TSXMLUtilities.createElement("radius", rootElement);
		// The radius goes into a value attribute, while readCircleRegion parses radius with
		// parseDoubleValue rather than as an attribute.
		TSXMLUtilities.writeDoubleAttribute(String.valueOf("value"), constraint.getRadius(), radius);
	}

	/**
	 * Get the name corresponding to <code>c</code>'s type.
	 * 
	 * @param c The constraint to get the name of; cannot be <code>null</code>.
	 * @return The name of the type of constraint.
	 * @see TSConstraintEnumerationTable#getNameForType(Class)
	 */
	public String getNameForConstraint(TSConstraint c)
	{
		// The name comes from the table's type lookup, so it is one of the names registered with
		// addConstraintName, never an alternative name.
		return TSConstraintEnumerationTable.getTable().getNameForType(c.getClass());
	}

}
