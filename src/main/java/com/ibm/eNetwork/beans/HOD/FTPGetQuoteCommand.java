package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * <code>FTPGetQuoteCommand</code>, a modal dialog asking for an FTP quote command.
 */
public class FTPGetQuoteCommand extends HDialog implements ActionListener, WindowListener
	{
		/**
		 * All the buttons.
		 */
		private HButton okButton, cancelButton, helpButton;
		
		private HelpListener helpListener;
		private int helpContext = 0;

		/**
		 * The dialog
		 */
		private HDialog FTPGetQuoteCommand;

		private Frame parentFrame;
		
		private Environment env;
		
		/**
		 * The quote command entry field
		 */
		private HTextField quoteCommand;

		private HLabel     quoteCommandLabel;

		/**
		 * Cancel && Ok
		 */
		private boolean canceled, oK;

		/**
		 * Modal dialog, so show() or setVisible(true) blocks the caller until the user hides it;
		 * read isOK(), isCanceled() and getQuoteCommand() after that returns.
		 */
		public FTPGetQuoteCommand(Environment env, Frame parent)
		{
    		super(parent, true);
    		setTitle(env.getMessage("ftp", "QUOTE_GetQuoteCommand"));
    		init(env, parent);
		}

		private void init(Environment env, Frame parent)
		{
			parentFrame = parent;
			this.env = env;
			// The field holds this same dialog, so every FTPGetQuoteCommand.xxx call below acts on
			// this instance.
			FTPGetQuoteCommand = this;
			// The Environment is registered as the help listener, replacing any earlier one; there
			// is only ever one listener.
			addHelpListener(env);
			  		
    		// All the buttons ...
    		okButton = new HButton(env.nls("KEY_OK"));
    		okButton.addActionListener(this);
    		
    		cancelButton = new HButton(env.nls("KEY_CANCEL"));
    		cancelButton.addActionListener(this);
    		
    		helpButton = new HButton(env.nls("KEY_HELP"));
    		helpButton.addActionListener(this);
    				
    		// the quote command panel ...
    		HPanel quoteCommandPanel = new HPanel(new FlowLayout());
    		quoteCommandLabel = new HLabel(env.getMessage("ftp",
    						"QUOTE_GetQuoteCommand"));
		    quoteCommandLabel.setAccessDesc(env.getMessage("ftp","QUOTE_EnterQuoteCommand"));
    		quoteCommandPanel.add(quoteCommandLabel);
    
    		HPanel textPanel = new HPanel();
    		quoteCommand = new HTextField(20); 
    		// Associating the label with the field gives the field its accessible description.
    		quoteCommandLabel.createAssociation(quoteCommand);
    		quoteCommand.addActionListener(this);
    		textPanel.add(quoteCommand);
     				    		
    		// The layout ...
    		HPanel buttonPanel = new HPanel();
    		buttonPanel.add(okButton);
    		buttonPanel.add(cancelButton);
			// The help button is only added when capability 105 is present and an applet exists;
			// env is dereferenced earlier in init, so the null check here never changes the
			// result.
			if(PkgCapability.hasSupport(105) && env != null && env.getApplet() != null)
				buttonPanel.add(helpButton);                    
	
    		FTPGetQuoteCommand.setBackground(HSystemColor.control);
            FTPGetQuoteCommand.setLayout(new BorderLayout(0, 0));
            FTPGetQuoteCommand.addWindowListener(this);
			FTPGetQuoteCommand.add("North", quoteCommandPanel);
            FTPGetQuoteCommand.add("Center", textPanel);
            FTPGetQuoteCommand.add("South", buttonPanel);
            FTPGetQuoteCommand.pack();
            
            AWTUtil.center(FTPGetQuoteCommand);
		
			// Initialize some flags ...
			oK = false;
    		canceled = false;
    	}
    	
    	/**
    	 * Sets the quote command this dialog is to display.
    	 */
    	public void setQuoteCommand(String quote)
    	{
    		// Pre-fills the field, for example with the last quote command used.
    		quoteCommand.setText(quote);
    	}
    	
		/**
		 * Gets the quote command the user has typed in.
		 */
		public String getQuoteCommand()
		{
		    return quoteCommand.getText();
		}
    	
    	/**
    	 * Records whether the user pressed the cancel button.
    	 */
    	private void setCanceled(boolean cancel)
    	{
    		canceled = cancel;
    	}
    	
    	/**
    	 * Returns true if the user pressed cancel.
    	 */
    	public boolean isCanceled()
    	{
    		return canceled;
    	}
    	
    	/**
    	 * Records whether the user confirmed the dialog.
    	 */
    	private void setOK(boolean ok)
    	{    	
    		oK = ok;
    	}
    	
    	/**
    	 * Returns true if the user pressed on the Ok button.
    	 */
    	public boolean isOK()
    	{
    		return oK;
    	}
    	
		/**
		 * Called when one of the components has been selected.
		 */
		public void actionPerformed(ActionEvent e)
		{
			boolean hide = false;
			// Pressing Enter in the text field counts the same as pressing OK.
			if ((e.getSource() == okButton) || (e.getSource() == quoteCommand))
			{
				setOK(true);
				setCanceled(false);
				hide = true;
			} else if (e.getSource() == cancelButton)
			{
				setOK(false);
				setCanceled(true);
				hide = true;
			} else if (e.getSource() == helpButton)
			{
				fireHelpEvent();
			}

			// Help leaves hide false, so the dialog stays up and the caller stays blocked.
			if (hide)
				setVisible(false);
		}
		
		/**
		 * Holds a single listener; adding another replaces the previous one.
		 */
		public void addHelpListener(HelpListener listener)
		{
			helpListener = listener;
		}
		
		/**
		 * Clears the listener only if it is the one currently held.
		 */
		public void removeHelpListener(HelpListener listener)
		{
			if (helpListener == listener)
				helpListener = null;
		}
		
		public void fireHelpEvent()
		{
			// With no listener, a help request is silently dropped.
			if (helpListener != null)
				helpListener.helpRequest(
					new HelpEvent(this, getHelpContext()));
		}
		
		public int getHelpContext()
		{
			return helpContext;
		}
		
		/**
		 * Called after this window has been presented.
		 */
		public void windowOpened(WindowEvent e)
		{
		}

		/**
		 * Called after this window has been requested to be deleted.
		 */
		public void windowClosing(WindowEvent e)
		{
		    // Closing from the window frame hides and disposes the dialog but leaves both flags
		    // false, so callers see neither OK nor cancel.
		    if(e.getSource() == FTPGetQuoteCommand)
		        FTPGetQuoteCommand.setVisible(false);
		    ((Window)e.getSource()).dispose();
		}

		/**
		 * Called after this window has been deleted.
		 */
		public void windowClosed(WindowEvent e)
		{
		}

		/**
		 * Called after this window has finished an iconified event
		 */
		public void windowIconified(WindowEvent e)
		{
		}

		/**
		 * Called after this window has finished an deiconified event
		 */
		public void windowDeiconified(WindowEvent e)
		{
		}

		/**
		 * Called after this window has finished an activated event
		 */
		public void windowActivated(WindowEvent e)
		{
		}

		/**
		 * Called after this window has finished an deactivated event
		 */
		public void windowDeactivated(WindowEvent e)
		{
		}
	}
