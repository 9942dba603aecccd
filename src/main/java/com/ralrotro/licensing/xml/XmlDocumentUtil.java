package com.ralrotro.licensing.xml;

import com.ralrotro.licensing.License;
import com.ralrotro.licensing.TSLicenseRuntimeException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.XMLConstants;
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
 * Utility methods for creating, parsing and writing XML documents.
 */
public class XmlDocumentUtil {


    /**
     * Creates an empty document.
     *
     * @return Document
     */
    public static Document createEmptyDocument() {
        // Builds a document with default factory settings, with none of the parser restrictions
        // that parseDocument applies.
        Document doc = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder elementBuilder = factory.newDocumentBuilder();
            doc = elementBuilder.newDocument();

        } catch (ParserConfigurationException pce) {
            throw new TSLicenseRuntimeException(pce.getMessage());
        } catch (FactoryConfigurationError fce) {
            // The original error is not kept; only this fixed message reaches the caller.
            throw new TSLicenseRuntimeException("Could not locate a factory class");
        }
        return doc;
    }


    /**
     * Parses the XML contained in a reader into a DOM object.
     *
     * @param scheme the definition to associate with the newly generated DOM tree.
     * @param input  the input data.
     * @return a new DOM object.
     * @throws ClassNotFoundException, InstantiationException etc.
     * @throws IOException
     * @throws SAXException
     * @throws IllegalAccessException
     */
    public static Document parseDocument(AbstractXmlReader scheme,
                                         Reader input)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, SAXException, IOException {
        // Delegates with false; the flag has no effect either way.
        return parseDocument(scheme, input, false);
    }


    /**
     * Parses the XML contained in a reader into a DOM object.
     *
     * @param scheme the definition to associate with the newly generated DOM tree.
     * @param input  the input data.
     * @param bIgnoreElementContentWhiteSpace not used; element content whitespace is always ignored.
     * @return a new DOM object.
     * @throws ClassNotFoundException, InstantiationException etc.
     * @throws IOException
     * @throws SAXException
     * @throws IllegalAccessException
     */
    public static Document parseDocument(AbstractXmlReader scheme,
                                         Reader input,
                                         boolean bIgnoreElementContentWhiteSpace)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, SAXException, IOException {

        Document result = null;

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            // Comments and element-content whitespace are dropped so that callers walking child
            // nodes see mostly elements.
            factory.setIgnoringComments(true);
            factory.setIgnoringElementContentWhitespace(true);
            factory.setNamespaceAware(true);
            // DTD validation is switched on only when the scheme reports isModified.
            factory.setValidating(scheme.isModified());
            // keep the parser from resolving external entities and external DTDs,
            // and limit entity expansion
            setFactoryFeature(factory, XMLConstants.FEATURE_SECURE_PROCESSING, true);
            // Each feature goes through setFactoryFeature, so a parser that does not know one
            // keeps working without it.
            setFactoryFeature(factory, "http://xml.org/sax/features/external-general-entities", false);
            setFactoryFeature(factory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFactoryFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setXIncludeAware(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource inputSource = new InputSource(input);
            
            // When validating with Xerces, use its DOMParser directly so that XML Schema validation can be enabled.
            if (scheme.isModified() && builder.getClass().getPackage().getName().indexOf("xerces") != -1) {

                // Reflection avoids a compile-time dependency on Xerces.
                Class docBuilderClass = Class.forName("org.apache.xerces.parsers.DOMParser");
                Object parser = docBuilderClass.newInstance();
                // The Class objects for reflection are cached in static fields and loaded lazily
                // on first use.
                Method method = docBuilderClass.getMethod("setFeature", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, Boolean.TYPE});
                method.invoke(parser, new Object[]{"http://xml.org/sax/features/validation", Boolean.TRUE});
                method.invoke(parser, new Object[]{"http://apache.org/xml/features/validation/schema", Boolean.TRUE});
                // Entity restrictions are applied again because this parser does not inherit the
                // factory settings above.
                method.invoke(parser, new Object[]{"http://xml.org/sax/features/external-general-entities", Boolean.FALSE});
                method.invoke(parser, new Object[]{"http://xml.org/sax/features/external-parameter-entities", Boolean.FALSE});
                method.invoke(parser, new Object[]{"http://apache.org/xml/features/nonvalidating/load-external-dtd", Boolean.FALSE});
                // Full schema checking is a separate switch and depends on isValidating, not
                // isModified.
                if (scheme.isValidating())
                    method.invoke(parser, new Object[]{"http://apache.org/xml/features/validation/schema-full-checking", Boolean.TRUE});

                // With no label, the document itself must name its schema location.
                if (scheme.getLabel() != null) {
                    Method extSchemaLocation = docBuilderClass.getMethod("setProperty", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass});
                    extSchemaLocation.invoke(parser, new Object[]{"http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", scheme.getLabel()});
                }
                // Validation errors are reported to the scheme, which acts as the SAX error
                // handler.
                docBuilderClass.getMethod("setErrorHandler", new Class[]{errorHandlerClass == null ? (errorHandlerClass = loadClass("org.xml.sax.ErrorHandler")) : errorHandlerClass}).invoke(parser, new Object[]{scheme});
                docBuilderClass.getMethod("parse", new Class[]{inputSourceClass == null ? (inputSourceClass = loadClass("org.xml.sax.InputSource")) : inputSourceClass}).invoke(parser, new Object[]{inputSource});

                result = (Document) docBuilderClass.getMethod("getDocument", new Class[0]).invoke(parser, new Object[0]);
            } else {
                result = builder.parse(inputSource);
            }
        } catch (ParserConfigurationException pce) {}
        return result;
    }


    /**
     * Turns the checked exception for an unsupported feature into a no-op.
     */
    private static void setFactoryFeature(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException unsupported) {
            // the parser does not know this feature
        }
    }


    /**
     * Appends the XML attribute for locating an XML Schema location to
     * an XML DOM element object.
     *
     * @param schemaLocation the URL for the XML Schema.
     * @param e              the XML DOM element object.
     */
    public static void addSchemaLocation(String schemaLocation,
                                         Element e) {
        // A null location leaves the element unchanged.
        if (schemaLocation != null) {
            // The xsi prefix is declared as a plain attribute so that the following prefixed
            // attribute resolves.
            DomHelper.setStringAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance", e);
            DomHelper.setStringAttribute("xsi:noNamespaceSchemaLocation", schemaLocation, e);
        }
    }


    /**
     * Use this method to output XML in a pretty print way. Invoked as an end step
     * after creating the document model.
     *
     * @param xmlWriter The XmlWriterBase to writeout using the document & node passed in.
     * @param document  The owner document of the node.
     * @param node      The element to output as XML.
     */
    public static void writeDocument(XmlWriterBase xmlWriter,
                                     Document document,
                                     Element node) {
        try {
            TransformerFactory tf = TransformerFactory.newInstance();
            try {
                // Some transformer factories reject this attribute; failure is ignored and output
                // stays unindented.
                tf.setAttribute("indent-number", Integer.valueOf(4));
            } catch (Exception nappe) {
            }
            Transformer transformer = tf.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, xmlWriter.getEncoding2());
            if (xmlWriter.isIndent()) {
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                try {
                    // An output property read by Apache-style serializers; others may reject it,
                    // and that is ignored.
                    transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                } catch (Exception e) {
                }
            }
            DOMSource source = new DOMSource(node);
            StreamResult outputTarget = new StreamResult(xmlWriter.writer);
            transformer.transform(source, outputTarget);
            try {
                // The writer is closed after every call, so an XmlWriterBase can be used for only
                // one document.
                xmlWriter.writer.close();
            } catch (IOException ex) {
            }
        } catch (TransformerException transformException) {
            throw new TSLicenseRuntimeException(transformException.getMessage());
        }
    }


    /**
     * Writes a LicenseModel to an OutputStream.
     *
     * @param license the LicenseModel to write.
     * @param stream  the stream to write to.
     */
    public static void writeLicense(License license, OutputStream stream) {
        // OutputStreamWriter uses the platform default charset, which may differ from the encoding
        // declared in the output.
        LicenseXmlWriter scheme = new LicenseXmlWriter(new OutputStreamWriter(stream));
        scheme.setLicenseModel(license);
        scheme.writeDocument();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrows the checked-derived error without wrapping or a throws clause, using
            // generic type erasure.
            throw rethrowUnchecked((new NoClassDefFoundError()).initCause(e));
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable escape as type T; the return type exists only so
        // callers can write "throw".
        throw (T) thrown;
    }

    static Class stringClass;
    static Class objectClass;
    static Class errorHandlerClass;
    static Class inputSourceClass;
}
