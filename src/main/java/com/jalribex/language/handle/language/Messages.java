/*
 * Loads the language-switch texts from the messages bundle; NLS fills each public static String
 * field by name when the class is first used.
 */
package com.jalribex.language.handle.language;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.jalribex.language.handle.language.messages"; //$NON-NLS-1$
	public static String ToggleChineseAction_0;
	public static String ToggleEnglishAction_0;
	public static String WarningTitle;
	public static String ChangeLanguage_2;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
