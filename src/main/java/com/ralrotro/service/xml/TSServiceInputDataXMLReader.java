/*
 * Reads a "serviceInput" element into a TSServiceInputData in four steps. First it chooses a
 * service when none is set. Then it applies per-type defaults from a "defaults" block to each
 * graph object, applies every "option" child to its context object, and hands any "constraints"
 * child to the service. Option names are looked up in the service's input option definitions, and
 * string values are converted through a value map or the service's converters, so nothing is set
 * when no service is known. Contexts other than "none" must already resolve through getObject;
 * default contexts come from the top-level object table.
 */
package com.ralrotro.service.xml;

import com.ralrotro.graph.TSChildGraphForestEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.CountedOption;
import com.ralrotro.util.option.OptionDefinition;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSTopLevelXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Reads {@link com.ralrotro.service.TSServiceInputData} objects from XML.
 *
 */
public class TSServiceInputDataXMLReader extends TSTopLevelXMLReader {


  // Instance Data Members
  ////////////////////////////////////////////////////////////////////
  
  /**
   * Local reference to the object being read.
   */
  TSServiceInputData serviceInputData;
  
  /**
   * Set by the constructor; if it is null there, setServiceInputData derives it, and once set it
   * is not replaced there.
   */
  String identifier;
  
  /**
   * When true, the "defaults" block is skipped and only explicit "option" elements are applied.
   */
  boolean usingLatestDefaults;

  // Constructors
  ////////////////////////////////////////////////////////////////////
  
  /**
   * Constructs an XML reader for {@link com.ralrotro.service.TSServiceInputData} objects.
   */
  public TSServiceInputDataXMLReader() {
    super();
    initialize(null);
  }
  
  
  /**
   * Constructs an XML reader for {@link com.ralrotro.service.TSServiceInputData} objects with the given identifier.
   */
  public TSServiceInputDataXMLReader(String identifier_) {
    initialize(identifier_);
  }
  
  
  /**
   * Constructs an XML reader for {@link com.ralrotro.service.TSServiceInputData} objects reading from the given Reader 
   * and using the given identifier.
   */
  public TSServiceInputDataXMLReader(Reader reader_, String identifier_) {
    super(reader_);
    initialize(identifier_);
  }
  
  
  /**
   * Constructs an XML reader for {@link com.ralrotro.service.TSServiceInputData} objects reading from the given Reader.
   */
  public TSServiceInputDataXMLReader(Reader reader_) {
    super(reader_);
    initialize(null);
  }
  
  
  /**
   * Constructs an XML reader for {@link com.ralrotro.service.TSServiceInputData} objects with the given identifier, reading from the given File.
   */
  public TSServiceInputDataXMLReader(File file_, String identifier_) {
    super(file_);
    initialize(identifier_);
  }


  /**
   * Constructs an XML reader for {@link com.ralrotro.service.TSServiceInputData} objects, reading from the given File.
   */
  public TSServiceInputDataXMLReader(File file_) {
    super(file_);
    initialize(null);
  }

  
  /**
   * Constructs an XML reader for {@link com.ralrotro.service.TSServiceInputData} objects with the given identifier, reading the file specified.
   */
  public TSServiceInputDataXMLReader(String filename_, String identifier_) {
    super(filename_);
    initialize(identifier_);
  }
  
  /**
   * Constructs an XML reader for {@link com.ralrotro.service.TSServiceInputData} objects from the specified URL.
   */
  public TSServiceInputDataXMLReader(URL url_) {
    super(url_);
    initialize(null);
  }
  
  /**
   * Constructs an XML reader for {@link com.ralrotro.service.TSServiceInputData} objects from the specified URL, using the 
   * specified identifier.
   */
  public TSServiceInputDataXMLReader(URL url_, String identifier_) {
    super(url_);
    initialize(identifier_);
  }

  /**
   * Sets the identifier and the tag name for a document of type {@link com.ralrotro.service.TSServiceInputData}.
   *
   * @param identifier_ The identifier to be used for the reader.
   *
   */
  private void initialize(String identifier_) {
    identifier = identifier_;
    // Every constructor passes through here, including with a null identifier, which leaves the
    // identifier to be derived in setServiceInputData.
    setTagName("serviceInput");
  }
  
  
  
  /**
   * Sets the {@link com.ralrotro.service.TSServiceInputData} object being read. If the given object extends {@link com.ralrotro.service.TSServiceInputData}, then our service
   * input data is set.
   *
   * @param object_ The {@link com.ralrotro.service.TSServiceInputData} object being read.
   */
  protected void setObjectToRead(Object object_) {
    // Objects of any other type are ignored, and the current reference is kept.
    if (object_ instanceof TSServiceInputData) {
      setServiceInputData((TSServiceInputData) object_);
    }
  }

  
  /**
   * Loads options and their associated data from the given element 
   * into the {@link com.ralrotro.service.TSServiceInputData} object being read.
   *
   * @param element_ The DOM element to read.
   */
  public void processDOMElement(Element element_) throws TSObjectNotFoundException {
   // if no product has been specified, pick one to use.
    if (getServiceInputData() != null && getServiceInputData().getServiceName() == null){
      // Candidate services from the layout and analysis name classes; each stays null if its class
      // cannot be loaded.
      ServiceBase product1 = null; 
      ServiceBase product2 = null; 
      try {
        // Each block takes the value of the last public static field of its class, cast to
        // ServiceBase. Any exception, including a failed cast, is swallowed and leaves the
        // candidate at whatever was last assigned.
        com.ralrotro.util.TSSystem.useReflection("com.ralrotro.service.layout.TSLayoutServiceName");
	    	Class layoutService = Class.forName("com.ralrotro.service.layout.TSLayoutServiceName");
	    	java.lang.reflect.Field[] fieldde = layoutService.getFields();
	    	 for (int ii = 0; ii < fieldde.length; ii++){
	    	   java.lang.reflect.Field field_ = fieldde[ii];
	    	   int modifiers = field_.getModifiers();
	    	   if ((modifiers & java.lang.reflect.Modifier.STATIC) != 0){
	    	      product1 = (ServiceBase)field_.get(null);
	    	    }
	    	 }
      } catch (Exception e){
      
      }
      try {
      	TSSystem.useReflection("com.ralrotro.service.analysis.TSAnalysisServiceName");
      	Class analysisService = Class.forName("com.ralrotro.service.analysis.TSAnalysisServiceName");
      	java.lang.reflect.Field[] fieldde1 = analysisService.getFields();
      	for (int ii2 = 0; ii2 < fieldde1.length; ii2++){
      	  java.lang.reflect.Field field1 = fieldde1[ii2];
      	  int modifiers1 = field1.getModifiers();
      	  if ((modifiers1 & java.lang.reflect.Modifier.STATIC) != 0){
      	      product2 = (ServiceBase)field1.get(null);
      	     }
      	 }
      } catch (Exception e){
         
      }
      // With both candidates, the "type" attribute picks the one whose default name matches; if
      // neither matches, layout is used with a warning. With one candidate, it is used without
      // checking the type. With none, the service stays null, and every later step sets nothing.
      if (product2 != null && product1 != null){
      	String type = TSXMLUtilities.parseStringAttribute("type", element_);
      	if (product1.getDefaultName().equals(type))
        		serviceInputData.setServiceName(product1);
      	else if (product2.getDefaultName().equals(type))
      	   	serviceInputData.setServiceName(product2);
      	else {
      		serviceInputData.setServiceName(product1);
      		TSSystem.println("Warning: product not specified, assuming layout product", 2);
      	}
      } else if (product1 != null) 
      	serviceInputData.setServiceName(product1); 
      else if (product2 != null) 
      	serviceInputData.setServiceName(product2); 
    }
    
    // Defaults are applied before explicit options, so an explicit option with the same name and
    // context overrides the default.
    if (!isUsingLatestDefaults())
      applyDefaults(element_);
    
    // From here on, service input data must be set, since it is used without a null check.
    List optionElements8 = TSXMLUtilities.getChildrenByName("option", element_); 
    
    Iterator optionElementsIter8 = optionElements8.iterator(); 
    while (optionElementsIter8.hasNext()) { 
      Element optionElement = (Element) optionElementsIter8.next(); 
      String context = TSXMLUtilities.parseStringAttribute("context", optionElement);
      Object optionContext = null;
      // "none" marks a general option with a null context. Any other value is an object ID that
      // must resolve, otherwise the whole read stops with TSObjectNotFoundException.
      if (!context.equals("none")) {
        optionContext = getObject(context);
        if (optionContext == null) {
          throw new TSObjectNotFoundException(context);
        }
      }
      applyOption(optionElement, optionContext);
    }
    // Constraints are handled last, after all options, and only when a service is known, since the
    // service reads them through readConstraintManager.
    Element constraints = TSXMLUtilities.findElement(element_, "constraints");
    ServiceBase product = getServiceInputData().getServiceName();
    if (constraints != null && product != null)
      product.readConstraintManager(constraints, this);
  }



  /**
   * Applies default settings for options based on the type of object that is currently
   * being read.
   *
   * @param element_ The element containing the default information.
   */
  private void applyDefaults(Element element_) {
    // Does nothing unless a "defaults" element exists and a service is known, since the service
    // maps each object to its type string.
    Element defaultsElement = TSXMLUtilities.findElement(element_, "defaults");
    if (defaultsElement != null && getServiceInputData().getServiceName() != null) {

      // fill a hash table with the option defaults elements
      Hashtable optionDefaultsElements = new Hashtable();
      List optionDefaultsElements8 = TSXMLUtilities.getChildrenByName("optionDefaults", defaultsElement); 
      
      Iterator optionDefaultsElementsIter8 = optionDefaultsElements8.iterator(); 
      while (optionDefaultsElementsIter8.hasNext()) { 
        Element optionDefaultsElement = (Element) optionDefaultsElementsIter8.next(); 
        // Keyed by the "type" attribute; if two optionDefaults share a type, the later one
        // replaces the earlier.
        optionDefaultsElements.put(TSXMLUtilities.parseStringAttribute("type", optionDefaultsElement), optionDefaultsElement);
      }


      // list possible contexts
      List contexts = openInputStream();
      Iterator contextsIter = contexts.iterator();
      while (contextsIter.hasNext()) {
        Object obj_ = contextsIter.next();
        // Objects that get no type string from the service, or whose type has no optionDefaults
        // element, get no defaults.
        String type = getServiceInputData().getServiceName().getTypeString(obj_);
        if (type != null) {
          Element optionDefaultsElement = (Element) optionDefaultsElements.get(type);
          if (optionDefaultsElement != null) {
            List optionDefaultElements8 = TSXMLUtilities.getChildrenByName("optionDefault", optionDefaultsElement); 
            
            Iterator optionDefaultElementsIter8 = optionDefaultElements8.iterator(); 
            while (optionDefaultElementsIter8.hasNext()) { 
              Element optionDefaultElement = (Element) optionDefaultElementsIter8.next(); 
              // Each optionDefault goes through the same filtering as an explicit option, with the
              // graph object as its context.
              applyOption(optionDefaultElement, obj_);
            }
          }
        }
      }
    }
  }


  /**
   * Returns the graph objects of the top level object table, without child graph forest edges.
   */
  private List openInputStream() {
    // Builds the candidate default contexts: every TSGraphObject value in the top-level object
    // table except child graph forest edges, in the table's value order.
    List contexts = new LinkedList();
    Iterator valuesIter = getTopLevelObjectTable().getValues().iterator();
    while (valuesIter.hasNext()) {
      Object obj_ = valuesIter.next();
      if (obj_ instanceof TSGraphObject && !(obj_ instanceof TSChildGraphForestEdge)) {
        contexts.add(obj_);
      }
    }
    return contexts;
  }
  
  
  /**
   * Reads the element given as an option. Loads the option name, and the 
   * value of the option into the appropriate fields of the option name-value
   * pair given. The context is also given where the context is the object
   * the option is associated with, may be null for general options, rather
   * than type-specific options.
   *
   * @param optionElement_ The element containing the option to read.
   * @param context_ The context of the option (null if this is processed as a general option).
   */
  private void applyOption(Element optionElement_, Object context_) {
    String optionName = TSXMLUtilities.parseStringAttribute("name", optionElement_);
    String optionValueString = TSXMLUtilities.parseStringAttribute("value", optionElement_);
    ServiceBase product = getServiceInputData().getServiceName();
    if (product != null){
      // Unknown option names are ignored silently, and so are all options when no service is set.
      CountedOption optionDefinition = (CountedOption)product.getServiceDescription().getInputOptions().getItem(optionName);
      if (optionDefinition != null) {
        Object optionValue = parseOptionValue(optionValueString, optionDefinition);
        Object oldValue = getServiceInputData().getValue(context_, optionName);
        // The value is stored when it differs from the definition's default, or when it replaces a
        // different non-null stored value. For example, with default 10: value 20 is stored; value
        // 10 over a stored 20 is stored and resets it; value 10 with nothing stored is skipped.
        if (!TSSystem.equals(optionValue, optionDefinition.getDefaultValue()) 
          || (oldValue != null && !TSSystem.equals(optionValue, oldValue))) {
            getServiceInputData().setOption(context_, optionName, optionValue);
        }
      }
    }
  }


  /**
   * Parses the option value with the specified type, and returns it as an object.
   *
   * @param optionValueString_ The value of the option as a String.
   * @param optionDefinition_ The definition of the option.
   */
  private Object parseOptionValue(String optionValueString_, OptionDefinition optionDefinition_) {
    Object objectValue = null;
    // Enumerated options map their XML string through the definition's value map. Others go
    // through the service's convertStringToValue by type, which gives null when there is no
    // service.
    if (optionDefinition_.getValueMap() != null) {
      objectValue = optionDefinition_.lookupValue(optionValueString_);
    } else {
        String optionValueType = optionDefinition_.getType();
        ServiceBase product = getServiceInputData().getServiceName();
        if (product != null)
          objectValue = product.convertStringToValue(optionValueType, optionValueString_, this);
    }
    return objectValue;
  }

  /**
   * Returns the reference to the local {@link com.ralrotro.service.TSServiceInputData} object
   * being read.
   *
   * @return The reference to the {@link com.ralrotro.service.TSServiceInputData} object.
   */
  public TSServiceInputData getServiceInputData() {
    return serviceInputData;
  }

  /**
   * Sets our local reference to the given service input data object, and sets the identifier, if not 
   * already set.
   *
   * @param serviceInputData_ The {@link com.ralrotro.service.TSServiceInputData} object referenced by the reference.
   */
  public void setServiceInputData(TSServiceInputData serviceInputData_) {
    this.serviceInputData = serviceInputData_;
    // An identifier from the constructor or setIdentifier wins; otherwise it is the service's
    // default name, or "serviceInput" without a service. The given data must be non-null, since it
    // is read here.
    if (identifier == null) {
      ServiceBase product = this.serviceInputData.getServiceName();
      if (product != null)
        identifier = product.getDefaultName();
      else
        identifier = "serviceInput";
    }
  }

  /**
   * Returns the identifier assigned to the options read by this 
   * reader.
   *
   * @return The identifier assigned to the options.
   */
  public String getIdentifier() {
    return identifier;
  }

  /**
   * Sets the identifier to be used for options read using this reader.
   *
   * @param id_ The identifier to be assigned to options read by this
   * reader.
   */
  public void setIdentifier(String id_) {
    this.identifier = id_;
  }

  public boolean isUsingLatestDefaults() {
    return usingLatestDefaults;
  }

  public void setUsingLatestDefaults(boolean latestDefaults) {
    this.usingLatestDefaults = latestDefaults;
  }

} // TSServiceInputDataXMLReader
