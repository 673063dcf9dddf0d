/*
 * Holds the localized strings used by the handlers' warning dialogs. When the class loads, its
 * static block runs NLS.initializeMessages once, which fills each public static String field from
 * the bundle entry with the same name.
 */
package com.jalribex.language.extratools;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    /**
     * Base name of the properties bundle; NLS picks a locale-specific variant of it.
     */
    private static final String BUNDLE_NAME = "com.jalribex.language.extratools.messages"; //$NON-NLS-1$

    public static String ConsoleHandler_6;


    public static String ISPToolHandler_0;
    public static String ISPToolHandler_3;
    public static String ISPToolHandler_4;

    public static String ExportLocalFlashToolHandler_0;
    public static String ExportLocalFlashToolHandler_3;
    public static String ExportLocalFlashToolHandler_4;

    public static String ExportRVLocalFlashToolHandler_0;
    public static String ExportRVLocalFlashToolHandler_1;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private, so the class serves only as a holder of static fields.
     */
    private Messages() {
    }
}
