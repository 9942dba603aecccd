package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsStringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;

/**
Use the general database access properties to configure the default database access properties. 
**/

@Copyright ("Licensed Materials - Property of IBM\n" +
"5733-XJ1\n" +
"(C) Copyright IBM Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AS400DatabaseAccessProperties implements AcsConstants {
	
	// INTERNAL USE PROPERTIES
	public static final String INTERFACE = "INTERFACE";
	public static final String INTERFACE_NAME = "INTERFACE_NAME";
	public static final String VERSION = "VERSION";
	public static final String DEFAULT_DATABASE_NAME = "DFT_DB_NAME";
	public static final String APP_NAME = "ApplicationName";
	public static final String CLIENT_USER = "ClientUser";
	public static final String CLIENT_HOST_NAME = "ClientHostname";
	public static final String CLIENT_ACCOUNTING = "ClientAccounting";
	public static final String CLIENT_PGM_ID = "ClientProgramID";
	
	// DATE FORMATS
	public static final String DATE_FMT_DMY = "dmy";
	public static final String DATE_FMT_EUR = "eur";
	public static final String DATE_FMT_ISO = "iso";
	public static final String DATE_FMT_JIS = "jis";
	public static final String DATE_FMT_JUL = "julian";
	public static final String DATE_FMT_MDY = "mdy";
	public static final String DATE_FMT_USA = "usa";
	public static final String DATE_FMT_YMD = "ymd";
	
	// TIME FORMATS
	public static final String TIME_FMT_EUR = "eur";
	public static final String TIME_FMT_HMS = "hms";
	public static final String TIME_FMT_ISO = "iso";
	public static final String TIME_FMT_JIS = "jis";
	public static final String TIME_FMT_USA = "usa";
	
	// DATE SEPARATORS
	public static final String DATE_SEP_COMMA = ",";
	public static final String DATE_SEP_DASH = "-";
	public static final String DATE_SEP_PERIOD = ".";
	public static final String DATE_SEP_SLASH = "/";
	public static final String DATE_SEP_SPACE = "b";
	
	// TIME SEPARATORS
	public static final String TIME_SEP_COLON = ":";
	public static final String TIME_SEP_COMMA = ",";
	public static final String TIME_SEP_PERIOD = ".";
	public static final String TIME_SEP_SPACE = "b";

	// DECIMAL SEPARATORS
	public static final String DECIMAL_SEP_COMMA = ",";
	public static final String DECIMAL_SEP_PERIOD = ".";
	
	// OTHER CONSTANTS
	public static final String NAMING_SYS = "system";
	public static final String SORT_TYPE_TABLE = "table"; 
	public static final String SORT_TYPE_LANGUAGE = "language";
	public static final String SORT_WEIGHT_SHARED = "shared";
	public static final String SORT_WEIGHT_UNIQUE = "unique";

	public static final String CHARACTER_TRUNCATION_DEFAULT = "default";
	public static final String CHARACTER_TRUNCATION_WARNING = "warning";
	public static final String CHARACTER_TRUNCATION_NONE = "none";

	public static final String NUMERIC_RANGE_ERROR_DEFAULT = "default";
	public static final String NUMERIC_RANGE_ERROR_WARNING = "warning";
	public static final String NUMERIC_RANGE_ERROR_NONE = "none";
 
	private static final String INTERFACE_DATA_TRANSFER = "DataxferAppGui.class";
	private static final String INTERFACE_OPEN_OFFICE = "soffice.exe";
	private static final String INTERFACE_DATA_TRANSFER_BATCH = "CwbBatchDT";
	private static final String INTERFACE_DATA_TRANSFER_API = "CwbApiDT";
	
	@Copyright ("Licensed Materials - Property of IBM\n" +
			"5733-XJ1\n" +
			"(C) Copyright IBM Corp. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static enum AS400DescribeOptions {
		SYSTEM_NAME ("system names"), 
		ALIAS_NAME ("long names"), 
		LABEL_NAME ("labels");
		
		private final String m_val;
		
		/**
			 Constructor.
			 @param val The string value associated with the enumeration.
		**/
		AS400DescribeOptions(String val) 
		{
			m_val = val;
		}
		
		/**
			 Get a string value (ie. "system names", etc) of the enum object type.
			 @return String type of enumeration.
			 @see AS400DescribeOptions
		**/
		public String getStringValue() {
			return m_val;
		}
	}

 	// general database access properties
	private JDProperties m_jdProps = null;
	private String m_interfaceType = "";
	private String m_interfaceName = "";
	private boolean m_ignoreDecDataErrors = false;
	private boolean m_clientSupportsRowId = false;
	private boolean m_includeRawBytes = false;
	private SocketProperties m_sockProps = null;
	private Properties m_externalProps = null;
	private AS400DescribeOptions m_descOpt = AS400DescribeOptions.SYSTEM_NAME;
	private int m_streamSyncCnt = 10;

    // The separators are set after the formats because each setter checks its value against the
    // allowed choices for its key.
    public AS400DatabaseAccessProperties() {
        // create the external properties
        m_externalProps = new Properties();

        // create the JD properties, passing in the external properties
        m_jdProps = new JDProperties(null, m_externalProps);

        // initializing default formats and separators
        setDateFormat(getDefaultDateFormat());
        setTimeFormat(getDefaultTimeFormat());
        setDateSeparator(getDefaultDateSeparator());
        setTimeSeparator(getDefaultTimeSeparator());

        // always create new socket properties
        m_sockProps = new SocketProperties();
    }
    
    // The JD properties are built from the caller's map before the client defaults are filled in,
    // so they see its values as passed, and null is handed through unchanged.
    public AS400DatabaseAccessProperties(Properties externalProps) {
        // create the JD properties, passing in the external properties
        m_jdProps = new JDProperties(null, externalProps);
        
        if (externalProps == null) {
            // create the external properties
            m_externalProps = new Properties();
        }
        else {
        	m_externalProps = externalProps;
        	
	        String interfaceName = externalProps.getProperty(INTERFACE_NAME);
	        String interfaceType = externalProps.getProperty(INTERFACE);
	        @SuppressWarnings("unused")
        	String version = externalProps.getProperty(VERSION);
	        String dftDbName = externalProps.getProperty(DEFAULT_DATABASE_NAME);
	        
	    	// A missing or empty interface value becomes "", so the getters never return null.
	    	if (interfaceType != null && interfaceType.length() > 0) {
	    		m_interfaceType = interfaceType;
	    	}
	    	else {
	    		m_interfaceType = "";
	    	}
	
	    	if (interfaceName != null && interfaceName.length() > 0) {
	    		m_interfaceName = interfaceName;
	    	}
	    	else {
	    		m_interfaceName = "";
	    	}
	
	        // set the default database name unless it is *SYSBAS
	        if (AcsStringUtil.isValidNonEmptyString(dftDbName) && !"*SYSBAS".equalsIgnoreCase(dftDbName)) {
	            setDatabaseName(dftDbName);
	        }
	 
	        // Client accounting and program ID fall back to the interface type, and the
	        // application name to the interface name; a key the caller already set is never
	        // overwritten, even if empty.
	        if (externalProps.getProperty(CLIENT_ACCOUNTING) == null) {
	        	externalProps.setProperty(CLIENT_ACCOUNTING, m_interfaceType);
	        }
	        
	        if (externalProps.getProperty(APP_NAME) == null) {
	        	externalProps.setProperty(APP_NAME, m_interfaceName);
	        }
	        
	        if (externalProps.getProperty(CLIENT_PGM_ID) == null) {
	        	externalProps.setProperty(CLIENT_PGM_ID, m_interfaceType);
	        }
        
            // The wrapper built here has the caller's map, now holding the three client defaults,
            // as its defaults, so later setProperty calls land in the wrapper and never change the
            // caller's object.
            m_externalProps = new Properties(externalProps);
        }
        
        // initializing default formats and separators
        setDateFormat(getDefaultDateFormat());
        setTimeFormat(getDefaultTimeFormat());
        setDateSeparator(getDefaultDateSeparator());
        setTimeSeparator(getDefaultTimeSeparator());

        // always create new socket properties
        m_sockProps = new SocketProperties();
    }
    
    public String getDefaultDatabaseName() {
    	// The database name can be unset, so null is mapped to "" here; getDatabaseName returns
    	// the raw value, which may be null.
    	String rtn = m_jdProps.getString(47);
    	return null == rtn ? "" : rtn;
    }
    
    public int getStreamSyncCount() {
    	return m_streamSyncCnt;
    }
    
    public void setClientSupportRowId(boolean rowId) {
    	m_clientSupportsRowId = rowId;
    }
    
    public void setConvert65535Data(boolean conv) {
    	m_jdProps.setString(28, Boolean.toString(conv));
    }
    
    public boolean doClientSupportRowId() {
    	return m_clientSupportsRowId;
    }
    
    public boolean doConvert65535Data() {
    	return Boolean.parseBoolean(m_jdProps.getString(28));
    }

    public boolean doIgnoreDecDataErrors() {
        return m_ignoreDecDataErrors;
    }
    
    public boolean doIncludeRawBytes() {
    	return m_includeRawBytes;
    }
    
    public boolean doRetrieveExtendedMetadata() {
        return Boolean.parseBoolean(m_jdProps.getString(48));
    }
    
    public String getInterfaceName() {
    	return m_interfaceName;
    }
    
    public String getInternalInterfaceType() {
    	return m_interfaceType;
    }
    
    public String getInternalInterfaceName() {
    	return m_interfaceName;
    }
    
    public String getInterfaceType() {
    	return m_interfaceType;
    }

    public void setIncludeRawBytes(boolean val) {
    	m_includeRawBytes = val;
    }
    
    public void setInterfaceDataTransfer() {
    	m_interfaceType = INTERFACE_DATA_TRANSFER;
    }
    
    public void setInterfaceOpenOffice() {
    	m_interfaceType = INTERFACE_OPEN_OFFICE;
    }
    
    public void setInterfaceBatch() {
    	m_interfaceType = INTERFACE_DATA_TRANSFER_BATCH;
    }
    
    public void setInterfaceApi() {
    	m_interfaceType = INTERFACE_DATA_TRANSFER_API;
    }
    
    /**
     * Sets the column describe option.
     * 
     * @param opt AS400DescribeOptions value.
     */
    public void setDescribeOption(AS400DescribeOptions opt) {
    	m_descOpt = opt;
        // A null option throws NullPointerException here, but only after m_descOpt has been set to
        // null.
        m_jdProps.setString(85, m_descOpt.getStringValue());
    }
    
    // The count is taken as a short and widened to int, so it lies in -32768 to 32767.
    public void setStreamSyncCount(short val) {
    	m_streamSyncCnt = val;
    }
    
    /**
     * Returns whether or not the column's system name
     * option is set.  Default is <b>TRUE</b>.
     *
     * @return <b>TRUE</b> if system name is set, otherwise
     * <b>FALSE</b> (ie. could be alias names).
     */
    public boolean doDescSystemNames() {
    	return (m_descOpt == AS400DescribeOptions.SYSTEM_NAME);
    }
    
    /**
     * Returns whether or not the column's alias name
     * option is set.  Default is <b>FALSE</b>.
     *
     * @return <b>TRUE</b> if alias names are set, otherwise
     * <b>FALSE</b> (ie. could be system names).
     */
    public boolean doDescAliasNames() {
    	return (m_descOpt == AS400DescribeOptions.ALIAS_NAME);
    }
    
    /**
     * Returns whether or not the column's label name
     * option is set.  Default is <b>FALSE</b>.
     *
     * @return <b>TRUE</b> if label names are set, otherwise
     * <b>FALSE</b> (ie. could be system names).
     */
    public boolean doDescLabelNames() {
    	return m_descOpt == AS400DescribeOptions.LABEL_NAME;
    }
    
    public AS400DescribeOptions getColumnDescribeOption() {
    	return m_descOpt;
    }
    
    public boolean isInterfaceDataTransfer() {
    	return (INTERFACE_DATA_TRANSFER.equals(m_interfaceType));
    }
    
    public boolean isInterfaceOpenOffice() {
    	return (INTERFACE_OPEN_OFFICE.equals(m_interfaceType));
    }
    
	public boolean isInterfaceBatch() {
		return INTERFACE_DATA_TRANSFER_BATCH.equals(m_interfaceType);
	}
	
	public boolean isInterfaceApi() {
		return INTERFACE_DATA_TRANSFER_API.equals(m_interfaceType);
	}
    
    /**
     * Returns the external properties associated with the database properties.
     * 
     * @return java.util.Properties object
     */
    public Properties getExternalProperties() {
    	return m_externalProps;
    }
    
    /**
        Sets the database name property.
        <p>Notes:
        <ul>
        <li>A null value is not allowed.
        <li>Use the getDatabaseName() method to get the database name property.
        </ul>

        @param  databaseName
        Specify the name of the database to access.
     **/
    public void setDatabaseName(String databaseName) {
        if (databaseName == null) throw new NullPointerException("databaseName");
        m_jdProps.setString(47, databaseName);
        if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "databaseName: " + databaseName);
    }

    /**
        Sets the buffer size property.
        
        @param bufferSize
        One of 0, 8, 16, 32, 64, 128, 256 or 512; any other non-empty value
        is stored as 32.  A null or empty value is ignored.
     **/
    public void setBufferSize(String bufferSize)
    {
        // A null or empty size leaves the current value in place rather than resetting it.
        if (bufferSize == null || bufferSize.length() <= 0)
        {
            return;
        }        

        if (bufferSize.equals("0")) m_jdProps.setString(1, "0");
        else if (bufferSize.equals("8")) m_jdProps.setString(1, "8");
        else if (bufferSize.equals("16")) m_jdProps.setString(1, "16");
        else if (bufferSize.equals("32")) m_jdProps.setString(1, "32");
        else if (bufferSize.equals("64")) m_jdProps.setString(1, "64");
        else if (bufferSize.equals("128")) m_jdProps.setString(1, "128");
        else if (bufferSize.equals("256")) m_jdProps.setString(1, "256");
        else if (bufferSize.equals("512")) m_jdProps.setString(1, "512");
        else m_jdProps.setString(1, "32");
    }
    
    /**
     * Sets the bidi string type property.
     * Accepted values are 0, -1 and 4 through 11; any other non-empty value
     * is stored as an empty string.  A null or empty value is ignored.
     * 
     * @param biDiStringType
     */
    public void setBiDiStringType(String biDiStringType)
    {
        if (null == biDiStringType)
            return;
        
        // An empty string is ignored; unknown values are stored as "", which clears any earlier
        // type.
        if (biDiStringType.isEmpty() == false)
        {
            if (biDiStringType.equals("0")) m_jdProps.setString(42, "0");
            else if (biDiStringType.equals("-1")) m_jdProps.setString(42, "-1");
            else if (biDiStringType.equals("")) m_jdProps.setString(42, "");
            else if (biDiStringType.equals("10")) m_jdProps.setString(42, "10");
            else if (biDiStringType.equals("11")) m_jdProps.setString(42, "11");
            else if (biDiStringType.equals("4")) m_jdProps.setString(42, "4");            
            else if (biDiStringType.equals("5")) m_jdProps.setString(42, "5");
            else if (biDiStringType.equals("6")) m_jdProps.setString(42, "6");
            else if (biDiStringType.equals("7")) m_jdProps.setString(42, "7");
            else if (biDiStringType.equals("8")) m_jdProps.setString(42, "8");
            else if (biDiStringType.equals("9")) m_jdProps.setString(42, "9");
            else m_jdProps.setString(42, "");
        }
    } 
    
    /** 
     * Sets the bidi implicit reordering property.
     * 
     * @param value
     */
    public void setBiDiImplicitReordering(boolean value) {
        m_jdProps.setString(60, Boolean.toString(value));
    }
    
    /** 
     * Sets the bidi numeric ordering property.
     * 
     * @param value
     *            True to set the numeric data to contextual, false otherwise.
     */
    
    public void setBiDiNumericOrder(boolean value) {
        m_jdProps.setString(61, Boolean.toString(value));
    }


    /**
        Sets the date format property.
        <p>Notes:
    Valid dateFormat values include:
    <ul>
    <li><b>dmy</b>
    <li><b>eur</b>
    <li><b>iso</b>
    <li><b>jis</b>
    <li><b>julian</b>
    <li><b>mdy</b>
    <li><b>usa</b>
    <li><b>ymd</b>
    </ul>
    <ul>
	<li>Use the getDateFormat() method to get the date format property.
    </ul>

        @param  format
            Specify the format to use for date values.
     **/
    public void setDateFormat(String format)
    {
        if (format == null) throw new NullPointerException ("dateFormat");

        // Validation runs before the store, so a bad value throws and leaves the earlier format in
        // place.
        validateProperty("dateFormat", format, 3);

        m_jdProps.setString(3, format);
        if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "dateFormat: " + format);
    }


    /**
        Sets the date separator property.

        <p>Notes:
    Date separator values include:
    comma (,)            dash (-)
            period (.)           slash (/)
            space (b)
    <ul>
    <li>Use the getDateSeparator() method to get the date separator property.
    </ul>

        @param        separator
                      Specify the separator to use for date values.
     **/
    public void setDateSeparator(String separator)
    {
        if (separator == null) throw new NullPointerException ("dateSeparator");

        validateProperty("dateSeparator", separator, 4);

        m_jdProps.setString(4, separator);
        if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "dateSeparator: " + separator);
    }


    /**
        Sets the time format property.

        <p>Notes:
	Time format values include:
        <ul>
	<li><b>eur</b>
	<li><b>hms</b>
	<li><b>iso</b>
	<li><b>jis</b>
	<li><b>usa</b>
        <li>Use the getTimeFormat() method to get the time format property.
	</ul>

        @param  format
            Specify the format to use for time values.
     **/
    public void setTimeFormat(String format)
    {
        if (format == null) throw new NullPointerException ("timeFormat");

        validateProperty("timeFormat", format, 24);

        m_jdProps.setString(24, format);
        if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "timeFormat: " + format);
    }


    /**
        Sets the time separator property.

        <p>Notes:
	    Time separator values include:
	    <ul>
	    <li>colon (:)            comma (,)
	    <li>period (.)           space (b)
        <li>Use the getTimeSeparator() method to get the time separator property.
	</ul>

        @param  separator
            Specify the separator to use for time values.
     **/
    public void setTimeSeparator(String separator)
    {
        if (separator == null) throw new NullPointerException ("timeSeparator");

        validateProperty("timeSeparator", separator, 25);

        m_jdProps.setString(25, separator);
        if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "timeSeparator: " + separator);       
    }

    /**
        Sets the decimal separator property.

        <p>Notes:
	Decimal separator values include:
	<ul>
	<li>comma (,)            period (.)
        <li>Use the getDecimalSeparator() method to get the decimal separator property.
	</ul>

        @param  separator
            Specify the separator to use decimal values.
     **/
    public void setDecimalSeparator(String separator)
    {
        if (separator == null) throw new NullPointerException ("decimalSeparator");

        validateProperty("decimalSeparator", separator, 5);

        m_jdProps.setString(5, separator);
        if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "decimalSeparator: " + separator);       
    }


    public void setExtendedMetadata(boolean extendedMetaData)
    {
        m_jdProps.setString(48, Boolean.toString(extendedMetaData));
        if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "extended metadata: " + extendedMetaData);   
    }

    
    /**
        Sets the character truncation property.

        <p>Notes:
        Character truncation values include:
        <ul>
        <li>default
        <li>warning
        <li>none
        </ul>

        @param  handling
            Set how character truncations are treated.
     **/
    public void setCharacterTruncation(String handling)
    {
        if (handling == null) throw new NullPointerException ("character truncation");

        validateProperty("character truncation", handling, 91);

        m_jdProps.setString(91, handling);
        if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "character truncation: " + handling);
    }

    /**
        Sets the numeric range error property.

        <p>Notes:
        Numeric range error values include:
        <ul>
        <li>default
        <li>warning
        <li>none
        </ul>

        @param  handling
            Set how numeric range errors are treated.
     **/
    public void setNumericRangeError(String handling)
    {
        if (handling == null) throw new NullPointerException ("numeric range error");

        validateProperty("numeric range error", handling, 90);

        m_jdProps.setString(90, handling);
        if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "numeric range error: " + handling);
    }
    
    /**
        Sets the LOB Threshold property.

        @param threshold
        Specify the LOB threshold setting for a database connection.
     **/
    public void setLOBThreshold(String threshold)
    {
        if (threshold == null) throw new NullPointerException ("threshold");

        validateProperty("lob threshold", threshold, 31);

        m_jdProps.setString(31, threshold);
        if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "lob threshold: " + threshold);
    }


	/**
	 * Set the current value of the server sort table property.
	 * 
	 * @param sortTable
	 *            The sort table property.
	 */

	public void setSortTable(String sortTable) {
		// The sort table and sort language are stored without validation; only the null check
		// applies.
		if (sortTable == null)
			throw new NullPointerException("table");
		m_jdProps.setString(22, sortTable);
		if (JDTrace.isTraceOn())
			JDTrace.logInformation(this, "sortTable: " + sortTable);
	}

	/**
	 * Sets the server sort weight property.
	 * 
	 * @param sortWeight
	 *            The sort weight property (e.g. "shared" or "unique").
	 */

	public void setSortWeight(String sortWeight) {
		if (sortWeight == null)
			throw new NullPointerException("sortWeight");

		// Unlike sort table, language and type, the weight must be one of the choices for key 23.
		validateProperty("sortWeight", sortWeight, 23);

		m_jdProps.setString(23, sortWeight);
		if (JDTrace.isTraceOn())
			JDTrace.logInformation(this, "sortWeight: " + sortWeight);
	}

	
	/**
	 * Sets the server sort language property.
	 * 
	 * @param sortLanguage
	 *            The sort language property.
	 */
	public void setSortLanguage(String sortLanguage) {
		if (sortLanguage == null)
			throw new NullPointerException("language");
		
		m_jdProps.setString(21, sortLanguage);
		if (JDTrace.isTraceOn())
			JDTrace.logInformation(this, "sortLanguage: " + sortLanguage);
	}


	/**
        Sets the server sort type property.

	 * @param sortType
	 *            The sort type property (e.g. "language" or "table").
	 */

	public void setSortType(String sortType) {
		if (sortType == null)
			throw new NullPointerException("sortType");
		m_jdProps.setString(20, sortType);
		if (JDTrace.isTraceOn())
			JDTrace.logInformation(this, "Sort Type: " + sortType);
	}
	
	/**
	 * Sets the auto commit property.
	 * 
	 * @param autoCommit
	 *            The commit mode.
	 */

	public void setAutoCommit(boolean autoCommit) {
		m_jdProps.setString(76, Boolean.toString(autoCommit));
		if (JDTrace.isTraceOn())
			JDTrace.logInformation(this, "autoCommit: " + autoCommit);
	}
	
	/**
	 * Sets the data compression property.
	 * 
	 * @param dataCompression true to enable data compression
	 */

	public void setDataCompression(boolean dataCompression) {
		m_jdProps.setString(36, Boolean.toString(dataCompression));
		if (JDTrace.isTraceOn())
			JDTrace.logInformation(this, "dataCompression: " + dataCompression);
	}
	
    /**
    Specifies whether invalid decimal data errors should be ignored.
    When set to true, decimal error handling is set to "ignore".
    @param ignoreDecDataErrors The boolean flag.
    **/
    public void setIgnoreDecimalDataErrors(boolean ignoreDecDataErrors)
    {
        // Passing false clears only the local flag; key 86 keeps "ignore" if it was set before.
        m_ignoreDecDataErrors = ignoreDecDataErrors;
        if (m_ignoreDecDataErrors) {
        	m_jdProps.setString(86, "ignore");
        }
    }

    /**
    Sets the naming property.

    <p>Valid naming values:
<ul>
<li>sql      Name references use a period (.) as the name qualifier separator.
<li>system   Name references use a forward slash (/) as the name qualifier separator.
</ul>
<ul>
<li>Use the getNaming() method to return the naming property.
</ul>

@param        naming
              Specify the naming convention "sql" or "system".
**/
public void setNaming(String naming)
{    
    if (naming == null) throw new NullPointerException ("naming");         
    validateProperty("naming", naming, 9);      
    m_jdProps.setString(9, naming);
    if (JDTrace.isTraceOn()) JDTrace.logInformation(this, "naming: " + naming);
    
}

    /**
        Sets the socket property "Keep Alive" to indicate if the connection should be kept alive.
        @param  keepAlive
                Set to "true" to indicate the connection should be kept alive; "false" otherwise.
     **/
    public void setKeepAlive(boolean keepAlive)
    {
        m_sockProps.setKeepAlive(keepAlive);
    }


    /**
        Sets the socket property "Receive Buffer Size".
        @param  size
         Set the appropriate buffer size for this system.
     **/
    public void setReceiveBufferSize(int size)
    {
        m_sockProps.setReceiveBufferSize(size);
    }


    /**
        Sets the socket property "Send Buffer Size".
        @param  size
         Set the appropriate size in bytes for this system.
     **/
    public void setSendBufferSize(int size)
    {
        m_sockProps.setSendBufferSize(size);
    }


    /**
        Sets the socket property "SO LINGER" to specify the length of time to linger on close if
        unsent data is present.
        @param  linger
                The time to linger on close.
     **/
    public void setSoLinger(int linger)
    {
        m_sockProps.setSoLinger(linger);
    }


    /**
        Sets the socket property "Socket Timeout".  This setting specifies the amount of
        time to wait on a socket read.
        @param  timeout
                The time to wait.
     **/
    public void setSoTimeout(int timeout)
    {
        m_sockProps.setSoTimeout(timeout);
    }


    /**
        Sets the socket property "Socket Timeout".  Same as setSoTimeout().
        @param  timeout
                The time to wait.
     **/
    public void setSocketTimeout(int timeout) {
        setSoTimeout(timeout);
    }


    /**
        Sets the socket property "TCP No Delay".
        @param  noDelay
                Set to "true" to indicate packets should be sent as soon as possible; 
                set to "false" o/w.
     **/
    public void setTcpNoDelay(boolean noDelay)
    {
        m_sockProps.setTcpNoDelay(noDelay);
    }
    
    ///// GET METHODS
    public String getString(int index)
    {
        return m_jdProps.getString(index);
    }
    
    public Boolean getBoolean(int index)
    {
    	return Boolean.valueOf(m_jdProps.getBoolean(index));
    }
    
    public int getInt(int index)
    {
        return m_jdProps.getInt(index);
    }

    public String getDateFormat()
    {
        return m_jdProps.getString(3);
    }

    public String getDateSeparator()
    {
        return m_jdProps.getString(4);
    }

    public String getTimeFormat()
    {
        return m_jdProps.getString(24);
    }

    public String getTimeSeparator()
    {
        return m_jdProps.getString(25);
    }

    public String getDecimalSeparator()
    {
        return m_jdProps.getString(5);
    }
    
    public String getSortWeight() {
    	return m_jdProps.getString(23);
    }

    public String getSortTable() {
    	return m_jdProps.getString(22);
    }
    
    public String getSortLanguage() {
    	return m_jdProps.getString(21);
    }

    public String getNaming() {
    	return m_jdProps.getString(9);
    }
    
    public String nameSeparator() {
    	// Any naming other than "sql", including "system", gives the slash separator.
    	return m_jdProps.equals(9, "sql") ? "." : "/";
    }
    
    public boolean isDateSeparatorConfigurable()
    {
        String[] formats = {DATE_FMT_DMY, DATE_FMT_MDY, DATE_FMT_YMD, DATE_FMT_JUL};
        // Only these four date formats take a separator; the others have a fixed layout.
        if (AcsBaseUtilities.isOneOf(getDateFormat(), formats)) return true;
        else return false;
    }

    public String getDatabaseName()
    {
        return m_jdProps.getString(47);
    }
    
    public boolean isTimeSeparatorConfigurable()
    {
        // Only the hms time format takes a separator.
        if (getTimeFormat().equals(TIME_FMT_HMS)) return true;
        else return false;
    }
    
    public String getBufferSize()
    {
        return m_jdProps.getString(1);
    }
    
    /**
     * Returns the bidi string type property.
     * 
     * @return bidiStringType string
     */
    public String getBiDiStringType()
    {
        return m_jdProps.getString(42);
    }
    
    /**
     * Returns the Bidi implicit reordering value.
     * 
     * @return implicit reordering string
     */
    public String getBiDiImplicitReorder(){
	return m_jdProps.getString(60);
    }
    
    /**
     * Returns the Bidi numeric order value.
     * 
     * @return numeric order 
     */
    public String getBiDiNumericOrder()
    {
	return m_jdProps.getString(61);
    }
    
    public boolean isDataCompression()
    {
    	return m_jdProps.getBoolean(36);
    }
    
    public String getDefaultDateFormat()
    {	
    // Determine the pattern for the locale.
    	String pattern = ((SimpleDateFormat) SimpleDateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toPattern();
    	return parseDatePattern(pattern, true);
    }

    public String getDefaultDateSeparator()
    {
    // Determine the pattern for the locale.
    	String pattern = ((SimpleDateFormat) SimpleDateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toPattern();
    	return parseDatePattern(pattern, false);
    }
    
    public String getDefaultTimeFormat()
    {
    // Determine the pattern for the locale.
    	String pattern = ((SimpleDateFormat) SimpleDateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())).toPattern();
    	return parseTimePattern(pattern, true);

    }

    public String getDefaultTimeSeparator()
    {
    // Determine the pattern for the locale.
    	String pattern = ((SimpleDateFormat) SimpleDateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())).toPattern();
    	return parseTimePattern(pattern, false);
    }
    
    public boolean equals(int index, String value)
    {
        return m_jdProps.equals(index, value);
    }
    
    public int getIndex(int key) {
    	return m_jdProps.getIndex(key);
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof AS400DatabaseAccessProperties) 
        {
            AS400DatabaseAccessProperties dap = (AS400DatabaseAccessProperties)o;
                // Interface type and name, raw bytes, row ID support, extended metadata, bidi
                // settings and buffer size play no part in equality. hashCode is not overridden
                // here, so equal objects can hash differently.
                return (                                                            dap.isDataCompression() == isDataCompression()
                    &&                                                              dap.getDateFormat().equals(getDateFormat())
                    &&                                                              dap.getDateSeparator().equals(getDateSeparator())
                    &&                                                              dap.getTimeFormat().equals(getTimeFormat())
                    &&                                                              dap.getTimeSeparator().equals(getTimeSeparator())
                    &&                                                              dap.getDecimalSeparator().equals(getDecimalSeparator())
                    &&                                                              dap.doIgnoreDecDataErrors() == doIgnoreDecDataErrors()
                    &&                                                              dap.getSortTable().equals(getSortTable())
                    &&                                                              dap.getSortWeight().equals(getSortWeight())
                    &&                                                              dap.getSortLanguage().equals(getSortLanguage())
                    &&                                                              dap.getDefaultDatabaseName().equals(getDefaultDatabaseName())
                    &&                                                              dap.getNaming().equals(getNaming())
                    &&                                                              dap.m_sockProps.equals(m_sockProps)
                    &&                                                              dap.doConvert65535Data() == doConvert65535Data()
                    &&                                                              dap.getColumnDescribeOption() == getColumnDescribeOption());
         }
	 return false;
    }
    
    public void setString(int key, String value)
    {
    	m_jdProps.setString(key, value);
    }
    
    public JDProperties getJDProperties() {
    	return m_jdProps;
    }
    
    /**
     * Maps a locale time pattern to a time format or, when format is false, a time separator.
     */
    private String parseTimePattern(String pattern, boolean format)
    {
        // A pattern that matches no case below yields hms with a colon.
        String rtnFormat = TIME_FMT_HMS;
        String rtnSep = TIME_SEP_COLON;
    	
    	// String.matches must fit the whole pattern, and "." in a regex matches any one character,
    	// so "hh.mm.ss" also takes patterns with other separators; the first match wins.
    	if (pattern.matches("(hh:mm:ss)"))
    	{
    		// Only a default locale equal to Locale.JAPAN picks jis; the same pattern elsewhere
    		// gives hms.
    		if ( Locale.getDefault().equals(Locale.JAPAN) )
    		{
    			rtnFormat = TIME_FMT_JIS;
    		}
    		else
    		{
    			rtnFormat = TIME_FMT_HMS;
    		}
    		rtnSep = TIME_SEP_COLON;
    	}
    	else if (pattern.matches("(hh,mm,ss)"))
    	{
    		rtnFormat = TIME_FMT_HMS;
    		rtnSep = TIME_SEP_COMMA;
    	}
    	else if (pattern.matches("(hh.mm.ss)"))
    	{
    		rtnFormat = TIME_FMT_HMS;    			
    		rtnSep = TIME_SEP_PERIOD;  		
    	}
    	else if (pattern.matches("(hh\\tmm\\tss)"))
    	{
    		rtnFormat = TIME_FMT_HMS;
    		rtnSep = TIME_SEP_SPACE;
    	}
    	else if (pattern.matches("(hh.mm.ss)"))
    	{
    		rtnFormat = TIME_FMT_ISO;    			
    		rtnSep = TIME_SEP_PERIOD;  		
    	}
    	else if (pattern.matches("(h:mm\\ta)"))
    	{
    		rtnFormat = TIME_FMT_USA;    			
    		rtnSep = TIME_SEP_COLON;  		
    	}
        return format? rtnFormat : rtnSep;
    }

    /**
     * Maps a locale date pattern to a date format or, when format is false, a date separator.
     */
    private String parseDatePattern(String pattern, boolean format)
    {  	
        // An unmatched pattern yields mdy with a slash, for example "M/d/yy", whose single letters
        // fit no case.
        String rtnFormat = DATE_FMT_MDY;
        String rtnSep = DATE_SEP_SLASH;
        
    	// Four-digit year first gives iso, or jis under Locale.JAPAN, always with a dash.
    	if (pattern.matches("(yyyy-MM-dd)"))
    	{
    		if ( Locale.getDefault().equals(Locale.JAPAN) )
    		{
    			rtnFormat = DATE_FMT_JIS;
    		}
    		else
    		{
    			rtnFormat = DATE_FMT_ISO;
    		}
    		rtnSep = DATE_SEP_DASH;
    	}
    	else if (pattern.matches("(MM/dd/yy)"))
    	{
    		rtnFormat = DATE_FMT_MDY;
    		rtnSep = DATE_SEP_SLASH;
    	}
    	else if (pattern.matches("(MM-dd-yy)"))
    	{
    		rtnFormat = DATE_FMT_MDY;    			
    		rtnSep = DATE_SEP_DASH;  		
    	}
    	else if (pattern.matches("(MM.dd.yy)"))
    	{
    		rtnFormat = DATE_FMT_MDY;
    		rtnSep = DATE_SEP_PERIOD;
    	}
    	else if (pattern.matches("(MM,dd,yy)"))
    	{
    		rtnFormat = DATE_FMT_MDY;    			
    		rtnSep = DATE_SEP_COMMA;  		
    	}
    	else if (pattern.matches("(MM\\tdd\\tyy)"))
    	{
    		rtnFormat = DATE_FMT_MDY;
    		rtnSep = DATE_SEP_SPACE;
    	}
    	else if (pattern.matches("(yy/MM/dd)"))
    	{
    		rtnFormat = DATE_FMT_YMD;
    		rtnSep = DATE_SEP_SLASH;
    	}
    	else if (pattern.matches("(yy-MM-dd)"))
    	{
    		rtnFormat = DATE_FMT_YMD;
    		rtnSep = DATE_SEP_DASH;   			
    	}
    	else if (pattern.matches("(yy,MM,dd)"))
    	{
    		rtnFormat = DATE_FMT_YMD;
    		rtnSep = DATE_SEP_COMMA;
    	}
    	else if (pattern.matches("(yy.MM.dd)"))
    	{
    		rtnFormat = DATE_FMT_YMD;    			
    		rtnSep = DATE_SEP_PERIOD;  		    		
    	}
    	else if (pattern.matches("(yy\\tMM\\tdd)"))
    	{
    		rtnFormat = DATE_FMT_YMD;
    		rtnSep = DATE_SEP_SPACE;
    	}
    	else if (pattern.matches("(dd/MM/yyyy)"))
    	{
    		rtnFormat = DATE_FMT_EUR;
    		rtnSep = DATE_SEP_SLASH;
    	}
    	else if (pattern.matches("(dd-MM-yyyy)"))
    	{
    		rtnFormat = DATE_FMT_EUR;    			
    		rtnSep = DATE_SEP_DASH;  		    		
    	}
    	else if (pattern.matches("(dd,MM,yyyy)"))
    	{
    		rtnFormat = DATE_FMT_EUR;
    		rtnSep = DATE_SEP_COMMA;	 
    	}
    	else if (pattern.matches("(dd.MM.yyyy)"))
    	{
    		rtnFormat = DATE_FMT_EUR;
    		rtnSep = DATE_SEP_PERIOD;	    		
    	}
    	else if (pattern.matches("(dd\\tMM\\tyyyy)"))
    	{
    		rtnFormat = DATE_FMT_EUR;
    		rtnSep = DATE_SEP_SPACE;
    	}
    	else if (pattern.matches("(dd/MM/yy)"))
    	{
    		rtnFormat = DATE_FMT_DMY;
    		rtnSep = DATE_SEP_SLASH;   			
    	}
    	else if (pattern.matches("(dd-MM-yy)"))
    	{
    		rtnFormat = DATE_FMT_DMY;    			
    		rtnSep = DATE_SEP_DASH;  		
    	}
    	else if (pattern.matches("(dd,MM,yy)"))
    	{
    		rtnFormat = DATE_FMT_DMY;
    		rtnSep = DATE_SEP_COMMA;		    		
    	}
    	else if (pattern.matches("(dd.MM.yy)"))
    	{
    		rtnFormat = DATE_FMT_DMY;
    		rtnSep = DATE_SEP_PERIOD;		    	
    	}
    	else if (pattern.matches("(dd\\tMM\\tyy)"))
    	{
    		rtnFormat = DATE_FMT_DMY;
    		rtnSep = DATE_SEP_SPACE;
    	}
    	return format? rtnFormat : rtnSep;
    }
    
    // Empty values are accepted; key 51 must be an integer of at least 1, key 31 an integer, other keys one of their choices.
    private void validateProperty(String name, String value, int key) {
    	// An empty value skips validation for every key and is then stored by the caller as is.
    	if (value.length() == 0) return;
    	// The index runs into the table from getInfo, so a key beyond its end throws
    	// ArrayIndexOutOfBoundsException.
    	String[] choices = m_jdProps.getInfo()[key].choices;
    	   
    	// Key 51 takes a whole number of at least 1; for example "0", "-5" or "abc" throw, and
    	// "10" passes.
    	if (key == 51 || key == 31) {
    		try {
    			int val = Integer.parseInt(value);
    			if (key == 51 && val < 1) {
    				throw new ExtendedIllegalArgumentException(name, 2);
    			}
    		
    		} 
    		catch (NumberFormatException e) {
    			throw new ExtendedIllegalArgumentException(name, 2);
    		}
    		return;
    	}

        boolean invalidValue = true;
        int i = 0;
        // Choices are matched ignoring case, so "ISO" passes the check and is stored as given, not
        // in the choice's case.
        while (invalidValue && i < choices.length) {
            if (value.equalsIgnoreCase(choices[i])) invalidValue = false;
            else i++;
        }
        if (invalidValue) {
            throw new ExtendedIllegalArgumentException(name, 2);
        }
    }
}
