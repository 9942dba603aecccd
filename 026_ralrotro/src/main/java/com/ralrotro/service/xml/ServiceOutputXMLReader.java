package com.ralrotro.service.xml;

import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.service.ServiceOption;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSTopLevelXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

/**
 * Reads service output options. It needs output data with a service definition set before
 * processing.
 */
public class ServiceOutputXMLReader extends TSTopLevelXMLReader {
	// output data info
	TSServiceOutputData serviceOutputData;

	/**
	 * Constructs a new output data XML reader.
	 */
	public ServiceOutputXMLReader() {
		initialize();
	}

	/**
	 * Constructs a new output data XML reader with the specified input stream
	 * to read XML from.
	 * 
	 * @param in the input stream to read XML from
	 */
	public ServiceOutputXMLReader(Reader in) {
		super(in);
		initialize();
	}

	/**
	 * Constructs a new output data XML reader with the specified file to read
	 * from.
	 * 
	 * @param file the file to read from
	 */
	public ServiceOutputXMLReader(File file) {
		super(file);
		initialize();
	}

	/**
	 * Constructs a new output data XML reader with the specified file to be
	 * read.
	 * 
	 * @param filename the name of the file to open
	 */
	public ServiceOutputXMLReader(String filename) {
		super(filename);
		initialize();
	}

	/**
	 * Constructs a new output data XML reader with the specified URL to be
	 * read.
	 * 
	 * @param url the URL to read XML input from
	 */
	public ServiceOutputXMLReader(URL url) {
		super(url);
		initialize();
	}

	private void initialize() {
		setTagName(TagNames.TAG_SERVICE_OUTPUT);
	}

	protected void setObjectToRead(Object obj) {
		if ( obj instanceof TSServiceOutputData ) {
			setServiceOutputData((TSServiceOutputData)obj);
		}
	}

	/**
	 * This is the start to parse the output data from XML file.
	 * 
	 * @param element
	 *            XML element to be read.
	 */
	public void processDOMElement(Element element)
		throws TSObjectNotFoundException {

		// Parse the output data.
		for ( Element e : (List<Element>) (List) TSXMLUtilities.getChildrenByName(
				TagNames.TAG_OPTION, element ) ) {
			parseOption( e );
		}
	}

	/**
	 * Parses the option for output.
	 * 
	 * @param elem
	 *            Contains info for the specific option.
	 */
	private void parseOption(Element elem) throws TSObjectNotFoundException {
		// Gets option name.
		String optionName = TSXMLUtilities.parseStringAttribute(
				AttributeNames.ATTR_NAME, elem);

		// Gets option value.
		String optionValueString = TSXMLUtilities.parseStringAttribute(
				AttributeNames.ATTR_VALUE, elem );

		ServiceOption option = (ServiceOption) getServiceOutputData().getServiceName()
			.getLayout().getOutputCodec().getOption(optionName);

		if (option != null) {
			String contextName = TSXMLUtilities.parseStringAttribute(
					AttributeNames.ATTR_CONTEXT, elem);
			
			Object contextObject = null;
			
			// Node-pair options carry two space-separated ids, source first. Fewer than two tokens
			// throws NoSuchElementException, and extra tokens are ignored.
			if ("<TSNode, TSNode>".equals(option.getContextType())) {
				List contextObjects = new ArrayList();
				StringTokenizer st = new StringTokenizer(contextName, " ");
				String sourceNodeName = st.nextToken();
				String targetNodeName = st.nextToken();
				Object sourceNode = getObject(sourceNodeName);
				Object targetNode = getObject(targetNodeName);
				if (sourceNode == null) {
					throw new TSObjectNotFoundException(sourceNodeName);
				}
				if (targetNode == null) {
					throw new TSObjectNotFoundException(targetNodeName);
				}
				
				contextObjects.add(sourceNode);
				contextObjects.add(targetNode);
				
				contextObject = contextObjects;
			} else {
				// "none" means no context. Any other name must resolve to an object, or the read
				// fails.
				if (!contextName.equals("none")) {
					contextObject = getObject( contextName );
					
					if (contextObject == null) {
						throw new TSObjectNotFoundException(contextName);
					}
				}
			}
			
			// An option with no value attribute is skipped, leaving any earlier value in place.
			if ( optionValueString != null ) {
				Object optionValue = convertStringToValue(optionValueString,
						option);
				getServiceOutputData().setValue( contextObject, optionName,
						optionValue );
			}
		}
	}

	/**
	 * 
	 * @param optionValueString
	 *            Option string.
	 * @param option
	 *            The option.
	 * @return the parsed value.
	 */
	private Object convertStringToValue(String optionValueString, ServiceOption option) {
		Object result = null;

		String optionTypeName = option.getTypeName();

		ServiceDefinition sd = getServiceOutputData().getServiceName();

		if (sd != null) {
			result = sd.parseValue(optionTypeName, optionValueString, this);
		}

		return result;
	}

	/**
	 * @return Returns the serviceOutputData.
	 */
	public TSServiceOutputData getServiceOutputData() {
		return serviceOutputData;
	}

	/**
	 * @param serviceOutputData
	 *            The serviceOutputData to set.
	 */
	public void setServiceOutputData(TSServiceOutputData serviceOutputData) {
		this.serviceOutputData = serviceOutputData;
	}
}
