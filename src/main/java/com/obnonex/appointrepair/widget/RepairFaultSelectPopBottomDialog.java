/*
 * Shows a bottom sheet listing fault parts that the user can tick, either one at a time or up to a
 * maximum count. setEntityData must be called before the sheet is used. It pre-marks each part
 * whose name appears in the entity's selected list, then builds or refreshes the adapter. Each tap
 * toggles a BadPartBean's selected flag in place. Confirm passes the currently flagged beans to
 * the registered listener before closing.
 */
package com.obnonex.appointrepair.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.obnonex.appointrepair.R;
import com.obnonex.widget.dialog.BasePopBottomView;
import com.obnonex.appointrepair.adapter.RepairFaultSelectAdapter;
import com.obnonex.appointrepair.entiy.BadPartBean;
import com.obnonex.appointrepair.entiy.FaultSelectEntity;
import com.obnonex.widget.MGToast;

import java.util.ArrayList;
import java.util.List;

/**
 * desc :检查项选择弹框
 */
public class RepairFaultSelectPopBottomDialog extends BasePopBottomView {

    RecyclerView recycleView;

    private RepairFaultSelectAdapter adapter;

    private List<BadPartBean> faultList;

    private FaultSelectEntity mEntity;

    TextView selectCount;


    public RepairFaultSelectPopBottomDialog(Context context, ViewGroup contentView) {
        super(context, contentView);
    }


    @Override
    protected View getCustomContentView() {
        return View.inflate(context, R.layout.repair_dialog_common_select, null);
    }


    @Override
    protected void init() {
        super.init();
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        selectCount = (TextView) findViewById(R.id.selectCount);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });
        // Confirm reports the selection and then closes. Cancel closes without reporting, so flags
        // toggled in the list stay set on the beans.
        findViewById(R.id.confirm).setOnClickListener(v -> {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onSelectedItem(getSelectedResult());
            }
            dismiss();
        });
    }

    /**
     * The adapter is created on the first call, with its row layout chosen by the single-choice
     * flag. Later calls only swap the list, while the tap handler reads mEntity afresh each time.
     */
    public void setEntityData(FaultSelectEntity entity) {
        this.mEntity = entity;
        faultList = getFaultList(entity);
        setAdapter();
    }

    private void setAdapter() {
        if (adapter != null) {
            adapter.setList(faultList);
        } else {
            adapter = new RepairFaultSelectAdapter(faultList, mEntity.isBlSingleChoice() ? R.layout.repair_item_common_select : R.layout.repair_item_common_new_select);
            recycleView.setAdapter(adapter);
            adapter.addChildClickViewIds(R.id.rl_selected);

            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (view.getId() == R.id.rl_selected) {
                    List<BadPartBean> data = (List<BadPartBean>) adapter1.getData();
                    // Single choice toggles the tapped row and clears every other row, so tapping
                    // the row that is already selected leaves nothing selected.
                    if (mEntity.isBlSingleChoice()) {
                        for (int i = 0; i < data.size(); i++) {
                            if (i == position) {
                                data.get(position).setBlSelected(!data.get(position).isBlSelected());
                            } else {
                                data.get(i).setBlSelected(false);
                            }
                        }
                    } else {
                        // The limit only blocks selecting a new row. With maxCount 3 and three
                        // rows ticked, tapping a fourth shows the toast and returns, while tapping
                        // a ticked row still clears it.
                        if (!data.get(position).isBlSelected() && getSelectedResult().size() >= mEntity.getMaxCount()) {
                            MGToast.showShortToast(Utils.getApp(),String.format(Utils.getApp().getResources().getString(R.string.repair_max_selected_count),  "" + mEntity.getMaxCount()));
                            return;
                        }
                        data.get(position).setBlSelected(!data.get(position).isBlSelected());
                    }

                    // The whole list is refreshed because single choice may have cleared rows
                    // other than the tapped one.
                    adapter1.notifyDataSetChanged();
                }
            });
        }
        // The label shows maxCount and is shown only in multi-choice mode.
        selectCount.setText(StringUtils.getString(R.string.repair_selected_count, mEntity.getMaxCount()));
        selectCount.setVisibility(mEntity.isBlSingleChoice() ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks in place each part whose name equals the name of any selected entry, and returns the
     * entity's own part list. A null entity or a null selected list yields null. Flags that are
     * already true are never cleared here.
     */
    private List<BadPartBean> getFaultList(FaultSelectEntity entity) {
        if (entity == null || entity.getSelectPartBeanList() == null) {
            return null;
        }

        for (BadPartBean badPartBean : entity.getPartBeanList()) {
            for (BadPartBean selectPartBean : entity.getSelectPartBeanList()) {
                if (selectPartBean.getName().equals(badPartBean.getName())) {
                    badPartBean.setBlSelected(true);
                    break;
                }
            }
        }
        return entity.getPartBeanList();
    }

    /**
     * 获取选择的结果
     */
    final List<BadPartBean> getSelectedResult() {
        // Collects, in adapter order, every bean whose flag is set. It reads the adapter, so
        // setEntityData must have run first.
        List<BadPartBean> list = adapter.getData();
        List<BadPartBean> result = new ArrayList<>();
        for (BadPartBean bean : list) {
            if (bean.isBlSelected()) {
                result.add(bean);
            }
        }
        return result;
    }

    OnViewClickListener mOnViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void onSelectedItem(List<BadPartBean> list);
    }

}
