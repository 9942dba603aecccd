/*
 * Adapts a HODDatabaseObject to SQLQueryIntf. Server and SQL text come from that object, and
 * execute runs its argument as a type 1 query, so the object's tables are rebuilt. The remaining
 * methods return fixed values.
 */
package com.ibm.eNetwork.beans.HOD.database;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.dba.SQLQueryIntf;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

public class HODSQLQueryImpl implements SQLQueryIntf{
	private HODDatabaseObject dbConnection;
	private HFrame frame;
	HODSQLQueryImpl( HODDatabaseObject dbConnection, HFrame frame){
		this.dbConnection = dbConnection;
		this.frame = frame;
	}
	public HFrame getFrame(){
		return frame;
	}
	/**
	 * A new Properties object is built on each call, holding only MaximumDisplayRows set to "100".
	 */
	public Properties getProperties(){
		Properties properties = new Properties();
		properties.put("MaximumDisplayRows","100");
		return properties;
	}
	public String getServer(){
		return dbConnection.getUrl();
	}
	public String getSql(){
		return dbConnection.getSql();
	}
	public Vector getConditionVariableData(){
		return null;
	}
	/**
	 * Prepared statements are not supported; every call throws an SQLException.
	 */
	public PreparedStatement prepareStatement(String sql) throws SQLException{
		throw new SQLException();
	}
	public ResultSet execute(String stmt, int queryTimeout,int maxRows) throws SQLException{
		return this.dbConnection.execute(stmt, 1,queryTimeout,maxRows);
  	}	
	public int getQueryTimeout(){
		return 0;
	}
	public void closeStatement() throws SQLException {
		// nothing to do here
	}
}
