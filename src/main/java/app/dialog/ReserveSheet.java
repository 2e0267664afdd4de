/*
 * Bottom sheet that lists two options, edit and delete a reservation, as OptionItem rows shown by
 * a PopupMenuAdapter. onCreateView inflates the binding, and onViewCreated then runs initArgs,
 * initViews and populateList, which needs that binding.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.adapters.PopupMenuAdapter;
import app.databinding.EditScheduledBinding;
import app.resources.DrawableResources;
import app.resources.StringResourceIds;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.models.OptionItem;
import ir.lorrilix.passenger.utils.AppUtils;

import java.util.ArrayList;

public class ReserveSheet extends BottomSheetDialogFragment {

    public EditScheduledBinding binding;
    public MainActivity activity;
    public PopupMenuAdapter adapter;
    public ArrayList<OptionItem> items = new ArrayList<>();
    /**
     * Labels are resolved when the sheet object is built. Label i is paired with icons[i], so both
     * arrays must stay the same length or populateList fails on the index.
     */
    public String[] labels = new String[]{AppUtils.getString(StringResourceIds.editReserve),
            AppUtils.getString(StringResourceIds.deleteReserve)};

    public int[] icons = new int[]{ DrawableResources.ic_edit, DrawableResources.ic_delete};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditScheduledBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initArgs();
        initViews();
        populateList();

    }

    public final void initViews() {
    }

    private void populateList() {
        for (int i = 0; i < labels.length; i++) {
            items.add(new OptionItem(labels[i], icons[i]));
        }
        adapter = new PopupMenuAdapter(getMainActivity(), this, items);
        binding.editScheduledList.setAdapter(adapter);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity host is cast to MainActivity, so attaching the sheet to a different
        // activity throws ClassCastException.
        if (context instanceof Activity)
            activity = (MainActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is released once the fragment is destroyed, and any later use of binding
        // would hit null.
        binding = null;
    }

    private void initArgs() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    public MainActivity getMainActivity() {
        // Uses the activity stored in onAttach, or otherwise the one the fragment currently
        // reports.
        return (activity == null) ? (MainActivity) getActivity() : activity;
    }
}
