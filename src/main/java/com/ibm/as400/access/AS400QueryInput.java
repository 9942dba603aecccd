package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * A class defining ability to set query parameters required by a
 * query. Use this class to change query parameters in
 * a query.
 * 
 * @see com.ibm.as400.access.AS400DatabaseException
 * 
 **/
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AS400QueryInput {

	private AS400JDBCConnection m_dbConn = null;
	// JDBC query descriptor.

	private AS400JDBCPreparedStatement m_prepStmt = null;

	
	/**
	 * Constructor.
	 * 
	 * @param dbConn
	 *            JDBC connection used to create the AS400QueryInput object.
	 * @param dbap
	 *            Not used.
	 * @param sql
	 *            SQL query used for the AS400QueryInput object.
	 * 
	**/
	AS400QueryInput(AS400JDBCConnection dbConn, AS400DatabaseAccessProperties dbap, String sql)
		throws AS400DatabaseException {
		
		// The connection is kept for later version checks in serverSupportsExtendedIndicators.
		m_dbConn = dbConn;
		try {
			// The connection must be open before the statement is prepared. A closed connection
			// surfaces as an AS400DatabaseException.
			m_dbConn.checkOpen();
			// The cast relies on this connection type returning its own prepared statement class.
			// The dbap argument is never read.
			m_prepStmt = (AS400JDBCPreparedStatement)m_dbConn.prepareStatement(sql);
		}
		catch(SQLException e) {
			throw AS400DatabaseException.createSQLError(e);		
		}
	}

	/**
	 * Returns the parameter type.
	 * 
	 * @param parmIndex
	 *            The parameter number to retrieve the type of. The first
	 *            parameter is 1, the second is 2, ...
	 * @return The parameter type. <br>
	 * 	The parameter types are defined in java.sql.Types class.
	 * @see com.ibm.as400.access.AS400QuerySelectionInfo
	 * @see com.ibm.as400.access.AS400QueryOutput
	 * @see java.sql.Types
	 * 
	**/
	public int getParameterType(int parmIndex)
	throws AS400DatabaseException {
        try {
			return m_prepStmt.getParameterType(parmIndex);
		} catch (SQLException e) {
			throw AS400DatabaseException.createSQLError(e);	
		}
	}

	/**
	 * Returns the number of parameters.
	 * 
	 * @return The number of parameters.
	 * 
	**/
	public int getParameterCount()
	throws AS400DatabaseException {

    	try {
    		return m_prepStmt.getParameterCount();
    	}
    	catch (SQLException e) {
			throw AS400DatabaseException.createSQLError(e);	    		
    	}

	}

	/**
	 * Sets the specified parameter to the extended indicator value of SQL 
	 * indicator which indicates the parameter should be set to default.
	 * When an insert or update statement is executed any parameters 
	 * marked as set to default will replace their current value with the 
	 * default value. If the parameter contains a NOT NULL constraint an error will occur
	 * when it is executed. The parameter is reset and can be used for other 
	 * statements.
	 * 
	 * @param parmIndex
	 *            The parameter position. The first parameter is 1, the second
	 *            is 2.
	 *  
	**/
	public void setParameterDefault(int parmIndex)
	throws AS400DatabaseException {
		try {
			// extended indicator value 1: default
			m_prepStmt.setValueExtendedIndicator(parmIndex, 1);
	    }
	      catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	      }
	}
	
	
	/**
	 * Sets the specified parameter to the extended indicator value of SQL 
	 * indicator which indicates the parameter should be set to unassigned.
	 * When an insert or update statement is executed any parameters 
	 * will not modify value during an insert or ignore during an update. 
	 * If the parameter contains a NOT NULL constraint an error will occur
	 * when it is executed. The parameter is reset and can be used for other 
	 * statements.
	 * 
	 * @param parmIndex
	 *            The parameter position. The first parameter is 1, the second
	 *            is 2.
	 *  
	 */
	public void setParameterUnassigned(int parmIndex)
	throws AS400DatabaseException {
		try {
			// extended indicator value 2: unassigned
			m_prepStmt.setValueExtendedIndicator(parmIndex, 2);
	    }
	    catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	    }
	}

	
	
	
	/**
	 * Sets the value of a parameter set by the query.
	 * 
	 * @param parmIndex
	 *            The parameter position to set. The first parameter is 1, the
	 *            second is 2, ...
	 * @param value
	 *            The value of the parameter.
	 * 
	**/
	public void setParameter(int parmIndex, Object value)
	throws AS400DatabaseException {

		try {
			// A scale of -1 is passed to mean that no scale was supplied by the caller.
			m_prepStmt.setValue(parmIndex, value, null, -1);
	    }
	    catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	    }
 
	}

	
	
	
	/**
	 * Sets the value of a parameter set by the query.
	 * 
	 * @param parmIndex
	 *            The parameter position to set. The first parameter is 1, the
	 *            second is 2, ...
	 * @param value
	 *            The value of the parameter.
	 * @param targetJDBCType
	 *            Not used.
	 * @param scale
	 *            The number of digits after the decimal point. Must not
	 *            be negative.
	 * 
	**/
	public void setParameter(int parmIndex, Object value, int targetJDBCType, int scale)
	throws AS400DatabaseException {

	    try {

	       // A negative scale is rejected with HY094 before any value is bound.
	       if (scale < 0) {
	          throw AS400DatabaseException.createSQLError("HY094");    	
	       }
	    
	       // SQLXML values take a dedicated setter. targetJDBCType is ignored for every value
	       // type.
	       if (value instanceof SQLXML) {
	    	   m_prepStmt.setSQLXML(parmIndex, (SQLXML)value);
	       }
	       else {
	    	   m_prepStmt.setValue(parmIndex, value, null, scale);
	       }
	    }
	    catch(SQLException e) {
	        throw AS400DatabaseException.createSQLError(e);
	    }
    
	}
    

	/**
	 * Sets the date value for the specified parameter.
	 * This value is used as an input parameter to the query.
	 * 
	 * @param parmIndex Index of the parameter to be updated.
	 * @param value Date of the parameter.
	 * @param gmtTimeZone GMT time zone to use for the value
	 * 
	**/
	public void setParameterDate(int parmIndex, Date value, Calendar gmtTimeZone)  
		throws AS400DatabaseException {

		try {
			// A time zone calendar is required. Null fails with HY024 instead of falling back to a
			// default zone.
			if (gmtTimeZone == null) {
			        throw AS400DatabaseException.createSQLError("HY024");							
			}
			m_prepStmt.setValue(parmIndex, value, gmtTimeZone, -1);
		}
	    catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	    }
	}

	
	/**
	 * Sets the time value for the specified parameter.
	 * This value is used as an input parameter to the query.
	 * 
	 * @param parmIndex Index of the parameter to be updated.
	 * @param value Time of the parameter.
	 * @param gmtTimeZone GMT time zone to use for the value
	 * 
	**/
	public void setParameterTime(int parmIndex, Time value, Calendar gmtTimeZone)  
		throws AS400DatabaseException {
		try {
			if (gmtTimeZone == null) {
			        throw AS400DatabaseException.createSQLError("HY024");							
			}
			m_prepStmt.setValue(parmIndex, value, gmtTimeZone, -1);
		}
	    catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	    }
	}


	
	/**
	 * Sets the timestamp value for the specified parameter.
	 * This value is used as an input parameter to the query.
	 * 
	 * @param parmIndex Index of the parameter to be updated.
	 * @param value Timestamp of the parameter.
	 * @param gmtTimeZone GMT time zone to use for the value
	 * 
	**/
	public void setParameterTimestamp(int parmIndex, Timestamp value, Calendar gmtTimeZone)  
		throws AS400DatabaseException {

		try {
			if (gmtTimeZone == null) {
			        throw AS400DatabaseException.createSQLError("HY024");							
			}
			m_prepStmt.setValue(parmIndex, value, gmtTimeZone, -1);
		}
	    catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	    }
	}

	/**
	 * Sets the character stream value for the specified parameter.
	 * This value is used as an input parameter to the query.
	 * 
	 * @param parmIndex Index of the parameter to be updated.
	 * @param valueIn Character stream of the parameter.
	 * @param targetJDBCType Target JDBC type. 
	 * Supported datatypes are:
	 * 	java.sql.Types.CLOB, java.sql.Types.NCLOB.
	 * 
	**/
	public void setParameterClob(int parmIndex, Reader valueIn, 
			int targetJDBCType)   
		throws AS400DatabaseException {
		
		try {
			// Only CLOB and NCLOB targets are accepted. Every other type fails with HY024 before
			// the reader is bound.
			if (targetJDBCType != Types.CLOB && targetJDBCType != Types.NCLOB) {
		        throw AS400DatabaseException.createSQLError("HY024");				
			}
			
			m_prepStmt.setClob(parmIndex, valueIn);
		}
	    catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	    }
	}
	
	
	/**
	 * Sets the character stream value for the specified parameter.
	 * This value is used as an input parameter to the query.
	 * 
	 * @param parmIndex Index of the parameter to be updated.
	 * @param valueIn Character stream of the parameter.
	 * @param targetJDBCType Target JDBC type. 
	 * <br>Supported datatypes are:<br>
	 * 	java.sql.Types.CLOB, java.sql.Types.NCLOB, java.sql.Types.LONGNVARCHAR,
	 * java.sql.Types.LONGVARCHAR, java.sql.Types.VARCHAR, java.sql.Types.NVARCHAR.
	 * @param length Length of the stream.
	 * 
	**/
	public void setParameterCharacterStream(int parmIndex, Reader valueIn, 
			int targetJDBCType, 
			int length)   
		throws AS400DatabaseException {
		
		try {
			// These six character types are accepted; any other type fails with HY024 before
			// the reader is bound.
			if (targetJDBCType != Types.CLOB && targetJDBCType != Types.NCLOB
					&& targetJDBCType != Types.LONGNVARCHAR && targetJDBCType != Types.LONGVARCHAR
					&& targetJDBCType != Types.VARCHAR && targetJDBCType != Types.NVARCHAR) {
		       throw AS400DatabaseException.createSQLError("HY024");				
			}
			
			m_prepStmt.setCharacterStream(parmIndex, valueIn, length);
		}
	    catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	    }
	}

	
	

	/**
	 * Sets the binary stream value for the specified parameter.
	 * This value is used as an input parameter to the query.
	 * 
	 * @param parmIndex Index of the parameter to be updated.
	 * @param valueIn binary bytes of the parameter.
	 * @param targetJDBCType Target JDBC types. 
	 * <br>Supported datatypes are java.sql.Types.BLOB, 
	 * java.sql.Types.LONGVARBINARY, java.sql.Types.VARBINARY
	 * 
	**/
	public void setParameterBinaryStream(int parmIndex, InputStream valueIn, 
			int targetJDBCType)   
		throws AS400DatabaseException {
		
		try {
			// Only BLOB, LONGVARBINARY and VARBINARY targets are accepted; any other type fails
			// with HY024.
			if (targetJDBCType != Types.BLOB && targetJDBCType != Types.LONGVARBINARY
					&& targetJDBCType != Types.VARBINARY) {
		       throw AS400DatabaseException.createSQLError("HY024");				
			}
			
			m_prepStmt.setBinaryStream(parmIndex, valueIn);
		}
	    catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	    }
	}
	
	

	/**
	 * Sets the binary stream value for the specified parameter.
	 * This value is used as an input parameter to the query.
	 * 
	 * @param parmIndex Index of the parameter to be updated.
	 * @param valueIn binary bytes of the parameter.
	 * @param targetJDBCType Target JDBC type. 
	 * <br>Supported datatypes are java.sql.Types.BLOB, 
	 * java.sql.Types.LONGVARBINARY, java.sql.Types.VARBINARY.
	 * @param length Length of the stream.
	 * 
	**/
	public void setParameterBinaryStream(int parmIndex, InputStream valueIn, 
			int targetJDBCType, 
			int length)   
		throws AS400DatabaseException {
		
		try {
			if (targetJDBCType != Types.BLOB && targetJDBCType != Types.LONGVARBINARY
					&& targetJDBCType != Types.VARBINARY) {
		       throw AS400DatabaseException.createSQLError("HY024");				
			}
			
			m_prepStmt.setBinaryStream(parmIndex, valueIn, length);
		}
	    catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	    }
	}
	
	
	/**
	 * Inserts a set of parameter values into the batch.
	 * 
	**/
	public void addBatch()
	throws AS400DatabaseException {

    	try {
    		m_prepStmt.addBatch();
    	}
    	catch (SQLException e) {
			throw AS400DatabaseException.createSQLError(e);	    		
    	}

	}

	
	
	/**
	 * Retrieves the current result as an update count;
	 * if the result is a <code>ResultSet</code> object or there are no more results, -1 is returned.
	 * This method should be called only once per result.
	 *
	 * @return the current result as an update count;
	 * -1 if the current result is a <code>ResultSet</code> object or there are no more results
	**/
	public int getUpdateCount()
	throws AS400DatabaseException {

    	try {
    		return m_prepStmt.getUpdateCount();
    	}
    	catch (SQLException e) {
			throw AS400DatabaseException.createSQLError(e);	    		
    	}

	}
		
	
	
	/**
	 * Closes the AS400QueryInput object.
	 * 
	**/
	public void close()
	throws AS400DatabaseException
	{
		try {
		   m_prepStmt.close();
	    }
	    catch(SQLException e) {
		        throw AS400DatabaseException.createSQLError(e);
	    }
	}

	
	
	
	/**
	 * Returns whether the AS400QueryInput object is closed.
	 * 
	 * @return True if the AS400QueryInput object is closed; false otherwise.
	**/
	public boolean isClosed()
	throws AS400DatabaseException
	{
		try {
	        return m_prepStmt.isClosed();
	    }
	    catch(SQLException e) {
	         throw AS400DatabaseException.createSQLError(e);
	    }		
	}

	
	/**
	 * Retrieves the next warning reported on the query string.
	 * <p> Use this method to retrieve any diagnostic information regarding a query such
	 * as data conversion issues, information about the server system, or
	 * information about the JDBC driver.
	 * <p> Warnings on queries do not close the AS400QueryInput object.
	 *  
	 * @return The the first java.sql.SQLWarning or null.
	 * @exception SQLException If an error occurs accessing the warnings.
	 * 
	**/
	public SQLWarning getWarnings()  
		throws SQLException {
		// Unlike the other methods, this one and clearWarnings let the raw SQLException propagate
		// without wrapping it.
		return m_prepStmt.getWarnings();
	}

	
	
	/**
	 * Clears all warnings reported on this AS400QueryInput. After this
	 * method is called, getWarnings returns null until a new warning is
	 * reported for this AS400QueryInput.
	 * @exception SQLException If an error occurs clearing the warnings.
	**/
	public void clearWarnings()  
		throws SQLException {
		m_prepStmt.clearWarnings();
	}

	
	/**
	 * Returns this AS400QueryInput's internal prepared statement.
	 * @return the AS400JDBCPreparedStatement used to submit this
	 * prepared statement.
	 */
	AS400JDBCPreparedStatement getQueryInput() {
		// Package-private access to the underlying statement, shared rather than copied.
		return m_prepStmt;
	}
	
	
	
	/**
	 * Defines whether the server supports parameter indicators.
	 * Support is determined if the server version is 6 or higher.
	 * 
	 * @return True if the server supports parameter indicators; false otherwise.
	**/
	public boolean serverSupportsExtendedIndicators() {
		boolean supportsIndicators = false;
		
		try {
			int vrm = m_dbConn.getVRM();
			// The version sits in bits 16 to 23 of the VRM. For example, vrm 0x00070300 divided by
			// 0x10000 is 7, and 7 is at least 6, so the result is true.
			if (((vrm / 0x10000) & 0xff) >= 6) {
				supportsIndicators = true;
			}
		}
		catch (Exception e) {			
		}
		return supportsIndicators;
	}

	
}
