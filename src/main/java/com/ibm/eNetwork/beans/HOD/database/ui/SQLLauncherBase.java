/*
 * Builds and configures an SQL wizard (an SQLAssistPanel in an SQLAssistFrame) for either an SQL
 * query or a file upload, with subclasses supplying the panel-specific hooks. newStatement fixes
 * the order of steps. It shows a wait box, then initResource sets options and the driver list,
 * initNewStatement fills logon defaults and setBIDIOptions copies BIDI keys. The subclass then
 * creates the frame, and postFrameResourceInit titles it and attaches the logon, run and save
 * listeners and the table-type filter. Each default is read first from the Properties given to the
 * constructor, falling back to the shared SQLProperties when a value is missing or empty.
 */
package com.ibm.eNetwork.beans.HOD.database.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.dba.DbaOptions;
import com.ibm.eNetwork.dba.OutputPanel;
import com.ibm.eNetwork.dba.ResultTab;
import com.ibm.eNetwork.dba.RunSQLListener;
import com.ibm.eNetwork.dba.SQLQueryImpl;
import com.ibm.eNetwork.dba.SaveResultListener;
import com.ibm.eNetwork.dba.util.MessageBox;
import com.ibm.sqlassist.SQLAssistFrame;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Properties;
import java.util.Vector;

/**
 * Clicks and Enter key presses are both routed to performAction, so a subclass that overrides it
 * receives both kinds of event.
 */
abstract public class SQLLauncherBase implements ActionListener, KeyListener {
   /**
    * Supplies all message text and is passed on to the created listeners and tabs.
    */
   protected Environment env = null;
   private SQLProperties sqlProperties;
   /**
    * Set only in postFrameResourceInit.
    */
   private SQLAssistFrame frame;

   // Statement type
   public static final int SQL_QUERY = 1;
   /**
    * statementType is compared against these two constants. Any other value makes both
    * isSQLStatement and isUploadStatement false, and newStatement then uses the upload title.
    */
   public static final int FILE_UPLOAD = 2;

   // Button action codes
   protected static final int OPEN = 0;
   protected static final int DELETE = 1;
   protected static final int NEW = 2;
   protected static final int RUN = 3;
   protected static final int OPTIONS = 4;
   protected static final int RUN_AUTO = 5;

   // Property keys
   public static final String USER_NAME = "user";
   /**
    * The getDefault methods below look these keys up in the constructor's Properties. A missing or
    * empty value falls back to SQLProperties.
    */
   public static final String PASSWORD = "password";
   public static final String URL = "url";
   public static final String DRIVER = "driver";
   public static final String TABLE_FILTER = "tableFilter";

   protected int statementType;
   /**
    * Created in initResource and null before that, so postFrameResourceInit must run after
    * initResource. The same button is shared with LogonListener and RunSQLListener.
    */
   protected HButton runSqlButton;

   private Frame parentFrame;
   /**
    * Source of the logon defaults, the table filter and the BIDI keys. It is used without null
    * checks, so it must not be null.
    */
   private Properties properties;
   /**
    * Handed to every SaveSqlListener. When it is null, saving does nothing.
    */
   private SQLSaver mySaver;

   public SQLLauncherBase(Environment r, int type, Frame f,
                          Properties p, SQLSaver s) {
      env = r;
      statementType = type;
      parentFrame = f;
      properties = p;
      mySaver = s;

      // createInstance returns one shared instance, so every launcher reads the same capability
      // settings.
      sqlProperties = SQLProperties.createInstance();
   }
   // Common resource initialization
   protected void initResource(SQLAssistPanel resource) {
      // Create button
      runSqlButton = new HButton(env.getMessage("dba", "RUN"));
      // This hook runs before any option is set. SQLLauncher uses it to attach a help listener to
      // button "7".
      addCustomButtons(resource, runSqlButton);
      // Obtain information from framework to determine support
      Properties registeredDrivers = sqlProperties.getRegisteredDrivers();
      // Support item or button supported by all implementations
      resource.getOptions().setDisplaySchemaTextField(true);
      resource.getOptions().setDisplayWelcomeTab(false);
      resource.getOptions().setDisplayFinishTab(false);
      resource.getOptions().setDisplayDataTypeMappingTab(false);       // Hide the data type mapping tab
      resource.getOptions().setSupportSavingLogonProperties(true);     // Support the user to save logon properties
      resource.getOptions().setSupportSchema(true);
      resource.getOptions().setSupportTableNamePattern(false);         // Don't support DatabaseMeta table name convention
      // Only a null schema is replaced. An empty string is kept as it is.
      if(resource.getQuery().getSchema() == null)
        resource.getQuery().setSchema(";");
      resource.getOptions().setSupportRefreshTableList(true);  // Refresh button on Tables Panel
      resource.getOptions().setSystemExit(false);
      // Support items or buttons not supported by UploadTablesPanel
      if (!isUploadStatement()) {
         resource.getOptions().setDisplayTablesTab(true);
         resource.getOptions().setDisplaySQLTab(true);
         resource.getOptions().setDisplayInsertTab(true);
         resource.getOptions().setDisplayWelcomeTab(true);
         resource.getOptions().setDisplayUpdateTab(true);
         // Set the display condition tab
         this.setDisplayConditionTab(resource, true);
         // Actions for the generated statement
         resource.getOptions().setSupportEditSQL(sqlProperties.isEditSQL());
         // User enablers to support what type of buttons are displayed
         resource.getOptions().setSupportRunSQLSelect(sqlProperties.isAllowSelect());
         // Each statement kind is both supported and enabled from one capability check. Select and
         // select-unique share the same check.
         resource.getOptions().setEnableSelect(sqlProperties.isAllowSelect());
         resource.getOptions().setSupportRunSQLSelectUnique(sqlProperties.isAllowSelectUnique());
         resource.getOptions().setEnableSelectUnique(sqlProperties.isAllowSelectUnique());
         resource.getOptions().setSupportRunSQLInsert(sqlProperties.isAllowInsert());
         resource.getOptions().setEnableInsert(sqlProperties.isAllowInsert());
         resource.getOptions().setSupportRunSQLDelete(sqlProperties.isAllowDelete());
         resource.getOptions().setEnableDelete(sqlProperties.isAllowDelete());
         resource.getOptions().setSupportRunSQLUpdate(sqlProperties.isAllowUpdate());
         resource.getOptions().setEnableUpdate(sqlProperties.isAllowUpdate());
         resource.getOptions().setDisplayEditWarning(true);          // Display the edit warning message
      }
      resource.getOptions().setDialogBackgroundColor(HSystemColor.control);      // Set the background color for dialogs
      resource.getOptions().setSupportSaveSQL(sqlProperties.isAllowSaveStatement()); // Display the Save SQL button on the Panel.
      // SQLProperties returns 0 here.
      resource.getOptions().setQueryTimeout(sqlProperties.getQueryTimeout());    // Set the query timeout
      resource.getOptions().setSupportEditTableFilter(sqlProperties.isAllowEditTableFilter());
      resource.getOptions().setTableFilter(getDefaultTableFilter());
      // Set the jdbc drivers
      Vector v = resource.getOptions().getJdbcDrivers();
      // The last entry of the panel's driver list is set aside in s1 and removed, then appended
      // again after sorting so it stays last. The list must not be empty here.
      String s1 = (String)v.elementAt(v.size()-1);
      v.removeElementAt(v.size()-1);
   	       // add custom drivers to the driver list
	       {
		   int i;
		   for(Enumeration e = registeredDrivers.keys() ; e.hasMoreElements() ;) {
			   String className = (String)e.nextElement();
			   String driverName = registeredDrivers.getProperty(className, "");
			   // Each custom driver is added as a "name=className" string. getRegisteredDrivers
			   // returns an empty set, so this loop adds nothing.
			   v.addElement(driverName + "=" + className);
		   }
		   // Sort the driver list, keeping the former last entry at the end
		   Vector tmpV = new Vector();
		   int tmpI = v.size();
		   // This is an insertion sort. Each pass removes the head of v and inserts it before the
		   // first strictly greater entry in tmpV, so equal strings keep their order and v ends up
		   // empty. For example, v = [b, a, c] gives tmpV = [b], then [a, b], then [a, b, c].
		   // compareTo orders case-sensitively, so uppercase sorts before lowercase.
		   for (i = 0; i < tmpI; i++)
		   {
			String className1 = (String)v.elementAt(0);
			v.removeElementAt(0);
			//Find where to put the new Element
			boolean added = false;
			for (int j=0; j< tmpV.size(); j++)
			{
			    String className2 = (String)tmpV.elementAt(j);
			    if (className1.compareTo(className2) < 0)
			    {
			    	//Insert the Element in the new Vector
			    	tmpV.insertElementAt(className1, j);
			    	added = true;
			    	break;
			    }
			}
			if (!added)
			   	tmpV.addElement(className1);
		   }
		   // The entry set aside earlier is put back after all sorted entries.
		   tmpV.addElement(s1);
		   resource.getOptions().setJdbcDrivers(tmpV);
	       }
   }

   // Common new statement initialization
   protected void initNewStatement(SQLAssistPanel resource) {
      // Each value comes from the constructor Properties, or from SQLProperties (an empty string)
      // when it is missing or empty.
      resource.getQuery().setLogin(this.getDefaultUser());
      resource.getQuery().setPassword(this.getDefaultPassword());
      resource.getQuery().setServer(this.getDefaultURL());
      resource.getQuery().setDriver(this.getDefaultDriver());
      if (this.isUploadStatement()) {
      }
   }

   // Common resource initialization after frame is created
   protected Object postFrameResourceInit(SQLAssistPanel resource, SQLAssistFrame f, String statement) {
      // With statement text X, the title becomes the SQL_WIZARD message followed by " (X)".
      frame = f;
      frame.setTitle(env.getMessage("dba", "SQL_WIZARD") + " (" + statement + ")");
      setRefreshButton(resource);
	  // Set listeners
      addConnectListener(resource, new LogonListener(resource, this, runSqlButton, env.getMessage("dba", "TABLE")));

      // Support result and message tab for sql statements
      ResultTab result = null;
      OutputPanel outputPanel = null;
      SaveResultListener saveResultListener = null;
      SaveSqlListener saveSqlListener = null;
      RunSQLListener listener = null;
      // Run and save wiring applies only to SQL_QUERY. For any other type this method returns
      // null.
      if (isSQLStatement()) {
         result = createResultTab(resource);

         // result and outputPanel are null when the subclass does not create them. RunSQLListener
         // receives them as they are.
         outputPanel = createOutputPanel(resource, result);

         // Run SQL Button
         saveSqlListener = new SaveSqlListener(resource, mySaver);
         saveResultListener = new SaveResultListener(new SQLQueryImpl(resource), env);
         listener = new RunSQLListener(resource, outputPanel, result, saveSqlListener, saveResultListener, env);
         // The save-result and run listeners each get their own DbaOptions, built from the panel
         // properties as they are at this point.
         saveResultListener.setDbaOptionsFromMacro(new DbaOptions(resource.getProperties()));
         listener.setDbaOptionsFromMacro(new DbaOptions(resource.getProperties()));
         listener.setRunButton(runSqlButton);
         replaceSaveSQLListener(resource, saveSqlListener);
         replaceSQLListener(resource, listener);

         // The same RunSQLListener also serves the custom Run button, so both trigger one handler.
         runSqlButton.addActionListener(listener);
         // result is null when the subclass skipped the Results tab.
         if (result != null)
         {
            result.setSaveSQLListener(saveSqlListener);
            result.setSaveResultListener(saveResultListener);
         }
      }
      // Determine the type of table types to display
      if (!sqlProperties.isShowAllTables()) {
         Vector v = new Vector();
         if (sqlProperties.isShowTables())
            v.addElement("TABLE");
         if (sqlProperties.isShowViews())
            v.addElement("VIEW");
         if (sqlProperties.isShowSystemTables())
            v.addElement("SYSTEM TABLE");
         if (sqlProperties.isShowGlobalTemporary())
            v.addElement("GLOBAL TEMPORARY");
         if (sqlProperties.isShowLocalTemporary())
            v.addElement("LOCAL TEMPORARY");
         if (sqlProperties.isShowAlias())
            v.addElement("ALIAS");
         if (sqlProperties.isShowSynonym())
            v.addElement("SYNONYM");
         String[] ret = new String[v.size()];
         v.copyInto(ret);
         resource.getQuery().setTable_Type(ret);
      } else {
         resource.getQuery().setTable_Type(null);
      }
      // Returns the RunSQLListener, or null for non-SQL statements. newStatement ignores the
      // value.
      return listener;
   }

   // Abstract methods
   abstract void    setRefreshButton(SQLAssistPanel resource);
   abstract void    replaceSaveSQLListener(SQLAssistPanel resource, SaveSqlListener li);
   abstract void    replaceSQLListener(SQLAssistPanel resource, RunSQLListener li);
   abstract void    addConnectListener(SQLAssistPanel resource, LogonListener li);
   abstract void    setDisplayConditionTab(SQLAssistPanel resource, boolean b);
   abstract void    addCustomButtons(SQLAssistPanel resource, HButton runSqlButton);
   abstract ResultTab createResultTab(SQLAssistPanel resource);
   abstract OutputPanel createOutputPanel(SQLAssistPanel resource, ResultTab result);
   abstract SQLAssistFrame getSQLAssistFrame(SQLAssistPanel resource);

   /*************************************************
    * Public methods
    *************************************************/
   public void newStatement()
   {
      SQLAssistPanel resource = new SQLAssistPanel();
      // The wait box covers the setup and is disposed once the frame exists, before the listeners
      // are attached. initResource must come first because it creates runSqlButton, which
      // postFrameResourceInit uses.
      MessageBox mb = new MessageBox(parentFrame, env.getMessage("dba", "SQL_WIZARD"), env.getMessage("dba", "WAIT"), 0, false);
      AWTUtil.center(mb, parentFrame);
      AWTUtil.adjustSizeToTitle(mb);
      mb.show();
      initResource(resource);
      initNewStatement(resource);

	  // BIDI properties are copied before the frame is created from the panel.
	  setBIDIOptions(resource);

      SQLAssistFrame f = getSQLAssistFrame(resource);
      mb.dispose();
      // Only SQL_QUERY gets the new-SQL title. Every other type gets the upload title.
      if (isSQLStatement())
         postFrameResourceInit(resource, f, env.getMessage("dba", "NEW_SQL_STATEMENT"));
      else
         postFrameResourceInit(resource, f, env.getMessage("dba", "NEW_FILE_UPLOAD_STATEMENT"));
   }

   /************************************************************************************************************
   *                                                                                                           *
   *   For B-I-D-I                                                                                             *
   *                                                                                                           *
   ************************************************************************************************************/

   // Copy persistent BIDI properties from SQLLauncherBase.properties to Resource.properties
   protected void setBIDIOptions(SQLAssistPanel resource) {
      // Each of the nine BIDI keys is copied into the panel properties only when it is present in
      // the constructor Properties. Any absent key keeps whatever value the panel already had.
      SQLAssistPropertiesObject defaultProperties = resource.getProperties();

      String  PCOrientationLTR    = properties.getProperty("PCOrientationLTR");
      if (PCOrientationLTR != null)
         defaultProperties.put ("PCOrientationLTR", PCOrientationLTR);

      String  PCVisual            =  properties.getProperty ("PCVisual");
      if (PCVisual != null)
         defaultProperties.put ("PCVisual", PCVisual);

      String  HostOrientationLTR  =  properties.getProperty ("HostOrientationLTR");
      if (HostOrientationLTR != null)
         defaultProperties.put ("HostOrientationLTR", HostOrientationLTR);

      String  HostVisual          =  properties.getProperty ("HostVisual");
      if (HostVisual != null)
         defaultProperties.put ("HostVisual", HostVisual);

      String LamAlefExpandOn =  properties.getProperty ("LamAlefExpandOn");
      if (LamAlefExpandOn != null)
         defaultProperties.put ("LamAlefExpandOn", LamAlefExpandOn);

      String LamAlefCompressOn =  properties.getProperty ("LamAlefCompressOn");
      if (LamAlefCompressOn != null)
         defaultProperties.put ("LamAlefCompressOn", LamAlefCompressOn);

      String SymmetricSwap =  properties.getProperty ("SymmetricSwap");
      if (SymmetricSwap != null)
         defaultProperties.put ("SymmetricSwap", SymmetricSwap);

      String roundtrip =  properties.getProperty ("roundtrip");
      if (roundtrip != null)
         defaultProperties.put ("roundtrip", roundtrip);

      String NumeralShape =  properties.getProperty ("NumeralShape");
      if (NumeralShape != null)
         defaultProperties.put ("NumeralShape", NumeralShape);

      // The updated object is written back to the panel.
      resource.setProperties (defaultProperties);
   }

   // Perform specific action codes
   public void performAction(EventObject action) {
   }

   // OPTIONS button
   protected void performOptions() {
   }

   // Action performed
   public void actionPerformed(ActionEvent a) {
      // Clicks are forwarded unchanged.
      performAction(a);
   }

   // KeyListener interface
   public void keyPressed(KeyEvent e) {
      // Only Enter triggers an action. The KeyEvent itself is passed on, so performAction must
      // handle both event types.
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
         performAction(e);
   }
   public void keyReleased(KeyEvent e) {
   }
   public void keyTyped(KeyEvent e) {
   }

   // Utility methods used by derived classes
   protected void enableButtons() {
   }

   // Access methods
   protected boolean isSQLStatement() {
      return (statementType == SQL_QUERY);
   }
   boolean isUploadStatement() {
      return (statementType == FILE_UPLOAD);
   }
   private String getDefaultUser() {
      String user = this.properties.getProperty(USER_NAME);
      // An empty string counts as missing, the same as null, and the SQLProperties default is
      // used.
      if ((user == null) || (user.length() == 0)) {
         return sqlProperties.getDefaultUser();
      }
      return user;
   }

   private String getDefaultTableFilter() {
      String defaultfilter = this.properties.getProperty(TABLE_FILTER);
      if ((defaultfilter == null) || (defaultfilter.length() == 0)) {
         return sqlProperties.getDefaultTableFilter();
      }
      return defaultfilter;
   }

   private String getDefaultPassword() {
      String password = this.properties.getProperty(PASSWORD);
      if ((password == null) || (password.length() == 0)) {
         return sqlProperties.getDefaultPassword();
      }
      return password;
   }
   private String getDefaultURL() {
      String url = this.properties.getProperty(URL);
      if ((url == null) || (url.length() == 0)) {
         return sqlProperties.getDefaultURL();
      }
      return url;
   }

   private String getDefaultDriver() {
      String driver = this.properties.getProperty(DRIVER);
      if ((driver == null) || (driver.length() == 0)) {
         return sqlProperties.getDefaultDriver();
      }
      return driver;
   }
}
