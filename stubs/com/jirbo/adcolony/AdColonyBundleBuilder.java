// Stand-in for the AdColony adapter of Google Mobile Ads (an ad service, not rebuilt here): builds the
// network extras that carry the pre- and post-popup settings.
package com.jirbo.adcolony;

import android.os.Bundle;

public class AdColonyBundleBuilder {
    private static final Bundle extras = new Bundle();

    public static void setShowPrePopup(boolean show) {
        extras.putBoolean("show_pre_popup", show);
    }

    public static void setShowPostPopup(boolean show) {
        extras.putBoolean("show_post_popup", show);
    }

    public static Bundle build() {
        return new Bundle(extras);
    }
}
