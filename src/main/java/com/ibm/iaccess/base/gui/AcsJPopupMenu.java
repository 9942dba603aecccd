package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import javax.swing.JPopupMenu;

/**
 * AcsJPopupMenu is a JPopupMenu with a mnemonic handler attached.
 * You can always use this as an object in your gui just as you would a JPopupMenu object.
 */
@Copyright("Licensed Materials - Property of Example Corp\n" 
		+"5733-XJ1\n"
		+"(C) Copyright Example Corp. 2012, 2017.\n"
		+"All Rights Reserved.\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJPopupMenu extends JPopupMenu
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Created along with the menu and tied to it; this field holds the handler for the menu's
	 * lifetime.
	 */
	protected final AcsContainerMnemonicHandler acnm = new AcsContainerMnemonicHandler(this);

}
