/*
 * Turns a namedUsers or hostids DOM element into a limits definition and registers it with a
 * License set beforehand through setLicenseModel. processElement walks the element's direct child
 * elements. For each one it looks up the named feature set in the License, records that set's
 * maximum in the definition, and sizes the set's user or host slots to the same maximum. The
 * timing attributes go to static setters on the slot classes rather than to the feature set. The
 * definition is added to the License once all children have been read.
 */
package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.License;
import com.ralrotro.licensing.definition.HostIdLimits;
import com.ralrotro.licensing.definition.LimitDefinition;
import com.ralrotro.licensing.definition.NamedUserLimits;
import com.ralrotro.licensing.util.HostSlot;
import com.ralrotro.licensing.util.Slot;
import com.ralrotro.licensing.util.UserSlot;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Creates a limits object for a file defined by an XML file.
 */
public class DefinitionXmlReader extends XmlComponent {


    /**
     * Supplies feature-set lookups and receives the finished definition; it must be set before
     * processElement, or the first model access throws NullPointerException.
     */
    private License licenseModel;

    /**
     * Generates a new limits definition from a DOM element
     * modelling its XML definition. Adds the object to the
     * license model.
     *
     * @param element the DOM element.
     */
    public void processElement(Element element) {
        // Stays null when the element is neither namedUsers nor hostids, and that null is then
        // passed to addDefinition.
        LimitDefinition def = null;
        if (element.getNodeName().equals("namedUsers")) {
            def = new NamedUserLimits();
            NodeList children = element.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child instanceof Element) {
                    if (child.getNodeName().equals("users")) {
                        Element e = (Element)child;
                        String featureName = e.getAttribute("featureSet");
                        // An absent attribute reads as an empty string, so a missing max,
                        // slotTimeOutPeriod or evictProtectionPeriod makes parsing throw
                        // NumberFormatException, and the definition is never added.
                        int max = Integer.parseInt(e.getAttribute("max"));
                        long slotTimeOutValue = Long.parseLong(e.getAttribute("slotTimeOutPeriod"));
                        long protection = Long.parseLong(e.getAttribute("evictProtectionPeriod"));
                        LicenseSlots slot = licenseModel.getFeatureSet(featureName);
                        ((NamedUserLimits)def).setLimit(slot, max);
                        slot.initUserSlots(max);
                        // These are static calls, so with several users children the last one
                        // processed leaves its values set; e.g. slotTimeOutPeriod 60000 then 30000
                        // leaves 30000.
                        UserSlot.setAccessTime(slotTimeOutValue);
                        Slot.setTimeout(protection);
                    }
                }
            }
        } else if (element.getNodeName().equals("hostids")) {
            def = new HostIdLimits();
            NodeList children = element.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child instanceof Element) {
                    if (child.getNodeName().equals("hosts")) {
                        Element e = (Element)child;
                        String featureName = e.getAttribute("featureSet");
                        int max = Integer.parseInt(e.getAttribute("max"));
                        long slotTimeOutValue = Long.parseLong(e.getAttribute("slotTimeOutPeriod"));
                        long protection = Long.parseLong(e.getAttribute("evictProtectionPeriod"));
                        LicenseSlots slot = licenseModel.getFeatureSet(featureName);
                        ((HostIdLimits)def).setLimit(slot, max);
                        // Same steps as the users branch, but the limit goes into a HostIdLimits
                        // and host slots are sized, e.g. max="3" gives initHostSlots(3).
                        slot.initHostSlots(max);
                        HostSlot.setAccessTime(slotTimeOutValue);
                        Slot.setTimeout(protection);
                    }
                }
            }
        }
        // Runs after the loop, so one definition holding every limit read is registered per call.
        licenseModel.addDefinition(def);
    }


    /**
     * The model object modelled by the scheme.
     *
     * @return License
     */
    public License getLicenseModel() {
        return licenseModel;
    }


    /**
     * The model object modelled by the scheme.
     *
     * @param license License
     */
    public void setLicenseModel(License license) {
        // Later processElement calls use this model; definitions already added stay in the
        // previous one.
        licenseModel = license;
    }


}
