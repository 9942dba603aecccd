package com.ralrotro.service.xml;

import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * This is a base class for writing constraint information
 * to an XML stream.
 *
 */
public abstract class ConstraintXMLWriter extends TSXMLWriter
{
   
   /**
    * The constraint.
    */
   private TSConstraint constraint;
   
   /**
    * Populate the parent element with constraint information.
    * 
    * @param parent The target element.
    */
   public void populateDOMElement(
      
      Element parent)
   {
      // Write the ID.
      GraphObjectXMLUtilities.writeId(getID(getConstraint()), parent);
      
      // Write the name.
      Element nameElement = TSXMLUtilities.createElement("name", parent);
      // The name element is always written, and it is left empty when the constraint has no name.
      if(getConstraint().getName() != null)
      {
         TSXMLUtilities.writeValue(getConstraint().getName(), nameElement);
      }
      
      // Write the fulfilled attribute.
      Element fulfilledElement = 
         TSXMLUtilities.createElement("fulfilled", parent);
      // Writes the fulfilled flag as the text "true" or "false".
      TSXMLUtilities.writeValue(
         String.valueOf(getConstraint().isFulfilled()), fulfilledElement);
   }
   
   
   /**
    * Gets the name for the constraint.
    * 
    * @param constraint The constraint.
    * @return The name.
    */
   public abstract String getNameForConstraint(
   
      TSConstraint constraint);

   
   /**
    * Gets the constraint.
    * 
    * @return The constraint.
    */
   public TSConstraint getConstraint()
   {
      return constraint;
   }


   
   /**
    * Sets the constraint.
    * 
    * @param constraint The constraints.
    */
   public void setConstraint(
      
      TSConstraint constraint)
   {
      this.constraint = constraint;
   }
   
}
