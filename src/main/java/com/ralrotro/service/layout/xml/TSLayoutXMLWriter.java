package com.ralrotro.service.layout.xml;

import com.ralrotro.drawing.xml.TSConnectorLabelXMLWriter;
import com.ralrotro.drawing.xml.TSConnectorXMLWriter;
import com.ralrotro.drawing.xml.TSDEdgeXMLWriter;
import com.ralrotro.drawing.xml.TSDGraphManagerXMLWriter;
import com.ralrotro.drawing.xml.TSDNodeXMLWriter;
import com.ralrotro.drawing.xml.TSEdgeLabelXMLWriter;
import com.ralrotro.drawing.xml.TSNodeLabelXMLWriter;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.xml.TSEdgeXMLWriter;
import com.ralrotro.graph.xml.TSGraphManagerXMLWriter;
import com.ralrotro.graph.xml.TSGraphXMLWriter;
import com.ralrotro.graph.xml.TSNodeXMLWriter;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.client.TSLayoutProduct;
import com.ralrotro.service.xml.TSServiceInputDataXMLWriter;
import com.ralrotro.util.xml.TSCompositeXMLWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;

/**
 *
 * This specialized <code>TSCompositeXMLWriter</code> can be used for writing a
 * <code>TSGraphManager</code> in XML format and for writing
 * layout service input data in XML format.
 *
 */
public class TSLayoutXMLWriter
        extends TSCompositeXMLWriter {
    /**
     * Creates a layout XML writer that writes to a plain text Java writer.
     *
     * @param writer the writer to which the XML data is written.
     */
    public TSLayoutXMLWriter(Writer writer) {
        // Every constructor calls init so that a graph manager writer is registered whatever the
        // output target, and before any setter below looks it up.
        super(writer);
        init();
    }

    /**
     * Creates a layout XML writer that writes to a file.
     *
     * @param file the file to which the XML data is written.
     * @param append passed on to the base writer.
     * @param autoFlushOnClose passed on to the base writer.
     * @throws FileNotFoundException if the file can't be opened.
     */
    public TSLayoutXMLWriter(File file, boolean append, boolean autoFlushOnClose)
            throws FileNotFoundException {
        super(file, append, autoFlushOnClose);
        init();
    }

    /**
     * Creates a layout XML writer that writes to a file.
     *
     * @param file the file to which the XML data is written.
     * @throws FileNotFoundException if the file can't be opened.
     */
    public TSLayoutXMLWriter(File file) throws FileNotFoundException {
        super(file);
        init();
    }

    /**
     * Creates a layout XML writer that writes to a file.
     *
     * @param filename the path and name of the file to which the XML data is written.
     * @param append passed on to the base writer.
     * @param autoFlushOnClose passed on to the base writer.
     * @throws FileNotFoundException if the file can't be opened.
     */
    public TSLayoutXMLWriter(String filename, boolean append,
            boolean autoFlushOnClose)
            throws FileNotFoundException {
        super(filename, append, autoFlushOnClose);
        init();
    }

    /**
     * Creates a layout XML writer that writes to a file.
     *
     * @param filename the path and name of the file to which the XML data is written.
     * @throws FileNotFoundException if the file can't be opened.
     */
    public TSLayoutXMLWriter(String filename) throws FileNotFoundException {
        super(filename);
        init();
    }

    /**
     * Initializes writer with default writer for any 
     * <code>TSGraphManager</code> objects.
     */
    private void init() {
        // The drawing graph manager writer is the default, so the node and edge writers it holds
        // are the drawing variants that the label and connector setters test for.
        TSDGraphManagerXMLWriter graph_manager_writer =
                new TSDGraphManagerXMLWriter();
        // The writer is keyed by its own tag name; getGraphManagerWriter and setGraphManagerWriter
        // use the key "graphManager", so the two only meet if that is the tag name this writer
        // reports.
        setWriter(graph_manager_writer.getTagName(), graph_manager_writer);
    }

    public TSGraphManager getGraphManager() {
        // The cast fails if something other than a graph manager was stored under "graphManager"
        // through the base class.
        return (TSGraphManager) getObjectToWrite(
                "graphManager");
    }

    public void setGraphManager(TSGraphManager graphManager) {
        setObjectToWrite("graphManager", graphManager);
    }

    public TSGraphManagerXMLWriter getGraphManagerWriter() {
        // Throws a ClassCastException if the writer registered under "graphManager" is not a graph
        // manager XML writer.
        return (TSGraphManagerXMLWriter) getWriter("graphManager");
    }

    public void setGraphManagerWriter(TSGraphManagerXMLWriter graphManagerWriter) {
        // Replacing this writer drops any graph, node, edge or label writers set through the
        // methods below, so call it before them.
        setWriter("graphManager", graphManagerWriter);
    }

    public TSServiceInputData getServiceInputData(String name) {
        // The same map also holds the graph manager under "graphManager", so passing that name
        // returns it and the cast fails.
        return (TSServiceInputData) getObjectToWrite(name);
    }

    /**
     * Sets the input data to write under the given name, together with a
     * writer for it.
     *
     * @param name String
     * @param serviceInputData TSServiceInputData
     */
    public void setServiceInputData(String name,
            TSServiceInputData serviceInputData) {
        // A fresh input data writer is registered on every call, so setting data again under the
        // same name replaces both the object and its writer.
        setObjectToWrite(name, serviceInputData);
        setWriter(name, new TSServiceInputDataXMLWriter(name));
    }

    /**
     * This method sets the TSServiceInputData to the writer using the service name to write
     * it to XML.  To set the service input by name, use <code>setServiceInputData(String name,
     * TSServiceInputData serviceInputData)</code>.
     *
     * @param serviceInputData TSServiceInputData
     */
    public void setServiceInputData(TSServiceInputData serviceInputData) {
        //if no service name has been specified
        String name = "layout";
        // When the data carries no service name it is written under "layout"; with a name, that
        // name becomes both the object key and the writer's tag.
        if (serviceInputData.getServiceName() != null) {
            name = serviceInputData.getServiceName().getName();
        }

        setServiceInputData(name, serviceInputData);
    }

    public void setGraphWriter(TSGraphXMLWriter graph_writer) {
        // The graph manager writer must already be set; init guarantees that unless it was
        // replaced with null.
        getGraphManagerWriter().setGraphWriter(graph_writer);
    }

    public void setNodeWriter(TSNodeXMLWriter node_writer) {
        // The node writer lives on the graph writer, so a later setGraphWriter call leaves this
        // setting behind on the old graph writer.
        getGraphManagerWriter().getGraphWriter().setNodeWriter(node_writer);
    }

    public void setEdgeWriter(TSEdgeXMLWriter edge_writer) {
        // The edge writer goes on both the graph manager writer and its graph writer, so both
        // places that write edges use the same writer.
        getGraphManagerWriter().setEdgeWriter(edge_writer);
        getGraphManagerWriter().getGraphWriter().setEdgeWriter(edge_writer);
    }

    public void setConnectorWriter(TSConnectorXMLWriter connWriter) {
        final TSNodeXMLWriter nodeXMLWriter = getGraphManagerWriter().getGraphWriter().getNodeWriter();

        // Connectors are only written by drawing node writers; with a plain node writer the call
        // does nothing and gives no notice.
        if (nodeXMLWriter instanceof TSDNodeXMLWriter) {
            ((TSDNodeXMLWriter) nodeXMLWriter).setConnectorWriter(connWriter);
        }
    }

    public void setNodeLabelWriter(TSNodeLabelXMLWriter nodeLabelWriter) {
        final TSNodeXMLWriter nodeXMLWriter = getGraphManagerWriter().getGraphWriter().getNodeWriter();

        // Node labels are only set on drawing node writers; otherwise the call is silently
        // ignored.
        if (nodeXMLWriter instanceof TSDNodeXMLWriter) {
            ((TSDNodeXMLWriter) nodeXMLWriter).setNodeLabelWriter(nodeLabelWriter);
        }
    }

    public void setEdgeLabelWriter(TSEdgeLabelXMLWriter edgeLabelWriter) {
        final TSEdgeXMLWriter edgeXMLWriter = getGraphManagerWriter().getGraphWriter().getEdgeWriter();

        // Unlike setEdgeWriter this only changes the graph writer's edge writer, and does nothing
        // unless it is a drawing edge writer.
        if (edgeXMLWriter instanceof TSDEdgeXMLWriter) {
            ((TSDEdgeXMLWriter) edgeXMLWriter).setEdgeLabelWriter(edgeLabelWriter);
        }
    }

    public void setConnectorLabelWriter(TSConnectorLabelXMLWriter connLabelWriter) {
        final TSNodeXMLWriter nodeXMLWriter = getGraphManagerWriter().getGraphWriter().getNodeWriter();

        // The connector writer has to exist already, as set by setConnectorWriter or by the node
        // writer itself.
        if (nodeXMLWriter instanceof TSDNodeXMLWriter) {
            ((TSDNodeXMLWriter) nodeXMLWriter).getConnectorWriter().setConnectorLabelWriter(connLabelWriter);
        }
    }

    /**
     * Returns the layout product's minor version string.
     */
    protected String getVersion() {
        // This version string comes from the layout product rather than the base writer's own
        // product.
        return TSLayoutProduct.getMinorVersionString();
    }

    /**
     * Returns the layout product's name.
     * @return String
     */
    protected String getProductName() {
        return TSLayoutProduct.getProductName();
    }
}
