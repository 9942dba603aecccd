/*
 * Writes a FeatureRestriction as an element named by the restriction, choosing the layout with an
 * instanceof chain in which the first match wins. Four slot-based kinds emit one child per slot
 * across every LicenseSlots value in getFeatureSetByHost(). NamedUserFeatureRestriction and
 * UnrestrictedFeatureRestriction emit "user" children. HostLockedFeatureRestriction and
 * UnrestrictedHostRestriction emit "host" children. Time, invalid-central, concurrent-usage and
 * simultaneous-instance restrictions write attributes directly on the element. A restriction
 * matching none of the types is written as an empty element.
 */
package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.HostID;
import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.UserID;
import com.ralrotro.licensing.restriction.ConcurrentUsageRestriction;
import com.ralrotro.licensing.restriction.FeatureRestriction;
import com.ralrotro.licensing.restriction.HostLockedFeatureRestriction;
import com.ralrotro.licensing.restriction.InvalidCentralRestriction;
import com.ralrotro.licensing.restriction.NamedUserFeatureRestriction;
import com.ralrotro.licensing.restriction.SimultaneousInstancesRestriction;
import com.ralrotro.licensing.restriction.TimeRestriction;
import com.ralrotro.licensing.restriction.UnrestrictedFeatureRestriction;
import com.ralrotro.licensing.restriction.UnrestrictedHostRestriction;
import com.ralrotro.licensing.util.HostSlot;
import com.ralrotro.licensing.util.UserSlot;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * Write the restriction of feature access to an XML document.
 * Restrictions include limits on concurrent users, concurrent hosts,
 * maximum time of use, etc.
 */
public class RestrictionWriter extends AbstractXmlWriter {
    /**
     * Must be set before processElement; its name becomes the element tag.
     */
    private FeatureRestriction restriction;

    /**
     * @return Returns the restriction.
     */
    public FeatureRestriction getRestriction() {
        return restriction;
    }

    /**
     * @param restriction The restriction to set.
     */
    public void setRestriction(FeatureRestriction restriction) {
        this.restriction = restriction;
    }

    /** Create the element tree structure for the restriction. */
    public void processElement(org.w3c.dom.Element parent) {
        Document doc = parent.getOwnerDocument();
        org.w3c.dom.Element el = doc.createElement(
            restriction.getName());
        parent.appendChild(el);
        if(restriction instanceof NamedUserFeatureRestriction) {
            NamedUserFeatureRestriction nuRestriction =
                (NamedUserFeatureRestriction)restriction;
            // Only the map's values are used, in the map's own iteration order; the keys are not
            // written.
            Map featureSetByHost =
                nuRestriction.getFeatureSetByHost();
            Collection<LicenseSlots> hosts = featureSetByHost.values();
            String featureSet;
            for(LicenseSlots host: hosts) {
                featureSet = host.getLicense().getName();
                // Each user slot must be a UserSlot whose user is a UserID; the casts below assume
                // this.
                Iterator slots = host.getUserSlots().iterator();
                while(slots.hasNext()) {
                    org.w3c.dom.Element child =
                        doc.createElement("user");
                    el.appendChild(child);
                    UserSlot slot = (UserSlot)slots.next();
                    int slotID = slot.getNumber();
                    String user = ((UserID)slot.getUser()).getName();
                    // Worked example: feature set "basic" holding two user slots yields two user
                    // children. Each carries featureSet="basic", its own slotID and name, and
                    // validAfter from the slot's unlock time.
                    long validAfter = slot.getUnlockTime();
                    long lastAccessed = slot.getLastAccess();
                    DomHelper.setStringAttribute("featureSet",
                        featureSet, child);
                    DomHelper.setIntAttribute("slotID", slotID, child);
                    DomHelper.setStringAttribute("name", user, child);
                    DomHelper.setLongAttribute("validAfter", validAfter,
                        child);
                    DomHelper.setLongAttribute("lastAccessed",
                        lastAccessed, child);
                }
            }
        } else if(restriction instanceof UnrestrictedFeatureRestriction) {
            // Same attributes and layout as the named-user branch; only the restriction class
            // differs.
            UnrestrictedFeatureRestriction nuRestriction =
                (UnrestrictedFeatureRestriction)restriction;
            Map featureSetByHost =
                nuRestriction.getFeatureSetByHost();
            Collection<LicenseSlots> hosts = featureSetByHost.values();
            String featureSet;
            for(LicenseSlots host: hosts) {
                featureSet = host.getLicense().getName();
                Iterator slots = host.getUserSlots().iterator();
                while(slots.hasNext()) {
                    org.w3c.dom.Element child =
                        doc.createElement("user");
                    el.appendChild(child);
                    UserSlot slot = (UserSlot)slots.next();
                    int slotID = slot.getNumber();
                    String user = ((UserID)slot.getUser()).getName();
                    long validAfter = slot.getUnlockTime();
                    long lastAccessed = slot.getLastAccess();
                    DomHelper.setStringAttribute("featureSet",
                        featureSet, child);
                    DomHelper.setIntAttribute("slotID", slotID, child);
                    DomHelper.setStringAttribute("name", user, child);
                    DomHelper.setLongAttribute("validAfter", validAfter,
                        child);
                    DomHelper.setLongAttribute("lastAccessed",
                        lastAccessed, child);
                }
            }
        } else if(restriction instanceof HostLockedFeatureRestriction) {
            HostLockedFeatureRestriction nuRestriction =
                (HostLockedFeatureRestriction)restriction;
            Map featureSetByHost =
                nuRestriction.getFeatureSetByHost();
            Collection<LicenseSlots> hosts = featureSetByHost.values();
            String featureSet;
            for(LicenseSlots host: hosts) {
                featureSet = host.getLicense().getName();
                // Iterates host slots rather than user slots; the identity goes into a "host"
                // attribute instead of "name".
                Iterator slots = host.getHostSlots().iterator();
                while(slots.hasNext()) {
                    org.w3c.dom.Element child =
                        doc.createElement("host");
                    el.appendChild(child);
                    HostSlot slot = (HostSlot)slots.next();
                    int slotID = slot.getNumber();
                    String host1 = ((HostID)slot.getHost()).getName();
                    long validAfter = slot.getUnlockTime();
                    long lastAccessed = slot.getLastAccess();
                    DomHelper.setStringAttribute("featureSet",
                        featureSet, child);
                    DomHelper.setIntAttribute("slotID", slotID, child);
                    DomHelper.setStringAttribute("host", host1, child);
                    DomHelper.setLongAttribute("validAfter", validAfter,
                        child);
                    DomHelper.setLongAttribute("lastAccessed",
                        lastAccessed, child);
                }
            }
        } else if(restriction instanceof UnrestrictedHostRestriction) {
            // Same layout as the host-locked branch: one host child per host slot.
            UnrestrictedHostRestriction nuRestriction =
                (UnrestrictedHostRestriction)restriction;
            Map featureSetByHost =
                nuRestriction.getFeatureSetByHost();
            Collection<LicenseSlots> hosts = featureSetByHost.values();
            String featureSet;
            for(LicenseSlots host: hosts) {
                featureSet = host.getLicense().getName();
                Iterator slots = host.getHostSlots().iterator();
                while(slots.hasNext()) {
                    org.w3c.dom.Element child =
                        doc.createElement("host");
                    el.appendChild(child);
                    HostSlot slot = (HostSlot)slots.next();
                    int slotID = slot.getNumber();
                    String host1 = ((HostID)slot.getHost()).getName();
                    long validAfter = slot.getUnlockTime();
                    long lastAccessed = slot.getLastAccess();
                    DomHelper.setStringAttribute("featureSet",
                        featureSet, child);
                    DomHelper.setIntAttribute("slotID", slotID, child);
                    DomHelper.setStringAttribute("host", host1, child);
                    DomHelper.setLongAttribute("validAfter", validAfter,
                        child);
                    DomHelper.setLongAttribute("lastAccessed",
                        lastAccessed, child);
                }
            }
        } else if(restriction instanceof TimeRestriction) {
            TimeRestriction timeRestriction =
                (TimeRestriction)restriction;
            // The expiration is written as the long returned by
            // getExpirationDate().getDate().getTime().
            DomHelper.setLongAttribute("date",
                timeRestriction.getExpirationDate().getDate().getTime(),
                el);
        } else if(restriction instanceof InvalidCentralRestriction) {
            InvalidCentralRestriction invalidCentralRestriction =
                (InvalidCentralRestriction)restriction;
            DomHelper.setStringAttribute("message",
                invalidCentralRestriction.getMessage(), el);
        } else if(restriction instanceof ConcurrentUsageRestriction) {
            ConcurrentUsageRestriction concurrentRestriction =
                (ConcurrentUsageRestriction)restriction;
            // Written as maxNumberOfConcurrentUsers plus timeWindow, the latter taken from
            // getWindowMillis().
            int numberOfUsers =
                concurrentRestriction.getMaxUsers();
            long timeFrame =
                concurrentRestriction.getWindowMillis();
            DomHelper.setIntAttribute("maxNumberOfConcurrentUsers",
                numberOfUsers, el);
            DomHelper.setLongAttribute("timeWindow", timeFrame, el);
        } else if(restriction instanceof SimultaneousInstancesRestriction) {
            SimultaneousInstancesRestriction simultaneousRestriction =
                (SimultaneousInstancesRestriction)restriction;
            int instances = simultaneousRestriction.getMaxInstances();
            long expiration = simultaneousRestriction.getExpiration();
            DomHelper.setIntAttribute("maxNumberOfSimultaneousInstances",
                instances, el);
            // This reuses the attribute name timeWindow but stores getExpiration(), so a reader
            // has to tell the two meanings apart by element name.
            DomHelper.setLongAttribute("timeWindow", expiration, el);
        }
    }
}
