// Stand-in for the host client library's program call markup support (com.ibm.as400.data),
// written from its callers in this program.
package com.ibm.as400.data;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls a host program whose parameters a program call document describes, and holds the
 * values of the document's elements by their qualified names ("program.parameter.field",
 * indexed elements with their indices). The documents name programs of the host's
 * interfaces (journal, receiver and file information, object lists); the journal information
 * programs (qjorji, qjorjijo, qjorjri) are answered by the stand-in host from its journals
 * (StandInJournalInformation), the object list and library description programs from its
 * authorization lists and libraries (StandInSecurity), the others go to the stand-in host
 * through ProgramCall, and a program it does not have fails there with its message (the values
 * of the receiver stay unset).
 */
public class ProgramCallDocument
{
    private final AS400 m_system;
    private final String m_documentName;
    private final Map<String, Object> m_values = new HashMap<String, Object>();
    private final Map<String, AS400Message[]> m_messages = new HashMap<String, AS400Message[]>();

    public ProgramCallDocument(AS400 system, String documentName) throws PcmlException
    {
        this(system, documentName, null);
    }

    public ProgramCallDocument(AS400 system, String documentName, ClassLoader loader) throws PcmlException
    {
        // Only nulls are rejected, and the loader is unused; the real constructor loads and parses
        // the named document and throws PcmlException when it cannot.
        if (system == null || documentName == null)
            throw new PcmlException("No system or document name"); //$NON-NLS-1$
        m_system = system;
        m_documentName = documentName;
    }

    private static String key(String name, int[] indices)
    {
        return indices == null || indices.length == 0 ? name : name + Arrays.toString(indices);
    }

    public void setValue(String name, Object value) throws PcmlException
    {
        // Any name is stored, whereas the real setValue throws PcmlException for a name the
        // document does not define.
        m_values.put(key(name, null), value);
    }

    public void setValue(String name, int[] indices, Object value) throws PcmlException
    {
        m_values.put(key(name, indices), value);
    }

    public void setIntValue(String name, int value) throws PcmlException
    {
        setValue(name, Integer.valueOf(value));
    }

    public void setIntValue(String name, int[] indices, int value) throws PcmlException
    {
        setValue(name, indices, Integer.valueOf(value));
    }

    public Object getValue(String name) throws PcmlException
    {
        return getValue(name, null);
    }

    public Object getValue(String name, int[] indices) throws PcmlException
    {
        // an element that is not in an array has the one value whatever the indices
        Object v = m_values.get(key(name, indices));
        return v == null ? m_values.get(name) : v;
    }

    public int getIntValue(String name) throws PcmlException
    {
        return getIntValue(name, null);
    }

    public int getIntValue(String name, int[] indices) throws PcmlException
    {
        Object v = getValue(name, indices);
        if (v instanceof Number)
            return ((Number) v).intValue();
        if (v == null)
            return 0;
        try {
            return Integer.parseInt(v.toString().trim());
        } catch (NumberFormatException e) {
            throw new PcmlException(name + " is not a number"); //$NON-NLS-1$
        }
    }

    /** The length in bytes the document gives an output element; 0 for one the caller did not size. */
    public int getOutputsize(String name) throws PcmlException
    {
        Object v = m_values.get(name + "Length"); //$NON-NLS-1$
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** Calls the program element of the document (its name is the program's, in QSYS). */
    public boolean callProgram(String program) throws PcmlException
    {
        String name = program.substring(program.lastIndexOf('.') + 1).toUpperCase();
        Map<String, Object> out;
        try {
            out = name.equals("QJORJI") || name.equals("QJORJIJO") || name.equals("QJORJRI") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                ? com.ibm.as400.access.StandInJournalInformation.retrieve(m_system, name.toLowerCase(), String.valueOf(m_values.get(program + ".qjn"))) //$NON-NLS-1$
                : com.ibm.as400.access.StandInSecurity.call(name, m_values);
        } catch (java.sql.SQLException e) {
            m_messages.put(program, com.ibm.as400.access.StandInJournalInformation.messages(e));
            return false;
        } catch (java.io.IOException e) {
            throw new PcmlException(e);
        }
        if (out != null) {
            for (Map.Entry<String, Object> e : out.entrySet())
                m_values.put(program + "." + e.getKey(), e.getValue()); //$NON-NLS-1$
            m_messages.put(program, new AS400Message[0]);
            return true;
        }
        // The program is called with no parameters, whereas the real callProgram builds them from
        // the document's elements.
        ProgramCall call = new ProgramCall(m_system, "/QSYS.LIB/" + name + ".PGM", new ProgramParameter[0]); //$NON-NLS-1$ //$NON-NLS-2$
        try {
            boolean ok = call.run();
            m_messages.put(program, call.getMessageList());
            return ok;
        } catch (Exception e) {
            throw new PcmlException(e);
        }
    }

    public AS400Message[] getMessageList(String program) throws PcmlException
    {
        AS400Message[] m = m_messages.get(program);
        return m == null ? new AS400Message[0] : m;
    }

    @Override
    public String toString()
    {
        return m_documentName;
    }
}
