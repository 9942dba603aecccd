/*
 * Describes the HostPrintSession bean to JavaBeans introspection. It tells a builder tool which
 * properties, methods and events the bean has, with localized display names, property editors and
 * icon names. getPropertyDescriptors joins six grouped descriptor arrays (base, LUM, SLP, SSL,
 * printer and Thai) and then the superclass list. Each group entry pairs a property name looked up
 * by index in Session.SessionProperties or HostPrintSession.HostPrintSessionProperties with a
 * message from env and an editor class. Each group method prints any introspection failure and
 * returns null, while the method and event getters fall back to the superclass arrays.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.editors.CICSGWCodePageEditor;
import com.ibm.eNetwork.beans.HOD.editors.CharsPerInchEditor;
import com.ibm.eNetwork.beans.HOD.editors.DrawFieldAttrEditor;
import com.ibm.eNetwork.beans.HOD.editors.DrawerSizeEditor;
import com.ibm.eNetwork.beans.HOD.editors.EnvelopeSizeEditor;
import com.ibm.eNetwork.beans.HOD.editors.FormFeedPositionEditor;
import com.ibm.eNetwork.beans.HOD.editors.HostFontEditor;
import com.ibm.eNetwork.beans.HOD.editors.HostPrintCodePageEditor;
import com.ibm.eNetwork.beans.HOD.editors.HostPrintSessionTypeEditor;
import com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor;
import com.ibm.eNetwork.beans.HOD.editors.LinesPerInchEditor;
import com.ibm.eNetwork.beans.HOD.editors.LumLicensingEditor;
import com.ibm.eNetwork.beans.HOD.editors.OnOffEditor;
import com.ibm.eNetwork.beans.HOD.editors.PDFFontEditor;
import com.ibm.eNetwork.beans.HOD.editors.PDFPaperOrientationEditor;
import com.ibm.eNetwork.beans.HOD.editors.PDFPaperSizeEditor;
import com.ibm.eNetwork.beans.HOD.editors.PasswordEditor;
import com.ibm.eNetwork.beans.HOD.editors.PrintBufferSizeEditor;
import com.ibm.eNetwork.beans.HOD.editors.PrinterModelEditor;
import com.ibm.eNetwork.beans.HOD.editors.SSLCertificatePromptHowOftenEditor;
import com.ibm.eNetwork.beans.HOD.editors.SSLCertificateSourceEditor;
import com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor;
import com.ibm.eNetwork.beans.HOD.editors.ThaiDisplayModeEditor;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PrintJobListener;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * The helpers property, method, event, arrayJoin and arrayJoinNoDups, and the env field, are not
 * declared here and there are no static imports, so they come from HODBeanInfo. The group methods
 * are public, so a subclass can call or override any one group separately.
 */
public class HostPrintSessionBeanInfo extends HODBeanInfo
{

  /**
   * The Introspector needs this public no-argument constructor to instantiate the class. It binds
   * the descriptors to HostPrintSession and its HostPrintSessionCustomizer.
   */
  public HostPrintSessionBeanInfo()
  {
    super(HostPrintSession.class, HostPrintSessionCustomizer.class);
  }

  /**
   * Lets a subclass describe a different bean class and customizer while still inheriting every
   * descriptor group defined below.
   */
  public HostPrintSessionBeanInfo(Class beanClass, Class customizerClass)
  {
    super(beanClass, customizerClass);
  }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // The nested joins run from the innermost outward: base with LUM first, then SLP, SSL, printer
    // and Thai, and the superclass list last. Before any duplicates are removed, this class's
    // groups contribute 14 + 3 + 5 + 10 + 51 + 1 = 84 descriptors. A group that failed
    // introspection passes null into its join.
    PropertyDescriptor allDescriptors[] = (PropertyDescriptor[])
        arrayJoinNoDups((PropertyDescriptor[])
        arrayJoinNoDups((PropertyDescriptor[])
        arrayJoinNoDups((PropertyDescriptor[])
        arrayJoinNoDups((PropertyDescriptor[])
        arrayJoinNoDups((PropertyDescriptor[])
        arrayJoinNoDups(getBasePropertyDescriptors(),
        getLUMPropertyDescriptors()),
        getSLPPropertyDescriptors()),
        getSSLPropertyDescriptors()),
        getPrinterPropertyDescriptors()),
        getThaiPropertyDescriptors()),
        super.getPropertyDescriptors());
    return allDescriptors;
  }

  public PropertyDescriptor[] getBasePropertyDescriptors()
  {
    PropertyDescriptor result[];
    // i is the next free slot. Each assignment below uses it and then advances it by one, so the
    // order of the statements is the order of the returned array.
    int i = 0;
    try
    {
      // The array size must equal the number of assignments below, which is 14. One extra
      // assignment throws ArrayIndexOutOfBoundsException, which the catch block does not handle.
      // One assignment too few leaves a trailing null slot.
      result = new PropertyDescriptor[14];
      // Each property call takes the property name from the shared SessionProperties table, a
      // display name from the "bean" message bundle, and the editor class a builder tool uses to
      // edit the value.
      result[i++] =
        property(Session.SessionProperties[0],
                 env.getMessage("bean","KEY_SS_SESSION_TYPE"),
                 HostPrintSessionTypeEditor.class);
      result[i++] =
        property(Session.SessionProperties[1],
                 env.getMessage("bean", "KEY_SS_CODEPAGE"),
                 HostPrintCodePageEditor.class);
      result[i++] =
        property(Session.SessionProperties[2],
                 env.getMessage("bean", "KEY_SS_CICS_GWCP"),
                 CICSGWCodePageEditor.class);
      // SessionProperties[3] is skipped here and is not listed by any group in this class.
      result[i++] =
        property(Session.SessionProperties[4],
                 env.getMessage("bean", "KEY_SS_PORT"),
                 IntegerPropertyEditor.class);
      result[i++] =
        property(Session.SessionProperties[5],
                 env.getMessage("bean", "KEY_SS_HOST"),
                 StringPropertyEditor.class);
      result[i++] =
        property(Session.SessionProperties[6],
                 env.getMessage("bean", "KEY_SS_TN_ENHANCED"),
                 OnOffEditor.class);
      // The indices skipped between 6 and 12 (7 to 11) are described by the SLP group, and 13 to
      // 15 by the LUM group.
      result[i++] =
        property(Session.SessionProperties[12],
                 env.getMessage("bean", "KEY_SS_LU_NAME"),
                 StringPropertyEditor.class);
      result[i++] =
        property(Session.SessionProperties[16],
            env.getMessage("bean", "KEY_SS_SERVICE_MGR_HOST"),
                 StringPropertyEditor.class);
      result[i++] =
        property(Session.SessionProperties[17],
             env.getMessage("bean", "KEY_SS_WORKSTATION_ID"),
                 StringPropertyEditor.class);
      result[i++] =
        property(Session.SessionProperties[18],
             env.getMessage("bean", "KEY_SS_SESSION_NAME"),
                 StringPropertyEditor.class);
      result[i++] =
        property(Session.SessionProperties[19],
             env.getMessage("bean", "KEY_SS_SESSION_ID"),
                 StringPropertyEditor.class);
      // Indices 20 to 26 are described by the SSL group rather than here, along with 41, 70 and
      // 71.
      result[i++] =
        property(Session.SessionProperties[28],
           env.getMessage("bean", "KEY_SS_AUTO_CON"),
           OnOffEditor.class);
      result[i++] =
        property(Session.SessionProperties[29],
          env.getMessage("bean", "KEY_SS_AUTO_RECON"),
          OnOffEditor.class);
      // This is the fourteenth and last assignment, filling result[13].
      result[i++] =
          property(Session.SessionProperties[37],
                   env.getMessage("bean", "KEY_SS_CICS_SNAME"),
                   StringPropertyEditor.class);
    }
    catch (IntrospectionException ex)
    {
      // Any IntrospectionException from one property call abandons the whole group, so a partly
      // filled array is never returned; the caller receives null instead.
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      ex.printStackTrace();
      return null;
    }
    return result;
  }

  public PropertyDescriptor[] getLUMPropertyDescriptors()
  {
    PropertyDescriptor result[];
    int i = 0;
    try
    {
      // Three slots for the contiguous indices 13, 14 and 15 of SessionProperties.
      result = new PropertyDescriptor[3];
      result[i++] =
        property(Session.SessionProperties[13],
                 env.getMessage("bean", "KEY_SS_LUM_PORT"),
                 IntegerPropertyEditor.class);
      result[i++] =
        property(Session.SessionProperties[14],
                 env.getMessage("bean", "KEY_SS_LUM_LICENSING"),
                 LumLicensingEditor.class);
      result[i++] =
        property(Session.SessionProperties[15],
                 env.getMessage("bean", "KEY_SS_LUM_SERVER"),
                 StringPropertyEditor.class);
    }
    catch (IntrospectionException ex)
    {
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      ex.printStackTrace();
      // As in the other groups, failure yields null for the whole LUM group rather than a shorter
      // array.
      return null;
    }
    return result;
  }

  public PropertyDescriptor[] getSLPPropertyDescriptors()
  {
    PropertyDescriptor result[];
    int i = 0;
    try
    {
      // Five slots for SessionProperties 7 to 11. Unlike the base and LUM groups, these display
      // names come from the "hod" bundle.
      result = new PropertyDescriptor[5];
      result[i++] =
          property(Session.SessionProperties[7],
                   env.getMessage("hod", "KEY_SLP_ENABLED"),
                   OnOffEditor.class);
      result[i++] =
          property(Session.SessionProperties[8],
                   env.getMessage("hod", "KEY_SLP_AS400_NAME"),
                   StringPropertyEditor.class);
      result[i++] =
          property(Session.SessionProperties[9],
                   env.getMessage("hod", "KEY_SLP_SCOPE"),
                   StringPropertyEditor.class);
      result[i++] =
          property(Session.SessionProperties[10],
                   env.getMessage("hod", "KEY_SLP_THIS_SCOPE_ONLY"),
                   OnOffEditor.class);
      result[i++] =
          property(Session.SessionProperties[11],
                   env.getMessage("hod", "KEY_SLP_MAX_WAIT_TIME"),
                   IntegerPropertyEditor.class);
    }
    catch (IntrospectionException ex)
    {
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      ex.printStackTrace();
      return null;
    }
    return result;
  }

  public PropertyDescriptor[] getSSLPropertyDescriptors()
  {
    PropertyDescriptor result[];
    int i = 0;
    try
    {
      // Ten slots: indices 20 to 26 in sequence, then 41, 70 and 71. The display names mix the
      // "bean" and "hod" bundles, so each key has to be looked up in the bundle named on its own
      // line.
      result = new PropertyDescriptor[10];
      result[i++] =
        property(Session.SessionProperties[20],
                 env.getMessage("bean", "KEY_SS_SSL"),
                 OnOffEditor.class);
      result[i++] =
        property(Session.SessionProperties[21],
                 env.getMessage("bean", "KEY_SS_SSL_TN_NEGOTIATED"),
                 OnOffEditor.class);
      result[i++] =
        property(Session.SessionProperties[22],
                 env.getMessage("bean", "KEY_SS_SSL_S_AUTH"),
                 OnOffEditor.class);
      result[i++] =
        property(Session.SessionProperties[23],
                 env.getMessage("bean", "KEY_SS_SSL_CERT_PROV"),
                 OnOffEditor.class);
      result[i++] =
        property(Session.SessionProperties[24],
                 env.getMessage("bean", "KEY_SS_SSL_CERT_URL"),
                 StringPropertyEditor.class);
      result[i++] =
          property(Session.SessionProperties[25],
                   env.getMessage("hod", "KEY_SSL_CERTIFICATE_NAME"),
                   StringPropertyEditor.class);
      result[i++] =
          property(Session.SessionProperties[26],
                   env.getMessage("hod", "KEY_SSL_CERTIFICATE_PROMPT_HOW_OFTEN"),
                   SSLCertificatePromptHowOftenEditor.class);
      // This is the only entry in the class that uses PasswordEditor rather than a plain string or
      // on/off editor.
      result[i++] =
        property(Session.SessionProperties[41],
                 env.getMessage("bean", "KEY_SS_SSL_CERT_PASS"),
                 PasswordEditor.class);
      result[i++] =
        property(Session.SessionProperties[70],
                 env.getMessage("hod", "KEY_SSL_BROWSER_KEYRING_ADDED"),
                 OnOffEditor.class);
      // This fills result[9], the tenth and last slot.
      result[i++] =
        property(Session.SessionProperties[71],
                 env.getMessage("hod", "KEY_SSL_CERTIFICATE_SOURCE"),
                 SSLCertificateSourceEditor.class);
    }
    catch (IntrospectionException ex)
    {
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      ex.printStackTrace();
      return null;
    }
    return result;
  }

  public PropertyDescriptor[] getThaiPropertyDescriptors()
  {
    PropertyDescriptor result[];
    int i = 0;
    try
    {
      // A single slot, holding SessionProperties[47].
      result = new PropertyDescriptor[1];
      result[i++] =
        property(Session.SessionProperties[47],
                 env.getMessage("bean", "KEY_SS_THAI_DISPLAY_MODE"),
                 ThaiDisplayModeEditor.class);
    }
    catch (IntrospectionException ex)
    {
      System.out.println("getThaiPropertyDescriptors EXCEPTION");
      ex.printStackTrace();
      return null;
    }
    return result;
  }

  public PropertyDescriptor[] getPrinterPropertyDescriptors()
  {
    PropertyDescriptor result[];
    int i = 0;
    try
    {
      // Fifty-one slots, counted from the indices below: 0 to 32 give 33 entries, 34 to 44 give
      // 11, and 50 to 56 give 7. Adding a property here means growing this size to match.
      result = new PropertyDescriptor[51];
      // This group draws names from HostPrintSession.HostPrintSessionProperties, not from the
      // shared Session table used by the other groups.
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[0],
                 env.getMessage("hod", "KEY_PRINT_BUFFSIZE"),
                 PrintBufferSizeEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[1],
                 env.getMessage("hod", "KEY_USE_WINDOWS_PRINTER"),
                 OnOffEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[2],
                   env.getMessage("hod", "KEY_USE_WINDOWS_DEFAULT_PRINTER"),
                   OnOffEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[3],
                   env.getMessage("hod", "KEY_WINDOWS_PRINTER_NAME"),
                   StringPropertyEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[4],
                 env.getMessage("hod", "KEY_USE_PDT"),
                 OnOffEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[5],
                 env.getMessage("hod", "KEY_PDT_FILE"),
                 StringPropertyEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[6],
                 env.getMessage("hod", "KEY_PDF_USE_ADOBE_PDF"),
                 OnOffEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[7],
                 env.getMessage("hod", "KEY_PDF_VIEW_IN_BROWSER"),
                 OnOffEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[8],
             env.getMessage("hod", "KEY_PDF_PAPER_SIZE"),
             PDFPaperSizeEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[9],
             env.getMessage("hod", "KEY_PDF_PAPER_ORIENTATION"),
             PDFPaperOrientationEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[10],
             env.getMessage("hod", "KEY_PDF_FONT"),
             PDFFontEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[11],
             env.getMessage("hod", "KEY_PRINT_CPI"),
             CharsPerInchEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[12],
             env.getMessage("hod", "KEY_PRINT_LPI"),
             LinesPerInchEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[13],
             env.getMessage("hod", "KEY_PRINT_MCPL"),
             IntegerPropertyEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[14],
             env.getMessage("hod", "KEY_PRINT_MLPP"),
             IntegerPropertyEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[15],
                 env.getMessage("hod", "KEY_FONT_NAME"),
                 StringPropertyEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[16],
                 env.getMessage("hod", "KEY_PRINT_SNL"),
                 OnOffEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[17],
                 env.getMessage("hod", "KEY_PRINT_PNAS"),
                 OnOffEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[18],
                 env.getMessage("hod", "KEY_PRINT_SANL_CR"),
                 OnOffEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[19],
                 env.getMessage("hod", "KEY_PRINT_SANL_NL"),
                 OnOffEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[20],
                 env.getMessage("hod", "KEY_PRINT_IGNOREFF"),
                 OnOffEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[21],
                 env.getMessage("hod", "KEY_PRINT_FFTAKEPP"),
                 OnOffEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[22],
                 env.getMessage("hod", "KEY_PRINT_FFPOS"),
                 FormFeedPositionEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[23],
                 env.getMessage("hod", "KEY_PRINT_DRAWFA"),
                 DrawFieldAttrEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[24],
                 env.getMessage("hod", "KEY_PRINT_FONTCP"),
                 IntegerPropertyEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[25],
                   env.getMessage("hod", "KEY_PRINT_INTERVTIME"),
                   IntegerPropertyEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[26],
                   env.getMessage("hod", "KEY_PRINT_CONCTIME"),
                   IntegerPropertyEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[27],
                   env.getMessage("hod", "KEY_PRINT_TERMTIME"),
                   IntegerPropertyEditor.class);
      // This display name alone is read from the "winprt" bundle; the entries around it use "hod".
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[28],
                   env.getMessage("winprt", "WPIN_BEST_FIT"),
                   OnOffEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[29],
                   env.getMessage("hod", "KEY_PRINT_IGNORATTR"),
                   OnOffEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[30],
                   env.getMessage("hod", "KEY_PRINT_SCSSENSE"),
                   OnOffEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[31],
                   env.getMessage("hod", "KEY_PRINT_INHERPARMS"),
                   OnOffEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[32],
                   env.getMessage("hod", "KEY_PRINT_TRACTOR"),
                   OnOffEditor.class);
      // HostPrintSessionProperties[33] is skipped. From here to index 44 the display names come
      // from the "hpt" bundle.
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[34],
                   env.getMessage("hpt", "KEY_PRINTER_MODEL"),
                   PrinterModelEditor.class);
      result[i++] =
         property(HostPrintSession.HostPrintSessionProperties[35],
                  env.getMessage("hpt", "KEY_DRAWER_1"),
                  DrawerSizeEditor.class);
      result[i++] =
         property(HostPrintSession.HostPrintSessionProperties[36],
                  env.getMessage("hpt", "KEY_DRAWER_2"),
                  DrawerSizeEditor.class);
      result[i++] =
       property(HostPrintSession.HostPrintSessionProperties[37],
                env.getMessage("hpt", "KEY_ENVELOPE_HOPPER"),
                EnvelopeSizeEditor.class);
      result[i++] =
        property(HostPrintSession.HostPrintSessionProperties[38],
                 env.getMessage("hpt", "KEY_ASCII_CODEPAGE_899"),
                 OnOffEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[39],
                   env.getMessage("hpt", "KEY_MESSAGE_QUEUE"),
                   StringPropertyEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[40],
                   env.getMessage("hpt", "KEY_MESSAGE_LIBRARY"),
                   StringPropertyEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[41],
                   env.getMessage("hpt","KEY_HOST_FONT"),
                   HostFontEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[42],
                   env.getMessage("hpt","KEY_USE_CUSTOMIZING_OBJECT"),
                   OnOffEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[43],
                   env.getMessage("hpt","KEY_CUSTOMIZING_OBJECT"),
                   StringPropertyEditor.class);
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[44],
                   env.getMessage("hpt","KEY_CUSTOMIZING_LIBRARY"),
                   StringPropertyEditor.class);
      // Indices 45 to 49 are skipped. The remaining entries return to the "hod" bundle.
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[50],
                   env.getMessage("hod", "KEY_PRINT_RTL_FILE"),
                   OnOffEditor.class);   
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[51],
                   env.getMessage("hod", "KEY_PRINT_DESTINATION"),
                   OnOffEditor.class);  
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[52],
                   env.getMessage("hod", "KEY_PRINT_FILE_NAME"),
                   StringPropertyEditor.class); 
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[53],
                   env.getMessage("hod", "KEY_PRINT_SEPARATE_FILES"),
                   OnOffEditor.class); 
      result[i++] =
          property(HostPrintSession.HostPrintSessionProperties[54],
                   env.getMessage("hod", "KEY_PRINT_PRINTER_NAME"),
                   StringPropertyEditor.class);
      result[i++] =
              property(HostPrintSession.HostPrintSessionProperties[55],
                       env.getMessage("hod", "KEY_PRINT_SYMMETRIC_SWAP"),
                       OnOffEditor.class);  
      // This fills result[50], the last of the 51 slots.
      result[i++] =
              property(HostPrintSession.HostPrintSessionProperties[56],
                       env.getMessage("hod", "KEY_PRINT_NUMERIC_SWAP"),
                       OnOffEditor.class);            
    }
    catch (IntrospectionException ex)
    {
      System.out.println("getPrinterPropertyDescriptors EXCEPTION");
      ex.printStackTrace();
      // A null here reaches getPropertyDescriptors as the printer group's share of the join.
      return null;
    }
    return result;
  }

  public MethodDescriptor[] getMethodDescriptors()
  {
    try
    {
      // The two communication methods come first, followed by the inherited descriptors. This join
      // uses arrayJoin, not the NoDups variant used for properties.
      return (MethodDescriptor[])arrayJoin(
        new MethodDescriptor[]
        {
          method("startCommunication",
                 env.getMessage("bean", "KEY_SS_START_COMM")),
          method("stopCommunication",
                 env.getMessage("bean", "KEY_SS_STOP_COMM"))
        },
        super.getMethodDescriptors() );
    }
    catch (Exception ex)
    {
      // Any Exception is caught here, runtime ones included, so the bean still reports its
      // inherited methods, just without the two communication entries.
      System.out.println("getMethodDescriptors EXCEPTION: calling super");
      ex.printStackTrace();
      return super.getMethodDescriptors();
    }
  }

  public EventSetDescriptor[] getEventSetDescriptors()
  {
    try
    {
      // Three event sets, each naming the event, its listener interface and a localized label from
      // the "bean" bundle. They are placed ahead of the inherited event sets.
      return (EventSetDescriptor[]) arrayJoin(
          new EventSetDescriptor[]
          {
            event("CommEvent", CommListener.class, env.getMessage("bean","KEY_COMM_EVT")),
            event("OIAEvent", OIAListener.class, env.getMessage("bean","KEY_OIA_EVT")),
            event("PrintJobEvent", PrintJobListener.class, env.getMessage("bean","KEY_PRINTJOB_EVT"))},
            super.getEventSetDescriptors());
    }
    catch (IntrospectionException ex)
    {
      // Only IntrospectionException falls back to the superclass event sets; any other exception
      // propagates to the caller.
      System.out.println("getEventSetDescriptors EXCEPTION: calling super");
      ex.printStackTrace();
      return super.getEventSetDescriptors();
    }
  }

  public String getImage16()
  {
    // Returns only a file name for the 16-sized icon, not a loaded image.
    return "prsession16.gif";
  }

  public String getImage32()
  {
    // The 32-sized counterpart of getImage16, likewise returned as a bare file name.
    return "prsession32.gif";
  }
}
