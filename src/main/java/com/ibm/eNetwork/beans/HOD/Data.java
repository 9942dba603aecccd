package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Properties;
import java.util.Vector;

/**
 * Abstract class for Data in DataPanel.
 * Contains common properties between DataObject and DataBoolean.
 */
public abstract class Data implements PropertyChangeListener
{
  /**
   * Constants
   */
  public static final String ADMIN = "Admin";
  public static final String KEY = "Key";

  public static final String ENABLE="enable";
  public static final String DISABLE="disable";
  public static final String SHOW="show";
  public static final String HIDE="hide";

  /**
   * Shared by every Data instance because it is static.
   */
  private static final LayoutManager adminLayout = new FlowLayout(FlowLayout.LEFT,0,0);

  /**
   * Environment for i18N
   */
  protected Environment env;

  /**
   * Protected instance variables
   */
  private HLabel label;
  private HCheckbox admin;
  protected PropertyChangeSupport changes;
  private String propertyName;
  protected Properties properties;
  /**
   * slaveData, slaveInfo and slaveDefaults are parallel vectors: index i in each describes the
   * same slave. They are created together in addSlave and stay null until the first slave is
   * added.
   */
  private Vector slaveData;
  private Vector slaveInfo;
  private Vector slaveDefaults;
  private String currentSessionName;

  /**
   * Data Constructor; the label is a message key in the default bundle.
   */
  public Data(String aLabel, String aPropertyName, Environment e) {
    this(aLabel, aPropertyName, true, e);
  }

  /**
   * Data Constructor; the label is a message key in the given bundle.
   */
  public Data(String aLabel, String aPropertyName, Environment e, String aBundle) {
    this(aLabel, aPropertyName, true, e, aBundle);
  }

  /**
   * Data Constructor using the default bundle.
   */
  public Data(String aLabel, String aPropertyName, boolean aUseMsgs, Environment e) {
    this(aLabel, aPropertyName, aUseMsgs, e, null);
  }

  /**
   * Data Constructor; a null bundle means "hod".
   */
  public Data(String aLabel,
              String aPropertyName,
              boolean aUseMsgs,
              Environment e,
              String aBundle)
  {
    env= e;
    propertyName= aPropertyName;
    // A null bundle falls back to "hod", so every later getMessage call has a bundle name.
    if (aBundle==null) aBundle="hod";
    if (aUseMsgs)
      label= new HLabel(e.getMessage(aBundle,aLabel));
    else {
      label= new HLabel(aLabel);
    }
    admin= new HCheckbox();
    changes= new PropertyChangeSupport(this);
    // The admin checkbox always takes its accessible text from the message bundle, even when
    // aUseMsgs is false and the label shows aLabel as given.
    admin.setAccessDesc(e.getMessage(aBundle,aLabel));
    admin.setAccessName(e.getMessage(aBundle,aLabel));
  }

  /**
   * Adds a slave to this Data field.
   * @param slave
   * The slave field.
   * @param nextValues
   * The table of values the field should change to
   * based on the value of this field.
   * @param defValue
   * Default value to be used if no match found in table.
   * The following values have special meaning:
   *  show - show the field
   *  hide - hide the field
   *  enable - enable the field
   *  disable - disable the field
   * These cannot be used as a real value.
   */
  public void addSlave(Data slave, Properties nextValues, String defValue) {
    if (slaveData== null) {
      slaveData= new Vector();
      slaveInfo= new Vector();
      slaveDefaults= new Vector();
      // Registers this object as a listener on itself only once, when the first slave is added, so
      // propertyChange runs only once slaveData exists.
      addPropertyChangeListener(this);
    }
    slaveData.addElement(slave);
    slaveInfo.addElement(nextValues);
    slaveDefaults.addElement(defValue);
  }

  /**
   * Returns the name of the data property.
   */
  public String getPropertyName() {
    return propertyName;
  }

  /**
   * @return Label field.
   */
  public HLabel getLabelField() {
    return label;
  }

  /**
   * @return Component that the actual data will be entered in.
   */
  public abstract Component getDataField();

  public abstract void setAccessDesc(String desc);

  /**
   * Sets visibility
   */
  public void setVisible(boolean aVisible) {
    label.setVisible(aVisible);
    getDataField().setVisible(aVisible);
    // The admin checkbox only follows visibility changes in admin mode; otherwise its visibility
    // is never changed here.
    if (com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin())
        admin.setVisible(aVisible);

  }

  /**
   * @return Visibility
   */
  public boolean isVisible() {
    return getDataField().isVisible();
  }

  /**
   * @return The Admin Field.
   */
  public HCheckbox getAdminField() {
    return admin;
  }

  /**
   * @return The Admin Field.
   */
  public Component getAdminFieldComponent() {
    return getAdminField();
  }

  /**
   *
   * @return The component that can be used in additional to dataField
   */

  public Component getThirdComponent(){
    return null;
  }


  /**
   * Sets properties from data map.
   * @param p Properties.
   */
  public void setProperties(Properties p)
  {
    properties= p;
    // The lock value is read from "<propertyName>Admin" only with capability 22 and a non-local,
    // LocalSave or admin setting; otherwise the field is forced unlocked.
    if (PkgCapability.hasSupport(22)
        && (!env.isLocal()
            || env.getParameter("LocalSave")!=null
            || com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin()))
      setAdminValue(p.getProperty(propertyName+ADMIN));
    else
      setAdminValue("false");
  }

  /**
   * Returns data model. To be called when done with dialog.
   */
  public Properties getProperties() {
    if (com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin()) {
      // The lock state is written back only in admin mode, so non-admin users cannot change it.
      properties.put(propertyName+ADMIN,getAdminValue());
    }
    return properties;
  }

  /**
   * Initializes values to be used by slaves.
   */
  public void initSlave() {
    if (slaveData != null) {
      // Replays the current value to slaves so they match it before any user change.
      propertyChange(new PropertyChangeEvent(this, propertyName, getPreviousValue(), getValue()));
    }
  }

  /**
   * Sets the value of the data field.
   * @param aValue Value.
   */
  public abstract void setValue(String aValue);

  /**
   * Gets the value of the data field.
   */
  public abstract String getValue();

  /**
   * Gets the value of the data field before
   * it was last changed.
   */
  public abstract String getPreviousValue();

  /**
   * Sets admin value.
   */
  public void setAdminValue(String aValue) {
    if (aValue==null) {
      admin.setState(false);
    } else {
      // Any text other than "true" (case ignored) gives an unlocked state.
      admin.setState(new Boolean(aValue).booleanValue());
    }
    if (com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin()==false)
      setEnabled(!admin.getState() && isEnabled());
      // Compares references, not contents, so this only matches an identical string instance, such
      // as the same literal. It also needs properties to be set before it runs.
      if (propertyName == "sessionName")
	currentSessionName = properties.getProperty("sessionName");

  }

  /**
   * Gets admin value.
   */
  public String getAdminValue() {
      // Same reference comparison as in setAdminValue; currentSessionName is only set when the
      // admin value was set for "sessionName".
      if(propertyName == "sessionName" && env.getConfigByName(currentSessionName)!=null){
	     //here a little hack to make sure the nameAdmin save or not save accrordingly to the 
	     //checkbox( if this case is the session create from configuration with the property name)
	    if(admin.getState())
		    properties.put("nameAdmin", "true");
	    else properties.put("nameAdmin", "false");
    }
    // Returns "true" or "false", matching what setAdminValue parses.
    return String.valueOf(admin.getState());
  }

  /**
   * Sets enabled state.
   */
  public void setEnabled(boolean aEnabled) {
    // A locked field stays disabled unless in admin mode, whatever aEnabled says.
    label.setEnabled(aEnabled &&
                     (!(new Boolean(getAdminValue())).booleanValue()
                      || com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin()==true));
    setDataFieldEnabled(aEnabled &&
                        (!(new Boolean(getAdminValue())).booleanValue()
                         || com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin()==true));
  }

  /**
   * @return Enabled state.
   */
  public boolean isEnabled() {
    // Reads the label's state, so the label and the data field are assumed to stay in step.
    return label.isEnabled();
  }

  /**
   * Sets enabled state of data field.
   */
  public abstract void setDataFieldEnabled(boolean aEnabled);

  /**
   * Adds a KeyListener to the component that appears on the right hand side of the field.
   * @param l Listener.
   */
  public void addKeyListener(KeyListener l) {
    // Also compares by reference, so only the literal empty string, as used by DataButton, is
    // skipped.
    if ((com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin()==true) && (propertyName != "")) {
      admin.addKeyListener(l);
    }
  }

  /**
   * Removes a KeyListener from the component that appears on the right hand side of the field.
   * @param l Listener.
   */
  public void removeKeyListener(KeyListener l) {
    if ((com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin()==true) && (propertyName != "")) {
      admin.removeKeyListener(l);
    }
  }

  /**
   * Adds a listener to this Data field.
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    changes.addPropertyChangeListener(l);
  }

  /**
   * Removes a listener to this Data field.
   */
  public void removePropertyChangeListener(PropertyChangeListener l) {
    changes.removePropertyChangeListener(l);
  }

  /**
   * Property Change event
   */
  public void propertyChange(PropertyChangeEvent evt) {
    // Called only when this object registers itself in addSlave; slaveData is null before that and
    // this line would throw.
    int size= slaveData.size();
    for (int i=0;i<size;i++) {
      Data aData= (Data) slaveData.elementAt(i);
      Properties aInfo= (Properties) slaveInfo.elementAt(i);
      String aDefault= (String) slaveDefaults.elementAt(i);
      // The new value looks up the slave's target; for example, a table mapping "true" to "hide"
      // hides the slave when this field becomes true.
      String value= aInfo.getProperty((String) evt.getNewValue());
      // If neither the table nor the default gives a value, value stays null and the equals calls
      // below throw NullPointerException.
      if (value==null) value= aDefault;
      // Only values other than the four keywords are written into the slave, which then updates
      // its own slaves, so changes spread down the chain.
      if (!value.equals(SHOW) && !value.equals(HIDE)
          && !value.equals(ENABLE) && !value.equals(DISABLE)) {
        aData.setValue(value);
        aData.initSlave();
      }
      if (value.equals(SHOW)) {
        aData.setVisible(true);
      }
      // Non-admin only; in admin mode hidden fields stay visible so they can still be edited.
      if (value.equals(HIDE) && (!com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin())) {
        aData.setVisible(false);
      }
      // A locked slave is never enabled or disabled here outside admin mode.
      if (com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin() || !(new Boolean(aData.getAdminValue())).booleanValue()) {
        if (value.equals(ENABLE)) {
          aData.setEnabled(true);
        }
        if (value.equals(DISABLE)) {
          aData.setEnabled(false);
        }
      }
    }
  }

  /**
   * Convenience method to set enabled only if not locked.
   */
  public void setEnabledIfNotLocked(boolean aEnabled) {
    setEnabled((com.ibm.eNetwork.beans.HOD.DataPanel.isAdmin() ||
                !admin.getState()) && aEnabled);
  }

}
