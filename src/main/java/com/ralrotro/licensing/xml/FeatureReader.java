/*
 * Turns each <feature> element that DomHelper.findChildNodes finds under the given element into a
 * TSFeatureID named by its name attribute, and adds it to the feature set given beforehand through
 * setFeatureSet. processElement only adds, so features already in the set stay.
 */
package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.TSFeatureID;

import java.util.Iterator;

/**
 * Reads the <feature> elements of a <featureSet> element into a feature set,
 * the counterpart of FeatureWriter.
 */
public class FeatureReader extends XmlComponent {
    private LicenseSlots featureSet;

    /**
     * @param featureSet The feature set the features are added to.
     */
    public void setFeatureSet(LicenseSlots featureSet) {
        this.featureSet = featureSet;
    }

    public void processElement(org.w3c.dom.Element parent) {
        for (Iterator i = DomHelper.findChildNodes("feature", parent).iterator(); i.hasNext(); ) {
            org.w3c.dom.Element el = (org.w3c.dom.Element) i.next();
            // A new TSFeatureID is built per element; what happens with a repeated name depends on
            // LicenseSlots.addFeature.
            featureSet.addFeature(new TSFeatureID(el.getAttribute("name")));
        }
    }
}
