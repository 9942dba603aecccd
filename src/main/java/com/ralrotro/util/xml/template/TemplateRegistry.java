/*
 * Indexes the templates found under root's "templates" element by id. For a document element and a
 * relative path, it finds the matching template element. It climbs the element's ancestors until
 * one names a template or has a "<name>Default" template, then looks up the path there and along
 * that template's parent chain. currentPath is shared: resolve sets it, and findTemplate prepends
 * each ancestor name it climbs past.
 */
package com.ralrotro.util.xml.template;

import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  This is used to find matching template elements for elements in a document.
 */

public class TemplateRegistry
{
    private Element root;
    private Map templatesByName;
    private String currentPath;


    public TemplateRegistry(Element root)
    {
        this.root = root;
        templatesByName = new HashMap();
        // Templates are read once here, so later edits to the templates element are not seen.
        loadTemplates();
    }

    
    private void loadTemplates()
    {
        Element templatesElement = TSXMLUtilities.findElement(root, "templates");
        if (templatesElement != null)
        {
            NodeList templates = templatesElement.getChildNodes();
            for (int i = 0 ; i < templates.getLength() ; i++)
            {
                if (templates.item(i).getNodeType() == Node.ELEMENT_NODE)
                    register(XmlTemplate.fromElement((Element)templates.item(i)));
            }
        }
    }


    private void register(XmlTemplate template)
    {
        // A later template with the same id replaces the earlier one.
        templatesByName.put(template.getId(), template);
    }


        // method that resolves an element based on it's path
    
    public Element resolve(Element element, String path)
    {
        Element resolved = null;

        if (templatesByName.isEmpty())
            return resolved;

        this.currentPath = path;
        
        // determine which template describes this element
        XmlTemplate matchingTemplate = findTemplate(element);

        if (matchingTemplate != null)
        {
            // currentPath may have been lengthened by findTemplate, so the lookup uses the path
            // relative to the element that supplied the template.
            resolved = matchingTemplate.getElement(currentPath);

            if (resolved == null)
            {
                String inherited = matchingTemplate.getParent();

                // Follows parent names until a template has the path, or a parent name is null or
                // unregistered.
                while (inherited != null && resolved == null)
                {
                    XmlTemplate superTemplate = getTemplate(inherited);
                    inherited = null;

                    if (superTemplate != null)
                    {
                        resolved = superTemplate.getElement(currentPath);
                        inherited = superTemplate.getParent();
                    }
                }
            }
        }

        return resolved;
    }


        // go up the element node to the root determining if a template should be used
        
    private XmlTemplate findTemplate(Element element)
    {
        XmlTemplate template = null;
        // The climb stops before the document element, which is never checked.
        Element document = element.getOwnerDocument().getDocumentElement();

        while (element != document)
        {
                // check to see if it defines it's own template or if just has a known type
            
            String templateName = TSXMLUtilities.parseStringAttribute("template", element);
            // A template attribute ends the search even if no template has that name; in that case
            // the result is null.
            if (templateName != null)
            {
                template = getTemplate(templateName);
                break;
            }

            template = getTemplate(element.getNodeName() + "Default");
            if (template != null)
                break;

            // Example: resolve(color, "x") with color under graphics under node, and only
            // "nodeDefault" registered. The path grows to "color/x", then to "graphics/color/x",
            // which is looked up in nodeDefault.
            currentPath = element.getNodeName() + "/" + currentPath;

            element = (Element)element.getParentNode();
        }

        return template;
    }


    private XmlTemplate getTemplate(String templateName)
    {
        return (XmlTemplate)templatesByName.get(templateName);
    }


    public Element getRoot()
    {
        return root;
    }
}
