/*
 * Builds a panel where the user enters a macro extract's name, a screen rectangle given as start
 * and end row and column, and one or more data planes. Callers fill it with setExtractName,
 * setInsets, populatePlaneList and setPlanes, then read it back through getExtractName,
 * getExtractInsets and getPlanes, which turns the selected localized plane names into constant
 * strings. checkData validates the four coordinate fields and reports problems in modal error
 * dialogs. getExtractInsets parses the same fields with no error handling, so it relies on
 * checkData having passed. The panel also listens to keys so ENTER fires OK, ESC fires Cancel and
 * TAB moves focus, and it listens to the plane list so that at least one plane stays selected.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Panel for entering the name, the rectangle and the data planes of a macro extract.
 */
public class MacroInsExtractPanel extends HPanel implements KeyListener, ItemListener
{
  private String          className = this.getClass().getName();
  private NCoDMsgLoader   msgLoader;

  /**
   * These public fields refer to the same objects as the EventButton fields below, so callers can
   * attach listeners without knowing the subclass.
   */
  public HButton         btnOK;
  public HButton         btnCancel;
  public HButton         btnHelp;

  private EventButton     okEventButton;
  private EventButton     cancelEventButton;
  private EventButton     helpEventButton;
  private HLabel          startRowLabel;
  private HLabel          startColLabel;
  private HLabel          endRowLabel;
  private HLabel          endColLabel;
  private HLabel          headerLabel;
  private HLabel          extractNameLabel;
  private HLabel          planeLabel;
  private HTextField      startRowField;
  private HTextField      startColField;
  private HTextField      endRowField;
  private HTextField      endColField;
  private HTextField      extractNameField;
  private HList           planeList;
  /**
   * Index of the plane most recently left as the only selection; itemStateChanged restores it when
   * the user tries to deselect the last plane. It starts at 0, the first item added by
   * populatePlaneList.
   */
  private int             lastSelectedIndex;

  /**
   * Constructor for this class.
   */
  public MacroInsExtractPanel(NCoDMsgLoader _msgLoader)
  {
    // The loader must be set before initPanel runs, because every label and button text comes from
    // it.
    msgLoader = _msgLoader;

    initPanel();
  }

  public void init()
  {
  }

  /**
   * Inits and lays out the GUI for the panel.
   */
  void initPanel()
  {
    // Component instances and customizations.

    // Use the customized buttons that handle the ENTER key.
    okEventButton             = new EventButton( msgLoader.get("KEY_OK") );
    // These are EventButtons rather than plain buttons so that keyPressed can fire their actions
    // through processActionEvent.
    cancelEventButton         = new EventButton( msgLoader.get("KEY_CANCEL") );
    helpEventButton           = new EventButton( msgLoader.get("KEY_HELP") );
    // Use the true names also.
    this.btnOK                = okEventButton;
    this.btnCancel            = cancelEventButton;
    this.btnHelp              = helpEventButton;
    // Set accessible descriptions for the buttons.
    this.btnCancel.setAccessDesc( msgLoader.get("KEY_CANCEL") );
    this.btnOK.setAccessDesc( msgLoader.get("KEY_OK") );
    this.btnHelp.setAccessDesc( msgLoader.get("KEY_HELP") );

    // Help button is hidden by default
    showHelp(false);

    // Each label's description reuses its display text, so the screen reader and the visible label
    // say the same thing.
    startRowLabel             = new HLabel( msgLoader.get("KEY_MACRO_START_ROW") );
    startColLabel             = new HLabel( msgLoader.get("KEY_MACRO_START_COL") );
    endRowLabel               = new HLabel( msgLoader.get("KEY_MACRO_END_ROW") );
    endColLabel               = new HLabel( msgLoader.get("KEY_MACRO_END_COL") );
    headerLabel               = new HLabel( msgLoader.get("KEY_MACRO_EXTRACT_HEADER") );
    extractNameLabel          = new HLabel( msgLoader.get("KEY_MACRO_EXTRACT_NAME") );
    planeLabel                = new HLabel( msgLoader.get("KEY_MACGUI_LBL_DATA_PLANE") );
    // The coordinate fields are two columns wide and the name field ten; this sets the preferred
    // display width, not a limit on what can be typed.
    startRowField             = new HTextField( "", 2 );
    startColField             = new HTextField( "", 2 );
    endRowField               = new HTextField( "", 2 );
    endColField               = new HTextField( "", 2 );
    extractNameField          = new HTextField( "", 10 );
    planeList                 = new HList( 3, true );

    // The panel must listen to the list so that itemStateChanged can block an empty plane
    // selection.
    planeList.addItemListener( this );

    
    // Specifiy some accessibility Names and descriptions as well.
    startRowLabel.setAccessDesc( msgLoader.get("KEY_MACRO_START_ROW") );
    startColLabel.setAccessDesc( msgLoader.get("KEY_MACRO_START_COL") );
    endRowLabel.setAccessDesc( msgLoader.get("KEY_MACRO_END_ROW") );
    endColLabel.setAccessDesc( msgLoader.get("KEY_MACRO_END_COL") );
    headerLabel.setAccessDesc( msgLoader.get("KEY_MACRO_EXTRACT_HEADER") );
    extractNameLabel.setAccessDesc( msgLoader.get("KEY_MACRO_EXTRACT_NAME") );
    planeLabel.setAccessDesc( msgLoader.get("KEY_MACGUI_LBL_DATA_PLANE") );

    // Accessibility association.
    startRowLabel.createAssociation( startRowField );
    startColLabel.createAssociation( startColField );
    endRowLabel.createAssociation( endRowField );
    endColLabel.createAssociation( endColField );
    extractNameLabel.createAssociation( extractNameField );

    // Access names.
    planeList.setAccessName( msgLoader.get("KEY_MACGUI_LBL_DATA_PLANE") );
    planeList.setAccessDesc( msgLoader.get("KEY_MACGUI_LBL_DATA_PLANE") );

    // Layout
    GridBagLayout            gridbag    = new GridBagLayout();
    // One constraints object is reused for every component; setConstraints copies its current
    // values, so later changes to gridwidth do not affect components already placed.
    GridBagConstraints       gbc        = new GridBagConstraints();
    
    setLayout( gridbag );

    gbc.weightx    = 0;
    gbc.anchor     = GridBagConstraints.NORTHWEST;
    gbc.fill       = GridBagConstraints.NONE;
    gbc.insets     = new Insets(4, 4, 4, 4);

    HPanel    p         = new HPanel( gridbag );

    headerLabel.createAssociation( p );

    // RELATIVE followed by REMAINDER places each label and its field on one row, with the field
    // ending that row; the pairs therefore stack as name, start row, start column, end row, end
    // column and planes.
    gbc.gridwidth  = GridBagConstraints.RELATIVE;
    gridbag.setConstraints( extractNameLabel, gbc );
    p.add( extractNameLabel );
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gridbag.setConstraints( extractNameField, gbc );
    p.add( extractNameField );
    gbc.gridwidth  = GridBagConstraints.RELATIVE;
    gridbag.setConstraints( startRowLabel, gbc );
    p.add( startRowLabel );
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gridbag.setConstraints( startRowField, gbc );
    p.add( startRowField );
    gbc.gridwidth  = GridBagConstraints.RELATIVE;
    gridbag.setConstraints( startColLabel, gbc );
    p.add( startColLabel );
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gridbag.setConstraints( startColField, gbc );
    p.add( startColField );
    gbc.gridwidth  = GridBagConstraints.RELATIVE;
    gridbag.setConstraints( endRowLabel, gbc );
    p.add( endRowLabel );
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gridbag.setConstraints( endRowField, gbc );
    p.add( endRowField );
    gbc.gridwidth  = GridBagConstraints.RELATIVE;
    gridbag.setConstraints( endColLabel, gbc );
    p.add( endColLabel );
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gridbag.setConstraints( endColField, gbc );
    p.add( endColField );
    gbc.gridwidth  = GridBagConstraints.RELATIVE;
    gridbag.setConstraints( planeLabel, gbc );
    p.add( planeLabel );
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gridbag.setConstraints( planeList, gbc );
    p.add( planeList );

    HPanel    pressPanel  = new HPanel();
    pressPanel.add( btnOK );
    pressPanel.add( btnCancel );    
    // The help button is added only when this capability check passes; showHelp uses the same
    // check, so it never touches a button that is not in the layout.
    if (PkgCapability.hasSupport(105))
      pressPanel.add( btnHelp );

    // The header goes on top, the grid in the middle and the buttons at the bottom.
    this.setLayout( new BorderLayout() );
    this.add( headerLabel, BorderLayout.NORTH );
    this.add( p, BorderLayout.CENTER );
    this.add( pressPanel, BorderLayout.SOUTH );

    // Key Listeners
    okEventButton.addKeyListener( this );
    // The buttons get this listener as well as their own: ESC and TAB on a focused button are
    // handled here, while ENTER on a button is left to EventButton.
    cancelEventButton.addKeyListener( this );
    helpEventButton.addKeyListener( this );
    startRowField.addKeyListener( this );
    startColField.addKeyListener( this );
    endRowField.addKeyListener( this );
    endColField.addKeyListener( this );
    extractNameField.addKeyListener( this );
  }

  /**
   * Fills the data plane list.
   */
  public void populatePlaneList( boolean bDbcsSession )
  {
    // Fill the data plane list.
    planeList.add( msgLoader.get("KEY_MP_TP") );
    // The order of these items fixes the list indexes that setPlanes takes: 0 text, 1 field, 2
    // color, 3 extended field, 4 grid, and 5 the DBCS plane.
    planeList.add( msgLoader.get("KEY_MP_FP") );
    planeList.add( msgLoader.get("KEY_MP_CP") );
    planeList.add( msgLoader.get("KEY_MP_EP") );
    planeList.add( msgLoader.get("KEY_MP_GP") );
    if (bDbcsSession)
    {
      // The DBCS plane is listed only for DBCS sessions, so index 5 exists only when bDbcsSession
      // was true.
      planeList.add( msgLoader.get("KEY_MP_DP") );
    }
  }

  /**
   * Sets the extract name.
   */
  public void setExtractName( String name )
  {
    extractNameField.setText( name );
  }

  /**
   * Gets the extract name.
   */
  public String getExtractName()
  {
    return extractNameField.getText();
  }

  /**
   * Sets the rectangle.
   */
  public void setInsets( Insets insets )
  {
    // This mirrors getExtractInsets(): top and left are the start row and column, and bottom and
    // right are the end row and column.
    startRowField.setText( String.valueOf(insets.top) );
    // Negative values are written as-is; for example, an end row of -1 shows as "-1".
    startColField.setText( String.valueOf(insets.left) );
    endRowField.setText( String.valueOf(insets.bottom) );
    endColField.setText( String.valueOf(insets.right) );
  }

  /**
   * Returns the rectangle.
   */
  public Insets getExtractInsets()
  {
    // Integer.valueOf throws NumberFormatException on an empty or non-numeric field, so this
    // relies on checkData having accepted all four fields.
    Integer      startRow      = Integer.valueOf( startRowField.getText() );
    Integer      startCol      = Integer.valueOf( startColField.getText() );
    Integer      endRow        = Integer.valueOf( endRowField.getText() );
    Integer      endCol        = Integer.valueOf( endColField.getText() );
    // The Insets constructor order is top, left, bottom, right, so start row, start column, end
    // row, end column land in those slots, matching what setInsets reads.
    Insets       insets        = new Insets(startRow, startCol, endRow, endCol);

    return insets;
  }

  /**
   * Sets the planes selected in the list.
   */
  public void setPlanes( int[] planes )
  {
    // Clearing the current selection first makes the result match planes exactly instead of adding
    // to it.
    int[]     selectedPlanes  = planeList.getSelectedIndexes();
    // Deselect all current selections.
    for (int i = 0; i < selectedPlanes.length; i++)
    {
      planeList.deselect( selectedPlanes[i] );
    }
    for (int i = 0; i < planes.length; i++)
    {
      // These are list indexes in populatePlaneList order, so the list must be filled before this
      // is called.
      planeList.select( planes[i] );
    }
  }

  /**
   * Gets the planes selected in the list.
   */
  public String[] getPlanes()
  {
    // getSelectedItems returns display text, which is localized, so it is converted to fixed
    // constants before being returned.
    String[]    planes      = planeList.getSelectedItems();

    return toPlaneConstants( planes );
  }

  /**
   * Maps the localized plane names to the plane constants.
   */
  private String[] toPlaneConstants(String[] planes)
  {
    int length        = planes.length;
    String[] dup      = new String[length];
    
    for( int i = 0; i < length; i++ )
    {
      // Each name is compared against a freshly loaded message; for example, with the text plane
      // and grid plane selected the result is {"TEXT_PLANE", "GRID_PLANE"}, and any text matching
      // no key passes through unchanged.
      if( planes[i].equals( msgLoader.get("KEY_MP_TP") ) )
        dup[i] = "TEXT_PLANE";
      else if( planes[i].equals( msgLoader.get("KEY_MP_FP") ) )
        dup[i] = "FIELD_PLANE";
      else if( planes[i].equals( msgLoader.get("KEY_MP_CP") ) )
        dup[i] = "COLOR_PLANE";
      else if( planes[i].equals( msgLoader.get("KEY_MP_EP") ) )
        dup[i] = "EXFIELD_PLANE";
      else if( planes[i].equals( msgLoader.get("KEY_MP_GP") ) )
        dup[i] = "GRID_PLANE";
      else if( planes[i].equals( msgLoader.get("KEY_MP_DP") ) )
        dup[i] = "DBCS_PLANE";
      else
    dup[i] = planes[i];
    }

    return dup;
  }

  
  /**
   * Shows the help button.
   */
  public void showHelp( boolean show )
  {
    if (PkgCapability.hasSupport(105))
      this.btnHelp.setVisible( show );
  }

  /*************************************************************************
   * Verify user input before closing the dialog.  Return true only if 
   * all required fields are filled and validated error free.
   */
  public boolean checkData()
  {
    // Empty fields are collected into one comma-separated list and reported together at the end,
    // while each zero or non-numeric field gets its own error dialog straight away.
    String emptyFieldsList = "";
    boolean rtn = true;

    /** Start Row should be specified and valid. */
    String pane1 = new String(startRowField.getText());
    if (pane1.length() == 0) {
        if (emptyFieldsList != "")
            emptyFieldsList = emptyFieldsList + ", ";
        emptyFieldsList = emptyFieldsList + msgLoader.get("KEY_MACRO_START_ROW");
        rtn = false;
    } else if (pane1.length() > 0) {
        try {
            // Zero is routed into the same catch as non-numeric text, so both give the
            // number-format error; negative values pass this check.
            if (Integer.parseInt(pane1) != 0) {
                
            } else {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            showError(msgLoader.get("KEY_ERROR"),
                      msgLoader.get("KEY_MACGUI_ERR_NUM_FMT_ERROR") + " -- " + msgLoader.get("KEY_MACRO_START_ROW"));
            rtn = false;
            // After a bad start value the field is reset to "1", so the next attempt starts from a
            // parseable value while rtn still reports failure for this call.
            startRowField.setText("1");
        }
    }        

    /** Start Col should be specified and valid. */
    pane1 = new String(startColField.getText());
    if (pane1.length() == 0) {
        if (emptyFieldsList != "")
            emptyFieldsList = emptyFieldsList + ", ";
        emptyFieldsList = emptyFieldsList + msgLoader.get("KEY_MACRO_START_COL");
        rtn = false;
    } else if (pane1.length() > 0) {
        try {
            if (Integer.parseInt(pane1) != 0) {
                
            } else {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            showError(msgLoader.get("KEY_ERROR"),
                      msgLoader.get("KEY_MACGUI_ERR_NUM_FMT_ERROR") + " -- " + msgLoader.get("KEY_MACRO_START_COL"));
            rtn = false;
            startColField.setText("1");
        }
    }    

    /** End Row should be specified and valid. */
    pane1 = new String(endRowField.getText());
    if (pane1.length() == 0) {
        if (emptyFieldsList != "")
            emptyFieldsList = emptyFieldsList + ", ";
        emptyFieldsList = emptyFieldsList + msgLoader.get("KEY_MACRO_END_ROW");
        rtn = false;
    } else if (pane1.length() > 0) {
        try {
            if (Integer.parseInt(pane1) != 0) {
            } else {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            showError(msgLoader.get("KEY_ERROR"),
                      msgLoader.get("KEY_MACGUI_ERR_NUM_FMT_ERROR") + " -- " + msgLoader.get("KEY_MACRO_END_ROW"));
            rtn = false;
            // Bad end values are reset to "-1" rather than "1"; negative numbers pass the non-zero
            // check, so the reset value is accepted on the next check.
            endRowField.setText("-1");
        }
    }    

    /** End Col should be specified and valid. */
    pane1 = new String(endColField.getText());
    if (pane1.length() == 0) {
        if (emptyFieldsList != "")
            emptyFieldsList = emptyFieldsList + ", ";
        emptyFieldsList = emptyFieldsList + msgLoader.get("KEY_MACRO_END_COL");
        rtn = false;
    }
    // For an empty field this block is skipped because the length is zero, so it acts the same as
    // the else-if used for the other three fields.
    if (pane1.length() > 0) {
        try {
            if (Integer.parseInt(pane1) != 0) {
                
            } else {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            showError(msgLoader.get("KEY_ERROR"),
                      msgLoader.get("KEY_MACGUI_ERR_NUM_FMT_ERROR") + " -- " + msgLoader.get("KEY_MACRO_END_COL"));
            rtn = false;
            endColField.setText("-1");
        }
    }    

    /** Prompt the user of Requred Fields. */
    if ( emptyFieldsList != "" )
        showError(msgLoader.get("KEY_ERROR"),
                  msgLoader.get("KEY_MACGUI_ERR_REQ_FIELDS_V2", emptyFieldsList) );

    return rtn;
  }


    private void showError(String title, String text)
    {
        // A new frame is created as the dialog owner, and the panel's own parent frame, found by
        // AWTUtil, is passed to display.
        HFrame frame = new HFrame();
        MacroDialog errorDlg = new MacroDialog(frame, title, 1, false, true);
        
        HPanel panel = new HPanel();
        panel.add( new MultiLineLabel(text) );
        
        // The dialog is modal, so when checkData shows several errors they appear one after
        // another.
        errorDlg.setModal(true);
        errorDlg.setMainPanel(panel);
        errorDlg.pack();
        
        errorDlg.display(AWTUtil.findParentFrame(this));
    }

  /**
   * Item Listener
   */
  public void itemStateChanged(ItemEvent e)
  {
    if( e.getSource() == planeList )
    {
      // This catches the deselection that would leave no plane selected, shows an error and
      // selects lastSelectedIndex again, so the list never stays empty.
      if( (e.getStateChange() == ItemEvent.DESELECTED) &&
        (planeList.getSelectedIndexes().length == 0) )
      {
        String errorMsg = msgLoader.get("KEY_MACGUI_ERR_ONE_REQ");
        showError(msgLoader.get("KEY_ERROR"), errorMsg);
        planeList.select( lastSelectedIndex );
      }
      else {
        // lastSelectedIndex is updated only while exactly one plane is selected. For example,
        // selecting index 2 alone stores 2; deselecting it then puts 2 back.
        if( (planeList.getSelectedIndexes().length == 1) )
        {
          lastSelectedIndex = planeList.getSelectedIndex();
        }
      }
    }

  }  /** item state changed */


  /*************************************************************************
   * Key Listener 
   */
  public void keyTyped(KeyEvent e) {    }     // end keyTyped()
  public void keyReleased(KeyEvent e) {    }  // end keyReleased()
      
  public void keyPressed(KeyEvent e)
  {
    // ENTER in any field fires OK, but only while the OK button is enabled. Buttons handle ENTER themselves.
    if( e.getKeyCode() == KeyEvent.VK_ENTER && !(e.getSource() instanceof EventButton) )
    {
      // The synthetic action event carries btnOK as its source and its action command, so OK
      // listeners cannot tell it from a click.
      if( okEventButton.isEnabled() )
        okEventButton.processActionEvent( new ActionEvent( btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand() ) );
    }
        
    // Bind the <ESC> key to the [Cancel] button.
    if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
    {
      // ESC cancels from any listened component, buttons included, and does not check whether
      // Cancel is enabled.
      cancelEventButton.processActionEvent( new ActionEvent( btnCancel, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand() ) );
    }
    // TAB is handled by hand, moving focus to the next component in traversal order from the one
    // that got the key.
    if( e.getKeyCode() == KeyEvent.VK_TAB )
    {
      ((Component)e.getSource()).transferFocus();  /** go to the next tab order */
    }
  }  // end keyPressed()


  /*************************************************************************
   * Event Button
   */
  public class EventButton extends HButton implements KeyListener
  {
    /**
     * This is declared public so the outer panel's keyPressed can fire an action on the button
     * directly.
     */
    public void processActionEvent( ActionEvent e )
    {
        super.processActionEvent( e );
    }
    
    public EventButton( String name )
    {
      super( name );
      
      // Each button listens to itself, so ENTER activates whichever button has focus. The panel's
      // listener leaves ENTER on a button to the button.
      this.addKeyListener( this );
    }
    
    // Key Listener self track ENTER key pressed
    public void keyTyped(KeyEvent e) {    }     // end keyTyped()
    public void keyReleased(KeyEvent e) {    }  // end keyReleased()
    public void keyPressed(KeyEvent e)
    {
      if( e.getKeyCode() == KeyEvent.VK_ENTER )
      {
        // ENTER on a focused button fires that button's own action, whichever button it is.
        this.processActionEvent( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, this.getActionCommand() ) );
      }
    }  // end keyPressed()
    
  }  /** eventButton */


}
