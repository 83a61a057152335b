package com.welreria.mgbase.data;

import com.obnonex.base.IResponseBean;

import java.util.List;

/**
 * H5 传来的 NPS/VOC 评价组件数据
 */
public class ServerVocComponentData implements IResponseBean {

    private long id;
    private String vocTitle;
    private int vocBusinessType;
    private String vocBusinessId;
    private ComponentBean component;

    public long getId() {
        return id;
    }

    public String getVocTitle() {
        return vocTitle;
    }

    public int getVocBusinessType() {
        return vocBusinessType;
    }

    public String getVocBusinessId() {
        return vocBusinessId;
    }

    public ComponentBean getComponent() {
        return component;
    }

    public static class ComponentBean implements IResponseBean {
        private String npsHighDesc;
        private String npsLowDesc;
        private List<VocStarOptionsBean> vocStarOptions;

        public String getNpsHighDesc() {
            return npsHighDesc;
        }

        public String getNpsLowDesc() {
            return npsLowDesc;
        }

        public List<VocStarOptionsBean> getVocStarOptions() {
            return vocStarOptions;
        }

        public static class VocStarOptionsBean implements IResponseBean {
            private long id;
            private int starLevel;
            private String starLevelDesc;
            private String starLables;

            public long getId() {
                return id;
            }

            public int getStarLevel() {
                return starLevel;
            }

            public String getStarLevelDesc() {
                return starLevelDesc;
            }

            public String getStarLables() {
                return starLables;
            }
        }
    }
}
