/*
 * Checks under Robolectric that the running application is a GApplication, that its start-up has
 * already initialised the ImageLoader singleton, and that it leaves GConfig reporting non-debug.
 */
package com.evvevia.bneco.base;

import com.evvevia.bneco.config.GConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GApplicationTest {

    @Test
    public void theApplicationRunsGConfigInit() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        assertFalse(GConfig.isDebug());
    }
}
