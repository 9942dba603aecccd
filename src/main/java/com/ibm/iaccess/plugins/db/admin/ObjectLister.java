/*
 * Shows a dialog that lists rows of item descriptors laid out by column descriptors, then reports
 * which button closed it and which rows were selected. The constructor stores the list and its
 * settings, and setModal, setIconPath, setAllowSearch and overrideOKButtonCaption adjust how
 * show() builds the dialog. show() fills layout properties, creates a UserTaskManager bound to
 * this bean, configures the controls and registers the bean as commit and cancel listener before
 * invoking. actionPerformed records the closing button in flags that callers read through
 * wasOKClicked and wasCancelClicked, next to the selection kept by the object list accessors.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Properties;

/**
  * This class brings up a list of objects to the screen and allows the caller to set/get selected items.
  */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n")
public class ObjectLister extends AuimlDataBean implements TaskActionListener
{
	/** The AUIML dialog for this bean */
	private static final String DIALOG_NAME = "Object_Lister";

	private static final String LIST_CAPTION = "LIST_CAPTION";
	/**
	 * The custom control link and table are both hidden in show(), so only the plain OBJECT_LIST
	 * table is displayed.
	 */
	private static final String DOJO_LINK = "CustomControlTrickLink";
	private static final String DOJO_TABLE = "dojo_custom_control";
	private static final String TABLE = "OBJECT_LIST";
	private static final String OK_BTN = "OK_BTN";
	private static final String CANCEL_BTN = "CANCEL_BTN";

	/**
	 * Parent task manager; it owns the dialog when modal and always owns error messages raised by
	 * show().
	 */
	private UserTaskManager m_utmOfInvoker = null;
	private String m_title = null;
	private boolean m_bShowCancelButton = false;
	private boolean m_bCancelClicked = false;
	private boolean m_bOKClicked = false;
	private boolean m_bModal = true;
	private boolean m_bEnableSearching = false;
	/**
	 * Kept as "MULTIPLE" unless the constructor receives a non-blank policy, and written to the
	 * table in show().
	 */
	private String m_listSelectionPolicy = "MULTIPLE";
	private String m_sListCaption = null;
	private String m_iconPath = null;
	private String m_sOKCaption = null; // null = use resource bundle value

	// For List
	private ItemDescriptor[][] m_idObjectList = new ItemDescriptor[0][0];
	private ColumnDescriptor[] m_cdObjectListStructure = new ColumnDescriptor[0];
	/**
	 * Starts empty, so a caller that reads the selection before anything sets it gets a
	 * zero-length array.
	 */
	private int[] m_iObjectListSelection = new int[0];


	/**
	 * A null caption becomes "" and others are trimmed, while a null or blank policy keeps the
	 * default. The list must be non-null because show() reads its length.
	 */
	public ObjectLister(DBEnvironment env, UserTaskManager utmOfInvoker, String title, String sListCaption,
		boolean bShowCancelButton, String listSelectionPolicy, ColumnDescriptor[] cdObjectListStructure,
		ItemDescriptor[][] idObjectList)
	{
		m_env = env;
		m_utmOfInvoker = utmOfInvoker;
		m_title = title;
		m_sListCaption = ((sListCaption == null) ? "" : sListCaption.trim());
		m_bShowCancelButton = bShowCancelButton;
		if (listSelectionPolicy != null && !listSelectionPolicy.trim().equals(""))
			m_listSelectionPolicy = listSelectionPolicy;
		m_cdObjectListStructure = cdObjectListStructure;
		m_idObjectList = idObjectList;
	}

	/**
	 * Invoke a dialog that lists the specified list.
	 */
	public void show()
	{
		try
		{


			Properties props = new Properties();
                  // Caps the table's optimum size at 35 rows: 50 rows give OPTIMUM-SIZE:35, 20
                  // rows give OPTIMUM-SIZE:20, and 5 or fewer set no size.
                  if( m_idObjectList.length > 35 )
                  {
                        props.put("@" + DIALOG_NAME + "." + TABLE, "OPTIMUM-SIZE:" + 35);
                  } else
                  if( m_idObjectList.length > 5 )
			{
				props.put("@" + DIALOG_NAME + "." + TABLE, "OPTIMUM-SIZE:" + m_idObjectList.length);
			}	
			if(m_bEnableSearching)
			{
				// Uses the same property key as the size hint, so when searching is enabled it
				// replaces any optimum size set above.
				props.put("@" + DIALOG_NAME + "." + TABLE, "ALLOW-FIND:TRUE;ALLOW-SEARCHING:TRUE-SHOW-BAR");
			}
			// A modal dialog passes the invoker's task manager as parent, while a non-modal one
			// passes null.
			if (m_bModal)
				m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", props, DIALOG_NAME, new DataBean[] { this }, null,
					m_utmOfInvoker, getClass().getClassLoader());
			else
				m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", props, DIALOG_NAME, new DataBean[] { this }, null, null,
					getClass().getClassLoader());
			m_utm.setCaptionText(DIALOG_NAME, m_title);
			if (m_iconPath != null)
				m_utm.setCaptionImageSrc(DIALOG_NAME, m_iconPath);

			// For the List
			m_utm.setAttribute(TABLE, 16, m_listSelectionPolicy);
			// Only an exactly empty caption hides the caption element; any other text is shown as
			// formatted hint text.
			if (m_sListCaption.equals(""))
				m_utm.setShown(LIST_CAPTION, false);
			else
				m_utm.setHintText(LIST_CAPTION, Utils.formatHintText(m_sListCaption, 100, 10, m_env));
			m_utm.setShown(CANCEL_BTN, m_bShowCancelButton);			
			// A caption stored before show() is applied here, and overrideOKButtonCaption applies
			// later changes directly.
			if (m_sOKCaption != null)
				m_utm.setCaptionText(OK_BTN, m_sOKCaption);
			// Registering for both commit and cancel events is what lets actionPerformed set the
			// two result flags.
			m_utm.addCommitListener(this);
			m_utm.addCancelListener(this);
			m_utm.setShown(TABLE, true);
			m_utm.setShown(DOJO_LINK, false);
			m_utm.setShown(DOJO_TABLE, false);
			m_utm.invoke();
		} catch (Exception e)
		{
			// Any failure while building or invoking the dialog is shown as a message owned by the
			// invoker.
			new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
		}
	}

	/**
	 * "COMPLETE" sets the OK flag and "CANCEL" sets the cancel flag, while other commands are only
	 * logged. Neither flag is ever cleared.
	 */
	public void actionPerformed(TaskActionEvent event)
	{
		AcsLogUtil.logFine("Action performed: " + event.getActionCommand());
		if (event.getActionCommand().equals("COMPLETE"))
		{
			m_bOKClicked = true;
		} else if (event.getActionCommand().equals("CANCEL"))
		{
			m_bCancelClicked = true;
		}
	}

	// Invoke the dialog modally
	// by default, true
	public void setModal(boolean bModal)
	{
		m_bModal = bModal;
	}

	// The image to show in the dialog title
	public void setIconPath(String iconPath)
	{
		m_iconPath = iconPath;
	}

	// Has the OK button been clicked?
	public boolean wasOKClicked()
	{
		return m_bOKClicked;
	}

	// Has the cancel button been clicked?
	public boolean wasCancelClicked()
	{
		return m_bCancelClicked;
	}
	
	// Enables find and search for the list; must be set before show()
	public void setAllowSearch(boolean bEnableSearching)
	{
		m_bEnableSearching = bEnableSearching;
	}
	
	/**
	 * Override OK button caption if you do not want to use the default.
	 * @param caption The button caption.
	 */
	public void overrideOKButtonCaption(String caption)
	{
		m_sOKCaption = caption;
		// Once show() has created the task manager the caption is applied immediately; before that
		// it is only stored.
		if (m_utm != null && m_sOKCaption != null)
		{
			m_utm.setCaptionText(OK_BTN, m_sOKCaption);
		}
	}

	public void setListCaption(String str) throws IllegalUserDataException
	{
		// Stored as given, without the trimming the constructor applies.
		m_sListCaption = str;
	}

	public String getListCaption()
	{
		return m_sListCaption;
	}

	public void setObjectListSelection(int[] selItems) throws IllegalUserDataException
	{
		m_iObjectListSelection = selItems;
	}

	public int[] getObjectListSelection()
	{
		return m_iObjectListSelection;
	}

	/**
	 * Replaces a row in place; the index must be within the existing row count.
	 */
	public void setObjectListRowAt(int row, ItemDescriptor[] rowAt) throws IllegalUserDataException
	{
		m_idObjectList[row] = rowAt;
	}

	public ItemDescriptor[] getObjectListRowAt(int row)
	{
		return m_idObjectList[row];
	}

	public int getObjectListRowCount()
	{
		return m_idObjectList.length;
	}

	public int getObjectListRowStatus()
	{
		// Returns the same constant for every row.
		return 3;
	}

	public ColumnDescriptor[] getObjectListRowStructure()
	{
		return m_cdObjectListStructure;
	}
}
