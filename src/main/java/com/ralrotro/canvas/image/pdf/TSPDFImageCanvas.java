/*
 * Wraps the exported image in a minimal one-page PDF built in memory. The image is encoded to JPEG
 * bytes, and six numbered objects are appended while their byte offsets are recorded. A
 * cross-reference table and a trailer pointing at those offsets close the file before it is copied
 * to the output stream. escape and write keep every string at one byte per character, so string
 * lengths match byte counts.
 */
package com.ralrotro.canvas.image.pdf;

import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.graphicaldrawing.TSEGraphManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Image canvas that writes the graph as a PDF document of one page holding
 * the drawing as a JPEG image (no PDF library is a dependency, so this
 * writes the few PDF objects needed itself: catalog, page tree, page, image,
 * page content and document information with the title). One image pixel is
 * one point on the page.
 */
public class TSPDFImageCanvas extends TSImageCanvas
{
    private String title;

    public TSPDFImageCanvas(TSEGraphManager graphManager, OutputStream outputStream)
    {
        super(graphManager, outputStream);
    }


    /**
     * Sets the title written to the document information.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }


    protected void encodeImage(OutputStream out, BufferedImage image) throws IOException
    {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        if (!ImageIO.write(image, "jpeg", jpeg))
        {
            throw new IOException("no JPEG writer");
        }
        int w = image.getWidth();
        int h = image.getHeight();
        // PDF draws an image in a unit square, so this matrix stretches it to w by h points; an
        // 800 by 600 image gives "q 800 0 0 600 0 0 cm /Im1 Do Q".
        String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im1 Do Q";

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List offsets = new ArrayList();
        write(pdf, "%PDF-1.4\n");
        // Each offset is taken just before its object is written, so entry i holds where object i
        // + 1 starts.
        offsets.add(Integer.valueOf(pdf.size()));
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets.add(Integer.valueOf(pdf.size()));
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [3 0 R] /Count 1 >>\nendobj\n");
        offsets.add(Integer.valueOf(pdf.size()));
        write(pdf, "3 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h
            + "] /Resources << /XObject << /Im1 4 0 R >> >> /Contents 5 0 R >>\nendobj\n");
        offsets.add(Integer.valueOf(pdf.size()));
        // DCTDecode lets the JPEG bytes be embedded unchanged, and Length is their exact byte
        // count.
        write(pdf, "4 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
            + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length "
            + jpeg.size() + " >>\nstream\n");
        jpeg.writeTo(pdf);
        write(pdf, "\nendstream\nendobj\n");
        offsets.add(Integer.valueOf(pdf.size()));
        // The content is ASCII, so its character length is its byte length.
        write(pdf, "5 0 obj\n<< /Length " + content.length() + " >>\nstream\n" + content
            + "\nendstream\nendobj\n");
        offsets.add(Integer.valueOf(pdf.size()));
        write(pdf, "6 0 obj\n<< /Title (" + escape(title == null ? "" : title)
            + ") /Producer (graph export) >>\nendobj\n");
        // startxref must give the byte position where the xref keyword starts.
        int xref = pdf.size();
        // Seven entries: the free object 0 followed by objects 1 to 6.
        StringBuffer table = new StringBuffer("xref\n0 7\n0000000000 65535 f \n");
        for (int i = 0; i < offsets.size(); i++)
        {
            String offset = String.valueOf(offsets.get(i));
            // Offsets are zero-padded to ten digits, so 9 becomes 0000000009 and its entry is
            // "0000000009 00000 n" followed by a space and a newline.
            table.append("0000000000".substring(offset.length())).append(offset)
                .append(" 00000 n \n");
        }
        table.append("trailer\n<< /Size 7 /Root 1 0 R /Info 6 0 R >>\nstartxref\n")
            .append(xref).append("\n%%EOF\n");
        write(pdf, table.toString());
        pdf.writeTo(out);
    }


    /**
     * Escapes a PDF literal string; characters outside Latin-1 become '?'.
     */
    private static String escape(String text)
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Parentheses and backslashes delimit literal strings, so they are escaped; "A (b)"
            // becomes "A \(b\)".
            if (c == '(' || c == ')' || c == '\\')
            {
                result.append('\\').append(c);
            }
            else if (c < 32 || c > 255)
            {
                result.append('?');
            }
            else
            {
                result.append(c);
            }
        }
        return result.toString();
    }


    private static void write(ByteArrayOutputStream out, String text)
    {
        // ISO-8859-1 maps every character up to 255 to one byte, matching what escape lets
        // through.
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }


    protected TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor()
    {
        return new TSPDFImageCanvasPreferenceTailor(getPreferenceData());
    }
}
