package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.Parameter;
import com.ibm.iaccess.plugins.db.objects.Procedure;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.DataTypeBean;
import com.ibm.iaccess.plugins.db.utils.DataTypeBeanWrapper;
import com.ibm.iaccess.plugins.db.utils.DataTypeInfo;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.Properties;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n" + 
"(C) Copyright IBM Corp. 2012, 2017.\n" + 
"All Rights Reserved.\n" + 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ParameterDefinition extends AuimlDataBean implements TaskActionListener, 
TaskSelectionListener,
TaskNotifyCompleteListener,
DataTypeConstants
{
  
  
  protected static final String DIALOG_NAME = "DBF_Parameter_Definition";
  
  protected static final String NAME        = "NAME";
  protected static final String MODE        = "MODE";
  
  protected static final String DATA_TYPE_CONTROLS_DP = "DATA_TYPE_DP";
  protected static final String DATA_TYPE_CONTROLS    = "DATA_TYPE_CONTROLS";

  protected static final String DATA_TYPE         = DATA_TYPE_CONTROLS +".DATA_TYPE";
  protected static final String ENCODING_METHOD   = DATA_TYPE_CONTROLS +".ENCODING_METHOD";
  
  protected static final String DATA_OPTION_GRP         = "DATA_OPTION_GRP";
  protected static final String DATA_OPTION_AS_IS       = "DATA_OPTION_AS_IS";
  protected static final String DATA_OPTION_AS_LOCATOR  = "DATA_OPTION_AS_LOCATOR";
  protected static final String DATA_OPTION_CAST        = "DATA_OPTION_CAST";
  
  protected static final String XML_CAST_DATA_TYPE_CONTROLS_DP = "XML_CAST_DATA_TYPE_DP";
  protected static final String XML_CAST_DATA_TYPE_CONTROLS    = "XML_DATA_TYPE_CONTROLS";

  protected static final String XML_CAST_DATA_TYPE         = XML_CAST_DATA_TYPE_CONTROLS +".DATA_TYPE";
  protected static final String XML_CAST_ENCODING_METHOD   = XML_CAST_DATA_TYPE_CONTROLS +".ENCODING_METHOD";
  protected static final String XML_CAST_AS_LOCATOR_CHK    = "XML_CAST_TYPE_AS_LOCATOR_CHK";
  
  protected static final String DEFAULT_VALUE = "DEFAULT_VALUE";
  protected static final String HELP_BTN = "HELP_BTN";
  
  
  UserTaskManager m_utmOfInvoker = null;  
  
  private SQLIdentifier             m_name         = null;
  private String                      m_sMode        = null;
  private ValueDescriptor[]           m_vdMode       = new ValueDescriptor[0];
  private String[]                    m_sDataOptionSelection = new String[] {DATA_OPTION_AS_IS};
  private boolean                     m_bXMLCastDataTypeLocator = false;
  private String                      m_sText        = null;
  private String                      m_sDefaultValue = null;
  private ValueDescriptor[]           m_vdDefaultValue = new ValueDescriptor[0];
 
  // data type bean for data type controls
  private DataTypeBean              m_dataTypeBean = null;
  
  private DataTypeBeanWrapper       m_xmlCastDataTypeBean = null;
  
  // flag indicates the purpose of showing this panel
  boolean m_bCreateMode = true;
  
  // is a name required to be entered by the user?
  boolean m_bNameRequired = true;
  
  // can the def be changed or is it rdonly
  boolean m_bAllowChanges = true;
  
  // was the user's last action on my panel a click on the OK button
  boolean m_bUserClickedOK = false;
  
  // routine object that this parameter will belong to, when we save
  RoutineBean m_routineBean = null; 
  
  // original parm object we are modifying (if any)
  Parameter m_parameter = null;

  // constructor prepares the panel for the create mode scenario
  public ParameterDefinition(RoutineBean routineBean, DBEnvironment environment, UserTaskManager utmOfInvoker)
  {
    super();
    
    // initialize the panel with info relevant for create mode
    initialize(routineBean, environment, utmOfInvoker);
    
    // create parmeter object for user to modify, default data type is CHARACTER size 1
    m_parameter = new Parameter();
    // A new parameter defaults to CHARACTER(1) so that the data type bean has a valid type to
    // load.
    m_parameter.setType("P"); 
    m_parameter.getDataTypeAttributes().setDataType("CHARACTER");
    m_parameter.getDataTypeAttributes().setLength(1);
  }
  
  // constructor prepares the panel for modifying the specified parameter
  public ParameterDefinition(Parameter parameter, RoutineBean routineBean, boolean editable, DBEnvironment environment, UserTaskManager utmOfInvoker) 
  {
    super();
    
    // initialize the panel
    initialize(routineBean, environment, utmOfInvoker);
    
    // retain handle to the parameter we are modifying
    m_parameter = parameter;
    
    // update allow changes state
    m_bAllowChanges = editable;
    
    m_bCreateMode = false;
    
    // if we are going to modify an existing object, save the original values
    if (!(m_routineBean.getRoutine().getState() == DbObject.State.CREATE))
    {
      m_parameter.saveOriginalAsClone(environment);
    }
  }
  
  private void initialize(RoutineBean routineBean, DBEnvironment environment, UserTaskManager utmOfInvoker)
  {
    m_routineBean = routineBean;
    m_env         = environment;
    m_utmOfInvoker = utmOfInvoker;
    
    // parameters on external routines are not required to have a name, so
    //   only check it for SQL routines
    m_bNameRequired = m_routineBean.getRoutine().isSQLRoutine();
  }
  
  /**
  * Shows the dialog panel
  */
  public boolean show()
  {
    try
    {
      
      // create and initialize the data type beans
      initializeDataTypeBeans();
      
      // create the task manager that will handle the panel for us
      Properties args = new Properties();
      
      args.put("@"+DIALOG_NAME+".BUTTON_GRP", "ANCHOR:EAST");
      
      m_utm = new UserTaskManager(
          "com.ibm.iaccess.mri.reused.bundles.DBFMRI",
          args,
          DIALOG_NAME,
          new DataBean[] {m_dataTypeBean, m_xmlCastDataTypeBean, this}, 
          null, 
          m_utmOfInvoker, 
          this.getClass().getClassLoader());
                    
      // tell the task invoker instances about the utm
      m_dataTypeBean.setUTM(m_utm);
      m_xmlCastDataTypeBean.setUTM(m_utm);
      
      String sTitle;
      
      if (m_bCreateMode)
      {
        sTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_PARAMETER"), 
          m_env.getSystemAndDBForPanelTitle());
      }
      else 
      {
        // NLS-format the title, providing the name and system/DB
        sTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"), 
            (m_parameter.getName() == null) ? Utils.mri("PARAMETER_NOT_NAMED") : m_parameter.getDisplayName(),
             m_env.getSystemAndDBForPanelTitle());
      }

      m_utm.setCaptionText(DIALOG_NAME, sTitle);
      
      // load the data 
      load();
      
      // fixup the controls
      initializeControls();
      
      // invoke the panel
      m_utm.invoke();
      
    }
    
    catch (Exception e)
    {
      // get the utility to handle the problem
      (new AuimlTaskMessage(e, m_env, m_utmOfInvoker)).display();
    }
    
    // This stays false if the dialog was cancelled or an exception was shown, so callers treat
    // false as meaning nothing was added or changed.
    return m_bUserClickedOK;
  }
  
  private void initializeDataTypeBeans()
  {
    Schema schema = m_routineBean.getSchemaObject();
    // A missing schema falls back to ASP 0 for the distinct type lookup.
    int iSchemaAsp = (schema==null)?0:schema.getAsp();
    
    m_dataTypeBean = new DataTypeBean(
        m_parameter.getDataTypeAttributes(), 
        DATA_TYPE_CONTROLS, "PARAMETER", 
        String.valueOf(iSchemaAsp));
    
    m_dataTypeBean.setEnvironment(m_env);
    
    m_xmlCastDataTypeBean = 
      new DataTypeBeanWrapper(m_parameter.getAsXMLCastType(), XML_CAST_DATA_TYPE_CONTROLS, 
        "PARAMETER_XML_CAST_DATA", String.valueOf(iSchemaAsp));
    
    m_xmlCastDataTypeBean.setEnvironment(m_env);
    
    // On a read-only panel the distinct type list is not fetched from the server, so only the
    // current type appears.
    if (!m_bAllowChanges)
    {
      // set the choice list for data type to show only the selected choice
      m_dataTypeBean.setLoadDistinctTypeChoiceListFromServer(false);
      m_xmlCastDataTypeBean.setLoadDistinctTypeChoiceListFromServer(false);
    }
    
  }
  
  private void initializeControls()
  {
    Routine routine = m_routineBean.getRoutine();

    //Do not show Help button
    m_utm.setShown(HELP_BTN, false);
    
    // fix up the Mode field depending on what we're dealing with
    if      (routine instanceof Function) m_utm.setShown(MODE, false);
    
    // manage fields that depend on allow changes mode boolean
    if (!m_bAllowChanges)
    {
      m_utm.setReadOnly(NAME, true);
      m_utm.setEnabled(MODE, false);
      m_utm.setEnabled(DATA_OPTION_GRP, false);
      m_utm.setEnabled(DEFAULT_VALUE, false);
      
      // tell the data type beans we're read-only
      m_dataTypeBean.setAllControlsReadOnly();
      m_xmlCastDataTypeBean.setAllControlsReadOnly();
    }
    // if changes are allowed
    else
    {
      // manage default value choices
      manageDefaultValueChoices();
    }
    
    // show the data option group only if the routine is external
    m_utm.setShown(DATA_OPTION_GRP, routine.isExternalRoutine());
    
    if (routine.isExternalRoutine())
    {
      // manage the options
      manageDataOptionGroup(new DataTypeInfo(m_dataTypeBean));
    }
    
    // show the default value for functions at 7.2 and up, or procedures at 7.1 and up
    boolean bShowDefaultValue = (((routine instanceof Function) && 
        m_env.atVRMOrHigher(Constants.V7R2M0)) ||
        ((routine instanceof Procedure) && m_env.atVRMOrHigher(Constants.V7R1M0)));
    
      m_utm.setShown(DEFAULT_VALUE, bShowDefaultValue);
    
    // tell utm we're interested in ok button
    m_utm.addTaskActionListener(this);
    
    // tell utm we're interested in any of the commit calls that we as the data bean will get
    m_utm.addCommitListener(this);
    
    // Change listeners are registered only when editing is allowed; read-only panels never react
    // to MODE or data type events.
    if (m_bAllowChanges)
    {
      
      // tell utm we're interested in the mode value change
      m_utm.addTaskNotifyCompleteListener(this, MODE);
      
      // tell utm we want to know when a datatype selection changes
      m_utm.addTaskNotifyCompleteListener(this, DATA_TYPE);
      
      // because other the SP data, tell the utm we're interested in a commit call for 
      //   the dataType value of the controls
      m_utm.addTaskNotifyCompleteListener(m_dataTypeBean, DATA_TYPE);
      
      // because other the SP data, tell the utm we're interested in a commit call for 
      //   the enc meth value of the controls
      m_utm.addTaskNotifyCompleteListener(m_dataTypeBean, ENCODING_METHOD);
    }
    // These registrations happen regardless of m_bAllowChanges, so XML cast type events still
    // reach the listeners on a read-only panel.
    if (routine.isExternalRoutine())
    {
      // tell utm we want to know when the data option selection changes
      m_utm.addTaskSelectionListener(this, DATA_OPTION_GRP);
      
      // tell utm we want to know when a xml cast datatype selection changes
      m_utm.addTaskNotifyCompleteListener(this, XML_CAST_DATA_TYPE);
      
      // because other the SP data, tell the utm we're interested in a commit call for 
      //   the dataType value of the controls
      m_utm.addTaskNotifyCompleteListener(m_xmlCastDataTypeBean, XML_CAST_DATA_TYPE);
      
      // because other the SP data, tell the utm we're interested in a commit call for 
      //   the enc meth value of the controls
      m_utm.addTaskNotifyCompleteListener(m_xmlCastDataTypeBean, XML_CAST_ENCODING_METHOD);
    }
  }
  
  public void actionPerformed(TaskActionEvent taskactionevent) 
  {
    // OK adds a new parameter to the routine only in create mode. In edit mode the same Parameter
    // object was changed in place by save().
    if (taskactionevent.getActionCommand().equals("COMPLETE"))
    {
      // set the flag recording that the user clicked on the OK button
      m_bUserClickedOK = true;

      if  (m_bCreateMode)
      {
        // create mode -- add this parameter to the end of the list
        m_routineBean.getRoutine().addParameter(m_parameter, m_env);
      }
    }
  }
  
  public void taskCompleted(TaskNotifyCompleteEvent event) 
  {
    String completedElement = event.getElementName();
    
    // check if this is a notification that the user has changed the mode
    if (completedElement.equals(MODE))
    {
      // refresh the mode choice field
      m_utm.storeElement(MODE);
      
      // manage the showing of the default value field depending on mode
      boolean bShowDefaultField = m_env.atVRMOrHigher(Constants.V7R1M0) && (!getMode().equals("OUT"));
      
      // set the visibility of the default value
      m_utm.setShown(DEFAULT_VALUE, bShowDefaultField);
    }
    
    // check if this is a notification that the user has changed the data type
    else if (completedElement.equals(DATA_TYPE))
    {
      // This is built before MODE is stored, so isArray reflects the data type just committed by
      // the data type bean's own listener.
      DataTypeInfo dataTypeInfo = new DataTypeInfo(m_dataTypeBean);
      
      if (m_routineBean.getRoutine().isExternalRoutine())
      {  
        // refresh the data type field
        m_utm.storeElement(DATA_TYPE);
        
        // refresh the data option group
        m_utm.storeElement(DATA_OPTION_GRP);
        
        // manage the data option group
        manageDataOptionGroup(dataTypeInfo);
      }
      
      // refresh the Mode radiobutton group
      m_utm.storeElement(MODE);
      
      // manage showing the default value; it's not shown below 7.1, for arrays,
      //   or for OUT parameters
      boolean bShowDefault = m_env.atVRMOrHigher(Constants.V7R1M0) &&
        !dataTypeInfo.isArray() && (!getMode().equals("OUT"));
      m_utm.setShown(DEFAULT_VALUE, bShowDefault);
      
      if ( bShowDefault ) manageDefaultValueChoices();

    }
    // check if this is a notification that the user has changed the data type of cast
    else if (completedElement.equals(XML_CAST_DATA_TYPE))
    {            
      // refresh the data type field
      m_utm.storeElement(XML_CAST_DATA_TYPE);
     
      String dataType = m_xmlCastDataTypeBean.getDataType();
      // Only these three LOB types can be cast as locators, so the checkbox is hidden for any
      // other cast type.
      boolean bIsLocatorType = (dataType.equals("CLOB") ||
        dataType.equals("DBCLOB") ||
        dataType.equals("BLOB"));
      
      // manage showing the locator checkbox
      m_utm.setShown(XML_CAST_AS_LOCATOR_CHK, bIsLocatorType);
    }
  }
  
  public void selectionChanged(TaskSelectionEvent taskselectionevent) 
  {
    if (taskselectionevent.getElementName().equals(DATA_OPTION_GRP))
    {
      AcsLogUtil.logFine("Event source: "+taskselectionevent.getSource());
      
      // store the control value to pick up if any radio button was selected
      m_utm.storeElement(DATA_OPTION_GRP);
      
      // trace the event source
      AcsLogUtil.logFine("Event source: "+taskselectionevent.getSource());
      
      // The selection array always holds one element here, either from its initial value, from
      // load(), or from the UTM store on the line above.
      boolean bEnableCastFields = m_sDataOptionSelection[0].equals(DATA_OPTION_CAST);
      
      // enable cast related fields if cast is selected
      m_utm.setEnabled(XML_CAST_DATA_TYPE_CONTROLS_DP, bEnableCastFields);
      m_utm.setEnabled(XML_CAST_DATA_TYPE, bEnableCastFields);
      m_utm.setEnabled(XML_CAST_AS_LOCATOR_CHK , bEnableCastFields);
    }
  }
  
  // helper method to manage the data option group
  private void manageDataOptionGroup(DataTypeInfo dataTypeInfo)
  {
    // enable the data option group only if the data type is lob or xml 
    m_utm.setEnabled(DATA_OPTION_GRP, dataTypeInfo.isLOB()||dataTypeInfo.isXML());
    
    // enable the option to treat the parameter as is only if the data type is lob
    m_utm.setEnabled(DATA_OPTION_AS_IS, dataTypeInfo.isLOB());
    
    // enable the option to cast the data only if the data type is xml
    m_utm.setEnabled(DATA_OPTION_CAST, dataTypeInfo.isXML());
    
   
    // XML cannot stay AS_IS, because that option is disabled for XML, so an AS_IS selection is
    // moved to AS_LOCATOR. A non-XML type cannot keep CAST, so it falls back to AS_IS. Only index
    // 0 of the selection is ever read.
    if (dataTypeInfo.isXML())
    {
      // need to modify the data option selection appropriately
      if (m_sDataOptionSelection[0].equals(DATA_OPTION_AS_IS))
      {
        // we will select the locator as the suggested default
        m_sDataOptionSelection = new String [] {DATA_OPTION_AS_LOCATOR};
      }
    }
    else  // not xml
    {
      // cast is only available for xml, so fall back to as-is
      if (m_sDataOptionSelection[0].equals(DATA_OPTION_CAST))
      {
        m_sDataOptionSelection = new String [] {DATA_OPTION_AS_IS};
      }
    }
  }

  // method to give the accessor something to call when it is time to build the choice list for 
  //   the Name field
  public String[] getNameSuggestionList(String currentsuggestion)
  {
    // we have no suggestion list
    return null;
  }

  // the system will call our setter method with the value that the user replaced the
  //   field with in the GUI.
  public void setName(String sName) throws IllegalUserDataException
  {
    // make sure the new value conforms to naming rules
    if (AcsStringUtil.isNullOrEmptyString(sName))
    {
      m_name = null;
    }
    else
    {
      // userInputToSQLIdentifier may throw IllegalUserDataException for an invalid name, leaving
      // m_name unchanged. An empty entry clears the name, which verifyChanges rejects when a name
      // is required.
      m_name = userInputToSQLIdentifier(sName);
    }
    
    m_utm.refreshElement(NAME);
  }

  // the system will call our getter method to get the value that will be written into the
  //   GUI field when the GUI is built.
  public String getName()
  {
    return identifierToDisplay(m_name);
  }
  
  // we return the value descriptors that the accessor will make into the choice list for the
  //   mode field
  public ValueDescriptor[] getModeList()
  {
    return m_vdMode;
  }

  // the system will call our setter method with the value that the user replaced the
  //   field with in the GUI.
  public void setMode(String sMode) throws IllegalUserDataException
  {
    // nothing to verify
    m_sMode = sMode;
  }

  // the system will call our getter method to get the value that will be written into the
  //   GUI field when the GUI is built.
  public String getMode()
  {
    return m_sMode;
  }
  
  public void setDataOptionSelection(String [] selection) throws IllegalUserDataException
  {
    m_sDataOptionSelection = selection;
  }
  
  public String[] getDataOptionSelection()
  {
    return m_sDataOptionSelection;
  }
  
  public void setXMLCastDataTypeLocator(boolean isLocator)
  {
    m_bXMLCastDataTypeLocator = isLocator;
  }
  
  public boolean isXMLCastDataTypeLocator()
  {
    return m_bXMLCastDataTypeLocator;
  }
  
  // method to give the accessor something to call when it is time to build the choice list for 
  //   the Text field
  public String[] getTextSuggestionList(String currentsuggestion)
  {
    // not using a suggestion list
    return null;
  }

  // the system will call our setter method with the value that the user replaced the
  //   field with in the GUI.
  public void setText(String sText) throws IllegalUserDataException
  {
    // make sure the new value conforms to text rules
    m_sText = Utils.validateTextOrComment(sText, 50, m_env);
  }

  // the system will call our getter method to get the value that will be written into the
  //   GUI field when the GUI is built.
  public String getText()
  {
    return m_sText;
  }
  
  // we return the value descriptors that the accessor will make into the choice list for the
  //   default value field
  public ValueDescriptor[] getDefaultValueList()
  {
    return m_vdDefaultValue;
  }

  // the system will call our setter method with the value that the user replaced the
  //   field with in the GUI.
  public void setDefaultValue(String value) throws IllegalUserDataException
  {
    // An empty entry means NO_DEFAULT, so save() clears the parameter default.
    if (AcsStringUtil.isNullOrEmptyString(value)) value = Utils.mri("NO_DEFAULT"); 
    else value = value.trim();
    
    // set the new value as the current value 
    m_sDefaultValue = value;
  }

  // the system will call our getter method to get the value that will be written into the
  //   GUI field when the GUI is built.
  public String getDefaultValue()
  {
    return m_sDefaultValue;
  }
  
  @Override
  public void load() 
  {
    // trigger the loading of the panels
    m_dataTypeBean.load();
    m_xmlCastDataTypeBean.load();
    
    // pick up the name
    m_name = m_parameter.getName();
    
    // pick up the mode
    m_sMode = m_parameter.getMode();
    
    // we only support writing modes for procedures, so only build the
    //   mode choice list when we're editing a procedure.
    if (m_routineBean.getRoutine() instanceof Procedure)
    {
      // Only procedures get mode choices; for functions the list stays empty and MODE is hidden.
      m_vdMode = new ValueDescriptor [] {
          new ValueDescriptor(newDescriptorName(), "IN"),
          new ValueDescriptor(newDescriptorName(), "INOUT"),
          new ValueDescriptor(newDescriptorName(), "OUT")};
    }
    
    // set the selection to as-is be default
    m_sDataOptionSelection = new String[] {DATA_OPTION_AS_IS};
    
    DataTypeInfo dataTypeInfo = new DataTypeInfo(m_dataTypeBean);
    
    // AS_LOCATOR is chosen only for a LOB or XML type whose parameter is flagged as a locator.
    // Otherwise an XML type with a cast type switches to CAST, and everything else keeps AS_IS.
    if  ( !(dataTypeInfo.isLOB() || dataTypeInfo.isXML() ) ||
          !m_parameter.isAsLocator())
    {
      
      //	check for XML Type and if present set parmeter and data type object
      //	for the XML panel and check box
      if ( dataTypeInfo.isXML() && (m_parameter.getAsXMLCastType() != null ))
      {
        m_sDataOptionSelection = new String[] {DATA_OPTION_CAST};
        // The checkbox state comes from m_bXMLCastDataTypeLocator, so pick it up from the
        // parameter.
        m_bXMLCastDataTypeLocator = m_parameter.isXMLCastAsLocator();
      }
    }
    // if either lob or xml can be treated as locator - check locator button
    else
    {
      m_sDataOptionSelection = new String[] {DATA_OPTION_AS_LOCATOR};
    }  
    
    // pick up the text
    m_sText = m_parameter.getComment();
    


    // Despite its name, this flag is true when the parameter already has a default. In that case
    // the list holds 3 entries, the current default then NO_DEFAULT then NULL; with no default it
    // holds only NO_DEFAULT and NULL.
    boolean bNullDefaultValue = (m_parameter.getDefaultValue() != null);
    
    // we will always build at least a default value of no default and null
    m_vdDefaultValue = new ValueDescriptor[bNullDefaultValue ? 3 : 2];
    
    int nextValue = 0;
    // if we have a value, display it
    if (bNullDefaultValue)
    {
      m_vdDefaultValue[nextValue++] = new ValueDescriptor(newDescriptorName(), m_parameter.getDisplayDefault(m_env));
    }
    
    // always give the no default choice
    m_vdDefaultValue[nextValue++] = new ValueDescriptor(newDescriptorName(), Utils.mri("NO_DEFAULT"));
    
    // always give the null choice
    m_vdDefaultValue[nextValue++] = new ValueDescriptor(newDescriptorName(), Utils.mri("NULL"));
    
    // maintain the string value of the choice that is selected
    m_sDefaultValue = bNullDefaultValue ? m_parameter.getDisplayDefault(m_env) : Utils.mri("NO_DEFAULT");
  }

  // called to ask if the current values in the fields are legit
  @Override
  public void verifyChanges() throws IllegalUserDataException
  {
    // name is required?
    if (m_bNameRequired && (m_name == null))
    {
      // The name is checked here rather than in setName, so a blank name is caught when OK is
      // pressed.
      throw new IllegalUserDataException(Utils.mri("NAME_NOT_VALID"));
    }
  }

  // the system expects the vargs that the user has typed into the fields to be
  //   entered back into the object, because it's the job of the model to recognize
  //   the changes and deploy them at the appropriate time when ok is hit on the panel
  @Override
  public void save()
  {
    // set the name into the object
    m_parameter.setName(m_name);
    
    // set the mode into the object, if it is a procedure
    if (m_routineBean.getRoutine() instanceof Procedure)
      m_parameter.setMode(m_sMode);
    
    // if we were given a def value and its not the no default value, set the default
    //   value into the parm
    if ((m_sDefaultValue != null) &&
        !m_sDefaultValue.equals(Utils.mri("NO_DEFAULT")))
    {
      // if they want a null as the default value, indicate that in the parm
      if (m_sDefaultValue.equals(Utils.mri("NULL")) || m_sDefaultValue.trim().equalsIgnoreCase("NULL"))
      {
        m_parameter.setDefaultValue("NULL");
      }
      // if they want the userspregval for the default value, indicate that in the parm
      else if (m_sDefaultValue.equals(Utils.mri("USER_SPECIAL_REGISTER_VALUE")) || m_sDefaultValue.trim().equalsIgnoreCase("USER"))
      {
        m_parameter.setDefaultValue("USER");
      }
      // if they want the current date for the default value, indicate that in the parm
      else if (m_sDefaultValue.equals(Utils.mri("CURRENT_DATE")) || m_sDefaultValue.trim().equalsIgnoreCase("CURRENT_DATE"))
      {
        m_parameter.setDefaultValue("CURRENT_DATE");
      }
      // if they want the current time for the default value, indicate that in the parm
      else if (m_sDefaultValue.equals(Utils.mri("CURRENT_TIME")) || m_sDefaultValue.trim().equalsIgnoreCase("CURRENT_TIME"))
      {
        m_parameter.setDefaultValue("CURRENT_TIME");
      }
      // if they want the current timestamp for the default value, indicate that in the parm
      else if ((m_sDefaultValue.equals(Utils.mri("CURRENT_TIMESTAMP")) || m_sDefaultValue.trim().equalsIgnoreCase("CURRENT_TIMESTAMP")))
      {
        m_parameter.setDefaultValue("CURRENT_TIMESTAMP");
      }
      // put the quotes around string-like defaults, if we think they need to be put there
      else
      {
        // get the dataType of the parm so we can apply fixups if necessary
        String dataType = m_dataTypeBean.getDataType();
        
        // are we a data type whose default needs quotes
        boolean isCharacterSensitive = dataType.equals("CHARACTER") || 
          dataType.equals("VARCHAR") ||
          dataType.equals("DATE") ||
          dataType.equals("TIME") ||
          dataType.equals("TIMESTAMP")||
          dataType.equals("DATALINK") ||
          (dataType.equals("BLOB"))||
          (dataType.equals("CLOB"))||
          (dataType.equals("DBCLOB"));
          
        
        if (isCharacterSensitive)
        {
          
          
          // get the size of the string entered
          int defaultStrLen = m_sDefaultValue.length();
          
          // an empty value becomes an empty string literal
          if (defaultStrLen == 0 || m_sDefaultValue.equals(""))
          {
              m_parameter.setDefaultValue("''");
          }
          
          else
          {
            // get the first and last chars of the default value
            char start = m_sDefaultValue.charAt(0);    
            // defaultStrLen is at least 1 in this branch, so the last index is safe. A
            // one-character value has the same start and end character.
            char end = m_sDefaultValue.charAt(defaultStrLen - 1);
            int startFunc = m_sDefaultValue.indexOf("(");
            int endFunc = m_sDefaultValue.indexOf(")");
            
            // if the value isnt already quoted and doesnt look like a function call
            //   with params, then apply the fixup
            if((defaultStrLen == 1 ||start != '\''|| end != '\'')&&!(startFunc>=0&&endFunc>startFunc))
            {
              // include a beginning and ending single quotes in the parm object
              m_parameter.setDefaultValue("'" + m_sDefaultValue + "'");
            }
            // we'll take whatever they typed otherwise
            else
            {
              m_parameter.setDefaultValue(m_sDefaultValue);
            }
          }
        }
        // store what they typed
        else
        {
          m_parameter.setDefaultValue(m_sDefaultValue);
        }
      }
    }
    // they dont want a default value
    else
    {
      m_parameter.setDefaultValue(null);
    }
    
    // only set a comment into the object if not blank
    if (m_bCreateMode)
    {
      if (m_sText != null && m_sText.trim().length() > 0)
        m_parameter.setComment(m_sText);
    }
    else
    {
      if (m_sText == null)
        m_sText = new String("");
      
      m_parameter.setComment(m_sText);
    }
    
    // get the typeobject from the data type bean and set it in the parameter object data
    DataTypeInfo dataTypeInfo = new DataTypeInfo(m_dataTypeBean);
    m_parameter.setTypeObject(dataTypeInfo.getTypeObject());
    
    // if the routine is an external routine, we will set/unset atlocator as indicated
    if (m_routineBean.getRoutine().isExternalRoutine())
    {
      // we will reset the settings and apply as necessary
      m_parameter.setAsLocator(false);
      m_parameter.setAsXMLCastType(null);
      m_parameter.setXMLCastAsLocator(false);
      
      // if we're looking at a lob / xml and we're going to treatit as locator, indicate that in the parm
      if ( (dataTypeInfo.isLOB() || dataTypeInfo.isXML() ) &&
          m_sDataOptionSelection[0].equals(DATA_OPTION_AS_LOCATOR) )
      {
          m_parameter.setAsLocator(true);  
      }
      else if (dataTypeInfo.isXML() && m_sDataOptionSelection[0].equals(DATA_OPTION_CAST))
      {
        m_parameter.setAsXMLCastType(m_xmlCastDataTypeBean.getDataTypeObject());
        m_parameter.setXMLCastAsLocator(isXMLCastDataTypeLocator());
      }
    }

    // eventually the model will deploy the new object that we "set" values into 
    //   to the server as desired.
  }
  
  private void manageDefaultValueChoices()
  {
    // Runs on every data-type change and on entry to edit mode, so typed SQL keywords are first
    // turned into their translated choice titles; otherwise "null" typed by hand would not match
    // the NULL choice and would be treated as a literal. A null m_sDefaultValue would throw here,
    // so load() must have run before this.
    if (m_sDefaultValue.trim().equals(""))
       m_sDefaultValue = Utils.mri("NO_DEFAULT");
    else if (m_sDefaultValue.trim().equalsIgnoreCase("NULL"))
       m_sDefaultValue = Utils.mri("NULL");
    else if (m_sDefaultValue.trim().equalsIgnoreCase("USER"))
       m_sDefaultValue = Utils.mri("USER");
    else if (m_sDefaultValue.trim().equalsIgnoreCase("CURRENT_DATE"))
       m_sDefaultValue = Utils.mri("CURRENT_DATE");
    else if (m_sDefaultValue.trim().equalsIgnoreCase("CURRENT_TIME"))
       m_sDefaultValue = Utils.mri("CURRENT_TIME");
    else if (m_sDefaultValue.trim().equalsIgnoreCase("CURRENT_TIMESTAMP"))
       m_sDefaultValue = Utils.mri("CURRENT_TIMESTAMP");
    
    // check if the default value is one of the special choices

    boolean bSpecialValueDefault = !(!m_sDefaultValue.equals(Utils.mri("NULL")) &&
                                     !m_sDefaultValue.equals(Utils.mri("USER_SPECIAL_REGISTER_VALUE")) &&
                                     !m_sDefaultValue.equals(Utils.mri("NO_DEFAULT")) &&
                                     !m_sDefaultValue.equals(Utils.mri("CURRENT_DATE")) &&
                                     !m_sDefaultValue.equals(Utils.mri("CURRENT_TIME")) &&
                                     !m_sDefaultValue.equals(Utils.mri("CURRENT_TIMESTAMP")));

    ValueDescriptor chosen = null;
    
    // we will only show user special register value if the data type name of the bean is
    //   valid character data
    boolean bIsCharacterSensitive =
      (m_dataTypeBean.getDataType().equals("CHARACTER") ||
       m_dataTypeBean.getDataType().equals("VARCHAR") );
      
    
    // check if the data type is date
    boolean bIsCurrentDate = m_dataTypeBean.getDataType().equals("DATE");
      
    // check if the data type is time
    boolean bIsCurrentTime = m_dataTypeBean.getDataType().equals("TIME");
      
    // check if the data type is timestamp
    boolean bIsCurrentTimestamp = m_dataTypeBean.getDataType().equals("TIMESTAMP");
    
    
    // Every type gets NO_DEFAULT and NULL; one more slot is added per matching type group, so
    // CHARACTER gives 3 choices, DATE gives 3, and INTEGER gives 2. The counts must agree with the
    // fills below or the array holds nulls or overflows.
    int numChoices = 2;
    if (bIsCharacterSensitive) numChoices++;
    if (bIsCurrentDate) numChoices++;
    if (bIsCurrentTime) numChoices++;
    if (bIsCurrentTimestamp) numChoices++;
    
    int nextChoice = 0;
    ValueDescriptor[] vdDefVals = new ValueDescriptor[numChoices];
    
    // always show no default and null
    vdDefVals[nextChoice++] = new ValueDescriptor(newDescriptorName(), Utils.mri("NO_DEFAULT"));
    vdDefVals[nextChoice++] = new ValueDescriptor(newDescriptorName(), Utils.mri("NULL"));
    
    // only show if character sensitive
    if (bIsCharacterSensitive)
    {
      vdDefVals[nextChoice++] = new ValueDescriptor(newDescriptorName(), Utils.mri("USER_SPECIAL_REGISTER_VALUE"));
    }
      
    
    // only show if current date
    if (bIsCurrentDate)
    {
      vdDefVals[nextChoice++] = new ValueDescriptor(newDescriptorName(), Utils.mri("CURRENT_DATE"));
    }
      
      
    // only show if current time
    if (bIsCurrentTime)
    {
      vdDefVals[nextChoice++] = new ValueDescriptor(newDescriptorName(), Utils.mri("CURRENT_TIME"));
    }
    
    if (bIsCurrentTimestamp)
    {
      vdDefVals[nextChoice++] = new ValueDescriptor(newDescriptorName(), Utils.mri("CURRENT_TIMESTAMP"));
    }
    
    m_vdDefaultValue = vdDefVals;
    
    // make sure a special value is one of the available choices
    if (bSpecialValueDefault)
    {    
      boolean bFoundSelectedChoice = false;
      
      for (int i=0; !bFoundSelectedChoice && (i < vdDefVals.length); i++)
      {
        // save the descriptor
        ValueDescriptor vd = vdDefVals[i];
        
        // check if this is the selectee
        bFoundSelectedChoice = m_sDefaultValue.equals(vd.getTitle());
      }
      
      // if the special value is not offered for this data type
      if (!bFoundSelectedChoice)
      {
        // fall back to the first choice
        m_sDefaultValue = vdDefVals[0].getTitle();
      }
    }
  }
  }
