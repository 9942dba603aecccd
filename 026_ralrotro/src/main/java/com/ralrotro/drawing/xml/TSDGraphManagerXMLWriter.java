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
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.xml.TSEdgeXMLWriter;
import com.ralrotro.graph.xml.TSGraphManagerXMLWriter;
import com.ralrotro.graph.xml.TSGraphXMLWriter;
import com.ralrotro.graph.xml.al;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.template.e4;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Tom Sawyer Drawing-specific implementation of graph manager
 * XML writer. Generates the XML element that represents an Tom Sawyer Drawing graph manager.
 */
public class TSDGraphManagerXMLWriter extends TSGraphManagerXMLWriter
{
    /**
     * A single rectangle instance stands for every rectangular shape, because addShape treats any
     * rectangle as the same resource.
     */
    static final TSShape RECTANGULAR_SHAPE = new TSRect();

    /**
     * Constructs a <code>TSDGraphManagerXMLWriter</code>.
     */
    public TSDGraphManagerXMLWriter()
    {
        super();
    }

    /**
     * Constructs a graph manager XML writer that writes to the specified
     * <code>Writer</code>.
     * @param writer <code>Writer</code> to which to write an XML string.
     */
    public TSDGraphManagerXMLWriter(Writer writer)
    {
        super(writer);
    }

    /**
     * Constructs a graph manager XML writer for the specified file.
     * @param file File to which to write the XML string.
     * @param saveSEData Passed on to the base writer.
     * @param saveAsXTG Passed on to the base writer.
     * @exception java.io.FileNotFoundException The file cannot be found.
     */
    public TSDGraphManagerXMLWriter(File file, boolean saveSEData, boolean saveAsXTG)
        throws FileNotFoundException
    {
        super(file, saveSEData, saveAsXTG);
    }

    /**
     * Constructs a graph manager XML writer for the specified file.
     * @param file File to which to write the XML string.
     * @exception java.io.FileNotFoundException The file cannot be found.
     */
    public TSDGraphManagerXMLWriter(File file) throws FileNotFoundException
    {
        super(file);
    }

    /**
     * Constructs a graph manager XML writer for the specified file.
     * @param fileName Name of the file to which to write the XML string.
     * @param saveSEData Passed on to the base writer.
     * @param saveAsXTG Passed on to the base writer.
     * @exception java.io.FileNotFoundException The file cannot be found.
     */
    public TSDGraphManagerXMLWriter(String fileName, boolean saveSEData, boolean saveAsXTG)
        throws FileNotFoundException
    {
        super(fileName, saveSEData, saveAsXTG);
    }

    /**
     * Constructs a graph manager XML writer for the specified file.
     * @param fileName Name of the file to which to write the XML string.
     * @exception java.io.FileNotFoundException The file cannot be found.
     */
    public TSDGraphManagerXMLWriter(String fileName) throws FileNotFoundException
    {
        super(fileName);
    }

    /**
     * Creates a new graph XML writer.
     * @return     A <code>TSDGraphXMLWriter</code> instance.
     */
    protected TSGraphXMLWriter newGraphXMLWriter()
    {
        return new TSDGraphXMLWriter();
    }

    /**
     * Creates a new edge XML writer.
     * @return     A <code>TSDEdgeXMLWriter</code> instance.
     */
    protected TSEdgeXMLWriter newEdgeXMLWriter()
    {
        return new TSDEdgeXMLWriter();
    }

    /**
     * Writes graph manager data to the specified <code>DOM</code> element.
     * This method writes the resources, calls the <code>super</code>, writes the complexity
     * information and the main display graph, and, if templates are used, removes the
     * template-related elements from the root. This method is the inverse of
     * <code>processDOMElement()</code> in
     * <code>TSDGraphManagerXMLReader</code>.
     * @param graphManagerElement  <code>DOM</code> element to which the graph
     * manager is written. The name of <code>DOM</code> element is not set by this method.
     */
    public void populateDOMElement(Element graphManagerElement)
    {
        // Only applies to a drawing graph manager.
        if (getGraphManager() instanceof TSDGraphManager)
        {
            // Save resources.
            Element resElement = TSXMLUtilities.createElement("resources", graphManagerElement);
            // Resources are written first, mirroring the reader, which needs shapes before nodes.
            // An empty resources element is removed again.
            createResources(resElement);
            if (resElement.getChildNodes().getLength() == 0)
                graphManagerElement.removeChild(resElement);

            // Turn off templates.
            okToWriteTemplates = false;

            // Call base implementation.
            super.populateDOMElement(graphManagerElement);

            // Turn templates back on.
            okToWriteTemplates = true;

            Element instancesElement = TSXMLUtilities.findElement(graphManagerElement, "instances");
            if (instancesElement != null)
            {
                // Save complexity info.
                Element complexityElement = TSXMLUtilities.createElement("complexity", instancesElement);
                createComplexity(complexityElement);
                // Empty complexity elements are dropped, so a graph with no nesting, hiding or
                // folders produces no complexity tag.
                if (complexityElement.getChildNodes().getLength() == 0)
                    instancesElement.removeChild(complexityElement);

                // Add the main display graph.
                Element rootGraphIDElement = TSXMLUtilities.createElement("rootGraph", instancesElement);
                // The rootGraph element is always written, so the reader resolves it on every
                // drawing load.
                TSXMLUtilities.writeValue(getID(((TSDGraphManager) getGraphManager()).
                    getMainDisplayGraph()), rootGraphIDElement);

                if (isUsingTemplates())
                {
                    // We must remove the template reference and any matching components from the root element.
                    e4.a(graphManagerElement);
                }
            }
        }
        else
        {
            // Call base implementation.
            super.populateDOMElement(graphManagerElement);
        }
    }

    /**
     * Sets resources for the graph manager.
     * @param resElement
     *        (<code>resources</code> tag) where the resources will be set.
     */
    protected void createResources(Element resElement)
    {
        // First create shapes in the resources.
        createShapes(resElement);
    }

    /**
     * Creates the shapes in the resources.
     */
    private void createShapes(Element resElement)
    {
        List shapes = new LinkedList();
        boolean addedRectangularShape = false;
        List nodes = ((TSDGraphManager)getGraphManager()).buildNodes(0, true);
        for (Iterator nodeIter = nodes.iterator(); nodeIter.hasNext(); )
        {
            TSDNode node = (TSDNode)nodeIter.next();

            // Create the shape.
            addedRectangularShape |= addShape(node.getShape(), shapes);

            // possibly (pre)/post-expand shape
            if (node.isExpanded())
            {
                // For an expanded node, the shape in effect before expansion is also stored so
                // that it can be restored on collapse after reading.
                TSExpandedNodeExtension expNodeExt =
                    ((TSDChildGraphForestEdge)node.getChildGraphForestEdge()).getExpandedNodeExtension();
                if (expNodeExt != null && expNodeExt.getPreExpandShape() != null)
                    addedRectangularShape |= addShape(expNodeExt.getPreExpandShape(), shapes);
            }

            // Check if we must also write out the connector shapes.
            if (node.numberOfConnectors() > 0)
            {
                List connectors = node.connectors();
                for (Iterator connIter = connectors.iterator(); connIter.hasNext(); )
                {
                    TSConnector connector = (TSConnector)connIter.next();
                    addedRectangularShape |= addShape(connector.getShape(), shapes);
                }
            }
        }

        // Only add the shape to the resources if a node referenced it.
        if (addedRectangularShape)
        {
            // Be sure to add it at the top in order so that it can
            // be serialized first into the <shapes> tag.
            shapes.add(0, RECTANGULAR_SHAPE);
        }

        // Now let's write it out.
        if (!shapes.isEmpty())
        {
            Element shapesElement = TSXMLUtilities.createElement("shapes", resElement);
            for (Iterator iter = shapes.iterator(); iter.hasNext(); )
            {
                TSShape shape = (TSShape)iter.next();
                ak.a(shape, this, shapesElement);
            }
        }
    }

    /**
     * Add the shape to the list if it's not already in it
     * and it's not a rectangle.
     * @param shape The shape to be added.
     * @param shapes The list of shapes.
     * @return Whether the shape is a rectangle.
     */
    private boolean addShape(TSShape shape, List shapes)
    {
        boolean addedRectangularShape = false;
        // Rectangles are never added to the list; the caller adds the one shared rectangle once.
        // Other shapes are deduplicated with contains, so equal shapes are written once.
        if (!(shape instanceof TSRect))
        {
            if (!shapes.contains(shape))
            {
                shapes.add(shape);
            }
        }
        else
        {
            addedRectangularShape = true;
        }

        return addedRectangularShape;
    }

    /**
     * Creates the complexity information this diagrammer manager.
     * @param complexityElement The complexity element to set the data.
     */
    private void createComplexity(Element complexityElement)
    {
        // Set nesting relations.
        createNestingRelations(complexityElement);

        // Set all meta edges.
        createMetaEdges(complexityElement);

        // Set all hidden objects.
        createHiddenObjects(complexityElement);

        // Set all folder nodes.
        createFolderNodes(complexityElement);
    }


    /**
     * Create all the nesting relationships.
     * The results will be created in the given complexity element.
     * @param complexityElement
     *        (<code>complexity</code> tag) to add the nesting relationships.
     */
    private void createNestingRelations(Element complexityElement)
    {
        // Set nesting relations.
        Element nestingRelationsElement = TSXMLUtilities.createElement("nestingRelations", complexityElement);

        List graphs = getGraphManager().graphs(false);
        for (Iterator iter = graphs.iterator(); iter.hasNext(); )
        {
            TSDGraph graph = (TSDGraph)iter.next();
            TSGraphMember parent = graph.getParent();
            // Only graphs whose parent is a drawing node with a forest edge produce a relation,
            // which is the same condition the reader filters on.
            if (parent != null && parent instanceof TSDNode &&
                parent.getChildGraphForestEdge() != null)
            {
                TSDNode parentNode = (TSDNode)parent;
                
                // Write out the nesting relationship.
                Element nestingRelationElement = TSXMLUtilities.createElement("nestingRelation", nestingRelationsElement);
                createNestingRelation(nestingRelationElement, parentNode);
            }
        }

        // We assume that if no children exist,
        // then everything should be removed.
        if (nestingRelationsElement.getChildNodes().getLength() == 0)
            complexityElement.removeChild(nestingRelationsElement);
    }

    /**
     * Create the nesting relation data.
     * @param nestingRelationElement  the nesting relation element.
     * @param parentNode the parent node of the nesting data.
     */
    protected void createNestingRelation(Element nestingRelationElement, TSDNode parentNode)
    {
        // Set the child graph relation.
        TSXMLUtilities.writeStringAttribute("childGraphRelation",
            getID((TSDChildGraphForestEdge)parentNode.getChildGraphForestEdge()),
            nestingRelationElement);

        // Set the <expanded> tag.
        Element expandedElement = TSXMLUtilities.createElement("expanded", nestingRelationElement);
        // The expanded flag is written as "true" or "false", which the reader parses to decide
        // whether to collapse the node again.
        TSXMLUtilities.writeValue(String.valueOf(parentNode.isExpanded()), expandedElement);

        // Set the calculated left, right, top, and bottom margins.
        TSGraphTailor tailor = ((TSDGraph)parentNode.getChildGraph()).getTailor();
        Element calculatedMarginsElement = TSXMLUtilities.createElement("calculatedMargins", nestingRelationElement);
        TSXMLUtilities.writeDoubleAttribute("left", tailor.getLeftMargin(), calculatedMarginsElement);
        TSXMLUtilities.writeDoubleAttribute("right", tailor.getRightMargin(), calculatedMarginsElement);
        TSXMLUtilities.writeDoubleAttribute("top", tailor.getTopMargin(), calculatedMarginsElement);
        TSXMLUtilities.writeDoubleAttribute("bottom", tailor.getBottomMargin(), calculatedMarginsElement);

        // Set the constant and proportional left, right, top, and bottom margins.
        Element nestedMarginsElement = TSXMLUtilities.createElement("nestedMargins", nestingRelationElement);
        Element constantElement = TSXMLUtilities.createElement("constant", nestedMarginsElement);
        TSXMLUtilities.writeDoubleAttribute("left", tailor.getLeftNestedViewSpacing(), constantElement);
        TSXMLUtilities.writeDoubleAttribute("right", tailor.getRightNestedViewSpacing(), constantElement);
        TSXMLUtilities.writeDoubleAttribute("top", tailor.getTopNestedViewSpacing(), constantElement);
        TSXMLUtilities.writeDoubleAttribute("bottom", tailor.getBottomNestedViewSpacing(), constantElement);
        Element proportionalElement = TSXMLUtilities.createElement("proportional", nestedMarginsElement);
        // The proportional margins are always written as zero; the reader does not read them.
        TSXMLUtilities.writeDoubleAttribute("left", 0.0, proportionalElement);
        TSXMLUtilities.writeDoubleAttribute("right", 0.0, proportionalElement);
        TSXMLUtilities.writeDoubleAttribute("top", 0.0, proportionalElement);
        TSXMLUtilities.writeDoubleAttribute("bottom", 0.0, proportionalElement);
    }

    /**
     * Create all the meta edges.
     * The results will be created in the given complexity element.
     * @param complexityElement
     *        (<code>complexity</code> tag) to add the meta edges.
     */
    private void createMetaEdges(Element complexityElement)
    {
        // 4 selects the meta edges.
        List list = getGraphManager().buildEdges(4);
        if (!list.isEmpty())
        {
            Element metaEdgesElement = TSXMLUtilities.createElement("metaEdges", complexityElement);

            for (Iterator iter = list.iterator(); iter.hasNext(); )
            {
                TSDEdge edge = (TSDEdge)iter.next();
                Element metaEdgeElement = TSXMLUtilities.createElement("metaEdge", metaEdgesElement);
                al.a(getID(edge), metaEdgeElement);
            }
        }
    }

    /**
     * Create all the hidden objects.
     * The results will be created in the given complexity element.
     * @param complexityElement
     *        (<code>complexity</code> tag) to add the hidden objects.
     */
    private void createHiddenObjects(Element complexityElement)
    {
        TSDGraphManager gm = (TSDGraphManager)getGraphManager();
        TSHidingManager hm = TSHidingManager.getManager(gm);
        Iterator graphs = gm.graphs().iterator();

        // Set hidden nodes and edges.
        Element hiddenObjectsElement = TSXMLUtilities.createElement("hiddenObjects", complexityElement);
        while (graphs.hasNext())
        {
            hm.getHiddenObjects((TSDGraph)graphs.next());
            List hiddenObjects = hm.getResultNodeList();
            // The edges are appended to the node result list in place. This assumes that the
            // returned list may be modified.
            hiddenObjects.addAll(hm.getResultEdgeList());

            // Write the hidden objects.
            for (Iterator objects = hiddenObjects.iterator(); objects.hasNext(); )
            {
                TSGraphObject obj = (TSGraphObject)objects.next();

                // Skip hidden edges whose end nodes are not both owned.
                if (obj instanceof TSDEdge)
                {
                    TSEdge edge = (TSEdge)obj;
                    // A hidden edge is skipped if either end node is not owned, so the reader
                    // never gets a hidden entry whose end nodes are missing.
                    if (!edge.getSourceNode().isOwned() ||
                        !edge.getTargetNode().isOwned())
                    {
                        continue;
                    }
                }

                // Set the hidden object.
                Element hiddenElement = TSXMLUtilities.createElement("hidden", hiddenObjectsElement);
                al.a(getID(obj), hiddenElement);
            }

        }

        // We assume that if no children exist,
        // then everything should be removed.
        if (hiddenObjectsElement.getChildNodes().getLength() == 0)
            complexityElement.removeChild(hiddenObjectsElement);
    }

    /**
     * Create all the folder nodes.
     * The results will be created in the given complexity element.
     * @param complexityElement
     *        (<code>complexity</code> tag) to add the folder nodes.
     */
    private void createFolderNodes(Element complexityElement)
    {
        TSDGraphManager gm = (TSDGraphManager)getGraphManager();

        // Set folder nodes.
        Element foldersElement = TSXMLUtilities.createElement("folders", complexityElement);

        // The same node traversal as createShapes is used, so every node reached there is checked
        // for the folder flag.
        List nodes = gm.buildNodes(0, true);
        for (Iterator iter = nodes.iterator(); iter.hasNext(); )
        {
            TSDNode node = (TSDNode)iter.next();

            if (node.isFolderNode())
            {
                // Set the folder node.
                Element folderElement = TSXMLUtilities.createElement("folder", foldersElement);
                al.a(getID(node), folderElement);
            }
        }

        // We assume that if no children exist,
        // then everything should be removed.
        if (foldersElement.getChildNodes().getLength() == 0)
            complexityElement.removeChild(foldersElement);
    }
}
