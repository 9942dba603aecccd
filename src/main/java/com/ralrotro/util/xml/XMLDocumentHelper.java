package com.ralrotro.util.xml;

import com.ralrotro.util.TSRuntimeException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * Helper class for creating, parsing and writing W3C DOM document instances.
 * 
 */
public class XMLDocumentHelper {
    /**
     * Create a new DOM document.
     * 
     * @return The newly created instance.
     */
    public static Document newDocument() {
        Document result = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            result = builder.newDocument();
        } catch (ParserConfigurationException pce) {
            TSRuntimeException tsre = new TSRuntimeException(pce.getMessage());
            tsre.setOriginalException(pce);
            throw tsre;
        } catch (FactoryConfigurationError fce) {
            // The original FactoryConfigurationError is not kept as the cause.
            throw new TSRuntimeException("Could not locate a factory class");
        }

        return result;
    }

    /**
     * Loads an XML document from a resource, looked up through the class
     * of TSSystem. A leading '/' is added to the name when missing.
     * 
     * @param name
     *            the name of the resource, typically also a filename.
     * @param ignoreComments
     *            Turns on or off the parsing of XML comments.
     * @param ignoreWhitespace
     *            Turns on or off the parsing of whitespace contained inside XML
     *            elements. Here, the definition of whitespace is any sequence
     *            of one or more blanks, newline characters and tabs
     * @return DOM representation of document.
     * @throws Exception
     *             Any exception raised while creating the parser or parsing
     *             the resource.
     */
    public static Document loadDocument(String name, boolean ignoreComments,
            boolean ignoreWhitespace) throws Exception {
        Document results = null;

        try {
            // An empty name throws StringIndexOutOfBoundsException here. The leading slash makes
            // Class.getResourceAsStream look up the name from the classpath root instead of the
            // class's package.
            if (name.charAt(0) != '/') {
                name = '/' + name;
            }

            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
            factory.setIgnoringComments(ignoreComments);
            factory.setIgnoringElementContentWhitespace(ignoreWhitespace);
            disableExternalEntities(factory);

            DocumentBuilder builder = factory.newDocumentBuilder();
            // The class is resolved once and cached in a static field. A missing resource gives a
            // null stream, which the parse then fails on.
            InputStream stream = (tsSystemClass == null ? (tsSystemClass = classForName("com.ralrotro.util.TSSystem"))
                    : tsSystemClass).getResourceAsStream(name);
            results = builder.parse(new BufferedInputStream(stream));
        } catch (FactoryConfigurationError fce) {
            throw new TSRuntimeException("Could not locate a factory class");
        }

        return results;
    }

    /**
     * Parse a document through the given reader. The reader's state controls
     * how reading is performed.
     * 
     * @param reader
     *            The XML reader.
     * @param in
     *            The input stream to get the data from.
     * @return The document that was parsed.
     * @exception ClassNotFoundException
     *                Instantiation exceptions from Class.forName
     * @exception InstantiationException
     *                Instantiation exceptions factory creation
     * @exception IllegalAccessException
     *                Instantiation exceptions from method calls
     * @exception NoSuchMethodException
     *                Instantiation exceptions from method calls
     * @exception InvocationTargetException
     *                Instantiation exceptions from method calls
     * @exception SAXException
     *                Parse error
     * @exception IOException
     *                Input/output error
     */
    public static Document parseDocument(TSTopLevelXMLReader reader, Reader in)
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException, SAXException, IOException {
        return parseDocument(reader, in, false);
    }

    /**
     * Parse a document through the given reader. The reader's state controls
     * how reading is performed.
     * 
     * @param reader
     *            The XML reader.
     * @param in
     *            The input stream to get the data from.
     * @param skipBuiltinTypes
     *            currently has no effect.
     * @return The document that was parsed.
     * @exception ClassNotFoundException
     *                Instantiation exceptions from Class.forName
     * @exception InstantiationException
     *                Instantiation exceptions factory creation
     * @exception IllegalAccessException
     *                Instantiation exceptions from method calls
     * @exception NoSuchMethodException
     *                Instantiation exceptions from method calls
     * @exception InvocationTargetException
     *                Instantiation exceptions from method calls
     * @exception SAXException
     *                Parse error
     * @exception IOException
     *                Input/output error
     */
    public static Document parseDocument(TSTopLevelXMLReader reader, Reader in,
            boolean skipBuiltinTypes) throws ClassNotFoundException,
            InstantiationException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException, SAXException,
            IOException, TSRuntimeException {
        Document document = null;
        try {
            // Parse into a document.
            InputSource is = null;

            // Peeking one character lets non-XML input return null without a parse error. It is
            // only done when mark is supported, so other readers go straight to the parser.
            if (in != null && in.markSupported()) {
                in.mark(1);
                int c = in.read();
                if (c != '<') {
                    return null;
                }
                // Resetting puts the '<' back so the parser sees the whole document.
                in.reset();
            }

            // Make a factory.
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();

            factory.setIgnoringComments(true);
            factory.setIgnoringElementContentWhitespace(true);
            // Namespace awareness is needed to read the xsi:noNamespaceSchemaLocation attribute
            // the writer emits.
            factory.setNamespaceAware(true);
            factory.setValidating(reader.isValidating());

            // Keep external entities and external DTDs from being resolved.
            disableExternalEntities(factory);

            DocumentBuilder builder = factory.newDocumentBuilder();
            is = new InputSource(in);

            // Use Xerces if applicable.
            if (reader.isValidating()
                    && builder.getClass().getPackage().getName().indexOf(
                            "xerces") != -1) {
                Class domParserClass = Class
                        .forName("org.apache.xerces.parsers.DOMParser");

                Object domParser = domParserClass.newInstance();

                // Set features
                Method setFeatureMethod = domParserClass.getMethod(
                        "setFeature", new Class[] {
                                (stringClass == null ? (stringClass = classForName("java.lang.String"))
                                        : stringClass), boolean.class });
                // The external-entity features are switched off again on the DOMParser because it
                // does not inherit the factory's settings.
                setFeatureMethod.invoke(domParser, new Object[] {
                        "http://xml.org/sax/features/validation", Boolean.TRUE });
                setFeatureMethod.invoke(domParser, new Object[] {
                        "http://xml.org/sax/features/external-general-entities",
                        Boolean.FALSE });
                setFeatureMethod.invoke(domParser, new Object[] {
                        "http://xml.org/sax/features/external-parameter-entities",
                        Boolean.FALSE });
                setFeatureMethod
                        .invoke(domParser, new Object[] {
                                "http://apache.org/xml/features/validation/schema",
                                Boolean.TRUE });

                if (reader.isValidatingFully()) {
                    setFeatureMethod
                            .invoke(domParser, new Object[] {
                                    "http://apache.org/xml/features/validation/schema-full-checking",
                                    Boolean.TRUE });
                }

                if (reader.getSchemaLocation() != null) {
                    // Set properties
                    Method setPropertyMethod = domParserClass.getMethod(
                            "setProperty", new Class[] {
                                    (stringClass == null ? (stringClass = classForName("java.lang.String"))
                                            : stringClass),
                                    (objectClass == null ? (objectClass = classForName("java.lang.Object"))
                                            : objectClass) });
                    setPropertyMethod
                            .invoke(
                                    domParser,
                                    new Object[] {
                                            "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation",
                                            reader.getSchemaLocation() });
                }

                // Set error handler
                Method setErrorHandlerMethod = domParserClass
                        .getMethod(
                                "setErrorHandler",
                                new Class[] {
                                        (errorHandlerClass == null ? (errorHandlerClass = classForName("org.xml.sax.ErrorHandler"))
                                                : errorHandlerClass) });
                // The reader itself receives validation errors, so it must implement
                // org.xml.sax.ErrorHandler or the invoke fails.
                setErrorHandlerMethod.invoke(domParser,
                        new Object[] { reader });

                // Parse document and fetch it from parser
                Method parseMethod = domParserClass.getMethod(
                        "parse",
                        new Class[] {
                                (inputSourceClass == null ? (inputSourceClass = classForName("org.xml.sax.InputSource"))
                                        : inputSourceClass) });
                parseMethod.invoke(domParser, new Object[] { is });

                Method getDocumentMethod = domParserClass.getMethod(
                        "getDocument", new Class[] {});
                document = (Document) getDocumentMethod.invoke(domParser,
                        new Object[] {});
            } else {
                document = builder.parse(is);
            }

        } catch (ParserConfigurationException pce) {
            // Ignored; no document is returned.
        } catch (InvocationTargetException ite) {
            Throwable e = ite.getTargetException();

            // Only parse errors raised while validating are rewrapped as TSRuntimeException;
            // everything else propagates as the original InvocationTargetException.
            if (reader.isValidating() && e instanceof SAXException) {
                TSRuntimeException tsre = new TSRuntimeException(e
                        .getMessage());
                tsre.setOriginalException((Exception) e);
                throw tsre;
            }
            throw ite;
        }

        return document;
    }

    /**
     * Add schema information to DOM element.
     * 
     * @param schemaLocation
     *            The URL location of the schema file.
     * @param element
     *            The target DOM element.
     */
    public static void writeSchemaLocation(String schemaLocation,
            Element element) {
        if (schemaLocation != null) {
            // The xsi prefix is declared on the same element so the schema-location attribute name
            // resolves.
            TSXMLUtilities.writeStringAttribute("xmlns:xsi",
                    "http://www.w3.org/2001/XMLSchema-instance", element);
            TSXMLUtilities.writeStringAttribute("xsi:noNamespaceSchemaLocation",
                    schemaLocation, element);
        }
    }

    /**
     * Takes writer data and transforms into an XML document text.
     * 
     * @param writer
     *            The XML writer.
     * @param doc
     *            The XML document.
     * @param root
     *            The XML root element.
     */
    public static void transformToOutput(TSTopLevelXMLWriter writer,
            Document doc, Element root) {
        try {
            TransformerFactory tFactory = TransformerFactory.newInstance();

            // Not every TransformerFactory accepts this attribute, so its failure is ignored and
            // output continues with the default indent.
            try {
                tFactory.setAttribute("indent-number", new Integer(2));
            } catch (Exception e) {
                // Ignore
            }

            Transformer transformer = tFactory.newTransformer();

            if (writer.getEncoding() != null) {
                transformer.setOutputProperty(OutputKeys.ENCODING, writer
                        .getEncoding());
            }
            if (writer.isIndenting()) {
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // This property is specific to the Apache-based transformer; other implementations
                // may reject it, which is tolerated.
                try {
                    transformer
                            .setOutputProperty(
                                    "{http://xml.apache.org/xslt}indent-amount",
                                    "2");
                } catch (Exception e) {
                    // Ignore
                }
            }
            // Only the root element is transformed, not the whole document node.
            DOMSource source = new DOMSource(root);

            // The writer is read straight from the field, so it must be set before this call;
            // write() makes sure of that.
            StreamResult result = new StreamResult(writer.writer);

            transformer.transform(source, result);

            try {
                // The stream is closed here, which also finishes the gzip trailer when the output
                // is compressed.
                writer.writer.close();
            } catch (IOException ioe) {
                // Ignore this exception
            }
        } catch (TransformerException te) {
            TSRuntimeException tsre = new TSRuntimeException(te.getMessage());
            tsre.setOriginalException(te);
            throw tsre;
        }
    }

    /**
     * Turns off resolution of external entities and external DTDs on the
     * given factory, skipping features the parser does not support.
     */
    private static void disableExternalEntities(DocumentBuilderFactory factory) {
        String[] features = new String[] {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd" };
        // Each feature is tried separately so one unsupported feature does not stop the others
        // from being turned off.
        for (int i = 0; i < features.length; i++) {
            try {
                factory.setFeature(features[i], false);
            } catch (ParserConfigurationException pce) {
                // Not supported by this parser.
            }
        }
    }

    /**
     * Loads a class by name, turning a missing class into a
     * NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Converts the checked exception into an Error so the cached lazy lookups can sit
            // inside expressions.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(ex);
            throw error;
        }
    }

    static Class tsSystemClass;
    static Class stringClass;
    static Class objectClass;
    static Class errorHandlerClass;
    static Class inputSourceClass;
}
