package com.ibm.iaccess.permissions;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;

/*
 * Holds the name and description of an authorization list on a system,
 * 		as shown in the authorization lists table.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AuthorizationList
{

	private String m_authListName;
	private String m_authListDesc;
	private AS400 m_as400Connection;
	private PermissionsObject m_permObj;


   /**
    * Construct a Authorization List object.
    * @param as400Connection - the system the authorization list is on
    * @param name - the name of the authorization list
    * @param permObj - the permissions object
    */
   public AuthorizationList(AS400 as400Connection, String name, PermissionsObject permObj)
   {
		m_as400Connection = as400Connection;
		m_authListName    = name;
		m_permObj         = permObj;
   }

	public String getName()
	{
		return m_authListName;
	}

	public void setName(String name)
	{
		m_authListName = name;
	}

	public String getDesc()
	{
		return m_authListDesc;
	}

	public void setDesc(String desc)
	{
		m_authListDesc = desc;
	}

   public AS400 getAS400()
   {
		return m_as400Connection;
   }

   public void setAS400(AS400 as400Connection)
   {
		m_as400Connection = as400Connection;
   }

   /**
    * Returns a string representation of this object.
    */
   public String toString()
   {
      return (" Name: " + "  " + m_authListName + "   Desc: " + "  " + m_authListDesc);
   }

	/**
	*  Deletes this authorization list on the system with the DLTAUTL command.
	**/
	public void delete() throws AS400ProgramCallException, Exception
	{
		// Without a connection the delete does nothing and raises no error.
		if(m_as400Connection != null)
		{
			// The name is put into the command unchanged, so it must already be a valid system
			// name.
			CommonFunctions.executeCommand("DLTAUTL AUTL(" + this.getName() + ")", m_as400Connection);
		}

	}


}
