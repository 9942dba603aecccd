/*
 * convert reads the column labels and types and buffers every row in memory as strings, applying
 * the bidirectional converter to non-numeric values. It then hands the names, numeric flags and
 * rows to one writer method chosen by conversionType. Text and CSV use the platform's default
 * charset, HTML is UTF-8, and the spreadsheet writers emit little-endian binary records with
 * windows-1252 text. Subclasses change the HTML table through tableStart and tableCaption. The
 * stream is flushed but never closed; the caller owns it.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.DbaOptions;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Writes the rows of a result set to a stream in one of these formats (the conversion type):
 * 1 = spreadsheet BIFF3, 2 = spreadsheet BIFF4, 3 = comma separated values, 5 = text in
 * columns, 6 = HTML table, 7 = spreadsheet WK1, 8 = XML. The first row (or the header) holds the
 * column names. With options for bidirectional text, text values are converted from the host's
 * layout to the PC's.
 */
public class ResultSetWriter
{
   public static final int BIFF3 = 1;
   public static final int BIFF4 = 2;
   public static final int CSV = 3;
   public static final int TEXT = 5;
   public static final int HTML = 6;
   public static final int WK1 = 7;
   public static final int XML = 8;

   protected final ResultSet rs;
   protected final OutputStream os;
   protected final Environment env;
   protected int conversionType = TEXT;
   /**
    * Null unless setDbaOptions was given options with bidirectional support.
    */
   protected converterBIDI converter;
   protected String url;

   public ResultSetWriter(ResultSet rs, OutputStream os, Environment env)
   {
      this.rs = rs;
      this.os = os;
      this.env = env;
   }

   public void setConversionType(int type)
   {
      conversionType = type;
   }

   public int getConversionType()
   {
      return conversionType;
   }

   /** The bidirectional options; url names the database the data comes from. */
   public void setDbaOptions(DbaOptions options, String url)
   {
      this.url = url;
      // Passing null options, or options without BiDi, removes any converter that was set before.
      converter = options != null && options.isBIDI() ? new converterBIDI(options.getProperties()) : null;
   }

   /** Writes all rows. */
   public void convert() throws IOException, SQLException
   {
      ResultSetMetaData md = rs.getMetaData();
      int cols = md.getColumnCount();
      String[] names = new String[cols];
      boolean[] numeric = new boolean[cols];
      for (int i = 0; i < cols; i++) {
         names[i] = md.getColumnLabel(i + 1);
         numeric[i] = isNumeric(md.getColumnType(i + 1));
      }
      // All rows are read before writing, since text output needs the column widths up front and
      // the spreadsheet headers need the row count.
      Vector rows = new Vector();
      while (rs.next()) {
         String[] row = new String[cols];
         for (int i = 0; i < cols; i++) {
            String v = rs.getString(i + 1);
            // Numeric columns and nulls are left as read; only text values are converted.
            if (v != null && converter != null && !numeric[i])
               v = converter.convert_LayoutH2P(v);
            row[i] = v;
         }
         rows.addElement(row);
      }
      switch (conversionType) {
         case BIFF3:
         case BIFF4:
            writeBiff(names, numeric, rows, conversionType == BIFF4);
            break;
         case CSV:
            writeCSV(names, rows);
            break;
         case HTML:
            writeHTML(names, numeric, rows);
            break;
         case WK1:
            writeWK1(names, numeric, rows);
            break;
         case XML:
            writeXML(names, rows);
            break;
         // TEXT and any unknown type, such as 4, end up here.
         default:
            writeText(names, rows);
            break;
      }
      // Each writer flushes its own wrapper; this flushes the underlying stream.
      os.flush();
   }

   protected static boolean isNumeric(int sqlType)
   {
      switch (sqlType) {
         case Types.BIGINT: case Types.DECIMAL: case Types.DOUBLE: case Types.FLOAT: case Types.INTEGER:
         case Types.NUMERIC: case Types.REAL: case Types.SMALLINT: case Types.TINYINT:
            return true;
         default:
            return false;
      }
   }

   private PrintWriter writer(String encoding) throws IOException
   {
      return new PrintWriter(new OutputStreamWriter(os, encoding));
   }

   /** Columns padded to the widest value, separated by a blank. */
   protected void writeText(String[] names, Vector rows) throws IOException
   {
      int[] width = new int[names.length];
      for (int i = 0; i < names.length; i++)
         width[i] = len(names[i]);
      for (int r = 0; r < rows.size(); r++) {
         String[] row = (String[]) rows.elementAt(r);
         for (int i = 0; i < row.length; i++)
            width[i] = Math.max(width[i], len(row[i]));
      }
      // The PrintWriter is flushed but not closed, so os stays open for the caller.
      PrintWriter out = new PrintWriter(new OutputStreamWriter(os));
      printPadded(out, names, width);
      // Example: labels ID and NAME with widest values 1 and Smith give widths 2 and 5, so the
      // rule line is -- -----.
      StringBuilder line = new StringBuilder();
      for (int i = 0; i < names.length; i++) {
         if (i > 0)
            line.append(' ');
         for (int k = 0; k < width[i]; k++)
            line.append('-');
      }
      out.println(line);
      for (int r = 0; r < rows.size(); r++)
         printPadded(out, (String[]) rows.elementAt(r), width);
      out.flush();
   }

   private static int len(String s)
   {
      // One, matching the dash that printPadded writes for null.
      return s == null ? 1 : s.length();
   }

   private static void printPadded(PrintWriter out, String[] values, int[] width)
   {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < values.length; i++) {
         if (i > 0)
            sb.append(' ');
         String v = values[i] == null ? "-" : values[i];
         sb.append(v);
         for (int k = v.length(); k < width[i]; k++)
            sb.append(' ');
      }
      // Trailing blanks from padding the last column are stripped.
      out.println(sb.toString().replaceAll("\\s+$", ""));
   }

   protected void writeCSV(String[] names, Vector rows) throws IOException
   {
      PrintWriter out = new PrintWriter(new OutputStreamWriter(os));
      out.println(csvLine(names));
      for (int r = 0; r < rows.size(); r++)
         out.println(csvLine((String[]) rows.elementAt(r)));
      out.flush();
   }

   private static String csvLine(String[] values)
   {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < values.length; i++) {
         if (i > 0)
            sb.append(',');
         String v = values[i];
         // A null becomes an empty field, so the values a, null, b print as a,,b.
         if (v == null)
            continue;
         // Values with commas, quotes or line breaks are quoted and their inner quotes doubled, so
         // a"b,c becomes "a""b,c".
         if (v.indexOf(',') >= 0 || v.indexOf('"') >= 0 || v.indexOf('\n') >= 0 || v.indexOf('\r') >= 0)
            sb.append('"').append(v.replace("\"", "\"\"")).append('"');
         else
            sb.append(v);
      }
      return sb.toString();
   }

   /** The HTML table; HTMLWriter adds the attributes of its table tag. */
   protected void writeHTML(String[] names, boolean[] numeric, Vector rows) throws IOException
   {
      // UTF-8 here matches the charset declared in the meta tag below.
      PrintWriter out = writer("UTF-8");
      out.println("<html>");
      out.println("<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head>");
      out.println("<body>");
      out.println(tableStart());
      String caption = tableCaption();
      if (caption != null)
         out.println("<caption>" + escape(caption) + "</caption>");
      StringBuilder sb = new StringBuilder("<tr>");
      for (int i = 0; i < names.length; i++)
         sb.append("<th>").append(escape(names[i])).append("</th>");
      out.println(sb.append("</tr>"));
      for (int r = 0; r < rows.size(); r++) {
         String[] row = (String[]) rows.elementAt(r);
         sb = new StringBuilder("<tr>");
         for (int i = 0; i < row.length; i++)
            sb.append(numeric[i] ? "<td align=\"right\">" : "<td>").append(row[i] == null ? "&nbsp;" : escape(row[i])).append("</td>");
         out.println(sb.append("</tr>"));
      }
      out.println("</table>");
      out.println("</body>");
      out.println("</html>");
      out.flush();
   }

   protected String tableStart()
   {
      return "<table border=\"1\">";
   }

   protected String tableCaption()
   {
      return null;
   }

   protected static String escape(String s)
   {
      // Also used by HTMLTableTag for attribute values. A null gives an empty string.
      if (s == null)
         return "";
      StringBuilder sb = new StringBuilder(s.length());
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   protected void writeXML(String[] names, Vector rows) throws IOException
   {
      // XMLConverter gets the raw stream and the buffered rows.
      XMLConverter.write(os, names, rows);
   }

   // *** spreadsheets

   private static void le16(DataOutputStream d, int v) throws IOException
   {
      // Low byte first, whereas DataOutputStream on its own writes the high byte first. For
      // example, 0x0409 is written as 09 04.
      d.writeByte(v & 0xff);
      d.writeByte((v >> 8) & 0xff);
   }

   private static void leDouble(DataOutputStream d, double v) throws IOException
   {
      // The IEEE bits of the double, least significant byte first.
      long l = Double.doubleToLongBits(v);
      for (int i = 0; i < 8; i++)
         d.writeByte((int) (l >> (8 * i)) & 0xff);
   }

   private static Double number(String v)
   {
      if (v == null)
         return null;
      try {
         // Trimmed before parsing. A value that does not parse returns null and is written as a
         // text cell.
         return Double.valueOf(v.trim());
      } catch (NumberFormatException e) {
         return null;
      }
   }

   private static byte[] bytes(String s)
   {
      // getBytes replaces characters that windows-1252 cannot map, and the result is cut to at
      // most 255 bytes.
      byte[] b = s.getBytes(java.nio.charset.Charset.forName("windows-1252"));
      if (b.length > 255) {
         byte[] c = new byte[255];
         System.arraycopy(b, 0, c, 0, 255);
         return c;
      }
      return b;
   }

   /** An Excel 3 (BIFF3) or Excel 4 (BIFF4) worksheet: BOF, DIMENSIONS, a cell per value, EOF. */
   protected void writeBiff(String[] names, boolean[] numeric, Vector rows, boolean biff4) throws IOException
   {
      DataOutputStream d = new DataOutputStream(os);
      // Each record is a 16-bit type, a 16-bit body length and the body. This first record (BOF)
      // has a 6-byte body; only its type and one body word differ between the two versions.
      le16(d, biff4 ? 0x0409 : 0x0209);
      le16(d, 6);
      le16(d, biff4 ? 0x0000 : 0x0300);
      le16(d, 0x0010);
      le16(d, 0);
      // The DIMENSIONS body is 10 bytes: first row 0, a row bound of rows.size() + 1 counting the
      // header row, first column 0, a column bound of names.length, and a zero word. With 5 rows
      // and 3 columns the bounds are 6 and 3.
      le16(d, 0x0200);
      le16(d, 10);
      le16(d, 0);
      le16(d, rows.size() + 1);
      le16(d, 0);
      le16(d, names.length);
      le16(d, 0);
      // Row 0 holds the column labels, and data row r comes from rows index r - 1.
      for (int r = 0; r <= rows.size(); r++) {
         String[] row = r == 0 ? names : (String[]) rows.elementAt(r - 1);
         for (int c = 0; c < row.length; c++) {
            // Null values get no cell at all.
            if (row[c] == null)
               continue;
            // Only data rows of numeric columns that parse as numbers become number cells; labels
            // are always text.
            Double n = r > 0 && numeric[c] ? number(row[c]) : null;
            if (n != null) {
               le16(d, 0x0203);
               // Body length 14: the row, column and format words (2 + 2 + 2) plus the 8-byte
               // double.
               le16(d, 14);
               le16(d, r);
               le16(d, c);
               le16(d, 0x0f);
               leDouble(d, n.doubleValue());
            } else {
               byte[] b = bytes(row[c]);
               le16(d, 0x0204);
               // Body length is the row, column, format and string-length words (8 bytes) plus the
               // text, so a 5-byte value gives 13.
               le16(d, 8 + b.length);
               le16(d, r);
               le16(d, c);
               le16(d, 0x0f);
               le16(d, b.length);
               d.write(b);
            }
         }
      }
      // The closing record (EOF) has an empty body.
      le16(d, 0x000a);
      le16(d, 0);
      d.flush();
   }

   /** A Lotus 1-2-3 release 2 (WK1) worksheet: BOF, RANGE, a cell per value, EOF. */
   protected void writeWK1(String[] names, boolean[] numeric, Vector rows) throws IOException
   {
      DataOutputStream d = new DataOutputStream(os);
      // Same record layout as BIFF: a type word, a length word, then the body. BOF carries a
      // 2-byte body.
      le16(d, 0x0000);
      le16(d, 2);
      le16(d, 0x0406);
      // RANGE holds start column and row 0, then the last column and row, both inclusive. Three
      // columns and 5 data rows give 2 and 5, since the header is row 0.
      le16(d, 0x0006);
      le16(d, 8);
      le16(d, 0);
      le16(d, 0);
      // Zero columns would give -1, so the value is held at 0.
      le16(d, Math.max(0, names.length - 1));
      le16(d, rows.size());
      for (int r = 0; r <= rows.size(); r++) {
         String[] row = r == 0 ? names : (String[]) rows.elementAt(r - 1);
         for (int c = 0; c < row.length; c++) {
            if (row[c] == null)
               continue;
            Double n = r > 0 && numeric[c] ? number(row[c]) : null;
            if (n != null) {
               le16(d, 0x000e);
               // Body length 13: a format byte, the column and row words, and the 8-byte double.
               le16(d, 13);
               d.writeByte(0xff);
               // WK1 cells give the column before the row, the reverse of the BIFF order above.
               le16(d, c);
               le16(d, r);
               leDouble(d, n.doubleValue());
            } else {
               byte[] b = bytes(row[c]);
               // Labels are cut further, to 239 bytes.
               if (b.length > 239) {
                  byte[] t = new byte[239];
                  System.arraycopy(b, 0, t, 0, 239);
                  b = t;
               }
               le16(d, 0x000f);
               // Format byte, column and row (5), the quote prefix (1), the text, and its
               // terminating zero byte (1). A 239-byte label gives 246.
               le16(d, 5 + 1 + b.length + 1);
               d.writeByte(0xff);
               le16(d, c);
               le16(d, r);
               d.writeByte('\'');
               d.write(b);
               d.writeByte(0);
            }
         }
      }
      // The closing record (EOF), with an empty body.
      le16(d, 0x0001);
      le16(d, 0);
      d.flush();
   }
}
