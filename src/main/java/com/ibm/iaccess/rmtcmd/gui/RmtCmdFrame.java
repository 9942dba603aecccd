/*
 * Provides a Swing window for typing a command and running it against the system named in an
 * editable combo box. Pressing Run reads the typed text and records it in a five-entry history
 * that is saved through the settings manager and reloaded into the command box. It then starts a
 * CommandRunnerThread, which builds a RmtCmdObject, executes it and hands each returned message
 * back to appendMessage on that background thread. Failures while running are only logged and
 * never shown in the window. setSystem can fix the window to one system by selecting it and
 * disabling the box.
 */
package com.ibm.iaccess.rmtcmd.gui;

import com.ibm.as400.access.AS400Message;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDeadCode;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMruList;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsSystemComboBox;
import com.ibm.iaccess.rmtcmd.RmtCmdObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@AcsDeadCode
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class RmtCmdFrame extends JFrame implements ActionListener, AcsConstants
{
	private static final long serialVersionUID = 8215598747195103478L;
	
	private final AcsSystemComboBox m_systemsBox;
    /**
     * Command history, loaded once in the constructor and written back by storeMRU after each new
     * command.
     */
    private final AcsMruList m_mru;
    private final JComboBox m_commandBox;
    
    /**
     * Runs one command off the event thread so the window stays responsive while the remote call
     * blocks. Messages are appended in the order the system returned them. The success flag is not
     * used, and an AcsException is only logged as a warning, so a failed command leaves the output
     * area unchanged.
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	private static class CommandRunnerThread extends Thread
    {
    	private final RmtCmdFrame m_parent;
    	private final AcsSystemConfig m_sys;
    	private final String m_cmd;
    	
    	public CommandRunnerThread(RmtCmdFrame gui, AcsSystemConfig sys, String command)
    	{
            m_parent = gui;
            m_sys = sys;
            m_cmd = command;
    	}
    	
    	@Override public void run()
    	{
            RmtCmdObject rmt = new RmtCmdObject(m_sys, m_cmd);
            try
            {
            	AcsPair<AS400Message[], Boolean> retval = rmt.execute();
            	AS400Message[] messages = retval.getKey();
            	for (int i = 0; i < messages.length; ++i)
            		m_parent.appendMessage(messages[i]);
            } catch (AcsException ex) { AcsLogUtil.logWarning(ex); }
    	}
    }
    
    private final JButton m_run = new JButton("Run!");
    /**
     * Output area with 10 rows and 25 columns; scrolled by the pane added in the constructor.
     */
    private final JTextArea m_tableOut = new JTextArea(10, 25);

	public RmtCmdFrame()
	{
		// A vertical box layout stacks the system panel, command panel, Run button and output
		// panel in the order they are added.
		this.getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        
        // add the system box and the command box
        
        JPanel sysP = new JPanel();
        sysP.setBorder(AcsGuiUtils.getTitledBorder("System"));
        
        m_systemsBox = new AcsSystemComboBox(false, true, false);
        m_systemsBox.setEditable(true);
        
        sysP.add(m_systemsBox);
        
        add(sysP);
        
        JPanel testP = new JPanel();
        testP.setBorder(AcsGuiUtils.getTitledBorder("Command"));
        
        // The history must be loaded before the command box is built, because its values seed the
        // box's first entries.
        m_mru = getStoredMRU();
        m_commandBox = new JComboBox(m_mru.getValues());
        m_commandBox.setEditable(true);
        
        testP.add(m_commandBox);
        
        add(testP);
        
        // button to run command with
        
        m_run.addActionListener(this);
        
        add(m_run);
        
        // add a box to show the response
        
        JPanel respP = new JPanel();
        respP.setBorder(AcsGuiUtils.getTitledBorder("Output"));
        
        respP.add(new JScrollPane(m_tableOut));
        
        add(respP);
        
        setSize(500, 500);
        pack();
        
        setVisible(true);
	}
	
	/**
	 * Selects the system by its unique key and then disables the box, so the user cannot switch
	 * systems afterwards; sys must not be null.
	 */
	public void setSystem(AcsSystemConfig sys)
	{
		m_systemsBox.setSelectedItem(sys.getUniqueKey());
        m_systemsBox.setEditable(false);
        m_systemsBox.setEnabled(false);
	}

	/**
	 * Ignored when no command is typed. Otherwise the command (the text in the box's editor, which
	 * the box selects only on Enter) goes into the history, which is saved and reloaded into the
	 * box before the command runs on a separate thread.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The editor's text is read rather than the selected item, so a command typed without
		// pressing Enter is still used.
		final String command = m_commandBox.getEditor().getItem().toString();
		if (!command.isEmpty())
        {
            m_mru.add(command);
            storeMRU();

            // Replacing the model keeps the box in step with the history order.
            DefaultComboBoxModel model = new DefaultComboBoxModel(m_mru.getValues());
            m_commandBox.setModel(model);
            
            try
            {
            	// If nothing is selected in the system box, getSelectedItem() returns null and
            	// toString() throws. The catch below logs that, so the command has already gone
            	// into the history but is never run.
            	CommandRunnerThread run = new CommandRunnerThread(
            			this, 
            			AcsSystemConfig.getExistingOrNew(m_systemsBox.getSelectedItem().toString()),
            			command);
            	run.start();
            } catch (Exception ex) { AcsLogUtil.logSevere(ex); }
        }
	}
	
	/**
	 * Each message goes on a new line as "ID : text". Because the newline is written first, the
	 * output starts with a blank line.
	 */
	public void appendMessage(AS400Message msg)
	{
		m_tableOut.append("\n");
		m_tableOut.append(msg.getID() + " : " + msg.getText());
	}
	
	// Private helpers
    
    private AcsMruList getStoredMRU()
    {    	
		// Default history named RmtCmdGui holding 5 entries. If loading throws, this empty default
		// is kept and the error is logged only at fine level.
		AcsMruList ret = new AcsMruList("RmtCmdGui", 5);
		
		try
		{
			ret = (AcsMruList)AcsEnvironment.getEnvironment().getSettingsManager().getSavable(
				ret.getClass(), "RmtCmdGui");		
		} catch (AcsSettingsManagerException ex) { 
			AcsLogUtil.logFine(ex); 
		}
		
		return ret;
    }
    
    /**
     * Errors while saving are logged as warnings; the in-memory history stays updated either way.
     */
    private void storeMRU()
    {
    	try
    	{
    		AcsEnvironment.getEnvironment().getSettingsManager().save(m_mru, true);
    	} catch (AcsSettingsManagerException e) { AcsLogUtil.logWarning(e); }
    }
}
