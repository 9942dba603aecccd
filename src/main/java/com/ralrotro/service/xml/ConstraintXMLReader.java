/*
 * Fills a TSConstraint from an XML element. It registers the constraint under the element's ID,
 * then copies the optional "name" and "fulfilled" children. setConstraint must be called before
 * processDOMElement, because every step uses the constraint.
 */
package com.ralrotro.service.xml;

import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import org.w3c.dom.Element;

public class ConstraintXMLReader extends TSXMLReader{

  private TSConstraint constraint;
  
  

	public void processDOMElement(Element element_) throws TSObjectNotFoundException {
	  
	  setID(GraphObjectXMLUtilities.readId(element_), getConstraint());
	  
    Element nameElement = TSXMLUtilities.findElement(element_, "name");
    // A missing child leaves the matching property of the constraint as it was.
    if (nameElement != null) {
      getConstraint().setName(TSXMLUtilities.parseStringValue(nameElement));
    }
    
    Element fulfilledElement = TSXMLUtilities.findElement(element_, "fulfilled");
    if (fulfilledElement != null) {
      constraint.setFulfilled(TSXMLUtilities.parseBooleanValue(fulfilledElement));
    }
    
  }
  
  
  public TSConstraint getConstraint() {
    return constraint;
  }

  
  public void setConstraint(TSConstraint constraint) {
    this.constraint = constraint;
  }

}
