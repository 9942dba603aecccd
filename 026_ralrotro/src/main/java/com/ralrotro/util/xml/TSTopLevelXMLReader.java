package com.ralrotro.util.xml;

import com.ralrotro.util.TSLicenseRuntimeException;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.TSSystem;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.CharConversionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Provides a way to read XML data from classes that are first-level, that
 * is, directly loaded from a file as opposed to sub-loaded components. This is an
 * abstract class.
 * Common usage consists of creating a document from the input, finding the element
 * with the reader's tag, then passing the element to processDOMElement.
 * In essence, the processDOMElement method does the opposite of 
 * populateDOMElement in the TSTopLevelXMLWriter.
 * 
 */
public abstract class TSTopLevelXMLReader extends TSXMLReader implements ErrorHandler {
    /**
     * The reader carrying the data to read.
     */
    private transient Reader reader = null;
    /**
     * The input file to read from.
     */
    File file;
    /**
     * The URL to read from.
     */
    private URL url;
    /**
     * The object table used for holding objects by ID.
     */
    private TSObjectTable objectTable;
    /**
     * Indicates whether to validate against a schema.
     */
    private boolean validating;
    /**
     * Indicates whether to perform full validation against the scheam.
     */
    private boolean validatingFully = true;
    /**
     * The schema location.
     */
    String schemaLocation;
    /**
     * Indicates whether strict mode reading with regards to version.
     * If the version in the file is greater than the version of this reader,
     * then no data is read.
     * The "version" attribute of the reader's element is used.
     */
    boolean strict;


    /**
     * Default constructor
     */
    public TSTopLevelXMLReader() {
        super();
    }


    /**
     * Constructor with reader as argument.
     * 
     * @param reader The reader to read from.
     */
    public TSTopLevelXMLReader(Reader reader) {
        super();
        this.reader = reader;
    }


    /**
     * Constructor with file as argument.
     * 
     * @param file The the file to read from.
     */
    public TSTopLevelXMLReader(File file) {
        super();
        this.file = file;
    }


    /**
     * Constructor with string as argument.
     * 
     * @param fileName The string name of the file to read from.
     */
    public TSTopLevelXMLReader(String fileName) {
        super();
        this.file = new File(fileName);
    }


    /**
     * Constructor with URL as argument.
     * 
     * @param url The internet URL to read from.
     */
    public TSTopLevelXMLReader(URL url) {
        super();
        this.url = url;
    }


    /**
     * Retrieves the input reader being read from.
     * 
     * @return The input reader being read from.
     */
    public Reader getReader() {
        return reader;
    }


    /**
     * Sets the corresponding reader to read from.
     * 
     * @param reader The corresponding reader to read from.
     */
    public void setReader(Reader reader) {
        this.reader = reader;
    }


    /**
     * Sets the file handle to read from.
     * 
     * @param file The file to read from.
     */
    public void setFile(File file) {
        this.file = file;
    }


    /**
     * Gets the file being read from.
     * 
     * @return The file being read from.
     */
    public File getFile() {
        return this.file;
    }


    /**
     * Sets the file to read from using a string representing the file name.
     * 
     * @param file The file name as a string.
     */
    public void setFileName(String file) throws FileNotFoundException {
        if (file == null) {
            setFile(null);
        } else {
            setFile(new File(file));
        }
    }


    /**
     * Gets the URL being read from.
     * 
     * @return The URL being read from.
     */
    public URL getURL() {
        return this.url;
    }


    /**
     * Sets the URL to read from.
     * 
     * @param url The URL to set.
     */
    public void setURL(URL url) {
        this.url = url;
    }


    /**
     * Creates a DOM element tree for the file.
     * 
     * @return <code>true</code> if the read was successful, <code>false</code> otherwise.
     */
    public boolean read() throws FileNotFoundException, TSObjectNotFoundException, IOException, TSLicenseRuntimeException {
        boolean success = false;
        // Only a top-level reader parses input. A reader with a parent returns false here and is
        // driven through processDOMElement by its parent.
        if (getParent() == null) {
            try {
                Document document = null;

                Reader structure = getReader();
                if (structure != null) {
                    try {
                        // An explicitly set Reader is tried first. A parse failure leaves document
                        // null so that the file or URL stream is tried next.
                        document = dr.a(this, structure);
                    } catch (SAXParseException e) {
                    } catch (InvocationTargetException ite) {
                    } catch (CharConversionException chaex) {
                    }
                }
                if (document == null) {
                    // Only an empty file is rejected here. For a URL or a missing source,
                    // getInputStream may throw and the following attempts fail through
                    // caught exceptions.
                    if (getFile() != null) {
                        InputStream probe = getInputStream();
                        try {
                            if (probe.available() == 0) { // the file was empty, can't read anything anyway
                                throw new IOException("Invalid file name");
                            }
                        } finally {
                            probe.close();
                        }
                    }
                    try {

                        // Each attempt opens a new stream, because a failed parse has already
                        // consumed the previous one.
                        document = dr.a(this, new BufferedReader(new InputStreamReader(
                                getInputStream(), "UTF-8")));
                    } catch (SAXParseException e) {
                    } catch (InvocationTargetException ite) {
                    } catch (CharConversionException chaex) {
                    } catch (IOException e) {
                    }
                }
                if (document == null) {
                    try {
                        // Tried only after UTF-8 parsing failed. The extra true argument is passed
                        // for the UTF-16 attempts only.
                        document = dr.a(this, new BufferedReader(new InputStreamReader(
                                getInputStream(), "UTF-16")), true);
                    } catch (SAXParseException e) {
                    } catch (InvocationTargetException ite) {
                    } catch (CharConversionException chaex) {
                    } catch (IOException e) {
                    }
                }
                // check if the file is gzipped with UTF-8 encoding
                if (document == null) {
                    try {
                        // Gzipped input is tried only after both plain encodings fail, so a plain
                        // file never passes through GZIPInputStream.
                        document = dr.a(this, new BufferedReader(new InputStreamReader(
                                new BufferedInputStream(new GZIPInputStream(getInputStream())), "UTF-8")));

                    } catch (SAXParseException e) {
                    } catch (InvocationTargetException ite) {
                    } catch (CharConversionException chaex) {
                    } catch (IOException e) {
                    }
                }

                // check if the file is gzipped with UTF-16 encoding
                if (document == null) {
                    try {
                        document = dr.a(this, new BufferedReader(new InputStreamReader(
                                new BufferedInputStream(new GZIPInputStream(getInputStream())), "UTF-16")), true);

                    } catch (SAXParseException e) {
                    } catch (InvocationTargetException ite) {
                    } catch (CharConversionException chaex) {
                    } catch (IOException e) {
                    }
                }

                if (document != null) {
                    Element element = document.getDocumentElement();
                    if (getTagName() != null) {
                        // With a tag name, the reader's own element is located beneath the
                        // document root. Without one, the root itself is processed.
                        element = TSXMLUtilities.findElement(element, getTagName());
                    }

                    {
                        boolean warned = false;
                        String elementVersion = TSXMLUtilities.parseStringAttribute(TSXMLConstants.VERSION_ATTRIBUTE, element);
                        if (elementVersion != null && getVersion() != null) {
                            // Versions are compared as strings, so for example "10.0" sorts before
                            // "9.0" and does not trigger the warning.
                            if (elementVersion.compareTo(getVersion()) > 0) {
                                if (!warned) {
                                    TSSystem.println("Warning: this XML file was saved with newer software, " +
                                                     "problems are possible during loading", 2);
                                    warned = true;
                                }
                            }
                        }

                        // The data is skipped only when strict mode is on and the file is newer.
                        // Otherwise a newer file is still read after the warning.
                        if (!isStrict() || !warned) {
                            processDOMElement(element);
                        } else {
                            return success;
                        }
                    }

                    success = true;
                }
            } catch (TSObjectNotFoundException e) {
                // A broken ID reference is rethrown as TSRuntimeException with the cause attached,
                // so callers see it as a runtime error, not as a false result.
                TSRuntimeException te = new TSRuntimeException("Invalid reference to an object in XML");
                te.setOriginalException(e);
                throw te;
            } catch (UnsupportedEncodingException e) {
                // The remaining parse and reflection failures end with success still false, so the
                // method returns false without an exception.
                ;
            } catch (ClassNotFoundException e) {
                ;
            } catch (InstantiationException e) {
                ;
            } catch (IllegalAccessException e) {
                ;
            } catch (NoSuchMethodException e) {
                ;
            } catch (SAXException e) {
                ;
            }
        }

        return success;
    }


    /**
     * Retrieves an input stream from the file or URL. This is used to read data.
     * 
     * @return An stream from the source file or URL.
     */
    private InputStream getInputStream() throws IOException {
        InputStream returned = null;
        if (getFile() != null) {
            // A file takes precedence over a URL. An IOException is thrown when neither is set.
            returned = new FileInputStream(getFile());
        } else if (getURL() != null) {
            returned = getURL().openStream();
        } else {
            throw new IOException("No file or URL to read from");
        }
        return returned;
    }


    /**
     * Gets the tables of objects with IDs for faster lookup by ID.
     * 
     * @return The object table of this class instance.
     * @see TSObjectTable
     */
    public TSObjectTable getObjectTable() {
        // The table is created lazily, so a reader that is never asked for IDs allocates none.
        if (objectTable == null) {
            objectTable = new TSObjectTable();
        }
        return objectTable;
    }


    /**
     * Sets the tables of objects with IDs for faster lookup by ID.
     * 
     * @param objectTable The table of objects with IDs for faster lookup by ID.
     */
    public void setObjectTable(TSObjectTable objectTable) {
        this.objectTable = objectTable;
    }


    /**
     * Sets the ID of an object.
     * 
     * @param id The ID of this object to be set.
     * @param object The object stored with the set ID.
     */
    public void setID(String id, Object object) {
        if (getParent() != null) {
            // ID registration and lookup always go to the topmost reader, so every sub-reader
            // resolves references against one shared table.
            getParent().setID(id, object);
        } else {
            if (id != null && object != null) {
                getObjectTable().setID(id, object);
            }
        }
    }


    /**
     * Gets an object that has a given ID. The lookup is delegated to the parent
     * reader if there is one.
     * 
     * @param id The string ID of the object to get.
     * @return The object associated with the ID, <code>null</code> otherwise.
     */
    public Object getObject(String id) {
        Object retVal = null;
        if (getParent() != null) {
            retVal = getParent().getObject(id);
        } else {
            if (id != null) {
                retVal = getObjectTable().getObject(id);
            }
        }

        return retVal;
    }


    /**
     * Checks whether this reader is doing validations.
     * 
     * @return <code>true</code> if validation is performed, <code>false</code> otherwise.
     */
    public boolean isValidating() {
        return validating;
    }


    /**
     * Sets the validation flag for this reader.
     * 
     * @param validating <code>true</code> for validating, <code>false</code> otherwise.
     */
    public void setValidating(boolean validating) {
        this.validating = validating;
    }


    /**
     * Checks whether full validation is performed.
     * 
     * @return <code>true</code> if full validation is performed, <code>false</code> otherwise.
     */
    public boolean isValidatingFully() {
        return validatingFully;
    }


    /**
     * Sets whether full validation should be performed.
     * 
     * @param validatingFully <code>true</code> for full validation, <code>false</code> otherwise.
     */
    public void setValidatingFully(boolean validatingFully) {
        this.validatingFully = validatingFully;
    }


    /**
     * Handles errors while parsing with validation.
     */
    public void error(SAXParseException e) throws SAXException {
        // Validation errors are turned into unchecked exceptions, so they propagate out of the
        // parse rather than being swallowed by read()'s SAXParseException handlers.
        TSRuntimeException re = new TSRuntimeException("Error encountered during validation at line #" + e.getLineNumber() +
                                                       ", column #" + e.getColumnNumber() + ": " + e.getMessage());
        re.setOriginalException(e);

        throw re;
    }


    /**
     * Handles fatal errors while parsing with validation.
     */
    public void fatalError(SAXParseException e) throws SAXException {
        TSRuntimeException re = new TSRuntimeException("Fatal error encountered during validation at line #" + e.getLineNumber() +
                                                       ", column #" + e.getColumnNumber() + ": " + e.getMessage());
        re.setOriginalException(e);
        throw re;
    }


    /**
     * Handle warnings while parsing with validation.
     */
    public void warning(SAXParseException e) throws SAXException {
        // Warnings are only logged, and parsing continues.
        TSSystem.println("Warning encountered during validation" +
                         "at line #" + e.getLineNumber() + ", column #" + e.getColumnNumber() + ": " + e.getMessage(), 2);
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


    /**
     * Sets the object that is being read from a file.
     * 
     * @param object The object being read from a file.
     */
    protected abstract void setObjectToRead(Object object);


    /**
     * Gets the string identifier for the reader, which is used
     * by subclasses to associate readers with type tags.
     * 
     * @return The string identifer for the reader.
     */
    public String getIdentifier() {
        // A null identifier never matches a non-null "type" attribute in the composite reader's
        // element selection.
        return null;
    }


    /**
     * Gets the version of the reading library, which is compared with the
     * version saved in the file.
     */
    protected String getVersion() {
        // A null version turns off the newer-file check in read().
        return null;
    }


    /**
     * Gets the name of the product.
     */
    protected String getProductName() {
        return null;
    }


    /**
     * Gets the name of the product edition.
     */
    protected String getProductEdition() {
        return null;
    }


    /**
     * Gets a flag indicating whether validation between the file and the library 
     * is performed. If the file is saved by a library that is more recent than
     * the reading library, then if strict is to be performed, nothing is read and
     * <code>read()</code> returns false.
     * 
     * @return <code>true</code> if strict checking is to be performed, <code>false</code> otherwise.
     */
    public boolean isStrict() {
        return strict;
    }


    /**
     * Sets a flag indicating whether validation between the file and the library 
     * is performed. If the file is saved by a library that is more recent than
     * the reading library, then if strict is to be performed, nothing is read and
     * <code>read()</code> returns false.
     * 
     * @param strict <code>true</code> if strict checking is to be performed, <code>false</code> otherwise.
     */
    public void setStrict(boolean strict) {
        this.strict = strict;
    }


    /**
     * Gets the object table of the top level reader.
     */
    public TSObjectTable getTopLevelObjectTable() {
        TSObjectTable returned;
        if (getParent() != null) {
            // The parent is assumed to be a TSTopLevelXMLReader. Another parent type fails with
            // ClassCastException.
            returned = ((TSTopLevelXMLReader) getParent()).getTopLevelObjectTable();
        } else {
            returned = getObjectTable();
        }
        return returned;
    }
}
