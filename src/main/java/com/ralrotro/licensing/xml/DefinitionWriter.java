/*
 * Writes a LimitDefinition under a parent element. The new element is named by the definition
 * itself, and it holds one child per feature set, in the order given by getSortedKeys().
 * NamedUserLimits produce "users" children and HostIdLimits produce "hosts" children. Each child
 * carries the feature set name, its limit, and two timing values. Any other definition type yields
 * an empty element.
 */
package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.definition.HostIdLimits;
import com.ralrotro.licensing.definition.LimitDefinition;
import com.ralrotro.licensing.definition.NamedUserLimits;
import com.ralrotro.licensing.util.HostSlot;
import com.ralrotro.licensing.util.Slot;
import com.ralrotro.licensing.util.UserSlot;

import org.w3c.dom.Document;

/**
 * Write the definition of license limits to an XML document. Limit definitions
 * restrict the number of users or hosts per feature set.
 */
public class DefinitionWriter extends AbstractXmlWriter {
    /**
     * Must be set before processElement; it is dereferenced immediately for the element name.
     */
    private LimitDefinition definition;

    /**
     * Get the limit definition.
     *
     * @return The limit definition.
     */
    public LimitDefinition getDefinition() {
        return definition;
    }

    /** Set the limit definition. */
    public void setDefinition(LimitDefinition definition) {
        this.definition = definition;
    }

    /** Create the element structure for the license limit definition. */
    public void processElement(org.w3c.dom.Element parent) {
        Document doc = parent.getOwnerDocument();
        org.w3c.dom.Element el = doc
            .createElement(definition.getName());
        parent.appendChild(el);
        if(definition instanceof NamedUserLimits) {
            NamedUserLimits users = (NamedUserLimits)definition;
            java.util.List<LicenseSlots> sets = users.getSortedKeys();
            for(LicenseSlots featureSet: sets) {
                String featureSetName = featureSet.getLicense().getName();
                int max = users.getLimit(featureSet);
                // Both timing values come from static getters, so every child gets the same
                // numbers. For example, two feature sets yield two "users" elements with identical
                // slotTimeOutPeriod and evictProtectionPeriod; only featureSet and max differ.
                long slotTimeOutPeriod = UserSlot.getAccessTime();
                long evictProtectionPeriod = Slot.getTimeout();
                org.w3c.dom.Element child = doc.createElement("users");
                el.appendChild(child);
                DomHelper.setStringAttribute("featureSet", featureSetName,
                    child);
                DomHelper.setIntAttribute("max", max, child);
                DomHelper.setLongAttribute("slotTimeOutPeriod",
                    slotTimeOutPeriod, child);
                DomHelper.setLongAttribute("evictProtectionPeriod",
                    evictProtectionPeriod, child);
            }
        } else if(definition instanceof HostIdLimits) {
            HostIdLimits hosts = (HostIdLimits)definition;
            java.util.List<LicenseSlots> sets = hosts.getSortedKeys();
            for(LicenseSlots featureSet: sets) {
                String featureSetName = featureSet.getLicense().getName();
                int max = hosts.getLimit(featureSet);
                // The host branch takes its slot time-out from HostSlot instead of UserSlot, while
                // the evict protection period comes from the shared Slot.getTimeout().
                long slotTimeOutPeriod = HostSlot.getAccessTime();
                long evictProtectionPeriod = Slot.getTimeout();
                org.w3c.dom.Element child = doc.createElement("hosts");
                el.appendChild(child);
                DomHelper.setStringAttribute("featureSet", featureSetName,
                    child);
                DomHelper.setIntAttribute("max", max, child);
                DomHelper.setLongAttribute("slotTimeOutPeriod",
                    slotTimeOutPeriod, child);
                DomHelper.setLongAttribute("evictProtectionPeriod",
                    evictProtectionPeriod, child);
            }
        }
    }
}
