/*
 * Opens a fixed web address in the user's external browser when this workbench action runs. The
 * class is an Eclipse pulldown action delegate, but only run does any work. The lifecycle and
 * selection callbacks are empty, and both getMenu overloads return null, so no drop-down menu is
 * supplied.
 */
package com.jalribex.language;

import autoStart.MRSUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;
import org.eclipse.ui.PartInitException;

public class GotoVendorPlatform implements IWorkbenchWindowPulldownDelegate2 {

	/**
	 * The address that run parses into a URL on every invocation.
	 */
	public static final String url =  "http://vendor.example/";

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {

	}

	@Override
	public void run(IAction action) {
		 try {
			// A malformed address, or a PartInitException from the browser helper, is only printed
			// to the error stream; the user sees no message.
			MRSUtils.openExternalBrowser(new URL(url));
		} catch (PartInitException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

	}

	@Override
	public Menu getMenu(Control parent) {
		return null;
	}

	@Override
	public Menu getMenu(Menu parent) {
		return null;
	}

}
