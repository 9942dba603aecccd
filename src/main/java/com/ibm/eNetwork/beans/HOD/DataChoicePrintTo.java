/*
 * Lets the user pick a Windows printer, another printer or a file, held as the values "0", "1" and
 * "2". It maps that one choice to and from the printDestination and useWindowsPrinter properties
 * and their admin flags. The superclass constructor gets a placeholder list, which the constructor
 * here replaces. setProperties then selects a value from the flags, and getProperties turns the
 * selection back into flags.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

public class DataChoicePrintTo extends DataChoice
{

    private boolean isWindowsPrinterAvailable;
    private static Properties dummyProp = new Properties();
    private static String HPT_MRI_FILE = "hpt";
    private static String WINPRT_MRI_FILE = "winprt";
    private static String DUMMY_PROPERTY_NAME = "printTo";

    private static String WINDOWS_PRINTER = "0";
    private static String OTHER_PRINTER = "1";
    private static String FILE = "2";

    static {
        dummyProp.put("", "0");
    }

    /**
    * Constructor
    */
    public DataChoicePrintTo(String name, Environment env, boolean isWindowsPrinterAvailable)
    {
        // Sorting is on, so the real entries loaded below appear in the numeric order of their
        // values: 0, 1, then 2.
        super(name, DUMMY_PROPERTY_NAME, dummyProp, true, false, env);

        this.isWindowsPrinterAvailable = isWindowsPrinterAvailable;
        Properties props = new Properties();

        // Without a Windows printer only the other-printer and file entries are listed, and
        // useWindowsPrinter is neither read nor written.
        if (isWindowsPrinterAvailable) {
            props.put(env.getMessage(WINPRT_MRI_FILE, "WPIN_WINDOWS_PRINTER"), WINDOWS_PRINTER);
            props.put("KEY_PDF_OTHER_PRINTER", OTHER_PRINTER);
        } else {
            props.put("KEY_PRINTER", OTHER_PRINTER);
        }
        props.put("KEY_FILE",FILE);

        loadList(props);
    }

    public void setProperties(Properties props) {
        // Missing flags read as false, and either admin flag becomes the single printToAdmin key
        // before the superclass sees the properties.
        boolean isAdmin = new Boolean(props.getProperty("printDestinationAdmin")).booleanValue();
        isAdmin = isAdmin || (isWindowsPrinterAvailable && new Boolean(props.getProperty("useWindowsPrinterAdmin")).booleanValue());
        if (isAdmin) {
            props.put(DUMMY_PROPERTY_NAME + "Admin", new Boolean(true).toString());
        }
        super.setProperties(props);

        boolean printDest = new Boolean(props.getProperty("printDestination")).booleanValue();
        boolean useWinPrt = isWindowsPrinterAvailable && new Boolean(props.getProperty("useWindowsPrinter")).booleanValue();
        // useWindowsPrinter wins over printDestination. For example, printDestination true alone
        // selects "1", and both false selects "2", the file.
        setValue(useWinPrt ? WINDOWS_PRINTER : (printDest ? OTHER_PRINTER : FILE));
    }

    public Properties getProperties() {

        Properties props = super.getProperties();

        String prt = props.getProperty(DUMMY_PROPERTY_NAME);
        props.remove(DUMMY_PROPERTY_NAME);

        // The placeholder keys are stripped, and admin is written back as both flags or as
        // neither.
        boolean isAdmin = new Boolean(props.getProperty(DUMMY_PROPERTY_NAME + "Admin")).booleanValue();
        props.remove(DUMMY_PROPERTY_NAME + "Admin");
        if (isAdmin) {
            props.put("useWindowsPrinterAdmin", new Boolean(true).toString());
            props.put("printDestinationAdmin", new Boolean(true).toString());
        } else {
            props.remove("useWindowsPrinterAdmin");
            props.remove("printDestinationAdmin");
        }

        boolean useWinPrt = isWindowsPrinterAvailable && WINDOWS_PRINTER.equals(prt);
        if (isWindowsPrinterAvailable)
            props.put("useWindowsPrinter", new Boolean(useWinPrt).toString());
        // printDestination is false only when "2", the file, is selected.
        if (!useWinPrt)
            props.put("printDestination", new Boolean(OTHER_PRINTER.equals(prt)).toString());
        else
            props.put("printDestination", new Boolean("true").toString());

        return props;
    }

    public boolean getUseWindowsPrinter() {
        return isWindowsPrinterAvailable ? WINDOWS_PRINTER.equals(getValue()) : false;
    }

    public boolean getPrintDestination() {
        return (getUseWindowsPrinter()) ? false : OTHER_PRINTER.equals(getValue());
    }

}
