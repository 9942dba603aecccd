/*
 * Builds and holds the runtime parts of one host session on top of its connection settings. The
 * constructor reads display options from the properties and makes the code page and OIA. Last, it
 * chooses a presentation space class from the connection type and code page language and creates
 * it by reflection. Later code reaches these parts through getters, and the file transfer object
 * is made only on the first GetXfer call. StartCommunicationWithBlocking connects with a bounded
 * wait, and a few per-session values (input character replacement, SQL results, macro id, Kerberos
 * ticket) are simply stored and handed back.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.proxy.HODProxyIntf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

/**
 * One host session: the connection settings (ECLConnection) together with the objects that
 * make up the session: the code page, the operator information area, the presentation space
 * for the session type (which builds the data stream and the telnet transport) and, on demand,
 * the file transfer object.
 *
 * The presentation space class depends on the session type (SESSION_TYPE: 1 = 3270 display,
 * 2 = 5250 display, 3 = VT, 5 = 3270 printer, 6 = 5250 printer) and on the language of the code
 * page.
 */
public class ECLSession extends ECLConnection implements HODProxyIntf
{
  // trace component names
  public static String SESSION_TRACE_SESSION = ECLTrace.SESSION_TRACE_SESSION;
  /**
   * These are public, non-final statics copied from ECLTrace when the class loads; assigning one
   * here does not change ECLTrace.
   */
  public static String SESSION_TRACE_PS = ECLTrace.SESSION_TRACE_PS;
  public static String SESSION_TRACE_FIELD = ECLTrace.SESSION_TRACE_FIELD;
  public static String SESSION_TRACE_FIELDLIST = ECLTrace.SESSION_TRACE_FIELDLIST;
  public static String SESSION_TRACE_OIA = ECLTrace.SESSION_TRACE_OIA;
  public static String SESSION_TRACE_ERR = ECLTrace.SESSION_TRACE_ERR;
  public static String SESSION_TRACE_XFER = ECLTrace.SESSION_TRACE_XFER;
  public static String SESSION_TRACE_DS = ECLTrace.SESSION_TRACE_DS;
  public static String SESSION_TRACE_TRANSPORT = ECLTrace.SESSION_TRACE_TRANSPORT;
  public static String SESSION_TRACE_OIA_EVENT = ECLTrace.SESSION_TRACE_OIA_EVENT;
  public static String SESSION_TRACE_PS_EVENT = ECLTrace.SESSION_TRACE_PS_EVENT;
  public static String SESSION_TRACE_COMM_EVENT = ECLTrace.SESSION_TRACE_COMM_EVENT;
  public static String SESSION_TRACE_SCREENRECO_EVENT = ECLTrace.SESSION_TRACE_SCREENRECO_EVENT;
  public static String SESSION_TRACE_SCREENRECODBG_EVENT = ECLTrace.SESSION_TRACE_SCREENRECODBG_EVENT;
  public static String SESSION_TRACE_SD = ECLTrace.SESSION_TRACE_SD;
  public static String SESSION_TRACE_SCRN_RECO = ECLTrace.SESSION_TRACE_SCRN_RECO;
  public static String SESSION_TRACE_PRINTER = ECLTrace.SESSION_TRACE_PRINTER;

  /** tracer shared by the macro and screen recognition classes of every session */
  public static MacroTracer macroTracer = new MacroTracer();

  /**
   * Replaced by updateCodePage when the presentation space switches code page, so it can differ
   * from the object made in the constructor.
   */
  private CodePage codePageObj;
  private ECLOIA oia;
  /**
   * Set either by the presentation space constructor through setPS or, if that did not happen, by
   * createPS with the object it built.
   */
  private ECLPS ps;
  /**
   * Null until GetXfer first runs; isXfer reports it without creating it.
   */
  private ECLXfer xfer;

  private String associatedDeviceName;
  /**
   * The replacement characters default to a space; they and the validation flag are only stored
   * here for other code to read.
   */
  private char inputCharacterReplacement = ' ';
  private char inputCharacterReplacementDBCS = ' ';
  private boolean inputCharacterValidation = false;
  private String[][] sqlResultArray;
  private int macroID = 0;
  private byte[] acsKerberosTicket;
  /**
   * Records what ShowPSDebugger last set; it is independent of showPSDebugger, which reads the
   * properties instead.
   */
  private boolean psDebuggerShown = false;

  public ECLSession(Properties p) throws ECLErr
  {
    super(p);
    dispatcher = new EventDispatcher(this, "ECLCommEvent", this);
    codePageObj = new CodePage(p, needFTTable());
    oia = ECLOIA.createInstance(this);
    // Only the word true, in any letter case, turns these options on; a missing property leaves
    // them off.
    htmlDDS = "true".equalsIgnoreCase(p.getProperty("htmlDDS"));
    drawLines = "true".equalsIgnoreCase(p.getProperty("drawLines"));
    // A missing or non-numeric column falls back to 0 through intProperty.
    drawLines_column1 = intProperty(p, "drawLinesColumn1", 0);
    drawLines_column2 = intProperty(p, "drawLinesColumn2", 0);
    // The printer device name wins, associatedDeviceName is used only when it is absent, and the
    // field stays null if both are missing.
    associatedDeviceName = p.getProperty("associatedPrinterDeviceName", p.getProperty("associatedDeviceName"));
    // Runs last so that the code page, OIA and display options set above already exist when the
    // presentation space constructor receives this session.
    createPS();
  }

  /**
   * Parses an integer property after trimming spaces: " 12 " gives 12, a missing key parses the
   * default's own text, and "abc" returns dflt.
   */
  private static int intProperty(Properties p, String key, int dflt)
  {
    try {
      return Integer.parseInt(p.getProperty(key, String.valueOf(dflt)).trim());
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  /**
   * Builds the presentation space for the session type and code page language. Its constructor
   * registers it through setPS and creates the data stream and transport.
   */
  private void createPS() throws ECLErr
  {
    // The code page number as text, which is the form the CodePage language tests take.
    String cp = String.valueOf(GetCodePage());
    String name;
    // Within each type the language tests run in order and the first match wins, so a code page
    // reported as BIDI gets the BIDI class even if a later test would also match; types 5 and 6
    // ignore the language.
    switch (GetConnType()) {
      case 1:
        name = CodePage.isBIDICodePage(cp) ? "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI"
             : CodePage.isTHAICodePage(cp) ? "com.ibm.eNetwork.ECL.tn3270.thai.PS3270THAI"
             : "com.ibm.eNetwork.ECL.tn3270.PSNVT3270";
        break;
      case 2:
        name = CodePage.isBIDICodePage(cp) ? "com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI"
             : CodePage.isTHAICodePage(cp) ? "com.ibm.eNetwork.ECL.tn5250.thai.PS5250THAI"
             : CodePage.isHindiCodePage(cp) ? "com.ibm.eNetwork.ECL.tn5250.hindi.PS5250Hindi"
             : CodePage.isLaoCodePage(cp) ? "com.ibm.eNetwork.ECL.tn5250.lao.PS5250Lao"
             : "com.ibm.eNetwork.ECL.tn5250.PSNVT5250";
        break;
      case 3:
        name = CodePage.isBIDICodePage(cp) ? "com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI"
             : "com.ibm.eNetwork.ECL.vt.PSVT";
        break;
      case 5:
        name = "com.ibm.eNetwork.ECL.tn3270p.PSNVT3270P";
        break;
      case 6:
        name = "com.ibm.eNetwork.ECL.tn5250p.PSNVT5250P";
        break;
      default:
        // Any other type, such as 4, fails before any class is loaded, with the type number as the
        // message insert.
        throw new ECLErr(className + ":1", "ECL0010", "SESSION_TYPE", String.valueOf(GetConnType()));
    }
    try {
      // Loading by name means only the chosen class is loaded; each candidate needs a public
      // constructor taking an ECLSession.
      Constructor c = Class.forName(name).getConstructor(new Class[] { ECLSession.class });
      ECLPS created = (ECLPS)c.newInstance(new Object[] { this });
      // The constructor registers itself through setPS; the returned object is used only when that
      // registration did not happen.
      if (ps == null)
        ps = created;
    } catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof ECLErr)
        throw (ECLErr)t;
      if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      throw new ECLErr(className + ":2", "ECL0010", "SESSION_TYPE", t.toString());
    } catch (ReflectiveOperationException e) {
      // Covers a missing class, a missing constructor, an abstract class or an access failure,
      // reported with location :3 and the class name as insert.
      throw new ECLErr(className + ":3", "ECL0010", "SESSION_TYPE", name);
    }
  }

  public ECLPS GetPS()
  {
    return ps;
  }

  /** Before the session connects again its telnet negotiation starts afresh. */
  protected void sessionReset()
  {
    // Other transports have no telnet negotiation to reset and are left alone.
    if (getTransport() instanceof Telnet)
      ((Telnet)getTransport()).reset();
  }

  public void setPS(ECLPS ps)
  {
    this.ps = ps;
  }

  public ECLOIA GetOIA()
  {
    return oia;
  }

  public CodePage getCodePage()
  {
    return codePageObj;
  }

  /**
   * The presentation space switched to another code page: the session keeps the new object and
   * its number.
   */
  protected void updateCodePage(CodePage cp)
  {
    codePageObj = cp;
    try {
      // The number comes from the trimmed code page text, for example " 37" gives 37, and is
      // passed to the int overload.
      updateCodePage(Integer.parseInt(cp.getCodePage().trim()));
    } catch (NumberFormatException e) {
      // a code page without a number keeps the old number
    }
  }

  /**
   * The file transfer object, made on first use.
   */
  public synchronized ECLXfer GetXfer()
  {
    // The method is synchronized so callers racing on first use share one object; the BIDI flag is
    // fixed from the code page at that moment and the object is never rebuilt afterwards.
    if (xfer == null) {
      String cp = String.valueOf(GetCodePage());
      xfer = new ECLXfer(this, Boolean.valueOf(CodePage.isBIDICodePage(cp)));
    }
    return xfer;
  }

  /**
   * The file transfer object if one has been made, else null.
   */
  public ECLXfer isXfer()
  {
    return xfer;
  }

  public int getSessionType()
  {
    return GetConnType();
  }

  public String getSessionName()
  {
    return GetName();
  }

  public String getSessionLabel()
  {
    return GetLabel();
  }

  public boolean isConnected()
  {
    // A session counts as connected only in the active or ready state.
    return connectState == CONNECTION_ACTIVE || connectState == CONNECTION_READY;
  }

  /**
   * Starts the connection and waits until it is ready or timeout milliseconds have passed.
   * Returns whether the connection is ready.
   */
  public boolean StartCommunicationWithBlocking(long timeout)
  {
    // Communication is started before the lock is taken, so the wait below begins only after the
    // request has been made.
    StartCommunication();
    synchronized (synchBlockingStart) {
      // The deadline is fixed once. With timeout 5000, a wake-up at 2000 with the connection not
      // ready waits the remaining 3000, and early notifies loop back the same way.
      long end = System.currentTimeMillis() + timeout;
      while (!IsCommReady()) {
        long left = end - System.currentTimeMillis();
        // Checking left before waiting matters because wait(0) would block with no limit; a
        // timeout of 0 or less therefore returns the current state at once.
        if (left <= 0)
          break;
        try {
          synchBlockingStart.wait(left);
        } catch (InterruptedException e) {
          // The interrupt flag is restored for the caller, and the wait ends early.
          Thread.currentThread().interrupt();
          break;
        }
      }
    }
    // Read again at return, so the answer reflects the state now and not at the last wake-up.
    return IsCommReady();
  }

  /**
   * Sends telnet NEW-ENVIRON variables to the host.
   */
  public void sendNewEnvironmentVariables(Properties variables) throws ECLErr
  {
    Transport t = getTransport();
    // For a transport that is not Telnet, the variables are silently dropped.
    if (t instanceof Telnet)
      ((Telnet)t).sendNewEnvironmentVariables(variables);
  }

  /** Whether the session may reuse the credentials of another session (property blockCredentialReuse). */
  public void SetBlockReuseCredentials(boolean block)
  {
    // Stored as the text true or false in the shared properties, which is what
    // IsBlockCredentialReuse reads back.
    properties.setProperty("blockCredentialReuse", String.valueOf(block));
  }

  /**
   * The printer device of a VT session (a {@link com.ibm.eNetwork.ECL.vt.PDVT}), or null. VT
   * emulation is not part of this rebuild, so no session has one.
   */
  public Object getVTPrintObject()
  {
    return vtPrintObject;
  }

  /** Set by a VT presentation space that prints through the session. */
  public void setVTPrintObject(Object pdvt)
  {
    vtPrintObject = pdvt;
  }

  private Object vtPrintObject;

  public boolean IsBlockCredentialReuse()
  {
    // A missing property counts as not blocked.
    return "true".equalsIgnoreCase(properties.getProperty("blockCredentialReuse"));
  }

  /**
   * Which browser security manager the program runs under: "IE", "NS" or "NONE".
   */
  public static String getUseSecurityManager()
  {
    // The empty default keeps indexOf from running on null; matching is by case-sensitive
    // substring, and Microsoft is tested before Netscape.
    String vendor = System.getProperty("java.vendor", "");
    if (vendor.indexOf("Microsoft") >= 0)
      return "IE";
    if (vendor.indexOf("Netscape") >= 0)
      return "NS";
    return "NONE";
  }

  public boolean showPSDebugger()
  {
    // Both the build-wide debug flag and the SESSION_PS_DEBUGGER property must be true.
    return DebugFlag.DEBUG && "true".equalsIgnoreCase(properties.getProperty("SESSION_PS_DEBUGGER"));
  }

  public void ShowPSDebugger(boolean show)
  {
    psDebuggerShown = show;
  }

  public boolean isPSDebuggerShown()
  {
    return psDebuggerShown;
  }

  public String getAssociatedDeviceName()
  {
    return associatedDeviceName;
  }

  public void setAssociatedDeviceName(String name)
  {
    associatedDeviceName = name;
  }

  public byte[] getAcsKerberosTicket()
  {
    // The same array is stored and returned, so a caller that changes it changes what the session
    // holds.
    return acsKerberosTicket;
  }

  public void setAcsKerberosTicket(byte[] ticket)
  {
    acsKerberosTicket = ticket;
  }

  public boolean isHTMLDDS()
  {
    return htmlDDS;
  }

  public boolean isDRAWLINES()
  {
    return drawLines;
  }

  public int getDrawLinesColumn1()
  {
    return drawLines_column1;
  }

  public int getDrawLinesColumn2()
  {
    return drawLines_column2;
  }

  public char getInputCharacterReplacement()
  {
    return inputCharacterReplacement;
  }

  public void setInputCharacterReplacement(char c)
  {
    inputCharacterReplacement = c;
  }

  public char getInputCharacterReplacementDBCS()
  {
    return inputCharacterReplacementDBCS;
  }

  public void setInputCharacterReplacementDBCS(char c)
  {
    inputCharacterReplacementDBCS = c;
  }

  public boolean isInputCharacterValidation()
  {
    return inputCharacterValidation;
  }

  public void setInputCharacterValidation(boolean validate)
  {
    inputCharacterValidation = validate;
  }

  public String[][] getSQLResultArray()
  {
    // Returned as stored, without a copy, like the ticket.
    return sqlResultArray;
  }

  public void setSQLResultArray(String[][] result)
  {
    sqlResultArray = result;
  }

  public int getMacroID()
  {
    return macroID;
  }

  public void setMacroID(int id)
  {
    macroID = id;
  }
}
