package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSNode;
import com.ralrotro.licensing.TSLicenseRuntimeException;
import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.util.FeatureIds;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSTopLevelXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.template.TemplateRegistry;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * This class reads a graph manager from XML. It reads graphs,
 * edges and drill-down relationships.
 */
public class TSGraphManagerXMLReader extends TSTopLevelXMLReader
{

	/**
	 * The graph manager which is currently being worked with to store all
	 * the read in data.
	 */
	private TSGraphManager graphManager;

	/**
	 * Stores the TSGraphXMLReader object that reads all the
	 * graph object data.
	 */
	private TSGraphXMLReader graphReader;
	
	/**
	 * Stores the TSEdgeXMLReader object that reads all the
	 * edge data.
	 */
	private TSEdgeXMLReader edgeReader;
	
    /**
     * Rebuilt from each processed element and null until processDOMElement runs; transient keeps
     * it out of serialization.
     */
    private transient TemplateRegistry templateReader;
	
	/**
	 * Reader for the graph object's attributes.
	 */
	TSAttributeXMLReader attributeReader;
	
	/**
	 * Constructs a graph manager XML reader.
	 */
	public TSGraphManagerXMLReader()
	{
		// Each constructor calls initialize after its super call, so the graph, edge and attribute
		// readers exist before any element is processed.
		initialize();
	}	
	
	/**
	 * Constructs a graph manager XML reader, associates it with the
	 * given XML stream, and uses the underlying DOM parser to read
	 * the given XML stream.
	 *
	 * @param valueReader A {@link java.io.Reader Reader} object that will read
	 *      the given document.
	 */
	public TSGraphManagerXMLReader
	( 
		Reader valueReader 
	)
	{
		super(valueReader);
		initialize();
	}
	
	/**
	 * Constructs a graph manager XML reader, associates it with the
	 * given XML file, and uses the underlying DOM parser to read
	 * the given XML file.
	 *
	 * @param file XML file for reading.
	 */
	public TSGraphManagerXMLReader( File file )
	{
		super( file );
		initialize();
	}
	
	/**
	 * Constructs a graph manager XML reader, associates it with the
	 * given XML file name, and uses the underlying DOM parser to read
	 * the given XML file.
	 *
	 * @param fileName Name of the XML file for reading.
	 */
	public TSGraphManagerXMLReader( String fileName )
	{
		super( fileName );
		initialize();
	}
	
	/**
	 * Constructs an XML reader, associates it with the given XML
	 * file, which is specified as a {@link java.net.URL URL} object,
	 * and uses the underlying DOM parser to read the given XML file.
	 *
	 * @param url The XML file specified as a {@link java.net.URL URL}
	 *        for reading.
	 */
	public TSGraphManagerXMLReader( URL url )
	{
		super( url );
		initialize();
	}
	
	/**
	 * Perform initialization tasks (set tag name, readers, etc.)
	 */
	private void initialize()
	{
		// Root element name this reader processes.
		setTagName( "graphManager" );

		// create the graph, edge and attribute readers
		setGraphReader( newGraphXMLReader() );
		// Each setter also registers this reader as the parent of the new reader.
		setEdgeReader( newEdgeXMLReader() );
		setAttributeReader( newAttributeXMLReader() );
    }

	/**
	 * Create a graph reader with the capability to read a
	 * graph and all its elements.
	 *
	 * @return  {@link com.ralrotro.graph.xml.TSGraphXMLReader TSGraphXMLReader}.
	 */
	protected TSGraphXMLReader newGraphXMLReader()
	{
		return new TSGraphXMLReader();
	}
	
	/**
	 * Create an edge reader with the capability to read edge
	 * within all its elements.
	 *
	 * @return  {@link com.ralrotro.graph.xml.TSEdgeXMLReader TSEdgeXMLReader}.
	 */
	protected TSEdgeXMLReader newEdgeXMLReader()
	{
		return new TSEdgeXMLReader();
	}

	/**
	 * Create an attribute reader with the capability to read a
	 * graph object's attributes. Override this method to 
	 * replace the attribute reader with your own implementation.
	 *
	 * @return  TSAttributeXMLReader object.
	 */
	protected TSAttributeXMLReader newAttributeXMLReader()
	{
		return new TSAttributeXMLReader();
	}


	/**
	 * Get the object that reads this graph object's attributes.
	 *
	 * @return  TSAttributeXMLReader object which reads attributes.
	 */
	public TSAttributeXMLReader getAttributeReader()
	{
		return attributeReader;
	}

	/** 
	 * Set the object that reads this graph object's attributes.
	 *
	 * @param  attributeReader Object to read attributes.
	 */
	public void setAttributeReader( TSAttributeXMLReader attributeReader )
	{
		this.attributeReader = attributeReader;
		this.attributeReader.setParent( this );
	}

	/**
	 * Gets the current graphManager object being worked with to store all
	 * the read in data.
	 *
	 * @return the graphManager object to which the reader is saving the
	 * read data.
	 * @see #setGraphManager
	 */
	public TSGraphManager getGraphManager()
	{
		return graphManager;
	}

	/**
	 * Sets the graph manager object used to store all the read-in data.
	 *
	 * @param graphManager The new current graph manager object.
	 * @see #getGraphManager
	 */
	public void setGraphManager( TSGraphManager graphManager )
	{
		this.graphManager = graphManager;
	}

	/**
	 * Get the {@link com.ralrotro.graph.xml.TSGraphXMLReader TSGraphXMLReader} 
	 * used to read data for graphs.
	 *
	 * @return The graph object reader.
	 */
	public TSGraphXMLReader getGraphReader()
	{
		return graphReader;
	}
	
	/**
	 * Sets the graph reader to read data for graphs.
	 *
	 * @param graphReader The new graph object reader.
	 */
	public void setGraphReader( TSGraphXMLReader graphReader )
	{
		this.graphReader = graphReader;
		// A null argument throws NullPointerException here.
		this.graphReader.setParent( this );
	}
	
	/**
	 * Get the {@link com.ralrotro.graph.xml.TSEdgeXMLReader TSEdgeXMLReader} 
	 * used to read data for edges.
	 *
	 * @return The edge object reader.
	 */
	public TSEdgeXMLReader getEdgeReader()
	{
		return edgeReader;
	}
	
	/**
	 * Sets the edge reader to read data for edges.
	 *
	 * @param edgeReader The new edge object reader.
	 */
	public void setEdgeReader( TSEdgeXMLReader edgeReader )
	{
		this.edgeReader = edgeReader;
		this.edgeReader.setParent( this );
	}
	
	/**
	 * Objects that are not graph managers are ignored and leave the current graph manager
	 * unchanged.
	 */
	protected void setObjectToRead(Object object)
	{
		if(object instanceof TSGraphManager)
		{
			setGraphManager((TSGraphManager)object);
		}
	}
	
	/**
	 * Process a DOM element. On the given element, set the graph manager
	 * attributes and set the appropriate graph manager in the graph
	 * readers and edge reader.
	 *
	 * <pre>
	 * XML code processed:
	 * &lt;graphManager id="id"&gt;
	 * &lt;/graphManager&gt;
	 * </pre>
	 */
	public void processDOMElement( Element domElement ) throws TSObjectNotFoundException
	{
		// a missing license only matters if there are any nested graphs
		checkLicense(domElement);
		
		// create the template reader for this element
		templateReader = new TemplateRegistry(domElement);
		
		// process the graph manager tag
		setID( GraphObjectXMLUtilities.readId( domElement ), getGraphManager() );

		// read all graph manager attributes
		GraphObjectXMLUtilities.readAttributes( getGraphManager(), getAttributeReader(), domElement, this );
		
		// load the instances element to read in all member elements
		Element instances = TSXMLUtilities.findElement( domElement, "instances" );
		// Without an instances element only the id and attributes of the graph manager are read.
		if( instances != null )
		{
			Element graphs, childGraphRelations, edges;
			
			// process the graphs element and all contained graph elements
			graphs = TSXMLUtilities.findElement( instances, "graphs" );
			// Graphs, with their nodes, are read first so that their ids exist when relations and
			// edges look them up.
			readGraphs( graphs );
			
			// process the child graph relations twice to avoid problems when a
			// child graph appears as the child graph of another element that was
			// declared before
			childGraphRelations = TSXMLUtilities.findElement( instances, "childGraphRelations" );
			
			// first read the top level child graph relations
			readChildGraphRelations( childGraphRelations, false );
			
			// then the edges
			edges = TSXMLUtilities.findElement( instances, "edges" );
			// Edges are read between the two relation passes. The second pass throws for any
			// parent still missing, such as one that only readEdges creates.
			readEdges( edges );
			
			// finally, the fixup child graph relations
			readChildGraphRelations( childGraphRelations, true );
		}
	}

	/**
	 * Checks whether the license at hand allows the processing of the
	 * elements found in the XML document. If the license does not 
	 * provide the feature but there are no elements who need the
	 * feature, then we don't throw.
	 * @param domElement The DOM element root of the document.
	 * @throws TSLicenseRuntimeException if the feature is not available.
	 */
	protected void checkLicense(Element domElement) 
	throws TSLicenseRuntimeException
	{
		// A license failure is swallowed when the document has no child graph relations, so plain
		// graphs still load without the drill-down feature.
		try
		{
			// we require the drill down stuff
			TSLicensingFacade.requireFeature( FeatureIds.DRILL_DOWN );
		}
		catch( TSLicenseRuntimeException e )
		{
			Element childGraphRelationsElement = null;
			Element instances = TSXMLUtilities.findElement( domElement, "instances" );
			if( instances != null )
			{
				childGraphRelationsElement = TSXMLUtilities.findElement( instances, "childGraphRelations" );
				// An empty relations element does not fail; under DOM, whitespace text counts as a
				// child node and does fail.
				if(childGraphRelationsElement != null && childGraphRelationsElement.hasChildNodes())
				// there are existing relations in the document - that means we must fail.
				{
					throw e;
				}
			}
		}
	}

	/**
	 * Processes all the graph elements in the given DOM element by
	 * assigning them into their respective graph manager.
	 *
	 * <pre>
	 * XML code processed:
	 * &lt;graphs&gt;
	 *   &lt;graph&gt;
	 *   &lt;/graph&gt;
	 * &lt;/graphs&gt;
	 * </pre>
	 *
	 * @param graphsElement The DOM element to be processed.
	 */
	private void readGraphs( Element graphsElement )
	{
		Element graphElement;
		
		if( graphsElement != null )
		{
			// Graphs are read in document order.
			Iterator graphElements = TSXMLUtilities.getChildrenByName( "graph", graphsElement ).iterator();
			while( graphElements.hasNext() )
			{
				graphElement = ( Element ) graphElements.next();
				readGraph( graphElement );
			}
		}
	}

	/**
	 * Processes a single graph element in the given DOM element by assigning
	 * it to its respective graph manager using the graph reader.
	 *
	 * <pre>
	 * XML code processed:
	 * &lt;graph id="id"&gt;
	 * &lt;/graph&gt;
	 * </pre>
	 * 
	 * @param graphElement The DOM element to be processed.
	 */
	private void readGraph( Element graphElement )
	{
		String graphID;
		TSGraph graph;
		int graphType;			
		
		// get the id specified in the DOM element
		graphID = GraphObjectXMLUtilities.readId( graphElement );
		
		// check if there is an object with this id already in existence
		graph = ( TSGraph ) getObject( graphID );
		
		// Read in the type attribute of the graph if it exists
		graphType = GraphObjectXMLUtilities.parseTypeAttribute( graphElement, 0 );
		
		// if not, create a new graph with the given id
		if( graph == null )
		{
			// Type 0 is the default given to parseTypeAttribute for a missing type and selects the
			// untyped addGraph.
			if( graphType == 0 )
			{
				graph = getGraphManager().addGraph();
			}
			else
			{
				graph = getGraphManager().addGraph( graphType );
			}
			// The id is registered so that later relations and edges can find this graph.
			setID( graphID, graph );
		}
		
		// set the current graph for the graph reader, and then process the element
		getGraphReader().setGraph( graph );
		// An existing object with this id is reused and filled again instead of being created
		// twice.
		getGraphReader().processDOMElement( graphElement );
	}
	
	/**
	 * Processes all the child graph relation elements in the given DOM 
	 * element by linking the relevant Tom Sawyer objects via a drill-down
	 * relation.
	 *
	 * <pre>
	 * XML code processed:
	 * &lt;childGraphRelations&gt;
	 *   &lt;childGraphRelation&gt;
	 *   &lt;/childGraphRelation&gt;
	 * &lt;/childGraphRelations&gt;
	 * </pre>
	 *
	 * @param childGraphRelationsElement The DOM element to be processed.
	 * @param exceptionIfParentDoesNotExist <code>true</code> if a
	 *        {@link com.ralrotro.util.xml.TSObjectNotFoundException TSObjectNotFoundException}
	 *        is to be thrown in case an parent element is not found; <code>
	 *        false</code>, otherwise.
	 */
	private void readChildGraphRelations( Element childGraphRelationsElement,
										  boolean exceptionIfParentDoesNotExist )
	{
		Element childGraphRelationElement;
		
		if( childGraphRelationsElement != null )
		{
			Iterator childGraphRelationElements =
				TSXMLUtilities.getChildrenByName(
					"childGraphRelation", childGraphRelationsElement ).iterator();
			while( childGraphRelationElements.hasNext() )
			{
				childGraphRelationElement =
					( Element ) childGraphRelationElements.next();
				readChildGraphRelation(
					childGraphRelationElement, exceptionIfParentDoesNotExist );
			}
		}
	}
	
	/**
	 * Processes a single child graph relation which links the relevant Tom 
	 * Sawyer objects via a drill-down relation.
	 *
	 * <pre>
	 * XML code processed:
	 * &lt;childGraphRelation parent="parentID" graph="graphID"&gt;
	 * &lt;/childGraphRelation&gt;
	 * </pre>
	 *
	 * @param childGraphRelationElement The DOM element to be processed.
	 * @param exceptionIfParentDoesNotExist <code>true</code> if a
	 *        {@link com.ralrotro.util.xml.TSObjectNotFoundException TSObjectNotFoundException}
	 *        is to be thrown in case an parent element is not found; <code>
	 *        false</code>, otherwise.
	 */
	private void readChildGraphRelation(
		Element childGraphRelationElement, boolean exceptionIfParentDoesNotExist )
	{
		// declare the variables that will keep the parent TSGraphMember
		// and the child graph
		String parentID, childGraphID;
		TSGraphMember parent;
		TSGraph childGraph;
		TSEdge childRelationEdge;
		String id;
		
		// read the id of the relation's forest edge
		id = GraphObjectXMLUtilities.readId( childGraphRelationElement );
		
		// retrieve the parent graph member from the given parentID;
		// if it is not present, throw only if requested, otherwise
		// skip this relation for now
		parentID = TSXMLUtilities.parseStringAttribute( "parent", childGraphRelationElement );
		// The parent may be any graph member; an id that names another kind of object makes the
		// cast throw ClassCastException.
		parent = ( TSGraphMember ) getObject( parentID );
		// In the first pass a missing parent is skipped; the second pass tries again and throws.
		if( ( parent == null ) && ( exceptionIfParentDoesNotExist ) )
		{
			throw new TSObjectNotFoundException( parentID );
		}
		if( parent != null )
		{
			
			// retrieve the child graph from the given childGraphID; throw
			// an RTE if it doesn't exist
			childGraphID = TSXMLUtilities.parseStringAttribute( "graph", childGraphRelationElement );
			childGraph = ( TSGraph ) getObject( childGraphID );
			// All graphs are read before either pass, so a missing child graph is an error in both
			// passes.
			if( childGraph == null )
			{
				throw new TSObjectNotFoundException( childGraphID );
			}
			
			// link the parent graph member and the child graph via a forest
			// edge and a child graph relation
			childRelationEdge = ( TSEdge ) getObject( id );				
			
			// An edge already registered under this id means the relation was linked in the first
			// pass, so the second pass does not link it again.
			if( childRelationEdge == null )
			{
				try
				{
					// License failures here are ignored; checkLicense has already rejected
					// documents with relations when the feature is missing.
					parent.setChildGraph( childGraph );
				}
				catch (com.ralrotro.licensing.TSLicenseRuntimeException e)
				{
					//If the license is not good, silently fail on this call.
				}
				// Assign the requested id to the forest edge of the parent.
				setID( id, parent.getChildGraphForestEdge() );
			}
		}
	}
	
	/**
	 * Processes all the edge elements in the given DOM element and
	 * assigns them to their respective graph manager.
	 *
	 * <pre>
	 * XML code processed:
	 * &lt;edges&gt;
	 *   &lt;edge&gt;
	 *   &lt;/edge&gt;
	 * &lt;/edges&gt;
	 * </pre>
	 *
	 * @param edgesElement The DOM element to be processed.
	 */
	private void readEdges( Element edgesElement )
	{
		Element edgeElement;

		if( edgesElement != null )
		{
			Iterator edgeElements = TSXMLUtilities.getChildrenByName( "edge", edgesElement ).iterator();
			while( edgeElements.hasNext() )
			{
				edgeElement = ( Element ) edgeElements.next();
				readEdge( edgeElement );
			}
		}
	}
	
	/**
	 * Processes a single edge element in the given DOM element by assigning
	 * it to its respective graph manager using the edge reader.
	 *
	 * <pre>
	 * XML code processed:
	 * &lt;edge source="sourceID" target="targetID" id="id"&gt;
	 * &lt;/edge&gt;
	 * </pre>
	 *
	 * @param edgeElement The DOM element to be processed.
	 */
	private void readEdge( Element edgeElement )
	{
		String edgeID;
		String sourceID;
		String targetID;
		int type;
		TSNode source;
		TSNode target;
		TSEdge edge;
		
		// get the edge id, the type and the source node attribute
		// specified in the DOM element
		edgeID = GraphObjectXMLUtilities.readId( edgeElement );
		// Type 0 is the default for a missing type and selects the untyped addEdge.
		type = GraphObjectXMLUtilities.parseTypeAttribute( edgeElement, 0 );
		sourceID = TSXMLUtilities.parseStringAttribute(
			"source", edgeElement );
		
		// retrieve the source node given the source attribute; throw a
		// TSObjectNotFoundException if it doesn't exist
		source = ( TSNode ) getObject( sourceID );
		// End nodes must already be registered, which is why edges are read after all graphs.
		if( source == null )
		{
			throw new TSObjectNotFoundException( sourceID );
		}
		
		// retrieve the target node given the target attribute; throw a
		// TSObjectNotFoundException if it doesn't exist
		targetID = TSXMLUtilities.parseStringAttribute(
			"target", edgeElement );
		target = ( TSNode ) getObject( targetID );
		if( target == null )
		{
			throw new TSObjectNotFoundException( targetID );
		}
		
		// check if the edge already exists
		edge = ( TSEdge ) getObject( edgeID );

		// an edge with that id doesn't exist yet, so it is created
		if( edge == null )
		{
			if( type == 0 )
			{
				edge = getGraphManager().addEdge(
					source, target );
			}
			else
			{
				edge = getGraphManager().addEdge( type,
					source, target );
			}
			// The id is registered so that a child graph relation can find this edge in the second
			// pass.
			setID( edgeID, edge );
		}
		
		// fill the edge with information from the DOM element
		getEdgeReader().setEdge( edge );
		// An existing edge with this id is reused and filled again.
		getEdgeReader().processDOMElement( edgeElement );
	}

    /**
     * @return the templateReader
     */
    public TemplateRegistry getTemplateReader()
    {
    	// Null until processDOMElement has run.
    	return templateReader;
    }
    
    
}
