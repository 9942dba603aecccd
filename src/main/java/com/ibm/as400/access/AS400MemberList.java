package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;

import java.util.ArrayList;

/**
 * List of members from the AS400DatabaseDescriptionManager.describeMembers
 * methods.
 * 
 * @see AS400DatabaseDescriptionManager#describeMembers
 * @see AS400DatabaseDescriptionManager#describeMembersOfAllObjectsInLibrary
 * @see AS400DatabaseDescriptionManager#describeMembersOfAllObjectsInFile
 * @see AS400DatabaseDescriptionManager#describeMembersInFile
 * @see com.ibm.as400.access.AS400DatabaseException
**/
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n")
public class AS400MemberList extends ArrayList<AS400MemberAttributes> {

	/**
	 * ArrayList is Serializable, so this subclass declares its own version ID.
	 */
	private static final long serialVersionUID = 1L;

}
