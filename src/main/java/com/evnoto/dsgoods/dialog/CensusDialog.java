/*
 * Shows five totals in a read-only dialog and closes on its confirm button. The caller passes
 * every value as a ready-made string, and the dialog only copies them into their text views when
 * it is created.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.R;

/**
 * 统计: shows the totals of the picked goods (transport types, pieces, quantity, weight, volume).
 */
public class CensusDialog extends Dialog {

    /**
     * Each value is shown as given; nothing here parses, rounds or checks it.
     */
    private String types;
    private String pieces;
    private String num;
    private String weight;
    private String volume;

    public CensusDialog(Context context, int themeResId, String types, String pieces, String num,
                        String weight, String volume) {
        super(context, themeResId);
        this.types = types;
        this.pieces = pieces;
        this.num = num;
        this.weight = weight;
        this.volume = volume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Weight and volume get their unit appended after the text, so the caller passes bare
        // numbers: "12.5" shows as "12.5KG" and "3" as "3m³". The other three values are shown
        // unchanged.
        setContentView(R.layout.dialog_census);
        ((TextView) findViewById(R.id.tv_census_type)).setText(types);
        ((TextView) findViewById(R.id.tv_census_piece)).setText(pieces);
        ((TextView) findViewById(R.id.tv_census_num)).setText(num);
        ((TextView) findViewById(R.id.tv_census_weight)).setText(weight + "KG");
        ((TextView) findViewById(R.id.tv_census_volume)).setText(volume + "m³");
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
