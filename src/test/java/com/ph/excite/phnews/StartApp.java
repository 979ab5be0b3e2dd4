/*
 * Launches the app under Robolectric the way a launcher would and reports what it shows. It starts
 * the StandInServer as the JVM proxy, resolves the manifest's LAUNCHER activity and sets it up,
 * then runs the main looper for three seconds so background replies arrive. It then walks the view
 * tree to print toolbar titles, tab labels and visible list rows, and renders the window into
 * target/screen.png. The server is stopped in finally even when a step throws, and runLooper and
 * all are reused by other tests.
 */
package com.ph.excite.phnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start command (README): starts the server stand-in, then the manifest's LAUNCHER activity as
 * Android's launcher does, lets its looper run, prints what is on screen and writes target/screen.png.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0, new File("target/standin"));
        server.useAsProxy();
        try {
            // Limiting the query to this package keeps other apps' launcher activities out. The
            // first match is used, so a manifest without one makes found.get(0) throw.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            // An explicit component makes the built activity receive the same MAIN/LAUNCHER intent
            // a launcher would send; setup drives it through create, start and resume.
            Activity activity = Robolectric.buildActivity(type, launch.setClassName(
                    RuntimeEnvironment.getApplication(), type.getName())).setup().get();
            runLooper(3000);
            View root = activity.getWindow().getDecorView();
            for (View v : all(root)) {
                if (v instanceof Toolbar) System.out.println("Toolbar: " + ((Toolbar) v).getTitle());
                if (v instanceof TabLayout) {
                    TabLayout tabs = (TabLayout) v;
                    for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("Tab: " + tabs.getTabAt(i).getText());
                }
                // Only lists on screen are printed; each row joins its visible TextViews, for
                // example "Row: | Title | Date".
                if (v instanceof RecyclerView && v.isShown()) {
                    RecyclerView list = (RecyclerView) v;
                    for (int i = 0; i < list.getChildCount(); i++) {
                        StringBuilder row = new StringBuilder("Row:");
                        for (View t : all(list.getChildAt(i))) {
                            if (t instanceof TextView && t.isShown()) row.append(" | ").append(((TextView) t).getText());
                        }
                        System.out.println(row);
                    }
                }
            }
            // The bitmap takes the decor view's laid-out size; with the class in NATIVE graphics
            // mode, draw renders real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/screen.png");
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper run while the app's background calls answer. */
    public static void runLooper(long millis) throws InterruptedException {
        // Polls instead of idling once: each round runs the tasks already posted to the main
        // looper, then sleeps 20 ms so other threads can post their results. A value of 3000 gives
        // about 150 rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Returns the view and all its descendants in depth-first pre-order, each parent before its
     * children, for example [root, child, grandchild, second child].
     */
    public static List<View> all(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }
}
