/*
 * Leaf of the tree: a member inside a file, with no children. Both of its name forms are built
 * from its parent file and that file's library.
 */
package com.ibm.iaccess.base.qsys;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

@Copyright
public class AcsHostQsysMember implements AcsHostQsysElement {
    private final AcsHostQsysFile m_parent;
    private final String m_name;

    public AcsHostQsysMember(AcsHostQsysFile parent, String name) {
        m_parent = parent;
        m_name = name;
    }

    @Override
    public AcsHostQsysElement getParent() {
        return m_parent;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public List<AcsHostQsysElement> getChildren(AS400 sys) throws IOException {
        return new LinkedList<>();
    }

    @Override
    public String toString() {
        return this.getName();
    }

    @Override
    public String getToolboxName() {
        // For example MYLIB/QRPGSRC member PROG1 gives
        // "/qsys.lib/mylib.lib/qrpgsrc.file/prog1.mbr". The ".file" suffix is fixed here, whatever
        // the parent's type.
        return String.format("/qsys.lib/%s.lib/%s.file/%s.mbr", getParent().getParent().getName(),
                getParent().getName(), getName()).toLowerCase(LOC_US);
    }

    @Override
    public String getQsysFormatName() {
        // Gives "MYLIB/QRPGSRC(PROG1)", the same form that parse reads.
        return String.format("%s/%s(%s)", getParent().getParent().getName(),
                getParent().getName(), getName()).toUpperCase(LOC_US);
    }

    @Override
    public boolean isChildrenPossible() {
        return false;
    }
}
