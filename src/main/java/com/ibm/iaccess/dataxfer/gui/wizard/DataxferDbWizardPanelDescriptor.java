/*
 * Base for every wizard step. Subclass constructors store the wizard, the step identifier and the
 * panel component through the final setters, and override the navigation and lifecycle methods
 * they need. The default navigation returns null, and the default callbacks do nothing and throw
 * nothing.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * One step of the database file wizard: its identifier, its panel, the identifiers of the steps
 * before and after it ("FINISH" ends the wizard, null means there is none), and the calls made as
 * the step is shown, left and focused.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardPanelDescriptor {

    /**
     * All three fields stay null until set, so a step is not usable before its constructor has
     * called all three setters.
     */
    private DataxferDbFileWizardDialog m_wizard;
    /**
     * Typed as Object, but the steps shown use String constants, and the next and back methods
     * return plain strings that must be equal to them.
     */
    private Object m_identifier;
    /**
     * Any AWT component can be the step's content; one step uses a plain JPanel, another a
     * dedicated panel class.
     */
    private Component m_panel;

    /**
     * These accessors are final, so subclasses cannot change how wizard, identifier or component
     * are stored.
     */
    public final DataxferDbFileWizardDialog getWizard() { return m_wizard; }
    public final void setWizard(DataxferDbFileWizardDialog wizard) { m_wizard = wizard; }

    public final Object getPanelDescriptorIdentifier() { return m_identifier; }
    public final void setPanelDescriptorIdentifier(Object id) { m_identifier = id; }

    public final Component getPanelComponent() { return m_panel; }
    public final void setPanelComponent(Component panel) { m_panel = panel; }

    /** @return the identifier of the next step; none by default */
    public Object getNextPanelDescriptor() { return null; }

    /** @return the identifier of the previous step; none by default */
    public Object getBackPanelDescriptor() { return null; }

    /** Called before the panel is shown. */
    public void aboutToDisplayPanel(ActionEvent evt) throws RsFile.DbException { }

    /** Called before the wizard leaves the panel; an exception keeps the wizard on it. */
    public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException { }

    /** Called after the panel is shown. */
    public void focusGained(ActionEvent evt) throws RsFile.DbException { }
}
