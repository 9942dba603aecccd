/*
 * Declares reading a list as Properties over given defaults, writing one back and returning a
 * String, and naming the current list.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import java.util.Properties;

/** Where transfer lists are read from and written to (a file, the configuration server ...). */
public interface IOProvider
{
   void setHODAttrs(boolean stripe, HFrame frame);
   Properties get(Properties defaults);
   String getCurrentListName();
   String put(Properties properties);
}
