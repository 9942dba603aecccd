/*
 * Enables or disables a fixed group of components in step with a button such as a check box.
 * Deselecting it records each component's enabled state and then disables them all, and selecting
 * it puts the recorded states back. The constructor records the starting states, so a select
 * before any deselect restores those.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsCheckBoxListener
  implements ItemListener
{
  //----------------------------------------------------------------
  // Variables.
  //----------------------------------------------------------------

  private final Component[]      m_comps;   // COPY REFERENCE.
  /**
   * Holds one saved enabled flag per component, matched to m_comps by index and sized once from
   * the array passed in.
   */
  private final boolean[]        m_restoreStates;

  //----------------------------------------------------------------
  // Construction.
  //----------------------------------------------------------------

  /**
   * Construction.
  **/
  public AcsCheckBoxListener(Component... _comps)
  {
    m_comps =         _comps;
    m_restoreStates = new boolean[_comps.length];
    saveStates();
  }

  //----------------------------------------------------------------
  // Helpers.
  //----------------------------------------------------------------

  private void saveStates()
  {
    for (int i=0; i<m_comps.length; i++) {
      m_restoreStates[i] = m_comps[i].isEnabled();
    }
  }

  private void restoreStates()
  {
    for (int i=0; i<m_comps.length; i++) {
      m_comps[i].setEnabled(m_restoreStates[i]);
      // Each component is asked to repaint through AcsGuiUtils.offThreadRepaint right after its
      // state is put back.
      AcsGuiUtils.offThreadRepaint(m_comps[i]);
    }
  }

  //----------------------------------------------------------------
  // ItemListener.
  //----------------------------------------------------------------

  public void itemStateChanged(ItemEvent _e)
  {
    Object source = _e.getSource();
    // Events from any source that is not an AbstractButton are ignored, and the button's current
    // isSelected value decides the branch rather than the event's own state change.
    if (source instanceof AbstractButton) {
      boolean isSelected = ((AbstractButton)source).isSelected();
      if (isSelected) {
        restoreStates();
      }
      else {
        // States are saved just before disabling, so changes made while the button was selected
        // are kept; two deselects in a row would save the all-disabled states, and the next select
        // would then leave everything disabled.
        saveStates();
        for (Component comp : m_comps) {
          comp.setEnabled(false);
        }
      }
    }
  }
}
