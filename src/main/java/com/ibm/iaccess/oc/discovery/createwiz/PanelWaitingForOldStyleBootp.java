/*
 * Wizard page that runs the system's configure call under a timed progress bar, then moves the
 * wizard according to the outcome. The explanation panel and progress bar are built once in the
 * constructor. aboutToDisplay starts the bar, and cancelClicked cancels it. When the run ends,
 * ProgressBarListener moves to the next page on completion. On an exception, cancellation or
 * timeout, it shows an error and moves back to the previous page. The wizard controller must be
 * set before the run finishes, because the listener uses it.
 */
package com.ibm.iaccess.oc.discovery.createwiz;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCancelableTask;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsTimedTaskProgressBar;
import com.ibm.iaccess.base.gui.AcsWizard;
import com.ibm.iaccess.base.gui.AcsWizardElement;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

import java.awt.Component;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Wizard panel that runs the system configuration. This
 * panel contains an explanation of what is going to happen,
 * along with the progress bar.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
class PanelWaitingForOldStyleBootp implements AcsWizardElement
{
  private final AcsOpconSystem m_sys;
  private AcsWizard.WizardController m_wizController;
  /**
   * Built once and returned from every getDisplayableComponent call, and also used as the parent
   * for error messages.
   */
  private final JPanel m_component;
  private final AcsTimedTaskProgressBar m_progressBar;

  /**
   * @param sys  the AcsOpconSystem we're working on configuring
   */
  public PanelWaitingForOldStyleBootp(AcsOpconSystem sys)
  {
    m_sys = sys;
    
    
    m_component = new JPanel();
    // vertical box layout
    BoxLayout layout = new BoxLayout(m_component, BoxLayout.Y_AXIS);
    m_component.setLayout(layout);
    
    AcsJLabel explainLabel = new AcsJLabel(getResourceString(AcsMriKeys_oc.PANELWAITING_EXPLAIN));
    explainLabel.setWrap(true);
    m_component.add(explainLabel);
    
    // The listener and task are inner classes, so they reach this panel's m_sys, m_component and
    // m_wizController directly.
    m_progressBar = new AcsTimedTaskProgressBar(new ProgressBarListener(), new ProgressBarTask(), 300);
    m_component.add(m_progressBar);
  }

  private static final String getResourceString(String messageKey)
  {
    return AcsResourceUtil.___2(messageKey);
  }

  @Override
  public void aboutToDisplay()
  {
    // Each time the page is shown, the bar starts, and through ProgressBarTask a configure run
    // begins.
    m_progressBar.start();
  }

  @Override
  public boolean nextClicked()
  {
    return true;
  }

  @Override
  public boolean backClicked()
  {
    return true;
  }

  @Override
  public boolean finishClicked()
  {
    return true;
  }

  @Override
  public void cancelClicked()
  {
    // Cancellation goes through the progress bar; ProgressBarTask's own cancel hook does nothing.
    m_progressBar.cancel();
  }

  @Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
  private class ProgressBarTask implements AcsCancelableTask<Exception>
  {
    /** {@inheritDoc} */
    @Override
    public void run() throws Exception
    {
      // Any exception from configure propagates out of run to the progress bar.
      m_sys.configure();
    }
    
    /** {@inheritDoc} */
    @Override
    public void cancel()
    {
      //do nothing
    }
  }

 //Handle success/failure for the progress bar
  @Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
  private class ProgressBarListener implements AcsTimedTaskProgressBar.ProgressBarFinishListener
  {
    /** {@inheritDoc} */
    @Override
    public void finished(AcsTimedTaskProgressBar.ProgressBarFinishStatus a_status, Exception a_ex)
    {
      // COMPLETED moves forward. The three failure statuses show a message and move back. Any
      // other status leaves the wizard where it is.
      switch (a_status)
      {
        case COMPLETED:
          m_wizController.nextPanel();
          break;
        case EXCEPTION:
        case CANCELED:
        case TIMED_OUT:
          // When no exception is supplied, a generic function-failed error is shown instead of the
          // exception's own message.
          if (null == a_ex)
          {
            AcsMsgUtil.msg(m_component,
                new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED) });
          }
          else
          {
            AcsMsgUtil.msg(m_component, a_ex);
          }
          // The error is shown first and then the wizard steps back, for all three failure
          // statuses.
          m_wizController.prevPanel();
          break;
        default:
          break;
      }
    }
  }

  public Component getDisplayableComponent()
  {
    return m_component;
  }

  @Override
  public Collection<Component> getComponentsToTreatLikeNextButton()
  {
    // no fields act like the next button
    return null;
  }

  @Override
  public void setWizardController(AcsWizard.WizardController a_controller)
  {
    // The controller must be set before the progress bar finishes, because ProgressBarListener
    // calls nextPanel or prevPanel on it.
    this.m_wizController = a_controller;
  }
}
