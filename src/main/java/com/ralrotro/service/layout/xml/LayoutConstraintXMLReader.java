package com.ralrotro.service.layout.xml;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSCircularRangeConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;
import com.ralrotro.service.layout.TSHasAlignmentConstraint;
import com.ralrotro.service.layout.TSHasDirectionConstraint;
import com.ralrotro.service.layout.TSHasDistanceConstraint;
import com.ralrotro.service.layout.TSHasOrientationConstraint;
import com.ralrotro.service.layout.TSHasSpacingConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSNodeViaConstraint;
import com.ralrotro.service.xml.ConstraintXMLReader;
import com.ralrotro.util.xml.TSMappingTable;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 *
 * Reads the layout-specific data values of a constraint, on top of the
 * generic constraint data read by <code>ConstraintXMLReader</code>.
 *
 */
public class LayoutConstraintXMLReader
        extends ConstraintXMLReader {
    /**
     * This method supports the specialized layout constraints reading.
     *
     * @param element the DOM element of the constraint.
     * @throws TSObjectNotFoundException if an object cannot be found.
     */
    public void processDOMElement(Element element)
            throws TSObjectNotFoundException {
        // The generic constraint data has to be read first, because getConstraint below works on
        // the object that step sets up.
        super.processDOMElement(element);

        Element child_element = TSXMLUtilities.findElement(element,
                "priority");

        if (child_element != null) {
            // Priority is read for every constraint type, layout or not; when the element is
            // missing the priority stays as it was.
            getConstraint().setPriority(TSXMLUtilities.parseIntValue(
                    child_element));
        }

        // The checks below are separate ifs, not else-ifs, so a constraint that implements several
        // of these interfaces gets each part read in the order listed.
        if (getConstraint() instanceof TSLayoutConstraint) {
            TSLayoutConstraint layout_constraint = (TSLayoutConstraint) getConstraint();

            child_element = TSXMLUtilities.findElement(element,
                    "layoutStyle");

            if (child_element != null) {
                // The layout style is read as a raw integer, while alignment, direction and
                // orientation are read as names and mapped.
                layout_constraint.setStyle(TSXMLUtilities.parseIntValue(child_element));
            }

            if (layout_constraint instanceof TSHasSingleNodeConstraint) {
                // A single node and a node list can both be read for the same constraint when it
                // implements both interfaces.
                readSingleNode(element, (TSHasSingleNodeConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSHasNodeListConstraint) {
                readNodeList(element,
                        (TSHasNodeListConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSHasTwoNodeListsConstraint) {
                readTwoNodeLists(element,
                        (TSHasTwoNodeListsConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSHasEdgeListConstraint) {
                readEdgeList(element,
                        (TSHasEdgeListConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSHasAlignmentConstraint) {
                readAlignment(element,
                        (TSHasAlignmentConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSHasDirectionConstraint) {
                readDirection(element,
                        (TSHasDirectionConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSHasOrientationConstraint) {
                readOrientation(element,
                        (TSHasOrientationConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSExactLocationConstraint) {
                // Exact location and circular range both read the same "location" child, so a
                // constraint that is both gets the same x and y twice.
                readExactLocation(element,
                        (TSExactLocationConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSHasSpacingConstraint) {
                readSpacing(element,
                        (TSHasSpacingConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSHasDistanceConstraint) {
                readDistance(element,
                        (TSHasDistanceConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSNodeViaConstraint) {
                readNodeVia(element,
                        (TSNodeViaConstraint) layout_constraint);
            }

            if (layout_constraint instanceof TSCircularRangeConstraint) {
                readCircularRange(element,
                        (TSCircularRangeConstraint) layout_constraint);
            }
        }
    }


    /**
     * This method adds each edge referenced in the edge list
     * to the constraint.
     *
     * @param element the DOM element containing the edge list.
     * @param constraint TSHasEdgeListConstraint the constraint to be added to.
     */
    private void readEdgeList(Element element,
            TSHasEdgeListConstraint constraint) {
        Element edgeref_element;
        String edgeref_path;
        TSDEdge edge;
        // Only the first "edgeList" child is used; with no such element the constraint is left
        // unchanged.
        Element edge_list_element = TSXMLUtilities.findElement(element,
                "edgeList");

        if (edge_list_element != null) {
            for (
                    Iterator itr =
                            TSXMLUtilities.getChildrenByName("edgeref",
                            edge_list_element).iterator();
                    itr.hasNext();) {
                edgeref_element = (Element) itr.next();
                edgeref_path = TSXMLUtilities.parseStringValue(edgeref_element);
                // References are resolved by path among objects already read, so the referenced
                // edges must be known before this constraint is processed.
                edge = (TSDEdge) getObject(edgeref_path);

                if (edge == null) {
                    // One path that cannot be resolved aborts the whole constraint; edges added
                    // before it stay on the constraint.
                    throw new TSObjectNotFoundException(edgeref_path);
                }

                // Edges are added in document order, and a repeated edgeref adds the same edge
                // again.
                constraint.addEdge(edge);
            }
        }
    }

    /**
     * This method is used to add two lists of nodes
     * to the constraint.
     *
     * @param element the DOM element containing the two node lists.
     * @param constraint TSHasTwoNodeListsConstraint the constraint to be added to.
     */
    private void readTwoNodeLists(Element element,
            TSHasTwoNodeListsConstraint constraint) {
        Element noderef_element;
        String noderef_path;
        TSDNode node;
        Element first_list_element = TSXMLUtilities.findElement(element,
                "firstNodeList");

        // The two lists are read separately, so either one may be missing, and a missing list adds
        // nothing to that side.
        if (first_list_element != null) {
            for (
                    Iterator itr =
                            TSXMLUtilities.getChildrenByName("noderef",
                            first_list_element).iterator();
                    itr.hasNext();) {
                noderef_element = (Element) itr.next();
                noderef_path = TSXMLUtilities.parseStringValue(noderef_element);
                // Node references must resolve to drawing nodes; an object of another type makes
                // the cast fail.
                node = (TSDNode) getObject(noderef_path);

                if (node == null) {
                    throw new TSObjectNotFoundException(noderef_path);
                }

                // If the first list fails partway, no node is added to the second list.
                constraint.addNodeToFirstList(node);
            }
        }

        Element second_list_element = TSXMLUtilities.findElement(element,
                "secondNodeList");

        if (second_list_element != null) {
            for (
                    Iterator itr =
                            TSXMLUtilities.getChildrenByName("noderef",
                            second_list_element).iterator();
                    itr.hasNext();) {
                noderef_element = (Element) itr.next();
                noderef_path = TSXMLUtilities.parseStringValue(noderef_element);
                node = (TSDNode) getObject(noderef_path);

                if (node == null) {
                    throw new TSObjectNotFoundException(noderef_path);
                }

                constraint.addNodeToSecondList(node);
            }
        }
    }

    /**
     * This method is used to add a single node to the constraint.
     *
     * @param element the DOM element containing the node reference.
     * @param constraint TSHasSingleNodeConstraint the constraint to be added to.
     */
    private void readSingleNode(Element element,
            TSHasSingleNodeConstraint constraint) {
        Element noderef_element = TSXMLUtilities.findElement(element,
                "noderef");

        // With no "noderef" child the node already on the constraint is kept.
        if (noderef_element != null) {
            String noderef_path = TSXMLUtilities.parseStringValue(
                    noderef_element);
            TSDNode node = (TSDNode) getObject(noderef_path);

            if (node == null) {
                throw new TSObjectNotFoundException(noderef_path);
            }

            constraint.setNode(node);
        }
    }

    /**
     * This method is used to add a list of nodes to the constraint.
     *
     * @param element the DOM element containing the node list.
     * @param constraint TSHasNodeListConstraint the constraint to be added to.
     */
    private void readNodeList(Element element,
            TSHasNodeListConstraint constraint) {
        Element noderef_element;
        String noderef_path;
        TSDNode node;
        Element node_list_element = TSXMLUtilities.findElement(element,
                "nodeList");

        // Nodes are added in document order and duplicates are not filtered.
        if (node_list_element != null) {
            for (
                    Iterator itr =
                            TSXMLUtilities.getChildrenByName("noderef",
                            node_list_element).iterator();
                    itr.hasNext();) {
                noderef_element = (Element) itr.next();
                noderef_path = TSXMLUtilities.parseStringValue(noderef_element);
                node = (TSDNode) getObject(noderef_path);

                if (node == null) {
                    throw new TSObjectNotFoundException(noderef_path);
                }

                constraint.addNode(node);
            }
        }
    }

    /**
     * This method reads in the alignment of the DOM Element to the Constraint.
     *
     * @param element the DOM element containing the alignment to be read.
     * @param constraint TSHasAlignmentConstraint the constraint being added to.
     */
    private void readAlignment(Element element,
            TSHasAlignmentConstraint constraint) {
        Element alignment_element = TSXMLUtilities.findElement(element,
                "alignment");

        if (alignment_element != null) {
            // The text is turned into a value through the shared enumeration table under the key
            // "alignment"; how names the table does not know are handled depends on the table.
            constraint.setAlignment(((TSMappingTable) TSConstraintEnumerationTable.getTable()).getValueForName(
                    "alignment",
                    TSXMLUtilities.parseStringValue(alignment_element)));
        }
    }

    /**
     * This method reads in the direction of the DOM Element to the Constraint.
     *
     * @param element the DOM element being read.
     * @param constraint TSHasDirectionConstraint the constraint that is going to be added to.
     */
    private void readDirection(Element element,
            TSHasDirectionConstraint constraint) {
        Element direction_element = TSXMLUtilities.findElement(element,
                "direction");

        if (direction_element != null) {
            // Direction names are looked up in the same shared table under the key "direction".
            constraint.setDirection(((TSMappingTable) TSConstraintEnumerationTable.getTable()).getValueForName(
                    "direction",
                    TSXMLUtilities.parseStringValue(direction_element)));
        }
    }

    /**
     * This method reads in the orientation of the DOM Element to the Constraint.
     *
     * @param element the DOM element being read.
     * @param constraint TSHasOrientationConstraint the constraint to be added to,
     */
    private void readOrientation(Element element,
            TSHasOrientationConstraint constraint) {
        Element orientation_element = TSXMLUtilities.findElement(element,
                "orientation");

        if (orientation_element != null) {
            // Orientation names are looked up under the key "orientation" in the shared table.
            constraint.setOrientation(((TSMappingTable) TSConstraintEnumerationTable.getTable()).getValueForName(
                    "orientation",
                    TSXMLUtilities.parseStringValue(orientation_element)));
        }
    }

    /**
     * This method reads in the Exact Location of the DOM Element to the Constraint.
     *
     * @param element the DOM element being read.
     * @param constraint TSExactLocationConstraint the constraint to be added to.
     */
    private void readExactLocation(Element element,
            TSExactLocationConstraint constraint) {
        Element exactLocation_element = TSXMLUtilities.findElement(element,
                "location");

        if (exactLocation_element != null) {
            // x and y are read from attributes of "location", not from its text, and both are set
            // whenever that element is present.
            constraint.setX(TSXMLUtilities.parseDoubleAttribute("x",
                    exactLocation_element));
            constraint.setY(TSXMLUtilities.parseDoubleAttribute("y",
                    exactLocation_element));
        }
    }

    /**
     * This method reads in the spacing of the DOM Element to the Constraint.
     *
     * @param element the DOM element being read.
     * @param constraint TSHasSpacingConstraint the constraint to be added to.
     */
    private void readSpacing(Element element,
            TSHasSpacingConstraint constraint) {
        Element spacing_element = TSXMLUtilities.findElement(element,
                "spacing");

        if (spacing_element != null) {
            // Spacing is taken from the text of the element as a double; with no element the
            // earlier value stays.
            constraint.setSpacing(TSXMLUtilities.parseDoubleValue(spacing_element));
        }
    }

    /**
     * This method reads in the distance of the DOM Element to the Constraint.
     * @param element the DOM element being read.
     * @param constraint TSHasDistanceConstraint that is being added to.
     */
    private void readDistance(Element element,
            TSHasDistanceConstraint constraint) {
        Element distance_element = TSXMLUtilities.findElement(element,
                "distance");

        if (distance_element != null) {
            // Distance is parsed like spacing, from the element's text content.
            constraint.setDistance(TSXMLUtilities.parseDoubleValue(distance_element));
        }
    }

    /**
     * This method is used to read the Node Via of the DOM Element to a Constraint.
     * @param element the DOM element being read.
     * @param constraint TSNodeViaConstraint the constraint that is added to.
     */
    private void readNodeVia(Element element, TSNodeViaConstraint constraint) {
        Element edgeref_element = TSXMLUtilities.findElement(element,
                "edgeref");

        // Only the first direct "edgeref" is used here, apart from any that are listed under
        // "edgeList".
        if (edgeref_element != null) {
            String edgeref_path = TSXMLUtilities.parseStringValue(
                    edgeref_element);
            // The edge must already be resolvable by its path, or a TSObjectNotFoundException is
            // thrown.
            TSDEdge edge = (TSDEdge) getObject(edgeref_path);

            if (edge == null) {
                throw new TSObjectNotFoundException(edgeref_path);
            }

            constraint.setEdge(edge);
        }
    }

    /**
     * This method reads in the Circular Range of the DOM Element to the Constraint.
     *
     * @param element the DOM element being read.
     * @param constraint TSCircularRangeConstraint the constraint being added to,
     */
    private void readCircularRange(Element element,
            TSCircularRangeConstraint constraint) {
        Element new_location_element = TSXMLUtilities.findElement(element,
                "location");

        // The center and the radius are optional each on its own, so a constraint may get only one
        // of them changed.
        if (new_location_element != null) {
            constraint.setX(
                    TSXMLUtilities.parseDoubleAttribute("x",
                    new_location_element));
            constraint.setY(TSXMLUtilities.parseDoubleAttribute("y",
                    new_location_element));
        }

        Element new_radius_element = TSXMLUtilities.findElement(element,
                "radius");

        if (new_radius_element != null) {
            constraint.setRadius(TSXMLUtilities.parseDoubleValue(
                    new_radius_element));
        }
    }
}
