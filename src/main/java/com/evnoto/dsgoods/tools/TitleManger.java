package com.evnoto.dsgoods.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Fills the title bar (layout_title: back, tv_title) that each activity layout includes.
 */
public class TitleManger {
    private static TitleManger insetance;
    private Activity activity;

    public static synchronized TitleManger getInsetance() {
        if (insetance == null) {
            insetance = new TitleManger();
        }
        return insetance;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        TextView tvTitle = (TextView) activity.findViewById(findId(activity, "tv_title"));
        tvTitle.setText(title);
    }

    /**
     * The back control finishes the activity that was set when this is called.
     */
    public void setBack() {
        final Activity current = activity;
        current.findViewById(findId(current, "back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.finish();
            }
        });
    }

    /**
     * The id of the view resource with this name in the app's package.
     */
    public int findId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
