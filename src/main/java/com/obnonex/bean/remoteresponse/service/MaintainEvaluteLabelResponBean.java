package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 评价标签：每项一个评价维度（星级、好 / 差评标签、是否为是非题）
 */
public class MaintainEvaluteLabelResponBean extends BaseResponseBean<List<MaintainEvaluteLabelResponBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String id;
        private String labelTypeName;
        private int isQuestion;
        private int checkboxStatus = -1;
        private int startCount;
        private int currentCount;
        private int indexCount;
        private String goodLabel;
        private String badLabel;
        private List<LabelListBean> labelList;
        private List<String> selectedLabel;
        private ModuleDtoBean moduleDto;

        public String getId() {
            return id;
        }

        public String getLabelTypeName() {
            return labelTypeName;
        }

        public int getIsQuestion() {
            return isQuestion;
        }

        public int getCheckboxStatus() {
            return checkboxStatus;
        }

        public void setCheckboxStatus(int checkboxStatus) {
            this.checkboxStatus = checkboxStatus;
        }

        public int getStartCount() {
            return startCount;
        }

        public void setStartCount(int startCount) {
            this.startCount = startCount;
        }

        public int getCurrentCount() {
            return currentCount;
        }

        public void setCurrentCount(int currentCount) {
            this.currentCount = currentCount;
        }

        public int getIndexCount() {
            return indexCount;
        }

        public void setIndexCount(int indexCount) {
            this.indexCount = indexCount;
        }

        public String getGoodLabel() {
            return goodLabel;
        }

        public String getBadLabel() {
            return badLabel;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        public List<String> getSelectedLabel() {
            return selectedLabel;
        }

        public void setSelectedLabel(List<String> selectedLabel) {
            this.selectedLabel = selectedLabel;
        }

        public ModuleDtoBean getModuleDto() {
            return moduleDto;
        }

        public static class LabelListBean implements Serializable {
            private String name;
            private int type;
            private boolean blS;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isBlS() {
                return blS;
            }

            public void setBlS(boolean blS) {
                this.blS = blS;
            }
        }

        public static class ModuleDtoBean implements Serializable {
            private int imageMax;

            public int getImageMax() {
                return imageMax;
            }
        }
    }
}
