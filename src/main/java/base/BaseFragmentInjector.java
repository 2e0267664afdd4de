package base;

/**
 * Hands a screen the presenter its component built.
 */
public final class BaseFragmentInjector {

    public static <P> void injectPresenter(BaseFragment2<?, P> fragment, P presenter) {
        fragment.basePresenter = presenter;
    }
}
