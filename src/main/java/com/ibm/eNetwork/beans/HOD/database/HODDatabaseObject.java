/*
 * Runs SQL over a JDBC connection and turns query results into string tables for display. Each
 * execute call goes through myExecute, which closes the previous statement, converts quoted
 * literals for BIDI when configured, creates a statement and runs the SQL. For query type 1,
 * execute then fills title, titleWidth and data from the result set. It counts rows either with
 * scrolling calls found by reflection or by iterating and re-running the query, and returns the
 * result set positioned before its first row.
 */
package com.ibm.eNetwork.beans.HOD.database;

import com.ibm.eNetwork.dba.BIDIoption;
import com.ibm.eNetwork.dba.util.converterBIDI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class HODDatabaseObject
{
	private String url=null,driver=null,userid=null,password=null;
	private String[] title;
	/**
	 * Display widths as decimal strings, parallel to title: "25" for the row-number column, then
	 * ten times the wider of label length and display size for each result column.
	 */
	private String[] titleWidth;
	/**
	 * One row per fetched result row and numCols+1 columns; column 0 holds the 1-based row number
	 * as text.
	 */
	private String[][] data;
	private Properties bidiProperties;
	private ResultSet resultSet;
	private Statement statement;
	private Connection connection;
	private String queryStr;

	private static final String TYPE_SCROLL_INSENSITIVE = "TYPE_SCROLL_INSENSITIVE";
	private static final String CONCUR_READ_ONLY = "CONCUR_READ_ONLY";
	/**
	 * Resolved once at class load through getJava2Constant and passed to createJava2Statement for
	 * the AS400 driver.
	 */
	private static int typeScrollInsensitive =  getJava2Constant(TYPE_SCROLL_INSENSITIVE);
	private static int concurReadOnly =  getJava2Constant(CONCUR_READ_ONLY);


	private final String JDBC_AS400 ="com.ibm.as400.access.AS400JDBCDriver";

	/**
	 * Once this is set to true, either by a failed scroll call in execute or by a non-AS400 driver
	 * in myExecute, nothing resets it. Later queries on this object then keep counting rows by
	 * iteration.
	 */
	boolean useOldTechniqueForResultSet=false;


  private ClassLoader classLoader;

  public HODDatabaseObject()
  {
  }

  public HODDatabaseObject(String url,String driver,String userid,String password) throws Exception
  {
	this(url,driver,userid,password,null);
  }

  public HODDatabaseObject(String url,String driver,String userid,String password, ClassLoader classLoader) throws Exception
  {
	this.url=url;
	this.driver=driver;
	this.userid=userid;
	this.password=password;
	this.classLoader=classLoader;

	createConnection();
  }

  public void createConnection() throws Exception
  {
	try
	{
           DriverManager.registerDriver((Driver)(getDriverClass().newInstance()));
           this.connection=DriverManager.getConnection(url,userid,password);
         }
	catch(Exception e)
	{
		e.printStackTrace();
		throw e;
	}
  }

  /**
   * Shorthand with no query timeout and at most 100 rows.
   */
  public ResultSet execute(String queryStr,int queryType)throws SQLException
  {
	return execute(queryStr,queryType,0,100);
  }

  public Statement getStatement()
  {

	return statement;
  }

  /**
   * Runs the query and, for queryType 1 only, rebuilds title, titleWidth and data from the result.
   * Other types just return whatever result set the statement produced. The SQL text is stored for
   * getSql whatever the type.
   */
  public ResultSet execute(String queryStr,int queryType,int queryTimeout, int maxRows)throws SQLException
  {

    int i;



   // Save queryStr so getSql can return it
    this.queryStr = queryStr;

    // Call common method to execute query
    ResultSet execResultSet = myExecute(queryStr,queryType,queryTimeout,maxRows);


    if (queryType == 1)
    {

        ResultSetMetaData rsmd = execResultSet.getMetaData();
        int numCols = rsmd.getColumnCount();
        String colNames[] = new String[numCols];
        String colTypes[] = new String[numCols];
        int colSizes[] = new int[numCols];
        String colLabels[] = new String[numCols];
        int labelLen[] = new int[numCols];

        int resultSetRowCnt=0;

        // On the scroll path, moving to the last row makes getRow equal the row count, which sizes
        // data before rewinding. If getRow cannot be read, the count is 0 and data gets no rows.
        if(!useOldTechniqueForResultSet)
	{
	    try{
	    		setResultSetLast( execResultSet );
			resultSetRowCnt= getResultSetRowCnt( execResultSet );
			/** Initialize Data to resultSetRowCnt rows and numCols+1 columns. **/
	       		data = new String[resultSetRowCnt][numCols+1];
	       		setResultSetFirst( execResultSet );
	    }
	    catch( Throwable t)
	    {
		useOldTechniqueForResultSet = true; // Old method needs to be used
	    }
	}


        /** Use old technique to intialize data **/
	if(useOldTechniqueForResultSet)
	 {
	       // Counting consumes the result set, so the query is run again to get a fresh one
	       // positioned before its first row. maxRows applies to both runs, so the count matches
	       // the second run unless the data changed in between.
	       int nCounter = 0;
	       /** Initialize Data to nCounter rows and numCols+1 columns. **/
	       while(execResultSet.next()) {
	       	nCounter++;
	       }

	       resultSetRowCnt =nCounter;
	       data = new String[nCounter][numCols+1];
	       execResultSet=myExecute(queryStr,queryType,queryTimeout,maxRows);
	       rsmd = execResultSet.getMetaData();
	 }

        title = new String[numCols+1];
        titleWidth = new String[numCols+1];

        title[0] = " ";
        titleWidth[0] = "25";

        for( i = 1 ; i <= numCols ; i++)
        {
	    colLabels[i-1] = rsmd.getColumnLabel(i);

            labelLen[i-1] = colLabels[i-1].length();
            int colLen = rsmd.getColumnDisplaySize(i);

	    // Example: a column labelled NAME (4 characters) with display size 20 gets width 10*20,
	    // stored as "200".
	    int maxLen = Math.max(labelLen[i-1],colLen);


	    title[i] = colLabels[i-1];
	    titleWidth[i] = String.valueOf(10*maxLen);
        }

        int nRow;
        String szLang = Locale.getDefault().getLanguage();

        for(nRow = 0 ; nRow < resultSetRowCnt ; nRow++)
        {

                // Stops early if fewer rows arrive than were counted, leaving the remaining data
                // rows null.
                if (!execResultSet.next())
                {
                    break;     // No more rows
                }
                data[nRow][0] = String.valueOf(nRow + 1);
	        for(i=1;i <=  numCols ;i++)
		{



				// wasNull only describes the most recent getter call, so this getString must stay
				// directly before the wasNull check. An SQL NULL becomes the text <null>.
				String szText = execResultSet.getString(i);

				// Null Test
				if(execResultSet.wasNull() == true)
				{
					szText = "<null>";
				}

				// On a Japanese locale, replace the double vertical line with the parallel sign
				if ( szLang.equals( "ja" ) && szText != null )
				    szText = szText.replace( '\u2016', '\u2225' );

			data[nRow][i] = szText;

		}
	}



        // Leaves the returned result set before its first row. On the scroll path it is rewound in
        // place, and a failed rewind is ignored. On the counting path it is replaced by a fresh
        // execution.
        if(!useOldTechniqueForResultSet)
        {
          try{
          	setResultSetFirst( execResultSet );
          }
          catch( Throwable t)
          {}
	}
	else
	{
		execResultSet=myExecute(queryStr,queryType,queryTimeout,maxRows);
	}

      }   /**  ResultSet section **/


    return execResultSet;

  }


  /**
   * Same loading rule as in DBConnection: default Class.forName first, then a reflective
   * three-argument forName with the given classLoader.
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
   * Closes the statement from the previous call before creating a new one, which also closes any
   * result set that an earlier execute returned.
   */
  private ResultSet  myExecute(String queryStr,int queryType,int queryTimeout,
                  int maxRows) throws SQLException
  {

	 resultSet = null;


     if(statement!= null)
     {
	statement.close();
	statement = null;
     }

     // If BIDI is on and BIDI conversion required,
     //   convert the quoted parts of the query string from logical to physical

	if(BIDIoption.isBIDISystem())
	{
	if(bidiProperties != null)
	{
		converterBIDI converter = new converterBIDI(bidiProperties);

		if(converter!=null)
		{
		 String returnstr = new String();
		 String nextStr = new String();
		 // The tokenizer returns each single quote as its own token, and instring flips on each
		 // one, so only text between a pair of quotes is converted. Example: SELECT * FROM T WHERE
		 // A='abc' yields "SELECT * FROM T WHERE A=", "'", "abc", "'", and only abc goes through
		 // convert_LayoutP2H.
		 boolean instring = false;

		 // get tokens from the logical string deliminated by single quote
			StringTokenizer st = new StringTokenizer(queryStr, "\'", true);
			while (st.hasMoreTokens())
			{
				nextStr = st.nextToken(); //get next token
				if(nextStr.equals("\'"))
					instring = !instring;
				else
				{
					if(instring)
						nextStr = converter.convert_LayoutP2H(new String(nextStr));
				}
				returnstr = returnstr.concat(nextStr);
			}
			queryStr = new String(returnstr);
		}
	}
	}

	// Only the AS400 driver gets a scroll-insensitive, read-only statement. Every other driver
	// gets a plain statement and forces execute onto the counting path.
	if(JDBC_AS400.equals(driver) )
	{
	 	statement = createJava2Statement(connection,typeScrollInsensitive,concurReadOnly);
	}
	else
	{
		statement = connection.createStatement();
		useOldTechniqueForResultSet = true;
	}
	try{
      		statement.setQueryTimeout(queryTimeout);
	}catch( Exception e)
	{}

	try{
      		statement.setMaxRows(maxRows);
	}catch( Exception e)
	{}


	// Type 1 is a plain query returning a result set
	if (queryType == 1)
	{

		resultSet = statement.executeQuery(queryStr);
        }
        else
        {
		// For other types execute may produce an update count instead; getResultSet then returns
		// null, and so does this method.
		statement.execute(queryStr);
		resultSet = statement.getResultSet();
        }

	return resultSet;
   }



  public void closeConnection()
  {
	 try
      {
		 if(resultSet!=null)
	    	  {

	    		  resultSet.close();
	    		  resultSet = null;
	    	  }

	    if(connection!=null)
	    	connection.close();



      }
      catch(SQLException e)
      {

      }
      connection = null;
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
   /* Looks up a JDBC 2.0 ResultSet constant by name through reflection;
      *  returns 100 if it is not available
      */
   private static int getJava2Constant(String id) {
		int result = 100;
		try {
	   		String iclassName="java.sql.ResultSet";
	   		Class IResultSet=Class.forName(iclassName);
	   		Field  field = null;

	   		field = IResultSet.getField(id);
	   		result = field.getInt(null);
		} catch(Throwable t) {}// Catch error or Runtime Exception

		return result;
	}

    private void setResultSetLast(ResultSet rs ) throws Throwable{
   		manipulateResultSet("last",rs);
    }

    private void setResultSetFirst(ResultSet rs ) throws Throwable{
   		manipulateResultSet("beforeFirst",rs);
    }

    /**
     * Invokes the named no-argument ResultSet method by reflection. A missing method or a driver
     * error (wrapped by invoke) propagates as a Throwable, which execute catches.
     */
    private void manipulateResultSet(String method,ResultSet rs) throws Throwable
    {
    	String resetClassName="java.sql.ResultSet";
   	Class ResultSetClass=Class.forName(resetClassName);

    	Method lastMethod = ResultSetClass.getMethod(method,null);
	lastMethod.invoke(rs,null);
    }

    /**
     * Reads getRow by reflection; after last() it gives the number of the last row, which equals
     * the row count. Any failure, or an empty result where getRow yields 0, gives 0.
     */
    private int getResultSetRowCnt(ResultSet rs) {
    	Integer result = new Integer( 0);
    	try {
    		String resetClassName="java.sql.ResultSet";
   		Class ResultSetClass=Class.forName(resetClassName);

    		Method getRow= ResultSetClass.getMethod("getRow",null);
		result = (Integer)getRow.invoke(rs,null);
    	} catch( Throwable t) {}  //Catch error or runtime Exception
	return result.intValue();
    }

    /** Falls back to a plain createStatement if the JDBC 2.0 call fails
     **/
    private Statement createJava2Statement( Connection con,int typeScrollInsensitive,
    		int concurReadOnly) {
    	// If the reflective two-argument createStatement and the plain fallback both fail, null is
    	// returned.
    	Statement stmt = null;

    	try {
    		String revtClassName="java.sql.Connection";
   			Class ConnectionClass=Class.forName(revtClassName);
   			Object methodArgs[]= new Object[2];
   			Class methodTypes[] = new Class[2];

   			methodTypes[0]= Integer.TYPE;
   			methodArgs[0] = new Integer(typeScrollInsensitive);

   			methodTypes[1]= Integer.TYPE;;
   			methodArgs[1] = new Integer(concurReadOnly);
	   		Method createStatement = ConnectionClass.getMethod("createStatement",methodTypes);
	   		Object rsm = createStatement.invoke(con,methodArgs);
	   		stmt = (Statement)rsm;
    	} catch (Throwable t ) {
    		try {
    			stmt =con.createStatement( );
    		} catch( Throwable t2) {}

    	}

    	return stmt;
    }
    public String[] getTitle()
    {
    	return title;
    }

    public String[] getTitleWidth()
    {
    	return titleWidth;
    }

    public String[][] getData()
    {
    	return data;
    }
    public String getSql()
    {
    	return queryStr;
    }

    /**
     * converterBIDI receives these properties on every later query, but only on a BIDI system.
     */
    public void setBIDIProperties( Properties propObj)
    {
    	bidiProperties= propObj;
    }


  }
