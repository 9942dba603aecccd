/*
 * Keeps a static registry of named trace components and trace listeners, and routes trace events
 * to those listeners or, when none are registered, to the console. Listeners register under a
 * correlator ID, and processEvent picks the listener list by the event's correlator, falling back
 * to one listener from another ID. SetTraceLevel and GetTraceLevel map each component name to the
 * static level accessor of its class, calling some directly and reaching others by class name
 * through reflection. All state is static and built in the static initializer, and nothing is set
 * up unless DebugFlag.DEBUG is true.
 */
package com.ibm.eNetwork.ECL.trace;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.EventDispatcher;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ECLTrace {

    /**
     * Default correlator ID used by the one-argument register and unregister methods.
     */
    private static String ALL_LISTENER = "allListener";
    /**
     * Maps each component name to its ECLTraceComp producer: the 17 session names plus CodePage,
     * ServiceLocationProtocol and Macro.
     */
    private static Hashtable compTable;
    /**
     * Maps a correlator ID to a Vector of listeners; an ID is removed once its Vector empties, so
     * an empty table means no listeners at all.
     */
    private static Hashtable listenerTable;
    /**
     * Maps a class name to the static setter to call instead of the default setTraceLevel; only
     * the printer class has an entry.
     */
    private static Hashtable traceSettersTable;
    /**
     * The same override for getters, used in place of the default getTraceLevel.
     */
    private static Hashtable traceGettersTable;

    public static final int TRACE_NONE = 0;
    public static final int TRACE_MINIMUM = 1;
    public static final int TRACE_NORMAL = 2;
    public static final int TRACE_MAXIMUM = 3;
    public static final String ECL_RAS_FUNC_NAME = "Host Access Class Library";

    /**
     * These names stay null unless DebugFlag.DEBUG is true, in which case the array below holds 17
     * nulls.
     */
    public static String SESSION_TRACE_SESSION = null;
    public static String SESSION_TRACE_PS = null;
    public static String SESSION_TRACE_FIELD = null;
    public static String SESSION_TRACE_FIELDLIST = null;
    public static String SESSION_TRACE_OIA = null;
    public static String SESSION_TRACE_ERR = null;
    public static String SESSION_TRACE_XFER = null;
    public static String SESSION_TRACE_DS = null;
    public static String SESSION_TRACE_TRANSPORT = null;
    public static String SESSION_TRACE_OIA_EVENT = null;
    public static String SESSION_TRACE_PS_EVENT = null;
    public static String SESSION_TRACE_COMM_EVENT = null;
    public static String SESSION_TRACE_SCREENRECO_EVENT = null;
    public static String SESSION_TRACE_SCREENRECODBG_EVENT = null;
    public static String SESSION_TRACE_SD = null;
    public static String SESSION_TRACE_SCRN_RECO = null;
    public static String SESSION_TRACE_PRINTER = null;

    public static String[] SESSION_TRACE_ARRAY = null;

    static {
        if (DebugFlag.DEBUG) {
            SESSION_TRACE_SESSION = "ECLSession";
            SESSION_TRACE_PS = "ECLPS";
            SESSION_TRACE_FIELD = "ECLField";
            SESSION_TRACE_FIELDLIST = "ECLFieldList";
            SESSION_TRACE_OIA = "ECLOIA";
            SESSION_TRACE_ERR = "ECLErr";
            SESSION_TRACE_XFER = "ECLXFer";
            SESSION_TRACE_DS = "DataStream";
            SESSION_TRACE_TRANSPORT = "Transport";
            SESSION_TRACE_OIA_EVENT = "ECLOIAEvent";
            SESSION_TRACE_PS_EVENT = "ECLPSEvent";
            SESSION_TRACE_COMM_EVENT = "ECLCommEvent";
            SESSION_TRACE_SCREENRECO_EVENT = "ECLScreenRecoEvent";
            SESSION_TRACE_SCREENRECODBG_EVENT = "ECLRecoDebugEvent";
            SESSION_TRACE_SD = "ECLScreenDesc";
            SESSION_TRACE_SCRN_RECO = "ECLScreenReco";
            SESSION_TRACE_PRINTER = "Printer";
        }
        // This order is the order of the component events a new listener receives on registration.
        SESSION_TRACE_ARRAY = new String[] {
                SESSION_TRACE_SESSION, SESSION_TRACE_PS, SESSION_TRACE_FIELD,
                SESSION_TRACE_FIELDLIST, SESSION_TRACE_OIA, SESSION_TRACE_ERR,
                SESSION_TRACE_XFER, SESSION_TRACE_DS, SESSION_TRACE_TRANSPORT,
                SESSION_TRACE_OIA_EVENT, SESSION_TRACE_PS_EVENT,
                SESSION_TRACE_COMM_EVENT, SESSION_TRACE_SCREENRECO_EVENT,
                SESSION_TRACE_SCREENRECODBG_EVENT, SESSION_TRACE_SD,
                SESSION_TRACE_SCRN_RECO, SESSION_TRACE_PRINTER
        };

        // Without DEBUG the tables stay null; every method that reads them returns early in that
        // case.
        if (DebugFlag.DEBUG) {
            listenerTable = new Hashtable(50);
            compTable = new Hashtable(SESSION_TRACE_ARRAY.length + 2);

            for (int ii = 0; ii < SESSION_TRACE_ARRAY.length; ++ii) {
                String comp = SESSION_TRACE_ARRAY[ii];
                // Each session component gets its own producer under the shared function label
                // ECL_RAS_FUNC_NAME.
                compTable.put(comp, new ECLTraceComp(ECL_RAS_FUNC_NAME, comp));
            }

            // These three components carry a different function label and are not in
            // SESSION_TRACE_ARRAY, so RegisterTraceEvent announces them separately.
            compTable.put("CodePage",
                    new ECLTraceComp("Host On-Demand", "CodePage"));
            compTable
                    .put("ServiceLocationProtocol", new ECLTraceComp(
                            "Host On-Demand", "ServiceLocationProtocol"));

            compTable.put("Macro", new ECLTraceComp("Host On-Demand", "Macro"));

            traceSettersTable = new Hashtable();
            traceSettersTable.put("com.ibm.eNetwork.ECL.print.Printer",
                    "setPrinterTraceLevel");

            traceGettersTable = new Hashtable();
            traceGettersTable.put("com.ibm.eNetwork.ECL.print.Printer",
                    "getPrinterTraceLevel");
        }
    }

    /**
     * Each flag is set the first time a nonzero level is requested for its reflectively traced
     * component and is never cleared; until then a request for level 0 is skipped without loading
     * the class.
     */
    private static boolean fECLField = false;
    private static boolean fECLFieldList = false;
    private static boolean fECLXfer = false;
    private static boolean fECLScreenDesc = false;
    private static boolean fECLScreenReco = false;
    private static boolean fECLScreenRecoEvent = false;
    private static boolean fECLPrinter = false;
    private static boolean fSLP = false;
    private static boolean fAdvMacro = false;

    /**
     * Registers under the shared default ID; without DEBUG nothing is stored and true is still
     * returned.
     */
    public static boolean RegisterTraceEvent(ECLTraceListener notify) {
        if (DebugFlag.DEBUG) return RegisterTraceEvent(notify, ALL_LISTENER);
        return true;
    }

    /**
     * Adds the listener to the Vector for ID, creating it on first use, then sends it a type-0
     * event for each known component: 17 session ones plus CodePage, ServiceLocationProtocol and
     * Macro, 20 in all. A listener already in that Vector is left alone and gets no replay; the
     * result is always true.
     */
    public static boolean RegisterTraceEvent(ECLTraceListener notify, String ID) {
        if (!DebugFlag.DEBUG) return true;
        Vector v = null;
        v = (Vector) listenerTable.get(ID);
        if (v == null) {
            v = new Vector(1);
            listenerTable.put(ID, v);
        }

        // The check is per ID, so one listener registered under two IDs sits in both Vectors and
        // receives events routed to either.
        if (v.contains(notify))
            return true;
        v.addElement(notify);
        for (int ii = 0; ii < SESSION_TRACE_ARRAY.length; ++ii) {
            String component = SESSION_TRACE_ARRAY[ii];
            // Each announcement carries only the component's producer and an empty string.
            notify.TraceNotifyEvent(new ECLTraceEvent(0, (ECLTraceProducer) compTable
                    .get(component), ""));
        }

        // The three extra components are announced after the session ones.
        notify.TraceNotifyEvent(new ECLTraceEvent(0, (ECLTraceProducer) compTable
                .get("CodePage"), ""));
        notify.TraceNotifyEvent(new ECLTraceEvent(0, (ECLTraceProducer) compTable
                .get("ServiceLocationProtocol"), ""));
        notify.TraceNotifyEvent(new ECLTraceEvent(0, (ECLTraceProducer) compTable
                .get("Macro"), ""));
        return true;
    }

    public static boolean UnregisterTraceEvent(ECLTraceListener notify) {
        if (DebugFlag.DEBUG) return UnregisterTraceEvent(notify, ALL_LISTENER);
        return true;
    }

    /**
     * Removing an unknown listener or ID does nothing; when the last listener under an ID goes,
     * the ID is dropped, so once every ID is gone processEvent sends events to the console.
     */
    public static boolean UnregisterTraceEvent(ECLTraceListener notify,
            String ID) {
        if (!DebugFlag.DEBUG) return true;

        Vector v = (Vector) listenerTable.get(ID);
        if (v != null) {
            v.removeElement(notify);
            if (v.isEmpty())
                listenerTable.remove(ID);
        }
        return true;
    }

    /**
     * Delivers to every listener under the event's correlator; if that correlator has none, only
     * one listener from another ID gets it, and with no listeners at all the event is printed. Any
     * exception from a listener or from printing is swallowed, and the result is always true.
     */
    static protected boolean processEvent(ECLTraceEvent eclte) {
        if (!DebugFlag.DEBUG) return true;
        try {
            if (listenerTable.isEmpty () == false) {
                Vector l = (Vector) listenerTable.get (eclte.GetCorrelator ());
                if (l == null) // no listener for this correlator: use the first registered one
                   {
                    // Which Vector comes first follows Hashtable enumeration order, not
                    // registration order, so the chosen listener may not be the earliest
                    // registered one.
                    l = findFirstAvailable ();
                }

                for (int i = 0; i < l.size(); ++i) {
                    ((ECLTraceListener) l.elementAt(i)).TraceNotifyEvent(eclte);
                }
            }
            else {
                // redirect to console when no listeners
                processToConsole(eclte);
            }
    }
    catch (Exception e) {
           // trace failures are ignored
    }

        return true;
    }

    /**
     * Requires a non-empty listenerTable, which processEvent checks first, since nextElement would
     * otherwise throw. Stored Vectors are never empty because an emptied one is dropped on
     * unregister, so firstElement finds a listener; it is copied into a new one-element Vector and
     * the stored Vector is not touched.
     */
    private static Vector findFirstAvailable() {
        Vector v = null;
        if (DebugFlag.DEBUG) {
            Enumeration listenerVectors = listenerTable.elements();
            v = (Vector) listenerVectors.nextElement();
            if (v != null) {
                ECLTraceListener tl = (ECLTraceListener) v.firstElement();
                v = new Vector(1);
                v.addElement(tl);
            }
        }
        return v;
    }

    /**
     * Returns false for a level outside 0 to 3 or for a name with no producer in compTable;
     * otherwise it applies the level and broadcasts a type-12 event for that component. For
     * example, 4 is rejected at once, while ECLErr matches no branch below, changes nothing, but
     * still gets the event.
     */
    public static boolean SetTraceLevel(String comp, int traceLevel) {
        if (DebugFlag.DEBUG) {
            if (!(traceLevel >= TRACE_NONE && traceLevel <= TRACE_MAXIMUM))
                return false;

            // A null comp makes equals throw NullPointerException here.
            if (comp.equals(SESSION_TRACE_PS))
                ECLPS.setTraceLevel(traceLevel);
            else if (comp.equals(SESSION_TRACE_SESSION))
               ECLConnection.setTraceLevel(traceLevel);
            else if (comp.equals(SESSION_TRACE_FIELD)) {
                // When the capability is absent, or the level is 0 and tracing was never turned
                // on, the method returns true without loading the class or sending an event; the
                // same pattern repeats in each reflective branch below.
                if (PkgCapability.hasSupport(22)) {
                    // Once the flag is set, later requests including 0 are forwarded, so tracing
                    // can be switched back off. Example: 0 first is skipped, then 2 sets the flag
                    // and the level, then 0 reaches the class.
                    if (fECLField == true || traceLevel != 0) {
                        fECLField = true;
                        setInterfacedClasses("com.ibm.eNetwork.ECL.ECLField",
                                traceLevel);
                    }
                    else {
                        return true;
                    }
                }
                else {
                    return true;
                }
            }
            else if (comp.equals(SESSION_TRACE_FIELDLIST)) {
                if (PkgCapability.hasSupport(22)) {
                    if (fECLFieldList == true || traceLevel != 0) {
                        fECLFieldList = true;
                        setInterfacedClasses(
                                "com.ibm.eNetwork.ECL.ECLFieldList", traceLevel);
                    }
                    else {
                        return true;
                    }
                }
                else {
                    return true;
                }
            }
            else if (comp.equals(SESSION_TRACE_OIA))
                ECLOIA.setTraceLevel(traceLevel);
            else if (comp.equals(SESSION_TRACE_XFER)) {
                // Either of two capabilities is enough for this component.
                if (PkgCapability.hasSupport(5)
                        || PkgCapability.hasSupport(21)) {
                    if (fECLXfer == true || traceLevel != 0) {
                        fECLXfer = true;
                        setInterfacedClasses("com.ibm.eNetwork.ECL.xfer.XferBase",
                                traceLevel);
                    }
                    else {
                        return true;
                    }
                }
                else {
                    return true;
                }
            }
            else if (comp.equals(SESSION_TRACE_DS))
                DataStream.setTraceLevel(traceLevel);
            else if (comp.equals(SESSION_TRACE_TRANSPORT))
                Transport.setTraceLevel(traceLevel);
            else if (comp.equals(SESSION_TRACE_OIA_EVENT))
                EventDispatcher.setTraceLevel(comp, traceLevel);
            else if (comp.equals(SESSION_TRACE_PS_EVENT))
                EventDispatcher.setTraceLevel(comp, traceLevel);
            else if (comp.equals(SESSION_TRACE_COMM_EVENT))
                EventDispatcher.setTraceLevel(comp, traceLevel);
            else if (comp.equals(SESSION_TRACE_SCREENRECO_EVENT) || comp.equals(SESSION_TRACE_SCREENRECODBG_EVENT))
               {
                // The two screen recognition event names share one flag, so after either is
                // enabled a 0 request for the other is forwarded too.
                if (PkgCapability.hasSupport(22)) {
                    if (fECLScreenRecoEvent == true || traceLevel != 0) {
                        fECLScreenRecoEvent = true;
                        EventDispatcher.setTraceLevel(comp, traceLevel);
                    }
                    else {
                        return true;
                    }
                }
                else {
                    return true;
                }
            }
            else if (comp.equals(SESSION_TRACE_SD))
               {
                if (PkgCapability.hasSupport(22)) {
                    if (fECLScreenDesc == true || traceLevel != 0) {
                        fECLScreenDesc = true;
                        setInterfacedClasses(
                                "com.ibm.eNetwork.ECL.ECLScreenDesc", traceLevel);
                    }
                    else {
                        return true;
                    }
                }
                else {
                    return true;
                }
            }
            else if (comp.equals(SESSION_TRACE_SCRN_RECO))
               {
                if (PkgCapability.hasSupport(22)) {
                    if (fECLScreenReco == true || traceLevel != 0) {
                        fECLScreenReco = true;
                        setInterfacedClasses(
                                "com.ibm.eNetwork.ECL.ECLScreenReco", traceLevel);
                    }
                    else {
                        return true;
                    }
                }
                else {
                    return true;
                }
            }
            else if (comp.equals(SESSION_TRACE_PRINTER)) {
                if (PkgCapability.hasSupport(6)
                        || PkgCapability.hasSupport(19)) {
                    if (fECLPrinter == true || traceLevel != 0) {
                        fECLPrinter = true;
                        setInterfacedClasses("com.ibm.eNetwork.ECL.print.Printer",
                                traceLevel);
                    }
                    else {
                        return true;
                    }
                }
                else {
                    return true;
                }
            }
            else if (comp.equals("CodePage")) {
                // CodePage has no capability or flag check and is set directly.
                CodePage.setTraceLevel(traceLevel);
            }
            else if (comp.equals("ServiceLocationProtocol")) {
                if (PkgCapability.hasSupport(23)) {
                    if (fSLP == true || traceLevel != 0) {
                        fSLP = true;
                        setInterfacedClasses(
                                "com.ibm.eNetwork.slp.SLPImpl", traceLevel);
                    }
                    else {
                        return true;
                    }
                }
                else {
                    return true;
                }
            }
            else if (comp.equals("Macro")) {
                if (PkgCapability.hasSupport(8)) {
                    if (fAdvMacro == true || traceLevel != 0) {
                        fAdvMacro = true;
                        setInterfacedClasses(
                                "com.ibm.eNetwork.ECL.macrovariable.MacroVariables",
                                traceLevel);
                    }
                    else {
                        return true;
                    }
                }
                else {
                    return true;
                }
            }

            // Reached after every applied change; a name not in compTable returns false here and
            // no event is sent.
            ECLTraceProducer etp = (ECLTraceProducer) compTable.get(comp);
            if (etp == null)
                return false;

            // 12: trace level changed
            processEvent(new ECLTraceEvent(12,
                    etp, ""));
        }
        return true;
    }

    /**
     * Returns TRACE_NONE for an unknown name and whenever DEBUG is off; failed reflective lookups
     * print the error and also give 0. Unlike SetTraceLevel there is no capability or flag check,
     * so asking for a reflectively traced component loads its class by name.
     */
    public static int GetTraceLevel(String comp) {
        int level = TRACE_NONE;
        if (DebugFlag.DEBUG) {
            if (comp.equals(SESSION_TRACE_PS)) level = ECLPS.getTraceLevel();
            else if (comp.equals(SESSION_TRACE_SESSION)) level = ECLConnection
                    .getTraceLevel();
            else if (comp.equals(SESSION_TRACE_FIELD)) level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLField");
            else if (comp.equals(SESSION_TRACE_FIELDLIST)) level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLFieldList");
            else if (comp.equals(SESSION_TRACE_OIA)) level = ECLOIA
                    .getTraceLevel();
            else if (comp.equals(SESSION_TRACE_XFER)) level = getInterfacedClasses("com.ibm.eNetwork.ECL.xfer.XferBase");
            else if (comp.equals(SESSION_TRACE_DS)) level = DataStream
                    .getTraceLevel();
            else if (comp.equals(SESSION_TRACE_TRANSPORT)) level = Transport
                    .getTraceLevel();
            else if (comp.equals(SESSION_TRACE_OIA_EVENT)) level = EventDispatcher
                    .getTraceLevel(comp);
            else if (comp.equals(SESSION_TRACE_PS_EVENT)) level = EventDispatcher
                    .getTraceLevel(comp);
            else if (comp.equals(SESSION_TRACE_COMM_EVENT)) level = EventDispatcher
                    .getTraceLevel(comp);
            else if (comp.equals(SESSION_TRACE_SCREENRECO_EVENT) || comp.equals(SESSION_TRACE_SCREENRECODBG_EVENT))
                level = EventDispatcher.getTraceLevel(comp);
            else if (comp.equals(SESSION_TRACE_SD))
               level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLScreenDesc");
            else if (comp.equals(SESSION_TRACE_SCRN_RECO))
               level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLScreenReco");
            else if (comp.equals(SESSION_TRACE_PRINTER))
               level = getInterfacedClasses("com.ibm.eNetwork.ECL.print.Printer");
            else if (comp.equals("CodePage")) level = CodePage.getTraceLevel();
            else if (comp.equals("ServiceLocationProtocol")) level = getInterfacedClasses("com.ibm.eNetwork.slp.SLPImpl");
            else if (comp.equals("Macro")) level = getInterfacedClasses("com.ibm.eNetwork.ECL.macrovariable.MacroVariables");

        }

        return level;
    }

    /**
     * Builds a log bound to the correlator and to the producer registered for component; a
     * component not in compTable gives a null producer, and without DEBUG the result is null.
     */
    public static ECLLogInterface CreateLog(String fnc, String component,
            String corr) {
        if (DebugFlag.DEBUG) return new ECLLog(corr, (ECLTraceProducer) compTable
                .get(component));
        return null;
    }

    /**
     * Loads className and looks up a public method taking one Integer, named by traceSettersTable
     * or else setTraceLevel; it is invoked with a null target, so it must be static. For the
     * printer class the name is setPrinterTraceLevel. Any failure, such as a missing class or
     * method, is printed rather than thrown, so SetTraceLevel still goes on to send its event.
     */
    private static void setInterfacedClasses(String className,
            int traceLevel) {
        if (!DebugFlag.DEBUG) return;
        Class[] parameterTypes;
        Method m;
        Class classObject;
        try {
            classObject = Class.forName(className);

            parameterTypes = new Class[1];
            parameterTypes[0] = Integer.class;

            m = classObject.getMethod((traceSettersTable.get(className) == null) ? "setTraceLevel"
                    : (String) traceSettersTable.get(className),
                    parameterTypes);

            // The level is boxed to match the Integer parameter the lookup asked for.
            Integer i = new Integer(traceLevel);
            Object[] args = { i };
            m.invoke(null, args);

        }
        catch (Exception e) {
            System.out.println("SetTrace(" + className + "): " + e);
        }
    }

    /**
     * Getter counterpart: calls a no-argument static method named by traceGettersTable or
     * getTraceLevel and unboxes its Integer result; on any failure it prints the error and returns
     * 0, the same as TRACE_NONE.
     */
    private static int getInterfacedClasses(String className) {
        int level = 0;
        Class classObject;
        Method m;
        Integer ii = new Integer(0);
        if (!DebugFlag.DEBUG) return level;
        try {
            classObject = Class.forName(className);
            m = classObject.getMethod((traceGettersTable.get(className) == null) ? "getTraceLevel"
                    : (String) traceGettersTable.get(className), null);

            ii = (Integer) m.invoke(null, null);
            level = ii.intValue();

        }
        catch (Exception e) {
            System.out.println("GetTrace(" + className + "): " + e);
        }

        return level;

    }

    /**
     * Prints one console line per event, prefixed by the component name; types 2 and 3 mark entry
     * and exit with @+ and @-. Example: an entry event for component ECLPS, class C, method m and
     * string x prints ECLPS@+C.m(x). Types not handled, including the type-12 level-change event,
     * print nothing.
     */
    private static void processToConsole(com.ibm.eNetwork.ECL.trace.ECLTraceEvent eclte){
        int type = eclte.GetType();
        // A null producer throws here, and processEvent swallows that exception.
        String compName = eclte.GetTraceProducer().GetComponent();
        String className = eclte.GetClassName();
        String method = eclte.GetMethod();

        switch (type) {
            case 2:
                // method entry
                System.out.println(compName + "@+" + className + "."
                        + method + "(" + eclte.GetTraceString() + ")");
                break;
            case 3:
                // method exit
                System.out.println(compName + "@-" + className
                        + "." + method + "(" + eclte.GetTraceString() + ")");
                break;
            case 4:
                // Type 4 prints only the trace string after the component name.
                System.out.println(compName + "@" + eclte.GetTraceString());
                break;
            case 5:
                // exception: print its stack trace
                String msg = null;
                ByteArrayOutputStream baos = null;
                PrintWriter pw = null;            
                try
                {
                   baos = new ByteArrayOutputStream();
                   pw = new PrintWriter (baos, true);            
                   eclte.GetException().printStackTrace(pw);                  
                   msg = baos.toString ();
                   baos.close ();
                   pw.close ();
                   baos = null;
                   pw = null;
                }
                catch (Exception e)
                {
                   return;
                }
                System.out.println(msg);
                break;
            // Type 6 example: component ECLPS, class C, message type 1 and text t print
            // ECLPS@C:sev=1:t.
            case 6:
                // message with severity
                System.out.println(compName + "@" + className + ":sev="
                        + eclte.GetMsgType() + ":" + eclte.GetTraceString());
                break;
            default:
                break;
        } // switch(type)
    }
}
