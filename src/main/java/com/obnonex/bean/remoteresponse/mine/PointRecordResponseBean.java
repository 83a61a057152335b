package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 积分明细
 */
public class PointRecordResponseBean extends BaseResponseBean<PointRecordResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {
            private int total;
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean implements Serializable {
                private String description;
                private String changeDate;
                private String points;
                private String action;
            /** 分组最后一条显示长分割线（列表页设置） */
            public boolean isLongShowLine;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getChangeDate() {
                    return changeDate;
                }

                public void setChangeDate(String changeDate) {
                    this.changeDate = changeDate;
                }

                public String getPoints() {
                    return points;
                }

                public void setPoints(String points) {
                    this.points = points;
                }

                public String getAction() {
                    return action;
                }

                public void setAction(String action) {
                    this.action = action;
                }

            }
        }
    }

}
