/*
 * Builds the batch session panel: a name field bound to sessionName and a pair of lists that
 * choose which saved sessions the batch starts, stored as startSessions. The outer list is filled
 * from the environment's configurations, skipping other batch (MultipleSession) icons. Both lists
 * are handed to one DataList that moves entries between them.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The DataPanel for the batch settings.
 *
 */
public class DataPanelBatch extends DataPanel 
{
	private DataText name;
	private DataList dataList;
	private HList inList;
	
	public DataPanelBatch(Environment e) 
	{
		super(e);
		// The false flag turns off even spacing, so each row takes its components' preferred
		// heights.
		setLayout(new DataPanelLayout(this, false ));
		
		name = new DataText("KEY_BATCH_NAME", "sessionName", e);
		addData(name, e.getMessage("hod", "KEY_BATCH_NAME_DESC"));
		// inList is kept in a field so isInListEmpty can check how many sessions are chosen.
		inList = new HList(5, true);
		HList outList = new HList(5, true);

		//keep the list scroll bars out of the focus cycle (setFocusable looked up by reflection)
		if (HODJVMProperties.getMajorVersion() >= 14)
		{
			try {
				Class pty[] = {
					 boolean.class
                                      };
				 Method mSetFocusable = this.getClass().getMethod("setFocusable",
						pty);
                                if (mSetFocusable != null)
                                {
                                  Object arg[] =
                                  {
                                    new Boolean(false)
				   };

        
				   // The same setFocusable(false) call is made on both scroll bars of both lists;
				   // any exception is printed and the panel is still built.
				   mSetFocusable.invoke(
					inList.getVerticalScrollBar(), arg);
                                   mSetFocusable.invoke(
                                        inList.getHorizontalScrollBar(), arg);
                                   mSetFocusable.invoke(
                                        outList.getVerticalScrollBar(), arg);
                                   mSetFocusable.invoke(
                                        outList.getHorizontalScrollBar(), arg);
                                  }
				} catch (Exception e1) {
					 e1.printStackTrace();
				}
		}
		// Only the available (outer) list is filled here.
		initList(outList);
		HLabel start = new HLabel(e.getMessage("hod", "KEY_START_BATCH"), 2);
		HLabel startn = new HLabel(e.getMessage("hod", "KEY_NO_START_BATCH"), 2);
		start.setAccessDesc(e.getMessage("hod", "KEY_START_BATCH_DESC"));
		startn.setAccessDesc(e.getMessage("hod", "KEY_NO_START_BATCH_DESC"));
		dataList = new DataList("KEY_START_BATCH", "startSessions", e, inList, outList, start, startn);
		addDataList(dataList);
	}

	private void initList(HList l)
	{
		String[] names = getSessionNameList();
		
		for(int i=0; i<names.length; i++) 
		{
			if(names[i] == null || names[i].length() == 0)
			   continue;
			l.addItem(names[i]);
		}
	}

	private String[] getSessionNameList()
	{
		Vector v = env.getConfigurations();
		Config c;
		// Sized to every configuration; slots for skipped batch icons or icons without an
		// interface stay null, which initList ignores.
		String[] s = new  String[v.size()];
		
		int i = 0;
		for(Enumeration e = v.elements(); e.hasMoreElements(); i++) 
		{
			c = (Config)e.nextElement();
			// Batch configurations are recognised by their Icon interface value and left out, so a
			// batch cannot list another batch.
			String character = c.getProperty("Icon", "interface");
	
			if(character != null)
				//if batch, then don't add
			   if(!character.equals("com.ibm.eNetwork.HOD.icons.MultipleSession"))
			   	s[i] = c.getProperty("Icon", "name");
		}
		return s;
	}

	/**
	 * True when no session has been moved into the start list.
	 */
	public boolean isInListEmpty()
	{
		if(inList.getItemCount() == 0)
		   return true;

		return false;
	}
}
