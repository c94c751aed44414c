/*
 * Holds one nested builder, an AlertDialog.Builder subclass that adds nothing beyond its Context
 * constructor.
 */
package com.elsadex.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 确认对话框
 */
public class ConfirmDialog {

    public static class ConfirmDialogBuilder extends AlertDialog.Builder {

        public ConfirmDialogBuilder(Context context) {
            super(context);
        }
    }
}
