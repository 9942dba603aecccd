/*
 * Hosts a session panel in a top-level frame and keeps the frame's position, size, iconified and
 * maximized state in the config's "Icon" properties. pack() reads those properties back, and the
 * window and component event handlers write them again as the user moves, resizes, iconifies or
 * maximizes the frame. init must run first, either through the two-argument constructor or
 * directly, because it sets config, env and the listener vector that everything else uses. Comm
 * events refresh the title. runTheSame, jumpToNext, close and launchFTP are passed on to
 * registered RunnableListeners. Scratchpad and screen-history flags are set through the protected
 * setters, and processComponentEvent reads and clears them to resize the frame when its maximized
 * state changes.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.acs.WindowSetupUI;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ibm.eNetwork.HOD.common.MaximumSessionsException;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.SessionInUseException;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;
import java.util.Vector;

public abstract class RunnableSession extends HFrame
   implements RunnableInterface, RunnableListener, CommListener, RunFTP
{
   /**
    * Key in the "Icon" section that overrides RequestedID in getIDToUse; it is removed once read,
    * so it applies to a single ID lookup only.
    */
   public static final String BCHX_REQUESTED_ID = "BCHXrequestedID";
   /**
    * Set in init; several methods cast it to Environment, so callers need to pass an Environment
    * for those paths.
    */
   public BaseEnvironment env;
   protected Config config;
   /**
    * RunnableListener registry, created in init; adding or removing listeners and the forwarding
    * loops lock on this, while close locks on the vector itself.
    */
   private java.util.Vector listeners;
   protected HMenuBar menuBar;
   /**
    * Makes dispose run its cleanup only once; repeated calls just set it again.
    */
   protected boolean isDisposed;
   /**
    * Set in addNotify once the native peer exists; setMenuBar and dispose only touch the native
    * menu bar after that.
    */
   private boolean isCreated;
   /**
    * Mirrors of the window state, kept in step with the "Icon" isIconified and isMaximized
    * properties.
    */
   private boolean isIconified;
   private boolean isMaximized;
   /**
    * Read and written under synchronized(this); processComponentEvent ignores events until pack
    * has finished, so the moves and resizes pack itself causes are not saved as user changes.
    */
   private boolean isPacked = false;
   /**
    * Last bounds computed by pack or read from config before saving; written back to config when
    * the frame is iconified.
    */
   private java.awt.Rectangle oldBounds;
   /**
    * True only when env.getHideLU() is "true" in any case; the title then leaves out the device
    * name.
    */
   private boolean hideLU = false;

   // indicate if the target screen needs to be maximized with scratchpad on
   private boolean maxWithScratch = false;
   // indicate if the target screen needs to be minimized with scratchpad on
   private boolean minWithScratch = false;
   // when set, this listener receives the window events instead of the frame
   private WindowListener soloWindowListener;

   // screen size taken at init time
   private Dimension screenSize;

   // variables which deal with the screen history window in the HOD application
   private ScreenHistory screenHistory;
   /**
    * Height of the screen history panel, recorded while the frame is not maximized and later used
    * to shrink the frame when the history panel is gone.
    */
   private int screenHistoryHeight;

   /**
    * Set through the protected setters and consumed, then cleared, by the maximize-change logic in
    * processComponentEvent.
    */
   private boolean maxWithSreenHistory = false;
   private boolean minWithSreenHistory = false;
   private boolean maxWithScreenHistoryMiniMode = false;
   private boolean minWithScreenHistoryMiniMode = false;
   /**
    * Preferred height in pixels given to the screen history scroll pane after every maximize or
    * restore.
    */
   private static final int SCREENHIST_SCROLLPANE_HEIGHT = 125;

   /**
    * Leaves config, env and listeners null; init must be called before the frame is packed, shown
    * or given listeners.
    */
   protected RunnableSession()
   {
   }

   protected RunnableSession(Config config, BaseEnvironment env) throws Exception
   {
      // Everything else in the class depends on the fields this sets.
      init(config, env);
   }

   public void addNotify()
   {
      // The peer now exists, so the native menu bar can be touched and comm events can start
      // updating the title.
      super.addNotify();

      isCreated = true;

      if (getSessionInterface() != null)
         getSessionInterface().addCommListener(this);
   }

   public void init(Config config, BaseEnvironment env) throws Exception
   {
      this.config = config;
      this.env = env;
      listeners = new java.util.Vector();

      // Enabling these masks makes processWindowEvent and processComponentEvent run even when no
      // listener is registered.
      enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);

      screenSize = getToolkit().getScreenSize();

      // A null or any value other than "true" leaves hideLU false.
      String luName = env.getHideLU();
      if (luName != null)
      {
          if (luName.equalsIgnoreCase("true"))
          {
              this.hideLU = true;
          }
      }
   }

   public void dispose()
   {
      // Cleanup runs only on the first call; later calls only reassign the flag.
      if (!isDisposed)
      {
         if (getSessionInterface() != null)
            getSessionInterface().removeCommListener(this);

         // Disabled before the frame goes away so late move or resize events cannot write bounds
         // into config.
         disableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);

         // The menu bar is removed only if the peer was created, because setMenuBar skips the
         // native call before that.
         if ((menuBar != null) && (isCreated == true))
            remove(menuBar);

         super.dispose();
      }

      isDisposed = true;
   }

   /**
    * Returns the panel's parent frame when there is one; a null parent, or any exception from the
    * panel lookup, falls back to this frame.
    */
   public HFrame getRunnableFrame()
   {
      HFrame frame = this;

      try
      {
         frame = getRunnablePanel().getParentFrame();
         if (frame == null)
            frame = this;
      }
      catch (Exception e)
      {
      }

      return frame;
   }

   /**
    * Boolean.valueOf gives false for null or any text other than "true", so a missing property
    * means not iconified.
    */
   private boolean getIconifiedFromConfig()
   {
      String icon_isIconified = config.getProperty("Icon", "isIconified");
      return Boolean.valueOf(icon_isIconified).booleanValue();
   }

   private void putIconifiedInConfig(boolean isIconified)
   {
      config.putProperty("Icon", "isIconified", String.valueOf(isIconified));
   }

   public void setIconified(boolean isIconified)
   {
      this.isIconified = isIconified;
      setState((isIconified == true) ? java.awt.Frame.ICONIFIED : java.awt.Frame.NORMAL);
   }

   private boolean getMaximizedFromConfig()
   {
      String icon_isMaximized = config.getProperty("Icon", "isMaximized");
      return Boolean.valueOf(icon_isMaximized).booleanValue();
   }

   private void putMaximizedInConfig(boolean isMaximized)
   {
      config.putProperty("Icon", "isMaximized", String.valueOf(isMaximized));
   }

   /**
    * Sets the extended state through a reflective call; if the call throws anything, the frame is
    * recorded as not maximized both here and in config, so later pack calls do not keep asking for
    * it.
    */
   public void setMaximized(boolean isMaximized)
   {
      this.isMaximized = isMaximized;

      try
      {
         int value = (isMaximized == true) ? MAXIMIZED_FIELD_VALUE : 0;
         SET_EXTENDED_STATE.invoke(this, new Object[]
                                   { new Integer(value) });
      }
      catch (Throwable t)
      {
         this.isMaximized = false;
         putMaximizedInConfig(this.isMaximized);
      }
   }

   /**
    * Restores the saved bounds first, then the maximized and iconified states, and sets isPacked
    * last, so the component events raised during this setup are ignored by processComponentEvent.
    */
   public void pack()
   {
      pack(config.getProperty("Icon", "frameXpos"), config.getProperty("Icon", "frameYpos"), config.getProperty("Icon", "frameWidth"), config.getProperty("Icon", "frameHeight"));

      // set maximized state from what's in configuration doc
      if (getMaximizedFromConfig() == true)
         setMaximized(true);

      if (getIconifiedFromConfig() == true)
      {
         setIconified(true);
         // The window stayed normal even though iconifying was requested, so the field and config
         // are corrected to match what actually happened.
         if (getState() == java.awt.Frame.NORMAL)
         {
            isIconified = false;
            putIconifiedInConfig(isIconified);
         }

      }

      // Same lock that processComponentEvent holds when it reads the flag.
      synchronized(this)
      {
         isPacked = true;
      }
   }

   /**
    * Each pair is parsed in its own try block; a null or non-numeric string throws
    * NumberFormatException and that pair is skipped, so a saved size can apply without a saved
    * position and the other way round.
    */
   protected void pack(String xStr, String yStr, String wStr, String hStr)
   {
      int x, y;
      int w, h;
      boolean placed = false;

      try
      {
         w = Integer.valueOf(wStr).intValue();
         h = Integer.valueOf(hStr).intValue();
         Dimension perferredSize = new Dimension(w, h);
         // A saved size of 0x0 leaves the panel's preferred size unchanged.
         if (!perferredSize.equals(new Dimension(0, 0)))
            getRunnablePanel().setPreferredSize(perferredSize);
      }
      catch (Exception e)
      {
      }

      try
      {
         x = Integer.valueOf(xStr).intValue();
         y = Integer.valueOf(yStr).intValue();
         // Zero width and height only place the frame; the pack calls below give it its real size.
         setBounds(x, y, 0, 0);
         placed = true;

      }
      catch (Exception e)
      {
      }

      // The menu bar is detached for a first pack and reattached only when the capability check
      // passes, and then the frame is packed again with the bar in place.
      if (menuBar != null)
      {
         if (super.getMenuBar() != null)
            super.remove(menuBar);

         super.pack();

         if (PkgCapability.hasSupport(58))
            super.setMenuBar(menuBar);
      }

      super.pack();

      // With no usable saved position, the frame is centered.
      if (!placed)
         AWTUtil.center(this);

      // make sure we are completely on screen, so the user can see us.
      java.awt.Rectangle wndw = getBounds();
      // Clamps the frame into the virtual screen bounds. With bounds at (0,0) sized 1920x1080 and
      // a frame at x=1800, width 400: the center, 2000, exceeds 1920, so x becomes 1920-400=1520.
      // The left-edge check runs after this one, so a frame wider than the screen ends up at the
      // left edge.
      java.awt.Rectangle moved = new java.awt.Rectangle(wndw);
      java.awt.Rectangle vb = HUtilities.getVirtualBounds();
      // horizontal position
      if ((wndw.x + wndw.width/2) > (vb.getSize().width - vb.getLocation().x))
      {
         moved.x = (vb.getSize().width - vb.getLocation().x) - wndw.width;
      }
      if (wndw.x < vb.getLocation().x)
         moved.x = vb.getLocation().x;
      // vertical position
      if ((wndw.y + wndw.height/2) > (vb.getSize().height - vb.getLocation().y))
      {
         moved.y = (vb.getSize().height - vb.getLocation().y) - wndw.height;
      }
      if ((wndw.y < vb.getLocation().y))
         moved.y = vb.getLocation().y;

      // setBounds is called only if clamping actually moved the frame.
      if (!moved.equals(wndw))
         setBounds(moved);

      oldBounds = moved;
   }

   protected void setMaxWithScratch(boolean maxWithScratch)
   {
      this.maxWithScratch = maxWithScratch;
   }

   protected void setMinWithScratch(boolean minWithScratch)
   {
      this.minWithScratch = minWithScratch;
   }

   protected void setMaxWithScreenHistory(boolean maxWithSreenHistory)
   {
       this.maxWithSreenHistory = maxWithSreenHistory;
   }

   protected boolean getMaxWithScreenHistory()
   {
       return this.maxWithSreenHistory;
   }

   protected void setMinWithScreenHistory(boolean minWithSreenHistory)
   {
       this.minWithSreenHistory = minWithSreenHistory;
   }

   protected boolean getMinWithScreenHistory()
   {
       return this.minWithSreenHistory;
   }

   protected void setMaxWithScreenHistoryMiniMode(boolean maxWithScreenHistoryMiniMode)
   {
       this.maxWithScreenHistoryMiniMode = maxWithScreenHistoryMiniMode;
   }

   protected boolean getMaxWithScreenHistoryMiniMode()
   {
       return this.maxWithScreenHistoryMiniMode;
   }

   protected void setMinWithScreenHistoryMiniMode(boolean minWithScreenHistoryMiniMode)
   {
       this.minWithScreenHistoryMiniMode = minWithScreenHistoryMiniMode;
   }

   protected boolean getMinWithScreenHistoryMiniMode()
   {
       return this.minWithScreenHistoryMiniMode;
   }

   /**
    * The menu is always remembered; it reaches the native frame only after the peer exists and the
    * capability check passes, and otherwise pack attaches it later.
    */
   public void setMenuBar(HMenuBar menu)
   {
      if ((PkgCapability.hasSupport(58)) && (isCreated == true))
         super.setMenuBar(menu);

      menuBar = menu;
   }

   public HMenuBar getHMenuBar()
   {
      return menuBar;
   }

   /**
    * The field is cleared even when the capability check fails; a NullPointerException from the
    * native removal is swallowed.
    */
   public void remove(HMenuBar menu)
   {
      menuBar = null;

      if (!PkgCapability.hasSupport(58))
         return;

      try
      {
         super.remove(menu);
      }
      catch (NullPointerException npe)
      {
      }
   }

   public void remove(HMenuItem item)
   {
      if (!PkgCapability.hasSupport(58))
         return;

      try
      {
         super.remove(item);
      }
      catch (NullPointerException npe)
      {
      }
   }

   /**
    * Picks the ID request in this order: the one-shot BCHX value, then RequestedID, then "bogus"
    * as a non-null placeholder. "*" becomes "A" with first-available search. An ID that
    * isValidSessionID rejects also becomes "A" with first-available, and "*" is stored so later
    * lookups search from the start too. Example: RequestedID "*" gives getNextID("A", ..., true).
    */
   protected String getIDToUse() throws MaximumSessionsException, SessionInUseException
   {
      String requestedID = config.getProperty("Icon", "RequestedID");

      boolean returnFirstAvailable = false;

      String bchxRequestedID = config.getProperty("Icon", RunnableSession.BCHX_REQUESTED_ID);
      if (bchxRequestedID != null)
      {
         requestedID = bchxRequestedID;
         returnFirstAvailable = true;
         config.removeProperty("Icon", RunnableSession.BCHX_REQUESTED_ID);
      }

      if (requestedID == null)
         requestedID = "bogus";

      if (requestedID.equals("*"))
      {
         requestedID = "A";
         returnFirstAvailable = true;
      }

      else if (!SessionManager.isValidSessionID(requestedID))
      {
         requestedID = "A";
         returnFirstAvailable = true;
         config.putProperty("Icon", "RequestedID", "*");
      }

      boolean usingHLLAPI = usingHLLBridge();

      String madeUpID = SessionManager.getNextID(this, requestedID, usingHLLAPI, returnFirstAvailable);

      return madeUpID;
   }

   /**
    * Tries each test only while the earlier ones gave false: ACS on Windows, then autostart
    * "applet" naming the enabler class, then startHLLAPIEnabler being "true", then, for four icon
    * interface types, the environment's per-session autostart answer.
    */
   private boolean usingHLLBridge()
   {

      String autostartID = "com.ibm.eNetwork.hllbridge.HLLAPIEnabler";

      boolean usingBridge = false;

      // ACS on Windows always uses the bridge
      if (env.isAcsPackage() && env.isWindows())
         return true;

      String value = config.getProperty("Icon", "autostart");
      String autostartName = config.getProperty("Icon", "autostartName");

      if (value != null)
      {
         if (value.equals("applet") && autostartName != null)
         {
            if (autostartName.equals(autostartID))
               usingBridge = true;
         }
      }

      /* override result of above test because set to start always */

      if ((!usingBridge) &&  Boolean.valueOf(config.getProperty("Icon", "startHLLAPIEnabler")).booleanValue())
      {
         usingBridge = true;
      }

      /* override result of above test if possible */

      if (!usingBridge)
      {
         // Only these four interface class names ask the environment about autostarting the
         // bridge.
         String type = config.getProperty("Icon", "interface");
         if (	(type.equals("com.ibm.eNetwork.HOD.icons.Icon3270")) ||
         		(type.equals("com.ibm.eNetwork.HOD.icons.Icon5250")) ||
         		(type.equals("com.ibm.eNetwork.HOD.icons.IconVT")) ||
         		(type.equals("com.ibm.eNetwork.HOD.icons.IconCICS"))
         	)
         {
            // The session's "name" property is what the environment is asked about.
            if (((Environment)env).autoStartHLLBridge(config.getProperty("Icon", "name")))
            {
               usingBridge = true;
            }
         }
      }

      return usingBridge;

   }

   public Config getConfig()
   {
      return config;
   }

   public boolean isIconified()
   {
      return isIconified;
   }

   protected void processWindowEvent(WindowEvent e)
   {

      // On iconify, if config now holds bounds different from oldBounds, oldBounds keeps its
      // position but takes its size from config before being saved. Example: oldBounds
      // (100,100,800,600) and config (120,80,820,610) store (100,100,820,610).
      if (e.getID() == WindowEvent.WINDOW_ICONIFIED)
      {
         isIconified = true;
         putIconifiedInConfig(isIconified);

         java.awt.Rectangle config = getBoundsFromConfig();

         if (oldBounds != null)
         {
            if (oldBounds.equals(config) == false)
            {
               oldBounds.setSize(getBoundsFromConfig().width, getBoundsFromConfig().height);
               putBoundsInConfig(oldBounds);
            }
         }
      }

      // on Java 1.1.5 under Unix with a Japanese locale the opened window needs a resize
      if (e.getID() == WindowEvent.WINDOW_OPENED)
      {
         if ((BaseEnvironment.isUnix()) && (System.getProperty("java.version").indexOf("1.1.5") >= 0)
                 && (HODLocaleInfo.getCurrentLocale().equals(java.util.Locale.JAPAN)))
         {
            // Growing by one pixel and shrinking back leaves the original width but forces a
            // relayout.
            java.awt.Rectangle origRec = getBounds();
            setSize(origRec.width+1, origRec.height);
            setSize(origRec.width-1, origRec.height);
         }
      }


      if (e.getID() == WindowEvent.WINDOW_DEICONIFIED)
      {
         // give the focus back to this session
         if (env.isAcsPackage())
         {
            // The ACS path asks for focus right away; the other path asks from a separate thread
            // after a 100 ms sleep instead of on the event thread.
            requestFocusInWindow();
         }
         else
         {
            new HODThread("Focus")
            {
               public void run()
               {
                  try
                  {
                     sleep(100); // 100 msec.
                     RunnableSession.this.requestFocus();
                  }
                  catch (Exception ex)
                  {
                     ex.printStackTrace();
                  }
               }
            }.start();
         }

         isIconified = false;
         putIconifiedInConfig(isIconified);
      }

      // If there is a solo window listener, dispatch the event to it
      // instead of the normal processing
      if (soloWindowListener != null)
      {
         // A solo listener replaces super.processWindowEvent completely, so ordinary
         // WindowListeners and the close(this) call below are skipped.
         processSoloWindowEvent(e);
      }
      else
      {
         super.processWindowEvent(e);
         if (e.getID() == WindowEvent.WINDOW_CLOSING)
         {
            // Closing the window starts the listener close chain, except in the ACS package.
            if (!Environment.isAcsPackage())
               close(this);
         }
      }
   }


   /**
    * Passing null brings back normal window event processing.
    */
   public void setSoloWindowListener(WindowListener wl)
   {
      this.soloWindowListener = wl;
   }

   /**
    * Only these seven event ids reach the solo listener; any other window event id is dropped.
    */
   private void processSoloWindowEvent(WindowEvent e)
   {
      // dispatch on event type
      switch (e.getID())
      {
         case WindowEvent.WINDOW_OPENED:
            soloWindowListener.windowOpened(e);
            break;
         case WindowEvent.WINDOW_CLOSING:
            soloWindowListener.windowClosing(e);
            break;
         case WindowEvent.WINDOW_CLOSED:
            soloWindowListener.windowClosed(e);
            break;
         case WindowEvent.WINDOW_ICONIFIED:
            soloWindowListener.windowIconified(e);
            break;
         case WindowEvent.WINDOW_DEICONIFIED:
            soloWindowListener.windowDeiconified(e);
            break;
         case WindowEvent.WINDOW_ACTIVATED:
            soloWindowListener.windowActivated(e);
            break;
         case WindowEvent.WINDOW_DEACTIVATED:
            soloWindowListener.windowDeactivated(e);
            break;
      }
   }
   /**
    * While iconified, or before pack has finished, every component event is dropped, including
    * non-move ones. Moves and resizes are used here to save bounds and are not passed to super;
    * other events are.
    */
   protected void processComponentEvent(ComponentEvent e)
   {
      // keep track of window location & size
      // we only do this when the window is not iconified

      if (isIconified)
         return;

      synchronized(this) {
         if (!isPacked)
            return;
      }

      boolean iconified18_zoomed18 = false;

      // only moves and resizes are tracked here
      if (e.getID() != ComponentEvent.COMPONENT_MOVED && e.getID() != ComponentEvent.COMPONENT_RESIZED)
      {
          super.processComponentEvent(e);
      }

      else
      {
          // Called on every tracked move or resize.
          setVisible(true);

          try
          {
              // If the reflective read fails, the flag stays false and the frame is treated as not
              // maximized.
              iconified18_zoomed18 = ((Integer) GET_EXTENDED_STATE.invoke(this, (Object[]) null)).intValue() == MAXIMIZED_FIELD_VALUE;
          }
          catch (Throwable t)
          {
          }

          // The scratchpad and screen-history adjustments below run only when the maximized state
          // has changed since the last event.
          if (iconified18_zoomed18 != this.isMaximized)
          {
              this.isMaximized = iconified18_zoomed18;

              // Scratchpad flags: restoring clears maxWithScratch unless minWithScratch is set;
              // restoring a SessionFrame with minWithScratch clears that; maximizing a
              // SessionFrame sets minWithScratch.
              putMaximizedInConfig(this.isMaximized);

              // update the scratchpad flags for the new maximized state
              if (iconified18_zoomed18 == false && maxWithScratch && !minWithScratch)
                  maxWithScratch = false;
              else if (iconified18_zoomed18 == false && minWithScratch && (this instanceof SessionFrame))
                  minWithScratch = false;
              else if (iconified18_zoomed18)
                  if (this instanceof SessionFrame)
                      minWithScratch = true;

              // if there is a screen history window being displayed we need to resize it so
              // that it is in proportion with the newly resized session window
              if (!iconified18_zoomed18)
              {
                  // get the screen history panel
                  if (this instanceof SessionFrame)
                      screenHistory = ((SessionPanel) ((SessionFrame) getRunnableFrame()).getRunnablePanel()).screenHistory;

                  // the following 'if's handle resizing of the frame for the different
                  // combinations of scratchpad/screenhistory panels
                  if (maxWithSreenHistory && !minWithSreenHistory)
                  {
                      // Only maxWithSreenHistory set: the frame grows by the current history
                      // height and the flag is cleared.
                      if ((this instanceof SessionFrame) && screenHistory != null)
                      {
                          ((SessionFrame) this).setSize(new Dimension(((SessionFrame) this).getWidth(),
                                  ((SessionFrame) this).getHeight() + screenHistory.getHeight()));

                          maxWithSreenHistory = false;
                          // now re-set the width of the scroll pane
                          HScrollPane scrollPane = screenHistory.getHSCP();
                          if (scrollPane != null)
                          {
                              scrollPane.setPreferredSize(new Dimension(((SessionFrame) getRunnableFrame()).getWidth(),
                                      SCREENHIST_SCROLLPANE_HEIGHT));
                              scrollPane.revalidate();
                          }
                      }
                  }
                  else if (!maxWithSreenHistory && minWithSreenHistory)
                  {
                      // Only minWithSreenHistory set: if the history panel is gone, the frame
                      // shrinks by the last recorded height, so 700 high with 150 recorded becomes
                      // 550; if it is still there, only the scroll pane is resized.
                      if ((this instanceof SessionFrame))
                      {
                          if (screenHistory == null)
                          {
                              // recalculate the desired value.
                              ((SessionFrame) this).setSize(new Dimension(((SessionFrame) this).getWidth(),
                                      ((SessionFrame) this).getHeight() - screenHistoryHeight));

                              minWithSreenHistory = false;
                          }
                          else if (screenHistory != null)
                          {
                              minWithSreenHistory = false;
                              // now re-set the width of the scroll pane
                              HScrollPane scrollPane = screenHistory.getHSCP();
                              if (scrollPane != null)
                              {
                                  scrollPane.setPreferredSize(new Dimension(((SessionFrame) getRunnableFrame()).getWidth(),
                                          SCREENHIST_SCROLLPANE_HEIGHT));
                                  scrollPane.revalidate();
                              }
                          }
                      }
                  }
                  else if (maxWithSreenHistory && minWithSreenHistory)
                  {
                      // Both flags set: minWithSreenHistory is cleared, and the mini-mode flags
                      // decide whether the frame grows by the difference between the current and
                      // recorded history heights; 200 now against 150 recorded adds 50.
                      if (this instanceof SessionFrame)
                      {
                          minWithSreenHistory = false;
                          if (screenHistory != null && maxWithScreenHistoryMiniMode && !minWithScreenHistoryMiniMode)
                          {
                              ((SessionFrame) this).setSize(new Dimension(((SessionFrame) this).getWidth(),
                                      ((SessionFrame) this).getHeight() + (screenHistory.getHeight() - screenHistoryHeight)));
                              maxWithSreenHistory = false;
                              maxWithScreenHistoryMiniMode = false;

                          }
                          else if (screenHistory != null && minWithScreenHistoryMiniMode && !maxWithScreenHistoryMiniMode)
                          {
                              ((SessionFrame) this).setSize(new Dimension(((SessionFrame) this).getWidth(),
                                      ((SessionFrame) this).getHeight() + (screenHistory.getHeight() - screenHistoryHeight)));
                              maxWithSreenHistory = false;
                              minWithScreenHistoryMiniMode = false;
                          }

                          // now re-set the width of the scroll pane
                          HScrollPane scrollPane = (screenHistory != null) ? screenHistory.getHSCP() : null;
                          if (scrollPane != null)
                          {
                              scrollPane.setPreferredSize(new Dimension(((SessionFrame) getRunnableFrame()).getWidth(),
                                      SCREENHIST_SCROLLPANE_HEIGHT));
                              scrollPane.revalidate();
                          }
                      }
                  }
              }
              else // we are maximizing
              {
                  // Maximizing with history shown sets minWithSreenHistory, so the next restore
                  // takes the min-only branch and only resizes the scroll pane.
                  if (this instanceof SessionFrame)
                  {
                      // is screenHistory on?  if so then just need to adjust the
                      // scroll pane in the window rather than the whole window.
                      screenHistory = ((SessionPanel) ((SessionFrame) getRunnableFrame()).getRunnablePanel()).screenHistory;
                      if (screenHistory != null)
                      {
                          minWithSreenHistory = true;
                          HScrollPane scrollPane = screenHistory.getHSCP();
                          if (scrollPane != null)
                          {
                              scrollPane.setPreferredSize(new Dimension(((SessionFrame) getRunnableFrame()).getWidth(),
                                      SCREENHIST_SCROLLPANE_HEIGHT));
                              scrollPane.revalidate();
                          }
                      }
                  }
              }
          }

          // The history height is recorded only while not maximized, so it keeps the restored-size
          // value that the shrink branch later subtracts.
          if (iconified18_zoomed18 == false && (this instanceof SessionFrame))
          {
              // get the screen history panel, we will need this
              SessionPanel sessionPanel = (SessionPanel)((SessionFrame)getRunnableFrame()).getRunnablePanel();
              screenHistory = sessionPanel.screenHistory;

              if (screenHistory != null)
              {
                  // get the height of the screen history frame
                  screenHistoryHeight = screenHistory.getHeight();
              }
          }

          // Bounds are saved only in the normal state; oldBounds is first refreshed from config so
          // the iconify handler can compare against it.
          if ((!isMaximized) && (!isIconified))
          {
              oldBounds = getBoundsFromConfig();

              if (this instanceof SessionFrame)
              {
                  boolean scratchShown = false;
                  boolean shShown = false;

                  java.awt.Rectangle orig = getBounds();
                  java.awt.Rectangle panel = getRunnablePanel().getBounds();
                  // Saves the frame location together with the panel size, not the frame size,
                  // because pack restores the size through the panel's preferred size.
                  java.awt.Rectangle newRec1 = new java.awt.Rectangle(orig.getLocation(), panel.getSize());

                  // The scratchpad width and history height are subtracted so the saved size
                  // excludes them. Example: a 1000x800 panel with a 250-wide scratchpad and
                  // 150-high history saves 750x650.
                  if (((SessionFrame)this).getScratchPad() != null)
                  {
                      scratchShown = true;
                      newRec1.width -= ((SessionFrame)this).getScratchPad().getWidth();
                  }

                  if (((SessionPanel)((SessionFrame)getRunnableFrame()).getRunnablePanel()).screenHistory != null)
                  {
                      shShown = true;
                      newRec1.height -= ((SessionPanel)((SessionFrame)getRunnableFrame()).getRunnablePanel()).screenHistory.getHeight();
                  }

                  // With neither extra shown, newRec1 would hold the same rectangle; the panel
                  // size is simply saved unchanged.
                  if ((scratchShown == false) && (shShown == false))
                  {
                        java.awt.Rectangle origin = getBounds();
                        java.awt.Rectangle newRec = new java.awt.Rectangle(origin.getLocation(), getRunnablePanel().getBounds().getSize());

                        putBoundsInConfig(newRec);
                  }
                  else
                  {
                      putBoundsInConfig(newRec1);
                  }
              }
              else
              {
                  java.awt.Rectangle origin = getBounds();
                  java.awt.Rectangle newRec = new java.awt.Rectangle(origin.getLocation(), getRunnablePanel().getBounds().getSize());

                  putBoundsInConfig(newRec);
              }
          }
      }
   }

   /**
    * Writes the four keys that pack and getBoundsFromConfig read.
    */
   private void putBoundsInConfig(java.awt.Rectangle rec)
   {
      config.putProperty("Icon", "frameXpos", String.valueOf(rec.x));
      config.putProperty("Icon", "frameYpos", String.valueOf(rec.y));
      config.putProperty("Icon", "frameWidth", String.valueOf(rec.width));
      config.putProperty("Icon", "frameHeight", String.valueOf(rec.height));
   }

   /**
    * Starts from the current bounds and replaces fields in order; the first parse failure stops
    * there, so earlier fields come from config and later ones keep the current values.
    */
   private java.awt.Rectangle getBoundsFromConfig()
   {
      java.awt.Rectangle r = getBounds();

      try
      {
         r.x = Integer.valueOf(config.getProperty("Icon", "frameXpos")).intValue();
         r.y = Integer.valueOf(config.getProperty("Icon", "frameYpos")).intValue();
         r.width = Integer.valueOf(config.getProperty("Icon", "frameWidth")).intValue();
         r.height = Integer.valueOf(config.getProperty("Icon", "frameHeight")).intValue();
      }
      catch (Exception e)
      {
      }

      return r;
   }

   /**
    * True only when HODJVMProperties reports a major version of 14 or higher.
    */
   public boolean isFocusTraversable()
   {
      if (HODJVMProperties.getMajorVersion() >= 14)
         return true;
      else
         return false;
   }

   public synchronized void addRunnableListener(RunnableListener listener)
   {
      listeners.addElement(listener);
   }

   public synchronized void removeRunnableListener(RunnableListener listener)
   {
      listeners.removeElement(listener);
   }

   /**
    * Returns "" without a session or ECL session. In ACS, a non-null WindowSetupUI title wins.
    * Otherwise the title is "name - id" plus the device name, or else the workstation ID, and the
    * associated device name. Example: blank name, host "host1", id "A", ready device "DEV1", type
    * not "2" gives "host1 - A - DEV1".
    */
   protected String getTitleString()
   {
      SessionInterface sess = getSessionInterface();
      ECLSession eclSession = null;

      if (sess == null)
         return "";

      eclSession = sess.getECLSession();
      if (eclSession == null)
         return "";

      String tableTitle = null;

      if (Environment.isAcsPackage())
      {
          Properties props = eclSession.getProperties();
          tableTitle = WindowSetupUI.getTitleString(sess.getSession(), props);
          if (tableTitle != null)
              return tableTitle;
      }

      String devName = eclSession.getAssociatedDeviceName();
      String sessionName = sess.getSessionName();

      // A blank session name is replaced by the host.
      if (sessionName.trim().equals(""))
    	  sessionName = sess.getHost();

      String title = sessionName + " - " + sess.getSessionID();
      String workStationID = null;
      String deviceName = "";
      // With hideLU set, deviceName stays "", so the first branch fails and the workstation-ID
      // branch is tried.
      if (!this.hideLU)
      {
          deviceName = sess.getDeviceName();
      }

      if (((devName != null && !devName.trim().equalsIgnoreCase(""))
                || !sess.getSessionType().equals("2"))
                && sess.isDeviceNameReady() && deviceName != null && !deviceName.trim().equals(""))
      {
         title += " - " + deviceName;
         // Type "2" with an associated device adds it after the device name, as in "host1 - A -
         // DEV1 - PRT1".
         if ((devName != null) && sess.getSessionType().equals("2"))
         {
            title += " - " + devName;
         }
      }
      else
      {
         try
         {
            // A NoSuchMethodError here is caught below and leaves the title without a workstation
            // ID.
            workStationID = sess.getWorkstationID();
            if (((devName != null && !devName.trim().equals(""))
                    || !sess.getSessionType().equals("2"))
                    && sess.isWorkstationIDReady() && workStationID != null
                    && !workStationID.trim().equals(""))
            {
                title += " - " + workStationID;
               if ((devName != null) && !(devName.trim().equals("")))
               {
                  title += " - " + devName;
               }
            }
         }
         catch (NoSuchMethodError nsme)
         {
         }

      }
      return title;
   }

   /**
    * Every comm event rebuilds the title and sets it as the window title and as the accessible
    * description.
    */
   public void CommEvent(CommEvent commevent)
   {
      setTitle(getTitleString());
      // the title is also the accessible description
      super.setAccessDesc(getTitleString());
   }

   /**
    * Passes the call to every listener in registration order, but only when the capability check
    * passes.
    */
   public synchronized void runTheSame(RunnableInterface ri)
   {
      if (!PkgCapability.hasSupport(60))
         return;

      for (int i = 0; i < listeners.size(); i++)
         ((RunnableListener) listeners.elementAt(i)).runTheSame(ri);
   }

   /**
    * Same forwarding pattern as runTheSame, gated by a different capability.
    */
   public synchronized void jumpToNext(RunnableInterface ri)
   {
      if (!PkgCapability.hasSupport(50))
         return;

      for (int i = 0; i < listeners.size(); i++)
         ((RunnableListener) listeners.elementAt(i)).jumpToNext(ri);
   }

   /**
    * Without the capability, only HOD sessions go on. A solo listener gets a synthetic
    * WINDOW_CLOSING instead. Otherwise a copy of the list is taken under the vector's lock, so
    * listeners can unregister during close, and they are called newest first.
    */
   public void close(RunnableInterface ri)
   {
      if (!PkgCapability.hasSupport(77))
      {
         if (!((Environment) this.env).isHODSession())
         {
            return;
         }
      }

      if (soloWindowListener != null)
      {
         processSoloWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
         return;
      }

      Vector targets;

      synchronized (listeners)
      {
         targets = (Vector) listeners.clone();
      }

      // listeners are closed in reverse order of registration
      for (int i = targets.size() - 1; i >= 0; i--)
         ((RunnableListener) targets.elementAt(i)).close(ri);
   }

   /**
    * Only listeners that also implement RunFTP receive the call; the others are skipped.
    */
   public synchronized void launchFTP(RunnableInterface ri)
   {
      if (!PkgCapability.hasSupport(119))
         return;

      for (int i = 0; i < listeners.size(); i++)
      {
         if (listeners.elementAt(i) instanceof RunFTP)
            ((RunFTP) listeners.elementAt(i)).launchFTP(ri);
      }
   }

   /**
    * Saves the frame location with the panel size, as the non-SessionFrame path of
    * processComponentEvent does, without subtracting the scratchpad or history.
    */
   public void saveLocation()
   {
      java.awt.Rectangle origin = getBounds();
      java.awt.Rectangle newRec = new java.awt.Rectangle(origin.getLocation(), getRunnablePanel().getBounds().getSize());
      putBoundsInConfig(newRec);
   }
}
