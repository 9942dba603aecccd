/*
 * Models one database column for a table editor and turns its attributes into SQL script fragments
 * according to the column's lifecycle state. Attributes arrive through setValueAttributes, the
 * individual setters or copyAttributes. saveBackupClone snapshots the column into m_clone, and
 * getScript in ALTER state compares current values against that snapshot so that only changed
 * clauses cause statements. CREATE emits a full column definition plus heading and label
 * statements, and DROP emits a single drop statement. The generated mode and the generated type
 * are kept in step: setGeneratedType turns a NONE mode into ALWAYS whenever a generated type is
 * set. The ALTER path and buildGeneratedSegment read m_clone, so a snapshot must exist before an
 * ALTER script is requested.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.as400.access.CharConverter;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

/**
 *
 * Object representation of a DB Column. This class retains business logic 
 * relative to DB Column objects such as how to construct a script based on
 * the current state of the object and how to validate its attributes.
*/
public class Column extends DbObject implements DataTypeConstants, DbObject.Scriptable {

    /**
     * Maximum number of characters allowed in column headings
     */
    public static final int MAX_COLUMN_HEADING_LENGTH = 20;

    /**
     * Kind of value the database produces for the column. NONE marks an ordinary column whose
     * m_defaultOrGeneratedValue is a default rather than a generation expression; isValueGenerated
     * tests against NONE. SPECIAL_REGISTER and GLOBAL_VARIABLE take their expression text from
     * m_defaultOrGeneratedValue.
     */
    public enum GENERATED_TYPE { 
        IDENTITY, 
        ROWID, 
        ROW_CHANGE, 
        ROW_BEGIN, 
        ROW_END, 
        TRANSACTION_START_ID,
        DATA_CHANGE_OPERATION,
        SPECIAL_REGISTER,
        GLOBAL_VARIABLE,
        NONE
    }

    /**
     * Generation mode; each constant carries the SQL keyword text that buildGeneratedSegment
     * writes after GENERATED, and NONE carries null.
     */
    public enum DB_GENERATED {
        ALWAYS ("ALWAYS"),      // Always_generated
        BY_DEFAULT ("BY DEFAULT"),// By_default_generated 
        NONE (null);             // non generated columns
        
        /**
         * SQL keyword text for the mode, or null for NONE; toString and getDBGenerated both rely
         * on NONE being the only null.
         */
        private String m_value;
    
        private DB_GENERATED(String value)
        {
            m_value = value;
        }
        
        public String getValue()
        {
            return m_value;
        }

        /**
         * Return the DB_GENERATED associated with a string.
         * 
         */            
        public static DB_GENERATED getDBGenerated(String dbGenerated)
        {
            // A null string is mapped straight to NONE, so no trim is attempted on it.
            if(dbGenerated == null)
            {
                return NONE;        
            }
            else
            {
                // Matching trims and ignores case, so " by default " yields BY_DEFAULT. Any other
                // text, including an empty string or "NONE", falls through to NONE.
                if(dbGenerated.trim().equalsIgnoreCase(ALWAYS.getValue()))
                {
                    return ALWAYS;
                }
                else if(dbGenerated.trim().equalsIgnoreCase(BY_DEFAULT.getValue()))
                {
                    return BY_DEFAULT;
                }
                else
                {
                    return NONE;
                }
            }
        }
        
              
        /**
         * Return the display name of the DBGenerated. This is for UI display.
         * 
         */            
        public String getDisplayDBGenerated(DBEnvironment env)
        {
            // Localized text for the two real modes; NONE shows as an empty string rather than a
            // "none" label.
            switch(this)
            {
                case ALWAYS : return Utils.mri(AcsMriKeys_db.ALWAYS);
                case BY_DEFAULT : return Utils.mri(AcsMriKeys_db.BY_DEFAULT);
                default : return "";    
            }
        }
        
        @Override
        public String toString()
        {
            // NONE prints as an empty string instead of "null", so string concatenation with a
            // NONE mode never inserts the word null.
            if(m_value == null)
            {
                return "";
            }
            return m_value;
        }
        
    };
        
    /**
     * Snapshot taken by saveBackupClone. The ALTER branch of getScript and buildGeneratedSegment
     * compare against it, and it stays null until saved and again after resetBackupClone.
     */
    private Column            m_clone                     = null;
    
    /**
     * New columns start in CREATE, which is the only state in which initializeAttributes does
     * anything; getScript chooses its branch from this value.
     */
    private DbObject.State    m_state                     = DbObject.State.CREATE;
    
    // DataTypeAttributes Object which holds all data type related information
    private DataTypeAttributes m_dataTypeAttributes              = new DataTypeAttributes();
    
    // Attributes for a New column if it is ALWAYS or BY_DEFAULT Generated.
    private SequenceIdentityAttributes m_identityAttributes      = new SequenceIdentityAttributes("COLUMN");
    
    // Position of the column in the table or view.
    private int               m_columnNumber              = 0;
    
    // "ALWAYS" or "BY DEFAULT"
    private DB_GENERATED      m_dbGenerated              = DB_GENERATED.NONE; 
    // ROWID, IDENTITY, ROW_CHANGE, ROW_BEGIN, ROW_END, TRANSACTION_START_ID, etc. 
    private GENERATED_TYPE    m_generatedType             = GENERATED_TYPE.NONE;
    // Default value of the column.
    private String            m_defaultOrGeneratedValue   = null; 
    // Is null allowed in the column.
    private boolean           m_bNullable                 = true;
    // Is the column implicitly hidden?
    private boolean           m_bImplicitlyHidden         = false;
    
    // If this is a column defined on a UDT.
    private SQLIdentifier     m_udtSchema                 = null;
    /**
     * Together with m_udtSchema this decides isBasedOnUDT, which needs both parts to be non-null.
     */
    private SQLIdentifier     m_udtName                   = null;
    
    // Datalink specific attributes.
    private boolean           m_bDatalinkFileControl      = false;
    /**
     * Read by buildDatalinkSegment, and only when m_bDatalinkFileControl is set; without file
     * control the read, write and unlink flags have no effect on the script.
     */
    private boolean           m_bDatalinkAllowRead        = false;
    private boolean           m_bDatalinkAllowWrite       = false;
    /**
     * Only written to the script when writes are blocked, choosing between ON UNLINK DELETE and ON
     * UNLINK RESTORE.
     */
    private boolean           m_bDatalinkDeleteOnUnlink   = false;
    
    // Field procedure
    private boolean           m_bImplementsFieldProcedure = false;
    /**
     * getScript dereferences this and the program without a null check whenever the field
     * procedure flag is set, the column is not generated and the environment is at V7R1M0 or
     * higher, so both must be set in that case.
     */
    private SystemIdentifier  m_fieldProcedureSchema      = null;
    private SystemIdentifier  m_fieldProcedureProgram     = null;
    /**
     * Null or empty means the parenthesized parameter list is left out of the FIELDPROC clause.
     */
    private String            m_fieldProcedureParameterList = null;
    
    // Column headings.
    private String            m_columnHeading1            = null;
    /**
     * All three headings start as null until a setter or initializeAttributes runs; the setters
     * map null to "". getScript's CREATE branch adds up their lengths and compareColumnHeadings
     * trims them, so they need to be set before either is used.
     */
    private String            m_columnHeading2            = null;
    private String            m_columnHeading3            = null;
    
    /**
     * Every name and schema starts null; m_type is fixed to "COLUMN" whichever constructor is
     * used.
     */
    public Column()
    {
       super(null, null, null, null);
       this.m_type = "COLUMN"; //$NON-NLS-1$
    }
    
    /**
     * Only the SQL name and the system name are supplied; both schemas start null.
     */
    public Column(SQLIdentifier name, SystemIdentifier systemName)
    {
       super(name,null,systemName,null);
       this.m_type = "COLUMN"; //$NON-NLS-1$
    }
    
    
    /**
     * This method does not apply to a column
     */
    @Override
    public void retrieveData(DBEnvironment env) throws Exception 
    {
        // Column data is never fetched here; it reaches the object through setValueAttributes, the
        // setters or copyAttributes.
        AcsLogUtil.logFine("The retrieveData method does not apply for this object type: " + this.m_type); //$NON-NLS-1$
    }
    
    @Override
    public void setType(String type)
    {
        // The argument is ignored, so the type of a column always stays "COLUMN".
        m_type = "COLUMN"; //$NON-NLS-1$
    }

    @Override
    public String getDisplayType()
    {    
        return Utils.mri(AcsMriKeys_db.COLUMN) ;
    }

    /**
     * Set the state of this objects life cycle. Same as <code>DbObject</code>.
     * 
     * @param state
     */
    public void setState(DbObject.State state)
    {
        // Besides choosing the getScript branch, the state changes buildGeneratedSegment: ALTER
        // prefixes NOT NULL with SET and passes the snapshot's identity attributes, while the ROW
        // CHANGE clause is only written in CREATE.
        m_state = state;
    }

    /**
     * Return the state of this objects life cycle. Same as <code>DbObject</code>.
     * 
     */        
    public DbObject.State getState()
    {
        return m_state;
    }

    
    /**
     * Initialize all column attributes to their default state. Assumes 
     * object state is CREATE, if it is anything else return.
     * 
     */            
    public void initializeAttributes()
    {   
        // In any state other than CREATE the method logs and returns without touching a single
        // attribute, so an existing column cannot be reset by mistake.
        if(getState() != DbObject.State.CREATE)
        {
            AcsLogUtil.logFine("The DbuColumn object must be in CREATE_STATE in order to initialize it's attributes"); //$NON-NLS-1$
            return;
        }

        // The data type and identity sub-objects are reset in place rather than replaced.
        m_dataTypeAttributes.initializeAttributes();
        m_identityAttributes.initializeAttributes();
        
        // Set default attributes empty and boolean attributes to false.
        setDBGenerated(DB_GENERATED.NONE);
        // The mode has just been set to NONE and the type here is NONE, so setGeneratedType's
        // promotion to ALWAYS does not fire; calling these two in the other order would give the
        // same result only because both are NONE.
        setGeneratedType(GENERATED_TYPE.NONE);
        // An empty default is what getDisplayDefault shows as the data type default.
        setDefaultOrGeneratedValue("");
        setNullable(true); 
        setImplicitlyHidden(false);
        setUDTName(null); 
        setUDTSchema(null); 
        setDatalinkFileControl(false); 
        setDatalinkAllowRead(false);   
        setDatalinkAllowWrite(false);
        setDatalinkDeleteOnUnlink(false);   
        setImplementsFieldProcedure(false);
        setFieldProcedureSchema(null);
        setFieldProcedureProgram(null);
        // Reset to "" rather than null, so the FIELDPROC clause and the comparison both see an
        // empty list.
        setFieldProcedureParameterList("");
        setColumnHeading1("");
        setColumnHeading2("");
        setColumnHeading3("");
        // With empty text, getScript in CREATE adds no label statement.
        setText("");
        setColumnNumber(0);
    }
    
    /**
     * Return the column's datatype attributes object.
     * 
     */            
    public DataTypeAttributes getDataTypeAttributes()
    {
        return m_dataTypeAttributes;
    }

    /**
     * Return the column's identity attributes object.
     * 
     */            
    public SequenceIdentityAttributes getIdentityAttributes()
    {
        return m_identityAttributes;
    }

    /** 
     * Set the column value attributes.
     *
     * @param iSeriesAttribute  The character iSeries code of the generated column's 
     * properties. This attribute specifies how the column's value was generated.
     * @param defaultOrGeneratedValue  Same as <code>setDefaultOrGeneratedValue</code>
     * @param bNullable  Same as <code>setNullable</code>
     */

    public void setValueAttributes(
        char       iSeriesAttribute
    , String    defaultOrGeneratedValue
    , boolean   bNullable
    )
    {
        // Translates the single-character system code for a generated column into a mode and a
        // type. Codes are case-sensitive: 'A' is ROWID while 'a' is SPECIAL_REGISTER.
        DB_GENERATED temp_dbgenerated = DB_GENERATED.NONE;
        GENERATED_TYPE temp_generated_type;
        // Map the iSeries code to the generated mode and generated type.
        switch(iSeriesAttribute)
        {
            // Identity is the only kind besides ROWID and ROW_CHANGE with both modes: 'I' gives
            // GENERATED ALWAYS identity, 'J' gives GENERATED BY DEFAULT identity.
            case 'I' : temp_dbgenerated = DB_GENERATED.ALWAYS;                temp_generated_type = GENERATED_TYPE.IDENTITY; break;
            case 'J' : temp_dbgenerated = DB_GENERATED.BY_DEFAULT;             temp_generated_type = GENERATED_TYPE.IDENTITY; break;

            // The three expression kinds (global variable, special register, data change
            // operation) are always ALWAYS; isGeneratedExpression groups them.
            case 'c' : temp_dbgenerated = DB_GENERATED.ALWAYS;                temp_generated_type = GENERATED_TYPE.GLOBAL_VARIABLE; break;
            
            case 'a' : temp_dbgenerated = DB_GENERATED.ALWAYS;                temp_generated_type = GENERATED_TYPE.SPECIAL_REGISTER; break; 
            
            case 'd' : temp_dbgenerated = DB_GENERATED.ALWAYS;                temp_generated_type = GENERATED_TYPE.DATA_CHANGE_OPERATION; break;
                
            case 'A' : temp_dbgenerated = DB_GENERATED.ALWAYS;                temp_generated_type = GENERATED_TYPE.ROWID; break;
            case 'D' : temp_dbgenerated = DB_GENERATED.BY_DEFAULT;             temp_generated_type = GENERATED_TYPE.ROWID; break;

            case 'E' : temp_dbgenerated = DB_GENERATED.ALWAYS;                temp_generated_type = GENERATED_TYPE.ROW_CHANGE; break;
            case 'F' : temp_dbgenerated = DB_GENERATED.BY_DEFAULT;             temp_generated_type = GENERATED_TYPE.ROW_CHANGE; break;

            // The temporal kinds, row begin, row end and transaction start ID, exist only as
            // ALWAYS.
            case 'Q' : temp_dbgenerated = DB_GENERATED.ALWAYS;                temp_generated_type = GENERATED_TYPE.ROW_BEGIN; break;
            case 'R' : temp_dbgenerated = DB_GENERATED.ALWAYS;                temp_generated_type = GENERATED_TYPE.ROW_END; break;
            case 'X' : temp_dbgenerated = DB_GENERATED.ALWAYS;                temp_generated_type = GENERATED_TYPE.TRANSACTION_START_ID; break;

            // Any other character, including a blank, marks an ordinary non-generated column.
            default  : temp_dbgenerated = DB_GENERATED.NONE;                  temp_generated_type = GENERATED_TYPE.NONE; break;
        }
        
        // Fields are assigned directly instead of through the setters, so the value is stored
        // exactly as given, without the trimming or null-to-empty mapping of
        // setDefaultOrGeneratedValue and without the mode promotion of setGeneratedType.
        m_dbGenerated = temp_dbgenerated;
        m_generatedType = temp_generated_type;
        m_defaultOrGeneratedValue = defaultOrGeneratedValue;
        m_bNullable = bNullable;
    }

        
    
    /**
     * Set the type of database generated value for this column. For the constants and
     * modes see DB_GENERATED.
     * 
     * @param dbGenerated  String form of one of the <code>DB_GENERATED</code>.
     */                
    public void setDBGenerated(String dbGenerated)
    {
        // Parsed through DB_GENERATED.getDBGenerated, so null or unrecognized text stores NONE;
        // e.g. "ALWAYS " stores ALWAYS.
        m_dbGenerated = DB_GENERATED.getDBGenerated(dbGenerated);
    }

    /**
     * Set the mode of database generated value for this column. A null value
     * is treated as DB_GENERATED.NONE.
     * 
     */            
    public void setDBGenerated(DB_GENERATED dbGenerated)
    {
        m_dbGenerated = (dbGenerated == null) ? DB_GENERATED.NONE : dbGenerated;
    }

    
    /**
     * Return the mode of database generated value for this column. The constants and
     * modes see DB_GENERATED.
     * 
     */            
    public DB_GENERATED getDBGenerated()
    {
        return m_dbGenerated;
    }

    public boolean isDBGenerated()
    {
        // Looks only at the mode; the generated type is checked separately by isValueGenerated.
        return !DB_GENERATED.NONE.equals(m_dbGenerated);
    }

    /**
     * Set the type of generated value for this column. A generated column
     * without a generated mode becomes ALWAYS generated.
     * 
     * @param generatedType  One of the <code>GENERATED_TYPE</code>.
     */        
    public void setGeneratedType(GENERATED_TYPE generatedType)
    {
        // A null type is stored as NONE, so m_generatedType is never null when set through here.
        m_generatedType = (generatedType == null) ? GENERATED_TYPE.NONE : generatedType;  
        // A generated type cannot sit beside a NONE mode: setting ROW_BEGIN while the mode is NONE
        // makes the mode ALWAYS, whereas an existing BY_DEFAULT mode is kept. Setting the type
        // back to NONE leaves the mode unchanged.
        if ( isValueGenerated() && (m_dbGenerated == DB_GENERATED.NONE) )
        {
            m_dbGenerated = DB_GENERATED.ALWAYS;
        }
    }


    /**
     * Return the type of generated value for this column. One of the <code>GENERATED_TYPE</code>.
     * 
     */                
    public GENERATED_TYPE getGeneratedType()
    {
        return m_generatedType;
    }

    public boolean isValueGenerated()
    {
        // getScript and getDisplayDefault use this, not the mode, to decide whether the column is
        // generated.
        return !GENERATED_TYPE.NONE.equals(getGeneratedType());
    }

    public boolean isIdentity()
    {
        return GENERATED_TYPE.IDENTITY.equals(getGeneratedType());
    }

    public boolean isRowID()
    {
        // True either from the data type text (an exact, case-sensitive match on "ROWID") or from
        // a ROWID generated type, so a ROWID column with no generated code still counts.
        return (getDataType().equals("ROWID") || GENERATED_TYPE.ROWID.equals(getGeneratedType()));
    }

    public boolean isRowChangeTimestamp()
    {
        return GENERATED_TYPE.ROW_CHANGE.equals(getGeneratedType());
    }

    public boolean isRowBeginTimestamp()
    {
        return GENERATED_TYPE.ROW_BEGIN.equals(getGeneratedType());
    }

    public boolean isRowEndTimestamp()
    {
        return GENERATED_TYPE.ROW_END.equals(getGeneratedType());
    }

    public boolean isTransactionStartIDTimestamp()
    {
        return GENERATED_TYPE.TRANSACTION_START_ID.equals(getGeneratedType());
    }

    public boolean isGeneratedExpression()
    {
        // These three kinds are the ones written as AS (...) in buildGeneratedSegment.
        return GENERATED_TYPE.DATA_CHANGE_OPERATION.equals(getGeneratedType()) ||
               GENERATED_TYPE.GLOBAL_VARIABLE.equals(getGeneratedType()) ||
               GENERATED_TYPE.SPECIAL_REGISTER.equals(getGeneratedType());
    }

    /**
     * Set the default or generated value for this column. 
     * 
     * @param defaultOrGeneratedValue New default or Generated value.
     */                
    public void setDefaultOrGeneratedValue(String defaultOrGeneratedValue)
    {
        // Trimming lets getDisplayDefault's exact comparisons work: "  CURRENT_DATE " is stored as
        // "CURRENT_DATE"; null becomes "" and therefore means the data type default.
        m_defaultOrGeneratedValue = (defaultOrGeneratedValue == null) ? "" : defaultOrGeneratedValue.trim();
    }
    
    /** 
     * Return the default or generated value for this column.
     *
     * @return  Default or generated value for this column as a string.
     */
    public String getDefaultOrGeneratedValue()
    {
        return m_defaultOrGeneratedValue;
    }
        
    /**
     * Set whether this column is nullable or not.
     * 
     * @param bNullable  <code>true</code> of <code>false</code>.
     */                
    public void setNullable(boolean bNullable)
    {
        m_bNullable = bNullable;
    }

    /**
     * Determine whether this column is nullable. 
     * 
     */                
    public boolean isNullable()
    {
        return m_bNullable;
    }
    
    /**
     * Set the column number for this column.
     * 
     * @param columnNumber  Integer value representing the position of the column in the table.
     */                
    public void setColumnNumber(int columnNumber)
    {
        m_columnNumber = columnNumber;
    }

    /**
     * Return the column number for this column.
     * 
     */        
    public int getColumnNumber()
    {
        return m_columnNumber;
    }

    public void setColumnHeading1(String heading1)
    {
        // Null is stored as "" so the length sum in getScript and the trailing-blank comparison
        // never meet null.
        m_columnHeading1 = (heading1 == null) ? "" : heading1;
    }

    public String getColumnHeading1()
    {
        return m_columnHeading1;
    }

    public void setColumnHeading2(String heading2)
    {
        m_columnHeading2 = (heading2 == null) ? "" : heading2;
    }

    public String getColumnHeading2()
    {
        return m_columnHeading2;
    }

    public void setColumnHeading3(String heading3)
    {
        m_columnHeading3 = (heading3 == null) ? "" : heading3;
    }

    public String getColumnHeading3()
    {
        return m_columnHeading3;
    }
    
    public void setUDTSchema(SQLIdentifier udtSchema)
    {
        m_udtSchema = udtSchema;
    }

    public SQLIdentifier getUDTSchema()
    {
        return m_udtSchema;
    }
    
    public void setUDTName(SQLIdentifier udtName)
    {
        m_udtName = udtName;
    }
    
    public SQLIdentifier getUDTName()
    {
        return m_udtName;
    }

    /**
     * Both the name and the schema must be present; the environment is not consulted.
     */
    public boolean isBasedOnUDT(DBEnvironment env)
    {
        // If both m_udtName and m_udtSchema are specified, the column is
        // based on a UDT.
        return (m_udtName != null && m_udtSchema != null);
    }

    public void setImplicitlyHidden(boolean bImplicitlyHidden)
    {
        m_bImplicitlyHidden = bImplicitlyHidden;
    }
    
    public boolean isImplicitlyHidden()
    {
        return m_bImplicitlyHidden;
    }

    public void setDatalinkFileControl(boolean bDatalinkDefinition)
    {
        m_bDatalinkFileControl = bDatalinkDefinition;
    }

    public boolean isDatalinkFileControl()
    {
        return m_bDatalinkFileControl;
    }

    public void setDatalinkAllowRead(boolean bDatalinkAllowRead)
    {
        m_bDatalinkAllowRead = bDatalinkAllowRead;
    }

    public boolean isDatalinkAllowRead()
    {
        return m_bDatalinkAllowRead;
    }
    
    public void setDatalinkAllowWrite(boolean bDatalinkAllowWrite)
    {
        m_bDatalinkAllowWrite = bDatalinkAllowWrite;
    }

    public boolean isDatalinkAllowWrite()
    {
        return m_bDatalinkAllowWrite;
    }
    
    public void setDatalinkDeleteOnUnlink(boolean bDatalinkDeleteOnUnlink)
    {
        m_bDatalinkDeleteOnUnlink = bDatalinkDeleteOnUnlink;
    }

    public boolean isDatalinkDeleteOnUnlink()
    {
        return m_bDatalinkDeleteOnUnlink;
    }

    public void setImplementsFieldProcedure(boolean bImplementsFieldProcedure)
    {
        // The script emits FIELDPROC only when this flag is set and the column is not generated.
        m_bImplementsFieldProcedure = bImplementsFieldProcedure;
    }

    public boolean implementsFieldProcedure()
    {
        return m_bImplementsFieldProcedure;
    }

    public SystemIdentifier getFieldProcedureSchema()
    {
        return m_fieldProcedureSchema;
    }

    public void setFieldProcedureSchema(SystemIdentifier schema)
    {
        m_fieldProcedureSchema = schema;
    }

    public SystemIdentifier getFieldProcedureProgram()
    {
        return m_fieldProcedureProgram;
    }

    public void setFieldProcedureProgram(SystemIdentifier program)
    {
        m_fieldProcedureProgram = program;
    }

    public String getFieldProcedureParameterList()
    {
        return m_fieldProcedureParameterList;
    }
    
    public void setFieldProcedureParameterList(String parms)
    {
        // Stored as given, so null and "" are both possible; compareFieldProcedureAttributes
        // treats null as equal only to null, so null and "" compare unequal.
        m_fieldProcedureParameterList = parms;
    }
    
    /**
     * Return the column's data type as a String.
     * 
     */            
    public String getDataType()
    {
        // Delegates to the data type attributes; several checks here (isRowID, getDisplayAllocate,
        // the DATALINK test in getScript and compare) call equals on the result, so it is expected
        // to be non-null.
        return m_dataTypeAttributes.getDataType();
    }
    
    /**
     * Return the column's length as a String. 
     * 
     */    
    public String getDisplayLength(DBEnvironment env)
    {
        return m_dataTypeAttributes.getDisplayLength(env);
    }
    
    /**
     * Return the column's CCSID as a String.
     * 
     */    
    public String getDisplayCCSID(DBEnvironment env)
    {
        return m_dataTypeAttributes.getDisplayCCSID(env);
    }

    
    /**
     * Return the column's Allocate as a String. 
     * 
     */    
    public String getDisplayAllocate()
    {
        // Allocate only has a meaning for varying-length and LOB types, so other types show an
        // empty string.
        String outString = "";
    
        String dataType = getDataType();
        if (dataType.equals("VARBINARY") ||
            dataType.equals("VARCHAR") ||
            dataType.equals("VARGRAPHIC") ||
            dataType.equals("DATALINK") ||
            dataType.equals("BLOB") ||
            dataType.equals("CLOB") ||
            dataType.equals("DBCLOB") ||
            dataType.equals("XML"))
        {
            // E.g. a VARCHAR column with an allocate of 10 shows "10", while an INTEGER column
            // shows "".
            outString = String.valueOf(m_dataTypeAttributes.getAllocate());
        }
        return outString;
    }
    
    public String getDisplayDBGenerated(DBEnvironment env)
    {
        // The setters never store null, so this guard only matters if the field was assigned
        // elsewhere.
        return (m_dbGenerated == null) ? "" : m_dbGenerated.getDisplayDBGenerated(env);
    }

    public String getDisplayGeneratedValue(DBEnvironment env)
    {
        // Shows a localized name for the generated kind, except for special registers and global
        // variables, where the stored expression text itself is shown.
        switch (m_generatedType)
        {
            case IDENTITY:            { return Utils.mri(AcsMriKeys_db.IDENTITY); }
            case ROWID:               { return Utils.mri(AcsMriKeys_db.ROW_ID); }
            case ROW_CHANGE:          { return Utils.mri(AcsMriKeys_db.ROW_CHANGE); }
            case ROW_BEGIN:           { return Utils.mri(AcsMriKeys_db.TEMPORAL_ROW_BEGIN); }
            case ROW_END:             { return Utils.mri(AcsMriKeys_db.TEMPORAL_ROW_END); }
            case TRANSACTION_START_ID: { return Utils.mri(AcsMriKeys_db.TEMPORAL_TRANSACTION_START_ID); }
            case DATA_CHANGE_OPERATION:{ return Utils.mri(AcsMriKeys_db.DATA_CHANGE_OPERATION); }
            case SPECIAL_REGISTER:    { return m_defaultOrGeneratedValue; }
            case GLOBAL_VARIABLE:     { return m_defaultOrGeneratedValue; }
            case NONE:                { return Utils.mri(AcsMriKeys_db.NONE); }
            default:                  { return ""; }
        }
    }

    
    /**
     * Return the default value of this column as a string.
     * 
     */
    public String getDisplayDefault(DBEnvironment env)
    {
        // A generated column has no default to show, so the result is empty for it.
        if (isValueGenerated() == true)
        {
            return "";
        }
        else if (getDefaultOrGeneratedValue().equals(""))
        {
            return Utils.mri(AcsMriKeys_db.DATA_TYPE_DEFAULT);
        }
        else if (getDefaultOrGeneratedValue().equals("NULL") ||
            getDefaultOrGeneratedValue().equals("*NULL"))
        {
            return Utils.mri(AcsMriKeys_db.NULL);
        }
        else if (getDefaultOrGeneratedValue().equals("USER"))
        {
            return Utils.mri(AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE);
        }
        
        else if (getDefaultOrGeneratedValue().equals("CURRENT_DATE"))
        {
            return Utils.mri(AcsMriKeys_db.CURRENT_DATE);
        }
        else if (getDefaultOrGeneratedValue().equals("CURRENT_TIME"))
        {
            return Utils.mri(AcsMriKeys_db.CURRENT_TIME);
        }
        else if (getDefaultOrGeneratedValue().equals("CURRENT_TIMESTAMP"))
        {
            return Utils.mri(AcsMriKeys_db.CURRENT_TIMESTAMP);
        }
        else
        {
            // Any other value, e.g. the literal 'ABC' or 0, is shown exactly as stored.
            return getDefaultOrGeneratedValue();    
        }
    }

    /**
     * Return the script for this column based on the state this object is in.
     * <ul>
     * <li>For CREATE the script contains the column definition followed by column heading and label statements.
     * <li>For ALTER it may contain an alter column statement, column heading and label statements.
     * <li>For DROP it contains a drop column statement.
     * </ul>
     * For any other state, or on error, null is returned.
     * 
     */            
    @Override
    public Script getScript(DBEnvironment env)
    {
        // Stays null for states other than CREATE, ALTER and DROP.
        Script script = null;
        
        try 
        {
            String columnName;
            ScriptOperation op;
            StringBuilder sb;

            // m_name must be set; a failure here is caught below, logged, and leaves script null.
            columnName = m_name.toSqlObjectReference();
            String pluginColumnMsg = getDisplayName();

            switch(getState())
            {          
                case DROP:
                { 
                    // A drop needs only the column name, so no other attribute is read.
                    script = new Script(); 
                    
                    // Drop actions.
                    op = new ScriptOperation(3003, 0, "DROP COLUMN " + columnName, false, Utils.mri(AcsMriKeys_db.DELETING_OBJECT, pluginColumnMsg, getDisplayType()), env); //$NON-NLS-1$
                    script.add(op);
        
                    break;
                }        
            
                case CREATE:
                { 
                    // CREATE builds one column definition in sb: name, optional FOR clause, data
                    // type, generation or default and null, datalink options, hidden setting and
                    // field procedure, in that order.
                    script = new Script();
                    sb = new StringBuilder(250);

                    // Add the script for adding a new column.

                    // Add the common column properties.
                    
                    sb.append(columnName).append(" ");
                    // A FOR clause is written only when a real system name differs from the SQL
                    // name; a system-generated name is left to the database. m_systemName is
                    // dereferenced, so it must not be null.
                    if (!(m_systemName instanceof SystemGeneratedIdentifier) && !m_systemName.equals(m_name))
                    {
                        sb.append("FOR ").append(m_systemName.toSqlObjectReference()).append(" "); //$NON-NLS-1$
                    }
                    // The data type text is the statement of the first operation in the data type
                    // attributes' own script.
                    sb.append( m_dataTypeAttributes.getScript(env, m_type).get(0).getStatement());
                    
                    // Generated or default and null attributes.
                    if(isValueGenerated())
                    {
                        // Generated columns take their nullability from buildGeneratedSegment, so
                        // neither DEFAULT nor the plain NOT NULL below is written for them.
                        sb.append(buildGeneratedSegment(env));
                    }
                    else
                    {
                        // The default is compared with the localized no-default text and otherwise
                        // inserted verbatim, so a stored value must already be a valid SQL
                        // literal, keyword or expression.
                        if(getDefaultOrGeneratedValue().equals(Utils.mri(AcsMriKeys_db.NO_DEFAULT)) == false)
                        {
                            sb.append("DEFAULT ").append(getDefaultOrGeneratedValue()).append(" "); //$NON-NLS-1$
                        }
                        
                        if(m_bNullable == false)
                        {
                            sb.append("NOT NULL ");  //$NON-NLS-1$
                        }
                    }

                    // Datalink
                     if(getDataType().equals("DATALINK"))
                     {
                         // Datalink options are written only for the DATALINK data type, whatever
                         // the datalink flags say.
                         sb.append(buildDatalinkSegment());
                     }
                    
                     // Implicitly hidden
                     sb.append( isImplicitlyHidden() ? "IMPLICITLY HIDDEN " : "NOT HIDDEN ");
                     
                     // Field procedure
                     if (env.atVRMOrHigher(Constants.V7R1M0) && implementsFieldProcedure()  && !isValueGenerated())
                     {
                         // E.g. schema S and program P with parameter list 1 give FIELDPROC
                         // S<separator>P (1) , where the separator comes from the environment's
                         // naming.
                         sb.append("FIELDPROC ");
                         sb.append(getFieldProcedureSchema().toSqlObjectReference());
                         sb.append(env.getSeparator());
                         sb.append(getFieldProcedureProgram().toSqlObjectReference());
                         sb.append(" ");
                         if (m_fieldProcedureParameterList != null && m_fieldProcedureParameterList.length() > 0)
                         {
                             sb.append("(");
                             sb.append(m_fieldProcedureParameterList);
                             sb.append(") ");
                         }
                     }
                     // add the alter table statement to the script.
                     op = new ScriptOperation(3006, 0, sb.toString(), false, Utils.mri(AcsMriKeys_db.CREATING_OBJECT, pluginColumnMsg, getDisplayType()), env); //$NON-NLS-1$
                     // The whole definition becomes a single operation; headings and label follow
                     // as separate operations.
                     script.add(op);
         
                     // Headings and description.
                     if((getColumnHeading1().length() + getColumnHeading2().length() + getColumnHeading3().length()) > 0)
                     {
                         // A heading statement is added if any of the three headings is non-empty,
                         // e.g. only the second heading set still produces one statement with all
                         // three padded slots.
                         addColumnHeadingClause(columnName, pluginColumnMsg, script, env);
                     }
                     
                     // Label 
                     if(getText().length() > 0)
                     {
                         addColumnLabelClause(columnName, pluginColumnMsg, script, env);
                     }

                    break;
                }
                
                
                // Alter column
                case ALTER:
                { 
                    // ALTER needs m_clone; a missing snapshot raises an exception that is caught
                    // and logged below. One statement is assembled with every clause, but it is
                    // added only if a compared attribute differs from the snapshot.
                    script = new Script(); 
                    sb = new StringBuilder(250);
         
                    // The statement always restates SET DATA TYPE with the full current type, even
                    // when only, say, the hidden setting changed.
                    sb.append("ALTER COLUMN ").append(columnName).append(" SET DATA TYPE ");    

                    boolean bAlterColumn = false;

                    // Add required properties.
                    /*-------------------------*/
                    if(compareDataTypeAttributes(m_clone) == false)
                    {
                        // A data type difference alone is enough to emit the statement.
                        bAlterColumn = true;
                    }
                    sb.append(m_dataTypeAttributes.getScript(env, m_type).get(0).getStatement());
                    
                    /*------------------------------*/
                    /* Generated or default values  */ 
                    /*------------------------------*/
                    if(isValueGenerated())
                    {
                        // For a generated column, any change in mode, type, expression or
                        // nullability counts, and identity options are compared only when the
                        // column is an identity column.
                        if(getDBGenerated().equals(m_clone.getDBGenerated()) == false          ||
                           getGeneratedType().equals(m_clone.getGeneratedType()) == false ||
                           getDefaultOrGeneratedValue().equals(m_clone.getDefaultOrGeneratedValue()) == false ||
                           isNullable() != m_clone.isNullable() ||
                         (isIdentity() && m_identityAttributes.compare( m_clone.getIdentityAttributes()) == false))
                        {
                            bAlterColumn = true;
                        }
                        sb.append(buildGeneratedSegment(env));
                    }
                    else
                    {
                        // The column was generated in the snapshot but no longer is, so the old
                        // generation is dropped with the clause matching the previous kind.
                        if(m_clone.isValueGenerated())
                        {
                            if(GENERATED_TYPE.IDENTITY.equals(m_clone.getGeneratedType()))
                            {
                                sb.append("DROP IDENTITY ");
                            }
                            else if(GENERATED_TYPE.ROW_CHANGE.equals(m_clone.getGeneratedType()))
                            {
                                sb.append("DROP ROW CHANGE TIMESTAMP ");
                            }
                            else if(!GENERATED_TYPE.ROWID.equals(m_clone.getGeneratedType()))
                            {
                                // No need to drop the generated attribute unless the
                                // generated type is something other than RowId.
                                sb.append("DROP GENERATED ");
                            }

                            bAlterColumn = true;

                            // After dropping generation, a default is written only if it differs
                            // from the snapshot value and is not the localized no-default text.
                            if((getDefaultOrGeneratedValue().equals(m_clone.getDefaultOrGeneratedValue()) == false) &&
                            (getDefaultOrGeneratedValue().equals(Utils.mri(AcsMriKeys_db.NO_DEFAULT)) == false))
                            {
                                sb.append("DEFAULT ").append(getDefaultOrGeneratedValue()).append(" "); //$NON-NLS-1$
                            }
                        }
                        else
                        {
                            // Check default values.
                            if(getDefaultOrGeneratedValue().equals(m_clone.getDefaultOrGeneratedValue()) == false)
                            {
                                bAlterColumn = true;
                            }
                            // Moving to no default from a real default writes DROP DEFAULT.
                            // Otherwise a current default is restated even when unchanged; it
                            // reaches the script only if some difference set bAlterColumn.
                            if(getDefaultOrGeneratedValue().equals(Utils.mri(AcsMriKeys_db.NO_DEFAULT)) &&
                                m_clone.getDefaultOrGeneratedValue().equals(Utils.mri(AcsMriKeys_db.NO_DEFAULT)) == false)
                            {
                                sb.append("DROP DEFAULT ");
                            }
                            else if(getDefaultOrGeneratedValue().equals(Utils.mri(AcsMriKeys_db.NO_DEFAULT)) == false)
                            {
                                sb.append("DEFAULT ").append(getDefaultOrGeneratedValue()).append(" ");
                            }
                        }

                        // Null property.
                        if(m_bNullable && m_clone.isNullable() == false)
                        {
                            // DROP NOT NULL is written only on the transition from not-null to
                            // nullable.
                            bAlterColumn = true;
                            sb.append("DROP NOT NULL ");
                        }
                        // SET NOT NULL is restated for every not-null column, but only a change
                        // from nullable marks the statement as needed.
                        if(m_bNullable == false)
                        {
                            if(m_clone.isNullable())
                            {
                                bAlterColumn = true;
                            }
                            sb.append("SET NOT NULL ");
                        }
                    }
                    
                    // Implicitly hidden
                    if(isImplicitlyHidden() != m_clone.isImplicitlyHidden())
                    {
                        // The hidden setting is always restated; only a difference from the
                        // snapshot makes the statement needed.
                        bAlterColumn = true;
                    }
                    sb.append(isImplicitlyHidden() ? "SET IMPLICITLY HIDDEN " : "SET NOT HIDDEN ");
                    
                    // Field procedure 
                    if(env.atVRMOrHigher(Constants.V7R1M0))
                    {
                        // Field procedure clauses need V7R1M0 or higher; below that, field
                        // procedure changes produce nothing here.
                        if(implementsFieldProcedure() && !isValueGenerated())
                        {
                            sb.append("SET FIELDPROC ");
                            sb.append(getFieldProcedureSchema().toSqlObjectReference());
                            sb.append(env.getSeparator());
                            sb.append(getFieldProcedureProgram().toSqlObjectReference());
                            sb.append(" ");
                            if (m_fieldProcedureParameterList != null && m_fieldProcedureParameterList.length() > 0)
                            {
                                sb.append("(").append(m_fieldProcedureParameterList).append(")").append(" ");
                            }
                            
                            // The SET FIELDPROC clause is always written for a column with a field
                            // procedure, but it only triggers the statement when schema, program,
                            // parameter list or the flag differ from the snapshot.
                            if (!compareFieldProcedureAttributes(m_clone))
                            {
                                bAlterColumn = true;
                            }
                        }
                        else if (!implementsFieldProcedure() && m_clone.implementsFieldProcedure())
                        {
                            // Removal is detected only when the snapshot had a field procedure and
                            // the column no longer does.
                            sb.append("DROP FIELDPROC ");
                            bAlterColumn = true;
                        }
                    }
                    
                    // Add the alter to script.
                    if(bAlterColumn)
                    {  
                        // Without a detected difference the assembled text is discarded, so
                        // restated clauses never run on their own.
                        op = new ScriptOperation(3004, 0, sb.toString(), false, Utils.mri(AcsMriKeys_db.ALTERING_OBJECT, pluginColumnMsg, getDisplayType()), env); //$NON-NLS-1$
                        script.add(op);
                    }

                    // Column headings.
                    if(compareColumnHeadings(m_clone) == false)
                    {
                        // Headings and label are diffed independently of the ALTER COLUMN
                        // statement, so each may be added even when no column definition changed.
                        addColumnHeadingClause(columnName, pluginColumnMsg, script, env);    
                    }
                    // Label
                    if(compareDescriptions(m_clone) == false)
                    {
                        addColumnLabelClause(columnName, pluginColumnMsg, script, env);
                    }
                    break;
                }

                default:
                    break;
            }
        }
        
        catch(Exception e)
        {
            // Failures are logged rather than thrown, so callers must handle the returned value
            // instead of catching exceptions.
            Utils.logException(Column.class.getCanonicalName() + ".getScript", e);
        }
        
        // Return the script.
        return script;
    }
        
       
    //------------------------
    // Private helper methods
    //------------------------
    
    private String buildGeneratedSegment(DBEnvironment env)
    {
        // Builds the GENERATED clause plus its nullability for both CREATE and ALTER; in ALTER it
        // reads m_clone.
        StringBuilder sb = new StringBuilder(250);

        // A NONE mode is written as ALWAYS, e.g. a ROW_BEGIN column with mode NONE produces
        // "GENERATED ALWAYS AS ROW BEGIN ".
        DB_GENERATED genType = (DB_GENERATED.NONE.equals(getDBGenerated())) ? DB_GENERATED.ALWAYS : getDBGenerated();
        
        sb.append("GENERATED " + genType.toString() + " ");
        switch (getGeneratedType())
        {
            case IDENTITY:               
            {
                // In ALTER the snapshot's identity attributes are passed to the identity script,
                // in CREATE null is passed; the first statement of that script supplies the
                // identity options.
                sb.append(m_identityAttributes.getScript(DbObject.State.ALTER == getState() ? m_clone.getIdentityAttributes():null, env).get(0).getStatement() + " ");
                break;
            }
            case ROW_CHANGE:{
                // The ROW CHANGE TIMESTAMP clause is only written in CREATE; in ALTER the segment
                // holds just the mode and nullability.
                if(getState() == DbObject.State.CREATE)
                {
                   sb.append("FOR EACH ROW ON UPDATE AS ROW CHANGE TIMESTAMP ");
                }
                break;
            }
            case ROW_BEGIN:             { sb.append("AS ROW BEGIN "); break;}
            case ROW_END:               { sb.append("AS ROW END "); break;}
            case TRANSACTION_START_ID:  { sb.append("AS TRANSACTION START ID "); break;} 
            // DB GENERATED COLUMN
            case DATA_CHANGE_OPERATION: { sb.append("AS (DATA CHANGE OPERATION) "); break;}
            // The stored expression is embedded in parentheses, e.g. a value of CURRENT USER gives
            // "AS (CURRENT USER) ".
            case SPECIAL_REGISTER:      { sb.append("AS (" + getDefaultOrGeneratedValue() + ") "); break;}
            case GLOBAL_VARIABLE:       { sb.append("AS (" + getDefaultOrGeneratedValue() + ") "); break;}
            // ROWID falls here, so its segment is just "GENERATED ALWAYS " or "GENERATED BY
            // DEFAULT " with no null clause.
            default:                    break;
        }
        
        // Null clause for generated columns other than RowID.
        if(GENERATED_TYPE.ROWID.equals(getGeneratedType()) == false)
        {
            // Not RowID.

            if(GENERATED_TYPE.IDENTITY.equals(getGeneratedType()) || 
               GENERATED_TYPE.ROWID.equals(getGeneratedType()) ||
               GENERATED_TYPE.ROW_CHANGE.equals(getGeneratedType()) ||
               GENERATED_TYPE.ROW_BEGIN.equals(getGeneratedType()) ||
               GENERATED_TYPE.ROW_END.equals(getGeneratedType()) ||
               m_bNullable == false)
            {
                // Identity, row change, row begin and row end columns are always made NOT NULL
                // regardless of m_bNullable; transaction start ID and expression columns follow
                // m_bNullable. In ALTER the clause becomes SET NOT NULL, e.g. "GENERATED ALWAYS AS
                // ROW BEGIN SET NOT NULL ".
                if (getState() == DbObject.State.ALTER)
                {
                    sb.append("SET ");
                }
                sb.append("NOT NULL ");
            }
            else if ((getState() == DbObject.State.ALTER) && m_bNullable && (m_clone.isNullable() == false))
            {
                // Only in ALTER, and only when a nullable column was not nullable in the snapshot,
                // is the constraint dropped.
                sb.append("DROP NOT NULL ");
            }
        }
        return sb.toString();
    }

    private String buildDatalinkSegment()
    {
        // E.g. with file control, read allowed, writes blocked and delete on unlink the result is
        // "LINKTYPE URL FILE LINK CONTROL INTEGRITY ALL RECOVERY NO READ PERMISSION FS WRITE
        // PERMISSION BLOCKED ON UNLINK DELETE ".
        StringBuilder sb = new StringBuilder();
        
        sb.append("LINKTYPE URL ");
        if(isDatalinkFileControl())
        {
            sb.append("FILE LINK CONTROL INTEGRITY ALL RECOVERY NO ");
            sb.append(isDatalinkAllowRead() ? "READ PERMISSION FS " : "READ PERMISSION DB ");
            sb.append(isDatalinkAllowWrite() ? "WRITE PERMISSION FS " : "WRITE PERMISSION BLOCKED ");
            
            if(!isDatalinkAllowWrite())
            {
                // The unlink action is only given when writes are blocked.
                sb.append(isDatalinkDeleteOnUnlink() ? "ON UNLINK DELETE " : "ON UNLINK RESTORE ");
            }
        }
        else
        {
            // Without file control the read, write and unlink flags are ignored.
            sb.append("NO LINK CONTROL ");
        }
        return sb.toString();
    }
    
    
    private void addColumnHeadingClause(String columnName, String pluginColumnMsg, Script script, DBEnvironment env)
    {    
        // Builds "<name> IS '<h1><h2><h3>' ", with the three headings in one quoted literal, each
        // slot padded with spaces.
        StringBuilder sb = new StringBuilder(250);

        sb.append(columnName).append(" IS '");
        
        // Each heading is padded to 20 bytes in the job CCSID.
        CharConverter converter = env.getUnicodeToJobCcsidConverter();
        // Length is measured in bytes of the job CCSID when a converter is available, otherwise in
        // characters. E.g. "Name" measures 4 and gets 16 spaces; a heading of 20 or more gets no
        // padding.
        int length1 = (converter != null) ?
                converter.stringToByteArray(getColumnHeading1(), -1).length : getColumnHeading1().length();
        // Single quotes are doubled for the SQL literal, e.g. It's becomes It''s; padding is based
        // on the length measured before doubling.
        sb.append(getColumnHeading1().replace("'", "''"));
        for (int x = 0; x < 20 - length1; x++)
        {
            sb.append(" ");
        }
        length1 = (converter != null) ?
                converter.stringToByteArray(getColumnHeading2(), -1).length : getColumnHeading2().length();
        sb.append(getColumnHeading2().replace("'", "''"));
        for (int x = 0; x < 20 - length1; x++)
        {
            sb.append(" ");
        }
        length1 = (converter != null) ?
                converter.stringToByteArray(getColumnHeading3(), -1).length : getColumnHeading3().length();
        sb.append(getColumnHeading3().replace("'", "''"));
        for (int x = 0; x < 20 - length1; x++)
        {
            sb.append(" ");
        }
        
        // Closes the literal opened after IS.
        sb.append("' ");        
                
        ScriptOperation op = new ScriptOperation(3100, 0, sb.toString(), false, Utils.mri(AcsMriKeys_db.SETTING_COLUMN_HEADING_FOR, pluginColumnMsg), env); //$NON-NLS-1$
        script.add(op);
    }
    
    private void addColumnLabelClause(String columnName, String pluginColumnMsg, Script script, DBEnvironment env)
    {    
        // The label text is escaped by Utils.formatLiteralValueForCommand before being placed
        // between quotes in the TEXT IS statement.
        ScriptOperation op = new ScriptOperation(3101, 0, columnName + " TEXT IS '" + Utils.formatLiteralValueForCommand(getText()) + "'" + " ", false, Utils.mri(AcsMriKeys_db.SETTING_COLUMN_LABEL_FOR, pluginColumnMsg), env); //$NON-NLS-1$
        script.add(op);
    }
    
    
    /*
     * Validate this columns attributes. Requires a valid DBEnvironment object.
     * 
     */
    public boolean validateAttributes(DBEnvironment env) throws Exception {                
        // Only need to validate column data type attributes.
        m_dataTypeAttributes.validateAttributes(env);
        // Returns true whenever validation finishes; failures reach the caller as exceptions
        // thrown by the data type attributes, not as a false result.
        return true;
    }
        
    
    /* 
     * This method compares the attributes of this column with another column
     * category by category.
     * 
     */            
    public boolean compare(Column column)
    {
        boolean bDataTypeAttributes;
        boolean bCommonAttributes;
        // Categories that are skipped below keep true, so they can never make the comparison fail.
        boolean bIdentityAttributes = true;  
        boolean bDatalinkAttributes    = true;
        boolean bFieldProcedureAttributes = true;
        boolean bDescriptions;
        boolean bColumnHeading;
        
        // Get the data type atributes.
        bDataTypeAttributes = compareDataTypeAttributes(column);
              
        // get the common attributes.
        bCommonAttributes = ((getName().equals(column.getName())                    &&
                              getSystemName().equals(column.getSystemName())        &&
                              getDBGenerated().equals(column.getDBGenerated())      &&
                              getGeneratedType().equals(column.getGeneratedType())   &&
                              getDefaultOrGeneratedValue().equals(column.getDefaultOrGeneratedValue()) &&
                              isNullable() == column.isNullable()                   &&
                              isImplicitlyHidden() == column.isImplicitlyHidden()       ));

        // Identity options only count when this column is an identity column; the other column's
        // type is covered by the common attributes.
        if(isIdentity())
        {   //If this is an identity column, check identity attributes.
            bIdentityAttributes = m_identityAttributes.compare(column.getIdentityAttributes());
        }
        
        // Datalink flags only count when this column's data type is DATALINK.
        if(getDataType().equals("DATALINK"))
        {
            bDatalinkAttributes = compareDatalinkAttributes(column);
        }
        
        bFieldProcedureAttributes = compareFieldProcedureAttributes(column);
        
        // Get the description.
        bDescriptions = compareDescriptions(column);
        
        // Get the headings.
        bColumnHeading = compareColumnHeadings(column);

        // Every category must match; column number, UDT names and state are not part of the
        // comparison.
        return bDataTypeAttributes && bCommonAttributes && bIdentityAttributes && bDatalinkAttributes && bFieldProcedureAttributes && bDescriptions && bColumnHeading;
    }

    public boolean compareDataTypeAttributes(Column column)
    {
        // Relies on DataTypeAttributes.equals for the data type, length, precision and related
        // values.
        return m_dataTypeAttributes.equals(column.getDataTypeAttributes());
    }
    
    public boolean compareDescriptions(Column column)
    {
        // Exact comparison of the label text, including case and blanks.
        return (getText().equals(column.getText()));
    }
    
    public boolean compareColumnHeadings(Column column)
    { 
        // Trailing blanks are ignored but leading blanks and case are not, e.g. "Name   " equals
        // "Name" while " Name" does not.
        return ((AcsStringUtil.removeTrailingBlanks(getColumnHeading1()).equals(AcsStringUtil.removeTrailingBlanks(column.getColumnHeading1())))   &&
                (AcsStringUtil.removeTrailingBlanks(getColumnHeading2()).equals(AcsStringUtil.removeTrailingBlanks(column.getColumnHeading2())))   &&
                (AcsStringUtil.removeTrailingBlanks(getColumnHeading3()).equals(AcsStringUtil.removeTrailingBlanks(column.getColumnHeading3())))      );
    }
    
    public boolean compareDatalinkAttributes(Column column)
    {
        return (isDatalinkFileControl() == column.isDatalinkFileControl())      &&
               (isDatalinkAllowRead() == column.isDatalinkAllowRead())          &&
               (isDatalinkAllowWrite() == column.isDatalinkAllowWrite())        &&
               (isDatalinkDeleteOnUnlink() == column.isDatalinkDeleteOnUnlink());
    }
    
    
    public boolean compareFieldProcedureAttributes(Column column)
    {
        // Each part is a null-safe equality: two nulls match, null against a value does not, and
        // otherwise equals decides.
        boolean bImplements = implementsFieldProcedure() == column.implementsFieldProcedure();
        
        boolean bFPSchema = ((getFieldProcedureSchema() == null) && (column.getFieldProcedureSchema() ==  null)) ||
                             ((getFieldProcedureSchema() != null) && getFieldProcedureSchema().equals(column.getFieldProcedureSchema()));
                             
        boolean bFPProgram = ((getFieldProcedureProgram() == null) && (column.getFieldProcedureProgram() == null)) ||
                              ((getFieldProcedureProgram() != null) && getFieldProcedureProgram().equals(column.getFieldProcedureProgram()));
        
        boolean bFPParmList = ((getFieldProcedureParameterList() == null) && (column.getFieldProcedureParameterList() == null)) ||
                                ((getFieldProcedureParameterList() != null) && getFieldProcedureParameterList().equals(column.getFieldProcedureParameterList()));
        
        return (bImplements && bFPSchema && bFPProgram && bFPParmList);                                                       
    }

    // Copy the properties of the column object into this object.
    public void copyAttributes(Column column, DBEnvironment dbEnvParam)
    {

        setName(column.getName());
        setSchema(column.getSchema());
        setSystemName(column.getSystemName());
        setSystemSchema(column.getSystemSchema());
        // The data type attributes are cloned with the given environment and the identity
        // attributes cloned, so later edits to these sub-objects do not touch the source.
        m_dataTypeAttributes = column.m_dataTypeAttributes.clone(dbEnvParam);
        m_identityAttributes = (SequenceIdentityAttributes)column.getIdentityAttributes().clone(); 
        // The mode is set before the type so that setGeneratedType sees the source's mode; a
        // source with mode NONE and a generated type ends up ALWAYS in the copy.
        setDBGenerated(column.getDBGenerated()); 
        setGeneratedType(column.getGeneratedType());
        // Passing through the setter trims the value, so a value stored untrimmed by
        // setValueAttributes becomes trimmed in the copy.
        setDefaultOrGeneratedValue(column.getDefaultOrGeneratedValue());
        setNullable(column.isNullable());
        setImplicitlyHidden(column.isImplicitlyHidden());
        setImplementsFieldProcedure(column.implementsFieldProcedure());
        setFieldProcedureSchema(column.getFieldProcedureSchema());
        setFieldProcedureProgram(column.getFieldProcedureProgram());
        setFieldProcedureParameterList(column.getFieldProcedureParameterList());
        setUDTName(column.getUDTName()); 
        setUDTSchema(column.getUDTSchema()); 
        setDatalinkFileControl(column.isDatalinkFileControl()); 
        setDatalinkAllowRead(column.isDatalinkAllowRead());   
        setDatalinkAllowWrite(column.isDatalinkAllowWrite());
        setDatalinkDeleteOnUnlink(column.isDatalinkDeleteOnUnlink());
        setColumnHeading1(column.getColumnHeading1());
        setColumnHeading2(column.getColumnHeading2());
        setColumnHeading3(column.getColumnHeading3());
        setText(column.getText());
        setColumnNumber(column.getColumnNumber());
        // The state is copied last and unchanged, so a copy of an ALTER column is also in ALTER;
        // m_clone itself is not copied.
        setState(column.getState());
    }
    
    // Returns a clone of this column.
    public Object clone(DBEnvironment env)
    {
        // The constructor names are overwritten by copyAttributes anyway; the new column carries
        // no backup snapshot of its own.
        Column column = new Column(m_name, m_systemName);
        column.copyAttributes(this, env);
        return column;
    }
    
    
    public void saveBackupClone(DBEnvironment env)
    {
        // Only the first snapshot is kept; ALTER scripts are diffed against it.
        if(m_clone == null)
        {
            // The snapshot copies the current state as well, and its own m_clone is null.
            m_clone = (Column)clone(env);
        }
    }

    public void resetBackupClone()
    {
        // The next saveBackupClone takes a fresh snapshot of the current values; until then
        // getScript in ALTER has nothing to compare against.
        m_clone = null; 
    }

    /**
     * Null until saveBackupClone has run, and again after resetBackupClone.
     */
    public Column getBackupClone()
    {
        return m_clone; 
    }

    /**
     * Dump this column object, including it's SequenceIdentityAttributes and 
     * DataTypeAttributes objects.
     */
    public void dump()
    {
        // Everything is written at the fine log level; UDT values and the field procedure
        // parameter list are concatenated directly, so null shows as "null".
        AcsLogUtil.logFine("-------------------------------------------------------------------"); //$NON-NLS-1$
        AcsLogUtil.logFine("ObjectState: " +                    getState());                //$NON-NLS-1$
        AcsLogUtil.logFine("Name: "                     + (m_name == null ? "" : m_name.toDisplay())); //$NON-NLS-1$
        AcsLogUtil.logFine("Schema: "                   + (m_schema == null ? "" : m_schema.toDisplay())); //$NON-NLS-1$
        AcsLogUtil.logFine("SystemName: "               + (m_systemName == null ? "" :  m_systemName.toDisplay())); //$NON-NLS-1$
        AcsLogUtil.logFine("SystemSchema: "             + (m_systemSchema == null ? "" :  m_systemSchema.toDisplay())); //$NON-NLS-1$
        AcsLogUtil.logFine("DataType: " +                       getDataType());                             //$NON-NLS-1$
        AcsLogUtil.logFine("UserDefinedTypeName: "+getUDTName());
        AcsLogUtil.logFine("UserDefinedTypeSchema: "+getUDTSchema());
        AcsLogUtil.logFine("Length: "+                          m_dataTypeAttributes.getLength());          //$NON-NLS-1$
        AcsLogUtil.logFine("NumericPrecision: "+m_dataTypeAttributes.getNumericPrecision());      //$NON-NLS-1$
        AcsLogUtil.logFine("NumericScale: "+m_dataTypeAttributes.getNumericScale());        //$NON-NLS-1$
        AcsLogUtil.logFine("Allocate: "+m_dataTypeAttributes.getAllocate());                    //$NON-NLS-1$
        AcsLogUtil.logFine("CCSID: " + m_dataTypeAttributes.getCCSID()); //$NON-NLS-1$
        AcsLogUtil.logFine("DBGenerated: " + getDBGenerated()); //$NON-NLS-1$
        AcsLogUtil.logFine("GeneratedType: " + getGeneratedType());                       //$NON-NLS-1$
        AcsLogUtil.logFine("DefaultOrGeneratedValue: " + getDefaultOrGeneratedValue()); //$NON-NLS-1$
        AcsLogUtil.logFine("Nullable: " + isNullable()); //$NON-NLS-1$
        AcsLogUtil.logFine("Implicitly hidden: " + isImplicitlyHidden()); //$NON-NLS-1$
        AcsLogUtil.logFine("IdentityCycle: "+m_identityAttributes.getCycle());              //$NON-NLS-1$
        AcsLogUtil.logFine("IdentityIncrement: "+m_identityAttributes.getIncrement());      //$NON-NLS-1$
        AcsLogUtil.logFine("IdentityMaximum: "+m_identityAttributes.getMaximum());          //$NON-NLS-1$
        AcsLogUtil.logFine("IdentityMinimum: "+m_identityAttributes.getMinimum());          //$NON-NLS-1$
        AcsLogUtil.logFine("IdentityStart: "+m_identityAttributes.getStart());              //$NON-NLS-1$
        AcsLogUtil.logFine("Implements field procedure: " + implementsFieldProcedure()); //$NON-NLS-1$
        AcsLogUtil.logFine("Field procedure schema: " + (m_fieldProcedureSchema == null ? "" : m_fieldProcedureSchema.toDisplay())); //$NON-NLS-1$
        AcsLogUtil.logFine("Field procedure program: " + (m_fieldProcedureProgram == null ? "" : m_fieldProcedureProgram.toDisplay())); //$NON-NLS-1$
        AcsLogUtil.logFine("Field procedure parameter list: " + m_fieldProcedureParameterList); //$NON-NLS-1$
        AcsLogUtil.logFine("IsDatalinkFileControl: "+isDatalinkFileControl());              //$NON-NLS-1$
        AcsLogUtil.logFine("IsDatalinkAllowRead: "+isDatalinkAllowRead());                  //$NON-NLS-1$
        AcsLogUtil.logFine("IsDatalinkAllowWrite: "+isDatalinkAllowWrite());                //$NON-NLS-1$
        AcsLogUtil.logFine("IsDatalinkDeleteOnUnlink: "+isDatalinkDeleteOnUnlink());        //$NON-NLS-1$
        AcsLogUtil.logFine("Description (50 char): " +            getText());               //$NON-NLS-1$
        AcsLogUtil.logFine("Heading1: "+getColumnHeading1()); //$NON-NLS-1$
        AcsLogUtil.logFine("Heading2: "+getColumnHeading2()); //$NON-NLS-1$
        AcsLogUtil.logFine("Heading3: "+getColumnHeading3());                             //$NON-NLS-1$
        AcsLogUtil.logFine("ColumnNumber: " + getColumnNumber());                       //$NON-NLS-1$
        AcsLogUtil.logFine("-------------------------------------------------------------------"); //$NON-NLS-1$
    }
}
