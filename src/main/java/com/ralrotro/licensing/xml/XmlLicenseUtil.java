package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.TSLicenseRuntimeException;
import com.ralrotro.licensing.LicenseData;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Provides some useful utilities for XML in the licensing system.
 * Provides facilities for loading and saving licenses to and from an input stream to an XML document.
 */


public class XmlLicenseUtil
{


    /**
     * Return an empty document. This is useful when writing.
     *
     * @return the new XML document
     */
    public static Document createEmptyDocument() {
        Document document = null;

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.newDocument();
        }
        catch (ParserConfigurationException ex) {
            throw new TSLicenseRuntimeException(ex.getMessage());
        }
        catch (FactoryConfigurationError fce) {
            // Thrown if no JAXP implementation was found in the classpath.
            throw new TSLicenseRuntimeException("Could not locate a factory class");
        }

        return document;

    }

    /**
     * This method parses a reader with a validating schema.
     *
     * @param handler the handler to use for things not otherwise handled.
     * @param reader the source of the xml document.
     * @return the parsed document.
     * @throws IOException thrown to indicate a critical I/O error.
     * @throws SAXException thrown to indicate a critical XML specific error
     * @throws ClassNotFoundException if parse fails
     * @throws NoSuchMethodException if parse fails
     * @throws IllegalAccessException if parse fails
     * @throws InstantiationException if parse fails
     * @throws InvocationTargetException if parse fails
     */
    public static Document parseDocument(AbstractXmlLicenseLoader handler,
                                         Reader reader) throws ClassNotFoundException,
                                               InstantiationException,
                                               IllegalAccessException,
                                               NoSuchMethodException,
                                               InvocationTargetException,
											   SAXException,
											   IOException {
        return parseDocument(handler, reader, false);
    }

    /**
     * This method parses a reader with a validating schema.
     *
     * @param handler the handler to use for things not otherwise handled.
     * @param reader the source of the xml document.
     * @param includeComments not used; comments are always left out of the DOM.
     * @return the parsed document.
     * @throws java.io.IOException thrown to indicate a critical I/O error.
     * @throws org.xml.sax.SAXException thrown to indicate a critical XML specific error
     * @throws ClassNotFoundException if parse fails
     * @throws NoSuchMethodException if parse fails
     * @throws IllegalAccessException if parse fails
     * @throws InstantiationException if parse fails
     * @throws InvocationTargetException if parse fails
     */
    public static Document parseDocument(AbstractXmlLicenseLoader handler,
                                         Reader reader,
                                         boolean includeComments)
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException, SAXException, IOException
    {
        Document doc = null;

        try {
            // create document builder
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = null;
            // Comments are always dropped, no matter what includeComments says.
            factory.setIgnoringComments(true);
            factory.setIgnoringElementContentWhitespace(true);
            factory.setNamespaceAware(true);
            // The JAXP validating flag enables DTD validation only; schema validation happens only
            // through the Xerces branch below.
            factory.setValidating(handler.isValidating());

            // keep external entities out of the parsed document
            try {
                // Turning off external entities stops the parser from fetching outside files or
                // URLs named in the document. Parsers that do not know these features throw, and
                // the exception is ignored so that parsing can still go ahead.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (ParserConfigurationException ignored) {
                // not supported by this parser
            }

            builder = factory.newDocumentBuilder();
            InputSource in = new InputSource(reader);

            // check if this is validating and the Xerces parser is present.
            if (handler.isValidating()  &&
                builder.getClass().getPackage().getName().indexOf("xerces") != -1) {

                // use the Xerces parser through reflection.
                Class domParserClass = (Class) Class.forName("org.apache.xerces.parsers.DOMParser");
                Object domParser = domParserClass.newInstance();

                // The parameter classes are looked up once and cached in static fields; the
                // lookups are not synchronized, but a race only repeats the same lookup.
                Method method = domParserClass.getMethod("setFeature", new Class[] {stringClass == null ? (stringClass = classForName("java.lang.String")) :
                                                                                                            stringClass, boolean.class});
                method.invoke(domParser, new Object[] { "http://xml.org/sax/features/validation", Boolean.TRUE });
                method.invoke(domParser, new Object[] { "http://apache.org/xml/features/validation/schema", Boolean.TRUE });

                if (handler.isFullSchemaChecking()) {
                    method.invoke(domParser, new Object[] {"http://apache.org/xml/features/validation/schema-full-checking", Boolean.TRUE });
                }

                // keep external entities out of the parsed document
                method.invoke(domParser, new Object[] { "http://xml.org/sax/features/external-general-entities", Boolean.FALSE });
                // These features are set again because this parser is separate from the factory
                // configured above.
                method.invoke(domParser, new Object[] { "http://xml.org/sax/features/external-parameter-entities", Boolean.FALSE });

                // now bind to the schema, if provided .
                if (handler.getSchemaLocation() != null) {
                   method = domParserClass.getMethod("setProperty", new Class[] {stringClass == null ? (stringClass = classForName("java.lang.String")) :
                                                                                                       stringClass,
                                                                                 objectClass == null ? (objectClass = classForName("java.lang.Object")) :
                                                                                                       objectClass});
                   method.invoke(domParser, new Object[] {
                     "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation",
                     handler.getSchemaLocation()});
                }



                // set the errorHandler
                method = domParserClass.getMethod("setErrorHandler", new Class[] {errorHandlerClass == null ? (errorHandlerClass = classForName("org.xml.sax.ErrorHandler")) :
                                                                                                              errorHandlerClass});
                // Errors are reported through the loader's error() and fatalError(), which throw
                // TSLicenseRuntimeException and stop the parse.
                method.invoke(domParser, new Object[] {handler});

                // do the parse.
                method = domParserClass.getMethod("parse", new Class[] {inputSourceClass == null ? (inputSourceClass = classForName("org.xml.sax.InputSource")) :
                                                                                                   inputSourceClass});
                // Exceptions thrown inside the parser arrive wrapped in InvocationTargetException;
                // load() swallows these and tries the next source.
                method.invoke(domParser, new Object[] {in});

                // extract the document.
                method = domParserClass.getMethod("getDocument", null);
                doc = (Document) method.invoke(domParser, null);

            } else {
                doc = builder.parse(in);
            }

        }
        catch (ParserConfigurationException pce) {
            // Parser with specified options can't be built
        }

        // This returns null when the parser could not be configured, and callers treat that as
        // "not parsed".
        return doc;
    }



    /**
     * A null location leaves root unchanged. The xsi prefix must be declared before the attribute
     * that uses it.
     */
    public static void addSchemaLocation(String loc, Element root) {
        if (loc != null) {
            XmlUtil.setAttribute("xmlns:xsi",
                        "http://www.w3.org/2001/XMLSchema-instance", root);
            XmlUtil.setAttribute("xsi:noNamespaceSchemaLocation", loc, root);
        }
    }

    /**
     * Set up an XML document to be written to a stream.
     * @param options handles misc options and the encoding.
     * @param doc the document of which the root element to write.
     * @param root the root element to write.
     */
    public static void writeDocument(
        WriteOptions options, Document doc, Element root) {
        Transformer xformer = null;

        try {
            TransformerFactory transFactory =
                TransformerFactory.newInstance();

            // Not every transformer factory supports this attribute.
            try
            {
                // Setting the indent attribute on the factory and the indent-amount property on
                // the transformer each work only with some processors, so both are tried and any
                // failure is ignored.
                transFactory.setAttribute("indent-number",
                                          new Integer(4));
            }
            catch (Exception ex) {
                // This exception is not unexpected in some cases.
            }

            xformer = transFactory.newTransformer();
            xformer.setOutputProperty(OutputKeys.ENCODING,
                                      options.getEncoding());

            if (options.isIndenting()) {
                xformer.setOutputProperty(OutputKeys.INDENT, "yes");

                try {
                    xformer.setOutputProperty(
                        "{http://xml.apache.org/xslt}indent-amount", "4");
                }
                catch (Exception ex) {
                    // The above may fail so ignore the exception.
                }
            }

            xformer.transform(new DOMSource(root),
                              new StreamResult(options.writer));
            try
            {
                // The writer is closed here even though the caller supplied it; it cannot be
                // reused after this call.
                options.writer.close();
            }
            catch (IOException ex)
            {
                // ignore failures while closing
            }
        }
        catch (final TransformerException ex) {
            throw new TSLicenseRuntimeException(ex.getMessage());
        }
    }


    /**
     * Write the LicenseData object to the given output stream.
     * The output stream should subsequently be closed by the
     * caller.
     * @param license the license object to write.
     * @param o the stream to write to.
     */
    public static void writeLicense(
        LicenseData license, OutputStream o) {
        LicenseWriter writer = new LicenseWriter(
            new OutputStreamWriter(o));
        writer.write(license);
        // finish() must follow write() to complete the output; the stream o itself remains open.
        writer.finish();
    }

    /**
     * Helper method
     * @return the class indicated by the given class name.
     */
    static Class classForName(String name) {

        try {

            return Class.forName(name);

        } catch (ClassNotFoundException e) {

            // A missing core class is treated as a broken runtime, so it is thrown as an Error
            // rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    static Class stringClass;
    static Class objectClass;
    static Class errorHandlerClass;
    static Class inputSourceClass;
}
