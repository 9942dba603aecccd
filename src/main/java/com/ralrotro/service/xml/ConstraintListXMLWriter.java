package com.ralrotro.service.xml;

import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Writes every constraint of an event handler, one child element each, with a single shared
 * ConstraintXMLWriter.
 */
public class ConstraintListXMLWriter extends TSXMLWriter
{
   /**
    * The constraint eventHandler to write.
    */
   private AbstractConstraintEventHandler constraints;
   
   /**
    * The constraint writer.
    */
   private ConstraintXMLWriter constraintWriter;
   
   
   /**
    * Gets the constraintEventHandler to write.
    * 
    * @return The constraintEventHandler to write.
    */ 
   public AbstractConstraintEventHandler getConstraints()
   {
      return constraints;
   }


   
   /**
    * Sets the constraintEventHandler to write.
    * 
    * @param constraints The constraintEventHandler to write.
    */ 
   public void setConstraints(
      
      AbstractConstraintEventHandler constraints)
   {
      this.constraints = constraints;
   }

   
   
   /**
    * Gets the constraint writer.
    * 
    * @return The constraint writer.
    */
   public ConstraintXMLWriter getConstraintWriter()
   {
      return constraintWriter;
   }


   
   /**
    * Sets the constraint writer.
    * 
    * @param constraintWriter The constraint writer.
    */
   public void setConstraintWriter(
      
      ConstraintXMLWriter constraintWriter)
   {
      this.constraintWriter = constraintWriter;
      // The writer is given this list writer as its parent. Passing null throws
      // NullPointerException here.
      this.constraintWriter.setParent(this);
   }


   /**
    * Populate the parent element with constraint information.
    * 
    * @param parent The target element.
    */
   public void populateDOMElement(
      
      Element parent)
   {
      // Iterate through all the constraints in the constraint eventhandler.
      Iterator iter = constraints.getConstraints().iterator();
      
      TSConstraint constraint;
      Element childElement;
      
      while(iter.hasNext())
      {
         // The same writer object is reused for every constraint. The element name is computed
         // before setConstraint, so getNameForConstraint must depend only on its argument.
         constraint = (TSConstraint)iter.next();
         
         // Create an element using the base constraint name.
         childElement = TSXMLUtilities.createElement(
            constraintWriter.getNameForConstraint(constraint), parent);
         
         // Write the constraint.
         constraintWriter.setConstraint(constraint);
         constraintWriter.populateDOMElement(childElement);
      }

   }

}
