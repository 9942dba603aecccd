/*
 * Holds one printer definition table as sorted maps keyed by entry number: control bytes,
 * attribute bytes, EBCDIC assignments and PC-character substitutions, plus named string
 * parameters. A compiler fills it through the set methods and writes it as gzip-compressed Java
 * serialization. Print sessions load it by name, searching the class path, then the file system,
 * then a configured folder, and read entries through the get methods. Each load takes the table
 * name from the file name and the Unicode flag from the table's parameters, and accepts only the
 * table's own field types from the stream. Session properties, the log and the compile flag are
 * never saved, so a loaded table starts without them.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A printer definition table (PDT): the control bytes a host print session sends to one kind
 * of printer, indexed by the numbers of {@link PDTConstants}, plus the table's parameters
 * (such as {@code MAXIMUM_PRINT_POSITION} or {@code COMPRESS_LINE_SPACING?}).
 * <p>
 * {@link PdtCompiler} builds a table from a {@code .pdt} source through the {@code set...}
 * methods between {@link #setCompileMode()} and {@link #resetCompileMode()}, and writes it with
 * {@link #savePDT(String)}; print sessions read it with {@link #createPDT(String)}.
 * <p>
 * Written for this rebuild: the compiled form is this object, Java-serialized and
 * gzip-compressed (the original {@code .hodpdt} layout is not part of the sources, so tables
 * compiled by the original product cannot be read). Reading accepts only the classes of a
 * table. {@link #isGDIMode()} and {@link #isUnicode} are set from the table's own parameters
 * {@code GDI_MODE?} and {@code UNICODE?} (and GDI mode also for the built-in table
 * {@code hodpd}, which stands for Windows and PDF output).
 */
public class PDT implements Serializable, PDTConstants, PropertyChangeListener {

    /**
     * Saved tables carry this number; changing it makes every table written earlier fail to load.
     */
    private static final long serialVersionUID = 1L;

    /** System property naming a folder searched for tables given by a bare name. */
    public static final String PDT_DIR_PROPERTY = "hod.pdt.dir";

    /**
     * Static, so one level applies to all tables; above 1, createPDT prints the name of each file
     * it loads.
     */
    private static int traceLevel;

    /**
     * TreeMaps keep entries in ascending number order, which is the order print and compare list
     * them in; setters store copies of the caller's arrays.
     */
    private final TreeMap<Integer, byte[]> commands = new TreeMap<Integer, byte[]>();
    /**
     * Kept apart from commands, so an entry can have an attribute without bytes and the reverse.
     */
    private final TreeMap<Integer, Byte> attributes = new TreeMap<Integer, Byte>();
    private final TreeMap<Integer, byte[]> ebcdicAssignments = new TreeMap<Integer, byte[]>();
    private final TreeMap<Integer, byte[]> substitutions = new TreeMap<Integer, byte[]>();
    /**
     * Properties is a Hashtable subclass, which is why read also admits Hashtable.
     */
    private final Properties parameters = new Properties();
    /**
     * createPDT replaces the saved value with the file's base name; a table built in memory keeps
     * the empty name, so there isGDIMode depends only on GDI_MODE?.
     */
    private String tableName = "";

    /** True when the table prints Unicode text (parameter {@code UNICODE?} is YES). */
    public boolean isUnicode;

    /**
     * Transient fields are not saved: after loading, compileMode is false and log and
     * sessionProperties are null.
     */
    private transient boolean compileMode;
    private transient ECLLogInterface log;
    private transient Properties sessionProperties;

    public PDT() {
    }

    // ---- loading and saving

    /**
     * Loads a compiled table. {@code name} is looked up as a class path resource, then as a
     * file, then (if it has no folder) in the folder named by {@value #PDT_DIR_PROPERTY}; a name
     * without extension also gets {@code .hodpdt} appended.
     *
     * @throws IOException if the table is not found or is not a compiled table
     */
    public static PDT createPDT(String name) throws Exception {
        if (name == null || name.length() == 0)
            throw new IOException("No PDT file name given");
        // The dot test looks only after the last slash, so "pdt/epson" is tried as is and then as
        // "pdt/epson.hodpdt", while "epson.pdt" is tried only as given.
        String[] names = name.indexOf('.', name.lastIndexOf('/') + 1) < 0
                ? new String[] { name, name + ".hodpdt" } : new String[] { name };
        // The first candidate that opens wins; if it opens but is not a table, the exception ends
        // the search instead of trying the next name.
        for (int i = 0; i < names.length; i++) {
            InputStream in = open(names[i]);
            if (in != null) {
                try {
                    PDT pdt = read(in);
                    // "pdt/hodpd.hodpdt" gives the name "hodpd", which makes isGDIMode true; the
                    // dot > 0 test keeps a name like ".x" whole.
                    String base = new File(names[i]).getName();
                    int dot = base.lastIndexOf('.');
                    pdt.tableName = dot > 0 ? base.substring(0, dot) : base;
                    // Recomputed on every load, so the saved isUnicode value is overwritten by the
                    // table's UNICODE? parameter.
                    pdt.isUnicode = pdt.getBooleanParameter("UNICODE?");
                    if (traceLevel > 1)
                        System.out.println("PDT: loaded " + names[i]);
                    return pdt;
                } finally {
                    // The stream is closed whether reading succeeds or throws.
                    in.close();
                }
            }
        }
        throw new IOException("PDT file not found: " + name);
    }

    /**
     * Loads a compiled table for a print session. The code page is not changed: the table's
     * EBCDIC assignments and character substitutions are available through
     * {@link #getEbcdicAssignment(int)} and {@link #getCharacterSubstitution(int)}.
     */
    public static PDT createPDT(String name, CodePage codePage, Properties properties) throws Exception {
        PDT pdt = createPDT(name);
        // Stored by reference, so later propertyChange calls write into the caller's Properties
        // object.
        pdt.setProperties(properties);
        return pdt;
    }

    private static InputStream open(String name) throws IOException {
        // A leading slash makes the resource name resolve from the class path root instead of this
        // class's package.
        String res = name.startsWith("/") ? name : "/" + name;
        InputStream in = PDT.class.getResourceAsStream(res);
        if (in != null)
            return in;
        File f = new File(name);
        // A relative name is resolved against the working directory.
        if (f.isFile())
            return new FileInputStream(f);
        // The folder search runs only for bare names and absolute paths; "/tables/x.hodpdt" is
        // looked up there as "x.hodpdt". Without the system property the folder is "pdt" under the
        // working directory.
        if (f.getParent() == null || name.startsWith("/")) {
            File g = new File(System.getProperty(PDT_DIR_PROPERTY, "pdt"), f.getName());
            if (g.isFile())
                return new FileInputStream(g);
        }
        // Null tells createPDT to try its next candidate name.
        return null;
    }

    private static PDT read(InputStream in) throws IOException {
        // Data that is not gzip fails while these streams are built, before any object is read.
        ObjectInputStream ois = new ObjectInputStream(new GZIPInputStream(in)) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Called for each class descriptor in the stream; arrays are reduced to their
                // element type so byte[] passes the primitive check.
                Class<?> c = super.resolveClass(desc);
                Class<?> base = c;
                while (base.isArray())
                    base = base.getComponentType();
                // The list matches the types the fields hold: TreeMap, Properties and its
                // superclass Hashtable, Integer with its superclass Number, Byte and String. Any
                // other class is refused before an object of it is created.
                if (base.isPrimitive() || base == PDT.class || base == String.class || base == Integer.class
                        || base == Byte.class || base == Number.class || base == TreeMap.class
                        || base == Properties.class || base == java.util.Hashtable.class)
                    return c;
                throw new InvalidClassException(desc.getName(), "Unexpected class in PDT file");
            }
        };
        try {
            // A ClassCastException means the stream held an admitted class other than PDT at top
            // level, such as a bare String.
            return (PDT) ois.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException("Not a PDT file: " + e.getMessage());
        } catch (ClassCastException e) {
            throw new IOException("Not a PDT file");
        }
    }

    /** Writes the compiled table (gzip-compressed Java serialization). */
    public void savePDT(String fileName) throws IOException {
        // An existing file is overwritten.
        ObjectOutputStream oos = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(fileName)));
        try {
            oos.writeObject(this);
        } finally {
            // Closing finishes the gzip trailer; a file left unclosed is truncated and cannot be
            // read back.
            oos.close();
        }
    }

    // ---- building (PdtCompiler)

    public void setCompileMode() {
        compileMode = true;
    }

    public void resetCompileMode() {
        compileMode = false;
    }

    public boolean isCompileMode() {
        return compileMode;
    }

    /** Sets the control bytes of entry {@code index}; null removes the entry. */
    public void setCmd(int index, byte[] bytes) {
        // Cloning means later changes to the caller's array do not reach the table.
        if (bytes == null)
            commands.remove(index);
        else
            commands.put(index, bytes.clone());
    }

    /** Sets the attribute byte of entry {@code index} (how its value bytes are formed). */
    public void setCmdAttributes(int index, byte attribute) {
        // Removing the command with setCmd(index, null) leaves this attribute in place.
        attributes.put(index, attribute);
    }

    /** Bytes sent for EBCDIC character {@code ebcdic} instead of its normal translation. */
    public void setEbcdicAssignment(Integer ebcdic, byte[] bytes) {
        // Unlike setCmd, null bytes are not a removal: the clone call throws NullPointerException.
        ebcdicAssignments.put(ebcdic, bytes.clone());
    }

    /** Bytes sent for PC character {@code pcChar} instead of the character itself. */
    public void setCharacterSubstitution(Integer pcChar, byte[] bytes) {
        substitutions.put(pcChar, bytes.clone());
    }

    public void setParameter(String name, String value) {
        // A later value for the same name replaces the earlier one.
        parameters.setProperty(name, value);
    }

    // ---- reading

    /** The control bytes of entry {@code index}, or null when the printer has none. */
    public byte[] getCmd(int index) {
        // Returns the stored array itself, so changing it changes the table.
        return commands.get(index);
    }

    /** The attribute byte of entry {@code index}, or 0. */
    public byte getCmdAttributes(int index) {
        Byte b = attributes.get(index);
        // A missing attribute and an explicit 0 read the same.
        return b == null ? 0 : b.byteValue();
    }

    public byte[] getEbcdicAssignment(int ebcdic) {
        return ebcdicAssignments.get(ebcdic);
    }

    public byte[] getCharacterSubstitution(int pcChar) {
        return substitutions.get(pcChar);
    }

    /** The value of a parameter, or null. */
    public String getParameter(String name) {
        return parameters.getProperty(name);
    }

    /** True when the parameter is YES or TRUE (any case). */
    public boolean getBooleanParameter(String name) {
        String v = parameters.getProperty(name);
        // Trimmed before comparing, so " yes " counts, while "Y" or "1" do not.
        return v != null && (v.trim().equalsIgnoreCase("YES") || v.trim().equalsIgnoreCase("TRUE"));
    }

    /** The parameter as a decimal (or 0x hex) integer, or 0 when missing or not a number. */
    public int getIntParameter(String name) {
        String v = parameters.getProperty(name);
        if (v == null)
            return 0;
        try {
            // Integer.decode also reads octal: "0x84" gives 132, "#84" gives 132, and "010" gives
            // 8.
            return Integer.decode(v.trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True for tables that drive the Windows/PDF (GDI) output instead of printer codes. */
    public boolean isGDIMode() {
        // The name match ignores case, so a file named HODPD.hodpdt also selects GDI mode.
        return "hodpd".equalsIgnoreCase(tableName) || getBooleanParameter("GDI_MODE?");
    }

    public String getName() {
        return tableName;
    }

    // ---- session settings

    public void setProperties(Properties properties) {
        this.sessionProperties = properties;
    }

    public Properties getProperties() {
        return sessionProperties;
    }

    /**
     * Follows a change of a session property (the printer bean registers the table as its
     * property change listener): the new value goes into the properties given by
     * {@link #setProperties(Properties)}, if any.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // A null new value removes the key because Properties, being a Hashtable, rejects null
        // values.
        if (sessionProperties != null && evt.getPropertyName() != null) {
            if (evt.getNewValue() == null)
                sessionProperties.remove(evt.getPropertyName());
            else
                sessionProperties.put(evt.getPropertyName(), evt.getNewValue());
        }
    }

    public void setECLLog(ECLLogInterface log) {
        this.log = log;
    }

    /**
     * Static: changes tracing for every table, loaded or not.
     */
    public static void setTraceLevel(int level) {
        traceLevel = level;
    }

    // ---- diagnostics

    /** Writes the whole table to standard output. */
    public void print() {
        System.out.println("PDT " + tableName + (isUnicode ? " (Unicode)" : ""));
        // Copying into a TreeMap lists the parameters sorted by name.
        for (Map.Entry<Object, Object> e : new TreeMap<Object, Object>(parameters).entrySet())
            System.out.println("  " + e.getKey() + " = " + e.getValue());
        for (Map.Entry<Integer, byte[]> e : commands.entrySet())
            System.out.println("  cmd " + e.getKey() + " attr " + getCmdAttributes(e.getKey()) + " = " + hex(e.getValue()));
        for (Map.Entry<Integer, byte[]> e : ebcdicAssignments.entrySet())
            System.out.println("  EBCDIC_" + Integer.toHexString(e.getKey()) + " = " + hex(e.getValue()));
        for (Map.Entry<Integer, byte[]> e : substitutions.entrySet())
            System.out.println("  " + Integer.toHexString(e.getKey()) + " = " + hex(e.getValue()));
    }

    /**
     * Compares two tables entry by entry.
     *
     * @param verbose write each difference to standard output
     * @return true when both tables have the same entries and parameters
     */
    public boolean compare(PDT other, boolean verbose) {
        boolean same = true;
        // The &= form keeps comparing, and printing, every category after the first difference.
        same &= compareBytes("cmd", commands, other.commands, verbose);
        same &= compareBytes("EBCDIC", ebcdicAssignments, other.ebcdicAssignments, verbose);
        same &= compareBytes("substitution", substitutions, other.substitutions, verbose);
        if (!attributes.equals(other.attributes)) {
            same = false;
            if (verbose)
                System.out.println("attributes differ: " + attributes + " / " + other.attributes);
        }
        TreeMap<Object, Object> p1 = new TreeMap<Object, Object>(parameters);
        TreeMap<Object, Object> p2 = new TreeMap<Object, Object>(other.parameters);
        // The PdtCompileHistory entry is left out, so tables differing only in it compare equal.
        p1.remove("PdtCompileHistory");
        p2.remove("PdtCompileHistory");
        if (!p1.equals(p2)) {
            same = false;
            if (verbose)
                System.out.println("parameters differ: " + p1 + " / " + p2);
        }
        if (verbose)
            System.out.println(same ? "PDTs are equal" : "PDTs differ");
        return same;
    }

    private static boolean compareBytes(String what, TreeMap<Integer, byte[]> a, TreeMap<Integer, byte[]> b, boolean verbose) {
        boolean same = true;
        // The union of both key sets makes an entry present in only one table a difference,
        // printed with "-" for the missing side.
        TreeMap<Integer, Boolean> keys = new TreeMap<Integer, Boolean>();
        for (Integer k : a.keySet())
            keys.put(k, Boolean.TRUE);
        for (Integer k : b.keySet())
            keys.put(k, Boolean.TRUE);
        for (Integer k : keys.keySet()) {
            byte[] x = a.get(k), y = b.get(k);
            if (!java.util.Arrays.equals(x, y)) {
                same = false;
                if (verbose)
                    System.out.println(what + " " + k + ": " + hex(x) + " / " + hex(y));
            }
        }
        return same;
    }

    private static String hex(byte[] b) {
        if (b == null)
            return "-";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            if (i > 0)
                sb.append(' ');
            // Masking after the shift turns a negative byte into its two hex digits: (byte) 0x84
            // gives "84", not a negative number.
            sb.append(Character.forDigit((b[i] >> 4) & 0xF, 16)).append(Character.forDigit(b[i] & 0xF, 16));
        }
        return sb.toString();
    }
}
