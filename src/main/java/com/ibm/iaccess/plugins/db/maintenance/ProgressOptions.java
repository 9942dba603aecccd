/*
 * Holds the settings and live state of a progress dialog: titles, images, two progress bars,
 * cancel handling, up to two detail areas and extra buttons. Nearly every setting lives in one
 * Hashtable keyed by the Props strings. The constructor fills that table with defaults, and typed
 * getters read it back by casting and unboxing the stored object, so each key must keep the type
 * its suffix names. The button list, the work-with-job button, the detail data beans and the
 * listener are plain fields outside the table. The compare methods let one instance find, and
 * optionally copy in, what differs in another, and clone copies the table and the user-defined
 * buttons.
 */
package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.DataBean;

import java.util.ArrayList;
import java.util.Hashtable;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class ProgressOptions implements Constants, Cloneable
{
	private Progress.ProgressListener m_progressListener = null;
	/**
	 * Only setDetailDataBeans replaces this array, and it keeps the old array when the new one
	 * fails its type checks. Index 0 feeds the detail area and index 1 the extended detail area.
	 */
	private DataBean[] m_detailDataBeans;

	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public static class Props
	{
		public static final String DialogTitle = "DialogTitle_String";
		public static final String DialogIcon = "DialogIcon_String";
		public static final String BannerImage = "BannerImage_String";
		public static final String PosterImage = "PosterImage_String";

		public static final String MainProgressOverviewCaption = "MainProgressOverviewCaption_String";
		public static final String MainProgressOverview = "MainProgressOverview_String";
		public static final String UselessProgressBar = "UselessProgressBar_Boolean";
		public static final String PrimaryProgressBarShown = "PrimaryProgressBarShown_Boolean";
		public static final String PrimaryProgressStep = "PrimaryProgressStep_String";
		public static final String PrimaryProgressBarMinValue = "PrimaryProgressBarMinValue_Int";
		public static final String PrimaryProgressBarMaxValue = "PrimaryProgressBarMaxValue_Int";
		public static final String PrimaryProgressBar = "PrimaryProgressBar_Double";
		public static final String ShowPrimaryPercentageTicker = "ShowPrimaryPercentageTicker_Boolean";
		public static final String SecondaryProgressBarShown = "SecondaryProgressBarShown_Boolean";
		public static final String SecondaryProgressStep = "SecondaryProgressStep_String";
		public static final String SecondaryProgressBarMinValue = "SecondaryProgressBarMinValue_Int";
		public static final String SecondaryProgressBarMaxValue = "SecondaryProgressBarMaxValue_Int";
		public static final String SecondaryProgressBar = "SecondaryProgressBar_Double";
		public static final String ShowSecondaryPercentageTicker = "ShowSecondaryPercentageTicker_Boolean";

		public static final String ShowDetailButtonShown = "ShowDetailButtonShown_Boolean";
		public static final String DetailShown = "DetailShown_Boolean";
		public static final String CancelButtonShown = "CancelButtonShown_Boolean";
		public static final String CancelButtonText = "CancelButtonText_String";
		public static final String CancelPrompt = "CancelPrompt_String";

		/**
		 * PassiveOperation and CloseButtonEnabledWhileOperationRunning are the only keys
		 * isReadOnlyProperty reports as read-only.
		 */
		public static final String PassiveOperation = "PassiveOperation_Boolean";
		public static final String CloseButtonEnabledWhileOperationRunning = "CloseButtonEnabledWhileOperationRunning_Boolean";
		/**
		 * setPassiveOperation sets this together with PassiveOperation, and setRefreshTimeMsec
		 * sets it alone.
		 */
		public static final String RefreshTimeMsec = "RefreshTimeMsec_Int";

		public static final String DetailLabel = "DetailLabel_String";
		public static final String ExtendedDetailLabel = "ExtendedDetailLabel_String";

		public static final String DetailAreaType = "DetailAreaType_String";
		public static final String DetailAreaUserDefinedPanel = "DetailAreaUserDefinedPanel_String";
		public static final String DetailAreaUserDefinedAUIMLFile = "DetailAreaUserDefinedAUIMLFile_String";
		public static final String DetailAreaAttributeOverrides = "DetailAreaAttributeOverrides_AttributeOverride";

		public static final String DetailChanged = "DetailChanged_Boolean";

		public static final String ExtendedDetailAreaType = "ExtendedDetailAreaType_String";
		public static final String ExtendedDetailAreaUserDefinedPanel = "ExtendedDetailAreaUserDefinedPanel_String";

		public static final String ExtendedDetailChanged = "ExtendedDetailChanged_Boolean";

		public static final String ExtendedDetailAreaAttributeOverrides = "ExtendedDetailAreaAttributeOverrides_AttributeOverride";
		public static final String ExtendedDetailAreaUserDefinedAUIMLFile = "ExtendedDetailAreaUserDefinedAUIMLFile_String";

		/**
		 * Once true, no setter here puts this back to false; isOperationComplete can also set it
		 * as a side effect.
		 */
		public static final String OperationComplete = "OperationComplete_Boolean";

		public static final String CancelRequested = "CancelRequested_Boolean";

		public static final String OperationCancelled = "OperationCancelled_Boolean";

		/**
		 * The only key the constructor gives no default, so getHelpID returns null until setHelpID
		 * has been called.
		 */
		public static final String HelpIdentifier = "HelpIdentifier_String";
	}

	// The supported detail types.
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public static class ProgressDetailType
	{
		public static final String NONE = "NONE";
		public static final String TREE = "TREE";
		public static final String TABLE = "TABLE";
		public static final String TREE_TABLE = "TREE_TABLE";
		public static final String USER_DEFINED = "USER_DEFINED";
	}

	// overrides one attribute of a named control with a value
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public class AttributeOverride
	{
		public String controlName = null;
		/**
		 * -1 marks an attribute ID that was never given, which overrideSeemsValid treats as
		 * invalid.
		 */
		public int attributeID = -1;
		public String value = null;

		public AttributeOverride(String controlName, int attributeID, String value)
		{
			this.controlName = controlName;
			this.attributeID = attributeID;
			this.value = value;
		}

		/**
		 * True only when all three fields are filled. The add methods do not call this, so an
		 * overrides list can hold entries for which it returns false.
		 */
		public boolean overrideSeemsValid()
		{
			return ( (controlName != null) && (attributeID != -1) && (value != null) );
		}
	}

	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public class ButtonInformation implements Cloneable
	{
		private boolean m_bEnabled = true;
		private boolean m_bShown = true;
		private String m_sTitle = "";
		private String m_sName = "";					// for tracking purposes, "identifier" if you will.
		private Object m_userObject = null;

		public ButtonInformation()
		{
			// default constructor;
		}

		public ButtonInformation(String name, String title, boolean bEnabled, boolean bShown)
		{
			setName(name);
			setTitle(title);
			setEnabled(bEnabled);
			setShown(bShown);
		}

		/**
		 * Title and name are never null because the constructor defaults and the setters map null
		 * to "", so the String copies cannot fail.
		 */
		public Object clone()
		{
			ButtonInformation button = new ButtonInformation();
			button.m_bEnabled = m_bEnabled;
			button.m_bShown = m_bShown;
			button.m_sTitle = new String(m_sTitle);

			button.m_sName = new String(m_sName);
			button.m_userObject = m_userObject;	// caution -- not a copy...
			return button;
		}

		public boolean isEnabled()
		{
			return this.m_bEnabled;
		}

		public void setEnabled(boolean bState)
		{
			this.m_bEnabled = bState;
		}

		public String getName()
		{
			return this.m_sName;
		}

		public void setName(String name)
		{
			// Mapping null to "" lets compareButtons call equals on names and titles without a
			// null check; setTitle does the same for titles.
			this.m_sName = name == null? "" : name;
		}

		public boolean isShown()
		{
			return this.m_bShown;
		}

		public void setShown(boolean bState)
		{
			this.m_bShown = bState;
		}

		public String getTitle()
		{
			return this.m_sTitle;
		}

		public void setTitle(String sTitle)
		{
			this.m_sTitle = sTitle == null? "" : sTitle;
		}

		public void setUserObject(Object userObject)
		{
			this.m_userObject = userObject;
		}

		public Object getUserObject()
		{
			return this.m_userObject;
		}
	}

	/**
	 * Stored and returned by reference. Only clone and compareUserDefinedButtonList replace it
	 * with copied buttons.
	 */
	private ButtonInformation m_userDefinedButtonList[] = null;
	/**
	 * Holds a clone made by setWorkWithJobButton, never the caller's object. super.clone in clone
	 * leaves the same instance in both copies.
	 */
	private ButtonInformation m_workWithJobButton = null;
	/**
	 * Hashtable rejects null values. For that reason the String setter turns null into "", and
	 * compareAndUpdateProperty removes a key instead of storing null.
	 */
	private Hashtable<String, Object> m_hash = null;

	public ProgressOptions()
	{
		// 31 is only the starting capacity; the table grows as the defaults below are added.
		m_hash = new Hashtable<String, Object>(31);

		// defaults
		m_hash.put(Props.DialogTitle, "");
		m_hash.put(Props.DialogIcon, "");

		m_hash.put(Props.BannerImage, "");
		m_hash.put(Props.PosterImage, "");

		m_hash.put(Props.MainProgressOverviewCaption, "");
		m_hash.put(Props.MainProgressOverview, "");
		m_hash.put(Props.UselessProgressBar, Boolean.FALSE);
		m_hash.put(Props.PrimaryProgressBarShown, Boolean.FALSE);
		m_hash.put(Props.PrimaryProgressStep, "");
		m_hash.put(Props.PrimaryProgressBarMinValue, new Integer(0));
		m_hash.put(Props.PrimaryProgressBarMaxValue, new Integer(0));
		m_hash.put(Props.PrimaryProgressBar, new Double(0));
		m_hash.put(Props.ShowPrimaryPercentageTicker, Boolean.FALSE);
		m_hash.put(Props.SecondaryProgressBarShown, Boolean.FALSE);
		m_hash.put(Props.SecondaryProgressStep, "");
		m_hash.put(Props.SecondaryProgressBarMinValue, new Integer(0));
		m_hash.put(Props.SecondaryProgressBarMaxValue, new Integer(0));
		m_hash.put(Props.SecondaryProgressBar, new Double(0));
		m_hash.put(Props.ShowSecondaryPercentageTicker, Boolean.FALSE);

		m_hash.put(Props.ShowDetailButtonShown, Boolean.FALSE);
		m_hash.put(Props.DetailShown, Boolean.FALSE);
		m_hash.put(Props.CancelButtonShown, Boolean.FALSE);
		m_hash.put(Props.CancelButtonText, "");
		m_hash.put(Props.CancelPrompt, "");
		m_hash.put(Props.CloseButtonEnabledWhileOperationRunning, Boolean.FALSE);
		m_hash.put(Props.PassiveOperation, Boolean.FALSE);

		m_hash.put(Props.RefreshTimeMsec, new Integer(0));

		m_hash.put(Props.DetailLabel, "");
		m_hash.put(Props.ExtendedDetailLabel, "");

		// Both detail types start as NONE, so setDetailDataBeans checks no beans until a typed
		// area is chosen.
		m_hash.put(Props.DetailAreaType, new String(ProgressDetailType.NONE));
		m_hash.put(Props.DetailAreaUserDefinedPanel, "");
		m_hash.put(Props.DetailAreaUserDefinedAUIMLFile, "");
		// Each instance starts with its own empty override lists. The add and remove methods
		// change these lists in place and never store new ones.
		m_hash.put(Props.DetailAreaAttributeOverrides, new ArrayList<AttributeOverride>());

		m_hash.put(Props.DetailChanged, Boolean.FALSE);

		m_hash.put(Props.ExtendedDetailAreaType, new String(ProgressDetailType.NONE));
		m_hash.put(Props.ExtendedDetailAreaUserDefinedPanel, "");

		m_hash.put(Props.ExtendedDetailChanged, Boolean.FALSE);

		m_hash.put(Props.ExtendedDetailAreaAttributeOverrides, new ArrayList<AttributeOverride>());
		m_hash.put(Props.ExtendedDetailAreaUserDefinedAUIMLFile, "");

		m_hash.put(Props.OperationComplete, Boolean.FALSE);
        m_hash.put(Props.CancelRequested, Boolean.FALSE);
        m_hash.put(Props.OperationCancelled, Boolean.FALSE);
	}

	/**
	 * super.clone copies every field by reference, so the table and the user button list are
	 * copied again here. Hashtable.clone is shallow, so the attribute override lists stay shared
	 * with the original, as do the detail beans, the listener and the work-with-job button; adding
	 * an override to one copy shows in both.
	 */
	public Object clone()
	{
		ProgressOptions clonedObject = null;
		
		try
		{
			clonedObject = (ProgressOptions)super.clone();
			
			clonedObject.m_hash = (Hashtable)m_hash.clone();
			clonedObject.m_userDefinedButtonList = cloneButtonList(m_userDefinedButtonList);
		}
		catch (CloneNotSupportedException e)
		{
			Utils.logException("Unable to clone object", e);
			clonedObject = null;
		}
		
		return clonedObject;
	}
	
    /**
     * Returns null for null input and leaves null slots null. Every other slot gets its own
     * ButtonInformation clone, though user objects are still shared.
     */
    private ButtonInformation[] cloneButtonList(ButtonInformation buttonList[])
    {
        ButtonInformation clonedButtonList[] = null;
    	
        if (buttonList != null)
            {
            clonedButtonList = new ButtonInformation[buttonList.length];
            for (int i = 0; i < buttonList.length; ++i)
                {
                ButtonInformation buttonInfo = buttonList[i];
                if (buttonInfo != null)
                    clonedButtonList[i] = (ButtonInformation)buttonInfo.clone();
                }
            }
    	
    	return clonedButtonList;
    }
    
	public ButtonInformation[] getUserDefinedButtonList()
	{
		return this.m_userDefinedButtonList;
	}

	/**
	 * Keeps the caller's array, so later edits to it change this object's buttons.
	 */
	public void setUserDefinedButtonList(ButtonInformation[] buttonList)
	{
		this.m_userDefinedButtonList = buttonList;
	}

	/**
	 * Stores a clone of button with its user object replaced by userObject, so later changes to
	 * the caller's button do not reach this one. A null button leaves the current work-with-job
	 * button unchanged.
	 */
	public void setWorkWithJobButton(ButtonInformation button, Object userObject)
	{
		if (button != null)
		{
			this.m_workWithJobButton = (ButtonInformation)button.clone();
			// Use the passed in object, do not use the object attached to button.
			this.m_workWithJobButton.setUserObject(userObject);
		}
		else
		{
			Object insurance = null;
		}
	}

	public ButtonInformation getWorkWithJobButton()
	{
		return this.m_workWithJobButton;
	}

	public void setDetailChanged(boolean bChanged)
	{
		m_hash.put(Props.DetailChanged, new Boolean(bChanged));
	}

	public boolean isDetailChanged()
	{
		return (getBoolean(Props.DetailChanged));
	}

	public void setExtendedDetailChanged(boolean bChanged)
	{
		m_hash.put(Props.ExtendedDetailChanged, new Boolean(bChanged));
	}

	public boolean isExtendedDetailChanged()
	{
		return (getBoolean(Props.ExtendedDetailChanged));
	}

	public DataBean[] getDetailDataBeans()
	{
		return m_detailDataBeans;
	}

	/**
	 * True only for TABLE with a ProgressTable, TREE with a ProgressTree, or TREE_TABLE with a
	 * ProgressTreeTable. Any other type string, NONE included, gives false.
	 */
	private boolean validateDetailBean(DataBean bean, String type)
	{
		if (	( (type.equals(ProgressDetailType.TABLE)) && (bean instanceof ProgressTable) ) ||
				( (type.equals(ProgressDetailType.TREE)) && (bean instanceof ProgressTree) ) ||
				( (type.equals(ProgressDetailType.TREE_TABLE)) && (bean instanceof ProgressTreeTable) ) )
		{
			return true;
		}
		return false;
	}

	/**
	 * Accepts the array only when both areas pass, and otherwise drops it silently and keeps the
	 * previous array. NONE and USER_DEFINED need no bean. A typed detail area needs a matching
	 * bean at index 0, and a typed extended area needs exactly two entries with a matching bean at
	 * index 1. Example: detail TABLE with extended TREE accepts {ProgressTable, ProgressTree} but
	 * rejects one entry or three. The area types are read at call time, so set them first.
	 */
	public void setDetailDataBeans(DataBean[] detailDataBeans)
	{
		String detailAreaType = getDetailAreaType();
		if (		(detailAreaType.equals(ProgressDetailType.NONE)) ||
					(detailAreaType.equals(ProgressDetailType.USER_DEFINED)) ||
					( (detailDataBeans.length >= 1) && (validateDetailBean(detailDataBeans[0], detailAreaType)) ) )
		{
			String extendedDetailAreaType = getExtendedDetailAreaType();
			if (		(extendedDetailAreaType.equals(ProgressDetailType.NONE)) ||
						(extendedDetailAreaType.equals(ProgressDetailType.USER_DEFINED)) ||
						( (detailDataBeans.length == 2) && (validateDetailBean(detailDataBeans[1], extendedDetailAreaType)) ) )
			{
				m_detailDataBeans = detailDataBeans;
			}
		}
	}

	public Progress.ProgressListener getProgressListener()
	{
		return m_progressListener;
	}

	public void setProgressListener(Progress.ProgressListener progressListener)
	{
		m_progressListener = progressListener;
	}

	/**
	 * This getter has a side effect: when the primary bar is shown and its value has reached the
	 * maximum, it latches OperationComplete. Example: max 100 and value 100.0 set the flag, and it
	 * stays set if the value later drops. With the constructor defaults of max 0 and value 0.0,
	 * showing the primary bar alone makes the first call return true.
	 */
	public boolean isOperationComplete()
	{
		// Need to indicate that the operation is complete and report back as much when primary progress bar is shown and
		// hits the max value.  Allow for override.
		if (		(getBoolean(Props.OperationComplete) == false)
					&& (isPrimaryProgressBarShown())
					&& (getPrimaryProgressBar() >= getPrimaryProgressBarMaxValue()) )
		{
			setOperationComplete();
		}
		return getBoolean(Props.OperationComplete);
	}

	public void setOperationComplete()
	{
		putProperty(Props.OperationComplete, true);
	}


	public void setCancelRequested(boolean bState)
	{
		putProperty(Props.CancelRequested, bState);
	}
	

    /**
     * Also true after cancellation or completion, so a caller polling it sees a stop request in
     * every finished state. Because it calls isOperationComplete, this check can latch completion
     * too.
     */
    public boolean isCancelRequested()
    {
        return( getBoolean(Props.CancelRequested) ||
                isOperationCancelled() ||
                isOperationComplete() );
    }
	
	
    /**
     * Writes bState only while the operation is not yet cancelled, so a stored true cannot be
     * undone here, while passing false first leaves the flag false. In every case the pending
     * cancel request is cleared afterwards.
     */
    public void setOperationCancelled(boolean bState)
    {
        if (isOperationCancelled() == false) {
            
            // once the operation is marked cancelled, it stays cancelled.
            putProperty(Props.OperationCancelled, bState);
        }
        setCancelRequested(false);    
    }

    
    public boolean isOperationCancelled()
    {
        return getBoolean(Props.OperationCancelled);
    }


	public String getDialogTitle()
	{
		return getString(Props.DialogTitle);
	}

	public void setDialogTitle(String title)
	{
		putProperty(Props.DialogTitle, title);
	}

	public String getDialogIcon()
	{
		return getString(Props.DialogIcon);
	}

	public void setDialogIcon(String iconPath)
	{
		putProperty(Props.DialogIcon, iconPath);
	}

	public String getBannerImage()
	{
		return getString(Props.BannerImage);
	}

	public void setBannerImage(String imagePath)
	{
		putProperty(Props.BannerImage, imagePath);
	}

	public String getPosterImage()
	{
		return getString(Props.PosterImage);
	}

	public void setPosterImage(String imagePath)
	{
		putProperty(Props.PosterImage, imagePath);
	}

	public String getMainProgressOverviewCaption()
	{
		return getString(Props.MainProgressOverviewCaption);
	}

	public void setMainProgressOverviewCaption(String overviewCaption)
	{
		putProperty(Props.MainProgressOverviewCaption, overviewCaption);
	}

	public String getMainProgressOverview()
	{
		return getString(Props.MainProgressOverview);
	}

	public void setMainProgressOverview(String overview)
	{
		putProperty(Props.MainProgressOverview, overview);
	}

	public boolean isUselessProgressBar()
	{
		return getBoolean(Props.UselessProgressBar);
	}

	public void setUselessProgressBar(boolean uselessProgressBar)
	{
		putProperty(Props.UselessProgressBar, uselessProgressBar);
	}

	public boolean isPrimaryProgressBarShown()
	{
		return getBoolean(Props.PrimaryProgressBarShown);
	}

	public void setPrimaryProgressBarShown(boolean primaryProgressBarShown)
	{
		putProperty(Props.PrimaryProgressBarShown, primaryProgressBarShown);
	}

	public String getPrimaryProgressStep()
	{
		return getString(Props.PrimaryProgressStep);
	}

	public void setPrimaryProgressStep(String primaryProgressStep)
	{
		putProperty(Props.PrimaryProgressStep, primaryProgressStep);
	}

	public int getPrimaryProgressBarMinValue()
	{
		return getInteger(Props.PrimaryProgressBarMinValue);
	}

	public void setPrimaryProgressBarMinValue(int primaryProgressBarMinVal)
	{
		putProperty(Props.PrimaryProgressBarMinValue, primaryProgressBarMinVal);
	}

	public int getPrimaryProgressBarMaxValue()
	{
		return getInteger(Props.PrimaryProgressBarMaxValue);
	}

	public void setPrimaryProgressBarMaxValue(int primaryProgressBarMaxVal)
	{
		putProperty(Props.PrimaryProgressBarMaxValue, primaryProgressBarMaxVal);
	}

	public double getPrimaryProgressBar()
	{
		return getDouble(Props.PrimaryProgressBar);
	}

	public void setPrimaryProgressBar(double primaryProgressBar)
	{
		putProperty(Props.PrimaryProgressBar, primaryProgressBar);
	}

	public boolean isSecondaryProgressBarShown()
	{
		return getBoolean(Props.SecondaryProgressBarShown);
	}

	public void setSecondaryProgressBarShown(boolean secondaryProgressBarShown)
	{
		putProperty(Props.SecondaryProgressBarShown, secondaryProgressBarShown);
	}

	public String getSecondaryProgressStep()
	{
		return getString(Props.SecondaryProgressStep);
	}

	public void setSecondaryProgressStep(String secondaryProgressStep)
	{
		putProperty(Props.SecondaryProgressStep, secondaryProgressStep);
	}

	public int getSecondaryProgressBarMinValue()
	{
		return getInteger(Props.SecondaryProgressBarMinValue);
	}

	public void setSecondaryProgressBarMinValue(int secondaryProgressBarMinVal)
	{
		putProperty(Props.SecondaryProgressBarMinValue, secondaryProgressBarMinVal);
	}

	public int getSecondaryProgressBarMaxValue()
	{
		return getInteger(Props.SecondaryProgressBarMaxValue);
	}

	public void setSecondaryProgressBarMaxValue(int secondaryProgressBarMaxVal)
	{
		putProperty(Props.SecondaryProgressBarMaxValue, secondaryProgressBarMaxVal);
	}

	public double getSecondaryProgressBar()
	{
		return getDouble(Props.SecondaryProgressBar);
	}

	public void setSecondaryProgressBar(double secondaryProgressBar)
	{
		putProperty(Props.SecondaryProgressBar, secondaryProgressBar);
	}

	public boolean isPrimaryPercentageTickerShown()
	{
		return getBoolean(Props.ShowPrimaryPercentageTicker);
	}

	public void setPrimaryPercentageTickerShown(boolean primaryPercentageTicker)
	{
		putProperty(Props.ShowPrimaryPercentageTicker, primaryPercentageTicker);
	}

	public boolean isSecondaryPercentageTickerShown()
	{
		return getBoolean(Props.ShowSecondaryPercentageTicker);
	}

	public void setSecondaryPercentageTickerShown(boolean secondaryPercentageTicker)
	{
		putProperty(Props.ShowSecondaryPercentageTicker, secondaryPercentageTicker);
	}

	public boolean isShowDetailButtonShown()
	{
		return getBoolean(Props.ShowDetailButtonShown);
	}

	public void setShowDetailButtonShown(boolean showDetailButtonShown)
	{
		putProperty(Props.ShowDetailButtonShown, showDetailButtonShown);
	}

	public boolean isDetailShown()
	{
		return getBoolean(Props.DetailShown);
	}

	public void setDetailShown(boolean detailShown)
	{
		putProperty(Props.DetailShown, detailShown);
	}

	public boolean isCancelButtonShown()
	{
		return getBoolean(Props.CancelButtonShown);
	}

	public void setCancelButtonShown(boolean cancelButtonShown)
	{
		putProperty(Props.CancelButtonShown, cancelButtonShown);
	}

	public String getCancelButtonText()
	{
		return getString(Props.CancelButtonText);
	}

	public void setCancelButtonText(String cancelButtonText)
	{
		putProperty(Props.CancelButtonText, cancelButtonText);
	}

	public String getCancelPrompt()
	{
		return getString(Props.CancelPrompt);
	}

	public void setCancelPrompt(String cancelPrompt)
	{
		putProperty(Props.CancelPrompt, cancelPrompt);
	}

	public boolean isCloseButtonEnabledWhileOperationRunning()
	{
		return getBoolean(Props.CloseButtonEnabledWhileOperationRunning);
	}

	public void setCloseButtonEnabledWhileOperationRunning(boolean closeButtonEnabledWhileOperationRunning)
	{
		putProperty(Props.CloseButtonEnabledWhileOperationRunning, closeButtonEnabledWhileOperationRunning);
	}

	public boolean isPassiveOperation()
	{
		return getBoolean(Props.PassiveOperation);
	}

	/**
	 * Sets the passive flag and the refresh interval in one call, and stores both even when
	 * passiveOperation is false.
	 */
	public void setPassiveOperation(boolean passiveOperation, int refreshTimeMsec)
	{
		putProperty(Props.PassiveOperation, passiveOperation);
		setRefreshTimeMsec(refreshTimeMsec);
	}

	public int getRefreshTimeMsec()
	{
		return getInteger(Props.RefreshTimeMsec);
	}

	public void setRefreshTimeMsec(int refreshTimeMsec)
	{
		putProperty(Props.RefreshTimeMsec, refreshTimeMsec);
	}

	public String getDetailLabel()
	{
		return getString(Props.DetailLabel);
	}

	public void setDetailLabel(String detailLabel)
	{
		putProperty(Props.DetailLabel, detailLabel);
	}

	public String getExtendedDetailLabel()
	{
		return getString(Props.ExtendedDetailLabel);
	}

	public void setExtendedDetailLabel(String detailLabel)
	{
		putProperty(Props.ExtendedDetailLabel, detailLabel);
	}

	public String getDetailAreaType()
	{
		return getString(Props.DetailAreaType);
	}

	public void setDetailAreaType(String detailAreaType)
	{
		putProperty(Props.DetailAreaType, detailAreaType);
	}

	public String getDetailAreaUserDefinedPanel()
	{
		return getString(Props.DetailAreaUserDefinedPanel);
	}

	public String getDetailAreaUserDefinedAUIMLFile()
	{
		return getString(Props.DetailAreaUserDefinedAUIMLFile);
	}

	/**
	 * Takes the AUIML file first and the panel name second. putProperty stores both with null
	 * turned into "".
	 */
	public void setDetailAreaUserDefinedPanel(String auimlFile, String detailAreaUserDefinedPanel)
	{
		putProperty(Props.DetailAreaUserDefinedPanel, detailAreaUserDefinedPanel);
		putProperty(Props.DetailAreaUserDefinedAUIMLFile, auimlFile);
	}

	/**
	 * Returns the live list from the table, not a copy. The add and remove methods below edit it
	 * in place, and clones of this object share it.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<AttributeOverride> getDetailedAreaAttributeOverrides()
	{
		return (ArrayList<AttributeOverride>)getProperty(Props.DetailAreaAttributeOverrides);
	}

	public void addDetailedAreaAttributeOverride(String controlName, int attributeID, String value)
	{
		getDetailedAreaAttributeOverrides().add( new AttributeOverride(controlName, attributeID, value) );
	}

	public void removeDetailedAreaAttributeOverrides()
	{
		getDetailedAreaAttributeOverrides().clear();
	}

	public String getExtendedDetailAreaType()
	{
		return getString(Props.ExtendedDetailAreaType);
	}

	public void setExtendedDetailAreaType(String extendedDetailAreaType)
	{
		putProperty(Props.ExtendedDetailAreaType, extendedDetailAreaType);
	}

	public String getExtendedDetailAreaUserDefinedPanel()
	{
		return getString(Props.ExtendedDetailAreaUserDefinedPanel);
	}

	public String getExtendedDetailAreaUserDefinedAUIMLFile()
	{
		return getString(Props.ExtendedDetailAreaUserDefinedAUIMLFile);
	}

	/**
	 * The parameter order matches setDetailAreaUserDefinedPanel: file first, then panel.
	 */
	public void setExtendedDetailAreaUserDefinedPanel(String auimlFile, String extendedDetailAreaUserDefinedPanel)
	{
		putProperty(Props.ExtendedDetailAreaUserDefinedPanel, extendedDetailAreaUserDefinedPanel);
		putProperty(Props.ExtendedDetailAreaUserDefinedAUIMLFile, auimlFile);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<AttributeOverride> getExtendedDetailedAreaAttributeOverrides()
	{
		return (ArrayList<AttributeOverride>)getProperty(Props.ExtendedDetailAreaAttributeOverrides);
	}

	public void addExtendedDetailedAreaAttributeOverride(String controlName, int attributeID, String value)
	{
		getExtendedDetailedAreaAttributeOverrides().add( new AttributeOverride(controlName, attributeID, value) );
	}

	public void removeExtendedDetailedAreaAttributeOverrides()
	{
		getExtendedDetailedAreaAttributeOverrides().clear();
	}

	public void setHelpID(String helpID)
	{
		putProperty(Props.HelpIdentifier, helpID);
	}

	/**
	 * Returns null until setHelpID is called, because the constructor sets no default. A null
	 * passed to setHelpID is stored as "".
	 */
	public String getHelpID()
	{
		return (String)getProperty(Props.HelpIdentifier);
	}

	/**
	 * Returns true when the lists differ. A null list on either side, both null included, counts
	 * as changed, and lists of different lengths count as changed without their buttons being
	 * compared. Equal-length lists are compared slot by slot on enabled, shown, name and title,
	 * stopping at the first difference. Example: lengths 2 and 3 give true at once. With
	 * bUpdateThis, a change replaces this list with a clone of the other, so user objects are
	 * shared but button fields are not.
	 */
	public boolean compareUserDefinedButtonList(ProgressOptions compareProgressOptions, boolean bUpdateThis)
	{
		boolean bChanged = true;

		ButtonInformation[] thisButtonList = getUserDefinedButtonList();
		ButtonInformation[] compareButtonList = compareProgressOptions.getUserDefinedButtonList();
		if (		(thisButtonList == null && compareButtonList == null) ||
					(thisButtonList == null && compareButtonList != null) ||
					(thisButtonList != null && compareButtonList == null) )
		{
			bChanged = true;
		}
		else
		{
			int thisButtonListLength = thisButtonList.length;
			if (thisButtonListLength == compareButtonList.length)
			{
				// Actual comparison here.
				bChanged = false;
				for (int i = 0; i < thisButtonListLength && !bChanged; i++)
				{
					// bUpdate is false, so no button is edited here; any update replaces the whole
					// list below.
					bChanged = compareButtons(thisButtonList[i], compareButtonList[i], false);
				}
			}
		}

		if (bChanged && bUpdateThis)
		{
			// Replace this list with a copy of the other list.
			this.m_userDefinedButtonList = cloneButtonList(compareProgressOptions.m_userDefinedButtonList);
		}
		return bChanged;
	}

	/**
	 * Returns true when the buttons differ or either one is null, and both null also counts as
	 * changed. User objects are not compared. With bUpdate, a differing thisButton is edited in
	 * place and receives every field of compareButton, user object included.
	 */
	public static boolean compareButtons(ButtonInformation thisButton, ButtonInformation compareButton, boolean bUpdate)
	{
		boolean bChanged = true;
		if (!( (thisButton == null && compareButton == null) || (thisButton == null && compareButton != null) || (thisButton != null && compareButton == null) ))
		{
			if (		(thisButton.isEnabled() != compareButton.isEnabled()) ||
						(thisButton.isShown() != compareButton.isShown()) ||
						(!thisButton.getName().equals(compareButton.getName())) ||
						(!thisButton.getTitle().equals(compareButton.getTitle())) )
			{
				if (bUpdate)
				{
					thisButton.setEnabled(compareButton.isEnabled());
					thisButton.setShown(compareButton.isShown());

					thisButton.setName(compareButton.getName());
					thisButton.setTitle(compareButton.getTitle());
					thisButton.setUserObject(compareButton.getUserObject());
				}
				bChanged = true;
			}
			else
			{
				bChanged = false;
			}
		}
		return bChanged;
	}

	/**
	 * The typed getters cast and unbox whatever the key holds. After compareAndUpdateProperty
	 * removes a key, getBoolean, getInteger and getDouble throw NullPointerException when they
	 * unbox the missing value.
	 */
	private String getString(String key)
	{
		return (String)m_hash.get(key);
	}

	private boolean getBoolean(String key)
	{
		return (Boolean)m_hash.get(key);
	}

	private int getInteger(String key)
	{
		return (Integer)m_hash.get(key);
	}

	private double getDouble(String key)
	{
		return (Double)m_hash.get(key);
	}

	private Object getProperty(String key)
	{
		return m_hash.get(key);
	}

	/**
	 * Java chooses this overload when the argument's static type is Object, as in
	 * compareAndUpdateProperty. It stores the reference itself, so a copied override list is
	 * shared with the source instance.
	 */
	private void putProperty(String key, Object object)
	{
		m_hash.put(key, object);
	}

	/**
	 * The primitive overloads box the value, so int, double and boolean setters store Integer,
	 * Double and Boolean, matching the key suffixes the getters cast to.
	 */
	private void putProperty(String key, int i)
	{
		m_hash.put(key, new Integer(i));
	}

	private void putProperty(String key, double d)
	{
		m_hash.put(key, new Double(d));
	}

	private void putProperty(String key, boolean b)
	{
		m_hash.put(key, new Boolean(b));
	}

	/**
	 * Mapping null to "" keeps a null value out of the Hashtable and means getString never returns
	 * null for a key that has a default.
	 */
	private void putProperty(String key, String string)
	{
		if (string == null)
		{
			string = "";
		}
		m_hash.put(key, new String(string));
	}

	/**
	 * Returns true when the two values are equal, the opposite of the changed flag it tracks, and
	 * false when compareProgressOptions is null. The comparison calls equals on this side's value,
	 * so this side needs a value for the key. On a difference with bUpdate, the other value is
	 * copied in by reference, or the key is removed when the other instance has none. Example:
	 * titles A and B with bUpdate return false and leave this title as B.
	 */
	public boolean compareAndUpdateProperty(String key, ProgressOptions compareProgressOptions, boolean bUpdate)
	{
		boolean bChanged = true;
		if (compareProgressOptions != null)
		{
			// compare the properties
			Object thisObject = this.getProperty(key);
			Object compareObject = compareProgressOptions.getProperty(key);
			if (thisObject.equals(compareObject) == true)
			{
				bChanged = false;
			}
		}

		if (bChanged && bUpdate && compareProgressOptions != null)
		{
			Object compareObject = compareProgressOptions.getProperty(key);
			if (compareObject != null)
			{
				this.putProperty(key, compareObject);
			}
			else
			{
				m_hash.remove(key);
			}
		}
		return !bChanged;
	}

	/**
	 * Checks the key name against a fixed pair; the setters for these keys still change them.
	 */
	public static boolean isReadOnlyProperty(String key)
	{
		boolean bIsReadOnlyProperty = false;
		if (		( key.equals(ProgressOptions.Props.CloseButtonEnabledWhileOperationRunning) ) ||
					( key.equals(ProgressOptions.Props.PassiveOperation) ) )
		{
			bIsReadOnlyProperty = true;
		}
		return bIsReadOnlyProperty;
	}
}
