package com.ibm.iaccess.permissions;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.io.IOException;
import java.util.Vector;

/**
 *  This class represents a list of authorization lists. Specifically,
 *  this class represents the list of authorization lists on an AS400.
 *  The list is retrieved from the system when an
 *  AuthorizationListVector is constructed.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AuthorizationListVector extends Vector
{

	   private static final long serialVersionUID = 1L;
	   private AS400 m_systemObject;     // reference to main AS400 object
	   private AS400Message[] m_messageList; //for debug and/or handling
	   private String m_command;
	   private String m_parameter;
	   private boolean m_remoteCommandError = false;
	   private PermissionsObject m_permObj;

   /**
	 * Construct an Authorization List object for the specified AS400.
	 * Then build the list of authorization lists.
	*/
   public AuthorizationListVector(AS400 incomingAS400Object, PermissionsObject incomingPermObj) throws IOException, AS400ProgramCallException
   {
		m_systemObject = incomingAS400Object;
		m_permObj = incomingPermObj;
		getAuthorizationListsFromAS400();
   }

   /**
	*	 This method is called from the constructor. It uses the
	*	 Toolbox program call document to retrieve all authorization
	*	 lists from the AS400.
    */
	private void getAuthorizationListsFromAS400() throws IOException, AS400ProgramCallException
	{
		// m_command and m_parameter track the step in progress so the catch block can name where a
		// failure happened.
		m_command = "ProgramCallDocument";
		m_parameter= "qgyolobj";

		try
		{
			ProgramCallDocument pcd =
				new ProgramCallDocument(m_systemObject, "com.ibm.iaccess.permissions.Permqgyolobj");
			//
			// Set the length of the receiver variable.
			//
			m_command = "setValue";
			m_parameter = "qgyolobj.receiverLength";
			// The receiver length must match the size the document allocates for the receiver, or
			// the program may write past it.
			pcd.setValue(m_parameter,new Integer(pcd.getOutputsize( "qgyolobj.receiver" )));

			// restrict the search to list AUTLs
			m_parameter= "qgyolobj.typeFilter";
			pcd.setValue(m_parameter,"*AUTL");

			// Call the program
			m_command = "callProgram";
			m_parameter = "qgyolobj";
			boolean returnValue = pcd.callProgram("qgyolobj");
			// Get the messages from the QGYOLOBJ program
			m_messageList =
			  pcd.getMessageList("qgyolobj");

			if (!returnValue) {
				 m_remoteCommandError = true;
				 throw new AS400ProgramCallException(m_permObj.getMRI("message_cmdheading"), m_messageList, "qgyolobj" );
			}

			// Read the records returned by the first call.
			// The index for getValue is passed in an array.
			int[] iArrayForLoop = new int[1]; // see "i" in loop below
			m_parameter = "qgyolobj.listInfo.rcdsReturned";
			Integer recordsReturned = (Integer)pcd.getValue(m_parameter);
			// Only the first batch of records comes back with the open call; the rest are fetched
			// with qgygtle below.
			for (int i = 0; i < recordsReturned.intValue(); i++)
			{
				iArrayForLoop[0] = i;  // increment
				m_parameter = "qgyolobj.receiver.name";
				String name = (String)pcd.getValue(m_parameter, iArrayForLoop);
				String desc = "";
				try
				{
					m_parameter = "qgyolobj.receiver.textDesc.data";
					desc = (String)pcd.getValue(m_parameter, iArrayForLoop);
				}
				catch (Exception e)
				{
					AcsLogUtil.logSevere("Error retrieving description for ");
					AcsLogUtil.logSevere(e);
					/* Just in case the description for this list retrieve command fails
					   do not cause the exception to propagate up the stack, if we can
					   get to the name. The description will be empty. */
				}
				AuthorizationList list = new AuthorizationList(m_systemObject, name, m_permObj);
				list.setDesc(desc);
				addElement(list);
			}

			// Fetch the remaining records with further calls, then close the list.
			int currentRecord = recordsReturned.intValue();
			m_command = "getValue";
			m_parameter = "qgyolobj.listInfo.totalRcds";
			int totalRecords = ((Integer)pcd.getValue(m_parameter)).intValue();
			while ( currentRecord < totalRecords)
			{
				// Set the record number for next entry
				Integer newPos = new Integer(currentRecord + 1);
				// Have to set the request handle here
				//
				m_command = "getValue";
				m_parameter = "qgyolobj.listInfo.rqsHandle";
				Object rqsHandle = pcd.getValue(m_parameter);
				m_command = "setValue";
				m_parameter = "qgygtle.requestHandle";
				// The open list is identified by the handle from the first call; each fetch and
				// the close must pass it.
				pcd.setValue(m_parameter,rqsHandle);
				m_command = "getOutputsize";
				m_parameter = "qgygtle.receiver";
				Integer outputSize = new Integer(pcd.getOutputsize( m_parameter ));
				m_command = "setValue";
				m_parameter = "qgygtle.receiverLength";
				pcd.setValue(m_parameter,outputSize);
				m_command = "setValue";
				m_parameter = "qgygtle.startRecord";
				pcd.setValue(m_parameter,newPos);

				// Call the program
				m_command = "callProgram";
				m_parameter = "qgygtle";
				returnValue = pcd.callProgram("qgygtle");
				m_command = "getMessageList";
				m_parameter = "qgygtle";
				m_messageList = pcd.getMessageList("qgygtle");
				if (!returnValue) {
					 m_remoteCommandError = true;
					 throw new AS400ProgramCallException(m_permObj.getMRI("message_cmdheading"), m_messageList, "qgygtle" );
				}

				// Get the data from receiver
				m_command = "getValue";
				m_parameter = "qgygtle.listInfo.rcdsReturned";
				recordsReturned = (Integer)pcd.getValue(m_parameter);
				for (int i = 0; i < recordsReturned.intValue(); i++)
				{
					iArrayForLoop[0] = i;  // increment the "i"
					m_command = "getValue";
					m_parameter = "qgygtle.receiver.name";
					String name = (String)pcd.getValue(m_parameter, iArrayForLoop);
					String desc = "";
					try
					{
					  // This path uses the qgygtle.receiver prefix used for the name; a
					  // failure here leaves the description empty as the catch block below allows.
					  m_parameter = "qgygtle.receiver.textDesc.data";
					  desc = (String)pcd.getValue(m_parameter, iArrayForLoop);
					}
					catch (Exception e)
					{
					  AcsLogUtil.logSevere("Error retrieving description for ");
					  AcsLogUtil.logSevere(e);
					  /* Just in case the description for this list retrieve command fails
					     do not cause the exception to propagate up the stack, if we can
					     get to the name. The description will be empty. */
					}
					AuthorizationList list = new AuthorizationList(m_systemObject, name, m_permObj);
					list.setDesc(desc);
					addElement(list);
				}
				// Increment by the number of records received this time
				currentRecord = currentRecord + recordsReturned.intValue();

			}  //end while
			// close the open request handle
			m_command = "getValue";
			m_parameter = "qgyolobj.listInfo.rqsHandle";
			Object rqsHandle = pcd.getValue(m_parameter);
			m_command = "setValue";
			// The open list is closed after all records are read, so the handle is released on the
			// system.
			m_parameter = "qgyclst.closeHand";
			pcd.setValue(m_parameter,rqsHandle);

			//Call the program
			m_command = "callProgram";
			m_parameter = "qgyclst";
			returnValue = pcd.callProgram("qgyclst");
			m_command = "getMessageList";
			m_parameter = "qgyclst";
			m_messageList = pcd.getMessageList("qgyclst");
			//
			//If no errors, return silently
			if (!returnValue)
			{
				m_remoteCommandError = true;
				throw new AS400ProgramCallException(m_permObj.getMRI("message_cmdheading"), m_messageList, "qgyclst" );
			}
		}
		catch (Exception e) {
			/* signal an error out */
			String component = m_command + "(" + m_parameter + ")";
			ExceptionParser ep = new ExceptionParser(e, component);
			String errorMsg = ep.getErrorMessage();
			m_remoteCommandError = true;
			// Every failure, including the program call exceptions thrown above, leaves as an
			// IOException whose text names the failing step.
			throw new IOException(errorMsg);
		}
   }

   /**
   *  Display debug messages.
   **/

   public void displayHostMessages()
   {
		// Null until a program has been called.
		if (m_messageList == null)   // null mgrList?
			return;

		for (int j = 0; j < m_messageList.length; j++)
		{
			 String the_id = m_messageList[j].getID();
			 AcsLogUtil.logInfo (the_id + " " + m_messageList[j].getText());
		}
   }

   /**
    * Returns a string representation of this object.  Aligns the list
    * of authorization lists in neat, neat columns.
    * @return A string representation of this object.
	*/
   public String toString()
   {
	StringBuffer sb = new StringBuffer();

	// add heading
	sb.append("Name        Description\n");
	sb.append("----------  ---------------------------\n");

	for (int i = 0; i < this.size(); i++)
	{
		AuthorizationList authList = (AuthorizationList)this.get(i);
		// Names are padded to 12 columns: a 10-character name plus two spaces lines up with the
		// heading.
		sb.append(padRight(authList.getName(),12) + authList.getDesc() + "\n");
	}
	return sb.toString();
   }

   /**
   
   *** This method is exercised by toString() method only
    */
   private String padRight(String s, int n) 
   {
	   StringBuffer sb = new StringBuffer(s);

	   while (sb.length() < n)  // loop effectively doesn't run if s is this long already
	   {
			sb.append(" ");
	   }
	   return sb.toString();
    }
}
