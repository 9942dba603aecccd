package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.HOD.FileConfig;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.awt.MultiColumnList;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.DataPanelFileTransfer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Title: FileTransferListEditor
 *
 * Description: A frame to edit file transfer lists and transfer the file transfer list
 */
public class FileTransferListEditor extends HFrame
implements ActionListener, WindowListener, FocusListener,
           KeyListener, Runnable, ItemListener
{
   protected final static String HELP  = "HELP" ;

   /** This is the user ActionListener from within HOD */
   private ActionListener listener;

   /** The file transfer work object */
   private FileTransferWork work ;

   /** This is environment in HOD */
   private Environment environment;

   private DataPanelFileTransfer dataPanel ;

   /** This is the dialogue that warns the user of problems */
   private HODDialog dialog;

   /** Contains the list info on the screen */
   private LabelPanel transferPanel ;

   /** The transfer list shown on the screen */
   private Vector transferList = new Vector() ;

   private HButton closeButton;

   private HButton transferButton;
   private HButton helpButton;
   private HButton saveListButton;
   private HButton openListButton;
   private HButton deleteListButton;
   private HButton removeButton;
   private HButton addToListButton;
   private HButton updateListButton;

   private MultiColumnList fileList;
   private String[] columnTitles;

   private String[] selectedRow;
   private Properties selectedProperties;
   private Properties listProperties;
   private boolean clone;
   private boolean userHitOk;
   private boolean stopRequested = false;
   private boolean addToListWasEnabled;
   private boolean updateWasEnabled;
   private boolean fileListWasEnabled;
   private boolean saveWasEnabled;
   private boolean openWasEnabled;
   private boolean deleteWasEnabled;
   private boolean removeWasEnabled;
   private boolean closeWasEnabled;
   private boolean transferWasEnabled;
   private boolean helpWasEnabled;
   private HButton hostBrowseButton;
   private HButton clipboardButton;
   private HButton clipboardHelpButton;

   // number of rows shown in MultiColumnList
   private int rowCount;

   /** The bidi type of this window: BIDI_NONE, BIDI_HEBREW or BIDI_ARABIC */
   private int exitCode;

   /** Contains the operation needs to do in the thread */
   private int operation;

   /** indicate if this frame is busy operating */
   private int busy = 0;

   /** indicate the list has made any change after open it */
   private boolean listChanged = false;

   /** The bidi type, BIDI_NONE is normal (no bidi needed) */
   public static final int BIDI_NONE = 0;
   public static final int BIDI_HEBREW = 1;
   public static final int BIDI_ARABIC = 2;

   /** The thread we create to load, save and transfer lists in */
   private Thread worker;
   private HButton okButton;

   /** Used to indicate the list property version for 4.0 or later */
   public static final String FT_LIST_VERSION = "version";

   /** Its value for HOD 4.0 */
   public static final String FT_VERSION_HOD40 = "400";

   /** Used to indicate the list for send or receive direction */
   public static final String FT_LIST_DIRECTION = "direction";
   public static final String FT_LIST_DIRECTION_SEND = "SEND";
   public static final String FT_LIST_DIRECTION_RECV = "RECV";

   /** Used to indicate the host type of the list */
   public static final String FT_LIST_HOST_TYPE = "hostType";


   /**
    * Constructor
    *
    * @param frame Frame - the parent frame
    * @param w FileTransferWork - The file transfer work object
    * @param type int - the bidi type
    * @param environment  The view's environment
    * @param clone boolean - if this is a send or receive window
    * @param listener ActionListener - for the done event
    */
   public FileTransferListEditor(java.awt.Frame frame, FileTransferWork w, int type, Environment environment,
                          boolean clone, ActionListener listener)
   {
      super(" ");
      this.exitCode = type;
      setResizable(false);
      this.clone = clone;
      enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);

      BorderLayout bl = new BorderLayout(20,20);
      bl.setVgap(20);
      bl.setHgap(20);

      setLayout(bl);

      work = w ;
      this.environment = environment;
      this.listener = listener;

      closeButton = new HButton(environment.getMessage("hod","KEY_CLOSE"));
      closeButton.setAccessDesc(environment.getMessage("hod","KEY_CLOSE"));
      closeButton.addActionListener(this);
      closeButton.addKeyListener(this);
      closeButton.setEnabled(true);
      if (clone){
         transferButton = new HButton(environment.getMessage("filex", "KEY_SEND_CAP"));
         transferButton.setAccessDesc(environment.getMessage("filex", "KEY_SEND"));
      }
      else{
         transferButton = new HButton(environment.getMessage("filex", "KEY_RECV_CAP"));
         transferButton.setAccessDesc(environment.getMessage("filex", "KEY_RECEIVE"));
      }
      transferButton.setEnabled(false);
      transferButton.addActionListener(this);
      transferButton.addKeyListener(this);

      helpButton = new HButton(environment.getMessage("hod", "KEY_HELP"));
      helpButton.setAccessDesc(environment.getMessage("hod", "KEY_HOD_HELP_DESC"));
      helpButton.addActionListener(this);
      helpButton.addKeyListener(this);
      helpButton.setVisible(false);

      HPanel buttonPanel = new HPanel();
      buttonPanel.add(transferButton);
      buttonPanel.add(closeButton);
      if (PkgCapability.hasSupport(105)){
         buttonPanel.add(helpButton);
      }
      add("South",buttonPanel);

      dataPanel = new DataPanelFileTransfer(environment, type, clone);
      dataPanel.setObject(w.getFtBean());
      Properties properties = new Properties();
      fillDefaults(properties);
      dataPanel.setProperties(properties);
      dataPanel.addActionListener(this);
      dataPanel.setParentFrame(this);

      HPanel p = new HPanel();
      p.setLayout(new BorderLayout(0, 0));
      p.add("Center", dataPanel);

      addToListButton = new HButton(environment.getMessage("filex","KEY_ADD_TOLIST") );
      addToListButton.addActionListener(this);
      addToListButton.addKeyListener(this);
      addToListButton.setEnabled(false);

      updateListButton = new HButton(environment.getMessage("filex", "KEY_UPDATE_INLIST"));
      updateListButton.addActionListener(this);
      updateListButton.addKeyListener(this);
      updateListButton.setEnabled(false);

      HPanel addListDirectPanel = new HPanel(new FlowLayout(java.awt.FlowLayout.LEFT));
      addListDirectPanel.add(addToListButton);
      addListDirectPanel.add(updateListButton);
      p.add("South", addListDirectPanel);

      LabelPanel tmpPanel = new LabelPanel(environment.getMessage("filex", "KEY_ADD_FILE_TOLIST"));
      tmpPanel.add(p);
      add("North",tmpPanel);

      fileList = new com.ibm.eNetwork.HOD.awt.MultiColumnList();
      fileList.addItemListener(this);
      // set the column titles

      columnTitles = new String[3];
      if (clone) {
         columnTitles[0] = new String(environment.getMessage("filex", "KEY_PC_FILE_NAME"));
         columnTitles[1] = new String(environment.getMessage("filex", "KEY_HOST_FILE_NAME"));
      }
      else {
         columnTitles[0] = new String(environment.getMessage("filex", "KEY_HOST_FILE_NAME"));
         columnTitles[1] = new String(environment.getMessage("filex", "KEY_PC_FILE_NAME"));
      }
      columnTitles[2] = new String(environment.getMessage("filex", "KEY_MODE"));

      fileList.setTitle(columnTitles);
      rowCount = 0;

      HPanel panelList = new HPanel();
      panelList.setLayout(new BorderLayout(0, 0));
      panelList.add("Center", fileList);

      saveListButton = new HButton(environment.getMessage("filex", "KEY_SAVELIST_DIALOG"));
      saveListButton.setEnabled(false);

      openListButton = new HButton(environment.getMessage("filex", "KEY_OPENLIST_DIALOG"));

      deleteListButton = new HButton(environment.getMessage("filex", "KEY_DELETELIST_DIALOG"));

      removeButton = new HButton(environment.getMessage("filex", "KEY_REMOVE_BUTTON"));
      removeButton.setEnabled(false);

      saveListButton.addActionListener(this);
      openListButton.addActionListener(this);
      deleteListButton.addActionListener(this);
      removeButton.addActionListener(this);

      saveListButton.addKeyListener(this);
      openListButton.addKeyListener(this);
      deleteListButton.addKeyListener(this);
      removeButton.addKeyListener(this);

      HPanel listButtonPanel = new HPanel(new FlowLayout(java.awt.FlowLayout.LEFT));

      //Button shows on this dialog will be different for different host type
      int bitNumber;
      // OS/400 uses capability 40 for save and delete; other hosts use 35.
      if( work.getHostType().equals("OS/400")){
                  bitNumber = 40;
      }
      else{
                  bitNumber = 35;
      }
      if (PkgCapability.hasSupport(bitNumber)){
          listButtonPanel.add(saveListButton);
      }

      listButtonPanel.add(openListButton);

      // Delete is never offered in the bean environment.
      if (PkgCapability.hasSupport(bitNumber) && !work.beanEnvironment){
          listButtonPanel.add(deleteListButton);
      }

      listButtonPanel.add(removeButton);

      panelList.add("South", listButtonPanel);

      transferPanel = new LabelPanel(environment.getMessage("filex", "KEY_TRANSFER_LIST"));
      transferPanel.setLayout(new BorderLayout(0, 0));
      transferPanel.add("Center", panelList);

      add("Center", transferPanel);

      addFocusListener(this);

   }

   /**
    * addNotify lets us control the sizes
    */
   public void addNotify()
   {
      // need to add in an addNotify to make the height correct
      super.addNotify();

      Dimension dim = fileList.getPreferredSize();
      // The list shows eight rows; its height is set after addNotify because the row height is
      // only known once the peer exists.
      dim.height = fileList.getRowHeight() * 8;
      fileList.setPreferredSize(dim);
      fileList.setEqualSizedColumns(true);
   }

   public Insets getInsets()
   {
      // Adds 10 pixels at the top, left and right, but none at the bottom.
      return new Insets(super.getInsets().top+10, super.getInsets().left+10,
                        super.getInsets().bottom, super.getInsets().right+10);
   }

   /**
    * Init gui.
    *
    * @param properties Properties to set on the data panel
    */

   protected void initPanels(Properties properties)
   {

      updateTitle();

      addToListButton.setEnabled(false);
      updateListButton.setEnabled(false);
      saveListButton.setEnabled(false);
      openListButton.setEnabled(true);
      deleteListButton.setEnabled(true);
      removeButton.setEnabled(false);
      transferButton.setEnabled(false);
      closeButton.setEnabled(true);

      clearRows();
      listChanged = false;
      transferPanel.setLabel(environment.getMessage("filex", "KEY_TRANSFER_LIST"));
      transferList = new Vector();
      rowCount = 0;
      dataPanel.setSavedTargetPath(false);
      fillDefaults(properties);
      dataPanel.setProperties(properties);

      // if OS/400 the browse button gets its listeners
      hostBrowseButton = getHostBrowseButton();
      // Each call adds another listener to the browse button, so calling initPanels twice runs the
      // browse action twice.
      if (work.getHostType().equals("OS/400") ){
          hostBrowseButton.addActionListener(this);
          dataPanel.SetHostBrowseButtonVisible(true);
          hostBrowseButton.addKeyListener(this);
      }

      //Disable the OS/400 browse button if the environment asks for it
      if (environment.isDisable5250FileTransferHostFileBrowseButton())
          hostBrowseButton.setEnabled(false);


      // if VM/CMS, action for the clipboard and help button, button is on the dataPanelFileTransfer
      else if( work.getHostType().equals("VM/CMS") && !clone)
      {
         dataPanel.buildClipboardGUI();
         dataPanel.SetClipBoardButtonVisible(true);

         clipboardButton = getClipboardButton();
         if(clipboardButton != null ){
             clipboardButton.addActionListener(this);
             clipboardButton.addKeyListener(this);
         }

         clipboardHelpButton=getClipboardHelpButton();
         if(clipboardHelpButton != null){
             clipboardHelpButton.addActionListener(this);
             clipboardHelpButton.addKeyListener(this);
         }

      }
   }
   /**
    * update the frame title according to the host type (TSO, VM, CICS, 400)
    *                         operation (send, receive)
    */
   private void updateTitle(){

      String title ="";

      if (work !=null){
        if (work.getHostType() != null){
              if(work.getHostType().equals("MVS/TSO")){
                   title = environment.getMessage("filex", "KEY_MVS/TSO");
              }
              else if(work.getHostType().equals("VM/CMS")){
                 title = environment.getMessage("filex", "KEY_VM/CMS");
              }
              else if(work.getHostType().equals("CICS")){
                 title = environment.getMessage("filex","KEY_CICS");
              }
              else if(work.getHostType().equals("OS/400")){
                 title = environment.getMessage("filex","KEY_OS400");
              }
              // The window title is set only when a host type is known; unknown types give a title
              // with an empty host part.
              if (clone){
                 setTitle(environment.getMessage("filex", "KEY_SEND")+" - " +title);
              }
              else {
                 setTitle(environment.getMessage("filex", "KEY_RECEIVE")+" - " +title);
              }
        }
      }
   }

   /**
    * To decide if display help button.
    *
    * @param state boolean display or not
    */
   protected void setHelpVisible(boolean state){
      if (PkgCapability.hasSupport(105)){
         helpButton.setVisible(state);
      }
   }

    /**
    * Get the list of what is on the GUI (list)
    */

    public Vector getList(){
       return transferList;
    }

    /**
     * Copy the properties
     *
     * @param p  Properties - to be copied
     * @return Properties - copied
     */
   private Properties copyProperties(Properties p)
   {
      Properties newProp = new Properties();

      Enumeration enumeration = p.keys();
      String key = null;
      String data = null;

      while(enumeration.hasMoreElements()) {
         key = (String)enumeration.nextElement();
         // Values are copied as new strings, so the copy shares no value object with the source.
         data = new String(p.getProperty(key));
         newProp.put(key, data);
      }

      return newProp;
   }

   /**
    *  clear list
    */
   private void clearRows()
   {
      // The item listener is detached while rows are removed, so itemStateChanged does not fire
      // against a list that is being emptied and load stale properties into the data panel.
      fileList.removeItemListener(this);
      // rowCount must equal the number of rows currently in fileList; removing index 0 rowCount
      // times empties it without touching transferList.
      for(int i = 1; i <= rowCount; i++)
         fileList.removeRowAt(0);

      // Resets the remembered focus row, so no row index from the old list survives the clear.
      fileList.setOldFocusRow(-1);
      fileList.addItemListener(this);
   }

    /**
    * show a list on the GUI passed in as Vector
    */
   private void showList(Vector v)
   {
      clearRows();
      // rowCount is set before the rows are added, so a later clearRows removes exactly v.size()
      // rows.
      rowCount = v.size();
      for (int i=0; i<v.size(); ++i)
      {
         Properties prop = (Properties)v.elementAt(i);
         String[] row = new String[3];
         // Each element must hold PCfileName and hostFileName; a missing one makes the length test
         // throw.
         String pcFName = prop.getProperty("PCfileName");
         // PC names longer than 30 characters are shortened by the data panel; shorter names are
         // shown as they are.
         if ( pcFName.length() > 30){
             pcFName = dataPanel.getShortPCPathFname(pcFName);
         }

         String hostFileName = prop.getProperty("hostFileName");
         if (hostFileName.length() >24){
              // A host name longer than 24 characters keeps only its last 20, prefixed by four
              // dots; a 30-character name shows as "...." plus characters 11 to 30, 24 characters
              // in all.
              hostFileName = "...." + hostFileName.substring(hostFileName.length()-20, hostFileName.length());

         }

         if (clone) {
            row[0] = new String(pcFName);  // Name of PC file
            row[1] = new String(hostFileName);  // Name of Host file
         } else {
            row[0] = new String(hostFileName);  // Name of Host file
            row[1] = new String(pcFName);  // Name of PC file
         }
         // Mode is read from the options string: any option containing "SCII" or "UNICODE" shows
         // as text, anything else as binary. A missing options property makes this throw.
         if( ((prop.getProperty("options").indexOf("SCII")) == -1)
             &&  ((prop.getProperty("options").indexOf("UNICODE")) == -1) )
            row[2] = new String(environment.getMessage("filex", "KEY_BINARY"));
         else
            row[2] = new String(environment.getMessage("filex", "KEY_TEXT"));
        fileList.addRow(row);
      }
   }

    /**
    * Get the transfer list
    */
   private Vector getTransferList()
   {
      return transferList;
   }

    /**
     * Get the host browse button
     * @return HButton the host browse button of the data panel
     */
   public HButton getHostBrowseButton() {
        if( dataPanel != null){
                return dataPanel.getHostBrowseButton();
        }
        return null;
    }

    /**
     * Get the clipboard button
     * @return HButton the clipboard button of the data panel
     */
    public HButton getClipboardButton() {
          if( dataPanel != null){
                return dataPanel.getClipboardButton();
          }
          return null;
    }
    /**
     * Get the clipboard help button
     * @return HButton the clipboard help button of the data panel
     */
    public HButton getClipboardHelpButton() {
          if( dataPanel != null){
                return dataPanel.getClipboardHelpButton();
          }
          return null;
    }

    public void set5250Host( Object obj )
    {
        if( dataPanel != null){
                dataPanel.set5250Host(obj);
        }
    }
    public void set5250Separator( String str, char separator  )
    {
        if( dataPanel != null){
                dataPanel.set5250Separator(str, separator);
        }
    }

    public void showHostBrowseDialog(){

        if( dataPanel != null){
            dataPanel.showHostBrowseDialog();
        }
    }

    public void showClipboardDialog(){
        if( dataPanel != null){
            dataPanel.showClipboardDialog();
        }
    }

    /**
     *  generate defaults file names for 5250host
     */
    public void generateDefaultFileNames(){
        if( dataPanel != null){
            dataPanel.generateDefaultFileNames();
        }
    }

    /**
     * gets focus for the file path text field.
     */
    public void getFocus(){
        if( dataPanel != null){
            dataPanel.getFocus();
        }
    }
   /**
    * Brings up the dialog and attaches it to the parent.
    **/

   private void showDialog(String msg, boolean buttonOk, boolean buttonCancel)
   {
      dialog = new HODDialog(msg, this);
      dialog.addWindowListener(this);
      if (buttonOk){
         okButton = new HButton( environment.nls("KEY_OK") );
         okButton.setActionCommand("userHitOk");
         okButton.addActionListener(this);
         okButton.addKeyListener(this);
         dialog.addButton(okButton);
      }
      if (buttonCancel)
         dialog.addButton(new HButton( environment.nls("KEY_CANCEL") ));
      dialog.setTitle(environment.getMessage("filex", "KEY_FILE_TRANSFER"));
      dialog.pack();
      // center the dialog upon the first panel ....
      // before it is set visible

      AWTUtil.center(dialog, this);
      dialog.show();
   }


   /**
    * As a thread, the window can be active an do something. Change
    * components in the window to show what the application is doing.
    * This flag controls this.
    */
   protected void disableGUI(boolean disable)
   {
      // Calls must come in pairs, disable then enable; a second disable before the enable
      // overwrites the saved states with the already-disabled ones.
      if (disable)
      {
           // The frame itself is not disabled on the IBM 1.5 JVM on Linux.
           if (!Environment.isIBM15OnLinux())
         {
                setEnabled(false);
         }

         // Each control's enabled state is saved before it is disabled, so disableGUI(false)
         // restores exactly what the user had rather than enabling everything.
         addToListWasEnabled = addToListButton.isEnabled();
         addToListButton.setEnabled(false);

         updateWasEnabled = updateListButton.isEnabled();
         updateListButton.setEnabled(false);

         fileListWasEnabled = fileList.isEnabled();
         fileList.setEnabled(false);

         saveWasEnabled = saveListButton.isEnabled();
         saveListButton.setEnabled(false);

         openWasEnabled = openListButton.isEnabled();
         openListButton.setEnabled(false);

         deleteWasEnabled = deleteListButton.isEnabled();
         deleteListButton.setEnabled(false);

         removeWasEnabled = removeButton.isEnabled();
         removeButton.setEnabled(false);

         closeWasEnabled = closeButton.isEnabled();
         closeButton.setEnabled(false);

         transferWasEnabled = transferButton.isEnabled();
         transferButton.setEnabled(false);

         helpWasEnabled = helpButton.isEnabled();
         helpButton.setEnabled(false);
      }
      else
      {
         addToListButton.setEnabled(addToListWasEnabled);
         updateListButton.setEnabled(updateWasEnabled);
         fileList.setEnabled(fileListWasEnabled);
         saveListButton.setEnabled(saveWasEnabled);
         openListButton.setEnabled(openWasEnabled);
         deleteListButton.setEnabled(deleteWasEnabled);
         removeButton.setEnabled(removeWasEnabled);
         closeButton.setEnabled(closeWasEnabled);
         transferButton.setEnabled(transferWasEnabled);
         helpButton.setEnabled(helpWasEnabled);
         setEnabled(true);
      }
      // The data panel is always switched along with this frame, in both directions.
      dataPanel.disableGUI(disable);
   }

   /**
    * Get the bidi type set for the panel
    *
    * @return int The bidi type, BIDI_NONE, BIDI_HEBREW, BIDI_ARABIC
    */
   protected int getBIDIType()
   {
      return exitCode;
   }

   /**
    * If not already set then fill the Properties with the defaults from
    * the work object.
    *
    * @param properties The properties object to fill
    */
   private void fillDefaults(Properties properties)
   {
      // Fill in the outer defaults
      if(exitCode == BIDI_ARABIC || exitCode == BIDI_HEBREW) { // bidi
         if (properties.getProperty("hostFileOrientation") == null)
            properties.put("hostFileOrientation",work.getHostFileOrientation());
         if (properties.getProperty("PCFileOrientation") == null)
            properties.put("PCFileOrientation",work.getPCFileOrientation());
         if (properties.getProperty("PCFileType") == null)
            properties.put("PCFileType",work.getPCFileType());
      }
      // Fill in the inner defaults
      if(exitCode == BIDI_ARABIC) {   // Arabic ?
         if (properties.getProperty("Lam_AlefExpansion") == null)
            properties.put("Lam_AlefExpansion",work.getLam_AlefExpansion());
         if (properties.getProperty("Lam_AlefCompression") == null)
            properties.put("Lam_AlefCompression",work.getLam_AlefCompression());
         if (properties.getProperty("Sym_Swap") == null)
            properties.put("Sym_Swap",work.getSym_Swap());
         if (properties.getProperty("Numerals") == null)
            properties.put("Numerals",work.getNumerals());
         if (properties.getProperty("Round_Trip") == null)
            properties.put("Round_Trip",work.getRound_Trip());
      }
      if(exitCode == BIDI_HEBREW) {   // Bidi other than Arabic?
         if (properties.getProperty("Sym_Swap") == null)
            properties.put("Sym_Swap",work.getSym_Swap());
      }
   }

   /**
    * Tell the object running the worker thread that the user
    * wants to stop.  The worker thread is interrupted if it is busy.
    */
   public synchronized void waitForIOPThread()
   {
      // The flag is set before the interrupt, so the worker and processWindowEvent both see the
      // stop request even when the worker is idle.
      stopRequested = true;
      // busy is non-zero only while a worker started by actionPerformed is running; worker is
      // assigned before busy, so it is set whenever busy is.
      if ( busy != 0 )
         worker.interrupt();
   }

   /**
    * Overridden to stop the worker thread before this window is
    * closed and destroyed.
    */
   public void dispose()
   {
      // The worker is told to stop before the frame is released, so it skips its show() and
      // re-enable steps on a disposed window.
      waitForIOPThread();
      super.dispose();
   }

   /**
    * Overridden so we can process the close button request.
    * User hits the system close button.
    *
    * @param we WindowEvent supplied by the user clicking this.
    */
   protected void processWindowEvent(WindowEvent we)
   {
      if( we.getWindow() == this && we.getID() == WindowEvent.WINDOW_CLOSING )
      {
         // With unsaved list changes, the close goes ahead only if the user picks OK, the button
         // registered with exit code 1.
         if (listChanged){
             HButton okButton = new HButton(environment.getMessage("hod", "KEY_OK"));
             HButton cancelButton = new HButton(environment.getMessage("hod", "KEY_CANCEL"));
             HODDialog warnDialog=new HODDialog("\n" + environment.getMessage("filex", "KEY_WARN_CLOSE"), this);
             warnDialog.setTitle(environment.getMessage("hod", "KEY_WARNING2"));
             warnDialog.addButton(okButton, 1);
             warnDialog.addButton(cancelButton);
             warnDialog.pack();
             AWTUtil.center(warnDialog, this);
             AWTUtil.adjustSizeToTitle(warnDialog);
             warnDialog.setVisible(true);
             if (warnDialog.getExitCode() != 1)
                 return;
         }
         // Do not close while the worker thread is busy, unless a stop was requested.
         if (!stopRequested && busy != 0)
         {
            return;
         }
      }
      super.processWindowEvent(we);
   }


   /**
    * Handles the button presses of this window and the events of the data panel.
    *
    * @param ae The ActionEvent object passed in
    */
   public void actionPerformed(ActionEvent ae)
   {
      // The data panel's action command is "true" or "false" and says whether its fields are
      // complete enough to add; update also needs a selected row and a non-empty list.
      if(ae.getSource() == dataPanel ){
         addToListButton.setEnabled(Boolean.valueOf(ae.getActionCommand()).booleanValue());
         updateListButton.setEnabled(Boolean.valueOf(ae.getActionCommand()).booleanValue() && fileList.getSelectedIndex() >= 0 && transferList.size() > 0);
         // During a clipboard paste each completed entry is added to the list at once, as if Add
         // to List had been pressed.
         if (dataPanel.isClipBoardPasteActive()) {
            actionPerformed( new ActionEvent( addToListButton, ActionEvent.ACTION_PERFORMED, ""));
         }
         return;
      }
      // BUTTON BROWSE DIR AND FILE
      // browse host directory and file GUI.
      if(ae.getSource() == hostBrowseButton ) {
          // busy holds the operation code of the running worker: 1 open, 2 delete, 3 save, 4
          // transfer, 5 host browse, 6 clipboard.
          if (worker != null && this.busy == 5) {
            return;
          }
          else if(!isEnabled()) {
            return;
          }
          else {
            disableGUI(true);
            operation = 5;
            worker = new Thread(this);
            // busy is set before start() so that a close or stop request seen while the thread
            // starts up still finds the frame busy.
            busy = 5;
            worker.start();
            // Naming the thread is best effort; a failure there leaves the started worker running.
            try {
               worker.setName("FTHostBrowse");
            }   catch ( Exception e){
        }
            return;
          }
      }
      // BUTTON SAVE LIST. Save the list to host
      if(ae.getSource() == saveListButton)
      {
         // The frame is disabled while a worker runs, so this stops a second operation from
         // starting.
         if (!isEnabled())
            return;

         disableGUI(true);

         //create a transfer list from FileTransfer
         listProperties = work.createTransferList(this.getTransferList());
         // If no list can be built, the GUI is re-enabled and the method returns.
         if (listProperties == null){
            disableGUI(false);
            return;
         }

         // Identify HostType and direction of the list
         listProperties.put(FT_LIST_VERSION, FT_VERSION_HOD40);
         listProperties.put(FT_LIST_HOST_TYPE, work.getHostType());
         if (clone)
            listProperties.put(FT_LIST_DIRECTION, FT_LIST_DIRECTION_SEND);
         else
            listProperties.put(FT_LIST_DIRECTION, FT_LIST_DIRECTION_RECV);

         operation = 3;
         worker = new Thread(this);
         busy = 3;
         worker.start();
         try{
           worker.setName("FileTransSaveList");
         } catch(Exception e){}

         return;
      }

      // BUTTON OPEN LIST
      if(ae.getSource() == openListButton)
      {
         if (!isEnabled())
            return;

         // Opening discards unsaved changes, so the user must confirm with OK, exit code 1, first.
         if (listChanged){
              HButton okButton = new HButton(environment.getMessage("hod", "KEY_OK"));
              HButton cancelButton = new HButton(environment.getMessage("hod", "KEY_CANCEL"));
              HODDialog warnDialog=new HODDialog("\n" + environment.getMessage("filex", "KEY_WARN_OPEN"), this);
              warnDialog.setTitle(environment.getMessage("hod", "KEY_WARNING2"));
              warnDialog.addButton(okButton, 1);
              warnDialog.addButton(cancelButton);
              warnDialog.pack();
              AWTUtil.center(warnDialog, this);
              AWTUtil.adjustSizeToTitle(warnDialog);
              warnDialog.setVisible(true);
              if (warnDialog.getExitCode() != 1)
                  return;
         }

         listChanged = false;
         disableGUI(true);
         operation = 1;
         worker = new Thread(this);
         busy = 1;
         worker.start();
         try{
           worker.setName("FTOpenList");
         } catch(Exception e){}

         return;
      }

      // BUTTON DELETE LIST
      if(ae.getSource() == deleteListButton)
      {
         if (!isEnabled())
            return;

         disableGUI(true);

         operation = 2;
         worker = new Thread(this);
         busy = 2;
         worker.start();
         try{
              worker.setName("FTDeleteList");
         }catch(Exception e){}

         return;
      }

      // BUTTON Transfer
      if(ae.getSource() == transferButton)
      {
         if (!isEnabled())
            return;

         disableGUI(true);

         operation = 4;
         worker = new Thread(this);
         busy = 4;
         worker.start();
         try{
           worker.setName("FTTransferList");
         } catch(Exception e){}
         return;
      }

      // BUTTON Add to List
      // MultiColumnList
      if(ae.getSource() == addToListButton)
      {

         // Enter on a disabled button reaches here through keyPressed, so the enabled state is
         // checked again.
         if (!addToListButton.isEnabled())
            return;

         listChanged=true;

         addToListButton.setEnabled(false);
         updateListButton.setEnabled(false);
         dataPanel.setSavedTargetPath( true );
         // add to vector and show rows on the list
         selectedProperties = copyProperties(dataPanel.getProperties());
         selectedRow = new String[3];
         String pcFName = selectedProperties.getProperty("PCfileName");
         if ( pcFName.length() > 30){
             pcFName = dataPanel.getShortPCPathFname(pcFName);
         }
         String hostFileName = selectedProperties.getProperty("hostFileName");
         if (hostFileName.length() >24){
              hostFileName = "...." + hostFileName.substring(hostFileName.length()-20, hostFileName.length());
         }
         if (clone)
         {
            selectedRow[0] = new String(pcFName);
            selectedRow[1] = new String(hostFileName);
         } else
         {
            selectedRow[0] = new String(hostFileName);
            selectedRow[1] = new String(pcFName);
         }
         if ( selectedProperties.getProperty("mode").equals("text")){
              selectedRow[2] = new String(environment.getMessage("filex", "KEY_TEXT"));
         } else{
              selectedRow[2] = new String(environment.getMessage("filex", "KEY_BINARY"));
         }
         // Each entry records the PC code page current when it was added.
         selectedProperties.put( "PCCodePage" , work.getPCCodePage() ); // codepage stored in work
         transferList.addElement(selectedProperties);
         // rowCount tracks transferList, which must stay in step with the rows in fileList.
         rowCount = transferList.size();

         fileList.addRow(selectedRow);
         fileList.deselectAll();
         fileList.validate();

         removeButton.setEnabled(false);

         transferButton.setEnabled(true);
         saveListButton.setEnabled(true);
         // The data panel is reset to defaults after every add, update and remove.
         Properties properties = new Properties();
         fillDefaults(properties);
         dataPanel.setProperties(properties);
         dataPanel.getFocus();
         return;

      }

   // BUTTON Update List

   if(ae.getSource() == updateListButton)
      {

         if (!updateListButton.isEnabled())
            return;

         listChanged =true;
         if ( fileList.getSelectedIndex() >= 0){
             updateListButton.setEnabled(false);
             addToListButton.setEnabled(false);

             Properties selectedProperties = copyProperties(dataPanel.getProperties());
             //record in transferlist
             transferList.setElementAt(selectedProperties, fileList.getSelectedIndex());

             //show changed values in multicolumnlist
             String pcFName = selectedProperties.getProperty("PCfileName");
             if ( pcFName.length() > 30){
                 pcFName = dataPanel.getShortPCPathFname(pcFName);
             }
             String hostFileName = selectedProperties.getProperty("hostFileName");
             if (hostFileName.length() >24){
                  hostFileName = "...." + hostFileName.substring(hostFileName.length()-20, hostFileName.length());
             }

             if (clone){
                 fileList.changeData( pcFName, fileList.getSelectedIndex(), 0);
                 fileList.changeData( hostFileName, fileList.getSelectedIndex(), 1);
             }
             else{
                 fileList.changeData(hostFileName, fileList.getSelectedIndex(), 0);
                 fileList.changeData(pcFName, fileList.getSelectedIndex(), 1);
             }
             if ( selectedProperties.getProperty("mode").equals("text")){
                  fileList.changeData(environment.getMessage("filex", "KEY_TEXT"), fileList.getSelectedIndex(), 2);
             }
             else{
                  fileList.changeData(environment.getMessage("filex", "KEY_BINARY"), fileList.getSelectedIndex(), 2);
             }

             Properties properties = new Properties();
             fillDefaults(properties);
             dataPanel.setProperties(properties);
             fileList.deselectAll();
             removeButton.setEnabled(false);
         }
         dataPanel.getFocus();
         return;
     }

   // BUTTON Remove
     if(ae.getSource() == removeButton){

       if (fileList.getSelectedIndex()>= 0 && !this.transferList.isEmpty())
       {
            listChanged =true;
            transferList.removeElementAt(fileList.getSelectedIndex());
            rowCount = transferList.size();

            updateListButton.setEnabled(false);
            addToListButton.setEnabled(false);
            transferButton.setEnabled(!transferList.isEmpty());

            removeButton.setEnabled(false);
            // re-initialize the data panel
            Properties properties = new Properties();
            fillDefaults(properties);
            dataPanel.setProperties(properties);
            // The row is removed after the properties are reset; the selection must still point to
            // the removed row here.
            fileList.removeRowAt(fileList.getSelectedIndex());
            saveListButton.setEnabled(!transferList.isEmpty());
       }
       return;
     }

   if(ae.getSource() == clipboardHelpButton) {
               work.displayHelp(9);
          return;
        }

    if(ae.getSource() == clipboardButton) {
        if (worker != null && this.busy == 6) {
            return;
        }
        else if(!isEnabled()) {
            return;
        }
        else {
            addToListButton.setEnabled(false) ;
            disableGUI(true);
            operation = 6;
            worker = new Thread(this);
            busy = 6;
            worker.start();
            try {
                worker.setName("FTClipboard");
            }   catch ( Exception e){
        }
            return;
        }
      }

   // BUTTON Close
      if(ae.getSource() == closeButton){
          // close the window
          processEvent( new WindowEvent(this,
                                           WindowEvent.WINDOW_CLOSING));
         return;
      }

   // BUTTON Help
      if(ae.getSource() == helpButton){
         work.displayHelp(3);
         return;
      }

      // Only the OK button of showDialog carries this command; run() reads userHitOk after the
      // modal dialog returns.
      if( ae.getActionCommand().equals("userHitOk") ){
                userHitOk = true;
                return;
      }
   }

   /**
    * Required by the FocusListener
    */
   public void focusGained(FocusEvent e)
   {
      getFocus();
   }

   /**
    * Required by the FocusListener
    */
   public void focusLost(FocusEvent e)
   {
   }


/*******  Start of WindowListener interface methods  ************/


   /**
    * From WindowListener
    */
   public void windowOpened(WindowEvent we){}

   /**
    * From WindowListener: disposes the window that is closing.
    **/
   public void windowClosing(WindowEvent we)
   {
      ((java.awt.Window)we.getSource()).dispose();
   }

   /**
    * From WindowListener
    */
   public void windowClosed(WindowEvent we){}

   /**
    * From WindowListener
    */
   public void windowIconified(WindowEvent we){}

   /**
    * From WindowListener
    */
   public void windowDeiconified(WindowEvent we){}

   /**
    * From WindowListener
    */
   public void windowActivated(WindowEvent we){}

   /**
    * From WindowListener
    */
   public void windowDeactivated(WindowEvent we){}


/*******  End of WindowListener interface methods ************/


/*******  Start of KeyListener interface methods ************/


   /**
    * From KeyListener
    */
   public void keyTyped(KeyEvent e)
   {
   }

   /**
    * From KeyListener
    */
   public void keyPressed(KeyEvent e)
   {
      // Enter on any button runs the same action as a click; Enter on the dialog's OK closes that
      // dialog.
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
         if(e.getSource() == closeButton){
               actionPerformed( new ActionEvent(closeButton,
                                   ActionEvent.ACTION_PERFORMED, ""));
            return;
         }
         if(e.getSource() == transferButton){
               actionPerformed( new ActionEvent(transferButton,
                                   ActionEvent.ACTION_PERFORMED, ""));
            return;
         }

         if(e.getSource() == saveListButton){
            actionPerformed( new ActionEvent(saveListButton,
                                   ActionEvent.ACTION_PERFORMED, ""));
            return;
         }
         if(e.getSource() == openListButton){
            actionPerformed( new ActionEvent(openListButton,
                                   ActionEvent.ACTION_PERFORMED, ""));
            return;
         }
         if(e.getSource() == deleteListButton){
            actionPerformed( new ActionEvent(deleteListButton,
                                   ActionEvent.ACTION_PERFORMED, ""));
            return;
         }
         if(e.getSource() == removeButton){
            actionPerformed( new ActionEvent(removeButton,
                                   ActionEvent.ACTION_PERFORMED, ""));
            return;
         }

         if(e.getSource() == helpButton){
            actionPerformed( new ActionEvent(helpButton,
                                   ActionEvent.ACTION_PERFORMED, ""));
            return;
         }

         if(e.getSource() == addToListButton){
            actionPerformed( new ActionEvent(addToListButton,
                                   ActionEvent.ACTION_PERFORMED, ""));
            return;
         }

         if(e.getSource() == updateListButton){
            actionPerformed( new ActionEvent(updateListButton,
                                   ActionEvent.ACTION_PERFORMED, ""));
            return;
         }
         if(e.getSource() == hostBrowseButton){
              actionPerformed( new ActionEvent(hostBrowseButton,
                                   ActionEvent.ACTION_PERFORMED, ""));
              return;
         }
         if(e.getSource() == okButton){
              // Closing through windowClosing does not run the OK action, so userHitOk stays false
              // on this path.
              windowClosing( new WindowEvent(dialog,
                                           WindowEvent.WINDOW_CLOSING));
              return;
         }
         if(e.getSource() == clipboardButton){
                    actionPerformed( new ActionEvent(clipboardButton,
                                                     ActionEvent.ACTION_PERFORMED, ""));
                    return;
                }
      }
   }

   /**
    * From KeyListener
    */
   public void keyReleased(KeyEvent e)
   {
   }

/*******  End of KeyListener interface methods ************/

   /**
    * From ItemListener
    */
   public void itemStateChanged(ItemEvent ie)
   {
      // A selected row copies its stored properties into the data panel, with defaults filled in
      // for any missing bidi keys.
      if (fileList.getSelectedIndex() >= 0){
         // put the selected data into the editable columns (top panel)
       Properties sp = copyProperties((Properties)transferList.elementAt(fileList.getSelectedIndex()));

        fillDefaults(sp);
       dataPanel.setProperties(sp);

       updateListButton.setEnabled(true);
       addToListButton.setEnabled(true);
       removeButton.setEnabled(true);
      }
   }


   /**
    * Required by Runnable
    */
   public void run()
   {
      if (operation == 1)
      {
        // Runs on the worker thread; every branch that returns must clear busy or the window can
        // no longer close.
        if( environment.isHOD())
             work.getIOProvider().setHODAttrs(clone, this);

         Properties listSavedProperties = work.getIOProvider().get(new Properties());
         // A null result means the open gave no list; the GUI is restored and the current list is
         // kept.
         if (listSavedProperties == null)
         {
            if (!stopRequested)
            {
               disableGUI(false);
               show();
            }
            busy=0;
            return;
         }
         Vector tmpList = new Vector();
         int result = work.extractList(listSavedProperties, tmpList);
         // extractList result 1 or 2 names a list meant only for the other direction, and 3 a list
         // with both directions.
         if (clone) {
             // reading server file list
             if (result == 2){
                 showDialog(environment.getMessage("filex", "KEY_NOT_FOR_SEND_WINDOW"),true,false );
                 if (!stopRequested)
                 {
                    disableGUI(false);
                    show();
                 }
                 busy=0;
                 return;
             }
         }
         // reading client file list
         else if (result == 1){
             showDialog(environment.getMessage("filex", "KEY_NOT_FOR_RECV_WINDOW"),true,false );
             if (!stopRequested)
             {
                disableGUI(false);
                show();
             }
             busy=0;
             return;
         }
         // A list saved for another host type is rejected; a list with no hostType key is
         // accepted.
         if(listSavedProperties.getProperty("hostType") != null
             && ! listSavedProperties.getProperty("hostType").equals(work.getHostType())){
             showDialog(environment.getMessage("filex", "KEY_WRONG_HOSTTYPE",listSavedProperties.getProperty("hostType") ),true,false );
             if (!stopRequested)
             {
                disableGUI(false);
                show();
             }
             busy=0;
             return;
         }
         // For a mixed list the user must confirm with OK, or nothing is loaded.
         if ( result == 3 ){

              userHitOk=false;
              if (clone)
                  showDialog(environment.getMessage("filex", "KEY_MIXED_USE_SENDINFO"), true,true );
              else
                 showDialog(environment.getMessage("filex", "KEY_MIXED_USE_RECVINFO"), true,true );
              if (!userHitOk){
                 if (!stopRequested)
                 {
                    disableGUI(false);
                    show();
                 }
                 busy=0;
                 return;
              }
         }
         // Only the entries for this window's direction are kept: 1 for send, 2 for receive.
         if (result == 3){
            if (clone)
                transferList = work.extractOneDirection( tmpList, 1);
            else
                transferList = work.extractOneDirection(tmpList, 2);
         }
         else
              transferList = (Vector) tmpList.clone();
         // Re-enabling restores the button states saved before the open, and the lines below then
         // set them for the new list.
         disableGUI(false);
         showList(transferList);
         String listName = work.getIOProvider().getCurrentListName();
         // show openListName in List label
         transferPanel.setLabel(environment.getMessage("filex", "KEY_TRANSFER_LIST2",listName));
         // Reset the dataPanel
         Properties tmpProp = new Properties();
         fillDefaults(tmpProp);
         dataPanel.setProperties(tmpProp);
         addToListButton.setEnabled(false);
         updateListButton.setEnabled(false);
         saveListButton.setEnabled( !transferList.isEmpty() );
         transferButton.setEnabled( !transferList.isEmpty() );
         removeButton.setEnabled(false);
         if ( !stopRequested){
           show();
         }
         busy = 0;
         return;
      }
      if (operation == 2) {
         Properties listSavedProperties = new Properties();
         listSavedProperties.put("deleteAList", "yes" );
         if( environment.isHOD())
             work.getIOProvider().setHODAttrs(clone, this);
         work.getIOProvider().get(listSavedProperties);
         if (!stopRequested)
         {
            disableGUI(false);
            show();
         }

         busy = 0;
         return;
      }

      if (operation == 3) {
        // Save the list through the IO provider

         if( environment.isHOD())
             work.getIOProvider().setHODAttrs(clone, this);
         // The list name returned by the IO provider is shown in the list label once the save
         // finishes.
         String listName = work.getIOProvider().put(listProperties);
         // The list counts as saved only once the IO provider returns a list name.
         if (listName != null)
            listChanged = false;
         //save to profile, write Profile
         if (environment != null){
             environment.writeProfile();
             FileConfig config = environment.getFileConfig();

             if (config != null)
                 config.save();
         }

         if (!stopRequested)
         {
            disableGUI(false);
            show();
         }

         busy = 0;
         //show listName in listLabel
         if (listName != null)
          transferPanel.setLabel(environment.getMessage("filex", "KEY_TRANSFER_LIST2",listName));
         return;
      }

      if (operation == 4) {
         // A transfer leaves the GUI disabled; nothing here re-enables it.
         work.transferAList(transferList);
         busy = 0;
         return;
      }

      if (operation == 5) {
          if( work.getHostType().equals("OS/400")){
              if(clone)
                  this.generateDefaultFileNames();
              if(!work.bLogonSuccessful)
                  work.promptLogon();
              if(work.host != null){
                  this.showHostBrowseDialog();
              }
          }

          if (!stopRequested)
          {
             disableGUI(false);
             if( dataPanel !=null)
                dataPanel.filesSelected();
             show();
          }

          busy = 0;
          // Clearing worker lets the next browse or clipboard press start a new thread.
          worker = null;
          return;
      }

      if (operation == 6) {
          if( work.getHostType().equals("VM/CMS")  && !clone){
              this.showClipboardDialog();
              // update the enable/disable buttons based on the clipboard
              transferWasEnabled |= dataPanel.isClipBoardListAvailable( );
              saveWasEnabled |= dataPanel.isClipBoardListAvailable( );
          }
          if (!stopRequested)
          {
             disableGUI(false);
             show();
          }

          busy = 0;
          worker = null;
          return;
      }
   }
}
