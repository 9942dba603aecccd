package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.GlobalDbSettings;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.utils.Script;

/**
 * Parameter for cataloging Function/Procedure parameters.
 */
public class Parameter
    implements DataTypeConstants, Constants
{
    /**
     * Mode constants.
     */
    public static final class MODE
    {
        public static final String IN = "IN";
        public static final String OUT = "OUT";
        public static final String INOUT = "INOUT";
    }

    /**
     * Type constants.
     */
    public static final class TYPE
    {
        public static final String REGULAR = "P";
        public static final String RETURN = "R";
        public static final String CAST = "C";
    }

    /**
     * Types used in SysParms.
     */
    public static final class SYSPARMS_TYPE
    {
        public static final String VARCHAR = "CHARACTER VARYING";
        public static final String VARBINARY = "BINARY VARYING";
        public static final String REAL = "REAL";
        public static final String DOUBLE = "DOUBLE PRECISION";
        public static final String VARGRAPHIC = "GRAPHIC VARYING";
        public static final String CLOB = "CHARACTER LARGE OBJECT";
        public static final String BLOB = "BINARY LARGE OBJECT";
        public static final String DBCLOB = "DOUBLE-BYTE CHARACTER LARGE OBJECT";
    }

    /**
     * Snapshot taken by saveOriginalAsClone; getCommentSQL compares against it to emit a comment
     * only when it changed.
     */
    private Parameter m_clone = null; // clone so we can determine modifications
    private SQLIdentifier m_name = null;
    private DataTypeAttributes m_dataTypeAttributes = new DataTypeAttributes();
    private Type m_typeObject = null;
    private int m_number = 0;
    private String m_mode = Parameter.MODE.IN;
    private String m_type = null;
     private String m_defaultValue = null;
    private String m_comment = null;
    private boolean m_bAsLocator = false;
    private DataTypeAttributes m_asXMLCastType = null;
    private boolean m_bXMLCastAsLocator = false;

    /**
     * Default Constructor.
     */
    public Parameter()
    {
        // other members will be set by setters
    }

    /**
     * Constructor when Parameter name is passed in.
     * 
     * @param name Name of the Parameter.
     */
    public Parameter(SQLIdentifier name)
    {
        this.m_name = name;
        // other members will be set by setters
    }

    /**
     * @param obj
     * @return boolean
     */
    public boolean equals(Parameter obj)
    {
        // The null checks cover only this object's fields; a null obj, or a null
        // m_dataTypeAttributes in obj, throws NullPointerException.
        boolean nameEqual = false;
        boolean typeEqual = false;

        nameEqual = m_name == null ? obj.getName() == null 
                        : m_name.equals(obj.getName());
        
        typeEqual = m_typeObject == null ? obj.getTypeObject() == null
                        : m_typeObject.equals(obj.getTypeObject());

        // When both XML cast types are null, the XML locator flags are not compared, so parameters
        // that differ only in that flag still count as equal.
        return nameEqual
            && typeEqual
            && (m_mode == null ? obj.getMode() == null : m_mode.equals(obj.getMode()))
            && (m_type == null ? obj.getType() == null : m_type.equals(obj.getType()))
            && (m_defaultValue == null ? obj.getDefaultValue() == null
                    : m_defaultValue.equals(obj.getDefaultValue()))
            && m_bAsLocator == obj.isAsLocator()
            && m_dataTypeAttributes.equals(obj.getDataTypeAttributes())
            && (m_asXMLCastType == null ? obj.getAsXMLCastType() == null : m_asXMLCastType
                    .equals(obj.getAsXMLCastType()) && m_bXMLCastAsLocator == obj
                    .isXMLCastAsLocator());
    }

    /**
     * Compares if comments of two paramters are equal.
     * 
     * @param parm Input Parameter.
     * @return boolean
     */
    public boolean compareComment(Parameter parm)
    {
        // Throws NullPointerException if setComment was never called on this parameter, because
        // m_comment starts as null.
        return getComment().equals(parm.getComment());
    }

    /**
     * Sets the name of the parameter.
     * 
     * @param name Name of the parameter.
     */
    public void setName(SQLIdentifier name)
    {
        this.m_name = name;
    }

    /**
     * Retrieves the name of the parameter.
     * 
     * @return SQL Identifier
     */
    public SQLIdentifier getName()
    {
        return m_name;
    }

    /**
     * Sets the Parameter number.
     * 
     * @param num Parameter number.
     */
    public void setNumber(int num)
    {
        this.m_number = num;
    }

    /**
     * Retrieves the parameter number.
     * 
     * @return int - Parameter number
     */
    public int getNumber()
    {
        return m_number;
    }

    /**
     * Sets the Mode of the parameter.
     * 
     * @param mode New Mode setting.
     */
    public void setMode(String mode)
    {
        this.m_mode = mode;
    }

    /**
     * Returns the Mode of the parameter.
     * 
     * @return String - Mode of the parameter.
     */
    public String getMode()
    {
        return m_mode;
    }

    /**
     * Sets the type of parameter.
     * 
     * @param type parameter type from TYPE
     */
    public void setType(String type)
    {
        this.m_type = type;
    }

    /**
     * Gets the type of parameter.
     * 
     * @return parameter type from TYPE
     */
    public String getType()
    {
        return m_type;
    }

    /**
     * 
     * @return Data type attributes attribute.
     */
    public DataTypeAttributes getDataTypeAttributes()
    {
        return m_dataTypeAttributes;
    }

    /**
     * @param attributesObject
     */
    public void setDataTypeAttributes(DataTypeAttributes attributesObject)
    {
        this.m_dataTypeAttributes = attributesObject;
    }

    /**
     * Sets whether the parameter is treated as a locator.
     * 
     * @param asLocator boolean. true - if the parameter is treated as a locator.
     */
    public void setAsLocator(boolean asLocator)
    {
        this.m_bAsLocator = asLocator;
    }

    /**
     * Retrieve whether the parameter is treated as a locator.
     * 
     * @return boolean
     */
    public boolean isAsLocator()
    {
        return m_bAsLocator;
    }

    /**
     * Set the XML cast type if converting a large object to XML
     * 
     * @param asXMLCastType
     */
    public void setAsXMLCastType(DataTypeAttributes asXMLCastType)
    {
        this.m_asXMLCastType = asXMLCastType;
    }

    /**
     * Retrieve the XML cast type if passing a large object to XML
     * 
     * @return DataTypeAttributes
     */
    public DataTypeAttributes getAsXMLCastType()
    {
        return this.m_asXMLCastType;
    }
    
    /**
     * Set whether the XML cast type in this parameter is treated as a locator.
     * 
     * @param bXMLCastAsLocator
     */
    public void setXMLCastAsLocator(boolean bXMLCastAsLocator)
    {
        this.m_bXMLCastAsLocator = bXMLCastAsLocator;
    }
    
    /**
     * Retrieve whether the XML cast type in this parameter is treated as a locator.
     * 
     * @return boolean
     */
    public boolean isXMLCastAsLocator()
    {
        return m_bXMLCastAsLocator;
    }

    /**
     * Sets the type object.
     * 
     * @param type Type object of the parameter
     */
    public void setTypeObject(Type type)
    {
        this.m_typeObject = type;
    }

    /**
     * Gets the type object.
     * 
     * @return Type object of the parameter
     */
    public Type getTypeObject()
    {
        return m_typeObject;
    }
    
    /**
     * Sets the default value.
     * 
     * @param defaultValue default value
     */
    public void setDefaultValue(String defaultValue)
    {
        // Stored trimmed, so equals compares defaults without surrounding blanks.
        m_defaultValue = (defaultValue == null ? null : defaultValue.trim());
    }

    /**
     * Gets the default value.
     * 
     * @return default value
     */
    public String getDefaultValue()
    {
        return m_defaultValue;
    }

    /**
     * Sets the comment of the parameter.
     * 
     * @param comment User's comment of the parameter.
     */
    public void setComment(String comment)
    {
        // A null comment is stored as an empty string, so after setComment getComment never
        // returns null.
        if(comment == null)
            comment = "";

        m_comment = comment;
    }

    /**
     * Returns the comment of the parameter.
     * 
     * @return String - Comment of the parameter if specified.
     */
    public String getComment()
    {
        return m_comment;
    }

    /**
     * Returns the display name of the parameter.
     * 
     * @return String. Display name of the parameter.
     */
    public String getDisplayName()
    {
        // Throws NullPointerException for an unnamed parameter, such as a cast parameter.
        return m_name.toDisplay();    
    }
    
    /**
     * Returns Data type of the function parameter.
     * 
     * @return String. A value present in DataTypeConstants
     */
    public String getDataType()
    {       
        return m_dataTypeAttributes.getDataType();
    }
    
    /**
     * Return Parm Number display string.
     * @return
     */
    public String getDisplayNumber()
    {
        // Zero or negative numbers, such as the default 0, display as blank.
        return ((m_number >  0) ? String.valueOf(m_number) : "");
    }

    /**
     * Retrieves the length of the parameter.
     * 
     * @param environment
     * @return String Length of the parameter.
     */
    public String getDisplayLength(DBEnvironment environment)
    {        
        // Locator parameters show no length because the value is passed by reference.
        return m_bAsLocator ? "" : m_dataTypeAttributes.getDisplayLength(environment);
    }

    /**
     * Retrieves the CCSID of the parameter.
     * 
     * @param environment
     * @return String CCSID of the parameter.
     */
    public String getDisplayCCSID(DBEnvironment environment)
    {       
        return m_dataTypeAttributes.getDisplayCCSID(environment);
    }
    
    /**
     * Check if type is locator.  Display YES/blank
     * @param environment
     * @return
     */
    public String getDisplayAsLocator(DBEnvironment environment)
    {
        return m_bAsLocator ? Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES) : "";
    }
    
    /**
     * Get default value for display.
     * @param env
     * @return
     */
    public String getDisplayDefault(DBEnvironment env)
    {
        String defVal = "";
        if(getDefaultValue() == null)
        {
            // Null means no default; the special values below are matched by exact, case-sensitive
            // text and shown as localized labels.
            defVal = Utils.mri(AcsMriKeys_db.NO_DEFAULT);
        }
        else if(getDefaultValue().trim().equals("NULL"))
        {
            defVal = Utils.mri(AcsMriKeys_db.NULL);
        }
        else if(getDefaultValue().trim().equals("USER"))
        {
            defVal = Utils.mri(AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE);
        }
        else if(getDefaultValue().trim().equals("CURRENT_DATE"))
        {
            defVal = Utils.mri(AcsMriKeys_db.CURRENT_DATE);
        }
        else if(getDefaultValue().trim().equals("CURRENT_TIME"))
        {
            defVal = Utils.mri(AcsMriKeys_db.CURRENT_TIME);
        }
        else if(getDefaultValue().trim().equals("CURRENT_TIMESTAMP"))
        {
            defVal = Utils.mri(AcsMriKeys_db.CURRENT_TIMESTAMP);
        }
        else
        {
            defVal = getDefaultValue();
        }
        return defVal;
    }

    /**
     * Returns the underlying data type of the parameter; especially used to get
     * the corresponding SQL type for displaying in the SPECIFIC NAME column in
     * the the FIRSTPAGE of the routine wizard
     * 
     * @return The underlying data type of the function parameter.
     */
    public String getTypeForDisplaySignature()
    {
        String dispName = "";
        String dataType = getDataType();
        // Only the LOB types, XML and unrecognized types carry the AS LOCATOR suffix; other types
        // ignore the flag.
        String suffix = m_bAsLocator ? " AS LOCATOR" : "";

        if(dataType.equals("INTEGER"))
        {
            // INTEGER is shortened to INT and has no parentheses; the other listed built-in types
            // get an empty "()" placeholder, for example "DECIMAL()".
            dispName = "INT";
        }
        else if(dataType.equals("CHARACTER"))
        {
            dispName = "CHAR" + "()";
        }
        else if(dataType.equals("VARCHAR"))
        {
            dispName = "VARCHAR" + "()";
        }
        else if (dataType.equals("CLOB"))
        {
            dispName = "CLOB" + "()" + suffix;
        }
        else if (dataType.equals("DBCLOB"))
        {
            dispName = "DBCLOB" + "()" + suffix;
        }
        else if (dataType.equals("BLOB"))
        {
            dispName = "BLOB" + "()" + suffix;
        }
        else if(dataType.equals("BINARY"))
        {
            dispName = "BINARY" + "()";
        }
        else if(dataType.equals("VARBINARY"))
        {
            dispName = "VARBINARY" + "()";
        }
        else if(dataType.equals("FLOAT"))
        {
            dispName = "FLOAT" + "()";
        }
        else if(dataType.equals("DECIMAL"))
        {
            dispName = "DECIMAL" + "()";
        }
        else if(dataType.equals("DECFLOAT"))
        {
            dispName = "DECFLOAT" + "()";
        }
        else if(dataType.equals("NUMERIC"))
        {
            dispName = "NUMERIC" + "()";
        }
        else if(dataType.equals("DOUBLE"))
        {
            dispName = "DOUBLE" + "()";
        }
        else if(dataType.equals("GRAPHIC"))
        {
            dispName = "GRAPHIC" + "()";
        }
        else if(dataType.equals("VARGRAPHIC"))
        {
            dispName = "VARGRAPHIC" + "()";
        }
        else if(dataType.equals("DATALINK"))
        {
            dispName = "DATALINK" + "()";
        }
        else if(dataType.equals("XML"))
        {
            dispName = "XML" + "()" + suffix;
        }
        // any other type is shown as it is
        else
        {
            dispName = dataType + suffix;
        }
        return dispName;
    }

    /**
     * Set data type using system catalog info.
     * 
     * @param environment
     * @param dataType - Datatype. Sys catalog returned value.
     * @param dts - Datatype schema.
     * @param dt - Datatype. Sys catalog returned value.
     * @throws NameException
     */
    public void setDataTypeUsingCatalogValues(DBEnvironment environment,
                                              String dataType,
                                              String dts,
                                              String dt)
        throws NameException
    {
        // Maps a catalog data type name to the short SQL name, for example "CHARACTER VARYING"
        // becomes "VARCHAR". Both REAL and DOUBLE PRECISION become FLOAT. A null dataType throws
        // NullPointerException.
        Type typeObject = null;
        SQLIdentifier typeName = null;
        SQLIdentifier typeSchema = null;
        String translatedDataType = null;

        if(dataType.equals(Parameter.SYSPARMS_TYPE.VARCHAR))
        {
            translatedDataType = "VARCHAR";
            typeObject = DbObjectFactory.createType(
                NameFactory.createSQLIdentifier(translatedDataType, NameOrigin.QSYS2_SYSPARMS.DATA_TYPE_NAME),
                NameFactory.convertToSQLIdentifier(NameConstants.QSYS2), "BUILTINTYPE");
        }
        else if(dataType.equals(Parameter.SYSPARMS_TYPE.VARBINARY))
        {
            translatedDataType = "VARBINARY";
            typeObject = DbObjectFactory.createType(
                NameFactory.createSQLIdentifier(translatedDataType, NameOrigin.QSYS2_SYSPARMS.DATA_TYPE_NAME),
                NameFactory.convertToSQLIdentifier(NameConstants.QSYS2), "BUILTINTYPE");
        }
        else if(dataType.equals(Parameter.SYSPARMS_TYPE.REAL) ||
                dataType.equals(Parameter.SYSPARMS_TYPE.DOUBLE))
        {
            translatedDataType = "FLOAT";
            typeObject = DbObjectFactory.createType(
                NameFactory.createSQLIdentifier(translatedDataType, NameOrigin.QSYS2_SYSPARMS.DATA_TYPE_NAME),
                NameFactory.convertToSQLIdentifier(NameConstants.QSYS2), "BUILTINTYPE");
        }
        else if(dataType.equals(Parameter.SYSPARMS_TYPE.VARGRAPHIC))
        {
            translatedDataType = "VARGRAPHIC";
            typeObject = DbObjectFactory.createType(
                NameFactory.createSQLIdentifier(translatedDataType, NameOrigin.QSYS2_SYSPARMS.DATA_TYPE_NAME),
                NameFactory.convertToSQLIdentifier(NameConstants.QSYS2), "BUILTINTYPE");
        }
        else if (dataType.equals(Parameter.SYSPARMS_TYPE.CLOB))
        {
            translatedDataType = "CLOB";
            typeObject = DbObjectFactory.createType(
                NameFactory.createSQLIdentifier(translatedDataType, NameOrigin.QSYS2_SYSPARMS.DATA_TYPE_NAME),
                NameFactory.convertToSQLIdentifier(NameConstants.QSYS2), "BUILTINTYPE");
        }
        else if (dataType.equals(Parameter.SYSPARMS_TYPE.BLOB))
        {
            translatedDataType = "BLOB";
            typeObject = DbObjectFactory.createType(
                NameFactory.createSQLIdentifier(translatedDataType, NameOrigin.QSYS2_SYSPARMS.DATA_TYPE_NAME),
                NameFactory.convertToSQLIdentifier(NameConstants.QSYS2), "BUILTINTYPE");
        }
        else if (dataType.equals(Parameter.SYSPARMS_TYPE.DBCLOB))
        {
            translatedDataType = "DBCLOB";
            typeObject = DbObjectFactory.createType(
                NameFactory.createSQLIdentifier(translatedDataType, NameOrigin.QSYS2_SYSPARMS.DATA_TYPE_NAME),
                NameFactory.convertToSQLIdentifier(NameConstants.QSYS2), "BUILTINTYPE");
        }
        //distinct or array
        else if(dataType.equals("DISTINCT") ||
                dataType.equals("ARRAY"))
        {
            // Only distinct and array types use the separate type name and schema arguments; every
            // other type is built as a built-in type in QSYS2.
            String type = (dataType.equals("ARRAY")) ? "ARRAYTYPE" : "DISTINCTTYPE";

            typeName = NameFactory.createSQLIdentifier(dt, NameOrigin.QSYS2_SYSPARMS.DATA_TYPE_NAME);

            typeSchema = NameFactory.createSQLIdentifier(dts, NameOrigin.QSYS2_SYSPARMS.DATA_TYPE_SCHEMA);
            
            typeObject = DbObjectFactory.createType(typeName, typeSchema, type);
            
            // For user-defined types the stored data type is the qualified display name, not a
            // keyword.
            translatedDataType = NameTools.formatObjectNameForDisplay(typeName, typeSchema, environment);            
        }
        //data type is same as catalog value
        else
        {
            translatedDataType = dataType;
            typeObject = DbObjectFactory.createType(
                NameFactory.createSQLIdentifier(translatedDataType, NameOrigin.QSYS2_SYSPARMS.DATA_TYPE_NAME),
                NameFactory.convertToSQLIdentifier(NameConstants.QSYS2), "BUILTINTYPE");
        }
        
        setTypeObject(typeObject);
        getDataTypeAttributes().setDataType(translatedDataType);
    }

    /**
     * Method to get SQL DDL for the Parameter.
     * 
     * @param environment
     * @param routine
     * @return String containing CREATE SQL DDL.
     */
    public String getDefinitionSQL(DBEnvironment environment, Routine routine)
    {
        StringBuilder outputBuffer = new StringBuilder(250);
        Script DTattrs = null;

        // Only procedure parameters of the regular kind get a mode prefix; m_type must be set
        // beforehand or this throws NullPointerException.
        if(m_type.equals(TYPE.REGULAR) && routine instanceof Procedure)
        {
            outputBuffer.append(m_mode);
        }

        outputBuffer.append(" ");

        // Allow for cast, no parm name
        if(m_name != null)
        {
            outputBuffer.append(m_name.toSqlObjectReference());
            outputBuffer.append(" ");
        }

        if(m_typeObject != null &&
           !m_typeObject.isBuiltInType())
        {
            //qualify the type with its schema unless this is an SQL routine using system naming
            if(m_typeObject.getSchema() != null && 
               !(routine.getBodyType().equals("SQL") && 
                 GlobalDbSettings.getInstance().isSystemNaming()))
            {
                outputBuffer.append(m_typeObject.getSchema().toSqlObjectReference());
                outputBuffer.append(environment.getSeparator());
            }

            outputBuffer.append(m_typeObject.getName().toSqlObjectReference());

            outputBuffer.append(" ");
        }
        else
        {
            String DTScriptOp;

            // For builtin datatypes, get the data type script for a
            // Parameter or Return Data Type based on the type of the parameter.
            if(m_type.equals(Parameter.TYPE.REGULAR))
            {
                DTScriptOp = "PARAMETER";
            }
            else
            {
                DTScriptOp = "FU";
            }

            DTattrs = m_dataTypeAttributes.getScript(environment, DTScriptOp);

            outputBuffer.append(DTattrs.get(0).getStatement());
        }

        //as of v7r2m0, you can have defaults for function parameters
        //also in v7r1m0, you can have parameter defaults for procedures!
        boolean bDefaultOK = (routine instanceof Function && environment.atVRMOrHigher(Constants.V7R2M0)) || 
                             (routine instanceof Procedure && environment.atVRMOrHigher(Constants.V7R1M0));

        if(bDefaultOK &&
           !getMode().equals(Parameter.MODE.OUT) && 
           !(m_typeObject != null && m_typeObject.isArrayType()) &&
           m_defaultValue != null &&
           m_defaultValue.trim().length() > 0)
        {
            outputBuffer.append("DEFAULT ");
            outputBuffer.append(m_defaultValue);
            outputBuffer.append(" ");
        }

        // AS LOCATOR and XML cast types are only specified for external routines.
        if(routine.getBodyType().equals("EXTERNAL") == true)
        {
            // AS LOCATOR takes precedence, so an XML cast type is ignored when the parameter is a
            // locator.
            if(m_bAsLocator == true)
            {
                outputBuffer.append("AS LOCATOR ");
            }
            else if(this.m_asXMLCastType != null)
            {
                outputBuffer.append("AS ");
                
                Script xmlCastTypeAttrs = 
                    m_asXMLCastType.getScript(environment, "PARAMETER_XML_CAST_DATA");
                outputBuffer.append(xmlCastTypeAttrs.get(0).getStatement());
                outputBuffer.append(" ");
                
                String type = m_dataTypeAttributes.getDataType();
                // If the parm is a LOB type, check to see if LOCATOR is used.
                if(type.equals("CLOB") ||
                   type.equals("DBCLOB") ||
                   type.equals("BLOB"))
                {
                    // After the XML cast type, use "LOCATOR" (if needed).
                    outputBuffer.append(m_bXMLCastAsLocator ? "LOCATOR " : "");
                }
            }
        }

        return outputBuffer.toString();
    }

 /**
     * gets the comments for the Parameter if any
     * 
     * @return  comment SQL.
     */
    public String getCommentSQL()
    {
        String commentSQL = null;

        // Unnamed parameters, such as cast parameters, cannot carry a comment.
        if(m_name == null)
        {
            return null;
        }

        if(getComment() != null)
        {
            boolean haveComment;

            // Without a saved original any non-blank comment is emitted; with one, any change,
            // including clearing it to blank, is emitted.
            if(m_clone == null)
            {
                haveComment = getComment().trim().length() > 0;
            }
            else
            {
                haveComment = !getComment().equals(m_clone.getComment());
            }

            if(haveComment)
            {
                StringBuilder sb = new StringBuilder(250);

                String parmObjRef = m_name.toSqlObjectReference();
                String parmComment = getComment();
                // Formats the comment as a literal before it is wrapped in single quotes below.
                parmComment = Utils.formatLiteralValueForCommand(parmComment);

                sb.append(parmObjRef + " "+ "IS "+ "'" + parmComment+ "'" );
                sb.append(" ");

                commentSQL = sb.toString();
            }

        }
        return commentSQL;
    }

    /**
     * Validate the Parameters attributes.
     * 
     * @param environment
     * @return
     * @throws Exception
     */
    public boolean validateAttributes(DBEnvironment environment) throws Exception
    {
        m_dataTypeAttributes.validateAttributes(environment);
        if(m_asXMLCastType != null)
        {
            m_asXMLCastType.validateAttributes(environment);
        }

        return true;
    }

    /**
     * copyAttributes - copy the other Parameter
     * 
     * @param <b>src</b> Parameter Other Parameter
     * @param environment
     */
    private void copyAttributes(Parameter src, DBEnvironment environment)
    {
        setName(src.getName());
        setNumber(src.getNumber());
        setMode(src.getMode());
        setAsLocator(src.isAsLocator());
        setTypeObject(src.getTypeObject());

        // The attributes are deep-copied so that edits to the clone do not change the original;
        // the name and type object are shared.
        m_dataTypeAttributes = src.getDataTypeAttributes().clone(environment);

        setDefaultValue(src.getDefaultValue());
        setComment(src.getComment());
        setAsXMLCastType(src.getAsXMLCastType() == null ? null : src.getAsXMLCastType().clone(environment));
        setXMLCastAsLocator(src.isXMLCastAsLocator());
        setType(src.getType());
    }

    /**
     * Method that creates a another Parameter which is clone of this one.
     * 
     * @param environment
     * @return deep cloned copy of this parameter
     */
    public Parameter createClone(DBEnvironment environment)
    {
        Parameter newparm = new Parameter(m_name);

        newparm.copyAttributes(this, environment);

        return newparm;
    }

    /**
     * Save off the original so we can compare against it.
     * @param environment
     */
    public void saveOriginalAsClone(DBEnvironment environment)
    {
        // The first snapshot is kept; later calls do not overwrite the baseline.
        if(m_clone == null)
            m_clone = createClone(environment);
    }

    /**
     * Dump parameter members to log output
     */
    public void dump()
    {
        AcsLogUtil.logFine("-------------------------------------------------------------------");
        AcsLogUtil.logFine("Name: " + getName());
        AcsLogUtil.logFine("ParmNumber: " + getNumber());
        AcsLogUtil.logFine("Mode: " + getMode());
        AcsLogUtil.logFine("DataType: " + getDataType());
        AcsLogUtil.logFine("Length: " + m_dataTypeAttributes.getLength());
        AcsLogUtil.logFine("NumericPrecision: " +
                           m_dataTypeAttributes.getNumericPrecision());
        AcsLogUtil.logFine("NumericScale: " +
                           m_dataTypeAttributes.getNumericScale());
        AcsLogUtil.logFine("CCSID: " +
                           m_dataTypeAttributes.getCCSID());
        AcsLogUtil.logFine("AsLocator: " + isAsLocator());
        AcsLogUtil.logFine("XMLCastType: " + m_asXMLCastType);
        AcsLogUtil.logFine("XMLCastAsLocator: " + isXMLCastAsLocator());
        AcsLogUtil.logFine("TypeObject: " + getTypeObject());
        AcsLogUtil.logFine("DefaultValue: " + getDefaultValue());
        AcsLogUtil.logFine("Comment: " + getComment());
        AcsLogUtil.logFine("-------------------------------------------------------------------");
    }

}
