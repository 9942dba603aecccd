package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Component;

/**
 * The DataPanel for the RGBI (Custom) settings.  This is used for the Color Remapping property panel.
  **/
public class DataPanelColorRemapCustom extends DataPanel 
{
      public DataPanelColorRemapCustom(Environment e)
	{
		super(e, false);

		setLayout(new DataPanelColorRemapLayout(this));
	}

	/**
	 * Also adds the data's third component, such as a color picker, to the panel so the
	 * color-remap layout can place it in its extra column.
	 */
	public void addData(Data data, String helpMsg)
	{
		super.addData(data, helpMsg);

		Component thirdComp = data.getThirdComponent();
		if(thirdComp != null)
		   add(thirdComp);
	}
}
