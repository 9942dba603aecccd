package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSAbstractShape;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSHasShape;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSOvalShape;
import com.ralrotro.drawing.TSPolygonShape;
import com.ralrotro.drawing.TSRectShape;
import com.ralrotro.drawing.TSRectangularObjectLabel;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This utility class is used to help convert graph drawing objects to and from XML.
 */
public class DrawingXmlSerializer extends GraphObjectXMLUtilities {

    /**
     * Write the shape of the given {@link com.ralrotro.drawing.TSHasShape}.
     * If the object is an expanded {@link com.ralrotro.drawing.TSDNode}, its
     * pre-expand shape is written. Otherwise its shape is written if it is an
     * instance of {@link com.ralrotro.drawing.TSAbstractShape}, else a rectangle
     * shape is written.
     * <p>
     * If the writer already has an ID for the shape, then only the ID
     * is written to the XML document, else the full shape will be written either as
     * a generic polygon, or as a special shape, such as an oval or a rect.
     *
     @param  object   the {@link com.ralrotro.drawing.TSHasShape} object whose shape
     *                  is to be written.
     @param  writer   the XML writer that is writing the element.
     @param  element  the parent XML element under which this shape should be written.
     */
    static void writeShapeOf(
        TSHasShape   object,
        TSXMLWriter  writer,
        Element      element
    ) {
        // Rectangle is the fallback when the object is neither an expanded node nor holding an
        // abstract shape, so a shape is always written.
        TSShape     shape = TSRectShape.getInstance();
        
        //check if dealing with pre-expand shape of node
        if(object instanceof TSDNode && 
            ((TSDNode)object).isExpanded())
            shape =
                ((TSDNode)object).
                expandedNodeExtension().
                getPreExpandShape();
        
        //otherwise use the object's own shape if it is an abstract shape
        else if(object.getShape() instanceof TSAbstractShape)
            shape = object.getShape();

        // A shape shared by several objects is written in full once; later objects only point at
        // it through its writer ID.
        if(writer.getID(shape) != null) {
            // already written out the shape - just write out the reference id
            Element shapeElement =
            TSXMLUtilities.createElement("shape", element);
            // The "resource" value is the same ID that findShape later resolves with
            // reader.getObject, so both sides must use the writer's ID for the shape.
            TSXMLUtilities.writeStringAttribute(
            "resource", writer.getID(shape), shapeElement);
        } else {
            // This is the first time the shape is written, so its full description follows instead
            // of a reference.
            writeShape(shape, writer, element);
        }
    }


    /**
     * Write the given shape.  It will first determine whether the shape is
     * a rect or an oval, so the matching element is written out; any other
     * shape is written as a polygon.  The ID of the shape is also written
     * so it can be either re-referenced or mapped to an existing shape
     * when parsing.
     *
     @param  shape    the shape to write to the XML document.
     @param  writer   the XML writer that is writing the document.
     @param  element  the parent element of the shape element to write.
     */
    public static void writeShape(
        TSShape       shape,
        TSXMLWriter   writer,
        Element       element
    ) {
        // Element type is picked by class test, in the order rect, then oval, then polygon; any
        // other shape falls to the polygon branch and is cast there.
        Element shapeElement;

        if (shape instanceof TSRectShape) {
            // write out a rect shape
            shapeElement =
            TSXMLUtilities.createElement("rectangleShape", element);
        } else if (shape instanceof TSOvalShape) {
            // write out an oval shape
            shapeElement =
            TSXMLUtilities.createElement("ovalShape", element);
        } else {
            // write out a polygon shape
            shapeElement =
            TSXMLUtilities.createElement("polygonShape", element);

            //writing each point to the xml document
            TSPoint point;
            // Shape coordinates are divided by 100 on the way out and multiplied by 100 in
            // parseShape, e.g. a stored 250.0 is written as 2.5 and read back as 250.0. Changing
            // one side without the other rescales every shape.
            for (TSConstPoint polyPoint : (List<TSConstPoint>) ((TSPolygonShape)shape).points()) {
                Element pointElement = TSXMLUtilities.createElement(
                    "point",
                    shapeElement);
                
                // A new point is built so that the shape's own point list is left unchanged.
                point =
                    new TSPoint(
                        polyPoint.getX() / 100,
                        polyPoint.getY() / 100);

                writePoint(
                    point,
                    pointElement);
            }

        }

        // The ID is written even for full shapes so that later "shape" references can resolve to
        // this one when the document is read.
        writeId(writer.getID(shape), shapeElement);

        // The name is optional; parseShape leaves the name unset when this element is absent.
        if (shape.getName() != null) {
            Element nameElement =
            TSXMLUtilities.createElement("name", shapeElement);
            TSXMLUtilities.writeValue(shape.getName(), nameElement);
        }
        // The inner rect is always written, with the same divide-by-100 scale as the polygon
        // points, e.g. left 50 is written as 0.5.
        Element innerRectElement =
            TSXMLUtilities.createElement(
                "innerRect",
                shapeElement);
        TSXMLUtilities.writeDoubleAttribute(
            "left",
            shape.getInnerRect().getLeft() / 100,
            innerRectElement);
        TSXMLUtilities.writeDoubleAttribute(
            "bottom",
            shape.getInnerRect().getBottom() / 100,
            innerRectElement);
        TSXMLUtilities.writeDoubleAttribute(
            "right",
            shape.getInnerRect().getRight() / 100,
            innerRectElement);
        TSXMLUtilities.writeDoubleAttribute(
            "top",
            shape.getInnerRect().getTop() / 100,
            innerRectElement);
    }



    /**
     * Read in the shape of the given object.  This will check if the shape element
     * is to be a reference or if it should be created.  Then the shape will be
     * set on the object.
     *
     @param  e       the shape element to read.
     @param  object  the object whose shape is to be read.
     @param  reader  the XML reader that is reading the document.
     */
    static void readShape(
        Element      e,
        TSHasShape   object,
        TSXMLReader  reader
    ) {
        // findShape returns null when no shape element is found, and that null is passed to
        // setShape here.
        object.setShape(findShape(e, reader));
    }


    /**
     * Find and return the shape for the given element.  This will use the shape
     * element to check if the shape may have already been parsed, or
     * it will look for the rect, oval, or polygon element, and build the given shape
     * from scratch.  
     *
     @param  e       the shape element to parse.
     @param  reader  the parser for the XML document.
     */
    public static TSAbstractShape findShape(
        Element      e,
        TSXMLReader  reader
    ) {
        //find the shape reference
        Element shape =
            reader.findElement(e, "shape");

        // Stays null when neither a reference nor any known shape element is present.
        TSAbstractShape result = null;
        // A reference is tried before a full element. The cast assumes the object registered under
        // that ID is an abstract shape.
        if (shape != null) {
            // create a reference to the shape
            result = (TSAbstractShape)reader.getObject(
                TSXMLUtilities.parseStringAttribute(
                    "resource",
                    shape));
        } else {
            //find the corresponding element
            Element sE = TSXMLUtilities.findElement(e, "rectangleShape");

            // Search order is rect, oval, polygon; if several are present, the first one found
            // wins.
            if (sE == null) {
                sE = TSXMLUtilities.findElement(e, "ovalShape");
                if (sE == null) {
                    sE = TSXMLUtilities.findElement(e, "polygonShape");
                }
            }

            // parseShape always builds a TSRectShape, TSOvalShape or TSPolygonShape here, so the
            // cast holds for these three.
            if (sE != null)
                result = (TSAbstractShape)parseShape(sE, reader);
        }

        // Null means no shape element was found.
        return result;

    }


    /**
     * Write the size of the object.
     * @param obj an solid geometric object
     * @param e the element into which the size information will be written
     */
    static void writeSize(
        TSSolidGeometricObject   obj,
        Element                  e
    ) {
        Element sizeElement =
        TSXMLUtilities.createElement("size", e);
        // The local size is written as-is, without the divide-by-100 scale used for shapes.
        writeDimensions(obj.getLocalSize(), sizeElement);
    }

    /**
     * Read the size information.  First try to find the size element,
     * if it exists, then read the size attributes set onto the object.
     *
     @param  obj     The object whose size is to be parsed.
     @param  e       The descriptor element.
     @param  reader  The parser for the XML document.
     */
    static void readSize(
        TSSolidGeometricObject   obj,
        Element                  e,
        TSXMLReader              reader
    ) {
        //find the size element
        Element size =
            reader.findElement(e, "size");

        // A missing size element leaves the object's current size unchanged.
        if (size != null) {
            //nodes use the internal size setter
            if(obj instanceof TSDNode)
                ((TSDNode)obj).setLocalSizeInternal(parseSize(size));
            else
                obj.setLocalSize(parseSize(size));
        }
    }

    /**
     * Write the offsets of the label to the appropriate xml elements.
     *
     * @param label a rectangular object label
     * @param e the labelElement into which information will be written
     */
    static void writeLabelOffsets(
        TSRectangularObjectLabel   label,
        Element                    e
    ) {
        //write out the proportional offset
        Element proportionalOffset =
            TSXMLUtilities.createElement(
                "proportionalOffset",
                e);
        // The proportional offset is written as x/y attributes, in the same form parsePoint reads
        // back.
        writePoint(label.getProportionalOffset(), proportionalOffset);

        //write out the constant offset
        Element constantOffset =
            TSXMLUtilities.createElement(
                "constantOffset",
                e);
        // The constant offset is a size, but its width and height are written as x and y so
        // readLabelOffsets can read it with parsePoint.
        writeOffset(label.getConstantOffset(), constantOffset);

    }

    /**
     * Find the appropriate tags that contain the proportional
     * and constant offset information for the label parsing.
     *
     * @param label the label whose offsets are to be parsed
     * @param e the element into which information will be parsed.
     * @param reader the XML File reader
     */
    static void readLabelOffsets(
        TSRectangularObjectLabel   label,
        Element                    e,
        TSXMLReader                reader
    ) {
        //find the proportional and constant offset elements
        Element pOffsetE =
            reader.findElement(e, "proportionalOffset");
        // Either offset element may be missing; a missing one keeps the label's current value.
        Element cOffsetE =
            reader.findElement(e, "constantOffset");

        //default to the label's current offsets
        TSConstPoint pOffset =
            new TSPoint(label.getProportionalOffsetX(), label.getProportionalOffsetY());

        // A proportional offset that is present replaces the default.
        if (pOffsetE != null)
            pOffset = parsePoint(pOffsetE);

        // Default constant offset is the label's current one.
        TSConstPoint cOffset =
            new TSPoint(label.getConstantOffsetX(), label.getConstantOffsetY());

        // A constant offset that is present replaces the default.
        if (cOffsetE != null)
            cOffset = parsePoint(cOffsetE);

        // Both offsets are applied in one call, so a partly present pair still writes back the
        // value that was kept.
        label.setLocalOffset(pOffset.getX(), pOffset.getY(), cOffset.getX(), cOffset.getY());
    }


    /**
     * Write the given labels to the supplied element.  This method will
     * loop through the given labels, and call the write method supplied by
     * the given subclass for the appropriate label type.  The element for
     * each label will be created with the given tag name specified
     * in the writer.
     *
     */
    static void writeLabels(
        List                 l,
        TSLabelXMLWriter     writer,
        Element              labels,
        String               tagname
    ) {
        // An empty list writes no container element at all; readLabels then finds nothing and adds
        // no labels.
        if (!l.isEmpty()) {
            Element labelsElement =
                TSXMLUtilities.createElement(tagname, labels);

            Element e;
            // The list is assumed to hold only TSLabel objects; anything else fails at this cast.
            for (TSLabel label : (List<TSLabel>) l) {
                e = TSXMLUtilities.createElement(
                    writer.getTagName(),
                    labelsElement);

                // An ID is written only when the writer has one for the label; labels without an
                // ID get no id attribute.
                String id = writer.getID(label);
                if (id != null) {
                    writeId(id, e);
                }

                // The label must be set on the writer before populateDOMElement, which writes
                // whichever label is current.
                writer.setLabel(label);

                // write DOM element
                writer.populateDOMElement(e);

            }
        }
    }


    /**
     * Parse the labels and add them to the appropriate place in the graph.
     * Looks for an element with the given tag name whose children carry the
     * reader's tag name, else for a "labels" element whose children are
     * "label" elements.
     *
     * @param e the element containing the labels.
     * @param reader the XML file reader
     * @param labeled the object to take ownership of the label.
     * @param tagname the tag name of the element containing the labels.
     */
    static void readLabels(
        Element              e,
        TSLabelXMLReader     reader,
        TSGraphObject        labeled,
        String               tagname
    ) {

        // Looks first for the given tag name, then falls back to the "labels"/"label" layout.
        Element labels =
            TSXMLUtilities.findElement(e, tagname);

        // plural tracks which layout was found, so the right child tag name is used below.
        boolean plural = true;
        if (labels == null) {
            // just look for the labels tag
            labels =
                TSXMLUtilities.findElement(e, "labels");
            // The fallback layout uses "label" children instead of the reader's tag name.
            plural = false;
        }

        // If neither container is present, no labels are read and the object is left unchanged.
        if (labels != null) {
            List children;
            if (plural) {
                children = TSXMLUtilities.getChildrenByName(
                    reader.getTagName(),
                    labels);
            } else {
                children = TSXMLUtilities.getChildrenByName(
                    "label",
                    labels);
            }

            // parse each label
            for (Element labelElement : (List<Element>) children) {
                // A label already registered under this ID is reused and reconfigured instead of
                // being added twice.
                String id = readId(labelElement);
                // find the label
                TSLabel label = (TSLabel)reader.getObject(id);

                // Only labels not yet known are added to the labeled object and registered under
                // their ID.
                if (label == null) {
                    // create new one
                    label = reader.addLabel(labeled);
                    // Registering the label here lets a later element with the same ID find this
                    // label instead of adding another.
                    reader.setID(id, label);
                }

                // The label must be set on the reader before processDOMElement, which configures
                // whichever label is current.
                reader.setLabel(label);

                //configure label from XML
                reader.processDOMElement(labelElement);
            }
        }
    }


    /**
     * Parse the given TSPoint element.
     */
    static TSPoint parsePoint(Element e) {
        // Points are read unscaled; callers that wrote scaled values multiply them back
        // themselves.
        return new TSPoint(
            TSXMLUtilities.parseDoubleAttribute("x", e),
            TSXMLUtilities.parseDoubleAttribute("y", e));
    }


    /**
     * Write the size information to the given element.
     *
     @param  dimensions  the dimensions to store in the given XML document.
     @param  e           the descriptor element to add the dimensions.
     */
    static void writeDimensions(
        TSConstSize  dimensions,
        Element      e
    ) {
        // Written unscaled, in the form parseSize reads back.
        TSXMLUtilities.writeDoubleAttribute("width", dimensions.getWidth(), e);
        // Height goes in its own attribute next to width.
        TSXMLUtilities.writeDoubleAttribute("height", dimensions.getHeight(), e);
    }


    /**
     * Parse the given element to retrieve the size information.
     *
     @param  e    the descriptor element that contains the size information.
     @return      the parsed dimensions of the object.
     */
    static TSSize parseSize(Element e) {
        // Width and height are read unscaled, matching writeDimensions.
        return new TSSize(
            TSXMLUtilities.parseDoubleAttribute(
                "width", e),
            TSXMLUtilities.parseDoubleAttribute(
                "height", e)
        );
    }


    /**
     * Write the offset of the label to the given Element.
     *
     @param  d  the offset to store into the label element.
     @param  e  the label element to store the information under.
     */
    static void writeOffset(
        TSConstSize  d,
        Element      e
    ) {
        // Width is stored as "x" so parsePoint can read this element back.
        TSXMLUtilities.writeDoubleAttribute(
            "x", d.getWidth(), e);
        // Height is stored as "y".
        TSXMLUtilities.writeDoubleAttribute(
            "y", d.getHeight(), e);
    }


    /**
     * Writes the given point into the given element.
     *
     @param  point  the point to write into the given element.
     @param  e      the element to write the given point into.
     */
    static void writePoint(
        TSConstPoint  point,
        Element       e
    ) {
        // No scaling is done here; writeShape scales polygon points before calling.
        TSXMLUtilities.writeDoubleAttribute(
            "x", point.getX(), e);
        // y is written the same way as x.
        TSXMLUtilities.writeDoubleAttribute(
            "y", point.getY(), e);
    }


//
//    XML to JAVA
//

    /**
     * Parse the shape element.  This is called by the findShape method
     * once a rect, oval, or polygon element has been found.
     *
     @param  e         the shape element in the XML document.
     @param  reader    the parser for the XML document.
     */
    public static TSShape parseShape(
        Element      e,
        TSXMLReader  reader
    ) {
        // The ID is read first and is registered only after the shape is fully built.
        TSShape shape;

        //store getID incase completely formed
        String id = readId(e);

        //check the node names of the element
        if (e.getNodeName().equals("rectangleShape"))
            //create a rect shape
            shape = new TSRectShape();

        else if (e.getNodeName().equals("ovalShape"))
            //create an oval shape
            shape = new TSOvalShape();

        else {

            // A LinkedList keeps the points in document order.
            List<TSConstPoint> points = new LinkedList<TSConstPoint>();
            TSPoint point;
            List<Element> children =
                TSXMLUtilities.getChildrenByName(
                    "point",
                    e);

            //parse each point
            for (Element child : children) {                
                // parsePoint returns a new mutable TSPoint, so scaling it in place changes nothing
                // else.
                point = parsePoint(child);
                
                //scale the point back by the factor used when writing
                point.setX(point.getX() * 100);
                // y is scaled back by 100 as well.
                point.setY(point.getY() * 100);
                // Points are added in document order.
                points.add(point);
            }

            //configure the points
            if (points.size() == 0)
                shape = new TSPolygonShape();
            else
                shape = new TSPolygonShape(points);
        }
        
        // The name is optional and stays unset when missing.
        Element nameElement = reader.findElement(e, "name");
        
        if(nameElement != null)
            shape.setName(TSXMLUtilities.parseStringValue(nameElement));
        
        // A missing innerRect leaves the new shape's default inner rect.
        Element innerEle = reader.findElement(e, "innerRect");
        
        // Each inner rect value is multiplied by 100 to undo the divide by 100 done in writeShape.
        if(innerEle != null){
            //scale the inner rect back by the factor used when writing
            shape.setInnerRect(
            new TSConstRect(
                TSXMLUtilities.parseDoubleAttribute(
                    "left", 
                    innerEle) * 100,
                TSXMLUtilities.parseDoubleAttribute(
                    "bottom", 
                    innerEle) * 100,
                TSXMLUtilities.parseDoubleAttribute(
                    "right", 
                    innerEle) * 100,
                TSXMLUtilities.parseDoubleAttribute(
                    "top", 
                    innerEle) * 100));
        }

        //set getID so it not needs to be completely done again
        reader.setID(id, shape);

        // The shape is now registered under its ID, so later references to it resolve to this
        // object.
        return shape;
    }


}
