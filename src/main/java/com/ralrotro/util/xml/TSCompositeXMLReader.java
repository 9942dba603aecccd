package com.ralrotro.util.xml;

import com.ralrotro.util.OrderedHashMap;
import com.ralrotro.util.TSSystem;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A composite XML reader reads multiple items of information by delegating
 * to subsidiary XML reader objects.
 */
public class TSCompositeXMLReader extends TSTopLevelXMLReader
{
    
    /**
     * Initialize with the specified file.
     * @param file
     * The XML file that is being read.
     */
    public TSCompositeXMLReader(File file)
    {
        super(file);
        // Each constructor must call initialize, or the maps stay null and every setter or
        // processDOMElement call throws.
        initialize();
    }
    
    /**
     * Initialize with the specified reader.
     * @param reader
     * The reader for the XML file that is being read.
     */
    public TSCompositeXMLReader(Reader reader)
    {
        super(reader);
        initialize();
    }
    
    /**
     * Initialize with the specified file name.
     * @param fileName
     * The XML file to be read.
     */
    public TSCompositeXMLReader(String fileName)
    {
        super(fileName);
        initialize();
    }
    
    /**
     * Initialize with the specified URL.
     * @param url
     * The URL of the resource where the XML is.
     */
    public TSCompositeXMLReader(URL url)
    {
        super(url);
        initialize();
    }
    
    /**
     * Initializes the list containing the subsidiary readers and objects
     * to be read.
     */
    private void initialize()
    {
        readersByName = new Hashtable();
        objectsToRead = new OrderedHashMap();
    }

    /**
     * @see com.ralrotro.util.xml.TSXMLReader#processDOMElement(org.w3c.dom.Element)
     */
    @SuppressWarnings("unchecked")
    public void processDOMElement(Element presentationParentElement) throws TSObjectNotFoundException
    {
        // Readers run in the order their objects were added to the ordered map, not the order
        // setReader was called.
        for (Iterator i = objectsToRead.keyIterator(); i.hasNext();) {
            String readerName = (String)i.next();
            // A name set with setObjectToRead but with no matching setReader gives null here and a
            // NullPointerException on the next line.
            TSTopLevelXMLReader topLevelReader = (TSTopLevelXMLReader)readersByName.get(readerName);
            topLevelReader.setObjectToRead(objectsToRead.get(readerName));

            Element _presentationParentElement = presentationParentElement;
            List toBeValidated = TSXMLUtilities.getChildrenByName(topLevelReader.getTagName(),
                                                                    _presentationParentElement);

            // When there is no child with the reader's tag, that reader is skipped silently.
            if (!toBeValidated.isEmpty()) {
                if(toBeValidated.size() == 1){
                    _presentationParentElement = (Element)toBeValidated.get(0);
                }
                else
                {
                    // pick the child whose type matches the reader's identifier
                    for (Iterator iter = toBeValidated.iterator(); iter.hasNext();)
                    {
                        Element element = (Element)iter.next();
                        // If no child's type attribute matches the identifier, the parent element
                        // itself is passed to the reader.
                        if(TSSystem.equals(TSXMLUtilities.parseStringAttribute("type", element), topLevelReader.getIdentifier()))
                        {
                            _presentationParentElement = element;
                            break;
                        }
                    }
                }

                topLevelReader.processDOMElement(_presentationParentElement);
            }
        }
    }

    /**
     * Call this method to set the reader of the object with the given name
     * @param readerName
     * The name of the object to which this reader corresponds.
     * @param reader
     * The reader that will be responsible for this object.
     */
    public void setReader(String readerName, TSTopLevelXMLReader reader)
    {
        readersByName.put(readerName,reader);
        // Linking the parent makes the child route setID and getObject to this composite's object
        // table.
        reader.setParent(this);
    }

    /**
     * Get the reader with the given name.
     * @param readerName
     * The name of the reader to get.
     * @return The reader with the given name.
     */
    public TSTopLevelXMLReader getReader(String readerName)
    {
        return (TSTopLevelXMLReader)readersByName.get(readerName);
    }
    
    /**
     * Set the object which we are going to read on.
     * @param objectName The name of the object to read.
     * @param objectToRead The object to read.
     */
    public void setObjectToRead(String objectName, Object objectToRead)
    {
        objectsToRead.put(objectName, objectToRead);
    }
    
    /**
     * Get the object to be read given it's name
     * @param objectName
     * The name of the object to be read.
     * @return The object to be read.
     */
    public Object getObjectToRead(String objectName)
    {
        return objectsToRead.get(objectName);
    }

    /**
     * Does nothing; the objects to read are set by name.
     * @param argument
     * The object to read the data into.
     */
    protected void setObjectToRead(Object argument)
    {
    }

    /**
     * Map of names to the readers.
     */
    private Hashtable  readersByName;
    /**
     * Map of names to the objects to be read.
     */
    private OrderedHashMap objectsToRead;
}
