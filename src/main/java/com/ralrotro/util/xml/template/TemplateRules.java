package com.ralrotro.util.xml.template;

import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.XMLDocumentHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Loads the template rules and applies them to documents.
 */

public class TemplateRules
{
    /**
     * A resource location passed to XMLDocumentHelper; it must be set before the first load, since
     * rules load only once.
     */
    private static String rulesPath = "com/ralrotro/util/xml/template/templaterules.xml";
    private static List rules;
    /**
     * The check-then-set here is not synchronized, though applyRules is; a failed load leaves this
     * false, so the next call retries the load.
     */
    private static boolean loaded;

    //-------------------------------------------------------------------------
    // loading
    //-------------------------------------------------------------------------

    public static void ensureLoaded()
    {
        if (!loaded)
        {
            loadRules();
            loaded = true;
        }
    }

    //-------------------------------------------------------------------------
    // main method to apply all the rules
    //-------------------------------------------------------------------------

        /**
         * Used to apply all the default rules on the document.
         * @param root of the document.
         */
    public static synchronized void applyRules(Element root)
    {
        if (!loaded)
        {
            ensureLoaded();
        }

        // An empty rule set leaves the document untouched.
        if (rules == null || rules.isEmpty())
            return;

        TemplateMatcher matcher = new TemplateMatcher(root);

        Element instancesElement = TSXMLUtilities.findElement(root, "instances");

        if (instancesElement != null)
        {
            // createElement appends to root, so the new element is moved to sit just before
            // "instances". Every call adds another "templates" element.
            Element templatesElement = TSXMLUtilities.createElement("templates", root);

            root.removeChild(templatesElement);
            root.insertBefore(templatesElement, instancesElement);

            Iterator i = rules.iterator();

            while (i.hasNext())
            {
                TemplateRule rule = (TemplateRule)i.next();

                // Matching prunes from the document every child that matches the derived template,
                // so rule order affects what later rules still see.
                List matches = matcher.matchTemplate(rule);

                if (matches != null)
                {
                    Iterator j = matches.iterator();

                    while (j.hasNext())
                    {
                        XmlTemplate template = (XmlTemplate)j.next();

                        // A template with no elements would instantiate as just an id shell, so it
                        // is skipped.
                        if (!template.isEmpty())
                            template.instantiate(templatesElement, rule.getTemplateName());
                    }
                }
            }
        }
    }


    //-------------------------------------------------------------------------
    // rules file
    //-------------------------------------------------------------------------

        /**
         * Set the location of the document to load the rules from.
         * @param rulesPath a location of an xml document that holds the rules.
         */
    public static void setRulesPath(String rulesPath)
    {
        TemplateRules.rulesPath = rulesPath;

    }


        /**
         * Get the location of the document that the rules will be loaded from.
         * @return a location of an xml document that holds the rules.
         */
    public static String getRulesPath()
    {
        return rulesPath;
    }


    //-------------------------------------------------------------------------
    // load the rules from the rules document
    //-------------------------------------------------------------------------

    private static void loadRules()
    {
        try
        {
            Document document = XMLDocumentHelper.loadDocument(getRulesPath(), true, true);
            parseRules(document.getDocumentElement());
        }
        catch (Exception e)
        {
            // Any load or parse failure surfaces as an unchecked exception, with the cause kept.
            TSRuntimeException runtimeException = new TSRuntimeException();
            runtimeException.setOriginalException(e);
            throw runtimeException;
        }
    }


    private static void parseRules(
        Element element)
    {
        // Rules keep document order, and that order is the order in which they are applied.
        rules = new Vector();

        List templateRuleElements = TSXMLUtilities.getChildrenByName("templateRule", element);
        Iterator i = templateRuleElements.iterator();

        while (i.hasNext())
        {
            Element templateRuleElement = (Element)i.next();
            TemplateRule templateRule = new TemplateRule(templateRuleElement);
            rules.add(templateRule);
        }
    }


    //-------------------------------------------------------------------------
    // utility
    //-------------------------------------------------------------------------

    public static List getRules()
    {
        return rules;
    }
}
