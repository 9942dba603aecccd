/*
 * Prints the graph through the Java printing system as a Printable. print() builds a PageFormat
 * from the page preferences, shows the printer dialog and starts the job. The job then calls
 * print(Graphics, PageFormat, int) once per page index; that method builds a TSEExportData from
 * the printer canvas preferences at page 0 and reuses it for the later pages. Both tailors read
 * the same preference data, which setPreferenceData can replace between jobs.
 */
package com.ralrotro.canvas.printer;

import com.ralrotro.canvas.TSCanvas;
import com.ralrotro.canvas.multipage.TSEExportData;
import com.ralrotro.canvas.printer.page.TSPagePreferenceTailor;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * A canvas that prints the graph of a graph manager on pages through the
 * Java printing system: the page size, margins and orientation come from the
 * page preferences, the number of pages, borders, captions and the like from
 * the printer canvas preferences.
 */
public class TSPrinterCanvas implements TSCanvas, Printable
{
    private TSEGraphManager graphManager;

    /**
     * Starts empty, so every page and printer option reads as its tailor's default until values
     * are set or other data is installed.
     */
    private TSPreferenceData preferenceData = new TSPreferenceData();

    /**
     * Export data of the current job, built at page 0 and kept for the following pages. It is null
     * until the first page is printed.
     */
    private TSEExportData printData;


    public TSPrinterCanvas(TSEGraphManager graphManager)
    {
        this.graphManager = graphManager;
    }


    public TSPreferenceData getPreferenceData()
    {
        return preferenceData;
    }


    public void setPreferenceData(TSPreferenceData preferenceData)
    {
        this.preferenceData = preferenceData;
    }


    /**
     * Returns the page format of the page preferences.
     */
    private PageFormat getPageFormat()
    {
        TSPagePreferenceTailor page = new TSPagePreferenceTailor(preferenceData);
        Paper paper = new Paper();
        paper.setSize(page.getWidth(), page.getHeight());
        // Example with the page defaults: a 612 by 792 paper with 72 point margins has an
        // imageable area at 72, 72 sized 468 by 648.
        paper.setImageableArea(page.getLeftMargin(), page.getTopMargin(),
            page.getWidth() - page.getLeftMargin() - page.getRightMargin(),
            page.getHeight() - page.getTopMargin() - page.getBottomMargin());
        PageFormat format = new PageFormat();
        format.setPaper(paper);
        if (page.isOrientationPortrait())
        {
            format.setOrientation(PageFormat.PORTRAIT);
        }
        else if (page.isOrientationLandscape())
        {
            format.setOrientation(PageFormat.LANDSCAPE);
        }
        else
        {
            // Reached for reverse landscape and also for any other stored orientation code, since
            // only portrait and landscape are tested.
            format.setOrientation(PageFormat.REVERSE_LANDSCAPE);
        }
        return format;
    }


    /**
     * Asks the user where to print (the printer dialog) and prints all pages.
     * An error of the printing system is reported and ends the printing.
     */
    public void print()
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this, getPageFormat());
        // printDialog returns false when the user cancels, and then nothing is printed.
        if (job.printDialog())
        {
            try
            {
                job.print();
            }
            catch (PrinterException e)
            {
                TSSystem.printException(e);
            }
        }
    }


    /**
     * Prints the page with the given index.
     */
    public int print(Graphics graphics, PageFormat format, int pageIndex)
        throws PrinterException
    {
        // Rebuilding at page 0 makes each job read the current preferences, while the later pages
        // reuse the same layout. The null test covers a job whose first call is not page 0.
        if (pageIndex == 0 || printData == null)
        {
            printData = new TSEExportData(graphManager,
                new TSPrinterCanvasPreferenceTailor(preferenceData));
        }
        // Example: 3 columns by 2 rows give 6 pages, indices 0 to 5, so index 6 reports
        // NO_SUCH_PAGE and the job stops asking for pages.
        if (pageIndex >= printData.getActualPageColumns() * printData.getActualPageRows())
        {
            return NO_SUCH_PAGE;
        }
        printData.renderGraphics(graphics, pageIndex);
        return PAGE_EXISTS;
    }
}
