package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.JournalReceiver;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.JournalEntrySPCaller;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;

/**
 * Shows the data of one journal entry, switchable between translated and untranslated form. Each
 * form is fetched at most once per dialog and then cached.
 */
public class JournalEntryDataViewer extends AuimlDataBean implements TaskSelectionListener {

	private static final String DIALOG_NAME = "JournalEntryData"; //$NON-NLS2$

	/* element names */
	private static final String ENTRY_DATA = "ENTRY_DATA"; //$NON-NLS2$
	private static final String FORMAT_OPTION = "FORMAT_GRP"; //$NON-NLS2$
	private static final String TRANSLATE_DATA = "TRANSLATED_OPTION"; //$NON-NLS2$
	private static final String HELP_BTN = "HELP_BTN"; //$NON-NLS2$

	/* used for element values */
	private String		m_sEntryData = null;
	private String[] 	m_sTranslationOptionSelection = null; 

	/* used for internal work */
	private String		m_sTranslatedEntryData    = null;
	private String		m_sNonTranslatedEntryData = null;

	private JournalViewer			m_journalViewer = null;
	private Journal					m_journal = null;
	private JournalReceiver			m_journalReceiver = null;
	/**
	 * -1 until the constructor assigns the entry chosen by the caller.
	 */
	private long					m_entrySequenceNumber = -1;

	private JournalEntrySPCaller 	m_spCallerForTranslated = null;
	private JournalEntrySPCaller 	m_spCallerForNonTranslated = null;

	/**
	 * Creates a new JournalEntryDataViewer
	 * @param dbObject the journal being viewed
	 * @param journalReceiver the currently selected receiver
	 * @param entrySequenceNumber the selected entry
	 * @param env DBEnvironment
	 * @param journalViewer the journal viewer
	 */
	public JournalEntryDataViewer(Journal dbObject, JournalReceiver journalReceiver, long entrySequenceNumber, DBEnvironment env, JournalViewer journalViewer )
	{
		m_journal = dbObject;
		m_journalReceiver = journalReceiver;
		m_entrySequenceNumber = entrySequenceNumber;
		m_journalViewer = journalViewer;
		m_env = env;
	}

	/**
	 * Show the dialog
	 */
	public void show()
	{
		try
		{
			m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI2", null, DIALOG_NAME, //$NON-NLS-1$
					new DataBean[] { this }, null, null, getClass().getClassLoader());

			m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_JOURNAL_ENTRY_DATA_VIEWER"), //$NON-NLS-1$
					m_journal.getQualifiedDisplayName(m_env), m_entrySequenceNumber ));
			m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath("JOURNAL", m_journal)); //$NON-NLS-1$ //$NON-NLS2$

			m_utm.setNotifySelection(FORMAT_OPTION, true);
			m_utm.addTaskSelectionListener(this, FORMAT_OPTION);
			// The format choice is only shown on V6R1M0 or later; older systems always see
			// translated data.
			m_utm.setShown(FORMAT_OPTION, m_env.atVRMOrHigher(V6R1M0));
			
			m_utm.setShown(HELP_BTN, false);
			load();
			m_utm.invoke();
		}
		catch (Exception e)
		{
			// Errors are shown in the owning journal viewer's task manager, so that viewer must
			// still be open.
			AuimlTaskMessage message = new AuimlTaskMessage(e, m_env, m_journalViewer.getUTM());
			message.display();
		}

	}

	/**
	 * Reloads the entry data when the format option changes
	 */
	public void selectionChanged(TaskSelectionEvent e) {
		if (e.getElementName().equals(FORMAT_OPTION))
		{
			// Quickly store the selection so that we don't loose itemized selections in a values array
			m_utm.storeElement(FORMAT_OPTION);
			
			// Wipe out the display and re-load
			m_utm.setEnabled(ENTRY_DATA, false);
			// Assumes at least one selection is present; the array that load sets is empty, so
			// this relies on the stored choice being non-empty.
			retrieveEntryData( m_sTranslationOptionSelection[0].equals( TRANSLATE_DATA ) );
			m_utm.refreshElement(ENTRY_DATA);
			m_utm.setEnabled(ENTRY_DATA, true);
		}
	}

	/*===================================================================================*/
	/*										SETTERS                                      */
	/*===================================================================================*/
	/**
	 * Set the value of the entry data element
	 * @param data the data
	 * @throws IllegalUserDataException
	 */
	public void setEntryData(String data) throws IllegalUserDataException
	{
		m_sEntryData = data;
	}

	/**
	 * Set the value of the data translation option
	 * @param translationOptionSelection the selected option
	 * @throws IllegalUserDataException
	 */
	public void setTranslationOptionSelection(String[] translationOptionSelection)
			throws IllegalUserDataException
	{
		m_sTranslationOptionSelection = translationOptionSelection;
	}

	/*===================================================================================*/
	/*										GETTERS                                      */
	/*===================================================================================*/
	/**
	 * Get the entry data
	 * @return the entry data
	 */
	public String getEntryData()
	{
		return m_sEntryData;
	}

	/**
	 * Get the translation option
	 * @return the translation option
	 */
	public String[] getTranslationOptionSelection()
	{
		return m_sTranslationOptionSelection;
	}
	/*===================================================================================*/
	/*										UTILITY                                      */
	/*===================================================================================*/
	/* (non-Javadoc)
	 * @see com.ibm.iaccess.plugins.db.utils.AuimlDataBean#load()
	 */
	public void load() 
	{
		//
		// Initialize the working values
		//
		m_sEntryData = ""; //$NON-NLS2$
		// Starts with no selection and translated data, matching the default display.
		m_sTranslationOptionSelection  = new String[0];
		retrieveEntryData( true );
	}

	/**
	 * Retrieve the entry data using the proper api
	 * @param translate true, if the translated data is desired
	 */
	private void retrieveEntryData( boolean translate )
	{
		if ( translate ) {
			// A null cache means not yet fetched; an empty string from a failed fetch is cached
			// and never retried.
			if ( m_sTranslatedEntryData == null ) {
				m_sTranslatedEntryData = getEntryData(getSPCallerForTranslated());
			}
			m_sEntryData = m_sTranslatedEntryData;
		} else {
			if ( m_sNonTranslatedEntryData == null ) { 
				m_sNonTranslatedEntryData = getEntryData(getSPCallerForNonTranslated());
			}
			m_sEntryData = m_sNonTranslatedEntryData;
		}
	}

	/**
	 * Get the entry data using the specified caller
	 * @param spCaller the caller used to retrieve the data
	 * @return the entry data
	 */
	@SuppressWarnings("nls")
	private String getEntryData(JournalEntrySPCaller spCaller) {
		// Stays empty when the call fails, so the dialog shows blank data instead of an error.
		String entryData = "";
		try
		{
			entryData = spCaller.getJournalEntryData();
		}
		catch (Exception e)
		{
			Utils.logException("Failed to retrieve entry data", e);
			// swallow and leave blank
		}
		return entryData;
	}

	/**
	 * Get the JournalEntrySPCaller for retrieving the translated data
	 * @return the caller
	 */
	private JournalEntrySPCaller getSPCallerForTranslated() {
		if ( m_spCallerForTranslated == null ) {
			m_spCallerForTranslated = createSPCaller( true );
		}
		return m_spCallerForTranslated;
	}

	/**
	 * Get the JournalEntrySPCaller for retrieving the non-translated data
	 * @return the caller
	 */
	private JournalEntrySPCaller getSPCallerForNonTranslated() {
		if ( m_spCallerForNonTranslated == null ) {
			m_spCallerForNonTranslated = createSPCaller( false );
		}
		return m_spCallerForNonTranslated;
	}

	/**
	 * Create the JournalEntrySPCaller
	 * @param translate true, if the translated data option is desired
	 * @return the caller
	 */
	private JournalEntrySPCaller createSPCaller( boolean translate ) {
		JournalEntrySPCaller caller = new JournalEntrySPCaller( m_journal, translate, m_env, m_journalViewer.getSwingContainer() );
		caller.setStartingReceiver(m_journalReceiver);
		caller.setStartingSequenceFilter(m_entrySequenceNumber);
		// Asks for the full entry data instead of a truncated preview.
		caller.setLimitEntryData(false);  // get all data
		return caller;
	}

}
