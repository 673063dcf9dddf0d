/*
 * Integration tests for the extra-tools commands, the copy-path command, the toolbar links, the
 * search import and the file-path dialog. Commands run through Dialogs.execute, and any message
 * dialog they open is captured by Dialogs.answer. The file and select helpers create workspace
 * resources and put them into the Project Explorer selection before the resource commands run.
 * Browser launches are observed through a shell script named firefox that records its arguments,
 * and builds are observed through pre-build resource events.
 */
package com.jalribex.language;

import static com.jalribex.language.Dialogs.answer;
import static com.jalribex.language.Dialogs.controls;
import static com.jalribex.language.Dialogs.execute;
import static com.jalribex.language.Dialogs.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.junit.Test;

import com.jalribex.language.extratools.BrowserSelectDialog;
import com.jalribex.language.extratools.Messages;

public class ToolsIT {

	/**
	 * Expected warning: the title, then "|", then the OS name followed by the second message.
	 */
	private static final String OS_WARNING = Messages.ISPToolHandler_3 + "|" + Platform.getOS()
			+ Messages.ISPToolHandler_4;

	@Test
	public void toolCommandsWarnOutsideWindows() throws Exception {
		for (String id : new String[] { "ispTool", "allInOne", "linkUpdateTool", "calculator", "device" }) {
			// The command id is the assertion message, so a failure names the tool that did not
			// warn.
			assertEquals(id, OS_WARNING, answer("OK", () -> execute("com.jalribex.language." + id)));
		}
	}

	@Test
	public void consoleInSelectedFolderWarnsOutsideWindows() throws Exception {
		// The file is selected before the command runs, because the command acts on the current
		// selection.
		select(file("console", "main.c"));
		assertEquals(OS_WARNING, answer("OK", () -> execute("com.jalribex.language.console")));
	}

	@Test
	public void copyPathPutsSelectedFileOnClipboard() throws Exception {
		IFile file = file("paths", "main.c");
		select(file);
		execute("com.jalribex.language.copyPath");
		Clipboard clipboard = new Clipboard(Display.getCurrent());
		// The expected text is the file's OS-specific path, the same form
		// MRSUtils.getSelectionResourcePath returns.
		assertEquals(file.getLocation().toOSString(), clipboard.getContents(TextTransfer.getInstance()));
		clipboard.dispose();
	}

	@Test
	public void toolbarLinksOpenTheirUrlInSystemBrowser() throws Exception {
		File bin = new File(System.getProperty("test.bin"));
		File urls = new File(bin, "urls");
		bin.mkdirs();
		File browser = new File(bin, "firefox");
		// Each run of the script appends its arguments as one line, so line n holds the URL of the
		// nth launch.
		Files.writeString(browser.toPath(), "#!/bin/sh\necho \"$*\" >> " + urls + "\n");
		browser.setExecutable(true);
		new GotoWebsite().run(null);
		assertTrue(waitForLine(urls, 1).contains(GotoWebsite.url));
		new GotoVendorPlatform().run(null);
		// The second link must add a second line; the first line still belongs to the first link.
		assertTrue(waitForLine(urls, 2).contains(GotoVendorPlatform.url));
	}

	@Test
	public void searchImportsAndBuildsTheSearchProject() throws Exception {
		// Where the separator is "/", this is a single relative file name, which getAbsoluteFile
		// resolves against the working directory.
		File folder = new File("F:\\search").getAbsoluteFile();
		folder.mkdirs();
		// The description's name, search, becomes the name of the imported workspace project.
		Files.writeString(new File(folder, ".project").toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<projectDescription><name>search</name></projectDescription>");
		Files.writeString(new File(folder, "main.c").toPath(), "int main(void) { return 0; }\n");
		Files.writeString(new File(folder, "board.h").toPath(), "#define LED 1\n");
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("search");
		List<Integer> builds = new ArrayList<Integer>();
		// Only build events whose source is this project are recorded, so builds of other projects
		// do not change the count.
		IResourceChangeListener listener = event -> {
			if (project.equals(event.getSource())) {
				builds.add(event.getBuildKind());
			}
		};
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.PRE_BUILD);
		try {
			execute("com.jalribex.language.search");
			assertTrue(project.getFile("main.c").exists() && project.getFile("board.h").exists());
			// The second run finds the project already there, so the import skips creation,
			// reopens the project and copies the files again.
			execute("com.jalribex.language.search");
		} finally {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
		}
		assertTrue(project.isOpen() && project.getFile("main.c").exists());
		// Exactly two full builds are expected, one per run, and no other build of this project in
		// between.
		assertEquals(List.of(IncrementalProjectBuilder.FULL_BUILD, IncrementalProjectBuilder.FULL_BUILD), builds);
	}

	@Test
	public void fileDialogNeedsPathBeforeOk() throws Exception {
		BrowserSelectDialog dialog = new BrowserSelectDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		// Without blocking, open returns at once, so the test can drive the dialog on the same UI
		// thread.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// An empty path must produce an information dialog and keep the dialog open.
		assertEquals("Information|Path cannot be empty!", answer("OK", () -> press(dialog.getShell(), "OK")));
		assertNotNull("stays open", dialog.getShell());
		for (Control c : controls(dialog.getShell())) {
			if (c instanceof Text) {
				((Text) c).setText("/boards/manual.pdf");
			}
		}
		press(dialog.getShell(), "OK");
		assertEquals(Window.OK, dialog.getReturnCode());
		assertEquals("/boards/manual.pdf", dialog.getFilePath());
	}

	private static IFile file(String projectName, String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if (!project.exists()) {
			project.create(null);
		}
		// The project is opened even when it already exists, in case an earlier run left it
		// closed.
		project.open(null);
		IFile file = project.getFile(name);
		if (!file.exists()) {
			file.create(new ByteArrayInputStream(new byte[0]), true, null);
		}
		return file;
	}

	/** Selects the resource in the Project Explorer, as a click there does. */
	private static void select(IResource resource) throws Exception {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		ISetSelectionTarget explorer = (ISetSelectionTarget) window.getActivePage()
				.showView(IPageLayout.ID_PROJECT_EXPLORER);
		// This retries up to 100 times, 50 ms apart (about 5 s); readAndDispatch drains pending UI
		// events so the viewer can apply the selection before it is checked.
		for (int i = 0; i < 100; i++) {
			explorer.selectReveal(new StructuredSelection(resource));
			while (Display.getCurrent().readAndDispatch()) {
			}
			Object selected = ((IStructuredSelection) window.getSelectionService().getSelection()).getFirstElement();
			if (resource.equals(selected)) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("not selected: " + resource);
	}

	private static String waitForLine(File file, int count) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (file.exists()) {
				List<String> lines = Files.readAllLines(file.toPath());
				if (lines.size() >= count) {
					// The count is 1-based: count 2 returns the second line, index 1.
					return lines.get(count - 1);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the browser was not started " + count + " times");
	}
}
