/*
 * Puts a plain button into a data panel row in place of an input field; it holds no value, so the
 * value methods return or take nothing, and enabling through the Data base reaches the button via
 * setDataFieldEnabled.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;

import java.awt.Component;

public class DataButton extends Data {
  private HButton button;

  public DataButton(String aLabel,Environment e) {
    // Label and property name are empty, and passing false keeps the empty label from being looked
    // up as a message key.
    super("","",false,e);
    button= new HButton(aLabel);
  }

  public DataButton(String aLabel,String aPropertyName,Environment e) {
    super("",aPropertyName,false,e);
    button= new HButton(aLabel);
  }

  public Component getDataField() {
    return button;
  }

  public void setValue(String aValue) {
  }

  public String getValue() {
    return "";
  }

  public String getPreviousValue() {
    return "";
  }

  public void setDataFieldEnabled(boolean aEnabled) {
    button.setEnabled(aEnabled);
  }

  public void setActionCommand(String a) {
    button.setActionCommand(a);
  }

  public HButton getButton() {
    return button;
  }

  //MAC Accessibility
  public void setAccessDesc(String desc)
  {
	  button.setAccessDesc(desc);
  }
}
