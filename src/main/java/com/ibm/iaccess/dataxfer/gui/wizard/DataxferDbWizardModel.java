/*
 * Holds the wizard's shared state and announces each change to PropertyChangeListeners. That state
 * is a registry of panel descriptors by id, the current descriptor, the Back and Next enabled
 * flags, and the Next button's text and tooltip. Each setter compares the new value with the
 * stored one, and only a real change is stored and fired. The event name is one of the property
 * constants, which listeners use to tell the changes apart. A panel must be registered before
 * setCurrentPanel can select it by id.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardModel {
	/**
	 * These strings are both the property names in the events fired and the keys in the button
	 * maps.
	 */
	public static final String DB_WIZARD_CURRENT_PANEL_DESCRIPTOR_PROPERTY = "CURRENT_PANEL_DESCRIPTOR_PROPERTY"; //$NON-NLS-1$
    public static final String DB_WIZARD_BACK_BUTTON_ENABLED_PROPERTY = "BACK_BUTTON_ENABLED_PROPERTY"; //$NON-NLS-1$
    public static final String DB_WIZARD_NEXT_BUTTON_ENABLED_PROPERTY = "NEXT_BUTTON_ENABLED_PROPERTY"; //$NON-NLS-1$
    public static final String DB_WIZARD_CANCEL_BUTTON_ENABLED_PROPERTY = "CANCEL_BUTTON_ENABLED_PROPERTY"; //$NON-NLS-1$
    public static final String DB_WIZARD_BACK_BUTTON_TEXT_PROPERTY = "BACK_BUTTON_TEXT_PROPERTY"; //$NON-NLS-1$
    public static final String DB_WIZARD_NEXT_BUTTON_TEXT_PROPERTY = "NEXT_BUTTON_TEXT_PROPERTY"; //$NON-NLS-1$
    public static final String DB_WIZARD_NEXT_BUTTON_TOOLTIP_PROPERTY = "NEXT_BUTTON_TOOLTIP_PROPERTY"; //$NON-NLS-1$
	
    /**
     * Keyed by descriptor id; registering an id a second time replaces the earlier descriptor.
     */
    private final Map<Object, DataxferDbWizardPanelDescriptor> panelMap = new HashMap<Object, DataxferDbWizardPanelDescriptor>();
    /**
     * A flag is absent until first set, so its getter returns null before then.
     */
    private final Map<Object, Boolean> buttonEnableMap = new HashMap<Object, Boolean>();
    private final Map<Object, String> textMap = new HashMap<Object, String>();
    private final Map<Object, String> tooltipMap = new HashMap<Object, String>();
    private final PropertyChangeSupport chgSupport = new PropertyChangeSupport(this);

    /**
     * Null until the first successful setCurrentPanel call.
     */
    private DataxferDbWizardPanelDescriptor panelDescriptor;
    
    /**
     * Returns the current panel descriptor.
     * @return current panel descriptor
     */
    public DataxferDbWizardPanelDescriptor getCurrentPanelDescriptor() {
        return panelDescriptor;
    }

    /**
     * Used by wizard dialog to add all
     * of the descriptors to the model
     * @param id descriptor ID
     * @param descriptor descriptor
     */
    void registerPanel(Object id, DataxferDbWizardPanelDescriptor descriptor) {
        panelMap.put(id, descriptor);

    }

    /**
     * Used to set the current panel descriptor
     * and fire the current panel descriptor property
     * @param id the registered descriptor ID
     * @return true if successful, false otherwise
     */
    public boolean setCurrentPanel(Object id) {
        final DataxferDbWizardPanelDescriptor descriptor = panelMap.get(id);
        // An unknown id leaves the current panel unchanged and fires nothing.
        if( null==descriptor ) {
            return false;
        }
        DataxferDbWizardPanelDescriptor oldModel = panelDescriptor;
        panelDescriptor = descriptor;
        // On the first selection oldModel is null, and equals(null) is false, so the event fires
        // with old value null. Selecting the current panel again fires nothing.
        if (!panelDescriptor.equals(oldModel)) {
            firePropertyChange(DB_WIZARD_CURRENT_PANEL_DESCRIPTOR_PROPERTY,
                    oldModel, panelDescriptor);
        }
        return true;
    }

    private Boolean getBackButtonEnabled(){
        return (buttonEnableMap.get(DB_WIZARD_BACK_BUTTON_ENABLED_PROPERTY));
    }

    void setBackButtonEnabled(Boolean enabled) {
        Boolean oldEnabled = getBackButtonEnabled();

        // The argument must be non-null, since equals is called on it. Example: the first call
        // with true fires null to true, a second true fires nothing, and then false fires true to
        // false.
        if (!enabled.equals(oldEnabled)) {
             buttonEnableMap.put(DB_WIZARD_BACK_BUTTON_ENABLED_PROPERTY,enabled);
            firePropertyChange(DB_WIZARD_BACK_BUTTON_ENABLED_PROPERTY,
                    oldEnabled, enabled);
        }
    }
    private Boolean getNextButtonEnabled(){
        return (buttonEnableMap.get(DB_WIZARD_NEXT_BUTTON_ENABLED_PROPERTY));
    }

    void setNextButtonEnabled(Boolean enabled) {
        Boolean oldEnabled = getNextButtonEnabled();

        if (!enabled.equals(oldEnabled)) {
        	buttonEnableMap.put(DB_WIZARD_NEXT_BUTTON_ENABLED_PROPERTY,enabled);
            firePropertyChange(DB_WIZARD_NEXT_BUTTON_ENABLED_PROPERTY,
                    oldEnabled, enabled);
        }
    }

	void setNextFinishButtonText(String text) {
		String old = getNextButtonText();
		// Works like the button flags: text must be non-null, and the first call fires with an old
		// value of null.
		if (!text.equals(old)) {
			textMap.put(DB_WIZARD_NEXT_BUTTON_TEXT_PROPERTY, text);
			firePropertyChange(DB_WIZARD_NEXT_BUTTON_TEXT_PROPERTY, old, text);
		}
	}

	void setNextFinishButtonTooltipText(String text) {
		String old = getNextButtonTooltipText();
		if (!text.equals(old)) {
			tooltipMap.put(DB_WIZARD_NEXT_BUTTON_TOOLTIP_PROPERTY, text);
			firePropertyChange(DB_WIZARD_NEXT_BUTTON_TOOLTIP_PROPERTY, old,
					text);
		}
	}

	private String getNextButtonText() {
		return textMap.get(DB_WIZARD_NEXT_BUTTON_TEXT_PROPERTY);
	}

	private String getNextButtonTooltipText() {
		return tooltipMap.get(DB_WIZARD_NEXT_BUTTON_TOOLTIP_PROPERTY);
	}

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        chgSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        chgSupport.removePropertyChangeListener(listener);
    }

    /**
     * Protected so subclasses can fire their own properties through the same listener list.
     */
    protected void firePropertyChange(String propertyName, Object oldValue,
            Object newValue) {
        // PropertyChangeSupport also drops an event when old and new are equal and non-null, on
        // top of the checks in the setters.
        chgSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

}
