package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 A class inheriting AbstractAction used by DataxferDbWizardPCFileContentPanel
 to handle (Add, Remove, delete) file details for a Pc file on the AS400
 @see DataxferDbWizardFieldDetailsConfig
 */
@Copyright("Licensed Materials - Property of Sample Company\n" +
           "5733-XJ1\n" +
           "(C) Copyright Sample Company 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
           "by GSA ADP Schedule Contract with Sample Company.\n")
public class DataxferDbWizardFileDetailsAction extends AbstractAction implements AcsConstants
{
	private static final long serialVersionUID = 1L;
	private final DataxferUploadAttrs 										m_attrs;
	private final AcsTable<DataxferDbWizardPCFileContentPanel.DataxferTableRow>			 	contentTable;
	private final DataxferDbFileWizardDialog 					wizard;
	private final String                                                                    titleText;
	
	/**
	 Constructor 
	 @param wizard       The wizard
	 @param titleText    An string used in the windows titlebar
	 @param m_attrs       The attributes for the Dataxfer connection (used for client information)
	 @param contentTable The table containing the file details
	 */
	public DataxferDbWizardFileDetailsAction(DataxferDbFileWizardDialog wizard,
			String titleText,
			DataxferUploadAttrs m_attrs,
			AcsTable<DataxferDbWizardPCFileContentPanel.DataxferTableRow> contentTable)
	{
		this.wizard = wizard;
		this.titleText 		= titleText;
		this.m_attrs		 	= m_attrs;
		this.contentTable	= contentTable;
	}
	
	/**
	 Handle user actions for (add, remove, delete file details on the AS400
	 FIELD_DETAILS_COMMAND - user views or changes the selected field, or adds the first field to an empty table.
	 FIELD_INSERT_BEFORE_COMMAND - user is inserting new field details before the selected field
	 FIELD_INSERT_AFTER_COMMAND - user is inserting new field details after the selected field
	 FIELD_REMOVE_COMMAND - user is removing the selected field 
	 */
	@Override
	public void actionPerformed(ActionEvent evt)
	{
		// The selection is read once here; the insert and details branches may replace it when
		// nothing is selected.
		int selectedRow = contentTable.getSelectedRow();
		/*
		 * Display the selected field details and allow changes to be made to field.
		 */
		if (evt.getActionCommand().equals("FIELD_DETAILS_COMMAND"))
		{
			DataxferDbWizardFieldDetailsConfig fieldDetailsConfig = null;												
							
			if(contentTable.getRowCount() > 0)
			{
				if(selectedRow < 0)
				{
					// With rows present but none selected, the first row is selected so the
					// details dialog always has a row to show.
					contentTable.setRowSelectionInterval(0, 0);
					selectedRow = contentTable.getSelectedRow();
				}
				// The returned config comes from the shared scan options list when the field name
				// is found there, otherwise it is rebuilt from the table cells.
				fieldDetailsConfig = getFieldDetailsForRow(selectedRow);
				DataxferDbWizardFileDetailsDialog fileDetailsDialog = new DataxferDbWizardFileDetailsDialog(wizard, titleText, m_attrs, fieldDetailsConfig);
				fileDetailsDialog.setVisible(true);
				// The table row is refreshed only when the dialog was not cancelled; the repaint
				// below runs either way.
				if(!fileDetailsDialog.detailsDialogCancelled())
				{
					updateTableRowFromFieldConfig();
				}
				contentTable.repaint();
			}
			else
			{
				// On an empty table a fresh config gets index 0, so the new row becomes the first
				// row.
				fieldDetailsConfig = new DataxferDbWizardFieldDetailsConfig();
				fieldDetailsConfig.setFieldIndex(0);
				DataxferDbWizardFileDetailsDialog fileDetailsDialog = new DataxferDbWizardFileDetailsDialog(wizard, titleText, m_attrs, fieldDetailsConfig);
				fileDetailsDialog.setVisible(true);
				if(!fileDetailsDialog.detailsDialogCancelled())
				{
					addTableRow(fieldDetailsConfig);
				}
			}
		}
		/*
		 * Insert a new field before the selected field.
		 */
		else if (evt.getActionCommand().equals("FIELD_INSERT_BEFORE_COMMAND"))
		{
			DataxferDbWizardFieldDetailsConfig fieldDetailsConfig = new DataxferDbWizardFieldDetailsConfig();
			// With no selection the first row, if any, is selected before its index is used, so the new
			// field goes to index 0.
			if(selectedRow < 0)
			{
				if(contentTable.getRowCount() > 0)
					contentTable.setRowSelectionInterval(0, 0);
				selectedRow = 0;
			}
			// Inserting before keeps the selected index: the new row takes that position and
			// pushes the selected row down by one.
			fieldDetailsConfig.setFieldIndex(selectedRow);
			
			DataxferDbWizardFileDetailsDialog fileDetailsDialog = new DataxferDbWizardFileDetailsDialog(wizard, titleText, m_attrs, fieldDetailsConfig);
			fileDetailsDialog.setVisible(true);
			if(!fileDetailsDialog.detailsDialogCancelled())
			{
				addTableRow(fieldDetailsConfig);
			}
		}
		/*
		 * Insert a new field after the selected field.
		 */
		else if (evt.getActionCommand().equals("FIELD_INSERT_AFTER_COMMAND"))
		{
			DataxferDbWizardFieldDetailsConfig fieldDetailsConfig = new DataxferDbWizardFieldDetailsConfig();
			if(selectedRow < 0)
			{
				// With no selection the last row, if any, is used, so the new field lands at the
				// end of the table.
				if(contentTable.getRowCount() > 0)
					contentTable.setRowSelectionInterval(contentTable.getRowCount() - 1, contentTable.getRowCount() - 1);
				selectedRow = contentTable.getRowCount() - 1;
			}
			// The index is one past the selection, so selection 2 places the new field at index 3.
			fieldDetailsConfig.setFieldIndex(selectedRow+1);
			
			DataxferDbWizardFileDetailsDialog fileDetailsDialog = new DataxferDbWizardFileDetailsDialog(wizard, titleText, m_attrs, fieldDetailsConfig);
			fileDetailsDialog.setVisible(true);
			if(!fileDetailsDialog.detailsDialogCancelled())
			{
				addTableRow(fieldDetailsConfig);
			}
		}
		
		
		else if(evt.getActionCommand().equals("FIELD_REMOVE_COMMAND"))
		{
			if(selectedRow >= 0) 
			{
				// The field is dropped from the shared scan options list before its table row, so
				// both stay in step.
				DataxferDbWizardFieldDetailsConfig fieldDetailsConfig = getFieldDetailsForRow(selectedRow);
				DataxferUploadAttrs.ScanOptions.INSTANCE.removeFieldFromList(fieldDetailsConfig);
				int currentRow = contentTable.getSelectedRow();
				contentTable.remove(currentRow);
			}
		}
		
		// Every command ends by returning focus to the wizard's Next button, even when nothing
		// changed.
		wizard.giveNextButtonFocus();
	}
	/**
	 Get information for the selected field. This method is used when user 
	 selects a new field or is modifying the properties of a field.
	 */
	private DataxferDbWizardFieldDetailsConfig getFieldDetailsForRow(int selectedRow)
	{
		// Column 0 holds the field name, which is the key for the shared field list.
		String fieldName = (String)contentTable.getValueAt(selectedRow, 0);
		DataxferDbWizardFieldDetailsConfig fieldDetailsConfig = DataxferUploadAttrs.ScanOptions.INSTANCE.getFieldFromList(fieldName);
		if(fieldDetailsConfig == null)
		{
			String description = (String)contentTable.getValueAt(selectedRow, 4);
			// A missing description becomes an empty string so the config never holds null for it.
			if(description == null) description = "";
			String fieldTypeStr = (String)contentTable.getValueAt(selectedRow, 1);
			// The length cell is read here and parsed only for types that use a length.
			String fieldLengthStr = (String)contentTable.getValueAt(selectedRow, 2);
			
			// An unrecognized type string falls back to Char.
			DataxferConst.DttScanFileFieldTypes fieldType = DataxferConst.DttScanFileFieldTypes.parse(fieldTypeStr,DataxferConst.DttScanFileFieldTypes.Char);
			
			fieldDetailsConfig = new DataxferDbWizardFieldDetailsConfig(fieldName,fieldType);
			fieldDetailsConfig.setFieldDescription(description);
			
			// Length and scale are set only for types that use them; the scale column is parsed
			// only in that case.
			if(fieldDetailsConfig.fieldUsesLength())
							fieldDetailsConfig.setFieldLength(Integer.parseInt(fieldLengthStr));
			if(fieldDetailsConfig.fieldUsesScale())
						 fieldDetailsConfig.setFieldScale(Integer.parseInt((String)contentTable.getValueAt(selectedRow, 3)));

			// The rebuilt config keeps the row index so it can be placed back at the same
			// position.
			fieldDetailsConfig.setFieldIndex(selectedRow);
		}
		return fieldDetailsConfig;
	}
	
	private void updateTableRowFromFieldConfig()
	{
		// The row object is fetched before the field list lookup; both rely on the current
		// selection.
		DataxferDbWizardPCFileContentPanel.DataxferTableRow currentRowObject = contentTable.getSelectedItem();
	
		int selectedRow = contentTable.getSelectedRow();
		DataxferDbWizardFieldDetailsConfig fieldDetailsConfig = null;
		if (selectedRow >= 0)
		{
			// This reads the shared field list by table row index, so the list order must match
			// the table order.
			fieldDetailsConfig = DataxferUploadAttrs.ScanOptions.INSTANCE.getFieldList().get(selectedRow);
			String fieldLength = "";
			String fieldScale  = "";
			// Length and scale stay empty strings for types that do not use them, matching how
			// addTableRow fills the cells.
			if(fieldDetailsConfig.fieldUsesLength())
			{
				fieldLength = "" + fieldDetailsConfig.getFieldLength();
			}
			if(fieldDetailsConfig.fieldUsesScale())
			{
				fieldScale = "" + fieldDetailsConfig.getFieldScale();
			}
			currentRowObject.updateItemForColumn(0, fieldDetailsConfig.getFieldName());
			currentRowObject.updateItemForColumn(1, fieldDetailsConfig.getFieldTypeString());
			currentRowObject.updateItemForColumn(2, fieldLength);
			currentRowObject.updateItemForColumn(3, fieldScale);
			currentRowObject.updateItemForColumn(4, fieldDetailsConfig.getFieldDescription());
			
		}
	}
	
	private void addTableRow(DataxferDbWizardFieldDetailsConfig fieldDetailsConfig)
	{
		// Cells are appended in column order: name, type, length, scale, description.
		DataxferDbWizardPCFileContentPanel.DataxferTableRow newRow = new DataxferDbWizardPCFileContentPanel.DataxferTableRow(contentTable.getColumnCount());
		newRow.addToRow(fieldDetailsConfig.getFieldName());
		newRow.addToRow(fieldDetailsConfig.getFieldTypeString());
		if(fieldDetailsConfig.fieldUsesLength())
			newRow.addToRow("" + fieldDetailsConfig.getFieldLength());
		else
			newRow.addToRow("");
		
		if(fieldDetailsConfig.fieldUsesScale())
			newRow.addToRow("" + fieldDetailsConfig.getFieldScale());
		else
			newRow.addToRow("");
		
		newRow.addToRow(fieldDetailsConfig.getFieldDescription());
		// The row is inserted at the config's field index, set by the calling branch.
		contentTable.add(fieldDetailsConfig.getFieldIndex(),newRow);
		// The first row added to an empty table is selected so later commands have a selection.
		if(contentTable.getRowCount() == 1)
		{
			contentTable.setRowSelectionInterval(0, 0);
		}
	}
	
	
}
