package com.ralrotro.util.xml;

import com.ralrotro.util.OrderedHashMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * An XML writer that aggregate other writer objects to handle
 * the writing of some information.
 */
public class TSCompositeXMLWriter extends TSTopLevelXMLWriter 
{

    
    /**
     * Initializes this writer.
     */
    private void initialize()
    {
        writersByName = new Hashtable();
        // Ordered, so child elements are written in the order the objects were added.
        objectsToWrite = new OrderedHashMap();
    }

    /**
     * Construct with a file.
     * @param file
     * The File object that is to be written.
     */
    public TSCompositeXMLWriter(File file) throws FileNotFoundException
    {
        super(file);
        initialize();
    }

    /**
     * Construct with a file.
     * @param file
     * The File object that is to be written.
     * @param compress
     * Specifies if the resulting XML file should be GZip-compressed.
     * @param xhtmlEncode
     * Specifies if disallowed characters in HTML should be converted to corresponding HTML entities.
     */
    public TSCompositeXMLWriter(File file, boolean compress, boolean xhtmlEncode) throws FileNotFoundException
    {
        super(file, compress, xhtmlEncode);
        initialize();
    }

    /**
     * Construct with a file.
     * @param fileName
     * The name of the file that is to be written.
     * @param compress
     * Specifies if the resulting XML file should be GZip-compressed.
     * @param xhtmlEncode
     * Specifies if disallowed characters in HTML should be converted to corresponding HTML entities.
     */
    public TSCompositeXMLWriter(String fileName, boolean compress, boolean xhtmlEncode) throws FileNotFoundException
    {
        super(fileName, compress, xhtmlEncode);
        initialize();
    }

    /**
     * Construct with a file.
     * @param fileName
     * The name of the file that is to be written.
     */
    public TSCompositeXMLWriter(String fileName) throws FileNotFoundException
    {
        super(fileName);
        initialize();
    }

    /**
     * Construct with a writer.
     * @param writer
     * The writer for the XML file that is to be written.
     */
    public TSCompositeXMLWriter(Writer writer)
    {
        super(writer);
        initialize();
    }


    @SuppressWarnings({ "unchecked", "deprecation" })
    public void populateDOMElement(Element presentationParentElement)
    {
        for (Iterator i = objectsToWrite.keyIterator(); i.hasNext();) {
            Object writerName = i.next();
            Object obj = objectsToWrite.get(writerName);

            // Every named object needs a writer set under the same name, or this lookup is null
            // and the next line throws.
            TSTopLevelXMLWriter writer = (TSTopLevelXMLWriter)writersByName.get(writerName);
            writer.setObjectToWrite(obj);
            // Each child gets its own new element under the parent, named by its tag, before it
            // populates it.
            Element presentationElement = TSXMLUtilities.createElement(writer.getTagName(),
                                                                       presentationParentElement);
            writer.populateDOMElement(presentationElement);
        }
    }

    /**
     * @see com.ralrotro.util.xml.TSXMLWriter#setObjectToWrite(java.lang.Object)
     */
    protected void setObjectToWrite(Object object)
    {
    }

    /**
     * Call this method to set the writer of the object with the given name
     * @param writerName
     * The name of the object to which this writer corresponds.
     * @param writer
     * The writer that will be responsible for this object.
     */
    public void setWriter(String writerName, TSTopLevelXMLWriter writer)
    {
        writersByName.put(writerName, writer);
        // Each child writer is given this composite as its parent.
        writer.setParent(this);
    }

    /**
     * Get the writer corresponding to the object with the given name.
     * @param writerName
     * The name of the object to which this writer corresponds.
     * @return The writer that is responsible for this object.
     */
   public TSTopLevelXMLWriter getWriter(String writerName)
    {
        return (TSTopLevelXMLWriter)writersByName.get(writerName);
    }
    
    /**
     * Set the object which we are going to write out.
     * @param objectName The name of the object to write.
     * @param objectToWrite The object to write.
     */
    public void setObjectToWrite(String objectName, Object objectToWrite)
    {
        objectsToWrite.put(objectName, objectToWrite);
    }
    
    /**
     * Get the object to be written given it's name
     * @param objectName
     * The name of the object to be written.
     * @return The object to be written.
     */
    public Object getObjectToWrite(String objectName)
    {
        return objectsToWrite.get(objectName);
    }
 
    
 
    /**
     * Returns false: this writer has no root element of its own.
     */
    protected boolean hasOwnRoot()
    {
        // Children are written directly under the element that is passed in.
        return false;
    }

    /**
     * Map of names to the writers.
     */
    Hashtable  writersByName;
    
    /*
     * Map of names to the objects to be written.
     */
    OrderedHashMap objectsToWrite;
}
