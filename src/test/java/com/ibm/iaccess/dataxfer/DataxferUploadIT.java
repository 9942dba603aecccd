/*
 * Runs the data-transfer "upload" command against a DataxferTestHost database. Each test makes its
 * own named host with schema DTLIB and a template table ITEMREF (ID, NAME, PRICE). It writes a
 * client file, builds a saved request and its .fdfx file description, edits their text for the
 * case at hand, runs the upload, and reads the target table back as comma-joined rows. Failing
 * uploads are shown by the absence of rows, and the upload assertions carry the command output as
 * their message. One more test drives the host-file detail dialog on the event thread.
 */
package com.ibm.iaccess.dataxfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.gui.AcsJSpinner;
import com.ibm.iaccess.dataxfer.DataxferConst.AttrOrigin;
import com.ibm.iaccess.dataxfer.DataxferConst.DttInputDevice;
import com.ibm.iaccess.dataxfer.gui.DataxferUploadIBMiHostFileDetailDialog;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Uploads of a CSV file to the stand-in host's database with a saved request (upload), and the
 * reader's error paths: a value that is no number for a numeric field, a row with fields missing.
 */
public class DataxferUploadIT
{
  private static DataxferTestHost host(String name) throws Exception
  {
    final DataxferTestHost h = new DataxferTestHost(name);
    // IF NOT EXISTS lets the schema statement run even if the schema is already there. ITEMREF
    // only supplies the layout for the new target tables.
    h.sql("CREATE SCHEMA IF NOT EXISTS DTLIB",
          "CREATE TABLE DTLIB.ITEMREF (ID INTEGER NOT NULL, NAME VARCHAR(20), PRICE DECIMAL(7, 2))");
    return h;
  }

  @Test
  public void savedRequestUploadsACsvIntoANewFile() throws Exception
  {
    final DataxferTestHost h = host("upload");
    final File csv = h.write("new.csv", "1,apple,1.25\r\n2,pear,2.50\r\n");
    // The target file DTLIB/NEWITEMS does not exist yet; the request names DTLIB/ITEMREF as the
    // file to copy the layout from.
    final File request = h.uploadRequest("new.dttx", csv, "DTLIB/NEWITEMS", "DTLIB/ITEMREF");
    final String out = h.run("upload", request.getAbsolutePath());
    // PRICE has scale 2, so "2.50" comes back with both decimals.
    assertEquals(out, Arrays.asList("1,apple,1.25", "2,pear,2.50"), h.rows("SELECT ID, NAME, PRICE FROM DTLIB.NEWITEMS ORDER BY ID"));
  }

  @Test
  public void aValueThatIsNoNumberStopsTheUpload() throws Exception
  {
    final DataxferTestHost h = host("upload-badnumber");
    final File csv = h.write("bad.csv", "1,apple,1.25\r\nx,pear,2.50\r\n");
    final File request = h.uploadRequest("bad.dttx", csv, "DTLIB/BADITEMS", "DTLIB/ITEMREF");
    final String out = h.run("upload", request.getAbsolutePath());
    // Only the row whose ID is "x" is looked for. The test takes no position on whether the valid
    // first row was stored.
    final List<String> rows = h.rows("SELECT NAME FROM DTLIB.BADITEMS WHERE NAME = 'pear'");
    assertTrue(out + rows, rows.isEmpty());
  }

  @Test
  public void aShortRowGetsNullForTheMissingFields() throws Exception
  {
    final DataxferTestHost h = host("upload-shortrow");
    final File csv = h.write("short.csv", "1,apple,1.25\r\n2,pear\r\n");
    final File request = h.uploadRequest("short.dttx", csv, "DTLIB/SHORTITEMS", "DTLIB/ITEMREF");
    final String out = h.run("upload", request.getAbsolutePath());
    // The second line has only two fields, so its PRICE must read back as null.
    assertEquals(out, Arrays.asList("1,apple,1.25", "2,pear,null"), h.rows("SELECT ID, NAME, PRICE FROM DTLIB.SHORTITEMS ORDER BY ID"));
  }

  /** The request and its file description, turned to the given client file type. */
  private static File requestOfType(DataxferTestHost h, String name, File data, String hostFile, String type, String clientInfo) throws Exception
  {
    // The .fdfx description sits next to the request under the request name plus ".fdfx". Both
    // texts are rewritten in place.
    final File request = h.uploadRequest(name, data, hostFile, "DTLIB/ITEMREF");
    final File fdf = h.file(name + ".fdfx");
    // The edits only take effect if the generated texts contain "FileType=12" and
    // "ClientFileType=12"; otherwise replace leaves them unchanged. clientInfo is appended right
    // after the new type, so "23" with "\r\nSheetRowStart=20001" adds the extra setting lines.
    h.write(fdf.getName(), new String(Files.readAllBytes(fdf.toPath()), StandardCharsets.UTF_8).replace("FileType=12", "FileType=" + type));
    return h.write(name, new String(Files.readAllBytes(request.toPath()), StandardCharsets.UTF_8)
        .replace("ClientFileType=12", "ClientFileType=" + type + clientInfo));
  }

  @Test
  public void anXlsxUploadStartsAtARowFarDownTheSheet() throws Exception
  {
    final DataxferTestHost h = host("upload-xlsx-startrow");
    final File xlsx = h.file("far.xlsx");
    try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
      final Sheet sheet = wb.createSheet();
      // Rows 0 to 19999 hold only a note, so the data row sits at index 20000. Counted from 1,
      // that is row 20001, which the request gives as SheetRowStart.
      for (int r = 0; r < 20000; r++)
        sheet.createRow(r).createCell(0).setCellValue("note");
      final Row apple = sheet.createRow(20000);
      apple.createCell(0).setCellValue(1);
      apple.createCell(1).setCellValue("apple");
      apple.createCell(2).setCellValue(1.25);
      wb.write(out);
    }
    final File request = requestOfType(h, "far.dttx", xlsx, "DTLIB/FARITEMS", "23", "\r\nUseSheetStartPosition=1\r\nSheetRowStart=20001");
    final String out = h.run("upload", request.getAbsolutePath());
    assertEquals(out, Arrays.asList("1,apple,1.25"), h.rows("SELECT ID, NAME, PRICE FROM DTLIB.FARITEMS ORDER BY ID"));
  }

  @Test
  public void anXlsUploadFromItsSecondAndLastSheet() throws Exception
  {
    final DataxferTestHost h = host("upload-xls-sheet2");
    final File xls = h.file("two.xls");
    try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
      // The data is on the second sheet, "items", which is also the last. SheetNumberStart=2
      // selects it, and the output must not contain the message id MSGGEN005.
      wb.createSheet("notes").createRow(0).createCell(0).setCellValue("note");
      final Row apple = wb.createSheet("items").createRow(0);
      apple.createCell(0).setCellValue(1);
      apple.createCell(1).setCellValue("apple");
      apple.createCell(2).setCellValue(1.25);
      wb.write(out);
    }
    final File request = requestOfType(h, "two.dttx", xls, "DTLIB/TWOITEMS", "16", "\r\nUseSheetStartPosition=1\r\nSheetNumberStart=2");
    final String out = h.run("upload", request.getAbsolutePath());
    assertEquals(out, Arrays.asList("1,apple,1.25"), h.rows("SELECT ID, NAME, PRICE FROM DTLIB.TWOITEMS ORDER BY ID"));
    assertFalse(out, out.contains("MSGGEN005"));
  }

  @Test
  public void anXlsUploadStopsEveryRowAtTheEndColumn() throws Exception
  {
    final DataxferTestHost h = host("upload-xls-endcol");
    final File xls = h.file("end.xls");
    try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
      final Sheet sheet = wb.createSheet();
      // Both rows fill columns A to C. SheetColumnEnd=B and SheetRowEnd=2 keep only ID and NAME,
      // so PRICE reads back as null for both.
      for (int r = 0; r < 2; r++) {
        final Row row = sheet.createRow(r);
        row.createCell(0).setCellValue(r + 1);
        row.createCell(1).setCellValue("pear");
        row.createCell(2).setCellValue(2.50);
      }
      wb.write(out);
    }
    final File request = requestOfType(h, "end.dttx", xls, "DTLIB/ENDITEMS", "16", "\r\nUseSheetEndPosition=1\r\nSheetColumnEnd=B\r\nSheetRowEnd=2");
    final String out = h.run("upload", request.getAbsolutePath());
    assertEquals(out, Arrays.asList("1,pear,null", "2,pear,null"), h.rows("SELECT ID, NAME, PRICE FROM DTLIB.ENDITEMS ORDER BY ID"));
  }

  @Test
  public void aDosRandomUploadKeepsCharactersAbove127() throws Exception
  {
    final DataxferTestHost h = host("upload-dosrandom");
    // fixed fields of 10, 20 and 7 bytes; "caf\u00e9" with its last letter as the one byte 0xE9
    final File data = h.file("cafe.dat");
    // The -10, -20 and -7 widths left-justify and pad each value to 10, 20 and 7 characters.
    // ISO-8859-1 turns every character into one byte, so each record is 37 bytes.
    Files.write(data.toPath(), String.format("%-10s%-20s%-7s", "1", "caf\u00e9", "1.25").getBytes(StandardCharsets.ISO_8859_1));
    final File request = requestOfType(h, "cafe.dttx", data, "DTLIB/CAFEITEMS", "2", "");
    final String out = h.run("upload", request.getAbsolutePath());
    assertEquals(out, Arrays.asList("1,caf\u00e9,1.25"), h.rows("SELECT ID, NAME, PRICE FROM DTLIB.CAFEITEMS ORDER BY ID"));
  }

  @Test
  public void aFieldTheHostFileLacksStopsTheUpload() throws Exception
  {
    final DataxferTestHost h = host("upload-nofield");
    final File csv = h.write("cost.csv", "1,apple,1.25\r\n");
    final File request = h.uploadRequest("cost.dttx", csv, "DTLIB/COSTITEMS", "DTLIB/ITEMREF");
    // the description names the third field COST, which the file made like ITEMREF lacks
    final File fdf = h.file("cost.dttx.fdfx");
    // Only the field name changes; length, scale and type stay those of PRICE.
    h.write(fdf.getName(), new String(Files.readAllBytes(fdf.toPath()), StandardCharsets.UTF_8).replace("Name=PRICE", "Name=COST"));
    final String out = h.run("upload", request.getAbsolutePath());
    // An empty result means no row reached the table.
    final List<String> rows = h.rows("SELECT PRICE FROM DTLIB.COSTITEMS");
    assertTrue(out + rows, rows.isEmpty());
  }

  @Test
  public void datesInTheDescriptionsUsaFormatFillADateField() throws Exception
  {
    final DataxferTestHost h = host("upload-usadates");
    h.sql("CREATE TABLE DTLIB.SOLDREF (ID INTEGER NOT NULL, NAME VARCHAR(20), SOLD DATE)");
    final File csv = h.write("sold.csv", "1,apple,12/25/2023\r\n2,pear,01/31/1999\r\n");
    final File request = h.uploadRequest("sold.dttx", csv, "DTLIB/SOLDITEMS", "DTLIB/SOLDREF");
    // the description's third field is the date SOLD, as text in the date format USA (6)
    final File fdf = h.file("sold.dttx.fdfx");
    // The PRICE field's name, length, scale and type lines are replaced by a 10-character text
    // field named SOLD, which fits "12/25/2023". An [Options] section with DateFormat=6 is
    // appended at the end of the description.
    h.write(fdf.getName(), new String(Files.readAllBytes(fdf.toPath()), StandardCharsets.UTF_8)
        .replace("Name=PRICE\r\nLength=7\r\nScale=2\r\nType=2", "Name=SOLD\r\nLength=10\r\nType=1") + "[Options]\r\nDateFormat=6\r\n");
    final String out = h.run("upload", request.getAbsolutePath());
    // The stored dates read back in year-month-day form.
    assertEquals(out, Arrays.asList("1,apple,2023-12-25", "2,pear,1999-01-31"), h.rows("SELECT ID, NAME, SOLD FROM DTLIB.SOLDITEMS ORDER BY ID"));
  }

  /**
   * Searches the component tree depth first, in component order, and returns the first AcsJSpinner
   * found, or null if there is none.
   */
  private static AcsJSpinner spinner(Component c)
  {
    if (c instanceof AcsJSpinner)
      return (AcsJSpinner) c;
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        if (null != spinner(child))
          return spinner(child);
    return null;
  }

  @Test
  public void aRecordLengthBelowTheMinimumIsNotTakenForANewFile() throws Exception
  {
    // The dialog needs a display, so the test is skipped on a headless machine.
    assumeFalse(GraphicsEnvironment.isHeadless());
    // The environment is initialized at most once per process, so another test's setup is reused.
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    // The array carries the spinner's value out of the lambda that runs on the event thread.
    final Object[] value = new Object[1];
    // invokeAndWait builds and drives the dialog on the event thread and returns only after the
    // lambda has finished.
    EventQueue.invokeAndWait(() -> {
      final DataxferUploadIBMiHostFileDetailDialog d = new DataxferUploadIBMiHostFileDetailDialog(null, "",
          new DataxferUploadAttrs(AttrOrigin.Cwbtf_To), DttInputDevice.File.getDevice());
      // The first spinner in the dialog is taken to be the record length.
      final AcsJSpinner recLen = spinner(d.getContentPane());
      final JFormattedTextField field = ((JSpinner.DefaultEditor) recLen.getEditor()).getTextField();
      // the user types 5 (the record length runs from 13) and leaves the field
      field.setText("5");
      try {
        // commitEdit throws ParseException when the text is not accepted, leaving the spinner's
        // value unchanged.
        field.commitEdit();
      } catch (ParseException e) {
        // refused: the spinner keeps its value
      }
      value[0] = recLen.getValue();
      d.dispose();
    });
    // The refused 5 must leave the spinner at its starting value of 92.
    assertEquals(92, value[0]);
  }
}
