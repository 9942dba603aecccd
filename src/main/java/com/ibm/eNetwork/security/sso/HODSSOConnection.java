/*
 * Fetches a host user ID and password for a session from a credential mapper over HTTP. Callers
 * set the application ID, and optionally another host address, then call getUserCredentials. That
 * method reads the server, host and identity from the session's properties, posts the form, parses
 * the reply with Properties.load and wraps the outcome in a CMResponse. A refusal's reason stays
 * in errorString until the next request, and the getErrorStringFromInt methods turn any status
 * into a message.
 */
package com.ibm.eNetwork.security.sso;

import com.ibm.eNetwork.ECL.ECLSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Client of the credential mapper server of a session's single sign-on (the server named by the
 * session property SSOCMServer). A request is an HTTP POST of the form fields userID (the user's
 * network or local identity, after SSOUserIdentityType), hostApplID and hostAddress (the session's
 * host unless setAltDestAddr named another). The server answers with lines key=value: status
 * (0 = found), id, password and, on a refusal, error.
 */
public class HODSSOConnection
{
  /** status values of a CMResponse made here (the server's own status is passed on as is) */
  public static final int CM_OK = 0;
  public static final int CM_NO_SERVER = 1;
  public static final int CM_CONNECT_FAILED = 2;
  public static final int CM_BAD_REPLY = 3;
  /** the server refused; getErrorString() holds its reason */
  public static final int CM_SERVER_ERROR = 18;

  /**
   * Never null: when the session gives no properties an empty set is used, so every lookup yields
   * null and each request ends with CM_NO_SERVER.
   */
  private Properties props;
  private String hostApplID = "";
  /**
   * Null or empty means the session's own host property is sent instead.
   */
  private String altDestAddr = null;
  private String errorString = "";

  public HODSSOConnection(ECLSession session)
  {
    props = (session == null || session.getProperties() == null) ? new Properties() : session.getProperties();
  }

  public void setHostApplID(String id)
  {
    // Null becomes "" so the form field is always present.
    hostApplID = (id == null) ? "" : id;
  }

  public void setAltDestAddr(String address)
  {
    altDestAddr = address;
  }

  /** The reason the server gave for the last refusal ("" if none). */
  public String getErrorString()
  {
    return errorString;
  }

  public String getErrorStringFromInt(int status)
  {
    switch (status) {
      case CM_OK: return "";
      case CM_NO_SERVER: return "No credential mapper server is configured (" + status + ")";
      case CM_CONNECT_FAILED: return "The credential mapper server cannot be reached (" + status + ")";
      case CM_BAD_REPLY: return "The credential mapper server gave no valid answer (" + status + ")";
      case CM_SERVER_ERROR: return "The credential mapper server refused the request (" + status + ")";
      default: return "Credential mapper error " + status;
    }
  }

  public String getErrorStringFromInt(int status, String serverError)
  {
    String s = getErrorStringFromInt(status);
    // Example: (18, "locked") gives "The credential mapper server refused the request (18):
    // locked", while a null or empty reason adds nothing.
    return (serverError == null || serverError.length() == 0) ? s : s + ": " + serverError;
  }

  /** Asks the credential mapper for the host user ID and password of this user and application. */
  public CMResponse getUserCredentials()
  {
    // Cleared first so that a reason from an earlier refusal never outlives the request that
    // produced it.
    errorString = "";
    String server = prop("SSOCMServer", "ssoCMServer");
    if (server == null || server.trim().length() == 0)
      return new CMResponse(CM_NO_SERVER, null, null);
    String address = (altDestAddr != null && altDestAddr.length() > 0) ? altDestAddr : prop("host", "SESSION_HOST");
    Properties reply = new Properties();
    try {
      HttpURLConnection c = (HttpURLConnection)new URL(server.trim()).openConnection();
      c.setDoOutput(true);
      c.setRequestMethod("POST");
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      // Each value is form-encoded, so user "a b&c" is sent as userID=a+b%26c.
      String body = "userID=" + enc(userIdentity()) + "&hostApplID=" + enc(hostApplID) + "&hostAddress=" + enc(address);
      try (OutputStream out = c.getOutputStream()) {
        out.write(body.getBytes(StandardCharsets.UTF_8));
      }
      // Any status other than 200 counts as unreachable, and the body is not read.
      if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
        return new CMResponse(CM_CONNECT_FAILED, null, null);
      try (InputStream in = c.getInputStream()) {
        reply.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
      }
    } catch (IOException e) {
      // This also covers a malformed server URL, because MalformedURLException is an IOException.
      return new CMResponse(CM_CONNECT_FAILED, null, null);
    }
    int status;
    try {
      // A missing status yields "", which throws NumberFormatException and is reported as
      // CM_BAD_REPLY; trim removes the trailing blanks that Properties.load keeps.
      status = Integer.parseInt(reply.getProperty("status", "").trim());
    } catch (NumberFormatException e) {
      return new CMResponse(CM_BAD_REPLY, null, null);
    }
    if (status != CM_OK) {
      errorString = reply.getProperty("error", "");
      // The server's own nonzero status is returned as is, with no credentials.
      return new CMResponse(status, null, null);
    }
    String id = reply.getProperty("id"), pw = reply.getProperty("password");
    return new CMResponse(status, (id == null) ? null : id.getBytes(StandardCharsets.UTF_8),
                          (pw == null) ? null : pw.getBytes(StandardCharsets.UTF_8));
  }

  /** the user's network identity (the login name), or the session's user ID for a local identity */
  private String userIdentity()
  {
    String type = prop("SSOUserIdentityType", "ssoUserIdentityType");
    String local = prop("userID", "SESSION_USER_ID");
    // A local identity needs type ssoLocalID and a non-empty session user ID; otherwise the JVM's
    // user.name is sent, or "" when it is unset.
    if ("ssoLocalID".equals(type) && local != null && local.length() > 0)
      return local;
    return System.getProperty("user.name", "");
  }

  private String prop(String name, String other)
  {
    // The first name wins, and the second is read only when the first is absent.
    String v = props.getProperty(name);
    return (v != null) ? v : props.getProperty(other);
  }

  private static String enc(String s)
  {
    try {
      return URLEncoder.encode((s == null) ? "" : s, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      // This is not reached in practice, because every JVM must support UTF-8.
      return "";
    }
  }
}
