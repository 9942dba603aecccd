/*
 * Loads an XML document from a Reader, a File or a URL and hands one element of it to the
 * subclass's processElement. load() tries the Reader first. If that yields no document it opens
 * the file, or the URL if no file is set, and decodes it as UTF-8. It then reads the version
 * attribute of the first TSI element and compares it with getMaxVersion() before processing. The
 * class also implements SAX ErrorHandler and passes itself to XmlDocumentUtil.parseDocument.
 * Validation errors and fatal errors are raised as TSLicenseRuntimeException; warnings are only
 * printed.
 */
package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.TSLicenseRuntimeException;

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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** Parse an XML source from a reader, a file or a URL. */
public abstract class AbstractXmlReader
    extends XmlComponent
    implements ErrorHandler {
    /**
     * Kept out of serialization, since XmlComponent is Serializable. load() tries this source
     * before file and url.
     */
    private transient Reader reader = null;
    File file;
    private URL url;
    private boolean modified;
    private boolean validating = true;
    String label;
    /**
     * When true, load() skips processElement for documents saved by newer software and returns
     * false; when false, such documents are still processed after the warning.
     */
    boolean skipVersionCheck;

    public AbstractXmlReader() {
    }

    /**
     * Constructor.
     * @param r A reader.
     */
    public AbstractXmlReader(Reader r) {
        this.reader = r;
    }

    /**
     * Constructor.
     * @param file A file object.
     */
    public AbstractXmlReader(File file) {
        this.file = file;
    }

    /**
     * Constructor.
     * @param fname File name.
     */
    public AbstractXmlReader(String fname) {
        this.file = new File(fname);
    }

    /**
     * Constructor.
     * @param url The URL of the resource.
     */
    public AbstractXmlReader(java.net.URL url) {
        this.url = url;
    }

    /**
     * @return Returns the resource.
     */
    public Reader getReader() {
        return reader;
    }

    /**
     * @param r The resource to set.
     */
    public void setReader(Reader r) {
        this.reader = r;
    }

    /**
     * Set the file.
     * @param file A file.
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Returns the current file object.
     * @return A file object.
     */
    public File getFile() {
        return file;
    }

    /**
     * Set the path and name of the file to be read.
     * @param fname File name and path.
     */
    public void setFileName(String fname)
        throws FileNotFoundException {
        // A null name clears the file, so openStream2 falls through to the URL, if one is set.
        if (fname == null) {
            setFile((File)null);
        } else {
            setFile(new File(fname));
        }
    }

    /**
     * @return Returns the url.
     */
    public URL getUrl() {
        return url;
    }

    /**
     * @param url The url to set.
     */
    public void setUrl(URL url) {
        this.url = url;
    }

    /**
     * Loads the XML data.
     * @return True if the data was loaded without errors.
     * @throws FileNotFoundException
     * @throws IOException
     */
    public boolean load()
        throws FileNotFoundException, IOException, TSLicenseRuntimeException {
        // Becomes true only once processElement has run; every swallowed failure below leaves it
        // false.
        boolean loaded = false;
        // Only a component without a parent reads its source. Nested components return false here
        // without opening anything.
        if (getParent() == null) {
            try {
                Document doc = null;
                Reader reader = getReader();
                if (reader != null) {
                    try {
                        // Parse failures from the Reader are swallowed and leave doc null, which
                        // sends control to the file/URL fallback below.
                        doc = XmlDocumentUtil.parseDocument(this, reader);
                    } catch (
                        SAXParseException | InvocationTargetException | CharConversionException e) {
                    }
                }

                if (doc == null) {
                    // Opening a missing file makes FileInputStream throw FileNotFoundException out
                    // of load(). An existing but empty file reports zero available bytes and is
                    // rejected as "Invalid file name".
                    if (getFile() != null &&
                        openStream2().available() == 0) {
                        throw new IOException("Invalid file name");
                    }
                    try {
                        // A second stream is opened for the actual parse, decoded as UTF-8. Parse
                        // and I/O failures here are swallowed, so load() returns false rather than
                        // throwing.
                        doc = XmlDocumentUtil.parseDocument(this,
                            new BufferedReader(new InputStreamReader(
                                openStream2(), "UTF-8")));
                    } catch (SAXParseException e) {
                    } catch (java.io.CharConversionException e) {

                    } catch (IOException e) {
                    } catch (InvocationTargetException e) {
                    }
                }
                if (doc != null) {
                    // Assumes the document holds at least one TSI element. Only the first one's
                    // attributes are consulted; an absent attribute leaves its string null.
                    NodeList tsiNodes = doc.getElementsByTagName("TSI");
                    org.w3c.dom.Node node = tsiNodes.item(0);
                    NamedNodeMap attrs = node.getAttributes();
                    org.w3c.dom.Node versionAttribute =
                        attrs.getNamedItem("version");
                    org.w3c.dom.Node productAttribute =
                        attrs.getNamedItem("product");
                    org.w3c.dom.Node editionAttribute =
                        attrs.getNamedItem("edition");

                    String version = null;
                    if (versionAttribute != null) {
                        version = versionAttribute.getNodeValue();
                    }
                    String product = null;
                    if (productAttribute != null) {
                        product = productAttribute.getNodeValue();
                    }
                    String edition = null;
                    if (editionAttribute != null) {
                        edition = editionAttribute.getNodeValue();
                    }

                    Element docElem = doc.getDocumentElement();
                    // With a name set, processing starts at the child element that
                    // DomHelper.findChildElement finds under the root. For example,
                    // LicenseXmlReader sets "license", so its processElement receives the license
                    // element rather than the document root.
                    if (getName() != null) {
                        docElem = DomHelper.findChildElement(docElem, getName());
                    }
                    boolean hasNewVersionWarning = false;
                    // Versions are compared as strings, character by character. "2.1" against a
                    // maximum of "2.0" prints the warning, but "10" against "9" does not, because
                    // '1' sorts before '9'. With the default getMaxVersion() of null the check
                    // never fires.
                    if ((version != null) && (getMaxVersion() != null) &&
                        (version.compareTo(getMaxVersion()) > 0) &&
                        !hasNewVersionWarning) {
                        System.out.println(
                            "Warning: this XML file was saved with newer software, problems are possible during loading");
                        hasNewVersionWarning = true;
                    }
                    // Worked cases: a newer version with skipVersionCheck true skips processing
                    // and leaves loaded false. Skip flag false, or no newer version, processes the
                    // element and sets loaded true.
                    if (!(isSkipVersionCheck() && hasNewVersionWarning)) {
                        processElement(docElem);
                        loaded = true;
                    }
                }
            } catch (UnsupportedEncodingException ex) {
            } catch (ClassNotFoundException ex) {
            } catch (InstantiationException ex) {
            } catch (IllegalAccessException ex) {
            } catch (NoSuchMethodException ex) {
            } catch (SAXException ex) {
            }
        }
        return loaded;
    }

    /**
     * Prepares an input stream for reading the XML data.
     * @return An InputStream.
     * @throws IOException
     */
    private InputStream openStream2()
        throws IOException {
        InputStream input = null;
        // The file takes priority over the URL; with neither set the method returns null.
        if (getFile() != null) {
            input = new FileInputStream(getFile());
        } else if (getUrl() != null) {
            input = getUrl().openStream();
        }
        return input;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isValidating() {
        return validating;
    }

    public void setValidating(boolean validating) {
        this.validating = validating;
    }


    // From ErrorHandler
    public void error(SAXParseException ex)
        throws SAXException {
        // Recoverable parser errors are turned into an exception that stops the parse. Its message
        // carries the line and column, and the SAX exception is attached via setOriginalException.
        TSLicenseRuntimeException re = new TSLicenseRuntimeException(
            "Error encountered during validation at line #"
            + ex.getLineNumber() + ", column #"
            + ex.getColumnNumber() + ": " + ex.getMessage());
        re.setOriginalException(ex);
        throw re;
    }

    public void fatalError(SAXParseException ex)
        throws SAXException {
        // Same conversion as error(); fatal errors likewise abort the parse with position details.
        TSLicenseRuntimeException re = new TSLicenseRuntimeException(
            "Fatal error encountered during validation at line #"
            + ex.getLineNumber() + ", column #"
            + ex.getColumnNumber() + ": " + ex.getMessage());
        re.setOriginalException(ex);
        throw re;
    }

    public void warning(SAXParseException ex)
        throws SAXException {
        // Warnings are only printed; parsing continues.
        System.out.println("Warning encountered during validation"
            + "at line #"
            + ex.getLineNumber() + ", column #"
            + ex.getColumnNumber() + ": " + ex.getMessage());
    }

    /**
     * Get the label.
     * @return The label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Set the label.
     * @param label The label.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Hook for handing a context object to the reader; LicenseXmlReader uses it to accept a
     * License model.
     */
    protected abstract void process(final Object context);

    public String getRootName() {
        return null;
    }

    /**
     * Returning null disables the newer-version check in load(); subclasses override it to enable
     * the check.
     */
    protected String getMaxVersion() {
        return null;
    }

    protected String getMinVersion() {
        return null;
    }

    protected String getLegacyVersion() {
        return null;
    }

    public boolean isSkipVersionCheck() {
        return skipVersionCheck;
    }

    public void setSkipVersionCheck(final boolean skipVersionCheck) {
        this.skipVersionCheck = skipVersionCheck;
    }
}
