/*
 * Writes a TSServiceInputData as a "serviceInput" element whose "type" attribute is the
 * identifier. An optional "defaults" block comes first, grouping every input option's default
 * value by the type segment of its key. Next come the stored options whose value differs from
 * their default, sorted by name. Last, if the data holds a non-empty constraint manager option,
 * comes a "constraints" element whose parent is the last graph or graph manager option value. This
 * is the order TSServiceInputDataXMLReader consumes: defaults by type, then options with "none" or
 * an object ID as context, then constraints.
 */
package com.ralrotro.service.xml;

import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.option.OptionEntry;
import com.ralrotro.util.option.CountedOption;
import com.ralrotro.util.xml.TSTopLevelXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Writes {@link com.ralrotro.service.TSServiceInputData} objects to XML.
 *
 */
public class TSServiceInputDataXMLWriter extends TSTopLevelXMLWriter {

  // Class Data Members
  ////////////////////////////////////////////////////////////////////
  
  /**
   * Provides the ordering for options written to the 
   * XML file.
   */
  private static class OptionNameComparator implements Comparator {

    /**
     * Compares two options by their names.
     *
     * @param key1_ An object key to be compared.
     * @param key2_ An object key to be compared.
     * @return A negative/zero/positive integer giving the order
     * of key1 and key2.
     */
    public int compare(Object key1_,
                       Object key2_) {

      // Both keys must be OptionEntry objects with non-null names. The order is plain
      // String.compareTo, so uppercase letters sort before lowercase ones.
      OptionEntry option1 = (OptionEntry) key1_;
      OptionEntry option2 = (OptionEntry) key2_;

      return option1.getName().compareTo(option2.getName());

    } // compare

  }
  
  
  // Instance Data Members
  ////////////////////////////////////////////////////////////////////
  
  /**
   * A reference to the {@link com.ralrotro.service.TSServiceInputData} object being written.
   */
  TSServiceInputData serviceInputData;
  
  /**
   * A string identifying this file.
   */
  String identifier;
  
  /**
   * Whether or not to write default settings to the XML.
   */
  boolean writingDefaults = true;
  

  // Constructors
  ////////////////////////////////////////////////////////////////////

  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects.
   */
  public TSServiceInputDataXMLWriter() {
    super();
    applyEncoding(null);
  }

  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects associated with the identifier given.
   * The identifier is written as the type attribute of the 'serviceInput' element. If no identifier is used, then
   * the name of the service is used.
   *
   * @param id_ The identifier to be written to the XML document.
   */
  public TSServiceInputDataXMLWriter(String id_) {
    super();
    applyEncoding(id_);
  }

  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects associated with the identifier given,
   * and writes them out to the specified writer.
   *
   * @param writer_ The writer to write the {@link com.ralrotro.service.TSServiceInputData} object to.
   * @param id_ The identifier to be written to the XML document.
   */
  public TSServiceInputDataXMLWriter(Writer writer_,
                                     String id_) {
    super(writer_);
    applyEncoding(id_);
  }

  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects
   * and writes them out to the specified writer.
   *
   * @param writer_ The writer to write the {@link com.ralrotro.service.TSServiceInputData} object to.
   */
  public TSServiceInputDataXMLWriter(Writer writer_) {
    super(writer_);
    applyEncoding(null);
  }
  
  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects associated with the identifier given,
   * and writes them out to the specified file.
   *
   * @param file_ The file to write the {@link com.ralrotro.service.TSServiceInputData} object to.
   * @param indent_ The indentation flag passed to the base writer.
   * @param compress_ The compression flag passed to the base writer.
   * @param id_ The identifier to be written to the XML document.
   */
  public TSServiceInputDataXMLWriter(File file_,
                                     boolean indent_,
                                     boolean compress_,
                                     String id_)
  throws FileNotFoundException {
    super(file_, indent_, compress_);
    applyEncoding(id_);
  }  
  
  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects
   * and writes them out to the specified file.
   *
   * @param file_ The file to write the {@link com.ralrotro.service.TSServiceInputData} object to.
   * @param indent_ The indentation flag passed to the base writer.
   * @param compress_ The compression flag passed to the base writer.
   */
  public TSServiceInputDataXMLWriter(File file_,
                                     boolean indent_,
                                     boolean compress_)
  throws FileNotFoundException {
    super(file_, indent_, compress_);
    applyEncoding(null);
  }  
  

  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects associated with the identifier given,
   * and writes them out to the specified file.
   *
   * @param file_ The file to write the {@link com.ralrotro.service.TSServiceInputData} object to.
   * @param id_ The identifier to be written to the XML document.
   */
  public TSServiceInputDataXMLWriter(File file_,
                                     String id_)
  throws FileNotFoundException {
    super(file_);
    applyEncoding(id_);
  }
  
  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects
   * and writes them out to the specified file.
   *
   * @param file_ the file to write the {@link com.ralrotro.service.TSServiceInputData} object to.
   */
  public TSServiceInputDataXMLWriter(File file_)
  throws FileNotFoundException {
    super(file_);
    applyEncoding(null);
  }  


  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects associated with the identifier given,
   * and writes them out to the specified file.
   *
   * @param filename_ The name of the file to write the {@link com.ralrotro.service.TSServiceInputData} object to.
   * @param indent_ The indentation flag passed to the base writer.
   * @param compress_ The compression flag passed to the base writer.
   * @param id_ The identifier to be written to the XML document.
   */
  public TSServiceInputDataXMLWriter(String filename_,
                                     boolean indent_,
                                     boolean compress_,
                                     String id_)
  throws FileNotFoundException {
    super(filename_, indent_, compress_);
    applyEncoding(id_);
  }  
  
  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects
   * and writes them out to the specified file.
   *
   * @param filename_ The name of the file to write the {@link com.ralrotro.service.TSServiceInputData} object to.
   * @param indent_ The indentation flag passed to the base writer.
   * @param compress_ The compression flag passed to the base writer.
   */
  public TSServiceInputDataXMLWriter(String filename_,
                                     boolean indent_,
                                     boolean compress_)
  throws FileNotFoundException {
    super(filename_, indent_, compress_);
    applyEncoding(null);
  }  
  

  /**
   * Constructs a XML writer instance for {@link com.ralrotro.service.TSServiceInputData} objects associated with the identifier given,
   * and writes them out to the specified file.
   *
   * @param filename_ the name of the file to write the {@link com.ralrotro.service.TSServiceInputData} object to.
   * @param id_ The identifier to be written to the XML document.
   */
  public TSServiceInputDataXMLWriter(String filename_,
                                     String id_)
  throws FileNotFoundException {
    super(filename_);
    applyEncoding(id_);
  }
  
  /**
   * Sets the identifier and the tag name for the constructors.
   *
   * @param id_ The ID to be used in writing the file.
   */
  private void applyEncoding(String id_) {
    // Every constructor ends here. A null identifier is later replaced in setServiceInputData with
    // the service's default name or "serviceInput".
    identifier = id_;
    setTagName("serviceInput");
  }


  // Instance methods
  ////////////////////////////////////////////////////////////////////
  
  
  /**
   * Adds XML elements for the option information in the 
   * {@link com.ralrotro.service.TSServiceInputData} object to the element given.
   *
   * @param parentElement_ The DOM element to which data is written.
   */
  public void populateDOMElement(Element parentElement_) {
    
    // The identifier must be resolved by this point, normally by setServiceInputData; the reader
    // matches this attribute against service names when it has to choose a service.
    TSXMLUtilities.writeStringAttribute("type", getIdentifier(), parentElement_);
    
    // Defaults are written before options, matching the reader, which applies them first so that
    // explicit options override them.
    if (isWritingDefaults()) {
      writeDefaults(parentElement_);
    }


    
    // Start writing the options. Since the constraint manager must be
    // written after the options, its value is saved and written last.
    // The value of the last graph manager or graph option is also saved
    // and used as the context for the constraint manager.
    List allOptions = getServiceInputData().getAllValueList();
    // Sorting makes the element order stable, and it also decides which graph option counts as the
    // last one below.
    ListSorter.sort(allOptions, new OptionNameComparator());
    AbstractConstraintEventHandler constraintManager = null;
    Object lastObject = null;
    
    Iterator optionsIterator = allOptions.iterator();
    while (optionsIterator.hasNext()) {
      com.ralrotro.util.option.OptionEntry option = (com.ralrotro.util.option.OptionEntry) optionsIterator.next();
      // Names ending in "constraintManager" are held back rather than written as options; if there
      // are several, only the last in name order is kept.
      if (!option.getName().endsWith("constraintManager")) {
        // This is a suffix test, so any name ending in "graph" counts; the value of the last such
        // option in name order becomes lastObject.
        if (option.getName().endsWith("graphManager") || option.getName().endsWith("graph")) {
          lastObject = option.getValue();
        }  
        writeOption(parentElement_, option);
      } else {
        constraintManager = (AbstractConstraintEventHandler)option.getValue();
      }
    }
    
    // if there is a constraint manager, write it
    if (constraintManager != null && !constraintManager.getConstraints().isEmpty()) {
      Element constraintsElement = TSXMLUtilities.createElement("constraints", parentElement_);
      // The parent is the ID of lastObject, which is null when no graph or graph manager option
      // was seen.
      TSXMLUtilities.writeStringAttribute("parent", getID(lastObject), constraintsElement);
      
      // A nested writer handles the constraint list. It uses this writer as its parent and the
      // service's constraint writer, so a service must be set whenever constraints exist.
      ConstraintListXMLWriter constraintListWriter = new ConstraintListXMLWriter();
      constraintListWriter.setParent(this);
      constraintListWriter.setConstraintWriter(getServiceInputData().getServiceName().getConstraintWriter());
      constraintListWriter.setConstraints(constraintManager);
      constraintListWriter.populateDOMElement(constraintsElement);
      
    }
       
  }
  
  
  /**
   * Writes the information for the given option to the given element, unless the
   * option has its default value.
   *
   * @param parentElement_ The element to write the option to.
   * @param option_ The option whose information to write.
   */
  private void writeOption(Element parentElement_, OptionEntry option_) {
    String optionName = option_.getName();
    ServiceBase serviceName = getServiceInputData().getServiceName();

    // With no service there is no definition, and the option is then not written.
    com.ralrotro.util.option.CountedOption option = serviceName == null ? null : (com.ralrotro.util.option.CountedOption)
      serviceName.getServiceDescription().getInputOptions().getItem(optionName);
    
    // Write the info for the option, if there is one.
    String optionValueString = formatOptionValue(option_.getValue(), option);
    // Options at their default value are left out; the reader likewise skips storing a default
    // value when nothing is stored yet.
    if (option != null && optionValueString != null && !com.ralrotro.util.TSSystem.equals(option.getDefaultValue(), option_.getValue())) {
      Element optionElement = TSXMLUtilities.createElement("option", parentElement_);
      TSXMLUtilities.writeStringAttribute("name", optionName, optionElement);
      TSXMLUtilities.writeStringAttribute("value", optionValueString, optionElement);
      Object objectContext_ = option_.getOwner();
      String context = null;
      // The owner's ID, or "none" for a general option, the marker that the reader maps back to a
      // null context.
      if (objectContext_ != null) {
        context = getID(objectContext_);
      } else {
        context = "none";
      }
      TSXMLUtilities.writeStringAttribute("context", context, optionElement);
    }
  }
  
  
  /**
   * Writes the default values of the service's input options, grouped by type,
   * to the given element.
   *
   * @param parentElement_ The properties element to write to.
   */
  private void writeDefaults(Element parentElement_) {
    // Without a service nothing is written, not even an empty defaults element.
    ServiceBase serviceName = getServiceInputData().getServiceName();
    if (serviceName != null){
      Iterator optionsIter = serviceName.getServiceDescription().getInputOptions().getItems().iterator();
      Hashtable optionsByType = new Hashtable();
      while (optionsIter.hasNext()) {
        CountedOption option = (CountedOption) optionsIter.next();
        String simpleName = getOptionSimpleName(option.getKey());
        // Only options with a non-null default that are not excluded are grouped, so excluded
        // options never appear in the defaults block.
        if (option.getDefaultValue() != null && !option.isExcludedFromDefaults()) {
          List options = (List) optionsByType.get(simpleName);
          if (options == null) {
            options = new LinkedList();
            optionsByType.put(simpleName, options);
          }
          options.add(option);
        }
      }
      // Created even when no option qualified, which gives an empty defaults element.
      Element defaultsElement = TSXMLUtilities.createElement("defaults", parentElement_);
      // Hashtable iteration order is not defined, so the order of the groups can vary. The reader
      // keys groups by type, so the order does not matter there.
      Iterator optionListsIterator = optionsByType.entrySet().iterator();
      while (optionListsIterator.hasNext()) {
        Map.Entry entry = (Map.Entry) optionListsIterator.next();
        Element optionDefaults = TSXMLUtilities.createElement("optionDefaults", defaultsElement);
        TSXMLUtilities.writeStringAttribute("type", entry.getKey().toString(), optionDefaults);
        List options = (List) entry.getValue();
        Iterator optionsIterator = options.iterator();
        while (optionsIterator.hasNext()) {
          CountedOption option = (CountedOption) optionsIterator.next();
          String optionValueString = formatOptionValue(option.getDefaultValue(), option);
          // An option whose default cannot be formatted is skipped, but the element for its group
          // remains.
          if (optionValueString != null) {
            Element optionDefault = TSXMLUtilities.createElement("optionDefault", optionDefaults);
            TSXMLUtilities.writeStringAttribute("name", option.getKey(), optionDefault);
            TSXMLUtilities.writeStringAttribute("value", optionValueString, optionDefault);
          } 
        }
      }
    }
  }


  /**
   * Returns the part of the option name between its last two colons, which
   * is used as the type of the option.
   *
   * @param optionName_ The option name as defined.
   * @return The type part of the option name.
   */
  private String getOptionSimpleName(String optionName_) {
    // The key must contain at least one colon; otherwise substring gets -1 and throws. For "a:b:c"
    // the first step gives "a:b" and the second gives "b". For "b:c", lastIndexOf in the second
    // step gives -1, so the whole prefix "b" is returned.
    String shortLabel = optionName_.substring(0, optionName_.lastIndexOf(':'));
    return shortLabel.substring(shortLabel.lastIndexOf(':') + 1);
  }


  /**
   * Sets the given object as the {@link com.ralrotro.service.TSServiceInputData} object to write. If the 
   * given object extends {@link com.ralrotro.service.TSServiceInputData}, then it becomes the reference to the service input data.
   */
  protected void setObjectToWrite(Object o_) {
    // Any other type is ignored, and the current reference is kept.
    if (o_ instanceof TSServiceInputData) {
      setServiceInputData((TSServiceInputData) o_);
    }
  }
  
  /**
   * Returns the reference to the local {@link com.ralrotro.service.TSServiceInputData} object
   * being written.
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
    // An identifier from a constructor or setIdentifier wins. The given data must be non-null,
    // since its service name is read here.
    if (identifier == null) {
      ServiceBase product = this.serviceInputData.getServiceName();
      if (product != null)
        identifier = product.getDefaultName();
      else 
        identifier = "serviceInput";
    }
  }
  
    
  private String formatOptionValue(Object value_, CountedOption def_) {
    String optionValueString = null;
    // No value or no definition gives null, which makes both callers skip the entry.
    if (value_ == null || def_ == null) {
      optionValueString = null;
    } else if (def_.getValueMap() != null) {
      // Enumerated options write the map key for their value, the reverse of the reader's
      // lookupValue.
      optionValueString = def_.lookupKey(value_);
    } else {
      String optionValueType = def_.getType();
      ServiceBase product = getServiceInputData().getServiceName();
      // Otherwise the service converter formats the value by the definition's type; toString is
      // the fallback when there is no service.
      if (product != null)
        optionValueString = product.convertValueToString(optionValueType, value_, this);
      else
        optionValueString = value_.toString();
    }
    return optionValueString;
  }
  
  /**
   * Returns the identifier assigned to the options written by this 
   * writer.
   *
   * @return The identifier assigned to the options.
   */
  public String getIdentifier() {
    return identifier;
  }

  /**
   * Sets the identifier to be used for options written using this writer.
   *
   * @param id_ The identifier to be assigned to options written by this
   * writer.
   */
  public void setIdentifier(String id_) {
    this.identifier = id_;
  }

  public boolean isWritingDefaults() {
    return writingDefaults;
  }

  public void setWritingDefaults(boolean writeDefaults) {
    this.writingDefaults = writeDefaults;
  }
}
