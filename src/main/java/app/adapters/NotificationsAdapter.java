/*
 * Shows Message objects in a RecyclerView and uses each message's status as its view type. The
 * status decides which holder onCreateViewHolder builds: a loading overlay, an empty message, a
 * retry row, a placeholder or a normal message row. Only message rows are filled in
 * onBindViewHolder; the other holders get their content when they are created. The retry button
 * calls the TravelHistoryView listener. The list passed to the constructor is held directly, so
 * addItems grows the caller's list.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.models.Message;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomButton;

import java.util.ArrayList;

import ui.views.LoadingOverlayView;
import ui.views.LoadingView;
import ui.views.MessageView;

import view.TravelHistoryView;

public class NotificationsAdapter extends RecyclerView.Adapter {

    public ArrayList items;
    public TravelHistoryView listener;
    public boolean paginated;

    public NotificationsAdapter(TravelHistoryView listener , boolean paginated, ArrayList items) {
        this.items = items;
        this.paginated = paginated;
        this.listener = listener;
    }

    /**
     * Appends without notifying the RecyclerView; the caller must call a notify method afterwards.
     */
    public void addItems(ArrayList items) {
        this.items.addAll(items);
    }

    public ArrayList getItems() {
        return items;
    }


    public int getItemCount() {
        return items.size();
    }

    /**
     * The position is used as the id, so an id stays tied to an item only as long as the list is
     * not reordered or changed in the middle.
     */
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getItemViewType(int position) {
        // A status outside 1 to 5 falls through to a normal message row in onCreateViewHolder.
        return ((Message) items.get(position)).getStatus();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Other holder types have nothing to bind. Any exception, such as a missing view, is
        // swallowed and leaves the row unchanged.
        try {
            if (holder instanceof NotificationViewHolder) {
                NotificationViewHolder notifiHolder = (NotificationViewHolder) holder;
                notifiHolder.getTitleText().setText(((Message) items.get(position)).getTitle());
                notifiHolder.getBodyText().setText(((Message) items.get(position)).getText());
                notifiHolder.getDateText().setText(((Message) items.get(position)).getFullDate());
            }
        } catch (Exception ignored) {
        }
    }

    // view types: 2 loading, 3 empty, 1 and 4 retry, 5 placeholder, others a message row
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int state) {
        if (state == 2) {
            LoadingOverlayView loading = new LoadingOverlayView(parent.getContext());
            View v = loading.layoutProgress();
            // -1 for both width and height is MATCH_PARENT, so the loading overlay fills the whole
            // list area.
            v.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            return new LoadingViewHolder(v, parent);
        } else if (state == 3) {
            MessageView TV = new MessageView(parent.getContext(), AppUtils.getString(StringResourceIds.message_list_view_empty_msg));
            View v = TV.layoutMessage();
            v.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            return new EmptyViewHolder(v, parent);
        } else if (!(state == 1 || state == 4)) {
            // The placeholder view gets no layout params here, unlike the loading, empty and retry
            // views.
            if (state == 5) {
                LoadingView l = new LoadingView(parent.getContext());
                View view = l.layoutProgress();
                return new PlaceholderViewHolder(view);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.adapter_message_box, parent, false);
            return new NotificationViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.retry_connection_row, parent, false);
            v.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            // Status 1 shows the no-connection text; status 4 shows the default error text.
            return new RetryViewHolder(v, AppUtils.getString(state == 1 ? StringResourceIds.err_internet_no_connection : StringResourceIds.default_error_message));
        }
    }

    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Only keeps the view and parent; the empty message text was fixed when the MessageView was
     * built.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup parent;
        public View v;

        public EmptyViewHolder(View v, ViewGroup parent) {
            super(v);
            this.v = v;
            this.parent = parent;
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup parent;
        public View v;

        public LoadingViewHolder(View v, ViewGroup parent) {
            super(v);
            this.v = v;
            this.parent = parent;
        }
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public BoldTextView bodyText;
        public BoldTextView dateText;
        public BoldTextView titleText;

        public NotificationViewHolder(View v) {
            super(v);
            this.titleText = (BoldTextView) v.findViewById(ViewIds.notifi_lst_row_title);
            this.bodyText = (BoldTextView) v.findViewById(ViewIds.notifi_lst_row_text);
            this.dateText = (BoldTextView) v.findViewById(ViewIds.notifi_lst_row_date_time);
        }

        public BoldTextView getDateText() {
            return this.dateText;
        }

        public BoldTextView getBodyText() {
            return this.bodyText;
        }

        public BoldTextView getTitleText() {
            return this.titleText;
        }
    }

    public class RetryViewHolder extends RecyclerView.ViewHolder {
        public CustomButton retryButton;
        public BoldTextView messageText;
        public View v;

        public RetryViewHolder(View v, String message) {
            super(v);
            this.v = v;
            // If a view is missing, the exception is swallowed and the button stays without a
            // click listener.
            try {
                 retryButton = (CustomButton) v.findViewById(ViewIds.connect_btn);
                 messageText = (BoldTextView) v.findViewById(ViewIds.retry_message);
                messageText.setText(message);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // A null listener makes the retry button do nothing.
                        if (NotificationsAdapter.this.listener != null) {
                            NotificationsAdapter.this.listener.showEmptyTravels();
                        }
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }
}
