package com.ibm.sqlassist;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import com.ibm.sqlassist.common.SQLAssistPropertiesObject;

/**
 * Stand-in for the panel of IBM's SQL Assist library (not part of this build). It holds the parts
 * the HOD SQL wizard talks to: the options, the query being built, the notebook of tabs and the
 * button area, and the properties object the wizard saves. It builds no SQL of its own beyond
 * what SQLAssistQuery does.
 */
public class SQLAssistPanel extends JPanel {

	private final SQLAssistOptions options = new SQLAssistOptions();
	private final SQLAssistQuery query = new SQLAssistQuery();
	private final SQLAssistNotebook notebook = new SQLAssistNotebook(this);
	private final SQLAssistButtonArea buttonArea = new SQLAssistButtonArea();
	private SQLAssistPropertiesObject properties = new SQLAssistPropertiesObject();

	public SQLAssistPanel() {
		super(new BorderLayout());
		add(notebook, BorderLayout.CENTER);
		add(buttonArea, BorderLayout.SOUTH);
	}

	public SQLAssistOptions getOptions() {
		return options;
	}

	public SQLAssistQuery getQuery() {
		return query;
	}

	public SQLAssistNotebook getNotebook() {
		return notebook;
	}

	public SQLAssistButtonArea getButtonArea() {
		return buttonArea;
	}

	/** The saved state of the wizard; the query's values are copied into it first. */
	public SQLAssistPropertiesObject getProperties() {
		query.copyTo(properties);
		return properties;
	}

	/** Replaces the saved state; query values found in it are taken over by the query. */
	public void setProperties(SQLAssistPropertiesObject p) {
		properties = p == null ? new SQLAssistPropertiesObject() : p;
		query.copyFrom(properties);
	}
}
