/*
 * Builds and shows the app's modal dialogs for one MainActivity, all from the single
 * question_travel_dialog layout, with the title, message and two buttons filled in per case. Most
 * show methods reuse the shared `dialog` field and call dismissCurrentDialog first, so only one of
 * them is visible at a time. The update, reserved-travel and SOS dialogs create a fresh Dialog on
 * each call, and the GPS and Play-update dialogs are handed to activityTracker instead of being
 * shown here. Block, receive, select-city and server-error requests made while App.onlineState is
 * false are stored as PendingDialog entries; showPendingDialogs replays them, and each show method
 * removes its own type from the set.
 */
package ir.lorrilix.passenger.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import api.EventListener;
import callbacks.DialogCallbacks;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Button clicks lead back into MainActivity methods, into an EventListener or into
 * DialogCallbacks; this class keeps no result of its own beyond the pending set.
 */
public class DialogManager {

    // Dialogs requested while the app is not online; shown later by showPendingDialogs()
    public Set pendingDialogs = new HashSet();

    /**
     * `dialog` is created once in the constructor and reused by every method that calls
     * dismissCurrentDialog; each setContentView call replaces its layout and views, so view
     * lookups must come after it.
     */
    public Dialog dialog, alertDialog;
    public MainActivity activity;
    /**
     * Taken from App at construction; the GPS and Play-update dialogs are passed to it under a
     * string key instead of being shown directly.
     */
    public AppTracker activityTracker;


    /**
     * The activity passed in is used to build the shared dialog and every locally built Dialog,
     * except the GPS dialog, which uses the callbacks' activity.
     */
    public DialogManager(MainActivity activity) {
        this.activity = activity;
        activityTracker = App.getActivityCallbacks();
        dialog = new Dialog(activity);
        // requestWindowFeature must run before any setContentView on this dialog, which is why it
        // happens once here and not in the show methods.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }


    /**
     * type chooses the OK action: 0 opens the travel dialog, 1 calls changePayType(false), 2 calls
     * changePayType(true), and any other value only dismisses. The title is set to the app title
     * first and then to the passed title, so the passed title is the one shown.
     */
    public void showQuestionDialog(String title, String message, String okText, String cancelText, int type) {
        dismissCurrentDialog();
        dialog.setContentView(LayoutResources.question_travel_dialog);
        dialog.setCancelable(true);
        TextView messageText = (TextView) dialog.findViewById(ViewIds.qtd_message_txt);
        TextView titleText = (TextView) dialog.findViewById(ViewIds.qtd_title);
        titleText.setText(AppUtils.getAppTitle());
        FrameLayout okButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_ok);
        FrameLayout cancelButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_cancel);
        TextView okTextView = (BoldTextView) dialog.findViewById(ViewIds.qtd_ok_txt);
        TextView cancelTextView = (BoldTextView) dialog.findViewById(ViewIds.qtd_cancel_txt);
        messageText.setText(message);
        titleText.setText(title);
        okTextView.setText(okText);
        cancelTextView.setText(cancelText);
        // The chosen activity call runs before dismiss, so the activity acts while this dialog is
        // still on screen.
        okButton.setOnClickListener(view -> {
            switch (type) {
                case 0: {
                    activity.showTravelDialog();
                    break;
                }
                case 1: {
                    activity.changePayType(false);
                    break;
                }
                case 2: {
                    activity.changePayType(true);
                    break;
                }
            }
            dialog.dismiss();
        });
        cancelButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    /**
     * Removes every entry whose type matches without regard to case. For example, with two
     * "block_dialog" entries and one "select_city" entry, a call with "BLOCK_DIALOG" leaves only
     * the select_city entry. Iterator.remove is used because removing through the set during the
     * loop would throw ConcurrentModificationException; any exception, such as one from an entry
     * with a null type, is swallowed.
     */
    public void removePendingDialogs(String type) {
        try {
            if (pendingDialogs != null) {
                for (Iterator it = pendingDialogs.iterator(); it.hasNext(); ) {
                    PendingDialog item = (PendingDialog) it.next();
                    if (item.type.equalsIgnoreCase(type)) {
                        it.remove();
                    }
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Call this only when App.onlineState is true; otherwise each show method reached here puts a
     * new entry straight back into the set. Because every replayed type uses the shared dialog and
     * dismisses it first, only the last type handled stays visible, and HashSet order does not fix
     * which one that is.
     */
    public void showPendingDialogs() {
        try {
            if (pendingDialogs != null) {
                // The loop walks a copy because each case removes entries from the live set during
                // the pass.
                for (Iterator it = new HashSet(pendingDialogs).iterator(); it.hasNext(); ) {
                    PendingDialog item = (PendingDialog) it.next();
                    // Skips entries that an earlier case in this pass has already removed. This
                    // means at most one dialog per type is shown, even when several entries of
                    // that type were queued.
                    if (!pendingDialogs.contains(item)) continue;
                    // A string switch on a null type throws, and the catch below then ends the
                    // whole pass, leaving the remaining entries queued.
                    switch (item.type) {
                        case "recieve_dialog": {
                            removePendingDialogs("recieve_dialog");
                            showReceiveDialog(item.message);
                            break;
                        }
                        case "server_error_dialog": {
                            removePendingDialogs("server_error_dialog");
                            showServerErrorDialog();
                            break;
                        }
                        case "block_dialog": {
                            removePendingDialogs("block_dialog");
                            showBlockDialog(item.message);
                            break;
                        }
                        case "select_city": {
                            removePendingDialogs("select_city");
                            showSelectCityDialog(item.message, item.listener);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    public void showBlockDialog(String message) {
        if (!App.onlineState) {
            // Each call while App.onlineState is false adds a separate entry, since PendingDialog
            // uses identity equality. On replay, every block entry is removed and only one message
            // is shown, and which one is not fixed.
            PendingDialog pendingDialog = new PendingDialog("block_dialog", message);
            pendingDialogs.add(pendingDialog);
        } else {
            removePendingDialogs("block_dialog");
            dismissCurrentDialog();
            dialog.setContentView(LayoutResources.question_travel_dialog);
            // Not cancelable, so the back key cannot close it; OK is the only way out, and it
            // always resets the choose level.
            dialog.setCancelable(false);
            TextView messageText = (TextView) dialog.findViewById(ViewIds.qtd_message_txt);
            TextView titleText = (TextView) dialog.findViewById(ViewIds.qtd_title);
            titleText.setText(AppUtils.getAppTitle());
            FrameLayout okButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_ok);
            FrameLayout cancelButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_cancel);
            TextView okText = (BoldTextView) dialog.findViewById(ViewIds.qtd_ok_txt);
            BoldTextView cancelText = (BoldTextView) dialog.findViewById(ViewIds.qtd_cancel_txt);
            messageText.setText(message);
            // This error title replaces the app title set a few lines above.
            titleText.setText(AppUtils.getString(StringResourceIds.error));
            okText.setText(AppUtils.getString(StringResourceIds.accept));
            cancelButton.setVisibility(View.GONE);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getDialog returns the live shared field, the same object as `dialog`, so
                    // this closes whatever the shared dialog holds at click time.
                    getDialog(DialogManager.this).dismiss();
                    getActivity(DialogManager.this).postClearChooseLevel(true);
                }
            });
            dialog.show();
        }
    }

    /**
     * Clears the set and then replaces it with a new one. If pendingDialogs is null it stays null,
     * and a later offline show call would then throw on add.
     */
    public void clearPendingDialogs() {
        try {
            if (pendingDialogs != null) {
                pendingDialogs.clear();
                pendingDialogs = new HashSet();
            }

        } catch (Exception ignored) {

        }
    }

    public void showReceiveDialog(String message) {
        if (!App.onlineState) {
            // Offline calls queue the message under "recieve_dialog"; showPendingDialogs matches
            // this exact spelling.
            PendingDialog pendingDialog = new PendingDialog("recieve_dialog", message);
            pendingDialogs.add(pendingDialog);
        } else {
            removePendingDialogs("recieve_dialog");
            dismissCurrentDialog();
            dialog.setContentView(LayoutResources.question_travel_dialog);
            // OK only dismisses; unlike the block and server-error dialogs, it triggers no
            // activity call.
            dialog.setCancelable(false);
            TextView messageText = (TextView) dialog.findViewById(ViewIds.qtd_message_txt);
            TextView titleText = (BoldTextView) dialog.findViewById(ViewIds.qtd_title);
            titleText.setText(AppUtils.getAppTitle());
            FrameLayout okButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_ok);
            TextView okText = (BoldTextView) dialog.findViewById(ViewIds.qtd_ok_txt);
            FrameLayout cancelButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_cancel);
            cancelButton.setVisibility(View.GONE);
            messageText.setText(message);
            titleText.setText(AppUtils.getString(StringResourceIds.yourServicesAchive));
            okText.setText(AppUtils.getString(StringResourceIds.yes));
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog(DialogManager.this).dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Offline calls queue under "select_city" with the city name as the message and the listener
     * kept for when it is shown.
     */
    public void showSelectCityDialog(String cityName, EventListener listener) {
        if (!App.onlineState) {
            PendingDialog pendingDialog = new PendingDialog("select_city", cityName);
            // The constructor takes only the type and the message, so the listener is attached
            // afterwards; showPendingDialogs passes item.listener back into this method on replay.
            pendingDialog.listener = listener;
            pendingDialogs.add(pendingDialog);
        } else {
            removePendingDialogs("select_city");
            dismissCurrentDialog();
            dialog.setContentView(LayoutResources.question_travel_dialog);
            dialog.setCancelable(false);
            TextView messageText = (TextView) dialog.findViewById(ViewIds.qtd_message_txt);
            TextView titleText = (BoldTextView) dialog.findViewById(ViewIds.qtd_title);
            titleText.setText(AppUtils.getAppTitle());
            FrameLayout okButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_ok);
            TextView okText = (BoldTextView) dialog.findViewById(ViewIds.qtd_ok_txt);
            FrameLayout cancelButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_cancel);
            TextView cancelText = (BoldTextView) dialog.findViewById(ViewIds.qtd_cancel_txt);
            // String.format fills the resource's placeholder with cityName; if the format has no
            // placeholder, the extra argument is ignored.
            messageText.setText(String.format(AppUtils.getString(StringResourceIds.detected_city_dialog_msg), cityName));
            titleText.setText(AppUtils.getString(StringResourceIds.selectCity1));
            okText.setText(AppUtils.getString(StringResourceIds.yes));
            cancelText.setText(AppUtils.getString(StringResourceIds.no));
            okButton.setOnClickListener(view -> {
                // logEvent runs before dismiss; a null listener would make this click throw.
                listener.logEvent();
                dialog.dismiss();
            });
            cancelButton.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }
    }

    public void showServerErrorDialog() {
        if (!App.onlineState) {
            // Queued with an empty message because the online branch never reads one.
            PendingDialog pendingDialog = new PendingDialog("server_error_dialog", "");
            pendingDialogs.add(pendingDialog);
        } else {
            removePendingDialogs("server_error_dialog");
            dismissCurrentDialog();
            dialog.setContentView(LayoutResources.question_travel_dialog);
            dialog.setCancelable(false);
            TextView titleText = (TextView) dialog.findViewById(ViewIds.qtd_title);
            titleText.setText(AppUtils.getAppTitle());
            TextView messageText = (TextView) dialog.findViewById(ViewIds.qtd_message_txt);
            FrameLayout okButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_ok);
            FrameLayout cancelButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_cancel);
            cancelButton.setVisibility(View.GONE);
            titleText.setText(AppUtils.getString(StringResourceIds.attention));
            messageText.setText(AppUtils.getString(StringResourceIds.error_message_with_try_txt));
            okButton.setOnClickListener(view -> {
                // The dismiss listener is detached first; otherwise dismiss would fire it and
                // postClearChooseLevel would run twice for one click.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                activity.postClearChooseLevel(true);
            });
            // The listener detaches itself because the shared dialog outlives this use. It also
            // fires when a later show method's dismissCurrentDialog closes this dialog, so
            // replacing the server-error dialog still resets the choose level once.
            dialog.setOnDismissListener(dialogInterface -> {
                dialog.setOnDismissListener(null);
                activity.postClearChooseLevel(true);
            });
            dialog.show();
        }
    }

    public void showUpdateDialog(int type, String url, String message) {

        // A separate Dialog is built, so dismissCurrentDialog never closes it and repeated calls
        // stack new windows.
        Dialog updateDialog = new Dialog(activity);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        updateDialog.setContentView(LayoutResources.question_travel_dialog);
        updateDialog.setCancelable(false);
        TextView messageText = (TextView) updateDialog.findViewById(ViewIds.qtd_message_txt);
        TextView titleText = (TextView) updateDialog.findViewById(ViewIds.qtd_title);
        titleText.setText(AppUtils.getAppTitle());
        FrameLayout okButton = (FrameLayout) updateDialog.findViewById(ViewIds.qtd_ok);
        FrameLayout cancelButton = (FrameLayout) updateDialog.findViewById(ViewIds.qtd_cancel);
        TextView okText = (BoldTextView) updateDialog.findViewById(ViewIds.qtd_ok_txt);
        TextView cancelText = (BoldTextView) updateDialog.findViewById(ViewIds.qtd_cancel_txt);
        // type 2 shows the given message with a single button; types 0, 1 and 3 show the fixed
        // update text with two buttons. Any other value leaves the layout's own texts, and then
        // both buttons finish the activity.
        switch (type) {
            case 2: {
                messageText.setText(message);
                titleText.setText(AppUtils.getString(StringResourceIds.out_of_service));
                okText.setText(AppUtils.getString(StringResourceIds.ok4));
                cancelButton.setVisibility(View.GONE);
                break;
            }
            case 1:
            case 3: {
                messageText.setText(AppUtils.getString(StringResourceIds.update_dialog_msg));
                titleText.setText(AppUtils.getString(StringResourceIds.update));
                okText.setText(AppUtils.getString(StringResourceIds.ok5));
                cancelText.setText(AppUtils.getString(StringResourceIds.no));
                break;
            }
            case 0: {
                messageText.setText(AppUtils.getString(StringResourceIds.update_dialog_msg));
                titleText.setText(AppUtils.getString(StringResourceIds.update));
                okText.setText(AppUtils.getString(StringResourceIds.ok5));
                cancelText.setText(AppUtils.getString(StringResourceIds.no));
                break;
            }
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.dismiss();
                // OK behaviour: type 3 hands url to installUpdate; types 0 and 1 open url with
                // ACTION_VIEW and then finish; every other type, including 2, just finishes.
                if (type == 3) {
                    getActivity(DialogManager.this).installUpdate(url);
                } else if (type == 0 || type == 1) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getActivity(DialogManager.this).startActivity(intent);
                        getActivity(DialogManager.this).finish();
                    } catch (ActivityNotFoundException ex) {
                        getActivity(DialogManager.this).showToast(AppUtils.getString(StringResourceIds.browserError));
                    }
                } else {
                    getActivity(DialogManager.this).finish();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type 0 lets the user decline and continue; for types 1 and 3, cancel also
                // finishes the activity, so the user must update or exit.
                if (type == 0) {
                    updateDialog.dismiss();
                } else {
                    updateDialog.dismiss();
                    getActivity(DialogManager.this).finish();
                }
            }
        });
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        updateDialog.show();
    }

    public void showReservedTravelDialog() {
        // A fresh non-cancelable dialog; OK is the only way out, and it resets the choose level.
        // dismissCurrentDialog does not reach it.
        Dialog reservedDialog = new Dialog(activity);
        reservedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reservedDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        reservedDialog.setContentView(LayoutResources.question_travel_dialog);
        reservedDialog.setCancelable(false);
        TextView messageText = (BoldTextView) reservedDialog.findViewById(ViewIds.qtd_message_txt);
        TextView titleText = (BoldTextView) reservedDialog.findViewById(ViewIds.qtd_title);
        titleText.setText(AppUtils.getAppTitle());
        TextView okText = (BoldTextView) reservedDialog.findViewById(ViewIds.qtd_ok_txt);
        FrameLayout okButton = (FrameLayout) reservedDialog.findViewById(ViewIds.qtd_ok);
        FrameLayout cancelButton = (FrameLayout) reservedDialog.findViewById(ViewIds.qtd_cancel);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        titleText.setText(AppUtils.getString(StringResourceIds.reserved_travel_dialog_title));
        messageText.setText(AppUtils.getString(StringResourceIds.reserved_travel_dialog_msg));
        okText.setText(AppUtils.getString(StringResourceIds.ok4));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reservedDialog.dismiss();
                getActivity(DialogManager.this).postClearChooseLevel(true);
            }
        });
        reservedDialog.show();
    }

    public void showSosDialog() {
        // This local variable hides the shared field, so the listeners below close only this
        // dialog and leave the shared one untouched.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(LayoutResources.question_travel_dialog);
        // Cancelable, so the back key closes it without calling submitRide.
        dialog.setCancelable(true);
        TextView messageText = (BoldTextView) dialog.findViewById(ViewIds.qtd_message_txt);
        TextView titleText = (BoldTextView) dialog.findViewById(ViewIds.qtd_title);
        titleText.setText(AppUtils.getAppTitle());
        BoldTextView okText = (BoldTextView) dialog.findViewById(ViewIds.qtd_ok_txt);
        BoldTextView cancelText = (BoldTextView) dialog.findViewById(ViewIds.qtd_cancel_txt);
        FrameLayout okButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_ok);
        FrameLayout cancelButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_cancel);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        titleText.setText(AppUtils.getString(StringResourceIds.sos_dialog_title));
        messageText.setText(AppUtils.getString(StringResourceIds.sos_dialog_msg));
        // The OK slot carries the cancel2 label and only dismisses, while the cancel slot carries
        // the accept label and calls submitRide. The clicks are taken by the text views inside the
        // slots.
        okText.setText(AppUtils.getString(StringResourceIds.cancel2));
        cancelText.setText(AppUtils.getString(StringResourceIds.accept));
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity(DialogManager.this).submitRide();
                dialog.dismiss();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showCancelTravelDialog(String requestId, boolean hasDriver) {
        // Reuses the shared dialog; requestId and hasDriver pass unchanged to requestCancel when
        // OK is clicked.
        dismissCurrentDialog();
        dialog.setContentView(LayoutResources.question_travel_dialog);
        dialog.setCancelable(true);
        TextView messageText = (TextView) dialog.findViewById(ViewIds.qtd_message_txt);
        TextView titleText = (TextView) dialog.findViewById(ViewIds.qtd_title);
        titleText.setText(AppUtils.getAppTitle());
        FrameLayout okButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_ok);
        FrameLayout cancelButton = (FrameLayout) dialog.findViewById(ViewIds.qtd_cancel);
        TextView okText = (BoldTextView) dialog.findViewById(ViewIds.qtd_ok_txt);
        TextView cancelText = (BoldTextView) dialog.findViewById(ViewIds.qtd_cancel_txt);
        messageText.setText(AppUtils.getString(StringResourceIds.cancel_travel_dialog_msg));
        titleText.setText(AppUtils.getString(StringResourceIds.cancel));
        okText.setText(AppUtils.getString(StringResourceIds.yes));
        cancelText.setText(AppUtils.getString(StringResourceIds.no));
        // Dismiss happens before requestCancel, so any dialog the activity opens during the
        // request is not closed by this click.
        okButton.setOnClickListener(view -> {
            dialog.dismiss();
            activity.requestCancel(requestId, hasDriver);
        });
        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Has the same effect as the server-error dismiss listener but does not detach any listener.
     */
    public final void onServerErrorDismissed(DialogInterface dialogInterface) {
        activity.postClearChooseLevel(true);
    }

    /**
     * Dismisses the shared dialog and then resets the choose level. It does not detach a dismiss
     * listener first, so if one is attached, postClearChooseLevel also runs from that listener.
     */
    public final void onServerErrorRetry(View view) {
        dialog.dismiss();
        activity.postClearChooseLevel(true);
    }

    /**
     * Follows the same order as the inline OK handler in showCancelTravelDialog: dismiss first,
     * then requestCancel.
     */
    public final void onCancelTravelConfirmed(String requestId, boolean hasDriver, View view) {
        dialog.dismiss();
        activity.requestCancel(requestId, hasDriver);
    }

    public final void onCancelTravelDismissed(View view) {
        dialog.dismiss();
    }

    /**
     * listener must be non-null; logEvent runs before the dialog is dismissed.
     */
    public final void onSelectCityConfirmed(EventListener listener, View view) {
        listener.logEvent();
        dialog.dismiss();
    }

    public final void onSelectCityRejected(View view) {
        dialog.dismiss();
    }

    /**
     * Uses the same type mapping as the OK handler in showQuestionDialog: 0 opens the travel
     * dialog, 1 and 2 change the pay type, and any other value only dismisses.
     */
    public final void onQuestionOptionClick(int type, View view) {
        switch (type) {
            case 0: {
                activity.showTravelDialog();
                break;
            }
            case 1: {
                activity.changePayType(false);
                break;
            }
            case 2: {
                activity.changePayType(true);
                break;
            }
        }
        dialog.dismiss();
    }

    public final void onQuestionNegativeClick(View view) {
        dialog.dismiss();
    }

    /**
     * Built on the callbacks' activity rather than this manager's activity. show() is never called
     * here; the dialog is passed to activityTracker.track under "GpsDialog".
     */
    public void showGpsDialog(DialogCallbacks dialogCallbacks) {
        ActivityDialog activityDialog = new ActivityDialog(dialogCallbacks.getActivity());
        activityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activityDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        activityDialog.setContentView(LayoutResources.question_travel_dialog);
        // Not cancelable, so only the two buttons close it. Cancel only dismisses and reports
        // nothing to dialogCallbacks, unlike the Play-update dialog.
        activityDialog.setCancelable(false);
        TextView messageText = (TextView) activityDialog.findViewById(ViewIds.qtd_message_txt);
        TextView titleText = (TextView) activityDialog.findViewById(ViewIds.qtd_title);
        titleText.setText(AppUtils.getAppTitle());
        FrameLayout okButton = (FrameLayout) activityDialog.findViewById(ViewIds.qtd_ok);
        FrameLayout cancelButton = (FrameLayout) activityDialog.findViewById(ViewIds.qtd_cancel);
        TextView okText = (BoldTextView) activityDialog.findViewById(ViewIds.qtd_ok_txt);
        TextView cancelText = (BoldTextView) activityDialog.findViewById(ViewIds.qtd_cancel_txt);
        messageText.setText(AppUtils.getString(StringResourceIds.gps_dialog_description));
        titleText.setText(AppUtils.getString(StringResourceIds.gps_dialog_title));
        okText.setText(AppUtils.getString(StringResourceIds.yes2));
        cancelText.setText(AppUtils.getString(StringResourceIds.noNow));
        okButton.setOnClickListener(view -> onGpsOk(activityDialog, dialogCallbacks, view));
        cancelButton.setOnClickListener(view -> onGpsCancel(activityDialog, view));
        // The "GpsDialog" key names this dialog to the tracker; displaying it is left to
        // activityTracker.
        activityTracker.track("GpsDialog", activityDialog);
    }

    /**
     * Static, so it holds no reference to a DialogManager; everything it needs comes in as
     * arguments. It dismisses before onConfirm runs.
     */
    public static void onGpsOk(ActivityDialog activityDialog, DialogCallbacks dialogCallbacks, View view) {
        activityDialog.dismiss();
        dialogCallbacks.onConfirm();
    }

    public static void onGpsCancel(ActivityDialog activityDialog, View view) {
        activityDialog.dismiss();
    }

    /**
     * Not cancelable, so the user must pick update (onConfirm) or exit (onDismiss). The dialog is
     * passed to activityTracker.track, not shown here.
     */
    public void showPlayUpdateDialog(DialogCallbacks dialogCallbacks) {
        // Built on this manager's activity, whereas showGpsDialog uses the callbacks' activity.
        ActivityDialog activityDialog = new ActivityDialog(activity);
        activityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activityDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        activityDialog.setContentView(LayoutResources.question_travel_dialog);
        activityDialog.setCancelable(false);
        TextView messageText = (TextView) activityDialog.findViewById(ViewIds.qtd_message_txt);
        TextView titleText = (TextView) activityDialog.findViewById(ViewIds.qtd_title);
        titleText.setText(AppUtils.getAppTitle());
        FrameLayout okButton = (FrameLayout) activityDialog.findViewById(ViewIds.qtd_ok);
        FrameLayout cancelButton = (FrameLayout) activityDialog.findViewById(ViewIds.qtd_cancel);
        TextView okText = (BoldTextView) activityDialog.findViewById(ViewIds.qtd_ok_txt);
        TextView cancelText = (BoldTextView) activityDialog.findViewById(ViewIds.qtd_cancel_txt);
        messageText.setText(AppUtils.getString(StringResourceIds.play_update_dialog_msg));
        titleText.setText(AppUtils.getAppTitle());
        okText.setText(AppUtils.getString(StringResourceIds.update));
        cancelText.setText(AppUtils.getString(StringResourceIds.exit));
        okButton.setOnClickListener(view -> onPlayUpdateOk(activityDialog, dialogCallbacks, view));
        cancelButton.setOnClickListener(view -> onPlayUpdateCancel(activityDialog, dialogCallbacks, view));
        // Tracked under "UpdateGooglePlayService"; both buttons report back through
        // dialogCallbacks.
        activityTracker.track("UpdateGooglePlayService", activityDialog);
    }

    public static void onPlayUpdateOk(ActivityDialog activityDialog, DialogCallbacks dialogCallbacks, View view) {
        activityDialog.dismiss();
        dialogCallbacks.onConfirm();
    }

    /**
     * Dismisses first and then calls onCancel, the same order as onPlayUpdateOk uses with
     * onConfirm.
     */
    public static void onPlayUpdateCancel(ActivityDialog activityDialog, DialogCallbacks dialogCallbacks, View view) {
        activityDialog.dismiss();
        dialogCallbacks.onCancel();
    }

    /**
     * Acts only on the shared field; dialogs built locally and ActivityDialogs are not affected.
     * Dismissing fires any attached dismiss listener, such as the server-error one.
     */
    public void dismissCurrentDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * An inner class, so each instance holds a reference to its DialogManager. Without equals or
     * hashCode overrides, the HashSet treats every instance as distinct, even with the same type
     * and message. listener is set only for select_city entries.
     */
    public class PendingDialog {
        public String type, message;
        public EventListener listener;

        public PendingDialog(String type, String message) {
            this.type = type;
            this.message = message;
        }
    }

    /**
     * Static accessor used by the anonymous listeners; it reads the field at call time, not when
     * the listener was built.
     */
    public static Dialog getDialog(DialogManager manager) {
        return manager.dialog;
    }

    /**
     * Returns the manager's current activity field at call time.
     */
    public static MainActivity getActivity(DialogManager manager) {
        return manager.activity;
    }

}
