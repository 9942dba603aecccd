package com.ralrotro.graphicaldrawing.xml;

import com.ralrotro.drawing.xml.TSConnectorLabelXMLReader;
import com.ralrotro.drawing.xml.TSConnectorXMLReader;
import com.ralrotro.drawing.xml.TSDEdgeXMLReader;
import com.ralrotro.drawing.xml.TSDNodeXMLReader;
import com.ralrotro.drawing.xml.TSEdgeLabelXMLReader;
import com.ralrotro.drawing.xml.TSNodeLabelXMLReader;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.xml.TSEdgeXMLReader;
import com.ralrotro.graph.xml.TSGraphManagerXMLReader;
import com.ralrotro.graph.xml.TSGraphXMLReader;
import com.ralrotro.graph.xml.TSNodeXMLReader;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.xml.TSServiceInputDataXMLReader;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.xml.TSPreferenceDataXMLReader;
import com.ralrotro.util.xml.TSCompositeXMLReader;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

/**
 * A composite XML reader for graph managers, service input data and
 * preferences.
 */
public class TSEVisualizationXMLReader extends TSCompositeXMLReader
{

    /**
     * whether or not to use the latest defaults
     */
    boolean   usingLatestDefaults;


    /**
     * Constructor. Creates a new graph manager reader and get the tagName
     * for it.
     */
    public TSEVisualizationXMLReader(Reader xmlReader)
    {
        super(xmlReader);
        init();
    }

    /**
     * Constructor. Creates a new graph manager reader from file and get the tagName
     * for it.
     */
    public TSEVisualizationXMLReader(File file)
    {
        super(file);
        init();
    }

    /**
     * Constructor. Creates a new graph manager reader and get the tagName
     * for it.
     */
    public TSEVisualizationXMLReader(String filename)
    {
        super(filename);
        init();
    }

    /**
     * Constructor. Creates a new graph manager reader and get the tagName
     * for it.
     */
    public TSEVisualizationXMLReader(URL url)
    {
        super(url);
        init();
    }

    /**
     * Initializes this class.
     */
    private void init() {
        // Registers the graph manager and preference readers under their own tag names. The
        // getters below look them up as "graphManager" and "preferences", so those tag names must
        // match.
        TSEGraphManagerXMLReader tseGraphManagerReader = new TSEGraphManagerXMLReader();
        setReader(tseGraphManagerReader.getTagName(), tseGraphManagerReader);

        TSPreferenceDataXMLReader prefReader = new TSPreferenceDataXMLReader();
        setReader(prefReader.getTagName(), prefReader);
    }

    /**
     * Return the TSGraphManager object that was instantiated from the
     * XML file.
     *
     * @return the TSGraphManager object of the GraphManager reader
     *
     */
    public TSGraphManager getGraphManager() {
        // Returns null until an object has been set or read under "graphManager".
        return (TSGraphManager)getObjectToRead("graphManager");
    }


    /**
     *  Use the supplied TSGraphManager object as the graph manager
     *  object that will be filled by input data file.
     *
     *  @param graphManager  the TSGraphManager object of the GraphManager reader
     *
     */
    public void setGraphManager(TSGraphManager graphManager) {
        setObjectToRead("graphManager", graphManager);
    }


    /**
     * Get the TSGraphManagerXMLReader object stored.
     *
     * @return the TSGraphManagerXMLReader object stored
     *
     */
    public TSGraphManagerXMLReader getGraphManagerReader() {
        return (TSGraphManagerXMLReader)getReader("graphManager");
    }


    /**
     * Set the TSGraphManagerXMLReader object to use.
     *
     * @param reader the TSGraphManagerXMLReader object to use
     *
     */
    public void setGraphManagerReader(TSGraphManagerXMLReader reader) {
        setReader("graphManager", reader);
    }


    /**
     * Return the TSServiceInputData object that was instantiated from the
     * XML file for the given service.
     *
     * @param serviceName the name of the service
     * @return the TSServiceInputData object that was instantiated from the
     *                 XML file
     */
    public TSServiceInputData getServiceInputData(String serviceName) {
        return (TSServiceInputData)getObjectToRead(serviceName);
    }


    /**
     * Set the TSServiceInputData object for the given service and register
     * a reader for it.
     *
     * @param serviceName the name of the service
     * @param serviceData the TSServiceInputData object which represents the
     *                    input data
     */
    public void setServiceInputData(String serviceName, TSServiceInputData serviceData) {
        // Each service name gets its own reader. Calling this again for the same name replaces
        // both the data and the reader.
        setObjectToRead(serviceName, serviceData);

        TSServiceInputDataXMLReader serviceReaderXMLReader = new TSServiceInputDataXMLReader(serviceName);
        // The reader takes the current usingLatestDefaults value when it is created. Changing the
        // flag afterwards does not affect readers that already exist.
        serviceReaderXMLReader.setUsingLatestDefaults(this.usingLatestDefaults);

        setReader(serviceName, serviceReaderXMLReader);
    }

    /**
     * Set the TSServiceInputData object. If the service name of the
     * <code>serviceData</code> is <code>null</code>, it is assumed that the
     * request is for the layout.
     *
     * @param serviceData the TSServiceInputData object which represents the
     *                    input data
     */
    public void setServiceInputData(TSServiceInputData serviceData) {
        // A service with no name is registered as "layout".
        String serviceName = "layout";
        if(serviceData.getServiceName() != null) {
            serviceName = serviceData.getServiceName().getDefaultName();
        }
        setServiceInputData(serviceName, serviceData);
    }

    /**
     * Return the TSPreferenceData object that was instantiated from the
     * XML file.
     *
     * @return the TSPreferenceData object that was instantiated from the
     *                 XML file
     */
    public TSPreferenceData getPreferenceData() {
        return (TSPreferenceData)getObjectToRead("preferences");
    }


    /**
     * Set the TSPreferenceData object.
     *
     * @param preferenceData the TSPreferenceData object which represents the
     *                    preference data
     */
    public void setPreferenceData(TSPreferenceData preferenceData) {
        setObjectToRead("preferences", preferenceData);
    }


    /**
     * Return the TSPreferenceDataXMLReader object used to read the
     * preference data.
     *
     * @return TSPreferenceDataXMLReader object
     */
    public TSPreferenceDataXMLReader getPreferencesReader() {
        return (TSPreferenceDataXMLReader)getReader("preferences");
    }


    /**
     * Set the TSPreferenceDataXMLReader object used to read the
     * preference data.
     *
     * @param preferenceReader  TSPreferenceDataXMLReader object to use
     */
    public void setPreferencesXMLReader(TSPreferenceDataXMLReader preferenceReader) {
        setReader("preferences", preferenceReader);
    }


    /**
     * Set the TSGraphXMLReader object used to read the graph data.
     *
     * @param graphReader TSGraphXMLReader object to use
     */
    public void setGraphReader(TSGraphXMLReader graphReader) {
        // These setters change the nested readers inside the graph manager reader. They throw
        // NullPointerException if no graph manager reader is registered.
        getGraphManagerReader().setGraphReader(graphReader);
    }


    /**
     * Set the TSNodeXMLReader object used to read the Node data.
     *
     * @param nodeReader TSNodeXMLReader object to use
     */
    public void setNodeReader(TSNodeXMLReader nodeReader) {
        getGraphManagerReader().getGraphReader().setNodeReader(nodeReader);
    }


    /**
     * Sets the <code>TSEdgeXMLReader</code> object used to read the edge data.
     *
     * @param edgeReader a <code>TSEdgeXMLReader</code> object to use
     */
    public void setEdgeReader(TSEdgeXMLReader edgeReader) {
        // The edge reader is installed at both the graph manager level and the graph level, so
        // both paths use the same reader.
        getGraphManagerReader().setEdgeReader(edgeReader);
        getGraphManagerReader().getGraphReader().setEdgeReader(edgeReader);
    }


    /**
     * Set the TSConnectorXMLReader object used to read the Connector data.
     *
     * @param connectorReader TSConnectorXMLReader object to use
     */
    public void setConnectorReader(TSConnectorXMLReader connectorReader) {
        TSNodeXMLReader nodeReader = getGraphManagerReader().getGraphReader().getNodeReader();

        // Connector and label readers can be attached only to a drawing node reader. For other
        // node readers the call does nothing.
        if(nodeReader instanceof TSDNodeXMLReader) {
            ((TSDNodeXMLReader)nodeReader).setConnectorReader(connectorReader);
        }
    }


    /**
     * Set the TSNodeLabelXMLReader object used to read the NodeLabel data.
     *
     * @param nodeLabelReader TSNodeLabelXMLReader object to use
     */
    public void setNodeLabelReader(TSNodeLabelXMLReader nodeLabelReader) {
        TSNodeXMLReader nodeReader = getGraphManagerReader().getGraphReader().getNodeReader();

        if(nodeReader instanceof TSDNodeXMLReader) {
            ((TSDNodeXMLReader)nodeReader).setNodeLabelReader(nodeLabelReader);
        }
    }


    /**
     * Sets the <code>TSEdgeLabelXMLReader</code> object used to read the EdgeLabel data.
     *
     * @param edgeLabelReader a <code>TSEdgeLabelXMLReader</code> object to use
     */
    public void setEdgeLabelReader(TSEdgeLabelXMLReader edgeLabelReader) {
        TSEdgeXMLReader edgeReader = getGraphManagerReader().getGraphReader().getEdgeReader();

        // An edge label reader attaches only to a drawing edge reader. Otherwise the call is
        // ignored.
        if(edgeReader instanceof TSDEdgeXMLReader) {
            ((TSDEdgeXMLReader)edgeReader).setEdgeLabelReader(edgeLabelReader);
        }
    }


    /**
     * Set the TSConnectorLabelXMLReader object used to read the ConnectorLabel
     * data.
     *
     * @param connectorLabelReader TSConnectorLabelXMLReader object to use
     */
    public void setConnectorLabelReader(TSConnectorLabelXMLReader connectorLabelReader) {
        TSNodeXMLReader nodeReader = getGraphManagerReader().getGraphReader().getNodeReader();

        // Assumes the drawing node reader already has a connector reader. If it has none, this
        // throws NullPointerException.
        if(nodeReader instanceof TSDNodeXMLReader) {
             ((TSDNodeXMLReader)nodeReader).getConnectorReader().
                setConnectorLabelReader(connectorLabelReader);
        }
    }


    /**
     * Get the version number of the product that is using this class.
     *
     * @return String which contains the version number of this product
     */
    @Override
    protected String getVersion() {
    
        // Each product query returns null when no product class is found, so callers must accept a
        // null result.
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
                // Looks up a public static method with no arguments. invoke receives a null
                // target, which works only for static methods.
                Method method = productClass.getMethod(methodName, (Class<?>[])null);
        
                // If the method returns null, toString throws NullPointerException. That exception
                // is not among those caught below.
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


    /**
     * Sets if we are using the latest defaults.
     *
     * @param usingLatestDefaults if using the latest defaults
     */
    public void setUsingLatestDefaults(boolean usingLatestDefaults)
    {
        // Affects only readers created by later setServiceInputData calls.
        this.usingLatestDefaults = usingLatestDefaults;
    }
}
