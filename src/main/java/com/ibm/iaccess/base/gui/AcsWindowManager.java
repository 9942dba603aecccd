package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsWeakHashSet;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.List;

/**
 * Provides a global list of managed windows and logs their window and focus events
 */
@Copyright("Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
           "5733-XJ1\n" + //$NON-NLS-1$
           "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
           "All Rights Reserved.\n" + //$NON-NLS-1$
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
           "GSA ADP Schedule Contract with IBM Corp.\n") //$NON-NLS-1$
public enum AcsWindowManager
{
  INSTANCE; // Singleton pattern

  /** List of all windows active and inactive managed */
  private final static AcsWeakHashSet<Window> m_masterWindowList = new AcsWeakHashSet<Window>();

  /**
   * Adds the window to the manager once and logs its window and focus events. Also called by reflection.
   */
  @AcsReflectionTarget(value = "com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
  public static void add(final Window window)
  {
    // A null window is ignored.
    if (null == window)
    {
      return;
    }
    // A window already in the set is not added again, so its window and focus listeners are
    // attached only once.
    if (AcsWindowManager.m_masterWindowList.contains(window))
    {
      return;
    }
    // The set holds windows by weak reference, so it does not keep them alive. Windows that are
    // garbage collected drop out of every list below.
    AcsWindowManager.m_masterWindowList.add(window);
    if (window.isVisible())
    {
      AcsLogUtil.logFine("Window is visible when added to mgr: " + getWindowDescriptionForLogging(window)); //$NON-NLS-1$
    }
    // The anonymous listeners capture the window, so the logged description reflects the window's
    // title at the time of each event.
    window.addWindowListener(new WindowAdapter()
    {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
                                             "5733-XJ1\n" + //$NON-NLS-1$
                                             "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
                                             "All Rights Reserved.\n" + //$NON-NLS-1$
                                             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
                                             "GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

      @Override
      public void windowOpened(WindowEvent event)
      {
        AcsLogUtil.logFine("Window opened: " + getWindowDescriptionForLogging(window)); //$NON-NLS-1$
      }

      @Override
      public void windowActivated(WindowEvent event)
      {
        AcsLogUtil.logFine("Window activated: " + getWindowDescriptionForLogging(window)); //$NON-NLS-1$
      }

      @Override
      public void windowDeactivated(WindowEvent event)
      {
        AcsLogUtil.logFine("Window deactivated: " + getWindowDescriptionForLogging(window)); //$NON-NLS-1$
      }

      @Override
      public void windowDeiconified(WindowEvent event)
      {
        AcsLogUtil.logFine("Window deiconified: " + getWindowDescriptionForLogging(window)); //$NON-NLS-1$
      }

      @Override
      public void windowIconified(WindowEvent event)
      {
        AcsLogUtil.logFine("Window iconified: " + getWindowDescriptionForLogging(window)); //$NON-NLS-1$
      }
    });
    window.addFocusListener(new FocusListener()
    {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
                                             "5733-XJ1\n" + //$NON-NLS-1$
                                             "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
                                             "All Rights Reserved.\n" + //$NON-NLS-1$
                                             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
                                             "GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

      @Override
      public void focusLost(FocusEvent event)
      {
        AcsLogUtil.logFine("Window focus lost: " + getWindowDescriptionForLogging(window)); //$NON-NLS-1$
      }

      @Override
      public void focusGained(FocusEvent event)
      {
        AcsLogUtil.logFine("Window focus gained: " + getWindowDescriptionForLogging(window)); //$NON-NLS-1$
      }
    });
  }

  /**
   * @param window
   *        a Java Window
   * @return the string to use to identify the given window in log messages
   */
  private static String getWindowDescriptionForLogging(Window window)
  {
    // Frames and dialogs are identified by their title, which may be null or empty. Any other
    // window uses its toString.
    return (window instanceof Frame) ? ((Frame) window).getTitle() :
        (window instanceof Dialog) ? ((Dialog) window).getTitle() : window.toString();
  }

  /**
   * dispose all invisible windows in the window manager. WARNING: this disposes ALL invisible windows, even those
   * which are awaiting reuse!
   */
  public static void disposeAllInvisibles()
  {
    // The invisible windows are copied into a separate list first, so disposing them never changes
    // the set while it is being iterated.
    for (Window window : getInvisibleWindows())
    {
      window.dispose();
    }
  }

  /**
   * 
   * @return All active windows in the window manager.
   */
  public static List<Window> getActiveWindows()
  {
    // Each getter returns a new list, so callers may change it without affecting the managed set.
    LinkedList<Window> activeWindowList = new LinkedList<Window>();
    for (Window window : m_masterWindowList)
    {
      if (window.isActive())
      {
        activeWindowList.add(window); // save the active
      }
    }
    return activeWindowList;
  }

  /**
   * @return copy of the list of all windows in the window manager
   */
  public static List<Window> getAllWindows()
  {
    LinkedList<Window> allList = new LinkedList<Window>();
    allList.addAll(AcsWindowManager.m_masterWindowList);
    return allList;
  }

  /**
   * @return All invisible windows (even those awaiting reuse) in the window manager.
   */
  public static List<Window> getInvisibleWindows()
  {
    LinkedList<Window> invisibleList = new LinkedList<Window>();
    for (Window window : m_masterWindowList)
    {
      if (!window.isVisible())
      {
        invisibleList.add(window); // save the invisible
      }
    }
    return invisibleList;
  }

  /**
   * 
   * @return All visible windows in the window manager.
   */
  public static List<Window> getVisibleWindows()
  {
    List<Window> visibleList = new LinkedList<Window>();
    for (Window window : m_masterWindowList)
    {
      if (window.isVisible())
      {
        visibleList.add(window); // save the visible
      }
    }
    return visibleList;
  }
}
