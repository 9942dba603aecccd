/*
 * Migrates saved transfer requests while the dialog is being constructed, then lists one result
 * line per file. For each file, migrate chooses download or upload from the extension and reads
 * the file with the matching attributes class. It then sets the client file and its type through
 * the current setters and writes a file with the new extension. A failure in the attribute layer
 * becomes that file's line, and migration goes on with the next file. Because all of this runs in
 * the constructor, the dialog only appears once every file is done.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Migrates older download (.dtf) and upload (.dtt) requests to the current request files
 * (.dtfx, .dttx) and shows, for each file, the file written or the reason it failed.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferMigrationResultsDialog extends AcsJDialog {

    private static final long serialVersionUID = 1L;

    private final JButton m_ok = new JButton();

    /**
     * @param owner     the migration dialog
     * @param title     the title
     * @param files     the requests to migrate
     * @param outputDir the folder for the new files, or null to write each beside its source
     */
    public DataxferMigrationResultsDialog(Window owner, String title, AcsFile[] files, String outputDir) {
        super(owner, title, ModalityType.DOCUMENT_MODAL);
        // 12 rows by 70 columns sets the preferred size of the scrolled results area.
        final JTextArea results = new JTextArea(12, 70);
        results.setEditable(false);
        for (AcsFile f : files) {
            results.append(migrate(f, outputDir));
            results.append("\n");
        }
        m_ok.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
        m_ok.addActionListener(new ActionListener() {
            // OK only disposes, because every file was already written when the dialog was built.
            @Override public void actionPerformed(ActionEvent e) { dispose(); }
        });
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_ok);
        getContentPane().setLayout(new BorderLayout(10, 10));
        getContentPane().add(new JScrollPane(results), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        if (null != owner && !isLocationByPlatform()) {
            setLocationRelativeTo(owner);
        }
    }

    /** Migrates one request; returns the line shown for it. */
    static String migrate(File source, String outputDir) {
        final String name = source.getName();
        // Lower-cased with a fixed locale, so the extension test gives the same answer whatever
        // the user's locale is.
        final String lower = name.toLowerCase(AcsConstants.LOC_US);
        // Any name that doesn't end in .dtf, not only one ending in .dtt, is treated as an upload
        // request.
        final boolean download = lower.endsWith(".dtf");
        // Strips only the last extension: "sales.v2.dtf" gives "sales.v2". A name with no dot
        // makes lastIndexOf return -1, and substring then throws.
        final String base = name.substring(0, name.lastIndexOf('.'));
        final String ext = (download ? AcsConstants.Exts.DTFX : AcsConstants.Exts.DTTX).getExt();
        // With no output folder, the parent of the absolute path is used, so even a bare relative
        // name gets a real folder.
        final File dir = (null == outputDir) ? source.getAbsoluteFile().getParentFile() : new File(outputDir);
        // The base keeps its original case; only the extension comes from the constant.
        final File target = new File(dir, base + "." + ext);
        try {
            // the client file and its type move from the older keys (PCFile, PCFileType) to the current ones
            if (download) {
                final DataxferDownloadAttrs attrs = new DataxferDownloadAttrs(DataxferConst.AttrOrigin.Cwbtf_Migrate).readFile(source.getAbsolutePath());
                attrs.setClientInfoClientFile(attrs.getClientInfoClientFile());
                attrs.setClientInfoClientFileType(attrs.getClientInfoClientFileType());
                attrs.writeFile(target.getAbsolutePath());
            } else {
                final DataxferUploadAttrs attrs = new DataxferUploadAttrs(DataxferConst.AttrOrigin.Cwbtf_Migrate).readFile(source.getAbsolutePath());
                attrs.setClientInfoClientFile(attrs.getClientInfoClientFile());
                attrs.setClientInfoClientFileType(attrs.getClientInfoClientFileType());
                attrs.writeFile(target.getAbsolutePath());
            }
            // A success line has the form "source -> target", and a failure line has the form
            // "source: message".
            return source.getAbsolutePath() + " -> " + target.getAbsolutePath();
        } catch (RsFile.DbException e) {
            // Only RsFile.DbException is caught. Any other exception leaves the constructor, and
            // no dialog is made.
            AcsLogUtil.logWarning(e);
            return source.getAbsolutePath() + ": " + e.getLocalizedMessage();
        }
    }

    public void executeEnterKeyEvent(Object source) {
        if (m_ok.hasFocus() || !(source instanceof AbstractButton)) {
            m_ok.doClick();
        }
    }

    /**
     * Escape also clicks OK, since the only action left is closing.
     */
    public void executeEscapeKeyEvent(Object source) {
        m_ok.doClick();
    }
}
