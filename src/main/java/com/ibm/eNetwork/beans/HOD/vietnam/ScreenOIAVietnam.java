package com.ibm.eNetwork.beans.HOD.vietnam;

import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;

@Copyright("Licensed Materials - Property of IBM\n" +
	   "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
	   "US Government Users Restricted Rights - Use, duplication or " +
	   "disclosure restricted by GSA ADP Schedule Contract with IBM " +
	   "Corp.\n")
public class ScreenOIAVietnam extends ScreenOIA
{
	// Colors used to draw the Vietnamese visual mode indicator
	private Color fg = customBlue;
   	private Color bg = Color.black;

        /**********************************************************************
         * This is the constructor for the OIA
         * @param  owner  Parent which owns this OIA Component
         *
         */
	public ScreenOIAVietnam(Screen owner, String name, String resourceBundleName)
	{
		this(owner, name, resourceBundleName, null);
	}

   	/**********************************************************************
    	 * This is the constructor for the OIA
    	 * @param  owner  Parent which owns this OIA Component
    	 * @param  crm
	 */
	public ScreenOIAVietnam(Screen owner, String name, String resourceBundleName, ColorRemapModel crm)
	{
	    super(owner, name, resourceBundleName, crm);
	}

        /**********************************************************************
         * This method initalizes the OIA
         * @param  owner  Parent which owns this component
         *
         */
        public void init(Screen owner)
	{

	    super.init(owner);

	   // Display the visual Vietnamese mode indicator in its initial
	   // (inactive) state.
	   update(0L, 0x1000000L, null);

	}

       /**********************************************************************
        * Update the OIA (Indicator) line for various states
        * @param  flag_set
	* @param  flag_dom
	* @param  message
        *
        */
	public void update(long flag_set, long flag_dom, String message)
	{
	    	synchronized(getTreeLock()){
		    synchronized(this)
		    {
		       // The mask 0x01000000 selects the Vietnamese mode indicator
		       if ( (new Long(flag_dom)).intValue() == 0x01000000){

	 		  //  This should provide the Visual Indicator for turning the
			  //  visual Vietnamese mode on and off..
			  if ( (flag_set & 0x1000000L) == 0x1000000L) {

			      insertString("", 34, 36);

			 } else {

			     insertString("   ", 34, 36);

			 }

			 draw(34, 36, fg, bg);

			} else {

			    // Any other indicator is handled by the super implementation.
			    super.update(flag_set, flag_dom, message);

		       }

		   }

		}

	}

}
