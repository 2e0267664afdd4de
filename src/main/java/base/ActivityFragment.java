package base;

import androidx.fragment.app.Fragment;

/**
 * A fragment that knows the type of the activity hosting it.
 */
public abstract class ActivityFragment<A> extends Fragment {

    @SuppressWarnings("unchecked")
    public A getHostActivity() {
        return (A) getActivity();
    }

    /**
     * True once the fragment is being removed or its activity is finishing.
     */
    public boolean isClosing() {
        return isRemoving() || getActivity() == null || getActivity().isFinishing();
    }
}
