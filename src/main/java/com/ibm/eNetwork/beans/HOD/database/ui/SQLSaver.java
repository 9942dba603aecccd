/*
 * Callback that stores a wizard's properties object together with its panel.
 */
package com.ibm.eNetwork.beans.HOD.database.ui;

import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;

public interface SQLSaver{

   public void save(SQLAssistPropertiesObject m, SQLAssistPanel r);

}
