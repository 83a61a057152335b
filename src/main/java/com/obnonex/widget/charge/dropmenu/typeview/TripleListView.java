package com.obnonex.widget.charge.dropmenu.typeview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zhy.adapter.abslistview.CommonAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 三列联动列表（省、市、区）：点左列取中列，点中列取右列，点右列完成选择
 */
public class TripleListView<LEFT, CENTER, RIGHT> extends LinearLayout {

    private final ListView leftList;
    private final ListView centerList;
    private final ListView rightList;
    private CommonAdapter<LEFT> leftAdapter;
    private CommonAdapter<CENTER> centerAdapter;
    private CommonAdapter<RIGHT> rightAdapter;
    private LEFT leftItem;
    private CENTER centerItem;

    public TripleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        leftList = addList(context);
        centerList = addList(context);
        rightList = addList(context);
    }

    private ListView addList(Context context) {
        ListView list = new ListView(context);
        addView(list, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return list;
    }

    public TripleListView<LEFT, CENTER, RIGHT> leftAdapter(CommonAdapter<LEFT> adapter) {
        leftAdapter = adapter;
        leftList.setAdapter(adapter);
        return this;
    }

    public TripleListView<LEFT, CENTER, RIGHT> centerAdapter(CommonAdapter<CENTER> adapter) {
        centerAdapter = adapter;
        centerList.setAdapter(adapter);
        return this;
    }

    public TripleListView<LEFT, CENTER, RIGHT> rightAdapter(CommonAdapter<RIGHT> adapter) {
        rightAdapter = adapter;
        rightList.setAdapter(adapter);
        return this;
    }

    public TripleListView<LEFT, CENTER, RIGHT> onLeftItemClickListener(OnLeftItemClickListener<LEFT, CENTER> listener) {
        leftList.setOnItemClickListener((parent, view, position, id) -> {
            leftItem = leftAdapter.getItem(position);
            centerItem = null;
            if (rightAdapter != null) {
                setRightList(null, -1);
            }
            List<CENTER> center = listener.provideCenterList(leftItem, position);
            if (center != null) {
                setCenterList(center, -1);
            }
        });
        return this;
    }

    public TripleListView<LEFT, CENTER, RIGHT> onCenterItemClickListener(OnCenterItemClickListener<CENTER, RIGHT> listener) {
        centerList.setOnItemClickListener((parent, view, position, id) -> {
            centerItem = centerAdapter.getItem(position);
            List<RIGHT> right = listener.provideRightList(centerItem, position);
            if (right != null) {
                setRightList(right, -1);
            }
        });
        return this;
    }

    public TripleListView<LEFT, CENTER, RIGHT> onRightItemClickListener(OnRightItemClickListener<LEFT, CENTER, RIGHT> listener) {
        rightList.setOnItemClickListener((parent, view, position, id) ->
                listener.onRightItemClick(leftItem, centerItem, rightAdapter.getItem(position), position));
        return this;
    }

    public void setLeftList(List<LEFT> list, int checkedPosition) {
        setList(leftAdapter, leftList, list, checkedPosition);
    }

    public void setCenterList(List<CENTER> list, int checkedPosition) {
        setList(centerAdapter, centerList, list, checkedPosition);
    }

    public void setRightList(List<RIGHT> list, int checkedPosition) {
        setList(rightAdapter, rightList, list, checkedPosition);
    }

    /**
     * CommonAdapter 没有换数据的方法：替换其 mDatas 的内容后刷新
     */
    @SuppressWarnings("unchecked")
    private static <T> void setList(CommonAdapter<T> adapter, ListView listView, List<T> list, int checkedPosition) {
        try {
            Class<?> c = adapter.getClass();
            Field field = null;
            while (field == null && c != null) {
                try {
                    field = c.getDeclaredField("mDatas");
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                }
            }
            field.setAccessible(true);
            List<T> data = (List<T>) field.get(adapter);
            if (data == null) {
                data = new ArrayList<>();
                field.set(adapter, data);
            }
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        adapter.notifyDataSetChanged();
        if (checkedPosition >= 0) {
            listView.setItemChecked(checkedPosition, true);
        }
    }

    public interface OnLeftItemClickListener<LEFT, CENTER> {
        List<CENTER> provideCenterList(LEFT item, int position);
    }

    public interface OnCenterItemClickListener<CENTER, RIGHT> {
        List<RIGHT> provideRightList(CENTER item, int position);
    }

    public interface OnRightItemClickListener<LEFT, CENTER, RIGHT> {
        void onRightItemClick(LEFT left, CENTER center, RIGHT right, int position);
    }
}
