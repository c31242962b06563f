/*
 * Shows ten zakat calculator pages in a swipeable ViewPager with a matching tab strip, and opens
 * on the page named by the intent's "tipe" extra. onCreate first loads a banner ad unless
 * ConnectivityUtils reports an active pro subscription. It then runs bindViews, setupPages and
 * setListeners in that order, since the later two use the views the first one finds. A page-change
 * listener keeps the selected tab's full custom view in step with the visible page, whether the
 * page changes by swipe, by tab tap or by the initial jump.
 */
package com.drasato.hitungzakatlengkap;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.history.BaseActivity;
import app.history.ui.TabPagerAdapter;
import app.zakat.fragment.FitrahFragment;
import app.zakat.fragment.GoldZakatFragment;
import app.zakat.fragment.InvestasiFragment;
import app.zakat.fragment.LivestockZakatFragment;
import app.zakat.fragment.PerakFragment;
import app.zakat.fragment.ProfesiZakatFragment;
import app.zakat.fragment.RikazFragment;
import app.zakat.fragment.TabunganFragment;
import app.zakat.fragment.TradeZakatFragment;
import app.zakat.fragment.ZakatTaniFragment;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.drasato.hitungzakatlengkap.utils.VersionNavigator;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ZakatListActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView backButton;
    private Button upgradeButton;
    private TabPagerAdapter pagerAdapter;

    /**
     * Only five icons exist for ten tabs, so setupPages reuses them and tab i gets tabIcons[i %
     * 5]; for example, the trade tab at index 5 shares the first icon with fitrah.
     */
    private int[] tabIcons = {
            R.drawable.belajarzakat,
            R.drawable.tabungan,
            R.drawable.emas,
            R.drawable.perak,
            R.drawable.ternak};

    /**
     * Rebuilds every tab's custom view as the plain version from createSimpleTabView, then
     * replaces the one at position with the full createTabView version, so one tab looks selected.
     * Each custom view is cleared to null before the new one is set, so the tab drops its old view
     * first. position must be a valid tab index, because getTabAt returns null otherwise and the
     * next call on it would throw.
     */
    private void selectTab(int position) {
        // Deselect all tabs
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(null);
            tab.setCustomView(pagerAdapter.createSimpleTabView(i));
        }

        // Select the current tab
        TabLayout.Tab currentTab = tabLayout.getTabAt(position);
        currentTab.setCustomView(null);
        currentTab.setCustomView(pagerAdapter.createTabView(position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakat_list);

        // Initialization is started without waiting for its callback; the ad request below is
        // built and loaded right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // isProActive also starts a background purchase refresh, but the decision here uses the
        // pro flag and payment date already stored at this moment.
        if (!ConnectivityUtils.isProActive(getApplicationContext())) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        bindViews();
        setupPages();
        setListeners();
    }

    public void bindViews() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.sliding_tabs);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.tv_toolbar);
        backButton = findViewById(R.id.iv_back);
        upgradeButton = findViewById(R.id.btn_upgrade);
    }

    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this activity, returning to whatever screen started it.
                finish();
            }
        });

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VersionNavigator versionNavigator = new VersionNavigator(ZakatListActivity.this);
                versionNavigator.openVersionActivity();
            }
        });
    }

    public void setupPages() {
        String zakatFitrah = getString(R.string.zakat) + " " + getString(R.string.fitrah);
        String zakatTabungan = getString(R.string.tabungan_asli);
        String zakatEmas = getString(R.string.navigation_view_zakat_emas);
        String zakatPerak = getString(R.string.navigation_view_zakat_perak);
        String zakatTani = getString(R.string.navigation_view_zakat_tani);
        String zakatDagang = getString(R.string.navigation_view_zakat_dagang);
        String zakatProfesi = getString(R.string.navigation_view_zakat_profesi);
        String zakatTernak = getString(R.string.navigation_view_zakat_ternak);
        String zakatInvestasi = getString(R.string.navigation_view_zakat_investasi);
        String zakatRikaz = getString(R.string.rikaz_asli);

        // The adapter keeps tabs in the order of the addTab calls; the indexes 0 to 9 used by the
        // switch below depend on this order.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);

        pagerAdapter.addTab(new FitrahFragment(), zakatFitrah, tabIcons[0]);
        pagerAdapter.addTab(new TabunganFragment(), zakatTabungan, tabIcons[1]);
        pagerAdapter.addTab(new GoldZakatFragment(), zakatEmas, tabIcons[2]);
        pagerAdapter.addTab(new PerakFragment(), zakatPerak, tabIcons[3]);
        pagerAdapter.addTab(new LivestockZakatFragment(), zakatTernak, tabIcons[4]);

        pagerAdapter.addTab(new TradeZakatFragment(), zakatDagang, tabIcons[0]);
        pagerAdapter.addTab(new ZakatTaniFragment(), zakatTani, tabIcons[1]);
        pagerAdapter.addTab(new ProfesiZakatFragment(), zakatProfesi, tabIcons[2]);
        pagerAdapter.addTab(new InvestasiFragment(), zakatInvestasi, tabIcons[3]);
        pagerAdapter.addTab(new RikazFragment(), zakatRikaz, tabIcons[4]);

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the tabs exist only after this
        // line and selectTab must not run before it.
        tabLayout.setupWithViewPager(viewPager);
        // The styled tab follows the page shown, from the type opened below or a swipe or tap.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        // Styles the first tab directly, so a tab looks selected even if no page change event
        // fires, for example when "tipe" is "fitrah" and the pager is already on page 0.
        selectTab(0);

        // The launching intent must carry extras with a "tipe" string, because a switch on a null
        // String throws NullPointerException. A value matching no case leaves the pager on page 0.
        // A match such as "profesi" jumps to page 7, which fires onPageSelected and restyles tab
        // 7.
        switch (getIntent().getExtras().getString("tipe")) {
            case "fitrah":
                viewPager.setCurrentItem(0);
                break;
            case "tabungan":
                viewPager.setCurrentItem(1);
                break;
            case "emas":
                viewPager.setCurrentItem(2);
                break;
            case "perak":
                viewPager.setCurrentItem(3);
                break;
            case "ternak":
                viewPager.setCurrentItem(4);
                break;
            case "perdagangan":
                viewPager.setCurrentItem(5);
                break;
            case "pertanian":
                viewPager.setCurrentItem(6);
                break;
            case "profesi":
                viewPager.setCurrentItem(7);
                break;
            case "investasi":
                viewPager.setCurrentItem(8);
                break;
            case "rikaz":
                viewPager.setCurrentItem(9);
                break;

        }
    }
}
