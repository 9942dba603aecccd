package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A helper class which can be used to set or reset the library list on the
 * server.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AS400LibraryListInput implements AcsConstants
{
    /**
     * Placeholder inserted first into every list. Libraries added with addLibraryEnd are placed
     * after it; those added with addLibraryFront go before it.
     */
    private static final String USER_LIBL = "*USRLIBL";
    /**
     * A default library equal to *SYSBAS is treated the same as no default library and stored as
     * "".
     */
    private static final String SYSTEM_BASE = "*SYSBAS";
    private static final String LIB_SEPARATOR = ",";

    // toolbox descriptor settings
    private String  m_defaultLib = null;
    private String  m_naming = null;
    private final AbstractList<String> m_libList = new ArrayList<String>();
    
    
    /** Constructs an AS400LibraryListInput with the specified default library setting,
     * and naming convention.
     *
     *    @param defaultLib The default library.
     *    @param naming The toolbox naming convention setting.
     **/
    public AS400LibraryListInput(String defaultLib, String naming) {
        // A null, empty or *SYSBAS default library becomes "", so m_defaultLib is never null after
        // this constructor.
        if (defaultLib == null 
        		|| defaultLib.length() <= 0
        		|| defaultLib.equals(SYSTEM_BASE)) {
        	m_defaultLib = ""; //$NON-NLS-1$
        } else {
            m_defaultLib = defaultLib;
        }
        			
        // A null or empty naming value becomes "", so m_naming is never null after this
        // constructor.
        if (naming == null  || naming.length() <= 0) {
        	m_naming = ""; //$NON-NLS-1$
        } else {
        	m_naming = naming;
        }
        
        // Add the *USRLIBL placeholder to the CL to ensure added libraries will
        // be in the correct relative ordering.
        m_libList.add(USER_LIBL);       
   }

    
    
    /** Constructs an AS400LibraryListInput with the specified library list, default
     * library setting, and naming convention.
     *
	 *	@param libList A collection of the libraries in the library list used 
     * to optionally set on the server.
     *    @param defaultLib The default library.
     *    @param naming The toolbox naming convention setting.
     *
     *    @exception AS400DatabaseException  
     *           - object unable to be initialized
     **/
    public AS400LibraryListInput(
    		Collection<AS400LibraryAttributes> libList, 
    		String defaultLib, 
    		String naming) throws AS400DatabaseException {
        if (defaultLib == null 
        		|| defaultLib.length() <= 0
        		|| defaultLib.equals(SYSTEM_BASE)) {
        	m_defaultLib = ""; //$NON-NLS-1$
        } else {
            m_defaultLib = defaultLib;
        }
        		
        if (naming == null  || naming.length() <= 0) {
            m_naming = ""; //$NON-NLS-1$
        } else {
        	m_naming = naming;
        }
        
        
        // Add the *USRLIBL placeholder to the CL to ensure added libraries will
        // be in the correct relative ordering.
        m_libList.add(USER_LIBL); 
        
        
        // An empty collection leaves only the *USRLIBL placeholder. A null collection throws
        // NullPointerException here.
        if (libList.isEmpty() == false) {
        	Iterator<AS400LibraryAttributes> iter = libList.iterator();
        	while (iter.hasNext()) {
        		AS400LibraryAttributes libAttr = iter.next();
        		// Every name passes the 1 to 10 character check in addLibraryEnd. An invalid entry
        		// aborts construction with HY024.
        		this.addLibraryEnd(libAttr.getLibraryName());
        	}
        }
   }
    
    
    
    /** Constructs an AS400LibraryListInput with the specified library list, default
     * library setting, and naming convention are already set from the database
     * access properties object.
     *
     *    @param properties - AS400DatabaseAccessHandlerProperties object
     **/
    public AS400LibraryListInput(AS400DatabaseAccessProperties properties) {
        // Unlike the String constructors, a null or empty default database name is kept as null,
        // not "". Only *SYSBAS maps to "".
        if (SYSTEM_BASE.equals(properties.getDefaultDatabaseName())) {
        	m_defaultLib = ""; //$NON-NLS-1$
        } else {
            m_defaultLib = properties.getDefaultDatabaseName();
        }
        
        // Naming is copied as is, with no defaulting of null or empty values.
        m_naming = properties.getNaming();
        
        // Add the *USRLIBL placeholder to the CL to ensure added libraries will
        // be in the correct relative ordering.
        m_libList.add(USER_LIBL);

   }

    
    
    /** Constructs an AS400LibraryListInput with the specified library list, default
     * library setting, and naming convention are already set from the database
     * access properties object. The libraries in the array list are used as the library
     * list to optionally set on the server.
     *
	 *	@param libList A collection of the libraries in the library list used 
     * to optionally set on the server.
     *    @param properties - AS400DatabaseAccessHandlerProperties object
     *
     *    @exception AS400DatabaseException  
     *           - object unable to be initialized
     **/
    public AS400LibraryListInput(
    		Collection<AS400LibraryAttributes> libList, 
    		AS400DatabaseAccessProperties properties) throws AS400DatabaseException {
        if (SYSTEM_BASE.equals(properties.getDefaultDatabaseName())) {
        	m_defaultLib = ""; //$NON-NLS-1$
        } else {
            m_defaultLib = properties.getDefaultDatabaseName();
        }
        
        m_naming = properties.getNaming();
        
        // Add the *USRLIBL placeholder to the CL to ensure added libraries will
        // be in the correct relative ordering.
        m_libList.add(USER_LIBL);
        
        
    	// There is no isEmpty guard here; an empty collection simply skips the loop. A null
    	// collection throws NullPointerException.
    	Iterator<AS400LibraryAttributes> iter = libList.iterator();
    	while (iter.hasNext()) {
    		AS400LibraryAttributes libAttr = iter.next();
    		this.addLibraryEnd(libAttr.getLibraryName());
    	}

   }


    
    /**
     * Adds the specified library at the specified position of the library list. If the library
     * is already in the library list its relative ordering will be reset.
     *
     *    @param libIndex the position in the list
     *    @param libName the library to add to the list    
     *
     *    @exception AS400DatabaseException  
     *           - invalid parameter
     **/
    public void addLibraryFront(int libIndex, String libName) throws AS400DatabaseException
   {
   	// Library names must be 1 to 10 characters. Anything else fails with HY024 before the list is
   	// touched.
   	if (libName == null || libName.length() <= 0  || libName.length() > 10) {
   		throw AS400DatabaseException.createSQLError("HY024");
   	}
   	
   	// remove the library if it is already in the list. So the relative placement in the list 
   	// will be correct.
   	this.removeFromLibraryList(libName);
   	
   	// add the library to the list
   	m_libList.add(libIndex, libName);
   }
    
    /**
     * Adds the specified library to the front (top) of the library list. If the library
     * is already in the library list its relative ordering will be reset.
     *
     *    @param libName the library to add to the list    
     *
     *    @exception AS400DatabaseException  
     *           - invalid parameter
     **/
    public void addLibraryFront(String libName) throws AS400DatabaseException
   {
    	this.addLibraryFront(0, libName);

   }

    /**
     * Adds the specified library to the library list (bottom). If the library is already
     * in the library list its relative ordering will be reset.
     *
     *    @param libName the library to add to the list    
     *
     *    @exception AS400DatabaseException  
     *           - invalid parameter
     **/
    final public void addLibraryEnd(String libName) throws AS400DatabaseException
   {
    	if (libName == null || libName.length() <= 0  || libName.length() > 10) {
    		throw AS400DatabaseException.createSQLError("HY024");
    	}
    	
    	// remove the library if it is already in the list. So the relative placement in the list 
    	// will be correct.
    	this.removeFromLibraryList(libName);
    	
    	// The new name goes last, after any *USRLIBL placeholder that is still present.
    	m_libList.add(libName);
   }
    
    
   /**
    * Removes the specified library from the library list.
    * @param libName	The specified library.
    */
  final public void removeFromLibraryList(String libName) {
	   // Null or empty names are ignored without error. The comparison is case-sensitive String
	   // equality.
	   if (libName!=null && !libName.isEmpty() ) {
		   if (m_libList.contains(libName)) {
			   m_libList.remove(libName);
			   // Whenever a listed library is removed, the *USRLIBL placeholder is removed too.
			   // For example, after addLibraryEnd("A") the list is [*USRLIBL] followed by [A]. A
			   // repeated addLibraryEnd("A") leaves only [A].
			   m_libList.remove(USER_LIBL);
		   }
	   }		   
   }

  	    
    /**
      * Returns the object converted to a string.
      * The library list is returned to be sent to the server as
      * a comma delimited string.
      *
      * @return A string representation of this object.
     **/
     public String toString()
     {
    	 String libStr = ""; //$NON-NLS-1$
    	 // Each entry is followed by a comma, including the last one. For example, [*USRLIBL, A,
    	 // B] gives "*USRLIBL,A,B,".
    	 for (String libName : m_libList) {
    		 libStr += libName + LIB_SEPARATOR;    		 
    	 }
     
    	 return libStr;
     }
     
		 
     /**
      *	Adds the library information to the server.
      *
      *  @param conn The database connection to obtain or delete the 
      *              library information from.
      *
      * @exception AS400DatabaseException - if the library used by the 
      *             JDLibraryList procedure calls fails.
     **/
     protected void addOnServer(AS400JDBCConnection conn) throws AS400DatabaseException
     {
         String libList = this.toString();
         // This check only skips the call when the list is fully empty, which happens once every
         // entry, including the placeholder, has been removed.
         if (libList.length() > 0) {
    		 try {
    	         // *USRLIBL is passed separately so the server-side call can recognise the
    	         // placeholder inside the comma-separated list.
    	         AS400JDLibraryList jdLibList = new AS400JDLibraryList(libList, m_defaultLib, m_naming, USER_LIBL);
    	         jdLibList.addOnServer(conn, conn.getID());
    		 }
    		 catch(SQLException e) {
    			 // Every SQLException from the server call is rethrown as an
    			 // AS400DatabaseException.
    			 throw AS400DatabaseException.createSQLError(e);
    		 }
         }
     }         	     
	
}
