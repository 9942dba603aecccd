/*
 * Builds one template per rule from the tree under root, in four steps run by matchTemplate. First
 * it finds candidate elements along the rule's path. Next it counts every descendant path across
 * those candidates, grouped by signature. It then turns repeated paths, named-list entries and the
 * groupable names into template entries. Finally it deletes from each candidate every child
 * subtree that the template already describes. The only state shared across calls is the cache of
 * tag-name lookups, so one matcher can serve several rules on the same root.
 */
package com.ralrotro.util.xml.template;

import com.ralrotro.util.OrderedHashMap;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Utility class to match rules to document nodes.
 */

public class TemplateMatcher
{
    private Element root;
    private Map nodeListCache;
    /**
     * Paths at these top-level names get an entry from the first group that reaches them, even if
     * their signature occurred only once.
     */
    private Set groupableNames;


    public TemplateMatcher(Element root)
    {
        this.root = root;
        nodeListCache = new HashMap();
        groupableNames = new HashSet();
        groupableNames.add("graphics");
        groupableNames.add("attributes");
    }


    /**
     * Returns null when nothing matches the rule, and otherwise a list holding one template. It
     * removes matching nodes from the document as a side effect.
     */
    public List matchTemplate(TemplateRule rule)
    {
        List templates = null;

        List candidateNodes = collectCandidates(rule);

        if (!candidateNodes.isEmpty())
        {
            OrderedHashMap counts = countPaths(rule, candidateNodes);
            templates = buildTemplates(rule, counts, candidateNodes);
            applyTemplates(rule, templates);
        }

        return templates;
    }


    private List collectCandidates(TemplateRule rule)
    {
        List candidateNodes = new Vector();

        // The first segment is looked up among all descendants of root, at any depth; the
        // remaining segments must match direct children.
        String rootName = (String)rule.getPathSegments().get(0);
        NodeList matchingElements = getElementsByTagName2(rootName);
        int matchCount = matchingElements.getLength();

        for (int i = 0 ; i < matchCount ; i++)
        {
            Element current = (Element)matchingElements.item(i);
            collectByPath(current, 0, rule.getPathSegments(), candidateNodes);
        }

        return candidateNodes;
    }


    private NodeList getElementsByTagName2(String name)
    {
        NodeList nodeList = (NodeList)nodeListCache.get(name);

        if (nodeList == null)
        {
            // Element.getElementsByTagName returns a live DOM list, so a cached list reflects
            // later changes to the tree.
            nodeList = getRoot().getElementsByTagName(name);
            nodeListCache.put(name, nodeList);
        }

        return nodeList;
    }


    private void collectByPath(Element current, int pathIndex, List pathElements, List candidateNodes)
    {
        // the whole path has been matched

        if (pathIndex == pathElements.size() - 1)
        {
            // Example: segments [a, b, c]. Each b child of an a element and each c child of those
            // b elements is followed, and only the c elements are collected. Every branch with a
            // matching name is followed.
            candidateNodes.add(current);
        }
        else
        {
            NodeList children = current.getChildNodes();
            // The pre-increment picks the child-level segment and passes the advanced index down.
            String name = (String)pathElements.get(++pathIndex);
            int childCount = children.getLength();

            for (int j = 0 ; j < childCount ; j++)
            {
                Node child = children.item(j);

                if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name))
                    collectByPath((Element)child, pathIndex, pathElements, candidateNodes);
            }
        }
    }


    private OrderedHashMap countPaths(TemplateRule rule, List candidateNodes)
    {
        Iterator i = candidateNodes.iterator();
        OrderedHashMap counts = new OrderedHashMap();

        while (i.hasNext())
        {
            Element element = (Element)i.next();
            // Starts from "/" so that the keys, once the slash is stripped, are relative to the
            // candidate, such as "graphics/color".
            countChildPaths(rule, element, "/", counts);
        }

        return counts;
    }


    private void countChildPaths(TemplateRule rule, Element element, String path, OrderedHashMap counts)
    {
        NodeList children = element.getChildNodes();
        int childCount = children.getLength();

        for (int i = 0 ; i < childCount ; i++)
        {
            Node child = children.item(i);
            // Built for every node type, but used only for elements.
            String newPath = path.concat(child.getNodeName());

            // Exclusions are tested with the leading slash, such as "/graphics". Because the
            // recursion sits inside this test, an excluded element's whole subtree is skipped.
            if ((child.getNodeType() == Node.ELEMENT_NODE) && !rule.isExcluded(newPath))
            {
                // Example: "/graphics/color" becomes the key "graphics/color".
                String relativePath = newPath.substring(1);

                if (!counts.containsKey(relativePath))
                {
                    ElementGroup counter = new ElementGroup();
                    counts.put(relativePath, counter);
                    counter.add((Element)child);
                }
                else
                {
                    ElementGroup counter = (ElementGroup)counts.get(relativePath);
                    counter.add((Element)child);
                }

                // The recursion happens after the group is added, so a parent path is always put
                // before its children's paths.
                countChildPaths(rule, (Element)child, newPath + "/", counts);
            }
        }
    }


    private List buildTemplates(TemplateRule rule, OrderedHashMap counts, List candidateNodes)
    {
        List templates = new Vector();
        XmlTemplate currentTemplate = new XmlTemplate();

        currentTemplate.setId(rule.getName());

        Iterator i = counts.keyIterator();

        while (i.hasNext())
        {
            String path = (String)i.next();
            ElementGroup counter = (ElementGroup)counts.get(path);

            if (rule.isNamedList("/" + path))
            {
                Iterator k = counter.getElements().iterator();

                while (k.hasNext())
                {
                    Element element = (Element)k.next();

                    // Keeps each distinct element whose signature was seen exactly as many times
                    // as there are candidates. The count is over all candidates together.
                    if (counter.getCount(element) == candidateNodes.size())
                    {
                        // find the element's name and place it in the path
                        
                        String entityName = TSXMLUtilities.parseStringAttribute("name", element);
                        
                        // Stored under "path|name". Elements without a non-empty name attribute
                        // are left out.
                        if (entityName != null && entityName.length() > 0)
                            currentTemplate.addElement(path + "|" + entityName, element);
                    }
                }
            }
            else if (counter.getMaxCount() >= 2 || (groupableNames.contains(path) && currentTemplate.getElement(path) == null))
            {
                // Otherwise the path is used only if some signature occurred at least twice across
                // all candidates, or if the path is a groupable name not yet filled.
                currentTemplate.addElement(path, counter.getRepresentative());
            }
        }

        // Stores the candidates so that applyTemplates knows which elements to prune.
        currentTemplate.setNodes(candidateNodes);
        templates.add(currentTemplate);

        return templates;
    }


    private void applyTemplates(TemplateRule rule, List templates)
    {
        Iterator i = templates.iterator();

        while (i.hasNext())
        {
            XmlTemplate template = (XmlTemplate)i.next();
            Iterator j = template.getNodes().iterator();

            while (j.hasNext())
            {
                Element element = (Element)j.next();
                pruneMismatches(rule, template, element, "");
            }
        }
    }


    /**
     * Returns true when every element child was removed, including when there are none. Any kept
     * or excluded child makes it return false, so the parent is kept.
     */
    private boolean pruneMismatches(TemplateRule rule, XmlTemplate template, Element element, String path)
    {
        boolean pruneParent = true;

        NodeList children = element.getChildNodes();
        List nodesToRemove = new LinkedList();
        final boolean attributesMatch = true;
        final boolean childrenMatch = true;
        int childCount = children.getLength();

        for (int i = 0 ; i < childCount ; i++)
        {
            Node child = children.item(i);

            if (child.getNodeType() == Node.ELEMENT_NODE)
            {
                String nodeName = child.getNodeName();
                // path starts as "", so a top-level child becomes "/graphics". substring(1) then
                // gives the template key.
                String fullName = path.concat("/").concat(nodeName);

                if (!rule.isExcluded(fullName))
                {
                    String stringName = fullName;

                    if (rule.isNamedList(fullName))
                    {
                        String entityName = TSXMLUtilities.parseStringAttribute("name", (Element)child);

                        // The name suffix is also passed down, so the paths of descendants look
                        // like "/list|x/item".
                        if (entityName != null && entityName.length() > 0)
                            stringName = stringName + "|" + entityName;
                    }

                    boolean attributesMatch2 = template.matchesSignature(stringName.substring(1), (Element)child);
                    // Recurses even when the attributes differ, so matching descendants are still
                    // pruned. A child is removed only if it matches and all its element children
                    // were removed.
                    boolean childrenMatch2 = pruneMismatches(rule, template, (Element)child, stringName);

                    if (attributesMatch2 && childrenMatch2)
                    {
                        nodesToRemove.add(child);
                    }
                    else
                    {
                        pruneParent = false;
                    }
                }
                else
                {
                    pruneParent = false;
                }
            }
        }

        // Removal waits until after the scan because getChildNodes is live, and removing during
        // the loop would shift the indexes.
        Iterator i = nodesToRemove.iterator();

        while (i.hasNext())
        {
            Node node = (Node)i.next();
            element.removeChild(node);
        }

        return pruneParent;
    }


    /**
     * Changes only the first rule named itemName + "Default". The path must use the slash-prefixed
     * form that isExcluded compares, such as "/graphics".
     */
    public static void addExclusion(String itemName, String path)
    {
        TemplateRules.ensureLoaded();

        Iterator rules = TemplateRules.getRules().iterator();
        String templateName = itemName + "Default";

        while (rules.hasNext())
        {
            TemplateRule rule = (TemplateRule)rules.next();

            if (rule.getName().equals(templateName))
            {
                rule.getExclusions().add(path);
                break;
            }
        }
    }


    public Element getRoot()
    {
        return root;
    }
}
