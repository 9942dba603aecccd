/*
 * Wraps operative commands as user actions that a UI can list, confirm and run. getAllUserActions
 * builds one action for each simple or compound command that the operative supports and that has
 * UI text. Each action stores the operative, the parent component and the command, and passes them
 * to the operative when goForthAndDo runs. The custom variant instead sends numbered commands
 * directly, and only to an AcsStsOperative. setOp lets a caller point an existing action at
 * another operative without rebuilding it.
 */
package com.ibm.iaccess.oc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.sts.AcsOperative;
import com.ibm.iaccess.sts.AcsStsOperative;
import com.ibm.iaccess.sts.VCPCOMMAND;
import com.ibm.iaccess.sts.VCPCOMPOUNDCOMMAND;

import java.awt.Component;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Copyright(Copyright.COPYRIGHT_SHORT)
public abstract class AcsUserAction
{
    public abstract void goForthAndDo() throws UnknownHostException, IOException, AcsException;
    public abstract String getConfirmationText();
    @Override
    public abstract String toString();
    /**
     * Because the constructor is private, only the nested classes here can subclass, which fixes
     * the set of action kinds.
     */
    private AcsUserAction() { }
    
    
    /**
     * 
     * @return an array of all of the user actions that might apply
     *         to the current operative
     */
    public static AcsUserAction[] getAllUserActions(Component parent, AcsOperative op)
    {
        List<AcsUserAction> actions = new ArrayList<AcsUserAction>();
        for(VCPCOMMAND cmd : VCPCOMMAND.values())
        {
            // A command is offered only when the operative supports it and its UI text is
            // non-empty.
            if (op.supportsCommand(cmd) && !cmd.getUIText().isEmpty())
            {
                actions.add(new OcVcpCommandAction(parent, op, cmd));
            }
        }
        for(VCPCOMPOUNDCOMMAND cmd : VCPCOMPOUNDCOMMAND.values())
        {
            if (op.supportsCommand(cmd) && !cmd.getUIText().isEmpty())
            {
                actions.add(new OcVcpCompoundCommandAction(parent, op, cmd));
            }
        }
        // Simple commands come first, in enum order, then compound ones; when nothing qualifies,
        // the result is an empty array, not null.
        return actions.toArray(new AcsUserAction[0]);
    }


    /**
     * Replaces the operative the action is performed on.
     */
    public abstract void setOp(AcsOperative op);
    
    @Copyright(Copyright.COPYRIGHT_SHORT)
    public static class OcVcpCommandAction extends AcsUserAction
    {
        /**
         * Not final, so setOp can point the action at another operative.
         */
        private AcsOperative m_op;
        private final VCPCOMMAND m_command;
        private final Component m_parent;
        
        public OcVcpCommandAction(Component parent, AcsOperative op, VCPCOMMAND command)
        {
            m_op = op;
            m_command = command;
            m_parent = parent;
        }

        /**
         * replaces the operative used by "goForthAndDo"
         */
        public void setOp(AcsOperative op) { m_op = op; }

        @Override
        public void goForthAndDo()
                throws UnknownHostException, IOException, AcsException
                {
            // Runs with the parent component given at construction.
            m_op.doCommand(m_parent, m_command);
                }

        @Override
        public String getConfirmationText()
        {
            return m_command.getUIConfirmationText();
        }

        @Override
        public String toString()
        {
            return m_command.getUIText();
        }
    }
    
    @Copyright(Copyright.COPYRIGHT_SHORT)
    public static class OcVcpCompoundCommandAction extends AcsUserAction
    {
        private final VCPCOMPOUNDCOMMAND m_command;
        private AcsOperative m_op;
        private final Component m_parent;
        
        public OcVcpCompoundCommandAction(Component parent, AcsOperative op, VCPCOMPOUNDCOMMAND command)
        {
            m_command = command;
            m_op = op;
            m_parent = parent;
        }
        /**
         * replaces the operative used by "goForthAndDo"
         */
        public void setOp(AcsOperative op) { m_op = op; }

        @Override
        public void goForthAndDo()
                throws UnknownHostException, IOException, AcsException
                {
            // The compound command is iterated as its member commands, which run in order on the
            // same operative; an exception from one stops the rest, and those already run stay
            // done.
            for(VCPCOMMAND c : m_command)
            {
                m_op.doCommand(m_parent, c);
            }
                }

        @Override
        public String getConfirmationText()
        {
            return m_command.getUIConfirmationText();
        }

        @Override
        public String toString()
        {
            return m_command.getUIText();
        }
    }
    @Copyright(Copyright.COPYRIGHT_SHORT)
    public static class OcVcpCustomCommandAction extends AcsUserAction
    {
        private AcsOperative m_op;
        private final int [] m_commands;
        
        public OcVcpCustomCommandAction(AcsOperative op, int ... commands)
        {
            m_op = op;
            m_commands = commands;
        }
        /**
         * replaces the operative used by "goForthAndDo"
         */
        public void setOp(AcsOperative op) { m_op = op; }

        @Override
        public void goForthAndDo()
                throws UnknownHostException, IOException, AcsException
                {
            // For an operative that is not an AcsStsOperative this does nothing and reports no
            // error.
            if (m_op instanceof AcsStsOperative)
            {
                // Each number is turned into command bytes and sent in order; the value returned
                // by getVcpFunction is not used.
                for(int c : m_commands)
                {
                    ((AcsStsOperative)m_op).getVcpFunction(
                            AcsStsOperative.getCustomVCPCommandBytes(c));
                }
            }
                }
        
        @Override
        public String getConfirmationText() { return null; }
        
        @Override
        public String toString()
        {
            // Shows the raw command numbers, e.g. commands 3 and 7 display as "[3, 7]".
            return Arrays.toString(m_commands);
        }
    }


}
