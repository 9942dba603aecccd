package com.ibm.aui.swing;

import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.AbstractBorder;

/**
*
* Description: This is the abstract component factory. It is used by the SwingRenderer class
* 		to do most component creation.
*
*/
public abstract class SrAbstractComponentFactory
{
	boolean m_showDebug = false;
  	static boolean m_staticDebug = false;
	boolean m_showVisualDebug = false;

	static final int  numberOfComboBoxesToCreateAtATime = 25;
	static final int  numberOfTablesToCreateAtATime = 2;
	static final int  numberOfTreesToCreateAtATime = 2;

	static boolean comboThreadIsRunning = false;

	private static class ComboBoxLoader implements Runnable
	{
		public void run()
		{
			while(true)
			{
				// Each pass adds at most numberOfComboBoxesToCreateAtATime boxes and stops once
				// the cache holds that many, so the cache is refilled to 25 and never grown past
				// it by this loop.
				for (int i=0; m_comboBoxCache.size() < numberOfComboBoxesToCreateAtATime && i < numberOfComboBoxesToCreateAtATime; i++)
				{
					staticDebug("creating combobox for cache "+i);
					JComboBox slowcombo = new SrJComboBox();
					m_comboBoxCache.add(slowcombo);
				}
				for (int i=0; m_tableCache.size() < numberOfTablesToCreateAtATime && i < numberOfTablesToCreateAtATime; i++)
				{
					staticDebug("creating table for cache "+i);
					SrJTable slowtable = new SrJTable();
					try
					{
						// The context menu is built through reflection on UilMCSFTableBean so
						// cached tables already carry it; the method is looked up as declared on
						// that class and made accessible before invoking it on the SrJTable.
						Class table = UilMCSFTableBean.class;
						Method buildcontextmenu = table.getDeclaredMethod("buildContextMenu", new Class[] { });
						buildcontextmenu.setAccessible(true);
						buildcontextmenu.invoke(slowtable);
					}
					catch (Exception e)
					{
						// Do nothing if building the context menu fails
					}
					// The table is cached whether or not the context menu was built.
					m_tableCache.add(slowtable);
					staticDebug("creating table for cache table added to cache here "+i);
				}
				for (int i=0; m_treeCache.size() < numberOfTreesToCreateAtATime && i < numberOfTreesToCreateAtATime; i++)
				{
					staticDebug("creating tree for cache "+i);
					JTree slowtree = new SrJTree();
					m_treeCache.add(slowtree);
				}

				try
				{
					// Sleeping between passes lets the caches be topped up again after the factory
					// methods drain them. An interrupt only clears comboThreadIsRunning; the loop
					// keeps running, so a later startSrComponentLoader call can start a second
					// loader.
					Thread.sleep(4000);
				}
				catch ( InterruptedException e)
				{
					comboThreadIsRunning = false;
				}
			}
		}
	}

	public static void startSrComponentLoader()
	{
		// This flag is static and unsynchronized, so two threads calling at once can both pass
		// this check and start two loaders.
		if (comboThreadIsRunning)
		{
			return;
		}
		staticDebug("comboThreadIsRunning = true");    
		comboThreadIsRunning = true;

		Thread ct = new AcsDaemonThread(new ComboBoxLoader(), "SrComponentLoader"); 
		// The loader runs at minimum priority so prebuilding components yields to other work.
		ct.setPriority(Thread.MIN_PRIORITY);
		ct.start();
	}

	/**
	 * These caches are shared by every factory instance. Vector methods are synchronized, but a
	 * size check followed by remove(0) in the create methods is not atomic as a pair.
	 */
	static Vector        m_comboBoxCache = new Vector();
	static Vector        m_tableCache = new Vector();
	static Vector        m_treeCache = new Vector();
	SrSwingRenderer m_renderer;

	public SrAbstractComponentFactory()
	{
	}

	public SrAbstractComponentFactory( SrSwingRenderer renderer)
	{
		m_renderer = renderer;
	}

	/**
	        Sets the pluggable look and feel that will be used by the component creator.
	*/
	public void setPluggableLookAndFeel()
	{

		SrLookAndFeelManager.setLookAndFeel();
	}
	/**
	        Creates a List component.
	*/
	public JList createListComponent()
	{
		// Subclasses are expected to override this; the base version returns null.
		return null;
	}                   

	/**
	        Creates a border component with title.
	*/
	public AbstractBorder createTitledBorder( String title )
	{
		return BorderFactory.createTitledBorder( title );
	}

	public AbstractBorder createTitledBorderNoLine( String title )
	{
		// An empty border keeps the title but draws no line around the group.
		return BorderFactory.createTitledBorder( BorderFactory.createEmptyBorder(), title);
	}

	public ISrStatus createStatusComponent( JComponent parentPane )
	{
		return null;
	}

	public JPanel createBorderedGroupComponent( String title )
	{
		return null;
	}

	/**
	        Creates a table component
	*/
	public JTable createTableComponent()
	{
		// An empty cache, for example before the loader's first pass, falls back to building a
		// table right away, so callers always get a table, never null.
		if (m_tableCache.size() == 0)
		{
			staticDebug("tablecache is empty. Returning newly created table");
			return new SrJTable();
		}
		else
		{
			// Taking index 0 hands out the oldest cached component first.
			SrJTable comp = (SrJTable) m_tableCache.remove(0);
			staticDebug("Returning table from cache");
			return (JTable) comp;
		}

	}

	/**
	        Creates a tree component
	*/
	public JTree createTreeComponent()
	{
		// An empty cache falls back to building a new tree right away.
		if (m_treeCache.size() == 0)
		{
			staticDebug("treecache is empty. Returning newly created tree");
			return (JTree) new SrJTree();
		}
		else
		{
			SrJTree tree = (SrJTree) m_treeCache.remove(0);
			staticDebug("Returning tree from cache");
			
			return (JTree) tree;
		}

	}

	/**
	        Creates a combobox component
	*/
	public JComboBox  createComboBoxComponent()
	{
		// An empty cache falls back to building a new combo box right away.
		if (m_comboBoxCache.size() == 0)
		{
			staticDebug("comboBoxCache is empty, returning newly created comboBox");
			return new SrJComboBox();
		}
		else
		{
			SrJComboBox box =  (SrJComboBox) m_comboBoxCache.remove(0);
			staticDebug("returning comboBox from cache");
			return box;
		}
	}

	/**
	        Creates a checkbox component
	*/
	public JCheckBox  createCheckBoxComponent()
	{
		return null;
	}

	/**
	        Creates a string component.
	*/
	public JTextField createTextField()
	{
		return null;
	}
	
	/**
	        Creates a multiline string component.
	*/
	public JTextArea createTextArea()
	{
		return null;
	}

	/**
	        Creates an integer component.
	*/
	public JComponent  createIntegerComponent()
	{
		return null;
	}

	/**
	        Creates a JTextField that constrains input to a number.
	*/
	public JTextField  createIntegerField()
	{
		return null;
	}

	/**
	        Creates a JTextField that constrains input to a number.
	*/
	public JTextField  createNumberField()
	{
		return null;
	}

	/**
	        Creates a time component.
	*/
	public JComponent  createTimeComponent()
	{
		return null;
	}

	/**
	        Creates a JTextField that constrains input to a time.
	*/
	public JTextField  createTimeField()
	{
		return null;
	}

	/**
	        Creates a date component.
	*/
	public JComponent  createDateComponent()
	{
		return null;
	}

	/**
	        Creates a JTextField that constrains input to a date.
	*/
	public JTextField  createDateField()
	{
		return null;
	}
	public JPopupMenu createPopupMenuComponent()
	{
		return new JPopupMenu();
	}

	void debug(String msg)
	{
	    if(m_showDebug)
		System.out.println("SrAuiCreator: " + msg);
	}	

	static void staticDebug(String msg)
	{
	    if(m_staticDebug)
		System.out.println("SrAuiCreator: " + msg);
	}	

	private static String getCopyright() 
	{ 
		return "(C)Copyright Example Corp. 2000-2009"; 
	}
}
