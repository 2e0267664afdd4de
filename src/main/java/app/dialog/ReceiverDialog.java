/*
 * Shows a receiver's name, phone number and address, each after a localized label, adds a line for
 * the receiver's info when it is non-empty, and closes when OK is tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import app.resources.ColorResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import ir.lorrilix.passenger.models.Receiver;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.BoldTextView;

public class ReceiverDialog extends Dialog {

    //Constructor
    public ReceiverDialog(Context context, Receiver receiver) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        View decorView = window.getDecorView();

        // A transparent decor background leaves only the layout's own background visible around
        // the content.
        decorView.setBackgroundResource(android.R.color.transparent);

        setContentView(LayoutResources.receiver_dialog);
        BoldTextView receiverName = findViewById(ViewIds.reciver_dialog_fullname);
        BoldTextView receiverPhone = findViewById(ViewIds.reciver_dialog_phonenumber);
        BoldTextView receiverAddress = findViewById(ViewIds.reciver_dialog_address);
        BoldTextView receiverInfo = findViewById(ViewIds.reciver_dialog_info);
        BoldTextView rd_ok_btn = findViewById(ViewIds.rd_ok_btn);

        //setText
        SpannableString fullName = new SpannableString(AppUtils.getString(StringResourceIds.name) + " " + receiver.getFullName());
        // The colour span runs from index 0 to the label's length and covers only the label. With
        // a 4-character label, characters 0–3 take textNormalColor, while the space and the value
        // keep the view's own colour.
        fullName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.textNormalColor)), 0, String.valueOf(AppUtils.getString(StringResourceIds.name)).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        receiverName.setText(fullName);
        SpannableString phoneNo = new SpannableString(AppUtils.getString(StringResourceIds.phoneNumber) + " " + receiver.getPhoneNumber());
        phoneNo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.textNormalColor)), 0, String.valueOf(AppUtils.getString(StringResourceIds.phoneNumber)).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        receiverPhone.setText(phoneNo);
        SpannableString addressS = new SpannableString(AppUtils.getString(StringResourceIds.address) + " " + receiver.getAddress());
        addressS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.textNormalColor)), 0, String.valueOf(AppUtils.getString(StringResourceIds.address)).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        receiverAddress.setText(addressS);

        // The info view is made visible only here. When info is empty, its visibility stays as the
        // layout sets it. Its text is the destination label followed by the info, coloured the
        // same way as the other lines.
        if(!TextUtils.isEmpty(receiver.getInfo())){
            receiverInfo.setVisibility(View.VISIBLE);
            SpannableString destinationS = new SpannableString(AppUtils.getString(StringResourceIds.destination) + " " + receiver.getInfo());
            destinationS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.textNormalColor)), 0, String.valueOf(AppUtils.getString(StringResourceIds.destination)).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            receiverAddress.setText(addressS);
            receiverInfo.setText(destinationS);

        }

        //listeners
        rd_ok_btn.setOnClickListener(this::onOkClick);
    }

    //OnClick
    public final void onOkClick(View v) {
        dismiss();

    }


}
