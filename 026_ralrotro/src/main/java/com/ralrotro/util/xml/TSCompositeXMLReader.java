package com.ralrotro.util.xml;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.dc;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A dynamic-sub-reader component. It extends the
 * TSTopLevelXMLReader to dynamically add sub-readers to it.
 * 
 */
public class TSCompositeXMLReader extends TSTopLevelXMLReader {
    /**
     * Populates (sets) tag names to TSTopLevelXMLReader instances.
     */
    private Hashtable readers;


    /**
     * Associates object names to objects to be read.
     */
    private dc objectsToRead;


    /**
     * Constructor with file as parameter.
     * 
     * @param file The file to read from.
     */
    public TSCompositeXMLReader(File file) {
        super(file);
        this.init();
    }


    /**
     * Constructor with file name string as parameter.
     * 
     * @param fileName The string file name to read from.
     */
    public TSCompositeXMLReader(String fileName) {
        super(fileName);
        this.init();
    }


    /**
     * Constructor with reader as parameter.
     * 
     * @param reader The reader to read from.
     */
    public TSCompositeXMLReader(Reader reader) {
        super(reader);
        this.init();
    }


    /**
     * Constructor with URL as parameter.
     * 
     * @param url The internet URL to read from.
     */
    public TSCompositeXMLReader(URL url) {
        super(url);
        this.init();
    }


    /**
     * Initizializes the internal tables.
     */
    private void init() {
        readers = new Hashtable();
        objectsToRead = new dc();
    }


    /**
     * Sets a sub-reader for a corresponding tag name.
     * 
     * @param tagName The name of the tag assiciated with this reader.
     * @param reader The reader to set as sub-reader.
     */
    public void setReader(String tagName, TSTopLevelXMLReader reader) {
        // Registering under an existing tag name replaces the earlier sub-reader. The new one is
        // parented to this reader so that ID lookups go through the top level.
        this.readers.put(tagName, reader);
        reader.setParent(this);
    }


    /**
     * Gets the registered sub-reader associated with a given tag name.
     * 
     * @return The sub-reader registered with the tag name.
     */
    public TSTopLevelXMLReader getReader(String tagName) {
        return (TSTopLevelXMLReader) this.readers.get(tagName);
    }


    /**
     * Associates an object to be read into with a given tag name.
     * 
     * @param tagName The tag name for the object to set.
     * @param object The object to associate with the tag name.
     */
    public void setObjectToRead(String tagName, Object object) {
        this.objectsToRead.a(tagName, object);
    }


    /**
     * Gets an object associated with a given tag name.
     * 
     * @param tagName The name of the object being retrieved.
     * @return The object retrieved with the given tag name.
     */
    public Object getObjectToRead(String tagName) {
        return this.objectsToRead.c(tagName);
    }


    /**
     * Sets the object associated with this instance to be read into.
     * 
     * @param object The object associated with this instance to be read into.
     */
    protected void setObjectToRead(Object object) {
    }


    /**
     * Populates an XML document tree.
     * 
     * @param tree The XML document tree to populate.
     */
    public void processDOMElement(Element tree) throws TSObjectNotFoundException {
        // Entries are visited in the iteration order of the table, and each key must also have a
        // sub-reader registered with setReader. A key without one gives a null reader, and the
        // call on it fails with a NullPointerException.
        Iterator iterator = this.objectsToRead.d();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object object = this.objectsToRead.c(key);
            TSTopLevelXMLReader reader = (TSTopLevelXMLReader) this.readers.get(key);

            // The target object is handed over before the element is looked up, so the sub-reader
            // has it even when no matching child exists and nothing is read.
            reader.setObjectToRead(object);
            Element element = tree;

            List readerElements = TSXMLUtilities.getChildrenByName(reader.getTagName(), element);

            if (!readerElements.isEmpty()) {
                // When several children share the tag, the one whose "type" attribute equals the
                // reader's identifier is chosen. If none matches, element stays the whole tree and
                // the sub-reader is given that instead.
                if (readerElements.size() != 1) {
                    Iterator iterator2 = readerElements.iterator();
                    while (iterator2.hasNext()) {
                        Element e = (Element) iterator2.next();
                        if (TSSystem.equals(TSXMLUtilities.parseStringAttribute("type", e), reader.getIdentifier())) {
                            element = e;
                            break;
                        }
                    }
                } else {
                    element = (Element) readerElements.get(0);
                }
                // Only runs when at least one child with the reader's tag exists. A missing
                // section is skipped without error.
                reader.processDOMElement(element);
            }
        }
    }
}
