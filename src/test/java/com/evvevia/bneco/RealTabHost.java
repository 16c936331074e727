package com.evvevia.bneco;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own code, as on a device: Robolectric's ShadowTabHost
 * puts the tab indicators on the host itself instead of its TabWidget, so the tab bar neither
 * shows nor takes clicks.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * The empty body is the point: a shadow with no methods lets TabSpec's own code run, like
     * TabHost above.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
