/*
 * A JDialog that also carries docking state: whether it is attached, whether it is docked, and the
 * width and height it should take while docked. Its accessors only store and return these values
 * and trigger no layout or repaint, so a caller such as a docking manager must read and act on
 * them.
 */
package com.ralrotro.application.swing.docking;

import java.awt.AWTPermission;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;

public class TSEDockableDialog extends JDialog
{
	boolean attached;
	boolean docked = false;
	/**
	 * Docked width and height stay 0 until one of the setters is called.
	 */
	int dockedWidth;
	int dockedHeight;
	
	public TSEDockableDialog()
	{
		super();
		
	}
	
	public TSEDockableDialog(Frame owner) 
	{
        super(owner); 
	}
	
	public TSEDockableDialog(Frame owner, boolean modal) 
	{
        super(owner, modal);
	}
	
	public TSEDockableDialog(Frame owner, String title) 
	{
        super(owner, title); 
	}
	
	public TSEDockableDialog(Frame owner, String title,boolean modal) 
	{
        super(owner, title, modal);
	}
    
	public TSEDockableDialog(Dialog owner) 
	{
	    super(owner); 
	}

	/**
	 * Construct a modal or non-modal dialog with the specified parent
	 * and modality.
	 */
	public TSEDockableDialog(Dialog owner, boolean modal) 
	{ 
	    super(owner, modal);	    
	}

	/**
	 * Construct a non-modal dialog with the specified parent and title.
	 */
	public TSEDockableDialog(Dialog owner, String title)
	{
	    super(owner, title);
	    
	}

	/**
	 * Construct a dialog with the specified parent, title, and modality.
	 */
	public TSEDockableDialog(Dialog owner, String title, boolean modal) 
	{
        super(owner, title, modal);
	}    
    
	public void setDockedSize(Dimension newSize)
	{
		// The cast truncates fractional sizes, so a width of 120.7 is stored as 120.
		setDockedSize((int)newSize.getWidth(), (int)newSize.getHeight());
	}
	
	public void setDockedSize(int width, int height)
	{
		dockedWidth = width;
		dockedHeight = height;
	}
	
    public Dimension getDockedSize() 
	{
		// A new Dimension is built on each call, so changing the returned object leaves the stored
		// width and height untouched.
		return new Dimension(dockedWidth,dockedHeight);
	}
    
    public void setDockedWidth(int width) 
	{
		dockedWidth = width;
	}
	
	public int getDockedWidth() 
	{
		return dockedWidth;
	}
	
	public void setDockedHeight(int height) 
	{
		dockedHeight = height;
	}
	
	public int getDockedHeight() 
	{
		return dockedHeight;
	}
	
	public boolean isAttached()
	{
		return attached;	
	}
	
	public void setAttached(boolean value)
	{
		attached = value;	
	}
	
	public boolean isDocked()
	{
		return docked;
	}
	
	public void setDocked(boolean value)
	{
		docked = value;
	}

	/**
	 * Returns true if a security manager is installed and denies
	 * the showWindowWithoutWarningBanner permission, false otherwise.
	 */
	public static boolean heightCompensatedInApplet()
	{
		try
		{
			SecurityManager security = System.getSecurityManager();

       		if (security != null)
       		{
            	// A granted permission returns normally and falls through to false; a denial
            	// throws SecurityException, which the catch turns into true.
            	security.checkPermission(new AWTPermission("showWindowWithoutWarningBanner"));
       		}
			
			return false;
		}
		catch (SecurityException e)
		{
			return true;
		}
	}
}
