package com.jalribex.language;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * Test helper: runs a step in the workbench and answers the message dialog it opens as a user would.
 */
public class Dialogs {

	public interface Step {
		void run() throws Exception;
	}

	/**
	 * Runs the step, presses the button of the message dialog it opens and returns
	 * "title|message", or null when no message dialog opened.
	 */
	public static String answer(String button, Step step) throws Exception {
		// This must run on the UI thread. Elsewhere there is no current display.
		Display display = Display.getCurrent();
		// This is an array so the anonymous poller can hand its result back.
		String[] seen = { null };
		// The poll re-arms itself every 50 ms until a message dialog shows. The step blocks inside
		// the dialog's own event loop, which still fires timers.
		Runnable poll = new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					// A JFace window stores itself as its shell's data, which is how message
					// dialogs are told apart from other shells.
					if (shell.getData() instanceof MessageDialog && !shell.isDisposed()) {
						StringBuilder text = new StringBuilder(shell.getText());
						for (Control c : controls(shell)) {
							if (c instanceof Label && !((Label) c).getText().isEmpty()) {
								text.append('|').append(((Label) c).getText());
							}
						}
						seen[0] = text.toString();
						press(shell, button);
						return;
					}
				}
				display.timerExec(50, this);
			}
		};
		display.timerExec(50, poll);
		try {
			step.run();
		} finally {
			// A -1 delay cancels a pending poll, so it cannot answer a dialog opened after this
			// step.
			display.timerExec(-1, poll);
		}
		return seen[0];
	}

	/** Executes a command as a menu item does. */
	public static void execute(String commandId) throws Exception {
		PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(commandId, null);
	}

	public static void execute(ParameterizedCommand command) throws Exception {
		PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(command, null);
	}

	public static void press(Composite parent, String label) {
		for (Control c : controls(parent)) {
			// Mnemonic markers are dropped, so "No" matches "&No". Only the first match is
			// pressed.
			if (c instanceof Button && ((Button) c).getText().replace("&", "").equals(label)) {
				c.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	public static List<Control> controls(Composite parent) {
		List<Control> all = new ArrayList<Control>();
		for (Control c : parent.getChildren()) {
			all.add(c);
			if (c instanceof Composite) {
				// The walk is depth-first, with parents listed before their children.
				all.addAll(controls((Composite) c));
			}
		}
		return all;
	}
}
