/*
 * Loads template ChatMessage items and a support phone number through
 * SupportPresenter.loadSupportList and shows the items in a ListView. Tapping an item stores its
 * id, shows its text and swaps the list for the send form. sendFeedback posts the typed
 * description with that id, and on success it clears the text and returns to the list. Back closes
 * the form first, then the activity. The callbacks check binding for null because they can arrive
 * after onDestroyView.
 */
package app.travel.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import api.EventListener;
import app.api.request.SupportPresenter;
import app.databinding.SupportLayoutBinding;
import app.di2.ChatComponent;
import app.injection.SessionModule;
import app.resources.StringResourceIds;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.ChatMessage;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.BaseFragment;
import preferences.AppPreferences;
import view.SupportView;

/**
 * The drawer's support screen: pick a template message, add an explanation and send it, or call
 * support.
 */
public class SupportFragment extends BaseFragment implements SupportView {
    public SupportLayoutBinding binding;
    /**
     * Set in onAttach; getDrawerActivity falls back to getActivity() while it is null.
     */
    public DrawerActivity drawerActivity;
    public SupportPresenter presenter;
    public AppPreferences preferences;
    /**
     * Set by a list tap. The send button is visible only after such a tap, so a send normally
     * carries the chosen item's id.
     */
    public String messageId;
    /**
     * Filled from the list result; while it is null or empty, the call button does nothing.
     */
    public String supportPhone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a DrawerActivity, or this cast throws ClassCastException.
        drawerActivity = (DrawerActivity) context;
        // Fills presenter and preferences before the view is created.
        ChatComponent.builder()
                .module(new SessionModule(this))
                .appComponent(App.getApp(drawerActivity).appComponent)
                .build().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SupportLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.actionBar.abMainTitle.setText(AppUtils.getString(StringResourceIds.support));
        binding.actionBar.abMainBackBtn.setOnClickListener(v -> onBackAction());
        binding.retryLayout.getRoot().setOnClickListener(v -> loadList());
        binding.spListView.setOnItemClickListener((parent, v, position, id) -> {
            // The adapter is built from ChatMessage items, so this cast holds for any row.
            ChatMessage message = (ChatMessage) parent.getItemAtPosition(position);
            messageId = message.id;
            binding.spTxtTitle.setText(message.text);
            showSendLayout(true);
        });
        binding.supportSendBtn.setOnClickListener(v -> sendFeedback());
        binding.supportTellBtn.setOnClickListener(v -> {
            // TextUtils.isEmpty covers both null and an empty string, so nothing is dialed before
            // the list loads.
            if (!TextUtils.isEmpty(supportPhone))
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + supportPhone)));
        });
        // The screen opens on the list, with the send form hidden.
        showSendLayout(false);
        loadList();
    }

    public void loadList() {
        // When offline, only the retry layout is shown and no request is made; tapping retry runs
        // this check again.
        if (!App.getInstance().getHelper().isNetworkAvailable()) {
            binding.retryLayout.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        binding.retryLayout.getRoot().setVisibility(View.GONE);
        presenter.loadSupportList(new EventListener() {
            @Override
            public void logEvent(Object... args) {
                // The result may arrive after the view is gone; it is then dropped.
                if (binding == null)
                    return;
                // The result is expected to carry the item list in args[0] and the phone in
                // args[1]; other types throw ClassCastException.
                supportPhone = (String) args[1];
                // simple_list_item_1 shows each item through its toString.
                binding.spListView.setAdapter(new ArrayAdapter<ChatMessage>(getDrawerActivity(),
                        android.R.layout.simple_list_item_1, (ArrayList<ChatMessage>) args[0]));
            }

            @Override
            public void logError(String message) {
                // Hides supportListLoading. setLoading itself returns early if the view is gone.
                setLoading(false);
                showMessage(message);
            }
        });
    }

    public void sendFeedback() {
        // An empty description is sent as it is.
        String text = binding.spEdtDescription.getText().toString();
        binding.progressBar.setVisibility(View.VISIBLE);
        presenter.sendFeedback(text, messageId, new EventListener() {
            @Override
            public void logEvent(Object... args) {
                // The success message is shown before the binding check, so it appears even after
                // the view is gone.
                showMessage(AppUtils.getString(StringResourceIds.sendingSuccessfully));
                if (binding == null)
                    return;
                binding.progressBar.setVisibility(View.GONE);
                binding.spEdtDescription.setText("");
                showSendLayout(false);
            }

            @Override
            public void logError(String message) {
                showMessage(message);
                if (binding != null)
                    binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The send form replaces the message list while a message is chosen.
     */
    public void showSendLayout(boolean show) {
        binding.spSendTextLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.supportSendBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.spListView.setVisibility(show ? View.GONE : View.VISIBLE);
        // Every switch hides the progress bar, including a switch made while a send is in
        // progress.
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        // Guards calls that arrive after onDestroyView.
        if (binding == null)
            return;
        if (loading)
            binding.supportListLoading.smoothToShow();
        else
            binding.supportListLoading.smoothToHide();
    }

    /**
     * Back leaves the send form first, then the screen.
     */
    @Override
    public void onBackAction() {
        // When the send form is open, back only returns to the list.
        if (binding != null && binding.spSendTextLayout.getVisibility() == View.VISIBLE)
            showSendLayout(false);
        else
            getDrawerActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views. The callbacks above check for null because of this.
        binding = null;
    }

    public DrawerActivity getDrawerActivity() {
        return (drawerActivity == null) ? (DrawerActivity) getActivity() : drawerActivity;
    }
}
