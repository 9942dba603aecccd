/*
 * Collects the text lines of stdout and stderr into two in-memory lists, decoding them with a
 * charset chosen for the platform unless one is given. The lists grow while the handle methods
 * read. They can be read through live views, or as a combined copy with stderr lines first, which
 * is also what iteration walks.
 */
package com.ibm.iaccess.base.launcher;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCcsidUtils;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsUtilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@Copyright (
	"Licensed Materials - Property of IBM\n" +
	    "5733-XJ1\n" +
	    "(C) Copyright IBM Corp. 2012, 2017.\n" +
	    "All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	    "GSA ADP Schedule Contract with IBM Corp.\n"
)
public class AcsListOutputHandler implements AcsProcessOutputHandler, Iterable<String>, AcsConstants {

  private final List<String> m_listStderr = new ArrayList<String>();
  private final List<String> m_listStdout = new ArrayList<String>();
  // A charset name for InputStreamReader. An unknown name is detected only when a stream is read.
  private final String m_enc;

  /**
   * Constructor which accepts the encoding to be used.
   * @param enc encoding to be used.
   */
  public AcsListOutputHandler(String enc) {
    m_enc = enc;
  }

  /**
   * Constructor which tries to find the correct encoding to be used.
   * By default will return UTF-8 if everything fails
   */
  public AcsListOutputHandler() {
    this(getCommandOutputEncoding());
  }

  // Windows uses the file.encoding property, IBM i maps the CCSID in the QIBM_PASE_CCSID
  // environment variable, and everything else gets UTF-8. On IBM i, a missing or non-numeric
  // variable makes Integer.valueOf throw; this is logged and also yields UTF-8.
  private static String getCommandOutputEncoding() {
    if (AcsUtilities.isWindows()) {
      return System.getProperty("file.encoding", "UTF-8");
    } else if (AcsUtilities.isIBMi()) {
      try {
        return AcsCcsidUtils.ccsidToEncoding(Integer.valueOf(System.getenv("QIBM_PASE_CCSID")), false);
      } catch (Exception e) {
        AcsLogUtil.logWarning(e);
        return "UTF-8";
      }
    } else {
      // Other platforms
      return "UTF-8";
    }
  }

  public void setArgs(String[] args) {
  };

  public void handleStderr(InputStream is) {
    sendStreamToList(is, m_listStderr);
  }

  public void handleStdout(InputStream is) {
    sendStreamToList(is, m_listStdout);
  }

  /**
   * Sends the input stream to the list.
   * @param is
   * @param list
   */
  private void sendStreamToList(InputStream is, List<String> list) {
    BufferedReader br;
    try {
      // An unsupported charset name raises UnsupportedEncodingException, which is an IOException,
      // so the reader falls back to the platform default charset.
      br = new BufferedReader(new InputStreamReader(is, m_enc));
    } catch (IOException e) {
      AcsLogUtil.logSevere(e);
      br = new BufferedReader(new InputStreamReader(is));
    }
    String str;
    try {
      // readLine strips line terminators and each line becomes one entry. A read error is logged,
      // and the lines read so far are kept.
      while (null != (str = br.readLine())) {
        list.add(str);
      }
    } catch (IOException e) {
      AcsLogUtil.logWarning(e);
    }
  }

  /**
   * Returns a synchronized list with the stderr stream.
   * @return
   */
  public List<String> getStderr() {
    // The returned wrapper is backed by the live list, so it also shows lines still being added.
    return Collections.synchronizedList(m_listStderr);
  }

  /**
   * Returns a synchronized list with the stdout stream.
   * @return
   */
  public List<String> getStdout() {
    return Collections.synchronizedList(m_listStdout);
  }

  /**
   * Returns a snapshot of current stderr and stdout concatenated.
   * @return
   */
  public List<String> getStdoutAndStderrSnapshot() {
    // A copy taken at call time, holding all stderr lines followed by all stdout lines; later
    // output does not appear in it.
    List<String> mixed = new ArrayList<String>();
    mixed.addAll(getStderr());
    mixed.addAll(getStdout());
    return Collections.synchronizedList(mixed);
  }

  public Iterator<String> iterator() {
    // Iterates over a fresh snapshot, so it never sees lines added after the call.
    return getStdoutAndStderrSnapshot().iterator();
  }

}
