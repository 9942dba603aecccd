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
import com.ralrotro.graph.xml.al;
import com.ralrotro.util.TSLicenseRuntimeException;
import com.ralrotro.util.db;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This XML reader subclass reads an XML node that represents an
 * Tom Sawyer Drawing graph manager.
 */
public class TSDGraphManagerXMLReader extends TSGraphManagerXMLReader
{

    /**
     * Constructs a <code>TSDGraphManagerXMLReader</code>.
     */
    public TSDGraphManagerXMLReader()
    {
        super();
    }

    /**
     * Constructs an XML reader for the graph manager specified in the XML string given by the reader.
     * @param reader XML string.
     */
    public TSDGraphManagerXMLReader(Reader reader)
    {
        super(reader);
    }

    /**
     * Constructs an XML reader for the graph in the specified file.
     * @param file XML file.
     */
    public TSDGraphManagerXMLReader(File file)
    {
        super(file);
    }

    /**
     * Constructs an XML reader for the graph file specified.
     * @param fileName Name of the file containing the graph.
     */
    public TSDGraphManagerXMLReader(String fileName)
    {
        super(fileName);
    }

    /**
     * Constructs an XML reader for the graph manager whose data resides at
     * the specified URL.
     * @param url URL of the graph data.
     */
    public TSDGraphManagerXMLReader(URL url)
    {
        super(url);
    }

    /**
     * Creates a new graph XML reader.
     * @return     A <code>TSDGraphXMLReader</code> instance.
     */
    protected TSGraphXMLReader newGraphXMLReader()
    {
        return new TSDGraphXMLReader();
    }

    /**
     * Creates a new edge XML reader.
     * @return     A <code>TSDEdgeXMLReader</code> instance.
     */
    protected TSEdgeXMLReader newEdgeXMLReader()
    {
        return new TSDEdgeXMLReader();
    }

    /**
     * Populates the graph manager for this Reader with data
     * from the specified <code>DOM</code> element.
     * @param   graphManagerElement  The <code>DOM</code> element that describes
     *          a graph manager.
     * @throws com.ralrotro.util.xml.TSObjectNotFoundException If
     *         an object whose ID is referenced cannot be found.
     */
    public void processDOMElement(Element graphManagerElement) throws TSObjectNotFoundException {
        // The license check runs before anything is read, so a file using hiding, folders or
        // nesting without the right license fails with no partial graph built.
        checkLicense(graphManagerElement);

        if (getGraphManager() instanceof TSDGraphManager)
        {
            // Resources are read before the base data so that shapes exist when nodes referencing
            // them are processed.
            Element resElement = TSXMLUtilities.findElement(graphManagerElement, "resources");
            processResources(resElement);
            TSDGraphManager dgm = (TSDGraphManager)getGraphManager();

            // Flag that allows to use special functionality
            // while reading graph manager.
            dgm.setReadingInProgress(true);

            // Process base graph manager data.
            super.processDOMElement(graphManagerElement);

            // Look for instances of resources.
            Element instancesElement = TSXMLUtilities.findElement(graphManagerElement, "instances");
            if (instancesElement != null)
            {
                // Process complexity information.
                Element complexityElement = TSXMLUtilities.findElement(instancesElement, "complexity");
                // Complexity data refers to nodes, edges and forest edges by ID, so it can only be
                // processed after the base graph manager data has registered those objects.
                processComplexity(complexityElement);

                // Get the main display graph.
                Element mainDisplayGraphElement = findElement(instancesElement, "rootGraph");
                if (mainDisplayGraphElement != null)
                {
                    // Set it.
                    String graphID = TSXMLUtilities.parseStringValue(mainDisplayGraphElement);
                    // A rootGraph ID that resolves to nothing is an error rather than being
                    // ignored, so the reader never leaves a stale main display graph.
                    TSDGraph rootGraph = (TSDGraph)getObject(graphID);
                    if (rootGraph == null)
                        throw new TSObjectNotFoundException(graphID);
                    dgm.setMainDisplayGraph(rootGraph);
                }

                // Update the bounds of all graphs.
                List<TSDGraph> graphs = getGraphManager().graphs(false);
                // Bounds are recomputed for every graph after complexity processing, because
                // hiding, expanding and collapsing change the node geometry.
                for (int i = 0; i < graphs.size(); i++)
                    graphs.get(i).updateBounds();

            }

            // This is not in a finally block, so if an exception is thrown above, the manager
            // stays flagged as reading.
            dgm.setReadingInProgress(false);
        }
        else
        {
            // Process base graph manager data.
            super.processDOMElement(graphManagerElement);
        }

    }

    /**
     * Get resources for the graph manager.
     * @param resElement
     *        (<code>resources</code> tag).
     */
    protected void processResources(Element resElement)
    {
        if (resElement != null)
        {
            Element shapesElement = TSXMLUtilities.findElement(resElement, "shapes");
            processShapes(shapesElement);
        }
    }

    /**
     * Process all shapes found in resources.
     */
    private void processShapes(Element shapesElement)
    {
        if (shapesElement != null)
        {
            // Process all shapes.
            NodeList shapeChildren = shapesElement.getChildNodes();
            for (int i= 0; i < shapeChildren.getLength(); i++)
            {
                Node child = shapeChildren.item(i);
                // Only polygonShape and ovalShape children are read. Rectangles have no entry here
                // because the writer never stores them as separate resources.
                if ((child.getNodeType() == Node.ELEMENT_NODE) &&
                    ((child.getNodeName().equals("polygonShape")) ||
                         (child.getNodeName().equals("ovalShape"))))
                {
                    ak.a((Element)child, this);
                }
            }
        }
    }

    /**
     * Process the complexity of the graph.
     * @param complexityElement
     *        (<code>complexity</code> tag).
     */
    private void processComplexity(Element complexityElement)
    {
        // The order matters. Hiding is done first, and nesting is done before meta edges and
        // folders. Intergraph labels come last, after every graph has its final position.
        if (complexityElement != null)
        {
            // Process all hidden objects.
            processHiddenObjects(complexityElement);

            // Process all nesting relationships.
            processNestingRelations(complexityElement);

            // Process all meta edges.
            processMetaEdges(complexityElement);

            // Process all folder nodes.
            processFolderNodes(complexityElement);

            // Process edge labels of intergraph edges
            processIntergraphEdgeLabels();
        }
    }


    /**
     * Repositions the edge labels of intergraph edges according to the local offset.
     */
    private void processIntergraphEdgeLabels()
    {                
        // Only intergraph edges are revisited. Their labels depend on geometry across graphs that
        // settles only after nesting is applied.
        List<TSDEdge> edges = (List<TSDEdge>) getGraphManager().intergraphEdges();
        Iterator<TSDEdge> it = edges.iterator();
        
        while (it.hasNext())
        {
            TSDEdge edge = (TSDEdge)it.next();
            
            if (edge.numberOfLabels() > 0)
            {                
                List<TSEdgeLabel> labels = edge.labels();
                Iterator<TSEdgeLabel> iter = labels.iterator();
                
                while (iter.hasNext())
                {
                    // Setting the offset to its own value forces the label to be placed again on
                    // the edge grid. Do not remove it as a no-op.
                    TSEdgeLabel label = (TSEdgeLabel)iter.next();
                    // We need to distribute intergraph edge labels on the edge grid.
                    label.setLocalOffset(label.getLocalOffset());
                }
            }
        }
    
    }

    /**
     * Process all child objects of the <code>folders</code> tag.
     * @param complexityElement
     *        (<code>complexity</code> tag).
     */
    private void processFolderNodes(Element complexityElement)
    {
        // Only applies to a drawing graph manager.
        if (getGraphManager() instanceof TSDGraphManager)
        {
            Element foldersElement = TSXMLUtilities.findElement(complexityElement, "folders");

            // Process all folder nodes.
            if (foldersElement != null)
            {
                List<Element> folderElems = TSXMLUtilities.getChildrenByName("folder", foldersElement);
                for (Element folderElem : folderElems)
                {
                    // An ID that resolves to nothing throws, so one dangling folder reference
                    // aborts the whole read.
                    String objID = al.c(folderElem);
                    TSDNode node = (TSDNode)getObject(objID);
                    if (node == null)
                        throw new TSObjectNotFoundException(objID);
                    node.setFolderNode(true);
                }
            }
        }
    }

    /**
     * Process all child objects of the <code>hiddenObjects</code> tag.
     * @param complexityElement
     *        (<code>complexity</code> tag).
     */
    private void processHiddenObjects(Element complexityElement)
    {
        // The objects are grouped per owner graph so that the hiding manager is called once per
        // graph with all of that graph's nodes and edges together.
        Hashtable nodeTable = new Hashtable();
        Hashtable edgeTable = new Hashtable();

        // Only applies to a drawing graph manager.
        if (getGraphManager() instanceof TSDGraphManager)
        {
            // Get the hiddenObjects element.
            Element hiddenObjectsElement = TSXMLUtilities.findElement(complexityElement, "hiddenObjects");

            // Process all hidden nodes and edges.
            if (hiddenObjectsElement != null)
            {
                List<Element> hiddenElements =
                    TSXMLUtilities.getChildrenByName("hidden", hiddenObjectsElement);
                for (Element hiddenElement : hiddenElements)
                {
                    // Get and check the object ID reference.
                    String objID = al.c(hiddenElement);
                    Object obj = getObject(objID);

                    if (obj == null)
                        throw new TSObjectNotFoundException(objID);

                    TSGraph ownerGraph = null;
                    Hashtable objectTable = null;
                    // Objects that are neither drawing nodes nor drawing edges, or that have no
                    // owner graph, are skipped without error.
                    if (obj instanceof TSDNode)
                    {
                        ownerGraph = ((TSDNode)obj).getOwnerGraph();
                        objectTable = nodeTable;
                    }
                    else if (obj instanceof TSDEdge)
                    {
                        ownerGraph = ((TSDEdge)obj).getOwnerGraph();
                        objectTable = edgeTable;
                    }

                    if ((objectTable != null) && (ownerGraph != null))
                    {
                        List objects = (List)objectTable.get(ownerGraph);
                        if (objects == null)
                        {
                            objects = new LinkedList();
                            objectTable.put(ownerGraph, objects);
                        }
                        objects.add(obj);
                    }
                }
            }

            // Edges of graphs that also have hidden nodes are hidden in the same call, and that
            // graph is then removed from the edge table so the next loop cannot hide them twice.
            for (Enumeration nodeEnum = nodeTable.keys();
                 nodeEnum.hasMoreElements();)
            {
                TSDGraph graph = (TSDGraph)nodeEnum.nextElement();
                hide(graph, (List)nodeTable.get(graph), (List)edgeTable.get(graph));
                edgeTable.remove(graph);
            }

            // This loop sees only the graphs that have hidden edges but no hidden nodes.
            for (Enumeration edgeEnum = edgeTable.keys();
                 edgeEnum.hasMoreElements();)
            {
                TSDGraph graph = (TSDGraph)edgeEnum.nextElement();
                hide(graph, null, (List)edgeTable.get(graph));
            }
        }
    }

    /**
     * Hide the given objects.
     * @param graph The graph containing the nodes and edges to hide. Cannot be null.
     * @param nodes The nodes to hide. Can be null.
     * @param edges The edges to hide. Can be null.
     */
    protected void hide(TSDGraph graph, List nodes, List edges)
    {
        TSHidingManager.getManager((TSDGraphManager)getGraphManager()).
        hide(graph, nodes, edges);
    }

    /**
     * Process all child objects of the <code>metaEdges</code> tag.
     * @param complexityElement
     *        (<code>complexity</code> tag).
     */
    private void processMetaEdges(Element complexityElement)
    {
        // Only applies to a drawing graph manager.
        if (getGraphManager() instanceof TSDGraphManager)
        {
            Element metasElement = TSXMLUtilities.findElement(complexityElement, "metaEdges");

            // Process all metas.
            if (metasElement != null)
            {
                List<Element> metasElems = TSXMLUtilities.getChildrenByName("metaEdge", metasElement);
                for (Element edgeElem : metasElems)
                {
                    String objID = al.c(edgeElem);
                    TSDEdge edge = (TSDEdge)getObject(objID);
                    if (edge == null)
                        throw new TSObjectNotFoundException(objID);
                    edge.setMetaEdge(true);
                }
            }
        }
    }

    /**
     * Process all child objects of the <code>nestingRelations</code> tag.
     * @param complexityElement
     *        (<code>complexityElement</code> tag).
     */
    private void processNestingRelations(Element complexityElement)
    {
        if (getGraphManager() instanceof TSDGraphManager)
        {
            // Without the nesting license, the nesting relations are skipped silently here.
            // checkLicense has already rejected files that actually need nesting.
            boolean hasNRLicense = true;
            try
            {
                db.a(db.bd);
            }
            catch(TSLicenseRuntimeException e)
            {
                hasNRLicense = false;
            }

            Element nestingRelationshipsElement = TSXMLUtilities.findElement(complexityElement,
                                     "nestingRelations");
            if (nestingRelationshipsElement != null && hasNRLicense)
            {
                Iterator nestingRelations = TSXMLUtilities.getChildrenByName(
                    "nestingRelation", nestingRelationshipsElement).iterator();
                List forestEdges = new LinkedList();
                Hashtable edgeToElementTable = new Hashtable();

                // Initially process all nesting relationships.
                while (nestingRelations.hasNext())
                {
                    Element nestingRelation = (Element)nestingRelations.next();
                    String forestEdgeID = TSXMLUtilities.parseStringAttribute("childGraphRelation", nestingRelation);
                    TSChildGraphForestEdge forestEdge = (TSDChildGraphForestEdge)getObject(forestEdgeID);
                    // Relations whose forest edge is missing or whose parent is not a drawing node
                    // are dropped without error, unlike the other complexity entries.
                    if ((forestEdge != null) && (forestEdge.getGraphMember() instanceof TSDNode))
                    {
                        forestEdges.add(forestEdge);
                        edgeToElementTable.put(forestEdge, nestingRelation);
                    }
                }

                // Now need to check the ordering of the nestings so that we don't
                // have a parent node expanded into a child graph before that graph
                // has even been read.
                // We start with the edges that have the highest graph levels and
                // then descend to the edges in the lowest levels (ie. the top level graph).
                while (forestEdges.size() > 0)
                    expandNodes(forestEdges, edgeToElementTable);
            }
        }
    }

    /**
     * Expand all the nodes whose edges are in the forestEdgeList.
     * Based on the topology of the nodes, we must expand the correct nodes in
     * the correct order, or else we might create child graphs that haven't even been read
     * yet.
     * @param forestEdgeList
     *        list of forest edges that represent nesting relationships.
     */
    private void expandNodes(List forestEdgeList, Hashtable nestingRelationElements)
    {
        for (Iterator edges = forestEdgeList.iterator(); edges.hasNext(); )
        {
            TSChildGraphForestEdge forestEdge = (TSDChildGraphForestEdge)edges.next();
            TSDNode node = (TSDNode)forestEdge.getGraphMember();

            // Parents with no child graph are skipped, never removed, and so stay in the list for
            // every pass.
            if (node.getChildGraph() == null ||
                hasNodesYetToBeExpanded(
                    node.getChildGraph(), forestEdgeList))
                continue;

            // No node of the child graph is still waiting, so now we can process its nesting data.
            // then remove it from our list of forest edges.
            edges.remove();

            Element processedElement = (Element)nestingRelationElements.get(forestEdge);
            nestingRelationElements.remove(forestEdge);

            // Call updateBounds() on the child graph so that the number of
            // children of the child graph nodes are initialized.
            ((TSDGraph)node.getChildGraph()).updateBounds();

            boolean expanded = false;
            Element expandElement = findElement(processedElement, "expanded");
            if (expandElement != null && TSXMLUtilities.parseBooleanValue(expandElement))
                expanded = true;

            // The node is always expanded first to apply the stored margins. It is collapsed
            // afterwards only if the expanded flag is false or missing.
            processNestingRelation(processedElement, node);
            processNestingMargins(processedElement, node);

            // If the node needs to be collapsed, collapse it!
            if (!expanded)
            {
                // take care of collapsing the node and setting the necessary attributes now.
                TSNestingManager.collapse(node);
            }
        }
    }

    /**
     * Tells whether or not any nodes in the child graph are in
     * the given list of forest edges.
     * @param childGraph the child graph that might contain nodes whose edges
     *        are in the list.
     * @param forestEdges list of forest edges.
     */
    private boolean hasNodesYetToBeExpanded(TSGraph childGraph, List forestEdges)
    {
        // A node counts as pending when its forest edge is still in the list, meaning it has not
        // yet been expanded.
        boolean yesItHas = false;
        List<TSNode> childNodes = childGraph.nodes();
        for (Iterator nodes = childNodes.iterator(); nodes.hasNext(); )
        {
            TSNode node = (TSNode)nodes.next();
            if (forestEdges.contains(node.getChildGraphForestEdge()))
            {
                yesItHas = true;
                break;
            }
        }

        return yesItHas;
    }

    /**
     * This method processes just the "nestedMargins" data for a node.
     * @param nestingRelElem  the nesting relation element.
     * @param node the parent node of the nesting data.
     */
    protected void processNestingMargins(Element nestingRelElem, TSDNode node)
    {
        // Set the constant left, right, top, and bottom margins.
        TSGraphTailor tailor = ((TSDGraph)node.getChildGraph()).getTailor();

        Element nestedMarginsElem = findElement(nestingRelElem, "nestedMargins");
        if (nestedMarginsElem != null)
        {
            Element constantElem = findElement(nestedMarginsElem, "constant");
            if (constantElem != null)
            {
                // Only the constant spacing is read. The writer's proportional values are always
                // zero and are ignored here.
                tailor.setLeftNestedViewSpacing(TSXMLUtilities.parseDoubleAttribute("left", constantElem));
                tailor.setRightNestedViewSpacing(TSXMLUtilities.parseDoubleAttribute("right", constantElem));
                tailor.setTopNestedViewSpacing(TSXMLUtilities.parseDoubleAttribute("top", constantElem));
                tailor.setBottomNestedViewSpacing(TSXMLUtilities.parseDoubleAttribute("bottom", constantElem));
            }
        }
    }

    /**
     * Expands the node and processes the calculated margins from the data given.
     * @param nestingRelElem  the nesting relation element.
     * @param node the parent node of the nesting data.
     */
    protected void processNestingRelation(Element nestingRelElem, TSDNode node)
    {
        try
        {
            // Expand the node.
            TSNestingManager.expand(node);

            // Reset the calculated left, right, top, bottom margins.
            processCalculatedMargins(node, nestingRelElem);
        }
       catch(TSLicenseRuntimeException lre)
       {
       }
    }

    /**
     * Overwrites the initially calculated margins with the ones stored in the data,
     * keeping the original margins and the node's center.
     * @param node the parent of the nested graph.
     * @param nestingRelElem needed for the new margins.
     */
    protected void processCalculatedMargins(
        TSDNode node, Element nestingRelElem)
    {
        TSGraphTailor tailor = ((TSDGraph)node.getChildGraph()).getTailor();

        Element calcMarginsElem = findElement(nestingRelElem, "calculatedMargins");
        if (calcMarginsElem != null)
        {
            // Setting the margins can resize the node, so the center is saved and restored to keep
            // its position.
            TSConstPoint p = node.getLocalCenter();

            // Preserve original margins.
            double origLeftMargin = tailor.getOriginalLeftMargin();
            double origRightMargin = tailor.getOriginalRightMargin();
            double origTopMargin = tailor.getOriginalTopMargin();
            double origBottomMargin = tailor.getOriginalBottomMargin();

            // Set current margins.
            tailor.setLeftMargin(TSXMLUtilities.parseDoubleAttribute("left", calcMarginsElem));
            tailor.setRightMargin(TSXMLUtilities.parseDoubleAttribute("right", calcMarginsElem));
            tailor.setTopMargin(TSXMLUtilities.parseDoubleAttribute("top", calcMarginsElem));
            tailor.setBottomMargin(TSXMLUtilities.parseDoubleAttribute("bottom", calcMarginsElem));

            // Reset margins.
            tailor.setOriginalLeftMargin(origLeftMargin);
            tailor.setOriginalRightMargin(origRightMargin);
            tailor.setOriginalTopMargin(origTopMargin);
            tailor.setOriginalBottomMargin(origBottomMargin);

            node.setLocalCenter(p);
        }
    }

    /**
     * Check the complexity element to see if we should thrown the exception back to the calling thread.
     * @param root The root element of the graph manager being read. Can be a template root element.
     * @throws TSLicenseRuntimeException If hiding, folders or nesting is in the file we are trying to open but we do not have the right to use it.
     */
    protected void checkLicense(Element root) throws TSLicenseRuntimeException
    {
        super.checkLicense(root);

        Element instancesElement = TSXMLUtilities.findElement(root, "instances");
        if (instancesElement != null)
        {
            Element complexityElement = TSXMLUtilities.findElement(instancesElement, "complexity");
            if ((complexityElement != null) && complexityElement.hasChildNodes())
            {
                try
                {
                    // Each license is required only if the file really uses that feature. For
                    // example, an empty hiddenObjects element still reads without the hiding
                    // license.
                    db.a(db.be);
                }
                catch(TSLicenseRuntimeException e)
                {
                        Element hiddenObjectsElement = TSXMLUtilities.findElement(complexityElement, "hiddenObjects");
                        if((hiddenObjectsElement != null) && hiddenObjectsElement.hasChildNodes())
                        {
                            throw(e);
                        }
                }

                try
                {
                    db.a(db.bf);
                }
                catch(TSLicenseRuntimeException e)
                {
                    Element foldersElement = TSXMLUtilities.findElement(complexityElement, "folders");
                    if ((foldersElement != null) && foldersElement.hasChildNodes())
                    {
                        throw(e);
                    }
                }

                try
                {
                    db.a(db.bd);
                }
                catch(TSLicenseRuntimeException e)
                {
                    Element nestingRelationshipsElement = TSXMLUtilities.findElement(complexityElement, "nestingRelations");
                    if((nestingRelationshipsElement != null) && nestingRelationshipsElement.hasChildNodes())
                    {
                        List<Element> nestingElems = TSXMLUtilities.getChildrenByName("nestingRelation", nestingRelationshipsElement);
                        for (Element nestingElem : nestingElems)
                        {
                            boolean isNesting = false;

                            // Nesting is blocked only for relations whose own text parses as true;
                            // relations without that value pass.
                            if(nestingElem != null)
                                isNesting = TSXMLUtilities.parseBooleanValue(nestingElem);

                            if(isNesting)
                            {
                                throw(e);
                            }
                        }
                    }
                }
            }
        }
    }
}
