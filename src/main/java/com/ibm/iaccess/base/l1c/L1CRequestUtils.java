/*
 * Carries String arrays between processes through a per-user data queue on the server. encode
 * writes an array as gzip-compressed XMLEncoder output, and decode parses that exact layout back
 * with a restricted DOM parser. getDataQueue finds or creates the queue, sendRequest writes an
 * entry and waits for it to be taken, and recvRequest is the matching blocking read used by the
 * listener. The remaining methods read the server's date and time from the QDATETIME system value.
 */
package com.ibm.iaccess.base.l1c;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.DataQueue;
import com.ibm.as400.access.DataQueueEntry;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.IllegalObjectTypeException;
import com.ibm.as400.access.ObjectAlreadyExistsException;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.RequestNotSupportedException;
import com.ibm.as400.access.SystemValue;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.icu.text.SimpleDateFormat;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@Copyright (
	"Licensed Materials - Property of IBM\n" +
	    "5733-XJ1\n" +
	    "(C) Copyright IBM Corp. 2012, 2017.\n" +
	    "All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	    "GSA ADP Schedule Contract with IBM Corp.\n"
)
public class L1CRequestUtils {

  // 65536 - 1024 = 64512 bytes. This is the queue's maximum entry length when it is created, the
  // encoder's buffer size and the divisor of the listener's percentage.
  public static final int DQ_SIZE = 0x10000 - 1024;

  private static final String DTAQ_LIBRARY = "QNAVACS";

  /**
   * Decodes the given byte array as string[].
   */
  public static String[] decode(byte[] data) throws IOException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // With these settings any document carrying a DOCTYPE fails to parse, and entity references
      // are left unexpanded. The resulting SAXException is rethrown below as IOException.
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);
      // The entry must be a complete gzip stream; a truncated one makes GZIPInputStream or the
      // parser throw.
      Element root = factory.newDocumentBuilder().parse(new GZIPInputStream(new ByteArrayInputStream(data))).getDocumentElement();
      Element array = firstChildElement(root);
      // Accepts only the layout XMLEncoder writes for a String[]: a java root whose first child
      // element is an array with class java.lang.String, holding one void element with an index
      // attribute per string.
      if (!"java".equals(root.getTagName()) || null == array || !"array".equals(array.getTagName())
          || !"java.lang.String".equals(array.getAttribute("class"))) {
        throw new IOException("Unexpected data format");
      }
      // The result is sized from the length attribute, and any index with no void element stays
      // null. A non-numeric length or index raises NumberFormatException, and an index at or
      // beyond the length raises ArrayIndexOutOfBoundsException; neither is wrapped in
      // IOException.
      String[] result = new String[Integer.parseInt(array.getAttribute("length"))];
      for (Node n = array.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element && "void".equals(((Element) n).getTagName())) {
          Element str = firstChildElement((Element) n);
          if (null == str || !"string".equals(str.getTagName())) {
            throw new IOException("Unexpected data format");
          }
          result[Integer.parseInt(((Element) n).getAttribute("index"))] = readString(str);
        }
      }
      return result;
    } catch (ParserConfigurationException | SAXException e) {
      throw new IOException(e);
    }
  }

  // Skips text and whitespace nodes between tags, and returns null when there is no child element
  // at all.
  private static Element firstChildElement(Element parent) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        return (Element) n;
      }
    }
    return null;
  }

  // Rebuilds the string from text and CDATA nodes plus char elements. Integer.decode accepts
  // decimal, 0x or # hex and leading-zero octal, so code="#41" becomes 65, the character A.
  private static String readString(Element str) {
    StringBuilder sb = new StringBuilder();
    for (Node n = str.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && "char".equals(((Element) n).getTagName())) {
        sb.append((char) Integer.decode(((Element) n).getAttribute("code")).intValue());
      } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
        sb.append(n.getNodeValue());
      }
    }
    return sb.toString();
  }

  /**
   * Encodes the given parameters as a byte array that can be used in the
   * dtaq.
   */
  public static byte[] encode(String... s) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    XMLEncoder xmlEncoder = new XMLEncoder(new BufferedOutputStream(new GZIPOutputStream(baos), DQ_SIZE));
    xmlEncoder.writeObject(s);
    // close flushes the buffer and lets the gzip stream write its trailer. Taking the bytes before
    // this would give data that decode cannot read.
    xmlEncoder.close();
    return baos.toByteArray();
  }

  /**
   * Returns a new DataQueue object to be used for reading/writing,
   * creating the data queue if it does not exist yet.
   */
  public static DataQueue getDataQueue(AS400 as400) throws IOException, AS400SecurityException, ErrorCompletingRequestException, InterruptedException,
  IllegalObjectTypeException {
    // One queue per user profile, named after the connection's user id inside QNAVACS.
    DataQueue dataQueue = new DataQueue(as400, "/qsys.lib/" + DTAQ_LIBRARY + ".lib/" + as400.getUserId() + ".DTAQ");
    if (dataQueue.exists()) {
      return dataQueue;
    }

    try {
      // The flags save sender information, which the listener's user check reads, and keep entries
      // in FIFO order without forcing writes to auxiliary storage.
      dataQueue.create(DQ_SIZE, "*EXCLUDE", true, true, false, "L1C ACS Integration");
    } catch (ObjectAlreadyExistsException e) {
    } catch (ObjectDoesNotExistException ee) {
      // Reached when create reports a missing object. The message depends on the server release;
      // e.g. version 7 release 3 gets the generic unsupported message. It is raised as an
      // UnsupportedOperationException.
      String need = "";
      if (7 == as400.getVersion() && 1 == as400.getRelease()) {
        need = __.___2(AcsMriKeys_acsmsg.SF99368_37_NEEDED);
      } else if (7 == as400.getVersion() && 2 == as400.getRelease()) {
        need = __.___2(AcsMriKeys_acsmsg.SF99713_12_NEEDED);
      } else if (7 > as400.getVersion()) {
        need = __.___2(AcsMriKeys_acsmsg.NEED_71);
      } else {
        need = __.___2(AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS);
      }
      throw new UnsupportedOperationException(need);
    }

    // Also reached when another process created the queue between the exists check and create,
    // because that exception is ignored.
    return dataQueue;
  }

  /**
   * Sends a request to the server.
   * @param as400 as400 connection.
   * @param data data to send to the server.
   * @return true on success. false if you are likely to not receive the request.
   */
  public static boolean sendRequest(AS400 as400, String... data) throws AS400SecurityException, ErrorCompletingRequestException, IOException,
  IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException, ObjectAlreadyExistsException {
    // Each call builds a new DataQueue object and checks again on the server that the queue
    // exists.
    DataQueue dataQueue = getDataQueue(as400);

    dataQueue.write(L1CRequestUtils.encode(data));

    long start = new Date().getTime();

    // Wait up to 4 seconds for the request to be read from the data queue.
    while (new Date().getTime() - start < 4 * 1000) {
      // A null peek means the queue holds no entries at all, so success is judged on the whole
      // queue rather than on this particular entry.
      if (null == dataQueue.peek()) {
        return true;
      }
      // Polls every 100 ms, so the wait makes about 40 checks over its four seconds before the
      // queue is drained and false returned.
      Thread.sleep(100);
    }

    // finally clean the queue in case something's stuck there.
    while (null != dataQueue.read()) {
    } // clean the queue

    // inform the sender an error ocurred.
    return false;
  }

  /**
   * Waits for a request to be sent to the server. Must be called
   * from the server.
   * @param dataQueue dataQueue to use as data queue.
   * @param timeout seconds to wait for the request.
   * @return the data queue entry, or null if none arrived in time.
   */
  public static DataQueueEntry recvRequest(DataQueue dataQueue, int timeout) throws AS400SecurityException, ErrorCompletingRequestException,
  IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException, ObjectAlreadyExistsException {
    // Reading removes the entry from the queue, so each request is delivered to only one reader.
    return dataQueue.read(timeout);
  }

  /**
   * Returns the system time as a java Date.
   */
  public static Date getSystemTime(AS400 as400) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException,
  ObjectDoesNotExistException, RequestNotSupportedException, ParseException {
    return getSystemTime(getSystemTimeString(as400));
  }

  /**
   * Returns a system time as a java Date.
   * @param systemTimeString time to parse
   * @return date.
   */
  public static Date getSystemTime(String systemTimeString) throws ParseException {
    // The fields are interpreted in the JVM's default time zone.
    return new SimpleDateFormat("yyyyMMddHHmmss").parse(systemTimeString);
  }

  /**
   * Returns the system time. The format is YYYYMMDDHHMMSS.
   */
  public static String getSystemTimeString(AS400 as400) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException,
  ObjectDoesNotExistException, RequestNotSupportedException, ParseException {

    SystemValue systemTime = new SystemValue(as400, "QDATETIME");
    // Anything after the 14th character is dropped; a value shorter than 14 characters raises
    // StringIndexOutOfBoundsException.
    String currentTime = systemTime.getValue().toString().substring(0, 14); // YYYYMMDDHHMMSS is 14 characters

    return currentTime;
  }

}
