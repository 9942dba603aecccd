/*
 * Each open printer gets a handle mapped to a Job that holds its print service. The expected call
 * order is openNativePrinter, startNativeDoc, any number of sendNativeData calls with
 * startNativePage and endNativePage around them, endNativeDoc, then closeNativePrinter. Sent data
 * is buffered in memory and handed to the print service as one AUTOSENSE document when the
 * document ends; the page calls only check the handle. All public methods are synchronized on the
 * instance, so calls on one instance from several threads do not interleave.
 */
package com.ibm.eNetwork.HOD.jni;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;

/**
 * Raw printing to a printer of the system (the spooler): data already in the printer's language
 * is collected for a document and sent, unchanged, to the printer's print service when the
 * document ends. As the system's spooler calls do, every call gives 0 when it fails: a handle (a
 * positive number) from openNativePrinter, the bytes taken from sendNativeData, 1 from the others.
 */
public class HODSpoolerMode {

    private static final int FAILED = 0;
    private static final int OK = 1;

    /**
     * Handles start at 1 and only grow, so 0 (FAILED) is never given out as a handle.
     */
    private static int nextHandle = 1;

    private static class Job {
        PrintService service;
        String title;
        ByteArrayOutputStream data;
    }

    private final Hashtable jobs = new Hashtable();

    public synchronized int openNativePrinter(String printerName) {
        PrintService[] services = PrintServiceLookup.lookupPrintServices(DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
        PrintService found = null;
        // The name match ignores case, and the last matching service wins.
        for (int i = 0; i < services.length; i++)
            if (services[i].getName().equalsIgnoreCase(printerName))
                found = services[i];
        // The default printer is used only when no name (null or empty) is given; a name that
        // matches nothing fails.
        if (found == null && (printerName == null || printerName.length() == 0))
            found = PrintServiceLookup.lookupDefaultPrintService();
        if (found == null)
            return FAILED;
        Job j = new Job();
        j.service = found;
        int h = nextHandle++;
        jobs.put(Integer.valueOf(h), j);
        return h;
    }

    private Job job(int handle) {
        return (Job) jobs.get(Integer.valueOf(handle));
    }

    public synchronized int startNativeDoc(int handle, String title) {
        Job j = job(handle);
        if (j == null)
            return FAILED;
        j.title = title;
        // Starting a document discards any data of an unfinished earlier document on the same
        // handle.
        j.data = new ByteArrayOutputStream();
        return OK;
    }

    public synchronized int startNativePage(int handle) {
        return (job(handle) == null) ? FAILED : OK;
    }

    public synchronized int endNativePage(int handle) {
        return (job(handle) == null) ? FAILED : OK;
    }

    public synchronized int sendNativeData(int handle, byte[] data) {
        Job j = job(handle);
        // Data sent before startNativeDoc, or after endNativeDoc, fails because the buffer is
        // null.
        if (j == null || j.data == null)
            return FAILED;
        j.data.write(data, 0, data.length);
        // Reports the byte count but never less than 1, so an empty write is not mistaken for
        // failure. For example, 0 bytes gives 1 and 300 bytes gives 300.
        return Math.max(OK, data.length);
    }

    /** Sends the document's data to the printer. */
    public synchronized int endNativeDoc(int handle) {
        Job j = job(handle);
        if (j == null || j.data == null)
            return FAILED;
        try {
            DocPrintJob pj = j.service.createPrintJob();
            Doc doc = new SimpleDoc(j.data.toByteArray(), DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
            HashPrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
            if (j.title != null)
                attrs.add(new JobName(j.title, null));
            pj.print(doc, attrs);
            return OK;
        } catch (Exception e) {
            return FAILED;
        } finally {
            // The buffer is cleared whether printing worked or not, so each document prints at
            // most once and a new startNativeDoc is needed before more data.
            j.data = null;
        }
    }

    public synchronized int closeNativePrinter(int handle) {
        // Closing drops the job and any unsent data; a second close of the same handle fails.
        return (jobs.remove(Integer.valueOf(handle)) == null) ? FAILED : OK;
    }
}
