package controller;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the panels shown over the map: a fragment that is told its activity when attached and
 * its view when that view is torn down.
 */
public abstract class MapControllerImpl extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onActivityAttached(requireActivity());
    }

    public void onActivityAttached(Activity activity) {
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        super.onDestroyView();
        onDestroyView(view);
    }

    public void onDestroyView(View view) {
    }
}
