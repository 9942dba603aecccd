/*
 * Builds the FTP transfer-type settings panel: a default transfer mode choice, a disabled ASCII
 * types text field and an edit button. Pressing the button opens a dialog seeded from the
 * FTPTerminal asciiTypes value in the shared Config. When the dialog reports OK, the new list is
 * written back to that Config and shown in the text field.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DataPanelFTPXferType extends DataPanel implements ActionListener {

  private DataChoice dtm;
  private DataText   asciiTypes;
  private Config config;
  private DataButton editAsciiTypes;

  /**
   * Constructor which accepts Environment.
   * @param env represents the Environment to use
   */
  public DataPanelFTPXferType(Environment env, Config config) {
    super(env);
    this.config = config;
    addTransferMode();
    addAsciiType();
  }


   /**
   * add the Default Transfer Mode choice to the panel
   */
  private void addTransferMode() 
  {
    dtm = new DataChoice("FTP_ADV_DEFMODE","defaultTransferMode", FTPSessionValues.transferModes(), true, false, true, env);
    dtm.addPropertyChangeListener(this);
    addData(dtm, env.getMessage("hod", "KEY_FTP_DEFMODE_DESC")); 
  }

  /**
   * add the Ascii Types text field to the panel
   */
  private void addAsciiType() 
  {
    asciiTypes = new DataText("FTP_ADV_ASCII","asciiTypes", env);
    // The field cannot be typed into; actionPerformed refreshes it after the dialog is confirmed.
    asciiTypes.setDataFieldEnabled(false);
    addData(asciiTypes, env.getMessage("hod", "KEY_FTP_ASCII_DESC"));


    editAsciiTypes = new DataButton(env.getMessage("hod", "FTP_EDIT_ASCII_ELLIPSES"), "editAsciiTypes", env);
    editAsciiTypes.setAccessDesc(env.getMessage("hod", "KEY_EDIT_ASCII_DESC"));
    editAsciiTypes.setProperties(config.get("FTPTerminal"));
    editAsciiTypes.getButton().addActionListener(this);
    addData(editAsciiTypes);
  }
  /**
   * actionPerformed : opens the Ascii types dialog when the edit button is pressed
   */
  public void actionPerformed(ActionEvent e) 
  {
    if (e.getSource() == editAsciiTypes.getButton()) 
    {
      // The dialog is given the frame that encloses this panel and is centered over it.
      Frame frame = AWTUtil.findParentFrame(getParent());
      FTPDefineAsciiTypes d = 
        new FTPDefineAsciiTypes(env, frame);

      AWTUtil.center(d, frame);

      d.setAsciiTypes(config.getProperty("FTPTerminal", "asciiTypes"));
      d.pack();
      d.show();
      // When the dialog is not confirmed, both Config and the text field keep their previous
      // values.
      if (d.isOK()) 
      {
        String s = d.getAsciiTypes();
        // Config and the displayed field are both updated, so they hold the same list.
        config.putProperty("FTPTerminal", "asciiTypes", s);
        asciiTypes.setValue(s);
      }
    }
  }

}
