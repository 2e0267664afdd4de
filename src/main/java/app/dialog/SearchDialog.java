/*
 * Runs a cancel-travel form that lists cancel reasons in a RecyclerView, takes free text, and
 * passes both to the RecipientListener, which is the host MainActivity. onCreate inflates the
 * binding, shows the loading indicator, wires the buttons and builds the adapter. Results come
 * back through setItems or showEmpty, and hideSubmitLoading resets the submit button. onStop
 * clears the listener and binding, and the methods that wrap their work in try blocks then do
 * nothing.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import app.adapters.CancelReasonAdapter;
import app.databinding.CancelTravelDialogBinding;
import listeners.RecipientListener;
import listeners.SearchCallback;
import app.resources.StringResourceIds;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.CustomDynamicButton;

import java.util.ArrayList;

public class SearchDialog extends Dialog implements SearchCallback {

    public RecipientListener listener;
    public CancelTravelDialogBinding binding;
    public JsonArray jsonArray;
    public CancelReasonAdapter adapter;

    public SearchDialog(MainActivity activity) {
        super(activity);
        listener = activity;
    }

    /**
     * Serves as the retry action: it shows loading, which also hides the retry layout, then asks
     * the listener to load reasons again. After onStop the listener is null and no request is
     * made.
     */
    @Override
    public void onCancelled() {
        setLoading(true);
        if (listener != null) listener.loadCancelReasons();
    }


    public final void showLoading() {
        setLoading(true);
    }

    public final void onSearchClick(View view) {
        // Submitting needs typed text or a selected reason. Otherwise a selectItem toast appears
        // and nothing is sent.
        if (TextUtils.isEmpty(binding.input.getText().toString()) && adapter.selectedReasons.size() == 0) {
            AppUtils.showToast(AppUtils.getString(StringResourceIds.selectItem), getContext());
        } else {
            setButtonLoading(true);
            jsonArray = new JsonArray();
            String feedback = "";
            // selectedReasons is read as a pair: index 0 is the reason text used as feedback and
            // index 1 is its id. The id goes first in the array, and the typed text is always
            // appended, even when empty. Id "3" with no text gives ["3", ""], and text alone gives
            // just that text with empty feedback.
            if (adapter.selectedReasons.size() != 0) {
                feedback = adapter.selectedReasons.get(0);
                String feedbackId = adapter.selectedReasons.get(1);
                jsonArray.add(feedbackId);
            }
            String text = binding.input.getText().toString();
            jsonArray.add(text);
            listener.cancelTravel(feedback, jsonArray);
        }
    }

    public final void onCancelClick(View v) {
        onCancelled();
    }

    public final void bindClickListeners() {
        binding.acceptButton.setOnClickListener(this::onSearchClick);
        binding.retryLayout.container.setOnClickListener(this::onCancelClick);
    }

    public void showEmpty() {
        try {
            setLoading(false);
            binding.retryLayout.container.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Without an adapter the items are dropped, but the loading indicator and the retry layout are
     * still hidden.
     */
    public void setItems(ArrayList items) {
        try {
            if (adapter != null) adapter.addItems(items);
            setLoading(false);
            binding.retryLayout.container.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    public void hideSubmitLoading() {
        setButtonLoading(false);
    }

    public void setupRecycler() {
        adapter = new CancelReasonAdapter(getContext().getResources(), this);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.addItemDecoration(new SpacingDecoration());
        binding.list.setAdapter(adapter);
    }

    public void setButtonLoading(boolean loading) {
        try {
            CustomDynamicButton button = binding.acceptButton;
            if (button != null) button.setLoading(loading);
        } catch (Exception e) {
        }
    }

    public void setLoading(boolean loading) {
        try {
            // Showing loading also hides the retry layout. Hiding loading leaves the retry layout
            // as it is, so showEmpty and setItems set it themselves.
            if (loading) {
                binding.loadingIndicator.setVisibility(View.VISIBLE);
                if (binding.retryLayout.container != null) {
                    binding.retryLayout.container.setVisibility(View.GONE);
                }
                if (binding.loadingIndicator != null) {
                    binding.loadingIndicator.setVisibility(View.VISIBLE);
                }
            } else {
                binding.loadingIndicator.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CancelTravelDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The window fills the screen and its default background is removed.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(null);
        showLoading();
        bindClickListeners();
        setupRecycler();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener = null;
        binding = null;
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int dpToPx(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Top spacing converts 5 dp to pixels, while the sides use a raw 5 pixels and the
            // bottom none. At density 2 this gives 10 px above each item and 5 px on the left and
            // right.
            outRect.top = dpToPx(5);
            outRect.right = 5;
            outRect.bottom = 0;
            outRect.left = 5;
        }
    }

}
