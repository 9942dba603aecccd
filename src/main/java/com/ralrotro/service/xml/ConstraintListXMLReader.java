package com.ralrotro.service.xml;

import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Rebuilds constraints from child elements. Each tag name is mapped to a class through the
 * service's enumeration table.
 */
public class ConstraintListXMLReader extends TSXMLReader
{
   /**
    * The constraintEventHandler.
    */
   private AbstractConstraintEventHandler constraints;
   
   /**
    * The constraint reader.
    */
   private ConstraintXMLReader constraintReader;

   
   /**
    * Gets the constraintEventHandler.
    * 
    * @return The constraintEventHandler.
    */
   public AbstractConstraintEventHandler getConstraints()
   {
      return constraints;
   }


   
   /**
    * Sets the constraintEventHandler.
    * 
    * @param constraints The constraintEventHandler.
    */
   public void setConstraints(
      
      AbstractConstraintEventHandler constraints)
   {
      this.constraints = constraints;
   }

   
   /**
    * Gets the constraint reader.
    * 
    * @return The constraint reader.
    */
   public ConstraintXMLReader getConstraintReader()
   {
      return constraintReader;
   }


   
   /**
    * Sets the constraint reader.
    * 
    * @param constraintReader The constraint reader.
    */
   public void setConstraintReader(
      
      ConstraintXMLReader constraintReader)
   {
      this.constraintReader = constraintReader;
      // Gives the constraint reader this list reader as its parent. A null reader throws
      // NullPointerException here.
      this.constraintReader.setParent(this);
   }

   /**
    * Process the DOM element for the constraint list.
    * 
    * @param element The constraint list element.
    */
   public void processDOMElement(
      
      Element element) 
      throws TSObjectNotFoundException
   {
      NodeList children = element.getChildNodes();    
      // Iterates raw child nodes, so text and comment nodes between elements are skipped by the
      // type check below.
      for(int i = 0; i < children.getLength(); i++)
      {
         Node child = children.item(i);
         String childTagName = child.getNodeName();
                 
         // Make sure the node is an element node.
         if(child.getNodeType() == Node.ELEMENT_NODE)
         {
            Element childElement = (Element)child;
            
            // The parent must be a TSServiceInputDataXMLReader, or the cast throws
            // ClassCastException.
            try
            {
               // Get the enumeration table from the service input data. 
               ServiceBase service = ((TSServiceInputDataXMLReader) 
                  getParent()).getServiceInputData().getServiceName(); 
               
               // Without a service, no tag name can be mapped, and every child is skipped.
               if(service != null)
               {
                  Class constraintClass = service.getEnumerationTable().
                     getTypeForName(childTagName);
   
                  // Tags with no registered class are ignored.
                  if (constraintClass != null)
                  {
                     // The class needs an accessible no-argument constructor. Otherwise the
                     // exceptions below are swallowed and that element is skipped silently.
                     TSConstraint constraint = 
                        (TSConstraint)constraintClass.newInstance();
                     constraintReader.setConstraint(constraint);
                     constraintReader.processDOMElement(childElement);
                     
                     // The constraint is added before validity is computed, so an invalid
                     // constraint is still kept, marked invalid.
                     constraints.addConstraint(constraint);
                     
                     // Validate the constraint objects.
                     constraint.setValid(constraint.checkValidity());
                  }
               }
            }
            catch(IllegalAccessException exception)
            {
               // Ignore errors.
            }
            catch(InstantiationException exception)
            {
               // Ignore errors.
            }

         }
      }
   }

}
