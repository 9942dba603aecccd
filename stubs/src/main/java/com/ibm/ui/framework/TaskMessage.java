// Stand-in for the maker's user interface framework (com.ibm.ui.framework), written from its
// callers in this program: panels defined in panel bundles, shown as Swing dialogs (see UserTaskManager).
package com.ibm.ui.framework;

import java.awt.Component;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * A message box owned by a panel. Type: 1 error, 2 information, 3 warning, 4 question, other plain.
 * invoke() returns the index of the chosen button in the choices (-1 when closed).
 */
public class TaskMessage
{
    private final UserTaskManager m_owner;
    private final String m_message;
    private final String m_title;
    private final int m_type;
    private final String[] m_choices;
    private final String m_default;

    public TaskMessage(UserTaskManager owner, String message, int type)
    {
        this(owner, message, null, type, null, null);
    }

    public TaskMessage(UserTaskManager owner, String message, String title, int type, String[] choices, String defaultChoice)
    {
        m_owner = owner;
        m_message = message;
        m_title = title;
        m_type = type;
        m_choices = choices;
        m_default = defaultChoice;
    }

    public int invoke()
    {
        final int messageType;
        switch (m_type) {
            case 1: messageType = JOptionPane.ERROR_MESSAGE; break;
            case 2: messageType = JOptionPane.INFORMATION_MESSAGE; break;
            case 3: messageType = JOptionPane.WARNING_MESSAGE; break;
            case 4: messageType = JOptionPane.QUESTION_MESSAGE; break;
            default: messageType = JOptionPane.PLAIN_MESSAGE;
        }
        final Component parent = m_owner == null ? null : m_owner.messageOwner();
        final AtomicInteger result = new AtomicInteger(-1);
        Runnable r = new Runnable() {
            public void run() {
                Object[] options = m_choices == null ? new Object[] { "OK" } : m_choices.clone(); //$NON-NLS-1$
                // in the framework's texts '%' marks the mnemonic letter (callers map '&' to it); "%%" is a '%'
                for (int i = 0; i < options.length; ++i)
                    options[i] = withoutMnemonicMarker((String) options[i]);
                result.set(JOptionPane.showOptionDialog(parent, m_message, m_title == null ? "" : m_title, //$NON-NLS-1$
                        JOptionPane.DEFAULT_OPTION, messageType, null, options, m_default == null ? options[0] : withoutMnemonicMarker(m_default)));
            }
        };
        try {
            if (SwingUtilities.isEventDispatchThread())
                r.run();
            else
                SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new TaskManagerException(e.toString());
        }
        return result.get();
    }

    static String withoutMnemonicMarker(String text)
    {
        return text.replaceAll("%(%?)", "$1"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
