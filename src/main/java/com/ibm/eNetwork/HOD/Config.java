package com.ibm.eNetwork.HOD;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <P>This class is a container of all the collected configuration
 * information.  It is a lightweight object that wraps a
 * <B>Hashtable</B> and provides several convenience methods of its own.</P>
 *
 * <P>The structure is as follows:  The lowest level is a <B>Properties</B>
 * object, which holds its data in String form.  Each <B>Properties</B>
 * object is mapped to a String key using <B>Config</B>.
 * Each key represents a configuration section.  So there will be an
 * "Icon" entry...its value will be a <B>Properties</B> object containing
 * the <B>Icon</B> properties, and so on.</P>
 *
 * @see com.ibm.eNetwork.HOD.Icon#getConfig
 */

public class Config implements Serializable
{

  /**
   * Identifies a <B>Config</B> section containing information about
   * the appearance of HOD when it is started.
   */
  public static final String SYSTEM = "System";

  /**
   * Identifies a <B>Config</B> section containing information about
   * the HOD Redirector
   */
  public static final String REDIRECTOR = "Redirector";

  /**
   * Identifies a <B>Config</B> section containing information about
   * the appearance of HOD Sessions when they are opened
   */
  public static final String USER = "User";

  /**
   * Identifies a <B>Config</B> section containing information specific
   * to an individual Icon.
   */
  public static final String ICON = "Icon";

  /**
   * Identifies a <B>Config</B> section containing runtime information
   * about an active host print session.
   */
  public static final String HOST_PRINT_TERMINAL = "HostPrintTerminal";

  /**
   * Identifies a stanza that contains runtime information
   * about a session instance that has been started.
   */
  public static final String TERMINAL = "Terminal";

  /**
   * Identifies a stanza that contains runtime information
   * about a HOD session icon specific to FTP
   */
  public static final String FTPTERMINAL = "FTPTerminal";

  /**
   * Query the Icon hashtable with this string to get the HPT properties
   * for this icon
   */
  public static final String ICON_HOST_PRINT_TERMINAL = "Icon." + HOST_PRINT_TERMINAL;

  /**
   * <A NAME="ConfigKeypad">
   * Identifies a <B>Config</B> section containing information about
   * the keypad mapping information for a session.
   * </A>
   */

  public static final String KEYPAD = "Keypad";

  /**
   * <A NAME="ConfigKeyRemap">
   * Identifies a <B>Config</B> section containing information about
   * the key mapping information for a session.  See also
   * <a href=#ConfigKeyRemapFile>KeyRemapFile</a>
   * and <a href=#ConfigKeyRemapAdminDefault>KeyRemapAdminDefault</a>.
   * </A>
   */
  public static final String KEY_REMAP = "KeyRemap";

  /**
   * <A NAME="ConfigKeyRemapFile">
   * Identifies a <B>Config</B> section containing the name of an
   * external key mapping file for a session.
   * </A>
   */

  public static final String KEY_REMAP_FILE = "KeyRemapFile";

  /**
   * <A NAME="ConfigKeyRemapAdminDefault">
   * Identifies a <B>Config</B> section containing the name of an
   * administrator default key mapping file for a session.
   *</A>
   */

  public static final String KEY_REMAP_ADMIN_DEFAULT = "KeyRemapAdminDefault";

  /**
   * <A NAME="ConfigColorRemap">
   * Identifies a <B>Config</B> section containing information about
   * the Color mapping information for a session.
   * </A>
   */

  public static final String COLOR_REMAP = "ColorRemap";

  /**
   * Identifies the Blink Remap section.
   */

  public static final String BLINK_REMAP = "BlinkRemap";

  /**
   * <A NAME="ConfigFileTransfer">
   * Identifies a <B>Config</B> section containing the file transfer
   * information for a session.
   * </A>
   */

  public static final String FILE_TRANSFER = "FileTransfer";

  /**
   * <A NAME="ConfigHostPrint">
   * Identifies a <B>Config</B> section containing the host print
   * information for a session.
   * </A>
   */

  public static final String HOST_PRINT = "HostPrint";

  /**
   * <A NAME="ConfigVolatile">
   * Identifies a <B>Config</B> portion which changes from run to run
   * </A>
   */

  public static final String VOLATILE = "Volatile";

  /**
   * <A NAME="ConfigRuntimeMigrator">
   * Identifies the runtime migrator <B>Config</B> section.
   * </A>
   */
  public static final String MIGRATOR = "RuntimeMigrator";

  public final static String ugStr = "%usergroup%";
  public final static String ugStrKeyHdr = "hdr";
  public final static String ugStrKeyOrig = "orig";

  /**
   * <A NAME="ConfigCustom">
   * Identifies a <B>Config</B> section containing information about
   * custom plug-ins.
   * </A>
   */

  public static final String CUSTOM = "Custom";

  /**
   * <A NAME="ConfigAppletManager">
   * Identifies a <B>Config</B> section containing Java applet
   * related information.
   * </A>
   */

  public static final String APPLET_MANAGER = "AppletManager";

  /**
   * <A NAME="ConfigToolbar">
   * Identifies a <B>Config</B> section containing information about
   * the custom tool bar for a session.
   * </A>
   */

  public static final String TOOLBAR = "Toolbar";
  public static final String TOOLBAR_FILE = "ToolbarFile";
  public static final String TOOLBAR_ADMIN_DEFAULT = "ToolbarAdminDefault";

  /**
   * <A NAME="ConfigMacroLibrary">
   * Identifies a <B>Config</B> section containing information about
   * user-defined macro libraries for a session.
   * </A>
   */

  public static final String MACRO_LIBRARY = "MacroLibrary";

  /**
   * <A NAME="ConfigServer">
   * Identifies a <B>Config</B> section containing information about
   * the server side information.
   * </A>
   */

  public static final String SERVER = "Server";

  /**
   * A server side value indicating if SSL is present.
   */
  public static final String SSLPresent = "SSLPresent";

  public static final String userSelfDefn = "userSelfDefn";

  /**
   * A server side value used as the key to retrieve the userFilter property.
   */
  public static final String userFilter = "userFilter";

  /**
   * A server side value used as the key to retrieve the osfourProxy property.
   */

  public static final String osfourProxy = "OS400Proxy";

  /**
   * HOD Logger Tags defined
   */

  public static final String HODLogger = "HODLogger";
  public static final String LoggerLog = "LoggerLog";
  public static final String LoggerTrace = "LoggerTrace";

  public static final String BATCH_MODE = "Batch";

  /**
 * Constant used in the changeEvent to indicate that an entry
 * was added to the configuration.
 */

  public static final String ADD = "ADD";

  /**
 * Constant used in the changeEvent to indicate that an entry
 * was removed from the configuration.
 */

  public static final String DEL = "DEL";

  /**
 * Constant used in the changeEvent to indicate that an entry
 * was modified in the configuration.
 */

  public static final String MOD = "MOD";

  /**
 * Identifies the ZipPrint section.
 */

  public static final String ZIPPRINT = "ZipPrint";

  public static final String POPPAD = "POPPAD";
  public static final String POPPAD_FILE = "POPPADFile";
  public static final String POPPAD_ADMIN_DEFAULT = "POPPADAdminDefault";
  public static final String COLOR_REMAP_FILE = "ColorRemapFile";

  public static final String TRANSLATION_TABLE = "Translation";
  public static final String TRANSLATION_TABLE_FILE = "TranslationFile";
  /**
   * Each value is a Properties section keyed by its section name; get() fills in a missing section
   * on demand.
   */
  private Hashtable hashtable = new Hashtable();
  /**
   * Listeners are transient in effect: writeObject never writes them and readObject starts an
   * empty list.
   */
  private Vector changeListeners = new Vector();

  static final long serialVersionUID = 6553571918900457551L;

  /**
   * Only the section table is serialized, so listeners, which are often not serializable, never
   * leave the process.
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    out.writeObject(hashtable);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // The Vector is rebuilt here because default field initializers do not run during
    // deserialization, and it would otherwise be null.
    hashtable = (Hashtable) (in.readObject());
    changeListeners = new Vector();
  }

  /**
 * This method adds a component to the list.
 * @param keyString <B>String</B> index flag
 * @param source <B>Properties</B> value object
 */
  public synchronized void put(String keyString, Properties source)
  {
    put(null, keyString, source);
  }

  /**
 * This method adds a component to the list.
 * @param origin <B>Object</B> calling object
 * @param keyString <B>String</B> index flag
 * @param value <B>Properties</B> value object
 */
  public synchronized void put(Object origin, String keyString, Properties value)
  {
    // The previous value decides ADD versus MOD; storing a section over an existing one always
    // reports MOD, even if the contents are equal.
    Properties old = (Properties) hashtable.get(keyString);
    hashtable.put(keyString, value);

    /* fire this event so integrators can track the changes */
    fireChangeEvent(origin, keyString, null, old == null ? ADD : MOD);
  }

  /**
 * This method returns a component from the list, creating an
 * empty one if none exists.
 * @param keyString <B>String</B> index flag
 * @return <B>Properties</B> value object
 */
  public synchronized Properties get(String keyString)
  {
    Properties o = (Properties) hashtable.get(keyString);
    // A lookup of a missing section has a side effect: an empty section is added under that key,
    // with no event because there is no origin.
    if (o == null) {
    	o = new Properties();
    	this.put(keyString, o);
    }
    return o;
  }

  /**
 * This method gets a component from the hashtable if it exists
 * It does not create new entries in the hashtable if the key is not found
 *
 * @param keyString <B>String</B> index flag
 * @return <B>Properties</B> or null if not found
 */
  public synchronized Properties getNoCreate(String keyString)
  {
    // Unlike get(), a missing section yields null and the table is left unchanged.
    Properties o = (Properties) hashtable.get(keyString);
    return o;
  }

  /**
 * This method gets a component from the hashtable if it exists
 * It does not create new entries in the hashtable if the key is not found
 *
 * @param keyString <B>String</B> index flag
 * @param propName <B>String</B> index flag
 * @return <B>String</B> or null if not found
 */
  public synchronized String getNoCreateProperty(String keyString, String propName)
  {
	String value = null;
    Properties o = (Properties) hashtable.get(keyString);
    if(o != null) {
    	value = o.getProperty(propName);
    }
    return value;
  }
  /**
 * This method removes a component from the list.
 * @param keyString <B>String</B> index flag
 * @return <B>Properties</B> value object
 */

  public synchronized Properties remove(String keyString)
  {
    return remove(null, keyString);
  }

  /**
 * This method removes a component from the list.
 * @param source <B>Object</B> calling object
 * @param keyString <B>String</B> index flag
 * @return <B>Properties</B> value object
 */

  public synchronized Properties remove(Object source, String keyString)
  {
    // DEL is fired even when no section existed under the key; the return value is then null.
    Properties o = (Properties) hashtable.remove(keyString);

    /* fire this event so integrators can track the changes */
    fireChangeEvent(source, keyString, null, DEL);
    return o;
  }

  /**
 * This method adds a property reference to the list.
 * @param keyString <B>String</B> index flag
 * @param propString <B>String</B> property key
 * @param value Object value
 */
  public synchronized void putProperty(String keyString, String propString, String value)
  {
    putProperty(null, keyString, propString, value);
  }

  /**
 * This method adds a property reference to the list.
 * @param source <B>Object</B> calling object
 * @param keyString <B>String</B> index flag
 * @param propString <B>String</B> property key
 * @param value Object value
 */
  public synchronized void putProperty(Object source, String keyString, String propString, String value)
  {
    // Goes through get(), so writing to a missing section creates it first. A null value makes
    // Properties.put throw NullPointerException.
    Object old = get(keyString).put(propString, value);

    // notify the event listeners of this change
    if (old == null) {
      fireChangeEvent(source, keyString, propString, ADD);
    } else if (!old.equals(value)) {
      fireChangeEvent(source, keyString, propString, MOD);
    }
  }

  /**
 * This method retrieves the property value
 * @param keyString <B>String</B> index flag
 * @param propString <B>String</B> property key
 */
  public synchronized String getProperty(String keyString, String propString)
  {
    return get(keyString).getProperty(propString);
  }

  /**
 * This method retrieves the property value
 * set the default if property does not exist
 * @param keyString <B>String</B> index flag
 * @param propString <B>String</B> property key
 */
  public synchronized String getProperty(String keyString, String propString, String defaultString)
  {
    // A missing property is stored with the default, which turns a read into a write that fires
    // ADD; a null default is only returned.
    String value = getProperty(keyString, propString);
    if (value == null) {
      if (defaultString != null)
        putProperty(keyString, propString, defaultString);
      return defaultString;
    } else {
      return value;
    }
  }

  /**
 * This method removes the property value
 * @param keyString <B>String</B> index flag
 * @param propString <B>String</B> property key
 */
  public synchronized String removeProperty(String keyString, String propString)
  {
    return removeProperty(null, keyString, propString);
  }

  /**
 * This method removes the property value
 * @param source <B>Object</B> calling object
 * @param keyString <B>String</B> index flag
 * @param propString <B>String</B> property key
 */
  public synchronized String removeProperty(Object source, String keyString, String propString)
  {
    String v = (String) get(keyString).remove(propString);
    // DEL is fired whether or not the property was present.
    fireChangeEvent(source, keyString, propString, DEL);
    return v;
  }

  /**
 * Make a copy of the <B>Properties</B> object stored under the key and return it.
 * @param keyString <B>String</B> index flag
 */
  public synchronized Properties clone(String keyString)
  {
    // Properties.clone is shallow, but String values are immutable, so the copy is independent for
    // ordinary use.
    return (Properties) (get(keyString)).clone();
  }

  /**
 * Get all the <B>Properties</B> objects in an enumeration.
 * @return <B>Enumeration</B> enumeration of object values
 */
  public synchronized Enumeration elements()
  {
    return hashtable.elements();
  }

  /**
 * This method fetches the hashtables keys.
 * @return <B>Enumeration</B> enumeration of keys
 */
  public synchronized Enumeration keys()
  {
    return hashtable.keys();
  }

  /**
 * Clears the hashtable
 */
  public synchronized void clear()
  {
    hashtable.clear();
  }

  /**
 * Is it empty?
 * @return boolean true if empty, false otherwise
 */
  public synchronized boolean isEmpty()
  {
    return hashtable.isEmpty();
  }

  /**
 * clone <B>Config</B> object and all its own <B>Properties</B> to get a complete copy.
 * The user group header and original entries are not copied.
 * @return a copy of myself
 */
  public Object clone()
  {
    Config aNew = new Config();
    Enumeration keyEnum = keys();
    String key;
    while (keyEnum.hasMoreElements()) {
      key = (String) keyEnum.nextElement();
      // The copy gets its own Properties per section, so edits to the copy do not reach this
      // object.
      aNew.put(key, clone(key));
    }
    // The user group header and original markers are dropped from the copy; removeProperty creates
    // an empty ugStr section if none existed.
    aNew.removeProperty(ugStr, ugStrKeyHdr);
    aNew.removeProperty(ugStr, ugStrKeyOrig);
    return aNew;
  }

  public String toString()
  {
    return hashtable.toString();
  }

  /**
 * Merge in the values of the source configuration.
 * <P>
 * Note...unless overwrite is set, a property attribute
 *        will only be added to the destination IF its
 *        value there is null.  This is done so that
 *        the merge will not wipe out any changes
 *        made to the destination.
 * @param source <B>Config</B> value object
 * @param overwrite replace attributes that already have a value
 */

  public void merge(Config source, boolean overwrite)
  {
    Enumeration keyEnum = source.keys();
    while (keyEnum.hasMoreElements()) {
      String key = (String) keyEnum.nextElement();
      // source.get adds an empty section to the source for a key only if it vanished during
      // enumeration; normally it just returns the section.
      Properties list = source.get(key);

      Enumeration elist = list.keys();
      while (elist.hasMoreElements()) {
        String ekey = (String) elist.nextElement();

        // Without overwrite, only properties missing here are filled in, so local edits win. For
        // example, a local name=A is kept over a source name=B.
        if ((getProperty(key, ekey) != null) && (!overwrite))
          continue;

        putProperty(key, ekey, list.getProperty(ekey));
      }
    }
  }

  /**
 * Flush all old values, fetch new ones.
 * @param source <B>Config</B> value object
 */

  public void copy(Config source)
  {
    // The clear fires no events, and copy() itself is not synchronized.
    hashtable.clear();
    Enumeration keyEnum = source.keys();
    while (keyEnum.hasMoreElements()) {
      String key = (String) keyEnum.nextElement();
      // Sections are shared with the source, not cloned, so later edits to a section show through
      // in both configs.
      put(key, source.get(key));
    }
  }

  /**
 * This method registers the indicated property change listener
 * with this object as the event source.
 * @see #removePropertyChangeListener
 * @param listener change listener
 */

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
  {
    changeListeners.addElement(listener);
  }

  /**
 * This method removes the indicated property change listener
 * with this object as the event source.
 * @param listener change listener
 */
  public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
  {
    // A null listener is ignored here, but addPropertyChangeListener stores one without a check,
    // and firing then throws.
    if (listener != null)
      changeListeners.removeElement(listener);
  }

  /**
 * This method fires a change event to the listeners.
 * The listeners receive the event in last-in first-out order
 * as they were added to the event source.
 * A <B>PropertyChangeListener</B> will not receive an event
 * if it is the origin of the event.
 * @param origin origin of event
 * @param keyString event key
 * @param prop any property
 * @param reason event reason
 */

  private void fireChangeEvent(Object origin, String keyString, String prop, String reason)
  {
    // changes without an origin are not reported
    if (origin == null) {
      // Every public overload without an origin passes null, so those changes are silent.
      return;
    }
    Vector list;

    // work on a copy of the listener list taken under the lock
    synchronized (this) {
      // A snapshot lets listeners add or remove listeners while being notified, and keeps
      // callbacks outside the lock.
      list = (Vector) changeListeners.clone();
    }

    // notify in LIFO order
    PropertyChangeEvent evt = new PropertyChangeEvent(origin, keyString, prop, reason);
    for (int i = list.size() - 1; i >= 0; i--) {
      PropertyChangeListener pcl = (PropertyChangeListener) list.elementAt(i);
      // don't notify during "origin" callback
      if (pcl != origin) {
        pcl.propertyChange(evt);
      }
    }
  }

  // renames this icon so its name differs from every config in the vector

  public void makeUniqueName(Vector configVector)
  {
    // Assumes the Icon section has a name; a null name makes nameUsed throw.
    String curName = getProperty(ICON, "name");

    // if there is no conflict then we are done
    if (!nameUsed(curName, configVector))
      return;

    // look for a numbered prefix separated by a colon
    int index = curName.indexOf(":");

    // index will be -1 if the name has no colon
    if (index != -1) {
      // Moves to the first character after the colon, so "2:Host" becomes "Host" before
      // renumbering.
      index++;
      // tokenize the string (separated by a colon)
      StringTokenizer tok = new StringTokenizer(curName, ":");

      // get the first token
      tok.nextToken();

      // Nothing in this block parses a number, so the catch never runs. The tokenizer result is
      // unused.
      try {
        // drop the prefix and keep the text after the colon
        if (index < curName.length()) {

          curName = curName.substring(index);
        }
        // nothing follows the colon
        else
          curName = "";
      }
      catch (NumberFormatException nfe) {
      }
    }

    // loop until we find a unique name
    String bareName = curName;
    int i = 1;
    // Tries "1:bare", "2:bare" and so on until a name is free. For example, if "Host" and "1:Host"
    // are both taken, the result is "2:Host".
    while (nameUsed(curName, configVector)) {
      // prefix the index value to the name and update name
      curName = String.valueOf(i).concat(":").concat(bareName);
      i++;
    }

    // reset the icon name
    putProperty(Config.ICON, "name", curName);
  }

  // are there any other icons in this vector with the same name?
  private boolean nameUsed(String name, Vector configVector)
  {
    boolean result = false;

    for (int i = 0; i < configVector.size(); i++) {
      // Each config in the vector must have an Icon name; a missing one throws
      // NullPointerException. If this config is in the vector, it always matches itself.
      if (((Config) configVector.elementAt(i)).getProperty(Config.ICON, "name").equals(name)) {
        result = true;
        break;
      }
    }

    return result;
  }
}
