/*
 * Binds a feedback form: bind looks up eleven views under the root, fails only when one of four
 * required ones is absent, and passes ten of them, some possibly null, into the constructor along
 * with the root cast to ConstraintLayout. The id variable tracks which required lookup is in
 * progress, so the shared throw at the end names the one that failed.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;


import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentFeedbackBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private FragmentFeedbackBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public final TextView firstTextView;
    public final EditText firstEditText;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final EditText secondEditText;
    public final TextView secondTextView;
    public final ScrollView scrollView;
    public final EditText thirdEditText;
    public final TextView thirdTextView;
    public final NestedScrollView nestedScrollView;
    public final TextView fourthTextView;

    /**
     * Parameters come in a different order from the field declarations and each is assigned by
     * name, so callers must follow this parameter order, not the field order.
     */
    public FragmentFeedbackBinding(TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3, ConstraintLayout rootView, NestedScrollView nestedScrollView, TextView textView4, EditText editText, EditText editText2, ScrollView scrollView, EditText editText3) {
        this.firstTextView = textView;
        this.recyclerView = recyclerView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.rootLayout = rootView;
        this.nestedScrollView = nestedScrollView;
        this.fourthTextView = textView4;
        this.firstEditText = editText;
        this.secondEditText = editText2;
        this.scrollView = scrollView;
        this.thirdEditText = editText3;
    }


    public static FragmentFeedbackBinding bind(View rootView) {
        // looked up but not kept in the binding
        TextView otherTextView = (TextView) rootView.findViewById(2131362081);
        // Optional lookup: a null result is passed on and ends up in firstTextView, as do nulls
        // from every other lookup that has no following null check.
        TextView textView = (TextView) rootView.findViewById(2131362082);
        // Set before each required lookup; because the throw is reached only by falling out of the
        // nested ifs, it names the last ID assigned. For example, if the recycler and the first
        // required text view are found but the view at 2131362579 is not, id holds 2131362579 when
        // the exception is built.
        int id = 2131362220;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(2131362220);
        if (recyclerView != null) {
            id = 2131362272;
            TextView textView2 = (TextView) rootView.findViewById(2131362272);
            if (textView2 != null) {
                TextView textView3 = (TextView) rootView.findViewById(2131362275);
                // The root cast happens before the third and fourth required checks, so a root of
                // the wrong class fails with ClassCastException even if those views are also
                // missing.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(2131362456);
                id = 2131362579;
                TextView textView4 = (TextView) rootView.findViewById(2131362579);
                if (textView4 != null) {
                    EditText editText = (EditText) rootView.findViewById(2131362613);
                    id = 2131362614;
                    EditText editText2 = (EditText) rootView.findViewById(2131362614);
                    if (editText2 != null) {
                        ScrollView scrollView = (ScrollView) rootView.findViewById(2131362641);
                        EditText editText3 = (EditText) rootView.findViewById(2131362642);
                        // Reached only when all four required views were found; the remaining
                        // arguments may be null.
                        return new FragmentFeedbackBinding(textView, recyclerView, textView2, textView3, rootLayout, nestedScrollView, textView4, editText, editText2, scrollView, editText3).withRoot(rootView);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
