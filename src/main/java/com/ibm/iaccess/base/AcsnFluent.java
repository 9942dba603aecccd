package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Translates English source text through the Fluency translation service
 * and writes translated resource bundles to a file.
 * 
 * <p>Sample code as it would be run in a static main:
 *
 * <pre>
 
 AcsnFluent.bundleConvertToFile(AcsMriKeys_acsmsg.class, "zh_CN", "c:/temp/bundle.txt");			

 * </pre>
 *
 * <p>Each line of the output file has the form
 * <code>source text == translated text</code>.
 */
@Copyright()
public class AcsnFluent implements AcsConstants
{
	/**
	 * @param targetLanguage target locale, for example "zh_CN"
	 * @param text English text to translate
	 * @return the translated text, or an empty string on error
	 */
	public static String translateWithNfluent(String targetLanguage, String text)
	{
		try
		{
			// The parser reads a reply fetched over plain HTTP, so entity and DTD loading are
			// switched off before the builder is created; features set afterwards would not apply.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// The reply is read by local element names and must not resolve external entities
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			String underline = "_";
			String dash = "-";
			// "zh_CN" becomes "zh-cn": the service takes dash-separated lower-case tags, and
			// LOC_US keeps lower-casing independent of the default locale.
			targetLanguage = targetLanguage.replace(underline.charAt(0), dash.charAt(0));
			targetLanguage = targetLanguage.toLowerCase(LOC_US);
			Document doc;
			String res = "";
			// Trim and double the period that separates sentences
			text = text.trim().replaceAll("(\\. .)", "..$1");

			// Empty text gives 0 here, which is neither '?' nor '!', so "" is sent as "..".
			char lastChar = text.length() > 0 ? text.charAt(text.length()-1) : 0;
			
			// End the text with two dots unless it ends with '?' or '!'
			if ('?' != lastChar && '!' != lastChar)
			{
				// The trailing ".." is stripped from the reply again in recurseNodes, so "Done"
				// goes out as "Done.." and comes back without the dots.
				text += "..";
			}
			
			// This one-argument encode uses the platform default charset, so non-ASCII source text
			// depends on the JVM's encoding.
			text = URLEncoder.encode(text);
			String url = "http://translation-service.example/rtts/ws.jsp?a=trqt&sl=en-us&tl="+targetLanguage+"&txt="+text;
			doc = builder.parse(url);
			NodeList children = doc.getChildNodes();
			for(int i = 0; i < children.getLength(); i++)
			{
				Node node = children.item(i);
				// Each top-level child overwrites res, so only the result from the last child is
				// kept.
				res = recurseNodes("/", node);
			}
			return res;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Every failure, including network and parse errors, is printed and turned into "", so
		// callers cannot tell a failure from an empty translation.
		return "";
	}

	/**
	 * True when the node has an attribute orig="1"; such nodes hold the echoed source rather than
	 * the translation.
	 */
	private static boolean isOriginal(Node node)
	{
		NamedNodeMap attributes = node.getAttributes();
		if (null != attributes)
		{
			for (int i=0; i<attributes.getLength(); ++i)
			{
				Node item = attributes.item(i);
				String nodeName = item.getNodeName();
				String nodeValue = item.getNodeValue();
				if ("orig".equals(nodeName) && "1".equals(nodeValue))
				{
					return true;
				}
			}
		}
		return false;
	}

	private static String recurseNodes(String path, Node node)
	{
		NodeList children = node.getChildNodes();
		if (isOriginal(node))
		{
			// A node marked original is skipped together with its whole subtree.
			return "";
		}
		// The path is built from the parent's local name, so text under rep/docs/d/p/s/t is
		// reached with this doubled leading slash.
		if (path.equals("//rep/docs/d/p/s/t"))
		{
			// Trailing spaces come off first so the final ".." is at the very end, for example
			// "Hola..  " becomes "Hola".
			return node.getTextContent().replaceFirst("[ ]+$", "").replaceFirst("\\.\\.$", "");
		}
		else
		{
			String res = "";
			for(int i = 0; i < children.getLength(); i++)
			{
				Node child = children.item(i);
				// The parent's name is appended, not the child's, so the path lags one level
				// behind the node being visited.
				String localName = node.getLocalName();
				res += recurseNodes(path + "/" + localName, child);
			}
			return res;
		}
	}

	/**
	 * Convenience routine to make the bundle translation and store it in a file.
	 * 
	 * @param bundleClass class of the English resource bundle
	 * @param targetLanguage target locale, for example "zh_CN"
	 * @param fileName output file
	 * @throws FileNotFoundException
	 * @throws UnsupportedEncodingException
	 */
	public static void bundleConvertToFile(Class<?> bundleClass, String targetLanguage, String fileName) throws FileNotFoundException, UnsupportedEncodingException
	{
		// If the stream or writer cannot be created, the exception is thrown before the try, and
		// the file stream is not closed.
		OutputStream os = new FileOutputStream(new AcsFile(fileName));
		Writer writer = new OutputStreamWriter(os, "UTF-8");
		BufferedWriter bufOut = new BufferedWriter(writer, 256*1024);
		try
		{
			ResourceBundle inputBundle = ResourceBundle.getBundle(bundleClass.getName(), Locale.ENGLISH);
			for (Enumeration<String> keys = inputBundle.getKeys(); keys.hasMoreElements() ; )
			{
				String key = keys.nextElement();
				String key2 = inputBundle.getString(key);
				String translation = AcsnFluent.translateWithNfluent(targetLanguage, inputBundle.getString(key));
				// The service may split a placeholder, for example "{0 }" is rejoined to "{0}";
				// only single-digit indexes are matched.
				translation = translation.replaceAll("(\\{[0-9]) (\\})", "$1$2");
				try 
				{
					// A failed write is printed and the loop goes on with the next key.
					bufOut.write(key2 + " == " + translation + "\n");
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		finally
		{
			try
			{
				bufOut.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
