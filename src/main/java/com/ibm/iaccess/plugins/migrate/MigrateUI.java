/*
 * Moves system configurations between this product's store and the Windows environments reached
 * through AcsConfigBridge. The three static commands use select to pick configurations by name and
 * then act on each one. Because select resolves every name first, an unknown name fails before any
 * copy or delete happens. showDialog builds a modal window whose buttons call the same commands
 * with the selected list entries joined by commas, then rebuild both lists with a shared refresh
 * runnable. Environment changes go through the bridge and are flushed, after which refreshEnvs
 * reloads the combo box and both lists.
 */
package com.ibm.iaccess.plugins.migrate;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUnknownFailureException;
import com.ibm.iaccess.base.natives.AcsConfigBridge;
import com.ibm.iaccess.base.natives.AcsNativeSysCfgInterop;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Copies system configurations between this product and the legacy Windows environments, from the
 * command line (import, export, delete) or in a dialog.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public final class MigrateUI {

	/**
	 * No instances are made; every entry point is static.
	 */
	private MigrateUI() {
	}

	/**
	 * Copies the named Windows system configurations (comma separated; all when null) to this product.
	 */
	public static void importSystem(String systemNames) throws AcsException {
		// Names are resolved against the Windows list before any copy runs.
		for (AcsNativeSysCfgInterop cfg : select(AcsNativeSysCfgInterop.getFromWindows(), systemNames)) {
			cfg.copyToJava();
		}
		// The refresh runs once after all copies, so this product's list of persistent systems
		// includes the imported ones.
		AcsSystemConfig.refreshPersistentSystems();
	}

	/**
	 * Copies the named system configurations of this product (comma separated; all when null) to the
	 * active Windows environment.
	 */
	public static void exportSystem(String systemNames) throws AcsException {
		AcsConfigBridge.verifyLoaded();
		for (AcsNativeSysCfgInterop cfg : select(AcsNativeSysCfgInterop.getFromJava(), systemNames)) {
			// A nonzero result stops the loop with an exception, and configurations copied before
			// it stay copied.
			if (0 != cfg.copyToWindows())
				throw new AcsUnknownFailureException();
		}
	}

	/**
	 * Deletes the named system configurations (comma separated; all when null) from the active Windows
	 * environment.
	 */
	public static void deleteSystem(String systemNames) throws AcsException {
		for (AcsNativeSysCfgInterop cfg : select(AcsNativeSysCfgInterop.getFromWindows(), systemNames)) {
			cfg.deleteFromWindows();
		}
		// All deletions are followed by a single flush after the loop; a nonzero result is
		// reported as an unknown failure.
		if (0 != AcsConfigBridge.getImplThrowing().flush())
			throw new AcsUnknownFailureException();
	}

	/**
	 * Returns the entries of all whose names match the comma-separated list, ignoring case. For
	 * example, "SYSA, ,sysb" yields the entries named SYSA and sysb in that order, and the blank
	 * item is skipped. A name given twice is added twice.
	 */
	private static List<AcsNativeSysCfgInterop> select(List<AcsNativeSysCfgInterop> all, String systemNames) throws AcsException {
		// For null, or any string AcsStringUtil rejects, the whole list is used; this is what
		// gives "all when null".
		if (!AcsStringUtil.isValidNonEmptyString(systemNames))
			return all;
		List<AcsNativeSysCfgInterop> selected = new ArrayList<AcsNativeSysCfgInterop>();
		for (String name : systemNames.split(",")) { //$NON-NLS-1$
			name = name.trim();
			if (name.isEmpty())
				continue;
			AcsNativeSysCfgInterop found = null;
			// The loop does not stop at a match, so when two entries differ only in case the later
			// one is taken.
			for (AcsNativeSysCfgInterop cfg : all) {
				if (cfg.getName().equalsIgnoreCase(name))
					found = cfg;
			}
			// The exception names the missing system and is thrown before anything is returned, so
			// the caller acts on none of the names.
			if (null == found)
				throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsclhelp.MIGRATE_NOSYS, name));
			selected.add(found);
		}
		return selected;
	}

	/**
	 * Shows the dialog: the Windows environment to work with, this product's systems and the
	 * environment's systems side by side, and buttons to copy or delete the selected ones.
	 */
	public static void showDialog() throws AcsException {
		// Fails at once with AcsException if the bridge cannot be obtained, before any window is
		// built.
		final AcsConfigBridge bridge = AcsConfigBridge.getImplThrowing();
		final JDialog dialog = new JDialog((java.awt.Frame) null, __.___2(AcsMriKeys_acsclhelp.MIGRATE_NAME), true);
		final JComboBox envs = new JComboBox();
		final DefaultListModel javaModel = new DefaultListModel();
		final DefaultListModel winModel = new DefaultListModel();
		final JList javaList = new JList(javaModel);
		final JList winList = new JList(winModel);

		// Rebuilds both lists from scratch. The list for this product is always filled; if reading
		// the Windows side fails, the error is shown and that list stays empty.
		final Runnable refresh = new Runnable() {
			public void run() {
				javaModel.clear();
				winModel.clear();
				for (AcsNativeSysCfgInterop cfg : AcsNativeSysCfgInterop.getFromJava())
					javaModel.addElement(cfg.getName());
				try {
					for (AcsNativeSysCfgInterop cfg : AcsNativeSysCfgInterop.getFromWindows())
						winModel.addElement(cfg.getName());
				} catch (AcsException e) {
					AcsMsgUtil.msg(dialog, e);
				}
			}
		};
		final Runnable refreshEnvs = new Runnable() {
			public void run() {
				try {
					// The active environment is read before clearing, because emptying and
					// refilling the combo box changes its selection; setSelectedItem then puts it
					// back.
					Object current = bridge.getEnvironment();
					envs.removeAllItems();
					for (String env : bridge.getEnvironments())
						envs.addItem(env);
					envs.setSelectedItem(current);
				} catch (AcsException e) {
					AcsMsgUtil.msg(dialog, e);
				}
				// Runs even after an error, so the lists match whatever environment is now active.
				refresh.run();
			}
		};

		envs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object env = envs.getSelectedItem();
				try {
					// The selected item is null while the box is being emptied. Picking the
					// environment that is already active does nothing, so restoring the selection
					// in refreshEnvs does not switch again.
					if (null != env && !env.equals(bridge.getEnvironment())) {
						bridge.switchEnvironment((String) env);
						refresh.run();
					}
				} catch (AcsException x) {
					AcsMsgUtil.msg(dialog, x);
				}
			}
		});

		JButton createEnv = new JButton("+"); //$NON-NLS-1$
		createEnv.setToolTipText(__.___2(AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE));
		createEnv.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = JOptionPane.showInputDialog(dialog, __.___2(AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE));
				// Cancelling the input (null) or entering a name AcsStringUtil rejects ends the
				// action here.
				if (!AcsStringUtil.isValidNonEmptyString(name))
					return;
				try {
					bridge.createEnvironment(name.trim());
					// Each environment change is flushed before refreshEnvs reloads the box from
					// the bridge.
					bridge.flush();
					refreshEnvs.run();
				} catch (AcsException x) {
					AcsMsgUtil.msg(dialog, x);
				}
			}
		});
		JButton deleteEnv = new JButton("-"); //$NON-NLS-1$
		deleteEnv.setToolTipText(__.___2(AcsMriKeys_acsclhelp.MIGRATE_ENV_DELETE));
		deleteEnv.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object env = envs.getSelectedItem();
				if (null == env)
					return;
				AcsInquiryMessage question = new AcsInquiryMessage(__.___2(AcsMriKeys_acsclhelp.MIGRATE_DELETE_CONFIRM),
						AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO);
				// Any answer other than YES, including closing the question, cancels the delete.
				if (AcsInquiryMessage.InquiryChoice.YES != AcsMsgUtil.inqmsg(dialog, question))
					return;
				try {
					bridge.deleteEnvironment((String) env);
					bridge.flush();
					refreshEnvs.run();
				} catch (AcsException x) {
					AcsMsgUtil.msg(dialog, x);
				}
			}
		});

		JButton importButton = new JButton("<<"); //$NON-NLS-1$
		importButton.setToolTipText(__.___2(AcsMriKeys_acsclhelp.MIGRATE_IMPORT));
		importButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (winList.isSelectionEmpty())
					return;
				try {
					// The selected names are joined with commas so they go through the same path
					// as the command line, including select's error for an unknown name.
					importSystem(join(winList.getSelectedValues()));
				} catch (AcsException x) {
					AcsMsgUtil.msg(dialog, x);
				}
				// Runs after success or failure, so the lists show any partial result of an
				// interrupted copy.
				refresh.run();
			}
		});
		JButton exportButton = new JButton(">>"); //$NON-NLS-1$
		exportButton.setToolTipText(__.___2(AcsMriKeys_acsclhelp.MIGRATE_EXPORT));
		exportButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (javaList.isSelectionEmpty())
					return;
				try {
					exportSystem(join(javaList.getSelectedValues()));
				} catch (AcsException x) {
					AcsMsgUtil.msg(dialog, x);
				}
				refresh.run();
			}
		});
		JButton deleteButton = new JButton(__.___2(AcsMriKeys_commonswing.BUTTON_DELETE));
		deleteButton.setToolTipText(__.___2(AcsMriKeys_acsclhelp.MIGRATE_DELETE));
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (winList.isSelectionEmpty())
					return;
				try {
					// Same pattern as the copy buttons: the selected systems are deleted from the
					// active Windows environment and then flushed.
					deleteSystem(join(winList.getSelectedValues()));
				} catch (AcsException x) {
					AcsMsgUtil.msg(dialog, x);
				}
				refresh.run();
			}
		});
		JButton closeButton = new JButton(__.___2(AcsMriKeys_commonswing.BUTTON_OK));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(__.___2(AcsMriKeys_acsclhelp.MIGRATE_ENVIRONMENT)));
		top.add(envs);
		top.add(createEnv);
		top.add(deleteEnv);

		JPanel javaPanel = new JPanel(new BorderLayout());
		javaPanel.setBorder(BorderFactory.createTitledBorder(__.___2(AcsMriKeys_acsclhelp.MIGRATE_JAVA)));
		javaPanel.add(new JScrollPane(javaList), BorderLayout.CENTER);
		JPanel winPanel = new JPanel(new BorderLayout());
		winPanel.setBorder(BorderFactory.createTitledBorder(__.___2(AcsMriKeys_acsclhelp.MIGRATE_WINDOWS)));
		winPanel.add(new JScrollPane(winList), BorderLayout.CENTER);
		winPanel.add(deleteButton, BorderLayout.SOUTH);
		JPanel arrows = new JPanel();
		arrows.setLayout(new BoxLayout(arrows, BoxLayout.Y_AXIS));
		arrows.add(exportButton);
		arrows.add(importButton);
		// GridLayout gives the three columns equal width, so the arrow column is as wide as each
		// list.
		JPanel center = new JPanel(new GridLayout(1, 3, 4, 0));
		center.add(javaPanel);
		JPanel arrowsBox = new JPanel(new FlowLayout(FlowLayout.CENTER));
		arrowsBox.add(arrows);
		center.add(arrowsBox);
		center.add(winPanel);
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottom.add(closeButton);

		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(top, BorderLayout.NORTH);
		dialog.getContentPane().add(center, BorderLayout.CENTER);
		dialog.getContentPane().add(bottom, BorderLayout.SOUTH);
		// The combo box and lists are filled before pack, so the window is sized to their content.
		refreshEnvs.run();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		// The dialog is modal, so this call returns only after the dialog is disposed or closed.
		dialog.setVisible(true);
	}

	/**
	 * Joins the string forms of the names with commas and no spaces: ["A", "B"] becomes "A,B", and
	 * an empty array gives "".
	 */
	private static String join(Object[] names) {
		StringBuilder sb = new StringBuilder();
		for (Object name : names) {
			if (0 < sb.length())
				sb.append(',');
			sb.append(name);
		}
		return sb.toString();
	}
}
