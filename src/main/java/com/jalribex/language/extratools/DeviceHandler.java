/*
 * Command handler that opens the Windows device management console through cmd. On other systems
 * it shows a warning naming the current operating system instead. A failed launch is only printed,
 * and the command result is null.
 */
package com.jalribex.language.extratools;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.Util;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class DeviceHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (Util.isWindows()) {
            try {
                // The single-string form is split on spaces into cmd, /c and devmgmt.msc, and cmd
                // hands the .msc file to its management console.
                Runtime.getRuntime().exec("cmd /c devmgmt.msc");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MessageDialog.openWarning(window.getShell(), Messages.ISPToolHandler_3,
                    Platform.getOS() + Messages.ISPToolHandler_4);
        }
        return null;
    }
}
