package com.obnonex.bean.remoteresponse.pile;

import java.util.List;

/**
 * <p>电站下的充电桩列表response实体类</p>
 */
public class PileListInfoResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TbPileDtoListBean> tbPileDtoList;

        public List<TbPileDtoListBean> getTbPileDtoList() {
            return tbPileDtoList;
        }

        public static class TbPileDtoListBean {
            /** 0 离网，1 空闲，2~4 占用，255 故障 */
            private int status;
            /** 2、3 交流，4 直流 */
            private int connectorType;
            private String connectorID;

            public int getStatus() {
                return status;
            }

            public int getConnectorType() {
                return connectorType;
            }

            public String getConnectorID() {
                return connectorID;
            }
        }
    }
}
