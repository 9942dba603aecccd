package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.trace.RASTrace;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.HODUtil.services.ras.HODRASContext;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * <code>TraceFacilityUI</code> is the trace facility window.
 */

@Copyright( "Licensed Materials - Property of IBM\n" +
"(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" )
public class TraceFacilityUI extends WindowAdapter
      implements ActionListener, ItemListener, FocusListener
{
  private static TraceFacilityUI instance = null;
  private static String DELIMITER = "@";
  private static int traceRecordNumber = 0;
  private static SimpleDateFormat SDF = null;

  private HFrame parent;
  private Vector<HLabel> labels;

  private HChoice choice;

  private RASTrace rasTrace;
  private HODRASContext context;
  private Hashtable<String, String> components;

  private JRadioButton[] levels;
  private JRadioButton startTrace, stopTrace;

  private HTextField maxTraceEntries;

  private HTextArea textArea;
  private Vector<String> traceRecords;

  /**
   * Displays the window.
   * 
   * @param parent the parent frame.
   */
  protected static void showWindow(JFrame parent)
  {
	  // Only one window exists at a time. A second request brings the existing frame to the front
	  // instead of building another.
	  if(DebugFlag.DEBUG){
		  if (instance == null)
			  instance = new TraceFacilityUI(parent);
		  else
			  instance.parent.toFront();
	  }else{
		  LogUtility.logWarning("User tried to use the Trace Facility while HOD tracing was disabled.");
	  }
  }
  
  /**
   * Checks to see if the window is showing.
   *
   * @return true if showing, false otherwise.
   */
  protected static boolean isWindowShowing()
  {
     if (instance != null)
     {
        return instance.parent.isVisible();
     }
     return false;
  }  

  /**
   * Constructs the dialog.
   * 
   * @param parent the parent frame.
   */
  private TraceFacilityUI(JFrame parent)
  {
    super();

    try
    {
      // create the Vector collections
      labels = new Vector<HLabel>();
      traceRecords = new Vector<String>();

      // instantiate Frame for dialog-like behavior
      this.parent = new HFrame(AcsHod.getMessage("KEY_TRACE_FACILITY_TITLE"));
      // The listener is registered so that closing the frame with the window control runs
      // shutdown().
      this.parent.addWindowListener(this);

      // add a border layout to the frame
      this.parent.setLayout(new BorderLayout());
      
      //add in the north panel
      this.parent.add(addNorthPanel(), BorderLayout.PAGE_START);

      //add in the center panel
      this.parent.add(addCenterPanel(), BorderLayout.CENTER);

      // Initialize the dialog.
      init();

      // set icon, resizable to true, get the orientation, and center it
      this.parent.setIconImage(AcsOnly.getTitleIcon().getImage());
      this.parent.pack();

      // The orientation is applied after all children are added, so it reaches every component.
      this.parent.applyComponentOrientation(ComponentOrientation.getOrientation(Locale.getDefault()));
      
      // This is set after pack, so the preferred size is already computed and the window cannot
      // shrink below its packed layout.
      this.parent.setMinimumSize(this.parent.getPreferredSize());
      
      this.parent.setResizable(true);
      AWTUtil.center(this.parent, parent);

      this.parent.show();
    }
    catch (Throwable tr)
    {
      LogUtility.logSevere(tr);
    }
  }

  /**
   * Initialize the dialog - add the appropriate parts.
   */
  private void init()
  {
    // retrieve the trace listeners and grab the first one
    int firstTrace = 0;
    // Only the first registered trace listener is used. Its admin and context supply all settings
    // shown in this window.
    rasTrace = (RASTrace) BeanTrace.getTraceListeners().elementAt(firstTrace);
    
    // retrieve the context
    NCoDRASAdmin nrasAdmin = (NCoDRASAdmin) rasTrace.getRASAdmin();
    context = (HODRASContext) nrasAdmin.getContext();
    
    //lets not save Trace to the server
    context.setSaveToServer(false);

    // retrieve the function/components
    components  = new Hashtable<String, String>();
    
    String[] functionNames = context.getFunctionNames();
    for (String funcName : functionNames)
    {
    	String[] compNames = context.getComponentsInAFunction(funcName);
    	for ( String compName : compNames)
    	{
			// These transfer components are left out of the list, so their trace levels cannot be
			// changed from this window.
			if (!compName.equals("DataTransfer") && !compName.equals("FUDOMA")
					&& !compName.equals("FileTransfer")
					&& !compName.equals(ECLTrace.SESSION_TRACE_XFER))
			{
    			// The map goes from component to its function. If two functions report the same
    			// component name, the one processed later wins.
    			components.put(compName, funcName);
			}
		}
    }

	// add to combo box (sort the names so they're easy to find)
	Object[] names = components.keySet().toArray();
	// The names are sorted so the choice lists them alphabetically. The first sorted name becomes
	// the initial selection.
	Arrays.sort(names);
	for (int i = 0; i < names.length; i++)
	{
	  choice.add(names[i].toString());
	}

	// set initial values for the component name
	String componentName = choice.getItem(0);

	// set initial values for the trace levels
	setTraceLevels(componentName);

    // set max entries
    maxTraceEntries.setDocument(new LimitedTextField(5));

    // max value of 99999
	maxTraceEntries.setText(AcsOnly.getIntegerNumeric(
	        context.getTraceNumRecords(), false));

	// listen for item events
    choice.addItemListener(this);
  }

  /**
   * Creates the north panel.
   */
  private InsetPanel addNorthPanel()
  {
    // build the "north" panel
    InsetPanel panel = new InsetPanel( 10, 10, 0, 10 );
    // The four grid rows match the four labeled rows added below.
    panel.setLayout(new GridLayout( 4, 1, 10, 10 ));

    addLabeledComponent(panel, "KEY_NAME", (choice = new HChoice()));
    addLabeledComponent(panel, "KEY_TRACE_LEVEL", addTraceLevels());
    addLabeledComponent(panel, "KEY_TRACE_ENABLE", addTraceEnable());
    addLabeledComponent(panel, "KEY_TRACE_MAX_ENTRIES", (maxTraceEntries = new HTextField()));

    // The widest label sets one size for every label, so the components line up in a column. The
    // height is taken from that same label.
    int maxWidth = 0, maxHeight = 0;
    for(HLabel lab : labels)
    {
      if (lab.getPreferredSize().width > maxWidth)
      {
        maxWidth = lab.getPreferredSize().width;
        maxHeight = lab.getPreferredSize().height;
      }
    }

    // Every label gets the same preferred size.
    Dimension dim = new Dimension( maxWidth, maxHeight );
    for(HLabel lab : labels)
      lab.setPreferredSize(dim);

    // combine with the button panel
    InsetPanel ret = new InsetPanel( 0, 0, 0, 0 );
    ret.setLayout(new BorderLayout());
    ret.add(panel, BorderLayout.PAGE_START);
    ret.add(addButtonPanel(), BorderLayout.CENTER);
    return ret;
  }

  /**
   * Utility method for wrapping labeled components and adding them to a specified container.
   * @param  container  The container to add the components to.
   * @param  key        The key to look up the label text.
   * @param  component  The component to add.
   */
   private void addLabeledComponent(final Container container, final String key,
                                 JComponent component)
   {
      // initialize the appropriate panel and layout containers
      InsetPanel panel = new InsetPanel( 0, 0, 0, 0 );
      panel.setLayout(new BorderLayout( 10, 0 ));

      // Add the label
      HLabel label = new HLabel(AcsHod.getMessage(key));
      panel.add(label, BorderLayout.LINE_START );
      label.setLabelFor(component);
      labels.add(label);

      // Add the component
      panel.add(component, BorderLayout.CENTER );
      container.add(panel);
   }

   /**
    * Utility method for adding a button to the container.
    *
    * @param  container The container.
    * @param  key The basic key identifying the button.
    */
   private HButton addButton(final Container container, final String key)
   {
      String strButton = AcsHod.getMessage(key);
      HButton button = new HButton(strButton);
      button.setAccessDesc(strButton);
      button.setActionCommand(key);
      button.addActionListener(this);
      container.add(button);
      return button;
   }

  /*
   * Creates the button panel.
   */
  private InsetPanel addButtonPanel()
  {
    InsetPanel panel = new InsetPanel(10, 5, 10, 5);
    panel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

    // Add buttons.
    addButton(panel, "KEY_CLEAR");
    addButton(panel, "KEY_SAVE");
    addButton(panel, "KEY_EXIT");
    addButton(panel, "KEY_HELP");
    return panel;
  }

  /**
   * Utility method for adding radio buttons to a specific <code>Container</code>
   * 
   * @param  container  The container.
   * @param  group      Radio button group.
   * @param  key        The basic key identifying the button
   * @param  val        The initial selection state.
   */
  private JRadioButton addRadioButton(Container container, ButtonGroup group, String key, boolean val)
  {
    JRadioButton button = new JRadioButton(AcsHod.getMessage(key), val);
    button.getAccessibleContext().setAccessibleDescription(AcsHod.getMessage(key));
    button.setActionCommand(key);
    button.addActionListener(this);
    button.addItemListener(this);
    group.add(button);
    container.add(button);
    return button;
  }

  /**
   * Creates the trace levels panel.
   */
  private InsetPanel addTraceLevels()
  {
    // initialize the container and layout manager
    InsetPanel panel = new InsetPanel( 0, 0, 0, 0 );
    FlowLayout f = new FlowLayout(FlowLayout.LEADING, 0, 0);
    panel.setLayout(f);

    // add the button group
    ButtonGroup group = new ButtonGroup();

    // set up the levels array
    levels = new JRadioButton[4];

    // add each button to the container
    levels[0] = addRadioButton(panel, group, AcsOnly.getIntegerNumeric(0L, false), true);
    levels[1] = addRadioButton(panel, group, AcsOnly.getIntegerNumeric(1L, false), false);
    levels[2] = addRadioButton(panel, group, AcsOnly.getIntegerNumeric(2L, false), false);
    levels[3] = addRadioButton(panel, group, AcsOnly.getIntegerNumeric(3L, false), false);

    return panel;
  }

  /**
   * Creates the trace enable panel.
   */
  private InsetPanel addTraceEnable()
  {
    // initialize the container and layout manager
    InsetPanel panel = new InsetPanel( 0, 0, 0, 0 );
    FlowLayout f = new FlowLayout(FlowLayout.LEADING, 0, 0);
    panel.setLayout(f);

    // add the button group
    ButtonGroup group = new ButtonGroup();

    // add each button to the container
    startTrace = addRadioButton(panel, group, "KEY_START", false);
    // Stop starts out selected, matching tracing being off until the user presses start.
    stopTrace = addRadioButton(panel, group, "KEY_STOP", true);

    return panel;
  }

  /**
   * Set the trace levels based on the components map and context. This method sets the appropriate
   * selection only.
   * 
   * @param componentName The component name.
   */
  private void setTraceLevels( String componentName )
  {
	  String functionName = components.get(componentName);
	  String currentComp = componentName;
	  int i = context.getTraceLevel(functionName, currentComp);
	  // The trace level is used directly as an index into levels, so it must be 0 to 3 to match
	  // the four radio buttons.
	  levels[i].setSelected(true);
  }

  /**
   * Creates the center panel.
   */
  private InsetPanel addCenterPanel()
  {
    textArea = new HTextArea("", 0, 0, HTextArea.SCROLLBARS_BOTH);
    textArea.setAccessName(AcsHod.getMessage("KEY_TRACE_LOG"));
    textArea.setAccessDesc(AcsHod.getMessage("KEY_TRACE_LOG"));
    textArea.setEditable(false);
    textArea.addFocusListener(this);

    textArea.getViewport().getView().setComponentOrientation(ComponentOrientation.getOrientation(Locale.getDefault()));

    InsetPanel panel = new InsetPanel( 0, 10, 10, 10 );
    panel.setLayout(new BorderLayout());
    panel.add(textArea, BorderLayout.CENTER);

    return panel;
  }

  /**
   * Exits the window
   */
  private void shutdown()
  {
     try
     {
        // Dispose the frame.
        parent.dispose();
        
        //lets set it back to off
        context.setEnable(false);

        // Remove reference to dialog.
        LogUtility.logConfig("Trace Facility is disposed.");
        // The instance is cleared here and again below, so that showWindow builds a new window
        // even if a later step throws.
        this.instance = null;

        //attempt to shutdown the sessionmanager singleton
        SessionManager.getInstance().shutdown();
     }
     catch (Throwable tr)
     {
        LogUtility.logSevere(tr);
     }
     
     this.instance = null;
  }
  
  private void updateTraceRecords(String record)
  {
    //add a record.. removing the oldest ones while at the limit
    while (!traceRecords.isEmpty() && traceRecords.size() >= context.getTraceNumRecords())
    {
      traceRecords.removeElementAt(0);
    }
    traceRecords.addElement(record);
  }
  
  
  /**
   * Logs a trace entry.
   * 
   * @param  severity  The severity.
   * @param  comp      The component.
   * @param  func      The function.
   * @param  method    The method.
   * @param  level     The trace (requested) level.
   * @param  msg       The message.
   */
  public static synchronized void log(String severity, String comp, String func,
                         String method, int level, String msg)
  {
    try
    {
      // The formatter is created on first use. The method is synchronized, so only one thread
      // creates it and uses it.
      if (SDF == null)
      {
        SDF = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS", HODLocaleInfo.getCurrentLocale());
        SDF.setTimeZone(TimeZone.getDefault());
      }
      
      // Builds "level@number@timestamp@severity@comp@func@" and the message follows after the last
      // delimiter. For example, level 2 with record number 17 starts "2@17@".
      StringBuffer sb = new StringBuffer( level + DELIMITER);
      // The record number is static and shared by every caller. It increases once per logged entry
      // and only clearLog resets it.
      sb = sb.append( traceRecordNumber++ + DELIMITER);
      sb = sb.append( SDF.format(new Date()) + DELIMITER);
      sb = sb.append( severity + DELIMITER);
      sb = sb.append( comp + DELIMITER);
      sb = sb.append( func + DELIMITER);
      String data = sb.toString();
      
      if (LogUtility.isLoggingEnabled(3))
      {
        LogUtility.logInfo(data + "\n     " + msg);
      }
      
      // display the message if the trace window is up
      if (TraceFacilityUI.instance != null)
      {
        // Entries are shown only while the window exists. Before the window opens, or after it
        // closes, they go only to LogUtility.
        instance.textArea.append(data + msg + "\n");
        // Once the log text passes 50000 characters, the first 2500 characters are dropped. The
        // cut can fall in the middle of a record. Saving is unaffected, because it uses
        // traceRecords, not this text.
        if (instance.textArea.getText().length() > 50000)
        {
          instance.textArea.replaceRange("", 0, 2500);
        }

        instance.updateTraceRecords(data + msg);
      }
    }
    catch (Throwable tr)
    {
      LogUtility.logSevere(tr);
    }
  }

  /**
   * Method that saves the trace records.
   */
  private void saveTraceRecords()
  {
    try
    {
      JFileChooser chooser = new JFileChooser();
      String title = AcsHod.getMessage("KEY_TRACE_SAVE_TITLE");
      chooser.setDialogTitle(title);
      chooser.setMultiSelectionEnabled(false);
      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      chooser.setCurrentDirectory(SessionManager.getCurrentDirectory());
      chooser.setAcceptAllFileFilterUsed(true);
      
      int response = JFileChooser.CANCEL_OPTION;
      File selectedFile = null;
      boolean keepSearching =false;
      
      do
      {
        //show the file chooser dialog
        response = chooser.showSaveDialog(parent);
        keepSearching = false;
        
        //if file is not canceled
        if (response == JFileChooser.APPROVE_OPTION)
        {
          selectedFile = chooser.getSelectedFile();
          
          //if the file already exists, ask before overwriting it
          if (selectedFile.exists())
          {
            //display a warning dialog, prompting the user for yes or no
            StringBuffer sb = new StringBuffer();
            sb.append(selectedFile.getAbsolutePath());
            sb.append("\n\n");
            sb.append(AcsHod.getMessage("KEY_SAVE_OVERWRITE"));
        
            if (JOptionPane.showConfirmDialog(parent,  sb.toString(),
                  title, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            {
              keepSearching = true;
              selectedFile = null;
            }
          }
        }
      } while (keepSearching);
      
      //if the file chooser dialog was approved
      if (selectedFile != null)
      {
        //create the directories if they don't exist
        selectedFile.mkdirs();
  
        //remove any old file and create a new one
        selectedFile.delete();
        selectedFile.createNewFile();
        
        //create a print writer and write out the data to the file
        PrintWriter pw = new PrintWriter(selectedFile);
        // Only the buffered records are written, up to the configured maximum. Text trimmed from
        // the text area does not matter here.
        for (String currRecord : traceRecords)
        {
          pw.println(currRecord);
        }
        
        pw.flush();
        pw.close();
      }
    }
    catch (Throwable tr)
    {
      LogUtility.logSevere(tr);
    }  
  }

  /**
   * Method that clears the text log.
   */
  private void clearLog()
  {
    //clear the trace records and set traceRecordNumber to 0
    traceRecords.removeAllElements();
    // Record numbering restarts at 0 for the next logged entry.
    traceRecordNumber = 0;
    
    //clear the RAS log
    context.clearLog();
    
    //clear the text area
    textArea.setText("");
    LogUtility.logConfig("Clearing log");
  }


  // ......................................................................
  // Implementation of WindowAdapter
  // ......................................................................

  /**
  * Calls the shutdown method.
  */
  public void windowClosing( WindowEvent event ) {
     shutdown();
  }

  // ......................................................................
  // Implementation of ActionListener
  // ......................................................................

  /**
  * Listens to button clicks.
  */
  public void actionPerformed( ActionEvent event ) {
     try {
        String command = event.getActionCommand();

        if (command.equals( "KEY_CLEAR" ))
        {
          clearLog();
        }
        else if (command.equals( "KEY_SAVE" ))
        {
          saveTraceRecords();
        }
        else if (command.equals( "KEY_EXIT" )) {
           shutdown();
        }
        else if (command.equals( "KEY_HELP" )) {
           // 13 is the help identifier passed to AcsHelp for this window.
           AcsHelp.displayHelp(13);
        }
     }
     catch (Throwable tr) {
        LogUtility.logSevere(tr);
     }
  }

  // ......................................................................
  // Implementation of ItemListener
  // ......................................................................
  
  /**
  * Listens to item changes.
  */
  public void itemStateChanged(ItemEvent event)
  {
    // Selecting a radio button fires SELECTED on it and DESELECTED on the previous one. Ignoring
    // everything except SELECTED means each change is applied once.
    if (event.getStateChange() != ItemEvent.SELECTED)
      return;

    Object theChoice = event.getSource();
    
    if(theChoice.equals(choice))
    {
      //reset the trace levels for the new component
      setTraceLevels(event.getItem().toString());
    }
    else if (theChoice instanceof JRadioButton)
    {
		  if(theChoice.equals(startTrace) || theChoice.equals(stopTrace))
		  {
		     // Both start and stop route here. Whichever was selected, the enable flag follows the
		     // start button's state.
		     context.setEnable(startTrace.isSelected());
		  }
		  else
		  {
		    for(int i = 0; i < levels.length; i++)
		    {
		      // The position of the button in levels is the trace level written to the context for
		      // the selected component.
		      if(theChoice.equals(levels[i]))
		      {
            //grab the info
            String comp = choice.getSelectedItem().toString();
            String func = components.get(comp);   
            context.setTraceLevel(func, comp, i);
		         
		        //break out.
		        break;
		      }
		    }
		  }

    }  
  }

  // ......................................................................
  // Implementation of FocusListener
  // ......................................................................

  /**
   * Method that listens whenever the fields get focus.
   */
  public void focusGained(FocusEvent e)
  {
    Object origin = e.getSource();
    // Selecting all on focus lets the user copy the log text, or replace the whole field, without
    // selecting it by hand.
    if (origin instanceof JTextComponent)
    {
      ((JTextComponent) origin).selectAll();
    }
  }

  /**
   * Method that listens whenever the fields loses focus.
   */
  public void focusLost(FocusEvent e)
  {
    Object origin = e.getSource();
    if (origin instanceof JTextComponent)
    {
      ((JTextComponent) origin).select(0,0);
    }
  }
  // ......................................................................
  // Class LimitedTextField
  // ......................................................................

  /**
   * Utility class that limits the text of the <code>HText</code> field
   * to X number of characters and only allows integer input...
   */
  @Copyright( "Licensed Materials - Property of IBM\n" +
  "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" )
  private class LimitedTextField extends PlainDocument
    implements DocumentListener {

     private int limit;

     /**
     * Constructs the limited text field.
     * @param limit The number of characters to limit the input to
     */
     LimitedTextField(int limit) {
        this.limit = limit;
        addDocumentListener(this);
     }

     /**
     * Overrides <code>PlainDocument</code>.
     * @param str The string to insert.
     */
     public void insertString( int offs, String str, AttributeSet a) throws BadLocationException {
       
       //if the string is null or if the string is too long, exit
       if (str == null ||
             getLength()+str.length() > limit) {
          return;
       }
       
       //exit if input isn't an integer
       try {
         // Each inserted chunk must parse as an int. Letters and other non-numeric text, typed or
         // pasted, are rejected without a message.
         Integer.parseInt(str);
       } catch (NumberFormatException nfe) {
         return;
       }
       
       //if we got here, valid input
       super.insertString(offs, str, a);
     }
     
     public void remove(int offset, int len) throws javax.swing.text.BadLocationException  {
       
       //make sure we can never have an empty entry
       if (maxTraceEntries.getText().length() <= len )
         return;
       
       //else act like a normal remove
       super.remove(offset, len);
     }
     
     private void update() {
       //set max trace entries to the new value
       context.setTraceNumRecords(Integer.parseInt(maxTraceEntries.getText()));
     }
     
      // ......................................................................
      // Implementation of DocumentListener
      // ......................................................................

     /**
     * Listens for new characters being added.
     */
     public void insertUpdate(DocumentEvent e) {
       update();
     }
     
      /**
       * Listens for characters being removed.
       */
     public void removeUpdate(DocumentEvent e) {
       update();
     }
     
      /**
       * Overrides <code>DocumentListener</code>.
       */
     public void changedUpdate(DocumentEvent e) {
       update();
     }
  }
}
