/*
 * Base for beans that keep their whole state as string properties, merging subclass defaults with
 * supplied values and routing each change through optional check methods, veto listeners and
 * change listeners. Subclasses supply defaults through initDefaults and finish setup in init,
 * which beanInit calls last, after the listener supports and tracing are ready. setProperties
 * applies a batch by reflectively calling each property's setter, and setProperty stores the value
 * and fires the events. When DEBUG is on, trace and log output goes as TraceEvents to registered
 * trace listeners tagged with a session correlator; otherwise it is printed to standard output.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.Component;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public abstract class ECLBean implements HODConstants, Externalizable,
    PropertyChangeListener, Cloneable, TraceProducer {
    /**
     * Property key under which the trace level is stored as a decimal string; getTraceLevel
     * reloads the field from it.
     */
    public static final String TRACE_LEVEL = "traceLevel";

    /**
     * Trace levels are ordered, so a check such as traceLevel >= TRACE_NORMAL also holds at every
     * higher level.
     */
    public static final int TRACE_NONE = 0;

    public static final int TRACE_MINIMUM = 1;

    public static final int TRACE_NORMAL = 2;

    public static final int TRACE_MAXIMUM = 3;

    // Bound and constrained properties support
    private PropertyChangeSupport changes;

    /**
     * Both support objects are created in beanInit with eventSrc as the event source, so listener
     * registration works only after beanInit has run.
     */
    private VetoableChangeSupport vetos;

    // Properties support
    protected Properties properties;

    /**
     * Defaults to this bean; the two-argument constructor replaces it before beanInit, so events
     * report the given object as their source.
     */
    protected Object eventSrc = this;

    // Trace support
    public int traceLevel = TRACE_NONE;

    /**
     * Session tag attached to every TraceEvent: taken from the sessionID property, updated by
     * propertyChange, and "?" when unknown.
     */
    private String correlator;

    /**
     * Created only in beanInit when DEBUG is on, so each access below tests DEBUG first.
     */
    protected Vector traceListener;

    // For setProperty
    private Hashtable setMethods;

    /**
     * setMethods and checkMethods are looked up from the runtime class on first use and reused
     * afterwards.
     */
    private Hashtable checkMethods;

    // For debug
    public static final boolean DEBUG = DebugFlag.DEBUG;

    // Used for log messages to all trace listeners
    protected static final int INFO = 1; // Info messages

    protected static final int WARNING = 2; // Warning messages

    protected static final int ERROR = 3; // Error messages

    protected static final int TRACE = 4; // Simple trace message

    /**
     * Key of the integer version written by setVersion and read by getVersion.
     */
    public static final String BEAN_VERSION_STRING = "BEAN_VERSION";

    /**
     * beanInit must run before setProperties, because the setters fire events through the support
     * objects that beanInit creates.
     */
    protected ECLBean(Properties newProperties) throws PropertyVetoException {
        // Hook in the newProperties, these will override
        // defaults defined in the subclass
        properties = BeanUtil.combine(initDefaults(), newProperties);
        beanInit();
        setProperties(newProperties);
    }

    /**
     * Uses the given Properties object directly as the state, without initDefaults and without
     * calling any setters.
     */
    protected ECLBean(Object eventSrc,
        Properties properties) {
        this.eventSrc = eventSrc;
        this.properties = properties;
        beanInit();
    }

    /**
     * Seeds traceLevel "0" so the combined properties hold a parseable trace level, even when
     * initDefaults gives a different or no value.
     */
    protected ECLBean() {
        Properties p = new Properties();
        p.put(TRACE_LEVEL, "0");
        traceLevel = TRACE_NONE;
        properties = BeanUtil.combine(initDefaults(), p);
        beanInit();
    }

    /**
     * Builds the listener supports; under DEBUG it also copies the currently active global trace
     * listeners, sets the correlator and applies the traceLevel property, and init() runs last so
     * subclasses see a prepared bean.
     */
    protected void beanInit() {
        changes = new PropertyChangeSupport(eventSrc);
        vetos = new VetoableChangeSupport(eventSrc);

        if (DEBUG) {
            // Add active TraceListeners to the listener list
            Vector l = BeanTrace.getTraceListeners();
            // Each addTraceListener call below also sends an init event to the listeners added so
            // far.
            traceListener = new Vector(l.size());
            for (int i = 0; i < l.size(); i++)
                addTraceListener((TraceListener) l.elementAt(i));

            // Set up trace correlator (session id)
            correlator = (String) properties.get("sessionID");
            if (correlator == null)
                correlator = "?"; // Default correlator value

            /* Set the level of tracing based on the input properties */
            String tr_level = null;
            if (properties != null)
                tr_level = properties.getProperty(TRACE_LEVEL);

            /* update current TraceOption to current value */
            if (tr_level != null) {
                try {
                    // Any exception, such as a non-numeric value or a veto, is ignored and leaves
                    // traceLevel at its current value.
                    setTraceLevel(Integer.parseInt(tr_level));
                } catch (Exception e) {
                }
            } else {
                // No level given: record "0" so later getTraceLevel calls find a number.
                properties.put(TRACE_LEVEL, "0");
                traceLevel = TRACE_NONE;
            }
        }

        init();
    }

    //----------------------------------

    protected boolean setProperty(String property, String value)
        throws PropertyVetoException {
        // Three outcomes: a property not yet present is stored with no check or events and returns
        // true; an identical value returns false; any other value goes through the check method,
        // veto listeners, storage and change listeners in that order and returns true.
        String oldValue = getProperty(property);
        if (oldValue == null) {
            properties.put(property, value);
            if (DEBUG && traceLevel >= TRACE_NORMAL) {
                // Password values are masked in trace output.
                if ("password".equals(property)) {
                    traceMessage("setProperty():1: " + property + "=xxxxxx");
                } else {
                    traceMessage("setProperty():1: " + property + "=" + value);
                }
            }
            return true;
        } else if (oldValue.equals(value))
            return false;

        // A check method may throw PropertyVetoException, which stops the change before any veto
        // listener is asked.
        if (checkMethods == null)
            checkMethods = BeanUtil.getAllCheckMethods(this.getClass());

        BeanUtil.invokeCheckMethod(property, value, oldValue, this,
            checkMethods, this);

        // Veto listeners are asked before the value is stored, so a veto leaves the old value in
        // place; change listeners hear of it only after storing.
        vetos.fireVetoableChange(property, oldValue, value);
        properties.put(property, value);
        changes.firePropertyChange(property, oldValue, value);

        if (DEBUG && traceLevel >= TRACE_NORMAL) {
            if ("password".equals(property)) {
                traceMessage("setProperty():2: " + property + "=xxxxxx");
            } else {
                traceMessage("setProperty():2: " + property + "=" + value);
            }
        }

        return true;
    }

    protected String getProperty(String property) {
        return properties.getProperty(property);
    }

    // Convenience version of setProperty for boolean types
    protected boolean setBooleanProperty(String property, boolean newValue)
        throws PropertyVetoException {
        return setProperty(property, String.valueOf(newValue));
    }

    protected boolean getBooleanProperty(String propertyName) {
        // Any value other than "true" (case ignored), a missing one included, yields false.
        return new Boolean(getProperty(propertyName)).booleanValue();
    }
    
    // Convenience version of setProperty for integer types
    protected boolean setIntegerProperty(String property, int newValue)
        throws PropertyVetoException {
        return setProperty(property, String.valueOf(newValue));
    }

    protected int getIntegerProperty(String propertyName) {
        // Throws NumberFormatException when the property is missing or is not a decimal integer.
        return new Integer(getProperty(propertyName)).intValue();
    }

    
    // Sets the value of a String-based property and throws a PropertyVetoException if the 
    // value is not one of the values in the passed propertyValues Enumeration.
    // This is used in the setXXX() methods for the Toolkit beans.
    protected boolean setEnumProperty(String property, Object value, Enumeration propertyValues)
        throws PropertyVetoException {
        // Matches values with equals rather than as integers.
        return setEnumProperty(property, value, propertyValues, false);
    }

    
    // Sets the value of a String-based property and throws a PropertyVetoException if the 
    // value is not one of the values in the passed propertyValues Enumeration.
    // This is used in the setXXX() methods for the Toolkit beans.
    protected boolean setEnumProperty(String property, Object value, Enumeration propertyValues, boolean isIntValues)
    throws PropertyVetoException {
        // Accepts value only if it matches an entry of propertyValues, then returns setProperty's
        // result; otherwise throws PropertyVetoException carrying the current and the rejected
        // value.
        boolean veto = false;
        /* First check if the value is an integer when required */
        if (isIntValues) {
            try {
                // Try to convert the String value to an Integer and on failure catch
                // NumberFormatException and veto
                int iValue = Integer.valueOf(value.toString()).intValue();
            } catch (NumberFormatException nfe) {
                veto = true;
            }
        }
        /* Check whether it is an acceptable value */
        if (!veto) {
            // A ClassCastException during the scan stops it and falls through to the veto below.
            try {
                while(propertyValues.hasMoreElements()) {
                    Object validValue = propertyValues.nextElement();
                    if (isIntValues) {
                        // Entries are compared as parsed numbers, so value "037" matches entry 37
                        // and is stored as the text "037".
                        int valid = Integer.valueOf(validValue.toString()).intValue();
                        int newValue = Integer.valueOf(value.toString()).intValue();
                        if (valid == newValue) { 
                            return setProperty(property, value.toString());
                        } else {
                            continue;
                        }
                    } else { // Not intvalues
                        if (value.equals(validValue)) {
                            return setProperty(property, value.toString());
                        }
                    }
                }
            } catch (ClassCastException cce) {
            }
            /* if we are trying to set the codePage to ibm290 let it happen */
            if (property.equals("codePage")) {
                // When no entry matched, a codePage value that parses to 290 is still accepted.
                int enumerationVal = 0;
                if ( (enumerationVal = Integer.valueOf(value.toString()).intValue()) == 290) {
                    return setProperty(property, value.toString());
                }
            }
        }
        // Reached on an integer parse failure or when nothing matched; propertyValues has been
        // consumed by then.
        throw new PropertyVetoException(this + " Veto " + property + ":" + value, new PropertyChangeEvent(this,
            property, getProperty(property),value));
    }

    
    /**
     * Each key is handed to its setter by name; a key with no setter is stored unchanged by
     * unknownProperty.
     */
    public void setProperties(Properties p) throws PropertyVetoException {
        if (setMethods == null)
            setMethods = BeanUtil.getAllSetMethods(this.getClass());
        if (checkMethods == null)
            checkMethods = BeanUtil.getAllCheckMethods(this.getClass());

        // First handle "sessionType", then "codePage"
        String sessionTypeValue = p.getProperty("sessionType");
        // sessionType and codePage are applied before every other key and are skipped in the loop,
        // so each of their setters runs once.
        if (sessionTypeValue != null) {
            invokeSetMethod("sessionType", sessionTypeValue);
        }

        String codePageValue = p.getProperty("codePage");
        if (codePageValue != null) {
            invokeSetMethod("codePage", codePageValue);
        }

        // Now loop through the other properties, ignoring "sessionType" and "codePage" and "traceLevel"
        Enumeration e = p.propertyNames();
        while (e.hasMoreElements()) {
            String property = (String) e.nextElement();
            String propertyValue = p.getProperty(property);
            // traceLevel is never applied here; beanInit and setTraceLevel handle it.
            if (property.equals("sessionType"))
                continue;
            else if (property.equals("codePage"))
                continue;
            else if (property.equals("traceLevel"))
                continue;
            // A veto from any setter propagates and leaves the remaining keys unapplied.
            invokeSetMethod(property, propertyValue);
        }
    }

    /**
     * Returns a copy, so edits to the result do not reach this bean's properties.
     */
    public Properties getProperties() {
        if (DEBUG && traceLevel >= TRACE_NORMAL) {
            traceMessage("getProperties():" + properties.toString());
        }

        // Return a clone of the properties
        return (Properties) properties.clone();
    }

    /**
     * Exceptions thrown inside a setter are printed; only a PropertyVetoException is passed to the
     * caller, others are swallowed.
     */
    void invokeSetMethod(String property, String newValue)
            throws PropertyVetoException {
        try {
            BeanUtil.invokeSetMethod(property, newValue,
                getProperty(property), this, setMethods);
        } catch (NoSuchMethodException nsme) {
            unknownProperty(property, newValue);
        } catch (InvocationTargetException ite) {
            ite.getTargetException().printStackTrace();
            if (ite.getTargetException() instanceof PropertyVetoException) {
                throw (PropertyVetoException) ite.getTargetException();
            }
        }
    }

    public void addVetoableChangeListener(
        VetoableChangeListener listener) {
        vetos.addVetoableChangeListener(listener);}

    public void removeVetoableChangeListener(
        VetoableChangeListener listener) {
        vetos.removeVetoableChangeListener(listener);
    }

    public void addPropertyChangeListener(
        PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(
        PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    /**
     * Only sessionID changes are used, and only under DEBUG: they retarget the correlator for
     * later trace events.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ((evt.getPropertyName().equals("sessionID"))
                && (DEBUG)) {
            correlator = (String) evt.getNewValue();
        }
    }

    /** This method intercepts setX calls when it doesn't know about X */
    protected void unknownProperty(String property, Object propertyValue) {
        if (DEBUG && traceLevel >= TRACE_MAXIMUM) {
            traceMessage("unknownProperty(): " + property + "=" + propertyValue);
        }
        // Stored with no check method or events; a non-String value makes the cast throw
        // ClassCastException.
        properties.put(property, (String) propertyValue);
    }

    //----------------------------------

    public String toString() {
        // Appends every key as "key = value" on its own line after the default Object text.
        String returnValue = super.toString() + "\n";
        Enumeration e = properties.keys();
        while (e.hasMoreElements()) {
            String value = (String) e.nextElement();
            returnValue += value + " = " + properties.getProperty(value) + "\n";
        }

        return returnValue;
    }

    /**
     * Builds a new instance through the runtime class's public constructor taking Properties,
     * passing this bean's properties object; returns null if there is no such constructor or
     * construction fails.
     */
    public Object clone() {
        try {
            Class[] params = { Properties.class };
            Object[] realParams = { properties };
            Constructor c = this.getClass().getConstructor(params);
            Object bean = c.newInstance(realParams);
            return bean;
        } catch (Exception e) {
            System.out.println(e);
            return null;
        }
    }

    protected abstract void init();

    protected abstract Properties initDefaults();

    /**
     * A veto from one setter is printed and stops the remaining properties from being applied, yet
     * readExternal returns normally.
     */
    public void readExternal(ObjectInput input) throws IOException,
        ClassNotFoundException {
        Properties p = (Properties) input.readObject();
        try {
            setProperties(p);
        } catch (PropertyVetoException e) {
            e.printStackTrace(); // but don't tell the user
        }
    }

    /**
     * Reads the four Component.* keys as written by writeComponentBounds, applies them as bounds
     * and then removes them from p; a missing or non-numeric key throws NumberFormatException.
     */
    private static void readComponentBounds(Component c, Properties p) {
        Rectangle r = new Rectangle();
        r.x = Integer.parseInt(p.getProperty("Component.x"));
        r.y = Integer.parseInt(p.getProperty("Component.y"));
        r.width = Integer
            .parseInt(p.getProperty("Component.width"));
        r.height = Integer.parseInt(p
            .getProperty("Component.height"));
        c.setBounds(r);
        p.remove("Component.x");
        p.remove("Component.y");
        p.remove("Component.width");
        p.remove("Component.height");
    }

    /**
     * Serializes only the property set, which readExternal restores through the setters.
     */
    public void writeExternal(ObjectOutput output) throws IOException {
        Properties p = getProperties();
        output.writeObject(p);
    }

    /**
     * Stores each bound of the component as a decimal string under the keys readComponentBounds
     * expects.
     */
    private static void writeComponentBounds(Component c, Properties p) {
        Rectangle r = c.getBounds();
        p.put("Component.x", Integer.toString(r.x));
        p.put("Component.y", Integer.toString(r.y));
        p.put("Component.width", Integer.toString(r.width));
        p.put("Component.height", Integer.toString(r.height));
    }

    // Implements TraceProducer interface
    public abstract String getTraceName(); // used by traceMessage()

    /**
     * TraceProducer identity: the component name is the subclass's trace name.
     */
    public String getComponent() {
        return getTraceName();
    }

    public String getFunction() {
        return "Host On-Demand";
    }

    /**
     * Reloads the field from the stored property, so the property text decides the returned level.
     */
    public int getTraceLevel() {
        traceLevel = getIntegerProperty(TRACE_LEVEL);
        return traceLevel;
    }

    /**
     * Stores the level through setIntegerProperty first, then sends a separate veto and change
     * notice for traceLevel using the previous field value as old value, and under DEBUG a
     * property-change trace event follows.
     */
    public void setTraceLevel(int newLevel) throws PropertyVetoException {

        // Compared against the field, so a repeat call with the same level does nothing.
        if (newLevel == traceLevel)
            return; // No change
       
        setIntegerProperty(TRACE_LEVEL, newLevel);
        vetos.fireVetoableChange(TRACE_LEVEL, String
                .valueOf(traceLevel), String.valueOf(newLevel));

        int oldValue = traceLevel;
        traceLevel = newLevel;
        changes.firePropertyChange(TRACE_LEVEL, String
                .valueOf(oldValue), String.valueOf(traceLevel));

        if (DEBUG) {
            // 12: property change event
            fireTraceEvents(new TraceEvent(eventSrc, this,
                    12, correlator));
        }
    }

    /**
     * Duplicates are ignored; a new listener triggers an init event that every registered listener
     * receives, the new one included.
     */
    public void addTraceListener(TraceListener l) {
        if (DEBUG && !traceListener.contains(l)) {
            traceListener.addElement(l);
            // If first traceListener and correlator isn't set yet, use a default
            if (correlator == null)
                correlator = "?";
            // 0: init event
            fireTraceEvents(new TraceEvent(eventSrc, this,
                    0, correlator));
        }
    }

    public void removeTraceListener(TraceListener l) {
        if (DEBUG)
            traceListener.removeElement(l);
    }

    /**
     * Under DEBUG, listeners get a termination event before all are removed, so later trace calls
     * fall back to standard output.
     */
    public synchronized void dispose() {
        if (DEBUG) {
            if (!traceListener.isEmpty())
                // 1: termination event
                fireTraceEvents(new TraceEvent(eventSrc, this,
                        1, correlator));
            traceListener.removeAllElements();
        }
    }

    /**
     * With DEBUG off or no listeners, the message is printed prefixed by the trace name.
     */
    public void traceMessage(String msg) {
        if (DEBUG && !traceListener.isEmpty())
            // 4: trace message event
            fireTraceEvents(new TraceEvent(eventSrc, this,
                    4, correlator, msg));
        else
            System.out.println(getTraceName() + "." + msg);
    }

    /**
     * Same fallback as traceMessage, printing the id and severity instead.
     */
    protected void logMessage(String id, int sev, String msg) {
        if (DEBUG && !traceListener.isEmpty())
            // 6: log message event
            fireTraceEvents(new TraceEvent(eventSrc, this,
                    6, correlator, id, sev, msg));
        else
            System.out.println(id + ":sev=" + sev + ": " + msg);
    }

    public void logException(String id, Exception e) {
        if (DEBUG && !traceListener.isEmpty())
            // 5: log exception event
            fireTraceEvents(new TraceEvent(eventSrc, this,
                    5, correlator, id, e));
        else {
            System.out.print(id + ":  ");
            e.printStackTrace();
        }
    }

    /**
     * Dispatches to a copy taken while holding the vector's lock, so a listener may add or remove
     * trace listeners during dispatch without disturbing the loop.
     */
    public void fireTraceEvents(TraceEvent e) {
        Vector l;

        if (DEBUG) {
            synchronized (traceListener) {
                l = (Vector) traceListener.clone();
            }

            for (int i = 0; i < l.size(); i++)
                ((TraceListener) l.elementAt(i)).traceEvent(e);
        }
    }

    public static boolean getDebugFlag() {
        return DEBUG;
    }
    
    /**
     * Returns -1 when the version property is missing or not an integer.
     */
    public int getVersion() {
        try {
            return getIntegerProperty(BEAN_VERSION_STRING);
        } catch (Exception ex) {
            return -1;
        }
    }
    
    public boolean setVersion(int v) throws PropertyVetoException {
        return setIntegerProperty(BEAN_VERSION_STRING, v);
    }
}
