package com.milavel.coronawarriors;

import static org.junit.Assert.assertNotNull;

import com.milavel.coronawarriors.Helper.SplashMyIntro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsTheFirstSlide() throws Exception {
        SplashMyIntro splash = start(SplashMyIntro.class);
        waitFor(() -> withText(splash.getWindow().getDecorView(), "शुरुवात करें") != null);
        assertNotNull(withText(splash.getWindow().getDecorView(), "SKIP"));
    }
}
