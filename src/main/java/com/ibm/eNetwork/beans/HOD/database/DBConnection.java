/*
 * Opens one JDBC connection from a URL, driver class name, user id and password. The five-argument
 * constructor stores them and calls createConnection at once. The no-argument constructor leaves
 * everything null, so the setters must be called before createConnection. closeConnection closes
 * the held connection but keeps the reference.
 */
package com.ibm.eNetwork.beans.HOD.database;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBConnection
{
   String url=null,driver=null,userid=null,password=null;
   ClassLoader classLoader;
   Connection connection=null;

   public DBConnection()
   {
   }

   public DBConnection(String url,String driver,String userid,String password)throws SQLException
   {
	this(url,driver,userid,password, null);
   }

   public DBConnection(String url,String driver,String userid,String password, ClassLoader classLoader)throws SQLException
   {
	this.url=url;
	this.driver=driver;
	this.userid=userid;
	this.password=password;
	this.classLoader=classLoader;

	createConnection();
   }

   /**
    * Loads the driver class, registers a new instance with DriverManager and connects.
    * SQLExceptions are printed and rethrown. Any other failure, such as a class that cannot be
    * found or instantiated, is only printed and leaves connection as it was.
    */
   public void createConnection()throws SQLException
   {
	try
	{
           DriverManager.registerDriver((Driver)(getDriverClass().newInstance()));
           this.connection=DriverManager.getConnection(url,userid,password);
         }
	catch(SQLException e)
	{
		e.printStackTrace();
		throw e;
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
   }

   /**
    * Tries Class.forName with the default loader first. On failure it rethrows if no classLoader
    * was given; otherwise it calls the three-argument Class.forName reflectively, with
    * initialization enabled and that loader.
    */
   private Class getDriverClass() throws Exception
   {
	Object driverClass=null;

	try
	{
		driverClass = Class.forName(driver);
	}
	catch(Exception e)
	{
		if (classLoader == null)
		{
			throw e;
		}

		Class cLasses = Class.forName("java.lang.Class");
		Object forNameArgs[] = new Object[3];
		Class forNameTypes[] = new Class[3];
		forNameTypes[0] = java.lang.String.class;
		forNameArgs[0] = driver;
		forNameTypes[1] = boolean.class;
		forNameArgs[1] = new Boolean(true);
		forNameTypes[2] = java.lang.ClassLoader.class;
		forNameArgs[2] = classLoader;
		Object retValue = cLasses.getMethod("forName", forNameTypes).invoke(cLasses, forNameArgs);
		driverClass = (Class)retValue;
	}

	return ((Class)driverClass);
   }

   /**
    * Does nothing when no connection was opened.
    */
   public void closeConnection()throws SQLException
   {
      try
      {
	 if(connection!=null)
	 {
	    connection.close();
	 }
      }
      catch(SQLException e)
      {
	 e.printStackTrace();
	 throw e;
      }
   }

   public Connection getConnection()
   {
      return connection;
   }

   public String getUrl()
   {
      return url;
   }

   public String getDriver()
   {
      return driver;
   }

   public String getUserid()
   {
      return userid;
   }

   public String getPassword()
   {
      return password;
   }

   public void setUrl(String url)
   {
      this.url=url;
   }

   public void setDriver(String driver)
   {
      this.driver=driver;
   }

   public void setUserid(String userid)
   {
      this.userid=userid;
   }

   public void setPassword(String password)
   {
      this.password=password;
   }

}
