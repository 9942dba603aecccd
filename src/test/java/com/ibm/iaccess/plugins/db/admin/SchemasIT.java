package com.ibm.iaccess.plugins.db.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsResultSetWindow;
import com.ibm.iaccess.journal.NewJournal;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.permissions.CommonFunctions;
import com.ibm.iaccess.permissions.PermissionsDialog;
import com.ibm.iaccess.permissions.PermissionsMainPanelDataBean;
import com.ibm.iaccess.permissions.PermissionsObject;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.ColumnMask;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.GlobalVariable;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.Sequence;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.AuimlTreeBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTreeBeanOptions;
import com.ibm.iaccess.plugins.db.utils.JournalEntrySPCaller;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.ui.framework.IllegalUserDataException;

import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Schemas tool's classes against the stand-in host's database (user ACSUSER, password
 * acspass): schema list, a schema's tables, rename, delete, permissions, a table's description
 * dialog, and the error paths (name exists, object in use).
 */
public class SchemasIT
{
  /**
   * Config of the local system, with ACSUSER as default user and its password cached; set once
   * before any test runs.
   */
  private static AcsSystemConfig s_system;
  /**
   * Database environment built from s_system; its connection runs all setup SQL, and every class
   * under test receives it.
   */
  private static DBEnvironment s_env;

  @BeforeClass
  public static void signOn() throws Exception
  {
    // Logging is set up once per JVM; the environment is created last, after the user and password
    // are set on the config it is built from.
    if (!AcsEnvironment.isLoggingInitialized())
      AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    s_system = AcsSystemConfig.getExistingOrNew("localhost");
    s_system.setDefaultCAUser("ACSUSER");
    s_system.save();
    s_system.cachePasswordSessionAndMaybeAuth("ACSUSER", "acspass", true);
    s_env = DBEnvironment.newInstance(s_system);
  }

  /**
   * Runs the statements in order on one Statement of the shared connection; the first that fails
   * throws and the rest are skipped, and the Statement is closed either way.
   */
  private static void sql(String... statements) throws Exception
  {
    try (Statement s = s_env.getConnection().createStatement())
    {
      for (String st : statements)
        s.execute(st);
    }
  }

  /** A schema of its own per test, with table T1. */
  private static SystemIdentifier schemaWithTable(String name) throws Exception
  {
    // A failed drop is ignored, so both the first run and a rerun that reuses a name start from a
    // fresh schema holding only T1.
    try { sql("DROP SCHEMA " + name + " CASCADE"); } catch (Exception e) { /* not there */ }
    sql("CREATE SCHEMA " + name, "CREATE TABLE " + name + ".T1 (ID INTEGER NOT NULL PRIMARY KEY, NAME VARCHAR(20))");
    return NameFactory.createSystemIdentifier(name, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
  }

  private static Table table(SystemIdentifier schema, String name) throws Exception
  {
    // Linear search by displayed system name; null when no table matches, which tests use to prove
    // that a table is gone.
    for (DbObject o : DbObjectList.getTables(s_env, null, schema))
      if (o.getSystemName().toDisplay().equals(name))
        return (Table) o;
    return null;
  }

  /** The components of a type in a window (or any container). */
  private static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found)
  {
    // Only the descendants of c are tested, not c itself, so passing a dialog never yields the
    // dialog.
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child))
        found.add(type.cast(child));
      if (child instanceof Container)
        find((Container) child, type, found);
    }
    return found;
  }

  /** The dialog on screen whose title holds the text, waited for up to 20 seconds. */
  private static JDialog dialog(String title) throws Exception
  {
    for (int i = 0; i < 200; i++)
    {
      // Titles are matched by substring, so a fragment such as a schema name finds a title built
      // around it.
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().contains(title))
          return (JDialog) w;
      Thread.sleep(100);
    }
    throw new AssertionError("no dialog " + title);
  }

  private static void click(JDialog dialog, String text) throws Exception
  {
    // Only showing buttons count, so a button of the same text on a hidden tab page is skipped;
    // with no match the test fails.
    for (AbstractButton b : find(dialog, AbstractButton.class, new ArrayList<AbstractButton>()))
      if (text.equals(b.getText()) && b.isShowing())
      {
        // later: a button may open a modal message of its own
        EventQueue.invokeLater(() -> b.doClick());
        // The click is only queued, so callers wait for its effect with dialog(), a polling loop
        // or a join.
        return;
      }
    throw new AssertionError("no button " + text);
  }

  /** The field or text area right of a caption in a dialog (on any of its pages). */
  private static javax.swing.text.JTextComponent field(JDialog dialog, String caption)
  {
    // Takes labels with the exact caption and searches the label's parent for text components
    // outside any combo box. It picks the first whose vertical centre, converted into the label's
    // coordinates, lies within the field's own height of the label's centre. Example: a label of
    // height 20 (centre 10) and a field of height 24 whose centre maps to 12 give 2 < 24, a match;
    // a field one row lower, at 40, gives 30, no match. Sizes must be laid out, so it runs on the
    // event thread after layout.
    for (JLabel l : find(dialog, JLabel.class, new ArrayList<JLabel>()))
      if (caption.equals(l.getText()))
        for (javax.swing.text.JTextComponent f : find(l.getParent(), javax.swing.text.JTextComponent.class, new ArrayList<javax.swing.text.JTextComponent>()))
          if (SwingUtilities.getAncestorOfClass(JComboBox.class, f) == null && f.getParent() != null
              && Math.abs(SwingUtilities.convertPoint(f, 0, f.getHeight() / 2, l).y - l.getHeight() / 2) < f.getHeight())
            return f;
    throw new AssertionError("no field " + caption);
  }

  @Test
  public void schemaListHoldsNewSchema() throws Exception
  {
    schemaWithTable("DB2ITA");
    // Read back through a second SchemaListManager, so the entry must outlive the instance that
    // added it.
    new SchemaListManager(s_env).addToUserSchemaList(NameFactory.createSystemIdentifier("DB2ITA", NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER));
    boolean found = false;
    for (DbObject o : new SchemaListManager(s_env).getUsersSchemaList())
      found |= o instanceof Schema && o.getSystemName().toDisplay().equals("DB2ITA");
    assertTrue(found);
  }

  @Test
  public void tablesOfSchemaAreListed() throws Exception
  {
    SystemIdentifier schema = schemaWithTable("DB2ITB");
    Table t = table(schema, "T1");
    assertNotNull(t);
    // The table found by system name must report the schema it was created in.
    assertEquals("DB2ITB", t.getSystemSchema().toDisplay());
    // The table's index advice (the Index Advisor's list): the stand-in's database gives none.
    assertFalse(new AdvisedIndexList(s_env, t).getResultSet().next());
  }

  @Test
  public void allOwnersTypedInOtherCaseListTheTables() throws Exception
  {
    final Schema schema = new SchemaListManager(s_env).getSchema(schemaWithTable("DB2ITS"));
    TableListInclude include = new TableListInclude(s_env, schema);
    include.load();
    // An owner of ALL, saved as the list's include setting, must still let T1 through.
    include.setOwner("ALL");
    include.save();
    try (ResultSet rs = new TableList(s_env, schema).getResultSet())
    {
      assertTrue("T1 is listed", rs.next());
    }
  }

  @Test
  public void tableIsRenamed() throws Exception
  {
    SystemIdentifier schema = schemaWithTable("DB2ITC");
    Rename rename = new Rename(table(schema, "T1"), s_env, null);
    // The order used is load, set both names, verifyChanges, then save; afterwards only T2 can be
    // found.
    rename.load();
    rename.setSQLName("T2");
    rename.setSystemName("T2");
    rename.verifyChanges();
    rename.save();
    assertNotNull(table(schema, "T2"));
    assertEquals(null, table(schema, "T1"));
  }

  @Test
  public void renameToExistingNameFails() throws Exception
  {
    SystemIdentifier schema = schemaWithTable("DB2ITD");
    // T2 already exists, so the rename to T2 collides with it.
    sql("CREATE TABLE DB2ITD.T2 (ID INTEGER)");
    Rename rename = new Rename(table(schema, "T1"), s_env, null);
    rename.load();
    rename.setSQLName("T2");
    rename.setSystemName("T2");
    try
    {
      rename.verifyChanges();
      rename.save();
    }
    catch (IllegalUserDataException expected)
    {
      // refused before the statement runs
    }
    // Whichever step refuses the name, T1 must survive unchanged.
    assertNotNull("T1 must still be there", table(schema, "T1"));
  }

  @Test
  public void tableIsDeleted() throws Exception
  {
    SystemIdentifier schema = schemaWithTable("DB2ITE");
    // delete answers true on success, and the table must then be missing from the list.
    assertTrue(table(schema, "T1").delete(DbObject.Deletable.DeleteOption.NONE, s_env));
    assertEquals(null, table(schema, "T1"));
  }

  @Test
  public void tableInUseIsNotDeletedWithRestrict() throws Exception
  {
    SystemIdentifier schema = schemaWithTable("DB2ITF");
    // V1 depends on T1, so the RESTRICT delete must throw.
    sql("CREATE VIEW DB2ITF.V1 AS SELECT ID FROM DB2ITF.T1");
    try
    {
      table(schema, "T1").delete(DbObject.Deletable.DeleteOption.RESTRICT, s_env);
      fail("a table a view depends on is deleted with RESTRICT");
    }
    catch (Exception expected)
    {
      assertNotNull(table(schema, "T1"));
    }
  }

  @Test
  public void journalsOfSchemaAreListed() throws Exception
  {
    SystemIdentifier schema = schemaWithTable("DB2ITH");
    // journals of an earlier run of the schema
    try { sql("CALL QSYS2.QCMDEXC('DLTJRN JRN(DB2ITH/JRN1)')"); } catch (Exception e) { /* not there */ }
    try { sql("CALL QSYS2.QCMDEXC('DLTJRNRCV JRNRCV(DB2ITH/RCV0001)')"); } catch (Exception e) { /* not there */ }
    sql("CALL QSYS2.QCMDEXC('CRTJRNRCV JRNRCV(DB2ITH/RCV0001)')", "CALL QSYS2.QCMDEXC('CRTJRN JRN(DB2ITH/JRN1) JRNRCV(DB2ITH/RCV0001)')");
    Schema s = new SchemaListManager(s_env).getSchema(schema);
    boolean sqlJournal = false, newJournal = false;
    for (DbObject o : DbObjectList.getJournals(s_env, s, null, "JOURNAL"))
    {
      // QSQJRN is expected although only JRN1 is created here, so it must come with the schema
      // made by CREATE SCHEMA.
      sqlJournal |= o.getSystemName().toDisplay().equals("QSQJRN");
      newJournal |= o.getSystemName().toDisplay().equals("JRN1");
    }
    assertTrue(sqlJournal && newJournal);
    try
    {
      sql("CALL QSYS2.QCMDEXC('CRTJRN JRN(DB2ITH/JRN1) JRNRCV(DB2ITH/RCV0001)')");
      fail("a second journal JRN1 is created");
    }
    catch (java.sql.SQLException expected)
    {
      // Creating JRN1 again must fail with a message that carries CPF7302.
      assertTrue(expected.getMessage().contains("CPF7302"));
    }
  }

  @Test
  public void journalEntriesAreFilteredByStartingDateAlone() throws Exception
  {
    SystemIdentifier schema = schemaWithTable("DB2ITJRNE");
    // the journal of an earlier run of the schema
    try { sql("CALL QSYS2.QCMDEXC('ENDJRNPF FILE(DB2ITJRNE/T1) JRN(DB2ITJRNE/JRNE)')"); } catch (Exception e) { /* not there */ }
    try { sql("CALL QSYS2.QCMDEXC('DLTJRN JRN(DB2ITJRNE/JRNE)')"); } catch (Exception e) { /* not there */ }
    try { sql("CALL QSYS2.QCMDEXC('DLTJRNRCV JRNRCV(DB2ITJRNE/JRNE0001)')"); } catch (Exception e) { /* not there */ }
    // Setup order: receiver, journal, journaling of T1 started, then one insert, so the journal
    // holds an entry for a row of T1.
    sql("CALL QSYS2.QCMDEXC('CRTJRNRCV JRNRCV(DB2ITJRNE/JRNE0001)')", "CALL QSYS2.QCMDEXC('CRTJRN JRN(DB2ITJRNE/JRNE) JRNRCV(DB2ITJRNE/JRNE0001)')",
        "CALL QSYS2.QCMDEXC('STRJRNPF FILE(DB2ITJRNE/T1) JRN(DB2ITJRNE/JRNE)')", "INSERT INTO DB2ITJRNE.T1 VALUES (1, 'ONE')");
    Journal journal = null;
    for (DbObject o : DbObjectList.getJournals(s_env, new SchemaListManager(s_env).getSchema(schema), null, "JOURNAL"))
      if (o.getSystemName().toDisplay().equals("JRNE"))
        journal = (Journal) o;
    JournalEntrySPCaller caller = new JournalEntrySPCaller(journal, false, s_env, null);
    caller.setJournalCodes("*ALL");
    // a starting date with no time of day
    Calendar yesterday = Calendar.getInstance();
    // Now minus one day; the Calendar keeps the current time of day, and the time argument of the
    // filter is null.
    yesterday.add(Calendar.DATE, -1);
    caller.setStartingDateTimeFilter(yesterday, null);
    ResultSet rs = caller.getJournalEntries();
    boolean written = false;
    // At least one entry of type PT must come back with only the starting date set.
    while (rs.next())
      written |= "PT".equals(rs.getString("JOURNAL_ENTRY_TYPE"));
    // The result set is not in a try block, so its statement is closed by hand.
    rs.getStatement().close();
    assertTrue(written);
  }

  @Test
  public void treeRootSkipsSchemaThatIsGone() throws Exception
  {
    SystemIdentifier gone = schemaWithTable("DB2ITGONE");
    // The Schema object is fetched while the schema exists and kept after the DROP, so the options
    // list names a schema that is gone.
    Schema goneSchema = new SchemaListManager(s_env).getSchema(gone);
    sql("DROP SCHEMA DB2ITGONE CASCADE");
    try { sql("DROP SCHEMA DB2ITEMPTY CASCADE"); } catch (Exception e) { /* not there */ }
    sql("CREATE SCHEMA DB2ITEMPTY");
    ArrayList<Schema> schemas = new ArrayList<Schema>();
    schemas.add(goneSchema);
    schemas.add(new SchemaListManager(s_env).getSchema(NameFactory.createSystemIdentifier("DB2ITEMPTY", NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER)));
    AuimlTreeBeanOptions options = new AuimlTreeBeanOptions(s_env);
    options.setIncludeTables(true);
    options.setSchemaList(schemas);
    // no tables in either schema: the root still shows the schemas label for the schema that is there
    assertEquals(Utils.mri("SCHEMAS"), new AuimlTreeBean(s_env, options, null).getGenericTreeChildren()[0].getTitle());
  }

  @Test
  public void missingSchemaIsReportedAsMissing() throws Exception
  {
    // Add of Select Schemas: the host answers CPF9801 for a library it does not have
    try
    {
      // NOSUCH91 is never created, so retrieveData must throw AcsException.
      DbObjectFactory.createSchema(NameFactory.createSystemIdentifier("NOSUCH91", NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER)).retrieveData(s_env);
      fail("no exception");
    }
    catch (com.ibm.iaccess.base.exception.AcsException e)
    {
      // The expected message names both the schema and the database, the latter capitalized as
      // Localhost.
      assertEquals("Schema NOSUCH91 does not exist in the database Localhost.", e.getMessage());
    }
  }

  @Test
  public void functionsOfSchemaAreListed() throws Exception
  {
    SystemIdentifier schema = schemaWithTable("DB2ITI");
    sql("CREATE ALIAS DB2ITI.ABSQTY FOR 'java.lang.Math.abs(int)'");
    ResultSet rs = new FunctionList(s_env, new SchemaListManager(s_env).getSchema(schema)).getResultSet();
    // Exactly one row must come back: name ABSQTY in column 1 and INTEGER in column 4.
    assertTrue(rs.next());
    assertEquals("ABSQTY", rs.getString(1));
    assertEquals("INTEGER", rs.getString(4));
    assertFalse(rs.next());
    rs.getStatement().close();
  }

  @Test
  public void permissionsOfTableAreShown() throws Exception
  {
    schemaWithTable("DB2ITG");
    PermissionsObject object = new PermissionsObject(s_env.getAS400(), "/QSYS.LIB/DB2ITG.LIB/T1.FILE");
    PermissionsMainPanelDataBean bean = new PermissionsMainPanelDataBean(object);
    bean.loadData();
    // The path read back must equal the one the object was built with, the owner must be known,
    // and at least two permission rows must be listed.
    assertEquals("/QSYS.LIB/DB2ITG.LIB/T1.FILE", bean.getObjectPathTextField());
    assertFalse(bean.getOwnerTextField().isEmpty());
    assertTrue(bean.getPermissionsTableRowCount() >= 2);
  }

  @Test
  public void failingStatementsMessageIsShown() throws Exception
  {
    schemaWithTable("DB2ITJ");
    SQLException failure = null;
    try
    {
      // T1 already exists after schemaWithTable, so this CREATE must fail and supply the
      // SQLException to show.
      sql("CREATE TABLE DB2ITJ.T1 (ID INTEGER)");
    }
    catch (SQLException e)
    {
      failure = e;
    }
    assertNotNull(failure);
    final AuimlTaskMessage message = new AuimlTaskMessage(failure, s_env, new AcsUserTaskManager(new JFrame()));
    // -2 marks that display() has not returned; after the join it must hold the OK button value.
    final AtomicInteger button = new AtomicInteger(-2);
    // display() blocks until the dialog is answered, so it runs on its own thread while this one
    // finds and presses OK.
    Thread t = new Thread(() -> button.set(message.display()));
    t.start();
    JDialog dialog = dialog(message.getTitle());
    StringBuilder shown = new StringBuilder();
    // Label text is collected before OK is pressed, since the dialog closes afterwards.
    for (JLabel l : find(dialog, JLabel.class, new ArrayList<JLabel>()))
      if (l.isShowing() && l.getText() != null)
        shown.append(l.getText());
    click(dialog, "OK");
    t.join(10000);
    assertTrue(shown.toString(), shown.toString().contains("T1") && shown.toString().contains("already exists"));
    assertEquals(AuimlTaskMessage.BUTTONS.OK, button.get());
  }

  @Test
  public void newJournalIsListed() throws Exception
  {
    SystemIdentifier schema = schemaWithTable("DB2ITK");
    // the journal of an earlier run of the schema
    try { sql("CALL QSYS2.QCMDEXC('DLTJRN JRN(DB2ITK/JRNK)')"); } catch (Exception e) { /* not there */ }
    try { sql("CALL QSYS2.QCMDEXC('DLTJRNRCV JRNRCV(DB2ITK/JRNK0001)')"); } catch (Exception e) { /* not there */ }
    // show() blocks until the dialog closes, hence its own thread.
    Thread t = new Thread(() -> new NewJournal(s_env.getAS400(), "DB2ITK", s_env.getDatabaseName(), JournalActions.getSchemaList(s_env)).show());
    t.start();
    JDialog dialog = dialog("New Journal");
    List<JTextField> fields = new ArrayList<JTextField>();
    // Text fields outside combo boxes in find's depth-first order; the first two are used as the
    // journal name and its text.
    for (JTextField f : find(dialog, JTextField.class, new ArrayList<JTextField>()))
      if (SwingUtilities.getAncestorOfClass(JComboBox.class, f) == null)
        fields.add(f);
    EventQueue.invokeAndWait(() -> {
      fields.get(0).setText("JRNK");
      fields.get(1).setText("Orders journal");
    });
    click(dialog, "OK");
    // the host's completion messages of CRTJRNRCV and CRTJRN
    click(dialog("Informational"), "OK");
    click(dialog("Informational"), "OK");
    t.join(10000);
    boolean listed = false;
    for (DbObject o : DbObjectList.getJournals(s_env, new SchemaListManager(s_env).getSchema(schema), null, "JOURNAL"))
      listed |= o.getSystemName().toDisplay().equals("JRNK");
    assertTrue(listed);
  }

  @Test
  public void changedAuthorityIsReadBack() throws Exception
  {
    schemaWithTable("DB2ITL");
    PermissionsMainPanelDataBean bean = new PermissionsMainPanelDataBean(new PermissionsObject(s_env.getAS400(), "/QSYS.LIB/DB2ITL.LIB/T1.FILE"));
    bean.loadData();
    // another authority of *PUBLIC, chosen in its cell of the table
    String chosen = null;
    // The *PUBLIC row is switched to *EXCLUDE when it reads *USE and to *USE otherwise, so the
    // value always changes; for example *CHANGE becomes *USE. With no *PUBLIC row, chosen stays
    // null and the check at the end fails.
    for (int i = 0; i < bean.getPermissionsTableRowCount(); i++)
      if (bean.getPermissionsTableRowAt(i)[0].getTitle().equals(CommonFunctions.getForDisplay("*PUBLIC")))
      {
        chosen = bean.getPermissionsTableRowAt(i)[1].getTitle().equals("*USE") ? "*EXCLUDE" : "*USE";
        bean.getPermissionsTableRowAt(i)[1].setTitle(chosen);
      }
    bean.save();
    PermissionsMainPanelDataBean reopened = new PermissionsMainPanelDataBean(new PermissionsObject(s_env.getAS400(), "/QSYS.LIB/DB2ITL.LIB/T1.FILE"));
    reopened.loadData();
    String authority = null;
    for (int i = 0; i < reopened.getPermissionsTableRowCount(); i++)
      if (reopened.getPermissionsTableRowAt(i)[0].getTitle().equals(CommonFunctions.getForDisplay("*PUBLIC")))
        authority = reopened.getPermissionsTableRowAt(i)[1].getTitle();
    assertNotNull(chosen);
    assertEquals(chosen, authority);
  }

  /** The names in a table's first column, as shown. */
  private static List<String> names(JTable table) throws Exception
  {
    // Cells are read on the event thread, where the table is filled.
    List<String> names = new ArrayList<String>();
    EventQueue.invokeAndWait(() -> {
      for (int i = 0; i < table.getRowCount(); i++)
        names.add(String.valueOf(table.getValueAt(i, 0)));
    });
    return names;
  }

  @Test
  public void changedOwnerAndRemovedUserAreReadBack() throws Exception
  {
    schemaWithTable("DB2ITOW");
    // the stand-in host's group profile, also in a user file made before it had one
    Path users = Paths.get(System.getProperty("com.ibm.as400.access.standin.root", System.getProperty("user.home") + "/.standin-host"), "users.properties");
    if (!new String(Files.readAllBytes(users), StandardCharsets.ISO_8859_1).contains("ACSGROUP="))
      Files.write(users, "\nACSGROUP=*NONE,group\n".getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
    PermissionsMainPanelDataBean before = new PermissionsMainPanelDataBean(new PermissionsObject(s_env.getAS400(), "/QSYS.LIB/DB2ITOW.LIB/T1.FILE"));
    before.loadData();
    final String former = before.getOwnerTextField();
    // Whichever of ACSUSER and ACSGROUP does not own T1 becomes the new owner.
    final String owner = former.equals("ACSUSER") ? "ACSGROUP" : "ACSUSER";
    // The dialog appears from its constructor alone, with no show() call, so the constructor runs
    // on its own thread.
    Thread shown = new Thread(() -> new PermissionsDialog("DB2ITOW", "DB2ITOW", "T1", "T1", "FILE", "TABLE", null, null, null, s_env.getAS400(), null));
    shown.start();
    JDialog permissions = dialog("DB2ITOW.T1 Permissions");
    JTable table = find(permissions, JTable.class, new ArrayList<JTable>()).get(0);
    // the other profile becomes the owner, the former owner keeps its permission ...
    click(permissions, "Owner");
    JDialog changeOwner = dialog("DB2ITOW.T1 - Owner");
    EventQueue.invokeAndWait(() -> find(changeOwner, JComboBox.class, new ArrayList<JComboBox>()).get(0).setSelectedItem(owner));
    click(changeOwner, "OK");
    // Up to 10 seconds for the new owner's name to appear in the first column.
    for (int i = 0; i < 100 && !names(table).contains(owner); i++)
      Thread.sleep(100);
    // ... and is removed
    int row = names(table).indexOf(former);
    EventQueue.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
    click(permissions, "Remove");
    for (int i = 0; i < 100 && names(table).contains(former); i++)
      Thread.sleep(100);
    click(permissions, "OK");
    shown.join(20000);
    PermissionsMainPanelDataBean reopened = new PermissionsMainPanelDataBean(new PermissionsObject(s_env.getAS400(), "/QSYS.LIB/DB2ITOW.LIB/T1.FILE"));
    reopened.loadData();
    // A fresh bean reads the host again, so these checks see the saved state, not the dialog's.
    assertEquals(owner, reopened.getOwnerTextField());
    for (int i = 0; i < reopened.getPermissionsTableRowCount(); i++)
      assertFalse(reopened.getPermissionsTableRowAt(i)[0].getTitle().equals(former));
  }

  @Test
  public void descriptionChangesTableText() throws Exception
  {
    final Table t1 = table(schemaWithTable("DB2ITM"), "T1");
    Thread shown = new Thread(() -> new Description(s_env, null, t1, false).show());
    shown.start();
    final JDialog d = dialog("DB2ITM");
    JTextField text = null;
    // The description is the first text field of the content pane that is not inside a combo box.
    for (JTextField f : find(d.getContentPane(), JTextField.class, new ArrayList<JTextField>()))
      if (text == null && SwingUtilities.getAncestorOfClass(JComboBox.class, f) == null)
        text = f;
    final JTextField field = text;
    EventQueue.invokeAndWait(() -> field.setText("Fruit table"));
    click(d, "OK");
    shown.join(20000);
    // The dialog must be closed once OK has been handled and the thread has been joined.
    assertFalse("OK closes the dialog", d.isVisible());
    Description reopened = new Description(s_env, null, t1, false);
    reopened.load();
    // The text is read only after load and getTheData, with *FIRST as the argument.
    reopened.getTheData(new IdentifierOrSpecialValue("*FIRST"));
    assertEquals("Fruit table", reopened.getGeneralDescription());
  }

  @Test
  public void newSqlProcedureIsCreated() throws Exception
  {
    final Schema schema = new SchemaListManager(s_env).getSchema(schemaWithTable("DB2ITN"));
    Thread shown = new Thread(() -> new ProcedureDefinition(RoutineBean.DIALOG_MODE.NEW_SQL_PROCEDURE, schema, s_env,
        new AcsUserTaskManager(new JFrame()), false).show());
    shown.start();
    final JDialog d = dialog("New SQL Procedure");
    EventQueue.invokeAndWait(() -> {
      // Both fields are looked up by their caption on the event thread.
      field(d, "Procedure:").setText("ADDROW");
      field(d, "SQL statements:").setText("BEGIN INSERT INTO DB2ITN.T1 VALUES (7, 'seven'); END");
    });
    click(d, "OK");
    shown.join(20000);
    // Calling the new procedure must insert row 7 through its body.
    sql("CALL DB2ITN.ADDROW()");
    try (ResultSet rs = s_env.getConnection().createStatement().executeQuery("SELECT NAME FROM DB2ITN.T1 WHERE ID = 7"))
    {
      assertTrue("the procedure is called", rs.next());
      assertEquals("seven", rs.getString(1));
    }
  }

  @Test
  public void newSqlTriggerFiresOnInsert() throws Exception
  {
    final Table t1 = table(schemaWithTable("DB2ITP"), "T1");
    sql("CREATE TABLE DB2ITP.LOG (ID INTEGER, NAME VARCHAR(20))");
    Thread shown = new Thread(() -> new TriggerDefinition(s_env, new AcsUserTaskManager(new JFrame()), false, true, t1).show());
    shown.start();
    final JDialog d = dialog("New SQL Trigger");
    EventQueue.invokeAndWait(() -> {
      field(d, "Trigger:").setText("T1_ADDED");
      field(d, "Statements:").setText("BEGIN ATOMIC INSERT INTO DB2ITP.LOG VALUES (N.ID, N.NAME); END");
      // The correlation-name combo is the one in the label's parent whose y lies within its own
      // height of the label's y, that is, on the label's row.
      for (JLabel l : find(d, JLabel.class, new ArrayList<JLabel>()))
        if (l.getText().equals("New row correlation name:"))
          for (JComboBox<?> c : find(l.getParent(), JComboBox.class, new ArrayList<JComboBox>()))
            if (Math.abs(c.getY() - l.getY()) < c.getHeight())
              c.setSelectedItem("N");
      // Page 1 is shown so that the Insert button is showing; click() skips hidden buttons.
      find(d, javax.swing.JTabbedPane.class, new ArrayList<javax.swing.JTabbedPane>()).get(0).setSelectedIndex(1);
    });
    // Both clicks are queued in order on the event thread: Insert is handled before OK.
    click(d, "Insert");
    click(d, "OK");
    shown.join(20000);
    // This insert must fire the trigger, which copies the row into LOG.
    sql("INSERT INTO DB2ITP.T1 VALUES (8, 'eight')");
    try (ResultSet rs = s_env.getConnection().createStatement().executeQuery("SELECT NAME FROM DB2ITP.LOG WHERE ID = 8"))
    {
      assertTrue("the trigger fires", rs.next());
      assertEquals("eight", rs.getString(1));
    }
  }

  @Test
  public void newIndexIsCreated() throws Exception
  {
    final SystemIdentifier schema = schemaWithTable("DB2ITO");
    final Table t1 = table(schema, "T1");
    // its OK makes a database environment of its own
    Thread shown = new Thread(() -> new IndexDefinition(s_env, new AcsUserTaskManager(new JFrame()), t1, false, false).show());
    shown.start();
    final JDialog d = dialog("New Index");
    EventQueue.invokeAndWait(() -> {
      field(d, "Index:").setText("T1_NAME");
      // Page 1 holds Add Columns..., which must be showing to be clicked.
      find(d, javax.swing.JTabbedPane.class, new ArrayList<javax.swing.JTabbedPane>()).get(0).setSelectedIndex(1);
    });
    click(d, "Add Columns...");
    final JDialog columns = dialog("Add Columns");
    EventQueue.invokeAndWait(() -> {
      javax.swing.JTable grid = find(columns, javax.swing.JTable.class, new ArrayList<javax.swing.JTable>()).get(0);
      // The Name column is found by its header through the column model, so the lookup does not
      // depend on column order.
      for (int i = 0; i < grid.getRowCount(); i++)
        if ("NAME".equals(String.valueOf(grid.getValueAt(i, grid.getColumnModel().getColumnIndex("Name")))))
          grid.setRowSelectionInterval(i, i);
    });
    // Add and Close are queued in order, then OK of the index dialog.
    click(columns, "Add");
    click(columns, "Close");
    click(d, "OK");
    shown.join(20000);
    boolean created = false;
    for (DbObject o : DbObjectList.getIndexes(s_env, null, t1.getName(), null, t1.getSchema()))
      created |= o.getName().toDisplay().equals("T1_NAME");
    assertTrue(created);
  }

  @Test
  public void indexOfListHasItsOwnText() throws Exception
  {
    final SystemIdentifier name = schemaWithTable("DB2ITS");
    sql("CREATE INDEX DB2ITS.T1_NAME ON DB2ITS.T1 (NAME)", "COMMENT ON INDEX DB2ITS.T1_NAME IS 'Names'");
    final IndexList list = new IndexList(s_env, new SchemaListManager(s_env).getSchema(name));
    // The list view is built on the event thread, and its rows load in the background.
    EventQueue.invokeAndWait(() -> new DbListView(list, "Indexes", null));
    // the rows load in the background
    for (int i = 0; i < 200 && !"T1_NAME".equals(list.m_rsTable.getTable().getRowCount() > 0 ? list.m_rsTable.getModelValueAt(0, 0) : null); i++)
      Thread.sleep(100);
    assertEquals("Names", list.getDbObject(0).getText());
  }

  @Test
  public void indexListOfAllOwnersTypedInLowerCaseIsUnfiltered() throws Exception
  {
    final Schema schema = new SchemaListManager(s_env).getSchema(schemaWithTable("DB2ITT"));
    sql("CREATE INDEX DB2ITT.T1_NAME ON DB2ITT.T1 (NAME)");
    IndexListInclude include = new IndexListInclude(s_env, schema);
    include.load();
    // The owner is typed in lower case; the list must still show the index.
    include.setOwner("all");
    include.save();
    try (ResultSet rs = new IndexList(s_env, schema).getResultSet())
    {
      assertTrue("the index is listed", rs.next());
    }
  }

  @Test
  public void emptySchemaNameIsReportedByItsPanel() throws Exception
  {
    // The dialog is left empty, so OK must report the name.
    Thread shown = new Thread(() -> new SchemaDefinition(s_env, new AcsUserTaskManager(new JFrame()), false).show());
    shown.start();
    final JDialog d = dialog("New Schema");
    // Snapshot of the open windows; the message is any showing JDialog not in it.
    final List<Window> before = java.util.Arrays.asList(Window.getWindows());
    click(d, "OK");
    JDialog message = null;
    // The sleep sits in the update step, so each failed scan waits 100 ms, for up to 200 scans.
    for (int i = 0; i < 200 && message == null; i++, Thread.sleep(100))
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && !before.contains(w))
          message = (JDialog) w;
    assertNotNull("no message", message);
    StringBuilder text = new StringBuilder();
    for (JLabel l : find(message, JLabel.class, new ArrayList<JLabel>()))
      if (l.getText() != null)
        text.append(l.getText());
    click(message, "OK");
    // The joined label text must equal the whole message exactly.
    assertEquals("The name specified is not a valid SQL name or system name.", text.toString());
    assertTrue("the panel stays open", d.isShowing());
    // Cancel closes the panel and lets the thread end.
    click(d, "Cancel");
    shown.join(20000);
  }

  @Test
  public void generatedSqlHasChosenOption() throws Exception
  {
    final Table t1 = table(schemaWithTable("DB2ITP"), "T1");
    // a table's triggers come with it
    sql("CREATE TRIGGER DB2ITP.T1_TRG AFTER INSERT ON DB2ITP.T1 REFERENCING NEW AS N FOR EACH ROW UPDATE DB2ITP.T1 SET NAME = 'x' WHERE ID = N.ID");
    final java.io.File out = java.io.File.createTempFile("DB2ITP", ".sql");
    // Only a unique, unused path is wanted; the dialog writes the file itself.
    out.delete();
    Thread shown = new Thread(() -> new GenerateSql(null, s_env, t1).show());
    shown.start();
    final JDialog d = dialog("Generate SQL");
    click(d, "Write to file");
    EventQueue.invokeAndWait(() -> {
      field(d, "Location:").setText(out.getPath());
      // Page 1, the Options page, is shown so that the DROP statements check box is showing.
      find(d, javax.swing.JTabbedPane.class, new ArrayList<javax.swing.JTabbedPane>()).get(0).setSelectedIndex(1);
    });
    // an option of the Options page
    click(d, "DROP statements");
    click(d, "Generate");
    shown.join(20000);
    // The script is read back as UTF-8 once the dialog's thread has ended.
    String sql = new String(java.nio.file.Files.readAllBytes(out.toPath()), "UTF-8");
    assertTrue(sql, sql.contains("DROP TABLE DB2ITP.T1"));
    assertTrue(sql, sql.contains("CREATE TRIGGER DB2ITP.T1_TRG"));
  }

  @Test
  public void newColumnMaskIsListed() throws Exception
  {
    final Schema schema = new SchemaListManager(s_env).getSchema(schemaWithTable("DB2ITP"));
    Thread shown = new Thread(() -> new ColumnMaskDefinition(schema, s_env, new AcsUserTaskManager(new JFrame())).show());
    shown.start();
    final JDialog d = dialog("New Column Mask");
    EventQueue.invokeAndWait(() -> {
      field(d, "Column mask:").setText("NAME_MASK");
      field(d, "Case expression:").setText("CASE WHEN SESSION_USER = 'ACSUSER' THEN NAME ELSE '*' END");
      // Every combo box that offers NAME has it selected, which sets the masked column.
      for (JComboBox<?> c : find(d, JComboBox.class, new ArrayList<JComboBox>()))
        for (int i = 0; i < c.getItemCount(); i++)
          if ("NAME".equals(String.valueOf(c.getItemAt(i))))
            c.setSelectedIndex(i);
    });
    click(d, "OK");
    shown.join(20000);
    assertFalse("OK closes the dialog", d.isVisible());
    // The schema was just recreated, so the new mask must be its only one.
    DbObjectList masks = DbObjectList.getColumnMasks(s_env, null, null, schema.getSystemName(), null);
    assertEquals(1, masks.size());
    assertEquals("NAME", ((ColumnMask) masks.get(0)).getColumnName().toDisplay());
    assertEquals("CASE WHEN SESSION_USER = 'ACSUSER' THEN NAME ELSE '*' END", ((ColumnMask) masks.get(0)).getCaseExpression());
  }

  @Test
  public void newMaterializedQueryTableIsRefreshed() throws Exception
  {
    final Schema schema = new SchemaListManager(s_env).getSchema(schemaWithTable("DB2ITQ"));
    // With IDs 1 and 2 present, the query ID > 1 matches one row when the table is created.
    sql("INSERT INTO DB2ITQ.T1 VALUES (1, 'one'), (2, 'two')");
    Thread shown = new Thread(() -> new TableDefinition(s_env, new AcsUserTaskManager(new JFrame()), true, schema).show());
    shown.start();
    final JDialog d = dialog("New Materialized Query Table");
    EventQueue.invokeAndWait(() -> {
      field(d, "Table:").setText("MQT1");
      javax.swing.JTabbedPane tabs = find(d, javax.swing.JTabbedPane.class, new ArrayList<javax.swing.JTabbedPane>()).get(0);
      // The page is chosen by title, and validate lays out its components so that field() sees
      // real sizes and positions.
      tabs.setSelectedIndex(tabs.indexOfTab("Materialized Query"));
      d.validate();
      field(d, "Query text:").setText("SELECT NAME FROM DB2ITQ.T1 WHERE ID > 1");
    });
    click(d, "OK");
    shown.join(20000);
    Table mqt = table(schema.getSystemName(), "MQT1");
    assertTrue("listed as a materialized query table", mqt != null && mqt.isMQT());
    sql("INSERT INTO DB2ITQ.T1 VALUES (3, 'three')");
    // After ID 3 is inserted and the refresh runs, the query matches IDs 2 and 3, giving the count
    // of 2 below.
    mqt.refreshTable(s_env);
    try (ResultSet rs = s_env.getConnection().createStatement().executeQuery("SELECT COUNT(*) FROM DB2ITQ.MQT1"))
    {
      assertTrue(rs.next());
      assertEquals(2, rs.getInt(1));
    }
    // The list of T1's materialized query tables must hold MQT1 as its first row.
    try (ResultSet rs = new WorkWithMqtList(s_env, WorkWithMqtList.Scope.TABLE, table(schema.getSystemName(), "T1")).getResultSet())
    {
      assertTrue("listed among its table's materialized query tables", rs.next() && "MQT1".equals(rs.getString(1)));
    }
  }

  @Test
  public void newColumnStaysOpenForTheNextColumn() throws Exception
  {
    final Schema schema = new SchemaListManager(s_env).getSchema(schemaWithTable("DB2ITP"));
    Thread shown = new Thread(() -> new TableDefinition(s_env, new AcsUserTaskManager(new JFrame()), false, schema).show());
    shown.start();
    final JDialog d = dialog("New Table");
    EventQueue.invokeAndWait(() -> {
      field(d, "Table:").setText("NEWT");
      javax.swing.JTabbedPane tabs = find(d, javax.swing.JTabbedPane.class, new ArrayList<javax.swing.JTabbedPane>()).get(0);
      tabs.setSelectedIndex(tabs.indexOfTab("Columns"));
    });
    click(d, "Add...");
    final JDialog column = dialog("New Column");
    // Each name goes through its own invokeAndWait, and doClick is called directly, so one Add is
    // finished before the next name is typed.
    for (String name : new String[] { "A", "B" })
      // its Add returns once the column is added
      EventQueue.invokeAndWait(() -> {
        field(column, "Column name:").setText(name);
        for (AbstractButton b : find(column, AbstractButton.class, new ArrayList<AbstractButton>()))
          if ("Add".equals(b.getText()) && b.isShowing())
            b.doClick();
      });
    // The column dialog must still be open after both adds.
    assertTrue("New Column stays open for the next column", column.isShowing());
    click(column, "Close");
    click(d, "OK");
    shown.join(20000);
    try (ResultSet rs = s_env.getConnection().createStatement().executeQuery("SELECT * FROM DB2ITP.NEWT"))
    {
      // Column 2 of the new table must be B, so A came first and B second.
      assertEquals("B", rs.getMetaData().getColumnName(2));
    }
  }

  @Test
  public void columnChangedInDefinitionIsAltered() throws Exception
  {
    final Table t1 = table(schemaWithTable("DB2ITR"), "T1");
    Thread shown = new Thread(() -> new TableDefinition(s_env, new AcsUserTaskManager(new JFrame()), false, t1).show());
    shown.start();
    final JDialog d = dialog("DB2ITR.T1");
    EventQueue.invokeAndWait(() -> {
      javax.swing.JTabbedPane tabs = find(d, javax.swing.JTabbedPane.class, new ArrayList<javax.swing.JTabbedPane>()).get(0);
      tabs.setSelectedIndex(tabs.indexOfTab("Columns"));
      // The grid is searched only inside the selected Columns page.
      JTable grid = find((Container) tabs.getSelectedComponent(), JTable.class, new ArrayList<JTable>()).get(0);
      for (int i = 0; i < grid.getRowCount(); i++)
        if ("NAME".equals(String.valueOf(grid.getValueAt(i, grid.getColumnModel().getColumnIndex("Name")))))
          grid.setRowSelectionInterval(i, i);
    });
    click(d, "Definition...");
    final JDialog column = dialog("Column Definition");
    EventQueue.invokeAndWait(() -> field(column, "Length:").setText("30"));
    click(column, "OK");
    // Up to 10 seconds for the column dialog to close before OK of the table dialog is pressed,
    // since click() only queues.
    for (int i = 0; i < 100 && column.isShowing(); i++)
      Thread.sleep(100);
    click(d, "OK");
    shown.join(20000);
    try (ResultSet rs = s_env.getConnection().createStatement().executeQuery("SELECT NAME FROM DB2ITR.T1"))
    {
      // The precision of NAME must now be 30 instead of the 20 it was created with.
      assertEquals("VARCHAR(20) becomes VARCHAR(30)", 30, rs.getMetaData().getPrecision(1));
    }
  }

  @Test
  public void tableIsReorganizedByIndex() throws Exception
  {
    final SystemIdentifier schema = schemaWithTable("DB2ITP");
    // the reorganize status file of an earlier run
    sql("DROP TABLE IF EXISTS QUSRSYS.QDBRGZ_DB2ITP_T2_T2", "CREATE TABLE DB2ITP.T2 (N INTEGER, NAME VARCHAR(20))",
        "INSERT INTO DB2ITP.T2 VALUES (2, 'two'), (3, 'three'), (1, 'one')", "CREATE INDEX DB2ITP.T2_N ON DB2ITP.T2 (N DESC)");
    final Table t2 = table(schema, "T2");
    Thread shown = new Thread(() -> new TableReorganize(s_env, new JFrame(), t2, null).show());
    shown.start();
    JDialog d = dialog("Reorganize");
    click(d, "In the order of an index or the table key");
    click(d, "OK");
    // the progress dialog reads the stand-in host's status file
    JDialog progress = null;
    // Up to 30 seconds for a showing dialog titled with Reorganize that has a label reading
    // Complete once Status: is removed and the text is trimmed.
    for (int i = 0; i < 300 && progress == null; i++)
    {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().contains("Reorganize"))
          for (JLabel l : find((JDialog) w, JLabel.class, new ArrayList<JLabel>()))
            if (l.getText() != null && l.getText().replace("Status:", "").trim().equals("Complete"))
              progress = (JDialog) w;
    }
    assertNotNull("the reorganize completes", progress);
    click(progress, "Close");
    shown.join(20000);
    List<Integer> rows = new ArrayList<Integer>();
    try (ResultSet rs = s_env.getConnection().createStatement().executeQuery("SELECT * FROM DB2ITP.T2"))
    {
      while (rs.next())
        rows.add(rs.getInt(1));
    }
    // A plain SELECT must return 3, 2, 1, the descending order of T2_N.
    assertEquals("the rows in the order of the index's key", "[3, 2, 1]", rows.toString());
    boolean indexed = false;
    for (DbObject o : DbObjectList.getIndexes(s_env, null, t2.getName(), null, t2.getSchema()))
      indexed |= o.getName().toDisplay().equals("T2_N");
    assertTrue("the table keeps its index", indexed);
  }

  @Test
  public void reorganizeJobIsReadFromStatusFile() throws Exception
  {
    final SystemIdentifier schema = schemaWithTable("DB2ITJ");
    // Any earlier status table is dropped, then RGZPFM is run directly, so QUSRSYS holds the
    // status table looked up next.
    sql("DROP TABLE IF EXISTS QUSRSYS.QDBRGZ_DB2ITJ_T1_T1", "CALL QSYS2.QCMDEXC('RGZPFM FILE(DB2ITJ/T1)')");
    final Table status = table(NameFactory.createSystemIdentifier("QUSRSYS", NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER), "QDBRGZ_DB2ITJ_T1_T1");
    final Table t1 = table(schema, "T1");
    // the progress of a reorganize opened from its status file reads the job from step 2
    Thread shown = new Thread(() -> new com.ibm.iaccess.plugins.db.maintenance.TableReorganizeProgress(s_env, new JFrame(), t1, status).show());
    shown.start();
    final String[] job = new String[1];
    // Up to 20 seconds for any showing dialog with a table row Job name holding a value; that
    // value is kept and the dialog closed.
    for (int i = 0; i < 200 && job[0] == null; i++)
    {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing())
          for (JTable t : find((JDialog) w, JTable.class, new ArrayList<JTable>()))
            for (int r = 0; r < t.getRowCount(); r++)
              if ("Job name".equals(t.getValueAt(r, 0)) && !"".equals(t.getValueAt(r, 1)))
              {
                job[0] = String.valueOf(t.getValueAt(r, 1));
                click((JDialog) w, "Close");
              }
    }
    shown.join(20000);
    // The job must read as six digits, then /Quser/Qzdasoinit.
    assertTrue("number/user/name of the job: " + job[0], String.valueOf(job[0]).matches("\\d{6}/Quser/Qzdasoinit"));
  }

  @Test
  public void newDistinctTypeIsListed() throws Exception
  {
    final Schema schema = new SchemaListManager(s_env).getSchema(schemaWithTable("DB2ITP"));
    Thread shown = new Thread(() -> new TypeDefinition(s_env, new AcsUserTaskManager(new JFrame()), schema, "DISTINCTTYPE", false).show());
    shown.start();
    final JDialog d = dialog("New Distinct Type");
    EventQueue.invokeAndWait(() -> {
      // No data type is chosen, so the list must show BIGINT in column 4; the text goes to column
      // 7.
      field(d, "Name:").setText("QTY");
      field(d, "Text:").setText("Quantity");
    });
    click(d, "OK");
    shown.join(20000);
    ResultSet rs = new TypeList(s_env, schema).getResultSet();
    assertTrue("the type is listed", rs.next());
    assertEquals("QTY", rs.getString(1));
    assertEquals("BIGINT", rs.getString(4));
    assertEquals("Quantity", rs.getString(7));
    rs.getStatement().close();
  }

  @Test
  public void newGlobalVariableIsListed() throws Exception
  {
    final SystemIdentifier name = schemaWithTable("DB2ITQ");
    final Schema schema = new SchemaListManager(s_env).getSchema(name);
    Thread shown = new Thread(() -> new GlobalVariableDefinition(s_env, new AcsUserTaskManager(new JFrame()), schema, false).show());
    shown.start();
    final JDialog d = dialog("New Global Variable");
    EventQueue.invokeAndWait(() -> {
      field(d, "Global variable:").setText("TAXRATE");
      field(d, "Text:").setText("Sales tax rate");
      // The default-value combo on the label's row gets 7.
      for (JLabel l : find(d, JLabel.class, new ArrayList<JLabel>()))
        if (l.getText().equals("Default value:"))
          for (JComboBox<?> c : find(l.getParent(), JComboBox.class, new ArrayList<JComboBox>()))
            if (Math.abs(c.getY() - l.getY()) < c.getHeight())
              c.setSelectedItem("7");
    });
    // Preview Value shows the value in a window of its own (a database environment of its own)
    click(d, "Preview Value");
    final String[] previewed = new String[1];
    for (int i = 0; i < 200 && previewed[0] == null; i++)
    {
      Thread.sleep(100);
      // (the table fills on the event thread)
      EventQueue.invokeAndWait(() -> {
        for (Window w : Window.getWindows())
          if (w instanceof AcsResultSetWindow && w.isShowing() && ((AcsResultSetWindow) w).getTable().getTable().getRowCount() > 0)
          {
            previewed[0] = String.valueOf(((AcsResultSetWindow) w).getTable().getTable().getValueAt(0, 0));
            w.dispose();
          }
      });
    }
    assertEquals("7", previewed[0]);
    click(d, "OK");
    shown.join(20000);
    // Exactly one variable must exist in the fresh schema, with the typed name and text and BIGINT
    // as its type.
    GlobalVariable[] variables = DbObjectList.getGlobalVariables(s_env, null, name, null).getAllOfType(GlobalVariable.class);
    assertEquals(1, variables.length);
    assertEquals("TAXRATE", variables[0].getName().toDisplay());
    assertEquals("BIGINT", variables[0].getDataType());
    assertEquals("Sales tax rate", variables[0].getText());
  }

  @Test
  public void indexRebuildListShowsEachEntrysPriority() throws Exception
  {
    // QADBERAP is cleared and given one row, so the list holds only that row; its WDBINEWSEQ of 50
    // must appear as column 8.
    sql("DELETE FROM QRECOVERY.QADBERAP",
        "INSERT INTO QRECOVERY.QADBERAP (WDBILNAM, WDBFILN, WDBLIBN, WDBFCTYP, STATUS, WDBINEWSEQ, WDBINVIRC, WDBINVIRT, WDBIRTM, WDBCUSE, WDBSCUSE, WDBISTM)"
        + " VALUES ('T1_IX', 'T1_IX', 'DB2ITW', 'INDEX', 200, 50, 0, 0, 0, 0, 0, NULL)");
    try (ResultSet rs = DbAdminGui.MaintenanceList.INDEX_REBUILDS.newList(s_env).getResultSet())
    {
      assertTrue(rs.next());
      assertEquals("50", rs.getString(8));
      rs.getStatement().close();
    }
    finally
    {
      // The table is cleared again whether or not the checks pass.
      sql("DELETE FROM QRECOVERY.QADBERAP");
    }
  }

  @Test
  public void newSequenceWithDefaultLimitsIsCreated() throws Exception
  {
    schemaWithTable("DB2ITV");
    Sequence seq = DbObjectFactory.createSequence(
        NameFactory.createSQLIdentifier("ORDERNO", NameOrigin.USER_INPUT.SQL_IDENTIFIER), NameFactory.createSQLIdentifier("DB2ITV", NameOrigin.USER_INPUT.SQL_IDENTIFIER));
    // Only the data type is set and no limits; the script must execute and report true.
    seq.setDataType("INTEGER");
    assertTrue(seq.getScript(s_env).execute(true));
  }
}
