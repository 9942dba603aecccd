/*
 * Shows client messages as document-modal Swing dialogs and returns what the user chose. Each of
 * the three handleMessage overloads hands its message to a private displayer class. That class
 * builds an option pane, wraps it in a dialog registered with AcsWindowManager, shows it through
 * AcsGuiUtils, then reads the clicked value back from the pane. A batch of plain messages becomes
 * one dialog whose type and buttons come from the whole batch. An inquiry returns an
 * InquiryChoice, with CANCEL as the fallback. A text inquiry returns the typed string or throws
 * AcsUserCanceledException. Icons come from getIconForMsgType, with a MetalCheckBoxIcon used
 * whenever that yields null.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsMessage.MESSAGETYPE;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsContainerMnemonicHandler;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsTopPopper;
import com.ibm.iaccess.base.gui.AcsWindowManager;
import com.ibm.iaccess.launch.AcsStartupUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.awt.Dialog.ModalityType;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.plaf.metal.MetalCheckBoxIcon;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
class AcsClientMessageHandler implements AcsMessageHandler
{

	/**
	 * Option pane whose look and feel breaks string messages into lines of at most 132 characters;
	 * JOptionPane's default allows unlimited width, so a long combined message would otherwise
	 * make one very wide dialog.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public static class MsgWrappingJOptionPane extends JOptionPane
	{
		private static final long serialVersionUID = 1L;

		public MsgWrappingJOptionPane(String message, int messageType, int optionType, Icon icon,
				InquiryChoice[] options, Object initialValue)
		{
			// The InquiryChoice array becomes the buttons, so after a click getValue returns that
			// InquiryChoice itself.
			super(message, messageType, optionType, icon, options, initialValue);
		}

		@Override
		public int getMaxCharactersPerLineCount()
		{
			return 132;
		}
	}

	/**
	 * Every message is logged at FINE in English before the dialog opens; the choice returned by
	 * displayMessage is discarded here.
	 */
	@Override
	/*
	 * Logs the messages and displays them together in one dialog.
	 */
	public void handleMessage(final Component p_parent, AcsMessage... p_messages) {
		for (AcsMessage message : p_messages)
		{
			AcsLogUtil.log(new AcsLogEvent(AcsStartupUtil.getCallerFrame(), Level.FINE, message.toEnglishString()));
		}
		new MessageDialogDisplayer(p_parent, p_messages).displayMessage();
	}

	/**
	 * Wraps the dialog in an AcsContainerMnemonicHandler; callers ignore the returned object.
	 */
	private static final AcsContainerMnemonicHandler addMnemonicListener(JDialog p_parent)
	{
		return new AcsContainerMnemonicHandler(p_parent);
	}

	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static class MessageDialogDisplayer
	{
		private final Component m_parent;
		private final AcsMessage[] m_messages;

		public MessageDialogDisplayer(Component p_parent, AcsMessage... p_messages)
		{
			m_parent = p_parent;
			m_messages = p_messages;
		}

		/**
		 * Builds one combined dialog for all messages, loops while the user asks for details,
		 * disposes the dialog, then performs a dump if requested and returns the final choice.
		 */
		public InquiryChoice displayMessage()
		{
			// build up the message:
			AcsMessage.MESSAGETYPE ultimateMessageType = AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE;
			StringBuilder messagePart = new StringBuilder(128);
			StringBuilder detailsPart = new StringBuilder();
			for (AcsMessage message : m_messages)
			{
				messagePart.append(message).append('\n');

				// build up an overall type:
				if (0 > ultimateMessageType.compareTo(message.getMessageType())) // if the new message type is more important, than take it as the new ultimate, overall msg type:
					ultimateMessageType = message.getMessageType();

				// build up details portions:
				if (AcsStringUtil.isValidNonEmptyString(message.getDetails()))
				{
					detailsPart.append(message.getDetails()).append('\n');
				}
			}

			// build up the choices:
			List<InquiryChoice> choicesList = new LinkedList<>();
			// OK is always the first button. DUMP appears only when the overall type is exactly
			// ERROR_MESSAGE, not ERROR_MESSAGE_NODUMP. DETAILS appears only when some message had
			// non-empty details; for example, one error without details gives the buttons OK and
			// DUMP.
			choicesList.add(InquiryChoice.OK);
			if (ultimateMessageType == AcsMessage.MESSAGETYPE.ERROR_MESSAGE)
			{
				choicesList.add(InquiryChoice.DUMP);
			}
			if (0 != detailsPart.length())
			{
				choicesList.add(InquiryChoice.DETAILS);
			}
			// The array order is the left-to-right button order passed to the pane.
			InquiryChoice[] newOptions = choicesList.toArray(new InquiryChoice[0]);
			Icon peachIcon = AcsClientMessageHandler.getIconForMsgType(ultimateMessageType);
			if (null == peachIcon)
			{
				peachIcon = new MetalCheckBoxIcon();
			}
			JOptionPane pane = new MsgWrappingJOptionPane(messagePart.toString(),
					ultimateMessageType.getJOptionPaneType(), JOptionPane.OK_CANCEL_OPTION, peachIcon, newOptions, null);
			final JDialog dialog = pane.createDialog(m_parent, ultimateMessageType.getDialogTitle());
			// Packing happens before modality is set and before the first show, so the dialog is
			// sized to the wrapped text.
			dialog.pack(); // get the dialog to acknowledge what the real size needs to be to fit in all the text/stuff
			dialog.setModalityType(ModalityType.DOCUMENT_MODAL);
			AcsWindowManager.add(dialog);
			addMnemonicListener(dialog);

			boolean wantsToBeOnTop = false;

			// A single always-on-top message in the batch is enough to make the whole combined
			// dialog use AcsTopPopper.
			for (AcsMessage msg : m_messages)
			{
				if (msg.isAlwaysOnTop())
				{
					wantsToBeOnTop = true;
					break;
				}
			}

			if (wantsToBeOnTop)
			{
				dialog.addWindowListener(new AcsTopPopper(dialog));
			}

			// track down the DETAILS choice while it's being used:
			InquiryChoice inquiryChoice = null;
			// The same dialog is shown again after each Details click, so the user returns to the
			// original message; any other choice ends the loop.
			do
			{
				AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(dialog, true, true);

				Object selectedValue = pane.getValue();
				// Closing the window without pressing a button leaves a value that is not an
				// InquiryChoice, which is treated as CANCEL.
				inquiryChoice = (null != selectedValue && (selectedValue instanceof InquiryChoice)) ? (InquiryChoice) selectedValue
						: InquiryChoice.CANCEL;

				if (InquiryChoice.DETAILS == inquiryChoice)
				{
					// show the collected details in a separate message
					AcsMessage alternateMessage = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
							detailsPart.toString());
					// The details of all messages, joined by newlines, are shown as a separate
					// information message through the environment's handler.
					AcsEnvironment.getEnvironment().handleMessage(m_parent, alternateMessage);
				}
			}
			while (InquiryChoice.DETAILS == inquiryChoice);
			// Disposal waits until after the loop because the dialog is reused on every Details
			// round.
			dialog.dispose();

			// now do the dump, if requested:
			if (InquiryChoice.DUMP == inquiryChoice)
			{
				try
				{
					// dump to a file and report its location as extra info
					File dumpFile = AcsDumpManager.dumpImmed("msg_req",
							"User has requested a dump from a dialog message (" + messagePart + ")", false);
					AcsMessage newMessage = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
							AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED).setExtraInfo(dumpFile.getAbsolutePath());
					AcsMsgUtil.msg(m_parent, newMessage);
				}
				catch (Exception e)
				{
					AcsMessage newMessage = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE,
							AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED).setExtraInfo(e.toString());
					AcsMsgUtil.msg(m_parent, newMessage);
				}
			}
			return inquiryChoice;
		}
	}

	/**
	 * Maps a message type to its bundled icon; both error types share one icon, and any other type
	 * gets the product logo. Callers substitute a MetalCheckBoxIcon if the result is null.
	 */
	private static Icon getIconForMsgType(AcsMessage.MESSAGETYPE p_messageType)
	{
		switch (p_messageType)
		{
			case SUCCESS_MESSAGE:
				return AcsJarAccessor.getIconFromMrmResourcesIcons("msg_success.png"); //$NON-NLS-1$
			case INFORMATION_MESSAGE:
				return AcsJarAccessor.getIconFromMrmResourcesIcons("msg_information.png"); //$NON-NLS-1$
			case QUESTION_MESSAGE:
				return AcsJarAccessor.getIconFromMrmResourcesIcons("msg_question.png"); //$NON-NLS-1$
			case WARNING_MESSAGE:
				return AcsJarAccessor.getIconFromMrmResourcesIcons("msg_warning.png"); //$NON-NLS-1$
			case ERROR_MESSAGE_NODUMP:
			case ERROR_MESSAGE:
				return AcsJarAccessor.getIconFromMrmResourcesIcons("msg_error.png"); //$NON-NLS-1$
			default:
				return AcsJarAccessor.getLogo();
		}
	}

	/**
	 * Shows one AcsInquiryMessage with the choices it defines and returns the clicked choice, or
	 * CANCEL.
	 */
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static class InquiryMessageDialogDisplayer
	{
		private final Component m_parent;
		private final AcsInquiryMessage m_message;

		public InquiryMessageDialogDisplayer(Component p_parent, AcsInquiryMessage p_message)
		{
			m_parent = p_parent;
			m_message = p_message;
		}

		public InquiryChoice displayMessage()
		{

			JOptionPane dummyPane = new JOptionPane(m_message, m_message.getMessageType().getJOptionPaneType());

			InquiryChoice[] newOptions = m_message.getChoices();
			AcsMessage prefix = m_message.getPrefixMessage();
			// An optional prefix message is placed on its own line above the inquiry text.
			String prefixString = (null == prefix) ? "" : (prefix.toString() + '\n'); //$NON-NLS-1$
			MESSAGETYPE null_or_overridden_macaroni = m_message.getOverriddenIconType();
			// An overridden icon type changes only the icon; the pane's JOptionPane message type
			// still comes from the message's own type.
			MESSAGETYPE messageTypeByWhichToAlterIcon = (null == null_or_overridden_macaroni) ? m_message
					.getMessageType() : null_or_overridden_macaroni;
			Icon peachIcon = AcsClientMessageHandler.getIconForMsgType(messageTypeByWhichToAlterIcon);
			if (null == peachIcon)
			{
				peachIcon = new MetalCheckBoxIcon();
			}

			JOptionPane pane = new MsgWrappingJOptionPane(prefixString + m_message,
					m_message.getMessageType().getJOptionPaneType(), JOptionPane.OK_CANCEL_OPTION, peachIcon,
					newOptions, null);
			String null_or_overridden_title = m_message.getOverriddenTitle();
			// An overridden title takes precedence over the default title for the message type.
			JDialog dialog = pane.createDialog(m_parent, (null == null_or_overridden_title) ? m_message
					.getMessageType().getDialogTitle() : null_or_overridden_title);
			AcsWindowManager.add(dialog);
			dialog.pack(); // get the dialog to acknowledge what the real size needs to be to fit in all the text/stuff
			dialog.setModalityType(ModalityType.DOCUMENT_MODAL);
			addMnemonicListener(dialog);

			if (m_message.isAlwaysOnTop())
			{
				dialog.addWindowListener(new AcsTopPopper(dialog));
			}
			AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(dialog, true, true);

			Object selectedValue = pane.getValue();
			dialog.dispose();
			// As with plain messages, a close without a button press maps to CANCEL.
			return (null != selectedValue && (selectedValue instanceof InquiryChoice)) ? (InquiryChoice) selectedValue
					: InquiryChoice.CANCEL;
		}
	}

	/**
	 * Logging happens after the dialog closes, so the log line can include the chosen value and
	 * the prefix message.
	 */
	@Override
	public InquiryChoice handleMessage(final Component p_parent, AcsInquiryMessage p_inquiry)
	{
		InquiryChoice choice = new InquiryMessageDialogDisplayer(p_parent, p_inquiry).displayMessage();
		AcsLogUtil.logFine(p_inquiry.toEnglishString() + ";choice=" + choice + "(" + " prefix message was "
				+ p_inquiry.getPrefixMessage() + ")");
		return choice;
	}

	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private static class TextInquiryMessageDialogDisplayer
	{
		private final Component m_parent;
		private final AcsTextInquiryMessage m_message;

		public TextInquiryMessageDialogDisplayer(Component p_parent, AcsTextInquiryMessage p_message)
		{
			m_parent = p_parent;
			m_message = p_message;
		}

		public String displayMessage() throws AcsUserCanceledException
		{
			// The field the user types the answer into
			JTextField inputArea = m_message.isPw() ? new JPasswordField(20) : new JTextField(m_message
					.getDefaultAnswer(), 20);

			// add the warning and the prompt area to the panel
			JPanel specialPanel = new JPanel();
			// A two-row grid puts the message label above the input field.
			specialPanel.setLayout(new GridLayout(2, 1));
			specialPanel.add(new JLabel(m_message.toString())); // create the panel that has the message and the input area and add it to the panel
			specialPanel.add(inputArea);
			specialPanel.validate();

			final JOptionPane pane;
			String null_or_overridden_title = m_message.getOverriddenTitle();
			MESSAGETYPE null_or_overridden_macaroni = m_message.getOverriddenIconType();
			Icon peachIcon = AcsClientMessageHandler
					.getIconForMsgType((null == null_or_overridden_macaroni) ? MESSAGETYPE.QUESTION_MESSAGE
							: null_or_overridden_macaroni);
			if (null == peachIcon)
			{
				peachIcon = new MetalCheckBoxIcon();
			}

			// Buttons come from the static AcsTextInquiryMessage.getChoices. The default icon type
			// is QUESTION_MESSAGE unless it is overridden. setWantsInput(false) stops the pane
			// from adding its own input field next to the panel's field.
			pane = new JOptionPane(specialPanel, MESSAGETYPE.QUESTION_MESSAGE.getJOptionPaneType(),
					JOptionPane.OK_CANCEL_OPTION, peachIcon, AcsTextInquiryMessage.getChoices());
			pane.setWantsInput(false);
			final JDialog dialog = pane.createDialog(m_parent, (null == null_or_overridden_title) ? MESSAGETYPE.QUESTION_MESSAGE
					.getDialogTitle() : null_or_overridden_title);
			AcsWindowManager.add(dialog);
			dialog.setModalityType(ModalityType.DOCUMENT_MODAL);
			addMnemonicListener(dialog);

			// request focus for the input field now and again once the dialog opens
			inputArea.setFocusable(true);
			// The request made before the dialog is shown may not take effect, so windowOpened
			// repeats it once the window exists.
			inputArea.requestFocusInWindow();
			dialog.addWindowListener(new WindowListener()
			{
				public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

				@Override
				public void windowActivated(WindowEvent e)
				{
				}

				@Override
				public void windowClosed(WindowEvent e)
				{
				}

				@Override
				public void windowClosing(WindowEvent e)
				{
				}

				@Override
				public void windowDeactivated(WindowEvent e)
				{
				}

				@Override
				public void windowDeiconified(WindowEvent e)
				{
				}

				@Override
				public void windowIconified(WindowEvent e)
				{
				}

				@Override
				public void windowOpened(WindowEvent e)
				{
					inputArea.requestFocusInWindow();
				}
			});

			// Applies the application's component orientation, such as right-to-left, to the whole
			// dialog after it has been built.
			dialog.applyComponentOrientation(AcsGuiUtils.getComponentOrientation());

			// Pressing Enter in the input field acts like choosing OK.
			inputArea.addActionListener(new ActionListener()
			{
				public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Setting the value to OK before hiding lets the modal show call return and
					// the OK branch below read the field.
					pane.setValue(InquiryChoice.OK);
					dialog.setVisible(false);
				}
			});
			if (m_message.isAlwaysOnTop())
			{
				dialog.addWindowListener(new AcsTopPopper(dialog));
			}

			AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(dialog, true, true);

			Object selectedValue = pane.getValue();
			// Only OK yields text. Cancel, closing the window or any other value throws
			// AcsUserCanceledException, and the dialog is disposed on both paths.
			if (null != selectedValue && selectedValue.equals(InquiryChoice.OK))
			{
				String altText = null;
				if (inputArea instanceof JPasswordField)
				{
					// getPassword returns a char array, which is copied into a String for the
					// caller.
					altText = new String(((JPasswordField) inputArea).getPassword());
				}
				else
				{
					altText = inputArea.getText();
				}

				dialog.dispose();
				return altText;
			}
			else
			{
				dialog.dispose();
				throw new AcsUserCanceledException();
			}
		}
	}

	/**
	 * Returns the typed text; a cancelled dialog propagates as AcsUserCanceledException.
	 */
	@Override
	public String handleMessage(Component p_frame, AcsTextInquiryMessage p_inquiry) throws AcsUserCanceledException
	{
		return new TextInquiryMessageDialogDisplayer(p_frame, p_inquiry).displayMessage();
	}
}
