package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Component;
import java.awt.Image;

/**
* This class is a wrapper for the ImageButton class
**/
public class DataImageButton extends Data {
  private ImageButton button;

  /**
  * Constructor
  *
  * @param name datum property name
  * @param pImage Primary Image
  * @param env Environment
  */
  public DataImageButton(String name, Image pImage, Environment env) {
    this(name, null, pImage, env);
  }

  /**
  * Constructor
  *
  * @param name datum property name
  * @param desc description string
  * @param pImage Primary Image
  * @param env Environment
  */
  public DataImageButton(String name, String desc, Image pImage, Environment env) {
    // The false argument marks this bean as not active, per the existing note.
    super(name, desc, false, env);    // databeans is not considered as an active object

    // The name is passed both as the label-like argument and as the action command argument of
    // ImageButton.
    button = new ImageButton(pImage, name, null, name, null, 0);
  }

  /**
  * Return the DataButton Component
  *
  * @return the DataButton
  */
  public Component getDataField() {
    return button;
  }

  /**
  * Does nothing; the button has no value
  **/
  public void setValue(String value) {
  }

  /**
  * The button has no value, so this is always empty
  **/
  public String getValue() {
    // Always empty, so a property saved for this bean carries no information.
    return "";
  }

  /**
  * The button has no previous value, so this is always empty
  **/
  public String getPreviousValue() {
    return "";
  }

  /**
  * Enable or disable the button
  */
  public void setDataFieldEnabled(boolean e) {
    // Only the inner button changes; DataChoiceColorRemap calls this path through setEnabled to
    // keep it in step with its choice.
    button.setEnabled(e);
  }

  /**
  * Set an Action Command
  *
  * @param cmd Command Name
  */
  public void setActionCommand(String cmd) {
    button.setActionCommand(cmd);
  }

  /**
  * Accessor
  */
  public ImageButton getButton() {
      return button;
  }

  /**
  * Adds an "AccessibilityDescription" to provide a description string
  * of the component on the screen.
  *
  * @param newAccDesc the new description
  */
  public void setAccessDesc(String newAccDesc){
     button.setAccessDesc(newAccDesc);
  }
}
