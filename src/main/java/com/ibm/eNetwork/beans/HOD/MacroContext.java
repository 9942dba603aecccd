/*
 * Holds two Macro references, an original macro and the macro being played, which
 * MacroContextManager stores under a macro key; the setters overwrite either or both fields in
 * place.
 */
package com.ibm.eNetwork.beans.HOD;

public class MacroContext
{

    Macro oMac;	//original Macro
    Macro pMac; //playing Macro



    MacroContext(Macro originalMacro, Macro playingMacro ){
        this.oMac =  originalMacro;
        this.pMac = playingMacro;
    }

    public Macro getOriginalMacro() { return oMac; }
    public Macro getPlayingMacro() { return pMac; }

    public void setOriginalMacro(Macro originalMacro){ this.oMac = originalMacro; }
    public void setPlayingMacro(Macro playingMacro){ this.pMac = playingMacro; }
    public void setOnPMacros(Macro originalMacro, Macro playingMacro){ this.oMac = originalMacro; this.pMac = playingMacro; }


}
