/*
 * Turns service input data and its graph manager into one gzip-compressed, Base64-encoded XML
 * string, and reads such a string back. createObjectTable gives the composite writer one section
 * per object, keyed by "graphManager" and by the service's default name. It writes them through a
 * UTF-8 writer over a GZIPOutputStream into memory, then appends the Base64 text to the caller's
 * buffer. loadObjects undoes the chain in reverse order (Base64 decode, gunzip, UTF-8 read), then
 * parses under the same section keys, so both sides must use the same service name. Each returns
 * the composite object table, or null on an IOException.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.xml.TSDGraphManagerXMLReader;
import com.ralrotro.drawing.xml.TSDGraphManagerXMLWriter;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.ServiceSerializer;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.xml.TSServiceInputDataXMLReader;
import com.ralrotro.service.xml.TSServiceInputDataXMLWriter;
import com.ralrotro.util.Base64;
import com.ralrotro.util.xml.TSCompositeXMLReader;
import com.ralrotro.util.xml.TSCompositeXMLWriter;
import com.ralrotro.util.xml.TSObjectTable;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ServiceInputDataCodec extends ServiceSerializer {
    // Writes the graph manager and options as gzipped, Base64 encoded XML into the buffer
    public final TSObjectTable createObjectTable(TSServiceInputData data, StringBuffer buffer, ServiceBase service)
    {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            OutputStreamWriter ts_writer = new OutputStreamWriter(new GZIPOutputStream(outputStream), "UTF-8");

            TSCompositeXMLWriter writer = new TSCompositeXMLWriter(ts_writer);
            writer.setIndenting(false);

            // Include graph manager if it exists
            TSDGraphManager gm = (TSDGraphManager) data.getValue(null, "all:all:none:graphManager");
            // The graph manager section is optional; without one, only the options section is
            // written.
            if (gm != null) {
                writer.setWriter("graphManager", new TSDGraphManagerXMLWriter());
                writer.setObjectToWrite("graphManager", gm);
            }

            TSServiceInputDataXMLWriter dataWriter = new TSServiceInputDataXMLWriter();
            // Options still at their default values are left out of the output.
            dataWriter.setWritingDefaults(false);

            writer.setWriter(service.getDefaultName(), dataWriter);
            writer.setObjectToWrite(service.getDefaultName(), data);

            writer.write();
            // The text is appended, so anything already in the buffer is kept ahead of it.
            buffer.append(Base64.encodeBytes(outputStream.toByteArray()));

            return writer.getObjectTable();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    // Loads the graph manager and options stored in the encoded string
    public final TSObjectTable loadObjects(String input, TSServiceInputData data, ServiceBase service)
    {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(Base64.decode(input))), "UTF-8"));
            TSCompositeXMLReader cr = new TSCompositeXMLReader(reader);

            // A new graph manager is always registered as the target of the "graphManager"
            // section, whether or not the input holds one.
            TSDGraphManager manager = new TSDGraphManager();
            cr.setReader("graphManager", new TSDGraphManagerXMLReader());
            cr.setObjectToRead("graphManager", manager);

            TSServiceInputDataXMLReader dataReader = new TSServiceInputDataXMLReader();

            cr.setReader(service.getDefaultName(), dataReader);
            cr.setObjectToRead(service.getDefaultName(), data);

            cr.read();
            return cr.getObjectTable();
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
