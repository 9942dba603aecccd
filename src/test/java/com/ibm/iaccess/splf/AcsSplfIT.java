/*
 * Exercises the plugin's spooled file code against files the host reads from disk: listing,
 * filtering by user data and queue, a missing queue, download as text and as PDF, deletion, and
 * the filter field of the queue list dialog. Before each test, setUp empties both folders, points
 * the host at its folder through a system property, writes two spooled files and opens a
 * connection, so every test starts from the same two files. list reads the files back through
 * SpooledFileOpenList into AcsSpooledFile objects, and find picks one by name from the unfiltered
 * list.
 */
package com.ibm.iaccess.splf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.list.SpooledFileListItem;
import com.ibm.as400.access.list.SpooledFileOpenList;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The spooled file jobs (list, filter, download as text and PDF, delete) through the plugin's own
 * classes against the spooled files of the stand-in host (target/home/splf-host/spool).
 */
public class AcsSplfIT
{
  private File root;
  private File out;
  private AS400 as400;

  @Before
  public void setUp() throws Exception
  {
    root = new File("target/home/splf-host").getAbsoluteFile();
    out = new File("target/home/splf-pc").getAbsoluteFile();
    for (File dir : new File[] { root, out })
    {
      if (dir.exists())
        try (Stream<Path> s = Files.walk(dir.toPath()))
        {
          // Reverse order puts every path before its parent, so each directory is already empty
          // when its turn to be deleted comes. A failed delete is not reported.
          s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
      dir.mkdirs();
    }
    // Tells the host where its files live; it is set again in every test, after the folder has
    // been emptied and remade.
    System.setProperty("com.ibm.as400.access.standin.root", root.getPath());
    // s1 holds two pages parted by a form feed, which the text and PDF tests count on. s2 alone
    // has user data JOBLOG, which the filter test picks out.
    spool("s1", "QSYSPRT", 1, "123456", "REPORT", "2026-12-01T10:15:00", "Page one\n\fPage two\n");
    spool("s2", "QPJOBLOG", 2, "123457", "JOBLOG", "2026-12-02T11:00:00", "Job log\n");
    as400 = new AS400("localhost", "ACSUSER", "acspass");
  }

  private void spool(String base, String file, int number, String job, String userData, String created, String text) throws Exception
  {
    // Both files go into spool/QGPL/QPRINT, which listsTheSpooledFiles sees as queue QGPL/QPRINT
    // in column 8.
    File q = new File(root, "spool/QGPL/QPRINT");
    q.mkdirs();
    String props = "file=" + file + "\nnumber=" + number + "\njob.name=QPADEV0001\njob.user=ACSUSER\njob.number=" + job
                   + "\nuser.data=" + userData + "\nstatus=*READY\ncreated=" + created + "\ndevice.type=*SCS\n";
    Files.write(new File(q, base + ".properties").toPath(), props.getBytes(StandardCharsets.ISO_8859_1));
    Files.write(new File(q, base + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  private List<AcsSpooledFile> list(String userData, String... queues) throws Exception
  {
    SpooledFileOpenList l = new SpooledFileOpenList(as400, "OSPL0200");
    l.setFilterUsers(new String[] { "*CURRENT" });
    // With no queues the queue filter is null, so every queue is read. *CURRENT keeps the files of
    // the signed-on user, and a null user data filters nothing.
    l.setFilterOutputQueues(0 == queues.length ? null : queues);
    l.setFilterUserData(userData);
    List<AcsSpooledFile> ret = new ArrayList<AcsSpooledFile>();
    // Reads at most 100 items, starting at index 0; the list is closed afterwards even when it
    // held none.
    for (Object o : l.getItems(0, 100))
      ret.add(new AcsSpooledFile((SpooledFileListItem) o, as400, true));
    l.close();
    return ret;
  }

  private AcsSpooledFile find(String name) throws Exception
  {
    for (AcsSpooledFile f : list(null))
      if (f.getName().equals(name))
        return f;
    throw new AssertionError(name);
  }

  @Test
  public void listsTheSpooledFiles() throws Exception
  {
    List<AcsSpooledFile> files = list(null);
    assertEquals(2, files.size());
    // Columns 0, 8 and 11 render the file name, the queue and the device type, matching the values
    // that spool wrote.
    assertEquals("QSYSPRT", files.get(0).getItemToRenderForColumn(0));
    assertEquals("QGPL/QPRINT", files.get(0).getItemToRenderForColumn(8));
    assertEquals("*SCS", files.get(0).getItemToRenderForColumn(11));
  }

  @Test
  public void filterNarrowsTheList() throws Exception
  {
    // Both filters must hold: user data JOBLOG, and the queue given as an integrated file system
    // path. Only s2 passes both.
    List<AcsSpooledFile> files = list("JOBLOG", "/QSYS.LIB/QGPL.LIB/QPRINT.OUTQ");
    assertEquals(1, files.size());
    assertEquals("QPJOBLOG", files.get(0).getName());
  }

  @Test
  public void noSuchOutputQueue() throws Exception
  {
    try
    {
      list(null, "/QSYS.LIB/NOLIB.LIB/NOQ.OUTQ");
      fail("listed a queue the host does not have");
    }
    catch (AS400Exception e)
    {
      // The host reports the missing queue with CPF3357 as its first message. A list that returns
      // normally fails at the fail call above instead.
      assertEquals("CPF3357", e.getAS400Message().getID());
    }
  }

  @Test
  public void downloadsAsText() throws Exception
  {
    File txt = new File(out, "report.txt");
    new AcsSplfTxtTransform(null, find("QSYSPRT").getSpooledFile(as400), AcsOutputQueueFrame.TaskType.DOWNLOAD, 1, 2).setDestinationFile(txt).run();
    String nl = System.lineSeparator();
    // In the written file, each line ends with the platform's line separator, and the form feed
    // stays at the start of the second page's line.
    assertEquals("Page one" + nl + "\fPage two" + nl, new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void downloadsAsPdf() throws Exception
  {
    File pdf = new File(out, "report.pdf");
    new AcsSplfPdfTransform(null, find("QSYSPRT").getSpooledFile(as400), AcsOutputQueueFrame.TaskType.DOWNLOAD).setDestinationFile(pdf).run();
    // Read as ISO-8859-1 so that each byte becomes one char and the PDF markers can be searched.
    // /Count 2 is the two pages split at the form feed, and "(Page two) Tj" shows the page text is
    // stored uncompressed.
    String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
    assertTrue(text.startsWith("%PDF-"));
    assertTrue(text.contains("/Count 2"));
    assertTrue(text.contains("(Page two) Tj"));
    assertTrue(text.trim().endsWith("%%EOF"));
  }

  @Test
  public void deletesOne() throws Exception
  {
    // setUp writes both files again before the next test, so this deletion does not reach other
    // tests.
    find("QPJOBLOG").getSpooledFile(as400).delete();
    List<AcsSpooledFile> files = list(null);
    assertEquals(1, files.size());
    assertEquals("QSYSPRT", files.get(0).getName());
  }

  private static JTextField findField(Component c)
  {
    if (c instanceof JTextField)
      return (JTextField) c;
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
      {
        JTextField f = findField(child);
        if (null != f)
          return f;
      }
    return null;
  }

  @Test
  public void listFilterTakesAParenthesis() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    // Two queue rows, neither containing "(", so after filtering none is left. An exception thrown
    // by the filter would fail the test through invokeAndWait.
    final AcsTable<AcsSplfListItem> table = new AcsTable<AcsSplfListItem>(AcsSplfListItem.getColumnNames());
    table.add(new AcsSplfListItem(new String[] { "QGPL/QPRINT" }));
    table.add(new AcsSplfListItem(new String[] { "QUSRSYS/PRT01" }));
    EventQueue.invokeAndWait(() -> {
      AcsSplfListItemDialog dialog = new AcsSplfListItemDialog(null, null, table, () -> {}, "Queues", "Output queues");
      JTextField filter = findField(dialog.getContentPane());
      // the user types "(" into the filter field
      filter.setText("(");
      // setText fires no key events, so keyReleased is called by hand on each listener, with the
      // key code and char of a "(" key press.
      for (KeyListener l : filter.getKeyListeners())
        l.keyReleased(new KeyEvent(filter, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_9, '('));
      assertEquals(0, table.getRowCount());
      dialog.dispose();
    });
  }
}
