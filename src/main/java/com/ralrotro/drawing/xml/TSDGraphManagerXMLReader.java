/*
 * Reads a drawing-level graph manager back from an XML DOM tree by wrapping the generic graph
 * manager reader. processDOMElement first rejects documents that need unlicensed hiding, folding
 * or expanded nesting. It then parses shape resources, runs the generic pass that builds graphs,
 * nodes and edges, and afterwards applies the complexity settings, the anchor graph and fresh
 * graph bounds. Every complexity step and the anchor graph find their targets by looking IDs up
 * with getObject, so they must run after the generic pass. Nesting relations are applied from the
 * innermost outward: a node is expanded only once no node in its child graph still has a pending
 * relation.
 */
package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.complexity.TSDChildGraphForestEdge;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSChildGraphForestEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graph.xml.TSEdgeXMLReader;
import com.ralrotro.graph.xml.TSGraphManagerXMLReader;
import com.ralrotro.graph.xml.TSGraphXMLReader;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.licensing.TSLicenseRuntimeException;
import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.util.FeatureIds;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class adapts the generic {@link com.ralrotro.graph.xml.TSGraphManagerXMLReader
 * TSGraphManagerXMLReader} class to handle reading of {@link TSDGraphManager} objects
 * from XML.
 */
public class TSDGraphManagerXMLReader extends TSGraphManagerXMLReader {

    /**
     * Constructs a new XML reader instance having no underlying source.
     */
    public TSDGraphManagerXMLReader() {
    }
    /**
     * Constructs a new XML reader instance given a reader which contains the XML data to be read.
     * @param inputReader a {@link Reader} to read from the input data.
     */
    public TSDGraphManagerXMLReader(Reader inputReader) {
        super(inputReader);
    }
    /**
     * Constructs a new XML reader instance given a File which contains the XML data to be read.
     * @param inputFile the input File to read.
     */
    public TSDGraphManagerXMLReader(File inputFile) {
        super(inputFile);
    }
    /**
     * Constructs a new XML reader instance given the name of the local file which contains the XML
     * data.
     * @param xmlFile the name of the file to read.
     */
    public TSDGraphManagerXMLReader(String xmlFile) {
        super(xmlFile);
    }
    /**
     * Constructs a new XML reader instance given a URL which contains the XML data to be read.
     * @param inputURL the {@link URL} to read from.
     */
    public TSDGraphManagerXMLReader(URL inputURL) {
        super(inputURL);
    }

    /**
     * Creates a new {@link TSGraphXMLReader} instance for working with
     * {@link TSDGraph} objects. This method should be overridden in
     * sub-classes to return the correct {@link TSGraphXMLReader} instance
     * for use in reading graph manager specific {@link TSGraph} objects.
     * @return The newly created {@link TSGraphXMLReader} object.
     */
    @Override
	protected TSGraphXMLReader newGraphXMLReader() {

        // Supplies the graph reader the generic pass uses, so graph elements are read with the
        // drawing-level reader; newEdgeXMLReader does the same for edges.
        return new TSDGraphXMLReader();
    }

    /**
     * Creates a new {@link TSEdgeXMLReader} instance for working with
     * {@link TSDEdge} objects. This method should be overridden in
     * sub-classes to return the correct {@link TSEdgeXMLReader} instance
     * for use in reading graph manager specific edge objects.
     * @return The newly created {@link TSEdgeXMLReader} object.
     */
    @Override
	protected TSEdgeXMLReader newEdgeXMLReader() {

        return new TSDEdgeXMLReader();
    }

    /**
     * Post-processes the XML DOM {@link Element} to add anything which is
     * not specific to the generic {@link TSGraphXMLReader} object, but common
     * to all {@link TSDGraph} objects.
     * @param xmlElement The XML DOM element to process.
     * @throws TSObjectNotFoundException if an object specified as containing
     * non-graph-object related information could not be found in this reader.
     */
    @Override
    public void processDOMElement(Element xmlElement) throws TSObjectNotFoundException {

        // The license check runs before this method reads or changes anything, so a document using
        // an unlicensed complexity feature fails with TSLicenseRuntimeException before any
        // resources or instances are read.
        checkLicense(xmlElement);

        // Only a TSDGraphManager gets resources, complexity, anchor graph and bounds handling; any
        // other manager gets the generic reading alone in the else branch.
        if (getGraphManager() instanceof TSDGraphManager) {

            // Shapes are parsed before the generic pass, so they already exist when the graph
            // instances are read; a missing resources element yields null, which processResources
            // ignores.
            Element resourcesElement = TSXMLUtilities.findElement(xmlElement,
                "resources");
            processResources(resourcesElement);

            TSDGraphManager dGraphManager = (TSDGraphManager)getGraphManager();
            // The flag stays true across the generic pass and the complexity step. It is cleared
            // only at the end of the normal path, so an exception thrown in between propagates
            // with the flag still true.
            dGraphManager.setReadingInProgress(true);

            // The generic pass creates the graph objects and makes their IDs resolvable, which
            // every getObject lookup below relies on.
            super.processDOMElement(xmlElement);

            Element instancesElement = TSXMLUtilities.findElement(xmlElement,
                "instances");
            if (instancesElement != null) {

                Element complexityElement = TSXMLUtilities.findElement(
                    instancesElement, "complexity");
                // readComplexity accepts null, so documents without a complexity element skip
                // hiding, nesting, meta edges and folders.
                readComplexity(complexityElement);

                Element anchorGraphElement = findElement(
                    instancesElement, "rootGraph");
                if (anchorGraphElement != null) {

                    // The element's text is an object ID. An ID that resolves to nothing raises
                    // TSObjectNotFoundException, and an object that is not a TSDGraph fails at the
                    // cast.
                    String rootGraphID = TSXMLUtilities.parseStringValue(anchorGraphElement);
                    TSDGraph rootGraph = (TSDGraph)getObject(
                        rootGraphID);
                    if (rootGraph == null) {

                        throw new TSObjectNotFoundException(rootGraphID);
                    }
                    dGraphManager.setAnchorGraph(rootGraph);
                }

                // Bounds of each graph from graphs(false) are recomputed after the complexity
                // step, which may have hidden, expanded or collapsed members.
                List graphs = getGraphManager().graphs(false);
                for (Iterator i = graphs.iterator(); i.hasNext();) {

                    TSDGraph graph = (TSDGraph)i.next();
                    graph.updateBounds();
                }

            }
            dGraphManager.setReadingInProgress(false);
        } else {

            super.processDOMElement(xmlElement);
        }
    }

    /**
     * Hook for subclasses; only the shapes child is read here, and a null element reads nothing.
     */
    protected void processResources(Element resourcesElement) {

        if (resourcesElement != null) {

            Element shapesElement = TSXMLUtilities.findElement(resourcesElement,
                "shapes");
            readShapes(shapesElement);
        }
    }

    private void readShapes(Element shapesElement) {

        if (shapesElement != null) {

            NodeList shapes = shapesElement.getChildNodes();
            for (int i = 0; i < shapes.getLength(); i++) {

                Node shape = shapes.item(i);
                // Only element children named polygonShape, ovalShape or rectangleShape are
                // parsed; whitespace text nodes and any other element names are skipped silently.
                if (shape.getNodeType() == Node.ELEMENT_NODE &&
                    (shape.getNodeName().equals("polygonShape") ||
                    shape.getNodeName().equals("ovalShape") ||
                    shape.getNodeName().equals("rectangleShape"))) {

                    DrawingXmlSerializer.parseShape((Element)shape, this);
                }
            }
        }
    }

    private void readComplexity(Element complexityElement) {

        // Order is hidden objects, nesting, meta edges, then folders, and label offsets are
        // reapplied only after all four have run.
        if (complexityElement != null) {

            readHiddenObjects(complexityElement);
            readNestingRelations(complexityElement);
            readMetaEdges(complexityElement);
            readFolders(complexityElement);

            updateIntergraphLabels();
        }
    }

    /**
     * Reapplies the current local offsets of the labels of all intergraph
     * edges.
     */
    private void updateIntergraphLabels() {

        // Passing each label's current offset back through its setter reapplies it against the
        // edge's state after the complexity step, without changing the value; edges with no labels
        // are skipped.
        List edges = getGraphManager().intergraphEdges();
        TSDEdge edge;
        for (Iterator i = edges.iterator(); i.hasNext();) {

            edge = (TSDEdge)i.next();
            if (edge.numberOfLabels() > 0) {

                List labels = edge.labels();
                for (Iterator j = labels.iterator(); j.hasNext();) {

                    TSEdgeLabel label = (TSEdgeLabel)j.next();
                    label.setLocalOffset(label.getLocalOffset());
                }
            }
        }
    }

    /**
     * Each folder child must carry an ID that resolves, or TSObjectNotFoundException is thrown. A
     * resolved object that is not a TSDNode fails at the cast, and a repeated ID just sets the
     * flag again.
     */
    private void readFolders(Element complexityElement) {

        if (getGraphManager() instanceof TSDGraphManager) {

            Element foldersElement = TSXMLUtilities.findElement(
                complexityElement, "folders");
            if (foldersElement != null) {

                List folders = TSXMLUtilities.getChildrenByName(
                    "folder", foldersElement);
                for (Iterator i = folders.iterator(); i.hasNext();) {

                    Element folderElement = (Element)i.next();
                    String nodeID = GraphObjectXMLUtilities.readId(folderElement);
                    TSDNode node = (TSDNode)getObject(nodeID);

                    if (node == null) {

                        throw new TSObjectNotFoundException(nodeID);
                    }
                    node.setFolderNode(true);
                }
            }
        }
    }

    /**
     * Hidden nodes and edges are grouped by owner graph so that hide is called once per graph.
     * Resolved objects that are neither TSDNode nor TSDEdge, or have no owner graph, are ignored.
     * Example: node n1 and edge e1 in graph A, edge e2 in graph B give hide(A, [n1], [e1]) and
     * then hide(B, null, [e2]).
     */
    private void readHiddenObjects(Element complexityElement) {

        Hashtable hNodes = new Hashtable();
        Hashtable hEdges = new Hashtable();

        if (getGraphManager() instanceof TSDGraphManager) {

            Element hiddenObjectsElement = TSXMLUtilities.findElement(
                complexityElement, "hiddenObjects");
            if (hiddenObjectsElement != null) {

                List elements = TSXMLUtilities.getChildrenByName("hidden",
                    hiddenObjectsElement);
                Element current;
                for (Iterator i = elements.iterator(); i.hasNext();) {

                    current = (Element)i.next();
                    String id = GraphObjectXMLUtilities.readId(current);

                    Object object = getObject(id);
                    // Unlike nesting relations, a hidden ID that does not resolve aborts the read.
                    if (object == null) {

                        throw new TSObjectNotFoundException(id);
                    } else {

                        TSGraph graph = null;
                        Hashtable h = null;
                        if (object instanceof TSDNode) {

                            graph = ((TSDNode)object).getOwnerGraph();
                            h = hNodes;
                        } else if (object instanceof TSDEdge) {

                            graph = ((TSDEdge)object).getOwnerGraph();
                            h = hEdges;
                        }

                        if (h != null && graph != null) {

                            // Lists are created lazily, one per graph key, in document order.
                            List graphObjects = (List)h.get(graph);
                            if (graphObjects == null) {

                                graphObjects = new LinkedList();
                                h.put(graph, graphObjects);
                            }
                            graphObjects.add(object);
                        }
                    }
                }

            }
            TSDGraph graph;
            for (Iterator i = hNodes.keySet().iterator(); i.hasNext();) {

                // A graph with hidden nodes but no hidden edges passes null as the edge list.
                graph = (TSDGraph)i.next();
                hide(graph, (List)hNodes.get(graph), (List)hEdges.get(graph));
                // Removing the graph here keeps the second loop from hiding its edges a second
                // time; that loop then handles only graphs with hidden edges and no hidden nodes.
                hEdges.remove(graph);
            }
            for (Iterator i = hEdges.keySet().iterator(); i.hasNext();) {

                graph = (TSDGraph)i.next();
                hide(graph, null, (List)hEdges.get(graph));
            }
        }
    }

    /**
     * Delegates to the hiding manager of the current graph manager; either list may be null, as
     * readHiddenObjects passes null for a graph with no hidden nodes or edges.
     */
    protected void hide(TSDGraph graph, List nodes, List edges) {
        TSHidingManager.getManager((TSDGraphManager)getGraphManager()).hide(nodes, edges);
    }

    private void readMetaEdges(Element complexityElement) {


        if (getGraphManager() instanceof TSDGraphManager) {

            Element metaEdgesElement = TSXMLUtilities.findElement(
                complexityElement, "metaEdges");
            if (metaEdgesElement != null) {

                List elements = TSXMLUtilities.getChildrenByName("metaEdge",
                    metaEdgesElement);
                for (Iterator i = elements.iterator(); i.hasNext();) {

                    Element current = (Element)i.next();
                    String id = GraphObjectXMLUtilities.readId(current);
                    // An ID that does not resolve raises TSObjectNotFoundException; an object that
                    // is not a TSDEdge fails at the cast.
                    TSDEdge edge = (TSDEdge)getObject(id);
                    if (edge == null) {

                        throw new TSObjectNotFoundException(id);
                    }
                    edge.setMetaEdge(true);
                }
            }
        }
    }

    private void readNestingRelations(Element complexityElement) {

        if (getGraphManager() instanceof TSDGraphManager) {

            // The nesting license is probed quietly. Without it the nesting relations are skipped
            // here instead of failing, because checkLicense has already rejected documents with
            // expanded relations.
            boolean hasNesting = true;
            try {

                TSLicensingFacade.requireFeature(FeatureIds.NESTING);
            } catch (TSLicenseRuntimeException e) {

                hasNesting = false;
            }

            Element nestingRelationsElement = TSXMLUtilities.findElement(
                complexityElement, "nestingRelations");
            if (nestingRelationsElement != null && hasNesting) {

                List nestingRelationElements = TSXMLUtilities.getChildrenByName(
                    "nestingRelation", nestingRelationsElement);
                Iterator i = nestingRelationElements.iterator();
                List children = new LinkedList();
                Hashtable childGraphRelations = new Hashtable();
                while (i.hasNext()) {

                    Element current = (Element)i.next();
                    String relationID = TSXMLUtilities.parseStringAttribute("childGraphRelation",
                        current);
                    // A relation ID that resolves to nothing, or to a relation whose member is not
                    // a TSDNode, is skipped silently. A resolved object of another type fails at
                    // the cast.
                    TSChildGraphForestEdge relation = (TSDChildGraphForestEdge)getObject(
                        relationID);
                    if (relation != null) {

                        if (relation.getGraphMember() instanceof TSDNode) {

                            children.add(relation);
                            // The map keeps each relation's XML element, so applyNestingRelations
                            // can read its expanded flag and margins later.
                            childGraphRelations.put(relation, current);
                        }
                    }
                }

                // Each pass applies every relation whose child graph has no node still pending.
                // Example: A's child graph holds B, and B's child graph has no pending relations.
                // If A is met first, it waits while B is applied, and the next pass applies A. If
                // B is met first, both are applied in one pass.
                while (children.size() > 0) {

                    applyNestingRelations(children, childGraphRelations);
                }

            }
        }

    }

    private void applyNestingRelations(List children, Hashtable childGraphRelations) {

        TSDChildGraphForestEdge relation;
        TSDNode node;
        Iterator i = children.iterator();
        while (i.hasNext()) {

            relation = (TSDChildGraphForestEdge)i.next();
            node = (TSDNode)relation.getGraphMember();
            if (node.getChildGraph() != null) {

                boolean hasChildren = hasNodeInList(node.getChildGraph(), children);
                if (!hasChildren) {

                    // Removing through the iterator marks the relation done during the pass, which
                    // lets its parent's relation proceed in this pass or the next.
                    i.remove();

                    Element current = (Element)childGraphRelations.get(relation);
                    childGraphRelations.remove(relation);

                    // Child graph bounds are refreshed before any margins are set or the node is
                    // expanded.
                    TSDGraph graph = (TSDGraph)node.getChildGraph();
                    graph.updateBounds();
                    Element expandedElement = findElement(current, "expanded");
                    // A missing expanded element means the node ends up collapsed.
                    boolean isExpanded = false;
                    if (expandedElement != null) {

                        isExpanded = TSXMLUtilities.parseBooleanValue(expandedElement);
                    }

                    // Nested margins are set before expanding and set again after, so the
                    // document's values are the ones left on the tailor even if expanding changed
                    // them.
                    processNestingMargins(current, node);
                    processNestingRelation(current, node);
                    processNestingMargins(current, node);

                    // The node is always expanded first, so calculated margins are applied in the
                    // expanded state, and it is collapsed only afterwards when the stored state
                    // says so.
                    if (!isExpanded) {

                        TSNestingManager.collapse(node);
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as any node of the graph has its forest edge still pending. Nodes
     * without a relation never match, because only non-null relations are put in the list.
     */
    private boolean hasNodeInList(TSGraph graph, List children) {

        boolean hasNode = false;
        for (Iterator j = graph.nodes().iterator(); j.hasNext();) {

            TSNode currentChild = (TSNode)j.next();
            if (children.contains(currentChild.getChildGraphForestEdge())) {

                //Some child of the node we're considering expanding is still a parent in another
                //nesting relation.  So don't expand the parent yet.  We'll read in the parent when
                //we get to the child.
                hasNode = true;
                break;
            }
        }
        return hasNode;
    }

    protected void processNestingMargins(Element nestingElement, TSDNode node) {

        // Requires a non-null child graph; applyNestingRelations checks this before calling.
        TSGraphTailor tailor = ((TSDGraph)node.getChildGraph()).getTailor();
        Element nestedMarginsElement = findElement(nestingElement, "nestedMargins");

        if (nestedMarginsElement != null) {

            // constant sets the tailor's current nested spacing through the internal setters, and
            // original sets the original spacing. A missing sub-element leaves those four values
            // as they were.
            Element constantElement = findElement(nestedMarginsElement, "constant");
            if (constantElement != null) {

                tailor.setLeftNestedViewSpacingInternal(TSXMLUtilities.parseDoubleAttribute("left",
                    constantElement));
                tailor.setRightNestedViewSpacingInternal(TSXMLUtilities.parseDoubleAttribute("right",
                    constantElement));
                tailor.setTopNestedViewSpacingInternal(TSXMLUtilities.parseDoubleAttribute("top",
                    constantElement));
                tailor.setBottomNestedViewSpacingInternal(TSXMLUtilities.parseDoubleAttribute("bottom",
                    constantElement));
            }

            Element originalElement = findElement(nestedMarginsElement, "original");
            if (originalElement != null) {

                tailor.setOriginalLeftNestedViewSpacing(TSXMLUtilities.parseDoubleAttribute("left",
                    originalElement));
                tailor.setOriginalRightNestedViewSpacing(TSXMLUtilities.parseDoubleAttribute("right",
                    originalElement));
                tailor.setOriginalTopNestedViewSpacing(TSXMLUtilities.parseDoubleAttribute("top",
                    originalElement));
                tailor.setOriginalBottomNestedViewSpacing(TSXMLUtilities.parseDoubleAttribute("bottom",
                    originalElement));
            }
        }
    }

    protected void processNestingRelation(Element nestingElement, TSDNode node) {

        // A TSLicenseRuntimeException from expanding also skips the calculated margins, leaving
        // the node as it was; other exceptions propagate.
        try {

            TSNestingManager.expand(node);

            processCalculatedMargins(node, nestingElement);
        } catch (TSLicenseRuntimeException e) {

            // without a nesting license the node is left as it is
        }
    }

    protected void processCalculatedMargins(TSDNode node, Element nestingElement) {

        TSGraphTailor tailor = ((TSDGraph)node.getChildGraph()).getTailor();
        Element calculatedMarginsElement = findElement(nestingElement, "calculatedMargins");
        if (calculatedMarginsElement != null) {

            // The node's center and the four original margins are saved first and written back
            // after the current margins are set, so only the current margins change in effect,
            // even if setting a margin alters the originals or moves the node. Example: original
            // left 10 and calculated left 25 leave current left at 25 and original left at 10,
            // with the center unchanged.
            TSConstPoint oldCenter = node.getLocalCenter();
            double leftNestedViewSpacing = tailor.getOriginalLeftMargin();
            double rightNestedViewSpacing = tailor.getOriginalRightMargin();
            double topNestedViewSpacing = tailor.getOriginalTopMargin();
            double bottomNestedViewSpacing = tailor.getOriginalBottomMargin();
            tailor.setLeftMargin(TSXMLUtilities.parseDoubleAttribute("left",
                calculatedMarginsElement));
            tailor.setRightMargin(TSXMLUtilities.parseDoubleAttribute("right",
                calculatedMarginsElement));
            tailor.setTopMargin(TSXMLUtilities.parseDoubleAttribute("top",
                calculatedMarginsElement));
            tailor.setBottomMargin(TSXMLUtilities.parseDoubleAttribute("bottom",
                calculatedMarginsElement));

            tailor.setOriginalLeftMargin(leftNestedViewSpacing);
            tailor.setOriginalRightMargin(rightNestedViewSpacing);
            tailor.setOriginalTopMargin(topNestedViewSpacing);
            tailor.setOriginalBottomMargin(bottomNestedViewSpacing);

            node.setLocalCenter(oldCenter);
        }
    }

    @Override
    protected void checkLicense(Element rootElement)
            throws TSLicenseRuntimeException {

        // The base check runs first. Each complexity license below is then required only if the
        // document actually uses that feature.
        super.checkLicense(rootElement);

        Element instancesElement = TSXMLUtilities.findElement(rootElement,
            "instances");
        if (instancesElement != null) {

            Element complexityElement = TSXMLUtilities.findElement(
                instancesElement, "complexity");
            if (complexityElement != null && complexityElement.hasChildNodes()) {

                try {

                    // Without the hiding license the read fails only if hiddenObjects has child
                    // nodes. hasChildNodes also counts whitespace text, so a hiddenObjects element
                    // holding only whitespace still fails.
                    TSLicensingFacade.requireFeature(FeatureIds.HIDING);

                } catch (TSLicenseRuntimeException e) {

                    Element hiddenObjectsElement = TSXMLUtilities.findElement(
                        complexityElement, "hiddenObjects");
                    if (hiddenObjectsElement != null &&
                        hiddenObjectsElement.hasChildNodes()) {

                        // The original license exception is rethrown unchanged.
                        throw e;
                    }
                }
                try {

                    // Folding follows the same rule as hiding: without the license, only a
                    // non-empty folders element fails the read.
                    TSLicensingFacade.requireFeature(FeatureIds.FOLDING);

                } catch (TSLicenseRuntimeException e) {

                    Element foldersElement = TSXMLUtilities.findElement(
                        complexityElement, "folders");
                    if (foldersElement != null &&
                        foldersElement.hasChildNodes()) {

                        throw e;
                    }
                }
                try {

                    // Without the nesting license, collapsed relations are accepted, since
                    // readNestingRelations later skips them. The read fails only when some
                    // relation is marked expanded.
                    TSLicensingFacade.requireFeature(FeatureIds.NESTING);

                } catch (TSLicenseRuntimeException e) {

                    Element nestingRelationsElement = TSXMLUtilities.findElement(
                        complexityElement, "nestingRelations");
                    if (nestingRelationsElement != null &&
                        nestingRelationsElement.hasChildNodes()) {

                        List nestingRelationElements = TSXMLUtilities.getChildrenByName(
                            "nestingRelation", nestingRelationsElement);
                        for (Iterator i = nestingRelationElements.iterator(); i.hasNext();) {

                            Element current = (Element)i.next();
                            boolean isExpanded = false;
                            Element expandedElement = findElement(current, "expanded");
                            if (expandedElement != null) {

                                isExpanded = TSXMLUtilities.parseBooleanValue(expandedElement);
                            }
                            // Example: with relations marked false and then true, the first passes
                            // and the exception is thrown on the second.
                            if (isExpanded) {

                                throw e;
                            }
                        }
                    }
                }
            }
        }
    }

}
