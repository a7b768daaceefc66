package com.dorvimex.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.dorvimex.android.adapter.ArticlesAdsAdapter;
import com.dorvimex.android.drawer.DrawerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Opens the app as a user would, with Robolectric as the device: the application, its launcher
 * activity, then the activity the launcher starts. Prints what the main screen shows and writes
 * target/main-screen.png. README: mvn -B test -Dtest=Launcher -Dstub.data=stubs/data
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        ListView feed = main.findViewById(R.id.article_list);
        ArticlesAdsAdapter articles = (ArticlesAdsAdapter) feed.getAdapter();
        TestApp.waitFor(() -> !articles.isLoading() && (articles.getCount() > 0 || articles.isError()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        System.out.println("== " + main.getTitle());
        ListView drawer = TestApp.drawer(main);
        DrawerAdapter menu = (DrawerAdapter) drawer.getAdapter();
        for (int i = 0; i < menu.getCount(); i++) {
            System.out.println("drawer: " + (menu.getItem(i).getName() == null ? "----" : menu.getItem(i).getName()));
        }
        for (int i = 0; i < Math.min(10, articles.getCount()); i++) {
            if (articles.getItem(i) != null) System.out.println("feed: " + articles.getItem(i).getString(2));
        }

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/main-screen.png");
    }
}
