package com.obnonex.bean.remoteresponse.mine;

import com.obnonex.base.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 即将过期积分
 */
public class ExpiredPointResponeBean extends BaseResponseBean<ExpiredPointResponeBean.DataBean> {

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

            }
        }
    }

}
