package com.ralrotro.service.layout.xml;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSCircularRangeConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSNodeViaConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.service.layout.TSWithinRangeConstraint;
import com.ralrotro.service.xml.ConstraintXMLWriter;
import com.ralrotro.util.xml.TSMappingTable;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Writes layout constraints to XML.
 */
public class TSLayoutConstraintXMLWriter extends ConstraintXMLWriter
{
	/**
	 * Constructor. 
	 */
	public TSLayoutConstraintXMLWriter()
	{
		super();
	}
	
	
	/**
	 * @see com.ralrotro.service.xml.ConstraintXMLWriter#populateDOMElement(org.w3c.dom.Element) 
	 */
	public void populateDOMElement(Element element)
	{
		// The base class writes the common constraint content first; the layout-specific children
		// are appended after it.
		super.populateDOMElement(element);
		// Constraints that are not layout constraints get only what the base class writes, with no
		// priority or layout style.
		if (this.getConstraint() instanceof TSLayoutConstraint) 
		{
			TSLayoutConstraint constraint = (TSLayoutConstraint)this.getConstraint();
			Element typeElement = TSXMLUtilities.createElement("priority", element);
			TSXMLUtilities.writeValue(String.valueOf(getConstraint().getPriority()), typeElement);
			Element aElement = TSXMLUtilities.createElement("layoutStyle", element);
			TSXMLUtilities.writeValue(String.valueOf(constraint.getStyle()), aElement);
			// The branches are exclusive and checked in this order, so a constraint implementing
			// more than one of these interfaces is written only as the first that matches.
			if (constraint instanceof TSHasSingleNodeConstraint)
			{
				writeSingleNodeConstraint((TSHasSingleNodeConstraint)constraint, element);
			}
			else if (constraint instanceof TSHasNodeListConstraint)
			{
				writeSingleNodeListConstraint((TSHasNodeListConstraint)constraint, element);
			}
			else if (constraint instanceof TSHasTwoNodeListsConstraint)
			{
				writeTwoNodeListsConstraint((TSHasTwoNodeListsConstraint)constraint, element);
			}
			else if (constraint instanceof TSHasEdgeListConstraint)
			{
				writeSingleEdgeListConstraint((TSHasEdgeListConstraint)constraint, element);
			}
		}	
	}
	
	
	/**
	 * Writes a single edge list constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeSingleEdgeListConstraint(TSHasEdgeListConstraint constraint, Element element)
	{
		Element refElement = null;
		Element edgeListElement = TSXMLUtilities.createElement("edgeList", element);
  		// An empty edge list still produces an empty edgeList element.
  		for (Iterator edgeIt = constraint.getEdgeList().iterator(); edgeIt.hasNext();)
		{
			refElement = TSXMLUtilities.createElement("edgeref", edgeListElement);
  			TSDEdge currEdge = (TSDEdge)edgeIt.next();
			TSXMLUtilities.writeValue(String.valueOf(this.getID(currEdge)), refElement);
		}			
	}
	
	
	/**
	 * Writes a single node constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeSingleNodeConstraint(TSHasSingleNodeConstraint constraint, Element element)
	{
		// A constraint with no node writes no noderef, but exact-location data below is still
		// written.
		if (constraint.getNode()!=null)
		{
		    Element refElement = TSXMLUtilities.createElement("noderef", element);
		    TSXMLUtilities.writeValue(this.getID(constraint.getNode()), refElement);
		}
		if (constraint instanceof TSExactLocationConstraint)
		{
			writeExactLocationConstraint((TSExactLocationConstraint)constraint, element);
		}
	}
	
	
	/**
	 * Writes a single node list constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeSingleNodeListConstraint(TSHasNodeListConstraint constraint, Element element)
	{
		Element refElement = null;
		Element nodeListElement = TSXMLUtilities.createElement("nodeList", element);
  		// An empty node list still produces an empty nodeList element, followed by any
  		// subtype-specific children.
  		for (Iterator nodeIt = constraint.getNodeList().iterator(); nodeIt.hasNext();)
		{
			refElement = TSXMLUtilities.createElement("noderef", nodeListElement);
  			TSDNode currNode = (TSDNode)nodeIt.next();
			TSXMLUtilities.writeValue(String.valueOf(this.getID(currNode)), refElement);
		}			
		
		if (constraint instanceof TSWithinRangeConstraint)
		{
			this.writeWithinRangeConstraint((TSWithinRangeConstraint)constraint, element);
		}
		else if (constraint instanceof TSSequenceConstraint)
		{
			this.writeSequenceConstraint((TSSequenceConstraint)constraint, element);				
		}
		else if (constraint instanceof TSAlignmentConstraint)
		{
			this.writeAlignmentConstraint((TSAlignmentConstraint)constraint, element);
		}	
		else if (constraint instanceof TSNodeViaConstraint)
		{
			this.writeNodeViaConstraint((TSNodeViaConstraint)constraint, element);
		}	
		else if (constraint instanceof TSCircularRangeConstraint)
		{
			this.writeCircularRangeConstraint((TSCircularRangeConstraint)constraint, element);
		}			
	}
	
	
	/**
	 * Writes a two node list constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeTwoNodeListsConstraint(TSHasTwoNodeListsConstraint constraint, Element element)
	{
		Element refElement = null;
		Element nodeListElement = TSXMLUtilities.createElement("firstNodeList", element);
  		// Both lists are always written, first then second, even when either is empty, so a reader
  		// can tell them apart by tag name.
  		for (Iterator nodeIt = constraint.getFirstNodeList().iterator(); nodeIt.hasNext();)
		{
			refElement = TSXMLUtilities.createElement("noderef", nodeListElement);
  			TSDNode currNode = (TSDNode)nodeIt.next();
			TSXMLUtilities.writeValue(String.valueOf(this.getID(currNode)), refElement);
		}			
		
		nodeListElement = TSXMLUtilities.createElement("secondNodeList", element);
  		for (Iterator nodeIt = constraint.getSecondNodeList().iterator(); nodeIt.hasNext();)
		{
			refElement = TSXMLUtilities.createElement("noderef", nodeListElement);
  			TSDNode currNode = (TSDNode)nodeIt.next();
			TSXMLUtilities.writeValue(String.valueOf(this.getID(currNode)), refElement);
		}	
		
		if (constraint instanceof TSSeparationConstraint)
		{
			this.writeSeparationConstraint((TSSeparationConstraint)constraint, element);
		}	
	}
	
	
	/**
	 * Writes a exact location constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeExactLocationConstraint(TSExactLocationConstraint constraint, Element element)
	{
		Element locationElement = TSXMLUtilities.createElement("location", element);
		TSXMLUtilities.writeDoubleAttribute("x", constraint.getX(), locationElement);	
		TSXMLUtilities.writeDoubleAttribute("y", constraint.getY(), locationElement);		
	}
	
	
	/**
	 * Writes a within range constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeWithinRangeConstraint(TSWithinRangeConstraint constraint, Element element)
	{
		Element orientationElement = TSXMLUtilities.createElement("orientation", element);
		// The orientation number is turned into its name through the shared table, for example 1
		// becomes "horizontal" and 0 "vertical".
		TSXMLUtilities.writeValue(((TSMappingTable)TSConstraintEnumerationTable.getTable()).getNameForValue(
				"orientation", constraint.getOrientation()), orientationElement);		
		
		Element distanceElement = TSXMLUtilities.createElement("distance", element);
		TSXMLUtilities.writeValue(String.valueOf(constraint.getDistance()), distanceElement);
	}
	
	
	/**
	 * Writes a sequence constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeSequenceConstraint(TSSequenceConstraint constraint, Element element)
	{
		Element directionElement = TSXMLUtilities.createElement("direction", element);
		// For example direction 3 is written as "topToBottom" and 1 as "bottomToTop".
		TSXMLUtilities.writeValue(((TSMappingTable)TSConstraintEnumerationTable.getTable()).getNameForValue(
				"direction", constraint.getDirection()), directionElement);		
		
		Element spacingElement = TSXMLUtilities.createElement("spacing", element);
		TSXMLUtilities.writeValue(String.valueOf(constraint.getSpacing()), spacingElement);
	}
	
	
	/**
	 * Writes a alignment constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeAlignmentConstraint(TSAlignmentConstraint constraint, Element element)
	{
		Element orientationElement = TSXMLUtilities.createElement("orientation", element);
		TSXMLUtilities.writeValue(((TSMappingTable)TSConstraintEnumerationTable.getTable()).getNameForValue(
				"orientation", constraint.getOrientation()), orientationElement);		
		
		Element alignmentElement = TSXMLUtilities.createElement("alignment", element);
		// Because left/top and right/bottom share values, the written name for 1 or 2 may not
		// match the orientation the constraint was made with.
		TSXMLUtilities.writeValue(((TSMappingTable)TSConstraintEnumerationTable.getTable()).getNameForValue(
				"alignment", constraint.getAlignment()), alignmentElement);
	}
	
	
	/**
	 * Writes a separation constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeSeparationConstraint(TSSeparationConstraint constraint, Element element)
	{
		Element directionElement = TSXMLUtilities.createElement("direction", element);
		TSXMLUtilities.writeValue(((TSMappingTable)TSConstraintEnumerationTable.getTable()).getNameForValue(
				"direction", constraint.getDirection()), directionElement);		
		
		Element spacingElement = TSXMLUtilities.createElement("spacing", element);
		TSXMLUtilities.writeValue(String.valueOf(constraint.getSpacing()), spacingElement);
	}

	
	/**
	 * Writes a node via constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeNodeViaConstraint(TSNodeViaConstraint constraint, Element element)
	{
		// Only the via edge is written here; the node list was already written by the caller.
		if (constraint.getEdge()!=null)
		{
		    Element refElement = TSXMLUtilities.createElement("edgeref", element);
		    TSXMLUtilities.writeValue(this.getID(constraint.getEdge()), refElement);
		}
	}
		
		
	/**
	 * Writes a circular range constraint to XML.
	 * 
	 * @param constraint Constraint to write.
	 * @param element Root element the constraint should be written on.
	 */
	private void writeCircularRangeConstraint(TSCircularRangeConstraint constraint, Element element)
	{
		Element locationElement = TSXMLUtilities.createElement("location", element);
		TSXMLUtilities.writeDoubleAttribute("x", constraint.getX(), locationElement);	
		TSXMLUtilities.writeDoubleAttribute("y", constraint.getY(), locationElement);	
		
		Element radiusElement = TSXMLUtilities.createElement("radius", element);
		// The radius is stored as a "value" attribute rather than as element text, unlike distance
		// and spacing.
		TSXMLUtilities.writeDoubleAttribute(String.valueOf("value"), constraint.getRadius(), radiusElement);			
	}
	
	
	/**
	 * The name comes from the constraint's exact runtime class, so a subclass not registered in
	 * the table has no name.
	 */
	public String getNameForConstraint(TSConstraint constraint)
	{
		return ((TSMappingTable)TSConstraintEnumerationTable.getTable()).getNameForType(constraint.getClass());
		
	}
	
}
