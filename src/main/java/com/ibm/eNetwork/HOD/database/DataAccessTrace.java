/*
 * Turns database-access log calls into trace events for a single bean trace listener, and maps a
 * numeric trace level onto the com.ibm.as400.access Trace switches and the JDBC DriverManager log
 * stream. The constructor picks the listener once. Each public log method checks DebugFlag.DEBUG
 * and the level, formats a line, and passes it to a private helper that builds a TraceEvent with
 * this object as both source and producer. traceLevel starts at 0 and every log method needs at
 * least 1, so nothing is logged until setTraceLevel has run with DEBUG on.
 */
package com.ibm.eNetwork.HOD.database;

import com.ibm.as400.access.Trace;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;
import com.ibm.eNetwork.dba.util.TraceHandler;
import com.ibm.eNetwork.dba.util.TraceOutputStream;

import java.beans.PropertyVetoException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.DriverManager;
import java.util.Properties;

public class DataAccessTrace extends TraceHandler implements TraceProducer
{
  /**
   * Holds only the first listener registered with BeanTrace when this object is built; listeners
   * added later never get events from this instance, and with none registered every trace helper
   * does nothing.
   */
  private TraceListener traceListener;
  private final String TRACE_CORRELATOR = "?";
  /**
   * Writer installed into the Toolbox Trace; it stays null until setPrintWriter succeeds, so
   * setTraceLevel retries the installation on each call until then and reuses it afterwards.
   */
  private PrintWriter toolboxLogger;
  /**
   * Above 0 enables the three-argument log; above 1 enables every other log method and makes
   * isTraceOn true.
   */
  private int traceLevel;
  private Object traceSrc;

  public DataAccessTrace() {
    init_RAS();
    this.traceSrc = this;
  }

  private void init_RAS()
  {
    if (DebugFlag.DEBUG) {
      // Checking the size first keeps elementAt(0) from failing on an empty listener list.
      if (BeanTrace.getTraceListeners().size() > 0) {
        this.traceListener = ((TraceListener)BeanTrace.getTraceListeners().elementAt(0));
      }
      // Announces this producer to the chosen listener with a type 0 event before any message is
      // sent.
      if (this.traceListener != null)
        this.traceListener.traceEvent(new TraceEvent(this, this, 0, "?"));
    }
  }

  public void log(String className, String id, String data)
  {
    // Needs only level 1, while the other log methods need 2; the text has the form "className:id
    // data".
    if ((DebugFlag.DEBUG) && (this.traceLevel > 0))
      traceMessage(new StringBuilder(String.valueOf(className)).append(":").append(id).append(" ").append(data).toString());
  }

  public void log(String className, String id, String message, byte[] data)
  {
    // Delegates with the whole array, from offset 0 for data.length bytes.
    if ((DebugFlag.DEBUG) && (this.traceLevel > 1))
      log(className, id, message, data, 0, data.length);
  }

  public void log(String className, String id, String message, byte[] data, int offset, int length)
  {
    if ((DebugFlag.DEBUG) && (this.traceLevel > 1)) {
      String header = new StringBuilder(String.valueOf(className)).append(":").append(id).append(" ").append(message).toString();
      // The header and the formatted bytes go out as two separate events, header first.
      traceMessage(header, byteArrayToString(data, offset, length));
    }
  }

  public void logStackTrace(String className, String id, String message)
  {
    if ((DebugFlag.DEBUG) && (this.traceLevel > 1)) {
      // A new Throwable records the caller's current stack without being thrown; the header line
      // and the stack frames are sent together as one event.
      Throwable t = new Throwable();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      PrintWriter pw = new PrintWriter(out);
      pw.println(new StringBuilder(String.valueOf(className)).append(":").append(id).append(" ").append(message).toString());
      t.printStackTrace(pw);
      pw.flush();
      String trace = out.toString();
      traceMessage(trace);
    }
  }

  public void logError(String className, String id, Throwable event)
  {
    if ((DebugFlag.DEBUG) && (this.traceLevel > 1)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      PrintWriter pw = new PrintWriter(out);
      // A null exception message is appended as the text "null".
      pw.println(new StringBuilder(String.valueOf(className)).append(":").append(id).append(" ").append(event.getMessage()).toString());
      event.printStackTrace(pw);
      pw.flush();
      String trace = out.toString();
      traceMessage(trace);
      pw.close();
      try {
        out.close(); } catch (IOException e) {
      }
    }
  }

  public void logProperties(String className, String id, String message, Properties properties)
  {
    if ((DebugFlag.DEBUG) && (this.traceLevel > 1)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(out);
      ps.println(new StringBuilder(String.valueOf(className)).append(":").append(id).append(" ").append(message).toString());
      // Properties.list writes its own listing header and then one line per entry below the
      // message line, and may shorten long values.
      properties.list(ps);
      String trace = out.toString();
      traceMessage(trace);
      ps.close();
      try {
        out.close(); } catch (IOException e) {
      }
    }
  }

  public void logEntry(String className, String method, String message)
  {
    if ((DebugFlag.DEBUG) && (this.traceLevel > 1))
      traceEntry(className, method, message);
  }

  public void logExit(String className, String method, String message)
  {
    if ((DebugFlag.DEBUG) && (this.traceLevel > 1))
      traceExit(className, method, message);
  }

  public void initRas(Environment env)
  {
  }

  private void traceMessage(String msg)
  {
    TraceEvent te = null;
    if ((DebugFlag.DEBUG) && 
      (this.traceListener != null)) {
      // Plain messages use event type 4, while entry and exit events use 2 and 3, so the listener
      // can tell them apart.
      te = new TraceEvent(this.traceSrc, (TraceProducer)this.traceSrc, 4, "?", msg);
      this.traceListener.traceEvent(te);
    }
  }

  private void traceMessage(String msg, String additionalData)
  {
    if ((DebugFlag.DEBUG) && 
      (this.traceListener != null)) {
      traceMessage(msg);
      traceMessage(additionalData);
    }
  }

  private void traceEntry(String className, String method, String parms)
  {
    TraceEvent te = null;
    if ((DebugFlag.DEBUG) && 
      (this.traceListener != null)) {
      // For example, traceEntry("Conn", "open", "url") sends "+Conn.open(url)".
      String msg = new StringBuilder("+").append(className).append(".").append(method).append("(").append(parms).append(")").toString();
      te = new TraceEvent(this.traceSrc, (TraceProducer)this.traceSrc, 2, "?", msg);
      this.traceListener.traceEvent(te);
    }
  }

  private void traceExit(String className, String method, String returnVal)
  {
    TraceEvent te = null;
    if ((DebugFlag.DEBUG) && 
      (this.traceListener != null)) {
      String msg;
      // With class "Conn", method "close" and returnVal "true" the text is "-Conn.close() -->
      // true"; with a null returnVal it ends in "() " instead.
      if (returnVal != null)
      {
         msg = new StringBuilder("-").append(className).append(".").append(method).append("() --> ").append(returnVal).toString();
      }
      else msg = new StringBuilder("-").append(className).append(".").append(method).append("() ").toString();
      te = new TraceEvent(this.traceSrc, (TraceProducer)this.traceSrc, 3, "?", msg);
      this.traceListener.traceEvent(te);
    }
  }

  public boolean isTraceOn()
  {
    // Unlike getTraceLevel this is not gated by DebugFlag.DEBUG, and it is true only from level 2
    // upward.
    if (this.traceLevel > 1)
      return true;
    return false;
  }

  @Override
  public void setTraceLevel(int Level) throws PropertyVetoException
  {
    // When DEBUG is off the whole call does nothing and traceLevel keeps its previous value.
    if (DebugFlag.DEBUG) {
      this.traceLevel = Level;

      if (this.toolboxLogger == null) {
        TraceOutputStream out = new TraceOutputStream("Toolbox");
        PrintWriter pw = new PrintWriter(out);
        try {
          Trace.setPrintWriter(pw);
          this.toolboxLogger = pw;
        } catch (Exception e) {
          // The Toolbox's setPrintWriter may throw IOException (the stand-in does not declare it).
          e.printStackTrace();
        }
      }

      // Every switch is cleared first, so lowering the level removes switches left on by an
      // earlier, higher level. The cumulative checks below then turn them back on; level 2, for
      // example, enables diagnostic, error, information and overall tracing plus a JDBC log
      // stream, while datastream and proxy stay off.
      Trace.setTraceDatastreamOn(false);
      Trace.setTraceProxyOn(false);
      Trace.setTraceDiagnosticOn(false);
      Trace.setTraceErrorOn(false);
      Trace.setTraceInformationOn(false);
      Trace.setTraceOn(false);

      if (this.traceLevel >= 3) {
        Trace.setTraceDatastreamOn(true);
        Trace.setTraceProxyOn(true);
      }
      if (this.traceLevel >= 2) {
        Trace.setTraceDiagnosticOn(true);
        Trace.setTraceErrorOn(true);
        // Each call at level 2 or above creates a new JDBC trace stream and replaces the
        // DriverManager log stream.
        TraceOutputStream out = new TraceOutputStream("JDBC");
        PrintStream ps = new PrintStream(out);
        DriverManager.setLogStream(ps);
      }
      if (this.traceLevel >= 1) {
        Trace.setTraceInformationOn(true);
        Trace.setTraceOn(true);
      }
      else {
        // At level 0 or below, any JDBC log stream set by an earlier call is removed too.
        Trace.setTraceOn(false);
        DriverManager.setLogStream(null);
      }
    }
  }

  @Override
  public int getTraceLevel()
  {
    // Reports 0 whenever DEBUG is off, whatever value was stored.
    if (DebugFlag.DEBUG) return this.traceLevel;
    return 0;
  }

  @Override
  public String getComponent() {
    // The component and function strings identify this producer to trace listeners.
    return "DataTransfer";
  }

  @Override
  public String getFunction() {
    return "Host On-Demand";
  }
}
