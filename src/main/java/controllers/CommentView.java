/*
 * Conductor screen that shows the finished ride's driver and car, then sends the star rating and
 * typed comment through CommentPresenter. The taxi can come from the constructor or later through
 * update, and showDriver draws it only when a taxi is set. Sending disables the button until the
 * presenter answers. On success the controller is popped and MainActivity is told; on an error the
 * button is enabled again and the message is shown as a toast.
 */
package controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;
import com.google.gson.JsonArray;

import api.EventListener;
import app.api.request.CommentPresenter;
import app.databinding.CommentLayoutBinding;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.TaxiResponse;

/**
 * Rates the driver once a travel is finished: the driver's name and car, a rating and a comment,
 * sent through CommentPresenter. MainActivity pushes it on its router under "comment-view".
 */
public class CommentView extends Controller implements view.CommentView {

    public CommentLayoutBinding binding;
    public TaxiResponse taxi;
    public CommentPresenter presenter;

    /** Conductor recreates controllers through this one. */
    public CommentView() {
    }

    public CommentView(TaxiResponse taxi) {
        this.taxi = taxi;
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, Bundle savedViewState) {
        binding = CommentLayoutBinding.inflate(inflater, container, false);
        // A new presenter is made each time the view is created, with this controller as its view.
        presenter = new CommentPresenter(this, App.getInstance().getPrefs());
        showDriver();
        binding.commentLayoutSendCommentBtn.setOnClickListener(view -> sendComment());
        return binding.getRoot();
    }

    public void update(TaxiResponse taxi) {
        this.taxi = taxi;
        // Before onCreateView or after onDestroyView the binding is null, so the taxi is only
        // stored and gets drawn when the view is next created.
        if (binding != null) showDriver();
    }

    public void showDriver() {
        if (taxi == null) return;
        binding.commentLayoutDriverName.setText(taxi.getTaxiData().getDriverName());
        binding.commentLayoutDriverCarName.setText(taxi.getTaxiModel() + " " + taxi.getTaxiColor());
    }

    public void sendComment() {
        // Disabled so further taps do nothing while the request is pending; only the error path
        // enables it again.
        binding.commentLayoutSendCommentBtn.setEnabled(false);
        // Both JsonArrays go out empty, and the float rating is cast to int, so 3.5 stars is sent
        // as 3.
        presenter.sendComment(new JsonArray(), new JsonArray(), binding.commentLayoutInput.getText().toString(),
                (int) binding.commentLayoutRatingbarBtn.getRating(), new EventListener() {
                    @Override
                    public void logEvent(Object... args) {
                        MainActivity activity = (MainActivity) getActivity();
                        getRouter().popController(CommentView.this);
                        activity.onCommentSent();
                    }

                    @Override
                    public void logError(String message) {
                        binding.commentLayoutSendCommentBtn.setEnabled(true);
                        ((MainActivity) getActivity()).showToast(message);
                    }
                });
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        binding = null;
    }
}
