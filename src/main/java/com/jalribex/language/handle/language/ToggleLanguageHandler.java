/*
 * Handles a radio-style language command tied to the launcher ini in the install folder. isEnabled
 * reads the current -Duser.language value from that ini and sets the command's radio state to
 * match it. execute asks the user to confirm, rewrites the ini through ReadWriteFile, and restarts
 * the workbench. The ini name is taken from the eclipse.launcher property, defaulting to eclipse,
 * with .exe removed and .ini added.
 */
package com.jalribex.language.handle.language;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.handlers.RadioState;

public class ToggleLanguageHandler extends AbstractHandler {
	// 启动器名称去掉 .exe 后加 .ini
	private final static String ININAME = new File(
			System.getProperty("eclipse.launcher", "eclipse")).getName().replace(".exe",
			"")
			+ ".ini";

	@Override
	public boolean isEnabled() {
		String readStr = null;
		// 确定ini文件存在
		String strfilePath = Platform.getInstallLocation().getURL().getFile()
				+ ININAME;

		File fileIni = new File(strfilePath);
		if (fileIni.exists()) {
			BufferedReader bufferedReader = null;
			try {
				bufferedReader = new BufferedReader(new FileReader(fileIni));
				String line = null;
				while (true) {
					line = bufferedReader.readLine();
					if (line == null)
						break;
					if (line.startsWith("-Duser.language=")) {
						// Takes the two characters after the prefix, such as zh from
						// -Duser.language=zh_CN; a line with fewer than two characters throws, the
						// empty catch absorbs it, and readStr stays null.
						readStr = line.substring(16, 18);
						break;
					}
				}
			} catch (Exception e) {

			} finally {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// The radio state of SwitchLanguageCommand is only set when a value was found, so the menu
		// checks the entry matching the ini.
		if (readStr != null) /* 从ini文件获取开关量 */{
			ICommandService commandService = PlatformUI
					.getWorkbench().getService(ICommandService.class); // service
																		// 接口
			try {
				HandlerUtil.updateRadioState(
						commandService.getCommand("SwitchLanguageCommand"),
						readStr);
			} catch (ExecutionException e) {
				e.printStackTrace();
			}

		}
		// Enablement itself is left to the base class; the ini read runs as a side effect each
		// time the framework asks.
		return super.isEnabled();
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// True when the chosen entry already equals the current radio state.
		if (HandlerUtil.matchesRadioState(event))
			return null; // we are already in the updated state - do nothing
		Shell shell = HandlerUtil.getActiveShell(event);
		String stateAfterToggle = event
				.getParameter(RadioState.PARAMETER_ID);

		int state;
		// Parameter en maps to 1, English, for readFileContent; any other value maps to 0,
		// Chinese.
		if (stateAfterToggle.equals("en")) {
			state = 1;
		} else {
			state = 0;
		}
		// change language

		if (MessageDialog.openQuestion(shell, Messages.WarningTitle,
				Messages.ChangeLanguage_2)) {
			String strfilePath = Platform.getInstallLocation().getURL()
					.getFile()
					+ ININAME;

			ReadWriteFile processData = new ReadWriteFile();
			// A null from a failed read makes writeFile return 0, so no restart follows.
			String tmpStr = processData.readFileContent(strfilePath, state);
			// Restarting applies the new ini setting, so it runs only when the write succeeded.
			if (processData.writeFile(strfilePath, tmpStr) == 1)
				PlatformUI.getWorkbench().restart(false);
		}
		return null;
	}
}
