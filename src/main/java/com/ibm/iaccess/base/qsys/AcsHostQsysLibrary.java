/*
 * Library level of the tree, where every library, QSYS included, reports QSYS as its parent.
 * getChildren lists the library's IFS directory and splits each entry at its last period into name
 * and type. Entries of type LIB become nested libraries, as happens when listing QSYS. Any other
 * entry becomes a file element whose member check runs at once, costing one host call per entry.
 * Equality and hash use the upper-cased name.
 */
package com.ibm.iaccess.base.qsys;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.iaccess.Copyright;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

@Copyright
public class AcsHostQsysLibrary implements AcsHostQsysElement {
    /**
     * Shared root element. getToolboxName maps the name "qsys" to "/qsys.lib" itself.
     */
    public static final AcsHostQsysLibrary QSYS_LIB = new AcsHostQsysLibrary("QSYS");
    private final String m_name;

    public AcsHostQsysLibrary(String name) {
        m_name = name;
    }

    @Override
    public AcsHostQsysLibrary getParent() {
        // QSYS is the parent of all libraries
        return QSYS_LIB;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public List<AcsHostQsysElement> getChildren(AS400 sys) throws IOException {
        IFSFile ifsFile = new IFSFile(sys, getToolboxName());
        List<AcsHostQsysElement> rtn = new LinkedList<>();
        // A null listing gives an empty list.
        if (null != ifsFile.list()) {
            for (String str : ifsFile.list()) {
                // For example "QRPGSRC.FILE" splits into name "QRPGSRC" and type "FILE". The type
                // is passed as "*FILE", and setFileType strips the asterisk again.
                int pos = str.lastIndexOf('.');
                String nextName = str.substring(0, pos);
                String nextFileType = str.substring(1 + pos);
                if (nextFileType.equalsIgnoreCase("lib")) {
                    rtn.add(new AcsHostQsysLibrary(nextName));
                } else {
                    AcsHostQsysFile thisFile =
                            new AcsHostQsysFile(this, nextName, "*" + nextFileType.toUpperCase(LOC_US));
                    thisFile.checkForChildren(sys);
                    rtn.add(thisFile);
                }
            }
        }
        return rtn;
    }

    @Override
    public String getToolboxName() {
        // For example "MyLib" becomes "/qsys.lib/mylib.lib".
        return (getName().equalsIgnoreCase("qsys")) ? "/qsys.lib" : String.format(
                "/qsys.lib/%s.lib", getName()).toLowerCase(LOC_US);
    }

    @Override
    public String getQsysFormatName() {
        return getName().toUpperCase(LOC_US);
    }

    @Override
    public String toString() {
        return this.getName();
    }

    @Override
    public boolean equals(Object object) {
        // Names are compared upper-cased, so "mylib" equals "MYLIB", and hashCode uses the same
        // value so hashing agrees with equals.
        if (null != object && object instanceof AcsHostQsysLibrary) {
            AcsHostQsysLibrary a = this;
            AcsHostQsysLibrary b = (AcsHostQsysLibrary) object;
            return a.getQsysFormatName().equals(b.getQsysFormatName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getQsysFormatName().hashCode();
    }

    @Override
    public boolean isChildrenPossible() {
        return true;
    }

    /**
     * Matches *LIBL, the special value that parse accepts in place of a library name.
     */
    public boolean isLiblSpecialValue() {
        return getName().trim().equalsIgnoreCase("*LIBL");
    }
}
