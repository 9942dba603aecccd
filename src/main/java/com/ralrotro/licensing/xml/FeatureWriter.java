package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.TSFeatureID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Write a feature to an XML document.
 */
public class FeatureWriter extends AbstractXmlWriter {
    private TSFeatureID feature;


    /**
     * Default constructor.
     */
    public FeatureWriter() {
        // The result is discarded and no parent is set yet, so this lookup always yields null.
        getProperty("feature");
    }


    /**
     * @param feature The feature to set.
     */
    public void setFeature(TSFeatureID feature) {
        this.feature = feature;
    }


    /**
     * @return Returns the feature.
     */
    public TSFeatureID getFeature() {
        return feature;
    }


    public void processElement(Element parent) {
        writeFeature(parent);
    }


    /**
     * Appends a feature element carrying only the name of the current feature; setFeature must
     * have been called first, or this throws NullPointerException.
     */
    private void writeFeature(Element parent) {
        Document doc = parent.getOwnerDocument();
        
        Element el = doc.createElement("feature");
        parent.appendChild(el);
        
        el.setAttribute("name", feature.getName());
    }
}
