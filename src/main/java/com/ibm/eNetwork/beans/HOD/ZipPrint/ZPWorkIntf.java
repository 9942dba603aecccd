/*
 * Contract for a ZipPrint worker: disposal, handling of communication and action events,
 * registration of trace, action and ZipPrint listeners, a parent frame, a check of the
 * print-screen collection, and printing of a single presentation-space update.
 */
package com.ibm.eNetwork.beans.HOD.ZipPrint;

import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public interface ZPWorkIntf
{
	public void dispose();

	public void CommEvent(CommEvent commEvent);

	public void actionPerformed(ActionEvent ae);
	
	public void addTraceListener(TraceListener traceListener);

	public void removeTraceListener(TraceListener traceListener);

	public void addActionListener(ActionListener actionListener);

	public void removeActionListener(ActionListener actionListener);

	public void setParentFrame(Frame parent);

	public void addZipPrintListener(ZipPrintListener listener);

	public void removeZipPrintListener(ZipPrintListener listener);

	public boolean checkPrintScreenCollection();
	
	public void printPS(ECLPSUpdate eps);
}
