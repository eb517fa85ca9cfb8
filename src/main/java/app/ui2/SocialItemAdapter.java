/*
 * ArrayAdapter that renders SocialEntry items as rows of the social_option_row layout, each
 * showing the entry's label and icon. getView reuses a recycled row when one is passed in and
 * inflates a new one otherwise; a null item is left to ArrayAdapter's default rendering.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import io.valmevel.dmme.R;

public final class SocialItemAdapter extends ArrayAdapter {
    public final int layoutResId;

    public SocialItemAdapter(Context context, ArrayList arraylist)
    {
    // The same layout id is passed to the superclass and kept in layoutResId, which getView uses
    // when inflating.
    super(context, R.layout.social_option_row, arraylist);
    layoutResId = R.layout.social_option_row;
    }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent)
            {
              Intrinsics.checkNotNullParameter(parent, "parent");
              SocialEntry socialentry = (SocialEntry)getItem(position);
              if(socialentry == null)
              {
                  View obj = super.getView(position, convertView, parent);
                  Intrinsics.checkNotNullExpressionValue(obj, "getView(...)");
                  return obj;
              }
              View view = convertView;
              // A recycled convertView is rebound as is, so it must come from this layout and
              // contain option_label and option_icon.
              if(convertView == null)
              {
                  LayoutInflater layoutinflater = LayoutInflater.from(getContext());
                  view = layoutinflater.inflate(layoutResId, parent, false);
              }
              ((AppCompatTextView)view.findViewById(R.id.option_label)).setText(socialentry.label);
              ((AppCompatImageView)view.findViewById(R.id.option_icon)).setImageDrawable(socialentry.icon);
              return view;
            }
        }
