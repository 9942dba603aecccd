/*
 * Drives one Macro bean from a row of Play, Record, Pause and Stop buttons and a combo of the
 * session's macros, and forwards terminal input to that bean only while it records. The selection
 * is a name plus a location code. getMacroIOProvider maps that code to the provider that
 * loadSelected reads code from and that saveRecording writes a finished recording to. The local
 * and admin providers are built in the constructor, and the session provider is set from outside.
 * The user provider is rebuilt lazily from row 0 of a recent-locations table, which is kept in a
 * properties file. After each state change, updateButtons recomputes the enabled buttons from the
 * macro's state.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.intf.MacroManagerIntf;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroListPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroRecordPanel;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * The macro manager bean: a bar to play, record, pause and stop macros of the session it is
 * connected to (it learns the session from the terminal's CommEvents), and the macros it knows:
 * those of the session (location 0, kept by the macro IO provider), of the user's own library
 * (1), of the administrator's library (2, a folder or a web library) and of a folder the user
 * picked (3, the first of the recently used user locations). Keys typed, screens marked and
 * GUI actions go to the macro while it records.
 */
public class MacroManager extends HODPanelBean
   implements MacroManagerIntf, CommListener, SendKeyListener, ScreenListener, ScreenMouseListener, GUIListener, HelpSource,
              ActionListener
{
   /**
    * Location codes shared by the getMacroIOProvider switch, setSelectedMacro and
    * generateMacroEditorTitle; any other value maps to no provider.
    */
   public static final int LOC_SESSION = 0;
   public static final int LOC_LOCAL = 1;
   public static final int LOC_SERVER = 2;
   public static final int LOC_USER = 3;
   /**
    * Rows in the recent-locations table; only row 0 backs LOC_USER.
    */
   private static final int USER_LOCS = 3;
   /**
    * Stored beside the local library in the config object folder. Without the .mac extension,
    * MacroLibrary.list never shows it as a macro.
    */
   private static final String USER_LOCS_FILE = "macrolocs.properties";

   /** The locations of the user that could not be found, for the message of the macro list. */
   public String listOfNonExistantMacroLocations = "";

   private final Config config;
   private final Environment env = Environment.createEnvironment();
   private final NCoDMsgLoader nls = new NCoDMsgLoader("hod");
   /**
    * The single bean used for both playing and recording. Its state decides which events are
    * forwarded and which buttons are enabled.
    */
   private final Macro macro = new Macro();
   /**
    * The source of the last CommEvent; handed to the macro before each load or recording, and
    * skipped while still null.
    */
   private Object session;
   private MacroIOProvider sessionIO;
   private MacroLibraryIOProvider localIO;
   private MacroLibraryIOProvider serverIO;
   /**
    * Created on first use by getMacroLibraryIOProvider and set back to null whenever userLocs
    * changes, so it always follows row 0.
    */
   private MacroLibraryIOProvider userIO;
   /**
    * Elements are Properties holding only macroName and macroDescription, in the same order as the
    * combo items.
    */
   private Vector macroList = new Vector();
   private String currentName;
   /**
    * Together with currentName, this is the macro that play loads.
    */
   private int currentLocation = LOC_SESSION;
   private String paramString = "";
   private boolean paramError;
   private boolean expressLogon;
   private boolean reuseCredentials;
   private boolean recordUI;
   /**
    * While true, updateButtons keeps Record disabled whatever the macro's state.
    */
   private boolean elfRecording;
   /**
    * Each row is {path, display name}, most recent first. Rows may be all null, and a later row
    * may be filled while an earlier one is empty.
    */
   private String[][] userLocs = new String[USER_LOCS][2];
   private final Vector helpListeners = new Vector();
   /**
    * Tracked here so dispose can detach from the macro every listener this manager attached.
    */
   private final Vector runtimeListeners = new Vector();
   private int helpContext;
   private Frame frame;
   private MacroListPanel listPanel;

   private final JButton playButton;
   private final JButton recordButton;
   private final JButton pauseButton;
   private final JButton stopButton;
   private final JComboBox macroChoice = new JComboBox();

   /** A manager with no configuration: the user's own library only. */
   public MacroManager()
   {
      // With no config there are no library settings: no admin library, and single sign-on reports
      // false.
      this(null);
   }

   public MacroManager(Config config)
   {
      super();
      this.config = config;
      setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
      // Buttons are added to the flow layout in call order, so the combo ends up after Stop.
      playButton = button("KEY_PLAY_MACRO", "play");
      recordButton = button("KEY_RECORD_MACRO", "record");
      pauseButton = button("KEY_PAUSE_MACRO", "pause");
      stopButton = button("KEY_STOP_MACRO", "stop");
      add(macroChoice);
      macroChoice.addActionListener(this);
      // getMacroLocalSupport always returns true, so the local provider always exists.
      if (getMacroLocalSupport())
         localIO = new MacroLibraryIOProvider(env, LOC_LOCAL, getMacroLocalPath(), true);
      if (getMacroServerSupport())
         serverIO = new MacroLibraryIOProvider(env, LOC_SERVER, getMacroServerPath(), !isWebLibrary());
      loadUserLocs();
      // Run last so the buttons start out matching the macro's initial state.
      updateButtons();
   }

   private JButton button(String key, String command)
   {
      JButton b = new JButton(nls.get(key));
      // The action command, not the label, is what actionPerformed dispatches on, so translated
      // labels do not affect routing.
      b.setActionCommand(command);
      b.addActionListener(this);
      add(b);
      return b;
   }

   protected void init()
   {
   }

   protected Properties initDefaults()
   {
      return new Properties();
   }

   public String getTraceName()
   {
      return "MacroManager";
   }

   public Environment getEnvironment()
   {
      return env;
   }

   // *** the macro bean

   public Macro getMacroBean()
   {
      return macro;
   }

   public int getState()
   {
      return macro.getState();
   }

   /** Loads the selected macro (once) and plays it, or goes on when it was paused. */
   public void play()
   {
      // A paused playback resumes where it stopped instead of reloading. Any other state reloads
      // the selected macro's code on every Play.
      if (macro.getState() == Macro.STATE_PLAY_PAUSED) {
         macro.play();
         updateButtons();
         return;
      }
      if (!loadSelected())
         return;
      macro.play();
      updateButtons();
   }

   private boolean loadSelected()
   {
      // No selection fails silently; every later failure shows a message box.
      if (currentName == null)
         return false;
      // An unknown location, or LOC_USER with no recent location, gives a null provider and ends
      // in the not-found message.
      MacroIOProvider io = getMacroIOProvider(currentLocation);
      Properties p = io == null ? null : io.getMacro(currentName);
      String code = p == null ? null : p.getProperty("code");
      if (code == null) {
         showMessageBox(nls.get("KEY_ERROR"), nls.get("KEY_MACRO_NOT_FOUND") + " " + currentName);
         return false;
      }
      try {
         // The session must be set before setMacro so the parsed macro is bound to the current
         // terminal.
         if (session != null)
            macro.setSession(session);
         macro.setMacro(code);
         return true;
      } catch (MacroException e) {
         showMessageBox(nls.get("KEY_ERROR"), e.getMessage());
         return false;
      }
   }

   /** Records a new macro of the session, named and described first in the record dialog. */
   public void record()
   {
      // A paused recording resumes without asking again for a name.
      if (macro.getState() == Macro.STATE_RECORD_PAUSED) {
         macro.record();
         updateButtons();
         return;
      }
      final MacroRecordPanel p = new MacroRecordPanel(nls, false, this);
      final JDialog d = new JDialog(frame, nls.get("KEY_RECORD_MACRO"), true);
      // A one-element array so the anonymous listener can report which button closed the dialog.
      // Closing the window leaves it false, the same as Cancel.
      final boolean[] ok = new boolean[1];
      ActionListener close = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            ok[0] = e.getSource() == p.btnOK;
            d.dispose();
         }
      };
      p.btnOK.addActionListener(close);
      p.btnCancel.addActionListener(close);
      d.getContentPane().add(p);
      d.pack();
      d.setLocationRelativeTo(frame);
      // The dialog is modal, so this blocks until the listener disposes it; ok[0] is set by then.
      d.setVisible(true);
      // Cancel or a blank name starts nothing.
      if (!ok[0] || p.getName().trim().length() == 0)
         return;
      try {
         // A failure to set the description is only logged; recording still starts.
         macro.setMacroDescription(p.getDescription());
      } catch (Exception e) {
         logException("record", e);
      }
      record(p.getName().trim(), null);
   }

   /** Records a macro of the name into the library (null = the session's macros). */
   public void record(String name, String library)
   {
      // Setup failures are logged and recording starts anyway, so events are still captured.
      try {
         if (session != null)
            macro.setSession(session);
         if (name != null)
            macro.setMacroName(name);
      } catch (Exception e) {
         logException("record", e);
      }
      currentName = name;
      currentLocation = library == null ? LOC_SESSION : LOC_LOCAL;
      macro.record();
      updateButtons();
   }

   public void pause()
   {
      macro.pause();
      updateButtons();
   }

   /** Stops; a recording is kept as a macro of the session (or of the library it was recorded for). */
   public void stop()
   {
      // Read before stop() because stopping changes the state. An appending macro is not in this
      // check, so stopping it does not save here.
      boolean recording = macro.getState() == Macro.STATE_RECORDING || macro.getState() == Macro.STATE_RECORD_PAUSED;
      macro.stop();
      if (recording)
         saveRecording();
      updateButtons();
   }

   private void saveRecording()
   {
      // A null recording leaves the stores and the list untouched.
      String code = macro.getMacro();
      if (code == null)
         return;
      String name = macro.getMacroName();
      // A default name comes from the list length: with two session macros listed, an unnamed
      // recording becomes macro3.
      if (name == null || name.length() == 0)
         name = "macro" + (macroList.size() + 1);
      Properties p = new Properties();
      p.put("macroName", name);
      p.put("macroDescription", macro.getMacroDescription() == null ? "" : macro.getMacroDescription());
      p.put("code", code);
      MacroIOProvider io = getMacroIOProvider(currentLocation);
      // With no provider for the location the recording is not stored. At LOC_SESSION its name
      // still enters the list.
      if (io != null)
         io.putMacro(p);
      if (currentLocation == LOC_SESSION)
         addToMacroInfo(p);
      // Set last because refilling the combo in addToMacroInfo also changes currentName through
      // actionPerformed.
      currentName = name;
   }

   public void addMacroRuntimeListener(MacroRuntimeListener l)
   {
      // Tracked only when the macro accepted it, so dispose never removes a listener that was
      // never added.
      try {
         macro.addMacroRuntimeListener(l);
         runtimeListeners.addElement(l);
      } catch (MacroException e) {
         logException("addMacroRuntimeListener", e);
      }
   }

   public void removeMacroRuntimeListener(MacroRuntimeListener l)
   {
      try {
         // Dropped from tracking even when the macro throws, so dispose does not try it again.
         macro.removeMacroRuntimeListener(l);
      } catch (MacroException e) {
         logException("removeMacroRuntimeListener", e);
      }
      runtimeListeners.removeElement(l);
   }

   public void addMacroParseListener(MacroParseListener l) throws MacroException
   {
      macro.addMacroParseListener(l);
   }

   // *** events of the terminal

   /** The session comes from the terminal's communication events. */
   public void CommEvent(CommEvent e)
   {
      // The session is recorded before forwarding, so it is kept even when the macro throws.
      session = e.getSource();
      try {
         macro.CommEvent(e);
      } catch (RuntimeException ex) {
         // Runtime failures in the macro are logged rather than thrown back into the terminal's
         // event dispatch.
         logException("CommEvent", ex);
      }
   }

   public void sendKeys(SendKeyEvent e)
   {
      // During playback or when idle, typed keys are dropped; the same holds for the screen and
      // mouse events below.
      if (isRecording())
         macro.sendKeys(e);
   }

   public void boxSelected(ScreenEvent e)
   {
      if (isRecording())
         macro.boxSelected(e);
   }

   public void boxUnSelected(ScreenEvent e)
   {
      if (isRecording())
         macro.boxUnSelected(e);
   }

   public void URLSelected(ScreenEvent e)
   {
   }

   public void mouseEvent(ScreenMouseEvent e)
   {
      if (isRecording())
         macro.mouseEvent(e);
   }

   /** A clipboard action while recording is recorded as its key (for example [paste]). */
   public void GUIEvent(GUIEvent e)
   {
      if (!isRecording())
         return;
      // The event's type string is replayed as a key sequence with this manager as source; events
      // with no type are skipped.
      String key = e.getType();
      if (key != null)
         macro.sendKeys(new SendKeyEvent(this, key, null));
   }

   private boolean isRecording()
   {
      int s = macro.getState();
      // Paused recording states are excluded, so nothing is captured while paused.
      return s == Macro.STATE_RECORDING || s == Macro.STATE_APPENDING;
   }

   // *** the buttons

   public void actionPerformed(ActionEvent e)
   {
      // The combo lists only session macros, so picking from it always resets the location to
      // LOC_SESSION. A null selection, as after clearViewbar, leaves the current choice alone.
      if (e.getSource() == macroChoice) {
         Object o = macroChoice.getSelectedItem();
         if (o != null) {
            currentName = o.toString();
            currentLocation = LOC_SESSION;
         }
         return;
      }
      String c = e.getActionCommand();
      if ("play".equals(c))
         play();
      else if ("record".equals(c))
         record();
      else if ("pause".equals(c))
         pause();
      else if ("stop".equals(c))
         stop();
   }

   private void updateButtons()
   {
      int s = macro.getState();
      // Example: in STATE_PLAY_PAUSED, Play (to resume) and Stop are enabled, and Record and Pause
      // are disabled. Idle enables only Play and Record.
      boolean busy = s == Macro.STATE_PLAYING || s == Macro.STATE_RECORDING || s == Macro.STATE_PLAY_PAUSED
                     || s == Macro.STATE_RECORD_PAUSED || s == Macro.STATE_APPENDING;
      playButton.setEnabled(!busy || s == Macro.STATE_PLAY_PAUSED);
      // elfRecording keeps Record off even when idle.
      recordButton.setEnabled((!busy || s == Macro.STATE_RECORD_PAUSED) && !elfRecording);
      pauseButton.setEnabled(s == Macro.STATE_PLAYING || s == Macro.STATE_RECORDING);
      stopButton.setEnabled(busy);
   }

   public void enableRecordButton(boolean b)
   {
      // A direct override that holds only until the next updateButtons call; the same is true of
      // enableStopButton and setELFButtons.
      recordButton.setEnabled(b);
   }

   public void enableStopButton(boolean b)
   {
      stopButton.setEnabled(b);
   }

   /** While an express logon macro is recorded, only Stop may be used. */
   public void setELFButtons(boolean b)
   {
      // Stop is left untouched.
      playButton.setEnabled(b);
      recordButton.setEnabled(b);
      pauseButton.setEnabled(b);
   }

   public void setELFRecordingState(boolean b)
   {
      elfRecording = b;
      updateButtons();
   }

   public void setButtonTextVisible(boolean visible) throws java.beans.PropertyVetoException
   {
      JButton[] b = { playButton, recordButton, pauseButton, stopButton };
      String[] k = { "KEY_PLAY_MACRO", "KEY_RECORD_MACRO", "KEY_PAUSE_MACRO", "KEY_STOP_MACRO" };
      for (int i = 0; i < b.length; i++) {
         // Hiding the text keeps the label as the tooltip, so icon-only buttons still say what
         // they do.
         b[i].setText(visible ? nls.get(k[i]) : "");
         b[i].setToolTipText(nls.get(k[i]));
      }
   }

   public void setRecordUI(boolean b) throws java.beans.PropertyVetoException
   {
      recordUI = b;
   }

   public void setFrame(Frame f)
   {
      frame = f;
   }

   public void showMessageBox(String title, String message)
   {
      // With no frame set, the dialog is centred on this panel's parent container.
      JOptionPane.showMessageDialog(frame != null ? frame : getParent(), message, title, JOptionPane.INFORMATION_MESSAGE);
   }

   // *** the list of macros and the selection

   public void setMacroIOProvider(MacroIOProvider io)
   {
      sessionIO = io;
   }

   public MacroIOProvider getMacroIOProvider()
   {
      return sessionIO;
   }

   public MacroIOProvider getMacroIOProvider(int location)
   {
      switch (location) {
         case LOC_SESSION: return sessionIO;
         case LOC_LOCAL: return localIO;
         case LOC_SERVER: return serverIO;
         // Goes through getMacroLibraryIOProvider so the user provider is built lazily and follows
         // row 0.
         case LOC_USER: return getMacroLibraryIOProvider(LOC_USER);
         default: return null;
      }
   }

   public MacroLibraryIOProvider getMacroLibraryIOProvider(int location)
   {
      switch (location) {
         case LOC_LOCAL: return localIO;
         case LOC_SERVER: return serverIO;
         case LOC_USER:
            // Built from the most recent path only; null while row 0 has no path.
            if (userIO == null && userLocs[0][0] != null)
               userIO = new MacroLibraryIOProvider(env, LOC_USER, userLocs[0][0], true);
            return userIO;
         default: return null;
      }
   }

   public MacroIOProvider getCurrentMacroIOProvider()
   {
      return getMacroIOProvider(currentLocation);
   }

   /** The session's macros: properties with macroName and macroDescription. */
   public void setMacroList(Vector list) throws java.beans.PropertyVetoException
   {
      fillMacroList(list);
   }

   private void fillMacroList(Vector list)
   {
      // The caller's Vector is kept, not copied, so later changes to it through addToMacroInfo
      // affect the caller's object. Elements that are not Properties make this throw
      // ClassCastException.
      macroList = list == null ? new Vector() : list;
      // Emptying and refilling the combo fires its action events, so the first name added becomes
      // currentName at LOC_SESSION.
      macroChoice.removeAllItems();
      for (int i = 0; i < macroList.size(); i++)
         macroChoice.addItem(((Properties) macroList.elementAt(i)).getProperty("macroName"));
   }

   public Vector getMacroList()
   {
      return macroList;
   }

   public String getMacroDescFromList(String name)
   {
      for (int i = 0; i < macroList.size(); i++) {
         Properties p = (Properties) macroList.elementAt(i);
         // First match wins; a null name always gives null.
         if (name != null && name.equals(p.getProperty("macroName")))
            return p.getProperty("macroDescription");
      }
      return null;
   }

   public void addToMacroInfo(Properties p)
   {
      // Replacing by name keeps names unique; the new entry goes to the end.
      removeFromMacroInfo(p.getProperty("macroName"));
      Properties info = new Properties();
      info.put("macroName", p.getProperty("macroName"));
      // The code itself is not kept in the list, only its name and description.
      info.put("macroDescription", p.getProperty("macroDescription", ""));
      macroList.addElement(info);
      fillMacroList(macroList);
   }

   public void removeFromMacroInfo(String name)
   {
      // The loop runs backwards so removing an element does not skip the next one. Every entry of
      // that name is removed, and the combo is not refreshed until the next fill.
      for (int i = macroList.size() - 1; i >= 0; i--)
         if (name != null && name.equals(((Properties) macroList.elementAt(i)).getProperty("macroName")))
            macroList.removeElementAt(i);
   }

   /** The macro (its properties, with the code) of the name at the location; null when there is none. */
   public Properties getMacro(String name, int location)
   {
      MacroIOProvider io = getMacroIOProvider(location);
      return io == null ? null : io.getMacro(name);
   }

   public void setSelectedMacro(String name) throws MacroException
   {
      setSelectedMacro(name, currentLocation);
   }

   public void setSelectedMacro(String name, int location) throws MacroException
   {
      setSelectedMacro(name, location, null);
   }

   /** Selects the macro; param gives values to its variables ("name=value;name=value"). */
   public void setSelectedMacro(String name, int location, String param) throws MacroException
   {
      // Checked before any field changes, so an unknown location leaves the old selection in
      // place.
      if (getMacroIOProvider(location) == null)
         throw new MacroException(nls.get("KEY_INVALID_PARM") + ": location " + location);
      currentName = name;
      currentLocation = location;
      paramString = param == null ? "" : param;
      paramError = false;
      if (param != null && param.trim().length() > 0) {
         String[] pairs = param.split(";");
         for (int i = 0; i < pairs.length; i++)
            if (pairs[i].trim().length() > 0 && pairs[i].indexOf('=') <= 0)
               paramError = true;
      }
   }

   public void setSelectedMacroText(String name)
   {
      currentName = name;
      // Choosing a name the combo holds goes through actionPerformed, which also sets the location
      // to LOC_SESSION.
      macroChoice.setSelectedItem(name);
   }

   public String getCurrentMacroName()
   {
      return currentName;
   }

   public int getMacroLocation()
   {
      return currentLocation;
   }

   public void setMacroLocation(int location)
   {
      currentLocation = location;
   }

   public String getParamString()
   {
      return paramString;
   }

   public boolean getParameterErrorStat()
   {
      return paramError;
   }

   public void macroNameChange(String name)
   {
      currentName = name;
   }

   /** Keeps the macro being edited as the selected one. */
   public void commitMacro()
   {
      // Because this goes through the combo, the location becomes LOC_SESSION when the name is in
      // the list.
      setSelectedMacroText(currentName);
   }

   /** After the editor saved, the macro is loaded again when it is played next. */
   public void saveMacroChanges()
   {
      // Only the session list is re-read, to pick up new or renamed macros. Other locations need
      // no refresh because play re-reads the code each time.
      if (currentLocation == LOC_SESSION && sessionIO != null)
         fillMacroList(sessionIO.listMacros());
   }

   public String generateMacroEditorTitle(String name, int location)
   {
      String where;
      switch (location) {
         case LOC_SESSION: where = nls.get("KEY_MACRO_SESSION"); break;
         case LOC_LOCAL: where = nls.get("KEY_MACRO_LOCAL"); break;
         case LOC_SERVER: where = nls.get("KEY_MACRO_SERVER"); break;
         // LOC_USER and any unknown code show the display name of the most recent user location,
         // or nothing when it has none.
         default: where = userLocs[0][1] != null ? userLocs[0][1] : "";
      }
      return nls.get("KEY_MACRO_EDITOR") + " - " + (name == null ? "" : name) + " (" + where + ")";
   }

   public MacroListPanel getMacroListPanel()
   {
      return listPanel;
   }

   public void setMacroListPanel(MacroListPanel p)
   {
      listPanel = p;
   }

   public void clearViewbar()
   {
      // actionPerformed ignores the resulting null selection, so currentName is not cleared.
      macroChoice.setSelectedItem(null);
   }

   // *** logon macros

   public boolean isExpressLogon() { return expressLogon; }
   public void setExpressLogon(boolean b) { expressLogon = b; }
   public boolean isReuseCredentials() { return reuseCredentials; }
   public void setReuseCredentials(boolean b) { reuseCredentials = b; }

   /** Single sign-on is in use when the session's configuration asks for it. */
   public boolean isSingleSignon()
   {
      // Boolean.valueOf accepts "true" in any case; a missing key counts as false.
      return config != null && Boolean.valueOf(config.getProperty("Terminal", "SSOEnabled", "false")).booleanValue();
   }

   // *** libraries

   public boolean getMacroLocalSupport()
   {
      return true;
   }

   public String getMacroLocalPath()
   {
      return env.getConfigObjectDir();
   }

   private Properties libraryConfig()
   {
      // A null config, or no MacroLibrary section, means no admin library.
      return config == null ? null : config.getNoCreate("MacroLibrary");
   }

   public boolean getMacroServerSupport()
   {
      Properties p = libraryConfig();
      // A missing AdminMacroLibrary key gives Boolean.valueOf(null), which is false.
      return p != null && Boolean.valueOf(p.getProperty("AdminMacroLibrary")).booleanValue();
   }

   private boolean isWebLibrary()
   {
      Properties p = libraryConfig();
      return p != null && "web".equalsIgnoreCase(p.getProperty("MacroLibraryType"));
   }

   public String getMacroServerPath()
   {
      Properties p = libraryConfig();
      if (p == null)
         return null;
      // A web library is located by ListURL, any other by LANPath; either may be null when its key
      // is absent.
      return isWebLibrary() ? p.getProperty("ListURL") : p.getProperty("LANPath");
   }

   /** A web library can be read only. */
   public boolean isWebServLib(int location)
   {
      return location == LOC_SERVER && isWebLibrary();
   }

   public boolean isExistingPath(String path)
   {
      return path != null && new File(path).isDirectory();
   }

   public boolean isWritable(String path)
   {
      return path != null && new File(path).canWrite();
   }

   /** True when some user location could not be found (listed in listOfNonExistantMacroLocations). */
   public boolean printIfError()
   {
      // Rows with no path are skipped. Example: two missing paths A and B give "A, B" and true.
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < USER_LOCS; i++)
         if (userLocs[i][0] != null && !isExistingPath(userLocs[i][0]))
            sb.append(sb.length() > 0 ? ", " : "").append(userLocs[i][0]);
      listOfNonExistantMacroLocations = sb.toString();
      return sb.length() > 0;
   }

   // *** the user's recently used locations (path, name), most recent first

   public String[][] getUserLocs()
   {
      return userLocs;
   }

   private File userLocsFile()
   {
      return new File(env.getConfigObjectDir(), USER_LOCS_FILE);
   }

   public void loadUserLocs()
   {
      // A fresh array is built and swapped in at the end, so arrays returned earlier by
      // getUserLocs keep the old rows.
      String[][] l = new String[USER_LOCS][2];
      Properties p = new Properties();
      try (InputStream in = new FileInputStream(userLocsFile())) {
         p.load(in);
      } catch (IOException e) {
         // no locations yet
      }
      for (int i = 0; i < USER_LOCS; i++) {
         l[i][0] = p.getProperty("path" + i);
         l[i][1] = p.getProperty("name" + i);
      }
      userLocs = l;
      // Forces the user provider to be rebuilt from the new row 0.
      userIO = null;
   }

   public void writeUserLocs()
   {
      Properties p = new Properties();
      for (int i = 0; i < USER_LOCS; i++) {
         // Rows without a path are skipped but keep their index, so the table loads back in the
         // same positions. A null name is written as empty, since Properties cannot hold null.
         if (userLocs[i][0] != null) {
            p.put("path" + i, userLocs[i][0]);
            p.put("name" + i, userLocs[i][1] == null ? "" : userLocs[i][1]);
         }
      }
      try (OutputStream out = new FileOutputStream(userLocsFile())) {
         p.store(out, "macro locations");
      } catch (IOException e) {
         // A write failure is only logged; the in-memory table is unchanged.
         logException("writeUserLocs", e);
      }
   }

   /** Puts a new location first; the oldest drops off. */
   public String[][] newUserLoc(String path, String name)
   {
      // Rows are moved by reference. Example: [A,B,C] becomes [new,A,B] and C is dropped.
      // Duplicates are not removed, and nothing is saved until writeUserLocs.
      for (int i = USER_LOCS - 1; i > 0; i--)
         userLocs[i] = userLocs[i - 1];
      userLocs[0] = new String[] { path, name };
      userIO = null;
      return userLocs;
   }

   /** Moves the location at index to the front. */
   public String[][] mruShift(String path, String name, int index)
   {
      if (index < 0 || index >= USER_LOCS)
         return userLocs;
      // Only rows above the index move down. Example: index 1 turns [A,B,C] into [new,A,C]. The
      // path and name passed in are stored; row index's old content is overwritten.
      for (int i = index; i > 0; i--)
         userLocs[i] = userLocs[i - 1];
      userLocs[0] = new String[] { path, name };
      userIO = null;
      return userLocs;
   }

   public String[][] delUserLoc(int index)
   {
      if (index < 0 || index >= USER_LOCS)
         return userLocs;
      // Example: deleting index 0 turns [A,B,C] into [B,C,empty]. The last row gets a fresh
      // two-null array so it is not shared with the row above.
      for (int i = index; i < USER_LOCS - 1; i++)
         userLocs[i] = userLocs[i + 1];
      userLocs[USER_LOCS - 1] = new String[2];
      userIO = null;
      return userLocs;
   }

   // *** help

   public void addHelpListener(HelpListener l)
   {
      if (!helpListeners.contains(l))
         helpListeners.addElement(l);
   }

   public void removeHelpListener(HelpListener l)
   {
      helpListeners.removeElement(l);
   }

   public Vector getHelpListeners()
   {
      return helpListeners;
   }

   public boolean isHelpEnabled()
   {
      return !helpListeners.isEmpty();
   }

   public void setHelpContext(int c)
   {
      helpContext = c;
   }

   public void fireHelpEvent()
   {
      // Dispatching from a copy lets listeners add or remove themselves during a help request; the
      // copy is walked last to first.
      Vector v = (Vector) helpListeners.clone();
      HelpEvent he = new HelpEvent(this, helpContext);
      for (int i = v.size() - 1; i >= 0; i--)
         ((HelpListener) v.elementAt(i)).helpRequest(he);
   }

   public synchronized void dispose()
   {
      // Playback, recording and appending are stopped directly, not through stop(), so an
      // unfinished recording is not saved. Paused states are not stopped here.
      if (isRecording() || macro.getState() == Macro.STATE_PLAYING)
         macro.stop();
      for (int i = 0; i < runtimeListeners.size(); i++) {
         try {
            // Failures are ignored so the remaining listeners are still detached.
            macro.removeMacroRuntimeListener((MacroRuntimeListener) runtimeListeners.elementAt(i));
         } catch (MacroException e) {
            // already gone
         }
      }
      runtimeListeners.removeAllElements();
      helpListeners.removeAllElements();
      super.dispose();
   }
}
