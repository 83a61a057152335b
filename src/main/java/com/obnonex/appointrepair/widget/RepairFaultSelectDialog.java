/*
 * Bottom-sheet picker of faulty parts, in single-choice or multi-choice mode. setEntityData
 * supplies the FaultSelectEntity and marks parts that were already chosen. onViewCreated
 * dereferences that entity, so it must be set before the dialog is shown. Taps flip each bean's
 * selected flag in place, multi-choice mode enforces a maximum, and confirm hands the selected
 * beans to the listener.
 */
package com.obnonex.appointrepair.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.R2;
import com.obnonex.appointrepair.adapter.RepairFaultSelectAdapter;
import com.obnonex.appointrepair.entiy.BadPartBean;
import com.obnonex.appointrepair.entiy.FaultSelectEntity;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.dialog.AbstractBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class RepairFaultSelectDialog extends AbstractBottomDialog {
    @BindView(R2.id.recycleView)
    RecyclerView recycleView;

    @BindView(R2.id.selectCount)
    TextView selectCount;

    private RepairFaultSelectAdapter adapter;
    private Context mContext;

    View view;
    private OnViewClickListener mOnViewClickListener;
    /**
     * Holds the same bean objects as the entity's part list, so selection flags set here are seen
     * by anyone holding that list.
     */
    private List<BadPartBean> faultList;
    private FaultSelectEntity mEntity;

    public RepairFaultSelectDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * If the view already exists, the rebuilt list is pushed into the adapter. Otherwise it waits
     * until onViewCreated creates the adapter.
     */
    public void setEntityData(FaultSelectEntity data){
        mEntity = data;
        faultList = getFaultList(mEntity);
        if (adapter!=null){
            adapter.setList(faultList);
        }
    }

    @Override
    public View onCreateView() {
        view = View.inflate(getContext(), R.layout.repair_dialog_common_select, null);
        return view;
    }

    @Override
    public void onViewCreated() {
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        adapter = new RepairFaultSelectAdapter(faultList,mEntity.isBlSingleChoice()?R.layout.repair_item_common_select:R.layout.repair_item_common_new_select);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.rl_selected);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_selected) {
                List<BadPartBean> list = (List<BadPartBean>) adapter.getData();
                // Single choice toggles the tapped item and clears every other one, so tapping the
                // selected item leaves nothing selected.
                if (mEntity.isBlSingleChoice()){
                    for (int i = 0; i < list.size(); i++) {
                        if (i==position){
                            list.get(position).setBlSelected(!list.get(position).isBlSelected());
                        }else {
                            list.get(i).setBlSelected(false);
                        }
                    }
                }else{
                    // Deselecting is always allowed, but selecting needs fewer than maxCount items
                    // already selected. With maxCount 3 and three chosen, a fourth tap shows the
                    // toast and returns before the list is redrawn.
                    if (list.get(position).isBlSelected() || getSelectedResult().size()< mEntity.getMaxCount()){
                        list.get(position).setBlSelected(!list.get(position).isBlSelected());
                    }else{
                        MGToast.showShortToast(mContext,String.format(
                                mContext.getResources().getString(R.string.repair_max_selected_count),""+ mEntity.getMaxCount()));
                        return;
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
        // The label shows the limit and is hidden in single-choice mode, where no limit applies.
        selectCount.setText(StringUtils.getString(R.string.repair_selected_count, mEntity.getMaxCount()));
        int visibility = mEntity.isBlSingleChoice()?View.GONE:View.VISIBLE;
        selectCount.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(selectCount, visibility);
    }

    /**
     * ButterKnife annotations take R2 ids, while the method body compares against the R ids of the
     * same views.
     */
    @OnClick({R2.id.cancel, R2.id.confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.confirm) {
            // If no listener is set, confirm neither reports the selection nor dismisses the
            // dialog.
            if (null != mOnViewClickListener && adapter.getData()!=null) {
                mOnViewClickListener.onSelectedItem(getSelectedResult());
                dismiss();
            }
        }
    }

    /**
     * Parts are matched to preselected ones by name, and a match sets the part's flag to true; no
     * flag is cleared here. Returns null when the entity or its selected list is null, even if a
     * part list exists.
     */
    private List<BadPartBean> getFaultList(FaultSelectEntity mEntity){
        if (mEntity!=null && mEntity.getSelectPartBeanList()!=null){
            List<BadPartBean> selectList = mEntity.getSelectPartBeanList();
            List<BadPartBean> originalList = mEntity.getPartBeanList();
            for (BadPartBean item:originalList){
                for (BadPartBean selectBean:selectList){
                    if (selectBean.getName().equals(item.getName())){
                        item.setBlSelected(true);
                        break;
                    }
                }
            }
            return originalList;
        }
        return null;
    }

    /**
     * Rebuilt from the adapter's current data on each call, keeping list order.
     */
    private List<BadPartBean> getSelectedResult(){
        List<BadPartBean> list = adapter.getData();
        List<BadPartBean> newList = new ArrayList<>();
        for (BadPartBean item:list){
            if (item.isBlSelected()){
                newList.add(item);
            }
        }
        return newList;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void onSelectedItem(List<BadPartBean> partBeanList);
    }
}
