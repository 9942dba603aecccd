/*
 * Gets a host-side text transform of one spooled file and buffers it fully in memory. It then
 * splits the text into pages at form feeds and writes the requested page range to a writer,
 * reporting progress through AcsSplfTxtTransform. The writer is always closed on return, whether
 * the export succeeds or fails.
 */
package com.ibm.iaccess.splf;

import com.ibm.as400.access.PrintObjectTransformedInputStream;
import com.ibm.as400.access.PrintParameterList;
import com.ibm.as400.access.SpooledFile;
import com.ibm.iaccess.Copyright;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes the pages startPage..endPage of a spooled file as text: the host transforms the file to
 * ASCII text (workstation customizing object QWPDEFAULT, pages split by form feeds) and the chosen
 * pages are written, lines ended by the platform's line separator.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSPLFTextExporter
{
    private final Component m_parent;
    private final SpooledFile m_splf;

    public AcsSPLFTextExporter(Component parent, SpooledFile splf)
    {
        m_parent = parent;
        m_splf = splf;
    }

    public void export(Writer out, AcsSplfTxtTransform progress, int startPage, int endPage) throws Exception
    {
        try
        {
            PrintParameterList params = new PrintParameterList();
            params.setParameter(88, "*JOB"); //$NON-NLS-1$
            params.setParameter(65, "*WSCST"); //$NON-NLS-1$
            params.setParameter(-8, "/QSYS.LIB/QWPDEFAULT.WSCST"); //$NON-NLS-1$
            // An early tick of 5 out of 100 before the possibly long read; later calls report
            // progress in pages instead.
            progress.updateProgressStatusUnprotected(5, 100);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = m_splf.getTransformedInputStream(params))
            {
                byte[] buf = new byte[8192];
                for (int n; -1 != (n = in.read(buf));)
                    data.write(buf, 0, n);
            }
            // ISO-8859-1 maps each byte to exactly one char, so no byte is lost or altered. The
            // limit of -1 keeps trailing empty pages: "a\fb\f" gives ["a", "b", ""].
            String[] pages = new String(data.toByteArray(), StandardCharsets.ISO_8859_1).split("\f", -1); //$NON-NLS-1$
            int first = Math.max(1, startPage);
            // A start below 1 becomes 1, an end of 0 or less means the last page, and larger ends
            // are clamped. With 3 pages, (0, 0) writes pages 1 to 3 and (2, 10) writes pages 2 to
            // 3; a start past the last page writes nothing.
            int last = 0 >= endPage ? pages.length : Math.min(endPage, pages.length);
            String nl = System.lineSeparator();
            for (int page = first; page <= last; ++page)
            {
                // Form feeds go only between written pages, never before the first or after the
                // last.
                if (page > first)
                    out.write('\f');
                // CRLF is folded to LF first, so the second replace does not double it; every line
                // then ends with the platform separator.
                out.write(pages[page - 1].replace("\r\n", "\n").replace("\n", nl)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                // Progress is counted in written pages: writing pages 2 to 3 reports 1 of 2, then
                // 2 of 2.
                progress.updateProgressStatusUnprotected(page - first + 1, last - first + 1);
            }
        }
        finally
        {
            // The caller's writer is closed even when the read or a write fails.
            out.close();
        }
    }
}
