/*
 * Command handler that launches a bundled Windows programmer executable from the ExTool folder
 * under the installation directory. On any other operating system, or when the executable is
 * absent, it shows a warning dialog built from the shared Messages strings instead. A launch
 * failure is only printed, and the command result is always null.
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

public class AllInOneHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (Util.isWindows()) {
            // The path is the file part of the installation URL followed by ExTool, the tool
            // folder and the executable name, joined with the platform separator.
            String toolPath = Platform.getInstallLocation().getURL().getFile() + "ExTool" + File.separator
                    + "GD32 All-In-One Programmer" + File.separator + "GD MCU ISP Multiple Programmer.exe";
            File file = new File(toolPath);
            if (file.exists()) {
                try {
                    // Passing a one-element array keeps the whole path, spaces included, as a
                    // single program argument.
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
