/*
 * Declares what an icon's configuration dialog offers: opening it on a config, writing changes
 * back into it, registering and firing help listeners, a key remap dialog, and checking the
 * entered data.
 */
package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.IconInterfaceValidate;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.help.HelpListener;

/**
 * Interface definition for doing icon configuration
 * dialogs.
 *
 */
public interface IconConfigIntf
{
    /**
     * Each icon class in this package creates a new dialog object for every open and returns this
     * call's result as its own.
     */
    public Object configDialogOpen(ConfigDialogIntf parent, Config cnfig, Environment env);
    public void configDialogUpdate(ConfigDialogIntf parent, Config cnfig);    
    public void addHelpListener(HelpListener target);
    public void removeHelpListener(HelpListener target);
    public void fireHelpEvent();
    public int getHelpContext();
    public HDialog getKeyRemapFrame();
    public IconInterfaceValidate validateData(Environment env);
}
