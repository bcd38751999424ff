/*
 * Backs the text dialog's font spinner with the activity's fontFiles array and draws each row as a
 * sample label in that row's font. getView and getDropDownView both route to getSpinnerView, so
 * the closed spinner and its open list look alike.
 */
package com.sytetro.tattoo.photoeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class FontSpinnerAdapter extends ArrayAdapter<String> {
    final TattooActivity activity;

    public FontSpinnerAdapter(final TattooActivity activity, Context context, int textViewResourceId, String [] objects) {
        super(context, textViewResourceId,objects);
        this.activity = activity;
    }
    /**
     * Every row shows the same label text; only the typeface, loaded from
     * activity.fontFiles[position], differs. That array must line up with the objects passed to
     * the constructor, and showTextDialog ensures this by passing the same array.
     */
    public View getSpinnerView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = activity.getLayoutInflater();
        View row = inflater.inflate(R.layout.spinner_row, parent, false);
        TextView label = (TextView) row.findViewById(R.id.tvSpinner);
        label.setText("Square Emoji");
        label.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[position]));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);
    }

}
