/*
 * Runs once during workbench startup and sets the radio state of the language-switching command,
 * so its checked menu entry matches the platform locale.
 */
package com.jalribex.language;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.HandlerUtil;

public class StartUpManager implements IStartup {
	
	private static final String NEWLINE = System.getProperty("line.separator", "\n"); //$NON-NLS-1$

	@Override
	public void earlyStartup() {
		
		ICommandService commandService = PlatformUI.getWorkbench().getService(
				ICommandService.class);
		try {
			// The osgi.nl property decides the state: exactly "zh_CN" selects "zh", and any other
			// value, such as "en_US" or "zh_TW", selects "en".
			HandlerUtil.updateRadioState(commandService.getCommand("SwitchLanguageCommand"), System.getProperty("osgi.nl").equals("zh_CN") ? "zh" : "en");
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

}
