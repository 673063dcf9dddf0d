package importOperation;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

/**
 * Imports a project folder into the workspace by copying its files.
 */
public class ImportUtil {

	/**
	 * Creates and opens the workspace project named by the folder's .project file, then copies the
	 * folder's files into it. Without an overwrite query, files already there are overwritten.
	 */
	public static void importProjectFromFolder(String folder, IProgressMonitor monitor,
			IOverwriteQuery overwriteQuery) throws CoreException, InvocationTargetException, InterruptedException {
		// A relative folder is resolved against the working directory, so the .project lookup and
		// the copy read the same folder.
		File source = new File(folder).getAbsoluteFile();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProjectDescription description = workspace.loadProjectDescription(
				new Path(new File(source, IProjectDescription.DESCRIPTION_FILE_NAME).getPath()));
		// The copy lives in the workspace, not in the source folder.
		description.setLocation(null);
		IProject project = workspace.getRoot().getProject(description.getName());
		// An existing project of that name is reused, so a second import copies into it instead of
		// failing on create.
		if (!project.exists()) {
			project.create(description, monitor);
		}
		// A closed project cannot receive files, so it is opened even when it already existed.
		project.open(monitor);
		ImportOperation operation = new ImportOperation(project.getFullPath(), source,
				FileSystemStructureProvider.INSTANCE, overwriteQuery);
		// Files land at the project root, not under folders repeating the source path.
		operation.setCreateContainerStructure(false);
		// A null query means overwrite everything. Otherwise the query decides for each existing
		// file.
		operation.setOverwriteResources(overwriteQuery == null);
		operation.run(monitor);
	}
}
