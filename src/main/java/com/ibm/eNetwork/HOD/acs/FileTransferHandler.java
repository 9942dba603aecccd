package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * This class provides the functionality for Cut, Copy, Paste and Drag-n-Drop of
 * SessionIcons in the Advantage CS.
 */
@Copyright("Licensed Materials - Property of Example Corp\n(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class FileTransferHandler extends TransferHandler implements DropTargetListener {
	private DataFlavor LINUX_COPY_FLAVOR;
	private DataFlavor LINUX_DRAG_FLAVOR;

	private DropTarget target;
	private DefaultListModel listModel; // used in IconView
	private JList jlist; // used in IconView
	private DetailsView detailsView; // used in DetailsView
	boolean isJList;

	/**
	 * @return The DropTarget object associated with this component.
	 */
	protected DropTarget getDropTarget() {
		return target;
	}

	/**
	 * Constructor
	 *
	 * @param jc
	 *            This can be a JList (IconView) or a JTable (DetailsView).
	 */
	protected FileTransferHandler(JComponent jc) {
		// This will automatically create the DropTargetListener.
		target = new DropTarget(jc, this); // jList is the actual view of the icons

		// Decides for the life of the handler whether icons go to the list model or to
		// detailsView; the DetailsView constructor sets detailsView only after this one returns.
		isJList = jc instanceof JList;

		if (isJList) {
			jlist = (JList) jc;
			// The cast assumes the list was built on a DefaultListModel; any other model fails
			// here with ClassCastException.
			listModel = (DefaultListModel) jlist.getModel();
		}

		jc.setTransferHandler(this);
		ActionMap map = jc.getActionMap();
		map.put(TransferHandler.getCutAction().getValue(Action.NAME), TransferHandler.getCutAction());
		map.put(TransferHandler.getCopyAction().getValue(Action.NAME), TransferHandler.getCopyAction());
		map.put(TransferHandler.getPasteAction().getValue(Action.NAME), TransferHandler.getPasteAction());

		// If either flavor fails to build, it stays null and the Linux checks in getFiles and
		// FileTransferable run with a null flavor.
		try {
			LINUX_COPY_FLAVOR = new DataFlavor("x-special/gnome-copied-files");
			LINUX_DRAG_FLAVOR = (new DataFlavor("x-special/gnome-icon-list"));
		} catch (Throwable t) {
			LogUtility.logSevere(t);
		}
	}

	/**
	 * Constructor
	 *
	 * @param dv
	 *            the DetailsView whose table is the transfer component
	 */
	protected FileTransferHandler(DetailsView dv) {
		// constructor for DetailsView
		// ---------------------------
		this(dv.getTable());
		detailsView = dv;
	}

	private void addElement(SessionIcon icon) {
		if (isJList)
			listModel.addElement(icon);
		else
			detailsView.addSessionIcon(icon);
	}

	private void removeElement(SessionIcon icon) {
		if (isJList)
			listModel.removeElement(icon);
		else
			detailsView.removeSessionIcon(icon);
	}

	/**
	 * Looks only among the current selection in the list view; when nothing matches, a fresh icon
	 * is returned so the caller still gets a non-null value.
	 */
	private SessionIcon getSessionIcon(File file) {
		if (isJList) {
			Object[] objs = jlist.getSelectedValues();
			for (int i = 0; i < objs.length; i++) {
				if (((SessionIcon) objs[i]).getFile().equals(file))
					return (SessionIcon) objs[i];
			}
		} else {
			SessionIcon sIcon = detailsView.getSessionIcon(file);
			if (sIcon != null)
				return sIcon;
		}
		LogUtility.logSevere("Logic error. Should never happen.");
		return new SessionIcon(SessionManager.getInstance(), file);
	}

	/**
	 * @param files
	 *            is a File[] used for Drag-n-Drop.
	 * @return If none of the files within the File[] is in the current directory,
	 *         DnD can continue. Otherwise, this method will return false.
	 */
	private boolean isSameDirectory(File[] files) {
		// Directories are ignored; a single file whose parent is the current directory makes the
		// whole drop be refused, so dropping a view onto itself does nothing.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				if (files[i].getParentFile().equals(SessionManager.getCurrentDirectory())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @param transferable
	 *            is the Transferable data
	 * @return a List<File> object which represents all selected files in the
	 *         Transferable object, or null if no supported flavor is present.
	 *
	 *         <PRE>
	 * LINUX_COPY has the form:  'copy\n[file://]&lt;file name&gt;\n[file://]&lt;file name&gt;... etc.'
	 * LINUX_DRAG has the form:  [file://]&lt;file name&gt;\n[file://]&lt;file name&gt;... etc.'
	 * </PRE>
	 */
	private List<File> getFiles(Transferable transferable) throws UnsupportedFlavorException, IOException {
		// The Java file list is tried first, so on a platform offering both, the GNOME text forms
		// are never read.
		if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			LogUtility.logConfig(DataFlavor.javaFileListFlavor.getHumanPresentableName());
			return (List<File>) transferable.getTransferData(DataFlavor.javaFileListFlavor);
		} else if (transferable.isDataFlavorSupported(LINUX_COPY_FLAVOR)
				|| transferable.isDataFlavorSupported(LINUX_DRAG_FLAVOR)) {
			InputStream is = null;
			if (transferable.isDataFlavorSupported(LINUX_COPY_FLAVOR)) {
				LogUtility.logConfig(LINUX_COPY_FLAVOR.getHumanPresentableName());
				is = (InputStream) transferable.getTransferData(LINUX_COPY_FLAVOR);
			} else {
				LogUtility.logConfig(LINUX_DRAG_FLAVOR.getHumanPresentableName());
				is = (InputStream) transferable.getTransferData(LINUX_DRAG_FLAVOR);
			}
			Vector<File> v = new Vector<File>();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			// With the copy flavor the first line is the operation word, for example "copy"; it
			// has no path, so it is skipped like any other line that is not a file URI.
			String lineString = br.readLine();
			while (lineString != null) {
				try {
					// A line that is a bare path with no scheme still gives its path from
					// URI.getPath; a line with spaces or other illegal characters throws and is
					// dropped.
					File f = new File(new URI(lineString).getPath());
					if (f.isFile() && f.exists() && f.canRead())
						v.add(f);
				} catch (Throwable t) {
					// lines that are not file URIs are skipped
				}
				lineString = br.readLine();
			}
			br.close();
			return v;
		}
		return null;
	}

	private boolean importFiles(Transferable t, boolean dragAndDrop) {
		try {
			List<File> listOfFiles = getFiles(t);
			if (listOfFiles != null) {
				File filesArray[] = new File[listOfFiles.size()];
				listOfFiles.toArray(filesArray);

				// A paste is always imported; a drag is imported only when no dropped file already
				// sits in the current directory.
				if (isSameDirectory(filesArray) || !dragAndDrop) {
					LogUtility.logConfig("Import type: " + (dragAndDrop ? "Drag-n-Drop" : "Paste"));
					return importFiles(filesArray);
				}
			} else if (LogUtility.isLoggingEnabled(4)) {
				LogUtility.logConfig("No recognized DataFlavor files to import.");
				Vector<String> v = new Vector<String>();
				DataFlavor[] dfArray = t.getTransferDataFlavors();
				for (int i = 0; i < dfArray.length; i++) {
					String s = dfArray[i].getHumanPresentableName();
					// The check uses the bare name while the stored entry is "name = class", so
					// duplicate names are never filtered out.
					if (!v.contains(s))
						v.add(dfArray[i].getHumanPresentableName() + " = " + dfArray[i].getDefaultRepresentationClassAsString());
				}
				for (Iterator<String> iter = v.iterator(); iter.hasNext();) {
					LogUtility.logConfig(iter.next());
				}
			}
		} catch (Throwable e) {
			LogUtility.logSevere(e);
		}
		return false; // Could not DnD from this Transferable.
	}

	protected boolean importFiles(File[] filesArray) { // return true if successful, otherwise false.
		LogUtility.logConfig("Importing " + filesArray.length + " file(s):");

		try {
			// Read once per import; every destination is built from this directory and the source
			// file name.
			String destinationDirectory = SessionManager.getCurrentDirectory().getPath() + File.separator;
			SessionManager sessionManager = SessionManager.getInstance();
			HFrame parent = sessionManager.getParent();
			boolean assignConvertSelection = false;

			// reset REPLACEALL array which is used by CommonDialogs
			CommonDialogs.REPLACEALL[0] = false;
			// Clears both "replace all" answers so a choice from an earlier import does not carry
			// over into this one.
			CommonDialogs.REPLACEALL[1] = false;
			CommonDialogs.REPLACEALLKMP[0] = false;
			CommonDialogs.REPLACEALLKMP[1] = false;
			CommonDialogs.REPLACEALLPMP[0] = false;
			CommonDialogs.REPLACEALLPMP[1] = false;

			for (int i = 0; i < filesArray.length; i++) {
				LogUtility.logConfig("From: " + filesArray[i].getAbsolutePath());
				SessionIcon icon = new SessionIcon(sessionManager, filesArray[i]);
				if (icon.isValid()) {
					File destinationFile = null;
					String extension = null;
					// A batch file without the .bchx ending is saved in the new format; the
					// conversion choice is asked at most once per import.
					if (icon.isBatchIcon() && !filesArray[i].getName().toLowerCase().endsWith(".bchx")) {
						extension = ".bchx";
						// ask for the batch conversion choice only once per import
						if (!assignConvertSelection) {
							assignConvertSelection = true;
							BatchFile.assignConvertSelection();
						}
					}
					if (!icon.isBatchIcon() && !filesArray[i].getName().toLowerCase().endsWith(".hod"))
						extension = ".hod";

					// A non-null extension means the file is saved in a new format under the bare
					// name plus that extension, for example "a.ws" becomes "a.hod".
					if (extension != null) {
						destinationFile = new File(destinationDirectory + icon.getNameWithoutExtension() + extension);
						LogUtility.logConfig("To: " + destinationFile.getAbsolutePath());
						boolean isNewFile = false;

						if (destinationFile.exists()) {
							if (!CommonDialogs.isReplaceYes(parent, filesArray[i], destinationFile, CommonDialogs.REPLACEALL)) {
								continue;
							}
							// The old file is removed before saveFileAs writes the new one; its
							// icon already exists, so only new files get an icon added.
							destinationFile.delete();
						} else
							isNewFile = true;

						icon.saveFileAs(destinationFile);

						if (isNewFile) {
							icon = new SessionIcon(sessionManager, destinationFile);
							addElement(icon);
						}
					} else { // Import down-level file as is
						destinationFile = new File(destinationDirectory + filesArray[i].getName());
						LogUtility.logConfig("To: " + destinationFile.getAbsolutePath());
						boolean isNewFile = !destinationFile.exists();

						if (copyFile(parent, filesArray[i], destinationFile)) {
							if (isNewFile) {
								icon = new SessionIcon(sessionManager, destinationFile);
								addElement(icon);
							}
						}
					}
				} else if (CommonDialogs.isDialogAnswerYes(parent, "KEY_PROFILE_IS_NOT_VALID", AcsHod.getMessage("KEY_PROFILE_IS_NOT_VALID_MSG") + "\n\n" + filesArray[i].getAbsolutePath())) {
					File destinationFile = new File(destinationDirectory + filesArray[i].getName());
					copyFile(parent, filesArray[i], destinationFile);
				}
			}

			// Runs once after all files, including those skipped or declined, so the list matches
			// the directory.
			sessionManager.refreshConfiguredSessionsList(true);
			LogUtility.logConfig("Import complete");
			return true;
		} catch (Throwable e) {
			LogUtility.logSevere(e);
		}
		return false;
	}

	/**
	 * Copy a file from source to destination. Returns true if success. If the destination is the source itself, a numbered copy name is
	 * used; otherwise the user is asked before an existing file is replaced.
	 */
	private boolean copyFile(Component parent, File source, File destination) {
		try {
			if (destination.exists()) {
				// Pasting a file onto itself makes a numbered copy instead of asking to replace
				// it; the name comes from KEY_COPY_SINGLE_FILE with the base path, a number and
				// the extension.
				if (source.equals(destination)) {
					String ext = "";
					int x = destination.getName().lastIndexOf('.');
					// The extension is kept only when the dot is neither first nor last, so ".hod"
					// or "name." are numbered as a whole.
					if (x > 0 && x != destination.getName().length() - 1)
						ext = destination.getName().substring(x);
					int numb = 1;
					String destStr = destination.getAbsolutePath();
					String name = destStr.substring(0, destStr.length() - ext.length());
					while (true) {
						destination = new File(AcsHod.getMessage("KEY_COPY_SINGLE_FILE", name, Integer.toString(numb++), ext));
						if (!destination.exists())
							break;
						// Gives up after 999 tries so the loop cannot run forever.
						if (numb >= 1000) {
							return false;
						}
					}
				} else if (!CommonDialogs.isReplaceYes(parent, source, destination, CommonDialogs.REPLACEALL)) {
					return false;
				} else {
					destination.delete(); // get rid of existing file since we're not using FileOutputStream's overwrite option.
				}
			}
			FileInputStream fis = new FileInputStream(source);
			FileOutputStream fos = new FileOutputStream(destination);
			byte[] buf = new byte[1024];
			int i = 0;
			// Copies 1024 bytes at a time until read returns -1 at end of file.
			while ((i = fis.read(buf)) > 0) {
				fos.write(buf, 0, i);
			}
			fis.close();
			fos.close();
			return true;
		} catch (Throwable e) {
			LogUtility.logSevere(e);
		}
		return false;
	}

	/**
	 * Moves the selected files into a "temp" directory, removes their icons from the view and puts the moved files on the clipboard.
	 *
	 * @param selectedFiles
	 *            is the list of files to remove from the view
	 */
	private void performCut(List<File> selectedFiles) {
		// Create a "temp" directory in the default directory.
		File tempDir = new File(AcsHod.getDefaultDirectory() + File.separator + "temp");
		// A plain file named "temp" is deleted so the directory can be made in its place.
		if (tempDir.exists() && tempDir.isFile()) {
			tempDir.delete();
		}
		if (!tempDir.exists()) {
			tempDir.mkdir();
		}

		tempDir.deleteOnExit();

		ArrayList<File> fileList = new ArrayList<File>();
		Iterator<File> iter = selectedFiles.iterator();
		while (iter.hasNext()) {
			File selectedFile = iter.next();
			File renamedFile;
			LogUtility.logConfig(selectedFile);
			// The icon is removed before the rename; if renameTo fails, the file stays on disk but
			// is hidden until the view is refreshed.
			removeElement(getSessionIcon(selectedFile));
			renamedFile = new File(tempDir.getAbsolutePath() + File.separator + selectedFile.getName());
			// An older cut file with the same name is replaced, so only the latest cut of a name
			// can be pasted.
			if (renamedFile.exists()) {
				renamedFile.delete();
			}
			selectedFile.renameTo(renamedFile);
			// Cut files that are never pasted are removed when the JVM exits.
			renamedFile.deleteOnExit();
			fileList.add(renamedFile);
		}

		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		if (clipboard != null) {
			clipboard.setContents(new FileTransferable(fileList), null);
		} else {
			LogUtility.logWarning("System clipboard was not available!");
		}
	}

	/**
	 * This method creates FileTransferable data.
	 *
	 * @param component
	 *            is the source component (JList or JTable) for this Drag gesture
	 */
	protected Transferable createTransferable(JComponent component) {
		List<File> selectedFiles;

		if (isJList) {
			JList ls = (JList) component;
			selectedFiles = new ArrayList<File>();
			Object[] objs = ls.getSelectedValues();
			for (int i = 0; i < objs.length; i++)
				selectedFiles.add(((SessionIcon) objs[i]).getFile());
		} else // DetailsView -- jtable
			selectedFiles = detailsView.getSelectedFiles();

		return new FileTransferable(selectedFiles);
	}

	/**
	 * Both copy and move are offered; exportDone tells them apart.
	 */
	public int getSourceActions(JComponent c) {
		return TransferHandler.COPY_OR_MOVE;
	}

	public boolean importData(TransferSupport support) {
		return importFiles(support.getTransferable(), false);
	}

	/**
	 * This method is called after data has been exported. For a MOVE the files are moved away and their icons are removed from the view.
	 *
	 * @param c
	 *            is the component for which this TransferHandler provides data transfer services.
	 * @param t
	 *            is the Transferable object representing the data that is transferred
	 * @param action
	 *            is an integer (COPY, MOVE, LINK, NONE) representing the actions that were applied by this transfer
	 */
	protected void exportDone(JComponent c, Transferable t, int action) {
		try {
			// A copy changes nothing on disk; this branch only logs.
			if (action == COPY) {
				LogUtility.logConfig("exportDone: COPY");

				List<File> listOfFiles = getFiles(t);
				if (isSameDirectory(listOfFiles.toArray(new File[listOfFiles.size()]))) {
					LogUtility.logConfig("Copying " + listOfFiles.size() + " file(s):");
					for (Iterator<File> iter = listOfFiles.iterator(); iter.hasNext();) {
						LogUtility.logConfig(iter.next().getAbsolutePath());
					}
					LogUtility.logConfig("COPY complete");
				} else {
					return;
				}
			} else if (action == MOVE) {
				LogUtility.logConfig("exportDone: MOVE");

				// No other way to obtain the drag source other than to walk the stack frames
				boolean isDragExport = false;
				// TransferHandler gives no flag for drag versus clipboard, so any stack frame with
				// "drag" in it marks a drag.
				StackTraceElement[] se = Thread.currentThread().getStackTrace();
				for (int i = 0; i < se.length; i++) {
					if (se[i].toString().toLowerCase().indexOf("drag") >= 0) {
						isDragExport = true;
						break;
					}
				}
				List<File> listOfFiles = getFiles(t);
				// A clipboard cut always moves the files away; a drag-move does so only when no
				// file is already in the current directory.
				if (!isDragExport || isSameDirectory(listOfFiles.toArray(new File[listOfFiles.size()]))) { // isDragExport just says we're doing a drag/drop

					LogUtility.logConfig("Moving " + listOfFiles.size() + " file(s):");
					performCut(listOfFiles);
					LogUtility.logConfig("MOVE complete");
				} else {
					return;
				}
			} else {
				LogUtility.logConfig("exportDone: NO ACTION");
			}
		} catch (Throwable e) {
			LogUtility.logWarning(e);
		}
	}

	public void dragEnter(DropTargetDragEvent e) {
	}

	public void dragOver(DropTargetDragEvent e) {
	}

	public void dropActionChanged(DropTargetDragEvent e) {
	}

	public void dragExit(DropTargetEvent e) {
	}

	public void drop(DropTargetDropEvent event) {
		// The drop is accepted before import and is reported as successful only when the
		// import succeeds.
		event.acceptDrop(event.getDropAction());
		boolean success = false;
		try {
			success = importFiles(event.getTransferable(), true);
		} catch (Throwable e) {
			LogUtility.logWarning(e);
		} finally {
			event.dropComplete(success);
		}
	}

	@Copyright("Licensed Materials - Property of Example Corp\n(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	private class FileTransferable implements Transferable {
		private DataFlavor flavorType;

		private String operation = null;
		private List<File> files;

		public FileTransferable(List<File> files1) {
			try {
				files = files1;

				// On Linux the data is offered only in the GNOME copy form, as "copy" followed by
				// one file URI per line; elsewhere the Java file list is offered.
				if (System.getProperty("os.name").equals("Linux")) {
					// Standard Linux Transferable type.
					flavorType = LINUX_COPY_FLAVOR;
					operation = "copy";
				} else // Standard Windows Transferable type.
					flavorType = DataFlavor.javaFileListFlavor;

				LogUtility.logConfig("FileTransferable data flavor = " + flavorType.getHumanPresentableName());
			} catch (Throwable e) {
				LogUtility.logSevere(e);
			}
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
			if (isDataFlavorSupported(flavor)) {
				if (System.getProperty("os.name").equals("Linux")) {
					StringBuffer sb = new StringBuffer(operation);
					Iterator<File> iter = files.iterator();
					while (iter.hasNext()) {
						sb.append("\n" + iter.next().toURI());
					}
					return new ByteArrayInputStream(sb.toString().getBytes());
				} else
					return files;
			}
			throw new UnsupportedFlavorException(flavor);
		}

		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { flavorType };
		}

		/**
		 * Only the one flavor chosen at construction is accepted.
		 */
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return flavor.equals(flavorType);
		}
	}
}
