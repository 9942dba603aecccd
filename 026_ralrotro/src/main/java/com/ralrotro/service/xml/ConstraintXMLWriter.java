package com.ralrotro.service.xml;

import com.ralrotro.graph.xml.GraphObjectXMLUtils;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * Subclasses supply getNameForConstraint. The shared ID, name and fulfilled fields are written
 * here.
 */
public abstract class ConstraintXMLWriter extends TSXMLWriter {
    /**
     * The <code>Constraint</code> that the <code>ConstraintXMLWriter</code>
     * is writing.
     */
    private TSConstraint constraint;


    /**
     * The <code>populateDOMElement</code> method is called to write
     * the <code>Constraint</code> attributes to the <code>Element</code>.
     * <p>
     *
     * @param    element        The <code>Element</code> in which to write
     *                        the <code>Constraint's</code> attributes.
     */

    public void populateDOMElement(Element element) {
        // The constraint must be set before this is called, because the name lookup below
        // dereferences it without a null check.
        GraphObjectXMLUtils.writeID(getID(getConstraint()), element);
        // write the constraint name
        Element nameElement = TSXMLUtilities.createElement(
        										"name",
        										element);
        // The name element is always emitted. A null name leaves it empty rather than omitting it.
        if (getConstraint().getName() != null) {
            TSXMLUtilities.writeValue(getConstraint().getName(), nameElement);
        }

        // write the constraint fulfilment status
        Element fulfilledElement = TSXMLUtilities.createElement(
        										"fulfilled",
        										element);
        // This is stored as the text "true" or "false".
        TSXMLUtilities.writeValue(
        				String.valueOf(getConstraint().isFulfilled()),
        				fulfilledElement);
    }

    /**
     * Get the name to put in front of a constraint.
     * @param constraint The constraint to get the name of.
     * @return The name for the given constraint.
     */
     public abstract String getNameForConstraint(TSConstraint constraint);

    /**
     * Returns the constraint backed by this writer.
     * @return The constraint backed by this writer.
     */
    public TSConstraint getConstraint() {
        return constraint;
    }

    /**
     * Sets the constraint backed by this writer.
     * @param aValue Constraint to remember for writing.
     */

    public void setConstraint(TSConstraint aValue) {
	    constraint = aValue;
    }

}
