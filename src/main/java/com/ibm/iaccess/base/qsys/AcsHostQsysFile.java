/*
 * Represents an object inside a library, keeping its object type upper-cased and without the
 * leading asterisk. The type sets the suffix of the Toolbox path and decides whether members can
 * be listed. Only FILE objects can have children. checkForChildren, which the library listing
 * calls, probes the IFS path so later isChildrenPossible calls skip FILE objects that turn out not
 * to be directories.
 */
package com.ibm.iaccess.base.qsys;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ExtendedIOException;
import com.ibm.as400.access.IFSFile;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBoolean;
import com.ibm.iaccess.base.AcsLogUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

@Copyright
public final class AcsHostQsysFile implements AcsHostQsysElement {
    private final AcsHostQsysLibrary m_parent;
    private final String m_name;
    private String m_fileTypeInternal;
    /**
     * Stays MAYBE until checkForChildren runs. Only FALSE blocks children, so an unchecked FILE
     * still counts as able to have members.
     */
    private AcsBoolean m_dirChk = AcsBoolean.MAYBE;

    public AcsHostQsysFile(AcsHostQsysLibrary parent, String name, String fileType) {
        m_parent = parent;
        m_name = name;
        setFileType(fileType);
    }

    public void setFileType(String fileType) {
        // For example "*file" becomes "FILE", and null becomes "".
        m_fileTypeInternal =
                null == fileType ? "" : fileType.toUpperCase(LOC_US).replaceFirst("^\\*", "");
    }

    @Override
    public AcsHostQsysLibrary getParent() {
        return m_parent;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public List<AcsHostQsysElement> getChildren(AS400 sys) throws IOException {
        List<AcsHostQsysElement> rtn = new LinkedList<>();
        if (!isChildrenPossible()) {
            return rtn;
        }

        // Lists the file's IFS directory, where member entries end in ".MBR"; that suffix is
        // stripped from each name. A null list gives an empty result.
        IFSFile ifsl = new IFSFile(sys, getToolboxName());
        String[] mbrs = ifsl.list();
        if (null != mbrs) {
            for (String str : mbrs) {
                rtn.add(new AcsHostQsysMember(this, str.replaceFirst(".MBR$", "")));
            }
        }
        return rtn;
    }

    @Override
    public String toString() {
        return this.getName() + " (" + getFileTypeForHumans() + ")";
    }

    @Override
    public String getToolboxName() {
        // For example library MYLIB, name QRPGSRC and type FILE give
        // "/qsys.lib/mylib.lib/qrpgsrc.file". An empty type leaves a trailing period.
        return String.format("/qsys.lib/%s.lib/%s.%s", getParent().getName(), getName(),
                m_fileTypeInternal).toLowerCase(LOC_US);
    }

    public String getFileTypeForHumans() {
        return m_fileTypeInternal.isEmpty() ? "" : "*" + m_fileTypeInternal.toUpperCase(LOC_US);
    }

    @Override
    public String getQsysFormatName() {
        return String.format("%s/%s", getParent().getName(), getName()).toUpperCase(LOC_US);
    }

    @Override
    public boolean isChildrenPossible() {
        return (m_fileTypeInternal.equalsIgnoreCase("file") && m_dirChk != AcsBoolean.FALSE);
    }

    /**
     * Non-FILE objects are marked FALSE at once, and otherwise the isDirectory result is recorded.
     * An ExtendedIOException also marks FALSE, but any other IOException leaves the previous state
     * in place.
     */
    public void checkForChildren(AS400 sys) {
        if (!isChildrenPossible()) {
            m_dirChk = AcsBoolean.FALSE;
            return;
        }
        IFSFile ifsFile = new IFSFile(sys, getToolboxName());
        try {
            m_dirChk = AcsBoolean.valueOf(ifsFile.isDirectory());
        } catch (IOException ioe) {
            AcsLogUtil.logFine(ioe);
            if (ioe instanceof ExtendedIOException) {
                m_dirChk = AcsBoolean.FALSE;
            }
        }
    }
}
