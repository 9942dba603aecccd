package com.ralrotro.service.xml;

import com.ralrotro.service.OutputOption;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSTopLevelXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

/**
 * Reads a "serviceOutput" XML element into a TSServiceOutputData. Option lookup and value
 * conversion both go through getOutputData(), so an output data object must be set before
 * processing.
 */
public class ServiceOutputXMLReader extends TSTopLevelXMLReader
{
   
   /**
    * Data to load option values into.
    */
   TSServiceOutputData outputData;
   
   
   /**
    * Creates a new reader.
    */
   public ServiceOutputXMLReader()
   {
      // Every constructor ends by setting the tag name, so each reader matches only
      // "serviceOutput" elements whatever its source.
      initTagName();
   }
   
   
   /**
    * Creates a new reader with the given reader.
    * 
    * @param reader The reader.
    */
   public ServiceOutputXMLReader(
   
      Reader reader)
   {
      super(reader);
      initTagName();
   }
   
   
   /**
    * Creates a new reader with the given file.
    * 
    * @param file The file name.
    */
   public ServiceOutputXMLReader(
   
      File file)
   {
      super(file);
      initTagName();
   }
   
   
   /**
    * Creates a new reader with the given file.
    * 
    * @param fileName The file name.
    */
   public ServiceOutputXMLReader(
   
      String fileName)
   {
      super(fileName);
      initTagName();
   }
   
   
   /**
    * Creates a new reader with the given URL.
    * 
    * @param url The URL.
    */
   public ServiceOutputXMLReader(
   
      URL url)
   {
      super(url);
      initTagName();
   }
   
   
   /**
    * Initializes the tag name.
    */
   private void initTagName()
   {
      setTagName("serviceOutput"); 
   }
   
   
   /**
    *  Sets the object to the read XML data into.
    *  @param obj The object.
    */
   protected void setObjectToRead(
      
      Object obj)
   {
      // Objects of any other type are ignored without error, and the output data stays as it was.
      if (obj instanceof TSServiceOutputData)
      {
         setOutputData((TSServiceOutputData)obj);
      }
   }
   

   /**
    * Process the DOM element and read the output elements from it.
    * 
    * @param root The DOM root element.
    * @throws TSObjectNotFoundException
    * @see com.ralrotro.service.TSServiceOutputData
    */
   public void processDOMElement(
   
      Element root)
      throws TSObjectNotFoundException
   {
      // Only direct "option" children are read, in document order. Each is loaded on its own, so a
      // later option with the same name and context overwrites an earlier one.
      Iterator options = TSXMLUtilities.getChildrenByName("option", root).iterator();
      Element optionElement = null;
      
      while (options.hasNext())
      {
         optionElement = (Element)options.next();
         loadOption(optionElement);
      }
   }
   
   
   /**
    * Load the output data context/value(s) for the
    * output option.
    * 
    * @param optionElement Contains the value(s) for the output option.
    */ 
   private void loadOption(
   
      Element optionElement)
      throws TSObjectNotFoundException
   {
      String name = TSXMLUtilities.parseStringAttribute("name", optionElement);
      String value = TSXMLUtilities.parseStringAttribute("value", optionElement);     
      
      // Get the option.
      OutputOption outputOption = 
         (OutputOption)getOutputData().getServiceName().getServiceDescription().getOutputOptions().getItem(name);
      
      // An option name that the service's output option table does not know is skipped without
      // error.
      if (outputOption != null)
      {
         
         String context = TSXMLUtilities.parseStringAttribute("context", optionElement);
         Object object = null;
         
         // A node-pair context is two identifiers separated by a space. With fewer than two
         // tokens, nextToken throws NoSuchElementException. Tokens after the second are ignored.
         if ("<TSNode, TSNode>".equals(outputOption.getLabel()))
         {
            List l = new ArrayList();
            StringTokenizer tokenizer = new StringTokenizer(context, " ");
            String src = tokenizer.nextToken();
            String tgt = tokenizer.nextToken();
            Object srcNode = getObject(src);
            Object tgtNode = getObject(tgt);
            
            // Source and target must both resolve to objects already read. The source is checked
            // first, so when both are missing the exception names the source.
            if(srcNode == null)
            {
               throw new TSObjectNotFoundException(src);               
            }
            else if(tgtNode == null)
            {
               throw new TSObjectNotFoundException(tgt);                              
            }
                        
            // The stored pair is a two-element list in source, target order.
            l.add(srcNode);
            l.add(tgtNode);
            object = l;
         }         
         else if (!context.equals("none"))
         {
            object = getObject(context);
            
            if (object == null)
            {
               throw new TSObjectNotFoundException(context);                              
            }
         }
                  
         // Set the option value if it is specified.
         if (value != null)
         {
            Object v = convertOptionValue(value, outputOption);
            getOutputData().setValue(object, name, v);
         }
      }
   }
   
   
   /**
    * Gets the converted option value object.
    * 
    * @param value The string representation of the value.
    * @param outputOption The option whose type determines the conversion.
    * @see com.ralrotro.service.TSServiceOutputData#setValue(Object, String, Object)
    */
   private Object convertOptionValue(
      
      String value,
      OutputOption outputOption)
   {
      Object v = null;
      String type = outputOption.getType();         
      
      // Convert the value, based on the type of the option.
      ServiceBase service = getOutputData().getServiceName();      
      
      // Without a service the converted value stays null, and null is what gets stored.
      if (service != null)
      {
         v = service.convertStringToValue(type, value, this);
      }
      
      return v;
   }
   
   
   /**
    * Retrieves the output data from which the business
    * logic layer will read the information.
    * 
    * @return TSServiceOutputData The output data.
    */
   public TSServiceOutputData getOutputData()
   {
      return outputData;
   }


   /**
    * Sets the output data from which the business
    * logic layer will write information.
    * 
    * @param outputData The output data.
    */
   public void setOutputData(

      TSServiceOutputData outputData)
   {
      this.outputData = outputData;
   }
  
}
