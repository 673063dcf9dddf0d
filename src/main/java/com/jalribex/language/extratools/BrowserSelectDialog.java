/*
 * Modal title-area dialog that lets the user pick a document or image file and returns its path.
 * createDialogArea builds one row of label, read-only text field and Browse button, and the
 * button's file chooser is the only way to fill the field. okPressed refuses to close while the
 * field is empty; otherwise it copies the field into filePath, which callers read through
 * getFilePath after open returns.
 */
package com.jalribex.language.extratools;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class BrowserSelectDialog extends TitleAreaDialog {

    /**
     * Window caption, applied in configureShell.
     */
    private String title;
    private final String headerTitle;
    private final String message;
    private Text text;
    /**
     * Starts as "" and changes only when OK is accepted, so a cancelled dialog yields "" rather
     * than null.
     */
    private String filePath = "";

    /**
     * Convenience constructor that supplies default English caption, header and message text.
     */
    public BrowserSelectDialog(Shell parentShell) {
        this(parentShell, "Browser Select Dialog", "Browser Select Dialog", "Select a file to browse.");
        setShellStyle(getShellStyle() | SWT.SHEET);
    }

    /**
     * title becomes the window caption, while headerTitle and message fill the title area; the
     * sheet style asks platforms that support it to attach the dialog to its parent window.
     */
    public BrowserSelectDialog(Shell parentShell,  String title, String headerTitle, String message) {
        super(parentShell);
        this.title = title;
        this.headerTitle = headerTitle;
        this.message = message;
        setShellStyle(getShellStyle() | SWT.SHEET);
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(title);
    }

    protected Control createDialogArea(Composite parent) {
        setTitle(headerTitle);
        setMessage(message);

        Composite userComp = new Composite(parent, SWT.FILL);
        // Three columns so that the label, text field and button share one row.
        GridLayout layout = new GridLayout(3, false);
        // Margins and spacing are given in dialog units and converted to pixels, so the layout
        // scales with the dialog font.
        layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
        layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
        layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
        userComp.setLayout(layout);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.verticalIndent = 5;
        userComp.setLayoutData(gd);
        userComp.setFont(parent.getFont());

        Label label = new Label(userComp, SWT.NONE);
        gd = new GridData(SWT.BEGINNING);
        label.setLayoutData(gd);
        label.setText("Path:");

        // Read-only, so a path can come only from the file chooser and not from typing.
        text = new Text(userComp, SWT.BORDER | SWT.READ_ONLY);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalIndent = 10;
        text.setLayoutData(gd);

        Button btn = new Button(userComp, SWT.PUSH);
        btn.setText("Browse...");
        gd = new GridData(SWT.BEGINNING);
        btn.setLayoutData(gd);
        btn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                FileDialog fileDialog = new FileDialog(getShell());
                fileDialog.setText("Select file");
                // The chooser applies one filter pattern at a time, and only these six extensions
                // are offered.
                fileDialog.setFilterExtensions(new String[]{"*.pdf", "*.shtml","*.html", "*.htm", "*.docx" , "*.png" });
                String path = fileDialog.open();
                // open returns null when the chooser is cancelled, which leaves any previously
                // chosen path in place.
                if (path != null) {
                    text.setText(path);
                    text.setToolTipText(path);
                }
            }
        });

        return userComp;
    }

    @Override
    protected void okPressed() {
        // The field holds "" until a file is chosen, so this check blocks OK before any selection
        // is made.
        if (text.getText().equals("")) {
            MessageDialog.openWarning(getShell(), "Information", "Path cannot be empty!");
            return;
        }
        // The path is copied before super.okPressed because that call closes the dialog and
        // disposes the text widget.
        filePath = text.getText();
        super.okPressed();
    }

    public String getFilePath() {
        return filePath;
    }

}
