package com.ibm.sqlassist;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Stand-in for SQL Assist's SQL tab: a text area with the statement and the run and save
 * buttons. A program may put its own listener on either button; the replace methods return the
 * listener that was there before (null at first).
 */
public class SQLAssistSQLPanel extends JPanel {

	public static final String TITLE = "SQL";

	private final SQLAssistPanel owner;
	private final JTextArea statement = new JTextArea(8, 60);
	private final JButton runButton = new JButton("Run SQL");
	private final JButton saveButton = new JButton("Save SQL");
	private ActionListener runListener;
	private ActionListener saveListener;

	public SQLAssistSQLPanel(SQLAssistPanel owner) {
		super(new BorderLayout());
		this.owner = owner;
		setName(TITLE);
		add(new JScrollPane(statement), BorderLayout.CENTER);
		JPanel buttons = new JPanel();
		buttons.add(runButton);
		buttons.add(saveButton);
		add(buttons, BorderLayout.SOUTH);
	}

	/** Shows the query's statement in the text area. */
	public void populateStatementTextArea() {
		statement.setText(owner.getQuery().getSQL());
	}

	/** The statement as edited in the text area. */
	public String getStatementText() {
		return statement.getText();
	}

	public ActionListener replaceRunSQLListener(ActionListener l) {
		ActionListener old = runListener;
		if (old != null)
			runButton.removeActionListener(old);
		runListener = l;
		if (l != null)
			runButton.addActionListener(l);
		return old;
	}

	public ActionListener replaceSaveSQLListener(ActionListener l) {
		ActionListener old = saveListener;
		if (old != null)
			saveButton.removeActionListener(old);
		saveListener = l;
		if (l != null)
			saveButton.addActionListener(l);
		return old;
	}
}
