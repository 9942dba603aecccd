package com.ralrotro.licensing.client;

import com.ralrotro.licensing.util.TSLicensingUtils;
import com.ralrotro.licensing.util.LicensingMessages;

import javax.swing.JOptionPane;

/**
 * Default implementation of the TSLicensingErrorHandler interface.
 * 
 */
public class TSDefaultLicensingErrorHandler implements TSLicensingErrorHandler {
    
    /**
     * These are message keys passed to LicensingMessages, not the displayed titles.
     */
    public static final String LICENSING_ERROR = "TSDefaultLicensingErrorHandler_LICENSING_ERROR";
    public static final String FEATURE_ERROR = "TSDefaultLicensingErrorHandler_FEATURE_ERROR";
    
    /**
     * This default implementation of the error handler displays the specified message
     * to the user in a dialog box.
     */
    public void licensingErrorOccurred(String message) {
        // The null parent centers the dialog on the screen. The call blocks the calling thread
        // until the user dismisses the dialog.
        JOptionPane.showMessageDialog(null, message, LicensingMessages
                        .message(LICENSING_ERROR), JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * This default implementation of the error handler displays the specified message
     * to the user in a dialog box.
     */
    public void licensingErrorOccurred(String featureName, String message) {
        // The title is the FEATURE_ERROR message with %TargetFeatureNamePlaceHolder% replaced by
        // the feature name; the body is the message itself.
        JOptionPane.showMessageDialog(null, message, 
                        TSLicensingUtils.replace(
                                        LicensingMessages.message(FEATURE_ERROR),
                                        "%TargetFeatureNamePlaceHolder%",
                                        featureName),
                        JOptionPane.ERROR_MESSAGE
        );
    }

}
