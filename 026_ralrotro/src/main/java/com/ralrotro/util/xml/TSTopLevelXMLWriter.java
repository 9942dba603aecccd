package com.ralrotro.util.xml;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.xml.template.e6;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Provides a way to write XML data from
 * classes that are first-level, that is,
 * loaded from a file as opposed to sub-loaded components.
 * Common usage consists of generating the DOM element from the object, then
 * call this class's write to output it.
 * Note that the populateDOMElement should not be called directly because it does not
 * declare the entire XML structure. Instead use the {@link #write()} method.
 * This is an abstract class.
 * 
 */
public abstract class TSTopLevelXMLWriter extends TSXMLWriter {
    /**
     * The object table used for holding objects by ID.
     */
    private TSObjectTable objectTable;
    /**
     * Indented output is the default. Gzip constructors turn it off.
     */
    boolean indenting = true;
    /**
     * The encoding of the XML file.
     */
    String encoding;
    /**
     * The writer to put data to.
     */
    Writer writer;
    /**
     * Whether it should use templates, which by default is true.
     */
    boolean usingTemplates = true;
    /**
     * The schema location.
     */
    String schemaLocation;


    /**
     * Default constructor.
     */
    public TSTopLevelXMLWriter() {
    }


    /**
     * Constructor using file as parameter.
     * 
     * @param file The file to write to.
     */
    public TSTopLevelXMLWriter(File file) throws FileNotFoundException {
        this(file, false, false);
    }


    /**
     * Constructor using file as parameter.
     * 
     * @param file The file to write to.
     * @param useUTF16 <code>true</code> for UTF-16 output encoding,
     * <code>false</code> for UTF-8 output encoding.
     * @param useGzip <code>true</code> for GZip compression, <code>false</code> otherwise.
     */
    public TSTopLevelXMLWriter(File file, boolean useUTF16, boolean useGzip) throws FileNotFoundException {
        // If the writer cannot be created, a null Writer is stored and output fails later in
        // write().
        this(getWriterFromFile(file, useUTF16, useGzip));
        if (useGzip) {
            setIndenting(false);
        }
    }


    /**
     * Constructor using string as parameter.
     * 
     * @param fileName The file name as a string.
     */
    public TSTopLevelXMLWriter(String fileName) throws FileNotFoundException {
        this(fileName, false, false);
    }


    /**
     * Constructor using string as parameter.
     * 
     * @param fileName The file name as a string.
     * @param useUTF16 <code>true</code> for UTF-16 output encoding,
     * <code>false</code> for UTF-8 output encoding.
     * @param useGzip <code>true</code> for GZip compression, <code>false</code> otherwise.
     */
    public TSTopLevelXMLWriter(String fileName, boolean useUTF16, boolean useGzip) throws FileNotFoundException {
        this(getWriterFromFile(new File(fileName), useUTF16, useGzip));
        if (useGzip) {
            setIndenting(false);
        }
    }


    /**
     * Constructor using writer as parameter.
     * 
     * @param writer The writer to write to.
     */
    public TSTopLevelXMLWriter(Writer writer) {
        super();

        this.writer = writer;
        String enc = "UTF-8";
        // The encoding is taken from an OutputStreamWriter. Any other Writer is assumed to be
        // UTF-8.
        if (this.writer instanceof OutputStreamWriter) {
            enc = ((OutputStreamWriter) this.writer).getEncoding();
        }
        setEncoding(enc);
    }


    /**
     * Creates a writer for the given file.
     * 
     * @param file The file to write to.
     * @param useUTF16 <code>true</code> for UTF-16 output encoding,
     * <code>false</code> for UTF-8 output encoding.
     * @param useGzip <code>true</code> for GZip compression, <code>false</code> otherwise.
     * @return The writer, or <code>null</code> if it could not be created.
     */
    protected static Writer getWriterFromFile(File file, boolean useUTF16, boolean useGzip) throws FileNotFoundException {
        OutputStreamWriter ret = null;
        String enc = "UTF-8";
        if (useUTF16) {
            enc = "UTF-16";
        }
        try {
            if (!useGzip) {
                // An UnsupportedEncodingException is swallowed, and any other IOException than
                // FileNotFoundException is only printed, so in both cases this method returns null.
                ret = new OutputStreamWriter(new FileOutputStream(file), enc);
            } else {
                ret = new OutputStreamWriter(
                        new GZIPOutputStream(new FileOutputStream(file)),
                        enc);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            TSSystem.printException(e);
        }
        return ret;
    }


    /**
     * Gets the tables of objects with IDs for faster lookup by ID.
     * 
     * @return The object table.
     * @see TSObjectTable
     */
    public TSObjectTable getObjectTable() {
        if (objectTable == null) {
            objectTable = new TSObjectTable();
        }
        return objectTable;
    }


    /**
     * Sets the tables of objects with IDs for faster lookup by ID.
     * 
     * @param objectTable The table of objects with IDs for fast lookup.
     * @see TSObjectTable
     */
    public void setObjectTable(TSObjectTable objectTable) {
        // The object table must not be null, because its IDs are scanned right away.
        this.objectTable = objectTable;

        // If the ID seed is larger than every Long ID in the table, the seed
        // is reset to the next value after the maximum one encountered.
        long lastID = 0;
        Iterator iterator = objectTable.getIDs().iterator();
        while (iterator.hasNext()) {
            Object o = iterator.next();
            if (o instanceof Long) {
                Long id = (Long) o;
                if (id > lastID) {
                    lastID = id;
                }
            }
        }
        // Only Long IDs count, and the seed only ever moves down. For example, with IDs 3 and 7
        // and a seed of 20, the seed becomes 8. With a seed of 5 it stays 5.
        if (lastID < idSeed) {
            idSeed = lastID + 1;
        }
    }


    /**
     * Checks if the XML library is set to write indented XML. The parent's
     * setting is used if there is a parent.
     * 
     * @return <code>true</code> if the XML library is set to write in explanded format,
     * <code>false</code> otherwise.
     */
    public boolean isIndenting() {
        boolean ret = indenting;

        if (getParent() != null) {
            // A sub-writer always follows its parent's setting and ignores its own field.
            ret = ((TSTopLevelXMLWriter) getParent()).isIndenting();
        }

        return ret;
    }


    /**
     * Sets whether the class produces an indented XML in human-readable form
     * with spaces.
     * 
     * @param indenting <code>true</code> for indented XML, <code>false</code> otherwise.
     */
    public void setIndenting(boolean indenting) {
        this.indenting = indenting;
    }


    /**
     * Gets output location. This is where data from the object will go.
     * 
     * @return The location, which the data from the object will go.
     */
    public Writer getWriter() {
        return writer;
    }


    /**
     * Sets output location. This is where data from the object will go. In order
     * to use a different encoding, set the writer directly.
     * 
     * @param writer The location the data is going to.
     */
    public void setWriter(Writer writer) {
        this.writer = writer;
        // Writers other than OutputStreamWriter keep the previous encoding value.
        if (this.writer instanceof OutputStreamWriter) {
            encoding = ((OutputStreamWriter) this.writer).getEncoding();
        }
        setEncoding(encoding);
    }


    /**
     * Sets the file of this class.
     * 
     * @param file The file to set.
     */
    public void setFile(File file, boolean useUTF16, boolean useGzip) throws FileNotFoundException {
        // Gzip output is forced unindented, because whitespace only adds size to compressed data.
        setWriter(getWriterFromFile(file, useUTF16, useGzip));
        if (useGzip) {
            setIndenting(false);
        }
    }


    /**
     * Sets the file this object writes to.
     * 
     * @param file The file to use.
     */
    public void setFile(File file) throws FileNotFoundException {
        setFile(file, false, false);
    }


    /**
     * Sets a file to write to using a string file name.
     * 
     * @param fileName The string file name to use.
     * @param useUTF16 <code>true</code> for UTF-16 output encoding,
     * <code>false</code> for UTF-8 output encoding.
     * @param useGzip <code>true</code> for GZip compression, <code>false</code> otherwise.
     */
    public void setFileName(String fileName, boolean useUTF16, boolean useGzip) throws FileNotFoundException {
        setFile(new File(fileName), useUTF16, useGzip);
    }


    /**
     * Sets a file to write to using a string file name.
     * 
     * @param fileName The string file name to use.
     */
    public void setFileName(String fileName) throws FileNotFoundException {
        setFile(new File(fileName));
    }


    /**
     * Creates a DOM element tree for the object and hands the resulting
     * document on for output.
     */
    public void write() {
        // Only the top-level writer builds a document. Sub-writers are driven through
        // populateDOMElement.
        if (getParent() == null) {
            Document document = dr.a();
            if (document != null) {

                Element element = document.createElement(getDefaultRootElementName());
                if (getVersion() != null) {
                    TSXMLUtilities.writeStringAttribute(TSXMLConstants.VERSION_ATTRIBUTE, getVersion(), element);
                }
                if (getProductName() != null) {
                    TSXMLUtilities.writeStringAttribute(TSXMLConstants.PRODUCT_ATTRIBUTE, getProductName(), element);
                }
                if (getProductEdition() != null) {
                    TSXMLUtilities.writeStringAttribute(TSXMLConstants.EDITION_ATTRIBUTE, getProductEdition(), element);
                }
                // The schema location is written onto the outer root element, not onto the
                // object's own element.
                String locationWithNamespace = getSchemaLocation();
                if (locationWithNamespace != null) {
                    dr.a(locationWithNamespace, element);
                }

                Element root = element;
                // With its own root, the data goes into a child named by getTagName() under the
                // default "TSX" root. Without one, it goes straight into the root.
                if (hasOwnRoot()) { //The object might have a root into which the data is written.
                    root = TSXMLUtilities.createElement(getTagName(), element);
                }

                populateDOMElement(root);
                // The outer element is passed on, not root, so the version and product attributes
                // are included in the output.
                dr.a(this, document, element);
            }
        }
    }


    /**
     * Gets the version of the library used to save the data.
     */
    protected String getVersion() {
        return null;
    }


    /**
     * Gets the name of the product.
     */
    protected String getProductName() {
        return null;
    }


    /**
     * Gets this product's edition in which the data was saved.
     */
    protected String getProductEdition() {
        return null;
    }


    /**
     * Gets the default root element of the created DOM tree.
     */
    protected String getDefaultRootElementName() {
        return TSXMLConstants.ROOT_TAG_NAME;
    }


    /**
     * Checks to see whether the library introduces its own root into the DOM tree.
     * 
     * @return <code>true</code> if it introduces its own root, <code>false</code> otherwise.
     */
    protected boolean hasOwnRoot() {
        return true;
    }


    /**
     * Gets the ID of the given object. If it doesn't have an ID, it creates an ID, which
     * is then set to the object.
     * 
     * @param objekt The object to set the ID for.
     */
    public String getID(Object objekt) {
        String ret;
        // IDs always come from the topmost writer's table, so an object keeps one ID across all
        // sub-writers.
        if (getParent() != null) {
            ret = getParent().getID(objekt);
        } else if (getObjectTable().contains(objekt)) {
            ret = getObjectTable().getID(objekt);

        } else {
            // A new ID is allocated on the first request for an object and reused afterwards.
            ret = nextID();
            getObjectTable().setID(ret, objekt);

        }
        return ret;
    }


    /**
     * Gets the encoding of the saved XML.
     * 
     * @return The encoding of the saved XML.
     */
    public String getEncoding() {
        return encoding;
    }


    /**
     * Sets the encoding of the saved XML.
     * 
     * @param encoding The encoding of the saved XML.
     */
    private void setEncoding(String encoding) {
        this.encoding = encoding;
    }


    /**
     * Sets the object that is being written out.
     * 
     * @param object The object being written out.
     */
    protected abstract void setObjectToWrite(Object object);


    /**
     * Sets a flag indicating whether templates are used when producing XML files.
     * The default is <code>true</code>.
     * 
     * @param usingTemplates <code>true</code> for templates usage, <code>false</code> otherwise.
     */
    public void setUsingTemplates(boolean usingTemplates) {
        this.usingTemplates = usingTemplates;
    }


    /**
     * Registers a property by its class name and property name for exclusion from
     * templates.
     * 
     * @param className The name of the class in which the property is defined.
     * @param propertyName The name of the property.
     */
    public static void addTemplateExclusion(String className, String propertyName) {
        e6.a(className, propertyName);
    }


    /**
     * Gets a flag indicating whether templates are used when producing XML files.
     * The parent's setting is used if there is a parent.
     * 
     * @return <code>true</code> for using templates, <code>false</code> otherwise.
     */
    public boolean isUsingTemplates() {
        boolean ret = usingTemplates;
        if (getParent() != null) {
            // A sub-writer always follows its parent's setting and ignores its own field.
            ret = ((TSTopLevelXMLWriter) getParent()).isUsingTemplates();
        }
        return ret;

    }


    /**
     * Gets the current location of the schema file.
     * 
     * @return The name of the schema location.
     */
    public String getSchemaLocation() {
        return schemaLocation;
    }


    /**
     * Sets the location of the schema file.
     * 
     * @param schemaLocation The name of the schema location.
     */
    public void setSchemaLocation(String schemaLocation) {
        this.schemaLocation = schemaLocation;
    }
}
