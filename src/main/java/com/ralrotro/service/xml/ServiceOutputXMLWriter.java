/*
 * Writes a TSServiceOutputData as a "serviceOutput" element that holds one "option" child for each
 * option with a non-null value. Each child carries the option name and the value, formatted by the
 * data's own service according to its output option definition. It also carries a context that
 * names the owning object by ID. setObjectToWrite is the hook that takes in the object; anything
 * other than a TSServiceOutputData is ignored, and the previous reference is kept.
 */
package com.ralrotro.service.xml;

import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.OutputOption;
import com.ralrotro.util.option.OptionEntry;
import com.ralrotro.util.xml.TSTopLevelXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class ServiceOutputXMLWriter extends TSTopLevelXMLWriter{

  // Instance Data Members
  ////////////////////////////////////////////////////////////////////
  
  /**
   * Local reference to the object being written.
   */
  TSServiceOutputData serviceOutputData;
  
  
  // Constructors
  ////////////////////////////////////////////////////////////////////
  
  /**
   * Constructs an XML writer instance for {@link com.ralrotro.service.TSServiceOutputData} objects.
   */
  public ServiceOutputXMLWriter() {
    super();
    // Every constructor ends in initialize, so the root tag is the same whatever the destination.
    initialize();
  }  
  
  /**
   * Constructs an XML writer instance for {@link com.ralrotro.service.TSServiceOutputData} objects.
   *
   * @param writer_ The writer to write the {@link com.ralrotro.service.TSServiceOutputData} object to.
   */
  public ServiceOutputXMLWriter(Writer writer_) {
    super(writer_);
    initialize();
  }  
  
  /**
   * Constructs an XML writer instance for {@link com.ralrotro.service.TSServiceOutputData} objects, writing
   * to the specified file.
   *
   * @param file_ The file to write the {@link com.ralrotro.service.TSServiceOutputData} object to.
   * @param indent_ The indentation flag passed to the base writer.
   * @param compress_ The compression flag passed to the base writer.
   */
  public ServiceOutputXMLWriter(File file_,
                             boolean indent_,
                             boolean compress_)
  throws FileNotFoundException {
    super(file_, indent_, compress_);
    initialize();
  }  
  
  /**
   * Constructs an XML writer instance for {@link com.ralrotro.service.TSServiceOutputData} objects.
   *
   * @param file_ The file to write the {@link com.ralrotro.service.TSServiceOutputData} object to.
   */
  public ServiceOutputXMLWriter(File file_)
  throws FileNotFoundException {
    super(file_);
    initialize();
  }  
  
  /**
   * Constructs an XML writer instance for {@link com.ralrotro.service.TSServiceOutputData} objects, writing
   * to the specified file.
   *
   * @param filename_ The name of the file to write the {@link com.ralrotro.service.TSServiceOutputData} object to.
   * @param indent_ The indentation flag passed to the base writer.
   * @param compress_ The compression flag passed to the base writer.
   */
  public ServiceOutputXMLWriter(String filename_,
                             boolean indent_,
                             boolean compress_)
  throws FileNotFoundException {
    super(filename_, indent_, compress_);
    initialize();
  }  
  
  /**
   * Constructs an XML writer instance for {@link com.ralrotro.service.TSServiceOutputData} objects.
   *
   * @param filename_ The name of the file to write the {@link com.ralrotro.service.TSServiceOutputData} object to.
   */
  public ServiceOutputXMLWriter(String filename_)
  throws FileNotFoundException {
    // In this form, indentation and compression are both off.
    this(filename_, false, false);
  }
  
  
  /**
   * Sets the tag name for a service output document.
   */
  private void initialize() { 
    setTagName("serviceOutput");
  }
  
  
  
  /**
   * Creates <option> elements for each option with a value in the 
   * output data being written and adds them to the given element.
   *
   * @param parentElement_ The element to write option data to.
   */
  public void populateDOMElement(Element parentElement_) {
    // getAllValueList supplies every stored option entry, across all owners, including general
    // options.
    List options = getServiceOutputData().getAllValueList();
    Iterator optionsIterator = options.iterator();
    while (optionsIterator.hasNext()) {
      OptionEntry option = (OptionEntry) optionsIterator.next();
      // Options without a value produce no element at all.
      if (option.getValue() != null){
        Element optionElement = TSXMLUtilities.createElement("option", parentElement_);
        String name = option.getName();
        TSXMLUtilities.writeStringAttribute("name", name, optionElement);
        // Each written option needs an output option definition of the same name in the service
        // description. Its type drives formatting, and its label selects the context format below.
        OutputOption def = (OutputOption)getServiceOutputData().getServiceName().getServiceDescription().getOutputOptions().getItem(name);
        TSXMLUtilities.writeStringAttribute("value", formatOptionValue(option.getValue(), def), optionElement);
        Object objectContext_ = option.getOwner();
        String context = null;
        // a node pair context is written as the IDs of both nodes
        if ("<TSNode, TSNode>".equals(def.getLabel())){
          List lst = (List)objectContext_;
          context = getID(lst.get(0)) + " " + getID(lst.get(1));
        } else if (objectContext_ != null)
           context = getID(objectContext_);
        else
          context= "none";
        TSXMLUtilities.writeStringAttribute("context", context, optionElement);
      }
    }
    
    
    
  }


  /**
   * Sets the given object as the {@link com.ralrotro.service.TSServiceOutputData} object to write. If the 
   * given object extends {@link com.ralrotro.service.TSServiceOutputData}, then it becomes the reference to the service output data.
   */
  protected void setObjectToWrite(Object o_) {
    if (o_ instanceof TSServiceOutputData) {
      setServiceOutputData((TSServiceOutputData) o_);
    }
  }
  
  
  /**
   * Returns the reference to the local {@link com.ralrotro.service.TSServiceOutputData} object
   * being written.
   *
   * @return The reference to the {@link com.ralrotro.service.TSServiceOutputData} object.
   */
  public TSServiceOutputData getServiceOutputData() {
    return serviceOutputData;
  }

  
  /**
   * Sets our local reference to the given service output data object.
   *
   * @param serviceOutputData_ The {@link com.ralrotro.service.TSServiceOutputData} object referenced by the reference.
   */
  public void setServiceOutputData(TSServiceOutputData serviceOutputData_) {
    this.serviceOutputData = serviceOutputData_;
  }
  
  
  
  /**
   * Formats through the service's convertValueToString, using the definition's type and passing
   * this writer along. Returns null when the output data names no service.
   */
  private String formatOptionValue(Object value_, OutputOption def_) {
    String optionValueString = null;
    String optionValueType = def_.getType();
    ServiceBase product = getServiceOutputData().getServiceName();
    if (product != null)
      optionValueString = product.convertValueToString(optionValueType, value_, this);
    return optionValueString;
  }
}
