// Stand-in for com.milavel.checkinternetconnectionanderrors.ErrorDialog, the app maker's own
// library: a dialog saying the data could not be loaded, with a button that closes it.
package com.milavel.checkinternetconnectionanderrors;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class ErrorDialog {

    private ErrorDialog() {
    }

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Shows the error dialog and returns it. */
        public AlertDialog build() {
            return new AlertDialog.Builder(activity)
                    .setTitle("Error")
                    .setMessage("Could not load the data. "
                            + "Please check your internet connection and try again.")
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }
}
