/*
 * Handles the Save SQL action by passing the panel's current properties object and the panel
 * itself to the SQLSaver given at construction.
 */
package com.ibm.eNetwork.beans.HOD.database.ui;

import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SaveSqlListener implements ActionListener{
   private SQLAssistPanel resource;
   private SQLSaver saver;

   public SaveSqlListener(SQLAssistPanel r, SQLSaver s) {
      resource = r;
      saver = s;
   }

   public void actionPerformed(ActionEvent a) {
		// The result of getState is discarded. The call is made before the properties are read.
		resource.getProperties().getState();
      SQLAssistPropertiesObject m = resource.getProperties();

		// With a null saver the action does nothing beyond the getState call.
		if (saver != null)
			saver.save(m, resource);
   }
}
