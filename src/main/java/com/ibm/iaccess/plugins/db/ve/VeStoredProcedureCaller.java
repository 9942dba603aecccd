package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Makes the call to the stored procedure for Visual Explain.
 **/
@Copyright(Copyright.COPYRIGHT)
public class VeStoredProcedureCaller implements Constants
{
  /**
   * Inner, non-static class, so each instance is tied to the caller that threw it; the error code
   * is the consolidator return code.
   */
  @Copyright(Copyright.COPYRIGHT)
  public class ConsolidatorException extends Exception
  {
    static final long serialVersionUID = -2473019763228847541L;
    private int m_errorCode = 0;
    private String m_message = "";

    public ConsolidatorException( int errorCode, String message )
    {
      m_errorCode = errorCode;
      m_message = message;
    }

    public int getErrorCode()
    {
      return m_errorCode;
    }

    @Override
    public String getMessage()
    {
      return m_message;
    }
  }

  /**
   * Return codes from the consolidator procedure; the MISSING_QQ codes all map to the same
   * invalid-data message.
   */
  @Copyright(Copyright.COPYRIGHT)
  public final static class ERROR_CODES
  {
    public static final int INVALID_DATE_FORMAT = 71;
    public static final int INVALID_DATE_SEPARATOR = 72;
    public static final int INVALID_TIME_FORMAT = 73;
    public static final int INVALID_TIME_SEPARATOR = 74;
    public static final int INVALID_DECIMAL_POINT = 75;
    public static final int NO_RECORDS_IN_FILE = 90;
    public static final int FAILED_TO_READ_RECORDS = 91;
    public static final int STATEMENT_NO_LONGER_ACTIVE = 92;
    public static final int PARTIAL_GRAPH_RETURNED = 93;
    public static final int SQE_NO_EXPLAINABLE_STATEMENT = 94;
    public static final int EXPLAIN_ONLY_GRAPH_INCOMPLETE = 98;
    public static final int FUNCTION_NOT_YET_SUPPORTED = 99;
    public static final int MISSING_QQ1000_RECORD = 1000;
    public static final int MISSING_QQ3000_RECORD = 3000;
    public static final int MISSING_QQ3001_RECORD = 3001;
    public static final int MISSING_QQ3002_RECORD = 3002;
    public static final int MISSING_QQ3003_RECORD = 3003;
    public static final int MISSING_QQ3004_RECORD = 3004;
    public static final int MISSING_QQ3014_RECORD = 3014;
    public static final int MISSING_QQ3021_RECORD = 3021;
    public static final int MISSING_QQ3022_RECORD = 3022;
    public static final int MISSING_QQ3023_RECORD = 3023;
    public static final int MISSING_QQ3025_RECORD = 3025;
    public static final int MISSING_QQ3028_RECORD = 3028;
  };

  private VisualExplain m_appInstance = null;
  private DBEnvironment m_env = null;

  /**
   * Constructor.
   **/
  VeStoredProcedureCaller(VisualExplain appInstance)
  {
    m_appInstance = appInstance;
    // The environment is read once here, so a later change of environment on the app is not picked
    // up.
    m_env = m_appInstance.getEnvironment();
  }

  /**
   * Calls stored procedure QQQDBVE2 and returns a resultSet cursor containing
   * all the records passed back from the Consolidator.
   *
   * @param bDoNotDisplay true to not show an error message to the user
   * @return java.sql.ResultSet
   */
  public ResultSet callVEConsolidator( boolean bDoNotDisplay ) throws Exception
  {
    CallableStatement callableStatement = null;
    ResultSet rs = null;

    try
    {
      // Procedure name and parameters
      String procNameAndParms = "CALL QIWS" + m_env.getSeparator() + "QQQDBVE2(?, ?, ?, ?, ?)";
      // Preparing the call fails when the procedure has not been registered yet, which triggers
      // the create-then-retry path below.
      try
      {
        callableStatement = m_env.getConnection().prepareCall(procNameAndParms);
      }
      catch (SQLException e)
      {
        // Only these two SQL states start the create-and-retry path; any other failure is
        // rethrown. A null SQL state would throw NullPointerException here.
        if (e.getSQLState().equals("42704") || e.getSQLState().equals("42884") )
        {
          // The specified procedure does not exist. Need to create it before call.
          String procSeq = "";
          StringBuffer procNameStmt = new StringBuffer();
          procNameStmt.append( "CREATE PROCEDURE " );
          procNameStmt.append( "QIWS" );
          procNameStmt.append( m_env.getSeparator() );
          procNameStmt.append( "QQQDBVE2" );
          procNameStmt.append( procSeq );
          // The parameter list must line up with procNameAndParms: two inputs, then the return
          // code, error code and error text outputs, read as parameters 3, 4 and 5 below.
          procNameStmt.append( "(IN P1 VARBINARY(46)" );
          procNameStmt.append( ", IN P2 CHAR(72), " );
          procNameStmt.append( "OUT P3 INTEGER, OUT P4 INTEGER, OUT P5 CHAR(72)" );
          procNameStmt.append( " ) RESULT SET 1 " );
          procNameStmt.append( " EXTERNAL NAME " );
          procNameStmt.append( "QSYS" ); // this field specifies library not file
          procNameStmt.append( m_env.getSeparator() );
          procNameStmt.append( "QQQDBVE" );
          procNameStmt.append( " LANGUAGE C PARAMETER STYLE GENERAL" );

          Statement procCreateStatement = null;
          try
          {
            // create the procedure
            procCreateStatement = m_env.getConnection().createStatement();
            procCreateStatement.executeUpdate( procNameStmt.toString() );
          }
          finally
          {
            // The create statement is closed even if CREATE PROCEDURE fails, and that failure
            // propagates to the outer SQLException handler.
            Utils.closeStmt( procCreateStatement );
          }
          // procedure was created successfully, so prepare the statement
          callableStatement = m_env.getConnection().prepareCall( procNameAndParms );
        }
        else
        {
          // Don't know what do about this exception.
          throw e;
        }

      }

      // Parameters are built before any output is logged, because the call may be made with
      // bDoNotDisplay set.
      String parameterValue = m_appInstance.getVEConsolidatorParms( bDoNotDisplay );

      // Get the System options and place them in a parameter value
      AcsLogUtil.logFine( "Visual Explain:  About to call Consolidator...." );
      AcsLogUtil.logFine( "Call Statement: " + procNameAndParms );
      AcsLogUtil.logFine( "---------------------------------------------------------------------" );
      AcsLogUtil.logFine( "Calling with the following parameter values..." );

      // Set the identifier of query.
      byte[] ba = m_appInstance.getByteQueryID();
      callableStatement.setBytes( 1, ba );

      // Parm 2: usage and options
      callableStatement.setString( 2, parameterValue );
      AcsLogUtil.logFine( "Parameter 2: " + parameterValue );

      // Return code parameter
      callableStatement.registerOutParameter( 3, java.sql.Types.INTEGER );
      AcsLogUtil.logFine( "Parameter 3: ?" );

      // Error Code parameter
      callableStatement.registerOutParameter( 4, java.sql.Types.INTEGER );
      AcsLogUtil.logFine( "Parameter 4: ?" );

      // ERROR TEXT OUTPUT PARM
      callableStatement.registerOutParameter( 5, java.sql.Types.CHAR );
      AcsLogUtil.logFine( "Parameter 5: ?" );

      AcsLogUtil.logFine( "---------------------------------------------------------------------" );

      // Output parameters 3 and 5 are read only after executeQuery, because they are filled in by
      // the call.
      rs = callableStatement.executeQuery();

      AcsLogUtil.logFine( "Visual Explain:  Returned from calling Consolidator...." );

      // Fetch in larger chunks to reduce round trips to the server.
      rs.setFetchSize( 500 );
      // Zero means success; any other value is an error, with no partial result returned.
      int rc = callableStatement.getInt( 3 );

      // Message id for the error, chosen from the return code.
      String errMsg = null;

      // if rc is not 0 then some error has occurred in resultset generation.
      String errorText = "";

      // Server-supplied text in parameter 5 takes priority, and errMsg stays null in that case.
      // Otherwise errorText is the text of the message id mapped from the return code.
      if (rc != 0)
      {
        // Call SQL/SQE may have returned a human readable explanation as to the
        // error that occurred.
        if (AcsStringUtil.isValidNonEmptyString(callableStatement.getString( 5 )))
        {
          errorText = callableStatement.getString( 5 ).trim();
        }
        else
        {
          // Use rc to specifiy description text instead.
          switch (rc)
          {
            case ERROR_CODES.MISSING_QQ1000_RECORD:
            case ERROR_CODES.MISSING_QQ3000_RECORD:
            case ERROR_CODES.MISSING_QQ3001_RECORD:
            case ERROR_CODES.MISSING_QQ3002_RECORD:
            case ERROR_CODES.MISSING_QQ3003_RECORD:
            case ERROR_CODES.MISSING_QQ3004_RECORD:
            case ERROR_CODES.MISSING_QQ3014_RECORD:
            case ERROR_CODES.MISSING_QQ3021_RECORD:
            case ERROR_CODES.MISSING_QQ3022_RECORD:
            case ERROR_CODES.MISSING_QQ3023_RECORD:
            case ERROR_CODES.MISSING_QQ3025_RECORD:
            case ERROR_CODES.MISSING_QQ3028_RECORD:
              errMsg = "VISUAL_EXPLAIN_INVALID_DATA";
              break;

            case ERROR_CODES.PARTIAL_GRAPH_RETURNED:
              errMsg = "VISUAL_EXPLAIN_USE_RUN_AND_EXPLAIN_OPTION";
              break;
            case ERROR_CODES.SQE_NO_EXPLAINABLE_STATEMENT:
              errMsg = "VISUAL_EXPLAIN_NO_EXPLAINABLE_STATEMENT_AVAILABLE";
              break;
            case ERROR_CODES.EXPLAIN_ONLY_GRAPH_INCOMPLETE:
              errMsg = "VISUAL_EXPLAIN_EXPLAIN_ONLY_NO_PICTURE";
              break;
            case ERROR_CODES.FUNCTION_NOT_YET_SUPPORTED:
              errMsg = "VISUAL_EXPLAIN_QUERY_TOO_COMPLEX";
              break;
            default:
              errMsg = "VISUAL_EXPLAIN_GENERIC_ERROR";
              break;
          }
          errorText = Utils.mri( errMsg, String.valueOf( rc ) );
        }

        // Trace what came back
        AcsLogUtil.logWarning( "Consolidator error - rc = " 
                               + rc + " message = " + errorText + " MRI ID to use = " + errMsg);

        if (!bDoNotDisplay)
        {
          // Require the use of optional msg text for errors emanating from the
          // consolidator as the required text will be specified via mri id of 
          // the consolidator status.
          AcsMsgUtil.msg( m_appInstance, new AcsMessage[]
          {
            new AcsMessage( AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, errorText ),
          } );
        }

        // no results or exception message: nothing to return
        m_appInstance.m_bDataThreadFailed = true;
        // The result set and statement are closed before reporting the error.
        closeResultSet( rs );
        Utils.closeStmt( callableStatement );
        throw new ConsolidatorException(rc, errorText); // inform the error
      }

      return rs;
    }
    catch (SQLException sqlEx)
    {
      // SQL failures, including those while creating the procedure, are rethrown as a plain
      // Exception. The message is cut to at most 200 characters, and the original cause is not
      // kept.
      AcsLogUtil.logWarning( sqlEx.toString() );
      closeResultSet( rs );
      Utils.closeStmt( callableStatement );
      String msg = sqlEx.getMessage();
      if (msg != null && msg.length() > 200)
        msg = msg.substring(0, 200);
      throw new Exception( msg );
    }
  }

  private static void closeResultSet( ResultSet rs )
  {
    if (rs != null)
    {
      try
      {
        rs.close();
      }
      catch (SQLException e)
      {
        AcsLogUtil.logWarning( e.toString() );
      }
    }
  }
}
