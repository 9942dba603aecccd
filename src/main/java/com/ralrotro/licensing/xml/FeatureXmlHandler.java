package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.FeatureName;
import com.ralrotro.licensing.LicenseData;
import com.ralrotro.licensing.FeatureSet;

import org.w3c.dom.Element;

/**
 * Handles XML processing for a Feature element.
 */
public class FeatureXmlHandler extends XmlTagHandler
{
    /**
     * The entire model to get data into.
     */
    private LicenseData model;

    private FeatureSetXmlHandler featureSetHandler;

    public void parse(Element element)
    {
        // A missing name attribute gives the empty string here, not null.
        String featureName = element.getAttribute("name");
        FeatureSet fs = new FeatureSet();
        fs.setFeatureName(new FeatureName(featureName));
        // The shared feature-set handler is reconfigured on every call, so this method cannot be
        // re-entered or used from several threads at once.
        featureSetHandler.setFeatureSet(fs);
        featureSetHandler.setParent(this);
        featureSetHandler.parse(element);
        // The feature set is added only after its children have been parsed into it.
        model.addFeatureSet(fs);
    }

    /**
     * @return <code>model</code>.
     */
    public LicenseData getModel()
    {
        return model;
    }

    /**
     * Sets the model.
     *
     * @param model the new model to set for.
     */
    public void setModel(LicenseData model)
    {
        this.model = model;
    }

    public void setFeatureSetHandler(FeatureSetXmlHandler handler) {
           featureSetHandler = handler;
       }
}
