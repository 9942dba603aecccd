/*
 * Each test builds a DataxferTestHost under its own name, loads table data into it (items() or raw
 * SQL) and runs one plugin through it. The run returns its output text, which every assertion
 * carries as its message. Results are checked by reading back the client file the plugin wrote,
 * either as exact CSV lines or as an XLSX sheet read through Apache POI. Saved requests come from
 * downloadRequest, with "23" as its last argument for the XLSX request and "12" for the CSV ones,
 * and can be edited as text before they run.
 */
package com.ibm.iaccess.dataxfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Downloads of a file of the stand-in host's database through the plugins' entries: the command
 * line download (cldownload), a saved request (download, dtbatch) and the transfer window opening
 * a request that runs and closes by itself (dtgui, needs a display). Error paths of the writer:
 * a client file that can't be created, a host file that doesn't exist. A CHAR column's trailing
 * spaces are dropped unless the request turns that option off.
 */
public class DataxferDownloadIT
{
  @Test
  public void cldownloadWritesTheRowsToCsv() throws Exception
  {
    final DataxferTestHost h = new DataxferTestHost("cldownload");
    h.items();
    final File csv = h.file("items.csv");
    final String out = h.run("cldownload", "/hostfile=DTLIB/ITEMS",
                             "/clientfile=" + csv.getAbsolutePath());
    assertTrue(out, csv.exists());
    // Two rows and no header line, with decimals kept to two places (2.50, not 2.5).
    assertEquals(out, Arrays.asList("1,apple,1.25", "2,pear,2.50"), Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8));
  }

  @Test
  public void savedRequestWritesTheRowsToXlsx() throws Exception
  {
    final DataxferTestHost h = new DataxferTestHost("download");
    h.items();
    final File xlsx = h.file("items.xlsx");
    final File request = h.downloadRequest("items.dtfx", "DTLIB/ITEMS", xlsx, "23");
    final String out = h.run("download", request.getAbsolutePath());
    assertTrue(out, xlsx.exists());
    try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(xlsx))) {
      final Sheet sheet = wb.getSheetAt(0);
      final DataFormatter f = new DataFormatter();
      // Row 0 holds the column names, so the data starts at row 1; column 1 is NAME and column 2
      // must be a numeric cell, not text.
      assertEquals(out, "NAME", f.formatCellValue(sheet.getRow(0).getCell(1)));
      assertEquals(out, "apple", f.formatCellValue(sheet.getRow(1).getCell(1)));
      assertEquals(out, 1.25, sheet.getRow(1).getCell(2).getNumericCellValue(), 0.0001);
      assertEquals(out, "pear", f.formatCellValue(sheet.getRow(2).getCell(1)));
      // getLastRowNum is zero-based, so 2 means the header plus exactly two data rows.
      assertEquals(out, 2, sheet.getLastRowNum());
    }
  }

  @Test
  public void dtbatchRunsASavedRequest() throws Exception
  {
    final DataxferTestHost h = new DataxferTestHost("dtbatch");
    h.items();
    final File csv = h.file("batch.csv");
    final File request = h.downloadRequest("batch.dtfx", "DTLIB/ITEMS", csv, "12");
    final String out = h.run("dtbatch", request.getAbsolutePath());
    assertEquals(out, Arrays.asList("1,apple,1.25", "2,pear,2.50"), Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8));
  }

  @Test
  public void charColumnsLoseTheirTrailingSpacesUnlessTheOptionIsOff() throws Exception
  {
    final DataxferTestHost h = new DataxferTestHost("download-truncate");
    // CHAR(10) pads 'Red' to ten characters, leaving seven trailing spaces to keep or drop.
    h.sql("CREATE SCHEMA IF NOT EXISTS DTLIB",
          "CREATE TABLE DTLIB.COLORS (ID INTEGER NOT NULL, NAME CHAR(10))",
          "INSERT INTO DTLIB.COLORS VALUES (1, 'Red')");
    final File cut = h.file("cut.csv");
    final File kept = h.file("kept.csv");
    final File cutRequest = h.downloadRequest("cut.dtfx", "DTLIB/COLORS", cut, "12");
    final File keptRequest = h.downloadRequest("kept.dtfx", "DTLIB/COLORS", kept, "12");
    // Rewrites the request of that name with the option line placed just before the [SQL] section
    // header, written with \r\n line ends.
    h.write("kept.dtfx", new String(Files.readAllBytes(keptRequest.toPath()), StandardCharsets.UTF_8)
        .replace("[SQL]", "TruncateTrailingSpaces=0\r\n[SQL]"));
    // Both requests run in one dtbatch call, in the order given.
    final String out = h.run("dtbatch", cutRequest.getAbsolutePath(), keptRequest.getAbsolutePath());
    assertEquals(out, Arrays.asList("1,Red"), Files.readAllLines(cut.toPath(), StandardCharsets.UTF_8));
    assertEquals(out, Arrays.asList("1,Red       "), Files.readAllLines(kept.toPath(), StandardCharsets.UTF_8));
  }

  @Test
  public void dtguiRunsARequestThatRunsAndClosesByItself() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    final DataxferTestHost h = new DataxferTestHost("dtgui");
    h.items();
    // The run needs the display, so the host's headless flag is turned off. The CSV path is passed
    // as the second argument, because DataxferPluginRunner waits for that file.
    h.headless = false;
    final File csv = h.file("gui.csv");
    final File request = h.downloadRequest("gui.dtfx", "DTLIB/ITEMS", csv, "12");
    final String out = h.run("dtgui", request.getAbsolutePath(), csv.getAbsolutePath());
    assertEquals(out, Arrays.asList("1,apple,1.25", "2,pear,2.50"), Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8));
  }

  @Test
  public void aClientFileThatCannotBeCreatedIsNotWritten() throws Exception
  {
    final DataxferTestHost h = new DataxferTestHost("download-badfile");
    h.items();
    // The parent folder is never created, so the writer cannot create the file.
    final File csv = new File(h.file("no-such-folder"), "items.csv");
    final String out = h.run("cldownload", "/hostfile=DTLIB/ITEMS",
                             "/clientfile=" + csv.getAbsolutePath());
    assertFalse(out, csv.exists());
  }

  @Test
  public void aHostFileThatDoesNotExistWritesNothing() throws Exception
  {
    final DataxferTestHost h = new DataxferTestHost("download-nofile");
    h.items();
    final File csv = h.file("none.csv");
    final String out = h.run("cldownload", "/hostfile=DTLIB/NOSUCHFILE",
                             "/clientfile=" + csv.getAbsolutePath());
    // Either outcome passes: no file, or an empty file created before the host reported the
    // missing table.
    assertTrue(out, !csv.exists() || csv.length() == 0);
  }
}
