package com.ralrotro.service.xml;

import com.ralrotro.service.ConstraintManager;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServiceConstraintsXMLReader extends TSXMLReader {
    /**
     * <code>this.constraintList</code> contains a list of the constraints,
     * or one of its derived types, that apply to this <code>ServiceData</code>.
     */
    private ConstraintManager constraintList;

    /**
     * The reader that is used to read constraints from the <code>Element</code>.
     */
    private ConstraintXMLReader constraintReader;


    /**
     * Get the <code>constraintList</code> where the read constraints are stored.
     */
    public ConstraintManager getConstraintList() {
        return constraintList;
    }

    /**
     * Set the <code>constraintList</code> where the read constraints are stored.
     */
    public void setConstraintList(ConstraintManager aValue) {
        constraintList = aValue;
    }

    /**
     * Get the <code>ConstraintXMLReader</code> that is used to read the Constraint elements.
     */
    public ConstraintXMLReader getConstraintReader() {
        return constraintReader;
    }

    /**
     * Set the <code>ConstraintXMLReader</code> that is used to read the Constraint elements.
     */
    public void setConstraintReader(ConstraintXMLReader aValue) {
        constraintReader = aValue;
        // A null argument throws NullPointerException after the field is already assigned.
        aValue.setParent( this );
    }

    /** {@inheritDoc} */
    public void processDOMElement( Element element ) throws TSObjectNotFoundException {
        NodeList constraints = element.getChildNodes();

        // Both constraintReader and constraintList must be set first, or a mapped element causes a
        // NullPointerException.
        for ( int i = 0; i < constraints.getLength(); i++ ) {
            final Node node = constraints.item( i );
            String name = node.getNodeName();
            //check for an element node as some nodes might be comments
            if ( node.getNodeType() == Node.ELEMENT_NODE ) {
                Element constraintElement = (Element) node;
                try {
                    // This assumes the parent is a TSServiceInputDataXMLReader, and any other
                    // parent throws ClassCastException. With no service set, every child is
                    // skipped.
                    ServiceDefinition serviceName = ( (TSServiceInputDataXMLReader)getParent() ).getServiceInputData().getServiceName();
                    if( serviceName != null ) {
                        //Now see if the constraint is a legal one
                        Class constraintType = serviceName.getMappingTable().getTypeForName( name );
                        if ( constraintType != null ) {
                            //Construct the constraint
                            TSConstraint constraint = (TSConstraint)constraintType.newInstance();
                            //Tell the reader to populate it
                            constraintReader.setConstraint( constraint );
                            // The single shared reader is repointed at each new constraint, so
                            // afterwards it holds only the last one.
                            constraintReader.processDOMElement( constraintElement );
                            //Add it to the list
                            constraintList.addConstraint( constraint );
                            // Validity is checked after the constraint is added, so invalid
                            // constraints stay in the list and are only flagged.
                            constraint.setValid( constraint.checkValidity() );
                        }
                    }
                } catch ( IllegalAccessException status ) {
                    //if it can't be constructed then ignore it
                } catch ( InstantiationException status ) {
                    //if it can't be constructed then ignore it
                }
            }
        }
    }
}
