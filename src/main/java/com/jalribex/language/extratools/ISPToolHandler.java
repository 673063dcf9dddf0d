/*
 * Command handler that launches the bundled ISP programming tool from the ExTool folder of the
 * installation directory. It checks first that the executable exists and warns with its file name
 * when it does not. On non-Windows systems it warns with the OS name instead. The command result
 * is always null.
 */
package com.jalribex.language.extratools;

import java.io.File;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.Util;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ISPToolHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (Util.isWindows()) {
            // Built from the file part of the installation URL, then ExTool, the tool folder and
            // the executable name, joined with the platform separator.
            String toolPath = Platform.getInstallLocation().getURL().getFile() + "ExTool" + File.separator
                    + "WCHISPTool" + File.separator + "WchIspStudio.exe";
            File file = new File(toolPath);
            if (file.exists()) {
                try {
                    // A one-element command array keeps a path that contains spaces as one
                    // argument; launch errors are only printed.
                    Runtime.getRuntime().exec(new String[] { file.getAbsolutePath() });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Warning text is the executable's file name followed by the localized suffix.
                MessageDialog.openWarning(window.getShell(), Messages.ISPToolHandler_3,
                        file.getName() + Messages.ISPToolHandler_0);
            }
        } else {
            MessageDialog.openWarning(window.getShell(), Messages.ISPToolHandler_3,
                    Platform.getOS() + Messages.ISPToolHandler_4);
        }
        return null;
    }

}
