/*
 * Fills a TSConstraint from an XML element: the id first, then an optional name and an optional
 * fulfilled flag, each applied only when its child element is present. The constraint must be set
 * with setConstraint before processDOMElement runs, because every step writes to it.
 */
package com.ralrotro.service.xml;

import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import org.w3c.dom.Element;

/**
 * Reads constraint state from an XML element.
 */
public class ConstraintReader extends TSXMLReader
{
    
    /**
     * Reads information from specified XML element.
     *
     * @param graphObjectElement element from which to get the information
     * @exception TSObjectNotFoundException
     */
    public void processDOMElement(Element graphObjectElement)
        throws TSObjectNotFoundException
    {
        Element e = null;
        
        // Read the id.
        setID(GraphObjectXMLUtilities.readId(graphObjectElement), getConstraint());
        
        // A missing name element leaves the constraint's current name untouched.
        e = TSXMLUtilities.findElement(graphObjectElement, "name");
        if (e != null)
        {
            getConstraint().setName(TSXMLUtilities.parseStringValue(e));
        }
        e = TSXMLUtilities.findElement(graphObjectElement, "fulfilled");
        if(e != null)
        {
            // Uses the field directly, the same object that getConstraint returns.
            constraint.setFulfilled(TSXMLUtilities.parseBooleanValue(e));
        }
    }
    
    
    
    public TSConstraint getConstraint()
    {
        return constraint;
    }
    
    
    
    public void setConstraint(TSConstraint constraint)
    {
        this.constraint = constraint;
    }
    
    
    
    private TSConstraint constraint;
}
