/*
 * Shows a JDialog's contents inside a frame by moving the dialog's content pane, size, menu bar
 * and focus traversal policy into it. Two listeners tie the windows together: one on the dialog
 * shows this frame when the dialog opens and hides it when the dialog closes. The other, on this
 * frame, replays each of the frame's window events to every listener registered on the dialog.
 * Hiding this frame disposes it, and disposing it also disposes the dialog.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

/**
 * Use this class when you have a JDialog object and you want a JFrame that matches
 */
@Copyright("Licensed Materials - Property of Example Corp\n" 
		+"5733-XJ1\n"
		+"(C) Copyright Example Corp. 2012, 2017.\n"
		+"All Rights Reserved.\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJFrameFromDialog extends AcsJFrame
{
	private static final long serialVersionUID = 1L;
	/**
	 * The dialog whose pieces this frame borrows; dispose passes through to it, and the forwarding
	 * listener reads its listener list at the time each event fires.
	 */
	private final JDialog     m_enclosedDialog;

	/**
	 * Create an anonymous AcsJFrame from an existing JDialog.  
	 * This constructor uses inner classes to handle WindowEvents.
	 * 
	 * This frame is opened when the dialog is opened, and closed when the dialog is closed
	 * @param dialog 
	 */
	public AcsJFrameFromDialog(JDialog dialog)
	{
		super(dialog.getTitle(),dialog);
		
		setLayout(new GridLayout(1, 1));
		// Adding the content pane here takes it out of the dialog, because an AWT component has
		// only one parent; the 1x1 GridLayout makes it fill the whole frame.
		add(dialog.getContentPane());
		
		setSize(dialog.getSize());
		setJMenuBar(dialog.getJMenuBar()); 
		
		// The dialog listener is registered before the frame listener, so the dialog's listener
		// list already holds it; frame events forwarded to the dialog's listeners therefore also
		// reach DialogWindowListener.
		dialog.addWindowListener(new DialogWindowListener());
		addWindowListener(new ForwardToDialogWindowListener());
		m_enclosedDialog=dialog;
		//advertise the same focus traversal policy...
		setFocusTraversalPolicy(m_enclosedDialog.getFocusTraversalPolicy());
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// The frame is disposed first, then the dialog, so both windows release their resources
		// together.
		m_enclosedDialog.dispose();
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if(!visible)
		{
			// Because dispose also disposes the dialog, hiding this frame tears down both windows.
			dispose(); //this keeps windows from hanging around
		}
	}
	
	@Copyright("Licensed Materials - Property of Example Corp\n" 
			+"5733-XJ1\n"
			+"(C) Copyright Example Corp. 2012, 2017.\n"
			+"All Rights Reserved.\n"
			+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	class DialogWindowListener implements WindowListener
	{

		@Override
		public void windowOpened(WindowEvent e)
		{
			setVisible(true);
		}

		@Override
		public void windowClosing(WindowEvent e)
		{
		}

		@Override
		public void windowClosed(WindowEvent e)
		{
			// Stops a repeated close: after setVisible(false) both windows are disposed and
			// hidden, so a windowClosed that reaches here again returns instead of hiding and
			// disposing a second time.
			if(!isVisible()&&!m_enclosedDialog.isVisible()) return;
			setVisible(false);
			dispose();
		}

		@Override
		public void windowIconified(WindowEvent e)
		{ 
		}

		@Override
		public void windowDeiconified(WindowEvent e)
		{
		}

		@Override
		public void windowActivated(WindowEvent e)
		{
		}

		@Override
		public void windowDeactivated(WindowEvent e)
		{
		}
	}
	
	@Copyright("Licensed Materials - Property of Example Corp\n" 
			+"5733-XJ1\n"
			+"(C) Copyright Example Corp. 2012, 2017.\n"
			+"All Rights Reserved.\n"
			+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	class ForwardToDialogWindowListener implements WindowListener
	{
		@Override
		public void windowOpened(WindowEvent e)
		{
			// The frame's own event object is passed on, so the dialog's listeners see this frame
			// as the event source.
			WindowListener[] listeners=m_enclosedDialog.getWindowListeners();
			for(int i=0;i<listeners.length;i++)
			{
				listeners[i].windowOpened(e);
			}
		}

		@Override
		public void windowClosing(WindowEvent e)
		{
			WindowListener[] listeners=m_enclosedDialog.getWindowListeners();
			for(int i=0;i<listeners.length;i++)
			{
				listeners[i].windowClosing(e);
			}
		}

		@Override
		public void windowClosed(WindowEvent e)
		{
			WindowListener[] listeners=m_enclosedDialog.getWindowListeners();
			for(int i=0;i<listeners.length;i++)
			{
				listeners[i].windowClosed(e);
			}
		}

		@Override
		public void windowIconified(WindowEvent e)
		{ 
			WindowListener[] listeners=m_enclosedDialog.getWindowListeners();
			for(int i=0;i<listeners.length;i++)
			{
				listeners[i].windowIconified(e);
			}
		}

		@Override
		public void windowDeiconified(WindowEvent e)
		{
			WindowListener[] listeners=m_enclosedDialog.getWindowListeners();
			for(int i=0;i<listeners.length;i++)
			{
				listeners[i].windowDeiconified(e);
			}
		}

		@Override
		public void windowActivated(WindowEvent e)
		{
			WindowListener[] listeners=m_enclosedDialog.getWindowListeners();
			for(int i=0;i<listeners.length;i++)
			{
				listeners[i].windowActivated(e);
			}
		}

		@Override
		public void windowDeactivated(WindowEvent e)
		{
			WindowListener[] listeners=m_enclosedDialog.getWindowListeners();
			for(int i=0;i<listeners.length;i++)
			{
				listeners[i].windowDeactivated(e);
			}
		}
	}
}
