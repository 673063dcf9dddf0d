/*
 * Stand-in for CDT's BuildUtil, which no registry this project reaches serves: only the member the
 * plug-in calls, doing a full build of the project through the platform.
 */
package org.eclipse.cdt.ui.actions;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

public class BuildUtil {

	/**
	 * Runs a full build of the workspace project of that name, so the builders its .project names
	 * run; failures are printed.
	 */
	public static void buildProject(String projectName) {
		try {
			ResourcesPlugin.getWorkspace().getRoot().getProject(projectName)
					.build(IncrementalProjectBuilder.FULL_BUILD, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
