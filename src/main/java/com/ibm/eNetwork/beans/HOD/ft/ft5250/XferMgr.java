/*
 * Adapts Xfer5250Mgr to Xfer5250MgrIntf: the separators come from its static methods, and
 * initLogin is forwarded to an instance created when XferMgr is constructed.
 */
package com.ibm.eNetwork.beans.HOD.ft.ft5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.xfer5250.Xfer5250Mgr;
import com.ibm.eNetwork.beans.HOD.ft.Xfer5250MgrIntf;

public class XferMgr implements Xfer5250MgrIntf{

	Xfer5250Mgr xfer5250Mgr = Xfer5250Mgr.createXfer5250Mgr();

	public XferMgr()
	{
	}

	public String getSeparator()
	{
		return(Xfer5250Mgr.getSeparator());
	}

	public char getSeparatorChar()
	{
		return(Xfer5250Mgr.getSeparatorChar());
	}

	public Object initLogin(Object sessionIn, String lib,String file,String mem,String session,int mode) throws ECLErr
	{
		return(xfer5250Mgr.initLogin(sessionIn,lib,file,mem,session,mode));
	}
}
