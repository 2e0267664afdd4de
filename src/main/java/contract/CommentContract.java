package contract;

import com.google.gson.JsonArray;

import api.EventListener;

/**
 * Ride rating: sends the rate and loads the driver and the comment choices.
 */
public interface CommentContract {
    void sendComment(JsonArray rateTexts, JsonArray rateTextIds, String description, int rate, EventListener listener);

    void getCommentInfo(EventListener listener);

    void getCommentList(EventListener listener);
}
