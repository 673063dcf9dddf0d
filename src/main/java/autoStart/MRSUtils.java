package autoStart;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Workbench helpers shared by the toolbar links and the resource commands.
 */
public class MRSUtils {

	/**
	 * Opens the URL in the system's web browser through the workbench's browser support.
	 */
	public static void openExternalBrowser(URL url) throws PartInitException {
		PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(url);
	}

	/**
	 * Returns the file-system path of the first resource selected in the active workbench window,
	 * or null when no resource is selected.
	 */
	public static String getSelectionResourcePath() {
		ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService()
				.getSelection();
		// Text selections and other non-structured selections have no elements to adapt, so they
		// count as no resource.
		if (!(selection instanceof IStructuredSelection)) {
			return null;
		}
		// Only the first element is used. An empty selection, or an element that adapts to no
		// resource, gives null here.
		IResource resource = Adapters.adapt(((IStructuredSelection) selection).getFirstElement(), IResource.class);
		if (resource == null) {
			return null;
		}
		return resource.getLocation().toOSString();
	}
}
