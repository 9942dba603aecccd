package com.ralrotro.service.xml;

import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.service.ServiceOption;
import com.ralrotro.util.option.Option;
import com.ralrotro.util.option.OptionValue;
import com.ralrotro.util.xml.TSTopLevelXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Writes the service output data.
 */
public class ServiceOutputXMLWriter extends TSTopLevelXMLWriter {
	// output data info
	TSServiceOutputData serviceOutputData;

	/**
	 * Constructs a new output data XML writer.
	 */
	public ServiceOutputXMLWriter() {
		initialize();
	}

	/**
	 * Constructs a new output data XML writer with the specified output stream
	 * to write XML to.
	 * 
	 * @param out the output stream to write XML to
	 */
	public ServiceOutputXMLWriter(Writer out) {
		super(out);
		initialize();
	}

	/**
	 * Constructs a new output data XML writer with the specified file to append
	 * or overwrite.
	 * 
	 * @param file the file to write to
	 * @param append whether the file should be appended or not
	 * @param overwrite whether the file should be overwritten or not
	 * @throws FileNotFoundException when the file is not found
	 */
	public ServiceOutputXMLWriter( File file, boolean append, boolean overwrite )
		throws FileNotFoundException {
		super( file, append, overwrite );
		initialize();
	}

	/**
	 * Constructs a new output data XML writer with the specified file to write
	 * to.
	 * 
	 * @param file the file to write to
	 * @throws FileNotFoundException when the file is not found
	 */
	public ServiceOutputXMLWriter(File file) throws FileNotFoundException {
		super( file );
		initialize();
	}

	/**
	 * Constructs a new output data XML writer with the specified file to write
	 * to.
	 * 
	 * @param filename the name of the file to open
	 * @param append whether the file should be appended or not
	 * @param overwrite whether the file should be overwritten or not
	 * @throws FileNotFoundException when the file is not found
	 */
	public ServiceOutputXMLWriter(String filename, boolean append, boolean overwrite)
		throws FileNotFoundException {
		super( filename, append, overwrite );
		initialize();
	}

	/**
	 * Constructs a new output data XML writer with the specified file to write
	 * to.
	 * 
	 * @param filename the name of the file to open
	 * @throws FileNotFoundException when the file is not found
	 */
	public ServiceOutputXMLWriter(String filename) throws FileNotFoundException {
		this( filename, false, false );
	}

	private void initialize() {
		setTagName(TagNames.TAG_SERVICE_OUTPUT);
	}

	@Override
    public void populateDOMElement(Element element) {
		for (OptionValue value: (List<OptionValue>) getServiceOutputData().getAllValueList()) {
			// Null values are omitted entirely, so the reader sees no element for them.
			if ( value.getValue() != null ) {
				Element optionElement = TSXMLUtilities.createElement(
						TagNames.TAG_OPTION, element);

				// write option name
				String optionName = value.getName();
				TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_NAME, optionName,
						optionElement);

				// Assumes every stored name is known to the output codec. An unknown name leaves
				// the option null and throws at the context-type check.
				ServiceOption option = (ServiceOption) getServiceOutputData().getServiceName()
					.getLayout().getOutputCodec().getOption(optionName);

				String optionValue = convertValueToString(value.getValue(), option);

				// write option value
				TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_VALUE, optionValue,
						optionElement);

				String contextID;
				
				Object context = value.getContext();
				
				// Node-pair contexts are written as "sourceId targetId", the form the reader
				// splits on a space.
				if ("<TSNode, TSNode>".equals(option.getContextType() )) {
					List contextObjects = (List)context;
					contextID = getID(contextObjects.get(0)) + " " + 
						getID(contextObjects.get(1));  
				} else {
					if (context != null) {
						contextID = getID(context);
					} else {
						contextID = "none";
					}
				}
				
				// write the context for the option
				TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_CONTEXT, contextID,
						optionElement);
			}
		}
	}

	/**
	 * Sets the output. It needs to be casted before sets.
	 */
	protected void setObjectToWrite(Object obj) {
		if (obj instanceof TSServiceOutputData)
			setServiceOutputData((TSServiceOutputData)obj);
	}

	/**
	 * @return Returns the serviceOutputData.
	 */
	public TSServiceOutputData getServiceOutputData() {
		return serviceOutputData;
	}

	/**
	 * @param serviceOutputData The serviceOutputData to set.
	 */
	public void setServiceOutputData(TSServiceOutputData serviceOutputData) {
		this.serviceOutputData = serviceOutputData;
	}

	/**
	 * Returns the string representation of the value.
	 * @param value The value object.
	 * @param option The option linked to the value.
	 * 
	 * @return The string value for the value.
	 */
	private String convertValueToString(Object value, ServiceOption option) {
		String optionValue = null;
		// A null option throws here. The value is null when no service definition is set.
		String type = ((Option)option).getTypeName();

		ServiceDefinition sd = getServiceOutputData().getServiceName();

		if (sd != null) {
			optionValue = sd.formatValue(type, value, this);
		}

		return optionValue;
	}
}
