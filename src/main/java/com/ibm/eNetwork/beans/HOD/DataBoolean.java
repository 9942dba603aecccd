package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.util.Properties;


/**
 * Generic DataField used in a DataPanel for boolean values.
 */
public class DataBoolean extends Data implements ItemListener
{
  /**
   * Protected instance variables
   */
  private HPanel dataPanel;
  /**
   * Two radio buttons in one group form the true/false choice; checkbox1Value and checkbox2Value
   * hold the text stored for each.
   */
  private HRadioButton checkbox1;
  private HRadioButton checkbox2;
  private String checkbox1Value;
  private String checkbox2Value;

  /** For Screen Reader */
  private String desc1;
  private String desc2;
  private String dp_desc;
  private HCheckboxGroup checkboxGroup;

  /**
   * DataBoolean Constructor with 5 parms
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox2Label,
                     Environment e) 
  {
    // Defaults: no reversal, and labels are message keys.
    this(aLabel, aPropertyName, aCheckbox1Label, aCheckbox2Label, false, true, e);
  }

  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox2Label,
                     Environment e, String aBundle) 
  {
    this(aLabel, aPropertyName, aCheckbox1Label, aCheckbox2Label, 
                                                false, true, e, aBundle,null,null);
  }

  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox2Label,
                     Environment e, String aBundle, 
                     String accDesc1, String accDesc2) 
  {
    this(aLabel, aPropertyName, aCheckbox1Label, aCheckbox2Label, 
                                false, true, e, aBundle,accDesc1, accDesc2);
  }

  /**
   * DataBoolean Constructor with 6 parms
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox2Label,
                     boolean aReverse,
                     Environment e) {
    this(aLabel, aPropertyName, aCheckbox1Label, aCheckbox2Label, aReverse, true, e);
  }


  /**
   * DataBoolean Constructor with 8 parms,
   *  last 2 are AccessibleDescriptions
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox2Label,
                     boolean aReverse,
                     Environment e, String accDesc1, String accDesc2) {
    this(aLabel, aPropertyName, aCheckbox1Label, aCheckbox2Label, aReverse, true, e, accDesc1, accDesc2);
  }

  /**
   * DataBoolean Constructor with 7 parms,
   *  last 2 are AccessibleDescriptions
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox2Label,
	             Environment e, String accDesc1, String accDesc2) {
    this(aLabel, aPropertyName, aCheckbox1Label, aCheckbox2Label, false, true, e, accDesc1,accDesc2);
  }


  /**
   * DataBoolean Constructor with 9 parms, last 2 are AccessibleDescriptions
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox2Label,
                     boolean aReverse,
                     boolean aUseMsgs, Environment e,
		     String accDesc1, String accDesc2) {
    super(aLabel, aPropertyName, e);
    // This constructor always uses the "hod" bundle for the button labels.
    init(aCheckbox1Label, aCheckbox2Label, aUseMsgs,"hod",accDesc1,accDesc2);
    // check to see if property name is KEY_IME_AUTOSTART 
    // and the IME runs on Mac environment, the checkbox value must be reverse
    if(aLabel.equals("KEY_IME_AUTOSTART") && Environment.isMac())
      aReverse = true;
    
    
    // With aReverse, the first button stands for "false": for example, choosing checkbox1 stores
    // "false".
    if (aReverse) {
      checkbox1Value= String.valueOf(false);
      checkbox2Value= String.valueOf(true);
    } 
    else 
    {
      checkbox1Value= String.valueOf(true);
      checkbox2Value= String.valueOf(false);
    }

  }

  /**
   * DataBoolean Constructor with 7 parms,
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox2Label,
                     boolean aReverse,
                     boolean aUseMsgs, Environment e) {
    this(aLabel, aPropertyName, aCheckbox1Label, aCheckbox2Label, aReverse, aUseMsgs, e,null,null);
  }


  /**
   * DataBoolean Constructor with 8 parms,
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox2Label,
                     boolean aReverse,
                     boolean aUseMsgs, Environment e, String aBundle) {
    super(aLabel, aPropertyName, e, aBundle);
    init(aCheckbox1Label, aCheckbox2Label, aUseMsgs,aBundle,null,null);
    if (aReverse) {
      checkbox1Value= String.valueOf(false);
      checkbox2Value= String.valueOf(true);
    } else {
      checkbox1Value= String.valueOf(true);
      checkbox2Value= String.valueOf(false);
    }
  }

  /**
   * DataBoolean Constructor with 10 parms
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox2Label,
                     boolean aReverse,
                     boolean aUseMsgs, Environment e, String aBundle, String accDesc1, String accDesc2) {
    super(aLabel, aPropertyName, e, aBundle);
    init(aCheckbox1Label, aCheckbox2Label, aUseMsgs,aBundle,accDesc1, accDesc2);
    if (aReverse) {
      checkbox1Value= String.valueOf(false);
      checkbox2Value= String.valueOf(true);
    } else {
      checkbox1Value= String.valueOf(true);
      checkbox2Value= String.valueOf(false);
    }
  }

  /**
   * DataBoolean Constructor with 7 parms
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox1Value,
                     String aCheckbox2Label, String aCheckbox2Value,
                     Environment e) {
    this(aLabel, aPropertyName, aCheckbox1Label, aCheckbox1Value,
         aCheckbox2Label, aCheckbox2Value, true, e);
  }

  /**
   * DataBoolean Constructor with 9 parms
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox1Value,
                     String aCheckbox2Label, String aCheckbox2Value,
                     Environment e, String accDesc1, String accDesc2) {
    this(aLabel, aPropertyName, aCheckbox1Label, aCheckbox1Value,
         aCheckbox2Label, aCheckbox2Value, true, e, "hod", accDesc1, accDesc2);
  }

  /**
   * DataBoolean Constructor with 8 parms
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox1Value,
                     String aCheckbox2Label, String aCheckbox2Value,
                     boolean aUseMsgs, Environment e) {
    this(aLabel, aPropertyName, aCheckbox1Label, aCheckbox1Value,
         aCheckbox2Label, aCheckbox2Value, aUseMsgs, e,"hod");
  }

  /**
   * DataBoolean Constructor with 9 parms
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox1Value,
                     String aCheckbox2Label, String aCheckbox2Value,
                     boolean aUseMsgs, Environment e, String aBundle) {
    super(aLabel, aPropertyName, aUseMsgs, e, aBundle);
    // Button labels are always looked up as message keys here, even when aUseMsgs is false; that
    // flag only affects the main label.
    init(aCheckbox1Label, aCheckbox2Label, true,aBundle,null,null);
    checkbox1Value= aCheckbox1Value;
    checkbox2Value= aCheckbox2Value;
  }

  /**
   * DataBoolean Constructor with 11 parms
   */
  public DataBoolean(String aLabel, String aPropertyName,
                     String aCheckbox1Label, String aCheckbox1Value,
                     String aCheckbox2Label, String aCheckbox2Value,
                     boolean aUseMsgs, Environment e, String aBundle, String accDesc1, String accDesc2) {
    super(aLabel, aPropertyName, aUseMsgs, e, aBundle);
    init(aCheckbox1Label, aCheckbox2Label, true,aBundle,accDesc1, accDesc2);
    checkbox1Value= aCheckbox1Value;
    checkbox2Value= aCheckbox2Value;
  }

  /**
   * Initialize fields.
   */
  private void init(String aCheckbox1Label, String aCheckbox2Label, boolean aUseMsgs,String aBundle, String accDesc1, String accDesc2) {
    checkboxGroup= new HCheckboxGroup();
    if (aUseMsgs) {
      checkbox1= new HRadioButton(env.getMessage(aBundle,aCheckbox1Label), checkboxGroup, false);
      checkbox2= new HRadioButton(env.getMessage(aBundle,aCheckbox2Label), checkboxGroup, false);
    } else {
      checkbox1= new HRadioButton(aCheckbox1Label, checkboxGroup, false);
      checkbox2= new HRadioButton(aCheckbox2Label, checkboxGroup, false);
    }
    checkbox1.setAccessDesc(accDesc1);
    checkbox2.setAccessDesc(accDesc2);
    dataPanel= new HPanel();
    dataPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
    dataPanel.add(checkbox1);
    dataPanel.add(checkbox2);
    checkbox1.addItemListener(this);
    checkbox2.addItemListener(this);

    //MAC - Put in dataPanel the accessibleDescription with checkbox1 and 2 labels
    dp_desc = env.getMessage("hod","KEY_OPTIONS_ARGS",
                                                  super.getLabelField().getText());
    dataPanel.setAccessibleName(dp_desc);
    dataPanel.setAccessDesc(dp_desc);
    dataPanel.createAssociation(checkbox1);
    dataPanel.createAssociation(checkbox2);


  }

  public Component getDataField() {
    return dataPanel;
  }


  // Accessible descriptions are set through the constructors; nothing to do here.
  public void setAccessDesc(String desc)
  {
  }

  /**
   * Sets properties from data map.
   */
  public void setProperties(Properties p) {
    // The value is set before super.setProperties, which may disable the field through the lock
    // setting.
    setValue(p.getProperty(getPropertyName()));
    super.setProperties(p);
  }

  /**
   * Returns data model. To be called when done with dialog.
   */
  public Properties getProperties() {
    // The value is written before super.getProperties, which returns the same Properties object.
    properties.put(getPropertyName(),getValue());
    return super.getProperties();
  }

  /**
   * Sets the value of the data field.
   * @param aValue Value.
   */
  public void setValue(String aValue) {
    // A missing property keeps the current choice; on a new instance no button is selected, so
    // this gives checkbox1Value.
    if (aValue==null) aValue= getValue();
    // Any value other than checkbox1Value, including one that matches neither button, selects
    // checkbox2.
    if (aValue.equals(checkbox1Value)) {
      checkbox1.setState(true);
      checkbox2.setState(false);
    } else {
      checkbox1.setState(false);
      checkbox2.setState(true);
    }
  }

  /**
   * Gets the value of the data field.
   */
  public String getValue() {
    // With neither button selected, this reports checkbox1Value.
    if (checkbox2.getState()) return checkbox2Value;
    else return checkbox1Value;
  }

  /**
   * Gets the value of the data field before
   * it was last changed.
   */
  public String getPreviousValue() {
    // Returns the button value that is not current, which is right for a two-way choice; after
    // setValue both buttons always have a state.
    if (!checkbox1.getState()) return checkbox1Value;
    else return checkbox2Value;
  }

  /**
   * Sets enabled state of the checkboxes.
   */
  public void setDataFieldEnabled(boolean aEnabled) {
    checkbox1.setEnabled(aEnabled);
    checkbox2.setEnabled(aEnabled);
  }

  /**
   * Adds a KeyListener to the component that appears on the right hand side of the field.
   * @param l Listener.
   */
  public void addKeyListener(KeyListener l) {
    super.addKeyListener(l);
    checkbox1.addKeyListener(l);
    checkbox2.addKeyListener(l);
  }

  /**
   * Removes a KeyListener from the component that appears on the right hand side of the field.
   * @param l Listener.
   */
  public void removeKeyListener(KeyListener l) {
    super.removeKeyListener(l);
    checkbox1.removeKeyListener(l);
    checkbox2.removeKeyListener(l);
  }

  /**
   * Event called when the state of the checkbox is changed.
   */
  public void itemStateChanged(ItemEvent e) {
    // Fires once for each item event; PropertyChangeSupport skips the event when the old and new
    // values are equal and not null.
    changes.firePropertyChange(getPropertyName(),getPreviousValue(),getValue());
    return;
  }
  

}
