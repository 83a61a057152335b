package com.obnonex.bean.remoteresponse.order;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单发票列表（uom/1.1/queryInvoice）
 */
public class InvoiceResponseBean extends BaseResponseBean<List<InvoiceResponseBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String pdfurl;
        public String statusName;
        public int isShowButton;

        public String getPdfurl() {
            return pdfurl;
        }
    }
}
