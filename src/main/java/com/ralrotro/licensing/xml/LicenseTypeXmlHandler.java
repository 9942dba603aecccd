/*
 * Turns a license-type element into a usage definition on the shared LicenseData model: a
 * namedUsers element yields a NamedUserCountDefinition and a hostids element yields a
 * HostIdCountDefinition. Each matching child names a feature set and gives a maximum count and two
 * timing values. The count goes both into the definition and onto the feature set, while the
 * timing values go to static settings. The model must be set before parse runs, and it must
 * already hold the named feature sets, such as those added by FeatureXmlHandler.parse.
 */
package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.LicenseData;
import com.ralrotro.licensing.FeatureSet;
import com.ralrotro.licensing.definition.NamedUserCountDefinition;
import com.ralrotro.licensing.definition.UsageDefinition;
import com.ralrotro.licensing.definition.HostIdCountDefinition;
import com.ralrotro.licensing.util.NamedUserLock;
import com.ralrotro.licensing.util.EvictionSettings;
import com.ralrotro.licensing.util.HostLock;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles XML processing for a licensing type element.
 */
public class LicenseTypeXmlHandler extends XmlTagHandler
{
    /**
     * The entire model to get data into.
     */
    private LicenseData model;


    public void parse(Element element)
    {
        UsageDefinition definition = null;
        if (element.getNodeName().equals("namedUsers"))
        {
            definition = new NamedUserCountDefinition();

            // read users
            NodeList children = element.getChildNodes();
            Node node = null;
            Element child = null;
            NamedUserCountDefinition def = (NamedUserCountDefinition) definition;
            for (int i = 0; i < children.getLength(); ++i)
            {
                node = children.item(i);
                // Only direct children are scanned, and text nodes and elements with other names
                // are skipped, so an element with no users children still adds a definition with
                // no counts.
                if ((node instanceof Element) &&
                    node.getNodeName().equals("users"))
                {
                    // Each of the four attributes read below must be a valid number. A missing or
                    // malformed one throws NumberFormatException out of parse, leaving earlier
                    // children already applied to their feature sets while the definition is never
                    // added to the model.
                    child = (Element) node;

                    // read featureSet
                    String featureName = child.getAttribute("featureSet");

                    // maximum value
                    int numUsers = Integer.parseInt(child.getAttribute("max"));

                    // slot timeout period
                    long slotTimeOutPeriod = Long.parseLong(child.getAttribute("slotTimeOutPeriod"));

                    // evict protection period
                    long evictProtectionPeriod = Long.parseLong(child.getAttribute("evictProtectionPeriod"));

                    // use a feature set name to lookup the existing instance
                    FeatureSet fs = model.getFeatureSet(featureName);
                    // The same maximum is stored twice: in the definition, keyed by feature set,
                    // and as the feature set's own limit. For example, max="5" gives both a count
                    // of 5.
                    def.setCount(fs, numUsers);
                    fs.setMaxNamedUsers(numUsers);
                    // These setters are static, so each child overwrites the previous values. If
                    // two children give slotTimeOutPeriod 30 and then 60, the value left is 60,
                    // and the hostids branch writes the same EvictionSettings value.
                    NamedUserLock.setSlotTimeOutPeriod(slotTimeOutPeriod);
                    EvictionSettings.setEvictProtectionPeriod(evictProtectionPeriod);
                }
            }

        }
        else if (element.getNodeName().equals("hostids"))
        {
            definition = new HostIdCountDefinition();

            // read hosts
            NodeList children = element.getChildNodes();
            Node node = null;
            Element child = null;
            HostIdCountDefinition def = (HostIdCountDefinition) definition;
            for (int i = 0; i < children.getLength(); ++i)
            {
                node = children.item(i);
                // Here the children are named hosts, plural, and numUsers holds the host maximum.
                // HostLock keeps its own slot timeout, separate from NamedUserLock's.
                if ((node instanceof Element) &&
                    node.getNodeName().equals("hosts"))
                {
                    child = (Element) node;

                    // read featureSet
                    String featureName = child.getAttribute("featureSet");

                    // maximum value
                    int numUsers = Integer.parseInt(child.getAttribute("max"));

                    // slot timeout period
                    long slotTimeOutPeriod = Long.parseLong(child.getAttribute("slotTimeOutPeriod"));

                    // evict protection period
                    long evictProtectionPeriod = Long.parseLong(child.getAttribute("evictProtectionPeriod"));

                    // use a feature set name to lookup the existing instance
                    FeatureSet fs = model.getFeatureSet(featureName);
                    def.setCount(fs, numUsers);
                    fs.setMaxHosts(numUsers);
                    HostLock.setSlotTimeOutPeriod(slotTimeOutPeriod);
                    EvictionSettings.setEvictProtectionPeriod(evictProtectionPeriod);
                }
            }
        }

        model.addDefinition(definition);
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
        // Must be called before parse, which both looks up feature sets in this model and adds the
        // definition to it.
        this.model = model;
    }
}
