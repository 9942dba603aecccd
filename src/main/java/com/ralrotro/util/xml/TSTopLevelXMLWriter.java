package com.ralrotro.util.xml;

import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.xml.template.TemplateMatcher;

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
 * Writes XML files. An instance of this class creates an XML document and
 * writes it to a file or writer. Subclasses provide the logic for writing
 * objects to XML documents.
 *
 * Basic write model is as follows:
 * 
 * 
 * XMLWriter writer = new XMLWriter(); (or) XMLWriter writer = new XMLWriter(File/Writer);
 * 
 * 
 * writer.setObjectToWrite(obj);
 * 
 * 
 * writer.write();
 * 
 */
public abstract class TSTopLevelXMLWriter extends TSXMLWriter
{
    /**
     * Stores mapping information for re-using ID's.
     */
    private TSObjectTable objectTable;

    /**
     * If true, then the code pretty prints the generated XML.
     */
    boolean indenting = true;

    /**
     * If set, then the XML document uses this encoding.
     */
    String encodingName;

    /**
     * The writer.
     */
    Writer writer;

    /**
     * When a parent writer is set, isUsingTemplates reports the parent's flag and this field is
     * ignored.
     */
    boolean usingTemplates = true;

    /**
     * The URL location of the schema file.
     */
    String schemaLocation;

    /**
     * Initializes a newly created writer.
     */
    public TSTopLevelXMLWriter()
    {
    }

    /**
     * Initializes a newly created writer to write to a writer.
     *
     * @param writer
     *            The writer.
     */
    public TSTopLevelXMLWriter(Writer writer)
    {
        this.writer = writer;

        // UTF-8 is the fallback for any writer that is not an OutputStreamWriter, including the
        // null writer passed by the file constructors.
        String enc = "UTF-8";
        if (this.writer instanceof OutputStreamWriter)
        {
            OutputStreamWriter owriter = (OutputStreamWriter) this.writer;

            // The writer's own encoding is taken so the XML declaration matches the bytes actually
            // written.
            enc = owriter.getEncoding();
        }
        applyEncoding(enc);
    }

    /**
     * Initializes a newly created writer.
     *
     * @param fileName
     *            The name of the file to be written into.
     * @param useUtf16
     *            If <i>true</i>, 16-bit Unicode space character encoding is
     *            used; otherwise, the normal 8-bit is used.
     * @param compressed
     *            If <i>true</i>, the file is written gzip-compressed;
     *            otherwise as plain XML.
     */
    public TSTopLevelXMLWriter(String fileName, boolean useUtf16, boolean compressed)
        throws FileNotFoundException
    {
        // Chaining with a null writer sets the encoding to UTF-8 even when useUtf16 is true;
        // write() later opens the file through setFile, which replaces it with the stream's real
        // encoding.
        this((Writer) null);
        // No stream is opened here; the file is only opened when write() runs and no writer has
        // been set by then.
        file = new File(fileName);
        this.useUtf16 = useUtf16;
        this.compressed = compressed;

        if (compressed)
        {
            // Compressed output is never pretty-printed, so indentation whitespace is not added to
            // the gzip payload.
            setIndenting(false);
        }
    }

    /**
     * Initializes a newly created writer.
     *
     * @param fileName
     *            The name of the file to be written into using the normal 8-bit
     *            encoding.
     */
    public TSTopLevelXMLWriter(String fileName) throws FileNotFoundException
    {
        this(fileName, false, false);
    }

    /**
     * Initializes a newly created writer.
     *
     * @param file
     *            The file to be written into.
     * @param useUtf16
     *            If <i>true</i>, 16-bit Unicode space character encoding is
     *            used; otherwise, the normal 8-bit is used.
     * @param compressed
     *            If <i>true</i>, the file is written gzip-compressed;
     *            otherwise as plain XML.
     */
    public TSTopLevelXMLWriter(File file, boolean useUtf16, boolean compressed) throws FileNotFoundException
    {
        // As with the file-name constructor, the file stays unopened until write() needs it.
        this((Writer) null);
        this.file = file;
        this.useUtf16 = useUtf16;
        this.compressed = compressed;

        if (compressed)
        {
            setIndenting(false);
        }
    }

    /**
     * Initializes a newly created writer.
     *
     * @param file
     *            The file to be written into.
     */
    public TSTopLevelXMLWriter(File file) throws FileNotFoundException
    {
        this(file, false, false);
    }

    /**
     * Builds an encoding stream over the file, optionally through gzip. Failures are printed and
     * rethrown unchecked as TSRuntimeException carrying the original exception, so callers see no
     * checked IOException.
     */
    protected static Writer getWriterFromFile(File pFile, boolean pUseUtf16, boolean pCompressed)
    {
        Writer result = null;

        String enc = "UTF-8";
        if (pUseUtf16)
        {
            enc = "UTF-16";
        }

        try
        {
            if (!pCompressed)
            {
                result = new OutputStreamWriter(new FileOutputStream(pFile), enc);
            }
            else
            {
                // Gzip sits between the file and the character encoder, so the encoded bytes are
                // the ones compressed.
                result =
                    new OutputStreamWriter(new GZIPOutputStream(new FileOutputStream(pFile)), enc);
            }
        }
        catch (UnsupportedEncodingException uee)
        {
            TSSystem.printException(uee);
            TSRuntimeException tsre = new TSRuntimeException(uee.getMessage());
            tsre.setOriginalException(uee);
            throw tsre;
        }
        catch (IOException ioe)
        {
            TSSystem.printException(ioe);
            TSRuntimeException tsre = new TSRuntimeException(ioe.getMessage());
            tsre.setOriginalException(ioe);
            throw tsre;
        }

        return result;
    }

    /**
     * Gets the object table used for generating XML ID attributes.
     *
     * @return The object table.
     */
    public TSObjectTable getObjectTable()
    {
        // Created lazily so a writer that only delegates to a parent never allocates its own
        // table.
        if (objectTable == null)
        {
            objectTable = new TSObjectTable();
        }

        return objectTable;
    }

    /**
     * Sets the object table used for mapping values to String identifiers.
     *
     * @param objectTable
     *            The object table to be set.
     */
    public void setObjectTable(TSObjectTable objectTable)
    {
        // The table is dereferenced below, so a null argument throws NullPointerException after
        // the field has already been replaced.
        this.objectTable = objectTable;

        // Ensure the TSXMLWriter knows the next ID available.
        long max = 0;
        for (Iterator i = objectTable.getIDs().iterator(); i.hasNext();)
        {
            Object obj = i.next();
            // Only String IDs are considered; each must parse as a long, or NumberFormatException
            // is thrown.
            if (obj instanceof String)
            {
                String strobj = (String) obj;
                long value = Long.parseLong(strobj);

                if (value > max)
                {
                    max = value;
                }
            }
        }

        // idSeed only moves forward. For example, IDs "3" and "7" with idSeed 2 give idSeed 8, so
        // newly generated IDs do not collide with reused ones.
        if (max > idSeed)
        {
            idSeed = max + 1;
        }
    }

    /**
     * Determines whether the generated XML is pretty-formatted.
     *
     * @return A boolean <i>true</i> for pretty-formatting.
     */
    public boolean isIndenting()
    {
        boolean result = indenting;
        // A child writer reports the parent's setting, so indentation is decided once per document
        // by the top-level writer.
        if (getParent() != null)
        {
            result = ((TSTopLevelXMLWriter) getParent()).isIndenting();
        }
        return result;
    }

    /**
     * Sets whether this XML writing process is indenting/pretty-formatting.
     *
     * @param indenting
     *            the value to set
     */
    public void setIndenting(boolean indenting)
    {
        this.indenting = indenting;
    }

    /**
     * Gets the character stream for writing to the XML file.
     *
     * @return The character stream.
     */
    public Writer getWriter()
    {
        return writer;
    }

    /**
     * Sets the character stream to write XML data to.
     *
     * @param writer
     *            The character stream.
     */
    public void setWriter(Writer writer)
    {
        this.writer = writer;

        // The encoding is only updated for an OutputStreamWriter; for any other writer the
        // previous encodingName is kept.
        if (this.writer instanceof OutputStreamWriter)
        {
            OutputStreamWriter oswriter = (OutputStreamWriter) this.writer;

            // Get encoding info.
            encodingName = oswriter.getEncoding();
        }
        applyEncoding(encodingName);
    }

    /**
     * Sets the file to write XML data to.
     *
     * @param file
     *            The file.
     * @param useUtf16
     *            If <i>true</i>, 16-bit Unicode space character encoding is
     *            used; otherwise, the normal 8-bit is used.
     * @param compressed
     *            If <i>true</i>, the file is written gzip-compressed;
     *            otherwise as plain XML.
     */
    public void setFile(File file, boolean useUtf16, boolean compressed)
    {
        // This opens and truncates the file immediately, and any existing writer is replaced
        // without being closed.
        setWriter(getWriterFromFile(file, useUtf16, compressed));

        if (compressed)
        {
            setIndenting(false);
        }
    }

    /**
     * Sets the file to write XML data to.
     *
     * @param file
     *            The file.
     */
    public void setFile(File file) throws FileNotFoundException
    {
        setFile(file, false, false);
    }

    /**
     * Sets the name of the file to write XML data to.
     *
     * @param fileName
     *            The file's name.
     * @param useUtf16
     *            If <i>true</i>, 16-bit Unicode space character encoding is
     *            used; otherwise, the normal 8-bit is used.
     * @param compressed
     *            If <i>true</i>, the file is written gzip-compressed;
     *            otherwise as plain XML.
     */
    public void setFileName(String fileName, boolean useUtf16, boolean compressed)
        throws FileNotFoundException
    {
        setFile(new File(fileName), useUtf16, compressed);
    }

    /**
     * Sets the file to write XML data to.
     *
     * @param fileName
     *            The file's name.
     */
    public void setFileName(String fileName) throws FileNotFoundException
    {
        setFile(new File(fileName));
    }

    /**
     * Perform the file writing into an XML file. Creates a root DOM element and
     * initializes it with attributes. Invokes subclass implementation to
     * populate the remaining components of the root element, then writes the
     * document out.
     */
    public void write()
    {
        // Only a writer with no parent builds and emits a document; a child writer's write() does
        // nothing.
        if (this.getParent() == null)
        {
            Document doc = XMLDocumentHelper.newDocument();

            // newDocument throws rather than return null, so this check skips output only if a
            // parser builds no document.
            if (doc != null)
            {
                Element root = doc.createElement(getDefaultRootElementName());

                // write the XML version.
                if (getVersion() != null)
                {
                    TSXMLUtilities.writeStringAttribute("version", getVersion(), root);
                }

                // write the product name.
                if (getProductName() != null)
                {
                    TSXMLUtilities.writeStringAttribute("product", getProductName(), root);
                }

                // write the product edition.
                if (getProductEdition() != null)
                {
                    TSXMLUtilities.writeStringAttribute("edition", getProductEdition(), root);
                }

                // write the schema location specification, if there is one.
                String schemaLocation = getSchemaLocation();
                if (schemaLocation != null)
                {
                    XMLDocumentHelper.writeSchemaLocation(schemaLocation, root);
                }

                // Without its own root, the subclass writes directly into the document root
                // element.
                Element containerElement = root;

                if (hasOwnRoot())
                {
                    containerElement = TSXMLUtilities.createElement(getTagName(), root);
                }
                populateDOMElement(containerElement);

                // A writer set earlier takes precedence; otherwise the file chosen in the
                // constructor is opened now, after population, so no empty file is left if
                // population throws.
                if (this.writer == null)
                {
                    setFile(file, useUtf16, compressed);
                }

                // transformToOutput closes the writer afterwards, so a second write() needs a new
                // writer or file.
                XMLDocumentHelper.transformToOutput(this, doc, root);
            }
        }
    }

    /**
     * Get the version number to specify in the header. This is what appears as
     * the "version" attribute of the root element at the top of the
     * document.
     *
     * @return The version number.
     */
    protected String getVersion()
    {
        return null;
    }

    /**
     * Get name of product to specify in the header. This is what appears as the
     * "product" attribute of the root element at the top of the document.
     *
     * @return The name of the product.
     */
    protected String getProductName()
    {
        return null;
    }

    protected String getProductEdition()
    {
        return null;
    }

    /**
     * The name of the root element of the written document.
     *
     * @return The name of the root element of the XML document.
     */
    protected String getDefaultRootElementName()
    {
        // Subclasses override this to change the document's top-level tag.
        return "TSX"; // Default root element.
    }

    /**
     * Determines if the writer creates a subelement in which to write out its
     * data. When the tag name is defined, the writer creates the element with
     * said tag before calling the population function. Otherwise, the data is
     * written to the current element.
     *
     * @return A boolean <i>true</i> for writing to a new subelement.
     * @see TSTopLevelXMLReader
     */
    protected boolean hasOwnRoot()
    {
        return true;
    }

    /**
     * Obtains the String used to uniquely identify the specified object within
     * an XML document.
     *
     * @param o
     *            The object to be represented by the String.
     * @return The String which refers to the object.
     */
    public String getID(Object o)
    {
        String result;

        // IDs are always assigned by the top-level writer's table, so every object gets one ID
        // across the whole document.
        if (getParent() != null)
        {
            result = getParent().getID(o);
        }
        else if (getObjectTable().contains(o))
        {
            result = getObjectTable().getID(o);
        }
        else
        {
            // Unknown objects receive a fresh ID that is recorded, so repeated calls for the same
            // object return the same string.
            result = nextID();

            getObjectTable().setID(result, o);
        }

        return result;
    }

    /**
     * Unlike getID, this never creates an ID; it returns null for an object not yet written.
     */
    public String getIDReference(Object o)
    {
        String result = null;
        if (getParent() != null)
        {
            result = getParent().getIDReference(o);
        }
        else if (getObjectTable().contains(o))
        {
            result = getObjectTable().getID(o);
        }

        return result;
    }

    /**
     * Returns the String encoding or <i>null</i>.
     *
     * @return The String encoding or <i>null</i>.
     */
    public String getEncoding()
    {
        return encodingName;
    }

    /**
     * Establishes the String encoding to be used to encode the XML document
     *
     * @param encoding
     *            The String encoding to be set.
     */
    private void applyEncoding(String encoding)
    {
        encodingName = encoding;
    }

    /**
     * Sets a single object to be written to the XML Document. This target
     * object is set at the time of writing.
     *
     * @param object
     *            The object to be written to the XML file.
     */
    protected abstract void setObjectToWrite(Object object);

    /**
     * Set the useTemplates flag. This sets whether the writer uses any
     * existing template.
     *
     * @param useTemplates
     *            A boolean which is <i>true</i> when the template is to be
     *            used.
     */
    public void setUsingTemplates(boolean useTemplates)
    {
        this.usingTemplates = useTemplates;
    }

    /**
     * Adds an exclusion for the templating mechanisms for the given attribute
     * name and value.
     *
     * @param attrName
     *            The name of the attribute to be ignored.
     * @param attrValue
     *            The value to be ignored.
     */
    public static void addTemplateExclusion(String attrName, String attrValue)
    {
        TemplateMatcher.addExclusion(attrName, attrValue);
    }

    /**
     * Get the useTemplates flag, taken from the parent writer if there is one.
     *
     * @return A boolean which is <i>true</i> when templates are used.
     */
    public boolean isUsingTemplates()
    {
        // As with indenting, a parent writer's setting overrides this writer's field.
        boolean result = usingTemplates;
        if (getParent() != null)
        {
            result = ((TSTopLevelXMLWriter) getParent()).isUsingTemplates();
        }
        return result;
    }

    /**
     * the file to write to.
     */
    private File file;

    /**
     * If set, then 16-bit Unicode encoding.
     */
    private boolean useUtf16;

    /**
     * If set, then compress files.
     */
    private boolean compressed;

    /**
     * Get the URL location of the schema to use for validating this XML file.
     *
     * @return A String containing a URL that is the location of the schema.
     */
    public String getSchemaLocation()
    {
        return this.schemaLocation;
    }

    /**
     * Set the URL location of the schema to use for validating this XML file.
     * The location is written with the XML file when written.
     *
     * @param url
     *            A String containing a URL that is the location of the schema.
     */
    public void setSchemaLocation(String url)
    {
        this.schemaLocation = url;
    }
}
