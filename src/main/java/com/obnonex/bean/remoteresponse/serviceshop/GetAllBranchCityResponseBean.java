package com.obnonex.bean.remoteresponse.serviceshop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 网点城市：热门城市（hotCity）与按首字母分组的全部城市（cityLists）
 */
public class GetAllBranchCityResponseBean implements Serializable {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /** 旧版接口的取法，与 getData 相同 */
    public DataBean getResult() {
        return data;
    }

    public static class DataBean implements Serializable {
        private HashMap<String, List<CityBean>> hotCity;
        private LinkedHashMap<String, ArrayList<CityBean>> cityLists;

        public HashMap<String, List<CityBean>> getHotCity() {
            return hotCity;
        }

        public LinkedHashMap<String, ArrayList<CityBean>> getCityLists() {
            return cityLists;
        }
    }

    public static class CityBean implements Serializable {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }
    }
}
