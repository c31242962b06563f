/*
 * Home screen holding a banner carousel, a history list filled by HistoryLoadTask, and buttons and
 * cards that start other activities. onCreateView stores the fragment in the static instance
 * field, then runs bindViews, initContent and setClickListeners in that order, since the later two
 * use the bound views. loadReports is public and is not called within this class, so the list is
 * filled only when another caller invokes it after the view exists. The static instance field is
 * set in onCreateView and cleared in onDestroyView.
 */
package app.zakat.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.HistoryLoadTask;
import app.history.HistoryDatabase;

import com.drasato.hitungzakatlengkap.Belajar_zakat;
import com.drasato.hitungzakatlengkap.Dalil_zakat;
import com.drasato.hitungzakatlengkap.LaporanActivity;
import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.Tatacara_zakat;
import com.drasato.hitungzakatlengkap.ZakatListActivity;
import com.drasato.hitungzakatlengkap.utils.VersionNavigator;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

public class HomeFragment extends BaseZakatFragment {

    private Button zakatButton, upgradeButton;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout, progressLayout;
    /**
     * Reassigned on every onCreateView, so it refers to the fragment whose view was created most
     * recently, and cleared when that view is destroyed.
     */
    public static HomeFragment instance;
    private CardView howToCard, studyCard, evidenceCard;
    private RelativeLayout toolbarLayout, activityLayout;
    private CarouselView carousel;
    private HistoryDatabase reportDatabase;

    /**
     * The array order is the carousel's page order, and index 0 also serves as each page's
     * placeholder image.
     */
    int[] bannerImages = new int[]{
            R.drawable.ui_bg01,
            R.drawable.ui_bg02,
            R.drawable.ui_bg03
    };

    /**
     * Each page first shows the first banner and swaps in its own image three seconds later. The
     * Handler is bound to the calling thread's looper, so the swap runs on the same thread as
     * setImageForPosition.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(final int position, final ImageView imageView) {
            imageView.setImageResource(bannerImages[0]);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageResource(bannerImages[position]);
                }
            }, 3000);
        }
    };

    @SuppressLint("WrongConstant")
    public void loadReports() {
        reportDatabase = new HistoryDatabase(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip relayout of itself.
        recyclerView.setHasFixedSize(true);
        HistoryLoadTask asyncTask = new HistoryLoadTask(recyclerView, progressLayout, getActivity(), emptyLayout);
        asyncTask.execute();
    }

    /**
     * Must follow bindViews, as it configures the carousel and layouts found there.
     */
    public void initContent() {
        reportDatabase = new HistoryDatabase(getActivity());
        // The page count comes from bannerImages.length, so adding a drawable to the array adds a
        // page. Position stays within 0..length-1 for the index in setImageForPosition.
        carousel.setPageCount(bannerImages.length);
        carousel.setImageListener(imageListener);
        // Starting state before loadReports, called from MainActivity's onResume, hands both layouts
        // to the history task.
        progressLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_beranda, container, false);
        // Set before binding so the field points at this fragment as soon as its view is being
        // built.
        instance = this;
        bindViews(rootView);
        initContent();
        setClickListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared only if still pointing here, so destroying an older view does not erase a
        // reference set by a newer onCreateView.
        if (instance == this) instance = null;
    }

    /**
     * All ids come from fragment_beranda; setClickListeners and initContent dereference these
     * fields, so a missing id would fail there.
     */
    public void bindViews(View view){
        zakatButton = view.findViewById(R.id.btn_hitungzakat_berandafrag);
        recyclerView = view.findViewById(R.id.rv_berandafrag);
        emptyLayout = view.findViewById(R.id.ll_empty);
        howToCard = view.findViewById(R.id.cv_cara_berandafrag);
        studyCard = view.findViewById(R.id.cv_belajar_berandafrag);
        evidenceCard = view.findViewById(R.id.cv_dalil_berandafrag);
        carousel = view.findViewById(R.id.carouselView);
        toolbarLayout = view.findViewById(R.id.toolbar);
        upgradeButton = view.findViewById(R.id.btn_upgrade);
        progressLayout = view.findViewById(R.id.ll_progress);
        activityLayout = view.findViewById(R.id.rl_aktivitas);
    }

    /**
     * Each listener starts an activity from getActivity(); none passes data except the zakat
     * button.
     */
    public void setClickListeners() {
        activityLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LaporanActivity.class));
            }
        });

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // VersionNavigator is built with the current activity on every click.
                new VersionNavigator(getActivity()).openVersionActivity();
            }
        });

        zakatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle extras = new Bundle();
                // ZakatListActivity receives the extra "tipe" with the value "fitrah".
                extras.putString("tipe", "fitrah");
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        evidenceCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Dalil_zakat.class));
            }
        });
        studyCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Belajar_zakat.class));
            }
        });
        howToCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Tatacara_zakat.class));
            }
        });
    }
}
