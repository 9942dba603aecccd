package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.Component;
import java.util.Collection;

/**
 * <p>Elements of a wizard should implement this interface in order to
 * be displayed in AcsWizard.
 *
 */
@Copyright("Licensed Materials - Property of IBM\n" +                    //$NON-NLS-1$
           "5733-XJ1\n" +                                                //$NON-NLS-1$
           "(C) Copyright IBM Corp. 2012, 2017.\n" +                     //$NON-NLS-1$
           "All Rights Reserved.\n" +                                    //$NON-NLS-1$
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
           "GSA ADP Schedule Contract with IBM Corp.\n")                 //$NON-NLS-1$
public interface AcsWizardElement
{
  /**
   * 
   * @return should the wizard proceed to the next element
   */
  public boolean nextClicked();
  

  /**
   * Called when the wizard is going to display this element in its card layout
   */
  public void aboutToDisplay();
  
  /**
   * setWizardController
   * 
   * Sets the wizard controller into this element.
   * 
   * @param controller
   */
  public void setWizardController(AcsWizard.WizardController controller);
  
  /**
   * Called when the wizard is notified that the user has clicked the Finish button.
   * This is called AFTER nextClicked()
   * 
   * @return true if the Finish button processing should continue, false if it should stop
   */
  public boolean finishClicked();

  /**
   * Called when the wizard is notified that the user has clicked the Cancel button.
   */
  public void cancelClicked();

  /**
   * Returns a component meant for display
   * 
   * @return  a component which will be displayed in the wizard
   * 
   * @see AcsWizard
   */
  public Component getDisplayableComponent();
  
  /**
   * If this component should be treated like the  the "Next" button
   * when the enter key is pressed
   * then return a collection with just that component.
   * if null (default), only the "Next" JButton of the wizard hosting this object
   * will cause the wizard to advance to the next page.
   * if the component has an approriately named method (addActionListener(ActionListener))
   * then the AcsWizard will call this method with itself passed in as the argument
   * So for example if the textfield called myTextField
   * is implemented so that pressing "enter" causes it to fire an ActionListener.actionPerformed() event
   * Then this method should return a collection containing myTextField and
   * Pressing enter when focus is in myTextField should behave the same
   * as pressing the "Next" JButton.
   */
  public Collection<Component> getComponentsToTreatLikeNextButton();

  /**
   * 
   * @return should the wizard proceed to the previous element
   */
  public boolean backClicked();
}
