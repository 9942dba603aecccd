// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/** One choice of a combo box or list: internal name and displayed title. */
public class ValueDescriptor extends AbstractDescriptor
{
    public ValueDescriptor(String name)                       { super(name, name); }
    public ValueDescriptor(String name, String title)         { super(name, title); }
    public ValueDescriptor(String name, String title, String imageSrc) { super(name, title); setImageSrc(imageSrc); }
}
