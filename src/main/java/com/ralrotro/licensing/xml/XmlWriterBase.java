package com.ralrotro.licensing.xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Provides a convenience interface for writing DOM documents to a specified 
 * file. 
 */
public abstract class XmlWriterBase
extends XmlNode
{

    /**
     * Save flag for this node. Once a parent is set, isEnabled defers to the parent, so this flag
     * only counts on the root.
     */
    boolean enabled = true;
    
    /**
     * Value returned by getEncoding2. The Writer constructor sets it to "UTF-8", and setWriter
     * reads it from an OutputStreamWriter.
     */
    String encoding;

    Writer writer;
    
    /**
     * Same parent rule as enabled: isVerified ignores this flag while a parent is set.
     */
    boolean verified = true;

    /**
     * writeDocument passes this to XmlDocumentUtil.addSchemaLocation for the root element. Null
     * adds nothing.
     */
    String comment;

    /**
     * Whether writeDocument indents the output.
     */
    boolean indent;

    /**
     * Constructor required for serialization and other support.
     */
    public XmlWriterBase()
    {
        super();
    }

    /**
     * Creates a new instance that writes to the specified writer.
     * 
     * @param writer the writer
     */
    public XmlWriterBase(Writer writer)
    {
        super();
        this.writer = writer;
        // Records "UTF-8" whatever the given writer really uses. Unlike setWriter, this
        // constructor does not ask an OutputStreamWriter for its encoding; the file constructors
        // record "UTF-16" themselves.
        setEncoding("UTF-8");
    }    

    /**
     * Creates a new instance with the specified path for the output file 
     * specified. 
     * <p>
     * The second parameter specifies whether the output file should use UTF-8
     * or UTF-16 for its character encoding. 
     * <p>
     * The third parameter specifies whether the output file should be 
     * compressed for storage. 
     *  
     * @param fileName the path of the file to be output. 
     * @param UTF16 if <code>true</code>, the output file will use UTF-16 
     * encoding; otherwise it will use UTF-8. 
     * @param compressed if <code>true</code>, the output file will be saved 
     * compressed; otherwise it will not. 
     * @throws FileNotFoundException if the file specified via 
     * <code>fileName</code> cannot be found.  
     */
    public XmlWriterBase(String fileName, boolean UTF16, boolean compressed)
    throws FileNotFoundException
    {
        // A file that cannot be opened reaches the caller as FileNotFoundException; other I/O
        // errors are caught in createWriter and leave the writer null.
        this(createWriter(new File(fileName), UTF16, compressed));
        if ( UTF16 ) {
            setEncoding("UTF-16");
        }
        // Compressed output clears the enabled flag. isEnabled then reports false for this node
        // unless a parent's flag takes over.
        if ( compressed ) {
            setEnabled(false);
        }
        
    }    

    /**
     * Creates a new instance with the specified path for the output file
     * specified. 
     * <p>
     * The default character encoding scheme for the output document is UTF-8, 
     * and the document is saved uncompressed. 
     * 
     * @param fileName the path of the file (expressed as a string) to which 
     * the document should be output. 
     * @throws FileNotFoundException if the file specified via 
     * <code>fileName</code> cannot be found.  
     */
    public XmlWriterBase(String fileName)
    throws FileNotFoundException
    {
        this(fileName, false, false);
    }    

    /**
     * Creates a new instance with the specified path for the output file 
     * specified. 
     * <p>
     * The second parameter specifies whether the output file should use UTF-8
     * or UTF-16 for its character encoding. 
     * <p>
     * The third parameter specifies whether the output file should be 
     * compressed for storage. 
     * 
     * @param file the file to be output. 
     * @param UTF16 if <code>true</code>, the document will use UTF-16 
     * encoding; otherwise it will use UTF-8. 
     * @param compressed indicates whether the document should be saved as 
     * a compressed file. 
     * @throws FileNotFoundException if the specified file cannot be found.  
     */
    public XmlWriterBase(File file, boolean UTF16, boolean compressed)
    throws FileNotFoundException
    {
        // Same null-writer and compressed-flag behaviour as the String constructor.
        this(createWriter(file, UTF16, compressed));
        if ( UTF16 ) {
            setEncoding("UTF-16");
        }
        if ( compressed ) {
            setEnabled(false);
        }
        
    }

    /**
     * Creates a new instance with the specified path for the output file
     * specified. 
     * <p>
     * The default character encoding scheme for the output document is UTF-8, 
     * and the document is saved uncompressed. 
     * 
     * @param file to which the document should be output. 
     * @throws FileNotFoundException if the specified file cannot be found.  
     */
    public XmlWriterBase(File file)
    throws FileNotFoundException
    {
        this(file, false, false);
    }

    /**
     * Returns a <code>Writer</code> instance that can be passed to the 
     * constructor. 
     * 
     * @param file the file to be output. 
     * @param UTF16 if <code>true</code>, the output file will use UTF-16 
     * encoding; otherwise it will use UTF-8. 
     * @param compressed if <code>true</code>, the output file will be saved 
     * compressed; otherwise it will not. 
     * @throws FileNotFoundException if the specified file cannot be found.  
     */
    protected static Writer createWriter(File file, boolean UTF16, boolean compressed)
    throws FileNotFoundException
    {
        // Based on whether the UTF16 flag is set, we need to use UTF-16 or 
        // UTF-8 as our encoding.
        OutputStreamWriter writer = null;
        // Only "UTF-8" or "UTF-16" are ever passed on. Every Java platform must support both, so
        // the UnsupportedEncodingException branch is not reached.
        String encoding = "UTF-8";
        if ( UTF16 ) {
            encoding = "UTF-16";
        }
        try {
            if ( !compressed ) {
                writer = new OutputStreamWriter( new FileOutputStream(file),
                        encoding );
            }
            else {
                // The GZIP stream sits between the encoder and the file, so characters are encoded
                // first and the bytes are then compressed. The gzip trailer is only written when
                // the writer is closed.
                writer = new OutputStreamWriter(
                        new GZIPOutputStream(new FileOutputStream(file)),
                        encoding );
            }
        }
        catch ( UnsupportedEncodingException e ) {
            // do nothing
            // this should never happen, UTF-16 & UTF-8 are always supported
        }
        catch ( FileNotFoundException e ) {
            throw e;
        }
        catch ( IOException e ) {
            // Other I/O failures are only printed, and the writer stays null.
            e.printStackTrace();
        }
        // Null after any other failure; callers get no exception for those.
        return writer;
    }

    /**
     * Returns whether this document should be saved. To be saved, the 
     * document must have <code>enabled</code> set to <code>true</code>. If 
     * this node has a parent, the status of the parent node is used instead. 
     * 
     * @return <code>true</code> if the document/node is being saved, 
     * <code>false</code>if not. 
     */
    public boolean isEnabled()
    {
        // A node with a parent ignores its own flag and asks the parent, recursively, so the
        // root's flag decides for the whole tree. The parent must be an XmlWriterBase, or the cast
        // throws ClassCastException.
        boolean enabled = this.enabled;
        if ( getParent() != null ) {
            enabled = ((XmlWriterBase)getParent()).isEnabled();
        }

        return enabled;
        
    }
    
    /**
     * Sets the flag indicating whether this document should be saved. Sets 
     * this document's <code>enabled</code> status. 
     * 
     * @param enabled set to <code>true</code> to indicate that the document 
     * should be saved, <code>false</code> if not.
     */
    public void setEnabled(boolean enabled)
    {
        // Only this node's own flag changes; it matters to isEnabled only while there is no
        // parent.
        this.enabled = enabled;
    }
    
    /**
     * Returns the <code>Writer</code> instance assigned to this node. 
     * 
     * @return the <code>java.io.Writer</code> associated with this 
     * instance.
     */
    public Writer getWriter()
    {
        return writer;
    }

    /**
     * Sets the <code>Writer</code> to use for the output. 
     * 
     * @param writer the <code>java.io.Writer</code> to assign to this 
     * instance.
     */
    public void setWriter(Writer writer)
    {
        this.writer = writer;
        // OutputStreamWriter.getEncoding returns the historical charset name, for example "UTF8"
        // rather than "UTF-8". For any other writer, including null, the previous encoding is
        // kept.
        if ( this.writer instanceof OutputStreamWriter ) {
            encoding = ((OutputStreamWriter) this.writer).getEncoding();
        }
        setEncoding(encoding);
    }
    
    /**
     * Opens the specified file for writing. Compressed writing can be 
     * specified via the <code>compressed</code> value, as can UTF-16 
     * encoding. 
     * 
     * @param file the file to write to.
     * @param UTF16 if <code>true</code> a UTF-16-encoded version of the 
     * content will be written to the output file; otherwise, it will be 
     * written using UTF-8 (standard) encoding.  
     * @param compressed indicates whether the file should be written in a 
     * compressed, GZIP, format. 
     */
    public void openFile(File file, boolean UTF16, boolean compressed)
    throws FileNotFoundException
    {
        // Unlike the file constructors, this goes through setWriter, so the encoding is read back
        // from the new writer. As in the constructors, compressed output clears enabled.
        setWriter(createWriter(file, UTF16, compressed));
        if ( compressed ) {
            setEnabled(false);
        }
        
    }

    /**
     * Opens the specified file for writing. Uses UTF-8 encoding and does 
     * not compress the output stream.  
     * 
     * @param file the file to write to.
     */
    public void openFile(File file)
    throws FileNotFoundException
    {
        openFile(file, false, false);
        
    }

    /**
     * Opens the specified file for writing. Compressed writing can be 
     * specified via the <code>compressed</code> value, as can UTF-16 
     * encoding. 
     * 
     * @param fileName the name/path of the file to write to.
     * @param UTF16 if <code>true</code> a UTF-16-encoded version of the 
     * content will be written to the output file; otherwise, it will be 
     * written using UTF-8 (standard) encoding.  
     * @param compressed indicates whether the file should be written in a 
     * compressed, GZIP, format. 
     */
    public void openFile(String fileName, boolean UTF16, boolean compressed)
    throws FileNotFoundException
    {
        openFile(new File(fileName), UTF16, compressed);
        
    }

    /**
     * Opens the specified file for writing. Uses UTF-8 encoding and does 
     * not compress the output stream.  
     * 
     * @param fileName the name/path of the file to write to.
     */
    public void openFile(String fileName)
    throws FileNotFoundException
    {
        openFile(new File(fileName));
        
    }

    /**
     * Performs some preprocessing and then writes out the DOM 
     * <code>Document</code> representation of this node to the assigned 
     * <code>Writer</code>. Performs additional processing on the generated 
     * DOM.
     */
    public synchronized void writeDocument()
    {
        // create a new document
        // make sure we only save the root document
        if ( getParent() == null ) {
            // Reached only on the root. A child that calls writeDocument gets no output and no
            // error; the root writes the whole tree.
            Document document = XmlDocumentUtil.createEmptyDocument();
            // If no empty document can be created, nothing is written and no error is raised.
            if ( document != null ) {
                // The element name comes from getRootElementName, which is "TSI" unless
                // overridden.
                Element rootElement = document.createElement(getRootElementName());
                // version, product and edition are added only when non-null. The license
                // attributes below are set unconditionally, even when the getters return their
                // null, false or 0 defaults.
                if ( getVersion() != null ) {
                    DomHelper.setStringAttribute(
                            "version",
                            getVersion(),
                            rootElement);
                }
                
                if ( getProduct() != null ) {
                    DomHelper.setStringAttribute(
                            "product",
                            getProduct(),
                            rootElement);
                }
                
                if ( getEdition() != null ) {
                    DomHelper.setStringAttribute(
                            "edition",
                            getEdition(),
                            rootElement);
                }
                
                // The comment string goes to addSchemaLocation for the root element; no XML
                // comment node is created here.
                String comment = getComment();
                if ( comment != null ) {
                    XmlDocumentUtil.addSchemaLocation(comment, rootElement);
                }

                // With license details, subclass content goes inside a child element named by
                // getTagName(). Without them, writeElement writes straight into the root, and none
                // of the license attributes appear.
                Element parentElement = rootElement;
                if ( includesLicenseDetails() ) {
                    parentElement = DomHelper.addChildElement(
                            getTagName(),
                            rootElement);
                    
                    DomHelper.setStringAttribute("ID", getId(), parentElement);
                    DomHelper.setStringAttribute(
                            "productName",
                            getProductName(),
                            parentElement);
                    DomHelper.setStringAttribute(
                            "licenseName",
                            getLicenseName(),
                            parentElement);
                    DomHelper.setStringAttribute(
                            "nextUpdate",
                            getNextUpdate(),
                            parentElement);
                    DomHelper.setStringAttribute(
                            "updatePeriod",
                            getUpdatePeriod(),
                            parentElement);
                    DomHelper.setBooleanAttribute(
                            "autoRegistrationAllowed",
                            isAutoRegistrationAllowed(),
                            parentElement);
                    DomHelper.setStringAttribute(
                            "signature",
                            getSignature(),
                            parentElement);
                    DomHelper.setStringAttribute(
                            "licenseServerInstanceID",
                            getLicenseServerInstanceId(),
                            parentElement);
                    DomHelper.setBooleanAttribute(
                            "invalidated",
                            isInvalidated(),
                            parentElement);
                    DomHelper.setStringAttribute(
                            "minimumServerVersion",
                            getMinimumServerVersion(),
                            parentElement);
                    // These three are written as longs; the default getters return 0.
                    DomHelper.setLongAttribute(
                            "created",
                            getCreated(),
                            parentElement);
                    DomHelper.setLongAttribute(
                            "perishPeriod",
                            getPerishPeriod(),
                            parentElement);
                    DomHelper.setLongAttribute(
                            "offlineGracePeriod",
                            getOfflineGracePeriod(),
                            parentElement);
                }
                // Runs after every attribute is set and before XmlDocumentUtil.writeDocument
                // receives the finished DOM.
                writeElement(parentElement);
                XmlDocumentUtil.writeDocument(this, document, rootElement);
            }
        }
    }

    /**
     * Returns the ID of the license owner. Intended as a placeholder to be 
     * overridden in custom implementations.  
     * 
     * @return the ID of the license owner. 
     */
    protected String getId()
    {
        // Each getter from here to isAutoRegistrationAllowed feeds exactly one attribute in
        // writeDocument. Overriding one changes only that attribute.
        return null;
        
    }

    /**
     * Returns the name of the product. Intended as a placeholder to be 
     * overridden in custom implementations.  
     * 
     * @return the name of the product.
     */
    protected String getProductName()
    {
        return null;
        
    }

    /**
     * Returns the version of the XML file. Intended as a placeholder to be 
     * overridden in custom implementations.  
     * 
     * @return the version number of the XML file.
     */
    protected String getVersion()
    {
        return null;
        
    }

    /**
     * Returns the name of the product unlocked by the license. Intended as 
     * a placeholder to be overridden in custom implementations.  
     * 
     * @return the name of the unlocked product.
     */
    protected String getProduct()
    {
        return null;
        
    }

    /**
     * Returns the edition of the product unlocked by the license. Intended as 
     * a placeholder to be overridden in custom implementations.  
     * 
     * @return the edition of the unlocked product.
     */
    protected String getEdition()
    {
        return null;
        
    }
    
    /**
     * Returns the signature assigned by the license server. Intended as 
     * a placeholder to be overridden in custom implementations.  
     * 
     * @return the signature.
     */
    protected String getSignature()
    {
        return null;
        
    }

    /**
     * Returns the instance ID number of the license server. Intended as 
     * a placeholder to be overridden in custom implementations.  
     * 
     * @return the ID number of the license server instance. 
     */
    protected String getLicenseServerInstanceId()
    {
        return null;
        
    }

    /**
     * Returns whether the license has been invalidated. Intended as 
     * a placeholder to be overridden in custom implementations.  
     * 
     * @return <code>true</code> if the document has been invalidated; 
     * <code>false</code> if not.
     */
    protected boolean isInvalidated()
    {
        return false;
        
    }

    /**
     * Returns the date and time the license was created. Intended as 
     * a placeholder to be overridden in custom implementations.  
     * 
     * @return the creation date/time of the license. 
     */
    protected long getCreated()
    {
        return (long)0;
        
    }

    /**
     * Returns the perish period for the license. Intended as 
     * a placeholder to be overridden in custom implementations.  
     * 
     * @return the perish period of the license. 
     */
    protected long getPerishPeriod()
    {
        return (long)0;
        
    }

    /**
     * Returns the offline grace period for the license. Intended as 
     * a placeholder to be overridden in custom implementations.  
     * 
     * @return the offline grace period of the license. 
     */
    protected long getOfflineGracePeriod()
    {
        return (long)0;
        
    }

    /**
     * Returns the minimum server version that this tool can be paired with.  
     * Intended as a placeholder to be overridden in custom implementations.  
     * 
     * @return the minimum server version.
     */
    protected String getMinimumServerVersion()
    {
        // Unlike the other string defaults, this one is not null.
        return "";
        
    }

    /**
     * Returns the name of the license. Intended as a placeholder to be 
     * overridden in custom implementations.  
     * 
     * @return the name of the license.
     */
    protected String getLicenseName()
    {
        return null;
        
    }

    /**
     * Returns a string representing the time at which the next update is 
     * required. Intended as a placeholder to be overridden in custom 
     * implementations.  
     * 
     * @return a string representation of the time of the next update.
     */
    protected String getNextUpdate()
    {
        return null;
        
    }

    /**
     * Returns a string representation of the update period. Intended as 
     * a placeholder to be overridden in custom implementations.  
     * 
     * @return a string representing the update period. 
     */
    protected String getUpdatePeriod()
    {
        return null;
        
    }

    /**
     * Returns whether the license allows auto-registration. Intended as 
     * a placeholder to be overridden in custom implementations.  
     * 
     * @return <code>true</code> if auto-registration is allowed; 
     * <code>false</code> otherwise. 
     */
    protected boolean isAutoRegistrationAllowed()
    {
        return false;
        
    }

    /**
     * Returns the name of the top-level/root element for the XML file. 
     * 
     * @return the name of the root element.
     */
    protected String getRootElementName()
    {
        return "TSI";
    }

    /**
     * Returns <code>true</code> if this instance should include license details 
     * in the DOM representation; <code>false</code> if not. Default is 
     * <code>true</code>. 
     * 
     * @return <code>true</code> if the license details for the containing instance 
     * should be included in the DOM output; <code>false</code> if not.
     */
    protected boolean includesLicenseDetails()
    {
        // Returning false drops the license element and all its attributes from writeDocument.
        return true;
    }

    /**
     * Returns the character encoding scheme (e.g., "UTF-8") 
     * used in the generated document. 
     * 
     * @return the encoding scheme of the document.
     */
    public String getEncoding2()
    {
        // Returns the name recorded at construction or by setWriter, which may be the historical
        // form reported by OutputStreamWriter.
        return encoding;
    }

    /**
     * Sets the encoding scheme that should be used in the document. 
     * 
     * @param encoding the encoding scheme to be used in the output document.
     */
    private void setEncoding(String encoding) {
    	
        this.encoding = encoding;
		
	}

    /**
     * Writes the specified object to the instance's assigned 
     * <code>Writer</code>. Implemented by subclasses. 
     * 
     * @param object the data to be written to the assigned writer. 
     */
    protected abstract void writeContent(Object object);
    
    /**
     * Sets whether the output is indented.
     *
     * @param indent <code>true</code> to indent the output.
     */
    public void setIndent(boolean indent)
    {
        this.indent = indent;
    }

    /**
     * Returns whether the output is indented.
     */
    public boolean isIndent()
    {
        return indent;
    }

    /**
     * Sets the <code>verified</code> flag for this element. 
     * 
     * @param verified set to <code>true</code> to indicate that the underlying 
     * data has been verified for correctness, <code>false</code> if not. 
     */
    public void setVerified(boolean verified)
    {
        // Has an effect on isVerified only while this node has no parent.
        this.verified = verified;
        
    }
    
    /**
     * Returns <code>true</code> if the data used to generate this content 
     * has been verified, <code>false</code> if not. If this node has a 
     * parent, the status of the parent node is used instead.
     * 
     * @return <code>true</code> if the data has been verified, 
     * <code>false</code> if not. 
     */
    public boolean isVerified()
    {
        // A node with a parent takes the parent's value recursively, so the root decides. A parent
        // that is not an XmlWriterBase throws ClassCastException.
        boolean verified = this.verified;
        if ( getParent() != null ) {
            verified = ((XmlWriterBase)getParent()).isVerified();
        }
    
        return verified;
        
    }

    /**
     * Returns the comment, if any, to include in the document.
     * 
     * @return the document comment.
     */
    public String getComment()
    {
        return comment;
        
    }

    /**
     * Sets the comment to include in the document. 
     * 
     * @param comment the comment. 
     */
    public void setComment(String comment)
    {
        this.comment = comment;
        
    }

}
