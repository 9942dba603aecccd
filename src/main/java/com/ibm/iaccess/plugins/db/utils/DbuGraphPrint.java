/*
 * Prints or previews the graph drawn on a Swing canvas. Printing builds a printer canvas from the
 * canvas's graph manager and prints it straight away, while preview opens a preview window over
 * the frame and canvas under the given title. Each overload builds its printer canvas or window
 * fresh on every call, and nothing is kept between calls.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ralrotro.application.swing.export.TSEPrintPreviewWindow;
import com.ralrotro.canvas.printer.TSPrinterCanvas;
import com.ralrotro.interactive.swing.TSSwingCanvas;

/**
Handles printing and print preview for the Visual Explain Graph diagram by utlizing the printing and print previewing capabilities of T.S.Suite.
@see com.ralrotro.application.swing.export.TSEPrintPreviewWindow
@see com.ralrotro.canvas.printer.TSPrinterCanvas
@see com.ralrotro.interactive.swing.TSSwingCanvas
@see javax.swing.JFrame
@see java.util.Vector
*/
@Copyright("""
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")
public class DbuGraphPrint
{

	public DbuGraphPrint()
	{
	}

	/**
	 * The frame and title are not used here; only the canvas's graph manager reaches the printer.
	 */
	public void print(javax.swing.JFrame iFrame, TSSwingCanvas tsCanvas, String graphTitle)
	{
		TSPrinterCanvas printGraph = new TSPrinterCanvas (tsCanvas.getGraphManager());
		printGraph.print();
	}

	/**
	 * Works like the single-title overload, and the title vector is ignored.
	 */
	public void print(javax.swing.JFrame iFrame, TSSwingCanvas tsCanvas, java.util.Vector graphTitles)
	{
		TSPrinterCanvas printGraph = new TSPrinterCanvas (tsCanvas.getGraphManager());
		printGraph.print();
	}

	public void printPreview(javax.swing.JFrame iFrame, TSSwingCanvas tsCanvas, String graphTitle)
	{
		TSEPrintPreviewWindow tsePrintPreview = new TSEPrintPreviewWindow (iFrame, graphTitle, tsCanvas);
		tsePrintPreview.setTitle(graphTitle);
		tsePrintPreview.setVisible(true);
	}

	public void printPreview(javax.swing.JFrame iFrame, TSSwingCanvas tsCanvas, java.util.Vector graphTitles)
	{
		// Only the first element is used, cast to String; an empty vector makes elementAt(0) throw
		// ArrayIndexOutOfBoundsException.
		TSEPrintPreviewWindow tsePrintPreview = new TSEPrintPreviewWindow (iFrame, (String) graphTitles.elementAt(0), tsCanvas);
		tsePrintPreview.setTitle((String) graphTitles.elementAt(0));
		tsePrintPreview.setVisible(true);
	}
}
