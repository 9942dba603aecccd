// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

/**
 * Thrown by a data bean's setter or verifyChanges() when the user's entry is not acceptable; the
 * panel shows the message and keeps the focus on the failing element. Unchecked, as setters that
 * throw it are called without declaring it.
 */
public class IllegalUserDataException extends RuntimeException
{
    private String m_failingElement;

    public IllegalUserDataException()                                   { super(); }
    public IllegalUserDataException(String message)                     { super(message); }
    public IllegalUserDataException(String message, String failingElement) { super(message); m_failingElement = failingElement; }

    public String getFailingElement()               { return m_failingElement; }
    public void setFailingElement(String element)   { m_failingElement = element; }
}
