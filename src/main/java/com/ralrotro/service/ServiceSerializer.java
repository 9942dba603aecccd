package com.ralrotro.service;

import com.ralrotro.service.xml.ServiceOutputXMLReader;
import com.ralrotro.service.xml.ServiceOutputXMLWriter;
import com.ralrotro.util.Base64;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.xml.TSObjectTable;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * All Java TSService services use a ServiceSerializer instance to load objects
 * from, or save objects to, the underlying object table.
 * <p>
 * An input data set to be used by the layout service is basically a set of
 * objects; within this set, the objects are related with each other according
 * to the connectivity implied by edges (i.e., within ServiceInputData we have a
 * graph). These objects are later converted into objects used at run time.
 * <p>
 * Similarly, layout output data consists of a set of objects and their
 * attributes determined by the layout algorithm. These objects are then
 * converted back into the objects used at run time.
 * <p>
 * A serializer program, specified as part of the overall service, is used to
 * convert the Java objects into an XML description or to convert the XML
 * description back into a Java object model.
 */
public abstract class ServiceSerializer implements Serializable {

    /**
     * Initializes this Serializer.
     */
    public ServiceSerializer() {
    }

    /**
     * Extracts objects from a XML description included in the input data and
     * loads them in a TSObjectTable.
     * <p>
     * Note: this method is meant for service application developers who will be
     * extending the {@link ServiceSerializer} class.
     * <p>
     * @param description
     *          The description of the service layout in XML.
     * @param data
     *          The service data to be updated to reflect the correct input objects.
     * @param helper
     *          A <code>ServiceBase</code> which provides information
     *          that allows this class to perform service specific tasks. 
     * @return
     *          A <code>TSObjectTable</code> which contains the objects loaded
     *          from the service description.
     */
    public abstract TSObjectTable loadObjects(String description, 
            TSServiceInputData data, ServiceBase helper);

    /**
     * Serializes the given input data into the given buffer.
     * <p>
     * Note: this method is meant for service application developers who will be
     * extending the {@link ServiceSerializer} class.
     * <p>
     * @param data
     *          The service input data to be written.
     * @param description
     *          The buffer that receives the description.
     * @param helper
     *          A <code>ServiceBase</code> which provides information
     *          that allows this class to perform service specific tasks. 
     * @return
     *          A <code>TSObjectTable</code> with the written objects.
     */
    public abstract TSObjectTable createObjectTable(TSServiceInputData data, 
            StringBuffer description, ServiceBase helper);

    /**
     * Reads service output from the encoded XML string into the given output
     * data, resolving objects through the given object table.
     * 
     * @param description
     *          The Base64 encoded, gzipped XML service output description.
     * @param objectTable
     *          The table used to resolve object IDs.
     * @param data
     *          The TSServiceOutputData object to be updated by this method.
     * @param helper
     *          A <code>ServiceBase</code> which provides information
     *          that allows this class to perform service specific tasks. 
     */
    public final void deserialize(String description, TSObjectTable objectTable,
            TSServiceOutputData data, ServiceBase helper) {
        try {
            // The service name is set before any decoding, so it stays set even if decoding fails.
            data.setServiceName(helper);
            // Base64-decode and unzip the description
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    new GZIPInputStream(
                            new ByteArrayInputStream(
                                    Base64.decode(description))), 
                                    "UTF-8"));
            ServiceOutputXMLReader reader = new ServiceOutputXMLReader(in);
            reader.setObjectTable(objectTable);
            reader.setOutputData(data);
            // Objects named in the output are resolved through the given table, so it must be the
            // table used when serializing.
            reader.read();
        } catch (IOException e) {
            // I/O failures become a runtime exception with the original kept as the cause.
            final TSRuntimeException ex = new TSRuntimeException(e.getMessage());
            ex.setOriginalException(e);
            throw ex;
        }
    }

    /**
     * Writes out the XML service output, gzipped and Base64 encoded.
     * 
     * @param objectTable
     *          The objects converted from the input description.
     * @param output
     *          A <code>TSServiceOutputData</code> describing how the objects in the
     *          object table should be persisted.
     * @param helper
     *          A <code>ServiceBase</code> which provides information
     *          that allows this class to perform service specific tasks.
     * @return
     *          The encoded, non-indented XML output.
     */
    public final String serialize(TSObjectTable objectTable, 
            TSServiceOutputData output, ServiceBase helper) {
        try {
            ByteArrayOutputStream out =	new ByteArrayOutputStream(); 
            // The writer chain is XML, then UTF-8, then gzip, then bytes. deserialize must undo
            // these steps in reverse order.
            OutputStreamWriter ot = new OutputStreamWriter(new GZIPOutputStream(out), "UTF-8");
            ServiceOutputXMLWriter writer = new ServiceOutputXMLWriter(ot);
            writer.setObjectTable(objectTable);
            writer.setServiceOutputData(output);
            writer.setIndenting(false);	// No need for good looks here.
            // The gzip stream must be finished by the time write returns, or toByteArray below
            // holds an incomplete archive.
            writer.write();
            // Base64 turns the compressed bytes into text that can travel as a string.
            return Base64.encodeBytes(out.toByteArray());
        } catch (IOException e) {
            final TSRuntimeException ex = new TSRuntimeException(e.getMessage());
            ex.setOriginalException(e);
            throw ex;
        }
    }
}
