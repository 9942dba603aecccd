// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The data of a spooled file transformed by the host through a workstation customizing object
 * (parameter -8): QCTXPDF gives a PDF document (one PDF page per spooled page, in a fixed-pitch
 * font), any other object (QWPDEFAULT, ...) plain ASCII text with CR LF line ends and a form feed
 * between pages.
 */
public class PrintObjectTransformedInputStream extends ByteArrayInputStream
{
  PrintObjectTransformedInputStream(List<String> pages, String wscst)
  {
    super(null != wscst && wscst.toUpperCase().contains("QCTXPDF") ? pdf(pages) : text(pages)); //$NON-NLS-1$
  }

  private static byte[] text(List<String> pages)
  {
    final StringBuilder sb = new StringBuilder();
    for (int i = 0; i < pages.size(); ++i)
    {
      if (0 < i)
        sb.append('\f');
      sb.append(pages.get(i).replace("\r\n", "\n").replace("\n", "\r\n")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
    return sb.toString().getBytes(StandardCharsets.US_ASCII);
  }

  private static String escape(String line)
  {
    final StringBuilder sb = new StringBuilder();
    for (char c : line.toCharArray())
    {
      if ('(' == c || ')' == c || '\\' == c)
        sb.append('\\');
      sb.append(c < 32 || c > 126 ? '?' : c);
    }
    return sb.toString();
  }

  /** A PDF 1.4 document: catalog, page tree, Courier font, one page and content stream per page. */
  static byte[] pdf(List<String> pages)
  {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final List<Integer> offsets = new ArrayList<Integer>();
    final int n = pages.size();
    // objects: 1 catalog, 2 pages, 3 font, then page i = 4 + 2i, its content = 5 + 2i
    final StringBuilder kids = new StringBuilder();
    for (int i = 0; i < n; ++i)
      kids.append(4 + 2 * i).append(" 0 R "); //$NON-NLS-1$
    final List<String> objects = new ArrayList<String>();
    objects.add("<< /Type /Catalog /Pages 2 0 R >>"); //$NON-NLS-1$
    objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>"); //$NON-NLS-1$
    for (int i = 0; i < n; ++i)
    {
      final String[] lines = pages.get(i).replace("\r", "").split("\n", -1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      final StringBuilder content = new StringBuilder("BT /F1 9 Tf 11 TL 36 756 Td\n"); //$NON-NLS-1$
      for (String line : lines)
        content.append('(').append(escape(line)).append(") Tj T*\n"); //$NON-NLS-1$
      content.append("ET"); //$NON-NLS-1$
      objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>"); //$NON-NLS-1$ //$NON-NLS-2$
      objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    write(out, "%PDF-1.4\n"); //$NON-NLS-1$
    for (int i = 0; i < objects.size(); ++i)
    {
      offsets.add(out.size());
      write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    final int xref = out.size();
    final StringBuilder sb = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n"); //$NON-NLS-1$ //$NON-NLS-2$
    for (int off : offsets)
      sb.append(String.format("%010d 00000 n \n", off)); //$NON-NLS-1$
    sb.append("trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    write(out, sb.toString());
    return out.toByteArray();
  }

  private static void write(ByteArrayOutputStream out, String s)
  {
    final byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
    out.write(b, 0, b.length);
  }
}
