/*
 * Turns one restriction element into a FeatureRestriction and adds it to the shared LicenseData
 * model, choosing the restriction type from the element's name among nine accepted names. Four of
 * them (namedUsers, unrestrictedNamedUsers, hostids and unrestrictedHostIDs) hold a list of child
 * entries. Each entry is tied by name to a feature set already in the model and carries a slot
 * number and two time values. The other five take their settings from the element's own attributes
 * or from nothing. The model must be set before parse runs and must already hold every feature set
 * that the entries name.
 */
package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.LicenseData;
import com.ralrotro.licensing.LicenseFile;
import com.ralrotro.licensing.Host;
import com.ralrotro.licensing.FeatureSet;
import com.ralrotro.licensing.UnrestrictedUserName;
import com.ralrotro.licensing.UnrestrictedHostName;
import com.ralrotro.licensing.restriction.NamedUserRestriction;
import com.ralrotro.licensing.restriction.FeatureRestriction;
import com.ralrotro.licensing.restriction.HostLockedRestriction;
import com.ralrotro.licensing.restriction.UnrestrictedUserRestriction;
import com.ralrotro.licensing.restriction.UnrestrictedHostRestriction;
import com.ralrotro.licensing.restriction.TimeRestriction;
import com.ralrotro.licensing.restriction.FixedExpirationDate;
import com.ralrotro.licensing.restriction.SimultaneousInstancesPerUserRestriction;
import com.ralrotro.licensing.restriction.UserNameIsLoginNameRestriction;
import com.ralrotro.licensing.restriction.InvalidCentralRestriction;
import com.ralrotro.licensing.restriction.ConcurrentUsageRestriction;

import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles XML processing for a restriction element.
 */
public class RestrictionXmlHandler extends XmlTagHandler
{
    /**
     * The entire model to get data into.
     */
    private LicenseData model;

    /**
     * Branches are tried in order on an exact, case-sensitive node name. A list branch creates its
     * restriction first and then fills it child by child, so one restriction object holds every
     * entry of that element.
     */
    public void parse(Element element)
    {
        FeatureRestriction restriction = null;

        // read the subtypes
        if (element.getNodeName().equals("namedUsers"))
        {
            // add a restriction on named  users

            restriction = new NamedUserRestriction();


            // read users

            NodeList children = element.getChildNodes();
            Node node = null;
            Element child = null;
            // res is the same object as restriction, cast once so the loop can call the subtype's
            // method.
            NamedUserRestriction res = (NamedUserRestriction) restriction;
            for (int i = 0; i < children.getLength(); ++i)
            {
                node = children.item(i);
                // Only direct children named user count; text nodes and other elements are
                // skipped.
                if ((node instanceof Element) &&
                    node.getNodeName().equals("user"))
                {
                    child = (Element) node;

                    // read featureSet
                    String featureName = child.getAttribute("featureSet");

                    // slotID, validAfter and lastAccessed must all be valid numbers. A missing or
                    // malformed one throws NumberFormatException out of parse, and the restriction
                    // is then never added to the model.
                    String slotTag = child.getAttribute("slotID");
                    int slotId = Integer.parseInt(slotTag);

                    // The child's name attribute is wrapped in a LicenseFile, which is what
                    // lockUser receives for this user.
                    LicenseFile lf = new LicenseFile(child.getAttribute("name"));

                    String validAfterTag = child.getAttribute("validAfter");
                    long validAfter = Long.parseLong(validAfterTag);

                    String lastAccessedTag = child.getAttribute("lastAccessed");
                    long lastAccessed = Long.parseLong(lastAccessedTag);

                    // use a feature set name to lookup the existing instance
                    FeatureSet fs = model.getFeatureSet(featureName);

                    // Example: a user child with featureSet="A", slotID="2", validAfter="100" and
                    // lastAccessed="200" locks slot 2 of feature set A with those two time values.
                    res.lockUser(lf, fs, slotId, validAfter, lastAccessed);
                }
            }

        }
        else if (element.getNodeName().equals("unrestrictedNamedUsers"))
        {
            // add a restriction on unrestricted named users

            restriction = new UnrestrictedUserRestriction();


            // read users

            NodeList children = element.getChildNodes();
            Node node = null;
            Element child = null;
            UnrestrictedUserRestriction res = (UnrestrictedUserRestriction) restriction;
            for (int i = 0; i < children.getLength(); ++i)
            {
                node = children.item(i);
                if ((node instanceof Element) &&
                    node.getNodeName().equals("user"))
                {
                    child = (Element) node;

                    // read featureSet
                    String featureName = child.getAttribute("featureSet");

                    String slotTag = child.getAttribute("slotID");
                    int slotId = Integer.parseInt(slotTag);

                    // No name attribute is read here. Each entry gets a fresh
                    // UnrestrictedUserName, so entries differ only by feature set, slot and times.
                    UnrestrictedUserName uu = new UnrestrictedUserName();

                    String validAfterTag = child.getAttribute("validAfter");
                    long validAfter = Long.parseLong(validAfterTag);

                    String lastAccessedTag = child.getAttribute("lastAccessed");
                    long lastAccessed = Long.parseLong(lastAccessedTag);

                    // use a feature set name to lookup the existing instance
                    FeatureSet fs = model.getFeatureSet(featureName);

                    // The unrestricted restriction takes entries through addInstance rather than
                    // lockUser.
                    res.addInstance(uu, fs, slotId, validAfter, lastAccessed);
                }
            }

        }
        else if (element.getNodeName().equals("hostids"))
        {
            restriction = new HostLockedRestriction();

            // read hosts

            NodeList children = element.getChildNodes();
            Node node = null;
            Element child = null;
            HostLockedRestriction res = (HostLockedRestriction) restriction;
            for (int i = 0; i < children.getLength(); ++i)
            {
                node = children.item(i);
                // Children here are named host, whereas LicenseTypeXmlHandler reads hosts children
                // for an element with the same hostids name.
                if ((node instanceof Element) &&
                    node.getNodeName().equals("host"))
                {
                    child = (Element) node;

                    // read featureSet
                    String featureName = child.getAttribute("featureSet");

                    String slotTag = child.getAttribute("slotID");
                    int slotId = Integer.parseInt(slotTag);

                    // The host attribute, not name, supplies the host identifier.
                    Host host = new Host(child.getAttribute("host"));

                    String validAfterTag = child.getAttribute("validAfter");
                    long validAfter = Long.parseLong(validAfterTag);

                    String lastAccessedTag = child.getAttribute("lastAccessed");
                    long lastAccessed = Long.parseLong(lastAccessedTag);

                    // use a feature set name to lookup the existing instance
                    FeatureSet fs = model.getFeatureSet(featureName);

                    // HostLockedRestriction also uses a method named lockUser, here with a Host in
                    // place of a LicenseFile.
                    res.lockUser(host, fs, slotId, validAfter, lastAccessed);
                }
            }
        }
        else if (element.getNodeName().equals("unrestrictedHostIDs"))
        {
            restriction = new UnrestrictedHostRestriction();

            // read hosts

            NodeList children = element.getChildNodes();
            Node node = null;
            Element child = null;
            UnrestrictedHostRestriction res = (UnrestrictedHostRestriction) restriction;
            for (int i = 0; i < children.getLength(); ++i)
            {
                node = children.item(i);
                if ((node instanceof Element) &&
                    node.getNodeName().equals("host"))
                {
                    child = (Element) node;

                    // read featureSet
                    String featureName = child.getAttribute("featureSet");

                    String slotTag = child.getAttribute("slotID");
                    int slotId = Integer.parseInt(slotTag);

                    // As with unrestricted users, each entry gets a fresh UnrestrictedHostName and
                    // no identifying attribute is read.
                    UnrestrictedHostName uh = new UnrestrictedHostName();

                    String validAfterTag = child.getAttribute("validAfter");
                    long validAfter = Long.parseLong(validAfterTag);

                    String lastAccessedTag = child.getAttribute("lastAccessed");
                    long lastAccessed = Long.parseLong(lastAccessedTag);

                    // use a feature set name to lookup the existing instance
                    FeatureSet fs = model.getFeatureSet(featureName);

                    res.addInstance(uh, fs, slotId, validAfter, lastAccessed);
                }
            }
        }
        else if (element.getNodeName().equals("expirationDate"))
        {

            restriction = new TimeRestriction();

            // The long that XmlUtil reads under the name date is passed to java.util.Date, which
            // treats it as milliseconds since the epoch. For example, 86400000 is one day after
            // the start of 1970 UTC.
            long date = XmlUtil.getLongValue("date", element);
            FixedExpirationDate fed = new FixedExpirationDate(new Date(date));
            ((TimeRestriction) restriction).setExpiration(fed);

        }
        else if (element.getNodeName().equals("simultaneousInstancesPerUser"))
        {
            // timeWindow is parsed as a long and the maximum as an int, and this constructor takes
            // the time window first.
            String timeWindow = element.getAttribute("timeWindow");
            String count = element.getAttribute("maxNumberOfSimultaneousInstances");
            restriction = new SimultaneousInstancesPerUserRestriction(Long.parseLong(timeWindow), Integer.parseInt(count));
        }
        else if (element.getNodeName().equals("userNameIsLoginName"))
        {
            // Takes no settings from the element.
            restriction = new UserNameIsLoginNameRestriction();
        }
        else if (element.getNodeName().equals("invalidCentralRestriction"))
        {
            // The message attribute is this restriction's only setting.
            String message = element.getAttribute("message");
            restriction = new InvalidCentralRestriction(message);
        }
        else if (element.getNodeName().equals("concurrentUsage"))
        {
            String maxNumberOfInstances = element.getAttribute("maxNumberOfConcurrentUsers");
            String timeWindow = element.getAttribute("timeWindow");

            // Here the maximum comes first and the time window second, the reverse of the
            // simultaneousInstancesPerUser order. Both are parsed as int, so a time window above
            // 2147483647 throws NumberFormatException here, where that other branch would accept
            // it.
            restriction = new ConcurrentUsageRestriction(Integer.parseInt(maxNumberOfInstances), Integer.parseInt(timeWindow));
        }

        // One restriction is added per parse call, only after all of its child entries have been
        // filled in.
        model.addRestriction(restriction);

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
        // Must be called before parse, which looks up feature sets in this model and adds the
        // restriction to it.
        this.model = model;
    }
}
