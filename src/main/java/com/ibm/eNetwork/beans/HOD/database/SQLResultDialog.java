package com.ibm.eNetwork.beans.HOD.database;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.dba.SaveResultListener;
import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Results dialog for one SQL statement: a table with save and copy buttons for SELECT, a text area
 * with the affected row count for INSERT, UPDATE and DELETE.
 */
public class SQLResultDialog extends HDialog implements ActionListener, ClipboardOwner
{
  //Class Fields
  private Environment env;

  /**
   * Mirrors the modal flag; in macro mode it decides between the Continue pair and the single
   * Close button.
   */
  private boolean hold;

  private HODDatabaseObject dbConnection;

  private MultiColumnListbox mc = null;

  private String[] title;   // if from a SELECT statment
  private String[] titleWidth;  // if from a SELECT statment
  private String[][] data;  // if from a SELECT statment

  public HButton btnSaveResults;
  public HButton btnContinue;
  public HButton btnCloseContinue;
  public HButton btnClose;
  public HButton btnCopyToClipboard;

  private HPanel pnlButtons = null;

  // define the following two MODE's to remember what kind of GUI we should show: Macro or Others
  public static int FROM_MACRO = 0;
  public static int FROM_OTHERS = 1;
  private int MODE = FROM_MACRO;  // default mode

  private boolean isSelectStatement; // true if SELECT, false otherwise

  private HTextArea textArea;

  /**
   * Starts as one entry so buildResults can write colLen[0] before initTable has sized it;
   * initTable replaces it with one entry per column.
   */
  private int[] colLen = {-1};

  // define the following STATIC constants to remember what kind of SQL statement we are processing
  public static final int SELECT = 1;
  public static final int INSERT = 2;
  public static final int DELETE = 3;
  public static final int UPDATE = 4;

  /**
  * Constructor for the SQLResultDialog object
  * @param parent the frame which owns this dialog
  * @param isModal, true if the dialog blocks the user input to other top-level windows when shown
  * @param env provide environment information
  * @param isGUIMode FROM_MACRO:	if the dialog is from the macro as a dialog;
  * 			FROM_OTHERS:	if the dialog is from others parts, like query/compose
  * @param connection Database connection
  */
  public SQLResultDialog(HFrame parent, boolean isModal, Environment env,
                         int isGUIMode, HODDatabaseObject connection)
  {
    // Runs the shared setup with isSelect false, so pack() later forces the fixed text-area size.
    this(parent, env, isModal, isGUIMode, connection, false);

    // btnClose has to exist before either panel builder adds it.
    commonInit();
    initTextArea();
    if (MODE == FROM_MACRO)
       initMacroPanel();
    else
       initOtherPanel();
 }

  /**
  * Constructor for the SQLResultDialog object
  * @param parent the frame which owns this dialog
  * @param isModal, true if the dialog blocks the user input to other top-level windows when shown
  * @param env provide environment information
  * @param isGUIMode FROM_MACRO:	if the dialog is from the macro as a dialog;
  * 			FROM_OTHERS:	if the dialog is from others parts, like query/compose
  * @param connection Database connection
  * @param isSelect true if the SQL statement is SELECT
  */
  public SQLResultDialog(HFrame parent, Environment env, boolean isModal,
                         int isGUIMode, HODDatabaseObject connection, boolean isSelect)
  {
    // The title lookup runs before the fields are set, so env must be non-null here.
    super(parent, env.getMessage("dba", "QUERY_RESULTS"), isModal);
    this.env = env;
    this.hold = isModal;
    this.MODE = isGUIMode;
    this.isSelectStatement = isSelect;
    this.dbConnection = connection;
  }

  /**
  * Constructor for the SQLResultDialog object
  * @param parent the frame which owns this dialog
  * @param title column titles, strings in 1-D array
  * @param data data to be displayed in MultiColumnListbox, strings in 2-D array
  * @param titleWidth column width, if A, B, C columns, then the width looks like A_width, B_width and C_width
  * @param isModal, true if the dialog blocks the user input to other top-level windows when shown
  * @param env provide environment information
  * @param isGUIMode FROM_MACRO:	if the dialog is from the macro as a dialog;
  * 			FROM_OTHERS:	if the dialog is from others parts, like query/compose
  * @param dbcon Database connection
  */
  public SQLResultDialog(HFrame parent, String[] title, String[][] data,
                         String[] titleWidth, boolean isModal,
                         Environment env, int isGUIMode, HODDatabaseObject dbcon)
  {
    // Marks the dialog as SELECT; the panel builders add btnSaveResults and btnCopyToClipboard
    // only when this flag is set, so both buttons are created below before the panel is built.
    this(parent, env, isModal, isGUIMode, dbcon, true);

    this.title = title;
    this.data = data;
    this.titleWidth = titleWidth;

    commonInit();
    initTable();

    btnSaveResults = new HButton(env.getMessage("dba", "SAVE_RESULT_BUTTON"));
    btnSaveResults.setAccessDesc(env.getMessage("dba", "DB_SAVE_RESULTS"));
    // Saving goes through a separate query wrapper around the same connection, not through this
    // dialog's action handler.
    btnSaveResults.addActionListener(new SaveResultListener(new HODSQLQueryImpl(dbcon, parent), env));

	btnCopyToClipboard = new HButton( env.getMessage("dba", "COPY_TO_CLIPBOARD") );
    btnCopyToClipboard.setAccessDesc( env.getMessage("dba", "CopyToClipboard_Button_DESC") );
	btnCopyToClipboard.addActionListener(this);

    // Must come last: both panel builders add btnSaveResults and btnCopyToClipboard, which would
    // still be null if this ran earlier.
    if (MODE == FROM_MACRO)
       initMacroPanel();
    else
       initOtherPanel();
  }

  /**
  * Data initialization method, does nothing;
  * the constructors do the initialization
  */
  public void init()
  {
  }

  /**
  * * Initialization method
  */
  private void commonInit()
  {
    //define the buttons
    btnClose = new HButton(env.getMessage("dba", "CLOSE"));
    btnClose.setAccessDesc(env.getMessage("dba", "CLOSE"));
    btnClose.addActionListener(this);
  }


  /**
  * Initialization method if needed to display table
  */
  private void initTable()
  {
    setSize(520, 380);
    setResizable(true);
    setLayout(new BorderLayout());

    mc = new MultiColumnListbox();
    mc.setContinuousDrag(true);
    mc.setHorizontalScrollbarVisible(true);
    mc.setHorizontalSeparatorVisible(false);
    mc.setVerticalScrollbarVisible(true);
    mc.setVerticalSeparatorVisible(true);
    mc.setCaptionBarBackground(HSystemColor.control);
    mc.setCaptionBarForeground(HSystemColor.controlText);
    mc.setSeparatorColor(HSystemColor.textText);
    mc.setSelectionBackground(HSystemColor.textHighlight);
    mc.setSelectionForeground(HSystemColor.textHighlightText);
    mc.setBackground(HSystemColor.window);
    mc.setForeground(HSystemColor.windowText);
    mc.setMultipleSelections(true);
    mc.setTitleDataAndWidths(title, data, titleWidth);
    // One width slot per column, all starting at 0, so buildString pads nothing except column 0,
    // which buildResults sets.
    colLen = new int[mc.getColumnCount()];

    add(mc, BorderLayout.CENTER);
  }

  /**
  * For non SELECT statement
  * @param stmtType INSERT, DELETE, UPDATE
  */
  public void buildNonSelectResults(int stmtType)
  {
    // Only the non-SELECT constructor creates the text area; on a SELECT dialog this call does
    // nothing.
    if (textArea == null)
      return;

    try
    {
      // A negative update count means there is no count, so 0 is shown instead.
      int count = dbConnection.getStatement().getUpdateCount();
      if (count < 0)
        count = 0;

      String key = "";
      // Any type other than INSERT or UPDATE, SELECT included, gets the "deleted" message.
      if (stmtType == INSERT)
        key = "SQL_RESULTS_NROW_INSERTED_MSG";
      else if (stmtType == UPDATE)
        key = "SQL_RESULTS_NROW_UPDATED_MSG";
      else
        key = "SQL_RESULTS_NROW_DELETED_MSG";

      textArea.setText(env.getMessage("hod", key, new String[]{ count + "" }));
    }
    catch (Exception ex)
    {
      // A failure leaves the text area empty rather than stopping the dialog.
      ex.printStackTrace();
    }
  }

  /**
  * Initialization method if no need to display table
  */
  private void initTextArea()
  {
    setSize(520, 380);
    setResizable(true);
    setLayout(new BorderLayout());

    textArea = new HTextArea("", 5, 10);

    add(textArea, BorderLayout.CENTER);
  }

  /**
  * Packs the components of the Dialog;
  * a dialog without a table is then set back to a fixed size
  */
  public void pack()
  {
    super.pack();
    // The text-area dialog ignores its preferred size and always ends up 525 by 350.
    if (!isSelectStatement)
      setSize(525, 350);
  }

  /**
  * This method initializes the Buttons-Panel
  * called by contructors, according to modes
  */
  private void initMacroPanel()
  {
    //define the buttons
    btnContinue = new HButton(env.getMessage("hod", "KEY_CONTINUE"));
    btnContinue.setAccessDesc(env.getMessage("hod", "KEY_CONTINUE"));

    btnCloseContinue = new HButton(env.getMessage("dba", "CLOSE_CONTINUE"));
    btnCloseContinue.setAccessDesc(env.getMessage("dba", "CLOSE_CONTINUE"));

    //add the buttons to the button panel
    pnlButtons = new HPanel(new FlowLayout());

    // Save and copy come first, then the close buttons, so FlowLayout shows them left to right in
    // that order.
    if (isSelectStatement)
    {
      pnlButtons.add(btnSaveResults);
      pnlButtons.add(btnCopyToClipboard);
    }

    // A modal macro dialog offers Continue and Close-and-Continue; neither is wired to this
    // dialog's listener, so the caller handles them.
    if (hold)
    {
      pnlButtons.add(btnContinue);
      pnlButtons.add(btnCloseContinue);
    }
    else
    {
      pnlButtons.add(btnClose);
    }

    add(pnlButtons, BorderLayout.SOUTH);
  }

  /**
  * This method initializes the Buttons-Panel
  * called by contructors, according to modes
  */
  private void initOtherPanel()
  {
    pnlButtons = new HPanel(new FlowLayout());

    if (isSelectStatement)
    {
      pnlButtons.add(btnSaveResults);
      pnlButtons.add(btnCopyToClipboard);
    }
    pnlButtons.add(btnClose);
    add(pnlButtons, BorderLayout.SOUTH);
  }

  /**
  * Public method to replace the buttons with the save and copy buttons
  * (for SELECT only) and the close button
  */
  public void set2ButtonsForMacroMode()
  {
    // Does nothing until a panel has been built.
    if (pnlButtons == null)
      return;
    // Clears the Continue pair; the panel is not revalidated here, so the caller must lay it out
    // again for the change to show.
    pnlButtons.removeAll();

    if (isSelectStatement)
    {
      pnlButtons.add(btnSaveResults);
      pnlButtons.add(btnCopyToClipboard);
    }

    pnlButtons.add(btnClose);
  }

  /**
  * Called when the close button is pressed, does nothing
  */
  public void close()
  {
  }

  /**
  * Public method to get the dbConnection
  */
  public HODDatabaseObject getHODDatabaseConnection()
  {
    return dbConnection;
  }

  /**
  * Action performed method
  * responds to buttons-events
  */
  public void actionPerformed(ActionEvent ev)
  {
    Object src = ev.getSource();

    if (src == btnClose)
      close();
	else if ( src == btnCopyToClipboard )
	  processCopyToClipboardButton();
  }

  /**
  * Copies the selected rows (or all rows if none is selected) to the clipboard
  */
  private void processCopyToClipboardButton()
  {

    String results = buildResults();

    copyToClipboard(results);

  }

  /**
  * Builds a text with the column names and the selected rows,
  * selecting all rows if none is selected
  */
  private String buildResults()
  {

    if ( mc == null )
      return(null);

    // Copying with nothing selected selects every row first, and that selection stays visible
    // afterwards.
    if ( mc.getSelectedRows().length == 0 )
      mc.selectAllRows();

    Object[][] sels = mc.getSelectedRows();
    if ((sels == null) || (sels.length == 0))
      return null;

    // The first column gets padded to the width of the row-count digits; for example, 250 rows
    // means 3 characters.
    colLen[0] = (mc.getRowCount() + "").length();

    String str = "";
    for (int i = 0; i < mc.getColumnCount(); i++)
      str += buildString(mc.getColumnName(i), colLen[i]) + " ";
    str += "\n";

    String tmp;
    Object[] tmpobj;
    for (int i = 0; i < sels.length; i++)
    {
      tmpobj = sels[i];
      for (int j = 0; j < tmpobj.length; j++)
      {
        // Every cell is expected to be a String; any other type throws ClassCastException.
        tmp = (String) tmpobj[j];
        // A null cell comes back from buildString as null and is written as the text "null".
        str += buildString(tmp, colLen[j]) + " ";
      }
      str += "\n";
    }

    return(str);

  }

  /**
  * Pads the string with blanks up to the given length
  */
  private static String buildString(String s, int len)
  {
    // A null input is passed through unchanged, not turned into an empty string.
    if (s == null)
      return s;

    if (s.length() < len)
    {
      int l = len - s.length();
      for (int i = 0; i < l; i++)
        s = s + " ";
    }

    return s;
  }

  /**
  * Puts the string into the system clipboard
  */
  private void copyToClipboard(String str)
  {
    // With no table or no rows, the clipboard still gets replaced, with an empty string.
    if ( str == null )
	  str = "";

    // Passing this as owner means lostOwnership is called when another application takes over the
    // clipboard.
    getToolkit().getSystemClipboard().setContents(new StringSelection(str), this);
  }

  /**
  * Clipboard ownership lost, nothing to do
  */
  public void lostOwnership( Clipboard clip, Transferable trans )
  {
  }

}
