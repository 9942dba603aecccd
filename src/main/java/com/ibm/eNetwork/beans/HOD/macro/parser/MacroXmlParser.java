/*
 * Turns macro XML text into a MacroScreens object during construction. The text is parsed to a
 * DOM, the root must be HAScript, and its vars, import and screen children are read in document
 * order. Descriptor and action elements are mapped by tag through two tables to class names,
 * created by reflection, then configured from their attributes. Problems never throw out of the
 * constructor: they are collected in mError through add and error, and next screen links are
 * resolved by name only after every screen has been read.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionIf;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Reads a macro written in the macro XML form (an HAScript element holding vars, screen
 * elements with description, actions, nextscreens and recolimit) into MacroScreens. Each element
 * is handed its attributes (names in lower case) through setAttributes; the errors they report
 * are gathered in one MacroParseEvent, available from getError. Next screens are joined by name
 * once all screens are read. Playmacro actions that chain to other macros are counted in
 * getChainedMacroIDs.
 */
public class MacroXmlParser
{
   private static final String SD_PACKAGE = "com.ibm.eNetwork.ECL.screenreco.";
   /**
    * Maps a description tag to a class name in SD_PACKAGE. lookup matches tags case-insensitively,
    * and the class is built with its no-argument constructor.
    */
   private static final String[][] DESCRIPTORS = {
      { "oia", "ECLSDOIA" }, { "string", "ECLSDString" }, { "cursor", "ECLSDCursor" }, { "attrib", "ECLSDAttrib" },
      { "numfields", "ECLSDFields" }, { "numinputfields", "ECLSDInputFields" }, { "block", "ECLSDBlock" },
      { "customreco", "ECLSDCustom" }, { "condition", "ECLSDCondition" }, { "varupdate", "ECLSDVarUpdate" }
   };
   private static final String ACTION_PACKAGE = "com.ibm.eNetwork.beans.HOD.";
   /**
    * Maps an action tag to a class name in ACTION_PACKAGE. print is absent because readAction
    * picks its class from the action attribute.
    */
   private static final String[][] ACTIONS = {
      { "input", "MacroActionInput" }, { "prompt", "MacroActionPrompt" }, { "extract", "MacroActionExtract" },
      { "pause", "MacroActionPause" }, { "message", "MacroActionMessage" }, { "mouseclick", "MacroActionMouseClick" },
      { "boxselection", "MacroActionBoxSelect" }, { "commwait", "MacroActionCommWait" }, { "trace", "MacroActionTrace" },
      { "filexfer", "MacroActionXfer" }, { "varupdate", "MacroActionVarUpdate" }, { "perform", "MacroActionPerform" },
      { "playmacro", "MacroActionPlayMacro" }, { "custom", "MacroActionCustom" }, { "runprogram", "MacroActionRunProgram" },
      { "if", "MacroActionIf" }
   };

   private final Macro mMacro;
   private MacroScreens mScreens;
   private MacroParseEvent mError;
   /**
    * Maps each chained macro name to the number of playmacro actions that name it.
    */
   private Hashtable chainedMacroIDs = new Hashtable(5);
   private final Vector chainedMacros;

   public MacroXmlParser(Macro macro, String text)
   {
      this(macro, text, null);
   }

   public MacroXmlParser(Macro macro, String text, Vector chainedMacros)
   {
      mMacro = macro;
      this.chainedMacros = chainedMacros;
      // Parsing runs here, so every getter holds its final value as soon as construction ends.
      parse(text);
   }

   /**
    * Null when parsing stopped before the screens were read: no text, unparsable XML, or a root
    * other than HAScript. Otherwise the screens are set even if errors were recorded.
    */
   public MacroScreens getScreens()
   {
      return mScreens;
   }

   /**
    * Null when nothing was reported.
    */
   public MacroParseEvent getError()
   {
      return mError;
   }

   public Hashtable getChainedMacroIDs()
   {
      return chainedMacroIDs;
   }

   private void parse(String text)
   {
      if (text == null) {
         error(0, "", "no macro");
         return;
      }
      Document doc;
      try {
         DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
         // With DOCTYPE declarations refused, a document that has one fails to parse and is
         // reported like any other parse error.
         f.setExpandEntityReferences(false);
         f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
         DocumentBuilder b = f.newDocumentBuilder();
         // Trimming lets text with leading whitespace before an XML declaration still parse.
         doc = b.parse(new InputSource(new StringReader(text.trim())));
      } catch (SAXParseException e) {
         error(e.getLineNumber(), line(text, e.getLineNumber()), e.getMessage());
         return;
      } catch (Exception e) {
         error(0, "", e.getMessage());
         return;
      }
      Element root = doc.getDocumentElement();
      if (!"HAScript".equalsIgnoreCase(root.getTagName())) {
         error(0, "<" + root.getTagName() + ">", "<HAScript> expected");
         return;
      }
      MacroScreens ms = new MacroScreens();
      try {
         // The root's attributes go to the MacroScreens; their errors are recorded but reading
         // continues.
         add(ms.setAttributes(attributes(root)));
      } catch (MacroException ex) {
         error(0, "<HAScript>", ex.getMessage());
      }
      // Maps each screen to the names in its nextscreen elements; readScreen fills it.
      Hashtable nextNames = new Hashtable();
      for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (!(n instanceof Element))
            continue;
         Element e = (Element) n;
         // Tags are compared in lower case, and children with any other tag are ignored without an
         // error.
         String tag = e.getTagName().toLowerCase();
         if (tag.equals("vars"))
            readVars(ms, e);
         else if (tag.equals("import"))
            readImports(ms, e);
         else if (tag.equals("screen")) {
            MacroScreen s = readScreen(ms, e, nextNames);
            if (s != null)
               ms.add(s);
         }
      }
      // join the next screens by name
      for (Enumeration en = ms.screens(); en.hasMoreElements();) {
         MacroScreen s = (MacroScreen) en.nextElement();
         Vector names = (Vector) nextNames.get(s);
         if (names == null)
            continue;
         for (int i = 0; i < names.size(); i++) {
            MacroScreen next = ms.getByName((String) names.elementAt(i));
            if (next == null)
               error(0, "<nextscreen name=\"" + names.elementAt(i) + "\">", "no such screen");
            else
               s.addNextScreen(next);
         }
      }
      // Without a macro, no owner is set.
      if (mMacro != null) {
         for (int i = 0; i < ms.size(); i++)
            ms.get(i).setOwner(mMacro);
      }
      mScreens = ms;
   }

   private void readVars(MacroScreens ms, Element vars)
   {
      for (Node n = vars.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (!(n instanceof Element) || !"create".equalsIgnoreCase(((Element) n).getTagName()))
            continue;
         Element c = (Element) n;
         String name = c.getAttribute("name");
         String type = c.getAttribute("type").toLowerCase();
         // getAttribute returns an empty string for a missing attribute, so hasAttribute is what
         // tells an absent value from an empty one.
         String value = c.hasAttribute("value") ? c.getAttribute("value") : null;
         // An absent value gets the type's zero value, and a field variable takes no value at all.
         // Any other type name, including the empty one produced when type is missing, is created
         // as a custom variable whose value may be null.
         if (type.equals("string"))
            ms.createVariableString(name, value == null ? "" : value);
         else if (type.equals("integer"))
            ms.createVariableInteger(name, value == null ? "0" : value);
         else if (type.equals("double"))
            ms.createVariableDouble(name, value == null ? "0" : value);
         else if (type.equals("boolean"))
            ms.createVariableBoolean(name, value == null ? "false" : value);
         else if (type.equals("field"))
            ms.createVariableField(name);
         else
            ms.createVariableCustom(name, type, value);
      }
   }

   private void readImports(MacroScreens ms, Element imp)
   {
      for (Node n = imp.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (n instanceof Element && "type".equalsIgnoreCase(((Element) n).getTagName())) {
            Element t = (Element) n;
            // Each type element maps a variable type name to a class name, both taken exactly as
            // written.
            ms.defineVariableType(t.getAttribute("name"), t.getAttribute("class"));
         }
      }
   }

   private MacroScreen readScreen(MacroScreens ms, Element e, Hashtable nextNames)
   {
      MacroScreen s = new MacroScreen();
      // The screen shares the macro's variables.
      s.setVariables(ms.getVariables());
      try {
         add(s.setAttributes(attributes(e)));
      } catch (MacroException ex) {
         error(0, "<screen>", ex.getMessage());
      }
      Vector names = new Vector();
      // The list is registered before the children are read, so a screen with no nextscreens still
      // gets an empty list.
      nextNames.put(s, names);
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (!(n instanceof Element))
            continue;
         Element c = (Element) n;
         String tag = c.getTagName().toLowerCase();
         if (tag.equals("description"))
            readDescription(s, c);
         else if (tag.equals("actions"))
            readActions(ms, s.getActions(), c);
         else if (tag.equals("nextscreens")) {
            try {
               add(s.getNextScreens().setAttributes(attributes(c)));
            } catch (MacroException ex) {
               error(0, "<nextscreens>", ex.getMessage());
            }
            for (Node x = c.getFirstChild(); x != null; x = x.getNextSibling())
               if (x instanceof Element && "nextscreen".equalsIgnoreCase(((Element) x).getTagName()))
                  names.addElement(((Element) x).getAttribute("name"));
         } else if (tag.equals("recolimit"))
            add(s.setRecoLimitAttributes(attributes(c)));
         else if (tag.equals("comment"))
            s.appendComment(c.getTextContent());
      }
      return s;
   }

   private void readDescription(MacroScreen s, Element d)
   {
      ECLScreenDesc desc = s.getDescription();
      // An existing description is reused, and its descriptors are cleared just below.
      if (desc == null) {
         desc = new ECLScreenDesc();
         s.setDescription(desc);
      }
      desc.SetName(s.getName());
      // the description holds what the macro says, no default OIA state
      desc.SetDescriptors(null);
      Hashtable da = attributes(d);
      if (da.get("uselogic") != null)
         desc.SetUseLogic((String) da.get("uselogic"));
      for (Node n = d.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (!(n instanceof Element))
            continue;
         Element c = (Element) n;
         String cls = lookup(DESCRIPTORS, c.getTagName());
         if (cls == null) {
            error(0, "<" + c.getTagName() + ">", "unknown description element");
            continue;
         }
         try {
            // Each descriptor is a fresh instance, configured through a MacroECLProxy that reads
            // the lower-case attributes.
            ECLScreenDescriptor sd = (ECLScreenDescriptor) Class.forName(SD_PACKAGE + cls).getDeclaredConstructor().newInstance();
            MacroECLProxy proxy = new MacroECLProxy(sd);
            proxy.setOwner(mMacro);
            Hashtable a = attributes(c);
            // Attribute errors are recorded but do not stop the descriptor from being added; only
            // a MacroException or a reflection failure skips it.
            add(proxy.setAttributes(a));
            if (sd instanceof ECLSDBlock) {
               // the lines of a block are its string children
               Vector lines = new Vector();
               for (Node x = c.getFirstChild(); x != null; x = x.getNextSibling())
                  if (x instanceof Element && "string".equalsIgnoreCase(((Element) x).getTagName()))
                     lines.addElement(((Element) x).getAttribute("value"));
               String[] l = new String[lines.size()];
               lines.copyInto(l);
               ((ECLSDBlock) sd).SetStrings(l);
            }
            desc.AddDescriptor(sd);
         } catch (MacroException ex) {
            error(0, "<" + c.getTagName() + ">", ex.getMessage());
         } catch (ReflectiveOperationException ex) {
            error(0, "<" + c.getTagName() + ">", ex.toString());
         }
      }
   }

   private void readActions(MacroScreens ms, MacroActions actions, Element e)
   {
      try {
         // For an if, this method is also called with the if element itself, so the if's
         // attributes are applied to its nested action list as well.
         add(actions.setAttributes(attributes(e)));
      } catch (MacroException ex) {
         error(0, "<actions>", ex.getMessage());
      }
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (!(n instanceof Element))
            continue;
         Element c = (Element) n;
         String tag = c.getTagName().toLowerCase();
         if (tag.equals("else"))
            continue; // read with the if before it
         MacroAction a = readAction(ms, c);
         if (a == null)
            continue;
         if (a instanceof MacroActionIf) {
            MacroActions ifActs = new MacroActions();
            ifActs.setVariables(ms.getVariables());
            readActions(ms, ifActs, c);
            ((MacroActionIf) a).setIfActions(ifActs.getActions());
            // The else must be the next element after the if; text nodes in between are skipped,
            // and an else in any other place is ignored. For example, <if/><else/> pairs up, while
            // <input/><else/> drops the else.
            Node x = c.getNextSibling();
            while (x != null && !(x instanceof Element))
               x = x.getNextSibling();
            if (x != null && "else".equalsIgnoreCase(((Element) x).getTagName())) {
               MacroActions elseActs = new MacroActions();
               elseActs.setVariables(ms.getVariables());
               readActions(ms, elseActs, (Element) x);
               ((MacroActionIf) a).setElseActions(elseActs.getActions());
            }
         }
         // A failed action was already reported and is left out; the remaining actions keep
         // document order.
         actions.add(a);
      }
   }

   private MacroAction readAction(MacroScreens ms, Element c)
   {
      String tag = c.getTagName().toLowerCase();
      String cls = lookup(ACTIONS, tag);
      if (tag.equals("print")) {
         String act = c.getAttribute("action");
         // A print with any other action value leaves cls null and is reported as an unknown
         // action.
         cls = "start".equalsIgnoreCase(act) ? "MacroActionPrintStart"
            : "end".equalsIgnoreCase(act) ? "MacroActionPrintEnd"
            : "extract".equalsIgnoreCase(act) ? "MacroActionPrintExtract" : null;
      }
      if (cls == null) {
         error(0, "<" + c.getTagName() + ">", "unknown action");
         return null;
      }
      try {
         MacroAction a = (MacroAction) Class.forName(ACTION_PACKAGE + cls).getDeclaredConstructor().newInstance();
         // Owner and variables are set before the attributes, in that order.
         a.setOwner(mMacro);
         a.associateWithMacro(ms.getVariables());
         add(a.setAttributes(attributes(c)));
         if (tag.equals("playmacro")) {
            String name = c.getAttribute("name");
            // getAttribute never returns null for a missing attribute, so the length test is what
            // skips a playmacro without a name. Two playmacro actions naming B leave B mapped to
            // 2.
            if (name != null && name.length() > 0) {
               Integer count = (Integer) chainedMacroIDs.get(name);
               chainedMacroIDs.put(name, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
            }
         }
         return a;
      } catch (MacroException ex) {
         error(0, "<" + c.getTagName() + ">", ex.getMessage());
      } catch (ReflectiveOperationException ex) {
         error(0, "<" + c.getTagName() + ">", ex.toString());
      }
      return null;
   }

   private static String lookup(String[][] table, String tag)
   {
      // Linear scan in which the first match wins.
      for (int i = 0; i < table.length; i++)
         if (table[i][0].equalsIgnoreCase(tag))
            return table[i][1];
      return null;
   }

   /** The attributes of the element, names in lower case. */
   private static Hashtable attributes(Element e)
   {
      Hashtable h = new Hashtable();
      NamedNodeMap m = e.getAttributes();
      for (int i = 0; i < m.getLength(); i++) {
         Node a = m.item(i);
         // Lower-casing makes names that differ only in case collide, and the one read later
         // overwrites the earlier.
         h.put(a.getNodeName().toLowerCase(), a.getNodeValue());
      }
      return h;
   }

   private void add(MacroParseEvent e)
   {
      // An event with status false carries nothing to report and is ignored.
      if (e == null || !e.getStatus())
         return;
      // One event collects all problems and is created the first time one is found.
      if (mError == null)
         mError = new MacroParseEvent(mMacro);
      mError.setStatus(true);
      for (Enumeration en = e.parseStats(); en.hasMoreElements();)
         mError.addParseStat((MacroParseStat) en.nextElement());
   }

   private void error(int lineNum, String lineText, String msg)
   {
      if (mError == null)
         mError = new MacroParseEvent(mMacro);
      MacroParseStat s = new MacroParseStat();
      s.setSuccess(false);
      s.setLineNum(lineNum);
      s.setLineText(lineText);
      s.setStatMessage(msg);
      mError.setStatus(true);
      mError.addParseStat(s);
   }

   private static String line(String text, int n)
   {
      // Lines are split on newline only, so a carriage return stays at the end of a line. n counts
      // from 1, and any n outside the text yields an empty string.
      String[] lines = text.split("\n");
      return n >= 1 && n <= lines.length ? lines[n - 1] : "";
   }
}
