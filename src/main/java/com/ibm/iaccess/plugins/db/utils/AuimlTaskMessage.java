package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

import java.sql.SQLException;
import java.util.Properties;

/**
 * Message dialog that uses the standard TaskMessage and falls back to a custom
 * scrollable dialog for SQL exceptions and long messages.
 */
public class AuimlTaskMessage extends AuimlDataBean implements AuimlConstants, TaskActionListener
{
	// Message types
	public static final int ERROR = 1;
	public static final int INFORMATION = 2;
	public static final int WARNING = 3;
	public static final int QUESTION = 4;
	public static final int PLAIN = 5;

	// Returned when the message could not be shown or no button was reported.
	public static final int MESSAGE_NOT_DISPLAYED = -1;

	private static final String CUSTOM_DIALOG_NAME = "TaskMessage";
	/**
	 * Messages longer than this many characters, after trimming, switch to the custom dialog's
	 * scrollable box.
	 */
	private static final int MAX_MESSAGE_LENGTH_BEFORE_SCROLL = 250;

	// Button values returned by display()
	public static final class BUTTONS 
	{
		/**
		 * Not public. It is only used internally to mean that no button has been chosen yet, and
		 * it has the same value, -1, as MESSAGE_NOT_DISPLAYED.
		 */
		protected static final int NOTABUTTON = -1;
		public static final int OK = 0;
		public static final int CANCEL = 1;
		public static final int JOBLOG = 2;
		public static final int YES = 3;
		public static final int NO = 4;
		public static final int YESTOALL = 5;
		public static final int CONTINUE = 6;
		public static final int QUIT = 7;
		public static final int NOTOALL = 8;
	}

	// Button groups
	public static final class BUTTON_GROUPS 
	{
		public static final int OK_ONLY = 0;
		public static final int OK_CANCEL = 1;
		public static final int OK_JOBLOG = 2;
		public static final int YES_NO = 3;
		public static final int YES_NO_CANCEL = 4;
		public static final int YES_YESTOALL_NO = 5;
		public static final int YES_YESTOALL_NO_CANCEL = 6;
		public static final int CONTINUE_QUIT = 7;
		public static final int CONTINUE_QUIT_JOBLOG = 8;
		public static final int YES_YESTOALL_NO_NOTOALL = 9;
		public static final int YES_NO_JOBLOG = 10;
	}

	private static class CustomWidgets
	{
		private static final String LABEL = "Label";
		private static final String SCROLLABLE_BOX = "ScrollableBox";
		private static final String REGISTERED_MESSAGE_CHOICE = "RegisteredMessageChoice";
		private static final String MESSAGE_TYPE_IMAGE = "MessageTypeImage";
		private static final String OK_GROUP = "OkGroup";
		private static final String OK_BUTTON = "OK_BUTTON";
		private static final String OK_GROUP_CANCEL_BUTTON = "OK_GROUP_CANCEL_BUTTON";
		private static final String OK_GROUP_JOBLOG_BUTTON = "OK_GROUP_JOBLOG_BUTTON";
		private static final String OK_GROUP_HELP_BUTTON = "OK_GROUP_HELP_BUTTON";
		private static final String YES_GROUP = "YesGroup";
		private static final String YES_BUTTON = "YES_BUTTON";
		private static final String YESTOALL_BUTTON = "YESTOALL_BUTTON";
		private static final String NO_BUTTON = "NO_BUTTON";
		private static final String NOTOALL_BUTTON = "NOTOALL_BUTTON";
		private static final String YES_GROUP_CANCEL_BUTTON = "YES_GROUP_CANCEL_BUTTON";
		private static final String YES_GROUP_HELP_BUTTON = "YES_GROUP_HELP_BUTTON";
		private static final String CONTINUE_GROUP = "ContinueGroup";
		private static final String CONTINUE_BUTTON = "CONTINUE_BUTTON";
		private static final String QUIT_BUTTON = "QUIT_BUTTON";
		private static final String CONTINUE_GROUP_JOBLOG_BUTTON = "CONTINUE_GROUP_JOBLOG_BUTTON";
		private static final String CONTINUE_GROUP_HELP_BUTTON = "CONTINUE_GROUP_HELP_BUTTON";
	}

	/**
	 * Written only by actionPerformed during invoke(), and read back by displayCustomTaskMessage()
	 * once invoke() returns.
	 */
	private int m_customDialogButtonPressed = MESSAGE_NOT_DISPLAYED;

	// Customizable TaskMessageUTM instance
	private UserTaskManager m_customTaskMessageUTM = null;

	/** message */
	private String m_message = null;
   
   /** title of message */
   private String m_title = null;
	
	/** message type (INFORMATION, WARNING, etc) */
	private int m_type = 0;
   
   /** button group to display (OK_ONLY, YES_NO, etc) */
   private int m_buttons = 0;
   
   /** UTM instance that invoked this dialog */
   private UserTaskManager m_utmOfInvoker = null;

   private String m_sLabel = null;
   private String m_sScrollableBox = null;
   private String m_sMessageTypeImage = null;
   private boolean m_bSQLException = false;  // Set if AuimlTaskMessage created with SQLException
   
	/**
	 * This constructor is called and passed information for messages that do not represent an exception.
	 * @param message message text to be displayed
	 * @param type message type 
	 * @param title title of window
	 * @param buttons button group to display on message dialog
	 * @param env database environment
	 * @param invoker UTM instance that invoked this dialog
	 */
	public AuimlTaskMessage(String message, int type, String title, int buttons,
							DBEnvironment env, UserTaskManager invoker)
	{
		initialize(message, type, title, buttons, env, invoker);
	}
	
	/**
	 * This constructor is called and passed information for messages that do not represent an exception and
	 * no title text will be passed in.
	 * @param message message text to be displayed
	 * @param type message type.
	 * @param buttons button group to display on message dialog
	 * @param env database environment
	 * @param invoker UTM instance that invoked this dialog
	 */
	public AuimlTaskMessage(String message, int type, int buttons,
							DBEnvironment env, UserTaskManager invoker)
	{
		// Since no title was passed in, the title is derived from the message type.
		initialize(message, type, null, buttons, env, invoker);
	}

	/**
	 * This constructor creates an error message with an OK button.
	 * @param message message text to be displayed
	 * @param env database environment
	 * @param invoker UTM instance that invoked this dialog
	 */
	public AuimlTaskMessage(String message, DBEnvironment env, UserTaskManager invoker)
	{
		// BUTTONS.OK is 0, which is read here as BUTTON_GROUPS.OK_ONLY.
		initialize(message, ERROR, Utils.mri(AcsMriKeys_db.ERROR), BUTTONS.OK, env, invoker);
	}

   /**
    * This constructor is called and passed exception.
    * @param exception exception to be converted into a string for display
    * @param messageType message type
    * @param title title of window
    * @param buttons button group to display on message dialog
    * @param env database environment
    * @param invoker UTM instance that invoked this dialog
    */
    public AuimlTaskMessage(Exception exception, int messageType, String title,
    						int buttons, DBEnvironment env, UserTaskManager invoker)
    {
    	// Set before initialize() so that display() sends this message to the custom dialog.
    	m_bSQLException = exception instanceof SQLException;
    	initialize(Utils.formatExceptionMessage(exception, env), messageType, title, buttons, env, invoker);
    }

    /**
     * This constructor is called and passed exception.  The exception is logged and shown as an
     * error; SQL exceptions also offer the job log button.
     * @param exception exception to be converted into a string for display
     * @param env database environment
     * @param invoker UTM instance that invoked this dialog
     */
    public AuimlTaskMessage(Exception exception, DBEnvironment env, UserTaskManager invoker)
    {
    	// A NullPointerException is still formatted and shown; it is only left out of the
    	// exception log.
    	if (exception != null && !(exception instanceof NullPointerException))
    	{
    		Utils.logException(getClass().getSimpleName()+": Processing exception...", exception);
    	}
    	String message = Utils.formatExceptionMessage(exception, env);
    	m_bSQLException = exception instanceof SQLException;
    	// The value is passed as a button group. BUTTONS.JOBLOG is 2, the same as
    	// BUTTON_GROUPS.OK_JOBLOG, and BUTTONS.OK is 0, the same as BUTTON_GROUPS.OK_ONLY, so SQL
    	// exceptions get OK and Job Log buttons while other exceptions get OK only.
    	int buttons = m_bSQLException ? BUTTONS.JOBLOG : BUTTONS.OK;
    	initialize(message, ERROR, Utils.mri(AcsMriKeys_db.EXCEPTION), buttons, env, invoker);
    }

    private void initialize(String sMessage, int type, String title, int buttons, 
    							DBEnvironment env, UserTaskManager invoker)
    {
		// A null message becomes the unknown-error text. Any other message is trimmed, and the
		// trimmed length is what display() compares against the 250-character limit.
		m_message = (sMessage != null ? sMessage.trim() : Utils.mri(AcsMriKeys_db.UNKNOWN_ERROR));
		AcsLogUtil.logFine(getClass().getSimpleName()+": Display message to user..."+"\r\n"+m_message);
		// Any unknown type falls back to PLAIN. That gives an empty title when none is supplied
		// and no icon in the custom dialog.
		switch(type)
		{
		case ERROR:
		case INFORMATION:
		case WARNING:
		case QUESTION:
		case PLAIN:
			this.m_type = type;
			break;
		default:
			this.m_type = PLAIN;
			break;
		}

   		// A title that is null or empty is replaced by one derived from the type. A supplied title
   		// is trimmed, so a title of only spaces ends up empty.
   		if (AcsStringUtil.isNullOrEmptyString(title))
   		{
   			switch (m_type)
   			{
				case ERROR:
		   			m_title = Utils.mri(AcsMriKeys_db.ERROR);
		   			break;
				case INFORMATION:
		   			m_title = Utils.mri(AcsMriKeys_db.INFORMATION);
					break;
				case WARNING:
		   			m_title = Utils.mri(AcsMriKeys_db.WARNING);
					break;
				case QUESTION:
		   			m_title = Utils.mri(AcsMriKeys_db.QUESTION);
					break;
				default:
		   			m_title = "";
					break;
   			}
   		}
   		else
   		{
   			m_title = title.trim();
   		}
		m_buttons = buttons;
		// m_env is inherited from the parent class and is needed later by displayJobLog().
		m_env = env;
		m_utmOfInvoker = invoker;
    }
   
	/**
	 * Return the window title
	 * @return window title
	 */
	public String getTitle()
	{
		return m_title;
	}

	/**
	 * Return the message to display to the user
	 * @return message to show to user
	 */
	public String getMessage()
	{
		return m_message;
	}

	/**
	 * Return the message type - INFORMATION, WARNING, etc   
	 * @return type  INFORMATION, WARNING, etc  
	 */
	public int getType()
	{
		return m_type;
	}
	   
	/**
	 * This method displays the message and returns the button the user pressed.
	 * @return button number.  MESSAGE_NOT_DISPLAYED returned if there is no invoking
	 * UTM or if an error occurred displaying the message dialog
	 */
	public int display()
	{
   		// Without an invoking UTM neither dialog path is tried, even though the custom dialog
   		// could be created without an invoker.
   		if (m_utmOfInvoker == null)
   		{
   			System.out.println("The message could not be displayed to " +
   							   "the user.  The UserTaskManager was either " +
   							   "null or is not invoked.");
   			AcsLogUtil.logFine("The message could not be displayed to " +
							   "the user.  The UserTaskManager was either " +
							   "null or is not invoked.");
			return MESSAGE_NOT_DISPLAYED;
   		}

		String [] choices = {};
		int buttonPressedValue = BUTTONS.NOTABUTTON;

		// SQL exceptions and long messages are shown in the custom dialog.
		if (m_bSQLException || m_message.length() > MAX_MESSAGE_LENGTH_BEFORE_SCROLL)
		{
			buttonPressedValue = displayCustomTaskMessage();
		}
		else
		{
			// Each case maps the index that TaskMessage returns, which is the position in choices,
			// to a BUTTONS value. If the choices order changes, the index cases must change with
			// it. Any unexpected index, such as the dialog being closed, falls to the group's
			// default button.
			switch(m_buttons)
			{
				case BUTTON_GROUPS.OK_ONLY:
					choices = new String [] { mriWithAuimlMnemonics(AcsMriKeys_commonswing.BUTTON_OK) };
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 0:
						default:
							buttonPressedValue = BUTTONS.OK;
							break;
					}
					break;
					
				case BUTTON_GROUPS.OK_CANCEL:
					choices = new String [] { mriWithAuimlMnemonics(AcsMriKeys_commonswing.BUTTON_OK), mriWithAuimlMnemonics(AcsMriKeys_commonswing.BUTTON_CANCEL) };
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 0: buttonPressedValue = BUTTONS.OK;
								break;
						case 1: 
						default:
							buttonPressedValue = BUTTONS.CANCEL;
							break;
					}
					break;
					
				case BUTTON_GROUPS.OK_JOBLOG:
					choices = new String [] { mriWithAuimlMnemonics(AcsMriKeys_commonswing.BUTTON_OK), mriWithAuimlMnemonics(AcsMriKeys_db.JOBLOG_BUTTON) };
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 1: 
							buttonPressedValue = BUTTONS.JOBLOG;
							// The job log is shown after the message dialog has closed, and JOBLOG
							// is still returned to the caller.
							displayJobLog();
							break;
						case 0: buttonPressedValue = BUTTONS.OK;
								break;
						default:
							buttonPressedValue = BUTTONS.OK;
							break;
					}
					break;

				case BUTTON_GROUPS.YES_NO:
					choices = new String [] { mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_YES), mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_NO)};
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 0: buttonPressedValue = BUTTONS.YES;
								break;
						case 1:
						default:
							buttonPressedValue = BUTTONS.NO;
							break;
					}
					break;

				case BUTTON_GROUPS.YES_NO_CANCEL:
					choices = new String [] {mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_YES),mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_NO),
											 mriWithAuimlMnemonics(AcsMriKeys_commonswing.BUTTON_CANCEL)};
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 0: 
							buttonPressedValue = BUTTONS.YES;
							break;
						case 1: 
							buttonPressedValue = BUTTONS.NO;
							break;
						case 2:
						default:
							buttonPressedValue = BUTTONS.CANCEL;
							break;
					}
					break;
					
				case BUTTON_GROUPS.YES_YESTOALL_NO:
					choices = new String [] { mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_YES), mriWithAuimlMnemonics(AcsMriKeys_acsmsg.YES_TO_ALL),
							 		 		  mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_NO) };
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 0: buttonPressedValue = BUTTONS.YES;
								break;
						case 1: buttonPressedValue = BUTTONS.YESTOALL;
								break;
						case 2: 
						default:
							buttonPressedValue = BUTTONS.NO;
							break;
					}
					break;

				case BUTTON_GROUPS.YES_YESTOALL_NO_CANCEL:
					choices = new String [] {mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_YES),mriWithAuimlMnemonics(AcsMriKeys_acsmsg.YES_TO_ALL),
											 mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_NO),mriWithAuimlMnemonics(AcsMriKeys_commonswing.BUTTON_CANCEL)};
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 0: 
							buttonPressedValue = BUTTONS.YES;
							break;
						case 1: 
							buttonPressedValue = BUTTONS.YESTOALL;
							break;
						case 2: 
							buttonPressedValue = BUTTONS.NO;
							break;
						case 3:
						default:
							buttonPressedValue = BUTTONS.CANCEL;
							break;
					}
					break;

				case BUTTON_GROUPS.CONTINUE_QUIT:
					choices = new String [] { mriWithAuimlMnemonics(AcsMriKeys_db.CONTINUE_BUTTON), mriWithAuimlMnemonics(AcsMriKeys_db.QUIT_BUTTON)};
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						default:
						case 0: buttonPressedValue = BUTTONS.CONTINUE;
								break;
						case 1: buttonPressedValue = BUTTONS.QUIT;
								break;
					}
					break;

				case BUTTON_GROUPS.YES_YESTOALL_NO_NOTOALL:
					choices = new String [] { mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_YES), mriWithAuimlMnemonics(AcsMriKeys_acsmsg.YES_TO_ALL),
											  mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_NO), mriWithAuimlMnemonics(AcsMriKeys_acsmsg.NO_TO_ALL)};
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 0: buttonPressedValue = BUTTONS.YES;
								break;
						case 1: buttonPressedValue = BUTTONS.YESTOALL;
								break;
						// Index 3 is No to All, the fourth choice. Index 2 is handled by the No
						// case below.
						case 3: buttonPressedValue = BUTTONS.NOTOALL;
								break;
						case 2: 
						default:
							buttonPressedValue = BUTTONS.NO;
							break;
					}
					break;

				case BUTTON_GROUPS.CONTINUE_QUIT_JOBLOG:
					choices = new String [] { mriWithAuimlMnemonics(AcsMriKeys_db.CONTINUE_BUTTON), mriWithAuimlMnemonics(AcsMriKeys_db.QUIT_BUTTON), mriWithAuimlMnemonics(AcsMriKeys_db.JOBLOG_BUTTON)};
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 1: buttonPressedValue = BUTTONS.QUIT;
								break;
						case 2: 
							buttonPressedValue = BUTTONS.JOBLOG;
							displayJobLog();
							break;
						case 0: 
						default:
							buttonPressedValue = BUTTONS.CONTINUE;
							break;
					}
					break;

				case BUTTON_GROUPS.YES_NO_JOBLOG:
					choices = new String [] { mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_YES), mriWithAuimlMnemonics(CwbMriKeys_ca400cpl.IDS_NO), mriWithAuimlMnemonics(AcsMriKeys_db.JOBLOG_BUTTON)};
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 0: buttonPressedValue = BUTTONS.YES;
								break;
						case 2: 
							buttonPressedValue = BUTTONS.JOBLOG;
							displayJobLog();
							break;
						case 1: 
						default:
							buttonPressedValue = BUTTONS.NO;
							break;
					}
					break;

				// An unknown button group is shown with OK only, matching the default of the
				// custom dialog.
				default:
					choices = new String [] { mriWithAuimlMnemonics(AcsMriKeys_commonswing.BUTTON_OK) };
					buttonPressedValue = (new TaskMessage(m_utmOfInvoker, m_message, m_title, m_type, choices, null)).invoke();
					switch(buttonPressedValue)
					{
						case 0:
						default:
							buttonPressedValue = BUTTONS.OK;
							break;
					}
					break;
			}
		}
		return buttonPressedValue;
	}
	
	/**
	 * Failures are reported through a new error message instead of being thrown. That message uses
	 * the invoker's UTM, or the custom dialog's UTM when there is no invoker.
	 */
	private void displayJobLog()
	{
		try
		{
			m_env.getServerJob().showJobLog(m_env, null, null);
		}
		catch (Exception e2)
		{
			Utils.logException("Failed to display job log", e2);
			
			// Tell the user that the job log could not be displayed
			(new AuimlTaskMessage(Utils.mri(AcsMriKeys_db.JOBLOG_CANNOT_BE_DISPLAYED), m_env, 
							(m_utmOfInvoker != null ? m_utmOfInvoker : m_customTaskMessageUTM))).display();
		}		
	}
	
	/**
	 * This method displays a customized TaskMessageUTM to handle messages too big for standard TaskMessage dialog.  If
	 * this TaskMessage Object does not have a value in m_utmOfInvoker, the new UTM is created without an invoker.
	 * 
	 * @return button number, or MESSAGE_NOT_DISPLAYED if no button was reported or an error occurred.
	 */
	private int displayCustomTaskMessage() 
	{
		try 
		{
			Properties properties = new Properties();
			// This property is read by the UTM built below, so it must be set before the
			// UserTaskManager is constructed.
			properties.put("@TaskMessage.ScrollableBox", "OPTIMUM-LENGTH:75;");
			String nlsBundle = "com.ibm.iaccess.mri.reused.bundles.DBUMRI";
			
			if (m_utmOfInvoker == null)
			{
				// This object is passed as the dialog's only data bean. The dialog reads its text
				// and image through getLabel, getScrollableBox and getMessageTypeImage, and it
				// calls load() to reset them.
				m_customTaskMessageUTM = new UserTaskManager(nlsBundle, properties, CUSTOM_DIALOG_NAME, new DataBean[] { this }, null , null,
																								getClass().getClassLoader());
			}
			else
			{
				m_customTaskMessageUTM = new UserTaskManager(nlsBundle, properties, CUSTOM_DIALOG_NAME, new DataBean[] { this }, null , m_utmOfInvoker,
																							getClass().getClassLoader());
			}
			// This object is registered for both actions and cancel, so a close or cancel also
			// reaches actionPerformed as the "CANCEL" command and is mapped to the group's default
			// button.
			m_customTaskMessageUTM.addTaskActionListener(this);
			m_customTaskMessageUTM.addCancelListener(this);
			m_customTaskMessageUTM.setCaptionText(CUSTOM_DIALOG_NAME, m_title);
			
			String imagePath = getMessageTypeImagePath();
			// Only PLAIN, or a type that fell back to PLAIN, has no image path, and the image
			// widget is hidden in that case.
			if (imagePath == null) 
			{
				m_customTaskMessageUTM.setShown(CustomWidgets.MESSAGE_TYPE_IMAGE, false);
			} 
			else 
			{
				setMessageTypeImage(imagePath);
			}

			// This length test matches the one in display(). An SQL exception message of 250
			// characters or fewer reaches this point and is shown in the plain label instead of
			// the scrollable box.
			if (m_message.length() > MAX_MESSAGE_LENGTH_BEFORE_SCROLL)
			{
				setScrollableBox(m_message);
				m_customTaskMessageUTM.setShown(CustomWidgets.SCROLLABLE_BOX, true);
				m_customTaskMessageUTM.setShown(CustomWidgets.LABEL, false);
			}
			else
			{
				setLabel(m_message);
				m_customTaskMessageUTM.setShown(CustomWidgets.LABEL, true);
				m_customTaskMessageUTM.setShown(CustomWidgets.SCROLLABLE_BOX, false);
			}
			
			// Double check that the message dropdown list is not displayed.
			m_customTaskMessageUTM.setShown(CustomWidgets.REGISTERED_MESSAGE_CHOICE, false);

			// Create groups for messages. Show Group and corresponding buttons based on m_buttons value
			boolean okGroup = false;
			boolean okButton = false; 
			boolean okCancelButton = false;
			boolean okJoblogButton = false;
			boolean yesGroup = false;
			boolean yesButton = false;
			boolean yesToAllButton = false;
			boolean noButton = false;
			boolean noToAllButton = false;
			boolean yesGroupCancelButton = false;
			boolean continueGroup = false;
			boolean continueButton = false;
			boolean quitButton = false;
			boolean continueJoblogButton = false;
			String widget = null;

			// Setup target widgets based on list of buttons requested.			
			switch (m_buttons) 
			{
				case AuimlTaskMessage.BUTTON_GROUPS.OK_ONLY:
					okGroup = true; okButton = true;
					widget = CustomWidgets.OK_BUTTON;
					break;
				case AuimlTaskMessage.BUTTON_GROUPS.OK_CANCEL:
					okGroup = true; okButton = true; okCancelButton = true;
					widget = CustomWidgets.OK_BUTTON;
					break;
				case AuimlTaskMessage.BUTTON_GROUPS.OK_JOBLOG:
					okGroup = true; okButton = true; okJoblogButton = true;
					widget = CustomWidgets.OK_BUTTON;
					break;
				case AuimlTaskMessage.BUTTON_GROUPS.YES_NO:
					yesGroup = true; yesButton = true; noButton = true;
					widget = CustomWidgets.YES_BUTTON;
					break;
				case AuimlTaskMessage.BUTTON_GROUPS.YES_NO_CANCEL:
					yesGroup = true; yesButton = true; noButton = true; yesGroupCancelButton = true;
					widget = CustomWidgets.YES_BUTTON;
					break;
				case AuimlTaskMessage.BUTTON_GROUPS.YES_YESTOALL_NO:
					yesGroup = true; yesButton = true; yesToAllButton = true; noButton = true;
					widget = CustomWidgets.YES_BUTTON;
					break;
				case AuimlTaskMessage.BUTTON_GROUPS.YES_YESTOALL_NO_NOTOALL:
					yesGroup = true; yesButton = true; yesToAllButton = true; noButton = true; noToAllButton = true;
					widget = CustomWidgets.YES_BUTTON;
					break;
				case AuimlTaskMessage.BUTTON_GROUPS.YES_YESTOALL_NO_CANCEL:
					yesGroup = true; yesButton = true; yesToAllButton = true; noButton = true; yesGroupCancelButton = true;
					widget = CustomWidgets.YES_BUTTON;
					break;
				case AuimlTaskMessage.BUTTON_GROUPS.CONTINUE_QUIT:
					continueGroup = true; continueButton = true; quitButton = true;
					widget = CustomWidgets.CONTINUE_BUTTON;
					break;
				case AuimlTaskMessage.BUTTON_GROUPS.CONTINUE_QUIT_JOBLOG:
					continueGroup = true; continueButton = true; quitButton = true; continueJoblogButton = true;
					widget = CustomWidgets.CONTINUE_BUTTON;
					break;
				case AuimlTaskMessage.BUTTON_GROUPS.YES_NO_JOBLOG:
					okGroup = true; yesGroup = true; yesButton = true; noButton = true; okJoblogButton = true;
					widget = CustomWidgets.YES_BUTTON;
					break;
				default:
					// Default out to OK if no known button was passed in.
					okGroup = true; okButton = true;
					widget = CustomWidgets.OK_BUTTON;
					break;
			}

			// The chosen widget is the first button of the group, and it is the one selected as
			// the default.
			m_customTaskMessageUTM.setSelected(widget, true);
			m_customTaskMessageUTM.setAttribute(widget, 18, TRUE_STR);

			m_customTaskMessageUTM.setShown(CustomWidgets.OK_GROUP, okGroup);
			m_customTaskMessageUTM.setShown(CustomWidgets.YES_GROUP, yesGroup);
			m_customTaskMessageUTM.setShown(CustomWidgets.CONTINUE_GROUP, continueGroup);

			// The OK and Yes groups' buttons are each configured when shown, and the Continue
			// group's only when the Yes group is not. Help buttons are always hidden.
			if (okGroup) 
			{
				m_customTaskMessageUTM.setShown(CustomWidgets.OK_BUTTON, okButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.OK_GROUP_CANCEL_BUTTON, okCancelButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.OK_GROUP_JOBLOG_BUTTON, okJoblogButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.OK_GROUP_HELP_BUTTON, false);
			} 
			if (yesGroup) 
			{
				m_customTaskMessageUTM.setShown(CustomWidgets.YES_BUTTON, yesButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.YESTOALL_BUTTON, yesToAllButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.NO_BUTTON, noButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.NOTOALL_BUTTON, noToAllButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.YES_GROUP_CANCEL_BUTTON, yesGroupCancelButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.YES_GROUP_HELP_BUTTON, false);
			} 
			else if (continueGroup) 
			{
				m_customTaskMessageUTM.setShown(CustomWidgets.CONTINUE_BUTTON, continueButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.QUIT_BUTTON, quitButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.CONTINUE_GROUP_JOBLOG_BUTTON, continueJoblogButton);
				m_customTaskMessageUTM.setShown(CustomWidgets.CONTINUE_GROUP_HELP_BUTTON, false);
			}

			// Reset before invoking so that a dialog closed without any action event reports
			// MESSAGE_NOT_DISPLAYED, not a button value left over from an earlier display on this
			// same instance.
			m_customDialogButtonPressed = MESSAGE_NOT_DISPLAYED;
			// The button value is not returned by invoke(); it is set as a side effect in
			// actionPerformed while the dialog is open, so this field must be read only after
			// invoke() returns.
			m_customTaskMessageUTM.invoke();
			if (m_customDialogButtonPressed == MESSAGE_NOT_DISPLAYED) 
			{
				AcsLogUtil.logFine("User button click was not returned.");
			}
			return m_customDialogButtonPressed;
		}
		catch (Exception e) 
		{
			// Any failure while building or running the dialog is logged and reported as
			// MESSAGE_NOT_DISPLAYED, never thrown to the caller.
			Utils.logException("Exception creating Custom TaskMessage", e);
			return MESSAGE_NOT_DISPLAYED;
		}
	}
	
	/**
	 * @param label
	 * @throws IllegalUserDataException
	 */
	public void setLabel(String label) throws IllegalUserDataException 
	{
		m_sLabel = label;
	}

	/**
	 * @return label text
	 */
	public String getLabel() 
	{
		return m_sLabel;
	}
	
	/**
	 * @param scrollableBox
	 * @throws IllegalUserDataException
	 */
	public void setScrollableBox(String scrollableBox) throws IllegalUserDataException 
	{
		m_sScrollableBox = scrollableBox;
	}

	/**
	 * @return scrollable box text
	 */
	public String getScrollableBox() 
	{
		return m_sScrollableBox;
	}
	
	/**
	 * @return message type image path
	 */
	public String getMessageTypeImage() 
	{
		return m_sMessageTypeImage;
	}

	/**
	 * @param messageTypeImage
	 */
	public void setMessageTypeImage(String messageTypeImage) 
	{
		m_sMessageTypeImage = messageTypeImage;
	}
	
	/**
	 * Resets the label and scrollable box text.
	 */
	@Override
	public void load() 
	{
		// Both fields are cleared here. The message is set into one of them after the UTM is
		// built, in displayCustomTaskMessage().
		m_sScrollableBox = "";
		m_sLabel = "";
	}

	/**
	 * This method is called when any button is selected from the custom TaskMessage
	 * 
	 * @param tae
	 * @throws IllegalUserDataException
	 */
	public void actionPerformed(TaskActionEvent tae) throws IllegalUserDataException 
	{
		String actionCommand = tae.getActionCommand();
		// "CANCEL" is the command sent when the window is cancelled or closed. It returns the same
		// value that getDefaultButton() gives for the current group.
		if (actionCommand.equals("CANCEL"))
		{
			m_customDialogButtonPressed = getDefaultButton();
		}
		else
		if (actionCommand.equals(CustomWidgets.OK_BUTTON)) 
		{
			m_customDialogButtonPressed = BUTTONS.OK;
		} 
		else if (actionCommand.equals(CustomWidgets.OK_GROUP_CANCEL_BUTTON)) 
		{
			m_customDialogButtonPressed = BUTTONS.CANCEL;
		} 
		else if (actionCommand.equals(CustomWidgets.OK_GROUP_JOBLOG_BUTTON) || actionCommand.equals(CustomWidgets.CONTINUE_GROUP_JOBLOG_BUTTON)) 
		{
			m_customDialogButtonPressed = BUTTONS.JOBLOG;
			// The job log opens while the custom dialog is still up, and that dialog is disposed
			// afterward.
			displayJobLog();
		}
		else if (actionCommand.equals(CustomWidgets.YES_BUTTON))
		{
			m_customDialogButtonPressed = BUTTONS.YES;
		} 
		else if (actionCommand.equals(CustomWidgets.YESTOALL_BUTTON)) 
		{
			m_customDialogButtonPressed = BUTTONS.YESTOALL;
		} 
		else if (actionCommand.equals(CustomWidgets.NO_BUTTON)) 
		{
			m_customDialogButtonPressed = BUTTONS.NO;
		} 
		else if (actionCommand.equals(CustomWidgets.NOTOALL_BUTTON)) 
		{
			m_customDialogButtonPressed = BUTTONS.NOTOALL;
		} 
		else if (actionCommand.equals(CustomWidgets.YES_GROUP_CANCEL_BUTTON)) 
		{
			m_customDialogButtonPressed = BUTTONS.CANCEL;
		} 
		else if (actionCommand.equals(CustomWidgets.CONTINUE_BUTTON)) 
		{
			m_customDialogButtonPressed = BUTTONS.CONTINUE;
		} 
		else if (actionCommand.equals(CustomWidgets.QUIT_BUTTON)) 
		{
			m_customDialogButtonPressed = BUTTONS.QUIT;
		}
		else if (actionCommand.equals(CustomWidgets.OK_GROUP_HELP_BUTTON) || actionCommand.equals(CustomWidgets.YES_GROUP_HELP_BUTTON) || actionCommand.equals(CustomWidgets.CONTINUE_GROUP_HELP_BUTTON))
		{
			// Help buttons are not supported; keep the dialog open.
			AcsLogUtil.logFine("Help button is not currently supported.");
			// Returning early skips dispose(), so the dialog stays open and no button value is
			// recorded.
			return;
		}
		else 
		{
			AcsLogUtil.logFine("Unknown action command in AuimlTaskMessage.actionPerformed() " + actionCommand);
		}
		// Unknown commands also close the dialog, leaving m_customDialogButtonPressed at
		// MESSAGE_NOT_DISPLAYED.
		m_customTaskMessageUTM.dispose();
	}

	/**
	 * This method returns the path to the selected message type image.
	 */
	public String getMessageTypeImagePath()
	{
		String path = null;
		switch (m_type) 
		{
			case INFORMATION:
				path = "mrm_resources/icons/msg_information.png";
				break;
			case WARNING:
				path = "mrm_resources/icons/msg_warning.png";
				break;
			case QUESTION:
				path = "mrm_resources/icons/msg_question.png";
				break;
			case ERROR:
				path = "mrm_resources/icons/msg_error.png";
				break;
			default:
				path = null;
				break;
		}
		return path;
	}
	
	/**
	 * Get the default button value for the current dialog.
	 * 
	 * @return default button value, or BUTTONS.NOTABUTTON for an unknown button group
	 */
	private int getDefaultButton()
	{
		// These defaults match the fallback buttons that display() uses for an unexpected index,
		// except for OK_CANCEL, which gives CANCEL in both places.
		switch (m_buttons) 
		{
			case BUTTON_GROUPS.OK_ONLY:
			case BUTTON_GROUPS.OK_JOBLOG:
				return BUTTONS.OK;
			case BUTTON_GROUPS.OK_CANCEL:
			case BUTTON_GROUPS.YES_NO_CANCEL:
			case BUTTON_GROUPS.YES_YESTOALL_NO_CANCEL:
				return BUTTONS.CANCEL;
			case BUTTON_GROUPS.YES_NO:
			case BUTTON_GROUPS.YES_YESTOALL_NO:
			case BUTTON_GROUPS.YES_YESTOALL_NO_NOTOALL:
			case BUTTON_GROUPS.YES_NO_JOBLOG:
				return BUTTONS.NO;
			case BUTTON_GROUPS.CONTINUE_QUIT:
			case BUTTON_GROUPS.CONTINUE_QUIT_JOBLOG:
				return BUTTONS.CONTINUE;
			default:
				AcsLogUtil.logFine("Code error - unexpected button group: "+m_buttons);
				// NOTABUTTON is -1, the same value as MESSAGE_NOT_DISPLAYED, so callers see an
				// unknown group as a message that was not displayed.
				return BUTTONS.NOTABUTTON;
		}
	}
}
