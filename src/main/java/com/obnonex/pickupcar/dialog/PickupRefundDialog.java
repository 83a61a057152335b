package com.obnonex.pickupcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obnonex.pickupcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消/退款原因：点选一条后回调并关闭
 */
public class PickupRefundDialog extends Dialog {

    public interface DialogClickListener {
        void onSelected(String reason);
    }

    private DialogClickListener mListener;

    public PickupRefundDialog(Context context, List<String> reasons) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pickupcar_dialog_refund_reason);
        ListView listView = findViewById(R.id.lv_reason);
        List<String> list = reasons == null ? new ArrayList<>() : reasons;
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.pickupcar_item_refund_reason, R.id.tv_reason, list));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                mListener.onSelected(list.get(position));
            }
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setDialogClickListener(DialogClickListener listener) {
        mListener = listener;
    }
}
