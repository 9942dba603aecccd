/*
 * Keeps every bean setting as a String in a Properties table and sends changes through
 * setProperty, which runs reflective check methods, then vetoable listeners, then stores the value
 * and notifies property change listeners. Construction merges the subclass defaults from
 * initDefaults with the caller's values, runs beanInit to build the listener support and trace
 * state, and ends in the abstract init. setProperties replays an incoming table through set
 * methods found by reflection, applying sessionType, VTTerminalType and codePage first.
 * Externalization writes and reads the table, adding bounds when the bean is an AWT Component.
 * When DEBUG is set, trace output goes to TraceListeners as TraceEvents, otherwise to standard
 * out.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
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
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * An abstract base class of the product beans that are not components (sessions, macros, converters).
 */
public abstract class HODBean
implements HODConstants, Externalizable,
PropertyChangeListener, Cloneable, TraceProducer {

  /**
   * Trace level
   */
  public static final String TRACE_LEVEL = "traceLevel";

  /**
   * Trace level none
   * @see getTraceLevel
   * @see setTraceLevel
   */
  public static final int TRACE_NONE = 0;

  /**
   * Trace level minimum
   * @see getTraceLevel
   * @see setTraceLevel
   */
  public static final int TRACE_MINIMUM = 1;

  /**
   * Trace level normal
   * @see getTraceLevel
   * @see setTraceLevel
   */
  public static final int TRACE_NORMAL = 2;

  /**
   * Trace level maximum
   * @see getTraceLevel
   * @see setTraceLevel
   */
  public static final int TRACE_MAXIMUM = 3;

  /**
   * Property change listeners are notified last in setProperty, after the new value is stored.
   * dispose sets this to null.
   */
  private PropertyChangeSupport changes;
  /**
   * Vetoable listeners are asked before a changed value is stored, so a veto leaves the table
   * untouched. dispose sets this to null.
   */
  private VetoableChangeSupport vetos;

  /**
   * The props object
   */
  protected Properties properties;

  /**
   * The event source
   */
  protected Object eventSrc = this;

  /**
   * The trace level
   */
  public int traceLevel = TRACE_NONE;

  /**
   * Tag carried by every TraceEvent this bean fires. It is only assigned when DEBUG is set.
   */
  private String correlator;

  /**
   * The TraceListener vector
   */
  protected Vector traceListener;

  /**
   * Reflective check methods, built on the first changing setProperty call or in setProperties,
   * and reused for the life of the bean.
   */
  private Hashtable checkMethods;

  /**
   * A debug flag
   */
  public static final boolean DEBUG = DebugFlag.DEBUG;

  /**
   * Trace enum info
   */
  protected static final int INFO = 1;

  /**
   * Trace enum warning
   */
  protected static final int WARNING = 2;

  /**
   * Trace enum error
   */
  protected static final int ERROR = 3;

  /**
   * Trace enum 4
   */
  protected static final int TRACE = 4;


  /**
   * Property name for bean version
   */
  public static final String BEAN_VERSION_STRING = "BEAN_VERSION";

  /**
   * Creates a HODBean
   * @param props Properties, which must non-null
   * @exception PropertyVetoException It is throwed when substitution of
   * new value to old value has been vetoed by a PropertyChangeListener.
   */
  protected HODBean(Properties props) throws PropertyVetoException {
    // Defaults from initDefaults() are merged with the caller's props before beanInit runs, so
    // init() and the trace setup always see a complete property set. Calling setProperties
    // afterwards pushes the caller's values through the bean set methods, which also runs check
    // methods and fires change events.
    properties = BeanUtil.combine(initDefaults(), props);
    // beanInit must run after properties is assigned, because it reads sessionID and traceLevel
    // from that table.
    beanInit();

    // Only the caller's props are replayed here, so a default the caller did not supply never
    // passes through a set method.
    this.setProperties(props);
  }

  /**
   * Creates a HODBean
   * @param src Object
   * @param props Properties
   */
  protected HODBean(Object src, Properties props) {
    // This constructor reports events with src as the source and stores props as given, without
    // merging defaults and without calling setProperties. Only beanInit is run.
    eventSrc = src;
    // The same Properties object is kept, so later setProperty calls write into the caller's
    // table.
    properties = props;
    beanInit();
  }

  /**
   * Creates a HODBean
   */
  @SuppressWarnings("OverridableMethodCallInConstructor")
  protected HODBean() {
    // The trace level is put into the props before merging, so the caller-side value "0" is
    // applied on top of any default from initDefaults().
    Properties props = new Properties();
    // The text "0" is the stored form of TRACE_NONE.
    props.put(TRACE_LEVEL, "0");
    // The field is set to match the property, because beanInit only calls setTraceLevel when the
    // level differs.
    traceLevel = TRACE_NONE;
    properties = BeanUtil.combine(initDefaults(), props);
    beanInit();
  }

  /**
   * Initialize a HODBean
   */
  protected void beanInit() {
    // Both support objects are built from eventSrc, so eventSrc must be set before beanInit runs.
    // The two-argument constructor depends on this when it assigns src first.
    changes = new PropertyChangeSupport(eventSrc);
    vetos = new VetoableChangeSupport(eventSrc);
    // With DEBUG off none of this runs: traceListener and correlator stay null, and each trace
    // method tests DEBUG before touching traceListener.
    if (DEBUG) {
      // Each global listener is added through addTraceListener, which fires a type-0 event.
      // correlator is not read yet at that point, so addTraceListener uses "?".
      Vector glist = BeanTrace.getTraceListeners();
      // The global listener list may be null, in which case the local list starts empty.
      traceListener = new Vector(glist != null ? glist.size() : 0);
      if (glist != null) {
        for (int i = 0; i < glist.size(); i++) {
          addTraceListener((TraceListener) glist.elementAt(i));
        }
      }
      // The correlator tags every TraceEvent. It falls back to "?" when no sessionID property
      // exists, and propertyChange refreshes it later.
      correlator = (String) properties.get("sessionID");
      if (correlator == null) {
        correlator = "?";
      }
      String lev = null;
      if (properties != null) {
        lev = properties.getProperty(TRACE_LEVEL);
      }
      if (null != lev) {
        // A traceLevel value that is not an integer is ignored and the level stays TRACE_NONE.
        // setTraceLevel can also veto, and that is swallowed here as well.
        try {
          // Example: traceLevel "2" is already stored, so setIntegerProperty returns false with no
          // events, then setTraceLevel fires veto and change events with old "0" and new "2", sets
          // the field to 2 and fires a type-12 event.
          setTraceLevel(Integer.parseInt(lev));
        } catch (Exception e) {
          /* ignore */
        }
      } else {
        // Storing "0" lets getTraceLevel parse the property later, instead of failing on a missing
        // value.
        properties.put(TRACE_LEVEL, "0");
        traceLevel = TRACE_NONE;
      }
    }
    // init() runs last, after the listeners, the support objects and the trace level are in place.
    init();
  }

  /**
   * Sets the property
   * @param name String
   * @param value String
   * @return boolean
   * @exception PropertyVetoException It is throwed when substitution of
   * new value to old value has been vetoed by a PropertyChangeListener.
   */
  protected boolean setProperty(String name, String value) throws PropertyVetoException {
    String old;
    // Properties.getProperty returns null both for a missing name and for a value that is not a
    // String, so both cases take the first-value branch.
    old = getProperty(name);
    // The first value for a name is stored directly. It skips the check methods, the vetoes and
    // the change events, so listeners never hear about initial values.
    if (old == null) {

      // *** no old value, set it, and return (in that order)
      properties.put(name, value);
      if (DEBUG) {
        if (traceLevel >= TRACE_NORMAL) {
          traceMessage("setProperty():1: " + name + "=" + value);
        }
      }
      // true tells callers the table now holds the value. A null value throws NullPointerException
      // from the Hashtable put in either branch.
      return true;
    }

    // *** some values have been set already - does this
    // value need to be set?
    if (old.equals(value)) {
      // nothing to do...
      return false;
    }
    // do the check methods - they may throw the PropertyVetoException
    if (checkMethods == null) {
      // The check methods are looked up once by reflection and cached for later calls.
      checkMethods = BeanUtil.getAllCheckMethods(this.getClass());
    }
    // A check method may throw PropertyVetoException. That happens before any listener is asked or
    // the table changes.
    BeanUtil.invokeCheckMethod(name, value, old, this,
      checkMethods, this);

    // valid change!... do the vetos, then notify all listeners
    vetos.fireVetoableChange(name, old, value);
    // The value is stored only after every vetoable listener has accepted it.
    properties.put(name, value);
    // Change listeners run after the store, so they read the new value through the bean.
    changes.firePropertyChange(name, old, value);

    if (DEBUG) {
      if (traceLevel >= TRACE_NORMAL) {
        // The value of a property named "password" is masked in trace output.
        if ("password".equals(name)) {
          traceMessage("setProperty():2: " + name + "=xxxxxx");
        } else {
          traceMessage("setProperty():2: " + name + "=" + value);
        }
      }
    }
    // true means the value changed and listeners were told. false (from the equal case) means
    // nothing was stored or fired.
    return true;
  }

  /**
   * Gets the property
   * @param name String
   * @return String
   */
  protected String getProperty(String name) {
    // Values in the table's defaults are found as well, and a non-String value reads as null.
    return (properties.getProperty(name));
  }

  /**
   * Sets the property
   * @param name String
   * @param state boolean
   * @return boolean
   * @exception PropertyVetoException It is throwed when substitution of
   * new value to old value has been vetoed by a PropertyChangeListener.
   */
  protected boolean setBooleanProperty(String name, boolean state) throws PropertyVetoException {
    // Example: true is stored as "true", which getBooleanProperty reads back as true.
    return (setProperty(name, String.valueOf(state)));
  }

  /**
   * Gets the property
   * @param name String
   * @return boolean
   */
  protected boolean getBooleanProperty(String name) {
    // A missing property or any text other than "true" (case ignored) reads as false.
    return (Boolean.valueOf(getProperty(name)));
  }

  /**
   * Sets the property
   * @param name String
   * @param value int
   * @return boolean
   * @exception PropertyVetoException It is throwed when substitution of
   * new value to old value has been vetoed by a PropertyChangeListener.
   */
  protected boolean setIntegerProperty(String name, int value) throws PropertyVetoException {
    return (setProperty(name, String.valueOf(value)));
  }

  /**
   * Gets the property
   * @param name String
   * @return int
   */
  protected int getIntegerProperty(String name) {
    // A missing or non-numeric property throws NumberFormatException. getVersion relies on
    // catching this.
    return (Integer.valueOf(getProperty(name)));
  }


  /**
   * Checks enum property
   * @param name String
   * @param value Object
   * @param values Enumeration
   * @return boolean
   * @exception PropertyVetoException It is throwed when substitution of
   * new value to old value has been vetoed by a PropertyChangeListener.
   */
  protected boolean setEnumProperty(String name, Object value, Enumeration values) throws PropertyVetoException {
    // false selects plain equals matching, so the value's type must match the choices: Integer 3
    // does not match "3".
    return (setEnumProperty(name, value, values, false));
  }



  /**
   * Checks enum property
   * @param name String
   * @param value Object
   * @param values Enumeration
   * @param number boolean
   * @return boolean
   * @exception PropertyVetoException It is throwed when substitution of
   * new value to old value has been vetoed by a PropertyChangeListener.
   */
  protected boolean setEnumProperty(String name, Object value, Enumeration values, boolean number)
  throws PropertyVetoException {

    // In number mode, value and choices are compared as integers, so "07" matches 7. A non-numeric
    // value goes straight to the veto.
    boolean valueNaN = false;
    if (number) {
      try {
        // The parsed number is discarded. The call only tests whether the value is numeric.
        Integer.valueOf(value.toString()).intValue();
      } catch (NumberFormatException ne) {
        valueNaN = true;
      }
    }
    if (valueNaN == false) {
      try {
        Object choice;
        // The Enumeration is used up here, so the caller must pass a fresh one on each call.
        while (values.hasMoreElements()) {
          choice = values.nextElement();
          if (number == true) {
            // Example: choices "1","2","3" and value "03" give 3 == 3, and the text "03" is stored
            // as given, not the matching choice.
            if (Integer.valueOf(choice.toString()).intValue() == Integer.valueOf(value.toString()).intValue()) {
              return setProperty(name, value.toString());
            }
          } else if (value.equals(choice)) {
            return setProperty(name, value.toString());
          }
        }
      } catch (ClassCastException ce) { /* ignore */}

      // code page 290 is accepted even when it is not among the choices
      if (name.equals("codePage") && Integer.valueOf(value.toString()).intValue() == 290) {

        // Example: value "290" for codePage is stored even when the choices stop at other pages.
        return setProperty(name, value.toString());
      }
    }

    // if we've reached this point, we've vetoed.
    throw new PropertyVetoException(
      this + " Veto " + name + ":" + value,
      new PropertyChangeEvent(this, name, getProperty(name), value));
  }

  /**
   * Assume that <code>properties</code> is mostly but not necessarily a subset
   * of those Properties exported by the Terminal JavaBean.
   * Sets each property calling the associated JavaBeans set methods, with
   * the following exceptions:
   * <OL>
   * <LI>sessionType -- set FIRST
   * <LI>VTTerminalType -- set SECOND
   * <LI>codePage -- set THIRD
   * </OL>
   * Note that this will end up round-tripping some of the properties more than once,
   * but the cost is worth it to avoid dependencies on property ordering through the
   * setProperty method.
   *
   * @param props Properties
   * @exception PropertyVetoException It is throwed when substitution of
   * new value to old value has been vetoed by a PropertyChangeListener.
   */
  public void setProperties(Properties props) throws PropertyVetoException {
    // The method lists are computed once and shared between the set-method and check-method
    // lookups.
    Method[] methods = BeanUtil.getAllMethods(this.getClass());
    // setMethods is passed to invokeSetMethod for every name below, and the methods array built
    // once above feeds both lookups.
    Hashtable setMethods = BeanUtil.getAllSetMethods(this.getClass(), methods);
    // A table already built by setProperty is reused rather than rebuilt.
    if (checkMethods == null) {
      checkMethods = BeanUtil.getAllCheckMethods(this.getClass(), methods);
    }

    String name;
    String value;

    // *** Must be set FIRST
    name = "sessionType";
    // props.getProperty also searches the defaults of props, so a value held only there is applied
    // too.
    value = props.getProperty(name);
    if (value != null) {
      invokeSetMethod(name, value, setMethods);
    }

    // *** Must be set SECOND
    name = "VTTerminalType";
    value = props.getProperty(name);
    if (value != null) {
      invokeSetMethod(name, value, setMethods);
    }

    // *** Must be set THIRD
    name = "codePage";
    value = props.getProperty(name);
    if (value != null) {
      invokeSetMethod(name, value, setMethods);
    }

    // All remaining names are applied in whatever order the enumeration gives. The three names set
    // first are skipped here so that each is applied exactly once.
    Enumeration e = props.propertyNames();
    while (e.hasMoreElements()) {
      name = (String) e.nextElement();
      value = props.getProperty(name);

      if (!name.equals("sessionType")
        && !name.equals("VTTerminalType")
        && !name.equals("codePage")) {
        // A veto stops the loop. Names applied before it stay applied and the rest are never set.
        invokeSetMethod(name, value, setMethods);
      }
    }
  }

  /**
   * Returns a copy of the current properties.
   *
   * @return Properties cloned
   */
  public Properties getProperties() {
    if (DEBUG) {
      if (traceLevel >= TRACE_NORMAL) {
        traceMessage("getProperties():" + properties.toString());
      }
    }

    // A clone is returned so that callers cannot change the bean's state without going through
    // setProperty.
    return (Properties) properties.clone();
  }

  /**
   * The currently stored value is passed as the old value, so a set method can compare against it.
   */
  void invokeSetMethod(String name, String value, Hashtable setMethods) throws PropertyVetoException {
    try {
      BeanUtil.invokeSetMethod(name, value, getProperty(name), this, setMethods);
    } catch (NoSuchMethodException e) {
      // With no set method for the name, the raw value goes to unknownProperty, which by default
      // stores it in the table.
      unknownProperty(name, value);
    } catch (InvocationTargetException e) {
      // The stack trace is printed for every target exception, including a veto that is then
      // rethrown.
      e.getTargetException().printStackTrace();
      // Only a PropertyVetoException from inside a set method is rethrown. Any other target
      // exception is printed and then dropped.
      if (e.getTargetException() instanceof PropertyVetoException) {
        throw (PropertyVetoException) e.getTargetException();
      }
    }
  }

      /**
       * Adds the listener
       * @param listener VetoableChangeListener
       */
      public void addVetoableChangeListener(VetoableChangeListener listener) {
        vetos.addVetoableChangeListener(listener);
      }

      /**
       * Removes the listener
       * @param listener VetoableChangeListener
       */
      public void removeVetoableChangeListener(VetoableChangeListener listener) {
        vetos.removeVetoableChangeListener(listener);
      }

      //add change listeners
      /**
       * Adds the listener
       * @param listener PropertyChangeListener
       */
      public void addPropertyChangeListener(PropertyChangeListener listener) {
        // changes is null after dispose(), so adding or removing a listener then does nothing. The
        // vetoable listener methods have no such check.
        if (changes != null) {
          changes.addPropertyChangeListener(listener);
        }
      }

      /**
       * Removes the listener
       * @param listener PropertyChangeListener
       */
      public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (changes != null) {
          changes.removePropertyChangeListener(listener);
        }
      }

      //property change listeners
      /**
       * Called when property change
       * @param pce PropertyChangeEvent
       */
      public void propertyChange(PropertyChangeEvent pce) {
        // Only sessionID events matter here. They replace correlator so later TraceEvents carry
        // the new ID.
        if (pce.getPropertyName().equals("sessionID")) {
          if (DEBUG) {
            correlator = (String) pce.getNewValue();
          }
        }
      }

      /**
       * Because there's no way to identify a property in a static fashion without
       * maintaining some sort of central registry of all properties that will ever
       * be used by all subclasses, this should only be called for later versions of
       * the same session type.
       * The default implementation stores the unknown property along with its
       * value in the properties.
       *
       * @param name String
       * @param value Object
       */
      protected void unknownProperty(String name, Object value) {

        if (DEBUG) {
          if (traceLevel >= TRACE_MAXIMUM) {
            traceMessage("unknownProperty(): " + name + "=" + value);
          }
        }
        // The value is cast to String, so a value of another type throws ClassCastException.
        properties.put(name, (String) value);
      }

      /**
       * toString for HODBean
       * @return String
       */
      public String toString() {
        // Each key is listed as "key = value" on its own line after the Object description. A
        // non-String key throws ClassCastException.
        String ret = super.toString() + "\n";
        Enumeration e = properties.keys();
        String key;
        while (e.hasMoreElements()) {
          key = (String) e.nextElement();
          ret = ret + key + " = " + properties.getProperty(key) + "\n";
        }
        return ret;
      }

      /**
       * clone for the object
       * @return Object
       */
      public Object clone() {
        // Cloning needs a public constructor taking Properties on the concrete subclass. If any
        // step fails, the error is printed and null is returned.
        try {
          Class[] paramTypes = {Properties.class};
          Object[] params = {properties};
          // getConstructor finds only a public constructor. The copy is built through that
          // constructor's own defaults, init and setProperties, from this bean's current table,
          // and listeners are not carried over.
          Constructor c = this.getClass().getConstructor(paramTypes);
          return c.newInstance(params);
        } catch (Exception e) {
          System.out.println(e);
        }

        // null is returned when the constructor is missing or it throws.
        return null;
      }

      /**
       * Initialize the beans.
       * This method need not be called by the user.
       * The constructors call this method through beanInit.
       */
      protected abstract void init();

      /**
       * @return Properties
       */
      protected abstract Properties initDefaults();

      /**
       * readExternal for the object
       * Descendants of this class must call
       * <code>super.readExternal</code> as their first action to
       * deserialize this class's properties.
       *
       * @param input ObjectInput
       * @exception IOException In case of an I/O Error
       * @exception ClassNotFoundException In case of a ClassNotFound Error
       */
      public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // After setProperties, the stored bounds are applied and the four Component.* keys are
        // removed from the stream copy.
        Properties props = (Properties) input.readObject();

        try {
          setProperties(props);
          // The cast through Object is needed because HODBean itself is not a Component, while a
          // subclass may be.
          if (((Object) this) instanceof java.awt.Component) {
            readComponentBounds((Component) (Object) this, props);
          }
        } catch (java.beans.PropertyVetoException ex) {
          // On a veto the trace is printed and reading stops, so the bounds are not applied.
          ex.printStackTrace();
        }
      }


      private static void readComponentBounds(Component bean, Properties props) {
        java.awt.Rectangle r = new java.awt.Rectangle();
        // All four bounds keys must be present and numeric, or parseInt throws
        // NumberFormatException.
        r.x = Integer.parseInt(props.getProperty("Component.x"));
        r.y = Integer.parseInt(props.getProperty("Component.y"));
        r.width = Integer.parseInt(props.getProperty("Component.width"));
        r.height = Integer.parseInt(props.getProperty("Component.height"));
        // Example: "10","20","300","200" give setBounds(10, 20, 300, 200).
        bean.setBounds(r);
        props.remove("Component.x");
        props.remove("Component.y");
        props.remove("Component.width");
        props.remove("Component.height");
      }

      /**
       * writeExternal for the object
       * Descendants of this class must call
       * <code>super.writeExternal</code> as their first action to
       * serialize this class's properties.
       *
       * @param out ObjectOutput
       * @exception IOException In case of an I/O Error
       */
      public void writeExternal(ObjectOutput out) throws IOException {
        // A copy is written, so the added Component.* keys never reach the bean's own properties.
        Properties props = getProperties();
        // Only a Component subclass writes bounds, and readExternal expects them for the same
        // subclass.
        if (((Object) this) instanceof Component) {
          writeComponentBounds((Component) (Object) this, props);
        }

        out.writeObject(props);
      }


      private static void writeComponentBounds(Component bean, Properties props) {
        Component c = bean;
        Rectangle r = c.getBounds();
        // Example: bounds at (10, 20) sized 300x200 are written as "10", "20", "300" and "200".
        props.put("Component.x", Integer.toString(r.x));
        props.put("Component.y", Integer.toString(r.y));
        props.put("Component.width", Integer.toString(r.width));
        props.put("Component.height", Integer.toString(r.height));
      }

      // *** Trace methods ***
      /**
       * Returns the trace name for the object
       * @return String
       */
      abstract public String getTraceName();

      /**
       * gets the component
       * @return String
       */
      public String getComponent() {
        return getTraceName();
      }

      /**
       * gets the function
       * @return String
       */
      public String getFunction() {
        return "Host On-Demand";
      }

      /**
       * The current trace level.
       *
       * @return int One of the TRACE_LEVELS
       */
      public int getTraceLevel() {
        // The field is refreshed from the stored property on every read.
        traceLevel = this.getIntegerProperty(TRACE_LEVEL);
        // A missing or non-numeric traceLevel property throws NumberFormatException from
        // getIntegerProperty.
        return traceLevel;
      }

      /**
       * Set the trace level
       * @param level int
       * @exception PropertyVetoException It is throwed when substitution of
       * new value to old value has been vetoed by a PropertyChangeListener.
       */
      public void setTraceLevel(int level) throws PropertyVetoException {
        // The property is set before the veto is fired. A veto at that point leaves the property
        // changed while the field keeps the old level.
        if (level == traceLevel) {
          // An unchanged level returns here, with no property write and no events.
          return;
        }
        // On first storage this write is silent. After that it also runs check methods, vetoes and
        // change events for traceLevel.
        this.setIntegerProperty(TRACE_LEVEL, level);
        vetos.fireVetoableChange(TRACE_LEVEL, String.valueOf(traceLevel), String.valueOf(level));
        int old = traceLevel;
        traceLevel = level;
        // The old level is kept in a local because the field is overwritten before listeners are
        // told.
        changes.firePropertyChange(TRACE_LEVEL, String.valueOf(old), String.valueOf(traceLevel));

        if (DEBUG) {
          // Event type 12 marks a level change. Trace events use 0 for a listener added, 1 for
          // dispose, 4 for a message, 5 for an exception and 6 for a log message.
          fireTraceEvents(new TraceEvent(eventSrc, this, 12, correlator));
        }
      }

      /**
       * Adds the listener
       * @param listener TraceListener
       */
      public void addTraceListener(TraceListener listener) {
        if (DEBUG) {
          // Duplicate listeners are ignored. Each new listener receives an event of type 0.
          if (!traceListener.contains(listener)) {
            // Vector.contains uses equals, so a listener equal to one already present is also
            // skipped.
            traceListener.addElement(listener);
            if (correlator == null) {
              correlator = "?";
            }
            fireTraceEvents(new TraceEvent(eventSrc, this, 0, correlator));
          }
        }
      }

      /**
       * Removes the listener
       * @param listener TraceListener
       */
      public void removeTraceListener(TraceListener listener) {
        if (DEBUG) {
          // Removing a listener that was never added has no effect.
          traceListener.removeElement(listener);
        }
      }

      /**
       * Disposes the object from interface
       */
      public synchronized void dispose() {
        // The type-1 event goes out before the listeners are dropped, so trace listeners still
        // hear it. Trace listeners themselves are not removed.
        if ((DEBUG) && (traceListener != null) && (!traceListener.isEmpty())) {
          fireTraceEvents(new TraceEvent(eventSrc, this, 1, correlator));
        }
        if (vetos != null) {
          // Listeners are removed from a copied array, so the loop is not disturbed by the
          // removals.
          VetoableChangeListener[] ls = vetos.getVetoableChangeListeners();
          for (int i = 0; i < ls.length; i++) {
            vetos.removeVetoableChangeListener(ls[i]);
          }
          vetos = null;
        }

        if (changes != null) {
          PropertyChangeListener[] ls = changes.getPropertyChangeListeners();
          for (int i = 0; i < ls.length; i++) {
            changes.removePropertyChangeListener(ls[i]);
          }
          changes = null;
        }
        // After this, TraceEvents fired by the bean carry a null source.
        eventSrc = null;
      }

      /**
       * The trace message.
       *
       * @param s String
       */
      public void traceMessage(String s) {
        // With no trace listeners, output goes to standard out. The same fallback applies in
        // logMessage and logException.
        if (DEBUG && !traceListener.isEmpty()) {
          // The event carries the text. On standard out it is prefixed with the trace name and a
          // dot.
          fireTraceEvents(new TraceEvent(eventSrc, this, 4, correlator, s));
        } else {
          System.out.println(getTraceName() + "." + s);
        }
      }

      /**
       * The RAS logging message.
       *
       * @param message String
       * @param severity int One of {INFO, WARNING, ERROR}
       * @param msgid String
       */
      protected void logMessage(String message, int severity, String msgid) {
        if (DEBUG && !traceListener.isEmpty()) {
          fireTraceEvents(new TraceEvent(eventSrc, this, 6, correlator, message, severity, msgid));
        } else {
          // Example: message "Started", severity 1, id "M1" prints "Started:sev=1: M1".
          System.out.println(message + ":sev=" + severity + ": " + msgid);
        }
      }

      /**
       * The exception logging
       *
       * @param msg String exception
       * @param e Exception The exception
       */
      public void logException(String msg, Exception e) {
        // Defaults to printing the stack trace when no listener receives the event.
        logException(msg, e, true);
      }

      /**
       * The exception logging
       *
       * @param msg String The message
       * @param e Exception (Exception parms)
       * @param printTrace (If true print stack trace)
       */
      public void logException(String msg, Exception e, boolean printTrace) {
        if (DEBUG && !traceListener.isEmpty()) {
          fireTraceEvents(new TraceEvent(eventSrc, this, 5, correlator, msg, e));
        } else {
          // print writes no line break, so with printTrace false the next output continues on the
          // same line.
          System.out.print(msg + ":  ");
          if (printTrace) {
            e.printStackTrace();
          }
        }
      }

      /**
       * Trace event generation.
       * @param evt TraceEvent
       */
      public void fireTraceEvents(TraceEvent evt) {
        if (DEBUG) {
          Vector glist;
          // The listener vector is copied under its lock, so listeners can add or remove
          // themselves during delivery without breaking the loop.
          synchronized (traceListener) {
            glist = (Vector) traceListener.clone();
          }
          // Listeners are called one after another on the calling thread. An exception from one
          // stops delivery to the rest.
          for (int i = 0; i < glist.size(); i++) {
            ((TraceListener) glist.elementAt(i)).traceEvent(evt);
          }
        }
      }

      /**
       * Returns the DEBUG flag
       * @return boolean
       */
      public static boolean getDebugFlag() {
        return DEBUG;
      }

      /**
       * Return the version number
       * @return int
       */
      public int getVersion() {
        // -1 means the version property is missing or not a number.
        int version = -1;
        // Example: a stored "3" returns 3, and a missing or non-numeric value leaves -1.
        try {
          version = getIntegerProperty(BEAN_VERSION_STRING);
        } catch (Exception e) {
          // suppress error and punt if property is not set
        }
        return version;
      }

      /**
       * Sets the version number
       * @param version int
       * @return boolean
       * @exception PropertyVetoException It is throwed when substitution of
       * new value to old value has been vetoed by a PropertyChangeListener.
       */
      public boolean setVersion(int version) throws PropertyVetoException {
        // The version goes through setProperty, so the first value is stored without events and
        // later ones can be vetoed.
        return setIntegerProperty(BEAN_VERSION_STRING, version);
      }

    /**
     * A fresh String instance gives this bean a private lock object, not a shared interned
     * literal.
     */
}
