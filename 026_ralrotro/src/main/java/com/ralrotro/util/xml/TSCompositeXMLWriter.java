package com.ralrotro.util.xml;

import com.ralrotro.util.dc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * A dynamic-sub-writer component. It extends the
 * TSTopLevelXMLWriter to dynamically add sub-writers to it.
 * 
 */
public class TSCompositeXMLWriter extends TSTopLevelXMLWriter {
    /**
     * Populates (sets) tag names to TSTopLevelXMLWriter instances.
     */
    Hashtable writers;
    /**
     * Associates object names to objects to be written out.
     */
    dc objectsToWrite;


    /**
     * Constructor.
     */
    public TSCompositeXMLWriter(File file) throws FileNotFoundException {
        super(file);
        this.init();
    }


    /**
     * Constructor using file as parameter.
     */
    public TSCompositeXMLWriter(File file, boolean utf16, boolean compress) throws FileNotFoundException {
        super(file, utf16, compress);
        this.init();
    }


    /**
     * Constructor using string as parameter.
     */
    public TSCompositeXMLWriter(String fileName) throws FileNotFoundException {
        super(fileName);
        this.init();
    }


    /**
     * Constructor using writer as parameter.
     */
    public TSCompositeXMLWriter(Writer writer) {
        super(writer);
        this.init();
    }


    /**
     * Constructor using string as parameter.
     */
    public TSCompositeXMLWriter(String fileName, boolean utf16, boolean compress) throws FileNotFoundException {
        super(fileName, utf16, compress);
        this.init();
    }


    /**
     * Initizializes the internal tables.
     */
    private void init() {
        writers = new Hashtable();
        objectsToWrite = new dc();
    }


    /**
     * Populates an XML DOM element tree.
     */
    public void populateDOMElement(Element tree) {
        // Every object key needs a writer registered under the same key, or writers.get returns
        // null and the next line fails.
        Iterator iterator = objectsToWrite.d();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Object object = objectsToWrite.c(key);

            TSTopLevelXMLWriter writer = (TSTopLevelXMLWriter) writers.get(key);
            writer.setObjectToWrite(object);
            // Each sub-writer gets a fresh child element named by its own tag name, so two writers
            // that share a tag name produce sibling elements with the same name.
            Element child = TSXMLUtilities.createElement(writer.getTagName(), tree);
            writer.populateDOMElement(child);
        }
    }


    /**
     * Sets the writer associated with a given tag name.
     * 
     * @param tagName The tag name to associate with the writer.
     * @param writer The writer to set as sub-writer.
     */
    public void setWriter(String tagName, TSTopLevelXMLWriter writer) {
        // The sub-writer's parent is set so that IDs, indenting and template settings are taken
        // from this writer.
        this.writers.put(tagName, writer);
        writer.setParent(this);
    }


    /**
     * Gets the writer associated with a given tag name.
     * 
     * @param tagName The tag name associated with the desired writer.
     * @return The writer associated with the given tag name.
     */
    public TSTopLevelXMLWriter getWriter(String tagName) {
        return (TSTopLevelXMLWriter) this.writers.get(tagName);
    }


    /**
     * Sets an object with a given tag name. During writing out, the object is
     * associated with the tag name.
     * 
     * @param tagName The tag name to use with the given object.
     * @param object The object being set.
     */
    public void setObjectToWrite(String tagName, Object object) {
        this.objectsToWrite.a(tagName, object);
    }


    /**
     * Gets the object being written out corresponding to a given tag
     * name.
     * 
     * @param tagName The tag name associated with the object.
     */
    public Object getObjectToWrite(String tagName) {
        return this.objectsToWrite.c(tagName);
    }


    /**
     * Sets an object.
     * 
     * @param object The object to set.
     */
    protected void setObjectToWrite(Object object) {
    }


    /**
     * Checks to see whether this object writes the root element.
     * 
     * @return <code>true</code> if this object writes the root element,
     * <code>false</code> otherwise.
     */
    protected boolean hasOwnRoot() {
        // Returns false so that write() hands the root element itself to populateDOMElement. Each
        // sub-writer then adds its own child under it.
        return false;
    }
}
