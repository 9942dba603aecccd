/*
 * Groups elements by an attribute-value signature, counts how often each signature occurs, and
 * tracks the element of the most frequent signature as the representative. TemplateMatcher adds
 * every element found under one relative path, then reads the counts, the representative and the
 * distinct elements.
 */
package com.ralrotro.util.xml.template;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;

public class ElementGroup
{
    /**
     * Keyed by XmlTemplate.signature, so elements with the same attribute values in the same order
     * share one Counter.
     */
    private Hashtable counters;
    /**
     * Holds only the first element seen for each signature, in arrival order.
     */
    private List elements;
    /**
     * Starts at 1, so a signature must occur at least twice before it can take over as
     * representative.
     */
    private int maxCount;
    /**
     * Example: add A, B, B. A is set first; the second B lifts B's count to 2, which is above 1,
     * so that second B becomes representative.
     */
    private Element representative;


    class Counter
    {
        int count;

        public Counter()
        {
            count = 1;
        }


        public void increment()
        {
            count++;
        }


        public int getCount()
        {
            return count;
        }
    }


    public ElementGroup()
    {
        counters = new Hashtable();
        elements = new Vector();
        maxCount = 1;
        representative = null;
    }


    public void add(Element element)
    {
        // A null result means this signature has not been seen yet.
        Counter counter = getCounter(element);

        if (counter == null)
        {
            addNew(element);

            // Later new signatures start at count 1, which does not beat maxCount, so the first
            // element stays representative until some signature repeats.
            if (representative == null)
                representative = element;
        }
        else
        {
            counter.increment();

            // Uses a strict comparison, so on a tie the earlier representative is kept.
            if (counter.getCount() > maxCount)
            {
                maxCount = counter.getCount();
                representative = element;
            }
        }
    }


    public boolean isMaxCount(Element element)
    {
        boolean result = false;

        Object counter = counters.get(XmlTemplate.signature(element));
        // Matches by signature, so an element that was never added but has the same attribute
        // values still counts.
        if (counter != null && ((Counter)counter).getCount() == maxCount)
            result = true;

        return result;
    }


    public Counter getCounter(Element element)
    {
        return (Counter)counters.get(XmlTemplate.signature(element));
    }


    public void addNew(Element element)
    {
        // add calls this only for unseen signatures; putting a known signature would replace its
        // Counter with a new one at 1.
        counters.put(XmlTemplate.signature(element), new Counter());
        elements.add(element);
    }


    public int getMaxCount()
    {
        return maxCount;
    }


    public Element getRepresentative()
    {
        return representative;
    }


    public List getElements()
    {
        return elements;
    }


    public int getCount(Element element)
    {
        // Returns 0 when the element's signature was never added.
        int count = 0;
        Counter counter = getCounter(element);

            if (counter != null)
                count = counter.getCount();

        return count;
    }
}
