/*
 * Opens a command console on Windows in a directory chosen from the current selection. A selected
 * folder is used as it is, a selected file is replaced by its containing folder, and with no
 * selection the workspace root location is used. The console starts through cmd start with the
 * Console.bat script from the installation directory, and the script's folder and the target
 * directory are appended as arguments. Other systems get a warning dialog instead.
 */
package com.jalribex.language.extratools;

import autoStart.MRSUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.Util;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ConsoleHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		String directoryPath = null;
		String resourcePath = MRSUtils.getSelectionResourcePath();
		if (resourcePath != null) {
			File file = new File(resourcePath);
			// A selected file is swapped for its parent, so the console opens in a directory; for
			// example, /ws/app/main.c becomes /ws/app.
			if (file.isFile()) {
				resourcePath = file.getParentFile().getAbsolutePath();
			}
		}
		if(resourcePath == null){
			// Fallback when nothing is selected.
			directoryPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
		}else{
			directoryPath = resourcePath;
		}
        if (Util.isWindows()) {
            try {
            	ArrayList<String> command = new ArrayList<String>();
            	command.add("cmd");
            	command.add("/c");
            	// start opens a separate console window, so cmd /c returns without waiting for it.
            	command.add("start");
            	String consolePath = Platform.getInstallLocation().getURL().getFile() + "Console.bat";
            	File fileConsole = new File(consolePath);
            	if(fileConsole.exists()){
            		command.add(fileConsole.getAbsolutePath());
                	// The script receives its own folder as its first argument; the target
                	// directory is added next as the second.
                	command.add(fileConsole.getParentFile().getAbsolutePath());
            	}else{
        			// Warning text is the script's file name followed by the localized suffix.
        			MessageDialog.openWarning(window.getShell(), Messages.ISPToolHandler_3, fileConsole.getName() + Messages.ConsoleHandler_6);
            	}
            	command.add(directoryPath);
                Runtime.getRuntime().exec(command.toArray(new String[command.size()]));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            MessageDialog.openWarning(window.getShell(), Messages.ISPToolHandler_3,
                    Platform.getOS() + Messages.ISPToolHandler_4);
        }
        return null;
    }
}
