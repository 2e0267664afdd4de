/*
 * Shows a web page in a WebView inside DrawerActivity. The URL is kept in the fragment arguments,
 * so onCreate restores it when the system recreates the fragment. Back presses go through an
 * OnBackPressedCallback: the WebView steps back through its history, and when there is none the
 * activity opens support_item. When the page asks for a file, the system picker opens through an
 * activity result launcher, and the chosen Uri is handed back to the pending ValueCallback.
 * Location access is granted only to an origin with the same scheme and host as the loaded URL.
 */
package app.travel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import ir.lorrilix.passenger.utils.BaseFragment;

import app.databinding.WebViewFragmentBinding;

import ir.lorrilix.passenger.activities.DrawerActivity;

public class WebViewFragment extends BaseFragment {

    public WebViewFragmentBinding binding;
    public String url;
    /**
     * Holds at most one file request from the page. It is answered with null before a newer
     * request replaces it, and cleared once a result is delivered.
     */
    public ValueCallback fileCallback;
    /**
     * Registered as a field initializer, because activity result launchers must be registered
     * before the fragment is created.
     */
    public final ActivityResultLauncher filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFileResult);
    public OnBackPressedCallback backCallback;

    /**
     * The system recreates the fragment through this constructor; onCreate reads the URL back.
     */
    public WebViewFragment() {
    }

    /**
     * The URL is also written into the arguments, so a recreated instance can read it back in
     * onCreate.
     */
    public WebViewFragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    /**
     * Steps back through the WebView history first; only when no history is left does the activity
     * open support_item.
     */
    @Override
    public void onNavigateBack() {
        Log.e("BackDispatcher", "Back pressed!");
        if (binding.webView.canGoBack()) {
            Log.e("BackDispatcher", "WebView navigating back");
            binding.webView.goBack();
        } else {
            Log.e("BackDispatcher", "Navigating to support_item");
            ((DrawerActivity) getHostActivity()).openItem("support_item");
        }
    }

    /**
     * Requires url to be set and the binding to exist, so it runs from onActivityCreated, after
     * onCreate and onCreateView.
     */
    public final void setupWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // html5 video
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);


        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Allows only the page's own origin, with retain set to false, so the choice is
                // not remembered across requests.
                Uri page = Uri.parse(url), asking = Uri.parse(origin);
                callback.invoke(origin, page.getScheme().equals(asking.getScheme()) && page.getHost().equals(asking.getHost()), false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows while progress is below 100 and hides once it reaches 100.
                if (newProgress < 100)
                    binding.progress.setVisibility(View.VISIBLE);

                if (newProgress == 100)
                    binding.progress.setVisibility(View.GONE);

            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier request still waiting is answered with null, so the page is not left
                // waiting on it.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = filePathCallback;
                WebViewFragment.this.openFileChooser();
                // Returning true takes over the request, so fileCallback must later receive a
                // value, which onFileResult delivers.
                return true;
            }
        });

        // A plain WebViewClient makes links open inside this WebView rather than in another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(url);
        binding.webView.setVisibility(View.VISIBLE);

    }

    /**
     * Only RESULT_OK with a non-null data string yields a one-element Uri array. Cancellation or
     * missing data passes null, which the page treats as no file chosen.
     */
    public final void onFileResult(ActivityResult result) {
        if (fileCallback == null) {
            return;
        }
        Uri[] results = null;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null && data.getDataString() != null) {
                results = new Uri[] { data.getData() };
            }
        }
        fileCallback.onReceiveValue(results);
        fileCallback = null;
    }

    public final void openFileChooser() {
        // Asks for one openable item of any MIME type.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        filePickerLauncher.launch(i);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tints the indeterminate progress drawable black using SRC_IN.
        binding.progress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getHostActivity(), android.R.color.black), PorterDuff.Mode.SRC_IN);

        setupWebView();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so the no-argument constructor works
        // only when arguments are supplied along with it.
        url = requireArguments().getString("url");

        if (backCallback != null) {
            backCallback.setEnabled(false);
        }

        // Enabled from the start and registered with this fragment as lifecycle owner, so the
        // dispatcher removes it when the fragment is destroyed.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onNavigateBack();
            }
        };

        requireActivity().getOnBackPressedDispatcher()
                .addCallback(this, backCallback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebViewFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
