package com.ralrotro.service.xml;

import com.ralrotro.graph.xml.GraphObjectXMLUtils;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import org.w3c.dom.Element;

/**
 * Class reads the data of the constraint.
 */
public class ConstraintXMLReader extends TSXMLReader {
	/**
	 * Fills in the id, name and fulfilled flag of a constraint that was set beforehand. Absent
	 * elements leave those fields unchanged.
	 */
	private TSConstraint constraint;

	@Override
    public void processDOMElement(Element element) throws TSObjectNotFoundException {
		// The id is registered so that later references can resolve this constraint.
		setID(GraphObjectXMLUtils.parseID(element), getConstraint());

		//set name
		Element nmElement = TSXMLUtilities.findElement(element,
				TagNames.TAG_NAME);
		if (nmElement != null)
			getConstraint().setName(TSXMLUtilities.parseStringValue(nmElement));

		//set fulfilled
		Element fulfilledEle = TSXMLUtilities.findElement(element,
				TagNames.TAG_FULFILLED);
		if (fulfilledEle != null)
			constraint.setFulfilled(TSXMLUtilities.parseBooleanValue(fulfilledEle));
	}

	/**
	 * Returns the constraint that is being read.
	 *
	 * @return the constraint that is being read
	 */
	public TSConstraint getConstraint() {
		return constraint;
	}

	/**
	 * Sets the constraint that should be read.
	 *
	 * @param constraint the constraint to set
	 */
	public void setConstraint(TSConstraint constraint) {
		this.constraint = constraint;
	}
}
