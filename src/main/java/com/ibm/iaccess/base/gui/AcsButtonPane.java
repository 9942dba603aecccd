package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsRuntimeException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.JPanel;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsButtonPane extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private static String translate(String key)
	{
		return AcsResourceUtil.___2(key);
	}
	
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static public class OKVetoException extends AcsRuntimeException
	{
		private static final long serialVersionUID = 1L;

		public OKVetoException(AcsException ae)
		{
			super(ae);
		}
	}

	private final JButton m_buttonOk = new JButton(translate(AcsMriKeys_commonswing.BUTTON_OK));
	private final JButton m_buttonCancel = new JButton(translate(AcsMriKeys_commonswing.BUTTON_CANCEL));
	private final JButton m_buttonApply = new JButton(translate(AcsMriKeys_commonswing.BUTTON_APPLY));
	private final JButton m_buttonReset = new JButton(translate(AcsMriKeys_commonswing.BUTTON_RESET));
	private Runnable m_actionOk;
	private Runnable m_actionCancel;
	private Runnable m_actionReset;
	
	/**
	 * volatile so a thread other than the event thread can read the OK result.
	 */
	private volatile boolean m_wasOKButtonPressed = false;

	/**
	* Constructor.
	* A help icon is shown if help_uri is not null.
	*/
	public AcsButtonPane(boolean showOKButton, boolean showCancelButton, boolean showApplyButton, URI help_uri)
	{
		// A null help_uri gives no help icon.
		this(showOKButton, showCancelButton, showApplyButton, null == help_uri ? null : new AcsHelpIcon(help_uri));		
	}
	
	/**
	* Constructor.
	*
	* @param helpIcon
	*            There are two cases:
	*            <p>
	*            - null: no help icon will be shown
	*            <p>
	*            - otherwise: the given help icon will be shown
	*/
	public AcsButtonPane(boolean showOKButton, boolean showCancelButton, boolean showApplyButton, AcsHelpIcon helpIcon)
	{
		super(new BorderLayout(0, 0));

		//Button pane
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
		AcsGuiUtils.emphasizeBottomButtons(m_buttonApply, m_buttonOk, m_buttonCancel);
		if (showOKButton) {
			buttonPane.add(m_buttonOk);
		}
		if (showApplyButton) {
			buttonPane.add(m_buttonApply);
		}
		if (showCancelButton) {
			buttonPane.add(m_buttonCancel);
		}

		JPanel helpPane = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
		if (null != helpIcon) 
		{
			helpPane.add(helpIcon);
		}
		
		add(buttonPane, BorderLayout.CENTER);
		add(helpPane, BorderLayout.LINE_END);		

		// The pane listens to all four buttons, including reset even when it is not shown.
		addActionListener(this);
	}

	/**
	* Constructor with an optional reset button.
	*/
	public AcsButtonPane(boolean showOKButton, boolean showCancelButton, boolean showApplyButton, boolean showResetButton, URI help_uri)
	{
		super(new BorderLayout(0, 0));

		// Unlike the other constructor, this always makes an icon, so the null check below never
		// skips it.
		AcsHelpIcon helpIcon = new AcsHelpIcon(help_uri); 
		
		//Button pane
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
		AcsGuiUtils.emphasizeBottomButtons(m_buttonApply, m_buttonOk, m_buttonCancel, m_buttonReset);
		if (showOKButton) {
			buttonPane.add(m_buttonOk);
		}
		if (showApplyButton) {
			buttonPane.add(m_buttonApply);
		}
		if (showCancelButton) {
			buttonPane.add(m_buttonCancel);
		}
		if (showResetButton) {
			buttonPane.add(m_buttonReset);
		}
		JPanel helpPane = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
		if (null != helpIcon) 
		{
			helpPane.add(helpIcon);
		}
		
		add(buttonPane, BorderLayout.CENTER);
		add(helpPane, BorderLayout.LINE_END);		

		addActionListener(this);
	}

	/**
	* Adds the listener to all buttons of the pane.
	*/
	public final void addActionListener(ActionListener a)
	{
		JButton[] all = {
			m_buttonOk, m_buttonCancel, m_buttonApply, m_buttonReset 
		};
		for (JButton b : all)
		{
			b.addActionListener(a);
		}
	}

	/**
	* Set the action performed on clicking the OK or apply button.
	* If an OKVetoException is thrown, then the action for the pane
	* will not occur.
	*/
	public void setOkApplyAction(Runnable r)
	{
		m_actionOk = r;
	}

	/**
	* Set the action performed on clicking the cancel button.
	* If no action is set, the parent window is hidden and disposed.
	*/
	public void setCancelAction(Runnable r)
	{
		m_actionCancel = r;
	}

	/**
	* Set the action performed on clicking the reset button. If an
	* OKVetoException is thrown, then the action for the pane will not occur.
	*/
	public void setResetAction(Runnable r)
	{
		m_actionReset = r;
	}

	public JButton getOkButton()
	{
		return m_buttonOk;
	}

	public JButton getCancelButton()
	{
		return m_buttonCancel;
	}

	public JButton getApplyButton()
	{
		return m_buttonApply;
	}

	/**
	* Call the action performed on clicking the OK, Cancel, Apply or Reset button.
	* If an OKVetoException is thrown, then the action for the pane will not
	* occur and the pane will yield without performing any additional work.
	*/
	@Override
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		Object o = e.getSource();
		if (o == m_buttonOk) {
			if (null != m_actionOk)
			{			
				try
				{
					m_actionOk.run();
				}
				catch (OKVetoException OVe)
				{
					if (! (OVe.getCause() instanceof AcsUserCanceledException))
					{
						// A veto caused by a user cancel closes nothing and shows no message.
						AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(this), OVe.getCause());
					}

					return;
				}
			}

			// Set only after the OK action succeeds, and then the cancel path closes the window or
			// runs the cancel action.
			m_wasOKButtonPressed = true;
			doCancelButton();

		}
		else if (o == m_buttonApply) {
			if (null != m_actionOk)
			{			
				try
				{
					m_actionOk.run();
				}
				catch (OKVetoException OVe)
				{
					AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(this), OVe.getCause());
					// Apply never closes the window, even when it succeeds.
					return; // can't do anything further if apply failed
				}
			}
		}
		else if (o == m_buttonCancel) {
			doCancelButton();

		}
		else if (o == m_buttonReset) {
			try
			{
				// Unlike OK and Apply, there is no null check here, so reset needs setResetAction
				// first.
				m_actionReset.run();
			}
			catch (OKVetoException OVe)
			{
				AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(this), OVe.getCause());
			}
		}	
	}

	private void doCancelButton()
	{
		if (null == m_actionCancel)
		{
			this.setParentVisible(false);
		}
		else
		{
			m_actionCancel.run();
		}
	}

	private void setParentVisible(boolean visible)
	{
		Window w = AcsGuiUtils.getParentWindow(this);
		if (null != w)
		{
			w.setVisible(visible);
			// The window is disposed as well as hidden, so closing a pane ends its window.
			w.dispose();
		}
	}

	public boolean wasOKPressed()
	{
		return m_wasOKButtonPressed;
	}
}
