/*
 * Holds one themed item's id, type, level, labels, help text, image name and shortcut key as
 * public fields; the two constructors differ only in whether mnemonic and accelerator are
 * supplied.
 */
package com.ibm.eNetwork.beans.HOD;

public class ThemeItem
{
	  public short id, type, level;
	  public String label, help, imageName, labelLong, shortcutKey;
	  public int mnemonic, accelerator;


	  public ThemeItem(short id, short type, short level,
				     String label, String help, String imageName,
				     String labelLong, String shortcutKey)
	  {
	    this.type = type;
	    this.level = level;
	    this.id = id;
	    this.label = label;
	    this.help = help;
	    this.imageName = imageName;
	    this.labelLong = labelLong;
	    this.shortcutKey = shortcutKey;
	    // -1 marks no mnemonic and no accelerator given.
	    this.mnemonic = -1;
	    this.accelerator = -1;
	  }

	  /**
	   * Stores every value as passed, including the mnemonic and accelerator.
	   */
	  public ThemeItem(short id, short type, short level,
				     String label, String help,	String imageName,
				     String labelLong,	String shortcutKey,
				     int mnemonic,int accelerator)
	  {
	    this.type = type;
	    this.level = level;
	    this.id = id;
	    this.label = label;
	    this.help = help;
	    this.imageName = imageName;
	    this.labelLong = labelLong;
	    this.shortcutKey = shortcutKey;
	    this.mnemonic = mnemonic;
	    this.accelerator = accelerator;
	  }

}
