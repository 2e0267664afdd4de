package base;

import androidx.fragment.app.FragmentActivity;

import ir.lorrilix.passenger.utils.BaseFragment;

/**
 * A screen of host activity A driven by presenter P, which its component injects.
 */
public abstract class BaseFragment2<A extends FragmentActivity, P> extends BaseFragment {

    public P basePresenter;

    public P getPresenter() {
        return basePresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public A getHostActivity() {
        return (A) getActivity();
    }
}
