/*
 * Holds the log-opening texts, which NLS fills from the log messages bundle into the two public
 * static fields on class load.
 */
package com.jalribex.language.handle.log;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.jalribex.language.handle.log.messages"; //$NON-NLS-1$
	public static String OpenLogDelegate_2;
	public static String OpenLogDelegate_3;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
