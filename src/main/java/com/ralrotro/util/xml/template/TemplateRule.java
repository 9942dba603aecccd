/*
 * Holds one rule read from a rule element: its name, its match path split into segments, the tag
 * name for created templates, and optional lists of excluded and named-list paths. TemplateMatcher
 * uses the segments to find candidates and asks isExcluded and isNamedList with slash-prefixed
 * relative paths. The parse happens once, in the constructor.
 */
package com.ralrotro.util.xml.template;

import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 *  An item used to store information about a specific template rule.
 */

public class TemplateRule
{
    private String name;
    private String matchPath;
    /**
     * Null when the rule has no exclusions element; isExcluded treats null as excluding nothing.
     */
    private List exclusions;
    /**
     * Null when there is no namedLists element; the paths name repeated children that are keyed by
     * their name attribute.
     */
    private List namedLists;
    private List pathSegments;
    private String templateName;


    public TemplateRule(Element element)
    {
        name = TSXMLUtilities.parseStringAttribute("name", element);
        matchPath = TSXMLUtilities.parseStringAttribute("matchPath", element);
        // The tag name given to instantiate when TemplateRules writes out this rule's template.
        templateName = TSXMLUtilities.parseStringAttribute("templateName", element);

        // Requires a non-null matchPath.
        parsePathSegments();

        Element exclusionsElement = TSXMLUtilities.findElement(element, "exclusions");

        if (exclusionsElement != null)
        {
            List exclusionsElements = TSXMLUtilities.getChildrenByName("exclusion", exclusionsElement);
            Iterator i = exclusionsElements.iterator();
            exclusions = new LinkedList();

            while (i.hasNext())
            {
                Element exclusionElement = (Element)i.next();
                exclusions.add(TSXMLUtilities.parseStringAttribute("path", exclusionElement));
            }
        }

        Element namedListsElement = TSXMLUtilities.findElement(element, "namedLists");

        if (namedListsElement != null)
        {
            List namedListsElements = TSXMLUtilities.getChildrenByName("namedList", namedListsElement);
            Iterator i = namedListsElements.iterator();
            namedLists = new LinkedList();

            while (i.hasNext())
            {
                Element namedListElement = (Element)i.next();
                this.namedLists.add(TSXMLUtilities.parseStringAttribute("path", namedListElement));
            }
        }
    }


    private void parsePathSegments()
    {
        pathSegments = new Vector();

        // The first two characters are dropped. Example: "//a/b/c" becomes "a/b/c", then [a, b,
        // c]. The loop adds "a" and leaves "b/c", adds "b" and leaves "c", then adds "c" after the
        // loop.
        String remaining = matchPath.substring(2);
        int separator = remaining.indexOf('/');

        if (separator < 0)
        {
            pathSegments.add(remaining);
        }
        else
        {
            // Stops at a separator at index 0 as well. For "//a//b", "a" is added and "/b" becomes
            // the last segment.
            while (separator > 0)
            {
                pathSegments.add(remaining.substring(0, separator));
                remaining = remaining.substring(separator + 1);
                separator = remaining.indexOf('/');
            }

            pathSegments.add(remaining);
        }
    }


    //-------------------------------------------------------------------------
    // properties
    //-------------------------------------------------------------------------

    public String getName()
    {
        return name;
    }


    public String getMatchPath()
    {
        return matchPath;
    }


    public List getExclusions()
    {
        // Returns the list itself; TemplateMatcher.addExclusion appends to it.
        return exclusions;
    }


    public List getNamedLists()
    {
        return namedLists;
    }


    public List getPathSegments()
    {
        return pathSegments;
    }


    //-------------------------------------------------------------------------
    // methods
    //-------------------------------------------------------------------------

    public boolean isExcluded(String path)
    {
        // An exact string match with no prefix or wildcard, so "/graphics" does not match
        // "/graphics/color".
        return (getExclusions() != null && getExclusions().contains(path));
    }


    public boolean isNamedList(String path)
    {
        return (getNamedLists() != null && getNamedLists().contains(path));
    }


    public String getTemplateName()
    {
        return templateName;
    }


    public void setTemplateName(String templateName)
    {
        // Overrides the value read from the element.
        this.templateName = templateName;
    }
}
