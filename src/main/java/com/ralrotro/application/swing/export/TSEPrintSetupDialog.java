package com.ralrotro.application.swing.export;

import com.ralrotro.application.swing.dialog.TSDialogCallBackListener;
import com.ralrotro.application.swing.dialog.TSDialogWithCallBack;
import com.ralrotro.application.swing.dialog.TSEButtonKeyListener;
import com.ralrotro.application.swing.dialog.TSUnsignedDoubleField;
import com.ralrotro.application.swing.dialog.TSUnsignedIntegerField;
import com.ralrotro.application.swing.fontchooser.TSEFontChooser;
import com.ralrotro.canvas.multipage.TSEExportData;
import com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor;
import com.ralrotro.canvas.printer.page.TSPagePreferenceTailor;
import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSDLicenseManager;
import com.ralrotro.drawing.awt.TSFont;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSLicenseManager;
import com.ralrotro.util.TSLicenseRuntimeException;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * 
 * Dialog box used to setup print options.
 *
 * 
 */

public class TSEPrintSetupDialog extends JDialog
  implements ActionListener, TSDialogWithCallBack
{      
  /**
   * The owner window of the dialog.
   */
  Window owner;

  /**
   * A radio button that when selected prints the entire graph.
   */
  JRadioButton entireGraph;

  /**
   * A radio button that when selected prints the current window.
   */
  JRadioButton currentWindow;

  /**
   * A radio button that when selected prints the current selection.
   */
  JRadioButton currentSelection;

  /**
   * The radio button group for the print range radio buttons.
   */
  ButtonGroup rangeGroup;

  /**
   * <p>
   * A radio button that indicates that the scale should be determined by
   * the page number.
   * </p>
   * @see #byActualSize
   * @see #byZoomLevel 
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#setScaleByPages()
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#isScaleByPages() 
   */
  JRadioButton byPages;
  
  /**
   * <p>
   * A radio button that indicates that a zoom level of 1.0 should be used
   * to determine the scale.
   * </p>
   * @see #byPages
   * @see #byZoomLevel 
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#setScaleByZoomLevel()
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#isScaleByZoomLevel()
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#setScalingZoomLevel(double)
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#getScalingZoomLevel()
   */
  JRadioButton byActualSize;

  /**
   * <p>
   * A radio button that indicates that the scale should be the same as the
   * zoom level used in the component.  
   * </p>
   * @see #byPages
   * @see #byActualSize
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#setScaleByZoomLevel()
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#isScaleByZoomLevel()
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#setScalingZoomLevel(double)
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#getScalingZoomLevel()
   */
  JRadioButton byZoomLevel;

  /**
   * <p>
   * The radio button group for the scale by radio buttons.
   * </p>
   * @see #byActualSize
   * @see #byZoomLevel
   * @see #byPages 
   */
  ButtonGroup scaleGroup;
  
  /**
   * <p>
   * A text field used to indicate the number of columns of pages to print
   * if scaling by pages is selected;
   * </p>
   * 
   * @see #rowField
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#setPageColumns(int)
   */
  TSUnsignedIntegerField columnField;
 
  /**
   * <p>
   * A text field used to indicate the number of rows of pages to print if
   * scaling by pages is selected;
   * </p>
   * 
   * @see #columnField
   * @see com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor#setPageRows(int)
   */
  TSUnsignedIntegerField rowField;
  
  /**
   * <p>
   * Checkbox used to indicate whether to print the caption.
   * </p>
   */
  JCheckBox printCaption;

  /**
   * <p>
   * Button to indicate the font of the caption.
   * </p>
   */
  JButton font;

  /**
   * <p>
   * Text Area used to indicate the caption to be printed if the printCaption
   * is selected.
   * </p>
   */
  CaptionTextArea captionArea;

  /**
   * <p>
   * A combo box used to indicate where to place the caption if the printCaption
   * is selected.
   * </p>
   */
  JComboBox positionBox;

  /**
   * <p>
   * Checkbox used to indicate whether to print the border.
   * </p>
   */
  JCheckBox printBorder;

  /**
   * <p>
   * A button that opens a JDialog to allow the user to choose a border color
   * </p>
   */
  JButton color;
  
  /**
   * <p>
   * Checkbox used to indicate whether to print the page number.
   * </p>
   */
  JCheckBox pageNumber;

  /**
   * <p>
   * Checkbox used to indicate whether to print crop marks.
   * </p>
   */
  JCheckBox cropMark;

  /**
   * <p>
   * Checkbox used to indicate whether to print background.
   * </p>
   */
  JCheckBox background;

  /**
   * <p>
   * Checkbox used to indicate whether to print grid.
   * </p>
   */
  JCheckBox grid;

  /**
   * <p>
   * Button used to cancel the dialog box.
   * </p>
   */
  JButton cancelButton;

  /**
   * <p>
   * Button used to show ok the dialog box.
   * </p>
   */
  JButton okButton;

  /**
   * <p>
   * Button used to set the dialog box values as default.
   * </p>
   */
  JButton defaultButton;

  /**
   * <p>
   * Button used to bring up the native page setup dialog box.
   * </p>
   */
  JButton pageSetupButton;

  /**
   * <p>
   * The resource bundle used by the class.
   * </p>
   */
  TSEResourceBundleWrapper labels;

  /**
   * <p>
   * The font type for the components.
   * </p>
   */
  Font fontType;
  
  /**
   * <p>
   * Used to store the return value of the dialog. If true the the OK button
   * was pressed to return the dialog.
   * </p>
   */
  boolean rc;

  /**
   * <p>
   * A copy of the preference data that is passed in. Page setup, caption
   * font and border color changes are kept in it until the dialog is
   * applied.
   * </p>
   */
  TSPreferenceData tempPreferenceData;

  /**
   * <p>
   * The listener used to listen to changes to the document property of several
   * fields in the dialog.
   * </p>
   */
  DocumentChangeListener documentListener;
  
  
    
  // /// INTERNAL INSTANCE VARIABLES ///////////////////////////////////////////
  

  /**
   * The export preference data to use in printing.
   */
  TSPreferenceData preferenceData = null;

  /**
   * The canvas to export on print, via application.
   */
  TSBaseSwingCanvas canvas = null;
  
  /**
   * The flag used to indicate whether print by actual size is invoked.
   */
  boolean printByActualSize = false; 
  
  // /// CALL BACK INSTANCE VARIABLES //////////////////////////////////////////


  /**
   * The handler to use in call back methods.
   */
  TSDialogCallBackListener callBackListener;

  
  // /// INTERNAL CLASS DECLARATIONS ///////////////////////////////////////////


  /**
   * <p>
   * The listener used to listen to changes to the document property of several
   * fields in the dialog.
   * </p>
   */
  class DocumentChangeListener implements DocumentListener
  {
    
    /**
     * The line count variable.
     */
    int lineCount = 0;
    
    
    /**
     * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
     */
    public void insertUpdate( DocumentEvent e ) 
    {
      // Inserts may change a row or column count or the caption's line count, so each one goes
      // through handleUpdate.
      handleUpdate( e, "insert" );
    }
    
    
    /**
     * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
     */
    public void removeUpdate( DocumentEvent e ) 
    {
      // Removals are handled only for the caption area. A cleared row or column field is not
      // parsed here.
      handleUpdate( e, "remove" );
    }
    
    
    /**
     * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
     */
    public void changedUpdate( DocumentEvent e ) {}
    
    
    /**
     * Update the number of pages.
     *
     * @param e    The document event.
     * @param type The type of the update.
     */
    public void handleUpdate( DocumentEvent e, String type )
    {
      // Get the name used to identify which component fired the event.
      String name = (String) e.getDocument().getProperty( "name" );
      
      // Update the page number depending on the field.
      if( type.equals( "insert" ) )
      {
        // Get the print preference tailor for the temp preference data.
        TSPrinterCanvasPreferenceTailor tempPrintTailor =
          new TSPrinterCanvasPreferenceTailor( tempPreferenceData );
        
        // Set the page number in the preference data.
        if( name.equals( "column field" ) && columnField.isEnabled() )
        {
          // The field is parsed only when it is enabled, which means scaling by pages. Writes made
          // by the dialog itself while the field is disabled are ignored. parseInt throws on text
          // that is not a number.
          tempPrintTailor.setPageColumns(
            Integer.parseInt( TSEPrintSetupDialog.this.columnField.getText() ) );
        }
        else if( name.equals( "row field" ) && rowField.isEnabled() )
        {
          // Same rule as for columns. The value goes into the temporary copy, not into the live
          // preference data.
          tempPrintTailor.setPageRows(
            Integer.parseInt( TSEPrintSetupDialog.this.rowField.getText() ) );
        }
        else if( name.equals( "caption area" ) )
        {
          // Update the page number if the lines have changed.
          checkLineCount();
        }
      }
      else if( type.equals( "remove" ) )
      {
        // Only the caption's line count matters for removals, because fewer lines can change the
        // page layout.
        if( name.equals( "caption area" ) )
        {
          // Update the page number if the lines have changed.
          checkLineCount();
        }
      }
    }
    
    
    /** 
     * Check the line count of the caption and update the page number if it
     * has changed.
     */
    public void checkLineCount()
    {
      // Get the number of lines in the text area.
      int newLineCount = TSEPrintSetupDialog.this.captionArea.getLineCount();
      
      // If the line count has changed then update the number of pages and
      // change the last line count to include the new line.
      if( newLineCount != lineCount )
      {
        // The new count is stored before the pages are recalculated, so a caption edit that keeps
        // the same number of lines does not trigger another update.
        lineCount = newLineCount;
        // The recalculation also rewrites the row and column fields. Those writes fire insert
        // events, and the enabled check above decides whether they are stored.
        updatePageNumber();
      }
    }
    
    
    /**
     * <p>
     * Sets the lineCount.
     * </p>
     *
     * @param lineCount The lineCount.
     */
    public void setLineCount( int lineCount )
    {
      // setValue calls this after it loads the caption, so loading a caption does not count as a
      // change in lines.
      this.lineCount = lineCount;
    }
  }
  
  
  /**
   * <p>
   * A text area that limits the caption to a maximum number of lines.
   * </p>
   */
  class CaptionTextArea extends JTextArea implements FocusListener, KeyListener
  {
    // /// INSTANCE VARIABLES //////////////////////////////////////////////////
    
    
    /**
     * <p>
     * The maximum number of lines allowed in the area.
     * </p>
     */
    int maxLines;


    /**
     * Constructor: Set the reference to the parent in the class and initialize
     * the variables.
     *
     * @param maxLines A parameter.
     */
    public CaptionTextArea( int maxLines )
    {
      super();

      // With 10 as the limit, the caption keeps at most 10 lines.
      this.maxLines = maxLines;
      
      // Set up the caption area to recognize when the user presses a key.
      addKeyListener( this );
      
      // The area listens to its own focus events so it can trim on focusLost.
      addFocusListener( this );
    }
    
    /* (non-Javadoc)
     * @see java.awt.Component#isManagingFocus()
     */
    public boolean isManagingFocus()
    {
      // Returning false lets Tab and Shift+Tab move focus out of the text area instead of
      // inserting a tab character.
      return false;
    }
    
    // /// EVENT METHODS /////////////////////////////////////////////////////////

    /**
     * <p>
     * Does nothing.
     * </p>
     * @param e A parameter.
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained( FocusEvent e )
    {
    }


    /**
     * <p>
     * We use this method as a place where we can trim the text area when the
     * component loses focus.
     * </p>
     * @param e A parameter.
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost( FocusEvent e )
    {
      // Text can reach the area by paste or by setText without a key being typed, so it is trimmed
      // again when focus leaves.
      try
      {
        // Trim the text to the maximum number of lines.
        trimToMaxLines();
      }
      catch( Exception ee ){}
    }


    /**
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped( KeyEvent e )
    {
      // keyTyped fires before the typed character is added to the document, so this trim acts on
      // the text as it was before the current keystroke.
      try
      {
        // Trim the text to the maximum number of lines.
        trimToMaxLines();
      }
      catch( Exception ee ){}
    }


    /**
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed( KeyEvent e ){}
    


    /**
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased( KeyEvent e ){}

    
    /**
     * @return true if a trim happened.
     */
    public boolean trimToMaxLines()
    {
      // Returns true only when a newline past the last allowed line was found and the text was
      // cut, for example when a tenth '\n' appears with maxLines 10.
      boolean trimed = false;

      // Capture the current caret position and set an default digestPosition (
      // offset of the '\n' that signals this line as the last possible ).
      int caretPosition = getCaretPosition();

      // Counts newline characters seen so far. It starts at 1, so the maxLines-th newline is the
      // one that would open line maxLines + 1.
      int digestCount = 1;

      // Index all the characters in the text.
      char[] textChars = getText().toCharArray();
      
      // Set once a trim has been done, so the scan stops there and does not index into text that
      // setText has just replaced.
      boolean canBreak = false;
      for ( int i=0; i<textChars.length && !canBreak; i++ )
      {
        // Search characters for '\n' jump lines...
        if ( textChars[ i ] == '\n' )
        {
          // If this is the digest jump number...
          if ( digestCount == maxLines )
          {
            // If the user pressed a break and this is the last line...wait...
            if ( textChars[ caretPosition - 1 ] == '\n' )
            {
              // ...just trim the successive lines while preserving last jump.
              caretPosition = caretPosition - 1;

              // The caret sits just after a newline the user has just typed. Only that one
              // character is removed, so text that follows the caret is kept.
              setText( getText().substring( 0, caretPosition ) + getText().substring( caretPosition + 1 ) );
            }
            else
            {
              // ...just digest the '\n' as is...
              setText( getText().substring( 0, i ) );
            }

            // Flag that a trim happened to avoid continuing the for() process.
            canBreak = true;
            trimed = true;
          }

          // Sum up the line jumps.
          digestCount += 1;
        }
      }

      // If a trim happened, then restore the caret position.
      if ( trimed )
      {
        // setText moves the caret, so it is put back here. In the newline case the caret has
        // already been moved back by one to account for the removed character.
        setCaretPosition( caretPosition );
      }

      // Callers in the listeners ignore the result, and any exception is swallowed there.
      return trimed;
    }
  }

  /**
   * The constructor takes in the preference data reference and a parent
   * frame owner.
   *
   * @param owner   A parent reference for this object.
   * @param title   The title string for the dialog.
   * @param canvas  The canvas to perform the export.
   */
  public TSEPrintSetupDialog( Frame    owner,
                              String   title,
                              TSBaseSwingCanvas canvas )
  {
    // The dialog is modal, so the caller blocks until OK or Cancel disposes of it.
    super( owner, title, true );

    // Set the dialog's owner.
    this.owner = owner;
    
    // Set the canvas for the dialog.
    this.canvas = canvas;
    
    // Remember the preference data.
    this.preferenceData = canvas.getPreferenceData();

    // Make sure that this dialog is not user resizable.
    setResizable( false );

    // Create and layout the components.
    init();

    // pack has to run after init has added every component, so the fixed size fits them all.
    pack();

    // Place the dialog at a default location so that it is centered in
    // the user interface window.
    setLocationRelativeTo( owner );
  }


  /**
   * The constructor takes in the preference data reference and a parent
   * dialog owner.
   *
   * @param owner   A parent reference for this object.
   * @param title   The title string for the dialog.
   * @param canvas  The canvas to perform the export.
   */
  public TSEPrintSetupDialog( Dialog   owner,
                              String   title,
                              TSBaseSwingCanvas canvas )
  {
    // This constructor does the same setup as the Frame one, but the owner is a Dialog.
    super( owner, title, true );

    // Set the dialog's owner.
    this.owner = owner;

    // Set the canvas for the dialog.
    this.canvas = canvas;
    
    // Remember the preference data.
    this.preferenceData = canvas.getPreferenceData();

    // Make sure that this dialog is not user resizable.
    setResizable( false );

    // Create and layout the components.
    init();

    // Because the dialog is not resizable, the size computed here is the final size.
    pack();

    // Place the dialog at a default location so that it is centered in
    // the user interface window.
    setLocationRelativeTo( owner );
  }


  /**
   * Create the components needed for the dialog box and an event handler
   * listener.
   *
   * Set the alignment parameters for all the controls, and connect each
   * action/mouse/window (event/command) to its correct method.
   */
  public void init()
  {
    // Create the document listener.
    documentListener = new DocumentChangeListener();
    
    // Create the font to be used by the components.
    fontType = new Font( "Dialog", Font.PLAIN, 12 );

    // The dialog passes itself as the listener, so key presses on the dialog reach actionPerformed
    // through TSEButtonKeyListener.
    addKeyListener( new TSEButtonKeyListener( this, this ) );
    
    // Get the resource bundle for the dialog.
    labels = TSEResourceBundleWrapper.getSystemLabelBundle();

    // Create the components.
    JPanel rangePanel             = createRangePanel();
    // These panels must be built before setValue runs at the end of init, because setValue reads
    // and sets every one of these fields.
    JPanel scalePanel             = createScaleByPanel();
    JPanel captionPanel           = createCaptionPanel();
    JPanel multipagePanel         = createMultipagePrintingPanel();
    JPanel otherPanel             = createOtherPanel();
    JPanel pageSetupPanel         = createPageSetupPanel();
    JPanel buttonPanel            = createButtonPanel();

    // Nested box layouts put the range panel on top, scale and caption on the left, multipage and
    // other options on the right, and the buttons at the bottom.
    JPanel leftRightPanel         = createBoxLayoutPanel( BoxLayout.X_AXIS );
    JPanel topPanel               = createBoxLayoutPanel( BoxLayout.X_AXIS );
    JPanel bottomPanel            = createBoxLayoutPanel( BoxLayout.X_AXIS );
    JPanel leftPanel              = createBoxLayoutPanel( BoxLayout.Y_AXIS );
    JPanel rightPanel             = createBoxLayoutPanel( BoxLayout.Y_AXIS );

    // Create the groups of panels for the layout.
    topPanel.add( rangePanel );
    leftPanel.add( scalePanel );
    leftPanel.add( Box.createRigidArea( new Dimension( 0, 5 ) ) );
    leftPanel.add( captionPanel );

    rightPanel.add( multipagePanel );
    rightPanel.add( Box.createRigidArea( new Dimension( 0, 5 ) ) );
    rightPanel.add( otherPanel );
    // The vertical glue soaks up extra height, so the right column stays pinned to the top when
    // the left column is taller.
    rightPanel.add( Box.createVerticalGlue() );
    
    leftRightPanel.add( leftPanel );
    leftRightPanel.add( Box.createRigidArea( new Dimension( 6, 0 ) ) );
    leftRightPanel.add( rightPanel );

    bottomPanel.add( pageSetupPanel );
    bottomPanel.add( buttonPanel );

    // Add the components in the order in which you would like the focus
    // to navigate.
    JPanel dialogPanel = (JPanel) getContentPane();

    // Components are added in focus order, from top to bottom.
    dialogPanel.setLayout( new BoxLayout( dialogPanel, BoxLayout.Y_AXIS ) );

    dialogPanel.add( topPanel );
    dialogPanel.add( Box.createRigidArea( new Dimension( 0, 6 ) ) );
    dialogPanel.add( leftRightPanel );
    dialogPanel.add( Box.createRigidArea( new Dimension( 0, 12 ) ) );
    dialogPanel.add( bottomPanel );
    
    // A null title gives only a 12-pixel empty margin around the content pane.
    createBorder( dialogPanel, null, 12, 12, 12, 12 );

    // Initiate layout of the first page setup.
    setValue( getPreferenceData() );
    TSPrinterCanvasPreferenceTailor printTailor = 
      new TSPrinterCanvasPreferenceTailor( getPreferenceData() );

    // setValue cannot tell actual size apart from zoom level on its own. A scaling zoom of exactly
    // 1.0 is shown as actual size here.
    if ( printTailor.isScaleByZoomLevel() && printTailor.getScalingZoomLevel() == 1.0 )
    {
      // Only the selection changes here. The row and column fields keep the state that setValue
      // gave them.
      byActualSize.setSelected( true );
    }
    
    // Hide the dialog box when it is closed.
    setDefaultCloseOperation( HIDE_ON_CLOSE );
  }
  
 
  // /// PANEL CREATION METHODS ////////////////////////////////////////////////

 
  
  /**
   * <p>
   * Create the panel for the buttons at the bottom of the dialog box.
   * </p>
   * @return javax.swing.JPanel
   */
  protected JPanel createButtonPanel()
  {
    JPanel buttonPanel = createBoxLayoutPanel( BoxLayout.X_AXIS );
    
    // The action commands "ok", "cancel" and "set default" are the strings matched in
    // actionPerformed.
    okButton = createButton( "OK", "ok" );
    cancelButton = createButton( "Cancel", "cancel" );
    // The mnemonic is set only on Set Default. OK and Cancel are created with the two-argument
    // createButton and get no mnemonic.
    defaultButton = createButton( "Set_Default", "set default", 'd' );
    
    buttonPanel.add( Box.createHorizontalGlue() );
    buttonPanel.add( okButton );
    buttonPanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
    buttonPanel.add( cancelButton );
    buttonPanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
    buttonPanel.add( defaultButton );

    return buttonPanel;
  }
  
  /**
   * <p>
   * Create the panel for the page setup button for the native dialog box.
   * </p>
   * @return javax.swing.JPanel
   */
  protected JPanel createPageSetupPanel()
  {
    JPanel panel = createBoxLayoutPanel( BoxLayout.X_AXIS );
    
    // A zero alignment keeps the button at the left edge of the bottom row.
    pageSetupButton = createButton( "Page_Setup...", "page setup", 'u' );
    pageSetupButton.setAlignmentX( 0.0f );
    panel.add( pageSetupButton );
    return panel;
  }

  /**
   * <p>
   * Create the other printing options panel.
   * Includes the check boxes:
   * <ul>
   * <li> Print Border </li>
   * <li> Print Background </li>
   * <li> Print Grid </li>
   * </ul>
   * </p>
   * @return javax.swing.JPanel
   */
  protected JPanel createOtherPanel()
  {
    JPanel panel = createBoxLayoutPanel( BoxLayout.Y_AXIS );
    
    // "print border" is the action command. It turns the color button on and off.
    printBorder = createCheckbox( "Print_Border", "print border", 'n' );
    color = createButton( "Color...", "color", 'c' );
    // With the two-argument form, the label key is also used as the action command.
    // actionPerformed matches no such command, so clicking does nothing beyond toggling.
    background = createCheckbox( "Print_Background", 'b' );
    grid = createCheckbox( "Print_Grid", 'i' );

    JPanel borderPanel = createBoxLayoutPanel( BoxLayout.X_AXIS );
    borderPanel.add( printBorder );
    borderPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
    borderPanel.add( Box.createHorizontalGlue() );
    borderPanel.add( color );
    borderPanel.setAlignmentX( 0.0f );
    background.setAlignmentX( 0.0f );
    grid.setAlignmentX( 0.0f );

    // Half the extra height of the color button over the checkbox. For example, a 26-pixel button
    // and an 18-pixel checkbox give 4.
    int gap = (int)((color.getPreferredSize().getHeight()-printBorder.getPreferredSize().getHeight())/2);
    
    panel.add( borderPanel );
    // The gap is subtracted so the checkbox spacing still looks like 7 pixels even though the
    // taller button is in this row.
    panel.add( Box.createRigidArea( new Dimension( 0, 7-gap ) ) );
    panel.add( background );
    panel.add( Box.createRigidArea( new Dimension( 0, 7 ) ) );
    panel.add( grid );

    createBorder( panel, "Other", 0, 6, 6, 6 );
    
    return panel;
  }
  
  
  /**
   * <p>
   * Create the multipage printing sections.
   * Includes the options:
   * <ul>
   * <li> Print page numbers </li>
   * <li> Print crop marks </li>
   * </ul>
   * </p>
   * @return javax.swing.JPanel
   */
  protected JPanel createMultipagePrintingPanel()
  {
    JPanel panel = createBoxLayoutPanel( BoxLayout.Y_AXIS );
    
    // These checkboxes are only read in onApply and do not trigger a recalculation of the page
    // count.
    pageNumber = createCheckbox( "Print_Page_Numbers", 'm' );
    cropMark = createCheckbox( "Print_Crop_Marks" , 'k' );

    // Add the options to the panel.
    panel.add( pageNumber );
    panel.add( Box.createRigidArea( new Dimension( 0, 7 ) ) );
    panel.add( cropMark );
    panel.add( Box.createHorizontalGlue() );

    // Add the border.
    createBorder( panel, "Multipage_Printing", 0, 6, 6, 6 );

    return panel;
  }
  
  
  /**
   * <p>
   * Create the caption panel.
   * Includes the options:
   * <ul>
   * <li> Print caption </li>
   * <li> Font... </li>
   * <li> Caption Text Area </li>
   * <li> Position </li>
   * </ul>
   * </p>
   * @return javax.swing.JPanel
   */
  protected JPanel createCaptionPanel()
  {
    JPanel panel = createBoxLayoutPanel( BoxLayout.Y_AXIS );

    // The "print caption" command turns the caption controls on and off and recalculates pages.
    printCaption = createCheckbox( "Print_Caption", "print caption", 'o' );
    font = createButton( "Font...", "font", 'f' );
    JLabel position = createLabel( "Position:" );

    // Create the caption text area.
    captionArea = new CaptionTextArea( 10 );
    // A change in the caption's line count changes the page count through this listener.
    captionArea.getDocument().addDocumentListener( documentListener );
    // handleUpdate uses this "name" property to tell which document fired.
    captionArea.getDocument().putProperty( "name", "caption area" );

    JScrollPane captionScroller = new JScrollPane( captionArea );
    captionScroller.setVerticalScrollBarPolicy(
      JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
    // The width of 1 lets the box layout size the width. The height fixes the visible caption area
    // at about 50 pixels.
    captionScroller.setPreferredSize( new Dimension( 1, 50 ) );

    // The order of these entries is the index mapping used in setValue and onApply: 0 top left, 1
    // top right, 2 bottom left, 3 bottom right.
    String[] positions =
    {
      labels.getStringSafely( "Top_Left" ),
      labels.getStringSafely( "Top_Right" ),
      labels.getStringSafely( "Bottom_Left" ),
      labels.getStringSafely( "Bottom_Right" )
    };
    
    positionBox = new JComboBox( positions );
    positionBox.setFont( fontType );
    position.setDisplayedMnemonic( 'p' );
    position.setLabelFor( positionBox );

    // Create the blocks of options to add.
    JPanel captionBox = createBoxLayoutPanel( BoxLayout.X_AXIS );
    captionBox.add( printCaption );
    captionBox.add( Box.createRigidArea( new Dimension( 6, 0 ) ) );
    captionBox.add( Box.createHorizontalGlue() );
    captionBox.add( font );
    
    // This local variable hides the positionBox field, so the combo box has to be reached through
    // this.positionBox.
    JPanel positionBox = createBoxLayoutPanel( BoxLayout.X_AXIS );
    positionBox.add( position );
    positionBox.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
    positionBox.add( this.positionBox );

    // Add the block of options to the panel.
    panel.add( captionBox );
    panel.add( Box.createRigidArea( new Dimension( 0, 5 ) ) );
    panel.add( captionScroller );
    panel.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
    panel.add( positionBox );

    // Add the border.
    createBorder( panel, "Caption", 0, 6, 6, 6 );
  
    return panel;
  }
  
    
  /**
   * <p>
   * Create the scale by panel.
   * Includes the options:
   * <ul>
   * <li> By pages </li>
   * <li> By actual size </li>
   * <li> By zoom level </li>
   * <li> Page Columns : [ number ]</li>
   * <li> Page Rows : [ number ]</li>
   * </ul>
   * </p>
   * @return javax.swing.JPanel
   */
  protected JPanel createScaleByPanel()
  {
    JPanel panel = createBoxLayoutPanel( BoxLayout.X_AXIS );

    // The commands "by pages", "by actual size" and "by zoom level" drive the enabling in
    // actionPerformed.
    byPages = createRadioButton( "Pages", "by pages", 'g' );
    byActualSize = createRadioButton( "Actual_Size", "by actual size", 'a' );
    byZoomLevel = createRadioButton( "Zoom_Level", "by zoom level", 'z' );
    
    // Group the buttons.
    scaleGroup = new ButtonGroup(); 
    scaleGroup.add( byPages );
    scaleGroup.add( byActualSize );
    scaleGroup.add( byZoomLevel );

    // Create the components.
    JLabel columnLabel = createLabel( "Page_Columns:" );
    // Rows use the same limit of 20 as columns.
    final int maxColumns = 20;
    // The fields are 2 characters wide and range from 1 to 20. The "column field" property value
    // is what handleUpdate matches.
    columnField = createIntegerField( 2, 1, maxColumns, "name", "column field" );

    JLabel rowLabel = createLabel( "Page_Rows:" );
    // The "row field" property value is what handleUpdate matches.
    rowField = createIntegerField( 2, 1, maxColumns, "name", "row field" );

    columnLabel.setDisplayedMnemonic( 'l' );
    columnLabel.setLabelFor( columnField );
    rowLabel.setDisplayedMnemonic( 'r' );
    rowLabel.setLabelFor( rowField );

    // Create a panel to hold the buttons vertically one on top of the other.
    JPanel buttonPanel = createBoxLayoutPanel( BoxLayout.Y_AXIS );

    // Create two panels to hold the column and rows components.
    JPanel textPanel = createBoxLayoutPanel( BoxLayout.X_AXIS );
    JPanel textCellsPanel = createBoxLayoutPanel( BoxLayout.Y_AXIS );
    JPanel textLabelsPanel = createBoxLayoutPanel( BoxLayout.Y_AXIS );
    
    // Add the buttons to the button panel.
    buttonPanel.add( byPages );
    buttonPanel.add( byActualSize );
    buttonPanel.add( byZoomLevel );

    // Set the horizontal alignment of the labels.
    columnLabel.setAlignmentX( 1.0f );
    rowLabel.setAlignmentX( 1.0f );
    
    // Add the column and row labels to the text label panel.
    textLabelsPanel.add( columnLabel );
    textLabelsPanel.add( Box.createRigidArea( new Dimension( 0, 9 ) ) );
    textLabelsPanel.add( rowLabel );
    
    // Add the column and row text fields to the text cells panel.
    textCellsPanel.add( columnField );
    textCellsPanel.add( Box.createRigidArea( new Dimension( 0, 5 ) ) );
    textCellsPanel.add( rowField );
    
    // Add the text cells and labels to the text panel.
    textPanel.add( textLabelsPanel );
    textPanel.add( Box.createRigidArea( new Dimension( 6, 0 ) ) );
    textPanel.add( textCellsPanel );
    
    // Make the panels align at the top.
    buttonPanel.setAlignmentY( 0.0f );
    textPanel.setAlignmentY( 0.0f );

    // Add the button panel and the text panel to the bottom.
    panel.add( buttonPanel );
    panel.add( Box.createRigidArea( new Dimension( 6, 0 ) ) );
    panel.add( Box.createHorizontalGlue() );
    panel.add( textPanel );
    
    // Set up a border around the panel.
    createBorder( panel, "Scale_By", 0, 6, 6, 6 );

    return panel;
  }
  
 
  /**
   * <p>
   * Create the range panel.
   * Includes the options:
   * <ul>
   * <li> Print Entire Drawing </li>
   * <li> Print Current Window </li>
   * <li> Print Current Selection </li>
   * </ul>
   * </p>
   * @return javax.swing.JPanel
   */
  protected JPanel createRangePanel()
  {
    JPanel panel = createBoxLayoutPanel( BoxLayout.X_AXIS );

    // All three range buttons share "update page number", so any change of range recalculates
    // pages.
    entireGraph = createRadioButton( "Print_Entire_Drawing",
      "update page number", 'e' );
    currentWindow = createRadioButton( "Print_Current_Window",
      "update page number", 'w' );
    currentSelection = createRadioButton( "Print_Current_Selection",
      "update page number", 's' );

    rangeGroup = new ButtonGroup(); 
    rangeGroup.add( entireGraph );
    rangeGroup.add( currentWindow );
    rangeGroup.add( currentSelection );

    panel.add( entireGraph );
    panel.add( Box.createHorizontalGlue() );
    panel.add( currentWindow );
    panel.add( Box.createHorizontalGlue() );
    panel.add( currentSelection );

    // Add the border to the panel.
    createBorder( panel, "", 0, 6, 6, 6 );
  
    return panel;
  }
 

  // /// INTERNAL UTILITY METHODS //////////////////////////////////////////////

  public JPanel createBoxLayoutPanel( int direction )
  {
    JPanel panel = new JPanel();

    panel.setLayout( new BoxLayout( panel, direction ) );
    // The border is cleared here. Callers set their own with createBorder.
    panel.setBorder( null );
    
    return panel;
  }
  
  
  /**
   * This method creates an unsigned integer text field and applies is also
   * adds and sets up the document property of the field.
   *
   * @param  textSizeParam    Width of the field.
   * @param  minimumParam     Minimum value of the field.
   * @param  maximumParam     Maximum value of the field.
   * @param  propertyName     The name of the document event to identify after
   *                          the item has updated.
   * @param  propertyValue    The value to assign the document event property.
   *
   * @return                  TSUnsignedIntegeerField
   */
  public TSUnsignedIntegerField createIntegerField( int     textSizeParam,
                                      int     minimumParam,
                                      int     maximumParam,
                                      String  propertyName,
                                      String  propertyValue )
  {
      TSUnsignedIntegerField unsignedField = null;
      unsignedField = new TSUnsignedIntegerField( textSizeParam,
        minimumParam, maximumParam );
    // Keeping the maximum size at the preferred size stops BoxLayout from stretching the field.
    unsignedField.setMaximumSize( unsignedField.getPreferredSize() );
    // The document listener must already exist. init creates it before building any panels.
    unsignedField.getDocument().addDocumentListener( this.documentListener );
    // The property is set after the listener is added, but both are set before any text goes in,
    // so early events can still find the name.
    unsignedField.getDocument().putProperty( propertyName, propertyValue );
    return unsignedField;
  }
  
  
  /**
   * This method creates a TSUnsignedDoubleField field whose maximum size is
   * its preferred size.
   *
   * @param  textSize        Width of the field.
   * @param  maxAfterDecimal Maximum values allowed after the decimal place of
   *                         the field.
   * @return                 TSUnsignedDoubleField
   *
   */
  public TSUnsignedDoubleField createDoubleField( int textSize,
                                int maxAfterDecimal )
  {
    TSUnsignedDoubleField doubleField = null;

    // This creates a field with the given width and a limit on digits after the decimal point.
    doubleField = new TSUnsignedDoubleField( textSize );
    doubleField.setMaxAfterDecimal( maxAfterDecimal );
    doubleField.setMaximumSize( doubleField.getPreferredSize() );
    
    return doubleField;
  }

  
  /**
   * This method creates a labels.
   *
   * @param  name The tag to find in the resource bundle and to use for the label.
   * @return      JLabel
   */
  public JLabel createLabel( String name )
  {
    JLabel label = new JLabel( labels.getStringSafely( name ) );
    label.setFont( fontType );
    label.setForeground( Color.black );
    return label;
  }
  

  /**
   * <p>
   * This method creates a border around the specified component, titled
   * unless the title is null.
   * </p>
   * @param component
   * @param border
   * @param top
   * @param left
   * @param bottom
   * @param right
   */
  public void createBorder( JPanel component, String   border,
                                                  int      top,
                                                  int      left,
                                                  int      bottom,
                                                  int      right )
  {
    // A null or empty title is not looked up. Any other key is replaced by its label from the
    // bundle.
    if ( border != null && !border.equals( "" ) )
    {
      border = labels.getStringSafely( border );
    }
    
    Border fillingBorder = BorderFactory.createEmptyBorder( top, left, bottom, right );
    Border panelBorder = null;
    
    // An empty string still gets a titled border line with no title. Only null leaves a plain
    // margin.
    if ( border != null )
    {
      // Create the titled border using the passed in border string.
      TitledBorder titledBorder = BorderFactory.createTitledBorder( border );
      
      // Set the color of the border title.
      titledBorder.setTitleColor( Color.black );
      
      // Set the titled border title to the default font.
      titledBorder.setTitleFont( fontType );
  
      // Set the final border as a compound border.
      if ( border.equals( "" ) )
      {
        // With no title text, 2 pixels are moved from the inner padding to an outer margin, so the
        // total inset stays top, left, bottom, right. For example, with 0,6,6,6 the outer margin
        // is 0,2,2,2 and the inner padding is 0,4,4,4.
        Border aBorder = BorderFactory.createCompoundBorder( titledBorder,
          BorderFactory.createEmptyBorder( top, left - 2, bottom - 2, right - 2 ) );
        panelBorder = BorderFactory.createCompoundBorder( BorderFactory.createEmptyBorder( 0, 2, 2, 2 ),
          aBorder );
      }
      else
      {
        panelBorder = BorderFactory.createCompoundBorder( titledBorder, fillingBorder );
      }
    }
    else
    {
      panelBorder = fillingBorder;
    }

    // Draw the border.
    component.setBorder( panelBorder );
  }

  
  /**
   * This method initializes a new instance of checkbox. The text that ir
   * displays is grabbed from the resource file using the label string passed
   * to the method. The object also notifies actionlisteners to the action
   * description of the tag.
   *
   * @param  labelParam     The object's label and description.
   * @param  mnemonicParam    The key associated with mnemonicParam.
   *
   * @return           JCheckBox
   */
  public JCheckBox createCheckbox( String labelParam, char mnemonicParam )
  {
    // The label key is reused as the action command.
    return createCheckbox( labelParam, labelParam, mnemonicParam );
  }
  

  /**
   * This method initializes a new instance of checkbox. The text that ir
   * displays is grabbed from the resource file using the label string passed
   * to the method. The object also notifies actionlisteners to the action
   * description of the tag.
   *
   * @param  labelParam     The object's label.
   * @param  description    The object's description.
   * @param  mnemonicParam    The key associated with mnemonicParam.
   *
   * @return           JCheckBox
   */
  public JCheckBox createCheckbox( String labelParam,
                                            String description,
                                            char mnemonicParam )
  {
    // The leading space puts a gap between the box and the text.
    JCheckBox checkbox = new JCheckBox( " " + labels.getStringSafely( labelParam ) );

    // Set the panel fonts.
    checkbox.setFont( fontType );

    // Set up the mouse action and mnemonic.
    checkbox.setActionCommand( description );
    checkbox.addActionListener( this );
    // Clearing the border lets the checkbox line up with the panel edge.
    checkbox.setBorder( null );
    checkbox.setMnemonic( mnemonicParam );

    return checkbox;
  }


  /**
   * This method initializes a new instance of a radio button. The text that it
   * displays is grabbed from the resource file using the label string passed
   * to the method. The object also notifies actionlisteners to the action
   * description of the tag.
   *
   * @param  labelParam     The object's label and description.
   * @param  mnemonicParam  The key associated with mnemonicParam.
   *
   * @return                JRadioButton
   */
  public JRadioButton createRadioButton( String labelParam, char mnemonicParam )
  {
  	// The label key is reused as the action command.
  	return createRadioButton( labelParam, labelParam, mnemonicParam );
  }

  /**
   * This method initializes a new instance of a radio button. The text that it
   * displays is grabbed from the resource file using the label string passed
   * to the method. The object also notifies actionlisteners to the action
   * description of the tag.
   *
   * @param  labelParam       The object's label.
   * @param  descriptionParam The object's description.
   * @param  mnemonicParam    The key associated with mnemonicParam.
   *
   * @return                  JRadioButton
   */
  public JRadioButton createRadioButton( String labelParam,
                                                  String descriptionParam,
                                                  char mnemonicParam )
  {
    // The leading space matches the checkbox labels.
    JRadioButton radioButton = new JRadioButton( " " + labels.getStringSafely( labelParam ) );

    // Set the panel fonts.
    radioButton.setFont( fontType );
    
    // Set up the mouse action and mnemonicParam.
    radioButton.setActionCommand( descriptionParam );
    radioButton.addActionListener( this );
    radioButton.setMnemonic( mnemonicParam );

    return radioButton;
  }

  
  /**
   * This method creates a button for the dialog box.
   *
   * @param  labelParam       The text dispalyed in the button.
   * @param  descriptionParam The text passed to the callback action.
   *
   * @return                  JButton
   */
  public JButton createButton( String labelParam, String descriptionParam )
  {
    // Create the button using the panel's action performed method.
    JButton button = new JButton( labels.getStringSafely( labelParam ) );

    // Set the action command.
    button.setActionCommand( descriptionParam );
    button.addActionListener( this );
   
    return button;
  }


  /**
   * This method creates a button for the dialog box.
   *
   * @param  labelParam       The text dispalyed in the button.
   * @param  descriptionParam The text passed to the callback action.
   * @param  mnemonicParam    The mnemonic associated with the JButton.
   *
   * @return                  JButton
   */
  public JButton createButton( String labelParam,
                                        String descriptionParam,
                                        char mnemonicParam )
  {
    // This adds a mnemonic to the button from the two-argument overload.
    JButton button = createButton( labelParam, descriptionParam );
    button.setMnemonic( mnemonicParam );
    return button;
  }

    
  // /// UTILITY METHODS ///////////////////////////////////////////////////////

      
  /**
   * This method readjusts the dialog components to reflect information found
   * in the data parameter. This method is called when the dialog is
   * initialized and when Set Default is pressed.
   *
   * @param data Data to be loaded to the components of the dialog.
   */
  public void setValue( TSPreferenceData data )
  {
    // Make a copy of the old structure.
    tempPreferenceData = (TSPreferenceData)data.clone();

    // Initialize the print and page tailor from the preference data.
    TSPagePreferenceTailor pageTailor =
      new TSPagePreferenceTailor( data );
    // The tailors read from the passed data. Later edits go to tempPreferenceData, the clone made
    // just above.
    TSPrinterCanvasPreferenceTailor printTailor =
      new TSPrinterCanvasPreferenceTailor( data );

    // Select the range radio button matching the export range.
    if( printTailor.isExportAll() )
    {
      entireGraph.setSelected( true );
    }
    else if( printTailor.isExportOnlyInBounds() )
    {
      currentWindow.setSelected( true );
    }
    else if( printTailor.isExportOnlySelected() )
    {
      currentSelection.setSelected( true );
    }
    
    // Select the scale by radio button matching the scaling.
    if( printTailor.isScaleByPages() )
    {
      // Actual size and zoom level both map to scale by zoom level. printByActualSize, which is
      // set in onApply, decides which radio button is shown.
      byPages.setSelected( true );
    }
    else if( printTailor.isScaleByZoomLevel() )
    {
      if ( printByActualSize )
      {
        byActualSize.setSelected( true );
      }
      else
      {
        byZoomLevel.setSelected( true );
      }
    }
    
    // Enable the column and row fields only when scaling by pages.
    columnField.setEnabled( byPages.isSelected() );
    // Row and column fields can be edited only in pages mode. handleUpdate also ignores disabled
    // fields.
    rowField.setEnabled( byPages.isSelected() );

    try
    {
      // Get the number of pages to print and set it in the
      // dialog.
      TSEExportData exportData = newExportData( data );
      // While the fields are disabled, handleUpdate ignores these writes, so they only show the
      // computed count.
      columnField.setText( Integer.toString( exportData.getActualPageColumns() ) );
      rowField.setText( Integer.toString( exportData.getActualPageRows() ));
    }
    catch ( TSLicenseRuntimeException tle )
    {
      // A license exception happened while the form is being setup. Revert
      // back to the default settings.
      this.callBack( tle );
      // This replaces the dialog's own preference object with defaults and rebuilds the form from
      // them. The canvas keeps its old object.
      this.preferenceData = new TSPreferenceData();
      // This recursion can end only if building export data from the defaults does not also throw.
      this.setValue( getPreferenceData() );
    }
    
    // Set up the print caption checkbox.
    printCaption.setSelected( printTailor.isCaptionPrinted() );

    // Enable/Disable the font button.
    this.font.setEnabled( printCaption.isSelected() );

    // Enable/Disable the caption text area.
    captionArea.setEnabled( printCaption.isSelected() );

    // Enable/Disable the position combo box.
    positionBox.setEnabled( printCaption.isSelected() );

    // Set up the text area to reflect the caption.
    captionArea.setFont( ((TSFont)pageTailor.getCaptionFont()).getFont() );
    // Blank lines are lost when the caption is reloaded, because StringTokenizer skips empty
    // tokens. For example, "a\n\nb" loads as two lines.
    String caption = pageTailor.getCaption();
    
    // Load the caption into the text area.
    captionArea.setText( null );
    StringTokenizer tokens = new StringTokenizer( caption, "\n" );
    
    // Read the first line.
    if ( tokens.hasMoreElements() )
    {
      // The first line is appended without a leading newline, so no empty first line appears.
      captionArea.append( (String) tokens.nextElement() );
    }
    
    // Append each additional line and precede with a "\n".
    while( tokens.hasMoreElements() )
    {
      // A newline goes before each later line instead of after each line, so there is no trailing
      // empty line.
      captionArea.append( "\n" + (String) tokens.nextElement() );
    }

    // Make sure that the document listener knows how current line count.
    documentListener.setLineCount( captionArea.getLineCount() );
    
    // Select the position from the combo box that matches the caption
    // position (7 top left, 8 top right, 9 bottom left).
    int position = pageTailor.getCaptionPosition();
    
    // Any position value other than 7, 8 or 9 maps to bottom right.
    if( position == 7 )
    {
      positionBox.setSelectedIndex( 0 );
    }
    else if( position == 8 )
    {
      positionBox.setSelectedIndex( 1 );
    }
    else if( position == 9 )
    {
      positionBox.setSelectedIndex( 2 );
    }
    else
    {
      positionBox.setSelectedIndex( 3 );
    }
    
    // Setup the page number check box.
    pageNumber.setSelected( printTailor.isPageNumberPrinted() );

    // Setup the crop mark check box.
    cropMark.setSelected( printTailor.isCropMarkPrinted() );
    
    // Setup the print border check box.
    printBorder.setSelected( printTailor.isBorderPrinted() );
    
    // Enable the border color button.
    color.setEnabled( printBorder.isSelected() );

    // Setup the print backgrounds check box.
    background.setSelected( printTailor.isBackgroundPrinted() );

    // Setup the grid check box.
    grid.setSelected( printTailor.isGridPrinted() );

    // Install key navigation.
    byZoomLevel.setNextFocusableComponent( columnField );
    // This sets an explicit Tab order across panels that are nested differently in the layout.
    columnField.setNextFocusableComponent( rowField );
    rowField.setNextFocusableComponent( printCaption );
    font.setNextFocusableComponent( positionBox );
    cropMark.setNextFocusableComponent( printBorder );
  }


  /**
   * This method is called when the OK button is pressed. Reads the data from
   * the components and sets the equivalent values in the preference data.
   */
  public boolean onApply()
  {
    // A false result keeps the dialog open, because actionPerformed disposes of it only when this
    // returns true.
    boolean continueWork = true;

    String value = null;
    
    // Get the number of rows and columns requested.
    String rowText = rowField.getText();
    String columnText = columnField.getText();
    int rows = ( rowText == null || rowText.equals( "" ) ) ? 0 : Integer.parseInt( rowText );
    // An empty field counts as 0 here and is handled by the empty checks further down.
    int columns = ( columnText == null || columnText.equals( "" ) ) ? 0 : Integer.parseInt( columnText );

    // Check whether the license has multi page options if either the rows
    // or the columns are greater than one.
    if ( (rows > 1 || columns > 1)
      && !TSLicenseManager.checkLicense( TSDLicenseManager.MULTI_PAGE_PRINT ) )
    {
      // Call the callBackAction to show the user that he needs a different
      // license.
      callBack( new TSLicenseRuntimeException() );
      
      // Reset the rows and columns.
      this.columnField.setText( "1" );
      // Setting the fields back to 1 gives a value that passes this check on the next OK.
      this.rowField.setText( "1" );

      // Signal that the dialog should stay open.
      continueWork = false;
    }
    else
    {
      // Get the page and print preference tailors for the preference data.
      TSPagePreferenceTailor newPageTailor =
        new TSPagePreferenceTailor( getPreferenceData() );
      // These write straight into the live preference data, unlike updatePageNumber, which writes
      // to the temporary copy.
      TSPrinterCanvasPreferenceTailor newPrintTailor =
        new TSPrinterCanvasPreferenceTailor( getPreferenceData() );
  
      // Set the print range.
      if( entireGraph.isSelected() )
      {
        newPrintTailor.setExportAll();
      }
      else if( currentWindow.isSelected() )
      {
        newPrintTailor.setExportOnlyInBounds();
        // Current window stores the canvas's visible world bounds at the moment OK is pressed.
        newPrintTailor.setExportBounds( canvas.getWorldBounds() );
      }
      else
      {
        newPrintTailor.setExportOnlySelected();
      }
  
      // Set the scale by.
      if( byPages.isSelected() )
      {
        newPrintTailor.setScaleByPages();
      }
      else if ( byActualSize.isSelected() )
      {
        // Set the scale to 1.0 for the zoom level regardless of what the actual
        // zoom level of the canvas is.
        newPrintTailor.setScalingZoomLevel( 1.0 );
        newPrintTailor.setScaleByZoomLevel();
        // This flag is what setValue later uses to show actual size rather than zoom level.
        printByActualSize = true;
      }
      else if( byZoomLevel.isSelected() )
      {
        newPrintTailor.setScalingZoomLevel( canvas.getZoomLevel() );
        newPrintTailor.setScaleByZoomLevel();
        printByActualSize = false;
      }
      
      // Set the page numbers if scaling by pages.
      if( byPages.isSelected() )
      {
        // The export data is built from the live data that now holds the range and scale mode, so
        // the fallback counts match those choices.
        TSEExportData exportData = newExportData( getPreferenceData() );
  
        // Get the number of columns to print.
        value = columnField.getText();
        if( value == null || value.equals( "" ) )
        {
          // If the column field is empty display the actual number of
          // columns.
          columnField.setText( Integer.toString( exportData.getActualPageColumns() ) );
        }
        else
        {
          newPrintTailor.setPageColumns( Integer.parseInt( value ) );
        }
  
       // Get the number of rows to print.
        value = rowField.getText();
        if( value == null || value.equals( "" ) )
        {
          // If the row field is empty display the actual number of rows.
          rowField.setText( Integer.toString( exportData.getActualPageRows() ) );
        }
        else
        {
          newPrintTailor.setPageRows( Integer.parseInt( value ) );
        }
      }
  
      // Get the caption text and set it.
      value = null;
  
      try
      {
        // The text is rebuilt line by line without the trailing newlines, so lines are joined with
        // a single "\n".
        for( int i = 0; i < captionArea.getLineCount(); i++ )
        {
          // Get the start offset of the ith line, and the text from the
          // ith line.
          int start = captionArea.getLineStartOffset( i );
          
          int end;
          
          // Get the end offset.  If it's the last line, the get the text
          // before the null character.
          if( TSSystem.isJVM14() && i == captionArea.getLineCount()-1 )
          {
            // Older runtimes count one extra position at the end of the last line. Only on 1.4 is
            // the full last line kept. On other runtimes its final character is dropped.
            end = captionArea.getLineEndOffset( i ) - start;
          }
          else
          {
            // The minus 1 removes the line's '\n'. Here end is a length, not an offset.
            end = captionArea.getLineEndOffset( i ) - start - 1;
          }
          
          // Get the text of the line.
          String line = null;
          line = captionArea.getText( start, end );
          
          // Append the line to the value separated by "\n".
          if( value == null )
          {
            value = line;
          }
          else
          {
            value = value + "\n" + line;
          }
        }
      }
      catch ( BadLocationException ex )
      {
        TSSystem.println( "Bad location in caption area", 2 );
      }
      
      // value stays null when the area has no lines. It is passed on as is.
      newPageTailor.setCaption( value );
  
      // Set the check box values.
      newPrintTailor.setCaptionPrinted( printCaption.isSelected() );
  
      // Set the caption position.
      int position = positionBox.getSelectedIndex();
      
      // Index 3 and any unexpected index become bottom right.
      if( position == 0 )
      {
        newPageTailor.setCaptionPositionToTopLeft();
      }
      else if( position == 1 )
      {
        newPageTailor.setCaptionPositionToTopRight();
      }
      else if( position == 2 )
      {
        newPageTailor.setCaptionPositionToBottomLeft();
      }
      else
      {
        newPageTailor.setCaptionPositionToBottomRight();
      }
      
      // Put the values from the temp preference data in the original
      // preference data.
      if( tempPreferenceData != null )
      {
        // Load the global strut with the data found in the temp.
        TSPagePreferenceTailor tempTailor = new TSPagePreferenceTailor(
          tempPreferenceData );
        // Page size, margins, caption font and border color are kept in the copy until OK. Cancel
        // leaves the live data as it was.
        newPageTailor.setWidth( tempTailor.getWidth() );
        newPageTailor.setHeight( tempTailor.getHeight() );
        newPageTailor.setTopMargin( tempTailor.getTopMargin() );
        newPageTailor.setBottomMargin( tempTailor.getBottomMargin() );
        newPageTailor.setRightMargin( tempTailor.getRightMargin() );
        newPageTailor.setLeftMargin( tempTailor.getLeftMargin() );

        if ( tempTailor.isOrientationLandscape() )
        {
          newPageTailor.setOrientationToLandscape();
        }
        else if ( tempTailor.isOrientationPortrait() )
        {
          newPageTailor.setOrientationToPortrait();
        }
        else
        {
          // Any orientation that is neither landscape nor portrait becomes reverse landscape.
          newPageTailor.setOrientationToReverseLandscape();
        }
        
        // Copy the caption font.
        newPageTailor.setCaptionFont( tempTailor.getCaptionFont() );
        
        // Copy the border color.
        newPrintTailor.setBorderColor( (new TSPrinterCanvasPreferenceTailor( tempPreferenceData ) ).getBorderColor() );
      }

      // Copy the rest of the component properties into the preference data.
      newPrintTailor.setPageNumberPrinted( pageNumber.isSelected() );
      // These checkboxes are read only here. Toggling them earlier does not touch either
      // preference copy.
      newPrintTailor.setCropMarkPrinted( cropMark.isSelected() );
      newPrintTailor.setBorderPrinted( printBorder.isSelected() );
      newPrintTailor.setBackgroundPrinted( background.isSelected() );
      newPrintTailor.setGridPrinted( grid.isSelected() );
    }
    
    return continueWork;
  }


  /**
   * <P>
   * This Method Checks Each Button Events and calls The Proper
   * Corresponding Function/Method.
   * </P>
   * @param e ActionEvent
   */
  public void actionPerformed( ActionEvent e )
  {
    // Every button, checkbox and radio button reports to this method, keyed by its action command.
    String cmd = e.getActionCommand();

    if( cmd.equals( "by pages" ) )
    {
      // Update the page number with whatever value it currently has.
      updatePageNumber();

      // The fields are enabled only after updatePageNumber runs, so the counts it writes are not
      // stored back by handleUpdate.
      columnField.setEnabled( true );
      rowField.setEnabled( true );
    }
    else if( cmd.equals( "by actual size" ) )
    {
      columnField.setEnabled( false );
      rowField.setEnabled( false );
      
      // The fields are disabled first, so the recalculated counts are only displayed.
      updatePageNumber();
    }
    else if( cmd.equals( "by zoom level" ) )
    {
      columnField.setEnabled( false );
      rowField.setEnabled( false );
      
      updatePageNumber();
    }
    else if( cmd.equals( "print caption" ) )
    {
      // Enable the font button and the caption area depending on whether
      // print caption is selected.
      font.setEnabled( printCaption.isSelected() );
      // A disabled caption area stays in the page count. updatePageNumber always reads its text.
      captionArea.setEnabled( printCaption.isSelected() );
      positionBox.setEnabled( printCaption.isSelected() );
      
      // Change the page number.
      updatePageNumber();
    }
    else if( cmd.equals( "print border" ) )
    {
      // Enable the color button.
      color.setEnabled( printBorder.isSelected() );
    }
    else if( cmd.equals( "color" ) )
    {
      // Open up a color chooser to allow the user to choose a border color.
      TSPrinterCanvasPreferenceTailor exportTailor =
        new TSPrinterCanvasPreferenceTailor( tempPreferenceData );
      // If the chooser is cancelled, userColor is null and the border color is kept.
      Color userColor = JColorChooser.showDialog( owner, "Choose Color",
        exportTailor.getBorderColor().getColor() );
        
      // Set the new color as the border color.
      if ( userColor != null )
      {
        exportTailor.setBorderColor(
          new TSEColor( userColor ) );
      }
    }
    else if( cmd.equals( "font" ) )
    {
      TSPagePreferenceTailor pageTailor =
        new TSPagePreferenceTailor( tempPreferenceData );
      
      // Open up the dialog to choose the font.
      Font font = TSEFontChooser.showDialog( owner, "Choose Font",
        ((TSFont) pageTailor.getCaptionFont()).getFont() );
      
      // Set this font in the caption area and refresh the page numbers.
      if ( font != null )
      {
        // The font goes into the temporary copy. onApply copies it to the live data.
        pageTailor.setCaptionFont( new TSEFont( font ) );
        captionArea.setFont( font );
        updatePageNumber();
      }
    }
    else if( cmd.equals( "ok" ) )
    {
      // The return value is set before onApply. A rejected OK leaves it true while the dialog
      // stays open.
      setReturnValue( true );
      
      if ( onApply() )
      {
        dispose();
      }
    }
    else if( cmd.equals( "cancel" ) )
    {
      setReturnValue( false );
      dispose();
    }
    else if( cmd.equals( "set default" ) )
    {
      // The defaults are loaded into the dialog only. The live preference data changes on OK.
      // Reset the values for the page setup for the dialog.
      setValue( new TSPreferenceData() );
    }
    else if( cmd.equals( "page setup" ) )
    {
      // Create a printer job for using the java printer services to bring up
      // the page setup dialog.
      PrinterJob printJob = null;
      // This flag tells whether a printer job could be obtained. A SecurityException leaves it
      // false.
      boolean createdPrinterJob = false;
      
      try
      {
        printJob = PrinterJob.getPrinterJob();
        createdPrinterJob = true;
      }
      catch ( SecurityException se )
      {
        TSSystem.printException( se );
      }
      
      if ( createdPrinterJob )
      {
        // Get a page format to use for the page dialog.
        PageFormat pageFormat = getPageFormat( tempPreferenceData );
        
        // Now open up the dialog and get the page format.
        pageFormat = printJob.pageDialog( pageFormat );
        
        // Calculate the bottom margin and the right margin by subtracting each
        // margin's components from the page dimension.
        double top = pageFormat.getImageableY();
        // The margins are worked out here, but setPageFormat computes them again from the paper,
        // and these locals are never read.
        double bottom = pageFormat.getHeight()-pageFormat.getImageableHeight()-pageFormat.getImageableY();
        double left = pageFormat.getImageableX();
        double right = pageFormat.getWidth()-pageFormat.getImageableWidth()-pageFormat.getImageableX();
        
        // Set the page dimension and the margins.
        setPageFormat( tempPreferenceData, pageFormat );
  
        // Update the page numbers.
        updatePageNumber();
      }
    }
    else if( cmd.equals( "update page number" ) )
    {
      // This is used by the range radio buttons.
      updatePageNumber();
    }
  }

  
  /**
   * This builds a Java print format from the stored size and margins. The imageable width is the
   * width minus the left and right margins. For example, 612 - (72 + 72) = 468.
   */
  private PageFormat getPageFormat( TSPreferenceData preferenceData )
  {
    TSPagePreferenceTailor pageTailor =
      new TSPagePreferenceTailor( preferenceData );
    
    Paper paper = new Paper();
    // The paper keeps its portrait size. Orientation is applied to the format separately.
    paper.setSize( pageTailor.getWidth(), pageTailor.getHeight() );
    paper.setImageableArea( pageTailor.getLeftMargin(), pageTailor.getTopMargin(), 
                    pageTailor.getWidth()-(pageTailor.getLeftMargin()+pageTailor.getRightMargin()),
                    pageTailor.getHeight()-(pageTailor.getTopMargin()+pageTailor.getBottomMargin()) );
    PageFormat pageFormat = new PageFormat();
    pageFormat.setPaper( paper );
    
    // Any orientation that is neither landscape nor portrait maps to reverse landscape.
    if ( pageTailor.isOrientationLandscape() )
    {
      pageFormat.setOrientation( PageFormat.LANDSCAPE );
    }
    else if ( pageTailor.isOrientationPortrait() )
    {
      pageFormat.setOrientation( PageFormat.PORTRAIT );
    }
    else
    {
      pageFormat.setOrientation( PageFormat.REVERSE_LANDSCAPE );
    } 
    
    return pageFormat;
  }
  
  /**
   * This writes the size and margins from the returned format back into the given preference data,
   * the inverse of getPageFormat.
   */
  private void setPageFormat( TSPreferenceData preferenceData, PageFormat pageFormat )
  {
    // Load the global strut with the data found in the temp.
    TSPagePreferenceTailor pageTailor =
      new TSPagePreferenceTailor( preferenceData );
    
    // Set the orientation.
    if ( pageFormat.getOrientation() == PageFormat.LANDSCAPE )
    {
      pageTailor.setOrientationToLandscape();
    }
    else if ( pageFormat.getOrientation() == PageFormat.PORTRAIT )
    {
      pageTailor.setOrientationToPortrait();
    }
    else
    {
      pageTailor.setOrientationToReverseLandscape();
    }    
    
    // Get the paper from the page format.
    Paper paper = pageFormat.getPaper();
    
    double top = paper.getImageableY();
    // The bottom margin is the height minus the imageable area and the top offset. For example,
    // 792 - (648 + 72) = 72.
    double bottom = paper.getHeight() - (paper.getImageableHeight()+paper.getImageableY());
    double left = paper.getImageableX();
    double right = paper.getWidth()-(paper.getImageableWidth()+paper.getImageableX());
    
    // The Paper values are in portrait terms. Orientation is stored separately, as in
    // getPageFormat.
    pageTailor.setWidth( paper.getWidth() );
    pageTailor.setHeight( paper.getHeight() );
    pageTailor.setTopMargin( top );
    pageTailor.setBottomMargin( bottom );
    pageTailor.setLeftMargin( left );
    pageTailor.setRightMargin( right );
  }
  

  /**
   * Call this method whenever the parameters of the preference data that is
   * stored in object may have changed to the point where the page number
   * must be recalculated.
   */
  public void updatePageNumber()
  {
    // Copy the values from the fields of this dialog into the temp
    // preference data and get the number of pages from it.
    
    // Get the print preference tailor for the preference data.
    TSPrinterCanvasPreferenceTailor tempPrintTailor =
      new TSPrinterCanvasPreferenceTailor( tempPreferenceData );
    
    // Every change goes into tempPreferenceData. The live data is written only in onApply.
    try
    {
      
      // Set the range.
      if( entireGraph.isSelected() )
      {
        tempPrintTailor.setExportAll();
      }
      else if( currentWindow.isSelected() )
      {
        tempPrintTailor.setExportOnlyInBounds();
        // This uses the canvas's current visible world bounds.
        tempPrintTailor.setExportBounds( canvas.getWorldBounds() );
      }
      else
      {
        tempPrintTailor.setExportOnlySelected();
      }
      
      // Set the scale by.
      if( byPages.isSelected() )
      {
        tempPrintTailor.setScaleByPages();
      }
      else if ( byActualSize.isSelected() )
      {
        // Set the scale to 1.0 for the zoom level regardless of what the actual
        // zoom level of the canvas is.
        tempPrintTailor.setScalingZoomLevel( 1.0 );
        tempPrintTailor.setScaleByZoomLevel();
      }
      else if( byZoomLevel.isSelected() )
      {
        tempPrintTailor.setScalingZoomLevel( canvas.getZoomLevel() );
        tempPrintTailor.setScaleByZoomLevel();
      }
      
      // Get the caption text and set it.
      String value = null;
        
      try
      {
        // The same line-by-line caption rebuild as in onApply, so the page count sees the caption
        // that OK will store.
        for( int i = 0; i < captionArea.getLineCount(); i++ )
        {
          // Get the start offset of the ith line, and the text from the
          // ith line.
          int start = captionArea.getLineStartOffset( i );
          
          int end;
          
          // Get the end offset.  If it's the last line, the get the text
          // before the null character.
          if( TSSystem.isJVM14() && i == captionArea.getLineCount()-1 )
          {
            end = captionArea.getLineEndOffset( i ) - start;
          }
          else
          {
            end = captionArea.getLineEndOffset( i ) - start - 1;
          }
          
          // Get the text of the line.
          String line = null;
          line = captionArea.getText( start, end );
          
          // Append the line to the value separated by "\n".
          if( value == null )
          {
            value = line;
          }
          else
          {
            value = value + "\n" + line;
          }
        }
      }
      catch ( BadLocationException ex )
      {
        TSSystem.println( "Bad location in caption area", 2 );
      }
      
      // Set the caption text.
      new TSPagePreferenceTailor( tempPreferenceData ).setCaption( value );
        
      // This can throw TSLicenseRuntimeException, which is handled below.
      TSEExportData exportData = newExportData( tempPreferenceData );
      
      int actualColumns = exportData.getActualPageColumns();
      int actualRows = exportData.getActualPageRows();
    
      // Set the column field.
      if( actualColumns < this.columnField.getMinimum() )
      {
        // Temporarily set the column field minimum to the actual number of
        // columns.
        int goodNumber = columnField.getMinimum();
        // A computed count below the field's minimum, such as 0, would be rejected. The minimum is
        // lowered so the text is accepted, then put back. The false argument's meaning is defined
        // by TSUnsignedIntegerField.
        columnField.setMinimum( actualColumns, false );
        columnField.setText( Integer.toString( actualColumns ) );
        columnField.setMinimum( goodNumber, false );
      }
      else
      {
        // These writes fire insert events. handleUpdate stores them only when the field is
        // enabled.
        columnField.setText( Integer.toString( actualColumns ) );
      }
      
      // Set the row field.
      if( actualRows < this.rowField.getMinimum() )
      {
        int goodNumber = rowField.getMinimum();
        // This uses the same temporary minimum step as for columns.
        rowField.setMinimum( actualRows, false );
        rowField.setText( Integer.toString( actualRows ) );
        rowField.setMinimum( goodNumber, false );
      }
      else
      {
        rowField.setText( Integer.toString( actualRows ) );
      }
      
    }
    catch ( TSLicenseRuntimeException tle )
    {
      // A license exception happened while the form is being setup. Revert
      // back to the default settings.
      this.callBack( tle );
      // After a license failure the dialog is reloaded from fresh defaults. The canvas's
      // preference object is not replaced.
      this.preferenceData = new TSPreferenceData();
      this.setValue( getPreferenceData() );
    }
      
      
  }


  /**
   * @return the return value
   */
  public boolean getReturnValue()
  {
    // This is true only after OK. Cancel sets it to false.
    return rc;
  }


  /**
   * Sets the return value.
   *
   * @param returnValue The return value.
   */
  public void setReturnValue( boolean returnValue )
  {
    this.rc = returnValue;
  }
  
  // /// CALL BACK METHODS /////////////////////////////////////////////////////
  
  
  public void registerCallBackListener( TSDialogCallBackListener listener )
  {
    setCallBackHandler( listener );
  }
  
  /**
   * <p>
   * Sets the callBackHandler.
   * </p>
   *
   * @param callBackHandler The callBackHandler.
   */
  public void setCallBackHandler( TSDialogCallBackListener callBackHandler )
  {
    this.callBackListener = callBackHandler;
  }


  /**
   * <p>
   * Returns the callBackHandler.
   * </p>
   *
   * @return the call back listener
   */
  public TSDialogCallBackListener getCallBackHandler()
  {
    return callBackListener;
  }
  
  
  /**
   * Passes the given object to the call back listener, if any.
   *
   * @param object The object to pass.
   * @return the listener's result, or null if there is no listener
   */
  public Object callBack( Object object )
  {
    Object retVal = null;

    // With no listener, callBack does nothing and returns null, so license errors go unreported.
    if ( this.callBackListener != null )
    {
      retVal = this.callBackListener.uponCallBack( object );
    }

    return retVal;
  }
  
  
  // /// UTILITY METHODS ///////////////////////////////////////////////////////

  
  /**
   * Creates a new TSEExportData object from the specified data.
   *
   * @param data Export preferences.
   * @return TSEExportData
   */
  protected TSEExportData newExportData( TSPreferenceData  data )
  {
    // The page counts depend on the canvas's current graph and grid, as well as on the passed
    // preferences.
    TSEExportData result = new TSEExportData( canvas.getGraphManager(), new TSPrinterCanvasPreferenceTailor( data ) );
    result.setGrid( canvas.getGrid() );
    return result;
  }
  

  // /// GET/SET METHODS ///////////////////////////////////////////////////////

  
  /**
   * @return preferenceData
   */
  public TSPreferenceData getPreferenceData()
  {
    // After a license failure this may be a fresh default object rather than the canvas's own
    // data.
    return preferenceData;
  }

}
