/*
 * Builds the File menu of a Visual Explain window and carries out its commands: saving performance
 * data, saving the diagram as an image, printing, print preview, and exiting one or all Visual
 * Explain windows. actionPerformed dispatches on the command strings in Actions and marks the
 * window as waiting while a command runs. In Explain While Running mode, a successful save also
 * moves the window onto a fresh snapshot of performance data, and on failure turns off refresh and
 * new plan requests. Saving as an image walks the export dialog's components to find its file-name
 * field and OK and Cancel buttons, hooks an ImageSaveListener to them, and checks that listener's
 * outcome once the dialog returns.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsWindowManager;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.sqlperformance.PerformanceData;
import com.ibm.iaccess.plugins.db.sqlperformance.SaveStatementsDialog;
import com.ibm.iaccess.plugins.db.utils.DbuGraphPrint;
import com.ralrotro.application.swing.dialog.TSUnsignedIntegerField;
import com.ralrotro.application.swing.export.TSESaveAsImageDialog;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
public class VeFileMenu extends JMenu implements ActionListener, Constants
{
  private final VisualExplain m_ve;
  
  /**
   * Command strings given to the menu items and compared in actionPerformed; the PRINT constant
   * carries the command FILE_PRINT.
   */
  @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
  public final static class Actions
  {
    public static final String SAVE_PERFORMANCE_DATA = "SAVE_PERFORMANCE_DATA"; //$NON-NLS-1$
    public static final String SAVE_AS_IMAGE         = "SAVE_AS_IMAGE"; //$NON-NLS-1$
    public static final String PRINT                 = "FILE_PRINT";            //$NON-NLS-1$
    public static final String PRINT_PREVIEW         = "PRINT_PREVIEW";         //$NON-NLS-1$
    public static final String EXIT_ALL              = "EXIT_ALL";              //$NON-NLS-1$
    public static final String EXIT                  = "EXIT";                  //$NON-NLS-1$
  }
  
  private final VeSettings m_settings = VeSettings.getInstance();
  
  protected final JMenuItem m_save;
  protected final JMenuItem m_saveAsImage;
  protected final JMenuItem m_exitAll;
  protected final JMenuItem m_exit;
  
  
  public VeFileMenu(VisualExplain ve)
  {
    super(Utils.mri(AcsMriKeys_commonswing.MENU_FILE));

    m_ve = ve;
    // The save item's label names the current data type, taken from getSaveActionText.
    m_save = Utils.addMenuItem(this, getSaveActionText(), Actions.SAVE_PERFORMANCE_DATA);
    m_saveAsImage = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.SAVE_AS_IMAGE), Actions.SAVE_AS_IMAGE);
    addSeparator();
    Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.PRINT),         Actions.PRINT);
    Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.PRINT_PREVIEW), Actions.PRINT_PREVIEW);
    addSeparator();
    m_exitAll = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_db.MENUITEM_EXIT_ALL), Actions.EXIT_ALL);
    m_exit = Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_EXIT), Actions.EXIT);
    
    // Registers this menu as the listener so each item's command string reaches actionPerformed.
    Utils.setActionListenerForMenu(this, this);
  }
  
  private String getSaveActionText()
  {
    return Utils.mri(AcsMriKeys_db.SAVE_AS, m_ve.getDataType());
  }

  
  
  /**
   * The wait state is set on entry and cleared at the end, and also when a Cancel during Exit All
   * returns early.
   */
  public void actionPerformed(ActionEvent evt)
  {
    
    
    VeDiagramPanel diagram = m_ve.getDiagram();
    
    String command = evt.getActionCommand();
    m_ve.setWaitPending(true);
    if (Actions.SAVE_PERFORMANCE_DATA.equals(command))
    {
      savePerformanceData();
    }
    else if(Actions.SAVE_AS_IMAGE.equals(command))
    {
      saveFileAsImage(diagram);
    }
    else if (Actions.PRINT.equals(command))
    {
      // Both print paths pass a single space as the title text.
      new DbuGraphPrint().print(m_ve, diagram.getGraphWindow(), " "); //$NON-NLS-1$
    }
    else if (Actions.PRINT_PREVIEW.equals(command))
    {
      new DbuGraphPrint().printPreview(m_ve, diagram.getGraphWindow(), " "); //$NON-NLS-1$
    }
    else if (Actions.EXIT_ALL.equals(command))
    {
      boolean noToAll = false;
      
      // First ask this VE to exit, then the other visible VE windows.
      // After "no to all" the remaining VEs are cleaned up without asking.
      List windows = AcsWindowManager.getVisibleWindows();
      // Removing and reinserting at index 0 puts this window first so it is asked before any
      // other; it is inserted even if it was not in the visible list.
      windows.remove(m_ve);
      windows.add(0, m_ve);

      for (Object windowObj : windows)
      {
        Window window = (Window)windowObj;
        // Windows that are not Visual Explain windows are skipped.
        if (window instanceof VisualExplain)
        {
          VisualExplain ve = (VisualExplain)window;
          
          if (noToAll)
          {
            ve.cleanup();
          }
          else
          {
            AcsInquiryMessage.InquiryChoice result = ve.onExit(true);
            switch (result)
            {
              case NO_TO_ALL:
                noToAll = true;
                break;               
                
              case CANCEL:
                m_ve.setWaitPending(false);
                // The remaining windows are neither asked nor cleaned up.
                return; // GO AWAY IF USER CANCELS
                
              default: // don't do anything otherwise
                break;
            }
          }
        }
      }
    }
    else if( Actions.EXIT.equals(command))
    {
      // onExit is called with false, where Exit All passes true, and its result is not used.
      m_ve.onExit(false);
    }
    else
    {
      AcsLogUtil.logFine("Unhandled action in " + this.getClass().getName() + ": " + command);
    }
    
    m_ve.setWaitPending(false);
  }

  /**
   * Shows the save dialog and, after a successful save, either switches to new data or turns off
   * further refreshes; synchronized so two calls on this menu cannot run the sequence at once.
   */
  private synchronized void savePerformanceData()
  {
    String title = Utils.mri(AcsMriKeys_db.TITLE_GENERIC, getSaveActionText(), m_ve.getEnvironment().getSystemAndDBForPanelTitle());
    VeSaveDialog saveDialog = new VeSaveDialog(m_ve, title, m_ve.getPerformanceData());
    saveDialog.setLocationRelativeTo(m_ve);
    saveDialog.addExitListener(new LocalExitListener());
    saveDialog.setVisible(true);
    // wasSaveSuccessful is read as soon as setVisible returns.
    if (saveDialog.wasSaveSuccessful())
    {
      DBEnvironment dbEnvironment = m_ve.getEnvironment();
      
      // The saved file is unlocked and a fresh alternate data set is created to take over from it.
      if (m_ve.getOperation().equals(VisualExplain.Operation.EXPLAIN_WHILE_RUNNING))
      {
        m_ve.getPerformanceData().unlockDataFile(dbEnvironment);
        
        try
        {
          m_ve.createAlternatePerformanceData();
        }
        catch (Exception tr)
        {
          AcsLogUtil.logFine("Failed to create a new snapshot for further refreshes");
          AcsLogUtil.logFine(tr);
        }
        
        // Stays true unless the whole switch to the new data completes; a missing alternate data
        // set also leaves it true.
        boolean actionDisabledDueToError = true;
        if (m_ve.getAlternatePerformanceData() != null)
        {
          PerformanceData newData    = m_ve.getAlternatePerformanceData();
          Statement       statement  = null;
          
          try
          {
            SystemIdentifier schemaSysId = NameFactory.createSystemIdentifier(newData.getSystemSchema(), NameOrigin.QUSRSYS_QAUGDBPMD2.SCHEMA);
            SystemIdentifier dataSysId   = NameFactory.createSystemIdentifier(newData.getFileName(),     NameOrigin.QUSRSYS_QAUGDBPMD2.DATA_FILES);
            
            boolean newDataNotUsed  = false;
            try
            {
              // If the new data cannot be verified, it is not emptied, saveTheData is told it was
              // not used, and its file is locked afterwards.
              newData.verifyDataExistsAndUserHasAuthority(dbEnvironment);
            }
            catch (Exception tr)
            {
              newDataNotUsed = true;
            }
            
            if (!newDataNotUsed)
            {
              statement = dbEnvironment.getConnection().createStatement();
              // The new data file is emptied before the current query's statements are saved into
              // it.
              statement.execute("DELETE FROM " + NameTools.formatObjectNameForSQL(dataSysId, schemaSysId, dbEnvironment)); //$NON-NLS-1$
            }
            
            ArrayList<String> cancelledQueryList = new ArrayList<String>();
            // The cancelled-query list holds only this window's query ID, in hex.
            cancelledQueryList.add(Utils.convertToHex(m_ve.getByteQueryID()));
            SaveStatementsDialog saveStmtsDialog = new SaveStatementsDialog(m_ve, m_ve.getPerformanceData(), cancelledQueryList, newData, dbEnvironment);
            saveStmtsDialog.saveTheData(newDataNotUsed);
            saveStmtsDialog.close();
            
            if (newDataNotUsed)
            {
              newData.lockDataFile(dbEnvironment);
            }
            
            m_ve.setPerformanceData(newData);
            m_ve.setAlternateData(null);
            
            actionDisabledDueToError = false;
          }
          catch (Exception ex)
          {
            AcsLogUtil.logFine("Error resetting for additional saves in Explain While Running mode");
            AcsLogUtil.logFine(ex);
          }
          
          // Runs after success and failure alike; statement is still null when the DELETE was
          // skipped or failed before it was created.
          Utils.closeStmt(statement);
        }
        
        // On failure the data is no longer marked temporary and both refresh and new plan requests
        // are turned off.
        if (actionDisabledDueToError)
        {
          m_ve.m_bIsTempData = false;
          m_ve.allowRefresh(false);
          m_ve.allowNewPlanRequest(false);
        }
      }
      else
      {
        m_ve.m_bIsTempData = false;
        // The title update with the saved data's name is run on the event thread.
        AcsGuiUtils.runOnEDT(new Runnable()
        {
          public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n";

          public void run()
          {
            m_ve.setTitle(Utils.mri(AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN, m_ve.getPerformanceData().getName(), dbEnvironment.getSystemAndDBForPanelTitle()));
          }         
        });        
      }
      
      // disable the save action now that the data has been saved
      m_ve.allowSaveAction(false);
    }
  }
  
  @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
  class LocalExitListener implements ActionListener
  {
    /**
     * Every button press overwrites the flag: true for a command equal to Cancel ignoring case,
     * false for anything else.
     */
    public void actionPerformed( ActionEvent event )
    {
      String buttonPushed = event.getActionCommand();
 
      m_ve.m_bExitCancelled = buttonPushed.equalsIgnoreCase("Cancel"); //$NON-NLS-1$
    }  
  }
  
  private void  saveFileAsImage(VeDiagramPanel diagram)
  {
    String title = Utils.mri(AcsMriKeys_db.SAVE_AS_IMAGE);
    // JPEG is preselected, matching the .jpg extension put into the file-name field.
    int defFormat = TSESaveAsImageDialog.JPEG_FORMAT;
    TSESaveAsImageDialog saveAsImageDlg = new TSESaveAsImageDialog(m_ve, title, diagram.getGraphWindow(), defFormat);

    
    saveAsImageDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    
    saveAsImageDlg.setFont(m_ve.getFont());   
    
    ImageSaveListener listener = new ImageSaveListener();
    saveAsImageDlg.addWindowListener(listener);
    
    
    // The dialog's file-name field and buttons are found by walking its child components, since
    // the listener needs them to learn the outcome.
    List<Component> list = (List<Component>) (List) AcsGuiUtils.getAllChildComponents(saveAsImageDlg);
    
    // Find likely items and add listeners appropriately:
    //    1. filename text
    //    2. OK button
    //    3. Cancel button
    for (Component component : list)
    {
      // Integer fields are excluded so the first plain text field is taken as the file name.
      if ( (component instanceof JTextField) && !(component instanceof TSUnsignedIntegerField))
      {
        listener.setFileNameField((JTextField)component);
      }
      if (component instanceof JButton)
      {
        JButton btn = (JButton)component;
        // Buttons are matched by exact label text OK and Cancel; if the labels differ, no button
        // is hooked and the outcome stays at its default of success.
        if (btn.getText().equals("OK"))
        {
          listener.setOkButton(btn);
        }
        else if (btn.getText().equals("Cancel"))
        {
          listener.setCancelButton(btn);
        }
      }
     }
    
    try
    {    
      // processResult runs after setVisible returns, and also after it throws, since the exception
      // is only printed.
      saveAsImageDlg.setVisible(true);
    }
    catch(Exception e)
    {
      System.out.println(e);
    }
    System.out.println("Back from TSESaveAsImageDialog.setVisible...");
    
    // now process the results as necessary
    
    listener.processResult();
  }
  
  class ImageSaveListener extends WindowAdapter implements ActionListener
  {
    /**
     * Starts true, so unless Cancel or closing the window sets it false, processResult reports a
     * save.
     */
    private boolean  m_bSuccess = true;
    private JTextField m_fileNameField = null;
    private JButton    m_okBtn = null;
    private JButton    m_cancelBtn = null;
    
    private synchronized void setSuccess(boolean bSuccess)
    {
      m_bSuccess = bSuccess;
    }
    
    public void setOkButton(JButton btn)
    {
      // Only the first matching component found in the walk is used; later ones are ignored.
      if (m_okBtn != null)
      {
        return; // just process the first
      }
      
      m_okBtn = btn;
      m_okBtn.addActionListener(this);
    }
    
    public void setCancelButton(JButton btn)
    {
      if (m_cancelBtn != null)
      {
        return; // just process the first
      }
      
      m_cancelBtn = btn;
      m_cancelBtn.addActionListener(this);
    }
    
    public void setFileNameField(JTextField field)
    {
      if (m_fileNameField != null)
      {
        return; // just process the first
      }
      
      m_fileNameField = field;
      
      // put in a reasonable default extension to help with saving the correct type of file:
      String dirPath = m_settings.getLastDirectory();
      if (AcsStringUtil.isValidNonEmptyString(dirPath))
      {
        // With last directory /home/plans on a system whose separator is /, the field starts as
        // /home/plans/ followed by the untitled name and .jpg; with no stored directory the
        // dialog's own text stays.
        String file = dirPath + File.separator + Utils.mri(AcsMriKeys_db.UNTITLED) + ".jpg"; //$NON-NLS-1$
        m_fileNameField.setText(file);
      }
    }
    
    public void processResult()
    {
      System.out.println("Sucess = " + m_bSuccess); //$NON-NLS-1$
    
      if (m_bSuccess)
      {
        // Without a found file-name field nothing is reported or stored, even on success.
        if (m_fileNameField != null)
        {
          String file = m_fileNameField.getText();
          String msg = Utils.mri(AcsMriKeys_db.VE_DIAGRAM_SAVED_TO, file);
          AcsMsgUtil.msg(m_ve, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.SUCCESS_MESSAGE, msg)});
          System.out.println(file);
          // The saved file's parent directory is stored as the starting directory for the next
          // image save.
          String dirPath = new AcsFile(file).getParent();
          m_settings.setLastDirectory(dirPath);
          m_settings.save();
        }
      }
            
    }
    
    public void actionPerformed(ActionEvent e) 
    {
      if (e.getSource().equals(m_okBtn) )
      {
         System.out.println("OK clicked...");    //$NON-NLS-1$
         setSuccess(true);
      }
      else if (e.getSource().equals(m_cancelBtn) )
      {
         System.out.println("Cancel clicked...");    //$NON-NLS-1$
         setSuccess(false);
      }
    }
    
    /**
     * Closing the window through its frame counts as cancelled.
     */
    @Override
    public void windowClosing(WindowEvent e) 
    {
      System.out.println("Dialog closing...");    //$NON-NLS-1$
      setSuccess(false);
    }
  }
}
