/*
 * Closing wizard page shown once configuration has succeeded. It displays a wrapped explanation,
 * enables Next and refuses Back. Finish opens the save-system dialog for the configured system.
 * Its panel is built anew on each getDisplayableComponent call rather than kept in a field.
 */
package com.ibm.iaccess.oc.discovery.createwiz;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsWizard;
import com.ibm.iaccess.base.gui.AcsWizardElement;
import com.ibm.iaccess.oc.discovery.AcsDiscoverySaveSystemDialog;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

import java.awt.Component;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Wizard panel shown after the old-style BOOTP configuration succeeded.
 */

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
class PanelSuccessfulOldStyleBootp implements AcsWizardElement
{
  private final AcsOpconSystem m_sys;
  private AcsWizard.WizardController m_wizController;

  /**
   * @param sys the AcsOpconSystem we're working on configuring
   */
  public PanelSuccessfulOldStyleBootp(AcsOpconSystem sys)
  {
    m_sys = sys;
  }

  private static final String getResourceString(String messageKey)
  {
    return AcsResourceUtil.___2(messageKey);
  }

  @Override
  public void aboutToDisplay()
  {
    // Requires setWizardController to have been called first, or this throws a
    // NullPointerException.
    m_wizController.setNextEnabled(true);
  }

  @Override
  public boolean nextClicked()
  {
    return true;
  }

  @Override
  public boolean backClicked()
  {
    // Back is always refused from this page.
    return false;
  }

  @Override
  public boolean finishClicked()
  {
    // The save dialog has no owner window and is shown on the event dispatch thread, with its
    // exceptions swallowed. Finish returns true whatever happens in the dialog.
    AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(new AcsDiscoverySaveSystemDialog(null, m_sys), true, false);
    return true;
  }

  /** no-op */
  @Override
  public void cancelClicked()
  {}

  @Override
  public Component getDisplayableComponent()
  {
    // A new panel and label are created on every call, so repeated calls return different
    // component objects.
    JPanel result = new JPanel();
    // vertical box layout
    BoxLayout layout = new BoxLayout(result, BoxLayout.Y_AXIS);
    result.setLayout(layout);
    AcsJLabel explainLabel = new AcsJLabel(getResourceString(AcsMriKeys_oc.PANELSUCCESSFULOLD_EXPLAIN));
    explainLabel.setWrap(true);
    result.add(explainLabel);
    return result;
  }

  @Override
  public Collection<Component> getComponentsToTreatLikeNextButton()
  {
    // No field on this page acts like Next.
    return null;
  }

  @Override
  public void setWizardController(AcsWizard.WizardController a_controller)
  {
    this.m_wizController = a_controller;
  }
}
