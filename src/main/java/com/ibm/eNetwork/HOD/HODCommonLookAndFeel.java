/*
 * Supplies localized text for Swing file chooser and color chooser UI resources. The result is one
 * flat array of alternating resource keys and values, in the layout UIDefaults.putDefaults
 * accepts, with values read from the "hod" messages of the given Environment. The single static
 * method returns an empty array in the ACS package, only the file chooser pairs for Japanese,
 * Korean or Chinese, and both groups joined for any other language. Nothing is cached, so each
 * call repeats the message lookups.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.util.Locale;

/**
 * HODCommonLookAndFeel
 *
 */
class HODCommonLookAndFeel {

  /**
   * Returns the FileChooser and ColorChooser resources as
   * alternating key/value pairs.
   * @param env The current environment
   */
  static Object[] getBasicFileChooserMsgs(Environment env) {
    // In the ACS package the method logs at finest level and returns an empty array, so no message
    // lookups happen.
    if (BaseEnvironment.isAcsPackage()) {
        LogUtility.logFinest("Ignoring this class");
        return new Object[0];
    }

    // Holds 33 key/value pairs, 66 elements. The save button text reuses the KEY_SAVE message
    // rather than a FileChooser-named key, and the mnemonic entries are Integer values rather than
    // strings.
    Object[] commonLookAndFeelFileChooserTextsAndMessages = {
        "FileChooser.newFolderErrorText",                env.getMessage("hod", "FileChooser.newFolderErrorText"),
        "FileChooser.newFolderErrorSeparator",           env.getMessage("hod", "FileChooser.newFolderErrorSeparator"),
        "FileChooser.fileDescriptionText",               env.getMessage("hod", "FileChooser.fileDescriptionText"),
        "FileChooser.directoryDescriptionText",          env.getMessage("hod", "FileChooser.directoryDescriptionText"),
        "FileChooser.saveButtonText",                    env.getMessage("hod", "KEY_SAVE"),
        "FileChooser.openButtonText",                    env.getMessage("hod", "FileChooser.openButtonText"),
        "FileChooser.cancelButtonText",                  env.getMessage("hod", "FileChooser.cancelButtonText"),
        "FileChooser.updateButtonText",                  env.getMessage("hod", "FileChooser.updateButtonText"),
        "FileChooser.helpButtonText",                    env.getMessage("hod", "FileChooser.helpButtonText"),
        "FileChooser.saveButtonToolTipText",             env.getMessage("hod", "FileChooser.saveButtonToolTipText"),
        "FileChooser.openButtonToolTipText",             env.getMessage("hod", "FileChooser.openButtonToolTipText"),
        "FileChooser.cancelButtonToolTipText",           env.getMessage("hod", "FileChooser.cancelButtonToolTipText"),
        "FileChooser.updateButtonToolTipText",           env.getMessage("hod", "FileChooser.updateButtonToolTipText"),
        "FileChooser.helpButtonToolTipText",             env.getMessage("hod", "FileChooser.helpButtonToolTipText"),

        "FileChooser.acceptAllFileFilterText",           env.getMessage("hod", "FileChooser.acceptAllFileFilterText"),

        "FileChooser.saveInLabelText",                   env.getMessage("hod", "FileChooser.saveInLabelText"),
        "FileChooser.saveInLabelMnemonic",               new Integer(53),
        "FileChooser.lookInLabelText",                   env.getMessage("hod", "FileChooser.lookInLabelText"),
        "FileChooser.lookInLabelMnemonic",               new Integer(53),
        "FileChooser.fileNameLabelText",                 env.getMessage("hod", "FileChooser.fileNameLabelText"),
        "FileChooser.fileNameLabelMnemonic",             new Integer(53),
        "FileChooser.filesOfTypeLabelText",              env.getMessage("hod", "FileChooser.filesOfTypeLabelText"),
        "FileChooser.filesOfTypeLabelMnemonic",          new Integer(53),
        "FileChooser.upFolderToolTipText",               env.getMessage("hod", "FileChooser.upFolderToolTipText"),
        "FileChooser.upFolderAccessibleName",            env.getMessage("hod", "FileChooser.upFolderAccessibleName"),
        "FileChooser.homeFolderToolTipText",             env.getMessage("hod", "FileChooser.homeFolderToolTipText"),
        "FileChooser.homeFolderAccessibleName",          env.getMessage("hod", "FileChooser.homeFolderAccessibleName"),
        "FileChooser.newFolderToolTipText",              env.getMessage("hod", "FileChooser.newFolderToolTipText"),
        "FileChooser.newFolderAccessibleName",           env.getMessage("hod", "FileChooser.newFolderAccessibleName"),
        "FileChooser.listViewButtonToolTipText",         env.getMessage("hod", "FileChooser.listViewButtonToolTipText"),
        "FileChooser.listViewButtonAccessibleName",      env.getMessage("hod", "FileChooser.listViewButtonAccessibleName"),
        "FileChooser.detailsViewButtonToolTipText",      env.getMessage("hod", "FileChooser.detailsViewButtonToolTipText"),
        "FileChooser.detailsViewButtonAccessibleName",   env.getMessage("hod", "FileChooser.detailsViewButtonAccessibleName")
    };

    // Holds 18 key/value pairs, 36 elements. Both arrays are built before the locale test, so
    // these lookups run even when the color entries are then dropped.
    Object[] commonLookAndFeelColorChooserTextsAndMessages = {
        "ColorChooser.previewText",                      env.getMessage("hod", "ColorChooser.previewText"),
        "ColorChooser.okText",                           env.getMessage("hod", "ColorChooser.okText"),
        "ColorChooser.cancelText",                       env.getMessage("hod", "ColorChooser.cancelText"),
        "ColorChooser.resetText",                        env.getMessage("hod", "ColorChooser.resetText"),
        "ColorChooser.sampleText",                       env.getMessage("hod", "ColorChooser.sampleText"),
        "ColorChooser.swatchesNameText",                 env.getMessage("hod", "ColorChooser.swatchesNameText"),
        "ColorChooser.swatchesRecentText",               env.getMessage("hod", "ColorChooser.swatchesRecentText"),
        "ColorChooser.hsbNameText",                      env.getMessage("hod", "ColorChooser.hsbNameText"),
        "ColorChooser.hsbHueText",                       env.getMessage("hod", "ColorChooser.hsbHueText"),
        "ColorChooser.hsbSaturationText",                env.getMessage("hod", "ColorChooser.hsbSaturationText"),
        "ColorChooser.hsbBrightnessText",                env.getMessage("hod", "ColorChooser.hsbBrightnessText"),
        "ColorChooser.hsbRedText",                       env.getMessage("hod", "ColorChooser.hsbRedText"),
        "ColorChooser.hsbGreenText",                     env.getMessage("hod", "ColorChooser.hsbGreenText"),
        "ColorChooser.hsbBlueText",                      env.getMessage("hod", "ColorChooser.hsbBlueText"),
        "ColorChooser.rgbNameText",                      env.getMessage("hod", "ColorChooser.rgbNameText"),
        "ColorChooser.rgbRedText",                       env.getMessage("hod", "ColorChooser.rgbRedText"),
        "ColorChooser.rgbGreenText",                     env.getMessage("hod", "ColorChooser.rgbGreenText"),
        "ColorChooser.rgbBlueText",                      env.getMessage("hod", "ColorChooser.rgbBlueText")
    };

    // This empty initial value is replaced on both branches below, so it is never what gets
    // returned.
    Object[] commonLookAndFileChooserTextsAndMessages = new Object[0];
    Object[] commonLookAndFileChooserTextsAndMessagesLong = null;

    // Only the language code is compared, so any country variant matches. Both Chinese constants
    // have the language "zh", so every Chinese locale takes the file-chooser-only branch.
    Locale loc = HODLocaleInfo.getCurrentLocale();
    String lang = loc.getLanguage();
    if (Locale.JAPANESE.getLanguage().equals(lang)       || 
        Locale.KOREAN.getLanguage().equals(lang)         || 
        Locale.SIMPLIFIED_CHINESE.getLanguage().equals(lang) || 
        Locale.TRADITIONAL_CHINESE.getLanguage().equals(lang)) {

      // If Japanese, Korean, or Chinese, return only the
      // file chooser resources, without the color chooser ones
     commonLookAndFileChooserTextsAndMessages       = commonLookAndFeelFileChooserTextsAndMessages;
    } else {
        // Otherwise return the file chooser and color chooser resources together

      int commonFileChooserLength  = commonLookAndFeelFileChooserTextsAndMessages.length;
      int commonColorChooserLength = commonLookAndFeelColorChooserTextsAndMessages.length;
      // The combined array holds 66 + 36 = 102 elements, with the color pairs starting at index
      // 66. Both lengths are even, so each key stays at an even index with its value right after
      // it.
      commonLookAndFileChooserTextsAndMessagesLong = new Object[commonFileChooserLength + commonColorChooserLength];

      System.arraycopy(commonLookAndFeelFileChooserTextsAndMessages,  0,
                       commonLookAndFileChooserTextsAndMessagesLong,  0,
                       commonFileChooserLength);

      System.arraycopy(commonLookAndFeelColorChooserTextsAndMessages, 0, 
                       commonLookAndFileChooserTextsAndMessagesLong,  commonFileChooserLength,
                       commonColorChooserLength);

      commonLookAndFileChooserTextsAndMessages       = commonLookAndFileChooserTextsAndMessagesLong;
    }

    // A new array is built on each call, so a caller may change the returned array without
    // affecting later calls.
    return commonLookAndFileChooserTextsAndMessages;
  }

}
