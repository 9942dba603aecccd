// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** One node of a tree. */
public class NodeDescriptor extends AbstractDescriptor
{
    private String m_imageSrcOpened;
    private boolean m_leaf;
    private boolean m_expandRequested;

    public NodeDescriptor(String name, String title)          { super(name, title); }
    public NodeDescriptor(String name, String title, String imageSrc, String imageSrcOpened)
    {
        super(name, title);
        setImageSrc(imageSrc);
        m_imageSrcOpened = imageSrcOpened;
    }

    public String getImageSrcOpened()               { return m_imageSrcOpened; }
    public void setImageSrcOpened(String src)       { m_imageSrcOpened = src; }
    public boolean isLeaf()                         { return m_leaf; }
    public void setLeaf(boolean b)                  { m_leaf = b; }
    public boolean isExpandRequested()              { return m_expandRequested; }
    public void setExpandRequested(boolean b)       { m_expandRequested = b; }
}
