/*
 * Runs the launch path once, end to end. The lifecycle process provider is set up by hand, and
 * Splashscreen gets six seconds of looper time to start MainActivity. Then the six home cards are
 * checked and a PNG of the home screen is written. Last, a background and foreground cycle checks
 * the app-open ad log. Native graphics and a fixed 360x640 dp xhdpi screen give the decor view a
 * real size, so it can be drawn to a bitmap.
 */
package com.drasato.hitungzakatlengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: Splashscreen, its timer and intro-ad step, then MainActivity (README's start command);
 * back in the foreground, the app-open ad step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /**
     * The steps share state: MainActivity is built from Splashscreen's intent, and the ad check
     * needs that MainActivity to have been in the foreground once.
     */
    @Test
    public void start() throws Exception {
        // A device creates the manifest's providers before the app starts; Robolectric does not.
        ProviderInfo provider = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.drasato.hitungzakatlengkap.lifecycle-process", 0);
        // The provider class is loaded by the name in the resolved ProviderInfo and cast to
        // ContentProvider before Robolectric creates it under its authority.
        Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        ActivityController<Splashscreen> splashController = Robolectric.buildActivity(Splashscreen.class).setup();
        Splashscreen splash = splashController.get();
        // Moves the looper clock 6 s forward so Splashscreen's delayed steps run before its
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("Splashscreen started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // Splashscreen is torn down only after MainActivity exists, so its destroy runs while the
        // home screen is live.
        splashController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The visible texts are only printed to the test output; the assertions check just the six
        // cards.
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("MainActivity shows: " + texts);
        for (int id : new int[] {R.id.cv_1, R.id.cv_2, R.id.cv_3, R.id.cv_4, R.id.cv_5, R.id.cv_6}) {
            assertTrue(main.findViewById(id).isShown());
        }

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi, 360x640 dp is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory, and mkdirs creates
        // target/screenshots if it is absent.
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returns false when the PNG cannot be written; PNG is lossless, so the
            // quality value 100 has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());

        // Pause and stop, then a one-second idle, put the app in the background; clearing the log
        // keeps only the entries written on the return to the foreground.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowLog.clear();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> adLog = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenAdManager")) adLog.add(item.msg);
        // The first entry reports that no ad is loaded and the second that a load failed; the
        // second message is passed as the failure text so a different wording shows up.
        assertEquals("The app open ad is not ready yet.", adLog.get(0));
        assertTrue(adLog.get(1), adLog.get(1).contains("cannot be loaded"));
    }

    /**
     * Depth-first walk in child order that records non-empty texts; it stops at hidden views,
     * since isShown is false for everything under a hidden parent.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
