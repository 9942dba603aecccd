package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Abstract class representing a SQL routine.
 * It provides the common functionality for functions and procedures.
 */
public abstract class Routine extends DbObject
{
  /**
   * Specific name.
   * This may be the same as the routine name or a generated identifier.
   */
  protected SQLIdentifier m_specificName;

  /**
   * Returns the display string for the routine type.
   */
  abstract public String getDisplayRoutineType(DBEnvironment dbEnv);

  /**
   * State of this object during the current update session.
   */
  protected DbObject.State m_state;

  /**
   * Copy of original version of routine.
   */
  protected Routine m_clone;

  /**
   * Clones this routine.
   */
  abstract public Routine createClone(DBEnvironment dbEnv);

  /**
   * Save a copy of the routine attributes in the clone field.
   */
  abstract public void saveOriginalAsClone(DBEnvironment dbEnv);

  /**
   * Returns saved clone of original version of routine.
   */
  abstract public Routine getSavedClone();

  /**
   * List of parameters defined for this routine.
   * Retrieved on demand.
   */
  protected ArrayList<Parameter> m_parameters;

  /**
   * Program information for the external program used by this routine.
   * The program information can have different types depending on the language.
   */
  protected ProgramInfo m_programInfo;

  /**
   * Program type for routine.
   * Values are MAIN and SUB.
   * If the main or sub type is not specified, this value is null.
   */
  protected String m_programType;

  /**
   * Program type for routine.
   */
  static public final class PROGRAM_TYPE
  {
    static public final String MAIN = "MAIN";
    static public final String SUB = "SUB";
  }

  /**
   * Type of body for this routine (SQL or EXTERNAL).
   */
  protected String m_bodyType;

  /**
   * Body type for this routine.
   */
  static public final class BODY_TYPE
  {
    static public final String SQL = "SQL";
    static public final String EXTERNAL = "EXTERNAL";
  }

  /**
   * SQL data access setting (NONE, CONTAINS, READS, or MODIFIES).
   */
  protected String m_SQLDataAccess;

  /**
   * SQL data access values for the routine.
   */
  static public final class SQL_DATA_ACCESS
  {
    static public final String NONE = "NONE";
    static public final String CONTAINS = "CONTAINS";
    static public final String READS = "READS";
    static public final String MODIFIES = "MODIFIES";
  }

  /**
   * Program language for external routine.
   */
  protected String m_externalProgramLanguage;

  /**
   * Programming language for the program implementing an external routine.
   */
  static public final class LANGUAGE
  {
    static public final String NOT_SPECIFIED = "";
    static public final String C = "C";
    static public final String CPP = "C++";
    static public final String CL = "CL";
    static public final String COBOL = "COBOL";
    static public final String COBOLLE = "COBOLLE";
    static public final String FORTRAN = "FORTRAN";
    static public final String JAVA = "JAVA";
    static public final String PLI = "PLI";
    static public final String REXX = "REXX";
    static public final String RPG = "RPG";
    static public final String RPGLE = "RPGLE";
  }

  /**
   * Parameter style for the routine.
   */
  protected String m_parameterStyle;

  /**
   * Parameter style for the routine.
   */
  static public final class PARAMETER_STYLE
  {
    static public final String SQL = "SQL";
    static public final String GENERAL = "GENERAL";
    static public final String GENERAL_WITH_NULLS = "NULLS";
    static public final String DB2GENERAL = "DB2GNRL";
    static public final String DB2SQL = "DB2SQL";
    static public final String JAVA = "JAVA";
  }

  /**
   * Concurrent Access Resolution Parameter for SQL Routine. 
   */
  protected String m_concurrentAccessResolution;

  /**
   * Concurrent Access Resolution Parameter for SQL Routine. 
   */
  static public final class CONCURRENT_ACCESS_RESOLUTION
  {
    static public final String DEFAULT = "DEFAULT";
    static public final String WAIT_FOR_OUTCOME = "WAIT FOR OUTCOME";
    static public final String USE_CURRENTLY_COMMITTED = "USE CURRENTLY COMMITTED";
  }

  /**
   * Pass DB info flag. Describes whether the routine is passed a "DBINFO" structure.
   */
  protected boolean m_bPassDBInfo;

  /** 
   * Set Option statement to be in effect when the routine body is invoked.
   */
  protected String m_setOptionStatement;

  /**
   * This flag is used to determine whether or not to use the Set Option statement specified in
   * the routine creation or altering.
   */
  protected boolean m_bUseSetOptionStatement;

  /**
   * Routine body.
   */
  protected String m_body;

  /**
   * SQL path for the routine.
   */
  protected String m_SQLPath;

  /**
   * Date created.
   */
  protected String m_dateCreated;

  /**
   * Decfloat Rounding Mode for the routine.
   */
  protected String m_decfloatRoundingMode;

  /**
   * Creates a routine from the specified object name, schema, specific name, system schema and type.
   */
  protected Routine( SQLIdentifier name
                   , SQLIdentifier schema
                   , SQLIdentifier specificName
                   , SystemIdentifier systemSchema
                   , String systemCatalogVersion )
  {
    super( name, schema, null, systemSchema );
    m_state = DbObject.State.EXISTING;
    m_clone = null;
    m_parameters = null;
    m_specificName = null;
    m_programInfo = null;
    m_programType = PROGRAM_TYPE.SUB;
    m_bodyType = BODY_TYPE.SQL;
    m_SQLDataAccess = SQL_DATA_ACCESS.MODIFIES;
    m_externalProgramLanguage = LANGUAGE.NOT_SPECIFIED;
    m_parameterStyle = PARAMETER_STYLE.SQL;
    m_concurrentAccessResolution = "DEFAULT";
    m_bPassDBInfo = false;
    m_setOptionStatement = null;
    m_bUseSetOptionStatement = false;
    m_body = null;
    m_SQLPath = null;
    m_dateCreated = null;
    m_decfloatRoundingMode = null;

    // these are filled using values provided as arguments
    setSpecificName( specificName );
    setType( systemCatalogVersion );
  }

  /**
   * Compares this object to another for equality.
   */
  @Override
  public boolean equals( Object o )
  {
    if( !(o instanceof Routine) )
    {
      return false;
    }
    // Routines with equal names are told apart by specific name, as overloaded routines share a
    // name.
    return super.equals( o ) && NameTools.namesEqualOrNull( getSpecificName(), ((Routine)o).getSpecificName() );
  }

  /**
   * Sets the current state of this object (new, updated).
   */
  public void setState( DbObject.State state )
  {
    m_state = state;
  }

  /**
   * Returns the current state of this object (existing, updated, ...).
   */
  public DbObject.State getState()
  {
    return m_state;
  }

  /**
   * Returns the list of parameters for the routine.
   * If no parameter list is available, retrieves it from the system catalogs.
   */
  public ArrayList<Parameter> getParameters( DBEnvironment dbEnv )
  {
    // The list is loaded once and cached; a routine being created never queries the catalog and
    // starts empty.
    if( m_parameters == null )
    {
      if( getState() == State.CREATE )
      {
        m_parameters = new ArrayList<Parameter>();
      }
      else
      {
        try
        {
          AcsLogUtil.logFine( "Retrieving routine parameters..." );
          m_parameters = DbObjectList.getRoutineParameters( dbEnv, this );
        }
        catch( Exception e )
        {
          Utils.logException( "Unable to retrieve routine parameters", e );
          m_parameters = new ArrayList<Parameter>(); // empty
        }
      }
    }
    return m_parameters;
  }

  /**
   * Clears the parameter list, so it must be retrieved if it's needed.
   */
  public void clearParameters()
  {
    m_parameters = null;
  }

  /**
   * Adds a parameter to this routine.
   */
  public void addParameter( Parameter p, DBEnvironment dbEnv )
  {
    // Goes through getParameters so the list is loaded or created before the parameter is
    // appended.
    getParameters( dbEnv ).add( p );
  }

  /**
   * Retrieves the value of the specific name for this routine.
   */
  public SQLIdentifier getSpecificName()
  {
    return m_specificName;
  }

  /**
   * Sets the value of the specific name for this routine.
   */
  public void setSpecificName( SQLIdentifier name )
  {
    m_specificName = name;
  }

  /**
   * Returns the program name for display.
   */
  public String getDisplayProgramName()
  {
    return m_programInfo.getDisplayName();
  }

  /**
   * Returns the external program name from the program information.
   */
  public SystemIdentifier getProgramName()
  {
    return (m_programInfo instanceof ExternalProgram) ? ((ExternalProgram)m_programInfo).getName() : null;
  }

  /**
   * Returns the external program schema from the program information.
   */
  public SystemIdentifier getProgramSchema()
  {
    return (m_programInfo instanceof ExternalProgram) ? ((ExternalProgram)m_programInfo).getSchema() : null;
  }

  /**
   * Returns the external Java class name from the required program information for a Java external program.
   */
  public String getJavaClassName()
  {
    return (m_programInfo instanceof JavaProgram ) ? ((JavaProgram)m_programInfo).getClassName() : null;
  }

  /**
   * Sets the program information from an external program name.
   * For Java the name has the form [protocol:]classname[!methodname] or [protocol:]classname.methodname,
   * for other languages [schema/]program[(member)].
   */
  public void setProgramInfo( String externalProgramName, String externalProgramLanguage, boolean bFromUserInput )
  {
    // A null or blank name clears the program info; every other value is trimmed before parsing.
    if (( externalProgramName == null ) || ( externalProgramName.trim().length() == 0 ))
    {
      m_programInfo = null;
    }
    else
    {
      externalProgramName = externalProgramName.trim(); // remove surrounding spaces
      // Any language other than JAVA, including null, is parsed as schema/program(member).
      if( externalProgramLanguage == null || !externalProgramLanguage.equals( LANGUAGE.JAVA ) )
      {
        //This is C, C++, RPG, COBOL, ...
        SystemIdentifier schema = null;
        SystemIdentifier programName = null;
        String member = null;
        int fCharPos = -1; // position of "/" for "schema/progname"
        boolean bLeftParenthesisFound = false;
        int fLeftParenthesisPos = -1; // left parenthesis for "(member)"

        boolean bInsideDoubleQuote = false;
        // The scan stops once both the first unquoted '/' and the first unquoted '(' are found; a
        // '/' or '(' inside double quotes is never a separator.
        for( int i = 0; (!bLeftParenthesisFound || fCharPos == -1) && i < externalProgramName.length(); i++ )
        {
          if( externalProgramName.charAt( i ) == '"' )
          {
            bInsideDoubleQuote = !bInsideDoubleQuote;
          }
          else if( bInsideDoubleQuote )
          {
            // characters inside double quotes are not separators
          }
          else if( fCharPos == -1 && externalProgramName.charAt( i ) == '/' )
          {
            fCharPos = i;
          }
          else if( !bLeftParenthesisFound && externalProgramName.charAt( i ) == '(' )
          {
            fLeftParenthesisPos = i;
            bLeftParenthesisFound = true;
          }
        }

        String schemaStringTmp = null;
        String programNameStringTmp = null;
        String memberStringTmp = null;
        String stringBeforeLeftParenthesis = null;

        // beware, 'X'.substring( 0, 0 ) will return an empty string, not null
        try
        {
          if( fCharPos > -1 )
          {
            schemaStringTmp = externalProgramName.substring( 0, fCharPos );
            // *LIBL is matched case-insensitively and mapped to the shared constant instead of
            // being parsed as a schema name.
            if( schemaStringTmp.equalsIgnoreCase( "*LIBL" ) )
            {
              schema = NameConstants.STARLIBL;
            }
            else
            {
              // A failure here leaves schema null, but parsing goes on, so a routine can end up
              // with program info that has no schema.
              schema = NameFactory.createSystemIdentifier( schemaStringTmp, NameOrigin.QSYS2_SYSROUTINES.EXTERNAL_SCHEMA_NAME );
            }
          }
        }
        catch( NameException e )
        {
          Utils.logException( "Program schema not set", e );
        }

        try
        {
          if( bLeftParenthesisFound )
          {
            // With no '/' fCharPos is -1, so fCharPos + 1 is 0 and the program name starts at the
            // beginning; "LIB/PGM(MBR)" gives "PGM".
            stringBeforeLeftParenthesis = externalProgramName.substring( fCharPos + 1, fLeftParenthesisPos );
          } 
          else
          {
            stringBeforeLeftParenthesis = externalProgramName.substring( fCharPos + 1 );
          }
          programNameStringTmp = stringBeforeLeftParenthesis;
          // The name origin depends on the source so user text and catalog text are parsed by
          // different naming rules.
          programName = NameFactory.createSystemIdentifier( programNameStringTmp, bFromUserInput ? NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER :
                                                                                                   NameOrigin.QSYS2_SYSROUTINES.EXTERNAL_PROGRAM_NAME );
        }
        catch( NameException e )
        {
          Utils.logException( "Program name not set", e );
        }

        if( bLeftParenthesisFound )
        {
          // The last ')' is used so a member text holding ')' is kept whole; when no ')' follows
          // the '(' the member runs to the end of the string.
          int rightParenthesisPos = externalProgramName.lastIndexOf( ')' );
          if( rightParenthesisPos < fLeftParenthesisPos )
          {
            rightParenthesisPos = externalProgramName.length(); // not closed
          }
        	
          memberStringTmp = externalProgramName.substring( fLeftParenthesisPos + 1, rightParenthesisPos );

          // unquoted mixed-case member: upper-case user input, otherwise quote it
          boolean bSurroundWithDoubleQuotes = (!memberStringTmp.startsWith( "\"" ) || !memberStringTmp.endsWith( "\"" )) && !memberStringTmp.toUpperCase().equals( memberStringTmp ); 
          if( bSurroundWithDoubleQuotes )
          {
            if( bFromUserInput )
            {
              memberStringTmp = memberStringTmp.toUpperCase();
            }
            else
            {
              memberStringTmp = "\"" + memberStringTmp + "\"";
            }
          }

          member = memberStringTmp;
        }

        // REXX routines turn the member into a source file identifier; every other language keeps
        // the member as text and becomes a service program when a member is given.
        if( externalProgramLanguage != null && externalProgramLanguage.equals( LANGUAGE.REXX ) )
        {
          SystemIdentifier rexxSourceFile = null;
          try
          {
            if( member != null )
            {
              rexxSourceFile = NameFactory.createSystemIdentifier( member, NameOrigin.QSYS2_SYSROUTINES.EXTERNAL_PROGRAM_MEMBER );
            }
          }
          catch( NameException e )
          {
            Utils.logException( "Program member not set", e );
          }

          m_programInfo = new ExternalRexxProgram( schema, programName, rexxSourceFile );
        }
        else
        {
          if( member != null )
          {
            m_programInfo = new ExternalServiceProgram( schema, programName, member );
          }
          else
          {
            m_programInfo = new ExternalProgram( schema, programName ); // object or program type not set
          }
        }
      }
      else
      {
        // Java program
        String protocol = null;
        String scriptName = null;
        String methodName = null;
        // Only the first ':' splits off the protocol, so "jar:a.b.C!m" gives protocol "jar" and
        // the rest is parsed as the class part.
        int fColonPos = externalProgramName.indexOf( ':' );

        if( fColonPos >= 0 )
        {
          // the name starts with the protocol (i.e. "jar:")
          protocol = externalProgramName.substring( 0, fColonPos );
          // remove the "protocol:" from the name
          externalProgramName = externalProgramName.substring( fColonPos + 1 );
        }

        fColonPos = externalProgramName.indexOf( '!' );
        // '!' takes precedence; without it the last '.' separates the method, so "pkg.Cls.run"
        // gives class "pkg.Cls" and method "run", and a plain "Cls" has no method.
        if( fColonPos == -1 )
          fColonPos = externalProgramName.lastIndexOf( '.' );

        if( fColonPos >= 0 )
        {
          // we have a method name
          scriptName = externalProgramName.substring( 0, fColonPos );
          methodName = externalProgramName.substring( fColonPos + 1 );
        }
        else
        {
          scriptName = externalProgramName;
        }

        // class name and optional method name
        m_programInfo = new JavaProgram( protocol, scriptName, methodName );
      }
    }
  
  }

  public void setProgramInfo( ProgramInfo programInfo )
  {
    m_programInfo = programInfo;
  }


  /**
   * Returns the qualified external program name for display.
   */
  public String getDisplayQualifiedExternalProgramName( DBEnvironment dbEnv )
  {
    return (m_programInfo == null) ? "" : m_programInfo.getQualfiedDisplayName( dbEnv );
  } 

  /**
   * Returns the qualified external program name for use in SQL statements.
   */
  public String getQualifiedExternalProgramNameForSQL( DBEnvironment dbEnv )
  {
    return (m_programInfo == null) ? null : m_programInfo.getQualifiedNameForSQL( dbEnv );
  }

  protected ProgramInfo getProgramInfo()
  {
    return m_programInfo;
  }

  /**
   * Returns the program language in which a routine is implemented (C, Java, ...).
   */
  public String getExternalProgramLanguage()
  {
    return m_externalProgramLanguage;
  }

  /**
   * Sets the program language in which a routine is implemented.
   */
  public void setExternalProgramLanguage( String s )
  {
    // Null becomes NOT_SPECIFIED; an unknown language is logged and replaced with C rather than
    // kept.
    s = ( s == null ) ? "" : s.trim().toUpperCase();
    if( s.equals( LANGUAGE.C ) ||
        s.equals( LANGUAGE.CPP ) ||
        s.equals( LANGUAGE.CL ) ||
        s.equals( LANGUAGE.COBOL ) ||
        s.equals( LANGUAGE.COBOLLE ) ||
        s.equals( LANGUAGE.FORTRAN ) ||
        s.equals( LANGUAGE.JAVA ) ||
        s.equals( LANGUAGE.PLI ) ||
        s.equals( LANGUAGE.REXX ) ||
        s.equals( LANGUAGE.RPG )||
        s.equals( LANGUAGE.RPGLE ) ||
        s.equals( LANGUAGE.NOT_SPECIFIED ) )
    {
      m_externalProgramLanguage = s;
    }
    else
    {
      AcsLogUtil.logFine( "Invalid program language value: "+s );
      m_externalProgramLanguage = LANGUAGE.C;
    }
  }

  /**
   * Returns the main or sub type of the program used by the routine.
   */
  public String getProgramType()
  {
    return m_programType;
  }

  /**
   * Sets the main or sub type of the program used by the routine.
   */
  public void setProgramType( String s )
  {
    if( s == null )
    {
      m_programType = null;
    }
    else
    {
      s = s.trim().toUpperCase();
      if( s.equals( PROGRAM_TYPE.MAIN ) ||
          s.equals( PROGRAM_TYPE.SUB ) )
      {
        m_programType = s;
      }
      else
      {
        AcsLogUtil.logFine( "Invalid program type value: "+s );
        m_programType = null;
      }
    }
  }

  /**
   * Returns the program type for display.
   */
  public String getDisplayProgramType( DBEnvironment dbEnv )
  {
    if( m_programType == null )
    {
      return Utils.mri( AcsMriKeys_db.UNKNOWN );
    }
    else if( m_programType.equals( PROGRAM_TYPE.MAIN ) )
    {
      return Utils.mri( AcsMriKeys_db.PROGRAM_TYPE_MAIN );
    }
    else if( m_programType.equals( PROGRAM_TYPE.SUB ) )
    {
      return Utils.mri( AcsMriKeys_db.PROGRAM_TYPE_SUB );
    }
    return Utils.mri( AcsMriKeys_db.UNKNOWN );
  }

  /**
   * Sets the parameter style for this routine.
   */
  public void setParameterStyle( String s )
  {
    if( s == null )
    {
      m_parameterStyle = null;
    }
    else
    {
      s = s.trim().toUpperCase();
      if( s.equals( PARAMETER_STYLE.SQL ) ||
          s.equals( PARAMETER_STYLE.GENERAL ) ||
          s.equals( PARAMETER_STYLE.GENERAL_WITH_NULLS ) ||
          s.equals( PARAMETER_STYLE.DB2GENERAL ) ||
          s.equals( PARAMETER_STYLE.DB2SQL ) ||
          s.equals( PARAMETER_STYLE.JAVA )
         )
      {
        m_parameterStyle = s;
      }
      else
      {
        AcsLogUtil.logFine( "Invalid parameter style value: "+s );
        // An unknown style falls back to SQL for external routines and to null for SQL routines,
        // so this depends on the body type being set first.
        m_parameterStyle = this.isExternalRoutine() ? PARAMETER_STYLE.SQL : null;
      }
    }
  }

  /**
   * Returns the parameter style.
   */
  public String getParameterStyle()
  {
    return m_parameterStyle;
  }

  /**
   * Sets the level of SQL data access for this routine.
   */
  public void setSQLDataAccess( String s )
  {
    s = ( s == null ) ? "" : s.trim().toUpperCase();
    if( s.equals( SQL_DATA_ACCESS.NONE ) || 
        s.equals( SQL_DATA_ACCESS.CONTAINS ) || 
        s.equals( SQL_DATA_ACCESS.READS ) || 
        s.equals( SQL_DATA_ACCESS.MODIFIES ) )
    {
      m_SQLDataAccess = s;
    }
    else
    {
      AcsLogUtil.logFine( "Invalid SQL data access value: "+s );
      m_SQLDataAccess = SQL_DATA_ACCESS.MODIFIES;
    }
  }

  /**
   * Returns the level of SQL data access for this routine.
   */
  public String getSQLDataAccess()
  {
    return m_SQLDataAccess;
  }

  /**
   * Sets the SQL path.
   */
  public void setSQLPath( String sqlPath )
  {
    m_SQLPath = sqlPath;
  }

  /**
   * Returns the SQL path.
   */
  public String getSQLPath()
  {
    return m_SQLPath;
  }

  /**
   * Set the body type.
   */
  public void setBodyType( String bodyType )
  {
    // The matched value is stored with its original case, so "sql" is stored as "sql" and
    // isSQLRoutine, which compares exactly, returns false for it.
    bodyType = (bodyType == null ) ? "" : bodyType.trim();
    if( bodyType.equalsIgnoreCase( BODY_TYPE.SQL ) || bodyType.equalsIgnoreCase( BODY_TYPE.EXTERNAL ))
    {
      m_bodyType = bodyType;
    }
    else
    {
      AcsLogUtil.logFine( "Invalid routine body type: "+bodyType );
      m_bodyType = BODY_TYPE.SQL;
    }
  }
  /**
   * Get the body type.
   */
  public String getBodyType()
  {
    return m_bodyType;
  }

  /**
   * Method to determine if is SQL Body.
   */
  public boolean isSQLRoutine()
  {
    // Exact, case-sensitive comparison against the stored body type.
    return m_bodyType.equals( BODY_TYPE.SQL );
  }

  /**
   * Method to determine if is external Body.
   */
  public boolean isExternalRoutine()
  {
    return m_bodyType.equals( BODY_TYPE.EXTERNAL );
  }

  /**
   * Method to determine if routine body is obfuscated.
   */
  public boolean isSQLRoutineObfuscated()
  {
    return isSQLRoutine() && 
    m_state!=State.CREATE && 
    m_body!=null && 
    m_body.trim().startsWith("WRAPPED");  
  }
  
  /**
   * Set the routine body.
   */
  public void setBody( String body)
  {
    m_body = body;
  }

  /**
   * Returns the routine body.
   */
  public String getBody()
  {
    return m_body;
  }

  /** 
   * Set Pass Database Information Flag.
   */
  public void setPassDBInfo( boolean passDBInfo )
  {
    m_bPassDBInfo = passDBInfo;
  }

  /**
   * Returns Pass Database Information Flag.
   */
  public boolean isPassDBInfo()
  {
    return m_bPassDBInfo;
  }

  /**
   * Set Decfloat Rounding Mode for the routine.
   */
  public void setDecfloatRoundingMode( String roundingMode )
  {
    m_decfloatRoundingMode = roundingMode;
  }
  
  /** 
   * Returns Decfloat Rounding Mode for the routine.
   */
  public String getDecfloatRoundingMode( )
  {
    return m_decfloatRoundingMode;
  }

  /**
   * Set the Concurrent Access Resolution.
   */
  public void setConcurrentAccessResolution( String s )
  {
    // Null or blank input is normalized to DEFAULT before validation.
    s = ( s == null || s.trim().equals("") ) ? "DEFAULT" : s.trim().toUpperCase();
    if( s.equals( CONCURRENT_ACCESS_RESOLUTION.DEFAULT ) || 
        s.equals( CONCURRENT_ACCESS_RESOLUTION.WAIT_FOR_OUTCOME ) || 
        s.equals( "USE CURRENTLY COMMITTED" ) )
    {
      m_concurrentAccessResolution = s;
    }
    else
    {
      AcsLogUtil.logFine( "Invalid concurrent access resolution value: "+s );
      m_concurrentAccessResolution = CONCURRENT_ACCESS_RESOLUTION.DEFAULT;
    }
  }
  
  /**
   * Get the Concurrent Access Resolution
   */
  public String getConcurrentAcessResolution()
  {
    return m_concurrentAccessResolution;
  }

  /*
   * Sets the Set Option statement that is in effect when the routine is invoked.
   */
  public void setSetOptionStatement(String setOptionStatement )
  {
    m_setOptionStatement = setOptionStatement; 
  }

  /*
   * Gets the Set Option Statement that is in effect when routine is invoked.
   * @see setSetOptionStatement(String)
   */
  public String getSetOptionStatement()
  {
    return m_setOptionStatement;
  }
  
  /*
   * Sets the flag indicating whether to use the Set Option statement.
   */
  public void setUseSetOptionStatement(boolean bUseSetOptionEntry)
  {
    m_bUseSetOptionStatement = bUseSetOptionEntry;
  }
  
  /*
   * Gets the flag indicating whether to use the Set Option statement.
   * @see setUseSetOptionStatement(boolean)
   */
  public boolean isUseSetOptionStatement()
  {
    return m_bUseSetOptionStatement;
  }

  /**
   * Sets the date created
   */
  public void setDateCreated( String s )
  {
    m_dateCreated = s;
  }

  /**
   * Returns the date created.
   */
  public String getDateCreated()
  {
    return m_dateCreated;
  }

  /**
   * Returns the date and time the routine was created, formatted for display.
   */
  public String getDisplayDateCreated( DBEnvironment dbEnv )
  {
    String displayString;

    // The two numeric arguments are passed straight to Utils.formatTimestampForDisplay.
    displayString = Utils.formatTimestampForDisplay( m_dateCreated, 3, 2 );

    return displayString;
  }

  /**
   * Returns the display name with the parameter list. The name format is, for example,
   *   SPFUNC1 ( INT, VARCHAR )
   */
  public String getDisplayNameWithSignature( DBEnvironment dbEnv )
  {
    return super.getDisplayName()+" "+
           "(" +" "+
           getDisplayParameterList( dbEnv ) +" "+
           ")"+" ";
  }

  /**
   * Returns the qualified display name with the parameter list. The name format is, for example,
   *   SCHEMA1.SPFUNC1 ( INT, VARCHAR )
   */
  public String getQualifiedDisplayNameWithSignature( DBEnvironment dbEnv )
  {
    return super.getQualifiedDisplayName( dbEnv ) + " " +
           "(" + " " +
           getDisplayParameterList( dbEnv ) + " " +
           ")" + " ";
  }

  /**
   * Returns the comma-delimited list of parameters in the routine signature.
   * Each parameter is formatted by Parameter.getTypeForDisplaySignature().
   * @see Parameter.getTypeForDisplaySignature
   */
  public String getDisplayParameterList( DBEnvironment dbEnv )
  {
    StringBuilder list = new StringBuilder( 250 );
    ArrayList<Parameter> parms = getParameters( dbEnv );

    for( int i=0; i < parms.size(); i++ )
    {
      Parameter p = parms.get( i );

      if( i > 0 )
      {
        list.append( ", " );
      }
      list.append( p.getTypeForDisplaySignature() );
    }
    return list.toString();
  }

  /**
   * Returns the SQL data access value for display.
   * Values:
   *   No SQL
   *   Contains SQL
   *   Reads SQL
   *   Modifies SQL
   */
  public String getDisplaySQLDataAccess( DBEnvironment dbEnv )
  {
    if( getSQLDataAccess().equals( SQL_DATA_ACCESS.NONE ))
    {
      return Utils.mri( AcsMriKeys_db.DATA_ACCESS_NO_SQL );
    }
    else if( getSQLDataAccess().equals( SQL_DATA_ACCESS.CONTAINS )) 
    {
      return Utils.mri( AcsMriKeys_db.DATA_ACCESS_CONTAINS_SQL );
    }
    else if( getSQLDataAccess().equals( SQL_DATA_ACCESS.READS )) 
    {
      return Utils.mri( AcsMriKeys_db.DATA_ACCESS_READS_SQL );
    }
    else if( getSQLDataAccess().equals( SQL_DATA_ACCESS.MODIFIES )) 
    {
      return Utils.mri( AcsMriKeys_db.DATA_ACCESS_MODIFIES_SQL );
    }
    else
    {
      return Utils.mri( AcsMriKeys_db.UNKNOWN );
    }
  }

  /**
   * Returns the parameter style value for display.
   * Values:
   *   DB2GENERAL
   *   GENERAL
   *   GENERAL WITH NULLS
   *   JAVA
   *   SQL
   */
  public String getDisplayParameterStyle( DBEnvironment dbEnv )
  {
    // Throws NullPointerException when the parameter style is null, which setParameterStyle
    // allows.
    if( m_parameterStyle.equals( PARAMETER_STYLE.DB2GENERAL ) )
    {
      return Utils.mri( AcsMriKeys_db.PARAMETER_STYLE_DB2GENERAL );
    }
    else if( m_parameterStyle.equals( PARAMETER_STYLE.GENERAL ) )
    {
      return Utils.mri( AcsMriKeys_db.PARAMETER_STYLE_GENERAL );
    }
    else if( m_parameterStyle.equals( PARAMETER_STYLE.GENERAL_WITH_NULLS ) )
    {
      return Utils.mri( AcsMriKeys_db.PARAMETER_STYLE_GENERAL_WITH_NULLS );
    }
    else if( m_parameterStyle.equals( PARAMETER_STYLE.JAVA ) )
    {
      return Utils.mri( AcsMriKeys_db.PARAMETER_STYLE_JAVA );
    }
    else if( m_parameterStyle.equals( PARAMETER_STYLE.SQL ) )
    {
      return Utils.mri( AcsMriKeys_db.PARAMETER_STYLE_SQL );
    }
    else
    {
      return Utils.mri( AcsMriKeys_db.UNKNOWN );
    }
  }

  /**
   * Returns the Concurrent Access Resolution value for display.
   * Values:
   *   default
   *   wait for outcome
   *   use currently committed
   */
  public String getDisplayConcurrentAccessResolution( DBEnvironment dbEnv )
  {
    if( m_concurrentAccessResolution.equals( CONCURRENT_ACCESS_RESOLUTION.DEFAULT ) )
    {
      return Utils.mri( AcsMriKeys_db.DEFAULT );
    }
    else if( m_concurrentAccessResolution.equals(CONCURRENT_ACCESS_RESOLUTION.WAIT_FOR_OUTCOME ) )
    {
      return Utils.mri( AcsMriKeys_db.JDBC_CONCUR_ACCESS_WAIT_FOR_OUTCOME );
    }
    else if( m_concurrentAccessResolution.equals(CONCURRENT_ACCESS_RESOLUTION.USE_CURRENTLY_COMMITTED ) )
    {
      return Utils.mri( AcsMriKeys_db.JDBC_CONCUR_ACCESS_USE_CURRENTLY_COMMITTED );
    }
    else
    {
      return Utils.mri( AcsMriKeys_db.UNKNOWN );
    }
  }

  /**
   * Returns the type of the program used for external function or procedure, based on the program information.
   * If there is no program information, or for Java functions, then there is no program type associated with
   * the object.
   */
  public String getProgramObjectType()
  {
    // Java programs and routines without program info always report "*NONE".
    return ( m_programInfo == null || ( m_programInfo instanceof JavaProgram) ) 
           ? "*NONE" : m_programInfo.getProgramType(); 
  }

  /**
   * Log information about the routine.
   */
  protected void dump( DBEnvironment dbEnv )
  {
    // Names may be null
    AcsLogUtil.logFine( "Name: " + ( getName() == null ? "null" : getName().toDisplay() ));
    AcsLogUtil.logFine( "Schema: " + ( getSystemSchema() == null ? "null" : getSystemSchema().toDisplay() ));
    AcsLogUtil.logFine( "Specific name: " + ( getSpecificName() == null ? "null"  : getSpecificName().toDisplay() ));
    AcsLogUtil.logFine( "Routine type: "+getType() );
    AcsLogUtil.logFine( "IASP number: "+getAsp() );
    AcsLogUtil.logFine( "Language: "+getExternalProgramLanguage() );
    if( m_programInfo != null ) 
    {  
      m_programInfo.toString();
    }
    AcsLogUtil.logFine( "Body type: "+getBodyType() );
    AcsLogUtil.logFine( "Data created: "+getDateCreated() );
    AcsLogUtil.logFine( "Last changed: "+getUnformattedLastChanged() );
    AcsLogUtil.logFine( "Signature: "+getDisplayParameterList( dbEnv ));
    AcsLogUtil.logFine( "Parameter style: "+getParameterStyle() );
    AcsLogUtil.logFine( "SQL data access: "+getSQLDataAccess() );
    AcsLogUtil.logFine( "SQL path: "+getSQLPath() );
    AcsLogUtil.logFine( "Body: "+getBody() );
    AcsLogUtil.logFine( "Pass DB info: "+isPassDBInfo() );
    AcsLogUtil.logFine( "Decfloat rounding mode: "+getDecfloatRoundingMode() );
  }

  /**
   * Copies attributes from the specified routine, creating a new list of parameters.
   */
  protected void copyAttributes( Routine previous, DBEnvironment dbEnv )
  {
    setName( previous.getName() );
    setSchema( previous.getSchema() );
    setSystemSchema( previous.getSystemSchema() );
    setSpecificName( previous.getSpecificName() );
    // A previous routine without program info leaves this routine without program info.
    setProgramInfo( previous.getProgramInfo() == null ? null : (ProgramInfo)previous.getProgramInfo().clone() );
    setProgramType( previous.getProgramType() );
    // Body type is copied before parameter style because setParameterStyle checks
    // isExternalRoutine for its fallback.
    setBodyType( previous.getBodyType() );
    setSQLDataAccess( previous.getSQLDataAccess() );
    setExternalProgramLanguage( previous.getExternalProgramLanguage() );
    setParameterStyle( previous.getParameterStyle() );
    setConcurrentAccessResolution( previous.getConcurrentAcessResolution() );
    setPassDBInfo( previous.isPassDBInfo() );
    setSetOptionStatement( previous.getSetOptionStatement() );
    setUseSetOptionStatement( previous.isUseSetOptionStatement() );
    setBody( previous.getBody() );
    setSQLPath( previous.getSQLPath() );

    // The new list is filled with clones so edits to these parameters never reach the previous
    // routine.
    clearParameters();
    m_parameters = new ArrayList<Parameter>();
    ArrayList<Parameter> prevParms = previous.getParameters( dbEnv );

    for( Parameter parm : prevParms )
    {
      m_parameters.add( parm.createClone( dbEnv ));
    }
  }

  protected boolean doesSignatureMatch( ArrayList<Parameter> routine2parms )
  {
    // Uses the cached list directly, so the parameters must already be loaded or this throws
    // NullPointerException.
    if( routine2parms == null || m_parameters.size() != routine2parms.size() )
    {
      return false;
    }

    for( int i=0; i < m_parameters.size(); i++ )
    {
      // Order matters: the same types in a different order do not match.
      if( !m_parameters.get( i ).equals( routine2parms.get( i )))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Creates and returns a list of the SQL parameters for a routine (e.g., "( IN p1 INTEGER, OUT p2 VARCHAR )").
   */
  protected String getSignatureForSQL( DBEnvironment dbEnv )
  {
    StringBuilder signature = new StringBuilder( 250 );
    signature.append( "(" );
    ArrayList<Parameter> parms = getParameters( dbEnv );

    for( int i=0; i < parms.size(); i++ )
    {
      Parameter p = parms.get( i );
      if( i > 0 )
      {
        signature.append( ", " );
      }
      signature.append( p.getDefinitionSQL( dbEnv, this ));
    }
    signature.append( ") " );
    return signature.toString();
  }

  /**
   * Creates the set of SQL statements needed to describe the labels and parameter comments for the routine.
   */
  protected Script getLabelAndParameterCommentStatements( DBEnvironment dbEnv )
  {
    // A generated specific name is not used to address the routine; the qualified name with its
    // signature is used instead.
    boolean specificNameUsed = (m_specificName != null) && !(m_specificName instanceof SQLGeneratedIdentifier);
    String routineName;

    if( specificNameUsed )
    {
      routineName = NameTools.formatObjectNameForDisplay( m_specificName, m_systemSchema, dbEnv );
    }
    else
    {
      routineName = getQualifiedDisplayNameWithSignature( dbEnv );
    }
    Script script = new Script();

    // Without a saved clone any non-empty label is written; with one the label is written only
    // when the text changed.
    if( getText() != null && (  m_clone == null
                              ? getText().length() > 0 
                              : !getText().equals( m_clone.getText() ) 
                             )
      )
    {
      StringBuilder command = new StringBuilder( 250 );
      command.append( "LABEL ON " );
      if( specificNameUsed )
      {
        command.append( "SPECIFIC " );
      }
      command.append( "ROUTINE " + routineName + " IS '" );
      command.append( Utils.formatLiteralValueForCommand( getText() ) + "'" );
      // The first argument sets where this operation is placed in the script relative to the
      // others.
      script.add( new ScriptOperation( 930, 0, command.toString(), true, 
                  Utils.mri( AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, getQualifiedDisplayName( dbEnv ) ), dbEnv ));
    }

    ArrayList<Parameter> parms = getParameters( dbEnv );
    StringBuilder command = new StringBuilder( 250 );
    command.append( "COMMENT ON PARAMETER " );
    if( specificNameUsed )
    {
      command.append( "SPECIFIC " );
    }
    command.append( "ROUTINE " );
    command.append( routineName );
    command.append( "(" );
    boolean first = true;

    for( Parameter parm : parms )
    {
      String commentString = parm.getCommentSQL();

      if( commentString != null && commentString.trim().length() > 0 )
      {
        if( !first )
        {
          command.append( ", " );
        }
        command.append( commentString );
        first = false;
      }
    }
    command.append( ") " );
    // The COMMENT ON PARAMETER statement is added only when at least one parameter has comment
    // text.
    if( !first )
    {
      script.add( new ScriptOperation( 3060, 0, command.toString(), true, 
                  Utils.mri( AcsMriKeys_db.SETTING_COMMENT_TEXT_FOR, getQualifiedDisplayName( dbEnv ) ), dbEnv ));
    }
    return script;
  }

  protected void processSetOptionStatement( StringBuilder buffer )
  {
    String setOption = getSetOptionStatement();
    // The SET OPTION text is added only when the flag is set and both the text and buffer are
    // non-null.
    if( m_bUseSetOptionStatement &&
        setOption != null && buffer != null )
    {
      buffer.append( setOption );
      buffer.append( " " );
    }
  }

  /**
   * Creates the common option section of the Create or Alter Function or Procedure SQL string.
   * Options equal to those of the base routine are omitted.
   */
  protected String getOptionListForCreateOrAlter( DBEnvironment dbEnv, Routine baseRoutine ) throws Exception
  {
    // Each clause is omitted when it equals the base routine's value, so a null base routine emits
    // every clause as for a create.
    StringBuilder command = new StringBuilder( 250 );

    if( isSQLRoutine() )
    {
      // LANGUAGE SQL is written only on create; for external routines a language is written when
      // specified and different from the base.
      if( getState() == DbObject.State.CREATE )
      {
        command.append( "LANGUAGE SQL " );
      }
    }
    else if( ( !getExternalProgramLanguage().equals( LANGUAGE.NOT_SPECIFIED )) && 
             ( baseRoutine == null || !getExternalProgramLanguage().equals( baseRoutine.getExternalProgramLanguage() )) )
    {
      command.append( "LANGUAGE " );
      command.append( getExternalProgramLanguage() );
      command.append( " " );
    }


    if( isExternalRoutine() && getParameterStyle() != null )
    {
      boolean bShowParameterStyle = true; //default

      /* Prohibit the following values:
      * if Language is Java: SQL, GENERAL, or GENERAL WITH NULLS
      * if Language is non-Java: DB2 General or Java
      */
      if( getExternalProgramLanguage().equals( LANGUAGE.JAVA ) )
      {
        if( getParameterStyle().equals( PARAMETER_STYLE.SQL ) || 
            getParameterStyle().equals( PARAMETER_STYLE.GENERAL ) || 
            getParameterStyle().equals( PARAMETER_STYLE.GENERAL_WITH_NULLS ) ) 
        {
          bShowParameterStyle = false;
        }
      }
      else
      {
        if(  getParameterStyle().equals( PARAMETER_STYLE.DB2GENERAL ) || 
             getParameterStyle().equals( PARAMETER_STYLE.JAVA ) ) 
        {
          bShowParameterStyle = false;
        }
      }

      // Table functions only show parameter style SQL or DB2GENERAL
      if( this instanceof Function )
      {
        if( ((Function)this).isTableFunction() )
        {
          if( !getParameterStyle().equals( PARAMETER_STYLE.SQL ) && !getParameterStyle().equals( PARAMETER_STYLE.DB2GENERAL ) )
          {
            bShowParameterStyle = false;
          }
        }
      }
      if( bShowParameterStyle )
      {
        if( baseRoutine == null || !getParameterStyle().equals( baseRoutine.getParameterStyle() ))
        {
          command.append( "PARAMETER STYLE " );
          if( getParameterStyle().equals( PARAMETER_STYLE.DB2GENERAL ) )
          {
            command.append( "DB2GENERAL " );
          }
          else if( getParameterStyle().equals( PARAMETER_STYLE.GENERAL ) )
          {
            command.append( "GENERAL " );
          }
          else if( getParameterStyle().equals( PARAMETER_STYLE.GENERAL_WITH_NULLS ) )
          {
            command.append( "GENERAL WITH NULLS " );
          }
          else if( getParameterStyle().equals( PARAMETER_STYLE.JAVA ) )
          {
            command.append( "JAVA " );
          }
          else
          {
            // assume it's "SQL"
            command.append( "SQL " );
          }
        }
      }
    }

    if( baseRoutine == null || !getSQLDataAccess().equals( baseRoutine.getSQLDataAccess() ) )
    {
      // NO SQL is written only for external routines; an SQL routine set to NONE falls through to
      // MODIFIES SQL DATA.
      if( m_SQLDataAccess.equals( SQL_DATA_ACCESS.NONE ) && isExternalRoutine() )
      {
        command.append( "NO SQL " );
      }
      else if( m_SQLDataAccess.equals( SQL_DATA_ACCESS.CONTAINS ) )
      {
        command.append( "CONTAINS SQL " );
      }
      else if( m_SQLDataAccess.equals( SQL_DATA_ACCESS.READS ) )
      {
        command.append( "READS SQL DATA " );
      }
      else
      {
        command.append( "MODIFIES SQL DATA " );
      }
    }

    /* Add the DBINFO flag in following cases:
     * - PARAMETER STYLE set to SQL
     * - PARAMETER STYLE set to DB2GENERAL (DB2GNRL), function
     */
    if( isExternalRoutine() &&
        ( PARAMETER_STYLE.SQL.equals( getParameterStyle() ) ||
          this instanceof Function && PARAMETER_STYLE.DB2GENERAL.equals( getParameterStyle() ) ) &&
        ( baseRoutine == null || isPassDBInfo() != baseRoutine.isPassDBInfo() ) )
    {
      command.append( (isPassDBInfo() ? "" : "NO ") +  "DBINFO " );
    }

    if( isExternalRoutine() )
    {
      String externalProgramName = getQualifiedExternalProgramNameForSQL( dbEnv );
      if( externalProgramName != null )
      {
        if(  baseRoutine == null || 
             !externalProgramName.equals( baseRoutine.getQualifiedExternalProgramNameForSQL( dbEnv ) ))
        {
          command.append( "EXTERNAL NAME " );          
          command.append( externalProgramName );
          command.append( " " );
        }
      }
    }
    
    // Don't specify a system-generated specific name.
    if( getState() == DbObject.State.CREATE )
    {
      if( getSpecificName() != null && !(getSpecificName() instanceof SQLGeneratedIdentifier) )
      {
        command.append( "SPECIFIC " );
        command.append( NameTools.formatObjectNameForSQL( getSpecificName(), getSchema(), dbEnv ));
        command.append( " " );
      }
    }

    // Program type is not specified for Java and REXX programs.
    if( ( this instanceof Procedure || isExternalRoutine() ) &&
        getState() == DbObject.State.CREATE &&
        getProgramType() != null &&
        ( !getExternalProgramLanguage().equals( LANGUAGE.JAVA ) ) &&
        ( !getExternalProgramLanguage().equals( LANGUAGE.REXX ) ) )
    {
      command.append( "PROGRAM TYPE " );
      command.append( getProgramType() );
      command.append( " " );
    }

    // Concurrent access resolution is written for SQL routines only.
    if( isSQLRoutine() && getConcurrentAcessResolution() != null)
    {
      if( baseRoutine == null || !getConcurrentAcessResolution().equals( baseRoutine.getConcurrentAcessResolution() ))
      {
        command.append( "CONCURRENT ACCESS RESOLUTION " );
        command.append( getConcurrentAcessResolution() );
        command.append( " " );
      }
    }

    return command.toString();
  }

  /**
   * Sets the attributes of the routine by querying the system catalogs.
   * If the routine entry is not found, a NotFoundException is thrown.
   */
  @Override
  public void retrieveData( DBEnvironment dbEnv ) throws Exception
  {
    // Determine if the routine actually exists
    // If not, generate an exception:
    if( DbObjectList.getRoutines( dbEnv, this, null, null, null, null, null, getType() ).isEmpty() )
    {
      throw new NotFoundException( this, dbEnv );
    }

    // For an external program, retrieve the program type, owner and concurrent access resolution.
    ExternalProgram externalProgram = (getProgramInfo() instanceof ExternalProgram) ? ((ExternalProgram)getProgramInfo()) : null;
    if( externalProgram != null )
    {
      // From V7R2M0 the three-parameter query is tried first; only at exactly V7R2M0 is the
      // two-parameter query used after it fails.
      if( dbEnv.atVRMOrHigher( V7R2M0 ))
      {
        // uses the three parameter version of QSYS2.OBJECT_STATISTICS
        if( !retrieveAdditionalAttributes( externalProgram, dbEnv ) )
        {
          if( dbEnv.atExactVRM( V7R2M0 )  )
          {
            AcsLogUtil.logFine("WARNING: Three parameter version of QSYS2.OBJECT_STATISTICS not found, calling two parameter version instead...");
            retrieveAdditionalAttributesPre72( externalProgram, dbEnv );
          }
        }
      }
      else
      {
        retrieveAdditionalAttributesPre72( externalProgram, dbEnv );
      }
    } 
  }

  /* Retrieve Routine Additional Attributes including Program Type, Owner and
   * Concurrent Access Resolution, using the three parameter version of QSYS2.OBJECT_STATISTICS.
 */
  private boolean retrieveAdditionalAttributes( ExternalProgram externalProgram, DBEnvironment dbEnv ) throws NameException
  {
    StringBuilder routineAttributesQuery = new StringBuilder( 250 );
    
    // Joins QSYS2.OBJECT_STATISTICS with QSYS2.PROGRAM_STATISTICS
    routineAttributesQuery.append( "SELECT MAX(X.OBJTYPE), MAX(X.OBJOWNER), MAX(Y.CONCURRENT) FROM TABLE(QSYS2" );
    routineAttributesQuery.append( dbEnv.getSeparator() + "OBJECT_STATISTICS(CHAR(" );
    routineAttributesQuery.append( externalProgram.schema.toSqlLiteralData( NameOrigin.QSYS2_SYSPROGRAMSTAT.SYSTEM_PROGRAM_SCHEMA ));
    // The object type argument lists both PGM and SRVPGM, separated by spaces.
    routineAttributesQuery.append( ", 10), 'PGM    SRVPGM', "); 
    routineAttributesQuery.append( externalProgram.name.toSqlLiteralData( NameOrigin.QSYS2_SYSPROGRAMSTAT.SYSTEM_PROGRAM_NAME ));
    routineAttributesQuery.append( ")) AS X, TABLE(QSYS2" + dbEnv.getSeparator() + "PROGRAM_STATISTICS(CHAR(" );
    routineAttributesQuery.append( externalProgram.schema.toSqlLiteralData( NameOrigin.QSYS2_SYSPROGRAMSTAT.SYSTEM_PROGRAM_SCHEMA ));
    routineAttributesQuery.append( ", 10), CHAR(X.OBJNAME, 10), CHAR(X.OBJTYPE, 8))) AS Y");

    Statement statement = null;
    try 
    {
      AcsLogUtil.logFine( "Routine Additional Attributes Query -->  " + routineAttributesQuery );
      statement = dbEnv.getConnection().createStatement();
      ResultSet resultSet = statement.executeQuery( routineAttributesQuery.toString() ); 

      // check for the results returned from query 
      if( resultSet.next() )
      {
        // Set the Program Type
         String programType = resultSet.getString( 1 );
         // A service program found in the catalog replaces plain program info; the member stays
         // null.
         if( programType.equals( "*SRVPGM" ) && !(externalProgram instanceof ExternalServiceProgram) )
         {
           setProgramInfo( new ExternalServiceProgram( externalProgram.getSchema(), externalProgram.getName(), null ) );
         }
         // A service program is stored as SUB, any other object type as MAIN.
         setProgramType( programType.equals( "*SRVPGM" ) ? PROGRAM_TYPE.SUB : PROGRAM_TYPE.MAIN );
         
         // Set the owner name from the table
         setOwner( resultSet.getString( 2 ) );
         
         // Set the Concurrent Resolution returned from the table
         String concurrentAccess = resultSet.getString( 3 );
         String concurrentResolution;
         if( concurrentAccess == null )
         {
           // An empty value is stored as DEFAULT by setConcurrentAccessResolution.
           concurrentResolution = "";
         }
         else if( concurrentAccess.trim().equals( "U" ) )
         {
           // Catalog codes U and W map to their clauses; any other code maps to DEFAULT.
           concurrentResolution = "USE CURRENTLY COMMITTED";
         }
         else if( concurrentAccess.trim().equals( "W" ) )
         {
           concurrentResolution = "WAIT FOR OUTCOME";
         }
         else
         {
           concurrentResolution = "DEFAULT";
         }
         setConcurrentAccessResolution( concurrentResolution );
      }
      else
      {
        // No matching program row leaves the program type unknown.
        setProgramType( null );
      }
    }
    catch( Exception e )
    {
      // Failures are logged only before V7R1M0; at later releases the caller falls back quietly.
      if( !dbEnv.atVRMOrHigher( V7R1M0 ) )
      {
        Utils.logException( "Routine additional attributes query failed", e );
      }
      return false;
    }
    finally 
    {
      Utils.closeStmt( statement );
    }
    
    return true;
  }
  
  /* Retrieve Routine Additional Attributes including Program Type, Owner and
   * Concurrent Access Resolution, using the two parameter version of QSYS2.OBJECT_STATISTICS.
 */
  private boolean retrieveAdditionalAttributesPre72( ExternalProgram externalProgram, DBEnvironment dbEnv ) throws NameException
  {
    StringBuilder routineAttributesQuery = new StringBuilder( 250 );
    
    // Joins QSYS2.OBJECT_STATISTICS with QSYS2.PROGRAM_STATISTICS, filtering on the program name
    routineAttributesQuery.append( "SELECT MAX(X.OBJTYPE), MAX(X.OBJOWNER), " );
    // Before V7R1M0 the concurrent access column is selected as an empty literal.
    routineAttributesQuery.append( dbEnv.atVRMOrHigher( V7R1M0 ) ? "MAX(Y.CONCURRENT) " : "'' " );
    routineAttributesQuery.append( "FROM TABLE(QSYS2" + dbEnv.getSeparator() + "OBJECT_STATISTICS(CHAR(" );
    routineAttributesQuery.append( externalProgram.schema.toSqlLiteralData( NameOrigin.QSYS2_SYSPROGRAMSTAT.SYSTEM_PROGRAM_SCHEMA ));
    routineAttributesQuery.append( ", 10), 'PGM    SRVPGM')) AS X, TABLE(QSYS2" );
    routineAttributesQuery.append( dbEnv.getSeparator() + "PROGRAM_STATISTICS(CHAR(" );
    routineAttributesQuery.append( externalProgram.schema.toSqlLiteralData( NameOrigin.QSYS2_SYSPROGRAMSTAT.SYSTEM_PROGRAM_SCHEMA ));
    routineAttributesQuery.append( ", 10), CHAR(X.OBJNAME, 10), CHAR(X.OBJTYPE, 8))) AS Y");
    // The two-parameter form lists the whole schema, so the program name is filtered here.
    routineAttributesQuery.append( " WHERE OBJNAME = " );
    routineAttributesQuery.append( externalProgram.name.toSqlLiteralData( NameOrigin.QSYS2_SYSPROGRAMSTAT.SYSTEM_PROGRAM_NAME ) );

    Statement statement = null;
    try 
    {
      AcsLogUtil.logFine( "Routine Additional Attributes Query -->  " + routineAttributesQuery );
      statement = dbEnv.getConnection().createStatement();
      ResultSet resultSet = statement.executeQuery( routineAttributesQuery.toString() ); 

      // check for the results returned from query 
      if( resultSet.next() )
      {
        // Set the Program Type
         String programType = resultSet.getString( 1 );
         if( programType.equals( "*SRVPGM" ) && !(externalProgram instanceof ExternalServiceProgram) )
         {
           setProgramInfo( new ExternalServiceProgram( externalProgram.getSchema(), externalProgram.getName(), null ) );
         }
         setProgramType( programType.equals( "*SRVPGM" ) ? PROGRAM_TYPE.SUB : PROGRAM_TYPE.MAIN );
         
         // Set the owner name from the table
         setOwner( resultSet.getString( 2 ) );
         
         // Set the Concurrent Resolution returned from the table
         String concurrentAccess = resultSet.getString( 3 );
         String concurrentResolution;
         if( concurrentAccess == null )
         {
           // An empty value is stored as DEFAULT by setConcurrentAccessResolution.
           concurrentResolution = "";
         }
         else if( concurrentAccess.trim().equals( "U" ) )
         {
           concurrentResolution = "USE CURRENTLY COMMITTED";
         }
         else if( concurrentAccess.trim().equals( "W" ) )
         {
           concurrentResolution = "WAIT FOR OUTCOME";
         }
         else
         {
           concurrentResolution = "DEFAULT";
         }
         setConcurrentAccessResolution( concurrentResolution );
      }
      else
      {
        setProgramType( null );
      }
    }
    catch( Exception e )
    {
      Utils.logException( "Routine additional attributes query failed", e );
      return false;
    }
    finally 
    {
      Utils.closeStmt( statement );
    }
    
    return true;
  }
  
  /**
   * Creates and returns a Script for generating the SQL statements used to
   * create the routine.
   */
  abstract public Script getScript( DBEnvironment dbEnv, boolean bNewObject );
}
