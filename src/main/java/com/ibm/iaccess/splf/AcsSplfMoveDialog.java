/*
 * Builds the dialog for choosing a target output queue, made of an editable combo box and an
 * OK/cancel button pane. A loader thread reads rows from frame.getOutputQueueList and wraps each
 * one in an AcsSplfListItem. It hands the names to the event thread in growing batches, then
 * preselects lastSelectedOutQ if the list holds it. OK stores the trimmed combo text, sets
 * m_wasOKPressed and hides the dialog. The caller then reads wasOkPressed and getSelectedOutq.
 */
package com.ibm.iaccess.splf;

import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class AcsSplfMoveDialog extends AcsJDialog {
    private static String getMriString(String key)
    {
        return ___2(key);
    }


	private static final long serialVersionUID = 1L;
	
	private AcsJComboBox m_outputQCombo;
	private AcsButtonPane m_buttonPane;
	/**
	 * Set by OkAction and read through wasOkPressed; volatile so other threads see the write.
	 */
	public volatile boolean m_wasOKPressed = false;
	/**
	 * Null until OK is pressed.
	 */
	private String m_selectedOutq = null;
	
    private class OkAction implements Runnable
    {

		@Override
		public void run() {
			// Reads the editor text, so a typed name that is not in the list is accepted too;
			// surrounding spaces are trimmed.
			m_selectedOutq = m_outputQCombo.getText().trim();
			m_wasOKPressed = true;
            setVisible(false);      
		}
    }
	
	public boolean wasOkPressed() {
		return m_wasOKPressed;
	}
	
	public AcsSplfMoveDialog(final AcsOutputQueueFrame frame, String title, String lastSelectedOutQ) {

		super(frame);
		
		GridLayout thisLayout = new GridLayout(1, 1);
		thisLayout.setColumns(1);
		getContentPane().setLayout(thisLayout);
		
		JPanel mainPanel = new JPanel();
		GridBagLayout mainPanelLayout = new GridBagLayout();
		mainPanelLayout.columnWidths = new int[] { 7 };
		mainPanelLayout.rowHeights = new int[] { 7, 7, 7 };
		mainPanelLayout.columnWeights = new double[] { 0.1 };
		mainPanelLayout.rowWeights = new double[] { 0.1, 0.1, 0.0 };
		this.getContentPane().add(mainPanel);
		mainPanel.setLayout(mainPanelLayout);
			
		JPanel outqPanel = new JPanel();
		GridBagLayout outqPanelLayout = new GridBagLayout();
		mainPanel.add(outqPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
		            GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));		
		outqPanel.setBorder(AcsGuiUtils.getPaddedTitledBorder(getMriString(AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ)));
		outqPanelLayout.rowWeights = new double[] { 0.1, 0.1, 0.1};
		outqPanelLayout.rowHeights = new int[] { 7, 7, 7};
		outqPanelLayout.columnWeights = new double[] { 0.0, 1.0, 0.0, 0.0 };
		outqPanelLayout.columnWidths = new int[] { 100, 89, 5, 7};
		outqPanel.setLayout(outqPanelLayout);
		
		m_outputQCombo = new AcsJComboBox();
		m_outputQCombo.getAccessibleContext().setAccessibleName(getMriString(AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ));
        m_outputQCombo.setEditable(true);
        outqPanel.add(m_outputQCombo, new GridBagConstraints(0, 0, 0, 0, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        
		Runnable loadComboBoxForRefresh = new Runnable()
		{
			@Override
			public void run()
			{
				// The wait cursor is set here and restored by the last task queued to the event
				// thread, after every batch has been added.
				m_outputQCombo.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				boolean lastSelectedFound = false;
				String[][] outputQueueData = frame.getOutputQueueList();

				// When the frame returns null no items are added, but the cursor is still reset
				// below.
				if (outputQueueData != null) {
					int maxSize = 1;
					LinkedList<AcsSplfListItem> list = new LinkedList<AcsSplfListItem>();

					for (String[] item : outputQueueData) {
						AcsSplfListItem listItem = new AcsSplfListItem(item);
						
						// The match ignores case, and a null lastSelectedOutQ never matches.
						if (listItem.getItem().equalsIgnoreCase(lastSelectedOutQ))
							lastSelectedFound = true;
						
						// Add item to growing list of items for batch adding to the combo box
						list.add(listItem);
						
						// Batches double from 1 up to 256 and then stay at 256, so the first names
						// appear quickly while later ones arrive in fewer event-thread tasks. For
						// 600 queues the batches are 1, 2, 4, 8, 16, 32, 64, 128 and 256, which
						// makes 511, and the remaining 89 are added after the loop.
						if (list.size() == maxSize) {
							addToComboBox(list);
							list.clear();
							// If maxSize isn't already the max then we will double it next time
							if (maxSize != 256)
								maxSize = maxSize * 2;
						}
					}

					// Add any remaining items that weren't part of a full batch
					if (!list.isEmpty())
						addToComboBox(list);
				}
				// Copied to a final local because lastSelectedFound is reassigned, and the
				// event-thread task can only capture effectively final values.
				final boolean selectLast = lastSelectedFound;
				// This task is queued after every batch task, and invokeLater runs tasks in order,
				// so the selection is made once all names are in the combo box.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (selectLast) {
							m_outputQCombo.setSelectedItem(lastSelectedOutQ);
						}
						m_outputQCombo.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				});
			}
			
			private void addToComboBox(LinkedList<AcsSplfListItem> listItems) {
				// The batch is copied because the caller clears its list right after this call,
				// before the queued task runs.
				final LinkedList<AcsSplfListItem> batch = new LinkedList<AcsSplfListItem>(listItems);
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						for(AcsSplfListItem x : batch){
							m_outputQCombo.addItem(x.getItem());
						}
					}
				});
			}
		};
		// The loader runs off the event thread and passes combo box updates to the event thread. The dialog can
		// be shown while items are still arriving.
		Thread dataThread = new Thread(loadComboBoxForRefresh);
		dataThread.start();
        
        m_buttonPane = new AcsButtonPane(true, true, false,
                AcsCommon.getHelpURI("/Splf-Filter.html")); //$NON-NLS-1$
        mainPanel.add(m_buttonPane, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        m_buttonPane.setBorder(new EmptyBorder(0,10,10,10));
       
        setTitle(getMriString(AcsMriKeys_splf.MOVE_DIALOG_TITLE));
        m_buttonPane.setOkApplyAction(new OkAction());
                
        pack();
        
        setMinimumSize(new Dimension(300, 160));
	}

	public String getSelectedOutq() {
		return m_selectedOutq;
	}
}
