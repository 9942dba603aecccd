package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.xml.TSDGraphManagerXMLReader;
import com.ralrotro.drawing.xml.TSDGraphManagerXMLWriter;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.ServiceDataCodec;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.service.xml.TSServiceInputDataXMLReader;
import com.ralrotro.service.xml.TSServiceInputDataXMLWriter;
import com.ralrotro.util.EncodingUtilities;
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

/**
 * This class is responsible for serializing and deserializing layout input
 * data as compressed XML.
 */
public class LayoutInputDataSerializer extends ServiceDataCodec
{

	
	/**
	 * Writes the graph manager and the input data as compressed, encoded XML
	 * into the buffer.
	 * 
	 * @param data the input data holding the objects to write.
	 * @param buffer the buffer that receives the encoded XML.
	 * @param definition the service definition of the input data.
	 * @return the object table of the writer, or null if writing failed.
	 */
	public final TSObjectTable createTableFromBuffer(TSServiceInputData data,
												 StringBuffer buffer, ServiceDefinition definition) {
		// The data is written as UTF-8, gzip-compressed, and then encoded into text by
		// EncodingUtilities.
		try {
			ByteArrayOutputStream bytearray = new ByteArrayOutputStream();
			OutputStreamWriter out = new OutputStreamWriter(new GZIPOutputStream(bytearray), "UTF-8");			
			TSCompositeXMLWriter writer = new TSCompositeXMLWriter(out);
			writer.setIndenting(false);
			// When the option has no graph manager, only the service input data is written.
			TSDGraphManager graphManager = (TSDGraphManager)data.getValue(null, GraphManagerOptions.graphManagerOption);
			if (graphManager != null) {
				writer.setWriter("graphManager", new TSDGraphManagerXMLWriter());
				writer.setObjectToWrite("graphManager", graphManager);
			}
			TSServiceInputDataXMLWriter writerFactory = new TSServiceInputDataXMLWriter();			
			// Leaves default option values out of the output, so the reader must supply them
			// again.
			writerFactory.setWritingDefaults(false);
			writer.setWriter(definition.getServiceName(), writerFactory );
			writer.setObjectToWrite(definition.getServiceName(), data);
			writer.write();
			// The encoding relies on the gzip stream having been finished by writer.write();
			// otherwise the bytes would be truncated.
			buffer.append(EncodingUtilities.encode(bytearray.toByteArray()));
			return writer.getObjectTable();
		} catch (IOException e) {
		}
		// An IOException is swallowed, so null is the only sign of failure and the buffer may be
		// left unchanged.
		return null;

	}


	/**
	 * Reads a graph manager and the input data from the compressed, encoded XML
	 * in the string.
	 * 
	 * @param string the encoded XML.
	 * @param data the input data to fill.
	 * @param definition the service definition used for this input.
	 * @return the object table of the reader, or null if reading failed.
	 */
	public final TSObjectTable createTable(String string,  TSServiceInputData data, ServiceDefinition definition) {
		try {
			// Reverses the writer's steps in the opposite order: decode the text, gunzip it, then
			// read it as UTF-8.
			BufferedReader in = new BufferedReader(new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(EncodingUtilities.decode(string))), "UTF-8"));
			TSCompositeXMLReader reader = new TSCompositeXMLReader(in);
			// A fresh graph manager is always created here, even when the stream holds no graph
			// manager section.
			TSDGraphManager graphManager = new TSDGraphManager();
			reader.setReader("graphManager", new TSDGraphManagerXMLReader());
			reader.setObjectToRead("graphManager", graphManager);
		    TSServiceInputDataXMLReader readerFactory = new TSServiceInputDataXMLReader();
			reader.setReader(definition.getServiceName(), readerFactory );
			reader.setObjectToRead(definition.getServiceName(), data);
			reader.read();
			return reader.getObjectTable();			
		} catch (IOException e) {
		}
		// As in writing, an IOException shows up only as a null result.
		return null;
	}
}
