package ir.lorrilix.passenger.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import connectivity.NavigableFragment;

/**
 * A screen shown in a host activity's fragment container. Back reaches it through onBackAction
 * and ends in onScreenClosed.
 */
public abstract class BaseFragment extends Fragment implements NavigableFragment {

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onBackAction() {
        onScreenClosed();
    }

    @Override
    public void onFragmentVisible() {
    }

    public void onScreenClosed() {
    }

    public void onNavigateBack() {
    }

    /**
     * Told when the screen, resumed, becomes the shown page of a pager or stops being it.
     */
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed())
            onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint())
            onVisibilityChanged(true);
    }

    public void showMessage(String message) {
        if (getActivity() != null)
            ToastUtils.show(getActivity(), message, true);
    }
}
