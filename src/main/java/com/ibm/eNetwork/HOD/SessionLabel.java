/*
 * Draws a one-line label for a running session and turns clicks, keys and popup-menu choices on it
 * into session actions. The label shows a connected or disconnected image, the session name (cut
 * short with "..." to fit) and the session id. The constructor registers the label as screen,
 * comm, runnable and screen-mouse listener of its session. It also records the label in a static
 * table keyed by the runnable, which jumpToNext and the 5250 printer check use to reach other
 * labels. Menu choices and keys funnel into fireEvent, which dispatches by menu id and notifies
 * SessionLabelListeners. setConnected keeps both popup menus in step with the connection, and
 * stopSession unregisters, disposes and drops the table entry.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTEventProxy;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.TabPanelInterface;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The event handler for Label actions of the sessions.
 */
public class SessionLabel extends HCanvas implements ActionListener,
				     CommListener,
				     RunnableListener,
				     ScreenMouseListener,
				     RunFTP,
				     ScreenListener {


   /**
    * Fixed label height in pixels returned by getPreferredSize; myPaint draws images at y 2 and
    * text on baseline 15 inside it.
    */
   static final int HEIGHT = 20;


   /**
    * Shared by every label and loaded by the first constructor that finds them null; myPaint draws
    * one of the two at the left edge depending on connected.
    */
   private static Image    connectedImage;
   private static Image    disconnectedImage;
   /**
    * Session name and id read once in the constructor; they feed the painted text,
    * getDisplayString and the accessible name.
    */
   private              String     name;
   protected       String     id;
   /**
    * SessionLabelListeners; fireEvent and launchFTP notify a clone of this vector, while the
    * public stopSession, connectSession and disconnectSession walk it directly.
    */
   private              Vector     listeners;
   /**
    * Last known connection state, written only by setConnected and read by myPaint, isConnected
    * and the label popup.
    */
   private              boolean    connected;
   /**
    * Set by processFocusEvent; chooses the highlight or normal text color in myPaint.
    */
   protected       boolean    haveFocus;
   /**
    * Popup shown over the terminal screen; it is created or borrowed from the menu bar only when
    * capability 190 is supported, and every use checks that capability first.
    */
   private              HODPopupMenu menu;
   /**
    * Popup shown over the label itself; always created, so setConnected updates it without a
    * capability check.
    */
   private              HODPopupMenu activeSessionMenu;
   private              Object     icon;
   private              RunnableInterface runnableInterface;
   /**
    * Added as action listener to both popup menus each time one is shown.
    */
   private              AWTEventProxy proxy;

   /**
    * Static map from each RunnableInterface to its label, shared by all labels; filled in the
    * constructor and emptied entry by entry in stopSession.
    */
   private static     Hashtable labelTable  = new Hashtable();
   
   /**
    * When embedded and non-null, displaySession selects the tab titled with getDisplayString()
    * instead of raising a frame.
    */
   protected       TabPanelInterface tabPanel;
   /**
    * Read from the Volatile Embedded config flag; decides how displaySession brings the session
    * forward and whether run-the-same offsets the frame.
    */
   protected       boolean    embedded;
   /**
    * Kept in step by boxSelected and boxUnSelected; mouseEvent uses it to decide whether copy
    * items are offered when copy-only-if-trimmed is on.
    */
   protected       boolean    boxSelected;
   private              Environment env;
   /**
    * Set by close(rs, flag); when true, stopSession skips the exit confirmation dialog.
    */
   private              boolean    isAssociatedPrinter;
   
   /**
    * Used to detect if a double-click has happened.
    */ 
   private              int prevMousePressedClkCnt;
   /**
    * Time in milliseconds of the previous press, used with prevMousePressedClkCnt to detect
    * double-clicks on Unix.
    */
   private              long prevMousePressedWhen;

   /**
    * The session's menu bar when it is an HODMenu, else null; it supplies popupMenuBar, the
    * paste-more item and the text and state mirrored into popup item 55.
    */
   private   HODMenu hodMenu;
   /**
    * Taken from the SessionPanel when there is one and left null otherwise; setConnected treats
    * null as "do not show copy-fields".
    */
   private   FunctionMgr functionMgr;
   /**
    * OK button shared by both confirmation dialogs in stopSession; its action in actionPerformed
    * is what marks closeSession as PROCEED_TO_CLOSE.
    */
   private     HButton confirmExit;
             
   /**
    * Filled from the Icon poppadByRightMouseButton option only when capability 199 is supported;
    * otherwise both flags stay false.
    */
   private           boolean showPoppadByRightMouseButton;
   private           boolean doNothingForRightMouseButton;

   /**
    * stopSession presets closeSession to CANCEL_CLOSE before showing a modal dialog, and only the
    * confirmExit button changes it, so dismissing the dialog any other way counts as cancel.
    */
   private static int PROCEED_TO_CLOSE = 1;   
   private static int CANCEL_CLOSE     = 2;   
   private        int closeSession        = 0;
   
   /**
    * Swapped between the highlight and window colors by focus events and applied on each paint.
    */
   private              Color      backgroundColor = HSystemColor.window;

   /**
    * When non-null, this menu replaces menu for right clicks over the screen; set through
    * setMenuACS.
    */
   private              HPopupMenu menuACS     = null;
   private              JMenuItem  undoMenuItem = null;
   
   /**
    * The menu bar's popup, reused as menu when present so both show the same items.
    */
   private   HODPopupMenu popupMenuBar;

   /**
    * Constructs the label for the session.
    * @param env a reference to the current environment.
    * @param runnableInterface a reference to the session.
    * @param icon a reference to the icon which created the run.
    */
   public SessionLabel(Environment env, RunnableInterface runnableInterface, Object icon) {

      // Stored first because nearly every later step reads the session, its config or its panel
      // through it.
      this.runnableInterface = runnableInterface;

      this.icon = icon;

      this.env = env;

      isAssociatedPrinter = false;

      // Register the label so jumpToNext and the 5250 printer check in stopSession can reach it
      // from any other label.
      labelTable.put(runnableInterface, this);

      // new Boolean(String) is true only for a case-insensitive "true"; a missing value gives
      // false.
      embedded = new Boolean(runnableInterface.getConfig().getProperty("Volatile", "Embedded")).booleanValue();

      // With capability 199 the option maps as follows: "true" shows the pop pad, "none" sets
      // doNothingForRightMouseButton, and any other value (including empty) leaves both false so
      // the normal popup is used.
      if (PkgCapability.hasSupport(199)) {
          String showPoppad = runnableInterface.getConfig().getProperty("Icon"
                                                                ,"poppadByRightMouseButton", "");
         
          showPoppadByRightMouseButton = (new Boolean(showPoppad)).booleanValue();
         
          if (!showPoppadByRightMouseButton) {
              doNothingForRightMouseButton = showPoppad.equalsIgnoreCase("none");
          } else {
              doNothingForRightMouseButton = false;
          }
      }


      // The proxy wraps this label and is attached to the popups when they are shown.
      proxy       = new AWTEventProxy(this);
      listeners   = new Vector();

      // Images are shared by all labels, so load them only once
      if (connectedImage == null) {
         connectedImage  = env.getImage("connected.gif");
         disconnectedImage  = env.getImage("disconnected.gif");
      }

      // Enabling these masks makes AWT deliver focus, key and mouse events to the overridden
      // process methods without any listener.
      enableEvents( AWTEvent.FOCUS_EVENT_MASK |
                    AWTEvent.KEY_EVENT_MASK |
                    AWTEvent.MOUSE_EVENT_MASK );

      SessionInterface si = runnableInterface.getSessionInterface();

      // Registers for box selection events; a session that is not a Terminal throws
      // ClassCastException here, which is swallowed so such sessions still get a label.
      try {

         ((Terminal) si).addScreenListener(this);

      } catch (Exception e) {

      }

      // Only a RunnableSession supplies a menu bar and function manager; for other runnables
      // hodMenu, popupMenuBar and functionMgr stay null.
      if (runnableInterface instanceof RunnableSession) {
          HMenuBar mb = ((RunnableSession) runnableInterface).getHMenuBar();
          if (mb instanceof HODMenu) {
              hodMenu = (HODMenu) mb;
              popupMenuBar = hodMenu.getPopupMenuBar();
          }
          if (runnableInterface.getRunnablePanel() instanceof SessionPanel) {
              functionMgr = ((SessionPanel)runnableInterface.getRunnablePanel()).getFunctionMgr();
          }
      }
      
      // The initial enabled states set here are overwritten by the setConnected call below for
      // every id that call handles.
      if (PkgCapability.hasSupport(190)) {
          if (popupMenuBar != null) {
              menu = popupMenuBar;
          } else {
              menu = new HODPopupMenu(1, env, si.getSessionType());
          }
          menu.setHODPopupEnabled(35, true);
          menu.setHODPopupEnabled(37, true);
          menu.setHODPopupEnabled(38, false);
          menu.setHODPopupEnabled(50, true);
          menu.setHODPopupEnabled(39, true);
          menu.setSession(si.getSession());
      }

      // The label's own popup, built for every session type with the same initial states as the
      // screen popup.
      activeSessionMenu = new HODPopupMenu(3, env, si.getSessionType());
      
      activeSessionMenu.setHODPopupEnabled(35, true);
      activeSessionMenu.setHODPopupEnabled(37, true);
      activeSessionMenu.setHODPopupEnabled(38, false);
      activeSessionMenu.setHODPopupEnabled(39, true);
      activeSessionMenu.setSession(si.getSession());

      // Comm events drive CommEvent(), which keeps the connected flag, menus and image current.
      si.addCommListener(this);


      runnableInterface.addRunnableListener(this);
      // Name and id must be read before setConnected, painting and setAccessName use them.
      name = si.getSessionName();
      id   = si.getSessionID();

      // Has to come after menu, activeSessionMenu and functionMgr are assigned, since setConnected
      // enables items on both menus and asks functionMgr about copy-fields.
      setConnected(si.isCommStarted());

      if (si instanceof Terminal) ((Terminal)si).addScreenMouseListener(this);

      // In an HOD session the runnable only gets addNotify. Otherwise its own frame is packed and
      // shown, but only when neither the runnable's Volatile Embedded flag (read through
      // removeProperty) nor the icon's Embedded entry is "true".
      if (env.isHODSession()) {

         runnableInterface.addNotify();

      } else if (!new Boolean(
                   runnableInterface.getConfig().removeProperty("Volatile", "Embedded")).booleanValue() &&
          !new Boolean(
                        (String) ((Icon) icon).getConfig().get("Icon").get("Embedded")).booleanValue()
            ){

         runnableInterface.getRunnableFrame().pack();

         if (runnableInterface.getRunnableFrame() instanceof SessionFrame) {

             // When the config asks for a visible scratch pad and none exists yet, it is shown and
             // function 219 is checked in the menu to match.
             if ((new Boolean(runnableInterface.getConfig().getProperty("Icon", "scratchPadVisible"))).booleanValue()) {
               if (((SessionFrame) runnableInterface.getRunnableFrame()).getScratchPad() == null) {

                    ((SessionFrame) runnableInterface.getRunnableFrame()).showScratchPad();
                    ((SessionPanel) ((SessionFrame) runnableInterface.getRunnableFrame()).getRunnablePanel()).getFunctionMgr().checkFunction((short) 219, true);
               }
            }
         }

         if (runnableInterface.getRunnableFrame() instanceof SessionFrame) {

            // Screen history is created only once: the simple-type and archive flags and the
            // archive location all come from config, then function 224 is checked.
            if ((new Boolean(runnableInterface.getConfig().getProperty("Icon", "screenHistory")).booleanValue()) ) {

                if (((SessionPanel) ((SessionFrame) runnableInterface.getRunnableFrame()).getRunnablePanel()).screenHistory == null) {

                   ((SessionPanel) ((SessionFrame) runnableInterface.getRunnableFrame()).getRunnablePanel()).getHistoryScreens(
                                   (new Boolean(runnableInterface.getConfig().getProperty("Icon", "screenHistoryTypeSimple"))).booleanValue()
                                 , (new Boolean(runnableInterface.getConfig().getProperty("Icon", "screenHistoryArchive"))).booleanValue()
                                 , ((SessionPanel) ((SessionFrame) runnableInterface.getRunnableFrame()).getRunnablePanel()).getFunctionMgr().config.getProperty("Icon", "screenHistoryArchiveLocation"));

                   ((SessionPanel) ((SessionFrame) runnableInterface.getRunnableFrame()).getRunnablePanel()).getFunctionMgr().checkFunction((short) 224, true);
                }
            }
         }

         // The frame is shown last, after any scratch pad or screen history has been set up.
         runnableInterface.getRunnableFrame().show();
      }

      // Accessible name built from the NLS pattern with the session name and id.
      setAccessName(env.nls("KEY_SESSION_ARGS", name, id));

      //Initialize the confirmExit button used to confirm exiting the application in the
      //case of 5250 with attached printer(s).
      confirmExit = new HButton(env.nls("KEY_OK"));
      // This label handles the OK button itself so actionPerformed can record the choice before
      // the modal dialog returns.
      confirmExit.addActionListener(this);
      confirmExit.setAccessDesc(env.getMessage("hod", "KEY_CONFIRM_END_SESSION_DESC"));
   }

   /**
    * Called upon the selection of the rectangle/box of the screen.
    */
   public void boxSelected(ScreenEvent e) {
      // Read by mouseEvent when it builds the screen popup.
      boxSelected = true;
   }
   
   /**
    * Called upon the deselection of the rectangle/box of the screen.
    */
   public void boxUnSelected(ScreenEvent e) {
      boxSelected = false;
   }

   /**
    * Called upon the selection of a URL on the screen.
    */
   public void URLSelected(ScreenEvent e) {
   }

   /**
    * Joins name and id with " - "; for name "Session A" and id "A" it gives "Session A - A", used
    * as tab title and in the exit dialog.
    */
   public String getDisplayString() {
      return name + " - " + id;
   }

   public String getID() {
      return id;
   }


   /**
    * Accessor to the icon instance.
    */
   public Object getIcon() {
      return icon;
   }

   /**
    * Accessor to the session instance.
    */
   public SessionInterface getSessionInterface() {
      return runnableInterface.getSessionInterface();
   }

   /**
    * Accessor to the session instance.
    */
   public RunnableInterface getRunnableInterface() {
      return runnableInterface;
   }

   /**
    * Adds a listener for the events of this label.
    */
   public void addSessionLabelListener (SessionLabelListener listener) {

      // Vector.addElement does not check for duplicates, so a listener added twice is notified
      // twice; removeElement drops only the first match.
      listeners.addElement(listener);
   }

   /**
    * Removes a listener for the events of this label.
    */
   public void removeSessionLabelListener (SessionLabelListener listener) {

      listeners.removeElement(listener);
   }

   /**
    * Used to update or fix the setting according to the current status
    * of connection or disconnection.
    */
   protected void setConnected(boolean connected) {
     // Any NullPointerException during the update is logged as a warning and not rethrown, so the
     // menus may be left partly updated.
     try {
      this.connected = connected;

      boolean associatedPrinter = false;

      // Copy-fields-as-table (item 57) is offered only when the session is a Terminal with that
      // option on and functionMgr exists and allows it.
      boolean showCopyFields = false;
      RunnableInterface ri = this.runnableInterface;
      if(null != ri)
      {
         if(ri.getSessionInterface() instanceof Terminal )
         {
            Terminal ti = (Terminal)ri.getSessionInterface();
            showCopyFields = ti.isCopyFieldsAsTable();            
         }
      }
      
      if( functionMgr == null || !functionMgr.shouldCopyAsFieldsBeShown() ) {
         showCopyFields = false;
      }

      // A print session with a connected associated printer may not be
      // connected or disconnected from here.
      if (Tools.isInstanceOf(ri, "com.ibm.eNetwork.HOD.HostPrintFrame")) {
         associatedPrinter = getAssociatedPrinter();
      }

      // Item 37 is routed by fireEvent to connectSession and 38 to disconnectSession. When
      // connected, 37 is off and 38 is on unless an associated printer is connected, in which case
      // neither is available.
      if (connected) {
         if (PkgCapability.hasSupport(190)) {
            menu.setHODPopupEnabled(37, false);
            if (!associatedPrinter)
               menu.setHODPopupEnabled(38, true);
            else
               menu.setHODPopupEnabled(38, false);
            menu.setHODPopupEnabled(31, true);
            menu.setHODPopupEnabled(22, true);
            menu.setHODPopupEnabled(52,  true);
            menu.setHODPopupEnabled(53,  true);
            menu.setHODPopupEnabled(23, true);
            menu.setHODPopupEnabled(58, true);
            menu.setHODPopupEnabled(54, false);
            menu.setHODPopupEnabled(57, showCopyFields);
         }
         // The label popup gets the same connected states, applied whether or not capability 190
         // is supported.
         activeSessionMenu.setHODPopupEnabled(37, false);
         if (!associatedPrinter)
            activeSessionMenu.setHODPopupEnabled(38, true);
         else
            activeSessionMenu.setHODPopupEnabled(38, false);
         activeSessionMenu.setHODPopupEnabled(31, true);
         activeSessionMenu.setHODPopupEnabled(22, true);
         activeSessionMenu.setHODPopupEnabled(52,  true);
         activeSessionMenu.setHODPopupEnabled(57,  showCopyFields);
         activeSessionMenu.setHODPopupEnabled(58, true);
         activeSessionMenu.setHODPopupEnabled(23, true);

      } else {
         if (PkgCapability.hasSupport(190)) {
            if (!associatedPrinter)
               menu.setHODPopupEnabled(37, true);
            else
               menu.setHODPopupEnabled(37, false);
            menu.setHODPopupEnabled(38, false);
            menu.setHODPopupEnabled(31, false);
            menu.setHODPopupEnabled(55, false);
            menu.setHODPopupEnabled(22, false);
            menu.setHODPopupEnabled(52,  false);
            menu.setHODPopupEnabled(57, false);
            menu.setHODPopupEnabled(58, false);
            menu.setHODPopupEnabled(53,  false);
            menu.setHODPopupEnabled(23, false);
            menu.setHODPopupEnabled(58, false);
            menu.setHODPopupEnabled(54, false);
         }

         if (!associatedPrinter)
            activeSessionMenu.setHODPopupEnabled(37, true);
         else
            activeSessionMenu.setHODPopupEnabled(37, false);
         activeSessionMenu.setHODPopupEnabled(38, false);
         activeSessionMenu.setHODPopupEnabled(31, false);
         activeSessionMenu.setHODPopupEnabled(22, false);
         activeSessionMenu.setHODPopupEnabled(52,  false);
         activeSessionMenu.setHODPopupEnabled(57, false);
         activeSessionMenu.setHODPopupEnabled(23, false);
         activeSessionMenu.setHODPopupEnabled(58, false);
      }
     } catch (NullPointerException ex) {
       LogUtility.logWarning(ex);
     }
   }
   
   /**
    * Get the status of the associated printer for a printer-only session
    * @return true if an associated printer session exists and is connected
    */
    private boolean getAssociatedPrinter() {
  
      // Callers must first confirm the runnable is a HostPrintFrame, as setConnected does, or this
      // cast fails.
      return ((HostPrintFrame)runnableInterface).getAssociatedPrinter();
   }
   
   /**
    * Fits the name into width minus 60 pixels, leaving room for the image on the left and the id
    * on the right. If the whole name fits it is returned as is. Otherwise characters are dropped
    * from the end until the prefix plus "..." fits. Any exception, such as substring failing once
    * cursor goes below zero, returns the full name.
    */
   private String displayString(int width) {
      try {

         int cursor = name.length();

         if ( getFontMetrics(getFont()).stringWidth(name) <= width - 60 )
            return name;
         do {
            cursor --;
         } while (getFontMetrics(getFont()).stringWidth(name.substring(0,cursor)+"...") > width - 60 );
         return name.substring(0,cursor)+"...";

      } catch (Exception e) {

         return name;
      }
   }

   /**
    * Paints the background from the focus state, then the connection image at (0, 2), then the
    * fitted name and the id.
    */
   protected void myPaint(Graphics g) {

      int width  = getSize().width;

      setBackground(backgroundColor);

      // define the color of the text
      if (haveFocus) {
         g.setColor(HSystemColor.textHighlightText);
      } else {
         g.setColor(HSystemColor.textText);
      }

      if (connected)
         g.drawImage(connectedImage, 0, 2, this);
      else
         g.drawImage(disconnectedImage, 0, 2, this);

      // The name is centered: with width 300 and a 100 pixel string, x = 150 - 50 = 100.
      int x = width/2 - g.getFontMetrics().stringWidth(displayString(width))/2;

      // Never start left of 30 so the name does not run over the connection image.
      if ( x < 30 ) x = 30;

      g.drawString(displayString(width), x, 15);
      // The id is drawn at a fixed 30 pixels from the right edge, matching the space displayString
      // reserves.
      g.drawString(" ".concat(id), width - 30, 15);
   }

   /**
    * Lets keyboard traversal reach the label so processKeyEvent can act on Enter, Space, F10 and
    * Delete.
    */
   public boolean isFocusTraversable() {
      return true;
   }

   public Dimension getMinimumSize() {
      return getPreferredSize();
   }

   /**
    * The width follows the parent, so the label must already be inside a container when its size
    * is asked for.
    */
   public Dimension getPreferredSize() {
      return new Dimension(getParent().getSize().width,HEIGHT);
   }

   /**
    * Dispatches a menu id to its action. Listeners are cloned first so one may add or remove
    * itself while being notified.
    */
   protected void fireEvent(int action) {
      Vector    listener = (Vector) listeners.clone();
      boolean   ask      = true;

      switch (action) {
         // Ids 22, 23 and 31 map to copy, paste and cut; the other clipboard ids below map to
         // their function codes in doCutPasteWork.
         case 22:
            doCutPasteWork(6);
            break;

         case 23:
            doCutPasteWork(7);
            break;

         case 31:
            doCutPasteWork(5);
            break;

         case 34:
            displaySession();
            break;

         case 35:
         {
            // Run-the-same shifts this session's saved frame position by 20 pixels before
            // listeners launch the copy. Because the config keeps the new value, frameXpos 100
            // becomes 120 and then 140 on a second run.
            Config config = runnableInterface.getConfig();

            // Offset the frame of the new session from this one
            if( !embedded )
            {
              int X = new Integer (config.getProperty("Icon", "frameXpos")).intValue();
              int Y = new Integer (config.getProperty("Icon", "frameYpos")).intValue();
              config.putProperty("Icon", "frameXpos", String.valueOf(X + 20));
              config.putProperty("Icon", "frameYpos", String.valueOf(Y + 20));
            }

            for(int i=0;i < listener.size();i++) {
               ((SessionLabelListener) listener.elementAt(i)).sessionLabelEvent(this, 0);
            }
            break;
         }

         case 36:
            jumpToNext(runnableInterface);
            break;

         case 37:
            connectSession(listener);
            break;

         case 38:
            disconnectSession(listener);
            break;

         // No break here on purpose: 51 falls through to 39 with ask cleared, so it stops the
         // session without a prompt.
         case 51:
            // stop the session without asking for confirmation
            ask = false;
         case 39:
            stopSession(ask, listener);
            break;

         case 50:
            // The profile is written and the file config saved under a wait cursor; with debug
            // flag 1024L on, the config text is printed first.
            AWTUtil.setWaitCursor(runnableInterface.getRunnableFrame());

            if (env!=null) {
               env.writeProfile();
            
               FileConfig profile = env.getFileConfig();
            
               if (profile!=null) {
               
                  if (env.isDebug(1024L)) 
               
                     System.out.println("Config[Writing]\n"+profile.toString()+"\n");
               
                  profile.save();
               }
            }
         
            AWTUtil.setReadyCursor(runnableInterface.getRunnableFrame());
                  
            break;

         case 52:
            doCutPasteWork(155);
            break;
         case 53:
            doCutPasteWork(79);
            break;
         case 54:
            doCutPasteWork(80);
            break;
         case 55:
            doCutPasteWork(206);
            break;
         case 56:
            doCutPasteWork(220);
            break;
         case 57:
            doCutPasteWork(222);
            break;
         case 58:
            doCutPasteWork(270);
            break;

         default:
            break;
      }
   }
   
   /**
    * The overloads default translate and append to false.
    */
   private void pasteFromClipboard(){
       pasteFromClipboard(false);
   }
   
   private void pasteFromClipboard(boolean blnTranslate){
       pasteFromClipboard(blnTranslate, false);
   }
   
   private void pasteFromClipboard(boolean blnTranslate, boolean blnAppend)
   {
       SessionInterface sif = runnableInterface.getSessionInterface();
       if(sif instanceof Terminal)
       {
         Terminal ti = (Terminal)sif;
         ti.pasteFromClipboard(blnTranslate, blnAppend);
         
         // Item 80 in the menu bar stays enabled only while more paste data remains and the paste
         // was not an append.
         if(hodMenu != null){
             hodMenu.enableMenuItem((short) 80, 
                                    ti.isMorePasteDataAvailable() && !blnAppend);
         }
       }
   }

   /**
    * Works only for Terminal sessions; for any other session type every command is ignored. Each
    * clipboard case records its undo state on functionMgr before touching the clipboard, while 206
    * and 220 are passed to functionMgr as FunctionEvents.
    */
   private void doCutPasteWork(int cmd)
   {
      SessionInterface si = runnableInterface.getSessionInterface();
      if(si instanceof Terminal)
      {
         Terminal ti = (Terminal)si;
         switch(cmd)
         {
             
            case 5:
               functionMgr.setUndoState(6);
               ti.cutToClipboard();
               break;
            case 6:
               functionMgr.setUndoState(1);
               ti.copyToClipboard();
               break;
            case 7:
               functionMgr.setUndoState(7);
               pasteFromClipboard();
               break; 
            case 79:
               functionMgr.setUndoState(4);
               ti.copyToClipboard(true);
               break;
            case 80:
               functionMgr.setUndoState(9);
               pasteFromClipboard(true);
               break;    
            case 155:
               functionMgr.setUndoState(2);
               ti.copyToClipboardAsTable();// use default table format 
               break;
            case 206:
                functionMgr.HODFunction(new FunctionEvent(this, FunctionEvent.INTERNAL, "", 206, false));
                break;
            case 220:
                functionMgr.HODFunction(new FunctionEvent(this, FunctionEvent.MENU_ACTION, "", 220, false));
                break;
            case 222:
               functionMgr.setUndoState(3);
               ti.copyToClipboardAsTable(true /*blnCopyFieldsToTable*/);
               break;
            case 270:
               functionMgr.setUndoState(8);
               pasteFromClipboard(false, true);
               break;         
            default:
               break;
         }
      }         
   }

   protected void processFocusEvent(FocusEvent event) {

      // Any focus event other than FOCUS_GAINED, including a lost focus, clears the focus state.
      haveFocus = event.getID() == FocusEvent.FOCUS_GAINED ;
      backgroundColor = (haveFocus ? HSystemColor.textHighlight : HSystemColor.window);
      repaint();
   }

   /**
    * Used for handling the mouse events.
    */
   protected void processMouseEvent(MouseEvent event) {

      // A popup trigger shows the label popup at the pointer. The background is swapped on Unix
      // while it is up, and processing stops without the click handling below.
      if (event.isPopupTrigger()) {

         Color bg = getBackground();
         
         // On Unix the label is given the window color while the popup is shown
         if( Environment.isUnix() ) setBackground(HSystemColor.window);

         add(activeSessionMenu);
         activeSessionMenu.addActionListener(proxy);
         // setConnected must be called first so that the menu items are set up
         // before the popup menu is shown
         setConnected(connected);
         activeSessionMenu.show(this, event.getX(), event.getY());
         if( Environment.isUnix() ) setBackground(bg);

         return;
      }

      // A double press brings the session forward and consumes the event; a single press only
      // takes focus.
      if (event.getID() == MouseEvent.MOUSE_PRESSED) {
         // On Unix a double-click cannot be detected from the click count,
         // so the previous press is remembered.
         int myClkCnt  = event.getClickCount();
         long myWhen  = event.getWhen();
         
         // On Unix two single-count presses within 500 ms count as a double. With a press at 1000
         // ms and another at 1400 ms, the second becomes count 2. The stored count is then 2, so a
         // third press at 1700 ms stays single.
         if (Environment.isUnix()) {
             if ((myClkCnt == 1)                      &&
                 (prevMousePressedClkCnt == 1)        &&
                 ((myWhen - prevMousePressedWhen) <= 500)) {
                 
                 // the click count of the event itself is left unchanged
                 myClkCnt = 2;
             }
             prevMousePressedWhen  = myWhen;
             prevMousePressedClkCnt = myClkCnt;
         }
          
         if( myClkCnt == 2) {
            displaySession();
            event.consume();
         }else {
            requestFocus();
         }
      }
   }

   /**
    * Brings the session forward in one of three ways. Under WCT, bringToTop is called reflectively
    * with the id. A non-embedded session has its frame restored and raised and gets focus. An
    * embedded one has its tab selected, its parent frame raised and its panel focused.
    */
   public void displaySession() {

      if (Environment.inWCT()) {
         try {
            Method method = Class.forName("com.ibm.eNetwork.HOD.wct.HostOnDemandPlugin")
                                 .getMethod("bringToTop", String.class);
            Object[] args = {getID()};
            if (method != null) {
               // bringToTop is invoked as a static method; any reflection failure is printed and
               // the method still returns without the other paths.
               method.invoke(null, args);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }

      if (embedded && tabPanel != null)
         tabPanel.setSelectedTab(getDisplayString());

      if (!embedded) {
         HFrame frame = runnableInterface.getRunnableFrame();
         if (frame.getState() == Frame.ICONIFIED) {
             frame.setState(Frame.NORMAL);
         }

         AWTUtil.setFrameToFront(frame);

         runnableInterface.requestFocus();

      }
      else if ( runnableInterface.getRunnablePanel()!=null) {

         // Raise the frame holding the session panel
         Frame parentFrame = AWTUtil.findParentFrame(runnableInterface.getRunnablePanel());
         if (null != parentFrame) {
            parentFrame.toFront();
         }
         runnableInterface.getRunnablePanel().requestFocus();
      }

   }

   /**
    * Used for handling and processing the key events.
    */
   protected void processKeyEvent(final KeyEvent evt) {
      // Only KEY_PRESSED is handled, so typed and released events for these keys do nothing here.
      if (evt.getID() == KeyEvent.KEY_PRESSED)
         switch(evt.getKeyCode()) {

            case KeyEvent.VK_ENTER:
               displaySession();
               break;

            case KeyEvent.VK_SPACE:
               evt.consume();
               // Space and F10 fake a released, popup-trigger mouse event at (20, 5), so
               // processMouseEvent opens the label popup as if right-clicked there.
               processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_RELEASED, 0, 0, 20, 5, 1, true));
               break;

            case KeyEvent.VK_F10:
               if ((evt.getModifiers() & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK) {
                  // Shift-F10 is treated the same as F10
               }
               evt.consume();
               processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_RELEASED, 0, 0, 20, 5, 1, true));
               break;

            case KeyEvent.VK_DELETE:
               // Delete goes through fireEvent(39), so the user is asked to confirm if the config
               // requires it.
               fireEvent(39);
               break;

            default:
               break;
         }
   }

   
   public void runTheSame(RunnableInterface rs) {
      // Same path as choosing item 35 from the menu, including the 20 pixel frame offset.
      fireEvent(35);
   }
   
   public void launchFTP(RunnableInterface rs) {
   
      // FTP launch is left to listeners as label event 2.
      Vector listener = (Vector) listeners.clone();
      for(int i=0;i < listener.size();i++) {
         ((SessionLabelListener) listener.elementAt(i)).sessionLabelEvent(this, 2);
      }
   }

   // Brings the next session that is not iconified to the front.
   public void jumpToNext(RunnableInterface rs) {

      // Walks the session order from the one after rs until it comes back to rs. Only the first
      // session that is not iconified is brought forward, and the walk stops there even if that
      // session has no label. If all others are iconified nothing happens.
      for(RunnableSession ri = (RunnableSession) SessionManager.getNextSession(rs); ri != rs;
          ri = (RunnableSession) SessionManager.getNextSession(ri)) {

         if (!ri.isIconified()) {

            SessionLabel sessionLabel = (SessionLabel) labelTable.get(ri);
            
            if (sessionLabel != null)
               sessionLabel.displaySession();
            
            return;
         }
      }
   }

   public void close(RunnableInterface rs, boolean isAssociatedPrinter) {

      // The flag must be stored before fireEvent, since stopSession reads it to skip the exit
      // prompt.
      this.isAssociatedPrinter = isAssociatedPrinter ;

      fireEvent(39);
   }

   public void close(RunnableInterface rs) {
      close(rs, false);
   }

   public void actionPerformed(ActionEvent e){

         // The action command of the menu item holds the menu id
         if ( (e.getSource() == menu) && (PkgCapability.hasSupport(190)) ) {
            System.out.println("Entry point");
            for (Component c : menu.getComponents()) {
               if (c instanceof HMenuItem)
               System.out.println(((HMenuItem)c).getText());
               else 
                  System.out.println("c = " + c.getClass().getName());
            }
            fireEvent(new Integer(e.getActionCommand()));
         } else if( (e.getSource() == activeSessionMenu) ) {
            fireEvent(new Integer(e.getActionCommand()));
         }
          
         else if (e.getSource() == confirmExit) {
            // Fires while the modal dialog is still showing, so stopSession sees PROCEED_TO_CLOSE
            // once show() returns.
            closeSession = PROCEED_TO_CLOSE;  
         }
  
   }

   public void CommEvent(CommEvent e) {

      // The state is re-read from the event source rather than from the event, then repaint swaps
      // the image.
      setConnected(((SessionInterface) e.getSource()).isCommStarted());

      repaint();
   }
   
   public void mouseEvent(ScreenMouseEvent e) {
      
      // Acts on press or release over screen components 3, 4 or 5, and only for a popup trigger
      // with capability 190.
      switch (e.getMouseEvent().getID()) {

         
         case MouseEvent.MOUSE_PRESSED:
         case MouseEvent.MOUSE_RELEASED:
            
            switch (e.getComponent()) {

               case 3:
               case 4:
               case 5:
                  
                  if ( e.getMouseEvent().isPopupTrigger() && (PkgCapability.hasSupport(190)) ){
                     
                     Terminal term = (Terminal) runnableInterface.getSessionInterface();
                     
                     boolean enableCopies;
                     // Copy items are offered when copying does not require trimming or a box is
                     // selected. With copy-only-if-trimmed on and no box, items 31, 22, 52, 57 and
                     // 53 are disabled.
                     enableCopies = (!term.isCopyOnlyIfTrimmed() || boxSelected);
                     
                     menu.setHODPopupEnabled(31, enableCopies);
                     menu.setHODPopupEnabled(22, enableCopies);
                     menu.setHODPopupEnabled(52, enableCopies); 
                     menu.setHODPopupEnabled(57, enableCopies);
                     menu.setHODPopupEnabled(53, enableCopies);
                     
                     boolean showCopyFields = term.isCopyFieldsAsTable();
                     
                     if( !functionMgr.shouldCopyAsFieldsBeShown() )
                         showCopyFields = false;
                     
                     if( !showCopyFields)
                     {
                        menu.setHODPopupEnabled(57, false);
                     }
                     // Item 54 is enabled only while more paste data is waiting.
                     menu.setHODPopupEnabled(54, term.isMorePasteDataAvailable());
                     // Item 55 mirrors the main menu's entry 206, taking both its text and its
                     // enabled state (when the window has such a menu bar).
                     if (hodMenu != null) {
                     boolean enabled = hodMenu.getEnableState((short) 206);
                     String text     = hodMenu.getMenuText((short) 206);
                     menu.getHItem(55).setText(text);
                     menu.setHODPopupEnabled(55, enabled);
                     }
                     // With the pop pad option on, it opens at screen coordinates: the terminal's
                     // screen location plus the event point.
                     if (showPoppadByRightMouseButton) {
                        if((runnableInterface.getRunnablePanel()) instanceof SessionPanel) {
                            SessionPanel sessionPanel = (SessionPanel)(runnableInterface.getRunnablePanel());
                            Point mainLoc = term.getLocationOnScreen();
                            Point compLoc = e.translatePoint();
                            sessionPanel.showPopPad(-1, mainLoc.x + compLoc.x, mainLoc.y + compLoc.y);
                        }
                    } else {
                        if( menuACS != null )
                        {
                           // The "none" setting is honored only when an ACS menu is set; without
                           // one the default popup still shows.
                           if (doNothingForRightMouseButton)
                           {
                              LogUtility.logConfig("Ignoring right mouse button click");
                              return;
                           }
                          
                           if( undoMenuItem != null )
                           {
                              // The undo item's change listeners are told to recompute its enabled
                              // state before the menu appears.
                              ChangeListener cls[] = undoMenuItem.getChangeListeners();
                              
                              // Tell the enable/disable undo feature to update. 
                              for( ChangeListener cl : cls  )
                                 cl.stateChanged( new ChangeEvent( undoMenuItem ) );
                           }
                      
                           com.ibm.eNetwork.HOD.acs.SessionManager.updatePopupWindowMenu( menuACS, term );
                           term.add(menuACS);
                           menuACS.show(term,e.translatePoint().x,e.translatePoint().y);
                           return;
                        }
                        // Default case: the screen popup is attached to the terminal and gets the
                        // proxy as action listener before it is shown.
                        term.add(menu);
                        menu.addActionListener(proxy);

                        menu.show(term, e.translatePoint().x, e.translatePoint().y);
                     }
                  }
            }
            break;

        
      }
   }
   
   /**
    * Used for performing the task of stopping the session.
    * @param ask whether the user is asked to confirm the exit.
    */
   public void stopSession(boolean ask) {
       // Passes the live listeners vector, not a clone as fireEvent does.
       stopSession(ask, listeners);
   }
   

   /**
    * Steps run in order, and a later step can cancel the stop: zip print flush, the 5250 printer
    * check, the exit prompt and the scratch pad save check. After those, the listeners are
    * removed, the session disposed, the table entry dropped and listeners notified.
    */
   protected void stopSession(boolean ask, Vector listener) {

       
       if (runnableInterface.getSessionInterface() instanceof Terminal) {
           if (runnableInterface.getSessionInterface().getSessionType().equals("1")) {
               
               Terminal myTerm = (Terminal) runnableInterface.getSessionInterface();

               if (runnableInterface.getRunnablePanel() instanceof SessionPanel ) {

                   SessionPanel sessionPanel = (SessionPanel) runnableInterface.getRunnablePanel();
                   
                   if (sessionPanel.isZipPrintStarted()) {
                       
                       // For session type "1" with zip print running, the print is marked as
                       // on-exit and the screen collection is checked before anything else.
                       myTerm.setThisPrintingIsOnExit(true);
                       sessionPanel.getZipPrint().checkPrintScreenCollection();

                   }
               }
           }
       }

       
        if ( !Environment.isAcsPackage() &&
          runnableInterface.getSessionInterface().getSessionType().equals("6") ) {
   
            // If it is a 5250 printer session, check associated 5250 display session
            // If exists, prompts confirmation of terminating or canceling the process
   
            // Obtain the 5250 printer session's associated physical device
            String deviceName =
   runnableInterface.getSessionInterface().getECLSession().GetWorkstationID();
   
            // Obtain the 5250 printer session's host address
            String printHostName = runnableInterface.getSessionInterface().getHost();
   
            // loop through all the active labels to find out its 5250 display
            // associated printer session(s).
            String sessionsStr = "";
            // Counts display sessions of type "2" on the same host whose associated device name
            // equals this printer's workstation id.
            int cnt = 0;
   
            Enumeration labelsNow = labelTable.elements();
            while(labelsNow.hasMoreElements()) {
               SessionLabel label = (SessionLabel) labelsNow.nextElement();
   
               // If it is a 5250 display session?
               if ( label.getSessionInterface().getSessionType().equals("2") ) {
   
                  // Are 5250 Printer and display session the same host address?
                  String labelHostName = label.getSessionInterface().getHost();
                  if ( labelHostName.equals(printHostName)) {
   
                     // Does 5250 printer session's associated device and 5250 display
                     // both point to same physical device?
                     String assocDeviceName =
   label.getSessionInterface().getECLSession().getAssociatedDeviceName();
   
                     if ( assocDeviceName != null && assocDeviceName.equals(deviceName) ) {
                        // yes, it is an associated 5250 display
                        String terminalID =
   label.getSessionInterface().getECLSession().GetWorkstationID();
                        sessionsStr = sessionsStr + " " + terminalID;
                        cnt = cnt + 1;
   
                     }
                  }
   
               } // end 5250?
            }  // end loop all labels.
   
            // number of associated 5250 display sessions is greater than 5, just display
            // the number of 5250 display session(s) instead of names of 5250 sessions
            if ( cnt > 5 ) sessionsStr = Integer.toString(cnt);

            if ( sessionsStr.trim() != "" ) {
   
               // The dialog parent is the applet's frame, else this label's frame; with neither,
               // the stop is abandoned and the session stays open.
               Frame parentFrame = AWTUtil.findParentFrame(env.getApplet());
               if( parentFrame == null )
                  parentFrame = AWTUtil.findParentFrame(this);
               if( parentFrame == null )
               {
                  System.out.println("SessionLabel.stopSession parentFrame is null!");
                  return;
               }
               HODDialog dlg = new HODDialog(env.getMessage("hod", "KEY_5250_ASSOC_CLOSING_WARNING", sessionsStr), parentFrame);
   
               dlg.setModal(true);
               dlg.addButton(confirmExit);
               dlg.addButton(new HButton(env.nls("KEY_CANCEL")));
               dlg.setTitle(env.getMessage("hod", "KEY_CONFIRM_EXIT"));
   
               // Preset to cancel before the modal show() blocks; only the OK button's action
               // changes it.
               closeSession = CANCEL_CLOSE;
               dlg.pack();
               AWTUtil.adjustSizeToTitle(dlg);
               AWTUtil.center(dlg);

               dlg.show();
   
               // User wants to cancel the session?
               if ( closeSession == CANCEL_CLOSE ) {
                  displaySession();
                  return;
               }
            }
        }
       
      if (!isAssociatedPrinter) {

         if (ask) {

            String value = "exitWarningOn";

            if (Tools.isInstanceOf(runnableInterface.getSessionInterface(), "com.ibm.eNetwork.beans.HOD.FTPTerminal"))

               value = "confirmExitOn";
   
            // FTP terminals use confirmExitOn, others exitWarningOn; no prompt is shown under WCT
            // or when the option is not "true".
            if (!Environment.inWCT() && (new Boolean(runnableInterface.getConfig().getProperty("Icon", value))).booleanValue()) {

               Frame parentFrame = AWTUtil.findParentFrame(env.getApplet());
               HODDialog dlg = new HODDialog(env.getMessage("hod",
                     "KEY_CONFIRM_EXIT_DLG_MSG1",
                      new String[] {getDisplayString()}), parentFrame);

               dlg.setModal(true);
               dlg.addButton(confirmExit);
               dlg.addButton(new HButton(env.nls("KEY_CANCEL")));
               dlg.setTitle(env.getMessage("hod", "KEY_CONFIRM_EXIT"));

               closeSession = CANCEL_CLOSE;
               dlg.pack();
               AWTUtil.adjustSizeToTitle(dlg);
               AWTUtil.center(dlg);
               dlg.show();
               if (closeSession == CANCEL_CLOSE)   {
                  displaySession();
                  return;
               }
               
               // Runs only after the user confirms, so another visible session comes forward
               // before this one is disposed.
               jumpToNext(runnableInterface);
            }
         }
      }
      
      // An unsaved scratch pad can still cancel the stop when fileSaveWarning returns false.
      if (runnableInterface.getRunnablePanel() instanceof SessionPanel &&
          ((SessionPanel)runnableInterface.getRunnablePanel()).getFunctionMgr().sessionFrame.getScratchPad() != null) {
         
         if  (!((SessionPanel)runnableInterface.getRunnablePanel()).getFunctionMgr().sessionFrame.getScratchPad().fileSaveWarning()) {
            displaySession();
            return;
         }
      }
      
      // The three registrations made in the constructor for runnable, comm and screen events are
      // removed; the screen removal swallows the same ClassCastException for non-Terminal
      // sessions.
      runnableInterface.removeRunnableListener(this);
      runnableInterface.getSessionInterface().removeCommListener(this);

      try {

         ((Terminal) runnableInterface.getSessionInterface()).removeScreenListener(this);
      } catch (Exception e) {

      }

      runnableInterface.dispose();

      // Once removed from the table, this label is invisible to jumpToNext and the 5250 check of
      // other labels.
      labelTable.remove(runnableInterface);

      for(int i=0;i < listener.size();i++) {
         ((SessionLabelListener) listener.elementAt(i)).sessionLabelEvent(this, 1);
      }

      // After this the label has no session, so it cannot be used for further session actions.
      runnableInterface = null;
   }

   public void connectSession() {
       connectSession(listeners);      
   }
   
   /**
    * Used for performing the task of connecting to the session.
    * @param listener the listeners to notify.
    */
   protected void connectSession(Vector listener) {
   
      // Listeners get label event 4 before communication starts; the connected flag changes only
      // when a CommEvent arrives.
      for(int i=0;i < listener.size();i++) {
         ((SessionLabelListener) listener.elementAt(i)).sessionLabelEvent(this, 4);
      }
      runnableInterface.getSessionInterface().startCommunication();
   }
   
   
   /**
    * Used for performing the task of disconnecting from the session.
    */
   public void disconnectSession() {
      disconnectSession(listeners);
   }
   
   protected void disconnectSession(Vector listener) {
   
      // Listeners get label event 3 before communication stops.
      for(int i=0;i < listener.size();i++) {
         ((SessionLabelListener) listener.elementAt(i)).sessionLabelEvent(this, 3);
      }
      runnableInterface.getSessionInterface().stopCommunication();
   }

   /**
    * Used for retrieving the configuration name of the session defined by the client.
    */
   public String getConfigurationName() {
      // Returns the same session name that is painted on the label.
      return name;
   }

   /**
    * Used for checking the connectivity.
    */
   public boolean isConnected() {
      return connected;
   }

   
   /**
    * Set new ACS initial context menu.
    * @param menuACS new ACS context menu
    * @param undoMenuItem the undo item of that menu
    */
   public void setMenuACS(HPopupMenu menuACS, JMenuItem undoMenuItem) {
      // Passing null for menuACS makes screen right clicks fall back to the default popup menu.
      this.menuACS = menuACS;
      this.undoMenuItem = undoMenuItem;
   }
}
