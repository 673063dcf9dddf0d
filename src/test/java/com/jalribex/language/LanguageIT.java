/*
 * Integration tests for the language switch, run against the eclipse.ini in the install location,
 * which each case rewrites before acting and reads back afterwards. The switch command is driven
 * through the workbench, and its confirmation or error dialog is answered through Dialogs.answer.
 * ReadWriteFile is also called directly to check how the -Duser.language line is rewritten, and
 * what happens when the file cannot be read.
 */
package com.jalribex.language;

import static com.jalribex.language.Dialogs.answer;
import static com.jalribex.language.Dialogs.execute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.RadioState;
import org.junit.Test;

import com.jalribex.language.handle.language.Messages;
import com.jalribex.language.handle.language.ReadWriteFile;

public class LanguageIT {

	/**
	 * Expected text is built with the platform separator, the same one the setup writes, so
	 * comparisons do not depend on the operating system.
	 */
	private static final String NL = System.getProperty("line.separator");

	private final File ini = new File(Platform.getInstallLocation().getURL().getFile() + "eclipse.ini");

	private final Command command = PlatformUI.getWorkbench().getService(ICommandService.class)
			.getCommand("SwitchLanguageCommand");

	@Test
	public void switchAnsweredNoLeavesIniUnchanged() throws Exception {
		// Starting from en and asking for zh means any write would change these exact bytes, so
		// the assertion below can detect it.
		Files.writeString(ini.toPath(), "-vmargs" + NL + "-Duser.language=en" + NL);
		ParameterizedCommand chinese = ParameterizedCommand.generateCommand(command,
				Map.of(RadioState.PARAMETER_ID, "zh"));
		// The expected string is the warning's title and message joined by "|", as Dialogs.answer
		// reports them.
		assertEquals(Messages.WarningTitle + "|" + Messages.ChangeLanguage_2, answer("No", () -> execute(chinese)));
		assertEquals("-vmargs" + NL + "-Duser.language=en" + NL, Files.readString(ini.toPath()));
	}

	@Test
	public void menuFollowsIniThenStartupLocale() throws Exception {
		Files.writeString(ini.toPath(), "-vmargs" + NL + "-Duser.language=zh" + NL);
		command.isEnabled();
		// The expected zh is the value in the ini written just above.
		assertEquals("zh", command.getState(RadioState.STATE_ID).getValue());
		String nl = System.getProperty("osgi.nl");
		// osgi.nl is set only for the earlyStartup call and restored in finally, so later tests
		// see the original locale; en is the language part of en_US.
		System.setProperty("osgi.nl", "en_US");
		try {
			new StartUpManager().earlyStartup();
		} finally {
			System.setProperty("osgi.nl", nl);
		}
		assertEquals("en", command.getState(RadioState.STATE_ID).getValue());
	}

	@Test
	public void languageLineIsReplacedOrAppended() throws Exception {
		ReadWriteFile file = new ReadWriteFile();
		Files.writeString(ini.toPath(), "-vmargs" + NL + "-Duser.language=zh" + NL + "-Xmx1g" + NL);
		// Mode 1 turns zh into en and leaves the surrounding lines in place.
		assertEquals("-vmargs" + NL + "-Duser.language=en" + NL + "-Xmx1g" + NL, file.readFileContent(ini.getPath(), 1));
		Files.writeString(ini.toPath(), "-vmargs" + NL + "-Duser.language=en" + NL);
		assertEquals("-vmargs" + NL + "-Duser.language=zh" + NL, file.readFileContent(ini.getPath(), 0));
		Files.writeString(ini.toPath(), "-vmargs" + NL);
		// With no language line, the new line is appended after an empty line and has no trailing
		// separator.
		assertEquals("-vmargs" + NL + NL + "-Duser.language=zh", file.readFileContent(ini.getPath(), 0));
	}

	@Test
	public void unreadableIniGivesNullAndNothingIsWritten() throws Exception {
		File missing = new File(ini.getParentFile(), "missing.ini");
		// The slot starts as "" rather than null, so assertNull proves the call really assigned
		// null.
		String[] content = { "" };
		assertNotNull("error shown", answer("OK", () -> content[0] = new ReadWriteFile().readFileContent(missing.getPath(), 0)));
		assertNull(content[0]);
		// Writing null content is expected to return 0 and leave the file uncreated.
		assertEquals(0, new ReadWriteFile().writeFile(missing.getPath(), content[0]));
		assertFalse(missing.exists());
	}
}
