/*
 * AWT file dialog that adds a folders-only mode.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FilenameFilter;

/**
 * File dialog of the H widget set (the AWT file dialog). setDirectoriesOnly makes it offer folders
 * only.
 */
public class HFileDialog extends FileDialog {

	public HFileDialog(Frame parent) {
		super(parent);
	}

	public HFileDialog(Frame parent, String title) {
		super(parent, title);
	}

	public HFileDialog(Frame parent, String title, int mode) {
		super(parent, title, mode);
	}

	public void setDirectoriesOnly() {
		// This is a system property for the whole JVM, so it stays set for every file dialog
		// created later in the process.
		System.setProperty("apple.awt.fileDialogForDirectories", "true");
		setFilenameFilter(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				// Only names that resolve to an existing directory under dir pass the filter.
				return new File(dir, name).isDirectory();
			}
		});
	}

	/** The window that shows the dialog. */
	public Window getDialogWindow() {
		return this;
	}
}
