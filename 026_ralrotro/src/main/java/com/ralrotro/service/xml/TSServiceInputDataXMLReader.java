package com.ralrotro.service.xml;

import com.ralrotro.graph.TSChildGraphForestEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.Option;
import com.ralrotro.util.option.DefaultableOption;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSTopLevelXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Reads a service input element. It resolves which service definition applies, applies per-type
 * option defaults unless the latest defaults are in use, then reads options and constraints.
 */
public class TSServiceInputDataXMLReader extends TSTopLevelXMLReader {
	// input data to be read
	TSServiceInputData serviceInputData;
	String identifier;

	boolean usingLatestDefaults;

	/**
	 * Create the reader that will read the information from the particular
	 * input stream.
	 */
	public TSServiceInputDataXMLReader() {
		init(null);
	}

	/**
	 * Create the reader that will read the information from the particular
	 * input stream.
	 *
	 * @param identifier the identifier of the input data
	 */
	public TSServiceInputDataXMLReader(String identifier) {
		init(identifier);
	}

	/**
	 * Create the reader that will read the information from the particular
	 * input stream.
	 *
	 * @param in reader for the input stream
	 * @param identifier the identifier of the input data
	 */
	public TSServiceInputDataXMLReader(Reader in, String identifier) {
		super(in);
		init(identifier);
	}

	/**
	 * Create the reader that will read the information from the particular
	 * input stream.
	 *
	 * @param in reader for the input stream
	 */
	public TSServiceInputDataXMLReader(Reader in) {
		super(in);
		init(null);
	}

	/**
	 * Create the reader that will read the information from the particular
	 * input stream.
	 *
	 * @param file the file to read from
	 * @param identifier the identifier of the input data
	 */
	public TSServiceInputDataXMLReader(File file, String identifier) {
		super(file);
		init(identifier);
	}

	/**
	 * Create the reader that will read the information from the particular
	 * input stream.
	 *
	 * @param file the file to read from
	 */
	public TSServiceInputDataXMLReader(File file) {
		super(file);
		init(null);
	}

	/**
	 * Create the reader that will read the information from the particular
	 * input stream.
	 *
	 * @param filename the file to read from
	 * @param identifier the identifier of the input data
	 */
	public TSServiceInputDataXMLReader(String filename, String identifier) {
		super(filename);
		init(identifier);
	}

	/**
	 * Create the reader that will read the information from the particular
	 * URL.
	 *
	 * @param url the URL to read from
	 */
	public TSServiceInputDataXMLReader(URL url) {
		super(url);
		init(null);
	}

	/**
	 * Create the reader that will read the information from the particular
	 * URL.
	 *
	 * @param url the URL to read from
	 * @param identifier the identifier of the input data
	 */
	public TSServiceInputDataXMLReader(URL url, String identifier) {
		super(url);
		init(identifier);
	}

	private void init(String identifier) {
		this.identifier = identifier;
		setTagName(TagNames.TAG_SERVICE_INPUT);
	}

	protected void setObjectToRead(Object obj) {
		if (obj instanceof TSServiceInputData)
			setServiceInputData((TSServiceInputData)obj);
	}

	public void processDOMElement(Element element) throws TSObjectNotFoundException {
		if (getServiceInputData() != null)
			if (getServiceInputData().getServiceName() == null) {
				ServiceDefinition layoutSD = null, analysisSD = null;

				try {
					// The classes are loaded by name so a missing product leaves its definition
					// null rather than failing to link. Any exception here is swallowed. The last
					// static field found wins.
					Field[] fields = Class.forName("com.ralrotro.service.layout.cr")
					.getFields();
					for (int i = 0; i < fields.length; i++) {
						Field field = fields[i];
						if ((field.getModifiers() & Modifier.STATIC) != 0) {
							layoutSD = (ServiceDefinition)field.get(null);
						}
					}
				} catch (Exception e) {
				}
				try {
					Field[] fields = Class.forName("com.ralrotro.service.analysis.bj")
					.getFields();
					for (int i = 0; i < fields.length; i++) {
						Field field = fields[i];
						if ((field.getModifiers() & Modifier.STATIC) != 0) {
							analysisSD = (ServiceDefinition)field.get(null);
						}
					}
				} catch (Exception e) {
				}

				// Only when both definitions are present does the type attribute decide. A missing
				// or unmatched type falls back to layout with a warning.
				if (analysisSD != null && layoutSD != null) {
					// both layout and analysis products found -> check
					// for "type" attribute
					String type = TSXMLUtilities.parseStringAttribute(
							AttributeNames.ATTR_TYPE, element);
					if (layoutSD.getServiceName().equals(type)) {
						serviceInputData.setServiceName(layoutSD);
					} else if (analysisSD.getServiceName().equals(type)) {
						serviceInputData.setServiceName(analysisSD);
					} else {
						// type attribute does not match any of them ->
						// by default assume that they mean layout
						serviceInputData.setServiceName(layoutSD);

						TSSystem.println("Warning: product not specified, "
								+ "assuming layout product", 2);
					}
				} else if (layoutSD != null)
					serviceInputData.setServiceName(layoutSD);
				else if (analysisSD != null)
					serviceInputData.setServiceName(analysisSD);
			}

		// Defaults are applied before the explicit options so that explicit options can override
		// them for the same context.
		if (!isUsingLatestDefaults()) {
			// parse and apply version defaults
			parseDefaults(element);
		}

		// parse the options
		for (Element element1 : (List<Element>) (List) TSXMLUtilities.getChildrenByName(
				TagNames.TAG_OPTION, element)) {
			// read the context for the options
			String contextName = TSXMLUtilities.parseStringAttribute(
					AttributeNames.ATTR_CONTEXT, element1);
			Object contextObject = null;
			// The literal "none" marks an option with no context object. Any other name must
			// resolve, or the whole read fails.
			if (!contextName.equals("none")) {
				// only look up other object if there is a correct name
				contextObject = getObject(contextName);
				if (contextObject == null)
					throw new TSObjectNotFoundException(contextName);
			}

			// apply the option
			parseOption(element1, contextObject);
		}

		//--read the constraints--------//
		Element constraintsElem = TSXMLUtilities.findElement(element,
				TagNames.TAG_CONSTRAINTS);
		// if constraints element present parse:
		ServiceDefinition sd = getServiceInputData().getServiceName();
		// Constraints are skipped when no service definition was resolved, even if the element is
		// present.
		if (constraintsElem != null && sd != null)
			sd.readInputData(constraintsElem, this);
	}

	/**
	 * Groups option-default blocks by their type attribute. A repeated type replaces the earlier
	 * block. Each matching block is then applied to every graph object already read.
	 */
	private void parseDefaults(Element element) {
		Element defaultsElement = TSXMLUtilities.findElement(element,
				TagNames.TAG_DEFAULTS);
		if (defaultsElement != null && getServiceInputData().getServiceName() != null) {
			Hashtable optionsDefaultsByType = new Hashtable();
			for (Element optionDefaultsElem : (List<Element>) (List) TSXMLUtilities.getChildrenByName(
					TagNames.TAG_OPTION_DEFAULTS, defaultsElement)) {
				// store the defaults by the object type
				optionsDefaultsByType.put(TSXMLUtilities.parseStringAttribute(
						AttributeNames.ATTR_TYPE, optionDefaultsElem), optionDefaultsElem);
			}

			// capture all contexts
			List contexts = getAllContexts();
			for (Object context: contexts) {
				// apply the defaults of the matching object type to each
				// context
				String objectType = getServiceInputData().getServiceName().getObjectTypeName(context);
				if (objectType != null) {
					Element optionDefaultsElement = (Element)
					optionsDefaultsByType.get(objectType);
					if (optionDefaultsElement != null) {
						for (Element optionDefaultElement : (List<Element>) (List) TSXMLUtilities.getChildrenByName(
								TagNames.TAG_OPTION_DEFAULT, optionDefaultsElement)) {
							// parse and apply option default value
							// all the defaults are for this context
							parseOption(optionDefaultElement, context);
						}
					}
				}
			}
		}
	}

	/**
	 * Child-graph forest edges are excluded, so no object defaults are applied to them.
	 */
	private List getAllContexts() {
		List result = new LinkedList();

		for (Object object: getTopLevelObjectTable().getValues()) {
			if (object instanceof TSGraphObject &&
					!(object instanceof TSChildGraphForestEdge)) {
				result.add(object);
			}
		}

		return result;
	}

	/**
	 * Options unknown to the codec, or read with no service definition, are ignored without
	 * notice.
	 */
	private void parseOption(Element element, Object object) {
		String optionName = TSXMLUtilities.parseStringAttribute(
				AttributeNames.ATTR_NAME, element);
		String optionValueString = TSXMLUtilities.parseStringAttribute(
				AttributeNames.ATTR_VALUE, element);

		// determine the option type
		ServiceDefinition sd = getServiceInputData().getServiceName();
		if (sd != null) {
			DefaultableOption option =
				(DefaultableOption) sd.getLayout().getCodec().getOption(optionName);
			if (option != null) {
				// parse and convert the option value
				Object optionValue = convertStringToValue(optionValueString, option);

				Object currentOptionValue = getServiceInputData().getValue(
						object, optionName);
				// A value equal to the option default is stored only to override a different value
				// already set for that context. Otherwise the default stays implicit.
				if (!TSSystem.equals(optionValue, option.getDefaultValue()) ||
						currentOptionValue != null &&
						!TSSystem.equals(optionValue, currentOptionValue)) {
					// apply the option
					getServiceInputData().setOption(object, optionName,
							optionValue);
				}
			}
		}
	}

	private Object convertStringToValue(String optionValueString,
			Option option) {
		Object result = null;

		// Typed options parse themselves. Untyped ones are parsed by the service definition and
		// yield null without one.
		if (option.getValueClass() != null)
			result = option.parseValue(optionValueString);
		else {
			String optionTypeName = option.getTypeName();

			ServiceDefinition sd = getServiceInputData().getServiceName();

			if (sd != null)
				result = sd.parseValue(optionTypeName,
						optionValueString, this);
		}

		return result;
	}

	/**
	 * Returns the input data being read.
	 * 
	 * @return the input data being read
	 */
	public TSServiceInputData getServiceInputData() {
		return serviceInputData;
	}

	/**
	 * Sets the input data to be read with this reader.
	 * 
	 * @param serviceInputData the input data to set
	 */
	public void setServiceInputData(TSServiceInputData serviceInputData) {
		this.serviceInputData = serviceInputData;

		// The identifier is derived once, on the first set, if none was given: the service name,
		// else "serviceInput".
		if (identifier == null) {
			ServiceDefinition def = this.serviceInputData.getServiceName();
			if (def != null) {
				identifier = def.getServiceName();
			} else {
				identifier = "serviceInput";
			}
		}
	}

	/**
	 * Returns the identifier of the input data.
	 *
	 * @return the identifier of the input data
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * Sets the identifier of the input data.
	 *
	 * @param identifier the identifier of the input data
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public boolean isUsingLatestDefaults() {
		return usingLatestDefaults;
	}

	public void setUsingLatestDefaults(boolean useLatestDefaults) {
		this.usingLatestDefaults = useLatestDefaults;
	}
}
