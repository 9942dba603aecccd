package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsThread;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Adapts ChangeListener to AcsChangeListener.
**/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsChangeAdapter extends AcsAdapterBase
  implements ChangeListener
{
  /**
   * Changestate handler.
  **/
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public static interface AcsChangeListener
  {
    /**
     * Called on the calling thread before the state change is handled.
    **/
    public void acsPreStateChanged(ChangeEvent _e);

    /**
     * Called on a separate thread to handle the state change.
    **/
    public void acsStateChanged(ChangeEvent _e);
  }

  //-------------------------------------------------------
  // Variables.
  //-------------------------------------------------------

  private final AcsChangeListener m_adapter;
  private final boolean           m_isAutoDisable;

  //-------------------------------------------------------
  // Construction.
  //-------------------------------------------------------

  /**
   * Wraps a AcsChangeListener.
   * @param _adapter state handler.
  **/
  public AcsChangeAdapter(AcsChangeListener _adapter)
  {
    this(_adapter, false);
  }

  /**
   * Wraps a AcsChangeListener.
   * @param _adapter state handler.
   * @param _autoDisable true to auto disable changed JComponent.
  **/
  public AcsChangeAdapter(AcsChangeListener _adapter, boolean _autoDisable)
  {
    m_adapter =       _adapter;
    m_isAutoDisable = _autoDisable;
  }

  //-------------------------------------------------------
  // ChangeListener.
  //-------------------------------------------------------

  /**
   * Calls state changed handler.
  **/
  public void stateChanged(final ChangeEvent _e)
  {
    // The component is disabled on the calling thread before the handler thread starts, so a
    // repeated change cannot start a second handler while the first runs.
    if (m_isAutoDisable) {
      setJComponentEnabled(_e, false);
    }

    // Runs synchronously on the calling thread, so it sees the event before acsStateChanged and
    // before any work on the new thread.
    m_adapter.acsPreStateChanged(_e);

    // A new thread is started for every event; several acsStateChanged calls may run at once when
    // auto disable is off.
    new AcsThread("ActionAdapter-")
    {
      public void run()
      {
        // If this handler throws, the re-enable below is skipped and an auto-disabled component
        // stays disabled.
        m_adapter.acsStateChanged(_e);
        if (m_isAutoDisable) {
          setJComponentEnabled(_e, true);
        }
      }
    }.start();
  }
}
