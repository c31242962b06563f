/*
 * Shows the zakat menu. Ten cards each open ZakatListActivity with a string extra under the key
 * tipe that names the card's kind, an upgrade button hands off to VersionNavigator, and a text
 * opens a terms dialog. onCreateView inflates the layout, then binds the views, runs setupExtras
 * and attaches the listeners, in that order, because the listeners go onto the bound fields. Apart
 * from these view references the fragment keeps no state of its own, and each tap builds what it
 * needs from scratch.
 */
package app.zakat.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.drasato.hitungzakatlengkap.R;
import com.drasato.hitungzakatlengkap.ZakatListActivity;
import com.drasato.hitungzakatlengkap.utils.VersionNavigator;

public class ZakatMenuFragment extends BaseZakatFragment {
    private CardView rikazCard;
    private CardView investasiCard;
    private CardView profesiCard;
    private CardView pertanianCard;
    private CardView perdaganganCard;
    private CardView ternakCard;
    private CardView perakCard;
    private CardView emasCard;
    private CardView tabunganCard;
    private CardView fitrahCard;
    private TextView syaratText;
    private Button upgradeButton;

    public ZakatMenuFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_zakat, container, false);

        // The listeners are set on fields filled by bindViews, so bindViews has to come first.
        // Otherwise setListeners would call methods on null fields.
        bindViews(rootView);
        setupExtras();
        setListeners();
        return rootView;
    }

    /**
     * Fills the ten card fields, the terms text and the upgrade button from the inflated layout,
     * looking each one up by its id.
     */
    public void bindViews(View rootView) {

        rikazCard = rootView.findViewById(R.id.cv_rikaz_zakatfrag);
        investasiCard = rootView.findViewById(R.id.cv_investasi_zakatfrag);
        profesiCard = rootView.findViewById(R.id.cv_profesi_zakatfrag);
        pertanianCard = rootView.findViewById(R.id.cv_pertanian_zakatfrag);
        perdaganganCard = rootView.findViewById(R.id.cv_perdagangan_zakatfrag);
        ternakCard = rootView.findViewById(R.id.cv_ternak_zakatfrag);
        perakCard = rootView.findViewById(R.id.cv_perak_zakatfrag);
        emasCard = rootView.findViewById(R.id.cv_emas_zakatfrag);
        tabunganCard = rootView.findViewById(R.id.cv_tabungan_zakatfrag);
        fitrahCard = rootView.findViewById(R.id.cv_fitrah_zakatfrag);
        syaratText = rootView.findViewById(R.id.tv_syarat_zakatfrag);
        upgradeButton=rootView.findViewById(R.id.btn_upgrade);

    }

    public void setupExtras() {

    }

    /**
     * Each card tap builds a new Intent and Bundle. Every card uses the same key tipe and only the
     * value differs, so the list screen can tell the cards apart only by reading that key.
     * Changing a value here changes which kind the list screen receives.
     */
    public void setListeners() {
        // Passes the value fitrah. The nine card listeners that follow repeat this same pattern,
        // each with its own value.
        fitrahCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle data = new Bundle();
                data.putString("tipe", "fitrah");
                intent.putExtras(data);
                startActivity(intent);
            }
        });

        // Creates a new VersionNavigator for the host activity on each tap and asks it to open the
        // version screen.
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VersionNavigator(getActivity()).openVersionActivity();
            }
        });

        tabunganCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle data = new Bundle();
                data.putString("tipe", "tabungan");
                intent.putExtras(data);
                startActivity(intent);
            }
        });

        emasCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle data = new Bundle();
                data.putString("tipe", "emas");
                intent.putExtras(data);
                startActivity(intent);
            }
        });

        perakCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle data = new Bundle();
                data.putString("tipe", "perak");
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        ternakCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle data = new Bundle();
                data.putString("tipe", "ternak");
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        perdaganganCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle data = new Bundle();
                data.putString("tipe", "perdagangan");
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        pertanianCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle data = new Bundle();
                data.putString("tipe", "pertanian");
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        profesiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle data = new Bundle();
                data.putString("tipe", "profesi");
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        investasiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle data = new Bundle();
                data.putString("tipe", "investasi");
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        rikazCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZakatListActivity.class);
                Bundle data = new Bundle();
                data.putString("tipe", "rikaz");
                intent.putExtras(data);
                startActivity(intent);
            }
        });

        syaratText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new dialog from the belajar layout on each tap. dialog is final so that
                // the OK listener below can dismiss this same instance.
                final Dialog dialog= new Dialog(getActivity());
                dialog.setContentView(R.layout.belajar);
                TextView headerText;
                TextView bodyText;
                Button okButton;
                headerText=dialog.findViewById(R.id.tv_desc);
                bodyText=dialog.findViewById(R.id.tv_isi);
                okButton=dialog.findViewById(R.id.btn_ok);
                // The header gets R.string.terms and the body gets R.string.syarat_zakat_panjang.
                // Both strings are read when the tap happens.
                headerText.setText(getString(R.string.terms));
                bodyText.setText(getString(R.string.syarat_zakat_panjang));
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses only the dialog built by this tap, and the next tap on the
                        // text builds a fresh one.
                        dialog.dismiss();
                    }
                });
                // The dialog is shown only after its content and the OK listener are in place, so
                // it always opens complete.
                dialog.show();
            }
        });
    }

}
