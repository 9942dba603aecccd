package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.FeatureSetId;
import com.ralrotro.licensing.License;
import com.ralrotro.licensing.LicenseSlots;

/**
 * Create and populate a FeatureSet and add it to a license definition. Used
 * in the processing of XML-formatted <featureSet> elements.
 */
public class FeatureSetReader extends XmlComponent {
    private License license;
    private FeatureReader featureReader;

    /**
     * Default constructor.
     */
    public FeatureSetReader() {

    }

    public void processElement(org.w3c.dom.Element parent) {
        // A missing name attribute yields an empty string here, not null, per DOM getAttribute.
        String name = parent.getAttribute("name");

        LicenseSlots featureSet = new LicenseSlots();
        featureSet.setLicense(new FeatureSetId(name));
        // The shared FeatureReader is pointed at the new set before it reads the feature children
        // of the same element.
        featureReader.setFeatureSet(featureSet);
        featureReader.setParent(this);
        featureReader.processElement(parent);
        // The set is added only after its features are read, so a failure part-way leaves the
        // license unchanged.
        license.addFeatureSet(featureSet);
    }


    /**
     * @return Returns the license.
     */
    public License getLicense() {
        return license;
    }


    /**
     * @param license The license to set.
     */
    public void setLicense(License license) {
        this.license = license;
    }


    /**
     * @param featureReader The featureReader to set.
     */
    public void setFeatureReader(FeatureReader featureReader) {
        this.featureReader = featureReader;
    }
}
