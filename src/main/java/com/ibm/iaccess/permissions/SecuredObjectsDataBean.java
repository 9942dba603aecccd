/*
 * Fills the three tables of the Secured Objects panel from one call to the QSYLATLO API, described
 * by the program call document Permqsylatlo. load calls the API for the authorization list that
 * the PermissionsObject names. It then routes each returned path to the libraries, folders or
 * directories list by its prefix. All three tables share one column structure. The panel is
 * read-only, so save and verifyChanges do nothing.
 */
package com.ibm.iaccess.permissions;

import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The data bean of the Secured Objects panel (SecuredObjects): the objects an authorization list
 * secures (QSYLATLO), in its tables of objects in libraries, in folders (/QDLS) and in directories,
 * each with its path and type.
 */
public class SecuredObjectsDataBean implements DataBean
{
	private final PermissionsObject m_permissionsObject;
	/**
	 * Empty until load runs, so the panel can ask for the structure before any data exists.
	 */
	private ColumnDescriptor[] m_columns = new ColumnDescriptor[0];
	private final List<ItemDescriptor[]> m_libraries = new ArrayList<ItemDescriptor[]>();
	private final List<ItemDescriptor[]> m_folders = new ArrayList<ItemDescriptor[]>();
	private final List<ItemDescriptor[]> m_directories = new ArrayList<ItemDescriptor[]>();

	public SecuredObjectsDataBean(PermissionsObject permissionsObject)
	{
		m_permissionsObject = permissionsObject;
	}

	/** Lists the objects the authorization list (the permissions object) secures. */
	public void load()
	{
		// The three tables share this single column array, built from the libraries texts.
		m_columns = new ColumnDescriptor[] {
				new ColumnDescriptor("Path", m_permissionsObject.getMRI("SecuredObjects.PathColumnLibraries.TEXT")),
				new ColumnDescriptor("Type", m_permissionsObject.getMRI("SecuredObjects.TypeColumnLibraries.TEXT")) };
		// The lists are cleared so that a second load replaces the rows instead of adding to them.
		m_libraries.clear();
		m_folders.clear();
		m_directories.clear();
		try
		{
			String name = m_permissionsObject.getObjectName_Short();
			ProgramCallDocument pcd = new ProgramCallDocument(m_permissionsObject.getAS400Connection(), "com.ibm.iaccess.permissions.Permqsylatlo");
			// The list name is the short name without its type extension, so PAYAUTL.AUTL becomes
			// PAYAUTL.
			pcd.setValue("qsylatlo.autl", name.substring(0, name.lastIndexOf('.')));
			// A failed call becomes an exception that carries the host's messages. The catch below
			// reports it, and the tables keep whatever rows were added before the failure.
			if (!pcd.callProgram("qsylatlo"))
				throw new AS400ProgramCallException(m_permissionsObject.getMRI("message_cmdheading"), pcd.getMessageList("qsylatlo"), "qsylatlo");
			int count = ((Integer) pcd.getValue("qsylatlo.listInfo.rcdsReturned")).intValue();
			for (int i = 0; i < count; i++)
			{
				// Indexed reads take row i of the receiver's repeated entries; rcdsReturned bounds
				// the loop.
				String path = (String) pcd.getValue("qsylatlo.receiver.path", new int[] { i });
				// Upper-casing makes the prefix test ignore case. Paths in /QSYS.LIB go to
				// libraries, paths in /QDLS go to folders, and all others go to directories.
				String upper = path.toUpperCase(java.util.Locale.US);
				(upper.startsWith("/QSYS.LIB/") ? m_libraries : upper.startsWith("/QDLS/") ? m_folders : m_directories).add(new ItemDescriptor[] {
						new ItemDescriptor("path" + i, path), new ItemDescriptor("type" + i, (String) pcd.getValue("qsylatlo.receiver.type", new int[] { i })) });
			}
		}
		catch (Exception e)
		{
			// Errors go to the user as a message and are not rethrown, so load always returns
			// normally.
			CommonFunctions.showMessage(m_permissionsObject.getMRI("IDS_ERROR_SecuredObjectDataIncorrect") + "\n" + e.getMessage(),
					m_permissionsObject.getMRI("IDS_PERMISSIONS"), null, 0);
		}
	}

	public void save()
	{
	}

	public void verifyChanges() throws IllegalUserDataException
	{
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	// ************************** panel values **************************

	public ColumnDescriptor[] getObjectsInLibrariesRowStructure()		{ return m_columns; }
	public int getObjectsInLibrariesRowCount()							{ return m_libraries.size(); }
	public ItemDescriptor[] getObjectsInLibrariesRowAt(int row)			{ return m_libraries.get(row); }
	public ColumnDescriptor[] getObjectsInFoldersRowStructure()			{ return m_columns; }
	public int getObjectsInFoldersRowCount()							{ return m_folders.size(); }
	public ItemDescriptor[] getObjectsInFoldersRowAt(int row)			{ return m_folders.get(row); }
	public ColumnDescriptor[] getObjectsInDirectoriesRowStructure()		{ return m_columns; }
	public int getObjectsInDirectoriesRowCount()						{ return m_directories.size(); }
	public ItemDescriptor[] getObjectsInDirectoriesRowAt(int row)		{ return m_directories.get(row); }
}
