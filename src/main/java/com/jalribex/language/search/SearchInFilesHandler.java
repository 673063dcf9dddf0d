package com.jalribex.language.search;

import importOperation.ImportUtil;

import org.eclipse.cdt.ui.actions.BuildUtil;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.NullProgressMonitor;

public class SearchInFilesHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {

		try {
			// A fixed Windows folder is imported; failures are only printed and skip the build.
			ImportUtil.importProjectFromFolder("F:\\search",
					new NullProgressMonitor(), null);
		} catch (Exception e) {
			e.printStackTrace();
			return event;
		}
		// The name "search" has to match the imported project's name.
		BuildUtil.buildProject("search");
		return event;
	}

}
