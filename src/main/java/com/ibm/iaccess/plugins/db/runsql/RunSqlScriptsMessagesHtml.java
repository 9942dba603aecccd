package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.as400.access.AS400Message;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.launch.AcsLock;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTMLDocument;

/**
 * Implementation of the RunSqlScriptsMessages interface using HTML.
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
class RunSqlScriptsMessagesHtml extends JPanel implements RunSqlScriptsMessages, Constants {

	/**
	 * Default text color for informational messages: black.
	 */
	public static final Color COLOR_INFO = Color.BLACK;

	/**
	 * Default text color for success messages: a bright green.
	 */
	public static final Color COLOR_SUCCESS = new Color(20, 129, 20);

	/**
	 * Default text color for failure messages: a bright red.
	 */
	public static final Color COLOR_ERROR = new Color(199, 20, 20);

	/**
	 * Default text color for warning messages: a bright orange.
	 */
	public static final Color COLOR_WARNING = new Color(235, 165, 30);

	/**
	 * Handy reference to the RunSqlScripts dialog
	 */
	private final RunSqlScripts m_rss;
	/**
	 * This timer periodically flushes the pending HTML text into the messages pane.
	 */
	private final Timer m_reaperTimer = new Timer("RSS Messages Reaper", true);

	/**
	 * Scroll pane for displaying messages.
	 */
	private JScrollPane m_scrollPane;

	/**
	 * Text pane used to display messages.
	 */
	private JTextComponent m_pane;

	/**
	 * Pending HTML text of our messages that has not yet been written to the Swing Document.
	 * We accumulate the output in this string buffer and clear it every time we
	 * write to the Swing Document.
	 */
	private volatile StringBuffer m_sbPendingHtml = new StringBuffer();

	/**
	 * Lock protecting access to the pending HTML text.
	 */
	private final AcsLock m_pendingHtmlLock = new AcsLock("RSS Messages Reaper Content Lock");

	/**
	 *  URL of the resource for an SQL statement message icon.
	 */
	private final URL m_stmtIconURL;

	/**
	 *  URL of the resource for a successful output message icon.
	 */
	private final URL m_successIconURL;

	/**
	 *  URL of the resource for an unsuccessful output message icon.
	 */
	private final URL m_errorIconURL;

	/**
	 *  URL of the resource for a warning output message icon.
	 */
	private final URL m_warningIconURL;

	/**
	 * Constructor.
	 */
	@SuppressWarnings("synthetic-access") public RunSqlScriptsMessagesHtml(RunSqlScripts rss)
	{
		m_rss = rss;		// remember it

		setLayout(new GridLayout(1, 1));
		add(m_scrollPane = new JScrollPane());
		initializePaneToHtml();

		// Start our reaper thread
		m_reaperTimer.schedule(new ReaperTask(), 1000l, 200l); // delay for 1 sec, and repeat every 200 ms

		// Cache the URLs of resources for images we will need.

		URL stmtIcon = null;
		URL successIcon = null;
		URL errorIcon = null;
		URL warningIcon = null;
		// A missing icon leaves its URL null, and that message type is then posted without an
		// <img> tag.
		try { stmtIcon = AcsJarAccessor.getResource("mrm_resources/icons/undbs16.gif"); } catch (Exception e) { }
		try { successIcon = AcsJarAccessor.getResource("mrm_resources/icons/ping_success.gif"); } catch (Exception e) { }
		try { errorIcon = AcsJarAccessor.getResource("mrm_resources/icons/ping_error.gif"); } catch (Exception e) { }
		try { warningIcon = AcsJarAccessor.getResource("mrm_resources/icons/alert-warn.png"); } catch (Exception e) { }
		m_stmtIconURL = stmtIcon;
		m_successIconURL = successIcon;
		m_errorIconURL = errorIcon;
		m_warningIconURL = warningIcon;

		// Enable cleanup when the dialog is closed.
		m_rss.addWindowListener(new WindowAdapter() {
			public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

			// The timer is cancelled when the dialog closes. Because the timer is a daemon, it
			// also cannot by itself keep the JVM running.
			@Override public void windowClosed(WindowEvent e) { m_reaperTimer.cancel(); }
		});
	}

	protected String getColorHex(Color c)
	{
		// Masking with 0x00FFFFFF drops the alpha byte, so only six hex digits remain. For
		// example, COLOR_ERROR (199, 20, 20) becomes "#C71414".
		return String.format("#%06X", c.getRGB() & 0x00FFFFFF);
	}

	private void initializePaneToHtml()
	{
		m_pane = new JTextPane();
		((JTextPane)m_pane).setContentType("text/html");
		// The img style keeps icons in line with the message text and vertically centred. The body
		// is left open so that inserted HTML always goes into it.
		m_pane.setText("<html"
				  + "><head><style>"
				  + "img { display: inline; vertical-align: absmiddle; }"
				  + "</style></head><body>");
		// Without this property the HTML pane would ignore the font set on the component. Fonts
		// applied through m_fontChooser rely on it.
		m_pane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.valueOf(true));
		m_pane.setEditable(false);
		m_pane.setOpaque(false);
		this.setOpaque(false);

		if (m_rss.m_fontChooser != null)
			m_rss.m_fontChooser.addComponentAndUpdate(m_pane);
		m_scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_scrollPane.setViewportView(m_pane);
		m_pane.addMouseListener(new MessageTextAreaContextMenu(m_rss, m_pane));
	}

	private void postHtml(String html)
	{
		// Posts can come from any thread. Appends and the reaper's buffer swap use the same lock,
		// so no text is lost between them.
		synchronized(m_pendingHtmlLock)  { m_sbPendingHtml.append(html); }
	}

	@Override
	public Component getComponent()
	{
		return this;
	}

	@Override
	public synchronized void clear()
	{
		AcsGuiUtils.runOnEDT(new Runnable() {
			public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

			@Override
			public void run() {
				try {
					initializePaneToHtml();
				}
				catch (Exception e) { e.printStackTrace(); AcsLogUtil.logFine(e); }
			}});
	}

	@Override
	public void postCommandMessage(String message)
	{
		String commandMessage = Utils.mri(AcsMriKeys_db.MSG_RSS_TIMESTAMPED_MESSAGE, Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale()).getTime().toString(), message);
		// The text is HTML-encoded, while the surrounding markup is not. The leading "\n" goes
		// through the encoder together with the timestamped text.
		postHtml("<br><font color=\"" + getColorHex(COLOR_INFO) + "\"><b>"
				+ AcsStringUtil.encodeForHtml("\n" + commandMessage) + "</b></font><br>");
	}

	@Override
	public void postStatementMessage(String stmt)
	{
		String icon = (null == m_stmtIconURL) ? "" : ("<img src=\"" + m_stmtIconURL + "\" align=\"absmiddle\">");
		postHtml(icon + AcsStringUtil.encodeForHtml("  " + stmt + "\n"));
	}

	@Override
	public void postInfoMessage(String msg)
	{
		postHtml("<font color=\"" + getColorHex(COLOR_INFO) + "\">" + AcsStringUtil.encodeForHtml(msg) + "</font><br>");
	}

	@Override
	public void postOutputMessage(MessageType type, String output)
	{
		String icon = "";
		Color color = COLOR_INFO;
		switch(type)
		{
			case SUCCESS: icon += ((null == m_successIconURL) ? "" : ("<img src=\"" + m_successIconURL + "\">"));
						  color = COLOR_SUCCESS; break;
			case ERROR: icon += ((null == m_errorIconURL) ? "" : ("<img src=\"" + m_errorIconURL + "\">"));
						color = COLOR_ERROR; break;
			case WARNING: icon += ((null == m_warningIconURL) ? "" : ("<img src=\"" + m_warningIconURL + "\">"));
						  color = COLOR_WARNING; break;
		}
		postHtml(icon + "<font color=\"" + getColorHex(color) + "\">" + AcsStringUtil.encodeForHtml("  " + output) + "</font><br>");
	}

	@Override
	public void postJobLogMessages(AS400Message[] messages, boolean ignoreLast)
	{
		StringBuilder sb = new StringBuilder();

		if (null != messages && messages.length > 0)
		{
			int msgCount = messages.length;
			// With ignoreLast, the final message is left out of the output.
			if (ignoreLast && msgCount > 0)
				--msgCount;

			for (int i=0;i<msgCount;++i)
			{
				AS400Message msg = messages[i];
				String msgID = msg.getID();
				if (msgID != null)
					msgID = msgID.trim();
				if (msgID == null || msgID.length() <= 0)
					msgID = null;

				// mark the 100th message with an ellipsis
				if (i == 100 )
				{
					if (msgID != null)
						sb.append(msgID);

					sb.append(" ...\r\n");
				}
			    else
			    {
			    	// skip SQL0443 messages
			    	if (msgID == null || !msgID.equalsIgnoreCase("SQL0443"))
			    	{
			    		if (msgID != null)
			    		{
			    			if (sb.length() > 0)
			    				sb.append("\r\n");
			    			sb.append(msgID);
			    			sb.append(": ");
			    		}
			    		sb.append(msg.getText());
			    	}
			    }
			}
		}

		// If every message was skipped, or the array is null or empty, nothing is posted.
		if (sb.length() > 0)
			postHtml(AcsStringUtil.encodeForHtml("\n" + sb + "\n"));
	}

	/**
	 * A simple context menu for the message text area.
	 */
	@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	private  class MessageTextAreaContextMenu extends MouseAdapter implements ActionListener
	{
		private final AcsJPopupMenu contextMenu;
		private JTextComponent messagesTab = null;
		private JMenuItem miClearMessages = null, miCopy = null;
		private RunSqlScripts rss = null;

		public MessageTextAreaContextMenu(RunSqlScripts rss, JTextComponent messagesTab)
		{
			this.rss = rss;
			this.messagesTab = messagesTab;
			contextMenu = new AcsJPopupMenu();
			contextMenu.add(miCopy = new JMenuItem(Utils.mri(AcsMriKeys_commonswing.MENUITEM_COPY)));
			// The action command is the copy action's name, which actionPerformed uses to look the
			// action up in the pane's own ActionMap.
			miCopy.setActionCommand((String) TransferHandler.getCopyAction().getValue(Action.NAME));
			AcsGuiUtils.setMenuShortcut(miCopy, KeyEvent.VK_C, 0);
			contextMenu.addSeparator();
			contextMenu.add(miClearMessages = new JMenuItem(Utils.mri(AcsMriKeys_db.MENUITEM_CLEAR_MESSAGES)));
			Utils.setActionListenerForMenu(contextMenu, this);
		}
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == miCopy)
			{
				Action action = messagesTab.getActionMap().get(e.getActionCommand());
				if (action != null)
					action.actionPerformed(new ActionEvent(messagesTab, ActionEvent.ACTION_PERFORMED, null));
			}
			else if (e.getSource() == miClearMessages)
				rss.clearMessageTab();
		}
		/**
		 * The popup is checked on both press and release because platforms differ on which event
		 * is the popup trigger.
		 */
		public void mousePressed(MouseEvent e) { showContextMenu(e); }
		public void mouseReleased(MouseEvent e) { showContextMenu(e); }
		private void showContextMenu(MouseEvent e)
		{
			if (e.isPopupTrigger())
			{
				// Copy is enabled only when some text is selected.
				miCopy.setEnabled(messagesTab.getSelectionStart() != messagesTab.getSelectionEnd());
				contextMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	/*
	 * Checks the accumulated text for new messages, and if so locks on the
	 * message Document and appends the pending messages.
	 */
	@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	private class ReaperTask extends TimerTask
	{
		@SuppressWarnings("synthetic-access") @Override
		public void run() {

			// See if we have any messages waiting.  If not, just bug out.

			final String htmlToAppend;
			synchronized(m_pendingHtmlLock)
			{
				if (0 == m_sbPendingHtml.length())
					return;
				htmlToAppend = m_sbPendingHtml.toString();
				// Swapping in a fresh buffer inside the lock, instead of setting the old one's
				// length to zero, means later messages never sit in a buffer that once grew very
				// large. The copied string is then handed to the EDT outside the lock, so posting
				// threads are blocked only for the swap.
				m_sbPendingHtml = new StringBuffer(); // not length zero, as it had grown large, we'd want to allocate a new one to avoid growing a very large output message
			}

			AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
				public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

				@SuppressWarnings("synthetic-access") @Override public void run() {
						// Check the document size, and if too large for HTML, switch
						// the text pane to a JTextArea flavor.

						m_rss.placeMsgsAndOutputProperly(true);
						// This marks the messages area for display before the output is appended.
						Document doc = m_pane.getDocument();
						// Past 128 * 1024 characters (131072) the HTML document is replaced for
						// good by a wrapping plain-text JTextArea. From then on every flush takes
						// the plain-text branch below, until clear() rebuilds the HTML pane.
						if (doc instanceof HTMLDocument &&
							doc.getLength() > (128 * 1024))
						{
							JTextArea ta = new JTextArea();
							ta.setLineWrap(true);
							ta.setWrapStyleWord(true);
							try {
								ta.append(AcsUtilities.convertHTMLToPlainText(doc.getText(0,doc.getLength())).toString().replace("\r\n", "\n"));
							} catch (BadLocationException ble) { }
							ta.setEditable(false);
							// Unlike initializePaneToHtml, this line does not check m_fontChooser
							// for null before using it.
							m_rss.m_fontChooser.addComponentAndUpdate(ta);
							// Swap the text area into the scroll pane.
							m_scrollPane.setViewportView(m_pane = ta);
							m_pane.addMouseListener(new MessageTextAreaContextMenu(m_rss, m_pane));

							AcsLogUtil.logSevere("RSS messages pane converted from HTML to plain text due to size");
						}

						// The document is fetched again because the conversion above may have
						// swapped m_pane to a different component.
						doc = m_pane.getDocument();

						// If we're editing a plain text document, fall back to inserting at the very end,
						// via a separate method.  Otherwise, do the HTML magic.

						if (!(doc instanceof HTMLDocument))
						{
							try {
								// In case our document has been cleared out and it is now of length zero,
								// always make sure we insert at offset 0 or greater.

								int len = doc.getLength();
								// The pending text is still HTML. It is converted to plain text
								// here because a plain Document would otherwise show the raw tags.
								doc.insertString((0 > len) ? 0 : len, AcsUtilities.convertHTMLToPlainText(htmlToAppend).toString(), null);
								m_pane.validate();
							} catch (BadLocationException ble) { AcsLogUtil.logFine(ble); }

							m_pane.setCaretPosition(doc.getLength());
							m_pane.setSelectionStart(doc.getEndPosition().getOffset());
							m_pane.setSelectionEnd(doc.getEndPosition().getOffset());

							// Scroll to the bottom once the pending layout work is done.

							SwingUtilities.invokeLater(new Runnable() {
								public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

								@Override public void run()
								{
									m_scrollPane.getVerticalScrollBar().setValue(m_scrollPane.getVerticalScrollBar().getMaximum());
								}});

							return;
						}

						HTMLDocument htmlDoc = (HTMLDocument)m_pane.getDocument();

						try {
							// Position ourselves at the very end: find the last character
							// element and insert after it.

							int len = doc.getLength();
							// The last character element sits at the document's end offset, and
							// inserting after its end puts the pending HTML after all existing
							// content.
							Element lastCharElement = htmlDoc.getCharacterElement(len);
							htmlDoc.insertAfterEnd(lastCharElement, htmlToAppend);

							m_pane.setCaretPosition(doc.getLength());
							m_pane.setSelectionStart(doc.getEndPosition().getOffset());
							m_pane.setSelectionEnd(doc.getEndPosition().getOffset());
						} catch (Exception e) { e.printStackTrace(); AcsLogUtil.logFine(e); }
					}
				}, true);
		}
	}
}
