package com.ralrotro.service.layout.xml;

import com.ralrotro.drawing.xml.TSConnectorLabelXMLReader;
import com.ralrotro.drawing.xml.TSConnectorXMLReader;
import com.ralrotro.drawing.xml.TSDEdgeXMLReader;
import com.ralrotro.drawing.xml.TSDGraphManagerXMLReader;
import com.ralrotro.drawing.xml.TSDNodeXMLReader;
import com.ralrotro.drawing.xml.TSEdgeLabelXMLReader;
import com.ralrotro.drawing.xml.TSNodeLabelXMLReader;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.xml.TSEdgeXMLReader;
import com.ralrotro.graph.xml.TSGraphManagerXMLReader;
import com.ralrotro.graph.xml.TSGraphXMLReader;
import com.ralrotro.graph.xml.TSNodeXMLReader;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.client.TSLayoutProduct;
import com.ralrotro.service.xml.TSServiceInputDataXMLReader;
import com.ralrotro.util.xml.TSCompositeXMLReader;

import java.io.File;
import java.io.Reader;
import java.net.URL;

/**
 * The XML reader for the service input data.
 */
public class TSLayoutXMLReader extends TSCompositeXMLReader
{
    
    /**
     * constructor. 
     * 
     */
    public TSLayoutXMLReader(Reader reader)
    {
        super(reader);    
        // Every constructor calls init so the graph manager reader is always registered before any
        // reading.
        init();
    }
    
    /**
     * constructor. 
     * 
     */
    public TSLayoutXMLReader(File file)
    {
        super(file);    
        init();
    }

    /**
     * constructor. 
     * 
     */
    public TSLayoutXMLReader(String systemId)
    {
        super(systemId);    
        init();
    }
    
    /**
     * constructor. 
     * 
     */
    public TSLayoutXMLReader(URL url)
    {
        super(url);    
        init();
    }
    
    /**
     * initialization method. 
     * 
     */
    private void init()
    {
        //set default reader for graph manager object
        TSDGraphManagerXMLReader graphManagerReader = new TSDGraphManagerXMLReader();
        // The reader is registered under its own tag name, which getGraphManagerReader looks up as
        // "graphManager"; the two must agree.
        this.setReader(graphManagerReader.getTagName(), graphManagerReader);
    }
    
    
    /**
     * Returns the graph manager.
     * 
     * @return TSGraphManager object
     */
    public TSGraphManager getGraphManager()
    {
        // Returns null until a graph manager has been set or read.
        return (TSGraphManager)this.getObjectToRead("graphManager");
    }
    

    /**
     * Sets the graph manager to read or to write.
     *  
     * @param graphManager The graph manager to set.
     */
    public void setGraphManager(TSGraphManager graphManager)
    {
        this.setObjectToRead("graphManager", graphManager);
    }
    

    /**
     * Returns the reader for graph manager.
     * 
     * @return TSGraphManagerXMLReader object
     */
    public TSGraphManagerXMLReader getGraphManagerReader()
    {
        return (TSGraphManagerXMLReader)this.getReader("graphManager");
    }


    /**
     * Sets the reader for graph manager.
     * @param reader Sets the graphManagerReader to the given value
     */
    public void setGraphManagerReader(TSGraphManagerXMLReader reader)
    {
        this.setReader("graphManager", reader);
    }


    /**
     * Returns the service input data registered under the given name.
     * 
     * @param name Name of the input data.
     * @return TSServiceInputData Returns the serviceInputData.
     */
    public TSServiceInputData getServiceInputData(String name)
    {
        return (TSServiceInputData)this.getObjectToRead(name);
    }

    
    /**
     * Sets the <code>TSServiceInputData</code> object to read or to write.
     * 
     * @param inputData The serviceInputData to set.
     * @param name Name to be assigned for the input data.
     */
    public void setServiceInputData(String name, TSServiceInputData inputData)
    {
        this.setObjectToRead(name, inputData);
        TSServiceInputDataXMLReader inputReader = new TSServiceInputDataXMLReader(name);
		// The flag is copied when the reader is made, so calling setUsingLatestDefaults later does
		// not affect input readers already registered.
		inputReader.setUsingLatestDefaults(usingLatestDefaults);
        this.setReader(name, inputReader);
    }


    /**
     * Sets the <code>TSServiceInputData</code> object to read or to write, using
     * the name of its service, or "layout" if it has none.
     * 
     * @param inputData The serviceInputData to set.
     */
    public void setServiceInputData(TSServiceInputData inputData)
    {
    	// Input data with no service name is registered under "layout"; a second such call
    	// replaces the earlier one under the same key.
    	String name = "layout";
		if(inputData.getServiceName() != null)
		{
			name = inputData.getServiceName().getName();
		}
		
		setServiceInputData(name, inputData);
    }
    
    /**
     * Set up the graph reader.
     * 
     * @param reader <code>TSGraphXMLReader</code> object.
     */
    public void setGraphReader(TSGraphXMLReader reader)
    {
        this.getGraphManagerReader().setGraphReader(reader);   
    }
    
    
    /**
     * Set up the node reader for reading node.
     * 
     * @param reader <code>TSNodeXMLReader</code> object.
     */
    public void setNodeReader(TSNodeXMLReader reader)
    {
        this.getGraphManagerReader().getGraphReader().setNodeReader(reader);
    }
    
    
    /**
     * Set up the edge reader for reading edge.
     * 
     * @param reader <code>TSEdgeXMLReader</code> object.
     */
    public void setEdgeReader(TSEdgeXMLReader reader)
    {
        // The edge reader is set on both the graph manager reader and the graph reader, so edges
        // read at either level use the same reader.
        this.getGraphManagerReader().setEdgeReader(reader);
        this.getGraphManagerReader().getGraphReader().setEdgeReader(reader);
    }

    
    /**
     * Set up the connector reader for reading connector.
     * 
     * @param reader <code>TSConnectorXMLReader</code> object.
     */
    public void setConnectorReader(TSConnectorXMLReader reader)
    {
        // Connector, label and connector-label readers can only be set when the node or edge
        // reader is the drawing subclass; otherwise the call has no effect.
        TSNodeXMLReader nodeReader = this.getGraphManagerReader().getGraphReader().getNodeReader();
        if (nodeReader instanceof TSDNodeXMLReader)
        	((TSDNodeXMLReader)nodeReader).setConnectorReader(reader);
    }
    
    
    /**
     * Set up the node label reader for reading node label.
     * 
     * @param reader <code>TSNodeLabelXMLReader</code> object.
     */
    public void setNodeLabelReader(TSNodeLabelXMLReader reader)
    {
        TSNodeXMLReader nodeReader = this.getGraphManagerReader().getGraphReader().getNodeReader();
        if (nodeReader instanceof TSDNodeXMLReader)
        	((TSDNodeXMLReader)nodeReader).setNodeLabelReader(reader);
    }


    /**
     * Set up the edge label reader for reading edge label.
     * 
     * @param reader <code>TSEdgeLabelXMLReader</code> object.
     */
    public void setEdgeLabelReader(TSEdgeLabelXMLReader reader)
    {
        TSEdgeXMLReader edgeReader = this.getGraphManagerReader().getGraphReader().getEdgeReader();
        if (edgeReader instanceof TSDEdgeXMLReader)
            ((TSDEdgeXMLReader)edgeReader).setEdgeLabelReader(reader);
    }


    /**
     * Set up the connector label reader for reading connector label.
     * 
     * @param reader <code>TSConnectorLabelXMLReader</code> object.
     */
    public void setConnectorLabelReader(TSConnectorLabelXMLReader reader)
    {
        TSNodeXMLReader nodeReader = this.getGraphManagerReader().getGraphReader().getNodeReader();
        // Assumes the node reader already has a connector reader; if it has none this call fails.
        if (nodeReader instanceof TSDNodeXMLReader)
        	((TSDNodeXMLReader)nodeReader).getConnectorReader()
			.setConnectorLabelReader(reader);
    }

    
    /**
     * Returns the version for the xml reader.
     * @return the version
     */
    protected String getVersion()
    {
        return TSLayoutProduct.getMinorVersionString();
    }
    
    
    /**
     * Returns the name of the product that this xml reader works well with.
     * @return String product name
     */
    protected String getProductName()
    {
        return TSLayoutProduct.getProductName();
    }
    
    public void setUsingLatestDefaults(boolean usingDefaults)
    {
    	usingLatestDefaults = usingDefaults;
    }
    
    /**
     * Defaults to false until set; it only affects input readers registered afterwards.
     */
    boolean usingLatestDefaults;


}
