package com.dorvimex.android;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dorvimex.android.databinding.ActivitySplashBinding;
import com.dorvimex.android.model.Config;
import com.dorvimex.android.ui.BaseActivity;

/**
 * The launcher: shows one of the stored splash images while the config is asked for, then opens
 * the main screen.
 */
public class SplashActivity extends BaseActivity {
    private static final long SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Config.SplashImage image = Config.getRandomImage(this);
        if (image != null && getFileStreamPath(image.getName()).exists()) {
            binding.splashBg.setImageBitmap(BitmapFactory.decodeFile(getFileStreamPath(image.getName()).getAbsolutePath()));
        }

        ((DorvimexApp) getApplication()).requestConfig();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }
}
