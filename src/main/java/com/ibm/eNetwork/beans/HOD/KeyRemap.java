/*
 * init creates an Environment and a DefaultKeyboardRemap owned by this bean, and takes its Data as
 * the one store of mappings. It sets the session type and code page, rebuilds the defaults, and
 * then loadMappings lays the user entries of the properties over them at level 0. Key and action
 * events pass straight to the DefaultKeyboardRemap, which sends SendKeyEvents or calls the group
 * listeners. getProperties writes the key entries back from the Data and not from what was stored,
 * and setProperties resets the Data and reloads it. The editor is built on the first addNotify and
 * edits the same Data. Observers are told of changes through data.notifyChanged, which
 * multi-update mode holds back only in notifyChanged itself.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;
import com.ibm.eNetwork.beans.HOD.keyremap.ui.CustomFunctionEditDialog;
import com.ibm.eNetwork.beans.HOD.keyremap.ui.KeyboardRemapEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Observer;
import java.util.Properties;

/**
 * The keyboard remap bean. Added as key listener of a terminal, it maps the keys typed to host
 * functions (for example Ctrl+V to "[paste]", Enter to "[enter]") and characters and sends them
 * as SendKeyEvents to its send key listeners (the terminal). Functions of other groups (menu,
 * macro, applet, custom) go to the action listeners added for that group. Shown as a panel it is
 * the editor of the mappings.
 * <p>
 * Properties: sessionType, codePage, and one entry per key whose mapping differs from the
 * default: the key (modifier prefix and key code, for example "C86") to its function, or to ""
 * when the key's default mapping was removed.
 */
public class KeyRemap extends HODPanelBean implements KeyListener, ActionListener
{
   private static final String TRACE_NAME = "KeyRemap";
   /**
    * A property such as "nonTypematic.C86" with the value "true" marks key C86 as non typematic,
    * and "false" removes that mark.
    */
   private static final String NON_TYPEMATIC = "nonTypematic.";

   protected Environment env;
   protected DefaultKeyboardRemap keyboardRemap;
   protected Data data;
   private KeyboardRemapEditor editor;
   private Window parentFrame;
   private String sessionName;
   private Panel topPanel;
   private Panel buttonPanel;
   /**
    * Checked only by notifyChanged. addFunction with notify, removeFunction, setProperties, apply
    * and cancel notify the Data directly, even in this mode.
    */
   private boolean multiUpdateMode;

   /** Mapping levels of the key data: the user's own, and the defaults. */
   private static final int LEVEL_USER = 0;
   /**
    * loadMappings and addFunction pass the literal 0, which is LEVEL_USER, so only addMapping with
    * isDefault uses level 2.
    */
   private static final int LEVEL_DEFAULT = 2;

   public KeyRemap()
   {
      super();
   }

   public KeyRemap(Properties props) throws PropertyVetoException
   {
      super(props);
   }

   protected void init()
   {
      env = Environment.createEnvironment();
      keyboardRemap = new DefaultKeyboardRemap(env, this);
      data = keyboardRemap.getKeyMap().getData();
      // Reads the raw properties rather than getProperty, so the type and code page in force at
      // construction are what the remap is built for.
      String type = properties.getProperty("sessionType");
      String cp = properties.getProperty("codePage");
      if (type != null)
         keyboardRemap.setSessionType(type);
      if (cp != null)
         keyboardRemap.setCodePage(cp);
      // Rebuilding before loadMappings puts the user's entries on top of the defaults for this
      // type and code page, not under them.
      keyboardRemap.rebuild();
      loadMappings(properties);
   }

   protected Properties initDefaults()
   {
      Properties p = new Properties();
      p.put("sessionType", "2");
      p.put("codePage", "037");
      return p;
   }

   public String getTraceName()
   {
      return TRACE_NAME;
   }

   // *** the mappings in the properties

   /** Puts the user's mappings of the properties over the defaults. */
   private void loadMappings(Properties p)
   {
      for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
         String name = (String) e.nextElement();
         String value = p.getProperty(name);
         // For example, "nonTypematic.C86" gives the key "C86". Boolean.valueOf is true only for
         // "true", ignoring case, so "yes" or a null value removes the mark.
         if (name.startsWith(NON_TYPEMATIC)) {
            String key = name.substring(NON_TYPEMATIC.length());
            if (Boolean.valueOf(value).booleanValue())
               data.addNonTypematicKey(key, 0);
            else
               data.removeNonTypematicKey(key, 0);
         } else if (isKeyName(name)) {
            // An empty value removes the key's mapping. That is how getProperties saves a key that
            // has no mapping, so a removed default stays removed after a round trip.
            if (value == null || value.length() == 0)
               data.removeMapping(name, 0);
            else {
               // a custom function is known by its mapping alone: its text is its name
               if (value.startsWith(CustomFunctionEditDialog.cfHeader) && data.getGroup(value) == null)
                  data.addFunction(value, data.getCodePageFlags(), Data.CUSTOM, value.substring(CustomFunctionEditDialog.cfHeader.length()), 0);
               data.addMapping(name, value, 0);
            }
         }
      }
      // All entries are applied in one step after the loop.
      data.apply();
   }

   private static boolean isKeyName(String name)
   {
      // Requires one uppercase letter followed by one or more digits. "C86" matches, while "c86",
      // "CS86", "C" and "sessionType" do not, so no ordinary property is taken for a key.
      return name.matches("[A-Z][0-9]+");
   }

   /** Sets sessionType, codePage and the mappings. */
   public void setProperties(Properties props) throws PropertyVetoException
   {
      String type = props.getProperty("sessionType");
      String cp = props.getProperty("codePage");
      // The type and code page are set on the remap before the mappings are reloaded. This does
      // not rebuild the defaults; rebuild does that.
      if (type != null)
         setSessionType(type);
      if (cp != null)
         setCodePage(cp);
      for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
         String n = (String) e.nextElement();
         // Earlier key entries in the properties that props lacks are not removed here. That does
         // not matter, because getProperties rewrites all key entries from the Data.
         if (isKeyName(n) || n.startsWith(NON_TYPEMATIC))
            properties.put(n, props.getProperty(n));
      }
      // The Data is reset before the reload so only the mappings of props remain, and the
      // observers are told once, after loading.
      data.reset();
      loadMappings(props);
      data.notifyChanged(this);
   }

   /** The properties with the mappings in force that differ from the defaults. */
   public Properties getProperties()
   {
      // Key and non typematic entries from the base set are dropped and written again from the
      // Data, so the result always matches the mappings in force.
      Properties p = super.getProperties();
      for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
         String n = (String) e.nextElement();
         if (isKeyName(n) || n.startsWith(NON_TYPEMATIC))
            p.remove(n);
      }
      for (Enumeration e = data.saveKeys(); e.hasMoreElements();) {
         String key = (String) e.nextElement();
         String f = data.getMapping(key);
         // A saved key with no mapping is written as "", which loadMappings reads back as a
         // removal.
         p.put(key, f == null ? "" : f);
      }
      for (Enumeration e = data.saveNonTypematicKeys(); e.hasMoreElements();) {
         String key = (String) e.nextElement();
         p.put(NON_TYPEMATIC + key, String.valueOf(data.isNonTypematicKey(key)));
      }
      return p;
   }

   public void setSessionType(String type) throws PropertyVetoException
   {
      setProperty("sessionType", type);
      keyboardRemap.setSessionType(type);
   }

   public String getSessionType()
   {
      return getProperty("sessionType");
   }

   public void setCodePage(String codePage) throws PropertyVetoException
   {
      setProperty("codePage", codePage);
      keyboardRemap.setCodePage(codePage);
   }

   public String getCodePage()
   {
      return getProperty("codePage");
   }

   /** Builds the default mappings again for the session type and code page, keeping the user's. */
   public void rebuild()
   {
      // The user's mappings are captured before rebuild replaces the defaults, then laid over the
      // new ones. For example, a user mapping of C86 to "[copy]" survives a code page change
      // followed by rebuild.
      Properties p = getProperties();
      keyboardRemap.rebuild();
      loadMappings(p);
   }

   // *** use

   public Data getData()
   {
      return data;
   }

   public DefaultKeyboardRemap getDefaultKeyboardRemap()
   {
      return keyboardRemap;
   }

   /** The text shown for a function. */
   public String getDescription(String function)
   {
      return data.getFunctionText(function, env);
   }

   /** The keys mapped to the function. */
   public Enumeration listMappings(String function)
   {
      return data.getMappings(function);
   }

   /**
    * Adds a function of the group (macro, applet, custom ...) that keys can be mapped to; it is
    * not saved with the properties. With notify the editors are told at once.
    */
   public void addFunction(String function, String stateFlags, String group, String text, boolean notify)
   {
      // The function is added at level 0 and applied at once. Without notify, the caller must call
      // notifyChanged later.
      data.addFunction(function, stateFlags, group, text, 0);
      data.apply();
      if (notify)
         data.notifyChanged(this);
   }

   public void removeFunction(String function)
   {
      // Unlike addFunction, this always notifies, and it ignores multi-update mode.
      data.removeFunction(function, 0);
      data.apply();
      data.notifyChanged(this);
   }

   /** True when the key's current mapping is its default one (not changed by the user). */
   public boolean isDefaultMapping(String hashKey)
   {
      return data.isDefaultMapping(hashKey);
   }

   /** Maps a key (hash key such as "C86") to a function, as a default mapping or the user's own. */
   public void addMapping(String hashKey, String function, boolean isDefault)
   {
      // isDefault selects level 2 and otherwise level 0. Nobody is notified, so the caller calls
      // notifyChanged, which lets many mappings share one notification in multi-update mode.
      data.addMapping(hashKey, function, isDefault ? LEVEL_DEFAULT : LEVEL_USER);
      data.apply();
   }

   /** Removes the user's mapping of a key; its default mapping, if any, is in force again. */
   public void removeMapping(String hashKey)
   {
      // This uses data.resetMapping, not the removeMapping that loadMappings uses for an empty
      // value, and it notifies nobody.
      data.resetMapping(hashKey);
      data.apply();
   }

   /** The group (category) of a function, null when no group holds it. */
   public String getCategory(String function)
   {
      return data.getGroup(function);
   }

   /** The code page flags of the session ("BIDI", "DBCS" ...), "" when none apply. */
   public String getCodePageFlags()
   {
      String s = data.getCodePageFlags();
      // Null from the Data is given as "", so callers can test the flags with indexOf without
      // checking for null.
      return s == null ? "" : s;
   }

   /** Tells the observers (editors, owners) that the mappings changed; not while in multi-update mode. */
   public void notifyChanged(Object source)
   {
      if (!multiUpdateMode)
         data.notifyChanged(source);
   }

   /** While on, notifyChanged tells nobody, so many changes can be made before one notification. */
   public void setMultiUpdateMode(boolean on)
   {
      // Turning the mode off does not send the notification held back. The caller calls
      // notifyChanged afterwards.
      multiUpdateMode = on;
   }

   public boolean isMultiUpdateMode()
   {
      return multiUpdateMode;
   }

   /** Adds a component above the editor (a file options panel ...). */
   public void addToTop(Component c)
   {
      // The panel is created on first use. ensureLayout runs before the add because the NORTH
      // constraint needs a BorderLayout.
      if (topPanel == null) {
         topPanel = new Panel(new FlowLayout(FlowLayout.LEFT));
         ensureLayout();
         add(topPanel, BorderLayout.NORTH);
      }
      topPanel.add(c);
      validate();
   }

   /** Adds a button to the row under the editor (OK, Save, Cancel, Help ...). */
   public void addButton(Component b)
   {
      // The panel is created lazily in the same way as the top panel, but in the SOUTH slot and
      // right aligned.
      if (buttonPanel == null) {
         buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
         ensureLayout();
         add(buttonPanel, BorderLayout.SOUTH);
      }
      buttonPanel.add(b);
      validate();
   }

   private void ensureLayout()
   {
      if (!(getLayout() instanceof BorderLayout))
         setLayout(new BorderLayout());
   }

   /** The key assignment page of the editor; null until the panel is shown. */
   public Object getKeyMapEditor()
   {
      // Null before the first addNotify, since the editor is built there.
      return editor == null ? null : editor.getKeyMapEditor();
   }

   /** The index of the editor page shown (0 key assignment, 1 key repetition), for help. */
   public int getSelectedPanelIndex()
   {
      // Before the editor exists the result is 0, the key assignment page.
      return editor == null ? 0 : editor.getHelpContext();
   }

   public void addSendKeyListener(SendKeyListener l)
   {
      keyboardRemap.addSendKeyListener(l);
   }

   public void removeSendKeyListener(SendKeyListener l)
   {
      keyboardRemap.removeSendKeyListener(l);
   }

   /** Functions of the group go to the listener. */
   public void addActionListener(String group, ActionListener l)
   {
      keyboardRemap.addActionListener(group, l);
   }

   /** Removes the listener from every group. */
   public void removeActionListener(ActionListener l)
   {
      // Every group the Data lists is visited, and CUSTOM is then removed explicitly, so the
      // listener leaves the custom group even when groups() does not include it.
      for (Enumeration e = data.groups(); e.hasMoreElements();)
         keyboardRemap.removeActionListener((String) e.nextElement(), l);
      keyboardRemap.removeActionListener(Data.CUSTOM, l);
   }

   /** A function asked for by another part (for example an applet): sent like a mapped key. */
   public void actionPerformed(ActionEvent e)
   {
      keyboardRemap.actionPerformed(e);
   }

   public void keyPressed(KeyEvent e)
   {
      keyboardRemap.keyPressed(e);
   }

   public void keyReleased(KeyEvent e)
   {
      keyboardRemap.keyReleased(e);
   }

   public void keyTyped(KeyEvent e)
   {
      keyboardRemap.keyTyped(e);
   }

   /**
    * The mappings a reset goes back to: the default mappings of the session type and code page
    * (the administrator's, where a subclass keeps them); null when none.
    */
   public Data getAdminDefaultData()
   {
      // A fresh DefaultKeyboardRemap with no owner is built on every call, so the live remap and
      // its Data are untouched. The local data hides the field.
      DefaultKeyboardRemap d = new DefaultKeyboardRemap(env, null);
      d.setSessionType(getSessionType());
      d.setCodePage(getCodePage());
      d.rebuild();
      Data data = d.getKeyMap().getData();
      data.apply();
      return data;
   }

   /** The plain bean keeps no file; a subclass that saves to one goes back to the default place. */
   public void resetSaveLocation()
   {
   }

   // *** the editor

   public void addObserver(Observer o)
   {
      data.addObserver(o);
   }

   public void deleteObserver(Observer o)
   {
      data.deleteObserver(o);
   }

   public void setParentFrame(Window w)
   {
      parentFrame = w;
   }

   public Window getParentFrame()
   {
      return parentFrame;
   }

   public void setSessionName(String name)
   {
      sessionName = name;
   }

   public String getSessionName()
   {
      return sessionName;
   }

   public void addNotify()
   {
      // The editor is built once, at the first addNotify, with the parent frame set at that
      // moment. A later setParentFrame does not reach an existing editor.
      if (editor == null) {
         editor = new KeyboardRemapEditor(env, data, parentFrame);
         editor.setKeyRemap(this);
         ensureLayout();
         add(editor, BorderLayout.CENTER);
      }
      super.addNotify();
   }

   /** Keeps the edits: they are in force and in the properties. */
   public void apply()
   {
      // The edits are applied to the Data and the observers are told, whatever the multi-update
      // mode.
      data.apply();
      data.notifyChanged(this);
   }

   /** Drops the edits not yet applied. */
   public void cancel()
   {
      // Like apply, this always notifies the observers.
      data.cancel();
      data.notifyChanged(this);
   }

   public void dispose()
   {
      // The remap is disposed first, then every observer is dropped from the Data, editors
      // included, so none is called after dispose. The base class goes last.
      keyboardRemap.dispose();
      data.deleteObservers();
      super.dispose();
   }
}
