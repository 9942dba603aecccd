/*
 * Builds one license restriction from a DOM element, choosing its type by the element's name, and
 * adds it to a License set beforehand through setLicenseModel. Four kinds are slot-based: named
 * users, unrestricted users, host ids and unrestricted hosts. For these, processElement walks the
 * direct child elements and reserves one slot per child in a feature set looked up by name in the
 * License, passing a slot number and two timestamps read from attributes. The remaining kinds are
 * built from attributes of the element itself. One restriction is added per call, and only after
 * all parsing has succeeded.
 */
package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.EmptyHostID;
import com.ralrotro.licensing.EmptyUserID;
import com.ralrotro.licensing.HostID;
import com.ralrotro.licensing.License;
import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.UserID;
import com.ralrotro.licensing.restriction.ConcurrentUsageRestriction;
import com.ralrotro.licensing.restriction.DefaultExpirationDate;
import com.ralrotro.licensing.restriction.FeatureRestriction;
import com.ralrotro.licensing.restriction.HostLockedFeatureRestriction;
import com.ralrotro.licensing.restriction.InvalidCentralRestriction;
import com.ralrotro.licensing.restriction.NamedUserFeatureRestriction;
import com.ralrotro.licensing.restriction.SimultaneousInstancesRestriction;
import com.ralrotro.licensing.restriction.TimeRestriction;
import com.ralrotro.licensing.restriction.UnrestrictedFeatureRestriction;
import com.ralrotro.licensing.restriction.UnrestrictedHostRestriction;
import com.ralrotro.licensing.restriction.UserNameRestriction;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Creates a corresponding restriction object for an
 * XML file defined for it.
 */
public class RestrictionXmlReader extends XmlComponent {


    /**
     * Supplies feature-set lookups and receives the restriction; it must be set before
     * processElement, or the first model access throws NullPointerException.
     */
    private License licenseModel;

    /**
     * Generates a new object from a DOM element
     * modelling its XML definition. Adds the object to the
     * license model.
     *
     * @param element the DOM element.
     */
    public void processElement(Element element) {
        // Stays null when the element name matches none of the branches below.
        FeatureRestriction res = null;
        if (element.getNodeName().equals("namedUsers")) {
            res = new NamedUserFeatureRestriction();
            NodeList children = element.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child instanceof Element) {
                    // Only direct child elements named user count; whitespace text nodes and other
                    // element names are skipped.
                    if (child.getNodeName().equals("user")) {
                        Element e = (Element)child;
                        String featureName = e.getAttribute("featureSet");
                        // slotID, validAfter and lastAccessed are required: an absent attribute
                        // reads as an empty string, parsing throws NumberFormatException, and the
                        // restriction is never added to the License.
                        int slotID = Integer.parseInt(e.getAttribute("slotID"));
                        // The name attribute becomes the identity the slot is reserved for; if it
                        // is absent, the UserID is built from an empty string.
                        UserID userID = new UserID(e.getAttribute("name"));
                        long createTime = Long.parseLong(e.getAttribute("validAfter"));
                        long lastAccessTime = Long.parseLong(e.getAttribute("lastAccessed"));
                        LicenseSlots slot = licenseModel.getFeatureSet(featureName);
                        ((NamedUserFeatureRestriction)res).reserve(userID, slot, slotID, createTime, lastAccessTime);
                    }
                }
            }
        } else if (element.getNodeName().equals("unrestrictedNamedUsers")) {
            res = new UnrestrictedFeatureRestriction();
            NodeList children = element.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child instanceof Element) {
                    if (child.getNodeName().equals("user")) {
                        Element e = (Element)child;
                        String featureName = e.getAttribute("featureSet");
                        int slotID = Integer.parseInt(e.getAttribute("slotID"));
                        // Same attributes as the named-user branch except name: each slot is
                        // reserved for a fresh EmptyUserID, so the user element carries no
                        // identity.
                        EmptyUserID userID = new EmptyUserID();
                        long createTime = Long.parseLong(e.getAttribute("validAfter"));
                        long lastAccessTime = Long.parseLong(e.getAttribute("lastAccessed"));
                        LicenseSlots slot = licenseModel.getFeatureSet(featureName);
                        ((UnrestrictedFeatureRestriction)res).reserve(userID, slot, slotID, createTime, lastAccessTime);
                    }
                }
            }
        } else if (element.getNodeName().equals("hostids")) {
            res = new HostLockedFeatureRestriction();
            NodeList children = element.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child instanceof Element) {
                    if (child.getNodeName().equals("host")) {
                        Element e = (Element)child;
                        String featureName = e.getAttribute("featureSet");
                        int slotID = Integer.parseInt(e.getAttribute("slotID"));
                        // The identity comes from the host attribute; the variable is named userID
                        // but holds a HostID.
                        HostID userID = new HostID(e.getAttribute("host"));
                        long createTime = Long.parseLong(e.getAttribute("validAfter"));
                        long lastAccessTime = Long.parseLong(e.getAttribute("lastAccessed"));
                        LicenseSlots slot = licenseModel.getFeatureSet(featureName);
                        ((HostLockedFeatureRestriction)res).reserve(userID, slot, slotID, createTime, lastAccessTime);
                    }
                }
            }
        } else if (element.getNodeName().equals("unrestrictedHostIDs")) {
            res = new UnrestrictedHostRestriction();
            NodeList children = element.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child instanceof Element) {
                    if (child.getNodeName().equals("host")) {
                        Element e = (Element)child;
                        String featureName = e.getAttribute("featureSet");
                        int slotID = Integer.parseInt(e.getAttribute("slotID"));
                        // A fresh EmptyHostID is used per host child, and the slot is recorded
                        // through addHostWithLease instead of reserve, with the same arguments as
                        // the other slot branches.
                        EmptyHostID userID = new EmptyHostID();
                        long createTime = Long.parseLong(e.getAttribute("validAfter"));
                        long lastAccessTime = Long.parseLong(e.getAttribute("lastAccessed"));
                        LicenseSlots slot = licenseModel.getFeatureSet(featureName);
                        ((UnrestrictedHostRestriction)res).addHostWithLease(userID, slot, slotID, createTime, lastAccessTime);
                    }
                }
            }
        } else if (element.getNodeName().equals("expirationDate")) {
            res = new TimeRestriction();
            // Unlike the other branches, this reads through DomHelper.getLongAttribute, which
            // prints a warning and returns 0 for a missing or non-numeric value, so such an
            // element expires at new Date(0), the start of the epoch.
            long date = DomHelper.getLongAttribute("date", element);
            DefaultExpirationDate expDate = new DefaultExpirationDate(new Date(date));
            ((TimeRestriction)res).setExpirationDate(expDate);
        } else if (element.getNodeName().equals("simultaneousInstancesPerUser")) {
            String timeWindow = element.getAttribute("timeWindow");
            String instances = element.getAttribute("maxNumberOfSimultaneousInstances");
            // Both attributes are required; e.g. timeWindow="60000" and
            // maxNumberOfSimultaneousInstances="2" give SimultaneousInstancesRestriction(60000L,
            // 2).
            res = new SimultaneousInstancesRestriction(Long.parseLong(timeWindow), Integer.parseInt(instances));
        } else if (element.getNodeName().equals("userNameIsLoginName")) {
            // Built from the element name alone; attributes and children are ignored.
            res = new UserNameRestriction();
        } else if (element.getNodeName().equals("invalidCentralRestriction")) {
            String message = element.getAttribute("message");
            // An absent message attribute gives an empty string, not null.
            res = new InvalidCentralRestriction(message);
        } else if (element.getNodeName().equals("concurrentUsage")) {
            int maxConcurrents = Integer.parseInt(element.getAttribute("maxNumberOfConcurrentUsers"));
            // timeWindow is parsed with Integer.parseInt and widened to long, so it must fit the
            // int range: 2147483647 is accepted, while 3000000000 throws NumberFormatException.
            long activeTime = Integer.parseInt(element.getAttribute("timeWindow"));
            res = new ConcurrentUsageRestriction(maxConcurrents, activeTime);
        }
        // Runs for every branch, including an unmatched element name, where res is still null.
        licenseModel.addRestriction(res);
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
        // Later processElement calls use this model; restrictions already added stay in the
        // previous one.
        licenseModel = license;
    }


}
