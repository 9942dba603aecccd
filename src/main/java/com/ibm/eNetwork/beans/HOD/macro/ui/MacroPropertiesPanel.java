/*
 * Shows read-only macro properties as five caption and value label rows, with one OK button below.
 * The rows are name, description, author, creation date and location. The two constructors differ
 * only in where the caption text comes from: NCoDMsgLoader.get or Environment.nls. Both create all
 * ten labels and the button before calling initPanel, which adds those existing components. The
 * separator after each caption depends on the default locale's country.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

public class MacroPropertiesPanel extends HPanel {

	private String className			= this.getClass().getName();
    
	private HPanel contentPanel;
	private HPanel buttonPanel;

	private HLabel nameLabel;
	private HLabel nameValueLabel;
	private HLabel descriptionLabel;
	private HLabel descriptionValueLabel;
	private HLabel authorLabel;
	private HLabel authorValueLabel;
	private HLabel createDateLabel;
	private HLabel createDateValueLabel;
	private HLabel locationLabel;
	private HLabel locationValueLabel;

	/**
	 * Public so callers can attach their own handling. The panel registers no listener on it.
	 */
	public HButton btnOk;

	/**
	 * When the default locale's country is FR, captions end in " :" with a space before the colon;
	 * otherwise they end in ":". For example, a caption text "Author" becomes "Author :" or
	 * "Author:". Value labels show the passed strings unchanged.
	 */
	public MacroPropertiesPanel(NCoDMsgLoader ml, String macroName, String macroDescription, String macroAuthor, String macroCreationDate, String macroLocationStr) {

	   Locale aLocal = Locale.getDefault();
	   //check to see if locale country is French
	   if(aLocal != null && aLocal.getCountry().equalsIgnoreCase("FR")) 
	   {
		nameLabel  = new HLabel(ml.get("KEY_MACGUI_LBL_MACRONAME") + " :" );
		nameValueLabel = new HLabel(macroName);
	
		descriptionLabel = new HLabel(ml.get("KEY_MACGUI_LBL_DESC") + " :");
		descriptionValueLabel = new HLabel(macroDescription);
	
		authorLabel = new HLabel(ml.get("KEY_MACGUI_LBL_AUTHOR") + " :");
		authorValueLabel = new HLabel(macroAuthor);
	
		createDateLabel = new HLabel(ml.get("KEY_MACGUI_LBL_CREATEDATE")+ " :" );
		createDateValueLabel = new HLabel(macroCreationDate);
	
		locationLabel = new HLabel(ml.get("KEY_MACRO_LOCATION") + " :");
		locationValueLabel = new HLabel(macroLocationStr);
	   }
	   else //all other locales
	   {
		nameLabel  = new HLabel(ml.get("KEY_MACGUI_LBL_MACRONAME") + ":" );
		nameValueLabel = new HLabel(macroName);
	
		descriptionLabel = new HLabel(ml.get("KEY_MACGUI_LBL_DESC") + ":");
		descriptionValueLabel = new HLabel(macroDescription);
	
		authorLabel = new HLabel(ml.get("KEY_MACGUI_LBL_AUTHOR") + ":");
		authorValueLabel = new HLabel(macroAuthor);
	
		createDateLabel = new HLabel(ml.get("KEY_MACGUI_LBL_CREATEDATE")+ ":" );
		createDateValueLabel = new HLabel(macroCreationDate);
	
		locationLabel = new HLabel(ml.get("KEY_MACRO_LOCATION") + ":");
		locationValueLabel = new HLabel(macroLocationStr);
	   }

	   btnOk = new HButton(ml.get("KEY_OK"));
	   initPanel();
	}

	/**
	 * Builds the same labels and button as the other constructor, with all caption text looked up
	 * through env.nls.
	 */
	public MacroPropertiesPanel(Environment env, String macroName, String macroDescription, String macroAuthor, String macroCreationDate, String macroLocationStr) {
   	
		Locale aLocal = Locale.getDefault();
		//check to see if locale country is French
		if(aLocal != null && aLocal.getCountry().equalsIgnoreCase("FR")) 
		{
		 nameLabel  = new HLabel(env.nls("KEY_MACGUI_LBL_MACRONAME") + " :" );
		 nameValueLabel = new HLabel(macroName);
		
		 descriptionLabel  = new HLabel(env.nls("KEY_MACGUI_LBL_DESC") + " :");
		 descriptionValueLabel = new HLabel(macroDescription);
		
		 authorLabel  = new HLabel(env.nls("KEY_MACGUI_LBL_AUTHOR") + " :");
		 authorValueLabel = new HLabel(macroAuthor);
		
		 createDateLabel  = new HLabel(env.nls("KEY_MACGUI_LBL_CREATEDATE")+ " :" );
		 createDateValueLabel = new HLabel(macroCreationDate);
		
		 locationLabel = new HLabel(env.nls("KEY_MACRO_LOCATION") + " :");
		 locationValueLabel = new HLabel(macroLocationStr);
		}
	   else //all other locales
		{	
		 nameLabel  = new HLabel(env.nls("KEY_MACGUI_LBL_MACRONAME") + ":" );
		 nameValueLabel = new HLabel(macroName);
		
		 descriptionLabel  = new HLabel(env.nls("KEY_MACGUI_LBL_DESC") + ":");
		 descriptionValueLabel = new HLabel(macroDescription);
		
		 authorLabel  = new HLabel(env.nls("KEY_MACGUI_LBL_AUTHOR") + ":");
		 authorValueLabel = new HLabel(macroAuthor);
		
		 createDateLabel  = new HLabel(env.nls("KEY_MACGUI_LBL_CREATEDATE")+ ":" );
		 createDateValueLabel = new HLabel(macroCreationDate);
		
		 locationLabel = new HLabel(env.nls("KEY_MACRO_LOCATION") + ":");
		 locationValueLabel = new HLabel(macroLocationStr);
		}
	
		btnOk = new HButton(env.nls("KEY_OK"));
		initPanel();
	   }
	
   public void init() {
   }


   /**
    * Each caption and value pair fills one GridBag row. The caption takes RELATIVE width, as next
    * to last, and the value takes REMAINDER, which ends the row. All cells stretch horizontally
    * with 4-pixel insets. Running it again would build a new content panel from the same labels.
    */
   public void initPanel()  {

       GridBagLayout  mgr      = new GridBagLayout();
       GridBagConstraints c = new GridBagConstraints();

       contentPanel = new HPanel();
       contentPanel.setLayout(mgr);

       // Captions carry weight 1.0 and values 3.0, so extra width splits 1:3. For example, 200
       // spare pixels give 50 to the caption column and 150 to the value column.
       c.weightx = 1.0;
       c.gridwidth = GridBagConstraints.RELATIVE;
       c.fill = GridBagConstraints.HORIZONTAL;
       c.insets = new Insets(4, 4, 4, 4);       
       mgr.setConstraints(nameLabel, c);
       contentPanel.add(nameLabel);

       // The weight is set again before each value label, because the same constraints object is
       // reused for every row and switches between 1.0 and 3.0.
       c.weightx = 3.0;
       c.gridwidth = GridBagConstraints.REMAINDER;
       mgr.setConstraints(nameValueLabel, c);
       contentPanel.add(nameValueLabel);
       //*********************************************************
       c.weightx = 1.0;       
       c.gridwidth = GridBagConstraints.RELATIVE;
       mgr.setConstraints(descriptionLabel, c);
       contentPanel.add(descriptionLabel);

       c.weightx = 3.0;
       c.gridwidth = GridBagConstraints.REMAINDER;       
       mgr.setConstraints(descriptionValueLabel, c);
       contentPanel.add(descriptionValueLabel);
       //*********************************************************
       c.weightx = 1.0;       
       c.gridwidth = GridBagConstraints.RELATIVE;
       mgr.setConstraints(authorLabel, c);
       contentPanel.add(authorLabel);

       c.weightx = 3.0;
       c.gridwidth = GridBagConstraints.REMAINDER;       
       mgr.setConstraints(authorValueLabel, c);
       contentPanel.add(authorValueLabel);
       //*********************************************************
       c.weightx = 1.0;       
       c.gridwidth = GridBagConstraints.RELATIVE;
       mgr.setConstraints(createDateLabel, c);
       contentPanel.add(createDateLabel);
       
       c.weightx = 3.0;
       c.gridwidth = GridBagConstraints.REMAINDER;       
       mgr.setConstraints(createDateValueLabel, c);
       contentPanel.add(createDateValueLabel);
       //*********************************************************
       c.weightx = 1.0;       
       c.gridwidth = GridBagConstraints.RELATIVE;
       mgr.setConstraints(locationLabel, c);
       contentPanel.add(locationLabel);
       
       c.weightx = 3.0;
       c.gridwidth = GridBagConstraints.REMAINDER;       
       mgr.setConstraints(locationValueLabel, c);
       contentPanel.add(locationValueLabel);       

       // A FlowLayout centers the single OK button in the bottom strip.
       buttonPanel = new HPanel();   
       buttonPanel.setLayout(new FlowLayout()); 
       buttonPanel.add(btnOk);                                        

       // The grid fills the middle of the panel and the button row sits at the bottom.
       setLayout(new BorderLayout());      
       add(contentPanel, BorderLayout.CENTER); 
       add(buttonPanel, BorderLayout.SOUTH);                                  

   }
  
}
