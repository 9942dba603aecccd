/*
 * Carries one trace or log record from a trace producer to trace listeners. Every field is filled
 * only when DebugFlag.DEBUG is true; otherwise only the source given to the superclass is kept and
 * the getters return null or 0. All constructors chain through the four-argument one, which
 * records producer, type and correlator. The others add the fields their record kind needs and
 * stamp the current thread's name, while the ECLTraceEvent constructor copies them from the
 * lower-level event.
 */
package com.ibm.eNetwork.beans.HOD.trace;

import com.ibm.eNetwork.ECL.trace.ECLTraceEvent;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.event.HODEvent;

public class TraceEvent extends HODEvent {
   /**
    * Type codes stored in type; the constructor taking an ECLTraceEvent switches on TRACEENTRY,
    * TRACEEXIT, LOGEXCEPTION and LOGMESSAGE to decide which extra fields to copy.
    */
   public final static int REGISTER = 0;
   public final static int UNREGISTER = 1;
   public final static int TRACEENTRY = 2;
   public final static int TRACEEXIT = 3;
   public final static int TRACEMESSAGE = 4;
   public final static int LOGEXCEPTION = 5;
   public final static int LOGMESSAGE = 6;
   public final static int SHOW = 7;
   public final static int HIDE = 8; 
   public final static int INFORMATIONAL = 9;
   public final static int WARNING = 10;
   public final static int ERROR = 11;
   public final static int LEVEL = 12;

   /**
    * Fixed product string returned by getProduct for every event.
    */
   private final static String PRODUCT = "HOD V4.0";

   private String traceName;

   private String traceString;

   private int type;

   private String threadID;

   private String correlator;

   private String className;

   private String method;

   private Exception ex;

   private int msgType;

   private TraceProducer traceProducer;

   public TraceEvent(Object source, ECLTraceEvent ev) {
      // The lower-level producer is wrapped via ECLTraceWrapper so listeners here receive a
      // TraceProducer.
      this(source, ECLTraceWrapper.getECLTraceWrapper(ev.GetTraceProducer()), ev.GetType(), ev.GetCorrelator());
      if (DebugFlag.DEBUG) {
         traceString = ev.GetTraceString();

         threadID = ev.GetThreadID();

         // type was set by the chained constructor under the same DEBUG check, so the switch sees
         // the ECL event's type.
         switch (type) {
            case TRACEENTRY:
            case TRACEEXIT:
               className = ev.GetClassName();
               method = ev.GetMethod();
               break;
            case LOGEXCEPTION:
               Throwable t = ev.GetException();
               // A Throwable that is not an Exception, such as an Error, becomes the cause of a
               // new Exception so getException keeps its Exception type; null stays null.
               ex = (t == null || t instanceof Exception) ? (Exception) t : new Exception(t);
               break;
            case LOGMESSAGE:
               msgType = ev.GetType();
         }
      }
   }

   public TraceEvent(Object source, TraceProducer producer, int type, String correlator) {
      super(source);
      if (DebugFlag.DEBUG) {
         traceProducer = producer;

         this.type = type;

         this.correlator = correlator;
      }
   }

   /**
    * Takes class and method names plus a location, and the location is stored as the trace string.
    */
   public TraceEvent(Object source, TraceProducer producer, int type, String correlator, String className,
      String methodName, String location) {
      this(source, producer, type, correlator);
      if (DebugFlag.DEBUG) {
         this.className = className;

         this.method = methodName;

         this.traceString = location;

         // get the name of the current thread and set it

         try {
            // If the thread name cannot be read, an empty string is stored so threadID is not left
            // null.
            threadID = Thread.currentThread().getName();
         }
         catch (Exception e) {
            threadID = "";
         }
      }
   }

   public TraceEvent(Object source, TraceProducer producer, int type, String correlator, String traceString) {
      this(source, producer, type, correlator);

      if (DebugFlag.DEBUG) {
         this.traceString = traceString;

         // get the name of the current thread and set it

         try {
            threadID = Thread.currentThread().getName();
         }
         catch (Exception e) {
            threadID = "";
         }
      }
   }

   public TraceEvent(Object source, TraceProducer producer, int type, String correlator, String originator,
      Exception e) {
      this(source, producer, type, correlator);
      if (DebugFlag.DEBUG) {
         // The originator is kept in className, the same field the entry and exit constructor
         // fills with a class name.
         className = originator;

         ex = e;

         // get the name of the current thread and set it

         try {
            threadID = Thread.currentThread().getName();
         }
         catch (Exception ex) {
            threadID = "";
         }
      }
   }

   public TraceEvent(Object source, TraceProducer producer, int type, String correlator, String originator,
      int logMessageType, String messageText) {
      this(source, producer, type, correlator);

      if (DebugFlag.DEBUG) {
         className = originator;

         msgType = logMessageType;

         traceString = messageText;

         // get the name of the current thread and set it

         try {
            threadID = Thread.currentThread().getName();
         }
         catch (Exception e) {
            threadID = "";
         }
      }
   }

   public String getTraceName() {
      return traceName;
   }

   public String getTraceString() {
      return traceString;
   }

   public String getProduct() {
      return PRODUCT;
   }

   public String getThreadID() {
      return threadID;
   }

   public Exception getException() {
      return ex;
   }

   public int getType() {
      return type;
   }

   public String getCorrelator() {
      return correlator;
   }

   public String getClassName() {
      return className;
   }

   public String getMethod() {
      return method;
   }

   public int getMsgType() {
      return msgType;
   }

   public TraceProducer getTraceProducer() {
      return traceProducer;
   }

}
