package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_afxres;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbcomsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbdbmsg;

import java.io.CharConversionException;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.CharacterCodingException;
import java.security.GeneralSecurityException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.ietf.jgss.GSSException;

/**
 * Base ACS exception class.
 * 
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsException extends Exception implements AcsConstants {

  /** Serial version UID. */
  private static final long serialVersionUID = 1L;

  /**
   * Messages for display. addMessage keeps this list free of duplicates, and unwrap may replace it
   * with only the deterministic entries.
   */
  protected List<AcsMessage> m_messages = new LinkedList<AcsMessage>();

  protected String m_recovery;
  protected String m_pinPoint;
  /**
   * Empty rather than null, so the field always holds a string even when no cause string was
   * given.
   */
  protected String m_causeString = "";
  /**
   * -1 is the value when no server return code has been set.
   */
  protected int m_serverReturnCode = -1;
  /**
   * Set once unwrap has merged and filtered the messages, so later calls return the cached list
   * without walking the cause chain again.
   */
  private boolean m_isPopulated = false;

  /**
   * Helper method to add a message.
   * 
   * @param ms the message.
   * 
   * @return {@code this}
   */
  public final synchronized AcsException addMessage(AcsMessage ms) {
    // Duplicates are detected with AcsMessage equality, so adding the same message twice keeps one
    // entry.
    if (!m_messages.contains(ms)) {
      m_messages.add(ms);
    }
    return this;
  }

  /**
   * Construct using a specific message.
   * 
   * @param msg the message.
   */
  public AcsException(AcsMessage msg) {
    // The message text also becomes the Throwable detail message, so getMessage and logs show it.
    super(msg.toString());
    m_messages.add(msg);
    addMessage(msg);
  }

  /**
   * Create using another exception.
   * 
   * @param throwable the source exception.
   */
  public AcsException(Throwable throwable) {
    // No message is recorded here. unwrap derives messages from the cause chain, or falls back to
    // an internal-error message.
    super(throwable);
  }

  /**
   * Constructs using a source exception and a specific message.
   * 
   * @param throwable the source exception.
   * @param msg the message.
   */
  public AcsException(Throwable throwable, AcsMessage msg) {
    super(msg.toString(), throwable);
    addMessage(msg);
  }

  /**
   * Constructs using a source exception and a causing string.
   * 
   * @param throwable the source exception.
   * @param causeStr the causing string.
   */
  public AcsException(Throwable throwable, String causeStr) {
    // The throwable's own detail message is kept. The cause string is stored apart and adds no
    // message.
    super(throwable);
    m_causeString = causeStr;
  }

  /**
   * Constructs with a cause string.
   * 
   * @param causeStr the cause of the exception.
   */
  protected AcsException(String causeStr) {
    // The cause string serves as both the detail message and m_causeString.
    super(causeStr);
    m_causeString = causeStr;
  }

  /**
   * Gets the user-friendly messages for display.
   * 
   * @return the messages, limited to the deterministic ones when there are any.
   */
  public final synchronized AcsMessage[] unwrap() {
    // Runs only once, so a later setAlwaysOnTop change does not reach messages already added.
    if (!m_isPopulated) {
      // The chain starts at this exception, so this exception's own messages come back in m and
      // are re-added. addMessage drops them as duplicates.
      AcsMessage[] m = getMessagesFromThrowable(this);
      for (AcsMessage acsMessage : m) {
        addMessage(acsMessage.setAlwaysOnTop(isAlwaysOnTop()));
      }
      List<AcsMessage> pr = new LinkedList<AcsMessage>();
      for (AcsMessage p : m_messages) {
        if (p.isDeterministic()) {
          pr.add(p);
        }
      }
      // Replacing the list only when it is non-empty prevents an exception with only
      // nondeterministic messages from showing nothing.
      if (0 < pr.size()) {
        m_messages = pr;
      }
      m_isPopulated = true;
    }
    return messagesToArray();
  }
  
  /**
   * Returns a snapshot array, so callers cannot change the internal list.
   */
  private synchronized AcsMessage[] messagesToArray() {
    return m_messages.toArray(new AcsMessage[0]);
  }

  /**
   * Returns true if the throwable is an instance of the given class.
   * 
   * @param ex the throwable.
   * @param cls the class name.
   * 
   * @return {@code true} if the object is an instance of the class.
   */
  public static boolean isInstanceOf(Throwable ex, String cls) {
    try {
      return Class.forName(cls).isAssignableFrom(ex.getClass());
    } catch (ClassNotFoundException e) {
      // not loadable, so it can't be an instance of it.
      AcsLogUtil.logWarning(e);
    }
    return false;
  }

  /**
   * Unwraps an exception from a throwable type instance.
   * 
   * @param ex the throwable from which to unwrap.
   * 
   * @return An array of ACS message object to be used for display.
   */
  private static AcsMessage[] getMessagesFromThrowable(Throwable ex) {
    List<AcsMessage> ms = new ArrayList<AcsMessage>();
    Throwable th = ex;
    do {
      // Checked before AcsException, so custom unwrapping takes priority.
      if (th instanceof AcsCustomUnwrappingException) {
        // got something that wants to do its own unwrapping
        for (AcsMessage m : ((AcsCustomUnwrappingException) th).customUnwrap()) {
          ms.add(m);
        }
      } else if (th instanceof AcsException) {
        // we encountered an ACS exception, which we expect to be a deconstructable exception
        for (AcsMessage m : ((AcsException) th).messagesToArray()) {
          ms.add(m);
        }
      } else if (th instanceof SQLException) {
        ms.add(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbdbmsg.CWBDB_SQL_ERROR)
            .setExtraInfo(th.getLocalizedMessage()));
      } else if (th instanceof IOException) {
        ms.add(getMessageFromIOException((IOException) th));
      } else if (th instanceof GeneralSecurityException) {
        ms.add(getMessageFromGeneralSecurityException((GeneralSecurityException) th));
      } else if (th instanceof UnsupportedOperationException) {
        ms.add(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_afxres.AFX_IDS_NOT_SUPPORTED_EXCEPTION)
            .setExtraInfo(th.getLocalizedMessage()));
      } else if (th instanceof GSSException) {
        ms.add(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_JGSS_ERROR)
            .setExtraInfo(getLocalizedMessage(th)));
      } else if (isInstanceOf(th, "com.ibm.as400.access.ExtendedIllegalArgumentException")) {
        ms.add(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED)
            .setExtraInfo(th.getLocalizedMessage()));
      }
      // The loop ends at the first null cause. A cause chain that loops back on itself would not
      // end.
      th = th.getCause();
    } while (null != th);

    if (ms.isEmpty()) {
      // use the message for the original throwable
      ms.add(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR)
          .setExtraInfo(ex.getLocalizedMessage()).setDeterministic(false));
    }
    return ms.toArray(new AcsMessage[0]);
  }

  /**
   * Gets the message that describes the GeneralSecurityException.
   * 
   * @param ex the exception.
   * 
   * @return an ACS message for the user.
   */
  private static AcsMessage getMessageFromGeneralSecurityException(GeneralSecurityException ex) {
    if (ex instanceof CertificateExpiredException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED)
          .setExtraInfo(getLocalizedMessage(ex)).setDeterministic(true);
    }
    if (ex instanceof CertificateNotYetValidException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID)
          .setExtraInfo(getLocalizedMessage(ex)).setDeterministic(true);
    }
    if (ex instanceof CertificateException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM)
          .setExtraInfo(getLocalizedMessage(ex)).setDeterministic(false);
    }
    if (ex instanceof CertPathBuilderException || ex instanceof CertPathValidatorException) {
      // No extra info and no explicit deterministic flag, so the AcsMessage default applies.
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED);
    }
    return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC)
        .setExtraInfo(getLocalizedMessage(ex)).setDeterministic(false);
  }

  /**
   * Gets the message that describes the IOException.
   * 
   * @param ioException the exception.
   * 
   * @return an ACS message for the user.
   */
  private static AcsMessage getMessageFromIOException(IOException ioException) {
    if (ioException instanceof SSLHandshakeException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR)
          .setExtraInfo(getLocalizedMessage(ioException)).setDeterministic(false);
    }
    if (ioException instanceof SSLKeyException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR)
          .setExtraInfo(getLocalizedMessage(ioException));
    }
    if (ioException instanceof SSLPeerUnverifiedException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED)
          .setExtraInfo(getLocalizedMessage(ioException));
    }
    if (ioException instanceof SSLProtocolException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR)
          .setExtraInfo(getLocalizedMessage(ioException)).setDeterministic(false);
    }
    if (ioException instanceof SSLException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_ERROR)
          .setExtraInfo(getLocalizedMessage(ioException)).setDeterministic(false);
    }
    if (ioException instanceof SocketTimeoutException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbcomsg.CWBCO_MSG_TIMEOUT);
    }
    if (ioException instanceof SSLException) {
      SSLException sslException = (SSLException) ioException;
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_ERROR)
          .setExtraInfo(sslException.getLocalizedMessage()).setDeterministic(false);
    }
    if (ioException instanceof UnknownHostException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbcomsg.CWBCO_MSG_NO_ADDR)
          .setExtraInfo(ioException.getMessage());
    } else if (ioException instanceof NoRouteToHostException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST)
          .setExtraInfo(getLocalizedMessage(ioException));
    } else if (ioException instanceof ConnectException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT)
          .setExtraInfo(getLocalizedMessage(ioException));
    } else if (ioException instanceof UnknownHostException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST)
          .setExtraInfo(getLocalizedMessage(ioException));
    } else if (ioException instanceof PortUnreachableException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE)
          .setExtraInfo(getLocalizedMessage(ioException));
    } else if (ioException instanceof BindException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR)
          .setExtraInfo(getLocalizedMessage(ioException));
    } else if (ioException instanceof SocketException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR)
          .setExtraInfo(getLocalizedMessage(ioException)).setDeterministic(false);
    }

    if (ioException instanceof UnsupportedEncodingException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED)
          .setExtraInfo(getLocalizedMessage(ioException));
    } else if (ioException instanceof CharConversionException || ioException instanceof CharacterCodingException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV)
          .setExtraInfo(getLocalizedMessage(ioException));
    }
    if (ioException instanceof FileNotFoundException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND)
          .setExtraInfo(getLocalizedMessage(ioException));
    }
    if (ioException instanceof ZipException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION)
          .setExtraInfo(getLocalizedMessage(ioException));
    }
    if (ioException instanceof EOFException) {
      return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_EOF_ERROR)
          .setExtraInfo(getLocalizedMessage(ioException));
    }
    // Matched by exact class name, so subclasses do not match. The message text is lower-cased
    // with an English locale and tested for a fixed prefix. Any other message for this class falls
    // through to the generic message. A null message would throw here.
    if (ioException.getClass().getName().equals("com.ibm.as400.access.ServerStartupException")) {
      if (ioException.getMessage().toLowerCase(Locale.ENGLISH).startsWith("unable to connect")) {
        return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, CwbMriKeys_cwbcomsg.CWBCO_MSG_TIMEOUT);
      }
    }

    // The catch-all is marked nondeterministic, so unwrap drops it whenever a deterministic
    // message is also present.
    return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION)
        .setExtraInfo(ioException.getLocalizedMessage()).setDeterministic(false);

  }

  /**
   * Gets a localized message for some throwable.
   * 
   * @param th throwable.
   * 
   * @return a localized string
   */
  private static String getLocalizedMessage(final Throwable th) {

    String ret = null;

    if (th instanceof FileNotFoundException) {
      ret = th.getLocalizedMessage();
      // messages of the form "name (reason)"
      if (null != ret && ret.endsWith(")")) {
        int dx = ret.lastIndexOf('(');
        // An index of 0 means there is no name before the parenthesis, so the message is left
        // unchanged.
        if (0 < dx) {
          String fileName = ret.substring(0, dx).trim();
          if (new AcsFile(fileName).exists()) {
            try {
              // Example: "a.txt (Access is denied)" becomes "a.txt: Access is denied".
              ret = fileName + ":" + " " + ret.substring(1 + dx).replaceFirst("\\)$", "");
            } catch (Exception e) {
              ret = fileName;
              AcsLogUtil.logWarning(e);
            }
          } else {
            ret = fileName;
          }
        }
      }
    } else {
      ret = th.getLocalizedMessage();
    }

    return ret;

  }

  /**
   * Gets an ACS exception object from the specified exception.
   * 
   * @param thr the throwable.
   * 
   * @return An AcsException object.
   */
  public static AcsException getFromException(Throwable thr) {
    if (thr instanceof AcsException) {
      return (AcsException) thr;
    }

    return new AcsException(thr);
  }

  /**
   * Gets the class associated with the cause.
   * 
   * @return the cause class.
   */
  public final Class<? extends Throwable> getCauseClass() {
    // Null when there is no cause. isSameCause then returns false.
    return null != getCause() ? (getCause().getClass()) : null;
  }

  /**
   * Determine whether this exception was caused by a specific class.
   * 
   * @param cls the class of the cause we're interested in.
   * 
   * @return true if the specified class caused this exception.
   */
  public boolean isSameCause(Class<? extends Throwable> cls) {
    // An exact class match. Subclasses of cls do not count.
    return (null != cls) && cls.equals(getCauseClass());
  }

  /** The always on top flag. */
  private boolean m_alwaysOnTop = false;

  /**
   * Sets the always on top flag for this exception.
   * <p>
   * The flag indicates that message derived from this exception are to display with the always on top flag enabled.
   * 
   * @param value the desired value of the always on top flag.
   * 
   * @return a self reference for convenience.
   */
  public AcsException setAlwaysOnTop(boolean value) {
    // Takes effect only if set before the first unwrap.
    m_alwaysOnTop = value;
    return this;
  }

  /**
   * Determines whether the always on top flag is set.
   * <p>
   * The flag indicates that message derived from this exception are to display with the always on top flag enabled.
   * 
   * @return {@code true} if messages are to display with the always on top flag enabled.
   */
  public boolean isAlwaysOnTop() {
    return m_alwaysOnTop;
  }

}
