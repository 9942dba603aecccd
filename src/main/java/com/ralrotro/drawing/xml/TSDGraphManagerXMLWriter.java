package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.complexity.TSDChildGraphForestEdge;
import com.ralrotro.drawing.complexity.TSExpandedNodeExtension;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.xml.TSEdgeXMLWriter;
import com.ralrotro.graph.xml.TSGraphManagerXMLWriter;
import com.ralrotro.graph.xml.TSGraphXMLWriter;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.template.TemplateRules;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * This is the class which implements the writing of {@link TSDGraphManager}
 * objects to XML.
 * 
 * @see com.ralrotro.graph.xml.TSGraphManagerXMLWriter
 * @see com.ralrotro.drawing.TSDGraphManager
 */
public class TSDGraphManagerXMLWriter extends TSGraphManagerXMLWriter {

    /**
     * Constructs a new XML writer instance having no underlying source.
     */
    public TSDGraphManagerXMLWriter() {

    }

    /**
     * Creates a new XML writer with the specified underlying Writer.
     * @param outWriter a <code>Writer</code> to write to the output data.
     */
    public TSDGraphManagerXMLWriter(Writer outWriter) {

        super(outWriter);
    }

    /**
     * Creates a new XML writer with the specified underlying file.
     * @param outFile a <code>File</code> to write the output data.
     * @param append a boolean indicating whether or not the file will be
     * simply appended to. If <code>false</code> the file will be overwritten.
     * @param prependXmlHeader boolean stating whether or not the xml header
     * such as <i>xml-version=....</i> should be prepended to the file
     * contents.
     * @throws FileNotFoundException if the <code>File</code> object passed in
     * refers to a filepath for which we do not have write access or for which
     * the path does not exist.
     */
    public TSDGraphManagerXMLWriter(File outFile, boolean append,
        boolean prependXmlHeader) throws FileNotFoundException {
        
        super(outFile, append, prependXmlHeader);
    }

    /**
     * Creates a new XML writer with the specified underlying file.
     * @param outFile a <code>File</code> object to write the output to.
     * @throws FileNotFoundException if the <code>File</code> object passed in
     * refers to a filepath for which we do not have write access or for which
     * the path does not exist.
     */
    public TSDGraphManagerXMLWriter(File outFile) throws FileNotFoundException {

        super(outFile);
    }

    /**
     * Creates a new XML writer with the specified underlying filename.
     * @param outFile a String containing the filename as well as the path to it.
     * @param append a boolean indicating whether or not the file will be
     * simply appended to. If <code>false</code> the file will be overwritten.
     * @param prependXmlHeader boolean stating whether or not the xml header
     * such as <i>xml-version=....</i> should be prepended to the file
     * contents.
     * @throws FileNotFoundException if the named file refers to a filepath
     * for which we do not have write access or for which the path does not
     * exist.
     */
    public TSDGraphManagerXMLWriter(String outFile, boolean append,
        boolean prependXmlHeader) throws FileNotFoundException {

        super(outFile, append, prependXmlHeader);
    }
    
    /**
     * Creates a new XML writer with the specified underlying filename.
     * @param outFile a String containing the filename as well as the path to it.
     * @throws FileNotFoundException if the named file refers to a filepath
     * for which we do not have write access or for which the path does not
     * exist.
     */
    public TSDGraphManagerXMLWriter(String outFile) throws FileNotFoundException {

        super(outFile);
    }

    /**
     * Creates a new {@link TSGraphXMLWriter} instance for working with
     * {@link TSDGraph} objects. This method should be overridden in
     * sub-classes to return the correct {@link TSGraphXMLWriter} instance
     * for use in writing graph manager specific graph objects.
     * @return The newly created {@link TSGraphXMLWriter} object.
     */
    @Override
	protected TSGraphXMLWriter newGraphXMLWriter() {

        return new TSDGraphXMLWriter();
    }

    /**
     * Creates a new {@link TSEdgeXMLWriter} instance for working with
     * {@link TSDEdge} objects. This method should be overridden in
     * sub-classes to return the correct {@link TSEdgeXMLWriter} instance
     * for use in writing graph manager specific {@link TSEdge} objects.
     * @return The <code>TSEdgeXMLWriter</code> object that was created
     * by this method.
     */
    @Override
	protected TSEdgeXMLWriter newEdgeXMLWriter() {

        return new TSDEdgeXMLWriter();
    }

    /**
     * Resources are written ahead of the generic pass, and complexity and rootGraph after it.
     * Template rules run once at the very end, over the finished element.
     */
    @Override
	public void populateDOMElement(Element parentElement) {

        if (getGraphManager() instanceof TSDGraphManager) {

            Element resourcesElement = TSXMLUtilities.createElement(
                "resources", parentElement);
            createResources(resourcesElement);
            // An empty resources element is removed; the reader treats a missing one as having
            // nothing to read.
            if (resourcesElement.getChildNodes().getLength() == 0) {

                parentElement.removeChild(resourcesElement);
            }
            // Template writing is switched off for the generic pass and switched back on
            // afterwards.
            okToWriteTemplates = false;
            super.populateDOMElement(parentElement);
            okToWriteTemplates = true;
            Element instancesElement = TSXMLUtilities.findElement(
                parentElement, "instances");
            if (instancesElement != null) {

                // all instance level properties are written under this
                // one element.
                Element complexityElement = TSXMLUtilities.createElement(
                    "complexity", instancesElement);

                writeChildGraphRelations(complexityElement);

                // Each section removes itself when empty, so complexity is dropped when no section
                // wrote anything.
                if (complexityElement.getChildNodes().getLength() == 0) {

                    instancesElement.removeChild(complexityElement);
                }

                Element rootGraphElement = TSXMLUtilities.createElement(
                    "rootGraph", instancesElement);
                // The reader resolves this ID with getObject and throws if it names no object.
                String anchorGraphID = getID(((TSDGraphManager)getGraphManager()).getAnchorGraph());

                TSXMLUtilities.writeValue(anchorGraphID, rootGraphElement);

                if (isUsingTemplates()) {

                    TemplateRules.applyRules(parentElement);
                }

            }
        } else {

            super.populateDOMElement(parentElement);
        }
    }

    protected void createResources(Element resourcesElement) {

        writeGraphs(resourcesElement);
    }

    /**
     * Shapes are gathered from every node returned by buildNodes(0, true): the node's own shape,
     * the pre-expand shape of an expanded node, and each connector's shape. The shapes element is
     * created only when at least one shape was found.
     */
    private void writeGraphs(Element resourcesElement) {

        List shapes = new LinkedList();

        List nodes = ((TSDGraphManager)getGraphManager()).buildNodes(
            0, true);
        for (Iterator i = nodes.iterator(); i.hasNext();) {

            TSDNode node = (TSDNode)i.next();
            addShape(node.getShape(), shapes);
            if (node.isExpanded()) {

                TSDChildGraphForestEdge forestEdge = (TSDChildGraphForestEdge)
                    node.getChildGraphForestEdge();
                TSExpandedNodeExtension exp = forestEdge.getExpandedNodeExtension();
                if (exp != null) {

                    if (exp.getPreExpandShape() != null) {

                        addShape(exp.getPreExpandShape(), shapes);
                    }
                }
            }
            if (node.numberOfConnectors() > 0) {

                List connectors = node.connectors();
                for (Iterator j = connectors.iterator(); j.hasNext();) {

                    TSConnector connector = (TSConnector)j.next();
                    addShape(connector.getShape(), shapes);
                }
            }
        }
        if (!shapes.isEmpty()) {

            Element shapesElement = TSXMLUtilities.createElement(
                "shapes", resourcesElement);
            for (Iterator i = shapes.iterator(); i.hasNext();) {

                TSShape shape = (TSShape)i.next();
                DrawingXmlSerializer.writeShape(shape, this, shapesElement);
            }
        }
    }

    /**
     * List.contains compares with equals, so a shape shared by several nodes, or equal to another
     * shape, is written once, in first-seen order. Each call is a linear search.
     */
    private void addShape(TSShape shape, List shapes) {

        if (!shapes.contains(shape)) {

            shapes.add(shape);
        }
    }

    /**
     * The reader finds each section by name, so the order written here does not fix the order of
     * reading.
     */
    private void writeChildGraphRelations(Element complexityElement) {

        createNestingRelations(complexityElement);
        createMetaEdges(complexityElement);
        createHiddenObjects(complexityElement);
        createFolders(complexityElement);
    }

    /**
     * One relation is written per graph whose parent is a TSDNode with a forest edge; the element
     * is removed if no graph qualifies.
     */
    private void createNestingRelations(Element complexityElement) {

        Element nestingRelationsElement = TSXMLUtilities.createElement(
            "nestingRelations", complexityElement);
        List graphs = getGraphManager().graphs(false);
        TSDGraph child;
        TSGraphMember parent;

        for (Iterator i = graphs.iterator(); i.hasNext();) {

            child = (TSDGraph)i.next();
            parent = child.getParent();
            if (parent != null &&
                parent instanceof TSDNode &&
                parent.getChildGraphForestEdge() != null) {

                TSDNode node = (TSDNode)parent;
                Element nestingRelationElement = TSXMLUtilities.createElement(
                    "nestingRelation", nestingRelationsElement);
                createNestingRelation(nestingRelationElement, node);
            }
        }

        if (nestingRelationsElement.getChildNodes().getLength() == 0) {

            complexityElement.removeChild(nestingRelationsElement);
        }
    }

    /**
     * The reader finds the relation by the childGraphRelation attribute, then reads expanded,
     * calculatedMargins and the constant and original parts of nestedMargins.
     */
    protected void createNestingRelation(Element nestingRelationElement, TSDNode node) {

        TSXMLUtilities.writeStringAttribute("childGraphRelation",
            getID((TSDChildGraphForestEdge)node.getChildGraphForestEdge()),
            nestingRelationElement);

        Element expandedElement = TSXMLUtilities.createElement("expanded",
            nestingRelationElement);
        TSXMLUtilities.writeValue(String.valueOf(node.isExpanded()),
            expandedElement);

        TSDGraph child = (TSDGraph)node.getChildGraph();
        TSGraphTailor tailor = child.getTailor();

        Element calculatedMarginsElement = TSXMLUtilities.createElement(
            "calculatedMargins", nestingRelationElement);
        TSXMLUtilities.writeDoubleAttribute("left", tailor.getLeftMargin(),
            calculatedMarginsElement);
        TSXMLUtilities.writeDoubleAttribute("right", tailor.getRightMargin(),
            calculatedMarginsElement);
        TSXMLUtilities.writeDoubleAttribute("top", tailor.getTopMargin(),
            calculatedMarginsElement);
        TSXMLUtilities.writeDoubleAttribute("bottom", tailor.getBottomMargin(),
            calculatedMarginsElement);

        Element nestedMarginsElement = TSXMLUtilities.createElement(
            "nestedMargins", nestingRelationElement);
        Element constantNestedMarginElement = TSXMLUtilities.createElement(
            "constant", nestedMarginsElement);
        TSXMLUtilities.writeDoubleAttribute("left",
            tailor.getLeftNestedViewSpacing(), constantNestedMarginElement);
        TSXMLUtilities.writeDoubleAttribute("right",
            tailor.getRightNestedViewSpacing(), constantNestedMarginElement);
        TSXMLUtilities.writeDoubleAttribute("top",
            tailor.getTopNestedViewSpacing(), constantNestedMarginElement);
        TSXMLUtilities.writeDoubleAttribute("bottom",
            tailor.getBottomNestedViewSpacing(), constantNestedMarginElement);

        Element originalNestedMarginElement = TSXMLUtilities.createElement(
            "original", nestedMarginsElement);
        TSXMLUtilities.writeDoubleAttribute("left",
            tailor.getOriginalLeftNestedViewSpacing(),
            originalNestedMarginElement);
        TSXMLUtilities.writeDoubleAttribute("right",
            tailor.getOriginalRightNestedViewSpacing(),
            originalNestedMarginElement);
        TSXMLUtilities.writeDoubleAttribute("top",
            tailor.getOriginalTopNestedViewSpacing(),
            originalNestedMarginElement);
        TSXMLUtilities.writeDoubleAttribute("bottom",
            tailor.getOriginalBottomNestedViewSpacing(),
            originalNestedMarginElement);

        // The proportional margins are always written as zeros; the reader does not read this
        // element.
        Element proportionalNestedMarginElement = TSXMLUtilities.createElement(
            "proportional", nestedMarginsElement);
        TSXMLUtilities.writeDoubleAttribute("left", 0.0,
            proportionalNestedMarginElement);
        TSXMLUtilities.writeDoubleAttribute("right", 0.0,
            proportionalNestedMarginElement);
        TSXMLUtilities.writeDoubleAttribute("top", 0.0,
            proportionalNestedMarginElement);
        TSXMLUtilities.writeDoubleAttribute("bottom", 0.0,
            proportionalNestedMarginElement);
    }

    private void createMetaEdges(Element complexityElement) {

        // Each edge returned is recorded by ID. On reading, every listed edge is marked as a meta
        // edge, and an unknown ID throws.
        List edges = getGraphManager().buildEdges(4);

        if (!edges.isEmpty()) {

            Element metaEdgesElement = TSXMLUtilities.createElement("metaEdges",
                complexityElement);

            for (Iterator i = edges.iterator(); i.hasNext();) {

                TSDEdge edge = (TSDEdge)i.next();

                Element metaEdgeElement = TSXMLUtilities.createElement(
                    "metaEdge", metaEdgesElement);

                GraphObjectXMLUtilities.writeId(getID(edge), metaEdgeElement);
            }
        }
    }

    private void createHiddenObjects(Element complexityElement) {

        TSDGraphManager graphManager = (TSDGraphManager)getGraphManager();
        List graphs;
        TSHidingManager hidingManager = TSHidingManager.getManager(graphManager);

        graphs = graphManager.graphs(true);
        Iterator i = graphs.iterator();
        Element hiddenObjectsElement = TSXMLUtilities.createElement(
            "hiddenObjects", complexityElement);

        List graphObjects;
        while (i.hasNext()) {

            TSDGraph graph = (TSDGraph)i.next();

            // This call fills the hiding manager's result lists, which are read right after and
            // before the next graph is queried.
            hidingManager.getHiddenObjects(graph);

            graphObjects = hidingManager.getResultNodeList();
            graphObjects.addAll(hidingManager.getResultEdgeList());

            for (Iterator j = graphObjects.iterator(); j.hasNext(); ) {

                TSGraphObject object = (TSGraphObject)j.next();

                if (object instanceof TSDEdge) {

                    TSEdge edge = (TSEdge)object;

                    // A hidden edge is recorded only when both of its endpoints are owned; all
                    // other hidden edges are skipped.
                    if (!edge.getSourceNode().isOwned() ||
                        !edge.getTargetNode().isOwned()) {
                        continue;
                    }
                }

                Element hiddenElement = TSXMLUtilities.createElement(
                    "hidden", hiddenObjectsElement);

                GraphObjectXMLUtilities.writeId(getID(object), hiddenElement);
            }
        }

        if (hiddenObjectsElement.getChildNodes().getLength() == 0) {

            complexityElement.removeChild(hiddenObjectsElement);
        }
    }

    private void createFolders(Element complexityElement) {

        TSDGraphManager graphManager = (TSDGraphManager)getGraphManager();
        Element foldersElement = TSXMLUtilities.createElement("folders",
            complexityElement);
        List nodes = graphManager.buildNodes(0, true);

        for (Iterator i = nodes.iterator(); i.hasNext();) {

            TSDNode node = (TSDNode)i.next();
            // Only folder nodes are listed; the reader marks each one as a folder node and throws
            // on an unknown ID.
            if (node.isFolderNode()) {

                Element folderNodeElement = TSXMLUtilities.createElement(
                    "folder", foldersElement);
                GraphObjectXMLUtilities.writeId(getID(node), folderNodeElement);
            }
        }

        if (foldersElement.getChildNodes().getLength() == 0) {

            complexityElement.removeChild(foldersElement);
        }
    }

    @Override
	protected void writeIntergraphEdges(Element graphManagerElement) {

        // Hidden edges of the intergraph are written after the ones the generic writer emits.
        super.writeIntergraphEdges(graphManagerElement);

        // also write the hidden (folded) edges of the intergraph.

        if (getGraphManager().queryIntergraph() != null &&
            TSHidingManager.hasHiddenEdges(
                (TSDGraph)getGraphManager().intergraph())) {

            // The last child is reused when it is an edges element, which relies on the generic
            // writer having appended its edges last; otherwise a new edges element is added.
            Element edgesElement = (Element)graphManagerElement.getLastChild();
            if (edgesElement == null || 
                !edgesElement.getNodeName().equals("edges")) {
                edgesElement = TSXMLUtilities.createElement("edges",
                    graphManagerElement);
            }
            // These are the edges disconnected by hiding and held by the intergraph's hide graph.
            List edges = ((TSDGraph)getGraphManager().intergraph()).
                hideGraph().disconnectedEdges();
            for (Iterator i = edges.iterator(); i.hasNext();) {

                writeEdge(edgesElement, (TSEdge)i.next());
            }
        }
    }

}
