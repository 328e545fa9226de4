/*
 * Reads the reasons from a string array and lists them in a RecyclerView whose last row is the
 * description EditText, inflated once in initViews. Tapping a reason stores its position in chosen
 * and redraws every row, so exactly one row shows as checked. The title bar's right button
 * submits. With no reason chosen it only shows a prompt; otherwise it shows loading and sends the
 * member id, the chosen reason's text and the typed description through ComplainBiz to
 * ComplainSubmitCallback.
 */
package com.app.dpw.activity;

import java.util.Arrays;
import java.util.List;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.city.biz.ComplainBiz;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * Reports a member (extra:member_id): one reason picked from the list, and a description typed
 * in the row below it; without a reason nothing is sent.
 */
public class RongPersonSettingComplainReasonActivity extends BaseActivity implements View.OnClickListener {
    List<String> reasons;
    /**
     * -1 means no reason is chosen; otherwise it is an index into reasons.
     */
    int chosen = -1;
    EditText descriptionInput;
    private RecyclerView reasonList;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_person_setting_complain_reason_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.complain).setRightText(R.string.complain_submit).setRightClickListener(this);
        reasons = Arrays.asList(getResources().getStringArray(R.array.complain_reasons));
        // Inflated with no parent and held by the activity, so the same view serves as the last
        // row and its text is still there when submit reads it.
        descriptionInput = (EditText) LayoutInflater.from(this).inflate(R.layout.complain_description, null);
        reasonList = (RecyclerView) findViewById(R.id.reason_rv);
        reasonList.setLayoutManager(new LinearLayoutManager(this));
        reasonList.setAdapter(new ReasonAdapter());
        reasonList.addOnScrollListener(new ComplainReasonScrollListener(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Without a chosen reason the request never starts and no loading is shown.
        if (chosen < 0) {
            ToastUtils.show(this, getString(R.string.choose_complain_reason));
            return;
        }
        showLoading();
        new ComplainBiz(new ComplainSubmitCallback(this)).request(getIntent().getStringExtra("extra:member_id"),
                reasons.get(chosen), descriptionInput.getText().toString());
    }

    /** The reasons, one checkable row each, then the description input. */
    class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // One row per reason plus one for the description. For example, 5 reasons give 6
            // items: positions 0–4 are reasons and 5 is the input.
            return reasons.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a reason row and type 1 is the description row; onCreateViewHolder
            // branches on these values.
            return position < reasons.size() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 returns the single held EditText instead of inflating a new view.
            View row = viewType == 1 ? descriptionInput
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The description row needs no binding; its contents belong to the EditText itself.
            if (position == reasons.size()) {
                return;
            }
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(reasons.get(position));
            // The check mark comes only from chosen, so a recycled row never keeps a stale mark.
            row.setChecked(position == chosen);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reads the row's position at tap time rather than the one
                    // captured at bind time; the full refresh then unchecks the previously chosen
                    // row.
                    chosen = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
