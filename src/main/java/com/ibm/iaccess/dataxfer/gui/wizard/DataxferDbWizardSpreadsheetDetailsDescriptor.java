package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDbWizardSpreadsheetDetailsDescriptor extends DataxferDbWizardPanelDescriptor 
{
  public final static String DB_WIZARD_SPREADSHEET_DETAILS_PANEL = "DB_WIZARD_SPREADSHEET_DETAILS_PANEL"; 
  
  private final DataxferDbWizardSpreadsheetDetailsPanel spreadsheetDetailsPanel;
  
  /**
   * Constructs a DB Spreadsheet Details Panel Descriptor.
   *
   * @param mainWizard The wizard object containing this panel.
   * @param userAttrs The attributes object this panel will modify.
   */
  public DataxferDbWizardSpreadsheetDetailsDescriptor(final DataxferDbFileWizardDialog mainWizard, final DataxferUploadAttrs userAttrs)
  {
    // The panel is built before the wizard is set on this descriptor.
    spreadsheetDetailsPanel = new DataxferDbWizardSpreadsheetDetailsPanel(mainWizard, userAttrs);
    super.setWizard(mainWizard);
    setPanelDescriptorIdentifier(DB_WIZARD_SPREADSHEET_DETAILS_PANEL);
    setPanelComponent(spreadsheetDetailsPanel);
  }
  
  /**
   * Gets the next panel to display.
   */
  @Override
  public Object getNextPanelDescriptor()
  {
    // The next and back steps are fixed identifiers and must match those registered by the other
    // descriptors.
    return("DB_WIZARD_PC_FILE_SCAN_PANEL");
  }

  /**
   * Gets the previous panel to display.
   */
  @Override
  public Object getBackPanelDescriptor()
  {
    return("DB_WIZARD_DATA_OPTIONS_PANEL");
  }
  

  /**
   * Display and hide events go straight to the panel, which reads and writes the shared upload
   * attributes.
   */
  @Override
  public void aboutToHidePanel(ActionEvent e) throws RsFile.DbException
  {
    spreadsheetDetailsPanel.aboutToHidePanel(e);
  }

  @Override
  public void aboutToDisplayPanel(ActionEvent e) throws RsFile.DbException
  {
    spreadsheetDetailsPanel.aboutToDisplayPanel(e);
  }
}
