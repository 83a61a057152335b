/*
 * Drives drag-to-reorder for the function settings list by giving RecyclerView's ItemTouchHelper
 * its movement rules and handing each drag step to FunctionSettingsAdapter. ItemTouchHelper calls
 * getMovementFlags to learn which directions a held item may take, then calls onMove each time the
 * item crosses another holder. The adapter has the last word on the flags and carries out the
 * reorder. Swiping is switched off here, so long-press dragging is the only gesture that moves
 * items.
 */
package com.obnonex.carcontrol.settings;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class FunctionSettingsItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private static final String TAG = "FunctionSettingsItemTouchHelperCallback";

    /**
     * Adapter that answers every movement-flag query and performs every move; it is set once in
     * the constructor.
     */
    private FunctionSettingsAdapter functionSettingsAdapter;

    public FunctionSettingsItemTouchHelperCallback(FunctionSettingsAdapter functionSettingsAdapter) {
        this.functionSettingsAdapter = functionSettingsAdapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //定义是否可以支持长按拖拽(默认为true)
        Log.i(TAG, "isLongPressDragEnabled()");
        // Returning true lets a long press start a drag without calling startDrag by hand.
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        Log.i(TAG, "getMovementFlags()");
        final int dragFlags;
        final int swipeFlags;

        //拖拽方向定义为:
        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

        //屏蔽滑动方向为0
        swipeFlags = 0;
        // 获取此次会话的拖动标志 dragFlags 和滑动标志 swipeFlags
        return functionSettingsAdapter.getMovementFlags(makeMovementFlags(dragFlags, swipeFlags), viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        Log.i(TAG, "onMove()");
        // The adapter's result is returned unchanged; ItemTouchHelper treats true as the item
        // having moved to the target's position.
        return functionSettingsAdapter.onMove(source, target);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        Log.i(TAG, "拖拽完成 方向" + direction);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        Log.i(TAG, "onSelectedChanged()");
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        Log.i(TAG, "clearView()");
    }

}
