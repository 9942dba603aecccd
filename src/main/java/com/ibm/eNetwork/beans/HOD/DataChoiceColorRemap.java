package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Component;
import java.util.Properties;

/**
 * This is a SelectableData bean which encapsulates a DataChoice and DataImageButton object
 * Direct extension of the <A HREF="DataChoice.html">DataChoice</A> class.
 * <P>
 **/
public class DataChoiceColorRemap extends DataChoice {

    private DataImageButton button;

    public DataChoiceColorRemap(String name, String desc, Properties props, boolean sort, boolean showValue, boolean translate,
                                Environment env, String messageSrc, DataImageButton button) {
        super(name, desc, props, sort, showValue, translate, env, messageSrc);
        this.button = button;
    }


    public Component getThirdComponent() {
        // Returns the image button so it can be laid out alongside the choice.
        return button.getButton();
    }

    /**
     * Keeps the button enabled state in step with the choice.
     */
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        button.setEnabled(b);
    }
}
