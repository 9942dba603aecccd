/*
 * Shows an FTP session as two DirectoryViewer panels side by side, local first and remote second,
 * and turns user operations into FTPCommandEvents for the command listeners. The local viewer is
 * filled by listing the file system directly. Either viewer can also be filled from
 * FTPFileListEvents, and status and file-list events are passed on to the screen listeners.
 * remoteSelected picks the side that chdir, delete, rename, selection and copy act on, while
 * upload and download always read the local and remote selections respectively. init creates the
 * listener vectors and viewers, which every other method relies on.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.FunctionListener;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandListener;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListListener;
import com.ibm.eNetwork.beans.HOD.event.FTPScreenListener;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusListener;
import com.ibm.eNetwork.beans.HOD.event.HODEvent;

import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * The visible part of an FTP session: a local and a remote directory viewer side by side. The
 * local side is read from the file system here; the remote side shows the file lists the session
 * reports. The file operations (upload, download, chdir, mkdir, delete, rename, quote, refresh,
 * stop) become FTPCommandEvents for the command listeners (the FTPTerminal, which passes them to
 * the session), carrying the selected entries of the side they act on.
 */
public class FTPScreen extends HODPanelBean
      implements PropertyChangeListener, FTPStatusListener, FTPFileListListener
{
   private static final String TRACE_NAME = "FTPScreen";

   /** Command names of the FTPCommandEvents (the same as FTPTransferListManager and ProgressQueue use). */
   public static final String CMD_PUT = "putFile";
   public static final String CMD_GET = "getFile";
   public static final String CMD_PUT_AS = "putFileAs";
   public static final String CMD_GET_AS = "getFileAs";
   public static final String CMD_CHDIR = "chdir";
   public static final String CMD_MKDIR = "mkdir";
   public static final String CMD_DELETE = "delete";
   public static final String CMD_RENAME = "rename";
   public static final String CMD_QUOTE = "quote";
   public static final String CMD_REFRESH = "refresh";
   public static final String CMD_ABORT = "abort";

   /**
    * Created in init and shared by both viewers.
    */
   private Environment env;
   private DirectoryViewer localViewer;
   private DirectoryViewer remoteViewer;
   private boolean remoteSelected;
   /**
    * Copied into every FTPCommandEvent fired, so it applies to all later commands until it is set
    * again.
    */
   private boolean addToTransferList;
   private String lastStatus = "";
   /**
    * The fire methods iterate over an array snapshot of these vectors, so a listener may add or
    * remove listeners while it is being called.
    */
   private Vector commandListeners;
   private Vector screenListeners;
   private Vector functionListeners;

   public FTPScreen()
   {
      super();
   }

   public FTPScreen(Properties props) throws PropertyVetoException
   {
      super(props);
   }

   /** A screen that shares the properties of its owner (FTPTerminal) and sends events as it. */
   public FTPScreen(Object src, Properties props)
   {
      // A null props is replaced by an empty Properties.
      super(src, props == null ? new Properties() : props);
   }

   public static Properties defaults()
   {
      return FTPScreenDefaults.defaults();
   }

   protected Properties initDefaults()
   {
      return FTPScreen.defaults();
   }

   public String getTraceName()
   {
      return TRACE_NAME;
   }

   protected void init()
   {
      commandListeners = new Vector();
      screenListeners = new Vector();
      functionListeners = new Vector();
      Properties d = FTPScreenDefaults.defaults();
      // Only absent keys receive defaults, so values passed to the constructor win over
      // FTPScreenDefaults.
      for (java.util.Enumeration e = d.keys(); e.hasMoreElements();) {
         Object k = e.nextElement();
         if (properties.get(k) == null)
            properties.put(k, d.get(k));
      }
      env = Environment.createEnvironment();
      localViewer = new DirectoryViewer(env, "LOCAL");
      remoteViewer = new DirectoryViewer(env, "REMOTE");
      localViewer.setFTPScreen(this);
      remoteViewer.setFTPScreen(this);
      setLayout(new GridLayout(1, 2, 4, 0));
      add(localViewer);
      add(remoteViewer);
      String home = properties.getProperty("localHome");
      // localHome is used only when it names an existing directory; otherwise the user.home system
      // property is listed.
      showLocalDirectory(home == null || home.length() == 0 || !new File(home).isDirectory()
            ? System.getProperty("user.home") : home);
   }

   /** Nothing more to set up when the screen is made as a bean (init did it all). */
   public void initAsBean()
   {
   }

   /** Gives a property its new value (firing the change events), for FTPTerminal. */
   protected boolean setProperty(String name, String value) throws PropertyVetoException
   {
      return super.setProperty(name, value);
   }

   public DirectoryViewer getLocalViewer()
   {
      return localViewer;
   }

   public DirectoryViewer getRemoteViewer()
   {
      return remoteViewer;
   }

   // ------------------------------------------------------------------ properties

   public String getView()
   {
      String s = properties.getProperty("FTPview");
      return s == null ? "" : s;
   }

   public void setView(String value) throws PropertyVetoException
   {
      // A null view is stored as an empty string.
      setProperty("FTPview", value == null ? "" : value);
   }

   public String getOPR()
   {
      String s = properties.getProperty("opr");
      // Without an opr property, "PROMPT" is returned.
      return s == null ? "PROMPT" : s;
   }

   public void setOPR(String value) throws PropertyVetoException
   {
      setProperty("opr", value == null ? "PROMPT" : value);
   }

   public boolean isConfirmDelete()
   {
      String s = properties.getProperty("confirmDelete");
      // A missing confirmDelete counts as true; any present text counts as true only when it
      // equals "true", ignoring case.
      return s == null || Boolean.valueOf(s).booleanValue();
   }

   public void setConfirmDelete(boolean value) throws PropertyVetoException
   {
      // Stored as the text "true" or "false", which isConfirmDelete reads back.
      setProperty("confirmDelete", String.valueOf(value));
   }

   public boolean isScreenBusy()
   {
      // A missing FTPscreenBusy reads as false, since Boolean.valueOf(null) is false; checkStatus
      // depends on this.
      return Boolean.valueOf(properties.getProperty("FTPscreenBusy")).booleanValue();
   }

   /** Whether the next transfer is also added to a transfer list. */
   public void setAddToTransferList(boolean value)
   {
      addToTransferList = value;
   }

   public boolean isAddToTransferList()
   {
      return addToTransferList;
   }

   /** True when the remote side is the one the operations act on. */
   public boolean isRemoteSelected()
   {
      return remoteSelected;
   }

   public void setRemoteSelected(boolean remote)
   {
      // Decides which viewer chdir, delete, rename, selectAll, deselectAll, getFileEntries and
      // getCopyInfo use, and whether refresh also re-lists locally.
      remoteSelected = remote;
   }

   public String getLastStatus()
   {
      return lastStatus;
   }

   // ------------------------------------------------------------------ local directory

   /** Shows the entries of a local directory (directories first is left to the viewer's sort). */
   public void showLocalDirectory(String dir)
   {
      if (dir == null)
         return;
      File d = new File(dir);
      // listFiles returns null when the path is not a listable directory; the viewer then shows
      // that path with no entries.
      File[] files = d.listFiles();
      Vector entries = new Vector();
      if (files != null) {
         // One short date-time format in the default locale is made per listing and shared by all
         // its entries.
         DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
         for (int i = 0; i < files.length; i++) {
            File f = files[i];
            boolean isFile = f.isFile();
            // Anything that is not a plain file is shown as a directory with an empty size. The
            // last column is two characters, for example "rw" or "r-".
            entries.addElement(new ViewerEntry(f.getName(), isFile ? ViewerEntry.TYPE_FILE : ViewerEntry.TYPE_DIRECTORY,
                  isFile ? String.valueOf(f.length()) : "", df.format(new Date(f.lastModified())),
                  (f.canRead() ? "r" : "-") + (f.canWrite() ? "w" : "-")));
         }
      }
      // The absolute path is stored, so refresh can pass the viewer's directory back into this
      // method.
      localViewer.setDirectory(d.getAbsolutePath());
      localViewer.setViewerEntries(entries);
   }

   // ------------------------------------------------------------------ session events

   public void propertyChange(PropertyChangeEvent e)
   {
      // Only localHome changes re-list the local side, and a null new value is ignored.
      if ("localHome".equals(e.getPropertyName()) && e.getNewValue() != null)
         showLocalDirectory(e.getNewValue().toString());
   }

   public void FTPStatus(FTPStatusEvent e)
   {
      // A null message is kept as an empty string, so getLastStatus never returns null.
      lastStatus = e.getMessage() == null ? "" : e.getMessage();
      fireScreenEvent(e);
   }

   public void fileList(FTPFileListEvent e)
   {
      ViewerEntry[] list = e.getEntries();
      Vector v = new Vector();
      if (list != null)
         for (int i = 0; i < list.length; i++)
            v.addElement(list[i]);
      // The event's isLocal flag picks the viewer; a null directory keeps that viewer's current
      // path and only its entries are replaced.
      DirectoryViewer viewer = e.isLocal() ? localViewer : remoteViewer;
      if (e.getDirectory() != null)
         viewer.setDirectory(e.getDirectory());
      viewer.setViewerEntries(v);
      fireScreenEvent(e);
   }

   /** Builds the right-click menus of the viewers; the viewers' own menus are used as they are. */
   public void makePopupMenus()
   {
   }

   /** Puts the current directory of the active side into its directory field for editing. */
   public void showDirectoryDialogText()
   {
      DirectoryViewer v = remoteSelected ? remoteViewer : localViewer;
      // Only moves the focus to the active viewer.
      v.requestFocus();
   }

   // ------------------------------------------------------------------ operations

   public void upload() { fire(CMD_PUT, localViewer.getSelectedViewerEntries()); }
   /**
    * Transfers always take the selection of their source side, whatever remoteSelected says; the
    * As variants differ only in the command name.
    */
   public void download() { fire(CMD_GET, remoteViewer.getSelectedViewerEntries()); }
   public void uploadAs() { fire(CMD_PUT_AS, localViewer.getSelectedViewerEntries()); }
   public void downloadAs() { fire(CMD_GET_AS, remoteViewer.getSelectedViewerEntries()); }
   public void chdir() { fire(CMD_CHDIR, activeSelection()); }
   /**
    * mkdir and quote fire with null entries, so their listeners receive no selection.
    */
   public void mkdir() { fire(CMD_MKDIR, null); }
   public void delete() { fire(CMD_DELETE, activeSelection()); }
   public void rename() { fire(CMD_RENAME, activeSelection()); }
   public void quote() { fire(CMD_QUOTE, null); }
   public void refresh()
   {
      // When the local side is active it is re-listed here; the refresh command is fired for
      // either side.
      if (!remoteSelected)
         showLocalDirectory(localViewer.getDirectory());
      fire(CMD_REFRESH, null);
   }
   public void stopTransfer() { fire(CMD_ABORT, null); }

   public void selectAll()
   {
      (remoteSelected ? remoteViewer : localViewer).selectAll();
   }

   public void deselectAll()
   {
      (remoteSelected ? remoteViewer : localViewer).deselectAll();
   }

   /** The selected entries of the active side. */
   public Vector getFileEntries(FTPTerminal terminal)
   {
      // The terminal argument is not used; the result is the active side's selection, never null.
      return activeSelection();
   }

   /** What a copy takes: the side (Boolean, true = remote) and its selected entries. */
   public Object getCopyInfo()
   {
      // Element 0 is the side and element 1 the selection, the order paste reads them back in.
      Vector v = new Vector(2);
      v.addElement(Boolean.valueOf(remoteSelected));
      v.addElement(activeSelection());
      return v;
   }

   /**
    * Pastes what getCopyInfo gave: entries copied on the remote side are downloaded, those of the
    * local side uploaded. The op string ("copy", "cut") is passed on as the event's list flag text.
    */
   public void paste(String op, Object o)
   {
      // Anything that is not a Vector of at least two elements is ignored.
      if (!(o instanceof Vector) || ((Vector) o).size() < 2)
         return;
      Vector info = (Vector) o;
      // Boolean.TRUE.equals counts any first element other than TRUE as the local side, which
      // leads to an upload.
      boolean fromRemote = Boolean.TRUE.equals(info.elementAt(0));
      Vector entries = (Vector) info.elementAt(1);
      // Element 1 must be a Vector, otherwise the cast throws ClassCastException.
      fire(fromRemote ? CMD_GET : CMD_PUT, entries);
   }

   /** True when the screen can take a new operation for the object (it is not busy). */
   public boolean checkStatus(Object object)
   {
      // The argument is not used; the answer depends only on the FTPscreenBusy property.
      return !isScreenBusy();
   }

   private Vector activeSelection()
   {
      Vector v = (remoteSelected ? remoteViewer : localViewer).getSelectedViewerEntries();
      // A null selection from the viewer becomes an empty vector, so the commands that use it
      // never carry null.
      return v == null ? new Vector() : v;
   }

   private void fire(String command, Vector entries)
   {
      FTPCommandEvent e = new FTPCommandEvent(eventSrc, command, entries, addToTransferList);
      // The array snapshot lets a listener remove itself during dispatch without disturbing the
      // loop.
      Object[] a = commandListeners.toArray();
      for (int i = 0; i < a.length; i++)
         ((FTPCommandListener) a[i]).command(e);
   }

   private void fireScreenEvent(HODEvent e)
   {
      Object[] a = screenListeners.toArray();
      for (int i = 0; i < a.length; i++)
         ((FTPScreenListener) a[i]).screenChanged(e);
   }

   // ------------------------------------------------------------------ listeners

   public void addFTPCommandListener(FTPCommandListener l)
   {
      // Null and duplicate listeners are ignored, so each listener receives an event once.
      if (l != null && !commandListeners.contains(l))
         commandListeners.addElement(l);
   }

   public void removeFTPCommandListener(FTPCommandListener l)
   {
      commandListeners.removeElement(l);
   }

   public void addFTPScreenListener(FTPScreenListener l)
   {
      if (l != null && !screenListeners.contains(l))
         screenListeners.addElement(l);
   }

   public void removeFTPScreenListener(FTPScreenListener l)
   {
      screenListeners.removeElement(l);
   }

   /** Function listeners (HOD toolbar/menu functions); kept for the owner, not called here. */
   public void addFunctionListener(FunctionListener l)
   {
      if (l != null && !functionListeners.contains(l))
         functionListeners.addElement(l);
   }

   public void removeFunctionListener(FunctionListener l)
   {
      functionListeners.removeElement(l);
   }

   public void dispose()
   {
      // The viewers are disposed first, then every listener list is emptied, so any fire after
      // dispose reaches no one.
      localViewer.dispose();
      remoteViewer.dispose();
      commandListeners.removeAllElements();
      screenListeners.removeAllElements();
      functionListeners.removeAllElements();
      super.dispose();
   }
}
