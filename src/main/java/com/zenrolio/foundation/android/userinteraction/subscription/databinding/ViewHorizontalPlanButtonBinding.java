/*
 * Binds a plan button laid out horizontally: title, price and description texts plus a radio
 * button. bind looks up titleText, the LinearLayout titleTextLayout, priceText, descriptionText
 * and radioButton in that order. All five must exist, but the layout is only checked and not
 * stored. A binding from bind carries the given view as its root.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;


import com.zenrolio.foundation.android.userinteraction.subscription.R;

public final class ViewHorizontalPlanButtonBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private ViewHorizontalPlanButtonBinding withRoot(View root) {
    this.root = root;
    return this;
  }

  public final TextView titleText;
  public final TextView priceText;
  public final TextView descriptionText;
  public final RadioButton radioButton;

  public ViewHorizontalPlanButtonBinding(TextView textView, TextView textView2, TextView textView3,
                                         RadioButton radioButton) {
    this.titleText = textView;
    this.priceText = textView2;
    this.descriptionText = textView3;
    this.radioButton = radioButton;
  }

  public static ViewHorizontalPlanButtonBinding bind(View view) {
    int i = R.id.titleText;
    TextView textView = (TextView) view.findViewById(R.id.titleText);
    if (textView != null) {
      i = R.id.titleTextLayout;
      // A missing titleTextLayout fails the bind even when all other views exist, since its check
      // sits between the title and price lookups.
      if (((LinearLayout) view.findViewById(R.id.titleTextLayout)) != null) {
        i = R.id.priceText;
        TextView textView2 = (TextView) view.findViewById(R.id.priceText);
        if (textView2 != null) {
          i = R.id.descriptionText;
          TextView textView3 = (TextView) view.findViewById(R.id.descriptionText);
          if (textView3 != null) {
            i = R.id.radioButton;
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButton);
            if (radioButton != null) {
              return new ViewHorizontalPlanButtonBinding(textView, textView2, textView3, radioButton).withRoot(view);
            }
          }
        }
      }
    }
    // i is reassigned just before each lookup, so the message names the first ID whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
