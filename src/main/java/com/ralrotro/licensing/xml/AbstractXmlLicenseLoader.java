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
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The base class for objects that can load a license from an XML document. The XML parse and
 * load methods are public, so they can be called from a class outside of this package.
 */
public abstract class AbstractXmlLicenseLoader extends XmlTagHandler implements
	ErrorHandler
{
	/**
	 * If not null, then this reader object is the source where the license data comes from.
	 */
	private transient Reader reader = null;

	/**
	 * If not null and reader is not set, then this is the object where the license data comes from.
	 */
	File file;
	/**
	 * If reader and file are not set, then this is the url where the file data comes from.
	 */
	private URL url;

	/**
	 * Indicates whether or not the parser validates the schema. Default is false. Schema
	 * validation through the Xerces parser is used when that parser is present.
	 */
	private boolean validating;


	/**
	 * Indicates whether schema-full-checking is on. If this is set to true and the Xerces parser
	 * is used, then full schema checking is used. True is the default.
	 */
	private boolean fullSchemaChecking = true;

	/**
	 * The location for the schema to bind to. This is typically just the schema name.
	 */
	String schemaLocation;

	/**
	 * When true, a document whose version is newer than getNewestVersion() is not parsed and
	 * load() returns false.
	 */
	boolean ignoreVersion;

	/**
	 * Creates a loader without a source.
	 */
	public AbstractXmlLicenseLoader() {
		super();
	}

	/**
	 * Creates a loader that reads from a reader.
	 *
	 * @param reader the source of the license data.
	 */
	public AbstractXmlLicenseLoader(Reader reader) {
		super();
		this.reader = reader;
	}

	/**
	 * Creates a loader that reads from a file.
	 *
	 * @param file the file where the license information is located.
	 */
	public AbstractXmlLicenseLoader(File file) {
		super();
		this.file = file;
	}

	/**
	 * Creates a loader that reads from the named file.
	 *
	 * @param fileName the file with the license data in it.
	 */
	public AbstractXmlLicenseLoader(String fileName) {
		super();
		this.file = new File(fileName);

	}

	/**
	 * Creates a loader that reads from a URL.
	 *
	 * @param url the url where the file is at.
	 */
	public AbstractXmlLicenseLoader(URL url) {
		// Unlike the other constructors this one does not call super() explicitly; the implicit
		// call is the same.
		this.url = url;
	}

	/**
	 * @return the reader that is used to get the information about the license.
	 */
	public Reader getReader() {
		return this.reader;
	}

	/**
	 * @param reader the reader to get the license information from.
	 */
	public void setReader(Reader reader) {
		this.reader = reader;
	}

	/**
	 * @param file the file that is used to get the license information from.
	 */
	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * @return <code>file</code>.
	 */
	public File getFile() {
		return this.file;
	}

	/**
	 * Sets the file name.
	 *
	 * @param fileName the new file name to set for.
	 */
	public void setFileName(String fileName) throws FileNotFoundException {
		if (fileName == null) {
			setFile(null);
		} else {
			setFile(new File(fileName));

		}
	}

	/**
	 * @return <code>url</code>.
	 */
	public URL getUrl() {
		return this.url;
	}

	/**
	 * Sets the URL.
	 *
	 * @param url the new URL to set for.
	 */
	public void setUrl(URL url) {
		this.url = url;
	}


	/**
	 * This is where loading takes place. The parse implemented in the applicable method depends on what type
	 * of class this is.
	 *
	 * @return <code>true</code> if the document was read and parsed, <code>false</code> otherwise.
	 * @throws FileNotFoundException if the licence file does not exist.
	 * @throws IOException thrown for unknown IO event.
	 * @throws TSLicenseRuntimeException if this is not a valid licence file.
	 */
	public boolean load() throws FileNotFoundException, IOException,
		TSLicenseRuntimeException {
		boolean isValid = false;

		// A handler with a parent is nested inside another document, so only the root handler
		// reads a source; a nested loader returns false here.
		if (this.getParent() == null) // only the root handler loads
		{
			try {
				Document d = null;
				Reader reader = this.getReader();

				if (reader != null) {
					try {
						// Parse failures from the reader are swallowed on purpose so that the file
						// or URL source gets a chance; d stays null in that case.
						d = XmlLicenseUtil.parseDocument(this, reader);
					} catch (SAXParseException e) {
					} catch (InvocationTargetException e2) {
					} catch (CharConversionException e3) {
					}
				}

				// fall back to the file or URL
				if (d == null) {
					// The emptiness check applies only to files; for a URL, openInputStream() is
					// called just once.
					if (this.getFile() != null) {
						// make sure the input stream is still good
						if (openInputStream().available() == 0) {
							// An empty or unreadable file is reported as an IOException rather
							// than left to fail later as a parse error.
							throw new IOException("Invalid file name");
						}
					}
					try {
						// The file or URL is always decoded as UTF-8, whatever encoding the XML
						// declaration names. If neither file nor URL is set, openInputStream()
						// returns null, and the resulting failure ends up in one of the swallowed
						// catches or propagates.
						d = XmlLicenseUtil.parseDocument(this,
							new BufferedReader(new InputStreamReader(
							openInputStream(), "UTF-8")));
					} catch (SAXParseException e4) {
					} catch (InvocationTargetException e5) {
					} catch (CharConversionException e6) {
					} catch (IOException e7) {
					}
				}

				if (d != null) {
					// The document must contain a TSI element; if none exists, item(0) returns
					// null and this line throws a NullPointerException.
					NamedNodeMap nodes = d.getElementsByTagName("TSI").item(0)
						.getAttributes();
					Node version = nodes.getNamedItem("version");
					Node product = nodes.getNamedItem("product");
					Node edition = nodes.getNamedItem("edition");
					String oldestCanReadVersion = null;
					if (version != null) {
						oldestCanReadVersion = version.getNodeValue();
					}

					String productName = null;
					if (product != null) {
						productName = product.getNodeValue();
					}
					String editionName = null;
					if (edition != null) {
						editionName = edition.getNodeValue();
					}

					// With a root name set, parsing starts at that named child of the document
					// element instead of at the document element itself.
					Element element = d.getDocumentElement();
					if (this.getRootName() != null) {
						element = XmlUtil.getChildElement(element,
							this.getRootName());
					}

					// This is a local flag, so it only suppresses a second print within this
					// single call, not across loads.
					boolean displayWarning = false;

					// only display warning once.
					if ((oldestCanReadVersion != null)
						&& (getNewestVersion() != null)
						&& (oldestCanReadVersion.compareTo(getNewestVersion()) > 0)) {
						if (!displayWarning) {
							System.out
								.println("Warning: this XML file was saved with newer software,"
								+ " problems are possible during loading");
							displayWarning = true;
						}
					}

					// Parsing is skipped only when ignoreVersion is set and the document is newer
					// than this software; in every other case the document is parsed.
					if (!isIgnoreVersion() || !displayWarning) {
						parse(element);
						isValid = true;
					}
				}
			} catch (UnsupportedEncodingException e8) {
				// Reflection and SAX setup failures turn into a false result rather than an
				// exception; TSLicenseRuntimeException from the error handlers still propagates.
				isValid = false;
				return isValid;
			} catch (ClassNotFoundException e9) {
				isValid = false;
				return isValid;
			} catch (InstantiationException e10) {
				isValid = false;
				return isValid;
			} catch (IllegalAccessException e11) {
				isValid = false;
				return isValid;
			} catch (NoSuchMethodException e12) {
				isValid = false;
				return isValid;
			} catch (SAXException e13) {
				isValid = false;
				return isValid;
			}
		}

		return isValid;
	}

	/**
	 * @return an input stream to the license file's contents or null if there is none.
	 */
	private InputStream openInputStream() throws IOException {
		// Callers own the returned stream and must close it; null means neither a file nor a URL
		// is set.
		InputStream is = null;

		if (getFile() != null) {
			is = new FileInputStream(getFile());
		} else if (getUrl() != null) {
			is = getUrl().openStream();
		}
		return is;
	}

	/**
	 * @return <code>validating</code>.
	 */
	public boolean isValidating() {
		return this.validating;
	}

	/**
	 * Sets the validating.
	 *
	 * @param validating the new validating to set for.
	 */
	public void setValidating(boolean validating) {
		this.validating = validating;
	}

	/**
	 * @return <code>fullSchemaChecking</code>.
	 */
	public boolean isFullSchemaChecking() {
		return this.fullSchemaChecking;
	}

	/**
	 * Sets the full schema checking.
	 *
	 * @param fullSchemaChecking the new full schema checking to set for.
	 */
	public void setFullSchemaChecking(boolean fullSchemaChecking) {
		this.fullSchemaChecking = fullSchemaChecking;
	}

	/**
	 * This event occurs when an error is detected during the parse of the license file.
	 *
	 * @param exception the cause of the error.
	 * @throws SAXException never; a TSLicenseRuntimeException with
	 * <code>exception</code> attached is thrown instead.
	 */
	public void error(SAXParseException exception) throws SAXException {
		// any error with the XML will cause the security to be compromised.
		TSLicenseRuntimeException e = new TSLicenseRuntimeException(
			"Error encountered during validation at line #"
			+ exception.getLineNumber()
			+ ", column #"
			+ exception.getColumnNumber() + ": " + exception.getMessage());
		// Because the error is thrown instead of logged, validation errors stop the parse rather
		// than letting it continue with a damaged license.
		e.setOriginalException(exception);
		throw e;
	}

	/**
	 * This event occurs when a fatal error is detected during the parse of the license file which
	 * cannot be recovered from.
	 *
	 * @param exception the cause of the error.
	 * @throws SAXException never; a TSLicenseRuntimeException with
	 * <code>exception</code> attached is thrown instead.
	 */
	public void fatalError(SAXParseException exception)
		throws SAXException {
		TSLicenseRuntimeException e = new TSLicenseRuntimeException(
			"Fatal error encountered during validation at line #"
			+ exception.getLineNumber()
			+ ", column #"
			+ exception.getColumnNumber() + ": " + exception.getMessage());
		e.setOriginalException(exception);
		throw e;
	}

	/**
	 * This event occurs when a warning is encountered during the parse of the license file.
	 * The warning is printed to the console and parsing continues.
	 *
	 * @param exception the cause of the warning.
	 */
	public void warning(SAXParseException exception) throws SAXException {
		System.out.println("Warning encountered during validation" + "at line #"
			+ exception.getLineNumber() + ", column #"
			+ exception.getColumnNumber() + ": " + exception.getMessage());
	}

	/**
	 * Return the assumed schema location.
	 *
	 * @return <code>schemaLocation</code>.
	 */
	public String getSchemaLocation() {
		return schemaLocation;
	}

	/**
	 * Sets schema location.
	 *
	 * @param schemaLocation the new schema location to set for.
	 */
	public void setSchemaLocation(String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	/**
	 * Fills this loader from the given data.
	 *
	 * @param e the data to populate from.
	 */
	protected abstract void populate(Object e);

	/**
	 * Return the product name.
	 *
	 * @return the product name.
	 */
	public String getProductName() {
		return null;
	}

	/**
	 * Return the newest version.
	 *
	 * @return the newest version.
	 */
	protected String getNewestVersion() {
		return null;
	}


	/**
	 * Return the edition name.
	 *
	 * @return the edition name.
	 */
	protected String getEditionName() {
		return null;
	}

	/**
	 * Return the version.
	 *
	 * @return the version.
	 */
	protected String getProductVersion() {
		return null;
	}

	/**
	 * @return <code>ignoreVersion</code>.
	 */
	public boolean isIgnoreVersion() {
		return ignoreVersion;
	}

	/**
	 * Sets the ignore version.
	 *
	 * @param ignoreVersion the new ignore version to set for.
	 */
	public void setIgnoreVersion(boolean ignoreVersion) {
		this.ignoreVersion = ignoreVersion;
	}
}
