package com.ralrotro.service.xml;

import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.ConstraintManager;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.Option;
import com.ralrotro.util.option.DefaultableOption;
import com.ralrotro.util.option.OptionValue;
import com.ralrotro.util.xml.TSTopLevelXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Writes a service input element: the type identifier, optional defaults, non-default options
 * sorted by name, then constraints last.
 */
public class TSServiceInputDataXMLWriter extends TSTopLevelXMLWriter {
	// input data to be written
	TSServiceInputData serviceInputData;
	String identifier;

	boolean writeDefaults = true;

	/**
	 * Create the writer that will write the information to the particular
	 * output stream.
	 *
	 */
	public TSServiceInputDataXMLWriter() {
		init(null);
	}

	/**
	 * Create the writer that will write the information to the particular
	 * output stream.
	 *
	 * @param identifier the identifier written as the type attribute
	 */
	public TSServiceInputDataXMLWriter(String identifier) {
		init(identifier);
	}

	/**
	 * Create the writer that will write the information to the particular
	 * output stream.
	 *
	 * @param out the writer for the output stream
	 * @param identifier the identifier written as the type attribute
	 */
	public TSServiceInputDataXMLWriter(Writer out, String identifier) {
		super(out);
		init(identifier);
	}

	/**
	 * Create the writer that will write the information to the particular
	 * output stream.
	 *
	 * @param out the writer for the output stream
	 */
	public TSServiceInputDataXMLWriter(Writer out) {
		super(out);
		init(null);
	}

	/**
	 * Create the writer that will write the information to the particular
	 * file.
	 *
	 * @param file the file to write to
	 * @param append whether data are appended to the file or not
	 * @param overwrite whether data overwrite the existing file or not
	 * @param identifier the identifier written as the type attribute
	 *
	 * @throws FileNotFoundException when the file is not found
	 */
	public TSServiceInputDataXMLWriter(File file, boolean append,
		boolean overwrite, String identifier) throws FileNotFoundException {
		super(file, append, overwrite);
		init(identifier);
	}

	/**
	 * Create the writer that will write the information to the particular
	 * file.
	 *
	 * @param file the file to write to
	 * @param append whether data are appended to the file or not
	 * @param overwrite whether data overwrite the existing file or not
	 *
	 * @throws FileNotFoundException when the file is not found
	 */
	public TSServiceInputDataXMLWriter(File file, boolean append,
		boolean overwrite) throws FileNotFoundException {
		super(file, append, overwrite);
		init(null);
	}

	/**
	 * Create the writer that will write the information to the particular
	 * file.
	 *
	 * @param file the file to write to
	 * @param identifier the identifier written as the type attribute
	 *
	 * @throws FileNotFoundException when the file is not found
	 */
	public TSServiceInputDataXMLWriter(File file, String identifier) throws FileNotFoundException {
		super(file);
		init(identifier);
	}

	/**
	 * Create the writer that will write the information to the particular
	 * file.
	 *
	 * @param file the file to write to
	 *
	 * @throws FileNotFoundException when the file is not found
	 */
	public TSServiceInputDataXMLWriter(File file) throws FileNotFoundException {
		super(file);
		init(null);
	}

	/**
	 * Create the writer that will write the information to the particular
	 * file.
	 *
	 * @param filename the file to write to
	 * @param append whether data are appended to the file or not
	 * @param overwrite whether data overwrite the existing file or not
	 * @param identifier the identifier written as the type attribute
	 *
	 * @throws FileNotFoundException when the file is not found
	 */
	public TSServiceInputDataXMLWriter(String filename, boolean append,
		boolean overwrite, String identifier) throws FileNotFoundException {
		super(filename, append, overwrite);
		init(identifier);
	}

	/**
	 * Create the writer that will write the information to the particular
	 * file.
	 *
	 * @param filename the file to write to
	 * @param append whether data are appended to the file or not
	 * @param overwrite whether data overwrite the existing file or not
	 *
	 * @throws FileNotFoundException when the file is not found
	 */
	public TSServiceInputDataXMLWriter(String filename, boolean append,
		boolean overwrite) throws FileNotFoundException {
		super(filename, append, overwrite);
		init(null);
	}

	/**
	 * Create the writer that will write the information to the particular
	 * file.
	 *
	 * @param filename the file to write to
	 * @param identifier the identifier written as the type attribute
	 *
	 * @throws FileNotFoundException when the file is not found
	 */
	public TSServiceInputDataXMLWriter(String filename, String identifier)
		throws FileNotFoundException {
		super(filename);
		init(identifier);
	}

	private void init(String identifier) {
		this.identifier = identifier;
		setTagName(TagNames.TAG_SERVICE_INPUT);
	}

	public void populateDOMElement(Element element) {
		// The identifier becomes the type attribute that the reader uses to choose layout or
		// analysis.
		TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_TYPE,
				getIdentifier(), element);

		// write out the version defaults
		if (isWritingDefaults())
			fillInDefaults(element);

		// get all the options values
		List optionValues = getServiceInputData().getAllValueList();

		// sort them by their names
		Collections.sort(optionValues, new OptionNameComparator());

		// the constraint manager is written separately at the end
		ConstraintManager cmanager = null;
		Object parentObj = null;
		for (Object obj: optionValues) {
			OptionValue value = (OptionValue)obj;
			// Matching is by name suffix. Any option name ending this way is treated as the
			// constraint manager and is not written as an option.
			if (value.getName().endsWith("constraintManager")) {
				cmanager = (ConstraintManager)value.getValue();
			} else {
				// The last graph or graph-manager value seen becomes the constraints' parent. It
				// stays null if none appears before the end.
				if (value.getName().endsWith("graphManager") ||
						value.getName().endsWith("graph"))
					parentObj = value.getValue();
				writeOption(element, value);
			}
		}

		//--write the constraints------------------//

		if (cmanager != null) {
			if (!cmanager.getConstraints().isEmpty()) {
				// if constraints are present write them
				Element constrElem = TSXMLUtilities.createElement(
						TagNames.TAG_CONSTRAINTS, element);

				// write the parent attribute
				String parentID = getID(parentObj);
				TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_PARENT,
						parentID, constrElem);

				ConstraintsXMLWriter constWriter = new ConstraintsXMLWriter();
				constWriter.setParent(this);

				ServiceDefinition sd = getServiceInputData().getServiceName();
				// This assumes a service definition is set. A null one throws here.
				constWriter.setConstraintWriter(sd.getXmlWriterFactory());

				constWriter.setConstraintManager(cmanager);
				constWriter.populateDOMElement(constrElem);
			}
		}
	}

	private void writeOption(Element element, OptionValue value) {
		String optionName = value.getName();
		// With no service definition, or an option the codec does not know, the option is null,
		// and nothing is written.
		DefaultableOption option = getServiceInputData().getServiceName() == null ? null : (DefaultableOption)
			getServiceInputData().getServiceName().getLayout()
				.getCodec().getOption(optionName);

		// determine the string value
		String optionValue = convertValueToString(value.getValue(), option);

		// write the option value only if it is valid, not null and different from
		// the default one
		if (option != null && optionValue != null &&
				!TSSystem.equals(option.getDefaultValue(), value.getValue())) {
			Element optionElement = TSXMLUtilities.createElement(TagNames.TAG_OPTION,
				element);

			// write option name
			TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_NAME, optionName,
				optionElement);

			// write option value
			TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_VALUE, optionValue,
				optionElement);

			Object context = value.getContext();

			// write the context for the option
			String contextID;
			if (context != null) {
				contextID = getID(context);
			} else {
				// "none" must match the reader's marker for a context-free option.
				contextID = "none";
			}

			TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_CONTEXT, contextID,
				optionElement);
		}
	}

	/**
	 * Options without a default value are skipped. The rest are grouped by the object type encoded
	 * in their name, one optionDefaults block per type. Hashtable order makes the block order
	 * unspecified.
	 */
	private void fillInDefaults(Element element) {
		Iterator defaultedOptions = getServiceInputData().getServiceName()
			.getLayout().getCodec().getOptions().iterator();
		Hashtable optionsDefaultsByType = new Hashtable();
		while (defaultedOptions.hasNext()) {
			DefaultableOption defOption = (DefaultableOption)defaultedOptions.next();
			String objectType = getGraphObjectType(
					((Option)defOption).getName());
			if (defOption.getDefaultValue() != null) {
				List<DefaultableOption> optionDefaultsList = (List)
					optionsDefaultsByType.get(objectType);
				if (optionDefaultsList == null) {
					optionDefaultsList = new LinkedList();
					optionsDefaultsByType.put(objectType, optionDefaultsList);
				}
				optionDefaultsList.add(defOption);
			}
		}

		// create version defaults node
		Element versionDefaults = TSXMLUtilities.createElement(
			TagNames.TAG_DEFAULTS, element);

		// write out all available defaults for all object types
		Iterator objectTypes = optionsDefaultsByType.entrySet().iterator();
		while (objectTypes.hasNext()) {
			Map.Entry entry = (Map.Entry)objectTypes.next();
			String objectTypeName = entry.getKey().toString();
			Element optionDefaults = TSXMLUtilities.createElement(
				TagNames.TAG_OPTION_DEFAULTS, versionDefaults);

			// write object type to which the defaults apply
			TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_TYPE,
					objectTypeName, optionDefaults);

			Iterator defaultOptionValues = ((List)entry.getValue()).iterator();
			while (defaultOptionValues.hasNext()) {
				DefaultableOption option = (DefaultableOption)
					defaultOptionValues.next();
				String optionDefault = convertValueToString(
					option.getDefaultValue(), option);

				if (optionDefault != null) {
					Element optionDefaultElem = TSXMLUtilities.createElement(
						TagNames.TAG_OPTION_DEFAULT, optionDefaults);

					// write the name of the option
					TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_NAME,
							((Option)option).getName(), optionDefaultElem);

					// write the string value of the default
					TSXMLUtilities.writeStringAttribute(AttributeNames.ATTR_VALUE,
							optionDefault, optionDefaultElem);
				}
			}
		}
	}

	/**
	 * Takes the segment before the last colon. For example, "a:node:width" gives "node". A name
	 * without a colon throws StringIndexOutOfBoundsException.
	 */
	private String getGraphObjectType(String s) {
		String result = s.substring(0, s.lastIndexOf(':'));
		return result.substring(result.lastIndexOf(':') + 1);
	}

	protected void setObjectToWrite(Object obj) {
		if (obj instanceof TSServiceInputData)
			setServiceInputData((TSServiceInputData)obj);
	}

	/**
	 * Returns the input data being written.
	 */
	public TSServiceInputData getServiceInputData() {
		return serviceInputData;
	}

	/**
	 * Sets the input data to be written with this writer.
	 */
	public void setServiceInputData(TSServiceInputData serviceInputData) {
		this.serviceInputData = serviceInputData;

		if (identifier == null) {
			ServiceDefinition def = this.serviceInputData.getServiceName();
			if (def != null) {
				identifier = def.getServiceName();
			} else {
				identifier = "serviceInput";
			}
		}
	}

	private String convertValueToString(Object value, DefaultableOption option) {
		String optionValue = null;
		if (value != null && option != null) {
			optionValue = value.toString();
			// value.toString() is kept only when the option has no value class and there is no
			// service definition.
			if (((Option)option).getValueClass() != null)
				optionValue = ((Option)option).formatValue(value);
			else {
				String type = ((Option)option).getTypeName();

				ServiceDefinition sd = getServiceInputData().getServiceName();

				if (sd != null)
					optionValue = sd.formatValue(type, value, this);
			}
		}

		return optionValue;
	}

	/**
	 * Returns the identifier written as the type attribute.
	 *
	 * @return the identifier written as the type attribute
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * Sets the identifier written as the type attribute.
	 *
	 * @param identifier the identifier written as the type attribute
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * Indicates whether the default values of all options are written.
	 * By default, they are written.
	 *
	 * @return <code>true</code> if the defaults are also written;
	 * <code>false</code> otherwise
	 */
	public boolean isWritingDefaults() {
		return writeDefaults;
	}

	/**
	 * Sets whether the default values of all options are written.
	 *
	 * @param writeDefaults <code>true</code> if the defaults are also written;
	 * <code>false</code> otherwise
	 */
	public void setWritingDefaults(boolean writeDefaults) {
		this.writeDefaults = writeDefaults;
	}

	private static class OptionNameComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			OptionValue ov1 = (OptionValue)o1;
			OptionValue ov2 = (OptionValue)o2;

			return ov1.getName().compareTo(ov2.getName());
		}
	}
}
