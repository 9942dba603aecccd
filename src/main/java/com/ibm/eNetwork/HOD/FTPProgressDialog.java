/*
 * Builds a hidden window that reports FTP transfer progress. It has a status line, local and
 * remote labels, an info line, a progress bar and one button slot. Callers fill the labels and
 * percent through the setters and call setVisible themselves. setButton swaps the slot between the
 * cancel button and the close button. One ActionListener is registered on both buttons, so it must
 * tell them apart by event source.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.ProgressBar;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

public class FTPProgressDialog extends HFrame {

    protected HButton cancelButton;
    protected HButton closeButton;

    private HPanel buttonPanel;

	// Labels
	private ProgressBar progressBar;
	private HLabel statusLabel;
	private HLabel localLabel;
	private HLabel remoteLabel;
	private HLabel infoLabel;

    private Container container;

    public FTPProgressDialog(HFrame parent) {
		
		this.setBackground(HSystemColor.control);
		////////////////////////////////////////////////////////////////////////
		//  Create the dialog layout
		////////////////////////////////////////////////////////////////////////

		// Status panel
		statusLabel = new HLabel();
		localLabel = new HLabel();
		remoteLabel = new HLabel();
		// Four rows: status, a blank spacer, local text, remote text.
		HPanel statusPanel = new HPanel(new GridLayout(4, 1));
		statusPanel.add(statusLabel);
		statusPanel.add(new HLabel(" "));
		statusPanel.add(localLabel);
		statusPanel.add(remoteLabel);
		// End Status panel
		
		// Progress panel
		infoLabel = new HLabel();
		progressBar = new ProgressBar();
		HPanel progressPanel = new  HPanel(new GridLayout(2, 1, 10, 10));
		progressPanel.add(infoLabel);
		progressPanel.add(progressBar);
		// End Progress panel
		
		// Control panel
		this.cancelButton = new HButton(((FTPFrame)parent).env.getMessage("ftp", "PRDLG_CANCEL_TRANSFER"));
		// Built but not added here; it appears only after setButton(closeButton).
		this.closeButton = new HButton(((FTPFrame)parent).env.getMessage("ftp", "PRDLG_STOP_BUTTON"));
        buttonPanel = new HPanel(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(this.cancelButton);
		// End control panel
		
		this.container = this;
        this.container.setLayout(new GridLayout(3, 1));
		this.container.add(statusPanel);
		this.container.add(progressPanel);
		this.container.add(buttonPanel);
		////////////////////////////////////////////////////////////////////////
		//  End - Create the dialog
		////////////////////////////////////////////////////////////////////////
		
		////////////////////////////////////////////////////////////////////////
		// Initialize dialog
		////////////////////////////////////////////////////////////////////////
		this.container.setVisible(false);		

    }

	public void setStatusText(String sText)
	{
		statusLabel.setText(sText);
	}
    public void setInfoText(String sText)
    {
    	infoLabel.setText(sText);
    }
    public void setLocalText(String sText)
    {
    	localLabel.setText(sText);
    }
    public void setRemoteText(String sText)
    {
    	remoteLabel.setText(sText);
    }
    public void setPercent(int iPercent)
    {
    	progressBar.setPercent(iPercent);    	
    }
	public void reset()
	{
		progressBar.reset();
	}

	/**
	 * Passing closeButton swaps it in place of cancel, and any other argument, including null,
	 * puts cancel back. validate and repaint are needed because the panel changes after layout.
	 */
	public void setButton(HButton button)
	{
		if (button == this.closeButton)
		{
	        buttonPanel.remove(this.cancelButton);
	        buttonPanel.add(this.closeButton);
		}
		else
		{
	        buttonPanel.remove(this.closeButton);
	        buttonPanel.add(this.cancelButton);
		}
		
		buttonPanel.validate();
		buttonPanel.repaint();
	}

    /**
     * Both buttons get the same listener, even the one not currently shown, so a swap needs no new
     * registration.
     */
    public void addActionListener(ActionListener al) {
    	this.cancelButton.addActionListener(al);
    	this.closeButton.addActionListener(al);
    }

}
