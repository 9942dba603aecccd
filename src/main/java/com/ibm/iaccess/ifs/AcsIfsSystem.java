/*
 * Wraps one configured system as a one-column table row whose only value is its host name. The
 * column header is built once, when the class loads, from the result of translate on a fixed key.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.io.IOException;

public class AcsIfsSystem implements AcsTable.AcsTableDisplayable {
	private static String translate(String key)
	  {
	    return __.___2(key);
	  }
		
		private static String m_colNames[] = 
		{
			translate(AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME),
		};
		
		/**
		 * Every column index, including out-of-range ones, falls through to case 0 and returns the
		 * host name that the constructor read once, so later changes to the configuration are not
		 * reflected.
		 */
		public Object getItemToRenderForColumn(final int col) {
			switch (col) {
			default:
			case 0:
				return m_name;
			}
		}
		public static String[] getColumnNames()
		{
			return m_colNames;
		}
		
	    private final AcsSystemConfig m_system;
	    private final String m_name;

		public AcsIfsSystem(final AcsSystemConfig system) throws IOException
	    {
	      m_system = system;
	      m_name      = m_system.getHostName();
	    }
	    
	    public AcsSystemConfig getSystem()
	    {
	      return m_system;
	    }
}
