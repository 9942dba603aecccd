/*
 * Writes each constraint held by a constraint manager as a child element of the element it is
 * given. The constraint writer supplies each child's tag name and fills in its content. Both the
 * manager and the constraint writer must be set before populateDOMElement is called.
 */
package com.ralrotro.service.xml;

import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.ConstraintManager;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Class writes the list of constraints.
 */
public class ConstraintsXMLWriter  extends TSXMLWriter {
	private ConstraintManager constraintManager;
	private ConstraintXMLWriter constraintWriter;

	public ConstraintManager getConstraintManager() {
		return constraintManager;
	}

	public void setConstraintManager(ConstraintManager constraintManager) {
		this.constraintManager = constraintManager;
	}

	public ConstraintXMLWriter getConstraintWriter() {
		return constraintWriter;
	}

	/**
	 * The writer passed in must not be null, because it is made a child of this writer here.
	 */
	public void setConstraintWriter(ConstraintXMLWriter constraintWriter) {
		this.constraintWriter = constraintWriter;
		this.constraintWriter.setParent(this);
	}

	@Override
    public void populateDOMElement(Element element) {
		// get constraints
		List constraints = constraintManager.getConstraints();

		Iterator iter = constraints.iterator();
		while (iter.hasNext()) {
			TSConstraint constraint = (TSConstraint)iter.next();
			// write constraint
			Element constraintElem = TSXMLUtilities.createElement(
					constraintWriter.getNameForConstraint(constraint), element);
			// A single constraint writer is reused for every constraint, so its constraint must be
			// set before each populate call.
			constraintWriter.setConstraint(constraint);
			constraintWriter.populateDOMElement(constraintElem);
		}
	}
}
