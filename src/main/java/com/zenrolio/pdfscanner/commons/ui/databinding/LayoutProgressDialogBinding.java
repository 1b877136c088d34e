/*
 * Binds a progress dialog layout: bind looks up a message text view and a progress bar under the
 * given view, then wraps the root and the message.
 */
package com.zenrolio.pdfscanner.commons.ui.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutProgressDialogBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView message;

    public LayoutProgressDialogBinding(RelativeLayout rootView, TextView message) {
        this.root = rootView;
        this.message = message;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static LayoutProgressDialogBinding bind(View view) {
        // id is set to each view's ID before its lookup, so the exception names the first view
        // that is missing.
        int id = 2131362272;
        TextView message = (TextView) view.findViewById(2131362272);
        if (message != null) {
            id = 2131362402;
            ProgressBar progress = (ProgressBar) view.findViewById(2131362402);
            // The progress bar is only checked for presence; the binding does not keep it.
            if (progress != null) {
                // The passed view is cast to RelativeLayout, so a root of another type throws
                // ClassCastException.
                return new LayoutProgressDialogBinding((RelativeLayout) view, message);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
