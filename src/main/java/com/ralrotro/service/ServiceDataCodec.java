package com.ralrotro.service;

import com.ralrotro.service.xml.ServiceOutputXMLReader;
import com.ralrotro.service.xml.ServiceOutputXMLWriter;
import com.ralrotro.util.ByteTextCodec;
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
 * Abstract class representing data encoding or decoding.
 * Defines common data compression methods and their implementation,
 * an interface for implementating specific encoding or decoding method.
 */
public abstract class ServiceDataCodec implements Serializable {

    /**
     * Decompresses and reads the specified encoded XML data into the
     * specified output data.
     *
     * @param buf the encoded, compressed XML data.
     * @param groups internal symbols connected to Long IDs.
     * @param data the output data to fill.
     * @param serviceName the service that produced the data.
     */
    public final void readCompressed(
        String buf,
        TSObjectTable groups,
        TSServiceOutputData data,
        bb serviceName){
        try{
            // The service name is set on the output data before parsing begins.
            data.setServiceName(serviceName);
            // Undoes the steps of writeCompressed in reverse order: text decoding, then gzip
            // decompression, then UTF-8 character reading.
            BufferedReader r = new BufferedReader(new InputStreamReader(
                            new GZIPInputStream(
                                new ByteArrayInputStream(ByteTextCodec.decode(buf))),
                            "UTF-8"));
            ServiceOutputXMLReader rd =
                new ServiceOutputXMLReader(r);
            rd.setObjectTable(groups);
            rd.setServiceOutputData(data);
            rd.read();
        }catch(IOException ioe){
            // IOException is rethrown as an unchecked TSRuntimeException with the original kept
            // attached, so callers need no throws clause.
            TSRuntimeException re = new TSRuntimeException(
                ioe.getMessage());
            re.setOriginalException(ioe);
            throw re;
        }
    }

    /**
     * Writes, compresses and encodes the data contained in the specified
     * output data.
     *
     * @param groups internal symbols connected to Long IDs.
     * @param data the output from a service.
     * @param serviceName the service that produced the data.
     */
    public final String writeCompressed(
        TSObjectTable groups,
        TSServiceOutputData data,
        bb serviceName){
        try{
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            // Output is written as UTF-8 through gzip into memory so that readCompressed can
            // reverse it exactly.
            OutputStreamWriter w = new OutputStreamWriter(
                new GZIPOutputStream(
                    bout),
                "UTF-8");

            ServiceOutputXMLWriter rd = new ServiceOutputXMLWriter(w);

            rd.setObjectTable(groups);
            rd.setServiceOutputData(data);
            // Indentation is turned off because whitespace would only make the compressed payload
            // larger.
            rd.setIndenting(false);
            rd.write();

            // The bytes are turned into text so the result can be carried as a String.
            return ByteTextCodec.encode(bout.toByteArray());

        }catch(IOException ioe){
            TSRuntimeException re = new TSRuntimeException(
                ioe.getMessage());
            re.setOriginalException(ioe);
            throw re;
        }
    }


    /**
     * Creates and returns table based on specified input data
     * and serviceName.
     */
    public abstract TSObjectTable createTable(
        String buf,
        TSServiceInputData data,
        bb serviceName);

    /**
     * Creates and returns table based on specified input data
     * and serviceName.
     */
    public abstract TSObjectTable createTableFromBuffer(
        TSServiceInputData data,
        StringBuffer buf,
        bb serviceName);


}
