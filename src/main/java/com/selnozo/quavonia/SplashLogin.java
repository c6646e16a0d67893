/*
 * Reads this package's info at launch and, on Android 9 or later, its long version code, then
 * starts DashBoard and finishes itself.
 */
package com.selnozo.quavonia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.sound.QuavoniaHelper;

public class SplashLogin extends BaseAd {
    public QuavoniaHelper settings;

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long versionCode;
        settings = QuavoniaHelper.getInstance();
        PackageInfo pInfo = null;
        try {
            // A NameNotFoundException is printed and leaves pInfo null, which skips the version
            // read.
            pInfo = SplashLogin.this.getPackageManager().getPackageInfo(SplashLogin.this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(pInfo != null)
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                versionCode = pInfo.getLongVersionCode();
            }
        }
        Intent splashLoginIntent = new Intent(this, DashBoard.class);
        startActivity(splashLoginIntent);
        // Finishing removes this screen from the back stack, so pressing back in DashBoard does
        // not return here.
        finish();
    }
}
