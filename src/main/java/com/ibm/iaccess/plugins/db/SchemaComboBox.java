/*
 * Drop-down of the user's schemas that can also accept typed names. initialize loads the list on a
 * daemon thread and installs it on the event thread. validateSelection turns the current
 * selection, whether a Schema item or typed text, into a retrieved Schema object. m_bMustExist
 * decides whether a schema that cannot be found or accessed is an error.
 */
package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;

import javax.swing.DefaultComboBoxModel;

public class SchemaComboBox extends AcsJComboBox implements Constants
{
	private static final long serialVersionUID = 1L;
	private final DBEnvironment m_env;
	private final boolean m_bMustExist;

	public SchemaComboBox(DBEnvironment env, boolean bEditable, boolean bMustExist)
	{
		// Starts empty until initialize installs the loaded list.
		super(new DefaultComboBoxModel(new Schema[0]));
		setEditable(bEditable);
		m_bMustExist = bMustExist;
		m_env = env;
	}

	public void initialize(final String initialSchema)
	{
		AcsDaemonThread thr = new AcsDaemonThread(new Runnable()
        {

            @Override
            public void run()
            {
                DbObjectList schemas = new DbObjectList();

                try
                {
                    // A failed fetch is only logged. The empty list then leaves the model
                    // untouched, and initialSchema is not applied.
                    schemas = new SchemaListManager(m_env).getUsersSchemaList();
                }
                catch (Exception ex)
                {
                    AcsLogUtil.logFine(ex);
                }

                if ((schemas != null) && (schemas.size() > 0))
                {
                    final DbObjectList finalList = schemas;
                    AcsGuiUtils.runOnEDT(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            setModel(new DefaultComboBoxModel<Schema>(finalList.toArray(new Schema[finalList.size()])));
                            if (AcsStringUtil.isNullOrEmptyString(initialSchema))
                            {
                                setSelectedItem(null);
                            }
                            else
                            {
                                // The name is passed as a plain String, not as a Schema item.
                                setSelectedItem(initialSchema);
                            }
                        }
                    });
                }
            }
        });
		thr.start();
	}

	public Schema validateSelection() throws AcsException
	{
		Object selectedObject = getSelectedItem();
		Schema newValue;
		if (selectedObject instanceof Schema)
		{
			newValue = (Schema) selectedObject;
			if (m_bMustExist)
			{
				try
				{
				    // When the schema must exist, a picked item is rechecked for *USE authority on
				    // its system name.
				    Utils.checkSchema(m_env, ((Schema) selectedObject).getSystemName(), "*USE");
				}
				catch (Exception ex)
				{
					throw new AcsException(ex);
				}
			}
		}
		else
		{
			// Any non-Schema selection is treated as text typed into the editable field.
			String schemaName = (String) selectedObject;
			if (AcsStringUtil.isNullOrEmptyString(schemaName))
			{
				throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
						AcsMriKeys_db.MSG_SCHEMA_MUST_BE_SPECIFIED));
			}

			String parsedName = Utils.upperCaseIfNotDelimited(schemaName.trim());
			SQLIdentifier sqlName = null;
			SystemIdentifier sysName = null;

            try
            {
                // The name is tried as a system name first, and as an SQL identifier only if that
                // fails. Exactly one of sysName and sqlName is therefore set.
                sysName = NameFactory.createSystemIdentifier(parsedName, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
            }
            catch (NameException ex)
            {
                // not a valid system name; try it as an SQL identifier below
            }

            if (sysName == null)
            {
                try
                {
                    sqlName = NameFactory.createSQLIdentifier(parsedName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
                }
                catch (NameException ex)
                {
                    throw ex.toAcsException();
                }
            }

			newValue = DbObjectFactory.createSchema(sqlName, sysName);
			try
			{
				newValue.retrieveData(m_env);
			}
			catch (Exception ex)
			{
				// When existence is not required, the failure is tolerated. A name typed as a
				// system name then gets an SQL name converted from it.
				if (m_bMustExist)
				{
					throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
							AcsMriKeys_db.MSG_OBJECT_DOES_NOT_EXIST, new String[] { parsedName }));
				}
				else
				{
					if (newValue.getSystemName() != null)
					{
						newValue.setName(NameFactory.convertToSQLIdentifier(newValue.getSystemName()));
					}
				}
			}

			final Schema finalObject = newValue;
			// The typed text is replaced by the Schema object on the event thread. A later call
			// therefore takes the Schema branch and skips parsing.
			AcsGuiUtils.runOnEDT(new Runnable()
			{
				@Override
				public void run()
				{
					setSelectedItem(finalObject);
				}
			});
		}
		return newValue;
	}
}
