/*
 * Registers the welcome panel under DB_WIZARD_WELCOME_PANEL and chooses where Next leads: an
 * active spreadsheet input goes to the FDF panel, and any other input goes to the PC file panel.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDbWizardWelcomeDescriptor extends DataxferDbWizardPanelDescriptor {

  public static final String DB_WIZARD_WELCOME_PANEL = "DB_WIZARD_WELCOME_PANEL";

  private final boolean m_isActiveSpreadsheet;

  public DataxferDbWizardWelcomeDescriptor(DataxferDbFileWizardDialog parent, DataxferUploadAttrs attrs) {
    DataxferDbWizardWelcomePanel welcomePanel = new DataxferDbWizardWelcomePanel(parent, attrs);
    super.setWizard(parent);
    // Read once at construction, so the Next target is fixed for the life of this descriptor.
    m_isActiveSpreadsheet = attrs.getClientInfoInputDevice().isActiveSpreadsheet();
    setPanelDescriptorIdentifier(DB_WIZARD_WELCOME_PANEL);
    setPanelComponent(welcomePanel);
  }

  public Object getNextPanelDescriptor() {
    // an active spreadsheet as input goes to a different panel than a PC file.
    if (m_isActiveSpreadsheet) {
      return "DB_WIZARD_PC_FDF_PANEL";
    } else {
      return "DB_WIZARD_PC_FILE_PANEL";
    }
  }

  /**
   * Returns null, giving no back target.
   */
  public Object getBackPanelDescriptor() {
    return null;
  }

}
