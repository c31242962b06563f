/*
 * Shows a full-screen splash with two entry animations, then moves on to MainActivity after five
 * seconds. Users without an active pro subscription first go through the application's ad flow,
 * and MainActivity starts only when that flow reports completion. Pro users go straight to
 * MainActivity. The splash finishes itself after starting MainActivity, and onDestroy cancels the
 * timer if it is still pending.
 */
package com.drasato.hitungzakatlengkap;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.IntroAdmob;

import androidx.appcompat.app.AppCompatActivity;

public class Splashscreen extends AppCompatActivity {
    private Animation upToDownAnimation;
    private Animation downToUpAnimation;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView, because requesting a window feature
        // after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);// Panggil layar xml Splashscreen berupa activity_splashscreen.xml

        //Mendefinisikan Animasi Logo
        ProgressBar progressBar=findViewById(R.id.progressBar);
        LinearLayout nameLayout=findViewById(R.id.ll_name);
        ImageView logo=findViewById(R.id.iv_logo);
        upToDownAnimation= AnimationUtils.loadAnimation(this,R.anim.uptodown);
        downToUpAnimation= AnimationUtils.loadAnimation(this,R.anim.downtoup);
        // setAnimation only attaches each animation, and it starts when the view is next drawn:
        // the logo runs uptodown and the name block runs downtoup.
        logo.setAnimation(upToDownAnimation);
        nameLayout.setAnimation(downToUpAnimation);


        // The timer runs 5000 ms in total with 1000 ms ticks. The ticks do nothing; only onFinish
        // acts. Leaving the splash (Back, or a rotation that recreates it) cancels it in onDestroy.
        timer = new CountDownTimer(5000,1000){
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                if (ConnectivityUtils.isProActive(getApplicationContext())==false) {
                    // The cast requires the app's Application class to be IntroAdmob. Navigation
                    // happens only inside onAdComplete, so if that callback never fires, the
                    // splash stays on screen.
                    IntroAdmob app = (IntroAdmob) getApplication();
                    app.showAdIfAvailable(Splashscreen.this, new IntroAdmob.IntroAdListener() {
                        @Override
                        public void onAdComplete() {
                            Intent i = new Intent(getApplicationContext(), MainActivity.class);//menentukan aplikasi akan dibawa ke activiy apa
                            startActivity(i); //Mulai aktivitas yang baru
                            // finish() removes the splash from the back stack, so Back in
                            // MainActivity does not return here.
                            finish();
                        }
                    });
                }else{
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);;
                    startActivity(i); //Mulai aktivitas yang baru
                    finish();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
