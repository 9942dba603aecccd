package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DataTypeAttributes;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

/**
 * <p>DataTypeBean is a utility class that initializes/manages a set of controls
 * that represent data typing attributes.
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataTypeBean extends AuimlDataBean implements TaskNotifyCompleteListener, DataTypeConstants
{
   // Constants to define the model IDs for the datatype controls
   public static final String TYPE_GROUP   = "TYPE_GROUP";
   public static final String DATA_TYPE     = "DATA_TYPE";
   public static final String LENGTH        = "LENGTH";
   public static final String LENGTH_UNIT    = "LENGTH_UNIT";
   public static final String LENGTH_TO_ALLOCATE = "LENGTH_TO_ALLOCATE";
   public static final String PRECISION     = "PRECISION";
   public static final String SCALE         = "SCALE";
   public static final String ENCODING_METHOD= "ENCODING_METHOD";
   public static final String CCSID          = "CCSID";
   public static final String NORMALIZE_DATA_CHK = "NORMALIZE_DATA_CHK";
   public static final String FLOAT_PRECISION = "FLOAT_PRECISION";

   private String  m_containerName                 = null;
   private String  m_parentObjectType              = null;
   private String  m_aspToRestrictTo               = null;

   // Prevents the hints/defaults from overwriting the current values
   private boolean m_bManageDefaultsWhenTypeSelected   = true;
   // When false, the list of available types is limited to the current type
   private boolean m_bLoadDistinctTypeChoiceListFromServer = true;

   private String  m_sDataType;
   private ValueDescriptor []   m_vdDataType;
   private int     m_iLength;
   private String  m_sLengthUnit;
   private ValueDescriptor []   m_vdLengthUnit;
   private int     m_iSizeToAllocate;
   private int     m_iPrecision;
   private int     m_iScale;
   private String  m_sEncodingMethod;
   private ValueDescriptor []   m_vdEncodingMethod;
   private int     m_iCCSID;
   private boolean m_bNormalized;
   private String  m_sFloatPrecision;
   private ValueDescriptor []   m_vdFloatPrecision;
   
   /**
    * Numeric FLOAT precision that save() writes when the float-precision string is neither the
    * single nor the double label. It keeps 53 until setFloatPrecision parses a number, for example
    * "24" sets it to 24.
    */
   private int     m_iFloatPrecision = 53; // Double precision

   private DataTypeAttributes m_dataType = null;

   /**
    * <p>Constructs a new DataTypeBean using the specified parameters.
    */
   public DataTypeBean(DataTypeAttributes dta,
         String containerName, String parentObjectType, String aspToRestrictTo)
   {
      m_dataType = dta;
      // Control IDs are formed as container name + "." + model ID, for example "TBL" gives
      // "TBL.DATA_TYPE". A null container name gives the bare IDs such as "DATA_TYPE", so
      // taskCompleted and every setShown call depend on this prefix being built the same way.
      m_containerName         = containerName == null ? "" : containerName + ".";
      m_parentObjectType      = parentObjectType == null ? "" : parentObjectType;
      m_aspToRestrictTo       = aspToRestrictTo;
   }

   /**
    * <p>Stores the mirror structure on which we will operate.  It should hold
    * the DataTypeAttributes of the parent object (e.g. Table, Sequence,
    * Distinct Type, etc).  The data-bean "loads" its control data from the
    * mirror object and "commits"/"saves" control data changes to the mirror
    * object.
    */
   public void setDataTypeObject( DataTypeAttributes dataTypeObject)
   {
      m_dataType = dataTypeObject;
   }

   /**
    * <p>Retrieves the mirror structure on which we will operate.  It should hold
    * the DataTypeAttributes of the parent object (e.g. Table, Sequence,
    * Distinct Type, etc).  The data-bean "loads" its control data from the
    * mirror object and "commits"/"saves" control data changes to the mirror
    * object.
    */
   public DataTypeAttributes getDataTypeObject()
   {
      return m_dataType;
   }

   /**
    * <p>Allows one to indicate whether the DataTypeBean should prevent the
    * the hints/defaults from overwriting the current values/settings.
    */
   public void setManageDefaultsWhenTypeSelected( boolean bManageDefaultsWhenTypeSelected)
   {
      m_bManageDefaultsWhenTypeSelected = bManageDefaultsWhenTypeSelected;
   }

   /**
    * <p>Retrieves the flag identifying whether the DataTypeBean should prevent
    * the hints/defaults from overwriting the current values/settings.
    */
   public boolean getManageDefaultsWhenTypeSelected()
   {
      return m_bManageDefaultsWhenTypeSelected;
   }

   /**
    * <p>Allows one to indicate whether the DataTypeBean should load its list
    * of possible data types from the server or not.  When not, only the
    * current data type is offered.
    */
   public void setLoadDistinctTypeChoiceListFromServer( boolean bLoadDistinctTypeChoiceListFromServer)
   {
      m_bLoadDistinctTypeChoiceListFromServer = bLoadDistinctTypeChoiceListFromServer;
   }

   /**
    * <p>Retrieves the flag identifying whether the DataTypeBean should load
    * its list of possible data types from the server or not.
    */
   public boolean getLoadDistinctTypeChoiceListFromServer()
   {
      return m_bLoadDistinctTypeChoiceListFromServer;
   }

   /**
    * <p>Returns the string input field.
    */
   public String getDataType()
   {
      return m_sDataType;
   }

   /**
    * <p>Sets the data type.
    *
    * @param sDataType is the possibly entered data type (string).
    * @exception IllegalUserDataException will never be thrown (unused).
    */
   public void setDataType(String sDataType)
         throws IllegalUserDataException
   {
      m_sDataType = sDataType;
   }

   /**
    * <p>Returns the value descriptor array containing the data types available
    * for selection, given the current user and parent object, where "current"
    * is defined by the environment provided at bean construction time.
    */
   public ValueDescriptor [] getDataTypeList()
   {
      return m_vdDataType;
   }

   /**
    * <p>Returns whether the current selected data type is equals to any of
    * the passed-in data types.
    */
   public boolean isDataType(String... dataTypes)
   {
      boolean bIs = false;
      // A null current type or a null argument array gives false, not an exception.
      if (getDataType() != null  &&  dataTypes != null)
      {
         for (String dataType : dataTypes)
         {
            // The assignment inside the condition records the match and stops at the first equal
            // entry. Null entries never match.
            if (bIs = getDataType().equals(dataType))  break;
         }
      }
      return bIs;
   }

   /**
    * <p>Returns the numeric input field.
    */
   public int getLength()
   {
      return m_iLength;
   }

   /**
    * <p>Sets the input field value or the return value of the choice data type
    * components.
    *
    * @param iLength specifies the new length field value.
    * @exception IllegalUserDataException will never be thrown (unused).
    */
   public void setLength(int iLength)
         throws IllegalUserDataException
   {
      m_iLength = iLength;
   }

   /**
    * <p>Returns the data type length-unit.
    */
   public String getLengthUnit()
   {
      return m_sLengthUnit;
   }

   /**
    * <p>Sets the data type length-unit.
    *
    * @param sLengthUnit is the identifier/name of the length unit for which
    * the length attribute should be interpreted.
    * @exception IllegalUserDataException will never be thrown (unused).
    */
   public void setLengthUnit(String sLengthUnit)
         throws IllegalUserDataException
   {
      m_sLengthUnit = sLengthUnit;
   }

   /**
    * <p>Returns the value descriptor array containing the length units
    * available for selection.
    */
   public ValueDescriptor [] getLengthUnitList()
   {
      return m_vdLengthUnit;
   }

   /**
    * <p>Returns the numeric input field.
    */
   public int getSizeToAllocate()
   {
      return m_iSizeToAllocate;
   }

   /**
    * <p>Sets the input field value or the return value of the choice data type
    * components.
    *
    * @param iSizeToAllocate specifies the new length field value.
    * @exception IllegalUserDataException will never be thrown (unused).
    */
   public void setSizeToAllocate(int iSizeToAllocate)
         throws IllegalUserDataException
   {
      m_iSizeToAllocate = iSizeToAllocate;
   }

   /**
    * <p>Returns the numeric input field.
    */
   public int getPrecision()
   {
      return m_iPrecision;
   }

   /**
    * <p>Sets the input field value or the return value of the choice data type
    * components.
    *
    * @param iPrecision specifies the new precision field value.
    * @exception IllegalUserDataException will never be thrown (unused).
    */
   public void setPrecision(int iPrecision)
         throws IllegalUserDataException
   {
      m_iPrecision = iPrecision;
   }

   /**
    * <p>Returns the numeric input field.
    */
   public int getScale()
   {
      return m_iScale;
   }

   /**
    * <p>Sets the input field value or the return value of the choice data type
    * components.
    *
    * @param iScale specifies the new scale field value.
    * @exception IllegalUserDataException will never be thrown (unused).
    */
   public void setScale(int iScale)
         throws IllegalUserDataException
   {
      m_iScale = iScale;
   }

   /**
    * <p>Returns the string input field.
    */
   public String getEncodingMethod()
   {
      return m_sEncodingMethod;
   }

   /**
    * <p>Sets the encoding method.
    *
    * @param sEncodingMethod is the possibly entered encoding method (string).
    * @exception IllegalUserDataException will never be thrown (unused).
    */
   public void setEncodingMethod(String sEncodingMethod)
         throws IllegalUserDataException
   {
      m_sEncodingMethod = sEncodingMethod;
   }

   /**
    * <p>Returns the value descriptor array containing the encoding methods
    * available for selection.
    */
   public ValueDescriptor [] getEncodingMethodList()
   {
      return m_vdEncodingMethod;
   }

   /**
    * <p>Returns the numeric input field.
    */
   public int getCCSID()
   {
      return m_iCCSID;
   }

   /**
    * <p>Sets the input field value or the return value of the choice data type
    * components.
    *
    * @param iCCSID specifies the new CCSID field value
    * @exception IllegalUserDataException will never be thrown (unused).
    */
   public void setCCSID(int iCCSID)
         throws IllegalUserDataException
   {
      m_iCCSID = iCCSID;
   }

   /**
    * <p>Returns the true/false input field.
    */
   public boolean isNormalized()
   {
      return m_bNormalized;
   }

   /**
    * <p>Sets the input field value or the return value of the choice data type
    * components.
    *
    * @param bNormalized specifies the new normalize data field value.
    * @exception IllegalUserDataException will never be thrown (unused).
    */
   public void setNormalized(boolean bNormalized)
         throws IllegalUserDataException
   {
      m_bNormalized = bNormalized;
   }

   /**
    * <p>Returns the value descriptor array of floating point precision values
    * available for selection.
    */
   public ValueDescriptor [] getFloatPrecisionList()
   {
      return m_vdFloatPrecision;
   }

   /**
    * <p>Sets the floating point precision.  Note that the choice of string
    * rather than an enumerated integer, was done to accept string input for
    * the more general "single" and "double" precision attributes.  Any other
    * value for a FLOAT type is converted here to an integer precision.
    *
    * @param sFloatPrecision is an identifier/name string for the floating point
    * precision choice.
    * @exception IllegalUserDataException will be thrown when a FLOAT precision
    * is not a valid number.
    */
   public void setFloatPrecision(String sFloatPrecision)
         throws IllegalUserDataException
   {
      // Only FLOAT values that are not the single or double label are parsed as numbers. DECFLOAT
      // labels and the FLOAT labels are stored as they are. getDataType() and sFloatPrecision must
      // be non-null here, because equals is called on both.
      if (getDataType().equals("FLOAT")  &&
          !sFloatPrecision.equals(Utils.mri("FLOAT_SINGLE_PRECISION_SELECTION"))  &&
          !sFloatPrecision.equals(Utils.mri("FLOAT_DOUBLE_PRECISION_SELECTION")) )
      {
         try
         {
            // A non-numeric string such as "abc" throws NumberFormatException, which is reported
            // to the user as INVALID_NUMBER. When that happens m_sFloatPrecision is left
            // unchanged.
            m_iFloatPrecision = new Integer(sFloatPrecision).intValue();
         }
         catch (NumberFormatException nfe)
         {
            throw new IllegalUserDataException(
                  MessageFormat.format(Utils.mri("INVALID_NUMBER"), sFloatPrecision));
         }
      }
      m_sFloatPrecision = sFloatPrecision;
   }

   /**
    * <p>Returns the string input field.
    */
   public String getFloatPrecision()
   {
      return m_sFloatPrecision;
   }

   /**
    * <p>Stores the current attribute settings to the mirror object.
    */
   @Override
   public void save()
   {
      m_dataType.setDataType(getDataType());
      m_dataType.setLength(getLength());
      if (getDataType().equals("FLOAT"))
      {
         String sFloatPrecision = getFloatPrecision();
         if (sFloatPrecision.equals(Utils.mri("FLOAT_SINGLE_PRECISION_SELECTION")))
         {
            // The single-precision label maps to 24 digits and the double-precision label maps to
            // 53. Any other string falls back to the parsed m_iFloatPrecision.
            m_dataType.setNumericPrecision(24);
         }
         else if (sFloatPrecision.equals(Utils.mri("FLOAT_DOUBLE_PRECISION_SELECTION")))
         {
            m_dataType.setNumericPrecision(53);
         }
         else
         {
            m_dataType.setNumericPrecision(m_iFloatPrecision);
         }
      }
      else if (getDataType().equals("DECFLOAT"))
      {
         // Only the 16-digit label gives 16. Any other value, including an empty string, gives 34.
         m_dataType.setNumericPrecision(
               getFloatPrecision().equals(Utils.mri("DECFLOAT_PRECISION_16_SELECTION")) ? 16 : 34);
      }
      else if (isDataType("INTEGER", "SMALLINT", "BIGINT", "NUMERIC", "DOUBLE", "DECIMAL", "REAL"))
      {
         // Numeric precision is written only for these types. For any other type the mirror keeps
         // whatever numeric precision it already had.
         m_dataType.setNumericPrecision(getPrecision());
      }
      if (getDataType().equals("TIMESTAMP"))
      {
         // TIMESTAMP stores the precision field in the date-time precision, not the numeric
         // precision. It mirrors how initializeControlData reads it back.
         m_dataType.setDataTimePrecision(getPrecision());
      }
      // Scale, CCSID, allocation, encoding, length unit and normalization are written for every
      // type, including values of fields that are hidden for that type.
      m_dataType.setNumericScale(getScale());
      // The CCSID setter takes the environment along with the value.
      m_dataType.setCCSID(getCCSID(), m_env);
      m_dataType.setAllocate(getSizeToAllocate());
      m_dataType.setEncodingMethod(getEncodingMethod());
      m_dataType.setLengthUnit(getLengthUnit());
      m_dataType.setIsNormalized(isNormalized());
   }

   /**
    * <p>Loads the set of controls for the attributes, based on the environment
    * and the data-type server collections.
    */
   @Override
   public void load()
   {
      // Determine which data types should be shown
      boolean bAllowSMALLINT = m_parentObjectType.equals("COLUMN")  ||  m_parentObjectType.equals("FU")  ||
                               m_parentObjectType.equals("GLOBALVARIABLE")  ||  m_parentObjectType.equals("PARAMETER");
      // Types reserved for columns are offered only when the parent is a parameter.
      boolean bAllowCOLTypes = m_parentObjectType.equals("PARAMETER");

      ArrayList<String> typesToExclude = null;
      // XML cast parameters exclude the character, graphic, binary and LOB types from the choice
      // list.
      if (m_parentObjectType.equals("PARAMETER_XML_CAST_DATA"))
      {
         typesToExclude = new ArrayList<String>();
         typesToExclude.add("BINARY");
         typesToExclude.add("BLOB");
         typesToExclude.add("CHARACTER");
         typesToExclude.add("CLOB");
         typesToExclude.add("DBCLOB");
         typesToExclude.add("GRAPHIC");
         typesToExclude.add("VARBINARY");
         typesToExclude.add("VARCHAR");
         typesToExclude.add("VARGRAPHIC");
      }

      ArrayList<String> extraTypesToInclude = null;
      // Array types and global variables add DATALINK and ROWID to the list returned by the
      // server.
      if (m_parentObjectType.equals("ARRAYTYPE")  ||
          m_parentObjectType.equals("GLOBALVARIABLE"))
      {
         extraTypesToInclude = new ArrayList<String>();
         extraTypesToInclude.add("DATALINK");
         extraTypesToInclude.add("ROWID");
      }

      // Get the length unit choices
      m_vdLengthUnit = new ValueDescriptor[4];
      m_vdLengthUnit[0] = newValueDescriptor(Utils.mri("BYTES"));
      m_vdLengthUnit[1] = newValueDescriptor(Utils.mri("KILOBYTES"));
      m_vdLengthUnit[2] = newValueDescriptor(Utils.mri("MEGABYTES"));
      m_vdLengthUnit[3] = newValueDescriptor(Utils.mri("GIGABYTES"));

      // With no mirror object, a fresh one is created and the first server type is preselected.
      // This needs a non-empty type list, otherwise indexing [0] fails.
      if (m_dataType == null)
      {
         m_dataType = new DataTypeAttributes();
         m_vdDataType = super.dataTypesToValueDescriptors(
               m_env, m_aspToRestrictTo, 
               bAllowSMALLINT, bAllowCOLTypes, typesToExclude, extraTypesToInclude);

         // Set the selected data type, and then simulate a user selection
         // (i.e. taskCompleted-like control manipulation)
         m_sDataType = m_vdDataType[0].getTitle();
         // Controls are arranged before the defaults are applied. manageControlsForSelectedType
         // reads getEncodingMethod(), which may still be null at this point.
         manageControlsForSelectedType(m_sDataType);
         manageDefaultsForSelectedType(m_sDataType);

         // These assignments replace what manageDefaultsForSelectedType just set. A new bean
         // therefore starts with zero lengths, an empty encoding and no encoding choices.
         m_iLength = 0;
         m_sLengthUnit = Utils.mri("BYTES");
         m_iSizeToAllocate = 0;
         m_iPrecision = 0;
         m_iScale = 0;
         m_iCCSID = 0;
         m_sEncodingMethod = "";
         m_vdEncodingMethod = new ValueDescriptor[0];
         m_bNormalized = false;
         m_sFloatPrecision = "";
      }
      else
      {
         if (m_bLoadDistinctTypeChoiceListFromServer)
         {
            m_vdDataType = super.dataTypesToValueDescriptors(
                  m_env, m_aspToRestrictTo,
                  bAllowSMALLINT, bAllowCOLTypes, typesToExclude, extraTypesToInclude);
            // The mirror's current type is matched by title against the server list.
            ValueDescriptor vd = getValueDescriptorByTitle(m_vdDataType, m_dataType.getDataType());
            if (vd == null)
            {
               // Add the unknown data type so that it can still be displayed
               AcsLogUtil.logFine("WARNING:  DBF_DataTypeBean - The specified data-type ("+
                     m_dataType.getDataType()+") was not found on the system "+
                     "so it will be added to the list for display.");
               // The missing type is appended at the end of the list so that the control can still
               // select and display it. For example, a list of 20 types becomes 21.
               Vector<ValueDescriptor> vectorDataTypeList = new Vector<ValueDescriptor>(m_vdDataType.length);
               for (ValueDescriptor vdItem : m_vdDataType)
                  vectorDataTypeList.add(vdItem);
               vectorDataTypeList.add(newValueDescriptor(m_dataType.getDataType()));
               m_vdDataType = new ValueDescriptor[vectorDataTypeList.size()];
               vectorDataTypeList.copyInto(m_vdDataType);
            }
         }
         else
         {
            // With server loading off, the choice list holds only the current type, so it cannot
            // be changed.
            m_vdDataType = new ValueDescriptor [1];
            m_vdDataType[0] = newValueDescriptor(m_dataType.getDataType());
         }

         // Controls and field values are filled only after m_vdDataType is final.
         initializeControlData();
      }
   }

   /**
    * <p>Initializes the bean control data to the attributes of the current
    * m_dataType object.
    */
   public void initializeControlData()
   {
      m_sDataType = m_dataType.getDataType();
      m_iLength = m_dataType.getLength();
      // A null or empty length unit is shown as bytes.
      m_sLengthUnit = (m_dataType.getLengthUnit() == null || m_dataType.getLengthUnit().length() == 0) ?
            Utils.mri("BYTES") : m_dataType.getLengthUnit();
      m_iSizeToAllocate = m_dataType.getAllocate();
      // TIMESTAMP precision values are supported from V7R2M0 on
      m_iPrecision = m_sDataType.equals("TIMESTAMP")  &&
                     m_env.atVRMOrHigher(Constants.V7R2M0) ?
                           m_dataType.getDateTimePrecision() :
                           m_dataType.getNumericPrecision();
      m_iScale = m_dataType.getNumericScale();
      m_iCCSID = m_dataType.getCCSID();
      // A new object's attributes hold no encoding yet: the type's default choice, as a type change gives.
      m_sEncodingMethod = m_dataType.getEncodingMethod().isEmpty() ? Utils.mri("DATA_TYPE_DEFAULT") : m_dataType.getEncodingMethod();
      // This runs after m_sEncodingMethod is set, because visibility of CCSID and normalization
      // depends on the encoding. It also rebuilds the encoding and float choice lists for the
      // type.
      manageControlsForSelectedType(m_sDataType);
      m_bNormalized = m_dataType.isNormalized();
      if (m_sDataType.equals("FLOAT"))
      {
         // For FLOAT the field holds the digits as text, for example "53". This assignment goes
         // straight to the field and does not go through setFloatPrecision, so m_iFloatPrecision
         // is not updated here.
         m_sFloatPrecision = String.valueOf(m_iPrecision);
         m_vdFloatPrecision = new ValueDescriptor[] {
               newValueDescriptor(Utils.mri("FLOAT_SINGLE_PRECISION_SELECTION")),
               newValueDescriptor(Utils.mri("FLOAT_DOUBLE_PRECISION_SELECTION"))};
      }
      else if (m_sDataType.equals("DECFLOAT"))
      {
         // Any stored precision other than 16 is shown as the 34-digit choice.
         m_sFloatPrecision = m_dataType.getNumericPrecision() == 16 ?
               Utils.mri("DECFLOAT_PRECISION_16_SELECTION") :
               Utils.mri("DECFLOAT_PRECISION_34_SELECTION");
         m_vdFloatPrecision = new ValueDescriptor[] {
               newValueDescriptor(Utils.mri("DECFLOAT_PRECISION_16_SELECTION")),
               newValueDescriptor(Utils.mri("DECFLOAT_PRECISION_34_SELECTION"))};
      }
      else
      {
         // Types without a float precision get an empty string and an empty choice list.
         m_sFloatPrecision = "";
         m_vdFloatPrecision = new ValueDescriptor[0];
      }
   }

   /**
    * <p>Responds to selection changes of the data type and encoding method
    * controls.
    */
   @Override
   public void taskCompleted(TaskNotifyCompleteEvent evt)
   {
      // Element names arrive prefixed with the container name, so the comparison must use the same
      // prefix.
      if (evt.getElementName().equals(m_containerName + DATA_TYPE))
      {
         try {
            // Current control values are stored into the bean first, so that the defaults and
            // visibility rules below see the user's new selection. A failure is only logged, and
            // handling continues.
            m_utm.storeAllElements();
         }
         catch (Exception ignore) {
            Utils.logException("Exception in DBF_DataTypeBean.taskCompleted", ignore);
         }
         // With default management off, the values the user has already entered survive a type
         // change.
         if (m_bManageDefaultsWhenTypeSelected)
         {
            manageDefaultsForSelectedType(evt.getValue());
         }
         manageControlsForSelectedType(evt.getValue());
         // Controls are refreshed last so that the defaults and new choice lists just set become
         // visible.
         m_utm.refreshAllElements();
      }
      else if (evt.getElementName().equals(m_containerName + ENCODING_METHOD))
      {
         String value = evt.getValue();
         // CCSID is shown only when the encoding is "use CCSID".
         m_utm.setShown(  m_containerName+CCSID,
                          value.equals(Utils.mri("USE_CCSID")));
         // Normalization is offered for UTF-8 or UTF-16, but never for global variables. For
         // CHARACTER and GRAPHIC, manageControlsForSelectedType uses narrower rules than this one.
         m_utm.setShown(  m_containerName+NORMALIZE_DATA_CHK,
                          (value.equals(Utils.mri("UTF_8"))   ||
                           value.equals(Utils.mri("UTF_16")))  &&
                           !m_parentObjectType.equals("GLOBALVARIABLE"));
      }
      else
      {
         AcsLogUtil.logFine("A listener was added to "+evt.getElementName()+
               " but isn't handled in taskCompleted().");
      }
   }

   /**
    * <p>Responds to the data-type selection completed event fired from the UI
    * control.  This method determines how all of the child controls of the
    * data type choice and attribute group behave.
    */
   private void manageControlsForSelectedType(String newDataType)
   {
      try {
         // An allocation length is not offered for array types, global variables, parameters, "FU"
         // parents or XML cast parameters.
         boolean bAllowAllocate = !m_parentObjectType.equals("ARRAYTYPE") &&
                                 !m_parentObjectType.equals("GLOBALVARIABLE") &&
                                 !m_parentObjectType.equals("PARAMETER") &&
                                 !m_parentObjectType.equals("FU") &&
                                 !m_parentObjectType.equals("PARAMETER_XML_CAST_DATA");
         // Normalization is never offered for global variables, parameters or XML cast parameters,
         // whatever the encoding.
         boolean bAllowNormalize = !m_parentObjectType.equals("GLOBALVARIABLE") &&
                                 !m_parentObjectType.equals("PARAMETER") &&
                                 !m_parentObjectType.equals("PARAMETER_XML_CAST_DATA");
         // The integer types have no editable attributes, so the whole group is hidden and the
         // child controls keep their previous visibility.
         if (newDataType.equals("BIGINT") || newDataType.equals("INTEGER") || newDataType.equals("SMALLINT"))
         {
            // Hide the whole type-attributes container
            m_utm.setShown(m_containerName+TYPE_GROUP, false);
         }
         else if (newDataType.equals("BLOB") || newDataType.equals("CLOB") || newDataType.equals("DBCLOB"))
         {
            // Make sure the type-attributes container is displayed
            m_utm.setShown(m_containerName+TYPE_GROUP, true);

            // Show the selectable length field and length units choice fields
            m_utm.setShown(m_containerName+LENGTH, true);
            m_utm.setShown(m_containerName+LENGTH_UNIT, true);
            m_utm.setShown(m_containerName+LENGTH_TO_ALLOCATE, bAllowAllocate);

            // Hide precision and scale fields
            m_utm.setShown(m_containerName+PRECISION, false);
            m_utm.setShown(m_containerName+SCALE, false);

            // BLOB shares this branch but has no encoding, so the encoding choice appears only for
            // CLOB and DBCLOB.
            m_utm.setShown(m_containerName+ENCODING_METHOD,
                         (newDataType.equals("CLOB") || newDataType.equals("DBCLOB")));
            // Visibility depends on the encoding currently held by the bean. If that encoding is
            // null, this call throws NullPointerException.
            m_utm.setShown(m_containerName+CCSID,
                           getEncodingMethod().equals(Utils.mri("USE_CCSID")));
            m_utm.setShown(m_containerName+NORMALIZE_DATA_CHK,
                           (getEncodingMethod().equals(Utils.mri("UTF_8"))  ||
                            getEncodingMethod().equals(Utils.mri("UTF_16")))  &&  bAllowNormalize);
            m_utm.setShown(m_containerName+FLOAT_PRECISION, false);

            // For BLOB the encoding choice list is left as it was, because the control is hidden.
            if (newDataType.equals("CLOB"))
            {
               int iChoice = 0;
               // The array size must equal the number of entries. The last entry uses iChoice
               // without incrementing it, which puts it at index 4.
               m_vdEncodingMethod = new ValueDescriptor[5];
               m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("DATA_TYPE_DEFAULT"));
               m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("USE_CCSID"));
               m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("FOR_SBCS_DATA"));
               m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("FOR_MIXED_DATA"));
               m_vdEncodingMethod[iChoice]   = newValueDescriptor(Utils.mri("UTF_8"));
            }
            else if (newDataType.equals("DBCLOB"))
            {
               m_vdEncodingMethod = new ValueDescriptor[3];
               m_vdEncodingMethod[0] = newValueDescriptor(Utils.mri("DATA_TYPE_DEFAULT"));
               m_vdEncodingMethod[1] = newValueDescriptor(Utils.mri("USE_CCSID"));
               m_vdEncodingMethod[2] = newValueDescriptor(Utils.mri("UTF_16"));
            }
         }
         else if (newDataType.equals("XML"))
         {
            int iChoice = 0;
            m_utm.setShown(m_containerName+TYPE_GROUP, true);
            m_utm.setShown(m_containerName+LENGTH, false);
            m_utm.setShown(m_containerName+LENGTH_UNIT, false);
            m_utm.setShown(m_containerName+LENGTH_TO_ALLOCATE, bAllowAllocate);
            m_utm.setShown(m_containerName+PRECISION, false);
            m_utm.setShown(m_containerName+SCALE, false);
            // Parameters don't show the encoding options for XML
            m_utm.setShown(m_containerName+ENCODING_METHOD, !m_parentObjectType.equals("PARAMETER"));
            m_utm.setShown(m_containerName+CCSID, getEncodingMethod().equals(Utils.mri("USE_CCSID")));
            m_utm.setShown(m_containerName+NORMALIZE_DATA_CHK,
                           (getEncodingMethod().equals(Utils.mri("UTF_8"))  ||
                            getEncodingMethod().equals(Utils.mri("UTF_16"))) && bAllowNormalize);
            m_utm.setShown(m_containerName+FLOAT_PRECISION, false);

            m_vdEncodingMethod = new ValueDescriptor[6];
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("DATA_TYPE_DEFAULT"));
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("USE_CCSID"));
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("FOR_SBCS_DATA"));
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("FOR_MIXED_DATA"));
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("UTF_8"));
            m_vdEncodingMethod[iChoice]   = newValueDescriptor(Utils.mri("UTF_16"));
         }
         else if (newDataType.equals("DATALINK"))
         {
            int iChoice = 0;
            m_utm.setShown(m_containerName+TYPE_GROUP, true);
            m_utm.setShown(m_containerName+LENGTH, true);
            m_utm.setShown(m_containerName+LENGTH_UNIT, false);
            m_utm.setShown(m_containerName+LENGTH_TO_ALLOCATE, bAllowAllocate);
            m_utm.setShown(m_containerName+PRECISION, false);
            m_utm.setShown(m_containerName+SCALE, false);
            m_utm.setShown(m_containerName+ENCODING_METHOD, true);
            m_utm.setShown(m_containerName+CCSID, getEncodingMethod().equals(Utils.mri("USE_CCSID")));
            // DATALINK never offers normalization. Its encoding list holds only the default and
            // "use CCSID".
            m_utm.setShown(m_containerName+NORMALIZE_DATA_CHK, false);
            m_utm.setShown(m_containerName+FLOAT_PRECISION, false);

            m_vdEncodingMethod = new ValueDescriptor[2];
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("DATA_TYPE_DEFAULT"));
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("USE_CCSID"));
         }
         else if (newDataType.equals("BINARY") || newDataType.equals("VARBINARY"))
         {
            // Make sure the type-attributes container is displayed
            m_utm.setShown(m_containerName+TYPE_GROUP, true);
            // Show the selectable length field
            m_utm.setShown(m_containerName+LENGTH, true);
            m_utm.setShown(m_containerName+LENGTH_UNIT, false);
            // Only the varying-length form can have an allocation length.
            m_utm.setShown(m_containerName+LENGTH_TO_ALLOCATE,
                           (newDataType.equals("VARBINARY") && bAllowAllocate));
            // Hide the irrelevant components
            m_utm.setShown(m_containerName+PRECISION, false);
            m_utm.setShown(m_containerName+SCALE, false);
            m_utm.setShown(m_containerName+ENCODING_METHOD, false);
            m_utm.setShown(m_containerName+CCSID, false);
            m_utm.setShown(m_containerName+NORMALIZE_DATA_CHK, false);
            m_utm.setShown(m_containerName+FLOAT_PRECISION, false);
         }
         else if (newDataType.equals("CHARACTER") || newDataType.equals("VARCHAR"))
         {
            // Make sure the type-attributes container is displayed
            m_utm.setShown(m_containerName+TYPE_GROUP, true);
            // Show the selectable length field
            m_utm.setShown(m_containerName+LENGTH, true);
            m_utm.setShown(m_containerName+LENGTH_UNIT, false);
            m_utm.setShown(m_containerName+LENGTH_TO_ALLOCATE,
                           (newDataType.equals("VARCHAR") && bAllowAllocate));
            // Hide the irrelevant components
            m_utm.setShown(m_containerName+PRECISION, false);
            m_utm.setShown(m_containerName+SCALE, false);
            m_utm.setShown(m_containerName+ENCODING_METHOD, true);
            m_utm.setShown(m_containerName+CCSID, getEncodingMethod().equals(Utils.mri("USE_CCSID")));
            // Character types offer normalization only for UTF-8. UTF-16 is not in their encoding
            // list.
            m_utm.setShown(m_containerName+NORMALIZE_DATA_CHK,
                           (getEncodingMethod().equals(Utils.mri("UTF_8"))) && bAllowNormalize);
            m_utm.setShown(m_containerName+FLOAT_PRECISION, false);

            int iChoice = 0;
            // Six entries, with FOR BIT DATA included only for the character types.
            m_vdEncodingMethod = new ValueDescriptor[6];
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("DATA_TYPE_DEFAULT"));
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("USE_CCSID"));
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("FOR_BIT_DATA"));
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("FOR_SBCS_DATA"));
            m_vdEncodingMethod[iChoice++] = newValueDescriptor(Utils.mri("FOR_MIXED_DATA"));
            m_vdEncodingMethod[iChoice]   = newValueDescriptor(Utils.mri("UTF_8"));
         }
         else if (newDataType.equals("DATE") || newDataType.equals("TIME"))
         {
            // Hide the whole type-attributes container
            m_utm.setShown(m_containerName+TYPE_GROUP, false);
         }
         else if (newDataType.equals("TIMESTAMP"))
         {
            // TIMESTAMP precision values are supported from V7R2M0 on
            if (m_env.atVRMOrHigher(Constants.V7R2M0))
            {
               // Show the precision field
               m_utm.setShown(m_containerName+TYPE_GROUP, true);
               // Hide the irrelevant components
               m_utm.setShown(m_containerName+LENGTH, false);
               m_utm.setShown(m_containerName+LENGTH_UNIT, false);
               m_utm.setShown(m_containerName+LENGTH_TO_ALLOCATE, false);
               m_utm.setShown(m_containerName+PRECISION, true);
               m_utm.setShown(m_containerName+SCALE, false);
               m_utm.setShown(m_containerName+ENCODING_METHOD, false);
               m_utm.setShown(m_containerName+CCSID, false);
               m_utm.setShown(m_containerName+NORMALIZE_DATA_CHK, false);
               m_utm.setShown(m_containerName+FLOAT_PRECISION, false);
            }
            else
            {
               m_utm.setShown(m_containerName+TYPE_GROUP, false);  // not shown in older releases
            }
         }
         else if (newDataType.equals("DECIMAL") || newDataType.equals("NUMERIC"))
         {
            // Make sure the type-attributes container is displayed
            m_utm.setShown(m_containerName+TYPE_GROUP, true);
            // Hide the irrelevant components
            m_utm.setShown(m_containerName+LENGTH, false);
            m_utm.setShown(m_containerName+LENGTH_UNIT, false);
            m_utm.setShown(m_containerName+LENGTH_TO_ALLOCATE, false);
            // Show the appropriate components
            m_utm.setShown(m_containerName+PRECISION, true);
            m_utm.setShown(m_containerName+SCALE, true);
            m_utm.setShown(m_containerName+ENCODING_METHOD, false);
            m_utm.setShown(m_containerName+CCSID, false);
            m_utm.setShown(m_containerName+NORMALIZE_DATA_CHK, false);
            m_utm.setShown(m_containerName+FLOAT_PRECISION, false);
         }
         else if (newDataType.equals("FLOAT"))
         {
            // Make sure the type-attributes container is displayed
            m_utm.setShown(m_containerName+TYPE_GROUP, true);
            // Show the choices for single and double precision
            m_utm.setShown(m_containerName+FLOAT_PRECISION, true);
            // FLOAT and DECFLOAT share the float-precision control. The read-only flag must
            // therefore be reset on each selection, editable for FLOAT and fixed for DECFLOAT.
            m_utm.setReadOnly(m_containerName+FLOAT_PRECISION, false);
            // Hide the irrelevant components
            m_utm.setShown(m_containerName+LENGTH, false);
            m_utm.setShown(m_containerName+LENGTH_UNIT, false);
            m_utm.setShown(m_containerName+LENGTH_TO_ALLOCATE, false);
            m_utm.setShown(m_containerName+PRECISION, false);
            m_utm.setShown(m_containerName+SCALE, false);
            m_utm.setShown(m_containerName+ENCODING_METHOD, false);
            m_utm.setShown(m_containerName+CCSID, false);
            m_utm.setShown(m_containerName+NORMALIZE_DATA_CHK, false);

            m_vdFloatPrecision = new ValueDescriptor[] {
                  newValueDescriptor(Utils.mri("FLOAT_SINGLE_PRECISION_SELECTION")),
                  newValueDescriptor(Utils.mri("FLOAT_DOUBLE_PRECISION_SELECTION"))};
         }
         else if (newDataType.equals("DECFLOAT"))
         {
            // Make sure the type-attributes container is displayed
            m_utm.setShown(m_containerName+TYPE_GROUP, true);
            // Show the read-only choices for 16 and 34 digit precision
            m_utm.setShown(m_containerName+FLOAT_PRECISION, true);
            // DECFLOAT precision is shown but cannot be changed here.
            m_utm.setReadOnly(m_containerName+FLOAT_PRECISION, true);
            // Hide the irrelevant components
            m_utm.setShown(m_containerName+LENGTH, false);
            m_utm.setShown(m_containerName+LENGTH_UNIT, false);
            m_utm.setShown(m_containerName+LENGTH_TO_ALLOCATE, false);
            m_utm.setShown(m_containerName+PRECISION, false);
            m_utm.setShown(m_containerName+SCALE, false);
            m_utm.setShown(m_containerName+ENCODING_METHOD, false);
            m_utm.setShown(m_containerName+CCSID, false);
            m_utm.setShown(m_containerName+NORMALIZE_DATA_CHK, false);

            m_vdFloatPrecision = new ValueDescriptor[] {
                  newValueDescriptor(Utils.mri("DECFLOAT_PRECISION_16_SELECTION")),
                  newValueDescriptor(Utils.mri("DECFLOAT_PRECISION_34_SELECTION"))};
         }
         else if (newDataType.equals("GRAPHIC") || newDataType.equals("VARGRAPHIC"))
         {
            // Make sure the type-attributes container is displayed
            m_utm.setShown(m_containerName+TYPE_GROUP, true);
            // Show the selectable length field
            m_utm.setShown(m_containerName+LENGTH, true);
            m_utm.setShown(m_containerName+LENGTH_UNIT, false);
            m_utm.setShown(m_containerName+LENGTH_TO_ALLOCATE,
                           (newDataType.equals("VARGRAPHIC") && bAllowAllocate));
            // Hide the irrelevant components
            m_utm.setShown(m_containerName+PRECISION, false);
            m_utm.setShown(m_containerName+SCALE, false);
            m_utm.setShown(m_containerName+ENCODING_METHOD, true);
            m_utm.setShown(m_containerName+CCSID, getEncodingMethod().equals(Utils.mri("USE_CCSID")));
            // Graphic types offer normalization only for UTF-16.
            m_utm.setShown(m_containerName+NORMALIZE_DATA_CHK,
                           (getEncodingMethod().equals(Utils.mri("UTF_16"))  &&  bAllowNormalize));
            m_utm.setShown(m_containerName+FLOAT_PRECISION, false);

            m_vdEncodingMethod = new ValueDescriptor[3];
            m_vdEncodingMethod[0] = newValueDescriptor(Utils.mri("DATA_TYPE_DEFAULT"));
            m_vdEncodingMethod[1] = newValueDescriptor(Utils.mri("USE_CCSID"));
            m_vdEncodingMethod[2] = newValueDescriptor(Utils.mri("UTF_16"));
         }
         else if (newDataType.equals("ROWID"))
         {
            // Type with no attributes has no group
            m_utm.setShown(m_containerName+TYPE_GROUP, false);
         }
         // Qualified (distinct) types and unknown types
         else
         {
            // A name containing the environment separator is treated as a qualified distinct type
            // and gets no message. Any other unrecognised name produces an "Unknown data type"
            // message.
            if (newDataType.indexOf(m_env.getSeparator()) == -1)
            {
               AuimlTaskMessage taskMsg = new AuimlTaskMessage(String.format("Unknown data type %1$s", newDataType), //$NON-NLS-1$
                                                               m_env, m_utm);
               taskMsg.display();
            }
            // Hide the whole type-attributes container
            m_utm.setShown(m_containerName+TYPE_GROUP, false);
         }
      }
      catch (TaskDefinitionException tde)
      {
         // A control definition error is only logged. Controls handled before the failing call
         // keep their new state.
         AcsLogUtil.logFine("manageControlsForSelectedType Exception: "+tde);
      }
   }
   
   /**
    * Each choice control is locked and its list narrowed to the current value. This keeps the
    * selection displayable once read-only. The normalization check box is disabled instead,
    * because it has no list.
    */
   public void setAllControlsReadOnly()
   {
      m_utm.setReadOnly  (m_containerName+DATA_TYPE, true);
      m_vdDataType = new ValueDescriptor[] { newValueDescriptor(m_sDataType)};
      m_utm.setReadOnly  (m_containerName+LENGTH, true);
      m_utm.setReadOnly  (m_containerName+LENGTH_UNIT, true);
      m_vdLengthUnit = new ValueDescriptor[] { newValueDescriptor(m_sLengthUnit)};
      m_utm.setReadOnly  (m_containerName+LENGTH_TO_ALLOCATE,true);
      m_utm.setReadOnly  (m_containerName+PRECISION,true);
      m_utm.setReadOnly  (m_containerName+SCALE,true);
      m_utm.setReadOnly  (m_containerName+ENCODING_METHOD,true);
      m_vdEncodingMethod = new ValueDescriptor[] { newValueDescriptor(m_sEncodingMethod)};
      m_utm.setReadOnly  (m_containerName+CCSID,true);
      m_utm.setEnabled   (m_containerName+NORMALIZE_DATA_CHK,false);
      m_utm.setReadOnly  (m_containerName+FLOAT_PRECISION,true);
      m_vdFloatPrecision=new ValueDescriptor[] {newValueDescriptor(m_sFloatPrecision)};
   }

   /**
    * <p>Responds to the data-type selection completed event fired from the UI
    * control.  This method sets default attribute values ("hints") for the
    * selected data type.
    */
   private void manageDefaultsForSelectedType(String newDataType)
   {
      try {
         // Reset all attributes before applying the type-specific defaults
         setLength(0);
         setLengthUnit(Utils.mri("BYTES"));
         setPrecision(0);
         setScale(0);
         setSizeToAllocate(0);
         setEncodingMethod(Utils.mri("DATA_TYPE_DEFAULT"));
         setCCSID(0);
         setNormalized(false);
         if (newDataType.equals("BLOB") ||
             newDataType.equals("CLOB") ||
             newDataType.equals("DBCLOB"))
         {
            // LOBs default to a length of 1 megabyte.
            setLength(1);
            setLengthUnit(Utils.mri("MEGABYTES"));
            setSizeToAllocate(0);
            setEncodingMethod(Utils.mri("DATA_TYPE_DEFAULT"));
            setCCSID(0);
         }
         else if (newDataType.equals("BINARY") ||
                  newDataType.equals("VARBINARY"))
         {
            setLength(1);
            setSizeToAllocate(0);
            setCCSID(0);
         }
         else if (newDataType.equals("CHARACTER") ||
                  newDataType.equals("VARCHAR"))
         {
            // CHAR and VARCHAR both have length required
            setLength(1);
            setSizeToAllocate(0);
            setCCSID(0); // Default in comboBox
         }
         else if (newDataType.equals("XML"))
         {
            setSizeToAllocate(0);
            setEncodingMethod(Utils.mri("DATA_TYPE_DEFAULT"));
            setCCSID(0); // Default in comboBox
         }
         else if (newDataType.equals("DATALINK"))
         {
            // DATALINK defaults to length 200 with 50 allocated. Distinct types allocate 0.
            setLength(200);
            // Distinct types allocate nothing by default
            setSizeToAllocate(m_parentObjectType.equals("DISTINCTTYPE") ? 0 : 50);
         }
         else if (newDataType.equals("TIMESTAMP"))
         {
            // A TIMESTAMP precision of 6 is the default fractional-second digits.
            setPrecision(6);
         }
         else if (newDataType.equals("DECIMAL") ||
                  newDataType.equals("NUMERIC"))
         {
            // DECIMAL and NUMERIC default to precision 5, scale 0.
            setPrecision(5);
            setScale(0);
         }
         else if (newDataType.equals("FLOAT"))
         {
            // This goes through setFloatPrecision, which requires a non-null current data type.
            // Because the double label is passed, no number is parsed and save() writes 53.
            setFloatPrecision(Utils.mri("FLOAT_DOUBLE_PRECISION_SELECTION"));
         }
         else if (newDataType.equals("GRAPHIC") ||
                  newDataType.equals("VARGRAPHIC"))
         {
            setLength(1);
            setSizeToAllocate(0);
            setCCSID(0);
         }
         else if (newDataType.equals("DECFLOAT"))
         {
            // DECFLOAT is not FLOAT, so the label is stored without parsing. save() maps it to 34.
            setFloatPrecision(Utils.mri("DECFLOAT_PRECISION_34_SELECTION"));
         }
      }
      catch (TaskDefinitionException tde)
      {
         // Because the setters never throw, only a control definition error ends up logged here.
         AcsLogUtil.logFine("manageDefaultsForSelectedType Exception: "+tde);
      }
   }

}
