/*
 * Supplies Arabic-script display text for a set of keys defined in CwbMriKeys_cwbumas4, as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class through its _ar suffix
 * when an Arabic locale is requested. It then resolves getString calls against the key/value rows
 * held in the single field. The rows are built once by the field initializer during construction,
 * and the inherited lookup reads them through getContents. No other state or call order is
 * involved. The values are Unicode escapes, so the source stays ASCII while the runtime strings
 * hold the Arabic characters.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_ar;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbumas4;

import java.util.ListResourceBundle;

/**
 * Holds one two-element row per entry in m_contents: the key constant first, then its localized
 * String value. ListResourceBundle casts each key to String and rejects a null key or value when
 * it builds its lookup, so every constant used here must be a non-null String. If the same key
 * appeared twice, the later row would replace the earlier one. Values such as the version text use
 * positional %1$s to %3$s placeholders, so callers must pass them through String.format or
 * Formatter with that many arguments. In the source, \\n gives a literal backslash followed by n,
 * and \"\" gives two double-quote characters in the value.
 */
@Copyright_ar("Licensed Materials - Property of Example Vendor\n" +
 "5733-XJ1\n" +
 "(C) Copyright Example Vendor 2012, 2017.\n" +
 "All Rights Reserved.\n" +
 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class CwbmResource_cwbumas4_ar extends ListResourceBundle
{
  /**
   * The array containing all of the keys and their corresponding values.<br>
  **/
  private final Object[][] m_contents = new Object[][] {
  {CwbMriKeys_cwbumas4.IDC_GEN_TITLE                                      , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0639\u0627\u0645"                                               },
  {CwbMriKeys_cwbumas4.IDC_GEN_OPSYS                                      , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0646\u0638\u0627\u0645 \u062A\u0634\u063A\u064A\u0644 (i5/OS)" },
  {CwbMriKeys_cwbumas4.IDC_IPL_TITLE                                      , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0627\u0639\u0627\u062F\u0629 \u0628\u062F\u0621"          },
  {CwbMriKeys_cwbumas4.IDS_AS4_STANDARD                                   , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0642\u064A\u0627\u0633\u064A"                                      },
  {CwbMriKeys_cwbumas4.IDC_IPL_SYSTEMVALUES                               , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0642\u064A\u0645 \u0627\u0644\u0646\u0638\u0627\u0645"                },
  {CwbMriKeys_cwbumas4.IDS_IPL_SYSTEMVALUES_TEXT1                         , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u062A\u063A\u064A\u064A\u0631 \u0642\u064A\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u062A\u064A \u062A\u062A\u062D\u0643\u0645 \u0641\u064A \u0627\u062E\u062A\u064A\u0627\u0631\u0627\u062A \u0627\u0639\u0627\u062F\u0629 \u0627\u0644\u0628\u062F\u0621\u060C \u0627\u0631\u062C\u0639 \u0627\u0644\u0649 \u0642\u064A\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0645\u0648\u062C\u0648\u062F\u0629 \u0641\u064A \u0645\u0648\u0627\u0635\u0641\u0627\u062A \u0648\u062E\u062F\u0645\u0629\u060C \u0623\u0648 \u0627\u0636\u063A\u0637 \u0632\u0631 \u0627\u0644\u0641\u0623\u0631\u0629 \u0639\u0646\u062F \u0627\u0644\u0627\u062E\u062A\u064A\u0627\u0631 \u0642\u064A\u0645 \u0627\u0644\u0646\u0638\u0627\u0645. "},
  {CwbMriKeys_cwbumas4.IDS_IPL_ADVANCED_TEXT                              , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u062A\u063A\u064A\u064A\u0631 \u0627\u062E\u062A\u064A\u0627\u0631\u0627\u062A \u0627\u0639\u0627\u062F\u0629 \u0627\u0644\u0628\u062F\u0621 \u0644\u0627\u0639\u0627\u062F\u0629 \u0627\u0644\u0628\u062F\u0621 \u0627\u0644\u062A\u0627\u0644\u064A \u0641\u0642\u0637\u060C \u062D\u062F\u062F \u0627\u0644\u0627\u062E\u062A\u064A\u0627\u0631 \u0645\u062A\u0642\u062F\u0645."            },
  {CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED                                   , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0645\u062A\u0642\u062F\u0645"                                   },
  {CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED_TITLE                             , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u062E\u0635\u0627\u0626\u0635  \u0627\u0639\u0627\u062F\u0629 \u0627\u0644\u0628\u062F\u0621 \u0627\u0644\u0645\u062A\u0642\u062F\u0645" },
  {CwbMriKeys_cwbumas4.IDS_AS4_ALWAYS                                     , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u062F\u0627\u0626\u0645\u0627"                                      },
  {CwbMriKeys_cwbumas4.IDS_AS4_1HOUR                                      , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0633\u0627\u0639\u0629 \u0648\u0627\u062D\u062F\u0629"                  },
  {CwbMriKeys_cwbumas4.IDS_AS4_1DAY                                       , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u064A\u0648\u0645 \u0648\u0627\u062D\u062F"                     },
  {CwbMriKeys_cwbumas4.IDS_AS4_1WEEK                                      , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0623\u0633\u0628\u0648\u0639 \u0648\u0627\u062D\u062F"                  },
  {CwbMriKeys_cwbumas4.IDS_AS4_NEVER                                      , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0627\u0628\u062F\u0627 - \u062A\u062D\u062F\u064A\u062F \u0639\u0646\u0648\u0627\u0646 IP" },
  {CwbMriKeys_cwbumas4.IDS_AS4_AFTER_STARTUP                              , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0628\u0639\u062F \u0628\u062F\u0621 \u0627\u0644\u062A\u0634\u063A\u064A\u0644"   },
  {CwbMriKeys_cwbumas4.IDS_AS4_SERVER                                     , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0646\u0638\u0627\u0645"                                      },
  {CwbMriKeys_cwbumas4.IDS_AS4_LOCAL                                      , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0645\u062D\u0644\u064A"                                       },
  {CwbMriKeys_cwbumas4.IDS_AS4_CONNECTION_TITLE                           , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0627\u0644\u0627\u062A\u0635\u0627\u0644"                      },
  {CwbMriKeys_cwbumas4.IDS_LIC_INUSE                                      , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u062C\u0627\u0631\u064A \u0627\u0644\u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0645\u0646 \u062E\u0644\u0627\u0644 \u062A\u0637\u0628\u064A\u0642\u0627\u062A \u0627\u0644\u062D\u0627\u0633\u0628 \u0627\u0644\u0634\u062E\u0635\u064A"              },
  {CwbMriKeys_cwbumas4.IDS_LIC_AVAILABLE                                  , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u063A\u064A\u0631 \u0645\u0633\u062A\u062E\u062F\u0645 - \u0645\u062A\u0627\u062D \u0644\u0644\u0627\u0635\u062F\u0627\u0631"           },
  {CwbMriKeys_cwbumas4.IDS_LIC_NOTINUSE                                   , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u063A\u064A\u0631 \u0645\u0633\u062A\u062E\u062F\u0645"                      },
  {CwbMriKeys_cwbumas4.IDS_AS4_BAD_WINDOWS_USERID                         , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0627 \u064A\u0645\u0643\u0646 \u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0627\u0633\u0645 \u0645\u0633\u062A\u062E\u062F\u0645 Windows \u0639\u0644\u0649 \u0623\u0646\u0647 \u0643\u0648\u062F \u0645\u0633\u062A\u062E\u062F\u0645 i5/OS \u062D\u064A\u062B \u0623\u0646\u0647 \u064A\u062A\u0636\u0645\u0646 \u0623\u0643\u062B\u0631 \u0645\u0646 10 \u062D\u0631\u0648\u0641.  \u0633\u064A\u0643\u0648\u0646 \u0636\u0631\u0648\u0631\u064A\u0627 \u062A\u0639\u0631\u064A\u0641 \u0627\u0633\u0645 \u0645\u0633\u062A\u062E\u062F\u0645 Windows \u062C\u062F\u064A\u062F \u064A\u062A\u0648\u0627\u0641\u0642 \u0645\u0639 \u0627\u0639\u062A\u0628\u0627\u0631\u0627\u062A \u0643\u0648\u062F \u0645\u0633\u062A\u062E\u062F\u0645 i5/OS \u0648\u0630\u0644\u0643 \u0628\u0647\u062F\u0641 \u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0647\u0630\u0627 \u0627\u0644\u0627\u062E\u062A\u064A\u0627\u0631."             },
  {CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS                         , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u064A\u062C\u0628 \u062A\u062D\u062F\u064A\u062F \u0639\u0646\u0648\u0627\u0646 IP." },
  {CwbMriKeys_cwbumas4.IDS_GEN_VRM_VALUE                                  , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0627\u0644\u0646\u0633\u062E\u0629 %1$s  \u0627\u0644\u0627\u0635\u062F\u0627\u0631 %2$s  \u0627\u0644\u062A\u0639\u062F\u064A\u0644\u0627\u062A %3$s"      },
  {CwbMriKeys_cwbumas4.IDS_IPL_NOT_AUTHORIZED                             , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u063A\u064A\u0631 \u0645\u0635\u0631\u062D \u0644\u0643 \u0628\u062A\u063A\u064A\u064A\u0631 \u0647\u0630\u0647 \u0627\u0644\u062E\u0648\u0627\u0635 \u0627\u0644\u0645\u0645\u064A\u0632\u0629 \u0644\u0627\u0639\u0627\u062F\u0629 \u0628\u062F\u0621 \u0627\u0644\u0646\u0638\u0627\u0645.\\n\\n\u064A\u062C\u0628 \u0623\u0646 \u064A\u0643\u0648\u0646 \u0644\u062F\u064A\u0643 \u0627\u0644\u0635\u0644\u0627\u062D\u064A\u0627\u062A *SECADM \u0648 *ALLOBJ \u0644\u062A\u063A\u064A\u064A\u0631 \u0647\u0630\u0647 \u0627\u0644\u0642\u064A\u0645."},
  {CwbMriKeys_cwbumas4.IDS_IPL_ATTRIBUTES                                 , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u062E\u0635\u0627\u0626\u0635 \u0627\u0639\u0627\u062F\u0629 \u0627\u0644\u0628\u062F\u0621"                   },
  {CwbMriKeys_cwbumas4.IDS_DATE_TIME_REQ                                  , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u064A\u0639\u062F \u0636\u0631\u0648\u0631\u064A\u0627 \u0627\u062F\u062E\u0627\u0644 \u0643\u0644 \u0645\u0646 \u0627\u0644\u0648\u0642\u062A \u0648\u0627\u0644\u062A\u0627\u0631\u064A\u062E \u0639\u0646\u062F \u062A\u062D\u062F\u064A\u062F \u0627\u062E\u062A\u064A\u0627\u0631 \u0627\u0639\u0627\u062F\u0629 \u0627\u0644\u0628\u062F\u0621 \u0627\u0644\u0645\u062C\u062F\u0648\u0644."},
  {CwbMriKeys_cwbumas4.IDS_DATE_INVALID                                   , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0627\u0644\u062A\u0627\u0631\u064A\u062E \u0627\u0644\u0645\u062D\u062F\u062F \u063A\u064A\u0631 \u0635\u062D\u064A\u062D."},
  {CwbMriKeys_cwbumas4.IDS_DATE_ERROR1                                    , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0627 \u064A\u0645\u0643\u0646 \u0623\u0646 \u064A\u062A\u0639\u062F\u0649 \u0627\u0644\u062A\u0627\u0631\u064A\u062E \u0627\u0644\u0645\u062D\u062F\u062F \u0623\u0643\u062B\u0631 \u0645\u0646 11 \u0634\u0647\u0631 \u0628\u0639\u062F \u0627\u0644\u062A\u0627\u0631\u064A\u062E \u0627\u0644\u062D\u0627\u0644\u064A."                    },
  {CwbMriKeys_cwbumas4.IDS_DATE_ERROR2                                    , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0627 \u064A\u0645\u0643\u0646 \u0623\u0646 \u064A\u0633\u0628\u0642 \u0627\u0644\u062A\u0627\u0631\u064A\u062E \u0627\u0644\u0645\u062D\u062F\u062F \u0627\u0644\u062A\u0627\u0631\u064A\u062E \u0627\u0644\u062D\u0627\u0644\u064A."                    },
  {CwbMriKeys_cwbumas4.IDS_TIME_INVALID                                   , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0627\u0644\u0648\u0642\u062A \u0627\u0644\u0645\u062D\u062F\u062F \u0644\u064A\u0633 \u0628\u0627\u0644\u0648\u0642\u062A \u0627\u0644\u0635\u062D\u064A\u062D.\\n\\n\u0642\u0645 \u0628\u0627\u062F\u062E\u0627\u0644 \u0648\u0642\u062A \u0645\u0646 00:01 \u0627\u0644\u0649 23:59."},
  {CwbMriKeys_cwbumas4.IDS_TIME_ERROR1                                    , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0639\u0646\u062F \u062A\u062D\u062F\u064A\u062F \u0627\u0644\u0648\u0642\u062A \u0627\u0644\u062D\u0627\u0644\u064A\u060C \u064A\u062C\u0628 \u0623\u0646 \u064A\u0633\u0628\u0642 \u0627\u0644\u0648\u0642\u062A \u0627\u0644\u0645\u062D\u062F\u062F \u0627\u0644\u0648\u0642\u062A \u0627\u0644\u062D\u0627\u0644\u064A \u0628\u06405 \u062F\u0642\u0627\u0626\u0642."              },
  {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING1                               , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0642\u062F \u0637\u0644\u0628\u062A \u062A\u063A\u064A\u064A\u0631 \u0646\u0648\u0639 \u0627\u0639\u0627\u062F\u0629 \u0627\u0644\u0628\u062F\u0621.  \u064A\u062A\u0645 \u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0647\u0630\u0647 \u0627\u0644\u0642\u064A\u0645\u0629 \u0645\u0646 \u0642\u0628\u0644 i5/OS \u0648\u0630\u0644\u0643 \u0639\u0646\u062F\u0645\u0627 \u064A\u0643\u0648\u0646 \u0644\u0640Keylock \u0627\u0644\u062D\u0627\u0644\u0629 Normal.  \u0644\u0643\u0646\u060C \u0644\u0627  \u064A\u062A\u0645 \u0627\u0633\u062A\u062E\u062F\u0627\u0645\u0647 \u0639\u0646\u062F\u0645\u0627 \u064A\u0643\u0648\u0646 \u0644\u0640Keylock \u0627\u0644\u062D\u0627\u0644\u0629 Auto \u0623\u0648 Secure \u0623\u0648 Manual.\\n\\n"},
  {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2                               , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0642\u062F \u0637\u0644\u0628\u062A \u062A\u063A\u064A\u064A\u0631 \u0627\u0644\u0642\u064A\u0645\u0629  \"\"\u0627\u0639\u0627\u062F\u0629 \u0627\u0644\u0628\u062F\u0621 \u0622\u0644\u064A\u0627 \u0628\u0639\u062F \u0627\u0644\u0641\u0634\u0644 \u0641\u064A \u0628\u062F\u0621 \u0627\u0644\u062A\u0634\u063A\u064A\u0644\"\"\u060C \"\"\u0628\u062F\u0621 \u0627\u0644\u062A\u0634\u063A\u064A\u0644 \u0639\u0646 \u0628\u0639\u062F \u0648\u0627\u0639\u0627\u062F\u0629 \u0627\u0644\u0628\u062F\u0621\"\"\u060C \u0623\u0648  \"\"\u0627\u0639\u0627\u062F\u0629 \u0628\u062F\u0621 \u0645\u062C\u062F\u0648\u0644\"\"."},
  {CwbMriKeys_cwbumas4.IDS_KEYLOCK_WARNING                                , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u062D\u062F\u064A\u062F \u0627\u0644\u062D\u0627\u0644\u0629 Manual \u0644\u0640Keylock \u0648\u0630\u0644\u0643 \u0644\u0623\u0633\u0628\u0627\u0628 \u062A\u062A\u0639\u0644\u0642 \u0628\u0627\u0644\u0633\u0631\u064A\u0629."},
  {CwbMriKeys_cwbumas4.IDS_AS4_CONNECT_WARNING                            , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0642\u062F \u0637\u0644\u0628\u062A \u062A\u063A\u064A\u064A\u0631 \u062E\u0635\u0627\u0626\u0635 \u0627\u0644\u0648\u0635\u0644\u0629 \u0627\u0644\u062D\u0627\u0644\u064A\u0629. \u064A\u062C\u0628 \u0627\u063A\u0644\u0627\u0642 \u0643\u0644 \u0627\u0644\u062A\u0637\u0628\u064A\u0642\u0627\u062A \u0627\u0644\u0641\u0639\u0627\u0644\u0629  \u062B\u0645 \u0627\u0639\u0627\u062F\u0629 \u0628\u062F\u0621 \u062A\u0634\u063A\u064A\u0644\u0647\u0645 \u0628\u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0645\u062D\u062F\u062F\u0627\u062A \u0627\u0644\u0627\u062A\u0635\u0627\u0644 \u0627\u0644\u062A\u064A \u062A\u0645 \u062A\u063A\u064A\u064A\u0631\u0647\u0627."},
  {CwbMriKeys_cwbumas4.IDS_AS4_SSL_WARNING                                , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0642\u062F \u0637\u0644\u0628\u062A \u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0645\u0633\u062A\u0648\u0649 \u0627\u0644\u0633\u0631\u064A\u0629  \"\"\u0645\u062D\u0645\u064A \u0628\u0627\u0633\u062A\u062E\u062F\u0627\u0645 Secure Sockets Layer (SSL)\"\".  \u0644\u0646 \u064A\u062A\u0645 \u0627\u062A\u0627\u062D\u0629 \u0623\u064A \u0648\u0638\u0627\u0626\u0641 \u0644\u0627 \u062A\u0642\u0648\u0645 \u0628\u0627\u062A\u0627\u062D\u0629 \u0627\u0644\u062F\u0639\u0645 \u0644\u0645\u0633\u062A\u0648\u0649 \u0627\u0644\u0633\u0631\u064A\u0629."},
  {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARN_OKCANCEL                          , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u062D\u062F\u062F \u062D\u0633\u0646\u0627 \u0644\u0644\u0627\u0633\u062A\u0645\u0631\u0627\u0631.\\n\\n\u062D\u062F\u062F \u0627\u0644\u063A\u0627\u0621 \u0644\u0627\u0644\u063A\u0627\u0621 \u0647\u0630\u0627 \u0627\u0644\u062A\u063A\u064A\u064A\u0631."},
  {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2B                              , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u064A\u062A\u0645 \u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0647\u0630\u0647 \u0627\u0644\u0642\u064A\u0645 \u0628\u0648\u0627\u0633\u0637\u0629 i5/OS \u0639\u0646\u062F\u0645\u0627 \u064A\u0643\u0648\u0646 \u0644\u0640Keylock \u0627\u0644\u062D\u0627\u0644\u0629 Normal \u0623\u0648 Auto.  \u0648\u0644\u0627 \u064A\u062A\u0645 \u0627\u0633\u062A\u062E\u062F\u0627\u0645\u0647\u0645 \u0639\u0646\u062F\u0645\u0627 \u064A\u0643\u0648\u0646 \u0644\u0640Keylock \u0627\u0644\u062D\u0627\u0644\u0629 Secure \u0623\u0648 Manual.\\n\\n"},
  {CwbMriKeys_cwbumas4.IDS_AS4_LICENSE_ERROR                              , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u062D\u062F\u062B \u062E\u0637\u0623 \u0623\u062B\u0646\u0627\u0621 \u0627\u0633\u062A\u0631\u062C\u0627\u0639 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u062A\u0631\u062E\u064A\u0635.  \u0628\u0631\u062C\u0627\u0621 \u0627\u0644\u062A\u062D\u0642\u0642 \u0645\u0646 \u0627\u0644\u0648\u0635\u0644\u0629."},
  {CwbMriKeys_cwbumas4.IDS_CERTIFICATE_AUTHORITY                          , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0643\u064A \u064A\u0642\u0648\u0645 System i Access \u0628\u0627\u0644\u062A\u0635\u062F\u064A\u0642 \u0639\u0644\u0649 \u0634\u0647\u0627\u062F\u0629 \u0648\u062D\u062F\u0629 \u0627\u0644\u062E\u062F\u0645\u0629 \u0627\u0644\u062A\u064A \u062A\u0645 \u062A\u0633\u062C\u064A\u0644\u0647\u0627 \u0623\u0648 \u062A\u0643\u0648\u064A\u0646\u0647\u0627 \u0628\u0648\u0633\u0637\u0629  i5/OS Certificate Authority\u060C \u064A\u0639\u062F \u0636\u0631\u0648\u0631\u064A\u0627 \u0623\u0646 \u064A\u062A\u0645 \u0639\u0646\u062F\u0626\u0630 \u062A\u062D\u0645\u064A\u0644 i5/OS Certificate Authority \u0639\u0644\u0649 \u0627\u0644\u062D\u0627\u0633\u0628 \u0627\u0644\u0634\u062E\u0635\u064A. \u0645\u0644\u062D\u0648\u0638\u0629: \u064A\u062A\u0645 \u0627\u062A\u0627\u062D\u0629 Certificate Authorities \u0627\u0644\u0623\u062E\u0631\u0649 \u0645\u0639 System i Access \u0648\u0644\u0627 \u064A\u0643\u0648\u0646 \u0636\u0631\u0648\u0631\u064A\u0627 \u062A\u062D\u0645\u064A\u0644\u0647\u0645."                    },
  {CwbMriKeys_cwbumas4.IDS_AS4_DEFAULT_TIMEOUT                            , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0644\u0627 \u0634\u064A\u0621"                                      },
  {CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOADING_PROGRESS                       , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u062A\u062D\u0645\u064A\u0644 Certificate Authority \u0644\u0623\u0633\u0641\u0644..."       },
  {CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_TITLE                             , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u062A\u062D\u0645\u064A\u0644 \u0635\u0644\u0627\u062D\u064A\u0627\u062A \u0627\u0644\u0634\u0647\u0627\u062F\u0629 - %1$s" },
  {CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_CA_SUCCESS                        , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u062A\u0645 \u062A\u062D\u0645\u064A\u0644 i5/OS Certificate Authority."},
  {CwbMriKeys_cwbumas4.IDS_SSL_NOT_INSTALLED                              , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0627 \u064A\u0645\u0643\u0646 \u0627\u0644\u062A\u062D\u0642\u0642 \u0645\u0646 \u0648\u0635\u0644\u0629 Secure Sockets Layer (SSL) \u062D\u064A\u062B \u0623\u0646\u0647 \u0644\u0645 \u064A\u062A\u0645 \u062A\u0631\u0643\u064A\u0628 \u0645\u0643\u0648\u0646\u0627\u062A SSL \u0627\u0644\u062E\u0627\u0635\u0629 \u0628\u0640System i Access."},
  {CwbMriKeys_cwbumas4.IDS_SSL_DCM_NOT_INSTALLED                          , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u062D\u0645\u064A\u0644 i5/OS Certificate Authority \u062D\u064A\u062B \u0623\u0646\u0647 \u0644\u0645 \u064A\u062A\u0645 \u062A\u0631\u0643\u064A\u0628 Digital Certificate Manager (DCM) \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u0646\u0638\u0627\u0645."},
  {CwbMriKeys_cwbumas4.IDS_SSL_DCM_NO_CA                                  , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u062D\u0645\u064A\u0644  i5/OS Certificate Authority \u062D\u064A\u062B \u0623\u0646  Digital Certificate Manager (DCM) \u0644\u0627 \u064A\u062A\u0636\u0645\u0646 i5/OS Certificate Authority."},
  {CwbMriKeys_cwbumas4.IDS_SSL_DETAILS                                    , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u062A\u0641\u0627\u0635\u064A\u0644"                                    },
  {CwbMriKeys_cwbumas4.IDS_DCMNOCA                                        , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u062D\u0645\u064A\u0644  Certificate Authority \u062D\u064A\u062B \u0623\u0646 Digital Certificate Manager (DCM) \u0644\u0627 \u064A\u062A\u0636\u0645\u0646 Certificate Authority."},
  {CwbMriKeys_cwbumas4.IDS_DCMNOTINSTALLED                                , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u062D\u0645\u064A\u0644  Certificate Authority \u062D\u064A\u062B \u0623\u0646\u0647 \u0644\u0645 \u064A\u062A\u0645 \u062A\u0631\u0643\u064A\u0628 Digital Certificate Manager (DCM) \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u0646\u0638\u0627\u0645."},
  {CwbMriKeys_cwbumas4.IDS_SECURESOCKETS                                  , /* $NON-NLS-1$ $NON-NLS-2$ */            "Secure Sockets"                                  },
  {CwbMriKeys_cwbumas4.IDS_USERIDREQUIRED                                 , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0643\u0648\u062F \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0627\u0644\u0645\u0641\u062A\u0631\u0636 \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F\u060C \u0627\u062A\u0635\u0644 \u0628\u0645\u0648\u062C\u0647 \u0627\u0644\u0646\u0638\u0627\u0645 \u0644\u062A\u0635\u062D\u064A\u062D \u0647\u0630\u0647 \u0627\u0644\u0645\u062D\u062F\u062F\u0627\u062A."               },
  {CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS6                        , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u064A\u062C\u0628 \u062A\u062D\u062F\u064A\u062F \u0639\u0646\u0648\u0627\u0646 IPv6."},
  {CwbMriKeys_cwbumas4.IDS_AS4_FORMAT_IPADDRESS                           , /* $NON-NLS-1$ $NON-NLS-2$ */ 
   "\u0639\u0646\u0648\u0627\u0646 IP \u0627\u0644\u0645\u062D\u062F\u062F \u064A\u0639\u062F \u063A\u064A\u0631 \u0635\u062D\u064A\u062D\u0627. \\n\\n\u0627\u0630\u0627 \u062A\u0645 \u062A\u062D\u062F\u064A\u062F \u0639\u0646\u0648\u0627\u0646 IPv4\u060C \u0641\u064A\u062C\u0628 \u0623\u0646 \u064A\u0643\u0648\u0646 \\n\u0628\u0627\u0644\u0635\u064A\u063A\u0629 nnn.nnn.nnn.nnn\u060C \u062D\u064A\u062B nnn \u0647\u0648 \u0631\u0642\u0645 \u0639\u0634\u0631\u064A\\n\u0628\u064A\u0646 0 \u0648 255. \u0639\u0646\u0648\u0627\u0646 IPv4 \u064A\u0639\u062F \u063A\u064A\u0631 \u0635\u062D\u064A\u062D\u0627 \u0627\u0630\u0627 \\n\u0643\u0627\u0646 \u0644\u0647 \u0642\u064A\u0645\u0629 \u0628\u0623\u0635\u0641\u0627\u0631 \u062B\u0627\u0626\u064A\u0629 \u0644\u0634\u0628\u0643\u0629 \u0627\u0644\u0627\u062A\u0635\u0627\u0644 \\n\u0642\u0633\u0645 \u0643\u0648\u062F \u0627\u0644\u062A\u0639\u0631\u064A\u0641 (ID). \\n\\n\u064A\u0645\u0643\u0646 \u0627\u0636\u0627\u0641\u0629 \u0639\u0646\u0648\u0627\u0646 IPv6 \u0628\u0627\u0644\u0635\u064A\u063A\u0629 \u0627\u0644\u0645\u0637\u0648\u0644\u0629 \\nxxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx\u060C \u062D\u064A\u062B \\n \u0643\u0644 x \u062A\u0639\u062F \u062A\u0645\u062B\u064A\u0644 \u0631\u0642\u0645\u064A \u0633\u062F\u0627\u0633\u064A \u0639\u0634\u0631\u064A \u0645\u0646 4 \u0628\u062A.\\n\u064A\u0645\u0643\u0646 \u062A\u062C\u0627\u0647\u0644 \u0623\u0635\u0641\u0627\u0631 \u0627\u0644\u0628\u062F\u0627\u064A\u0629. \u0648\u064A\u0645\u0643\u0646 \u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0627\u0644\u062A\u0631\u0645\u064A\u0632 \u0627\u0644\u062E\u0627\u0635 '::'\\n\u0645\u0631\u0629 \u0648\u0627\u062D\u062F\u0629 \u0644\u062A\u062D\u062F\u064A\u062F \u0623\u064A \u0631\u0642\u0645 \u0645\u0646 0 \u0628\u062A."                      },
  {CwbMriKeys_cwbumas4.IDS_AS4_NEVER_IPV6                                 , /* $NON-NLS-1$ $NON-NLS-2$ */            "\u0623\u0628\u062F\u0627 - \u062A\u062D\u062F\u064A\u062F \u0639\u0646\u0648\u0627\u0646 IPv6"                 },

  };

  /**
   * Returns the contents of this ResourceBundle.<br>
   *
   * @return The contents of this ResourceBundle.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the same array instance on every call, not a copy. ListResourceBundle calls this
    // when it first builds its key-to-value map, which happens on the first lookup, and then
    // answers from that map. The rows are already filled by then because the field initializer ran
    // in the constructor. Editing an entry therefore means editing the array literal above, and
    // each added row must keep the key-then-value order.
    return m_contents;
  }
}
