/*
 * Copies the file-system path of the currently selected resource to the system clipboard as plain
 * text. With nothing selected it does nothing. In both cases the command result is null.
 */
package com.jalribex.language.extratools;

import autoStart.MRSUtils;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;

public class CopyResourcePathHandler extends AbstractHandler {

	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		String resourcePath = MRSUtils.getSelectionResourcePath();
		// With nothing selected there is no path to copy.
		if (resourcePath == null)
			return null;
		// A clipboard is created on the default display for this single copy.
		Clipboard clipboard = new Clipboard(Display.getDefault());
        clipboard.setContents(
            new String[]{resourcePath},
            new Transfer[]{TextTransfer.getInstance()});
		// Disposing releases the native resources that each Clipboard instance holds.
		clipboard.dispose();
		return null;
	}
	

}
