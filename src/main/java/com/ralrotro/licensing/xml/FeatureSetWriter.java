package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.TSFeatureID;

import java.util.List;

import org.w3c.dom.Document;

/**
 * Write a feature set to an XML document.
 */
public class FeatureSetWriter extends AbstractXmlWriter {
    private LicenseSlots featureSet;
    private FeatureWriter featureWriter;

    /**
     * Default constructor.
     */
    public FeatureSetWriter() {
        // The result is discarded; the call only walks the parent chain, and there is no parent
        // yet at construction.
        getProperty("featureSet");
    }

    /**
     * @return Returns the featureSet.
     */
    public LicenseSlots getFeatureSet() {
        return featureSet;
    }

    /**
     * @param featureSet The featureSet to set.
     */
    public void setFeatureSet(LicenseSlots featureSet) {
        this.featureSet = featureSet;
    }

    /** Create the element structure for the set of features. */
    public void processElement(org.w3c.dom.Element parent) {
        Document doc = parent.getOwnerDocument();
        org.w3c.dom.Element el = doc.createElement("featureSet");
        parent.appendChild(el);
        DomHelper.setStringAttribute("name",
            featureSet.getLicense().getName(), el);
        // The unchecked cast assumes getFeatures holds only TSFeatureID entries; any other type
        // fails here with ClassCastException.
        for(TSFeatureID key: (List<TSFeatureID>)featureSet.getFeatures()) {
            // One FeatureWriter is reused for every feature, so its feature and parent are reset
            // before each call.
            featureWriter.setFeature(key);
            featureWriter.setParent(this);
            featureWriter.processElement(el);
        }
    }

    /**
     * @param featureWriter The featureWriter to set.
     */
    public void setFeatureWriter(FeatureWriter featureWriter) {
        this.featureWriter = featureWriter;
    }
}
