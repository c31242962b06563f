/*
 * Builds the app's main menu screen: onCreate requests consent, initialises the Mobile Ads SDK,
 * starts an interstitial load and shows or hides the banner by pro status, then binds views, sets
 * labels and carousel, wires listeners and places HomeFragment in the iv_home container. bindViews
 * must run before setupCarousel and setClickListeners, since both dereference the fields it fills.
 * The six menu cards each open another activity, while both upgrade controls branch on
 * ConnectivityUtils.isProActive. The interstitialAd field is filled asynchronously by the load
 * callback and read only on the second back press, and onResume asks the hosted HomeFragment to
 * reload its reports.
 */
package com.drasato.hitungzakatlengkap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.history.BaseActivity;
import app.zakat.fragment.HomeFragment;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.ConsentManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

public class MainActivity extends BaseActivity {

    // UI Components
    private InterstitialAd interstitialAd; // Iklan interstitial yang akan ditampilkan
    /**
     * Its page count comes from backgroundIds.length and each page's image is set by
     * carouselListener, both in setupCarousel.
     */
    private CarouselView carousel; // Komponen carousel untuk menampilkan gambar latar belakang

    // Daftar ID drawable untuk carousel
    private int[] backgroundIds = { R.drawable.ui_bg04, R.drawable.ui_bg01, R.drawable.ui_bg02, R.drawable.ui_bg03 };

    // Tombol dan tampilan lainnya
    private Button upgradeButton, viewButton; // Tombol untuk pembelian dan melihat tautan
    private RelativeLayout linkLayout, upgradeLayout; // Layout untuk tautan dan upgrade
    private LinearLayout layoutFour; // Layout tambahan
    private RelativeLayout homeLayout; // Layout utama
    private LinearLayout menuLayout; // Layout menu
    private TextView footerText; // Teks footer

    // CardView untuk menu
    private CardView cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix;

    // Menghitung jumlah klik untuk keluar aplikasi
    private int pressCount = 0;

    /**
     * Inisialisasi semua views dari layout
     */
    public void bindViews() {
        // Each id must exist in activity_main, because setupCarousel and setClickListeners call
        // methods on these fields straight after this runs and a failed lookup leaves a field
        // null.
        layoutFour = findViewById(R.id.ll4); // Layout tambahan
        linkLayout = findViewById(R.id.rl_bukalink); // Layout untuk tautan
        viewButton = findViewById(R.id.btn_lihat); // Tombol untuk melihat tautan
        upgradeLayout = findViewById(R.id.rl_upgrade); // Layout untuk upgrade
        upgradeButton = findViewById(R.id.btn_upgrade); // Tombol untuk upgrade
        footerText = findViewById(R.id.tv_footer); // Teks footer
        menuLayout = findViewById(R.id.ll_menu); // Layout menu

        // CardView untuk masing-masing menu
        cardSix = findViewById(R.id.cv_6);
        cardFive = findViewById(R.id.cv_5);
        cardFour = findViewById(R.id.cv_4);
        cardThree = findViewById(R.id.cv_3);
        cardTwo = findViewById(R.id.cv_2);
        cardOne = findViewById(R.id.cv_1);

        // The same id is the container that onCreate fills with HomeFragment and that onResume
        // searches.
        homeLayout = findViewById(R.id.iv_home); // Layout utama
        carousel = findViewById(R.id.carouselView); // Komponen carousel
    }

    /**
     * Pengaturan listener untuk setiap tombol dan interaksi
     */
    public void setClickListeners() {
        // Listener untuk cardOne
        cardOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each card starts its screen with an explicit intent without finishing this
                // activity, so coming back runs onResume and its report reload.
                Intent goIntent = new Intent(MainActivity.this, Pilih_zakat.class);
                startActivity(goIntent);
            }
        });

        // Listener untuk cardTwo
        cardTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goIntent = new Intent(MainActivity.this, Belajar_zakat.class);
                startActivity(goIntent);
            }
        });

        // Listener untuk cardThree
        cardThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goIntent = new Intent(MainActivity.this, Tatacara_zakat.class);
                startActivity(goIntent);
            }
        });

        // Listener untuk cardFour
        cardFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goIntent = new Intent(MainActivity.this, Dalil_zakat.class);
                startActivity(goIntent);
            }
        });

        // Listener untuk cardFive
        cardFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goIntent = new Intent(MainActivity.this, LaporanActivity.class);
                startActivity(goIntent);
            }
        });

        // Listener untuk cardSix
        cardSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goIntent = new Intent(MainActivity.this, PengaturanActivity.class);
                startActivity(goIntent);
            }
        });

        // Listener untuk setiap gambar di carousel
        carousel.setImageClickListener(new ImageClickListener() {
            @Override
            public void onClick(int position) {
                // Tidak ada aksi saat gambar di carousel diklik
            }
        });

        // Listener untuk upgradeLayout
        upgradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pro status is read at click time, while the button and footer labels were chosen
                // once by setupCarousel in onCreate and are not refreshed here.
                if (!ConnectivityUtils.isProActive(MainActivity.this.getApplicationContext())) {
                    // Membuka halaman upgrade jika pengguna belum pro
                    Intent goIntent = new Intent(MainActivity.this, VersionActivity.class);
                    startActivity(goIntent);
                } else {
                    // Membuka tautan play store jika pengguna sudah pro
                    Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                    // ACTION_VIEW with an https Uri is resolved by the system to an app that can
                    // open the link.
                    Intent goIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goIntent);
                }
            }
        });

        // Listener untuk upgradeButton
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same branch as the upgradeLayout listener, so the button and its surrounding
                // layout behave the same way.
                if (!ConnectivityUtils.isProActive(MainActivity.this.getApplicationContext())) {
                    // Membuka halaman upgrade jika pengguna belum pro
                    Intent goIntent = new Intent(MainActivity.this, VersionActivity.class);
                    startActivity(goIntent);
                } else {
                    // Membuka tautan play store jika pengguna sudah pro
                    Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                    Intent goIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goIntent);
                }
            }
        });
    }

    /**
     * Fungsi untuk menyiapkan carousel dengan gambar latar belakang dan teks footer.
     */
    public void setupCarousel() {
        // Labels are chosen once at setup: pro users get the open text and the footer about other
        // apps, others get the pro text and the footer about getting more.
        if (ConnectivityUtils.isProActive(getApplicationContext())) {
            upgradeButton.setText(getString(R.string.open));
            footerText.setText(getString(R.string.lihat_aplikasi_lain));
        } else {
            upgradeButton.setText(getString(R.string.pro));
            footerText.setText(getString(R.string.dapatkan_lebih_lengkap));
        }

        // Four pages, one per entry of backgroundIds, so each position passed to carouselListener
        // is 0 to 3.
        carousel.setPageCount(backgroundIds.length);
        carousel.setImageListener(carouselListener);
    }

    /**
     * Listener untuk mengganti gambar latar belakang di carousel.
     */
    ImageListener carouselListener = new ImageListener() {
        @Override
        public void setImageForPosition(final int position, final ImageView imageView) {
            // Each page first shows backgroundIds[0] and switches to its own image 3000 ms later;
            // for position 2 that is ui_bg04 first, then ui_bg02 after three seconds, while page 0
            // shows ui_bg04 both times.
            imageView.setImageResource(backgroundIds[0]);

            // new Handler() binds to the calling thread's Looper, so the delayed swap runs on that
            // same thread, and the Runnable holds this imageView until it fires.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageResource(backgroundIds[position]);
                }
            }, 3000);
        }
    };

    @Override
    public void onBackPressed() {
        // Two-press exit: the first press shows the toast, sets pressCount to 1 and schedules a
        // reset to 0 after 3000 ms. Presses at 0 s and 2 s exit; presses at 0 s and 4 s each only
        // show the toast, because the reset ran at 3 s.
        if (pressCount == 0) {
            Toast.makeText(MainActivity.this, getString(R.string.once_again_to_exit), Toast.LENGTH_SHORT).show();
            pressCount++;
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pressCount = 0;
                }
            }, 3000);
        } else {
            // The ad is shown only to non-pro users whose load has completed; otherwise this only
            // logs, and the launcher intent below runs in either case.
            if (interstitialAd != null && !ConnectivityUtils.isProActive(getApplicationContext())) {
                interstitialAd.show(MainActivity.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
            // ACTION_MAIN with CATEGORY_HOME brings the launcher forward; FLAG_ACTIVITY_NEW_TASK
            // is set because the home activity runs in a different task.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);

            // Runs after the launcher has been started, then lets the base class finish this
            // activity.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Inisialisasi consent manager sebelum memuat iklan
        ConsentManager consentManager = new ConsentManager(this);
        consentManager.requestConsentUpdate();

        // Inisialisasi MobileAds SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // One AdRequest serves both the interstitial load and the banner load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = getString(R.string.interstitial_admob);

        // The load is asynchronous: interstitialAd stays null until onAdLoaded runs, and a failure
        // leaves it null, which is the state onBackPressed tests.
        InterstitialAd.load(this, adUnitId, adRequest,  new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.d("ERROR", loadAdError.toString());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interAd) {
                interstitialAd = interAd;
                Log.i("ERROR", "onAdLoaded");
            }
        });

        // Setup AdView for banner ads if not pro
        AdView banner = findViewById(R.id.adView);
        // Banner visibility is decided once here from pro status and is not updated later in this
        // class.
        if (!ConnectivityUtils.isProActive(getApplicationContext())) {
            banner.setVisibility(View.VISIBLE);
            banner.loadAd(adRequest);
        } else {
            banner.setVisibility(View.GONE);
        }

        // Bind views and setup the components
        bindViews();
        // setupCarousel and setClickListeners rely on the fields bindViews has just filled.
        setupCarousel();
        setClickListeners();
        // replace puts a new HomeFragment in iv_home on every onCreate; commit is asynchronous, so
        // the fragment is attached after this line returns, not during it.
        getSupportFragmentManager().beginTransaction().replace(R.id.iv_home, new HomeFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // findFragmentById may return null, or a fragment whose view is not yet created, if the
        // transaction from onCreate has not produced it; both checks skip the reload then,
        // otherwise reports reload on every resume, such as after returning from LaporanActivity.
        HomeFragment home = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.iv_home);
        if (home != null && home.getView() != null) home.loadReports();
    }
}
