package com.ralrotro.graphicaldrawing.xml;

import com.ralrotro.drawing.xml.TSConnectorLabelXMLWriter;
import com.ralrotro.drawing.xml.TSConnectorXMLWriter;
import com.ralrotro.drawing.xml.TSDEdgeXMLWriter;
import com.ralrotro.drawing.xml.TSDNodeXMLWriter;
import com.ralrotro.drawing.xml.TSEdgeLabelXMLWriter;
import com.ralrotro.drawing.xml.TSNodeLabelXMLWriter;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.xml.TSEdgeXMLWriter;
import com.ralrotro.graph.xml.TSGraphManagerXMLWriter;
import com.ralrotro.graph.xml.TSGraphXMLWriter;
import com.ralrotro.graph.xml.TSNodeXMLWriter;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.xml.TSServiceInputDataXMLWriter;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.xml.TSPreferenceDataXMLWriter;
import com.ralrotro.util.xml.TSCompositeXMLWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A composite XML writer for graph managers, service input data and
 * preferences.
 */
public class TSEVisualizationXMLWriter extends TSCompositeXMLWriter
{

    /**
     * Constructor. Creates a new graph manager writer.
     */
    public TSEVisualizationXMLWriter(Writer xmlWriter) {

        super(xmlWriter);
        init();
    }
 
    /**
     * Constructor. Creates a new graph manager writer.
     */
    public TSEVisualizationXMLWriter(File file, boolean createDirectory, boolean overwrite) 
            throws FileNotFoundException {

        super(file, createDirectory, overwrite);
        init();
    }
 
    /**
     * Constructor. Creates a new graph manager writer .
     */
    public TSEVisualizationXMLWriter(File file) throws FileNotFoundException {

        super(file);
        init();
    }

    /**
     * Constructor. Creates a new graph manager writer.
     */
    public TSEVisualizationXMLWriter(String filename, boolean createDirectory, boolean overwrite) 
            throws FileNotFoundException {

        super(filename, createDirectory, overwrite);
        init();
    }

    /**
     * Constructor. Creates a new graph manager writer .
     */
    public TSEVisualizationXMLWriter(String filename) throws FileNotFoundException {

        super(filename);
        init();
    }

    /**
     * Initializes this class.
     */
    private void init() {
    
        // Registers the graph manager and preference writers under their tag names. The accessors
        // below look them up as "graphManager" and "preferences".
        TSEGraphManagerXMLWriter tseGraphManagerWriter = new TSEGraphManagerXMLWriter();
        setWriter(tseGraphManagerWriter.getTagName(), tseGraphManagerWriter);
        
        TSPreferenceDataXMLWriter tsePreferenceDataWriter = new TSPreferenceDataXMLWriter();
        setWriter(tsePreferenceDataWriter.getTagName(), tsePreferenceDataWriter);
   }

    /**
     * Return the TSGraphManager object
     * stored.
     *
     * @return the TSGraphManager object of the GraphManager writer
     */
    public TSGraphManager getGraphManager() {
        // Returns null until a graph manager has been set.
        return (TSGraphManager)getObjectToWrite("graphManager");
    }


    /**
     *  Set the TSGraphManager object that will be written in the graph manager writer.
     *
     * @param graphManager the TSGraphManager to write
     */
    public void setGraphManager(TSGraphManager graphManager) {
        setObjectToWrite("graphManager", graphManager);
    }


    /**
     * Get the TSGraphManagerXMLWriter object stored.
     *
     * @return the TSGraphManagerXMLWriter object stored
     */
    public TSGraphManagerXMLWriter getGraphManagerWriter() {
        return (TSGraphManagerXMLWriter)getWriter("graphManager");
    }


    /**
     * Set the TSGraphManagerXMLWriter object to use.
     *
     * @param writer the TSGraphManagerXMLWriter object to use
     */
    public void setGraphManagerWriter(TSGraphManagerXMLWriter writer) {
        setWriter("graphManager", writer);
    }


    /**
     * Return the TSServiceInputData object corresponding to the given serviceName.
     * Used only for writing service data.
     *
     * @param serviceName the name of the service.
     * @return the TSServiceInputData object stored for the service
     */
    public TSServiceInputData getServiceInputData(String serviceName) {
        return (TSServiceInputData)getObjectToWrite(serviceName);
    }


    /**
     * Set the TSServiceInputData object for the given service and register
     * a writer for it.
     *
     * @param serviceName the name of the service.
     * @param serviceData the TSServiceInputData object to be set.
     */
    public void setServiceInputData(String serviceName, TSServiceInputData serviceData) {
        // Each service name gets a new writer. A repeated name replaces the earlier data and
        // writer.
        setObjectToWrite(serviceName, serviceData);

        setWriter(serviceName, new TSServiceInputDataXMLWriter(serviceName));
    }

    /**
     * Set the TSServiceInputData object. If the serviceData's
     * serviceName is <code>null</code>, it is assumed that the request is
     * for the layout.
     *
     * @param serviceData the TSServiceInputData object to be set.
     */
    public void setServiceInputData(TSServiceInputData serviceData) {
        // A service with no name is written under "layout".
        String serviceName = "layout";
        if(serviceData.getServiceName() != null) {
            serviceName = serviceData.getServiceName().getDefaultName();
        }
        setServiceInputData(serviceName, serviceData);
    }

    /**
     * Return the TSPreferenceData object stored.
     *
     * @return the TSPreferenceData object stored
     */
    public TSPreferenceData getPreferenceData() {
        return (TSPreferenceData)getObjectToWrite("preferences");
    }


    /**
     * Set the TSPreferenceData object.
     *
     * @param preferenceData the TSPreferenceData object which represents the
     *                   preference data
     */
    public void setPreferenceData(TSPreferenceData preferenceData) {
        setObjectToWrite("preferences", preferenceData);
    }


    /**
     * Return the TSPreferenceDataXMLWriter object used to write the
     * preference data.
     *
     * @return TSPreferenceDataXMLWriter object
     */
    public TSPreferenceDataXMLWriter getPreferencesWriter() {
        return (TSPreferenceDataXMLWriter)getWriter("preferences");
    }


    /**
     * Set the TSPreferenceDataXMLWriter object used to write the
     * preference data.
     *
     * @param preferenceWriter  TSPreferenceDataXMLWriter object to use
     */
    public void setPreferencesXMLWriter(TSPreferenceDataXMLWriter preferenceWriter) {
        setWriter("preferences", preferenceWriter);
    }


    /**
     * Set the TSGraphXMLWriter object used to write the Graph data.
     *
     * @param graphWriter TSGraphXMLWriter object to use
     */
    public void setGraphWriter(TSGraphXMLWriter graphWriter) {
        // These setters change the writers inside the graph manager writer. They throw
        // NullPointerException if none is registered.
        getGraphManagerWriter().setGraphWriter(graphWriter);
    }


    /**
     * Set the TSNodeXMLWriter object used to write the Node data.
     *
     * @param nodeWriter TSNodeXMLWriter object to use
     */
    public void setNodeWriter(TSNodeXMLWriter nodeWriter) {
        getGraphManagerWriter().getGraphWriter().setNodeWriter(nodeWriter);
    }


    /**
     * Sets the <code>TSEdgeXMLWriter</code> object used to write the edge data.
     *
     * @param edgeWriter a <code>TSEdgeXMLWriter</code> object to use
     */
    public void setEdgeWriter(TSEdgeXMLWriter edgeWriter) {
        // The same edge writer is set at both the graph manager and graph levels, so edges are
        // written the same way on both paths.
        getGraphManagerWriter().setEdgeWriter(edgeWriter);
        getGraphManagerWriter().getGraphWriter().setEdgeWriter(edgeWriter);
    }


    /**
     * Set the TSConnectorXMLWriter object used to write the Connector data.
     *
     * @param connectorWriter TSConnectorXMLWriter object to use
     */
    public void setConnectorWriter(TSConnectorXMLWriter connectorWriter) {
        TSNodeXMLWriter nodeWriter = getGraphManagerWriter().getGraphWriter().getNodeWriter();

        // Connector and label writers attach only to a drawing node writer. For other node writers
        // the call does nothing.
        if(nodeWriter instanceof TSDNodeXMLWriter) {
            ((TSDNodeXMLWriter)nodeWriter).setConnectorWriter(connectorWriter);
        }
    }


    /**
     * Set the TSNodeLabelXMLWriter object used to write the NodeLabel data.
     *
     * @param nodeLabelWriter TSNodeLabelXMLWriter object to use
     */
    public void setNodeLabelWriter(TSNodeLabelXMLWriter nodeLabelWriter) {
        TSNodeXMLWriter nodeWriter = getGraphManagerWriter().getGraphWriter().getNodeWriter();

        if(nodeWriter instanceof TSDNodeXMLWriter) {
            ((TSDNodeXMLWriter)nodeWriter).setNodeLabelWriter(nodeLabelWriter);
        }
    }


    /**
     * Sets the <code>TSEdgeLabelXMLWriter</code> object used to write the EdgeLabel data.
     *
     * @param edgeLabelWriter a <code>TSEdgeLabelXMLWriter</code> object to use
     */
    public void setEdgeLabelWriter(TSEdgeLabelXMLWriter edgeLabelWriter) {
        TSEdgeXMLWriter edgeWriter = getGraphManagerWriter().getGraphWriter().getEdgeWriter();

        // An edge label writer attaches only to a drawing edge writer. Otherwise the call is
        // ignored.
        if(edgeWriter instanceof TSDEdgeXMLWriter) {
            ((TSDEdgeXMLWriter)edgeWriter).setEdgeLabelWriter(edgeLabelWriter);
        }
    }


    /**
     * Set the TSConnectorLabelXMLWriter object used to write the ConnectorLabel
     * data.
     *
     * @param connectorLabelWriter TSConnectorLabelXMLWriter object to use
     */
    public void setConnectorLabelWriter(TSConnectorLabelXMLWriter connectorLabelWriter) {
        TSNodeXMLWriter nodeWriter = getGraphManagerWriter().getGraphWriter().getNodeWriter();

        // Assumes the drawing node writer already holds a connector writer. If it has none, this
        // throws NullPointerException.
        if(nodeWriter instanceof TSDNodeXMLWriter) {
             ((TSDNodeXMLWriter)nodeWriter).getConnectorWriter().
                setConnectorLabelWriter(connectorLabelWriter);
        }
    }


    /**
     * Sets whether images are embedded by the graph manager writer.
     *
     * @param embeddingImages whether to embed images
     */
    public void setEmbeddingImages(boolean embeddingImages) {
        ((TSEGraphManagerXMLWriter)getGraphManagerWriter()).setEmbeddingImages(embeddingImages);
    }

    /**
     * Get the version number of the product that is using this class.
     *
     * @return String which contains the version number of this product
     */
    @Override
    protected String getVersion() {

        // Returns null when no product class or method can be found.
        return getProduct("getMinorVersionString");
    }


    /**
     * Get the name of the product that is using this class.
     *
     * @return String which contains the product name of this product
     */
    @Override
    protected String getProductName() {

        return getProduct("getProductName");
    }

    /**
     * Get the edition of the product that is using this class.
     *
     * @return String which contains the edition of this product
     */
    @Override
    protected String getProductEdition() {

        return getProduct("getProductEdition");
    }


    /**
     * Invokes the given static method on the product class and returns its
     * result as a string.
     *
     * @return the result of the method, or null if it could not be invoked
     */
    public String getProduct(String methodName) {
        String result = null;
        Class<?> productClass = null;
            
        try
        {
            // Get class to get the version product name from.
            //
            productClass = Class.forName("com.ralrotro.application.swing.product.TSVisualizationProduct");
        }
        catch (ClassNotFoundException e)
        {
            try
            {
                // Try another class.
                //
                productClass = Class.forName("com.ralrotro.application.web.product.TSVisualizationProduct");
            }
            catch (ClassNotFoundException f)
            {
                productClass = null;
            }
        }
        if(productClass != null)
        {
            try
            {
                // Expects a public static method with no arguments, since it is invoked with a
                // null target.
                Method method = productClass.getMethod(methodName, (Class<?>[])null);
        
                // A null return value throws NullPointerException here, and that exception is not
                // caught.
                result = method.invoke(
                        null, (Object[])null).toString();
            }
            catch (NoSuchMethodException e_1)
            {
                result = null;
            }
            catch (IllegalAccessException
                    e_2)
            {
                result = null;
            }
            catch (InvocationTargetException e_3)
            {
                result = null;
            }
        }
        
        return result;
    }
}
