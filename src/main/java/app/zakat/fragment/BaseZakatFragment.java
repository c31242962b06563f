/*
 * Abstract fragment base that the zakat screens extend; its onCreate only defers to Fragment.
 */
package app.zakat.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseZakatFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
