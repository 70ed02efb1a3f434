// Stand-in for Google Mobile Ads: the banner view; it keeps the request it is asked to load and fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import a3.e_2;

public class AdView extends View {
    public e_2 request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Loads an ad for the request
    public void a(e_2 request) {
        this.request = request;
    }
}
